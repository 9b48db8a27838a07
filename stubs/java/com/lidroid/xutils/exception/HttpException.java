/*
 * Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (xUtils 2 is not served by the
 * registry): only what the app uses.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
