package com.novell.nps.statistics.statBeans;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalAveAccessThresholdEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.sessionManager.PortalSessionTimeoutEvent;
import com.novell.nps.statistics.EntityProperty;
import com.novell.nps.statistics.Stat;
import com.novell.nps.statistics.StatBean;
import com.novell.nps.statistics.StatWindow;
import com.novell.nps.statistics.StatWindowSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This bean keeps track of portal request access times, both for the portal
 * as a whole and for each session. <br>
 * <br>
 * 
 * The average access time threshold is checked whenever
 * <i>getPortalAvgAccessTime</i> is called.
 */
public class PortalAccessStatBean extends StatBean
		implements PortalEventListener
{

	public PortalAccessStatBean()
	{
		init();
	}

	transient ThresholdChecker threshChecker = null;
	transient Thread thread;

	protected static boolean runThread = false;

	protected final static String DT = "PortalStatsAccessBean:";


	/**
	 * The init method registers for the request and session events, creates
	 * the stats gathered in this Stat Bean with their threshold settings and
	 * starts the threshold checker thread.
	 */
	public void init()
	{
		ResourceBundle res = ConfigManager.getResourceBundle();
		// for new settings
		PortalEventManager.registerEventListener(this, "com.novell.nps.event.PortalRequestBeginEvent");
		PortalEventManager.registerEventListener(this, "com.novell.nps.event.PortalRequestEndEvent");
		PortalEventManager.registerEventListener(this, "com.novell.nps.sessionManager.PortalSessionTimeoutEvent");

		// Statistics
		portalAvgAccessTime = new Stat("portalAvgAccessTime", new Long(0));

		portalAvgAccessTime.statConfigs.put("ThresholdInMs",
								new EntityProperty(
										"ThresholdInMs",
										new Long(2000), // default
										new Long(2000), // value
										res.getString("Zeroto1million"),
										res.getString("ThresholdInMsDescription")));

		portalAvgAccessTime.statConfigs.put("ThresholdCheckDelayInMs",
								new EntityProperty(
										"ThresholdCheckDelayInMs",
										new Long(1000 * 60), // default
										new Long(1000 * 60), // value
										res.getString("Zeroto1million"),
										res.getString("ThresholdCheckDelayInMsDescription")));

		portalAvgAccessTime.statConfigs.put("DoThresholdCheck",
								new EntityProperty(
										"DoThresholdCheck",
										new Boolean(true), // default
										new Boolean(true), // value
										res.getString("YesOrNo"),
										res.getString("DoThresholdCheckDescription")));

		// ----------------------------------------------------------------

		portalAccessCount = new Stat("portalAccessCount", new Integer(0));

		portalAccessWindow = new Stat("portalAccessWindow", new String());

		userAvgPortalAccessTimes = new Stat("userAvgPortalAccessTimes", new Vector());

		// Threshold checking
		threshChecker = new ThresholdChecker(this);
		if (threshChecker != null)
		{
			thread = new Thread(threshChecker);
			try
			{
				// runThread is static, so only the first bean instance starts a checker thread;
				// later instances create a Thread that is never started.
				if (thread != null && runThread == false)
				{
					runThread = true;
					thread.start();
				}

			} catch (IllegalThreadStateException e)
			{
				Debug.log("PortalAccessStatBean", 2, e);
				Debug.log("PortalAccessStatBean", 2,
						"\nThe class PortalAccessStatBean had an Illegal Thread State exception.");
			}
		}
	}

	/**
	 * Unregisters the event listeners and stops the threshold checker thread.
	 */

	public void shutdown()
	{
		PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.PortalRequestBeginEvent");
		PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.PortalRequestEndEvent");
		PortalEventManager.unRegisterEventListener(this, "com.novell.nps.sessionManager.PortalSessionTimeoutEvent");
		// Clearing the flag lets the checker loop end after its current sleep and lets a later
		// init start a new thread.
		runThread = false;
	}

// ----------------------------------------------------------------------------
// --------------------------- PORTAL LEVEL Statistics ---------------------
// ----------------------------------------------------------------------------

	protected static Stat portalAvgAccessTime = null;

	/**
	 * Gets the average access time for all sessions in ms
	 * 
	 * @return Stat, (average portal access time)
	 */
	public Stat getPortalAvgAccessTime()
	{
		checkPortalAveAccessTimeThreshold();

		return portalAvgAccessTime;
	}

	// ---------------------------------------------

	protected static Stat portalAccessCount = null;

	protected boolean aboveThreshold = true;

	protected boolean checkPortalAveAccessTimeThreshold()
	{

		// Check if we are above or below the threshold...
		if (portalAvgAccessTime.statConfigs != null)
		{
			EntityProperty doCheck = (EntityProperty) portalAvgAccessTime.statConfigs.get("DoThresholdCheck");
			if (doCheck != null)
			{
				Boolean checkThresh = ((Boolean) doCheck.getValue());
				if (!checkThresh.booleanValue())
					return false;
			}

			EntityProperty threshold = (EntityProperty) portalAvgAccessTime.statConfigs.get("ThresholdInMs");

			if (threshold != null)
			{
				// Events are posted only on a change of side: below fires once when the average
				// drops under the threshold and above fires once when it rises over it. Starting
				// with aboveThreshold true means the first check below the threshold always posts
				// a "below" event.
				if (aboveThreshold)
				{
					// Strict comparisons leave a value equal to the threshold on its current side.
					if (((Long) portalAvgAccessTime.value) < ((Long) threshold.getValue()))
					{
						aboveThreshold = false;

						// Set up and throw the event saying we've
						// changed our status to below the threshold.
						PortalAveAccessThresholdEvent threshChngEvent = new PortalAveAccessThresholdEvent();
						threshChngEvent.aboveThreshold = false;
						threshChngEvent.eventTriggerValue = (Long) portalAvgAccessTime.value;
						threshChngEvent.thresholdValue = (Long) threshold.getValue();
						PortalEventManager.postEvent(threshChngEvent);
					}
				}
				else
				{
					if (((Long) portalAvgAccessTime.value) > ((Long) threshold.getValue()))
					{
						aboveThreshold = true;

						// Set up and throw the event saying we've
						// changed our status to above the threshold.
						PortalAveAccessThresholdEvent threshChngEvent = new PortalAveAccessThresholdEvent();
						threshChngEvent.aboveThreshold = true;
						threshChngEvent.eventTriggerValue = (Long) portalAvgAccessTime.value;
						threshChngEvent.thresholdValue = (Long) threshold.getValue();
						PortalEventManager.postEvent(threshChngEvent);
					}
				}
			}
		}
		return aboveThreshold;
	}

	// ---------------------------------------------
	protected static Stat portalAccessWindow = null;

	/**
	 * Gets a list of portal access times for fixed size sliding windows in xml
	 * format
	 * 
	 * @return Stat, (list of portal access times)
	 */
	public Stat getPortalAccessWindow()
	{
		// The value is rebuilt as XML from the window set on every call.
		portalAccessWindow.value = lastFiveMinSet.getStats().getXMLData("PortalAccessWindow");
		return portalAccessWindow;
	}

	// ---------------------------------------------
	protected static Stat userAvgPortalAccessTimes = null;

	/**
	 * Gets the user average access time for each user in all sessions.
	 * 
	 * @return Stat, (average user access times)
	 */
	public Stat getUserAvgPortalAccessTimes()
	{
		// A new Vector is built per call, one String[7] per tracked session: user DN, IP address,
		// last, min, max, access count and average or "Unknown".
		userAvgPortalAccessTimes.value = new Vector();
		synchronized (portalSessions)
		{
			Enumeration myenum = portalSessions.elements();
			while (myenum.hasMoreElements())
			{
				PortalSession session = (PortalSession) myenum.nextElement();
				if (session != null)
				{
					String info[] = new String[7];

					info[0] = session.getUserDN();

					info[1] = AuthenticationManager.getUserIPAddress(session);

					// Before the first request in the session has ended, the min, max and last
					// attributes are unset and are reported as "Unknown".
					info[2] = valueOrUnknown(session.getAttribute("System.LastAccessTime"));
					info[3] = valueOrUnknown(session.getAttribute("System.MinAccessTime"));
					info[4] = valueOrUnknown(session.getAttribute("System.MaxAccessTime"));
					info[5] = ((Integer) session.getAttribute("System.NumOfAccesses")).toString();

					// The average access time may not be set yet.
					Long aveAccessTimeLong = ((Long) session.getAttribute("System.AverageAccessTime"));
					long aveAccessTime = 0;
					if (aveAccessTimeLong != null)
						aveAccessTime = aveAccessTimeLong.longValue();

					// An average of 0 ms is reported as "Unknown", as is a missing one.
					if (aveAccessTime > 0)
					{
						info[6] = String.valueOf(aveAccessTime);
					}
					else
					{
						info[6] = "Unknown";
					}

					((Vector) userAvgPortalAccessTimes.value).addElement(info);
				}

			}
		}
		return userAvgPortalAccessTimes;
	}

	private static String valueOrUnknown(Object value)
	{
		return value != null ? value.toString() : "Unknown";
	}

	// ---------------------------------------------

	/**
	 * Get the total number of accesses to the portal
	 * 
	 * @return Stat, (total number of portal accesses).
	 */
	public Stat getPortalAccessCount()
	{
		return portalAccessCount;
	}

// ---------------------------------------------------------------------------------
// ---------------------------- Portal Event Watcher---------------------------
// ---------------------------------------------------------------------------------

	public void onPortalEvent(PortalEvent event)
	{
		if (event instanceof PortalRequestBeginEvent)
			recordPortalRequestBeginEvent((PortalRequestBeginEvent) event);
		else if (event instanceof PortalRequestEndEvent)
			recordPortalRequestEndEvent((PortalRequestEndEvent) event);
		else if (event instanceof PortalSessionTimeoutEvent)
			recordSessionTimeout((PortalSessionTimeoutEvent) event);
	}

// ---------------------------------------------------------------------------------
// ---------------------------- Portal Statics changing ---------------------------
// ---------------------------------------------------------------------------------

	private StatWindow currentWindow;

	/**
	 * Add one to the access count and record the time it took to run the
	 * request.
	 * 
	 * @param sessionAccessTime -
	 *            The time it took to complete the request.
	 */
	protected void recordPortalAccess(long sessionAccessTime)
	{
		int accessCount = 0;
		// The count is read and replaced inside one lock so that accessCount matches the weighting
		// in the average below; the lock is the class object, which is never replaced.
		synchronized (PortalAccessStatBean.class)
		{
			// Just in case we haven't instantiated it...
			if (portalAccessCount.value != null)
			{
				accessCount = ((Integer) portalAccessCount.value).intValue();
			}
			accessCount++;
			{
				if (portalAccessCount != null)
				{
					portalAccessCount.value = new Integer(accessCount);
				}
				else
				{
					Debug.log("PortalAccessStatBean", 3, "portalAccessCount is not instantiated and can't be updated.");
				}
			}
		}

		// see if we can get our current access times by simply weighting them...
		synchronized (PortalAccessStatBean.class)
		{
			long aveAccessTime = 0;
			// Just in case we haven't instantiated it...
			if (portalAvgAccessTime.value != null)
			{
				aveAccessTime = ((Long) portalAvgAccessTime.value).longValue();
			}

			// Running mean without storing samples: with an average of 100 over 3 accesses and a
			// new time of 200 at count 4, (100*3+200)/4 = 125. Integer division drops the
			// remainder each step.
			aveAccessTime = (aveAccessTime * (accessCount - 1) + sessionAccessTime) / accessCount;
			{
				if (portalAvgAccessTime != null)
				{
					portalAvgAccessTime.value = new Long(aveAccessTime);
				}
				else
				{
					Debug.log("PortalAccessStatBean", 3,
							"portalAvgAccessTime is not instantiated and can't be updated.");
				}
			}
		}

		// Start a new sliding window when the current one has expired.
		if (null == this.currentWindow || this.currentWindow.isExpired())
		{
			this.currentWindow = new StatWindow();
			this.lastFiveMinSet.update(this.currentWindow);
		}
		this.currentWindow.add(sessionAccessTime);
	}
	private StatWindowSet lastFiveMinSet = new StatWindowSet();

	// ---------------------------------------------------------------------
	// Set the access time for the request that just started in the session.
	// ---------------------------------------------------------------------
	protected void recordPortalRequestBeginEvent(PortalRequestBeginEvent event)
	{
		if (event != null)
		{
			PortalSession session = event.getSession();
			if (session != null)
			{
				// The begin time is stored on the session so the matching end event can compute
				// the elapsed time.
				session.setAttribute(BEGIN_ACCESS_TIME, new Long(event.getTimeStamp()));

				// Increment the number of accesses
				Integer numOfAccessesInt = (Integer) session.getAttribute(NUM_OF_ACCESSES);
				int numOfAccesses = 0;
				if (numOfAccessesInt != null)
					numOfAccesses = numOfAccessesInt.intValue();

				// The count goes up at request begin, so at the end event it already includes the
				// current request and is at least 1 when the begin was seen.
				numOfAccesses++;
				session.setAttribute(NUM_OF_ACCESSES, new Integer(numOfAccesses));

				// Sessions are tracked from their first request until their timeout event.
				portalSessions.put(event.getSession().getId(), session);
			}
			else
				Debug.log("PortalAccessStatBean", 3, "Portal Request Begin Event's Portal Session is null.");
		}
		else
		{
			Debug.log("PortalAccessStatBean", 3, "Portal Request Begin Event is null.");
		}
	}

	// ---------------------------------------------------------------------
	// Set the access time for the request that just ended.
	// ---------------------------------------------------------------------
	protected void recordPortalRequestEndEvent(PortalRequestEndEvent event)
	{
		if (event != null)
		{
			PortalSession session = event.getSession();
			if (session != null)
			{
				// Store the time information for the session in its attributes
				// so it can be read later or on the fly.

				// Record the last access time.
				Long beginRequestTime = (Long) session.getAttribute(BEGIN_ACCESS_TIME);
				// An end event with no stored begin time is logged and counted nowhere, neither in
				// the session nor portal statistics.
				if (beginRequestTime != null)
				{
					long lastAccessTime = (event.getTimeStamp()) - (beginRequestTime.longValue());
					session.setAttribute(LAST_ACCESS_TIME, new Long(lastAccessTime));

					// Record the min access time.
					Long minAccessTime = (Long) session.getAttribute(MIN_ACCESS_TIME);
					if (null == minAccessTime || minAccessTime.longValue() > lastAccessTime)
					{
						session.setAttribute(MIN_ACCESS_TIME, new Long(lastAccessTime));
					}

					// Record the max access time.
					Long maxAccessTime = (Long) session.getAttribute(MAX_ACCESS_TIME);
					if (null == maxAccessTime || maxAccessTime.longValue() < lastAccessTime)
					{
						session.setAttribute(MAX_ACCESS_TIME, new Long(lastAccessTime));
					}

					// Record the average access time.
					int numOfAccesses = 0;
					Integer numOfAccessesInt = (Integer) session.getAttribute(NUM_OF_ACCESSES);
					if (numOfAccessesInt != null)
						numOfAccesses = numOfAccessesInt.intValue();

					// get this session's average time
					Long aveAccessTimeLong = ((Long) session.getAttribute(AVE_ACCESS_TIME));
					long aveAccessTime = 0;

					if (aveAccessTimeLong != null)
						aveAccessTime = aveAccessTimeLong.longValue();

					// Same running mean as the portal average, using the session's own count.
					aveAccessTime = (aveAccessTime * (numOfAccesses - 1) + lastAccessTime) / numOfAccesses;

					session.setAttribute(AVE_ACCESS_TIME, new Long(aveAccessTime));

					// Record the access for the portal as a whole...

					recordPortalAccess(lastAccessTime);
				}
				else
				{
					Debug.log("PortalAccessStatBean", 3,
							"Portal Request End Event's Portal Session's BEGIN_ACCESS_TIME was not found.");
				}
			}
			else
			{
				Debug.log("PortalAccessStatBean", 3, "Portal Request End Event's Portal Session is null.");
			}
		}
		else
		{
			Debug.log("PortalAccessStatBean", 3, "Portal Request End Event is null.");
		}
	}

	// -----------------------------------------------------------
	// Remove the session id from our list of sessions.
	// -----------------------------------------------------------
	protected void recordSessionTimeout(PortalSessionTimeoutEvent event)
	{
		// The event's session is assumed non-null here.
		if (event != null)
			portalSessions.remove(event.getSession().getId());
	}


// ----------------------------------------------------------
	private static Hashtable portalSessions = new Hashtable();

	// ----------------------------------------------------------
	// Keys of the values held as session attributes.
	private static final String BEGIN_ACCESS_TIME = "System.BeginAccessTime";
	private static final String LAST_ACCESS_TIME = "System.LastAccessTime";
	private static final String AVE_ACCESS_TIME = "System.AverageAccessTime";
	private static final String NUM_OF_ACCESSES = "System.NumOfAccesses";
	private static final String MIN_ACCESS_TIME = "System.MinAccessTime";
	private static final String MAX_ACCESS_TIME = "System.MaxAccessTime";


}
