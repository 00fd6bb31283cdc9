/*
 * Backs the property page that edits an LDAP server object's host server, LDAP group and
 * alias-dereferencing flag. show copies the object's attributes into ctrlAttrs. save runs
 * saveData, which compares posted request parameters with a baseline captured by show, writes
 * changed attributes on the object and queues the other directory objects whose links change in
 * m_vNSObjectsToUpdate. apply then sends each queued object to the namespace and hands off to the
 * superclass. The m_hasBeenApplied flag ties these together: save clears it, apply sets it, and
 * show recaptures the baseline only while it is set.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/** This is the dmf page handler for the LDAPServer overview property book page
    This page allows
    Setting of Host Server
    Setting of LDAP Group
    Enable/Disable of alias dereferencing
*/
public class ServerOverview extends LDAPPropertyBookPage
{
	/**
	 * The host server, group and deref names are written into ctrlAttrs by show and read back from
	 * the posted request by saveData; isDirty and the overwrite name are only read from the
	 * request.
	 */
	private static final String CTRL_DEREF_ALIAS = "enableDerefAlias";
	private static final String CTRL_HOST_SERVER = "hostServer";
	private static final String CTRL_RESTART_SERVER = "restartServer";
	private static final String CTRL_IS_DIRTY = "isDirty";
	private static final String CTRL_OK_OVERWRITE = "okToOverwriteHostsLDAPServer";
	private static final String CTRL_LDAP_GROUP = "ldapGroup";

	/**
	 * Keys under which show publishes the object's Version and ldapConfigVersion text; save stores
	 * the posted host server under the PerspectiveHostServer key, spelled there as a literal
	 * string.
	 */
	private static final String CTRL_VERSION = "Version";
	private static final String CTRL_CONFIG_VERSION = "ConfigVersion";
	private static final String CTRL_PERSPECTIVE_HOST = "PerspectiveHostServer";

	/**
	 * Baseline values captured by show. saveData treats a posted value as a change only when it
	 * differs from these, and updates the host server and group baselines after writing them.
	 */
	private String m_initialGroupDN = null;
	private String m_initialHostServerDN = null;
	private boolean m_initialDerefAlias = true;
	/**
	 * Starts true so that the first show captures the baseline. save clears it and apply sets it
	 * again, so a show between save and apply refreshes the fields without replacing the baseline.
	 */
	private boolean m_hasBeenApplied = true;
    /**
     * Filled through GroupMembershipUtil calls in saveData; save empties it before each saveData,
     * and apply pushes every entry to the namespace.
     */
    private Vector m_vNSObjectsToUpdate = new Vector();
    private TaskContext m_context = null;
    /**
     * Set on every show and save from the authentication broker's NDSNamespace entry; saveData
     * uses it to look up the group, and apply uses it to push the queued updates.
     */
    private NDSNamespace m_ndsNamespace = null;

	public void show(TaskContext context, Properties ctrlAttrs)
		throws PageException
	{
		// The shared page state is initialised once; if taskInit fails, the page is refused with
		// the general error title and body from m_errProps.
		if (!m_bInited)
          if (!taskInit(context, ctrlAttrs))
            throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody") );
        m_context = context;
        // The namespace is resolved again on each show and on each save from the context passed
        // in.
        ObjectEntry ref = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
        m_ndsNamespace = (NDSNamespace) ref.getNamespace();

		NSObject nsObj = getDirPropertyBook().getNSObject();
		String versionValue = null;
		String configVerValue = null;

		// A missing attribute is shown as an empty string rather than failing; the configuration
		// version below is handled the same way.
		NDSObjectAttribute versionAttr = (NDSObjectAttribute) nsObj.getAttribute("Version");
		versionValue = (versionAttr == null)? "" : versionAttr.toString();
		ctrlAttrs.put(CTRL_VERSION, versionValue);

		NDSObjectAttribute configVerAttr = (NDSObjectAttribute)nsObj.getAttribute("ldapConfigVersion");
		configVerValue = (configVerAttr == null)? "" : configVerAttr.toString();
		ctrlAttrs.put(CTRL_CONFIG_VERSION, configVerValue);

        // Only on the first show, or after an apply, do the values read here become the new
        // baseline for change detection.
        if (m_hasBeenApplied)
        {
            NDSObjectAttribute hostServerAttr = (NDSObjectAttribute)nsObj.getAttribute("LDAP Host Server");
            NDSObjectAttribute groupAttr = (NDSObjectAttribute)nsObj.getAttribute("LDAP Group");
            NDSObjectAttribute derefAliasAttr = (NDSObjectAttribute)nsObj.getAttribute("ldapDerefAlias");

            // Initialize current attribute values from schema
            m_initialHostServerDN = (hostServerAttr == null)? "" : hostServerAttr.toString();
            m_initialGroupDN = (groupAttr == null)? "" : groupAttr.toString();
            // A missing ldapDerefAlias attribute counts as enabled, which matches the field's
            // initial value of true.
            m_initialDerefAlias = (derefAliasAttr == null)? true : LDAPUtil.ndsReadBoolean(derefAliasAttr);

            // Initialized text fields in UI
            ctrlAttrs.put(CTRL_HOST_SERVER, m_initialHostServerDN);
            ctrlAttrs.put(CTRL_LDAP_GROUP, m_initialGroupDN);
            // The flag reaches the page as the text true or false.
            ctrlAttrs.put(CTRL_DEREF_ALIAS, (new Boolean(m_initialDerefAlias)).toString());
        }
        else
        {
            // Refresh the UI from the object's current attribute values without resetting the initial values
            String strHostServer = null;
            String strLDAPGroup = null;
            boolean derefAlias;
            NDSObjectAttribute hostServerAttr = (NDSObjectAttribute)nsObj.getAttribute("LDAP Host Server");
            NDSObjectAttribute groupAttr = (NDSObjectAttribute)nsObj.getAttribute("LDAP Group");
            NDSObjectAttribute derefAliasAttr = (NDSObjectAttribute)nsObj.getAttribute("ldapDerefAlias");

            derefAlias = (derefAliasAttr == null)? true : LDAPUtil.ndsReadBoolean(derefAliasAttr);
            strHostServer = (hostServerAttr == null)? "" : hostServerAttr.toString();
            strLDAPGroup = (groupAttr == null)? "" : groupAttr.toString();
            ctrlAttrs.put(CTRL_HOST_SERVER, strHostServer);
            ctrlAttrs.put(CTRL_LDAP_GROUP, strLDAPGroup);
            ctrlAttrs.put(CTRL_DEREF_ALIAS, (new Boolean(derefAlias)).toString());
        }
	}

	/**
	 * Collects the posted changes without committing them. saveData edits the object and queues
	 * related objects, and a pending question or error is turned into a PageException.
	 */
	public void save(TaskContext context, Properties ctrlAttrs)
		throws PageException
	{
        ObjectEntry ref = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
        m_ndsNamespace = (NDSNamespace) ref.getNamespace();
        // Clearing the flag keeps the baseline while the page waits for apply. Clearing the queue
        // drops updates left over from an earlier save that was never applied.
        m_hasBeenApplied = false;
        m_vNSObjectsToUpdate.removeAllElements();
		ErrorInfo errInfo = saveData(context, ctrlAttrs);
        String errTitle = "";
        String errMsg = "";
        // A pending question takes priority over any error. The question text and the user's
        // posted host server go into ctrlAttrs, and the exception carries the localized
        // awaiting-answer title and message.
        if (errInfo.isQuestionSet())
        {
            ctrlAttrs.put("LDAP.Question", errInfo.getQuestionString());
            // keep only the hostServer text field value in the PropertyBook
            ctrlAttrs.put("PerspectiveHostServer",((HttpServletRequest)context.getHttpServletRequest()).getParameter("hostServer"));
            errTitle = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.Question.AwaitingAnswerTitle", context);
            errMsg = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.Question.AwaitingAnswerMsg", context);
            throw new PageException(errTitle, errMsg);
        }
        else
        if (errInfo.isErrorSet())
        {
            errTitle = errInfo.getErrorTitle();
            errMsg = errInfo.getErrorMsg();
            throw new PageException(errTitle, errMsg);
        }
	}

  /**
  * This method is called when the applies is clicked.  From this method
  * we intercept the call and first perform our additional changes and
  * then pass on to the super to complete the remaining apply tasks.
  */
  public void apply(TaskContext context, Properties ctrlAttrs) throws PageException
  {
    NSObject nsObj = getDirPropertyBook().getNSObject();
    try
    {
		// An update failure stops the loop, so later queued objects are skipped, and the apply
		// is stopped with an error.
		for (int i = 0; i < m_vNSObjectsToUpdate.size(); i++)
        {
          // Objects are written in the order saveData queued them, so detach and attach changes
          // reach the directory in that order.
          m_ndsNamespace.update((NSObject)m_vNSObjectsToUpdate.elementAt(i));
        }
    }
    catch (SPIException spie)
    {
      // Failures here are logged and stop the apply.
      System.out.println("LDAP.ServerOverview.Unable to update backlinks: " + spie.toString());
      throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), spie.toString());
    }
    catch (SnapinVetoException sve)
    {
      System.out.println("LDAP.ServerOverview.Unable to update backlinks: " + sve.toString());
      throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), sve.toString());
    }
    /* Set to true so the next show reloads the initial
    * values from the object.
    */
    m_hasBeenApplied = true;
    // The superclass apply runs only after every queued update has succeeded.
    super.apply(context,ctrlAttrs);
  }

	/**
	 * Returns an ErrorInfo rather than throwing, so that save can choose between a question and an
	 * error. It handles deref alias, host server and group in that order. A host-server or
	 * group-version failure returns early and leaves the later fields unprocessed.
	 */
	public ErrorInfo saveData(TaskContext context, Properties ctrlAttrs)
	{
		ErrorInfo errInfo = new ErrorInfo(context, ctrlAttrs);

		NSObject nsObj = getDirPropertyBook().getNSObject();
		ObjectEntry entry = nsObj.getObjectEntry();
		ObjectEntry ref = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");

		HttpServletRequest request = (HttpServletRequest)context.getHttpServletRequest();
		String strIsDirty = request.getParameter(CTRL_IS_DIRTY);
		// Unless the page posts isDirty as true, in any letter case, nothing is read or written
		// and an empty ErrorInfo is returned.
		if ((strIsDirty != null) && (strIsDirty.equalsIgnoreCase("true")))
        {
			// update deref alias bool
			String strDerefAlias = request.getParameter(CTRL_DEREF_ALIAS);
			if (strDerefAlias != null)
			{
				// Only the text true, in any case, reads as true. Any other non-null value,
				// including an empty one, reads as false and can switch the flag off.
				boolean newBoolValue = (new Boolean(strDerefAlias)).booleanValue();
				// The attribute is written only on a real change. A write failure is recorded in
				// errInfo, but processing continues with the host server.
				if (newBoolValue != m_initialDerefAlias)
				{
					try
					{
						LDAPUtil.ndsWriteBoolean(nsObj,"ldapDerefAlias", newBoolValue);
					}
					catch (SPIException spi)
					{
						errInfo.setError("LDAP.ErrTitle.SavingAttrs","LDAP.ErrMsg.Exception",spi.getLocalizedMessage());
					}
				}
			}

            // update the LDAPServer->NCP Host/HostServer->LDAPServer backlinks...
            String strHostServer = request.getParameter(CTRL_HOST_SERVER);
			// The host server is compared with the baseline ignoring case, so a change in letter
			// case alone does not count as a change.
			if ((strHostServer != null) && (!strHostServer.equalsIgnoreCase(m_initialHostServerDN)))
            {
                boolean okSave = true;
                String okToOverwrite = request.getParameter(CTRL_OK_OVERWRITE);
                // Permission to overwrite is granted by any value other than absent, empty or
                // false (ignoring case); for example yes grants it.
                boolean reallyOverwrite = ((okToOverwrite == null) || okToOverwrite.equals("") || okToOverwrite.equalsIgnoreCase("false"))? false : true;

                // make sure that the HostServer value is not used in some other LDAPServer object
                okSave = GroupMembershipUtil.attachLdapServerToHostServer(nsObj, strHostServer, m_vNSObjectsToUpdate, reallyOverwrite, errInfo);
                // When attaching is refused, errInfo as filled by the attach call is returned at
                // once, so the old host is not detached and the group is not touched.
                if (okSave)
                {
                    // detach this LDAPServer from its previous HostServer
                    try
                    {
                        // Detaching uses the baseline host server; a failure returns immediately,
                        // before the host attribute is changed.
                        GroupMembershipUtil.detachLdapServerFromHostServer(entry, m_initialHostServerDN, m_vNSObjectsToUpdate);
                    }
                    catch (SPIException spi)
                    {
                        errInfo.setError("LDAP.ErrTitle.DetachLDAPServerFromHostServer","LDAP.ErrMsg.Exception", spi.getLocalizedMessage());
                        return errInfo;
                    }
                    try
                    {
                        // Clearing deletes the attribute and clears the baseline.
                        if (strHostServer.equals(""))
                        {
                            nsObj.deleteAttribute("LDAP Host Server");
                            m_initialHostServerDN = "";
                        }
                        else
                        {
                            LDAPUtil.ndsWriteString(nsObj,"LDAP Host Server", NDSSyntax.SYN_DIST_NAME, strHostServer);
                            m_initialHostServerDN = strHostServer;
                            // Only a non-empty host server is recorded in the context history.
                            context.addToHistory("NCP Server", strHostServer);
                        }
                    }
                    catch (SPIException spi)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachHostToLDAPServer","LDAP.ErrMsg.Exception", spi.getLocalizedMessage());
                    }
                    catch (NamespaceException ne)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachHostToLDAPServer","LDAP.ErrMsg.Exception", ne.toString());
                    }
                    catch (ComponentCreationException ce)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachHostToLDAPServer","LDAP.ErrMsg.Exception", ce.toString());
                    }
                }
                else
                {
                    return errInfo;
                }
            }

            String strGroup = request.getParameter(CTRL_LDAP_GROUP);
            // A non-empty group is checked first: if the group object's version compares OLDER
            // than this server's, the save stops with an error.
            if ((strGroup != null) && (!strGroup.equals("")))
            {
                try
                {
                    ObjectEntry groupObjEntry = m_ndsNamespace.getObjectEntry(ref,strGroup);
                    NSObject detailedGroupObj = m_ndsNamespace.getDetails(groupObjEntry);
                    if (Version.compareObjectVersions(detailedGroupObj, nsObj) == Version.OLDER)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachServerToGroup","LDAP.ErrMsg.InvalidGroupVersion");
                        return errInfo;
                    }
                }
                catch (SPIException e)
                {
                    // Not fatal; continue with the attachment below.
                }
            }

            // The group links are rebuilt even when the group is unchanged. The server is detached
            // from the baseline group and attached to the posted one, and both calls queue objects
            // for apply. A false result from either call skips the attribute write.
            if (GroupMembershipUtil.detachLdapServerFromLdapGroup(entry,m_initialGroupDN,m_vNSObjectsToUpdate))
            {
                if (GroupMembershipUtil.attachLdapServerToLdapGroup(entry, strGroup, strHostServer, m_vNSObjectsToUpdate, errInfo))
                {
                    // assign this value to the LDAP server obj
                    try
                    {
                        // always set Group in LDAPServer obj
                        // it is possible that user is resetting value to same as original
                        if ((strGroup != null) && (!strGroup.equals("")))
                        {
                            LDAPUtil.ndsWriteString(nsObj,"LDAP Group", NDSSyntax.SYN_DIST_NAME, strGroup);
                        }
                        else
                        {
                            nsObj.deleteAttribute("LDAP Group");
                        }
                        // The baseline follows the posted value, which is null when the group
                        // parameter was not posted; in that case the attribute has just been
                        // deleted.
                        m_initialGroupDN = strGroup;
                        context.addToHistory("LDAP Group", strGroup);
                    }
                    catch (SPIException spi)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachServerToGroup","LDAP.ErrMsg.Exception", spi.getLocalizedMessage());
                    }
                    catch (NamespaceException ne)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachServerToGroup","LDAP.ErrMsg.Exception", ne.toString());
                    }
                    catch (ComponentCreationException ce)
                    {
                        errInfo.setError("LDAP.ErrTitle.AttachServerToGroup","LDAP.ErrMsg.Exception", ce.toString());
                    }
                }
            }
		}
		return errInfo;
	}
}
