/*
 * A servlet task that lists the LDAP Server and LDAP Group objects under the namespace root and
 * deletes the ones the page posts. execute clears the local messages, then runs doDeleteObjects
 * when the action parameter equals doDelete (ignoring case), and otherwise runs findLDAPObjects.
 * The search fills m_vLDAPGroupDNs and m_vLDAPServerDNs, doDeleteObjects removes deleted names
 * from them, and updateProperties republishes them as LDAPObjects.group.i and LDAPObjects.server.i
 * with their counts. The delete path therefore depends on lists built by an earlier search on the
 * same instance.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class DeleteObjectTask extends Task
{
	/**
	 * Static, so every instance and every request writes error text into the same Properties that
	 * execute reads the GeneralMsg entries from.
	 */
	private static Properties m_errProps = new Properties();					
	private Vector    m_vLDAPGroupDNs = null;
	private Vector    m_vLDAPServerDNs = null;
  						
	public boolean execute(TaskContext context,  Properties parms)
	{
		HttpServletRequest httpReq = context.getHttpServletRequest();
		
		LDAPUtil.clearLocalErrorMsg(parms);
		LDAPUtil.clearLocalSuccessMsg(parms);

		// The action is read from the HTTP request itself, not from parms.
		String	strAction = httpReq.getParameter("action");
		boolean success = true;
		if(LDAPUtil.hasString(strAction) && strAction.equalsIgnoreCase("doDelete"))
		{
			success = doDeleteObjects(context, parms);
			if(success) {
				LDAPUtil.setLocalSuccessMsg(parms, "LDAP.SuccessMsg.ObjectDeleted");
			}
		}
		else
		{	// Just find some LDAP objects.
			success = findLDAPObjects(context, parms);			
		}	
		
		if(!success) {
		    LDAPUtil.setLocalErrorMsg(m_errProps.getProperty("GeneralMsg.MsgTitle"),
								m_errProps.getProperty("GeneralMsg.MsgBody"), parms);
		}
		// Returns true even when the work failed. Failure reaches the page only as the local error
		// message set above.
		return true;
	}

	// *******************************************************************************************************************************
	// Search functions
	// *******************************************************************************************************************************
	private boolean findLDAPObjects(TaskContext context, Properties parms)
	{
		boolean				success = true;
		String				id = null;
		Object[]			args = {null, null, null, null};
		
		try {
			// The root entry comes from the authentication broker under the name NDSNamespace. Its
			// namespace drives both the search and the deletes.
			ObjectEntry objContainerOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			NDSNamespace ns = 				(NDSNamespace)objContainerOE.getNamespace();
			ObjectEntry oe = null;
			String oeDN = null;
			
			// The filter matches Object Class equal to LDAP Server, OR Object Class equal to LDAP
			// Group. The null connector ends the group.
			FilterResultModifier.FilterItemGroup fig = new FilterResultModifier.FilterItemGroup();
			fig.addFilterItem("Object Class", "=", "LDAP Server", FilterResultModifier.OR);
			fig.addFilterItem("Object Class", "=", "LDAP Group", null);			
			FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
			filter.addFilterItemGroupPair(fig, null);
			
			ObjectEntryEnumeration ne = ns.getChildren(objContainerOE, new NDSFilterResultModifier("", filter, true));
			int		cnt = 0;
			String  propKey = "LDAPObjects";	
			// New vectors on every search discard any lists left from a previous run.
			m_vLDAPGroupDNs = new Vector();
			m_vLDAPServerDNs = new Vector();
			while(ne.hasMoreElements()) {
				oe = ne.next();
				// The unrooted name is what gets stored, and doDeleteObjects later matches posted
				// names against it.
				oeDN = ns.getUnrootedName(oe);
					if(DirUtils.isOfType(oe.getObjectType(), "LDAP Group", true) != false) {
						// The index is the list size before the add, so groups and servers are
						// numbered separately. For example, the order Group, Server, Group yields
						// group.0, server.0 and group.1, with servers.count 1 and groups.count 2.
						parms.put(propKey + ".group." + m_vLDAPGroupDNs.size(), oeDN);
					m_vLDAPGroupDNs.addElement(oeDN);
				} else if(DirUtils.isOfType(oe.getObjectType(), "LDAP Server", true) != false) {
						parms.put(propKey + ".server." + m_vLDAPServerDNs.size(), oeDN);
					m_vLDAPServerDNs.addElement(oeDN);
				}
				cnt++;				
			}
			parms.put(propKey + ".servers.count", new Integer(m_vLDAPServerDNs.size()).toString());
			parms.put(propKey + ".groups.count", new Integer(m_vLDAPGroupDNs.size()).toString());
			
		} catch(SPIException e) {
			success = false;			
			id = "LDAP.ErrMsg.Exception";			
			args[0] = e.getLocalizedMessage();
		} catch(Exception e) {
			success = false;			
			id = "LDAP.ErrMsg.Exception";			
			args[0] = e.toString();
		}
		if(!success) {
			if( id != null)
				LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.ReadingObjects", id, args, context);
		}
		
		return success;
	}
	
	// *******************************************************************************************************************************
	// Deletes the objects and updates the list.
	// *******************************************************************************************************************************
	private boolean doDeleteObjects(TaskContext context, Properties parms)
	{
		// Delete the requested objects.
		boolean success = true;
		ObjectEntry objEntry = null;
		String      id = null;
		Object[]	args = {null, null, null, null};
		int count = 0;		
		try {
			ObjectEntry		oe = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			NDSNamespace    ns = (NDSNamespace)oe.getNamespace();

			HttpServletRequest httpReq = context.getHttpServletRequest();
			String dnObj;
			String parmsKey;
			int index = 0;
			// First get the count.
			parmsKey = "deleteObjects.count";
			// A missing or empty deleteObjects.count records NoDN and deletes nothing. The finally
			// block still publishes a count of 0.
			if( (dnObj = httpReq.getParameter(parmsKey)) == null || (dnObj.length() < 1) ) {
				success = false ;
				id = "LDAP.ErrMsg.NoDN";
				LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.DeleteFailed", id, args, context);
			} else {
				// A count that is not a number throws NumberFormatException. The catch of
				// Throwable below reports it as an error, and the finally block still runs.
				int cnt = new Integer(dnObj).intValue();
				// Posted names are read as deleteObjects.0 through deleteObjects.(cnt-1). Every
				// failure breaks out of the loop, and deletions already done stay done.
				for(index = 0; index < cnt; index++ ) {
					parmsKey = "deleteObjects." + index;
					if( (dnObj = httpReq.getParameter(parmsKey)) == null || (dnObj.length() < 1) ) {
						success = false ;
						id = "LDAP.ErrMsg.NoDN";
						LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.DeleteFailed", id, args, context);						
						break;
					} else {
						try	{
							// The name is resolved relative to the root entry oe. A lookup failure
							// is reported as ObjectNotFound.
							objEntry = ns.getObjectEntry(oe, dnObj);							
						} catch(SPIException e) {
							success = false ;
							id = "LDAP.ErrMsg.ObjectNotFound";
							LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.DeleteFailed", id, args, context);                            
							break;
						}

						try	{
							// When a master replica entry can be found, the delete is directed at
							// it. Otherwise the namespace's plain delete is used.
							ObjectEntry masterOE = LDAPUtil.getMasterReplicaOE(objEntry);
							if( null != masterOE) {
									ns.delete(objEntry, masterOE);
							} else {
								System.out.println("Unable to resolve to master for object delete.");		
									ns.delete(objEntry);
							}
							// The deleted object's full name is removed from the context history.
							context.removeFromHistory(objEntry.getFullName());
							String strTo = dnObj;
							
							// If execute never ran findLDAPObjects on this instance, the vectors
							// are null. The resulting NullPointerException is caught by the
							// Throwable catch, and updateProperties in finally throws again.
							if(m_vLDAPGroupDNs.contains(strTo)) {
								m_vLDAPGroupDNs.removeElement(strTo);
							}
								if(m_vLDAPServerDNs.contains(strTo)) {
									m_vLDAPServerDNs.removeElement(strTo);
								}
							// Because every failure breaks the loop, successful deletes are always
							// indices 0 through count-1. For example, if index 2 fails,
							// wasDeleted.0 and wasDeleted.1 are set and the count is 2.
							parms.put("wasDeleted." + index, dnObj);
							count++;
						} catch(SPIException e) {
							success = false ;
							// In these two catches the DeleteFailed key is passed as the title and
							// the exception text as the message, so args stays empty.
							id = "LDAP.ErrTitle.DeleteFailed";
							String msg = eMFrameUtils.getExceptionMessage(e, context);                            
							LDAPUtil.setErrorMsg(m_errProps, id, msg, args, context);
							break;
						} catch(SnapinVetoException e)	{
							success = false ;
							id = "LDAP.ErrTitle.DeleteFailed";
							String msg = eMFrameUtils.getExceptionMessage(e, context);
							LDAPUtil.setErrorMsg(m_errProps, id, msg, args, context);
							break;
						}
					}
				} // For Loop
			} // else
		} catch(Throwable e) {
			success = false;
			id = "LDAP.ErrMsg.Exception";
			args[0] = e.toString();
			LDAPUtil.setErrorMsg(m_errProps, "LDAP.ErrTitle.DeleteFailed", id, args, context);
		} finally {
			// This always runs, so the page sees how many deletes succeeded even after a failure
			// or an unexpected exception.
			parms.put("wasDeleted.count", new Integer(count).toString());
			// Republishes the pruned lists so the page shows the remaining objects after the
			// delete.
			updateProperties(context, parms);
		}
		   	
		return success;
	}	
	// *******************************************************************************************************************************
	// End of delete functions
	// *******************************************************************************************************************************
	private void updateProperties(TaskContext context, Properties parms)
	{
		String	propKey = "LDAPObjects";
		if(propKey == null || propKey.length() < 1) {
			return;
		}
		
		// The lists are rewritten from index 0. Keys at or above a shrunken size keep their
		// earlier values in parms, and the counts below tell the page how many entries are
		// current.
		for(int i = 0; i < m_vLDAPGroupDNs.size(); i++)
		{
			parms.put(propKey + ".group" + "." + i, (String)m_vLDAPGroupDNs.elementAt(i));
		}
		
		for(int i = 0; i < m_vLDAPServerDNs.size(); i++)
		{
			parms.put(propKey + ".server" + "." + i, (String)m_vLDAPServerDNs.elementAt(i));
		}
		
		parms.put(propKey + ".servers.count", new Integer(m_vLDAPServerDNs.size()).toString());
		parms.put(propKey + ".groups.count", new Integer(m_vLDAPGroupDNs.size()).toString());
	}// updateProperties
}
