/*
 * Holds one DHCP subnet's settings (name, subnet base, mask, lease in seconds) plus tables of
 * ranges and addresses, and tracks which parts changed in a bit set of dirty flags. Each setter
 * and each add or remove call compares with the current value and sets that part's flag together
 * with DHCP_FLAG_DIRTY_MODIFIED only on a real change, so isDirty reports edits until clearDirty.
 * The object is written to XML tags and read back from a tag table, and reading clears the flags
 * at the end. Text commands are turned into an ID by getCommandID, and the public getValue,
 * setValue, addValue, removeValue and clearValue pass that ID to protected handlers for the
 * matching field or table.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DHCPSubnetData implements BaseConstants, interfaceXMLSerialize, Serializable, SettingCacheAware, Cloneable
{
  /**
   * Ranges keyed by each range's sName, so adding a range with an existing name replaces the
   * stored one.
   */
  protected HashtableSerialized htRange;
  /**
   * Addresses keyed by each entry's sAddress string; a later entry with the same address replaces
   * the earlier one.
   */
  protected HashtableSerialized htAddresses;

  protected String sName;
  protected String sAddress;
  protected String sMask;
  protected long lLease;

  /**
   * Bit set built from the DHCP_FLAG_* values; read and changed only through the flag methods
   * below.
   */
  protected int m_fFlags;

  /**
   * One bit per tracked part; DHCP_FLAG_DIRTY_ALL is the OR of all seven bits (0x01 through 0x40
   * gives 0x7f).
   */
  public static final int DHCP_FLAG_DIRTY_MODIFIED = 0x00000001;
  public static final int DHCP_FLAG_DIRTY_NAME     = 0x00000002;
  public static final int DHCP_FLAG_DIRTY_SUBNET_BASE = 0x00000004;
  public static final int DHCP_FLAG_DIRTY_MASK     = 0x00000008;
  public static final int DHCP_FLAG_DIRTY_LEASE    = 0x00000010;
  public static final int DHCP_FLAG_DIRTY_RANGE    = 0x00000020;
  public static final int DHCP_FLAG_DIRTY_ADDRESS  = 0x00000040;
  public static final int DHCP_FLAG_DIRTY_ALL      = 0x0000007f;

  /**
   * Lease in seconds; convertLeaseTime(259200) gives "03:00:00", three days.
   */
  public static final int DHCP_DEFAULT_LEASE       = 259200;

  /**
   * Results of getCommandID; ID_EXIT means the command names another subnet or is empty, and every
   * handler sends it to its default branch.
   */
  protected static final int ID_EXIT = -1;
  protected static final int ID_UNKNOWN = 0;
  protected static final int ID_SELF = 1;
  protected static final int ID_NAME = 2;
  protected static final int ID_SUBNET_BASE = 3;
  protected static final int ID_MASK = 4;
  protected static final int ID_LEASE = 5;
  protected static final int ID_RANGE = 6;
  protected static final int ID_ADDRESS = 7;

  /**
   * The text fields stay null here, so serializeToXML leaves their tags out until they are set.
   */
  public DHCPSubnetData()
  {
    sName = null;
    sAddress = null;
    sMask = null;
    lLease = DHCP_DEFAULT_LEASE;

    clearDirty();

    htRange = new HashtableSerialized();
    htAddresses = new HashtableSerialized();
  }

  /**
   * The fields start null and the lease starts at 0, so each setter here sees a change and flags
   * it; the copy comes out dirty for every field it took, and src's name, base and mask must be
   * non-null.
   */
  public DHCPSubnetData(DHCPSubnetData src)
  {
    setName(src.getName());
    setSubnetBase(src.getSubnetBase());
    setMask(src.getMask());
    setLease(src.getLease());
    // Range and address tables are cloned rather than shared, so later puts and removes on the
    // copy leave src's tables alone.
    htRange = (HashtableSerialized)((Hashtable)src.htRange).clone();
    htAddresses = (HashtableSerialized)((Hashtable)src.htAddresses).clone();
  }

  /**
   * The tables are made before the setters run, and clearDirty at the end drops the flags those
   * setters set, so a new object starts clean.
   */
  public DHCPSubnetData(String sName, String sSubnet, String sMask, long lLease)
  {
    htRange = new HashtableSerialized();
    htAddresses = new HashtableSerialized();

    setName(sName);
    setSubnetBase(sSubnet);
    setMask(sMask);
    setLease(lLease);

    clearDirty();
  }

  public Object clone()
  {
    return new DHCPSubnetData(this);
  }

  public boolean isDirty()
  {
    return testFlags(DHCP_FLAG_DIRTY_MODIFIED);
  }

  public void markDirty()
  {
    setFlags(DHCP_FLAG_DIRTY_MODIFIED);
  }

  public void clearDirty()
  {
    clearFlags(DHCP_FLAG_DIRTY_ALL);
  }

  public int getFlags()
  {
    return m_fFlags;
  }

  /**
   * True only when every bit in fSet is set: testFlags(NAME|MASK) is false if only NAME is set,
   * and testFlags(0) is always true.
   */
  public boolean testFlags(int fSet)
  {
    return (fSet == (fSet & m_fFlags));
  }

  public void setFlags(int fSet)
  {
    m_fFlags |= fSet;
  }

  public void clearFlags(int fClear)
  {
    m_fFlags &= ~fClear;
  }

  public void clearAllFlags()
  {
    m_fFlags = 0;
  }

  public String getName()
  {
    return sName;
  }

  /**
   * Calls equals on the incoming value, so the argument must not be null; setting the same name
   * again leaves the flags unchanged.
   */
  public void setName(String sName)
  {
    if (!sName.equals(this.sName))
    {
      this.sName = sName;
      setFlags(DHCP_FLAG_DIRTY_NAME|DHCP_FLAG_DIRTY_MODIFIED);
    }
  }

  /**
   * The name is matched ignoring case and lease, mask and base exactly; the range and address
   * tables are not compared.
   */
  public boolean equals(Object obj)
  {
    return ((obj instanceof DHCPSubnetData) && ((DHCPSubnetData)obj).getName().equalsIgnoreCase(getName())
                                            && ((DHCPSubnetData)obj).getLease() == getLease()
                                            && ((DHCPSubnetData)obj).getMask().equals(getMask())
                                            && ((DHCPSubnetData)obj).getSubnetBase().equals(getSubnetBase()));
  }

  public String getSubnetBase()
  {
    return sAddress;
  }

  public void setSubnetBase(String sAddress)
  {
    if (!sAddress.equals(this.sAddress))
    {
      this.sAddress = sAddress;
      setFlags(DHCP_FLAG_DIRTY_SUBNET_BASE|DHCP_FLAG_DIRTY_MODIFIED);
    }
  }

  public String getMask()
  {
    return sMask;
  }

  public void setMask(String sMask)
  {
    if (!sMask.equals(this.sMask))
    {
      this.sMask = sMask;
      setFlags(DHCP_FLAG_DIRTY_MASK|DHCP_FLAG_DIRTY_MODIFIED);
    }
  }

  public long getLease()
  {
    return lLease;
  }

  /**
   * Takes either plain seconds or "days:hours[:minutes]" text, converted by convertDayHrMinToSec.
   */
  public void setLease(String sLease)
  {
    setLease(convertDayHrMinToSec(sLease));
  }

  public void setLease(long lLease)
  {
    if (lLease != this.lLease)
    {
      DEBUG.snoop("Setting lease: "+lLease);
      this.lLease = lLease;
      setFlags(DHCP_FLAG_DIRTY_LEASE|DHCP_FLAG_DIRTY_MODIFIED);
    }
  }

  public Enumeration getRanges()
  {
    return htRange.elements();
  }

  public void addRange(DHCPRangeData range)
  {
    if (null != range)
    {
      DHCPRangeData rangeTemp = (DHCPRangeData)htRange.get(range.sName);

      // An equal entry already stored under that name is left in place, so re-adding it sets no
      // dirty flag.
      if ((null == rangeTemp) || (!rangeTemp.equals(range)))
      {
        htRange.put(range.sName, range);
        setFlags(DHCP_FLAG_DIRTY_RANGE|DHCP_FLAG_DIRTY_MODIFIED);
      }
    }
  }

  public void removeRange(DHCPRangeData range)
  {
    if (null != range)
    {
      // Flags only when an entry was actually stored under the range's name; removing an unknown
      // range changes nothing.
      if (null != htRange.remove(range.sName))
      {
        setFlags(DHCP_FLAG_DIRTY_RANGE|DHCP_FLAG_DIRTY_MODIFIED);
      }
    }
  }

  public Enumeration getAddresses()
  {
    return htAddresses.elements();
  }

  public void addAddress(DHCPAddressData address)
  {
    if (null != address)
    {
      DHCPAddressData addressTemp = (DHCPAddressData)htAddresses.get(address.sAddress);

      // Same rule as addRange: only a new or different entry for that address is stored and
      // flagged.
      if ((null == addressTemp) || (!addressTemp.equals(address)))
      {
        htAddresses.put(address.sAddress, address);
        setFlags(DHCP_FLAG_DIRTY_ADDRESS|DHCP_FLAG_DIRTY_MODIFIED);
      }
    }
  }

  public void removeAddress(DHCPAddressData address)
  {
    if (null != address)
    {
      if (null != htAddresses.remove(address.sAddress))
      {
        setFlags(DHCP_FLAG_DIRTY_ADDRESS|DHCP_FLAG_DIRTY_MODIFIED);
      }
    }
  }

  public String toDisplayString()
  {
    return sName+","+"address"+"="+sAddress+","+"mask"+"="+sMask+","+"lease"+"="+lLease;
  }

  public String toString()
  {
    return sName;
  }

  /**
   * Output order is name, address, mask, lease, then the address list and the range list; table
   * entries follow Hashtable enumeration order.
   */
  public String serializeToXML()
  {
    StringBuffer sb = new StringBuffer();

    // Null text fields are left out, while lease is always written since a long cannot be null.
    if (null != sName)
    {
      sb.append(XMLApplianceSOAPParser.buildTag("name", sName, "xsd:string"));
    }
    if (null != sAddress)
    {
      sb.append(XMLApplianceSOAPParser.buildTag("address", sAddress, "xsd:string"));
    }
    if (null != sMask)
    {
      sb.append(XMLApplianceSOAPParser.buildTag("mask", sMask, "xsd:string"));
    }
    sb.append(XMLApplianceSOAPParser.buildTag("lease", Long.toString(lLease), "xsd:long"));

    // Each table entry is written by its own serializeToXML inside an item element, so every
    // stored value must implement interfaceXMLSerialize.
    sb.append(XMLApplianceSOAPParser.buildTag("addressdata", null, "DHCPAddressData[]"));
    Enumeration enum1 = htAddresses.elements();
    while (enum1.hasMoreElements())
    {
      Object obj = enum1.nextElement();
      sb.append(XMLApplianceSOAPParser.buildTag("item"));
      sb.append(((interfaceXMLSerialize)obj).serializeToXML());
      sb.append(XMLApplianceSOAPParser.buildCloseTag("item"));
    }
    sb.append(XMLApplianceSOAPParser.buildCloseTag("addressdata"));

    sb.append(XMLApplianceSOAPParser.buildTag("rangedata", null, "DHCPRangeData[]"));
    Enumeration enum2 = htRange.elements();
    while (enum2.hasMoreElements())
    {
      Object obj = enum2.nextElement();
      sb.append(XMLApplianceSOAPParser.buildTag("item"));
      sb.append(((interfaceXMLSerialize)obj).serializeToXML());
      sb.append(XMLApplianceSOAPParser.buildCloseTag("item"));
    }
    sb.append(XMLApplianceSOAPParser.buildCloseTag("rangedata"));

    return sb.toString();
  }

  /**
   * Only tags present in tagBuffer are applied; missing tags leave the current values, and list
   * entries are merged into the existing tables instead of replacing them.
   */
  public void deserializeFromXML(Hashtable tagBuffer, XMLPositionState xps)
  {
    TAPValue tapValue = null;

    tapValue = (TAPNamedValue)tagBuffer.get("name");
    if (null != tapValue)
    {
      setName(tapValue.getStringValue());
    }

    tapValue = (TAPNamedValue)tagBuffer.get("address");
    if (null != tapValue)
    {
      setSubnetBase(tapValue.getStringValue());
    }

    tapValue = (TAPNamedValue)tagBuffer.get("mask");
    if (null != tapValue)
    {
      setMask(tapValue.getStringValue());
    }

    tapValue = (TAPNamedValue)tagBuffer.get("lease");
    if (null != tapValue)
    {
      // A lease value that getlongValue cannot read falls back to DHCP_DEFAULT_LEASE.
      setLease(tapValue.getlongValue(DHCP_DEFAULT_LEASE));
    }

    tapValue = (TAPNamedValue)tagBuffer.get("addressdata");
    if (null != tapValue)
    {
      Vector v = (Vector)tapValue.getValue();
      for (int index = 0; index < v.size(); index++)
      {
        addAddress((DHCPAddressData)((TAPNamedValue)v.elementAt(index)).getValue());
      }
    }

    tapValue = (TAPNamedValue)tagBuffer.get("rangedata");
    if (null != tapValue)
    {
      Vector v = (Vector)tapValue.getValue();
      for (int index = 0; index < v.size(); index++)
      {
        addRange((DHCPRangeData)((TAPNamedValue)v.elementAt(index)).getValue());
      }
    }

    // The setters above raised flags for the loaded values; clearing them makes freshly read data
    // count as unmodified.
    clearDirty();
  }

  public String convertLeaseTime()
  {
    return(convertLeaseTime(lLease));
  }

  /**
   * Integer division drops leftover seconds: 90061 seconds gives minutes 1501, hours 25, days 1,
   * then hours 1 and minutes 1, so "01:01:01".
   */
  public static String convertLeaseTime(long leaseTime)
  {
    long minutes, hours, days;

    minutes = leaseTime / 60;
    hours = minutes / 60;
    days = hours / 24;
    hours %= 24;
    minutes %= 60;

    return((days < 10 ? "0" : "")+days+":"+(hours < 10 ? "0" : "")+hours+":"+(minutes < 10 ? "0" : "")+minutes);
  }

  // Accepts either plain seconds or "days:hours[:minutes]".
  public static long convertDayHrMinToSec(String sTime)
  {
    String dayTemp, hrTemp, minTemp;
    int offset_hr, offset_min;
    long leaseTime;

    dayTemp = "0";
    hrTemp = "0";
    minTemp = "0";

    try
    {
      // A plain number is taken as seconds directly, for example "3600" gives 3600.
      leaseTime = Long.valueOf(sTime);
    }
    catch(NumberFormatException e)
    {
      // With one colon, indexOf and lastIndexOf match and there are no minutes; text that is
      // neither a number nor has a colon throws from substring, and non-numeric parts throw
      // NumberFormatException.
      offset_hr = sTime.indexOf(":");
      offset_min = sTime.lastIndexOf(":");
      dayTemp = sTime.substring(0, offset_hr);
      if (offset_min > offset_hr)
      {
        hrTemp = sTime.substring(offset_hr+1, offset_min);
        minTemp = sTime.substring(offset_min+1);
      }
      else
      {
        hrTemp = sTime.substring(offset_hr+1);
      }

      // Example "1:12:30": 1*86400 + 12*3600 + 30*60 = 131400; "2:6" gives 172800 + 21600 =
      // 194400.
      leaseTime = (Long.valueOf(dayTemp)*(24*60*60)) + (Long.valueOf(hrTemp)*(60*60)) + (Long.valueOf(minTemp)*(60));
      DEBUG.snoop("leaseTime= "+leaseTime);
    }

    return(leaseTime);
  }

  /**
   * Expects "<subnet> [field]" where the subnet may be quoted, and returns ID_EXIT when the subnet
   * is not this one.
   */
  protected int getCommandID(String theCommand)
  {
    DEBUG.snoop("Command Name: "+theCommand+", Subnet: "+getName());

    StringTokenizer stTokenizer = null;
    String subnetStr = null;
    int index1, index2;

    // The subnet name may be quoted when it contains whitespace
    index1 = theCommand.indexOf("\"");
    DEBUG.snoop("Index of 1st quote: "+index1);
    if (index1 >= 0)
    {
      index2 = theCommand.indexOf("\"", index1 + 1);
      DEBUG.snoop("Index of 2nd quote: "+index2);
      // Example: "\"My Net\" lease" gives subnetStr "My Net" and tokenizes "lease"; a single quote
      // mark falls back to plain whitespace splitting below.
      if (index2 > index1)
      {
        subnetStr = theCommand.substring(index1 + 1, index2).trim();
        stTokenizer = new StringTokenizer(theCommand.substring(index2 + 1).trim());
      }
    }

    if (null == subnetStr)
    {
      stTokenizer = new StringTokenizer(theCommand);
      if (!stTokenizer.hasMoreTokens())
      {
        return ID_EXIT;
      }
      subnetStr = stTokenizer.nextToken();
    }

    DEBUG.snoop("Subnet token: "+subnetStr);
    // Subnet names match ignoring case, as in equals; a bare name such as "lan0" refers to the
    // whole subnet.
    if (!subnetStr.equalsIgnoreCase(getName()))
    {
        DEBUG.snoop("Not same subnet as "+getName());
      return ID_EXIT;
    }
    else if(!stTokenizer.hasMoreTokens())
    {
        DEBUG.snoop("Reference to subnet "+getName());
      return ID_SELF;
    }

    String commandStr = stTokenizer.nextToken();
    DEBUG.snoop("Subnet command token: "+commandStr);

    // The "address" keyword selects the address table, not the subnet base; the keywords are
    // matched case-sensitively and any other word gives ID_UNKNOWN.
    if (commandStr.equals("name"))
    {
      DEBUG.snoop("Name");
      return ID_NAME;
    }
    else if (commandStr.equals("address"))
    {
      DEBUG.snoop("Address");
      return ID_ADDRESS;
    }
    else if (commandStr.equals("mask"))
    {
      DEBUG.snoop("Mask");
      return ID_MASK;
    }
    else if (commandStr.equals("lease"))
    {
      DEBUG.snoop("Lease");
      return ID_LEASE;
    }
    else if (commandStr.equals("range"))
    {
      DEBUG.snoop("Range");
      return ID_RANGE;
    }
    else
    {
      DEBUG.snoop("Unknown");
      return ID_UNKNOWN;
    }
  }

  /**
   * Returns null for IDs with no case, including ID_EXIT and ID_UNKNOWN.
   */
  protected TAPReturnValue [] getValue(Framework theFramework, int idCommand)
  {
    DEBUG.snoop("Called with ID "+idCommand);

    TAPReturnValue trArray[] = null;

    switch (idCommand)
    {
      case ID_SELF:
        DEBUG.snoop("Getting subnet: "+getName());
        trArray = TAPReturnValue.makeReturnValue(1, this);
        break;
      case ID_NAME:
        DEBUG.snoop("Getting Name: "+getName());
        trArray = TAPReturnValue.makeReturnValue(1, getName());
        break;
      case ID_ADDRESS:
        DEBUG.snoop("Getting address(es) for subnet: "+getName());
        // One return value per stored address; an empty table yields makeReturnValue(2, null)
        // instead of an empty array.
        if (htAddresses.size() > 0)
        {
          int index = 0;
          trArray = new TAPReturnValue[htAddresses.size()];
          Enumeration enum1 = htAddresses.elements();
          while (enum1.hasMoreElements())
          {
            trArray[index++] = new TAPReturnValue(1, enum1.nextElement());
          }
        }
        else
        {
          trArray = TAPReturnValue.makeReturnValue(2, null);
        }
        break;
      case ID_MASK:
        DEBUG.snoop("Getting mask: "+getMask());
        trArray = TAPReturnValue.makeReturnValue(1, getMask());
        break;
      case ID_LEASE:
        DEBUG.snoop("Getting lease: "+getLease());
        trArray = TAPReturnValue.makeReturnValue(1, new Long(getLease()));
        break;
      case ID_RANGE:
        DEBUG.snoop("Getting range(s) for subnet: "+getName());
        if (htRange.size() > 0)
        {
          int index = 0;
          trArray = new TAPReturnValue[htRange.size()];
          Enumeration enum1 = htRange.elements();
          while (enum1.hasMoreElements())
          {
            trArray[index++] = new TAPReturnValue(1, enum1.nextElement());
          }
        }
        else
        {
          trArray = TAPReturnValue.makeReturnValue(2, null);
        }
        break;
      default:
        DEBUG.snoop("Can't get");
        break;
    }

    return trArray;
  }

  /**
   * Returns true only for IDs it handled; the field changes go through the setters, so only values
   * that differ are flagged.
   */
  protected boolean setValue(Framework theFramework, int idCommand, TAPReturnValue trValue)
  {
    DEBUG.snoop("Called with ID "+idCommand);

    boolean status = false;

    switch (idCommand)
    {
      case ID_SELF:
        DEBUG.snoop("Setting subnet: "+getName());
        DHCPSubnetData subnetDataTemp = (DHCPSubnetData)((TAPValue)trValue).getValue();
        setName(subnetDataTemp.getName());
        setSubnetBase(subnetDataTemp.getSubnetBase());
        setMask(subnetDataTemp.getMask());
        setLease(subnetDataTemp.getLease());
        // Replacing the tables bypasses addRange and addAddress, so this sets no range or address
        // dirty flag; the incoming subnet's tables are cloned so the two objects do not share
        // them.
        htRange.clear();
        htRange = (HashtableSerialized)((Hashtable)subnetDataTemp.htRange).clone();
        htAddresses.clear();
        htAddresses = (HashtableSerialized)((Hashtable)subnetDataTemp.htAddresses).clone();
        status = true;
        break;
      case ID_NAME:
        DEBUG.snoop("Setting name for subnet: "+getName());
        setName(((TAPValue)trValue).getStringValue());
        DEBUG.snoop("New name: "+((TAPValue)trValue).getStringValue());
        status = true;
        break;
      case ID_MASK:
        DEBUG.snoop("Setting mask for subnet: "+getName());
        setMask(((TAPValue)trValue).getStringValue());
        DEBUG.snoop("Set mask: "+trValue);
        status = true;
        break;
      case ID_LEASE:
        DEBUG.snoop("Setting lease for subnet: "+getName());
        setLease(((TAPValue)trValue).getlongValue(DHCP_DEFAULT_LEASE));
        DEBUG.snoop("Set lease: "+trValue);
        status = true;
        break;
      // Replaces all ranges with the single given one; the clear alone sets no flag, but addRange
      // then flags because the table is empty.
      case ID_RANGE:
        DEBUG.snoop("Setting range for subnet: "+getName());
        htRange.clear();
        addRange((DHCPRangeData)((TAPValue)trValue).getValue());
        DEBUG.snoop("Set range: "+trValue);
        status = true;
        break;
      case ID_ADDRESS:
        DEBUG.snoop("Setting address for subnet: "+getName());
        htAddresses.clear();
        addAddress((DHCPAddressData)((TAPValue)trValue).getValue());
        DEBUG.snoop("Set address: "+trValue);
        status = true;
        break;
      default:
        DEBUG.snoop("Can't set "+trValue);
        break;
    }

    return status;
  }

  protected boolean addValue(Framework theFramework, int idCommand, TAPReturnValue trValue)
  {
    DEBUG.snoop("Called with ID "+idCommand);

    boolean status = false;

    switch (idCommand)
    {
      // Accepted with no change so that a command naming only this subnet reports success.
      case ID_SELF:
        DEBUG.snoop("Add self: "+getName());
        status = true;
        break;
      case ID_RANGE:
        DEBUG.snoop("Adding range for subnet: "+getName());
        addRange((DHCPRangeData)((TAPValue)trValue).getValue());
        DEBUG.snoop("Added range: "+trValue);
        status = true;
        break;
      case ID_ADDRESS:
        DEBUG.snoop("Adding address for subnet: "+getName());
        addAddress((DHCPAddressData)((TAPValue)trValue).getValue());
        DEBUG.snoop("Added address: "+trValue);
        status = true;
        break;
      default:
        DEBUG.snoop("Can't add "+trValue);
        break;
    }

    return status;
  }

  /**
   * Removal matches by key (range name or address string), not by the whole entry.
   */
  protected boolean removeValue(Framework theFramework, int idCommand, TAPReturnValue trValue)
  {
    DEBUG.snoop("Called with ID "+idCommand);

    boolean status = false;

    switch (idCommand)
    {
      case ID_SELF:
        DEBUG.snoop("Remove self: "+getName());
        status = true;
        break;
      case ID_RANGE:
        DEBUG.snoop("Removing range for subnet: "+getName());
        removeRange((DHCPRangeData)((TAPValue)trValue).getValue());
        DEBUG.snoop("Removed range: "+trValue);
        status = true;
        break;
      case ID_ADDRESS:
        DEBUG.snoop("Removing address for subnet: "+getName());
        removeAddress((DHCPAddressData)((TAPValue)trValue).getValue());
        DEBUG.snoop("Removed address: "+trValue);
        status = true;
        break;
      default:
        DEBUG.snoop("Can't remove "+trValue);
        break;
    }

    return status;
  }

  protected boolean clearValue(Framework theFramework, int idCommand)
  {
    DEBUG.snoop("Called with ID "+idCommand);

    boolean status = false;

    switch (idCommand)
    {
      // Clearing bypasses removeRange and removeAddress, so no dirty flag is set here.
      case ID_RANGE:
        DEBUG.snoop("Clearing range for subnet: "+getName());
        htRange.clear();
        status = true;
        break;
      case ID_ADDRESS:
        DEBUG.snoop("Clearing address for subnet: "+getName());
        htAddresses.clear();
        status = true;
        break;
      default:
        DEBUG.snoop("Can't clear");
        break;
    }

    return status;
  }

  public final TAPReturnValue [] getValue(Framework theFramework, String theCommand)
  {
    return getValue(theFramework, getCommandID(theCommand));
  }

  /**
   * The value's name serves as the command text, so it must start with this subnet's name for
   * anything to happen.
   */
  public final boolean setValue(Framework theFramework, TAPReturnValue trValue)
  {
    return setValue(theFramework, getCommandID(trValue.getName()), trValue);
  }

  public final boolean addValue(Framework theFramework, TAPReturnValue trValue)
  {
    return addValue(theFramework, getCommandID(trValue.getName()), trValue);
  }

  public final boolean removeValue(Framework theFramework, TAPReturnValue trValue)
  {
    return removeValue(theFramework, getCommandID(trValue.getName()), trValue);
  }

  public final boolean clearValue(Framework theFramework, String theCommand)
  {
    return clearValue(theFramework, getCommandID(theCommand));
  }
}
