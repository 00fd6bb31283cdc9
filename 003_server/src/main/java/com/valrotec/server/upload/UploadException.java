/*
 * Checked exception that upload parsing may throw; doPost only logs it.
 */
package com.valrotec.server.upload;

public class UploadException extends Exception {

    public UploadException(final String message) {
        super(message);
    }

    public UploadException() {
    }

}
