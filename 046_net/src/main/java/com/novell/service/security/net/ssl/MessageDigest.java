/*
 * Base for digest implementations. Each typed update converts its value to bytes through Utils and
 * funnels into update(byte[],int,int), which by default feeds the abstract update(byte) one byte
 * at a time; subclasses may override the range version for block processing. The constructor calls
 * init() before any subclass constructor or field initializer runs. computeDigest chains init,
 * update and computeCurrent to hash one array from a fresh state.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

abstract class MessageDigest
{

    /**
     * Result of the last computeCurrent; toString prints it only while digestValid is true.
     */
    public byte digestBits[];
    public boolean digestValid;

    public void updateASCII(String s)
    {
        // String.getBytes() uses the platform default charset, so non-ASCII text may hash
        // differently between machines.
        update(s.getBytes());
    }

    public synchronized void update(short values[])
    {
        // Two bytes per short, so the shift doubles the length.
        byte bytes[] = new byte[values.length << 1];
        Utils.shortsToBytes(values, bytes);
        update(bytes);
    }

    public synchronized void update(long values[])
    {
        byte bytes[] = new byte[values.length << 3];
        Utils.longsToBytes(values, bytes);
        update(bytes);
    }

    public synchronized void update(int values[])
    {
        byte bytes[] = new byte[values.length << 2];
        Utils.wordsToBytes(values, bytes);
        update(bytes);
    }

    public synchronized void update(byte input[], int i, int j)
    {
        for(int k = i; k < i + j; k++)
            update(input[k]);

    }

    public synchronized void update(byte input[])
    {
        update(input, 0, input.length);
    }

    public synchronized void update(boolean flag)
    {
        if(flag)
            update((byte)1);
        else
            update((byte)0);
    }

    public synchronized void update(short value)
    {
        update(Utils.shortToBytes(value));
    }

    public void update(String s)
    {
        char chars[] = new char[s.length()];
        // Two bytes per char, unlike updateASCII, so the same text gives different digests through
        // the two methods.
        byte bytes[] = new byte[chars.length << 1];
        s.getChars(0, chars.length, chars, 0);
        Utils.charsToBytes(chars, bytes);
        update(bytes);
    }

    public abstract void update(byte b);

    public void update(InputStream in)
        throws IOException
    {
        // Reads 4096-byte chunks until end of stream, hashing only the count actually read; the
        // stream is left open.
        byte bytes[] = new byte[4096];
        int i;
        while((i = in.read(bytes)) != -1)
            update(bytes, 0, i);
    }

    public synchronized void update(long l)
    {
        update(Utils.longToBytes(l));
    }

    public synchronized void update(int i)
    {
        update(Utils.wordToBytes(i));
    }

    public String toString()
    {
        return (new StringBuffer(String.valueOf(algName()))).append(digestValid ? (new StringBuffer(" ")).append(Utils.toHexString(digestBits)).toString() : "").toString();
    }

    public static boolean isEqual(byte first[], byte second[])
    {
        // A length mismatch returns false before any byte is compared; a null array throws
        // NullPointerException.
        if(first.length != second.length)
            return false;
        for(int i = 0; i < first.length; i++)
            if(first[i] != second[i])
                return false;

        return true;
    }

    public boolean isEqual(byte other[])
    {
        return isEqual(digestBits, other);
    }

    public abstract void init();

    public static void hexDigit(PrintStream out, byte b)
    {
        String s = "0123456789abcdef";
        // Masking with 0xff before the shift stops a negative byte from sign-extending: for -1,
        // 0xff >> 4 is 15, printing f.
        out.print(s.charAt((b & 0xff) >> 4));
        out.print(s.charAt(b & 0xf));
    }

    public void computeDigest(byte input[])
    {
        init();
        update(input);
        computeCurrent();
    }

    public abstract void computeCurrent();

    public abstract Object clone();

    public abstract String algName();

    public MessageDigest()
    {
        init();
    }
}
