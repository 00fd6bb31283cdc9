package com.novell.nps.configManager;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.debug.Debug;
import com.novell.nps.file.NPSFile;
import com.novell.nps.sessionManager.PortalSession;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConfigManager implements AuthenticationEventListener, Serializable {

    static ResourceBundle m_res =
        ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes"); //$NON-NLS-1$
    private static PCO m_pco = null;
    private static PortalConnection m_portalConnection = null;

    
    /**
     * Returns the GUIDs of projects whose owner list holds the session user. An unauthenticated
     * session gets an empty vector, not null.
     */
    public static Vector getProjectsOwned(PortalSession session) 
    {
        Vector    vOwned = new Vector();
        CommunityConfig     cmConfig = null;
        ProjectConfig       projConfig = null;
        
        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (pc.isAuthenticated())
        {
            Vector  vList =  m_pco.getCommunityList(); 
            for (int i=0; i<vList.size(); i++)
            {
                cmConfig = (CommunityConfig)vList.elementAt(i);
                if (cmConfig instanceof ProjectConfig)                
                {
                    projConfig = (ProjectConfig)cmConfig;
                    if (projConfig.isOwner(pc.getUsername()))
                        vOwned.add(projConfig.getGUID());
                }
            }
            return (vOwned);
        }
        else
        {
            return (vOwned);
        }
    }

    
    /**
     * Returns community GUIDs, excluding projects, type 3 entries and GUIDs that no longer resolve
     * to a config.
     */
    public static Vector getCommunityGUIDList() 
    {
        Vector  vList =  m_pco.getCommunityGUIDList();     
        String  sCmGUID = null;
        Vector  vRetList = new Vector();
        CommunityConfig     cmConfig = null;
        
        for (int i=0; i<vList.size(); i++)
        {   
            sCmGUID = (String)vList.elementAt(i);
            cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
            if (    (cmConfig != null) &&
                    ( !(cmConfig instanceof ProjectConfig)) &&
                    (cmConfig.getType() != 3)) 
                vRetList.add(sCmGUID);
        }

        return(vRetList);
    }


	/**
	 * Category "*" passes null to isCategoryMatch, meaning no category filter; "-" passes an empty
	 * list; any other value passes a one-element list. A null sCategory throws
	 * NullPointerException.
	 */
	public static Vector getCommunityGUIDList(String sCategory)
			throws PortalDirectoryException {
		Vector vRet = new Vector();
		Vector vList = m_pco.getCommunityList();

		Vector vCat = null;

		// check to see if these have '*' or null lists => don't match against
		// category
		if (!sCategory.equals("*")) {
			vCat = new Vector();
			if (!sCategory.equals("-")) {
				vCat.add(sCategory);
			}
		}
		if (vList != null) {
			CommunityConfig cmConfig = null;

			for (int i = 0; i < vList.size(); i++) {
				cmConfig = (CommunityConfig) vList.elementAt(i);

				// ignore projects
				if (!(cmConfig instanceof ProjectConfig)) {
					// check categories
					if (cmConfig.isCategoryMatch(vCat)) {
						// Type 3 entries are left out of the GUID list but are kept by
						// getCommunityList.
						if (cmConfig.getType() != 3) {
							vRet.add(cmConfig.getGUID());
						}
					}
				}
			}
			return (vRet);
		} else {
			return (vRet);
		}
	}

	/**
	 * Same category rules as the GUID variant, but returns the config objects themselves and does
	 * not drop type 3 entries.
	 */
	public static Vector getCommunityList(String sCategory) {
		Vector vRet = new Vector();
		Vector vList = m_pco.getCommunityList();

		Vector vCat = null;

		// check to see if these have '*' or null lists => don't match against
		// category
		if (!sCategory.equals("*")) {
			vCat = new Vector();
			if (!sCategory.equals("-")) {
				vCat.add(sCategory);
			}
		}
		if (vList != null) {
			CommunityConfig cmConfig = null;

			for (int i = 0; i < vList.size(); i++) {
				cmConfig = (CommunityConfig) vList.elementAt(i);

				// ignore projects
				if (!(cmConfig instanceof ProjectConfig)) {
					// check categories
					if (cmConfig.isCategoryMatch(vCat)) {
						vRet.add(cmConfig);
					}
				}
			}
			return (vRet);
		} else {
			return (vRet);
		}
	}

    /**
     * Only ProjectConfig entries count here, the reverse of getCommunityGUIDList; type 3 is still
     * excluded.
     */
    public static Vector getProjectGUIDList() 
    {
        Vector  vList =  m_pco.getCommunityGUIDList();     
        String  sCmGUID = null;
        Vector  vRetList = new Vector();
        CommunityConfig     cmConfig = null;
        ProjectConfig       projConfig = null;
        
        for (int i=0; i<vList.size(); i++)
        {   
            sCmGUID = (String)vList.elementAt(i);
            cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
            if (    (cmConfig != null) &&
                    (cmConfig instanceof ProjectConfig))
            {
                projConfig = (ProjectConfig)cmConfig;
                if (projConfig.getType() != 3) 
                    vRetList.add(sCmGUID);
            }
        }

        return(vRetList);
    } 

    /**
     * Returns null for unknown GUIDs and for projects, so callers cannot get a community manager
     * for a project.
     */
    public static CmConfigManager getCommunity(String    sCmGUID)
    {
        CmConfigManager     cmConfigMgr = null;
        
        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
        if (    (cmConfig != null) &&
                ( !(cmConfig instanceof ProjectConfig)))
             cmConfigMgr = new CmConfigManager(m_portalConnection, cmConfig);

        return(cmConfigMgr);
    } 

    /**
     * Returns null unless the GUID resolves to a ProjectConfig.
     */
    public static ProjConfigManager getProject(String    sProjGUID)
    {
        ProjConfigManager     projConfigMgr = null;
        
        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sProjGUID);
        if (    (cmConfig != null) &&
                ( cmConfig instanceof ProjectConfig))
        {
             projConfigMgr = new ProjConfigManager(m_portalConnection, (ProjectConfig)cmConfig);
        }

        return(projConfigMgr);
    } 

    /**
     * Creation needs an authenticated session, the portal-wide "Community Creation" setting to be
     * non-zero, and, when the user's inherited directory config has it, "Allow Users to Create
     * Communities" to be non-zero. An unauthenticated call returns silently instead of throwing.
     */
    public static void createCommunity(
                                       PortalSession    	session,
                                       CommunityConfig      cmConfig
                                       ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (!pc.isAuthenticated())
            return;

        if (getSingleIntSetting("Community Creation", 0) == 0)
        {            
            ResourceBundle  res = getUserResourceBundle(session);
            throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
        }		

        // check with user settings too
        Inheritance   inherit = buildMyPage(session);
        if (inherit != null)
        {
            // Defaults to allowed, so a user with no directory config or no such setting is not
            // blocked.
            int iValue = 1;

            ConfigData cd = inherit.getDirectoryConfig();
            if (cd != null)
            {
                iValue = cd.getSingleIntSetting("Allow Users to Create Communities", 1);
            }

            if (iValue == 0)
            {
                ResourceBundle  res = getUserResourceBundle(session);
                throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
            }
        }
 
        // The creating user becomes the sole owner before the object is written, so the owner list
        // is stored with it.
        Vector vOwners = new Vector();
        vOwners.add(pc.getUsername());

        cmConfig.setOwnerList(vOwners);

        // The directory write uses the shared portal connection, not the user's, so the user needs
        // no write rights on the container.
        createCommunity(m_portalConnection, cmConfig);

        // The new community is looked up again by GUID so the creator can join it; if the refresh
        // did not make it visible, the join is skipped and only logged.
        CmConfigManager cmConfigMgr = getCommunity(cmConfig.getGUID()); 
        if (cmConfigMgr != null)
        {
            cmConfigMgr.join(session);
        }
        else
        {
            if (Debug.isLoggable(3))
                Debug.log("ConfigManager", 3,
                    "Community not found after being created."); //$NON-NLS-1$
        }
    } 

    /**
     * Throws when no community container is configured. The DN is made unique under the container
     * from "Community" plus the name, so two communities with the same name do not collide.
     */
    public static void createCommunity(
                                       PortalConnection pc, 
                                       CommunityConfig  cmConfig
                                       ) throws PortalDirectoryException
    {
        if (Debug.isLoggable(3))
            Debug.log("ConfigManager", 3,
                "createCommunity"); //$NON-NLS-1$

        String  sContainer = m_pco.getCommunityContainer();

        if (sContainer == null || sContainer.length() == 0)
            throw new PortalDirectoryException(m_res.getString("Create_Comm_Disabled")); //$NON-NLS-1$

        String          sName = cmConfig.getName();
        String          sCommunityDN = pc.getUniqueDN("Community"+sName,sContainer); //$NON-NLS-1$

        cmConfig.createObject(pc, sCommunityDN, getPCOFDN());		
        cmConfig.writeConfigSettings(pc);

        // Refreshing the cache makes the new object visible to later lookups by GUID.
        refreshPortalCommunity(sCommunityDN);
    } 


    /**
     * Unlike createCommunity, the project DN uses the bare name, user-level creation settings are
     * not consulted, and the owner is added after the object is written rather than set
     * beforehand.
     */
    public static void createProject(
                                       PortalSession    session,
                                       ProjectConfig      projConfig
                                       ) throws PortalDirectoryException
    {
        if (Debug.isLoggable(3))
            Debug.log("ConfigManager", 3,
                "createProject"); //$NON-NLS-1$

        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (!pc.isAuthenticated())
            return;

        if (getSingleIntSetting("Community Creation", 0) == 0)
        {            
            ResourceBundle  res = getUserResourceBundle(session);
            throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
        }      

        String  sContainer = m_pco.getCommunityContainer();
        if (sContainer == null || sContainer.length() == 0)
        {
            ResourceBundle  res = getUserResourceBundle(session);
            throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
        }

        String              sName = projConfig.getName();
        String              sCommunityDN = m_portalConnection.getUniqueDN(sName, sContainer);

        projConfig.createObject(m_portalConnection, sCommunityDN, getPCOFDN());		
        projConfig.writeConfigSettings(m_portalConnection);
        projConfig.addOwner(m_portalConnection, pc.getUsername());

        m_pco.refreshPortalCommunity(m_portalConnection, sCommunityDN);

        // Assumes the refreshed project is found; a failed lookup here throws a
        // NullPointerException instead of being logged.
        ProjConfigManager projConfigMgr = getProject(projConfig.getGUID());
        projConfigMgr.join(session);
    } 

    /**
     * Projects are removed by the same path as communities, so the owner check and cleanup are
     * identical.
     */
    public static void removeProject(
                                      PortalSession     session,
                                      String            sProjGUID
                                     ) throws PortalDirectoryException
    {
        removeCommunity(session, sProjGUID);   
    }
    
    
    /**
     * Does nothing when the session is not authenticated or the GUID is unknown; otherwise only a
     * listed owner may remove it, and the removal itself runs on the shared portal connection
     * rather than the user's.
     */
    public static void removeCommunity(
                                      PortalSession     session,
                                      String            sCmGUID
                                      ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (!pc.isAuthenticated())
            return;

        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
        if (cmConfig != null)
        {            
            // check for owner list
            if (!cmConfig.isOwner(pc.getUsername()))
            {
                ResourceBundle  res = getUserResourceBundle(session);
                throw new PortalDirectoryException(res.getString("Not_Community_Owner")); //$NON-NLS-1$
            }
 
            removeCommunity(m_portalConnection, sCmGUID);
        }

    } 

    /**
     * Removes a community with no owner or authentication check; the session overload performs
     * those checks before calling here.
     */
    public static void removeCommunity(
                                      PortalConnection  pc,
                                      String            sCmGUID
                                      ) throws PortalDirectoryException
    {
        String        sTemp = null;

        if (Debug.isLoggable(3))
            Debug.log("ConfigManager", 3,
                "removeCommunity"); //$NON-NLS-1$

        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
        if (cmConfig != null)
        {
             // remove/delete files
            int iDelete = getIntPortalSetting("Community File Delete", 1);
            if (iDelete == 1)
                 NPSFile.deleteAllCmFiles(cmConfig.getConfigSettings(), sCmGUID);

            Vector          vList = null;
            PageConfig      pageConfig = null;
            ThemeConfig     themeConfig = null;
            PageSetConfig   psConfig = null;
			
			// Each page, theme and page set is removed through the caller's connection, then its
			// cached scheme is refreshed by FDN and GUID so stale entries are dropped.
			vList = cmConfig.getPageList();
			for(int i=0; i<vList.size(); i++)
			{
				pageConfig = (PageConfig) vList.elementAt(i);
				m_pco.removePortalScheme(pc, pageConfig.getGUID());
				refreshPortalScheme(pageConfig.getFDN(), pageConfig.getGUID());	
				
			}
			vList = cmConfig.getThemeList();
			for(int i=0; i<vList.size(); i++)
			{
				themeConfig = (ThemeConfig) vList.elementAt(i);
				m_pco.removePortalScheme(pc, themeConfig.getGUID());
				refreshPortalScheme(themeConfig.getFDN(), themeConfig.getGUID());
			}

            vList = cmConfig.getPageSetList();
            for(int i=0; i<vList.size(); i++)
            {
                psConfig = (PageSetConfig) vList.elementAt(i);
                m_pco.removePortalScheme(pc, psConfig.getGUID());
                refreshPortalScheme(psConfig.getFDN(), psConfig.getGUID());
            }

            // The community object itself is removed only after its pages, themes and page sets,
            // while cmConfig still holds their lists; user references are cleaned up afterwards.
            m_pco.removePortalCommunity(pc, sCmGUID);

            // check for any assigned
            vList = new Vector();


            // Builds an LDAP OR filter matching any user whose accept, assign, invite, approved or
            // denied list holds this GUID, e.g. "(|(bhCmAcceptList=G)(bhCmAssignList=G)...)". The
            // capacity is a size hint only; the buffer grows if the text runs longer.
            StringBuffer sb = new StringBuffer(100+sCmGUID.length()*5);
            sb.append("(|"); //$NON-NLS-1$
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmAcceptList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmAssignList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmInviteList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$ 
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmApprovedList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$ 
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmDeniedList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$ 
            sb.append(")"); //$NON-NLS-1$
            String sFilter = sb.toString();
 
            // Each returned element is cast to String and used as the object name for attribute
            // removal, so the search must yield names rather than config objects.
            vList = AdminAPI.searchPortal(pc, 2, sFilter, 2);
            // remove from each user
            for (int i=0; i<vList.size(); i++)
            {
                // All five list attributes are stripped from every matched user, even where only
                // one of them held the GUID.
                sTemp = (String)vList.elementAt(i);
                pc.removeStringAttribute(sTemp, "bhCmAcceptList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmAssignList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmInviteList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmApprovedList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmDeniedList", sCmGUID);
            }
        }
    }

    
    public static void removeCommunityInvitation(
                                      PortalSession session,
                                      String  sCmGUID
                                      ) throws PortalDirectoryException
    {
        // No authentication check is made here; the user name from the session connection is used
        // as is.
        PortalConnection pc = AuthenticationManager.getConnection(session);
        m_portalConnection.removeStringAttribute(
            pc.getUsername(),
            "bhCmInviteList",
            sCmGUID);
    }


    public static void removeCommunityMembership(
                                      PortalSession session,
                                      String  sCmGUID
                                      ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        m_portalConnection.removeStringAttribute(
            pc.getUsername(),
            "bhCmAcceptList",
            sCmGUID);
        // Saved inheritance is cleared because membership affects the user's built page settings.
        removeSavedInheritance(session);
    }


    /**
     * The assignment is removed only when the GUID no longer resolves to a community, so
     * assignments to existing communities cannot be dropped by the user here.
     */
    public static void removeCommunityAssignment(
                                      PortalSession session,
                                      String        sCmGUID
                                      ) throws PortalDirectoryException
    {
        if (!isValidCommunityGUID(sCmGUID))
        {
            PortalConnection pc = AuthenticationManager.getConnection(session);
            m_portalConnection.removeStringAttribute(
                pc.getUsername(),
                "bhCmAssignList",
                sCmGUID);
            removeSavedInheritance(session);
        }
    }

 
    public static void removeCommunityProcessedRequest(
                                                      PortalSession session,
                                                      String  sCmGUID,
                                                      boolean   bApproved
                                                      ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        // Approved and denied requests are kept in separate attributes, so the flag must match the
        // list the entry was recorded in.
        if (pc.isAuthenticated())
        {
            String sAttr = null;

            if (bApproved)
                sAttr = "bhCmApprovedList";
            else
                sAttr = "bhCmDeniedList";
            
            m_portalConnection.removeStringAttribute(pc.getUsername(),sAttr, sCmGUID);
        }
    }

    
    
    /**
     * Returns null before the PCO is set; the other accessors use m_pco directly and would throw
     * instead.
     */
    public static String getCommunityContainer()
    {
        if (m_pco != null)
            return(m_pco.getCommunityContainer());
        else
            return (null);
    }

	public static String getSchemeContainer()
	{
		String sContainer = null;

		String sDN = getPCOFDN();
		sContainer = PortalConnection.getObjectParent(sDN);

		return(sContainer);
	}

	/**
	 * Tasks live in an "ou=Tasks" child of the PCO's parent container, e.g. a parent "o=portal"
	 * gives "ou=Tasks,o=portal".
	 */
	public static String getTaskContainer()
	{
		String sContainer = null;

		String sDN = getPCOFDN();
		sContainer = PortalConnection.getObjectParent(sDN);
		sContainer = "ou=Tasks,"+sContainer; //$NON-NLS-1$

		return(sContainer);

	}
    
    
	public static void setCredentials(
                                      PortalConnection pc, 
	                                  String    id1, 
	                                  String    id2,
	                                  Object    credentials, 
                                      String    key
	                                 ) throws SSException, PortalDirectoryException
    {
		AuthenticationManager.setCredentials(pc, getPCOFDN(), id1, id2, credentials, key);
    }
           
	/**
	 * Reads through the shared portal connection, while set and remove use the caller's
	 * connection.
	 */
	public static Object getCredentials(
                                        String            id1, 
                                        String            id2, 
                                        String            key
                                        ) throws SSException, PortalDirectoryException
    {
		return (AuthenticationManager.getCredentials(m_portalConnection, getPCOFDN(), id1, id2, key));
    }
           

    public static void removeCredentials(
                                         PortalConnection pc, 
                                         String id1, 
                                         String id2
                                         ) throws PortalDirectoryException
    {
		AuthenticationManager.removeCredentials(pc, getPCOFDN(), id1, id2);
    }
           
    public static Vector getCompleteUserPageList() 
    {
        return (getCompleteUserPageList(null));
    }
    
    public static Vector getCompleteUserPageList(String sFilterString) 
    {
        return(m_pco.getUserPageList(sFilterString));
    }

    public static Vector getPageList(PortalSession session) 
    {
        return (getPageList(session, null));
    }

    /**
     * Admins get the full list. Other users get only pages they own, and an unauthenticated user
     * gets an empty list.
     */
    public static Vector getPageList(PortalSession session, String sFilterString) 
    {
        if (AdminAPI.hasAdminAccess(session) )
        {
            return(m_pco.getPageList(sFilterString));
        }
        else 
        {
			Vector		vFilteredPages = new Vector();
	        Vector      vAllPages = m_pco.getPageList(sFilterString);
            if (vAllPages == null || vAllPages.size() == 0)
            {
				return(vFilteredPages);
            }
            else
            {
				PageConfig	tempPageConfig = null;
				for(Enumeration ePages = vAllPages.elements(); ePages.hasMoreElements();)
				{
					tempPageConfig = (PageConfig)ePages.nextElement();
                    PortalConnection pc = AuthenticationManager.getConnection(session);
                    if (pc.isAuthenticated())
                    {
                        String sUserDN = pc.getUsername();
                        if(tempPageConfig.isOwner(sUserDN))
                        {
                            vFilteredPages.add(tempPageConfig);
                        }
                    }
				}
			    return (vFilteredPages);
		    }
        }
    }

    public static Vector getThemeList(PortalSession session)
    {
        return (getThemeList(session, null));
    }

    /**
     * Same ownership filtering as getPageList, applied to themes.
     */
    public static Vector getThemeList(PortalSession session, String sFilterString)
    {
        if (AdminAPI.hasAdminAccess(session) )
        {
            return(m_pco.getThemeList(sFilterString));
        }
        else 
        {
			Vector		vFilteredThemes = new Vector();
	        Vector      vAllThemes = m_pco.getThemeList(sFilterString);
            if (vAllThemes == null || vAllThemes.size() == 0)
            {
				return(vFilteredThemes);
                
            }
            else
            {
				ThemeConfig	tempThemeConfig = null;
				for(Enumeration eThemes = vAllThemes.elements(); eThemes.hasMoreElements();)
				{
					tempThemeConfig = (ThemeConfig)eThemes.nextElement();
                    PortalConnection pc = AuthenticationManager.getConnection(session);
                    if (pc.isAuthenticated())
                    {
                        String sUserDN = pc.getUsername();
                        if(tempThemeConfig.isOwner(sUserDN))
                        {
                            vFilteredThemes.add(tempThemeConfig);
                        }
                    }
				}
			    return (vFilteredThemes);
            
		    }
        }
    }
    
    public static Vector getPageSetList() 
    {
        return (getPageSetList(null));
    }
    
    public static Vector getPageSetList(String sFilterString) 
    {
        return(m_pco.getPageSetList(sFilterString));
    }

    public static Vector getPortalGroupsList()
    {
        return(m_pco.getPortalGroupsList());
    }

    public static Vector getDynamicGroupsList()
    {
        return(m_pco.getDynamicGroupsList());
    }

    public static Vector getModulesList()
    {
        return(m_pco.getModulesList());
    }

    public static ModuleConfig getModule(String sID)
    {
        return (m_pco.getModule(sID));
    }

    public static boolean isValidCommunityGUID(String sGUID)
    {
        boolean     bRet = false;

        CommunityConfig  cmConfig = m_pco.lookupPortalCommunity(sGUID);
        if (cmConfig != null)
            bRet = true;

        return (bRet);
    }
	
	/**
	 * No default values are set, so the timeout has no preset value; it is admin-only and hidden
	 * from users.
	 */
	public static Setting getGadgetTimeoutAvailableSetting(PortalSession session) {
		ResourceBundle	res	=	getUserResourceBundle(session);
		
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("Gadget Timeout");
		tempSetting.setDescription(res.getString("Gadget_timeout_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setOverwriteable(false);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(false);
		tempSetting.setHideFromAdmin(false);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(100);
		tempSetting.setDisplayName(res.getString("Gadget_timeout_display_name"));
		tempSetting.setType(2);
		return tempSetting;
	}
	
	/**
	 * Defaults to "false"; configurable by admins only.
	 */
	public static Setting getHasHelpAvailableSetting(PortalSession session) {
		ResourceBundle	res	=	getUserResourceBundle(session);
		
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("Has Help");
		tempSetting.setDescription(res.getString("Gadget_has_help_description"));
		tempSetting.setRangeDescription(res.getString("true_or_false"));
		
		Vector	tempVector	=	new Vector();
		SettingValue	tempSV	=	new SettingValue("false"); //$NON-NLS-1$
		tempVector.add(tempSV);
		
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(true);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(false);
		tempSetting.setHideFromAdmin(false);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(101);
		tempSetting.setDisplayName(res.getString("Gadget_has_help_display_name"));
		tempSetting.setType(3);
		
		return tempSetting;
	}
	
	/**
	 * Defaults to "true"; configurable by admins only.
	 */
	public static Setting getAllowCopyingInPreferencesAvailableSetting(PortalSession session) {
		ResourceBundle	res	=	getUserResourceBundle(session);
		
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("Allow Copying In Preferences");
		tempSetting.setDescription(res.getString("Allow_copying_description"));
		tempSetting.setRangeDescription(res.getString("true_or_false"));
		
		Vector	tempVector	=	new Vector();
		SettingValue	tempSV	=	new SettingValue("true"); //$NON-NLS-1$
		tempVector.add(tempSV);
		
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(true);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(false);
		tempSetting.setHideFromAdmin(false);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(102);
		tempSetting.setDisplayName(res.getString("Allow_copying_display_name"));
		tempSetting.setType(3);
		return tempSetting;
	}
	
	/**
	 * Hidden from both admins and users, so it is stored but never shown in either settings view.
	 */
	public static Setting getHideImportTagAvailableSetting(PortalSession session) {
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("com.novell.nps.configManager.LayoutSettings.componentID");
		tempSetting.setOverwriteable(true);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(true);
		tempSetting.setHideFromAdmin(true);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(103);
		tempSetting.setType(0);
		return tempSetting;
	}
}
