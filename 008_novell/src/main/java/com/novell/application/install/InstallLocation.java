package com.novell.application.install;

import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallParseException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.BitSet;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class defines a location.
 */
public class InstallLocation extends InstallObject implements Cloneable, Qualifier, Serializable, InstallLocationProxy
{
	/**
	 * Fixed serialization identity; streams written by this class only read back while this value
	 * stays the same.
	 */
	static final long serialVersionUID = 4017066343611170951L;

    /** This flag indicates that a location can have its path changed. */
    public static final int PATH_CHANGEABLE = 3;
    /** Indicates that the root part of the path is symbolic (netware://) */
    public static final int PATH_SYMBOLIC = 4;
    /** This flag indicates that the path is disconnected from the original. */
    public static final int DISCONNECTED = 5;
    /** This flag indictes that a location has been set to a valid setting */
    public static final int VALIDATED = 6;
    /** This flag indicates a source location. */
    public static final int SOURCE = 7;
    /** This flag indicates a destination location. */
    public static final int DESTINATION = 8;
    /** This flag indicates that the entire path of the location is specified. */
    public static final int ABSOLUTE = 9;
    /** This flag indicates that only part of the path is specified; the rest is taken from the parent location. */
    public static final int RELATIVE = 10;

    public static final String LOCATION_APPEND = "_Location";
    public static final String PATH_KEY = "Path";
    public static final String USER_KEY = "User";
    

	/**
	 * Values for initializationSource, in the order listed for that attribute in the attribute
	 * table.
	 */
	public static final int INIT_NONE = 0;
	public static final int INIT_FROM_SOURCE_DIRECTORY = 1;
	public static final int INIT_FROM_CURRENT_WORKING_DIRECTORY = 2;
	public static final int INIT_FROM_ANOTHER_LOCATION = 3;
	public static final int INIT_FROM_WINDOWS_SYSTEM_DIRECTORY = 4;
	public static final int INIT_FROM_WINDOWS_DRIVE = 5;
	public static final int INIT_FROM_NETWARE_SYSTEM_DIRECTORY = 6;
	public static final int INIT_FROM_NETWARE_SYS_VOLUME = 7;
	
    
	/**
	 * Bit indexes into fileFlags, in the order listed for that attribute in the attribute table.
	 */
	private static final int USER_CONFIGURABLE = 0;
	private static final int DELETEABLE = 1;
	private static final int MODIFIED = 2;
	private static final int READABLE = 3;
	private static final int WRITEABLE = 4;
	private static final int SHAREABLE = 5;
	
    /**
     * Slots in the array returned by buildSrcPathInfo.
     */
    private static final int SRC_PATH = 0;
    private static final int SRC_USERNAME = 1;
    private static final int SRC_PATH_ARRAY_SIZE = 2;
    
    /**
     * Slots in the array returned by parseServerPath.
     */
    private static final int SRC_SERVERNAME = 0;
    private static final int SRC_VOLUME = 1;

    // attributes to serialize
    private InstallLocationProxy   parentLocation = null;
    private String path = null;
    private long locationDiskSpaceRequirement = 0;
    /**
     * The flag BitSets are transient. They cross serialization as these longs, filled in preWrite
     * and turned back into BitSets in postRead.
     */
    private long longLocationFlags = 0;
    private String userName = null;
    private long longFileFlags = 0;
    private String helpFile = null;
	private int initializationSource = 0;
	private String initializationLocation = null;
	private String fileNameToValidate = null;
	private String mediaDescription = null;
	private String mediaFileName = null;
	private String mediaVolumeName = null;
	private boolean isFileServer = false;

    // transient UI state
    private transient InstallLocationUI locUI = null;
    private transient Browser	browser;
    private transient String	fullPath = "";

	private transient String	diskName = null;

    // private transient attributes
    private transient BitSet	locationFlags = new BitSet();
    private transient String	locationID = null;
    private transient String	screenTitle = null;
    private transient String	productName = null;
    private transient String	productString = null;
    private transient String	editTitle = null;
    private transient long		diskSpaceAvail;
    private transient long		diskSpaceNeeded = 0;
    private transient int		numberOfFiles = 0;
    private transient PropertiesMsgFile mf = null;
    private transient FileLocation 		fileLocation = null;
    private transient BitSet	fileFlags = new BitSet();

	private transient InstallLocationProxy ipLocation = null;
    private transient InstallLog logFile = null;

	private transient boolean hasBeenValidated = false;

	private transient boolean initializedResponseFile = false;
	private transient boolean settingsSaved = false;

	/**
	 * Record which of SOURCE or DESTINATION was set most recently, so setAttribute can drop the
	 * other one when a BitSet arrives with both set.
	 */
	private transient boolean lastSRC = false;
	private transient boolean lastDST = false;
	
	/**
	 * Cache of nodes that use this location as their destination. It stays null until a lookup
	 * finds at least one node.
	 */
	private transient java.util.Vector destinationParentNodes = null;
	private transient String relativePath = null;
	/**
	 * Set while this location resolves its path from another location. A location that meets this
	 * flag set on its target stops there, so two locations that initialize from each other do not
	 * recurse forever.
	 */
	private transient boolean inInitFromAnotherLocation = false;

	/**
	 * Returned by the disk-space queries when no FileLocation exists yet or it reports a negative
	 * value.
	 */
	public static final long ERROR = -1;		        

	/**
	 * A new location starts as an absolute destination whose path can be changed, shown in both
	 * the main and custom views.
	 */
	public InstallLocation()
	{
		super();
		setDisplayInMain();
		setDisplayInCustom();
		setAbsolute();
		setDestination();
		setPathChangeable();
	}

	// attribute section
	private static ClassInfo[] attributeList = null;
	/**
	 * Builds the attribute table once, on first use. The order of entries sets the attribute
	 * indexes that getAttrItem exposes after the parent class's attributes.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			BitSet dsBits = new BitSet();
			dsBits.set(2);
			
			BitSet lrBits = new BitSet();
			lrBits.set(3);
			
			attributeList = new ClassInfo[14];
			attributeList[0] = new ClassInfo("parentLocation", Class.forName("com.novell.application.install.InstallLocation"), null, null);
			attributeList[1] = new ClassInfo("path", Class.forName("java.lang.String"), null, null);
			attributeList[2] = new ClassInfo("locationDiskSpaceRequirement", Class.forName("java.lang.Long"), "(in bytes)", lrBits);
			attributeList[3] = new ClassInfo("locationFlags", Class.forName("java.util.BitSet"), "DISPLAY_ALWAYS, DISPLAY_IN_MAIN, DISPLAY_IN_CUSTOM, PATH_CHANGEABLE, PATH_SYMBOLIC, DISCONNECTED, VALIDATED, SOURCE, DESTINATION, ABSOLUTE, RELATIVE", null);
			attributeList[4] = new ClassInfo("userName", Class.forName("java.lang.String"), null, null);
			attributeList[5] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"), "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null);
			attributeList[6] = new ClassInfo("helpFile", Class.forName("java.lang.String"), null, null);
			attributeList[7] = new ClassInfo("initializationSource", Class.forName("java.lang.Integer"), "INIT_NONE,INIT_FROM_SOURCE_DIRECTORY,INIT_FROM_CURRENT_WORKING_DIRECTORY,INIT_FROM_ANOTHER_LOCATION,INIT_FROM_WINDOWS_SYSTEM_DIRECTORY,INIT_FROM_WINDOWS_DRIVE,INIT_FROM_NETWARE_SYSTEM_DIRECTORY,INIT_FROM_NETWARE_SYS_VOLUME", dsBits);
			attributeList[8] = new ClassInfo("initializationLocation", Class.forName("java.lang.String"), null, null);
			attributeList[9] = new ClassInfo("fileNameToValidate", Class.forName("java.lang.String"), null, null);
			attributeList[10] = new ClassInfo("mediaDescription", Class.forName("java.lang.String"), null, null);		
			attributeList[11] = new ClassInfo("mediaFileName", Class.forName("java.lang.String"), null, null);
			attributeList[12] = new ClassInfo("mediaVolumeName", Class.forName("java.lang.String"), null, null);
			attributeList[13] = new ClassInfo("isFileServer", Class.forName("java.lang.Boolean"), null, null);
		}
	}
	
	/**
	 * Total attribute count: the parent class's attributes first, then the 14 entries of this
	 * class.
	 */
	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();	
	}
	
	/**
	 * Indexes below the parent count go to the parent class. The next 14 map into attributeList.
	 * Anything beyond that returns null.
	 */
	public ClassInfoProxy getAttrItem(int attrIndex) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int parentCnt = super.getAttrCount();

		if (attrIndex < parentCnt) 
			return super.getAttrItem(attrIndex);
		else if (attrIndex < parentCnt + attributeList.length)
			return attributeList[attrIndex - parentCnt];
		
		return null;
	}

	/**
	 * Sets an attribute by name. A value of the wrong type causes a ClassCastException, which is
	 * caught and printed, so the field keeps its old value. Unknown names are passed to the parent
	 * class.
	 */
	public void setAttribute(String name, Object val)
	{
		try
		{
			if (name.equals("parentLocation"))
				parentLocation = (InstallLocationProxy) val;
			else if (name.equals("path"))
				path = (String) val;
			else if (name.equals("locationDiskSpaceRequirement"))
				locationDiskSpaceRequirement = ((Long)val).longValue();
			else if (name.equals("locationFlags"))
			{
				// The incoming BitSet is stored by reference, not copied.
				locationFlags = (BitSet) val;
			
				// if both src and dst are set, keep the one that was set last
				if (locationFlags.get(SOURCE) && locationFlags.get(DESTINATION))
				{
					// If neither flag was set most recently, or both were, both bits stay set.
					// dbValidate then reports the conflict.
					if ( (!lastSRC) && lastDST)
						setDestination(false);
					else if ( (!lastDST) && lastSRC)
						setSource(false);
				}
			}	
			else if (name.equals("userName"))
				userName = (String) val;
			else if (name.equals("fileFlags"))
				fileFlags = (BitSet) val;
			else if (name.equals("helpFile"))
				helpFile = (String) val;
			else if (name.equals("initializationSource"))
				initializationSource = ((Integer) val).intValue();
			else if (name.equals("initializationLocation"))
				initializationLocation = (String) val;
			else if (name.equals("fileNameToValidate"))
				fileNameToValidate = (String) val;
			else if (name.equals("mediaDescription"))
				mediaDescription = (String) val;
			else if (name.equals("mediaFileName"))
				mediaFileName = (String) val;
			else if (name.equals("mediaVolumeName"))
				mediaVolumeName = (String) val;
			else if (name.equals("isFileServer"))
				isFileServer = ((Boolean) val).booleanValue();
			else
				super.setAttribute(name, val);
		}
		catch (Throwable t)
		{
			t.printStackTrace();		
		}
	}
	
	public Object getAttribute(String name)
	{
		if (name.equals("parentLocation")) 
			return parentLocation;
		else if (name.equals("path"))
			return path;
		else if (name.equals("locationDiskSpaceRequirement"))
			return new Long(locationDiskSpaceRequirement);			
		else if (name.equals("locationFlags"))
			return locationFlags;
		else if (name.equals("userName"))
			return userName;
		else if (name.equals("fileFlags"))
			return fileFlags;
		else if (name.equals("helpFile"))
			return helpFile;
		else if (name.equals("initializationSource"))
			return new Integer(initializationSource);
		else if (name.equals("initializationLocation"))
			return initializationLocation;
		else if (name.equals("fileNameToValidate"))
			return fileNameToValidate;
		else if (name.equals("mediaDescription"))
			return mediaDescription;
		else if (name.equals("mediaFileName"))
			return mediaFileName;
		else if (name.equals("mediaVolumeName"))
			return mediaVolumeName;
		else if (name.equals("isFileServer"))
			return new Boolean(isFileServer);
		else
			return super.getAttribute(name);
	}

    /**
     * Runs after deserialization. It rebuilds the transient flag sets from their long forms and
     * sets a null help file to the empty string, which clone and fillAttributes rely on.
     */
    public void postRead()
    {
		super.postRead();
		fullPath = "";
		if (helpFile == null)
			helpFile = "";
		locationFlags = ClassInfo.convertLongToBitSet(longLocationFlags);
		fileFlags = ClassInfo.convertLongToBitSet(longFileFlags);
    }

    /**
     * Runs before serialization so the long forms match the current BitSets.
     */
    public void preWrite()
    {
		super.preWrite();
		longLocationFlags = ClassInfo.convertBitSetToLong(locationFlags);
		longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
    }

	/**
	 * This method gets the FileLocation associated with this InstallLocation.
	 * The FileLocation does work such as creating input/output request handles and 
	 * determining path separators.  The purpose for exposing this object is
	 * that one can use it for validating and/or for browsing for a filesystem location.
	 * Source locations are validated first.
	 */
	public FileLocation getFileLocation() throws InstallException
	{
		// Only source locations are validated here. For a destination, this returns the cached
		// FileLocation, which may still be null.
		if (this.source())
			validate();
		
		return fileLocation;
	}

	public FileLocation getFileLocationNoValidate() 
	{
		return fileLocation;
	}

	public String getDefaultTitle()
	{
		// productName doubles as a cache for the default title. Once this runs, setProductName has
		// been bypassed and checkAndMakeLocUI treats the title as explicitly set.
		if (productName == null)
			productName = myGetMessage("InstallLocation.DefaultTitle");
		return productName;
	}

	/**
	 * Sets the help file name for this location.
	 * @param name Name of the help file used by the location for help.
	 */
	public void setHelpFile(String name)
	{
		helpFile = name;
	}

	/**
	 * This method gets the help file name for this location.
	 */
	public String getHelpFile()
	{
		return helpFile;
	}

	/**
	 * Sets the parent location of this location.
	 * @param parent
	 */
	public void setParentLocation(InstallLocationProxy parent)
	{
		parentLocation = parent;
	}

	/**
	 * Gets the parent location of this location.
	 * For example, SYS: is the parent location of SYS:\Public.
	 * To determine whether the path is valid use the validated() method.
	 * @return parent LocationParent
	 */
	public InstallLocationProxy getParentLocation()
	{
		return parentLocation;
	}

	/**
	 * Gets the source to be used for
	 * initialization of this location.
	 */
	public int getInitializationSource()
	{
		return initializationSource;
	}
	
	/**
	 * Sets the source to be used for
	 * initialization of this location.
	 * @see InstallLocation#getInitializationSource
	 * @param initSource source for initializing the value of the location.
	 */
	public void setInitializationSource(int initSource)
	{
		initializationSource = initSource;
	}

	/**
	 * Gets the name of the location object used for
	 * initialization of this location.
	 */
	public String getInitializationLocation()
	{
		return initializationLocation;
	}

	/**
	 * Sets the name of the location object to be used for
	 * initialization of this location.
	 * @param locationName name of location used as an initialization object.
	 */
	public void setInitializationLocation(String locationName)
	{
		initializationLocation = locationName;
	}

	/**
	 * Gets the description to be displayed to the user when they
	 * are prompted for a new media.
	 */
	public String getMediaDescription()
	{
		return mediaDescription;
	}

	
	/**
	 * Sets the description to be displayed to the user when they
	 * are prompted for a new media.
	 * @param desc discription of media
	 */
	public void setMediaDescription(String desc)
	{
		mediaDescription = desc;
	}

	/**
	 * Gets the filename on the media used to validate the installation
	 * was initialized from the correct media.
	 */
	public String getMediaFileName()
	{
		return mediaFileName;
	}

	/**
	 * Sets the filename on the media used to validate the installation
	 * was initialized from the correct media.
	 * @param name File name to validate the media.
	 */
	public void setMediaFileName(String name)
	{
		mediaFileName = name;
	}

	/**
	 * Gets the volume name to find on the media used to 
	 * validate the CD media. 
	 */
	public String getMediaVolumeName()
	{
		return mediaVolumeName;
	}

	/**
	 * Sets the volume name to find on the media used to 
	 * validate the CD media. 
	 * @param name The volume name to validate the CD
	 */
	public void setMediaVolumeName(String name)
	{
		mediaVolumeName = name;
	}

	/**
	 * Gets the value indicating whether or not this 
	 * location can only validate against a file server.
	 */
	public boolean getIsFileServer()
	{
		return isFileServer;
	}

	/** 
	 * Sets the isFileServer attribute.
	 * If this attribute is set to {@code true}, then the destination file
	 * location object can only validate against a file server.
	 * This attribute is only valid for locations with the
	 * Absolute and Destination attributes set, and the
	 * FileNameToValidate, InitializationSource, MediaDescription,
	 * MediaFileName, and MediaVolumeName attributes must be not be set.
	 * @param isServer value to set isFileServer
	 */
	public void setIsFileServer(boolean isServer)
	{
		isFileServer = isServer;
	}

	/** Sets the path on the location.  If a FileLocation exists its path is
		updated and the location is marked as not validated.
		@param newPath 
	*/
	public void setPath(String newPath)
	{
		// The stored path loses any file URL prefix. The FileLocation receives the path unchanged,
		// and the location must be validated again.
		path = removeFileSlash(newPath);
		if (fileLocation != null)
		{
			fileLocation.setPath(newPath);
			unSetValidated();
		}
	}
	private String removeFileSlash(String str)
	{
		if (str==null)
			return str;
		
		if (str.startsWith("file:///"))
			return str.substring(8);
	
		if (str.startsWith("file:/"))
			return str.substring(6);
		
		return str;
	}

	/** Retrieves the path, building the FileLocation first if it does not exist yet.
	*/	
	public String getPath()
	{
		// Building the FileLocation rewrites path to the full path and may apply the
		// initialization source. Because of that, this can return something other than what
		// setPath stored.
		if (fileLocation == null)
			getFileLocationObject();

		return path;
	}

	/**
	 * Gets the path variable portion of the location's path.
	 * @return location path
	 */
	public String getPathVariable()
	{
		return path;
	}
	
	/**
	 * Gets the path attribute portion of the location's path 
	 * @return location path
	 */
	public String getPathAttribute()
	{
		return path;
	}

	/** This method gets the locations path as it should be construced on the
	local filesystem.
	@return String The system specific path. 
	*/
	public String getLocalPath()
	{
		// Always refreshes the FileLocation first, so the local path reflects the current full
		// path.
		getFileLocationObject();
		return fileLocation.getLocalPath();
	}

	/**
	 * Sets the long location flags.
	 * @see InstallLocation#getLongLocationFlags
	 * @param locFlags location flags as long
	 */
	public void setLongLocationFlags(long locFlags)
	{
		longLocationFlags = locFlags;
	}

	/**
	 * Gets the long representation of the location flags.
	 * @see InstallLocation#setLongLocationFlags
	 * @return flags location flags as long
	 */
	public long getLongLocationFlags()
	{
		return longLocationFlags;
	}

	/** Sets the location flags for this location.
		@see InstallLocation#getLocationFlags
		<BR>
		@param locFlags
	*/
	public void setLocationFlags(BitSet locFlags)
	{
		locationFlags = locFlags;
	}

	/** Gets the location flags for this location.
	@see InstallLocation#setLocationFlags
	@return locationflags
	*/
	public BitSet getLocationFlags()
	{
		return locationFlags;
	}

	public void setLocUI(InstallLocationUI ui)
	{
		locUI = ui;
	}

	public InstallLocationUI getLocUI()
	{
		return locUI;
	}

	/** Sets the <kbd>Browser</kbd> on this object.
		@see InstallLocation#getBrowser
	*/
	public void setBrowser(Browser br)
	{
		browser = br;
	}
	
	public Browser getBrowser()
	{
		return browser;
	}
	
	
	/**
	* Sets the disk space required by this location.
	* @see InstallLocation#getLocationDiskSpaceRequirement
	*/
	public void setLocationDiskSpaceRequirement(long space)
	{
		locationDiskSpaceRequirement = space;
	}

	public long getLocationDiskSpaceRequirement()
	{
		return locationDiskSpaceRequirement;
	}

	/**
	 * Sets the user name that Installer uses to validate
	 * the path of a filesystem location on a remote server,
	 * or in an NDS tree.
	 * @param name The user name used by the login prompter
	 */
	public void setUserName(String name)
	{
		userName = name;
	}

	/**
	 * Gets the user name that Installer uses to validate
	 * the path of a filesystem location on a remote server
	 * or in an NDS tree.
	 * @return UserName The user name used by the login prompter
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * Gets the file attributes that Installer uses to 
	 * validate.
	 * @return fileFlags file attributes
	 */
	public BitSet getFileAttributes()
	{
		return fileFlags;
	}

	/**
	 * This method sets the name of a file that can be used to validate
	 * the location.
	 * @param fileName The file name to validate.
	 */
	public void setFileNameToValidate(String fileName)
	{
		fileNameToValidate = fileName;
	}

	public void setLongFileFlags(long flags)
	{
		longFileFlags = flags;
	}
	
	/**
	 * Collects every location in the shipping profile whose parent has the same name as
	 * parentLocation, compared ignoring case. Errors are printed and give a partial or empty list.
	 */
	private java.util.Vector getLocationChildren(InstallLocation parentLocation)
	{
		java.util.Vector childrenLocations = new java.util.Vector();
		try
		{
			Profile p = ToolKit.getDefaultToolKit().getShippingProfile();
			if (p != null)
			{
				Enum e = p.findObjects("com.novell.application.install.InstallLocation", null, null);
				if (e != null)
				{
					InstallLocation child = null;
					InstallObjectProxy tmp = null;

					this.getName();
					while (e.hasMoreElements())
					{
						child = (InstallLocation) e.nextElement();
						if (child != null)
						{
							tmp = child.getParentLocation();
							if (tmp != null)
							{
								if ( (tmp.getName()).equalsIgnoreCase(parentLocation.getName()) )
								{
										childrenLocations.addElement(child);
										Util.mlog("Added location: " + child.getName() + " with path: " + child.getPathAttribute());
								}
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return childrenLocations;
	}

	/**
	 * Cuts the parent's old path out of the child's path and validates the child again in silent
	 * mode. Returns false if the old path is empty or null, or if validation throws.
	 */
	private boolean fixRelativePath(InstallLocation childLocation, String parentsOldPath)
	{
		boolean retVal = false;
		if ( (childLocation != null) && (parentsOldPath != null) && (!parentsOldPath.equals("")) )
		{
			childLocation.unSetValidated();
			childLocation.resetFileLocation();
			try
			{
				String currentPath = childLocation.getPathAttribute();
				Util.mlog("InstallLocation.fixRelativePath:oldRootPath: " + parentsOldPath);
				Util.mlog("InstallLocation.fixRelativePath:path before fix: " + currentPath);
				// The old path is removed by length from the start of the path, even when it is
				// found somewhere other than the start.
				if (currentPath.indexOf(parentsOldPath) != -1)
					childLocation.setPath(currentPath.substring(parentsOldPath.length()));

				Util.mlog("InstallLocation.fixRelativePath:path after fix: " + childLocation.getPathAttribute());
				childLocation.validate(true);
				retVal = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return retVal;
	}

	/**
	 * Walks the whole subtree under parentLocation, depth first. Each child's path is captured
	 * before it is fixed, so its own children are re-rooted against the path it had before.
	 */
	private boolean restoreRelativeLocations(InstallLocation parentLocation, String oldRootPath)
	{
		boolean retVal = false;

		if (parentLocation == null)
			return true;

		java.util.Vector varr = this.getLocationChildren(parentLocation);
		if ( (varr == null) || (varr.size() < 1) )
		{
			retVal = true;
		}
		else
		{
			InstallLocation currentChild = null;
			for (int i=0;i<varr.size();i++)
			{
				if ( ((currentChild = (InstallLocation) varr.elementAt(i)) != null) )
				{
					String currentChildsOldPath = currentChild.getPathAttribute();
					if (this.fixRelativePath(currentChild, oldRootPath) == false)
						return false;
					if (this.restoreRelativeLocations(currentChild, currentChildsOldPath) == false)
						return false;
				}
			}
			retVal = true;
		}
		
		return retVal;
	}

	/**
	 * Sets a new absolute path on this location and re-roots the paths
	 * of its child locations.
	 * @param newPath The value to set the path to.
	 */
	public boolean setAbsoluteLocationPath(String newPath, boolean moveChildren)
	{
		boolean retVal = true;
		String currentPath = "";

		Util.mlog("Entering SetAbsoluteLocationPath for location: " + this.getName() + " with path" + path);
		Util.mlog("Path to be set is: " + newPath);
		if (newPath != null)
		{
			// Converts a file URL to the netware form when the current path is netware. The
			// current path must not be null, because equalsIgnoreCase is called on it.
			String testPath = convertLocalPath(newPath, path);
			Util.mlog("--New path after conversion is: " + testPath);
			if (path.equalsIgnoreCase(testPath))
			{
				Util.mlog("-- paths were equal so we did nothing.");
			}
			else
			{
				// The cached FileLocation is dropped before the new path is set, so setPath only
				// stores the path and does not clear VALIDATED.
				this.resetFileLocation();
				currentPath = this.path;
				this.setPath(testPath);
				
				if (this.restoreRelativeLocations(this, currentPath) == false)
					retVal = false;

				Util.mlog("--Now we are done, path is: " + this.path);
			}
		}
		
		return retVal;
	}

	private String convertLocalPath(String newPath, String oldPath)
	{
		if ( (oldPath == null) || (newPath == null) )
			return newPath;

		if (oldPath.startsWith("netware://"))
		{
			if (newPath.startsWith("file:/"))
				newPath = convertToJndiPath(newPath, oldPath);
				
		}

		return newPath;
	}

	private String convertToJndiPath(String newPath, String oldPath)
	{
		StringBuffer retVal = new StringBuffer();
		StringTokenizer nptk = new StringTokenizer(newPath, "/\\:");
		StringTokenizer scstk = new StringTokenizer(oldPath, "/\\:");

		if ( (nptk == null) || (scstk == null) )
			return newPath;
		
		int dummy = nptk.countTokens();
		if (scstk.countTokens() < 3)
			return newPath;
		
		scstk.nextToken();	/* skip netware */
		scstk.nextToken();	/* skip Trees or Servers */
		retVal.append("netware://Servers/");
		retVal.append(scstk.nextToken());
		retVal.append("/FileSystem");
	
		// The first token of the new path, "file", is dropped.
		if (nptk.hasMoreTokens())
			nptk.nextToken();	/* skip file protocol */
	
		while (nptk.hasMoreTokens())
		{
			retVal.append("/");
			retVal.append(nptk.nextToken());
		}
	
		return retVal.toString();
	}

	/**
	 * Discards the cached FileLocation so that it gets rebuilt on next use.
	 */
	public void resetFileLocation()
	{
		fileLocation = null;
	}

	/**
	 * This method determines whether or not this location, and its parents
	 * if they have not been validated, have a valid location on the filesystem.
	 * @param isSilentMode passed on to the FileLocation validation.
	 * @return <code>true</code> if no error occurred; otherwise <code>false</code>
	 * @throws InstallException Installation Exception while validating the location
	 * @see InstallLocation#validate
	 */
	public boolean validate(boolean isSilentMode) throws InstallException
	{
		boolean retVal = true;

		if (this.validated() == true)
			return retVal;

		if (parentLocation != null)
		{
			if ( (parentLocation.validate(isSilentMode)) == false)
			{
				return false;
			}
		}

		boolean isRetry = false;
		getFileLocationObject();
		retVal = fileLocation.validate(isRetry, isSilentMode);
		if (retVal == true)
		{
			// Because setPath runs after this, the VALIDATED flag just set is cleared again, so
			// validated() stays false.
			this.setValidated();
			this.setPath(fileLocation.getPath());
		}

		return retVal;
	}

	/**
	 * This method determines whether or not this location,
	 * and possibly its parents, have a valid location on the filesystem.
	 * If this location has not been validated, this location and its
	 * parents check their existence on the filesystem.
	 */
	public boolean validate() throws InstallException
	{
		boolean isRetry = false;
		boolean isSilentMode = true;
		boolean retVal = false;

		if (this.validated() == true)
			return true;

		if (parentLocation != null)
			parentLocation.validate();

		getFileLocationObject();

		if (this.source())
			isSilentMode = false;
		else
			isSilentMode = true;
		retVal = fileLocation.validate(isRetry, isSilentMode);
		if (retVal == true)
		{
			this.setValidated();
			this.setPath(fileLocation.getPath());
		}

		return retVal;
	}

	/**
	 * Joins newPath and relPath with the FileLocation's separator, then stores the local path on
	 * this location. A relPath that contains ':' is treated as already absolute and is not
	 * appended. For example, "C:\WINNT\" and "/system32" give "C:\WINNT\system32" when the
	 * separator is '\'.
	 */
	void setFileLocationPath(FileLocation fileLocation, String newPath, String relPath)
	{
		if (newPath == null)
			newPath = "";

		if (newPath.endsWith("/") || newPath.endsWith("\\"))
			newPath = newPath.substring(0, newPath.length()-1);
		fileLocation.setPath(newPath);

		String separatorString = this.getPathSeparator(fileLocation);
		if (separatorString == null)
			separatorString = "/";

		// if there is a relative path, append that too
		if ( (relPath != null) && (!relPath.equals("")) && (relPath.indexOf(':') == -1))
		{
			if ( (relPath.startsWith("/")) || (relPath.startsWith("\\")) )
				relPath = relPath.substring(1, relPath.length());
			
			relPath = relPath.replace('/', separatorString.charAt(0));
			relPath = relPath.replace('\\', separatorString.charAt(0));
			newPath = newPath + separatorString + relPath;
		}
		
		fileLocation.setPath(newPath);
		setPath(fileLocation.getLocalPath());
	}

	/**
	 * Creates the FileLocation on first use. On every call it pushes the current full path and
	 * qualifier attributes into it. The initialization source is applied only once, while
	 * relativePath is still null.
	 */
	public FileLocation getFileLocationObject()	
	{
		AuthenticationSession session = null;
		FileLocation parentLoc = null;
		String fPath = getFullPath();
		LoginPrompter loginPrompter = null;
		DiskPrompter diskPrompter = null;


		if (fileLocation == null)
		{
			if (parentLocation != null)
			{
				parentLoc = parentLocation.getFileLocationNoValidate();
			}
			session = new AuthenticationSession();
			int domainType = getJndiDomainType();
			// Domain type 1 means a netware tree path and 2 means a netware server path; the name
			// is the segment that follows.
			if (domainType == 1)
				session.setTreeName(getJndiDomainName());
			else if (domainType == 2)
				session.setServerName(getJndiDomainName());
				
			session.setDomainType(1);

			String loginDescription = myGetMessage("LoginPrompter.LoginToPath", fPath);
			session.setLoginDescription(loginDescription);
			session.setPromptFlag(false);
			loginPrompter = new LoginPrompter(session);
			diskPrompter = new DiskPrompter();
				
			fileLocation = new FileLocation(fPath, loginPrompter, diskPrompter, this, parentLoc);
		}

		fileLocation.setPath(fPath);
		setPath(fPath);
		fileLocation.setInitializationSource(initializationSource);
		fileLocation.setLocationObjectName(initializationLocation);
		fileLocation.setFileNameToValidate(fileNameToValidate);
		fileLocation.setMediaDescription(mediaDescription);
		fileLocation.setMediaFileName(mediaFileName);
		fileLocation.setMediaVolumeName(mediaVolumeName);
		fileLocation.setIsFileServer(isFileServer);

		// relativePath keeps the path as it was before the first initialization, so later calls do
		// not resolve the initialization source again on a path that has already been expanded.
		if (relativePath == null)
		{
			relativePath = fPath;
			if (relativePath == null)
				relativePath = "";

			try
			{
				fileLocation.validateQualifier();
			}
			catch (InstallParseException ex)
			{
				System.out.println("InstallLocation.getFileLocationObject:An error occured validating the qualifier attributes: " + ex);
			}

			if ((initializationSource == INIT_FROM_WINDOWS_SYSTEM_DIRECTORY) ||
				(initializationSource == INIT_FROM_NETWARE_SYSTEM_DIRECTORY))
			{
				NINativeRoutines nat = new NINativeRoutines();
				String sysDir = nat.getSystemDirectory();
				setFileLocationPath(fileLocation, sysDir, relativePath);
			}
			else if ( initializationSource == INIT_FROM_WINDOWS_DRIVE )
			{
				// only resolved on Win32
				if (Util.getOSType() == 2)
				{
					NINativeRoutines nat = new NINativeRoutines();
					String sysDir = nat.getSystemDrive();
					setFileLocationPath(fileLocation, sysDir, relativePath);
				}
			}
			else if ( initializationSource == INIT_FROM_NETWARE_SYS_VOLUME)
			{
				String tmpStr = "SYS:";
				setFileLocationPath(fileLocation, tmpStr, relativePath);
			}
			else if (initializationSource == INIT_FROM_CURRENT_WORKING_DIRECTORY)
			{
				String sysDir = ".";
				Driver cDriver = Driver.getInstance();
				if (cDriver != null)
				{
					sysDir = cDriver.getCurrentDirectory();
				}

				setFileLocationPath(fileLocation, sysDir, relativePath);
			}
			else if (initializationSource == INIT_FROM_SOURCE_DIRECTORY)
			{
				String srcPathInfo[] = buildSrcPathInfo();
				if (srcPathInfo != null)
				{
					processLog(myGetMessage("InstallLocation.PathInfo", srcPathInfo[SRC_PATH]));
					// The source path is stored and published as SrcPath before relativePath is
					// appended. Other code reading SrcPath therefore sees the bare source root.
					fileLocation.setPath(srcPathInfo[SRC_PATH]);
					setPath(srcPathInfo[SRC_PATH]);
					CpData.setData("SrcPath", srcPathInfo[SRC_PATH]);

					System.out.println("set cpdata source path to " + srcPathInfo[SRC_PATH]);
					setFileLocationPath(fileLocation, srcPathInfo[SRC_PATH], relativePath);
				}
			}
			else if (initializationSource == INIT_FROM_ANOTHER_LOCATION)
			{
				String otherLocationID = fileLocation.getLocationObjectName();

				if (otherLocationID != null)
				{
					// join the other location's path with this location's relative path
					Enum e = null;
					InstallLocationProxy ip = null;
					InstallLocation currentIP = null;

					inInitFromAnotherLocation = true;
					try
					{
						e = Profile.findPersistent(this.getMyProfile(), otherLocationID, true);
						if (e.hasMoreElements())
						{
							ip = (InstallLocationProxy) e.nextElement();

							// Assumes the location found by name is an InstallLocation; any other
							// proxy type throws ClassCastException.
							currentIP = (InstallLocation) ip;
							if (currentIP.inInitFromAnotherLocation == true)
							{
								processLog(myGetMessage("InstallLocation.pathException", relativePath, "A recursive location initialization was attempted."));
								throw new ProfileException();
							}

							String sysDir = ip.getPath();
							setFileLocationPath(fileLocation, sysDir, relativePath);
						}
					}
					catch (ProfileException exp)
					{
						processLog(myGetMessage("InstallLocation.ProfileError"));
					}
					
					// Reset whether or not the lookup succeeded. It is not reset if an exception
					// other than ProfileException is thrown.
					inInitFromAnotherLocation = false;
				}
			}
		}

		// use the configured user name, if any
        if ( (userName != null) && (userName.compareTo("") !=  0) )
            fileLocation.setUser(userName);

		return fileLocation;
	}

	/**
	 * Builds the UI once. The title joins the descriptive names of the displayable containers that
	 * use this location, or falls back to the default title. An explicit productName overrides
	 * both.
	 */
	private void checkAndMakeLocUI(PanelManager panelManager, String panelName)
	{
		if (locUI == null)
		{	
			String titleStr = "";
			try
			{
				Enum e;
				InstallNodeProxy inode;

				e = this.getMyProfile().findObjects("com.novell.application.install.InstallContainer", "destinationLocation", this);
				while (e.hasMoreElements())
				{
					inode = (InstallNodeProxy) e.nextElement();
					if (inode.displayable())
					{
						if (titleStr.equals(""))
							titleStr = inode.getDescriptiveName();
						else
							titleStr += ", " + inode.getDescriptiveName();
					}
				}
			}
			catch (Exception ex)
			{
			}

			if (productName == null)
			{
				if (titleStr.equals(""))
					titleStr = getDefaultTitle();
			}
			else
			{
				titleStr = productName;
			}
			
			locUI = new InstallLocationUI(this, titleStr,
											getProductString(), getEditTitle(), "location");
			if (displayInCustom() == false)
				locUI.unSetDisplayFlags(2);
			if (displayInMain() == false)
				locUI.unSetDisplayFlags(1);
		}

		panelManager.addPanel(panelName, locUI);
	}

	/**
	 * Registers the location panel for top level locations that are displayed
	 * in a non-silent install; otherwise the location is only checked and
	 * failures are logged.
	 *
	 * @param panelManager as a <kbd>PanelManager</kbd>.
	 */
	public void registerPanels(PanelManager panelManager, String panelName)
	{
		if (parentLocation != null)
			return;
			
		boolean isNonSilentLoc = true;
		if ( (Driver.getInstance().getSilentMode()) == false)
			isNonSilentLoc = true;
		else
			isNonSilentLoc = false;

		if ( (isNonSilentLoc) && ( (displayInCustom()) || (displayInMain()) ) )
		{
			getFileLocationObject();
			checkAndMakeLocUI(panelManager, panelName);
		}
		else
		{
			try
			{
				boolean retVal = false;
				
				retVal = validate(false);
				unSetValidated();
					
				if (retVal == false)
					processLog(myGetMessage("InstallLocation.pathError", path));
			}
			catch (InstallException ex)
			{
				processLog(myGetMessage("InstallLocation.pathException", path, ex.getMessage()));
			}
		}
	}

	/**
	 * Sets the title displayed in window and on screen.
	*/
	public void setScreenTitle(String title)
	{
		screenTitle = title;
	}

	/**
	 * Sets the name of the product that is printed in the title line.
	 */
	public void setProductName(String defStr)
	{
		productName = defStr;
	}

	/** Sets the title of the panel.  For example, Where is this location to be installed?
	 *
	 * @param	txt	Sets the title of the panel
	 */
	public void setProductString(String txt)
	{
		productString = txt;
	}

	/**
	 * If the string that has been currently set for the <kbd>productString</kbd> is empty and never initialized, 
		then return the <kbd>TitleText</kbd> property string.
	 * 
	 * @return productString Gets the product title string
	 */
	public String getProductString()
	{
		// Caches the default on first use, so a value set later with setProductString still
		// replaces it.
		if (productString == null)
			productString = myGetMessage("InstallLocation.TitleText");
		return productString;
	}

	/**
	 * Sets the edit title
	 */
	public void setEditTitle(String txt)
	{
		editTitle = txt;
	}

	/** If the string that has been currently set for the edit title is empty and never
		initialized, then return the LabelText property string.
		@return String The getEditTitle
	*/
	public String getEditTitle()
	{
		// isFileServer must be set to true, absolute and destination must be set
		if (isFileServer && absolute() && destination())
			return myGetMessage("InstallLocation.ServerLabelTest");

		if (editTitle != null)
			return editTitle;
		else
			return myGetMessage("InstallLocation.LabelText");
	}

	/** 
	 * Indicates whether this location has been displayed; always returns false.
		@return hadBeenDisplayed
	 */
	public boolean hasBeenDisplayed()
	{ 
		/* this method is a placeholder */ 
		return false; 
	}

	/**
	 * Gets the location ID. Used to differentiate this location
	 * from other locations.
	 * @return locationID
	 */
	public String getLocationID()
	{
		// Falls back to the ID name, and caches it, when no ID is set or it is empty.
		if ( (locationID == null) || (locationID.equals("")) )
			locationID = getIDName();
		
		return locationID;
	}

    /**
     * Builds the source path information for a location that needs
     * to determine the source path for this installation.
     */
    public String[] buildSrcPathInfo()
    {
        Driver driver = Driver.getInstance();

        if (driver == null)
            return null;

        ResponseFile response = driver.getResponseFile();
        if (response == null)
        {
			processLog(myGetMessage("InstallLocation.responseFileError"));
            return null;
        }

        String driveType, path, srcUser;
        driveType = path = srcUser = "";
        String srcPathInfo[] = new String[SRC_PATH_ARRAY_SIZE];

		// an explicit full path in the response file takes precedence
		String installFullPath = response.getString("Initialization", "Install Full Path");
		driveType = response.getString("Initialization", "Source Drive Type");
		if ( (installFullPath != null) && (driveType == null) )
		{
			srcPathInfo[SRC_PATH] = installFullPath;
			srcPathInfo[SRC_USERNAME] = null;
			return srcPathInfo;
		}
			
		if ( (installFullPath != null) && (driveType != null) )
		{
			srcPathInfo[SRC_PATH] = convertPathToImplType(installFullPath, driveType);
			srcPathInfo[SRC_USERNAME] = null;
			return srcPathInfo;
		}
		
        if (Util.getOSType() == 2)
        {
            NINativeRoutines nat = new NINativeRoutines();
            String nPath = nat.getCurrentDirectory();
            Util.mlog("xyz -- path from native method is: " + nPath);
            // Goes up two segments from the current directory. For example, "\\SRV\VOL\A\B"
            // becomes "\\SRV\VOL".
            String rPath = removePathSegment(nPath);
            if (rPath != null)
                rPath = removePathSegment(rPath);

			// if two path segments could not be removed, append \..\.. instead
			if (rPath == null)
				rPath = nPath + "\\..\\..";

			// A UNC result is turned into a netware path. A drive-letter path passes through
			// unchanged.
			rPath = convertPathToJndiFromUnc(rPath);
            srcPathInfo[SRC_PATH] = rPath;
            srcPathInfo[SRC_USERNAME] = null;

            Util.mlog("xyz --- Path is: " + srcPathInfo[SRC_PATH]);
            return srcPathInfo;
        }

        driveType = response.getString("NWI:Source Media", "Source Drive Type");
        if (driveType == null)
		{
			processLog(myGetMessage("InstallLocation.noSrcMediaKey"));
            return null;
		}
        
        if ( driveType.equalsIgnoreCase("Network") )    // NET
        {
            String protocolStr = "netware://";
            String tmpPath = "";
            path = response.getString("NWI:Source Media", "Install Full Path");
            if (path == null)
                path = "";

            String bootPath = response.getString("P-NWI:Directories", "Boot Path From Root");
            if (bootPath == null)
                bootPath = "";

            tmpPath = getRootPath(path.toUpperCase(), bootPath.toUpperCase());
            String[] parsedPath = parseServerPath(tmpPath);
            path = getRemainingRootPath(tmpPath);

            String jndiServerStr = protocolStr + "Servers/";
            String firstPart = jndiServerStr + parsedPath[SRC_SERVERNAME];
            String secondPart = firstPart + "/FileSystem/";
            tmpPath = secondPart + parsedPath[SRC_VOLUME];
            if ( (path != null) && (!path.equals("")) )
            {
                if (path.startsWith("\\"))
                    tmpPath += path;
                else
                    tmpPath += "/" + path;
            }

            tmpPath = tmpPath.replace('\\','/');

            srcPathInfo[SRC_PATH] = tmpPath;
            srcUser = response.getString("NWI:Source Media", "User Name");
            if (srcUser == null)
                srcUser = "";
            srcPathInfo[SRC_USERNAME] = srcUser;
        }
        else if ( driveType.equalsIgnoreCase("CD") )    // CD
        {
            boolean isDosInstall = false;
                
            String StrCD = response.getString("NWI:Server Settings", "CD-ROM Driver");
            if (StrCD == null)
                StrCD = response.getString("NWI:Hardware", "CD-ROM Driver");
            if (StrCD == null)
                StrCD = "";

			if ( (StrCD.equalsIgnoreCase("DOS")) )
			{
				path = response.getString("NWI:Source Media", "Install Source Root");
				isDosInstall = true;
			}
			else
			{
				path = response.getString("P-NWI:Directories", "CD Volume Name");
			}
            if (path == null)
                path = "";
        
            // CD sources always end in a drive-style ':' so that a relative DOS path can be
            // appended after it.
            srcPathInfo[SRC_PATH] = "file:///" + path;
            if ( srcPathInfo[SRC_PATH].endsWith(":") == false)
                srcPathInfo[SRC_PATH] += ":";

			if ( (isDosInstall == true) && (response != null) )
			{
				// a DOS install also needs the relative path
				String bootPathRelTo = "";
				bootPathRelTo = response.getString("P-NWI:Directories", "Boot Path From Root");
				path = response.getString("NWI:Source Media", "Install Source Directory");

				if ( (path != null) && (!path.equals("")) && (bootPathRelTo != null) && (!bootPathRelTo.equals("")) )
				{
					// getRelPath drops the first 3 characters of the directory, which assumes it
					// begins with a drive prefix such as "C:\".
					String relPath = this.getRelPath(path, bootPathRelTo);
					if ( (relPath != null) && (!relPath.equals("")) )
						srcPathInfo[SRC_PATH] += "\\" + relPath; 
				}
			}
			
			srcPathInfo[SRC_USERNAME] = "";
        }
        else    // something else, assume it is a file drive
        {
            path = response.getString("NWI:Source Media", "Install Source Root");
            if (path == null)
			{
				processLog(myGetMessage("InstallLocation.noSrcRoot"));
                return null;
			}

            // This prefix is capitalized differently from the CD branch. removeFileSlash only
            // strips the lowercase form.
            srcPathInfo[SRC_PATH] = "File:///" + path;
            srcPathInfo[SRC_USERNAME] = "";
        }

        return srcPathInfo;
    }

	private String convertPathToJndiFromUnc(String oldPath)
	{
		if ( (oldPath != null) && (!oldPath.equals("")) && (oldPath.startsWith("\\")) )
		{
			StringTokenizer stk = new StringTokenizer(oldPath, "\\/:");

	
			if (stk.countTokens() < 2)
				return oldPath;
	
			String retVal = "netware://Servers/" + stk.nextToken() + "/FileSystem/" + stk.nextToken();
	
			// append the rest of the string, just use / as the separator since all jndi will work with that
			while (stk.hasMoreTokens())
				retVal += "/" + stk.nextToken();
	
			return retVal;
		}

		return oldPath;
	}

	/**
	 * Treats the install full path as ending in "\INSTALL", removes that, and builds either a
	 * netware path (for Network) or a file URL (for any other type).
	 */
	private String convertPathToImplType(String oldPath, String newType)
	{
		String tmpPath = null;
		if (newType.equalsIgnoreCase("Network"))    // NET
		{
			tmpPath = getRootPath(oldPath.toUpperCase(), "\\INSTALL".toUpperCase());
			String protocolStr = "netware://";
			String[] parsedPath = parseServerPath(tmpPath);
			String path = getRemainingRootPath(tmpPath);
	
			String jndiServerStr = protocolStr + "Servers/";
			String firstPart = jndiServerStr + parsedPath[SRC_SERVERNAME];
			String secondPart = firstPart + "/FileSystem/";
			tmpPath = secondPart + parsedPath[SRC_VOLUME];
			
			if ( (path != null) && (!path.equals("")) )
			{
				if (path.startsWith("\\"))
					tmpPath += path;
				else
					tmpPath += "/" + path;
			}
	
			tmpPath = tmpPath.replace('\\', '/');
		}
		else
		{
			tmpPath = getRootPath(oldPath, "\\INSTALL");
			tmpPath = "file:///" + tmpPath;
		}

		return tmpPath;
	}

	/**
	 * Returns the part after the first ':'. For example, "SRV\SYS:\APP" gives "\APP". A path
	 * ending in ':' gives the empty string, and a path with no ':' is returned whole.
	 */
	private String getRemainingRootPath(String fullPath)
	{
		String retVal = "";
		if ( (fullPath != null) && (!fullPath.equals("")) )
		{
			if (fullPath.endsWith(":") == false)
			{
				int index = fullPath.indexOf(":");
				if (index != -1)
					retVal = fullPath.substring(index + 1);
				else
					retVal = fullPath;
			}
		}
	
		return retVal;
	}

	private String getVolumeContext(String name)
	{
		String retVal = "";
	
		if ( (name != null) && (!name.equals("")) )
		{
			if (name.lastIndexOf(":") != -1)
				retVal = name.substring(0, name.lastIndexOf(":"));
			else
				retVal = name;
		}
	
		return retVal;
	}

	/**
	 * Splits on '\' and ':' to get the server and volume tokens. Slots that are not found stay
	 * null, and callers then build "null" into their paths.
	 */
	private String[] parseServerPath(String serverPath)
	{
		String retPath[] = new String[2];	
		if ( (serverPath != null) && (!serverPath.equals("")) )
		{
			StringTokenizer st = new StringTokenizer(serverPath, "\\:");
			if (st.hasMoreTokens())
			{
				retPath[SRC_SERVERNAME] = st.nextToken();
		
				// get the volume name
				if (st.hasMoreTokens())
					retPath[SRC_VOLUME] = st.nextToken();
			}
		}

		return retPath;
	}


	/**
	 * Removes a trailing delimiter, with or without its leading separator. For example, with
	 * "\INSTALL", both "SYS:\APP\INSTALL" and "SYS:APPINSTALL" lose the INSTALL part. A path
	 * ending in ".INSTALL" is kept whole. The endsWith test is case-sensitive.
	 */
	private String getRootPath(String path, String delimiter)
	{
		if ( (path != null) && (!path.equals("")) )
		{
			if ( (delimiter == null) || (delimiter.equals("")) )
				return path;
				
			if (path.endsWith(".INSTALL") == true)
				return path;

			if (path.endsWith(delimiter) == true)
				return path.substring(0, path.lastIndexOf(delimiter));
				
			if (path.endsWith(delimiter.substring(1)))
				return path.substring(0, path.lastIndexOf(delimiter.substring(1)));
				
			return path;
		}

		return "";
	}
	
	/**
	 * Removes stripStr, then drops a 3-character drive prefix. For example, "C:\NW\INSTALL" with
	 * "\INSTALL" gives "NW". Returns null when only a drive or a short path is left.
	 */
	private String getRelPath(String value, String stripStr)
	{
		String retVal = null;
	
		String tmpVal = getRootPath(value, stripStr);
	
		if (tmpVal.endsWith(":"))
			retVal = null;
		else
		{	
			if (tmpVal.length() > 3)
				retVal = tmpVal.substring(3);
			else
				retVal = null;
		}
		return retVal;
	}

	// This method will fill in the location settings with the known 
	// information from the responseFile if it exists.
	// It always returns true.
	public boolean initResponseFile()
	{
		ResponseFile rFile = null;
		
		// Child locations share the response file section of their top-level parent.
		if (parentLocation != null)
			return parentLocation.initResponseFile();

		if (initializedResponseFile)
			return true;

		rFile = Driver.getInstance().getResponseFile();
		
		// fill in locationFlags field from prompt
		try
		{
			rFile = Driver.getInstance().getResponseFile();
			String sPrompt = rFile.getString((getLocationID() + LOCATION_APPEND), "prompt");
			if (sPrompt != null)
			{
				// Bit 0 is DISPLAY_ALWAYS, driven by the "prompt" key.
				if (sPrompt.equals("true"))
					locationFlags.set(0);
				else
					locationFlags.clear(0);
			}
		}
		catch (Exception e)
		{
		}

		// Throws NullPointerException when there is no response file, because rFile is used here
		// outside the try.
		String theValue = rFile.getString((getLocationID() + LOCATION_APPEND), PATH_KEY);
		if (theValue != null)
			setPath(theValue);

		theValue = rFile.getString((getLocationID() + LOCATION_APPEND), USER_KEY);
		if (theValue != null)
				setUserName(theValue);

		return true;
	}

	/**
	 * Writes to the response file only once per location; a child delegates to its top-level
	 * parent. Path and user are written as empty strings when unknown, so the keys always exist
	 * afterwards.
	 */
	public void saveSettingsToResponseFile()
	{
		if (parentLocation != null)
		{
			parentLocation.saveSettingsToResponseFile();
			return;
		}

		if (settingsSaved)
		{
			return;
		}
		
	 try {
			String sPrompt = Driver.getInstance().getResponseFile().getString((getLocationID() + LOCATION_APPEND), "prompt");
			if (sPrompt != null)
			{
				if (sPrompt.equals("true"))
					evaluatePrompt(locationFlags, 0);
				else
					evaluatePrompt(locationFlags, 1);
			}
			else
				evaluatePrompt(locationFlags, 2);
		}
		catch (Exception e)
		{
			evaluatePrompt(locationFlags, 2);
		}

		if (locationFlags.get(0) == true)
			Driver.getInstance().getResponseFile().putString((getLocationID() + LOCATION_APPEND), "prompt", "true");
		
		if (fileLocation == null)
			this.getFileLocationObject();
		if (fileLocation.getPath() != null)
			Driver.getInstance().getResponseFile().putString((getLocationID() + LOCATION_APPEND), PATH_KEY, fileLocation.getPath());
		else
			Driver.getInstance().getResponseFile().putString((getLocationID() + LOCATION_APPEND), PATH_KEY, "");
		
		if (fileLocation.getUser() != null)
			Driver.getInstance().getResponseFile().putString((getLocationID() + LOCATION_APPEND), USER_KEY, fileLocation.getUser());
		else
			Driver.getInstance().getResponseFile().putString((getLocationID() + LOCATION_APPEND), USER_KEY, "");

		settingsSaved = true;
	}

	/**
	 * This method can be used to access a filesystem location and
	 * get the name of the server where the location exists.
	 * <br>
	 * @return fileLocation.getServerName or <code>null</code> if it cannot get the server name
	 */
	public String getServerName()
	{
		if (fileLocation == null)
			this.getFileLocationObject();
		
		try
			{
			return fileLocation.getServerName();
			}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * This method can be used to access a filesystem location and
	 * get the name of the tree where the location exists.
	 * @return fileLocation.gettreeName or <code>null</code> if it cannot get the tree name  
	 */
	public String getTreeName()
	{
		if (fileLocation == null)
			this.getFileLocationObject();
		
		try
			{
			return fileLocation.getTreeName();
			}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * This method can be used to access a filesystem location and
	 * get the name of the context in the NDS tree where the server
	 * for the location exists.
	 * @return fileLocation.getServerContext or <code>null</code> if it cannot get the server context.
	 */
	public String getServerContext()
	{
		if (fileLocation == null)
			this.getFileLocationObject();

		try
			{
			return fileLocation.getServerContext();
			}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * This method can be used to tell if Installer
	 * will access the location via a local file 
	 * protocol (disk, CD, local file system, etc).
	 * @return fileLocation.isLocalPath or <code>false</code> if it cannot determine if it is a local path
	 */
	public boolean isLocalPath()
	{
		if (fileLocation == null)
			this.getFileLocationObject();

		try
		{
			return fileLocation.isLocalPath();
		}
		catch (Exception e)
		{
			return false;
		}
	}


    /**
     * Returns the first match by name that is a location proxy, or null. Casting before the
     * instanceof test means any other type throws ClassCastException instead of being skipped.
     */
    public static InstallLocationProxy findLocation(Profile p, String name)
        throws ProfileException
    {
        Enum e;
        InstallLocationProxy lp;

		e = Profile.findPersistent(p, name, true);
		while (e.hasMoreElements())
		{
			lp = (InstallLocationProxy) e.nextElement();
			if (lp instanceof InstallLocationProxy)
				return lp;
		}
		
		return null;
    }

	/**
	 * Removes this location from the installed profile unless more than one
	 * node points at it.
	 */
	public void remove()
	{
	    try
		{
			int nodeCount = -1;
			Vector parentsVector = this.getNodesPointingAtThisDestinationLocation(true);
			if (parentsVector != null)
				nodeCount = parentsVector.size();

			if (nodeCount <= 1)
				Driver.getInstance().getInstalledProfile().objDelete(this);
		}
		catch (Exception e)
		{
		}
	}

    public void initNumberOfFiles()
    {
		numberOfFiles = 0;
    }

    public void addNumberOfFiles(int numFiles)
    {
		numberOfFiles += numFiles;
    }

    public int getNumberOfFiles()
    {
        return numberOfFiles;
    }

    public void addDiskSpaceNeeded(long diskSpaceSize)
    {
        diskSpaceNeeded += diskSpaceSize;
    }

    public void addAvailDiskSpace(long diskSpaceSize)
    {
        diskSpaceAvail += diskSpaceSize;
    }

    /**
     * Available space is reset to what the FileLocation reports. If that throws, both totals keep
     * their old values.
     */
    public void initDiskSpace()
    {
		try
		{
			diskSpaceAvail = getDiskSpaceAvail(); 
			diskSpaceNeeded = 0;
		}
		catch(InstallException e)
		{
		}
    }
    
	/**
	 * Free space is free clusters times cluster size. For example, 1000 clusters of 4096 bytes
	 * gives 4096000 bytes.
	 */
	public long getDiskSpaceAvail() throws InstallException
	{
		if (fileLocation != null)
		{
			long clusters = fileLocation.getFreeClusters();
			long clusterSize = fileLocation.getClusterSizeInBytes();
			if ( (clusters < 0) || (clusterSize < 0) )
				return ERROR;
			else
				return clusters * clusterSize;
		}
		else
		{
			return ERROR;
		}
	}

    public long getDiskSpaceNeeded()
    {
    	return diskSpaceNeeded;
    }
    
	public long getClusterSize() throws InstallException
	{
		if (fileLocation != null)
			return fileLocation.getClusterSizeInBytes();
		else
			return ERROR;
	}
	
	/**
	 * Returns 1 for a tree path, 2 for a server path, and 0 otherwise, ignoring case.
	 */
	private int getJndiDomainType()
	{
		String tmpPath = this.getFullPath();
		if (tmpPath != null)
		{
			tmpPath = tmpPath.toUpperCase();
			if ( tmpPath.startsWith("NETWARE://TREES") )
				return 1;
			
			if ( tmpPath.startsWith("NETWARE://SERVERS"))
				return 2;
		}
		
		return 0;
	}

	private String getJndiDomainName()
	{
		String tmpPath = this.getFullPath();
		if (tmpPath != null)
		{
			tmpPath = tmpPath.toUpperCase();
			if (!tmpPath.startsWith("NETWARE://"))
				return null;

			String str = tmpPath.substring(10);
			StringTokenizer st = new StringTokenizer(str, "/");
			String retVal = null;

			for (int i=0;i<=1;i++)
			{
				if (st.hasMoreTokens())
				{
					retVal = st.nextToken();
					if (i == 1)
						return retVal;
				}
			}
		}

		return null;
	}

	/**
	Calculates the full path of this location.  The parent paths are traversed
	gathering path attributes as needed.
	@return full path
	*/
	public String getFullPath()
	{
		String retVal = "";
		String seperatorString = "\\";

		InstallLocationProxy currentParent = null;
		if (fileLocation != null)
		{
			fullPath = fileLocation.getPath();
			return fullPath;
		}
		else
		{
			if (path == null)
				path = "";
		}

		// if the isFileServer attribute is set and this is
		// the top level absolute destination location
		// then path defaults to the server root volume
		if (isFileServer && absolute() && destination())
		{
			if ( (path == null) || (path.equals("")) || (path.equalsIgnoreCase("netware://Servers/")) ||
				 (path.equalsIgnoreCase("netware://Servers")) )
			{
				path = "netware://Servers";
				fullPath = path;
				return fullPath;
			}
			else
			{
				String uppercasePath = path.toUpperCase();
				if (uppercasePath.startsWith("NETWARE://SERVERS/"))
				{
					if (!path.startsWith("netware://Servers/"))
					{
						String remainingPath = path.substring(18);
						path = "netware://Servers/" + remainingPath;
					}
					fullPath = path;
				}
				else if (uppercasePath.indexOf("://") == -1)
				{
					fullPath = "netware://Servers/" + path;
					path = fullPath;
				}
				// any other protocol keeps the previously computed full path
				return fullPath;
			}
		}
		else if (parentLocation != null && parentLocation.getIsFileServer() &&
				parentLocation.absolute() && parentLocation.destination())
		{
			// need to append the next rooted path to the parent's
			// value with the correct separator string
			fullPath = parentLocation.getFullPath();

			// check if it's a file url and remember if it is
			// because we may have to convert : to / later
			boolean isFileUrl = false;
			// A file URL parent joins the second segment with ':' instead of '/'. For example,
			// parent "file:/C" and path "WIN/APP" give "file:/C/WIN:APP".
			if (fullPath.regionMatches(true, 0, "file:/", 0, 6))
				isFileUrl = true;

			if (fullPath.endsWith("/"))
				fullPath = fullPath.substring(0, fullPath.length()-1);

			if (path.startsWith("/") || path.startsWith("\\"))
				path = path.substring(1);

			if (path.regionMatches(true, 0, "FileSystem", 0, 10))
			{
				path = path.substring(10);
				if (path.startsWith("/") || path.startsWith("\\"))
					path = path.substring(1);
			}

			StringTokenizer st = new StringTokenizer(path, "\\/:");
			// need to add the FileSystem back in

			// if it's a file url, leave the FileSystem
			// level off, otherwise add it
			if (!isFileUrl)
				fullPath = fullPath + "/FileSystem";

			if (st != null)
			{
				int c=0;
				String currentNode;
				while (st.hasMoreTokens())
				{
					currentNode = st.nextToken();
					if ( (currentNode != null) && (!currentNode.equals("")) )
					{
						if (isFileUrl && (c == 1) )
							fullPath = fullPath + ":" + currentNode;
						else
							fullPath = fullPath + "/" + currentNode;
					}
					c++;
				}
			}

			return fullPath;
		}

		retVal = path;
		
		// relative to the parent, if there is one
		if(parentLocation != null)
		{
			currentParent = parentLocation;

			while (currentParent.getParentLocation() != null )
				currentParent = currentParent.getParentLocation();

			FileLocation tmpFileLocation = currentParent.getFileLocationObject();
			if (tmpFileLocation != null)
				seperatorString = getPathSeparator(tmpFileLocation);

			// it does not contain the drive letter and is not a UNC path, so build it out
			if ( (path.indexOf(':') == -1) && (!path.startsWith("\\\\")) )
			{
				// Under a top-level parent, getPath is used, which also builds the parent's
				// FileLocation.
				if (parentLocation.getParentLocation() == null)
					retVal = parentLocation.getPath();
				else
					retVal = parentLocation.getFullPath();

				if (!path.equals(""))
				{
					if (path.startsWith("\\") || path.startsWith("/"))
						path = path.substring(1);

					if (path.endsWith("\\") || path.endsWith("/"))
						path = path.substring(0, path.length()-1);
	
					if ( seperatorString.equals("/") )
						path = path.replace('\\','/');
					else
						path = path.replace('/','\\');
						
					retVal = retVal + seperatorString + path;
				}
			}
		}

		fullPath = retVal;
		return fullPath;
	}

	/**
	 * Falls back to the local platform separator when there is no FileLocation or it cannot report
	 * one.
	 */
	private String getPathSeparator(FileLocation fLocation)
	{
		if (fLocation == null)
			return System.getProperty("file.separator");

		int separatorCode = '\\';

		try
		{
			separatorCode = fLocation.getPathSeparator();
		}
		catch (InstallException ex)
		{
			return System.getProperty("file.separator");
		}

		return String.valueOf( (char) separatorCode);
	}

	/**
	 * Always returns an empty string.
	 */
	public String absolutePathEqual(InstallLocationProxy loc)
	{
		return "";
	}


	/**
	 * Checks if two locations are reference equivalent.  In other words, they are the same
	 * physical location being pointed too, defined by the path attribute.
	 */
	public boolean equals(InstallLocationProxy loc)
	{
		if (loc == null)
			return false;

		String existingPath = null;
		String newPath = null;
		FileLocation floc = null;

		floc = this.getFileLocationObject();
		existingPath = floc.getImplPath();

		floc = loc.getFileLocationObject();
		newPath = floc.getImplPath();

		if ( (existingPath != null) && (newPath != null) )
		{
			existingPath = processStrings(existingPath);
			newPath = processStrings(newPath);

			if (existingPath.equals(newPath))
				return true;
		}

		// no path result comparisons, if a path does not exist it can't be the same
		return false;
	}

	/**
	 * Removes one '\' that comes two places after the first ':'. For example, "SYS:/\APP" becomes
	 * "SYS:/APP". Out-of-range indexes are caught and leave the string as it was.
	 */
	private String processStrings(String pathString)
	{
		try
		{
			int index = -1;
			index = pathString.indexOf(':');
			if ( (index != -1) && (pathString.length() > index+1) )
			{
				String substring = pathString.substring(0, index+2);
				if (pathString.charAt(index+2) == '\\')
					substring += pathString.substring(index+3);
				else
					substring += pathString.substring(index+2);

				pathString = substring;
			}
		}
		catch (Exception e)
		{
		}

		return pathString;
	}

	/**
	 * Text before the first ':' of the implementation path. It is empty when there is no
	 * FileLocation or no ':'.
	 */
	public String getDiskName()
	{
		if (fileLocation == null)
			return "";
		
		String currentPath = fileLocation.getImplPath();
		String nameStr = "";
		try
		{
			nameStr = currentPath.substring(0, currentPath.indexOf(':'));
		}
		catch (Exception e)
		{
			nameStr = "";
		}

		return nameStr;
	}


	public boolean displayAlways()
	{
		return locationFlags.get(0);
    }
	public void setDisplayAlways(boolean val)
	{
		if (val)
			locationFlags.set(0);
		else
			locationFlags.clear(0);
	}
	public void setDisplayAlways()
	{
		locationFlags.set(0);
	}
	public void unSetDisplayAlways()
	{
		locationFlags.clear(0);
	}

	public boolean displayInCustom()
	{
		return locationFlags.get(2);
    }
	public void setDisplayInCustom()
	{
		locationFlags.set(2);
	}
	public void unSetDisplayInCustom()
	{
		locationFlags.clear(2);
	}

	public boolean displayInMain()
	{
		return locationFlags.get(1);
    }
	public void setDisplayInMain()
	{
		locationFlags.set(1);
	}
	public void unSetDisplayInMain()
	{
		locationFlags.clear(1);
	}

	public void setPathChangeable(boolean flag)
	{
		if (flag)
			setPathChangeable();
		else
			unSetPathChangeable();
	}
	public void setPathChangeable()
	{
		locationFlags.set(PATH_CHANGEABLE);
	}
	public void unSetPathChangeable()
	{
		locationFlags.clear(PATH_CHANGEABLE);
	}
	public boolean pathChangeable()
	{
		return locationFlags.get(PATH_CHANGEABLE);
	}

	public void setPathSymbolic()
	{
		locationFlags.set(PATH_SYMBOLIC);
	}

	public void unSetPathSymbolic()
	{
		locationFlags.clear(PATH_SYMBOLIC);
	}

	public boolean pathSymbolic()
	{
		return locationFlags.get(PATH_SYMBOLIC);
	}

	public void setDisconnected()
	{
		locationFlags.set(DISCONNECTED);
	}
	public void unSetDisconnected()
	{
		locationFlags.clear(DISCONNECTED);
	}

	public boolean disconnected()
	{
		return locationFlags.get(DISCONNECTED);
	}

	public void setValidated()
	{
		locationFlags.set(VALIDATED);
	}
	public void unSetValidated()
	{
		locationFlags.clear(VALIDATED);
	}
	public boolean validated()
	{
		return locationFlags.get(VALIDATED);
	}

	/**
	 * SOURCE and DESTINATION are kept mutually exclusive by every setter, and each records which
	 * one was set last.
	 */
	public void setSource(boolean flag)
	{
		if (flag)
		{
			locationFlags.set(SOURCE);
			lastSRC = true;
			locationFlags.clear(DESTINATION);
			lastDST = false;
		}
		else
		{
			locationFlags.clear(SOURCE);
			lastSRC = false;
			locationFlags.set(DESTINATION);
			lastDST = true;
		}
	}
	public void setSource()
	{
		locationFlags.set(SOURCE);
		lastSRC = true;
		locationFlags.clear(DESTINATION);
		lastDST = false;
	}
	public void unSetSource()
	{
		locationFlags.clear(SOURCE);
		lastSRC = false;
		locationFlags.set(DESTINATION);
		lastDST = true;
	}
	public boolean source()
	{
		return locationFlags.get(SOURCE);
	}

	public void setDestination(boolean flag)
	{
		if (flag)
		{
			locationFlags.set(DESTINATION);
			lastDST = true;
			locationFlags.clear(SOURCE);
			lastSRC = false;
		}
		else
		{
			locationFlags.clear(DESTINATION);
			lastDST = false;
			locationFlags.set(SOURCE);
			lastSRC = true;
		}
	}

	public void setDestination()
	{
		locationFlags.set(DESTINATION);
		lastDST = true;
		locationFlags.clear(SOURCE);
		lastSRC = false;
	}

	public void unSetDestination()
	{
		locationFlags.clear(DESTINATION);
		lastDST = false;
		locationFlags.set(SOURCE);
		lastSRC = true;
	}

	public boolean destination()
	{
		return locationFlags.get(DESTINATION);
	}

	public void setAbsolute(boolean flag)
	{
		if (flag)
			locationFlags.set(ABSOLUTE);
		else
			locationFlags.clear(ABSOLUTE);
	}
	public void setAbsolute()
	{
		locationFlags.set(ABSOLUTE);
	}
	public void unSetAbsolute()
	{
		locationFlags.clear(ABSOLUTE);
	}
	public boolean absolute()
	{
		return locationFlags.get(ABSOLUTE);
	}

	public void setRelative(boolean flag)
	{
		if (flag)
			locationFlags.set(RELATIVE);
		else
			locationFlags.clear(RELATIVE);
	}
	public void setRelative()
	{
		locationFlags.set(RELATIVE);
	}
	public void unSetRelative()
	{
		locationFlags.clear(RELATIVE);
	}
	public boolean relative()
	{
		return locationFlags.get(RELATIVE);
	}

	/**
	 * Browses from the text in the edit box. Cancel returns that text unchanged. Otherwise it
	 * returns the path the browser chose. The location's path is set to the edit text before
	 * browsing.
	 */
	public String browse(InstallLocationUI theUI)
	{
		setLocUI(theUI);
		String currentInfo = theUI.getEditBox().getText();

        String newPath = "";
		// if the isFileServer attribute is set and this is
		// the top level absolute destination location
		// then path defaults to the server root volume
		// so put in netware://Servers
		if (isFileServer && absolute() && destination())
		{
			if ( (currentInfo == null) || (currentInfo.equals("")) )
				currentInfo = "netware://Servers";
			else if (currentInfo.indexOf("://") == -1)
				currentInfo = "netware://Servers/" + currentInfo;
		}

		setPath(currentInfo);
        Driver thisDriver = Driver.getInstance();
		getFileLocationObject();
		browser = new Browser(fileLocation, thisDriver.getDriverUI());
		browser.browse();

		if (browser.returnButtonPressed() == Browser.CANCEL)
			newPath = currentInfo;
		else
			newPath = fileLocation.getPath();

		return newPath;
	}

	/**
	 * Looks in the installed profile for a location with the same name and vendor, with
	 * compareVersions result 3, that also points at the same path.
	 */
	public InstallLocationProxy findIPLocation() 
	{
		Enum e;
		InstallLocationProxy gotIt;

		Profile prof = Driver.getInstance().getInstalledProfile(this);
		try
		{
			e = prof.findObjects("com.novell.application.install.InstallLocationProxy", "name", this.getName());
		}
		catch (ProfileException e1)
		{
			e1.printStackTrace();
			return null;
		}
		
		if (e == null)
			return null;

		while(e.hasMoreElements())
		{
			gotIt = (InstallLocationProxy) e.nextElement();
			// could be more than 1
			if (getVendorName().equalsIgnoreCase(gotIt.getVendorName()) )
			{
				if (this.compareVersions(gotIt) == 3)
				{
					if (this.equals(gotIt))
						return gotIt;
				}
			}
		}
		
		return null;
	}

	/**
	 * The installed-profile copy is a clone, which resets the initialization source to INIT_NONE.
	 */
	void createIPLocation()
	{
		try
		{
			ipLocation = (InstallLocationProxy) this.clone();
			Profile prof = Driver.getInstance().getInstalledProfile(this);
			ipLocation.setProfile(prof);
		}
		catch(CloneNotSupportedException cnse)
		{
			cnse.printStackTrace();
		}
		catch (ProfileException pe)
		{
			pe.printStackTrace();
		}
	}

	public void setIPLocation(InstallLocationProxy loc)
	{
		ipLocation = loc;
	}
	
	public InstallLocationProxy getIPLocation()
	{
		if (ipLocation == null)
		{
			ipLocation = findIPLocation();
			if (ipLocation == null)
				createIPLocation();
		}

		return ipLocation;
	}

	/**
	 * Copies values into the clone with setters. The initialization source is always INIT_NONE, so
	 * the copy does not resolve its path again. helpFile must not be null here.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		InstallLocationProxy o = (InstallLocationProxy) super.clone();

		if (path != null)
		{
			String tmp = new String(this.getPath());
			o.setPath(tmp);
		}

		o.setLocationDiskSpaceRequirement(locationDiskSpaceRequirement);
		o.setLongLocationFlags(longLocationFlags);

		if (userName != null)
		{
			String tmp = new String(userName);
			o.setUserName(tmp);
		}

		o.setLongFileFlags(longFileFlags);
		// Throws NullPointerException if helpFile is null; postRead is what guarantees a non-null
		// value after a read.
		o.setHelpFile(new String(helpFile));
		o.setInitializationSource(InstallLocation.INIT_NONE);

		if (initializationLocation != null)
		{
			String tmp = new String(initializationLocation);
			o.setInitializationLocation(tmp);
		}

		if (fileNameToValidate != null)
		{
			String tmp = new String(fileNameToValidate);
			o.setFileNameToValidate(tmp);
		}

		if (mediaDescription != null)
		{
			String tmp = new String(mediaDescription);
			o.setMediaDescription(tmp);
		}

		if (mediaFileName != null)
		{
			String tmp = new String(mediaFileName);
			o.setMediaFileName(tmp);
		}

		if (mediaVolumeName != null)
		{
			String tmp = new String(mediaVolumeName);
			o.setMediaVolumeName(tmp);
		}

		o.setIsFileServer(isFileServer);

		return o;
	}

	/**
	 * Built once and cached. Later changes to this location do not reach the cached copy.
	 */
	public InstallObjectProxy serialClone()
	{
		if (serialIpObject != null)
			return serialIpObject;
			
		IpInstallLocation o = new IpInstallLocation();
		
		this.fillAttributes(o);

		this.serializeCustom(o);
		
		serialIpObject = o;

		return o;
	}

	public void fillAttributes(InstallLocationProxy o)
	{
		try
		{
			super.fillAttributes(o);

			if (path != null)
			{
				String tmp = new String(path);
				o.setPath(tmp);
			}
	
			o.setLocationDiskSpaceRequirement(locationDiskSpaceRequirement);
			o.setLongLocationFlags(longLocationFlags);
	
			if (userName != null)
			{
				String tmp = new String(userName);
				o.setUserName(tmp);
			}
	
			o.setLongFileFlags(longFileFlags);
			o.setHelpFile(new String(helpFile));
			o.setInitializationSource(initializationSource);
	
			if (initializationLocation != null)
			{
				String tmp = new String(initializationLocation);
				o.setInitializationLocation(tmp);
			}
	
			if (fileNameToValidate != null)
			{
				String tmp = new String(fileNameToValidate);
				o.setFileNameToValidate(tmp);
			}
	
			if (mediaDescription != null)
			{
				String tmp = new String(mediaDescription);
				o.setMediaDescription(tmp);
			}
	
			if (mediaFileName != null)
			{
				String tmp = new String(mediaFileName);
				o.setMediaFileName(tmp);
			}
	
			if (mediaVolumeName != null)
			{
				String tmp = new String(mediaVolumeName);
				o.setMediaVolumeName(tmp);
			}
	
			o.setIsFileServer(isFileServer);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Checks attribute consistency and corrects some flags in place. Warnings fix flags without
	 * failing; errors return false at once. A top-level location must be exactly one of source or
	 * destination, and a child is forced into the parent's role.
	 */
	public boolean dbValidate(InstallLog log)
	{
		boolean retVal = true;

		retVal = super.dbValidate(log);

		// isFileServer must be set to true, absolute and
		// destination must be set, and initializationSource
		// must be set to NONE
		if (isFileServer)
		{
			if ( !(absolute() && destination()) )
			{
				processLog(log, "InstallLocation.flagError.mustBeAbsoluteAndDestination", false);
				return false;
			}

			if (initializationSource != InstallLocation.INIT_NONE)
			{
				processLog(log, "InstallLocation.flagError.initialSourceMustBeNone", false);
				return false;
			}

			if (fileNameToValidate != null)
			{
				processLog(log, "InstallLocation.flagError.fileNameToValidateMustBeNull", false);
				return false;
			}

			if ( (mediaDescription != null) || (mediaFileName != null) || (mediaVolumeName != null) )
			{
				processLog(log, "InstallLocation.flagError.mediaQualifiersMustBeNull", false);
				return false;
			}
		}

		// if initialization source is INIT_FROM_ANOTHER_LOCATION
		//	then the location object name must be set
		if (initializationSource == InstallLocation.INIT_FROM_ANOTHER_LOCATION)
		{
			if ( (this.initializationLocation == null) || (this.initializationLocation.equals("")) )
			{
				processLog(log, "InstallLocation.flagError.noInitializationLocation", false);
				return false;
			}
		}

		// if mediaDescription is present, then mediaFileName must be present
		if ( (this.mediaDescription != null) && (!this.mediaDescription.equals("")) )
		{
			if ( (this.mediaFileName == null) || (this.mediaFileName.equals("")) )
			{
				processLog(log, "InstallLocation.flagError.noMediaFileName", false);
				return false;
			}
		}

		// if mediaFileName is present, then mediaDescription must be present
		if ( (this.mediaFileName != null) && (!this.mediaFileName.equals("")) )
		{
			if ( (this.mediaDescription == null) || (this.mediaDescription.equals("")) )
			{
				processLog(log, "InstallLocation.flagError.noMediaDescription", false);
				return false;
			}
		}

		// retVal reflects only the parent class's result. The corrections below log warnings but
		// do not change it.
		if (parentLocation == null)
		{
			// top level location must be absolute, should not be relative
			if (this.absolute() == false)
			{
				this.setAbsolute();
				processLog(log, "InstallLocation.flagError.noParent");
			}

			if (this.relative() == true)
			{
				this.unSetRelative();
				processLog(log, "InstallLocation.flagError.hasParent");
			}

			// top level location must be either src or dst but not both
			if ( (this.source() == false) && (this.destination() == false) )
			{
				processLog(log, "InstallLocation.flagError.noSRCorDST", false);
				return false;
			}

			if ( (this.source() == true) && (this.destination() == true) )
			{
				processLog(log, "InstallLocation.flagError.bothSRCandDST", false);
				return false;
			}
		}
		else
		{
			// child locations must be relative, should not be absolute
			if (this.relative() == false)
			{
				this.setRelative();
				processLog(log, "InstallLocation.flagError.shouldBeRelative");
			}
			
			if (this.absolute() == true)
			{
				this.unSetAbsolute();
				processLog(log, "InstallLocation.flagError.shouldNotBeAbsolute");
			}
			
			// child locations must not display, they are managed by parent
			if ( (this.displayInMain() == true) || (this.displayInCustom() == true) || (this.displayAlways() == true))
			{
				this.unSetDisplayInMain();
				this.unSetDisplayInCustom();
				this.unSetDisplayAlways();
				processLog(log, "InstallLocation.flagError.displaySet");
			}

			// child locations must be the same as parent
			if ( (this.source() == false) || (this.destination() == false) )
			{
				if (this.source() == true)
				{
					if (parentLocation.hasBeenValidated() == false)
					{
						if (parentLocation.dbValidate(log) == false)
						{
							processLog(log, "InstallLocation.flagError.parentFailed", false);
							return false;
						}
					
						if (parentLocation.destination() == true)
						{
							this.setDestination();
							processLog(log, "InstallLocation.flagError.parentDST", false);
							return false;
						}
					}
					else
					{
						if (parentLocation.destination() == true)
						{
							this.setDestination();
							processLog(log, "InstallLocation.flagError.parentDST", false);
							return false;
						}
					}
				}
				else
				{
					if (this.destination() == true)
					{
						if (parentLocation.hasBeenValidated() == false)
						{
							if (parentLocation.dbValidate(log) == false)
							{
								processLog(log, "InstallLocation.flagError.parentFailed", false);
								return false;
							}

							if (parentLocation.source() == true)
							{							
								this.setSource();
								processLog(log, "InstallLocation.flagError.parentSRC", false);
								return false;
							}
						}
						else
						{
							if (parentLocation.source() == true)
							{							
								this.setSource();
								processLog(log, "InstallLocation.flagError.parentSRC", false);
								return false;
							}
						}
					}
				}
			}

			if ( (this.source() == false) && (this.destination() == false) )
			{
				processLog(log, "InstallLocation.flagError.noSRCorDST");
			}
			else if ( (this.source() == true) && (this.destination() == true) )
			{
				processLog(log, "InstallLocation.flagError.bothSRCandDST");
			}
		
			if ( (this.source() == false) && (this.destination() == false) )
			{
				if (parentLocation.hasBeenValidated() == false)
				{
					if (parentLocation.dbValidate(log) == false)
					{
						processLog(log, "InstallLocation.flagError.parentFailed", false);
						return false;
					}

					if (parentLocation.source() == true)
					{
						this.setSource();
						processLog(log, "InstallLocation.flagError.parentSRC", false);
						return false;
					}
					else if (parentLocation.destination() == true)
					{
						this.setDestination();
						processLog(log, "InstallLocation.flagError.parentDST", false);
						return false;
					}
				}
				else
				{
					if (parentLocation.source() == true)
					{
						this.setSource();
						processLog(log, "InstallLocation.flagError.parentSRC", false);
						return false;
					}
					else if (parentLocation.destination() == true)
					{
						this.setDestination();
						processLog(log, "InstallLocation.flagError.parentDST", false);
						return false;
					}
				}
			}
			else if ( (this.source() == true) && (this.destination() == true) )
			{
				if (parentLocation.hasBeenValidated() == false)
				{
					if (parentLocation.dbValidate(log) == false)
					{
						processLog(log, "InstallLocation.flagError.parentFailed", false);
						return false;
					}

					if (parentLocation.source() == true)
					{
						this.setSource();
						processLog(log, "InstallLocation.flagError.parentSRC", false);
						return false;
					}
					else if (parentLocation.destination() == true)
					{
						this.setDestination();
						processLog(log, "InstallLocation.flagError.parentDST", false);
						return false;
					}
				}
				else
				{
					if (parentLocation.source() == true)
					{
						this.setSource();
						processLog(log, "InstallLocation.flagError.parentSRC", false);
						return false;
					}
					else if (parentLocation.destination() == true)
					{
						this.setDestination();
						processLog(log, "InstallLocation.flagError.parentDST", false);
						return false;
					}
				}
			}

			// initializationSource cannot be set if the location is relative,
			// relative locations derive their paths from their parents
			if ( (this.initializationSource != InstallLocation.INIT_NONE) &&
				 (this.relative() == true) )
			{
				// This message text is passed as a key to the message file rather than looked up
				// under a key of its own.
				processLog(log, "Attribute initializationSource must be set to INIT_NONE on relative locations.", false);
				return false;
			}

		}
		
		if (retVal)
			setHasBeenValidated();
		else
			unSetHasBeenValidated();

		return retVal;
	}

	// the location has passed db validation standards
	public boolean hasBeenValidated()
	{
		return hasBeenValidated;
	}

	private void setHasBeenValidated()
	{	
		hasBeenValidated = true;
	}

	private void unSetHasBeenValidated()
	{
		hasBeenValidated = false;
	}
	
	public boolean dbRemove(InstallLog log)
	{
		if (parentLocation != null)
		{
			this.setParentLocation(null);
		}

		return super.dbRemove(log);
	}

	private void processLog(InstallLog log, String messageKey)
	{
		processLog(log, messageKey, true);
	}

    /**
     * Logs an error when isWarning is false and a warning when it is true. The ID name and class
     * name are supplied as message arguments.
     */
    private void processLog(InstallLog log, String messageKey, boolean isWarning)
    {
        PropertiesMsgFile tmpMf = new PropertiesMsgFile();
        Object[] arguments = new Object[2];

        arguments[0] = this.getIDName();
        arguments[1] = this.getClass().getName();

		if (isWarning)
			log.writeLogFile(this, 1, 4, 2, tmpMf.getMessage(messageKey, arguments));
		else
			log.writeLogFile(this, 1, 4, 3, tmpMf.getMessage(messageKey, arguments));
    }

    void dump(int padding)    
    {
		pad(padding);System.out.println("path=" + path);
	   	pad(padding);System.out.println("locationDiskSpaceRequirement = "+locationDiskSpaceRequirement);
	   	pad(padding);System.out.println("longLocationFlags = "+longLocationFlags);
	   	pad(padding);System.out.println("userName = " + userName);
		pad(padding);System.out.println("longFileFlags = "+longFileFlags);
		pad(padding);System.out.println("helpFile = " + helpFile);
		pad(padding);System.out.println("initializationSource = " + initializationSource);
		pad(padding);System.out.println("initializationLocation = " + initializationLocation);
		pad(padding);System.out.println("fileNameToValidate = " + fileNameToValidate);
		pad(padding);System.out.println("mediaDescription = " + mediaDescription);
		pad(padding);System.out.println("mediaFileName = " + mediaFileName);
		pad(padding);System.out.println("mediaVolumeName = " + mediaVolumeName);
		pad(padding);System.out.println("isFileServer = " + isFileServer);
		pad(padding);
		if (parentLocation != null)
			System.out.println("Parent LOC. " + parentLocation.getIDName());
    }

	private void pad(int padding)
	{
		for (int i=0; i<padding; i++)
			System.out.print("   ");
	}

	/**
	 * Writes the already-formatted message as it is. The arguments built here are not used.
	 */
	protected void processLog(String messageKey)
	{
		logFile = Driver.getInstance().getLogFile();

		Object[] arguments = new Object[2];
		arguments[0] = this.getIDName();
		arguments[1] = this.getClass().getName();

		logFile.writeLogFile(this, 1, 1, 0, messageKey);
	}

    /**
     * Formats a message with up to two arguments. When obj1 is null but obj2 is set, obj1 is
     * passed as null in a two-element array.
     */
    protected String myGetMessage(String key, String obj1, String obj2)
    {
    	String retVal = "";
    	Object[] newArray = null;
    	if (mf==null)
    	{
    		mf = new PropertiesMsgFile();
    	}

		if ( (obj1 == null) && (obj2== null) )
		{
			retVal = mf.getMessage(key);
		}
		else
		{
			if (obj2 == null)
			{
				newArray = new Object[1];
				newArray[0] = obj1;
			}
			else
			{
				newArray = new Object[2];
				newArray[0] = obj1;
				newArray[1] = obj2;
			}
		
			retVal = mf.getMessage(key, newArray);
		}

    
        return retVal;
    }

    protected String myGetMessage(String key, String obj1)
    {
    	return myGetMessage(key, obj1, null);
    }


    protected String myGetMessage(String key)
    {
    	return myGetMessage(key, null, null);
    }

    // returns 0 for no, 1 for yes and 3 when undecided
    private int callQualifyMethod(Object theObject, Class theClass, Browsable browser,
    								String str)
	{
		if (theClass == null)
			return 3;

		Object[] args = new Object[2];
		args[0] = browser;
		args[1] = str;
		
		Method qualifyMethod = null;
		Method meths[] = null;
		meths = theClass.getDeclaredMethods();
		int methodCount = meths.length;
		for (int i=0;i<methodCount;i++)
		{
			if (meths[i].getName().equalsIgnoreCase("do_qualify"))
			{
				qualifyMethod = meths[i];
				break;
			}
		}
		
		if (qualifyMethod != null)
		{
			try
			{
				Boolean retParam = (Boolean) qualifyMethod.invoke(theObject, args);
				if (retParam != null)
				{
					boolean vec = retParam.booleanValue();
					if (vec == false)
						return 0;
					else if (vec == true)
						return 1;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	
		return 3;
	}

	/**
	 * A driver qualify hook decides first if it gives a clear answer. After that, file-server
	 * destinations accept only servers and namespaces, users are always rejected, and every node
	 * using this location must also accept.
	 */
	public boolean qualify(Browsable browser, String str) throws InstallException
	{
		int retVal = 3;
		InstallNodeProxy inode;
		Object theObject = null;
		Class theClass = null;

		Driver driver = Driver.getInstance();
		if (driver != null)
		{
			theObject = driver.getQualifyObject();
			if (theObject != null)
			{
				theClass = theObject.getClass();

				retVal = callQualifyMethod(theObject, theClass, browser, str);
				if (retVal == 0)
					return false;
				else if (retVal == 1)
					return true;
			}
		}

		if (isFileServer && absolute() && destination())
		{
			if ( (str.equals("Internet")) || (str.equals("Local Files")) ||
				 (str.equals("Novell Directory Services")) )
			{
				return false;
			}

			String objType = browser.getType(str);
			if ( !(objType.equals("Server")) && !(objType.equals("Namespace")) )
			{
				return false;
			}
		}

		if (browser.getType(str).equalsIgnoreCase("User"))
			return false;

		// get all the nodes that point to me and run their qualify method against it
		java.util.Vector varr = getNodesPointingAtThisDestinationLocation();
		if (varr != null)
		{
			int vsize = varr.size();
			if (vsize != 0)
			{
				for (int i=0;i<vsize;i++)
				{
					if ( (inode = ((InstallNodeProxy) varr.elementAt(i))) != null)
					{
						if ( (inode.qualifyDestinationLocation(browser, str) == false) )
							return false;
					}
				}
			}
		}

		return true;
	}

	public String getQualifierDescription(String prompt)
	{
		return null;
	}
	
    /**
     * Default fields are read first, so postRead can rebuild the transient BitSets from the long
     * forms just read.
     */
    private void readObject(ObjectInputStream is)
        throws IOException, ClassNotFoundException, ProfileException
    {
        is.defaultReadObject();
		this.postRead();
    }

    private void writeObject(ObjectOutputStream os) 
        throws IOException
    {
		this.preWrite();
        os.defaultWriteObject();
    }


    
    /**
     * Looks up InstallNodeProxy objects and shares the cache with the no-argument form, which
     * looks up InstallContainer objects. Whichever runs first fills the cache for both, unless
     * this one is called with forceRefresh.
     */
    public java.util.Vector getNodesPointingAtThisDestinationLocation(boolean forceRefresh)
	{
		if (this.destination() == false)
			return null;

		if ( (destinationParentNodes != null) && (forceRefresh == false) )
			return destinationParentNodes;

		Enum e = null;

	    try
		{
			if (this.getMyProfile() == null)
				return null;
			else
				e = this.getMyProfile().findObjects("com.novell.application.install.InstallNodeProxy", "destinationLocation", this);

			if ( (e != null) && (e.hasMoreElements()) )
			{
				destinationParentNodes = new java.util.Vector();
				while (e.hasMoreElements())
				{
					destinationParentNodes.addElement(e.nextElement());
				}
			}
		}
		catch (Exception ex)
		{
			System.out.println("InstallLocation.getNodesPointingAtThisDestinationLocation:Exception: " + ex);
			return null;
		}

		return destinationParentNodes;
	}

    public java.util.Vector getNodesPointingAtThisDestinationLocation()
	{
		if (this.destination() == false)
			return null;

		if (destinationParentNodes != null)
			return destinationParentNodes;

		Enum e = null;

	    try
		{
			if (this.getMyProfile() == null)
				return null;
			else
				e = this.getMyProfile().findObjects("com.novell.application.install.InstallContainer", "destinationLocation", this);

			if ( (e != null) && (e.hasMoreElements()) )
			{
				destinationParentNodes = new java.util.Vector();
				while (e.hasMoreElements())
				{
					destinationParentNodes.addElement(e.nextElement());
				}
			}
		}
		catch (Exception ex)
		{
			System.out.println("InstallLocation.getNodesPointingAtThisDestinationLocation:Exception: " + ex);
			return null;
		}

		return destinationParentNodes;
	}
	
	/**
	 * Index of the last '\', '/', '.' or ':' in the string, or -1 if none is present.
	 */
	int lastSep(String value) 
	{
		if (value == null) {
			return -1;
		}
		int pos = -1;

		int sep;

		sep = value.lastIndexOf('\\');
		if (sep != -1 && sep > pos) {
			pos = sep;
		}

		sep = value.lastIndexOf('/');
		if (sep != -1 && sep > pos) {
			pos = sep;
		}

		sep = value.lastIndexOf('.');
		if (sep != -1 && sep > pos) {
			pos = sep;
		}

		    // colon is used by urls or ns names, for example "netware://" or "NDS:"
		sep = value.lastIndexOf(':');
		if (sep != -1 && sep > pos)
		{
		    pos = sep;
		}

		return pos;
	}
	
    /**
     * Cleans up the path.  Trailing separators ('\\', '/', '.' or ':')
     * are removed repeatedly, except where the path ends in a drive or
     * protocol pattern, is a root, or ends in "..".
     *
     * @return String the cleaned path, or null if the path is null or empty.
     */
	String cleanupPath(String path) 
	{
		if (path == null || path.length() == 0) 
			return null;
		
		int p = lastSep(path);
		
		if ( (p != -1) && (p + 1 == path.length()))   // it is a trailing char like ':', '/', '\\', '.'
		{
			if (path.endsWith(":")) // valid if protocol or drive pattern, "root://", "D:"
				return path;   
			
			if (path.equals("\\\\")) // server name pattern with last '\\' removed
				return path;
			
			if (path.equals("\\")) // drive/directory pattern with last '\\' removed
				return path;
			
			if (path.equals("/"))  // linux drive/directory pattern with last '/' removed
				return path;
			
			if (path.endsWith(":\\")) // the last '\' was not removed
				return path;
			
			if (path.endsWith(":/")) // the last '/' was not removed
				return path;
			
			if (path.endsWith("..")) // valid, outside of root
				return path;
			
            // Recursive, so repeated trailing separators all go. For example, "C:\A\\" becomes
            // "C:\A".
            return cleanupPath(path.substring(0, p));
        }
		return path;
    } // end cleanupPath()

    /**
     * Removes the last segment of the cleaned path.
     * Returns null if there is no segment that can be removed.
     *
     * @return String
     */
    String removePathSegment(String path) 
    {        
		String ret = cleanupPath(path);
		if (ret == null) 
		{
        	return null;
	    }
		
		int p = lastSep(ret);
        if (p == -1) 
        	return null;
        
		// A trailing separator is left only when no segment can be removed, except for a lone '.'
		// that is not part of "..".
		if ( (p + 1 == ret.length()) && (ret.charAt(p) != '.' || ret.endsWith("..")) ) {
            return null;
        }
		
		// Keeps the separator, then cleans it off. For example, "\\SRV\VOL\A" becomes "\\SRV\VOL".
		return cleanupPath(ret.substring(0, p + 1));
    }
	
	/**
	 * Points every node that used the cloned location back at this live location.
	 */
	public void useCloneAttributes(InstallObjectProxy proxy)
	{
		InstallLocationProxy clonedLocation = (InstallLocationProxy) proxy;
		InstallLocation liveLocation = this;
		java.util.Vector varr = clonedLocation.getNodesPointingAtThisDestinationLocation();
		if (varr != null)
		{
			int vsize = varr.size();
			if (vsize != 0)
			{
				InstallNodeProxy inode;
				for (int i=0;i<vsize;i++)
				{
					inode = (InstallNodeProxy) varr.elementAt(i);
					if (inode != null)
					{
						inode.setDestinationLocation(liveLocation);
					}
				}
			}
		}
	}
	
	public void dump()
	{
		super.dump();
		
		Vector varr = this.getNodesPointingAtThisDestinationLocation(true);
		
	   	System.out.println("  path           = " + this.getPath());
		if (varr != null)
		{
			int vsize = varr.size();
			if (vsize != 0)
			{
				InstallNodeProxy inode;
				for (int i=0;i<vsize;i++)
				{
					inode = (InstallNodeProxy) varr.elementAt(i);
					if (inode != null)
					{
						System.out.println("  node pointing  = " + inode.getIDName());
					}
				}
			}
		}
	}

	// this option makes you start at the very beginning of the tree and work your way forward
	public long getSpaceRequiredForThisLocation()
	{
		InstallNodeProxy rootNode = null;
		try
		{
			rootNode = Driver.getInstance().getRootProductNode();
		}
		catch (ProfileException ex)
		{
			Driver.getInstance().abortError(ex);
			return 0;
		}
		
		return getSpaceRequiredForThisLocation((InstallNode)rootNode);
	}

	// this option makes you start at the node of your choosing
	public long getSpaceRequiredForThisLocation(InstallNode sourceTreeNode)
	{
		return sourceTreeNode.getCumulativeDiskSpace(this);
	}

	// this option makes you start at the node of your choosing
	public long getSpaceRequiredForThisLocation(InstallNode sourceTreeNode, int fileAttributes[])
	{
		return sourceTreeNode.getCumulativeDiskSpace(this, fileAttributes);
	}
}
