package com.novell.eguide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Decides whether a requested eGuide action may run. The license is read from a
 * serialized license file below the web application's WEB-INF directory; without
 * a license, or once it has expired, only a fixed list of actions is allowed.
 * @see LicenseData
 */

public class LicenseManager
{
    // class attributes

   /**
    * singleton reference to this class
    */
   private static LicenseManager singleton = null;

   /**
    * hashtable of classes that is allowed access to operate without a license
    */
   private Hashtable m_hUnlicensedClassList;

   /**
    * holds a reference to the location of the license file
    */
   private String m_sBaseDir = null;
   
   private LicenseData m_licenseData = null;
   
   private boolean m_bLicensed = false; // assume we shouldn't use licensing
   // b/c we can't assume we are licensed
   
   private com.novell.eguide.LogInfo m_log;
   
   /**
    * easy access to an instance of this class
    * @return singleton instance of this class
    */
   public static LicenseManager getInstance(com.novell.eguide.LogInfo log) 
   {
      // Not synchronized, so two first calls at the same moment may each build an instance. Only
      // the first log passed in is kept; later log arguments are ignored.
      if (singleton == null)
      {
         singleton =
            new LicenseManager (ServletClient.getStartupProperties(), log);
      }
      
      return singleton;
   }// end getInstance
   

   /**
    * class constructor
    * @param props startup properties, used to locate the license file.
    */
   private LicenseManager(java.util.Properties props, com.novell.eguide.LogInfo log)
   {
      m_log = log;
      
      initFreeClassList();
      
      m_sBaseDir = props.getProperty("WebApp.Home.path"); 
            
      if (m_sBaseDir == null)
      {
         debug("Webapp.Home.path was not found in the webacc.cfg.");
         m_bLicensed = false;
         return;
      }
      // For example, "/srv/app" becomes "/srv/app/WEB-INF/eGuideLicense.ser" on Unix.
      m_sBaseDir += File.separator + "WEB-INF" + File.separator + "eGuideLicense.ser";
      
      try
      {
         ObjectInputStream ois = new ObjectInputStream(new FileInputStream(m_sBaseDir));
         m_licenseData = (LicenseData)ois.readObject();
         ois.close();
         
         // A deserialized LicenseData has its log still set; debug would throw without this call.
         m_licenseData.setLog(m_log); // have the license object log using ours when debugging
         
         // Set only after a successful read, so m_licenseData is never null when m_bLicensed is
         // true.
         m_bLicensed = true;
         
      }
      catch (IOException ioe)
      {
         m_log.logError("License file not located: " + m_sBaseDir, "LicenseManager", "LicenseManager()");
         m_log.logError(ioe.toString(), "LicenseManager", "LicenseManager()");
         m_bLicensed = false;
      }
      catch (Exception ex)
      {
         m_log.logError("Caught unexpected exception: " + ex.toString(), "LicenseManager", "LicenseManager()");
         m_bLicensed = false;
      }
   }// end constructor


   /**
    * Objects that do not need to be on licensed protected mode
    * should be added below.
    */
   private void initFreeClassList()
   {
      // Keys are matched exactly, case included. Both the class names and the "Detail.get" style
      // action names are listed, so either form works.
      m_hUnlicensedClassList = new Hashtable();
      
      // Logout and error pages are allowed without a license
      m_hUnlicensedClassList.put("Logout", "true");
      m_hUnlicensedClassList.put("BaseCommandError", "true");
      
      // Pages for viewing lists and details without a license
      m_hUnlicensedClassList.put("eGuideForm", "true");
      m_hUnlicensedClassList.put("eGuideHeader", "true");
      m_hUnlicensedClassList.put("List", "true");
      m_hUnlicensedClassList.put("Detail", "true");
      m_hUnlicensedClassList.put("List.get", "true");
      m_hUnlicensedClassList.put("Detail.get", "true");
      
   }// end
   
   
   /**
    * Determines if this eGuide can execute the requested class.
    */
   public boolean canExecute(String sClass)
   {
      debug("LicenseManager: Inside canExecute() method for action: " + sClass);
      debug("Running in licensed mode: " + m_bLicensed);
      
      // See if this eguide is currently restricted by license issues.
      if (m_bLicensed)
      {
         // Checked on every call, so a license that expires while the server is running takes
         // effect right away, with no restart needed.
         if (m_licenseData.isExpired())
         {
            debug("License has expired!");
            return unlicensedPermission(sClass);
         }
         else
            return true;
      }
      else // only allow the unlicensed requests
         
      {
         debug("Running in non-licensed mode");
         return unlicensedPermission(sClass);
      }
   }// canExecute
   
   
   private boolean unlicensedPermission(String sClass)
   {
      debug("LicenseManager: inside unlicensedPermission() method");
      
      if(m_hUnlicensedClassList.containsKey(sClass))
      {
         debug("Unlicensed request authorized: " + sClass);
         return true;
      }
      else
      {
         debug("Error: Specified class is not allowed without license: " + sClass);
         return false;
      }
   }// unlicensedPermission
   
   
   private void debug (String error)
   {
      AdminManager am = AdminManager.getInstance();
      if (am.isDebug())
         m_log.logDebug(error, this.getClass().getName(), "");
   }
   
   
} // End class
