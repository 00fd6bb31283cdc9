/*
 * Wraps a directory ACL value list and reads and writes it in one of two layouts. The classic
 * layout has three slots: protected attribute name, subject DN and privileges. The NVDS layout has
 * seven: privileges, modifier, trustee, filter, scope, class name and attribute name. The
 * three-slot accessors check the list's syntax id. For NVDS lists they flatten the components with
 * extractVector, run ConvertACL.toNDSACL and read or patch the result. The getNVDS and setNVDS
 * accessors always use the seven-slot positions directly, and trustee keywords are mapped to
 * system DNs on the way in and out.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ldap.ConvertACL;
import com.novell.admin.ns.ldap.LDAPSyntax;

public final class ObjectACLFacade extends com.novell.admin.ns.ValueListFacade
{
    /**
     * Error code given to AdminError when a syntax refuses to build a value list in either
     * createValueList.
     */
    private final static int COMP_CREATE = 1;
    // Defines for Entry Rights
    public final static int E_BROWSE_ENTRY = 0x00000001;
    public final static int E_CREATE_ENTRY = 0x00000002;
    public final static int E_DELETE_ENTRY = 0x00000004;
    public final static int E_RENAME_ENTRY = 0x00000008;
    public final static int E_SUPER_ENTRY = 0x00000010;

    // Defines for Attributes Rights 
    public final static int E_COMPARE_ATTR = 0x00000001;
    public final static int E_READ_ATTR = 0x00000002;
    public final static int E_WRITE_ATTR = 0x00000004;
    public final static int E_SELF_ATTR = 0x00000008;
    public final static int E_SUPER_ATTR = 0x00000020;
    /**
     * Same bit as ObjectACLStrategy's INHERIT_CTL_BIT. That strategy reads it as entry-only scope
     * for [Entry Rights] and [All Attributes Rights], and as subtree scope for any other attribute
     * name.
     */
    public final static int E_INHERIT_CTL_BIT = 0x00000040;

    // dynamic group flag
    public final static int E_DYNAMIC_GRP_BIT = 0x20000000;

    // attr names
    public final static String E_ENTRY_RIGHTS = "[Entry Rights]";
    public final static String E_ALL_ATTRIBUTES = "[All Attributes Rights]";
    public final static String E_PUBLIC = "[Public]";
    public final static String E_ROOT = "[Root]";
    public final static String E_CREATOR = "[Creator]"; 
    public final static String E_SELF = "[Self]"; 

    // Defines for Entry Rights
    public final static int V_BROWSE_ENTRY = 0x00000001;
    public final static int V_CREATE_ENTRY = 0x00000002;
    public final static int V_DELETE_ENTRY = 0x00000004;
    public final static int V_RENAME_ENTRY = 0x00000008;
    public final static int V_SUPER_ENTRY = 0x00000010;

    // Defines for Attributes Rights 
    public final static int V_COMPARE_ATTR = 0x00000001;
    public final static int V_READ_ATTR = 0x00000002;
    public final static int V_WRITE_ATTR = 0x00000004;
    public final static int V_DELETE_ATTR = 0x00000008;
    public final static int V_SUPER_ATTR = 0x00000010;
    public final static int V_SELF_ATTR = 0x00000020;


    // defines for the NVDS ACLS
    public final static int MODIFIER_ATTRIBUTE = 0;
    public final static int MODIFIER_ENTRY = 1;
    public final static int MODIFIER_DYNGRP = 2;
    /**
     * Keywords that encodeTrustee expands to system DNs and decodeTrustee restores. They are
     * matched ignoring case.
     */
    public final static String TRUSTEE_AUTHENTICATED = "authenticated";
    public final static String TRUSTEE_UNAUTHENTICATED = "unauthenticated";
    public final static String TRUSTEE_CREATOR = "creator";
    public final static String TRUSTEE_SELF = "self";
    /**
     * Values for the scope slot, index 4. setNVDSScope stores whatever it is given and does not
     * check against these.
     */
    public final static String SCOPE_BASE_OBJECT = "baseObject";
    public final static String SCOPE_SINGLE_LEVEL = "singleLevel";
    public final static String SCOPE_SUBORDINATES = "subordinates";
    public final static String SCOPE_WHOLE_SUBTREE = "wholeSubtree";
    public final static String SCOPE_DENY_INHERITANCE = "denyInheritance";
    public final static String SCOPE_DENY_INHERITANCE_SUPERIOR 
                              = "denyInheritanceSuperior";

    /**
     * Declares IncompatibleComponentException, which comes from the ValueListFacade constructor
     * when it rejects comp.
     */
    public ObjectACLFacade(com.novell.admin.ns.ValueList comp)
    throws com.novell.admin.ns.IncompatibleComponentException
    {
        super( comp );
    }

    /**
     * Uses the classic object-ACL syntax. The vector order is attribute name, subject, then a
     * Long, which is the three-element form that ObjectACLStrategy's Vector path accepts.
     */
    public static com.novell.admin.ns.ValueList createValueList(
                                                String protectedAttrName,
                                                String subjectName,
                                                long privileges)
    {
        return createValueList(protectedAttrName, subjectName, privileges, NDSSyntax.SYN_OBJECT_ACL);
    }
												
    public static com.novell.admin.ns.ValueList createValueList(
                                                String protectedAttrName,
                                                String subjectName,
                                                long privileges,
                                                com.novell.admin.ns.Syntax syntax)
    {
        com.novell.admin.ns.ValueComponent vc = null; 
        try
        {
            java.util.Vector vec = new java.util.Vector();
            vec.addElement(protectedAttrName);
            vec.addElement(subjectName);
            vec.addElement(new Long(privileges));
            // The syntax's strategy decides the shape of the result. The cast on return assumes
            // that strategy builds a ValueList.
            vc = syntax.createValueComponent(vec);
        }
        catch (com.novell.admin.ns.ComponentCreationException e)
        {
            // The method declares no checked exceptions, so the checked ComponentCreationException
            // is rethrown as AdminError tagged COMP_CREATE.
            throw new com.novell.admin.common.exceptions.AdminError(                                                           COMP_CREATE,                                                                   "com.novell.admin.ns.nds.ObjectACLFacade");
        }
        return (com.novell.admin.ns.ValueList) vc;
    }

    public String getProtectedAttrName()
    {
        try {
        // Syntax ids are compared rather than syntax objects. An NVDS list goes through
        // extractVector and the conversion, and any other list is read at its classic position.
        if (valueList.getSyntax().getId()
                                    == LDAPSyntax.SYN_NVDS_ACL.getId()) {
            java.util.Vector vec = extractVector();
            vec = ConvertACL.toNDSACL(vec);
            // The converted vector is read as attribute name at 0, subject at 1 and a Long
            // privilege value at 2, the same positions as the classic layout.
            return (String)vec.get(0);
        }
        else
        {
            StringValue v = (StringValue) valueList.getElementAt(0);
            return v.getValue();
        }
        }
        catch (com.novell.admin.ns.ComponentCreationException ex) {
            // A conversion failure surfaces as FacadeParameterException. The two getters below
            // handle it the same way.
            throw new com.novell.admin.common.exceptions.FacadeParameterException();
        }
    }

    public String getSubjectName()
    {
        try {
        if (valueList.getSyntax().getId()
                                    == LDAPSyntax.SYN_NVDS_ACL.getId()) {
            java.util.Vector vec = extractVector();
            vec = ConvertACL.toNDSACL(vec);
            return (String)vec.get(1);
        }
        else
        {
            StringValue v = (StringValue) valueList.getElementAt(1);
            return v.getValue();
        }
        }
        catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new com.novell.admin.common.exceptions.FacadeParameterException();
        }
    }

    public long getPrivileges()
    {
        try {
        if (valueList.getSyntax().getId()
                                    == LDAPSyntax.SYN_NVDS_ACL.getId()) {
            java.util.Vector vec = extractVector();
            vec = ConvertACL.toNDSACL(vec);
            // The converted privilege slot is unboxed from Long. For classic lists the LongValue
            // at index 2 is read instead.
            return ((Long)vec.get(2)).longValue();
        }
        else
        {
            LongValue v = (LongValue) valueList.getElementAt(2);
            return v.getValue();
        }
        }
        
        catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new com.novell.admin.common.exceptions.FacadeParameterException();
        }

    }

    public void setProtectedAttrName(String name)
    {
        try {
        com.novell.admin.ns.Syntax syn = valueList.getSyntax();
        if (syn.getId()
                                   == LDAPSyntax.SYN_NVDS_ACL.getId()) {

            // Patch-and-rebuild: flatten, convert, overwrite one slot, and let the list's own
            // syntax build a fresh list from the changed vector. Its components are then copied
            // over the current list position by position, so the facade keeps wrapping the same
            // ValueList object. Only the first tmpVL.getComponentCount() positions are replaced.
            java.util.Vector vec = extractVector();
            vec = ConvertACL.toNDSACL(vec);
            vec.setElementAt(name, 0);
            com.novell.admin.ns.ValueList tmpVL =
                       (com.novell.admin.ns.ValueList)syn.createValueComponent(vec);
            for (int i=0; i<tmpVL.getComponentCount();i++)
                 valueList.replaceComponentAt(tmpVL.getElementAt(i), i);
        }
        else
        {
            replaceStringValue(name, 0);
        }
        }
        
        catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new com.novell.admin.common.exceptions.FacadeParameterException();
        }

    }

    public void setSubjectName(String name)
    {
        try {
        com.novell.admin.ns.Syntax syn = valueList.getSyntax();
        if (syn.getId()
                                    == LDAPSyntax.SYN_NVDS_ACL.getId()) {
            java.util.Vector vec = extractVector();
            vec = ConvertACL.toNDSACL(vec);
            vec.setElementAt(name, 1);
            com.novell.admin.ns.ValueList tmpVL =
               (com.novell.admin.ns.ValueList)syn.createValueComponent(vec);
            for (int i=0; i<tmpVL.getComponentCount();i++)
                 valueList.replaceComponentAt(tmpVL.getElementAt(i), i);
        }
        else {
            com.novell.admin.ns.ValueStrategy svs =
            (com.novell.admin.ns.ValueStrategy)valueList.getElementAt( 1) 
            .getSyntax().getStrategy();
            // Unlike the other setters, the classic branch asks the strategy of the subject slot's
            // syntax whether name is acceptable. It throws FacadeParameterException before
            // anything is replaced.
            if( !svs.canCreateValue( name))
            {
                throw new com.novell.admin.common.exceptions.FacadeParameterException();
            }
            replaceStringValue(name, 1);
        }
        }
        
        catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new com.novell.admin.common.exceptions.FacadeParameterException();
        }

    }

    public void setPrivileges(long privileges)
    {
        try {
        com.novell.admin.ns.Syntax syn = valueList.getSyntax();
        if (syn.getId()
                                   == LDAPSyntax.SYN_NVDS_ACL.getId()) {
            java.util.Vector vec = extractVector();
            vec = ConvertACL.toNDSACL(vec);
            // The privileges are boxed because the converted vector holds a Long at index 2.
            vec.setElementAt(new Long(privileges), 2);
            com.novell.admin.ns.ValueList tmpVL =
                       (com.novell.admin.ns.ValueList)syn.createValueComponent(vec);
            for (int i=0; i<tmpVL.getComponentCount();i++)
                 valueList.replaceComponentAt(tmpVL.getElementAt(i), i);
        }
        else
        replaceLongValue(privileges, 2);
        }
        
        catch (com.novell.admin.ns.ComponentCreationException ex) {
            throw new com.novell.admin.common.exceptions.FacadeParameterException();
        }

    }

    /**
     * Used to extract values from ValueList based on its component count
     *
     * @return the component values in order
     */
    private java.util.Vector extractVector()
    {
        // The component count picks the layout. Three gives String, String, Long, in the classic
        // order. Seven gives Long, Long, then five Strings, in the NVDS order that the
        // eight-argument createValueList builds. Any other count throws FacadeParameterException,
        // which the public accessors let escape as it is.
        if (valueList.getComponentCount() == 3) {
            java.util.Vector vec = new java.util.Vector(3);
            vec.add(((StringValue)valueList.getElementAt(0)).getValue());
            vec.add(((StringValue)valueList.getElementAt(1)).getValue());
            vec.add(((LongValue)valueList.getElementAt(2)).getLongValue());
            return vec;
        }
        else if (valueList.getComponentCount() == 7) {
            java.util.Vector vec = new java.util.Vector(7);
            vec.add(((LongValue)valueList.getElementAt(0)).getLongValue());
            vec.add(((LongValue)valueList.getElementAt(1)).getLongValue());
            vec.add(((StringValue)valueList.getElementAt(2)).getValue());
            vec.add(((StringValue)valueList.getElementAt(3)).getValue());
            vec.add(((StringValue)valueList.getElementAt(4)).getValue());
            vec.add(((StringValue)valueList.getElementAt(5)).getValue());
            vec.add(((StringValue)valueList.getElementAt(6)).getValue());
            return vec;
        }

        throw new com.novell.admin.common.exceptions.FacadeParameterException();
    }


    /**
     * Builds a seven-slot NVDS list. The trustee is passed through encodeTrustee, so "Self" is
     * stored as "si=self,sc=system,sc=local", while the other strings go in as given. The
     * AdminError label below differs from this class's name.
     */
    public static com.novell.admin.ns.ValueList createValueList(long privileges, long modifier,
                                                        String trusteeDN, String filterDN, 
														String scope, String className, 
														String attrName,
														com.novell.admin.ns.Syntax syntax)

    {
        com.novell.admin.ns.ValueComponent vc = null; 
        try
        {
            java.util.Vector vec = new java.util.Vector();
            vec.addElement(new Long(privileges));
            vec.addElement(new Long(modifier));
            vec.addElement(encodeTrustee(trusteeDN));
            vec.addElement(filterDN);
            vec.addElement(scope);
            vec.addElement(className);
            vec.addElement(attrName);
            vc = syntax.createValueComponent(vec);
        }
        catch (com.novell.admin.ns.ComponentCreationException e)
        {
            throw new com.novell.admin.common.exceptions.AdminError(
                                                           COMP_CREATE,
                                                                   "com.novell.admin.ns.nds.NVDSACLFacade");
        }
        return (com.novell.admin.ns.ValueList) vc;

    }

    /**
     * The getNVDS and setNVDS accessors use fixed positions and never check the syntax or the
     * component count. The list must already have the seven-slot layout.
     */
    public long getNVDSPrivileges()
    {
        LongValue v = (LongValue) valueList.getElementAt(0);
        return v.getValue();
    }

    public void setNVDSPrivileges(long privileges)
    {
        replaceLongValue(privileges, 0);
    }

    public long getNVDSModifier()
    {
        LongValue v = (LongValue) valueList.getElementAt(1);
        return v.getValue();
    }

    public void setNVDSModifier(long modifier)
    {
        replaceLongValue(modifier, 1);
    }

    public String getNVDSTrustee()
    {
        StringValue v = (StringValue) valueList.getElementAt(2);
        String fullDN = v.getValue();
        // For example, a stored "si=creator,sc=system,sc=local" comes back as "creator", and an
        // ordinary DN is returned unchanged.
        return decodeTrustee(fullDN);
    }

    public void setNVDSTrustee(String trusteeDN)
    {
        replaceStringValue( encodeTrustee(trusteeDN), 2);
    }

    public String getNVDSFilter()
    {
        StringValue v = (StringValue) valueList.getElementAt(3);
        return v.getValue();
    }

    public void setNVDSFilter(String filterDN)
    {
        // A null filter is stored as an empty string. The class-name and attribute-name setters do
        // the same, but setNVDSScope does not.
        if (filterDN == null) filterDN = "";
        replaceStringValue(filterDN, 3);
    }

    public String getNVDSScope()
    {
        StringValue v = (StringValue) valueList.getElementAt(4);
        return v.getValue();
    }

    public void setNVDSScope(String scope)
    {
        replaceStringValue(scope, 4);
    }

    public String getNVDSClassName()
    {
        StringValue v = (StringValue) valueList.getElementAt(5);
        return v.getValue();
    }

    public void setNVDSClassName(String className)
    {
        if (className == null) className = "";
        replaceStringValue(className, 5);
    }

    public String getNVDSAttributeName()
    {
        StringValue v = (StringValue) valueList.getElementAt(6);
        return v.getValue();
    }

    public void setNVDSAttributeName(String attrName)
    {
        if (attrName == null) attrName = "";
        replaceStringValue(attrName, 6);
    }

    /**
     * Calls equalsIgnoreCase on keyword, so a null trustee throws NullPointerException. For
     * example, "Authenticated" becomes "si=authenticated,sc=system,sc=local", and anything that is
     * not a keyword passes through unchanged.
     */
    private static String encodeTrustee(String keyword)
    {
        if (keyword.equalsIgnoreCase(TRUSTEE_AUTHENTICATED))
            return "si=authenticated,sc=system,sc=local";
        else 
        if (keyword.equalsIgnoreCase(TRUSTEE_UNAUTHENTICATED))
            return "si=unauthenticated,sc=system,sc=local";
        else
         if (keyword.equalsIgnoreCase(TRUSTEE_CREATOR))
            return "si=creator,sc=system,sc=local";
        else
        if (keyword.equalsIgnoreCase(TRUSTEE_SELF))
            return "si=self,sc=system,sc=local";
        else
            return keyword;
    }

    /**
     * Matches on a lowercased prefix, so "SI=Self,..." also decodes to "self". Testing
     * "si=authenticated" first does not hide "si=unauthenticated", because the latter does not
     * start with it. A null fullDN throws NullPointerException.
     */
    private static String decodeTrustee(String fullDN)
    {
        if (fullDN.toLowerCase().startsWith("si=authenticated"))
           return TRUSTEE_AUTHENTICATED;
        else
        if (fullDN.toLowerCase().startsWith("si=unauthenticated"))
           return TRUSTEE_UNAUTHENTICATED;
        else
        if (fullDN.toLowerCase().startsWith("si=creator"))
           return TRUSTEE_CREATOR;
        else
        if (fullDN.toLowerCase().startsWith("si=self"))
           return TRUSTEE_SELF;
        else
        return fullDN;
    }
}
