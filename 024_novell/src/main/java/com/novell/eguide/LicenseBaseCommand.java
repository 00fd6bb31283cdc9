package com.novell.eguide;

import java.util.Hashtable;

/**
 *
 * Base for license-related commands: keeps the log and ServletUtil references
 * and gives access to command values. <br><br>
 * 
 * @see         BaseCommand
 */
public class LicenseBaseCommand implements ServletConstants
{
   /**
    * provides reference to ServletUtil object
    */
   protected ServletUtil m_servletUtil;
   /**
    * Null until execute runs, and debug uses it when debug mode is on.
    */
   protected com.novell.eguide.LogInfo m_log = null;

   /**
    * base constructor
    */
   public LicenseBaseCommand ()
   {
   }

   /**
    * Common initialization to all commands and populates the infrastructure.
    * @param hParms hashtable of properties for a specific command.
    * @throws Exception general exception for errors occurring in this method.
    */
   public void execute (Hashtable hParms) throws Exception 
   {
      // Both values must be in hParms before any other method is called; otherwise the later calls
      // throw.
      m_log = (LogInfo)hParms.get("LogFile");
      m_servletUtil = (ServletUtil) hParms.get("ServletUtil");
   }

   public String getCommandValue (Hashtable hParms, String sArgName)
   {
      return m_servletUtil.getCommandValue (hParms, sArgName);
   }

   public String getRequiredCommandValue (Hashtable hParms, String sArgName)
   {
      return m_servletUtil.getRequiredCommandValue (hParms, sArgName);
   }
   
   public void debug (String error)
   {
      AdminManager am = AdminManager.getInstance();
      if (am.isDebug())
         m_log.logDebug(error, this.getClass().getName(), "");
   }
}// LicenseBaseCommand
