/*
 * Keeps three static lists of FTP server instances, pending starts in m_vftpsAdd, running ones in
 * m_vftpsUp and running ones marked for stopping in m_vftpsRemove, and moves FTPServ records
 * between them by Vector equality. The add and remove methods only edit these lists. The nested
 * cycle event's assemble writes config files and launches nwftpd for queued instances whose
 * address the node list accepts, then moves them to the running list. Its disassemble deletes
 * every running config file, unloads NWFTPD and requeues running instances not marked for removal,
 * so the next assemble restarts them.
 */
package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.FTPServ_Client;
import com.valrotec.client.IPAddressSearchList;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;

import java.util.Enumeration;
import java.util.Vector;

public class TAPFileMgr_FTPServ implements BaseConstants
{
	/**
	 * Instances whose config file was written and whose nwftpd command was issued by assemble;
	 * emptied by deleteFiles.
	 */
	private static Vector m_vftpsUp		= new Vector();
	/**
	 * Instances waiting for the next assemble; an equal entry is replaced in place rather than
	 * added twice.
	 */
	private static Vector m_vftpsAdd	= new Vector();
	/**
	 * Running instances to drop at the next teardown; deleteFiles leaves these out of the requeue
	 * and then clears the list.
	 */
	private static Vector m_vftpsRemove	= new Vector();

	/**
	 * Counts only running instances of the given type that get marked for removal; pending adds of
	 * that type are dropped but not counted, e.g. two running plus one pending of mode 1 returns 2
	 * and empties that pending entry.
	 */
	public static int removeFiles (int iRuntimeMode)
	{
		FTPServ		pInstance;
		Enumeration	e;
		int			i = 0;

		// removeInstance reads m_vftpsUp but never changes it, so enumerating the live list here
		// is unaffected by the calls.
		for (e=m_vftpsUp.elements(); e.hasMoreElements();)
		{
			pInstance = (FTPServ) e.nextElement();
			if (iRuntimeMode != pInstance.getType())
				continue;

			removeInstance(pInstance);
			i++;
		}
		// removeInstance deletes from m_vftpsAdd, so a clone is enumerated; removing from the live
		// Vector would shift elements under the enumeration.
		for (e=((Vector) m_vftpsAdd.clone()).elements(); e.hasMoreElements();)
		{
			pInstance = (FTPServ) e.nextElement();
			if (iRuntimeMode != pInstance.getType())
				continue;

			removeInstance(pInstance);
		}

		return i;
	}

	/**
	 * Returns false only for a null client; a pending removal of an equal instance is cancelled
	 * first, so re-adding a running server keeps it running.
	 */
	public static boolean addInstance (FTPServ_Client pClient, int iRuntimeMode)
	{
		FTPServ	pInstance = null;
		int		iIndex    = -1;

		if (null == pClient)
			return false;

		pInstance = new FTPServ(pClient, iRuntimeMode);
		DEBUG.snoop(
			"Adding " +
			pInstance.getAddress() +
			" as " +
			pInstance.getConfigFileName());
		m_vftpsRemove.removeElement(pInstance);
		if (m_vftpsUp.contains(pInstance))
			return true;

		// Replacing the equal entry keeps its queue position but stores the newest FTPServ object.
		if (-1 < (iIndex = m_vftpsAdd.indexOf(pInstance)))
			m_vftpsAdd.setElementAt(pInstance, iIndex);
		else
			m_vftpsAdd.addElement(pInstance);

		return true;
	}

	/**
	 * Same steps as the single-client form for each list element; returns false only for a null
	 * list.
	 */
	public static boolean addInstance (Vector vList, int iRuntimeMode)
	{
		FTPServ	pInstance = null;
		int		iIndex    = -1;

		if (null == vList)
			return false;

		for (Enumeration e=vList.elements();
			e.hasMoreElements();)
		{
			pInstance = new FTPServ(
				(FTPServ_Client) e.nextElement(), iRuntimeMode);
			m_vftpsRemove.removeElement(pInstance);
			if (m_vftpsUp.contains(pInstance))
				continue;

			DEBUG.snoop(
				"Adding " +
				pInstance.getAddress() +
				" as " +
				pInstance.getConfigFileName());
			if (-1 < (iIndex = m_vftpsAdd.indexOf(pInstance)))
				m_vftpsAdd.setElementAt(pInstance, iIndex);
			else
				m_vftpsAdd.addElement(pInstance);
		}

		return true;
	}

	public static boolean removeInstance (FTPServ_Client pClient, int iRuntimeMode)
	{
		if (null == pClient)
			return false;

		// A fresh FTPServ is built only so equals can find the matching entry in the lists.
		return removeInstance(new FTPServ(pClient, iRuntimeMode));
	}

	/**
	 * Drops any pending add; returns true and queues a removal only when an equal instance is
	 * running.
	 */
	public static boolean removeInstance (FTPServ pInstance)
	{
		m_vftpsAdd.removeElement(pInstance);
		DEBUG.snoop(
			"Removing " +
			pInstance.getAddress() +
			" as " +
			pInstance.getConfigFileName());
		if (m_vftpsUp.contains(pInstance))
		{
			m_vftpsRemove.addElement(pInstance);
			return true;
		}

		return false;
	}

	/**
	 * Returns false for a null or empty list, otherwise true if at least one listed client was
	 * running and got queued for removal.
	 */
	public static boolean removeInstance (Vector vList, int iRuntimeMode)
	{
		FTPServ	pInstance = null;
		boolean	i         = false;

		if ((null == vList) || (0 == vList.size()))
			return false;

		for (Enumeration e=vList.elements();
			e.hasMoreElements();)
		{
			pInstance = new FTPServ(
				(FTPServ_Client) e.nextElement(), iRuntimeMode);
			DEBUG.snoop(
				"Removing " +
				pInstance.getAddress() +
				" as " +
				pInstance.getConfigFileName());
			m_vftpsAdd.removeElement(pInstance);
			if (m_vftpsUp.contains(pInstance))
			{
				m_vftpsRemove.addElement(pInstance);
				i = true;
			}
		}

		return i;
	}


	public static class TAPCycleEvent_FTPServer
		extends TAPCycleEventBase
	implements BaseServerConstants
	{
		public TAPCycleEvent_FTPServer ()
		{
			super("CycleFTP", "CycleIPAddresses");
		}

		public boolean assemble ()
		{
			ApplianceTransactionExecuter	pExecuter;
			IPAddressSearchList		pSearchList;
			TAPReturnValue[]		pResults;
			Vector					vFailed;
			Vector					vServers;
			FTPServ					pServer;
			Object					pValue;
			String					asArgument;
			Enumeration				e;

			pExecuter	= ApplianceTransactionExecuter.getATE();

			// Nothing to do while global state flag 256 is set.
			if (ApplianceTransactionExecuter.globalStateTest(256))
			{
				return true;
			}

			vFailed		= new Vector();
			vServers	= new Vector();
			// Reads the first result of the "get nodelists" query; anything but an
			// IPAddressSearchList aborts this cycle with the add list left intact.
			pResults	= pExecuter.invoke("get", "nodelists");
			pValue		= ((TAPValue) pResults[0]).getValue();
			if ((null == pValue) ||
				!(pValue instanceof IPAddressSearchList))
			{
				DEBUG.snoop(
					"Query for node list failed: " +
					((TAPValue) pResults[0]).getStringValue());
				return true;
			}
			pSearchList = (IPAddressSearchList) pValue;

			for (e=m_vftpsAdd.elements(); e.hasMoreElements();)
			{
				pServer = (FTPServ) e.nextElement();
				// Only instances whose address passes verifyAndAddAddress are started; the rest
				// are gathered in vFailed.
				if (pSearchList.verifyAndAddAddress(
					pServer.getAddress(), vFailed))
				{
					vServers.addElement(pServer);
				}
			}

			for (e=vServers.elements(); e.hasMoreElements();)
			{
				pServer    = (FTPServ) e.nextElement();
				asArgument = pServer.getConfigFileName();

				if (null == asArgument)
					continue;

				try
				{
					// The config file is written before nwftpd is started with it; if writing
					// throws, that server is skipped and not marked running.
					pServer.writeFTPFile();
				}
				catch (Exception ex)
				{
					DEBUG.snoop(ex.toString());
					continue;
				}

				CommandLine.ExecuteCommand(
					"nwftpd -c " + asArgument);
				m_vftpsUp.addElement(pServer);
			}
			// The whole queue is cleared, including entries that failed verification or writing,
			// so they start only if added again.
			m_vftpsAdd.removeAllElements();

			return true;
		}

		public boolean disassemble (boolean bUnloadModules)
		{
			// Runs the teardown when modules are being unloaded or at least one removal is
			// pending; otherwise running servers are left alone.
			if (bUnloadModules || (0 < m_vftpsRemove.size()))
			{
				deleteFiles();
				BaseApplianceConfigure.unloadNWModulesAndWait("NWFTPD");
			}

			return true;
		}

		/**
		 * Every running instance has its config file deleted; those neither marked for removal nor
		 * already queued go back into m_vftpsAdd for the next assemble.
		 */
		private void deleteFiles ()
		{
			FTPServ	pServer;

			for (Enumeration e=m_vftpsUp.elements();
				e.hasMoreElements();)
			{
				pServer = (FTPServ) e.nextElement();
				if (!(m_vftpsRemove.contains(pServer)) &&
					!(m_vftpsAdd.contains(pServer)))
				{
					m_vftpsAdd.addElement(pServer);
				}

				pServer.deleteConfigFile();
			}
			m_vftpsUp.removeAllElements();
			m_vftpsRemove.removeAllElements();
		}

	} // End of class


}
