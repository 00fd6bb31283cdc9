/*
 * Holds the server and tree names, reading them lazily from the registry and tracking edits with
 * dirty flags until they are propagated, applied or cancelled. Reads try the "Appliance" key first
 * and fall back to the "RNTREE" key, while writes only touch "Appliance". propagateServerName runs
 * the rename module, waits for it to unload, posts change events and clears both flags. The apply
 * methods instead write the registry and trigger a "CycleNetware" client request.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

public class ApplianceServerName implements BaseServerConstants
	{	
	/**
	 * Serves both as the command that performs the rename and as the module name polled to see
	 * whether the rename has finished.
	 */
	private static final String RENAME_SERVER_NLM	= "RNSERVER.NLM";
	private static final String RENAME_SERVER_OPTION= " /sf ";
	private static final String RENAME_TREE_OPTION	= " /tf ";
				    	
	protected boolean	m_bTreeDirty	= false;
	protected boolean	m_bServerDirty	= false;
	protected String	m_sServerName	= null;
	protected String	m_sTreeName		= null;
		
	/**
	 * Returns null when neither key holds the value or any registry call fails; keys opened before
	 * a failure are closed in the catch.
	 */
	public static String getServerNameFromRegistry()
		{
		RegistryKey rkRoot      = null;
		RegistryKey	rkConfig	= null;
		String sName			= null;
		try
			{
			//-- HKEY_LOCAL_MACHINE, read access
			rkRoot      = RegistryKey.openKey(-2147483646, 25);
			rkConfig	= rkRoot.openSubkey("Appliance", 25);
			
			sName		= rkConfig.getStringValue("Server Name");
			rkConfig.close();
			
			// Fallback used when "Appliance" has no "Server Name" value.
			if(null == sName)
				{
				rkConfig	= rkRoot.openSubkey("RNTREE", 25);
				sName		= rkConfig.getStringValue("SERVERNAME");
				rkConfig.close();
				}
			rkRoot.close();
			}
		catch(RegistryException e)	
			{
			try { if(null != rkConfig) rkConfig.close(); if(null != rkRoot) rkRoot.close(); }
			catch(RegistryException e2) { }
			}
		
		return(sName);
		}

	public static void setServerNameToRegistry(String sName)
		{
		RegistryKey rkRoot      = null;
		RegistryKey rkConfig	= null;		
		// Null or empty names are ignored, and a failure to set the value is swallowed so that
		// both keys are still closed.
		if(null == sName || sName.equals(""))
			return;
		try
			{
			//-- HKEY_LOCAL_MACHINE, write access
			rkRoot      = RegistryKey.openKey(-2147483646, 63);
			rkConfig	= rkRoot.openSubkey("Appliance", 63);			
			try { rkConfig.setStringValue("Server Name", sName); }
			catch(RegistryException e2) { }
			rkConfig.close();
			rkRoot.close();
			}
		catch(RegistryException e)	
			{
			try { if(null != rkConfig) rkConfig.close(); if(null != rkRoot) rkRoot.close(); }
			catch(RegistryException e2) {}
			}			
		}
	public static String getTreeNameFromRegistry()
		{
		RegistryKey rkRoot      = null;
		RegistryKey	rkConfig	= null;
		String sName			= null;
		try
			{
			rkRoot      = RegistryKey.openKey(-2147483646, 25);
			rkConfig	= rkRoot.openSubkey("Appliance", 25);
			
			sName		= rkConfig.getStringValue("Tree Name");
			rkConfig.close();
			if(null == sName)
				{
				rkConfig	= rkRoot.openSubkey("RNTREE", 25);
				sName		= rkConfig.getStringValue("TREENAME");
				rkConfig.close();
				}
			rkRoot.close();
			}
		catch(RegistryException e)	
			{ 
			try { if(null != rkConfig) rkConfig.close(); if(null != rkRoot) rkRoot.close(); }
			catch(RegistryException e2) {}
			}
		return(sName);
		}
		
	public static void setTreeNameToRegistry(String sName)
		{
		RegistryKey rkRoot      = null;
		RegistryKey rkConfig	= null;
        if(null == sName || sName.equals(""))
			return;
		try
			{
			rkRoot      = RegistryKey.openKey(-2147483646, 63);
			rkConfig	= rkRoot.openSubkey("Appliance", 63);
			
			try { rkConfig.setStringValue("Tree Name", sName); }
			catch(RegistryException e2) {}
			rkConfig.close();
			rkRoot.close();
			}
		catch(RegistryException e)	
			{
			try { if(null != rkConfig) rkConfig.close(); if(null != rkRoot) rkRoot.close(); }			
			catch(RegistryException e2) {}
			}			
		}
	public String getServerName()
		{ 
        // The name is cached after the first non-null read; a null result leaves the cache empty,
        // so the next call reads the registry again.
        if(null == m_sServerName)
        	m_sServerName = getServerNameFromRegistry();        		
        return(m_sServerName); 
        }
        
	public String getTreeName()
		{ 
		if(null == m_sTreeName)
			m_sTreeName = getTreeNameFromRegistry();        		
		return(m_sTreeName); 
		}
			
	public void setServerName(String sName)
		{
		// Compares only with the cached value, so before getServerName has run, any non-empty name
		// marks the field dirty; repeating the cached name does not.
		if(null != sName && !sName.equals("") && !sName.equals(m_sServerName))
			{
			m_sServerName	= sName;
			m_bServerDirty	= true;
			}
		}
		
	public void setTreeName(String sName)
		{
		if(null != sName && !sName.equals("") && !sName.equals(m_sTreeName))
			{
			m_sTreeName		= sName;
			m_bTreeDirty	= true;
			}
		}

	public boolean isServerNameDirty()
		{ return(m_bServerDirty); }
		
	public boolean isTreeNameDirty()
		{ return(m_bTreeDirty); }

	public void propagateServerName()
		{
		// For example, with only the server name dirty and set to NAS1, the command is
		// "RNSERVER.NLM /sf NAS1".
		if(m_bServerDirty || m_bTreeDirty)
			{
			DEBUG.snoop("Call rnserver:");
			try
				{
				CommandLine.ExecuteCommand(RENAME_SERVER_NLM					+
										   (m_bServerDirty ? RENAME_SERVER_OPTION + m_sServerName : "")	+
										   (m_bTreeDirty ? RENAME_TREE_OPTION + m_sTreeName : "")); 			

				Thread.currentThread();
				// A short pause before the unload polling starts.
				Thread.sleep(1000);
				
				//-- Wait for only five minutes.  If five minutes expires,
				//-- we just proceed.
				//--
				long ldTimeout = BaseApplianceConfigure.getCurrentTicksAsMillis() + 5L * 60 * 1000;
				// Polls every five seconds while the module stays loaded, and after the deadline
				// logs and stops waiting.
				while(BaseApplianceConfigure.isNWModuleLoaded(RENAME_SERVER_NLM))
					{ 
					if(BaseApplianceConfigure.getCurrentTicksAsMillis() > ldTimeout)
						{
						DEBUG.snoop("Renaming of the server/tree did not occur!");
						break;
						}
					DEBUG.snoop("Waiting for rename to complete.");
					Thread.currentThread();
					Thread.sleep(5000);					
					}
				}
			catch(InterruptedException e)
				{}	
			
			// The notifications and flag clearing run even if the wait was interrupted or timed
			// out, so a second call does nothing until a name changes again.
			if(m_bServerDirty)
				serverNameChangeNotify(m_sServerName);

			if(m_bTreeDirty)
				treeNameChangeNotify(m_sTreeName);
				
			m_bTreeDirty 	= false;
			m_bServerDirty 	= false;
			}						
		}
		
	public void applyServerNameChange()
		{
		if(m_bServerDirty)
			{	
			setServerNameToRegistry(m_sServerName);
			// The dirty flag is left set, so a later propagateServerName still runs the rename for
			// this name.
			ApplianceTransactionExecuter.getATE().triggerACMClient("CycleNetware");
			}
		}
		
	public void applyTreeNameChange()
		{
		if(m_bTreeDirty)
			{
			setTreeNameToRegistry(m_sTreeName);
			ApplianceTransactionExecuter.getATE().triggerACMClient("CycleNetware");
			}			
		}
		
	public void cancelServerNameChange()
		{
		// Dropping the cached name makes the next getServerName reload it from the registry.
		if(m_bServerDirty)
			{ m_sServerName = null; m_bServerDirty	= false; }		
		}
		
	public void cancelTreeNameChange()
		{
		if(m_bTreeDirty)
			{ m_sTreeName = null; m_bTreeDirty	= false; }
		}
				
	private void serverNameChangeNotify(String sServerName)
		{	
		TAPNamedValue []   v = new TAPNamedValue[1];
		v[0] = new TAPNamedValue("server name", sServerName);
		// Posts a "set" event carrying the new name as a single named value, under a context built
		// with the admin SID.
		ApplianceTransactionExecuter.getATE().eventPostNotify("server name", "set", v, 0, new Context("255.255.255.255", NASApplianceJNI.getAdminSID()));
		}

	private void treeNameChangeNotify(String sTreeName)
		{	
		TAPNamedValue [] v = new TAPNamedValue[1];
		v[0] = new TAPNamedValue("tree name", sTreeName);
		ApplianceTransactionExecuter.getATE().eventPostNotify("tree name", "set", v, 0, new Context("255.255.255.255", NASApplianceJNI.getAdminSID()));
		}
        
	} //-*** ENDOF ApplianceServerName
