/*
 * Holds the sort key, sort order, block mode, browse flags and an ordered list of name/type filter
 * entries for a result listing, and turns those entries into an LDAP-style filter string.
 * getFilterString joins the results of getSimpleFilterString and getComplexFilterString. The
 * simple part builds one clause per entry from getNameFilterString and getTypeFilterString, then
 * ORs the clauses together. Attribute names depend on whether the namespace reports "NVDS"
 * support. The include-subclass, aux-class and AND-operator flags are read while the string is
 * built, so set them before calling getFilterString.
 */
package com.novell.application.console.snapin;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

/**
 * The ResultModifier is used to define sort and filter criteria.
 */
public class ResultModifier implements Serializable
{  

    /**
     * Values for allowFileSystemBrowse; setAllowFileSystemBrowse stores any int as given, with no
     * range check.
     */
    public static final int ALLOWFILESYSTEMBROWSE_NONE         = 0;
    public static final int ALLOWFILESYSTEMBROWSE_VOLUME       = 1;
    public static final int ALLOWFILESYSTEMBROWSE_NCPSERVER    = 2;
	/**
	 * Sort-by keys; a new instance defaults to SORTBY_KEY_TYPE_NAME (3) with ascending order, and
	 * equals compares both keys.
	 */
	public static final int SORTBY_KEY_UNSORTED     = 0;
    public static final int SORTBY_KEY_TYPE         = 1;
    public static final int SORTBY_KEY_NAME         = 2;
    public static final int SORTBY_KEY_TYPE_NAME    = 3;
    public static final int SORTORDER_KEY_ASCENDING = 0;
    public static final int SORTORDER_KEY_DECENDING = 1;
    public static final int BLOCK_KEY_NORMAL        = 0;
    public static final int BLOCK_KEY_SHOW_BLOCKED_OBJECTS = 1;
	
    /**
     * Returned by getDescriptiveName but ignored by equals.
     */
    private String m_descriptiveName = null;
	
    private int m_sortByKey = SORTBY_KEY_TYPE_NAME;
	
    private int m_sortOrderKey = SORTORDER_KEY_ASCENDING;
	
	/**
	 * Not part of equals, so two modifiers that differ only here compare equal.
	 */
	private boolean m_subContainerSearch = false;

    private int m_blockKey  = BLOCK_KEY_NORMAL;

	/**
	 * Holds ResultModifierFilterEntry objects in insertion order; addFilter keeps nulls out, and
	 * the order decides both equals and the order of clauses in the filter string.
	 */
	private Vector RMFEfilters = new Vector();

	private boolean showInheritedSubClasses = false;

	private boolean showAuxAndSubClasses = false;

	private boolean useSimpleAndOpAdvanced = false;

	private boolean showGlue = false;

	private int allowFileSystemBrowse = ALLOWFILESYSTEMBROWSE_NONE;

	/**
	 * Leaves every other field at its default: type-then-name ascending, no filters, normal block
	 * key.
	 */
	public ResultModifier(String descriptiveName)
	{
		m_descriptiveName    = descriptiveName;
	}

	/**
	 * A null filterEntry is dropped by addFilter, leaving the list empty.
	 */
	public ResultModifier( String                     descriptiveName,
				  				  int                        sortByKey,
				  				  int                        sortOrderKey,
					              ResultModifierFilterEntry  filterEntry)
	{
		m_descriptiveName    = descriptiveName;
		m_sortByKey          = sortByKey;
		m_sortOrderKey       = sortOrderKey;
		m_subContainerSearch = false;
		addFilter(filterEntry);
	}

	public ResultModifier( String                     descriptiveName,
				  				  int                        sortByKey,
				  				  int                        sortOrderKey,
					              ResultModifierFilterEntry  filterEntry,
								  boolean                    subContainerSearch)
	{
		m_descriptiveName    = descriptiveName;
		m_sortByKey          = sortByKey;
		m_sortOrderKey       = sortOrderKey;
		m_subContainerSearch = subContainerSearch;
		addFilter(filterEntry);
	}

	public ResultModifier( String                     descriptiveName,
				  				  int                        sortByKey,
				  				  int                        sortOrderKey,
					              ResultModifierFilterEntry  filterEntry,
								  boolean                    subContainerSearch,
						  		  boolean                    subClasses)
	{
		m_descriptiveName    = descriptiveName;
		m_sortByKey          = sortByKey;
		m_sortOrderKey       = sortOrderKey;
		m_subContainerSearch = subContainerSearch;
		showInheritedSubClasses = subClasses;
		addFilter(filterEntry);
	}

	/**
	 * Only the block key is set; the descriptive name stays null and the sorting defaults apply.
	 */
	public ResultModifier(int blockKey)
	{
		m_blockKey  = blockKey;
	}
	
	/**
	 * Equality rests only on the two sort keys and the filter list compared element by element in
	 * order; the name, sub-container flag, block key and the boolean and browse options are
	 * ignored.
	 */
	public boolean equals(Object obj)
	{
		if ( !(obj instanceof ResultModifier) )
		    return false;

		ResultModifier rm = (ResultModifier)obj;
		
		if ( this == rm )
		    return true;
		    
		if ( (m_sortByKey != rm.getSortByKey()) ||
		     (m_sortOrderKey != rm.getSortOrderKey()) )
		    return false;
		
		// Same filters in a different order give unequal modifiers, because the loop compares
		// position k with position k.
		int thisLength = RMFEfilters.size();
		ResultModifierFilterEntry[] candidateFilters = rm.getFilters();
		
		if ( thisLength != candidateFilters.length )
		    return false;
		
		for ( int k=0; k<thisLength; k++ )
		{
		    // Uses the candidate entry's equals, with this modifier's entry as the argument.
		    if ( !candidateFilters[k].equals( RMFEfilters.elementAt(k) ) )
		        return false;
		}
		
		return true;
	}
	
	public String getDescriptiveName()
	{
	    return m_descriptiveName;
	}

	public void setSortByKey(int sortByKey)
	{
	    m_sortByKey = sortByKey;
	}
	
	public int getSortByKey()
	{
	    return m_sortByKey;
	}  
	
	public void setSortOrderKey(int sortOrderKey)
	{
	    m_sortOrderKey = sortOrderKey;
	}
	
	public int getSortOrderKey()
	{
	    return m_sortOrderKey;
	}

	public boolean isSubContainerSearch()
	{
	    return m_subContainerSearch;
	}
	
	public void setSubContainerSearch( boolean subContainerSearch )
	{
	    m_subContainerSearch = subContainerSearch;
	}

	public int getBlockKey()
	{
	    return m_blockKey;
	}

	/**
	 * Adds a filter entry; null entries are ignored.
     * @param filterEntry
     */
	public void addFilter(ResultModifierFilterEntry filterEntry)
	{
		if ( null != filterEntry )
			RMFEfilters.addElement(filterEntry);
	}
	
	public void clearFilters()
	{
		// Installs a fresh empty Vector; arrays already returned by getFilters are separate copies
		// and keep their entries.
		RMFEfilters = new Vector();
	}

	/**
	 * Sets whether type filters should include the subclasses of the
	 * listed classes.
     * @param inShowInheritedSubClasses
     */
	public void setIncludeSubClasses(boolean inShowInheritedSubClasses)
	{
		showInheritedSubClasses = inShowInheritedSubClasses;
	}

	public boolean getIncludeSubClasses()
	{
		return(showInheritedSubClasses);
	}

	public void setIncludeAuxClasses(boolean inShowAuxAndSubClasses)
	{
		showAuxAndSubClasses = inShowAuxAndSubClasses;
	}

	public boolean getIncludeAuxClasses()
	{
		return(showAuxAndSubClasses);
	}
	
	public void setSimpleAndOpAdvanced(boolean inUseSimpleAndOpAdvanced) {
		useSimpleAndOpAdvanced = inUseSimpleAndOpAdvanced;
	}

	public boolean getSimpleAndOpAdvanced() {
		return(useSimpleAndOpAdvanced);
	}
	
	public void setShowGlue(boolean inShowGlue)
	{
		showGlue = inShowGlue;
	}

	public boolean getShowGlue()
	{
		return(showGlue);
	}

	public void setAllowFileSystemBrowse(int inAllowFileSystemBrowse)
	{
		allowFileSystemBrowse = inAllowFileSystemBrowse;
	}

	public int getAllowFileSystemBrowse()
	{
		return(allowFileSystemBrowse);
	}

	public ResultModifierFilterEntry[] getFilters()
	{
		// The array is sized to the Vector, so toArray fills it in place and a new array comes
		// back on each call.
		ResultModifierFilterEntry[] filterArray = new ResultModifierFilterEntry[ RMFEfilters.size() ];
		filterArray = (ResultModifierFilterEntry[])RMFEfilters.toArray(filterArray);
		return(filterArray);
	}
	
	/**
	 * Returns true as soon as one entry has a non-blank name filter or any non-null type string; a
	 * type array holding only nulls counts as unfiltered, while "*" counts as filtered.
	 */
	public boolean getFiltered()
	{
	    // Return true if any of the filters have actual entries....
	    for ( int i=0; i< RMFEfilters.size(); i++ )
	    {
	        ResultModifierFilterEntry entry = (ResultModifierFilterEntry)RMFEfilters.elementAt(i);
	        if ( null != entry )
	        {
	            String strNameFilter = entry.getNameFilter();
	            if (    (null != strNameFilter)
	            	 && (0 != strNameFilter.length()) )
	            {
	                return true;
	            }

	            String[] typeFilters = entry.getTypeFilter();
	            if (    (null != typeFilters)
	            	 && (0 != typeFilters.length) )
	            {
	                for (int k=0; k<typeFilters.length; k++)
	                {
	                    if (null != typeFilters[k])
	                    {
	                        return true;
	                    }
	                }
	            }
	        }
	    }
		
	    return false;
	}

	public String getFilterString() {
		// With a null namespace, eDir stays true, so names use the Name attribute, types use
		// objectClass and subclasses are never expanded.
		return getFilterString(null);
	}
	
	public String getFilterString(AdminNamespace namespace) {
        String simpleFilterString = getSimpleFilterString(namespace);
        String complexFilterString = getComplexFilterString(namespace);

        String finalFilterString;

        // With both parts present and useSimpleAndOpAdvanced false, simple "(Name=a)" and complex
        // "(x=1)" give "(|(Name=a)(x=1))"; with the flag true the prefix is "(&".
        if ((simpleFilterString.length() > 0) && (complexFilterString.length() > 0)) {
            if (useSimpleAndOpAdvanced) {
                finalFilterString = "(&" + simpleFilterString + complexFilterString + ")";
            } else {
                finalFilterString = "(|" + simpleFilterString + complexFilterString + ")";
            }
        } else {
            // If only one part is non-empty, it is returned alone; if both are empty, the fallback
            // "(objectClass=*)" matches every object.
            finalFilterString = simpleFilterString + complexFilterString;
            if (finalFilterString.length() == 0) {
                finalFilterString = "(objectClass=*)";
            }
        }

        return finalFilterString;
    }

    protected String getSimpleFilterString(AdminNamespace namespace) {
        // Starts as true; only a namespace that reports "NVDS" support makes it false, and any
        // exception from the check leaves it true.
        boolean eDir = true;
        String nameValue;
        String nameFilterString;
        String[] typeValues;
        String typeFilterString;
        String nameTypeFilterString;

        try {
            if (namespace != null) {
                eDir = !(namespace.isSupported("NVDS"));
            }
        } catch (Exception failure) {
            // Assume eDir.
        }

        ResultModifierFilterEntry[] filters = getFilters();
        ArrayList itemList = new ArrayList();

        for (int j = 0; j < filters.length; j++) {
            nameValue = filters[j].getNameFilter();
            typeValues = filters[j].getTypeFilter();
            nameFilterString = getNameFilterString(nameValue, eDir);
            typeFilterString = getTypeFilterString(typeValues, eDir, namespace);

            // Example with eDir true, name "bob" and types {"User"}: the result is
            // "(&(Name=bob)(objectClass=User))".
            if (nameFilterString.length() > 0 && typeFilterString.length() > 0) {
                nameTypeFilterString = "(&" + nameFilterString + typeFilterString + ")";
            } else {
                nameTypeFilterString = nameFilterString + typeFilterString;

                if (nameTypeFilterString.length() == 0) {
                    // An entry that yields neither a name nor a type clause adds nothing to the
                    // list.
                    continue;
                }
            }
            itemList.add(nameTypeFilterString);
        } //end for.

        StringBuffer simpleFilterBuf = new StringBuffer();
        // The "(|" wrapper is added only for two or more clauses; one clause is returned bare and
        // none gives "", which lets getFilterString fall back.
        if (itemList.size() > 1) {
            simpleFilterBuf.append("(|");
        }

        String filter;
        for (Iterator iter = itemList.iterator(); iter.hasNext();) {
            filter = (String) iter.next();
            simpleFilterBuf.append(filter);
        }
        if (itemList.size() > 1) {
            simpleFilterBuf.append(")");
        }

        return simpleFilterBuf.toString();
    }

    protected String getNameFilterString(String nameValue, boolean eDir) {
        if (nameValue == null) {
            return "";
        }
        // Surrounding whitespace is removed, so a value of only spaces produces no clause.
        nameValue = nameValue.trim();
        if (nameValue.length() == 0) {
            return "";
        }

        // expect nameValue is already escaped properly - incl escape of '*'.
        if (eDir) {
            // The value is inserted unchanged, so the caller must already have escaped any filter
            // characters, including '*'.
            return "(Name=" + nameValue + ")";
        } else {
            // A value with an unescaped '=' is used as a complete assertion.
            if (SchemaUtil.FindUnescapedChar('=', nameValue) == -1) {
                return "(distinguishedValue=" + nameValue + ")";
            } else {
                return "(" + nameValue + ")";
            }
        }
    }

    protected String getTypeFilterString(String[] typeValues, boolean eDir, AdminNamespace namespace) {
        if (typeValues == null) {
            return "";
        }
        if (typeValues.length == 0) {
            return "";
        }

        // Including auxiliary classes forces objectClass even when the namespace reports NVDS.
        String baseOrObjectClass = eDir ? "objectClass" : "structuralObjectClass";
        if (showAuxAndSubClasses) {
            baseOrObjectClass = "objectClass";
        }

        // Expansion happens only in the NVDS case; when called from getSimpleFilterString, eDir
        // can be false only if the namespace was non-null.
        boolean expandSubclasses = showInheritedSubClasses && !showAuxAndSubClasses && !eDir;

        SchemaDefinition schemaDef = null;
        if (expandSubclasses) {
            try {
                // On SPIException, schemaDef stays null and is still passed to
                // putThisClassAndSubClassesIntoSet.
                schemaDef = namespace.getSchemaDefinition(null);
            } catch (SPIException ex) {
                // schemaDef stays null.
            }
        }

        // The set drops duplicate class names, including those repeated by subclass expansion,
        // while keeping first-seen order.
        LinkedHashSet classSet = new LinkedHashSet();

        for (int i = 0; i < typeValues.length; i++) {
            if (typeValues[i] == null || typeValues[i].length() <= 0) {
                continue;
            }

            // A "*" anywhere in the array discards the whole type clause, even if other classes
            // were already collected.
            if (typeValues[i].equals("*")) {
                // The * type matches anything, so no type filter is needed.
                return "";
            }

            if (expandSubclasses) {
                // Top is compared ignoring case and is only treated as match-all when subclasses
                // are being expanded.
                if (typeValues[i].equalsIgnoreCase("Top")) {
                    // Top matches anything, like *.
                    return "";
                }

                SchemaUtil.putThisClassAndSubClassesIntoSet(typeValues[i], classSet, schemaDef);
            } else {
                // if not expandSubClasses, then just add the class straight in.
                classSet.add(typeValues[i]);
            }
        }

        Iterator iter = classSet.iterator();
        LinkedHashSet classFilters = new LinkedHashSet();
        String className;
        while (iter.hasNext()) {
            className = (String) iter.next();
            classFilters.add("(" + baseOrObjectClass + "=" + className + ")");
        }

        // Reached when every type string was null or empty.
        if (classFilters.size() == 0) {
            return "";
        }

        iter = classFilters.iterator();
        // A single class is returned without a wrapper; {"User","Group"} with eDir true gives
        // "(|(objectClass=User)(objectClass=Group))".
        if (classFilters.size() == 1) {
            return (String) iter.next();
        }

        StringBuffer sb = new StringBuffer();

        sb.append("(|");
        while (iter.hasNext()) {
            sb.append(iter.next());
        }
        sb.append(")");

        return sb.toString();
    }

    /**
     * Always empty here and protected, so getFilterString reduces to the simple part or the
     * match-all fallback unless a subclass supplies more.
     */
    protected String getComplexFilterString(AdminNamespace namespace) {
        return "";
    }
}
