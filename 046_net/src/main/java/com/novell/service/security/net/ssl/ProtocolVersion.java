/*
 * Two-byte protocol version that writes and reads major then minor, one byte each, defaults to 3.0
 * and prints as major.minor.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ProtocolVersion
    implements Streamable
{

    public int major;
    public int minor;

    public String toString()
    {
        return (new StringBuffer(String.valueOf(major))).append(".").append(minor).toString();
    }

    public void output(OutputStream out)
        throws IOException
    {
        out.write(major);
        out.write(minor);
    }

    /**
     * Must match the two bytes output writes.
     */
    public int length()
    {
        return 2;
    }

    public void input(InputStream in)
        throws IOException
    {
        // The read order mirrors output, major first, so a round trip keeps both values.
        major = Utils.inputByte(in);
        minor = Utils.inputByte(in);
    }

    public ProtocolVersion(int i, int j)
    {
        major = i;
        minor = j;
    }

    public ProtocolVersion()
    {
        this(3, 0);
    }
}
