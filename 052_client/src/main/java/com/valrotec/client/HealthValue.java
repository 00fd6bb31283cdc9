/*
 * Holds a subsystem's health: a description code, a status code, and an ordered list of tests. The
 * status rises to the greatest status of any test added. Callers add a test with addTest and use
 * the index it returns to attach parameter strings and remedy codes, then read everything back by
 * test index and item index. A clone shares no test lists with the original, while equality
 * compares only status and description.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Vector;

/**
 * Health status of a subsystem: a described status with a list of tests, each test with its
 * own status, parameters and remedies. sStatus holds the display text once formatted.
 */
public class HealthValue implements Serializable, Cloneable {

    /**
     * Public and set from outside; while it is null, toString falls back to the numeric status.
     */
    public String sStatus = null;

    protected String m_sSubclassProperty;
    protected int m_iDescription;
    protected int m_iStatus;
    protected Vector m_vTests = new Vector();

    /**
     * One test entry: parameters are Strings and remedies are Integer description codes, both kept
     * in insertion order.
     */
    private static class Test implements Serializable {
        int iDescription;
        int iStatus;
        Vector vParams = new Vector();
        Vector vRemedies = new Vector();
    }

    public HealthValue(String sSubclassProperty, int iDescription) {
        this(sSubclassProperty, iDescription, 800000);
    }

    public HealthValue(String sSubclassProperty, int iDescription, int iStatus) {
        m_sSubclassProperty = sSubclassProperty;
        m_iDescription = iDescription;
        m_iStatus = iStatus;
    }

    public int getStatus() { return m_iStatus; }

    public void setStatus(int iStatus) { m_iStatus = iStatus; }

    public int getDescription() { return m_iDescription; }

    public String getSubclassProperty() { return m_sSubclassProperty; }

    /** adds a test and returns its index; the worst test status becomes the overall status */
    public int addTest(int iDescription, int iStatus) {
        Test t = new Test();
        t.iDescription = iDescription;
        t.iStatus = iStatus;
        m_vTests.addElement(t);
        // Only larger values replace the status. Starting at 800000, a test with 900000 lifts it
        // to 900000, and a later test with 100 leaves it there.
        if (iStatus > m_iStatus) m_iStatus = iStatus;
        return m_vTests.size() - 1;
    }

    /**
     * iTest must be an index returned by addTest, or Vector.elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addRemedy(int iTest, int iDescription) {
        ((Test)m_vTests.elementAt(iTest)).vRemedies.addElement(new Integer(iDescription));
    }

    public void addParam(int iTest, String sParam) {
        ((Test)m_vTests.elementAt(iTest)).vParams.addElement(sParam);
    }

    public int getTestCount() { return m_vTests.size(); }

    public int getTestDescription(int i) { return ((Test)m_vTests.elementAt(i)).iDescription; }

    public int getTestStatus(int i) { return ((Test)m_vTests.elementAt(i)).iStatus; }

    public int getTestParamCount(int i) { return ((Test)m_vTests.elementAt(i)).vParams.size(); }

    public String getTestParam(int i, int j) { return (String)((Test)m_vTests.elementAt(i)).vParams.elementAt(j); }

    public int getTestRemedyCount(int i) { return ((Test)m_vTests.elementAt(i)).vRemedies.size(); }

    public int getTestRemedyDescription(int i, int j) {
        return ((Integer)((Test)m_vTests.elementAt(i)).vRemedies.elementAt(j)).intValue();
    }

    public Object clone() {
        try {
            HealthValue h = (HealthValue)super.clone();
            // super.clone would share the test Vector, so a new one is built from copied tests.
            // Cloning each test's Vectors is enough because Strings and Integers are immutable.
            h.m_vTests = new Vector();
            for (int i = 0; i < m_vTests.size(); i++) {
                Test t = (Test)m_vTests.elementAt(i);
                Test c = new Test();
                c.iDescription = t.iDescription;
                c.iStatus = t.iStatus;
                c.vParams = (Vector)t.vParams.clone();
                c.vRemedies = (Vector)t.vRemedies.clone();
                h.m_vTests.addElement(c);
            }
            return h;
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            return null;
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof HealthValue)) return false;
        HealthValue h = (HealthValue)o;
        // Subclass property and tests are ignored, so two values with the same codes are equal
        // whatever their tests; hashCode uses the same two fields.
        return (h.m_iStatus == m_iStatus) && (h.m_iDescription == m_iDescription);
    }

    public int hashCode() { return m_iStatus ^ m_iDescription; }

    public String toString() {
        return (null != sStatus) ? sStatus : String.valueOf(m_iStatus);
    }
}
