package com.novell.nps.statistics.statBeans;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.MemoryThresholdChangeEvent;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.statistics.EntityProperty;
import com.novell.nps.statistics.Stat;
import com.novell.nps.statistics.StatBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ResourceBundle;

/**
 *
 *  Class to hold statistics for percentage of free memory available to the portal.
 *  
 **/
public class PortalMemoryStatBean extends StatBean implements 
																	Serializable {
	public PortalMemoryStatBean() {
		super();
		init ();
	}

	protected long amountOfFreeMemory = 0;
	protected long totalMemory = 0;
	
	protected Stat portalFreeMemoryPercent = null;
	protected boolean aboveThreshold = true;
	
	static protected boolean runThread = false;
	transient MemoryThresholdCheck memThreshChecker = null;
	transient Thread thread;

	/**
	* Sets up the free memory stat with its threshold settings and starts the
	* threshold check thread if it is not already running.
	*/
	public void init() {
	      ResourceBundle res = ConfigManager.getResourceBundle();

		portalFreeMemoryPercent= new Stat(
				"portalFreeMemoryPercent", new Long(0));
		// The threshold defaults to 10, meaning an alert when free memory falls below 10 percent.
		portalFreeMemoryPercent.statConfigs.put("Threshold", new EntityProperty ("Threshold", new Long(10), new Long(10),
                  res.getString("1to100percent"), res.getString("ThresholdDescription")));
		// Wait between checks, defaulting to 60000 ms (one minute).
		portalFreeMemoryPercent.statConfigs.put("ThresholdCheckDelayInMs", new EntityProperty ("ThresholdCheckDelayInMs", new Long(60000), new Long(60000),
			      res.getString("Zeroto1million"), res.getString("ThresholdCheckDelayInMsDescription")));
		portalFreeMemoryPercent.statConfigs.put("DoThresholdCheck", new EntityProperty ("DoThresholdCheck", new Boolean(true), new Boolean(true),
                		  res.getString("YesOrNo"), res.getString("DoThresholdCheckDescription")));

		// memThreshChecker is transient, so after deserialization it is null and init() would
		// build a new checker.
		if (memThreshChecker == null) {
			memThreshChecker = new MemoryThresholdCheck (this);
		
			if (memThreshChecker != null) {
				thread = new Thread (memThreshChecker);
				if (thread != null) {
					try {
						// runThread is static, so only the first instance in the JVM starts a
						// thread; later instances create a Thread that never runs.
						if (runThread == false) {
							runThread = true;
							thread.start();	
						}
					}catch (IllegalThreadStateException e)	{
						Debug.log ("PortalMemoryStatBean", 2, e);
						Debug.log ("PortalMemoryStatBean", 2, "\nThe class PortalMemoryStatBean had an Illegal Thread State exception.");				
					}
				}
			}
		}
	}	

	/*
	 * Sets the runThread flag to false, shutting down the memory threshold check thread.
	 */
	public void shutdown() {
		// Static flag, so this stops the checker for every instance, and a later init() can start
		// a new one.
		runThread = false;
	}
	
	/*
	 * Accesor method to get the amount of portal free memory.  In the format (freeMem/totalMem) * 100 = FreeMemPercent.
	 */
	public Stat getPortalFreeMemoryPercent() {

		   Runtime runtimeInfo = Runtime.getRuntime();

		   // Cast to float before dividing; long division would give 0. Example: 30 MB free of 120
		   // MB gives 0.25, then 25.
		   float f = (runtimeInfo.freeMemory()/ (float)runtimeInfo.totalMemory());
		   f *= 100;
		   // The fraction is truncated, so 9.9 percent is stored as 9.
		   portalFreeMemoryPercent.value= new Long((long) f);
	   
	   //call the function to see if the portal is within the threshold.
	   checkPortalPercentOfFreeMemThreshold();
		
		return (portalFreeMemoryPercent);
	}
	
	/**
	* Checks the portal's percent of free memory to see if it is within the set threshold,
	* posting an event when it crosses the threshold.
	*
	* @return aboveThreshold--This boolean returns true if the current portal free memory
	* 	percentage is above the set threshold, and false if the current portal free memory percentage
	* 	is below the set threshold or the check is switched off.
	**/
	protected boolean checkPortalPercentOfFreeMemThreshold() {
	   //see if the current value of the portal percent of free memory left is either dropping below
	   //or going above the threshold percentage.
	   if (portalFreeMemoryPercent.statConfigs != null) {
		   // With the check turned off this returns false whatever the memory level, and
		   // aboveThreshold is left unchanged.
		   EntityProperty doCheck = (EntityProperty)portalFreeMemoryPercent.statConfigs.get("DoThresholdCheck");
		   if (doCheck != null) {
				   if (((Boolean)doCheck.getValue()).booleanValue() == false)
					   return false;
		   }
		   EntityProperty threshold = (EntityProperty)portalFreeMemoryPercent.statConfigs.get("Threshold");
		   if (threshold != null) {
			   // Events are sent only when the state changes, so a value that stays below the
			   // threshold posts one event, not one per check.
			   if (aboveThreshold == true) {
				   // Strict comparisons: a value exactly equal to the threshold never changes the
				   // state in either direction.
				   if (((Long)portalFreeMemoryPercent.value).longValue() < ((Long)threshold.getValue()).longValue()) {
					   //Post a dropping below threshold event
					   aboveThreshold = false;
					   MemoryThresholdChangeEvent memoryThreshChngEvent = new MemoryThresholdChangeEvent ();
					   memoryThreshChngEvent.aboveThreshold = false;
					   memoryThreshChngEvent.eventTriggerValue = ((Long)portalFreeMemoryPercent.value).longValue();
					   memoryThreshChngEvent.thresholdValue = ((Long)threshold.getValue()).longValue();
					   PortalEventManager.postEvent(memoryThreshChngEvent);
				   }
			   }
			   else {
				   if (((Long)portalFreeMemoryPercent.value).longValue() > ((Long)threshold.getValue()).longValue()) {
					   //Post a going above threshold event
					   aboveThreshold = true;
					   MemoryThresholdChangeEvent memoryThreshChngEvent = new MemoryThresholdChangeEvent ();
					   memoryThreshChngEvent.aboveThreshold = true;
					   memoryThreshChngEvent.eventTriggerValue = ((Long)portalFreeMemoryPercent.value).longValue();
					   memoryThreshChngEvent.thresholdValue = ((Long)threshold.getValue()).longValue();
						PortalEventManager.postEvent(memoryThreshChngEvent);
				   }
			   }
		   }
	   }	
	   return aboveThreshold;
	}
	
	/**
		* main funtion
		*/
		public static void main(String[] args) {
				// Builds a bean, which starts the check thread, prints one reading, and waits for
				// Enter before stopping it.
				PortalMemoryStatBean pmsb = new PortalMemoryStatBean();
				System.out.println ("\nPercent of total mem that is currently free = " + pmsb.getPortalFreeMemoryPercent());
								
				System.out.println ("\n\nPress the return key to shut down the thread.");
				try {
					System.in.read();
				}catch (IOException ioe) {}
				System.out.println ("\n About to shut down.");
				pmsb.shutdown();
						
			}

}
