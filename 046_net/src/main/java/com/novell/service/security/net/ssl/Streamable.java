/*
 * Contract for wire objects: output writes the encoding and input reads it back. length reports
 * how many bytes output will produce, so callers can write length prefixes first.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An object that can write itself to and read itself from a stream.
 */
interface Streamable {
    void output(OutputStream os) throws IOException;
    
    /** Lets you know what your current length is. This length will include
     * the sum of all fixed length or variable length regions for all fields of the object.
     * The fields of the object are expected to have their final data at the time you start
     * using this length measurement. */
    int length();
    
    void input(InputStream is) throws IOException;
}
