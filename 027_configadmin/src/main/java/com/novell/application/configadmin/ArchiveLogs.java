package com.novell.application.configadmin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the cron table and one IniFileObject per log file; edits stay in memory until save()
 * writes them out.
 */
public class ArchiveLogs
{
   private String cronFilePath = null;
   private String defaultIniFilePath = null;
   private BasicConfig cronConfig = null;
   private ArrayList iniFileObjects = new ArrayList();
   private boolean cronChanged = false;
   private boolean cronWasLoaded = false;
   private String autoexecNcfFileAbsPath="sys:/system/autoexec.ncf";  //Overridden by setAutoexecNcfFilePath().


   //Initialize the member vars
   public void initialize(String cFPath, String dFPath)
   {
      cronFilePath = cFPath;
      defaultIniFilePath = dFPath;
      // The cron file is read before cleaning because cleaning works on cronConfig; if the read
      // returned null, cleanCronConfig returns early.
      readCronFile();
      cleanCronConfig();
   }

   //Reread the config files for Cron and all edited iniFiles.
   //Undo all renaming that has been done to this object's paths.
   public void reset()
   {
      readCronFile();
      // Only ini objects that report changes are reread and have their renames undone; unchanged
      // ones are left as they are.
      Iterator i = iniFileObjects.iterator();
      while (i.hasNext())
      {
         IniFileObject ifo = (IniFileObject) i.next();
         if (ifo.hasChanged())
         {
            ifo.undoRename();
            ifo.readIniFile();
         }
      }
   }

   //Write out the changed config files to disk.
   public void save()
   {
      // The cron file is written only when addCronJob or removeCronJob set the flag; each ini file
      // is written only if it reports a change.
      if (cronChanged) writeCronFile();
      Iterator i = iniFileObjects.iterator();
      while (i.hasNext())
      {
         IniFileObject ifo = (IniFileObject) i.next();
         if (ifo.hasChanged()) ifo.writeIniFile();
      }
   }

   //Read the cron config file; return the BasicConfig object
   //parsed from the file.
   public BasicConfig readCronFile()
   {
      cronConfig = readFile(cronFilePath);
      // Rereading drops any pending cron edits, so the change flag is cleared with them.
      cronChanged = false;
      return(cronConfig);
   }

   public static  BasicConfig readFile(String fn)
   {
      try
      {
         BasicConfigStrategy strategy = new BasicConfigStrategy();
         BasicConfig cfg = new BasicConfig();
         File myFile = new File(fn);
		 // A missing file is first created empty so the reader sees an empty config instead of
		 // failing; if it cannot be created, null is returned.
		 if(myFile.exists() == false) {
			 try {
				 // write an empty file
				 myFile.createNewFile();
			 }
			 catch(java.io.IOException ioe) {
				 return null;
			 }
		 }
                  
         FileConfigReader in = new FileConfigReader(fn, strategy);
         cfg = (BasicConfig) in.readConfig();
         in.close();
 
         return cfg;
      } catch (java.io.FileNotFoundException e) {
         // Every read failure gives null; callers reach cronConfig.getTable through catch blocks
         // that handle a null config.
         return null;
      } catch (java.io.IOException e) {
         return null;
      } 
   }

   public void writeCronFile()
   {
      //figures out if NCF load commands need to be added or removed
      ConfigTable et = null;
      boolean cronActive = false; 

      // try to get the config table .. won't be null if set correctly 
      try {      
         // The catch covers both a null cronConfig and a missing table; in that case nothing is
         // loaded, unloaded or written.
         et = cronConfig.getTable(0);
      }  
      catch (Exception ect)  {
         return;
      }

      // go through each element to see if this is an active or inactive cron config file 
      Enumeration elements = et.elements();
      while (elements.hasMoreElements())  {
         	ConfigElement ce = (ConfigElement) elements.nextElement();

            // The first key not starting with "#" marks the table as active; a table of only
            // comment lines, or an empty one, counts as inactive.
            if (ce.getKey().startsWith("#") == false)  {
               // we found an active line, this is an active cron config.
               cronActive = true;
               break;
            }   
      }
      
      // Loading or unloading, and the matching autoexec.ncf edit, happen before the cron file
      // itself is written.
      if (cronActive)
         loadCronNlm();
      else
         unloadCronNlm();
      
      writeFile(cronConfig, cronFilePath);
   }
   
   public static void writeFile(BasicConfig cfg, String fn)
   {
      BasicConfigStrategy strategy = new BasicConfigStrategy();
      try {
         FileConfigWriter out = new FileConfigWriter(fn, strategy);
         out.writeConfig(cfg);
         out.close();
      } catch (java.io.IOException e) {
         // Write failures are only printed; the caller is not told.
         System.out.println("IOException in ArchiveLogs writeFile. "  + e );
      }
   }

   /** Given the logFilePath, will return an IniFileObject. */
   private IniFileObject findIFO(String logFilePath)
   {
      File logFobj = new File(logFilePath);
      Iterator i = iniFileObjects.iterator();

      while (i.hasNext())
      {
         IniFileObject tmpIFO = (IniFileObject)i.next();
         String ifoPath = tmpIFO.getLogFilePath();
         File ifoPathFobj = new File(ifoPath);
         // Paths are matched as File pathnames, so platform rules for comparing paths apply rather
         // than exact string equality.
         if (ifoPathFobj.compareTo(logFobj) == 0) return tmpIFO;
      }
      //No match; so carve a new IFO off this arraylist
      IniFileObject newIFO = new IniFileObject(logFilePath, defaultIniFilePath);
      iniFileObjects.add(newIFO);
      return newIFO;
   }

   /** Returns the value of the ArchiveDir directive.  Null is
     * returned if the directive is absent.
     */
   public String getArchiveDir(String logFilePath)
   {
      IniFileObject ifo = findIFO(logFilePath);
      ConfigElement dir = null;
      // a missing directive shows up as a NullPointerException here
      try {
      	 dir = ifo.getDirective("ArchiveDir");
         return dir.getValue();
      }
      catch (NullPointerException ex) {
         return null;
      }
   }

   /** Sets the value of the ArchiveDir directive.  */
   public int setArchiveDir(String logFilePath, String newDir, String buPath)
   {
      IniFileObject ifo = findIFO(logFilePath);
      return ifo.editDirective("ArchiveDir", newDir, buPath);
   }

   /** Returns the value of the MaxFiles directive.  Null is
     * returned if the directive is absent.
     */
   public String getMaxFiles(String logFilePath)
   {
      IniFileObject ifo = findIFO(logFilePath);
      // a missing directive shows up as a NullPointerException here
      ConfigElement val = null;
      try {
         val = ifo.getDirective("MaxFiles");
         return val.getValue();
      }
      catch (NullPointerException ex) {
        return null;
      }
   }

   /** Sets the value of the MaxFiles directive.  */
   public int setMaxFiles(String logFilePath, String newValue, String buPath)
   {
      IniFileObject ifo = findIFO(logFilePath);
      return ifo.editDirective("MaxFiles", newValue, buPath);
   }

   /** Checks if the given directive exists. */
   public boolean getIniManagementDirective(String logFilePath, String dir)
   {
      IniFileObject ifo = findIFO(logFilePath);
      ConfigElement confElem = ifo.getDirective(dir);
      if (confElem != null) return true;
      return false;
   }

   /** Adds the given directive. */
   public int addIniManagementDirective(String logFilePath, String dir)
   {
      IniFileObject ifo = findIFO(logFilePath);
      return ifo.addDirective(dir, null);
   }

   /** Removes the given directive. */
   public int removeIniManagementDirective(String logFilePath, String dir)
   {
      IniFileObject ifo = findIFO(logFilePath);
      return ifo.removeDirective(dir, null);
   }

   /* Renames the paths into the given directory; returns the ini file path. */
   public String editFilePaths(String logFilePath, String buDir)
   {
      IniFileObject ifo = findIFO(logFilePath);
      ifo.renamePaths(buDir);
      return ifo.getIniFilePath();
   }

   /* Returns the path to this ini file which the log file referenced. */
   public String getIniFilePath(String logFilePath)
   {
      IniFileObject ifo = findIFO(logFilePath);
      return ifo.getIniFilePath();
   }

   /** Searches the cron table and returns a CronEntry object representing
     * the entry for the given logFilePath.  If no entry is present in the
     * cron table for the given logFilePath, return null.
     */
   public CronEntry getCurrentEntry(String logFilePath)
   {
      getIniFilePath(logFilePath);
      ConfigTable et = null;
      try {
         et = cronConfig.getTable(0);
      }
      catch (Exception e) {
         return null;
      }
      Enumeration elements = et.elements();
      while (elements.hasMoreElements()) {
         ConfigElement ce = (ConfigElement) elements.nextElement();
         String value = ce.getValue();
         if (value == null) {
            continue;
         }
         // The log path is the text between the end of "rotate.pl" and the first ".ini", trimmed;
         // for "rotate.pl sys:/logs/a.log.ini" it is "sys:/logs/a.log".
         int comNdx = value.indexOf(".ini");
         if (comNdx == -1) continue;
         String keyWord = "rotate.pl";
         int keyNdx = value.indexOf(keyWord);
         if (keyNdx == -1) continue;
         String tmpLogPath = value.substring(keyNdx + keyWord.length(),
                  comNdx).trim();
         File tmpFile = new File(tmpLogPath);
         if ((new File(logFilePath)).compareTo(tmpFile) == 0)
         {
            try {
              // The key holds the minute field and the value the rest, so they are rejoined with a
              // space; if the line does not parse, null is returned and the search stops.
              return new CronEntry(ce.getKey() + " " + value);
            } catch (Exception e) {
              return null;
            }
         }
      }//End while
      return null;
   }

   /** Adds a cronJob for this logFile.  Returns the result code; -1 on
      fail. */
   public int addCronJob(CronEntry ce)
   {
     String comment = ce.toString();
     // Everything after the first space becomes the value stored under the minute key; "5 * * * *
     // cmd" gives key "5" and value "* * * * cmd".
     String logLine = comment.substring(comment.indexOf(" ") + 1);
     try {
       int ret = cronConfig.addDirective(ce.getMinute(), logLine, 0);
       cronChanged = true;
       return ret;
     } catch (Exception e) {
       return -1;
     }
   }

   /** Replaces a cronJob for this logFile.  Returns the result code; -1 on
     * fail.
     */
   public int editCronJob(CronEntry oldCE, CronEntry newCE)
   {
     // With no old entry this is a plain add.
     if (oldCE == null) return addCronJob(newCE);
     // An unchanged entry returns 0 without touching the table or the change flag.
     if (oldCE.equals(newCE)) return 0;
     int ret = removeCronJob(oldCE);
     // The new entry is added only when removal returned 0; otherwise -1 is returned and nothing
     // is added.
     return ((ret == 0) ? addCronJob(newCE) : -1);
   }

   /** Removes a cronJob for this logFile.  Returns the result code; -1 on
     * fail.
     */
   public int removeCronJob(CronEntry ce)
   {
     String retVal = null;
     String comment = ce.toString();
     String logLine = comment.substring(comment.indexOf(" ") + 1);
     try {
        // The entry is matched by minute key and the rest of the line, and its value is set to
        // null.
        int ret = cronConfig.setDirectiveValue(ce.getMinute(), logLine, retVal, 0);
        cronChanged = true;
        return ret;
     } catch (Exception e) {
        return -1;
     }
   }

   private CronEntry configElementToCronEntry(ConfigElement ce)
   {
     CronEntry ret = null;
     try {
       // A line that CronEntry cannot parse yields null here, and cleanCronConfig drops it.
       ret = new CronEntry(ce.getKey() + " " + ce.getValue());
     } catch (Exception e) {
     }
     return ret;
   }

   private ConfigElement cronEntryToConfigElement(CronEntry ce)
   {
     String comment = ce.toString();
     String logLine = comment.substring(comment.indexOf(" ") + 1);
     ConfigElement ret =
        new ConfigElement(ce.getMinute(), logLine, "");
     return ret;
   }

   //Builds a table of the comment lines and the cron entries that parse.
   private void cleanCronConfig()
   {
     ConfigTable et = null;
      try {
         et = cronConfig.getTable(0);
      }
      catch (Exception e) {
         return;
      }
     
     ConfigTable cleaned = new ConfigTable();
     Enumeration elements = et.elements();
       while (elements.hasMoreElements()) {
          ConfigElement ce = (ConfigElement) elements.nextElement();
          // Comment lines are kept as they are; other lines are reparsed through CronEntry and
          // rebuilt, and lines that fail to parse are dropped.
          if (ce.getKey().startsWith("#")) {
             cleaned.addElement(ce);
          }
          else {
             CronEntry cce = configElementToCronEntry(ce);
             if (cce != null) {
                ce = cronEntryToConfigElement(cce);
                cleaned.addElement(ce);
             }
          }
       }
       while (et.size() > 0) et.removeElement(0);
       et.addTable(cleaned);
     }
  
     /** Load cron.nlm if it's not already loaded.
   *  Add Load Cron.nlm to the autoexec.ncf file if it's not already there.
      */
   private void loadCronNlm() 
   {
      // The flag keeps this object from issuing the load command and editing autoexec.ncf more
      // than once; it starts false, so the first active save always loads.
      if (cronWasLoaded) return;
      try
      {
         // A failure to run the command is ignored and autoexec.ncf is still updated.
         Runtime.getRuntime().exec("load Cron.nlm");
      } catch (java.io.IOException e) {}

      BasicConfig cnc = readFile(autoexecNcfFileAbsPath);
      Vector v = null;
      // some files will not have any of these commands lines.  
      // On the first use of cron this will be the case.  
      // Create an empty vector to work with if we can't get 
      // one from the config object.
      try {
         v = cnc.getDirectiveValues("Load", 0);
      }  
      catch (ConfigException e) {
         v = new Vector();
      }

      boolean contains = false;
      Enumeration elements = v.elements();
      while (elements.hasMoreElements()) {
         ConfigElement ce = (ConfigElement) elements.nextElement();
         String val = ce.getValue();
         // Lines are matched trimmed and case-insensitively, so " CRON.NLM " also counts.
         if (val.trim().equalsIgnoreCase("Cron.nlm")) {
            contains = true;
            break;
         }
      }
      if (!contains) {
         // not exist so add it in whether or not the configuration file 
         // contained any of the load commands 
         try {
            // add it to the top of the config file at position 0 
            cnc.addDirective("Load", "Cron.nlm", 0);
            // autoexec.ncf is rewritten only when the line was added.
            writeFile(cnc, autoexecNcfFileAbsPath);
         } catch(ConfigException cfgEx) {
           // ignore it 
         }
      }
      // The flag is set even if the command or the file update failed.
      cronWasLoaded = true;
   }

   /** Unload cron.nlm if it's loaded.
       * Remove Load Cron.nlm from autoexec.ncf if it's there.
       */
   private void unloadCronNlm()
   {
      // Nothing is done unless this object loaded cron itself.
      if (!cronWasLoaded) return;
      try
      {
         Runtime.getRuntime().exec("unload Cron.nlm");
      } catch (java.io.IOException e) {}

      BasicConfig nc = readFile(autoexecNcfFileAbsPath);
      Vector v = null;
      // protect against no config objects being available for Load 
      try {
         v = nc.getDirectiveValues("Load", 0);
      }  
      catch (ConfigException e) {
         v = new Vector();
      }

      boolean contains = false;
      Enumeration elements = v.elements();
 
      while (elements.hasMoreElements()) {
         ConfigElement ce = (ConfigElement) elements.nextElement();
         String val = ce.getValue();
         
         if (val.trim().equalsIgnoreCase("Cron.nlm")) {
            contains = true;
            break;
         }
      } 
      if (contains) {
         // found it so remove it 
         try {
            nc.removeDirective("Load", "Cron.nlm", 0);
            // autoexec.ncf is rewritten only when the line was removed.
            writeFile(nc, autoexecNcfFileAbsPath);
         } catch(ConfigException cfgEx) {
           // ignore it 
         }
      }
      // The flag is cleared even if the command or the file update failed.
      cronWasLoaded = false;
   }
   
   public void setAutoexecNcfFilePath(String path)
   {
   	// Takes effect on the next load or unload, so it should be set before save().
   	autoexecNcfFileAbsPath = path;
   }
}//End ArchiveLogs
