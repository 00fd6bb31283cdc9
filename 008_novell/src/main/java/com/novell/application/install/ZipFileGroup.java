/*
 * Expands a zip archive, named by the group's archiveName attribute, from a source location into a
 * destination location, either by streaming each entry through a CopyEngine or by handing the
 * whole job to a remote server when Util.evaluateSpeedCopy allows it and the shared
 * FileGroup.errorMode flag is clear. nodeAddCustom is the install path: it runs the parent step,
 * chooses file attributes, tries the remote copy, and falls back to local streaming when that
 * fails, recording copied files in a file list. scriptFileGroupUnzip is the scripted path, with
 * default attributes and no file list. After nodeAddCustom expands the main archive, it calls
 * unzipZspFile, which briefly points archiveName at a .zsp sibling, expands that through
 * scriptFileGroupUnzip, and then restores the name.
 */
package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A file group whose content comes from one zip archive; the retry prompter, state fields and the
 * remote proxy it uses are inherited from FileGroup.
 */
public class ZipFileGroup extends FileGroup implements Serializable
{
   private static final String CLASS_NAME = "ZipFileGroup";
   /**
    * Fixed so that serialized groups stay readable across builds of this class.
    */
   static final long serialVersionUID = 981334561725126991L;

   public ZipFileGroup()
   {
      super();
      // Archive type 0 is the only type dbValidate accepts for this class; it resets any other
      // value back to 0.
      setArchiveType(0);
   }
	
   /**
    * Returns 0 when the parent step does not return 1 or when the user chooses to skip after a
    * failure. It returns 1 when the copy engine or the retry prompter answers 1. Otherwise it
    * returns the result of the .zsp pass.
    */
   public int nodeAddCustom(InstallLocationProxy ilp)
      throws InstallException
   {
      FileLocation src;
      FileLocation dest;
      CopyEngine ce;
      int ret = 0;
      int parentRet;
      int fileAttributes;
      BitSet myBitSet = new BitSet();
      ZipEntry ze;
      String name = "";
      String toClose = null;
      InputStream is = null;
      ZipInputStream zis = null;
      String[] retStr = null;
      Date d = null;
		
      initialize();

      // Only a parent result of 1 lets the unzip go ahead; the outer loop below also tests this
      // same value, which is not changed again.
      parentRet = super.nodeAddCustom( ilp );
      if ( parentRet != 1 )
      {
         return ret;
      }
		
      // get locations
      InstallLocationProxy sourceLocation = getSourceLocation( true );
      // We have to have a source location to unzip
      if (!sourceLocation.source())
      {
         // The unzip reads from this location, so it is switched to the source role if it was not
         // already in it.
         sourceLocation.unSetDestination();
         sourceLocation.setSource();
      }
      src = sourceLocation.getFileLocation();
      dest = ilp.getFileLocation();

      retryPrompter = Driver.getRetryPrompter();
      InstallStatus myStatus = Driver.getInstance().getStatus();
      // An attribute location of 2 takes the flags from the install location and 1 takes the
      // group's own flags. Any other value sets bits 1 to 4, the same defaults
      // scriptFileGroupUnzip uses.
      fileAttributes = getAttributeLocation();
      //Get file attributes from either the install location, from the file group,
      //or apply defaults as appropriate.
      if(fileAttributes == 2)
      {
         myBitSet = ilp.getFileAttributes();
      }
      else if(fileAttributes == 1)
      {
         myBitSet = getFileFlags();
      }
      else
      {
         //Neither source of file attributes has been specified, so apply default values.
         myBitSet.set(3);
         myBitSet.set(4);
         myBitSet.set(1);
         myBitSet.set(2);
      }
      // A remote result of 1 is returned as it is, and 0 means the server did the unzip, so only
      // the .zsp pass is left. Any other result sets the static errorMode flag, which turns off
      // speed copy for this and every later group, and then execution falls through to the local
      // copy below.
      if(!(FileGroup.errorMode) && Util.evaluateSpeedCopy(this.getUseSpeedCopy(), src, dest))
      {
         System.out.println(CLASS_NAME + ".nodeAddCustom:The speedcopy condition has been met.");

         FileLocation fileString = Util.buildNJCLServerToServerSourcePath(src); //Non-secure speed copy from server to server.

         ret = nodeAddCustomSpeedCopy(fileString, dest, true, myBitSet, myStatus, ilp);//UNZIP file to dest by appending base file name of source.
         if(ret == 1)
         {
            return ret;
         }
         else if(ret == 0)
         {
            return unzipZspFile(src, dest, myStatus);
         }
         else
         {
            FileGroup.errorMode = true;
            ret = 0;

            //display a message indicating that we are now in error mode ...
            Util.displayMessageBox(myGetMessage("FileGroup.CopyFallback"));
            System.out.println(CLASS_NAME + ".nodeAddCustom:We are falling through to normal copy after speed copy error.");
            //Set flag for Java fast copy.
            CpData.setData("DoFastCopy", "0");
         }
      }

      // state records how far an attempt got (1 opening the archive, 2 wrapping it, 3 copying an
      // entry), and the catch block uses it to choose the error message.
      state = 0;
      copyEngineState = 0;
      ce = new CopyEngine();
      zis = null;
      is = null;
		
      // One pass of this loop is one full attempt at the archive; a retry after a failure starts
      // again from the first entry.
      while (parentRet == 1)
      {
	   long toBeCopied = 0;
	   // The byte count is reset so that a failed attempt rolls back from the status bar only the
	   // bytes counted in that attempt.
	   ce.setDataCnt(0);
		
	   try {
		//Obtain an input stream for the archive file.
		state = 1;
		// ret is set to 4 before each risky step, so an exception thrown there reaches the retry
		// prompt in the catch block.
		ret = 4;
		is = src.getInputStream(getArchiveName());
		
		if (is==null)
		{
		   throw new InstallException(myGetMessage(
			 "FileGroup.SrcFileOpenError", getArchiveName()));
		}
		
		// Prepare a zip input stream for the archive file.
		state = 2;
		ret = 4;
		zis = new ZipInputStream(is);
		if (zis==null)
		{
		   throw new InstallException(myGetMessage(
			 "FileGroup.ZipOpenError", getArchiveName()));
		}
		
		// Get the separator character of the destination.
		char sepChar = dest.getPathSeparator();
		char archiveSepChar = sepChar;

		// The file-list stream opened here is closed after the loop or in the catch block.
		this.openFileListZipStream(2);
		
		name = "";

		try
		{
		   ze = zis.getNextEntry();
		}
		catch(Exception e)
		{
		   Util.dumpException(e);
		   ret = 4;
		   throw new InstallException(myGetMessage(
			 "FileGroup.CopyEngineError"));
		}

		while (ze!=null)
		{	
		      // Strips one leading separator and maps separators to the destination style. For
		      // example, "/bin/a.txt" becomes "bin/a.txt", and on a destination whose separator is
		      // a backslash it becomes "bin\a.txt".
		      name=removeSlash(ze.getName());
		      if (name==null)
			    name="";
		      // Replace java separator character with the separator character used on the destination system.
		      if (archiveSepChar == '/')
		      {
			    name = name.replace('\\',archiveSepChar);
		      }
		      else
		      {
			    name = name.replace('/', archiveSepChar);
		      }

		      boolean isDirectory = ze.isDirectory();
		      // Index 1 of the result is used as the entry's directory part and index 0 as its
		      // file name; a null result is treated as an entry at the archive root.
		      retStr = getPathAndFileName(name, isDirectory);	
		      if (retStr == null)
		      {
			    retStr = new String[2];
			    retStr[0] = "";
			    retStr[1] = "";
		      }
		      // Skipped entries must still advance the stream before continue; otherwise the loop
		      // would read the same entry again forever. Names with a ".." segment are never
		      // written.
		      if(excludeDirectory(retStr[1]) || hasParentSegment(name))//Global flag is set, and we match a directory to be excluded.
		      {
			 try
			 {
			    ze = zis.getNextEntry();
			 }
			 catch(Exception e)
			 {
			    Util.dumpException(e);
			    ret = 4;
			    throw new InstallException(myGetMessage(
						       "FileGroup.CopyEngineError"));
			 }
			 continue;
		      }
		      // createDirectories moves dest to the entry's directory, so the existence check
		      // below runs inside that directory, and the base path is restored before the next
		      // entry.
		      String baseDir = dest.getPath();
		      String sepString = new Character(sepChar).toString();
		      int cdRet = createDirectories( dest, baseDir, retStr[1], sepString );
		      // "1" marks a file that already exists at the destination, except in install mode 3.
		      String overInfo = "0";
		      // A file is marked "1" only if its directory was created without error, the entry is
		      // not a directory, a file of that name already exists there, and the install mode is
		      // not 3.
		      if(cdRet == 0 && !ze.isDirectory() && dest.fileExists(retStr[0])
			    && ToolKit.getDefaultToolKit().getInstallMode() != 3)
		      {
			 overInfo = "1";
		      }
		      dest.setPath(baseDir);
		      // Directory entries only create folders; they are neither listed nor copied.
		      if ( isDirectory )
		      {
			 try
			 {
			    ze=zis.getNextEntry();
			 }
			 catch(Exception e)
			 {
			    Util.dumpException(e);
			    ret = 4;
			    throw new InstallException(myGetMessage(
							      "FileGroup.CopyEngineError"));
			 }
			 continue;
		      }

		      // The full destination path is recorded in the file list together with the overwrite
		      // marker.
		      String addName = dest.getPath() + archiveSepChar + name;
		      addFileToStringFileList(addName, overInfo);

		      long size = ze.getSize();
		      d = new Date(ze.getTime());
		      state = 3;
		      ret = 4;
		      // The engine reads the current entry's bytes straight from zis. A result of 1 ends
		      // the whole method, and 4 is turned into an exception so the catch block can prompt.
		      ret = ce.copy( src, dest, zis, retStr[1],
			 retStr[0], size, myStatus, d, myBitSet, false,
			 this, parentRet, false);
		
		      if (ret == 1)
		      {
			 return ret;
		      }
		      if (ret == 4)
		      {
			 throw new InstallException(myGetMessage(
							      "FileGroup.CopyEngineError"));
		      }
		      // This is read after every entry, so the figure logged below is the engine's count
		      // as it stood after the last copied file.
		      toBeCopied = ce.getDataCnt();

		      try
		      {
			 ze = zis.getNextEntry();
		      }
		      catch(Exception e)
		      {
			 Util.dumpException(e);
			 ret = 4;
			 throw new InstallException(myGetMessage(
						    "FileGroup.CopyEngineError"));
		      }
		}
		// On success the file list is closed, handed to the install location's IP entry and
		// released before the .zsp pass runs.
		zis.close();
		this.closeFileListZipStream();
		this.setFileListInIP(ilp.getIPLocation());
		this.setFileList(null);
		System.out.println(CLASS_NAME + ".nodeAddCustom:Bytes copied for " +
                  CLASS_NAME +" ," + this.getName() +", zip file: ," +
                  this.getArchiveName() + ", is: ," + toBeCopied + ", SP size: ," + 
                  this.getFinalSize() );
		return unzipZspFile(src, dest, myStatus);
	   }
	   catch (Exception e)
	   {
		System.out.println("Threw an exception and caught it ..........");
		// The cleanup ignores its own errors. Closing zis also closes the underlying stream, so is
		// is closed directly only when the failure happened before zis existed.
		try {
		    this.setFileList(null);
		    e.printStackTrace();
		    if (state == 1)
			  is.close();
		    if (zis!=null)
		    {
			 zis.close();
		    }
		    this.closeFileListZipStream();
		} catch (Exception et) {}
					
		// Only a failure recorded as 4 reaches the prompt; with any other ret, the outer loop
		// starts the archive again at once.
		if (ret == 4)
		{
		   // Takes back the progress of the failed attempt; for example, 1200 counted bytes lead
		   // to incrementStatus(-1200).
		   int destCount = ce.getDataCnt();
		   if ( ( destCount != 0 ) && ( myStatus != null ) )
		   {
			 myStatus.incrementStatus( 0 - destCount );
		   }
							
		   toClose = null;

		   // States 1 and 2 give the same message. In state 3 the engine's own state (1 to 6)
		   // chooses the message, naming either the destination file or the entry.
		   switch (state)
		   {
			 case 1:
			      toClose=myGetMessage("FileGroup.SrcFileOpenError", getArchiveName());
			      break;
			 case 2:
			      toClose=myGetMessage("FileGroup.SrcFileOpenError", getArchiveName());
			      break;
			 case 3:
			      copyEngineState=ce.getState();
			      String entryName = name;
			      String cMessage = ce.getDestinationFile();
			      switch (copyEngineState)
			      {
				    case 1:
					  toClose=myGetMessage("FileGroup.InvalidParameter");
					  break;
				    case 2:
					  toClose=myGetMessage("FileGroup.CreateDirError", cMessage,
							      getArchiveName());
					  break;
				    case 3:
					  toClose=myGetMessage("FileGroup.ZipDestOpenError",
						      cMessage);
					  break;
				    case 4:
					  toClose=myGetMessage("FileGroup.ZipSrcFileOpenError",
						      entryName, getArchiveName());
					  break;
				    case 5:
					  toClose=myGetMessage("FileGroup.DestFileWriteError",
						     cMessage);
					  break;
				    case 6:
					  toClose=myGetMessage("FileGroup.DestFileCloseError",
						   cMessage);
					  break;
				    default:
					  toClose=myGetMessage("FileGroup.ZipExpandError", getArchiveName());
				}
				break;
			 default:
			      toClose=myGetMessage("FileGroup.ZipExpandError", getArchiveName());
			      break;
			}
         //Check to see if we have run out of disk space ...
         boolean outOfSpace = outOfDiskSpace(dest);
         if(outOfSpace)
           toClose = myGetMessage("FileGroup.OutOfDiskSpaceError", dest.getPath());

         System.out.println("About to instantiate retry prompter ..............");	   
		   // Prompt result 3 skips the group and returns 0, and 1 returns 1. Any other answer
		   // resets both locations and retries the archive.
		   int what=retryPrompter.prompt(toClose+" "
				  +myGetMessage("FileGroup.ZipPrompt"));
		   if (what == 3)
		   {
			 return 0;
		   }
		   if (what == 1)
		   {
			 return 1;
		   }
		   // Reset the file locations and try again.
		   try
		   {
			 // Both locations are reset with empty flag sets and validated again, and errors are
			 // ignored so the retry still goes ahead.
			 dest.reset(new BitSet());
			 src.reset(new BitSet());
			 dest.validate(true, true);
			 src.validate(true, false);
		   }
		   catch (Exception reset)
		   {
			 // Ignore any errors.
		   }
	     }
	}
      }
      return ret;
   }
	
   /**
    * Returns "" for null, "" or a lone separator, and removes only one leading separator, so "//a"
    * becomes "/a".
    */
   private String removeSlash(String name)
   {
      if (name==null || name.equals(""))
	   return "";
      if (name.equals("\\") || name.equals("/"))
	   return "";
      String ret = name;
      if (ret.startsWith("\\") || ret.startsWith("/"))
	   ret = ret.substring(1);
      return ret;		
   }

   // Returns true if any path segment of the entry name refers to a parent directory.
   private boolean hasParentSegment(String name)
   {
      if (name == null)
	   return false;
      // Splits on both slash styles and trims each part. For example, "a/../b" gives a ".."
      // segment and returns true, while "a..b" is one segment and returns false.
      String[] parts = name.split("[/\\\\]");
      for (int i = 0; i < parts.length; i++)
      {
	   if (parts[i].trim().equals(".."))
		return true;
      }
      return false;
   }
	
   // Creates the directories specified by fileName on the fileLocation.
   // Returns an error status based on the success of the directory creation.
   private int createDirectories(
      FileLocation fileLocation
      , String basepath
      , String fileName
      , String fileSeparator
      )
   {
      // Create the directory if necessary.
      int errorStatus = 0;
      // An empty directory part leaves the location's path unchanged and reports 0.
      if ( (fileName != null) && !( fileName.equals("")) ) 
      {
	   String path = null;
	   // Append base directory to create with directory path.
	   path = basepath;
	   // Avoids doubling the separator: base "/opt/app/" or "/opt/app" joined with "bin" both give
	   // "/opt/app/bin".
	   if( path.endsWith( fileSeparator ) )
		path += fileName;
	   else 
		path += fileSeparator + fileName;
		
	   // The location keeps the new path even if validation fails; the caller puts back the base
	   // path afterwards.
	   try 
	   {
             // Set the fileLocation to the complete directory path.
             fileLocation.setPath( path );

             // Create the directory.
             fileLocation.validate(false, true);
	   }
        catch (InstallException e)
        {
           System.out.println(CLASS_NAME+".createDirectories:Exception creating directory for " +
               "path: " + path + " Exception is: " + e);
           // A status of 1 makes nodeAddCustom skip its overwrite check for this entry.
           errorStatus = 1;
        }
      }

      return errorStatus;
   }

   /**
    * Used for scripting commands as each FileGroup must validate 
    * itself.
    */
   public boolean dbValidate(InstallLog ilog)
   {
      boolean validate;
		
      validate = super.dbValidate(ilog);
      // A wrong archive type is corrected and logged at level 1 without failing validation, while
      // a missing archive name is logged at level 3 and does fail it.
      if (getArchiveType()!=0)
      {
	   setArchiveType(0);
	   processLog(ilog, "FileGroup.archiveTypeError",
		    1
		   );
      }
      if (getArchiveName()==null || getArchiveName().equals(""))
      {
	   processLog( ilog, "FileGroup.NoArchiveFileName",
		    3
		   );	
	   validate = false;
      }
      return validate;
   }
	
   private void readObject(java.io.ObjectInputStream stream)
      throws IOException, ClassNotFoundException, ProfileException
   {
      // Only the default fields are restored; no extra state is rebuilt after deserializing.
      stream.defaultReadObject();
   }

   /**
    * ret is only ever set to 0 (the server reported completion) or 4 (any failure or cancel), and
    * callers treat 4 as the signal to fall back to the local copy.
    */
   private int nodeAddCustomSpeedCopy(FileLocation srcloc, FileLocation destloc, 
        boolean unZipSourceFromArchiveName, BitSet myBitSet, 
        InstallStatus statusInfo, InstallLocationProxy ilp) 
        throws InstallException
   {
      String destServer, sourceServer;

      if(srcloc == null || destloc == null)
      {
	   System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy:FileLocations were null.");
	   return 4;
      }
      destServer = destloc.getServerName();
      if(destServer == null || destServer.equals(""))
      {
	   System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy:Could not get destination server name.");
	   return 4;
      }
      sourceServer = srcloc.getServerName();
      if(sourceServer == null || sourceServer.equals(""))
      {
	   System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy:Could not get source server name.");
	   return 4;
      }
	
      //Now build all the structures needed for the speed copy request.
      byte[] what = gatherDataForSpeedCopy(srcloc, destloc, unZipSourceFromArchiveName,
                                           myBitSet, sourceServer, destServer);
      if(what == null)
      {
	   System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy:Could not get data for speed copy.");
	   return 4;
      }
		
      // Send a remote command which will invoke the copy command on the server.
      // If sending fails, the proxy is created anew and the command is sent once more.
      try
      {
	   // The proxy lives in the static FileGroup.rp; it is created on first use for the
	   // destination server and then shared.
	   if(FileGroup.rp == null)
	   {
	      FileGroup.rp = new RemoteNLMProxy(destServer, "nisp2", "nisp2", null);
	   }
	   //Actually send the command to initiate the server operation.
	   RemoteResponse rr = FileGroup.rp.sendCommand(40, what, 0);
	   if(rr.sysCode != 0 || 
		 rr.providerCode != 0)
	   {
	      System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(FAST_COPY_ZIP): " + 
		       "System return code is: " + rr.sysCode);
	      System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(FAST_COPY_ZIP): " + 
		       "User return code is: " + rr.providerCode);
	      return 4;
	   }
      }
      catch(Exception e)
      {
	   // After any exception while sending, a new proxy replaces the old one and the command is
	   // tried once more; a second failure returns 4.
	   try
	   {
	      FileGroup.rp = new RemoteNLMProxy(destServer, "nisp2", "nisp2", null);
	      RemoteResponse rr = FileGroup.rp.sendCommand(40, what, 0);
	      if(rr.sysCode != 0 || 
		 rr.providerCode != 0)
	      {
		 System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(FAST_COPY_ZIP): " + 
			 "System return code is: " + rr.sysCode);
		 System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(FAST_COPY_ZIP): " + 
			 "User return code is: " + rr.providerCode);
		 return 4;
	      }
	   }
	   catch(Exception fe)
	   {
	      fe.printStackTrace();
	      System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy: Exception from send command after retry: " + 
		    fe);
	      return 4;
	   }
      }
      //Next, we will enter a state machine, querying the server regularly 
      //for status and potential problems.
      int fileSize = 5000;
      int copyState = 4;
      int ret;
      // The scripted path passes a null ilp, so it neither opens nor publishes a file list.
      if(ilp != null)//We need this little hook to support the showing of the file list data in the IP.
	 this.openFileListZipStream(2);

      //We want to remember how much is copied in the cancel case only on the client side.
      totalByteCount = 0;

      // Polls the server every 50 ms. Each pass checks for cancel, asks for status and acts on the
      // provider code, and the loop exits with ret set.
      while(true)
      {
	   // On cancel the stop command is sent on a best-effort basis, and the copy counts as failed.
	   if(getCancelStatus(statusInfo) == 2)
	   {
		ret = 4;
		System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy:Cancel button hit.");
		statusUpdate(statusInfo, myGetMessage( "FileGroup.CancelRemoteCopy"));
		try
		{
		   FileGroup.rp.sendCommand(4, null, 0);
		}
		catch(Exception ie)
		{
		}
		break;
	   }
	   RemoteResponse rr;
	   try
	   {
		rr = FileGroup.rp.sendCommand(1, null, 65280);
	   }
	   catch(Exception e)
	   {
		System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(GET_STATUS:Exception from send command: " + 
			e);
		e.printStackTrace();
		ret = 4;
		break;
	   }
	   if(rr.sysCode != 0)
	   {
		System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(GET_STATUS):System return code is: " +
		    rr.sysCode );
		ret = 4;
		break;
	   }
	   // Code 13 updates the file display and keeps polling, 15 shows the final files and
	   // succeeds, 11 shows a waiting message, 0 does nothing, 14 fails, 10 asks about a file
	   // conflict, and any other code fails.
	   if(rr.providerCode == 13)
	   {
	      //Here is where we will insert the file name data into the statusObject
	      displayFiles(rr.response, statusInfo, destloc);
	   }
	   else if(rr.providerCode == 15)
	   {
	      displayFiles(rr.response, statusInfo, false, destloc);

	      ret = 0;
	      break;
	   }
	   else if(rr.providerCode == 11)
	   {
		statusUpdate(statusInfo, myGetMessage( "FileGroup.RequestCopyStatus" ));
	   }
	   else if(rr.providerCode == 0)
	   {
		//do nothing.
	   }
	   else if(rr.providerCode == 14)
	   {
		System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(GET_STATUS):Copy returned error.");
		ret = 4;
		break;
	   }
	   else if(rr.providerCode == 10)
	   {
	      // The user's choice goes back to the server with the engine's overwrite setting; a
	      // choice of 1 also ends the copy as a failure.
	      int conflictChoice = handleFileConflict(rr.response);
	      byte[] buf = setDataForConflictAnswer(conflictChoice, CopyEngine.overwrite);
	      try
	      {
		 FileGroup.rp.sendCommand(5, buf, 0);
	      }
	      catch(Exception e)
	      {
		 System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(STATE_CONFLICT):SendCommand exception: " + e);
		 ret = 4;
		 break;
	      }
	      if(conflictChoice == 1)
	      {
		 System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(STATE_CONFLICT):Cancel from conflict manager.");
		 ret = 4;
		 break;
	      }
	   }
	   else
	   {
		System.out.println(CLASS_NAME + ".nodeAddCustomSpeedCopy(GET_STATUS):Unknown state returned: " +
		  rr.sysCode );
		ret = 4;
		break;
	   }
	   //Lets give the server something to do ...
	   Util.delay(50);
	}
      //now that we are done, we must flush the file list if one is available and
      //give up the open output stream to the file list.
      if(ilp != null)
      	 this.closeFileListZipStream();

      if(ret == 0 && ilp != null)
         this.setFileListInIP(ilp.getIPLocation());

      // Released in both outcomes.
      this.setFileList(null);//Free this memory which may be large for large file groups.


      if(ret == 4)
      {
	   // On failure the status bar loses the bytes the remote copy had counted, and its cancel
	   // state is cleared so later groups are not stopped.
	   if(totalByteCount != 0)
	   {
		if(statusInfo != null)
		{
		   statusInfo.incrementStatus( 0 - totalByteCount );
		   statusInfo.resetCancelStatus();
		}
	   }
      }
      return ret;
   }

   public int scriptFileGroupUnzip(FileLocation srcloc, FileLocation destloc, InstallStatus status)
      throws InstallException
   {
      // Defaults to unzipping with the archive-name flag set to true.
      return scriptFileGroupUnzip(srcloc, destloc, status, true); //By default we are unzipping the source from the archive.
   }
	
   /**
    * Unlike nodeAddCustom, it uses the given locations and default attributes, has no exclude
    * filter, file list or overwrite check, and returns 0 without a .zsp pass. It returns only from
    * inside the loop.
    */
   public int scriptFileGroupUnzip(FileLocation srcloc, FileLocation destloc, 
			    InstallStatus statusInfo, boolean unZipSourceFromArchiveName)
      throws InstallException
   {
      FileLocation src;
      FileLocation dest;
      CopyEngine ce;
      int ret=0;
      BitSet myBitSet = new BitSet();
      ZipEntry ze;
      String name = "";
      String toClose=null;
      InputStream is=null;
      ZipInputStream zis=null;
      String[] retStr=null;
      Date d=null;
		
      initialize();

      src = srcloc;
      dest = destloc;

      retryPrompter = Driver.getRetryPrompter();
      InstallStatus myStatus = statusInfo;
      //Apply default file attributes.
      myBitSet.set(3);
      myBitSet.set(4);
      myBitSet.set(1);
      myBitSet.set(2);
      if(!(FileGroup.errorMode) && Util.evaluateSpeedCopy(this.getUseSpeedCopy(), src, dest))
      {
         System.out.println(CLASS_NAME + ".scriptFileGroupUnzip:The speedcopy condition has been met.");
         FileLocation fileString = Util.buildNJCLServerToServerSourcePath(srcloc); //Non-secure speed copy from server to server.
         ret = nodeAddCustomSpeedCopy(fileString, dest, true, myBitSet, myStatus, null);
         // Unlike nodeAddCustom, a remote result of 0 is returned at once.
         if(ret == 0 || ret == 1)
         {
            return ret;
         }
         else
         {
            FileGroup.errorMode = true;
            ret = 0;

            //display a message indicating that we are now in error mode ...
            Util.displayMessageBox(myGetMessage("FileGroup.CopyFallback"));
            System.out.println(CLASS_NAME + ".scriptFileGroupUnzip:We are falling through to normal copy after speed copy error.");
            //Set flag for Java fast copy.
            CpData.setData("DoFastCopy", "0");
         }
      }

      state = 0;
      copyEngineState = 0;
      ce = new CopyEngine();
      zis = null;
      is = null;
		
      // It runs until the archive is expanded, the copy engine returns 1, or the user answers the
      // prompt.
      while (true)
      {
	   ce.setDataCnt(0);
		
	   try {
		//Obtain an input stream for the archive file.
		state = 1;
		ret = 4;
		is = src.getInputStream(getArchiveName());
		
		if (is==null)
		{
		   throw new InstallException(myGetMessage(
			 "FileGroup.SrcFileOpenError", getArchiveName()));
		}
		
		// Prepare a zip input stream for the archive file.
		state = 2;
		ret = 4;
		zis = new ZipInputStream(is);
		if (zis==null)
		{
		   throw new InstallException(myGetMessage(
			 "FileGroup.ZipOpenError", getArchiveName()));
		}
		
		// Get the separator character of the destination.
		char sepChar = dest.getPathSeparator();
		char archiveSepChar = sepChar;
		
		name = "";

		try
		{
		   ze = zis.getNextEntry();
		}
		catch(Exception e)
		{
		   Util.dumpException(e);
		   ret = 4;
		   throw new InstallException(myGetMessage(
			 "FileGroup.CopyEngineError"));
		}

		while (ze!=null)
		{	
		    name=removeSlash(ze.getName());
		    if (name==null)
			    name="";
		    // Replace java separator character with the separator character used on the destination system.
		    if (archiveSepChar == '/')
		    {
			    name = name.replace('\\',archiveSepChar);
		    }
		    else
		    {
			    name = name.replace('/', archiveSepChar);
		    }

		    boolean isDirectory = ze.isDirectory();
		    retStr = getPathAndFileName(name, isDirectory);	
		    if (retStr == null)
		    {
			    retStr = new String[2];
			    retStr[0] = "";
			    retStr[1] = "";
		    }
		      // Only entries with a ".." segment are skipped here; the directory exclusions used
		      // by nodeAddCustom are not applied.
		      if (hasParentSegment(name))
		      {
			 try
			 {
			    ze = zis.getNextEntry();
			 }
			 catch(Exception e)
			 {
			    Util.dumpException(e);
			    ret = 4;
			    throw new InstallException(myGetMessage(
						       "FileGroup.CopyEngineError"));
			 }
			 continue;
		      }
		      String baseDir = dest.getPath();
		      String sepString = new Character(sepChar).toString();
		      // Its status is ignored because no overwrite marker is computed on this path.
		      createDirectories( dest, baseDir, retStr[1], sepString );
		      dest.setPath(baseDir);
		      if ( isDirectory )
		      {
			 try
			 {
			    ze=zis.getNextEntry();
			 }
			 catch(Exception e)
			 {
			    Util.dumpException(e);
			    ret = 4;
			    throw new InstallException(myGetMessage(
							      "FileGroup.CopyEngineError"));
			 }
			 continue;
		      }

		      String addName = dest.getPath() + archiveSepChar + name;

		      long size = ze.getSize();
		      d = new Date(ze.getTime());
		      state = 3;
		      ret = 4;
	         // A parent result of 1 is passed as a constant, and unZipSourceFromArchiveName is
	         // forwarded to the engine.
	         ret = ce.copy( src, dest, zis, retStr[1],
			 retStr[0], size, myStatus, d, myBitSet, false,
			 this, 1, false, 
                    unZipSourceFromArchiveName);
		
		      if (ret == 1)
		      {
			 return ret;
		      }
		      if (ret == 4)
		      {
			 throw new InstallException(myGetMessage(
							      "FileGroup.CopyEngineError"));
		      }
		    try
		    {
			  ze = zis.getNextEntry();
		    }
		    catch(Exception e)
		    {
			Util.dumpException(e);
			 ret = 4;
			 throw new InstallException(myGetMessage(
						    "FileGroup.CopyEngineError"));
		    }
		}
		zis.close();
		// Success returns 0 directly.
		return 0;
	   }
	   catch (Exception e)
	   {
		System.out.println("Threw an exception and caught it ..........");
		try {
		    e.printStackTrace();
		    if (state == 1)
			  is.close();
		    if (zis!=null)
		    {
			 zis.close();
		    }
		} catch (Exception et) {}
					
		if (ret == 4)
		{
		   // Same rollback as in nodeAddCustom: the bytes counted in the failed attempt are
		   // subtracted from myStatus.
		   int destCount = ce.getDataCnt();
		   if ( ( destCount != 0 ) && ( myStatus != null ) )
		   {
			 myStatus.incrementStatus( 0 - destCount );
		   }
							
		   toClose = null;

		   switch (state)
		   {
			 case 1:
			      toClose=myGetMessage("FileGroup.SrcFileOpenError", getArchiveName());
			      break;
			 case 2:
			      toClose=myGetMessage("FileGroup.SrcFileOpenError", getArchiveName());
			      break;
			 case 3:
			      copyEngineState=ce.getState();
			      String entryName = name;
			      String cMessage = ce.getDestinationFile();
			      switch (copyEngineState)
			      {
				    case 1:
					  toClose=myGetMessage("FileGroup.InvalidParameter");
					  break;
				    case 2:
					  toClose=myGetMessage("FileGroup.CreateDirError", cMessage,
							      getArchiveName());
					  break;
				    case 3:
					  toClose=myGetMessage("FileGroup.ZipDestOpenError",
						      cMessage);
					  break;
				    case 4:
					  toClose=myGetMessage("FileGroup.ZipSrcFileOpenError",
						      entryName, getArchiveName());
					  break;
				    case 5:
					  toClose=myGetMessage("FileGroup.DestFileWriteError",
						     cMessage);
					  break;
				    case 6:
					  toClose=myGetMessage("FileGroup.DestFileCloseError",
						   cMessage);
					  break;
				    default:
					  toClose=myGetMessage("FileGroup.ZipExpandError", getArchiveName());
				}
				break;
			 default:
			      toClose=myGetMessage("FileGroup.ZipExpandError", getArchiveName());
			      break;
			}
         //Check to see if we have run out of disk space ...
         boolean outOfSpace = outOfDiskSpace(dest);
         if(outOfSpace)
           toClose = myGetMessage("FileGroup.OutOfDiskSpaceError", dest.getPath());

		   // Same answers as in nodeAddCustom: 3 returns 0, 1 returns 1, and anything else retries
		   // the archive.
		   int what=retryPrompter.prompt(toClose+" "
				  +myGetMessage("FileGroup.ZipPrompt"));
		   if (what == 3)
		   {
			 return 0;
		   }
		   if (what == 1)
		   {
			 return 1;
		   }
		   // Reset the file locations and try again.
		   try
		   {
			 dest.reset(new BitSet());
			 src.reset(new BitSet());
			 dest.validate(true, true);
			 src.validate(true, false);
		   }
		   catch (Exception reset)
		   {
			 // Ignore any errors.
		   }
	     }
	}
      }
   }

    /**
     * Returns null for an empty name or one already ending in .zsp (in any case). Otherwise it
     * cuts at the first dot, so "setup.tar.zip" becomes "setup.zsp" and "data" becomes "data.zsp".
     */
    private String changeExtensionToZsp(String fname)
    {
        if(fname == null || fname.equals(""))
            return null;
        if(fname.toUpperCase().endsWith(".ZSP"))
            return null;

        String newName;
        int ls = fname.indexOf(".");
        if(ls == -1)
            newName = fname + ".zsp"; //no other extension defined.
        else
            newName = fname.substring(0, ls) + ".zsp";
        return newName;
    }

    /**
     * Returns 0 when an argument is null, no .zsp name can be derived, the .zsp file is absent
     * from the source, or expansion throws. Otherwise it returns scriptFileGroupUnzip's result.
     */
    public int unzipZspFile(FileLocation sourceLoc, FileLocation destLoc, 
                            InstallStatus myStatus)
    {
        if(sourceLoc == null || destLoc == null || myStatus == null)
            return 0;
        String archiveName = this.getArchiveName();
        String zspName = changeExtensionToZsp(archiveName);

        if(zspName == null)
            return 0;

        try
        {
            if(!sourceLoc.fileExists(zspName))
                return 0;

            //now call the service with this updated archive name ...
            this.setAttribute("archiveName", zspName);
            // Passes false so the .zsp content is not unzipped with the archive-name flag set.
            return this.scriptFileGroupUnzip(sourceLoc, destLoc, myStatus, false);
        }
        catch(Exception e)
        {
		System.out.println(CLASS_NAME + ".unzipZspFile:exception unzipping zsp file: " +
		  this.getArchiveName());
		e.printStackTrace();
		return 0;
        }
        finally
        {
            // The finally block restores the original archive name even after the early returns
            // inside the try.
            try
            {
                this.setAttribute("archiveName", archiveName);
            }
            catch(Exception re)
            {
            }
        }
    }
	
}
