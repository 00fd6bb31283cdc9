/*
 * Captures a page's output in one byte buffer instead of passing it to the wrapped response. The
 * writer and the output stream are each made once, on first use, and both feed that buffer. The
 * writer encodes with the response's character encoding, or UTF-8 when none is set.
 * getFlushedStream flushes the writer and decodes the buffer with the same encoding.
 */
package com.novell.nps.sessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A response that keeps what a page writes (through its writer or its output stream) instead of
 * sending it, so that the portal can put a JSP's output into the page it builds.
 * getFlushedStream gives the text written so far.
 */
public class PortalResponseWrapper extends HttpServletResponseWrapper
{
    /**
     * Holds the encoded bytes from both the writer and the stream; none of it is ever copied to
     * the wrapped response.
     */
    private ByteArrayOutputStream m_buffer = new ByteArrayOutputStream();
    private PrintWriter m_writer = null;
    private ServletOutputStream m_stream = null;

    public PortalResponseWrapper(HttpServletResponse response)
    {
        super(response);
    }

    private String encoding()
    {
        String enc = getCharacterEncoding();
        return (enc == null) ? "UTF-8" : enc;
    }

    public PrintWriter getWriter() throws IOException
    {
        if (m_writer == null)
            m_writer = new PrintWriter(new OutputStreamWriter(m_buffer, encoding()));
        return m_writer;
    }

    public ServletOutputStream getOutputStream() throws IOException
    {
        if (m_stream == null)
        {
            m_stream = new ServletOutputStream()
            {
                public void write(int b)
                {
                    // Bytes go straight into the buffer, while writer output waits in the writer
                    // until it is flushed, so mixing the two can reorder output.
                    m_buffer.write(b);
                }

                public void write(byte[] b, int off, int len)
                {
                    m_buffer.write(b, off, len);
                }
            };
        }
        return m_stream;
    }

    public void flushBuffer() throws IOException
    {
        // Only moves pending writer text into the buffer; the wrapped response is never flushed.
        if (m_writer != null)
            m_writer.flush();
    }

    public void resetBuffer()
    {
        // Pending writer text is flushed first, so it is cleared now instead of landing in the
        // emptied buffer later.
        if (m_writer != null)
            m_writer.flush();
        m_buffer.reset();
    }

    public int getBufferSize()
    {
        // Returns the number of bytes captured so far, not a buffer capacity.
        return m_buffer.size();
    }

    /** The text the page has written (and flushed) so far. */
    public String getFlushedStream()
    {
        if (m_writer != null)
            m_writer.flush();
        try
        {
            return m_buffer.toString(encoding());
        }
        catch (UnsupportedEncodingException e)
        {
            // An unsupported encoding falls back to the platform's default charset.
            return m_buffer.toString();
        }
    }
}
