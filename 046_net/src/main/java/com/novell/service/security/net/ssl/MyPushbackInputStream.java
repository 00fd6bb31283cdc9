/*
 * Wraps a stream with a fixed-size pushback buffer filled from its end downward: pos marks the
 * first pushed-back byte still unread, and pos equal to buf.length means the buffer is empty.
 * Reads drain the buffer before touching the wrapped stream.
 */
package com.novell.service.security.net.ssl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class MyPushbackInputStream extends FilterInputStream
{

    protected byte buf[];
    protected int pos;

    public void unread(byte b[], int i, int j)
        throws IOException
    {
        // A block goes just below pos in its original order, so it reads back unchanged; too
        // little room throws without writing any bytes.
        if(pos >= j)
        {
            pos -= j;
            System.arraycopy(b, i, buf, pos, j);
        } else
        {
            throw new IOException("Not enough room in the pushback buffer");
        }
    }

    public void unread(byte b[])
        throws IOException
    {
        unread(b, 0, b.length);
    }

    public void unread(int i)
        throws IOException
    {
        if(pos > 0)
            buf[--pos] = (byte)i;
        else
            throw new IOException("Not enough room in the pushback buffer");
    }

    public synchronized int read(byte b[], int i, int j)
        throws IOException
    {
        int k = buf.length - pos;
        if(k >= j)
        {
            System.arraycopy(buf, pos, b, i, j);
            pos += j;
            return j;
        }
        // Example: a buffer of 4 with pos 1 and a request of 5 copies the 3 buffered bytes, then
        // asks the stream for up to 2 more at offset i + 3.
        if(k > 0)
            System.arraycopy(buf, pos, b, i, k);
        pos = buf.length;
        j = super.read(b, i + k, j - k);
        if(j == -1)
            return k != 0 ? k : -1;
        else
            return k + j;
    }

    public synchronized int read()
        throws IOException
    {
        if(pos < buf.length)
            return buf[pos++] & 0xff;
        else
            return super.read();
    }

    public boolean markSupported()
    {
        return false;
    }

    public int available()
        throws IOException
    {
        return (buf.length - pos) + super.available();
    }

    public MyPushbackInputStream(InputStream in, int i)
    {
        super(in);
        buf = new byte[i];
        pos = buf.length;
    }

    public MyPushbackInputStream(InputStream in)
    {
        // A size of 1 lets just one byte be pushed back before it is read again.
        this(in, 1);
    }
}
