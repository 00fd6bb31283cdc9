package com.novell.admin.ns;

import java.io.Serializable;
import java.util.Vector;

/**
 * Namespace Filter Class<BR>
 * Dual purpose:
 * as Attribute Filter, with Class filter and Name filter
 *<BR>
 * into separate sections
 *- Wildcards allowed in Name
 *- Multiple entries in names-classes allowed 
 *
 * Also:
 * used in Explicit Rights Modification
 */
public class NSFilter implements Serializable {
    /**
     *Identifies the default filter.
     */
    public static final String DEFAULT_FILTER = "Default";

    /**
     * Empty by default; the String constructor and setName may replace it, including with null.
     */
    private String name = "";

    private String advancedFilter = "";

    private ObjectAttribute attr = null;

    /**
     * Holds only the String elements copied in by setClasses, so getClasses can cast each element
     * back to String.
     */
    private Vector classes = new Vector();

    /**
   * Constructs a new Filter object.
   */
    public NSFilter() {
    }

    /**
   * Constructs a new Filter object.
   * @param nameParam The name of the Filter.
   */
    public NSFilter( String nameParam ) {
        setName( nameParam );
    }

    /**
     * Constructs a new Filter object for the given attribute.
     */
    public NSFilter( ObjectAttribute attribute ) {
        // Only this constructor sets the attribute; there is no setter, so getAttribute returns
        // null for filters built any other way.
        attr = attribute;
    }

    /**
     * Sets the name of the Filter.
     * @param nameParam The name to assign to the Filter
     */
    public void setName( String nameParam ) {
        name = nameParam;
    }

    /**
     * Returns the name of the Filter.
     * @return The name of the Filter
     */
    public String getName() {
        return name;
    }

    /**
   * Returns the ObjectAttribute associated with the Filter.
   * @return The ObjectAttribute, or null if no ObjectAttribute has been defined.
   */
    public ObjectAttribute getAttribute() {
        return attr;
    }

    /**
     * Sets the classes for the Filter.
     * @param classesParam The object classes to assign to the Filter
     */
    public void setClasses( String[] classesParam ) {
        // Replaces the previous list instead of appending, and a null array throws
        // NullPointerException before anything changes.
        classes = new Vector( classesParam.length );
        for ( int i = 0; i<classesParam.length; i++ ) {
            classes.addElement( classesParam[i] );
        }
    }

    /**
     *Returns the classes associated with the Filter.
     *
     *@return The object classes, or empty array if there are no classes defined.
     */
    public String[] getClasses() {
        // Returns a new array on each call, so writing to it leaves the filter unchanged; with no
        // classes it has length 0.
        String classNames[] = new String[classes.size()];
        for ( int i = 0; i<classes.size(); i++ ) {
            classNames[i] = (String)classes.elementAt( i );
        }
        return classNames;
    }

    /**
   * Sets the advanced filter string to be sent to NDS.
   * @see #getAdvancedFilter
   */
    public void setAdvancedFilter( String advancedFilterParam ) {
        // Stored as given; a null argument makes getAdvancedFilter return null, not the empty
        // string.
        advancedFilter = advancedFilterParam;
    }

    /**
     * Returns the advanced filter string which can be used for NDS APIs.
     * @return The filter string, empty string if there is no filter defined.
     * @see #setAdvancedFilter
     */
    public String getAdvancedFilter() {
        return advancedFilter;
    }
}
