/*
 * Models an installable group of files. It holds an archive name and type, a final size, two flag
 * BitSets and a compressed list of copied files, and exposes them through the generic attribute
 * get and set calls. During a copy, a caller opens the in-memory zip stream and feeds reply
 * buffers through displayFiles, which records each file with addFileToStringFileList. Closing the
 * stream stores the bytes as fileList, and nodeRemoveCustom later tokenizes that list to unlink
 * files. gatherDataForSpeedCopy marshals paths, options and CpData credentials into one positional
 * buffer, and handleFileConflict decodes a marshaled conflict request. The BitSets are transient
 * and round-trip through longs in preWrite and postRead.
 */
package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class FileGroup extends com.novell.application.install.InstallModule implements Serializable
{

    static final long serialVersionUID = 3074870969545744659L;
    
    // Types of archives
    public final static int ZIP = 0;
    /**
     * Values 0 to 2 follow the order of the "ZIP,JAR,DIR" choice string given for archiveType in
     * checkAndInitAttributeList.
     */
    public final static int JAR = 1;
    public final static int DIR = 2;
    
    // Attribute Locations
    protected final static int NORMAL = 0;
    /**
     * Bit indexes into attributeLocation; setAttributeLocation leaves at most one of these
     * POSSIBLE_ATTRIBUTE_LOCATIONS bits set.
     */
    protected final static int ABSOLUTE = 1;
    protected final static int LOCATION_DEPENDENT = 2;
    protected final static int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;
    
    // File list flags
    protected final static int FILE_NAME = 0;
    protected final static int FILE_PATH = 1;
    
    /**
     * Flag text written after each name in the file list; nodeRemoveCustom keeps any file whose
     * flag is FILE_EXISTS.
     */
    static final String FILE_DOESNT_EXIST = "0";
    static final String FILE_EXISTS = "1";

    private String archiveName;
    private int archiveType;
    /**
     * Read only by getFinalSize, which moves a nonzero value into the inherited size while that is
     * still 0; setFinalSize zeroes it.
     */
    private long finalSize; // superseded by the one in InstallModule.
    /**
     * Byte form of the "|name|flag" list. setAttribute fills it through compressString,
     * closeFileListZipStream fills it from the zip stream bytes, and readers pass it through
     * deCompressString.
     */
    private byte fileList[];
    // The transient BitSets are saved as longs.
    private long longFileFlags;
    private long longAttributeLocation;
    private FileGroupFilter fileGroupFilter;
    /**
     * When false, excludeDirectory excludes every directory, and the speed copy request sends no
     * recursion unless an explicit recurse argument says otherwise.
     */
    private boolean recursiveCopy = true;
    private boolean useSpeedCopy = true;
    /**
     * Java leaves transient fields null after deserialization, so these two are rebuilt from the
     * long fields by postRead.
     */
    private transient BitSet attributeLocation = new BitSet();
    private transient BitSet fileFlags = new BitSet();
    private transient boolean skipMissingFiles = false;
    private transient InstallLog log = null;
    /**
     * Filled lazily from the filter by excludeDirectory and then reused on later calls.
     */
    private transient String exclude[] = null;
    /**
     * Decoded text of fileList, refreshed by nodeRemoveCustom just before it tokenizes.
     */
    protected transient String stringFileList = null;
    private transient PropertiesMsgFile mf = null;

	protected transient RetryPrompter retryPrompter;

    protected transient int state;
    protected transient int copyEngineState;
    /**
     * Running total of the byte counts read by displayFiles; this class never resets it.
     */
    protected transient int totalByteCount = 0;
    /**
     * Both are set by openFileListZipStream and cleared by closeFileListZipStream;
     * writeToFileListZipStream works only between those two calls.
     */
    private transient ZipOutputStream fileListZipStream = null;
    private transient ByteArrayOutputStream fileListByteArrayOutputStream = null;

    private static final long MIN_FREE_CLUSTERS = 2;

    protected static final int FAST_COPY_ZIP = 40;
    protected static final int FAST_COPY_DIR = 41;
    protected static final int FAST_COPY_FILE = 42;
    protected static final int GET_STATUS = 1;
    protected static final int CANCEL_COPY = 4;
    protected static final int CONFLICT_ANSWER = 5;
    
    protected static final int STATE_INITIAL = 0;
    protected static final int STATE_CONFLICT = 10;
    protected static final int STATE_LOGIN = 11;
    protected static final int STATE_PULL_ZIP = 12;
    protected static final int STATE_UNZIPING_FILES = 13;
    protected static final int STATE_ERROR = 14;
    protected static final int STATE_COMPLETE = 15;
    
    
    protected static final int THREAD_DATA_ERROR = 1;
    protected static final int SERVER_NAME_ERROR = 2;
    protected static final int MEMORY_ERROR = 3;
    protected static final int REQUEST_DATA_ERROR = 4;
    protected static final int UNZIP_ERROR = 5; 
    protected static final int SOURCE_ZIP_ERROR = 6;
    protected static final int AUTHENTICATION_ERROR = 7;
      
    protected static final int REPLY_BUFFER_SIZE = 255 * 256;
    
    protected static final int PROTOCOL_NONE = 0;
    protected static final int PROTOCOL_IPX = 1; 
    protected static final int PROTOCOL_IP = 2;
    
    
    protected static final int STANDARD_DELAY = 5000;           // 5 seconds
    protected static final int MAX_FILE_CNT = 254;
    protected static RemoteNLMProxy rp = null;
    protected static boolean errorMode = false;

            

/**
    Default Constructor
**/
    public FileGroup()
    {
        super();
        setFileGroup();
    }

    /**
     * Shared by all instances and built on first use by checkAndInitAttributeList.
     */
    private static ClassInfo attributeList[] = null;

    /**
     * Builds the descriptors once. The array order fixes the index each attribute gets in
     * getAttrItem(int), placed after the inherited ones. Class.forName on these names is the
     * reason callers must handle ClassNotFoundException.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException
    {
        if ( attributeList != null ) // already created?
            return;

        BitSet bitSet3 = new BitSet();
        BitSet bitSet2 = new BitSet();
        BitSet bitSet4 = new BitSet();

        bitSet4.set( 4 );
        bitSet2.set( 2 );
        bitSet3.set( 3 );

        attributeList = new ClassInfo[9];
        attributeList[0] = new ClassInfo ("archiveName", Class.forName("java.lang.String"), null, null);
        attributeList[1] = new ClassInfo ("archiveType", Class.forName("java.lang.Integer"), "ZIP,JAR,DIR", bitSet2);
        attributeList[2] = new ClassInfo ("finalSize", Class.forName("java.lang.Long"), "(in bytes)", bitSet4);
        attributeList[3] = new ClassInfo ("fileList", Class.forName("java.lang.String"), null, null);
        attributeList[4] = new ClassInfo ("fileFlags", Class.forName("java.util.BitSet"), "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null);
        attributeList[5] = new ClassInfo ("attributeLocation", Class.forName("java.util.BitSet"), "NORMAL, ABSOLUTE, LOCATION_DEPENDENT", null);
        attributeList[6] = new ClassInfo ("fileGroupFilter", Class.forName("com.novell.application.install.FileGroupFilter"), null, null);
        attributeList[7] = new ClassInfo ("recursiveCopy", Class.forName("java.lang.Boolean"), null, null);
        attributeList[8] = new ClassInfo ("useSpeedCopy", Class.forName("java.lang.Boolean"), null, null);
    }

    public int getAttrCount() throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        return(super.getAttrCount() + attributeList.length);
    }

    public com.novell.application.install.ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        // Indexes below the inherited count go to the superclass, and the next nine map into
        // attributeList. For example, with 5 inherited attributes, index 6 gives attributeList[1]
        // (archiveType), and index 14 or more gives null.
        int superCount = super.getAttrCount();
        if ( index < superCount )
            return( super.getAttrItem(index) );

        if ( index < superCount + attributeList.length)
            return( attributeList[index - superCount] );

        return(null);
    }

    public com.novell.application.install.ClassInfoProxy getAttrItem(String AttrName) throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        // Local names are checked first, so a local descriptor hides an inherited one with the
        // same name.
        for (int i=0;i<attributeList.length;i++)
            if ( attributeList[i].getName().equals(AttrName) )
                return( attributeList[i] );

        return( super.getAttrItem(AttrName) );
    }

    /**
     * Each value must already have the type its field expects (String, Integer, Long, BitSet,
     * Boolean or FileGroupFilter). A wrong type throws ClassCastException, and a null number or
     * boolean throws NullPointerException when unboxed. Unknown names go to the superclass.
     */
    public void setAttribute(String field, Object value)
    {
        if (field.equals("archiveName"))
        {
            this.archiveName = (String) value;
        }
        else if (field.equals("archiveType"))
        {
            this.archiveType = ((Integer) value).intValue();
        }
        else if (field.equals("finalSize"))
        {
            setFinalSize(((Long) value).longValue());
        }
        else if (field.equals("fileList"))
        {
            // Stored compressed; getAttribute("fileList") returns the decompressed string.
            this.fileList = compressString((String) value);
        }
        else if (field.equals("fileFlags"))
        {
            // Keeps the caller's BitSet object itself, so later changes to that object change
            // these flags.
            this.fileFlags = (BitSet) value;
        }
        else if (field.equals("attributeLocation"))
        {
            this.attributeLocation = (BitSet) value;
        }
        else if (field.equals("fileGroupFilter"))
        {
            this.fileGroupFilter = (FileGroupFilter) value;
        }
        else if (field.equals("recursiveCopy"))
        {
            this.recursiveCopy = ((Boolean) value).booleanValue();
        }
        else if (field.equals("useSpeedCopy"))
        {
            this.useSpeedCopy = ((Boolean) value).booleanValue();
        }
        else if (field.equals("thisNodeDiskSizeInBytes"))
        {
            // Alias of finalSize: both names read and write the same inherited size.
            this.setFinalSize(((Long) value).longValue());
        }
        else
        {
            super.setAttribute(field, value);
        }
    }
    
    public void setNumberOfFiles(int numOfFiles)
    {
        this.thisNodeNumberOfFiles = numOfFiles;
    }

    /**
     * Mirrors setAttribute. Numbers and booleans come back in new wrapper objects, fileList as
     * decompressed text, and the flag BitSets as the live objects this group uses.
     */
    public Object getAttribute(String field)
    {
        if (field.equals("archiveName"))
        {
            return(this.archiveName);
        }
        else if (field.equals("archiveType"))
        {
            return(new Integer(this.archiveType));
        }
        else if (field.equals("finalSize"))
        {
            return(new Long(this.getFinalSize()));
        }
        else if (field.equals("thisNodeDiskSizeInBytes"))
        {
            return(new Long(this.getFinalSize()));
        }
        else if (field.equals("fileList"))
        {
            return(deCompressString(this.fileList));
        }
        else if (field.equals("fileFlags"))
        {
            return(this.fileFlags);
        }
        else if (field.equals("attributeLocation"))
        {
            return(this.attributeLocation);
        }
        else if (field.equals("fileGroupFilter"))
        {
            return(this.fileGroupFilter);
        }
        else if (field.equals("recursiveCopy"))
        {
            return(new Boolean(this.recursiveCopy));
        }
        else if (field.equals("useSpeedCopy"))
        {
            return(new Boolean(this.useSpeedCopy));
        }
        else
        {
            return(super.getAttribute(field));
        }
    }

 /**
    Make local copies of BitSets saved as longs.
  **/
	public void postRead()
	{
		super.postRead();
		// Must follow the default read, because the long fields hold their saved values only after
		// it; readObject keeps that order.
		this.fileFlags = ClassInfo.convertLongToBitSet(this.longFileFlags);
		this.attributeLocation = ClassInfo.convertLongToBitSet(this.longAttributeLocation);
	}

/**
    Converts the BitSets to longs so that they are saved.
  **/
	public void preWrite()
	{
		super.preWrite();
		// Must come before the default write so that the longs hold the current flag bits.
		this.longFileFlags = ClassInfo.convertBitSetToLong(this.fileFlags);
		this.longAttributeLocation = ClassInfo.convertBitSetToLong(this.attributeLocation);
	}

    /**
     * Returns 1 to copy and 0 to skip. The Driver skip switches are tested first. Otherwise the
     * copy runs only when the response file has no PreCopy value for this node, or has "false".
     * For example, PreCopy=true, or any other text, leaves 0 and the copy is skipped.
     */
    public int nodeAddCustom(com.novell.application.install.InstallLocationProxy targetILP) throws com.novell.application.install.util.InstallException
    {
        String installNodeID = null;
        int doFileCopy = 0;		// zero is skip
    	String nodeIDName;
    	boolean skipFileCopy;
    	boolean skipScriptCopy;
    	
        installNodeID = getNodeID();
        nodeIDName = Driver.getInstance().getResponseFile().getString( installNodeID, "PreCopy" );
        skipFileCopy = Driver.getInstance().getSkipFileCopy();
        skipScriptCopy = Driver.getInstance().getSkipScriptCopy();

        // These checks come before PreCopy, so a skip switch wins even when PreCopy is "false".
        if ( ( this instanceof com.novell.application.install.ZipFileGroup
        	|| this instanceof com.novell.application.install.DirectoryFileGroup )
        	&& skipFileCopy == true )
        {
        	doFileCopy = 0;
        }
        else if ( this instanceof com.novell.application.install.ScriptFileGroup && skipScriptCopy == true )
        {
        	doFileCopy = 0;
        }
        else if ( nodeIDName == null || nodeIDName.equalsIgnoreCase("false") )
        {
        	doFileCopy = 1;
        }

        if ( doFileCopy == 0 )
        System.out.println("Skipping file copy of "+getNodeID());


        return( doFileCopy );
    }

    public void firstInitialize()
	{
		int installerWins = 0;

		initialize();
		
		// Check the response file...
		installerWins = Driver.getInstance().getResponseFile().getInt("FileGroup finalSize", getNodeID(), 0);
		
		// A nonzero "FileGroup finalSize" entry in the response file replaces the stored size; 0,
		// the default when the entry is absent, keeps the current one.
		if ( installerWins != 0 )
		{
			// We have a new value...
			this.setFinalSize(installerWins);
		}
	}

    /**
     * Re-attaches the Driver log and skip-missing setting. Both fields are transient, so after
     * deserialization they stay null and false until this runs.
     */
    public void initialize()
    {
        setLogFile(Driver.getInstance().getLogFile());
        if (Driver.getInstance().skipMissingFiles == true)
           setSkipMissingFiles(true);
        else
           setSkipMissingFiles(false);
    }

	protected boolean isDestinationLocalNetWareServer(com.novell.application.install.util.FileLocation fileLoc)
	{
		boolean validRemoteServer = false;
		
		// a destination is never reported as a local NetWare server
		return validRemoteServer;
	}

/**
    Use file speed copy option of cpdata if available.<br><br>
    by default speed copy is turned on.
  */
    public void setUseSpeedCopy(boolean use)
    {
        useSpeedCopy = use;
    }

    public boolean getUseSpeedCopy()
    {
        return( useSpeedCopy );
    }

    public FileGroupFilter getFileGroupFilter()
    {
        return(fileGroupFilter);
    }

    public void setFileGroupFilter(FileGroupFilter filter)
    {
        fileGroupFilter = filter;
    }

    public String getArchiveName()
    {
        return(this.archiveName);
    }

    public void setArchiveName(String archive)
    {
        archiveName = archive;
    }

    public InstallLog getLogFile()
    {
        return (log);
    }

    public void setLogFile(InstallLog lg)
    {
        log = lg;
    }
    
    public boolean getSkipMissingFiles()
    {
       return (skipMissingFiles);
    }

    public void setSkipMissingFiles(boolean skip)
    {
       this.skipMissingFiles = skip;
    }
    
    public int getArchiveType()
    {
        return(this.archiveType);
    }

    public void setArchiveType(int type)
    {
        this.archiveType = type;
    }
    
    public long getFinalSize()
    {
    	// A nonzero legacy value is copied into the inherited size only while that is 0. A value
    	// set through setFinalSize therefore always wins, because setFinalSize clears the legacy
    	// field.
    	if ( finalSize > 0 && super.getFinalSize() == 0)
    	{
    		// older node - take over its size
    		super.setFinalSize(finalSize);
    	}
        return(super.getFinalSize());
    }

    public void setFinalSize(long fsize)
    {
    	// Zeroing the legacy field stops getFinalSize from later copying it over the new value.
    	finalSize = 0;
    	super.setFinalSize(fsize);
    }

    public void setRecursiveCopy(boolean recursiveCopy)
    {
        this.recursiveCopy = recursiveCopy;
    }

    public boolean getRecursiveCopy()
    {
        return(this.recursiveCopy);
    }

    public void setFileList(byte[] filelist)
    {
        fileList = filelist;
    }

/**
    Used to copy the fileList to the IP.
  */
    protected void setFileListInIP(com.novell.application.install.InstallLocationProxy targetILP)
    {
        // Finds the installed-profile node that matches this module's ID name, the location's ID
        // name and its session number, and hands it this group's byte list. A missing node is
        // logged, and profile or install exceptions are only printed; nothing is thrown.
        Profile installedProfile = null;
        String szModuleName = null;
        String szLocationName = null;
        InstallNodeProxy tmpNode = null;

        try {
            // get the profile
            installedProfile = Driver.getInstance().getInstalledProfile(targetILP);
            szModuleName = this.getIDName();
            szLocationName = targetILP.getIDName();

            int iSessionNumber = targetILP.getSessionNumber();

            tmpNode = Profile.findNode(installedProfile, szModuleName, szLocationName, iSessionNumber , true);
            if (tmpNode != null)
            {
                // node copy index is now stored in the fileList
                tmpNode.setFileList(this.getFileList());
            }
            else
                // could not find IP
                processLog(myGetMessage("FileGroup.IpNotFound"));

        } catch (InstallException ie1) {
            ie1.printStackTrace();
        } catch (ProfileException pe1) {
            pe1.printStackTrace();
        }
    }

    public byte[] getFileList()
    {
        return(fileList);
    }

/**
    Applies the USER_CONFIGURABLE flag.
  */
    public void setUserConfigurable()
    {
        // Bits 0 to 5 of fileFlags follow the fileFlags choice string in
        // checkAndInitAttributeList: USER_CONFIGURABLE, DELETEABLE, MODIFIED, READABLE, WRITEABLE,
        // SHAREABLE.
        fileFlags.set(0);
    }

    public void unSetUserConfigurable()
    {
        fileFlags.clear(0);
    }

    public boolean userConfigurable()
    {
        return(fileFlags.get(0));
    }


/**
    Applies the DELETEABLE flag.
  */
    public void setDeleteable()
    {
        fileFlags.set(1);
    }

    public void unSetDeleteable()
    {
        fileFlags.clear(1);
    }

    public boolean deleteable()
    {
        return(fileFlags.get(1));
    }

/**
    Applies the MODIFIED flag
  */
    public void setModified()
    {
        fileFlags.set(2);
    }

    public void unSetModified()
    {
        fileFlags.clear(2);
    }

    public boolean modified()
    {
        return(fileFlags.get(2));
    }

/**
    Applies the READABLE flag
  */
    public void setReadable()
    {
        fileFlags.set(3);
    }

    public void unSetReadable()
    {
        fileFlags.clear(3);
    }

    public boolean readable()
    {
        return(fileFlags.get(3));
    }

/**
    Applies the WRITEABLE flag
  */
    public void setWriteable()
    {
        fileFlags.set(4);
    }

    public void unSetWriteable()
    {
        fileFlags.clear(4);
    }

    public boolean writeable()
    {
        return(fileFlags.get(4));
    }

/**
    Applies the SHAREABLE flag
 **/
    public void setShareable()
    {
        fileFlags.set(5);
    }

    public void unSetShareable()
    {
        fileFlags.clear(5);
    }

    public boolean shareable()
    {
        return(fileFlags.get(5));
    }

    protected BitSet getFileFlags()
    {
        return(fileFlags);
    }

	protected void setFileFlags(BitSet flags)
	{
		fileFlags = flags;
	}

/**
    Specifies where file name is located.
  */
    public void setAttributeLocation(int location)
    {
        // Leaves only the given bit set among the three. For example, location 2 clears bits 0 and
        // 1 and sets bit 2. A value outside 0 to 2 clears all three, after which
        // getAttributeLocation reports 0.
        for ( int i=0; i < POSSIBLE_ATTRIBUTE_LOCATIONS ; i++ )
        {
            if (location == i)
                attributeLocation.set(location);
            else
                attributeLocation.clear(i);
        }
    }


    public int getAttributeLocation()
    {
        // Returns the lowest set bit among the three, defaulting to 0 (NORMAL) when none is set.
        for ( int i=0; i < POSSIBLE_ATTRIBUTE_LOCATIONS ; i++ )
        {
            if ( attributeLocation.get(i) )
                return( i );
        }

        return( 0 ); // default to zero;
    }
	
	/**
	 * openFileListZipStream(2) must have run first; otherwise fileListZipStream is null and the
	 * write throws NullPointerException. I/O errors are logged, not thrown.
	 */
	protected void writeToFileListZipStream(String nameOfFile)
	{
		// For example, "A|" becomes the four bytes 0x00 0x41 0x00 0x7C, so readers of the entry
		// must decode two bytes per char in the same order.
		char[] c = nameOfFile.toCharArray();
 		byte[] b = new byte[c.length*2]; // each char is written as two bytes, high byte first
		int byteIndex = 0;
		for (int i=0; i < c.length; i++)
		{
			b[byteIndex++] = (byte) (c[i] >> 8);
			b[byteIndex++] = (byte) (c[i] & 0xFF);
		}
        try {
        	fileListZipStream.write(b, 0, b.length);
        } catch ( IOException ioe ) {
            processLog(myGetMessage("FileGroup.ErrorInZipStream", ioe.getMessage()));
        }
	}
	/**
	 * Only mode 2 is handled; any other mode returns false and opens nothing. Mode 2 starts a
	 * fresh in-memory zip with one entry named "fileList", and any stream still open from before
	 * is dropped.
	 */
	protected boolean openFileListZipStream(int mode)
	{
        boolean success = true;
		if (mode == 2)
		{
	        try {
	            fileListByteArrayOutputStream = new ByteArrayOutputStream();
	            if (fileListByteArrayOutputStream != null)
	            {
	                fileListZipStream = new ZipOutputStream(fileListByteArrayOutputStream);
	                if (fileListZipStream != null)
	                {
	                    fileListZipStream.putNextEntry(new ZipEntry("fileList"));
	                }
	                else
	                	success = false;
	            }
	            else
	           		success = false;
	        } catch ( IOException ioe ) {
	            success = false;
	        }
		}
		else
			success = false;
		
		return(success);
	}

    /**
     * Finishes the zip, stores its bytes as fileList, then clears both fields so that the next
     * open starts clean. Calling it with no open stream throws NullPointerException, which the
     * IOException handler does not catch.
     */
    protected void closeFileListZipStream()
    {
        try {
            fileListZipStream.finish();
            fileListZipStream.closeEntry();
            // Taken after finish, which writes the zip's closing records into the byte stream, so
            // the stored bytes form a complete archive.
            setFileList(fileListByteArrayOutputStream.toByteArray());
            fileListZipStream.close();
        } catch ( IOException ioe ) {
            ioe.printStackTrace();
        }
        fileListZipStream = null;
        fileListByteArrayOutputStream = null;
    }

/**
	@param ch The separator character.

    @return true - if successful, false otherwise.
 */
    public boolean setSeparatorChar(char ch)
    {
        if ( this.getFileGroupFilter() == null )
            return(false);
        fileGroupFilter.setSeparatorChar(ch);
        return(true);
     }

/**
    Method to see if a given path is excluded or not.
    
    @param path The directory to test against the exclude list.
    
    @return true if the directory is on the exclude list and therefore should be excluded,
    false if the directory is not on the exclude list.
  */
    public boolean excludeDirectory(String path)
    {
        // if set to not recurse - then exclude.
        if ( recursiveCopy == false )
            return(true);
        
        if ( this.getFileGroupFilter() == null )
            return(false);

        // Loaded once from the filter and cached in the transient field, so later calls reuse the
        // same names.
        if ( this.exclude == null )
            this.exclude = this.fileGroupFilter.getExcludeList();

        for ( int i = 0; i < exclude.length; i++ )
        {
            // Matching is a case-insensitive suffix test, tried once as written and once with
            // separators flipped. For example, with exclude "docs/old" and path "c:\app\DOCS\OLD",
            // the test against "DOCS/OLD" fails. The wildcard contains '/', so it becomes
            // "DOCS\OLD" and matches.
            String wildCard = this.exclude[i].toUpperCase();

            if (path.toUpperCase().endsWith(wildCard) )
                return(true);

            if (wildCard.indexOf('/') == -1)
                wildCard = wildCard.replace('\\', '/');
            else
                wildCard = wildCard.replace('/', '\\');

            if (path.toUpperCase().endsWith(wildCard))
                return(true);
        }
        return( false );
    }


    /**
        Get the fileGroupFilter Exclude list.

        @return list of excluded names. null if none.
    */
    protected String[] getExcludeList()
       {
            // Returns null when there is no filter, when the list is null or empty, or when an
            // exception occurs while converting. Otherwise it writes backslash separators and
            // turns null entries into empty strings, directly in the array obtained from the
            // filter.
            String[] excludeNames;

            if ( this.getFileGroupFilter() == null )
                        return(null);

            excludeNames = fileGroupFilter.getExcludeList();

            if ( excludeNames == null || excludeNames.length == 0 )
                return(null);

            try {
              for (int i=0; i<excludeNames.length; i++)
              {
              if (excludeNames[i] != null)
                  excludeNames[i] = excludeNames[i].replace('/', '\\');  // use backslash separators
              else
                 excludeNames[i] = "";
              }
            } catch ( Exception e2 ) {
                excludeNames = null;
            }

        return( excludeNames );
    }
    
/**
 * This method add a file name to the fileList strings.
 * 
 * @param nameOfFile -- file name to add.
 */
    public void addFileToStringFileList(String nameOfFile, String legacyFlag)
    {
        if (
            nameOfFile == null
            || nameOfFile.equals("")
        )
            return;

   	    writeToFileListZipStream("|" + nameOfFile + "|" + legacyFlag); 
    }

    /**
     * The separator argument is ignored; '/' and '\' are both treated as separators.
     */
    protected String[] getPathAndFileName(String fullPathAndFile, char separatorChar)
    {
        return ( getPathAndFileName(fullPathAndFile) );
    }

    protected String[] getPathAndFileName(String fullPathAndFile)
    {
        return ( getPathAndFileName(fullPathAndFile, false) );
    }


    /**
     * Returns {name, parent}, name first. Separators are searched in a copy with '\' turned into
     * '/', but the pieces are cut from the original. For example, "SYS:\APP\a.txt" splits at index
     * 8 into {"a.txt", "SYS:\APP"}. A separator only at index 0, as in "/a.txt", gives {"/a.txt",
     * ""} taken from the converted copy. With isDirectory, element 1 holds the path minus one
     * trailing separator and element 0 is empty.
     */
    protected String[] getPathAndFileName(String fullPathAndFile, boolean isDirectory)
    {
        String[] parts = new String[2];
        String temp = null;
        int start = -1;

        if (
            fullPathAndFile == null
            || fullPathAndFile.equals("")
        )
        {
            parts[0] = "";
            parts[1] = "";
            return( parts );
        }

        temp = new String(fullPathAndFile);


        temp = temp.replace('\\', '/');

            try {
                if ( isDirectory )
                {
                    parts[0] = "";
                    if (temp.endsWith("/"))
                       parts[1] = fullPathAndFile.substring(0, fullPathAndFile.length() - 1);
                    else
                       parts[1] = fullPathAndFile;
                    return( parts );
                }

                start = temp.lastIndexOf('/');
                if (start > 0)
                {
                    parts[0] = fullPathAndFile.substring(start+1);
                    parts[1] = fullPathAndFile.substring(0, start);
                } else {
                    parts[0] = temp;
                    parts[1] = "";
                }
            } catch( StringIndexOutOfBoundsException ae1 ) {
            	parts = null;
            } // end try/catch section

        return( parts );
    }

    /**
        Un-registers and destroys/deletes files in nodes FileList.

        @param targetILP - install location of the files to remove.
    **/
    public int nodeRemoveCustom(com.novell.application.install.InstallLocationProxy targetILP) throws com.novell.application.install.util.InstallException
    {

        // This always returns 0; the outcome of each unlink is not checked.
        int retVal = 0; // default to no error
        StringTokenizer stkFileList = null;
        com.novell.application.install.util.FileLocation fl = null;
        String[] parentAndName = new String[2];
        String szFullPathName = null;

        if ( this.dontRemove() ) 
            return(0);

        // With no FileLocation yet, validate is asked to create one; if there is still none,
        // nothing is removed.
        fl = targetILP.getFileLocation();
        if ( fl == null )
            targetILP.validate();

        fl = targetILP.getFileLocation();

        if ( fl != null )
        {
            // get root path value...
            String atRootPath = fl.getPath();

            fl.getPathSeparator();
            stringFileList = deCompressString(fileList);
            if ( stringFileList == null || stringFileList.equals("") )
                return(0);

            stkFileList = new StringTokenizer(stringFileList, "|");

            while ( stkFileList.hasMoreTokens() )
            {
                szFullPathName = stkFileList.nextToken();
                
                // Consumes the flag token that follows each name. A name flagged FILE_EXISTS is
                // kept, while a "0" flag, or no flag after the last name, leads to deletion.
                if ( stkFileList.hasMoreTokens() && stkFileList.nextToken().equals(FILE_EXISTS) )
                	continue;			// don't delete...
                
                // have file name.
                parentAndName = getPathAndFileName(szFullPathName);
                if ( parentAndName == null )
                    continue;

                    // The location path is pointed at each file's parent before unlink, and is
                    // restored to the saved root after the loop so the FileLocation is left as it
                    // was found.
                    fl.setPath(parentAndName[1]);
                    fl.unlink(parentAndName[0]);
            }
            fl.setPath(atRootPath);
        }

        return( retVal );
    }

    /**
     * Returns true when another FileGroup in the installed profile holds a token equal to path,
     * ignoring case. Groups with no list, and this group itself, are passed over, and a
     * ProfileException gives false.
     */
    private boolean thisFileBelongsToAnotherFileGroup(String path, InstallLocationProxy targetILP)
    {
    	StringTokenizer stkFileList;
    	Enumeration allFileGroups;
    	FileGroup tmpFG = null;
    	byte [] tmpFL;
    	String temp;
    	try
    	{
    		allFileGroups = Driver.getInstance().getInstalledProfile().findObjects("com.novell.application.install.FileGroup", null, null);
    		if (allFileGroups != null)
    		{
    			while ( allFileGroups.hasMoreElements())
    			{
    				tmpFG = (FileGroup)allFileGroups.nextElement();
    				System.out.println("Name of this object is " + tmpFG.getName());
    				if (tmpFG == this)
    					continue;

    				tmpFL = tmpFG.getFileList();
    				if (tmpFL == null)
    					continue;

    				temp = deCompressString(tmpFL);
    				if (temp == null || temp.equals("") )
    					return(false);

    				stkFileList = new StringTokenizer(temp, "|");
    				while ( stkFileList.hasMoreTokens() )
    				{
    					String fileName = stkFileList.nextToken();
    					System.out.println("name of this file is " + fileName + " and name of incoming file is " + path);
    					if (fileName.equalsIgnoreCase(path))
    						return(true);
    				}
    			}
    			return(false);
    		}
    	}
    	catch ( ProfileException pex)
    	{
    		System.out.println("Something went wrong somewhere");
    	}
		return(false);
    }
    
	/**
	 * Joins homeDir and fn with exactly one separator at the join. For example, "SYS:\APP" with
	 * "x" gives "SYS:\APP\x", and "SYS:\APP\" gives the same result. A null fn leaves just the
	 * trailing separator. homeDir must not be null. The return value is always 0.
	 */
	private int setFileLocationPath( com.novell.application.install.util.FileLocation theFL,  String homeDir, String fn, char separatorChar)
	{
		String t;

		if ( fn == null )  // should never happen
			fn = "";

		t = homeDir;

		if ( t.endsWith(new Character(separatorChar).toString()) )

			// make sure there's only one...
			t += fn;
		else
			// put one in.
			t += separatorChar + fn;

		theFL.setPath(t);
		
		return(0);
	}

	// Rounds the final size up to whole clusters of the target location.
	private long calcActualDiskSpace
	(
		InstallLocationProxy targetILP
	)
		throws InstallException
	{
		long actualSpace = 0;
		long nbrBytesPerCluster = 1;	// default to one, avoids div by zero.
		long residual = 0;
		long correctedByteCnt = 0;
		com.novell.application.install.util.FileLocation myFL = null;
		
		myFL = targetILP.getFileLocation();
		
		if ( myFL == null )
		{	
			targetILP.validate();
			myFL = targetILP.getFileLocation();
		}

		if ( myFL != null )
			nbrBytesPerCluster = myFL.getClusterSizeInBytes();
		if ( nbrBytesPerCluster <= 0 )
			nbrBytesPerCluster = 1;		// avoid div by zero...
			
			// For example, finalSize 10000 with 4096-byte clusters gives 2 whole clusters and a
			// residual of 1808, so 3 clusters or 12288 bytes. An exact multiple adds nothing, and
			// 0 stays 0. A cluster size of 0 or less, or no FileLocation, counts in single bytes.
			correctedByteCnt = getFinalSize() / nbrBytesPerCluster;
			
			residual = getFinalSize() % nbrBytesPerCluster;
			
			if ( residual != 0 )
				correctedByteCnt += 1;
				
			actualSpace = correctedByteCnt * nbrBytesPerCluster;

		return( actualSpace );
	}


	/**
	 * getDestinationNode returns the destination node and puts its location in parentIP[0].
	 * Available space there changes by that node's cluster-rounded size at its own location, times
	 * adj. Nothing changes when no node comes back.
	 */
	private void adjustDiskSpaceAvail
	(
		long adj,
		InstallLocationProxy targetILP
	)
		throws ProfileException, com.novell.application.install.util.InstallException
	{
		InstallLocationProxy parentIP[] = new InstallLocationProxy[1];
		InstallLocationProxy ilp = null;
		
		FileGroup parentIP2 = null;

		parentIP2 = (FileGroup) getDestinationNode(targetILP, parentIP);
		
		ilp = parentIP[0];
		if ( parentIP2 != null ) 
		{
			ilp.addAvailDiskSpace( adj * parentIP2.calcActualDiskSpace(ilp));
		}
	}

	/**
	 * Changes the space needed at targetILP by this group's cluster-rounded size times adj.
	 */
	private void adjustDiskSpaceNeeded
	(
		long adj,
		InstallLocationProxy targetILP
	)
		throws ProfileException, com.novell.application.install.util.InstallException
	{
		targetILP.addDiskSpaceNeeded( (adj * calcActualDiskSpace(targetILP)));
	}

	public void addDiskSpace
	(
		InstallLocationProxy targetILP
	)
		throws ProfileException, com.novell.application.install.util.InstallException
	{
		// With +1 here and -1 in subDiskSpace, the two calls undo each other, provided the final
		// size and cluster sizes do not change in between.
		final long ADD = 1;		// will be used to mod the avail space.
		adjustDiskSpaceAvail(ADD, targetILP);
		adjustDiskSpaceNeeded(ADD, targetILP);
	}

	public void subDiskSpace
	(
		InstallLocationProxy targetILP
	)
		throws ProfileException, com.novell.application.install.util.InstallException
	{
		final long SUB = -1;
		adjustDiskSpaceAvail(SUB, targetILP);
		adjustDiskSpaceNeeded(SUB, targetILP);
	}

  /**
	  Clone.
  **/
	public Object    clone() throws CloneNotSupportedException
	{
		// setFileList and setAttribute("fileFlags") store the references they are given. The clone
		// therefore uses the very fileList array and fileFlags BitSet of this group, and a flag
		// change through either one shows in both.
		FileGroup f = (FileGroup) super.clone();
		f.setArchiveName(getArchiveName());
		f.setArchiveType(getArchiveType());
		f.setFinalSize(getFinalSize());
		f.setFileList(getFileList());
		f.setAttribute("fileFlags",fileFlags);
		f.setAttributeLocation(getAttributeLocation());
		return(f);
	}

/**
    Overload public method thunked at the node level...
  **/
    public void nodeInitialize(boolean recursive)
    {
        super.nodeInitialize(recursive);

        if (this.fileGroupFilter != null )
            // force extraction from the proper location (vars...)
            this.fileGroupFilter.initResponseFile();
    }

/**
    Overloaded Method that processes the fields specified by this object.

    @param log - The main log file.
    @return boolean - true on success, false otherwise.
 */
    public boolean dbValidate(InstallLog log)
    {

        boolean retVal = true;

        retVal = super.dbValidate(log);

        return( retVal );
    }

/**
    Get the text message associated with the key.

 */
    protected String myGetMessage(String key, String value1, String value2)
    {
        // The message file is created on first use and kept. The argument count follows the nulls:
        // both null gives no arguments, only value2 null gives one, otherwise two. So a null
        // value1 with value2 set passes {null, value2}.
        Object[] obj = null;

        if ( mf == null )
            mf = new PropertiesMsgFile();

        if (value1 == null && value2 == null)
            return( mf.getMessage(key) );

        if ( value2 == null )
        {
            obj = new Object[1];
            obj[0] = value1;
        }
        else
        {
            obj = new Object[2];
            obj[0] = value1;
            obj[1] = value2;
        }

        return( mf.getMessage(key, obj) );

    }

    protected String myGetMessage(String key, String value1)
    {
    	return( myGetMessage(key, value1, null));
    }
    
    protected String myGetMessage(String key)
    {
       return( myGetMessage(key, null, null));
    }

    /**
     * With value1Processed false, this falls back to the three-argument form, using message and
     * value1 as its two values. Otherwise, message is passed to getMessage as its own parameter
     * with value1 as the single argument.
     */
    protected String myGetMessage(String key, String message, String value1, boolean value1Processed)
    {
        Object[] obj = null;        
        if ( value1Processed == false )
            return( myGetMessage(key, message, value1));

        if ( mf == null )
            mf = new PropertiesMsgFile();
        
        obj = new Object[1];
        obj[0] = value1;
        return( mf.getMessage(key, message, obj) );
    }

    /**
     * Here text is a message key, formatted with this node's ID name and class name at the given
     * level. A null log falls back to Driver's log.
     */
    protected void processLog(InstallLog afile, String text, int loggingLevel)
    {
		if (afile == null)
		{
			setLogFile(Driver.getInstance().getLogFile());
			afile = getLogFile();
		}

		PropertiesMsgFile tmpMF = new PropertiesMsgFile();
     
		Object[] rep = new Object[2];
    
		rep[0] = this.getIDName();
		rep[1] = this.getClass().getName();

		afile.writeLogFile( this,
			1, 1,
			loggingLevel, tmpMF.getMessage(text, rep));
    }

    /**
     * Unlike the three-argument form, text is written exactly as given, always at level 0.
     */
    protected void processLog(String text)
    {
		if (log == null)
		   setLogFile(Driver.getInstance().getLogFile());

		Object[] rep = new Object[2];
		rep[0] = this.getIDName();
		rep[1] = this.getClass().getName();

		log.writeLogFile( this,
			1, 1,
			0, text);
    }
    

/**
	Disk space checks are disabled; the location is never reported as full.

	@param targetFL The FileLocation to verify for disk space.
	
	@return boolean - always false.
 */
    protected boolean outOfDiskSpace(com.novell.application.install.util.FileLocation targetFL)
    {
        return( false );
    }

	/**
	 * Java calls these private hooks during serialization. postRead after defaultReadObject, and
	 * preWrite before defaultWriteObject, are what carry the flag BitSets through as longs.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
	{
		in.defaultReadObject();
		postRead();
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		preWrite();
		out.defaultWriteObject();
	}

/**
    Overloaded method to set values in IP.
 **/
    public void fillAttributes(InstallNodeProxy targetINP)
    {
        // After the inherited fields are filled, marks the target node as a file group and hands
        // it this group's byte list.
        super.fillAttributes(targetINP);

        targetINP.setFileGroup();
        targetINP.setFileList(this.getFileList());
    }

    /**
     * Returns at once when cpdata.nlm is already loaded. Otherwise it starts the load command and
     * returns without waiting for that process, ignoring any error.
     */
    protected void waitForCpDataNlmToLoad()
    {
    	if ( Util.getOSType() != 1 )
    		return;	// only for netware...

		NINativeRoutines nativeRoutines = new NINativeRoutines();
		if (nativeRoutines != null)
		   if ( nativeRoutines.isSharedLibraryLoaded("cpdata.nlm") )
		   		return;
			
		try{
			Runtime.getRuntime().exec("load cpdata");
		} catch ( Exception e ) { return; }
	}

	public void dump()
	{
		super.dump();

		String temp = deCompressString(fileList);
		
		System.out.println( "  fileList       = " + temp);
	}

    protected String convertFilenameToIPFormat(String fileName, com.novell.application.install.util.FileLocation theFileLoc)
    {
        StringTokenizer pathElements = null;
        String delims = null;
        String propFileRootPath = null;

        if (isDestinationLocalNetWareServer(theFileLoc))
        	delims = "/\\";
        else
        	delims = "/:\\";
        
        pathElements = new StringTokenizer(fileName, delims);
        
        if (isDestinationLocalNetWareServer(theFileLoc))
        	propFileRootPath = "file:/";
        else
        	propFileRootPath = "netware://Servers";
		
        if (isDestinationLocalNetWareServer(theFileLoc))
        {
        	if (pathElements.hasMoreTokens())
        		pathElements.nextToken();  // throw the device name away.
        	if (pathElements.hasMoreTokens())
        		propFileRootPath = propFileRootPath + pathElements.nextToken();  // get the volume and add to the pile
        	while (pathElements.hasMoreTokens())
        	{
        		propFileRootPath = propFileRootPath + "\\" + pathElements.nextToken(); // get the rest of the path and fill it in
        	}
        }
        else
        {
        	while (pathElements.hasMoreTokens())
        	{
        		propFileRootPath = propFileRootPath + "/" + pathElements.nextToken(); // get the rest of the path and fill it in
        	}
        }
        return(propFileRootPath);
    }
    

    /**
     * Strips one trailing '.', so "a.txt." becomes "a.txt"; null gives an empty string.
     */
    protected String removeLegacyMarker(String fn)
    {
    	String rv = null;
    	int index = 0;
    	
    	if (fn == null)
    		return("");
    	if (fn.endsWith("."))
    	{
    		index = fn.lastIndexOf(".");
    		rv = fn.substring(0, index);
    	}
    	else
    		rv = fn;
    		
    	return(rv);
    }
    
    /**
     * A trailing '.' yields FILE_EXISTS unless the ToolKit install mode is 3; anything else, null
     * included, yields FILE_DOESNT_EXIST. displayFiles reads this flag before stripping the
     * marker.
     */
    protected String getLegacyFlag(String fn)
    {
    	String rv = FILE_DOESNT_EXIST;
    	
    	if (fn != null && fn.endsWith(".") && ToolKit.getDefaultToolKit().getInstallMode() != 3)
    		rv = FILE_EXISTS;
    		
    	return(rv);
    }

	protected void statusUpdate(InstallStatus is, String msg)
	{
		statusUpdate(0, null, is, false, msg);
	}
	
	protected void statusUpdate(int incr, String file, InstallStatus is)
	{
		statusUpdate(incr, file, is, true, null);
	}
	
	/**
	 * With update true, the status advances by incr and shows the formatted copying message for
	 * file; otherwise it shows msg without advancing. A null status does nothing.
	 */
	protected void statusUpdate(int incr, String file, InstallStatus is, boolean update, String msg)
	{
		if (is == null)
			return;
			
		if (update == true)
			is.changeStatus(incr, myGetMessage("CopyEngine.Copying", "Copying "+ file, file, true));
		else
			is.changeStatus(0, msg);
	}

	/**
	 * Blocks while the status reads 1, polling every 20 milliseconds, and returns the first other
	 * value; a null status counts as 0.
	 */
	protected int getCancelStatus(InstallStatus is)
	{
		int rv;
		
		if (is != null)
        {
			rv = is.getCancelStatus();
			while (rv == 1)		// paused
			{
				try{
						Thread.sleep(20);		// sleep for 20 milliseconds
					}
					catch (Exception e)
					{ }
				rv = is.getCancelStatus();
			}
			
			return(rv);
        }
		return(0);			// default to running...
	}

	/**
	 * Packs response, then enableMask, as two ints; any exception returns null instead of a
	 * buffer.
	 */
	protected byte[] setDataForConflictAnswer(int response, int enableMask)
	{
		byte rv[] = null;
		
		try
		{
			NISByteArrayOutputStream os = new NISByteArrayOutputStream(1);

			os.putInt(response);
			os.putInt(enableMask);
			rv = os.toByteArray();
		}
		catch (Exception e)
		{ }
		
		return(rv);
	}
	
	/**
	 * Reads the fields in a fixed order: file name, size, source and destination DOS timestamps,
	 * default response, then three destination version ints before three source ones. The sender
	 * must use the same order. Empty or unreadable data returns 1 without showing anything;
	 * otherwise the conflict screen's answer is returned.
	 */
	protected int handleFileConflict(byte reqData[])
	{
		String fileName;
		int fileSize;
		int srcLastUpdate;
		int dstLastUpadte;
		int dfltResponse;
		int dstVer[] = new int[3];
		int srcVer[] = new int[3];
		String srcVersion;
		String dstVersion;
		int rv;
		
		if (reqData == null || reqData.length == 0)
		{
			System.out.println("ZipFileGroup.handleFileConflict:Response buffer was empty.");
			return(1);
		}
			
		try
		{
			NISByteArrayInputStream is = new NISByteArrayInputStream(reqData);
			
			if (is == null)
			{
				System.out.println("ZipFileGroup.handleFileConflict:Could not get parameter marshaling input stream.");
				return(1);
			}
			
			fileName = is.getString();
			fileSize = is.getInt();
			srcLastUpdate = is.getInt();
			dstLastUpadte = is.getInt();
			dfltResponse = is.getInt();
			dstVer[0] = is.getInt();
			dstVer[1] = is.getInt();
			dstVer[2] = is.getInt();
			dstVersion = convertVersionToString(dstVer);
			
			srcVer[0] = is.getInt();
			srcVer[1] = is.getInt();
			srcVer[2] = is.getInt();
			srcVersion = convertVersionToString(srcVer);

		}
		catch (Exception e)
		{
			System.out.println("ZipFileGroup.handleFileConflict:Could not get parameter from marshaling input stream.");
			return(1);
		}

		CopyEngine ce = new CopyEngine();
		
		rv = ce.displayConflictScreen(fileName, fileSize, getDateFromDOSFileTime(srcLastUpdate),
			getDateFromDOSFileTime(dstLastUpadte), srcVersion, dstVersion, dfltResponse);
				
		return(rv);
	}
	
	/**
	 * Builds major, a two-digit minor, and the third part only when it is positive: {4,5,0} gives
	 * "4.05" and {4,12,3} gives "4.12.3". The array needs at least three elements; null gives an
	 * empty string.
	 */
	protected String convertVersionToString(int ver[])
	{
		String rv = "";
		
		if (ver != null)
		{
			String temp = Integer.toString(ver[0]);
			String workVer = temp+".";
			
			if (ver[1] < 10)
			{
				workVer += "0"+Integer.toString(ver[1]);
			}
			else
			{
				workVer += Integer.toString(ver[1]);
			}
			
			if (ver[2] > 0)
			{
				workVer += "." + ver[2];
			}
			
			rv = workVer;
		}
		
		return(rv);
	}
	
	/**
	 * Decodes a packed DOS date and time. The high 16 bits hold the date (years since 1980 from
	 * bit 9, month in bits 5-8, day in bits 0-4), and the low 16 bits hold the time (hours from
	 * bit 11, minutes in bits 5-10, seconds halved in bits 0-4). For example, a low half of 27594
	 * gives 13:30:20. Calendar months start at zero, hence month - 1.
	 */
	protected Date getDateFromDOSFileTime(int dosTime)
	{
		Date rvDate = null;
		int hour,min,sec,day,month,year;
		
		try {
			int lTime = dosTime & 0xffff;
			int lDate = dosTime >> 16;
			year = (lDate >> 9) + 1980;
			month = (lDate >> 5) & 15;
			day = lDate & 31;
			hour = lTime >> 11;
			min = (lTime >> 5) & 63;
			sec = (lTime & 31) * 2;
			Calendar c = Calendar.getInstance(TimeZone.getDefault());
			
			c.set(year, month - 1, day, hour, min, sec);
			rvDate = c.getTime();
		} catch (UnknownError ue) {
			System.out.println("ZipFileGroup.getDateFromDOSFileTime.Exception: "+ue);
			return(null);
		}
		
		return(rvDate);
	}
	
    protected int displayFiles(byte[] buffer, InstallStatus is, FileLocation theFl)
    {
        return(displayFiles(buffer, is, true, theFl));
    }

	/**
	 * Reads a reply laid out as file count, byte count, then that many strings. Each file advances
	 * the status by an equal share of the bytes and is added to the file list, so the list zip
	 * stream must be open. The return value is a delay budget: 5000 ms less 19 ms per file,
	 * floored at 0. A read failure keeps the files already recorded.
	 */
	protected int displayFiles(byte[] buffer, InstallStatus is, boolean writeToLog, FileLocation theFl)
	{
        int msecsLeft = 5000;		// default to five seconds
		int cnt;
		String fn;
		NISByteArrayInputStream readBuffer = null;
		int byteCnt = 0;
		int cumInc = 0;
		
		if (buffer == null )
		{
			return(msecsLeft); // buffer is null return immediatly
		}
		
        readBuffer = new NISByteArrayInputStream(buffer);
        
        try
        {
        	cnt = readBuffer.getInt();
        	byteCnt = readBuffer.getInt();
        	// Adds up across calls. For example, 1000 bytes over 4 files gives 250 per status
        	// step; with a count of 0 no division happens and no step is sent.
        	totalByteCount += byteCnt;
        	cumInc = byteCnt;
        	if ( cnt != 0 )
        		cumInc = byteCnt / cnt;

    		for (int i=0; i < cnt; i++)
    		{
    			String flag;
    			
    			fn = readBuffer.getString();
    			
    			flag = getLegacyFlag(fn);
    			if (fn != null && fn.endsWith("."))
    				fn = removeLegacyMarker(fn);

    			statusUpdate(cumInc, fn, is);
    			addFileToStringFileList( convertFilenameToIPFormat(fn, theFl), flag);
    		}
    		
    		// allow about 19 msecs per file listed
    		int sleepTime = (cnt * 19);
    		
    		// For example, 100 files take 1900 ms and leave 3100, while 300 files exceed 5000 and
    		// leave 0.
    		if (sleepTime > msecsLeft)
    			msecsLeft = 0;
    		else
    			msecsLeft -= sleepTime;			// how much to sleep
    		
    	} catch ( Exception e ) {
    	}
	
		return(msecsLeft);
	}
	

	protected String getDestPath(String fn, String root)
	{
		String dstFn = null;
		
		if (fn == null || fn.equals("") || root == null || root.equals(""))
			return (null);
		
		if (fn.startsWith("netware://Servers"))
		{
			try
			{
				StringTokenizer tok = new StringTokenizer(fn, ":/\\");
			
				if (tok.countTokens() < 5)
					return(null);

				tok.nextToken();                        // throw away "netware", tree name, "Servers", server name ...
				tok.nextToken();
				tok.nextToken();
				tok.nextToken();				

				String vol = tok.nextToken();
				
				dstFn = root + "\\" + vol + ":";

				while (tok.hasMoreElements())
					dstFn += "\\" + tok.nextToken();
			}
			catch (Exception e)
			{
				dstFn = null;
			}
		}
		else if (fn.startsWith("file:/"))
		{
			StringTokenizer tok = new StringTokenizer(fn, ":/\\");

			if (tok.countTokens() < 2)
				return(null);
			
			tok.nextToken();
			String vol = tok.nextToken();
			
			dstFn = root + "\\" + vol + ":";

			while (tok.hasMoreElements())
				dstFn += "\\" + tok.nextToken();
		}
		
		return(dstFn);
	}
	
	/**
	 * Bit n from 1 to 5 becomes the mask value 1 << (n-1), so bits 1 and 4 give 0x09. Bit 0 and
	 * higher bits are ignored, and null gives 0.
	 */
	protected int convertFileAttributes(BitSet a)
	{
		int rvA = 0;
		
		if (a != null)
		{
			if (a.get(1))
				rvA |= 0x01;
			if (a.get(2))
				rvA |= 0x02;
			if (a.get(3))
				rvA |= 0x04;
			if (a.get(4))
				rvA |= 0x08;
			if (a.get(5))
				rvA |= 0x10;
		}
		
		return(rvA);
	}
	
	/**
	 * Performs the same conversion as the netware branch of getDestPath; names in any other form
	 * give null.
	 */
	protected String getSourcePath(String fn, String root)
	{
		String srcFn = null;
		
		if (fn == null || fn.equals("") || root == null || root.equals(""))
			return (null);

		if (fn.startsWith("netware://Servers"))
		{
			StringTokenizer tok = new StringTokenizer(fn, ":/\\");
			
			if (tok.countTokens() < 5)
				return(null);
			try
			{
				tok.nextToken();
				tok.nextToken();
				tok.nextToken();
				tok.nextToken();
				
				String vol = tok.nextToken();
				
				srcFn = root + "\\" + vol + ":";

				while (tok.hasMoreElements())
					srcFn += "\\" + tok.nextToken();
			}
			catch (Exception e)
			{
				srcFn = null;
			}		
		}
		
		return(srcFn);
	}
    
    /**
     * Prints each speed copy parameter to standard output, skipping null strings and objects.
     */
    private void printGatherData(com.novell.application.install.util.FileLocation sfl,
                com.novell.application.install.util.FileLocation dfl,
                boolean flagsAreValid,
                BitSet fileAttribs,
                String srcServer,
                String destServer,
                int overwriteOption,
                String recurse,
                String modeBits,
                String szSrcPath,
                String szDestPath,
                boolean srcRemoteDOS,
                boolean dstRemoteDOS,
                boolean singleFileCopy,
                String srcFileName,
                String dstFileName,
                boolean fileNameHasWildCard
                )
        {
            System.out.println("*********************************************");

                    if (sfl != null)
                        System.out.println("sfl path: " + sfl.getPath());

                    if (dfl != null)
                        System.out.println("dfl path: " + dfl.getPath());

                    System.out.println("useAttributes: " + flagsAreValid);

                    if (fileAttribs != null)
                        System.out.println("fileAttributes: " + fileAttribs);

                    if (srcServer != null)
                        System.out.println("src server: " + srcServer);

                    if (destServer != null)
                        System.out.println("dest server: " + destServer);

                    System.out.println("versionCheckOption: " + overwriteOption);

                    if (recurse != null)
                        System.out.println("recurse: " + recurse);

                    if (modeBits != null)
                        System.out.println("emptyFlag: " + modeBits);

                    if (szSrcPath != null)
                         System.out.println("srcILSPath: " + szSrcPath);

                    if (szDestPath != null)
                        System.out.println("dstILSPath: " + szDestPath);

                    System.out.println("srcIsRemoteDOS: " + srcRemoteDOS);
                    System.out.println("dstIsRemoteDOS: " + dstRemoteDOS);
                    System.out.println("fileCopy: " + singleFileCopy);

                    if (srcFileName != null)
                        System.out.println("srcFile: " + srcFileName);

                    if (dstFileName != null)
                        System.out.println("dstFile: " + dstFileName);

                    System.out.println("fileHasWildCards: " + fileNameHasWildCard);

            System.out.println("*********************************************");

    }



    /**
     * Short form for whole-group copies. An overwrite option of -1 means use getOverwriteOption, a
     * null recurse means use recursiveCopy, and the single-file fields are empty.
     */
    protected byte[] gatherDataForSpeedCopy(
                com.novell.application.install.util.FileLocation sfl,
                com.novell.application.install.util.FileLocation dfl,
                boolean useAttributes,
                BitSet fileAttributes,
                String srcServer,
                String destServer
    )
    {

        return gatherDataForSpeedCopy(sfl, dfl, useAttributes, fileAttributes, srcServer, destServer,
            -1, null, null, null, null, false, false, false, null, null, false);

    }

    /**
     * Plain holder filled by getAuthenticationData; its values are written one by one at the head
     * of the speed copy buffer.
     */
    class AuthenticationInfo
    {
        String srcTreeName;
        String srcServer;
        int protocol;
        String srcAddress;
        String srcUserName;
        String srcPassword;
        int useDS;
    }


    /**
     * Writes one positional request: tree, server, protocol, address, user, password or "[void]",
     * DS flag, source path, zip name, destination root, source and destination file names, and
     * attribute mask. Ints follow for flags-valid, overwrite option, condition, newer-file,
     * version prompt, mode bits, silent, recurse, same server, wildcard and pass-through. Last
     * come the exclude count and names. Nothing names the fields, so a reader must take them in
     * exactly this order.
     */
    protected byte[] gatherDataForSpeedCopy
    (
       com.novell.application.install.util.FileLocation sfl,
       com.novell.application.install.util.FileLocation dfl,
       boolean flagsAreValid,
       BitSet fileAttribs,
       String srcServer,
       String destServer,
       int overwriteOption,
       String recurse,
       String modeBits,
       String szSrcPath,
       String szDestPath,
       boolean srcRemoteDOS,
       boolean dstRemoteDOS,
       boolean singleFileCopy,
       String srcFileName,
       String dstFileName,
       boolean fileNameHasWildCard
    )
    {
        byte[] buffer = null;
        AuthenticationInfo authInfo = null;
        String srcSavedInCpData = null;
        int idx = -1;
        boolean sourceServerIsDest = false;
        
        // The condition is constant, so every call prints the parameter dump.
        if (1 == 1)
        	printGatherData(sfl, dfl, flagsAreValid, fileAttribs, srcServer, destServer, overwriteOption, recurse, modeBits, szSrcPath, szDestPath, srcRemoteDOS, dstRemoteDOS, singleFileCopy, srcFileName, dstFileName, fileNameHasWildCard);
        
        // Missing attributes or an empty server name return null before anything is written.
        if (fileAttribs == null || srcServer == null || destServer == null || srcServer.equals("") || destServer.equals(""))
        {
            System.out.println("FileGroup.gatherDataForSpeedCopy:Invalid parameters.");
            return(null);
        }
        
        // Compared ignoring case; the result is sent as the same-server int near the end.
        if (srcServer.equalsIgnoreCase(destServer))
            sourceServerIsDest = true;

        try
        {
            NISByteArrayOutputStream os = new NISByteArrayOutputStream(1);
            
            if (os == null)
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Could not get marshaling stream.");
                return(null);
            }
            
            authInfo = getAuthenticationData(srcServer);
            
            if (authInfo == null)
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Could not get authentication info.");
                return(null);
            }
            
            os.putString(authInfo.srcTreeName);
            os.putString(authInfo.srcServer);
            os.putInt(authInfo.protocol);
            os.putString(authInfo.srcAddress);
            os.putString(authInfo.srcUserName);
            
            idx = 0;
            
            // When CpData reports "SRC_DATA_SAVED" as "1", the literal "[void]" takes the
            // password's place, and idx records this for the pass-through int written later.
            if ((srcSavedInCpData = CpData.getData("SRC_DATA_SAVED")) != null && srcSavedInCpData.equals("1"))
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Detected cpdata save.");
                os.putString("[void]");
                idx = 1;
            }
            else
            {
                os.putString(authInfo.srcPassword);
            }

            os.putInt(authInfo.useDS);

            String srcPswd = null;

            // srcPswd holds the source path. Single-file copies use szSrcPath as given for a
            // remote DOS source, or otherwise convert it through Util and getSourcePath. Group
            // copies prefer sfl's path and fall back to szSrcPath when sfl is null.
            if (singleFileCopy)
            {
                // check and see if src is remote DOS
                if (srcRemoteDOS)
                    srcPswd = szSrcPath;
                else
                    srcPswd = getSourcePath(Util.buildNJCLServerToServerSourcePathStr(szSrcPath), srcServer);
            }
            else
                if (sfl != null)
                    srcPswd = getSourcePath(sfl.getPath(), srcServer);
                else
                    srcPswd = szSrcPath;
        
            if (srcPswd == null || srcPswd.equals(""))
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Source path was null.");
                return(null);
            }
            
            os.putString(srcPswd);

            String zipName = "";

            // Only zip groups send an archive name, and for them an empty name aborts the request;
            // other groups send an empty string.
            if (this instanceof ZipFileGroup)
            {
                zipName = getArchiveName();
    
                if (zipName == null || zipName.equals(""))
                {
                    System.out.println("FileGroup.gatherDataForSpeedCopy:Source zip file name was null.");
                    return(null);
                }
            }
            
            os.putString(zipName);
            
            String rootDstPath = null;

            // Mirrors the source choice: a remote DOS single-file target is used as given, and
            // other paths go through getDestPath with the destination server as root.
            if (singleFileCopy)
            {
                if (dstRemoteDOS)
                    rootDstPath = szDestPath;
                else
                    rootDstPath = getDestPath(szDestPath, destServer);
            }
            else
                if (dfl != null)
                    rootDstPath = getDestPath(dfl.getPath(), destServer);
                else
                    rootDstPath = szDestPath;
        
        
        
            if (rootDstPath == null || rootDstPath.equals(""))
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Destination root path was null.");
                return(null);
            }
            
            // Guarantees a trailing backslash, so "R\VOL:\DIR" becomes "R\VOL:\DIR\".
            if (!rootDstPath.endsWith("\\"))
                rootDstPath += "\\";
            
            os.putString(rootDstPath);

            if (srcFileName == null)
               os.putString("");
            else
                os.putString(srcFileName);

            if (dstFileName == null)
               os.putString("");
            else
                os.putString(dstFileName);


            os.putInt(convertFileAttributes(fileAttribs));
            
            if (flagsAreValid)
            {
                os.putInt(1);
            }
            else
            {
                os.putInt(0);
            }
                        
            int opt;
            
            // -1 means take this group's own getOverwriteOption.
            if (overwriteOption == -1)
                opt = getOverwriteOption();
            else
                opt = overwriteOption;
            
            int condition = CopyEngine.overwrite;
            
				ToolKit toolKit = new ToolKit();
				boolean newerFile = toolKit.getOverWriteNewerFile();
				boolean copyIfVersionOlderThanCurrent = toolKit.getOverWriteNewerFilePrompt();
				boolean silent = toolKit.getSilentMode();
				
            os.putInt(opt);
            os.putInt(condition);
            
            if (newerFile)
                os.putInt(1);
            else
                os.putInt(0);
            
            if (copyIfVersionOlderThanCurrent)
                os.putInt(1);
            else
                os.putInt(0);
            
            // Null or "0" sends 0; any other text sends 1.
            if (modeBits == null || modeBits.equals("0"))
            	os.putInt(0);
            else
            	os.putInt(1);

            if (silent)
                os.putInt(1);
            else
                os.putInt(0);
            
            // An explicit recurse of "1" sends 1 and any other non-null text sends 0; null falls
            // back to recursiveCopy.
            if (recurse == null)
            {
                if (recursiveCopy)
                {
                    os.putInt(1);
                }
                else
                {
                    os.putInt(0);
                }
            }
            else if (recurse.equals("1"))
            {
                os.putInt(1);
            }
            else
            {
                os.putInt(0);
            }

            // 1 when the source server is also the destination server
            if (sourceServerIsDest == false)               
                os.putInt(0);
            else
                os.putInt(1);

            if (fileNameHasWildCard)
                os.putInt(1);
            else
                os.putInt(0);

            if (idx == 1)
                os.putInt(1);  // src data is pass thru.
            else
                os.putInt(0);

            // Exclude names are sent only for group copies; single-file copies always send a count
            // of 0.
            String [] excludeNames = getExcludeList();

            int count = 0;
            if (!singleFileCopy && excludeNames != null && excludeNames.length != 0)
                count = excludeNames.length;

            os.putInt(count);
            if(count > 0)
            {
              for (int i = 0; i < count; i++)
                 {
                      if(excludeNames[i] != null)
                          os.putString(excludeNames[i]);
                      else
                          os.putString("");
                 }
            }

            buffer = os.toByteArray();
        }
        catch (Exception e)
        {
        	// Any marshaling exception is printed and yields null, the same result as the early
        	// returns.
        	e.printStackTrace();
            buffer = null;
        }
        
        return(buffer);
    }
    

	/**
	 * serverName is only checked for being non-empty; every value comes from CpData keys. The
	 * password is read with getDataUTF8, the others with getData, and protocol 2 matches
	 * PROTOCOL_IP.
	 */
	protected AuthenticationInfo getAuthenticationData(String serverName)
	{
		AuthenticationInfo authInfo;
		
		if (serverName != null && !serverName.equals(""))
		{
			authInfo = new AuthenticationInfo();
		
            authInfo.srcServer = CpData.getData("SrcServer");
            authInfo.srcUserName = CpData.getData("SrcUser");
            authInfo.srcPassword = CpData.getDataUTF8("SrcPassword");
            authInfo.srcAddress = CpData.getData("SrcIPAddress");
            authInfo.protocol = 2;   // IP
            authInfo.srcTreeName = CpData.getData("SrcTree");
            authInfo.useDS = 1;   // always use DS (nds)
             
			return(authInfo);
		}
			
		return(null);
	}
		
}
