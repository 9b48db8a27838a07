/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams (xUtils 2 is not served by the
 * registry): the form fields and files of a request, in the order they were added.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    public final List<String[]> strings = new ArrayList<String[]>();

    public final List<Object[]> files = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        strings.add(new String[] { name, value });
    }

    public void addBodyParameter(String name, File file) {
        files.add(new Object[] { name, file });
    }
}
