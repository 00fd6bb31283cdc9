/*
 * Keeps an NFS server's export list and startup settings in step with two remote text files, the
 * exports file and the config file, and drives the server through VirtualIO remote operations.
 * initializeDataFromRemoteServerFile loads the server status, the umask and the export list into
 * instance state. The build...XML handlers then edit a per-session unsaved ExportedPath and
 * validate it. They splice it into ExportList, rewrite the exports file with FlushExportList and
 * ask the server for "share refresh". Start and stop handlers load or unload the NFS and NIS
 * modules and rewrite the config file's LOAD lines. ExportList, the invalid-path flags and the
 * umask are per instance, while NFSServerStatus is static and shared by every instance; each
 * handler returns an XML page or a status or error fragment.
 */
package com.novell.nps.gadgets.NFS;

import com.novell.admin.nfsftp.RemoteVirtualIO.RemoteFileAccess;
import com.novell.admin.nfsftp.RemoteVirtualIO.VirtualIO;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * One instance holds the cached export list, umask and load flags for one server; its handlers
 * assume initializeDataFromRemoteServerFile has filled that state first.
 */
public class NFSMgmt
{

    /**
     * Bounds on the trimmed export path length checked in validPathName; a path outside 2 to 255
     * characters fails with code 10, so "/" alone (length 1) is rejected.
     */
    public final static int MIN_NAME_SIZE = 2;
    public final static int MAX_NAME_SIZE = 255;
    /**
     * Codes returned by getFileType: 0 for an empty path, 1 for a single component and 2 for
     * anything deeper.
     */
    private final static int FILE_TYPE_SERVER = 0;
    private final static int FILE_TYPE_VOLUME = FILE_TYPE_SERVER + 1;
    private final static int FILE_TYPE_DIR =  FILE_TYPE_VOLUME + 1;

    /**
     * Selects how validPathName asks the server about a path; any other value makes validPathName
     * throw code 2.
     */
    private final static int CHECK_VALID_UNIX_PATH = 1;
    private final static int CHECK_VALID_LONG_OR_UNIX_PATH = 2;

    private static String ModuleName = "xnfs.nlm";
    private static String NISModuleName = "nisserv.nlm";
    /**
     * Characters rejected anywhere in an export path, including the space and the backslash; ISO
     * control characters are rejected by a separate test in validPathName.
     */
    private final static String INVALID_CHARS = "*?<>|\"\\ ";
    private final static int SKIP_FIRST_CHAR = 1;

    /**
     * Supplies the remote session, server name and VirtualIO used by the open methods,
     * initializeDataFromRemoteServerFile and getNFSServerStatus.
     */
    public NFSAdmin nfsAdmin = null;
    NFSSession Session = new NFSSession();

    public  String volName = "";
    private final static int NFS_SERVER_RUNNING = 1;
    private final static int NFS_SERVER_STOPPED = 0;

    private final static String INDEPENDENT_MODE = "Independent";
    private final static String NETWARE_MODE = "NetWare";

    private final static int MAX_HOSTS = 300;

    private static String HOSTS_FILE_PATH = "sys:\\etc\\hostname";

    private static String EXPORTS_FILE_PATH = "";

    private static String EXPORTS_TEMPLATE_FILE_PATH = "sys:\\etc\\nfs\\ExportsTemplate.txt";

    private static String NFSSERV_CFG_PATH = "";

    /**
     * Each path and handle pair is used by one open method, which replaces the handle with a new
     * RemoteFileAccess on that path, and one close method, which closes and nulls it; at most one
     * handle of each kind is held at a time.
     */
    public String strExportsFilePath = null;
    public RemoteFileAccess exportsFileHandle = null;

    public String strConfigFilePath = null;
    public RemoteFileAccess configFileHandle = null;


    public String strExportsTemplateFilePath = null;
    public RemoteFileAccess exportsTemplateFileHandle = null;

    /**
     * VirtualIO used by most remote operations below; initializeDataFromRemoteServerFile and
     * getNFSServerStatus read nfsAdmin.rvio instead.
     */
    public VirtualIO rvio = null;


    private static String SYS_VOL = "SYS";

    public String NFSServerName = "";

    private static String NFSServerIpAddress = "";

    private String m_SelectedNameSpace = "";
    
    //Access privileges
    private int ROOT_ACCESS = 0;
    private int RW_ACCESS = 1;
    private int ANON_ACCESS = 2;

    /**
     * Reported as "1" or "0" attributes by buildMainPageXML, so the page can tell whether the
     * list, umask and server name were loaded.
     */
    private boolean ExportListInitialized = false;
    private boolean UMaskInitialized = false;
    public boolean ServerNameInitialized = false;
    /**
     * Static, so a status change made through one instance is seen by all; written by
     * getNFSServerStatus and by the start and stop methods.
     */
    private static int NFSServerStatus = NFS_SERVER_RUNNING;

    /**
     * Holds the exports-file entries in file order, followed by command-line shares; list
     * positions are reused to put entries back after a failed save or remove. Multi-step reads and
     * loops lock on the list itself.
     */
    public List ExportList = Collections.synchronizedList(new LinkedList());

    /**
     * Octal literal, decimal 18; it stays in effect when the config file has no usable -UMASK
     * value.
     */
    private int UMaskIntValue = 0022 ;
    
    /**
     * Localized prefixes that decorate path names shown to the user; their lengths are cached so
     * buildExpPathDetailsXML can strip them.
     */
    private String DISABLED_STRING = "";
    private int DISABLED_STRING_LENGTH ;
    private String SHARED_STRING = "";
    private int SHARED_STRING_LENGTH ;
    
    /**
     * Root breadcrumb, created on the first createBreadcrumbs call and reused after that.
     */
    private Breadcrumb m_bcNFSMgmt = null;
    
	/**
	 * Set by CreateExportList; buildMainPageXML and buildRefreshPageXML show the collected paths
	 * once and then reset them.
	 */
	private boolean invalidPathsFound = false;
	private boolean invalidPathsOptionsFound = false;
	Vector invalidPathList = new Vector();


    public NFSMgmt(NFSAdmin nfsAdmin)
    {
        this.nfsAdmin = nfsAdmin;
        
        // Label strings are looked up once per instance; the lengths must match the strings
        // exactly for prefix stripping to leave a clean path.
        DISABLED_STRING = Utils.getString("DISABLED_STRING");
        DISABLED_STRING_LENGTH = DISABLED_STRING.length(); 
        SHARED_STRING = Utils.getString("SHARED_STRING");
        SHARED_STRING_LENGTH =  SHARED_STRING.length();        
        
    }

    /* Opens the Remote Export File in the given mode */

    public void openRemoteExportFile(int mode) throws NFSException
    {
        try {
        	// Construction and open failures both surface as code 30, so callers cannot tell which
        	// step failed.
        	exportsFileHandle = new RemoteFileAccess(nfsAdmin.managess, nfsAdmin.m_OSservername,strExportsFilePath, mode);
	    	exportsFileHandle.open();
        }catch (IOException e) {
            // unable to open export file
            throw new NFSException(30);
        }
    }

    /* Opens the Remote Export File for Reading/writing */

    public void openRemoteExportFile() throws NFSException
    {

        // Mode 3 is the default used by FlushExportList when it rewrites the whole file.
        openRemoteExportFile(3);
    }
    
    
    /* Opens the Remote Export Template File for Reading */

    public void openRemoteExportsTemplateFile() throws IOException
    {
        try {
        	
        	// Opened with mode 1, the same mode the reading paths CreateExportList and
        	// getRemoteServerUmaskValue pass.
        	exportsTemplateFileHandle = new RemoteFileAccess(nfsAdmin.managess, nfsAdmin.m_OSservername,strExportsTemplateFilePath, 1);
	    	// The IOException is rethrown unchanged rather than mapped to an NFSException;
	    	// FlushExportList catches it and goes on without the template.
	    	exportsTemplateFileHandle.open();
        }catch (IOException e) {
        	// unable to open exports template file
            throw e;
        }
    }

    /* Opens the Remote config File in the given mode */

    public void openRemoteConfigFile(int mode) throws NFSException
    {
        try {
        	// Any failure here becomes code 29, which getRemoteServerUmaskValue also uses for its
        	// own read errors.
        	configFileHandle = new RemoteFileAccess(nfsAdmin.managess, nfsAdmin.m_OSservername,strConfigFilePath, mode);
        	configFileHandle.open();
        }catch (IOException e) {
            //unable to open config file
            throw new NFSException(29);
        }
    }

    /* Opens the Remote config File for Reading/writing */

    public void openRemoteConfigFile() throws NFSException
    {
        openRemoteConfigFile(3);
    }

    /* Close the Remote Export File */

    public void closeRemoteExportFile()
    {

        try {
            // The null check lets this run twice without effect, which CreateExportList relies on
            // by closing in both its body and its finally block; a failing close is swallowed and
            // leaves the field set.
            if (exportsFileHandle != null)
                exportsFileHandle.close();
            exportsFileHandle = null;
        }catch (IOException e) {
            // unable to close remote export file
        }

    }

    /* Close the Remote Export Template File */

    public void closeRemoteExportsTemplateFile()
    {

        try {
            // Same pattern as closeRemoteExportFile: a second call finds the field null and does
            // nothing.
            if (exportsTemplateFileHandle  != null)
            	exportsTemplateFileHandle.close();
            exportsTemplateFileHandle = null;
        }catch (IOException e) {
            // unable to close remote export template file
        }

    }


    /*Close the Remote Config File */

    public void closeRemoteConfigFile()
    {

        try {
            // Called both in the body and in the finally block of the config methods; the second
            // call finds the field null.
            if (configFileHandle != null)
            	configFileHandle.close();
            configFileHandle =null;
        }catch (IOException e) {
            // unable to close remote config file
        }
    }


    /*    Initialize the Remote Server Data         */

    public void initializeDataFromRemoteServerFile() throws NFSException
    {
        // The volume lookup uses the owner's VirtualIO rather than the rvio field.
        VirtualIO rvio = nfsAdmin.rvio;

        try {
            // The server is asked only while volName is unset, so a name from an earlier call, or
            // one assigned through the public field, is kept.
            if ((volName == null) || (volName.equals(""))) {
                volName = rvio.doOp(8193);//root volume name on novell server
            }
        }catch(IOException ex) {
            // root volume name is null
            throw new NFSException(31);
        }
        
        // An empty reply falls back to "SYS"; StartNFSServer passes this name as its -VOL
        // argument.
        if (volName.equals("")) {
        	volName = SYS_VOL;
        }

        // Status, then umask, then export list; each step can throw an NFSException, which skips
        // the steps after it.
        getNFSServerStatus();

        getRemoteServerUmaskValue();

        CreateExportList();
    }

    /* Method to check if the path chosen for sharing is a Valid Path or Not */

    public boolean isValidPath(String path)
    {
        // Turns every validation failure into false; CreateExportList and buildEnableOrDisableXML
        // use it to disable an entry instead of aborting.
        try {
            return validPathName(path, CHECK_VALID_UNIX_PATH);
        }catch (NFSException e) {
            return false;
        }
    }


    /* Method to check if the path chosen for sharing is a Valid Path or Not */

    public boolean validPathName(String path , int checkMode ) throws NFSException
    {
        /* if( checkMode == 1 ) means that only a valid UNix path is to be returned else
           contain the logic for both Unix and Netware path */
        String strUnixPath = "";

        // Only the trimmed form is checked and compared below.
        strUnixPath = path.trim();
        
        // An empty path or one not starting with "/" fails with code 23.
        if ((strUnixPath == null) || (strUnixPath.equals("")) || !(strUnixPath.startsWith("/"))) {
        	// Invalid Path or Enter Path
            throw new NFSException(23);
        }
        
        // Empty components are rejected, e.g. "/vol//a" fails with code 23.
        if ((strUnixPath.indexOf("//")) != -1) {
            // Invalid Path or Enter Path
            throw new NFSException(23);
        }
        // Characters are scanned only when the length is in range; e.g. "/vol/my dir" passes the
        // length test and then fails with code 11 on the space.
        if ((strUnixPath.length() >= MIN_NAME_SIZE)&& (strUnixPath.length() <= MAX_NAME_SIZE)) {
            for(int i=0; i<strUnixPath.length(); i++)
            {
                char pathChar = strUnixPath.charAt(i);
                if (INVALID_CHARS.indexOf(pathChar) != -1 || Character.isISOControl(pathChar)) {
               	  	// Invalid Path or Enter Path
                	throw new NFSException(11);
                }
            }
        }else {
        	// Invalid Path or Enter Path
            throw new NFSException(10);
        }

        // Two reserved paths are refused, compared ignoring case, so "/SYS/_NETWARE" is refused
        // too.
        if ((strUnixPath.equalsIgnoreCase("/sys/_Netware")) || (strUnixPath.equalsIgnoreCase("/_Admin"))) {
        	// Invalid Path or Enter Path
            throw new NFSException(23);
        }
        
        
        // Mode 1 requires remote operation 12291 to answer "TRUE"; an IOException is only logged
        // and leaves the empty string, so the path then fails with code 23.
        if (checkMode == CHECK_VALID_UNIX_PATH) {
        	String isValidPath = ""  ;
            //just check if it is valid path
            try {
            	isValidPath =   rvio.doOp(12291, strUnixPath).trim();
            }catch (IOException e) {
            	NFSDebug.printExceptionStackTrace(e);
            }
            
        	// check for valid path
        	
            if (!isValidPath.equalsIgnoreCase("TRUE")) {
                // Invalid Path or Enter Path
            	throw new NFSException(23);
            }
            
        } else if (checkMode == CHECK_VALID_LONG_OR_UNIX_PATH) {
        	/* first check for a valid Unix Path and then for legacy volume names */
        	
        	String isValidPath = "";
     
        	try {
        		// Mode 2 first asks the same question as mode 1.
        		isValidPath =   rvio.doOp(12291, strUnixPath).trim();
        	}catch (IOException e) {
        		NFSDebug.printExceptionStackTrace(e);
        	}
        	
        	// When that answer is not "TRUE", operation 12290 is tried. An empty reply or one
        	// starting with the legacy marker fails with code 23, and any other reply accepts the
        	// path.
        	if (!isValidPath.equalsIgnoreCase("TRUE")) {
                /* second check if this turns out to be a long name.  */
            	
            	String LEGACY_STRING_IDENTIFIER  = "ERR_LEGACY_VOLUME";
            	String isVolumeNameLong = "";

                try {
                	isVolumeNameLong = rvio.doOp(12290, strUnixPath);
                }catch (IOException e) {
                	NFSDebug.printExceptionStackTrace(e);
                }
                
                if (isVolumeNameLong.equals("")) {
                    //Invalid Path or Enter Path
                    throw new NFSException(23);
                }              
                
                if( isVolumeNameLong.startsWith(LEGACY_STRING_IDENTIFIER)) {
                    // Invalid Path or Enter Path
                	throw new NFSException(23);
                }
            }
        	
        } else  {
        	// Invalid check mode
        	throw new NFSException(2);
        }
        // Nesting is checked against the current ExportList: code 14 when an export is an ancestor
        // of this path, 13 when this path is an ancestor of an export. A path equal to an export
        // passes both checks, so duplicates must be caught by the caller, as buildSaveXML does
        // with isPathExported.
        if (isParentExported(strUnixPath))
            throw new NFSException(14);
        
        if (isChildExported(strUnixPath))
            throw new NFSException(13);
        
        return true;
    }

    /**
     * True when getExportedPathIndex finds an entry matching component by component.
     */
    private boolean isPathExported(String path)
    {
        int ret = getExportedPathIndex(path);

        if (ret != -1) {
            return true;
        }
        return false;
    }

    /**
     * Walks both paths' "/" components in pairs, ignoring case, and counts down each matched pair.
     * The result is true when the export's components are used up while the candidate has more,
     * i.e. the export is a strict ancestor. Example: export "/vol/a", candidate "/VOL/a/b" leaves
     * 0 and 1, so true. An export of "/" has no components and so counts as an ancestor of every
     * non-root path.
     */
    private boolean isParentExported(String parentPath)
    {
        for (int i = 0; i < ExportList.size(); i++) {
            ExportedPath expPath = (ExportedPath)ExportList.get(i);
            StringTokenizer stParentPath = new StringTokenizer(parentPath, "/");
            StringTokenizer stExportPath = new StringTokenizer(
                    expPath.getName(), "/");

            int depthOfExportedPath = stExportPath.countTokens();
            int depthOfParentPath = stParentPath.countTokens();

            while (stParentPath.hasMoreTokens()
                    && stExportPath.hasMoreTokens()) {
                String Parent = stParentPath.nextToken();
                String Exported = stExportPath.nextToken();
                if (!Parent.equalsIgnoreCase(Exported)) {
                    break;
                }
                depthOfExportedPath--;
                depthOfParentPath--;

            }

            if ((depthOfExportedPath == 0)
                    && (depthOfParentPath != 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Mirror of isParentExported: true when the candidate's components run out first with the
     * export still deeper. Example: candidate "/vol", export "/vol/a" leaves 0 for the candidate
     * and 1 for the export, so true; equal paths leave 0 and 0 and return false.
     */
    private boolean isChildExported(String parentPath)
    {
        int depthOfExportedPath = 0, depthOfParentPath = 0;

        for (int i = 0; i < ExportList.size(); i++) {
            ExportedPath expPath = (ExportedPath)ExportList.get(i);
            StringTokenizer stParentPath = new StringTokenizer(parentPath, "/");
            StringTokenizer stExportPath = new StringTokenizer(
                    expPath.getName(), "/");

            depthOfParentPath = stParentPath.countTokens();
            depthOfExportedPath = stExportPath.countTokens();
            while (stParentPath.hasMoreTokens()
                    && stExportPath.hasMoreTokens()) {
                String Parent = stParentPath.nextToken();
                String Exported = stExportPath.nextToken();
                if (!Parent.equalsIgnoreCase(Exported)) {
                    break;
                }
                depthOfExportedPath--;
                depthOfParentPath--;

            }

            if ((depthOfParentPath == 0)
                    && (depthOfExportedPath != 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Asks remote operation 4097 whether the module is loaded; "TRUE", ignoring case, means
     * running and any other reply means stopped. An IOException raises code 28 and leaves the
     * shared status unchanged.
     */
    public void getNFSServerStatus() throws NFSException
    {
        String cmdXNFS = "";

        VirtualIO rvio = nfsAdmin.rvio;

        try {
            cmdXNFS =   rvio.doOp(4097, ModuleName).trim();
        }catch (IOException e) {
        	throw new NFSException(28);
        }
        
        if (cmdXNFS.equalsIgnoreCase("TRUE"))
            NFSServerStatus = NFS_SERVER_RUNNING ;
        else
            NFSServerStatus = NFS_SERVER_STOPPED ;
    }
    
    //check for the existence of the exported path
    private int getExportedPathIndex(String path)
    {
        // Returns the first entry whose "/" components equal the path's, ignoring case and extra
        // slashes, so "/vol/a/" finds "/VOL/a"; -1 when nothing matches or the path is null.
        int res = -1;
        int mtchCnt = 0;
        int numMatchDesired = 0;
        
        if( path == null) {
            return -1;
        }

        for (int i = 0; i < ExportList.size(); i++)
        {
            String expPath = "";
        	expPath =  ((ExportedPath) ExportList.get(i)).getName().trim();
            path = path.trim();
            
            StringTokenizer stPath = new StringTokenizer(path, "/");
            StringTokenizer stExpPath = new StringTokenizer(expPath, "/");

            numMatchDesired = stPath.countTokens();
            mtchCnt = stExpPath.countTokens();

            while (stPath.hasMoreTokens() && stExpPath.hasMoreTokens())
            {
                String tmpPath = stPath.nextToken();
                String tmpExpPath = stExpPath.nextToken();

                if (tmpPath.equalsIgnoreCase(tmpExpPath))
                {
                    numMatchDesired--;
                    mtchCnt--;
                }
              	else
              	{                    
                    break;
              	}
            }

            // Both counters reach zero only when the two paths have the same number of components
            // and all of them matched; an ancestor or a descendant leaves one counter above zero.
            if ((numMatchDesired == 0) && (mtchCnt == 0))
            {
                res = i;
                break;
            }
        }
        return res;
    }

    public void getRemoteServerUmaskValue() throws NFSException
    {
        // The flag and value are reset first, so a read failure leaves the default 022 with the
        // flag false.
        UMaskInitialized = false;
        UMaskIntValue = 0022 ;//initialize it with default value
        String aline = ""  ;
        try {
            openRemoteConfigFile (1);
            
            configFileHandle.setPosition(0);

            // Every line containing " XNFS " is parsed, commented ones included, and each
            // overwrites the value, so the last such line wins. A line that ends right after XNFS
            // has no trailing space and is skipped.
            while ((aline = configFileHandle.readLine()) != null) {
               	aline = aline.toUpperCase();
               	if (aline.indexOf(" XNFS ") == -1) {
               		continue;
               	}

                int start = 0;
                String umaskStr = "";
                String strTmp = "";

                String strUpper = aline.toUpperCase();

                // The search starts at the first "-UMASK" anywhere in the line.
                start   =   strUpper.indexOf("-UMASK");
                if (start != -1) {
                    umaskStr = strUpper.substring(start);
                }

                if (umaskStr.equals("")) {
                    continue;
                }

                StringTokenizer st =    new StringTokenizer(umaskStr, "\t ");
                // The first token is the option name itself and is dropped.
                st.nextToken();//Skip the -UMASK

                if (st.hasMoreTokens()) {
                	strTmp = st.nextToken();
                } else {
                    // An option with no value is read as "022".
                    strTmp = "022";
                }

                strTmp = strTmp.trim();
                // Only values of at most three characters are parsed, as octal: "027" gives 23.
                // "0027" is ignored and keeps the previous value, and a non-octal value such as
                // "089" resets to decimal 18.
                if (strTmp.length() <=3 ) {
                    try {
                        //get Integer equivalent...
                        UMaskIntValue = java.lang.Integer.parseInt(strTmp, 8) ;
                    } catch (NumberFormatException numberformatexception) {
                        UMaskIntValue = (0022 ); //default
                    }
                }
            } // end of while
            
            // The flag is set only after the whole file was scanned; the close here is repeated by
            // the finally block, which then finds the handle null.
            UMaskInitialized = true;
            closeRemoteConfigFile();

        } catch (IOException e) {
                UMaskInitialized = false;
                // unable to open config file
                throw new NFSException(29);

        } finally {
            closeRemoteConfigFile();
        }
    }

    // This method  is called whenever a need arises to create an export List.
    public void CreateExportList() throws NFSException
    {
        String strRead = "";
        try {

            // Opened in mode 1; the whole file is read and closed before any line is parsed.
            openRemoteExportFile(1);

            // 'strRead' will have the entire content of the remote exports file

            byte [] temp = new byte[(int) exportsFileHandle.length()] ;

            // The buffer is sized from the file length cast to int and filled by one read; the
            // bytes are then decoded with the platform default charset.
            exportsFileHandle.read(temp);

            closeRemoteExportFile();

            strRead = new String(temp);

            // The delimiter set is just CR and LF, so any mix of line endings splits lines and
            // blank lines disappear.
            StringTokenizer stLines = new StringTokenizer(strRead,"\r\n\r");

            // The old list is cleared under its lock and the invalid-path state is reset, so both
            // describe only this load.
            synchronized(ExportList) {
            	// clear any existing data from Export List
            	ExportList.clear();
            }
            
            //Clean the Invalid path list
			invalidPathsFound = false;
			invalidPathsOptionsFound = false;
			invalidPathList.clear();


            while (stLines.hasMoreTokens()) 
            {

                String lineStr = stLines .nextToken().trim();

                // '#' lines and blank lines are not added to ExportList, so they are not carried
                // into the file when FlushExportList rewrites it from the template and the list.
                if (lineStr.startsWith("#") || (lineStr.equals("")))                 
                    continue;
                
                String pathStr = "";
                
                // ExportedPath parses the raw line into the path name and its options.
                ExportedPath eachPath = new ExportedPath(lineStr);
                
                pathStr = eachPath.getName();
                                
                // Validity is checked against the entries loaded so far, so a line nested under or
                // above an earlier line fails just as a path the server rejects does. Failing
                // entries are kept, but disabled and listed for the user.
                if (!isValidPath(pathStr)) {
                	invalidPathsFound = true;
                	invalidPathList.add(pathStr);
                	//keep the entry, but disabled
                	eachPath.commentPath();
                }
                
                //check for ro/rw and the count
                //if all is null, then default is ro
                if (!eachPath.isReadOnly() && !eachPath.isReadWrite() && (eachPath.getROCount() <= 0) && (eachPath.getRWCount() <= 0)) {
                	// An entry with neither ro nor rw and no host counts is forced to read-only
                	// and flagged, so the file is rewritten and the shares refreshed below.
                	invalidPathsOptionsFound = true;
                	eachPath.setReadOnly(true);
                }
                
                synchronized(ExportList) {
                	ExportList.add(eachPath);
                }
            }
            
            String cmdLineShares = "";
            
            try {
            	// Remote operation 12292 returns ';'-separated share descriptions; an IOException
            	// is only logged and leaves the string empty, so no shares are added.
            	cmdLineShares =  rvio.doOp(12292);
            }catch(IOException ex) {
            	NFSDebug.printExceptionStackTrace(ex);
            }
            
            StringTokenizer stLine = new StringTokenizer(cmdLineShares,";");
            
            while (stLine.hasMoreTokens()) {
                String shareData = "";
                shareData = stLine.nextToken();
                ExportedPath eachPath = new ExportedPath(shareData);
                eachPath.getName();
                // Marked entries are skipped by FlushExportList and removed by
                // dropCommandLineSharesFromCache once the server stops.
                eachPath.setCmdLineShared();
                
                synchronized(ExportList) {
                	ExportList.add(eachPath);
                }
            }
            ExportListInitialized = true;
        } catch (IOException e) {
        	// Any IOException in reading becomes code 28; the finally block still closes the
        	// handle.
        	throw new NFSException(28);// unable to initialize export list

        } finally {
        	closeRemoteExportFile();
        }
        
        // The rewrite happens only after the handle is closed and the list lock released, because
        // FlushExportList opens the same file again in mode 3.
        if (invalidPathsFound || invalidPathsOptionsFound)
        { //rewrite the exports file with the corrected entries
			FlushExportList();
        }
        
        // Only the option fix triggers a refresh; a load that merely disabled invalid paths
        // rewrites the file without one.
        if (invalidPathsOptionsFound) {
        	try {
        		rvio.doOp(12289, "share  refresh" ) ;
        	}catch (IOException ex)
			{
        		NFSDebug.printExceptionStackTrace(ex);
			}
        	
        }        
    }

    private void FlushExportList() throws NFSException
    {
    	// One-byte placeholder, replaced by the template contents when they can be read.
    	byte[] template = new byte[1];
    	
    	//we will need to go to the template file and then update the necessary text.
    	try {
    		// A failure to read the template is caught and the template closed; the exports file
    		// is still rewritten below.
    		openRemoteExportsTemplateFile();
        
    		template = new byte[(int) exportsTemplateFileHandle.length()] ;
        	
    		exportsTemplateFileHandle.read(template);
        
    		closeRemoteExportsTemplateFile();
    	}catch (IOException ex) {
    		closeRemoteExportsTemplateFile();
    	}
        
        try {
        	
        	String strTemp = "";
            // The bytes of "\n\r\n\r" separate the template text from the generated entries.
            strTemp += "\n\r";
        	
            strTemp += "\n\r";
            byte[] dummy = strTemp.getBytes();
            
        	openRemoteExportFile();
            //write out the template and then the lines.
        	
        	exportsFileHandle.setPosition(0);
        	// Truncating to zero before writing keeps a shorter new file from ending in the old
        	// file's tail.
        	exportsFileHandle.setLength(0);
            exportsFileHandle.write(template);
            exportsFileHandle.write(dummy);

            //write out exports here
        	
            synchronized(ExportList) {

            	// Each entry becomes one line: an optional "!", the name, a space, an optional
            	// "-nwmode", then host lists and bare flags. Example: "/vol/data" with hostA rw
            	// and hostB ro plus root gives "/vol/data  -rw=hostA -ro=hostB -root=hostB"
            	// followed by CRLF.
            	for (int i = 0; i < ExportList.size(); i++) {
            	
            		String shareCmds = "";
            		String shareCmdRW = " -rw=";
            		String shareCmdRO = " -ro=";
            		String shareCmdRoot = " -root=";
            		String shareCmdAnon = " -anon=";
            		String shareCmdDeny = " -deny=";
            		
            		ExportedPath expPath = (ExportedPath) ExportList.get (i);
            		Trustee[] trusteeArray = expPath.getTrustees();                        
                       
            		// Command-line shares stay in the list for display but are never written out.
            		if (expPath.isCmdLineShared()) {
            			//command line shares are not written to the exports file
            			continue;
            		}	                        
                       
            		// A leading "!" marks a disabled entry in the file.
            		if (expPath.isPathCommented()) {
            			shareCmds += "!";
            		}
                        
                        
            		shareCmds += expPath.getName() + " ";
                        
            		// The flag follows the space after the name directly, e.g. "/vol/a -nwmode".
            		if(expPath.getAccessMode().equals(NETWARE_MODE)) {
            			shareCmds += "-nwmode";
            		}	                      
                        
            		// Host names are joined with ':' in each list. A host goes into -rw= or -ro=
            		// but not both, rw taking precedence, while root, anon and deny are added
            		// independently.
            		for (int j = 0; j < trusteeArray.length; j++) {
            			// A name containing whitespace or control characters would break the line
            			// into extra tokens, so it is skipped.
            			if (!isSingleToken(trusteeArray[j].getName())) {
            				//names that would split the exports line are not written
            				continue;
            			}
            			if (trusteeArray[j].getRWAccess()) {
            				if (!shareCmdRW.equals(" -rw=")) {
            					shareCmdRW += ":";
            				}
            				shareCmdRW += trusteeArray[j].getName();
            			}else  if (trusteeArray[j].getROAccess())        {
            				if (!shareCmdRO.equals(" -ro=")) {
            					shareCmdRO += ":";
            				}
            				shareCmdRO += trusteeArray[j].getName();
            			}
                            
            			if (trusteeArray[j].getRootAccess()) {
            				if (!shareCmdRoot.equals(" -root=")) {
            					shareCmdRoot += ":";
            				}
            				shareCmdRoot += trusteeArray[j].getName();
            			}                            
                       
            			if (trusteeArray[j].getAnonAccess()) {
            				if (!shareCmdAnon.equals(" -anon=")) {
            					shareCmdAnon += ":";
            				}
            				shareCmdAnon += trusteeArray[j].getName();
            			}
    					
            			if (trusteeArray[j].isDeniedAllAccesses()) {
            				if (!shareCmdDeny.equals(" -deny=")) {
            					shareCmdDeny += ":";
            				}
            				shareCmdDeny += trusteeArray[j].getName();
            			}
    					
            		}
                        
            		// The bare " -rw " flag is written only when no host has rw and the entry
            		// itself is read-write; a host list replaces the bare flag. The same rule
            		// repeats for ro, root and anon below.
            		if (shareCmdRW.equals(" -rw=")) {
            			if (expPath.isReadWrite()) {
            				shareCmds += " -rw ";
            			}
            		}else {
            			shareCmds += shareCmdRW;
            		}

            		if (shareCmdRO.equals(" -ro=")) {
            			if (expPath.isReadOnly())  {
            				shareCmds += " -ro ";
            			}
            		}else {
            			shareCmds += shareCmdRO;
            		}
            		if (shareCmdRoot.equals(" -root=")) {
            			if (expPath.isRootAccess()) {
            				shareCmds += " -root ";
            			}
            		}else {
            			shareCmds += shareCmdRoot;
            		}
                        
            		if (shareCmdAnon.equals(" -anon=")) {
            			if (expPath.isAnonAccess()) {
            				shareCmds += " -anon ";
            			}	
            		}else {
            			shareCmds += shareCmdAnon;
            		}
     
					// Deny has no bare form; it is written only when at least one host is denied.
					if (!shareCmdDeny.equals(" -deny=")) {
						shareCmds += shareCmdDeny;
					}
                      
            		// Each entry ends in CRLF.
            		shareCmds += "\r\n";
            		dummy = shareCmds.getBytes();
                    exportsFileHandle.write(dummy);
                    ExportListInitialized = true;
            	}//end of for
            }//end of synch
                                
            closeRemoteExportFile();
        }catch (IOException ex) {
        	// On a write failure the handle is closed before code 18 is raised.
        	closeRemoteExportFile();
        	// unable to write to remote export file
        	throw new NFSException(18);
        }                
    }

    // This method is called whenever any path is removed from the path list
    public ExportedPath removePath(String removedPath)
    {
        //check if the exportList contains this path to export
        int index = 0;
        removedPath = removedPath.trim();

        if (removedPath == null)
            return null;

        // Matching is by components, as in getExportedPathIndex. The removed object is returned so
        // callers can put it back at the same position if a later step fails; null means no entry
        // matched.
        index     =  getExportedPathIndex(removedPath);

        if (index == -1) //entry does not exist
            return null;
        else {
        	
        	synchronized(ExportList) {
        		
        		ExportedPath pathToRemove = (ExportedPath)ExportList.get(index);
        		ExportList.remove(pathToRemove);
        		return pathToRemove;

            }	
        }
    }

    /* This method is used for changing Server Status and updates the
       Status in the config file */

    public void updateServerStatus(int serverStatus) throws NFSException
    {
	    
		// Records whether an XNFS load line and an active NIS line were seen, so the missing ones
		// can be appended after the scan.
		boolean isXnfsLoaded = false;
		boolean isNISLoaded = false;
        
		String sharesCfgStack = "";
		String linestr = "";
		
        try {
            // The whole config file is read, rebuilt in memory and then written back in place.
            openRemoteConfigFile();
            byte[] temp = new byte[(int)configFileHandle.length()];
            
           	configFileHandle.read(temp);
            String strRead = "";
            strRead = new String(temp);
            // Lines split on CR and LF only, so blank lines are dropped from the rewritten file.
            StringTokenizer st = new StringTokenizer (strRead,"\r\n\r");
            
            while (st.hasMoreTokens())
            {
                linestr = st.nextToken();
                // Every line is trimmed, uppercased and given a trailing space, so the whole file
                // is rewritten in upper case and most lines end in two spaces plus LF.
                linestr = linestr.trim().toUpperCase();
                linestr += " ";
                
                int indLoad  = -1;
                int indXNFS = -1;

				//search for xnfs in the string
                indLoad = linestr.indexOf("LOAD ");
                indXNFS = linestr.indexOf(" XNFS ");
				
                // An XNFS load line is one where "LOAD " comes before " XNFS "; e.g. "#LOAD XNFS
                // -UMASK 022 " matches at positions 1 and 5, so commented lines count.
                if ((indLoad != -1) && (indXNFS != -1) && (indLoad < indXNFS))
                {                
                    isXnfsLoaded = true;
					
                    // Stopping comments the line unless it already starts with '#'.
                    if (serverStatus == NFS_SERVER_STOPPED) {// to stop the server
                        if (!linestr.startsWith("#"))
                            sharesCfgStack = sharesCfgStack + "#" + linestr + "  \n";
                        else
                            sharesCfgStack = sharesCfgStack + linestr + " \n";                                
                    } else if (serverStatus == NFS_SERVER_RUNNING) { //server is running
                        
                    	// Starting drops everything before "LOAD ", so "#LOAD XNFS -UMASK 022"
                    	// becomes "LOAD XNFS -UMASK 022".
                    	linestr  =  linestr.substring(indLoad);//found the LOAD XNFS entry BUT WITHOUT PREVIOUS COMMENTS
                        sharesCfgStack =  sharesCfgStack + linestr + " \n";
						
                    } else {//add it as it is
                    	sharesCfgStack = sharesCfgStack + linestr + " \n";
                    }
                } else if (linestr.indexOf("NISSERV") != -1)
                {
                    // Commented NIS lines are dropped, and active ones gain "LOAD  " if missing,
                    // whatever serverStatus is.
                    if (linestr.startsWith("#"))
                        continue; //commented NIS lines are dropped
                    else
                    {
                        isNISLoaded = true;
                        if (!linestr.startsWith("LOAD"))
                            linestr = "LOAD  " + linestr;
                    }
                    linestr       = linestr + " \n";
                    sharesCfgStack = sharesCfgStack + linestr;
                } else
                {
                    linestr       = linestr + " \n";
                    sharesCfgStack = sharesCfgStack + linestr;
                }
            }//while ends here
            
            String XnfsLineToAddToXnfs = "";  //if xnfs is not found that means add it
            String LoadNISLineToAdd   = "";
            
            // Appended only when the scan found no XNFS load line, and commented when stopping.
            if (serverStatus == NFS_SERVER_STOPPED) { //if to stop the server
                XnfsLineToAddToXnfs = "#LOAD XNFS -UMASK  ";
            } else { //if it is to start the server
				XnfsLineToAddToXnfs = "LOAD XNFS -UMASK  ";
            }

            if (!isXnfsLoaded)
            {
                //add this if the xnfs load line was not found
                sharesCfgStack = sharesCfgStack + XnfsLineToAddToXnfs + getUmaskDisplayString() +" \n";
            }
            if (serverStatus == NFS_SERVER_STOPPED) { //if to stop the server
                LoadNISLineToAdd = "#LOAD NISSERV ";
            } else { //if it is to start the server
            	LoadNISLineToAdd = "LOAD NISSERV ";
            }

			// Added only when no active NIS line survived the scan; commented NIS lines were
			// dropped, so at most one is added.
			if (!isNISLoaded )
			{
			  	sharesCfgStack =   sharesCfgStack + LoadNISLineToAdd + " \n";
			}
			
			// The file is truncated before the rebuilt text is written, so no old tail remains.
			configFileHandle.setPosition(0);
            configFileHandle.setLength(0);
            
			byte[] buff = sharesCfgStack.getBytes();
            
			configFileHandle.write(buff);
			closeRemoteConfigFile();

		}catch(IOException ex) {
			//unable to update server status
			throw new NFSException(27);
		}finally {
			closeRemoteConfigFile();
		}      
    }

    /* Updates the umask in the config file and on the server */

    public void updateUMask(String umaskStr) throws NFSException
    {
    	// The previous value is kept so an IOException can restore it at the end.
    	int prevUMask = 022;
    	String nisLine = "";
    	String line     = "";
    	String stack     = "";
		
    	try {
    		// set the UMASK Value to the new Value , if it all goes well
    		//save it then ELSE ROLL BACK.

    		prevUMask = UMaskIntValue;
    		
    		// A null argument keeps the current value. Otherwise the string is parsed as octal,
    		// e.g. "027" gives 23, and "abc" fails with code 2 before the file is opened.
    		if (umaskStr != null) {
    			try {
    				UMaskIntValue = java.lang.Integer.parseInt( umaskStr, 8);
    			} catch (NumberFormatException nfe) {
    				throw new NFSException(2);
    			}
    		}

    		openRemoteConfigFile();
    		
		    byte[] text    = new byte[(int)configFileHandle.length()];

    		configFileHandle.read(text);
    		
    		String  strRead    = "";

    		strRead = new String(text);
    		
    		// Lines split on CR and LF; blank lines are not written back.
    		StringTokenizer st =  new StringTokenizer(strRead, "\r\n\r");

    		boolean xnfsFound = false;

    		while(st.hasMoreTokens()) {
    			// Lines are uppercased but not trimmed, and the appended space lets " XNFS " match
    			// at the end of a line.
    			line  = st.nextToken().toUpperCase();
    			line += " ";//for indexOf calc on ' XNFS ' to work

				// Any line containing " XNFS ", commented or not, has its umask rewritten.
				int startInd = line.toUpperCase().indexOf(" XNFS ");

				if (startInd != -1) {//Found xnfs string 

					xnfsFound = true;
					// search for -umask option in the string
					// if it exists then replace the token following it with the new umask value
					nisLine = "";

					// The option must have a space on both sides, which the appended trailing
					// space guarantees at the end of a line.
					int umaskj = line.toUpperCase().indexOf(" -UMASK ");
					
					// Example: "LOAD XNFS -UMASK 022 -VOL SYS " splits into "LOAD XNFS" and a
					// remainder whose tokens are rebuilt as " -UMASK  027 -VOL SYS", giving "LOAD
					// XNFS -UMASK  027 -VOL SYS" for a new value of "027".
					if (umaskj != -1) {
						// extract the remainder of the string
						// so that we can find the next option if it exists
						String remainLine = line.substring(umaskj);
						// extract the part before this we want to reconstruct it
						line = line.substring(0, umaskj);
						
						// tokenize the remainder of the line; the token after '-UMASK'
						// is replaced by the new value
						StringTokenizer stNew =  new StringTokenizer(remainLine, "\t ");
						// Tokens after the option are rejoined with single spaces; the token after
						// -UMASK is consumed and replaced by the padded new value.
						while( stNew.hasMoreTokens() ) {
							String option = stNew.nextToken();
							if( option.equals("") ) {
								break;
							}
							option = option.trim(); 
							
							if (option.equals("-UMASK")) {
								nisLine   +=  " -UMASK  " + getUmaskDisplayString(umaskStr);
					
								if (stNew.hasMoreTokens()) {
									//remove the token. will replace it with the -umask value
									stNew.nextToken();
								}
								
							}else {
								// just add the option back
								nisLine += " " + option;
							}
						}  
						
						line += nisLine;
						
					}else {//if umask is not found  then it must be added on the linestr
						// A line with no -UMASK gets the option appended at its end.
						line += " " + "-UMASK  " + getUmaskDisplayString(umaskStr);
					}
					
					line += '\n';//for editor to work properly
					stack += line;
					
				} else	{
					line += '\n';//for editor to work properly
					stack += line;
				}

			}//end of while loop

			String cmdXNFS   = "";

			try {
				// The live module state decides whether an appended XNFS line is commented; an
				// IOException is only logged and leaves the reply empty, so the line is written
				// commented.
				cmdXNFS =   rvio.doOp(4097, ModuleName);
			}catch (IOException e) {
				NFSDebug.printExceptionStackTrace(e);
			}
			

			if (cmdXNFS.equalsIgnoreCase("TRUE")) {
				line  =  "LOAD XNFS -UMASK  ";
			} else { //STOPPED NFS SERVER
				line  =  "#LOAD XNFS -UMASK  ";
			}
			
			

			// A load line is added only when no XNFS line existed in the file.
			if (!xnfsFound) {
				line += getUmaskDisplayString(umaskStr);
				line += '\n';//for editor to work properly
				stack += line;
			}
			

			// Truncate, then write, so the file holds exactly the rebuilt text.
			configFileHandle.setPosition(0);
			configFileHandle.setLength(0);

			byte[] buff = stack.getBytes();
        	
			configFileHandle.write(buff);
			closeRemoteConfigFile();

			String retStr = "";
			
	    	try {
	    		// After the file is written, the new mask goes to the server through operation
	    		// 12289. The reply is not checked and an IOException is only logged, so the file
	    		// and flag are updated even if this step fails.
	    		retStr =  rvio.doOp(12289,
						   "-umask " + umaskStr).trim();
	    	}catch (IOException e) {
	    		NFSDebug.printExceptionStackTrace(e);
	    	}

			UMaskInitialized = true;

    	}catch(IOException ex) {

    		// A read or write failure restores the umask held before the call and raises code 17.
    		UMaskIntValue = prevUMask;
			// unable to read the server configuration file to update the Umask value
			throw new NFSException(17);
		}finally {
			closeRemoteConfigFile();
		}


    }

    /**
     * Clears the session selection first so the rebuilt page picks its default again; the refresh
     * runs even if CreateExportList already ran one.
     */
    public void UpdateExportList(HttpServletRequest req)throws NFSException
    {
        //clear the selected path and the unsaved export entry from session
        NFSSession.clearSelectedPathName(req);
        NFSSession.clearUnSavedExportEntry(req);

        CreateExportList();
        
        try {
        	rvio.doOp(12289, "share  refresh" ).trim() ;
        	
        }catch (IOException ex) {
        	NFSDebug.printExceptionStackTrace(ex);
		}
    }

    /*
        This method is called to stop the server
    */

    public boolean StopNFSServer() throws NFSException
    {
        // Returns true when the module was unloaded, false when it was still loaded or the unload
        // could not be confirmed.
        String cmdXNFS = "";
        
        try {
        	cmdXNFS =   rvio.doOp(4097, ModuleName);
        }catch (IOException e) {
        	NFSDebug.printExceptionStackTrace(e);
        }
        //check status of the module before unloading
        if (cmdXNFS.equalsIgnoreCase("TRUE")) {
        	// After unloading with operation 4100 the status is asked again, and the reply is
        	// inverted so "TRUE" now means stopped. An IOException leaves the empty string, which
        	// ends as false with the status set to running.
        	cmdXNFS = "";

        	try {
        		rvio.doOp(4100, "UNLOAD "+ ModuleName).trim();

        		//check the status after unloading
        	 	cmdXNFS =   rvio.doOp(4097, ModuleName);

        	 	if (cmdXNFS.equalsIgnoreCase("TRUE")) {
        	 		cmdXNFS = "FALSE";
        	 	} else {
        	 		cmdXNFS = "TRUE";
        	 	}
            }catch (IOException e) {
            	NFSDebug.printExceptionStackTrace(e);
            }

        } else {
            // Nothing to stop: the status is set to stopped and code 50 is raised, which
            // buildStartOrStopNFSServerXML shows as "not running".
            NFSServerStatus =  NFS_SERVER_STOPPED;
            // NFS server not started, can't stop
            throw new NFSException(50);
        }

        //now check whether the Server has stopped or not
        if (cmdXNFS.equalsIgnoreCase("TRUE")) {
            NFSServerStatus =  NFS_SERVER_STOPPED;
            return true;
        } else {
            NFSServerStatus =  NFS_SERVER_RUNNING;
            return false;
        }
    }
    
    /*
        This method is called to ensure the NIS server is stopped when the Server is UNLOADED
    */

    public boolean StopNISServer()
    {
        // Same sequence as StopNFSServer for the NIS module, but failures are only logged and the
        // state goes to NISMgmt.NISServerStatus, with 0 when stopped and 1 when running.
        String cmdNISServer = "";
        
        try {
        	cmdNISServer =   rvio.doOp(4097, NISModuleName);
        }catch (IOException e) {
        	NFSDebug.printExceptionStackTrace(e);
        }
        //check status of the module before unloading
        if (cmdNISServer.equalsIgnoreCase("TRUE")) {
        	cmdNISServer = "";

        	try {
        		rvio.doOp(4100, "UNLOAD "+ NISModuleName).trim();

        		//check the status after unloading
        		cmdNISServer =   rvio.doOp(4097, NISModuleName);

        		if (cmdNISServer.equalsIgnoreCase("TRUE")) {
        			cmdNISServer = "FALSE";
        		} else {
        			cmdNISServer = "TRUE";
        		}
            }catch (IOException e) {
            	NFSDebug.printExceptionStackTrace(e);
            }

        } else {
            //NIS server is not running
            NISMgmt.NISServerStatus =  0;
            // A module that was not loaded counts as stopped and returns true.
            return true;
        }

        //now check whether the Server has stopped or not
        if (cmdNISServer.equalsIgnoreCase("TRUE")) {
        	NISMgmt.NISServerStatus =  0;
            return true;
        } else {
        	NISMgmt.NISServerStatus =  1;
            return false;
        }
    }
    /*
      This method  is called to start the server.
    */

    public boolean StartNFSServer() throws NFSException
    {
        String cmdXNFS = "";
        String cmdRet = "";
        
        try {
        	cmdXNFS =   rvio.doOp(4097,ModuleName);
        }catch (IOException e) {
        	NFSDebug.printExceptionStackTrace(e);
        }
        //check status of the module before loading
        if (!cmdXNFS.equalsIgnoreCase("TRUE")) {

        	try {
        		// The load command is the module name with the padded umask and volume, e.g.
        		// "xnfs.nlm -UMASK 022 -VOL SYS". Success needs the reply to be "TRUE", and an
        		// IOException leaves it empty, giving false.
        		cmdRet =   rvio.doOp(4098, ModuleName + " -UMASK " + getUmaskDisplayString() +" -VOL "+ volName);
            }catch (IOException e) {
            	NFSDebug.printExceptionStackTrace(e);
            }

        }else {
            // Already loaded: the status is set to running and code 51 is raised.
            NFSServerStatus =  NFS_SERVER_RUNNING;
            throw new NFSException(51);//NFS server already started
        }

        //now check whether the module was loaded or not
        if (cmdRet.equalsIgnoreCase("TRUE")) {
            NFSServerStatus =  NFS_SERVER_RUNNING;
            return true;
        }else {
            NFSServerStatus =  NFS_SERVER_STOPPED;
            return false;
        }
    }
    
    /*
      This method  is called to start the NIS server.
    */

    public boolean StartNISServer()
    {
        String cmdNISServer = "";
        String cmdRet = "";
        
        try {
        	cmdNISServer =   rvio.doOp(4097,NISModuleName);
        }catch (IOException e) {
        	NFSDebug.printExceptionStackTrace(e);
        }
        //check status of the module before loading
        if (!cmdNISServer.equalsIgnoreCase("TRUE")) {

        	try {
        		// The NIS module is loaded without options; success is judged by the reply alone.
        		cmdRet =   rvio.doOp(4098, NISModuleName );
            }catch (IOException e) {
            	NFSDebug.printExceptionStackTrace(e);
            }

            if (cmdRet.equalsIgnoreCase("TRUE"))  {
            	NISMgmt.NISServerStatus =  1;
                return true;
            }else {
            	NISMgmt.NISServerStatus =  0;
                return false;
            }

        }else {
        	// An already loaded module counts as started.
        	NISMgmt.NISServerStatus =  1;
            return true;
        }
    }    

    /* Method intended to read the data in the form and call the
       appropriate routines */

    public void saveExportOptionPageForSession(HttpServletRequest req)
    {
        // Copies the export form into the session's unsaved entry; nothing happens when the
        // session holds none.
        ExportedPath unSavedexportEntry = NFSSession.getUnSavedExportEntry(req);
        
        String strAccessMode  = "";
        String hostName       = "";
        
        if (unSavedexportEntry != null) {

  			// The host named here is left out when the trustees are rebuilt below.
  			String hostToDelete = req.getParameter(Utils.getXMLTag("TAG_HostNameToDelete"));

            // The path field is trimmed before it is stored as the entry's name.
            unSavedexportEntry.setName(req.getParameter(Utils.getXMLTag("TAG_ExportedPathName")).trim());
            
            // A checkbox parameter that is present means true and an absent one means false; the
            // same holds for the next three flags.
            if (req.getParameter(Utils.getXMLTag("TAG_RWAccessAll")) != null) {
            	unSavedexportEntry.setReadWrite(true);
            }else {
            	unSavedexportEntry.setReadWrite(false);
            }
            
            if (req.getParameter(Utils.getXMLTag("TAG_ROAccessAll")) != null) {
            	unSavedexportEntry.setReadOnly(true);
            }else {
            	unSavedexportEntry.setReadOnly(false);
            }
            
            if (req.getParameter(Utils.getXMLTag("TAG_RootAccessAll")) != null) {
            	unSavedexportEntry.setRootAccess(true);
            }else {
            	unSavedexportEntry.setRootAccess(false);
            }
            
            if (req.getParameter(Utils.getXMLTag("TAG_AnonAccessAll")) != null) {
            	unSavedexportEntry.setAnonAccess(true);
            }else {
            	unSavedexportEntry.setAnonAccess(false);
            }
            
            
            // Without a mode parameter the entry falls back to "Independent".
            if ((strAccessMode  = req.getParameter(Utils.getXMLTag("TAG_SelectedAccessMode"))) != null) {
                unSavedexportEntry.setAccessMode (strAccessMode.trim());
            } else {
                unSavedexportEntry.setAccessMode (INDEPENDENT_MODE);
            }
            
            // Save trustees into the appropriate UnSavedExportEntry
            
            Trustee trusteeArray[]  = unSavedexportEntry.getTrustees();           
            // The trustee array is taken before the entry's trustees are cleared, and the loop
            // below puts back those that survive.
            unSavedexportEntry.clearTrustees();
            
            String idList = "";
            String roCountStr = ""; 
            String rwCountStr = "";            
            String rootCountStr = "";
            String anonCountStr = "";
            
            
            if ((idList = req.getParameter(Utils.getXMLTag("TAG_IDList"))) != null) {
            	unSavedexportEntry.setIDList(idList);
            }
            
            if ((roCountStr = req.getParameter(Utils.getXMLTag("TAG_ROCount"))) != null) {
            	// Counts are parsed as decimal; a non-numeric value throws NumberFormatException
            	// out of this method.
            	unSavedexportEntry.setROCount(java.lang.Integer.parseInt(roCountStr,10));
            }
            
            if ((rwCountStr = req.getParameter(Utils.getXMLTag("TAG_RWCount"))) != null) {
            	unSavedexportEntry.setRWCount(java.lang.Integer.parseInt(rwCountStr,10));
            }
  
            if ((rootCountStr = req.getParameter(Utils.getXMLTag("TAG_RootCount"))) != null) {
            	unSavedexportEntry.setRootCount(java.lang.Integer.parseInt(rootCountStr,10));
            }

            if ((anonCountStr = req.getParameter(Utils.getXMLTag("TAG_AnonCount"))) != null) {
            	unSavedexportEntry.setAnonCount(java.lang.Integer.parseInt(anonCountStr,10));
            }            
            
            
            Trustee eachTrustee = null;
           
            String trustName = "";
            
            // Each trustee's fields are named after its old name plus a suffix, e.g. "hostA" reads
            // "hostAHostName", "hostADenyAccess" and "hostARWAccess".
            for (int i = 0; i < trusteeArray.length; i++) {
                
            	eachTrustee = trusteeArray[i];                

            	trustName = eachTrustee.getName().trim();

            	if (hostToDelete != null) {
            		if (trustName.equals(hostToDelete.trim()))
            			continue; //Check if it is to be deleted
            	}
            	
            	if ((hostName   = req.getParameter(trustName + "HostName")) != null) {
            		eachTrustee.setName(hostName.trim());
            	}
            	// A denied trustee gets only the deny flag set; its other flags are left as they
            	// were.
            	if (req.getParameter(trustName + "DenyAccess") != null ) {
            		eachTrustee.setDenyAllAccesses(true);
            	}else {
            		eachTrustee.setDenyAllAccesses(false);
            		String  strVal = "";
            		if ((strVal = req.getParameter (trustName + "RWAccess")) != null) {
            			// "true" gives the host rw, any other value gives ro. Either one clears
            			// the matching export-wide flag, so per-host lists replace the bare -rw or
            			// -ro. An absent parameter leaves the host's rw and ro unchanged.
            			if ( strVal.equalsIgnoreCase ("true") )  {
            				eachTrustee.setRWAccess(true);
            				eachTrustee.setROAccess(false);
            				
            				// if at least one trustee has RW access then remove RW access for the entire export path
            				unSavedexportEntry.setReadWrite(false);
            				
            			}else { 
            				eachTrustee.setROAccess(true);
               		    	eachTrustee.setRWAccess(false);
            				
            		    	unSavedexportEntry.setReadOnly(false);
            			}
            		}

            		// Root and anon work the same way: granting either to one host clears that
            		// export-wide flag.
            		if (req.getParameter (trustName + "RootAccess") != null) {
            			eachTrustee.setRootAccess(true);
            			unSavedexportEntry.setRootAccess(false);// removing the access for entire path there is atleast one. 
            		}else {
            			eachTrustee.setRootAccess(false);
            		}

            		if (req.getParameter (trustName + "AnonAccess") != null) {
            			eachTrustee.setAnonAccess(true);
            			unSavedexportEntry.setAnonAccess(false);
            		}else {
            			eachTrustee.setAnonAccess(false);
            		}
            	}// end of else for setting denying access only
            	
            	// Trustees whose name became empty are dropped; the others are stored under their
            	// possibly renamed name.
            	if (!eachTrustee.getName().equals(""))
            		unSavedexportEntry.putTrustee(eachTrustee.getName(), eachTrustee);
                
            	// The session is updated once per trustee; an entry without trustees is changed in
            	// place here without this call.
            	NFSSession.setUnSavedExportEntry(req, unSavedexportEntry);
            }
        }
    }//end of the method
    
    /**
     * Builds the crumb trail: the cached root crumb, then an Export Options crumb for each page
     * state the request names.
     */
    public ArrayList createBreadcrumbs(HttpServletRequest req,String ctx)
    {
    	ArrayList bcList = new ArrayList();
    	
        String action = "";
        String state  = "";
        Breadcrumb bcExportOptions = null;
        
        action = req.getParameter("NPAction");
        state = req.getParameter("NPState");
        
        if (m_bcNFSMgmt == null)
        	m_bcNFSMgmt = new Breadcrumb(Utils.getString("nfsManagement"),"NPAction=&NPState=", ctx);
        
        bcList.add(m_bcNFSMgmt);

		// Each matching state adds a crumb whose NPAction and NPState both equal that state's tag.
		if (state != null && state.equalsIgnoreCase(Utils.getString("TAG_AddHost")) ) { //if event comes from Add Host
					
					bcExportOptions = new Breadcrumb(Utils.getString("ExportOptions"), 
													 "NPAction=" + Utils.getString("TAG_AddHost") + "&NPState=" + Utils.getString("TAG_AddHost"),ctx);
		    		bcList.add(bcExportOptions);
					
		}
				
		if (state != null && state.equalsIgnoreCase(Utils.getString("TAG_NewExportsPage")) ) { //New exports page
					
					bcExportOptions = new Breadcrumb(Utils.getString("ExportOptions"), 
													 "NPAction=" + Utils.getString("TAG_NewExportsPage") + "&NPState=" + Utils.getString("TAG_NewExportsPage"),ctx);
		    		bcList.add(bcExportOptions);
					
		}

		if (state != null && state.equalsIgnoreCase(Utils.getString("TAG_ViewModifyPath")) ) { //view/modify path page
					
					bcExportOptions = new Breadcrumb(Utils.getString("ExportOptions"), 
													 "NPAction=" + Utils.getString("TAG_ViewModifyPath") + "&NPState=" + Utils.getString("TAG_ViewModifyPath"),ctx);
		    		bcList.add(bcExportOptions);
					
		}
		
		if (state != null && state.equalsIgnoreCase(Utils.getString("TAG_Delete")) ) { //delete host page
			
					bcExportOptions = new Breadcrumb(Utils.getString("ExportOptions"), 
													 "NPAction=" + Utils.getString("TAG_Delete") + "&NPState=" + Utils.getString("TAG_Delete"),ctx);
		    		bcList.add(bcExportOptions);
		}        	
        
        return bcList;
    }
    
    /**
     * Saving the form with the host-to-delete parameter set drops that host; the options page is
     * then shown again.
     */
    public String buildDeletePageXML(HttpServletRequest req, String ctx)
    {
        // Capture the Data from the html form; the host to delete is dropped there
        saveExportOptionPageForSession(req);

        return buildExportOptionPageXML(req, ctx);

    }    
    
    /**
     * Saves the edited entry: duplicate checks, removal of the old entry, validation, insertion,
     * file rewrite and refresh. Any failure puts the old entry back and returns an error fragment.
     */
    public String buildSaveXML(HttpServletRequest req)
    {

        String nameOfSelectedPath = "";        

        ExportedPath unSavedExportPath = null;
        ExportedPath selectedPathEntry = null;
        
        //index of the selected path. If there is no selected path then we
        //are trying to add a new path to the list.
        // This will allow us to restore previous values if a key item is incorrect
        int index = -1;
        
        try {
            
        	saveExportOptionPageForSession(req);
            
            // The session entry and selection are read and then cleared before any check, so a
            // failed save does not keep the unsaved edits in the session.
            unSavedExportPath = new ExportedPath( NFSSession.getUnSavedExportEntry(req));//Exported Path item
            
            nameOfSelectedPath = NFSSession.getSelectedPathName(req);
            //clear this data from session
            NFSSession.clearUnSavedExportEntry(req);
            NFSSession.clearSelectedPathName(req);
            
            
            String ep = unSavedExportPath.getName();
            
            //now what if the path is already there and I am trying to create a new
            //path and adding it
        	if(nameOfSelectedPath.equals("")) {
        		// An empty selection means a new export, which must not match an existing one
        		// (code 12).
        		if(isPathExported(ep))
        			throw new NFSException( 12 );
        	}
        	
        	//or then what if we are actually trying to change the name of the path
        	//to one that already exists?
        	
        	if(!nameOfSelectedPath.equalsIgnoreCase(ep))
        		if(isPathExported(ep))
        			throw new NFSException( 12 );
        	
	        // The old position is taken before removal. The old entry is removed so validation
	        // below does not see it; e.g. renaming "/vol/a" to "/vol/a/b" is then not refused as
	        // nested under itself.
	        index = getExportedPathIndex( nameOfSelectedPath);
	        
	        //save the removed entry, so it can be restored if the save fails
	        selectedPathEntry = removePath(nameOfSelectedPath);
	        
	        // check the validity of the path entered
	        validPathName(ep, CHECK_VALID_LONG_OR_UNIX_PATH);

    		String isPathValid = "";
    		
    		try {
    			// When the server does not accept the name as entered, the name returned by
    			// operation 12290 is stored instead; validation in mode 2 has already refused
    			// empty and legacy replies.
    			isPathValid = rvio.doOp(12291, ep ).trim();
    		}catch(IOException ex) {
    			NFSDebug.printExceptionStackTrace(ex);
    		}

    		if( !isPathValid.equalsIgnoreCase("TRUE") ) {
    			
    			//use the long name of the path instead
    			String resultPath = "";
    			try {
    				resultPath =  rvio.doOp(12290, ep) ;
    			}catch (IOException ex) {
    				NFSDebug.printExceptionStackTrace(ex);
    			}
    			
    			unSavedExportPath.setName(resultPath) ;
    		}
    		
    		synchronized ( ExportList ) {

				// An edited entry goes back to its old position so the file keeps its order; a new
				// one is appended.
				if (index == -1) {				
					ExportList.add(unSavedExportPath);
				} else {
					ExportList.add(index, unSavedExportPath);
				}		
    		}
        	//now we would attempt to write the file
        	FlushExportList();        	
            //also refresh the exports file

            try {
            	// The refresh result is not checked; an IOException is only logged and the save
            	// still reports success.
            	rvio.doOp(12289, "share  refresh");
			} catch (IOException ex) {
				NFSDebug.printExceptionStackTrace(ex);
			}
        	
            String strStatus = Utils.getString("SAVE_EXPORTS_OK");
            String completeXML = Utils.displayStatus(strStatus , "");
            
            return completeXML;
                 
            } catch (NFSException e) {
            	//generate error display
            	String completeXML = Utils.displayError(e.getErrorCode() , "");
                
            	//REMOVE the path
                ExportList.remove(unSavedExportPath);
                
                // The original entry is put back where it was, but only for an edit; a failed new
                // export is just removed.
                if( index != -1 && selectedPathEntry != null) {
                	ExportList.add( index, selectedPathEntry );
                }

                return completeXML;
            }catch(Throwable th) {
    			// Any other error returns generic error 6 without putting back the removed entry.
    			String xml = NISUtils.displayError(6,"ExportsPage");
    			return xml;
            }

    }
    
    /**
     * Dropping the selection and unsaved entry makes buildMainPageXML choose its default selection
     * again.
     */
    public String buildCancelXML(HttpServletRequest req) {
    	
    	//REMOVE THE SELECTED PATH IF ANY
    	//DROP THE UNSAVED EXPORT ENTRY 
        String completeXML = "";
    	
        NFSSession.clearSelectedPathName(req);
        NFSSession.clearUnSavedExportEntry(req);
        
    	completeXML    = buildMainPageXML(req);    
    	
        return completeXML;
    }
    
    public String buildAddHostXML(HttpServletRequest req, String ctx) {
        
        String completeXML = "";
        
    	Trustee tempTrustee = null;
       
        // Capture the Data from the html form
        saveExportOptionPageForSession(req);

		// Add the Host Entry to the unsaved export entry
		String tmpHostname = "";
		// Without a host name parameter nothing is added and the page is just shown again.
		String tmpStr = req.getParameter(Utils.getXMLTag("TAG_Hostname"));

		if (tmpStr != null) {
			tmpHostname = tmpStr ;
			
    		tempTrustee = new Trustee();
    		ExportedPath tmpExportedPath = NFSSession.getUnSavedExportEntry(req);
    		tempTrustee.setName(tmpHostname.trim());

    		// A denied host gets only the deny flag. Otherwise rw is set only when its parameter
    		// is present, "true" meaning checked, while root and anon follow parameter presence.
    		if (req.getParameter(Utils.getXMLTag("TAG_DeniedAccess"))  != null) {
    			tempTrustee.setDenyAllAccesses(true);
    		}else {
    			String tmpStrFlag = "";
    			tempTrustee.setDenyAllAccesses(false);
    			if ((tmpStrFlag = req.getParameter(Utils.getXMLTag("TAG_RWAccess"))) != null)  {
    				if( tmpStrFlag.equalsIgnoreCase("true")) {
    					tempTrustee.setRWAccess(true);//the checkbox was checked
    				}else {
    					tempTrustee.setRWAccess(false);// the checkbox was unchecked
    				}
     			}

     			if (req.getParameter(Utils.getXMLTag("TAG_RootAccess")) != null) {
     				tempTrustee.setRootAccess(true);
     			}else {
     				tempTrustee.setRootAccess(false);
     			}
     			if( req.getParameter(Utils.getXMLTag("TAG_AnonAccess")) != null ) {
     				tempTrustee.setAnonAccess(true);
     			}else  {
     				tempTrustee.setAnonAccess(false);
     			}
    		}
    		// The trustee is stored under its trimmed name in the session's unsaved entry.
    		tmpExportedPath.putTrustee(tempTrustee.getName()  ,tempTrustee);
    		NFSSession.setUnSavedExportEntry(req, tmpExportedPath);
    	}
		
        // return the ExPortOptionPageXML(), which will reflect the full data
       
        completeXML = buildExportOptionPageXML(req, ctx);
        
        return completeXML;
        
    }
    
   	
    public String buildRefreshPageXML(HttpServletRequest req) {
    	String completeXML = "";
    	String strError = "";
    	
    	try {
            // Rebuilds the list, then re-reads umask and status; any NFSException is shown as an
            // error page.
            UpdateExportList(req);
            getRemoteServerUmaskValue();
            getNFSServerStatus();
            
            String strStatus = "" ;
			// Disabled invalid paths replace the OK status with a list of them, and the state is
			// cleared so the next main page renders normally.
			if ( invalidPathsFound) {
				strError = Utils.displayError( invalidPathList);
				completeXML = strError;

				invalidPathList.clear();

				invalidPathsFound = false;

			}else {
				strStatus = Utils.getString("PAGE_REFRESH_OK");
				completeXML = Utils.displayStatus(strStatus, "");
			}

    	} catch (NFSException e) {
    	
    		completeXML = Utils.displayError(e.getErrorCode(), "");
    		
    	}    
    	return completeXML;
    }
    
    public String buildRefreshXML(HttpServletRequest req) {
    	String completeXML = "";
    	
    	try {
    		// Rebuilds the list and refreshes the shares, reporting success or the NFSException's
    		// code.
    		UpdateExportList(req);
    		String strStatus = Utils.getString("EXPORT_LIST_UPDATE_OK");
    		completeXML = Utils.displayStatus(strStatus, "");
    		
    	} catch (NFSException e) {
    	
    		completeXML = Utils.displayError(e.getErrorCode(), "");
    		
    	}    
    	return completeXML;
    	 
    }
    
    public String buildRemovePathContinueXML(HttpServletRequest req)
    {
    	int selIndex = 0;
    		
		String completeXML = "";
		ExportedPath expPath = null;
		String nameOfSelectedPath = "";

		nameOfSelectedPath = NFSSession.getSelectedPathName(req);

		// The position is recorded before removal so a failed rewrite can put the entry back.
		selIndex = getExportedPathIndex(nameOfSelectedPath);
		expPath = removePath(nameOfSelectedPath);

		//unset the selected path variable and
		//clear the unsaved export entry from Session.
       
        NFSSession.clearSelectedPathName(req);
        NFSSession.clearUnSavedExportEntry(req);

		//write the exports file and refresh the shares
        try {
			// The file is rewritten without the entry, then shares are refreshed. On failure the
			// entry returns to its old position when that position still fits the list.
			FlushExportList();
			
			try {
				rvio.doOp(12289, "share refresh");
			} catch (IOException ex) {
				NFSDebug.printExceptionStackTrace(ex);
			}

			String strStatus = Utils.getString("PATH_REMOVE_OK");
        	completeXML = Utils.displayStatus(strStatus, "");
		} catch (NFSException e) {
			//set the removed path back
			if ((selIndex != -1) && (selIndex <= ExportList.size()))
				if (expPath != null)
					ExportList.add(selIndex, expPath);
			
			completeXML = Utils.displayError(e.getErrorCode(), "");
			
		}
		return completeXML;
    }
    
    public String buildRemovePathXML(HttpServletRequest req)
    {
    	int selIndex = 0;
    	
		String completeXML = "";
		String str = "";
		
		String nameOfSelectedPath = "";

		nameOfSelectedPath = NFSSession.getSelectedPathName(req);

		// With a selected path that is still exported, a warning leads to the "RemovePathContinue"
		// action; otherwise the selection is cleared and an error shown.
		if (nameOfSelectedPath != null) {//now a path is selected
				selIndex = getExportedPathIndex(nameOfSelectedPath);

				if (selIndex != -1) {
					str = Utils.getString("nfsWarning.1");
					completeXML = Utils.displayWarning(str,
							"RemovePathContinue", "");

					return completeXML;
				}

		}
		
		NFSSession.clearSelectedPathName(req);
        NFSSession.clearUnSavedExportEntry(req);
		
        str = Utils.getString("ERR_PATH_REMOVE");
        completeXML = Utils.displayError(str, "");

        return completeXML;
    }
    
    public String buildExpPathDetailsXML(HttpServletRequest req)
    {
    	int selIndex = 0;
		String selData = "";
		ExportedPath enablePath = null;
		
		selData = req.getParameter(Utils.getXMLTag("TAG_SelectedExportOption"));
		
		// The display prefixes are stripped, disabled one first, then shared; e.g. DISABLED_STRING
		// + "/vol/a" becomes "/vol/a".
		if (selData != null && selData.startsWith(DISABLED_STRING) )  {
			selData = selData.substring(DISABLED_STRING_LENGTH);
		}
		if (selData != null && selData.startsWith(SHARED_STRING)) {
			selData = selData.substring(SHARED_STRING_LENGTH);
		}
		
		//check if this path is not a non-existant path
		
		if (selData != null) {//now a path is selected
			
			selIndex = getExportedPathIndex(selData);
			
			// The session's unsaved entry becomes the list entry itself, so edits to it show on
			// the main page.
			if (selIndex != -1) {
				synchronized(ExportList) {
					enablePath = (ExportedPath) ExportList.get(selIndex);
				
					NFSSession.setSelectedPathName(req,selData);
					NFSSession.setUnSavedExportEntry(req,enablePath);
				}	
			}

		}

		String completeXML = buildMainPageXML(req);
		
		return completeXML;
		
    }
    
    public String buildUpdateUMaskXML(HttpServletRequest req)
    {
    	String completeXML = "";
    	String strStatus="";
    	
    	try {    		
    		String strUmaskValue = "";
    		// The form value goes to updateUMask as is; parse or file errors come back as the
    		// NFSException's code.
    		strUmaskValue = req.getParameter(Utils.getXMLTag("TAG_UmaskValue"));
    		updateUMask(strUmaskValue);
    		strStatus = Utils.getString("UMASK_UPDATE_OK");
    		completeXML = Utils.displayStatus(strStatus, "");
    	} catch(NFSException e) {
        	completeXML = Utils.displayError(e.getErrorCode(), "");
    	}

    	return completeXML;
    	
    }
    
    public String buildEnableOrDisableXML(HttpServletRequest req)
    {
    	String completeXML = "";
    	String str = "";
    	String pathToEnable = "";
        
        pathToEnable = NFSSession.getSelectedPathName(req);
        
        ExportedPath enablePath = null;
        
        int selIndex = 0;
        
    	try {
    		// The selected path must still match an entry; otherwise the selection is cleared and
    		// an error shown.
    		if ((pathToEnable != null) && ((selIndex = getExportedPathIndex(pathToEnable.trim()))!= -1 )) {
    			
    	    		String butToPress = "";
    	    		
    	    		synchronized(ExportList) {
    	    			enablePath = (ExportedPath) ExportList.get(selIndex);
    	            
    	    			butToPress = req.getParameter(Utils.getXMLTag("TAG_EnableOrDisablePath"));
    	    			
    		    		if (butToPress != null)
    		    			butToPress = butToPress.trim();
    		    		// "Enable" removes the disabled mark; any other button value sets it.
    		    		if (butToPress.equals("Enable")) {
    		    			enablePath.unCommentPath();
    		    			String strStatus = Utils.getString("PATH_ENABLE_OK");
    		    			completeXML = Utils.displayStatus(strStatus, "");    		            
    		            }else {
    		            	enablePath.commentPath();
    		            	String strStatus = Utils.getString("PATH_DISABLE_OK");
    		                completeXML = Utils.displayStatus(strStatus, "");    		            	
    		            }//end of the enable disable option
    	            
    		            NFSSession.setUnSavedExportEntry(req, enablePath);
    	            }//end of sync on ExpoList

    	    		//check the path for validity
    	    		if (!isValidPath(enablePath.getName())) {
    	    			Vector vecPath = new Vector();
    	    			vecPath.add(enablePath.getName());
    	    			completeXML = Utils.displayError(vecPath);
    	    			//disable it if its not a valid path
    	    			enablePath.commentPath();
    	    		}

    	            // The file is rewritten first, then shares are refreshed; a refresh
    	            // IOException is only logged.
    	            FlushExportList();

    	            try {
    					rvio.doOp(12289, "share refresh");
    				} catch (IOException e) {
    					NFSDebug.printExceptionStackTrace(e);
    				}
    	            
    		}else {
    			NFSSession.clearSelectedPathName(req);
    			NFSSession.clearUnSavedExportEntry(req);
    			str = Utils.getString("ERR_ENABLE_DISABLE");
    			completeXML = Utils.displayError(str, "");
    		}
    	}catch(NFSException e) {
    		// On failure the current disabled state is flipped back and the session updated with
    		// it.
    		completeXML = Utils.displayError(e.getErrorCode(), "");
    		//Undo all the changes done on the GUI
    		if (enablePath.isPathCommented()) {
    			enablePath.unCommentPath();
    		}else {
    			enablePath.commentPath();
    		}
    		NFSSession.setUnSavedExportEntry(req, enablePath);
    	}

    	return completeXML;
    }
    
    public String buildStartOrStopNFSServerXML(HttpServletRequest req)
    {
    	String completeXML = "";
    	String str = "";
    	String butToPress = "";
    	
    	boolean processedEvent = false;
    	
    	butToPress = req.getParameter(Utils.getXMLTag("TAG_StartOrStopNFSServer"));

    	if (butToPress != null) {
    		if (butToPress.equals(Utils.getXMLTag("TAG_StartNFSServer"))) {  			    			
                try {
                	
               		// NIS is started first and its result ignored.
               		StartNISServer();
               		
               		// A false result shows error 15. Success rewrites the config file's load
               		// lines, and other NFSException codes, such as 51 from an already loaded
               		// module, are shown as information.
               		if(!StartNFSServer()) {
                		completeXML = Utils.displayError(15, "");
                	}else {
                		//make changes to the config file.
                		updateServerStatus(NFS_SERVER_RUNNING); 
                		str = Utils.getString("NFS_SERVER_STARTED");
                		completeXML = Utils.displayStatus(str, "");    		            	
                	}
               		
                }catch (NFSException e) {
                	
                	// Code 27 comes from updateServerStatus, meaning the module started but the
                	// config file could not be rewritten.
                	if(e.getErrorCode() == 27) {
                		//update server status error true
                		completeXML = Utils.displayError(e.getErrorCode(), "");
                	}else
                	{  
                		str = Utils.getString("info_NFSAlreadyRunning");
                		completeXML = Utils.displayInfo(str, "");
                	}
                }
                
                processedEvent = true;
                
            } else if (butToPress.equals(Utils.getXMLTag("TAG_StopNFSServer"))) {  
                try {
                	
                	StopNISServer();
                	
                    // NIS is stopped first. A false NFS result shows error 16; success rewrites
                    // the config and removes command-line shares from the list.
                    if (!StopNFSServer()) {
                    	completeXML = Utils.displayError(16, "");
                	}else {
                    	updateServerStatus(NFS_SERVER_STOPPED);
                    	str = Utils.getString("NFS_SERVER_STOPPED");
                		completeXML = Utils.displayStatus(str, "");
                		dropCommandLineSharesFromCache();
                	}                    

                } catch (NFSException e) {
                	
                	if(e.getErrorCode() == 27) {
                		//update server status error true
                		completeXML = Utils.displayError(e.getErrorCode(), "");
                	}else
                	{ 
                		str = Utils.getString("info_NFSNotRunning");
                		completeXML = Utils.displayInfo(str, "");
                	}
                }
                processedEvent = true;
            }
    	}
    	
        // Without a start or stop button the main page is returned.
        if (!processedEvent) { // No NFS server event was found                
        	completeXML = buildMainPageXML(req);
        }
        
    	return completeXML;
    }
    
    
    public String buildMainPageXML(HttpServletRequest req) {
        int i = 0;
        String completeXML = "";
        
        StringBuffer buff = new StringBuffer();
        
        Properties param = new Properties(); 
        Properties param1 = new Properties(); 
        Properties param2 = new Properties();
        
        String strError ="";

        ExportedPath expPath = null;
        ExportedPath selExportPath = null;

		// Pending invalid paths replace the whole page with an error listing them, once; the next
		// call renders the page.
		if (invalidPathsFound) {
			strError = Utils.displayError( invalidPathList);

			completeXML = strError;

			invalidPathsFound = false;
			invalidPathList.clear();

			return completeXML;
		}     
        
        XmlUtil.writeStartTag(Utils.getXMLTag("TAG_NFSMainPage"), buff);

        param.setProperty(Utils.getXMLTag("TAG_ServerName"), NFSServerName);
        param.setProperty(Utils.getXMLTag("TAG_ServerNameInitialized"),ServerNameInitialized?"1":"0"); 
        // The status, 1 running or 0 stopped, is the tag body, and the server name and its flag
        // are attributes.
        XmlUtil.writeTag(Utils.getXMLTag("TAG_NFSServerInfo"), param, Integer.toString(NFSServerStatus), buff);
        
        param1.setProperty(Utils.getXMLTag("TAG_UMaskInitialized"),UMaskInitialized?"1":"0"); 
        XmlUtil.writeTag(Utils.getXMLTag("TAG_UMask"), param1, getUmaskDisplayString(), buff);
        
        //Add the Exported list - Namespace to the Exports List - Display Page        
        param2.setProperty(Utils.getXMLTag("TAG_ExportListInitialized"),ExportListInitialized?"1":"0");
        XmlUtil.writeStartTag(Utils.getXMLTag("TAG_ExportInfo"), param2, buff);
        
        // With no selection, the first entry is selected and also stored as the session's unsaved
        // entry; an empty list leaves the selection empty.
        String selectedNameSpace = NFSSession.getSelectedPathName(req);
        if(selectedNameSpace == null || selectedNameSpace.equals("")) {
        	selExportPath = null;
        	
        	if ( ExportList.size() > 0 )
        		selExportPath = (ExportedPath) ExportList.get(0);
        	
        	if ( selExportPath != null ) {
        		selectedNameSpace = selExportPath.getName();

        		NFSSession.setSelectedPathName(req,selectedNameSpace);
        		NFSSession.setUnSavedExportEntry(req,selExportPath);

        	}
        	
        }
        
        XmlUtil.writeCDataTag(Utils.getXMLTag("TAG_SelectedNameSpace"), selectedNameSpace, buff);
            
        synchronized ( ExportList ) {
		
			for (i = 0; i < ExportList.size(); i++) {
				
				Properties param3 = new Properties();
			    
				String enablestr = "Enable";
			    
				String sharedStr = "shared";
					    
				expPath = (ExportedPath) ExportList.get(i);
				    
				// The label names the action to offer: "Disable" for an active entry, "Enable" for
				// a disabled one; cmdLnShared is "shared" only for command-line shares.
				if (!expPath.isPathCommented()) {
					enablestr = "Disable";
				}
					    
				if (!expPath.isCmdLineShared()) {
					sharedStr = "";
				}
					            
                param3.setProperty("EnableOrDisable", enablestr); 
                param3.setProperty("cmdLnShared", sharedStr); 		                
					                	
                XmlUtil.writeTag(Utils.getXMLTag("TAG_ExportPathName"),
                				param3,
								expPath.getName(),
								buff,
								true);

        	}
        }

        XmlUtil.writeEndTag(Utils.getXMLTag("TAG_ExportInfo"), buff); 
        
        XmlUtil.writeStartTag(Utils.getXMLTag("TAG_ExpPathDetails"), buff);           

                
        // display the System Access Rights Section
        // display the easy host access section

        if( (selectedNameSpace != null ) && ( !selectedNameSpace.equals( ""))) {
			// Details come from the session's unsaved entry, which may hold edits not yet saved.
			ExportedPath tempExpPath = NFSSession.getUnSavedExportEntry(req);
			tempExpPath.getName();
			Trustee trusteeArray[] = tempExpPath.getTrustees();
			XmlUtil.writeCDataTag(Utils.getXMLTag("TAG_ExportPathName"),
									tempExpPath.getName(), buff); 

			XmlUtil.writeTag(Utils.getXMLTag("TAG_AccessContolMode"),
								tempExpPath.getAccessMode(), buff);
					
			XmlUtil.writeTag(Utils.getXMLTag("TAG_RootAccess"),
								 tempExpPath.isRootAccess() ? "1" : "0", buff);
					                       
			XmlUtil.writeTag(Utils.getXMLTag("TAG_RWAccess"),
								  tempExpPath.isReadWrite() ? "1" : "0", buff);

			XmlUtil.writeTag(Utils.getXMLTag("TAG_ROAccess"),
								tempExpPath.isReadOnly() ? "1" : "0", buff);

			XmlUtil.writeTag(Utils.getXMLTag("TAG_AnonAccess"),
					tempExpPath.isAnonAccess() ? "1" : "0", buff);
					  
			XmlUtil.writeTag(Utils.getXMLTag("TAG_PathCommented"),
								   tempExpPath.isPathCommented() ? "1" : "0", buff);
			
			XmlUtil.writeTag("CmdLineShared",
					tempExpPath.isCmdLineShared() ? "1" : "0", buff);
					   
			XmlUtil.writeStartTag(Utils.getXMLTag("TAG_TrusteeList"), buff);

			for (i = 0; i < trusteeArray.length; i++) {
				
				XmlUtil.writeStartTag(Utils.getXMLTag("TAG_TrusteeInfo"), buff);

			    XmlUtil.writeCDataTag(Utils.getXMLTag("TAG_TrusteeName"),
											trusteeArray[i].getName(), buff);
                            
                XmlUtil.writeTag(Utils.getXMLTag("TAG_RootAccess"),
										  trusteeArray[i].getRootAccess() ? "1"
										  : "0", buff);
                                                   
                XmlUtil.writeTag(Utils.getXMLTag("TAG_RWAccess"),
										  trusteeArray[i].getRWAccess() ? "1"
										  : "0", buff);
                                    
                XmlUtil.writeTag(Utils.getXMLTag("TAG_AnonAccess"),
										   trusteeArray[i].getAnonAccess() ? "1"
										   : "0", buff);

                XmlUtil.writeTag(Utils.getXMLTag("TAG_DeniedAccess"),
										   trusteeArray[i].isDeniedAllAccesses() ? "1"
										   : "0", buff);
                                    

                XmlUtil.writeEndTag(Utils.getXMLTag("TAG_TrusteeInfo"), buff);
			}// end of for loop 

			XmlUtil.writeEndTag(Utils.getXMLTag("TAG_TrusteeList"), buff);
        }

        XmlUtil.writeEndTag(Utils.getXMLTag("TAG_ExpPathDetails"), buff);

        XmlUtil.writeEndTag(Utils.getXMLTag("TAG_NFSMainPage"), buff);

        completeXML = buff.toString();
                
        return completeXML;
    }

	public String buildExportNewPageXML(HttpServletRequest req, String ctx) {
		String completeXML = "";
		// A new export starts read-only with anonymous access, and the empty selection makes
		// buildSaveXML treat it as new.
		ExportedPath newExportedPath = new ExportedPath();

		newExportedPath.setAnonAccess(true);
		newExportedPath.setReadOnly(true);

		NFSSession.setSelectedPathName(req, "");
		NFSSession.setUnSavedExportEntry(req, newExportedPath);
		completeXML = buildExportOptionPageXML(req, ctx);

		return completeXML;
	}
    
    public String buildViewModifyPathXML(HttpServletRequest req, String ctx)
    {
    	int selIndex = 0;
		String selData = "";
		String completeXML = "";
		String str = "";
		ExportedPath viewModPath = null;

		selData = NFSSession.getSelectedPathName(req);

		// The selected path must match an entry; its list object becomes the unsaved entry before
		// the options page is built.
		if ((selData != null)
				&& ((selIndex = getExportedPathIndex (selData)) != -1)) {
			synchronized(ExportList) {
				viewModPath = (ExportedPath) ExportList.get(selIndex);	
				NFSSession.setSelectedPathName(req,selData);
				NFSSession.setUnSavedExportEntry(req,viewModPath);
			}
			completeXML = buildExportOptionPageXML(req, ctx);
		} else {
			
			NFSSession.clearSelectedPathName(req);
       		NFSSession.clearUnSavedExportEntry(req);
       		str = Utils.getString("ERR_DISPLAY_PROPERTIES");
        	completeXML = Utils.displayError(str, "");
			
		}

		return completeXML;
    }
    
    public String buildExportOptionPageXML(HttpServletRequest req, String ctx)
    {
    	
    	StringBuffer buff = new StringBuffer();
    	String completeXML = "";
    	// The crumbs are built even when no unsaved entry exists, in which case the page is the
    	// empty string.
    	ArrayList bcList = createBreadcrumbs(req, ctx);

        ExportedPath unSavedExportEntry = NFSSession.getUnSavedExportEntry(req);
		
        if (unSavedExportEntry != null) {
			unSavedExportEntry.getName();
			Trustee trusteeArray[] = unSavedExportEntry.getTrustees();
					
			XmlUtil.writeStartTag(Utils.getXMLTag("TAG_ExportsPage"), buff);
			buff.append(Utils.buildBreadcrumbData(req, bcList));
				    
			XmlUtil.writeStartTag(Utils.getXMLTag("TAG_ExportedShare"), buff);
				                
			XmlUtil.writeCDataTag(Utils.getXMLTag("TAG_ExportPathName"),
									  unSavedExportEntry.getName(), buff);

			XmlUtil.writeTag (Utils.getXMLTag("TAG_SelectedNameSpace"),
									"", buff);				
				               
			XmlUtil.writeTag(Utils.getXMLTag("TAG_AccessContolMode"),
									  unSavedExportEntry.getAccessMode(), buff);					
			
			XmlUtil.writeTag(Utils.getXMLTag("TAG_ROAccess"),
					unSavedExportEntry.isReadOnly() ? "1" : "0", buff);
			
			XmlUtil.writeTag(Utils.getXMLTag("TAG_RWAccess"),
					unSavedExportEntry.isReadWrite() ? "1" : "0", buff);
			
			XmlUtil.writeTag(Utils.getXMLTag("TAG_RootAccess"),
					unSavedExportEntry.isRootAccess() ? "1" : "0", buff);
			
			XmlUtil.writeTag(Utils.getXMLTag("TAG_AnonAccess"),
					unSavedExportEntry.isAnonAccess() ? "1" : "0", buff);
			
			XmlUtil.writeTag(Utils.getXMLTag("TAG_DeniedAccess"),
					unSavedExportEntry.isDeniedAccess() ? "0" : "1", buff);

			XmlUtil.writeCDataTag(Utils.getXMLTag("TAG_IDList"),
					unSavedExportEntry.getIDList(), buff);

			XmlUtil.writeTag(Utils.getXMLTag("TAG_ROCount"),
					java.lang.Integer.toString(unSavedExportEntry.getROCount()), buff);
			
			XmlUtil.writeTag(Utils.getXMLTag("TAG_RWCount"),
					java.lang.Integer.toString(unSavedExportEntry.getRWCount()), buff);
			                       
			XmlUtil.writeTag(Utils.getXMLTag("TAG_RootCount"),
					java.lang.Integer.toString(unSavedExportEntry.getRootCount()), buff);

			XmlUtil.writeTag(Utils.getXMLTag("TAG_AnonCount"),
					java.lang.Integer.toString(unSavedExportEntry.getAnonCount()), buff);
			
					                            
			XmlUtil.writeStartTag(Utils.getXMLTag("TAG_TrusteeList"), buff);

			for (int i = 0; i < trusteeArray.length; i++) {
				XmlUtil.writeStartTag(Utils.getXMLTag("TAG_TrusteeInfo"), buff);

				XmlUtil.writeCDataTag(Utils.getXMLTag("TAG_TrusteeName"),
										trusteeArray[i].getName(), buff);				                                    

				XmlUtil.writeTag(Utils.getXMLTag("TAG_RWAccess"),
										   trusteeArray[i].getRWAccess() ? "1"
										   : "0", buff);
				                  
				XmlUtil.writeTag(Utils.getXMLTag("TAG_RootAccess"),
										  trusteeArray[i].getRootAccess() ? "1"
										  : "0", buff);
				                        
				XmlUtil.writeTag(Utils.getXMLTag("TAG_AnonAccess"),
										   trusteeArray[i].getAnonAccess() ? "1"
										   : "0", buff);
				
				XmlUtil.writeTag(Utils.getXMLTag("TAG_DeniedAccess"),
						   trusteeArray[i].isDeniedAllAccesses() ? "1"
						   : "0", buff);				

				XmlUtil.writeEndTag(Utils.getXMLTag("TAG_TrusteeInfo"), buff);
				
			}
					    
			XmlUtil.writeEndTag(Utils.getXMLTag("TAG_TrusteeList"), buff);
			
			// "1" when the trustee count is odd, e.g. 3 trustees give "1" and 4 give "0".
			XmlUtil.writeTag(Utils.getXMLTag("TAG_shouldAltRow"),
					((trusteeArray.length % 2) != 0) ? "1": "0", buff);			

			XmlUtil.writeEndTag(Utils.getXMLTag("TAG_ExportedShare"), buff);
					    
			XmlUtil.writeEndTag(Utils.getXMLTag("TAG_ExportsPage"), buff);
	
        }
        
   		completeXML    = buff.toString();
        
    	return completeXML;
    }
    
    public String buildBrowserXML(HttpServletRequest req) {
    	return null;
    }
    
    public String buildFileChooserXML(HttpServletRequest req) {
    	
    	// Clearing the working directory makes the chooser start at the top level.
    	NFSSession.clearCWD(req);
    	return buildBrowserXML(req);
    }
    
    public String buildExpandDirXML(HttpServletRequest req) {
        
    	// The working directory is taken from the request by NFSSession before the browser is
    	// rendered.
    	NFSSession.setCWD(req);
    	return buildBrowserXML(req);
    }
    
    public String buildShowParentXML(HttpServletRequest req) {
        
    	String strParentHomeDir = "";
    	String strCwd = NFSSession.getCWD(req);
		String tmpHomeDir = "";
		File fileHome ;

		// The slash path is turned into volume form, e.g. "vol1/a/b" becomes "vol1:\a\b".
		tmpHomeDir =  getPathWithVolSeparated(strCwd);

		fileHome = new File(tmpHomeDir) ;

		// With no working directory the browser is rendered unchanged.
		if ((strCwd == null) || (strCwd.equals(""))) {
			return buildBrowserXML(req);
			
		}else if (getFileType(strCwd) == FILE_TYPE_VOLUME) {
			// From a volume the parent is the empty string, i.e. the top level.
			strParentHomeDir = "";
		} else {
			// The parent comes from java.io.File, so how the backslash form splits follows the
			// platform's separator rules.
			strParentHomeDir = fileHome.getParent();
		}
		
		NFSSession.setCWD(req,strParentHomeDir);
        
        return buildBrowserXML(req);
       
    }
    
    /**
     * Everything before the first '/' is the volume. Examples: "vol1/a/b" gives "vol1:\a\b",
     * "vol1" gives "vol1:", and "/a" gives ":\a" with an empty volume.
     */
    private String getPathWithVolSeparated(String strPath) {
        String strTmp = "";
        String strVol = "";
        
        int firstSlash = strPath.indexOf ("/");
        
        if (firstSlash != -1) {
            strVol = strPath.substring(0, firstSlash);
            strTmp = strPath.substring(firstSlash);
            
            strTmp = strTmp.replace('/', '\\');
            
            strTmp = strVol + ":" + strTmp;
            
        } else {
            strTmp = strPath + ":";
        }
                        
        return strTmp;
    }    
    
    
    /**
     * One "/" component is a volume and more are a directory, so "vol1" and "/vol1" are volumes
     * and "vol1/a" is a directory.
     */
    private int getFileType(String strPath) {
        int iReturn = FILE_TYPE_SERVER;
        
        StringTokenizer stTemp = new StringTokenizer (strPath, "/");
        
        if ((strPath == null) || (strPath.equals("")))  {
            iReturn = FILE_TYPE_SERVER;
        } else if (stTemp.countTokens() == 1 ) {
            iReturn = FILE_TYPE_VOLUME;
        } else  {
            iReturn = FILE_TYPE_DIR;
        }
        return  iReturn;
    }    
    
    /**
     * Removes the command-line shares after the server stops, since they exist only while it runs;
     * the file entries stay.
     */
    private void dropCommandLineSharesFromCache() {
    	ExportedPath expPath = null;
    	
    	ListIterator iter;
    	// loop through the cached data, after stop remove the
		// shares from the cmd line

    	iter = ExportList.listIterator();
    	
    	if (iter == null)  
			return;
    	
    	while (iter.hasNext()) {
    		expPath = (ExportedPath)iter.next();
    		if (expPath.isCmdLineShared()) 
    			iter.remove();
    	}
    }   
    
    /**
     * The umask as octal digits padded to three, e.g. 18 gives "22" and then "022".
     */
    private String getUmaskDisplayString() {

    	return getUmaskDisplayString(
				java.lang.Integer.toOctalString( UMaskIntValue ));
    }
    
    /**
     * True only for a non-null name with no whitespace or control characters; an empty name also
     * passes.
     */
    private static boolean isSingleToken(String name) {
    	if (name == null) {
    		return false;
    	}
    	for (int i = 0; i < name.length(); i++) {
    		char c = name.charAt(i);
    		if (Character.isWhitespace(c) || Character.isISOControl(c)) {
    			return false;
    		}
    	}
    	return true;
    }

    /**
     * Pads on the left with zeros up to three characters, e.g. "7" becomes "007"; longer strings
     * are returned unchanged.
     */
    private String getUmaskDisplayString(String newUmask ) {
		// append zeros's to make it 3 digits
		String tmpStr = newUmask;
		while (tmpStr.length() < 3) {
			tmpStr = "0" + tmpStr;
		}

		return tmpStr;
    }    
}
