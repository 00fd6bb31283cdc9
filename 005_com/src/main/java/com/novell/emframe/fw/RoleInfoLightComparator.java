/*
 * Sorts RoleInfoLight objects by their getId values through compareTo, so they follow the natural
 * ordering of the id type.
 */
package com.novell.emframe.fw;

import com.novell.emframe.fw.util.infos.RoleInfoLight;

import java.util.Comparator;

class RoleInfoLightComparator implements Comparator
{

    public RoleInfoLightComparator()
    {
    }

    public int compare(Object obj1, Object obj2)
    {
        RoleInfoLight ri1 = (RoleInfoLight)obj1;
        RoleInfoLight ri2 = (RoleInfoLight)obj2;
        return ri1.getId().compareTo(ri2.getId());
    }
}
