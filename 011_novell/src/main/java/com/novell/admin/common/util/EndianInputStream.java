package com.novell.admin.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// InputStream over a byte array offering reads in both network byte order (MSB first) and Intel byte order (LSB first)
public class EndianInputStream extends InputStream implements EndianInput
{

    /**
     * Bytes are read between position and count only; count never exceeds array length.
     */
    protected byte[] buffer;
    protected int position;
    protected int mark = 0;
    protected int count;
    
    // Wraps this stream to handle the big-endian reads
    private DataInputStream dis = null;

    public EndianInputStream( byte[] array )
    { this(array, 0, array.length ); }
    
	public EndianInputStream( byte[] array, int offset, int count )
    {
        buffer = array;
        position = offset;
        // The end is clamped to the array length, so an overlong count cannot read past the array.
        this.count = Math.min( offset + count, array.length );
        // The DataInputStream reads back through this stream, so its big-endian reads share the
        // same position.
        dis = new DataInputStream( this );
    }

	public synchronized int read()
    {
        if ( position < count )
            return (buffer[ position++ ] & 0xFF);
        else
            return -1;
    }
    
	public synchronized int read(byte[] destination, int offset, int requested)
    {
        // At the end this returns -1; a short tail is trimmed, e.g. 10 bytes left with 16
        // requested returns 10.
        if ( position >= count )
            return -1;
        else if ( position + requested > count )
            requested = count - position;

        if ( requested <= 0 )
            return 0;
        System.arraycopy( buffer, position, destination, offset, requested );
        position += requested;
        return requested;
    }
    
    public synchronized long skip( long requested )
    {
        // A negative request, or none left, skips nothing and returns 0.
        if ( position + requested > count )
            requested = count - position;
        if (requested < 0)
            return 0;
        position += requested;
        return requested;
    }
    
    public synchronized int available()
    {
        return count - position;
    }
    
    public boolean markSupported()
    { return true; }
    
    /**
     * The read limit is ignored; the whole array stays readable, so reset always works.
     */
    public void mark(int position)
    { mark = this.position; }
    
    public synchronized void reset()
    { position = mark; }
    
    /**
     * Fill the buffer completely from the stream
     * @param dst buffer buffer to copy into
     */
    public final void readFully( byte[] dst) throws IOException {
        dis.readFully( dst );
    }
    /**
     * Read exactly len bytes from the stream
     * @param dst buffer buffer to copy into
     * @param off offset into dst to begin copying
     * @param len number of bytes to copy
     */
    public final void readFully( byte[] dst, int off, int len) throws IOException {
        if( len < 0 )
            throw new IndexOutOfBoundsException();
        dis.readFully( dst, off, len);
    }
    /**
     * Skip n bytes and return the number skipped
     * @param n number of bytes to skip
     * @return number skipped
     */
    public final int skipBytes(int n) throws IOException
    {
        return dis.skipBytes( n );
    }
    /**
     * Read a byte from the stream and return a true if the byte is non zero
     */
    public final boolean readBoolean() throws IOException {
        return dis.readBoolean();
    }
    /**
     * Read a byte from the stream and return the byte
     */
    public final byte readByte() throws IOException
    {
        return dis.readByte();
     }
    /**
     * Read a byte from the stream and return it as an unsigned value
     */
    public final int readUnsignedByte() throws IOException {
        return dis.readUnsignedByte();
    }
    
    public final short readShort() throws IOException
    {
        return dis.readShort();
    }
    /**
     * Read two bytes from the stream and return the unsigned
     * value, assuming network byte order
     */
    public final int readUnsignedShort() throws IOException {
        return dis.readUnsignedShort();
    }
    /**
     * Read a word from the stream and return the character
     */
    public final char readChar() throws IOException
    {
        return dis.readChar();
    }
    /**
     * Read four bytes from the stream and return the signed int
     */
    public final int readInt() throws IOException {
        return dis.readInt();
     }
    /**
     * Read eight bytes from the stream and return the signed long
     */
    public final long readLong() throws IOException
    {
        return dis.readLong();
    }
    public final float readFloat() throws IOException
    {
        return dis.readFloat();
    }
    public final double readDouble() throws IOException
    {
        return dis.readDouble();
    }
    /**
     * Read a line of text. A line is terminated by a LF ('\n'), a CR
     * ('\r'), or a CR followed by a LF. Line terminator is not returned 
     * as part of the string. The bytes are converted to characters
     * using the default character encoding.
     * @return contents of line
     */
    public String readLine() throws IOException
    {
        // Bytes are read up to the terminator only, so position stops just past the line.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int c = read();
        if ( c == -1 )
            return null;
        while ( c != -1 && c != '\n' && c != '\r' ) {
            bytes.write( c );
            c = read();
        }
        if ( c == '\r' && position < count && buffer[ position ] == '\n' )
            position++;
        return bytes.toString();

    }
    /**
     * Read in a string that has been encoded into modified UTF-8 format. This
     * method forces the endian to be network order (big)
     * @return decoded string
     */
    public String readUTF() throws IOException
    {
        return dis.readUTF();
    }

    public final char readHiLoChar() throws IOException
    { return readChar();	}
    public final char readLoHiChar() throws IOException {
		int ch2 = read();
		int ch1 = read();

		// Either read returning -1 makes the OR negative, which signals end of stream.
		if ((ch1 | ch2) < 0)
			throw new EOFException();
		return( (char) ( ( ch1 << 8 ) + ( ch2 << 0 ) ) );
	}
    private char[] charsBuffer;
    public final String readHiLoChars() throws IOException
    {
        char buf[]=charsBuffer;

        if( buf==null)
            buf=charsBuffer = new char[256];
        int room=buf.length;
        int offset=0;

        // Characters are read until a zero or -1 value; a -1 with nothing read gives null.
        for( int c;; ) {
            switch( c=readShort() ) {
              case -1 :
              case  0 : return c==-1&&offset==0?null:String.copyValueOf(buf,0,offset);
              // When room runs out the buffer grows by 256 past the current length and is kept in
              // charsBuffer for later calls.
              default : if( --room<0 ) {
                            buf = new char[offset+256];
                            room = buf.length-offset-1;
                            System.arraycopy( charsBuffer, 0, buf, 0, offset );
                            charsBuffer = buf;
                        }
                        buf[offset++]=(char)c;
            }
        }
    }
     public final String readLoHiChars() throws IOException
    {
        char buf[]=charsBuffer;

        if( buf==null)
            buf=charsBuffer = new char[256];
        int room=buf.length;
        int offset=0;

        for( int c;; ) {
            switch( c=readLoHiShort() ) {
              case -1 :
              case  0 : return c==-1&&offset==0?null:String.copyValueOf(buf,0,offset);
              default : if( --room<0 ) {
                            buf = new char[offset+256];
                            room = buf.length-offset-1;
                            System.arraycopy( charsBuffer, 0, buf, 0, offset );
                            charsBuffer = buf;
                        }
                        buf[offset++]=(char)c;
            }
        }
    }
    public final String readHiLoString() throws IOException
    {
		// The length is a byte count; each char takes two bytes, so 6 gives 3 chars.
		int length = readInt();

		if ( length < 0 || length > available() )
			throw new EOFException();

		char[] buffer = new char[ length / 2 ];
		int offset;

		for ( offset = 0; offset < buffer.length; offset++ )
			buffer[ offset ] = (char) readShort();

        // A zero-length string comes back as null, not empty.
        if ( offset == 0 )
            return null;
		return String.copyValueOf( buffer, 0, offset );
	}

    private final static native String getString(byte[] array, int start);

	public final String readUString() throws IOException // string with a 32-bit little-endian byte count
	{
		int length = readLoHiInt();

		// A zero length returns an empty string before any bounds check.
		if ( length == 0 )
			return new String();

		if ( length < 0 || length > (count - position) )
			throw new EOFException();

		// The string is decoded natively from the current position, and then position moves by the
		// stated length.
		String string = getString( buffer, position );
		position += length;

		return string;
	}
    public final int readHiLoInt() throws IOException
    {
        return readInt();
    }
    public final int readLoHiInt() throws IOException {
		int ch4 = read();
		int ch3 = read();
		int ch2 = read();
		int ch1 = read();

		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		// The first byte read is least significant, so 01 00 00 00 gives 1.
		return( ( ch1 << 24 ) + ( ch2 << 16 ) + ( ch3 << 8 ) + ( ch4 << 0 ) );
	}
    public final short readHiLoShort() throws IOException
    {
        return readShort();
    }
    public final short readLoHiShort() throws IOException {
		int ch2 = read();
		int ch1 = read();

		if ((ch1 | ch2) < 0)
			throw new EOFException();
		return( (short) ( ( ch1 << 8 ) + ( ch2 << 0 ) ) );
	}
    public final long readHiLoLong() throws IOException
    {
        return readLong();
    }
    public final long readLoHiLong() throws IOException
    {
        // The high word is read first, as EndianOutputStream.writeLoHiLong writes it; the low word
        // is masked so its sign does not subtract from the high word.
        return (((long) readLoHiInt() << 32) + ((long) readLoHiInt() & 4294967295L));
    }
    public final void align32() throws IOException
    { position = (position + 3) & ~3; }
    public final void unpad(int bytes) throws IOException
    { }
}
