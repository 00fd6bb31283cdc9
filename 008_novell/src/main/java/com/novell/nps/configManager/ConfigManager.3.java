package com.novell.nps.configManager;

import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Gateway static object that reads directories accntl and provides
 * a configuration object or Inheritance object.
 */
public class ConfigManager implements AuthenticationEventListener, Serializable
{

    private static PCO m_pco = null;

    // extensions to inheritance that are provided without the PCO looking up objects
    private static Vector m_vCustomInheritanceProviders = null;
    private static Object m_vCustomInheritanceProvidersSync = new Object();

    /**
     * Builds a combined inheritance for the given user DN from the user's own settings,
     * its parent containers, portal groups, communities, groups and custom inheritance providers,
     * then applies the scheme, gadget config and commander overrides.
     *
     * @param username the DN of the user
     * @param pc the portal connection used to read the directory
     * @param session the portal session of the user
     * @param sUserFilterString the user filter string, or null
     */
    private static Inheritance generateUserPage(String username, PortalConnection pc, PortalSession session, String sUserFilterString)
    {
        Inheritance combinedInher = new Inheritance();  // track the combined inherited schemes for the user.
        // The page hierarchy DOM is set up first, before any schemes are added to the combined
        // inheritance.
        combinedInher.setupPageHierarchyDOM();
        Inheritance userROInher = null;                 // Inheritance read from users read only settings.
        Inheritance userRWInher = null;                 // Inheritance read from user read/write settings.
        Inheritance tempInher = null;                   // track the temp inheritances read during the reading of parent and group read only settings.
        Vector containerInher = new Vector();                    // track the container schemes for application and replacement as
                                                        // reverse of reading.
        Vector groupInher = new Vector();                        // track the group schemes for application and replacement as
                                                        // reverse of reading.
        Vector vAllAssignments = null;                  // the vector of all gadget assignments from combined inhertiance
        StringBuffer sb = null;

        // log the user the page is built for
        if (Debug.isLoggable(1))
        {
            sb = new StringBuffer(20 + (username == null ? 0 : username.length()));
            sb.append("Building Page for:");
            sb.append(username);
            Debug.log("ConfigManager", 1, sb.toString());
        }

        // With no username there is no directory object to read. The page gets only a default
        // branding area and the global services, with the same timestamp, read time and hierarchy
        // XML steps as the full path.
        if (username == null || username.length() == 0)
        {
            if (Debug.isLoggable(1))
            {
                Debug.log( "ConfigManager", 1, "No public username found" );
                Debug.log( "ConfigManager", 1, "  Building a default Branding Area" );
            }
            Scheme tempScheme = createDefaultBrandingArea(username, sUserFilterString);
            combinedInher.addBrandingAreaScheme( tempScheme, sUserFilterString );

            // Rebuild the services for the user
            combinedInher.addServices( getServiceAssignments() );
            combinedInher.setServicesTimestamp( getServiceAssignmentsTimestamp() );

            combinedInher.setLastReadTime( System.currentTimeMillis() );
            combinedInher.setBaseDirectoryObject( username );
            combinedInher.getHierarchyXML();

            return combinedInher;
        }

        boolean bReadParentContainer = true;
        boolean bReadParentSchemes = true;
        boolean bReadGroups = true;
        boolean bReadPortalGroups = true;
        boolean bReadCommunities = true;

        // initial level reading of access controls.
        userROInher = new Inheritance();
        userROInher.setBaseDirectoryObject( username );
        // The read-only pass supplies the schemes, GUIDs, services and commander config that are
        // merged at once. The read/write pass below is held back until the end, so that user
        // choices override everything inherited.
        userROInher.readAll( pc, getPCOID(), true, true, true );    // recursive and all schemes as read only.

        // add the portal schemes assigned to the user
        try
        {
            userROInher.addPortalSchemes( session, pc, sUserFilterString );
        }
        catch (PortalDirectoryException ex)
        {
            // do nothing
        }

        Vector vSchBA = userROInher.getBrandingAreaSchemes();
        if (vSchBA != null)
        {
            // add the user's branding area schemes
            combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
        }

        if (userROInher.getObjectSchemes() != null)
        {
            combinedInher.addObjectSchemes( session, userROInher.getObjectSchemes(), sUserFilterString );
        }

        if (userROInher.getDirectoryConfig() != null)
        {
            combinedInher.setDirectoryConfig( userROInher.getDirectoryConfig() );
        }

        // rebuild the object guid index
        combinedInher.addObjectGUIDs( userROInher.getObjectGUIDs() );

        combinedInher.addServices( userROInher.getServices() );

        combinedInher.addCommanderConfig( userROInher );

        // Second, read the user page (r/w)
        userRWInher = new Inheritance();
        userRWInher.setBaseDirectoryObject( username );
        userRWInher.readAll( pc, getPCOID(), true, true, false );   // recursive and all schemes normal (read-write)

        // check the directory config for values
        ConfigData userRODirectoryConfig = userROInher.getDirectoryConfig();
        if (userRODirectoryConfig != null)
        {
            // dealing with parent scheme inheritance
            if ( userRODirectoryConfig.getSingleIntSetting( "Read Parent Schemes", 1 ) != 0 )
            {
                bReadParentSchemes = true;
            }
            else
            {
                bReadParentSchemes = false;
            }


            if (!bReadParentSchemes)
            {
                // With parent schemes off at the user level, no parent container is read at all,
                // so its services, commander config and overrides are skipped as well.
                bReadParentContainer = false;
            }

            // dealing with group inheritance
            if ( userRODirectoryConfig.getSingleIntSetting("Read Groups", 1) != 0 )
            {
                bReadGroups = true;
            }
            else
            {
                bReadGroups = false;
            }

            // dealing with portal group inheritance
            if ( userRODirectoryConfig.getSingleIntSetting("Read Portal Groups", 1) != 0 )
            {
                bReadPortalGroups = true;
            }
            else
            {
                bReadPortalGroups = false;
            }

            // dealing with community inheritance
            if ( userRODirectoryConfig.getSingleIntSetting("Read Communities", 1) != 0 )
            {
                bReadCommunities = true;
            }
            else
            {
                bReadCommunities = false;
            }
        }
        else
        {
            bReadParentContainer = true;
        }

        // Read any parent and also check for grandparent inheritance.
        String szOldParent = username;

        String szParent = null;
        // The walk climbs one directory level per pass, nearest parent first, until
        // getObjectParent returns null or empty. It also stops as soon as a container turns off
        // "Read Parent Schemes". A parent that cannot be read, or has no directory config, does
        // not stop the walk.
        while (bReadParentContainer)
        {
            szParent = PortalConnection.getObjectParent(szOldParent);
            // check for null
            if (szParent == null || szParent.length() == 0)
            {
                bReadParentContainer = false;
                break;
            }

            szOldParent = szParent;

            // get the access controls for this parent
            tempInher = getCachedInheritance( session, pc, getPCOID(), szParent, sUserFilterString );
            if (tempInher != null)
            {
                if (bReadParentSchemes)
                {
                    vSchBA = tempInher.getBrandingAreaSchemes();
                    if (vSchBA != null)
                    {
                        combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                    }

                    if (tempInher.getObjectSchemes() != null)
                    {
                        combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                    }
                    combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );
                }
                // Directory config, services and commander config are merged from every parent
                // that is read, even once parent schemes have been switched off for that level.
                // Only the branding area schemes, object schemes and GUIDs depend on
                // bReadParentSchemes.
                if (tempInher.getDirectoryConfig() != null)
                {
                    combinedInher.addDirectoryConfig( tempInher.getDirectoryConfig() );
                }

                combinedInher.addServices( tempInher.getServices() );
                combinedInher.addCommanderConfig( tempInher );
                // Containers are kept in reading order, nearest first. Both override passes below
                // walk them in that order.
                containerInher.add( tempInher );    // kept for applying the container overrides later.

                // determine whether to continue reading
                ConfigData contDirectoryConfig = tempInher.getDirectoryConfig();
                if (contDirectoryConfig != null)
                {
                    // update the parent scheme reading flag
                    if (bReadParentSchemes)
                    {
                        // The read flags can only be turned off on the way up, never back on. For
                        // example, a container two levels up with "Read Groups" set to 0 turns off
                        // group reading for this user, even when the user's own config has it set
                        // to 1.
                        if ( contDirectoryConfig.getSingleIntSetting( "Read Parent Schemes", 1) == 0 )
                        {
                            bReadParentSchemes = false;
                        }
                    }

                    if (!bReadParentSchemes)
                    {
                        // no need to read past here if parent inheritance is off
                        bReadParentContainer = false;
                    }

                    // update the group reading flag
                    if (bReadGroups)
                    {
                        if ( contDirectoryConfig.getSingleIntSetting("Read Groups", 1) == 0 )
                        {
                            bReadGroups = false;
                        }
                    }

                    // update the portal group reading flag
                    if (bReadPortalGroups)
                    {
                        if ( contDirectoryConfig.getSingleIntSetting("Read Portal Groups", 1) == 0 )
                        {
                            bReadPortalGroups = false;
                        }
                    }

                    // update the community reading flag
                    if (bReadCommunities)
                    {
                        if ( contDirectoryConfig.getSingleIntSetting("Read Communities", 1) == 0 )
                        {
                            bReadCommunities = false;
                        }
                    }
                }
                else
                {
                    // no directory config, keep reading parents
                    bReadParentContainer = true;
                }
            }
            else
            {
                // some kind of failure to read
                bReadParentContainer = true;
            }
        }

        // Reading Portal Groups action
        if (!bReadPortalGroups)
        {
            if (Debug.isLoggable(3))
            {
                Debug.log( "ConfigManager", 3, "Not reading portal groups." );
            }
        }

        if (bReadPortalGroups)
        {
            try
            {
                // A failure here leaves groupInher as a new empty Vector, not null. Directory
                // groups are appended to the same Vector below, so portal groups and directory
                // groups share one override pass.
                groupInher = getUserPortalGroups(username, sUserFilterString);
            }
            catch (PortalDirectoryException e)
            {
                groupInher = new Vector();
            }

            Enumeration enumGrps = groupInher.elements();
            while (enumGrps.hasMoreElements())
            {
                tempInher = (Inheritance) enumGrps.nextElement();

                // cycle through the power pages and add them.
                vSchBA = tempInher.getBrandingAreaSchemes();
                if (vSchBA != null)
                {
                    combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                }

                // add the object schemes which will add their parent schemes.
                if (tempInher.getObjectSchemes() != null)
                {
                    combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                }

                // Don't have choice but to keep adding unless we test for already there.
                combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );

                // Rebuild the services for the user
                combinedInher.addServices( tempInher.getServices() );
                combinedInher.addCommanderConfig( tempInher );
            }

        }

        // Reading Community action
        if (!bReadCommunities)
        {
            if (Debug.isLoggable(3))
            {
                Debug.log( "ConfigManager", 3, "Not reading communities." );
            }
        }

        if (bReadCommunities)
        {
            // An exception thrown partway through this loop keeps the communities already added
            // and drops the rest. Communities are not stored for the override passes.
            Vector inhComm = null;
            try
            {
                inhComm = getObjectPortalCommunities(pc, username);

                Enumeration en = inhComm.elements();
                while (en.hasMoreElements())
                {
                    tempInher = (Inheritance) en.nextElement();

                    // cycle through the power pages and add them.
                    vSchBA = tempInher.getBrandingAreaSchemes();
                    if (vSchBA != null)
                    {
                        combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                    }

                    // add the object schemes which will add their parent schemes.
                    if (tempInher.getObjectSchemes() != null)
                    {
                        combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                    }

                    // Don't have choice but to keep adding unless we test for already there.
                    combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );

                    // Rebuild the services for the user
                    combinedInher.addServices( tempInher.getServices() );
                    combinedInher.addCommanderConfig( tempInher );
                }
            }
            catch (PortalDirectoryException ex)
            {
                // do nothing if the call failed
            }
        }

        // Reading Groups action
        if (!bReadGroups)
        {
            if (Debug.isLoggable(3))
            {
                Debug.log( "ConfigManager", 3, "Not reading groups." );
            }
        }

        if (bReadGroups)
        {
            // get a list of all the groups the user belongs to.
            Vector groups = null;
            try
            {
                groups = pc.readMultiStringAttribute(username, "groupMembership");
            }
            catch (PortalDirectoryException e)
            {
                // do nothing if failure.
            }

            // When groupMembership cannot be read, or is absent, no directory groups are used, and
            // the page is built without them.
            if (groups == null)
            {
                bReadGroups = false;
            }

            // cycle through them and add in the Inheritance.
            String szGroup = null;
            if (bReadGroups)
            {
                Enumeration e = groups.elements();
                while (e.hasMoreElements())
                {
                    // read the next group's Inheritance.
                    szGroup = (String) e.nextElement();
                    if (Debug.isLoggable(3))
                    {
                        sb = new StringBuffer(30 + szGroup.length());
                        sb.append("Reading config from group ");
                        sb.append(szGroup);
                        Debug.log("ConfigManager", 3, sb.toString());
                    }
                    tempInher = getCachedInheritance( session, pc, getPCOID(), szGroup, sUserFilterString );
                    if (tempInher != null)
                    {
                        // cycle through the power pages and add them.
                        vSchBA = tempInher.getBrandingAreaSchemes();
                        if (vSchBA != null)
                        {
                            combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                        }

                        // add the object schemes which will add their parent schemes.
                        if (tempInher.getObjectSchemes() != null)
                        {
                            combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                        }

                        // Don't have choice but to keep adding unless we test for already there.
                        combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );

                        // Rebuild the services for the user
                        combinedInher.addServices( tempInher.getServices() );
                        combinedInher.addCommanderConfig( tempInher );
                        // Only directory groups that were read without error are kept for the
                        // override passes.
                        groupInher.add( tempInher );
                    }
                }
            }
        }

        // Call the custom inheritance provider objects that are configured
        // via portal config data
        if (m_vCustomInheritanceProviders == null)
        {
            synchronized (m_vCustomInheritanceProvidersSync)
            {
                if (m_vCustomInheritanceProviders == null)
                {
                    Vector vProviders = new Vector();
                    String[] saProviders = getSetting("Custom Inheritance Providers");
                    if (saProviders != null)
                    {
                        Class newClass = null;
                        CustomInheritanceProvider cip = null;
                        // A class that cannot be found, cannot be instantiated or does not
                        // implement CustomInheritanceProvider is logged and skipped. It is never
                        // retried for the life of the class, because the list is cached once.
                        for (int i = 0; i < saProviders.length; i++)
                        {
                            newClass = null;
                            try
                            {
                                newClass = Class.forName(saProviders[i]);
                            }
                            catch (ClassNotFoundException ex)
                            {
                                if (Debug.isLoggable(3))
                                {
                                    Debug.log("ConfigManager", 3, ex);
                                }
                            }
                            if (newClass != null)
                            {
                                try
                                {
                                    cip = (CustomInheritanceProvider) newClass.newInstance();
                                    vProviders.add(cip);
                                }
                                catch (ClassCastException ex)
                                {
                                    if (Debug.isLoggable(3))
                                    {
                                        Debug.log("ConfigManager", 3, ex);
                                    }
                                }
                                catch (IllegalAccessException ex)
                                {
                                    if (Debug.isLoggable(3))
                                    {
                                        Debug.log("ConfigManager", 3, ex);
                                    }
                                }
                                catch (InstantiationException ex)
                                {
                                    if (Debug.isLoggable(3))
                                    {
                                        Debug.log("ConfigManager", 3, ex);
                                    }
                                }
                            }
                        }
                    }
                    // The field is assigned only after every provider has been loaded, so any
                    // thread that sees it non-null sees the full list. The list is never null
                    // after this line, even when no providers are configured or none could be
                    // loaded.
                    m_vCustomInheritanceProviders = vProviders;
                }
            }
        }
        // now go through the custom inheritance providers
        if (m_vCustomInheritanceProviders != null)
        {
            Vector vProviders = m_vCustomInheritanceProviders;
            Vector vInh = null;
            CustomInheritanceProvider cip = null;
            for (int i = 0; i < vProviders.size(); i++)
            {
                cip = (CustomInheritanceProvider) vProviders.elementAt(i);
                vInh = cip.getCustomInheritances(username, pc, session, sUserFilterString);
                if (vInh != null)
                {
                    Enumeration en = vInh.elements();
                    while (en.hasMoreElements())
                    {
                        tempInher = (Inheritance) en.nextElement();

                        // cycle through the power pages and add them.
                        vSchBA = tempInher.getBrandingAreaSchemes();
                        if (vSchBA != null)
                        {
                            combinedInher.addBrandingAreaSchemes(vSchBA, sUserFilterString);
                        }

                        // add the object schemes which will add their parent schemes.
                        if (tempInher.getObjectSchemes() != null)
                        {
                            combinedInher.addObjectSchemes(session, tempInher.getObjectSchemes(), sUserFilterString);
                        }

                        // Don't have choice but to keep adding unless we test for already there.
                        combinedInher.addObjectGUIDs(tempInher.getObjectGUIDs());

                        // Rebuild the services for the user
                        combinedInher.addServices(tempInher.getServices());
                        combinedInher.addCommanderConfig(tempInher);
                    }
                }
            }
        }

        // Add the page edit gadget assignment to the pages the user administers or owns.
        Vector vPages = combinedInher.getObjectSchemes();
        if (vPages != null && vPages.size() != 0)
        {
            // only do this if no filters specified as the filters can exclude a page that the user is a 
            // member of in a group
            if (sUserFilterString == null)
            {
                boolean bIsPortalAdmin = false;
                String sUserDN = pc.getUsername();

                if (pc.isAuthenticated())
                {
                    if (session != null)
                    {
                        bIsPortalAdmin = AdminAPI.hasAdminAccess(session);
                    }
                }
                Scheme tempScheme = null;
                String sGUID = null;
                PageConfig tempPC = null;
                boolean bOwner = false;
                Enumeration ePages = vPages.elements();
                while (ePages.hasMoreElements())
                {
                    bOwner = false;
                    tempScheme = (Scheme) ePages.nextElement();

                    // skip all communities - add edit page gadget only to pages that are actually pages
                    sGUID = tempScheme.getObjectID();
                    // Pages with no object ID are skipped, and so are communities. Only pages
                    // shown in the hierarchy and found by lookupPortalScheme can gain the edit
                    // assignment.
                    if (sGUID == null || sGUID.length() == 0)
                    {
                        continue;
                    }

                    if ( tempScheme.isCommunity())
                    {
                        continue;
                    }

                    if (tempScheme.showPageInHierarchy())
                    {
                        tempPC = (PageConfig) lookupPortalScheme( sGUID );
                        if (tempPC != null)
                        {
                            // add the edit page editing gadget assignment
                            if (!bIsPortalAdmin && pc.isAuthenticated())
                            {
                                if (tempPC.isOwner(sUserDN))
                                {
                                    bOwner = true;
                                }
                            }

                            if (bIsPortalAdmin || bOwner)
                            {
                                Vector vAssignments = tempScheme.getGadgetAssignments();
                                if (vAssignments == null)
                                {
                                    vAssignments = new Vector();
                                }
                                vAssignments.add( getPageEditAssignment( tempScheme ));
                                tempScheme.setGadgetAssignments( vAssignments );
                            }
                        }
                    }
                }
            }
        }


        boolean bUserPagesAllowed = true;
        // check whether user pages hierarchy is enabled globally
        if (getSingleIntSetting( "Enable User Pages", 1 ) != 0)
        {
            // check whether user pages are allowed at the directory level for this user
            int iValue = 1;
            ConfigData cd = combinedInher.getDirectoryConfig();
            if (cd != null)
            {
                iValue = cd.getSingleIntSetting( "Allow User Pages", 1 );
            }

            if (iValue == 0)
            {
                // not at this user or above.
                bUserPagesAllowed = false;
            }
        }
        else
        {
            bUserPagesAllowed = false;
        }


        // Add the user defined Power Pages unless disabled above.
        if ( userRWInher.getObjectSchemes() != null )
        {
            if (bUserPagesAllowed)
            {
                // User-added pages are merged after every inherited source, so they follow the
                // inherited pages.
                combinedInher.fixupUserAddedPages( userRWInher.getObjectSchemes() );
                combinedInher.addObjectSchemes( session, userRWInher.getObjectSchemes(), sUserFilterString );
            }
        }

        // Add a branding area scheme to the set if there is not one already set.
        if (combinedInher.getBrandingAreaScheme() == null)
        {
            if (Debug.isLoggable(1))
            {
                Debug.log( "ConfigManager", 1, "No Branding Area found in any config - Building a default Branding Area" );
            }
            Scheme tempScheme = createDefaultBrandingArea(username, sUserFilterString);
            combinedInher.addBrandingAreaScheme( tempScheme, sUserFilterString );
        }

        // Rebuild the services object for the combined inheritance set once the user page has been added.
        combinedInher.addServices( getServiceAssignments() );
        // Add in the service assignments for authenticated users if the user is not the public user
        if (!username.equalsIgnoreCase(getPublicUserName()) )
        {
            combinedInher.addServices( getAuthenticatedServiceAssignments() );
        }

        combinedInher.setServicesTimestamp( getServiceAssignmentsTimestamp() );

        // Add in the private services of the session
        HashMap hmPrivateServices = (HashMap) session.getAttribute("PrivateServices");
        if (hmPrivateServices != null)
        {
            if (hmPrivateServices.size() != 0)
            {
                // first step to this is to create a new scheme to store the gadgetassignments in
                Scheme tempScheme = new com.novell.nps.configManager.Scheme();
                tempScheme.setFDN( getPCOFDN());
                tempScheme.setObjectID( getPCOID());
                tempScheme.setPortalID( getPCOID());
                // fixed scheme ID for the private services scheme
                tempScheme.setSchemeID(172938402L);
                tempScheme.setSchemeType( 1 );
                // need to set the name and priority for later combined inheritance ordering
                ConfigData cd = new ConfigSettings();
                cd.setSetting( "Scheme Type", "3 Column" );
                // lowest priority possible
                cd.setIntSetting( "Scheme Priority", Integer.MAX_VALUE );
                cd.setSetting( "ServiceName", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID() );
                cd.setSetting( "Name", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID() );
                tempScheme.setSettings( cd );

                Vector vPrivateServices = new Vector();
                Set set = hmPrivateServices.keySet();
                Iterator iter = set.iterator();
                String sServiceName = null;
                GadgetAssignment tempGA = null;
                HashMap hmSchemes = new HashMap();
                while (iter.hasNext())
                {
                    sServiceName = (String) iter.next();
                    tempGA = (GadgetAssignment) hmPrivateServices.get(sServiceName);
                    if (tempGA != null)
                    {
                        // make a copy of the assignment and set the scheme info in the assignment
                        tempGA = tempGA.copy();
                        m_pco.setSchemeForService( tempGA, tempScheme, hmSchemes );

                        // now put it in the service lookup
                        vPrivateServices.add( tempGA );
                    }
                }

                combinedInher.addServices( vPrivateServices );
            }

        }

        // add in the scheme overrides to the combined inheritance set
        Vector schemeOverrides = null;

        // add the user read only overrides first
        schemeOverrides = userROInher.getSchemeOverrides();
        if (schemeOverrides != null)
        {
            // The order of override passes matters, because each later pass is applied over the
            // earlier ones: user read-only, then each container from nearest parent to root, then
            // each group, then user read/write.
            combinedInher.overrideObjectSchemes( schemeOverrides, false );
        }

        // next add in the container overrides
        if (containerInher != null)
        {
            if (containerInher.size() != 0)
            {
                Enumeration conte = containerInher.elements();
                Inheritance tempContInher = null;
                while (conte.hasMoreElements())
                {
                    tempContInher = (Inheritance) conte.nextElement();
                    schemeOverrides = tempContInher.getSchemeOverrides();
                    if (schemeOverrides != null)
                    {
                        combinedInher.overrideObjectSchemes( schemeOverrides, false );
                    }
                }
            }
        }

        // then add in the group overrides
        if (groupInher != null)
        {
            if (groupInher.size() != 0)
            {
                Enumeration groupe = groupInher.elements();
                Inheritance tempGroupInher = null;
                while (groupe.hasMoreElements())
                {
                    tempGroupInher = (Inheritance) groupe.nextElement();
                    schemeOverrides = tempGroupInher.getSchemeOverrides();
                    if (schemeOverrides != null)
                    {
                        combinedInher.overrideObjectSchemes( schemeOverrides, false );
                    }
                }
            }
        }

        // Run this at the end so that it will also supercede all parent overrides.
        schemeOverrides = userRWInher.getSchemeOverrides();
        if (schemeOverrides != null)
        {
            // The user's read/write overrides are applied last and with true, so they win over the
            // read-only, container and group overrides applied just above with false.
            combinedInher.overrideObjectSchemes( schemeOverrides, true );
        }

        // add in the user's selection of branding area.
        Vector vUserBrandingSchemes = userRWInher.getBrandingAreaSchemes();
        if (vUserBrandingSchemes != null)
        {
            if (vUserBrandingSchemes.size() != 0)
            {
                // only add in the user selected Branding Area Scheme if the user isn't prohibited from selecting them
                ConfigData cd = combinedInher.getDirectoryConfig();
                // cd != null is always true in the second operand, so the test reduces to: no
                // directory config, or "Allow Users to Select Themes" equal to 1. Any other value,
                // 0 or 2, blocks the user's theme choice.
                if (cd == null || (cd != null && cd.getSingleIntSetting( "Allow Users to Select Themes", 1 ) == 1))
                {
                    // override the user's selected Branding Area Scheme
                    combinedInher.setDefaultBrandingAreaScheme( userRWInher.getBrandingAreaScheme());
                }

                // carry the user's Default Scheme setting over to the combined Branding Area
                Scheme baScheme = userRWInher.getBrandingAreaScheme();
                ConfigData cdTemp = baScheme.getSettings();
                if (cdTemp != null)
                {
                    String[] saDefaultScheme = cdTemp.getSetting("Default Scheme");
                    if (saDefaultScheme != null)
                    {
                        Scheme combinedBAScheme = combinedInher.getBrandingAreaScheme();
                        ConfigData cdCombined = combinedBAScheme.getSettings();
                        if (cdCombined != null)
                        {
                            cdCombined.setSetting("Default Scheme", saDefaultScheme);
                            combinedInher.setDefaultScheme(null);
                        }
                    }
                }
            }
        }

        // merge the gadget config settings into the gadget assignments
        Enumeration eAllAssignments = null;

        vAllAssignments = combinedInher.getAllGadgetAssignments();
        if (vAllAssignments != null)
        {
            if (vAllAssignments.size() != 0)
            {
                eAllAssignments = vAllAssignments.elements();
                GadgetAssignment tempGA = null;
                ConfigSettings tempGadgetConfig = null;
                GadgetConfig tempGCObject = null;
                while (eAllAssignments.hasMoreElements())
                {
                    tempGA = (GadgetAssignment) eAllAssignments.nextElement();
                    // The cast assumes every assignment's gadget config is a ConfigSettings, and
                    // non-null. When the gadget definition is found, its config is merged in
                    // without overriding the values the assignment already holds.
                    tempGadgetConfig = (ConfigSettings) tempGA.getGadgetConfig();
                    tempGCObject = getGadget( tempGA.getGadgetDN());
                    if (tempGCObject != null)
                    {
                        ConfigData cd = tempGCObject.getConfigSettings();
                        if (cd != null)
                        {
                            tempGadgetConfig.mergeConfig( cd.copy(), false, false );
                        }

                        // initialize the available gadget config settings from the definition of them.
                        tempGadgetConfig.setAvailableSettingsTypes( tempGCObject, session );

                        tempGA.setGadgetConfig( tempGadgetConfig );
                    }
                }
            }
        }

        Vector gadgetConfigOverrides = null;

        // first add in the user read only overrides
        gadgetConfigOverrides = userROInher.getGadgetConfigOverrides();
        if (gadgetConfigOverrides != null)
        {
            combinedInher.overrideGadgetConfig( gadgetConfigOverrides, false, session );
        }

        // next add in the container overrides
        if (containerInher != null)
        {
            Enumeration conte = containerInher.elements();
            Inheritance tempContInher = null;
            while (conte.hasMoreElements())
            {
                tempContInher = (Inheritance) conte.nextElement();
                gadgetConfigOverrides = tempContInher.getGadgetConfigOverrides();
                if (gadgetConfigOverrides != null)
                {
                    combinedInher.overrideGadgetConfig( gadgetConfigOverrides, false, session );
                }
            }
        }

        // then add in the group overrides
        if (groupInher != null)
        {
            Enumeration groupe = groupInher.elements();
            Inheritance tempGroupInher = null;
            while (groupe.hasMoreElements())
            {
                tempGroupInher = (Inheritance) groupe.nextElement();
                gadgetConfigOverrides = tempGroupInher.getGadgetConfigOverrides();
                if (gadgetConfigOverrides != null)
                {
                    combinedInher.overrideGadgetConfig( gadgetConfigOverrides, false, session );
                }
            }
        }

        // mark the inherited settings and parse the portal macros in them.
        vAllAssignments = combinedInher.getAllGadgetAssignments();
        if (vAllAssignments != null)
        {
            if (vAllAssignments.size() != 0)
            {
                Enumeration eAllGA = vAllAssignments.elements();

                ConfigData cdGA = null;
                ConfigData cdCustomGA = null;
                Setting tempSetting = null;
                GadgetAssignment tempGA = null;
                while (eAllGA.hasMoreElements())
                {
                    tempGA = (GadgetAssignment) eAllGA.nextElement();

                    // handle the normal gadget config for the assignment
                    cdGA = tempGA.getGadgetConfig();
                    if (cdGA != null)
                    {
                        if (!cdGA.isEmpty())
                        {
                            Collection co = cdGA.getSettingsCollection();
                            Iterator iter = co.iterator();
                            while (iter.hasNext())
                            {
                                tempSetting = (Setting) iter.next();

                                tempSetting.setFromParent( true );

                                // reparse values to get the managed objects and other math parameters filled in.
                                tempSetting.parsePortalMacros( session );
                            }

                        }
                    }

                    // handle the custom assignment configuration in the same fashion
                    cdCustomGA = tempGA.getCustomAssignmentConfig();
                    if (cdCustomGA != null)
                    {
                        if (!cdCustomGA.isEmpty())
                        {
                            Collection co = cdCustomGA.getSettingsCollection();
                            Iterator iter = co.iterator();
                            while (iter.hasNext())
                            {
                                tempSetting = (Setting) iter.next();
                                // reparse values to get the managed objects and other math parameters filled in.
                                tempSetting.parsePortalMacros( session );
                            }

                        }
                    }

                }
            }
        }

        // handle the user overrides to put them over the top of the combined set of overrides
        gadgetConfigOverrides = userRWInher.getGadgetConfigOverrides();
        if (gadgetConfigOverrides != null)
        {
            combinedInher.overrideGadgetConfig( gadgetConfigOverrides, true, session );
        }

        // mark all commander config settings as inherited from a parent.
        HashMap hmCommanderConfig = combinedInher.getCommanderHashMap();
        if (hmCommanderConfig != null)
        {
            if (hmCommanderConfig.size() != 0)
            {
                // only if there is something in the map (meaning commanders exist)
                Set set = hmCommanderConfig.keySet();
                Iterator iter = set.iterator();
                String sUniqueID = null;
                HashMap hmUniqueIDConfig = null;
                while (iter.hasNext())
                {
                    sUniqueID = (String) iter.next();
                    hmUniqueIDConfig = (HashMap) hmCommanderConfig.get(sUniqueID);
                    if (hmUniqueIDConfig != null)
                    {
                        if (hmUniqueIDConfig.size() != 0)
                        {
                            // cycle through each CommanderID within the UniqueID object.
                            Set s = hmUniqueIDConfig.keySet();
                            Iterator iterUniqueID = s.iterator();
                            String sCommanderID = null;
                            CommanderConfig cc = null;
                            ConfigData tempCD = null;

                            while (iterUniqueID.hasNext())
                            {
                                sCommanderID = (String) iterUniqueID.next();
                                // get the commander config so we can get the ConfigData for it and traverse the individual settings in it.
                                cc = (CommanderConfig) hmUniqueIDConfig.get( sCommanderID );

                                if (cc != null)
                                {
                                    tempCD = cc.getSettings();

                                    // don't waste time on empty ConfigData
                                    if (tempCD != null)
                                    {
                                        if (!tempCD.isEmpty())
                                        {
                                            Collection co = tempCD.getSettingsCollection();
                                            Iterator iterCD = co.iterator();
                                            Setting tempSetting = null;

                                            while (iterCD.hasNext())
                                            {
                                                tempSetting = (Setting) iterCD.next();
                                                tempSetting.setFromParent( true );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // merge the commander configurations for the individual commander objects before returning them.
        combinedInher.mergeCommanderConfig( userRWInher );

        combinedInher.setLastReadTime(System.currentTimeMillis());
        // put the DN in the inheritance object
        combinedInher.setBaseDirectoryObject(username);

        // build an XML hierarchy
        combinedInher.getHierarchyXML();

        return combinedInher;
    }

}
