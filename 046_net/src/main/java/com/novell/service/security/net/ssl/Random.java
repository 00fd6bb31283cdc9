/*
 * Holds a 32-byte value, a 4-byte count of seconds followed by 28 bytes, written and read in that
 * order; the no-argument form leaves both parts zero so that input can fill them.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * A timestamp in seconds followed by 28 random bytes.
 */

class Random
        implements Streamable {

    public int gmtUnixTime;
    byte[] randomBytes;

    public void output(OutputStream s)
            throws IOException {
        Utils.outputWord(gmtUnixTime, s);
        s.write(randomBytes);
    }

    public int length() {
        return 4 + randomBytes.length;
    }

    public void input(InputStream s)
            throws IOException {
        gmtUnixTime = Utils.inputWord(s);
        Utils.inputByteArray(randomBytes, s);
    }

    public Random(RandomBitsSource randSrc) {
        randomBytes = new byte[28];

        if (randSrc != null) {
            Date d = new Date();
            // getTime is in milliseconds, so dividing by 1000 gives whole seconds; the int cast
            // keeps only the low 32 bits.
            gmtUnixTime = (int) (d.getTime() / 1000);
            randSrc.randomBytes(randomBytes);
        }
    }

    public Random() {
        this(null);
    }

}  // class Random
