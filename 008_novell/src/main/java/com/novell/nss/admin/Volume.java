/*
 * Models one storage volume or pool: its name, its type, an ordered Vector of VolumeSegment
 * objects, feature flags, pool attributes and cluster options. Size, partition and drive queries
 * are worked out on demand by walking the segment list. getVolumeProperties asks
 * StorageMain.buildServerMessage for the volume's XML element, caches it in volInfoElement and
 * fills the block size and flags from it. The name-space and date getters read attributes from
 * that same cached element, so they return empty strings until getVolumeProperties has run.
 * cloneVolume gives each copy its own segment list but shares the segment objects and the XML
 * element.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.util.Vector;

/**
* storage.Volume is a collection of VolumeSegment on a number of partitions.
*/

// A volume consists of a volume name, a  volume type, a number of volume segments
// it also contains flags and other attributes
public class Volume
{
	// Resource strings
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	
	// my name
	private String volumeName = null;
	// my type
	private int volumeType = 0;
	// my volume segments
	private Vector volumeSegmentList = new Vector(10);
    // xml info about my volume
	private xmlElement volInfoElement = null;
	// my block size
	private int volumeBlockSize = 0;
	// flags
	private boolean bCompress= false;
	private boolean bSubAlloc= false;
	private boolean bMigrate = false;
	private boolean bMounted = false;
	
	/*	For Pools only	*/
	private boolean ignoreShareState = false;
	private boolean audit = false;
	private boolean readOnly = false;
	private boolean salvage = false;
	private boolean spaceRestrict = false;
	
	private boolean poolActivateNow = false;
	private long modPoolEnabledAttrsMask = 0;
	private long modPoolEnabledAttrs = 0;
	/**
	 * Each new instance takes its default LSS type from the "NoneType" resource string;
	 * cloneVolume and setPoolLSSType overwrite it.
	 */
	private String lssType = adminRes.getString("NoneType");
	
	// Cluster volume options; the string options default to null,
	//	which indicates they have not been set.
	
	private String clusterVirtualServer = null;
	private String clusterCIFSVirtualServer = null;
	private String clusterIPAddress = null;
	private boolean clusterCIFS = false;
	private boolean clusterAFP = false;
	private boolean clusterNCP = false;
	private boolean clusterEnable = false;
	
    /**
    * An empty constructor
    */
	Volume()
	{
	}
	
    /**
    * This constructor takes a name and type and creates an empty Volume.
    * Use addVolumeSegment() to add the segments later
    */
	Volume(String name, int type)
	{
		// The segment list starts empty, so sizes are 0 and the first-segment getters fail until
		// addVolumeSegment is called.
		volumeName = name;
		volumeType = type;
	}
	
    /**
    * Clears the list of VolumeSegments
    */
	public void clearVolumeSegment()
	{
		// Sizes and partition lists are recomputed from the list on every call, so nothing else
		// needs resetting after clearing it.
		volumeSegmentList.removeAllElements();
	}

    /**
    * Adds a Volume Segment to the Vector
    *
    *@param seg is the VolumeSegment to be added.
    */
	public void addVolumeSegment(VolumeSegment seg)
	{
		volumeSegmentList.addElement(seg);
	}

    /**
    * Makes a clone of the Volume.
    *
    *@return a clone of the Volume
    */
	
	public Volume cloneVolume()
	{
		Volume copy = new Volume(volumeName, volumeType);
		// Vector.clone copies only the list, so adding or removing segments on the copy leaves
		// this volume unchanged. Both volumes still hold the same VolumeSegment objects, and
		// setPartition on one is seen by both.
		copy.volumeSegmentList = (Vector)volumeSegmentList.clone();
		copy.volInfoElement = volInfoElement;
		copy.volumeBlockSize = volumeBlockSize;
		copy.bCompress = bCompress;
		copy.bSubAlloc = bSubAlloc;
		copy.bMigrate = bMigrate;
		copy.bMounted= bMounted;
		
		copy.ignoreShareState = ignoreShareState;
		copy.audit = audit;
		copy.readOnly = readOnly;
		copy.salvage = salvage;
		copy.spaceRestrict = spaceRestrict;
		
		copy.poolActivateNow = poolActivateNow;
		copy.modPoolEnabledAttrsMask  = modPoolEnabledAttrsMask;
		copy.modPoolEnabledAttrs = modPoolEnabledAttrs;
		copy.lssType = lssType;
		
		copy.clusterVirtualServer = clusterVirtualServer;
		copy.clusterCIFSVirtualServer = clusterCIFSVirtualServer;
		copy.clusterIPAddress = clusterIPAddress;
		copy.clusterCIFS = clusterCIFS;
		copy.clusterAFP = clusterAFP;
		copy.clusterNCP = clusterNCP;
		copy.clusterEnable = clusterEnable;
		return copy;
	}
	
    /**
    * Returns the Size of the Volume
    *
    *@return total size of the volume
    */
	
	public long getVolumeSize()
	{
		// Sums each segment's whole-MB size. A size derived from sectors was already truncated, so
		// 3072 sectors of 512 bytes (1.5 MB) counts as 1. Two such segments report 2 here but 3 MB
		// in getVolumeSizeInBytes. An empty list gives 0.
		long total = 0;
		for (int i = 0; i <  volumeSegmentList.size(); i++)
		{
			total += ((VolumeSegment)volumeSegmentList.elementAt(i)).getSizeInMB();
		}
		return total;
	}

    /**
    * Returns the Size of the Volume in Bytes
    *
    *@return total size of the volume in Bytes
    */
	
	public long getVolumeSizeInBytes()
	{
		// Uses sector count times the drive's unit size, so there is no MB rounding loss.
		long total = 0;
		for (int i = 0; i < volumeSegmentList.size(); i++)
		{
			total += ((VolumeSegment)volumeSegmentList.elementAt(i)).getSizeInBytes();
		}
		return total;
	}

	public void getVolumeProperties()
	{
		// Replaces the cached element that every XML read in this class uses. If it comes back
		// null, each lookup below yields null: block size becomes 0 and every flag false.
		volInfoElement = StorageMain.buildServerMessage.getTraditionalVolumeProperties(volumeName);
		
		// false selects the tag's text rather than an attribute.
		String buffer = getValueStringFromXML("TAG_BLOCKSIZE", false);
		if (buffer == null)
			buffer = "0";
		
		// Integer.parseInt throws NumberFormatException if the tag text is not a plain integer.
		volumeBlockSize = Integer.parseInt(buffer);
		
		buffer = getValueStringFromXML("TAG_VOLUMESTATE", false);
		// Only the exact, case-sensitive text "mounted" counts as mounted.
		if (buffer != null)
			bMounted = buffer.equals("mounted");
		else
			bMounted = false;
		
		// For compression, and for the sub-allocation and migration tags that follow, the presence
		// of the tag alone sets the flag; its text is not examined.
		buffer = getValueStringFromXML("TAG_COMPRESSION", false);
		if (buffer != null)
			bCompress = true;
		else
			bCompress = false;

		buffer = getValueStringFromXML("TAG_SUBALLOCATION", false);
		if (buffer != null)
			bSubAlloc = true;
		else
			bSubAlloc = false;
		
		buffer = getValueStringFromXML("TAG_MIGRATION", false);
		if (buffer != null)
			bMigrate = true;
		else
			bMigrate = false;
		
	}
	
	/**
	 * Returns null when no element is cached or the tag is missing. Tag keys pass through
	 * NSSAdminTools.getXMLTag to get the real XML names. When bAttribute is true, the value comes
	 * from the attribute named by the TAG_VALUE key instead of the element text.
	 */
	private String getValueStringFromXML(String tag, boolean bAttribute)
	{
		if (volInfoElement == null)
			return null;
		
		String tagName = NSSAdminTools.getXMLTag(tag);
		
		xmlElement tagElement = volInfoElement.getTagElement(tagName); 

		if (tagElement == null)
			return null;
		
		String valueString;
		if (bAttribute)
		{
			tagName = NSSAdminTools.getXMLTag("TAG_VALUE");
			valueString = tagElement.getTagAttribute(tagName);			
		}
		else
		{
			valueString = tagElement.getTagValue();	
		}
		
		return valueString;
	}
	
    /**
    * Returns the name of the Volume
    *
    *@return the name of the Volume
    */
	public String getVolumeName()
	{
		// Upper-cases on every read, so the name must be set first; a Volume from the empty
		// constructor throws NullPointerException here.
		return volumeName.toUpperCase();
	}
	/**
	 * Stored as given. getVolumeName upper-cases it and isSYSVolume compares ignoring case, but
	 * getDescription returns it unchanged.
	 */
	public void setVolumeName(String vn)
	{
		volumeName = vn;
	}

	/**
	 * Turns the TAG_NAMESPACES attribute, an integer bit mask, into a separated list of localized
	 * names in the fixed order DOS, Mac, NFS, FTAM, Long, NT. For example, 3 sets bits 0 and 1 and
	 * gives the DOS name, the "coma" separator, then the Mac name.
	 */
	public String getVolumeNameSpace()
	{
		String buffer = null;
		String nameSpaces = "";
		int nameSpaceCount = 0;
		int dosNameSpaceIndex = 0;
		int macNameSpaceIndex = 0;
		int nfsNameSpaceIndex = 0;
		int ftamNameSpaceIndex = 0;
		int longNameSpaceIndex = 0;
		int ntNameSpaceIndex = 0;
		
		final int dosNSbit = 0;
		final int macNSbit = 1;
		final int nfsNSbit = 2;
		final int ftamNSbit = 3;
		final int longNSbit = 4;
		final int ntNSbit = 5;
		
		boolean bDOSNS = false;
		boolean bMacNS = false;
		boolean bNfsNS = false;
		boolean bFtamNS = false;
		boolean bLongNS = false;
		boolean bNtNS = false;
		
		int nameSpace =0;
		// A missing attribute, or no cached element, gives an empty string; non-numeric text
		// throws NumberFormatException.
		if ((buffer = getValueStringFromXML("TAG_NAMESPACES", true)) == null)
			return "";
		else
			nameSpace = Integer.parseInt(buffer);
		
		// Bit n is tested with 1 << n, so bits above 5 are ignored and a value of 64 yields an
		// empty string.
		bDOSNS =  (nameSpace & (1 << dosNSbit)) != 0;
		bMacNS =  (nameSpace & (1 << macNSbit)) != 0;
		bNfsNS =  (nameSpace & (1 << nfsNSbit)) != 0;
		bFtamNS =  (nameSpace & (1 << ftamNSbit)) != 0;
		bLongNS =  (nameSpace & (1 << longNSbit)) != 0;
		bNtNS =  (nameSpace & (1 << ntNSbit)) != 0;
				
		// A length under 2 is treated as an empty list, so the separator is added only after a
		// name of two or more characters has been appended.
		if (bDOSNS == true)
		{
			if (nameSpaces.length() < 2)
			{
				nameSpaces += adminRes.getString("DOSNameSpace");
			}
			else
			{
				nameSpaces += adminRes.getString("coma");
				nameSpaces += adminRes.getString("DOSNameSpace");
			}
		}
		
		if (bMacNS == true)
		{
			if (nameSpaces.length() < 2)
			{
				nameSpaces += adminRes.getString("MacNameSpace");
			}
			else
			{
				nameSpaces += adminRes.getString("coma");
				nameSpaces += adminRes.getString("MacNameSpace");
			}
		}
		
		if (bNfsNS == true)
		{
			if (nameSpaces.length() < 2)
			{
				nameSpaces += adminRes.getString("NfsNameSpace");
			}
			else
			{
				nameSpaces += adminRes.getString("coma");
				nameSpaces += adminRes.getString("NfsNameSpace");
			}	
		}
		
		if (bFtamNS == true)
		{
			if (nameSpaces.length() < 2)
			{
				nameSpaces += adminRes.getString("FtamNameSpace");			}
			else
			{
				nameSpaces += adminRes.getString("coma");
				nameSpaces += adminRes.getString("FtamNameSpace");
			}	
		}
		
		if (bLongNS == true)
		{
			if (nameSpaces.length() < 2)
			{
				nameSpaces += adminRes.getString("LongNameSpace");
			}
			else
			{
				nameSpaces += adminRes.getString("coma");
				nameSpaces += adminRes.getString("LongNameSpace");
			}
		}
		
		if (bNtNS == true)
		{
			if (nameSpaces.length() < 2)
			{
				nameSpaces += adminRes.getString("NtNameSpace");
			}
			else
			{
				nameSpaces += adminRes.getString("coma");
				nameSpaces += adminRes.getString("NtNameSpace");
			}
		}
		
		return nameSpaces;
	}

	/**
	 * Reads the DOS-format created time attribute, converts it to a UTC string through
	 * StorageMain, then formats it without time. A missing attribute or a null conversion returns
	 * an empty string.
	 */
	public String getVolumeCreateDate()
	{
		String volumeCreateDate = new String("");
		String buffer = null;
		
		buffer = getValueStringFromXML("TAG_CREATEDTIME", true);
		
		if (buffer == null)
			return volumeCreateDate;
		String utcTimeString = StorageMain.changeDOSToUTCTime(buffer);
			
		if (utcTimeString == null)
			return volumeCreateDate;
			
		volumeCreateDate = StorageMain.changeToDateFormat(utcTimeString, false);
		return volumeCreateDate;
	}

	/**
	 * Same path as getVolumeCreateDate, using the modified-time attribute.
	 */
	public String getVolumeModDate()
	{
		String volumeModDate = new String("");
		String buffer = null;
		
		buffer = getValueStringFromXML("TAG_MODIFIEDTIME", true);
		if (buffer == null)
			return volumeModDate;
		String utcTimeString = StorageMain.changeDOSToUTCTime(buffer);

		if (utcTimeString == null)
			return volumeModDate;
		
		volumeModDate = StorageMain.changeToDateFormat(utcTimeString, false);
		return volumeModDate;
	}
	
	/**
	 * Same path as getVolumeCreateDate, using the archived-time attribute.
	 */
	public String getVolumeArchiveDate()
	{
		String volumeArchiveDate = new String("");
		String buffer = null;
		
		buffer = getValueStringFromXML("TAG_ARCHIVEDTIME", true);
		if (buffer == null)
			return volumeArchiveDate;
		
		String utcTimeString = StorageMain.changeDOSToUTCTime(buffer);

		if (utcTimeString == null)
			return volumeArchiveDate;
		
		volumeArchiveDate = StorageMain.changeToDateFormat(utcTimeString, false);
		return volumeArchiveDate;
	}
	
	
    /**
    * Returns the description of the Volume
    *
    *@return the description of the Volume
    */
	public String getDescription()
	{
		// Returns the raw name, unlike getVolumeName, which upper-cases it.
		return volumeName;
	}

	public void setVolumeType(int volType)
	{
		volumeType = volType;
	}

	public int getVolumeType()
	{
		return volumeType;
	}
	
	public void setSubAlloc(boolean bFlag)
	{
		bSubAlloc = bFlag;
	}
	public boolean getSubAlloc()
	{
		return bSubAlloc;
	}

	public void setReadOnly(boolean bFlag)
	{
		readOnly = bFlag;
	}
	public boolean getReadOnly()
	{
		return readOnly;
	}

	public void setSalvage(boolean bFlag)
	{
		salvage = bFlag;
	}
	public boolean getSalvage()
	{
		return salvage;
	}
	
	public void setSpaceRestrictions(boolean bFlag)
	{
		spaceRestrict = bFlag;
	}
	public boolean getSpaceRestrictions()
	{
		return spaceRestrict;
	}
	
	public void setCompress(boolean bFlag)
	{
		bCompress = bFlag;
	}
	public boolean getCompress()
	{
		return bCompress;
	}
	
	public void setAuditing(boolean bFlag)
	{
		audit = bFlag;
	}
	public boolean getAuditing()
	{
		return audit;
	}

	public void setMigrate(boolean bFlag)
	{
		bMigrate = bFlag;
	}
	public boolean getMigrate()
	{
		return bMigrate;
	}
	
	public void setVolumeBlockSize(int bsize)
	{
		volumeBlockSize = bsize;
	}
	
	public int getVolumeBlockSize()
	{
		return volumeBlockSize;
	}
	public void setMounted(boolean bFlag)
	{
		bMounted = bFlag;
	}
	
	public boolean getMounted()
	{
		return bMounted;
	}

	public void setIgnoreShareState(boolean bFlag)
	{
		ignoreShareState = bFlag;
	}
	
	public boolean getIgnoreShareState()
	{
		return ignoreShareState;
	}

	public void setActivateNow(boolean bFlag)
	{
		poolActivateNow = bFlag;
	}
	
	public boolean getActivateNow()
	{
		return poolActivateNow;
	}
	

	/**
	 * Value and mask are stored separately as given; no method in this class combines them.
	 */
	public void setPoolAttribs(long attrb)
	{
		modPoolEnabledAttrs = attrb;
	}
	
	public void setPoolAttribsMask(long mask)
	{
		modPoolEnabledAttrsMask = mask;
	}
	
	public long getPoolAttribs()
	{
		return modPoolEnabledAttrs;
	}

	public long getPoolAttribsMask()
	{
		return modPoolEnabledAttrsMask;
	}

	
	public void setPoolLSSType(String lssVolumeType)
	{
		lssType = lssVolumeType;
	}
	
	public String getPoolLSSType()
	{
		return lssType;
	}

	/**
	 * Needs at least one segment; elementAt(0) throws ArrayIndexOutOfBoundsException on an empty
	 * list.
	 */
	public int getFirstSegPartType()
	{
		return ((VolumeSegment)volumeSegmentList.elementAt(0)).getPartition().getPartitionType();
	}
	
	public long getFirstSegOffsetInBytes()
	{
		// Converts the first segment's sector offset to bytes with its drive's unit size; for
		// example, offset 2048 with 512-byte units gives 1048576.
		return ((VolumeSegment)volumeSegmentList.elementAt(0)).getOffsetInBytes();
	}
	
    /**
    * Builds and returns an array of Partitions
    *
    *@return an array of the Partitions in the VolumeSegments.
    */
	public Partition[] getPartitionList()
	{
		// Follows segment order with one entry per segment, so a partition holding two segments
		// appears twice.
		Partition[] tmpPartList = new Partition[volumeSegmentList.size()];
		for (int i = 0; i < volumeSegmentList.size(); i++)
		{
			tmpPartList[i] = ((VolumeSegment)volumeSegmentList.elementAt(i)).getPartition();
		}
		
		return tmpPartList;
	}

	public Vector getDiskDriveList()
	{
		Vector ddList = new Vector(10);
		for (int i = 0; i < volumeSegmentList.size(); i++)
		{
			// Same per-segment order as getPartitionList; drives are not de-duplicated.
			ddList.addElement(((VolumeSegment)volumeSegmentList.elementAt(i)).getPartition().getDiskDrive());
		}
		
		return ddList;
	}

	public Vector getVolumeSegmentList()
	{
		// A shallow copy, so callers cannot change this volume's list, though the segment objects
		// are shared.
		return  (Vector)volumeSegmentList.clone();
	}
	
    /**
    * Checks if the Volume is SYS or the Pool is SYS_POOL.
    *
    *@return true if the Name of the Volume or Pool is SYS or SYS_POOL
    */
	
	public boolean isSYSVolume()
	{
		// The test ignores case and accepts either name, so it covers both the system volume and
		// the system pool.
		if (volumeName.equalsIgnoreCase("SYS") || volumeName.equalsIgnoreCase("SYS_POOL"))
			return true;
		else
			return false;
	}
	
	/**
	 * Fetches the current volume list and compares names ignoring case against the upper-cased
	 * names. On the first match it shows server error 7 and returns false; a null or empty list
	 * returns true.
	 */
	public static boolean isUniqueName (String name)
	{
		Vector vol = StorageMain.statStorage.getVolumeList(false);
		Volume v = null;
		for (int i = 0; (vol != null) && (i < vol.size()); i++)
		{
			v = (Volume)vol.elementAt(i);
			if (name.equalsIgnoreCase(v.getVolumeName()))
			{
				BuildServerMessage.displayServerError(7);
				return false;
			}
		}
		return true;
	}

	public String getClusterVirtualServer()
	{
		return clusterVirtualServer;
	}

	public void setClusterVirtualServer(String vs)
	{
		clusterVirtualServer = vs;
	}

	public String getClusterCIFSVirtualServer()
	{
		return clusterCIFSVirtualServer;
	}

	public void setClusterCIFSVirtualServer(String vs)
	{
		clusterCIFSVirtualServer = vs;
	}

	public String getClusterIPAddress()
	{
		return clusterIPAddress;
	}

	public void setClusterIPAddress(String ip)
	{
		clusterIPAddress = ip;
	}

	public void setClusterCIFS(boolean bFlag)
	{
		clusterCIFS = bFlag;
	}

	public boolean getClusterCIFS()
	{
		return clusterCIFS;
	}

	public void setClusterAFP(boolean bFlag)
	{
		clusterAFP = bFlag;
	}

	public boolean getClusterAFP()
	{
		return clusterAFP;
	}

	public void setClusterNCP(boolean bFlag)
	{
		clusterNCP = bFlag;
	}

	public boolean getClusterNCP()
	{
		return clusterNCP;
	}

	public void setClusterEnable(boolean bFlag)
	{
		clusterEnable = bFlag;
	}

	public boolean getClusterEnable()
	{
		return clusterEnable;
	}

	public boolean getSharable()
	{
		// Decided by the first segment's drive alone; it throws on an empty list.
		return ((VolumeSegment)volumeSegmentList.elementAt(0)).getPartition().getDiskDrive().getSharable();
	}
	
    /**
    * Prints the Volume and its list of VolumeSegments to standard output.
    */
	public void printInfo()
	{
		// The size printed is the whole-MB total from getVolumeSize; each segment then prints its
		// own details.
		System.out.println("This volume has name " + volumeName);
		System.out.println("                type " + volumeType);
		System.out.println("                size " + getVolumeSize());
		System.out.println("              segments: " + volumeSegmentList.size());
		for (int i = 0; i < volumeSegmentList.size(); i++)
		{
			VolumeSegment seg = ((VolumeSegment)volumeSegmentList.elementAt(i));
			System.out.println("Number " + i + "  segment:");
			seg.printInfo();
		}
		
	}
}
