package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;

/*
** This class can be used to sort a list of CustomTasksClass objects
** in various ways.  Currently, the objects can be sorted by Task Name,
** Task DN, Collection DN, Creator DN, or by creation date.
** In addition the order can be ascending or descending.
**
*/
public class CustomTasksReportSort implements Comparator
{
  // PUBLIC INTERFACE -----------------------------------------------------

  // Sort Parameter constants
  public static final String SORT_DESCENDING = "descending";
  /**
   * Direction values are matched case-sensitively in compareString and compareDate, while column
   * names are matched ignoring case.
   */
  public static final String SORT_ASCENDING = "ascending";

  // Use to sort the report by the corresponding column
  public static final String SORT_TASK_NAME = "sortTaskName";
  /**
   * These column names must match the sortColumn values the page sends; any other name leaves
   * every comparison at 0.
   */
  public static final String SORT_TASK_OBJECT = "sortTaskObject";
  public static final String SORT_COLLECTION_OBJECT = "sortCollectionObject";
  public static final String SORT_CREATOR_OBJECT = "sortCreatorObject";
  public static final String SORT_DATE = "sortDate";

  // DATA -----------------------------------------------------------------

  // Members
  Collator m_collator = null;
  TaskContext m_context = null;
  String m_sortColumn = null;
  String m_sortDirection = null;

  /**
   * Constructor for comparator for sorting CustomTasksClass objects.
   * @param context TaskContext object from currently running task.
   * @param sortColumn Column to sort on: Task Name, Task DN, Collection DN,
   * Creator DN or Date.
   * @param sortDirection String describing the direction to sort the items in.
   */
  public CustomTasksReportSort( TaskContext context, String sortColumn, String sortDirection )
  {
    m_context = context;
    m_sortColumn = sortColumn;
    m_sortDirection = sortDirection;
    // The collator follows the user's locale, so name order follows that language's rules rather
    // than plain char codes.
    m_collator = Collator.getInstance( m_context.getLocale() );
  }

  /**
   * Sort the list of CustomTasksClass objects according to given parameters.
   */
  public int compare(Object object1, Object object2)
  {
    int compare = 0;   

    // Casts both arguments to CustomTasksClass; any other element type throws ClassCastException.
    if( m_sortColumn.equalsIgnoreCase( SORT_TASK_NAME ))
    {
      String taskName1 = (( CustomTasksClass )object1).getTaskDisplayName();
      String taskName2 = (( CustomTasksClass )object2).getTaskDisplayName();
      compare = this.compareString( m_sortDirection, taskName1, taskName2 );
    }
    else if( m_sortColumn.equalsIgnoreCase( SORT_TASK_OBJECT ))
    {
      String taskObject1 = (( CustomTasksClass )object1).getTaskFDN();
      String taskObject2 = (( CustomTasksClass )object2).getTaskFDN();
      compare = this.compareString( m_sortDirection, taskObject1, taskObject2 );
    }
    else if( m_sortColumn.equalsIgnoreCase( SORT_COLLECTION_OBJECT ))
    {
        String collectionObject1 = (( CustomTasksClass )object1).getCollectionFDN();
        String collectionObject2 = (( CustomTasksClass )object2).getCollectionFDN();
        compare = this.compareString( m_sortDirection, collectionObject1, collectionObject2 );
    }
    else if( m_sortColumn.equalsIgnoreCase( SORT_CREATOR_OBJECT ))
    {
        String creatorObject1 = (( CustomTasksClass )object1).getCreatorFDN();
        String creatorObject2 = (( CustomTasksClass )object2).getCreatorFDN();
        compare = this.compareString( m_sortDirection, creatorObject1, creatorObject2 );
    }
    else if( m_sortColumn.equalsIgnoreCase( SORT_DATE ))
    {
      Date date1 = (( CustomTasksClass )object1).getDate();
      Date date2 = (( CustomTasksClass )object2).getDate();      
      compare = this.compareDate( m_sortDirection, date1, date2);
    }
    // Returns 0 for an unknown column; a stable sort then keeps the current order.
    return compare;
  }

  /**
   * Compare two strings according to the collator and direction specified.
   */

  private int compareString(String sortDirection, String object1, String object2)
  {
    int compare = 0;

    // The string "descending" passes the arguments in natural order and every other value reverses
    // them, so an unknown direction acts like "ascending".
    if( sortDirection.equals(SORT_DESCENDING ))
    {
      // Collator.compare throws on null, so every report field must be set; the report builder
      // supplies "unknown" for a missing creator.
      compare = m_collator.compare(object1, object2);
    }
    else
    {
      compare = m_collator.compare(object2, object1);
    }
    return compare;
  }

  /**
   * Same direction rule as compareString; a null Date would throw here.
   */
  private int compareDate(String sortDirection, java.util.Date date1, java.util.Date date2)
  {
      int compare = 0;     

      if( sortDirection.equals(SORT_DESCENDING ))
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
