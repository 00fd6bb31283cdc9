package com.novell.service.nds;

import java.util.Date;

/**
 * Replacement for outside code (the directory client library, attribute values):  a time stamp.
 */
public class NdsTime implements java.io.Serializable {
    private final Date m_d;
    public NdsTime(Date d) { m_d = d; }
    public Date getDate() { return m_d; }
}
