package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;

/**
  * This <CODE>Comparator</CODE> is used for sorting data arrays that consist of elements
  * deriving from RBSTaskRightsReport. It is used in conjunction with Arrays.sort().
  * 
*/
public class RBSRoleRightsReportSort implements Comparator {
	// Sort direction constants
	/** Sort direction of descending. */
  public static final String SORT_DESCENDING			= "descending";
	/** Sort direction of ascending. */
  public static final String SORT_ASCENDING				= "ascending";
	// Sort column constants
	/** Sort column of Task Display Name. */
  public static final String SORT_TASK_NAME	= "sortTaskName";
	/** Sort column of Task FDN. */
  public static final String SORT_TASK_OBJECT	= "sortTaskObject";
	/** Sort column of Attribute Name. */
  public static final String SORT_ATTR_NAME	= "sortAttributeName";

  Collator m_collator  	= null;
  TaskContext m_context = null;
  /**
  * Sort column.
  * 
  * @see #SORT_TASK_NAME
  * @see #SORT_TASK_OBJECT
  * @see #SORT_ATTR_NAME
  */
  String  m_sortColumn	= null;
	/**
	* Sort direction.
	* 
	* @see #SORT_ASCENDING
	* @see #SORT_DESCENDING
	*/
	String  m_sortDirection = null;
  
  /**
  * Constructor.
  * 
  * @param context		provides framework functionality to plugin.
  * @param sortColumn		column to be sorted
  * @param sortDirection	direction of sort
  */
  public RBSRoleRightsReportSort(TaskContext context, String sortColumn, String sortDirection) {
    m_context = context;
    m_sortColumn = sortColumn;
    m_sortDirection = sortDirection;
    // The collator follows the browser locale and is fixed for the lifetime of this comparator.
    m_collator = Collator.getInstance(m_context.getBrowserLocale().getLocale());
  }

	/**
	* This <CODE>Comparable</CODE> is used in sorting RBSTaskRightsReport data. 
  * These comparisons can be made:
    <ul>
    <li> sortColumn = RBSRoleRightsReportSort.SORT_TASK_NAME		- task display name.
    <li> sortColumn = RBSRoleRightsReportSort.SORT_TASK_OBJECT - task object name.
    <li> sortColumn = RBSRoleRightsReportSort.SORT_ATTR_NAME - attribute name.
    </ul>
	*
	* @param object1				RBSTaskRightsReport object.
	* @param object2				RBSTaskRightsReport object.
	* @return										comparison value; 0 for an unknown sort column.
	*/
  public int compare(Object object1, Object object2) {
    // An unknown sort column leaves this at 0, so every pair compares equal. Elements must be
    // RoleRightsReport.RBSTaskRightsReport, or the cast fails during the sort.
    int compare = 0;

    if (m_sortColumn.equalsIgnoreCase(RBSRoleRightsReportSort.SORT_TASK_NAME)) {
      String taskDisplayName1 = ((RoleRightsReport.RBSTaskRightsReport)object1).getTaskDisplayName();
      String taskDisplayName2 = ((RoleRightsReport.RBSTaskRightsReport)object2).getTaskDisplayName();
      // get comparison
      compare = compareString(m_sortDirection, taskDisplayName1, taskDisplayName2);
    } else if (m_sortColumn.equalsIgnoreCase(RBSRoleRightsReportSort.SORT_TASK_OBJECT)) {
      String taskFDN1 = ((RoleRightsReport.RBSTaskRightsReport)object1).getTaskFDN();
      String taskFDN2 = ((RoleRightsReport.RBSTaskRightsReport)object2).getTaskFDN();
      compare = compareString(m_sortDirection, taskFDN1, taskFDN2);
    } else if (m_sortColumn.equalsIgnoreCase(RBSRoleRightsReportSort.SORT_ATTR_NAME)) {
      // The variable names say FDN, but this branch compares attribute names.
      String taskFDN1 = ((RoleRightsReport.RBSTaskRightsReport)object1).getAttrName();
      String taskFDN2 = ((RoleRightsReport.RBSTaskRightsReport)object2).getAttrName();
      compare = compareString(m_sortDirection, taskFDN1, taskFDN2);
    }

    return compare;
  }

  
  /**
   * This compares 2 Strings and returns an int to indicate the sort order of the objects.
   * It uses the loaded Collator (locale).
   * 
   * @param sortDirection   Valid sort directions are RBSRoleRightsReportSort.SORT_ASCENDING and RBSRoleRightsReportSort.SORT_DESCENDING
   * @param object1         First object to compare
   * @param object2         Object to be compared against
   * @return                Return: negative value means object1 comes before object2; 0 means both are equal; 
   *                        a positive value means object1 come after object2
   */
  private int compareString(String sortDirection, String object1, String object2) {
    int compare = 0;

    // The direction is compared case-sensitively. Any value other than the exact SORT_DESCENDING
    // string swaps the collator arguments.
    if ( sortDirection.equals(SORT_DESCENDING) ) {
      compare = m_collator.compare(object1, object2);
    } else {
      compare = m_collator.compare(object2, object1);
    }

    return compare;
  }
  
}
