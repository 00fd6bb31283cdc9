package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/*
 * The object creator is used to create an LDAP Server or LDAP Group.
 * It presents the user with five panels - the ObjectInfo panel
 * asks for standard contents (parent object DN, object name, type of object
 * to create), the Group_Serverlist panel displays the results of a search
 * for NDSLDAPServer objects, the Group_Config panel gives the user an opportunity
 * to change the attached NDSLDAPServer information on the newly-created LDAP
 * Group object's behalf, the Server_Host panel asks for the DN of an NCP server
 * to which the LDAP Server object being created will be attached, and the Progress
 * panel displays progress information while querying the user about the success
 * or failure of the operation.
 * 
 * The ObjectCreator, as all Task subclasses, directs the utilization of
 * PanelInfo to provide HTTP-level state machine functionality to JSP files,
 * which can therefore cooperate to provide a smooth flow of information between
 * panels.
 *
 */
public class ObjectCreatorTask extends Task
{
	//private members for object creation
    private boolean m_isGroup;

    private String  m_objCxt;
    private String  m_objName;

    private String  m_serverHost;
    

    private Vector m_progressInfo           = new Vector();
    
    private boolean m_createActive          = false;

    private Vector m_vNSObjectsToUpdate     = new Vector();
    
	/**
	 * The version of the plugin jar.
	 */
	public static String m_pluginVersion = null;




    /**
    Transfers control to the appropriate panel.  If the task detects
    that it is executing within a new wizard instance, it attempts
    to display ObjectInfo.  This will be the most common case - ie,
    the case in which the task isn't called repeatedly within the
    wizard.

    <p>The task also caters to Merge Files, or lack thereof - if
    a merge file has not yet been specified, the task attempts to
    default to "merge", and does so by changing the value of the
    "nextPanel" variable.  If "merge" is not what this task was
    intending to call, it will already have changed the value of
    the "nextPanel" variable itself.</p>

    @param cxt  Context for the wizard callback.
    @param props    Properties for the wizard callback; maintained
                    and passed along by PanelInfo.

    @return true if task execution was successful, false otherwise
    */
    public boolean execute(TaskContext cxt, Properties props)
    {
        PanelInfo panelInfo;                                    // failure in PanelInfo is fatal
        String mergeParamName   = "merge";
        String nextPanel        = null;

		m_pluginVersion = new BuildVersion().getPluginBuildVersion(cxt);

        String panelID          = cxt.getHttpServletRequest().getParameter("LDAP_Hidden_PanelID");
        boolean panelIDSet      = LDAPUtil.hasString(panelID);
        String objectClass      = cxt.getHttpServletRequest().getParameter("LDAP_Hidden_ObjectClass");

        try
        {
            panelInfo = PanelInfo.buildPanelInfo(cxt, props);
        }
        catch(SPIException ex)
        {
            PanelInfo.setGenErrException(props, ex, cxt);
            return false;
        }
        panelInfo.clearError();                                 // filter previous errors away

        String navCommand   = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_PBNavigation");
        boolean navButtPush = LDAPUtil.hasString(navCommand);
        
        int panelNumber     = LDAPConstants.panelNameToID(panelID);

        // Panels after ObjectInfo take the object class from the request again, because only
        // ObjectInfo validates and stores it.
        if (panelNumber > 1)
        {
            if (LDAPUtil.hasString(objectClass) && objectClass.equalsIgnoreCase("LDAP Group"))
                m_isGroup = true;
            else if (LDAPUtil.hasString(objectClass) && objectClass.equalsIgnoreCase("LDAP Server"))
                m_isGroup = false;
            else
                panelInfo.setError("LDAP.ErrMsg.UnknownObjClassToCreate");
        }

        // Back and Close buttons navigate directly; otherwise the current panel is processed
        if (navButtPush && navCommand.equalsIgnoreCase("WizPB_Back"))
        {
            // Back always returns to a fixed earlier panel. Both the Server_Host panel (4) and the
            // Progress panel (5) go back to ObjectInfo.
            switch(panelNumber)
            {
                case 1:
                    nextPanel = "ldap.CreateWizClose";
                    break;
                case 2:
                    nextPanel = "ldap.CreateWizObjectInfo";
                    break;
                case 3:
                    nextPanel = "ldap.CreateWizGroupServerlist";
                    break;
                case 4:
                    nextPanel = "ldap.CreateWizObjectInfo";
                    break;
                case 5:
                    nextPanel = "ldap.CreateWizObjectInfo";
                    break;
            }
        }
		else if (navButtPush && navCommand.equalsIgnoreCase("WizPB_Close"))
        {
		    nextPanel = "ldap.CreateWizClose";
        }
        else
        {
            // this means that we either (a) didn't push the back button (hopefully)
            // or we were given invalid panel IDs
            switch(panelNumber)
            {
                case 1:
                    nextPanel = handlePanel_ObjInfo(panelInfo);
                    break;
                case 2:
                    nextPanel = handlePanel_Group_Serverlist(panelInfo, null);
                    break;
                case 3:
                    nextPanel = handlePanel_Group_Config(panelInfo);
                    break;
                case 4:
                    nextPanel = handlePanel_Server_Host(panelInfo);
                    break;
                case 5:
                    nextPanel = handlePanel_Progress(panelInfo);
                    break;
                default:
                    // An unknown panel ID with no ID at all means the wizard has just started. It
                    // shows ObjectInfo and reads the merge value from Wiz.MergeFile.
                    if (!panelIDSet)
                    {
                        // try to display something - not good, but better
                        // than doing nothing at all
                        mergeParamName = "Wiz.MergeFile";
                        nextPanel = "ldap.CreateWizObjectInfo";
                    }
                    break;
            }
        }

        // if "nextPanel" is still null at this point, either the task code
        // itself didn't assign it a value, or we're not in control of the panel
        // - in either case, what we have to do now is to try to display something
        // that can cope with being appended with Merge or Panel Merge
        if (null == nextPanel)
        {
            // If no handler chose a panel, the request's own merge parameter is used. If that is
            // also absent, an error is set and ObjectInfo is shown.
            nextPanel = panelInfo.m_httpRequest.getParameter(mergeParamName);
            if (null == nextPanel)
            {
                // no merge file was specified either
                panelInfo.setError("LDAP.ErrMsg.MissingMergeFile");
                nextPanel = "ldap.CreateWizObjectInfo";
            }
        }

        if (panelInfo.isTaskClosing(mergeParamName, nextPanel, this))
            panelInfo.closeTask(this);
        else
            panelInfo.writeServletRequest(mergeParamName, nextPanel);

		// Set after all handlers have run, so the JSP sees whether any step recorded an error.
		panelInfo.m_httpRequest.setAttribute("isError", "" + panelInfo.errorSet());
        return true;
    }


    /***************************************************************************
    * Private methods
    ***************************************************************************/

    private String handlePanel_ObjInfo(PanelInfo panelInfo)
    {
        String objCxt           = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_ObjCxt");
        String objName          = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_ObjName");
        String objClass         = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_ObjectClass");
        boolean isGroup         = false;


        // validate contents of ObjectInfo panel
		if (!LDAPUtil.hasString(objCxt))
            panelInfo.setError("LDAP.ErrMsg.ContextMissing");

		if (!LDAPUtil.hasString(objName))
            panelInfo.setError("LDAP.ErrMsg.ObjNameMissing");

        if (!LDAPUtil.hasString(objClass))
            panelInfo.setError("LDAP.ErrMsg.InvalidObjectType");
		else if (objClass.equalsIgnoreCase("LDAP Group"))
            isGroup = true;
		else if (objClass.equalsIgnoreCase("LDAP Server"))
            isGroup = false;
        else
            panelInfo.setError("LDAP.ErrMsg.InvalidObjectType");

        // if we have any errors, don't continue with this panel
        if (panelInfo.errorSet())
            return "ldap.CreateWizObjectInfo";

        // only successfully validated values are kept
        m_objCxt    = objCxt;
        m_objName   = objName;
        m_isGroup   = isGroup;
		try
		{
			// A failure to record history is only printed and does not stop the panel.
			panelInfo.m_taskContext.addToHistory(panelInfo.m_ndsNS.getObjectEntry(objCxt).getObjectType().getName(), objCxt);
		}
		catch (com.novell.admin.common.exceptions.SPIException e)
		{
			e.printStackTrace();
		}
		// Create=true on ObjectInfo skips the later panels. The object is created with
		// configuration version 0 and no ACL DNs.
		if (    null != panelInfo.m_httpRequest.getParameter("Create")
            &&  panelInfo.m_httpRequest.getParameter("Create").equals("true"))
        {
            // for animation
            m_createActive = true;
            panelInfo.m_requestProperties.put("ObjectCreate.Active", "true");

            // create the object right away and go directly to the progress panel
            NSObject newObject = doCreateObject(panelInfo, 0, new String[0]);

            if (panelInfo.errorSet())
                return "ldap.WizProgress";

            // write the new object to the master replica and update any touched objects
            try
            {
            	updateObjectOnMaster(panelInfo, newObject);
            	updateTouchedNSObjects(panelInfo);
            }
            catch (SPIException spi)
            {
            	panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", spi.getLocalizedMessage());
            }
            catch (SnapinVetoException sve)
            {
                panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", sve.toString());
            }
            return "ldap.WizProgress";
        }

        // Without an immediate create, groups go on to the server list panel and servers go on to
        // the host panel.
        return (m_isGroup) ? "ldap.CreateWizGroupServerlist" : "ldap.CreateWizServerHost";
    }




    private String handlePanel_Group_Serverlist(PanelInfo panelInfo, String[] serverArrayIn)
    {
        String[] serverArray    = null;
        String serverListParam  = null;
        int numServers          = 0;
        
		
		// A non-null serverArrayIn comes from handlePanel_Group_Config after it has attached
		// hosts. In that case the list is rebuilt from those servers instead of from the request.
		if (null == serverArrayIn)
        {
            // no server list was passed in, so read the packed list from the request
            serverListParam = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_ServerList");
            if (!LDAPUtil.hasString(serverListParam))
            {
                panelInfo.setError("LDAP.ErrMsg.ServerListMissing");
                return "ldap.CreateWizGroupServerlist";
            }
            serverArray = eMFrameUtils.unpack(serverListParam, panelInfo.m_taskContext);
        }
        else
            serverArray = serverArrayIn;
        
		boolean failureInfoAvailable = false;
        Hashtable ldapServers = new Hashtable();
        
		/*
		 * group the LDAP servers by the LDAP configuration version of their host servers
		 */
        for (int i = 0; i < serverArray.length; i++)
        {
			// -100 marks a server whose host configuration version could not be read. Such servers
			// are grouped together under the key "-100", and MakeNsObject refuses that value.
			int ldapVersion = -100;
			String ldapServerDN = "";
            try
	        {
		    	ldapVersion = getLDAPServerConfigurationType(panelInfo, serverArray[i]);
				ldapServerDN = LDAPUtil.getHostServer(panelInfo.m_treeOE, serverArray[i]);
				panelInfo.m_taskContext.addToHistory("LDAP Server", serverArray[i]);
	        }
            catch(Throwable t)
            {
                failureInfoAvailable = true;
            }
			LDAPServerInfo ldapServer = new LDAPServerInfo(serverArray[i], ldapServerDN, ldapVersion,  getConfigVerDescription(ldapVersion, panelInfo));

            String key = new Integer(ldapVersion).toString();
			if (ldapServers.containsKey(key))
			{
				Vector aGroup = (Vector)ldapServers.get(key);
				aGroup.addElement(ldapServer);
				ldapServers.put(key, aGroup);
			}
			else
			{
				Vector aGroup = new Vector(1);
				aGroup.addElement(ldapServer);
				ldapServers.put(key, aGroup);
			}

            ++numServers;
        }

		Vector ldapServerNameVector = new Vector();
		Vector ldapDSRevisionVector = new Vector();
		Vector ldapConfigVerVector = new Vector();

        // The three packed lists are filled in the same pass, so index i refers to the same server
        // in each. Hashtable key order is unspecified, so the order can differ from serverArray's,
        // and handlePanel_Group_Config relies only on the lists matching each other.
        for (Enumeration eKeys = ldapServers.keys(); eKeys.hasMoreElements();)
        {
        	Vector ds = (Vector)ldapServers.get((String)eKeys.nextElement());
        	for (int i = 0; i < ds.size(); i++)
        	{
        		LDAPServerInfo ldapServer = (LDAPServerInfo)ds.elementAt(i);
            	ldapServerNameVector.addElement(ldapServer.getLDAPServerDN());
            	// A null host DN is stored as "", so the packed list keeps one entry per server.
            	ldapDSRevisionVector.addElement((ldapServer.getHostDN() == null) ? "" : ldapServer.getHostDN());
				ldapConfigVerVector.addElement(new Integer(ldapServer.getHostLDAPConfigVersion()).toString());
        	}
        }

        String[] serversFound = new String[ldapServerNameVector.size()];
        ldapServerNameVector.copyInto(serversFound);
		String packedServersFound = eMFrameUtils.pack(serversFound, panelInfo.m_taskContext);
		panelInfo.m_requestProperties.put("LDAP_Hidden_Servers", packedServersFound);

        String[] dsouls = new String[ldapDSRevisionVector.size()];
        ldapDSRevisionVector.copyInto(dsouls);
		String packedDSRevisions = eMFrameUtils.pack(dsouls, panelInfo.m_taskContext);
        panelInfo.m_requestProperties.put("LDAP_Hidden_HostList", packedDSRevisions);

		String[] ltors = new String[ldapConfigVerVector.size()];
		ldapConfigVerVector.copyInto(ltors);
		String packedLTors = eMFrameUtils.pack(ltors, panelInfo.m_taskContext);
		panelInfo.m_requestProperties.put("LDAP_Hidden_ConfigVerList", packedLTors);

		panelInfo.m_requestProperties.put("LDAP_Hidden_ServerCount", new Integer(numServers).toString());

        if (failureInfoAvailable)
        	panelInfo.m_requestProperties.put("LDAP.ServersLackingVersionInfo", new Boolean(failureInfoAvailable).toString());
        else
            panelInfo.m_requestProperties.remove("LDAP.ServersLackingVersionInfo");

		//the below ensures that relevant .jsp labels get present correctly depending on whether
        //the hashtable contains versions different from one another
        if (ldapServers.size() > 1)
	    	panelInfo.m_requestProperties.put("LDAP.ServersVersionsDiffer", "true");
    	else
    		panelInfo.m_requestProperties.remove("LDAP.ServersVersionsDiffer");

        return "ldap.CreateWizGroupConfig";
    }




    private String handlePanel_Group_Config(PanelInfo panelInfo)
    {
        String serversParam     = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_Servers");
        String hostListParam    = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_HostList");
        String configVerListParam = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_ConfigVerList");
        // LDAP_Hidden_KeepersIndexes maps each position i to the index used in the "HostServer<n>"
        // request parameter. Because keepers[i] is read for every i, it must have at least as many
        // entries as servers.
        String keepersListParam = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_KeepersIndexes");
        boolean urinalIsInHallwayAgain = false;

        if (!LDAPUtil.hasString(serversParam))
        {
            panelInfo.setError("LDAP.ErrMsg.ServerListMissing");
            return "ldap.CreateWizGroupConfig";
        }

        else if (!LDAPUtil.hasString(hostListParam))
        {
            panelInfo.setError("LDAP.ErrMsg.MissingHostList");
            return "ldap.CreateWizGroupConfig";
        }
        else if(!LDAPUtil.hasString(configVerListParam))
        {
        	panelInfo.setError("LDAP.ErrMsg.MissingConfigVerList");
			return "ldap.CreateWizGroupConfig";
        }
        else if (!LDAPUtil.hasString(keepersListParam))
        {
            panelInfo.setError("LDAP.ErrMsg.UnmatchedNumberOfServersHostsConfig");
            return "ldap.CreateWizGroupConfig";
        }

        String[] servers        = eMFrameUtils.unpack(serversParam, panelInfo.m_taskContext);
        String[] hostLst        = eMFrameUtils.unpack(hostListParam, panelInfo.m_taskContext);
        String[] configVerLst	= eMFrameUtils.unpack(configVerListParam, panelInfo.m_taskContext);
		String[] keepers        = eMFrameUtils.unpack(keepersListParam, panelInfo.m_taskContext);


        panelInfo.m_requestProperties.put("LDAP_Hidden_ServerCount", new Integer(servers.length).toString());
        if (servers.length < 1)
        {
            panelInfo.setError("LDAP.ErrMsg.ServerListMissing");
            return "ldap.CreateWizGroupServerlist";
        }

        // the server, host and config version lists must have matching lengths
        if ((servers.length == hostLst.length) && (servers.length == configVerLst.length))
        {
            for (int i = 0; i < servers.length; i++)
            {
                // this value is stored within the hidden tag for the host server list
                String thisXHostValue = panelInfo.m_httpRequest.getParameter("HostServer" + new Integer(keepers[i]).toString());
                if (!LDAPUtil.hasString(thisXHostValue))
                    continue;

                String existingLDAPServer = panelInfo.m_httpRequest.getParameter("okToOverwriteHostsLDAPServer");
                boolean okToOverwrite = LDAPUtil.hasString(existingLDAPServer) && !existingLDAPServer.equalsIgnoreCase("false");
                ErrorInfo errorInfo = new ErrorInfo(panelInfo.m_taskContext, panelInfo.m_requestProperties);
		        ObjectEntry oe;
                try
                {
			        oe = panelInfo.m_ndsNS.getObjectEntry(panelInfo.m_treeOE, servers[i]);
					panelInfo.m_taskContext.addToHistory("NCP Server", thisXHostValue);
                }
                catch (com.novell.admin.common.exceptions.SPIException spi)
                {
                    panelInfo.setError("LDAP.ErrMsg.InvalidLDAPServerObject", servers[i]);
                    return "ldap.CreateWizGroupConfig";
                }
                try
			    {
                    // only validates that the host server's configuration can be determined
                    Version.getLDAPVersionForDSRevision(Version.getNCPServerDSRevision(panelInfo.m_treeOE, thisXHostValue));
			    }
			    catch(Throwable t)
				{
	                panelInfo.setError("LDAP.ErrMsg.HostServerIsInvalid", thisXHostValue);
	                return "ldap.CreateWizGroupConfig";
			    }

			    // A false result either carries an error, which ends the step, or a question to
			    // put to the user. If neither is set, processing moves on to the next server.
			    if (false == GroupMembershipUtil.attachLdapServerToHostServer(oe, thisXHostValue, m_vNSObjectsToUpdate, okToOverwrite, errorInfo))
                {
                    if (errorInfo.isErrorSet())
                    {
                        panelInfo.setErrorMsg(errorInfo.getErrorMsg());
                        return "ldap.CreateWizGroupConfig";
                    }
                    else if (errorInfo.isQuestionSet())
                    {
                        panelInfo.m_requestProperties.put("LDAP.Question", errorInfo.getQuestionString());
                        return "ldap.CreateWizGroupConfig";
                    }
		}
                else	{
					// Attaching succeeded, so the host DN is also written onto the LDAP Server
					// object itself, and the object is queued for updateTouchedNSObjects.
					try
					{
						NSObject nsObject = panelInfo.m_ndsNS.getDetails(oe);
                        LDAPUtil.ndsWriteString(nsObject, "LDAP Host Server", NDSSyntax.SYN_DIST_NAME, thisXHostValue);
                        m_vNSObjectsToUpdate.addElement(nsObject);

                        //to make sure the JSP flow goes correctly later in this method
                        urinalIsInHallwayAgain = true;
					}
					catch(Throwable t)
					{
		                panelInfo.setError("LDAP.ErrTitle.AttachHostXToLDAPServerY", new String[]{thisXHostValue, servers[i]});
		                return "ldap.CreateWizGroupConfig";
					}
                }
            }
            updateTouchedNSObjects(panelInfo);

            // When any host was attached, the server list panel is rebuilt with fresh version data
            // instead of creating the group. The group is created only on a pass where no server
            // was attached.
            if (urinalIsInHallwayAgain == true)
            	return handlePanel_Group_Serverlist(panelInfo, servers);

            // otherwise, they've told us that they want us to create the group now.

            // for animation
            m_createActive = true;
            panelInfo.m_requestProperties.put("ObjectCreate.Active", "true");

            // The group takes its configuration version from the first entry in the list. The host
            // list supplies the DNs that receive ACL rights.
            NSObject nsObject = doCreateObject(panelInfo, new Integer(configVerLst[0]), hostLst);

            if (panelInfo.errorSet())
                return "ldap.WizProgress";

		// NSObject update
		ErrorInfo errInfo = new ErrorInfo(panelInfo.m_taskContext, panelInfo.m_requestProperties);
		// The starting list of attached servers is empty because the group was just created, so
		// every entry in servers is added as new.
		String[] attachedLDAPServers = new String[0];
		try
		{
			if (false == GroupMembershipUtil.setServerList(nsObject, attachedLDAPServers, servers, m_vNSObjectsToUpdate, errInfo, true))
			{
                panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", errInfo.getErrorMsg());
			}
		}
		catch (ComponentCreationException cce)
		{
            panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", cce.toString());
		}
		catch (NamespaceException ne)
		{
            panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", ne.toString());
		}
		catch (SPIException spi)
		{
			panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", spi.getLocalizedMessage());
		}

            try
            {
            	updateObjectOnMaster(panelInfo, nsObject);
            	updateTouchedNSObjects(panelInfo);
            }
            catch (SPIException spi)
            {
            	panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", spi.getLocalizedMessage());
            }
            catch (SnapinVetoException sve)
            {
            	panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", sve.toString());
            }

            ErrorInfo ei = new ErrorInfo(panelInfo.m_taskContext, panelInfo.m_requestProperties);
            LDAP.notifyNldapServerToRefresh(nsObject, panelInfo.m_taskContext, ei);

            return "ldap.WizProgress";
        }
        else
        {
            // the lists are malformed
            panelInfo.setError("LDAP.ErrMsg.UnmatchedNumberOfServersHostsConfig");
            return "ldap.CreateWizGroupConfig";
        }
    }



    private String handlePanel_Server_Host(PanelInfo panelInfo)
    {
        NSObject nsObject = null;

        String host = panelInfo.m_httpRequest.getParameter("LDAP_Hidden_Host");
        if (!LDAPUtil.hasString(host) || !LDAPUtil.validObject(panelInfo.m_treeOE, host, "NCP Server"))
        {
            panelInfo.setError("LDAP.ErrMsg.HostServerIsInvalid", host);
            return "ldap.CreateWizServerHost";
        }
		panelInfo.m_taskContext.addToHistory("NCP Server", host);

        m_serverHost = host;
        m_progressInfo.removeAllElements();

        int versionFromDSRevision;

        String existingLDAPServer = panelInfo.m_httpRequest.getParameter("okToOverwriteHostsLDAPServer");
        boolean okToOverwrite = LDAPUtil.hasString(existingLDAPServer) && !existingLDAPServer.equalsIgnoreCase("false");
        nsObject = null;

        // Unless the user has already agreed to overwrite, a host that already has an LDAP server
        // causes a question and stops creation.
        if (!okToOverwrite)
        {
              String existingLDAPServerDN;

          try
          {
      	    existingLDAPServerDN = GroupMembershipUtil.getLDAPHostServer(panelInfo.m_treeOE, host);
          }
          catch(Throwable t)
          {
              panelInfo.setError("LDAP.ErrMsg.HostServerIsInvalid", host);
              return "ldap.CreateWizServerHost";
          }


          if (LDAPUtil.hasString(existingLDAPServerDN))
          {
                // ask before replacing the host's existing LDAP server
                MessageFormat mf    = new MessageFormat(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.Question.OverwriteHostsLDAPServer", panelInfo.m_taskContext));
                // The template receives, in order: the host, its existing LDAP server, and the new
                // object's name.
                String args[]       = new String[3];
                args[0] = m_serverHost;
                args[1] = existingLDAPServerDN;
                args[2] = m_objName;

                String txtQuestion  = new String(mf.format(args));

              panelInfo.m_requestProperties.put("LDAP.Question", txtQuestion);
              return "ldap.CreateWizServerHost";
          }
        }

        try
        {
          versionFromDSRevision = Version.getLDAPVersionForDSRevision(Version.getNCPServerDSRevision(panelInfo.m_treeOE, m_serverHost));
        }
        catch(Exception t)
        {
            panelInfo.setError("LDAP.ErrMsg.CantGetHostConfigFor", m_serverHost);
            return "ldap.CreateWizServerHost";
        }


		// for animation
        m_createActive = true;
        panelInfo.m_requestProperties.put("ObjectCreate.Active", "true");

        nsObject = doCreateObject(panelInfo, versionFromDSRevision, new String[]{m_serverHost});

        if (panelInfo.errorSet())
        	return "ldap.WizProgress";

        ErrorInfo errInfo = new ErrorInfo( panelInfo.m_taskContext, panelInfo.m_requestProperties );
        // The server is attached to its host only after it has been created. A failure at this
        // point leaves the object in place and reports an error that comes after creation.
        if( GroupMembershipUtil.attachLdapServerToHostServer(nsObject, m_serverHost, m_vNSObjectsToUpdate, okToOverwrite, errInfo )==false )
        {
            panelInfo.setError( "LDAP.ErrMsg.ErrorAfterCreationSucceeded", errInfo.getErrorMsg() );
            return "ldap.WizProgress";
        }

        try
        {
             LDAPUtil.ndsWriteString(nsObject, "LDAP Host Server", NDSSyntax.SYN_DIST_NAME, m_serverHost);
        }
        catch(Throwable t)
        {
            panelInfo.setError("LDAP.ErrTitle.AttachHostXToLDAPServerY", new String[]{m_serverHost, m_objName});
            return "ldap.CreateWizGroupConfig";
        }


        try
        {
        	updateObjectOnMaster(panelInfo, nsObject);

        	updateTouchedNSObjects(panelInfo);
        }
        catch (SPIException spi)
        {
            panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", spi.getLocalizedMessage());
        }
        catch (SnapinVetoException sve)
        {
            panelInfo.setError("LDAP.ErrMsg.ErrorAfterCreationSucceeded", sve.toString());
        }

        return "ldap.WizProgress";
    }




    private String handlePanel_Progress(PanelInfo panelInfo)
    {
        // Any recorded activity is shown as an error state. When nothing was recorded, a single
        // line reports either active or success, depending on m_createActive.
        int numActivities = (null == m_progressInfo) ? 0 : m_progressInfo.size();
		panelInfo.m_httpRequest.setAttribute("isError", "" + (numActivities > 0));

        if (0 != numActivities)
        {
			for (int i = 0; i < numActivities; i++)
				panelInfo.m_requestProperties.put("LDAP.Wiz.Response.Count" + (new Integer(i).toString()), (String)m_progressInfo.elementAt(i));
        }
        else
        {
            // nothing was recorded, so report the creation state
            ++numActivities;
            panelInfo.m_requestProperties.put("LDAP.Wiz.Response.Count0", eMFrameUtils.getLocalizedString("templates.LDAPResources", m_createActive ?  "LDAP.CREATE_ACTIVE" : "LDAP.CREATE_SUCCESS", panelInfo.m_taskContext));
        }

        // Publishes the number of response lines the JSP should read. The key is this whole
        // concatenated string, exactly as written.
        panelInfo.m_requestProperties.put("LDAP.Wiz.Response.CountLDAP.Wiz.Response.Count", new Integer(numActivities).toString());

        return "ldap.WizProgress";
    }




    /**
     * Creates the LDAP Group or LDAP Server named by m_objName under m_objCxt and returns it, or
     * returns null after setting an error. When the context is "[root]", m_objCxt is replaced for
     * good by the tree name, so later calls such as updateObjectOnMaster look up the same
     * container. ObjectCreate.Active is put back to "false" on both the success path and the
     * exception path.
     */
    private NSObject doCreateObject(PanelInfo panelInfo, int result, String[] ndsArray)
    {
        NSObject nsObject = null;
        String objName = m_objName;

        if (m_objCxt.equalsIgnoreCase("[root]"))
        {
            m_objCxt = panelInfo.m_treeOE.getName();
        }

        ObjectEntry oe;
        try
        {
        	oe = panelInfo.m_ndsNS.getObjectEntry(panelInfo.m_treeOE, m_objCxt);
        }
        catch (com.novell.admin.common.exceptions.SPIException e)
        {
        	panelInfo.setError("LDAP.ErrMsg.ContainerNotFound");
            return nsObject;
        }


        if (null == oe)
        {
        	panelInfo.setError("LDAP.ErrMsg.ContainerNotFound");
            return nsObject;
        }

        try
        {
            // Asks the container's schema whether its class may hold the chosen object class,
            // before any entry is built.
            if (!panelInfo.m_ndsNS.getSchemaDefinition(oe).canContain(oe.getObjectType().getName(), m_isGroup ? "LDAP Group" : "LDAP Server"))
            {
                panelInfo.setError("LDAP.ErrMsg.InvalidObjectType");
                return nsObject;
            }

			//scan name for '.' and escape if necessary
    		if (m_objName.indexOf(".") != -1)
    		{
    			m_objName = panelInfo.m_ndsNS.escapeTheRDNDot(m_objName);
    		}

            nsObject = MakeNsObject(panelInfo, oe, m_objName, (m_isGroup ? "LDAP Group" : "LDAP Server"), result, ndsArray);
        }
        catch (Throwable e)
        {
            panelInfo.setError("LDAP.ErrMsg.Exception", e.toString());
            m_createActive = false;
            panelInfo.m_requestProperties.put("ObjectCreate.Active", "false");
            return nsObject;
        }

		m_createActive = false;
		panelInfo.m_requestProperties.put("ObjectCreate.Active", "false");

        return nsObject;
    }




    /**
     * Creates a new nsObject
		 * and configures the default attributes
		 * for that object
		 * @param panelInfo the panel state
		 * @param oe the container in which to create the object
		 * @param objName the name of the object (ie. common name)
		 * @param className the object class of the new object
		 * @param configVersion the LDAP configuration version to apply
		 * @param dsou the DNs that are granted rights to the new object
		 * @return the nsObject which was created successfully
     */
    private NSObject MakeNsObject(PanelInfo panelInfo, ObjectEntry oe, String objName, String className, int configVersion, String[] dsou)
    	throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
    {
	        Vector vAttribs = new Vector();
		NSObject nsObject = null;
		ValueComponent[] values;
	    NDSObjectAttribute dsAttribute;

		NDSSchemaDefinition schemaDef = (NDSSchemaDefinition) panelInfo.m_ndsNS.getSchemaDefinition(oe);

		// create name space object entry for new object
	   	ObjectEntry newOE = null;

		newOE  = panelInfo.m_ndsNS.createObjectEntry(oe, objName, className);

		if (m_isGroup)
		{
			// configVersion picks which helper sets up the default attributes. -100 is the value
			// handlePanel_Group_Serverlist and LDAPServerInfo use when the version could not be
			// read. Any value outside -2..2 sets the same error and returns null, so nothing is
			// created.
			switch (configVersion)
			{
                case -100:
                    panelInfo.setError("LDAP.ErrMsg.CantGetConfigInfo");
                    return null;

				case 2:
				    m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = FalconPlusUtil.configureNewLDAPGroupObject(newOE, panelInfo.m_taskContext,  eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_SP1_PLUS_LDAP_VERSION", panelInfo.m_taskContext));
				break;
				case 1:
				    m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = FalconPlusUtil.configureNewLDAPGroupObject(newOE, panelInfo.m_taskContext, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_SP1_LDAP_VERSION", panelInfo.m_taskContext));
				break;
				case 0:
				    m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = FalconPlusUtil.configureNewLDAPGroupObject(newOE, panelInfo.m_taskContext, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_LDAP_VERSION", panelInfo.m_taskContext));
				break;
				case -1:
					m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = DoveUtil.configureNewLDAPGroupObject(newOE, panelInfo.m_taskContext, "8.6.2");
				break;
				case -2:
					m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = PreDoveSP1Util.configureNewLDAPGroupObject(newOE, panelInfo.m_taskContext, "LDAP v3 for NDS 8 v85.10");
				break;
				default:
                    panelInfo.setError("LDAP.ErrMsg.CantGetConfigInfo");
                    return nsObject;
			}
		}
		else
		{
			// Same dispatch as for groups, but each helper sets up an LDAP Server object instead
			// of an LDAP Group.
			switch (configVersion)
			{
                case -100:
                    panelInfo.setError("LDAP.ErrMsg.CantGetConfigInfo");
                    return null;

				case 2:
				    m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = FalconPlusUtil.configureNewLDAPServerObject(newOE, panelInfo.m_taskContext,  eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_SP1_PLUS_LDAP_VERSION", panelInfo.m_taskContext));
				break;
				case 1:
				    m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = FalconPlusUtil.configureNewLDAPServerObject(newOE, panelInfo.m_taskContext, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_SP1_LDAP_VERSION", panelInfo.m_taskContext));
				break;
				case 0:
				    m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = FalconPlusUtil.configureNewLDAPServerObject(newOE, panelInfo.m_taskContext, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Version.FALCON_LDAP_VERSION", panelInfo.m_taskContext));
				break;
				case -1:
					m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = DoveUtil.configureNewLDAPServerObject(newOE, panelInfo.m_taskContext, "8.6.2");
				break;
				case -2:
					m_progressInfo.addElement("configuring attribute defaults");
					vAttribs = PreDoveSP1Util.configureNewLDAPServerObject(newOE, panelInfo.m_taskContext, "LDAP v3 for NDS 8 v85.10");
				break;
				default:
                    panelInfo.setError("LDAP.ErrMsg.CantGetConfigInfo");
                    return nsObject;
			}
		}


		 // configure the default value for the new object's name as it is currently
		values = new ValueComponent[1];
		  values[0] = new StringValue( NDSSyntax.SYN_CI_STRING, objName );
		      dsAttribute = new NDSObjectAttribute( schemaDef.getAttributeDefinition("CN"), values );

		    m_progressInfo.addElement("configuring naming attribute");
		    vAttribs.addElement(dsAttribute);

		// initialize the ACL: each given DN gets attribute and entry rights on the new object
		  values = new ValueComponent[dsou.length * 2];
		int k = 0;
		for (int i = 0; i < dsou.length; i++)
		{
			values[k++] = ObjectACLFacade.createValueList("[All Attributes Rights]", dsou[i], 32L);
			values[k++] = ObjectACLFacade.createValueList("[Entry Rights]", dsou[i], 16L);
		}
		dsAttribute = new NDSObjectAttribute( schemaDef.getAttributeDefinition("ACL"), values );
		  vAttribs.addElement(dsAttribute);

		// create actual object with initialized attribs
		nsObject = panelInfo.m_ndsNS.createNSObject (newOE, vAttribs);
		m_progressInfo.addElement("creating object");

        // The create goes to the container's master replica when one can be resolved. Otherwise it
        // falls back to the namespace default target.
        ObjectEntry masterOE = LDAPUtil.getMasterReplicaOE(oe);
		if (null != masterOE)
	        panelInfo.m_ndsNS.create(nsObject, masterOE);
		else
		{
			System.out.println("Unable to resolve to master for object create.");
			panelInfo.m_ndsNS.create(nsObject);
		}

		// for JSP
		panelInfo.m_httpRequest.setAttribute("fqdn", nsObject.getObjectEntry().getFullName());
		panelInfo.m_httpRequest.setAttribute("isgroup", "" + m_isGroup);
		panelInfo.m_taskContext.addToHistory(m_isGroup ? "LDAP Group" : "LDAP Server", nsObject.getObjectEntry().getFullName());

        return nsObject;
    }




	/**
	 * Determine the LDAP Server config version for the host server
	 * of the given LDAP Server.
	 *
	 */
	private int getLDAPServerConfigurationType(PanelInfo panelInfo, String host) throws Exception
	{
		int ldapVersion                = -1;

    ldapVersion = Version.getLDAPVersionForDSRevision(Version.getNCPServerDSRevision(panelInfo.m_treeOE, LDAPUtil.getHostServer(panelInfo.m_treeOE, host)));
		return ldapVersion;
	}




    /**
     * Writes every object queued in m_vNSObjectsToUpdate. An SPIException or SnapinVetoException
     * is recorded as a panel error and the remaining updates still run. The vector is never cleared here,
     * so a later call writes the same objects again.
     */
    private void updateTouchedNSObjects(PanelInfo panelInfo)
    {
        for (int i = 0; i < m_vNSObjectsToUpdate.size(); i++)
        {
            try
            {
	        	panelInfo.m_ndsNS.update((NSObject)m_vNSObjectsToUpdate.elementAt(i));
            }
            catch (com.novell.admin.common.exceptions.SPIException e)
            {
                panelInfo.setError("LDAP.ErrMsg.Exception", e.toString());
            }
            catch (SnapinVetoException e)
            {
                panelInfo.setError("LDAP.ErrMsg.Exception", e.toString());
            }
        }
    }


	/***************************************************************************
	* private class
	***************************************************************************/
	private class LDAPServerInfo
	{
		private String m_ldapServerDN = null;
		private String m_hostDN = null;
		private int m_hostDSRevision = -1;
		private int m_hostLDAPconfigVersion = -100;
		private String m_hostLDAPconfigVerDesc = null;

        /**
         * This constructor also records the host DS revision. The four-argument form leaves that
         * revision at -1.
         */
        public LDAPServerInfo(String ldapSvrName, String hostDN, int hostDSRevision, int hostLDAPConfigVersion, String hostLDAPConfigVerDesc)
		{
			m_ldapServerDN = ldapSvrName;
			m_hostDN = hostDN;
			m_hostDSRevision = hostDSRevision;
			m_hostLDAPconfigVersion = hostLDAPConfigVersion;
			m_hostLDAPconfigVerDesc = hostLDAPConfigVerDesc;
		}

        public LDAPServerInfo(String ldapSvrName, String hostDN, int hostLDAPConfigVersion, String hostLDAPConfigVerDesc)
		{
			m_ldapServerDN = ldapSvrName;
			m_hostDN = hostDN;
			m_hostLDAPconfigVersion = hostLDAPConfigVersion;
			m_hostLDAPconfigVerDesc = hostLDAPConfigVerDesc;
		}

		/**
		 * get attached LDAP Server name.
		 */
		public String getLDAPServerDN()
		{
			return m_ldapServerDN;
		}

		/**
		 * get Host server.
		 */
		public String getHostDN()
		{
			return m_hostDN;
		}

		/**
		 * If host returned successfully, get DS Revision
		 * currently running there.
		 *
		 * @returns			DS Revision
		 */
		public int getHostDSRevision()
		{
			return m_hostDSRevision;
		}

		/**
		 * If host returned successfully, get LDAP TORS
		 * currently running on it.
		 *
		 * @returns			LDAP TORS
		 */
		public int getHostLDAPConfigVersion()
		{
			return m_hostLDAPconfigVersion;
		}
	}




	/**
	 * Maps a configuration version to its localized range label. Values 0, 1 and 2 share one
	 * label, and anything outside -2..2, including -100, gets the unknown label.
	 */
	public static String getConfigVerDescription(int ltor, PanelInfo panelInfo)
	{
		String configVerDesc = null;

            switch (ltor)
	    {
	        case -2:
                    configVerDesc = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.PreDoveSP1Range", panelInfo.m_taskContext);
                          break;

                   case -1:
                           configVerDesc = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.DoveSP1toFalconRange", panelInfo.m_taskContext);
                           break;

	        case 0:
		    case 1:
		    case 2:
					configVerDesc = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.FalconPlusRange", panelInfo.m_taskContext);

                 	  break;

                   default:
                           configVerDesc = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.GroupConfig.Unknown", panelInfo.m_taskContext);
                           break;

            }

        return configVerDesc;
	}




	/**
	 * Writes nsObject through the master replica of the m_objCxt container, falling back to a
	 * plain update when no master is resolved. If the container lookup fails, oe stays null and is
	 * still passed to getMasterReplicaOE. SPIException and SnapinVetoException from the update are
	 * rethrown, so callers can report them as errors after creation.
	 */
	private void updateObjectOnMaster(PanelInfo panelInfo, NSObject nsObject) throws SPIException, SnapinVetoException
	{
	    ObjectEntry oe = null;
        try
        {
        	oe = panelInfo.m_ndsNS.getObjectEntry(panelInfo.m_treeOE, m_objCxt);
        }
        catch (SPIException spi)
        {
        	System.out.println("Unable to get parent OE");
        }

        ObjectEntry masterOE = LDAPUtil.getMasterReplicaOE(oe);
		try
		{
			if (null != masterOE)
	        	panelInfo.m_ndsNS.update(nsObject, masterOE);
			else
			{
				System.out.println("Unable to resolve to master for object modification.");
				panelInfo.m_ndsNS.update(nsObject);
			}
		}
		catch (SPIException spi)
		{
		    throw(spi);
		}
		catch (SnapinVetoException sve)
		{
		    throw(sve);
		}
		return;
	} // end updateObjectOnMaster




}
