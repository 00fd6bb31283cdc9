package com.novell.application.install.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/**
FileLocation is the API defined by QUTE for abstracting locations of files.
Examples of file locations include C:\\foo\\bar\\*, netware:// paths
and http:// locations.  The
API is used mainly for obtaining InputStreams, such that reading can be
done from a file without regard to what type of location it is,
and OutputStreams, such that writing can be done to a file without regard
to where the file actually is.
<p>
*/
public class FileLocation implements Browsable
{
    private static long	outputStreamCount = 0;
    private static final int DO_CHECK_AUTHENTICATION = 1;
    private static final int DO_CREATE_DIRECTORIES = 2;

        // values for initializationSource
    public static final int INIT_NONE			                = 0;
    public static final int INIT_FROM_SOURCE	                = 1;
    public static final int INIT_FROM_CURRENT_WORKING_DIR       = 2;
    public static final int INIT_FROM_ANOTHER_LOCATION          = 3;


    	// values for enableOptions
    public static final int USER_CONFIGURABLE			= 0;
    public static final int DELETEABLE		    		= 1;
    public static final int MODIFIED					= 2;
    public static final int READABLE					= 3;
    public static final int WRITEABLE					= 4;
    public static final int SHAREABLE					= 5;
    public static final int SUBDIRECTORY				= 6;

        // the order and index of following strings is important, may be referenced by index
    protected static String[] implIDs =			{
                                                "http://",
                                                "netware://",
                                                "file:/",
                                                "Unix:",
                                                "NetWareDOS://"
                                                };

        // used to further discriminate choices under protocol netware://
    protected static String[] netwareImplIDs =  {
                                                "netware://Servers",
                                                "netware://Trees"
                                                };

    /**
        implDescriptions is used to provide more readable descriptions of the implIDs
        for an end-user seeing RT dialogs.
    */
        // the order and index of following strings is important, may be referenced by index
    protected static String[] implDescriptions =    {
                                                    "Internet",
                                                    "Novell Network",
                                                    "Local Files",
                                                    "Local Files",
                                                    "NetWare DOS"
                                                    };

        // the order and index of following strings is important, should be
        // parallel to implDescriptions
    protected static boolean[] implSupported =      {
                                                    false,
                                                    false,
                                                    false,
                                                    false,
                                                    false
                                                    };

        // note: this index is same as indeces of netwareImplIDs, but
        // is used to further discriminate choices under protocol netware://
    protected static String[] netwareDescriptions =  {
                                                    "Netware Servers",
                                                    "Novell Directory Services"
                                                    };

        // the order and index of following strings is important, should be
        // parallel to implIDs
    protected static String[] implClassNames =      {
                                                    "com.novell.application.install.util.URLFileLocationImpl",
                                                    "com.novell.application.install.util.NSIFileLocationImpl",
                                                    "com.novell.application.install.util.LocalFileLocationImpl",
                                                    "com.novell.application.install.util.UnixFileLocationImpl",
                                                    "com.novell.application.install.util.NetWareDOSFileLocationImpl"
                                                    };

    private	PropertiesMsgFile	mf;
    protected boolean           hasBeenInitialized = false;

    protected static String     lastValidatedPath = null;

    protected AuthenticationPrompter authenticationPrompter = null;
    protected MediaPrompter     mediaPrompter = null;
    protected Qualifier         fileQualifier = null;
    protected String            qualifierDescription = "";

    /**
        path is the full path of the file location, using the format
        &lt;protocol&gt;&lt;location&gt;.
    */
    protected String            path;
    protected int               initializationSource = INIT_NONE;
    protected String            locationObjectName = null;
    protected String            fileNameToValidate = null;
    protected String            mediaDescription = null;
    protected String            mediaFileName = null;       // The file name used as the on-CD filename reference
    protected String            mediaVolumeName = null;     // The volume name used as the on-CD volume reference
    protected boolean           isFileServer = false;

    protected boolean           setPathToSourceDirectory = false;
    protected boolean           setPathToCurrentDirectory = false;

    protected String            domainName;				// Treename or server name
    protected String            domainAddress;			// Netware transport address only

    protected String            domainAddressType;		// Netware transport type only
    protected String            userName;
    protected String            password = null;		// TBD encoded in some way for transmission

    protected String            treeName = null;
    protected String            serverName = null;
     // will be set to nds or bindery login
    protected int               domainType = 0;
    protected String            userContext = null;
    protected boolean			promptFlag = false;
    protected boolean			forceAuthentication = false;
    protected String			loginDescription = null;

    protected boolean			allowEditTreeName = true;
    protected boolean			allowEditContext = true;
    protected boolean			allowEditUserName = true;
    protected boolean			allowEditDomainType = true;
    protected boolean			allowEditServerName = true;

    protected FileLocationImpl  currentFileLocationImpl; // Most recently discovered impl object for path
    protected int				currentImplIndex; // index in above impl strings & names, corresponding to path

    protected String lastMediaFileName;
    protected String lastMediaVolumeName;

    protected FileLocation parent;
    protected String relativePath;

    private Vector previousPathList;
    private boolean inMediaPrompt = false;
    private boolean inLoginPrompt = false;

    ToolKit tk;
    private String directoryName = null;

    protected MenuPrompter menuprompter = null;   // used for netware://Servers prompting of servers

    private static boolean accessed = false;

	// variable for pathtype
    public static int PATH_TYPE_UNKNOWN = 0;
    public static int PATH_TYPE_WINDOWS = 1;
    public static int PATH_TYPE_REMOTENETWARE = 2;
    public static int PATH_TYPE_LOCALNETWARE = 3;
    public static int PATH_TYPE_UNIX = 4;
    public static int PATH_TYPE_NETWARE_DOS = 5;

    private int pathtype = PATH_TYPE_UNKNOWN;

    protected boolean debug()
    {
        return (tk.isDebugTypeSpecified("fl"));
    }

    public FileLocation(String p, AuthenticationPrompter ap, MediaPrompter mp, Qualifier q, FileLocation parent)
    {
        super();
        // A null path is kept as null; an empty path is later treated as no path.
        path = (p==null) ? null : new String(p);
            authenticationPrompter = ap;
            mediaPrompter = mp;
            fileQualifier = q;
            this.parent = parent;

            tk = new ToolKit();

    }

    public FileLocation(String p, AuthenticationPrompter ap, MediaPrompter mp, Qualifier q, FileLocation parent,
							MenuPrompter menuprmptr)
    {
    	this(p, ap, mp, q, parent);
        menuprompter = menuprmptr;
    }

    /**
        Constructs a FileLocation object and returns a reference that is
        used to access the specified location.<br>

        @param p		The path to the location.
        @param ap	    The authentication handler.
        @param mp	    The media prompter.
        @param q	    The qualifier to apply to files accessed.
    */
    public FileLocation(String p, AuthenticationPrompter ap, MediaPrompter mp, Qualifier q)
    {
        this(p, ap, mp, q, null);
    }

    /**
        Constructs a FileLocation object and returns a reference that is
        used to access the specified location, using the given authentication
        and media handlers and no qualifier.<br>

        @param p		The path to the location.				<br>
    */
	public FileLocation(String p, AuthenticationPrompter ap, MediaPrompter mp)
    {
		this(p, ap, mp, null);
    }

    /**
        Constructs a FileLocation object and returns a reference that is
        used to access the specified location, using default authentication
        and media handlers.<br>

        @param p		The path to the location.				<br>
    */
    public FileLocation(String p)
    {
        this(p, new com.novell.application.install.util.LoginPrompter(), new com.novell.application.install.util.DiskPrompter(), null, null);
    }

    /**
        Constructs a FileLocation object and returns a reference that is
        used for browsing file locations only.<br>
    */
    public FileLocation()
    {
    	this(null);
    }

    /**
        Returns the path given to the FileLocation at construction or
        set using setPath, as normalized by implementation discovery.
    <p>
    return
        Returns the path to this FileLocation, or null if no path is set.	<br>
    */
    public String getPath()
    {
        return myGetPath();
    }

    /**
        myGetPath() is called internally where the getPath() method is
        overridden by a subclass.
    */
    protected String myGetPath()
    {
        // Reports an empty path as null, so callers see one value for an unset path.
        return (path != null && path.equals("")) ? null : path;
    }

    /**
		getParent() returns the parent FileLocation of a
		FileLocation that was constructed as a child of another
		FileLocation.
    <p>
    return
        Returns a reference to the parent to this FileLocation,
        which will be null if this FileLocation has no parent.
    */
    public FileLocation getParent()
    {
    	return parent;
    }


    protected void mySetPath(String p)
    {
        // The path is trimmed before discovery. If discovery fails, the impl is cleared and the
        // path is still kept.
        if(p != null)
            path = p.trim();
        else
            path = null;

        try
        {
        	discoverFileLocationImpl();
        }
        catch(InstallException e)
        {
            currentFileLocationImpl	= null;
            currentImplIndex = INIT_NONE;
        }
    }

/**
    Sets the path to this FileLocation.
    <p>
    @param p - the dynamic path of the location
*/

    public void setPath(String p)
    {
    	mySetPath(p);
    }

    /**
		Returns the initialization method used by initialize().
		<p>
		Valid initialization methods are INIT_NONE (the default),
		INIT_FROM_SOURCE, INIT_FROM_CURRENT_WORKING_DIR and
		INIT_FROM_ANOTHER_LOCATION. If INIT_FROM_ANOTHER_LOCATION is
		specified, a location object name must be set.
	*/
	public int getInitializationSource()
	{
		return initializationSource;
	}

	public void setInitializationSource(int is)
	{
		this.initializationSource = is;
	}

	public String getLocationObjectName()
	{
		return locationObjectName;
	}

	public void setLocationObjectName(String n)
	{
		locationObjectName = n;
	}

    /**
		Returns the media description used in prompting for media,
		falling back to the parent's description if none is set.
	*/
	public String getMediaDescription()
	{
		if(mediaDescription == null && parent != null)
			return parent.getMediaDescription();
		else
			return mediaDescription;
	}

	public void setMediaDescription(String d)
	{
		mediaDescription = d;
	}

	/**
		Returns the name of the file used as a media reference,
		falling back to the parent's media file name if none is set.
	*/
	public String getMediaFileName()
	{
		if(mediaFileName == null && parent != null)
			return parent.getMediaFileName();
		else
			return mediaFileName;
	}

	public void setMediaFileName(String fn)
	{
		mediaFileName = fn;
	}

	public String getMediaVolumeName()
	{
		if(mediaVolumeName == null && parent != null)
			return parent.getMediaVolumeName();
		else
			return mediaVolumeName;
	}

	public void setMediaVolumeName(String vn)
	{
		mediaVolumeName = vn;
	}

	public boolean getIsFileServer()
	{
		return isFileServer;
	}

	public void setIsFileServer(boolean b)
	{
		isFileServer = b;
	}

	public String getLastMediaFileName()
	{
		if(lastMediaFileName == null && parent != null)
			return parent.getLastMediaFileName();
		else
			return lastMediaFileName;
	}

	public String getLastMediaVolumeName()
	{
		if(lastMediaVolumeName == null && parent != null)
			return parent.getLastMediaVolumeName();
		else
			return lastMediaVolumeName;
	}

	/**
	 * The last-media record is kept on the root of the parent chain, so all children share one
	 * record.
	 */
	protected void setLastMedia(String mfn, String mvn)
	{
		if(parent == null)
		{
			lastMediaFileName = mfn;
			lastMediaVolumeName = mvn;
		}
		else
		{
			parent.setLastMedia(mfn, mvn);
		}
	}

    /**
		getFileNameToValidate() reports on the filename to validate that has been
		set by a previous call to setFileNameToValidate().
		<p>
        <p>
		@return the filename to validate.
	*/
	public String getFileNameToValidate()
	{
		return fileNameToValidate;
	}

    /**
		setFileNameToValidate() sets the name of the file name to validate.
		<p>
        <p>
		@param fn filename to validate.
	*/
	public void setFileNameToValidate(String fn)
	{
		fileNameToValidate = fn;
	}

	/**
		getQualifierDescription() returns the free-format string passed in
		by a prior call to setQualifierDescription();
		<p>
        <p>
		@return the free-format String description of this object's Qualifier.
	*/
	public String getQualifierDescription()
	{
		return qualifierDescription;
	}

	public String getQualifierDescription(String sectionName)
	{
		if(fileQualifier != null)
			return fileQualifier.getQualifierDescription(sectionName);
		else
			return null;
	}

	public void setQualifierDescription(String d)
	{
		qualifierDescription = d;
	}

	public String getDomainName()
	{
		return domainName;
	}

	public void setDomainName(String dn)
	{
		domainName = dn;
	}

	public String getDomainAddress()
	{
		return domainAddress;
	}

	public void setDomainAddress(String da)
	{
		domainAddress = da;
	}

	public String getDomainAddressType()
	{
		return domainAddressType;
	}

	public void setDomainAddressType(String dat)
	{
		domainAddressType = dat;
	}

	public String getUser()
	{
		return userName;
	}

	public void setUser(String un)
	{
		userName = un;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String pw)
	{
		password = pw;
	}

	public String getEncodedPassword()
	{
		return password;
	}

	public void setEncodedPassword(String ep)
	{
		password = ep;
	}

	public void setTree(String tree)
	{
		treeName = tree;
	}

	/**
	 * Token 1 of a "/"-split path is returned. For example, "Trees/MYTREE/..." gives "MYTREE". The
	 * result is null when there are fewer than two tokens.
	 */
	private String getDomainNameFromImplPath(String implPath)
	{
        StringTokenizer st = new StringTokenizer(implPath,"/");
        String domainName = null;
        String token = null;
		for(int ii=0; ii < 2; ii++)
		{
	        if(st.hasMoreTokens())
            {
             	token = st.nextToken();

                switch(ii)
                {
                	case 1:
                		domainName = token;
                        return domainName;
                }
            }
        }
        return null;
    }

	/**
	 * Token 3 of a "/"-split path is returned. For example, "Servers/h/FileSystem/SYS" gives
	 * "SYS".
	 */
	private String getVolumeNameFromImplPath(String implPath)
	{
        StringTokenizer st = new StringTokenizer(implPath,"/");
        String volumeName = null;
        String token = null;
		for(int ii=0; ii < 4; ii++)
		{
	        if(st.hasMoreTokens())
            {
             	token = st.nextToken();

                switch(ii)
                {
                	case 3:
                		volumeName = token;
                        return volumeName;
                }
            }
        }
        return null;
    }

	public String getTree()
	{
		if(currentFileLocationImpl == null || !(currentFileLocationImpl instanceof NSIFileLocationImpl) )
			return null;

      	String implPath = getImplPath();
		if(implPath == null)
			implPath = "";

		// Only NSI paths under "Trees" have a tree name. Anything else returns null and leaves
		// treeName as it was.
		if(implPath.regionMatches(true, 0, "Trees", 0, 5))		// NOI18N
           	treeName = getDomainNameFromImplPath(implPath);
		else
			return null;

		return treeName;
	}

	public void setServer(String server)
	{
		serverName = server;
	}

	public String getServer()
	{
    	try
        {
            return getServerName();
        }
        catch(Exception e)
        {
            return null;
        }
	}

	public void setDomainType(int dt)
	{
		domainType = dt;
	}

	public int getDomainType()
	{
		if(currentFileLocationImpl == null || !(currentFileLocationImpl instanceof NSIFileLocationImpl) )
			return domainType;

      	String implPath = getImplPath();
		if(implPath == null)
			implPath = "";

		// For NSI impls the domain type comes from the path: 1 under Trees and 0 otherwise. For
		// other impls the stored value is returned.
		if(implPath.regionMatches(true, 0, "Trees", 0, 5))		// NOI18N
			domainType = 1;
        else
	    	domainType = 0;

		return domainType;

	}

	public void setUserContext(String context)
	{
		userContext = context;
	}

	public String getUserContext()
	{
		return userContext;
	}

	public void setPromptFlag(boolean p)
	{
		promptFlag = p;
	}

	public boolean promptFlag()
	{
		return promptFlag;
	}

	public void setForceAuthentication(boolean p)
	{
		forceAuthentication = p;
	}

	public boolean forceAuthentication()
	{
		return forceAuthentication;
	}

	public void setLoginDescription(String ld)
	{
		loginDescription = ld;
	}

	public String getLoginDescription()
	{
		return loginDescription;
	}

	public void setAllowEditTreeName(boolean aetn)
	{
		allowEditTreeName = aetn;
	}

	public boolean allowEditTreeName()
	{
		return allowEditTreeName;
	}

	public void setAllowEditContext(boolean aec)
	{
		allowEditContext = aec;
	}

	public boolean allowEditContext()
	{
		return allowEditContext;
	}

	public void setAllowEditUserName(boolean aeun)
	{
		allowEditUserName = aeun;
	}

	public boolean allowEditUserName()
	{
		return allowEditUserName;
	}

	public void setAllowEditDomainType(boolean aedt)
	{
		allowEditDomainType = aedt;
	}

	public boolean allowEditDomainType()
	{
		return allowEditDomainType;
	}

	public void setAllowEditServerName(boolean aesn)
	{
		allowEditServerName = aesn;
	}

	public boolean allowEditServerName()
	{
		return allowEditServerName;
	}

	public boolean getInitializeToSourceDirectoryFlag()
	{
		return setPathToSourceDirectory;
	}

	private synchronized void setInMediaPrompt(boolean inPrompt)
	{
		inMediaPrompt = inPrompt;
	}

	private synchronized boolean isInMediaPrompt()
	{
		return inMediaPrompt;
	}

	private synchronized void setInLoginPrompt(boolean inPrompt)
	{
		inLoginPrompt = inPrompt;
	}

	private synchronized boolean isInLoginPrompt()
	{
		return inLoginPrompt;
	}


    /**
	Validates the qualifier settings, discovers the implementation for the
        path and initializes it. Does nothing once initialization has completed.
	*/

	public void initialize() throws InstallException
	{
		if(!hasBeenInitialized)
		{
			if(debug())
				System.out.println("FileLocation.initialize: In initialize, path = " + path); // TBD not nls //NOI18N
			// Qualifier checks run before the working-directory switch, because validateQualifier
			// is what sets setPathToCurrentDirectory.
			validateQualifier();
			if(setPathToCurrentDirectory)
				setPathToCurrentDirectory();
			if(debug())
				System.out.println("FileLocation.initialize: step 10 " + path); // TBD not nls //NOI18N

			discoverFileLocationImpl();

			// The field is copied to a local variable before use, so a later reset of the field
			// does not affect the call below.
			FileLocationImpl currentFileLocationImpl = this.currentFileLocationImpl;
			if(currentFileLocationImpl != null)
			{
                currentFileLocationImpl.initialize();
			}

			// Initialization is marked done only after every step has succeeded. If any step
			// throws, the next call tries again.
			hasBeenInitialized = true;
		}
	}


    /**
        returns an Enumerator which in turn enumerates location children of
        this FileLocation. If no path is set, the available protocol
        descriptions are enumerated.
        <p>

        @return Enumerator reference that can be used to enumerate the children
        of this location.
        <p>

        @exception InstallException is thrown if
        an error occurs enumerating the children.
        <p>
    */
    public Enumeration list() throws InstallException
    {
		if(debug())
			System.out.println("FileLocation.list: In list, path = " + path); // TBD Not nls //NOI18N

		if(path == null || path.equals(""))
        {
			if(debug())
				System.out.println("FileLocation.list: returning impldescriptionsenum"); // TBD not nls //NOI18N
            return new  ImplDescriptionsEnumerator();
        }

        if(path.equalsIgnoreCase("Netware://"))
        {
			if(debug())
				System.out.println("FileLocation.list: returning netwaredescriptionsenum"); // TBD not nls //NOI18N
            return new  NetwareDescriptionsEnumerator();
        }

		checkAndSetCurrentImpl();

		if(debug())
			System.out.println("FileLocation.list: List; currentImplIndex = " + currentImplIndex); // TBD not nls //NOI18N

		// The debug branch calls list() on the impl a second time so that the returned enumeration
		// is left unconsumed.
		Enumeration retVal = currentFileLocationImpl.list();
		if(debug())
		{
            Enumeration tmpEnum = currentFileLocationImpl.list();
            if (tmpEnum != null)
            {
    			while(tmpEnum.hasMoreElements())
    			{
    				String elem = (String)tmpEnum.nextElement();
    				System.out.println("    " + elem + ", type " + getType(elem) + ", isContainer " + isContainer(elem)); // TBD not nls //NOI18N
    			}
            }
            else
            {
                System.out.println("    <no elements>");
            }
        }

		if(retVal != null)
			return retVal;
		else
			return new EmptyEnumerator();
    }

    protected class ImplDescriptionsEnumerator implements Enumeration
    {
        private int current = 0;
        ImplDescriptionsEnumerator()
        {
			if(debug())
				System.out.println("FileLocation.ImplDescriptionsEnumerator: In constructor of ImplDescriptionsEnumerator");
        }

		/**
		 * The supported-impl table is filled in lazily, the first time any enumerator is asked. It
		 * is static, so the probe runs only once per JVM.
		 */
		public boolean hasMoreElements()
		{
			if(current < implDescriptions.length)
			{
				if (!accessed)
				{
					updateImplementationsSupported();
					accessed = true;
				}

				// Unsupported entries are skipped here, so nextElement should only be called after
				// hasMoreElements has returned true.
				while(current < implDescriptions.length)
				{
					if(implSupported[current])
						return true;
					current++;
				}
			}
			return false;
		}

		public Object nextElement()
		{
		 	if(current >= implDescriptions.length)
                throw new NoSuchElementException("FileLocation protocol list");  // NOI18N
            else
			{
				// The index is advanced first and the previous entry returned, so each call gives
				// the next entry.
				current ++;
				return implDescriptions[current - 1];
			}
		}

		private void updateImplementationsSupported()
		{
            int[] list = Util.getImplDeleteList();
			for(int ii=0; ii <implDescriptions.length; ii++)
			{
				try
				{
					// OS type 3 is UNIX
					if( (Util.getOSType() == 3)
							|| !implClassNames[ii].equals("com.novell.application.install.util.UnixFileLocationImpl") )
                    {
			            if(!rejectImpl(implClassNames[ii], list))
						{
							Class[] parms = new Class[1];
							Object[] objList = new Object[1];
							objList[0] = null;
							parms[0] = FileLocation.class;

							// an impl is supported if it can be constructed
							FileLocationImpl impl = (FileLocationImpl) Class.forName(implClassNames[ii]).
	                        	getConstructor(parms).newInstance(objList);
							implSupported[ii] = true;
		            	}
                    	else
                    	{
							System.out.println("FileLocation.updateImplementationsSupported:rejecting impl: "+implClassNames[ii]); // NOI18N //TBD Unlocalized Debug statement
                    	}
                    }
				}
				catch(Throwable e)
				{
					// impl not available - leave it unsupported
				}
			}
		}
	}


	/**
	 * Returns true when a class name is empty, or when it contains the name fragment for any
	 * number on the delete list. Numbers 1 to 5 map to the impls in implIDs order; any other
	 * number is ignored.
	 */
	private boolean rejectImpl(String implClassName, int deleteList[] )
	{
	    if(implClassName == null || implClassName.equals(""))
			return true;
	    if(deleteList == null || deleteList.length < 1)
		    return false;

		String delIndexString = null;
		for(int i=0; i <deleteList.length; i++)
		{
		    delIndexString = getIndexStr(deleteList[i]);
			if(delIndexString == null || delIndexString.equals(""))
		    	continue;
		    if(implClassName.indexOf(delIndexString) != -1)
				return true;
		}
		return false;
	}


	private String getIndexStr(int index)
	{
		String retString = null;
	    switch(index)
		{
		    case 1:
				retString = "URLFileLoc"; break; // NOI18N
		    case 2:
				retString = "NSIFileLoc"; break; // NOI18N
		    case 3:
				retString = "LocalFileLoc"; break; // NOI18N
		    case 4:
				retString = "UnixFileLoc"; break; // NOI18N
		    case 5:
				retString = "NetWareDOSFileLoc"; break; // NOI18N
		}
		return retString;
	}





    protected class NetwareDescriptionsEnumerator implements Enumeration
    {
        private int current = 0;
        NetwareDescriptionsEnumerator()
        {
			if(debug())
				System.out.println("FileLocation.NetwareDescriptionsEnumerator: In constructor of NetwareDescriptionsEnumerator");		// NOI18N
        }

		public boolean hasMoreElements()
		{
			return current < netwareDescriptions.length;
		}

		public Object nextElement()
		{
		 	if(current >= netwareDescriptions.length)
                throw new NoSuchElementException("FileLocation protocol list");
            else
			{
				current ++;
				return netwareDescriptions[current - 1];
			}
		}
	}

    protected class EmptyEnumerator implements Enumeration
    {
		public boolean hasMoreElements()
		{
			return false;
		}

		public Object nextElement()
		{
			return null;
		}
	}


    /**
        returns the implementation part of the path.
        <p>
        @return the current file location implementation string.
        <p>
    */

    public String getImplPath()
    {
    	String implPath = null;

		if(path == null || path.equals(""))				// NOI18N
			return null;

		// For index 0 the whole path is used, prefix and all. For other impls the prefix is cut
		// off. For example, "file:/C:\x" gives "C:\x".
		if(currentImplIndex == 0)
        {
			implPath = path;
        }
		else
		{
	        implPath = path.substring(implIDs[currentImplIndex].length());
			if(implPath == null || implPath.equals(""))
				return null;
		}

		return implPath;
    }

	/** returns the implementation ID contained in the path, or the whole
	* path when the impl index is 0.
	*/

    public String getImplPathII()
    {
    	String implIDString = null;
		String implPath = null;

		if(path == null || path.equals(""))
			return null;

		if(currentImplIndex == 0)
		{
			implPath = path;
                return implPath;
		}
		// The loop bound is the length of the current prefix string, not the number of prefixes.
		// It returns the first prefix found anywhere in the path.
		for(int ii=0; ii < implIDs[currentImplIndex].length(); ii++)
		{
			implIDString = implIDs[ii];
			if(path.equalsIgnoreCase(implIDString) || (path.indexOf(implIDString)) != -1)
			{
				implIDString = implIDs[ii];
				return implIDString;
			}
		}

		if(implPath == null || implPath.equals(""))
			return null;

		return implPath;
    }


    public void setImplPath(String ipath)
    {
		if(currentImplIndex == 0)
        {
			path = ipath;
        }
        else
        {
			// The reverse of getImplPath: the current prefix is put back in front unless the index
			// is 0.
			path = implIDs[currentImplIndex] + ipath;
        }
    }

	public void createAllDirectories() throws InstallException
	{
		traverseParents(DO_CREATE_DIRECTORIES);
	}

	protected boolean mayNeedToAuthenticate() throws InstallException
	{
		return traverseParents(DO_CHECK_AUTHENTICATION);
	}

	/**
	 * Walks the path one element at a time, from the root down. It either creates each directory
	 * in turn or stops at the first level that can authenticate.
	 */
	protected boolean traverseParents(final int mode) throws InstallException
	{
		boolean retval = false;
		String[] elements;
		String thisPath;

		if(!hasBeenInitialized)
			initialize();

        if(path == null)
        {
			return retval;
        }

		if(currentFileLocationImpl == null)
        {
			discoverFileLocationImpl();
        }

		try
        {
			// The elements are taken before the path is cleared, because myParse reads the current
			// path.
			elements = myParse();
        }
        catch(ActionNotSupportedException ie)
        {
            // No elements
			return retval;
        }

        if(elements.length == 0)
			return retval;

		thisPath = path;
		try
        {
			// The path is rebuilt from empty with myAppendElement, so each loop pass sees one more
			// level. The finally block always puts the original path back, even after an exception
			// or an early return.
			path = null;
			for(int ii=0; ii < elements.length; ii++)
			{
				myAppendElement(elements[ii]);
				// Directory elements[ii+1] is created under the prefix built so far. Element 0 is
				// the protocol description and is never created.
				if(mode == DO_CREATE_DIRECTORIES && (ii + 1 < elements.length))
					createDirectory(elements[ii+1]);
				try
				{
                               	// In check mode, the first authenticatable level returns true.
                               	// Impls that do not support the check are skipped.
                               	if((mode == DO_CHECK_AUTHENTICATION) && isAuthenticatable())
					{
                                	return true;
					}
				}
				catch(ActionNotSupportedException ani)
				{
					// There could be other reasons for this exception if a virtual impl
					// is being used
				}
			}
			return retval;
        }
        catch(InstallException ie)
        {
			throw ie;
        }
        finally
        {
			path = thisPath;
        }
	}

	private void setPathToCurrentDirectory()
	{
		try
		{
			// This sets currentImplIndex to 2, which is the index of "file:/", using the INIT
			// constant that has the same value.
			currentImplIndex = INIT_FROM_CURRENT_WORKING_DIR;
			LocalFileLocationImpl impl = new LocalFileLocationImpl(this);
			impl.setPathToCurrentDirectory();
		}
		catch(Exception e)
		{
			//ignore - currentWorkingDirectory-relative access will fail later
		}
	}

	private String getFormattedMessage(String msgKey, Object obj1, Object obj2)
	{
		Object[] msgObjs = new Object[2];

		msgObjs[0] = (obj1==null) ? "null" : obj1;      // NOI18N
		msgObjs[1] = (obj2==null) ? "null" : obj2;      // NOI18N

		if(mf == null)
			mf = new PropertiesMsgFile();
		return mf.getMessage(msgKey, msgObjs);
	}

	private void throwInvalidPath() throws InstallValidateException
	{
		throw new com.novell.application.install.util.InstallValidateException(getFormattedMessage("FileLocation.InvalidPath", path, null));  // NOI18N
	}

	private void throwInvalidQualifier(String qualifierName, String qualifierObject) throws InstallParseException
	{
		throw new com.novell.application.install.util.InstallParseException(getFormattedMessage("FileLocation.InvalidQualifier", qualifierName, qualifierObject));  // NOI18N
	}

	private void throwNotSupported(String method) throws ActionNotSupportedException
	{
		throw new com.novell.application.install.util.ActionNotSupportedException(getFormattedMessage("FileLocation.NotSupported", method, null));  // NOI18N
	}

    /**
     * Besides checking that the qualifier settings fit together, this sets the init-directory
     * flags and turns blank media fields into null. initialize() therefore calls it before
     * discovery.
     */
    public void validateQualifier() throws InstallParseException
    {
		if(initializationSource != INIT_NONE)
		{
			if(isFileServer)
				throwInvalidQualifier("isFileServer", "");		// NOI18N
			if(initializationSource == INIT_FROM_CURRENT_WORKING_DIR)
				setPathToCurrentDirectory = true;
			else if(initializationSource == INIT_FROM_SOURCE)
				setPathToSourceDirectory = true;
			else if(initializationSource == INIT_FROM_ANOTHER_LOCATION)
			{
				if(locationObjectName == null || locationObjectName.equals(""))		// NOI18N
					throwInvalidQualifier("locationObjectName", "");		// NOI18N
			}
		}

		if(mediaDescription != null)
		{
			mediaDescription = mediaDescription.trim();
			if(mediaDescription.equals(""))		// NOI18N
				mediaDescription = null;
		}

		if(mediaFileName != null)
		{
			mediaFileName = mediaFileName.trim();
			if(mediaFileName.equals(""))		// NOI18N
				mediaFileName = null;
		}

		if(mediaVolumeName != null)
		{
			mediaVolumeName = mediaVolumeName.trim();
			if(mediaVolumeName.equals(""))		// NOI18N
				mediaVolumeName = null;
		}

		// When any media field is set, a description and a media file name are both required, and
		// the location must not be a file server.
		if(mediaDescription != null || mediaFileName != null || mediaVolumeName != null)
		{
			if(isFileServer)
				throwInvalidQualifier("isFileServer", "");		// NOI18N
			if(mediaDescription == null || mediaDescription.equals(""))		// NOI18N
				throwInvalidQualifier("mediaDescription", "");		// NOI18N
			if(mediaFileName == null || mediaFileName.equals(""))		// NOI18N
				throwInvalidQualifier("mediaFileName", "");		// NOI18N
		}

		if(isFileServer && fileNameToValidate != null)
			throwInvalidQualifier("fileNameToValidate", "");		// NOI18N
    }

    /**
     * Rebuilds the impl for the current path: normalizes the path into one of the implIDs
     * prefixes, picks the first prefix that matches, and constructs that impl by reflection. The
     * old impl is kept only when its index and path (ignoring case) are unchanged.
     */
    protected void discoverFileLocationImpl() throws InstallException
    {
		// The previous impl and index are saved before both are reset, so the reuse check further
		// down can compare against them.
		FileLocationImpl sourceImpl = currentFileLocationImpl;
		int sourceImplIndex = currentImplIndex;

		currentImplIndex = INIT_NONE;
		currentFileLocationImpl = null;

        if (path != null && !path.equals(""))
        {
    		// resolve "|" to ":"
    		path = path.replace('|', ':');

    		if(debug())
            {
    			System.out.println("FileLocation.discoverFileLocationImpl: step 0 " + path); //NOI18N //TBD Unlocalized Debug statement
            }

    		// Only the first colon is used to classify the path. For example, in "srv\vol:\dir"
    		// the index is 7.
    		int index = path.indexOf(":");			// NOI18N

            		// If not found, then the string is either a local dos filename or a unix filename
    		if(index == -1)
    		{
            			//Check if it is a Unix file system (OS type 3)
                        if(Util.getOSType() == 3)
                        {
                            path = "Unix:"+ path;
                        }
                        else
                        {
                            path = "file:/"+path;
                        }
    		}
			else
			{
				if(path.startsWith("NetWareDOS://"))
				{
					//We've got a valid NetWare path
				}
				else if( (index + 2) < path.length() && (path.charAt(index+2) == ':') )
            			{
					//We've got a valid NetWare volume
                            		path = "NetWareDOS://" + path;
				}
				else if(index == 1) //check explicitly for LocalFile: type format
				{
					//leave alone - correct format is "file:/" NOT "file://drive:/directory...
					path = "file:/" + path;
				}
				else if(path.regionMatches(true, 0, "\\\\", 0, 2)) // NOI18N
				{
                           // UNC Path
					path = "file:/" + path;
				}
				else if(path.regionMatches(true, 0, "file://LOCAL/", 0, 13)) // NOI18N
				{
					path = "file:/" + path.substring(13);
				}
				else if(path.regionMatches(true, 0, "file:///", 0, 8)) // NOI18N
				{
					path = "file:/" + path.substring(8);
				}
				else if(path.regionMatches(true, 0, "file:/", 0, 6)) // NOI18N
                                {
                                    // On UNIX (OS type 3), a file: URL is rewritten to the Unix
                                    // impl, keeping everything from the first '/'.
                                    if(Util.getOSType() == 3)
                                    {
					int iPos = path.indexOf('/');
					String strngPath = path.substring(iPos);
                                	path = "Unix:" + strngPath;
                                    }
                                 }
				else if(path.regionMatches(true, 0, "Unix:", 0, 5) )
				{
                                }
				else if(path.regionMatches(true, index+1, "//", 0, 2)) // NOI18N
				{
					//leave alone - we know it's some other impl
				}
				else
				{
                    		// Might be a NetWare path of the form server\volume:\dir\file
					//  that needs to be converted to
                    		//  netware://Servers/server/FileSystem/volume/dir/file,
                    		//  unless the server part names the current drive

                    		if(debug())
					System.out.println("FileLocation.discoverFileLocationImpl: step 7 " + path); //NOI18N //TBD Unlocalized Debug statement

					try
					{
						// What comes before the colon is "server\volume" or "server/volume".
						// Slashes are normalized so the two parts can be split.
						String fileName = path.substring(0, index);
						fileName = fileName.replace('\\', '/');

						int nextIndex = fileName.indexOf("/");		// NOI18N
						if(nextIndex != -1)
						{
							String serverName = fileName.substring(0, nextIndex);
							String volumeName = fileName.substring(nextIndex + 1);
							// If the server part equals the drive of the working directory, the
							// path is local and not a NetWare server path. For example, with
							// user.dir "C:\work", the drive name is "C:".
							String currentDirectory = System.getProperty("user.dir").replace('\\', '/');		// NOI18N
							int dirIndex = currentDirectory.indexOf("/");
							String currentDriveName = "";
							// The drive name is taken only when user.dir has a slash and a colon,
							// so a UNC working directory never matches.
							if(dirIndex != -1 && currentDirectory.indexOf(":") != -1)	// do not choose UNC paths //NOI18N
								currentDriveName = currentDirectory.substring(0, dirIndex);

    							if(serverName.equalsIgnoreCase(currentDriveName))
							{
								path = "file:/" + path.substring(nextIndex + 1);		// NOI18N
							}
							else
							{
    								// This is an explicit Netware path
    								// Trim the drive name, replace '\\' with '/',
    								// and specify the correct Netware path
								int iPos = path.indexOf(":");
								path = path.substring(iPos+1);
	                         			path = path.replace('\\', '/');
		                                    	if(path.startsWith("/"))
        		                            		path = path.substring(1);
								if(path.equals(""))
									path = "netware://Servers/" + serverName + "/FileSystem/" + volumeName;		// NOI18N
								else
									path = "netware://Servers/" + serverName + "/FileSystem/" + volumeName + "/" + path;		// NOI18N
							}
						}
						else
						{
							path = "file:/" + path;
						}
					}
					catch(StringIndexOutOfBoundsException sioobe)
					{
						// A substring index that is out of range on an odd path is reported as an
						// invalid path, not passed on as an unchecked exception.
						throwInvalidPath();
					}
				}
			}

    		if(debug())
				System.out.println("FileLocation.discoverFileLocationImpl: step 10 " + path); //NOI18N //TBD Unlocalized Debug statement

    		// "netware://Servers/" only works for remote NetWare, so on Windows (OS type 1)
    		// convert it to a local path if it points to this host
    if(Util.getOSType() == 1 && path.regionMatches(true, 0, "netware://Servers/", 0, 18))			// NOI18N
    {
		    	String tmpPath = getLocalPathFromNetWarePath(path);
				if(tmpPath != null)
                {
                    path = tmpPath;
                }

				if(debug())
					System.out.println("FileLocation.discoverFileLocationImpl: step 20 " + path); //NOI18N //TBD Unlocalized Debug statement

			}

			// The first prefix match wins, and the match ignores case. Putting a longer prefix
			// after a shorter prefix that it starts with would hide the longer one.
			for(int i = 0; i < implIDs.length; i++)
			{
				if(path.regionMatches(true, 0, implIDs[i], 0, implIDs[i].length()))
				{
					currentImplIndex = i;
					break;
    			}
			}

			// Trimming is skipped for index 0, because getImplPath returns the whole path there
			// and no prefix would be put back.
			if(currentImplIndex != INIT_NONE)
			{
    				if(debug())
                        System.out.println("FileLocation.discoverFileLocationImpl: path " + path); //TBD Unlocalized Debug statement NOI18N

    		        	//Make sure there are no trailing backslashes or foreslashes
		    	        //  in the implementation part of the path
    				String thisPath = getImplPath();
    				if(debug())
                        System.out.println("FileLocation.discoverFileLocationImpl: impl " + "Path(thisPath) " + thisPath); // TBD Unlocalized Debug statement NOI18N

    		    	if(thisPath != null)
    				{
		        		String newPath = trimLeadingAndTrailingBackslashes(thisPath);
    					if(debug())
                            System.out.println("FileLocation.discoverFileLocationImpl: trimmed " + "impl Path(newPath) " + newPath); //NOI18N //TBD Unlocalized Debug statement
    					if(!newPath.equals(thisPath))
    					{
    						// The prefix is added back only when trimming changed something. For
    						// example, "file:/C:\dir\" becomes "file:/C:\dir".
    						path = implIDs[currentImplIndex] + newPath;
    					}
    				}
			}

			// reuse the previous impl if it already serves this path
			if(sourceImpl != null && currentImplIndex == sourceImplIndex)
            {
				FileLocation sourceFL = sourceImpl.fileLocation;
				// This compares against the path of the FileLocation that owns the old impl. The
				// path has already been normalized here, so equal text means the old impl can be
				// reused as it is.
				if(path.equalsIgnoreCase(sourceFL.path))
				{
					currentImplIndex = sourceImplIndex;
					currentFileLocationImpl = sourceImpl;
					return;
				}
			}

			try
			{
        			Class[] cls = new Class[1];
        			Object[] objList = new Object[1];
        			objList[0] = this;

                	// The impl constructor is looked up by the exact parameter class. An
                	// NDSLocation therefore passes its superclass type so the lookup finds the
                	// same constructor that plain FileLocation uses.
                	if(this instanceof  NDSLocation)
	                {
                    	    cls[0] = getClass().getSuperclass();
                	}
        			else
        			{
            			    cls[0] = getClass();
        			}
    	    	    Constructor con = (Class.forName(implClassNames[currentImplIndex])).
    	        	    getConstructor(cls);
        	    	currentFileLocationImpl = (FileLocationImpl)con.newInstance(objList);
					if(debug())
	                    System.out.println("FileLocation.discoverFileLocationImpl: path " + this.myGetPath() + ", impl " + currentFileLocationImpl); // TBD Unlocalized Debug statement NOI18N
	            	// Local files count as Windows when the second character is ':' or the path
	            	// starts with '\'. For example, "C:\x" and "\\srv\share" are Windows; anything
	            	// else is treated as local NetWare.
	            	if(currentFileLocationImpl instanceof LocalFileLocationImpl)
					{
						pathtype = PATH_TYPE_LOCALNETWARE;
						String implPath = getImplPath();
						if(implPath != null && implPath.length() > 1)
							if(implPath.charAt(1) == ':' || implPath.startsWith("\\")) // NOI18N
								pathtype = PATH_TYPE_WINDOWS;
					}
            	    else if(currentFileLocationImpl instanceof NSIFileLocationImpl)
                		pathtype = PATH_TYPE_REMOTENETWARE;

		            else if(currentFileLocationImpl instanceof UnixFileLocationImpl)
		        		pathtype = PATH_TYPE_UNIX;

            		else if(currentFileLocationImpl instanceof NetWareDOSFileLocationImpl)
			        	pathtype = PATH_TYPE_NETWARE_DOS;
    		}
    		catch(InvocationTargetException ite)
    		{
    			ite.getTargetException().printStackTrace();
  				// The cause thrown by the constructor is unwrapped, so callers see the impl's own
  				// failure and not the reflection wrapper.
  				throw new com.novell.application.install.util.InstallException(ite.getTargetException());
    		}
                	catch(Exception e)
                	{
                    	e.printStackTrace();
		        	throw new com.novell.application.install.util.InstallException(e);
                	}
        }
     }

    /**
		getLocalPathFromNetWarePath() converts a path expressed as
		a netware://Servers/ path into a local file path, if the server
		named in the path is this host.
		<p>
		@param path NetWare path to an installed file or directory
		@return the local path, or null if the path cannot be mapped locally
	*/
	String getLocalPathFromNetWarePath(String path)
	{
		String returnString = null;
			// Reset impl URL to target as local drive at this host:
			String serverNameAndPath = path.substring(10).replace('\\', '/');
			String serverName = getDomainNameFromImplPath(serverNameAndPath);

			if(debug())
				System.out.println("In getLocalPathFromNetWarePath, serverNameAndPath " + serverNameAndPath + ", serverName " + serverName); //NOI18N //TBD Unlocalized Debug statement

			if(serverName != null)
			{
				NINativeRoutines nativeRoutines = new NINativeRoutines();
				String hostName = nativeRoutines.getHostName();
				// The path is mapped only when the server name equals this host's name, ignoring
				// case. In every other case the method returns null and the caller keeps the
				// NetWare path.
				if(hostName != null && hostName.equalsIgnoreCase(serverName))
				{
					// Can map to local drive
					String volumeName = getVolumeNameFromImplPath(serverNameAndPath);
					String reducedPath = null;
					if(volumeName != null)
					{
						int startFilePath = serverNameAndPath.indexOf("FileSystem");		// NOI18N
						if(startFilePath != -1)
						{
			   				String filePath = serverNameAndPath.substring(startFilePath + 11 + volumeName.length());
							reducedPath = "file:///" + volumeName + ":" + filePath; 		// NOI18N
						}
					}
					else
                	{
						// Reference to the file system root:
                    	reducedPath = "file:///";
	                }

    	            if(reducedPath != null)
    	            {
						returnString = reducedPath;
                	    if(debug())
							System.out.println("Converted path " + path + " to " + reducedPath); //NOI18N //TBD Unlocalized Debug statement
    	            }
				}
			}
        return returnString;
	}

    /**
	parses a location path or string representing a file location. The
        arrays of strings which the parse method returns may be used to
        create hierarchical displays of file locations.
        @return returns the elements of the file location path
        @exception InstallException if the path is invalid.
    */
    public String[] parse() throws InstallException
    {
    	return myParse();
    }

    public String getLastName() throws InstallException
    {
    	String retval = null;

        String[] p = myParse();
        if(p.length > 0)
        	retval = p[p.length - 1];

        return retval;
    }

    protected String[] myParse() throws InstallException
    {
		String[] retVal;
		if(path == null || path.equals(""))
			return new String[0];

        checkAndSetCurrentImpl();

		// A null parse from the impl is treated as unsupported, and the path is not treated as
		// empty.
		String[] implParse = currentFileLocationImpl.parse();
		if(implParse == null)
			throwNotSupported("parse");

		retVal = new String[implParse.length + 1];
		retVal[0] = implDescriptions[currentImplIndex];

		for(int ii=0; ii < implParse.length; ii++)
		{
			if(retVal[0].equalsIgnoreCase("Novell Network"))
			{
				if(implParse[ii].equalsIgnoreCase("Trees"))
					retVal[ii + 1] = "Novell Directory Services";
                	else if(implParse[ii].equalsIgnoreCase("Servers"))												// NOI18N
                    {
						retVal[ii + 1] = "Netware Servers";
                    }
					else
						retVal[ii + 1] = implParse[ii];
			}
			else
				retVal[ii + 1] = implParse[ii];
		}
		return retVal;
    }

    /**
       Concatenates a String containing an individual file and/or directory name
    to the path represented by a FileLocation object.
    <p>

        @param name containing the hierarchical component to add
        to the file location
        <p>

        @exception InstallException encapsulates the errors that occur on
        a request for adding a hierarch to the file location.
        <p>
    */

    public void appendElement(String name) throws InstallException
    {
			myAppendElement(name);
	}

	public void append(String name) throws InstallException
	{
		myAppendElement(name);
	}

	protected void myAppendElement(String name) throws InstallException
	{
		String elemTrimmed = null;

		if(name == null) name ="";
		elemTrimmed = name.trim();

		// If no path has been set, then init path:
		if(path == null  || path.equals(""))
		{
			// No path, check if current str represents an impl
			for(int ii=0; ii < implDescriptions.length; ii++)
			{
				if(elemTrimmed.equalsIgnoreCase(implDescriptions[ii]))
				{
					// mySetPath already runs discovery, so this second call rebuilds the impl a
					// second time.
					mySetPath(implIDs[ii]);		// Reinit path
					discoverFileLocationImpl();
					return;
				}
			}
		}


		// If no server has been set, then init path with available servers:
		if(path != null && path.equalsIgnoreCase("netware://"))
		{
			for(int ii=0; ii < netwareDescriptions.length; ii++)
			{
				if(elemTrimmed.equalsIgnoreCase(netwareDescriptions[ii]))
				{
					mySetPath(netwareImplIDs[ii]);		// Reinit path
					discoverFileLocationImpl();
					return;
				}
			}
		}

        String thisPath =  trimLeadingAndTrailingBackslashes(elemTrimmed);


		checkAndSetCurrentImpl();

		currentFileLocationImpl.append(thisPath);

		checkAndSetCurrentPathType();
    }

	private void checkAndSetCurrentPathType()
	{
		if(path.startsWith("file:/")||path.startsWith("file:///"))
		{
				pathtype = PATH_TYPE_LOCALNETWARE;
				String implPath = getImplPath();
				if(implPath != null && implPath.length() > 1)
					if(implPath.charAt(1) == ':' || implPath.startsWith("\\")) // NOI18N
						pathtype = PATH_TYPE_WINDOWS;
		}
	}

    /**
        removes the last file location hierarchial component from the
        file location.
        <p>

        @exception InstallException is a general NDS or QUTE exception.
        <p>

    */

    public void removeLastElement() throws InstallException
    {
    	if(path != null)
    	{
    		if(path.equals(""))
				return;

			checkAndSetCurrentImpl();

			// Removing from a bare protocol prefix clears the whole path, so the location goes
			// back to the protocol list.
			if(path.equalsIgnoreCase(implIDs[currentImplIndex]))
				mySetPath(null);
			else
				currentFileLocationImpl.remove();
		}
	}

    /**
     remove() removes the last hierarchical component from the file location;
     same as removeLastElement().
    @exception InstallException if the removal fails.
    */

	public void remove() throws InstallException
    {
		removeLastElement();
    }

    /**
     qualify returns whether the given name passes this FileLocation's
     qualifier; true if no qualifier is set.
    */
    public boolean qualify(String str) throws InstallException
    {
    	boolean retVal = false;
        if(fileQualifier != null)
        	retVal = fileQualifier.qualify(this, str);
		else
        	retVal = true;

		if(debug())
			System.out.println("FileLocation.qualify: name "+str+", retVal "+retVal); //NOI18N //TBD Unlocalized Debug statement
        return retVal;
    }
    public void setQualifier(Qualifier q)
    {
		fileQualifier = q;
    }

    public Qualifier getQualifier()
    {
    	return fileQualifier;
    }

    public void setAuthenticationPrompter(AuthenticationPrompter ap)
    {
		authenticationPrompter = ap;
    }

    public AuthenticationPrompter getAuthenticationPrompter()
    {
    	return authenticationPrompter;
    }

    public void setMediaPrompter(MediaPrompter mp)
    {
		mediaPrompter = mp;
    }

    public MediaPrompter getMediaPrompter()
    {
    	return mediaPrompter;
    }


    public void setMenuPrompter(MenuPrompter mp)
    {
		menuprompter = mp;
    }

    public MenuPrompter getMenuPrompter()
    {
    	return menuprompter;
    }

    public void setParent(FileLocation p)
    {
		parent = p;
    }



    /**
      		the browse method brings up the file choose box
      		to let the user select a directory. The JFrame passed in this
      		method param is the window in which the file chooser dialog
      		is displayed. <p>

      		@param jf   parent window of the file chooser dialog.
      <p>
    */
    public void browse(JFrame jf, String title, boolean showOnlyDirs)
	{
        Browser browser = new Browser(this, jf, title, showOnlyDirs);
        browser.browse();
    }

    public void browse(JFrame jf, String title)
	{
    	browse(jf, title, false);
    }


     /**
		validate verifies that:
        	<p>
		The path is valid. <p>
		Any media specified by the qualifier is currently available. <p>
		Any authentication specified by this path is authenticated. <p>
		The file name specified by the qualifier is available at the path. <p>
		@param forceCheckMedia if true, then media and authentication are checked even if
					this path was the last one validated
		@param createParentDirs if true, then all directories of the path are created
	*/
	public boolean validate(boolean forceCheckMedia, boolean createParentDirs) throws InstallException
	{
		if(!hasBeenInitialized)
			initialize();
		if(path == null || path.equals(""))		// NOI18N
			throwInvalidPath();
		checkAndSetCurrentImpl();

        	// shortcut: don't bother checking authentication if last path
		// checked is same & no forceCheckMedia, only validate the media
		if(!forceCheckMedia && lastValidatedPath != null
				&& lastValidatedPath.equals(path) && getMediaFileName() != null)
        {
			return validateMedia(forceCheckMedia);
        }

		// Authentication is checked first. Media is checked only on an authenticated path, and the
		// directories and validate-file checks follow after that.
		if(!validateAuthentication(forceCheckMedia))
			return false;

		if(!validateMedia(forceCheckMedia))
			return false;
		if(createParentDirs)
			createAllDirectories();

		if(fileNameToValidate != null && !fileExists(fileNameToValidate))
			throw new com.novell.application.install.util.InstallValidateException(getFormattedMessage("FileLocation.FileNotFound", fileNameToValidate, path));		// NOI18N

        lastValidatedPath = ((path != null) ? new String(path) : null);

        // Only root locations record the paths they validate. Children read the list from their
        // parent in getPreviousPaths.
        if(parent == null)
        {
        	addToPreviousPathList(path);
        }

        return true;
	}


    private void addToPreviousPathList(String vp)
    {
        if(previousPathList == null)
        {
        	previousPathList = new Vector();
		}

        boolean alreadyInList = false;
        for(int ii=0; ii < previousPathList.size(); ii++)
        {
			// The comparison ignores case, so paths that differ only in case are stored once.
			if(((String)previousPathList.elementAt(ii)).equalsIgnoreCase(vp))
				alreadyInList = true;
		}

		if(!alreadyInList)
		{
		    previousPathList.addElement(vp);
		}
    }

    private Vector getPreviousPathList()
    {
    	return previousPathList;
    }

    public String[] getPreviousPaths()
    {
    	Vector pathList;

        if(parent != null)
        	pathList = parent.getPreviousPathList();
        else
        	pathList = getPreviousPathList();

        if(pathList == null)
			return (new String[0]);

		String[] list = new String[pathList.size()];
		for(int ii=0; ii < pathList.size(); ii++)
		{
			list[ii] = (String)pathList.elementAt(ii);
		}

        return list;
    }


	public boolean validateAuthentication(boolean forceCheckAuthentication) throws InstallException
	{
			if(debug())
				System.out.println("FileLocation.validateAuthentication: entering method, path " + myGetPath()); //NOI18N //TBD Unlocalized Debug statement

        if(isAuthenticated(forceCheckAuthentication))
		{
			if(debug())
				System.out.println("FileLocation.validateAuthentication: Is authenticated, path " + myGetPath()); //NOI18N //TBD Unlocalized Debug statement
			return true;
		}

		if(!mayNeedToAuthenticate())
		{
			if(debug())
				System.out.println("FileLocation.validateAuthentication: don't need to authenticate, path " + myGetPath()); //NOI18N //TBD Unlocalized Debug statement
			return true;			// Authentication not needed on path
		}

		// The force flag is changed only for the authenticate call and then restored. An exception
		// from authenticate leaves it changed.
		boolean saveForForceAuthentication = forceAuthentication();
		setForceAuthentication(forceCheckAuthentication);
		boolean authStatus = authenticate();
		setForceAuthentication(saveForForceAuthentication);


		if(authStatus)
		{
			if(debug())
				System.out.println("FileLocation.validateAuthentication: authenticated, path " + myGetPath()); //NOI18N //TBD Unlocalized Debug statement
			return true;			// Authentication succeeded
		}

		if(debug())
		{
			System.out.println("FileLocation.validateAuthentication: didn't authenticate, path " + myGetPath()); //NOI18N //TBD Unlocalized Debug statement
			System.out.println("FileLocation.validateAuthentication: isAuthenticated() " + isAuthenticated()); //NOI18N //TBD Unlocalized Debug statement
		}

		if(!isAuthenticated(forceCheckAuthentication))
		{
			if(authenticationPrompter != null)
			{
				// This guards against re-entry. A validation started from inside the login prompt
				// reports success without prompting again.
				if(isInLoginPrompt())		// TBD throw login failed exception?
					return true;

				setInLoginPrompt(true);
				try
				{
					authenticationPrompter.prompt(this);
				}
				catch(InstallException ie)
				{
					// A cancel is passed to the caller. Any other prompt failure just reports that
					// validation failed.
					if(ie instanceof com.novell.application.install.util.InstallCancelException)
						throw ie;
					else
						return false;
				}
				finally
				{
					setInLoginPrompt(false);
				}

				checkAndSetCurrentImpl();

			}
			else
				return false;
		}

		return true;
	}

	public boolean validateMedia(boolean forceCheckMedia) throws InstallException
	{
		boolean fileExists = true;
		if(getMediaFileName() == null)
			return true;

		// When the media file name comes only from the parent, validation is handed to the parent.
		if(mediaFileName == null && parent != null)
			return parent.validateMedia(forceCheckMedia);

		// Without force, a match with the last recorded volume and file name counts as present,
		// and no I/O is done.
		if(!forceCheckMedia)
		{
			// Check the last media checked - if same as this path's media context, then just return true
			fileExists = true;
			if(getMediaVolumeName() != null)
			{
				String thisMediaVolume = getMediaVolumeName();
				String mediaVolume = getLastMediaVolumeName();
				if(mediaVolume == null || !thisMediaVolume.equals(mediaVolume))
					fileExists = false;
			}
			if(fileExists)
			{
			 	String thisMedia = getMediaFileName();
				String media = getLastMediaFileName();
				if(media == null || !thisMedia.equals(media))
					fileExists = false;
			}

			if(fileExists)
				return true;
		}

		fileExists = checkMedia(false);
		if(debug())
			System.out.println("FileLocation.validateMedia: checked media " + getMediaFileName() + ", returned " + fileExists); //NOI18N //TBD Unlocalized Debug statement
		if(fileExists)
		{
			return true;
		}

		if(mediaPrompter != null)
		{
			// This guards against re-entry, the same way as the login prompt does.
			if(isInMediaPrompt())		// in media prompt, can't do anything else
				return true;
			setInMediaPrompt(true);
			try
			{
				mediaPrompter.prompt(this);
			}
			finally
			{
				setInMediaPrompt(false);
			}

			checkAndSetCurrentImpl();
			if(parent != null)
			{
				// The path chosen in the prompt is copied up to the parent and recorded there.
				parent.mySetPath(path);
            	parent.addToPreviousPathList(path);
			}
			return true;
		}

		return false;
	}

	public boolean isAuthenticatable() throws InstallException
	{
		checkAndSetCurrentImpl();
		return currentFileLocationImpl.isAuthenticatable();
	}


	public boolean isContainer(String str) throws InstallException
	{
		String firstElemTrimmed = null;
		String thisPath = null;

       	if(str == null)
			str = "";		// NOI18N
		firstElemTrimmed = str.trim();

		if(path == null || path.equals(""))		// NOI18N
		{
            // check the protocol, ie the first level dir
			for(int ii=0; ii < implDescriptions.length; ii++)
			{
				if(firstElemTrimmed.equalsIgnoreCase(implDescriptions[ii]))
					return true;
			}
			throwInvalidPath();
		}

        		// no string specified, so the root is the object - it's a container
		if(firstElemTrimmed.equals(""))			// NOI18N
		{
			// An empty name at the root of a protocol is a container.
			if(path.equalsIgnoreCase(implIDs[currentImplIndex]))
				return true;
		}

		for(int ii=0; ii < netwareDescriptions.length; ii++)
		{
			if(firstElemTrimmed.equalsIgnoreCase(netwareDescriptions[ii]))
				return true;			// no server has been set - hence a container
		}

        thisPath =  trimLeadingAndTrailingBackslashes(firstElemTrimmed);

        checkAndSetCurrentImpl();

		return currentFileLocationImpl.isDirectory(thisPath);

	}

	public boolean isContainer() throws InstallException
	{
        return isContainer("");		// NOI18N
	}


    public boolean isDirectory(String str)
	{
		try
		{
            return isContainer(str);
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public boolean isDirectory()
	{
        return isDirectory("");		// NOI18N
	}


	public boolean isFile(String file) throws InstallException
	{
		return !isContainer(file);
	}

	public boolean isFile() throws InstallException
	{
        return !isContainer("");		// NOI18N
	}

	/**
		Invokes the current impl's authenticate() method and returns its result.
	*/
	public boolean authenticate() throws InstallException
	{
		checkAndSetCurrentImpl();
		return currentFileLocationImpl.authenticate();
	}

	public boolean isAuthenticated() throws InstallException
	{
		return isAuthenticated(false);
	}

	public boolean isAuthenticated(boolean forceCheckAuthentication) throws InstallException
	{
		checkAndSetCurrentImpl();
		return currentFileLocationImpl.isAuthenticated(forceCheckAuthentication);
	}

	public char getPathSeparator() throws InstallException
	{
		checkAndSetCurrentImpl();
		return currentFileLocationImpl.getPathSeparator();
	}

	protected void changeMediaPath(String currentMediaVolume, String toMediaVolume) throws InstallException
	{
		checkAndSetCurrentImpl();
		currentFileLocationImpl.changeMediaPath(currentMediaVolume, toMediaVolume);
		if(parent != null)
			parent.changeMediaPath(currentMediaVolume, toMediaVolume);
	}

    /**
      Checks whether the media file is present at this location, also trying
      a change of the media path and mounting the media volume.
      <p>
      @return true if the media is supplied at the correct location, false otherwise
      <p>
    */
	public boolean checkMedia() throws InstallException
	{
		return checkMedia(true);
	}

	void dumpStack()
	{
		try
        {
            throw new Exception("stack trace");
        }
        catch(Exception e)
        {
            e.printStackTrace(System.out);
        }
	}

	/**
	 * Only for file impls (index 2) without a slash, where the text before a colon longer than a
	 * drive letter is the volume. For example, "CDROM:" gives "CDROM".
	 */
	private String parseForMediaVolumeName()
	{
		if(currentImplIndex == 2)
		{
			String implPath = getImplPath();
			int slashIndex = implPath.indexOf('/');
			int colonIndex = implPath.indexOf(':');
			if(slashIndex == -1 && colonIndex > 2)
				return implPath.substring(0, colonIndex);
		}
		return null;
	}

    /**
     * Trailing '/' and '\' are always removed. Leading ones are kept for UNC ("\\") paths and on
     * UNIX (OS type 3). For example, on Windows "/a/b/" becomes "a/b".
     */
    String trimLeadingAndTrailingBackslashes(String str)
    {
        if(str == null)
        	return str;

		str = str.trim();
		while(str.endsWith("/") || str.endsWith("\\"))
			str = str.substring(0, str.length() - 1);		// NOI18N

        // leading separators are kept for UNC paths and on UNIX (OS type 3)
        if(!(str.startsWith("\\\\")) && (Util.getOSType() != 3) )
        {
            while(str.startsWith("/") || str.startsWith("\\"))
                str = str.substring(1, str.length());		// NOI18N
        }
        return str;
    }


	/**
	 * Looks for the media file in up to three ways, stopping at the first that finds it: at the
	 * current path, after remapping from the last volume to this one, and after mounting. Mounting
	 * is tried only when forceVolumesAndFiles is true.
	 */
	protected boolean checkMedia(boolean forceVolumesAndFiles) throws InstallException
	{
		String vn;
		boolean fileExists;

		String media = getMediaFileName();
		if(media == null)
			return true;

		checkAndSetCurrentImpl();
		vn = getMediaVolumeName();
		if(vn == null)
			vn = parseForMediaVolumeName();
		String lastMediaVolume = getLastMediaVolumeName();
		fileExists = false;

		if(debug())
			System.out.println("FileLocation.checkMedia: path " + path  + ", check media for " + media  + ", last media name " + getLastMediaFileName());		// NOI18N //TBD Unlocalized Debug statement
		// Three tries when forced, two otherwise.
		int iterations = forceVolumesAndFiles ? 3 : 2;
		for(int ii=0; ii < iterations; ii++)
		{
			switch(ii)
			{
				case 0: break; // currentMedia
				case 1:
					// Remapping needs both a last volume and a target volume; a missing one skips
					// this try.
					if(lastMediaVolume == null || vn == null)
						continue;
					changeMediaPath(lastMediaVolume, vn);
					break;
				case 2:
					if(vn == null)
						continue;
					currentFileLocationImpl.mountMedia(lastMediaVolume, vn);
					break;
			}

			if(debug())
				System.out.println("FileLocation.checkMedia: looking for file " + media  + " at path " +  myGetPath()); //NOI18N //TBD Unlocalized Debug statement
			fileExists = fileExists(media);
			if(fileExists)
			{
				String lastMediaFileName = getLastMediaFileName();
				if(lastMediaFileName == null || !(lastMediaFileName.equals(media)))
				{
					setLastMedia(media, vn);
				}
                if (debug())
					System.out.println("FileLocation.checkMedia: found file " + media); //NOI18N //TBD Unlocalized Debug statement
				break;
			}
		}
		return fileExists;
	}


	/**
        getInputStream() creates an InputStream object for reading a file
        in a file location. Null is returned if no input stream
        could be created.
        <p>

        @return InputStream either returns an opened Input stream suitable
        for reading a file location,
        or null if the InputStream could not be created.
        <p>

        @exception InstallException is a general error exception.
        <p>
    */
	public InputStream getInputStream(String str) throws InstallException
	{
		String trimmedString = null;
		InputStream retVal;

		// A missing impl triggers full validation, which may prompt for login or media, before the
		// stream is opened.
		if(currentFileLocationImpl == null)
			validate(false, false);

		if(str == null)
			str = "";					// NOI18N

		trimmedString = trimLeadingAndTrailingBackslashes(str);
		retVal = currentFileLocationImpl.getInputStream(trimmedString);
		return retVal;
	}


	public InputStream getInputStream() throws InstallException
	{
        return getInputStream("");		// NOI18N
	}

   /**
        getOutputStream() creates an OutputStream object for writing to a file
        in a file location. Null is returned if no output stream
        could be created.
        <p>

        @return OutputStream either returns an opened Output stream suitable
        for writing to a file location,
        or null if the OutputStream could not be created.
        <p>

        @exception InstallException is a general error exception.
        <p>
    */

	public OutputStream getOutputStream(String str) throws InstallException
	{
		String trimmedString = null;
		OutputStream retVal;

		if(currentFileLocationImpl == null)
			validate(false, false);

		if(str == null)
			str = "";					// NOI18N

		trimmedString = trimLeadingAndTrailingBackslashes(str);

		// The static count goes up before the impl call, so failed opens are counted too.
		outputStreamCount++;
		retVal = currentFileLocationImpl.getOutputStream(trimmedString);


		return retVal;
	}


	public OutputStream getOutputStream() throws InstallException
	{
        return getOutputStream("");		// NOI18N
	}

	public StreamMetaData getStreamMetaData(String str) throws InstallException
	{
		String trimmedString = null;

		if(currentFileLocationImpl == null)
			validate(false, false);

		if(str == null)
			str = "";					// NOI18N

		trimmedString = trimLeadingAndTrailingBackslashes(str);

		return currentFileLocationImpl.getStreamMetaData(trimmedString);
	}

	public StreamMetaData getStreamMetaData() throws InstallException
	{
        return getStreamMetaData("");		// NOI18N
	}


    /**
    createDirectory makes a directory at this file location.
    <p>

    @exception InstallException is a general QUTE exception.
    <p>

    */
	public void createDirectory(String str) throws InstallException
	{
		String trimmedString = null;

		checkAndSetCurrentImpl();

		if(str == null)
			str = "";					// NOI18N

		trimmedString = trimLeadingAndTrailingBackslashes(str);
		currentFileLocationImpl.createDirectory(trimmedString);
	}

	public void createDirectory() throws InstallException
	{
        createDirectory("");		// NOI18N
	}

    public void removeDirectory(String str) throws InstallException
	{
		String trimmedString = null;

		checkAndSetCurrentImpl();

		if(str == null)
			str = "";					// NOI18N

		trimmedString = trimLeadingAndTrailingBackslashes(str);

		currentFileLocationImpl.removeDirectory(trimmedString);
	}

	public void removeDirectory() throws InstallException
	{
        removeDirectory("");		// NOI18N
	}

	public long getClusterSizeInBytes() throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getClusterSizeInBytes();
	}

	public long getTotalClusters() throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getTotalClusters();
	}

	public long getFreeClusters() throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getFreeClusters();
	}

	public String getNearestUserContainer() throws InstallException
    {
		checkAndSetCurrentImpl();
        return currentFileLocationImpl.getNearestUserContainer();
	}

    public void unlink(String str) throws InstallException
    {
		delete(str);
	}


	/**
		delete deletes the named file at this location
		(if supported by the implementation).
	*/
	public void delete(String str) throws InstallException
	{
		String trimmedString = null;

		if(currentFileLocationImpl == null)
			validate(false, false);

		if(str == null)
			str = "";					// NOI18N

		trimmedString = trimLeadingAndTrailingBackslashes(str);

		currentFileLocationImpl.unlink(trimmedString);
	}


	public void delete() throws InstallException
	{
        delete("");		// NOI18N
	}


	/**
		rename renames a component at this location
		(if supported by the implementation).
	*/
    public boolean rename(String compToRename, String newCompName) throws InstallException
	{
		String trimmedPath = null;
        String trimmedNewName = null;

		if(compToRename == null || compToRename.equals("") || newCompName == null || newCompName.equals(""))
			return false;

		if(currentFileLocationImpl == null)
			validate(false, false);

		trimmedPath = trimLeadingAndTrailingBackslashes(compToRename);
        trimmedNewName = trimLeadingAndTrailingBackslashes(newCompName);

		return currentFileLocationImpl.rename(trimmedPath, trimmedNewName);
	}

/**
 	Returns the name of the file server as reported by the current implementation.
	<p>
	@return String
	<p>
*/
	public String getServerName() throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		String sName = currentFileLocationImpl.getServerName();

		return sName;
	}

	public String getServerContext() throws InstallException
	{
		String serverName = getServerName();
		String returnString = null;
		String treeName = null;

		if(serverName == null)
		{
			return serverName;
		}

		// OS type 1 is Windows
		if(isLocalPath() && Util.getOSType() == 1)
		{
			treeName = getTreeName();
			if(treeName == null)
			{
				System.out.println("FileLocation.getServerContext: treeName is null"); // TBD Unlocalized Debug statement
				return null;
			}

			if(!(NSIAuthenticator.isAuthenticated(treeName)))
			{
				AuthenticationSession aSession = new AuthenticationSession();
				aSession.setTreeName(treeName);
				aSession.setAllowEditTreeName(false);
				aSession.setDomainType(1);
				aSession.setAllowEditDomainType(false);
				aSession.establishAuthentication();
			}
		}

		returnString = AuthenticationSession.getServerContextFromServerName(serverName);

		return returnString;
	}

	public String getTreeName() throws InstallException
	{
		String tree = getTree();
		String returnString = null;

		if(tree == null || tree.equals(""))
		{
			// A domain name counts as a tree name unless the domain type is 2.
			if(getDomainType() != 2)
			{
				tree = getDomainName();
			}
		}

		if(tree == null || tree.equals(""))
		{
			String serverName = getServerName();

			if(serverName == null)
				return null;

			returnString = AuthenticationSession.getTreeNameFromServerName(serverName);
		}
		else
			returnString = tree;

		return returnString;
	}


	public boolean isLocalPath()	throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		if(currentFileLocationImpl instanceof LocalFileLocationImpl)
			return true;

		return false;
	}

/**
 	Sets the attributes of a stream; see StreamAttributes for the individual attributes.
	<p>
	@param str filename
	@param attributes
	<p>
*/
	public void setStreamAttributes(String str, BitSet attributes) throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		currentFileLocationImpl.setStreamAttributes(str, attributes);
	}


	public void setStreamAttributes(BitSet attributes) throws InstallException
	{
		setStreamAttributes("", attributes);		// NOI18N
	}


    /**
    Retrieves the attribute bitset of a particular filename passed in
		<p>
		@return BitSet
		<p>
        @param str filename

    */

	public BitSet getStreamAttributes(String str) throws InstallException
	{

		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getStreamAttributes(str);
	}

	public BitSet getStreamAttributes() throws InstallException
	{
		return getStreamAttributes("");		// NOI18N
	}


    /**
    Sets the last modified date and time of a filename
    @param str filename
    @param date

    */
	public void setDateAndTime(String str, Date date) throws InstallException
	{

		if(currentFileLocationImpl == null)
			validate(false, false);

		currentFileLocationImpl.setDateAndTime(str, date);
	}

	public void setDateAndTimeWithHourOffset(String str, Date dateToSet, int offset) throws InstallException
	{

		if(currentFileLocationImpl == null)
			validate(false, false);

		if(currentFileLocationImpl instanceof LocalFileLocationImpl)
			currentFileLocationImpl.setDateAndTimeWithHourOffset(str, dateToSet, offset);
	}


	public void setDateAndTime(Date date) throws InstallException
	{
		setDateAndTime("", date);		// NOI18N
	}

    /**
    Retrieves the date and time of a filename
    @param str filename

    */
	public Date getDateAndTime(String str) throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getDateAndTime(str);
	}


	public Date getDateAndTime() throws InstallException
	{
		return getDateAndTime("");		// NOI18N
	}

    /**
    	Retrieve the size of a file or stream.
		<p>
        @param filename    the file or stream name.
        @return long size

    */
	public long getStreamSize(String filename) throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getStreamSize(filename);
	}


	public long getStreamSize() throws InstallException
	{
		return getStreamSize("");		// NOI18N
	}


    /**
	reset method for a stream management routine.
	@param attributes
    */
	public void reset(BitSet attributes) throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		currentFileLocationImpl.reset(attributes);
	}


	/** getType is supposed to return "directory" or "file", or other fl type
	*
	*/
	public String getType(String str) throws InstallException
	{
		String trimmedString = null;

		if(str == null) str = "";
		trimmedString = trimLeadingAndTrailingBackslashes(str);

		if(path == null || path.equals(""))
		{
			// check the protocol, ie the first level dir
			for(int ii=0; ii < implDescriptions.length; ii++)
			{
				if(trimmedString.equalsIgnoreCase(implDescriptions[ii]))
					return "Namespace";
			}
			throwInvalidPath();
		}

		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getType(trimmedString);

	}


	public String getType() throws InstallException
	{
		return getType("");		// NOI18N
	}


	/**
	 * Existence means the impl returned a non-null stream for the path. The stream is closed at
	 * once, and a close failure is ignored.
	 */
	public boolean fileExists(String vpath) throws InstallException
	{
		checkAndSetCurrentImpl();
		InputStream is = currentFileLocationImpl.getInputStream(vpath);

        	if(is == null)
        	{
	        	return false;
        	}

	        try
        	{
	        	is.close();
        	}
	        catch(Exception ex)
        	{
	        	// ignore close failure
        	}

	        return true;
	}


	public boolean fileExists() throws InstallException
	{
		return fileExists("");		// NOI18N
	}

	public long getIOBlockSizeInBytes() throws InstallException
	{
		if(currentFileLocationImpl == null)
			validate(false, false);

		return currentFileLocationImpl.getIOBlockSizeInBytes();
	}

	public String getNormalizedPath(boolean includeServer)
	{
		if(currentFileLocationImpl == null)
		{
			try
			{
				// A normalized path forces full validation, which may prompt. If validation fails,
				// the raw impl path is returned.
				validate(true, false);
			}
			catch(Exception e)
			{
				return getImplPath();
			}

		}

		if(currentFileLocationImpl == null)
			return getImplPath();

		if(currentFileLocationImpl instanceof LocalFileLocationImpl
				|| currentFileLocationImpl instanceof UnixFileLocationImpl)
			return getImplPath();

		return convertJndiPathToLocalPath(path, includeServer);

	}

	private String convertJndiPathToLocalPath(String jndiPath, boolean includeServer)
	{
		String localPath = null;

		if(jndiPath == null || jndiPath.equals(""))
			return jndiPath;

		if(currentFileLocationImpl instanceof NSIFileLocationImpl)
		{
			if(jndiPath.startsWith("netware://Servers/"))
			{
				String serverName = null;
				String volumeName = null;

				StringTokenizer st = new StringTokenizer(jndiPath, "/");
				// Fewer than five tokens means there is no volume, so the path is returned
				// unchanged.
				if(st.countTokens() < 5)
					return jndiPath;

				st.nextToken();
				st.nextToken();

				serverName = st.nextToken();
				st.nextToken();
				volumeName = st.nextToken();

				if(includeServer)
				{
					localPath = serverName + "\\" + volumeName + ":";
				}
				else
				{
					localPath = volumeName + ":";
				}

				String remainder = null;
				while(st.hasMoreTokens())
				{
					remainder = st.nextToken();
					localPath = localPath + "\\" + remainder;
				}
				return localPath;
			}
		}
		return jndiPath;
	}

	public String getNormalizedPath()
	{
		return getNormalizedPath(false);
	}

	public String getLocalPath()
	{
		if(currentFileLocationImpl instanceof LocalFileLocationImpl || currentFileLocationImpl	instanceof UnixFileLocationImpl)
			return getImplPath();
		else
			return path;
	}

	/**
	 * Discovers the impl when there is none yet. It throws an invalid-path error instead of
	 * returning a null impl.
	 */
	protected void checkAndSetCurrentImpl() throws InstallException
	{
		if(currentFileLocationImpl == null)
			discoverFileLocationImpl();

		if(currentFileLocationImpl == null)
		{
			throwInvalidPath();
		}
	}

	public static long getOutputStreamCount()
	{
		return outputStreamCount;
	}

	public void setDirectoryName(String dirName)
	{
		directoryName = dirName;
	}

	public int pathType()
	{
		if(pathtype != PATH_TYPE_UNKNOWN)
			return pathtype;
		if(currentFileLocationImpl instanceof LocalFileLocationImpl)
		{
			String implPath = getImplPath();
			if(implPath != null && implPath.length() > 1)
			{
				if(implPath.charAt(1) != ':' && !implPath.startsWith("\\")) // NOI18N
					pathtype = PATH_TYPE_LOCALNETWARE;
				else
					pathtype = PATH_TYPE_WINDOWS;
			}
		}
		else if(currentFileLocationImpl instanceof NSIFileLocationImpl)
			pathtype = PATH_TYPE_REMOTENETWARE;
		else if(currentFileLocationImpl == null)
		{
		    pathtype = PATH_TYPE_UNKNOWN;
	    }
		return pathtype;
	}

	public void setPathType(int pTyp)
	{
		pathtype = pTyp;
	}

	public static void main(String args[]) throws Exception
	{
		FileLocation testServerTop = new FileLocation("netware5:\\");

		FileLocation nw5 = new FileLocation("nw5_beta3:\\", new com.novell.application.install.util.LoginPrompter(), new com.novell.application.install.util.DiskPrompter(), null, testServerTop);
		nw5.setMediaFileName("install.bat");		// NOI18N
		nw5.setMediaDescription("NetWare 5 beta3 CD-ROM");		// NOI18N

		FileLocation moab = new FileLocation("moab:\\", new com.novell.application.install.util.LoginPrompter(), new com.novell.application.install.util.DiskPrompter(), null, testServerTop);
		moab.setMediaFileName("winsetup.ini");		// NOI18N
		moab.setMediaDescription("Moab CD-ROM");		// NOI18N
		moab.setMediaVolumeName("moab");		// NOI18N

		InputStream testStream;

		System.out.println("FileLocation.main: getting input stream for nw5_client"); // NOI18N //TBD Unlocalized Debug statement
		testStream = nw5.getInputStream("winsetup.exe");		// NOI18N
		if( testStream != null )
		{
			System.out.println("FileLocation.main: opened nw5_client input stream"); // NOI18N //TBD Unlocalized Debug statement
			testStream.close();
		}

 		System.out.println("FileLocation.main: getting input stream for moab"); // NOI18N //TBD Unlocalized Debug statement

		testStream = moab.getInputStream("winsetup.exe");		// NOI18N
		if( testStream != null )
		{
			System.out.println("FileLocation.main: opened moab input stream"); // NOI18N //TBD Unlocalized Debug statement
			testStream.close();
		}
    }
}
