/*
 * Prepares a NetWare server for an in-place upgrade as one install bundle. Initialization reads
 * saved answers from the response file, asks the server for its boot drive and directory, code
 * page, language and OS version, derives a default backup directory, and publishes these as
 * toolkit environment parameters. preCopyValidate runs in numbered rounds: round 1 may register
 * the backup/reboot panel and selects language filter items, round 2 copies the panel answers
 * back, and any round that registers no panel publishes the reboot and backup parameters. After
 * the file copy, fileCopyComplete backs up and edits the DOS startup files, writes the server name
 * into instauto.ncf and patches JAVA.CFG, and complete copies the DOS backups back. All working
 * state is transient, so initialize must run before the other methods use tk, mf, log or bootDir.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.FilterItem;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.NWIDoCFWork;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.NetWareDosConfigFile;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JFrame;

public class ServerUpgradeNode extends InstallBundle
{  
   static final long serialVersionUID = 2609159412343374614L;
    
   private transient InstallLog  log;
   private transient ToolKit tk;
   /**
    * Guards myinitialize; as a transient field it reads false again after deserialization, so
    * initialize redoes the setup on a restored object.
    */
   private transient boolean initialized = false;
   /**
    * Static, so every instance shares one message file and each myinitialize call replaces it.
    */
   private static transient PropertiesMsgFile mf;
   private transient InstallLocale displayLocale;
   
   /**
    * Server name taken from destination location 0; it names the server for the DOS file access
    * and the server proxy.
    */
   public transient String  server;
   /**
    * When true, round 1 of preCopyValidate registers the panel; postRead forces it back to true
    * after deserialization.
    */
   private transient boolean prompt;
   private transient boolean registeredPage;
   private transient boolean upgrade;
   /**
    * Set only by registerPanels; round 2 of preCopyValidate reads the user's answers from it.
    */
   private transient BackupRebootPage qPanel;
   private transient boolean backup;
   
   /**
    * Comes from the response file, from the panel, or is derived from bootDir in myinitialize.
    */
   private transient String backupDir;
   /**
    * Drive letter plus the server's directory on that drive, for example "C:\NWSERVER".
    */
   private transient String bootDir;
   
   private transient boolean reboot;
   private transient boolean setDefault;
   private transient boolean useDriver;
   private transient Profile profile;
   private transient ServerProxy serverProxy;
    
   public void applySettings()
   {
   }

   public Object clone() throws CloneNotSupportedException
   {
      // Adds no copying of its own, so the clone holds whatever InstallBundle.clone produces.
      ServerUpgradeNode n = (ServerUpgradeNode)super.clone();
      return n ;
   }
   
   
   /**
    * Undoes the DOS edits of fileCopyComplete by copying the .old backups over autoexec.bat and
    * config.sys on C:\; a failed copy is only printed and exceptions are swallowed, so this never
    * fails the caller.
    */
   public void complete(InstallLocationProxy location)
   {
      try
      {
         NetWareDos dosCopy = new NetWareDos(server);
         boolean copyRetVal = dosCopy.copyFromDosToDos("C:\\", "autoexec.old",
                                "C:\\", "autoexec.bat");
         if (copyRetVal !=true)
            System.out.println("Restoring autoexec.old failed ");
         copyRetVal = dosCopy.copyFromDosToDos("C:\\", "config.old", "C:\\","config.sys");
         if (copyRetVal != true)
            System.out.println("Restoring config.old failed ");

      }catch(Exception tmp)
      {
      }
   }


 /**
  * Does nothing in a silent install; otherwise looks both keys up in mf, so initialize must have
  * run first.
  */
 void displayErrorMessage(String titleKey, String messageKey)
  {
     String title = null, message = null;

     if (tk.isSilentInstall() )
         return ;

     title = mf.getMessage(titleKey);
     message = mf.getMessage(messageKey);
     JFrame parentFrame = tk.getPanelManager().getCurrentFrame();

     new MessageBox(parentFrame, title, message,
                    3, 3);
  }
  
  /**
   * Rewrites JAVA.CFG under the first destination path's ETC directory: drops a JAVA_COMPILER
   * line, swaps lib\i18n.jar for lib\charsets.jar, and resets every JAVA_FONTS= line.
   */
  public void editJavaCfg()
  {
      
     String searchString = "lib\\i18n.jar";
     int searchLen = searchString.length();
     String replaceString = "lib\\charsets.jar";

     try
     {
        String path = tk.getRootProductNode().getDestinationLocation(0).getPath();
        ConfigFile javaConfig = ConfigFile.open(path + "/ETC", "JAVA.CFG");
        
        // Only the first JAVA_COMPILER match is deleted.
        int foundPos = ((ConfigFileEditor)javaConfig).search("JAVA_COMPILER");      
        if (foundPos != -1)
        {
           ((ConfigFileEditor)javaConfig).deleteLine(foundPos);
        }
        
        // Each pass rewrites one occurrence and searches again from the start, so a line holding
        // the string twice is visited twice; the loop ends once search returns -1.
        do
        {
           foundPos = ((ConfigFileEditor)javaConfig).search(searchString);
           if (foundPos != -1)
           {
              String changeLine = ((ConfigFileEditor)javaConfig).readLine(foundPos);
              int pos = changeLine.indexOf(searchString);
              if (pos >= 0)
              {
                 ((ConfigFileEditor)javaConfig).writeLine(new String(changeLine.substring(0, pos) + replaceString + changeLine.substring(pos+searchLen, changeLine.length())), foundPos);
              }
           }
        } while (foundPos != -1);
        foundPos = 0;
        // Searches from foundPos and steps past each rewritten line, because the new line itself
        // starts with JAVA_FONTS= and would otherwise be found again forever.
        do
        {
           foundPos = ((ConfigFileEditor)javaConfig).search("JAVA_FONTS=",foundPos);
           if (foundPos != -1)
           {
              ((ConfigFileEditor)javaConfig).writeLine("JAVA_FONTS=SYS:\\JAVA\\NWGFX\\LIB\\X11\\FONTS\\TTF", foundPos);
              foundPos++;
           }
        } while (foundPos != -1);
        
        ((ConfigFileEditor)javaConfig).close();
     }
     catch (InstallException e) 
     {
        // Only InstallException is caught here; on that path the file is not closed.
        System.out.println("Error updating Java.cfg.  Exception is " + e );
        e.printStackTrace();
     }
  }

   
   public boolean fileCopyComplete()
   {
      // Saves the answers first, so the response file holds them even if the DOS edits below fail.
      mySaveSettings();
            
      // copy autoexec.bat file to make a
      // backup, then edit autoexec.bat
      // and config.sys
      try
      {  
         // Each backup is taken before its file is edited, so complete can restore the original.
         NetWareDos dosCopy = new NetWareDos(server);
         boolean copyRetVal = dosCopy.copyFromDosToDos("C:\\", "autoexec.bat",
                                "C:\\", "autoexec.old");
         if (copyRetVal !=true)
            System.out.println("Backup of autoexec.bat failed ");         
         NetWareDosConfigFile autoexec=NetWareDosConfigFile.netWareDosOpen(server, "C:\\", "autoexec.bat", true);
         ((ConfigFile)autoexec).insertLine("cd " + bootDir, "END");
         ((ConfigFile)autoexec).insertLine("c:\\nwinst.tmp\\upgrade.bat", "END");
         autoexec.close();
         
            // Back up config.sys, then append Files, Buffers
            // and Lastdrive settings

         copyRetVal = dosCopy.copyFromDosToDos("C:\\", "config.sys",
                                "C:\\", "config.old");
         if (copyRetVal !=true)
            System.out.println("Backup of config.sys failed ");
            
         NetWareDosConfigFile dosConfig=NetWareDosConfigFile.netWareDosOpen(server,"C:\\", "config.sys", true);
         ((ConfigFile)dosConfig).insertLine("Files=50", "END");
         ((ConfigFile)dosConfig).insertLine("Buffers=30", "END");
           ((ConfigFile)dosConfig).insertLine("Lastdrive=Z", "END");
         dosConfig.close();
         
         // The server-name line goes at the BEGIN position of instauto.ncf rather than the end.
         dosConfig=NetWareDosConfigFile.netWareDosOpen(server,"C:\\nwinst.tmp", "instauto.ncf");
         ((ConfigFile)dosConfig).insertLine("FILE SERVER NAME " + server, "BEGIN");         
         dosConfig.close();
         
         editJavaCfg();
      }
      catch(Exception tmp)
      {
      }
      // Reports success even when the edits above threw, since every exception is swallowed.
      return true;
   }
   
    public void initialize()
    {
        // Makes repeated calls cheap; setup runs once per object lifetime or deserialization.
        if (initialized == false)
           myinitialize();
    }

    /**
     * Bundle options go under this bundle's ID as "true"/"false", install options as
     * "TRUE"/"FALSE"; readRspFile lower-cases before comparing, so both spellings read back.
     */
    private void mySaveSettings()
    {
       ResponseFile rf = Driver.getInstance().getResponseFile();
       
       if (rf != null)
       {
          rf.putString(getIDName(), "Prompt" ,new Boolean(prompt).toString());
          rf.putString(getIDName(), "Backup",new Boolean(backup).toString() );
          rf.putString(getIDName(), "Backup Dir" ,backupDir);          
          rf.putString(getIDName(), "Reboot" ,new Boolean(reboot).toString() );   
          rf.putString("NWI:Install Options", "Use Unsupported Drivers", useDriver?"TRUE":"FALSE");
          rf.putString("NWI:Install Options", "Express", setDefault?"TRUE":"FALSE");          
       }
    }

    
    /**
     * Defaults are set before readRspFile, which only overrides them, and tk is assigned before it
     * because readRspFile publishes parameters through tk.
     */
    private void myinitialize()
    {   
       displayLocale = new InstallLocale();
       
       log = Driver.getInstance().getLogFile();

       // initialize our message file
       mf = new PropertiesMsgFile(displayLocale, "NWIInstall",
                                  null);
                                  
       tk = ToolKit.getDefaultToolKit();
       
       registeredPage = false;
       backup = true;
       prompt = true;
       backupDir = null;
       reboot = true;
       setDefault = true;
       useDriver = false;
       // Marked initialized before the server queries, so a failure below does not make initialize
       // rerun.
       initialized = true;
       // Stays all zeros if the server query throws, and then the response file records major and
       // minor version "0".
       int[] version = new int[7];       
       
       readRspFile();
       try
       {

          // Maps the server's 1-based drive number to a letter: 1 gives 'A', 3 gives 'C'.
          char[] drives     = {'A', 'B', 'C', 'D', 'E', 'F',
                               'G', 'H', 'I', 'J', 'K', 'L',
                               'M', 'N', 'O', 'P', 'Q', 'R',
                               'S', 'T', 'U', 'V', 'W', 'X',
                               'Y', 'Z'};
                                 
          server = getDestinationLocation(0)
                       .getServerName();
          
         ServerProxy proxy = ServerProxy.open(server);

         int drive = proxy.getServerDrive();
         // A number outside 1..26 falls back to 3, drive C.
         if ((drive < 1) || (drive > 26) )
         {
            // Bad boot drive
            drive = 3;
         }
         
         byte d       = (byte) drives[drive-1];
         String dir   = proxy.getServerDirectory(d);
         bootDir  = String.valueOf(drives[drive-1]) + ":\\" + dir;
         // Derived only when the response file supplied no Backup Dir; the branches look for a dot
         // four, three or two characters from the end of bootDir.
         if (backupDir == null) // backup dir defaults to bootDir + .OLD
        {
               int len = bootDir.length();
               if (bootDir.charAt(len - 4) == '.')
               {
                  //When existing boot dir is three chars plus .
                  if (bootDir.endsWith(".OLD"))
                  {
                      //When boot dir = .OLD, make backup dir .000 not ..OLD
                      backupDir = bootDir.substring(0, len - 5) + ".000"; 
                  }
                  else
                  {
                     backupDir = bootDir.substring(0, len - 5) + ".OLD"; 
                  }
               }
               else if (bootDir.charAt(len - 3) == '.')
               {
                  backupDir = bootDir.substring(0, len - 4) + ".OLD";
               }
               else if (bootDir.charAt(len - 2) == '.')
               {
                  backupDir = bootDir.substring(0, len - 3) + ".OLD";
               }
               else
               {
                  // With no dot near the end the suffix is appended, so "C:\NWSERVER" becomes
                  // "C:\NWSERVER.OLD".
                  backupDir = bootDir + ".OLD";
               }

        }
          
         // save it -- we will need it later
         tk.setEnvironmentParam("OLDNWDST", bootDir);
         System.out.println("OLDNWDST =" + bootDir);
         
         tk.setEnvironmentParam("NWBOOT",bootDir);            
         System.out.println("NWBOOT = " + bootDir);            
         
         tk.setEnvironmentParam("NWDST", bootDir);
         System.out.println("NWDST = " + bootDir);            
         
         int codepage = proxy.getDOSCodePage();
         tk.setEnvironmentParam( "CODEPAGE", (new Integer(codepage)).toString());
         System.out.println("CODEPAGE = " + (new Integer(codepage)).toString());            
         
         
         // Reuses the codepage variable to carry the OS language ID.
         codepage = proxy.getOSLanguageID();
         tk.setEnvironmentParam( "NWLANG", (new Integer(codepage)).toString());
         System.out.println("NWLANG = " + (new Integer(codepage)).toString());            

         // Only elements 0 and 1 are used later, as the old major and minor version.
         version = proxy.getServerVersion();

         // Set the delay so that the amount
         // of disk write activity spaces out a bit
         proxy.setSetableParameterValue("DIRTY DISK CACHE DELAY TIME", 2);

         // Reached only when every call above succeeded.
         ServerProxy.close(server);
      }
      catch (InstallException e)
      {
         System.out.println("Got an exception " + e.getMessage());
      }
      
      // These fixed values are set whether or not the server queries succeeded.
      tk.setEnvironmentParam("UPGRADE", "1");
      System.out.println("UPGRADE = 1");

      tk.setEnvironmentParam("UPSERVER", "1");
      System.out.println("UPSERVER = 1");

      tk.setEnvironmentParam("SOURCETYPE", "3");
      System.out.println("SOURCETYPE = 3");
      
      tk.setEnvironmentParam("FACTORY", "0");
      System.out.println("FACTORY = 0");
      
      tk.setEnvironmentParam("FACTORYCOPY", "0");
      System.out.println("FACTORYCOPY = 0");
      
      tk.setEnvironmentParam("REMOVE4XX", "0");
      System.out.println("REMOVE4XX = 0");
      
      //important for finding files on the source path
      tk.setEnvironmentParam("NWSRC", tk.getSourcePath());
      System.out.println("NWSRC = " + tk.getSourcePath());
      
      ResponseFile rf = Driver.getInstance().getResponseFile();
      // Without a response file the startup directory and old version are not recorded.
      if (rf != null)
      {
         rf.putString("NWI:Install Options", "Startup Directory", bootDir);
         rf.putString("NWI:Source Media", "Old OS Version Major", new Integer(version[0]).toString());
         rf.putString("NWI:Source Media", "Old OS Version Minor", new Integer(version[1]).toString());         
      }
      
      try
      {
         // Keeps .tmp copies of startup.ncf in bootDir and autoexec.ncf in sys:system beside the
         // originals; a failure is printed and setup continues.
         NetWareDos dosCopy = new NetWareDos(server);
         dosCopy.copyFromDosToDos(bootDir, "startup.ncf",
                                  bootDir, "startup.tmp");
                                                   
         CopyEngine copyEngine = new CopyEngine();
         copyEngine.copy("autoexec.ncf", "autoexec.tmp", server + "/sys:system", server + "/sys:system");

      }
      catch (InstallException e)
      {
         e.printStackTrace();
      }
      
    }

    /**
     * Called from readObject after default deserialization; only prompt is reset here, the rest
     * waits for initialize.
     */
    public void postRead()
    {
       prompt=true;
    }

    /**
     * Returns true only in round 1 when prompting, meaning the panel was registered; round 2
     * copies its answers, and in every round that returns false the reboot and backup parameters
     * are published from the current fields.
     */
    public boolean preCopyValidate(int registerCounter, PanelManager pm) throws InstallException, ProfileException
    {
       boolean ret = false;
       
       switch (registerCounter)
       {
          case 1:
          
             if (prompt )
             {
                registerPanels(pm);
                ret = true;
             }
             // Language filter items are selected in round 1 whether or not the panel is shown.
             setLanguage();
             break ;
             
          case 2:
             // Save data collected on the panel
             useDriver = qPanel.getDriver();
             setDefault = qPanel.getDefault();
             reboot = qPanel.getReboot();
             backup =  qPanel.getBackup();
             backupDir = qPanel.getBackupDir();
             break;
             
          default:
             break ;
       }

       // Skipped in the round that registers the panel, so round 2 publishes the values the user
       // chose.
       if (ret != true)
       {
          tk.setEnvironmentParam("AutomaticReboot", (new Boolean(reboot)).toString() );
          if (backup)
          {
            tk.setEnvironmentParam("BACKUP", "1");
          }
          else
          {
            tk.setEnvironmentParam("BACKUP", "0");
          }
          tk.setEnvironmentParam("BACKUPDIR", backupDir);
       }
       
       return ret;
    }
    
    /**
     * Custom deserialization hook so postRead runs on every restored object.
     */
    private void readObject(ObjectInputStream in)
         throws IOException, ClassNotFoundException, ProfileException
    {
       in.defaultReadObject();
       postRead();
    }

   /**
    * Keys only move fields away from their defaults: Prompt, Reboot and Backup become false on
    * "false" in any case, Use Unsupported Drivers becomes true on "true", and any other value
    * leaves the default.
    */
   private void readRspFile()
   {
      ResponseFile rf = Driver.getInstance().getResponseFile();
      if (rf != null)
      {
         String tmp1 = rf.getString(getIDName(), "Prompt");
         if (tmp1 != null)
         {
            if (tmp1.toLowerCase().equals("false"))
               prompt = false;
         }

         tmp1 = rf.getString(getIDName(), "Reboot");
         if (tmp1 != null)
         {
            if (tmp1.toLowerCase().equals("false"))
               reboot = false;
           // Published as soon as the Reboot key exists, using the value just read or the default
           // true.
           tk.setEnvironmentParam("AutomaticReboot", (new Boolean(reboot)).toString() );
         }

         tmp1 = rf.getString(getIDName(), "Backup");
         if (tmp1 != null)
         {
            if (tmp1.toLowerCase().equals("false"))
               backup = false;
         }
         
         tmp1 = rf.getString(getIDName(), "Backup Dir");
         if (tmp1 != null)
         {
            backupDir = new String(tmp1);
            // Published as "BackupDir", while preCopyValidate later writes "BACKUPDIR".
            tk.setEnvironmentParam("BackupDir", backupDir);
         }

         tmp1 = rf.getString("NWI:Install Options", "Express");
         if (tmp1 != null)
         {
            if (tmp1.toLowerCase().equals("false"))
               setDefault = false;
         }

         tmp1 = rf.getString("NWI:Install Options", "Use Unsupported Drivers");
         if (tmp1 != null)
         {
            if (tmp1.toLowerCase().equals("true"))
               useDriver = true;
         }
      }
   }
    public void registerCleanup()
    {
        // Registers this bundle as the driver's clean-up object.
        Driver.getInstance().setCleanUp(this);
    }

    public void registerPanels(PanelManager pm)
    {
       // Constructed with the boot directory; the object itself is not kept.
       new NWIDoCFWork(null, true, bootDir);
       // Seeded with the current field values, so round 2 reads these back unchanged if the user
       // never sees the panel.
       qPanel = new BackupRebootPage(reboot, backup, backupDir, useDriver, setDefault, true);

       ResponseFile rf = Driver.getInstance().getResponseFile();
       if (rf != null)
       {
          // When the response file sets this to true the panel is created but not added; without a
          // response file it is not added either.
          String booleanString = rf.getString("NWI:Install Options", "Down Server Upgrade");
          
          if (booleanString != null)
          {
             if (booleanString.toLowerCase().equals("true"))
             {
                // skip this
               return;
             }
          }
          pm.addPanel(getIDName(), qPanel);
       }
    }

    public void saveSettingsToResponseFile()
    {
       // Base settings first, then this bundle's options.
       super.saveSettingsToResponseFile();
       mySaveSettings();
    }
    
    public void setLanguage()
    {
        // On OS type 1 no language filter items are touched.
        if (Util.getOStype() == 1)
        return;
	   
       // Select the language filter item for each language whose
       // files exist both on the source media and on the server
       System.out.println("Local before getMyProfile()");         
   		try
   		{
   		   profile = getMyProfile();
   		}
   		catch (ProfileException pe)
   		{
            pe.printStackTrace();         
          log.writeLogFile(this, 1, 3,
   		                mf.getMessage("NWIInstallNode.profileerror"));
   		   // A profile failure is logged and rethrown unchecked, stopping the install.
   		   throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
   		}
		
   		try
   		{
			  // Source and destination must validate before any language directory is checked.
			  getSourceLocation(true).validate(false);
              FileLocation src = new FileLocation(getSourceLocation(true).getPath() + "/install/nls");
              FileLocation dest = new FileLocation(getDestinationLocation(0).getPath() + "/system/nls");
  	  		  src.validate(false,false);
              dest.validate(false,false);
              
              // Numeric language IDs probed as subdirectory names; the loop bound 13 equals the
              // array's length.
              int[] langarray = {1,4,6,7,8,9,10,12,13,14,16,99,100};
              
              for(int i=0; i<13; i++)
              {
              	FileLocation srclang = new FileLocation(src.getPath() + "/" + langarray[i]);
              	FileLocation destlang = new FileLocation(dest.getPath() + "/" + langarray[i]);
              	srclang.validate(false,false);
              	destlang.validate(false,false);
              	System.out.println("Path " + srclang.getPath() + ", netware.ils " + srclang.fileExists("netware.ils"));
              	System.out.println("Path " + destlang.getPath() + ", conlog.msg " + destlang.fileExists("conlog.msg"));
              	// Selects a language only when the source has netware.ils and the server has
              	// conlog.msg for it; items are never deselected here.
              	if(srclang.fileExists("netware.ils") && destlang.fileExists("conlog.msg"))
              		setLanguageFilterItem(langarray[i],true);
                srclang = null;
                destlang = null;
              }
              System.out.println("Should be done");
   		}
   		catch (InstallException e)
   		{
   		   e.printStackTrace();
           log.writeLogFile(this, 1, 3,
   		                mf.getMessage("NWIInstallNode.profileerror"));
   		   throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
   		}
        return;
    }

    /**
     * Finds the FilterItem named "LangID" plus the ID, for example "LangID4" for 4, and sets its
     * selection.
     */
    public void setLanguageFilterItem(int langID, boolean value)
    {     
       final String FILTER_CLASS_NAME = "com.novell.application.install.FilterItem";
       final String NAME_ATTRIBUTE = "name";

       InstallObject obj = null;
       String fiName = new String("LangID" + langID);
       int count = 0;
       
       if (profile != null)
       {
          com.novell.application.install.Enum e;
             
          try
          {
             e = profile.findObjects(FILTER_CLASS_NAME, NAME_ATTRIBUTE, fiName);
    
             // Counts matches; obj ends as the last one returned.
             while (e.hasMoreElements()) 
             {
                obj = (InstallObject)e.nextElement();
                count++;
             }
             // Exactly one match is required; zero or several matches only log a warning and
             // return.
             if ( count < 1)
             {
                obj = null;
             }
             else if (count > 1)
             {
                obj = null;
             }
          
             if (obj == null)
             {
                String[] args = new String[1];

                args[0] = fiName;
                log.writeLogFile(this, 1, 2,
                           mf.getMessage("NWIInstallNode.profileerror2", args));
                return;

             }
             System.out.println("Setting " + fiName + " to selected");
             ((FilterItem)(Object)obj).setIsSelected(value);
             System.out.println("FilterItem: " + obj);
          }
          catch (ProfileException pe)
          {
             pe.printStackTrace();            
             log.writeLogFile(this, 1, 3,
                           mf.getMessage("NWIInstallNode.profileerror"));
             throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
          }
       }
       else
       {
         // Without a profile, set by setLanguage, this logs and throws unchecked.
         log.writeLogFile(this, 1, 3,
                           mf.getMessage("NWIInstallNode.profileerror"));
         throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
       }
    }
}
