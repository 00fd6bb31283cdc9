/*
 * Hands out a list of strings in order through the Enumeration interface. A cursor only moves
 * forward over a Vector, which is either filled from an array or taken as given.
 */
package com.novell.emframe.fw.util;

import java.util.Enumeration;
import java.util.Vector;

public class StringEnumeration implements Enumeration {
    Vector m_parameters = null;
    int m_cursor = 0;
    public StringEnumeration(String[] params) {
        m_parameters = new Vector();
        for (int i = 0; i < params.length; i++) {
            m_parameters.addElement(params[i]);
        }
    }
    /**
     * A null Vector becomes an empty one, so the enumeration has no elements. A non-null Vector is
     * used directly rather than copied, so later changes to it show through.
     */
    public StringEnumeration(Vector params) {
        if (null == params) {
            m_parameters = new Vector();
        } else {
            m_parameters = params;
        }
    }
    public boolean hasMoreElements() {
        return (m_cursor < m_parameters.size());
    }
    /**
     * Past the end this returns null rather than throwing NoSuchElementException, and the cursor
     * stays where it is.
     */
    public Object nextElement() {
        String strElement = null;
        if (m_cursor < m_parameters.size()) {
            strElement = (String)m_parameters.elementAt(m_cursor);
            m_cursor += 1;
        }
        return strElement;
    }
    public String nextString() {
        return (String)nextElement();
    }
    /**
     * Counts every string, including those already returned.
     */
    public int getStringCount() {
        return m_parameters.size();
    }
}
