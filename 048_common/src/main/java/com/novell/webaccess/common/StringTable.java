package com.novell.webaccess.common;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * String Table is a helper for collecting user defined I18N string tables.<br>
 * The namespace for string table names should only contain letters and numbers
 * separated by the period character.<br>
 * For example:<br>
 * <li>novell.jclient.stringTable.content.main</li>
 * <li>novell.jclient.stringTable.content.main.common</li>
 *
 */
public class StringTable extends Properties{
    /**
     * Bundles in the order they were added. Lookups ignore the entries this Properties object
     * holds itself.
     */
    private Vector m_vStringTable = new Vector();

    /**
     *
     * Initialize the StringTable (currently no use)
     */
    public static void init(Properties p) {
    } // init(Properties)


    /**
     * Called to cleanup
     */
    public static void destroy() {
        // Currently empty
    } // destroy()


    /**
     * Method to add new string table to collection for file search
     *
     * @param aString    Name of Table
     * @param lang       Language of table. (used if default is not found)
     * @param country    Country of table. (used if default is not found)
     * @param variant    Variant of table
     * @param currentdir Current Directory
     * @param configdir  Application config Directory
     * @param path       Passed on to the property bundle lookup
     *
     * @return boolean Returns "true" if table is found and stored, else returns "false"
     */
    public boolean addStringTable(String aString,String lang, String country, String variant, String currentdir, String configdir, boolean path) {
        I18NPropertyBundle properties = null;
        String myCountry = ((country == null) ? "" : country);

        // The bundle name is the current directory and the table name joined with a dot
        properties = I18NPropertyBundle.getI18NPropertyBundle((currentdir + "." + aString),lang, country, variant, configdir, path);
        // Only bundles that were found are kept, so the vector never holds null.
        if(properties != null) {
            m_vStringTable.addElement(properties);
            return true;
        }
        return false;
    }


    /**
     * Method returns the string value from the highest property bundle that contains the requested key
     *
     * @param aString   The key for the table value
     * @return the String in the appropriate table language or "null" if none is found
     */
    public String getString(String aString) {
        if (m_vStringTable.size() == 0) {
            return null;
        }

        // Search the table backwards so that the most recently defined path is
        // searched first
        I18NPropertyBundle pb = null;
        String text = null;
        int i = 0;
        // Walks from the most recently added bundle, and the first non-null value wins. If no
        // bundle has the key, null is returned.
        for (i = m_vStringTable.size()-1; i >= 0; i--) {
            pb = (I18NPropertyBundle) m_vStringTable.elementAt(i);
            text = pb.getProperty(aString);
            if (text != null) {
                break;
            }
        }
        return text;
    }


    /**
     * toString - For debugging
     * Lists the sorted keys and values of the string tables.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(500);
        String key = null;
        I18NPropertyBundle pb = null;
        int i = m_vStringTable.size() - 1;

        String header = "\n\n======= String Table variables ======\n";
        sb.append(header);
        Vector vars = new Vector(100, 100);
        Enumeration e = null;

        while (i >= 0) {
            pb = (I18NPropertyBundle) m_vStringTable.elementAt(i);
            e = pb.keys();

            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                vars.addElement(key);
            }

            i--;

            // Sort table
            VariableList.sortStringVector(vars);

            // Print out sorted table
            for (e = vars.elements(); e.hasMoreElements();) {
                key = (String) e.nextElement();
                sb.append(key + "=" + pb.getProperty(key) + "\n");
            }
            if (i == 0) {
                vars.removeAllElements();
            }
        }
        return new String(sb);
    }
}
