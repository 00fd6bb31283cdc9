package com.novell.service.session.util;

/**
 * Replacement for outside code (the directory client library, session part): debug output.
 */
public class Debug {
    public static void dumpExceptionAlways(Throwable t) {
        t.printStackTrace();
    }
}
