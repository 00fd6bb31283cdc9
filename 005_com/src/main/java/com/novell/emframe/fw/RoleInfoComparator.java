/*
 * Sorts RoleInfo objects by getOrder, ascending, and breaks ties by comparing their display names
 * with a collator for the context's locale.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.util.infos.RoleInfo;

import java.text.Collator;
import java.util.Comparator;

class RoleInfoComparator implements Comparator
{

    public RoleInfoComparator(MContext context)
    {
        m_collator = null;
        m_context = null;
        m_collator = Collator.getInstance(context.getLocale());
        m_context = context;
    }

    public int compare(Object obj1, Object obj2)
    {
        // The difference of the orders is the result whenever it is non-zero, so orders 2 and 5
        // give -3 and the first sorts earlier.
        int rc = ((RoleInfo)obj1).getOrder() - ((RoleInfo)obj2).getOrder();
        try
        {
            if(rc == 0)
            {
                // A display name that throws is logged and compared as the empty string, so it
                // sorts before names with text.
                String key1 = "";
                String key2 = "";
                try
                {
                    key1 = ((RoleInfo)obj1).getDisplayName(m_context);
                }
                catch(Exception exception)
                {
                    D.log(exception);
                }
                try
                {
                    key2 = ((RoleInfo)obj2).getDisplayName(m_context);
                }
                catch(Exception exception1)
                {
                    D.log(exception1);
                }
                rc = m_collator.compare(key1, key2);
            }
        }
        catch(Throwable th)
        {
            D.log(th);
        }
        return rc;
    }

    Collator m_collator;
    MContext m_context;
}
