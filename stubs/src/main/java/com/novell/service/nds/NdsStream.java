package com.novell.service.nds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for outside code (the directory client library, attribute values):  a stream value (e.g. a login script), read once into memory.
 */
public class NdsStream implements java.io.Serializable {
    private final byte[] m_rg;
    public NdsStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int c; -1 != (c = in.read()); ) out.write(c);
        m_rg = out.toByteArray();
    }
    public InputStream getInputStream() { return new ByteArrayInputStream(m_rg); }
}
