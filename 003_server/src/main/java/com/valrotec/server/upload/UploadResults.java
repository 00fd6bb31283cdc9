/*
 * Holds one parsed multipart part: its header attributes and its value. The value is a temporary
 * File for a named file upload, a String for a form field, or null for an empty file field. The
 * creator builds it from the part's headers, feeds the body in through write, then calls close
 * once, which turns buffered form bytes into the String; the servlet reads getValue and
 * getProperty afterwards.
 */
package com.valrotec.server.upload;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class UploadResults implements FileUploadResourceConstants {

    /**
     * NO_TYPE remains only when the part had a file name but its temporary file couldn't be
     * created; getValue then throws.
     */
    private static final int FILE_TYPE  = 1,
                             FORM_TYPE  = 2,
                             NO_TYPE = 3,
                             EMPTY_FILE_TYPE  = 4;

    private Map upload_attributes;

    private Object value;

    private int type = NO_TYPE;

    private String character_encoding;

    /**
     * Destination of write: a buffered file stream for files, an in-memory buffer for form data,
     * and null for empty files and after close.
     */
    protected OutputStream working_file;

    private boolean closed;

    protected UploadResults(final Map attributes_arg, final File file_output_directory_arg, final String character_encoding_arg) {

        /* These only used for isFormData */
        character_encoding = character_encoding_arg;
        /* Save the hash table */
        synchronized (attributes_arg) {
            // The copy is taken while holding the caller's map monitor, and later changes to that
            // map don't affect this part.
            upload_attributes = new HashMap();
            upload_attributes.putAll(attributes_arg);
        }
        final String name = (String) upload_attributes.get(NAME);
        if (null != name) {
            // Strips the surrounding quotes, so a header value "photo" becomes photo; only the
            // first token is kept.
            final StringTokenizer token = new StringTokenizer(name, "\"");
            upload_attributes.put(NAME, token.nextToken());
        }

        final String file_name = (String) attributes_arg.get(FILE_NAME);
        if (file_name != null) {
            // A length of 2 or less, such as an empty quoted pair "", means no file was chosen;
            // the part then gets no stream and no value.
            if (2 < file_name.length()) {
                try {
                    final File temporary_file = File.createTempFile(DEFAULT_FILENAME_PREFIX,
                        DEFAULT_FILENAME_SUFFIX,
                        file_output_directory_arg);
                    working_file = new BufferedOutputStream(new FileOutputStream(
                        temporary_file));
                    value = temporary_file;
                    type = FILE_TYPE;
                } catch (IOException _e1) {
                    _e1.printStackTrace();
                }
            } else {
                /* Even though there are file headers, there's kind of nothing
                 * there.  Might as well return a null string for this.
                 */
                type = EMPTY_FILE_TYPE;
            }
        } else {
            type = FORM_TYPE;
            /* Might as well set up an active stream if it's form data
             * and convert it later
             */
            working_file = new ByteArrayOutputStream();
        }
    }

    @SuppressWarnings({"unused"})
    protected UploadResults(final Map attributes_arg, final File file_output_directory_arg) {
        this(attributes_arg, file_output_directory_arg, null);
    }

    protected void close() throws IllegalStateException, IOException {
        if (closed) throw new IllegalStateException("Already closed");
        // close throws when called twice, or on an empty-file or NO_TYPE part; form bytes are
        // decoded only after the stream is closed.
        if ( null == working_file ) throw new IllegalStateException("Not File upload results");
        working_file.close();
        closed = true;
        if (isFormData()) {
            byte[] formdata_byte = ((ByteArrayOutputStream) working_file)
                .toByteArray();
            if (null != character_encoding)
                value = new String(formdata_byte, character_encoding);
            else
                value = new String(formdata_byte);
        }
        working_file = null;
    }

    protected void write(final byte[] buffer, final int offset, final int length)
        throws IOException {
        // Bytes for a part without a stream, or after close, are silently dropped.
        if (null != working_file) working_file.write(buffer, offset, length);
    }

    public Object getValue() throws IllegalStateException {
        // Only a NO_TYPE part throws. A file part returns its File even before close has flushed
        // it, and form data reads null until close.
        if (! (isFile()) && ! (isFormData() ) && ! (isEmptyFile() ))
            throw new IllegalStateException(
                "Neither form data or a file upload");
        return value;
    }

    public final boolean isFile() {
        return FILE_TYPE == type;
    }

    public final boolean isFormData() {
        return FORM_TYPE == type;
    }

    public final boolean isEmptyFile() {
        return EMPTY_FILE_TYPE == type;
    }

    public Object getProperty(final Object key) {
        return upload_attributes.get(key);
    }

    public Set getPropertyNames() {
        final Set attributes = upload_attributes.keySet();
        // Returns a copy, so callers can't change the stored attributes through it.
        return new HashSet(attributes);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("UploadResults: type: ").append(type).append(" name: ")
            .append(upload_attributes.get(NAME))
            .append(" value: ").append(value);
        return buf.toString();
    }

}
