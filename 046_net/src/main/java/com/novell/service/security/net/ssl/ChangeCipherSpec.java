/*
 * Writes and reads the one-byte change-cipher-spec message body: output always sends the value 1,
 * and input consumes one byte without checking it.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/* package */
class ChangeCipherSpec implements Streamable {

    public void output( OutputStream stream ) throws IOException {
        stream.write( 1 );
    }

    public int length() {
        return 1;
    }

    public void input( InputStream stream ) throws IOException {
        Utils.inputByte( stream );
    }
}
