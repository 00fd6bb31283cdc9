/*
 * Orders CustomCategoriesClass report rows for Collections.sort, taking the field from a sort
 * column key and the order from a direction string. The text columns are compared with a Collator
 * for the task context's locale, and the date column with Date.compareTo. The direction only
 * decides which argument is passed first.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;

/**
 * Class CustomCategoriesReportSort  sorts the CustomCategoriesReport
 */
public class CustomCategoriesReportSort implements Comparator 
{

	/**
	 * Direction values are matched with case-sensitive equals, so any value other than
	 * SORT_DESCENDING, null aside, takes the swapped-argument branch.
	 */
	public static final String SORT_DESCENDING = "descending";
	public static final String SORT_ASCENDING  = "ascending";

	/**
	 * Column keys are matched case-insensitively in compare.
	 */
	public static final String SORT_CATEGORY_NAME = "sortCategoryName";
    public static final String SORT_CATEGORY_OBJECT = "sortCategoryObject";
    public static final String SORT_COLLECTION_OBJECT = "sortCollectionObject";
    public static final String SORT_CREATOR_OBJECT = "sortCreatorObject";
    public static final String SORT_DATE = "sortDate";

	Collator m_collator = null;
	TaskContext m_context = null;
	
	String m_sortColumn = null;
	String m_sortDirection = null;
	
	
	public CustomCategoriesReportSort(TaskContext context, String sortColumn, String sortDirection )
	{		
		m_context = context;
		m_sortColumn = sortColumn;
		m_sortDirection = sortDirection;
		
		// The collator is created once per comparator from the context locale; the report builds a
		// new comparator for each sort.
		m_collator = Collator.getInstance( m_context.getLocale());
	}
	
	/**
	 * An unrecognised column returns 0 for every pair.
	 */
	public int compare( Object object1, Object object2) 
	{
		int compare = 0;
		
        if (m_sortColumn.equalsIgnoreCase(SORT_CATEGORY_NAME)) 
        {
        	String objectName1 =
        		((CustomCategoriesClass) object1).getCategoryDisplayName();
            String objectName2 =
            	((CustomCategoriesClass) object2).getCategoryDisplayName();
                        
            compare = compareString( m_sortDirection, objectName1, objectName2);
        }
        else if (m_sortColumn.equalsIgnoreCase(SORT_CATEGORY_OBJECT))
        {
        	String objectName1 =
        		((CustomCategoriesClass) object1).getCategoryFDN();
            String objectName2 =
            	((CustomCategoriesClass) object2).getCategoryFDN();
                        
            compare = compareString( m_sortDirection, objectName1, objectName2);        	
        }
        else if (m_sortColumn.equalsIgnoreCase(SORT_COLLECTION_OBJECT))
        {
        	String objectName1 =
        		((CustomCategoriesClass) object1).getCollectionFDN();
            String objectName2 =
            	((CustomCategoriesClass) object2).getCollectionFDN();
                        
            compare = compareString( m_sortDirection, objectName1, objectName2);        	
        }
        else if (m_sortColumn.equalsIgnoreCase(SORT_CREATOR_OBJECT))
        {
        	String objectName1 =
        		((CustomCategoriesClass) object1).getCreatorFDN();
            String objectName2 =
            	((CustomCategoriesClass) object2).getCreatorFDN();
                        
            compare = compareString( m_sortDirection, objectName1, objectName2);        	
        }
		else if (m_sortColumn.equalsIgnoreCase(SORT_DATE))
		{
			Date objectName1 =
				((CustomCategoriesClass)object1).getDate();
			Date objectName2 =
				((CustomCategoriesClass)object2).getDate();
			
			compare = compareDate( m_sortDirection, objectName1, objectName2);
		}
		return compare;
		  
	}  
	
	/**
	 * For example, with object1 "b" and object2 "a", the descending branch returns the collator
	 * result for ("b", "a"), a positive number, and the other branch returns a negative one.
	 */
	private int compareString( String sortDirection, String object1, String object2 )
	{
		int compare = 0;
		
		if ( sortDirection.equals(SORT_DESCENDING) )
		{
			compare = m_collator.compare(object1, object2);
		}
		else
		{
			compare = m_collator.compare(object2, object1);
		}
		return compare;
	}
	
	private int compareDate( String sortDirection, Date date1, Date date2 )
	{
		int compare = 0;
		
		// Works like compareString, with the Date natural order in place of the collator.
		if ( sortDirection.equals(SORT_DESCENDING) )
		{
			compare = date1.compareTo(date2);
		}
		else
		{
			compare = date2.compareTo(date1);
		}
		return compare;
	}
}
