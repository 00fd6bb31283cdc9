package com.novell.eguide;

import java.io.Serializable;
import java.util.Date;

public class LicenseData implements Serializable
{
   // license expire date in the form of a time stamp
   private long  m_lExpireDate = -1;
   /**
    * Set at construction, which is when the license file is written. Because it is serialized with
    * the object, the time stays fixed after deserialization.
    */
   private long  m_lInitDate = -1;
   private LogInfo m_log = null;
   
   public LicenseData(long lExpireDate)
   {
      m_lExpireDate = lExpireDate;
      m_lInitDate = (new Date()).getTime();
   }
   
   public void setLog(LogInfo log)
   {
      m_log = log;
   }
   
   public boolean isExpired()
   {
      Date now = new Date();
      debug("Expiring time stamp is: " + m_lExpireDate);
      debug("Current time stamp is:  " + now.getTime());      
      
      // a clock set back before the creation time also counts as expired
      return (now.getTime() >= m_lExpireDate || now.getTime() < m_lInitDate);
   }
   
   private void debug (String error)
   {
      AdminManager am = AdminManager.getInstance();
      if (am.isDebug())
         m_log.logDebug(error, "LicenseData", "");
   }
}
