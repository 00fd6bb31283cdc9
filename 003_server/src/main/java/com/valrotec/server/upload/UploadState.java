/*
 * Parses a multipart body line by line in a state machine that runs entirely in the constructor,
 * so a constructed object already holds every completed part. A boundary line closes the current
 * part and starts a header block. Header lines fill a map until a blank line creates the part's
 * UploadResults, and later lines are written to it one line behind. Holding one line back lets the
 * line break before the next boundary be dropped, since it belongs to the delimiter. The final
 * boundary ends parsing.
 */
package com.valrotec.server.upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Reads a stored multipart/form-data upload: the parts between the boundary lines, each with its
 * headers (Content-Disposition name and filename, Content-Type) and its data, which goes into
 * the part's UploadResults (a temporary file for a file, text for a form field).
 */
public class UploadState implements FileUploadResourceConstants {

    /**
     * Completed parts in stream order; getResults returns this list itself.
     */
    private final List results = new Vector();

    public UploadState(final RandomAccessFile raf, final File file_output_directory,
        final byte[] boundary_bytes, final byte[] final_boundary_bytes, final byte[] buffer)
        throws IOException, UploadException {
        this(raf, file_output_directory, boundary_bytes, final_boundary_bytes, buffer, null);
    }

    public UploadState(final RandomAccessFile raf, final File file_output_directory,
        final byte[] boundary_bytes, final byte[] final_boundary_bytes, final byte[] buffer,
        final String character_encoding) throws IOException, UploadException {
        // Text before the first boundary (the preamble) is skipped while the state is
        // BEFORE_FILE_STATE.
        int state = BEFORE_FILE_STATE;
        Map headers = new HashMap();
        UploadResults current = null;
        byte[] pending = null;          // the previous data line with its own ending; the CRLF before a boundary is no data
        byte[] raw;
        while (null != (raw = readLine(raf))) {
            final byte[] line = withoutEnding(raw);
            final boolean is_final = startsWith(line, final_boundary_bytes);
            // Because startsWith also accepts the boundary followed by "--", a final boundary line
            // sets both flags; is_final alone decides whether parsing stops.
            final boolean is_boundary = is_final || startsWith(line, boundary_bytes);
            if (is_boundary) {
                // Only a part whose header block was complete is stored. A boundary met while
                // headers are still being read drops that part.
                if (READ_FILE_STATE == state && null != current) {
                    // The held-back line is written without its ending; for example, "abc\r\n"
                    // followed by a boundary writes just "abc".
                    if (null != pending) current.write(pending, 0, withoutEnding(pending).length);
                    current.close();
                    results.add(current);
                }
                if (is_final) return;
                state = READ_HEADERS_STATE;
                headers = new HashMap();
                // Cleared so that the last data line of one part cannot leak into the next part.
                pending = null;
                continue;
            }
            switch (state) {
            case READ_HEADERS_STATE:
                if (0 == line.length) {
                    // The blank line that ends the headers creates the part from the collected
                    // map, the output directory and the encoding.
                    current = new UploadResults(headers, file_output_directory, character_encoding);
                    state = READ_FILE_STATE;
                } else {
                    // Decoded as ISO-8859-1, one character per byte, so non-ASCII bytes in a
                    // filename pass through unchanged.
                    readHeader(new String(line, "ISO-8859-1"), headers);
                }
                break;
            case READ_FILE_STATE:
                // Earlier lines keep their original ending, because a line break inside the data
                // is part of the data.
                if (null != pending) current.write(pending, 0, pending.length);
                pending = raw;
                break;
            default:
                break;
            }
        }
        // Running out of input in BEFORE_FILE_STATE, meaning no boundary at all, returns normally
        // with an empty list.
        if (READ_HEADERS_STATE == state || READ_FILE_STATE == state)
            throw new UploadException("upload ends without its final boundary");
    }

    /** "Content-Disposition: form-data; name=\"a\"; filename=\"b\"" gives name and filename (quoted) */
    private static void readHeader(final String header, final Map headers) {
        final int colon = header.indexOf(':');
        if (-1 == colon) return;
        final String name = header.substring(0, colon).trim();
        final String value = header.substring(colon + 1).trim();
        if (name.equalsIgnoreCase("Content-Disposition")) {
            final String[] parts = value.split(";");
            // Starts at 1 to skip the disposition type, such as form-data. Keys are lowercased and
            // values keep their quotes, so name="a" stores the key name with the value "a", quotes
            // included.
            for (int i = 1; i < parts.length; i++) {
                final int eq = parts[i].indexOf('=');
                if (-1 != eq) headers.put(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1).trim());
            }
        } else if (name.equalsIgnoreCase(CONTENT_TYPE)) {
            // Content-Type is stored under the CONTENT_TYPE constant; all other headers are
            // ignored.
            headers.put(CONTENT_TYPE, value);
        }
    }

    /**
     * Matches the prefix exactly, or the prefix plus two bytes of which the first is '-'. For
     * example, with prefix "--b", both "--b" and "--b--" match, but "--bx" does not.
     */
    private static boolean startsWith(final byte[] line, final byte[] prefix) {
        if (line.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) if (line[i] != prefix[i]) return false;
        return line.length == prefix.length || (line.length == prefix.length + 2 && line[prefix.length] == '-');
    }

    /** a line with its own ending (LF, CRLF or none at the end of the file), null at the end */
    private static byte[] readLine(final RandomAccessFile raf) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int c;
        while (-1 != (c = raf.read())) {
            out.write(c);
            if ('\n' == c) break;
        }
        // An empty read means end of file; a last line without LF is still returned.
        return (0 == out.size()) ? null : out.toByteArray();
    }

    /** the line without its CRLF (or LF) */
    private static byte[] withoutEnding(final byte[] rg) {
        int n = rg.length;
        // LF is removed first and then one CR, so both CRLF and bare LF endings are handled.
        if (0 < n && '\n' == rg[n - 1]) n--;
        if (0 < n && '\r' == rg[n - 1]) n--;
        final byte[] r = new byte[n];
        System.arraycopy(rg, 0, r, 0, n);
        return r;
    }

    public List getResults() {
        return results;
    }
}
