/*
 * Moves files between a server's DOS partition and NetWare paths by staging them in sys:etc. Every
 * operation goes through one RemoteNLMProxy, which the constructor creates and cleanup
 * disconnects. The copy loops call internalCopyToDos or internalCopyFromDos, either directly or
 * through a please-wait wrapper. They turn each Response into a boolean and, on errors, ask the
 * RetryPrompter whether to retry. Shorter overloads fill in the DOS working path or a version
 * option of -1. The remaining file, date, attribute and stream methods forward to the proxy after
 * rejecting blank arguments.
 */
package com.novell.application.install.util;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;

import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class NetWareDos {

    private String server = null;
    /**
     * When true, the copy loops run each attempt through a CopyToDosPleaseWait or
     * CopyFromDosPleaseWait wrapper instead of calling the internal method directly.
     */
    private boolean waitBox = true;
    /**
     * When false, a retCode of 4 returns false at once instead of showing the retry prompt.
     */
    private boolean errorGui = true;
    private boolean isLocal = false;
    private RemoteNLMProxy rp = null;
    /**
     * This is created lazily by myGetMessage on first use.
     */
    private PropertiesMsgFile mf = null;
    private RetryPrompter retryPrompter = null;
    
    /**
     * Uses no wait box and keeps error prompts enabled.
     */
    public NetWareDos( String server) throws InstallException {
        this( server, false, true);
    }
    
    public NetWareDos( String server, boolean waitBox) throws InstallException {
        this( server, waitBox, true);
    }
    
    public NetWareDos( String server, boolean waitBox, boolean errorGui) throws InstallException {
        this.server   = server;
        this.waitBox  = waitBox;
        this.errorGui = errorGui;
        this.isLocal = isLocalServer( this.server);
        // The proxy opened here is shared by every DOS operation until cleanup disconnects it.
        this.rp = new RemoteNLMProxy( this.server, true);
        this.retryPrompter = Driver.getRetryPrompter();
    }
    
    /**
     * Callers in this class substitute "." when this returns null.
     */
    public String getDosCurrentWorkingPath() {
        return this.rp.getDosCurrentWorkingPath();
    }
    
    /**
     * The separator is always a backslash, whatever the local platform is.
     */
    public String getPathSeparator() {
        return "\\";
    }

    /**
     * Copies sourcePath/sourceFile to the DOS destination. Each pass calls internalCopyToDos,
     * either directly or through the wait-box wrapper. A retCode of 0 returns true, and 1 or 3
     * returns false. A retCode of 4 returns false when errorGui is off; otherwise it builds a
     * message from rsp.state and rsp.copyEngineState and asks the user. A prompt answer of 3
     * returns true and 1 returns false. Any other answer, or any retCode outside 0, 1, 3 and 4,
     * repeats the copy.
     */
    public boolean copyToDos( String sourcePath, 
                              String sourceFile, 
                              String dosDestinationPath,
                              String dosDestinationFile,
                              int versionCheckOption) throws InstallException {
        Response rsp;
        
        // Each pass makes a fresh attempt, and only an explicit return leaves the loop.
        for(;;) {
            try {
                if ( waitBox) {
                    CopyToDosPleaseWait pl = new CopyToDosPleaseWait(this, sourcePath, 
                                                                     sourceFile, 
                                                                     dosDestinationPath,
                                                                     dosDestinationFile,
                                                                     versionCheckOption);
                    // The message key is looked up with no substitution argument.
                    pl.display( myGetMessage( "PleaseWaitBox.Wait", (String)null));
                    rsp = pl.rsp;
                    if ( rsp.retCode == 0) {         // copy succeeded
                        return true;
                    }
                } else {
                    rsp = internalCopyToDos( sourcePath, 
                                             sourceFile, 
                                             dosDestinationPath,
                                             dosDestinationFile,
                                             versionCheckOption);
                    if( rsp.retCode == 0) {
                        return true;
                    }
                }
            } catch( InterruptedException e) {
                return false;
            } catch ( RuntimeException e) {
                throw e;
            } catch( InstallException e) {
                throw e;
            }
            catch( Exception e) {
                return false;
            }
            
            // Codes 1 and 3 end the copy as a failure without any prompt.
            if( rsp.retCode == 1 || rsp.retCode == 3) {
                return false;
            } else {
                if( rsp.retCode == 4) {
                    if( errorGui == false ) {
                        return false;
                    }
                    int retVal;
                    String errorPath="";
                    // State 1 means the copy engine into sys:etc returned non-zero, so
                    // copyEngineState picks the message. State 2 means the engine threw an
                    // exception. State 3 means the final copy onto the DOS partition failed.
                    switch ( rsp.state) {
                        case 1:
                            switch ( rsp.copyEngineState) {
                                case 1:
                                    errorPath = myGetMessage( "InstallFile.OpenSrcError", sourcePath+"/"+sourceFile);
                                break;
                                case 2:
                                    // Open and write failures in this step name the staging file
                                    // under sys:etc on the server, because that is where the
                                    // engine was writing.
                                    errorPath = myGetMessage( "InstallFile.OpenDestError", server + "\\" + "sys:etc\\" + dosDestinationFile);
                                break;
                                case 3:
                                    errorPath = myGetMessage( "InstallFile.ReadError", sourcePath+"/"+sourceFile);
                                break;
                                case 4:
                                    errorPath = myGetMessage( "InstallFile.WriteError", server + "\\" + "sys:etc\\" + dosDestinationFile);
                                break;
                                case 5:
                                    errorPath = myGetMessage( "InstallFile.CloseError", sourcePath+"/"+sourceFile);
                                break;
                                default:
                                    errorPath = myGetMessage( "InstallFile.IoError",  dosDestinationFile);
                                break;
                            }
                        break;
                        case 2:
                            errorPath = myGetMessage( "InstallFile.IoError", server + "\\" + "sys:etc\\" + dosDestinationFile);
                        break;
                        case 3:
                            // This message names the real DOS destination, because state 3 is set
                            // only for the proxy's copyToDOS step.
                            errorPath = myGetMessage( "InstallFile.WriteError", server + "\\" + dosDestinationPath + "\\" +  dosDestinationFile );
                        break;
                        default:
                            errorPath = myGetMessage( "InstallFile.IoError",  dosDestinationFile);
                        break;
                    }
                    // The prompt text is the error message followed by the retry question.
                    retVal = retryPrompter.prompt( errorPath + " " +
                                                   myGetMessage( "InstallFile.RetryPrompt", (String)null));
                    // Answer 3 returns true without another attempt, so the caller sees success.
                    if ( retVal == 3) {
                        return true;
                    }
                    if ( retVal == 1) {
                        return false;
                    }
                }
            }
        }
    }
    
    /**
     * Uses the proxy's DOS current working path as the destination directory, or "." when none is
     * reported.
     */
    public boolean copyToDos( String sourcePath,
                              String sourceFile,
                              String dosDestinationFile,
                              int versionCheckOption) throws InstallException {
        String path = getDosCurrentWorkingPath();
        if ( path == null ) {
            path = ".";
        }
        return( copyToDos( sourcePath, sourceFile, path, dosDestinationFile, versionCheckOption));
    }
    
    public boolean copyToDos( String sourcePath,
                              String sourceFile,
                              String dosDestinationPath,
                              String dosDestinationFile) throws InstallException {
        // A version option of -1 turns off the version check, so internalCopyToDos skips fetching
        // the existing DOS file.
        return( copyToDos( sourcePath, sourceFile, dosDestinationPath, dosDestinationFile, -1));
    }
    
    public boolean copyToDos( String sourcePath, 
                              String sourceFile, 
                              String dosDestinationFile ) throws InstallException {
        String path = getDosCurrentWorkingPath();
        if ( path == null ) {
            path = ".";
        }
        return( copyToDos( sourcePath, sourceFile, path, dosDestinationFile));
    }
    
    /**
     * Makes a single proxy call with no staging, retry or wait box. The separator is added only
     * when dirPath does not already end in one. For example, "C:\NW" and "A.NLM" give
     * "C:\NW\A.NLM", while "C:\" and "A.NLM" give "C:\A.NLM".
     */
    public boolean copyFromDos( String dirPath, String fileName) throws InstallException {
        String myPath = dirPath;
        String file = null;
        if ( !dirPath.endsWith("\\") &&
             !dirPath.endsWith("/")) {
            file = new StringBuffer().append( myPath).append( getPathSeparator()).append( fileName).toString();
        } else {
            file = new StringBuffer().append( myPath).append( fileName).toString();
        }
        
        return( rp.copyFromDOS( file));
    }
    
    /**
     * Joins the path the same way as the two-argument copyFromDos, but sends the file with the
     * proxy's copyToDOS instead.
     */
    public boolean copyToDos( String dirPath, String fileName) throws InstallException {
        String myPath = dirPath;
        String file = null;
        if ( !dirPath.endsWith("\\") &&
             !dirPath.endsWith("/")) {
            file = new StringBuffer().append( myPath).append( getPathSeparator()).append( fileName).toString();
        } else {
            file = new StringBuffer().append( myPath).append( fileName).toString();
        }
        
        return( rp.copyToDOS( file));
    }

    /**
     * Mirrors the five-argument copyToDos, with the same loop, return codes, catch order and
     * prompt answers. The difference is that rsp.state carries the step meanings set by
     * internalCopyFromDos.
     */
    public boolean copyFromDos( String dosSourcePath, 
                                String dosSourceFile, 
                                String destinationPath,
                                String destinationFile,
                                int versionCheckOption) throws InstallException {
        Response rsp;
        
        for(;;) {
            try {
                if ( waitBox) {
                    CopyFromDosPleaseWait pl = new CopyFromDosPleaseWait(this, dosSourcePath, 
                                                                         dosSourceFile, 
                                                                         destinationPath,
                                                                         destinationFile,
                                                                         versionCheckOption);
                    pl.display( myGetMessage( "PleaseWaitBox.Wait", (String)null));
                    rsp = pl.rsp;
                    if ( rsp.retCode == 0) {     // copy succeeded
                        return true;
                    }
                } else {
                    rsp = internalCopyFromDos( dosSourcePath, 
                                                dosSourceFile, 
                                                destinationPath,
                                                destinationFile,
                                                versionCheckOption);
                    if( rsp.retCode == 0) {
                        return true;
                    }
                }
            } catch( InterruptedException e) {
                return false;
            } catch ( RuntimeException e) {
                throw e;
            } catch( InstallException e) {
                throw e;
            }
            catch( Exception e) {
                return false;
            }
            // Codes 1 and 3 fail without a prompt, as in copyToDos.
            if( rsp.retCode == 1 || rsp.retCode == 3) {
                return false;
            } else {
                if( rsp.retCode == 4) {
                    if( errorGui == false ) {
                        return false;
                    }
                    String errorPath = "";
                    int retVal;
                    // State 1 means fetching the file from the DOS partition failed. State 2 means
                    // the copy engine from sys:etc returned non-zero, so copyEngineState picks the
                    // message. State 3 means the engine threw an exception.
                    switch ( rsp.state) {
                        case 1:
                            errorPath = myGetMessage( "InstallFile.IoError", server + "\\" + dosSourcePath + "\\" + dosSourceFile);
                        break;
                        case 2:
                            switch ( rsp.copyEngineState) {
                                case 1:
                                    // Source-side messages prefix the server name, while
                                    // destination-side ones use the NetWare destination path.
                                    errorPath = myGetMessage( "InstallFile.OpenSrcError", server + "\\" + dosSourcePath+"/"+dosSourceFile);
                                break;
                                case 2:
                                    errorPath = myGetMessage( "InstallFile.OpenDestError", destinationPath+"/"+destinationFile);
                                break;
                                case 3:
                                    errorPath = myGetMessage( "InstallFile.ReadError", server + "\\" + dosSourcePath+"/"+dosSourceFile);
                                break;
                                case 4:
                                    errorPath = myGetMessage( "InstallFile.WriteError", destinationPath+"/"+destinationFile);
                                break;
                                case 5:
                                    errorPath = myGetMessage( "InstallFile.CloseError", dosSourceFile);
                                break;
                                default:
                                    errorPath = myGetMessage( "InstallFile.IoError", destinationFile);
                                break;
                            }
                        break;
                        case 3:
                            errorPath = myGetMessage( "InstallFile.IoError", destinationFile);
                        break;
                        default:
                            errorPath = myGetMessage( "InstallFile.IoError", destinationFile);
                        break;
                    }
                    retVal = retryPrompter.prompt( errorPath + " " +
                                                   myGetMessage( "InstallFile.RetryPrompt", (String)null));
                    if ( retVal == 3) {
                        return true;
                    }
                    if ( retVal == 1) {
                        return false;
                    }
                }
            }
        }
    }
    
    /**
     * Uses -1 for the version option, which turns off the version check.
     */
    public boolean copyFromDos( String dosSourcePath, 
                                  String dosSourceFile, 
                                  String destinationPath,
                                  String destinationFile) throws InstallException {
        return( copyFromDos( dosSourcePath, dosSourceFile, destinationPath, destinationFile, -1));
    }

    /**
     * Reads from the proxy's DOS current working path, or from "." when none is reported.
     */
    public boolean copyFromDos( String dosSourceFile, 
                                String destinationPath,
                                String destinationFile,
                                int versionCheckOption) throws InstallException {
        String path = getDosCurrentWorkingPath();
        if ( path == null ) {
            path = ".";
        }
        return( copyFromDos( path, dosSourceFile, destinationPath, destinationFile, versionCheckOption));
    }
    
    /**
     * Combines the working-path fallback with a version option of -1.
     */
    public boolean copyFromDos( String dosSourceFile, 
                                  String destinationPath,
                                  String destinationFile) throws InstallException {
        return( copyFromDos( dosSourceFile, destinationPath, destinationFile, -1));
    }

    /**
     * Uses -1 for the version option.
     */
    public boolean copyFromDosToDos( String dosSourcePath,
                                     String dosSourceFile,
                                     String dosDestinationPath,
                                     String dosDestinationFile) throws InstallException {
        return( copyFromDosToDos( dosSourcePath,
                                  dosSourceFile,
                                  dosDestinationPath,
                                  dosDestinationFile,
                                  -1));
    }

    /**
     * Chains copyFromDos into a cache directory under sys:etc and then copyToDos out of it. Both
     * steps use this instance's wait-box and retry-prompt settings.
     */
    public boolean copyFromDosToDos( String dosSourcePath,
                                     String dosSourceFile,
                                     String dosDestinationPath,
                                     String dosDestinationFile,
                                     int versionCheckOption) throws InstallException {
        /*
         * copy the file from the dos source into the sys:etc cache directory;
         * if that succeeds, copy it on to the dos destination.
         * The cache directory is removed afterwards.
         */
        boolean brc = false;
        String sDest=null;
        try {
            // The cache URL uses the same local or remote form as the staging path in the internal
            // copy methods.
            if (isLocal) {
                sDest = "file:///sys:etc\\cache";
            } else {
                sDest = "netware://Servers/" + server + "/FileSystem/sys/etc/cache";
            }
            // The staged copy keeps dosSourceFile's name, which is why the second step reads
            // dosSourceFile from sDest.
            brc = copyFromDos(dosSourcePath, dosSourceFile, sDest, dosSourceFile, versionCheckOption);
            if (brc) {
                brc = copyToDos(sDest, dosSourceFile, dosDestinationPath, dosDestinationFile, versionCheckOption);
            }
            // This also runs after a failed first step, but it is skipped when either copy throws.
            new DeleteDir(sDest);
        } catch (Exception ioe) {
            ioe.printStackTrace();
            brc = false;
        }
        return brc;
    }
    
    /**
     * Ends the proxy connection opened in the constructor, but the rp field is not cleared.
     */
    public void cleanup() {
        if ( rp != null ) {
            rp.disconnect();
        }
    }
    
    /**
     * An empty dirPath falls back to the DOS current working path. Unlike remoteDOSfileExists,
     * this method does not treat whitespace-only strings as empty.
     */
    public boolean doesFileExist( String dirPath, String fileName) {
        if ( fileName == null || fileName.equals("")) {
            return false;
        }
        if ( dirPath == null || dirPath.equals("")) {
            dirPath = rp.getDosCurrentWorkingPath();
        }
        return( rp.doesDosFileExist( dirPath, fileName));
    }
    
    /***************************************************************************** 
     * Convenience method to
     * try to find out if the UNC
     * name is the name of the
     * local computer.
     * @return boolean "true" if
     * local
     */
    private boolean isLocalServer( String srvName) {
        boolean local = false;
        
        // The check runs only when Util.getOStype() returns 1; otherwise every server counts as
        // remote. The host name comparison ignores case, and a null or empty host name never
        // matches.
        if ( Util.getOStype() == 1) {
            NINativeRoutines nat = new NINativeRoutines();
            String hostName = nat.getHostName();
            if ( ( hostName != null ) && (!hostName.equals( "") )  && hostName.equalsIgnoreCase( srvName))   {
                local = true;
            }
        }
        return( local);
    }
    
    /***************************************************************************** 
     * If the path is a netware:// URL that points to the
     * local server, convert it into a local volume path.
     * @return the converted path, or the path unchanged
     */
    private String validatePath( String p) {      //validatePath
        
        String newPath = p;
        
        // if directory void of consequence do nothing
        if ( p != null && !p.equals("")) { 
            if ( p != null && 
                 (new String( p).toUpperCase()).startsWith("NETWARE://SERVERS")) {
                // see if it is a local URL
                String serverNameHolder;
                serverNameHolder = p.substring(9); // skip over "NETWARE:/"
                String sn = 
                    this.getServerNameFromJNDIServerPath(serverNameHolder);
                // URLs that are not local, or that have no server token, are returned unchanged.
                if ( sn != null ) {
                    if ( isLocalServer( sn) ) {
                        // if path points to local file, change it to local
                        newPath = convertPathToLocal( serverNameHolder);
                    }
                }
            }
            
        }
        return( newPath);
    }
    
    /***************************************************************************** 
     * Convert a "/Servers/host/FileSystem/volume/dir/..." path
     * into "volume:dir\...".
     * @return the local path, or the path unchanged if it
     * has no volume part
     */
    private String convertPathToLocal( String pathToConvert) {
        
        // StringTokenizer skips empty tokens, so the leading slash is ignored and counting starts
        // at "Servers".
        StringTokenizer tk = new StringTokenizer( pathToConvert,"/");
        String osToken = null;
        int nCount = -1;
        
        while (tk.hasMoreTokens()) {
            nCount++;
            String sToken = tk.nextToken();
            // Tokens 0 to 2 are skipped without checking their text. For example,
            // "/Servers/HOST/FileSystem/sys/etc/cache" becomes "sys:etc\cache".
            if ( nCount == 0) {     // the servers token
            } else if ( nCount == 1) { // the hostname token
            } else if ( nCount == 2) { // 'filesystem' token
            } else if ( nCount == 3) { // the volume token
                osToken =  sToken + ":";
            } else if ( nCount == 4) { // the first directory token
                osToken += sToken;
            } else {
                osToken += "\\" + sToken;
            }
        }
        // Fewer than four tokens means no volume token was found, so the input comes back
        // unchanged.
        if ( osToken != null ) {
            return( osToken);
        } else {
            return( pathToConvert);
        }
    }
    
    /***************************************************************************** 
     * Get the server name (second token) out of a
     * "/Servers/host/..." path.
     * @return the server name, or null if there is none
     */
    private String getServerNameFromJNDIServerPath( String pathToConvert) {
        
        StringTokenizer tk = new StringTokenizer( pathToConvert,"/");
        String osToken = null;
        int nCount = 0;
        boolean bFoundIt = false;
        
        // Reads at most two tokens. For example, "/Servers/HOST/..." yields "HOST", while
        // "/Servers" alone yields null.
        while ((tk.hasMoreTokens()) && ( nCount < 2)) {
            String sToken = tk.nextToken();
            if ( nCount == 1) {     // the server name token
                osToken = sToken;
                bFoundIt = true;
            }
            nCount++;
        }
        if ( bFoundIt == false ) {
            return( null);
        }
        return( osToken);
    }

    // *****************************************************************
    protected String myGetMessage( String key, String param ) {
	
	// The message file is built on first use and then reused for every later lookup.
	if ( mf == null ) {
	    mf = new PropertiesMsgFile();
	}
	String rv = null;
	
	// A null param reads the plain message; otherwise the single value is passed as the one
	// substitution argument.
	if ( param == null ) {
	    rv = mf.getMessage( key);
	} else {
	    Object[] args = new Object[1];
	    args[0] = param;
	    rv = mf.getMessage( key, args);
	}
	
	return( rv);
    }  // end myGetMessage
    
    
    /**
     * Performs one NetWare-to-DOS transfer in two steps. First the copy engine copies the source
     * into sys:etc under the DOS file name, then the proxy sends that name on to the DOS
     * destination. It records in rsp.state which step failed, so copyToDos can pick an error
     * message. Engine exceptions are turned into codes rather than thrown.
     */
    final Response internalCopyToDos( String srcSourcePath,
                                       String sourceFile,
                                       String dosDestinationPath,
                                       String dosDestinationFile,
                                       int versionCheckOption) {
        Response rsp = new Response();
        
        rsp.state = 0;
        // When a version check is requested, the existing DOS destination file is fetched through
        // the proxy first, and the result of that fetch is not checked.
        if ( versionCheckOption >= 0 ) {
            String file = null;
            if ( !dosDestinationPath.endsWith("\\") &&
                 !dosDestinationPath.endsWith("/")) {
                file = new StringBuffer().append( dosDestinationPath).append( getPathSeparator()).append( dosDestinationFile).toString();
            } else {
                file = new StringBuffer().append( dosDestinationPath).append( dosDestinationFile).toString();
            }
            rp.copyFromDOS( file);
        }

        srcSourcePath = validatePath( srcSourcePath);
        CopyEngine myCopyEngine = new CopyEngine();
        String sPath=null;
        if (isLocal) {
            sPath = "file:///sys:etc";
        } else {
            sPath = "netware://Servers/" + server + "/FileSystem/sys/etc";
        }
        
        try {
            // Of the last two flags, only the final one differs from internalCopyFromDos: false
            // here and true there.
            rsp.retCode = 
                    myCopyEngine.copy( sourceFile, dosDestinationFile, 
                                       srcSourcePath,
                                       sPath,
                                       versionCheckOption, true, false);
            // On a non-zero result the engine's own state is saved, so the caller can tell open,
            // read, write and close failures apart.
            if( rsp.retCode != 0 ) {
                rsp.copyEngineState = myCopyEngine.getState();
                rsp.state = 1;
            }
        } catch ( com.novell.application.install.util.InstallException e ) {
            System.out.println("NetWareDos.copyFromDos:Exception from " +
                                   "copyEngine: " + e);
            // An engine exception is mapped to retCode 4, so the caller's retry prompt handles it.
            rsp.retCode = 4;
            rsp.state = 2;
        }
        // Returns before touching the DOS partition when staging failed.
        if ( rsp.retCode != 0 ) { // we did not copy file off correctly
            System.out.println("NetWareDos.CopyToDos:Unable to copy file from " +
                                   "source to NetWare cache.");
            return( rsp);
        }
        
        // it all worked, now copy the source to the dosDestination System.
        String file = null;
        if ( !dosDestinationPath.endsWith("\\") &&
             !dosDestinationPath.endsWith("/")) {
            file = new StringBuffer().append( dosDestinationPath).append( getPathSeparator()).append( dosDestinationFile).toString();
        } else {
            file = new StringBuffer().append( dosDestinationPath).append( dosDestinationFile).toString();
        }
        // State 3 is set before the call, so a failure here is reported as a write error on the
        // DOS destination.
        rsp.state = 3;
        if (rp.copyToDOS( file)) {
            rsp.retCode = 0;
        } else {
            rsp.retCode = 4;
        }
        
        return( rsp);
    }  //end internalCopyToDos()
                                             

    /**
     * Reverses internalCopyToDos. The proxy fetches the DOS file first, then the copy engine
     * copies sourceFile from sys:etc to the destination as destinationFile. A failed fetch returns
     * at once with state 1 and retCode 4, without calling the engine.
     */
    final Response internalCopyFromDos( String sourcePath,
                                         String sourceFile,
                                         String srcDestinationPath,
                                         String destinationFile,
                                         int versionCheckOption) {
        Response rsp = new Response();
        rsp.state = 0;
        String file = null;
        if ( !sourcePath.endsWith("\\") &&
             !sourcePath.endsWith("/")) {
            file = new StringBuffer().append( sourcePath).append( getPathSeparator()).append( sourceFile).toString();
        } else {
            file = new StringBuffer().append( sourcePath).append( sourceFile).toString();
        }
        if (!rp.copyFromDOS( file)) {
            rsp.state = 1;
            rsp.retCode = 4;
            return( rsp);
        }
        
        srcDestinationPath = validatePath( srcDestinationPath);
        CopyEngine myCopyEngine = new CopyEngine();
        String sPath=null;
        if (isLocal) {
            sPath = "file:///sys:etc";
        } else {
            sPath = "netware://Servers/" + server + "/FileSystem/sys/etc";
        }
        
        try {
            rsp.retCode = 
                    myCopyEngine.copy( sourceFile, destinationFile,
                                       sPath,
                                       srcDestinationPath,
                                       versionCheckOption, true, true);
            // State 2 together with copyEngineState lets copyFromDos name the open, read, write or
            // close failure.
            if( rsp.retCode != 0 ) {
                rsp.copyEngineState = myCopyEngine.getState();
                rsp.state = 2;
            }
        } catch ( com.novell.application.install.util.InstallException e ) {
            System.out.println("NetWareDos.copyFromDos:Exception from " +
                                   "copyEngine: " + e);
            rsp.retCode = 4;
            // State 3 marks an engine exception, which copyFromDos reports as a general I/O error
            // on destinationFile.
            rsp.state = 3;
        }
        return( rsp);   
    }


    /**
     * A result record passed from the internal copy methods to the retry loops. retCode is the
     * engine or proxy result, where 0 means success. state marks the step that failed, and
     * copyEngineState holds CopyEngine.getState() when the engine returned non-zero. The private
     * constructor still lets NetWareDos create it because the class is nested.
     */
    class Response {
        private Response() {
        }
        int retCode =  0;
        int state = 0;
        int copyEngineState = 0;
    }
    
    /**
     * Fetches the whole DOS directory listing once at construction and then walks it by index,
     * with ii as the cursor. A null listing behaves as empty.
     */
    private class DOSEnumerator implements Enumeration {
        private Vector fileList = null;
        private int ii = 0;
        
        public DOSEnumerator( String dirPath) {
            fileList = rp.getDOSFileList( dirPath);
        }
        
        public boolean hasMoreElements() {
            if ( fileList == null ) {
                return( false);
            } else {
                if ( ii < fileList.size() ) {
                    return( true);
                } else {
                    return( false);
                }
            }
        }
        
        /**
         * Calling this past the end makes Vector.elementAt throw ArrayIndexOutOfBoundsException,
         * so callers must check hasMoreElements first.
         */
        public Object nextElement() {
            return(fileList.elementAt( ii++));
        }
    }
    
    /**************************************************************************************************
     * Determine if a particular file/directory exists on this DOS system.
     * @param dirPathA Directory in which to find fileName
     * @param fileNameA File to look for
     * @return true if yes
     ***********************************/
    public boolean remoteDOSfileExists( String dirPathA, String fileNameA) {
	// Both arguments must be non-blank, and there is no fallback to the working path as in
	// doesFileExist.
	if ( !isEmpty( dirPathA) &&
	     !isEmpty( fileNameA) ) {
	    if ( rp != null ) {
		return( rp.doesDosFileExist( dirPathA, fileNameA));
	    }
	}
	return( false);
    }
    
    /**************************************************************************************************
     * Create a directory
     * @param dirPathA Directory to create
     * @return true if successful
     ***********************************/
    public boolean remoteDOScreateDir( String dirPathA) {
	// A blank path or a missing proxy returns false without any remote call.
	if ( !isEmpty( dirPathA)) {
	    if ( rp != null ) {
		return( rp.makeDOSDirectory( dirPathA));
	    }
	}
	return( false);
    }
    
    
    /**************************************************************************************************
     * Unlink a file.
     * @param fullPathA Full file path
     * @return true if succeeded
     ***********************************/
    public boolean remoteDOSUnlinkFile( String fullPathA) {
	// A blank path or a missing proxy returns true here, while the sibling remoteDOS methods
	// return false in that case.
	if ( !isEmpty( fullPathA) ) {
	    if ( rp != null ) {
		return( rp.unlinkDOSFile( fullPathA));
	    }
	}
	return( true);
    }
    
    /**************************************************************************************************
     * Is the stream (file/directory) pointed
     * to by path a container?
     * @return true if it is a directory
     ***********************************/
    public boolean remoteDOSIsContainer( String streamA) {
	boolean bb;
	// Only blankness is checked before the proxy call.
	if ( isEmpty( streamA) ) {
	    return( false);
	}
	
	bb = rp.isADirectory( streamA);
	return( bb);
    }
    
    /**************************************************************************************************
     * Get a list of entities that exist "below" (or with) the dirPath.
     * @param dirPathA The directory to list
     * @return Enumerator of the entities that were found.
     ***********************************/
    public Enumeration remoteDOSList( String dirPathA) {
	// Blank input yields null rather than an empty enumeration, so callers must check for null.
	if ( !isEmpty( dirPathA) ) {
	    if ( rp != null ) {
		Enumeration e = new DOSEnumerator( dirPathA);
		return( e);
	    }
	}
	return( null);
    }
    
    /**************************************************************************************************
     * Return a NLM buffer (GOTTEN OF THE DOS DISK)
     * @param streamA Module that we are looking at.
     * @return byte [] which represents the "raw" buffer that was dropped
     * @return null if cannot be located or is not an NLM.
     ***********************************/
    public byte[] getDOSnlmVersionBuffer( String streamA) {
	
	// The buffer is returned only when both providerCode and sysCode are 0 and it holds at least
	// one byte. Every other outcome returns null.
	if ( !isEmpty( streamA) &&
	     rp != null ) {
	    RemoteResponse rr = rp.getDOSnlmVersionBuffer( streamA);
	    if ( rr != null ) {
		if ( rr.providerCode == 0 &&
		     rr.sysCode == 0) {
		    if ( rr.response != null &&
		         rr.response.length != 0) {
			return( rr.response);
		    }
		}
	    }
	}
	return( null);
	
    }
    /**************************************************************************************************
     * Get the date and time of a file
     * @param streamA Stream to manipulate
     * @return Date of stream. (null if the parameter is invalid)
     ***********************************/
    public Date getDateAndTime( String streamA) {
	Date dd;
	
	// Blank input returns null without a remote call.
	if ( !isEmpty( streamA) &&
	     rp != null ) {
	    dd = rp.getFileDateTime(  streamA);
	    return( dd);
	}
	return( null);
    }

    /**************************************************************************************************
     * Set the date and time of a file
     * @param streamA Stream to manipulate
     * @return void
     ***********************************/
    public void setDateAndTime( String streamA, Date dateA) {
	// A blank stream or a null date makes this call do nothing, with no error reported.
	if ( !isEmpty( streamA) &&
	     dateA != null &&
	     rp != null ) {
	    rp.setFileDateTime( streamA, dateA);
	}
    }

    
    /**************************************************************************************************
     * Set the date and time of a file
     * @param streamA Stream to manipulate
     * @param infoA Date and time string
     * @return void
     ***********************************/
    public void setDateAndTimeSpecial( String streamA, String infoA) {
	// Both the stream and the info string must be non-blank, or nothing happens.
	if ( !isEmpty( streamA) &&
	     !isEmpty( infoA) &&
	     rp != null ) {
	    rp.setFileDateTimeSpecial( streamA, infoA);
	}
    }

    /**************************************************************************************************
     * Get a bit set which represents the property of a file
     * set.
     * @param streamA File that is to examined
     * @return BitSet of the attributes
     ***********************************/
    public BitSet getStreamAttributes( String streamA) {
	BitSet bs;
	
	// Blank input returns null instead of an empty BitSet.
	if ( !isEmpty( streamA) &&
	     rp != null ) {
	    bs = rp.getFileAttributes( streamA);
	    return( bs);
	}
	return( null);
    }

    /**************************************************************************************************
     * Get the size of a particular stream
     * @return long containing
     * the size of the stream
     ***********************************/
    public long getStreamSize( String streamA) {
	// Blank input reports 0, which looks the same as an empty file.
	if ( !isEmpty( streamA) &&
	     rp != null ) {
	    return( rp.getStreamSize( streamA));
	}
	return( 0L);
    }
    
    /**************************************************************************************************
     * Set a bitSet - denoting properties - of a stream
     * @return void
     ***********************************/
    public void setStreamAttributes( String streamA, BitSet bsA) {
	// A blank stream or a null BitSet makes this call do nothing.
	if ( !isEmpty( streamA) &&
	     bsA != null &&
	     rp != null ) {
	    rp.setFileAttributes( streamA, bsA);
	}
    }

    
    /**************************************************************************************************
     * Open a stream for read access on the DOS Disk
     * @return the result of the remote open
     ***********************************/
    public int openRead( String streamA) throws InstallException {
	
	// read, write and close take no stream name, so they work on whatever the proxy has open. The
	// order is open, then read or write, then close with the matching writeStream flag.
	if ( !isEmpty( streamA) &&
	     rp != null ) {
	    return( rp.dosOpen( streamA, false));
	}
	throw( new InstallException( "Invalid parameter in openRead."));
    }
    
        
    /**************************************************************************************************
     * Open a stream for write access on the DOS Disk
     * @return the result of the remote open
     ***********************************/
    public int openWrite( String streamA) throws InstallException {
	
	// Passing true to dosOpen is the only difference from openRead.
	if ( !isEmpty( streamA) &&
	     rp != null ) {
	    return( rp.dosOpen( streamA, true));
	}
	throw( new InstallException( "Invalid parameter in openWrite."));

    }

    /**************************************************************************************************
     * Cleanup and close all streams running
     * @return void
     ***********************************/
    public void close( boolean writeStream) {
	
	// Without a proxy there is nothing to close, so the call returns quietly.
	if ( rp == null) {
	    return;
	}
	rp.dosClose( writeStream);
    }
    
    /**************************************************************************************************
     * Read the present open stream
     * @param bb buffer to fill
     * @return number of bytes read, or -1 if there is nothing more to read.
     ***********************************/
    public int read( byte[] bb) throws InstallException {
	byte[] ii;
	
	if ( bb == null||
	     rp == null) {
	    throw( new InstallException( "Invalid parameter in read."));
	}
	// The proxy reports its status by filling in rt during dosRead.
	RemoteResponse rt = new RemoteResponse();
	ii = rp.dosRead( rt);
	
	if ( rt.providerCode != 0 ) { // a non-zero 'providerCode' means the read failed
	    throw( new InstallException( "Problem reading file on NetWare DOS partition."));
	}
	// A null chunk with providerCode 0 marks the end of the data.
	if ( ii == null ) {
	    return( -1);
	}
	// A chunk longer than bb is treated as an error rather than copied in part.
	if ( ii.length > bb.length) {
	    throw( new InstallException( "Buffer lengths did not match"));
	}
	// Only the first ii.length bytes of bb are overwritten. For example, with a 4096-byte buffer
	// and a 1000-byte chunk, bytes 1000 to 4095 keep their old contents and 1000 is returned.
	for ( int jj = 0; jj < ii.length; jj++) {
	    bb[jj] = ii[jj];
	}
	return( ii.length);
    }

    /**************************************************************************************************
     * Write on the present open stream
     * @param bb buff to write
     * @param tlen number of bytes to write
     ***********************************/
    public void write( byte[] bb, int tlen) throws InstallException {
	byte ii[];
	// tlen must be between 1 and bb.length, and the proxy must exist.
	if ( bb == null||
	     tlen <= 0  ||
	     bb.length < tlen ||
	     rp == null) {
	    throw( new InstallException( "Invalid parameter in write."));
	}
	// Copying into an exact-size array sends only the first tlen bytes. For example, tlen 100 from
	// a 4096-byte buffer sends 100 bytes.
	ii = new byte[tlen];
	for ( int jj = 0; jj < tlen; jj++) {
	    ii[jj] = bb[jj];
	} 	    
	if ( (rp.dosWrite( ii)) != 0 ) { // a non-zero result means the write failed
	    throw( new InstallException( "Could not write to NetWare DOS file."));
	}
	return;
    }
    /**
     * Null and whitespace-only strings both count as empty, so "  " is rejected by the remoteDOS,
     * date, attribute and stream methods.
     */
    private boolean isEmpty( String ss) {
	if ( ss == null) {
	    return( true);
	}
	if ( ss.trim().equals( "")) {
	    return( true);
	}
	return( false);
    }
	
    
}
