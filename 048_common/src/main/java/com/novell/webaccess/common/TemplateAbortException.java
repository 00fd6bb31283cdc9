package com.novell.webaccess.common;

/**
 * Exception used for conditionally terminating flow within an HTML snippet.
 *
 */

public class TemplateAbortException extends Exception {

    /**
     * Carries no message; use the string form to say why the flow stopped.
     */
    public TemplateAbortException() {
        super();
    }


    /**
     * Constructor
     *
     * @param s    A string containing an exception message
     */
    public TemplateAbortException(String s) {
        super(s);
    }

}
