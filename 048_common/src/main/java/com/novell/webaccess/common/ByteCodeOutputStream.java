package com.novell.webaccess.common;

import java.io.ByteArrayOutputStream;

public class ByteCodeOutputStream extends ByteArrayOutputStream {
    int m_iCount;

    public ByteCodeOutputStream(  ) {
        super(  );
    }

    public int getCount(  ) {
        m_iCount = super.count;
        return m_iCount;
    }

    /**
     * Overwrites bytes already written without changing count. A location past count throws
     * IndexOutOfBoundsException.
     */
    public void setAt( int location, byte[] by ) {
        // puts byte array into 'buf' at location

        int i;
        int iLen;

        iLen = by.length;

        if ( location <= super.count ) {
            // to make things simple, we will not allow this to extend the stream by
            // writing past the end of the current stream.

            for ( i = 0; i < iLen; i++ ) {
                super.buf[location + i] = by[i];
            }
        } else {
            // throw exception

            throw new IndexOutOfBoundsException();
        }
    }
}
