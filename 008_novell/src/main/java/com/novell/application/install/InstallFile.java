/*
 * Represents one file in an install tree: its source and destination names, its size, and a flag
 * word whose low 24 bits hold permission-style flags and whose top byte holds where attributes
 * come from. A table of named attributes lets generic code read and write these values by name. On
 * install, nodeAddCustom records the destination path in a compressed file list, resolves the
 * attributes, and copies through copyTheFile, prompting the user to retry in a loop. copyTheFile
 * and nodeAddCustom share the transient copy-engine fields. On removal, the destination is
 * unlinked unless the node is legacy or marked dontRemove, and disk-space accounting rounds the
 * size up to whole clusters.
 */
package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.StreamMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;

/**
 * Only the non-transient fields are serialized, so the copy-engine state, retry prompter and saved
 * date come back at their defaults after deserialization.
 */
public class InstallFile extends InstallNode implements Serializable {
    static final long serialVersionUID = 3414859328994723513L;

    /*  flag constants */
    public static final int USER_CONFIGURABLE	= 0; 
    /**
     * Each flag has a bit index and a mask equal to 1 shifted by that index (for example WRITEABLE
     * 4 gives mask 16); the accessors below work on fileFlags through the masks, and SUBDIRECTORY
     * has no accessor in this class.
     */
    public static final int USER_CONFIGURABLE_MASK	= 1; 
    public static final int DELETEABLE		= 1;
    public static final int DELETEABLE_MASK		= (1 << 1); 
    public static final int MODIFIED		= 2; 
    public static final int MODIFIED_MASK		= (1 << 2); 
    public static final int READABLE		= 3; 
    public static final int READABLE_MASK		= (1 << 3); 
    public static final int WRITEABLE		= 4; 
    public static final int WRITEABLE_MASK		= (1 << 4); 
    public static final int SHAREABLE		= 5; 
    public static final int SHAREABLE_MASK		= (1 << 5); 
    public static final int SUBDIRECTORY		= 6; 
    public static final int SUBDIRECTORY_MASK	= (1 << 6); 

    /**
     * Attribute-location codes stored in the top byte of fileFlags; getFileAttributes and
     * nodeAddCustom use them to choose between the destination location, the stored flags, or the
     * source file's metadata.
     */
    private static final int ABSOLUTE = 0;
    private static final int SAME_AS_SOURCE = 1;
    private static final int LOCATION_DEPENDENT = 2;

    private static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;

    /**
     * A null or empty name means a fallback: the source name falls back to getName(), and the
     * destination name falls back to the effective source name.
     */
    private char[]	sourceFileName = null;
    private char[]	destinationFileName = null;
    /**
     * A size held locally until getFinalSize moves it into the base class; setFinalSize clears it
     * so the base value wins afterwards.
     */
    private int		finalSize;
    /**
     * Low 24 bits are the flag bits exchanged as a BitSet; bits 24 to 31 hold the attribute
     * location.
     */
    private int		fileFlags;
    /**
     * Compressed record of the form "|path + separator + destination|0 or 1", built in
     * nodeAddCustom and fillAttributes.
     */
    private byte[]          fileList;

    /* special copy engine state */
    private transient boolean	debug = false;
    /**
     * Filled by copyTheFile only when the engine asks for a retry, then read by the nodeAddCustom
     * retry loop to pick the message and the location to revalidate.
     */
    private transient int	copyEngineState;
    private transient String	copyEngineSourceFile;
    private transient String	copyEngineDestinationFile;
    private transient RetryPrompter	retryPrompter;

    private transient Date		saveDate;		/* source file date saved when the file is added */

    /**
     * Appended to the file-list record to show whether the destination file already existed when
     * the node was installed.
     */
    static final String FILE_DOESNT_EXIST = "0";
    static final String FILE_EXISTS = "1";

    /**
     * Built once on first use and shared by all instances; the order of the entries fixes the
     * indexes that getAttrItem(int) hands out.
     */
    private static ClassInfo[] attributeList = null;

    /**
     * The Class.forName lookups are why this method and its callers declare
     * ClassNotFoundException; the validation BitSets are passed to ClassInfo as they are.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        BitSet tmpBS;
        if( attributeList == null ) {
            tmpBS = new BitSet();
            tmpBS.set(3);
            // set up validation set for finalSize
            BitSet valBitSet = new BitSet();
            valBitSet.set(4);
            // set up validation set for attributeLocation
            BitSet valSet1 = new BitSet();
            valSet1.set( LOCATION_DEPENDENT );
            
            attributeList = new ClassInfo[5];
            
            attributeList[0] = new ClassInfo( "sourceFileName", Class.forName( "java.lang.String" ), null, null );
            
            attributeList[1] = new ClassInfo( "destinationFileName", Class.forName( "java.lang.String" ), null, null );

           attributeList[2] = new ClassInfo( "finalSize", Class.forName( "java.lang.Integer" ), "(in bytes)", valBitSet );
            
            // The listed flag names follow bit order 0 to 5, matching the *_MASK constants;
            // SUBDIRECTORY is not listed.
            attributeList[3] = new ClassInfo( "fileFlags", Class.forName( "java.util.BitSet" ), "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null );
            attributeList[4] = new ClassInfo( "attributeLocation", Class.forName( "java.lang.Integer" ), "ABSOLUTE,SAME_AS_SOURCE,LOCATION_DEPENDENT", valSet1 );
        }
    }

    /**
     * The five descriptors of this class plus whatever the base class reports.
     */
    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * Base attributes take the first indexes and this class's five follow them. For example, if
     * the base reports 10, n = 10 gives sourceFileName, n = 14 gives attributeLocation, and n = 15
     * returns null.
     */
    public ClassInfoProxy getAttrItem( int n ) throws ClassNotFoundException {
        checkAndInitAttributeList();
        int supCnt = super.getAttrCount();
        if( n < supCnt )
            return super.getAttrItem( n );
        else if( n < (supCnt + attributeList.length) )
            return attributeList[ n - supCnt ];
        else
            return null;
    }

    
    /**
     * This class's names are searched first, so a name the base class also uses resolves to this
     * class's descriptor.
     */
    public ClassInfoProxy getAttrItem( String attrName ) throws ClassNotFoundException {
        checkAndInitAttributeList();
        for( int i = 0; i < attributeList.length; i++ ) {
            ClassInfo tmp = attributeList[i];
            if( tmp.getName().equals( attrName ) )
                return tmp;
        }
        return super.getAttrItem( attrName );
    }
    /**
     ** Set an attribute by name.
     */
    public void setAttribute( String attrName, Object value ) {
        // The value must have the type that matches the name, or the cast throws. The Long given
        // for "thisNodeDiskSizeInBytes" goes to an inherited long overload of setFinalSize, which
        // does not clear the local finalSize field.
        if( attrName.equals( "sourceFileName" ) )
            setSourceFileName( (String)value );
        else if( attrName.equals( "destinationFileName" ) )
            setDestinationFileName( (String)value );
	else if( attrName.equals( "finalSize" ) )
            setFinalSize( ((Integer)value).intValue() );
	else if( attrName.equals( "thisNodeDiskSizeInBytes" ) )
            setFinalSize( ((Long)value).longValue() );
        else if( attrName.equals( "fileFlags" ) )
            setFileFlags( (BitSet)value );
        else if( attrName.equals( "attributeLocation" ) )
            setAttributeLocation( ((Integer) value).intValue() );
	else
	    super.setAttribute( attrName, value );
    }

    /**
     ** Get an attribute by name.
     */
    public Object getAttribute( String attrName ) {
        if( attrName.equals( "sourceFileName" ) )
            return getSourceFileName();
        else if( attrName.equals( "destinationFileName" ) )
            return getDestinationFileName();
	else if( attrName.equals( "finalSize" ) ) {
	    // A pending local size is moved into the base class before reading, so the result is the
	    // same as getFinalSize(), returned as a Long.
	    if ( finalSize > 0 && super.getFinalSize() == 0 )
		super.setFinalSize( finalSize );
	    return new Long( super.getFinalSize() );
	} else if( attrName.equals( "thisNodeDiskSizeInBytes" ) )
	    return new Long( super.getFinalSize() );
        else if( attrName.equals( "fileFlags" ) )
            return getFileFlags();
        else if( attrName.equals( "attributeLocation" ) )
            return new Integer( getAttributeLocation() );
        return super.getAttribute( attrName );
    }

    /*
    ** Accessors
    */

    public InstallFile()
    {
	// A new file starts writeable, shareable and deleteable, so fileFlags is 16 + 32 + 2 = 50,
	// with attribute location 0 (ABSOLUTE).
	super();
	setWriteable();
	setShareable();
	setDeleteable();
	setFile();
    }

    public String getSourceFileName()
    {
	if( sourceFileName == null || sourceFileName.length == 0)
	    return getName();
	return new String(sourceFileName);
    }

    public void setSourceFileName(String sourceFileName)
    {
        // Storing null when the name equals the node name keeps the fallback in effect, so the
        // source name follows later renames of the node; a null argument throws.
        if( sourceFileName.equals( getName() ) )
            this.sourceFileName = null;
        else
            this.sourceFileName = sourceFileName.toCharArray();
    }

    public String getDestinationFileName()
    {
        if( destinationFileName == null || destinationFileName.length == 0)
            return getSourceFileName();
        return new String(destinationFileName);
    }

    public void setDestinationFileName(String name)
    {
        // The comparison is against the effective source name, so a destination equal to it is
        // stored as null and keeps tracking the source name.
        if( name.equals( getSourceFileName() ) )
            destinationFileName = null;
        else
            destinationFileName = name.toCharArray();
    }

    /*
    ** Overridden from the parent class (InstallNode): a value held in
    ** the local "finalSize" field is moved into the base class
    ** when the base class has none.
    */
    public long getFinalSize()
    {
	// Example: local 1200 with base 0 sets the base to 1200 and returns 1200; local 1200 with base
	// 500 leaves the base as it is and returns 500.
	if ( finalSize > 0 && super.getFinalSize() == 0 )
	    super.setFinalSize(finalSize);
	return super.getFinalSize();
    }

    /*
    ** See comment in getFinalSize().
    */
    public void setFinalSize(int finalSize)
    {
	// Clearing the local copy first stops a later getFinalSize from overwriting this value with a
	// stale one.
	this.finalSize = 0;
	super.setFinalSize(finalSize);
    }

    /**
     ** Return the best guess on the source file date.
     */
    public Date getDate()
    {
	// The current time is the default, returned whenever the source location, the stream or its
	// metadata cannot be obtained.
	Date date = new Date();
        InstallLocationProxy sourceLocationProxy = getSourceLocation(true);
        
	if ( sourceLocationProxy != null) {
	    InputStream is = null;
	    FileLocation sourceLocation = null;


	    try {
		sourceLocation = sourceLocationProxy.getFileLocation();
		// A missing file location gets one validate attempt; if validation fails, the default date
		// is returned without logging, unlike the other failure paths.
		if ( sourceLocation == null ) {
		    try {
		        sourceLocationProxy.validate();
                    } catch (InstallException ie) {
                        return date;
                    }
		    sourceLocation = sourceLocationProxy.getFileLocation();
                }
            } catch (InstallException e) {
                doLogInfo("InstallFile.ErrorNoSourceFileLocation");
                return date;
            }

	    String sourceFileName = getSourceFileName();
	    try {
                is = sourceLocation.getInputStream( sourceFileName );
                // The stream is opened only to confirm the source exists; the metadata is read
                // while it is open, and then it is closed.
                if ( is != null ) {
                    StreamMetaData smd = sourceLocation.getStreamMetaData(sourceFileName);
                    if (smd != null) {
			date = smd.getStreamDateAndTime();
		    }
		    is.close();
		}
	    } catch (InstallException e) {
		doLogInfo("InstallFile.ErrorGettingStreamMetaData");
		return date;
	    } catch (IOException e) {
		doLogInfo("InstallFile.IOErrorGettingStreamMetaData");
		return date;
	    }
	}
	return date;
    }

    /*
    ** File flags
    */

    public void setUserConfigurable() { fileFlags |= USER_CONFIGURABLE_MASK; }
    /**
     * Each set, unset and test touches only its own mask, so the attribute-location byte in the
     * top bits is never changed here.
     */
    public void unSetUserConfigurable() { fileFlags &= ~USER_CONFIGURABLE_MASK; }
    public boolean userConfigurable() { return (fileFlags & USER_CONFIGURABLE_MASK) != 0; }

    public void setDeleteable() { fileFlags |= DELETEABLE_MASK; }
    public void unSetDeleteable() { fileFlags &= ~DELETEABLE_MASK; }
    public boolean deleteable() { return (fileFlags & DELETEABLE_MASK) != 0; }

    public void setModified() { fileFlags |= MODIFIED_MASK; }
    public void unSetModified() { fileFlags &= ~MODIFIED_MASK; }
    public boolean modified() { return (fileFlags & MODIFIED_MASK) != 0; }

    public void setReadable() { fileFlags |= READABLE_MASK; }
    public void unSetReadable() { fileFlags &= ~READABLE_MASK; }
    public boolean readable() { return (fileFlags & READABLE_MASK) != 0; }

    public void setWriteable() { fileFlags |= WRITEABLE_MASK; }
    public void unSetWriteable() { fileFlags &= ~WRITEABLE_MASK; }
    public boolean writeable() { return (fileFlags & WRITEABLE_MASK) != 0; }

    public void setShareable() { fileFlags |= SHAREABLE_MASK; }
    public void unSetShareable() { fileFlags &= ~SHAREABLE_MASK; }
    public boolean shareable() { return (fileFlags & SHAREABLE_MASK) != 0; }

    /*
    ** Used in get/setAttribute, where the flags are exchanged as a bitset
    ** of 1's and 0's. The low 24 bits hold the flags.
    */
    private void setFileFlags(BitSet bs) 
    {
	// Only the low 24 bits are replaced, which keeps the attribute location; any BitSet bits above
	// 23 are dropped.
	fileFlags &= ~0xffffff;
	fileFlags |= ((int)ClassInfo.convertBitSetToLong(bs) & 0xffffff);
    }

    private BitSet getFileFlags() 
    {
	return ClassInfo.convertLongToBitSet((long)(fileFlags&0xffffff));
    }

    /* the attribute location is kept in the top 8 bits of fileFlags */
    public void setAttributeLocation(int x) 
    {
	// Keeps the flag bits and replaces the top byte with x masked to 0..255. For example, flags 50
	// with x = 2 gives 50 + (2 << 24) = 33554482.
	fileFlags &= 0xffffff;
	fileFlags |= (x & 0xff) << 24;
    }
    public int getAttributeLocation() 
    {
	// The unsigned shift keeps stored values 128 to 255 non-negative when they are read back.
	return (fileFlags>>>24) & 0xff;
    }

    /**
     * A single file contributes only its own size and a file count of 1.
     */
    public long getCumulativeDiskSpace() { return getFinalSize(); }

    public int getNumberOfFiles() { return 1; }

    /**
     ** Compare version information between two files.
     ** Date checking is not implemented; always returns 1.
     */
    private int compareDates( Date date )
    {
	return 1;
    }

    public int nodeCompareVersions(InstallLocationProxy installLocation, InstallNodeProxy[][] retNodes, InstallLocationProxy[][] retLocations )
        throws ProfileException, InstallException
    {

        FileLocation fl = null;
        InputStream is = null;

        // The base class result decides the case; only results 4 and 3 are refined here, and any
        // other value is returned unchanged.
        int ret = super.nodeCompareVersions(installLocation, retNodes, retLocations);

        if (Driver.debugNodeValidate())
            System.out.println("InstallFile:nodeCompareVersions: node " + this + ", ret " + ret);

        switch (ret)
        {
            // Opens the destination file under the given location; if the stream opens, the result
            // becomes whatever compareDates returns for that file's timestamp, which is 1.
            case 4 :
                    java.lang.String fn = getDestinationFileName();

                    if (installLocation != null)
                    {
                        fl = installLocation.getFileLocation();
                        if (fl != null)
                            is = fl.getInputStream( fn );
                    }
                    else
                    {
                        if (Driver.debugNodeValidate())
                            System.out.println("InstallFile:nodeCompareVersions: no location on node " + this);
                    }

                    // fl is non-null here, because a stream is only opened through it.
                    if (is != null)    /* null if the stream couldn't be opened */
                    {
                        ret = compareDates(fl.getStreamMetaData(fn).getStreamDateAndTime());
                    try
                    {
                        is.close();
                    }
                    catch (IOException ioe)
                    {
                            throw ( new InstallException( myGetMessage("InstallFile.StreamCloseError", "IO Error closing file %0 during version check", fn )) );
                    }
                    }
                    break;
                    
            case 3 :
                    // Relies on the base call having filled retNodes[0][0] with the node being
                    // compared.
                    ret = compareDates(retNodes[0][0].getDate());
                    break;
                    
            default :
                    break;
            }
            return(ret);
        }

    /**
     ** Get the add and remove disk space, return actual values
     ** that the file occupies on the proxy's file location.
     */
    private long calcActualDiskSpace( InstallLocationProxy p )
        throws InstallException
    {
	// Example: size 5000 with 4096-byte clusters gives 1 whole cluster plus a remainder of 904, so
	// 2 clusters and a result of 8192. A size of 0 gives 0, and an unknown cluster size counts
	// exact bytes.
	long clusterSize = 1;
	FileLocation fl = p.getFileLocation();
	if ( fl == null) {
	    p.validate();
	    fl = p.getFileLocation();
	}
	if ( fl != null)
	    clusterSize = fl.getClusterSizeInBytes();
	
	if (clusterSize <= 0) {	/* didn't find cluster size, just use some default */
	    clusterSize = 1;
	}

	/* round the size up to whole clusters */
	long clusters = getFinalSize() / clusterSize;
	if( getFinalSize() % clusterSize != 0) 
	    clusters++;
	return clusters * clusterSize;
    }

    /**
     ** What are the requirements for add and remove of disk space for this file.
     */
    private void adjustDiskSpaceAvail(long scale, InstallLocationProxy p)
        throws ProfileException, InstallException
    {
	
	// A one-slot array used as an out-parameter that getDestinationNode fills with the location of
	// the matching destination node; space is adjusted only when both the node and its location
	// come back.
	InstallLocationProxy[]	pl = new InstallLocationProxy[1];
	pl[0] = null;
	InstallFile file =
	    (InstallFile)getDestinationNode( p, pl);
	if (file != null && pl[0] != null)
        pl[0].addAvailDiskSpace(scale * file.calcActualDiskSpace(pl[0]));
    }
    
    /**
     ** What are the requirements for add and remove of disk space for this file.
     */
    private void adjustDiskSpaceNeeded( long scale, InstallLocationProxy p )
        throws ProfileException, InstallException
    {
	// The needed side uses this file's own size, rounded to the clusters of p.
	p.addDiskSpaceNeeded(scale * calcActualDiskSpace(p));
    }
    /**
     ** Install file specific pre-validation file operation.
     ** Calculate disk space requirements for this file.
     */
    public void addDiskSpace(InstallLocationProxy p)
        throws ProfileException, InstallException
    {
	// addDiskSpace and subDiskSpace make the same two calls with opposite signs, so one of each
	// cancels out.
	adjustDiskSpaceAvail( +1, p);
	adjustDiskSpaceNeeded( +1, p );
    }


    /**
     ** Install file specific pre-validation file operation.
     ** Calculate disk space requirements for this file.
     */
    public void subDiskSpace( InstallLocationProxy p )
        throws ProfileException, InstallException
    {
	adjustDiskSpaceAvail( -1, p);
	adjustDiskSpaceNeeded( -1, p );
    }

    /**
     ** Get file attributes, from the location, from the flags or from
     ** the source file, depending on the attribute location.
     */
    public BitSet getFileAttributes( InstallLocationProxy slp )
        throws InstallException
    {
        FileLocation sourceLocation = null;
        BitSet attrs = null;

        int attributeLocation = getAttributeLocation();
        // Any value other than LOCATION_DEPENDENT or ABSOLUTE, including unnamed values 3 to 255,
        // takes the source-metadata path.
        if ( attributeLocation == LOCATION_DEPENDENT ) {
            attrs = slp.getFileAttributes();
        } else if ( attributeLocation == ABSOLUTE ) {
            attrs = getFileFlags();
        } else {
            try {
                InputStream is;
                StreamMetaData smd;
                String sourcePath;
        
                sourceLocation = getSourceLocation(true).getFileLocation();
                sourcePath = getSourceFileName();
                is = sourceLocation.getInputStream(sourcePath);
                // If the source cannot be opened, has no metadata, or throws an IOException, the
                // stored flags are used instead.
                if ( is == null ) {
                    attrs = getFileFlags();
                } else {
                    smd = sourceLocation.getStreamMetaData(sourcePath);
                    attrs = (smd != null) ? smd.getStreamAttributes() : getFileFlags();
                    is.close();
                }
            } catch ( IOException e ) {
                // something went wrong use the absolute
                attrs = getFileFlags();
            }
        }
        return attrs;
    }
 
     /**
     ** Install file specific node add file operation..
     ** @return Type of addition completed.
     ** @see com.novell.application.install.InstallNode#nodeAddCustom
     */
    public int nodeAddCustom(InstallLocationProxy dlp)
	throws InstallException
    {

	// A nonzero base result is returned at once, and no copy is made.
	int ret = super.nodeAddCustom(dlp);
	if (ret != 0)
	    return ret;

	FileLocation sourceLocation = null;
	InputStream is;
	StreamMetaData smd;
	long size;
	InstallStatus isu;
	BitSet attrs;
        int retryVal;

	String sourceFile = getSourceFileName();
	sourceLocation = getSourceLocation(true).getFileLocation();
    // The prompter is fetched on every call; only the retry loop below uses it.
    retryPrompter = Driver.getRetryPrompter();

	if (Driver.debugNodeAdd())
	    System.out.println("InstallFile.nodeAddCustom: source loc, " + sourceLocation.getPath() + ", file " + sourceFile );

	String destinationFile = getDestinationFileName();
	FileLocation destLoc = dlp.getFileLocation();
         String fileExists = FILE_DOESNT_EXIST;
         // An existing file at the destination marks this node as legacy. Note that the check uses
         // the destination name.
         if (destLoc.fileExists(destinationFile))
         {
            // could be legacy
             setLegacy(true, dlp);
             fileExists = FILE_EXISTS;
         }
         // save the file name for uninstallation/removal
         
	  String path = destLoc.getPath();
	  char separator = destLoc.getPathSeparator();
	  String sep = new Character(separator).toString();
         
	  // Example: path "/opt/app", separator '/' and an existing destination "run.sh" give
	  // "|/opt/app/run.sh|1", which is stored compressed.
	  String infoString = "|" + path + sep + destinationFile + "|" + (fileExists);
          setFileList(compressString(infoString));

         
	if (Driver.debugNodeAdd())
            System.out.println("InstallFile.nodeAddCustom: dest loc, " + destLoc.getPath() + ", file " + destinationFile );
	size = getFinalSize();
	isu = Driver.getInstance().getStatus();
	// The stored flags are the default; the branch below replaces them by attribute location, and
	// on the source path they stay in place when the source cannot be opened or has no metadata.
	attrs = getFileFlags();
	// Taken before the copy and again before each retry; fillAttributes later writes it into the
	// node proxy.
	saveDate = getDate();

    	int attributeLocation = getAttributeLocation();

        if (Driver.debugNodeAdd())
            System.out.println("InstallFile.nodeAddCustom: attrLocation " + attributeLocation);

        if ( attributeLocation == LOCATION_DEPENDENT ) {
            attrs = dlp.getFileAttributes();
        } else if ( attributeLocation == ABSOLUTE ) {
            attrs = getFileFlags();
    	} else {
    	    try
    	    {
                    is = sourceLocation.getInputStream(sourceFile);
                    if ( is != null)
                    {
                        smd = sourceLocation.getStreamMetaData(sourceFile);
    		    if (smd == null) {
    			System.out.println("InstallFile.nodeAddCustom:smd is NULL");
    		    } else {
                            attrs = smd.getStreamAttributes();
    		    }
    		    is.close();
                    }
    		} catch (IOException e) {
    		    attrs = getFileFlags();
    		}
         }

        /* 4 = retry requested by the copy engine */
        while ((retryVal = copyTheFile(sourceLocation, destLoc, sourceFile, destinationFile, size, isu, saveDate, attrs)) == 4)
        {
            if (debug)
                System.out.println("InstallFile.nodeAddCustom.retry loop");
            String msg = "";
            // The engine state picks the message: 1 and 3 concern the source file, 2 and 4 the
            // destination, 5 a close, and any other value a generic I/O error.
            switch (copyEngineState)
            {
                case 1:
                    msg = myGetMessage("InstallFile.OpenSrcError", copyEngineSourceFile);
                    break;
                case 2:
                    msg = myGetMessage("InstallFile.OpenDestError", copyEngineDestinationFile);
                    break;
                case 3:
                    msg = myGetMessage("InstallFile.ReadError", copyEngineSourceFile);
                    break;
                case 4:
                    msg = myGetMessage("InstallFile.WriteError", copyEngineDestinationFile);
                    break;
                case 5:
                    msg = myGetMessage("InstallFile.CloseError", copyEngineSourceFile);
                    break;
                default:
                    msg = myGetMessage("InstallFile.IoError", copyEngineDestinationFile);
                    break;
            }
            // When fewer than MIN_FREE_CLUSTERS remain at the destination, the out-of-space
            // message replaces the specific one.
            if (outOfDiskSpace(destLoc))
                msg = myGetMessage("FileGroup.OutOfDiskSpaceError", destLoc.getPath() );
                
        
            retryVal = retryPrompter.prompt(msg + " " + myGetMessage("InstallFile.RetryPrompt", null));

            // A reply of 3 skips the file (returns 0) and a reply of 1 returns 1; any other reply
            // falls through to revalidate and copy again.
            if (retryVal == 3)       /* skip this file */
            {
                return 0;
            }
            else if (retryVal == 1)
            {
                return 1;
            }
        
            saveDate = getDate();
            try
            {
                // Only the side that failed is reset: source open or read errors revalidate the
                // source, destination open or write errors revalidate the destination, and
                // anything else revalidates both.
                if ((copyEngineState == 3)
                    || (copyEngineState == 1))
                {
                    sourceLocation.reset(new BitSet());
                    sourceLocation.validate(true, false);
                }
                else if ((copyEngineState == 4)
                    || (copyEngineState == 2))
                {
                    destLoc.reset(new BitSet());
                    destLoc.validate(true, true);
                }
                else
                {
                    destLoc.reset(new BitSet());
                    sourceLocation.reset(new BitSet());
                    destLoc.validate(true, true);
                    sourceLocation.validate(true, false);
                }
            }
            catch (Exception e) {}
        }
        // Reached only when copyTheFile returned something other than 4; that value, with a skip
        // already turned into 0, is the result.
        return (retryVal);
    }

    private int copyTheFile(FileLocation source, FileLocation destination,
        String sourceFile, String destinationFile, long size, InstallStatus status,
        Date savedDate, BitSet fileFlags)
        throws InstallException
    {
        // A new engine is created for every attempt, so no state carries over from a failed copy
        // except the fields saved below.
        CopyEngine copyEngine = new CopyEngine();
        int retval = 0;
        
        if (Driver.getInstance().skipMissingFiles)
            copyEngine.setSkipMissingFiles(true);
            
	    if ( Driver.debugNodeAdd() )
	      copyEngine.setDebug(true);
            
        if (debug)
            System.out.println("InstallFile.copyTheFile:Before copyEngine.copy:" + destinationFile);

        retval = copyEngine.copy(source, destination, sourceFile,
                  destinationFile, size, status, savedDate, fileFlags, this);

        // An engine result of 3 (source skipped) is logged and turned into 0. A result of 4 stores
        // the engine state for the retry prompt, and every other result is passed back unchanged.
        if (retval == 3)
        {
            if (debug)
                System.out.println("InstallFile.copyTheFile:SKIP");
            doLogInfo ("InstallFile.SourceFileSkipped");
            return 0;
        }

        if (retval == 4)
        {
            if (debug)
                System.out.println("InstallFile.copyTheFile:RETRY");

            copyEngineState = copyEngine.getState();
            copyEngineSourceFile = copyEngine.getSourceFile();
            copyEngineDestinationFile = copyEngine.getDestinationFile();
        }
        return retval;
    }

    /**
     ** Install file specific node remove file operation..
     ** @return always 0.
     */
    public int nodeRemoveCustom( InstallLocationProxy newLocProxy )
	throws InstallException
    {
	// Legacy files, whose destination already existed when the node was installed, and nodes
	// marked dontRemove are left on disk.
	if( legacy() )
	    return 0;
	if( dontRemove() )
	    return 0;
	
	if (Driver.debugNodeAdd())
	    System.out.println("InstallFile.nodeRemoveCustom: object " + this + ", location " + newLocProxy );
	
	FileLocation destLoc;
	// A location without a file location gets one validate attempt; if there is still none,
	// nothing is unlinked and 0 is still returned.
	if ( (destLoc=newLocProxy.getFileLocation()) == null) {
		newLocProxy.validate();
		destLoc = newLocProxy.getFileLocation();
	}
	if (Driver.debugNodeAdd() && destLoc != null) {
		System.out.println("InstallFile.nodeRemoveCustom: dest loc, " + destLoc.getPath() + ", file " + getDestinationFileName() );
	}
        if( destLoc != null)
            destLoc.unlink(getDestinationFileName());
	return 0;
    }

    private String myGetMessage(String key, String defValue, String arg)
    {
        // Falls back to a fresh PropertiesMsgFile when no Driver instance exists; arg is passed as
        // the single substitution argument.
        Driver driver = Driver.getInstance();
        PropertiesMsgFile message;
        
        if (driver != null)
            message = driver.getMsgFile();
        else
            message = new PropertiesMsgFile();

        return message.getMessage(key, defValue, new Object[] {arg});
    }

    private String myGetMessage(String key, String arg)
    {
        Driver driver = Driver.getInstance();
        PropertiesMsgFile message;
        
        if (driver != null)
            message = driver.getMsgFile();
        else
            message = new PropertiesMsgFile();

        // A null argument selects the lookup with no arguments, as the retry-prompt text uses.
        if (arg == null)
            return message.getMessage(key);
        else
            return message.getMessage(key, new Object[] {arg});
    }

    protected void doLogFatal(InstallLog log, String key)
    {
        // Uses a fresh PropertiesMsgFile, not the driver's, and passes the node's ID name as the
        // message argument; its third log code is 3, where doLogInfo passes 0.
        PropertiesMsgFile message = new PropertiesMsgFile();
        log.writeLogFile(this, 1, 4, 3, message.getMessage(key, new Object[] {getIDName()}));
    }

    protected void doLogInfo(String key)
    {
	Driver driver = Driver.getInstance();
        // With no Driver instance nothing is logged.
        if (driver != null )
        {
            InstallLog log = driver.getLogFile();
            PropertiesMsgFile message = driver.getMsgFile();
            log.writeLogFile(this, 1, 4, 0, message.getMessage(key, new Object[] {getIDName()}));
        }
    }



    @Override
    public void fillAttributes(InstallNodeProxy inp) {
	// Any exception is printed and swallowed, so callers never see a failure and the proxy may be
	// only partly filled.
	try {
	    super.fillAttributes(inp);
	    
	    
	    // Rebuilds the file-list record from the first destination location; unlike nodeAddCustom,
	    // the exists flag comes from legacy() rather than a disk check.
	    if (getDestinationLocationCnt(true)>0) {
		InstallLocationProxy il = getDestinationLocation(0);
		if (il!=null) {
		    il.validate();
		    FileLocation fl = il.getFileLocation();
		    if (fl!=null) {
		            String path = fl.getPath();	    
		    	    char separator = fl.getPathSeparator();
		    
		            String infoString = "|" + path + separator + getDestinationFileName() + "|" + (legacy() ? FILE_EXISTS : FILE_DOESNT_EXIST);
		            inp.setFileList( compressString(infoString) );
		    }
		}
	    }
	    
	    // saveDate is transient, so it is null unless nodeAddCustom ran on this same instance.
	    inp.setDate(this.saveDate);
	    inp.setFile();
	    
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public Object clone() throws CloneNotSupportedException
    {
	InstallFile file;
	
	file = (InstallFile)super.clone();
	// Names are reapplied through the setters, so the fallback-to-null rule is checked against the
	// clone's own name.
	file.setSourceFileName( getSourceFileName() );
	file.setDestinationFileName( getDestinationFileName() );
        file.finalSize = finalSize;
	file.fileFlags = fileFlags;
	return file;
    }

    public boolean dbValidate(InstallLog log)
    {
	// Every check runs even after one fails, so all problems are logged in a single pass.
	boolean retVal = super.dbValidate(log);
	
	if (!checkForLocations(log))
	    retVal = false;

	// getSourceFileName falls back to getName(), so this fails only when that fallback is null or
	// empty too.
	if (getSourceFileName() == null || getSourceFileName().equals(""))
	{
	    doLogFatal(log, "InstallFile.NoSourceFileName");
	    retVal = false;
	}

	if (getFinalSize() == 0 )
	{
	    doLogFatal(log, "InstallFile.NoFinalSize");
	    retVal = false;
	}


	return retVal;
    }

    public boolean dbRemove(InstallLog log)
    {

	try
	{
	    // The node is detached from its parent first; a ProfileException stops the removal with
	    // false and skips the base class removal.
	    removeParent(getParent());
	}
	catch(ProfileException e)
	{
	    e.printStackTrace();
	    return false;
	}

	return super.dbRemove(log);
    }

// helpful for debugging
    void dumpThis()
    {
	System.out.println("FILE " + getClass() + " " + getIDName());
    }

    protected boolean outOfDiskSpace(FileLocation destLoc)
    {
        if (destLoc == null)
            return false;

        // -1 means unknown, either because the lookup threw or because it returned -1; unknown is
        // treated as not out of space.
        long freeClusters = -1;
        try
        {
            freeClusters = destLoc.getFreeClusters();
        }
        catch (InstallException ie)
        {
        }
        // True only for 0 or 1 free clusters, since MIN_FREE_CLUSTERS is 2.
        if (freeClusters != -1 && freeClusters < MIN_FREE_CLUSTERS)
        {
            return true;
        }
        return false;
    }

    private static final long MIN_FREE_CLUSTERS = 2;
    private static final int BYTE_BUFFER_SIZE = 4096;
    protected static final int ZIP_READ = 1;
    protected static final int ZIP_WRITE = 2;
    private void readObject(ObjectInputStream in) throws IOException, java.lang.ClassNotFoundException, ProfileException
    {
	// Restores the serialized fields; the transient ones keep their defaults (saveDate null,
	// retryPrompter null until nodeAddCustom sets it).
	in.defaultReadObject();
	if ( !gethashstate()) {
	}
    }

	
      /**
       * Stores the given array itself, and getFileList returns that same reference, so changes to
       * the array are visible to both sides.
       */
      public void setFileList(byte[] fileList) {
        this.fileList = fileList;
    }
      
      
    public byte[] getFileList() {
        return fileList;
    }

}
