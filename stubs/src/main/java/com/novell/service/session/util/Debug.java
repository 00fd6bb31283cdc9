package com.novell.service.session.util;

/**
 * Replacement for outside code (the directory client library, session part): debug output.
 */
public class Debug {
    public static void dumpExceptionAlways(Throwable t) {
        t.printStackTrace();
    }
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    /** Prints the exception while debugging is on. */
    public static void dumpException(Throwable t) {
        if (debug)
            t.printStackTrace();
    }
}
