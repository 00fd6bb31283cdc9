/*
 * An OutputStream that discards every byte written to it.
 */
package com.novell.service.security.net.ssl;

import java.io.OutputStream;

class NullOutputStream extends OutputStream
{

    public void write(int i)
    {
    }

    NullOutputStream()
    {
    }
}
