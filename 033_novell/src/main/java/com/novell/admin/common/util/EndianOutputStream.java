/*
 * Every method writes through DataOutputStream, so size() counts all bytes written by any method,
 * and pad depends on that count.
 */
package com.novell.admin.common.util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The writing side of EndianInputStream: DataOutputStream's network (hi-lo) order plus the same
 * values written low byte first (lo-hi). Character strings are written as 16-bit characters
 * followed by a zero character, the form readHiLoChars/readLoHiChars read back.
 */
public class EndianOutputStream extends DataOutputStream implements EndianOutput
{
    public EndianOutputStream(OutputStream out)
    {
        super(out);
    }

    public void writeHiLoChars(String s) throws IOException
    {
        writeChars(s);
        // writeChars gives two bytes per char, high byte first, so "AB" becomes 00 41 00 42,
        // followed by the terminator 00 00.
        writeShort(0);
    }

    public void writeLoHiChars(String s) throws IOException
    {
        // Each char is widened to int and written low byte first, so 'A' becomes 41 00.
        for (int i = 0; i < s.length(); i++)
            writeLoHiShort(s.charAt(i));
        writeLoHiShort(0);
    }

    public void writeHiLoInt(int i) throws IOException
    {
        writeInt(i);
    }

    public void writeLoHiInt(int i) throws IOException
    {
        // Example: 0x12345678 is written as 78 56 34 12. The >>> keeps negative values from
        // sign-filling, and the mask keeps one byte.
        write(i & 0xff);
        write((i >>> 8) & 0xff);
        write((i >>> 16) & 0xff);
        write((i >>> 24) & 0xff);
    }

    public void writeHiLoShort(int i) throws IOException
    {
        writeShort(i);
    }

    public void writeLoHiShort(int i) throws IOException
    {
        write(i & 0xff);
        write((i >>> 8) & 0xff);
    }

    public void writeHiLoLong(long l) throws IOException
    {
        writeLong(l);
    }

    /** High word first, each word low byte first, the order readLoHiLong reads. */
    public void writeLoHiLong(long l) throws IOException
    {
        // Example: 0x0102030405060708 is written as 04 03 02 01 08 07 06 05.
        writeLoHiInt((int) (l >>> 32));
        writeLoHiInt((int) l);
    }

    /** Writes zero bytes until the number of bytes written is a multiple of boundary. */
    public void pad(int boundary) throws IOException
    {
        // boundary must be positive, because 0 throws ArithmeticException. With 6 bytes written
        // and boundary 4, two zeros are written; at an exact multiple nothing is written.
        while (size() % boundary != 0)
            write(0);
    }
}
