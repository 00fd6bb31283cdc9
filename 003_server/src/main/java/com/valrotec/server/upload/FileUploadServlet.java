/*
 * Copies request parameters, or the parts of a multipart POST body, into request attributes whose
 * names start with a configured prefix. For a multipart POST, doPost streams the whole body into a
 * temporary file and checks its size against the declared content length. It then passes the file,
 * the boundary and a shared read buffer to _parseValuesFromUpload, which builds an UploadState and
 * returns its list of UploadResults. Each result becomes an attribute, file results also go
 * through handleFile, and a field named by FORWARDED_PAGE_KEY picks a page to forward to. init
 * must run first, since it sets the bundle, encoding, prefix and buffer size that the other
 * methods read.
 */
package com.valrotec.server.upload;

import com.valrotec.client.DEBUG;
import com.valrotec.client.PropertyManager;
import com.valrotec.server.DebugSettingsManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("java:S1998")
public class FileUploadServlet extends HttpServlet implements
    FileUploadResourceConstants{

    /**
     * BUNDLE_RESOURCES is the base name given to ResourceBundle.getBundle, so the bundle is looked
     * up by the FileUploadResources class name.
     */
    private static final String
    BUNDLE_RESOURCES = FileUploadResources.class.getName(),
    DEFAULT_ATTRIBUTE_PREFIX = "boma.";

    private static final int BEFORE_FILE_READ = 1;

    /**
     * Size in bytes of both the in-memory read buffer and the output stream buffer in doPost; it
     * keeps DEFAULT_BUFFER_SIZE when the init parameter is absent or not a number.
     */
    private int buffer_size = DEFAULT_BUFFER_SIZE;

    private String
    attribute_prefix,
    character_encoding;

    /**
     * Set by _initResources during init; every log message key is looked up here.
     */
    private ResourceBundle bundle;

    private void _initResources() throws MissingResourceException {
        /* Locales, if specified */
        final String
        language = getInitParameter(LOCALE_LANGUAGE),
        country = getInitParameter(LOCALE_COUNTRY);
        // Language and country must both be given; with only one of them the default-locale bundle
        // is loaded instead.
        if (null != language && null != country) {
            final Locale locale = new Locale(language, country);
            bundle = ResourceBundle.getBundle(BUNDLE_RESOURCES, locale);
        } else {
            bundle = ResourceBundle.getBundle(BUNDLE_RESOURCES);
        }
    }

    public void init() throws ServletException {
        /* Resources */
        try {
            _initResources();
        } catch (MissingResourceException _e1) {
                // Failing init keeps the servlet out of service, since without the bundle every
                // message lookup would fail.
                throw new ServletException("Couldn't find resource bundle");
            }
        /* Our initialization parameters */
        final String buffer_size_param = getInitParameter(BUFFER_SIZE_INIT_PARAM);
        character_encoding = getInitParameter(CHARACTER_ENCODING);
        // After init the encoding is never null, so the null test in _parseValuesFromUpload takes
        // its first branch.
        if (null == character_encoding) character_encoding = "UTF-8";
        // Prefix lookup order is servlet init parameter, then the context-wide "attribute-prefix"
        // parameter, then "boma."; with none set, field "name" becomes attribute "boma.name".
        attribute_prefix = getInitParameter(ATTRIBUTE_PREFIX);
        if (null == attribute_prefix) {
            attribute_prefix = getServletContext().getInitParameter("attribute-prefix");
        }
        if (null == attribute_prefix) {
            attribute_prefix = DEFAULT_ATTRIBUTE_PREFIX;
        }
        try {
            // parseInt on a null parameter also throws NumberFormatException, so an absent setting
            // is handled like a malformed one and buffer_size keeps its default.
            buffer_size = Integer.parseInt(buffer_size_param);
        } catch (NumberFormatException _e1) {
            DEBUG.snoop(bundle.getString(BUFFER_NAN_TAG));
        }

        PropertyManager.setServer();
        DebugSettingsManager.initialize("sys:/etc/captoutS.log",
            "sys:/etc/capterrS.log");
        try {
            final File file = new File("SYS:\\etc\\pronto_FS.mtx");
            // createNewFile does nothing when the file already exists, and any failure is only
            // logged so init still finishes.
            file.createNewFile();
        } catch (Exception e) {
            DEBUG.snoop(e);
        }

        /* Display startup parameters */
        DEBUG.snoop(MessageFormat.format(bundle.getString(USING_BUFFER_TAG),
            new Integer(buffer_size)));
    }

    private List _parseValuesFromUpload(final File upload_file, final String boundary,
        final File file_output_directory, final byte[] buffer)
        throws IOException, UploadException {

        // The file is closed once the UploadState has been built and before its results are
        // requested.
        final RandomAccessFile raf = new RandomAccessFile(upload_file, "r");

        final ByteArrayComparator comparator = new ByteArrayComparator();

        // The boundary passed in already starts with "--", and the final marker appends "--", so
        // "--abc" gives "--abc--"; getBytes uses the platform default charset.
        final byte boundary_bytes[] = boundary.getBytes(), final_boundary_bytes[] =
            (new StringBuffer().append(boundary).append("--")).toString()
                .getBytes();

        UploadState upload_state = null;
        if (null != character_encoding)
            upload_state = new UploadState(raf, file_output_directory, boundary_bytes,
                final_boundary_bytes, buffer, character_encoding);
        else
            upload_state = new UploadState(raf, file_output_directory, boundary_bytes,
                final_boundary_bytes, buffer);

        raf.close();

        return upload_state.getResults();
    }

    /**
     * Each parameter value is a String array: one value is stored as a String, several as the
     * whole array, and an empty array sets nothing.
     */
    private void _mapParametersToAttributes(final HttpServletRequest request) {
        Map parameter_map = request.getParameterMap();
        for (Iterator i = parameter_map.keySet().iterator(); i.hasNext();) {
            final String key = (String) i.next();
            final String values[] = (String[]) parameter_map.get(key);
            switch (values.length) {
            default:  // more than 1
                request.setAttribute(
                    new StringBuffer().append(attribute_prefix).append(key).toString(),
                    values);
                break;
            case 1:  // exactly 1
                request.setAttribute(
                    new StringBuffer().append(attribute_prefix).append(key).toString(),
                    values[0]);
                break;
            case 0:  // none.  Don't bother
                break;
            }  // switch
        }  // for
    }

    /**
         * GET requests simply map argument strings to request attributes.
         */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        _mapParametersToAttributes(request);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        /* First check that this a file upload request */
        final String content_type = request.getContentType();
        // indexOf gives -1 when BOUNDARY is absent, so the test below sees -1; otherwise
        // boundary_index points just past BOUNDARY, e.g. length 9 found at 20 gives 29, where the
        // boundary value starts.
        final int boundary_index = content_type.indexOf(BOUNDARY) + BOUNDARY.length();
        if (boundary_index - BOUNDARY.length() < 0) {
            // A POST that is not a multipart upload is handled exactly like a GET.
            _mapParametersToAttributes(request);
        } else {
            DEBUG.snoop(MessageFormat.format(bundle.getString(BOUNDARY_VALUE_TAG),
                (Object[]) new String[] { content_type.substring(boundary_index -
                    BOUNDARY.length()) }));
            /* Buffer into memory */
            final byte[] buffer = new byte[buffer_size];
            /* Where files go */
            final File file_output_directory = (File) getServletContext()
                .getAttribute(SERVLET_TEMPDIR);
            if (null != file_output_directory) {
                DEBUG.snoop(MessageFormat.format(bundle.getString(PROFILE_TEMP_DIR_NAME),
                    new String[] { file_output_directory.getName() }));
            } else {
                DEBUG.snoop(bundle.getString(PROFILE_NO_TEMP_DIR));
            }
            /* From stream to big file */
            final File upload_file = File.createTempFile(DEFAULT_FILENAME_PREFIX,
                DEFAULT_FILENAME_SUFFIX, file_output_directory);
            final BufferedOutputStream upload_file_stream = new BufferedOutputStream(
                new FileOutputStream(upload_file), buffer_size);
            final InputStream bais = request.getInputStream();
            /* Record read time for profiling purposes */
            final long read_start_ms = System.currentTimeMillis();
            /* Read incoming into buffer and write to file */
            int bytes_read = 0;
            try {
                // read returns -1 at end of stream, which ends the loop, while a 0 count writes
                // nothing and reads again; a read error is only logged, leaving the partial file
                // to the length check below.
                do {
                    bytes_read = bais.read(buffer);
                    if (0 < bytes_read) upload_file_stream.write(buffer, 0, bytes_read);
                    }  // do
                    while ( 0 <= bytes_read );
    
            } catch (IOException _e1) {
                DEBUG.snoop(bundle.getString(ERROR_WHILE_READING_TAG));
            }
            upload_file_stream.close();
            final long read_end_ms = System.currentTimeMillis();
            DEBUG.snoop(MessageFormat.format(bundle.getString(PROFILE_UPLOAD_TIME_TAG),
                new Long(read_end_ms - read_start_ms)));
            DEBUG.snoop(MessageFormat.format(bundle.getString(ASSERT_FILE_SIZE_TAG),
                new Long(request.getContentLength()), new Long(upload_file.length())));
            // When the stored size differs from the declared Content-Length, the temp file is
            // deleted and the request fails before any parsing.
            if (request.getContentLength() != upload_file.length()) {
                final long upload_length = upload_file.length();
                upload_file.delete();
                throw new ServletException(MessageFormat.format(bundle.getString(
                    SIZE_MISMATCH_TAG), new Long(upload_length), new Long(
                    request.getContentLength())));
            }
            /* Looking for the boundary then getting data in memory */
            String forwarded_page = null;
            final long find_start = System.currentTimeMillis();
            try {
                // "--" is prepended because each part in the body is introduced by two dashes
                // followed by the boundary value.
                List list = _parseValuesFromUpload(upload_file,
                    "--" + content_type.substring(boundary_index),
                    file_output_directory, buffer);
                    for (Iterator i =list.iterator(); i.hasNext();) {
                        final UploadResults results = (UploadResults) i.next();
                        // File results go through handleFile and are then still stored as
                        // attributes, with the File object as the value.
                        if (results.isFile()) {
                            handleFile(request, response, (File) results.getValue(),
                                (String) results.getProperty(NAME), (String) results.getProperty(CONTENT_TYPE));
                        }
                        request.setAttribute(new StringBuffer().append(attribute_prefix)
                        .append((String) results.getProperty(NAME)).toString(),
                        results.getValue());

                        // The field named FORWARDED_PAGE_KEY chooses the forward target; if
                        // several fields carry that name, the last one wins.
                        if (results.getProperty(NAME).equals(FORWARDED_PAGE_KEY))
                            forwarded_page = (String) results.getValue();
                        }

                    }  catch (UploadException e) {
                        DEBUG.snoop(bundle.getString(GENERAL_UPLOAD_EXCEPTION_TAG));
                    } finally {
                        // The body file is deleted whether parsing succeeds or throws; an
                        // UploadException is only logged, so attributes already set stay and
                        // forwarding can still happen.
                        upload_file.delete();
                    }

                final long find_index_time = System.currentTimeMillis() - find_start;
                DEBUG.snoop(MessageFormat.format(bundle
                .getString(PROFILE_FIND_NEWLINE_TAG), new Long(find_index_time)));
                // The page is URL-decoded and uppercased only for this test, and any path with a
                // WEB-INF or META-INF segment is not forwarded to; the undecoded value is what
                // gets dispatched, and with no forward the response is left untouched.
                if (null != forwarded_page && !URLDecoder.decode(forwarded_page, "UTF-8").toUpperCase()
                    .matches("(?s)(.*/)?(WEB|META)-INF([/;?].*)?")) {
                    RequestDispatcher dispatcher = request.getRequestDispatcher(
                        forwarded_page);
                    dispatcher.forward(request, response);
                }
        }  // else isFileUpload

    }  // POST

    /**
     * Called once for each file part before its attribute is set; it only logs the file's absolute
     * path, the field name and the content type.
     */
    @SuppressWarnings({"unused"})
    public void handleFile(final HttpServletRequest request,
        final HttpServletResponse response, final File temporary_file,
        final String field_name, final String field_contentType) {
        DEBUG.snoop(MessageFormat.format(bundle.getString(FOUND_A_FILE),
            temporary_file.getAbsolutePath(), field_name, field_contentType));
    }

}
