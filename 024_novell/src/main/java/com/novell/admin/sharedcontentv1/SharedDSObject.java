package com.novell.admin.sharedcontentv1;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Comparator;

/**
* Load object to store lightweight OE.
*
*/
public class SharedDSObject
  implements Comparator
{
    //----------------
    // Sort values
    //----------------

    public final static int SORT_BY_NAME            = 0;
    public final static int SORT_BY_DN              = 1;

    public final static int SORT_ASCENDING          = 1;
    public final static int SORT_DESCENDING         = 2;


    //----------------
    // Sort variables
    //----------------

    private int m_sortBy;
    /**
     * This field starts at 0, which is neither SORT_ASCENDING nor SORT_DESCENDING, so it sorts
     * ascending unless set.
     */
    private int m_sortOrder;

    //----------------
    // Local variables
    //----------------

    private String m_displayName;
    private String m_fullName;
    private Object m_object;
    private ObjectEntry m_oe;

   /*--------------------------------------------------------------------------*/
   /* Public methods                                                           */
   /*--------------------------------------------------------------------------*/

   public SharedDSObject(
       String name,
       String displayName,
       Object object)
    {
        super();

        // A null name falls back to the display name argument, which also serves as the full name.
        m_displayName = (null == name) ?
                displayName :
                name;
        m_fullName = displayName;
        m_object = object;

        m_oe = null;
    }  // SharedDSObject() from Strings


   public SharedDSObject(
       ObjectEntry oe)
    {
        super();

        m_oe = oe;
        // Both names come from the entry, and the entry itself doubles as the held object.
        m_displayName = SharedDSUtil.getNameFromOE(oe);
        m_fullName = SharedDSUtil.getDNFromOE(oe);
        m_object = oe;
    }  // SharedDSObject() from OE


    /**
    * Get the name for an ObjectEntry.
    *
    * @return the associated name.
    */
    public String getDisplayName()
    {
        return m_displayName;
    }   // getDisplayName()


    /**
    * Get the ObjectEntry.
    *
    * @return the associated ObjectEntry.
    */
    public ObjectEntry getOE()
    {
        return m_oe;
    }   // getOE()


    /**
    * Get the full name of an ObjectEntry.
    *
    * @return the full name.
    */
    public String getFullName()
    {
        return m_fullName;
    }   // getFullName()


    /**
    * Get the object.
    *
    * @return the associated object.
    */
    public Object getObject()
    {
        return m_object;
    }   // getObject()


    /**
    * Get the sort by field.
    *
    * @return the sort by value.
    */
    public int getSortBy()
    {
        return m_sortBy;
    }   // getSortBy()


    /**
    * Get the sort order.
    *
    * @return the sort order value.
    */
    public int getSortOrder()
    {
        return m_sortOrder;
    }   // getSortOrder()


   public String toString()
    {
        return m_displayName;
    }  // toString()


   /*--------------------------------------------------------------------------*/
   /* Interface implementation methods                                         */
   /*--------------------------------------------------------------------------*/

    /**
    * Compare two SharedDSObject objects using the Collator locale-sensitive
    * string comparison for this locale.
    *
    * @param o1 the first object to be compared.
    * @param o2 the second object to be compared.
    * @return a negative integer, 0, or a positive integer as the first
    *         argument is less than, equal to, or greater than the second.
    */
    public int compare(Object o1, Object o2)
    {
        SharedDSObject lso1;
        SharedDSObject lso2;
        String name1;
        String name2;
        int order;

        // Type cast the objects to SharedDSObject
        lso1 = (SharedDSObject)o1;
        lso2 = (SharedDSObject)o2;

        // Sort by the values in SharedDSObject
        switch (lso1.getSortBy())
        {
        case SORT_BY_NAME:
            {
                // Null names are compared as empty strings, so they sort first when ascending.
                if ((name1 = lso1.getDisplayName()) == null)
                {
                    name1 = "";
                }

                if ((name2 = lso2.getDisplayName()) == null)
                {
                    name2 = "";
                }

                order = SharedUtil.getCollator().compare(name1, name2);
            } // case
            break;

        case SORT_BY_DN:
            {
                if ((name1 = lso1.getFullName()) == null)
                {
                    name1 = "";
                }

                if ((name2 = lso2.getFullName()) == null)
                {
                    name2 = "";
                }

                order = SharedUtil.getCollator().compare(name1, name2);
            } // case
            break;

        // An unrecognised sort key falls back to sorting by display name.
        default:
            // Should never get here, but just in case...
            {
                if ((name1 = lso1.getDisplayName()) == null)
                {
                    name1 = "";
                }
                if ((name2 = lso2.getDisplayName()) == null)
                {
                    name2 = "";
                }
                order = SharedUtil.getCollator().compare(name1, name2);
            } // case
            break;
        } // switch


        // Sort order
        if (lso1.getSortOrder() == SORT_DESCENDING)
        {
            // Descending order negates the collator result. Values are within a range that
            // negation does not overflow in practice, since collators return small values.
            order *= -1;
        }

        return order;
    }  // compare()


   /**
    * Store the sort value to be applied.
    *
    * @param sortBy the value to be used for sorting.
    */
    public void setSortBy(int sortBy)
    {
        m_sortBy = sortBy;
    }   // setSortBy()


   /**
    * Store the sort order so that it can always be used even if no paramaters
    * are provided in compare().
    *
    * @param sortOrder the value to be used for sorting.
    */
    public void setSortOrder(int sortOrder)
    {
        m_sortOrder = sortOrder;
    }   // setSortOrder()

}  // class SharedDSObject
