/*
 * Shows and edits the list of LDAP servers attached to the directory object that the property book
 * is editing. show reads the current list through GroupMembershipUtil, joins it with commas and
 * puts it into the hand-offs under a localized key. save reads the comma-separated list back from
 * the HTTP request and passes the old list, the new list and m_vNSObjsToUpdate to
 * GroupMembershipUtil.setServerList. apply then writes each object held in m_vNSObjsToUpdate
 * through the NDS namespace. The m_hasBeenApplied flag links the three steps: the baseline list is
 * refreshed only when no saved change is waiting to be applied.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class InfoPage extends LDAPPropertyBookPage {

	/**
	 * Baseline server list that save compares the new list against; it is replaced only in show
	 * while m_hasBeenApplied is true, so it stays fixed between a save and the next apply.
	 */
	private Vector m_vInitialServerList = null;
	/**
	 * Starts true so the first show captures the baseline; save sets it false and apply sets it
	 * back to true.
	 */
	private boolean m_hasBeenApplied = true;
	/**
	 * Objects passed to setServerList in save; apply sends each one to the namespace update call
	 * in order.
	 */
	private Vector m_vNSObjsToUpdate = new Vector();

	/**
	 * Constructor for the InfoPage object
	 */
	public InfoPage() {}

	/**
	 * Method to load page
	 *
	 * @param context properties for page
	 * @param handOffs from other pages
	 * @exception PageException on error
	 */
	public void show(TaskContext context, Properties handOffs) throws PageException {
		NSObject nsobj = null;
		boolean bPageLoaded = true;
		ErrorInfo err = new ErrorInfo(context, handOffs);

		// Initialisation runs once, lazily; if taskInit fails the page cannot be built, so a
		// generic error is thrown before any directory access.
		if (!m_bInited && !taskInit(context, handOffs)) {
			throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),m_errProps.getProperty("GeneralMsg.MsgBody") );
		}

		try {
			nsobj = getDirPropertyBook().getNSObject();
			// While a save is pending, the displayed list is re-read from the object but the
			// stored baseline is left alone, so the later save still diffs against the last
			// applied state.
			if (m_hasBeenApplied) {
				m_vInitialServerList = GroupMembershipUtil.getServerList(nsobj);
				updateProperties(context, handOffs, m_vInitialServerList);
			} else {
				updateProperties(context,handOffs, GroupMembershipUtil.getServerList(nsobj));
			}
		} catch (SPIException e) {
			err.setError("LDAP.ErrTitle.ExecuteServlet", "LDAP.ErrMsg.Exception", e.getLocalizedMessage());
		}
		// The parent page is shown even after a read failure, and only then is the recorded error
		// raised as a PageException.
		super.show(context, handOffs);
		
		if (err.isErrorSet()) {
			throw new PageException(err.getErrorTitle(),err.getErrorMsg());
		}
	}

	/**
	 * Method to save page
	 *
	 * @param context properties for page
	 * @param handOffs from other pages
	 * @exception PageException on error
	 */
	public void save(TaskContext context, Properties handOffs) throws PageException {
		ErrorInfo err = new ErrorInfo(context, handOffs);

		NSObject nsobj = getDirPropertyBook().getNSObject();
		Vector vNewServerList = readHttpParams(context);

		// Cleared before the update runs, so even a failed save keeps the current baseline on the
		// next show.
		m_hasBeenApplied = false;

		try {

			boolean warn = true;
			
			// Each submitted server name is recorded in the task history under the label "LDAP
			// Server".
			for(int i=0; i< vNewServerList.size(); i++)
				context.addToHistory("LDAP Server", (String)vNewServerList.get(i));

			GroupMembershipUtil.setServerList(nsobj, m_vInitialServerList, vNewServerList,
			m_vNSObjsToUpdate, err, warn);
		} catch (ComponentCreationException e) {
			err.setError("LDAP.ErrTitle.SavingAttrs", "LDAP.ErrMsg.Exception", e.toString());

		} catch (NamespaceException e) {
			err.setError("LDAP.ErrTitle.SavingAttrs", "LDAP.ErrMsg.Exception", e.toString());

		} catch (com.novell.admin.common.exceptions.SPIException e) {
			err.setError("LDAP.ErrTitle.SavingAttrs", "LDAP.ErrMsg.Exception", e.getLocalizedMessage());

		}

		// An error stops the save here, so the parent property book never saves a page whose
		// server list update failed.
		if (err.isErrorSet()) {
			throw new PageException(err.getErrorTitle(),err.getErrorMsg());
		}

		// let the page property book handle it.
		super.save(context, handOffs);
	}

	/**
	 * Method to apply changes to server
	 *
	 * @param context properties for page
	 * @param handOffs from other pages
	 */
	public void apply(TaskContext context, Properties handOffs) {

		NDSNamespace nsns = (NDSNamespace)(getDirPropertyBook().getNSObject()).getObjectEntry().getObjectType().getNamespace();
		// If one update throws, the remaining queued objects and super.apply are skipped and the
		// failure is only printed; the flag below is still set to true either way.
		try {
			for (int i=0; i< m_vNSObjsToUpdate.size(); i++) {
				nsns.update((NSObject)m_vNSObjsToUpdate.elementAt(i));
			}
			super.apply(context, handOffs);
		} catch (com.novell.admin.common.exceptions.SPIException e) {
			System.out.println("LDAP.InfoPage.Unable to update backlinks: "+e.toString());
		} catch (com.novell.application.console.snapin.SnapinVetoException e) {
			System.out.println("LDAP.InfoPage.Unable to update backlinks: "+e.toString());
		} catch (PageException e) {
			System.err.println("LDAP.InfoPage.Unable to refresh server(s): "+e.getMessage());
		}

		m_hasBeenApplied = true;
	}
	
	private boolean updateProperties(TaskContext context, Properties handOffs, Vector vList)
	{
		String sList = "";

		// Joins the names with commas and no spaces, e.g. [A, B, C] becomes "A,B,C"; an empty list
		// yields "".
		for (int i=0; i< vList.size(); i++) {
			if (i!=0) {
				sList = sList + ",";
			}
			sList = sList + vList.elementAt(i);
		}

		String locServerList = null;
		locServerList = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.ServerList", context);
		
		handOffs.put(locServerList, sList);
		return true;
	}

	public Vector readHttpParams(TaskContext context)
	{
		Vector vList = new Vector();
		String locServerList = null;
	
		locServerList = eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.ServerList", context);
		
		HttpServletRequest request = (HttpServletRequest)context.getHttpServletRequest();
		
		String serverList = request.getParameter(locServerList);
		
		// A missing parameter gives an empty list; StringTokenizer drops empty tokens, so "A,,B"
		// yields [A, B].
		if(serverList != null && serverList != ""){
			StringTokenizer strTokenizer = new StringTokenizer(serverList,",");

			String attrValue;

			try {
				while(strTokenizer.hasMoreTokens()) {
					attrValue = strTokenizer.nextToken();
					vList.addElement(attrValue);
				}
			} catch (NoSuchElementException e) {
				throw (e);
			}
			
		}
		return vList;
	}
}
