package com.novell.service.nds;

import java.util.Vector;

/**
 * Replacement for outside code (the directory client library) used by the installer: a list of case-ignoring strings.
 */
public class NdsCaseIgnoreList implements java.io.Serializable {

    private final Vector m_v = new Vector();

    public NdsCaseIgnoreList(String s) {
        m_v.addElement(s);
    }

    public NdsCaseIgnoreList(String[] values) {
        for (int i = 0; i < values.length; i++)
            m_v.addElement(values[i]);
    }

    public String toString() {
        return m_v.toString();
    }
}
