/*
 * Supplies the default message texts for the upload servlet's logging, keyed by the tag constants.
 * The servlet loads this class by name through ResourceBundle, optionally for a configured locale.
 */
package com.valrotec.server.upload;

import java.util.ListResourceBundle;

public class FileUploadResources extends ListResourceBundle
                                 implements FileUploadResourceConstants {

    /**
     * Each text is a MessageFormat pattern whose {0} and {1} are filled in order by the servlet's
     * format calls, so the argument counts there must match these placeholders; for example,
     * SIZE_MISMATCH_TAG takes the actual size, then the expected length.
     */
    private Object[][] contents = {
        {USING_BUFFER_TAG, "Using buffer of size {0, number, integer}"},
        {BUFFER_NAN_TAG, "Buffer value {0} is not a positive integer"},
        {PROFILING_TAG, "Profiling {0}"},
        {NO_SESSION_TAG, "User has no session"},
        {SESSION_NO_FILE_TAG, "User has session but no directory value for {0}"},
        {NOT_A_FILE_UPLOAD_TAG, "Not a file upload (missing boundary value)"},
        {PROFILE_UPLOAD_TIME_TAG, "Read took: {0,number,integer} milliseconds"},
        {BOUNDARY_VALUE_TAG, "Boundary value: [ {0} ]"},
        {ASSERT_FILE_SIZE_TAG, "ASSERT [ EXPECTED {0,number,integer} = ACTUAL {1,number,integer} ]"},
        {SIZE_MISMATCH_TAG, "File size {0,number,integer} doesn't match expected content length {1,number,integer}"},
        {PROFILE_FIND_NEWLINE_TAG, "Finding newlines took: {0,number,integer} milliseconds"},
        {PROFILE_TEMP_DIR_NAME, "Upload temporary directory {0}"},
        {PROFILE_NO_TEMP_DIR, "No temporary directory found in the context attributes"},
        {ERROR_WHILE_READING_TAG, "Error while reading incoming stream"},
        {GENERAL_UPLOAD_EXCEPTION_TAG, "Error while reading incoming data"},
        {LOG4J_CONFIG, "/WEB-INF/classes/log4j.xml"},
        {FOUND_A_FILE, "File: {0} with name {1} with content type {2}"},
        {CONTENT_TYPE_TAG, "Content Type: {0}"},
        {TEMPORARY_OUTPUT_FILE_TAG, "Temporary Output File: {0}"}
    };

    /**
     * ListResourceBundle builds its lookup from this array, so a tag missing here makes getString
     * throw MissingResourceException.
     */
    protected Object[][] getContents() {
        return contents;
    }

}
