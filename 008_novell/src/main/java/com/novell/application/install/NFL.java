package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Filter link of an install object. It ties a Filter and an optional FilterItem to an InstallNode,
 * with flags for display, selection and change.
 */
public class NFL extends InstallObject implements Serializable {
    static final long serialVersionUID = 3345083844130326864L;

    private Filter filter = null;

    private InstallNodeProxy node = null;

    private boolean displayable = false;

    private boolean affectsChangeable;

    private boolean affectsSelected = true;

    private boolean affectsDisplayable;

    private FilterItem filterItem;

    private static ClassInfo[] attributeList = null;

    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        if (attributeList == null)
        {
            // The order here fixes the index of each attribute after the superclass attributes in
            // getAttrItem(int). The names must match the strings in setAttribute and getAttribute.
            attributeList = new ClassInfo[7];
            attributeList[0] = new ClassInfo("filter", Class
                .forName("com.novell.application.install.Filter"), null, null);
            attributeList[1] = new ClassInfo("displayable", Class.forName("java.lang.Boolean"),
                null, null);
            attributeList[2] = new ClassInfo("affectsChangeable", Class
                .forName("java.lang.Boolean"), null, null);
            attributeList[3] = new ClassInfo("affectsSelected", Class.forName("java.lang.Boolean"),
                null, null);
            attributeList[4] = new ClassInfo("affectsDisplayable", Class
                .forName("java.lang.Boolean"), null, null);
            attributeList[5] = new ClassInfo("filterItem", Class
                .forName("com.novell.application.install.FilterItem"), null, null);
            attributeList[6] = new ClassInfo("node", Class
                .forName("com.novell.application.install.InstallNodeProxy"), null, null);
        }
    }

    /**
     * <code>getAttrCount</code> method for the NFL class.
     * 
     * @return Number of valid attributes for the NFL class.
     */
    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * <code>getAttrItem</code> method for the NFL class.
     * 
     * @param attr Attribute index to return in the range [0,<i>n</i>-1] where <i>n</i> is the
     *        value returned by <code>getAttrCount()</code>
     * @return ClassInfo object for indexed attribute.
     */
    public ClassInfoProxy getAttrItem(int attr) throws ClassNotFoundException {
        checkAndInitAttributeList();
        // Superclass attributes take indexes 0..i-1, and this class takes the next 7. An index
        // outside the range returns null.
        int i = super.getAttrCount();
        if (attr < i) {
            return super.getAttrItem(attr);
        }
        if (attr < (i + attributeList.length)) {
            return attributeList[attr - i];
        }
        return null;
    }

    /**
     * <code>getAttrItem</code> method for the NFL class.
     * 
     * @param attr The name of the attribute to return.
     * @return ClassInfo object for the indicated attribute.
     */
    public ClassInfoProxy getAttrItem(String attr) throws ClassNotFoundException {
        checkAndInitAttributeList();
        // Names of this class are tried first, so they take precedence over a superclass attribute
        // with the same name.
        for (int i = 0; i < attributeList.length; i++) {
            ClassInfo classInfo = attributeList[i];
            if (classInfo.getName().equals(attr)) {
                return classInfo;
            }
        }
        return super.getAttrItem(attr);
    }

    /**
     * <code>setAttribute</code> method for the NFL class.
     * 
     * @param attr The name of the attribute being set.
     * @param value The instance of the object to set the attribute to.
     */
    public void setAttribute(String attr, Object value) {
        if (attr.equals("filter")) {
            filter = (Filter) value;
        } else if (attr.equals("displayable")) {
            // Boolean attributes must be given a Boolean; null throws NullPointerException.
            displayable = ((Boolean) value).booleanValue();
        } else if (attr.equals("affectsChangeable")) {
            affectsChangeable = ((Boolean) value).booleanValue();
        } else if (attr.equals("affectsSelected")) {
            affectsSelected = ((Boolean) value).booleanValue();
        } else if (attr.equals("affectsDisplayable")) {
            affectsDisplayable = ((Boolean) value).booleanValue();
        } else if (attr.equals("filterItem")) {
            filterItem = (FilterItem) value;
        } else if (attr.equals("node")) {
            // The value must be an InstallNode, not just any InstallNodeProxy, or the cast throws
            // ClassCastException.
            node = (InstallNode) value;
        } else {
            super.setAttribute(attr, value);
        }
    }

    /**
     * <code>getAttribute</code> method for the NFL class.
     * 
     * @param attr The name of the attribute being requested.
     * @return The instance of the object representing the indicated attribute.
     */
    public Object getAttribute(String attr) {
        if (attr.equals("filter")) {
            return filter;
        } else if (attr.equals("displayable")) {
            return new Boolean(displayable);
        } else if (attr.equals("affectsChangeable")) {
            return new Boolean(affectsChangeable);
        } else if (attr.equals("affectsSelected")) {
            return new Boolean(affectsSelected);
        } else if (attr.equals("affectsDisplayable")) {
            return new Boolean(affectsDisplayable);
        } else if (attr.equals("filterItem")) {
            return filterItem;
        } else if (attr.equals("node")) {
            return node;
        } else {
            return super.getAttribute(attr);
        }
    }

    /**
     * This is the boilerplate constructor for the NFL class.
     */
    public NFL() {
        super();
        // affectsSelected defaults to true, while the other affects flags default to false.
        affectsChangeable = false;
    }

    /**
     * This method is a utility method to assist with the logging of info.
     */
    private void doLog(InstallLog log, String messageKey, String defaultMsg) {
        PropertiesMsgFile pmf = new PropertiesMsgFile();
        Object[] values = new Object[1];
        // The filter's ID name fills %0 in the message, or null when no filter is set.
        values[0] = (filter == null) ? null : filter.getIDName();
        log.writeLogFile(this, 1, 4, 3, pmf.getMessage(messageKey,
            defaultMsg, values));
    }

    /**
     * This method is called to validate any direct object references the NFL has to other install
     * objects within the flattened database.
     * 
     * <pre>
     * <b>Return values from this method:</b><p>
     * <i>true:</i>  If all object references are valid<br>
     * <i>false:</i> If any objects referenced (by reference) are not valid
     * </pre>
     * 
     * @see com.novell.application.install.DBObjectProxy#dbValidate(com.novell.application.install.util.InstallLog)
     * @see com.novell.application.install.util.InstallLog
     */
    public boolean dbValidate(InstallLog log) {
        boolean retVal = true;

        // A non-displayable NFL is an evaluate link and needs a filterItem; a displayable one
        // passes without checks.
        if (displayable == false) {
            // if not displayable then must check filter items
            if ((filterItem == null)) {
                doLog(log, "NFL.NoFilterItems",
                    "Object ID %0  is referenced as an evaluate link (displayable=false)"
                        + " which requires a filterItem attribute.");
                retVal = false;
            }
        }

        return retVal;
    }

    /**
     * This method is called to clean up any direct object references the NFL has to other install
     * objects in the flattened database. The NFL leaves this to InstallObject.
     * 
     * @see com.novell.application.install.DBObjectProxy#dbRemove(com.novell.application.install.util.InstallLog)
     * @see com.novell.application.install.util.InstallLog
     */
    public boolean dbRemove(InstallLog log) {
        return super.dbRemove(log);
    }

    /**
     * This method is called by Java when the object is deserialized from our database. It reads
     * the default serialized fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException,
        ProfileException {
        in.defaultReadObject();
        if (gethashstate() == false) {
        }
    }

    /**
     * This method will return the filter for this NFL.
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * This method will set the filter for this NFL.
     */
    public void setFilter(Filter newFilter) {
        filter = newFilter;
    }

    /**
     * This method will return the InstallNode that this NFL is linked to.
     */
    public InstallNodeProxy getNode() {
        return node;
    }

    /**
     * This method will set the InstallNode that this NFL is linked to.
     */
    public void setNode(InstallNodeProxy newNode) {
        // newNode may be null to clear the link; it is printed only when set.
        if (newNode != null) {
            System.out.println("setNode called with " + newNode.getDescriptiveName());
        }
        node = newNode;
    }

    /**
     * This method will set whether or not this NFL is displayable/selectable.
     */
    public void setDisplayable(boolean is) {
        displayable = is;
    }

    /**
     * This method will return whether or not this NFL is displayable/selectable.
     */
    public boolean isDisplayable() {
        return displayable;
    }

    /**
     * This method will set whether or not this NFL has something to do with selectability.
     */
    public void setAffectsSelected(boolean is) {
        affectsSelected = is;
    }

    /**
     * This method will return whether or not this NFL has something to do with selectability.
     */
    public boolean affectsSelected() {
        return affectsSelected;
    }

    /**
     * This method will set whether or not this NFL has something to do with displayability.
     */
    public void setAffectsDisplayable(boolean is) {
        affectsDisplayable = is;
    }

    /**
     * This method will return whether or not this NFL has something to do with displayability.
     */
    public boolean affectsDisplayable() {
        return affectsDisplayable;
    }

    /**
     * This method will set whether or not this NFL has something to do with changeability.
     */
    public void setAffectsChangeable(boolean is) {
        affectsChangeable = is;
    }

    /**
     * This method will return whether or not this NFL has something to do with changeability.
     */
    public boolean affectsChangeable() {
        return affectsChangeable;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem value) {
        filterItem = value;
    }

    public void setDisplayable() {
        displayable = true;
    }

    public void unSetDisplayable() {
        displayable = false;
    }

    public void setAffectsChangeable() {
        affectsChangeable = true;
    }

    public void setAffectsSelected() {
        affectsSelected = true;
    }

    public void setAffectsDisplayable() {
        affectsDisplayable = true;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("NFL: (");
        Filter filter = getFilter();
        if (filter != null) {
            buffer.append(getFilter().getName());
        } else {
            buffer.append("Filter is null!");
        }
        FilterItem filterItem = getFilterItem();
        if (filterItem != null) {
            buffer.append(":").append(getFilterItem().getName());
        }
        buffer.append(")");
        return buffer.toString();
    }
}
