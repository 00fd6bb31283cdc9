package com.novell.application.install.util;

public class ErrorHandler {

    /**
     * doRetrySkipCancel ignores its message and never returns RETRY or CANCEL.
     */
    public static final int RETRY = 1;
    public static final int SKIP = 2;
    public static final int CANCEL = 3;

    /**
     * Stub for the retry/skip/cancel choice; always answers SKIP.
     * @returns int with codes indicating the choice.
     */
	static public int doRetrySkipCancel(String message) {
        return SKIP;
    }
}
