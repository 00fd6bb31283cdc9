package com.novell.application.install.util;

import com.novell.application.install.CpDataNLM;
import com.novell.java.io.DataAccessable;
import com.novell.java.io.NInputStream;
import com.novell.java.io.NOutputStream;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.VolumeInformation;
import com.novell.service.file.nw.naming.DirectoryDirContext;
import com.novell.service.file.nw.naming.FileDirContext;
import com.novell.service.file.nw.naming.FileSystemInitialDirContext;
import com.novell.service.file.nw.naming.VolumeDirContext;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.naming.local.AliasDirContext;
import com.novell.service.nds.naming.local.CountryDirContext;
import com.novell.service.nds.naming.local.LocalityDirContext;
import com.novell.service.nds.naming.local.NCPServerDirContext;
import com.novell.service.nds.naming.local.NdsDirContext;
import com.novell.service.nds.naming.local.OrganizationDirContext;
import com.novell.service.nds.naming.local.OrganizationalRoleDirContext;
import com.novell.service.nds.naming.local.OrganizationalUnitDirContext;
import com.novell.service.nds.naming.local.PrinterDirContext;
import com.novell.service.nds.naming.local.TopDirContext;
import com.novell.service.nds.naming.local.UserDirContext;
import com.novell.service.nw.NetWareServersContext;
import com.novell.service.nw.NetWareTreesContext;
import com.novell.service.qms.naming.QueueDirContext;
import com.novell.service.server.ServerDirContext;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttr;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionEnumerator;
import com.novell.service.session.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * Path state lives in the wrapped FileLocation's impl path, not in this object; the fields here
 * hold only lookup caches, the root context and the log.
 */
public class NSIFileLocationImpl extends FileLocationImpl { 

	// Resolved JNDI contexts are cached by path so that repeated
	//  operations on the same path do not repeat the lookup.

    public static final String JNDI_INITIAL_CONTEXT_KEY = "java.naming.factory.initial";
    /**
     * Factory class handed to every InitialContext that setToInitialContext builds;
     * JNDI_INITIAL_CONTEXT_KEY holds the standard JNDI property name that
     * InitialContext.INITIAL_CONTEXT_FACTORY also names.
     */
    public static final String DEFAULT_ROOT_INITIAL_CONTEXT_IMPL = 
   			"com.novell.service.nw.NetWareInitialContextFactory";
    
    /**
     * Selectors for getDiskSizeInformation; any other value makes it return -1.
     */
    public static final int CLUSTER_SIZE = 1;
    public static final int TOTAL_CLUSTERS = 2;
    public static final int FREE_CLUSTERS = 3;

    /**
     * Type strings returned by getType and getContextType, which map JNDI context classes onto
     * them by instanceof or by class name.
     */
    private static final String TYPE_DIRECTORY = "Directory";
    private static final String TYPE_FILE = "File";
    private static final String TYPE_ORGANIZATION = "Organization";
    private static final String TYPE_ORGANIZATIONAL_UNIT = 
   			"Organizational Unit";
    private static final String TYPE_NDS_DIR = "NDS Dir Context";
    private static final String TYPE_SERVER_CONTAINER = "Server Container";
    private static final String TYPE_SERVER = "Server";
    private static final String TYPE_TREE_CONTAINER = "Tree Container"; 
    private static final String TYPE_TREE = "Tree";
    private static final String TYPE_VOLUME = "Volume";
    private static final String TYPE_USER = "User";
    private static final String TYPE_ALIAS = "Alias";
    private static final String TYPE_PRINTER = "Printer";
    private static final String TYPE_QUEUE = "Queue";
    private static final String TYPE_UNKNOWN = "Unknown";
    private static final String TYPE_NAMESPACE = "Namespace";
    private static final String TYPE_COUNTRY = "Country";
    private static final String TYPE_LOCALITY = "Locality";
    private static final String TYPE_FILE_SYSTEM = "FileSystem";

    /**
     * Leading components that decide how a path is read: a path equal to or starting with "Trees"
     * is an NDS tree path with a dotted third component, and anything else is handled as a server
     * path.
     */
    private static final String TREES = "Trees";
    private static final String SERVERS = "Servers";
    /**
     * Domain type tags stored at DOMAIN_TYPE by getDomainTypeAndName and compared in authenticate
     * and getServerName.
     */
    private static final String TREE = "TREE";
    private static final String SERVER = "SERVER";

    /**
     * Slots of the two-element Vector built by getDomainTypeAndName.
     */
    private static final int DOMAIN_NAME = 0;
    private static final int DOMAIN_TYPE = 1;

    /**
     * Slots of the Vector built by gatherMetaData; inserting in this order fills indices 0, 1 and
     * 2.
     */
    private static final int FILE_ATTRIBUTES = 0;
    private static final int MODIFY_DATE = 1;
    private static final int FILE_SIZE = 2;

    /**
     * Slots of the two-element array built by getVolumeNameAndPath.
     */
    private static final int VOLUME_PATH = 0;
    private static final int VOLUME_NAME = 1;

    /**
     * Slots of the two-element array built by getParentChildPath.
     */
    private static final int PARENT = 0;
    private static final int CHILD = 1;
    private static final int PARENT_CHILD_ARRAY_SIZE = 2; 

    /**
     * Bytes per sector; the cluster size is sectors per block times this, so 8 sectors per block
     * give 4096 bytes.
     */
    private static final long SECTOR_SIZE = 512L;

    /**
     * The location being served; most methods read its impl path first, and append, remove and
     * changeMediaPath write the new path back to it.
     */
    private FileLocation fileLocation;

    /**
     * Message file, created on first use by getFormattedMessage or myGetMessage.
     */
    private PropertiesMsgFile mf = null;

    /**
     * Root JNDI context. setToInitialContext replaces it, and it is null when both creation
     * attempts failed; resolvePath, append and getParentChildPath rebuild it before use when it is
     * null.
     */
    private Context jndiContext = null;

    // Context most recently resolved by resolvePath
    private Object globalCurrentCtx = null;

    /**
     * Path seen by the previous pathResolved call. Together with globalCurrentCtx it lets
     * resolvePath skip the cache when the same path is resolved twice in a row.
     */
    private String previousPath = null;
    /**
     * Object returned by the latest resolveName; callers must use each result before the next call
     * overwrites it.
     */
    private Object globalNameCurrentCtx = null;

    private String previousName = null;

    private boolean pathChanged = true;

	/**
	 * Path-to-context cache filled by resolvePath, resolveName and isDirectory. Keys are exact
	 * strings, so "A/B" and "A/B/" are separate entries. The whole table is replaced by reset and
	 * resetLookupCache, including after each successful authenticate.
	 */
	private Hashtable contextHash = new Hashtable(1024);

    private InstallLog log = null;

	/**
	 * Static, so shared by all instances: upper-cased domain name mapped to "true" or "false". A
	 * reset on any instance replaces it for all of them.
	 */
	private static Hashtable domainHash = new Hashtable(500);

	/**
	 * Child name mapped to NameClassInfo, filled by the list Enumerator. It is keyed by name
	 * alone, so listing another path overwrites same-named entries, and getNameClassCacheValue
	 * rejects entries whose recorded path differs.
	 */
	private Hashtable nameClassCache = new Hashtable(4096);

    /**
     * Builds the root JNDI context at once; if that fails, jndiContext stays null and later
     * lookups try again.
     */
    public NSIFileLocationImpl(FileLocation fileLocation) { 

		super(fileLocation);
        this.fileLocation = fileLocation;

        log = new ToolKit().getLogFile();           

		setToInitialContext();

    }
    
	/**
	 * Reports whether the domain has any entry, whatever its value. The name is upper-cased, so
	 * "tree1" finds an entry stored by setDomain("TREE1", false).
	 */
	public static boolean getDomain(String domain)  {

		domain = domain.toUpperCase();
		if (domainHash.get(domain) == null)  {
			return false;
		}
		else  {
			return true;
		}

	}

	/**
	 * True only when an entry exists and holds "true"; a missing entry and a "false" entry both
	 * give false, so use getDomain to tell them apart.
	 */
	public static boolean getDomainValue(String domain)  {

		domain = domain.toUpperCase();
		String retVal = null;
		if ((retVal = (String)domainHash.get(domain)) != null)  {

			if (retVal.equalsIgnoreCase("true"))  {
				return true;
			}
			else  {
				return false;
			}

		}
		return false;

	}
    
	/**
	 * Marks the domain "true"; authenticate calls this for the path's domain after a successful
	 * login.
	 */
	public static void setDomain(String domain)  {

		setDomain(domain, true);

	}

	/**
	 * Replaces any entry for the domain with "true" or "false", stored under the upper-cased name
	 * so later lookups ignore case.
	 */
	public static void setDomain(String domain, boolean value)  {

		removeDomain(domain);

		String val = null;
		if (value == true)  {
			val = "true";
		}
		else  {
			val = "false";
		}

		domain = domain.toUpperCase();
		domainHash.put(domain, val); 

	}       

	public static void removeDomain(String domain)  {

		domain = domain.toUpperCase();
		domainHash.remove(domain); 

	}   

    /**
     * Exact-string lookup in the path cache; null means the path is not cached.
     */
    private Context getCtx(String path)  {

		Context ctx = null;

		ctx = (Context)contextHash.get(path);

		return ctx;

	}

	/**
	 * Hashtable rejects null keys and values with NullPointerException, so both path and ctx must
	 * be non-null.
	 */
	public void setCtx(String path, Context ctx)  {

		contextHash.put(path, ctx); 

	}   
	
	/**
	 * Returns the cached name/class pair only when it was recorded while listing the same path,
	 * compared ignoring case; otherwise null, which sends callers to a JNDI lookup. For example,
	 * after listing "Servers/S1", the entry for "SYS" is returned for path "servers/s1" but not
	 * for "Servers/S2".
	 */
	private NameClassInfo getNameClassCacheValue(String fileName, String path)  {

		NameClassInfo retVal = null;
		if ((fileName == null) || (path == null))  {
			return retVal;
		}

		if ((retVal = (NameClassInfo)nameClassCache.get(fileName)) != null)  {

			if (retVal.path.equalsIgnoreCase(path))  {
				return retVal;
			}
			else  {
				return null;
			}

		}
		return null;

	}

	/**
	 * A later entry for the same name replaces the earlier one, whatever path it came from.
	 */
	private void setNameClassCacheValue(String fileName, NameClassInfo val)  {

		nameClassCache.put(fileName, val); 

	}  

	/**
	 * Drops all cached state, including the static domain table, and builds a new root context.
	 * resolvePath and resolveName call this when their retry also fails.
	 */
	public void reset(BitSet resetFlags) throws InstallException {

		domainHash = new Hashtable(500);
		contextHash = new Hashtable(1024);
		pathChanged = true;
		previousPath = null;
		globalCurrentCtx = null;
		globalNameCurrentCtx = null;
		previousName = null;
		setToInitialContext();

	}

	/**
	 * Like reset but keeps domainHash and nameClassCache. It is used before a retry lookup and
	 * after authenticating, so the next lookups start from a freshly built root context.
	 */
	private void resetLookupCache() {

		contextHash = new Hashtable(1024);
		pathChanged = true;
		previousPath = null;
		globalCurrentCtx = null;
		globalNameCurrentCtx = null;
		previousName = null;
		setToInitialContext();

	}
    
    /**
     * Resolves the current path, then name beneath it, and opens an NInputStream only when the
     * result is a NetwareFile; with an empty name the path itself must be the file. Stream
     * metadata is recorded before the stream is opened, and every failure shown here returns null
     * rather than throwing.
     */
    public InputStream getInputStream(String name) throws InstallException {

        InputStream returnStream = null;
        Context dirCtx = null;
        
        String path = fileLocation.getImplPath();
        Object o = resolvePath(path);
        if (o == null) return null;
        dirCtx = (Context)o;
        
		// A miss is retried with a leading '/', the form isDirectory and getType use for children
		// of NDS volume contexts.
		if ((name != null) && !name.equals("")) {
            o = resolveName(dirCtx, name, path);   
            if (o == null) {
				o = resolveName(dirCtx, "/" + name, path);   
				if (o == null) {
					return null;  
				}
			}            
        }

        // Directories and NDS objects are rejected here as well, so a null result does not tell
        // "not found" apart from "not a file".
        if (!(o instanceof NetwareFile)) {
			return null;
		}

        try {
			NetwareFile nwFile = (NetwareFile)o;

			// Simply for set stream meta data
			Vector metaData = gatherMetaData(nwFile);
			// gatherMetaData returns null when the entry information cannot be read, so no stream
			// is opened without metadata.
			if (metaData == null) {
				return null;
			}
			// The size stored by gatherMetaData is the allocated space reported for the entry.
			Long lSize = (Long)metaData.elementAt(FILE_SIZE);
			long streamSize = lSize.longValue();

			// Metadata is recorded under the full stream path so that getStreamMetaData can find
			// it later by the same path and name.
			setStreamMetaData((Date)metaData.elementAt(MODIFY_DATE), buildFullPath(path, name),
				streamSize, (BitSet)metaData.elementAt(FILE_ATTRIBUTES));

            returnStream = new NInputStream((com.novell.java.io.DataAccessable)nwFile);
        } catch (IOException e) {
            processLog("NSIFileLocationImpl.getInputStream:IO exception: " +
				e + " for " + name);
            return null;
        }
        return returnStream;
        
    }

    /**
     * Creates a file through NOutputStream on its parent context. With no name, the last path
     * component is the file and the rest is the parent: "Servers/S1/A/VOL1/dir/a.txt" gives parent
     * "Servers/S1/A/VOL1/dir" and file "a.txt". With a name, the file is created under the whole
     * path. Metadata is recorded with the current time and size 0, and any Throwable gives null.
     */
    public OutputStream getOutputStream(String name) throws InstallException {

		String fileName = null;
		String path = null; 
		String fullPath = null;  

        if ((name == null) || name.equals("")) {
			// If we don't have a file name, then we have to put this
			//  on the last element of the path
			PathInfo pathInfo = separatePathInformation(fileLocation.getImplPath());
			if (pathInfo == null) {
				System.out.println("NSIFileLocationImpl.getOutputStream:Could not separate path " +
					"information.");
				return null;
			}
			fullPath = fileLocation.getImplPath();
			fileName = pathInfo.fileName;
			path = pathInfo.path;
		} else {
			fileName = name;
			path = fileLocation.getImplPath(); 
			fullPath = path + "/" + fileName;
		}

        Object o = resolvePath(path);

        if (o == null) {
			System.out.println("NSI We could not resolve path: " + path);
			return null;
		}

		try {
			OutputStream returnStream = null;
			// The resolved context must be DataAccessable. If the cast fails, the path with a
			// trailing '/' is resolved and tried once more, and a second failure falls to the
			// outer catch and returns null.
			try {
				returnStream = new NOutputStream(fileName, (DataAccessable)o);    
			} catch (ClassCastException cce) {
				// There are times that we have to append a '/' on the
				//  path when appending to the nds output stream.
				o = resolvePath(path + "/");
				if (o == null) {
					System.out.println("NSI We could not resolve path: " + path + "/");
					return null;
				}
				returnStream = new NOutputStream(fileName, (DataAccessable)o);    
			}

			setStreamMetaData(new Date(), fullPath, 0L);
			return returnStream;
		} catch (Throwable t) {
			return null;
		}
    }
    
	// Given a full path, split it into the path and the file name
	//  (the last '/'-separated component)
	private PathInfo separatePathInformation(String fullPath)  {

		PathInfo retVal = null;
		if ((fullPath == null) || fullPath.equals("")) {
            return retVal;
        }

		retVal = new PathInfo();
		int tokens = 0;
		// StringTokenizer skips empty tokens, so "a//b/c" gives path "a/b" and file "c", and a
		// leading '/' disappears: "/x/y" gives path "x" and file "y".
		StringTokenizer st = new StringTokenizer(fullPath, "/");
		tokens = st.countTokens();
		// Only a string made entirely of slashes, such as "///", has no tokens.
		if (tokens == 0) {
			return null;
		}

		// A single component is the file name, with an empty path.
		if (tokens == 1) {
			retVal.path = "";
			retVal.fileName = st.nextToken();
			return retVal;
		}
		else {
			retVal.path = "";
			for (int i = 0; i < tokens; i++)  {
				// The last one is the file name
				if (i != (tokens - 1))  {
					if (i != 0)  {
						// Keep adding '/' for all but the file name
						retVal.path = retVal.path + "/" + st.nextToken();
					}
					else  {
						retVal.path = retVal.path + st.nextToken();
					}
				}
				else  {
					retVal.fileName = st.nextToken();
				}
			}
			return retVal;
		}

	}

    /**
     * Replaces the volume component of the impl path in place. On Servers paths it becomes
     * newName. On Trees paths outside a FileSystem branch it becomes the host server, '_' and
     * newName, so server S1 and newName VOL2 give "S1_VOL2". Paths with no recognisable volume are
     * left as they are, because getVolumeInformation returns false for them.
     */
    public void changeMediaPath(String oldName, String newName) throws InstallException {

		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals(""))  {
			return;
		}

		VolumeInfo volumeInfo = new VolumeInfo();
		if (getVolumeInformation(implPath, volumeInfo) == false)  {
			return;
		}

		String changeToName = null;
		// Server paths use newName directly.
		if (implPath.startsWith(SERVERS) == true)  {
			changeToName = newName;
		}
		// Check for a non-file system access
		else
		if (implPath.startsWith(TREES) == true)  {
			if (implPath.indexOf(TYPE_FILE_SYSTEM) == -1)  {
				changeToName = volumeInfo.serverName + "_" + newName;
			}
			else  {				
				changeToName = newName;
			}
		}

		String newPath = null;
		// The first occurrence of the volume name anywhere in the path string is the part
		// replaced, e.g. "Servers/S1/A/VOL1/dir" with newName VOL2 becomes
		// "Servers/S1/A/VOL2/dir".
		int volumeNameLocation = implPath.indexOf(volumeInfo.volumeName);
		int volumeLength = volumeInfo.volumeName.length();

		newPath = 
			implPath.substring(0, volumeNameLocation) + 
			changeToName +
			implPath.substring(volumeNameLocation + volumeLength);

		fileLocation.setImplPath(newPath);

    }
    
	/**
	 * Output holder filled by getVolumeInformation.
	 */
	class VolumeInfo  {
		String volumeName;
		String serverName;
	}

	/**
	 * Result of separatePathInformation; the path part has no leading or trailing '/'.
	 */
	class PathInfo  {
		String path;
		String fileName;
	}

	/**
	 * Listing-cache entry pairing a child's NameClassPair with the path it was listed under.
	 */
	class NameClassInfo  {
		String path;
		NameClassPair nameClassPair;
	}

	/**
	 * Fills vInfo with the volume name from getVolumeNameAndPath and the host server of the volume
	 * path from getServerName. It returns false when no volume name is found, and for Trees paths
	 * also when no host server is found. Server paths always get an empty server name, because
	 * getServerName returns "" for them.
	 */
	private boolean getVolumeInformation(String implPath, VolumeInfo vInfo) {

		boolean retVal = false;

		String[] volumeNameAndPath = null;
		volumeNameAndPath = getVolumeNameAndPath(implPath); 

		vInfo.volumeName = volumeNameAndPath[VOLUME_NAME];

		if ((vInfo.volumeName == null) || vInfo.volumeName.equals(""))  {
			return retVal;
		}

		vInfo.serverName = getServerName(volumeNameAndPath[VOLUME_PATH]);

		// Tree paths also need the server hosting the volume
		if (implPath.startsWith(TREES) == true) {
			if ((vInfo.serverName == null) || vInfo.serverName.equals("") ||
				(vInfo.volumeName == null) || vInfo.volumeName.equals("")) {
				return retVal;
			}
		}
		else {
			if ((vInfo.volumeName == null) || vInfo.volumeName.equals("")) {
				return retVal;
			}
		}
		return true;

	}

	/**
	 * Finds the volume component and the path up to it. Servers paths use the fourth slash
	 * component: "Servers/S1/A/VOL1/x" gives name "VOL1" and path "Servers/S1/A/VOL1". Other cases
	 * are described below. Paths with any other prefix, or too few components, leave both slots
	 * null.
	 */
	private String[] getVolumeNameAndPath(String implPath)  {

		String[] retVal = new String[2];

		StringTokenizer st = new StringTokenizer(implPath, "/");
		String tempPath = "";

		if (implPath.startsWith(SERVERS) == true)  {
			for (int i = 0; i < 4; i++)  {
				if (st.hasMoreTokens() == true)  {
					String token = st.nextToken();
					if (tempPath.equals(""))  {
						tempPath = tempPath + token;
					}
					else  {
						tempPath = tempPath + "/" + token;
					}
					if (i == 3)  {
						retVal[VOLUME_NAME] = token;
						retVal[VOLUME_PATH] = tempPath;
					}
				}
			}
			return retVal;
		}
		else
		if (implPath.startsWith(TREES) == true)  {
			int fileSystemLocation = implPath.indexOf(TYPE_FILE_SYSTEM);

			// Check for a non-file system access
			if (fileSystemLocation == -1)  {			
				// Splitting on '.' as well makes the leaf object of the dotted context the third
				// token. "Trees/T1/VOL1.OU1.O1/dir" gives name "VOL1", and the rest of the context
				// is reattached below to give path "Trees/T1/VOL1.OU1.O1".
				st = new StringTokenizer(implPath, "./");
				for (int i = 0; i < 3; i++)  {
					if (st.hasMoreTokens() == true)  {
						String token = st.nextToken();
						if (tempPath.equals(""))  {
							tempPath = tempPath + token;
						}
						else  {
							tempPath = tempPath + "/" + token;
						}
						if (i == 2)  {
							retVal[VOLUME_NAME] = token;
							retVal[VOLUME_PATH] = tempPath;
							if (st.hasMoreTokens() == true)  {
								// Passing "/" switches the tokenizer's delimiters, so the rest of
								// the dotted context up to the next '/' comes back as one token,
								// its leading '.' included, e.g. ".OU1.O1".
								String token2 = st.nextToken("/");
								if (token2.startsWith(".") == true) {
									retVal[VOLUME_PATH] = retVal[VOLUME_PATH] + token2;
								}
								else {
									retVal[VOLUME_PATH] = retVal[VOLUME_PATH] + "." + token2;
								}
							}

						}
					}
				}
			}
			// File System Access
			else {		
				boolean found = false;
				// With a FileSystem branch, the component right after the one equal to
				// "FileSystem" is the volume: "Trees/T1/O1/FileSystem/VOL1/dir" gives path
				// "Trees/T1/O1/FileSystem/VOL1". If a component only contains that text without
				// equalling it, both slots stay null.
				while (st.hasMoreTokens() == true) {
					String token = st.nextToken();
					if (tempPath.equals("")) {
						tempPath = tempPath + token;
					}
					else {
						tempPath = tempPath + "/" + token;
					}
					if (found == true)  {
						retVal[VOLUME_NAME] = token;
						retVal[VOLUME_PATH] = tempPath;
						return retVal;
					}
					if (token.equals(TYPE_FILE_SYSTEM) == true) {
						found = true;
					}
				}			
			}
		} // TREES
		else {
			return retVal;
		}

		return retVal;

	}
	/**
	 * Reads the "Host Server" attribute of the object at implPath and keeps the first dotted part
	 * of its distinguished name, so "S1.OU1.O1" gives "S1". It returns "" for server paths,
	 * unresolvable paths, a missing attribute or a naming error. The resolved object is cast to
	 * DirContext, so implPath must name a directory context.
	 */
	public String getServerName(String implPath) {

		String retVal = "";

		// Server paths carry no host server attribute
		if (implPath.startsWith(SERVERS) == true) {
			return retVal;
		}

		Object o = null;
		DirContext dirContext = null;

		if ((o = resolvePath(implPath)) == null) {
			return retVal;
		}
		dirContext = (DirContext)o;

		Attribute attr = null;
		NdsDistinguishedName ndsdn = null;

		try {
			// A context with no host server attribute yields the empty name.
			attr = dirContext.getAttributes("").get("Host Server"); 
			if (attr == null) {
				return retVal;
			}
			ndsdn = (NdsDistinguishedName)attr.get();
		}
		catch (NamingException e) {
			processLog("NSIFileLocationImpl.getServerName:Naming exception: " +
				e);
			return retVal;
		}

		retVal = ndsdn.getDistinguishedName().trim();

		// Keep only the leading component of the distinguished name
		int dot = retVal.indexOf(".");
		if (dot != -1) {
			retVal = retVal.substring(0, dot);
		}

		return retVal;

	}

	/**
	 * Reads the "Host Resource Name" attribute of the object at implPath as a case-ignore string.
	 * It returns "" for server paths, unresolvable paths and naming errors, and the resolved
	 * object must be a DirContext.
	 */
	public String getVolumeName(String implPath) {

		String retVal = "";

		// Server paths carry no host resource attribute
		if (implPath.startsWith(SERVERS) == true) {
			return retVal;
		}

		Object o = null;
		DirContext dirContext = null;

		if ((o = resolvePath(implPath)) == null) {
			return retVal;
		}

		dirContext = (DirContext)o;

		Attribute attr = null;
		NdsCaseIgnoreString ndscis = null;

		try {
			attr = dirContext.getAttributes("").get("Host Resource Name");
			ndscis = (NdsCaseIgnoreString)attr.get();
		}
		catch (NamingException e) {
			e.printStackTrace();
			processLog("NSIFileLocationImpl.getServerName:Naming exception: " +
				e);
			return retVal;
		}

		retVal = ndscis.getCaseIgnoreString();
		return retVal;

    }

    public void mountMedia(String newVolName, String remoteNetPath) throws InstallException {

    }
    
	/**
	 * Each of the three cluster queries first walks up to the enclosing volume with
	 * getVolumeFromName and then reads the volume information; -1 means no volume was found or the
	 * volume object could not be used.
	 */
	public long getClusterSizeInBytes() {
		String volumeName = getVolumeFromName();
		return getDiskSizeInformation(volumeName, CLUSTER_SIZE);
	}

	public long getTotalClusters() throws InstallException {
		String volumeName = getVolumeFromName();
		return getDiskSizeInformation(volumeName, TOTAL_CLUSTERS);
	}

	public long getFreeClusters() throws InstallException {
		String volumeName = getVolumeFromName();       
		return getDiskSizeInformation(volumeName, FREE_CLUSTERS);
	}

	/**
	 * Walks upward from the impl path until the resolved context is a file-system or NDS
	 * VolumeDirContext, and returns that path. It returns null when a step does not resolve, or
	 * when getParentChildPath cannot split off a non-empty parent and child. Each level costs one
	 * resolvePath call.
	 */
	private String getVolumeFromName()  {

		Context jndiContext = null;
		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals(""))  {
			return null;
		}
	
		while (true)  {
			if ((jndiContext = (Context)resolvePath(implPath)) == null) {
				return null;
			}
			if ((jndiContext instanceof VolumeDirContext) || 
				(jndiContext instanceof com.novell.service.nds.naming.local.VolumeDirContext)) {
				return implPath;
			}
			// Move up to the parent path and try again
			String [] parentChildArray = null;
			// An empty parent or child means the top of the path was reached without finding a
			// volume.
			if (((parentChildArray = getParentChildPath(implPath)) == null) || 
				(parentChildArray[PARENT] == null) || 
				parentChildArray[PARENT].equals("") ||
				(parentChildArray[CHILD] == null) || 
				parentChildArray[CHILD].equals("")) {
				return null;
			}
			implPath = parentChildArray[PARENT];
		}

	}

	/**
	 * Takes the leading dotted part after an optional leading '.': ".admin.OU1.O1" gives "admin",
	 * and "admin" alone gives "admin".
	 */
	private String splitOffUserName(String context)  {

		if (context == null)  {
			return null;
		}

		String userName = context;
		
		try  {
			if (userName.startsWith(".") == true)  {
				userName = userName.substring(1);
			}
			int index = userName.indexOf(".");
			if (index == -1)  {
				return userName;
			}
			userName = userName.substring(0, index);
		}
		catch (Exception e)  { 
		}

		return userName;

	}

	/**
	 * Returns what follows the first dot after an optional leading '.': ".admin.OU1.O1" gives
	 * "OU1.O1". A name with no dot comes back whole.
	 */
	private String splitOffUserCntx(String context)  {

		if (context == null)  {
			return null;
		}

		String retVal = null;
		String userCntx = context;
		
		try  {
			if (userCntx.startsWith(".") == true)  {
				userCntx = userCntx.substring(1);
			}
			int index = userCntx.indexOf(".");
			if (index == -1)  {
				return userCntx;
			}
			retVal = userCntx.substring(index + 1);
		}
		catch (Exception e)  { 
		}

		return retVal;

	}

    /**
     * Logs in to the domain named by the path's second component. Credentials come first from the
     * CPDataJV store, loaded by class name. If the store is missing, fails, lacks a user or
     * domain, or belongs to another domain, the user, context, password and domain come from the
     * FileLocation instead. The session runs with prompting off. On success the domain is marked
     * in domainHash, the lookup cache is reset and the session settings are copied back to the
     * FileLocation.
     */
    public boolean authenticate() throws InstallException {

		String password = null;
		String user = null;
		String userCntx = null;
		String domainType = null;
		String domain = null;
		String domainAddress = "";
		String domainAddressType = "";
			
		// Gather user-specified information, if any
		AuthenticationSession authSession = new AuthenticationSession();
		// The session starts from the FileLocation's current settings; most of them are
		// overwritten below.
		setASData(authSession);

		boolean goodAUTH = false;

		Vector retVal = null;
		String domainPath = null;
		String domainPathType = null;
		// domainPath is the second path component and domainPathType is TREE or SERVER, so
		// "Trees/T1/O1" gives T1 and TREE.
		if ((retVal = getDomainTypeAndName()) != null) {
			domainPath = (String)retVal.elementAt(DOMAIN_NAME);
			domainPathType = (String)retVal.elementAt(DOMAIN_TYPE);
		}

		try {

			// When the store's library is not loaded yet, waitForCpDataNlmToLoad tries to load it
			// and waits up to about ten seconds before the class is used.
			waitForCpDataNlmToLoad();

			// Class.forName throws when the class is absent; the catch below turns that into the
			// FileLocation fallback.
			CpDataNLM cpDataNLM =
				(CpDataNLM) Class.forName("CPDataJV").newInstance();

			if (cpDataNLM != null) {

				password = cpDataNLM.CPDataGet("cpdata1");
				// Full user name including its context
				String cpData2 = cpDataNLM.CPDataGet("cpdata2");
				// User name for a server login
				String cpData3 = cpDataNLM.CPDataGet("cpdata3");
				//User Name
				String user2 = null;
				//User Context
				String userCntx2 = null;
				// A full user name means a tree login: "admin.OU1.O1" gives user "admin" and
				// context "OU1.O1".
				if ((cpData2 != null) && (cpData2.equals("") == false)) {
					user2 = splitOffUserName(cpData2);
					userCntx2 = splitOffUserCntx(cpData2);
				}

				// Domain name
				domain = cpDataNLM.CPDataGet("cpdata4");
				// Domain address type
				String cpData5 = cpDataNLM.CPDataGet("cpdata5");
				// Domain address
				String cpData6 = cpDataNLM.CPDataGet("cpdata6");
				// Alternate domain name
				String cpData7 = cpDataNLM.CPDataGet("cpdata7");

				if (cpData7 == null) {
					cpData7 = "";
				}
				if (domain == null) {
					domain = "";
				}

				// Stored data is used only when the path names no domain, or names the stored
				// domain or the alternate one, compared ignoring case. Otherwise the thrown
				// exception forces the fallback.
				if ((domainPath != null) && (domainPath.equals("") == false) && 
					!domainPath.equalsIgnoreCase(domain) &&
					!domainPath.equalsIgnoreCase(cpData7)) {
					// The stored login data belongs to another domain
					throw (new Exception("Different domains."));
				}

				if ((cpData2 != null) && (cpData2.equals("") == false)) {
					user = user2;
					userCntx = userCntx2;
					domainType = TREE;
				} else {
					user = cpData3;
					userCntx = null;
					domainType = SERVER;
				}

				// The store counts only when both a user and a domain are present; otherwise
				// goodAUTH stays false and the FileLocation fallback runs.
				if ((user != null) && !user.equals("") &&
					(domain != null) && !domain.equals("")) {
					goodAUTH = true;

					if ((cpData5 != null) && (cpData5.equals("") == false) &&
						((cpData6 != null) && (cpData6.equals("") == false))) {
						// For IPX, a fixed suffix is appended to the stored address; other address
						// types are used as stored.
						if (cpData5.equalsIgnoreCase("IPX")) {
							domainAddress = cpData6 + ":000000000001:0451";
						} else {
							domainAddress = cpData6;
						}
						domainAddressType = cpData5;
					}
				}

			}
		}

		catch (Throwable t)  {
			goodAUTH = false;
		}

		if (!goodAUTH) {

			user = fileLocation.getUser();
			userCntx = fileLocation.getUserContext();
			password = fileLocation.getPassword();
			// The fallback domain is the FileLocation's server name for server paths and its tree
			// otherwise; with no path type, domain keeps whatever the store step left.
			if ((domainPathType != null) && (domainPathType.equals("") == false))  {
				if (domainPathType.equals(SERVER) == true) {
					domain = fileLocation.getServerName();
				} else {
					domain = fileLocation.getTree();
				} 
			}
			domainAddress = fileLocation.getDomainAddress();
			domainAddressType = fileLocation.getDomainAddressType();

		}

		String dbgInfo = 
			"NSIFileLocationImpl.authenticate:Authenticating with User: " +
			user + ", userContext: " + userCntx +
			", domain type: " + domainType + ", domain name: " + 
			domain + ", domain address: " + domainAddress +
			", domain address type: " + domainAddressType +
			". UseCPData flag: " + goodAUTH;
		processLog(dbgInfo);

		// A missing password is sent as "". setFLNull remembers this so that a failed attempt
		// writes null back to the FileLocation instead of an empty password.
		boolean setFLNull = false;
		if (password == null) {
			password = "";
			setFLNull = true;
		}

		// For server paths the path's server is also given to tree sessions below; for tree paths
		// setToServer stays null, which clears the server name.
		String setToServer = null;
		if ((domainPathType != null) && !domainPathType.equals("") && 
			domainPathType.equals(SERVER)) {
			setToServer = domainPath;
		}

		// Domain types: 0 none, 1 tree, 2 server
		if (domainType == null) {
			if ((domainPathType != null) && (domainPathType.equals("") == false))  {
				if (domainPathType.equals(SERVER) == true)  {
					authSession.setDomainType(2);
					authSession.setServerName(domainPath);
				} else {
					authSession.setDomainType(1);
					authSession.setTreeName(domainPath); 
					authSession.setServerName(setToServer); 
				}
			} else {
				authSession.setDomainType(0);
			}
		} else if (domainType.equals(TREE)) {
			authSession.setDomainType(1); 
			authSession.setTreeName(domain); 
			authSession.setServerName(setToServer); 
		}
		else {
			authSession.setDomainType(2);
			authSession.setServerName(domain); 
		}

		authSession.setDomainAddress(domainAddress); 
		authSession.setDomainAddressType(domainAddressType); 

		authSession.setUserName(user); 
		authSession.setUserContext(userCntx); 
		authSession.setPassword(password); 

		authSession.setPromptFlag(false); 
		authSession.setForceAuthentication(fileLocation.forceAuthentication()); 

		// On failure the caches are left untouched, but the session is still copied back with the
		// empty-password rule.
		if (authSession.establishAuthentication() == true)  { 

			if ((domainPath != null) && (domainPath.equals("") == false))  {
				setDomain(domainPath);
			}
			// Cached contexts were resolved before this login; dropping them makes the next
			// lookups start from a freshly built root context.
			resetLookupCache();
			setFileLocationData(authSession);
			return true;
		}
		else  {
			setFileLocationData(authSession, setFLNull);
			return false;
		}

	}

    private void setFileLocationData(AuthenticationSession as) {

		setFileLocationData(as, false);

	}

    /**
     * Copies the session's settings back to the FileLocation. The password is copied as it is,
     * unless emptyPassword is true and the session password is "", in which case null is stored.
     * For example, a failed attempt that started with no password leaves it null.
     */
    private void setFileLocationData(AuthenticationSession as, boolean emptyPassword) {

		if ((as == null) || (fileLocation == null))  {
			return;
		}

		fileLocation.setTree(as.getTreeName());
		fileLocation.setServer(as.getServerName());
		fileLocation.setDomainType(as.getDomainType());
		fileLocation.setDomainAddressType(as.getDomainAddressType());
		fileLocation.setDomainAddress(as.getDomainAddress());

		fileLocation.setUser(as.getUserName()); 
		fileLocation.setUserContext(as.getUserContext());

		// An empty password stands for one that was never given
		if (emptyPassword == false) {
			fileLocation.setPassword(as.getPassword());
		}
		else if (as.getPassword().equals("") == true) {
			fileLocation.setPassword(null);
		}
		else {
			fileLocation.setPassword(as.getPassword());
		}

		fileLocation.setPromptFlag(as.promptFlag());
		fileLocation.setForceAuthentication(as.forceAuthentication());

		fileLocation.setLoginDescription(as.getLoginDescription());

		fileLocation.setAllowEditTreeName(as.allowEditTreeName());
		fileLocation.setAllowEditContext(as.allowEditContext());
		fileLocation.setAllowEditUserName(as.allowEditUserName());
		fileLocation.setAllowEditDomainType(as.allowEditDomainType());
		fileLocation.setAllowEditServerName(as.allowEditServerName());

    }
    
    /**
     * Copies the same settings in the other direction, seeding a session from the FileLocation; no
     * password mapping is applied here.
     */
    private void setASData(AuthenticationSession as) {

		if ((as == null) || (fileLocation == null))  {
			return;
		}

		as.setTreeName(fileLocation.getTree());
		as.setServerName(fileLocation.getServer());
		as.setDomainType(fileLocation.getDomainType());
		as.setDomainAddressType(fileLocation.getDomainAddressType());
		as.setDomainAddress(fileLocation.getDomainAddress());

		as.setUserName(fileLocation.getUser()); 
		as.setUserContext(fileLocation.getUserContext());

		as.setPassword(fileLocation.getPassword());

		as.setPromptFlag(fileLocation.promptFlag());
		as.setForceAuthentication(fileLocation.forceAuthentication());

		as.setLoginDescription(fileLocation.getLoginDescription());

		as.setAllowEditTreeName(fileLocation.allowEditTreeName());
		as.setAllowEditContext(fileLocation.allowEditContext());
		as.setAllowEditUserName(fileLocation.allowEditUserName());
		as.setAllowEditDomainType(fileLocation.allowEditDomainType());
		as.setAllowEditServerName(fileLocation.allowEditServerName());

    }

	private void waitForCpDataNlmToLoad() {

		// Return if it is not NetWare
		if (Util.getOSType() != 1) {
			return;
		}

		// When the library is not loaded yet, a load command is issued through Runtime.exec and
		// the library is polled every 500 ms, at most 20 times (about ten seconds). The method
		// returns silently whether or not the load succeeded, and any exception ends the wait.
		NINativeRoutines niNatRt = new NINativeRoutines();
		if (niNatRt.isSharedLibraryLoaded("cpdata.nlm")) {
			return;
		}

		try {
			Runtime r = Runtime.getRuntime();
			r.exec("load cpdata");
			for (int i = 0; i < 20 && !niNatRt.isSharedLibraryLoaded("cpdata.nlm"); i++) {
				Util.delay(500);
			}
		} catch (Exception e)  {
			return;
		}

	}

    /**
     * Writes the entry's modify date and time as packed DOS fields. Bad input, an unresolved path
     * or a missing file is reported on stdout and ignored, and errors while writing are logged.
     * The resolved name is cast to NetwareFile, so it must name a file.
     */
    public void setDateAndTime(String name, Date dateAndTime) throws InstallException {
       
        String implPath = fileLocation.getImplPath();
        
        if (name == null || name.equals("") || dateAndTime == null ||
        	implPath == null || implPath.equals("")) {
			System.out.println("NSIFileLocationImpl.setDateAndTime:bad parameter:return " +
			 "without set for name: " + name + " for path: " + implPath + " for date: " + dateAndTime);
			return;
        }
        
        Context dirContext = null;    
        
        Object o = null;
        if ((o = resolvePath(implPath)) == null) {
			System.out.println(
				"NSIFileLocationImpl.setDateAndTime:return without set for name:bad path " +
				"context: " + name + " for path: " + implPath + " for date: " + dateAndTime);
			return;
		}
        dirContext = (Context)o;        
                	                
        NetwareFile nwFile = null;
        
        nwFile = (NetwareFile)resolveName(dirContext, name, implPath);   
        
        if (nwFile == null) {
			nwFile = (NetwareFile)resolveName(dirContext, "/" + name, implPath);   
			if (nwFile == null) {
				System.out.println("NSIFileLocationImpl.setDateAndTime:return without set for name:bad file context: " + name + " for path: " + implPath + " for date: " + dateAndTime);
				return;  
			}

		}          
                        
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(dateAndTime);
		// YEAR minus 1900 here, then minus 80 below, gives years since 1980. For 15 March 2001 the
		// year becomes 101 and then 21, and the date packs as (21 << 9) | (3 << 5) | 15 = 10752 +
		// 96 + 15 = 10863. Only years 1980 to 2107 fit the seven year bits.
		int year = calendar.get(Calendar.YEAR) - 1900;
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

		// DOS-style packed date (years since 1980) and time (2-second units)
		int preparedDate = (((year - 80) << 9) | ((month +1) << 5) | day);
		// Seconds are halved with truncation, so 10:30:45 packs as (10 << 11) | (30 << 5) | 22 =
		// 20480 + 960 + 22 = 21462 and reads back as 10:30:44.
		int preparedTime = ((hour << 11) | ((minute << 5)) | (second/2));

        try {
			DirectoryEntryInformation info = nwFile.getDirectoryEntryInformation();
			info.setModifyMask(0x100 | 0x200);
			info.setModifyTime(preparedTime);
			info.setModifyDate(preparedDate);
		
			nwFile.setDirectoryEntryInformation(info, 2);
        } catch (Exception e) {
			processLog(
				"NSIFileLocationImpl.setDateAndTime:Exception while setting date and time. Exception is: " + e);
			return;
		}
    
    }

    /**
     * Undoes setDateAndTime's packing. Date 10863 gives year 1980 + (10863 >> 9) = 2001, month
     * (10863 & 480) >> 5 = 3 and day 10863 & 31 = 15. It returns null on bad input, an unresolved
     * path, a missing file or a read error.
     */
    public Date getDateAndTime(String name) throws InstallException {
       
        String implPath = fileLocation.getImplPath();
        
        if (name == null || name.equals("") || implPath == null || implPath.equals("")) {
			return null;
        }
        
        Context dirContext = null;    
        
        Object o = null;
        if ((o = resolvePath(implPath)) == null) {
			return null;
		}
        dirContext = (Context)o;        
                	                
        NetwareFile nwFile = null; 
        
        nwFile = (NetwareFile)resolveName(dirContext, name, implPath);   
        
        if (nwFile == null) {
			nwFile = (NetwareFile)resolveName(dirContext, "/" + name, implPath);   
			if (nwFile == null) {
				return null;
			}
        }       
                                                            
		int preparedDate = 0;
		int preparedTime = 0;                        
		
		try {
			DirectoryEntryInformation info = nwFile.getDirectoryEntryInformation();
			preparedDate = info.getModifyDate();
			preparedTime = info.getModifyTime();
		} catch (Exception e) {
			processLog( "NSIFileLocationImpl.getDateAndTime:Exception: " + e);
			return null;
		}
		
		int year = preparedDate >> 9;
		year += 1980;
		int month = (480 & preparedDate) >> 5;
		int day = 31 & preparedDate;
		int hour = preparedTime >> 11;
		// 2016 masks the six minute bits 5 to 10, and 31 masks the five two-second units, so
		// seconds always come back even.
		int minute = (2016 & preparedTime) >> 5;
		int second = 31 & preparedTime;         
		second *= 2;
		Date date = null;          
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		// Calendar months are zero-based, hence month - 1. set does not clear the milliseconds, so
		// the Date keeps those of the moment the Calendar was created.
		calendar.set(year, (month - 1), day, hour, minute, second);
		date = calendar.getTime();
		return date;
    
    }

    /**
     * Returns the entry's allocated space as reported by getSpaceAlloc. It returns 0 for bad
     * input, a missing file or a read error, so 0 does not tell an empty file apart from a
     * failure.
     */
    public long getStreamSize(String name) throws InstallException {
       
        String implPath = fileLocation.getImplPath();
        
        if (name == null || name.equals("") || implPath == null || implPath.equals("")) {
			return 0L;
        }
        
        Context dirContext = null;    
        
        Object o = null;
        if ((o = resolvePath(implPath)) == null) {
			return 0L;
		}
        dirContext = (Context)o;        
                	                
        NetwareFile nwFile = null;
        
        nwFile = (NetwareFile)resolveName(dirContext, name, implPath); 
        
        if (nwFile == null) {
			nwFile = (NetwareFile)resolveName(dirContext, "/" + name, implPath);   
			if (nwFile == null) {
				return 0L;
			}
		}         
                        
        long size = 0;		        
		try {
			DirectoryEntryInformation info2 = nwFile.getDirectoryEntryInformation();
			size = info2.getSpaceAlloc();
		} catch (Exception e) {
			processLog("NSIFileLocationImpl.getStreamSize:Exception: " + e);
			return 0L;
		}
		return size;	          

    }
    
    /**
     * Translates install flag bits 1 to 5 into a NetWare attribute word and writes it with
     * setDirectoryEntryInformation. The word starts at zero and is built only from attrSet, with
     * no bits kept from the entry's existing attributes. Bad input, an unresolved path or a
     * missing file returns without writing.
     */
    public void setStreamAttributes(String name, BitSet attrSet) throws InstallException {
       
        String implPath = fileLocation.getImplPath();
        
        if (name == null || name.equals("") || 
        	implPath == null || implPath.equals("") || attrSet == null)
			return;

        Context dirContext = null;    
        
        Object o = null;
        if ((o = resolvePath(implPath)) == null) {
			return;
		}
        dirContext = (Context)o;                        
     
        NetwareFile nwFile = null;
        
        nwFile = (NetwareFile)resolveName(dirContext, name, implPath); 
                 
        if (nwFile == null) {
			nwFile = (NetwareFile)resolveName(dirContext, "/" + name, implPath);   
			if (nwFile == null) {
				return;
			}
		}

        // Map the flag bits 1-5 onto NetWare entry attribute bits
        int preparedAttrs = 0;
                
        // Flag 1 works inverted: set leaves 0x40000 clear, unset sets it. getStreamAttributes
        // reads it back the same way.
        if (attrSet.get(1)) {
			preparedAttrs &= ~0x40000;
		} else {
			preparedAttrs |= 0x40000;
		}                        
                        
        if (attrSet.get(2)) {
			preparedAttrs |= 0x20;
		} else {
			preparedAttrs &= ~0x20;
		}
                        
        // Flags 3 and 4 drive the same bit 1 in opposite senses. Flag 4 is applied last, so bit 1
        // ends up set exactly when flag 4 is clear.
        if (attrSet.get(3)) {
			preparedAttrs |= 1;
		} else {
			preparedAttrs &= ~1;
		}
                        
        if (attrSet.get(4)) {
			preparedAttrs &= ~1;
		}
		else  {
			preparedAttrs |= 1;
		}

        if (attrSet.get(5)) {
			preparedAttrs |= 0x80;
		} else {
			preparedAttrs &= ~0x80;
		}   
	
		try {
			 DirectoryEntryInformation info3 = nwFile.getDirectoryEntryInformation();
			 info3.setModifyMask(2);
			 info3.setAttributes(preparedAttrs);
			 nwFile.setDirectoryEntryInformation(info3, 2);
		} catch (Exception e) {
			processLog("Exception while setting stream attributes. Exception is: " + e);
			return;
		}   	                
        return;
    }
    
    /**
     * Returns the flags in the same numbering: 1 when 0x40000 is clear, 2 for 0x20, 3 for bit 1 or
     * else 4, 5 for 0x80 and 6 for 0x10. Attributes 0x21 give flags 1, 2 and 3. Exactly one of
     * flags 3 and 4 is reported, and flag 6 has no counterpart in setStreamAttributes.
     */
    public BitSet getStreamAttributes(String name) throws InstallException {
       
        String implPath = fileLocation.getImplPath();
        
        if (name == null || name.equals("") || implPath == null || implPath.equals("")) {
			return null;
		}
        
        Context dirContext = null;    
        
        Object o = null;
        if ((o = resolvePath(implPath)) == null) {
			return null;
		}
        dirContext = (Context)o;        
                	                
        NetwareFile nwFile = null;
        
        nwFile = (NetwareFile)resolveName(dirContext, name, implPath); 
        
        if (nwFile == null) {
			nwFile = (NetwareFile)resolveName(dirContext, "/" + name, implPath);   
			if (nwFile == null) {
				return null;
        	}
		}		
                        
		int existingAttrs = 0;
		try {
			DirectoryEntryInformation info4 = nwFile.getDirectoryEntryInformation();
			existingAttrs = info4.getAttributes();
		} catch (Exception e) {
			processLog("(NSIFileLocationImpl.getStreamAttributes:Exception: " + e);
			return null;
		}        
		
		BitSet existingAttrBitSet = new BitSet();
		
		if ((0x40000 & existingAttrs) == 0) {
			existingAttrBitSet.set(1);
		}
		
		if ((0x20 & existingAttrs) != 0) {
			existingAttrBitSet.set(2);
		}
		
		if ((1 & existingAttrs) != 0) {
			existingAttrBitSet.set(3);
		} 
		else {
			existingAttrBitSet.set(4);
		}        
		
		if ((0x80 & existingAttrs) != 0) {
			existingAttrBitSet.set(5);
		}
		
		if ((0x10 & existingAttrs) != 0) {
			existingAttrBitSet.set(6);
		}                         		
		
		return existingAttrBitSet;

    }    

	/**
	 * Builds the key path/streamName, or the bare path when the name is empty, and hands it to
	 * searchListForStream. getInputStream and getOutputStream record metadata through
	 * setStreamMetaData under keys of the same form.
	 */
	public StreamMetaData getStreamMetaData(String streamName) {

		String fullPath = fileLocation.getImplPath();
		if ((streamName != null) && !streamName.equals(""))  {
			fullPath = fullPath + "/" + streamName;
		}

		return searchListForStream(fullPath);

	}

	/**
	 * Reads the DirectoryEntryInformation once and packages three values at FILE_ATTRIBUTES,
	 * MODIFY_DATE and FILE_SIZE: the attribute flags in getStreamAttributes' numbering, the modify
	 * date decoded as in getDateAndTime, and the allocated size as a Long. It returns null when
	 * the read fails.
	 */
	private Vector gatherMetaData(NetwareFile nwFile)  {

		int existingAttrs = 0;
		Date date = null;
		int preparedDate = 0;
		int preparedTime = 0;
		long size = 0L;
		Vector returnStuff = null;

		try {

			DirectoryEntryInformation info4 = nwFile.getDirectoryEntryInformation();

			existingAttrs = info4.getAttributes();
			preparedDate = info4.getModifyDate();
			preparedTime = info4.getModifyTime();
			size = info4.getSpaceAlloc();

		} catch (Exception e) {
			processLog("Exception while gathering meta data. Exception is: " + e);
			return null;
		}        

		BitSet existingAttrBitSet = new BitSet();

		if ((0x40000 & existingAttrs) == 0) {
			existingAttrBitSet.set(1);
		}

		if ((0x20 & existingAttrs) != 0) {
			existingAttrBitSet.set(2);
		}

		if ((1 & existingAttrs) != 0) {
			existingAttrBitSet.set(3);
		}
		else {
			existingAttrBitSet.set(4);
		}

		if ((0x80 & existingAttrs) != 0) {
			existingAttrBitSet.set(5);
		}

		if ((0x10 & existingAttrs) != 0) {
			existingAttrBitSet.set(6);
		}

		// Generate the date
		int year = preparedDate >> 9;
		year += 1980;
		int month = (480 & preparedDate) >> 5;
		int day = 31 & preparedDate;
		int hour = preparedTime >> 11;
		int minute = (2016 & preparedTime) >> 5;
		int second = 31 & preparedTime;
		second *= 2;

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.set(year, (month - 1), day, hour, minute, second);
		date = calendar.getTime();

		returnStuff = new Vector();
		returnStuff.insertElementAt(existingAttrBitSet, FILE_ATTRIBUTES);
		returnStuff.insertElementAt(date, MODIFY_DATE);
		returnStuff.insertElementAt(new Long(size), FILE_SIZE);

		return returnStuff;

	}

	/**
	 * Decides whether a path reaches below the volume level, which needs at least four components.
	 * Server paths split on '/', and tree paths on '/' and '.': "Trees/T1/VOL1.O1" counts four and
	 * qualifies, while "Servers/S1/A" counts three and does not.
	 */
	private boolean inFileSystem(String path) {

		if ((path == null) || path.equals("")) {
			return false;
		}

		if (path.equals(SERVERS) || path.equals(TREES)) {
			return false;
		}

		StringTokenizer st = null;
		if (path.startsWith(SERVERS) == true) {
			st = new StringTokenizer(path, "/");
		}
		else if (path.startsWith(TREES) == true) {
			st = new StringTokenizer(path, "/.");
		}

		int tokens = st.countTokens();
		if (tokens < 4) {
			return false;
		}

		return true;

	}

	/**
	 * Creates a subcontext under the current path carrying an "Entry Information" attribute whose
	 * attributes value is 16. On any error other than an existing name, it retries once with a
	 * leading '/'. Outside the file system it reports success without creating anything, and an
	 * existing name also counts as success.
	 */
	public boolean createDirectory(String name) throws InstallException {

		String fullPath = null;

		if ((name == null) || name.equals("")) {
			return false;
		}

		String implPath = fileLocation.getImplPath();

		// Don't worry about DIR if we're not in a fs path
		if (inFileSystem(implPath) == false)  {
			return true;
		}

		try {

			Object o = null;
			DirContext dirContext = null;

			if ((o = resolvePath(implPath)) == null) {
                return false;
            }
			dirContext = (DirContext)o;        

			BasicAttributes Attrs = new BasicAttributes();
			BasicAttribute Attr = new BasicAttribute("Entry Information");
			DirectoryEntryInformation dir;

			dir = new DirectoryEntryInformation();                        
			dir.setAttributes(16);                            
			Attr.add(dir);

			Attrs.put(Attr);

			try {
				dirContext.createSubcontext(name, Attrs);
			} catch (Exception x)  {
				if (x instanceof NameAlreadyBoundException)  {
					return true;
				}
				fullPath = "/" + name;
				dirContext.createSubcontext(fullPath, Attrs); 
			}

			return true;

		} catch (Exception e) {
			if (e instanceof NameAlreadyBoundException) {
				return true;
			}
			if (e instanceof NamingException) {
				System.out.println(
					"NSIFileLocationImpl.createDirectory:NamingException. Exception is: " + e);
				return false;
			}

			return false;
		}  

	}

	// Creates an NDS container object of the given type beneath the current path
	public boolean createContainer(String name, String containerType) throws InstallException {

		if ((name == null) || name.equals("")) {
			return false;
		}

		if ((containerType == null) || containerType.equals("")) {
			return false;
		}

		String implPath = fileLocation.getImplPath();

		try {

			Object o = null;
			DirContext dirContext = null;

			if ((o = resolvePath(implPath)) == null) {
                return false;
            }
			dirContext = (DirContext)o;        

			// An unrecognised containerType leaves Attrs empty, and the subcontext is still
			// attempted without an object class.
			BasicAttributes Attrs = new BasicAttributes();

			System.out.println(containerType);

			if (containerType.equalsIgnoreCase(TYPE_ORGANIZATIONAL_UNIT))  {
				Attrs.put("Object Class", new NdsClassName("Organizational Unit"));
			}
			else 
			if (containerType.equalsIgnoreCase(TYPE_ORGANIZATION))  {
				Attrs.put("Object Class", new NdsClassName("Organization"));
			}
			else 
			if (containerType.equalsIgnoreCase(TYPE_COUNTRY))  {
				Attrs.put("Object Class", new NdsClassName("Country"));
			}
			else 
			if (containerType.equalsIgnoreCase(TYPE_LOCALITY))  {
				Attrs.put("Object Class", new NdsClassName("Locality"));
			}

			// Lacking rights becomes InstallBadContextException; other naming errors give false,
			// and an existing name gives true.
			try {
				dirContext.createSubcontext(name, Attrs);
			} catch (NoPermissionException p)  {
				throw (new InstallBadContextException("No permission"));
			}

			return true;

		} catch (NamingException e) {
			if (e instanceof NameAlreadyBoundException) {
				return true;
			}
			return false;
		}  

	}

    /**
     * Destroys the last component of the impl path under its parent, looked up from a newly built
     * root context. The name parameter is replaced by that component: "Servers/S1/A/VOL1/dir"
     * removes "dir" from "Servers/S1/A/VOL1". A non-empty directory raises
     * InstallBadContextException, and other naming errors are logged.
     */
    public void removeDirectory(String name) throws InstallException {

		String path = fileLocation.getImplPath();
		Object o = null;
		DirContext dirContext = null;

		if ((o = resolvePath(path)) == null) {
			return;
		}
		dirContext = (DirContext)o;

		try {

			Object lastObj = null;

			// setToInitialContext replaces jndiContext, so the parent lookup starts from a new
			// root instead of a cached context.
			setToInitialContext();
			Context jndiCtx = jndiContext;

			if (jndiCtx != null) {

				String dn = path;
				String parentPath = null;  

				System.out.println("Name of distinguished name is " + dn);

				// The last path component is removed from its parent
				int lastSlash = path.lastIndexOf('/');

				parentPath = path.substring(0, lastSlash);
				name = path.substring(lastSlash + 1);

				System.out.println("*********Planning to remove " + name + 
					" from " + parentPath);

				if ((lastObj = jndiCtx.lookup(parentPath)) == null) {
					return;
				}

				Context parentContext = (Context)lastObj;
				if (parentContext != null) {
					System.out.println("Planning to remove " + name + 
						" from " + parentPath);
					parentContext.destroySubcontext(name);
				}

			}
		}
		catch(ContextNotEmptyException cnee) {
			throw (new InstallBadContextException("ContextNotEmpty"));
		}
		catch (NamingException e) {
			e.printStackTrace();
			processLog("NSIFileLocationImpl.unlink:Naming exception. Exception is: " + e);
		}

   	}
      
	/**
	 * Deletes the NDS object at the impl path. Its distinguished name is split at the first dot
	 * into the object name and its qualifying context. The parent is the impl path without its
	 * last component, plus that context. For "Trees/T1/OU2.OU1.O1" with DN "OU2.OU1.O1", "OU2" is
	 * destroyed under "Trees/T1/OU1.O1".
	 */
	public boolean deleteContainer() throws InstallException {

		String path = null;
		String implPath = fileLocation.getImplPath();

		Object o = null;
		DirContext dirContext = null;

		if ((o = resolvePath(implPath)) == null) {
			return false;
		}
		dirContext = (DirContext)o;

		try {

			setToInitialContext();
			Context jndiCtx = jndiContext;

			if (jndiCtx != null) {

				String name = ((NdsObject)dirContext).getDistinguishedName();
				StringTokenizer st = null;
				st = new StringTokenizer(name, ".");

				// The name
				if (st.hasMoreTokens())  {
					name = st.nextToken();
				}

				// The qualifying context
				while (st.hasMoreTokens())  {
					if (path == null)  {
						path = st.nextToken();
					}
					else  {
						path = path + st.nextToken();
					}
					if (st.hasMoreTokens()) {
						path = path + ".";
					}
				}

				// The parent is the path without its last component,
				//  extended by the qualifying context
				String parentPath = implPath.substring(0, implPath.lastIndexOf('/'));
				if (path != null)  {
					parentPath = parentPath + "/" + path;
				}

				// A non-empty container raises InstallBadContextException; other naming errors are
				// logged and give false.
				Context parentContext = (Context)jndiCtx.lookup(parentPath);
				if (parentContext != null) {
					System.out.println(name);
					parentContext.destroySubcontext(name);
				}

				return true;

			}
		}
		catch(ContextNotEmptyException cnee) {
			throw (new InstallBadContextException("ContextNotEmpty"));
		}
		catch (NamingException e) {
			processLog("NSIFileLocationImpl.unlink:Naming exception. Exception is: " + e);
		}

		return false;

   	}

	/**
	 * Renames oldName to newName in the current context. getStreamAttributes reports only one of
	 * flags 3 and 4, so whenever the attributes are read, flags 1 to 4 are set first. The original
	 * flags are then put back on newName, or on oldName if the rename fails. Any exception,
	 * including a missing file, gives false.
	 */
	public boolean rename(String oldName, String newName) throws InstallException {

		if ((oldName == null) || oldName.equals("")) {
			return false;
		}

		if ((newName == null) || newName.equals("")) {
			return false;
		}

		String implPath = fileLocation.getImplPath();
	    BitSet flags = null;
		boolean setBackOldFlags = false;

		try {

			Object o = null;
			Context dirContext = null;

			if ((o = resolvePath(implPath)) == null) {
				return false;
			}

			dirContext = (Context)o;

			// Open up the attributes for the rename, restoring them afterwards
			flags = getStreamAttributes(oldName);
			if (!flags.get(3) || !flags.get(1) || !flags.get(4)) {
				setBackOldFlags = true;
				BitSet openFlags = new BitSet();
				openFlags.set(3);
				openFlags.set(4);
				openFlags.set(1);
				openFlags.set(2);
				setStreamAttributes(oldName, openFlags);
			}

			// Attempt rename
			dirContext.rename(oldName, newName);

			if (setBackOldFlags == true)
				setStreamAttributes(newName, flags);

			return true;

		} catch (Exception e)  {
			if (setBackOldFlags)  {
				setStreamAttributes(oldName, flags);
			}
			return false;
		}

	}

    /**
     * For server paths it returns the server component. For tree paths it finds the volume path
     * and reads its host server. It returns null when the path is empty or too short, or when no
     * volume path or host server is found.
     */
    public String getServerName() throws InstallException {

		Vector v = null;
		String type = null;
		String name = null;
		String serverName = null;

		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals("")) {
			return null;
		}

		if ((v = getDomainTypeAndName()) != null) {
			name = (String)v.elementAt(DOMAIN_NAME);
			type = (String)v.elementAt(DOMAIN_TYPE);
		}
		else {
			return null;
		}

		if ((type == null) || type.equals("")) {
			return serverName;
		}
		else {
			String [] volumeNameAndPath = null;
			String tempPath = null;

			if (type.equals(SERVER)) {
				serverName = name;
			}
			else {
				volumeNameAndPath = getVolumeNameAndPath(implPath); 

				if (volumeNameAndPath == null) {
					return null;
				}

				tempPath = volumeNameAndPath[VOLUME_PATH];
				if ((tempPath == null) || tempPath.equals("")) {
					return null;
				}

				serverName = getServerName(tempPath);
				if ((serverName == null) || serverName.equals("")) {
					return null;
				}
			}
		}

		return serverName;

   	}

    public void setPathToCurrentDirectory() throws ActionNotSupportedException {
        throwNotSupported("setPathToCurrentDirectory");
    } 

    /**
     * Answers from the listing cache when name was listed under this path, using isDirectoryType
     * on its class name. Otherwise it resolves name and checks the object's class, trying a
     * leading '/' first on NDS volume contexts. A directory found by lookup is cached in
     * contextHash under path/name for later resolvePath calls. An unresolvable path or name throws
     * InstallException instead of returning false.
     */
    public boolean isDirectory(String name) throws InstallException {

		NameClassInfo ni = null;
		NameClassPair ncp = null;
		Object o = null;
		Context ctx = null;
		String fullPath = fileLocation.getImplPath();
		String resolvePath = null;

		if ((ni = getNameClassCacheValue(name, fullPath)) != null)  {
			if ((ncp = ni.nameClassPair) != null)  {
				return isDirectoryType(ncp.getClassName());
			}
		}


		o = resolvePath(fullPath);
		if (o == null) {
			throw new InstallException(
				"(NSIFileLocationImpl)isDirectory:Context was null on JNDI path Lookup.");
		}
		ctx = (Context)o;

		o = null;

		if (ctx instanceof com.novell.service.nds.naming.local.VolumeDirContext)  {
			resolvePath = "/" + name;
		}
		else  {
			resolvePath = name;
		}

		o = resolveName(ctx, resolvePath, fullPath);
		if (o == null)  {
			if (resolvePath.startsWith("/")) {
				o = resolveName(ctx, name, fullPath);
			}
			if (o == null) {
				throw new InstallException(
					"(NSIFileLocationImpl)isDirectory:Context was null on JNDI name Lookup.");
			}
		}

		if (o instanceof FileDirContext) {
			return false;
		}
		else
		if (o instanceof DirectoryDirContext ||
			// Volume is a directory here
			o instanceof VolumeDirContext ||
			o instanceof OrganizationDirContext ||
			o instanceof OrganizationalUnitDirContext ||
			o instanceof TopDirContext ||
			o instanceof NetWareTreesContext ||
			o instanceof CountryDirContext ||
			o instanceof NdsDirContext ||
			o instanceof com.novell.service.nds.naming.local.VolumeDirContext ||
			o instanceof FileSystemInitialDirContext) {
		
			setCtx(fullPath + "/" + name, (Context)o);
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * Matches the directory-like context class names ignoring case. It includes the server and NDS
	 * tree classes that combineLists gives to session domains, so those count as directories.
	 */
	private boolean isDirectoryType(String nameClassString)  {

		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.file.nw.naming.DirectoryDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.OrganizationDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.OrganizationalUnitDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nw.NetWareTreesContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.TopDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.file.nw.naming.VolumeDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.VolumeDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.CountryDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.LocalityDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.NdsDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.server.ServerDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.file.nw.naming.FileSystemInitialDirContext"))  {
			return true;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.NdsDirContext"))  {
			return true;
		}
		else {
			return false;
		}

	}

	// A path is authenticatable once it names a domain, i.e. has at
	//  least two components
	public boolean isAuthenticatable() throws InstallException {

		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals("")) {
			return false;
		}

		StringTokenizer st = null;
		// "Trees/T1" has two components and qualifies; "Trees" alone does not.
		st = new StringTokenizer(implPath, "/");

		int tokens = st.countTokens();
		if (tokens < 2) {
			return false;
		}

		return true;

	}

	/**
	 * Returns the second slash component with TREE when the path starts with "Trees" and SERVER
	 * otherwise. It returns null for a null path or one with fewer than two components, so
	 * "Servers/S1/A" gives S1 and SERVER.
	 */
	private Vector getDomainTypeAndName()  {

		String implPath = fileLocation.getImplPath();
		if (implPath == null)  {
			return null;
		}

		StringTokenizer st = null;
		st = new StringTokenizer(implPath, "/");

		String domainName = null;
		boolean found = false;
		int i = 0;
		for (i = 0; i < 2; i++)  {
			if (st.hasMoreTokens() == true)  {
				domainName = st.nextToken();
				if (i == 1)  {
					found = true;
				}
			}
		}
		if (found == false)  {
			return null;
		}

		Vector retObj = new Vector(2);
		
		retObj.insertElementAt(domainName, DOMAIN_NAME);
		if (implPath.startsWith(TREES) == true)  {
			retObj.insertElementAt(TREE, DOMAIN_TYPE);
		}
		else {
			retObj.insertElementAt(SERVER, DOMAIN_TYPE);
		}

		return retObj;

	}

    public void initialize() throws InstallException {

    }

    /**
     * Clears the name/class cache before listing, so afterwards it holds only children of the
     * listed path. The Enumerator resolves the path at once and throws InstallException when it
     * cannot.
     */
    public Enumeration list() throws InstallException {

		nameClassCache = new Hashtable(4096);
        return new Enumerator();

    }

    /**
     * Wraps the JNDI listing, returning child names as Strings and caching each NameClassPair with
     * the current impl path. For a FileSystemInitialDirContext it skips names containing +DOS,
     * +LONG, +MAC or +NFS. In that case hasMoreElements reads ahead into mynextString, so it must
     * be called once before each nextElement, or the same name comes back again.
     */
    private class Enumerator implements Enumeration {

		private Enumeration eNum = null;
		private Object enumobj = null;

		String mynextString = null;

        public Enumerator() throws InstallException {

			eNum = getList(fileLocation.getImplPath());

        }

        public boolean hasMoreElements() {

			if (eNum == null)  {
				return false;
			}

			if (eNum.hasMoreElements()) {

				// File system roots also list name space variants; skip them
				if ((enumobj != null) &&
					(enumobj instanceof FileSystemInitialDirContext)) {

					// mynextString is cleared so that the nextElement call below reads from the
					// JNDI enumeration instead of returning the held name.
					mynextString = null;
					while (eNum.hasMoreElements()) {
						if ((mynextString = (String)nextElement()) == null) {
							break;
						}
						else {
							if (
								(mynextString.indexOf("+DOS") == -1) &&
								(mynextString.indexOf("+LONG") == -1) &&
								(mynextString.indexOf("+MAC") == -1) &&
								(mynextString.indexOf("+NFS") == -1)) {
								return true;
							}
							else {
								mynextString = null;
							}
						}
					}
					return false;

				}

				return true;

			}
			else {
				return false;
			}

        }                    

        /**
         * In the filtered case, returns the name read ahead by hasMoreElements. Otherwise it takes
         * the next NameClassPair, caches it and returns its name, or null on any error.
         */
        public Object nextElement() {

        	if ((enumobj != null) && 
				(enumobj instanceof FileSystemInitialDirContext) &&
			 	(mynextString != null)) {
				return (Object)mynextString;
			}   

			NameClassInfo ni = new NameClassInfo();

        	try {
            	NameClassPair element = (NameClassPair)eNum.nextElement();
				ni.path = fileLocation.getImplPath();
				ni.nameClassPair = element;   
				setNameClassCacheValue(element.getName(), ni);    
                return (Object)(element.getName());                
        	} catch (Exception e) {
            	processLog(
					"NSIFileLocationImpl.nextElement:NamingException during list of context. Exception is: " + e);
            	return null;
            }

        }
        
       	/**
       	 * Resolves the path and, for NDS volume contexts, switches to the trailing-'/' form for
       	 * listing. It then lists the children, and for the exact paths "Servers" and "Trees"
       	 * merges in the domains of open sessions. An empty listing is only logged.
       	 */
       	private Enumeration getList(String path) throws InstallException {
        
			Context context = null;

			Object o = null; 
			if ((o = resolvePath(path)) == null) {
				processLog("NSIFileLocationImpl.getList:Path " + path + " was not resolved by JNDI.");
				throw new InstallException("Path " + path + " was not resolved by JNDI.");
			}
			context = (Context)o;

			// NDS volumes are listed through the path with a trailing '/'
			if (context instanceof com.novell.service.nds.naming.local.VolumeDirContext)  {
				o = null;
				if ((o = resolvePath(path + "/")) == null) {
					processLog(null, "Path " + path + " was not resolved by JNDI.");
					throw new InstallException(
						getFormattedMessage("NSIFileLocationImpl.JNDILookup", 
						"Path %0 was not resolved by JNDI.", path, null));
				}
				context  = (Context)o;
			}

        	try {

				Enumeration returnEnum = context.list("");
				if ((returnEnum == null) || !returnEnum.hasMoreElements()) {
					processLog(myGetMessage("NSIFileLocationImpl.enumNull"));
				}

				// Later use
				enumobj = o;

			   	// Add the domains of existing connections to the server
			    //  and tree lists
				if (path != null) {
					if (path.equals("Servers") || 
						path.equals("Trees")) {   
						returnEnum = addConnectionListDomains(returnEnum, context, path);
					}
				}

				return returnEnum;
        	}
			catch (Exception e) {
				processLog(myGetMessage("NSIFileLocationImpl.listException", e.getMessage()));
				throw (new InstallException(e));
			}

    	}
                
    }

	/**
	 * Merges session domains into a Servers or Trees listing, reading the session manager from the
	 * context's environment under "java.naming.session.manager". Any failure, or no domains,
	 * returns the listing unchanged.
	 */
	private Enumeration addConnectionListDomains(Enumeration contextEnum, Context ctx, String path)  {
		

		if ((ctx == null) || (path == null))  {
			return contextEnum;
		}

		if ((path.equals(TREES) == false) && (path.equals(SERVERS) == false))  {
			return contextEnum;
		}

		Vector v = new Vector();
		try {
			v = getDomains((SessionManager)ctx.getEnvironment().get(
				"java.naming.session.manager"), path);
		} catch (Exception e) {
			return contextEnum;
		}
		if (v == null)  {
			return contextEnum;
		}
		if (v.isEmpty())  {
			return contextEnum;
		}

		return combineLists(contextEnum, v, path);

	}

	/**
	 * Drains oldList into a Vector, then appends each domain not already listed (ignoring case) as
	 * a NameClassPair with the NDS tree or server context class. The old enumeration is consumed
	 * and must not be used again.
	 */
	private Enumeration combineLists(Enumeration oldList, Vector newList, String path)  {

		if ((newList == null) || newList.isEmpty() || (path == null))  {
			return oldList;
		}

    	Vector v = new Vector();
    	NameClassPair element = null;
		String classString = null;
		if (oldList != null) {
			if (oldList.hasMoreElements())  {
    			while (oldList.hasMoreElements())  {
					if ((element = (NameClassPair)oldList.nextElement()) != null)  {
						v.addElement(element);
					}
				}
			}
		}

		element = null;
		if (path.equals(TREES))
			classString = "com.novell.service.nds.naming.NdsDirContext";
		else
			classString = "com.novell.service.server.ServerDirContext";

		String domainName = null;

		int retSize = newList.size();
		for (int i = 0; i < retSize; i++) { 

			domainName = (String)newList.elementAt(i);

			if (inList(domainName, v) == false)  {
				element = new NameClassPair(domainName, classString);
				if (element != null)  {
					v.addElement(element);
				}
			}

		}

		return v.elements();

	}

	/**
	 * Matches names ignoring case against the NameClassPairs in the list. A null or empty name
	 * counts as present, so such names are never added.
	 */
	private boolean inList(String what, Vector list)  {

		if ((what == null) || what.equals("")) {
			return true;
		}

		if ((list == null) || list.isEmpty())  {
			return true;
		}

		int size = list.size();
		if (size == 0)  {
			return true;
		}

		String name = "";
		NameClassPair ncp = null;

		for (int i = 0; i < size; i++)  {

			ncp = (NameClassPair)list.elementAt(i);
			if (ncp == null)  {
				continue;
			}

			if (((name = ncp.getName()) != null) && 
				what.equalsIgnoreCase(name))  {
				return true;
			}

		}

		return false;

	}
	    
	/**
	 * Collects the domain names of NDS sessions of the matching type, and for servers also of
	 * bindery sessions. Duplicates are kept, and combineLists filters them. An error ends the
	 * search with what was gathered so far, and an empty result is returned as null.
	 */
	private Vector getDomains(Session sList, String type)  {

    	if ((sList == null) || (type == null))  {
    		return null;
    	}

		String contextType = null;
		if (type.equals(SERVERS)) {
			contextType = SERVER;
		}
		else {
			contextType = TREE;
		}

		Vector v = new Vector();

		try {

	    	SessionAttr m1 = new SessionAttr("SESSION_PROVIDER", "NDS");
    		SessionAttr m2 = new SessionAttr("SESSION_TYPE", contextType);

    		SessionAttrs flags = new SessionAttrs();
    		flags.add(m1);
			flags.add(m2); 

			SessionEnumerator sEnum = sList.search(flags);

			Session session = null;
			while (sEnum.hasMoreElements())  {

				session = sEnum.next();
				v.addElement(session.getDomainName());

			}

			// Servers are also listed from bindery sessions
			if (contextType.equals(SERVER))  {

		    	m1 = new SessionAttr("SESSION_PROVIDER", "BINDERY");
	    		m2 = new SessionAttr("SESSION_TYPE", contextType);

    			flags = new SessionAttrs();
    			flags.add(m1);
				flags.add(m2); 

				sEnum = sList.search(flags);

				session = null;
				while (sEnum.hasMoreElements())  {

					session = sEnum.next();
					v.addElement(session.getDomainName());

				}

			}

		}
		catch (Exception e)  { 
		}

		if (!v.isEmpty())  {
			return v;
		}
		else  {
			return null;
		}

    }

	/**
	 * Splits the impl path into components. Server paths split on '/' only. Other paths keep the
	 * first two components, expand the dotted third from root to leaf, and then add the rest:
	 * "Trees/T1/VOL1.OU1.O1/dir" gives Trees, T1, O1, OU1, VOL1, dir. Paths with fewer than three
	 * components come back as they split.
	 */
	public String[] parse() throws InstallException  {

		Vector v = new Vector();

		int tokens = 0;
		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals("")) {
			return null;
		}

		StringTokenizer st = null;
		if (implPath.startsWith(SERVERS) == true) {
			st = new StringTokenizer(implPath, "/");
			while (st.hasMoreTokens() == true)
				v.addElement(st.nextToken());
		}
		else {
			st = new StringTokenizer(implPath, "/");
			tokens = st.countTokens();
			if (tokens < 3) {
				for (int i = 0; i < tokens; i++) {
					v.addElement(st.nextToken());
				}
			}
			else {
				// The first two components are taken as they are
				v.addElement(st.nextToken());
				v.addElement(st.nextToken());

				// The third component is a dotted NDS context
				StringTokenizer st2 = new StringTokenizer(st.nextToken(), ".");
				int dotTokens = st2.countTokens();

				// Its parts are listed from the root downward
				String [] reversedContexts = new String[dotTokens];
				for (int i = 0; i < dotTokens; i++) {
					reversedContexts[i] = st2.nextToken();
				}
				for (int i = dotTokens - 1; i >= 0; i--) {
					v.addElement(reversedContexts[i]);
				}

				if (tokens > 3) {
					// The remaining slash-separated components
					for (int i = 3; i < tokens; i++) {
						v.addElement(st.nextToken());
					}
				}

			}
		}

		String [] retVal = new String[v.size()];
		v.copyInto(retVal);
		return  retVal;

	}

	/**
	 * Adds child to the impl path in one of four ways. Plain '/' joining is used for the Trees
	 * root, server paths, paths deeper than three components and children listed as file-system
	 * objects. Dotted prepending is used for children listed as NDS objects. Otherwise a composite
	 * name is used if the joined path looks up, then appendRelativeAtomic's form if it resolves,
	 * and plain joining as a last resort. The listing checks only apply after list() on the same
	 * path.
	 */
	public void append(String child) throws InstallException {

		if ((child == null) || child.equals("")) {
			return;
		}

		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals("")) {
			fileLocation.setImplPath(child);
			return;
		}

        // Special check for TLAs
        if (implPath.equals(TREES) || implPath.equals(TREES + "/") || implPath.startsWith(SERVERS)) {
        	fileLocation.setImplPath(doSimpleAppend(implPath, child));  
        	return;    
        }   
        
        StringTokenizer st = new StringTokenizer(implPath, "/");
        
        if (st.countTokens() > 3) {
			fileLocation.setImplPath(doSimpleAppend(implPath, child));  
        	return;    
        }
        
        // "Trees/T1/OU1.O1" plus a listed NDS child "OU2" gives "Trees/T1/OU2.OU1.O1".
        if (isNameNdsType(child)) {
			fileLocation.setImplPath(doComplexAppend(implPath, child));
			return;
		}   
		
		if (isNameFileSystemType(child)) {
			fileLocation.setImplPath(doSimpleAppend(implPath, child));
			return;
		}

		CompositeName newPath = null;
		try {

			newPath = new CompositeName(implPath);

			// Use the composite name if the combined path can be looked up
			newPath.add(child);

			if (jndiContext == null) {
				setToInitialContext();
			}

			// The lookup is only a probe: its result is discarded, and any exception selects the
			// fallbacks below.
			jndiContext.lookup(newPath);

		} catch (Exception ex) {
			String newImplPath = null;
			try {
				newImplPath = appendRelativeAtomic(implPath, child);
			} catch (Exception eee) {
				newImplPath = null;   
			}
			if (newImplPath == null) {
				fileLocation.setImplPath(doSimpleAppend(implPath, child));
				return;
			} else {
				// Use the name-aware path only if it resolves
				if ((resolvePath(newImplPath)) != null) {
					fileLocation.setImplPath(newImplPath);  
					return;
				} else {
					fileLocation.setImplPath(doSimpleAppend(implPath, child));
					return;
				}
			}
		}

		// CompositeName.toString escapes special characters inside a component with backslashes,
		// which resolvePath's retry turns back into '/'.
		fileLocation.setImplPath(newPath.toString());
   }
   
   /**
    * Adds one '/' unless either side already has one: "A" + "b" and "A/" + "b" both give "A/b",
    * while "A/" + "/b" keeps both and gives "A//b".
    */
   private String doSimpleAppend(String implPath, String child) {
       String newImplPath = implPath;
       if (!implPath.endsWith("/") && !child.startsWith("/")) {
            newImplPath = implPath + "/";
       }      
       newImplPath += child;
       return newImplPath;
   }
  
    /**
     * Puts child in front of the dotted third component of a three-component path, making it the
     * new leaf; other lengths fall back to doSimpleAppend. A trailing '/' is dropped before
     * counting.
     */
    private String doComplexAppend(String implPath, String child)  {
    
		StringTokenizer st = null;
		String token = "";
		String newImplPath = implPath;
		
        if (newImplPath.endsWith("/")) {
			newImplPath = newImplPath.substring(0, newImplPath.length() - 1);
        }
         
        st = new StringTokenizer(newImplPath, "/");
        
        // Only a path ending in a dotted NDS context is handled here
        if (st.countTokens() != 3) {
			return doSimpleAppend(implPath, child);
        }
        
        newImplPath = "";
        token = "";
	
		token = st.nextToken();
        newImplPath += token;
        newImplPath += "/";
        
        token = st.nextToken();
        newImplPath += token;
        newImplPath += "/";
        
        token = st.nextToken();
        
        // Put the child in front of the dotted context
        StringTokenizer st2 = new StringTokenizer(token, ".");
        
        int numTokens = st2.countTokens();
        
        for (int index = 0; index < numTokens; index++) {
			if (index == 0) {
				newImplPath += child;
			}
			newImplPath += "." + st2.nextToken();
        }
        return newImplPath;

   }
   
   public boolean isAuthenticated() throws InstallException {
   	  
		return isAuthenticated(false);

   }
   
   /**
    * Asks an AuthenticationSession, seeded with the FileLocation settings, whether the path's
    * domain is already logged in. On true the session settings are copied back; on false nothing
    * changes. Paths with fewer than two components are never authenticated.
    */
   public boolean isAuthenticated(boolean forceAuth) throws InstallException  {

		boolean returnVal = false;

		if (!isAuthenticatable()) {
			return returnVal;
		}

		Vector domainTypeAndName = null;
		String domainName = null;
		domainTypeAndName = getDomainTypeAndName();
		if (domainTypeAndName == null) {
			return returnVal;
		}
		
		// Slot 0 is DOMAIN_NAME, the path's second component.
		domainName = (String)domainTypeAndName.elementAt(0);
		if ((domainName == null) || domainName.equals("")) {
			return returnVal;
		}

		// Gather user-specified information, if any
		AuthenticationSession authSession = new AuthenticationSession();
		setASData(authSession);

		returnVal = authSession.checkAuthentication(domainName, forceAuth);

		if (returnVal) {
			setFileLocationData(authSession);
		}

		return returnVal;
		
   }
   
   public char getPathSeparator() throws InstallException {
    
      return '/';
   
   }
 
  
	// Removes the last component from the current path

	public void remove() throws InstallException {

		String nl = "";

		// A null path becomes "" and an empty path stays empty. Server paths drop their last '/'
		// component, and others go through doComplexRemove, which for a three-component tree path
		// drops the leaf of the dotted context instead.
		String newImplPath = fileLocation.getImplPath(); 

		if (newImplPath == null)  {
			fileLocation.setImplPath(nl);
			return;
		}
		if (newImplPath.equals(""))  {
			return;
		}

		if (newImplPath.startsWith(SERVERS) == true)  {
			newImplPath = doSimpleRemove(newImplPath);
		}  
		else {
			newImplPath = doComplexRemove(newImplPath);
		}

		fileLocation.setImplPath(newImplPath);  

	}

	/**
	 * Drops one trailing '/' and then everything from the last '/': "Servers/S1/A/" gives
	 * "Servers/S1". A path with no '/' after its first character gives "", e.g. "Servers" or "/x".
	 */
	private String doSimpleRemove(String implPath) {

		String newImplPath = implPath;
		String nl = "";

        if (newImplPath.endsWith("/")) {
			newImplPath = newImplPath.substring(0, newImplPath.length() - 1);
        }
		try {
			int newLength = -1;
			if ((newLength = newImplPath.lastIndexOf("/")) > 0) {
				nl = newImplPath.substring(0, newLength);
				if (nl != null)  {
					newImplPath = nl;
				} 
				else  {
					return nl;
				}
			}
			else {
				return nl;
			}

		}
		catch(StringIndexOutOfBoundsException sioobex) {
			return nl;	
		}

		return newImplPath;


	}

	/**
	 * Undoes doComplexAppend: "Trees/T1/OU2.OU1.O1" gives "Trees/T1/OU1.O1". A single-part dotted
	 * component, or a path not of three components, goes to doSimpleRemove, so "Trees/T1/O1" gives
	 * "Trees/T1".
	 */
	private String doComplexRemove(String implPath) {
    
		StringTokenizer st = null;
		String token = "";
		String newImplPath = implPath;
		
        if (newImplPath.endsWith("/")) {
			newImplPath = newImplPath.substring(0, newImplPath.length() - 1);
        }
         
        st = new StringTokenizer(newImplPath, "/");
        
        // Only a path ending in a dotted NDS context is handled here
        if (st.countTokens() != 3) {
			return doSimpleRemove(implPath);
        }
        
        newImplPath = "";
        token = "";
	
		token = st.nextToken();
        newImplPath += token;
        newImplPath += "/";
        
        token = st.nextToken();
        newImplPath += token;
        newImplPath += "/";
        
        token = st.nextToken();
        
        // Split on dots
        StringTokenizer st2 = new StringTokenizer(token, ".");
        
        int index = 0;
        int numTokens = st2.countTokens();
        
        if ((numTokens == 0) || (numTokens == 1)) { 
			// Not complex
			return doSimpleRemove(implPath);
        }
        
        // Drop the leading (leaf) part of the dotted context
        st2.nextToken();
        
        index = 1;
        while (index < numTokens) {
			if (index != 1) {
				newImplPath += ".";
			}
			newImplPath += st2.nextToken();
			index++;
        }
        return newImplPath;

   }

	/**
	 * Walks upward like getVolumeFromName, stopping at the first Organization, Organizational Unit
	 * or server context, and returns that path. It returns null when a step does not resolve or no
	 * parent remains.
	 */
	public String getNearestUserContainer()  {

		Context jndiContext = null;
		String implPath = fileLocation.getImplPath();
		if ((implPath == null) || implPath.equals(""))  {
			return null;
		}
	
		while (true)  {
			if ((jndiContext = (Context)resolvePath(implPath)) == null) {
				return null;
			}
			if ((jndiContext instanceof OrganizationDirContext) || 
				(jndiContext instanceof OrganizationalUnitDirContext) ||
				(jndiContext instanceof ServerDirContext)) {
				return implPath;
			}
			// Move up to the parent path and try again
			String [] parentChildArray = null;
			if (((parentChildArray = getParentChildPath(implPath)) == null) || 
				(parentChildArray[PARENT] == null) || 
				parentChildArray[PARENT].equals("") ||
				(parentChildArray[CHILD] == null) || 
				parentChildArray[CHILD].equals("")) {
				return null;
			}
			implPath = parentChildArray[PARENT];
		}

	}

	private void log(String message)  {

		System.err.println(message);

	}
	
    /**
     * True only when name was listed under the current path with a class from the NDS naming
     * package.
     */
    private boolean isNameNdsType(String name) {
       
    	NameClassInfo ni = null;
    	NameClassPair ncp = null;
    	String nameClass = null;
    
        ni = getNameClassCacheValue(name, fileLocation.getImplPath());
		if (ni != null)  {
			if ((ncp = ni.nameClassPair) != null)  {
				nameClass = ncp.getClassName();
		        if (nameClass != null) { 
        			return nameClass.startsWith("com.novell.service.nds.naming");
				}
			}
		}
        return false;   	
    } 
     
    /**
     * True only when name was listed under the current path with a class from the NetWare
     * file-system naming package.
     */
    private boolean isNameFileSystemType(String name) {
       
    	NameClassInfo ni = null;
    	NameClassPair ncp = null;
    	String nameClass = null;
    
        ni = getNameClassCacheValue(name, fileLocation.getImplPath());
		if (ni != null)  {
			if ((ncp = ni.nameClassPair) != null)  {
				nameClass = ncp.getClassName();
		        if (nameClass != null) { 
        			return nameClass.startsWith("com.novell.service.file.nw.naming");
				}
			}
		}
        return false;   	
    }
    
	/**
	 * Classifies objectName under the impl path, or the path itself when objectName is null. The
	 * path shape gives fixed answers first: a null path gives Namespace, "Trees" alone gives Tree
	 * Container, a child of "Trees" gives Tree, a child of "Servers" gives Server, and "Trees/T1"
	 * with no child gives Tree. Next comes the listing cache, and last a lookup matched by class;
	 * anything unresolved is Unknown.
	 */
	public String getType(String objectName) throws InstallException {

		String childName = objectName;
		String implPath = fileLocation.getImplPath();

		if (implPath == null) {
			return TYPE_NAMESPACE;
		}

		if (implPath.equals(TREES) && ((childName == null) || childName.equals(""))) {
			// Trees container
			return TYPE_TREE_CONTAINER;
		}

		// Here we know the tree definitely
		if (implPath.equals(TREES) && (childName != null) && !childName.equals("")) {
			return TYPE_TREE;
		}	

		if (implPath.equals(SERVERS) && (childName != null) && !childName.equals("")) {
			// Child name is the name of a server
			return TYPE_SERVER;
		}

		if (implPath.startsWith("Trees/")) {
			StringTokenizer st = new StringTokenizer(implPath, "/");
			int index = 0;
			while (st.hasMoreTokens()) {
				st.nextToken();
				index++;
			}
			if ((index == 2) && ((childName == null) || childName.equals(""))) {
				// The path names a tree itself
				return TYPE_TREE;
			}
		}

		NameClassInfo ni = null;
    	NameClassPair ncp = null;
    	String nameClass = null;
    	String existence = null;

        ni = getNameClassCacheValue(childName, implPath);
		if (ni != null)  {
			if ((ncp = ni.nameClassPair) != null)  {
				nameClass = ncp.getClassName();
				existence = getContextType(nameClass);
		        // A cached Unknown or generic NDS answer falls through to a lookup, which may find
		        // a more specific class.
		        if (!existence.equals(TYPE_UNKNOWN) && 
					!existence.equals(TYPE_NDS_DIR)) {   
					return existence;
				}
			}
		}

		Object o = null;
		Context jndiCtx = null;
		String lookupName = null;

        if ((o = resolvePath(implPath)) == null) {
			return TYPE_UNKNOWN;
		}


        jndiCtx = (Context)o;
        
        Object lastObj = null;
        
        // Only a null objectName means the path itself; an empty string is looked up as a name.
        if (objectName == null) {
			lastObj = jndiCtx;     
		} else {
			o = null;
			if (jndiCtx instanceof com.novell.service.nds.naming.local.VolumeDirContext)  {
				lookupName = "/" + objectName;
			}
			else  {
				lookupName = objectName;
			}

			o = resolveName(jndiCtx, lookupName, implPath);
			if (o == null)  {
				if (lookupName.startsWith("/")) 
					o = resolveName(jndiCtx, objectName, implPath);
				if (o == null) 
					return TYPE_UNKNOWN;
			}
			lastObj = (Context)o;
		}

		// The tests run in a fixed order and the first match wins. OrganizationalRoleDirContext is
		// reported as User, and NdsDirContext is tested after the specific NDS classes, so it only
		// catches objects none of them matched.
		if (lastObj instanceof DirectoryDirContext) {
			return TYPE_DIRECTORY;
		}

		if (lastObj instanceof FileDirContext) {
			return TYPE_FILE;
		}

		if (lastObj instanceof OrganizationDirContext) {
			return TYPE_ORGANIZATION;
		}

		if (lastObj instanceof OrganizationalUnitDirContext) {
			return TYPE_ORGANIZATIONAL_UNIT;
		}

		if (lastObj instanceof NetWareServersContext) {
			return TYPE_SERVER_CONTAINER;
		}

		if (lastObj instanceof NCPServerDirContext) {
			return TYPE_SERVER_CONTAINER;
		}

		if (lastObj instanceof ServerDirContext) {
			return TYPE_SERVER;
		}

		if (lastObj instanceof NetWareTreesContext) {
			return TYPE_TREE_CONTAINER; 
		}
		
		if (lastObj instanceof TopDirContext) {
			return TYPE_TREE; 
		}

		if (lastObj instanceof VolumeDirContext) {
			return TYPE_VOLUME;
		}

		if (lastObj instanceof 
			com.novell.service.nds.naming.local.VolumeDirContext)  {
			return TYPE_VOLUME;
		}
		
		if (lastObj instanceof UserDirContext) {
			return TYPE_USER;
		}

		if (lastObj instanceof AliasDirContext) {
			return TYPE_ALIAS;
		}

		if (lastObj instanceof PrinterDirContext) {
			return TYPE_PRINTER;
		}

		if (lastObj instanceof QueueDirContext) {
			return TYPE_QUEUE;
		}
		
		if (lastObj instanceof CountryDirContext) {
			return TYPE_COUNTRY;
		}
		
		if (lastObj instanceof LocalityDirContext) {
			return TYPE_LOCALITY;
		}

		if (lastObj instanceof OrganizationalRoleDirContext) {
			return TYPE_USER;
		}    
        
        if (lastObj instanceof NdsDirContext) {
			return TYPE_NDS_DIR;
		}
		
		if (lastObj instanceof FileSystemInitialDirContext) {
			return TYPE_FILE_SYSTEM;
		}

		return TYPE_UNKNOWN;
	
	}
		
	/**
	 * Maps a listed class name to a type string, ignoring case. Classes it does not list, such as
	 * Country, Locality, OrganizationalRole, FileSystemInitialDirContext and the tree class
	 * combineLists adds, come back Unknown, and getType then resolves them by lookup.
	 */
	private String getContextType(String nameClassString)  {

		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.file.nw.naming.DirectoryDirContext"))  {
			return TYPE_DIRECTORY;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.file.nw.naming.FileDirContext"))  {
			return TYPE_FILE;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.OrganizationDirContext"))  {
			return TYPE_ORGANIZATION;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.OrganizationalUnitDirContext"))  {
			return TYPE_ORGANIZATIONAL_UNIT;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nw.NetWareServersContext"))  {
			return TYPE_SERVER_CONTAINER;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.NCPServerDirContext"))  {
			return TYPE_SERVER_CONTAINER;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.server.ServerDirContext"))  {
			return TYPE_SERVER;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nw.NetWareTreesContext"))  {
			return TYPE_TREE_CONTAINER;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.TopDirContext"))  {
			return TYPE_TREE;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.file.nw.naming.VolumeDirContext"))  {
			return TYPE_VOLUME;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.VolumeDirContext"))  {
			return TYPE_VOLUME;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.UserDirContext"))  {
			return TYPE_USER;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.AliasDirContext"))  {
			return TYPE_ALIAS;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.PrinterDirContext"))  {
			return TYPE_PRINTER;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.qms.naming.QueueDirContext"))  {
			return TYPE_QUEUE;
		}
		else 
		if (nameClassString.equalsIgnoreCase(
			"com.novell.service.nds.naming.local.NdsDirContext"))  {
			return TYPE_NDS_DIR;
		}
		else {
			return TYPE_UNKNOWN;
		}

	}

	/**
	 * Splits implPath into parent and child using the naming rules of the context at the last
	 * slash component, so a compound last component gives up only its final atom and keeps the
	 * rest in the parent. That component is looked up, retrying with a leading '/', and parsed by
	 * the resulting context's parser. For a plain path such as "Servers/S1/A" the result is parent
	 * "Servers/S1" and child "A". Naming errors give null.
	 */
	public String[] getParentChildPath(String implPath) {

		String[] retVal = null;
		Object o = null;

		if ((implPath == null) || implPath.equals(""))  {
			return null;
		}

		try {
		   	CompositeName implName = new CompositeName(implPath);   

		    Context tempContext = null;

			// Pull off child object from CompositeName
		    String lastCompName = implName.get(implName.size() - 1);
		    lastCompName = lastCompName.toString();

		    // With a single component there is no prefix to resolve, so the root context is the
		    // lookup base.
		    if (implName.size() > 1) {
				if ((o = resolvePath(implName.getPrefix(implName.size() - 1).toString())) == null) {
					return null;
				}
				tempContext = (Context)o;
		    } else {
				if (jndiContext == null) {
					setToInitialContext();
				}
				tempContext = jndiContext;
			}

		    Object lastObj = null;

		    // Look up the last component to get a context whose name
		    //  parser can split it
			try {
				lastObj = tempContext.lookup(lastCompName);
			}
			catch (NamingException lol) {
				lastObj = tempContext.lookup("/" + lastCompName);
			}
			Context parentCtx = (Context)lastObj;

			Name parentName = parentCtx.getNameParser("").parse(implName.get(implName.size() - 1));
			implName.remove(implName.size() - 1);

			Name childName = parentCtx.getNameParser("").parse(parentName.toString());

			retVal = new String[2];
			retVal[CHILD] = childName.get(childName.size() - 1);

			// Atoms before the final one are added back as one component of the parent path.
			if (childName.size() > 1) {
				childName.remove(childName.size() - 1);
				implName.add(childName.toString());
			}
			retVal[PARENT] = implName.toString();

			return retVal;

		} catch (NamingException ne) {
			processLog(myGetMessage("NSIFileLocationImpl.parentChildException", ne.getMessage()));
			return null;
		}

	}

    /**
	 * This routine removes the specified child contained beneath the current path
	 * @param child what should be removed from the path
	 * @throws InstallException when an InstallException occurs
	 */

    public void unlink(String child) throws InstallException {

		// Without a child, the last component of the path is removed
		//  from its parent

		Object o = null;
    	
    	String implPath = fileLocation.getImplPath();

		if ((implPath == null) || implPath.equals(""))   {
			return;
		}

		Context dirCtx = null;   

		// Example: "Servers/S1/A/VOL1/dir" with no child becomes parent "Servers/S1/A/VOL1" and
		// child "dir".
		if ((child == null) || child.equals("")) {
			String[] parentChildArray = null;
			if (((parentChildArray = getParentChildPath(implPath)) == null) || 
				(parentChildArray[PARENT] == null) || 
				(parentChildArray[CHILD] == null) || 
				parentChildArray[PARENT].equals("") ||
				parentChildArray[CHILD].equals("")) {
				return;
			}
			implPath = parentChildArray[PARENT];
			child = parentChildArray[CHILD]; 
		}

		if ((o = resolvePath(implPath, false)) == null)  {
			return;
		}
		dirCtx = (Context)o;
        
        // destroySubcontext is tried three ways: as given, after setting flags 1 to 4 through
        // setStreamAttributes, and then with a leading '/'. Only the last failure is logged, and
        // no failure reaches the caller.
        try {
			dirCtx.destroySubcontext(child);            
			return;
        } catch (Exception e1) {
			// The entry may be protected; clear its attributes and retry
        	BitSet bitSet = new BitSet();
        	bitSet.set(3, true);   
        	bitSet.set(4, true);
        	bitSet.set(1, true);
        	bitSet.set(2, true);
        	try {
				setStreamAttributes(child, bitSet);  
				dirCtx.destroySubcontext(child);
				return;
        	} catch (Exception ide) {
				// Try a leading slash now
				try {
					dirCtx.destroySubcontext("/" + child);
					return;
				} catch (Exception ee) {
					Util.dumpException(ee);
                    processLog("NSIFileLocationImpl.unlink:Naming exception. Exception is: " + ee);
					return;
				}
			}
        }
                    
    }

	public long getIOBlockSizeInBytes() throws ActionNotSupportedException {

		throwNotSupported("setPathToCurrentDirectory");
		return -1;
	
	}
 
	/**
	 * Builds the root InitialContext from the NetWare factory, trying twice. If both attempts
	 * fail, jndiContext is null, and resolvePath, append and getParentChildPath check for that
	 * before use. Each call replaces the context, so a reference obtained earlier keeps pointing
	 * to the old one.
	 */
	private void setToInitialContext()  {

		Hashtable env = new Hashtable();

		env.put(InitialContext.INITIAL_CONTEXT_FACTORY, DEFAULT_ROOT_INITIAL_CONTEXT_IMPL); 

		try  {
			jndiContext = new InitialContext(env);
		}
		catch (Throwable t)  {
			try  {
				jndiContext = new InitialContext(env);
			}
			catch (Throwable tt)  {

				jndiContext = null;
				processLog("NSIFileLocationImpl.setToInitialContext:Could not get an initial context. Exception is: " + tt);
                Util.dumpException(tt);
				return;

			}
		}

	}


	/**
	 * volumeName is a path. Tree paths get a trailing '/', the same form getList uses for NDS
	 * volume contexts, before the lookup. It returns -1 for empty input, an unresolved or
	 * non-NetwareVolume object, or an unknown selector. A failed volume read gives 0 for every
	 * valid selector.
	 */
	private long getDiskSizeInformation(String volumeName, int requestInfo)  {

		if ((volumeName == null) || volumeName.equals("")) {
			return -1;
		}

		if (volumeName.startsWith(TREES) && !volumeName.endsWith("/")) {
			volumeName = volumeName + "/";
		}

		Object o = null;
		if ((o = resolvePath(volumeName)) == null) {
			return -1;
		}

		if (!(o instanceof NetwareVolume)) {
			return -1;
		}

		NetwareVolume nwVol = (NetwareVolume)o;      

		VolumeInformation volInfo = null;

		try {
			volInfo = nwVol.getVolumeInformation();
		}
		catch (Exception e) {
			processLog("NSIFileLocationImpl.getDiskSizeInformation:Exception caught. Exception is: " + e);
		}

		int sectorsPerBlock = 0;
		int totalBlocks = 0;
		int availableBlocks = 0;

		if (volInfo != null) {
			sectorsPerBlock = volInfo.getSectorsPerBlock();
			totalBlocks = volInfo.getTotalBlocks();
			availableBlocks = volInfo.getAvailableBlocks();
		}

		if (requestInfo == CLUSTER_SIZE)  {
			// int times long promotes to long, so 64 sectors per block give 64 * 512 = 32768
			// bytes.
			return sectorsPerBlock * SECTOR_SIZE;
		}

		else if (requestInfo == TOTAL_CLUSTERS)  {
			return (long)totalBlocks;
		}

		else if (requestInfo == FREE_CLUSTERS)  {
			return (long)availableBlocks;
		}

		else  {
			return -1;
		}
	
	}

    /**
     * Formats the message from the message file under this key with calledMethod as %0, passing
     * the default text along, and throws it as ActionNotSupportedException.
     */
    private void throwNotSupported(String calledMethod) throws ActionNotSupportedException {  
        
        throw (new ActionNotSupportedException(
        	getFormattedMessage("FileLocation.NotSupported", 
        	"Action \"%0\" not supported.", calledMethod, null)));
        	
    }

    /**
     * Creates the shared message file on first use; arg2 may be null and fills %1.
     */
    private String getFormattedMessage(String key, String defaultString, Object arg1, 
    							Object arg2) {
    							
    	Object [] messageArgs = new Object[2];
        messageArgs[0] = arg1;
        messageArgs[1] = arg2;
        
        if (mf == null) {
        	mf = new PropertiesMsgFile();
        }
        
        return mf.getMessage(key, defaultString, messageArgs);
        
    }

	// This routine should be used in append
	private String appendRelativeAtomic(String implPath, String child)  
		throws NamingException {

		String retVal = null;
		CompositeName procPath = null;

        // Looks up child under the resolved path and uses the child's name parser to parse both
        // the child and the path's last component. The child's atoms are appended to that
        // component's atoms, and the result replaces the last component of the composite path. It
        // returns null when the path or child resolves to null; naming errors propagate to append,
        // which then joins plainly.
        procPath = new CompositeName(implPath);

		// Starter Context ctx
		Context ctx = null;
		if ((ctx = (Context)resolvePath(procPath.toString())) == null) {
			return retVal;
		}

		Context genObj = null;
		if ((genObj = (Context)ctx.lookup(child)) == null) {
			return retVal;
		}

		// Parse both names with the child's name parser
		NameParser np = genObj.getNameParser("");
		Name cmpCName = np.parse(child);

		Name suffixPath;  
		String preSuffixName;
		// With one component there is no prefix; with none, the last component is the empty name.
		if (procPath.size() > 1) {  
			suffixPath = procPath.getPrefix(procPath.size() - 1); 
			preSuffixName = procPath.get(procPath.size() - 1);
		} else {   
			suffixPath = new CompositeName();
			if (procPath.size() == 1) {
				preSuffixName = procPath.get(0);
			} else {
				preSuffixName = "";
			}
		}
		Name preSuffix = np.parse(preSuffixName);
	
		CompositeName comp = new CompositeName();

		// Join the last path component and the child in one atomic name
		preSuffix.addAll(cmpCName);

		// Concatenate the prefix and the joined last component
		comp.addAll(suffixPath);
		comp.add(preSuffix.toString());
		return comp.toString();

	}

	Object resolvePath(String implPath) {
		// Default
		return resolvePath(implPath, true);
	}

	/**
	 * Turns a path into its JNDI object in three tiers. A repeat of the previous path returns the
	 * held globalCurrentCtx; otherwise the contextHash entry is used; otherwise a lookup from the
	 * root is done and cached. On failure it runs a login check, rebuilds the root and cache, and
	 * retries once with backslashes turned into '/'. A second failure does a full reset and
	 * returns null. The result is also left in globalCurrentCtx.
	 */
	Object resolvePath(String implPath, boolean tryEssence) {    

		Object o = null;       

        if (implPath == null) {
			return null;
		}

		try {

			// pathResolved runs only while a context is held, and it records the path as a side
			// effect. After a reset, resolving "A" three times does one lookup, then one
			// contextHash hit, then one shortcut.
			if ((globalCurrentCtx != null) && pathResolved(implPath)) {   
				pathChanged = false;
			} 
			else {
				pathChanged = true;

				globalCurrentCtx = getCtx(implPath);
				if (globalCurrentCtx == null) {
					if (jndiContext == null) {
						setToInitialContext();
					}
					globalCurrentCtx = null;		
					Context jndiCtx = jndiContext;
					if (jndiCtx == null) {
						throw (new Exception("NSIFileLocationImpl.resolvePath:Could not get a JNDI " +
							"initial context."));
					}
					o = jndiCtx.lookup(implPath);
					globalCurrentCtx = o;
					if (o == null) {
						processLog(
							"NSIFileLocationImpl.resolvePath:Could not get a JNDI context for path: " +
							implPath);
						throw (new Exception("NSIFileLocationImpl.resolvePath:Could not get a JNDI " +
							"context for path: " + implPath));
					}
					setCtx(implPath, (Context)globalCurrentCtx);
				}

			}    

		} catch (Exception e) {   
        	// Attempt to reset a not-really-lost authentication session
			Vector domainTypeAndName = null;
			String domainName = null;

			if ((domainTypeAndName = getDomainTypeAndName()) != null) {

				domainName = (String)domainTypeAndName.elementAt(0);

				// The answer is not used; the retry below runs either way.
				NSIAuthenticator.isAuthenticated(domainName);

            	processLog("NSIFileLocationImpl.resolvePath:isAuthenticated fix for domain: " + domainName);

			}

			// Retry once with a fresh initial context
			try {

				// Backslashes become '/', so a path with '\' separators, or one escaped by
				// CompositeName in append, gets a second chance.
				implPath = implPath.replace('\\', '/');
				// resetLookupCache also rebuilds jndiContext, so the check below tests whether
				// that rebuild worked.
				resetLookupCache();

				if (jndiContext == null) {
					processLog("NSIFileLocationImpl.resolvePath:RETRY LOOKUP FAILURE: " + implPath + 
						" Could not get JNDI initial context."); 
					throw (new Exception("NSIFileLocationImpl.resolvePath:RETRY Could not get a " +
						"JNDI initial context."));
				}
				o = jndiContext.lookup(implPath);
				globalCurrentCtx = o;
				setCtx(implPath, (Context)globalCurrentCtx);

			} catch (Exception ee) {
				globalCurrentCtx = null;
            	processLog("NSIFileLocationImpl.resolvePath:RETRY LOOKUP FAILURE: " + implPath);
				try {
					// A full reset also replaces the static domain table, so a failed retry
					// affects every instance.
					this.reset(new BitSet());
				} catch (Exception eee) { }
			}
		}
        
        return globalCurrentCtx;
        
    }  

	/**
	 * Looks up sChild under parentCtx, keeps the result in globalNameCurrentCtx and returns it.
	 * NameNotFoundException returns null at once, so callers can try the '/'-prefixed form. Other
	 * errors reset the lookup cache, re-resolve implPath from the new root and retry the child
	 * once; a second failure does a full reset and returns null.
	 */
	Object resolveName(Context parentCtx, String sChild, String implPath) {
    
        if (sChild == null) {
			return null;
		}
        
        try {

            globalNameCurrentCtx = parentCtx.lookup(sChild);
                     
        } catch (Exception e1) {

            if (e1 instanceof NameNotFoundException) {
				return null;
			}

			// Retry from the path with a fresh initial context
			try {

				processLog("NSIFileLocationImpl.resolveName:CALLING RESET LOOKUP CACHE in " +
					"resolve name. Name: " + sChild + " Path" + implPath); 
            	resetLookupCache();
                                
				Context jndiCtx = jndiContext;
            
            	if (jndiCtx == null) {
					globalNameCurrentCtx = null;
					System.out.println("NSIFileLocationImpl.resolveName:Could not get a JNDI " +
						"initial context.");
					throw (new Exception("NSIFileLocationImpl.resolveName:Could not get a JNDI " +
						"initial context."));
            	}                                                                  

				// parentCtx was obtained before the reset, so the parent is looked up again from
				// the new root and cached.
				globalCurrentCtx = jndiCtx.lookup(implPath);
				setCtx(implPath, (Context)globalCurrentCtx);

				if (globalCurrentCtx != null) {    
                	globalNameCurrentCtx = ((Context)globalCurrentCtx).lookup(sChild);
				}                
                                                                                                   
			} catch (Exception ee) {
				globalCurrentCtx = null;
				globalNameCurrentCtx = null;
				processLog("NSIFileLocationImpl.resolveName:RETRY LOOKUP FAILURE for name: " + sChild + 
					" at path " + implPath + " Exception is: " + ee);
				try {
					this.reset(new BitSet());
				} catch (Exception eee) {}
			}                                                       
            
        }    		
        
        return globalNameCurrentCtx;   
        
    }

	// These report whether the same name or path was given twice in a row
    
    private boolean nameResolved(String name) {
        
        if ((name == null) || name.equals("")) {
        	return false;
        }
        
        boolean returnBoolean = false;
        
        if (previousName == null) {
            previousName = name;
            return returnBoolean;
        }
        
        if (name.equals(previousName)) {
              returnBoolean = true;   
        }
        
        previousName = name;
        return returnBoolean;
        
    }

    /**
     * True when path equals the path of the previous call. Both outcomes record path as the new
     * previous path, while null or empty paths return false without touching it.
     */
    private boolean pathResolved(String path) {
        
        if ((path == null) || path.equals("")) {
        	return false;
        }
        
        boolean returnBoolean = false;
        
        if (previousPath == null) {
                previousPath = path;
            	return returnBoolean;
        }
        
        if (path.equals(previousPath)) {
                returnBoolean = true;   
        }
        
        previousPath = path;
        return returnBoolean;
        
    }   


    private void throwInvalidPath(String path) throws InstallValidateException {
        
        throw (new InstallValidateException(
        	getFormattedMessage("FileLocation.InvalidPath", 
        	"Path %0 is invalid or not recognizable.", path, null)));
        	
    }

	/**
	 * Joins with a single '/': ("A", "b") and ("A/", "b") both give "A/b". A null name gives the
	 * path itself, and a null path gives null.
	 */
	private String buildFullPath(String path, String streamName) {

		if (path == null) {
			return null;
		}
		if (streamName == null) {
			return path;
		}
		if (path.endsWith("/")) {
			return path + streamName;
		}
		return path + "/" + streamName;

	}

	/**
	 * Differs from processLog(msg) only in the fourth writeLogFile argument, 3 instead of 0; the
	 * first parameter is not read.
	 */
	private void processLog(String dontCare, String msg) {
        
        if (log == null) {
			log = new ToolKit().getLogFile();
        }
        if (log != null) {
        	log.writeLogFile(this, 1, 1, 3, msg);
        }
        
    }

	/**
	 * The log file is fetched when first needed and again on later calls while none is available;
	 * without one, the message is dropped.
	 */
	protected void processLog(String msg) {
        
        if (log == null) {
        	log = new ToolKit().getLogFile();
        }
		if (log != null) {
       		log.writeLogFile(this, 1, 1, 0, msg);
        }
        
    }

    /**
     * Uses the key alone when both strings are null, and otherwise passes one or two arguments. A
     * null str1 with a non-null str2 still passes both, the first as null.
     */
    protected String myGetMessage(String key, String str1, String str2) {
    	
    	if (mf == null) {
    		mf = new PropertiesMsgFile();
    	}
    	
    	String messageString = null;
    	Object [] messageArgs = null;
    	
    	if ((str1 == null) && (str2 == null)) {
    		messageString = mf.getMessage(key);
    	} else {
	    	if (str2 == null) {
				messageArgs = new Object[1];
				messageArgs[0] = str1;
			}
			else {
				messageArgs = new Object[2];
				messageArgs[0] = str1;
				messageArgs[1] = str2;
			}

			messageString = mf.getMessage(key, messageArgs);
		}

		return messageString; 
			
    }

    protected String myGetMessage(String key, String str) {
    
    	return myGetMessage(key, str, null);  
    	
    }

    protected String myGetMessage(String key) {
    
    	return myGetMessage(key, null, null); 
    	
    }

    private NamingEnumeration getElementList(String implPath) throws InstallException {
        
		Context jndiCtx = null;
		NamingEnumeration returnEnum = null;

		Object o = null;
		if ((o = resolvePath(implPath)) == null) {
			processLog(null, "Path " + implPath + " was not resolved by JNDI.");
			throw new InstallException("Path " + implPath + " was not resolved by JNDI.");
		}
		jndiCtx = (Context)o;

		// NDS volumes are listed through the path with a trailing '/'
		if (jndiCtx instanceof com.novell.service.nds.naming.local.VolumeDirContext)  {
			o = null;
			if ((o = resolvePath(implPath + "/")) == null) {
				processLog(null, "NSIFileLocationImpl.getElementList:Path " + implPath + 
					" was not resolved by JNDI.");
				throw new InstallException(getFormattedMessage(
					"NSIFileLocationImpl.JNDILookup",
					"Path %0 was not resolved by JNDI.", implPath, null));
			}
			jndiCtx = (Context)o;
		}

		try {
			returnEnum = jndiCtx.list("");
			if ((returnEnum == null) || !returnEnum.hasMoreElements()) {
				processLog(myGetMessage("NSIFileLocationImpl.enumNull"));
			}		
		} catch (Exception e) {
			processLog(myGetMessage("NSIFileLocationImpl.listException", e.getMessage()));
			return null;
		}

		return returnEnum;     	

    }

	public static void dumpException(Throwable t)  {
		Util.dumpException(t);
	}

}
