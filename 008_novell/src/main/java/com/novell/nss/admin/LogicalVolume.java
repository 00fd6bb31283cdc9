/*
 * Represents one volume for an admin tool. It holds settings that a caller fills in before
 * creating or updating a volume: pool name, size in megabytes, the unlimited-quota flag and
 * pending quota changes. It also fetches the volume's property XML from the server through
 * StorageMain.buildServerMessage, on first use only, and caches its sections (basic, enabled
 * attributes, salvage, compression, deleted volume) in public fields. The getters read single tags
 * from those cached sections, substitute "0" or "" for missing values, and mix in pool figures
 * that are fetched once. Any quota-dependent getter calls isNoQuota, which overwrites
 * unlimitedQuota from the server XML, so a value set with setVolumeUnlimitedQuota lasts only until
 * then.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.text.MessageFormat;

public class LogicalVolume 
{
	public static final int MIN_BACKUP_PRIORITY = 1;
	public static final int MAX_BACKUP_PRIORITY = 100;
	/**
	 * Inclusive range enforced by testDataShredCount: for example 7 passes, while 8 or 0 fail and
	 * raise an error dialog.
	 */
	public static final int MIN_DATA_SHRED = 1;
	public static final int MAX_DATA_SHRED = 7;


	// Deleted volume states
	private static final int ZVL_DS_SALVAGEABLE = 0;
	/**
	 * Numeric delete-state codes, together with the salvageable code above. getDeleteVolState
	 * compares the server's TAG_DELETESTATE attribute against them, and each code selects one
	 * resource label.
	 */
	private static final int ZVL_DS_PURGEING = 1;
	private static final int ZVL_DS_PURGEING_PAUSED = 2;
	private static final int ZVL_DS_SALVAGEABLE_PAUSED = 3;
	private static final int ZVL_DS_PURGE_ERROR = 4;
	private static final int ZVL_DS_UNDELETE = 5;
	private static final int ZVL_DS_UNDELETE_ERROR = 6;
	private static final int ZVL_DS_SALVAGED = 7;
	private static final int ZVL_DS_UNKNOWN = 8;

	/**
	 * A single resource lookup shared by all instances; it is static so the static validation
	 * helpers can also use it.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	
	/**
	 * Name sent with every server query for this volume; it stays null under the no-argument
	 * constructor until setVolumeName is called.
	 */
	private String volName = null;
	
	
	/**
	 * Cached XML sections. Null means not yet fetched or the fetch failed, and the private lookup
	 * helpers trigger a fetch when they find null. Callers can also read or reset these fields
	 * directly because they are public.
	 */
	public xmlElement volInfoElement = null;
	public xmlElement basicInfoElement = null;
	public xmlElement enabledAttrElement = null;
	public xmlElement salvageInfoElement = null;
	public xmlElement compressionInfoElement = null;
	public xmlElement deletedVolInfoElement = null;


	// Deleted Volumes
	private String volSalvageName;

	/**
	 * Size unit chosen once by getDisplayPower and then reused for every formatted size of this
	 * instance; clearLogicalVolProperties does not reset it.
	 */
	private String displayPower = null;
	
	private int volumeType;


	/**
	 * Set by the caller before creation, but getPoolName overwrites it with the server's value
	 * each time it runs.
	 */
	private String poolName;
	
	/**
	 * poolSize, poolUsed and poolAvail are filled only by getPoolProperties, and they are set to
	 * zero when the pool lookup returns null.
	 */
	private long poolSize;
	
	private long poolUsed;
	
	private long	poolAvail;

	/**
	 * Megabytes, as entered for creation; getVolumeSpace converts it to bytes.
	 */
	private long volSize;
	
	private boolean unlimitedQuota;

	/**
	 * Non-null means the pool figures above are loaded, and getPoolProperties then returns without
	 * another server call.
	 */
	private PoolProperties poolProperties;

	/**
	 * Boxed so that null can mean "not changed"; getChangeVolumeSpace depends on that null.
	 */
	private Long changeVolQuota;

	private Boolean changeUnlimitedQuota;
	

	/**
	 * Gives every field the same defaults as the no-argument constructor; only the volume name
	 * differs.
	 */
	public LogicalVolume( String volumeName )
	{
		volName = volumeName;
		volInfoElement = null;
		basicInfoElement = null;
		enabledAttrElement = null;
		salvageInfoElement = null;
		compressionInfoElement = null;

		deletedVolInfoElement = null;
		
		// default volume type
		volumeType = 105;

		poolName = null;
		volSize = 0;
		poolSize = 0;
		poolUsed = 0;
		poolAvail = 0;
		unlimitedQuota = false;
		this.poolProperties = null;
		
		changeVolQuota = null;

		changeUnlimitedQuota = null;
	}
	
	/**
	 * Leaves the name null; setVolumeName has to supply it before any getter that queries the
	 * server.
	 */
	public LogicalVolume( )
	{
		volName = null;
		volInfoElement = null;
		basicInfoElement = null;
		enabledAttrElement = null;
		salvageInfoElement = null;
		compressionInfoElement = null;

		deletedVolInfoElement = null;
		
		// default volume type
		volumeType = 105;

		poolName = null;
		volSize = 0;
		poolSize = 0;
		poolUsed = 0;
		poolAvail = 0;
		unlimitedQuota = false;
		this.poolProperties = null;
		
		changeVolQuota = null;

		changeUnlimitedQuota = null;
	}
	
	/**
	 * Drops only the cached XML, so the next getter fetches fresh values. Pool properties,
	 * displayPower and pending quota changes keep their current values.
	 */
	public void clearLogicalVolProperties ()
	{
		volInfoElement = null;
		basicInfoElement = null;
		enabledAttrElement = null;
		salvageInfoElement = null;
		compressionInfoElement = null;

		deletedVolInfoElement = null;
	}
	
	/**
	 * Fetches the full property set once. If volInfoElement is already set, it returns at once, so
	 * repeated calls from the helpers cost nothing. The response is split into the basic,
	 * enabled-attribute, salvage and compression sections.
	 */
	public void getLogicalVolProperties()
	{
		xmlElement attrInfoElement;
		
		
		
		if ( volInfoElement == null ) 
			{
				volInfoElement = StorageMain.buildServerMessage.getNSSVolumeProperties( volName, "all");
				// On a failed fetch every section stays null, so each helper returns null and each
				// getter falls back to its default.
				if ( volInfoElement == null )
					//Not found or error, don't attempt any new searches
					return;
				
		
				// Get the Volume Basic Information here
				String sTag = NSSAdminTools.getXMLTag("TAG_BASICINFO");
				
				basicInfoElement = volInfoElement.getTagElement( sTag );
		
				StorageMain.buildServerMessage.XMLCheckTagAndResult( sTag, basicInfoElement);
				
				
				// Get the Volume Enabled Information here
				sTag = NSSAdminTools.getXMLTag("TAG_ATTRIBUTEINFO");
	
				// Enabled attributes are nested inside the attribute-info element, so that element
				// is found first; it is only a stepping stone and is not kept in a field.
				attrInfoElement = volInfoElement.getTagElement( sTag );

				StorageMain.buildServerMessage.XMLCheckTagAndResult( sTag, attrInfoElement);

				sTag = NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES");
				enabledAttrElement = attrInfoElement.getTagElement( sTag );
				
				StorageMain.buildServerMessage.XMLCheckTagAndResult( sTag, enabledAttrElement);
				
				// Get the Volume Salvage Information here
				sTag = NSSAdminTools.getXMLTag("TAG_SALVAGEINFO");
	
				salvageInfoElement = volInfoElement.getTagElement( sTag );
						
				
				StorageMain.buildServerMessage.XMLCheckTagAndResult( sTag, salvageInfoElement);
				
				
				// Get the Volume Compression Information here
				sTag = NSSAdminTools.getXMLTag("TAG_COMPRESSIONINFO");
				compressionInfoElement = volInfoElement.getTagElement( sTag );
				
				StorageMain.buildServerMessage.XMLCheckTagAndResult( sTag, compressionInfoElement);
			}
	}


	/**
	 * Same fetch-once pattern as getLogicalVolProperties, but it uses the separate "deletedVolume"
	 * query and fills only deletedVolInfoElement.
	 */
	public void getDeletedLogicalVolProperties()
	{
		xmlElement deletedVolInfo;
		
		
		if ( deletedVolInfoElement == null ) 
			{
				deletedVolInfo = StorageMain.buildServerMessage.getNSSVolumeProperties( volName, "deletedVolume");

				if ( deletedVolInfo == null )
				//	Not found or error, don't attempt any new searches
					return;
				
		
				// Get the Deleted Volume Information here
				String sTag = NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMEINFO");
				
				deletedVolInfoElement = deletedVolInfo.getTagElement( sTag );
		
				
				// If the tag is absent the field stays null, so the next call to this method sends
				// the query again.
				if ( deletedVolInfoElement != null )
				{
					StorageMain.buildServerMessage.XMLCheckTagAndResult( sTag, deletedVolInfoElement);
				}
			}
	}

	/**
	 * The stored name keeps the caller's casing; only this getter upper-cases it. isSYSVolume
	 * compares without regard to case.
	 */
	public String getVolumeName() { return volName.toUpperCase(); }

	public void setVolumeName(String name) { volName = name; }
	
	public void setVolumeSalvageName(String name) { volSalvageName = name; }


	public String getVolumeSalvageName() { return volSalvageName; }
	
	
	/**
	 * Set the type of the LogicalVolume.
	 * @param type the new type to set.
	 */
	public void setVolumeType( int type ) { volumeType = type; }
	
	/**
	 * Gets the volume type
	 * @return volume type
	 */
	public int getVolumeType() { return volumeType; }
	
	/**
	 * @return the storage pool name
	 */
	public String getLogicalVolumePoolName() {
		return poolName;
	}

	/**
	 * Set the name of the pool to which this volume belongs before creating
	 * @param name the storage pool name
	 */
	public void setLogicalVolumePoolName( String name ) {
		poolName = name;
	}

	/**
	 * Gets the size of the volume in bytes sent to the server before creating.
	 * If the volume has  no quota, then "none" is returned.
	 * @return the size of the volume 
	 */
	public String getVolumeSpace() {

		String sizeString;
		
		if ( unlimitedQuota )
			sizeString = new String( "none" );
		else
		{
			// Converts megabytes to bytes in long arithmetic; for example volSize 500 gives 500 *
			// 1024 * 1024 = 524288000.
			long volSizeBytes = volSize * 1024 * 1024;
			
			sizeString = new String( String.valueOf( volSizeBytes ) );
		}
		return sizeString;
	}

	/**
	 * Gets the size of the volume in megabytes set before creating.
	 * @return the size of the volume 
	 */
	public long getVolumeSize() {
		return volSize;
	}

	/**
	 * Set the size of the volume in megabytes sent to the server before creating.
	 * @param size the size of the volume to set (must be greater than 0)
	 */
	public void setVolumeQuota( long size) {
		volSize = size;
	}
	
	
	/**
	 * Gets the unlimited space (no quota) flag of the volume before creating.
	 * @return the no quota flag
	 */
	public boolean getVolumeUnlimitedQuota() {
		return unlimitedQuota;
	}

	/**
	 * Set the no quota flag of the volume before creating.
	 * @param flag the no quota flag to set
	 */
	public void setVolumeUnlimitedQuota( boolean flag ) {
		unlimitedQuota = flag;
	}
	

	/**
	 * Clears the new update size of the volume before updating
	 */
	public void clearChangeVolumeQuota() {
		changeVolQuota = null;
	}

	/**
	 * Gets the new update size set by the user of the volume in bytes.
	 * If no new size was set, then null is returned.
	 * @return the new update size of the volume
	 */
	public Long getChangeVolumeSize() {
		return changeVolQuota;
	}

	/**
	 * Sets the new update size of the volume in bytes.
	 * @param quota the size of the volume to set (must be greater than 0)
	 */
	public void setChangeVolumeQuota( long quota) {
		// Stored exactly as given; getChangeVolumeSpace later emits it as a decimal string.
		changeVolQuota = new Long( quota );
	}
	
	
	/**
	 * Clears the no quota space flag of the volume before updating
	 */
	public void clearChangeVolumeUnlimitedQuota() {
		changeUnlimitedQuota = null;
	}

	/**
	 * Gets the new update unlimited space flag set by the user 
	 * @return the new update no quota flag
	 */
	public Boolean getChangeVolumeUnlimitedQuota() {
		return changeUnlimitedQuota;
	}

	/**
	 * Set the new update unlimited space flag set by the user
	 * @param flag the no quota flag to set
	 */
	public void setChangeVolumeUnlimitedQuota( boolean flag ) {
		changeUnlimitedQuota = new Boolean( flag );
	}
	
	
	/**
	 * Gets the new update size set by the user of the volume in bytes.
	 * If the volume has  no quota, then "none" is returned.
	 * If the volume quota was not changed, null is returned.
	 * @return the new update size of the volume in bytes
	 */
	public StringBuffer getChangeVolumeSpace() {

		// Yields "none" when the pending unlimited flag is true, otherwise the pending quota as
		// text, otherwise null when nothing is pending. For example, flag true with quota 1000
		// gives "none", because the flag is tested first.
		StringBuffer sizeStr = null;
		
		// The null test must come first, because the second operand unboxes the Boolean.
		if ( changeUnlimitedQuota != null && changeUnlimitedQuota )
			sizeStr = new StringBuffer( "none" );
		else
		{
			if ( changeVolQuota != null )
			{				
				sizeStr= new StringBuffer(String.valueOf( changeVolQuota.longValue() ));
			}
		}
		
		return sizeStr;
	}

	
	/**
	 * Shared lookup for basic-info tags. It fetches the XML on first need, maps the logical tag
	 * key through NSSAdminTools.getXMLTag, and then reads either the TAG_VALUE attribute
	 * (attribute true) or the element text (attribute false). It returns null when the section is
	 * unavailable or the tag is missing.
	 */
	private String getValueStringFromXMLBasic( String sParam, boolean attribute )
	{
		String retVal = null;
		
		if ( basicInfoElement == null )
		{
			getLogicalVolProperties();
			if ( basicInfoElement == null )
				return null;
		}
		// Get the Volume Basic Information here
		String sTag = NSSAdminTools.getXMLTag( sParam );
		
		xmlElement specificInfoElement = basicInfoElement.getTagElement( sTag );

		
		if ( specificInfoElement == null )
		{
			// No error, values not found.
			return retVal;
		}
		
		if ( attribute )
		{
			String sAttr = NSSAdminTools.getXMLTag( "TAG_VALUE" );
		
			retVal = specificInfoElement.getTagAttribute( sAttr ); 
		}
		else
			retVal = specificInfoElement.getTagValue();
		
		return retVal;
	}
	
	/**
	 * Same lookup as the basic helper, applied to the enabled-attribute element; a missing section
	 * or tag yields null.
	 */
	private String getValueStringFromXMLAttr( String sParam, boolean attribute )
	{
		String retVal = null;
		
		if ( enabledAttrElement == null )
		{
			getLogicalVolProperties();
			if ( enabledAttrElement == null )
				return null;
		}
		// Get the Volume enabled Attribute Information here
		String sTag = NSSAdminTools.getXMLTag( sParam );
		
		xmlElement specificInfoElement = enabledAttrElement.getTagElement( sTag );

		
		if ( specificInfoElement == null )
		{
			// No error, values not found.
			return retVal;
		}
		
		if ( attribute )
		{
			String sAttr = NSSAdminTools.getXMLTag( "TAG_VALUE" );
		
			retVal = specificInfoElement.getTagAttribute( sAttr ); 
		}
		else
			retVal = specificInfoElement.getTagValue();
		
		return retVal;
	}
	
	/**
	 * Salvage-section counterpart of the basic helper; the free-space and deleted-file getters
	 * depend on it.
	 */
	private String getValueStringFromXMLSalvage( String sParam, boolean attribute )
	{
		String retVal = null;
		
		if ( salvageInfoElement == null )
		{
			getLogicalVolProperties();
			if ( salvageInfoElement == null )
				return null;
		}
		// Get the Volume Salvage Information here
		String sTag = NSSAdminTools.getXMLTag( sParam );
		
		xmlElement specificInfoElement = salvageInfoElement.getTagElement( sTag );

		if ( specificInfoElement == null )
		{
			// No error, values not found.
			return retVal;
		}
		
		if ( attribute )
		{
			String sAttr = NSSAdminTools.getXMLTag( "TAG_VALUE" );
		
			retVal = specificInfoElement.getTagAttribute( sAttr ); 
		}
		else
			retVal = specificInfoElement.getTagValue();
		
		return retVal;
	}
	
	/**
	 * Compression-section counterpart; used both for the compression counts and as a term in the
	 * "other" size arithmetic.
	 */
	private String getValueStringFromXMLCompression( String sParam, boolean attribute )
	{
		String retVal = null;
		
		if ( compressionInfoElement == null )
		{
			getLogicalVolProperties();
			if ( compressionInfoElement == null )
				return null;
		}
		// Get the Volume Compression Information here
		String sTag = NSSAdminTools.getXMLTag( sParam );
		
		xmlElement specificInfoElement = compressionInfoElement.getTagElement( sTag );

		if ( specificInfoElement == null )
		{
			// No error, values not found.
			return retVal;
		}
		
		if ( attribute )
		{
			String sAttr = NSSAdminTools.getXMLTag( "TAG_VALUE" );
		
			retVal = specificInfoElement.getTagAttribute( sAttr ); 
		}
		else
			retVal = specificInfoElement.getTagValue();
		
		return retVal;
	}


	/**
	 * Deleted-volume counterpart. It differs from the others in fetching through
	 * getDeletedLogicalVolProperties, that is, the separate deleted-volume query.
	 */
	private String getValueStringFromXMLDeletedVol( String sParam, boolean attribute )
	{
		String retVal = null;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
			if ( deletedVolInfoElement == null )
				return null;
		}
		// Get the Deleted Volume Information here
		String sTag = NSSAdminTools.getXMLTag( sParam );
		
		xmlElement specificInfoElement = deletedVolInfoElement.getTagElement( sTag );

		
		if ( specificInfoElement == null )
		{
			// No error, values not found.
			return retVal;
		}
		
		if ( attribute )
		{
			String sAttr = NSSAdminTools.getXMLTag( "TAG_VALUE" );
		
			retVal = specificInfoElement.getTagAttribute( sAttr ); 
		}
		else
			retVal = specificInfoElement.getTagValue();
		
		return retVal;
	}
	
	
	/**
	 * Replaces the poolName field with the server's value. A missing tag becomes "", and an empty
	 * value is read once more from the cached XML, so the result is never null. getPoolProperties
	 * uses this result to find the pool.
	 */
	public String getPoolName()
	{
		poolName = getValueStringFromXMLBasic( "TAG_POOLNAME", false );
		
		if (( poolName == null )||( poolName.length() == 0 ))
		{
			getLogicalVolProperties();

			if ( poolName == null )
				poolName = "";
			else
				poolName = getValueStringFromXMLBasic( "TAG_POOLNAME", false );
		}
		
		return poolName;
	}
	
	public String getOwnerName()
	{
		String ownName = getValueStringFromXMLBasic( "TAG_OWNER", false );
		
		if ( ownName == null )
			ownName = "";
		
		
		return ownName;
	}

	/**
	 * Maps the server's state text to a localized label. Both "active" and "mounted" give the
	 * active label, and a missing or unrecognized value gives the unknown label.
	 */
	public String getVolumeState()
	{
		String state;
		
		String stateStr = getValueStringFromXMLBasic( "TAG_VOLUMESTATE", false );
		if ( stateStr == null )
		{
			state = adminRes.getString("VolStateUnknown");
		}
		else if (( stateStr.equals("active"))||( stateStr.equals("mounted")))
		{
			state = adminRes.getString("VolStateActive");
		}
		else if ( stateStr.equals("deactive"))
		{				
			state = adminRes.getString("VolStateDeactive");
		}
		else if ( stateStr.equals("maintenance"))
		{
			state = adminRes.getString("VolStateMaintenance");
		}
		else // This should be pretty unusual.
			state = adminRes.getString( "VolStateUnknown" );

		
		return state;
	}
	
	/**
	 * Only "mounted" counts as mounted; "active", which getVolumeState shows as active, returns
	 * false here.
	 */
	public boolean getVolumeMountState()
	{
		boolean volMounted = false;
		
		String stateStr = getValueStringFromXMLBasic( "TAG_VOLUMESTATE", false );
		if ( stateStr == null )
			volMounted = false;
		else if ( stateStr.equals("mounted"))
			volMounted = true;
		
		return volMounted;
	}
	

	public boolean getNameSpaceSupport( int spaceBit )
	{
		boolean nameSpaceSupport = false;
		
		String intString = getValueStringFromXMLBasic( "TAG_NAMESPACES", true );
		
		if ( intString == null )
			intString = "0";
		// The attribute is parsed as a decimal integer bitmask; a missing value becomes 0, so
		// every bit tests false. Non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		int intVal = Integer.parseInt(intString);			

		// Shift binds tighter than &, so this tests the single bit spaceBit. For example, mask 5
		// (binary 101) gives true for bits 0 and 2 and false for bit 1.
		if (( intVal & 1 << spaceBit ) != 0 )
			nameSpaceSupport = true;
		else
			nameSpaceSupport = false;
				
		
		return nameSpaceSupport;
	}

	public String getNumberObjects()
	{
		String numObjs = getValueStringFromXMLBasic( "TAG_TOTALOBJECTS", false );
		if ( numObjs == null )
			numObjs = "0";
		
		return numObjs;
	}

	public String getNumberFiles()
	{
		String numFiles = getValueStringFromXMLBasic( "TAG_TOTALFILES", false );
		if ( numFiles == null )
			numFiles = "0";
		
		return numFiles;
	}
	
	/**
	 * A missing time becomes "0" before formatting. This getter passes false as the second
	 * argument to changeToDateFormat, while the modification and archive getters pass true.
	 */
	public String getCreationDate()
	{
		String cDate = getValueStringFromXMLBasic( "TAG_CREATEDTIME", true );
		if ( cDate == null )
			cDate = "0";
		
		cDate = StorageMain.changeToDateFormat( cDate, false );
		
		return cDate;
	}

	public String getModificationDate()
	{
		String mDate = getValueStringFromXMLBasic( "TAG_MODIFIEDTIME", true );
		if ( mDate == null )
			mDate = "0";
		
		mDate = StorageMain.changeToDateFormat( mDate, true );
		
		return mDate;
	}
	
	public String getArchiveDate()
	{
		String arDate = getValueStringFromXMLBasic( "TAG_ARCHIVEDTIME", true );
		
		if ( arDate == null )
			arDate = "0";
		
		arDate = StorageMain.changeToDateFormat( arDate, true );
		
		return arDate;

	}
	
	/**
	 * Reads the TAG_VALUE attribute of the enabled-attribute element itself, not of a child tag as
	 * getValueStringFromXMLAttr does.
	 */
	public String getEnabledAttributes()
	{
		
		String enabledStringVal = null;
		
		if ( enabledAttrElement == null )
		{
			getLogicalVolProperties();
			if ( enabledAttrElement == null )
				return null;
		}
		
		// Get the Volume Enabled Information here
		String sAttr = NSSAdminTools.getXMLTag( "TAG_VALUE" );
		enabledStringVal = enabledAttrElement.getTagAttribute( sAttr ); 
				
		return enabledStringVal;
	}

	public String getPurgeableSpace()
	{
		
		long purgeVol = getPurgeableSize();
		
		// Display size as MB or GB or TB
		
		getDisplayPower();
		
		// displayPower is read as a field here; the getDisplayPower call before it fills the field
		// on first use, and without that call the field could still be null.
		return StorageMain.getSizeString( String.valueOf( purgeVol ), 
						adminRes.getString("byteString"), 
						displayPower );
	}
	
	public long getPurgeableSize()
	{
		long purgeVol;
		
		String volSpace = getValueStringFromXMLSalvage( "TAG_FREEABLESIZE", false );
		if ( volSpace == null )
			volSpace = "0";
		else if ( volSpace.length() <= 0 )
			volSpace = "0";
		
		// A missing or empty value is turned into "0" first, so only non-numeric server text can
		// make Long.valueOf throw.
		purgeVol = Long.valueOf(volSpace).longValue();
		
		return purgeVol;
	}

	public String getNonPurgeableSpace()
	{
		String purgeVol = getValueStringFromXMLSalvage( "TAG_NONFREEABLESIZE", false );
		
		if ( purgeVol == null )
			purgeVol = "0";
		else if ( purgeVol.length() <= 0 )
			purgeVol = "0";
		
		// Display size as MB or GB or TB
		
		getDisplayPower();
		
		// Unlike getPurgeableSpace, the raw server string is formatted directly and is never
		// parsed to a number.
		return StorageMain.getSizeString( purgeVol, 
						adminRes.getString("byteString"), 
						displayPower );
	}


	public String getNumberDeletedFiles()
	{
		
		String delFiles = getValueStringFromXMLSalvage( "TAG_DELETEDFILES", false );
		if ( delFiles == null )
			delFiles = "0";
		
		return delFiles;
	}

	public String getOldestDeletedTime()
	{
		// Returned as raw attribute text, without the date formatting the creation and deletion
		// getters apply.
		String oldTime = getValueStringFromXMLSalvage( "TAG_OLDESTDELETEDTIME", true );
		if ( oldTime == null )
			oldTime = "0";
		
		return oldTime;
	}

	public String getMinKeepSeconds()
	{
		String minKeep = getValueStringFromXMLSalvage( "TAG_MINKEEPTIME", false );
		if ( minKeep == null )
			minKeep = "0";
		
		return minKeep;
	}

	public String getMaxKeepSeconds()
	{
		String maxKeep = getValueStringFromXMLSalvage( "TAG_MAXKEEPTIME", false );
		if ( maxKeep == null )
			maxKeep = "0";
		
		return maxKeep;
	}


	public String getLowWaterMark()
	{
		String lowMark = getValueStringFromXMLSalvage( "TAG_LOWWATERMARK", false );
		if ( lowMark == null )
			lowMark = "0";
		
		return lowMark;
	}
	
	public String getHighWaterMark()
	{
		String highMark = getValueStringFromXMLSalvage( "TAG_HIGHWATERMARK", false );
		if ( highMark == null )
			highMark = "0";
		
		return highMark;
	}
	
	

	public long getUsedSize()
	{
		long usedVol;
		
		String volSpace = getValueStringFromXMLBasic( "TAG_USEDSIZE", false );
		if ( volSpace == null )
			volSpace = "0";
		else if ( volSpace.length() <= 0 )
			volSpace = "0";
		
		// Missing or empty text counts as zero used bytes; this value is subtracted in the free,
		// available, remaining and "other" size calculations.
		usedVol = Long.valueOf(volSpace).longValue();
			
		return usedVol;
	}
	
	public String getUsedSpace()
	{

		long usedVol = getUsedSize();
		
		getDisplayPower();
		
		return StorageMain.getSizeString( String.valueOf( usedVol ), 
						adminRes.getString("byteString"), 
						displayPower );
	}

	public String getCompressSpace()
	{
		
		String volSpace = getValueStringFromXMLCompression( "TAG_COMPRESSEDBYTES", false );

		if ( volSpace == null )
			volSpace = "0";

		getDisplayPower();

		String volSpace2;
		// An empty string would otherwise reach getSizeString, so it is replaced by "0" the same
		// way as null.
		if ( volSpace.length() > 0 )
			volSpace2 = volSpace;
		else
			volSpace2 = "0";

		volSpace2 = StorageMain.getSizeString( volSpace2, 
											adminRes.getString("byteString"), 
											displayPower );

		return volSpace2;
	}
	
	public long getCompressSize()
	{
		
		String volSpace = getValueStringFromXMLCompression( "TAG_COMPRESSEDBYTES", false );
		if ( volSpace == null )
			volSpace = "0";
		else if ( volSpace.length() > 0 )
			volSpace = volSpace;
		else
			volSpace = "0";
		
		return Long.valueOf(volSpace).longValue();
	}
	
	
		
	
	public long getAvailableSize()
	{
		long availableSize;
		
		// Refreshes unlimitedQuota from the XML so that the branch below reflects the server, not
		// a value set earlier by a caller.
		isNoQuota();
		
		long remSize = 0;
		
		if ( unlimitedQuota )
		{
			getPoolProperties();
			
			
			// pool size minus volume usage, limited by the pool's available space
			remSize = poolSize - getUsedSize();
			
			// Takes the smaller of the pool's available space and pool size minus volume usage.
			// For example, poolSize 1000, used 300 and poolAvail 500 give remSize 700 and a result
			// of 500.
			availableSize = poolAvail < remSize ? poolAvail : remSize;
			
		}
		else
		{
			// With a quota, available space is simply quota minus used; for example 800 - 300 =
			// 500.
			remSize = getTotalSize() - getUsedSize();
			
			availableSize = remSize;
		}		
			
		return availableSize;
	}

	public String getAvailableSpace()
	{
		long  remSize = getAvailableSize();

		getDisplayPower();
		
		String remString = StorageMain.getSizeString( String.valueOf( remSize ), 
											adminRes.getString("byteString"), 
											displayPower );

		if ( remString.length() <= 0 )
			return "0";
							
		return remString;
	}
	
	/**
	 * The remaining size minus the available size, with unlimited-quota volumes always reported as
	 * zero.
	 */
	public long getOverBookedSize()
	{
		long overBooked = 0;
		
		// isNoQuota refreshes unlimitedQuota from the server XML before the flag is tested.
		isNoQuota();
		if ( unlimitedQuota == true )
			overBooked = 0;
		else
			overBooked = getRemainingSize() - getAvailableSize();
		
		return overBooked;
	}

	public String getOverBookedSpace()
	{
		long  overBooked = getOverBookedSize();

		getDisplayPower();
		
		String remString = StorageMain.getSizeString( String.valueOf( overBooked ), 
											adminRes.getString("byteString"), 
											displayPower );
											
		return remString;
	}
	
	
	public String getFreeSpace()
	{
		long	freeVol = getFreeSize();

		getDisplayPower();
		
		return StorageMain.getSizeString( String.valueOf( freeVol ), 
						adminRes.getString("byteString"), 
						displayPower );
	}

	public long getFreeSize()
	{
		// For an unlimited volume getTotalSize returns the pool size, so this becomes pool size
		// minus volume usage; for example 1000 - 300 = 700.
		long	freeVol = getTotalSize() - getUsedSize();
		
		return freeVol;
	}
	
	public String getOtherSpace()
	{
		long vol;
		
		String usedVol = getValueStringFromXMLBasic( "TAG_USEDSIZE", false );
		String compVol = getValueStringFromXMLCompression( "TAG_COMPRESSEDBYTES", false );
		String purgeVol = getValueStringFromXMLSalvage( "TAG_FREEABLESIZE", false );
		
		
		if ( usedVol == null )
			usedVol = "0";
		else if ( usedVol.length() > 0 )
			usedVol = usedVol;
		else
			usedVol = "0";
		
		if ( compVol == null )
			compVol = "0";
		else if ( compVol.length() > 0 )
			compVol = compVol;
		else
			compVol = "0";
	
		if ( purgeVol == null )
			purgeVol = "0";
		else if ( purgeVol.length() > 0 )
			purgeVol = purgeVol;
		else
			purgeVol = "0";
	
		// Used bytes minus compressed bytes minus freeable bytes, each defaulting to 0. For
		// example 900 - 200 - 100 = 600. Nothing stops the result from going negative.
		vol = Long.valueOf(usedVol).longValue() - Long.valueOf(compVol).longValue() - Long.valueOf(purgeVol).longValue();
		
		getDisplayPower();
		
		return StorageMain.getSizeString( String.valueOf( vol ), 
						adminRes.getString("byteString"), 
						displayPower );
	}

	public long getOtherSize()
	{

		String usedVol = getValueStringFromXMLBasic( "TAG_USEDSIZE", false );
		String compVol = getValueStringFromXMLCompression( "TAG_COMPRESSEDBYTES", false );
		String purgeVol = getValueStringFromXMLSalvage( "TAG_FREEABLESIZE", false );
		
		
		if ( usedVol == null )
			usedVol = "0";
		else if ( usedVol.length() > 0 )
			usedVol = usedVol;
		else
			usedVol = "0";
		
		if ( compVol == null )
			compVol = "0";
		else if ( compVol.length() > 0 )
			compVol = compVol;
		else
			compVol = "0";
	
		if ( purgeVol == null )
			purgeVol = "0";
		else if ( purgeVol.length() > 0 )
			purgeVol = purgeVol;
		else
			purgeVol = "0";
	
		// Same arithmetic as getOtherSpace, but returned as a number without formatting.
		return  Long.valueOf(usedVol).longValue() - Long.valueOf(compVol).longValue() - Long.valueOf(purgeVol).longValue();
	}

	public long getRemainingSize()
	{
		
		long remSize = 0;
		
		isNoQuota();
		
		if ( unlimitedQuota )
		{
			getPoolProperties();
			
			// pool size minus the larger of pool usage and volume usage
			long used = getUsedSize();

			if ( poolUsed > used )
				used = poolUsed;

			// For unlimited volumes, subtracts the larger of pool usage and volume usage. For
			// example, poolSize 1000, poolUsed 400 and used 300 give 600.
			remSize = poolSize - used;
		}
		else
			remSize = getTotalSize() - getUsedSize();
		
		return remSize;
		
	}
	
	public String getRemainingSpace()
	{
		
		String remSizeString;
		
		isNoQuota();
		
		// Unlimited volumes get an empty string here rather than a formatted size, so callers must
		// accept "".
		if ( !unlimitedQuota )
		{
			
			long remSize = getTotalSize() - getUsedSize();
			
			getDisplayPower();
			
			remSizeString = StorageMain.getSizeString( String.valueOf( remSize ), 
											adminRes.getString("byteString"), 
											displayPower );
							
		}
		else
			remSizeString = new String();
	
		return remSizeString;
		
	}

	

	public long getTotalSize()
	{
		long	totalVol;
		// The quota text is read before isNoQuota runs. It is parsed only when isNoQuota found a
		// value other than null or "none", so "none" never reaches Long.valueOf. An empty string
		// counts as a quota of 0.
		String	totalVolString = getValueStringFromXMLBasic( "TAG_VOLUMEQUOTA", false );
		
		if ( totalVolString == null )
			totalVolString = "0";
		else if ( totalVolString.length() > 0 )
			totalVolString = totalVolString;
		else
			totalVolString = "0";
		
		isNoQuota();
		
		if ( unlimitedQuota )	
		{
			getPoolProperties();
			totalVol = poolSize;
		}
		else
			totalVol = Long.valueOf(totalVolString).longValue();
		
		return totalVol;
		
	}
	
	public String getTotalSpace()
	{
		
		String sizeString;
		
		isNoQuota();
		
		if ( unlimitedQuota )	
		{
			
			// Returns the resource text for no quota; getDisplayPower detects exactly this string
			// to choose its default unit.
			sizeString = adminRes.getString("noQuotaSize");
		}
		else
		{
			String totalVol = getValueStringFromXMLBasic( "TAG_VOLUMEQUOTA", false );
			
			if ( totalVol == null )
				totalVol = "0";
			else if ( totalVol.length() > 0 )
				totalVol = totalVol;
			else
				totalVol = "0";
			
			
			// Format as MB, GB or TB
			sizeString = StorageMain.getSizeString( String.valueOf( totalVol ), 
							adminRes.getString("byteString") );
		}
		
		return sizeString;
		
	}

	public String getDisplayPower()
	{
		
		// Computed once per instance: unlimited volumes get the megabyte unit, and other volumes
		// get whatever unit getStringPower finds in the formatted quota. All later formatted sizes
		// use this same unit.
		if ( displayPower == null )
		{

			// Display size as MB or GB or TB
			String totVol = getTotalSpace();
			
			
			if ( totVol.equalsIgnoreCase( adminRes.getString("noQuotaSize")) )
			{
				displayPower = adminRes.getString("mbString");
			}
			else
				displayPower = StorageMain.getStringPower( totVol );
	
		}
		
		return displayPower;
		
	}
	
	public String getCompressNumFiles()
	{
		String cFiles = getValueStringFromXMLCompression( "TAG_COMPRESSEDFILES", false );
		if ( cFiles == null )
			cFiles = "0";
		
		return cFiles;
	}

	public String getCompressDelFiles()
	{
		String cDFiles = getValueStringFromXMLCompression( "TAG_COMPRESSEDDELETEDFILES", false );
		if ( cDFiles == null )
			cDFiles = "0";
		
		return cDFiles;
	}

	public String getCompressNotFiles()
	{
		String cotFiles = getValueStringFromXMLCompression( "TAG_UNCOMPRESSIBLEFILES", false );
		if ( cotFiles == null )
			cotFiles = "0";
		
		return cotFiles;
	}

	public String getPreCompressedBytes()
	{
		String preComBytes = getValueStringFromXMLCompression( "TAG_PRECOMPRESSIONBYTES", false );
		if ( preComBytes == null )
			preComBytes = "0";
		
		return preComBytes;

	}

	public String getCompressedBytes()
	{
		String postComBytes = getValueStringFromXMLCompression("TAG_COMPRESSEDBYTES", false );
		if ( postComBytes == null )
			postComBytes = "0";
		
		return postComBytes;

	}


	
	public String getVolNDSName()
	{
		// The name-like and GUID getters below return "" instead of null when the tag is missing.
		String nss = getValueStringFromXMLBasic("TAG_NDSVOLUMENAME", false);
		if (nss == null)
			nss = "";
		
		return nss;
	}
	
	public String getNSSVolGUID()
	{
		String nss = getValueStringFromXMLBasic("TAG_VOLUMEGUID", false );
		if (nss == null)
			nss = "";
			
		return nss;
		
	}

	public StringBuffer getNSSUnFormattedGUID()
	{
		StringBuffer nss = null;
		String nssString = getValueStringFromXMLBasic("TAG_VOLUMEGUID", false );
		// Returns null when the GUID is missing or empty; otherwise StorageMain reformats the
		// text.
		if ((nssString != null )&&(nssString.length() > 0))
			nss = StorageMain.getNSSUnFormattedGUID( nssString );
			
		return nss;
		
	}

	
	public String getNDSVolGUID()
	{
		String nds = getValueStringFromXMLBasic("TAG_NDSVOLUMEGUID", false );
		if (nds == null)
			nds = "";
		
		return nds;
	}

	public int getBackupPriority()
	{
		int stateVal = 50;
		
		return stateVal;
	}
	
	public int getDataShredCount()
	{
		int shredLoop = 0;
		
		// The shredding tag's element text is parsed as the count. A missing or non-numeric value
		// yields 0, which is outside the MIN_DATA_SHRED..MAX_DATA_SHRED range.
		String isShred = getValueStringFromXMLAttr("TAG_SHREDDING", false );
		
		if ( isShred != null )
		{
			try
			{
				shredLoop = Integer.valueOf(isShred).intValue();
			}
		
			catch ( java.lang.NumberFormatException nfe )
			{
				
			}
		
		}
		
		return shredLoop;
	}

	public String getBlockSize()
	{
		String totVol;
		
		totVol = getValueStringFromXMLBasic("TAG_BLOCKSIZE", false );
		if ( totVol == null )
			totVol = "0";
		
		getDisplayPower();	
		
		// Formatted with the volume's shared display unit rather than a unit chosen for the block
		// size itself.
		totVol = StorageMain.getSizeString( totVol, adminRes.getString("byteString"), displayPower );
		
		return totVol;
		
	}
	
	public String getVolumeNameSpace()
	{
		String name;
		
		// Counts the names added so far, so a separator is placed only between names and never
		// before the first.
		int nextIC = 0;
		
		name = new String();

		// Only bits 0, 1, 2, 4, 6 and 7 are reported. For example, mask 5 gives the DOS label, a
		// separator, then the Unix label, and mask 0 gives an empty string.
		if ( getNameSpaceSupport(0) )
		{
			name = adminRes.getString("DOSNameSpace");
			nextIC++;
		}

		if ( getNameSpaceSupport(1) )
		{
			if ( nextIC > 0 )
				name += adminRes.getString("FieldSeparator");
			
			name += adminRes.getString("MacNameSpace");
			nextIC++;
		}

		if ( getNameSpaceSupport(2) )
		{
			if ( nextIC > 0 )
				name += adminRes.getString("FieldSeparator");

			name += adminRes.getString("UnixNameSpace");
			nextIC++;
		}

		if ( getNameSpaceSupport(4) )
		{
			if ( nextIC > 0 )
				name += adminRes.getString("FieldSeparator");

			name += adminRes.getString("LongNameSpace");
			nextIC++;
		}

		if ( getNameSpaceSupport(6) )
		{
			if ( nextIC > 0 )
				name += adminRes.getString("FieldSeparator");

			name += adminRes.getString("DataStreamNameSpace");
			nextIC++;
		}
		
		if ( getNameSpaceSupport(7) )
		{
			if ( nextIC > 0 )
				name += adminRes.getString("FieldSeparator");

			name += adminRes.getString("EANameSpace");
			nextIC++;
		}
		
		
		return name;
	}

	public String getDeleteVolumeName()
	{
		String volName;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
		}
		
		// No default is applied, so this returns null when the deleted-volume data or the tag is
		// missing.
		volName = getValueStringFromXMLDeletedVol("TAG_ORIGINALVOLUMENAME", false );

		return volName;
	}


	public String getDeleteNSSVolumeGUID()
	{
		String volGUID;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
		}
		
		volGUID = getValueStringFromXMLDeletedVol("TAG_ORIGINALVOLUMEGUID", false );

		return volGUID;
	}

	public String getDeleteVolDeleteDate()
	{
		String volDate;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
		}
		
		// The deletion time comes from an attribute and is formatted with false as the second
		// argument, like the creation date.
		volDate = getValueStringFromXMLDeletedVol("TAG_DELETEDTIME", true );
		
		volDate = StorageMain.changeToDateFormat( volDate, false );

		return volDate;
	}

	public String getDeleteVolPurgeDate()
	{
		String retDate;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
		}
		
		String state = getDeleteVolState();
		
		// Compares the label produced by getDeleteVolState, ignoring case, with the two paused
		// labels. In either paused state a fixed resource text is returned instead of a scheduled
		// time.
		if ( state.equalsIgnoreCase(adminRes.getString("volDeleteStatePausePurging")) || 
						state.equalsIgnoreCase(adminRes.getString("volDeleteStatePauseSalvage")) )
		{
			retDate = adminRes.getString("volPauseTime");
		}
		else
		{
			retDate = getValueStringFromXMLDeletedVol("TAG_SCHEDULEDPURGETIME", true );
		
			retDate = StorageMain.changeToDateFormat( retDate, false );
		}
		
		return retDate;
	}

	public String getDeleteVolState()
	{
		String volState;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
		}
		
		String delState = getValueStringFromXMLDeletedVol("TAG_DELETESTATE", true );

		if ( delState == null )
			return ( adminRes.getString("Unknown") );
		 
		// The attribute is parsed as a decimal integer and unboxed for the switch. Values outside
		// 0 to 7 fall to the default and get the unknown label, and non-numeric text throws
		// NumberFormatException. For example, "2" gives the pause-purging label.
		switch ( new Integer(delState) )
		{
			case ZVL_DS_SALVAGEABLE:
				volState = adminRes.getString("volDeleteStateSalvage");
			break;

			case ZVL_DS_PURGEING:
				volState = adminRes.getString("volDeleteStatePurging");
			break;
			
			case ZVL_DS_PURGEING_PAUSED:
				volState = adminRes.getString("volDeleteStatePausePurging");
			break;
			
			case ZVL_DS_SALVAGEABLE_PAUSED:
				volState = adminRes.getString("volDeleteStatePauseSalvage");
			break;
			
			case ZVL_DS_PURGE_ERROR:
				volState = adminRes.getString("volPurgeError");
			break;
			
			case ZVL_DS_UNDELETE:
				volState = adminRes.getString("volCurrentlyUnDeleting");
			break;
			
			case ZVL_DS_UNDELETE_ERROR:
				volState = adminRes.getString("volUndeleteError");
			break;
			
			case ZVL_DS_SALVAGED:
				volState = adminRes.getString("volSalvaged");
			break;
			
			default:
			case ZVL_DS_UNKNOWN:
				volState = adminRes.getString("Unknown");
			break;
		}

		return volState;
	}
	
	public int getDeleteVolLastStatus()
	{
		String lastState;
		int stateInt = 0;
		
		if ( deletedVolInfoElement == null )
		{
			getDeletedLogicalVolProperties();
		}
		
		lastState = getValueStringFromXMLDeletedVol("TAG_LASTSTATUS", false );

		if ( lastState != null )
		{
			// A missing status yields 0; non-numeric text throws NumberFormatException.
			stateInt = new Integer(lastState).intValue();
		}
		
		return stateInt;
	}
	
	/**
	 * May still return null after the fetch when the server has no properties for the pool.
	 */
	public PoolProperties getLVPoolProperties()
	{
		
		if ( poolProperties == null )
		{
			getPoolProperties();
			
		}
		
		return poolProperties;
	}
	
	private void getPoolProperties()
	{
		
		if ( poolProperties != null )
			return;
		
		// getPoolName may itself trigger the volume XML fetch. A null result leaves poolProperties
		// null, so the next call retries the lookup.
		poolProperties = StorageMain.buildServerMessage.getPoolProperties( getPoolName() );
	
		if ( poolProperties != null )
		{
			poolSize = poolProperties.getTotalSize();
			// poolUsed is the pool's total size minus its free size. getRemainingSize
			// compares poolUsed against the volume's used bytes, so a change here changes that
			// result for unlimited-quota volumes.
			poolUsed = poolSize - poolProperties.getFreeSize();
			poolAvail = poolProperties.getAvailableSize();
		}
		else
		{
			poolSize = 0;
			poolUsed = 0;
			poolAvail = 0;
		}
		
	}
	
	public long getPoolSize()
	{
		
		if ( poolProperties == null )
		{
			// Returns 0 when the pool lookup fails, because getPoolProperties zeroes poolSize in
			// that case.
			getPoolProperties();
			
		}
		
		return poolSize;
		
	}
	
	public String getPoolSpace()
	{
		
		if ( poolProperties == null )
		{
			getPoolProperties();
			
		}
		
		return poolProperties.getTotalSpace();
		
	}

	public boolean isSYSVolume()
	{
		
		// Matches two fixed names without regard to case, against the name as stored rather than
		// the upper-cased getter value.
		if (( volName.equalsIgnoreCase("SYS"))||( volName.equalsIgnoreCase("SYS_POOL") ))
			return true;
		
		return false;
	}

	public void isNoQuota()
	{
		
		// Returns nothing and only sets unlimitedQuota. A missing quota tag or the text "none"
		// counts as unlimited; any other value, even an empty string, counts as limited.
		String quotaVal = getValueStringFromXMLBasic("TAG_VOLUMEQUOTA", false );

		
		if (( quotaVal == null )||( quotaVal.equals("none") ))
			unlimitedQuota = true;
		else		
			unlimitedQuota = false;
		
	}

	/**
	 * Returns -1 when the pool lookup fails, 42 when the name fails the syntax check or is already
	 * used in that pool, and 0 otherwise. The name "_Admin_P", in any case, skips both checks and
	 * returns 0 once the pool exists.
	 */
	public static int validVolumeName( String poolName, String sName )
	{
		int retVal = 0;

		
		// Check to see if volume Name already exists
		
		PoolProperties poolProp = StorageMain.buildServerMessage.getPoolProperties( poolName );

		if ( poolProp == null )
			return -1;
		
		if (!sName.equalsIgnoreCase("_Admin_P"))
		{
			// invalid volume name
			if (!StorageMain.validNameSyntax(sName))
				return 42;
			
		
			// Check for name uniqueness within the pool
			if ( poolProp.isUniqueName(sName) == false )
			{
				return 42;
			}
			
		}
		
		return retVal;
	}
	
	public static boolean testDataShredCount( int count )
	{
		if (( count >= MIN_DATA_SHRED )&&( count <= MAX_DATA_SHRED ))
			return true;

		String cStr = String.valueOf( count );
		
		// The error dialog is shown before false is returned, so callers need not report the
		// failure themselves.
		DataShredError( cStr );
		
		return false;
	}
	
	public static void DataShredError ( String value )
	{
	
		// Substitutes the rejected value into the resource pattern with MessageFormat and shows
		// the result with a null parent.
		BuildServerMessage.displayError( null,
					 MessageFormat.format( adminRes.getString("VolDataShredCountError"), value ));
		
	}
	
}
