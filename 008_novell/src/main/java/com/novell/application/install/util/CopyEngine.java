/*
 * Copies single files into a FileLocation destination from a local FileLocation, an InputStream, a
 * zip entry stream or a NetWareDos handle, and stamps each copy with a given date and attribute
 * BitSet. The public copy overloads build locations, dates and attributes, then hand off to worker
 * methods. Each worker first stores the current locations, date, attributes and status bar in
 * fields, which getInputStream, getOutputStream and getOutStreamMetaData then read. Before
 * writing, a worker may call makeCopyDecision or remoteNetWareDOSmakeCopyDecision; these apply the
 * node's overwrite option and can block on a CopyUI dialog whose answer persists in the static
 * overwrite field. Workers return 0 for done, 1 for canceled, 3 for a skipped missing file and 4
 * for failed.
 */
package com.novell.application.install.util;

import com.novell.application.install.DirectoryFileGroup;
import com.novell.application.install.FileGroup;
import com.novell.application.install.InstallFile;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.RenameFile;
import com.novell.application.install.VersionNLMConflict;
import com.novell.application.install.ZipFileGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.Format;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.zip.ZipInputStream;

public class CopyEngine {

  /**
   * Length of the static buffer that every instance shares. Each read in the copy loops fills at
   * most this many bytes, so a 150000-byte file takes three reads of 65000, 65000 and 20000 bytes
   * when the stream fills each block.
   */
  static final int DEFAULT_BLOCKIO=65000;

  /** a variable for debugging */

  int debugCnt = 0;

  /** FileLocation used for getting input stream to source file */

  private FileLocation sourceFileLocation = null;

  /** FileLocation used for getting output stream to destination file */

  private FileLocation destinationFileLocation = null;

  /** size of the I/O block */

  private int         copyBufferSize;

  /** this class's container must implement InstallStatus used to update status read/wrote */

  private InstallStatus statusBar           = null;

  /** class PropertiesMsgFile is used for msg internationalization */

  private PropertiesMsgFile mf;

  /** OS file attributes as a bit array */

  private BitSet      fileAttributes;

  /** Java java.util class Date for manipulating OS files date/time stamps */

  private Date        dateTime;

  /** final size in bytes to be copied (for performing 100% status update */

  private long        finalSize;

  /** value of response file parameter skipMissingFiles */

  private boolean     skipMissingFiles;

  /** flag to turn on debug messages */

  private static boolean debug = false;

  /** class InstallLog used to log errors */

  private InstallLog  logFile  = null;

  /** used to set final byte count in progress bar and observer */

  private int         dataCnt = 0;

  /** the engine can be in any one of these states (used with progress bar when an error occurs to write out message) */

  private int state = 0;

  /** String that holds the source file being copied */

  private String copyEngineSourceFile = "";

  /** String that holds the destination file being copied */

  private String copyEngineDestinationFile = "";

  /** disk I/O buffer used to hold data we are copying */

  private static byte buffer [] = new byte [ DEFAULT_BLOCKIO ];

  // Various static constants

  public static final int YES_COPY       = 8;

  /**
   * YES_COPY (8) and DONT_COPY (10) are the verdicts of the decision methods, and statusUpdate
   * uses them to choose the Copying or Skipping text. The decision methods use 1 for cancel, so
   * these two values must stay different from 1.
   */
  public static final int DONT_COPY      = 10;

  /**
   * PROMPT_VERSION1 to 3 choose both the conflict message key and the button set passed to
   * CopyUI.init. Version 1 goes with the plain already-exists prompt from option 2, and version 3
   * with the newer-date prompt from options 4 and 7. The decision methods never raise the
   * version-2 prompt; only displayConflictScreen can show it.
   */
  public static final int PROMPT_VERSION1 = 1;

  public static final int PROMPT_VERSION2 = 2;

  public static final int PROMPT_VERSION3 = 3;

  /**
   * These are the results of compareDate, read as the existing file's date relative to the new
   * one. AFTER means the existing file is more than five minutes newer; BEFORE means it is more
   * than five minutes older, or missing. The same constants are also compared against the version
   * result from VersionNLMConflict.
   */
  public static final int BEFORE          = -1;

  public static final int AFTER           = 1;

  public static final int SAME            = 0;

  /**
   * These are the answers read back from CopyUI.getOverwriteOption. NOWRITE and YESWRITE decide
   * one file and reset overwrite to 0. NEVERWRITE and ALWAYSWRITE stay in overwrite, and because a
   * dialog is shown only while overwrite is 0, later conflicts are then decided without asking.
   */
  public static final int NOWRITE         = 1;

  public static final int YESWRITE        = 2;

  public static final int NEVERWRITE      = 4;

  public static final int ALWAYSWRITE     = 8;

  /**
   * Directory name that addRebootPath inserts into a destination path. Path parts already equal to
   * it, ignoring case, are dropped, so the name appears only once.
   */
  public static final String REBOOT_DIR = "recopy";

  /**
   * Static, so a remembered dialog answer is shared by every CopyEngine in the process. The value
   * 0 means there is no standing answer and lets the decision methods prompt.
   */
  public static int overwrite    = 0;

  /**
   * Set by the constructor from the response file. It stays false unless the Verify Copy entry
   * equals true, ignoring case.
   */
  private boolean verifyCopy = false;

  /**
   * Byte position reached by compareFiles; after a mismatch it holds the offset of the first
   * differing byte.
   */
  private int offset = 0;

  /**
   * Both flags are reloaded from ToolKit at the start of every decision call, so a change there
   * takes effect on the next file.
   */
  private boolean overWriteNewerFile=false;

  private boolean overWriteNewerFilePrompt=true;

  /**
   * Reads the Verify Copy value from section NWI:Source Media when a response file is available. A
   * missing response file or a missing entry leaves verification off.
   */
  public CopyEngine()
  {
        copyBufferSize = DEFAULT_BLOCKIO;
        ToolKit tk = new ToolKit();
        ResponseFile response = tk.getResponseFile();

        verifyCopy = false;
        if (response != null)
        {
          String section="NWI:Source Media";
          String s1=response.getString(section, "Verify Copy");
          if (s1 != null)
          {
            String trueValue="true";
            if (s1.equalsIgnoreCase(trueValue))
            {
              verifyCopy = true;
              String msg="***Validating copy data to test for data corruption.";
              System.err.println(msg);
            }
          }
        }
  }

  /**
   * Each worker sets state to a step marker before every risky step, so after a 4 result it shows
   * where the copy stopped. The values differ between workers; for example, 4 marks a read in the
   * zip worker but a write in the stream worker.
   */
  public int getState()                       { return state; }

  public void setState(int s)                 { state = s; }

  /**
   * Each worker refreshes both names before copying, so they describe the file being handled now
   * or last. The separator is / for local locations and a backslash for NetWareDos paths.
   */
  public String getSourceFile()               { return copyEngineSourceFile; }

  public String getDestinationFile()          { return copyEngineDestinationFile; }

  /** protected method to retrieve InputStream from container's FileLocation object

      @param    file as file name

      @exception throws an InstallException

  */

  protected InputStream getInputStream( String file ) throws InstallException
  {
    // Returns null when no source location has been stored. The workers treat that null as a
    // missing file and return 3 or 4, depending on skipMissingFiles.
    InputStream istream = null;

    if ( sourceFileLocation != null )
    {
      istream = sourceFileLocation.getInputStream( file );
    }
    else
    {
      if ( debug )
      {
        String msg="CopyEngine.getInputStream: sourceFileLocation not set";
        System.out.println( msg );
      }
    }
    return istream;
  }

  /** protected method to retrieve OutputStream from container's FileLocation object

      @param  file as file name

      @exception throws an InstallException

  */

  protected OutputStream getOutputStream( String file ) throws InstallException
  {
    // Tries three ways to open the destination, in order. First a plain open; then resetting the
    // existing file's attributes and retrying; then, during an upgrade, redirecting into the
    // reboot copy area. The last two steps use the dateTime field, so a worker must set that field
    // first.
    OutputStream ostream = null;
    if ( destinationFileLocation != null )
    {
      ostream = destinationFileLocation.getOutputStream( file );
      if(ostream == null)
      {
          ostream = setFileAttributesToNormalAndGetStream(destinationFileLocation, file, dateTime);
      }
      if(ostream == null)
      {
          // This step can leave destinationFileLocation pointing under the recopy directory. The
          // workers restore the saved path afterwards, through restorePath or setPath.
          ostream = changePathToRebootCopyAreaAndGetStream(destinationFileLocation, file, dateTime);
      }
    }
    else
    {
      if ( debug )
      {
        String msg="CopyEngine.getOutputStream:destinationFileLocation not set.";
        System.out.println( msg );
      }
    }
    return ostream;
  }

/** during an upgrade, try writing the file below the reboot copy directory instead. */

private OutputStream changePathToRebootCopyAreaAndGetStream(
  FileLocation destLoc,
  String copyFile,
  Date dt)
{

        // Each guard returns null, so getOutputStream returns no stream when the location, the
        // name or the date is missing.
        if ( destLoc == null )
        {
          return null;
        }

        if (isEmpty(copyFile))
        {
          return null;
        }

        if (dt == null)
        {
          return null;
        }

        // only done when the UPGRADE environment parameter is "1"

        ToolKit tk = new ToolKit();

        // The redirect only happens when the UPGRADE environment parameter equals 1. Any other
        // value, or an absent parameter, yields null.
        String upgradeString = tk.getEnvironmentParam("UPGRADE");

        if (upgradeString == null)
        {
          return null;
        }

       if (!upgradeString.equalsIgnoreCase("1"))
       {
         return null;
       }

       OutputStream outStream = null;

                Util.mlog("CopyEngine.changePath:path before: "+destLoc.getPath());

                // The location's path is replaced before validation and stays replaced if
                // validation or opening throws; the callers restore it. Example: the impl path
                // file:/c:/app/lib becomes file:/c:\recopy\app\lib.
                String s = addRebootPath(destLoc.getImplPath());

                destLoc.setPath(s);

                try
                {
                  destLoc.validate(true, true);

                  Util.mlog("CopyEngine.changePath:path after: "+destLoc.getPath());

                  // If the plain open in the new place fails, one attribute reset is tried there
                  // as well. Any exception prints a stack trace and returns null.
                  outStream = destLoc.getOutputStream(copyFile);

                  if (outStream == null)
                  {
                    outStream = setFileAttributesToNormalAndGetStream(destLoc, copyFile, dt);
                  }
                }
                catch (Exception e2)
                {
                  e2.printStackTrace();
                  outStream = null;
                }

        return outStream;
}

/** Strips the scheme from a file:/ or netware:// path and joins the remaining parts with "/".
*/

private String normalizePath(String s)
{
        String specialPath = s;

        if (
                 (s.startsWith("file:/"))
                 ||
                 (s.startsWith("file:///"))
                 ||
                 (s.startsWith("netware://"))
                 )
        {

                 StringTokenizer st = new StringTokenizer(s,"/:\\");
                 if (st.hasMoreTokens())
                 {
                           //skip the scheme token (i.e. "file" or "netware")
                           st.nextToken();
                           specialPath = "";
                 }

                 while(st.hasMoreTokens())
                 {
                           // isEmpty tests the text built so far, so the first kept token gets no
                           // leading slash.
                           if (isEmpty(specialPath))
                           {
                                     specialPath += st.nextToken();
                           }
                           else
                           {
                                     specialPath += "/"+st.nextToken();
                           }
                 }

         return specialPath;
        }

        return specialPath;
}

/** normalizes the path and inserts the reboot copy directory into it.
*/

private String addRebootPath(String s)
{
        s = normalizePath(s);

        if (isEmpty(s)) { return s; }

        String sNew = s;
        StringTokenizer st = new StringTokenizer(s,"/:\\");
        int ntokens = st.countTokens();

        if (s.startsWith("Servers"))
        {
                if (ntokens < 4)
                {
                        return s;
                }

                // insert /recopy/ after the first four parts.

                sNew = st.nextToken();
                sNew = "netware://"+sNew;
                sNew += "/"+st.nextToken();
                sNew += "/"+st.nextToken();
                sNew += "/"+st.nextToken();
                sNew += "/"+REBOOT_DIR;

                if (ntokens > 4)
                {
                   for (;st.hasMoreTokens();)
                   {
                          String ttt = st.nextToken();
                          if ( (ttt != null) && (ttt.equalsIgnoreCase(REBOOT_DIR)))
                          {
                                 continue; // dont add token yet again.
                          }
                          sNew+= "/"+ttt;
                   }
                }
        }
        else
        if (s.startsWith("Trees"))
        {
                if (ntokens < 3)
                {
                        return s;
                }

                sNew = st.nextToken();
                sNew = "netware://"+sNew;
                sNew += "/"+st.nextToken();
                sNew += "/"+st.nextToken();
                sNew += "/"+REBOOT_DIR;

                if (ntokens > 3)
                {
                   for (;st.hasMoreTokens();)
                   {
                          String ttt = st.nextToken();
                          if ( (ttt != null) && (ttt.equalsIgnoreCase(REBOOT_DIR)))
                          {
                                 continue; // dont add token yet again.
                          }
                          sNew+= "/"+ttt;
                   }
                }
        }
        else
        {
                //put it in the drive root.
                //eg. write file to h:\recopy\etc\image001

                if (ntokens < 1)
                {
                        return s;
                }

                // Any other path is treated as drive-based. The first part becomes the drive, and
                // the rest is joined with backslashes after the reboot directory. So c/app/lib
                // becomes file:/c:\recopy\app\lib, and c/recopy/lib becomes file:/c:\recopy\lib.
                sNew = st.nextToken();
                sNew = "file:/"+sNew+":";
                sNew += "\\"+REBOOT_DIR;

                if (ntokens > 1)
                {
                   for (;st.hasMoreTokens();)
                   {
                          String ttt = st.nextToken();
                          if ( (ttt != null) && (ttt.equalsIgnoreCase(REBOOT_DIR)))
                          {
                                 continue; // dont add token yet again.
                          }
                          sNew+= "\\"+ttt;
                   }
                }
        }

 return sNew;
}

  /** protected method to retrieve OutputStreamMetaData from container's FileLocation object

      @param  file as file name
      @exception throws an InstallException
  */

  protected StreamMetaData getOutStreamMetaData( String file ) throws InstallException
  {
    // Returns null when no destination location is stored. The workers then print a note and skip
    // setting the date and attributes, without failing the copy.
    StreamMetaData osmd = null;
    if ( destinationFileLocation != null )
    {
      osmd = destinationFileLocation.getStreamMetaData(file);
    }
    else
    {
      if ( debug )
      {
        String msg="CopyEngine.getOutStreamMetaData: destinationFileLocation not set";
        System.out.println(msg);
      }
    }
    return osmd;
  }

  /** send update to status bar
  */
  private void statusUpdate( int position, String name)
  {
         // dataCnt grows by every reported amount even when no status bar is attached, so
         // getDataCnt totals progress across files until setDataCnt resets it. The bar receives
         // the localized CopyEngine.Copying text with the file name.
         dataCnt += position;
         if (statusBar != null)
         {
           String action = myGetMessage("CopyEngine.Copying", "Copying " + name, name);
           statusBar.changeStatus(position, action);
         }
  }

  /** send update to status bar */

  private void statusUpdate( int position, String name, int status )
  {
    // A status other than YES_COPY or DONT_COPY is still added to dataCnt but sends nothing to the
    // bar. The stream workers report a skipped file in one call that carries its whole finalSize.
    dataCnt += position;
         if (statusBar != null)
         {
           if ( status == YES_COPY )
           {
            String action = myGetMessage("CopyEngine.Copying",
                                    "Copying " + name, name);
                                statusBar.changeStatus(position, action );
           }
           else if ( status == DONT_COPY )
           {
            String action = myGetMessage("CopyEngine.Skipping",
                                    "Skipping " + name, name);
                                statusBar.changeStatus( position, action );
           }
         }
  }

  /** get cancel status from status bar, waiting while it reports a pause (1)

      @return int status from the status bar, 0 when no status bar is set

  */
  private int getCancelStatus()
  {
    // A status of 1 is waited out by polling every 500 ms, so this call blocks for as long as the
    // bar keeps reporting 1. The callers treat a final 2 as a cancel. Without a status bar it
    // returns 0 at once.
    int status = 0;

    if (statusBar != null)
    {
      status = statusBar.getCancelStatus();

      while (status == 1)
      {
        try
        {
          Thread.sleep(500);
        }
        catch (Exception e)
        {}

        status = statusBar.getCancelStatus();
      }
    }
    return status;
  }

  /** set the date and time of a file;
      this value is used with the streamMetaData objects and
      set on the newly created file before the copy process finishes.
  */
  public void setDateAndTime( Date d )
  {
    // The date is also used by getOutputStream's fallback paths, which stamp it on an existing
    // file whose attributes they reset.
    dateTime = d;
  }

  /** set the attributes of a file; this value is used with the streamMetaData objects and
      set on the newly created file before the copy process finishes.
  */
  public void setFileAttributes( BitSet ba )
  {
    // The stream workers replace this field with their own argument. The path-based workers stamp
    // whatever it holds when they finish.
    fileAttributes = ba;
  }

  /** set a PropertiesMsgFile object if the message file being used is other than the default.

     @param p

  */
  public void setPropertiesMsgFile(PropertiesMsgFile p) { mf = p;}

  /** called by the controller if it implements InstallStatus
      to set who will be updating the statusBar
  */

  public void setStatusUpdater( InstallStatus statusBar)
  {
    this.statusBar = statusBar;
  }

  /** set source FileLocation object

      @param    fileLocation is the source FileLocation object
  */
  public void setSourceFileLocation( FileLocation fileLocation )
  {
    sourceFileLocation = fileLocation;
  }

  /** set destination FileLocation object

      @param    fileLocation is the destination FileLocation object
  */
  public void setDestinationFileLocation( FileLocation fileLocation )
  {
    destinationFileLocation = fileLocation;
  }

  /** allow user to set I/O block size
      default is DEFAULT_BLOCKIO

      @param    size as buffer size in bytes
  */
  public void setIOBlockSize(int size )
  {
    copyBufferSize = size;
  }

  /** set the final size of the file copied for progress display

       @param final size in bytes
  */
  public void setFinalSize( long size )
  {
    // Used as the progress amount when a stream worker skips a file, so it should hold the file's
    // full size in bytes.
    finalSize = size;
  }

  /** Copies the contents of a file; system file date and file systems attributes
      returned by the system being used are used for the result.  This method does not
      handle adding file to any archives.

      @param    fileName is the file copied from a source location
                specified by sourcePath and copied to the destination location
                specified by destPath.

      @param     sourcePath as a String is the path to copy from.  It may be a
                 complete path specification.

      @param     destPath as a String is the path to copy to.  It may be a
                 complete path specification.

      @return   The int value indicates if the copy failed or succeeded.

      @exception  <code>InstallException</code> thrown if unable to copy file.

  */
  public int copy(String fileName, String sourcePath, String destPath)
    throws InstallException
  {
    // Uses the same name on both sides and passes -1, so no overwrite node is built and the file
    // is copied without a conflict check.
    return copy(fileName, fileName, sourcePath, destPath, -1);
  }

  /** Copies the contents of a file; system file date and file systems attributes
      returned by the system being used are used for the result.  This method does not
      handle adding file to any archives.

      @param sourcePath as a String is the path to copy from.  It may be a
                 complete path specification.  File must exist.
      @param destPath as a String is the path to copy to, it may be a complete path
                 specification.
      @return   The int value indicates if the copy failed or succeeded.
  */
  public int copy(String srcName, String dstName, String sourcePath, String destPath)
      throws InstallException
  {
    return copy(srcName, dstName, sourcePath, destPath, -1);
  }


  /** Copies the contents of a file; system file date and file systems attributes
      returned by the system being used are used for the result.  This method does not
      handle adding file to any archives.

      @param    fileName is the file copied from a source location
                specified by sourcePath and copied to the destination location
                specified by destPath.

      @param sourcePath as a String is the path to copy from.  It may be a
                 complete path specification.  File must exist.

      @param destPath as a String is the path to copy to, it may be a complete path
                 specification.

      @param overwrite, write option for when a file exists; -1 copies without a conflict check

      @return   The int value indicates if the copy failed or succeeded.
  */

  public int copy(String fileName, String dstName,
    String sourcePath, String destPath, int overwrite)
  throws InstallException
  {
    // Passes false for both delete flags, so the source file is kept.
    return copy(fileName,dstName, sourcePath, destPath, overwrite, false, false);
  }


  /** Copies the contents of a file; system file date and file systems attributes returned by the
      system being used are used for the result.

      @param fileName as a String is the file to be copied
      @param sourcePath as a String is the path to copy from.  It may be a
                        complete path specification.  File must exist.
      @param destPath as a String is the path to copy to, it may be a complete path
                 specification.
      @param overwrite, write option for when a file exists; -1 copies without a conflict check
      @param deleteSource together with unlinkSource, removes the source file after a successful copy.
      @param unlinkSource together with deleteSource, removes the source file after a successful copy.
      @return 0 if the copy was completed, 1 if it was canceled, 3 if a missing file was skipped,
              4 if it failed.
  */

  public int copy(String srcName, String dstName, String sourcePath, String destPath,
             int overwrite, boolean deleteSource, boolean unlinkSource) throws InstallException
  {
    // A blank or null name or path throws here instead of returning 4. The NetWareDos overload
    // reports the same case as state -7 with a 4 result.
    if ((srcName == null) || srcName.equals("") ||
        (sourcePath == null) || sourcePath.equals("") ||
        (destPath == null) || destPath.equals(""))
        throw new InstallException("CopyEngine.copy: Invalid parameter.");

    // Source and destination each get their own login session and disk prompter. Only the source
    // session turns prompting off, and each session's description comes from a message key with
    // the path as argument.
    AuthenticationSession origAuthSession = new AuthenticationSession();
    origAuthSession.setPromptFlag( false );
    origAuthSession.setDomainType( 1 );
    String origString = myGetMessage ( "RemoteNLMProxy.srcDescription", sourcePath );
    origAuthSession.setLoginDescription( origString );
    LoginPrompter odp = new LoginPrompter( origAuthSession );
    FileLocation sourceLoc = new FileLocation(sourcePath, odp, new DiskPrompter() );
    AuthenticationSession destAuthSession = new AuthenticationSession();
    destAuthSession.setDomainType( 1 );
    String destString = myGetMessage ( "RemoteNLMProxy.dstDescription", destPath );
         destAuthSession.setLoginDescription( destString );
         LoginPrompter ddp = new LoginPrompter( destAuthSession );
         FileLocation destLoc = new FileLocation( destPath, ddp, new DiskPrompter());
    sourceLoc.setPath(sourcePath);
    destLoc.setPath(destPath);

    try
    {
      // A validation failure is printed and rethrown. So this overload can throw, while the copy
      // itself reports its problems through the return code.
      sourceLoc.validate(false, false);
      destLoc.validate(false, true);
    }
    catch(InstallException e)
    {
        String msg="CopyEngine.copy:Unable to validate locations.";
      System.out.println( msg );
      throw e;
    }
    // The date and attributes are read from the source before the copy, so the worker can stamp
    // them on the new file.
    Date d = sourceLoc.getDateAndTime(srcName);
    BitSet attr = sourceLoc.getStreamAttributes(srcName);

    InstallNode node = null;
    // With -1 the node stays null and the worker copies without a decision. Any other value is
    // wrapped in an InstallFile for makeCopyDecision.
    if (overwrite != -1)
    {
      node = new InstallFile();
      node.setOverwriteOption(overwrite);
     }
    // The fileSize of 1 only fills finalSize. The null status bar means progress is counted only
    // in dataCnt.
    int k =  copy(sourceLoc, destLoc, srcName, dstName, 1, null, d, attr, node);

    // The source is unlinked only after a 0 result and only when both flags are true; a canceled,
    // skipped or failed copy keeps it.
    if ((k == 0) && deleteSource && unlinkSource)
    {
      sourceLoc.unlink(srcName);
    }
    return k;
  }

  /** Copies the contents of a file using local file locations.

      @param attributeCheck not used by the copy.
      @param attributeFlag "1" keeps the source attributes, "0" uses the default attributes,
             anything else takes the attributes from setFlag.
      @param setFlag passed to getAttributes when attributeFlag is neither "1" nor "0".
      @param status is the InstallStatus object for updating the status of the file being copied.

      @return 0 if the copy was completed, 1 if it was canceled, 3 if a missing file was skipped,
              4 if it failed.
  */

  public int copy(    String srcName, String dstName,
                      String srcPath, String dstPath,
                      int overwrite, String attributeCheck, String attributeFlag,
                      String setFlag, InstallStatus status)
  {
     // Delegates with both remote flags false and no handle, so both sides are opened as local
     // FileLocation objects.
     return copy(srcName, dstName, srcPath, dstPath, overwrite, attributeCheck, attributeFlag, setFlag, status, false, false, null);
  }

  /** Returns the attribute bits for the given flag: bits 1, 2 and 3 for "1",
      bits 1, 2, 3 and 4 otherwise.

      @param set input String param is checked to determine the kind of BitSet to return

      @return returns a BitSet.
  */

  private BitSet getAttributes(String set)
  {
    // Only the exact string 1 selects the three-bit set. Null, empty, 0 and any other text get the
    // four-bit set, the same set that setFileAttributesToNormalAndGetStream writes.
    BitSet ba = new BitSet();

    if ( set != null && !set.equals("") && set.equals("1") )
    {
       ba.set(3);
       ba.set(1);
       ba.set(2);
    }
    else
    {
       ba.set(3);
       ba.set(4);
       ba.set(1);
       ba.set(2);
    }
    return ba;
  }

  public int copy(
    FileLocation    srcLoc,
    FileLocation    dstLoc,
    String srcName,
    String dstName)
    throws InstallException
  {
        // Takes the date and attributes from the source, passes fileSize 1 and no status bar, and
        // passes a null node, so no conflict check runs.
        return copy(srcLoc, dstLoc, srcName, dstName,
      1,
      null,
      srcLoc.getDateAndTime(srcName),
      srcLoc.getStreamAttributes(srcName),
      null
      );
  }

  /**
   * Splits both names on /, : and backslash and compares them part by part, ignoring case, so
   * separators and letter case don't matter. For example, file:/C:/App/a.txt and
   * file:/c:\app\A.TXT both become file, c, app, a.txt and match. Different part counts, a blank
   * name or any exception give false.
   */
  private boolean filesAreSame(String fileSrc, String fileDst)
  {
     if (fileSrc == null || fileSrc.equals("") || fileDst == null || fileDst.equals(""))
     {
       return false;
     }

     StringTokenizer s = null;
     StringTokenizer dst = null;

     int numTokens = 0;
     try
     {
        s = new StringTokenizer(fileSrc, "/:\\");
        dst = new StringTokenizer(fileDst, "/:\\");

       numTokens = s.countTokens();

       if (numTokens != dst.countTokens())
       {
         return false;
       }

       for (int i = 0; i < numTokens; ++i)
       {
         String currToken1 = s.nextToken();
         String currToken2 = dst.nextToken();

         if (!currToken1.equalsIgnoreCase(currToken2)) { return false; }
       }
     }
     catch (Exception e)
     {
       return false;
     }

     // A match is logged to standard output. The local worker then returns 0 without opening
     // either file.
     System.out.println("CopyEngine.filesAreSame:Detected a file being copied on top of itself: "+fileSrc);

     return true;
  }

  /** Writes out a zip entry stream to a file and sets the file date and file system attributes
      on the file that is created.

      @param sourceLoc FileLocation object that points to the location where the file is copied from
      @param destLoc FileLocation object that points to the base level location to copy to
      @param iStream ZipInputStream that we read bytes from
      @param filePrefix sub path appended to the destination path
      @param fileName file name to write to
      @param fileSize final length in bytes to be written
      @param statusBar InstallStatus object used to update progress bar with bytes wrote
      @param dateTime date and time to be set on the destination file
      @param fileAttributes the BitSet object holding attribute information
      @param firstFile only sets up the destination directory when true
      @param node the file group holding the overwrite option
      @param option 1 to write the data after a conflict check

      @return int return value is the write status value
      @exception throws an InstallException
  */
  public int copy(FileLocation sourceLoc,
                  FileLocation destLoc,
                  ZipInputStream iStream,
                  String  filePrefix,
                  String  fileName,
                  long    fileSize,
                  InstallStatus statusBar,
                  Date dateTime,
                  BitSet fileAttributes,
                  boolean firstFile,
                  FileGroup node,
                  int option)
    throws InstallException
    {
    // Forwards the call with validateLocation set to true.
    return ( copy( sourceLoc, destLoc, iStream, filePrefix, fileName,
                   fileSize, statusBar, dateTime, fileAttributes, firstFile,
                   node, option, true) );
    }

/**
Same as the zip copy above; the destination directory is always validated.
*/
  public int copy(FileLocation sourceLoc,
                  FileLocation destLoc,
                  ZipInputStream iStream,
                  String  filePrefix,
                  String  fileName,
                  long    fileSize,
                  InstallStatus statusBar,
                  Date dateTime,
                  BitSet fileAttributes,
                  boolean firstFile,
                  FileGroup node,
                  int option,
                  boolean validateLocation)
    throws InstallException
    {
    // Passes destRemote as true, which lets the worker run its conflict check when option is 1.
    return ( copy( sourceLoc, destLoc, iStream, filePrefix, fileName,
                   fileSize, statusBar, dateTime, fileAttributes, firstFile,
                   node, option, true, true) );
    }


/**
 * Zip entry worker. It sets the stored fields, moves destLoc into the filePrefix subdirectory,
 * reads the first block and decides. It then opens the output with retries, copies the rest of the
 * entry and stamps the date and attributes. After the subdirectory step, destLoc is put back to
 * its saved path before each return.
 */
public int copy(FileLocation sourceLoc,
                  FileLocation destLoc,
                  ZipInputStream iStream,
                  String  filePrefix,
                  String  fileName,
                  long    fileSize,
                  InstallStatus statusBar,
                  Date dateTime,
                  BitSet fileAttributes,
                  boolean firstFile,
                  FileGroup node,
                  int option,
                  boolean validateLocation,
                  boolean destRemote)
    throws InstallException
  {
    // destRemote false skips the conflict check and always writes

    OutputStream  oStream = null;
    String        currentPath = null;
    String        tmp = null;
    int           bytesReadInChunk = 0;
    long          totalBytesWrote = 0;
    int ret = 0;
    int decision = 0;

    // A null stream or name fails at once with state 1, before any field is changed.
    if(iStream == null || fileName == null)
    {
        state = 1;
      return 4;
    }

    // These fields feed getOutputStream and getOutStreamMetaData, so they must be set before any
    // stream is opened.
    sourceFileLocation = sourceLoc;
        destinationFileLocation = destLoc;
    finalSize = fileSize;
    this.statusBar = statusBar;
    this.dateTime = dateTime;
    this.fileAttributes = fileAttributes;

    //save path prior to recursive validation of destination Loc
    currentPath = destLoc.getPath();
    // The separator joins the prefix: base vol/app with prefix bin becomes vol/app/bin, and a base
    // already ending in / just gets bin appended. A null or empty prefix leaves the path
    // untouched.
    char pathSep = destLoc.getPathSeparator();
    tmp = "" + pathSep;

    ret = setFileLocationPathAndCreateDir( destLoc, currentPath,
                filePrefix, tmp, validateLocation);

    if (destLoc != null)
    {
      copyEngineDestinationFile = destLoc.getPath() + "/" + fileName;
    }
    else
    {
      copyEngineDestinationFile = fileName;
    }

    if ( ret != 0 )
    {
     String logError = "CopyEngine.copy(ZipFileGroup version):setFileLocationPathAndCreateDir error.";
        processLog( logError );
        destLoc.setPath( currentPath );
        state = 2;
        return 4;
    }

    // The first call for a group only prepares the subdirectory and returns 0 without reading the
    // entry.
    if(firstFile)
    {
        destLoc.setPath(currentPath);
        return 0;
    }

    // read 1st block of bytes

    if(fileSize != 0)
    {
        // The first block is read before the decision, so its bytes can be handed to
        // makeCopyDecision for the version comparison.
        try
        {
            state = 4;
            bytesReadInChunk = iStream.read( buffer );
        }
        catch(Exception e)
        {
            bytesReadInChunk = -1;
            Util.mlog("CopyEngine.zipCopy:IO read error for file: "+fileName,e);
        }

        // A read error, or an entry that ends before any data while fileSize is not 0, fails with
        // 4.
        if (bytesReadInChunk == -1)
        {
            state = 4;
            destLoc.setPath( currentPath );
            return 4;
        }

        // Perform a check to see if it is a conflict or not
        if( (option == 1) && destRemote)
        {
            // The decision runs only for option 1. With any other option, decision stays 0, so no
            // output is opened; the loop below then reports the whole finalSize as skipped and
            // returns 0.
            decision = makeCopyDecision(destLoc, fileName, node, dateTime, sourceLoc, buffer);
        }
        if(!destRemote)
        {
            decision = YES_COPY;
        }
        // A result of 1 from makeCopyDecision is a cancel and ends the copy before anything is
        // written.
        if( decision == 1 )
        {
            String ll="CopyEngine.copy(ZipFileGroup version):makeCopyDecision returned CANCEL.";
            processLog(ll);
            destLoc.setPath( currentPath );
            return 1;
        }
    }
    else
    {
        // A zero-length entry is written without a conflict check. The output is opened and
        // closed, which creates an empty file with the given date and attributes.
        decision = YES_COPY;
    }

    if( decision == YES_COPY )
    {
        // Makes up to six attempts to open the output, and getOutputStream already includes its
        // own fallbacks. After a failed attempt the cancel status is checked, another attribute
        // reset is tried, and the loop waits 5000 ms. A destination that never opens therefore
        // costs five waits before returning 4 with state 3.
        for(int i = 0; i < 6; i++)
        {
            state = 3;
            oStream = getOutputStream( fileName );
            if (oStream != null)
            {
                break;
            }

            if (getCancelStatus() == 2)
            {
              String ll="CopyEngine.copy(ZipFileGroup version):Cancel button hit.";
              processLog(ll);
              destLoc.setPath( currentPath );
              return 1;
            }
            else
            {
                oStream = setFileAttributesToNormalAndGetStream(destLoc, fileName, dateTime);
                if(oStream != null)
                {
                    break;
                }
                else
                {
                    if(i>4)
                    {
                        String ll="CopyEngine.copy(ZipFileGroup version):Error opening output stream: path "+ destLoc.getPath() + ", file " + fileName;
                        processLog(ll);
                        destLoc.setPath( currentPath );
                        state = 3;
                        return 4;
                    }
                    else
                    {
                        System.out.println("********************* RETRY (zip) ***********************: "+i);
                        Util.delay(5000);
                        continue;
                    }
                }
            }
        }

            // A cancel seen after opening closes and unlinks the just-opened file, then returns 1.
            if (getCancelStatus() == 2)
        {
                try
                {
                    oStream.close();
                    if ( destLoc != null )
                    {
                        destLoc.unlink( fileName );
                      }
                }
                catch(Exception e)
                {
                }
          destLoc.setPath( currentPath );
          String ll="CopyEngine.copy(ZipFileGroup version):Cancel button hit.";
          processLog(ll);
          return 1;
        }
      }

    try
    {
         // The outer loop runs at most once and ends with break; its condition skips the data copy
         // when fileSize is 0. The first chunk, already in buffer, is written before the inner
         // loop reads the rest.
         while ( (bytesReadInChunk != -1) && (fileSize != 0))
      {
                // write byte array to output stream
                if(option == 1 && decision == YES_COPY)
                {
                    state = 5;
                    oStream.write( buffer, 0, bytesReadInChunk );

                    long bytesWrote = totalBytesWrote + bytesReadInChunk;

                    // Progress is reported for each chunk, labeled with the implementation path
                    // and the file name.
                    statusUpdate( bytesReadInChunk,
                              "" + destLoc.getImplPath() + "/" + fileName,
                              decision);
                    while(bytesReadInChunk != -1)
                    {
                        state = 4;
                        bytesReadInChunk = iStream.read( buffer );
                        if (bytesReadInChunk != -1)
                        {
                            if(decision == YES_COPY)
                            {
                                state = 5;
                                oStream.write( buffer, 0, bytesReadInChunk );
                            }
                            bytesWrote += bytesReadInChunk;
                            statusUpdate( bytesReadInChunk,
                                  "" + destLoc.getImplPath() + "/" + fileName,
                                  decision);
                        }
                    }
                }
                else
                {
                    // A skipped entry is reported as one step of finalSize bytes. The long is cast
                    // to int, so a size above 2147483647 wraps.
                    statusUpdate( (int)(totalBytesWrote +finalSize),
                                  "" + destLoc.getImplPath() + "/" + fileName,
                                  DONT_COPY);
                }
                ret = 0;
                break;
      }
    }
    catch(Exception e)
    {
            String ll="CopyEngine.copy(ZipFileGroup version):Exception in copy engine for file: "+fileName+": "+e;
            processLog(ll);
            // In this worker, state 4 marks a read and 5 a write, which picks the log text.
            if(state == 4)
            {
                Util.mlog("CopyEngine.zipCopy:IO read error for file: "+fileName,e);
            }
            else
            {
                Util.mlog("CopyEngine.zipCopy:IO write error for file: "+fileName,e);
            }
            ret = 4;
    }
    finally
    {
        // close the output stream and set the file's date and attributes
        try
        {
                    // Only a YES_COPY file was opened, so only then is it closed and stamped; the
                    // date and attributes are applied after the close. A failure here turns the
                    // result into 4 with state 6, even if every byte was written.
                    if(decision == YES_COPY)
            {
                oStream.close();
                StreamMetaData osmd = getOutStreamMetaData(fileName);
                if ( osmd != null )
                {
                  osmd.setStreamMetaData(fileName, dateTime, this.fileAttributes);
                }
                else
                {
                  System.out.println("CopyEngine.copy(ZFG):osMData was null.");
                }
            }
        }
        catch(Exception e)
        {
            String ll="CopyEngine.copy(ZipFileGroup version):Exception in copy engine during close().";
            processLog(ll);
            e.printStackTrace ();
                      state = 6;
            ret = 4;
        }
    }
    // Restores the path that the subdirectory step changed.
    destLoc.setPath( currentPath );
    return ret;
  }

  /** Writes out an InputStream to a file and sets the file date and file system attributes
      on the file that is created.

      @param sourceLoc FileLocation object that points to the location where the file is copied from
      @param destLoc FileLocation object that points to the base level location to copy to
      @param iStream InputStream that we read bytes from
      @param fileName file name to write to
      @param fileSize final length in bytes to be written
      @param statusBar InstallStatus object used to update progress bar with bytes wrote
      @param dateTime date and time to be set on the destination file
      @param fileAttributes the BitSet object holding attribute information
      @param node the file group holding the overwrite option
      @param option 1 to write the data after a conflict check

      @return int return value is the write status value
      @exception throws an InstallException
  */
  public int copy(FileLocation sourceLoc,
                  FileLocation destLoc,
                  InputStream iStream,
                  String  fileName,
                  long    fileSize,
                  InstallStatus statusBar,
                  Date dateTime,
                  BitSet fileAttributes,
                  FileGroup node,
                  int option)
    throws InstallException
  {
    // Plain-stream worker. Unlike the zip worker, it decides before reading and passes no data for
    // the version check. It keeps destLoc's path and restores it through restorePath only if
    // getOutputStream moved it.
    if(iStream == null || fileName == null)
    {
        state = 1;
      return 4;
    }

                if (destLoc != null)
        copyEngineDestinationFile = destLoc.getPath() + "/" + fileName;
    else
        copyEngineDestinationFile = fileName;

    OutputStream  oStream = null;
    String        currentPath = null;
    int           bytesReadInChunk = 0;
    long          totalBytesWrote = 0;
    int ret = 0;
    int decision = 0;

    sourceFileLocation = sourceLoc;
    destinationFileLocation = destLoc;
    finalSize = fileSize;
    this.statusBar = statusBar;
    this.dateTime = dateTime;
    this.fileAttributes = fileAttributes;

    // Only option 1 runs the conflict check. Any other option leaves decision at 0, so no output
    // is opened and the whole finalSize is reported as skipped with a 0 result.
    if( option == 1 )
    {
        decision = makeCopyDecision(destLoc, fileName, node, dateTime, sourceLoc, null);
    }
    if( decision == 1 )
    {
        processLog("CopyEngine.copy:makeCopyDecision returned cancel.");
        return 1;
    }

    currentPath = destLoc.getPath();

    if( decision == YES_COPY )
    {
        // Uses the same six-attempt open as the zip worker, with 5000 ms waits. Here the failure
        // state is 2, and a cancel restores the path through restorePath.
        for(int i = 0; i < 6; i++)
                          {
            oStream = getOutputStream( fileName );
            if (oStream != null)
                                        {
                                            break;
            }

            if (getCancelStatus() == 2)
            {
                                          restorePath( destLoc, currentPath );
              return 1;
            }
            else
            {
                oStream = setFileAttributesToNormalAndGetStream(destLoc, fileName, dateTime);
                if(oStream != null)
                {
                    break;
                }
                else
                {
                    if(i>4)
                    {
                        processLog("CopyEngine.copy(FileGroup version):Error opening output stream: path "+ destLoc.getPath() + ", file " + fileName);
                        state = 2;
                        restorePath(destLoc, currentPath);
                        return 4;
                    }
                    else
                    {
                        System.out.println("********************* RETRY (DFG) ***********************: "+i);
                        Util.delay(5000);
                        continue;
                    }
                }
            }
        }
            // A cancel after the output opened closes and unlinks the new file, then returns 1.
            if (getCancelStatus() == 2)
        {
                try
                {
                    oStream.close();
                    if ( destLoc != null )
                    {
                        destLoc.unlink( fileName );
                      }
                }
                catch(Exception e)
                {
                }
          processLog("CopyEngine.copy:Cancel button hit.");
                                restorePath(destLoc, currentPath);

          return 1;
        }
      }

    try
    {
        // Reads until the end of the stream, writing and reporting each chunk. State 3 marks a
        // read and 4 a write, which selects the log text below.
        if(option == 1 && decision == YES_COPY)
        {
            while (bytesReadInChunk != -1)
            {
                state = 3;
                bytesReadInChunk = iStream.read( buffer );
                if (bytesReadInChunk != -1)
                {
                    if(decision == YES_COPY)
                    {
                        state = 4;
                        oStream.write( buffer, 0, bytesReadInChunk );
                    }
                    totalBytesWrote += bytesReadInChunk;

                    statusUpdate( bytesReadInChunk,
                            "" + destLoc.getImplPath() + "/" + fileName,
                            decision);
                }
            }
        }
        else
        {
            statusUpdate( (int)(totalBytesWrote +finalSize),
                          "" + destLoc.getImplPath() + "/" + fileName,
                          DONT_COPY);
        }
        ret = 0;
    }
    catch(Exception e)
    {
            String ll="CopyEngine.copy:caught IO exception: "+e;
            processLog(ll);
            if(state == 3)
            {
                Util.mlog("CopyEngine.dfgCopy:IO read error for file: "+fileName,e);
            }
            else
            {
                Util.mlog("CopyEngine.dfgCopy:IO write error for file: "+fileName,e);
            }
        ret = 4;
    }
    finally
    {
        // close the output stream and set the file's date and attributes
        try
        {
                    // Closes and stamps only a file that was opened. A failure while closing or
                    // setting metadata gives 4 with state 5.
                    if(decision == YES_COPY)
            {
                oStream.close();
                StreamMetaData osmd = getOutStreamMetaData(fileName);
                if ( osmd != null )
                {
                  osmd.setStreamMetaData(fileName, dateTime, this.fileAttributes);
                }
                else
                {
                  System.out.println("CopyEngine.copy(2):oSMData was null.");
                }
            }
        }
        catch(Exception e)
        {
            String ll="CopyEngine.copy:caught IO exception during stream close.";
            processLog(ll);
            e.printStackTrace ();
                      state = 5;
            ret = 4;
        }
    }
    restorePath(destLoc, currentPath);
    return ret;
    }

/* Sets the location back to the given path if it was changed */
     private void restorePath(FileLocation destLoc, String filepath)
     {
        // Does nothing for a null location, for a blank saved or current path, or when the two
        // paths are equal ignoring case. Otherwise it sets the saved path back and validates it,
        // ignoring errors. This undoes the reboot-area redirect that getOutputStream can apply.
        if ( destLoc == null )
        {
          return;
        }

        if (isEmpty(filepath))
        {
          return;
        }

        String currPath = destLoc.getPath();
        if (isEmpty(destLoc.getPath()))
        {
          return;
        }

        if (currPath.equalsIgnoreCase(filepath))
        {
          return;
        }

        try
        {
          destLoc.setPath(filepath);
          destLoc.validate(true, true);
        }
        catch (Exception e2)
        {}
     }

  /** Compare files compares two files and returns a value to indicate if the two files are the same or different.
      @param sourceLoc FileLocation object that points to the location where the file to be copied from was copied
      @param destLoc FileLocation object that points to the base level location to copy to
      @param srcFile copied from file
      @param copiedFile copied to file
      @return true if files are the same or could not be compared, and false if not
  */

  private boolean compareFiles(FileLocation sourceLoc, FileLocation destLoc, String srcFile, String copiedFile, InputStream iStream)
  {
    // close the current stream so we can re-open for compare
        if (iStream != null)
        {
          // The passed stream is closed first, so the source can be reopened from the start. A
          // close failure is reported and the compare continues.
          try
          {
            iStream.close();
          }
          catch (Exception e)
          {
             String msg="CopyEngine.compareFiles:Could not close input stream. CompareFiles will continue.";
             System.err.println(msg);
          }
        }

        InputStream inputStream1 = null;
        InputStream inputStream2 = null;

        try
        {

          // If either side can't be opened, the files are treated as matching: true is returned
          // and only a note is printed.
          inputStream1 = sourceLoc.getInputStream(srcFile);
          if (inputStream1 == null)
          {
           String msg="CopyEngine.compareFiles:Could not compare files because of open error on a source input stream. Skipping file compare for this file.";
           System.err.println(msg);
            return true;
          }
       inputStream2 = destLoc.getInputStream(copiedFile);
          if (inputStream2 == null)
          {
           String msg="CopyEngine.compareFiles:Could not compare files because of open error on a destination input stream. Skipping file compare for this file.";
           System.err.println(msg);
            return true;
          }
        }
        catch (Exception e)
        {
           String msg="CopyEngine.compareFiles:Could not compare files because of open error on input stream. Skipping file compare for this file.";
           System.err.println(msg);
          return true;
        }

        // Both streams are read 2048 bytes at a time. A chunk whose lengths differ, or a differing
        // byte, returns false. offset counts the bytes of earlier chunks, so a mismatch at index
        // 10 of the third chunk reports 2 * 2048 + 10 = 4106.
        byte bytesFromStream1[] = new byte [ 2048 ];
        byte bytesFromStream2[] = new byte [ 2048 ];

        int length1 = 0;
        int length2 = 0;
        this.offset = 0;

        try
        {
          for ( ; true; )
          {
            length1 = inputStream1.read( bytesFromStream1 );
            length2 = inputStream2.read( bytesFromStream2 );

            if ( length1 == length2 )
            {
              // The only normal end is both reads returning -1 together.
              if ( (length1 == -1) || (length2 == -1) )
              {
               String msg="CopyEngine.compareFiles:Files compared OKAY.";
               System.err.println(msg);
               break;
              }
            }
            else
            {
               String lengthMsg="CopyEngine.compareFiles:Returning false. Stream reads were not the same length: ";
               System.err.println(lengthMsg + copiedFile);
               String sourceLengthMsg="CopyEngine.compareFiles:Source length: ";
               String destLengthMsg=" destination read length: ";
               String offsetMsg=" offset (not counting current read) is: ";
               System.err.println(sourceLengthMsg + length1 + destLengthMsg + length2 + offsetMsg + ""+this.offset);
               return false;
            }

            for ( int i = 0; i < length1; i++ )
            {
              if ( bytesFromStream1[ i ] != bytesFromStream2[ i ] )
              {
                offset += i;
                String compareMsg="CopyEngine.compareFiles:Returning false. Files did not compare: ";
                System.err.println(compareMsg + copiedFile);
                String offsetMsg="CopyEngine.compareFiles:Returning false. Offset in file was: ";
                System.err.println(offsetMsg + ""+offset);
                return false;
              }
            }

            offset += length1;
          }
        }
        catch( Exception e )
        {
           // A read error is treated like an open error and returns true.
           String msg="CopyEngine.compareFiles:IO exception. Skipping file compare for this file.";
           System.err.println(msg);
          return true;
        }
        finally
        {
          try
          {
            inputStream1.close();
            inputStream2.close();
          }
          catch(Exception e)
          {}
        }

    return true;
  }


   /** Internal method used with copy method to set file and date information on the conflict dialog
   */

  private void setconflictInfo(String file,String prompt,Date d1,Date d2, CopyUI ui)
    {
           // Formats both dates with a long date and a short time in the default locale. Callers
           // pass the existing file's date first and the new date second.
           String message1=null;
           String message2=null;
           Format format = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.SHORT, Locale.getDefault() );
                message1 = format.format( d1 );
                message2 = format.format( d2 );
                ui.setDate(message1, message2);
                ui.setNameAndReason(file,prompt);

    }

  /**
   * Passes the versions crossed: version2 goes with the first date and version1 with the second.
   * Callers give the source version, then the destination version, so the existing file's date is
   * shown with the destination version and the new date with the source version.
   */
  private void setconflictInfo(String file, String prompt, Date d1,
                Date d2, String version1, String version2, CopyUI ui)
  {
    String message1=null;
    String message2=null;
    Format format = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());
    message1 = format.format( d1 );
    message2 = format.format( d2 );
    ui.setDate(message1, version2, message2, version1);
    ui.setNameAndReason(file, prompt);
  }

  /** Resets the attributes of an existing file and tries again to open an output stream to it */

  private OutputStream setFileAttributesToNormalAndGetStream(FileLocation destLoc, String fileName, Date dateTime)
  {
     // we are going to fix for updating the file attributes
         // of read only files
     if(destLoc == null)
     {
       // Acts only on a file that already exists, proven by opening and closing an input stream.
       // It writes the date and a fixed four-bit attribute set to that file, then retries the
       // output open. A missing file, a null location or any exception, such as a null metadata
       // object, gives null; exceptions are also logged.
       return null;
     }

    try
    {
         InputStream istream = destLoc.getInputStream( fileName );
         if ( istream == null )
         {
           return null;
         }

         BitSet ba = new BitSet();
         ba.set(3);
         ba.set(4);
         ba.set(1);
         ba.set(2);
         istream.close();
         StreamMetaData osmd = destLoc.getStreamMetaData(fileName);
         osmd.setStreamMetaData(fileName, dateTime, ba);
         OutputStream ostream =  destLoc.getOutputStream( fileName );
         return ostream;
      }
      catch( Exception e )
      {
         String msg="CopyEngine.setFileAttributesToNormalAndGetStream:stream error";
         processLog(msg);
      }
      return null;
  }

   /** Internal method used with copy method to set file location path */

  private int setFileLocationPathAndCreateDir(FileLocation destinationLoc,
                                              String basePath,
                                              String xtraPath,
                                              String tmp,
                                        boolean validateLocation)
  {
      // A blank prefix leaves the location alone. Validation errors are ignored, and the result is
      // 0 in every case.
      String path = "";
      if ( xtraPath != null && !xtraPath.equals("") )
    {
        path = basePath;
        if ( path.endsWith(tmp) )
        {
            path = path + xtraPath;
        }
        else
        {
            path = path + tmp + xtraPath;
        }
        destinationLoc.setPath( path );

        if(validateLocation)
        {
            try
            {
               destinationLoc.validate( false, true );
            }
            catch( InstallException e )
            {
            }
         }
       }
       return 0;
  }

  /** method getMessage returns the message file String.
      @parameter key as string used to look up the value in the properties file
      @parameter message as default message
      @parameter arg as String inserted into the message
  */
  private String myGetMessage( String key, String message, String arg )
  {
    // Creates the default message file on first use, then looks up key with the fallback text and
    // the single argument.
    if(mf == null)
    {
      mf = new PropertiesMsgFile();
    }
    Object[] messageArgs = {arg};
    String returnMessage = mf.getMessage(key, message, messageArgs);
    return returnMessage;
  }

 /**
  * A null argument uses the key-only lookup; otherwise the argument is wrapped in a one-element
  * array. This form passes no fallback text.
  */
 protected String myGetMessage( String key, String arg )
 {
   if(mf == null)
   {
     mf = new PropertiesMsgFile();
   }
   String msg = null;
    if ( arg == null )
    {
        msg = mf.getMessage( key );
    }
    else
    {
        Object[] messageArgs = {arg};
        msg = mf.getMessage( key, messageArgs);
    }
    return msg;
  }

  /** set skip missing file boolean */
  public void setSkipMissingFiles( boolean skip )
  {
    // When true, a missing source yields 3 instead of 4 in the workers that check for it.
    skipMissingFiles = skip;
  }

  /** return true if missing files will be skipped during copy */
  public boolean skipMissingFiles()
  {
    return skipMissingFiles;
  }

  public void setDebug( boolean state )
  {
    // debug is static, so this switches messages for every instance.
    debug = state;
  }

  /**
   * Returns YES_COPY, DONT_COPY, or 1 for cancel. It reads the overwrite option from the node,
   * checks whether the destination exists and what its date is, and compares versions. It then
   * applies the option's rule and, when the rule asks, shows a CopyUI dialog and waits for the
   * answer.
   */
  private int makeCopyDecision(FileLocation destLoc, String filename, InstallNode node, Date date, FileLocation baseDir, byte [] data)
  {
    boolean             prompt1 = false;
    int                 prompt2 = 0;
    int                 prompt3 = 0;
    boolean             write=false;
    int                 option = 0;
    Date                aDate = null;
    InputStream         is = null;
    StreamMetaData      osMetaData = null;
    int                 ret = 0;
    boolean  vsnANLM=false;
    // Only these four node types are recognized. A RenameFile is always copied; a null or other
    // node keeps option 0, which writes unconditionally.
    if( node instanceof ZipFileGroup)
    {
       option =  ((ZipFileGroup)node).getOverwriteOption();
    }
    else if( node instanceof DirectoryFileGroup)
    {
       option = ((DirectoryFileGroup)node).getOverwriteOption();
    }
    else if( node instanceof InstallFile)
    {
       option = ((InstallFile)node).getOverwriteOption();
    }
    else if( node instanceof RenameFile)
    {
       return YES_COPY;
    }
    // ALWAYSWRITE pre-sets write, but most option branches assign write again. It only survives
    // where a branch leaves write alone, such as the prompt cases, and there the prompt is skipped
    // because overwrite isn't 0.
    if( CopyEngine.overwrite == ALWAYSWRITE )
    {
        write = true;
    }

    ToolKit kit = new ToolKit();

    overWriteNewerFile = kit.getOverWriteNewerFile();
    overWriteNewerFilePrompt=kit.getOverWriteNewerFilePrompt();

    // Silent mode makes options 2, 4 and 7 decide without a dialog.
    boolean silent = kit.getSilentMode();

    try
    {
        is = destLoc.getInputStream( filename );
        // Existence is tested by opening an input stream, and the file's date comes from its
        // metadata. The option rules below treat a non-null osMetaData as an existing destination.
        if( is != null )
        {
            is.close();
            osMetaData = destLoc.getStreamMetaData(filename);
            if( osMetaData != null )
            {
                aDate = osMetaData.getStreamDateAndTime();
            }
        }

    }
    catch ( java.io.IOException e )
    {
        // An exception after the stream opened returns 1, the cancel code. An exception before
        // that counts the destination as missing.
        if( is != null )
        {
            return 1;
        }
    }
    catch ( InstallException e )
    {
        if( is != null )
        {
            return 1;
        }
    }
    catch ( Throwable e1 )
    {
        if( is != null )
        {
            return 1;
        }
    }

    // ret stays -1 unless isItANLM reports true; then versionCompare gets the first data block, or
    // null from the stream workers. getInstallValue and printConflictInfo compare ret against
    // SAME.
    VersionNLMConflict vnc = new VersionNLMConflict(baseDir,
        destLoc, filename);

    ret = -1;

    vsnANLM = vnc.isItANLM();
    if(vsnANLM)
    {
        ret = vnc.versionCompare(data);
    }

    // Uses the dateTime field set by the calling worker as the new date. A missing destination
    // date gives BEFORE.
    int datestatus = compareDate(aDate, dateTime);

    printConflictInfo(vsnANLM, ret, datestatus,
        baseDir, destLoc, filename);

    // decide by overwrite option; a missing destination file has no meta data

    if( option == 0 )
    {
        // Option 0 always writes. The branches below give, for a missing destination versus an
        // existing one: 1 writes versus skips; 3 and 8 write versus write if overWriteNewerFile is
        // set, else ask getInstallValue; 5 skips versus writes; 6 and 9 skip versus behave like 3.
        // Options 2, 4 and 7 may prompt. Any other option leaves write false unless ALWAYSWRITE
        // set it.
        write = true;
    }

    else if( option == 1 )
    {
        if( osMetaData == null)
        {
           write = true;
        }
        else
        {
           write = false;
        }
    }

    else if( option == 3 )
    {
          if( osMetaData == null)
            write = true;
          else if (overWriteNewerFile)
            write = true;
          else
            write = getInstallValue(vsnANLM,
              ret, datestatus,
              3);
    }
    else if( option == 5 )
    {
    if(osMetaData == null)
    {
        write = false;
    }
    else
    {
        write = true;
    }
    }
    else if( option == 6 )
    {
    if(osMetaData == null)
    {
        write = false;
    }
    else if (overWriteNewerFile)
      write = true;
    else
      write = getInstallValue(vsnANLM,
      ret, datestatus,
      6);
    }
    else if(option == 8)
    {
    if(osMetaData == null)
    {
        write = true;
    }
    else if (overWriteNewerFile)
      write = true;
    else
      write = getInstallValue(vsnANLM,
      ret, datestatus,
      8);
    }
    else if(option == 9)
    {
    if(osMetaData == null)
    {
        write = false;
    }
    else if (overWriteNewerFile)
      write = true;
    else
    {
      write = getInstallValue(vsnANLM,
      ret, datestatus,
      9);
    }
    }
    else if(option == 2 )
    {
    // Option 2 writes a missing file and skips an existing one in silent mode. Otherwise it
    // prompts only if overWriteNewerFilePrompt is on; with that setting off, the existing file is
    // skipped unless ALWAYSWRITE is standing.
    if(osMetaData == null)
    {
        write = true;
    }
    else if(silent)
    {
        write = false;
    }
    else
    {
        prompt1 = overWriteNewerFilePrompt;
    }
    }
    else if(option == 4)
    {
    // Option 4 writes a missing file. For an existing file in silent mode, it writes if
    // overWriteNewerFile or getInstallValue allows. Outside silent mode, overWriteNewerFile
    // without its prompt setting writes, and a getInstallValue that allows writes. Otherwise the
    // newer-date prompt appears if the prompt setting is on; with it off, the file is skipped.
    if(osMetaData == null)
    {
        write = true;
    }
    else
    {
        boolean installValue = getInstallValue(vsnANLM,
            ret, datestatus,
            4);

        if(silent)
        {
           if (overWriteNewerFile)
             write = true;
           else
             write = installValue;
        }
        else
        {
          if (overWriteNewerFile && !overWriteNewerFilePrompt)
             write = true;
          else if(installValue)
             write = true;
          else if(overWriteNewerFilePrompt)
             prompt3 = 1;
        }
    }
    }
    else if(option == 7)
    {
    // Option 7 follows option 4 for an existing file but skips a missing one.
    if(osMetaData == null)
    {
        write = false;
    }
    else
    {
        boolean installValue = getInstallValue(vsnANLM,
          ret, datestatus,
          7);

         if(silent)
         {
           if (overWriteNewerFile)
             write = true;
           else
             write = installValue;
         }
         else
         {
           if (overWriteNewerFile && !overWriteNewerFilePrompt)
             write = true;
           else if(installValue)
             write = true;
           else if(overWriteNewerFilePrompt)
             prompt3 = 1;
         }
    }
    }

    // The dialog appears only while no standing answer is stored in overwrite. The message text
    // depends on the prompt kind and has English fallbacks.
    if( (prompt1 || prompt2 == 1 || prompt3 == 1) && CopyEngine.overwrite == 0 )
    {
    String message=null;

    message = filename;
    if ( prompt1 )
    {
      message = myGetMessage( "CopyEngine.PromptVersion1", filename + " already exists", filename);
    }
    else if ( prompt2 != 0 )
    {
        message = myGetMessage( "CopyEngine.PromptVersion2", filename + " with a same or newer date already exists", filename);
    }
    else if ( prompt3 != 0 )
    {
        message = myGetMessage( "CopyEngine.PromptVersion3", filename + " with a newer date already exists", filename);
    }

      // The calling thread is handed to CopyUI and then waits on its own Thread object's monitor,
      // so the dialog code must notify that monitor; an interrupt also ends the wait. The dialog
      // thread is joined afterwards, and a failed join returns 1.
      Thread thread = Thread.currentThread();

      CopyUI ui = new CopyUI(
        myGetMessage ( "CopyEngine.DateConflict", "File date conflict", null ), 3);

      // A ret of 0 or more shows the version strings. A ret of -1 means no version was compared,
      // so only the dates are shown.
      if (ret >= 0)
        setconflictInfo(filename, message, aDate, dateTime,
            vnc.getSrcVersion(),vnc.getDestVersion(), ui);
      else
        setconflictInfo(filename, message, aDate, dateTime, ui);

      Thread tmpThread = new Thread(ui);
      tmpThread.start();

      int dButton = 0;

      if(prompt1)
         dButton = PROMPT_VERSION1;
      else if (prompt2 == 1)
         dButton = PROMPT_VERSION2;
      else if (prompt3 == 1)
        dButton = PROMPT_VERSION3;

      ui.init(thread,dButton);

      try
      {
         synchronized(thread)
         {
           thread.wait();
         }
      }
      catch(InterruptedException e)
      { }

      try
      {
         tmpThread.join();
      }
      catch(Exception e)
      {
          e.printStackTrace();
          System.out.println(
          "Tried to join a thread and it failed and hence cancel returned");
          return 1;
      }

      // The answer becomes the shared overwrite value. CANCEL returns 1. YESWRITE and NOWRITE
      // decide this file and reset overwrite to 0; ALWAYSWRITE and NEVERWRITE stay and decide
      // later files without a dialog.
      CopyEngine.overwrite = ui.getOverwriteOption();

     if(CopyEngine.overwrite == CopyUI.CANCEL)
          {
              System.out.println("Tried to get overwrite option and it failed");
              return 1;
          }

          message = null;
          ui = null;
          tmpThread = null;
          thread = null;

      if(CopyEngine.overwrite == YESWRITE || CopyEngine.overwrite == ALWAYSWRITE)
      {
              write = true;
              if( CopyEngine.overwrite == YESWRITE )
                 CopyEngine.overwrite = 0;
      }
      else if ((CopyEngine.overwrite == NOWRITE) || (CopyEngine.overwrite == NEVERWRITE))
      {
          write = false;
          if( CopyEngine.overwrite == NOWRITE )
                 CopyEngine.overwrite = 0;
      }
    }
    // write becomes YES_COPY or DONT_COPY. The value 1 is only returned on the cancel paths above.
    int val = 0;
    if ( write )
    {
     val = YES_COPY;
    }
    else
    {
     val = DONT_COPY;
    }
    return val;
  }

  /**
   * Prints a conflict exactly in the cases where getInstallValue with option 3, 4, 6 or 7 would
   * refuse. With versions compared, that is SAME versions with an AFTER existing date, or a ret
   * above SAME. Without versions, it is an AFTER existing date. A null location or name prints
   * nothing.
   */
  private void printConflictInfo( boolean vsnANLM,
      int ret, int datestatus, FileLocation baseDir, FileLocation destLoc,
      String filename)
  {
    if(baseDir == null || destLoc == null || filename == null)
        return;

    if ( vsnANLM )
    {
        if( ret == SAME )
        {
            if ( datestatus == AFTER )
            {
                printData(baseDir.getPath(),
            destLoc.getPath(),
            filename);
            }
        }
        else if ( ret > SAME )
        {
            printData(baseDir.getPath(),
          destLoc.getPath(),
          filename);
        }
    }
    else
    {
        if ( datestatus == AFTER )
        {
            printData(baseDir.getPath(),
          destLoc.getPath(),
          filename);
        }
    }
    return;
  }

  /**
   * Writes a four-line block to standard output showing the file name and the source and
   * destination location paths.
   */
  private void printData(String src, String dest, String filename)
  {
    System.out.println("\n** FILE CONFLICT **");
    System.out.println("File: " + filename);
    System.out.println("Source Path: " + src);
    System.out.println("Destination Path: " + dest + "\n");
  }

  private boolean getInstallValue (boolean vsnANLM, int ret,
      int datestatus, int overwriteVal)
  {
    // Options 3, 4, 6 and 7 accept an existing file whose date is SAME or older. With versions
    // compared, ret below SAME writes regardless of date and ret above SAME skips. Options 8 and 9
    // require an existing file more than five minutes older, plus ret below SAME when versions
    // were compared. Other options return true. Example: without a version check, an existing file
    // three minutes newer is SAME, so option 3 writes and option 8 skips.
    boolean write = true;

    switch (overwriteVal)
    {
        case 3: case 4:
        case 6: case 7:
    if(vsnANLM)
    {
       if(ret == SAME)
       {
           if(datestatus <= SAME)
           {
         write = true;
           }
           else
           {
         write = false;
               }
       }
       else if(ret < SAME)
       {
           write = true;
       }
       else
       {
           write = false;
       }
    }
    else
    {
            if(datestatus <= SAME)
            {
           write = true;
            }
            else
            {
           write = false;
            }
    }
    break;

            case 8: case 9:
    if(vsnANLM)
    {
        if(ret < SAME)
        {
                        if(datestatus < SAME)
                    {
            write = true;
                        }
                        else
                        {
                    write = false;
                        }
        }
        else
        {
            write = false;
        }
    }
    else
    {
        if(datestatus < SAME)
        {
            write = true;
        }
        else
        {
            write = false;
        }
    }
    break;
        }
     return write;
  }

  /**
   * Formats both dates in short date and time style and prints the existing date first.
   */
  private void printDates(Date dsrc, Date ddst)
  {
    Format format = DateFormat.getDateTimeInstance( DateFormat.SHORT,
                        DateFormat.SHORT,
                                    Locale.getDefault());
    String message1 = format.format( dsrc );
    String message2 = format.format( ddst );
    System.out.println( "Existing Date is " + message1 +
            " New Date is " + message2);
  }

  /**
   * Both dates are cut to whole minutes since 1970 and subtracted, d1 minus d2. A null d1, meaning
   * a missing destination, gives BEFORE. A difference within five minutes either way is SAME; a
   * larger one goes through doWindowsKludgeDateCompare, which may reduce it to 0. Example: 10:07
   * against 08:07 differs by 120 minutes with the same minute 7, so SAME; 10:30 against 10:00
   * differs by 30 and gives AFTER.
   */
  public int compareDate(Date d1, Date d2)
  {
    int retCode = SAME;
    if ( d1 == null )
    {
      return BEFORE;
    }
    long now = d1.getTime();
    long then = d2.getTime();

    // Convert to minutes since 1970
    now = now / 60000;
    then = then / 60000;

    now = now - then;

    if (now > 5 || now < -5)
    {
         now = doWindowsKludgeDateCompare(now,d1,d2);
    }

    if(now > 5)
      retCode = AFTER;
    else if(now < -5)
      retCode = BEFORE;

    return retCode;
  }


    /** Treats a difference of less than a day as none when the minutes within the hour
        of both dates differ by at most one, i.e. the dates differ by whole hours.
    */

    private long doWindowsKludgeDateCompare(long diffMinutes, Date d1, Date d2)
    {
        // Only differences under 24 whole hours are adjusted. diffMinutes / 60 truncates toward
        // zero, so 1439 minutes gives 23 and is checked, while 1440 gives 24 and is kept. The
        // minute-of-hour of each date is read in the default time zone. If the two differ by at
        // most one, 0 is returned; otherwise diffMinutes is unchanged, so minute 59 against minute
        // 0 is kept.
        if ( d1 == null || d2 == null )
        {
            return diffMinutes;
        }

        long dateVal = ( diffMinutes/60 );

        // only differences within -23 to 23 hours are adjusted

        if ( (dateVal > 23) || (dateVal < -23) )
        {
            return diffMinutes;
        }

        long hrsAndMinutes =0;
        try
        {
            Calendar calForDate1 = Calendar.getInstance(TimeZone.getDefault());
            calForDate1.setTime(d1);

            int minutesInHoursofd1 = calForDate1.get(Calendar.MINUTE);

            Calendar calForDate2 = Calendar.getInstance(TimeZone.getDefault());
            calForDate2.setTime(d2);

            int minutesInHoursofd2 = calForDate2.get(Calendar.MINUTE);

            hrsAndMinutes = ( minutesInHoursofd1 - minutesInHoursofd2 );
            if( (hrsAndMinutes > 1) || (hrsAndMinutes < -1) )
            {
                return diffMinutes;
            }
            else
            {
                return 0;
            }
        }
        catch(Exception de2)
        {
            return diffMinutes;
        }
    }

  protected void processLog(String message)
  {
    // Fetches the shared log file from ToolKit on first use, then writes the message with this
    // engine as the source.
    if ( logFile == null )
    {
      ToolKit tk = new ToolKit();
      logFile = tk.getLogFile();
    }

    Object msgParam[] = new Object[2];
    msgParam[0] = "";
                 msgParam[1] = getClass().getName();

    logFile.writeLogFile(this, 1, 1, 0, message);
  }

  /**
   * dataCnt is the running total of the amounts passed to statusUpdate.
   */
  public int getDataCnt() 	{ return dataCnt; }

  public void setDataCnt(int i) { dataCnt = i; }

  /** Shows the file conflict dialog for the given prompt version and returns
      YES_COPY, DONT_COPY or 1 when canceled.
  */
  public int displayConflictScreen(String filename,int status, Date aDate, Date dateTime,
                                                                   String srcVersion,String destVersion,int ret)
  {
        // Unlike makeCopyDecision, this method hands the dialog to the status bar through
        // setUserScreen and releases it with resetUserScreen, also when the join fails. A status
        // that isn't one of the PROMPT_VERSION values returns DONT_COPY without a dialog.
        boolean write = false;

    if (status == PROMPT_VERSION1 || status == PROMPT_VERSION2 || status == PROMPT_VERSION3)
    {
       int   dButton = 0;
       String message=filename;

        // set the message and the button set to display the appropriate dialog.

       if(status==PROMPT_VERSION1)
       {
         message = myGetMessage( "CopyEngine.PromptVersion1", filename + " already exists", filename);
         dButton = PROMPT_VERSION1;
       }
       else if(status==PROMPT_VERSION2)
       {
       message = myGetMessage( "CopyEngine.PromptVersion2", filename + " with a same or newer date already exists", filename);
       dButton = PROMPT_VERSION2;
       }
       else if (status==PROMPT_VERSION3)
       {
       message = myGetMessage( "CopyEngine.PromptVersion3", filename + " with a newer date already exists", filename);
       dButton = PROMPT_VERSION3;
       }

      Thread thread = Thread.currentThread();

      CopyUI ui = new CopyUI(
        myGetMessage ( "CopyEngine.DateConflict", "File date conflict", null ), 3);

      if(statusBar!=null)
      {
        statusBar.setUserScreen(ui,null);
      }
      // ret picks the display form as in makeCopyDecision, and the version strings go through
      // setconflictInfo's crossed pairing.
      if (ret >= 0)
        setconflictInfo(filename, message, aDate, dateTime,
            srcVersion,destVersion, ui);
      else
        setconflictInfo(filename, message, aDate, dateTime, ui);

      Thread tmpThread = new Thread(ui);
      tmpThread.start();

      ui.init(thread,dButton);

      try
      {
         synchronized(thread)
         {
           thread.wait();
         }
      }
      catch(InterruptedException e)
      { }

      try
      {
           tmpThread.join();
      }
      catch(Exception e)
      {
          e.printStackTrace();
        String msg="CopyEngine.displayConflictScreen.Tried to join a thread and it failed -- hence cancel returned.";
          System.out.println(msg);

         if(statusBar!=null)
         {
           statusBar.resetUserScreen();
         }
          return 1;
      }

      // The answer is handled as in makeCopyDecision: CANCEL returns 1, YESWRITE and NOWRITE reset
      // overwrite to 0, and ALWAYSWRITE and NEVERWRITE remain. This method shows the dialog even
      // when overwrite already holds a standing answer.
      CopyEngine.overwrite = ui.getOverwriteOption();

          if(statusBar!=null)
          {
            statusBar.resetUserScreen();
          }

      if(CopyEngine.overwrite == CopyUI.CANCEL)
      {
         String msg="CopyEngine.displayConflictScreen.Tried to get overwrite option and failed.";
         System.out.println(msg);
         return 1;
      }
          message = null;
         ui = null;
         tmpThread = null;
         thread = null;

      if(CopyEngine.overwrite == YESWRITE || CopyEngine.overwrite == ALWAYSWRITE)
      {
              write = true;
              if( CopyEngine.overwrite == YESWRITE )
                 CopyEngine.overwrite = 0;
      }
      else if ((CopyEngine.overwrite == NOWRITE) || (CopyEngine.overwrite == NEVERWRITE))
      {
          write = false;
          if( CopyEngine.overwrite == NOWRITE )
                 CopyEngine.overwrite = 0;
      }
    }

    int val = 0;
    if ( write )
    {
     val = YES_COPY;
    }
    else
    {
     val = DONT_COPY;
    }
    return val;
  }

  /** Copies a file where the source and/or the destination may be a remote NetWare DOS
      location reached through the given NetWareDos handle.
  */

  public int copy(
            String      srcName,
            String      dstName ,
            String      srcPath ,
            String          dstPath ,
            int   overwrite,
            String      attributeCheck ,
            String      attributeFlag ,
            String      setFlag ,
            InstallStatus   status,
            boolean srcRemote,
            boolean dstRemote,
            NetWareDos handle
        )
  {

        // A blank name or path fails with state -7 and 4. The other negative states mark the later
        // steps: -6 and -5 for validation, -4 for the existence check, -3 for its exception, -2
        // for the date, -1 for an attribute read failure, and 0 for a copy exception.
        if (
                 (srcName == null) || srcName.equals("") ||
          (srcPath == null) || srcPath.equals("") ||
          (dstPath == null) || dstPath.equals("")
         )
                {
      state = -7;
      return 4;
    }

        this.statusBar = status;

                FileLocation src =null;
                FileLocation dst =null;

        // Only a local side gets a FileLocation. A remote side leaves it null and is reached
        // through handle, with paths joined by a backslash.
        if(!srcRemote)
        {
          src = new FileLocation(srcPath);
        }
        if(!dstRemote)
        {
            dst = new FileLocation(dstPath);
        }

        // Validation errors return 4 instead of propagating.
        try
        {
             state = -6;
             if(!srcRemote)src.validate(false, false);
             state = -5;
             if(!dstRemote)dst.validate(false, true);
        }
        catch(InstallException e)
        {
                 return 4;
        }

        InputStream is = null;
        Date fileModifyDate = null;
        BitSet fileBitSetAttributes = null;

        try
        {
            state = -4;
            // Existence is checked before any decision: locally by opening and closing an input
            // stream, remotely through handle.doesFileExist. A missing source gives 3 when
            // skipMissingFiles is set, else 4; any exception gives 4 with state -3.
            if(!srcRemote)
            {
                is = src.getInputStream( srcName );
                if ( is == null )
                {
                    processLog( "CopyEngine.copy:file "+
                                srcName + " not found." );

                    System.out.println( "BAM--CopyEngine.copy:file "+
                                srcName + " not found." );
                    if ( skipMissingFiles )
                    {
                        return 3;
                    }
                    else
                    {
                        return 4;
                    }
                }
                is.close();
           }
           else
           {
             if(!handle.doesFileExist(srcPath, srcName))
             {
                    processLog( "CopyEngine.copy:file " + srcName + " not found." );

                    System.out.println( "BAM--CopyEngine.copy:file " + srcName + " not found." );
                    if ( skipMissingFiles )
                    {
                        return 3;
                    }
                    else
                    {
                        return 4;
                    }
             }
        }
    }
        catch(Exception x)
        {
            state = -3;
            return 4;
        }

    // Try to get the source date and attributes to be set on the
    // object being written to.

        fileModifyDate = null;
        fileBitSetAttributes = null;
        state = -2;

        // If reading the date throws, the current time is used instead. A null date without an
        // exception fails with 4.
        try
        {
            String sourcePath = "";
            if(!srcRemote)
            {
                fileModifyDate = src.getDateAndTime(srcName);
            }
            else{
               sourcePath = srcPath+"\\"+srcName;
               fileModifyDate = handle.getDateAndTime(sourcePath);
            }
        }
        catch(Exception dateException)
        {
            dateException.printStackTrace ();
            fileModifyDate = new Date(); // set the current date
        }

        if(fileModifyDate == null)
        {
            return 4;
        }

        // "1" keeps the source file's attributes, "0" uses the defaults,
        // anything else takes them from setFlag

    if (attributeFlag.equals("1"))
                {
                    // attributeFlag 1 copies the source's attributes, falling back to
                    // getAttributes(0) with state -1 on error. Flag 0 uses that default set. Any
                    // other value lets setFlag choose, where only 1 gives the three-bit set.
                    try
                    {
                            String sourcePath = "";
                            if(!srcRemote)
                            {
                fileBitSetAttributes = src.getStreamAttributes(srcName);
                            }
                            else
                            {
                                       sourcePath = srcPath+"\\"+srcName;
                           fileBitSetAttributes = handle.getStreamAttributes(sourcePath);
                            }
                    }
                    catch(Exception attributeException)
                    {
                        attributeException.printStackTrace ();
                        state = -1;
                        fileBitSetAttributes = getAttributes("0");
                    }
                }
                else if (attributeFlag.equals("0"))
                {
                        fileBitSetAttributes = getAttributes("0");
                }
                else
                {
                        fileBitSetAttributes = getAttributes(setFlag);
                }
      // The node is always created, so this path always runs a conflict decision with the given
      // overwrite option.
      InstallNode node = new InstallFile();
        node.setOverwriteOption(overwrite);

                int copyReturnStatus = 0;
          try{
                     // Two local sides go through the FileLocation worker with fileSize 1;
                     // otherwise the NetWareDos worker gets the paths and the handle. Any
                     // exception, including InstallException, becomes 4 with state 0.
                     if(!srcRemote && !dstRemote)
                           {
                               copyReturnStatus =
              copy(src, dst, srcName, dstName,
           1,
           status,
                   fileModifyDate,
                   fileBitSetAttributes,
                   node
                   );
                           }
                           else
                           {
                                   copyReturnStatus = copy(src,dst,
               srcName,srcPath,
               dstName,dstPath,
               1, status,
               fileModifyDate,fileBitSetAttributes,
               node,srcRemote,dstRemote,handle);
                               }
           }catch(Exception cpEx)
           {
              state = 0;
              copyReturnStatus = 4;
           }

         return copyReturnStatus;
  }


  public int copy(
    FileLocation    srcLoc,
    FileLocation    dstLoc,
    String srcName,
    String dstName,
    long    fileSize,
    InstallStatus statusBar,
    Date dateTime,
    BitSet fileAttributes,
    InstallNode node
    )
    throws InstallException
  {
          // Stores the locations, size, status bar, date and attributes in fields that the
          // path-less worker and the stream helpers read, then delegates.
          sourceFileLocation = srcLoc;
      destinationFileLocation = dstLoc;
      finalSize = fileSize;
      this.statusBar = statusBar;
      this.dateTime = dateTime;
      this.fileAttributes = fileAttributes;

    return copy( srcName, dstName, dateTime, node, dstLoc);
  }

  public int copy(
    FileLocation    srcLoc,
    FileLocation    dstLoc,
    String srcName,
    String srcPath,
    String dstName,
    String dstPath,
    long    fileSize,
    InstallStatus statusBar,
    Date dateTime,
    BitSet fileAttributes,
    InstallNode node,
    boolean srcRemote,
    boolean dstRemote,
    NetWareDos handle
    )
    throws InstallException
  {
        // Same as the overload above, but delegates to the NetWareDos worker, which reads the same
        // fields.
        sourceFileLocation = srcLoc;
        destinationFileLocation = dstLoc;
        finalSize = fileSize;
        this.statusBar = statusBar;
        this.dateTime = dateTime;
        this.fileAttributes = fileAttributes;

    return copy( srcName, srcPath, dstName, dstPath, dateTime, node, dstLoc, srcRemote, dstRemote,handle);
    }


  /** Copies the contents of a file where the source and/or the destination may be
      reached through a NetWareDos handle.

      @param    srcName is the file copied from the source location.

      @param srcDir the source directory used when the source is remote.

      @param dstName the destination file name.

      @param dstDir the destination directory used when the destination is remote.

      @param date date to set on the destination file

      @param node holds the overwrite option; null copies without a conflict check

      @param fileloc is the destination file location object.

      @return 0 if the copy was completed, 1 if it was canceled, 3 if a missing file was skipped,
              4 if it failed.
  */

  public int copy(
    String    srcName,
        String                        srcDir,
    String                        dstName,
    String                        dstDir,
    Date                          date,
    InstallNode                   node,
    FileLocation                  fileloc,
    boolean           srcRemote,
    boolean           dstRemote,
    NetWareDos handle
    )
    throws InstallException
    {
        // The source label uses the stored source location's path with / for a local source, and
        // srcDir with a backslash for a remote one.
        if(!srcRemote)
        {
          if (sourceFileLocation != null)
          {
               copyEngineSourceFile = sourceFileLocation.getPath() + "/" + srcName;
          }
          else{
               copyEngineSourceFile = srcName;
          }
        }
        else
        {
              copyEngineSourceFile = srcDir + "\\" + srcName;
        }

        String currentPath = null;

        // For a local destination, the current path is saved so restorePath can undo a reboot-area
        // redirect made while opening the output.
        if(!dstRemote)
        {
            currentPath = fileloc.getPath();

            if (fileloc != null)
            {
                copyEngineDestinationFile = destinationFileLocation.getPath() + "/" + dstName;
            }
            else{
                copyEngineDestinationFile = dstName;
            }
        }
        else
        {
            copyEngineDestinationFile = dstDir + "\\" + dstName;
        }

        int             ret = 0;
        InputStream     iStream = null;
        OutputStream    oStream = null;
        long            totalBytesWrote = 0;
        int bytesReadInChunk = 0;
    state=0;

      int dcReturnVal = -1;

        // A null node copies without a decision. Otherwise the NetWareDos decision runs, and a
        // result of 1 cancels.
        if( node != null )
      {
          dcReturnVal = remoteNetWareDOSmakeCopyDecision(fileloc,dstName,node,date,sourceFileLocation,
                                            null,srcDir,dstDir,srcRemote, dstRemote,handle);
          if ( dcReturnVal ==  1 )
          {
            return 1;
          }
      }
      else
      {
          dcReturnVal = YES_COPY;
      }

      if(dcReturnVal == YES_COPY)
      {
         // A local source opens through getInputStream and a remote one through handle.openRead,
         // where -1 means not found. A missing source gives 3 or 4, depending on skipMissingFiles.
         if (!srcRemote)
         {
             iStream = getInputStream(srcName);
             if ( iStream == null )
             {
                String fileMsg="CopyEngine.copy:file ";
                String notFoundMsg=" not found.";
                 String logStr =  fileMsg + srcDir + "\\"+srcName + notFoundMsg;
                 processLog( logStr );

                 if ( skipMissingFiles )
                 {
                     return 3;
                 }
                 else
                 {
                     state = 1;
                     return 4;
                 }
             }
         }
         else
         {
             if(handle.openRead(srcDir+"\\"+srcName) == -1)
             {
                 String fileMsg="CopyEngine.copy:file ";
                 String notFoundMsg=" not found.";
                 String logStr =  fileMsg + srcDir + "\\"+srcName + notFoundMsg;
                 processLog( logStr );

                 if ( skipMissingFiles )
                 {
                     return 3;
                 }
                 else
                 {
                     state = 1;
                     return 4;
                 }
             }
         }

         // A local destination gets one open attempt plus one attribute reset, without the
         // six-attempt retry of the stream workers. A remote open through handle.openWrite that
         // reports -1 fails at once.
         if(!dstRemote)
         {
             oStream = getOutputStream( dstName );  //--> try to create the output stream
             if (oStream == null)
             {
                 oStream = setFileAttributesToNormalAndGetStream(fileloc, dstName, date);
                 if ( oStream == null )
                 {
                     String openErrorMsg="CopyEngine.copy:Error opening output stream: path ";
                     String fileMsg=", file ";
                     processLog( openErrorMsg
                             + fileloc.getPath() + fileMsg
                             + dstName );
                     state = 2;
                     restorePath(fileloc, currentPath);
                     return 4;
                 }
             }
         }
         else
         {
            if(handle.openWrite(dstDir+"\\"+dstName)==-1)
            {
                String openErrorMsg="CopyEngine.copy:Error opening output stream: path ";
                String fileMsg=", file ";
                processLog( openErrorMsg
                      + dstDir + fileMsg
                      + dstName );
                state = 2;
                return 4;
            }
         }

            // On cancel, both sides are closed, the write side with close(true) and the read side
            // with close(false). The destination file is then removed, locally or through
            // remoteDOSUnlinkFile.
            if (getCancelStatus() == 2)
        {
                try
                {
                                    if(!dstRemote)
                                    {
                                      oStream.close();
                                    }
                                    else
                                    {
                                            handle.close(true);
                                    }
                                       if(!srcRemote)
                                       {
                                                  iStream.close();
                                       }
                                       else
                                       {
                                                  handle.close(false);
                                       }
                                    if(!dstRemote)
                                    {
                      if ( fileloc != null )
                      {
                     fileloc.unlink( dstName );
                      }
                                    }
                                    else
                                    {
                                            handle.remoteDOSUnlinkFile(dstDir+"\\"+dstName);
                                    }
                }
                catch(Exception e1)
                {
                }

          processLog("CopyEngine.copy:Cancel button hit.");
          if(!dstRemote)restorePath(fileloc, currentPath);
          return 1;
        }

    }

        // Reads from the stream or the handle until -1, writes each chunk to the matching
        // destination, and reports progress. Local destinations get a / label and remote ones a
        // backslash label. Only IOException is caught here.
        try
        {
           while ( bytesReadInChunk != -1 )
       {
         state = 3;
         if(!srcRemote)
         {
                  bytesReadInChunk = iStream.read( buffer );
         }
         else
         {
                  bytesReadInChunk = handle.read(buffer);
         }

           if (bytesReadInChunk != -1)
          {
            if(dcReturnVal == YES_COPY)
            {
              state = 4;
              // write byte array to output stream
              if(!dstRemote)
              {
                  oStream.write( buffer, 0, bytesReadInChunk );
              }
              else
              {
                  handle.write(buffer,bytesReadInChunk);
              }
            }
                  totalBytesWrote += bytesReadInChunk;

                  if(!dstRemote)
                  {
                    statusUpdate((bytesReadInChunk),
                        "" + destinationFileLocation.getImplPath()
                        + "/" + dstName, dcReturnVal);
                  }else
                  {
                       statusUpdate((bytesReadInChunk),
                              "" + dstDir
                              + "\\" + dstName, dcReturnVal);
                  }
          }
        }
        ret = 0;
      }
      catch(IOException e)
      {
                   e.printStackTrace();
                   ret = 4;
      }
      finally
      {
    // close both the input and output streams and set the file's date and attributes
        try
        {
       // Closes the input before the output, then stamps the date and the fileAttributes field. A
       // local destination is stamped through StreamMetaData, a remote one through
       // handle.setDateAndTime and setStreamAttributes.
       if(dcReturnVal == YES_COPY)
       {
         state = 5;
         if(!srcRemote)
         {
            iStream.close();
         }
         else
         {
            handle.close(false);
         }
         state = 6;
         if(!dstRemote)
         {
            oStream.close();
         }
         else
         {
           handle.close(true);
         }
         if(!dstRemote)
         {
            StreamMetaData osmd = getOutStreamMetaData( dstName );
            if ( osmd != null )
            {
             osmd.setStreamMetaData(dstName, date, fileAttributes);
            }
            else
            {
            String msg="CopyEngine.copy:oSMData was null.";
              System.out.println(msg);
            }
         }
         else
      {
           handle.setDateAndTime(dstDir+"\\"+dstName,date);
           handle.setStreamAttributes(dstDir+"\\"+dstName, fileAttributes);
         }
       }
     }
                catch(IOException e)
                {
                     e.printStackTrace();
                     ret = 4;
               }

         // the status is returned from here, also when the copy loop failed otherwise
         if (!dstRemote)
         {
             restorePath(fileloc, currentPath);
         }
         return ret;
         }
  }


  public int copy(
    String    srcName,
    String                        dstName,
    Date                          date,
    InstallNode                   node,
    FileLocation                  fileloc
    )
    throws InstallException
    {
        // Builds the source and destination labels from the stored locations. When fileloc is
        // non-null, the label uses destinationFileLocation, which the wrapper sets to the same
        // object.
        if (sourceFileLocation != null)
        {
            copyEngineSourceFile = sourceFileLocation.getPath() + "/" + srcName;
        }
        else{
            copyEngineSourceFile = srcName;
        }

        String currentPath = null;

        if (fileloc != null)
        {
            copyEngineDestinationFile = destinationFileLocation.getPath() + "/" + dstName;
        }
        else{
            copyEngineDestinationFile = dstName;
        }

        currentPath = fileloc.getPath();

        // A file copied onto itself, judged by filesAreSame on the two labels, returns 0 before
        // any decision or stream is opened. Example: source path c:/app and destination path
        // C:\APP with the same file name match.
        if (filesAreSame(copyEngineSourceFile, copyEngineDestinationFile)) { return 0; }

        int             ret = 0;
        InputStream     iStream = null;
        OutputStream    oStream = null;
        long            totalBytesWrote = 0;
        int bytesReadInChunk = 0;
    state=0;

        if ( debug )
        {
      String copyingMsg="CopyEngine.copy:Copying ";
      String toMsg=" to ";
      String dateMsg=" with date ";
          System.out.println( copyingMsg
                              + sourceFileLocation.getPath()
                              + "/" + srcName
                              + toMsg
                              +  destinationFileLocation.getPath()
                              + "/" + dstName
                              + dateMsg + date );
        }

      int dcReturnVal = -1;

        // A null node skips the decision. Otherwise a result of 1 from makeCopyDecision cancels
        // before anything is opened.
        if( node != null )
      {
          dcReturnVal = makeCopyDecision(fileloc, dstName, node, date, sourceFileLocation, null);
          if ( dcReturnVal ==  1 )
          {
            return 1;
          }
      }
      else
      {
          dcReturnVal = YES_COPY;
      }

    if(dcReturnVal == YES_COPY)
        {
             iStream = getInputStream( srcName );
         if ( iStream == null )
        {
                 String fileMsg="CopyEngine.copy:file ";
                 String notFoundMsg=" not found.";
             String logStr =  fileMsg + srcName + notFoundMsg;
                 processLog( logStr );

                 if ( skipMissingFiles )
             {
                  return 3;
                 }
                 else
             {
                  state = 1;
               return 4;
                 }
         }
     // Makes one call to getOutputStream, which already tries an attribute reset and the reboot
     // area, then one more reset on fileloc. Failure returns 4 with state 2 after restoring the
     // path.
     oStream = getOutputStream( dstName );  //--> try to create the output stream
     if (oStream == null)
     {
       oStream = setFileAttributesToNormalAndGetStream(fileloc, dstName, date);
       if ( oStream == null )
       {
         String openErrorMsg="CopyEngine.copy:Error opening output stream: path ";
         String fileMsg=", file ";
         processLog( openErrorMsg
                     + fileloc.getPath() + fileMsg
                     + dstName );
         state = 2;
         restorePath(fileloc, currentPath);
         return 4;
       }
     }


           // A cancel noticed after the output opened closes and unlinks it, restores the path and
           // returns 1.
           if (getCancelStatus() == 2)
           {
         try
         {
           oStream.close();
           if ( fileloc != null )
           {
             fileloc.unlink( dstName );
           }
         }
         catch(Exception e1)
         {
         }

           processLog("CopyEngine.copy:Cancel button hit.");
                    restorePath(fileloc, currentPath);
      return 1;
    }

    }

        try
        {
           // State 3 marks a read and 4 a write, so after a 4 result getState shows which side
           // failed.
           while ( bytesReadInChunk != -1 )
       {
         state = 3;
                  bytesReadInChunk = iStream.read( buffer );

           if (bytesReadInChunk != -1)
          {
            if(dcReturnVal == YES_COPY)
            {
              state = 4;
              // write byte array to output stream
              oStream.write( buffer, 0, bytesReadInChunk );
            }
                  totalBytesWrote += bytesReadInChunk;


                  statusUpdate((bytesReadInChunk),
                        "" + destinationFileLocation.getImplPath()
                        + "/" + dstName, dcReturnVal);
          }
        }
        ret = 0;
      }
      catch(IOException e)
      {
                   e.printStackTrace();
                   ret = 4;
      }
      finally
      {
    // close both the input and output streams and set the file's date and attributes
        try
        {
       // States 5 and 6 mark closing the input and the output. The date and attributes are stamped
       // after both are closed.
       if(dcReturnVal == YES_COPY)
       {
         state = 5;
           iStream.close();
         state = 6;
         oStream.close();
         StreamMetaData osmd = getOutStreamMetaData( dstName );
         if ( osmd != null )
         {
             osmd.setStreamMetaData(dstName, date, fileAttributes);
         }
         else
         {
           String msg="CopyEngine.copy:oSMData was null.";
               System.out.println(msg);
         }
         if ( debug )
         {
           String copiedMsg="CopyEngine.copy:Copied ";
           String toMsg=" to ";
           String dateMsg=" with date ";
               System.out.println( copiedMsg
                           + sourceFileLocation.getPath()
                           + "/" + srcName
                           + toMsg
                           + destinationFileLocation.getPath()
                           + "/" + dstName
                           + dateMsg + date );
         }


       }
     }
                catch(IOException e)
                {
                     e.printStackTrace();
                     ret = 4;
               }

         // the status is returned from here, also when the copy loop failed otherwise
         restorePath(fileloc, currentPath);
         return ret;
         }
  }

  /**
   * Stream worker whose sides may use NetWareDos. A local source needs iStream, while a remote
   * source only needs dstName, because its data comes from dos.read.
   */
  public int copy(
    FileLocation    srcLoc,
    FileLocation    dstLoc,
    InputStream iStream,
    String dstName,
    long    fileSize,
    InstallStatus statusBar,
    Date dateTime,
    BitSet fileAttributes,
    FileGroup node,
    int option,
    boolean srcRemote,
    boolean dstRemote,
    String srcPath,
    String dstPath,
    NetWareDos dos
  )
    throws InstallException
  {
    if((!srcRemote && (iStream == null || dstName == null)) || (srcRemote && (dstName == null)))
    {
        state = 1;
        return 4;
    }

    String currentPath = null;

    // Only a local destination has a path to save and restore.
    if(!dstRemote)
    {
        currentPath = dstLoc.getPath();
        if (dstLoc != null)
        {
            copyEngineDestinationFile = dstLoc.getPath() + "/" + dstName;
        }
        else
        {
            copyEngineDestinationFile = dstName;
        }
    }else
    {
            copyEngineDestinationFile = dstPath+"\\"+dstName;
    }

    OutputStream  oStream = null;
    long          totalBytesWrote = 0;
    int ret = 0;
    int decision = 0;

    sourceFileLocation = srcLoc;
    destinationFileLocation = dstLoc;
    finalSize = fileSize;
    this.statusBar = statusBar;
    this.dateTime = dateTime;
    this.fileAttributes = fileAttributes;

    int bytesReadInChunk = 0;
    // Only option 1 runs the NetWareDos decision. Any other option leaves decision at 0, so
    // nothing is opened and finalSize is reported as skipped with result 0.
    if(option == 1)
    {
              decision = remoteNetWareDOSmakeCopyDecision(dstLoc, dstName, node,
                    dateTime, srcLoc, null,srcPath,dstPath,srcRemote, dstRemote,dos);
    }

    if(decision ==  1 )
    {
          String logStr = "CopyEngine.copy:makeCopyDecision returned cancel.";
              processLog(logStr);
              return 1;
    }

    if(decision == YES_COPY)
    {
      // A local destination follows the six-attempt open with cancel checks and 5000 ms waits. A
      // remote one retries dos.openWrite up to six times with the same waits, treating 0 as
      // success, but without a cancel check between attempts.
      for(int i = 0; i < 6; i++)
      {
                  if(!dstRemote)
                  {
                     oStream = getOutputStream( dstName );
                     if(oStream != null)
                     {
                        break;
                     }

                     if (getCancelStatus() == 2)
                     {
                        restorePath(dstLoc, currentPath);
                        return 1;
                     }

                     oStream = setFileAttributesToNormalAndGetStream(dstLoc, dstName, dateTime);
                     if(oStream != null)
                     {
                         break;
                     }

                     if(i>4)
                     {
                         String ll="CopyEngine.copy(FileGroup version):Error opening output stream: path "+ dstLoc.getPath() + ", file " + dstName;
                         processLog(ll);
                         state = 2;
                         restorePath(dstLoc, currentPath);
                         return 4;
                     }
                     System.out.println("********************* RETRY (DFG) ***********************: "+i);
                     Util.delay(5000);
                  }
                  else
                  {
                     // a remote destination is opened through the NetWare DOS handle
                     if(dos.openWrite(dstPath+"\\"+dstName)==0)
                     {
                         break;
                     }

                     if(i>4)
                     {
                         String ll="CopyEngine.copy(FileGroup version):Error opening output stream: path "+ dstPath + ", file " + dstName;
                         processLog(ll);
                         state = 2;
                         if(!dstRemote)restorePath(dstLoc, currentPath);
                         return 4;
                     }
                     System.out.println("********************* RETRY (DFG (NetWare DOS ) ***********************: "+i);
                     Util.delay(5000);
                  }
      }

          // A cancel after opening closes the output and deletes the new file, locally through
          // unlink and remotely through close(true) and remoteDOSUnlinkFile.
          if (getCancelStatus() == 2)
          {
              try
              {
                if(!dstRemote)
                {
                 oStream.close();
                 if ( dstLoc != null )
                 {
                    dstLoc.unlink( dstName );
                 }
                }else
                {
                    dos.close(true);
                    dos.remoteDOSUnlinkFile(dstPath+"\\"+dstName);
                }
              }
              catch(Exception e1){}
                    String logStr = "CopyEngine.copy:Cancel button hit.";
                    processLog(logStr);
                    if(!dstRemote)restorePath(dstLoc, currentPath);
                    return 1;
          }
    }

     try
    {
        // Chunks come from iStream or dos.read and go to oStream or dos.write. Progress labels use
        // / locally and a backslash remotely.
        if(option == 1 && decision == YES_COPY)
        {
          while(bytesReadInChunk != -1)
              {
                    state = 3;
                    if(!srcRemote)
                    {
               bytesReadInChunk = iStream.read( buffer );
                    }
                    else
                    {
                         bytesReadInChunk = dos.read(buffer);
                    }

            if (bytesReadInChunk != -1)
            {
                          if(decision == YES_COPY)
              {
                              state = 4;
                          if(!dstRemote)
                              oStream.write( buffer, 0, bytesReadInChunk );
                          else
                                  dos.write(buffer,bytesReadInChunk);
                          }
              totalBytesWrote += bytesReadInChunk;

              if(!dstRemote)
                  {
              statusUpdate( bytesReadInChunk,
                            "" + dstLoc.getImplPath() + "/" + dstName,
                            decision);
                  }
                  else
              {
                            statusUpdate(bytesReadInChunk,
                                                     "" + dstPath +"\\"+ dstName,
                                                    decision);
                  }
            }
        }
    }
    else
    {
          // A skipped file is reported as one step of finalSize bytes, cast to int.
          long totalBytes = totalBytesWrote + finalSize;
          if(!dstRemote)
              statusUpdate( (int)(totalBytes),
                          "" + dstLoc.getImplPath() + "/" + dstName,
                            DONT_COPY);
              else
              {
                      statusUpdate((int)(totalBytes),
                                                     "" + dstPath +"\\"+ dstName,
                                          DONT_COPY);
          }
    }

        ret = 0;
    }
        catch(Exception e)
    {
            String ll="CopyEngine.copy:caught IO exception: "+e;
            processLog(ll);
            if(state == 3)
            {
                Util.mlog("CopyEngine.dfgCopy:IO read error for file: "+dstName,e);
            }
            else
            {
                Util.mlog("CopyEngine.dfgCopy:IO write error for file: "+dstName,e);
            }
          ret = 4;
    }
    finally
    {
        // close the output stream and set the file's date and attributes
        try
        {
                    // A remote destination is closed with close(true). Its date is set with
                    // setDateAndTimeSpecial from the source and destination paths when the source
                    // is also remote, otherwise from dateTime; its attributes come from the
                    // fileAttributes field.
                    if(decision == YES_COPY)
                    {
                        if(!dstRemote)
                        {
                oStream.close();
                StreamMetaData osmd = getOutStreamMetaData(dstName);
                    if ( osmd != null )
                    {
                      osmd.setStreamMetaData(dstName, dateTime, this.fileAttributes);
                    }
                    else
                    {
                       String msg="CopyEngine.copy(2):oSMData was null.";
                       System.out.println(msg);
                    }
                }
            else
            {
                        dos.close(true);
                                    if(srcRemote)
                                    {
                                                dos.setDateAndTimeSpecial(srcPath+"\\"+dstName,dstPath+"\\"+dstName);
                                    }
                                    else
                                            dos.setDateAndTime(dstPath+"\\"+dstName,dateTime);

                                    dos.setStreamAttributes(dstPath + "\\" + dstName, this.fileAttributes);
                           }

                    }
        }
        catch(Exception e)
        {
            String ll="CopyEngine.copy:caught IO exception during stream close.";
            processLog(ll);
            e.printStackTrace ();
                      state = 5;
            ret = 4;
        }
    }

    if(!dstRemote)restorePath(dstLoc, currentPath);
    return ret;
  }

  /**
   * Mirrors makeCopyDecision, with one difference for a remote destination: existence comes from
   * dos.remoteDOSfileExists and the date from dos.getDateAndTime. VersionNLMConflict gets the
   * directories and the handle. The option rules are the same, except option 5: a missing file
   * leaves write unchanged, so a standing ALWAYSWRITE still writes it.
   */
  private int remoteNetWareDOSmakeCopyDecision(FileLocation destLoc, String filename, InstallNode node, Date date, FileLocation baseDir, byte [] data, String srcDir, String dstDir, boolean srcRemote, boolean dstRemote, NetWareDos dos)
  {
    boolean             prompt1 = false;
    int                 prompt2 = 0;
    int                 prompt3 = 0;
    boolean             write=false;
    int                 option = 0;
    Date                aDate = null;
    InputStream         is = null;
    StreamMetaData      osMetaData = null;
    int                 ret = 0;
    boolean  vsnANLM=false;
    if( node instanceof ZipFileGroup)
    {
       option =  ((ZipFileGroup)node).getOverwriteOption();
    }
    else if( node instanceof DirectoryFileGroup)
    {
       option = ((DirectoryFileGroup)node).getOverwriteOption();
    }
    else if( node instanceof InstallFile)
    {
       option = ((InstallFile)node).getOverwriteOption();
    }
    else if( node instanceof RenameFile)
    {
       return YES_COPY;
    }
    if( CopyEngine.overwrite == ALWAYSWRITE )
    {
        write = true;
    }

    ToolKit kit = new ToolKit();

    overWriteNewerFile = kit.getOverWriteNewerFile();
    overWriteNewerFilePrompt=kit.getOverWriteNewerFilePrompt();

    boolean silent = kit.getSilentMode();

    // For a local destination, opening an input stream tests existence as in makeCopyDecision. An
    // exception after opening returns 1.
    if(!dstRemote)
    {
        try
        {
            is = destLoc.getInputStream( filename );
            if( is != null )
            {
                is.close();
                osMetaData = destLoc.getStreamMetaData(filename);
                if( osMetaData != null )
                {
                    aDate = osMetaData.getStreamDateAndTime();
                }
            }

        }
        catch ( java.io.IOException e )
        {
            if( is != null )
            {
                return 1;
            }
        }
        catch ( InstallException e )
        {
            if( is != null )
            {
                return 1;
            }
        }
        catch ( Throwable e1 )
        {
            if( is != null )
            {
                return 1;
            }
        }
    }else
    {
          // A remote destination has no metadata object, so its existence is taken from
          // newFileExists below. If getDateAndTime returns null, compareDate gives BEFORE.
          aDate = dos.getDateAndTime(dstDir+"\\"+filename);
    }

    VersionNLMConflict vnc = new VersionNLMConflict(baseDir, destLoc, filename,srcDir,dstDir,srcRemote, dstRemote,dos);

    ret = -1;

    vsnANLM = vnc.isItANLM();
    if(vsnANLM)
    {
        ret = vnc.versionCompare(data);
    }

    int datestatus = compareDate(aDate, dateTime);

    boolean newFileExists = false;
    // newFileExists is only looked up for a remote destination; the local branches use osMetaData
    // instead.
    if(dstRemote)
    {
        newFileExists = dos.remoteDOSfileExists(dstDir, filename);
    }

    // createFile marks a missing destination for option 3, so that case writes.
    int createFile = 0;
    // decide by overwrite option; a missing destination file has no meta data

    if( option == 0 )
    {
        write = true;
    }

    else if( option == 1 )
    {
        if(!dstRemote)
        {
            if( osMetaData == null)
            {
                write = true;
            }
            else
            {
                write = false;
            }
        }else
        {
            if(!newFileExists)
            {
                write = true;
            }
            else{
                write = false;
            }
        }
    }

    else if( option == 3 )
    {
        if(!dstRemote)
        {
            if( osMetaData == null)
            {
                createFile = 1;
            }
        }
        else
        {
            if(!newFileExists)
                createFile = 1;
        }
        if( createFile == 1)
            write = true;
        else if (overWriteNewerFile)
            write = true;
        else
            write = getInstallValue(vsnANLM,
              ret, datestatus,
              3);
    }
    else if( option == 5 )
    {
        if(!dstRemote)
        {
            if(osMetaData != null)
            {
                write = true;
            }
        }
        else
        {
            if(newFileExists)
            {
                write = true;
            }
        }
    }
    else if( option == 6 )
    {
        if(!dstRemote)
        {
            if(osMetaData == null)
            {
                write = false;
            }
            else if (overWriteNewerFile)
                write = true;
            else
                write = getInstallValue(vsnANLM,
                    ret, datestatus,
                    6);
        }else
        {
            if(newFileExists)
            {
                if (overWriteNewerFile)
                    write = true;
                else
                    write = getInstallValue(vsnANLM,
                        ret, datestatus,
                        6);
            }
            else
            {
                write = false;
            }
        }
    }
    else if(option == 8)
    {
        if(!dstRemote)
        {
            if(osMetaData == null)
            {
                write = true;
            }
            else if (overWriteNewerFile)
                write = true;
            else
                write = getInstallValue(vsnANLM,
                    ret, datestatus,
                    8);
        }else
        {
            if(!newFileExists)
            {
                write = true;
            }
            else if(overWriteNewerFile)
                write = true;
            else
                write = getInstallValue(vsnANLM,
                    ret, datestatus,
                    8);
        }
    }
    else if(option == 9)
    {
        if(!dstRemote)
        {
            if(osMetaData == null)
            {
                write = false;
            }
            else if (overWriteNewerFile)
                write = true;
            else
            {
                write = getInstallValue(vsnANLM,
                ret, datestatus,
                9);
            }
        }else
        {
            if(!newFileExists)
            {
                write = false;
            }
            else if (overWriteNewerFile)
                write = true;
            else
            {
                write = getInstallValue(vsnANLM,
                ret, datestatus,
                9);
            }
        }
    }
    else if(option == 2 )
    {
        if(!dstRemote)
        {
            if(osMetaData == null)
            {
                write = true;
            }
            else if(silent)
            {
                write = false;
            }
            else
            {
                prompt1 = overWriteNewerFilePrompt;
            }
        }
        else
        {
            if(!newFileExists)
            {
                write = true;
            }
            else if(silent)
            {
                write = false;
            }
            else
            {
               prompt1 = overWriteNewerFilePrompt;
            }
        }
    }
    else if(option == 4)
    {
        if(!dstRemote)
        {
            if(osMetaData == null)
            {
                write = true;
            }
            else
            {
                boolean installValue = getInstallValue(vsnANLM,
                    ret, datestatus,
                    4);

                if(silent)
                {
                   if (overWriteNewerFile)
                     write = true;
                   else
                     write = installValue;
                }
                else
                {
                  if (overWriteNewerFile && !overWriteNewerFilePrompt)
                     write = true;
                  else if(installValue)
                     write = true;
                  else if(overWriteNewerFilePrompt)
                     prompt3 = 1;
                }
            }
        }
        else
        {
            if(!newFileExists)
            {
                write = true;
            }
            else
            {
                boolean installValue = getInstallValue(vsnANLM,
                    ret, datestatus,
                    4);

                if(silent)
                {
                   if (overWriteNewerFile)
                     write = true;
                   else
                     write = installValue;
                }
                else
                {
                  if (overWriteNewerFile && !overWriteNewerFilePrompt)
                     write = true;
                  else if(installValue)
                     write = true;
                  else if(overWriteNewerFilePrompt)
                     prompt3 = 1;
                }
            }
        }
    }
    else if(option == 7)
    {
        if(!dstRemote)
        {
            if(osMetaData == null)
            {
                write = false;
            }
            else
            {
                boolean installValue = getInstallValue(vsnANLM, ret, datestatus,7);

                if(silent)
                 {
                   if (overWriteNewerFile)
                     write = true;
                   else
                     write = installValue;
                 }
                 else
                 {
                   if (overWriteNewerFile && !overWriteNewerFilePrompt)
                     write = true;
                   else if(installValue)
                     write = true;
                   else if(overWriteNewerFilePrompt)
                     prompt3 = 1;
                 }
            }
        }
        else
        {
            if(!newFileExists)
            {
                write = false;
            }
            else
            {
                boolean installValue = getInstallValue(vsnANLM, ret, datestatus,7);

                if(silent)
                 {
                   if (overWriteNewerFile)
                     write = true;
                   else
                     write = installValue;
                 }
                 else
                 {
                   if (overWriteNewerFile && !overWriteNewerFilePrompt)
                     write = true;
                   else if(installValue)
                     write = true;
                   else if(overWriteNewerFilePrompt)
                     prompt3 = 1;
                 }
            }
        }
    }

    // Dialog and answer handling are the same as in makeCopyDecision, and the answer is shared
    // through the static overwrite field.
    if( (prompt1 || prompt2 == 1 || prompt3 == 1) && CopyEngine.overwrite == 0 )
    {
    String message=null;

    message = filename;
    if ( prompt1 )
    {
          message = myGetMessage( "CopyEngine.PromptVersion1",filename + " already exists", filename);
    }
    else if ( prompt2 != 0 )
    {
        message = myGetMessage( "CopyEngine.PromptVersion2", filename + " with a same or newer date already exists", filename);
    }
    else if ( prompt3 != 0 )
    {
        message = myGetMessage( "CopyEngine.PromptVersion3", filename + " with a newer date already exists", filename);
    }

      Thread thread = Thread.currentThread();

      CopyUI ui = new CopyUI(
        myGetMessage ( "CopyEngine.DateConflict", "File date conflict", null ), 3);

      if (ret >= 0)
        setconflictInfo(filename, message, aDate, dateTime,
            vnc.getSrcVersion(),vnc.getDestVersion(), ui);
      else
        setconflictInfo(filename, message, aDate, dateTime, ui);

      Thread tmpThread = new Thread(ui);
      tmpThread.start();

      int dButton = 0;

      if(prompt1 == true) 			dButton = PROMPT_VERSION1;
      else if (prompt2 == 1) 	    dButton = PROMPT_VERSION2;
      else if (prompt3 == 1)		dButton = PROMPT_VERSION3;

      ui.init(thread,dButton);

      try
      {
         synchronized(thread)
         {
           thread.wait();
         }
      }
      catch(InterruptedException e)
      { }

      try
      {
           tmpThread.join();
      }
      catch(Exception e)
      {
          e.printStackTrace();
          System.out.println(
          "Tried to join a thread and it failed and hence cancel returned");
          return 1;
      }

      CopyEngine.overwrite = ui.getOverwriteOption();

     if(CopyEngine.overwrite == CopyUI.CANCEL)
          {
              System.out.println("Tried to get overwrite option and it failed");
              return 1;
          }
          message = null;
         ui = null;
         tmpThread = null;
         thread = null;
      if(CopyEngine.overwrite == YESWRITE || CopyEngine.overwrite == ALWAYSWRITE)
      {
              write = true;
              if( CopyEngine.overwrite == YESWRITE )
                 CopyEngine.overwrite = 0;
      }
      else if ((CopyEngine.overwrite == NOWRITE) || (CopyEngine.overwrite == NEVERWRITE))
      {
          write = false;
          if( CopyEngine.overwrite == NOWRITE )
                 CopyEngine.overwrite = 0;
      }
    }
    int val = 0;
    if ( write )
    {
     val = YES_COPY;
    }
    else
    {
     val = DONT_COPY;
    }
    return val;
  }

  /**
   * True for null and for text that is only whitespace, so a path of spaces counts as empty.
   */
  private boolean isEmpty(String str)
  {
    if (str == null) { return true; }

    if (str.trim().equals("")) { return true; }
    else { return false; }
  }

}
