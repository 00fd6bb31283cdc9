package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.util.Vector;

/**
 * PoolProperties creates and returns the pool properties.
 */
public class PoolProperties
{

  private static final NSSAdminTools        adminRes      = new NSSAdminTools();

  private String                            poolName;                             // store

  // the
  // pool
  // name

  // xmlElement of pool information
  private xmlElement                        poolInfoElement            = null;
  private xmlElement                        basicInfoElement           = null;
  private xmlElement                        enabledAttrElement         = null;
  private xmlElement                        salvageInfoElement         = null;
  private xmlElement                        volInfoElement             = null;
  private xmlElement                        delVolInfoElement          = null;

  private String                            displayPower               = null; // power to
  // display

  private boolean                           containsUnlimitedVolumes ;

  private long                              poolSupportedAttrs         = 0;
  private long                              poolEnabledAttrs           = 0;

  private long                              modPoolEnabledAttrsMask    = 0;
  private long                              modPoolEnabledAttrs        = 0;

  /*
   * The following bits are used to specify the status of a particular volume.
   * They are combined into a volume status flags data field.
   */
  private final int                         VOL_SF_NORMAL              = 0x00000000;
  /**
   * Each flag uses its own bit, so several can be combined with OR into one status word; normal
   * means no bit is set.
   */
  private final int                         VOL_SF_DISABLE_THREAD_SCHEDULED = 0x00000001;
  private final int                         VOL_SF_ALERT_THREAD_SCHEDULED = 0x00000002;
  private final int                         VOL_SF_PURGE_ALL_THREAD_SCHEDULED = 0x00000004;
  private final int                         VOL_SF_LEAVING_ACTIVE_STATE_CLEANUP = 0x00000008;
  private final int                         VOL_SF_USER_SPACE_REST_SCHEDULED = 0x00000010;
  private final int                         VOL_SF_INTERNAL_VOLUME     = 0x00000020;
  private final int                         VOL_SF_LOGICAL_VOLUME      = 0x00000040;
  private final int                         VOL_SF_USE_VIRTUAL_FILES   = 0x00000080;

  /**
   * Constructor
   *
   * @param name
   *          pool name
   * @param aPoolInfoElement
   *          xmlElement of pool information
   */
  public PoolProperties(String name, xmlElement aPoolInfoElement)
  {
    // With no pool element, every field keeps its default (name null, all sections null), so the
    // getters below fall back to null, "0", empty lists or the "Unknown" strings.
    if (aPoolInfoElement == null) // pool does not exist
    {
      return;
    }

    poolName = name;
    containsUnlimitedVolumes = false;

    // reference the xmlElement of the pool information off of the pool name
    poolInfoElement = aPoolInfoElement;

    // reference the sub xmlElements of the different sections of pool
    // information
    String tag = NSSAdminTools.getXMLTag("TAG_BASICINFO");
    basicInfoElement = poolInfoElement.getTagElement(tag);
    StorageMain.buildServerMessage.XMLCheckTagAndResult(tag,basicInfoElement);

    tag = NSSAdminTools.getXMLTag("TAG_ATTRIBUTEINFO");
    xmlElement element = poolInfoElement.getTagElement(tag);
    StorageMain.buildServerMessage.XMLCheckTagAndResult(tag,element);

    tag = NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES");
    // Enabled attributes sit one level deeper than the other sections, inside the attribute-info
    // element, not directly under the pool element.
    enabledAttrElement = element.getTagElement(tag);
    StorageMain.buildServerMessage.XMLCheckTagAndResult(tag,enabledAttrElement);

    tag = NSSAdminTools.getXMLTag("TAG_SALVAGEINFO");
    salvageInfoElement = poolInfoElement.getTagElement(tag);
    StorageMain.buildServerMessage.XMLCheckTagAndResult(tag,salvageInfoElement);

    tag = NSSAdminTools.getXMLTag("TAG_VOLUMEINFO");
    volInfoElement = poolInfoElement.getTagElement(tag);
    StorageMain.buildServerMessage.XMLCheckTagAndResult(tag,volInfoElement);

    tag = NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMEINFO");
    delVolInfoElement = poolInfoElement.getTagElement(tag);
    StorageMain.buildServerMessage.XMLCheckTagAndResult(tag,delVolInfoElement);

  }

  /**
   * Obtains the value of the pool information from the basicInfoElement
   * xmlElement
   *
   * @param attr
   *          the NSS specific string that references the type of XML element
   *          located in basicInfoElement
   *
   * @return the value of the pool information inside the basicInfoElement
   *         element
   */
  private String getValueStringFromXMLBasic(String attr, boolean value)
  {
    // check to see if the basic information element exists
    if (basicInfoElement == null)
    {
      // Returns null when the pool had no element or the section is missing; callers treat null as
      // a default.
      return null;
    }

    // reference the specific element in the basic info element by the xml tag
    // type passed to the function
    String attrString = NSSAdminTools.getXMLTag(attr);
    xmlElement element = basicInfoElement.getTagElement(attrString);

    if (element == null) // should never happen but if it does return default
    // value of pool specified
    {
      return null;
    }

    // if it is labeled value look for the string on the xml element attribute
    if (value == true)
    {

      String valueTag = NSSAdminTools.getXMLTag("TAG_VALUE");
      String valueAttribute = element.getTagAttribute(valueTag);
      return valueAttribute;
    }
    else
    // if it is not labeled value look for the string inside the xml element
    {
      return element.getTagValue();
    }
  }

  /**
   * Obtains the value of the pool information from the enabledAttrElement
   * xmlElement
   *
   * @param attr
   *          the NSS specific string that references the type of XML element
   *          located in enabledAttrElement
   *
   *
   * @return the value of the pool information inside the enabledAttrElement
   *         element
   */
  private String getValueStringFromXMLAttr(String attr, boolean value)
  {
    // check to see if the enabled attr element exists
    if (enabledAttrElement == null)
    {
      return null;
    }

    // reference the specific element in the enabled attr element by the xml tag
    // type passed to the function
    String attrString = NSSAdminTools.getXMLTag(attr);
    xmlElement element = enabledAttrElement.getTagElement(attrString);

    if (element == null) // should never happen but if it does return default
    // value of pool specified
    {
      return null;
    }

    // if it is labeled value look for the string on the xml element attribute
    if (value == true)
    {

      String valueTag = NSSAdminTools.getXMLTag("TAG_VALUE");
      String valueAttribute = element.getTagAttribute(valueTag);
      return valueAttribute;
    }
    else
    // if it is not labeled value look for the string inside the xml element
    {
      return element.getTagValue();
    }

  }

  /**
   * Obtains the value of the pool information from the salvageInfoElement
   * xmlElement
   *
   * @param attr
   *          the NSS specific string that references the type of XML element
   *          located in salvageInfoElement
   *
   * @return the value of the pool information inside the salvageInfoElement
   *         xmlElement
   */
  private String getValueStringFromXMLSalvage(String attr, boolean value)
  {
    // check to see if the salvageInfoElement exists
    if (salvageInfoElement == null)
    {
      return null;
    }

    // reference the specific element in the salvage info element by the xml tag
    // type passed to the function
    String attrString = NSSAdminTools.getXMLTag(attr);
    xmlElement element = salvageInfoElement.getTagElement(attrString);

    if (element == null) // should never happen but if it does return default
    // value of vol specified
    {
      return null;
    }

    // if it is labeled value look for the string on the xml element attribute
    if (value == true)
    {

      String valueTag = NSSAdminTools.getXMLTag("TAG_VALUE");
      String valueAttribute = element.getTagAttribute(valueTag);
      return valueAttribute;
    }
    else
    // if it is not labeled value look for the string inside the xml element
    {
      return element.getTagValue();
    }

  }

  /**
   * Returns the pool name.
   *
   * @return the pool name.
   */
  public String getPoolName()
  {
    return poolName;
  }

  /**
   * Returns the names of the volumes in the pool.
   *
   * @return a Vector containing Strings with the names of the volumes in the
   *         pool.
   */
  public Vector getVolList()
  {
    Vector vols = new Vector();

    if (volInfoElement == null)
    {
      // A missing section gives an empty list, never null.
      return vols;
    }

    // obtain the volume information for all the volumes in the pool
    volInfoElement.resetNextTagCursor();
    xmlElement tag;

    while( ( tag = volInfoElement.getNextTag() ) != null )
    {
      // if the current tag contains the tag name of a volume in the pool add to
      // the vol list
      if ( tag.getTagName().equals(NSSAdminTools.getXMLTag("TAG_VOLUMENAME")))
      {
        String vol = tag.getTagValue();

        // Insure that the tag value is not null before adding it to the
        // Vector
        if (vol != null)
        {
          vols.addElement(vol);
        }
      }
    }

    return vols;
  }

  /**
   * Returns whether the passed-in volume name is unique in the pool
   *
   * @return a boolean containing the value that indicates whether or not the
   *         passe-in volume name is unique
   */
  public boolean isUniqueName(String name)
  {
    Vector vols = getVolList();

    for (int i = 0; vols != null && i < vols.size(); i++)
    {
      // The match ignores case, so "VOL1" clashes with "vol1". On a clash an error dialog is shown
      // before returning false.
      if (name.equalsIgnoreCase((String) vols.elementAt(i)))
      {
        BuildServerMessage.displayError(null,
               NSSAdminTools.getString("ExistingVolume")
               + NSSAdminTools.getString("newLine")
               + NSSAdminTools.getString("newLine")
               + NSSAdminTools.getString("PressBackError")
               );
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the names of the volumes awaiting purge in the pool.
   *
   * @return a Vector containing Strings with the names of the volumes awaiting
   *         purge in the pool.
   */
  public Vector getPurgeVolList()
  {
    Vector vols = new Vector();

    if (delVolInfoElement == null)
    {
      return vols;
    }

    // obtain the volume information for all the deleted volumes in the pool
    delVolInfoElement.resetNextTagCursor();
    xmlElement tag;

    while( ( tag = delVolInfoElement.getNextTag() ) != null )
    {
      // if the current tag contains the tag name of a volume in the pool add to
      // the vol list
      if ( tag.getTagName().equals(NSSAdminTools.getXMLTag("TAG_VOLUMENAME")))
      {
        String vol = tag.getTagValue();

        // Insure that the tag value is not null before adding it to the
        // Vector
        if (vol != null)
        {
          vols.addElement(vol);
        }
      }
    }

    return vols;
  }

  /**
   * Returns the state of the pool in int type.
   *
   * @return 0 if the pool state is Unknown 2 if the pool state is Deactive 3 if
   *         the pool state is Maintenance 6 if the pool state is Active
   */
  public int getPoolStateInt()
  {
    int state;

    // The state text is matched case-sensitively; "mounted" is treated the same as "active", and
    // any other text gives 0.
    String poolStateString = getValueStringFromXMLBasic("TAG_POOLSTATE", false);

    if (poolStateString == null)
    {
      state = 0;
    }
    else if (poolStateString.equals("active")
        || poolStateString.equals("mounted"))
    {
      // These numbers follow the mapping in the method comment: 6 is active, 2 is deactive, 3 is
      // maintenance, 0 is unknown.
      state = 6;
    }
    else if (poolStateString.equals("deactive"))
    {
      state = 2;
    }
    else if (poolStateString.equals("maintenance"))
    {
      state = 3;
    }
    else
    // it's an unknown state
    {
      state = 0;
    }

    return state;
  }

  /**
   * Returns the state of the pool.
   *
   * @return the state of the pool
   */
  public String getPoolState()
  {
    String state;

    // Same mapping as getPoolStateInt, but it returns localized display strings.
    String poolStateString = getValueStringFromXMLBasic("TAG_POOLSTATE", false);

    if (poolStateString == null)
    {
      state = NSSAdminTools.getString("PoolStateUnknown");
    }
    else if (poolStateString.equals("active")
        || poolStateString.equals("mounted"))
    {
      state = NSSAdminTools.getString("PoolStateActive");
    }
    else if (poolStateString.equals("deactive"))
    {
      state = NSSAdminTools.getString("PoolStateDeactive");
    }
    else if (poolStateString.equals("maintenance"))
    {
      state = NSSAdminTools.getString("PoolStateMaintenance");
    }
    else
    // it's an unknown state
    {
      state = NSSAdminTools.getString("PoolStateUnknown");
    }

    return state;
  }

  /**
   * Returns the LSS mount type.
   *
   * @return the LSS mount type
   */
  public String getLSSType()
  {
    String lssType;

    String lssTypeString = getValueStringFromXMLBasic("TAG_LSSTYPE", false);

    if (lssTypeString == null)
    {
      lssType = NSSAdminTools.getString("Unknown");
    }
    else if (lssTypeString.equals("ZLSS"))
    {
      lssType = NSSAdminTools.getString("ZLSSType");
    }
    else if (lssTypeString.equals("CD9660"))
    {
      lssType = NSSAdminTools.getString("CDROMType");
    }
    else
    // it's an unknown type
    {
      lssType = NSSAdminTools.getString("Unknown");
    }

    return lssType;
  }

  /**
   * Returns String representation of the LSS mount type.
   *
   * @param type
   *          the raw value type
   *
   * @return the string representation of the type.
   */
  public String getLSSType(int type)
  {
    String ret = "";

    try {

      // The codes 20 and 40 are the same ones that the static getLSSType(String) returns, so the
      // two methods convert back and forth.
      switch(type)
      {
      case 20:
        ret = NSSAdminTools.getString("ZLSSType");
        break;
      case 40:
        ret = NSSAdminTools.getString("CDROMType");
        break;
      default:
        ret = NSSAdminTools.getString("Unknown");
        break;
      }

    } catch (NumberFormatException nfe) {

      ret = NSSAdminTools.getString("Unknown");

    }

    return ret;
  }

  /**
   * Returns LSS mount type.
   *
   * @param lssName
   *          the LSS type name in String type
   *
   * @return LSSs mount type
   */
  public static int getLSSType(String lssName)
  {
    int type = 0;

    // The name is compared with the localized display strings, not with the raw XML values "ZLSS"
    // and "CD9660"; the comparison is case-sensitive.
    if(lssName.compareTo(NSSAdminTools.getString("ZLSSType"))==0)
    {
      type = 20;
    }
    else if(lssName.compareTo(NSSAdminTools.getString("CDROMType"))==0)
    {
      type = 40;
    }
    else
    {
      // An unrecognized name gives -1, while an unrecognized code in getLSSType(int) gives the
      // "Unknown" string.
      type = -1;
    }

    return type;
  }

  /**
   * Returns the block size of the pool
   *
   * @return a txt containing the block size
   */
  public String getPoolBlockSize()
  {
    String value = getValueStringFromXMLBasic("TAG_BLOCKSIZE", false);

    if (value == null)
    {
      value = "0";
    }

    // update displayPower for the power other use
    getDisplayPower();    

    return StorageMain.getSizeString(value, NSSAdminTools.getString("byteString"), displayPower);

  }

  /**
   * Returns the creation date and time of the pool.
   *
   * @return a txt containing the pool creation date and time
   */
  public String getPoolCreated()
  {
    String dateTime = getValueStringFromXMLBasic("TAG_CREATEDTIME", true);

    if (dateTime == null)
    {
      // A missing timestamp is passed on to the date formatter as "0".
      dateTime = "0";
    }

    // reformat the date string return from c code
    return StorageMain.changeToDateFormat(dateTime, false);
  }

  /**
   * Returns the unformatted GUID of the pool in ASCII characters.
   *
   * @return unformatted GUID in ASCII characters
   */
  public StringBuffer getNSSUnFormattedGUID()
  {
    String value = getValueStringFromXMLBasic("TAG_POOLGUID", false);

    StringBuffer poolGUID = null;

    // The GUID is null when the value is missing or empty, so callers must check for null.
    if (value != null && value.length() > 0)
    {
      poolGUID = StorageMain.getNSSUnFormattedGUID(value);
    }

    return poolGUID;
  }

  /**
   * Returns the last updated date and time of the pool.
   *
   * @return a txt containing the pool last updated date and time
   */
  public String getPoolLastUpdated()
  {
    String dateTime = getValueStringFromXMLBasic("TAG_MODIFIEDTIME", true);

    if (dateTime == null)
    {
      dateTime = "0";
    }

    // reformat the date string return from c code
    return StorageMain.changeToDateFormat(dateTime, false);
  }

  /**
   * Returns the total size of the pool in bytes.
   *
   * @return a long containing the total size of the pool in bytes.
   */
  public long getTotalSize()
  {
    long size = 0;
    String sizeString = getValueStringFromXMLBasic("TAG_SIZE", false);

    if (sizeString == null)
    {
      sizeString = "0";
    }

    // A missing size becomes "0", but a non-numeric value makes Long.valueOf throw
    // NumberFormatException.
    size = Long.valueOf(sizeString).longValue();
    return size;
  }

  /**
   * Returns the total size of the pool in the human readable form.
   *
   * @return a txt containing in the total size of the pool.
   */
  public String getTotalSpace()
  {
    String value = getValueStringFromXMLBasic("TAG_SIZE", false);

    if (value == null)
    {
      value = "0";
    }

    return StorageMain.getSizeString(value, NSSAdminTools.getString("byteString"));

  }

  /**
   * Returns the power that is appropriate for the total size of the pool.
   *
   * @return a txt containing in the power that is appropriate for the total
   *         size of the pool.
   */
  public String getDisplayPower()
  {
    // Computed once from the total pool size and cached, so every size string below uses the same
    // unit as the total and the figures can be compared side by side.
    if(displayPower == null)
    {
      // This is the unit for the whole pool, for example gigabytes when the total is in that
      // range, so smaller figures such as the purge size are shown as fractions of it.
      displayPower = StorageMain.getStringPower(getTotalSpace());
    }

    return displayPower;
  }

  /**
   * Returns the size of the data on the pool other than volume space.
   *
   * @return a txt containing in the data on the pool other than volume space.
   */
  public String getOtherSpace()
  {
    String usedString = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
    String freeString = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);

    if (usedString == null)
    {
      usedString = "0";
    }

    if (freeString == null)
    {
      freeString = "0";
    }

    // Other space is used space minus the freeable salvage space, for example 500 used and 120
    // freeable gives 380. A missing value counts as zero.
    long other = (Long.valueOf(usedString).longValue())
        - (Long.valueOf(freeString).longValue());

    String value = String.valueOf(other);

    // update displayPower for the power other use
    getDisplayPower();

    return StorageMain.getSizeString(value, NSSAdminTools.getString("byteString"), displayPower);

  }

  /**
   * Returns the size of the marked data waiting for salvage in bytes.
   *
   * @return a long containing in the size of the marked data waiting for
   *         salvage in bytes.
   */
  public long getPurgeSize()
  {
    long size = 0;
    String valueString = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);

    if (valueString == null)
    {
      valueString = "0";
    }

    // A missing freeable size counts as zero.
    size = Long.valueOf(valueString).longValue();
    return size;
  }

  /**
   * Returns the size of the marked data waiting for salvage in the human
   * readable form.
   *
   * @return a String containing the size of the marked data waiting for salvage
   *         in the human readable form.
   */
  public String getPurgeSpace()
  {
    long size = getPurgeSize();

    // get power to display
    getDisplayPower();

    return StorageMain.getSizeString(String.valueOf(size), NSSAdminTools.getString("byteString"), displayPower);

  }

  /**
   * Returns the space used in bytes in the pool from both the salvage system
   * and the internal volume.
   *
   * @return a long type containing the space used in the pool
   */
  public long getUsedSize()
  {
    long size = 0;
    String valueString = getValueStringFromXMLBasic("TAG_USEDSIZE", false);

    if (valueString == null)
    {
      valueString = "0";
    }

    // A missing used size counts as zero.
    size = Long.valueOf(valueString).longValue();
    return size;
  }

  /**
   * Returns the space used in the pool from both the salvage system and the
   * internal volume.
   *
   * @return a txt containing the space used in the pool in the human readable
   *         form.
   */
  public String getUsedSpace()
  {
    long size = getUsedSize();

    // get power to display
    getDisplayPower();

    return StorageMain.getSizeString(String.valueOf(size), NSSAdminTools.getString("byteString"), displayPower);
  }

  /**
   * Returns the space available for more volumes on the basis of the space in
   * the pool.
   *
   * @return a long type containing the space available for more volume.
   */
  public long getAvailableSize()
  {

    // Available space adds the freeable salvage space to the free space: with 400 free and 120
    // freeable it is 520.
    return (getFreeSize() + getPurgeSize());
  }

  /**
   * Returns the space available for more volumes on the basis of the space in
   * the pool.
   *
   * @return a txt containing the space available for more volume.
   */
  public String getAvailableSpace()
  {

    // Same figure as getAvailableSize: the free space plus the freeable salvage space.
    long size = getAvailableSize();

    // get power to display
    getDisplayPower();

    return StorageMain.getSizeString(String.valueOf(size), NSSAdminTools.getString("byteString"), displayPower);
  }

  /**
   * Returns the space available for the internal system of the pool.
   *
   * @return a long type containing the pool space available for internal
   *         system.
   */
  public long getFreeSize()
  {

    long size = 0;
    String value = getValueStringFromXMLBasic("TAG_SIZE", false);

    if (value == null)
    {
      value = "0";
    }

    String usedString = getValueStringFromXMLBasic("TAG_USEDSIZE", false);

    if (usedString == null)
    {
      usedString = "0";
    }

    long tsize = Long.valueOf(value).longValue();
    long used = Long.valueOf(usedString).longValue();

    // Free space is the total minus the used space, for example 1000 total and 600 used gives 400.
    // Salvage space is not added here.
    size = (tsize - used);
    
    return size;
  }

  /**
   * Returns the space available for the internal system of the pool.
   *
   * @return a txt containing the pool space available for internal system.
   */
  public String getFreeSpace()
  {

    long size = getFreeSize();

    // get power to display
    getDisplayPower();

    return StorageMain.getSizeString(String.valueOf(size), NSSAdminTools.getString("byteString"), displayPower);

  }

  /**
   * Returns the size of all the volumes booked for in the pool in bytes.
   *
   * @return a logn containing the size of all the volumes booked for in the
   *         pool in bytes.
   */
  public long getBookedSize()
  {
    // find out how many vols are in the pool
    Vector volumes = getVolList();
    long bookedSize = 0;
    long poolSize = getTotalSize();

    long volumesTotalSize = 0;

    // Only volumes whose state string matches the localized active state are counted; volumes in
    // any other state add nothing.
    for (int i = 0; i < volumes.size(); i++)
    {
      // get volume info for each volume
      String volumeName = (String) volumes.elementAt(i);
      LogicalVolume vol = new LogicalVolume(volumeName);
      vol.getLogicalVolProperties();

      // add to total_book_size volume size
      if((vol.getVolumeState()).compareTo(NSSAdminTools.getString("VolStateActive")) == 0)
      {

        // Called before the unlimited-quota getter is read below; its return value is ignored
        // here.
        vol.isNoQuota();

        if (vol.getVolumeUnlimitedQuota() == true)
        {
          // if one volume is unlimit quota, then Pool's
          // TotalBookingSpace is unlimit
          containsUnlimitedVolumes = true;

        }
        else
        // has quota
        {
          // Unlimited volumes are left out of the sum, so the booked size covers only the volumes
          // that have a quota.
          bookedSize = bookedSize + vol.getTotalSize();
        }
      }
    }

    return bookedSize;
  }

  /**
   * Returns the size of all the volumes booked for in the pool in megabytes.
   *
   * @return a long containing the size of all the volumes booked for in the
   *         pool in megabytes.
   */
  public long getBookedSizeInMB()
  {

    // Integer division truncates: 3,145,727 bytes gives 2, not 3.
    return (getBookedSize() / (1024 * 1024));
  }

  /**
   * Returns the size of all the volumes booked for in the pool in the human
   * readable form.
   *
   * @return a long containing the size of all the volumes booked for in the
   *         pool in the human readable form.
   */
  public String getBookedSpace()
  {

    long size = getBookedSize();

    // get power to display
    getDisplayPower();

    return StorageMain.getSizeString(String.valueOf(size), NSSAdminTools.getString("byteString"), displayPower);
  }

  /**
   * Returns the size booked for beyond the physical pool space if current file
   * system quota is larger than pool size in bytes.
   *
   * @return a long containing the size of if pool size where to increase to
   *         include all volume quota.
   */
  public long getOverbookedSize()
  {
    // find out how many vols are in the pool
    Vector volumes = getVolList();
    long bookedSize = 0;
    long poolSize = getTotalSize();

    long volumesTotalSize = 0;

    for (int i = 0; i < volumes.size(); i++)
    {
      // get volume info for each volume
      String volumeName = (String) volumes.elementAt(i);
      LogicalVolume vol = new LogicalVolume(volumeName);
      vol.getLogicalVolProperties();

      // add to total_book_size volume size
      if((vol.getVolumeState()).compareTo(NSSAdminTools.getString("VolStateActive")) == 0)
      {

        vol.isNoQuota();

        if (vol.getVolumeUnlimitedQuota() == true)
        {
          containsUnlimitedVolumes = true;
        }
        else
        // has quota
        {
          bookedSize = bookedSize + vol.getTotalSize();

        }
      }
    }


    // Only the excess over the pool is reported: 1200 booked on a 1000 pool gives 200, and booking
    // at or below the pool size gives 0.
    if (bookedSize > poolSize)
    {

      return bookedSize - poolSize;

    }
    else
    {
      return 0;
    }

  }

  /**
   * Returns the size booked for beyond the physical pool space if current file
   * system quota is larger than pool size in human readable form.
   *
   * @return a txt containing the size booked for beyond the physical pool
   *         space if current file system quota is larger than pool size in
   *         human readable form.
   */
  public String getOverbookedSpace()
  {

    long size = getOverbookedSize();

    // get power to display
    getDisplayPower();

    return StorageMain.getSizeString(String.valueOf(size), NSSAdminTools.getString("byteString"), displayPower);
  }

  /**
   * Stays false until getBookedSize or getOverbookedSize has run and found an active volume with
   * unlimited quota.
   */
  public boolean getUnlimitedFlag()
  {

    return containsUnlimitedVolumes;
  }

  /**
   * Returns the enabled pool attributes in bit mask
   */
  public String getEnabledAttributes()
  {
    if (enabledAttrElement == null)
    {
      return null;
    }

    // Returns the raw attribute text of the enabled-attributes element, not a parsed number, or
    // null when the section is absent.
    return enabledAttrElement.getTagAttribute(NSSAdminTools.getXMLTag("TAG_VALUE"));
  }
}
