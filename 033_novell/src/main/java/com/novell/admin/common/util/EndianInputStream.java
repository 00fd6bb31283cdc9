/*
 * Reads binary values from a fixed byte-array window, with a cursor in position and an exclusive
 * end in count. Standard DataInput reads and the big-endian (HiLo) reads go to a DataInputStream
 * that wraps this same stream. Each of those reads therefore pulls bytes back through read() and
 * advances the shared position. Little-endian (LoHi) reads build values from read() directly.
 * readUString reads a byte length and passes the array to a native decoder. mark and reset save
 * and restore position as an absolute array index.
 */
package com.novell.admin.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EndianInputStream extends InputStream implements EndianInput
{
    protected byte buffer[];
    /**
     * position and mark are absolute indexes into buffer; mark starts at 0, so reset before any
     * mark returns to index 0, not to the constructor offset.
     */
    protected int position, mark = 0, count;
    private DataInputStream dis;
    /**
     * Scratch array shared by readHiLoChars and readLoHiChars, kept between calls and replaced by
     * a larger one when it fills.
     */
    private char charsBuffer[];

    public EndianInputStream (byte buffer[])
    {
       this (buffer, 0, buffer.length);
    }

    public EndianInputStream (byte buffer[], int offset, int length)
    {
       this.buffer = buffer;
       this.position = offset;
       // The end is clamped to the array length, e.g. a 10-byte array, offset 4 and length 20 give
       // count 10.
       this.count = Math.min (offset + length, buffer.length);
       // Wrapping this stream means DataInputStream's reads consume the same buffer and move the
       // same position as the methods here.
       dis = new DataInputStream(this);
    }
    
    public synchronized int read()
    {
       // Masking with 0xff returns 0..255, so a 0xFF byte comes back as 255 and is not mistaken
       // for -1 (end of data).
       return (position < count) ? ((int) buffer[position++] & 0xff) : -1;
    }

    public synchronized int read(byte b[], int off, int len)
    {
        if (position >= count)
            return -1; // EOF

        // Shortens the copy to what remains, e.g. position 8, count 10, len 5 copies 2 bytes.
        if ((position + len) > count)
            len = (count - position);

        if (len <= 0)
            return 0;

        System.arraycopy(buffer, position, b, off, len);
        position += len;
        return len;
    }

    public synchronized long skip(long n)
    {
        // Clamps the skip to the remaining bytes; a negative n moves nothing and returns 0.
        if ((position + n) > count)
            n = count - position;

        if (n < 0)
            return 0;

        position += (int)n;
        return n;
    }

    public synchronized int available()
    {
        return count - position;
    }

    public boolean markSupported()
    {
        return true;
    }

    public void mark(int readAheadLimit)
    {
        // readAheadLimit is ignored because the whole array stays available.
        mark = position;
    }

    public synchronized void reset()
    {
        position = mark;
    }
   
    final public void readFully (byte b[]) throws IOException
    {
        dis.readFully(b);
    }

    final public void readFully (byte b[], int off, int len)
                                                     throws IOException
    {
        if (len < 0)
            throw new IndexOutOfBoundsException();
        dis.readFully(b, off, len);
    }

    final public int skipBytes (int n) throws IOException
    {
        return dis.skipBytes(n);
    }
   
    final public boolean readBoolean() throws IOException
    {
        return dis.readBoolean();
    }

    final public byte readByte() throws IOException
    {
        return dis.readByte();
    }

    final public int readUnsignedByte() throws IOException
    {
        return dis.readUnsignedByte();
    }

    final public short readShort() throws IOException
    {
        return dis.readShort();
    }

    final public int readUnsignedShort() throws IOException
    {
        return dis.readUnsignedShort();
    }
   
    final public char readChar() throws IOException
    {
        return dis.readChar();
    }

    final public int readInt() throws IOException
    {
        return dis.readInt();
    }

    final public long readLong() throws IOException
    {
        return dis.readLong();
    }
   
    final public float readFloat() throws IOException
    {
        return dis.readFloat();
    }

    final public double readDouble() throws IOException
    {
        return dis.readDouble();
    }

    public String readLine() throws IOException
    {
        // Bytes are read up to the terminator only, so position stops just past the line.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int c = read();
        if (c == -1)
            return null;
        while (c != -1 && c != '\n' && c != '\r')
        {
            bytes.write(c);
            c = read();
        }
        // After a CR, a following LF is consumed too, so a CRLF pair ends one line instead of
        // producing an extra empty one.
        if (c == '\r' && position < count && buffer[position] == '\n')
            position++;
        return bytes.toString();
    }

    public String readUTF() throws IOException
    {
        return dis.readUTF();
    }

    final public char readHiLoChar () throws IOException
    {
        return readChar();
    }
   
    final public char readLoHiChar () throws IOException
    {
       // The first byte is the low byte, e.g. 0x34 then 0x12 gives 0x1234.
       int ch2 = read();
       int ch1 = read();
       // If either read hit the end it returned -1, which makes the OR negative.
       if ((ch1 | ch2) < 0)
           throw new EOFException();
       return (char)((ch1 << 8) + (ch2 << 0));
    }

    /**
     * Reads big-endian 16-bit units until a unit of 0 or -1 (0xFFFF), which is not stored; a -1
     * with no chars read yet gives null.
     */
    final public String readHiLoChars () throws IOException
    {
        char buf[] = charsBuffer;
        if (buf == null) buf = charsBuffer = new char[256];

        int room = buf.length, offset = 0, x;
        while (true)
        {
            switch (x = readShort())
            {
                case -1:
                case 0:
                    if ((x == -1) && (offset == 0))
                        return null;
                    return String.copyValueOf (buf, 0, offset);
                default:
                    // room counts free slots. When it goes negative, the array grows to offset +
                    // 256 and room is reset, less one for the char about to be stored. E.g. after
                    // 256 chars the new array holds 512 and room becomes 255.
                    if (--room < 0)
                    {
                        buf = new char[offset + 256];
                        room = buf.length - offset - 1;
                        System.arraycopy (charsBuffer, 0, buf, 0, offset);
                        charsBuffer = buf;
                    }
                    buf[offset++] = (char) x;
                    break;
            }
        }
    }

    /**
     * Same as readHiLoChars but with little-endian units, sharing the same scratch array.
     */
    final public String readLoHiChars () throws IOException
    {
        char buf[] = charsBuffer;
        if (buf == null) buf = charsBuffer = new char[256];

        int room = buf.length, offset = 0, x;
        while (true)
        {
            switch (x = readLoHiShort())
            {
                case -1:
                case 0:
                    if ((x == -1) && (offset == 0))
                        return null;
                    return String.copyValueOf (buf, 0, offset);
                default:
                    if (--room < 0)
                    {
                        buf = new char[offset + 256];
                        room = buf.length - offset - 1;
                        System.arraycopy (charsBuffer, 0, buf, 0, offset);
                        charsBuffer = buf;
                    }
                    buf[offset++] = (char) x;
                    break;
            }
        }
    }
 
    final public String readHiLoString () throws IOException
    {
        // The big-endian int prefix is a byte count halved to a char count, e.g. 10 gives 5 chars;
        // an odd count drops the last byte and a zero count returns null.
        char buffer[] = new char [readInt() / 2];
        int offset;
        
        for (offset=0; offset < buffer.length; offset++)
            buffer[offset] = (char) readShort();
        
        if (offset == 0)
            return null;

        return String.copyValueOf (buffer, 0, offset);
    }

    /**
     * The decoder gets the array and start index but not the length, so readUString checks the
     * bounds itself before calling it.
     */
    final private static native String getString (byte buf[], int offset);

    final public String readUString () throws IOException
    {
        // Little-endian byte length of the encoded string; 0 returns an empty string without
        // calling the decoder.
        int len = readLoHiInt();

        if (len == 0)
            return new String();

        if ((position + len) > count)
            throw new EOFException();

        String s = getString (buffer, position);

        // The decoder does not move the cursor, so position is advanced past the len bytes here.
        position += len;

        return s;
    }

    final public int readHiLoInt () throws IOException
    {
        return readInt();
    }
 
    final public int readLoHiInt () throws IOException
    {
        // The first byte is least significant, e.g. bytes 78 56 34 12 (hex) give 0x12345678.
        int ch4 = read();
        int ch3 = read();
        int ch2 = read();
        int ch1 = read();

        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException();

        return ((ch1 << 24) + (ch2 << 16) +
                (ch3 <<  8) + (ch4 <<  0));
    }

    final public short readHiLoShort () throws IOException
    {
        return readShort();
    }

    final public short readLoHiShort () throws IOException
    {
        int ch2 = read();
        int ch1 = read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        return (short) ((ch1 << 8) + (ch2 << 0));
    }

    final public long readHiLoLong () throws IOException
    {
        return readLong();
    }

    final public long readLoHiLong () throws IOException
    {
        // The first four bytes, read little-endian, form the upper 32 bits; masking the second int
        // with 0xFFFFFFFFL stops its sign bit from reducing the upper half.
        return (((long) readLoHiInt() << 32) +
                (readLoHiInt() & 0xFFFFFFFFL));
    }

    final public void align32 () throws IOException
    {
        // Rounds position up to a multiple of 4, e.g. 5 becomes 8 and 8 stays 8; the cursor may
        // pass count, and later reads then see end of data.
        position = (position + 3) & ~3;
    }

    final public void unpad (int n) throws IOException
    {
    }
}
