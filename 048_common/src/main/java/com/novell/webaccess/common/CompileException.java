package com.novell.webaccess.common;

/**
 * Exception thrown as a result of an error during compilation.
 *
 */
public class CompileException extends Exception {

    /**
     * Construct a CompileException with no detailed message.
     * @see java.lang.Throwable
     */
    public CompileException() {
        // Extends Exception, so callers must catch or declare it.
        super();
    }

    /**
     * Construct a CompileException.
     * @param s    detail message
     * @see java.lang.Throwable#toString()
     */
    public CompileException(String s) {
        super(s);
    }
}
