package com.novell.nss.admin;

/**
* storage.VolumeSegment is a subpart of a Volume.
*/

// A Volume has one or more VolumeSegments
// A VolumeSegment is part of one Partition
public class VolumeSegment
	{
	/**
	 * The constructor uses this factor to convert between megabytes and sectors.
	 */
	private final long OneMB = 1024*1024;
	
	// The Partition I'm on
	private Partition partition = null;
	//my size
	private long size = 0;
    //my size in unit size
	private long sizeInSector = 0;
	// my offset in the partition
	private long startingOffset = 0;

    /**
    * Constructor that takes a Partition, Size, a sector count and an offset and creates a VolumeSegment.
    * A missing size or sector count is derived from the other one.
    *
    *@param part is the Partition of this VolumeSegment.
    *@param s is the Size of this VolumeSegment.
    */
	
	public VolumeSegment(Partition part, long s, long sectorAmount, long offset)
		{
		partition = part;
		size = s;
		sizeInSector = sectorAmount;
		// Fills in whichever of size and sector count is 0 from the other, using integer division.
		// For example, 4096 sectors of 512 bytes give 2 MB, and 1 MB gives 2048 sectors. When both
		// are 0, both stay 0.
		if (size == 0 && sizeInSector != 0)
			size = (sizeInSector * part.getDiskDrive().getUnitSize()) / OneMB;
		
		if (sizeInSector == 0 && size != 0)
			sizeInSector = (size * OneMB) / part.getDiskDrive().getUnitSize();
			
		startingOffset = offset;
		}

	/**
    * Returns the Size of the VolumeSegment
    *
    *@return the Size of the VolumeSegment
    */
	public long getSizeInMB()
		{
		return size;
		}
		
	/**
    * Returns the number of Sectors in this VolumeSegement
    *
    *@return the size in sectors
    */
	
	public long getSizeInSector()
		{
		return sizeInSector;
		}

        /**
    * Returns the number of Bytes in this VolumeSegement
    *
    *@return the size in Bytes
    */
	public long getSizeInBytes()
		{
		// The byte size comes from the sector count, not from the rounded megabyte size.
		return (sizeInSector * partition.getDiskDrive().getUnitSize());
		}
	
    /**
    * Returns the offset of the VolumeSegment
    *
    *@return the offset of the VolumeSegment
    */
	public long getOffset()
		{
		return startingOffset;
		}

	public long getOffsetInBytes()
		{
		// The offset is stored in drive units and converted here, e.g. 63 units of 512 bytes give
		// 32256 bytes.
		return (startingOffset * partition.getDiskDrive().getUnitSize());
		}
	
    /**
    * Returns the Partition of the VolumeSegment
   *
    *@return the Partition
   */
	public Partition getPartition()
		{
		return partition;
		}
	public void setPartition(Partition part)
		{
		partition = part;
		}

    /**
    * Prints information about the VolumeSegment to standard output.
   */
	
	public void printInfo()
	{
		System.out.println("           ON PART: " + partition.getID());
		System.out.println("              Size: " + size);
		System.out.println("    startingOffset: " + startingOffset);
		System.out.println("      sizeInSector: " + sizeInSector);
	}
		
	}
