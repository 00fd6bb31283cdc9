package com.novell.emframe.dev;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A container that describes the types-related information given to the UI so it can properly render
 * the type-based input under Advanced mode.
 */
public class AdvSelTypeInfo {
    //~ Static Fields //////////////////////////////////
    private static final String    DEFAULT_OPS_NAME = "<default>";

    
    //~ Instance Fields //////////////////////////
    private String    m_resBundleName = "FwResources";

    private Attribute m_defaults      = null;

    /**
     * Holds the attributes in the order they were added; the index methods address this list.
     */
    private ArrayList m_attributes    = new ArrayList();
    
    /**
     * These sets collect operation names from the defaults and every attribute, dropping
     * duplicates; the "U::" prefix is already stripped.
     */
    private HashSet   m_allOps        = new HashSet(100);
    
    private HashSet   m_uniOps        = new HashSet(100);

    /**
     * Starts empty so that getAuxClasses never returns null.
     */
    private String[]  m_allAuxClasses = new String[0];

    
    //~ Constructors ////////////////////////////////
    /**
     * Creates a new <code>AdvSelTypeInfo</code> instance with specific default operations and
     * an operation resource bundle name.
     *
     * @param defaultOps is the operations to be used when no types are passed into
     *                   <code>AdvSelTypeInfoCallback.getInfo</code>
     * @param opResBundle is the resource bundle to use to resolve operations; if null or empty,
     *                    "FwResources" is used
     */
    public AdvSelTypeInfo(String[] defaultOps, String opResBundle) {
        // Only a non-empty name replaces the "FwResources" default.
        if ((opResBundle != null) && (opResBundle.length() > 0)) {
            m_resBundleName = opResBundle;
        }
        
        // Create the <default> attribute
        String[] theOps = updateOpSets(defaultOps);
        m_defaults = new Attribute(DEFAULT_OPS_NAME, theOps, null);
    }

    /**
     * Creates a new AdvSelTypeInfo instance with default operations and the default
     * operation resource bundle.
     *
     * @param defaultOps is the operations to be used when no types are passed into
     *                   <code>AdvSelTypeInfoCallback.getInfo</code>
     */
    public AdvSelTypeInfo(String[] defaultOps) {
        this(defaultOps, null);
    }

    /**
     * Creates a new AdvSelTypeInfo instance with no default operations and the default
     * operation resource bundle.
     */
    public AdvSelTypeInfo() {
        this(null, null);
    }

    
    //~ Methods /////////////////////////////////////////
    /**
     * Changes the field of auxiliary classes for which we are reporting information.
     *
     * @param auxClasses the auxiliary classes; ignored if null
     */
    public void addAuxClasses(String[] auxClasses) {
        if (auxClasses != null) {
            // Replaces the whole array; it is not merged with earlier calls.
            m_allAuxClasses = auxClasses;
        }
    }
    
    /**
     * Accessor to the set of supported aux classes.
     */
    public String[] getAuxClasses() {
        return m_allAuxClasses;
    }
    
    /**
     * Adds an attribute type, a set of operations, and a set of values to be associated with
     * the named type.  Any attribute-level stuff that gets added needs to be named explicitly,
     * even if it happens to be the same as something that is named in another attribute.
     *
     * @param name is the name that identifies this attribute or control
     * @param ops is an array of operation names to use
     * @param values is an array of known values/labels associated with the object
     */
    public void addAttribute(String name, String[] ops, String[] values) {
        // A null or empty name is ignored entirely, and its ops are not recorded in the shared
        // sets.
        if ((name != null) && (name.length() > 0)) {
            String[] theOps = updateOpSets(ops);
            
            // Add this attribute
            m_attributes.add(new Attribute(name, theOps, values));
        }
    }

    /**
     * Adds an attribute type, and a set of operations to be associated with
     * the named type.
     *
     * @param name is the name that identifies this attribute or control
     * @param ops is an array of operation names to use
     */
    public void addAttribute(String name, String[] ops) {
        addAttribute(name, ops, null);
    }

    /**
     * Returns the number of attributes and/or controls that are registered.
     */
    public int length() {
        if (m_attributes == null) {
            return 0;
        }

        return m_attributes.size();
    }

    /**
     * Returns the name of the attribute or control that is stored at the given index.
     * Note that the name for a control is a fully-qualified classname.
     *
     * @param index is between 0 and 1 minus the number of items contained in this container.
     */
    public String getAttributeName(int index) {
        // Out-of-range indexes return null instead of throwing.
        if ((m_attributes == null) || (index < 0) || (index >= m_attributes.size())) {
            return null;
        }

        Attribute attr = (Attribute) m_attributes.get(index);

        return attr.getName();
    }

    /**
     * Returns the operation set for the attribute or control that is stored
     * at the given index.
     *
     * @param index is between 0 and 1 minus the number of items contained in this container.
     */
    public String[] getAttributeOps(int index) {
        if ((m_attributes == null) || (index < 0) || (index >= m_attributes.size())) {
            return null;
        }

        Attribute attr = (Attribute) m_attributes.get(index);

        return attr.getOps();
    }

    /**
     * Returns the values set for the attribute or control that is stored
     * at the given index.
     *
     * @param index is between 0 and 1 minus the number of items contained in this container.
     */
    public String[] getAttributeValues(int index) {
        if ((m_attributes == null) || (index < 0) || (index >= m_attributes.size())) {
            return null;
        }

        Attribute attr = (Attribute) m_attributes.get(index);

        return attr.getValues();
    }

    /**
     * Returns the name used for the default attribute.
     */
    public String getDefaultName() {
        return DEFAULT_OPS_NAME;
    }

    /**
     * @return Returns the default operation names.
     */
    public String[] getDefaultOps() {
        if (m_defaults == null) {
            return null;
        }

        return m_defaults.getOps();
    }

    /**
     * Returns the length of the array returned by getDefaultOps.
     */
    public int getDefaultOpsLength() {
        if (m_defaults == null) {
            return 0;
        }

        return m_defaults.getOpsLength();
    }
    
    /**
     * Accessor to the set of all operations supported by this schema.
     */
    public String[] getAllOps() {
        // The set has no defined order, so the order of the array can differ between calls.
        String[] ops = (String[]) m_allOps.toArray(new String[0]);
        return ops;
    }

    /**
     * Returns the number of ops that can be associated with this schema.
     */
    public int getAllOpsLength() {
        return m_allOps.size();
    }

    /**
     * Accessor to the set of unique operations supported by this schema.  These
     * are the names without the "U::" prefix.
     */
    public String[] getUniOps() {
        String[] ops = (String[]) m_uniOps.toArray(new String[0]);
        return ops;
    }

    /**
     * Returns the number of user defined ops that can be associated with this schema.
     */
    public int getUniOpsLength() {
        return m_uniOps.size();
    }

    /**
     * Returns the name of the resource bundle to use when looking up operation names.
     *
     * @return the name of the resource bundle to use
     */
    public String getOpResourceBundle() {
        return m_resBundleName;
    }

    /**
     * Keeps track of the ops on the given array of operations.
     *
     * @param ops is an array of operation names; it is not modified
     *
     * @return a copy of ops with the "U::" prefix removed, or null if ops is null
     */
    private String[] updateOpSets(String[] ops) {
        String[] theOps = null;

        if (ops != null) {
            // Make a copy because we may change names
            theOps = new String[ops.length];
            // Only the copy is changed, so the caller's array keeps its "U::" prefixes.
            System.arraycopy(ops, 0, theOps, 0, ops.length);

            // Scan for unique ops and store the short names
            for (int i = 0; i < theOps.length; i++) {
                // Throws a NullPointerException if any element is null.
                if (theOps[i].startsWith("U::")) {
                    // Drop the prefix from the copy
                    theOps[i] = theOps[i].substring("U::".length());

                    // Add the info for later retrieval
                    m_uniOps.add(theOps[i]);
                }

                m_allOps.add(theOps[i]);
            }
        }

        return theOps;
    }
}
