/*
 * Declares three per-user lookups, each taking a PortalSession: a configuration string, a home
 * directory string and a Vector of groups.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.sessionManager.PortalSession;

import java.util.Vector;

public interface NDSUtility
{
	    public final static String USER_HOME_DIRECTORY = "NWUserHomeDir";

		public String getUserConfig(PortalSession user);
        public String getUserHomeDirectory(PortalSession user);
        public Vector getUserGroups(PortalSession user);
}
