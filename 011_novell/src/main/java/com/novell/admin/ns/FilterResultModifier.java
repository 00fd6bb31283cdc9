package com.novell.admin.ns;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.Vector;

//======================================================================
/**
 *  This is an implementation of a Filter ResultModifier. The purpose
 *  of Result Modifiers are to filter the objects
 *  that get passed into the viewer.
 *
 * @see ResultModifier
 */
public class FilterResultModifier extends ResultModifier
{
    
	/**
	 * The OR between the filters of Filter.
	 */
	public static final String OR = "|";
	
	/**
	 * The AND between the filters of Filter.
	 */
	public static final String AND = "&";
	
	/**
	 * The EQUAL between the FilterTtem.
	 */
	public static final String EQUAL = "=";
	
	/**
	 * The NOT_EQUAL between the FilterTtem.
	 */
	public static final String NOT_EQUAL = "!";
	
	/**
	 * The GREATER_OR_EQUAL between the FilterTtem.
	 */
	public static final String GREATER_OR_EQUAL = ">=";
	
	/**
	 * The LESS_OR_EQUAL between the FilterTtem.
	 */
	public static final String LESS_OR_EQUAL = "<=";
	
	/**
	 * The APPROX between the FilterTtem
	 */
	public static final String APPROX = "~=";
	
	/**
	 * The PRESENT between the FilterTtem
	 */
	public static final String PRESENT = "=*";
	
	/**
	 * The NOT_PRESENT between the FilterTtem
	 */
	public static final String NOT_PRESENT = "!*";
	
	/**
	 * A list of filters that are used in conjunction with the static lists
	 * of objects and their classnames
	 */
	private Vector filters = new Vector();
	
	/**
	 * Creates a FilterResultModifier. 
	 * <P>
	 *
	 * @param	descriptiveName		The name of this FilterResultModifier.
	 * @param	filter				This is for the default FilterClassResultModifier.
	 * @param	subContainer		Set to true if a sub contained search desired.
	 *
	 * @see		addFilter
	 * @see		OR
	 * @see		AND
	 * @see		LESS_OR_EQUAL
	 * @see		EQUAL
	 * @see		GREATER_OR_EQUAL
	 */
	public FilterResultModifier(String	descriptiveName,
			Filter	filter,
			boolean	subContainer)
	{

		// The base constructor receives only the name, so sorting and subclass search keep the
		// superclass defaults here.
		super(descriptiveName);
		setSubContainerSearch( subContainer );
		if (filter != null)
			filters.addElement(filter);
	}
	
	/**
	 * Creates a FilterResultModifier. 
	 * <P>
	 *
	 * @param descriptiveName		The name of this FilterResultModifier.
	 * @param sortKey					One of the SORT constants
	 * @param filter					This is for the default FilterClassResultModifier.
	 * @param subContainer		Set to true if a sub contained search desired.
	 * 
	 * @see		addFilter
	 * @see		AND
	 * @see		LESS_OR_EQUAL
	 * @see		EQUAL
	 * @see		GREATER_OR_EQUAL
	 */
	public FilterResultModifier(String	descriptiveName,
			int		sortKey,
			Filter	filter,
			boolean	subContainer)
	{
			
		// An empty ResultModifierFilterEntry with no class names is passed, so all filtering comes
		// from the Filter objects held in this class.
		super(descriptiveName, sortKey, 0, new ResultModifierFilterEntry("",(String[])null), subContainer );
		if (filter != null)
			filters.addElement(filter);
	}
	
	/**
	 * Creates a FilterResultModifier. 
	 * <P>
	 * For the filtering by an object class name.
	 *
	 * @param descriptiveName	The name of this FilterResultModifier.
	 * @param sortKey					One of the SORT constants
	 * @param filter					This is for the default FilterClassResultModifier.
	 * @param subContainer		Set to true if a sub contained search desired.
	 * @param subClasses		Set to true if subclassing search is desired.
	 *
	 * @see		addFilter
	 * @see		AND
	 * @see		LESS_OR_EQUAL
	 * @see		EQUAL
	 * @see		GREATER_OR_EQUAL
	 */
	public FilterResultModifier(String	descriptiveName,
			int		sortKey,
			Filter	filter,
			boolean	subContainer,
			boolean	subClasses)
	{
		
		// Same as the four-argument form, with the subclass search flag also passed on to the
		// superclass.
		super(descriptiveName, sortKey, 0, new ResultModifierFilterEntry("",(String[])null), subContainer,subClasses );
		if (filter != null)
			filters.addElement(filter);
	}
	
	/**
	 * Add to vector of the filters.
	 *
	 * @param	filter	The filter to be added.
	 */
	public void addFilter(Filter filter)
	{
		// Null filters are dropped, so every element of the vector is a non-null Filter.
		if (filter != null)
			filters.addElement(filter);
	}
	
	/**
	 * Get and array of the filters.
	 *
	 * @return	An array of the filters.
	 */
	public Filter[] getFRMFilters()
	{
		Filter[] filterArray = new Filter[filters.size()];
		// The array is sized to the vector, so toArray fills it in place and returns it; an empty
		// vector gives an empty array.
		filterArray = ((Filter[])filters.toArray(filterArray));
		
		return filterArray;
	}
	
	/**
	 * Get the filter.
	 *
	 * @return	The first filter of the vector
	 */
	public Filter getFilter()
	{
		// With no filters there is nothing to return, so callers must handle null.
		if ( filters.size() == 0)
			return null;
		
		return  (Filter)filters.firstElement();
	}
	
	/**
	 *@exclude protected 
	 * Get the complex filter string. If namespace is NULL then default is eDir
	 *
	 * @param namespace admin ns.
	 * @return 	The string of the present filter.
	 */
	protected String getComplexFilterString(AdminNamespace namespace)
	{
		// The eDir flag starts true and becomes false only when a namespace reports "NVDS"
		// support; a null namespace or an exception leaves it true.
		boolean eDir = true;
		
		// No filters yields an empty string, not an empty pair of parentheses.
		if ( filters.size() == 0)
			return "";
	
		try
		{
			// Any exception from isSupported is swallowed and the default flag is kept.
			if ( namespace != null && namespace.isSupported("NVDS") )
				eDir = false;
		}
		catch (Exception e){};
		
		// Only the first filter is rendered, even when more were added through addFilter.
		Filter filter = (Filter)filters.firstElement();
		
		StringBuffer fb = new StringBuffer();
		// The text is built in prefix form, operator before operands, as in (&(a=1)(b=2)).
		Filter.FilterItemGroupPair [] groupPairs = filter.getFilterItemGroupPairs();
		String	filterTypeName	= filter.getFilterTypeName();
        String typeFilterString = "";
		
		// get the object class filters
		if ( (filterTypeName != null) &&(filterTypeName.length() > 0) )
        {
            String [] typeNames = { filterTypeName };
			typeFilterString = getTypeFilterString( typeNames, eDir, namespace);
        }
		
		// The type clause and the group clauses are wrapped in one AND only when both are present,
		// so a lone part is not wrapped in a one-operand AND.
		if (typeFilterString.length() > 0 && groupPairs.length > 0)
			fb.append("(&");
		
		fb.append(typeFilterString);
		
		// The logical operator of the first pair joins all groups; the operators of later pairs
		// are never read. For example, two groups give (|(g1)(g2)).
		if (groupPairs.length > 1)
			fb.append("(" + groupPairs[0].getLogicalFilter());
		
		for(int i = 0; i < groupPairs.length; i++)
		{	
			FilterItemGroup filterItemGroup = groupPairs[i].getFilterItemGroup();
			FilterItemGroup.FilterItem[] filterItems = filterItemGroup.getFilterItems();

			/*
			 * if we have more then 1 filter in this filter group
			 * then we should surround this group in another parenthesis section
			 */
			if (filterItems.length > 1 && filterItems[0].getLogicalFilter() != null)
				fb.append("(" + filterItems[0].getLogicalFilter());

			for (int j = 0; j < filterItems.length; j++)
			{
				// The compare string must be non-null, or equals throws a NullPointerException.
				String compareFilter = filterItems[j].getCompareFilter();
				if ( compareFilter.equals(FilterResultModifier.NOT_EQUAL))
				{
					// NOT_EQUAL is written as a negated equality, for example (!(cn=x)), rather
					// than using the "!" operator inline.
					fb.append("(!(" + filterItems[j].getAttributeName() + "=" + filterItems[j].getAttributeValue() + "))");
				}
				else
				if ( compareFilter.equals(FilterResultModifier.NOT_PRESENT) )
				{
					// NOT_PRESENT becomes a negated presence test, and the attribute value is
					// ignored.
					fb.append("(!(" + filterItems[j].getAttributeName() + "=*))" );
				}
				else
				{
					// All other operators are placed verbatim between name and value. The value is
					// not escaped, so special characters in it pass straight into the filter.
					fb.append("(" + filterItems[j].getAttributeName())
						.append(compareFilter)
						.append(filterItems[j].getAttributeValue() + ")"); 
				}
			}
		
			// This close must use the same test as the opening above, or the parentheses become
			// unbalanced.
			if(filterItems.length > 1 && filterItems[0].getLogicalFilter() != null)
				fb.append(")");
		}
		
		// Closes the group-level operator that was opened only when there is more than one pair.
		if (groupPairs.length > 1)
			fb.append(")");
		
		// Closes the outer AND, under the same condition used to open it.
		if (typeFilterString.length() > 0 && groupPairs.length > 0)
			fb.append(")");
		
		return fb.toString();
	}
	

	/** 
     *@exclude public false Determines if this <code>FilterResultModifier</code> is the
     * same as the specified <code>ResultModifier</code>.
     * <p>
     * Equality of <code>FilterResultModifier</code> is similar to
     * <code>ResultModifier</code>, with the addition that for two instances
     * to be equal their filters must also be equal.
     * </p>
     *
     * @param resMod the specified <code>Object</code> to be match
     * @return <code>TRUE</code> if any only if the specified <code>Object</code>
     *         is a <code>FilterResultModifier</code> and the value returned by
     *         its <code>toString</code> method is same value as the
     *         <code>specified toString</code> method.
     * @see com.novell.application.console.snapin.ResultModifier#equals(Object)
     *
     */
    
	public boolean equals(Object resMod)
	{
		boolean isEqual = false;

		if (this == resMod)
		{
			isEqual = true;
		}
		else if (resMod instanceof FilterResultModifier)
		{
			// Equality also requires the superclass fields to match, then equal toString output;
			// filters affect the result only as far as toString reflects them.
			if (super.equals(resMod))
			{
				if (toString().equals(resMod.toString()))
				{
					isEqual = true;
				}
			}
		}
		return isEqual;
	}
	
	/**
	 * An object has a group of attributes that needs to be tested
	 * with the corresponding conditions and values with logical
	 * operator to chain the tests.
	 * <p>
	 * form is	< attribute name > <compare > < attribute value >
	 * <p>
	 * <pre>
	 * Example, given attrName, "Last Name", attrValue, "b",
	 * a conditional statement would be similar to
	 * if (( "Last Name" >= "b"
	 * </pre>
	 */
	public static class FilterItemGroup
	{
		/**
		 * The filterItems are responsible for holding information from a 
		 * filter item. 
		 */
		private Vector filterItems = new Vector();
		
	    public FilterItemGroup()
	    {
	    }
	    
		// Public Methods
	    /**
		 * FilterResultModifierFilterItem is an individual test
		 * <P>
		 * form is	< attribute name > <compare > < attribute value >
		 * <pre>
		 * Example, given attrName, "Last Name", attrValue, "b",
		 * a conditional statement would be similar to
		 * if (( "Last Name" >= "b"
		 * </pre>
		 *
		 * @param	attrName The name of the attribute to test
		 * @param	compare The compare filter of the test
		 * @param	attrValue The value to compare against
		 * @param	logicalFilter The logical filter joining the items of this group
		 *
		 * @see		FilterResultModifier#OR
		 * @see		FilterResultModifier#AND
		 * @see		FilterResultModifier#LESS_OR_EQUAL
		 * @see		FilterResultModifier#EQUAL
		 * @see		FilterResultModifier#GREATER_OR_EQUAL
		 */
		public void addFilterItem(String 	attrName, 
								String 	compare,
								String 	attrValue,
								String	logicalFilter)
		{
			FilterItem filterItem = new FilterItem(attrName,
													compare, 
													attrValue,
													logicalFilter);

			// Items keep insertion order, which is the order they appear in the filter string.
			filterItems.addElement(filterItem);
		}
		
		/**
		 * Get an array of the filters items.
		 *
		 * @return An array of the FilterItems.
		 */
		public FilterItem [] getFilterItems()
		{
			FilterItem [] filterItemArray = new FilterItem[filterItems.size()];
			// Returns a copy, so changes to the array do not alter the group.
			filterItems.copyInto(filterItemArray);
			return filterItemArray;
		}
		
		// The class that stores the Filter data.	    
		//--------------------------------------------------------------------------
		//  FilterResultModifierFilterItem class
		//--------------------------------------------------------------------------
		public class FilterItem 
		{
			/**
			 * The attributeName for the attribute.
			 */
			private String attributeName;
			
			/**
			 * The compareFilter used for the attribute.
			 */
			private String compareFilter;
			
			/**
			 * The atribute value of the attribute.
			 */
			private String attributeValue;
			
			/**
			 *The logical (AND / OR) used for the attribute.
			 */
			private String logicalFilter;
			
			/**
			 * Package-private, so items are created only through addFilterItem, which binds each
			 * one to its enclosing group.
			 */
			FilterItem(String attributeName,
					   String compareFilter,
					   String attributeValue,
					   String logicalFilter)
			{
				this.attributeName   = attributeName;
				this.compareFilter   = compareFilter;
				this.attributeValue  = attributeValue;
				this.logicalFilter   = logicalFilter;
			}
			/**
			 * Get method for the attribute name.
			 *
			 * @return 	The name of the attribute for the FilterItemGrou
			 */
			public String getAttributeName()
			{
				return attributeName;
			}
			/**
			 * Get method for the compare filter name.
			 *
			 * @return 	The name of the compare filter for the FilterItemGroup
			 */
			public String getCompareFilter()
			{
				return compareFilter;
			}
			/**
			 * Get method for the attribute value.
			 *
			 * @return 	The value of the attribute for the FilterItemGroup
			 */
			public String getAttributeValue()
			{
				return attributeValue;
			}
			/**
			 * Get method for the logical filter .
			 *
			 * @return 	The logical filter name for the FilterItemGroup
			 * @see FilterResultModifier#AND
			 * @see FilterResultModifier#OR
			 */
			public String getLogicalFilter()
			{
				return logicalFilter;
			}
		}
	}
	
	//======================================================================
	/**
	 * FilterResultModifier.Filter holds two or more FilterItemGroups and their
	 * respective logical junctions.
	 * <p>
	 * Example:
	 * <P>
	 * FilterItemGRoup	( ( Last Name > 'b' )
	 * <p>
	 * FilterItemGroup logicalFilter	/ OR
	 * <p>
	 * FilterItemGroup	  ( ( Last Name < 'b') )
	 * <p>
	 * logical conditional statement
	 * <p>
	 * ((LastName > "b") | (LastName < "b" ))
	 * </p>
	 *
	 * We are able to construct complicated logical filters with the above
	 * concept.
	 * <p>
	 * <b>FilterItemGroup.FilterItem Examples</b>
	 * @see FilterItemGroup.FilterItem
	 * 
	 */
	public static class Filter
	{
		// The vector of FilterGroup pairs
		private Vector  filter = new Vector();
		private String  filterTypeName = null;
	
        public Filter ()
        {
			// A null type name means no object-class clause is added to the filter string.
			this.filterTypeName = null;
        }

		public Filter (String typeName)
		{
			this.filterTypeName = typeName;
		}

		public String getFilterTypeName ()
		{
			return filterTypeName;
		}

		// Public Methods

		/**
		* Allows to define the relationships between multiple queries or fiterItems
		* that may be created for a FilterResultModifier. OR or AND filters are possible.
		* <p>
		* <code>(A=this ^ B=that ^ C=another . . . )</code>
		*
		* @param group        The FilterItemGroup is the combination of FilterItems, which has its
		*					  own AND or OR filtering.
		* @param logicalFilter The FilterItemFilter is the combination of FilterItems. Filtering by
		*					  previous and succeeding FilterGroups.
		*
		* @see FilterResultModifier#AND
		* @see FilterResultModifier#OR
		*/
        public void addFilterItemGroupPair(FilterItemGroup group, String logicalFilter)
		{
			// Pairs keep insertion order; the first pair's operator is the one used to join
			// groups.
			filter.addElement(new FilterItemGroupPair(group,logicalFilter));
		}

		/**
		* getters for <code>(A=this ^ B=that ^ C=another . . . )</code>
		*
		*/
        public FilterItemGroupPair[] getFilterItemGroupPairs()
		{
			FilterItemGroupPair[] filterArray = new FilterItemGroupPair[filter.size()];
			filter.copyInto(filterArray);

			return filterArray;
		}

    	//--------------------------------------------------------------------------
		//  FilterResultModifierFilterItemGroupPair class
		//--------------------------------------------------------------------------
		public class FilterItemGroupPair
		{
			private FilterItemGroup group;
			private String		   logicalFilter;

			public FilterItemGroupPair(FilterItemGroup group, String logicalFilter)
        	{
        	    this.group         = group;
				this.logicalFilter = logicalFilter;
        	}
			/**
			 * This returns the FilterItem Group of this pair.
			 *
			 * @return the FilterItem Group
			 */
			public FilterItemGroup getFilterItemGroup()
			{
				return group;
			}

			/**
			 * This returns the logical filter (OR, AND) joined between
			 * the FilterItem Groups.
			 *
			 * @return the logical filter between FilterItem Groups
			 */
			public String getLogicalFilter()
			{
				return logicalFilter;
			}
		}
	}
}
