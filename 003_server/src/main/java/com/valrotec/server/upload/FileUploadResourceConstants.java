/*
 * Shared names for the upload code: servlet init-parameter names, part-header keys, temporary-file
 * and buffer defaults, message-bundle keys, and request-attribute keys. FileUploadServlet,
 * FileUploadResources and UploadResults implement this interface so they can use the names
 * unqualified.
 */
package com.valrotec.server.upload;

public interface FileUploadResourceConstants {
    /**
     * Init-parameter names that the servlet reads in init, plus BOUNDARY, the text searched for in
     * the Content-Type header; the boundary value starts right after it.
     */
    public static final String CURRENT_DIRECTORY_ATTR = "FileUploadServlet.CurrentDirectory",
                               BUFFER_SIZE_INIT_PARAM = "buffer-size",
                               PROFILE_INIT_PARAM  = "profile",
                               BOUNDARY = "boundary=",
                               DEFAULT_FILENAME_PREFIX = "fileupload",
                               DEFAULT_FILENAME_SUFFIX = ".der",
                               LOCALE_LANGUAGE = "language",
                               LOCALE_COUNTRY = "country",
                               ATTRIBUTE_PREFIX = "attribute-prefix",
                               CHARACTER_ENCODING = "character-encoding";

    /**
     * Servlet context attribute that holds the container's temporary directory as a File; doPost
     * writes uploads there.
     */
    public static final String SERVLET_TEMPDIR = "javax.servlet.context.tempdir";

    /**
     * Size in bytes of the read buffer and the output buffer when the buffer-size init parameter
     * is missing or isn't an integer.
     */
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    /* Resource bundle tags */
    public static final String USING_BUFFER_TAG = "UsingBufferTag",
                               BUFFER_NAN_TAG = "BufferNANTag",
                               PROFILING_TAG = "ProfilingTag",
                               NO_SESSION_TAG = "NoSessionTag",
                               SESSION_NO_FILE_TAG = "SessionNoFileTag",
                               NOT_A_FILE_UPLOAD_TAG = "NotAFileUploadTag",
                               PROFILE_UPLOAD_TIME_TAG = "ProfileUploadTimeTag",
                               PROFILE_FIND_NEWLINE_TAG = "ProfileFindNewlineTag",
                               BOUNDARY_VALUE_TAG = "BoundaryValueTag",
                               ASSERT_FILE_SIZE_TAG = "AssertFileSizeTag",
                               SIZE_MISMATCH_TAG = "SizeMismatchTag",
                               PROFILE_TEMP_DIR_NAME = "ProfileTempDirName",
                               PROFILE_NO_TEMP_DIR = "ProfileNoTempDir",
                               ERROR_WHILE_READING_TAG = "ErrorWhileReadingTag",
                               GENERAL_UPLOAD_EXCEPTION_TAG = "GeneralUploadExceptionTag",
                               FOUND_A_FILE = "FoundAFile",
                               CONTENT_TYPE_TAG = "ContentTypeTag",
                               TEMPORARY_OUTPUT_FILE_TAG = "TempOutputFileTag";

    public static final int
    BEFORE_FILE_STATE = 1,
    READ_HEADERS_STATE = 2,
    READ_FILE_STATE = 3;


    /**
     * FILE_NAME and NAME are keys into a part's header attributes; UploadResults treats a part as
     * a file only when FILE_NAME is present.
     */
    public static final String FILE_NAME = "filename",
                               NAME = "name",
                               CONTENT_TYPE = "Content-Type";

    /**
     * FORWARDED_PAGE_KEY names the form field whose value doPost forwards the request to.
     */
    public static final String KEY_CLIPBOARD = "application_FileClipBoard",
                               LOG4J_CONFIG  = "LOG4J_CONFIG",
                               FORWARDED_PAGE_KEY = "fileupload_NextPage";

}
