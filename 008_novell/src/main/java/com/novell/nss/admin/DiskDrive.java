package com.novell.nss.admin;

import java.util.Vector;

/**
 * This class represents a disk drive.
 *
*/
public class DiskDrive
{

	// ////////////////////////////////////////////////////////////////////////////
	// DEVICE TYPES
	// //////////////////////////////////////////////////////////////////////////////

	private final static NSSAdminTools adminRes = new NSSAdminTools ( );
	
	/**
	 * Disk device type
	 */
	static public final long	MM_DIRECT_ACCESS_DEVICE	= 0x00000000L;

	/**
	 * MO (magnetic optical) device type
	 */
	static public final long	MM_MO_DEVICE				= 0x00000007L;

	// /////////////////////////////////////////////////////////////////////////////
	// DEVICE CAPABILITIES
	// /////////////////////////////////////////////////////////////////////////////

	/**
	 * RAID level 0 device
	 */
	static public final int	MM_RAID_0					= 0;

	/**
	 * RAID level 1 device
	 */
	static public final int	MM_RAID_1					= 1;

	/**
	 * RAID level 5 device
	 */
	static public final int	MM_RAID_5					= 5;

	// /////////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	// /////////////////////////////////////////////////////////////////////////////

	private Vector		freeSpaceList				= null;				// list of
																			// free
																			// partition
																			// holes

	private Vector		partitionList				= null;				// list of
																			// partition
																			// entries
																			// i.e. the
																			// on-disk
																			// layout

	private String		driveDescription			= null;

	long				driveID						= 0;

	private long			driveSize;

	private long			driveSizeInSectors;

	private long			sectors;

	private long			unitSize;

	private long			freeSpaceNum				= 0;

	private boolean	deviceSharable				= false; // sharable state
																		// of the device
																		// - true/false ie
																		// on/off

	private boolean	isSysDevice					= false;
	private boolean	containsSBDPartition		= false;

	// RAID information for RAID devices
	private boolean	isRaidDevice				= false;
	
	// RAID restripe state flag
	private boolean	raidRestripeFlag			= false;		

	// This holds the segment size of all partitions in the RAID device in
	// bytes.
	private long			raidSegmentSize;
	private long			raidStripeSize;
	private int			raidType;
	private Vector		raidSegmentList			= null;			// list of partition
																				// entries contained
																				// within the RAID
																				// device i.e. the
																				// on-disk
																				// components of
																				// the RAID array

	// Pending change of the sharable state; null when no change is pending.
	private Boolean	changeDeviceSharable	= null;

	// //////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	// //////////////////////////////////////////////////////////////////////////////

	// //////////////////////////////////////////////////////////////////////////////
	// constructor
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
	DiskDrive ( )
	{
		driveDescription = null;
		driveID = 0;
		driveSize = 0;
		driveSizeInSectors = 0;
		sectors = 0;
		unitSize = 0;
		freeSpaceNum = 0;
		raidSegmentSize = 0;
		raidStripeSize = 0;

		freeSpaceList = new Vector ( );
		partitionList = new Vector ( );
		raidSegmentList = new Vector ( );
		
		deviceSharable = false;
		isSysDevice = false;
		containsSBDPartition = false;
		isRaidDevice = false;
		raidRestripeFlag = false;
		changeDeviceSharable = null;
	} // constructor


	/**
	 * Constructor to create a device.
	 */
	DiskDrive ( String descriptor, long deviceID, long secs, long unit, long size, long secSize )
	{
		driveDescription = descriptor;
		driveID = deviceID;
		driveSizeInSectors = secSize;
		// Size in megabytes, using integer division that truncates toward zero. For example,
		// 2,097,152 sectors of 512 bytes make 1,073,741,824 bytes, which is 1024 MB. The product
		// is formed before dividing, so very large sector counts times the unit size can overflow
		// a long.
		driveSize = secSize * unit / ( 1024 * 1024 );
		sectors = secs;
		unitSize = unit;

		freeSpaceList = new Vector ( 10 );
		partitionList = new Vector ( 4 );
		raidSegmentList = new Vector ( );
		
		changeDeviceSharable = null;
	}
	
	// //////////////////////////////////////////////////////////////////////////////
	// list processing methods
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * Add a partition to the device. Free space entries go to the free space
	 * list, all others to the partition list.
	 */
	public boolean addPartition ( Partition part, boolean isProviderSpecified )
	{
		// Type 0 marks a free-space hole. Each hole goes to freeSpaceList and never to
		// partitionList, so getNumberOfPartitions does not count holes. The provider flag is not
		// consulted, and the method always returns true.
		if ( part.getPartitionType ( ) == 0 )			// does
																								// this
																								// partition
																								// represent
																								// free
																								// space?
		{
			freeSpaceList.addElement ( part );
		}
		else
		{
			partitionList.addElement ( part );
		}
		return ( true );
	} // addPartition

	// //////////////////////////////////////////////////////////////////////////////
	// list processing methods - RAID
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * Add a RAID partition to the device.
	 */
	public boolean addRaidPartition ( Partition part )
	{
		boolean result = false;
		
		// Only entries of type 207 are accepted as RAID segments. Any other type is dropped and
		// false is returned, so callers can tell that the entry was not added.
		if ( part.getPartitionType ( ) == 207 )
		{
			raidSegmentList.addElement ( part );
			result = true;
		}
		return result;
	} // addRaidPartition

	/**
	 * Clear a RAID partition list associated with the device.
	 */
	public void clearRaidSegmentList ( )
	{
		raidSegmentList.removeAllElements ( );
	} // clearRaidSegmentList
	
	public Vector getRaidSegmentList ( )
	{
		// A shallow clone, so callers can add to or remove from the copy without changing this
		// drive's list. The Partition objects inside are shared with the drive.
		return ( Vector ) ( raidSegmentList.clone ( ) );
	} // getRaidSegmentList

	/**
	 * Returns the entire list of partition table entries and holes for this
	 * device.
	 */
	public Vector getAllPartitionList ( )
	{
		// Holes come first, followed by the real partitions in insertion order. This is a grouping
		// by list, not a sort by position on disk.
		Vector result = ( Vector ) ( freeSpaceList.clone ( ) );
		for ( int i = 0; i < partitionList.size ( ); i++ )
			result.addElement ( ( Partition ) partitionList.elementAt ( i ) );
		return ( result );
	} // getAllPartitionList

	/**
	 * Return a copy of the partition list of this drive.
	 */
	public Vector getPartitionList ( )
	{
		return ( Vector ) ( partitionList.clone ( ) );
	} // getPartitionList

	public Vector getfreeSpaceList ( )
	{
		return ( Vector ) ( freeSpaceList.clone ( ) );
	} // getfreeSpaceList

	/**
	 * Return the number of partitions on this device.
	 */
	public int getNumberOfPartitions ( )
	{
		return ( partitionList.size ( ) );
	} // getNumberOfPartitions

	/**
	 * Return the volumes on all partitions of this device.
	 */
	public synchronized Vector getVolumeList ( )
	{
		int index = 0;
		Vector result = new Vector ( 10, 10 );
		Volume volObj = null;
		for ( int i = 0; i < partitionList.size ( ); i++ )
		{
			Vector volList = ( ( Partition ) ( partitionList.elementAt ( i ) ) ).getVolumeList ( );
			for ( int j = 0; j < volList.size ( ); j++ )
			{
				volObj = ( Volume ) ( volList.elementAt ( j ) );
				// Volumes with a nonzero type are collected at the front, in first-seen order.
				// They are deduplicated with contains() because the same volume can be reached
				// through more than one partition. Type 0 volumes are appended at the end without
				// that check.
				if ( volObj.getVolumeType ( ) != 0 )
				{
					if ( !result.contains ( volObj ) )
						result.insertElementAt ( volObj, index++ );
				}
				else
				{
					result.addElement ( volObj );
				}
			} // end: for j = 0
		} // end: for i = 0
		return ( result );
	} // getVolumeList

	// ////////////////////////////////////////////////////////////////////////////
	// public methods for freeSpaceList info
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Get the name of the disk
	 */
	public String getDriveDescription ( )
	{
		// return a string containing the disk name
		return driveDescription;
	}


	/**
	 * Expects a description of the form "[x<vendor>-x<adaptor>-x<drive>]<name>": each field skips
	 * one character after its delimiter. If a delimiter is missing, indexOf returns -1 and
	 * substring throws. A null description throws a NullPointerException.
	 */
	public String getVendorID ( )
	{
		int firstSBracketIndex = 0;
		int secondSBracketIndex = 0;
		firstSBracketIndex = driveDescription.indexOf ( '[' );
		secondSBracketIndex = driveDescription.indexOf ( '-', firstSBracketIndex + 1 );
		// return a string containing the vendor ID.
		return driveDescription.substring ( firstSBracketIndex + 2, secondSBracketIndex );
	}


	public String getAdaptorNumber ( )
	{
		int firstSBracketIndex = 0;
		int secondSBracketIndex = 0;
		int thirdSBracketIndex = 0;

		firstSBracketIndex = driveDescription.indexOf ( '[' );
		secondSBracketIndex = driveDescription.indexOf ( '-', firstSBracketIndex + 1 );
		thirdSBracketIndex = driveDescription.indexOf ( '-', secondSBracketIndex + 1 );

		// return a string containing the adaptor number
		return driveDescription.substring ( secondSBracketIndex + 2, thirdSBracketIndex );
	}


	public String getDriveNumber ( )
	{
		int firstSBracketIndex = 0;
		int secondSBracketIndex = 0;
		int thirdSBracketIndex = 0;
		int fourthBracketIndex = 0;

		firstSBracketIndex = driveDescription.indexOf ( '[' );
		secondSBracketIndex = driveDescription.indexOf ( '-', firstSBracketIndex + 1 );
		thirdSBracketIndex = driveDescription.indexOf ( '-', secondSBracketIndex + 1 );
		fourthBracketIndex = driveDescription.indexOf ( ']', thirdSBracketIndex + 1 );

		// return a string containing the drive number.
		return driveDescription.substring ( thirdSBracketIndex + 2, fourthBracketIndex );
	}


	public String getDriveName ( )
	{
		int firstSBracketIndex = 0;
		// Everything after the first ']' is the name. With no ']' at all, indexOf returns -1, so
		// the whole description is returned.
		firstSBracketIndex = driveDescription.indexOf ( ']' );

		// get the drive name.
		return driveDescription.substring ( firstSBracketIndex + 1, driveDescription.length ( ) );
	}


	/**
	 * Get the drive's unique id
	 */
	public long getDriveID ( )
	{
		return driveID;
	}


	/**
	 * Get the unit size
	 */
	public long getUnitSize ( )
	{
		return unitSize;
	}


	/**
	 * Get the drive size in megabytes
	 */
	public long getDriveSize ( )
	{
		return driveSize;
	}


	public long getDriveSizeInBytes ( )
	{
		// Exact byte size. Unlike driveSize, it is not rounded down to megabytes.
		return driveSizeInSectors * unitSize;
	}


	/**
	 * Returns a long as the drive free space
	 */
	public long getDriveFreeSpaceSize ( )
	{
		// add up all the free space on the drive and return it as a long
		long result = 0;
		Vector part = null;
		Vector vol = null;
		Volume vol_of_part = null;
		// The loops iterate over snapshots, so concurrent additions to the lists do not shift the
		// indices during the loop.
		part = ( Vector ) partitionList.clone ( );
		Vector fslist = ( Vector ) freeSpaceList.clone ( );

		for ( int i = 0; i < fslist.size ( ); ++i )
		{
			result += ( ( Partition ) fslist.elementAt ( i ) ).getPartitionSizeInMB ( );
		}

		for ( int i = 0; i < part.size ( ); ++i )
		{
			vol = ( ( Partition ) part.elementAt ( i ) ).getfreeSpaceList ( );
			for ( int j = 0; j < vol.size ( ); ++j )
			{
				vol_of_part = ( Volume ) vol.elementAt ( j );
				result += vol_of_part.getVolumeSize ( ); // MB
			}
		}

		return result;
	}


	public long getDriveFreeSpaceSizeInBytes ( )
	{
		long result = 0;
		Vector part = null;
		Vector vol = null;
		Volume vol_of_part = null;
		part = ( Vector ) partitionList.clone ( );
		Vector fslist = ( Vector ) freeSpaceList.clone ( );

		for ( int i = 0; i < fslist.size ( ); ++i )
		{
			result += ( ( Partition ) fslist.elementAt ( i ) ).getPartitionSizeInBytes ( );
		}

		for ( int i = 0; i < part.size ( ); ++i )
		{
			vol = ( ( Partition ) part.elementAt ( i ) ).getfreeSpaceList ( );
			for ( int j = 0; j < vol.size ( ); ++j )
			{
				vol_of_part = ( Volume ) vol.elementAt ( j );
				result += vol_of_part.getVolumeSizeInBytes ( );
			}
		}

		return result;
	}


	/**
	 * Counts only the holes outside any partition. Free space inside partitions is not included.
	 */
	public long getDriveUnpartitionedSizeInBytes ( )
	{
		long result = 0;

		@SuppressWarnings ( "unchecked" )
		Vector<Partition> fslist = ( Vector<Partition> ) freeSpaceList.clone ( );

		for ( int i = 0; i < fslist.size ( ); ++i )
		{
			result += fslist.elementAt ( i ).getPartitionSizeInBytes ( );
		}

		return result;
	}


	public long getDriveNSSFreeSpaceSizeInBytes ( )
	{
		long result = 0;
		Vector part = null;
		Vector vol = null;
		Volume vol_of_part = null;
		part = ( Vector ) partitionList.clone ( );

		for ( int i = 0; i < part.size ( ); ++i )
		{
			// Only partitions of type 105 contribute here. getDriveLegacyFreeSpaceSizeInBytes does
			// the same for type 101.
			if ( ( ( Partition ) part.elementAt ( i ) ).getPartitionType ( ) == 105 )
			{
				vol = ( ( Partition ) part.elementAt ( i ) ).getfreeSpaceList ( );
				for ( int j = 0; j < vol.size ( ); ++j )
				{
					vol_of_part = ( Volume ) vol.elementAt ( j );
					result += vol_of_part.getVolumeSizeInBytes ( );
				}
			}
		}

		return result;
	}


	public long getDriveLegacyFreeSpaceSizeInBytes ( )
	{
		long result = 0;
		Vector part = null;
		Vector vol = null;
		Volume vol_of_part = null;
		part = ( Vector ) partitionList.clone ( );

		for ( int i = 0; i < part.size ( ); ++i )
		{
			if ( ( ( Partition ) part.elementAt ( i ) ).getPartitionType ( ) == 101 )
			{
				vol = ( ( Partition ) part.elementAt ( i ) ).getfreeSpaceList ( );
				for ( int j = 0; j < vol.size ( ); ++j )
				{
					vol_of_part = ( Volume ) vol.elementAt ( j );
					result += vol_of_part.getVolumeSizeInBytes ( );
				}
			}
		}

		return result;
	}


	/**
	 * Restarts the counter, so the next name ends in "-1". This should be called before
	 * regenerating names for a fresh free-space list, or the numbering continues from the last
	 * value.
	 */
	public void resetFreeSpaceNum ( )
	{
		freeSpaceNum = 0;
	}


	/**
	 * Return the next free space name.
	 */
	public String getNextFreeSpaceName ( )
	{
		// create a unique name for reference.
		StringBuffer fsIndex = new StringBuffer ( );
		fsIndex.append ( StorageMain.toHexString ( getDriveID ( ) ) );
		fsIndex.append ( "-" );
		freeSpaceNum += 1;
		fsIndex.append ( String.valueOf ( freeSpaceNum ) );
		return fsIndex.toString ( );
	}


	/**
	 * Set the sharable state of the device
	 */
	public void setSharable ( boolean resStatus )
	{
		deviceSharable = resStatus;
	}


	/**
	 * Get the sharable state of the device
	 */
	public boolean getSharable ( )
	{
		return deviceSharable;
	}


	/**
	 * Set the System Device state
	 */
	public void setIsSysDevice ( boolean status )
	{
		isSysDevice = status;
	}


	/**
	 * Get the System Device state
	 */
	public boolean getIsSysDevice ( )
	{
		return isSysDevice;
	}


	/**
	 * Set the SBD Partition state
	 */
	public void setContainsSBDPartition ( boolean status )
	{
		containsSBDPartition = status;
	}


	/**
	 * Get the SBD Partition state
	 */
	public boolean getContainsSBDPartition ( )
	{
		return containsSBDPartition;
	}


	// ////////////////////////////////////////////////////////////////////////////
	// public methods for RAID devices
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Get whether this is a RAID device.
	 */
	public boolean getIsRaidDevice ( )
	{
		return isRaidDevice;
	} // isRaidDevice


	/**
	 * Set whether this is a RAID device.
	 */
	public void setIsRaidDevice ( boolean status )
	{
		isRaidDevice = status;
	} // setIsRaidDevice


	/**
	 * Get the State of the in restripe flag for the device.
	 */
	public boolean getRaidRestripeFlag ( )
	{
		return raidRestripeFlag;
	} // getRaidRestripeFlag


	/**
	 * Set the State of the in restripe flag for the device.
	 */
	public void setRaidRestripeFlag ( boolean restripeFlag )
	{
		this.raidRestripeFlag = restripeFlag;
	} // setRaidRestripeFlag


	/**
	 * Sets the segment size member to size in bytes.
	 */
	public void setRaidSegmentSize ( long size )
	{
		raidSegmentSize = size;
	} // setRaidSegmentSize


	/**
	 * Return the segment size of the RAID partition in MB
	 */
	public long getRaidSegmentSize ( )
	{
		// The stored value is in bytes and is truncated to whole MB here. For example, 1,572,864
		// bytes reports as 1.
		return raidSegmentSize / ( 1024 * 1024 );
	} // getRaidSegmentSize


	public long getRaidSegmentSizeInBytes ( )
	{
		return raidSegmentSize;
	}


	/**
	 * Sets the stripe size member to size.
	 */
	public void setRaidStripeSize ( long size )
	{
		raidStripeSize = size;
	} // setRaidStripeSize


	/**
	 * Return the stripe size of the RAID partition
	 */
	public long getRaidStripeSize ( )
	{
		return raidStripeSize;
	} // getRaidStripeSize


	/**
	 * Sets the type member.
	 */
	public void setRaidType ( int raidType )
	{
		this.raidType = raidType;
	} // setRaidType


	/**
	 * Sets the type member.
	 */
	public void setRaidType ( String raidTypeStr )
	{
		// Matches case-insensitively against the localized labels. An unmatched string leaves
		// raidType unchanged rather than setting a default.
		if ( raidTypeStr.equalsIgnoreCase ( NSSAdminTools.getString ( "raidType0" ) ) )
			raidType = MM_RAID_0;
		else if ( raidTypeStr.equalsIgnoreCase ( NSSAdminTools.getString ( "raidType1" ) ) )
			raidType = MM_RAID_1;
		else if ( raidTypeStr.equalsIgnoreCase ( NSSAdminTools.getString ( "raidType5" ) ) )
			raidType = MM_RAID_5;
	} // setRaidType


	/**
	 * Return the type of the RAID array
	 */
	public int getRaidType ( )
	{
		return raidType;
	} // getRaidType


	/**
	 * Return the type of the RAID array
	 */
	public String getRaidTypeString ( )
	{
		String result = null;
		switch ( raidType )
		{
			case MM_RAID_0 :
				result = NSSAdminTools.getString ( "raidType0" );
				break;
			case MM_RAID_1 :
				result = NSSAdminTools.getString ( "raidType1" );
				break;
			case MM_RAID_5 :
				result = NSSAdminTools.getString ( "raidType5" );
				break;
			// For any raidType other than 0, 1 or 5, null is returned.
			default :
				break;
		} // end: switch
		return result;
	} // getRaidTypeString
	
	
	/**
	 * Pending sharable change has three states: null means no change pending, otherwise the
	 * Boolean is the requested new state. It is separate from deviceSharable, which holds the
	 * current state.
	 */
	public void clearChangeDeviceSharableStatus ( )
	{
		changeDeviceSharable = null;
	}

	public Boolean getChangeDeviceSharableStatus ( )
	{
		return changeDeviceSharable;
	}

	public void setChangeDeviceSharableStatus ( boolean status)
	{
      Boolean tempValue = new Boolean (status);
		changeDeviceSharable = tempValue;
	}


	/**
	 * Print all the drive info for debugging purposes.
	 */
	public void printInfo ( )
	{
		System.out.println ( "\n\nDrive name = " + driveDescription + " \n Drive size = " + driveSize );
		for ( int i = 0; i < partitionList.size ( ); ++i )
		{
			( ( Partition ) partitionList.elementAt ( i ) ).printInfo ( );
		}
	}

} // DiskDrive
