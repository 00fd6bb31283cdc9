/*
 * Wraps one community's configuration and a portal directory connection, and reads and writes that
 * community's membership, settings, page and theme schemes, and per-user notification flags.
 * Membership state lives in multi-valued string attributes on user entries (accept, assign,
 * invite, approved and denied lists, each holding community GUIDs) and in a request list of user
 * DNs on the community entry. Many methods come in pairs: a PortalSession overload checks that the
 * caller is an owner or member and then calls a PortalConnection overload that does the directory
 * work with no check. Scheme writes create or update directory objects under the community
 * container and then refresh the portal's cached copy. Notification flags are kept in a properties
 * file in the community's file store, cached in m_pCmFlags and dropped after each write.
 */
package com.novell.nps.configManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.file.NPSFile;
import com.novell.nps.file.NPSFileInputStream;
import com.novell.nps.file.NPSFileOutputStream;
import com.novell.nps.sessionManager.PortalSession;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import jcifs.smb.SmbException;

/**
 * Because m_resUser is transient it comes back null after deserialization, and getUserString loads
 * it again on first use.
 */
public class CmConfigManager implements Serializable
{
	/**
	 * Tag passed to every Debug.log call in this class.
	 */
	private static final String DT			= "CmConfigManager";

	/**
	 * Set by the first getUserString call that gets a non-null session, then reused for every
	 * later call on this instance, whatever session is passed.
	 */
	protected transient ResourceBundle		m_resUser				= null;

	/**
	 * Connection used by the session overloads for all directory reads and writes; the session's
	 * own connection only identifies the calling user.
	 */
	protected PortalConnection				m_pcPortal				= null;
	/**
	 * getGUID, getFDN, the search-filter builders and the flag file paths use this without a null
	 * check, so they need it non-null; other methods test it first.
	 */
	protected CommunityConfig				m_cmConfig				= null;

	/**
	 * Key in the flags file whose value applies to any user who has no entry of their own.
	 */
	public static final String				ALL_USER_DEFAULTS		= "All_USER_DEFAULTS";
	
	public static final String				CM_MANAGER_GADGET_CLASS	= "com.novell.nps.gadgets.cmManager.CmManagerGadget";
 	/**
 	 * Each gadget class name below is paired with an ID constant; the IDs go up in steps of ten,
 	 * from 10 to 60.
 	 */
 	public static final String				MESSAGE_GADGET_CLASS	= "com.novell.nps.gadgets.message.MessageGadget";
	public static final int					MESSAGE_GADGET_ID		= 10;
	public static final String				BOOKMARK_GADGET_CLASS	= "com.novell.nps.gadgets.bookmark.BookmarkGadget";
	public static final int					BOOKMARK_GADGET_ID		= 20;
	public static final String				DISCUSSION_GADGET_CLASS	= "com.novell.nps.gadgets.cmDiscussion.CmDiscussionGadget";
	public static final int					DISCUSSION_GADGET_ID	= 30;
	public static final String				CHAT_GADGET_CLASS		= "com.novell.nps.gadgets.chat.ChatGadget";
	public static final int					CHAT_GADGET_ID			= 40;
	public static final String				FILE_GADGET_CLASS		= "com.novell.nps.gadgets.cmFileSharing.CmFileSharingGadget";
	public static final int					FILE_GADGET_ID			= 50;
	public static final String				CALENDAR_GADGET_CLASS	= "com.novell.nps.gadgets.cmCalendar.CmCalendarGadget";
	public static final int					CALENDAR_GADGET_ID		= 60;

	/**
	 * Cached notification flags; null means not loaded yet, dropped after a write, or the last
	 * read failed with an error other than a missing file.
	 */
	Properties								m_pCmFlags				= null;
	
	/**
	 * Only stores the two references; nothing is read from the directory here, and cmConfig may be
	 * null.
	 */
	public CmConfigManager(PortalConnection pc, CommunityConfig cmConfig)
	{
		m_pcPortal = pc;
		m_cmConfig = cmConfig;
	}

	/**
	 * This getter and the next four hand the call straight to m_cmConfig and throw
	 * NullPointerException when it is null.
	 */
	public String getGUID()
	{
		return m_cmConfig.getGUID();
	}

	public String getFDN()
	{
		return m_cmConfig.getFDN();
	}

	public int getType()
	{
		return m_cmConfig.getType();
	}

	public String getName()
	{
		return m_cmConfig.getName();
	}

	public String getDescription()
	{
		return m_cmConfig.getDescription();
	}

	/**
	 * Builds a new Vector from the config's list, so adding to or removing from the result leaves
	 * the config's list alone; it is empty when there is no config or no list.
	 */
	public Vector getOwnerList()
	{
		Vector vList = new Vector();
		if (m_cmConfig != null)
		{
			Vector vTemp = m_cmConfig.getOwnerList();
			if (vTemp != null)
				vList.addAll(vTemp);
		}
		return vList;
	}

	/**
	 * The session is not consulted and no owner check is made; like getOwnerList it returns a new
	 * Vector that is empty when nothing is stored.
	 */
	public Vector getExcludedUsersList(PortalSession session)
	{
		Vector vList = new Vector();
		if (m_cmConfig != null)
		{
			Vector vTemp = m_cmConfig.getExcludeList();
			if (vTemp != null)
				vList.addAll(vTemp);
		}
		return vList;
	}

	/**
	 * Same search with no extra filter term.
	 */
	public Vector getMemberList(PortalSession session) throws PortalDirectoryException
	{
		return getMemberList(session, null);
	}

	/**
	 * Combines a directory search for users who accepted or were assigned this community with the
	 * uniqueMember values of every dynamic group assigned to it.
	 */
	public Vector getMemberList(PortalSession session, String sExtraFilter) throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
		Debug.log(DT, 3, "getMemberList");

		// isMember returns false for an unauthenticated connection or a null config, so those
		// callers get this exception too.
		if (!isMember(session))
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Member"));

		Vector vList = new Vector();
		// 65 plus the GUID length is only the starting capacity; the buffer grows if the user
		// class name makes the filter longer. For user class U and GUID G the finished filter is
		// (&(objectClass=U)(|(bhCmAcceptList=G)(bhCmAssignList=G))).
		StringBuffer sb = new StringBuffer(65 + m_cmConfig.getGUID().length());
		sb.append("(&");
		sb.append("(");
		sb.append("objectClass");
		sb.append("=");
		sb.append(PortalConnection.getUserClass());
		sb.append(")");
		sb.append("(|");
		sb.append("(");
		sb.append("bhCmAcceptList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		sb.append("(");
		sb.append("bhCmAssignList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		sb.append(")");

		// The extra term is appended as is, inside the outer AND, so it must be a complete
		// parenthesised filter such as (cn=a*).
		if (sExtraFilter != null)
			sb.append(sExtraFilter);

		sb.append(")");
		
		String sFilter = sb.toString();
		vList = AdminAPI.searchPortal(m_pcPortal, 2, sFilter, 2);

		// Group members are added after the search results with addAll, which does not check for
		// duplicates, so a DN found both ways can appear twice.
		Vector vDGs = ConfigManager.getDynamicGroupsList();
		DynamicGroupConfig dgc = null;
		for (int i = 0; i < vDGs.size(); i++)
		{
			dgc = (DynamicGroupConfig)vDGs.elementAt(i);
			if (dgc.isCommunityAssigned(m_cmConfig.getGUID()))
			{
				Vector vTemp = m_pcPortal.readMultiStringAttribute(dgc.getFDN(), "uniqueMember");
				vList.addAll(vTemp);
			}
		}

		return vList;
	}

	/**
	 * Owner-gated; the search runs on the manager's connection.
	 */
	public Vector getInvitationList(PortalSession session) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		return getInvitationList(m_pcPortal);
	}

	/**
	 * No permission check. The filter matches user entries whose invite list holds this GUID, e.g.
	 * (&(objectClass=U)(bhCmInviteList=G)).
	 */
	public Vector getInvitationList(PortalConnection pc) throws PortalDirectoryException
	{
		Vector vList = new Vector();
		StringBuffer sb = new StringBuffer(65 + m_cmConfig.getGUID().length());
		sb.append("(&");
		sb.append("(");
		sb.append("objectClass");
		sb.append("=");
		sb.append(PortalConnection.getUserClass());
		sb.append(")");
		sb.append("(");
		sb.append("bhCmInviteList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		sb.append(")");

		String sFilter = sb.toString();
		vList = AdminAPI.searchPortal(pc, 2, sFilter, 2);

		return vList;
	}

	public Vector getAssignList(PortalSession session) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		return getAssignList(m_pcPortal);
	}

	/**
	 * Unlike getMemberList, assigned dynamic groups are returned as the group's own FDN and not
	 * expanded, so the result mixes user DNs and group DNs.
	 */
	public Vector getAssignList(PortalConnection pc) throws PortalDirectoryException
	{
		Vector vList = new Vector();
		StringBuffer sb = new StringBuffer(65 + m_cmConfig.getGUID().length());
		sb.append("(&");
		sb.append("(");
		sb.append("objectClass");
		sb.append("=");
		sb.append(PortalConnection.getUserClass());
		sb.append(")");
		sb.append("(");
		sb.append("bhCmAssignList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");
		sb.append(")");

		String sFilter = sb.toString();
		vList = AdminAPI.searchPortal(pc, 2, sFilter, 2);

		Vector vDGs = ConfigManager.getDynamicGroupsList();
		DynamicGroupConfig dgc = null;
		for (int i = 0; i < vDGs.size(); i++)
		{
			dgc = (DynamicGroupConfig)vDGs.elementAt(i);
			if (dgc.isCommunityAssigned(m_cmConfig.getGUID()))
			{
				vList.add(dgc.getFDN());
			}
		}

		return vList;
	}

	/**
	 * Gated on membership rather than ownership, so any member may read who has joined.
	 */
	public Vector getAcceptList(PortalSession session) throws PortalDirectoryException
	{
		if (!isMember(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Member"));
		}

		return getAcceptList(m_pcPortal);
	}

	/**
	 * The filter has no objectClass term, so any entry whose accept list holds the GUID matches,
	 * not only user entries.
	 */
	public Vector getAcceptList(PortalConnection pc) throws PortalDirectoryException
	{
		Vector vList = new Vector();
		StringBuffer sb = new StringBuffer(65 + m_cmConfig.getGUID().length());
		sb.append("(");
		sb.append("bhCmAcceptList");
		sb.append("=");
		sb.append(m_cmConfig.getGUID());
		sb.append(")");

		String sFilter = sb.toString();
		vList = AdminAPI.searchPortal(pc, 2, sFilter, 2);

		return vList;
	}

	public Vector getRequestList(PortalSession session) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		return getRequestList(m_pcPortal);
	}

	/**
	 * Reads the community entry's bhRequestList, which addRequest fills with requesting users'
	 * DNs.
	 */
	public Vector getRequestList(PortalConnection pc) throws PortalDirectoryException
	{
		Vector vList = pc.readMultiStringAttribute(m_cmConfig.getFDN(), "bhRequestList");
		return vList;
	}

	// request approval/denial
	public void routeRequest(PortalSession session, String sUserDN, boolean bApproved) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		routeRequest(m_pcPortal, sUserDN, bApproved);
	}

	/**
	 * Records the decision on the user's entry only; the DN stays in the community's bhRequestList
	 * until removeRequest is called.
	 */
	public void routeRequest(PortalConnection pc, String sUserDN, boolean bApproved) throws PortalDirectoryException
	{
		String sAttr = null;
		if (bApproved)
			sAttr = "bhCmApprovedList";
		else
			sAttr = "bhCmDeniedList";

		// Comparing first makes a repeat call write nothing; otherwise the auxiliary class named
		// like the attribute is added and the GUID written as a single value.
		if (!pc.compareStringAttribute(sUserDN, sAttr, m_cmConfig.getGUID()))
		{
			pc.addAuxClass(sUserDN, sAttr);
			String[] sa = new String[1];
			sa[0] = m_cmConfig.getGUID();
			pc.writeMultiStringAttribute(sUserDN, sAttr, sa, false);
		}
	}

	public void removeRequest(PortalSession session, String sUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		removeRequest(m_pcPortal, sUserDN);
	}

	public void removeRequest(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		pc.removeStringAttribute(m_cmConfig.getFDN(), "bhRequestList", sUserDN);
	}

	/**
	 * Clears the calling user's own approved or denied mark for this community; when the session's
	 * connection is not authenticated nothing happens.
	 */
	public void removeProcessedRequest(PortalSession session, boolean bApproved) throws PortalDirectoryException
	{
		PortalConnection pc = AuthenticationManager.getConnection(session);
		if (pc.isAuthenticated())
		{
			String sAttr = null;
			if (bApproved)
				sAttr = "bhCmApprovedList";
			else
				sAttr = "bhCmDeniedList";

			// The session connection only supplies the user DN; the removal itself goes through
			// the manager's connection.
			m_pcPortal.removeStringAttribute(pc.getUsername(), sAttr, m_cmConfig.getGUID());
		}
	}

	/**
	 * Hands out settings.copy() rather than the config's own object; null when there is no config
	 * or no settings.
	 */
	public ConfigSettings getSettings()
	{
		if (m_cmConfig != null)
		{
			ConfigSettings settings = m_cmConfig.getConfigSettings();
			if (settings != null)
			{
				return (ConfigSettings)settings.copy();
			}
		}
		return null;
	}

	/**
	 * A non-owner's call is ignored with no exception, unlike the other owner-gated methods.
	 */
	public void setSettings(PortalSession session, ConfigSettings settings)
	{
		if (isOwner(session))
		{
			if (m_cmConfig != null)
			{
				m_cmConfig.setSettings(settings);
			}
		}
	}

	/**
	 * Owners skip the exclusion and invitation checks. For types 2 and 3 a non-owner needs an
	 * invitation or an approval. Example: type 2, not invited, GUID in bhCmApprovedList, not
	 * excluded: both checks pass and the GUID is added to the accept list.
	 */
	public void join(PortalSession session) throws PortalDirectoryException
	{
		Debug.log(DT, 3, "join::Start");

		if (m_cmConfig == null)
			throw new PortalDirectoryException(getUserString(session, "Community_Not_Found"));

		PortalConnection pc = AuthenticationManager.getConnection(session);

		if (!m_cmConfig.isOwner(pc.getUsername()))
		{
			// Checked before invitations, so a blocked user cannot join even when invited or
			// approved.
			if (m_cmConfig.isUserExcluded(pc.getUsername()))
			{
				throw new PortalDirectoryException(getUserString(session, "User_Is_Blocked"));
			}

			int iType = m_cmConfig.getType();
			// Any other type lets a non-excluded user join without an invitation.
			if (iType == 2 || iType == 3)
			{
				if (!m_pcPortal.compareStringAttribute(pc.getUsername(), "bhCmInviteList", m_cmConfig.getGUID()))
				{
					//	check for approval
					if (!m_pcPortal.compareStringAttribute(pc.getUsername(), "bhCmApprovedList", m_cmConfig.getGUID()))
					{
					 	//	no invitation and no approval
						 throw new PortalDirectoryException(getUserString(session, "No_Community_Invitation"));
					}
				}
			}
		}

		//	check for a previously joined community
		if (!m_pcPortal.compareStringAttribute(pc.getUsername(), "bhCmAcceptList", m_cmConfig.getGUID()))
		{
			// Only runs for a new join, so joining twice writes nothing and keeps the saved
			// inheritance.
			m_pcPortal.addAuxClass(pc.getUsername(), "bhCmAcceptList");
			String[] sa = new String[1];
			sa[0] = m_cmConfig.getGUID();
			m_pcPortal.writeMultiStringAttribute(pc.getUsername(), "bhCmAcceptList", sa, false);

			// Clears the session's saved inheritance whenever the joined set changes;
			// removeMembership(session) does the same on leaving.
			ConfigManager.removeSavedInheritance(session);
		}

		Debug.log(DT, 3, "join::End");
	}

	public void addInvitation(PortalSession session, String sUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		addInvitation(m_pcPortal, sUserDN);
	}

	/**
	 * Same compare-then-write pattern as routeRequest, so inviting twice has no extra effect.
	 */
	public void addInvitation(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		if (!pc.compareStringAttribute(sUserDN, "bhCmInviteList", m_cmConfig.getGUID()))
		{
			pc.addAuxClass(sUserDN, "bhCmInviteList");
			String[] sa = new String[1];
			sa[0] = m_cmConfig.getGUID();
			pc.writeMultiStringAttribute(sUserDN, "bhCmInviteList", sa, false);
		}
	}

	/**
	 * Removes the calling user's own invitation with no owner check.
	 */
	public void removeInvitation(PortalSession session) throws PortalDirectoryException
	{
		PortalConnection pc = AuthenticationManager.getConnection(session);
		m_pcPortal.removeStringAttribute(pc.getUsername(), "bhCmInviteList", m_cmConfig.getGUID());
	}

	public void removeInvitation(PortalSession session, String sUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		removeInvitation(m_pcPortal, sUserDN);
	}

	public void removeInvitation(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		pc.removeStringAttribute(sUserDN, "bhCmInviteList", m_cmConfig.getGUID());
	}

	/**
	 * Three cases: an accepted membership is removed; a user who only has an assignment gets an
	 * error, as assigned communities cannot be left; otherwise nothing happens. A user with both
	 * loses the acceptance without an error and stays a member through the assignment.
	 */
	public void removeMembership(PortalSession session) throws PortalDirectoryException
	{
		PortalConnection pc = AuthenticationManager.getConnection(session);
		if (m_pcPortal.compareStringAttribute(pc.getUsername(), "bhCmAcceptList", m_cmConfig.getGUID()))
		{
			m_pcPortal.removeStringAttribute(pc.getUsername(), "bhCmAcceptList", m_cmConfig.getGUID());
			ConfigManager.removeSavedInheritance(session);
		}
		else if (m_pcPortal.compareStringAttribute(pc.getUsername(), "bhCmAssignList", m_cmConfig.getGUID()))
		{
			throw new PortalDirectoryException(getUserString(session, "Cannot_Remove_Assigned_Communities"));
		}
	}

	/**
	 * Removes only the accept entry on the other user's entry; assignments stay, and no saved
	 * inheritance is cleared because the user's session is not at hand.
	 */
	public void removeMembership(PortalSession session, String sUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}
		m_pcPortal.removeStringAttribute(sUserDN, "bhCmAcceptList", m_cmConfig.getGUID());
	}

	public void addAssignment(PortalSession session, String sUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		addAssignment(m_pcPortal, sUserDN);
	}

	/**
	 * Compare-then-write, so assigning twice adds nothing.
	 */
	public void addAssignment(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		if (!pc.compareStringAttribute(sUserDN, "bhCmAssignList", m_cmConfig.getGUID()))
		{
			pc.addAuxClass(sUserDN, "bhCmAssignList");
			String[] sa = new String[1];
			sa[0] = m_cmConfig.getGUID();
			pc.writeMultiStringAttribute(sUserDN, "bhCmAssignList", sa, false);
		}
	}

	/**
	 * Adds acceptance directly with no checks, unlike join, and does not clear saved inheritance.
	 */
	public void addMembership(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		if (!pc.compareStringAttribute(sUserDN, "bhCmAcceptList", m_cmConfig.getGUID()))
		{
			pc.addAuxClass(sUserDN, "bhCmAcceptList");
			String[] sa = new String[1];
			sa[0] = m_cmConfig.getGUID();
			pc.writeMultiStringAttribute(sUserDN, "bhCmAcceptList", sa, false);
		}
	}

	public void removeAssignment(PortalSession session, String sUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		removeAssignment(m_pcPortal, sUserDN);
	}

	public void removeAssignment(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		pc.removeStringAttribute(sUserDN, "bhCmAssignList", m_cmConfig.getGUID());
	}

	public void removeMembership(PortalConnection pc, String sUserDN) throws PortalDirectoryException
	{
		pc.removeStringAttribute(sUserDN, "bhCmAcceptList", m_cmConfig.getGUID());
	}

	/**
	 * Persists the config's current settings through the manager's connection.
	 */
	public void writeSettings(PortalSession session) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		m_cmConfig.writeConfigSettings(m_pcPortal);
	}

	/**
	 * False when there is no config or the session's connection is not authenticated; otherwise
	 * the config decides from the user DN.
	 */
	public boolean isOwner(PortalSession session)
	{
		boolean bRet = false;
		if (m_cmConfig != null)
		{
			PortalConnection pc = AuthenticationManager.getConnection(session);
			if (pc.isAuthenticated())
			{
				String sUserDN = pc.getUsername();
				bRet = m_cmConfig.isOwner(sUserDN);
			}
		}
		return bRet;
	}

	/**
	 * The config's isMember is given the manager's connection, so it may query the directory and
	 * throw.
	 */
	public boolean isMember(PortalSession session) throws PortalDirectoryException
	{
		boolean bRet = false;
		if (m_cmConfig != null)
		{
			PortalConnection pc = AuthenticationManager.getConnection(session);
			if (pc.isAuthenticated())
			{
				String sUserDN = pc.getUsername();
				bRet = m_cmConfig.isMember(m_pcPortal, sUserDN);
			}
		}
		return bRet;
	}

	/**
	 * The new owner is invited when not already a member; the nested addInvitation repeats the
	 * owner check, which passes because the caller just passed it.
	 */
	public void addOwner(PortalSession session, String sNewOwnerDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		if (m_cmConfig != null)
		{
			m_cmConfig.addOwner(m_pcPortal, sNewOwnerDN);
			if (!m_cmConfig.isMember(m_pcPortal, sNewOwnerDN))
			{
				addInvitation(session, sNewOwnerDN);
			}
		}
	}

	public void removeOwner(PortalSession session, String sOwnerDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		if (m_cmConfig != null)
		{
			m_cmConfig.removeOwner(m_pcPortal, sOwnerDN);
		}
	}

	/**
	 * Only delegates to the config.
	 */
	public void addExcludedUser(PortalSession session, String sNewExUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		if (m_cmConfig != null)
		{
			m_cmConfig.addExcludedUser(m_pcPortal, sNewExUserDN);
		}
	}

	public void removeExcludedUser(PortalSession session, String sExUserDN) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		if (m_cmConfig != null)
		{
			m_cmConfig.removeExcludedUser(m_pcPortal, sExUserDN);
		}
	}

	/**
	 * The session is passed on so the scheme overload can localize its error messages.
	 */
	public void writeScheme(PortalSession session, SchemeConfig schemeConfig) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		writeScheme(m_pcPortal, session, schemeConfig);
	}

	/**
	 * With a null session, getUserString falls back to the default resource bundle.
	 */
	public void writeScheme(PortalConnection pc, SchemeConfig schemeConfig) throws PortalDirectoryException
	{
		writeScheme(pc, null, schemeConfig);
	}

	/**
	 * A scheme with no GUID is created as a new directory object under the community container;
	 * one with a GUID is updated in place at its stored FDN. Both paths write the scheme and its
	 * gadget settings, grant the rights, resolve links and refresh the portal's cached scheme.
	 */
	public void writeScheme(PortalConnection pc, PortalSession session, SchemeConfig schemeConfig) throws PortalDirectoryException
	{
		long lStart = 0;

		if (Debug.isLoggable(3))
		{
			lStart = System.currentTimeMillis();
			Debug.log(DT, 3, "writeScheme::Start");
		}

		// Checked before anything else, so with no container configured nothing is written.
		String sContainer = ConfigManager.getCommunityContainer();
		if (sContainer == null || sContainer.length() == 0)
		{
			throw new PortalDirectoryException(getUserString(session, "Create_Comm_Disabled"));
		}

		// With no community config the method returns quietly, after the container check.
		if (m_cmConfig == null)
			return;

		// These tags go on the scheme's properties before either branch writes, tying the scheme
		// to this community.
		ConfigData cd = schemeConfig.getSchemeProperties();
		if (cd != null)
		{
			cd.setSetting("Admin Filter String", "Community");
			cd.setSetting("Community GUID", getGUID());
		}

		// A null GUID marks a scheme that has not been stored yet.
		String sSchGUID = schemeConfig.getGUID();
		if (sSchGUID == null)
		{
			String sPrefix = "";
			String sObjectDN;

			String sName = schemeConfig.getName();
			if (schemeConfig instanceof PageConfig)
			{
				sPrefix = "Page";
			}
			else if (schemeConfig instanceof ThemeConfig)
			{
				sPrefix = "Theme";
			}

			// The base name is the type prefix plus the scheme name, e.g. a page named Home gives
			// PageHome; getUniqueDN builds the DN in the container from it. For a type that is
			// neither page nor theme the prefix stays empty and no object is created.
			sObjectDN = pc.getUniqueDN(sPrefix + sName, sContainer);

			if (schemeConfig instanceof PageConfig)
			{
				PageConfig pageConfig = (PageConfig) schemeConfig;
				pageConfig.createObject(pc, sObjectDN, ConfigManager.getPCOFDN());
			}
			else if (schemeConfig instanceof ThemeConfig)
			{
				ThemeConfig themeConfig = (ThemeConfig) schemeConfig;
				themeConfig.createObject(pc, sObjectDN, ConfigManager.getPCOFDN());
			}

			// getGUID is read again here, after createObject, and becomes the scheme's object ID.
			Scheme sch = schemeConfig.getScheme();
			if (sch != null)
			{
				sch.setFDN(sObjectDN);
				sch.setObjectID(schemeConfig.getGUID());
				schemeConfig.writeScheme(pc);

				GadgetAssignment ga         = null;
				Vector           vGAs       = sch.getGadgetAssignments();
				if (vGAs != null)
				{
					// Only assignments that carry their own gadget config are written, keyed by
					// the scheme's portal ID.
					for (int g = 0; g < vGAs.size(); g++)
					{
						ga = (GadgetAssignment)vGAs.elementAt(g);
						if (ga.hasGadgetConfig())
							ga.writeConfigSettings(pc, sch.getPortalID());
					}
				}
			}

			// Gives the entry at getPCOFDN all-attribute rights on the new object.
			pc.addTrustee(sObjectDN, ConfigManager.getPCOFDN(), "[All Attributes Rights]", 6, false, false);
			
			// Links are resolved before the refresh so the portal reloads the finished object.
			ObjectConfig.resolveLinks(pc, sObjectDN);
			ConfigManager.refreshPortalScheme(sObjectDN, schemeConfig.getGUID());

			//	add scheme configObjectID to community object
			if (m_cmConfig.getFDN() != null)
			{
				m_cmConfig.addSchemeGUID(pc, schemeConfig.getGUID());
			}
		}
		else
		{
			// Same steps as the create branch but at the scheme's stored FDN.
			Scheme sch = schemeConfig.getScheme();
			if (sch != null)
			{
				sch.setFDN(schemeConfig.getFDN());
				sch.setObjectID(schemeConfig.getGUID());
				schemeConfig.writeScheme(pc);

				GadgetAssignment ga         = null;
				Vector           vGAs       = sch.getGadgetAssignments();
				if (vGAs != null)
				{
					for (int g = 0; g < vGAs.size(); g++)
					{
						ga = (GadgetAssignment)vGAs.elementAt(g);
						if (ga.hasGadgetConfig())
							ga.writeConfigSettings(pc, sch.getPortalID());
					}
				}
			}

			pc.addTrustee(schemeConfig.getFDN(), ConfigManager.getPCOFDN(), "[All Attributes Rights]", 6, false, false);

			ObjectConfig.resolveLinks(pc, schemeConfig.getFDN());
			ConfigManager.refreshPortalScheme(schemeConfig.getFDN(), schemeConfig.getGUID());
		}

		// Logs how long the write took, measured from lStart.
		if (Debug.isLoggable(3))
		{
			StringBuffer sb = new StringBuffer(50);
			sb.append("writeScheme::End ");
			sb.append(System.currentTimeMillis() - lStart);
			sb.append("ms");
			Debug.log(DT, 3, sb.toString());

			sb.append(System.currentTimeMillis() - lStart);
		}
	}

	/**
	 * Writes or deletes one gadget config record on a scheme; it returns quietly when the scheme
	 * is not in the community's page list or ocr is null.
	 */
	public void writeSchemeGadgetSettings(PortalSession session, SchemeConfig schemeConfig, ObjectConfigRecord ocr, boolean bClear)
	 			throws PortalDirectoryException
	{
		if (!isOwner(session))
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));

		//Make sure this is an appropriate Base Scheme
		Vector vSchemes = m_cmConfig.getPageList();
		if (vSchemes == null)
			return;
		if (!vSchemes.contains(schemeConfig))
			return;

		if (ocr == null)
			return;
			
		// The record's DOM is converted to XML before either the write or the delete.
		ocr.convertDOMtoXML();

		// The record lives in the bhConfig attribute of the scheme's entry.
		ObjectConfig oc = new ObjectConfig(ocr.getObjectGUID(), schemeConfig.getFDN(), "bhConfig");
		if (bClear)
			oc.deleteRecord(m_pcPortal, ocr);
		else
			oc.writeRecord(m_pcPortal, ocr);

		ConfigManager.refreshPortalScheme(schemeConfig.getFDN(), schemeConfig.getGUID());
	}

	/**
	 * The GUID must be in the community's list or an error is thrown. If the lookup finds nothing,
	 * or finds neither a page nor a theme, nothing is deleted and the GUID stays listed.
	 */
	public void removeScheme(PortalSession session, String sSchGUID) throws PortalDirectoryException
	{
		// remove and delete config scheme object and associated scheme object
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		if (m_cmConfig != null)
		{
			Vector vList = null;
			vList = m_cmConfig.getGUIDList();
			if (PortalConnection.containsString(vList, sSchGUID) == null)
			{
				throw new PortalDirectoryException(getUserString(session, "Scheme_Not_In_Comm"));
			}

			Object obj = ConfigManager.lookupPortalScheme(sSchGUID);
			if (obj != null)
			{
				String sObjectDN = null;
				if (obj instanceof PageConfig)
				{
					PageConfig pgConfig = (PageConfig) obj;
					sObjectDN = pgConfig.getFDN();
				}
				else if (obj instanceof ThemeConfig)
				{
					ThemeConfig thConfig = (ThemeConfig) obj;
					sObjectDN = thConfig.getFDN();
				}

				if (sObjectDN != null)
				{
					// Delete, then refresh the cache, then drop the GUID from the community, so
					// the list changes only after the object is gone.
					m_pcPortal.deleteObject(sObjectDN);
					ConfigManager.refreshPortalScheme(sObjectDN, sSchGUID);

					m_cmConfig.removeSchemeGUID(m_pcPortal, sSchGUID);
				}
			}
		}
	}

	/**
	 * Applies only to type 2 communities; for any other type or a null config nothing happens. An
	 * excluded user gets an error, and a DN already in the request list is not written again.
	 */
	public void addRequest(PortalSession session) throws PortalDirectoryException
	{
		PortalConnection pc = AuthenticationManager.getConnection(session);
		if (m_cmConfig != null && m_cmConfig.getType() == 2)
		{
			String sUserDN = pc.getUsername();
			String sCmDN = m_cmConfig.getFDN();
			if (m_cmConfig.isUserExcluded(sUserDN))
			{
				throw new PortalDirectoryException(getUserString(session, "User_Is_Blocked"));
			}
			if (!m_pcPortal.compareStringAttribute(sCmDN, "bhRequestList", sUserDN))
			{
				String[] sa = {sUserDN};
				m_pcPortal.writeMultiStringAttribute(sCmDN, "bhRequestList", sa, false);
			}
		}
	}

	/**
	 * Returns the scheme only when it is in this community's page list, otherwise null.
	 */
	public SchemeConfig lookupScheme(String sGUID)
	{
		SchemeConfig schConfig = null;
		if (m_cmConfig != null)
		{
			Object obj = ConfigManager.lookupPortalScheme(sGUID);
			if (obj != null && obj instanceof SchemeConfig)
			{
				Vector vPages = m_cmConfig.getPageList();
				if (vPages.contains(obj))
				{
					schConfig = (SchemeConfig) obj;
				}
			}
		}
		return schConfig;
	}

	/**
	 * Owner-gated; null when there is no config.
	 */
	public Vector getPageList(PortalSession session) throws PortalDirectoryException
	{
		if (!isOwner(session))
		{
			throw new PortalDirectoryException(getUserString(session, "Not_Community_Owner"));
		}

		Vector vRet = null;
		if (m_cmConfig != null)
		{
			vRet = m_cmConfig.getPageList();
		}
		return vRet;
	}

	//Pass Through for Community Object Management
	public Vector getCategoryList()
	{
		return m_cmConfig.getCategoryList();
	}

	public Properties getNotificationFlags()
	{
		// The flags are loaded once and cached. A missing or unreadable file gives an empty set,
		// so every user then falls back to 0. Only the empty set for a missing file is cached.
		if (m_pCmFlags == null)
		{
			try
			{
				// The file is found by the community GUID, its config settings and the fixed path
				// /flags/flags.properties.
				NPSFileInputStream fis = new NPSFileInputStream(getGUID(), m_cmConfig.getConfigSettings(), "/flags/flags.properties");

				Properties pCmFlags = new Properties();
				pCmFlags.load(fis);
				fis.close();
				m_pCmFlags = pCmFlags;
			}
			catch (IOException ex)
			{
				// A share reports a missing file as an SmbException, not FileNotFoundException
				int iStatus = (ex instanceof SmbException) ? ((SmbException)ex).getNtStatus() : 0;
				// Any other I/O error gives an uncached empty set and leaves m_pCmFlags null,
				// which setNotificationFlags and resetNotificationFlags test so they never store
				// over a file they failed to read.
				if (ex instanceof FileNotFoundException
					|| iStatus == SmbException.NT_STATUS_OBJECT_NAME_NOT_FOUND
					|| iStatus == SmbException.NT_STATUS_OBJECT_PATH_NOT_FOUND)
					m_pCmFlags = new Properties();
				else
					return new Properties();
			}
		}
		return m_pCmFlags;
	}

	//Handles Defaults
	public int getNotificationFlags(String sUserGUID) throws IOException
	{
		Properties pCmFlags = getNotificationFlags();

		if (pCmFlags != null)
		{
			String sFlags = (String)pCmFlags.get(sUserGUID);
			if (sFlags != null)
				return Integer.parseInt(sFlags);
			else
			{
				sFlags = (String)pCmFlags.get(ALL_USER_DEFAULTS);
				if (sFlags != null)
					return Integer.parseInt(sFlags);
			}
		}
		return 0;
	}

	public void setNotificationFlags(String sUserGUID, int iFlags) throws IOException
	{
		// This loads the flags first, so m_pCmFlags is set before writeNotificationFlags stores
		// it, unless the stored file could not be read.
		Properties pCmFlags = getNotificationFlags();
		if (m_pCmFlags == null)
			throw new IOException("Notification flags could not be read");

		// Stored as a decimal string, the form parseInt reads back.
		pCmFlags.put(sUserGUID, String.valueOf(iFlags));

		writeNotificationFlags();
	}

	/**
	 * Needs m_pCmFlags non-null, which both callers ensure. If opening the stream fails for any
	 * reason, the /flags directory is created and the open tried once more; a second failure
	 * propagates.
	 */
	private void writeNotificationFlags() throws IOException
	{
		NPSFileOutputStream fos = null;

		try {fos = new NPSFileOutputStream(getGUID(), m_cmConfig.getConfigSettings(), "/flags/flags.properties");}
		catch (Exception ex)
		{
			NPSFile file = new NPSFile(getGUID(), m_cmConfig.getConfigSettings(), "/flags");
			file.mkdirs();
			fos = new NPSFileOutputStream(getGUID(), m_cmConfig.getConfigSettings(), "/flags/flags.properties");
		}
		
		m_pCmFlags.store(fos, null);
		fos.close();
		// Dropping the cache makes the next read reload from the file, so each set or reset is
		// followed by a fresh read.
		m_pCmFlags = null;
	}

	/**
	 * Removing the entry sends the user back to ALL_USER_DEFAULTS, or 0 when that is absent.
	 */
	public void resetNotificationFlags(String sUserGUID) throws IOException
	{
		Properties pCmFlags = getNotificationFlags();
		if (m_pCmFlags == null)
			throw new IOException("Notification flags could not be read");
		pCmFlags.remove(sUserGUID);

		writeNotificationFlags();
	}

	/***********************************************************************************
	 *
	 *	$Function:	getUserString
	 *
	 *	$Abstract:	The function opens the current user's localized resource bundle
	 * 				and returns the String associated with the passed in tag.
	 *
	 *	$Params:		session - the user's PortalSession
	 *					sTag - the resource locator
	 *
	 *	$Returns:	The localized String
	 *
	 ***********************************************************************************/
	protected String getUserString(PortalSession session, String sTag)
	{
		// The default bundle used for a null session is not cached, so a later call with a session
		// can still load and cache that session's bundle.
		ResourceBundle res = null;
		String         sRet = null;

		if (m_resUser == null)
		{
			if (session != null)
			{
				m_resUser = ConfigManager.getUserResourceBundle(session);
				res = m_resUser;
			}
			else
				res = ConfigManager.getResourceBundle();
		}
		else res = m_resUser;

		// Returns null when no bundle is found; an unknown tag makes getString throw
		// MissingResourceException.
		if (res != null)
			sRet = res.getString(sTag);

		return sRet;
	}
}
