/*
 * Runs as a background task that repeatedly asks a PortalMemoryStatBean for its free-memory
 * percentage, discarding the value, then sleeps. The pause comes from the stat's
 * "ThresholdCheckDelayInMs" config entry, or one minute when it is absent. The loop runs while the
 * bean's static runThread flag is set.
 */
package com.novell.nps.statistics.statBeans;

import com.novell.nps.debug.Debug;
import com.novell.nps.statistics.EntityProperty;

class MemoryThresholdCheck implements Runnable
{
	public PortalMemoryStatBean accessInfo;

	public MemoryThresholdCheck(PortalMemoryStatBean accessStatBeanRef)
	{
		accessInfo = accessStatBeanRef;
	}

	public void run()
	{
		// The flag is read once per pass, so clearing it can take up to one full sleep to stop the
		// thread.
		while (PortalMemoryStatBean.runThread)
		{
			/* Make PortalMemoryStatBean check free memory threshold. */
			((Long) accessInfo.getPortalFreeMemoryPercent().value).longValue();

			//get the thread sleep time from the stat configuration
			//if there is no configuration, then default sleep time is one minute.
			try
			{
				if (accessInfo.portalFreeMemoryPercent.statConfigs != null)
				{
					EntityProperty checkDelay = (EntityProperty) accessInfo.portalFreeMemoryPercent.statConfigs
							.get("ThresholdCheckDelayInMs");

					if (checkDelay != null)
					{
						// A null config value unboxes to a NullPointerException, which the second
						// catch logs before the loop continues.
						Thread.sleep(((Long) checkDelay.getValue()).longValue());
					}
					else
					{
						Thread.sleep(1000 * 60);
					}
				}
				else
				{
					Thread.sleep(1000 * 60);
				}

			} catch (InterruptedException e)
			{
				// An interrupt only ends the current sleep early; the loop goes on while runThread
				// is true.
				Debug.log("MemoryThresholdCheck", 2, e);
				Debug.log("MemoryThresholdCheck", 2, "\nThe class MemoryThresholdCheck had a thread interrupted exception.");
			} catch (NullPointerException e)
			{
				Debug.log("'run' method in MemoryThresholdCheck class", 2, e);
				Debug.log("'run' method in MemoryThresholdCheck class", 2,
						"\nThe method, 'run', had a null pointer exception.");
			}
		}
	}
}
