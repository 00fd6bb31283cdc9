/*
 * Orders Unassigned Roles Report rows for Collections.sort by one of three string columns: role
 * display name, role FDN or collection FDN. The column name picks which UnassignedRolesClass
 * getter supplies the two strings, and compareString hands them to a Collator built from the task
 * context's locale, swapping their order according to the direction.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;

public class UnassignedRolesReportSort implements Comparator
{
	// Values used in the comparator function.
	public final static String	SORT_DESCENDING				= "descending";
	public final static String	SORT_ASCENDING				= "ascending";
	public final static String	SORT_ROLE_NAME				= "sortRoleName";
	public final static String	SORT_ROLE_OBJECT			= "sortRoleObject";
	public final static String	SORT_COLLECTION_OBJECT		= "sortCollectionObject";

	// Private member variables
	Collator					m_collator					= null;
	TaskContext					m_context					= null;

	String						m_sortColumn				= null;
	String						m_sortDirection				= null;

	//===============================================================
	// UnassignedRolesReportSort
	//===============================================================
	/*
	 * Constructor
	 */
	public UnassignedRolesReportSort(TaskContext context, String sortColumn, String sortDirection)
	{
		m_context = context;
		m_sortColumn = sortColumn;
		m_sortDirection = sortDirection;

		// The Collator orders strings by the user's locale rules rather than by raw character
		// codes, and the context must be non-null here.
		m_collator = Collator.getInstance(m_context.getLocale());
	}

	//===============================================================
	// Comparator
	//===============================================================
	/**
	 * Compare two report rows by the selected column
	 */
	public int compare(Object object1, Object object2)
	{
		// The column is matched ignoring case. An unrecognised column leaves the result at 0, so
		// every pair compares equal and Collections.sort, being stable, keeps the list as it was.
		int compare = 0;

		// Cast the objects to the class type
		if (m_sortColumn.equalsIgnoreCase(SORT_ROLE_NAME))
		{
			String roleName1 = ((UnassignedRolesClass) object1).getRoleDisplayName();
			String roleName2 = ((UnassignedRolesClass) object2).getRoleDisplayName();
			compare = compareString(m_sortDirection, roleName1, roleName2);
		}
		else if (m_sortColumn.equalsIgnoreCase(SORT_ROLE_OBJECT))
		{
			String roleObject1 = ((UnassignedRolesClass) object1).getRoleFDN();
			String roleObject2 = ((UnassignedRolesClass) object2).getRoleFDN();
			compare = compareString(m_sortDirection, roleObject1, roleObject2);
		}
		else if (m_sortColumn.equalsIgnoreCase(SORT_COLLECTION_OBJECT))
		{
			String roleObject1 = ((UnassignedRolesClass) object1).getCollectionFDN();
			String roleObject2 = ((UnassignedRolesClass) object2).getCollectionFDN();
			compare = compareString(m_sortDirection, roleObject1, roleObject2);
		}

		return compare;
	}

	/**
	 * compare two strings in the given sort direction
	 * 
	 * @param sortDirection
	 * @param object1
	 * @param object2
	 */
	private int compareString(String sortDirection, String object1, String object2)
	{
		int compare = 0;

		// The direction is matched case-sensitively. Exactly "descending" gives the collator the
		// strings in their given order, and any other value swaps them. For example, "Admin"
		// against "Zeta" is negative under "descending" and positive otherwise.
		if (sortDirection.equals(SORT_DESCENDING))
			compare = m_collator.compare(object1, object2);
		else
			compare = m_collator.compare(object2, object1);

		return compare;
	}
}
