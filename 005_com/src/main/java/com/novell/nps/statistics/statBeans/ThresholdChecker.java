/*
 * Runnable that keeps polling a PortalAccessStatBean's average access time, pausing between polls
 * for the delay configured on that stat, until the bean's static runThread flag turns false.
 */
package com.novell.nps.statistics.statBeans;

import com.novell.nps.debug.Debug;
import com.novell.nps.statistics.EntityProperty;

//this is a class so that it can be run as a thread.
class ThresholdChecker implements Runnable {
   
   public PortalAccessStatBean accessInfo;
   
	public ThresholdChecker (PortalAccessStatBean accessStatBeanRef) {
       accessInfo = accessStatBeanRef;		
	}
   
   public void run () {
      // The flag is read only between sleeps, so stopping can take up to one full delay.
      while (PortalAccessStatBean.runThread) {
         long aveAccessTime =  ((Long)accessInfo.getPortalAvgAccessTime().value).longValue();
         try {
            // Falls back to 60000 ms when the stat has no config map; an interruption is logged
            // and the loop continues.
            if (PortalAccessStatBean.portalAvgAccessTime.statConfigs != null)
            {
               EntityProperty threshChkDelay = (EntityProperty)PortalAccessStatBean.portalAvgAccessTime.statConfigs.get("ThresholdCheckDelayInMs");
               Thread.sleep(((Long)threshChkDelay.getValue()).longValue());
            }
            else
               Thread.sleep(60000L);
         }catch (InterruptedException e)	{
            Debug.log ("AccessThresholdCheck", 2, e);
            Debug.log ("AccessThresholdCheck",
                       2,
                       "\nThe class AveAccessTimeThresholdCheck had a thread interrupted exception.");				
         }      
      }
   }

}
