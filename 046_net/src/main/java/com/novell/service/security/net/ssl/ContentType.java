/*
 * Wraps the one-byte record content type, writes and reads it as a single byte, and names the four
 * known values in toString.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/* package */
class ContentType implements Streamable {

    /**
     * Record types 20 to 23; toString reports any other value as unknown.
     */
    public final static int change_cipher_spec = 20;
    public final static int alert              = 21;
    public final static int handshake          = 22;
    public final static int application_data   = 23;

    public int              type;

    @Override
    public String toString() {
        String str;
        switch ( type ) {
        case ( change_cipher_spec ):
            str = "change_cipher_spec";
            break;
        case ( alert ):
            str = "alert";
            break;
        case ( handshake ):
            str = "handshake";
            break;
        case application_data:
            str = "application_data";
            break;
        default:
            str = "unknown";
        }
        return str;
    }

    public void output( OutputStream stream ) throws IOException {
        // The cast keeps only the low 8 bits, so a type value above 255 is truncated on output.
        stream.write( (byte) type );
    }

    public int length() {
        return 1;
    }

    public void input( InputStream stream ) throws IOException {
        type = Utils.inputByte( stream );
    }

    public ContentType( int type2 ) {
        type = type2;
    }

    public ContentType() {
        // With no type given, the record type defaults to application_data.
        this( application_data );
    }

}
