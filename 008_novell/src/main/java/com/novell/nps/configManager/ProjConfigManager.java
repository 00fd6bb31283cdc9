package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Vector;

/**
<i><h2><b>Description:</b></h2>
<pre>
This class represents a configuration manager for a project.
</pre>
</i>
* @see com.novell.nps.configManager.ProjectConfig
* @see com.novell.nps.configManager.PageSetConfig
*/



public class ProjConfigManager extends CmConfigManager {
	private static final String DT = "ProjConfigManager";

	/**
	* Constructor of the ProjConfigManger, which takes a directory connection and project configuration as input.
	*<br><br>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @param pjConfig The project configuration.
	*/

	public ProjConfigManager(PortalConnection pc, ProjectConfig pjConfig) {
		// The project config is passed to the community manager unchanged; a project is handled as
		// a community.
		super(pc, pjConfig);
	}


	/**
	* Writes the page set to the portal directory.  The admin filter string of the page set is set to "Community"
	* and its community GUID is set to this community.
	*<br><br>
	* @param session The session where the user logged in.
	*<br><br>
	* @param psConfig The PageSetConfig to be written.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/

	public void writePageSet(PortalSession session, PageSetConfig psConfig) throws PortalDirectoryException {
		// Only the community owner may write page sets; this check comes before any directory
		// change.
		if (!isOwner(session)) {
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}
		// Get community container
		String sContainer = ConfigManager.getCommunityContainer();
		if (sContainer == null || sContainer.length() == 0) {
			throw new PortalDirectoryException(getUserString(session, "Create_Comm_Disabled"));
		}
		// make sure the page set is inheriting from the community
		if (m_cmConfig == null) {
			return;
		}

		String sGUID = null;
		Vector vPsList = psConfig.getGUIDList();
		Vector vCmPageList = m_cmConfig.getGUIDList();
		// The page set is written only when every GUID it inherits from belongs to the community's
		// page list. Otherwise the method returns without writing and without an error. A null
		// GUID list makes this loop throw.
		for (int i = 0; i < vPsList.size(); i++) {
			sGUID = (String)vPsList.elementAt(i);
			if (PortalConnection.containsString(vCmPageList, sGUID) == null) {
				return;
			}
		}

		// Get the configuration
		ConfigData cd = psConfig.getConfigSettings();
		if (cd != null) {
			// make sure the admin filter string is appropriate
			cd.setSetting("Admin Filter String", "Community");

			// make sure that the community guid is set
			cd.setSetting("Community GUID", getGUID());

		}

		// Get the scheme GUID
		String sSchGUID = psConfig.getGUID();
		// A null GUID is taken to mean the page set has not been created yet, so it is created.
		// Otherwise the existing object is updated.
		if (sSchGUID == null) {
			// Append Scheme to name and find unique DN
			//		1. get default name
			String sName = psConfig.getName();
			//		2. append scheme
			sName = sName + "PageSet";
			//		3. get unique container under community
			String sObjectDN = m_pcPortal.getUniqueDN(sName, sContainer);

			// Fill in config data
			psConfig.createObject(m_pcPortal, sObjectDN, ConfigManager.getPCOFDN());	// create with owning portal

			// Give pco all attribute rights
			m_pcPortal.addTrustee(sObjectDN,				// object to add trustee to
								  ConfigManager.getPCOFDN(),		// trustee to add right to
								  "[All Attributes Rights]",
								  6,
								  false,							// add rights
								  false);								// don't create unique

			// Refresh the cached scheme
			ConfigManager.refreshPortalScheme(sObjectDN, psConfig.getGUID());

			// Link scheme to object - this requires the scheme to be created beforehand
			m_cmConfig.addSchemeGUID(m_pcPortal, psConfig.getGUID());			// list in community
		} else {
			// Set Config settings
			psConfig.writeConfigSettings(m_pcPortal);

			// Write "Filter Strings":
			/// User Filter String, Admin Filter String as part of the configuration

			/// Overwrite attributes using pco as trustee
			psConfig.writeGUIDList(m_pcPortal);

			// Give pco all attribute rights
			m_pcPortal.addTrustee(psConfig.getFDN(),	// object to add trustee to
								  ConfigManager.getPCOFDN(),		// trustee to add right to
								  "[All Attributes Rights]",
								  6,
								  false,							// add rights
								  false);								// don't create unique

			// Refresh the cached scheme
			ConfigManager.refreshPortalScheme(psConfig.getFDN(), psConfig.getGUID());
		}
	}

}
