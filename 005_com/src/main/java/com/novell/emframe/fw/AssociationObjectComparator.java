/*
 * Orders ModifyMemberAssociationObject instances case-insensitively by role name, and by scope
 * name when the role names match, so ("Admin","zone") sorts before ("admin","zone2"). Both names
 * must be non-null, and any other object type fails the cast.
 */
package com.novell.emframe.fw;

import java.util.Comparator;

public final class AssociationObjectComparator implements Comparator  {
    //-----------------------------------------------------------------------------
    public int compare(Object o1, Object o2)
    {
        ModifyMemberAssociationObject object1 = (ModifyMemberAssociationObject)o1;
        ModifyMemberAssociationObject object2 = (ModifyMemberAssociationObject)o2;

	// assume the comparitor is case insensitive
        String object1RoleName = object1.getRoleName().toLowerCase();
	String object2RoleName = object2.getRoleName().toLowerCase();

	String object1ScopeName = object1.getScopeName().toLowerCase();
	String object2ScopeName = object2.getScopeName().toLowerCase();

	if (object1RoleName.equals(object2RoleName))
	{
	    int rVal =  object1ScopeName.compareTo(object2ScopeName);
	    return(rVal);
	}
        int rVal = object1RoleName.compareTo(object2RoleName);
	return (rVal);
    }

}
