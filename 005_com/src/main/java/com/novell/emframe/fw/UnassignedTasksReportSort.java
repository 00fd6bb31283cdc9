/*
 * Orders rows of the unassigned tasks report by display name, task name or collection name, using
 * a Collator for the context locale. compare picks the field from the sort column, matched
 * ignoring case, and compareString applies the direction.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;

public class UnassignedTasksReportSort implements Comparator {
	public static final String SORT_DESCENDING= "descending";
	public static final String SORT_ASCENDING = "ascending";
	public static final String SORT_TASK_NAME = "sortTaskName";
	public static final String SORT_TASK_OBJECT = "sortTaskObject";
	public static final String SORT_COLLECTION_OBJECT = "sortCollectionObject";

	Collator m_collator = null;
	TaskContext m_context = null;
	String m_sortColumn = null;
	String m_sortDirection = null;

	public UnassignedTasksReportSort(TaskContext context, String sortColumn, String sortDirection) {
		m_context = context;
		m_sortColumn = sortColumn;
		m_sortDirection = sortDirection;
		m_collator = Collator.getInstance(m_context.getLocale());
	}

	/**
	 * An unknown column returns 0 for every pair, so the stable Collections.sort leaves the list
	 * in its current order. A null column throws NullPointerException.
	 */
	public int compare(Object o1, Object o2) {
		int compare = 0;      
		if(m_sortColumn.equalsIgnoreCase(SORT_TASK_NAME)) {
			String taskName1 = ((UnassignedTasksClass)o1).getTaskDisplayName();
			String taskName2 = ((UnassignedTasksClass)o2).getTaskDisplayName();        
			compare = compareString(m_sortDirection, taskName1, taskName2);
		}      
		else if(m_sortColumn.equalsIgnoreCase(SORT_TASK_OBJECT)) {
			String taskObject1 = ((UnassignedTasksClass)o1).getTaskFDN();
			String taskObject2 = ((UnassignedTasksClass)o2).getTaskFDN();        
			compare = compareString(m_sortDirection, taskObject1, taskObject2);
		}      
		else if(m_sortColumn.equalsIgnoreCase(SORT_COLLECTION_OBJECT)) {
			String collectionObject1 = ((UnassignedTasksClass)o1).getCollectionFDN();
			String collectionObject2 = ((UnassignedTasksClass)o2).getCollectionFDN();
			compare = compareString(m_sortDirection, collectionObject1, collectionObject2);
		}
		return compare;
	}

	/**
	 * The descending constant compares the first value to the second; any other direction string,
	 * "ascending" included, swaps the operands and reverses the order. The direction match is case
	 * sensitive, unlike the column match.
	 */
	private int compareString(String sortDirection, String object1, String object2) {
		int compare = 0;

		if(sortDirection.equals(SORT_DESCENDING)) {
			compare = m_collator.compare(object1, object2);
		}
		else {
			compare =  m_collator.compare(object2, object1);
		}
		return compare;
	}
}
