/*
 * Builds an in-memory model of a server's storage by sending requests through
 * StorageMain.buildServerMessage and parsing the XML replies. It loads disk drives first, then
 * partitions with their volume segments attached to those drives, then LSS feature records, and
 * finally logical volumes read from pool properties. initialize must keep that order, because
 * partition parsing looks drives up by name and ID, and logical volume discovery walks the volumes
 * held by partitions. diskDriveList is the root of the shared state. Partition, volume and
 * free-space views are recomputed from the drives on every call, using linear scans over Vectors.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;
import com.novell.nss.c1common.xmlTagList;

import java.util.Vector;

// Class model of the storage configuration of a server

public class StorageConfiguration
	{	
		private static final NSSAdminTools adminRes = new NSSAdminTools();

	/**
	 * One DiskDrive per distinct device name. Every partition and volume this class reaches is
	 * found by walking this list.
	 */
	private Vector diskDriveList           	= null;
	/**
	 * LogicalVolume objects rebuilt by findLogicalVolumes; external callers only get a clone of
	 * this Vector.
	 */
	private Vector logicalVolList	 = null;
	/**
	 * One LSSFeature per LSS ID. The first record seen for an ID wins.
	 */
	private Vector lssFeatureList = null;

	int endIdx			= 0;
	int readIdx			= 0;

	/**
	 * Byte sizes: OneMB is 1024 * 1024 and FourK is 4096.
	 */
	final static public long OneMB = 1048576;
	final static public long FourK = 4096;
	final static public long NSS_MINVOLSIZEINMEG	= 10 ;          // minimum volume size in Megabytes
	final static public long MINFREESIZEINMEG	= 10 ;
	/**
	 * Bounds used by getUnusedMirrorPartitions: 102400 bytes is 100 KiB and 125829120 bytes is 120
	 * MiB (120 * 1048576).
	 */
	final static public long minHotFixSizeInBytes = 102400 ;        // minimum hot fix size in bytes
	final static public long maxHotFixSizeInBytes = 125829120 ;     // maximum hot fix size in bytes

	
	//****************************************************************************
	// Function:    StorageConfiguration (construtor)
	//****************************************************************************
	 public StorageConfiguration()
		{
		// Initial capacity 4 with increment 2, so the Vector grows 4, 6, 8 as drives are added.
		diskDriveList			= new Vector(4, 2);
		logicalVolList		= new Vector(4, 2);
		lssFeatureList = new Vector();
		}
	   
	//****************************************************************************
	// Function:	initialize
	// Remarks:		It will create device list, partition list, LSS feature
	//				list and logical volume list by invoking server messages
	//				and parsing xml responses received.
	// Remarks:	It returns nothing if any of these steps failed.
	//****************************************************************************
	public synchronized void initialize()
		{ 
		// Each step stops initialization on a non-zero result. The lists filled by earlier steps
		// stay as they are, and logical volumes are then not rebuilt. synchronized keeps two
		// callers from interleaving the clear-and-refill of the lists.
		if (addDevices() != 0 )
			{
			System.out.println( "Problems getting the devices. Initialization process failed." );
			return;
			}
		if (addPartitions() != 0 )
			{
			System.out.println( "Problems getting Netware Partition . Initialization process failed." );
			return;
			}
		
			
		if (addLSSFeatures() != 0 )
			{
			System.out.println( "Problems getting LSS Features . Initialization process failed." );
			return;
			}
		
		// find Logical Volumes
			findLogicalVolumes();
		}
	
	 /**
	  * Returns -1 for any text Integer cannot parse, including null, "12a" or an out-of-range
	  * "3000000000". A real "-1" in the data cannot be told apart from a failure.
	  */
	 public int stringToInt( String str )
		 {
		 Integer iv = new Integer("-1");
		 try
			 {
			 iv = new Integer(str);
			 }
		 catch(NumberFormatException e)
			 {
			 }
		 return iv.intValue();
		 }

	 /**
	  * Same as stringToInt but for long: unparsable or null text yields -1.
	  */
	 public long stringToLong( String str )
		 {
		 Long lv = new Long("-1");
		 try
			 {
			 lv = new Long(str);
			 }
		 catch(NumberFormatException e)
			 {
			 }
		 return lv.longValue();
		 }
	 
	//****************************************************************************
	// Function:	addDevices
	// Remarks:		adds device description to the device list
	// Returns:		int, 0 - successful, otherwise error
	//****************************************************************************
	public		int	addDevices()
		{
		// Holds the first non-zero error only. Later failing records are skipped without
		// overwriting it, so the loop still loads every good device.
		int				iTagFound	= 0;
		int				errCode		= 0;
		
		String cn;
		long deviceID;
		long deviceType;
		long Sectors;
		long capacity;
		long alignmentsize;
		long raidType;
		long segmentSize;
		long stripeSize;
		long restriping = 0;
		boolean isSharable = false;
		boolean isRaid = false;
		long unitSize;

		// Read positionally below (indices 0 to 8), so the order here must match those indices.
		// The shared and RAID entries are tested only for presence with tagFound.
		xmlTagList   tagList1[]	= 
		{	new xmlTagList("TAG_DEVICENAME", 		4), 
			new xmlTagList("TAG_DEVICEID", 		4),
			new xmlTagList("TAG_DEVICETYPE", 		4),
			new xmlTagList("TAG_UNITSIZE", 			4), 
			new xmlTagList("TAG_SECTORS", 		4),
			new xmlTagList("TAG_CAPACITY", 		4),
			new xmlTagList("TAG_ALIGNMENT",		4),
			new xmlTagList("TAG_DEVICESHARED", 		1),
			new xmlTagList("TAG_DEVICERAID", 		1)
		};
		
		// Parsed only from inside the TAG_DEVICERAID element of a device, into the same array for
		// every RAID device.
		xmlTagList   lookupList[]	= 
		{	new xmlTagList("TAG_RAIDTYPE", 		4), 
			new xmlTagList("TAG_ELEMENTSIZE", 		4),
			new xmlTagList("TAG_STRIPESIZE", 		4),
			new xmlTagList("TAG_RESTRIPEFLAG", 	4)
		};
		
		// Cleared so a repeated initialize starts from an empty drive list. Partitions and volumes
		// hang off the drives, so they are dropped with them.
		diskDriveList.removeAllElements();
		xmlElement	buffer = null;
		xmlElement	rootTag = null;
		rootTag		= StorageMain.buildServerMessage.getDevices();

		// A null root means the whole request failed. This gives -1, as distinct from the
		// per-record error codes collected below.
		if (rootTag == null)
			return -1;
		
		while (( buffer = rootTag.getNextTag()) != null )
			{
			// Children with any other tag name are ignored.
			if (buffer.getTagName().equals(NSSAdminTools.getXMLTag("TAG_DEVICEINFO")))
				{
				if ((errCode = StorageMain.buildServerMessage.XMLCheckTagAndResult(NSSAdminTools.getXMLTag("TAG_DEVICEINFO"), buffer) ) != 0)
					{
					if ( iTagFound == 0 ) iTagFound = errCode;
					continue;
					}
				if ((errCode = buffer.getTagContents(tagList1)) != 0)
					{
					if ( iTagFound == 0 ) iTagFound = errCode;
					continue;
					}
				
				
				cn			= tagList1[0].getTagContent();
				deviceID = stringToLong(tagList1[1].getTagContent());
				deviceType	= stringToLong(tagList1[2].getTagContent());
				unitSize		= stringToLong(tagList1[3].getTagContent());
				Sectors		= stringToLong(tagList1[4].getTagContent());
				capacity		= stringToLong(tagList1[5].getTagContent());
				alignmentsize		= stringToLong(tagList1[6].getTagContent());
				// These variables are reused across loop iterations, so they are reset for every
				// record. Otherwise a plain device would inherit the previous device's RAID
				// values.
				isSharable = false;
				if (tagList1[7].tagFound() == true )
					{
					isSharable = true;
					}
				
				isRaid = false;
				raidType = 0;
				segmentSize = 0;
				stripeSize = 0;
				restriping = 0;
				if ( tagList1[8].tagFound() == true )
					{
					isRaid = true;
					// If the RAID sub-tags fail to parse, the whole device is skipped rather than
					// added as a non-RAID drive.
					if ((errCode = tagList1[8].getTagElement().getTagContents(lookupList)) != 0)
						{
						if ( iTagFound == 0 ) iTagFound = errCode;
						continue;
						}

					raidType	= stringToLong(lookupList[0].getTagContent());
					segmentSize = stringToLong(lookupList[1].getTagContent());
					stripeSize = stringToLong(lookupList[2].getTagContent());
					restriping = stringToLong(lookupList[3].getTagContent());
					}

				// only device types 0 and 7 are added to the list
			
				if(( deviceType == 0 ) || ( deviceType == 7 ))
				
					{		
					// Create a DiskDrive instance
					if ( findDiskDrive(cn) == null ) {
						// Reached only for the first record with this name; later duplicates are
						// dropped silently. The drive is added to the list before its flags are
						// set.
						DiskDrive diskdrive = new DiskDrive(cn, deviceID, Sectors, unitSize, alignmentsize, capacity);
						diskDriveList.addElement(diskdrive);
						diskdrive.setSharable(isSharable);
						diskdrive.setIsRaidDevice(isRaid);
						diskdrive.setRaidType((int)raidType);
						diskdrive.setRaidSegmentSize(segmentSize);
						diskdrive.setRaidStripeSize(stripeSize);
						// Any non-zero restripe value counts as true; the -1 from unparsable text
						// does too.
						diskdrive.setRaidRestripeFlag(restriping != 0);
						}
					}
				}
			}
		// One warning covers all failed records. The caller still receives the first error code.
		if ( iTagFound != 0 )
			BuildServerMessage.displayWarning(null,NSSAdminTools.getString("BadDeviceWarning"));

		return iTagFound;
		}
	
	/**
	 * Looks the name up among volumes already on attached partitions. If it is unknown, the
	 * partition creates a new volume. Otherwise the segment is added to the existing Volume, so a
	 * volume spread over several partitions stays a single object, and that volume is linked to
	 * this partition only once.
	 */
	public void addVolumeSegment( Partition part, String  volName, long segmentStartSector, long segmentSectors )
		{
		Volume vol = findVolume( volName );
		if ( vol == null )
			part.addVolume(volName, segmentSectors, segmentStartSector);
		else
			{
			part.addVolumeSegment( vol, segmentSectors, segmentStartSector );
			if ( ! part.containVolume( vol ) )
				part.addVolume( vol );
			}
		}
		
	//****************************************************************************
	// Function:	processPartitionInfo
	// Remarks:		adds partition description to the right device partition list
	//				and creates its corresponding volume descriptions, links to this
	//				partition. 
	//****************************************************************************
	
	public int processPartitionInfo( xmlElement buffer, Partition part )
		{
		
		
		
		// Entries 8 to 16 are optional and tested with tagFound. Their variables keep the defaults
		// set below when a tag is absent.
		xmlTagList   tagList[] =
			{	new xmlTagList("TAG_DEVICENAME", 		4),
					new xmlTagList("TAG_PARTITIONNAME",  	4),
					new xmlTagList("TAG_DEVICEID",  	 	4),
					new xmlTagList("TAG_PARTITIONTYPE", 	4),
					new xmlTagList("TAG_PARTITIONID", 	4),
					new xmlTagList("TAG_LABEL", 		 		0),
					new xmlTagList("TAG_STARTINGSECTOR", 	4),
					new xmlTagList("TAG_NUMSECTORS", 	4),
					new xmlTagList("TAG_LOGICALPARTITIONID", 	5),
					new xmlTagList("TAG_LOGICALPARTITIONCAPACITY", 	5),
					new xmlTagList("TAG_MIRRORID", 	5),
					new xmlTagList("TAG_HOTFIXID", 	5),
					new xmlTagList("TAG_HOTFIXSIZE", 	5),
					new xmlTagList("TAG_HOTFIXAVAILSIZE", 	5),
					new xmlTagList("TAG_RAIDID", 	5),
					new xmlTagList("TAG_POOLNAME", 	5), 
					new xmlTagList("TAG_VOLUMES", 	5)
			};
			
		// Reused for every TAG_VOLUMEINFO child of TAG_VOLUMES.
		xmlTagList   volTagList[] =
			{	new xmlTagList("TAG_VOLUMENAME", 		5),
					new xmlTagList("TAG_VOLSTARTINGSECTOR",  	4),
					new xmlTagList("TAG_VOLNUMSECTORS",  	 	4)
			};
			
		String		cn			 = "";
		String		partName	 = "";
		long		partitionID	 = 0;
		long		offset		 = 0;
		long		partitionSize= 0;
		long		dataSize= 0;
		int			partType	 = 0;

		long		logicalPartitionID;
		long		mirrorGroupID = 0 ;
		long 		hotFixedID = 0;
		long		hotFixSize = 0;
		long 		hotFixAvailSize = 0;
		long 		RAIDID = 0;
		long		segmentStartSector = 0;
		long		segmentSectors = 0;

		String		volName	 = "";
		int 		errCode	 = 0;			
		DiskDrive drive = null;
		boolean	mirrored =  false;

		String label = "";

/*		*
		* Retrieve data
		*/
		xmlElement volListT	= null;
		
		// The record's result is checked before its contents are read, so a failed record never
		// updates part.
		errCode = StorageMain.buildServerMessage.XMLCheckTagAndResult(NSSAdminTools.getXMLTag("TAG_PARTITIONINFO"), buffer);
		if (errCode != 0)
			return errCode;
							 
		errCode = buffer.getTagContents (tagList);
		if (errCode != 0)
			return errCode;
						 
/*		*
		* Process data
		*/			   
		cn				= tagList[0].getTagContent();
		partName		= tagList[1].getTagContent();
		stringToLong(tagList[2].getTagContent());
		partType		= stringToInt(tagList[3].getTagContent());
		partitionID		= stringToLong(tagList[4].getTagContent());
		offset			= stringToLong(tagList[6].getTagContent());
		partitionSize	= stringToLong(tagList[7].getTagContent());
		// Defaults to the full partition size, for example 2048 sectors. It is replaced only when
		// TAG_LOGICALPARTITIONCAPACITY is present.
		dataSize = partitionSize;

		// Label is taken only when the tag has content; otherwise it stays "".
		if (tagList[5].contentFound())
			label		= tagList[5].getTagContent();

		logicalPartitionID = 0;
		// A tag that is present but holds unparsable text yields -1 rather than the 0 default.
		if (tagList[8].tagFound())
			logicalPartitionID	= stringToLong(tagList[8].getTagContent());

		if (tagList[9].tagFound())
			dataSize	= stringToLong(tagList[9].getTagContent());

		mirrorGroupID = 0;
		if (tagList[10].tagFound())
			mirrorGroupID	= stringToLong(tagList[10].getTagContent());

		hotFixedID = 0;
		if (tagList[11].tagFound())
			hotFixedID	= stringToLong(tagList[11].getTagContent());

		hotFixSize = 0;
		if (tagList[12].tagFound())
			hotFixSize = stringToLong(tagList[12].getTagContent());

		hotFixAvailSize = 0;
		if (tagList[13].tagFound())
			hotFixAvailSize = stringToLong(tagList[13].getTagContent());

		RAIDID = 0;
		if (tagList[14].tagFound())
			RAIDID = stringToLong(tagList[14].getTagContent());

		
		// Partitions are bound to drives by device name. When no drive matches, errCode is still 0
		// here, so the record is skipped without counting as an error.
		drive = findDiskDrive(cn);
		if (drive == null)
			return errCode;
        
		// An empty name falls back to the descriptive string for the partition type.
		if (partName.length() < 1)
			partName = Partition.getTypeString(partType);

		if (part == null)
			part			= new Partition(drive, partType, partName, partitionSize, offset, partitionID, hotFixedID, mirrorGroupID, logicalPartitionID, dataSize, hotFixSize, RAIDID);
		else
			{
			part.setPartType(partType);
			part.setDescription(partName);
			part.setPartitionSize(partitionSize);
			part.setOffset(offset);
			part.setPartID(partitionID);
			part.setHotFixID(hotFixedID);
			part.setMirrorID(mirrorGroupID);
			part.setLogicalPartID(logicalPartitionID);
			part.setDataSize(dataSize);
			part.setHotFixSize(hotFixSize);
			part.setRaidID(RAIDID);
			}

		part.setHotFixAvailSize(hotFixAvailSize);
		

		mirrored = false;
		// Only a non-zero mirror ID forms a group. If a typed partition with the same ID is
		// already attached to a drive, this one shares that partition's volume and free-space
		// lists and is flagged mirrored. That flag stops the volume segments below from being
		// added a second time.
		if ( mirrorGroupID != 0 )
			{
			Partition mirrored_part = hasMirrorPart(mirrorGroupID);
			if (mirrored_part != null)
				{
				mirrored = true;
				part.setVolumeList(mirrored_part.getID(), mirrored_part.getVolumeList());
				part.setfreeSpaceList(mirrored_part.getID(), mirrored_part.getfreeSpaceList());
				}
			}
	
		part.setPartLabel(label);
		// Attached before volume segments are added, so the drive-walking lookups in
		// addVolumeSegment and later hasMirrorPart calls can reach this partition.
		drive.addPartition(part, mirrored);
		
		// For type 0xCF, the partition is also registered on the drive whose device ID equals
		// RAIDID. RAIDID is 0 when the tag is absent and -1 when its text was unparsable; -1 skips
		// the lookup.
		if ((partType == 0xCF) && (RAIDID != -1))
			{
			DiskDrive rd = findDiskDrive(RAIDID);
			if ( rd != null )
				rd.addRaidPartition(part);
			}

		// For type 0x69, the pool name becomes one segment starting at sector 0 and covering
		// partitionSize sectors. The name must be 2 to 15 characters, so "P1" is accepted and "A"
		// is not.
		if ( partType == 0x69 )
			{
			if (tagList[15].tagFound())
				{
				String poolName	= tagList[15].getTagContent();
				if ( ! mirrored && (poolName.length() > 1) && (poolName.length() < 16))
					addVolumeSegment( part, poolName, 0, partitionSize );
				}
			}
		else 
			if ( partType == 0x65 )
				{
				// For type 0x65, each TAG_VOLUMEINFO child becomes one segment. The buffer
				// parameter is reused as the iterator because the partition element is no longer
				// needed.
				if (tagList[16].tagFound())
					{
					volListT = tagList[16].getTagElement();
					while (( buffer = volListT.getNextTag()) != null )
						{
						if (buffer.getTagName().equals(NSSAdminTools.getXMLTag("TAG_VOLUMEINFO")))
							{
							errCode = buffer.getTagContents (volTagList);
							// Returns at once; segments from earlier children stay on the
							// partition.
							if (errCode != 0)
								return errCode;

							// A missing name leaves "", which fails the length test below, so that
							// segment is skipped.
							if (volTagList[0].tagFound())
								volName		= volTagList[0].getTagContent();
							else
								volName		= "";
							segmentStartSector	= stringToLong(volTagList[1].getTagContent());
							segmentSectors	= stringToLong(volTagList[2].getTagContent());
							if ( ! mirrored  && (volName.length() > 1) && (volName.length() < 16)) 
								addVolumeSegment( part, volName, segmentStartSector, segmentSectors );
							}
						}
					}
				}
		// After the volume loop this is the result of the last getTagContents call, which is 0 on
		// success.
		return errCode;
		}
			
	/**
	 * Creates a new Partition for each TAG_PARTITIONINFO child (null is passed as part). It relies
	 * on addDevices having just rebuilt the drives, since nothing here clears old partitions.
	 * Returns -1 if the request failed, otherwise the first per-record error, after showing one
	 * warning.
	 */
	public int addPartitions()
		{
		  
		int errCode = 0; 
		int iTagFound 	= 0;


		xmlElement	buffer = null;

		xmlElement	rootTag = null;
		rootTag		= StorageMain.buildServerMessage.getPartitions();

		if (rootTag == null)
			return -1;
		
		while (( buffer = rootTag.getNextTag()) != null )
			{
			if (buffer.getTagName().equals(NSSAdminTools.getXMLTag("TAG_PARTITIONINFO")))
				{
				errCode = processPartitionInfo( buffer, null );
				if ( (errCode != 0 ) && ( iTagFound == 0 ))
					iTagFound = errCode;
				}
			}
		if ( iTagFound != 0 )
			BuildServerMessage.displayWarning(null,NSSAdminTools.getString("BadPartitionWarning"));
		return iTagFound;		
		}

	/**
	 * Reads TAG_LSSINFO records into lssFeatureList. The six feature masks come from the TAG_VALUE
	 * attribute of their elements, not from element text. Create permission depends only on
	 * whether the tag is present. Returns -1 if the request failed, else the first per-record
	 * error; no warning is shown here.
	 */
	public int addLSSFeatures()
		{
		  
			long lssID;
			long supportedPoolFeatures;
			long defaultPoolFeatures;
			long changeablePoolFeatures;
			long supportedVolFeatures;
			long defaultVolFeatures;
			long changeableVolFeatures;
			
			LSSFeature feature = null;
			xmlElement	buffer = null;
			boolean createAllowed = false;
			int errCode = 0; 
			int iTagFound 	= 0;


			xmlTagList   tagList[] =
			{	new xmlTagList("TAG_LSSNAME", 		4),
					new xmlTagList("TAG_LSSID",  	4),
					new xmlTagList("TAG_CREATEALLOWED",	1),
					new xmlTagList("TAG_POOLSUPPORTEDFEATURES", 	0),
					new xmlTagList("TAG_POOLDEFAULTFEATURES",  	0),
					new xmlTagList("TAG_POOLCHANGEABLEFEATURES", 	0),
					new xmlTagList("TAG_VOLSUPPORTEDFEATURES",  	0),
					new xmlTagList("TAG_VOLDEFAULTFEATURES",  	0),
					new xmlTagList("TAG_VOLCHANGEABLEFEATURES", 	0)
			};
			
			
		// Cleared so a repeated initialize does not keep stale features.
		lssFeatureList.removeAllElements();
		xmlElement	rootTag = null;
		rootTag		= StorageMain.buildServerMessage.getLSSInfo();

		if (rootTag == null)
			return -1;
		
		while (( buffer = rootTag.getNextTag()) != null )
			{
			if (buffer.getTagName().equals(NSSAdminTools.getXMLTag("TAG_LSSINFO")))
				{
				errCode = StorageMain.buildServerMessage.XMLCheckTagAndResult(NSSAdminTools.getXMLTag("TAG_LSSINFO"), buffer);
				if (errCode != 0)
					{
					if ( iTagFound == 0 ) iTagFound = errCode;
					continue;
					}
							 
				errCode = buffer.getTagContents (tagList);
				if (errCode != 0)
					{
					if ( iTagFound == 0 ) iTagFound = errCode;
					continue;
					}
						 
/*		*
		* Process data
		*/			   
				lssID= stringToLong(tagList[1].getTagContent());

				createAllowed	= false;
				if (tagList[2].tagFound())
					createAllowed	= true;

				String supporF = tagList[3].getTagElement().getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));
				String defaultF = tagList[4].getTagElement().getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));
				String chanF = tagList[5].getTagElement().getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));
				String supportV = tagList[6].getTagElement().getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));
				String defaultV = tagList[7].getTagElement().getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));
				String chanV = tagList[8].getTagElement().getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));

				supportedPoolFeatures	= stringToLong(supporF);
				defaultPoolFeatures	= stringToLong(defaultF);
				changeablePoolFeatures	= stringToLong(chanF);
				supportedVolFeatures	= stringToLong(supportV);
				defaultVolFeatures	= stringToLong(defaultV);
				changeableVolFeatures	= stringToLong(chanV);

				// A later record with an already known LSS ID is ignored, keeping the first one's
				// values.
				feature = findLSSFeature(lssID);
				if ( feature == null )
					{
					feature = new LSSFeature(lssID, createAllowed, supportedPoolFeatures, defaultPoolFeatures, changeablePoolFeatures, 
											supportedVolFeatures, defaultVolFeatures, changeableVolFeatures);
					lssFeatureList.addElement(feature);
					}
				}
			}
		return iTagFound;		
		}
	 
	/**
	 * Linear search by LSS ID; null when nothing matches.
	 */
	public LSSFeature findLSSFeature(long lss)
		{
		LSSFeature fe = null;

		for ( int i = 0 ; (lssFeatureList != null ) && ( i <  lssFeatureList.size()); i++)
			{
			fe = (LSSFeature) lssFeatureList.elementAt(i);
			if ( fe.getLssID() == lss)
				return fe;
			}
		return null;
		}

	/**
	 * Exact, case-sensitive match on the drive description. findVolume uppercases its query
	 * instead.
	 */
	public DiskDrive findDiskDrive(String driveName)
		{
		DiskDrive drive = null;

		for ( int i = 0 ; (diskDriveList != null ) && ( i <  diskDriveList.size()); i++)
			{
			drive = (DiskDrive) diskDriveList.elementAt(i);
			if ( drive.getDriveDescription().equals(driveName))
				return drive;
			}
		return null;
		}

	/**
	 * Matches on the numeric device ID. processPartitionInfo uses it to find the drive that RAIDID
	 * names.
	 */
	public DiskDrive findDiskDrive(long deviceID)
		{
		DiskDrive drive = null;

		for ( int i = 0 ; (diskDriveList != null ) && ( i <  diskDriveList.size()); i++)
			{
			drive = (DiskDrive) diskDriveList.elementAt(i);
			if ( drive.getDriveID() == deviceID)
				return drive;
			}
		return null;
		}

	 /**
	  * Returns the live Vector, so changes made by callers change this model.
	  */
	 public Vector getDiskDriveList() { return diskDriveList;}
	/**
	 * Vector.clone copies only the Vector. The LogicalVolume objects inside stay shared with this
	 * model.
	 */
	public Vector getLogicalVolumeList() { return (Vector)logicalVolList.clone();}
	
	/**
	 * Returns the first typed partition already attached to a drive that carries this mirror ID.
	 * Type 0 partitions are excluded by getPartitionList(false).
	 */
	private Partition hasMirrorPart(long id)
		{
		Partition part; 
		Vector partList = null;

		partList = getPartitionList(false);

		if ( partList == null )
			return null;

		for ( int i = 0; i < partList.size(); i++ )
			{
			part = (Partition) partList.elementAt(i);
			if ( part.getMirrorID() == id )
				return part;
			}
		return null;
		}

	/**
	 * Returns the first partition in partList with this logical partition ID, or null.
	 */
	private Partition findLogicalIdInList( long id, Vector partList )
		{
		Partition part; 

		for ( int i = 0; i < partList.size(); i++ )
			{
			part = (Partition) partList.elementAt(i);
			if ( part.getLogicalPartID() == id )
				return part;

			}
		return null;
		}
		
	/**
	 * Collects the partitions of every drive. Typed partitions are inserted at pos so they keep
	 * drive order at the front, and type 0 partitions are appended only when unused_ok. For
	 * example, [A(7), U(0), B(0x65)] with unused_ok gives [A, B, U]. Returns null, not an empty
	 * Vector, when no drive holds a partition.
	 */
	public Vector getPartitionList(boolean unused_ok)
		{
		Vector list;
		Vector complete_list				= null;
		int	pos = 0;
		Partition part;

		for ( int i = 0	; i < diskDriveList.size(); i++ )
			{
			list = ((DiskDrive) diskDriveList.elementAt(i)).getAllPartitionList();
			for ( int j = 0; (( list != null ) && ( j < list.size() )); j++ )
				{
				if ( complete_list == null )
					complete_list = new Vector(list.size(), list.size());

				part = (Partition) list.elementAt(j);
				if ( part.getPartitionType() != 0)
					complete_list.insertElementAt(list.elementAt(j), pos++);
					else
					if ( unused_ok )
						complete_list.addElement(list.elementAt(j));  // leave unused partitions last
				}
			}
		return complete_list;
		}
		
	/**
	 * Copies every drive's free-space entries into a new Vector, then calls resetFreeSpaceNum on
	 * that drive once its entries are copied.
	 */
	public Vector getPartitionFreeSpaceList()
		{
		Vector tmp_freeSpaceList		= new Vector(10, 1);
		DiskDrive diskdrv = null;

		for ( int i = 0; i < diskDriveList.size(); i++ )
			{
			diskdrv = (DiskDrive) diskDriveList.elementAt(i);
			Vector freespacelist = diskdrv.getfreeSpaceList();
			for ( int k = 0; k < freespacelist.size(); k++ )
				tmp_freeSpaceList.addElement((Partition) freespacelist.elementAt(k));

			diskdrv.resetFreeSpaceNum();
			}
		return tmp_freeSpaceList;  
		}

	public Vector getPartitionMirrorGroup( long mirrorid)			
		{
		Vector list;
		Partition part;
		Vector partGroup =	new Vector();

		// Mirror ID 0 marks an unmirrored partition, so it never forms a group.
		if ( mirrorid == 0 )
			return partGroup;

		for ( int i = 0; i < diskDriveList.size(); i++ )
			{
			list = ((DiskDrive) diskDriveList.elementAt(i)).getAllPartitionList();
			for ( int j = 0; j < list.size(); j++ )
				{
				part = (Partition) list.elementAt(j);
				if ( part.getMirrorID() == mirrorid )
					partGroup.addElement(part);

				}
			}
		return partGroup;
		}
	
	/**
	 * Candidates come from drives whose sharable flag matches. Each candidate must be the only
	 * member of some other non-zero mirror group, have the requested type, a non-zero hot fix ID
	 * and no volumes. Its size must also satisfy partSize - 102400 >= hotFixSize and partSize -
	 * 125829120 <= hotFixSize. For example, 209715200 bytes with hotFixSize 104857600 passes,
	 * since 209612800 >= 104857600 and 83886080 <= 104857600.
	 */
	public Vector getUnusedMirrorPartitions(long currentMirrorID, long hotFixSize, int type, boolean sharable)
		{
		Vector list;
		Vector result = new Vector();

		for ( int i = 0; i < diskDriveList.size(); i++ )
			{
			DiskDrive drive = (DiskDrive) diskDriveList.elementAt(i);
			if ( drive.getSharable() == sharable)
				{
				list = drive.getAllPartitionList();
				for ( int j = 0; j < list.size(); j++ )
					{
					Partition part = (Partition) list.elementAt(j);
					Vector vlist = part.getVolumeList();
					long mirrorID = part.getMirrorID();

					// skip the current mirror group and unmirrored partitions
					if (( mirrorID != currentMirrorID ) && ( mirrorID != 0 ))
						{
						// is there only one partition in use in this mirror group?
						Vector partGroup = getPartitionMirrorGroup(mirrorID);
						long partSize = part.getPartitionSizeInBytes();

						if (( partGroup.size() == 1 ) && ( part.getPartitionType() == type) && ( part.getHotFixID() != 0 ) &&
							( vlist.size() == 0 ) && ((partSize - minHotFixSizeInBytes) >= hotFixSize ) &&
							((partSize - maxHotFixSizeInBytes) <= hotFixSize))
							result.addElement(part);					
						}
					}
				}
			}

		return result;
		}

	/**
	 * Walks the volumes of each drive's partitions. Typed volumes are inserted at position, in the
	 * order first met, and contains drops repeats, so a volume with segments on several partitions
	 * appears once. Type 0 volumes are appended only when unused_ok and are not deduplicated.
	 * Never returns null.
	 */
	public Vector getVolumeList(boolean unused_ok)
		{			
		int position = 0;
		Vector complete_vlist = new Vector(10, 10);
		Vector volList;
		DiskDrive diskdrv;
		Vector partlist;
		Partition pr;
		Volume vol;
		
		for ( int i	= 0; i < diskDriveList.size(); i++ )
			{
			diskdrv = (DiskDrive) diskDriveList.elementAt(i);
			partlist = diskdrv.getPartitionList();
			for	( int j = 0; j < partlist.size(); j++ )
				{
				pr = (Partition) partlist.elementAt(j);
				volList	    = pr.getVolumeList();
				for ( int	k = 0; k < volList.size(); k++ )
					{
					vol = (Volume) volList.elementAt(k);
					if (vol.getVolumeType() != 0)
						{
						// no duplicated segmented volumes
						if ( ! complete_vlist.contains( vol ) ) 
							complete_vlist.insertElementAt(vol, position++);
						}
					else
						if ( unused_ok )  		// leave unused volumes last
							complete_vlist.addElement(vol);
					}
				}
			}
		return complete_vlist;
		}
	
		/**
		 * Gathers volume free-space entries per partition. Partitions sharing a logical partition
		 * ID contribute only once, through the first one met. Partitions without that tag all
		 * carry 0, so they share a single slot. resetFreeSpaceNum runs on every partition,
		 * including skipped ones.
		 */
		public Vector getVolumeFreeSpaceList()
			{
				Vector complete_vlist		= new Vector(10, 10);
			Vector partlist;
			Vector lparts = new Vector();

		DiskDrive diskdrv;
			Vector volfreespacelist = null;
		Partition		pr;
			Volume vol;


		for(int i=0;  i < diskDriveList.size() ; i++ )
			{
			diskdrv = (DiskDrive) diskDriveList.elementAt(i);
			partlist = diskdrv.getPartitionList();
		
			for(int j = 0; j < partlist.size() ; j++ )
				{
				pr = (Partition) partlist.elementAt(j);

				// report free space only once per logical partition
				if ( findLogicalIdInList(pr.getLogicalPartID(), lparts) == null )
					{
					volfreespacelist = pr.getfreeSpaceList();
					lparts.addElement(pr);

					for ( int	k = 0; k < volfreespacelist.size(); k++ )
						{
						vol = (Volume) volfreespacelist.elementAt(k);
						complete_vlist.addElement(vol);
						}
					}
				pr.resetFreeSpaceNum();
				}
			}
		return complete_vlist;
		}

		/**
		 * Uppercases the query and compares it exactly to the stored name, so stored names must be
		 * upper case to match. The volume list is rebuilt on each call and excludes type 0
		 * volumes.
		 */
		public Volume findVolume(String vname)
			 {
			Volume vol = null;	
			Vector vollist = getVolumeList(false);	
		   
			 for(int i = 0 ; (vollist != null ) && ( i <  vollist.size()); i++)
				{
				 vol = (Volume)vollist.elementAt(i);
				 if( vname.toUpperCase().equals(vol.getVolumeName()))
					{
					return vol;
				 }
				}
			return null;
			}

		/**
		 * Same upper-case comparison as findVolume, over logicalVolList.
		 */
		public LogicalVolume findLogicalVolume(String vname)
			 {
			for(int i = 0 ; (logicalVolList != null ) && ( i <  logicalVolList.size()); i++)	
				{
				LogicalVolume lv = (LogicalVolume)logicalVolList.elementAt(i);
				if( vname.toUpperCase().equals(lv.getVolumeName()))
					return lv;
				}
			return null;
			}

		/**
		 * For each typed volume of type 0x69, fetches pool properties from the server by volume
		 * name. It records the LSS type on the Volume and adds one LogicalVolume for each name the
		 * pool lists. A null reply skips that volume.
		 */
		private void findLogicalVolumes()
			{
			Vector vollist = getVolumeList(false);	
			Volume vol = null;
			LogicalVolume lv = null;
		   
			logicalVolList.removeAllElements();

			for(int i = 0 ; (vollist != null ) && ( i <  vollist.size()); i++)
				{
				vol = (Volume)vollist.elementAt(i);
				if( vol.getVolumeType() == 0x69)
					{
					PoolProperties pi = StorageMain.buildServerMessage.getPoolProperties(vol.getVolumeName());
					if (pi != null)
						{
						vol.setPoolLSSType(pi.getLSSType());
						Vector volList = pi.getVolList();
						for(int v = 0 ; v < volList.size(); v++)
							{
							String volName = (String)volList.elementAt(v);
							lv = new LogicalVolume(volName);
							logicalVolList.addElement(lv);
							}
						}
					}
				}
			}

	
	  /**
	   * Returns the first typed partition with a different ID but the same mirror ID, or null when
	   * there is none.
	   */
	  public Partition findMirrorPartition(Partition part)
		{
			Vector list;
		Partition p;

		list = getPartitionList(false);
		for ( int i = 0; i < list.size(); i++ )
			{
			p = (Partition) list.elementAt(i);
			if ( p.getID() != part.getID() )
				if ( p.getMirrorID() == part.getMirrorID() )
					return p;
			}	   
		return null;
		}
		
	/**
	 * Delegates printing to each drive in list order.
	 */
	public void printInfo()
		{
		DiskDrive	dr	= null;
		
		for ( int i = 0	; i < diskDriveList.size(); i++ )
			{
			dr = (DiskDrive) diskDriveList.elementAt(i);
			dr.printInfo();
			}
		}
	
	}
