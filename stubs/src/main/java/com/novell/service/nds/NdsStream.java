package com.novell.service.nds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for outside code (the directory client library, attribute values):  a stream value (e.g. a login script), read once into memory.
 */
public class NdsStream implements java.io.Serializable {
    private transient InputStream m_in;
    private byte[] m_rg = null;
    public NdsStream(InputStream in) { m_in = in; }
    public synchronized InputStream getInputStream() {
        if (null == m_rg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { for (int c; -1 != (c = m_in.read()); ) out.write(c); } catch (IOException e) { }
            m_rg = out.toByteArray();
        }
        return new ByteArrayInputStream(m_rg);
    }
}
