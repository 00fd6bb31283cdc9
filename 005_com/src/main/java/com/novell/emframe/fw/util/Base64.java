package com.novell.emframe.fw.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Keeps a serializable object as Base64 text, for example the compressed field lists the
 * plug-in studio stores in its XML. Option GZIP compresses the serialized bytes first;
 * decodeToObject recognises compressed text by the GZIP header.
 */
public class Base64
{
    /** Option of encodeObject: compress with GZIP. */
    public static final int GZIP = 2;

    public static String encodeObject(Serializable object, int options)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            OutputStream out = ((options & GZIP) != 0) ? new GZIPOutputStream(bytes) : bytes;
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(object);
            oos.close();
            return java.util.Base64.getEncoder().encodeToString(bytes.toByteArray());
        }
        catch (IOException e)
        {
            D.out(e);
            return null;
        }
    }

    /** The String written in the text by encodeObject (the type its callers keep), or null when it cannot be read. */
    public static Object decodeToObject(String encoded)
    {
        try
        {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(encoded.trim());
            InputStream in = new ByteArrayInputStream(bytes);
            if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b)
                in = new GZIPInputStream(in);
            ObjectInputStream ois = new ObjectInputStream(in);
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
            try
            {
                return ois.readObject();
            }
            finally
            {
                ois.close();
            }
        }
        catch (Exception e)
        {
            D.out(e);
            return null;
        }
    }
}
