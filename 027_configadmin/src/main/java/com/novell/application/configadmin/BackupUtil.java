/*
 * Reads and maintains the numbered backup history of configuration files. parseBackup turns a
 * history file of date##change##version lines into BackupEntry groups, and fillVersionBlanks works
 * on such a vector, inserting placeholder entries wherever the numbered versions skip. backemUp
 * copies a file into a backup directory under the next free _BKnnn suffix, using copyFile for the
 * copy itself, and deleteLastEntry drops the final line of a history file. All methods are static
 * and share only the constants below.
 */
package com.novell.application.configadmin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

public class BackupUtil
{
   /**
    * parseBackup skips exactly two characters past each match, so its offsets depend on this
    * separator being two characters long.
    */
   public static final String FIELD_SEPARATOR = "##";

   /**
    * Serves two purposes: it is the DecimalFormat pattern, where the literal "_BK" is followed by
    * three zero-padded digits (7 formats as "_BK007"), and its length of 6 is the suffix size that
    * backemUp looks for at the end of names.
    */
   public static final String BACKUP_FORMAT = "_BK000";

   /**
    * Upper bound on the number of chars copyFile requests per read.
    */
   public static final int MAX_READ = 32767;

   /** Given a backup fileName, will return a Vector of BackupEntries.
     * On IOException the entries parsed so far are returned.
     */
   public static Vector parseBackup(String fileName)
   {
      Vector backupVector = new Vector();
      try
      {
         BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
         String tmpVer = null, lastVer = "";
         BackupEntry be = null;
         // Each line is expected as date##change##version; lines without two distinct separators
         // are skipped.
         for (String line = null; (line = in.readLine()) != null; )
         {
            int sep1 = line.indexOf(FIELD_SEPARATOR);
            // Using the first and the last separator lets the change text itself contain "##";
            // e.g. "d##a##b##v1" gives change "a##b" and version "v1".
            int sep2 = line.lastIndexOf(FIELD_SEPARATOR);
            if (sep1 > -1 && sep2 > sep1)
            {
               String date = line.substring(0, sep1);
               String change = line.substring(sep1 + 2, sep2);
               tmpVer = line.substring(sep2 + 2);
               // A new version closes the current entry and starts another, which keeps the date
               // of its first line. Lines versioned x_BK000, x_BK000, x_BK001 yield two entries,
               // but a version reappearing after a different one starts a separate entry.
               if (!tmpVer.equals(lastVer))
               {
                  if (be != null) backupVector.addElement(be);
                  lastVer = tmpVer;
                  be = new BackupEntry(lastVer, date);
                  be.changeVector.addElement(change);
               } else {
                  //The versions are the same, so add the change to this
                  //BackupEntry.  (There may be multiple changes per ver).
                  if (be == null) {
                     be = new BackupEntry(lastVer, date);
                  }
                  be.changeVector.addElement(change);
               }
            }
         }//End for
         // The last open entry is added only here, after the loop.
         if (be != null) backupVector.addElement(be);
         in.close();
      } catch (IOException e) {
         System.out.println("parseBackup():" +
                            "Could not open file " + fileName);
         return backupVector;
      }

   return backupVector;
   }  

   /** Checks if the backupVector is missing backups up to lastVersion.
     * For each missing one, a new BackupEntry is created and inserted to
     * tell the user this file was tampered with.
     */
   public static Vector fillVersionBlanks(Vector backupVector, String lastVersion)
   {
      String version;
      // Starting at -1 means a first entry numbered 0 needs no filler.
      int lastVerNum = -1;
      int beIndex = 0;
      String tmpVersion;
      String missingBkInfo = "Unknown configuration file update.";
      String missingDate = "Date Unknown";

      // The vector is changed in place and the same object is returned.
      for (int index = 0; index < backupVector.size(); index++)
      {
         BackupEntry thisBe = (BackupEntry)backupVector.elementAt(index);
         version = thisBe.version;
         beIndex = version.lastIndexOf("_BK");
         if (beIndex >= 0)
         {
            // The number after the last "_BK" is parsed; a non-numeric suffix throws
            // NumberFormatException.
            int thisVerNum = Integer.parseInt(version.substring(beIndex + 3));

            // Fillers go in before the current entry, and index moves past each one so it still
            // points at that entry. Example: x_BK000 and x_BK003 become x_BK000, x_BK001, x_BK002,
            // x_BK003, with each filler carrying missingDate and missingBkInfo.
            while (thisVerNum > lastVerNum + 1)
            {
               lastVerNum++;
               tmpVersion = Integer.toString(lastVerNum);
               // Pads to three digits to match the suffix; numbers from 100 up are used as they
               // are.
               if (lastVerNum < 10) tmpVersion = "00" + tmpVersion;
               else if (lastVerNum < 100) tmpVersion = "0" + tmpVersion;
               // The filler reuses the current entry's text up to and including "_BK".
               tmpVersion = version.substring(0, beIndex + 3) + tmpVersion;
               BackupEntry newBe = new BackupEntry(tmpVersion, missingDate);
               newBe.changeVector.addElement(missingBkInfo);
               backupVector.insertElementAt(newBe, index);
               index++;
            }            
         }
         // Every entry, including one without "_BK", counts as one version.
         lastVerNum++;
      }
      //See if there are missing version info at the end of the backupVector
      if (lastVersion != null)
      {
         beIndex = lastVersion.lastIndexOf("_BK");
         if (beIndex >= 0)
         {
            int thisVerNum = Integer.parseInt(lastVersion.substring(beIndex + 3));
            // Appends fillers up to and including lastVersion's number; e.g. a last entry x_BK003
            // with lastVersion x_BK005 appends x_BK004 and x_BK005.
            while (lastVerNum < thisVerNum)
            {
               lastVerNum++;
               tmpVersion = Integer.toString(lastVerNum);
               if (lastVerNum < 10) tmpVersion = "00" + tmpVersion;
               else if (lastVerNum < 100) tmpVersion = "0" + tmpVersion;
               tmpVersion = lastVersion.substring(0, beIndex + 3) + tmpVersion;
               BackupEntry newBe = new BackupEntry(tmpVersion, missingDate);
               newBe.changeVector.addElement(missingBkInfo);
               backupVector.addElement(newBe);
            }
         }
      }
      return backupVector;
   }

   /** Given a fileName, will delete the last line of that file. */
   public static boolean deleteLastEntry(String fileName)
   {
      try
      {
         // The whole file is held in memory so it can then be rewritten with FileWriter in
         // overwrite mode.
         BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
         Vector vec = new Vector();
         for (String line = null; (line = in.readLine()) != null; )
         {
            vec.addElement(line);
         }
         vec.removeElementAt(vec.size() - 1);
         in.close();

         //Let's write the file now
         FileWriter out = new FileWriter(fileName, false);
         for (int i = 0; i < vec.size(); i++)
         {
            // readLine strips the line terminators, so every kept line is rewritten ending in
            // "\r\n", whatever its original ending.
            out.write((String)vec.elementAt(i) + "\r\n");
         }
         out.close();
         return true;
      } catch (IOException e) {
         System.out.println("parseBackup():" +
                            "Could not open file " + fileName);
         return false;
      } 
   }

   /**
     * Purpose: Save a backup of the passed file and return backup file path 
     *          back to the caller 
     *
     * @param backemPath  Directory the backup is written to. 
     * @param file        Path of file being backed up.                                
     */
    public  static String backemUp(String backemPath, String file)  {

        
      File backupDir = new File(backemPath);   
      String retStr = "";
      String backupFile = "";
      String version = "000";

      int versionInt = 0;
      int length = BACKUP_FORMAT.length();

      NumberFormat formatter = new DecimalFormat(BACKUP_FORMAT);
      //get just the file name
      int f1 = file.lastIndexOf('/');
      // Uses whichever of '/' or '\\' comes later, so both separator styles yield the bare file
      // name.
      int f2 = file.lastIndexOf('\\');
      if(f2 > f1) f1 = f2;		
      String fileToSearch = file.substring(f1+1);
      
      try {

	      // A missing directory is created; a path that exists but is not a directory makes the
	      // method return null.
	      if(!backupDir.exists()) 
	        backupDir.mkdirs();
	   	  if(!backupDir.isDirectory())	{
		   	  System.out.println("Backup directory: " + 
				   	  backemPath + " is not a directory, backemUp failed.");
			  return null;
	      }

	      String list[] = backupDir.list();
	      for(int i=0; i < list.length; i++)  {
	         String fileName = list[i];
	         // b is where a six-character suffix would start, so names shorter than seven
	         // characters are skipped.
	         int b = fileName.length() - length; 
	         if( b >= 1) {
		   	  	
		        String areThey = fileName.substring(0, b);
				// A file argument named "*" matches every backup in the directory; otherwise the
				// base name must match, ignoring case.
				if(fileToSearch == null || fileToSearch.equals("*") ||
						fileToSearch.equalsIgnoreCase(areThey))  { 
 	               String beginningOfExtension = fileName.substring(b, (b+length));
	               char[] bOE = beginningOfExtension.toCharArray();
                
                   // Only a suffix of "_BK" plus three digits counts, and versionInt ends one
                   // above the highest found; e.g. foo.cfg_BK000 and foo.cfg_BK004 give 5.
                   if(bOE[0] == '_' && bOE[1] == 'B' && bOE[2] == 'K' && 
				   	       Character.isDigit(bOE[3]) && Character.isDigit(bOE[4]) && Character.isDigit(bOE[5])) {
			          int length1 = fileName.length();
			          String ver = fileName.substring(length1 - 3, length1);
			          int newVer = Integer.parseInt(ver) + 1;
			          if (newVer > versionInt) versionInt = newVer;                
			       }  
				}
	         }  
		   }
		   // The modulo wraps 1000 back to 0, so after _BK999 the next name is _BK000, which
		   // FileWriter then overwrites.
		   version = formatter.format(versionInt % 1000);
	  	   // backemPath is joined directly to the name, so a separator falls between them only if
	  	   // backemPath ends with one.
	  	   backupFile = new String(backemPath + fileToSearch + version);	
      	   retStr = backupFile;
	       copyFile(file, backupFile);
       } catch (NullPointerException npe) {
		   System.out.println("NullPointerException thrown during BackEmUp. ");
	    }	

	   // Holds "" when a NullPointerException is caught before the path was set, for example when
	   // backupDir.list() returns null.
	   return retStr;     
   }

   /**
     * Purpose: Copy a file from one location to another location.
     *
     * @param file      Name of config file to copy. 
     * @param newFile   Filename that file is being copied to.                                
     */
    public static boolean copyFile(String file, String newFile)
    {
          
       FileReader fr = null;
       FileWriter fw = null;
       try  
       {
          File f = new File(file);
          File nf = new File(newFile);
          // FileReader and FileWriter use the platform default charset, and FileWriter truncates
          // an existing newFile.
          fr = new FileReader(f);
          fw = new FileWriter(nf);
   
          char[] buffer;

          // f.length() counts bytes while the reader yields decoded chars, so the -1 check below
          // also ends the loop when there are fewer chars than bytes.
          long charsRemaining = f.length();
          int charsRead = 0;
          int readSize;
          while (charsRemaining > 0)
          {
         	  // For example, a 70000-byte file is requested in chunks of 32767, 32767 and 4466.
         	  if (charsRemaining > (long)MAX_READ)
         	    readSize = MAX_READ; else
         	    readSize = (int)charsRemaining;
          	  buffer = new char[readSize];
 		      charsRead = fr.read(buffer);
		      if (charsRead == -1)
		         break;
		      // read may return fewer chars than asked for, so only charsRead chars are written
		      // and subtracted.
		      fw.write(buffer, 0, charsRead);
		      charsRemaining = charsRemaining - (long)charsRead; 
          }
          //Clean-up
          fr.close();
          fw.close();
 
       }
       catch(FileNotFoundException e)
       {
 	     System.err.println("Unable to open input file: " + e);
         return false;
       }
       catch(IOException e)
       {
     	 System.err.println("Problem reading input file: " + e);
         return false;
       }
       catch(NullPointerException e)
       {
     	 System.err.println("Null pointer exception in copyfile: " + e);
         return false;
       }
       
       return true;
    }

}
