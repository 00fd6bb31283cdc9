package com.novell.admin.ns;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.Vector;

/**
 * The FilterResultModifier class is used to re-filter objects that match the
 * current filter.
 * 
 * It also allows the setting of a new sort order on those objects.
 */
public class FilterResultModifier extends ResultModifier
{	
	/**
	 * Operators used when building filter strings.
	 */
	public static final String OR 				= new String("|");
	/**
	 * The operator constants are built with new String, so they are distinct objects from equal
	 * literals; compare them with equals, never with ==, as getFilterString does.
	 */
	public static final String AND 				= new String("&");
	public static final String EQUAL 			= new String("=");
	public static final String NOT_EQUAL 		= new String("!");
	public static final String GREATER_OR_EQUAL = new String(">=");
	public static final String LESS_OR_EQUAL 	= new String("<=");
	public static final String APPROX	 		= "~=";
	public static final String PRESENT			= "=*";
	public static final String NOT_PRESENT		= "!*";
	
	/**
	 * Holds Filter objects in the order added; null filters are never stored, so every element is
	 * a non-null Filter.
	 */
	private Vector filters = new Vector();
	
	/**
	 * Constructor   	 	 
	 * @param descriptiveName Display name for the result modifier.
	 * @param filter Filter in FilterTypes format.
	 * @param subContainer True if the filter should be applied to all subcontainers.
	 */
	public FilterResultModifier(String descriptiveName, Filter filter, boolean subContainer)
	{
		super(descriptiveName);
		setSubContainerSearch(subContainer);
		if (filter != null)
		{
			filters.addElement(filter);		
		}
	}
	
	/**
	 * Constructor. <br>   	 
	 * @param descriptiveName Display name for the result modifier.
	 * @param sortOrderType Order for sorting objects.
	 * @param filter Filter in FilterTypes format.
	 * @param subContainer True if the filter should be applied to all subcontainers.
	 */
	public FilterResultModifier(String descriptiveName, int sortOrderType, Filter filter, boolean subContainer)
	{
		// An empty ResultModifierFilterEntry is passed to the superclass because the real
		// filtering is carried by the Filter objects in filters.
		super(descriptiveName, 
					   sortOrderType, 
					   0, 
					   new ResultModifierFilterEntry("", null), 
					   subContainer);
		if (filter != null)
		{
			filters.addElement(filter);		
		}
	}
	
	/**
	 * Adds a filter in FilterTypes format to the current filters           
	 * @param filter Filter in FilterTypes format.
	 */
	public void addFilter(Filter filter)
	{
		if (filter != null)
		{
			filters.addElement(filter);
		}
	}
	
	/**
	 * Returns all filters in FilterTypes format.
	 * @return Filters in FilterTypes format.
	 */
	public Filter[] getFRMFilters()	
	{
		// Filters come back in insertion order; an empty array is returned when no filter was ever
		// added.
		Filter[] filterArray = new Filter[filters.size()];
		filterArray = (Filter[])filters.toArray(filterArray);
		return filterArray;
	}
	
	/**
	 * Returns the first filter in FilterTypes format.
	 * @return Filter in FilterTypes format, or null if there is none.
	 */
	public Filter getFilter()	
	{
		if (filters.size() == 0)
		{
			return null;
		}
		else
		{
			return (Filter)filters.firstElement();
		}
	}
	
	/**
	 * Returns the first filter in string format.
	 * @return String format for the filter
	 */
	public String getFilterString()	
	{
		// Only the first filter is rendered; with no filters firstElement throws
		// NoSuchElementException, unlike getFilter, which returns null.
		Filter filter = (Filter)filters.firstElement();
		StringBuffer filterBuf = new StringBuffer();
		Filter.FilterItemGroupPair[] groupPairs = filter.getFilterItemGroupPairs();
		// A single group is written without an outer wrapper; with two or more, the first pair's
		// logical operator prefixes them all, e.g. "(&(a=1)(b=2))" for groups "(a=1)" and "(b=2)"
		// joined by AND.
		if(groupPairs.length > 1)
		{
			filterBuf.append("(");
			filterBuf.append(groupPairs[0].getLogicalFilter());
		}
		for (int i = 0; i < groupPairs.length; i++)
		{
			FilterItemGroup filterItemGroup =  groupPairs[i].getFilterItemGroup();
			FilterItemGroup.FilterItem[] filterItems = filterItemGroup.getFilterItems();
			// The group's operator is read from its first item only, and an empty group makes
			// filterItems[0] throw ArrayIndexOutOfBoundsException.
			if(filterItems[0].getLogicalFilter() != null)
			{
				filterBuf.append("(");
				filterBuf.append(filterItems[0].getLogicalFilter());
			}
			for (int j = 0; j < filterItems.length; j++)
			{
				String compareFilter = filterItems[j].getCompareFilter();
				filterBuf.append("(");
				// NOT_EQUAL is written as a negated equality, so attribute cn with value x gives
				// "(!(cn=x))" rather than "(cn!x)".
				if(compareFilter.equals(FilterResultModifier.NOT_EQUAL))
				{
					filterBuf.append(compareFilter);
					filterBuf.append("(");
					filterBuf.append(filterItems[j].getAttributeName());
					filterBuf.append(FilterResultModifier.EQUAL);
					filterBuf.append(filterItems[j].getAttributeValue());
					filterBuf.append(")");
				}
				else if(compareFilter.equals(FilterResultModifier.NOT_PRESENT))
				{
					filterBuf.append(FilterResultModifier.NOT_EQUAL);
					filterBuf.append("(");
					filterBuf.append(filterItems[j].getAttributeName());
					filterBuf.append(FilterResultModifier.PRESENT);
					filterBuf.append(")");
				}
				else
				{
					filterBuf.append(filterItems[j].getAttributeName());
					filterBuf.append(compareFilter);
					filterBuf.append(filterItems[j].getAttributeValue());
				}
				filterBuf.append(")");
			}
			if(filterItems[0].getLogicalFilter() != null)
			{
				filterBuf.append(")");
			}
		}
		if(groupPairs.length > 1)
		{
			filterBuf.append(")");
		}
		return filterBuf.toString();
	}
	
	
	
	/**
	 * Tests for equality between two filters.    			    			 
	 * @param resMod FilterResultModifier object to check against
	 * @return True if both filter formats match
	 */
	public boolean equals(Object resMod)
	{
		boolean isEqual = false;
		if(this == resMod) 
		{
			isEqual = true;
			return isEqual;
		}
		
		if(!(resMod instanceof FilterResultModifier) || !super.equals(resMod)) 
		{
			return isEqual;
		}
			
		// Past the type and superclass checks, equality rests only on matching toString output, so
		// the filters list itself is not compared.
		if(this.toString().equals(resMod.toString()))
			isEqual = true;
		
		return isEqual;
	}

	
	public static class FilterItemGroup
	{
		private Vector filterItems = new Vector();
		
		public void addFilterItem(String attributeName, String compareFilter, String attributeValue, String logicalFilter)
		{
			FilterItem filterItem = new FilterItem(attributeName, compareFilter, attributeValue, logicalFilter);
			filterItems.addElement(filterItem);
		}
		
		public FilterItem[] getFilterItems()
		{
			FilterItem[] filterItemArray = new FilterItem[filterItems.size()];
			filterItems.copyInto(filterItemArray);
			return filterItemArray;
		}
		
		public class FilterItem
		{
			private String attributeName;
			private String compareFilter;
			private String attributeValue;
			private String logicalFilter;
			
			FilterItem(String attributeName, String compareFilter, String attributeValue, String logicalFilter)
			{
				this.attributeName = attributeName;
				this.compareFilter = compareFilter;
				this.attributeValue = attributeValue;
				this.logicalFilter = logicalFilter;				
			}
			
			public String getAttributeName()
			{
				return attributeName;
			}
			public String getCompareFilter()
			{
				return compareFilter;
			}
			public String getAttributeValue()
			{
				return attributeValue;
			}
			public String getLogicalFilter()
			{
				return logicalFilter;
			}
		}
		
	}
	
	/**
	 * An ordered list of item groups, each paired with the logical operator that joins it;
	 * getFilterString reads the operator only from the first pair.
	 */
	public static class Filter
	{
		private Vector filter = new Vector();  
		private String filterTypeName = null;	
		
		public Filter()
		{
			filterTypeName = null;
		}
		public Filter(String typeName)
		{
			filterTypeName = typeName;		
		}
		public String getFilterTypeName()
		{
			return this.filterTypeName;
		}
		
		public void addFilterItemGroupPair(FilterItemGroup group, String logicalFilter)
		{
			filter.addElement(new FilterItemGroupPair(group, logicalFilter));			
		}
		
		public FilterItemGroupPair[] getFilterItemGroupPairs()
		{	
			FilterItemGroupPair[] filterArray = new FilterItemGroupPair[filter.size()];
			filter.copyInto(filterArray);
			return filterArray;
		}
		
		public class FilterItemGroupPair
		{
			private FilterItemGroup group;
			private String logicalFilter;
			public FilterItemGroupPair(FilterItemGroup group, String logicalFilter)
			{
				this.group = group;
				this.logicalFilter	= logicalFilter;		
				
			}
			
			public FilterItemGroup getFilterItemGroup()
			{
				return this.group;
			}
			
			public String getLogicalFilter()
			{
				return this.logicalFilter;
			}
			
		}
		
	}
	
}
