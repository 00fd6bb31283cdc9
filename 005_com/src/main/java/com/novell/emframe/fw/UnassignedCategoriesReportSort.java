/*
 * Orders UnassignedCategoriesClass rows for Collections.sort with a Collator for the context's
 * locale, by the column and direction fixed at construction. compare picks the display name,
 * category FDN or collection FDN by a case-insensitive match against the column constants, and
 * compareString applies the direction.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

import java.text.Collator;
import java.util.Comparator;

public class UnassignedCategoriesReportSort implements Comparator
{
  public static final String SORT_DESCENDING= "descending";
  public static final String SORT_ASCENDING = "ascending";

  public static final String SORT_CATEGORY_NAME = "sortCategoryName";
  public static final String SORT_CATEGORY_OBJECT = "sortCategoryObject";
  public static final String SORT_COLLECTION_OBJECT = "sortCollectionObject";

  Collator m_collator = null;
  TaskContext m_context = null;
  String m_sortColumn = null;
  String m_sortDirection = null;

  public UnassignedCategoriesReportSort( TaskContext context, String sortColumn, String sortDirection)
  {
    m_context = context;
    m_sortColumn = sortColumn;
    m_sortDirection = sortDirection;
    // The collator makes the order follow the language rules of the user's locale rather than raw
    // character codes.
    m_collator = Collator.getInstance( m_context.getLocale());
  }

  /**
   * Both objects are cast to UnassignedCategoriesClass; an unknown column returns 0 for every
   * pair, which leaves a stable sort's order unchanged.
   */
  public int compare( Object object1, Object object2)
  {
    int compare = 0;

    if( m_sortColumn.equalsIgnoreCase( SORT_CATEGORY_NAME))
    {
      String categoryName1 = (( UnassignedCategoriesClass) object1).getCategoryDisplayName();
      String categoryName2 = (( UnassignedCategoriesClass) object2).getCategoryDisplayName();

      compare = compareString( m_sortDirection, categoryName1, categoryName2);
    }
    else if( m_sortColumn.equalsIgnoreCase( SORT_CATEGORY_OBJECT))
    {
      String categoryObject1 = (( UnassignedCategoriesClass) object1).getCategoryFDN();
      String categoryObject2 = (( UnassignedCategoriesClass) object2).getCategoryFDN();

      compare = compareString( m_sortDirection, categoryObject1, categoryObject2);
    }
    else if( m_sortColumn.equalsIgnoreCase( SORT_COLLECTION_OBJECT))
    {
      String collectionObject1 = (( UnassignedCategoriesClass) object1).getCollectionFDN();
      String collectionObject2 = (( UnassignedCategoriesClass) object2).getCollectionFDN();

      compare = compareString( m_sortDirection, collectionObject1, collectionObject2);
    }

    return( compare);
  }

  /**
   * Direction is matched case-sensitively: "descending" compares the first string with the second,
   * and any other value swaps them, so for "Alpha" and "Beta" "descending" returns a negative
   * value.
   */
  private int compareString( String sortDirection, String object1, String object2)
  {
    int compare = 0;

    if( sortDirection.equals( SORT_DESCENDING))
    {
      compare = m_collator.compare( object1, object2);
    }
    else
    {
      compare = m_collator.compare( object2, object1);
    }

    return( compare);
  }
}
