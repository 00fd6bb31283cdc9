/*
 * Compares PropertyBookPage objects by where their id first appears in a fixed order array. Ids
 * not found share one rank past the end of the array, so they compare equal to each other.
 */
package com.novell.emframe.dev;

import java.util.Comparator;

/**
 * Orders the pages of a property book by the position of their ids in the given list (ids are
 * trimmed); pages whose id is not in the list come after those that are, in their old order.
 */
public class PageOrderedComparator implements Comparator
{
    private String[] m_order;

    public PageOrderedComparator(String[] order)
    {
        m_order = order;
    }

    private int position(Object page)
    {
        String id = ((PropertyBookPage) page).getId();
        // A null id skips the loop and so ranks with the unlisted ids; null array slots are
        // skipped. With order {" b", "a"}, id "b" gives 0, "a" gives 1 and "c" gives 2.
        for (int i = 0; id != null && i < m_order.length; i++)
        {
            if (m_order[i] != null && id.equals(m_order[i].trim()))
                return i;
        }
        return m_order.length;
    }

    public int compare(Object page1, Object page2)
    {
        // Both ranks lie between 0 and m_order.length, so this subtraction cannot overflow.
        return position(page1) - position(page2);
    }
}
