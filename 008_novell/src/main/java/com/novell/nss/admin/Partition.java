package com.novell.nss.admin;

import java.util.Vector;

/**
 * 
 * This class describe the partition information. Including partition type,
 * device,size,free space, volumes, and its segements.
 * 
 **/

public class Partition implements Cloneable
{
    //***************************************************************************************************//
    // type of partitions
    //***************************************************************************************************//
    private static final NSSAdminTools adminRes = new NSSAdminTools();

    public static final int DOS = 0x01;

    public static final int NETWARE_TRADITIONAL = 0x65;

    public static final int NETWARE_NSS = 0x69;
    public static final int ORION_SBD = 0xAD;

    public static final int REMOTE_DEVICE = 0xAE;
    public static final int VIRTUAL_DEVICE = 0xCF;

    public static final int FREE_SPACE = 0x00;

    /**
     * This is the starting capacity of the volume list for NetWare partitions. It is not a hard
     * limit, since that Vector grows as needed.
     */
    private final int MAX_VOL_NUMBER = 16;

    //***************************************************************************************************//
    // private members
    //***************************************************************************************************//
    private int partitionType = FREE_SPACE;
    private DiskDrive diskDrive = null;
    private String description = null;
    private String label = null;
    private long firstSectorOffset;
    private long partitionSize = 0;
    private long dataSize = 0; // partition size without hot fix size
    private long hotFixSize = 0;
    private long hotFixAvailSize = 0; // available hot fix size
    private Partition freeSpacePartFrom = null; // what partition this free
    // space is relevant to
    private Vector freeSpaceList = null;
    private Vector volumeList = null;
    private Partition mirrorPartition = null;

    private long partID = 0;
    private long hotFixID = 0;
    private long mirrorID = 0;
    private long logicalPartID = 0;
    private long raidDeviceID = -1;
    private long freeSpaceNum = 0;

    //***************************************************************************************************//

    Partition(DiskDrive diskDrive, int partitionType, String description,
            long partitionSize, long offset, long partID, long hotFixID,
            long mirrorID, long logicalPartID, long dataSize, long hotFixSize,
            long raid_dev_id)
    {
        this.partitionType = partitionType;
        this.diskDrive = diskDrive;
        this.partID = partID;
        this.hotFixID = hotFixID;
        this.mirrorID = mirrorID;
        this.logicalPartID = logicalPartID;
        this.raidDeviceID = raid_dev_id;

        this.description = description;
        this.partitionSize = partitionSize; // sectors
        this.firstSectorOffset = offset;

        this.dataSize = dataSize;
        this.hotFixSize = hotFixSize;
        this.freeSpacePartFrom = null;
        // Create appropriate Vectors according to partition type
        switch (this.partitionType)
        {
            case FREE_SPACE:
            case DOS:
            case REMOTE_DEVICE:
            case VIRTUAL_DEVICE:
                // no partition table
                freeSpaceList = new Vector(1);
                volumeList = new Vector(1);
                break;
            case NETWARE_TRADITIONAL:
            case NETWARE_NSS:
                // A NetWare partition starts with one free space entry that covers its whole data
                // area, from sector 0 for dataSize sectors. The hot fix area is not part of that
                // entry.
                Volume freeSpace = new Volume((String) null, FREE_SPACE);
                freeSpace.addVolumeSegment(new VolumeSegment(this, 0,
                        this.dataSize, 0));
                // A capacity increment of 0 makes the Vector double in size when it fills up.
                freeSpaceList = new Vector(10, 0);
                freeSpaceList.addElement(freeSpace);
                volumeList = new Vector(MAX_VOL_NUMBER, 0);
                break;
            // Building an SBD partition also marks its drive as holding one, so the constructor
            // changes the drive and needs a non-null diskDrive for this type.
            case ORION_SBD:
                /*
                 * 0xAD is orion sbd, we should set diskDrive contain orion sbd
                 * partition
                 */
                diskDrive.setContainsSBDPartition(true);
                freeSpaceList = new Vector(1);
                volumeList = new Vector(1);
                break;
            // Any type code not listed is stored as DOS. After construction, partitionType always
            // holds one of the known constants, while getTypeString can still be passed other
            // values.
            default:
                this.partitionType = DOS;
                freeSpaceList = new Vector(1);
                volumeList = new Vector(1);
                break;
        }
    }

    /**
     * Copy of this partition; the free space and volume lists are shallow
     * copies
     */
    public Object clone()
    {
        // The copy is built through the constructor, which runs the type switch again. For an SBD
        // partition this sets the drive flag again, and the fresh lists it creates are then
        // replaced by the copies below.
        Partition p = new Partition(this.diskDrive, this.partitionType,
                this.description, this.partitionSize, this.firstSectorOffset,
                this.partID, this.hotFixID, this.mirrorID, this.logicalPartID,
                this.dataSize, this.hotFixSize, this.raidDeviceID);

        p.mirrorPartition = this.mirrorPartition;
        // Only the Vectors are copied. The Volume objects inside are shared with the original
        // partition.
        p.freeSpaceList = (Vector) freeSpaceList.clone();
        p.volumeList = (Vector) volumeList.clone();
        p.freeSpacePartFrom = this.freeSpacePartFrom;
        p.label = this.label;

        return p;
    }

    /**
     * Add a volume to the partition
     */
    public Volume addVolume(String volumeName, long volumeSize, long offset)
    {
        // The new volume takes this partition's type code.
        Volume v = new Volume(volumeName, this.partitionType);

        this.addVolumeSegment(v, volumeSize, offset);
        volumeList.addElement(v);

        // Adding a SYS volume marks the whole drive as a system device. Nothing here ever clears
        // that mark.
        if (v.isSYSVolume())
        {
            this.diskDrive.setIsSysDevice(true);
        }

        return v;
    }

    /**
     * Add a volume to the partition
     */
    public void addVolume(Volume v)
    {
        // The volume is only listed here: no segment is added and free space is left unchanged.
        volumeList.addElement(v);
    }

    public void addVolumeSegment(Volume volume, long volumeSize, long offset)
    {
        // The segment is added to the volume before free space is trimmed, so the volume gets it
        // even if no free entry overlaps the range.
        volume.addVolumeSegment(new VolumeSegment(this, 0, volumeSize, offset));
        // erase free space: we should go through freespace volume list of
        // partition
        for (int i = 0; i < this.freeSpaceList.size(); i++)
        {
            Volume fv = (Volume) this.freeSpaceList.elementAt(i);
            // Each free space entry is expected to hold exactly one segment, and only its first
            // segment is read here.
            VolumeSegment fseg = (VolumeSegment) fv.getVolumeSegmentList()
                    .elementAt(0);
            // Example: a free segment at offset 0 with 100 sectors and a volume at offset 30 with
            // 20 sectors leave two free entries, sectors 0 to 29 (size 30) and sectors 50 to 99
            // (size 50).
            long st_important = offset;
            long end_important = offset + volumeSize;
            long st_useless = fseg.getOffset();
            long end_useless = fseg.getOffset() + fseg.getSizeInSector();

            // Free space is split around a half-open sector range [offset, offset + volumeSize); a
            // free segment is touched only when the two ranges overlap, so ranges that merely meet
            // at an edge are left alone.
            if (end_important > st_useless && st_important < end_useless)
            {
                // The list is changed while the loop is still walking it. Removing an entry shifts
                // the next one into slot i, so i is stepped back to check that entry next. The new
                // pieces are appended at the end and are checked later, but they never overlap the
                // volume's range.
                this.freeSpaceList.removeElement(fv);
                i--;
                if (st_important > st_useless)
                {
                    VolumeSegment seg1 = new VolumeSegment(this, 0,
                            st_important - st_useless, st_useless);
                    Volume fv1 = new Volume((String) null, FREE_SPACE);
                    fv1.addVolumeSegment(seg1);
                    this.freeSpaceList.addElement(fv1);
                }
                if (end_important < end_useless)
                {
                    VolumeSegment seg2 = new VolumeSegment(this, 0,
                            end_useless - end_important, end_important);
                    Volume fv2 = new Volume((String) null, FREE_SPACE);
                    fv2.addVolumeSegment(seg2);
                    this.freeSpaceList.addElement(fv2);
                }
            }
        } // for
    } // addVolumeSegment()

    /**
     * Get the partition that this free space is relevant to
     * 
     * return - Partition
     */
    public Partition getFreeSpacePartFrom()
    {
        Partition p = null;

        if (this.freeSpacePartFrom != null)
        {
            // A copy is returned, so changes made by the caller do not reach the stored partition.
            // Returns null when no source partition is set.
            p = (Partition) this.freeSpacePartFrom.clone();
        }

        return p;
    }

    /**
     * Set the partition that this free space is relevant to
     */
    public void setFreeSpacePartFrom(Partition p)
    {
        this.freeSpacePartFrom = p;
    }

    /**
     * Set the mirror partition
     */
    public void setMirrorPartition(Partition p)
    {
        this.mirrorPartition = p;
    }

    /**
     * Get the mirror partition
     */
    public Partition getMirrorPartition()
    {
        return this.mirrorPartition;
    }

    /**
     * Set the hot fix partition ID
     */
    public void setHotFixID(long hotFixID)
    {
        this.hotFixID = hotFixID;
    }

    /**
     * Get the hot fix partition ID
     */
    public long getHotFixID()
    {
        return this.hotFixID;
    }

    public void setHotFixSize(long sector)
    {
        this.hotFixSize = sector;
    }

    public void setHotFixSizeInBytes(long size)
    {
        long unit_size = getDiskDrive().getUnitSize();
        // Rounds up to whole units. With a unit size of 512, 1000 bytes become 2 units. A unit
        // size of zero throws ArithmeticException.
        this.hotFixSize = (size + (unit_size - 1)) / unit_size;
    }

    /**
     * Get the hot fix size
     */
    public long getHotFixSize()
    {
        return this.hotFixSize;
    }

    public long getHotFixSizeInMB()
    {
        // The result is truncated to whole MB, so sizes under 1 MB report 0.
        return this.hotFixSize * getDiskDrive().getUnitSize() / (1024 * 1024);
    }

    public long getHotFixSizeInBytes()
    {
        return this.hotFixSize * getDiskDrive().getUnitSize();
    }

    public String getHotFixPercent()
    {
        // The base of the percentage is the whole partition size, not the data size.
        return StorageMain.getPercentString(this.getHotFixSizeInBytes(), this
                .getPartitionSizeInBytes());
    }

    /**
     * Set the hot fix Empty Size
     */
    public void setHotFixAvailSize(long size)
    {
        this.hotFixAvailSize = size;
    }

    /**
     * Get the hot fix Empty Size
     */
    public long getHotFixAvailSize()
    {
        return this.hotFixAvailSize;
    }

    /**
     * Set the data size of the partition
     */
    public void setDataSizeInMB(long size)
    {
        // The divisor is computed first with int arithmetic. With a unit size of 512 it is 2048
        // units per MB. A unit size larger than 1 MB gives 0, and any size that does not divide 1
        // MB evenly is truncated.
        this.dataSize = size * (1024 * 1024 / getDiskDrive().getUnitSize());
    }

    public void setDataSize(long size)
    {
        this.dataSize = size;
    }

    /**
     * Get the data size of the partition
     */
    public long getDataSize()
    {
        return this.dataSize;
    }

    public long getDataSizeInBytes()
    {
        return this.dataSize * getDiskDrive().getUnitSize();
    }

    public long getDataSizeInMB()
    {
        return this.dataSize * getDiskDrive().getUnitSize() / (1024 * 1024);
    }

    /**
     * Set the mirror partition ID
     */
    public void setMirrorID(long mirrorID)
    {
        this.mirrorID = mirrorID;
    }

    /**
     * Get the mirror partition ID
     */
    public long getMirrorID()
    {
        return this.mirrorID;
    }

    /*
     * return the name of the partition
     */
    public String getPartitionName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getTypeString(this.partitionType));
        sb.append(" - ");
        sb.append(adminRes.getString("PartitionType") + ":");
        sb.append(StorageMain.toHexString(getPartID()));
        return (sb.toString());
    }

    /*
     * return the name of the unpartitioned device
     */
    public String getUnpartitionedName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(adminRes.getString("unpartType"));
        sb.append(" - ");
        sb.append(adminRes.getString("DeviceType") + ":");
        // The name's counter comes from the drive, not from this partition's own freeSpaceNum.
        sb.append(this.getDiskDrive().getNextFreeSpaceName());
        return sb.toString();
    }

    /**
     * Reset the counter used by getNextFreeSpaceName()
     */
    public void resetFreeSpaceNum()
    {
        this.freeSpaceNum = 0;
    }

    /**
     * Get an available name for a new free space
     */
    public String getNextFreeSpaceName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getTypeString(this.partitionType));
        sb.append(" - ");

        // A mirrored partition is named by its mirror ID. When mirrorID is 0, meaning no mirror,
        // the partition ID is used instead.
        long mirrorID = getMirrorID();
        if (mirrorID == 0)
        {
            mirrorID = getPartID();
            sb.append(adminRes.getString("PartitionType") + ":");
        }
        else
        {
            sb.append(adminRes.getString("MirrorType") + ":");
        }
        sb.append(StorageMain.toHexString(mirrorID));
        sb.append("-");
        // The counter goes up before it is used, so the first name after a reset ends in "-1".
        // Each call uses up a number.
        this.freeSpaceNum++;
        sb.append(String.valueOf(this.freeSpaceNum));
        return sb.toString();
    }

    /*
     * return the partition type string
     */
    public static String getTypeString(int partitionType)
    {
        String type = null;
        // Get I18N'ed string value based on partition type
        switch (partitionType)
        {
            case FREE_SPACE:
                type = adminRes.getString("partTypeFreeSpace");
                break;
            case DOS:
                type = adminRes.getString("partTypeDOS");
                break;
            case NETWARE_TRADITIONAL:
                type = adminRes.getString("partTypeLegacy");
                break;
            case NETWARE_NSS:
                type = adminRes.getString("partTypeNSS");
                break;
            case ORION_SBD:
                type = adminRes.getString("OrionSBDType");
                break;
            case REMOTE_DEVICE:
                type = adminRes.getString("RemoteType");
                break;
            case VIRTUAL_DEVICE:
                type = adminRes.getString("VirtualType");
                break;
            default:
                type = adminRes.getString("partTypeUnknown");
                break;
        }
        return type;
    }

    /**
     * Get my DiskDrive
     */
    public DiskDrive getDiskDrive()
    {
        return this.diskDrive;
    }

    /**
     * Set the offset in sectors of the start of the partition
     * 
     * @param offset
     *            --
     *            the offset in sectors of the start of the partition
     */
    public void setOffset(long offset)
    {
        this.firstSectorOffset = offset;
    }

    /**
     * Set my raid id
     */
    public void setRaidID(long id)
    {
        this.raidDeviceID = id;
    }

    /**
     * Get my raid id
     */
    public long getRaidID()
    {
        return this.raidDeviceID;
    }

    /**
     * Set the partition ID
     */
    public void setPartID(long id)
    {
        this.partID = id;
    }

    /**
     * Get My Partition Id
     */
    public long getPartID()
    {
        return this.partID;
    }

    /**
     * Set Logic Partition ID
     */
    public void setLogicalPartID(long logicalpartID)
    {
        this.logicalPartID = logicalpartID;
    }

    public long getLogicalPartID()
    {
        return this.logicalPartID;
    }

    /**
     * Set the partition Type
     */
    public void setPartType(int type)
    {
        this.partitionType = type;
    }

    public void setPartLabel(String label)
    {
        this.label = label;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Get the sector offset of the partition
     */
    public long getOffset()
    {
        return this.firstSectorOffset;
    }

    /**
     * Get the byte offset of the partition
     */
    public long getOffsetInBytes()
    {
        return this.firstSectorOffset * getDiskDrive().getUnitSize();
    }

    /**
     * Get Partition Type
     */
    public int getPartitionType()
    {
        return this.partitionType;
    }

    /**
     * Get Partition size in MB
     */
    public long getPartitionSizeInMB()
    {
        return this.partitionSize * getDiskDrive().getUnitSize() / (1024 * 1024);
    }

    /**
     * Get Partition size in Bytes
     */
    public long getPartitionSizeInBytes()
    {
        return this.partitionSize * getDiskDrive().getUnitSize();
    }

    public void setPartitionSizeInMB(long size)
    {
        // Same integer units-per-MB conversion as setDataSizeInMB.
        this.partitionSize = size * (1024 * 1024 / getDiskDrive().getUnitSize());
    }

    /**
     * Set the partition size
     */
    public void setPartitionSizeInBytes(long size)
    {
        long unit_size = getDiskDrive().getUnitSize();
        // Rounds up to whole units, in the same way as setHotFixSizeInBytes.
        this.partitionSize = (size + (unit_size - 1)) / unit_size;
    }

    public long getUsedSizeInMB()
    {
        long partitionSizeinMB = 0;
        Volume v = null;
        Vector vs = null;
        VolumeSegment seg = null;

        switch (this.partitionType)
        {
            case NETWARE_TRADITIONAL:
            case NETWARE_NSS:
            case FREE_SPACE:
                for (int i = 0; i < volumeList.size(); i++)
                {
                    v = (Volume) volumeList.elementAt(i);
                    vs = v.getVolumeSegmentList();
                    for (int j = 0; j < vs.size(); j++)
                    {
                        seg = (VolumeSegment) vs.elementAt(j);
                        // Only segments that sit on this partition are counted, because a volume
                        // can span several partitions. Partitions are matched by their partition
                        // ID.
                        if (seg.getPartition().getID() == getID())
                        {
                            // Each segment is rounded down to whole MB before adding, so the total
                            // can be lower than getUsedSizeInBytes / 1 MB.
                            partitionSizeinMB += seg.getSizeInMB();
                        }
                    }
                }
                break;
            // Other partition types count as fully used.
            default:
                partitionSizeinMB = getPartitionSizeInMB();
                break;
        }
        return partitionSizeinMB;
    }

    public long getUsedSizeInBytes()
    {
        long usedSize = 0;
        Volume v = null;
        Vector vs = null;
        VolumeSegment seg = null;

        switch (this.partitionType)
        {
            case NETWARE_TRADITIONAL:
            case NETWARE_NSS:
            case FREE_SPACE:
                for (int i = 0; i < volumeList.size(); i++)
                {
                    v = (Volume) volumeList.elementAt(i);
                    vs = v.getVolumeSegmentList();
                    for (int j = 0; j < vs.size(); j++)
                    {
                        seg = (VolumeSegment) vs.elementAt(j);
                        if (seg.getPartition().getID() == getID())
                        {
                            usedSize += seg.getSizeInBytes();
                        }
                    }
                }
                break;
            default:
                usedSize = getPartitionSizeInBytes();
                break;
        }
        return usedSize;
    }

    /**
     * Get part size
     */
    public long getPartitionSize()
    {
        return this.partitionSize;
    }

    /**
     * Set part size
     */
    public void setPartitionSize(long partitionSize)
    {
        this.partitionSize = partitionSize;
    }

    /**
     * Get the description
     */
    public String getDescription()
    {
        return this.description;
    }

    public String getPartLabel()
    {
        return this.label;
    }

    /**
     * Get the ID
     */
    public long getID()
    {
        return this.partID;
    }

    /**
     * Get a copy of the volume list
     */
    public Vector getVolumeList()
    {
        // The caller gets its own Vector, so adding or removing entries does not change this
        // partition. The volumes inside are the same objects.
        return (Vector) volumeList.clone();
    }

    public void setVolumeList(long ID, Vector l)
    {
        // The old Vector is emptied before it is replaced. Any earlier reference to it, such as a
        // clone that shared it, sees it become empty. The ID argument is not used.
        volumeList.removeAllElements();
        volumeList = (Vector) l.clone();
    }

    /**
     * Get the freeSpace list
     */
    public Vector getfreeSpaceList()
    {
        return (Vector) freeSpaceList.clone();
    }

    public void setfreeSpaceList(long ID, Vector l)
    {
        // Same replacement as setVolumeList. The ID argument is not used.
        freeSpaceList.removeAllElements();
        freeSpaceList = (Vector) l.clone();
    }

    /**
     * Check to see if the partition contains the volume v
     */
    public boolean containVolume(Volume v)
    {
        for (int i = 0; i < volumeList.size(); i++)
        {
            Volume tmp = (Volume) volumeList.elementAt(i);
            // Volumes are matched by name only, and a null name on a stored volume would throw.
            if (tmp.getVolumeName().equals(v.getVolumeName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine if the partition contains any volumes
     */
    public boolean hasVolume()
    {
        if (volumeList.size() < 1)
        {
            return false;
        }
        return true;
    }

    public void printInfo()
    {
        System.out.println("           Parition type:"
                + getTypeString(this.partitionType));
        long size = this.partitionSize * getDiskDrive().getUnitSize()
                / (1024 * 1024);
        System.out.println("           With sizeInMB:" + size);
        System.out.println("           With size in Sector:"
                + this.partitionSize);
        System.out.println("           Data size in Sector:" + this.dataSize);
        System.out.println("           Sector offset:" + this.firstSectorOffset);
        System.out.println("           OBID: " + this.partID);

        Volume v = null;
        for (int i = 0; i < volumeList.size(); i++)
        {
            v = (Volume) volumeList.elementAt(i);
            System.out.println("\n The number " + i + " volume :: \n");
            v.printInfo();

        }
        Volume f = null;
        for (int i = 0; i < freeSpaceList.size(); i++)
        {
            f = (Volume) freeSpaceList.elementAt(i);
            System.out.println("\n The number " + i + " Free Space vol :: ");
            f.printInfo();

        }
    }
}
