package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;
import com.novell.rbs.RBSRoleReport;

import java.text.Collator;
import java.util.Comparator;

/**
  * This <CODE>Comparator</CODE> is used for sorting data arrays that consist of 
  * RBSRoleReport elements, like ArrayLists. It is used in conjunction with Arrays or Collections 
  * sort().
  * 
  * @see java.util.Arrays.sort
  * @see java.util.Collections.sort
*/
public class RBSRoleReportSort implements Comparator {
	// Sort direction constants
	/** Sort direction of descending. */
  public static final String SORT_DESCENDING			= "descending";
	/** Sort direction of ascending. */
  public static final String SORT_ASCENDING				= "ascending";
	// Sort column constants
	/** Sort column of Display Name. */
  public static final String SORT_ROLE_NAME	= "sortRoleName";
	/** Sort column of FDN. */
  public static final String SORT_ROLE_OBJECT	= "sortRoleObject";
	/** Sort column of Type. */
  public static final String SORT_TYPE	= "sortType";
	/** Sort column of Member FDN. */
	public static final String SORT_MEMBER	= "sortMember";
	/** Sort column of Scope FDN. */
	public static final String SORT_SCOPE	= "sortScope";
	/** Sort column of Rights Set. */
	public static final String SORT_ASSIGNED	= "sortAssigned";
	/** Sort column of Inherited. */
	public static final String SORT_INHERIT	= "sortInherit";

  Collator				m_collator  	= null;
  TaskContext m_context = null;
  /**
  * Sort column.
  * 
  * @see #SORT_ROLE_NAME
  * @see #SORT_ROLE_OBJECT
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
  public  RBSRoleReportSort(TaskContext context, String sortColumn, String sortDirection) {
    m_context = context;
    m_sortColumn = sortColumn;
    m_sortDirection = sortDirection;
    // Unlike RBSObjectDataSort, the collator here follows the browser locale.
    m_collator = Collator.getInstance(m_context.getBrowserLocale().getLocale());
  }

	/**
	* This <CODE>Comparable</CODE> is used in sorting RBSRoleReport data. It allows 
  * sorting by any of the data in the RBSRoleReport object.
  * <br>
  * These comparisons can be made:
    <ul>
    <li> sortColumn = sortRoleName 	- display name.
    <li> sortColumn = sortRoleObject - object name.
    <li> sortColumn = sortType - object type.
    <li> sortColumn = sortMember - Member FDN.
    <li> sortColumn = sortScope - Scope FDN.
    <li> sortColumn = sortAssigned - Rights Set.
    <li> sortColumn = sortInherit - Inherited.
    </ul>
  * 
  * @param object1  First object to compare
  * @param object2  Second object to compare; compare against object1.
  * @return         Return: negative value means object1 comes before object2; 0 means both are equal; 
  *                 a positive value means object1 come after object2
	*
	* @see java.util.Arrays.sort
	*/
  public int compare(Object object1, Object object2) {
    // An unknown sort column leaves this at 0, so the sort keeps the input order. Every element
    // must be an RBSRoleReport, or the cast fails during the sort.
    int compare = 0;

    if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_ROLE_NAME)) {
      // get the role names
      String displayName1 = ((RBSRoleReport)object1).getRoleDisplayName();
      String displayName2 = ((RBSRoleReport)object2).getRoleDisplayName();
      // get comparison
      compare = compareString(m_sortDirection, displayName1, displayName2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_ROLE_OBJECT)) {
      String roleFDN1 = ((RBSRoleReport)object1).getRoleFDN();
      String roleFDN2 = ((RBSRoleReport)object2).getRoleFDN();
      // get comparison
      compare = compareString(m_sortDirection, roleFDN1, roleFDN2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_TYPE)) {
      // Types are compared through compareType, which returns only -1, 0 or 1. This avoids the int
      // overflow that subtracting two types could cause.
      int type1 = ((RBSRoleReport)object1).getType();
      int type2 = ((RBSRoleReport)object2).getType();
      // get comparison
      compare = compareType(m_sortDirection, type1, type2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_MEMBER)) {
      String member1 = ((RBSRoleReport)object1).getMemberFDN();
      String member2 = ((RBSRoleReport)object2).getMemberFDN();
      // get comparison
      compare = compareString(m_sortDirection, member1, member2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_SCOPE)) {
      String scope1 = ((RBSRoleReport)object1).getScopeFDN();
      String scope2 = ((RBSRoleReport)object2).getScopeFDN();
      // get comparison
      compare = compareString(m_sortDirection, scope1, scope2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_ASSIGNED)) {
      // Rights-set flags go through compareBoolean, where true ranks above false before the
      // direction is applied.
      boolean scope1 = ((RBSRoleReport)object1).getRightsSet();
      boolean scope2 = ((RBSRoleReport)object2).getRightsSet();
      // get comparison
      compare = compareBoolean(m_sortDirection, scope1, scope2);
    }
    else if (m_sortColumn.equalsIgnoreCase(RBSRoleReportSort.SORT_INHERIT)) {
      String scope1 = ((RBSRoleReport)object1).getInherited();
      String scope2 = ((RBSRoleReport)object2).getInherited();
      // get comparison
      compare = compareString(m_sortDirection, scope1, scope2);
    }

    return compare;
  }

  
  /**
   * This compares 2 Strings and returns an int to indicate the sort order of the objects.
   * It uses the loaded Collator (locale).
   * 
   * @param sortDirection   Valid sort directions are RBSRoleReportSort.SORT_ASCENDING and RBSRoleReportSort.SORT_DESCENDING
   * @param object1         First object to compare
   * @param object2         Object to be compared against
   * @return                Return: negative value means object1 comes before object2; 0 means both are equal; 
   *                        a positive value means object1 come after object2
   */
  private int compareString(String sortDirection, String object1, String object2) {
    int compare = 0;

    // The direction here is matched case-sensitively, unlike RBSObjectDataSort. "Descending" in
    // another case therefore takes the else branch with the arguments swapped.
    if ( sortDirection.equals(SORT_DESCENDING) ) {
      compare = m_collator.compare(object1, object2);
    } else {
      compare = m_collator.compare(object2, object1);
    }

    return compare;
  }

  
  /**
   * This compares 2 int values and returns an int to indicate the sort order of the objects.
   * 
   * @param sortDirection   Valid sort directions are RBSRoleReportSort.SORT_ASCENDING and RBSRoleReportSort.SORT_DESCENDING
   * @param object1         First object to compare
   * @param object2         Object to be compared against
   * @return                Return: negative value means object1 comes before object2; 0 means both are equal; 
   *                        a positive value means object1 come after object2
   */
  private int compareType(String sortDirection, int object1, int object2) {
    int compare = 0;

    // Only the exact SORT_DESCENDING string keeps the argument order. Any other value, including
    // SORT_ASCENDING, gives the negated result. For example, types 3 and 5 give -1 here and 1 in
    // the other branch.
    if ( sortDirection.equals(SORT_DESCENDING) ) {
      // object 1 equal object 2
      if (object1 == object2) {
        compare = 0;
      // object 1 greater than object 2
      } else if ( object1 > object2) {
        compare = 1;
      // object 1 less than object 2
      } else {
        compare = -1;
      }
    // ascending: object1 and object2 are reversed
    } else {
      // object 2 equal object 1
      if (object2 == object1) {
        compare = 0;
      // object 2 greater than object 1
      } else if ( object2 > object1) {
        compare = 1;
      // object 2 less than object 1
      } else {
        compare = -1;
      }

    }

    return compare;
  }

  
  /**
   * This compares 2 boolean values and returns an int to indicate the sort order of the objects.
   * Values that can be compared are true or false
   * 
   * @param sortDirection   Valid sort directions are RBSRoleReportSort.SORT_ASCENDING and RBSRoleReportSort.SORT_DESCENDING
   * @param object1         First object to compare
   * @param object2         Object to be compared against
   * @return                Return: negative value means object1 comes before object2; 0 means both are equal; 
   *                        a positive value means object1 come after object2
   */
  private int compareBoolean(String sortDirection, boolean object1, boolean object2) {
    int compare = 0;

    if ( sortDirection.equals(SORT_DESCENDING) ) {
      // object 1 equal object 2
      if ( (object1 && object2) || !(object1 || object2) ) {
        compare = 0;
      // object 1 greater than object 2
      } else if ( object1 && !(object2) ) {
        compare = 1;
      // object 1 less than object 2
      } else {
        compare = -1;
      }
    // ascending: object1 and object2 are reversed
    } else {
      // object 2 equal object 1
      if ( (object1 && object2) || !(object1 || object2) ) {
        compare = 0;
      // object 2 greater than object 1
      } else if ( !(object1) && object2) {
        compare = 1;
      // object 2 less than object 1
      } else {
        compare = -1;
      }

    }

    return compare;
  }

}
