/*
 * Supplies a role enumeration that is always empty: hasMoreElements is false and nextElement
 * returns null.
 */
package com.novell.emframe.fw;

import java.util.Enumeration;

public class RoleAdder extends RoleLister
{

    public RoleAdder()
    {
    }

    public Enumeration getRoles()
    {
        return new RoleEnumeration();
    }

    class RoleEnumeration
        implements Enumeration
    {

        public boolean hasMoreElements()
        {
            return false;
        }

        public Object nextElement()
        {
            return null;
        }

        RoleEnumeration()
        {
        }
    }

}
