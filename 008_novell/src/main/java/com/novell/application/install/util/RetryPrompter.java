package com.novell.application.install.util;

/**

   Invoked by an method and action sequence to report failure with the object.

 */


public interface RetryPrompter {


    // Returns the flag to retry, or not, i.e. skip
    public static final int CANCEL  = 1;
    public static final int RETRY   = 2;
    public static final int SKIP    = 3;

    /**
     * Implementations are expected to return CANCEL, RETRY or SKIP as defined above.
     */
    public int prompt(String title);


}
