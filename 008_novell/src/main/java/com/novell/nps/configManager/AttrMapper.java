/*
 * Looks up the class name that an attribute name belongs to, using a fixed static table shared by
 * all instances. findClass scans the table in order with a case-sensitive match and returns the
 * class of the first matching entry, or null when no entry matches.
 */
package com.novell.nps.configManager;

import java.io.Serializable;

public class AttrMapper implements Serializable
{
    /**
     * Several attributes share one class; for example, findClass("bhCmInviteList") returns
     * bhCommunityMembership.
     */
    private static AttrMapping[] attrMappings =
	{
         new AttrMapping( "bhConfig",               "bhPortalConfig" ),
         new AttrMapping( "bhConfigRW",             "bhPortalConfigRW" ),
         new AttrMapping( "bhConfigSecretStore",    "bhPortalConfigSecretStore" ),
         new AttrMapping( "bhObjectList",           "bhPortalConfig" ),
         new AttrMapping( "bhObjectGUID",           "bhPortalConfig" ),
         new AttrMapping( "bhGUIDList",             "bhPortalConfig" ),
         new AttrMapping( "bhCmAcceptList",         "bhCommunityMembership" ),
         new AttrMapping( "bhCmInviteList",         "bhCommunityMembership" ),
         new AttrMapping( "bhCmAssignList",         "bhCommunityMembership" ),
         new AttrMapping( "bhCmApprovedList",       "bhCommunityMembership" ),
         new AttrMapping( "bhCmDeniedList",         "bhCommunityMembership" ),
		 new AttrMapping( "bhGroupList",	        "bhPortalGroupList" )
	};

	public String findClass( String sAttr )
	{
		String sClass = null;

		for ( int i = 0; i < attrMappings.length; i++ )
		{
			// A null sAttr throws NullPointerException here.
			if ( sAttr.equals( attrMappings[i].m_sAttr ) )
			{
				sClass = attrMappings[i].m_sClass;
				break;
			}
		}

		return( sClass );
	}
}
