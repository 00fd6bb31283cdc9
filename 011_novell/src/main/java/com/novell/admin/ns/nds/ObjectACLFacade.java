/*
 * Wraps a ValueList that holds an object ACL in one of two layouts. The first is a three-part
 * layout of protected attribute name, subject name and privileges. The second is a seven-part
 * layout of privileges, modifier, trustee, filter, scope, class name and attribute name. When the
 * list's syntax id equals LDAPSyntax.SYN_NVDS_ACL, the three-part getters and setters flatten the
 * list with extractVector, convert it to three-part order with ConvertACL.toNDSACL, and then read
 * the slot or overwrite it and rebuild the list. The NVDS accessors index the seven-part layout
 * directly and translate trustee keywords through encodeTrustee and decodeTrustee.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.ValueStrategy;
import com.novell.admin.ns.ldap.ConvertACL;
import com.novell.admin.ns.ldap.LDAPSyntax;

import java.util.Vector;

public final class ObjectACLFacade extends ValueListFacade {

    /**
     * Error code passed to AdminError when a syntax cannot build the requested list.
     */
    private static final int COMP_CREATE = 1;

    /**
     * Construct a new ObjectACLFacade object.
     * @param comp a ValueList that represents a <code>objACL</code> security object.
     *
     */
    public ObjectACLFacade(ValueList comp) throws IncompatibleComponentException {
        super(comp);
    }

    /**
     * create a ValueList from the input parameters
     * @return ValueList
     */

    public static ValueList createValueList(String protectedAttrName, String subjectName,
                                            long privileges) {
        // Uses NDSSyntax.SYN_OBJECT_ACL, so callers get the three-part layout without naming a
        // syntax.
        return createValueList(protectedAttrName, subjectName, privileges, NDSSyntax.SYN_OBJECT_ACL);
    }

    /**
     * create a ValueList from the input parameters of specified syntax
     * @return ValueList
     */

    public static ValueList createValueList(String protectedAttrName, String subjectName,
                                            long privileges,Syntax syntax) {
        try {
            // The vector's order is the contract with the syntax: name at 0, subject at 1 and a
            // boxed Long privilege at 2, the same indices the getters read back.
            Vector vec = new Vector();
            vec.addElement(protectedAttrName);
            vec.addElement(subjectName);
            vec.addElement(new Long(privileges));
            // The result is cast to ValueList, so the syntax must build a list. A
            // ComponentCreationException is turned into the unchecked AdminError, so callers need
            // no checked handling.
            ValueComponent vc = syntax.createValueComponent(vec);
            return (ValueList)vc;
        } catch (com.novell.admin.ns.ComponentCreationException e) {
            throw new AdminError(COMP_CREATE,
                             "com.novell.admin.ns.nds.ObjectACLFacade");
        }
    }

    /**
     * get the protectedAttrName of Value List
     * @return protectedAttrName  (String)
     */

    public String getProtectedAttrName() {
        try {
            // Syntaxes are compared by id. An LDAP-style ACL keeps its name elsewhere than index
            // 0, so it is first converted to three-part order.
            if (valueList.getSyntax().getId()==
                LDAPSyntax.SYN_NVDS_ACL.getId()) {
             Vector vec =  extractVector();
             vec = ConvertACL.toNDSACL(vec);
             // After toNDSACL, element 0 is the protected attribute name as a String.
             return (String) vec.get(0);
            }else {
                StringValue v = (StringValue) valueList.getElementAt(0);
                return v.getValue();
            }
        } catch (com.novell.admin.ns.ComponentCreationException ex) {
            // A conversion that cannot build components is reported as a FacadeParameterException,
            // as in every accessor here.
            throw new FacadeParameterException();
        }
    }

    /**
     * get the subject name of the ValueList
     * @return subjectName  (String)
     */

    public String getSubjectName() {
        try {
            if (valueList.getSyntax().getId()==
                LDAPSyntax.SYN_NVDS_ACL.getId()) {
             Vector vec =  extractVector();
             vec = ConvertACL.toNDSACL(vec);
             // After conversion, element 1 is the subject name.
             return (String) vec.get(1);
            }else {
                StringValue v = (StringValue) valueList.getElementAt(1);
                return v.getValue();
            }
        } catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new FacadeParameterException();
        }
    }

    /**
     * get privileges
     * @return long
     */

    public long getPrivileges() {
        try {
            if (valueList.getSyntax().getId()==
                LDAPSyntax.SYN_NVDS_ACL.getId()) {
             Vector vec =  extractVector();
             vec = ConvertACL.toNDSACL(vec);
             // After conversion, element 2 is a Long, so it is unboxed to a long here.
             return ((Long) vec.get(2)).longValue();
            }else {
                LongValue v = (LongValue) valueList.getElementAt(2);
                return v.getValue();
            }
        } catch (ComponentCreationException ex) {
            throw new FacadeParameterException();
        }
    }
    /**
     * sets the protectedAttrName of the ValueList
     * @param name String
     */

    public void setProtectedAttrName(String name) {
        try {
            Syntax syn = valueList.getSyntax();
            if (syn.getId()==
                LDAPSyntax.SYN_NVDS_ACL.getId()) {
                // The LDAP setter path overwrites one slot of the converted three-part vector and
                // rebuilds a list through the same syntax. That syntax re-encodes the value into
                // its own layout.
                Vector vec = extractVector();
                vec = ConvertACL.toNDSACL(vec);
                vec.setElementAt(name, 0);
                ValueList tmpVL =
                        (ValueList) syn.createValueComponent(vec);
            // The rebuilt components are copied index by index into the existing list rather than
            // replacing it, so the ValueList held by this facade keeps its identity.
            for (int i = 0; i < tmpVL.getComponentCount();i++)
                valueList.replaceComponentAt(tmpVL.getElementAt(i),i);

            }else
                replaceStringValue(name, 0);
        } catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new FacadeParameterException();
        }
    }



    public void setSubjectName(String name) {
        try {
            Syntax syn = valueList.getSyntax();
            if (syn.getId()==
                LDAPSyntax.SYN_NVDS_ACL.getId()) {
                Vector vec = extractVector();
                vec = ConvertACL.toNDSACL(vec);
                vec.setElementAt(name, 1);
                ValueList tmpVL =
                        (ValueList) syn.createValueComponent(vec);
            for (int i = 0; i < tmpVL.getComponentCount();i++)
                valueList.replaceComponentAt(tmpVL.getElementAt(i),i);
            }else {
                // Only the subject setter validates its input. The strategy of the existing
                // component's syntax at index 1 decides whether the name is acceptable, and a
                // rejected name raises FacadeParameterException before anything changes.
                ValueStrategy svs = (ValueStrategy)
                                valueList.getElementAt(1).getSyntax().getStrategy();
                if(svs.canCreateValue(name))
                    replaceStringValue(name, 1);
                else
                    throw new FacadeParameterException();
            }
        } catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new FacadeParameterException();
        }
    }

    public void setPrivileges(long privileges) {
        try {
            Syntax syn = valueList.getSyntax();
            if (syn.getId()==
                LDAPSyntax.SYN_NVDS_ACL.getId()) {
                Vector vec = extractVector();
                vec = ConvertACL.toNDSACL(vec);
                // The value is boxed as a Long because extractVector and the three-part builder
                // both carry privileges as Long objects.
                vec.setElementAt(new Long(privileges), 2);
                ValueList tmpVL =
                        (ValueList) syn.createValueComponent(vec);
            for (int i = 0; i < tmpVL.getComponentCount();i++)
                valueList.replaceComponentAt(tmpVL.getElementAt(i),i);

            }else
                replaceLongValue(privileges, 2);
        } catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new FacadeParameterException();
        }
    }

    private Vector extractVector() {
        // The component count picks the layout. Three components are read as String, String, Long.
        // Seven are read as Long, Long and five Strings, in the order the seven-argument
        // createValueList uses. Any other count throws FacadeParameterException.
        if (valueList.getComponentCount()==3)
        {
           Vector vec = new Vector(3);
           vec.add(((StringValue) valueList.getElementAt(0)).getValue());
           vec.add(((StringValue) valueList.getElementAt(1)).getValue());
           vec.add(((LongValue) valueList.getElementAt(2)).getLongValue());
           return vec;
        }else
        if (valueList.getComponentCount()==7){
            Vector vec = new Vector(7);
            vec.add(((LongValue) valueList.getElementAt(0)).getLongValue());
            vec.add(((LongValue) valueList.getElementAt(1)).getLongValue());
            vec.add(((StringValue) valueList.getElementAt(2)).getValue());
            vec.add(((StringValue) valueList.getElementAt(3)).getValue());
            vec.add(((StringValue) valueList.getElementAt(4)).getValue());
            vec.add(((StringValue) valueList.getElementAt(5)).getValue());
            vec.add(((StringValue) valueList.getElementAt(6)).getValue());
            return vec;
        }else throw new FacadeParameterException();
    }

    //
    // ObjectACLFacade privileges.
    //

    // Object Control
    public static final int E_BROWSE_ENTRY
        = 0x00000001; // (1)
    /**
     * Entry-right bits are single powers of two, so several rights combine with bitwise OR. For
     * example, browse plus rename is 1 | 8 = 9.
     */
    public static final int E_CREATE_ENTRY
        = 0x00000002; // (2)
    public static final int E_DELETE_ENTRY
        = 0x00000004; // (4)
    public static final int E_RENAME_ENTRY
        = 0x00000008; // (8)
    public static final int E_SUPER_ENTRY
        = 0x00000010; // (16)

    // Attribute Control
    public static final int E_COMPARE_ATTR
        = 0x00000001; // (1)
    /**
     * Attribute-right bits share numeric values with the entry-right bits. A value therefore means
     * something different depending on whether it applies to the entry or to an attribute.
     */
    public static final int E_READ_ATTR
        = 0x00000002; // (2)
    public static final int E_WRITE_ATTR
        = 0x00000004; // (4)
    public static final int E_SELF_ATTR
        = 0x00000008; // (8)
    public static final int E_SUPER_ATTR
        = 0x00000020; // (32)

    // Other constants
    public static final int E_INHERIT_CTL_BIT
        = 0x00000040; // (64)
    public static final int E_DYNAMIC_GRP_BIT
        = 0x20000000; // (536870912)
    /**
     * As an int, 0x80000000 is negative because it sets the sign bit. Widening it to long
     * sign-extends it to 0xFFFFFFFF80000000L, which also sets the upper 32 bits of a long
     * privilege value.
     */
    public static final int E_NESTED_GRP_BIT
        = 0x80000000; // (-2147483648)

    // Property objects
    public static final String E_ENTRY_RIGHTS         = "[Entry Rights]";
    public static final String E_ALL_ATTRIBUTES       = "[All Attributes Rights]";
    public static final String E_PUBLIC               = "[Public]";
    public static final String E_ROOT                 = "[Root]";
    public static final String E_CREATOR              = "[Creator]";
    public static final String E_SELF                 = "[Self]";

    // Object control bit masks
    public static final int V_BROWSE_ENTRY       = 0x0001; // (1)
    public static final int V_CREATE_ENTRY       = 0x0002; // (2)
    public static final int V_DELETE_ENTRY       = 0x0004; // (4)
    public static final int V_RENAME_ENTRY       = 0x0008; // (8)
    public static final int V_SUPER_ENTRY        = 0x0010; // (16)

    // Attribute control bit masks
    public static final int V_COMPARE_ATTR       = 0x0001; // (1)
    public static final int V_READ_ATTR          = 0x0002; // (2)
    public static final int V_WRITE_ATTR         = 0x0004; // (4)
    public static final int V_DELETE_ATTR        = 0x0008; // (8)
    public static final int V_SUPER_ATTR         = 0x0010; // (16)
    public static final int V_SELF_ATTR          = 0x0020; // (32)

    // Modifier element values
    public static final int MODIFIER_ATTRIBUTE   = 0x0000; // (0)
    public static final int MODIFIER_ENTRY       = 0x0001; // (1)
    public static final int MODIFIER_DYNGRP      = 0x0002; // (2)

    // Trustee element special values
    // (Note:  terminate each value with ',sc=system,sc=local')
    public static final String TRUSTEE_AUTHENTICATED   = "authenticated";
    public static final String TRUSTEE_UNAUTHENTICATED = "unauthenticated";
    public static final String TRUSTEE_CREATOR         = "creator";
    public static final String TRUSTEE_SELF            = "self";

    // Scope
    public static final String SCOPE_BASE_OBJECT       = "baseObject";
    public static final String SCOPE_SINGLE_LEVEL      = "singleLevel";
    public static final String SCOPE_SUBORDINATES      = "subordinates";
    public static final String SCOPE_WHOLE_SUBTREE     = "wholeSubtree";
    public static final String SCOPE_DENY_INHERITANCE  = "inheritedRightsFilterWholeSubtree";
    public static final String SCOPE_DENY_INHERITANCE_SUPERIOR  = "inheritedRightsFilterSubordinateSubtree";

        /**
         * Builds the seven-part layout. The trustee is encoded before it is stored, so "Creator"
         * becomes "si=creator,sc=system,sc=local". The filter, class name and attribute name are
         * stored as given, whereas their setters turn null into an empty string.
         */
        public static ValueList createValueList(long privileges,
                                            long modifier,
                                            String trusteeDN,
                                            String filterDN,
                                            String scope,
                                            String className,
                                            String attrName,
                                            Syntax syntax) {
        try {
            Vector vec = new Vector();
            vec.addElement(new Long(privileges));
            vec.addElement(new Long(modifier));
            vec.addElement(encodeTrustee(trusteeDN));
            vec.addElement(filterDN);
            vec.addElement(scope);
            vec.addElement(className);
            vec.addElement(attrName);
            // As in the three-part builder, a creation failure becomes an AdminError carrying
            // COMP_CREATE.
            ValueComponent vc = syntax.createValueComponent(vec);
            return (ValueList)vc;
        } catch (com.novell.admin.ns.ComponentCreationException e) {
            throw new AdminError(COMP_CREATE,
                             "com.novell.admin.ns.nds.NVDSACLFacade");
        }
    }

    public long getNVDSPrivileges() {
        // The NVDS accessors cast by fixed index, so they expect the seven-part layout. Index 0
        // holds the privileges as a LongValue.
        LongValue v = (LongValue) valueList.getElementAt(0);
        return v.getValue();
    }

    public void setNVDSPrivileges(long privileges) {
        replaceLongValue(privileges, 0);
    }

    public long getNVDSModifier() {
        LongValue v = (LongValue) valueList.getElementAt(1);
        return v.getValue();
    }

    public void setNVDSModifier(long modifier) {
        replaceLongValue(modifier, 1);
    }

    public String getNVDSTrustee() {
        StringValue v = (StringValue) valueList.getElementAt(2);
        String fullDN = v.getValue();
        // The stored value is a full DN. Keyword DNs are shortened back to their keyword, and any
        // other DN is returned unchanged.
        return decodeTrustee(fullDN);
    }

    public void setNVDSTrustee(String trusteeDN) {
        // Encoding happens on write, so a caller passing "self" stores
        // "si=self,sc=system,sc=local", and getNVDSTrustee returns "self" again.
        replaceStringValue(encodeTrustee(trusteeDN), 2);
    }

    public String getNVDSFilter() {
        StringValue v = (StringValue) valueList.getElementAt(3);
        return v.getValue();
    }

    public void setNVDSFilter(String filterDN) {
        // A null filter is stored as an empty string rather than passed to replaceStringValue.
        if (filterDN==null)
            filterDN="";
        replaceStringValue(filterDN, 3);
    }

    public String getNVDSScope() {
        StringValue v = (StringValue) valueList.getElementAt(4);
        return v.getValue();
    }

    public void setNVDSScope(String scope) {
        replaceStringValue(scope, 4);
    }

    public String getNVDSClassName() {
        StringValue v = (StringValue) valueList.getElementAt(5);
        return v.getValue();
    }

    public void setNVDSClassName(String className) {
        // A null class name is stored as an empty string, the same rule the filter and attribute
        // setters follow.
        if (className==null)
            className="";
        replaceStringValue(className, 5);
    }

    public String getNVDSAttributeName() {
        StringValue v = (StringValue) valueList.getElementAt(6);
        return v.getValue();
    }

    public void setNVDSAttributeName(String attrName) {
        // A null attribute name becomes an empty string before it is stored at index 6.
        if (attrName==null)
            attrName="";
        replaceStringValue(attrName, 6);
    }


    /*
     * Handle some special cases for trusteeDN, so that the client doesn't
     * have to understand how NDS handles them.
     *
     * (Note:  Search for these values and replace with this values + ',sc=system,sc=local')
     */

     private static String encodeTrustee(String keyword) {
        // Each keyword comparison ignores case, so "AUTHENTICATED" yields
        // "si=authenticated,sc=system,sc=local". An unmatched value, such as an ordinary DN, is
        // returned as is.
        if (keyword.equalsIgnoreCase(TRUSTEE_AUTHENTICATED)) {
            return "si=authenticated,sc=system,sc=local";
        }
        if (keyword.equalsIgnoreCase(TRUSTEE_UNAUTHENTICATED)) {
            return "si=unauthenticated,sc=system,sc=local";
        }
        if (keyword.equalsIgnoreCase(TRUSTEE_CREATOR)) {
            return "si=creator,sc=system,sc=local";
        }
        else if (keyword.equalsIgnoreCase(TRUSTEE_SELF)) {
                return "si=self,sc=system,sc=local";
        }
        else
            return keyword;
    }

    /*
     * Handle some special cases for trusteeDN, so that the client doesn't
     * have to understand how NDS handles them.
     */

    private static String decodeTrustee(String fullDN) {
        // The DN is lower-cased before each prefix test, so "SI=Creator,SC=System,SC=Local"
        // returns "creator". "si=authenticated" cannot match an unauthenticated DN because the two
        // differ right after "si=".
        if( fullDN.toLowerCase().startsWith("si=authenticated") )
            return TRUSTEE_AUTHENTICATED;
        else if( fullDN.toLowerCase().startsWith("si=unauthenticated") )
            return TRUSTEE_UNAUTHENTICATED;
        else if( fullDN.toLowerCase().startsWith("si=creator") )
            return TRUSTEE_CREATOR;
        else if( fullDN.toLowerCase().startsWith("si=self") )
            return TRUSTEE_SELF;
        else
            return fullDN;
    }
}
