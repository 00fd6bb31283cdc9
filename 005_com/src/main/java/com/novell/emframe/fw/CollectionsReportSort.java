/*
 * Orders CollectionsReportClass rows for a report by one column chosen at construction: the
 * collection, owner or creator FDN strings, the date, or the version. compare matches the column
 * name, pulls that field from both rows, and passes it with the stored direction to a helper for
 * that type. String fields are ordered by a Collator built from the task context's locale. Column,
 * direction and collator stay fixed for the life of an instance, so sorting by another column
 * needs a new instance.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;

// Collection Report class. Used for sorting of collection objects data for
// report column selection.


public class CollectionsReportSort implements Comparator
{
	public static final String SORT_DESCENDING = "descending";
	public static final String SORT_ASCENDING = "ascending";
	public static final String SORT_COLLECTION_OBJECT = "sortCollectionObject";
	public static final String SORT_OWNER_OBJECT = "sortOwnerObject";
	public static final String SORT_CREATOR_OBJECT = "sortCreatorObject";
	public static final String SORT_DATE = "sortDate";
	public static final String SORT_VERSION = "sortVersion";

	/**
	 * Created once in the constructor and reused for every string comparison, so all rows are
	 * collated under one locale.
	 */
	Collator m_collator = null;
	TaskContext m_context = null;
	String m_sortColumn = null;
	String m_sortDirection = null;
/****************************
	* Constructor
	* @param context	-  Task context, supplies the locale for string collation
	* @param sortColumn	-  Column to sort on
	* @param sortDirection	-  Sort direction
	********************************/
	public CollectionsReportSort(TaskContext context, String sortColumn, String sortDirection)
	{
		m_context = context;
		m_sortColumn = sortColumn;
		m_sortDirection = sortDirection;
		// The context must be non-null because its locale is read here; that locale fixes the
		// string ordering for this comparator.
		m_collator = Collator.getInstance(m_context.getLocale());
	}


/************************************************************************
	* compare()
	*
	* function to allow us to sort the table
	*
	********************************/
	public int compare(Object object1, Object object2)
	{
		String collectionObject1 = null;
		String collectionObject2 = null;
		String ownerObject1 = null;
		String ownerObject2 = null;
		String creatorObject1 = null;
		String creatorObject2 = null;
		Date date1 = null;
		Date date2 = null;
		int version1 = 0;
		int version2 = 0;

		int compare = 0;

		// The column name is matched ignoring case. A name matching none of the five constants
		// leaves compare at 0, so every pair compares equal. Both objects must be
		// CollectionsReportClass, or the casts throw ClassCastException.
		if ( m_sortColumn.equalsIgnoreCase(SORT_COLLECTION_OBJECT) == true )
		{
			collectionObject1 = ((CollectionsReportClass)object1).getCollectionFDN();
			collectionObject2 = ((CollectionsReportClass)object2).getCollectionFDN();
			// Compare all arguments as string data.
			compare = compareString(m_sortDirection, collectionObject1, collectionObject2);
		}
		else if ( m_sortColumn.equalsIgnoreCase(SORT_OWNER_OBJECT) == true )
		{
			ownerObject1 = ((CollectionsReportClass)object1).getOwnerFDN();
			ownerObject2 = ((CollectionsReportClass)object2).getOwnerFDN();
			// Compare all arguments as string data.
			compare = compareString(m_sortDirection, ownerObject1, ownerObject2);
		}
		else if ( m_sortColumn.equalsIgnoreCase(SORT_CREATOR_OBJECT) == true )
		{
			creatorObject1 = ((CollectionsReportClass)object1).getCreatorFDN();
			creatorObject2 = ((CollectionsReportClass)object2).getCreatorFDN();
			// Compare all arguments as string data.
			compare = compareString(m_sortDirection, creatorObject1, creatorObject2);
		}
		else if ( m_sortColumn.equalsIgnoreCase(SORT_DATE) == true )
		{
			date1 = ((CollectionsReportClass)object1).getDate();
			date2 = ((CollectionsReportClass)object2).getDate();
			// Compare all arguments as date data.
			compare = compareDate(m_sortDirection, date1, date2);
		}
		else if ( m_sortColumn.equalsIgnoreCase(SORT_VERSION) == true )
		{
			version1 = ((CollectionsReportClass)object1).getVersion();
			version2 = ((CollectionsReportClass)object2).getVersion();
			// Compare all arguments as int data.
			compare = compareInt(m_sortDirection, version1, version2);
		}
		
		return compare;
	}

	/************************************************************************
		* compareString()
		*
		* function to compare strings
		********************************/
		private int compareString(String sortDirection, String object1, String object2)
		{
			int compare = 0;

			// The direction is matched case-sensitively, unlike the column. Any value other than
			// exactly "descending" takes the swapped branch, and a null direction throws
			// NullPointerException.
			if (sortDirection.equals(SORT_DESCENDING))
			{

				// Example: "apple" and "banana" give a negative result here, so "apple" is placed
				// before "banana"; in the else branch the result is positive.
				compare = m_collator.compare(object1, object2);
			}
			else
			{
				compare = m_collator.compare(object2, object1);
			}
			return compare;
		}

		/************************************************************************
			* compareDate()
			*
			* function to compare dates
			********************************/
			private int compareDate(String sortDirection, Date date1, Date date2)
			{
				int compare = 0;

				if (sortDirection.equals(SORT_DESCENDING))
				{
					// Date.compareTo throws NullPointerException if either row's date is null, in
					// both branches.
					compare = date1.compareTo(date2);
				}
				else
				{
					compare = date2.compareTo(date1);
				}

				return compare;
			}

			/************************************************************************
				* compareInt()
				*
				* function to compare integers
				********************************/
				private int compareInt(String sortDirection, int version1, int version2)
				{
					int compare = 0;
					// Example: versions 3 and 5 with "descending" give ver1.compareTo(ver2) < 0,
					// so 3 sorts before 5; any other direction gives > 0 and 5 first.
					Integer ver1 = new Integer(version1);
					Integer ver2 = new Integer(version2);

					if (sortDirection.equals(SORT_DESCENDING))
					{
						compare = ver1.compareTo(ver2);
					}
					else
					{
						compare = ver2.compareTo(ver1);
					}

					return compare;
				}
}
