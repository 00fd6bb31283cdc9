/*
 * Orders RBSTaskReport objects for a sorted report. The constructor fixes the column and direction
 * and builds a locale-aware Collator from the context's browser locale. compare picks one string
 * property of each report by column and hands the pair to compareString, which runs the collator
 * in an order chosen by the direction. Arguments must be RBSTaskReport instances, or the casts
 * throw ClassCastException.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;
import com.novell.rbs.RBSTaskReport;

import java.text.Collator;
import java.util.Comparator;

public class RBSTaskReportSort implements Comparator
{
	/**
	 * compareString tests only SORT_DESCENDING, and it uses case-sensitive equals.
	 */
	public static final String SORT_DESCENDING = "descending";
	public static final String SORT_ASCENDING = "ascending";
	/**
	 * Column keys are matched case-insensitively in compare.
	 */
	public static final String SORT_USER_OBJECT = "sortUserObject";
	public static final String SORT_TASK_NAME = "sortTaskName";
	public static final String SORT_TASK_OBJECT = "sortTaskObject";
	public static final String SORT_ROLE_NAME = "sortRoleName";
	public static final String SORT_ROLE_OBJECT = "sortRoleObject";
	
	Collator m_collator = null;
	TaskContext m_context = null;
	String m_sortColumn = null;
	String m_sortDirection = null;
	
	public RBSTaskReportSort(TaskContext context, String sortColumn, String sortDirection)
	{
		m_context = context;
		m_sortColumn = sortColumn;
		m_sortDirection = sortDirection;
		
		// The collator is built once here, so context must be non-null and the locale ordering
		// stays fixed for this comparator's life.
		m_collator = Collator.getInstance( m_context.getBrowserLocale().getLocale()); 
	}

	public int compare(Object object1, Object object2) 
	{
		 // A column that matches no key leaves 0, so every pair compares equal and a stable sort
		 // keeps the input order.
		 int compare = 0;
		 if(m_sortColumn.equalsIgnoreCase(SORT_USER_OBJECT))
		 {
		 	String userObject1 = ((RBSTaskReport)object1).getUserFDN();
		 	String userObject2 = ((RBSTaskReport)object2).getUserFDN();
		 	compare = compareString(m_sortDirection, userObject1 , userObject2);
	  	 }
	  	 else if(m_sortColumn.equalsIgnoreCase(SORT_TASK_NAME))
	  	 {
		 	String taskName1 = ((RBSTaskReport)object1).getTaskDisplayName();
		 	String taskName2 = ((RBSTaskReport)object2).getTaskDisplayName();
		 	compare = compareString(m_sortDirection, taskName1 , taskName2);
	  	 }
	  	 else if(m_sortColumn.equalsIgnoreCase(SORT_TASK_OBJECT))
	  	 {
		 	String taskObject1 = ((RBSTaskReport)object1).getTaskFDN();
		 	String taskObject2 = ((RBSTaskReport)object2).getTaskFDN();
		 	compare = compareString(m_sortDirection, taskObject1 , taskObject2);
	  	 }
	  	 else if(m_sortColumn.equalsIgnoreCase(SORT_ROLE_NAME))
	  	 {
		 	String roleName1 = ((RBSTaskReport)object1).getRoleDisplayName();
		 	String roleName2 = ((RBSTaskReport)object2).getRoleDisplayName();
		 	compare = compareString(m_sortDirection, roleName1 , roleName2);
	  	 }
	  	 else if(m_sortColumn.equalsIgnoreCase(SORT_ROLE_OBJECT))
	  	 {
		 	String roleObject1 = ((RBSTaskReport)object1).getRoleFDN();
		 	String roleObject2 = ((RBSTaskReport)object2).getRoleFDN();
		 	compare = compareString(m_sortDirection, roleObject1 , roleObject2);
	  	 }
	  	 return compare;
	}
	
	private int compareString(String sortDirection, String object1, String object2)
	{
		 int compare = 0;
		 // Only the exact SORT_DESCENDING text keeps the argument order, and every other value
		 // swaps the arguments. For example, "b" against "a" gives a positive result under
		 // "descending" and a negative result otherwise.
		 if(sortDirection.equals(SORT_DESCENDING))
		 {
		 	compare = m_collator.compare(object1, object2);
		 }
		 else
		 {
		 	compare = m_collator.compare(object2, object1);
		 }
		 return compare;
	}
}
