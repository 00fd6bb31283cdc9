/*
 * Keeps the appliance's date, time and time-synchronization settings in one ApplianceTime object
 * and pushes them to the NetWare host through registry values, SET parameters, an xntpd
 * configuration file and three registered cycle clients. While the time is clean, reads of date
 * fields pull the live NetWare clock; setters mark it dirty so later reads return the staged
 * values instead. persist() writes whatever is dirty, clears the matching flags and triggers
 * either the CycleTime or the CycleTimesync client. Those clients' assemble methods apply the
 * clock, restart xntpd, wait for sync and reload timezone modules. restore() reloads mode, options
 * and the server list from the registry and runs once from the constructor.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceTime;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;

public class ApplianceTimeManager implements BaseServerConstants
{
	// registry keys and value names for time
	private static final String REGISTRYKEY_APPLIANCE_TIME = "Appliance\\Time";
	private static final String REGISTRYKEY_APPLIANCE_TIMECHANGED = "Appliance\\Time Changed";
	/**
	 * Name of the subkey under Appliance\Time whose values "0", "1", ... each hold one
	 * server-with-method string; persist writes it and restore reads it back in index order.
	 */
	private static final String REGISTRYKEY_SYNCHRONIZATION_SERVERS = "synchronization servers";
	private static final String REGISTRYVALUE_MODE = "mode";
	private static final String REGISTRYVALUE_SYNCHRONIZATION_MODE = "synchronization mode";
	private static final String REGISTRYVALUE_SYNCHRONIZATION_TREEONLY = "synchronization treeonly";
	private static final String REGISTRYVALUE_TIMECHANGED = "Time Changed";

	// set netware parameter commands for time sync
	private static final String TIMESYNC_CONGIFURED_SOURCES_COMMAND = "TIMESYNC Configured Sources";
	private static final String TIMESYNC_DIRECTORY_TREE_MODE_COMMAND = "TIMESYNC Directory Tree Mode";
	private static final String TIMESYNC_HARDWARE_CLOCK_COMMAND = "TIMESYNC Hardware Clock";
	private static final String TIMESYNC_SERVICE_ADVERTISING_COMMAND = "TIMESYNC Service Advertising";
	private static final String TIMESYNC_TIME_SOURCES_COMMAND = "TIMESYNC Time Sources";
	private static final String TIMESYNC_POLLING_COUNT_COMMAND = "TIMESYNC Polling Count";
	private static final String TIMESYNC_POLLING_INTERVAL_COMMAND = "TIMESYNC Polling Interval";
	private static final String TIMESYNC_SYNCHRONIZATION_RADIUS_COMMAND = "TIMESYNC Synchronization Radius";
	/**
	 * Appended after every time source in getTimeSourcesCommand, and sent alone when there are no
	 * sources.
	 */
	private static final String TIMESYNC_TIME_SOURCES_DELIMITER = ";";
	private static final String TIMESYNC_TYPE_COMMAND = "TIMESYNC Type";
	private static final String TIMESYNC_TYPE_SINGLE = "SINGLE";
	private static final String TIMESYNC_TYPE_SECONDARY = "SECONDARY";
	/**
	 * Setting this parameter to true restarts the timesync process; TAPCycleEvent_Timesync sets it
	 * repeatedly while waiting for sync.
	 */
	private static final String TIMESYNC_RESTART_FLAG_COMMAND = "TIMESYNC RESTART FLAG";

	// values for NTP configuration
	private static final String TIMESYNC_NTP_NLM = "XNTPD.NLM";
	private static final String TZM_REGKMO = "REGKMO.NLM";
	private static final String TZM_DSLIMBER = "DSLIMBER.NLM";
	/**
	 * Appended after the module name, so the load command becomes "LOAD REGKMO.NLM /FIP".
	 */
	private static final String TZM_REGKMO_ARGS = " /FIP";
	private static final String TZM_LOAD_CMD = "LOAD ";
	/**
	 * The file writeNTPconfig rewrites from scratch before xntpd is loaded again.
	 */
	private static final String NTP_CONFIG_FILE_NAME = "sys:\\etc\\ntp.conf";
	private static final String NTP_CONFIG_FILE_HEADER = "# This configuration file is used by xntpd.nlm.  Example is ntp.xfg";
	private static final String NTP_CONFIG_FILE_SERVER_COMMENT = "# IP Address of time server";
	private static final String NTP_CONFIG_FILE_SERVER = "server ";
	private static final String NTP_CONFIG_FILE_STEPLOCK_COMMENT = "# Step the time to the source clock for slewing";
	private static final String NTP_CONFIG_FILE_STEPLOCK = "stepclock ";

	// fixed values for time sync
	private static final int TIMESYNC_POLLING_COUNT = 3;
	/**
	 * Evaluates to 600; this value and the other two fixed values are sent unchanged on every
	 * persist of timesync settings.
	 */
	private static final int TIMESYNC_POLLING_INTERVAL = (10 * 60);
	private static final int TIMESYNC_SYNCHRONIZE_RADIUS = (2000);

	// working values
	private boolean m_bDirtyTime;
	/**
	 * Set by any change to mode, synchronize mode, tree-only flag or server list; persist rewrites
	 * the registry and the NetWare timesync parameters only while it is set.
	 */
	private boolean m_bDirtyTimesync;
	/**
	 * Holds both the staged date/time fields and the synchronization configuration;
	 * TAPCycleEvent_TimeResetFromNetWare replaces it with a new object, so a reference from
	 * getTime can go stale after that cycle.
	 */
	private ApplianceTime m_at;

	/**
	 * Written only by TAPCycleEvent_Timesync.assemble, which copies the registry trigger value
	 * into it and then clears that registry value.
	 */
	private boolean bTimeChanged = false;

/*
================================================================================
PUBLIC METHODS
================================================================================
*/

public ApplianceTimeManager(ApplianceTransactionExecuter ate)
{
	super();

	// m_at must exist before restore runs, because restore writes the registry values into it.
	m_at = new ApplianceTime();
	// All three clients are inner classes, so each one reads and replaces this manager's m_at
	// directly.
	ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_Time());
	ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_TimeResetFromNetWare());
	ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_Timesync());
	// Loads the saved configuration and leaves both dirty flags clear, so the first date read
	// comes from the NetWare clock.
	restore();
}

/*
--------------------------------------------------------------------------------
Time access
--------------------------------------------------------------------------------
*/

private void initializeTimeFromNetware()
{
	// Copies the live NetWare clock into m_at and leaves the time clean.
	DateTime dt = new DateTime();
	BaseApplianceConfigure.getDateTime(dt);

	// The setters call this method whenever the time is clean, so marking it dirty first stops
	// that recursion; markCleanTime afterwards makes the next read fetch the clock again instead
	// of using these values.
	markDirtyTime();
	// getDateTime fills dt with a NetWare year, an offset from 1900, so it goes through
	// setNetwareYear rather than setYear.
	setNetwareYear(dt.getYear());
	setMonth(dt.getMonth());
	setDay(dt.getDay());
	setHour(dt.getHour());
	setMinute(dt.getMinute());
	setSecond(dt.getSecond());
	markCleanTime();
}

/**
 * While clean, every call refreshes m_at from NetWare, so the result reflects the clock at the
 * moment of the call; once a setter has staged values, m_at is returned without a refresh.
 */
public ApplianceTime getTime()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at;
}

/**
 * Marking dirty first lets each setter copy its field straight into m_at without reloading the
 * clock in between; the year is passed as a full year, not as a NetWare offset.
 */
public void setTime(ApplianceTime at)
{
	if (null == at)
		return;

	markDirtyTime();
	setYear(at.getYear());
	setMonth(at.getMonth());
	setDay(at.getDay());
	setHour(at.getHour());
	setMinute(at.getMinute());
	setSecond(at.getSecond());
}

public int getYear()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at.getYear();
}

public int getNetwareYear()
{
	// Inverse of setNetwareYear: subtracting 1900 turns year 1900 + n back into n.
	return (getYear() - 1900);
}

public void setYear(int year)
{
	// An unchanged value leaves the state alone. Otherwise, while clean, the other fields are
	// first refreshed from NetWare so only this field differs from the live clock, and then the
	// time is marked dirty; the month, day, hour, minute and second setters follow the same
	// pattern.
	if (m_at.getYear() != year)
	{
		if (!isDirtyTime())
			initializeTimeFromNetware();
		m_at.setYear(year);
		markDirtyTime();
	}
}

public void setNetwareYear(int year)
{
	setYear(year + 1900);
}

public int getMonth()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at.getMonth();
}

public void setMonth(int month)
{
	if (m_at.getMonth() != month)
	{
		if (!isDirtyTime())
			initializeTimeFromNetware();
		m_at.setMonth(month);
		markDirtyTime();
	}
}

public int getDay()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at.getDay();
}

public void setDay(int day)
{
	if (m_at.getDay() != day)
	{
		if (!isDirtyTime())
			initializeTimeFromNetware();
		m_at.setDay(day);
		markDirtyTime();
	}
}

public int getHour()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at.getHour();
}

public void setHour(int hour)
{
	if (m_at.getHour() != hour)
	{
		if (!isDirtyTime())
			initializeTimeFromNetware();
		m_at.setHour(hour);
		markDirtyTime();
	}
}

public int getMinute()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at.getMinute();
}

public void setMinute(int minute)
{
	if (m_at.getMinute() != minute)
	{
		if (!isDirtyTime())
			initializeTimeFromNetware();
		m_at.setMinute(minute);
		markDirtyTime();
	}
}

public int getSecond()
{
	if (!isDirtyTime())
		initializeTimeFromNetware();
	return m_at.getSecond();
}

public void setSecond(int second)
{
	if (m_at.getSecond() != second)
	{
		if (!isDirtyTime())
			initializeTimeFromNetware();
		m_at.setSecond(second);
		markDirtyTime();
	}
}

/*
--------------------------------------------------------------------------------
Time configuration access
--------------------------------------------------------------------------------
*/

public String getMode()
{
	return m_at.getMode();
}

public void setMode(String mode)
{
	if (null == mode)
		return;
	// Only these two exact strings are accepted; anything else, including a different letter case,
	// returns without marking timesync dirty.
	if (!(mode.equals("manual") || mode.equals("synchronize")))
		return;
	m_at.setMode(mode);
	markDirtyTimesync();
}

public String getSynchronizeMode()
{
	return m_at.getSynchronizeMode();
}

public void setSynchronizeMode(String mode)
{
	if (null == mode)
		return;
	// As in setMode, only "auto" or "explicit" is stored; any other value is ignored silently.
	if (!(mode.equals("auto") || mode.equals("explicit")))
		return;
	m_at.setSynchronizeMode(mode);
	markDirtyTimesync();
}

public boolean getTreeOnly()
{
	return m_at.getTreeOnly();
}

public void setTreeOnly(boolean tree)
{
	// Marks timesync dirty even when the value does not change, as the server list methods below
	// also do.
	m_at.setTreeOnly(tree);
	markDirtyTimesync();
}

public int getServerCount()
{
	return m_at.getServerCount();
}

public String[] getServers()
{
	return m_at.getServers();
}

public String[] getServersWithMethod()
{
	return m_at.getServersWithMethod();
}

public String[] getServersForTimesync()
{
	return m_at.getServersForTimesync();
}

public String[] getServersForExport()
{
	return m_at.getServersForExport();
}

public void addServer(String serverName, String method)
{
	m_at.addServer(serverName, method);
	markDirtyTimesync();
}

public void setServer(String serverName, String method)
{
	m_at.setServer(serverName, method);
	markDirtyTimesync();
}

public void removeServer(String serverName)
{
	m_at.removeServer(serverName);
	markDirtyTimesync();
}

public void clearServer()
{
	m_at.clearServer();
	markDirtyTimesync();
}

/*
--------------------------------------------------------------------------------
Dirty controls
--------------------------------------------------------------------------------
*/

public void markDirtyTime()
{
	// Dirty time means m_at holds staged date fields that reads return as they are; clean means
	// every read reloads them from the NetWare clock.
	m_bDirtyTime = true;
}

public void markCleanTime()
{
	m_bDirtyTime = false;
}

public boolean isDirtyTime()
{
	return m_bDirtyTime;
}

public void markDirtyTimesync()
{
	m_bDirtyTimesync = true;
}

public void markCleanTimesync()
{
	m_bDirtyTimesync = false;
}

public boolean isDirtyTimesync()
{
	return m_bDirtyTimesync;
}

/*
--------------------------------------------------------------------------------
Persist
--------------------------------------------------------------------------------
*/

public boolean persist()
{
	// Stays true on every path through this method, so the return value does not report registry
	// or parameter failures.
	boolean bPersisted = true;
	boolean bDirtyDatetime = false;
	boolean bDirtyTimesync = false;

	// write any dirty time settings to netware
	if (isDirtyTime())
	{
		// flip trigger value to indicate change to the appliance
		RegistryKey HKLM = RegistryKey.openKey(-2147483646, 63);
		RegistryKey rkll = HKLM.createSubkey("Appliance", 63);
		rkll.setbooleanValue(REGISTRYVALUE_TIMECHANGED, true);
		rkll.close();
		HKLM.close();

		bDirtyDatetime = true;	// trigger the datetime cycle TAP after flushing timesync
		markCleanTime();
		bPersisted = true;
	}// if (isDirtyTime())

	if (isDirtyTimesync())
	{
		RegistryKey HKLM = null;
		RegistryKey rkll = null;
		RegistryKey rkll2 = null;
		RegistryKey rkllTime = null;

		try
		{
			HKLM = RegistryKey.openKey(-2147483646, 63);
			rkll = HKLM.createSubkey(REGISTRYKEY_APPLIANCE_TIME, 63);
			rkll2 = HKLM.createSubkey("Appliance", 63);
			rkll.setStringValue(REGISTRYVALUE_MODE, m_at.getMode());
			rkll.setStringValue(REGISTRYVALUE_SYNCHRONIZATION_MODE, m_at.getSynchronizeMode());
			rkll.setStringValue(REGISTRYVALUE_SYNCHRONIZATION_TREEONLY, TAPValue.getString(m_at.getTreeOnly()));
			// Deleting and recreating the servers subkey drops numbered values left over from a
			// longer earlier list, so restore, which reads indices from 0 upward, sees exactly the
			// current entries.
			rkll.deleteSubkey(REGISTRYKEY_SYNCHRONIZATION_SERVERS);
			rkllTime = rkll.createSubkey(REGISTRYKEY_SYNCHRONIZATION_SERVERS, 63);

			String [] ss = m_at.getServersWithMethod();
			int i;
			int nCnt = (null == ss) ? 0 : ss.length;
			for (i = 0; i < nCnt; i++)
			{
				// Entry i is stored under the value name String.valueOf(i) in list order, so three
				// servers become values 0, 1 and 2.
				rkllTime.setStringValue(String.valueOf(i), ss[i]);
			}

			// Raises the same Time Changed trigger as a date change; TAPCycleEvent_Timesync reads
			// and clears it after sync.
			rkll2.setbooleanValue(REGISTRYVALUE_TIMECHANGED, true);
		}

		catch (RegistryException re)
		{
			// A registry failure is only logged; finally closes the keys opened so far, and the
			// NetWare parameters below are still set.
			DEBUG.snoop((Exception) re, 3);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()), 8);
		}

		finally
		{
			if (null != rkllTime)
			{
				rkllTime.close();
				rkllTime = null;
			}

			if (null != rkll)
			{
				rkll.close();
				rkll = null;
			}

			if (null != rkll2)
			{
				rkll2.close();
				rkll2 = null;
			}

			if (null != HKLM)
			{
				HKLM.close();
				HKLM = null;
			}
		}

		// These parameters are computed from the in-memory mode and server list, so they are
		// applied even if the registry write above failed.
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_CONGIFURED_SOURCES_COMMAND, getConfiguredSourcesCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_DIRECTORY_TREE_MODE_COMMAND, getDirectoryTreeModeCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_HARDWARE_CLOCK_COMMAND, getHardwareClockCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_SERVICE_ADVERTISING_COMMAND, getServiceAdvertisingCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_TIME_SOURCES_COMMAND, getTimeSourcesCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_POLLING_COUNT_COMMAND, getPollingCountCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_POLLING_INTERVAL_COMMAND, getPollingIntervalCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_SYNCHRONIZATION_RADIUS_COMMAND, getSynchronizationRadiusCommand());
		BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_TYPE_COMMAND, getTypeCommand());

		bDirtyTimesync = true;	// trigger the timesync cycle TAP after all other flushing
		markCleanTimesync();
		bPersisted = true;
	}// if (isDirtyTimesync())

	// When both groups were dirty, only CycleTime is triggered; CycleTimesync is triggered only
	// for a change limited to timesync settings.
	if (bDirtyDatetime)
	{
		ApplianceTransactionExecuter a = ApplianceTransactionExecuter.getATE();
		a.triggerACMClient("CycleTime");
	}
	else if (bDirtyTimesync)
	{
		ApplianceTransactionExecuter a = ApplianceTransactionExecuter.getATE();
		a.triggerACMClient("CycleTimesync");
	}

	return bPersisted;
}// public boolean persist()

public boolean writeNTPconfig()
{
	boolean bDone = true;
	BufferedWriter bw = null;

	try
	{
		// FileWriter replaces any existing file; a failure to open it is caught below and makes
		// the method return false.
		bw = new BufferedWriter(new FileWriter(NTP_CONFIG_FILE_NAME));

		// use this as the name of the local hardware timesource
		bw.write(NTP_CONFIG_FILE_HEADER);
		bw.newLine();
		bw.write(NTP_CONFIG_FILE_SERVER_COMMENT);
		bw.newLine();
		bw.write(NTP_CONFIG_FILE_SERVER + "127.127.1.0");
		bw.newLine();
		bw.write("fudge 127.127.1.0 stratum 4");
		bw.newLine();

		// the time servers in the configuration file are given by IP address
		String[] ss = m_at.getServersWithMethod();
		int i;
		int nCnt = (null == ss) ? 0 : ss.length;
		for (i = 0; i < nCnt; i++)
		{
			String sTrimmed = ss[i].trim();
			String s = sTrimmed.substring(0, sTrimmed.indexOf("!"));
			bw.write(NTP_CONFIG_FILE_SERVER + s);
			bw.newLine();
		}

		bw.write(NTP_CONFIG_FILE_STEPLOCK_COMMENT);
		bw.newLine();
		// The constant ends in a space and no value follows it, so this line is just "stepclock ".
		bw.write(NTP_CONFIG_FILE_STEPLOCK);
		bw.newLine();

		// specify driftfile
		bw.write("driftfile " + "sys:/etc/ntp.drift");
	}

	catch (IOException ioe)
	{
		DEBUG.snoop("IOException in writeNTPconfig()");
		bDone = false;
	}

	finally
	{
		// Flush and close run here even after a write error, and a close failure turns an
		// otherwise successful result into false.
		if (null != bw)
		{
			try
			{
				bw.flush();
				bw.close();
			}
			catch (IOException innerioe)
			{
				DEBUG.snoop("IOException in writeNTPconfig()\tby flush/close");
				bDone = false;
			}
		}
	}

	return bDone;
}

/*
--------------------------------------------------------------------------------
Restore
--------------------------------------------------------------------------------
*/

public boolean restore()
{
	RegistryKey HKLM = null;
	RegistryKey rkll = null;
	RegistryKey rkllTime = null;

	try
	{
		HKLM = RegistryKey.openKey(-2147483646, 63);
		rkll = HKLM.createSubkey(REGISTRYKEY_APPLIANCE_TIME, 63);
		// These calls use m_at's setters directly, so the value checks in this class's setMode and
		// setSynchronizeMode do not apply to registry values.
		m_at.setMode(rkll.getStringValue(REGISTRYVALUE_MODE));
		m_at.setSynchronizeMode(rkll.getStringValue(REGISTRYVALUE_SYNCHRONIZATION_MODE));
		m_at.setTreeOnly(rkll.getbooleanValue(REGISTRYVALUE_SYNCHRONIZATION_TREEONLY, false));
		rkllTime = rkll.createSubkey(REGISTRYKEY_SYNCHRONIZATION_SERVERS, 63);

		// Because the list is cleared before any value is read, a registry failure part way
		// through leaves only the servers read so far, with no old entries mixed in.
		m_at.clearServer();

		// the restore call restores the servers as a complete list, after clearing the current list
		// the values in the registry are consecutively numbered
		Enumeration e = rkllTime.enumValueNames();
		int i = 0;
		while (e.hasMoreElements())
		{
			// The enumeration only bounds the count; values are read by index, so values 0, 1 and
			// 2 add three servers, and a null read, such as at a gap in the numbering, ends the
			// list early.
			String s = rkllTime.getStringValue(String.valueOf(i));
			if (null == s)
				break;
			m_at.addServerWithMethod(s);
			e.nextElement();
			i++;
		}
	}

	catch (RegistryException re)
	{
		// Errors are logged, not rethrown; the method still clears both dirty flags and returns
		// true.
		DEBUG.snoop((Exception) re, 3);
		DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()), 8);
	}

	finally
	{
		if (null != rkllTime)
		{
			rkllTime.close();
			rkllTime = null;
		}

		if (null != rkll)
		{
			rkll.close();
			rkll = null;
		}

		if (null != HKLM)
		{
			HKLM.close();
			HKLM = null;
		}
	}

	// Clearing both flags means the next persist writes nothing back that was just restored, and
	// date reads come from NetWare.
	markCleanTime();
	markCleanTimesync();

	return true;
}

/*
================================================================================
Netware commands
================================================================================
*/

/*
--------------------------------------------------------------------------------
Commands for new timesync
--------------------------------------------------------------------------------
*/

boolean getConfiguredSourcesCommand()
{
	// True when servers are chosen explicitly, that is in manual mode or with the explicit
	// synchronize mode.
	return ("manual".equals(getMode()) || ("explicit".equals(getSynchronizeMode())));
}

boolean getDirectoryTreeModeCommand()
{
	// True only in synchronize mode with auto selection and the tree-only option set.
	return (("synchronize".equals(getMode())) && ("auto".equals(getSynchronizeMode())) && (getTreeOnly()));
}

boolean getHardwareClockCommand()
{
	return true;
}

boolean getServiceAdvertisingCommand()
{
	return false;
}

String getTimeSourcesCommand()
{
	String[] servers = getServersForTimesync();
	String timeSources = "";

	// Manual mode or an empty or null server list yields the lone separator ";"; otherwise every
	// server is followed by it, so servers a and b give "a;b;".
	if ((null != servers) && (0 != servers.length) && (!"manual".equals(getMode())))
	{
		int i;

		for (i = 0; i < servers.length; i++)
		{
			timeSources += (servers[i] + TIMESYNC_TIME_SOURCES_DELIMITER);
		}
	}
	else
	{
		timeSources += (TIMESYNC_TIME_SOURCES_DELIMITER);
	}

	return timeSources;
}

int getPollingCountCommand()
{
	return TIMESYNC_POLLING_COUNT;
}

int getPollingIntervalCommand()
{
	return TIMESYNC_POLLING_INTERVAL;
}

int getSynchronizationRadiusCommand()
{
	return TIMESYNC_SYNCHRONIZE_RADIUS;
}

/**
 * Manual mode selects SINGLE; any other mode value selects SECONDARY.
 */
String getTypeCommand()
{
	// this is of limited use in synchronize mode since services will be calling
	// a SET TIMESYNC RESTART FLAG with the TRUE value during an assemble phase
	return ("manual".equals(getMode())) ? TIMESYNC_TYPE_SINGLE : TIMESYNC_TYPE_SECONDARY;
}

/*
================================================================================
PROTECTED/PRIVATE METHODS
================================================================================
*/

/*
--------------------------------------------------------------------------------
TAP Cycle Event client
--------------------------------------------------------------------------------
*/

class TAPCycleEvent_Time extends TAPCycleEventBase
{
	/**
	 * Registered under the name CycleTime, which persist triggers after a date change.
	 */
	public TAPCycleEvent_Time()
	{
		super("CycleTime", null);
	}

	public boolean assemble()
	{
		// cannot set the time if time is coming from a network time server
		if (m_at.getMode().equals("manual"))
		{
			// isDirty here is inherited from TAPCycleEventBase, because the manager itself has
			// only isDirtyTime.
			if (isDirty())
			{
				ApplianceTime at = m_at.getTimeCurrent();
				BaseApplianceConfigure.setDateTime(at.getNetwareYear(), at.getMonth(), at.getDay(), at.getHour(), at.getMinute(), at.getSecond());
				// After the clock is written, this reload brings m_at back in line with NetWare
				// and leaves the time clean.
				initializeTimeFromNetware();
			}
		}

		return true;
	}

	public boolean disassemble(boolean bConverged)
	{
		// none
		return true;
	}
}// class TAPCycleEvent_Time extends TAPCycleEventBase

class TAPCycleEvent_Timesync extends TAPCycleEventBase
{
	boolean bLoaded;

	public TAPCycleEvent_Timesync()
	{
		super("CycleTimesync", "CycleTime" + "," + "CycleTimezone");
		// Nothing is loaded yet, so disassemble has nothing to unload until assemble confirms that
		// xntpd is up.
		bLoaded = false;
		bIsTimeInSync = false;
	}

	public boolean assemble()
	{
		// TAPTIMEZONE us supposed to have taken effect by the time we get here, or first
		// so go for it!!!
		if (true == BaseApplianceConfigure.isNWModuleLoaded(ApplianceTimeManager.TIMESYNC_NTP_NLM))
			CommandLine.ExecuteCommand("UNLOAD " + ApplianceTimeManager.TIMESYNC_NTP_NLM);

		// Write the new config file
		ApplianceTimeManager.this.writeNTPconfig();

		// xntpd was unloaded before the config file was rewritten, so loading it here makes it
		// start with the new ntp.conf.
		if (true != BaseApplianceConfigure.isNWModuleLoaded(ApplianceTimeManager.TIMESYNC_NTP_NLM))
		{
			DEBUG.snoop("Loading " + ApplianceTimeManager.TIMESYNC_NTP_NLM + " ...", 8);
			CommandLine.ExecuteCommand("LOAD " + ApplianceTimeManager.TIMESYNC_NTP_NLM);
		}

		// If the module does not come up, the executer is asked to restart after assembly and this
		// cycle reports failure with bLoaded still false.
		if (true != BaseApplianceConfigure.waitForNWModulesToLoad(ApplianceTimeManager.TIMESYNC_NTP_NLM))
		{
			DEBUG.snoop(ApplianceTimeManager.TIMESYNC_NTP_NLM + " will not come up.", 3);
			ApplianceTransactionExecuter.getATE().restartAfterAssemble();
			return false;
		}
		else
		{
			DEBUG.snoop(ApplianceTimeManager.TIMESYNC_NTP_NLM + " is loaded.", 8);
			bLoaded = true;
		}

		// kickstart the timesync process
		BaseApplianceConfigure.setNetwareSetParameter(
			ApplianceTimeManager.TIMESYNC_RESTART_FLAG_COMMAND, true);

		// assume in sync until the wait below shows otherwise
		bIsTimeInSync = true;

		// sleep for 15 seconds before starting to test TIMESYNC
		try
		{
			DEBUG.snoop("wait for 15 seconds to see if we are in timesync", 8);
			Thread.currentThread().sleep(15000);
			// The deadline is three minutes (180000 ms) of ticks after the initial 15-second wait;
			// each pass sets the restart flag and then waits 30 seconds before checking again.
			long to = BaseApplianceConfigure.getCurrentTicksAsMillis() + (60000*3);
			while (true != BaseApplianceConfigure.getAppIsTimeInSync())
			{
				// if we are waiting MORE than 3 minutes to sync, ie. is NTP is not starting/talking
				// and server is not starting/talking to NTP server
				if (BaseApplianceConfigure.getCurrentTicksAsMillis() > to)
				{
					DEBUG.snoop("... server will not timesync", 3);
					bIsTimeInSync = false;
					break;
				}

				// kickstart the timesync process
				BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_RESTART_FLAG_COMMAND, true);
				DEBUG.snoop("wait for 30 seconds before checking again if we are in timesync", 8);
				Thread.currentThread().sleep(30000);
			}
		}

		catch (InterruptedException ie)
		{
			DEBUG.snoop("... InterruptedException: server will not timesync");
			bIsTimeInSync = false;
		}

		// Fallback: the time sources are cleared and the type is switched to SINGLE, the same type
		// getTypeCommand picks for manual mode, and then timesync is restarted and watched again.
		if (!bIsTimeInSync)
		{
			// ok, something when wrong with the timesync
			// so force it to be SINGLE and try again
			DEBUG.snoop("For some reason, server will not timesync, force SINGLE and try again, tell the console",3);
			CommandLine.println("Warning: UNABLE to time sync, temporarily forcing: set time mode = manual");
			BaseApplianceConfigure.setNetwareSetParameter(
				ApplianceTimeManager.TIMESYNC_TIME_SOURCES_COMMAND, ";");
			DEBUG.snoop("SET TIMESYNC Time Sources = ; ....", 8);
			BaseApplianceConfigure.setNetwareSetParameter(
				ApplianceTimeManager.TIMESYNC_TYPE_COMMAND, ApplianceTimeManager.TIMESYNC_TYPE_SINGLE);
			DEBUG.snoop("SET TIMESYNC Type = SINGLE ....", 8);
			DEBUG.snoop("Now that we have modified timesync, start the SINGLE timesync process: SET TIMESYNC RESTART FLAG = ON  ....");
			BaseApplianceConfigure.setNetwareSetParameter(
				ApplianceTimeManager.TIMESYNC_RESTART_FLAG_COMMAND, true);

			// Now watch again
			bIsTimeInSync = true;

			// sleep for 10 seconds before starting to test TIMESYNC again
			try
			{
				DEBUG.snoop("wait for 10 seconds to see if we are in SINGLE timesync", 8);
				Thread.currentThread().sleep(10000);
				// The second deadline is four minutes (240000 ms) after a 10-second pause, using
				// the same 30-second restart-and-wait passes.
				long to = BaseApplianceConfigure.getCurrentTicksAsMillis() + (60000*4);
				while (true != BaseApplianceConfigure.getAppIsTimeInSync())
				{
					// give up if we are waiting more than 4 minutes to sync
					if (BaseApplianceConfigure.getCurrentTicksAsMillis() > to)
					{
						DEBUG.snoop("... server will not SINGLE timesync", 3);
						bIsTimeInSync = false;
						break;
					}

					// kickstart the SINGLE timesync process again
					DEBUG.snoop("... kickstart SINGLE timesync again: SET TIMESYNC RESTART FLAG = ON", 8);
					BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_RESTART_FLAG_COMMAND, true);
					DEBUG.snoop("wait for 30 seconds before checking again if we are in SINGLE timesync", 8);
					Thread.currentThread().sleep(30000);
				}
			}

			catch (InterruptedException ie)
			{
				DEBUG.snoop("... InterruptedException: server will not SINGLE timesync", 3);
				bIsTimeInSync = false;
			}

			// When both waits fail, the SINGLE type and empty sources set above stay in place, and
			// the executer is asked to restart after assembly.
			if (!bIsTimeInSync)
			{
				// ok, something when wrong with the timesync
				// so bail and restart after the assemble
				DEBUG.snoop("For some reason, server will not revert to SINGLE.",2);
				ApplianceTransactionExecuter.getATE().restartAfterAssemble();
				return false;
			}

			DEBUG.snoop("... in SINGLE timesync, done", 8);
		}// if (!bIsTimeInSync)

		DEBUG.snoop("done with timesync, moving on to time", 8);

		// We are back in timesync, so see if the NMS says our new
		// timezone has a different time than our current one
		RegistryKey HKLM = null;
		RegistryKey rkll = null;
		try
		{
			// read and clear the trigger value
			bTimeChanged = false;		// just in case

			// The trigger is cleared in the registry whether or not it was set, so one raised
			// trigger is acted on by one pass only.
			HKLM = RegistryKey.openKey(-2147483646, 63);
			rkll = HKLM.createSubkey("Appliance", 63);

			bTimeChanged = rkll.getbooleanValue(REGISTRYVALUE_TIMECHANGED, false);
			if (bTimeChanged)
				DEBUG.snoop("registry timechanged = TRUE.", 8);
			else
				DEBUG.snoop("registry timechanged = FALSE", 8);

			DEBUG.snoop("registry: clear timechanged (FALSE)", 8);
			rkll.setbooleanValue(REGISTRYVALUE_TIMECHANGED, false);
		}

		catch (RegistryException re)
		{
			DEBUG.snoop((Exception) re, 3);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()), 8);
		}

		finally
		{
			if (null != rkll)
			{
				rkll.close();
				rkll = null;
			}

			if (null != HKLM)
			{
				HKLM.close();
				HKLM = null;
			}
		}

		// Only a raised trigger runs the timezone steps: DSLIMBER is loaded and must unload within
		// 600000 ms (ten minutes), the old REGKMO must unload within 60000 ms, and then REGKMO is
		// loaded again with /FIP.
		if (bTimeChanged)
		{
			DEBUG.snoop("time has changed", 8);

			// give the time change a moment to stabilize
			try
			{
				DEBUG.snoop("waiting for 5 seconds to stablize", 8);
				Thread.currentThread().sleep(5000);
			}
			catch (InterruptedException ie)
			{
				DEBUG.snoop("InterruptedException: can not sleep", 3);
				ApplianceTransactionExecuter.getATE().restartAfterAssemble();
				return false;
			}

			if (true != BaseApplianceConfigure.loadNWModulesAndWaitForUnload(
				ApplianceTimeManager.TZM_DSLIMBER, (60*10*1000), false))
			{
				DEBUG.snoop("DSLIMBER will not unload.", 3);
				ApplianceTransactionExecuter.getATE().restartAfterAssemble();
				return false;
			}

			DEBUG.snoop("DSLIMBER is done.", 8);

			// Now Start Timezone Manager
			if (true != BaseApplianceConfigure.waitForNWModulesToUnload(ApplianceTimeManager.TZM_REGKMO, 60000))
			{
				DEBUG.snoop("old REGKMO will not unload.", 3);
				ApplianceTransactionExecuter.getATE().restartAfterAssemble();
				return false;
			}

			DEBUG.snoop("old REGKMO is unload.", 8);
			DEBUG.snoop("Starting new REGKMO: " + ApplianceTimeManager.TZM_LOAD_CMD + ApplianceTimeManager.TZM_REGKMO + ApplianceTimeManager.TZM_REGKMO_ARGS + " ... ", 8);
			CommandLine.ExecuteCommand(ApplianceTimeManager.TZM_LOAD_CMD + ApplianceTimeManager.TZM_REGKMO + ApplianceTimeManager.TZM_REGKMO_ARGS);

			// waiting for regkmo to fully load and init
			try
			{
				DEBUG.snoop("waiting for 10 seconds regkmo to initialize", 8);
				Thread.currentThread().sleep(10000);
			}
			catch (InterruptedException ie)
			{
				DEBUG.snoop("InterruptedException: can not sleep on regkmo", 3);
				ApplianceTransactionExecuter.getATE().restartAfterAssemble();
				return false;
			}

			// try for 10 minutes.
			int cnt = 0;
			// Up to 20 passes of 30 seconds each, about ten minutes, wait for the new REGKMO to
			// unload by itself, with timesync restarted after each pass; an interrupted sleep is
			// ignored.
			while (cnt < 20 && true == BaseApplianceConfigure.isNWModuleLoaded("REGKMO.NLM"))
			{
				cnt++;
				DEBUG.snoop("... waiting for new REGKMO to unload from memory.", 8);
				try
				{
					Thread.currentThread().sleep(30000);
				}
				catch (InterruptedException ie)
				{
				}
				// kick timesync again
				DEBUG.snoop("kick timesync for regkmo: SET TIMESYNC RESTART FLAG = ON", 8);
				BaseApplianceConfigure.setNetwareSetParameter(TIMESYNC_RESTART_FLAG_COMMAND, true);
			}

			// Unlike the earlier failures, this one returns false without asking the executer to
			// restart after assembly.
			if (cnt >= 20)
			{
				DEBUG.snoop("... new REGKMO will not unload.", 3);
				return false;
			}

			DEBUG.snoop("... new REGKMO is done.", 8);
		}// if (bTimeChanged)
		else
			DEBUG.snoop("time has not changed", 8);

		// and having done that, we are done
		return true;
	}// public boolean assemble()

	public boolean disassemble(boolean bConverged)
	{
		// Unloads xntpd only if this client's assemble loaded it, and then clears the flag so a
		// second disassemble does nothing.
		if (bLoaded)
		{
			DEBUG.snoop("Unloading " + ApplianceTimeManager.TIMESYNC_NTP_NLM, 8);
			BaseApplianceConfigure.unloadNWModulesAndWait(ApplianceTimeManager.TIMESYNC_NTP_NLM);
			bLoaded = false;
		}

		return true;
	}

	private String REGISTRYKEY_TS_APPLIANCE = "Appliance";

	private String REGISTRYVALUE_TS_TIMECHANGED = "Time Changed";

	/**
	 * Outcome of the latest sync wait in assemble: set to true before each wait and cleared on a
	 * timeout or an interrupt.
	 */
	boolean bIsTimeInSync;

}// class TAPCycleEvent_Timesync extends TAPCycleEventBase

class TAPCycleEvent_TimeResetFromNetWare extends TAPCycleEventBase
{
	public TAPCycleEvent_TimeResetFromNetWare()
	{
		super("CycleTimeResetFromNetware", "CycleTimezone");
	}

	public boolean assemble()
	{
		// take the mode and time sources from m_at and put all into a new ApplianceTime object

		// by reading it off of netware we will consider the date/time to be clean and bypass setting the hardware
		// clock in the cycle TIME TAP.
		ApplianceTime at = new ApplianceTime();

		at.setMode(m_at.getMode());
		at.setSynchronizeMode(m_at.getSynchronizeMode());
		at.setTreeOnly(m_at.getTreeOnly());

		String[] ss = m_at.getServersWithMethod();
		int i;
		int nCnt = (null == ss) ? 0 : ss.length;
		for (i = 0; i < nCnt; i++)
			at.addServerWithMethod(ss[i]);

		// Replacing m_at discards any staged date fields; the reload below fills them from the
		// NetWare clock and leaves the time clean, while the timesync dirty flag is left as it
		// was.
		m_at = at;

		// set up dirty/clean flags to be clean
		initializeTimeFromNetware();

		return true;
	}

	public boolean disassemble(boolean bConverged)
	{
		// none
		return true;
	}
}// class TAPCycleEvent_TimeResetFromNetWare extends TAPCycleEventBase

}// public class ApplianceTimeManager implements BaseServerConstants
