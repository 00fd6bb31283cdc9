/*
 * Orders custom role report rows, held as CustomRolesClass objects, by one column chosen by name,
 * for use with Collections.sort. compare picks the column from m_sortColumn, ignoring case, then
 * passes strings to a locale Collator and dates to Date.compareTo through helpers that apply the
 * direction. An unknown column name makes every pair compare equal, so the stable sort keeps the
 * existing order.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;

/**
 * CustomRolesReportSort - Sorts the custom roles report
 */

public class CustomRolesReportSort implements Comparator
{
    /**
     * CustomRolesReport uses these constants for its default sort and compares request values
     * against them.
     */
    public static final String SORT_DESCENDING           = "descending";
    public static final String SORT_ASCENDING            = "ascending";
    public static final String SORT_ROLE_NAME            = "sortRoleName";
    public static final String SORT_ROLE_OBJECT          = "sortRoleObject";
    public static final String SORT_COLLECTION_OBJECT    = "sortCollectionObject";
    public static final String SORT_CREATOR_OBJECT       = "sortCreatorObject";
    public static final String SORT_DATE                 = "sortDate";  

    Collator m_collator = null;
    TaskContext m_context = null;
    String m_sortColumn = null;
    String m_sortDirection = null;


    public CustomRolesReportSort(TaskContext context, String sortColumn, String sortDirection)
    {
        m_context = context;
        m_sortColumn = sortColumn;
        m_sortDirection = sortDirection;
        // The collator follows the task's locale, so names compare by that language's rules rather
        // than by character codes.
        m_collator = Collator.getInstance(m_context.getLocale());
    }

    public int compare(Object object1, Object object2) {

        int compare = 0;
        // Column names match ignoring case, while the direction in the helpers must match
        // SORT_DESCENDING exactly.
        if (m_sortColumn.equalsIgnoreCase(SORT_ROLE_NAME)) {
            String roleName1 = ((CustomRolesClass)object1).getRoleDisplayName();
            String roleName2 = ((CustomRolesClass)object2).getRoleDisplayName();
            compare = compareString(m_sortDirection, roleName1, roleName2);

        } else if (m_sortColumn.equalsIgnoreCase(SORT_ROLE_OBJECT)) {
            String roleObject1 = ((CustomRolesClass)object1).getRoleFDN();
            String roleObject2 = ((CustomRolesClass)object2).getRoleFDN();
            compare = compareString(m_sortDirection, roleObject1, roleObject2);

        } else if (m_sortColumn.equalsIgnoreCase(SORT_COLLECTION_OBJECT)) {
            String collectionObject1 = ((CustomRolesClass)object1).getCollectionFDN();
            String collectionObject2 = ((CustomRolesClass)object2).getCollectionFDN();
            compare = compareString(m_sortDirection, collectionObject1, collectionObject2);

        } else if (m_sortColumn.equalsIgnoreCase(SORT_CREATOR_OBJECT)) {
             String creatorObject1 = ((CustomRolesClass)object1).getCreatorFDN();
             String creatorObject2 = ((CustomRolesClass)object2).getCreatorFDN();
             compare = compareString(m_sortDirection, creatorObject1, creatorObject2);

        } else if (m_sortColumn.equalsIgnoreCase(SORT_DATE)) {
            Date date1 = ((CustomRolesClass)object1).getDate();
            Date date2 = ((CustomRolesClass)object2).getDate();
            compare = compareDate(m_sortDirection, date1, date2);
        }

        return compare;

    }

    /**
     * SORT_DESCENDING keeps the collator's order of the two values; any other direction string,
     * ascending or not, swaps them.
     */
    private int compareString(String sortDirection, String object1, String object2)
    {

        int compare = 0;
        if (sortDirection.equals(SORT_DESCENDING)) {
            compare = m_collator.compare(object1, object2);
        } else {
            compare =  m_collator.compare(object2, object1);  // flipping object2 & object1 makes sort descending
        }
        return compare;

    }
    
    /**
     * The same direction rule applies to dates, which compare by instant to the millisecond rather
     * than by their formatted text.
     */
    private int compareDate(String sortDirection, Date date1, Date date2)
    {

        int compare = 0;
        if (sortDirection.equals(SORT_DESCENDING)) {
            compare = date1.compareTo(date2);
        } else {
            compare =  date2.compareTo(date1);  // flipping date2 & date1 makes sort descending
        }
        return compare;

    }
}
