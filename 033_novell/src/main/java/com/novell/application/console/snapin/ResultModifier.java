package com.novell.application.console.snapin;

import java.io.Serializable;
import java.util.Vector;

/**
 * Modifies the way the console shows the results.
 * This class contains the creation information creation and filtering information
 * for the results table.  This is used by a  {@link ContainerSnapin} to show search and filter results.
 *
 * Use this class to filter and sort the display in the contents pane.
 */
public class ResultModifier  implements Serializable
{
    private boolean showInheritedSubClasses = false;
    private boolean showAuxAndSubClasses = false;
    private boolean useSimpleAndOpAdvanced = false;

    static public final int SORTBY_KEY_UNSORTED = 0;
    static public final int SORTBY_KEY_TYPE = 1;
    static public final int SORTBY_KEY_NAME = 2;
    static public final int SORTBY_KEY_TYPE_NAME = 3;

    static public final int SORTORDER_KEY_ASCENDING = 0;
    static public final int SORTORDER_KEY_DECENDING = 1;

    static public final int BLOCK_KEY_NORMAL = 0;
    static public final int BLOCK_KEY_SHOW_BLOCKED_OBJECTS = 1;

    private String m_descriptiveName = null;
    /**
     * The one-argument and block-key constructors keep this default. The sort order defaults to 0,
     * which is SORTORDER_KEY_ASCENDING.
     */
    private int m_sortByKey = SORTBY_KEY_TYPE_NAME;
    private int m_sortOrderKey;
    private boolean m_subContainerSearch = false;
    private int m_blockKey = BLOCK_KEY_NORMAL;
    /**
     * Only addFilter adds elements and it skips null, so every stored entry is non-null.
     */
    private Vector<ResultModifierFilterEntry> RMFEfilters = new Vector<ResultModifierFilterEntry>();


    /**
     * Creates a ResultModifier from a name.
     * This is used when the actual filtering and sorting is controlled by the snapin.
     *
     * @param descriptiveName The descriptive name of the filter, i.e. Show All Employees.
     */
    public ResultModifier(String descriptiveName)
    {
        // Only the name is set, so getFiltered returns false and getFilterString returns an empty
        // string.
        super();
        m_descriptiveName = descriptiveName;
    }


    /**
     * Creates a ResultModifier from a name, sort by key, sort order key, and filter string/type array.
     *
     * This is used when the sorting and actual filtering of objects is done by the console.  By doing
     * this, the console will make it so that modifications to the data that was once filtered is
     * immediately displayed in the UI.
     *
     * @param descriptiveName The descriptive name of the filter, i.e. Show All Employees.
     * @param sortByKey The sort by key, i.e. SORTBY_KEY_TYPE_NAME;.
     * @param sortOrderKey The sort order key, i.e. SORTORDER_KEY_ASCENDING.
     * @param filterEntry The filter entry with the name and type filters.
     */
    public ResultModifier(String descriptiveName,
                                                int sortByKey,
                                                int sortOrderKey,
                                                ResultModifierFilterEntry filterEntry)
    {
        super();
        m_descriptiveName = descriptiveName;
        m_sortByKey = sortByKey;
        m_sortOrderKey = sortOrderKey;
        m_subContainerSearch = false;
        // A null filter entry is ignored, leaving the modifier with no filters.
        addFilter(filterEntry);
    }


    /**
     * Creates a ResultModifier from a name, sort by key, sort order key, and filter string/type array.
     * Where this is done depends on whether or not the table is functioning in immediate sort / filter mode (default),
     * or pass filter mode.
     *
     * Use this mode when you want the contents pane to disregard the filter or sort criteria and to
     * pass the criteria to the snapin to do the filtering and sorting.
     *
     * @param descriptiveName The descriptive name of the filter, i.e. Show All Employees.
     * @param sortByKey The sort by key, i.e. SORTBY_KEY_TYPE_NAME;.
     * @param sortOrderKey The sort order key, i.e. SORTORDER_KEY_ASCENDING.
     * @param filterEntry The filter entry with the name and type filters.
     * @param subContainerSearch A flag with true meaning the filtering is to be done by Snapin.
     */
    public ResultModifier(String descriptiveName,
                                                int sortByKey,
                                                int sortOrderKey,
                                                ResultModifierFilterEntry filterEntry,
                                                boolean subContainerSearch)
    {
        super();
        m_descriptiveName = descriptiveName;
        m_sortByKey = sortByKey;
        m_sortOrderKey = sortOrderKey;
        m_subContainerSearch = subContainerSearch;
        addFilter(filterEntry);
    }


    /**
     * Constructor used for blocking searches from objects or sub-containers.
     *
     * This is a special case and is usually used for hiding blocked objects and
     * containers.
     *
     * @param blockKey The block key.
     */
    public ResultModifier(int blockKey)
    {
        // Sorting keeps its defaults and no filters are added.
        super();
        m_blockKey = blockKey;
    }


    /**
     * Compares the sort key, the sort order and the filters in order. The name, block key,
     * sub-container flag and the three display flags are ignored.
     */
    public boolean equals(Object obj)
    {
        if ( ! (obj instanceof ResultModifier) )
        {
            return false;
        }

        boolean isEqual = false;
        ResultModifier rm = (ResultModifier) obj;

        if (this == rm)
        {
            isEqual = true;
        }
        else
        {
            if ( (m_sortByKey == rm.getSortByKey()) &&
                        (m_sortOrderKey == rm.getSortOrderKey())     )
            {
                isEqual = true;
                int thisLength = RMFEfilters.size();
                // getFilters returns a fresh array, so this comparison does not touch the other
                // modifier's vector.
                ResultModifierFilterEntry[] candidateFilters = rm.getFilters();
                if (thisLength != candidateFilters.length)
                {
                    return false;
                }

                // compare each filter with the candidate filter
                for (int k = 0; k < thisLength; k++)
                {
                    // Position matters: the same filters added in a different order are not equal.
                    if ( !candidateFilters[k].equals( RMFEfilters.elementAt(k) ) )
                    {
                        isEqual = false;
                        break;
                    }
                }
            }
        }

        return isEqual;
    }



    /**
     * Gets the descriptive name of this filter. The name is used to show how the results are modified. For example,
     * if you had a menu item "Show All Employees"
     *
     * @return the descriptive name.
     */
    public String getDescriptiveName()
    {
        return m_descriptiveName;
    }


    /**
     * Sets the sort key for this filter.
     * The key can be
     *  SORTBY_KEY_UNSORTED,
     *  SORTBY_KEY_TYPE,
     *  SORTBY_KEY_NAME,
     *  SORTBY_KEY_TYPE_NAME
     *
     */
    public void setSortByKey(int sortByKey)
    {
        m_sortByKey = sortByKey;
    }


    /**
     * Accessor:
     * The key can be
     *  SORTBY_KEY_UNSORTED,
     *  SORTBY_KEY_TYPE,
     *  SORTBY_KEY_NAME,
     *  SORTBY_KEY_TYPE_NAME
     */
    public int getSortByKey()
    {
        return m_sortByKey;
    }


    /**
     * Sets the sort order key for this filter.
     * The key can be
     *  SORTORDER_KEY_ASCENDING,
     *  SORTORDER_KEY_DECENDING
     */
    public void setSortOrderKey(int sortOrderKey)
    {
        m_sortOrderKey = sortOrderKey;
    }


    /**
     * Accessor:
     * The key can be
     *  SORTORDER_KEY_ASCENDING,
     *  SORTORDER_KEY_DECENDING
     */
    public int getSortOrderKey()
    {
        return m_sortOrderKey;
    }


    /**
     * Gets the sub-container search mode for this filter.
     *
     * @return true means the filtering is done by snapin
     * @return false means the filtering is done by console
     */
     public boolean isSubContainerSearch()
     {
         return m_subContainerSearch;
     }


    /**
     * Sets the sub-container search mode for this filter.
     *
     * @param subContainerSearch true means do the filtering by snapin
     * @param subContainerSearch false means do the filtering by console
     */
     public void setSubContainerSearch( boolean subContainerSearch )
     {
         m_subContainerSearch = subContainerSearch;
     }


    /**
     * Accessor:
     * Returns an  int which represents the block status of the filtered objects
     *
     *  @return BLOCK_KEY_NORMAL,
     *  @return BLOCK_KEY_SHOW_BLOCKED_OBJECTS

     */
    public int getBlockKey()
    {
        return m_blockKey;
    }


    /**
     * Adds a filter entry to the filer
     *
     * @param filterEntry object containing the name and OT filters
     */
    public void addFilter(  ResultModifierFilterEntry filterEntry  )
    {
        if ( null != filterEntry )
        {
            RMFEfilters.addElement( filterEntry );
        }
    }


    /**
     * Removes all the filter entries from the current filter, in case that is
     * more convenient for your processing than replacing them one at a time.
     *
     * <p>NOTE: If you remove all the filters, then the resulting set is unfiltered,
     * so that when you add a single filter, it is ANDed to all the objects in containment
     */
    public void clearFilters()
    {
        // Afterwards getFiltered returns false and getFilterString returns an empty string.
        RMFEfilters = new Vector<ResultModifierFilterEntry>();
    }


    /**
     * Sets the display of objects types that are supported as "subclasses".
     * This is now "subclasses of found containers", not "subclasses of objects".
     *
     * @param inShowInheritedSubClasses true to include "subclasses of containers", false to leave alone.
     * @see #getIncludeSubClasses
     * This does not affect the objects actually in the container, but only the list of
     * available objects, and therefore only affects the add and filter base class
     * identifiers, not the Search ones.
     */
    public void setIncludeSubClasses(boolean inShowInheritedSubClasses)
    {
        showInheritedSubClasses = inShowInheritedSubClasses;
    }


    /**
    * Returns the current display state of objects types that are supported as "subclasses".
    *
    * @return true if including "subclasses of found containers", false if not.
    * @see #setIncludeSubClasses
    * This does not affect the objects actually in the container, but only the list of
    * available objects, and therefore only affects the add and filter base class
    * identifiers, not the Search ones.
    */
    public boolean getIncludeSubClasses( )
    {
        return showInheritedSubClasses;
    }


    /**
    * Sets the display of objects types that are supported as "auxiliary classes".
    *
    * @param inShowAuxAndSubClasses true if including "auxiliary classes of found containers", false if not.
    * @see #getIncludeAuxClasses
    */
    public void setIncludeAuxClasses(boolean inShowAuxAndSubClasses)
    {
        showAuxAndSubClasses = inShowAuxAndSubClasses;
    }


    /**
    * Returns the current display state of objects types that are supported as "auxiliary classes".
    *
    * @return true if including "auxiliary classes of found containers", false if not.
    * @see #setIncludeAuxClasses
    */
    public boolean getIncludeAuxClasses( )
    {
        return showAuxAndSubClasses;
    }


    /**
    * Sets the UI to use for displays simple search fields in an "AND" fashion.
    *
    * @param inUseSimpleAndOpAdvanced true to use the "advanced" and pane, false to use the "simple" or pane.
    * @see #getSimpleAndOpAdvanced
    */
    public void setSimpleAndOpAdvanced(boolean inUseSimpleAndOpAdvanced)
    {
        useSimpleAndOpAdvanced = inUseSimpleAndOpAdvanced;
    }


    /**
    * Gets the current display state of objects to display simple search fields in an "AND" fashion.
    *
    * @return true to use the "advanced" and pane, false to use the "simple" or pane.
    * @see #setSimpleAndOpAdvanced
    */
    public boolean getSimpleAndOpAdvanced( )
    {
        return useSimpleAndOpAdvanced;
    }
    
    
    /**
    * Returns the filter entries added to this ResultModifier
    *
    * @return array of ResultModifierFilterEntry
    *
    * @see #addFilter
    *
    */
    public ResultModifierFilterEntry[] getFilters( )
    {
        // The array is a copy, but the entries in it are shared, so changing an entry changes this
        // modifier.
        ResultModifierFilterEntry[] filterArray = new ResultModifierFilterEntry[RMFEfilters.size() ];
        filterArray = ( ResultModifierFilterEntry[] ) RMFEfilters.toArray( filterArray);
        return filterArray;
    }


    /**
    * Test whether the entries are really filtered
    *
    * @return true if so
    */
    public boolean getFiltered( )
    {
        // Returns true at the first entry with a non-empty name or any non-null type name. A name
        // of "*" counts as filtered here, even though getFilterString drops it.
        for ( int i = 0; i < RMFEfilters.size() ; i++)
        {
            ResultModifierFilterEntry entry = (ResultModifierFilterEntry) RMFEfilters.elementAt(i);
            
            if(null != entry)
            {
                String strNameFilter = entry.getNameFilter();
                
                if((null != strNameFilter) && (0 != strNameFilter.length()))
                {
                    return true;
                }
                
                String[] typeFilters = entry.getTypeFilter();
                
                if((null != typeFilters) && (0 != typeFilters.length))
                {
                    for (int k = 0; k < typeFilters.length; k++)
                    {
                        if (null != typeFilters[k])
                           return true;
                    }
                }
            }
        }
        return false;
    }

    /**
    * Generate the filter expression for use in the search predicate
    *
    * @return the LDAP filter string
    */
    public String getFilterString( )
    {
        //
        // Let's put together the OR of filters.
        //
        
        StringBuffer filterBuf = new StringBuffer();
        // With more than one entry, the per-entry terms are ORed: entries "A*" and {"User"} give
        // "(|(Name=A*)(objectClass=User))".
        ResultModifierFilterEntry[] filters = getFilters();

        // Test for multiple opening paranthesis
        if(filters.length > 1)
        {
            filterBuf.append("(|");
        }

        for(int j = 0; j < filters.length; j++)
        {
            // Entries are never null because addFilter skips null. A name of "*" is treated as no
            // name, so that entry reduces to its class test.
            String nameFilter = filters[j].getNameFilter();
			//
			// In case the nameFilter is * pr some value that is less restrictive than other values
			// then the other values is redundant, so we should remove them.
			
			if(null==nameFilter || (nameFilter.compareTo("*") ==0) )
			   nameFilter = null;
        
            //
            // Get the object class(es).
            //

            String[] objectTypeNameFilters = filters[j].getTypeFilter();

            //
            // Write out an LDAPFilter string.
            //
			if (objectTypeNameFilters != null && objectTypeNameFilters.length > 0)
			{
                //
                // If there is more than one object type name then use
                // an or header for the object class(es).
                //
                
                if(null != nameFilter && !(nameFilter.compareTo("")==0))
                {
                    
                    //
                    // Test for multiple opening paranthesis
                    if(objectTypeNameFilters.length > 1)
                    {
                        // Each type is ANDed with the name, and the results are ORed when there
                        // are several types. Name "K*" with types {"OU","Organization"} gives
                        // "(|(&(Name=K*)(objectClass=OU))(&(Name=K*)(objectClass=Organization)))".
                        filterBuf.append("(|");
                    }

                    for(int i = 0; i < objectTypeNameFilters.length; i++)
                    {
                        filterBuf.append( "(&(" );
                        filterBuf.append("Name=");
                        filterBuf.append(nameFilter);
                        filterBuf.append(")(objectClass=");
                        filterBuf.append(objectTypeNameFilters[i]);
                        filterBuf.append("))");
                    }

                    //
                    // Test for multiple opening paranthesis
                    if(objectTypeNameFilters.length > 1)
                    {
                        filterBuf.append(")");
                    }
                    
                } else if ( objectTypeNameFilters.length == 1 ){
                    
                    // optimize  out the (|
                    
                    filterBuf.append("(objectClass=");
                    // One type and no name gives just "(objectClass=User)".
                    filterBuf.append(objectTypeNameFilters[0]);
                    filterBuf.append(")");
                    
                }
                else 
                {
                    
                    // Test for multiple opening paranthesis
                    if(objectTypeNameFilters.length > 1)
                    {
                        filterBuf.append("(|");
                    }

                    for(int i = 0; i < objectTypeNameFilters.length; i++)
                    {
                        // Several types and no name: {"OU","Organization"} gives
                        // "(|(objectClass=OU)(objectClass=Organization))".
                        filterBuf.append("(objectClass=" );
                        filterBuf.append(objectTypeNameFilters[i]);
                        filterBuf.append(")");
                    }

                    //
                    // Test for multiple opening paranthesis
                    if(objectTypeNameFilters.length > 1)
                    {
                        filterBuf.append(")");
                    }
                }
			}
            else 
            {
                if(null != nameFilter && !(nameFilter.compareTo("")==0))
                {
                    // No types, only a name: "K*" gives "(Name=K*)". An entry with neither a name
                    // nor types adds nothing.
                    filterBuf.append("(");
                    filterBuf.append("Name=");
                    filterBuf.append(nameFilter);
                    filterBuf.append(")");
				  	
                }
            }
        }
        
        //
        // If only one filter was specified, the LDAP filter parser
        // doesn't need the or specifier
        //
        if(filters.length > 1)
        {
            // Closes the OR opened before the loop. Both use the same test, so the parentheses
            // balance.
            filterBuf.append(")");
        }
        return filterBuf.toString();
    }
}
