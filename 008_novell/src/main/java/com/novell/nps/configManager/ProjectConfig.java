package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;

/**
<i><h2><b>Description:</b></h2>
<pre>
This class holds configuration settings for a project.
</pre>
</i>
*/



public class ProjectConfig extends CommunityConfig {
	private static final String DT = "ProjectConfig";

	/**
	* Default constructor.
	*/
	public ProjectConfig() {
	}

	/**
	* Constructor that reads the ProjectConfig specified by the given DN.
	*<p><i>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @param sObjectDN The DN of the project that this class is built off of.
	*</i><p>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public ProjectConfig(PortalConnection pc, String sObjectDN) throws PortalDirectoryException {
		// All reading is done by CommunityConfig; a project is stored as a community object.
		super(pc, sObjectDN);
	}
}
