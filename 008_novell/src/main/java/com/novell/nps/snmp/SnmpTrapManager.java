package com.novell.nps.snmp;

import com.novell.nps.PortalBean;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.snmp.snmpBeans.PortalSnmpBean;
import com.novell.nps.statistics.CannotInstantiateBeanException;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	SNMP Trap Manager: loads, refreshes and shuts down the snmp trap beans
 * 
 */
public class SnmpTrapManager
{
	public static final String SNMP_TRAP_ADDR_FROM_PROPERTIES = "Snmp.TrapTargetAddress";
	public static final String SNMP_TRAP_PORT_FROM_PROPERTIES = "Snmp.TrapTargetPort";
	public static final String SNMP_TRAP_BEANS_FROM_PROPERTIES = "Snmp.TrapBeans";   

	public static final String SNMP_TRAP_ADDR_FROM_PCO = "TrapTargetAddress";
	public static final String SNMP_TRAP_PORT_FROM_PCO = "TrapTargetPort";

	/** Set of registered trap events */
	public static String trapEvents[] = null;

	/** 
	 * The time (in milliseconds) at which the Portal Server started
	 */
	private static long portalStartupTime = 0;

	protected static int hashTableSize = 20;

	//	load factor - the threshold at which the hash table expands
	protected static float hashTableGrowThreshold = (float)0.75;

	//	hash table of snmp beans that are currently running
	protected static Hashtable snmpBeanTable = new Hashtable(hashTableSize, hashTableGrowThreshold);

	/**
	 * Sets the global target before any bean is created, so agents built during bean startup send
	 * to the configured host; the startup time is also reset here, and uptime counts from it.
	 */
	public SnmpTrapManager()
	{
		//	pull out global SNMP settings and apply changes
		PortalSnmpAgent.setTargetAddress(ConfigManager.getProperty(SNMP_TRAP_ADDR_FROM_PROPERTIES, "Localhost"));				
		PortalSnmpAgent.setTargetPort(ConfigManager.getIntProperty(SNMP_TRAP_PORT_FROM_PROPERTIES, 162));

		// Initialize the Portal startup time (for later calculating
		// this Portal's sysUptime)
		portalStartupTime = System.currentTimeMillis();

		// Initial beans come from the property list of class names, while refresh and the
		// no-argument invokeSnmpBeans read the "snmpBeans" object setting instead.
		String[] beanClassNames = ConfigManager.getProperties(SNMP_TRAP_BEANS_FROM_PROPERTIES);

		// Do nothing else if no SNMP Trap beans to activate
		if (beanClassNames == null)
		{
			return;
		}

		// Invoke SNMP Trap beans
		invokeSnmpBeans(Arrays.asList(beanClassNames));
	}

	/**
	 * Update the SNMP Trap Manager if the target or SNMP Trap beans have changed
	 */
	public void updateSnmpTrapManager()
	{
		// A property wins; only when it is missing does the per-object setting apply, with
		// "localhost" and 162 as last defaults. A port of -1 counts as missing.
		String trapAddress = ConfigManager.getProperty(SNMP_TRAP_ADDR_FROM_PROPERTIES);
		if (trapAddress == null)
		{
			trapAddress = ConfigManager.getSingleSetting(SNMP_TRAP_ADDR_FROM_PCO, "localhost");
		}
		PortalSnmpAgent.setTargetAddress(trapAddress);
		int trapPort = ConfigManager.getIntProperty(SNMP_TRAP_PORT_FROM_PROPERTIES);
		if (trapPort == -1)
		{
			trapPort = ConfigManager.getSingleIntSetting(SNMP_TRAP_PORT_FROM_PCO, 162);
		}
		PortalSnmpAgent.setTargetPort(trapPort);
		String[] beanClassNames = ConfigManager.getProperties(SNMP_TRAP_BEANS_FROM_PROPERTIES);

		if (beanClassNames != null)
		{
			// Shutdown and remove deactivated SNMP Trap beans first
			List activeBeans = Arrays.asList(beanClassNames);
			Vector deactivatedBeans = new Vector();
			Enumeration names = snmpBeanTable.keys();
			while (names.hasMoreElements())
			{
				Object name = names.nextElement();
				if (!activeBeans.contains(name))
				{
					deactivatedBeans.add(name);
				}
			}
			shutdownAndRemoveSnmpBeans(deactivatedBeans);
		}

		// Invoke SNMP Trap beans
		invokeSnmpBeans();
	}

	/**
	 * Check to see if an bean class name found in a list is found in an instantiated bean class
	 *
	 * @param list		Array of instantiated bean objects
	 * @param object	instantiated bean we want to check for in the list
	 *
	 * @return			boolean, true = found, false = not found
	 */
	private static boolean foundInList(Object[] list, Object object)
	{
		// Search the list
		for (int i = 0; i < list.length; i++)
		{
			// The names are compared with ==, so this matches only when both refer to the same
			// String instance; equal but distinct strings are not found.
			if (list[i] != null && list[i].getClass().getName() == object.getClass().getName())
			{
				return true;
			}
		}

		// Not found if we get to this point
		return false;
	}

	/**
	 * Refresh Global SNMP settings     
	 */
	public static void refreshGlobalSnmpSettings()
	{
		//	pull out global SNMP settings and apply changes
		String trapAddress = ConfigManager.getProperty(SNMP_TRAP_ADDR_FROM_PROPERTIES);
		if (trapAddress == null)
		{
			trapAddress = ConfigManager.getSingleSetting(SNMP_TRAP_ADDR_FROM_PCO, "localhost");
		}
		PortalSnmpAgent.setTargetAddress(trapAddress);
		int trapPort = ConfigManager.getIntProperty(SNMP_TRAP_PORT_FROM_PROPERTIES);
		if (trapPort == -1)
		{
			trapPort = ConfigManager.getSingleIntSetting(SNMP_TRAP_PORT_FROM_PCO, 162);
		}
		PortalSnmpAgent.setTargetPort(trapPort);
	}

	/**
	 * Static method that is the main entry into the snmpTrapManager to tell it to 
	 * refresh the current snmpTrapBeans if the configuration settings for such 
	 * snmpBeans have been changed.
	 * 
	 */
	public static void refresh()
	{
		// With an empty or missing list every running bean is shut down, and the global target
		// settings are left unchanged.
		Object[] snmpBeanList = ConfigManager.getObjectSetting("snmpBeans");

		if (snmpBeanList == null || snmpBeanList.length == 0)
		{
			// Didn't find any SNMP beans to activate, have to remove all current
			SnmpBean beanElement = null; 
			Enumeration enumeration = snmpBeanTable.elements();
			while (enumeration.hasMoreElements())
			{
				beanElement = (SnmpBean)enumeration.nextElement();
				if (beanElement != null)
				{
					// Removing from snmpBeanTable while enumerating its elements; Hashtable
					// enumerations are not fail-fast, but a removed entry may be skipped or still
					// be visited.
					shutdownAndRemoveSnmpBean(beanElement.snmpBeanInstance);
				}
			}
			return;
		}

		refreshGlobalSnmpSettings();

		// Shutdown and remove deactivated SNMP Trap beans first
		SnmpBean beanElement = null; 
		Enumeration enumeration = snmpBeanTable.elements();
		while (enumeration.hasMoreElements())
		{
			beanElement = (SnmpBean)enumeration.nextElement();
			if (beanElement != null)
			{
				// Beans are matched by class name, so a new instance of the same class keeps the
				// running bean, which then gets refreshSettings instead of a restart.
				if (!foundInList(snmpBeanList, beanElement.snmpBeanInstance))
				{
					shutdownAndRemoveSnmpBean(beanElement.snmpBeanInstance);
				}
			}
		}

		// Now add any snmpbeans that have just been added in the list from config
		for (int i = 0; i < snmpBeanList.length; i++)
		{
			if (snmpBeanList[i] == null)				// ensure != null
			{
				continue;
			}
			if(!snmpBeanTable.containsKey(((snmpBeanList[i]).getClass()).getName()))
			{
				// Newly listed beans are started and put in the table here.
				if (snmpBeanList[i] instanceof PortalBean)
				{
					((PortalBean)snmpBeanList[i]).init();
				}
				SnmpBean snmpBeanElement = new SnmpBean(((snmpBeanList[i]).getClass()).getName(), snmpBeanList[i]);
				snmpBeanTable.put(((snmpBeanList[i]).getClass()).getName(), snmpBeanElement);
			}
			else
			{
				// else, just refresh its settings if it implements PortalSnmpBean
				SnmpBean running = (SnmpBean)snmpBeanTable.get(((snmpBeanList[i]).getClass()).getName());
				if (running.snmpBeanInstance instanceof PortalSnmpBean)
				{
					PortalSnmpBean bean = (PortalSnmpBean)running.snmpBeanInstance;
					bean.refreshSettings();                    
				}
			}
		}
	}


	/**
	 * Shutdown and remove an instantiated bean from the beanTable
	 *
	 * @param snmpBeanToBeRemoved	The instantiated Bean that is to be shutdown and removed
	 */
	protected static void shutdownAndRemoveSnmpBean(Object snmpBeanToBeRemoved)
	{
		// Remove from snmpBeanTable if is a Portal Bean
		if (snmpBeanToBeRemoved instanceof PortalBean)
		{
			// Beans that are not PortalBean instances stay in the table, because nothing here
			// removes them.
			PortalBean bean = (PortalBean) snmpBeanToBeRemoved;
			bean.shutdown();
			snmpBeanTable.remove(snmpBeanToBeRemoved.getClass().getName());
		}
	}
	/**
	 * Shutdown and remove an list of instantiated beans from the beanTable that were
	 * previously invoked and loaded
	 *
	 * @param snmpBeanList	List of class names to the snmpBeans that are to be shutdown and removed
	 */
	protected static void shutdownAndRemoveSnmpBeans(List snmpBeanList)
	{
		// Do nothing else if there is no SNMP Trap beans to remove
		if (snmpBeanList == null || snmpBeanList.size() == 0)
		{
			return;                        
		}

		for (int i = 0; i < snmpBeanList.size(); i++)
		{
			//	Only shut down beans that are actually running
			SnmpBean snmpBean = (SnmpBean)snmpBeanTable.get(snmpBeanList.get(i));
			if (snmpBean != null)
			{
				try
				{
					// A bean that is not a PortalBean throws ClassCastException here and is logged
					// and left in the table; the instanceof check after the cast is always true
					// for a non-null bean.
					PortalBean bean = (PortalBean)snmpBean.snmpBeanInstance;
					if (bean instanceof PortalBean)
					{
						bean.shutdown();
						snmpBeanTable.remove((String)snmpBeanList.get(i));   
					}
				}
				catch (ClassCastException ex)
				{
					Debug.log("snmpManager", 2, ex);
					Debug.log("snmpManager", 2, "The class "+ snmpBeanList.get(i) +" could not be cast.");
				}
			}
		}
	}

	/**
	 * Create the instances of the beans that will  be used by the snmp agent.  
	 *
	 * @param snmpBeanList		List of class names of the snmpBeans to be loaded
	 *
	 * @return					a Vector containing the created instances of the beans that were loaded
	 * 
	 * @exception CannotInstantiateBeanException	Unable to instantiate the bean provided.
	 */
	public static synchronized Vector CreateSnmpBeanInstances(List snmpBeanList) throws CannotInstantiateBeanException
	{
		//	Vector that contains the instances created from the input snmpBeanList
		Vector beanObjectVector = null;
		Class  snmpBeanToBeInvoked = null;
		Object snmpObject = null;

		// Do nothing else if there are no SNMP Trap beans to create instances for
		if (snmpBeanList == null || snmpBeanList.size() == 0)
		{
			return null;                        
		}

		// Initialize the size of the Vector
		beanObjectVector = new Vector(snmpBeanList.size());

		// Load and instantiate each bean class by name
		for (int i = 0; i < snmpBeanList.size(); i++)
		{
			try
			{
				snmpBeanToBeInvoked = Class.forName((String)snmpBeanList.get(i));
			}
			catch (ClassNotFoundException ex)
			{                               
				Debug.log("snmpManager", 2, ex);
				Debug.log("snmpManager", 2, "The class "+ snmpBeanList.get(i) +" does not exist.");
				//	Throw an CannotInstantiateBeanException to indicate failure.
				ResourceBundle res = ConfigManager.getResourceBundle();
				MessageFormat mf = new MessageFormat(res.getString("Unable_find_snmp_bean")); //$NON-NLS-1$
				throw new CannotInstantiateBeanException(mf.format(new Object[]{snmpBeanList.get(i)}));
			}

			try
			{
				snmpObject = snmpBeanToBeInvoked.newInstance();
				//	Place the snmpBeanObject in the Name - Object hashtable
				SnmpBean snmpBeanElement = new SnmpBean(((snmpObject.getClass()).getName()), snmpObject);
				// A second class with the same name replaces the earlier table entry without
				// shutting it down.
				snmpBeanTable.put((snmpObject.getClass()).getName(), snmpBeanElement);
			}
			catch (InstantiationException ex)
			{
				Debug.log("snmpManager", 2, ex);
				Debug.log("snmpManager", 2, "snmpBean instantiation error occurred for "+ snmpBeanToBeInvoked.toString() );
				//	Throw an CannotInstantiateBeanException to indicate failure.
				ResourceBundle res = ConfigManager.getResourceBundle();
				MessageFormat mf = new MessageFormat(res.getString("Unable_find_snmp_bean")); //$NON-NLS-1$
				throw new CannotInstantiateBeanException(mf.format(new Object[]{snmpBeanList.get(i)}));
			}
			catch (IllegalAccessException ex)
			{
				Debug.log("snmpManager", 2, ex);
				Debug.log("snmpManager", 2, "snmpBean IllegalAccessException error occurred for "+ snmpBeanToBeInvoked.toString() );
				//	Throw an CannotInstantiateBeanException to indicate failure.
				ResourceBundle res = ConfigManager.getResourceBundle();
				MessageFormat mf = new MessageFormat(res.getString("Illegal_access_snmp_bean")); //$NON-NLS-1$
				throw new CannotInstantiateBeanException(mf.format(new Object[]{snmpBeanList.get(i)}));                                  
			}

			//	Store the loaded object in the vector to return.
			beanObjectVector.add(snmpObject);    
		}
		return beanObjectVector;
	}

	/**
	 * Get the Portal's uptime
	 *
	 * @return	hundredths of a second since startup
	 */
	public static long getPortalUptime()
	{
		long uptime = System.currentTimeMillis() - portalStartupTime;
		// Milliseconds divided by 10 gives hundredths of a second, as SNMP TimeTicks need; for
		// example, 12345 ms becomes 1234.
		return uptime/10;
	}

	/**
	 * Get the Portal's uptime as a String in the format "DD:HH:MM:SS"
	 *
	 * @return	"DD:HH:MM:SS" translation of time since startup 
	 */
	public static String getPortalUptimeString()
	{
		// Multiplying back by 10 drops the last digit of the milliseconds, which the whole-second
		// fields never use.
		long uptime = getPortalUptime() * 10;	// milliseconds

		// The day count wraps modulo 24, so 25 days shows as "01"; hours wrap at 24, minutes and
		// seconds at 60. For example, 90061000 ms gives "01:01:01:01".
		long days    = ((uptime / 1000) / 60 / 60 / 24) % 24;
		long hours   = ((uptime / 1000) / 60 / 60) % 24;
		long minutes = ((uptime / 1000) / 60) % 60;
		long seconds = ((uptime / 1000)) % 60;

		String dayString = String.valueOf(days);
		String hourString = String.valueOf(hours);
		String minuteString = String.valueOf(minutes);
		String secondString = String.valueOf(seconds);

		if (dayString.length() == 1)
		{
			dayString = "0" + dayString;	// Pad to two digits
		}

		if (hourString.length() == 1)
		{
			hourString = "0" + hourString;	// Pad to two digits
		}

		if (minuteString.length() == 1)
		{
			minuteString = "0" + minuteString;	// Pad to two digits
		}

		if (secondString.length() == 1)
		{
			secondString = "0" + secondString;	// Pad to two digits
		}

		StringBuffer uptimeString = new StringBuffer();
		uptimeString.append(dayString);
		uptimeString.append(":");
		uptimeString.append(hourString);
		uptimeString.append(":");
		uptimeString.append(minuteString);
		uptimeString.append(":");
		uptimeString.append(secondString);

		return uptimeString.toString();
	}

	/* Entry of the snmp bean table: class name and instantiated bean
	 *
	 */
	protected static class SnmpBean
	{
		protected String snmpName;
		protected Object snmpBeanInstance;

		SnmpBean(String snmpNam, Object snmpObject)
		{
			snmpName = snmpNam;
			snmpBeanInstance = snmpObject;
		}
	}

	/**
	 * Invoke all the snmpBeans listed in the ConfigManager global
	 * snmpBeans object list.
	 */
	public synchronized void invokeSnmpBeans()
	{
		Object[] snmpBeanList = ConfigManager.getObjectSetting("snmpBeans");

		// Do nothing else if no SNMP Trap beans to activate
		if (snmpBeanList == null || snmpBeanList.length == 0)
		{
			Debug.log("snmpBroker", 3, "\n No entries in the snmp Bean List to invoke.");
			return;
		}

		for (int i = 0; i < snmpBeanList.length; i++)
		{
			if (snmpBeanList[i] == null)				// Ensure != null
			{
				continue;
			}
			// Only beans whose class name is not yet in the table get init and are added, so
			// calling this again does not re-initialise running beans.
			if(!snmpBeanTable.containsKey(((snmpBeanList[i]).getClass()).getName()))
			{
				// Kick off plugin if it implements PortalBean, then add to snmpBeanTable
				if (snmpBeanList[i] instanceof PortalBean)
				{
					PortalBean bean = (PortalBean)snmpBeanList[i];
					bean.init();                    
				}
				String className = ((snmpBeanList[i]).getClass()).getName();				
				SnmpBean snmpBeanElement = new SnmpBean(className, snmpBeanList[i]);
				snmpBeanTable.put(className, snmpBeanElement);
			}
		}
	}

	/**
	 * Invoke the snmpBeans that were identified in the input list.
	 *
	 * @param snmpBeanList		List of class names to the snmpBeans that are to be invoked
	 */
	public synchronized void invokeSnmpBeans(List snmpBeanList)
	{
		Class  snmpBeanToBeInvoked = null;
		Object snmpObject = null;

		// Do nothing else if there are no SNMP Trap beans to activate
		if (snmpBeanList == null || snmpBeanList.size() == 0)
		{
			Debug.log("snmpBroker", 3, "\n No entries in the snmp Bean List to invoke.");
			return;
		}

		// Load and instantiate each bean class by name
		for (int i = 0; i < snmpBeanList.size(); i++)
		{
			try
			{
				// A bad class name or failed instantiation skips that entry and carries on with
				// the rest.
				snmpBeanToBeInvoked = Class.forName((String)snmpBeanList.get(i));
			}
			catch (ClassNotFoundException ex)
			{
				Debug.log("snmpManager", 2, ex);
				Debug.log("snmpManager", 2, "\nThe class "+ snmpBeanList.get(i) +" does not exist.");
				continue;
			}

			try
			{
				// These instances are started and added to the table.
				snmpObject = snmpBeanToBeInvoked.newInstance();
				if (snmpObject instanceof PortalBean)
				{
					((PortalBean)snmpObject).init();
				}
				//	Place the snmpBeanObject in the Name - Object hashtable
				SnmpBean snmpBeanElement = new SnmpBean(((snmpObject.getClass()).getName()), snmpObject);
				snmpBeanTable.put((snmpObject.getClass()).getName(), snmpBeanElement);
			}
			catch (InstantiationException ex)
			{
				Debug.log("snmpManager", 2, ex);
				Debug.log("snmpManager", 2, "\nsnmpBean instantiation error occurred for "+ snmpBeanToBeInvoked.toString() );
				continue;
			}
			catch (IllegalAccessException ex)
			{
				Debug.log("snmpManager", 2, ex);
				Debug.log("snmpManager", 2, "\nsnmpBean IllegalAccessException error occurred for "+ snmpBeanToBeInvoked.toString() );
				continue;
			}

			// Hashtable.contains checks values, which are SnmpBean entries, so a class name never
			// matches; the block is empty in any case.
			if (snmpBeanList.get(i) != null && snmpBeanTable.contains(((snmpBeanList.get(i)).getClass()).getName()))
			{
			}
		}
		return;
	}


}
