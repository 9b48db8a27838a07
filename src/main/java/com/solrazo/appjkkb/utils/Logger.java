/*
 * Holds a log tag that getLogger sets to the class's simple name.
 */
package com.solrazo.appjkkb.utils;

/**
 * 按类名打日志
 */
public class Logger {

	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getLogger(Class<?> cls) {
		return new Logger(cls.getSimpleName());
	}
}
