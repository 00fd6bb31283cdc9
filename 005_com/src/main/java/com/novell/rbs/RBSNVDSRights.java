package com.novell.rbs;

import com.novell.admin.ns.nds.ObjectACLFacade;

/**
 * Rights entry that adds a filter DN, scope, class name and modifier to the trustee, attribute and
 * privilege bits held by RBSRights.
 */
public class RBSNVDSRights extends RBSRights {

    private String filterName;
    private String scopeName;
    private String className;
    private long modifier;

    /**
     * Constructor
     */
    public RBSNVDSRights() {
        super();
        this.filterName = null;
        this.scopeName = null;
        this.className = null;
        this.modifier = 0;
    }

    /**
     * Constructor
     *
     * @param facade Convert ObjectACLFacade to the NVDS specific conditioned RBSRights.
     */
    public RBSNVDSRights( ObjectACLFacade facade ) {
        super( facade.getNVDSTrustee(), facade.getNVDSAttributeName(), facade.getNVDSPrivileges() );
        this.filterName = facade.getNVDSFilter();
        this.scopeName = facade.getNVDSScope();
        this.className = facade.getNVDSClassName();
        this.modifier = facade.getNVDSModifier();
    }

    /**
     * Constructor
     *
     * @param trusteeDN      Trustee DN
     * @param filterDN       Filter DN
     * @param scope          Scope string
     * @param classNameFilter Class Name string
     * @param attr           Attribute Name
     * @param modifierType        Modifier type
     * @param privilegeStrings   Privileges
     */
    public RBSNVDSRights( String trusteeDN, String filterDN,
                          String scope, String classNameFilter,
                          String attr, long modifierType,
                          String[] privilegeStrings ) {
        // Privileges are passed as 0 here and filled in below, once modifier is set.
        super( trusteeDN, attr, 0 );
        // The modifier must be assigned before the conversion call, because it chooses which
        // privilege names are recognised.
        this.modifier = modifierType;
        this.priv = convertNVDSPrivilegeStringsToLong(privilegeStrings);
        this.filterName = filterDN;
        this.scopeName = scope;
        this.className = classNameFilter;
    }

    /**
     * Constructor
     *
     * @param trusteeDN      Trustee DN
     * @param filterDN       Filter DN
     * @param scope          Scope string
     * @param classNameFilter The class name string
     * @param attr           Attribute name
     * @param modifierType        Modifier type
     * @param privileges   Privileges
     */
    public RBSNVDSRights( String trusteeDN, String filterDN,
                          String scope, String classNameFilter,
                          String attr, long modifierType,
                          long privileges ) {
        super( trusteeDN, attr, privileges );
        this.filterName = filterDN;
        this.scopeName = scope;
        this.className = classNameFilter;
        this.modifier = modifierType;
    }

    /**
     * Get the modifier
     */
    public long getModifier() {
        return modifier;
    }

    /**
     * Set the modifier
     */
    public void setModifier( long modRights ) {
        this.modifier = modRights;
    }

    /**
     * Get the NVDS filter DN
     */
    public String getFilterName() {
        return filterName;
    }

    /**
     * Set the NVDS filter DN
     */
    public void setFilterName( String name ) {
        this.filterName = name;
    }

    /**
     * Get the NVDS filter scope value
     */
    public String getScopeName() {
        return scopeName;
    }

    /**
     * Set the NVDS filter scope value
     */
    public void setScopeName( String name ) {
        this.scopeName = name;
    }

    /**
     * Get the NVDS filter class Name
     */
    public String getClassName() {
        return className;
    }

    /**
     * Set the NVDS filter class name
     */
    public void setClassName( String name ) {
        this.className = name;
    }

    /**
     * Turns privilege names into a bit mask, matching names without regard to case and ignoring
     * unknown ones. With modifier 1 the entry names apply (Browse 1, Create 2, Delete 4, Rename 8,
     * Supervisor 0x10, AddForwardReference 0x20); otherwise the attribute names apply. For
     * example, {"Browse","Delete"} with modifier 1 gives 5. An empty array gives 0.
     */
    private long convertNVDSPrivilegeStringsToLong( String[] privilegeStrings ) {
        long prvlg = 0;

        // Modifier 1 uses the entry privileges, anything else the attribute privileges
        if(modifier==1L) {
        for ( int i = 0; i < privilegeStrings.length; i++ ) {
            String privilege = privilegeStrings[i];
            if ( privilege.equalsIgnoreCase( "Supervisor" ) )
                prvlg |= 0x10L;
            else if ( privilege.equalsIgnoreCase( "Browse" ) )
                prvlg |= 1L;
            else if ( privilege.equalsIgnoreCase( "Create" ) )
                prvlg |= 2L;
            else if ( privilege.equalsIgnoreCase( "Delete" ) )
                prvlg |= 4L;
            else if ( privilege.equalsIgnoreCase( "Rename" ) )
                prvlg |= 8L;
            else if ( privilege.equalsIgnoreCase( "AddForwardReference" ) )
                prvlg |= 0x20L;
            }
        }
        else {
		/*
		 * Analyse each privilege individually
		 */
		for (int i = 0; i < privilegeStrings.length; i++) {
		    String privilege = privilegeStrings[i];
		    // The same bit means different rights in the two branches; for example, Delete is 8
		    // here but 4 for entry privileges.
		    if (privilege.equalsIgnoreCase("Supervisor"))
			prvlg |= 0x10L;
		    else if (privilege.equalsIgnoreCase("Compare"))
			prvlg |= 1L;
		    else if (privilege.equalsIgnoreCase("Read"))
			prvlg |= 2L;
		    else if (privilege.equalsIgnoreCase("Modify"))
			prvlg |= 4L;
		    else if (privilege.equalsIgnoreCase("Delete"))
			prvlg |= 8L;
            else if ( privilege.equalsIgnoreCase( "Write" ) ) {
                // Write sets both Delete (8) and Modify (4), so {"Write"} gives 0xC.
                prvlg |= 8L;
                prvlg |= 4L;
            } else if ( privilege.equalsIgnoreCase( "Self" ) )
                prvlg |= 0x20L;
        }
		}
        return prvlg;
    }
}
