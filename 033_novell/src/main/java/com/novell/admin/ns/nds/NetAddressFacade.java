/*
 * Wraps a two-element value list and renders it as text: element 0 holds the numeric address type
 * and element 1 the raw address bytes, the order NetAddressStrategy builds. The static factories
 * build such a list from a type and a byte array, and the getters and setters read or replace one
 * element by fixed index. getAddressString picks a formatter from the type code. Each formatter
 * falls back to its label plus the unsplit hex form when the address length does not fit its
 * layout.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class NetAddressFacade extends ValueListFacade {

  /**
   * Type codes tested by getAddressString; codes not listed here, such as 6 or 10, fall through to
   * the list's own toString.
   */
  public static final int IPX_ADDRESS_TYPE = 0;
  public static final int IP_ADDRESS_TYPE = 1;
  public static final int SDLC_ADDRESS_TYPE = 2;
  public static final int ET_ADDRESS_TYPE = 3;
  public static final int OSI_ADDRESS_TYPE = 4;
  public static final int APPLETALK_ADDRESS_TYPE = 5;
  public static final int UDP_ADDRESS_TYPE = 8;
  public static final int TCP_ADDRESS_TYPE = 9;
  public static final int URL_ADDRESS_TYPE = 13;

  private static final String IPX_TYPE = "IPX";
  private static final String IP_TYPE = "IP";
  private static final String SDLC_TYPE = "SDLC";
  private static final String ET_TYPE = "Ethernet/Tokenring";
  private static final String OSI_TYPE = "OSI";
  private static final String APPLETALK_TYPE = "Appletalk";
  private static final String UDP_TYPE = "UDP";
  private static final String TCP_TYPE = "TCP";
  private static final String URL_TYPE = "URL";

  /**
   * Element positions in the wrapped list; they match the order in which NetAddressStrategy adds
   * the integer and octet string components.
   */
  private static final int ADDRESS_TYPE_INDEX = 0;
  private static final int ADDRESS_INDEX = 1;

  /**
   * Code passed to AdminError when the syntax rejects the list built by createValueList.
   */
  private static final int COMP_CREATE = 1;


  public NetAddressFacade(ValueList comp) throws IncompatibleComponentException
  {
    super(comp);
  }


  /**
   * Packs the type and bytes as a Long and a byte[] in a two-element Vector, the shape
   * NetAddressStrategy accepts for a Vector argument. A rejected list, such as one with a null
   * addr, surfaces as AdminError, which needs no throws clause, instead of the checked
   * ComponentCreationException.
   */
  public static ValueList createValueList(long addrType, byte[] addr, Syntax syn)
  {
    try {
      Vector list = new Vector();
      list.addElement(new Long(addrType));
      list.addElement(addr);

      ValueList vc = (ValueList)(syn.createValueComponent(list));
      return vc;
    }
    catch (ComponentCreationException e) {
      throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.NetAddressFacade");
    }
  }


  public static ValueList createValueList(long addrType, byte[] addr)
  {
    return createValueList(addrType, addr, NDSSyntax.SYN_NET_ADDRESS);
  }


  public long getAddressType()
  {
    // Casts element 0, so a list holding anything other than a LongValue there fails with
    // ClassCastException.
    LongValue v = (LongValue) valueList.getElementAt(ADDRESS_TYPE_INDEX);
    return v.getValue();
  }


  public byte[] getAddress()
  {
    HexValue v = (HexValue) valueList.getElementAt(ADDRESS_INDEX);
    return v.getValue();
  }


  /**
   * Returns the HexValue element itself rather than its byte contents.
   */
  public HexValue getHVAddress()
  {
    return (HexValue)valueList.getElementAt(ADDRESS_INDEX);
  }


  public void setAddressType(long type)
  {
    replaceLongValue(type, ADDRESS_TYPE_INDEX);
  }


  public void setAddress(byte[] addr)
  {
    replaceHexValue(addr, ADDRESS_INDEX);
  }


  public String getAddressString()
  {
    // Narrows the type to int before the switch, so only its low 32 bits select the formatter.
    // SDLC and Ethernet share one formatter, as do OSI with Appletalk and UDP with TCP; each
    // shared formatter rereads the type to choose its label.
    int type = (int) getAddressType();

    switch(type){
      case IPX_ADDRESS_TYPE:
        return ipxString();

      case IP_ADDRESS_TYPE:
        return ipString();

      case SDLC_ADDRESS_TYPE:
      case ET_ADDRESS_TYPE:
        return seString();

      case OSI_ADDRESS_TYPE:
      case APPLETALK_ADDRESS_TYPE:
        return oaString();

      case UDP_ADDRESS_TYPE:
      case TCP_ADDRESS_TYPE:
        return tuString();

      case URL_ADDRESS_TYPE:
        return urlString();

      default:
        return valueList.toString();
    }
  }


  /**
   * Only a 24-character hex string gets delimiters, split 8, 12 and 4 characters, giving for
   * example "IPX: 12345678:123456789012:3456". Any other length is shown unsplit after the label.
   */
  private String ipxString()
  {
    String hexString = NSUtil.toHexString(getAddress());
    if(hexString.length()==24){
      String compositPlusDelimiters = IPX_TYPE;

      compositPlusDelimiters = compositPlusDelimiters.concat(": ");
      compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(0,8));
      compositPlusDelimiters = compositPlusDelimiters.concat(":");
      compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(8,20));
      compositPlusDelimiters = compositPlusDelimiters.concat(":");
      compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(20,24));

      return compositPlusDelimiters;
    }

    String composit = IPX_TYPE;
    composit = composit.concat(": ");
    composit = composit.concat(hexString);
    return composit;
  }


  private String ipString()
  {
    byte[] address = getAddress();
    // The dotted form needs exactly four bytes, each converted by NSUtil.byteToDecimal from index
    // 0 to 3. Any other length, including zero, falls back to hex.
    if(address.length==4){
      int offset = 0;
      String compositPlusDelimiters = IP_TYPE;
      compositPlusDelimiters = compositPlusDelimiters.concat(": ");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
      compositPlusDelimiters = compositPlusDelimiters.concat(".");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
      compositPlusDelimiters = compositPlusDelimiters.concat(".");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
      compositPlusDelimiters = compositPlusDelimiters.concat(".");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset])));

      return compositPlusDelimiters;
    }
    String composit = IP_TYPE;
    composit = composit.concat(": ");
    composit = composit.concat(NSUtil.toHexString(getAddress()));

    return composit;

  }


  private String seString()
  {
    String hexString = NSUtil.toHexString(getAddress());
    // Tests the hex length, not the byte count: 20 characters are split 4, 6 and 10, as in "SDLC:
    // 1234:567890:1234567890".
    if(hexString.length()==20){
      String compositPlusDelimiters;
      if (getAddressType()==SDLC_ADDRESS_TYPE)
        compositPlusDelimiters = SDLC_TYPE;

      else
        compositPlusDelimiters = ET_TYPE;
      compositPlusDelimiters = compositPlusDelimiters.concat(": ");
      compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(0,4));
      compositPlusDelimiters = compositPlusDelimiters.concat(":");
      compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(4,10));
      compositPlusDelimiters = compositPlusDelimiters.concat(":");
      compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(10,20));

      return compositPlusDelimiters;
    }
    String composit;
    if (getAddressType()==SDLC_ADDRESS_TYPE)
      composit = SDLC_TYPE;
    else
      composit = ET_TYPE;

    composit = composit.concat(": ");
    composit = composit.concat(hexString);

    return composit;
  }


  /**
   * No length check and no delimiters: OSI and Appletalk always show the label followed by the
   * whole address in hex.
   */
  private String oaString()
  {
    String composit;
    if (getAddressType()==OSI_ADDRESS_TYPE)
      composit = OSI_TYPE;
    else
      composit = APPLETALK_TYPE;

    composit = composit.concat(": ");
    composit = composit.concat(NSUtil.toHexString(getAddress()));

    return composit;
  }


  /**
   * Embedded zero bytes are stripped as well as trailing ones, so the bytes 'a', 0, 'b', 0 decode
   * to "ab".
   */
  private String urlString()
  {
    int i=0, index=0;
    byte[] address = getAddress(),
            temp = new byte[address.length];

    // drop all zero bytes before decoding
    for (;i<address.length;i++) {
      if (address[i]!=(byte)0) {
        temp[index]=address[i];
        index++;
      }
    }

    // Trims the copy to the count of non-zero bytes; otherwise the zero tail left in temp would
    // decode as NUL characters.
    address = new byte[index];
    for (i=0;i<index;i++) {
      address[i]=temp[i];
    }

    // On success the decoded text is returned without the URL label. The label alone, "URL: ", is
    // returned only when the Cp1252 charset is unavailable.
    String composit;
    try {
      composit = new String(address, "Cp1252");
    }
    catch(UnsupportedEncodingException e) {
      composit = URL_TYPE;
      composit = composit.concat(": ");
    }

    return composit;
  }


  private String tuString()
  {
    byte[] address = getAddress();
    // Only four or six bytes get the dotted form. A 4-byte value reads indices 0 to 3; for a
    // 6-byte value offset starts at 2 and ends at 5. Other lengths fall back to the label plus
    // hex.
    if(address.length==6||address.length==4){
      int offset=0;
      String compositPlusDelimiters;
      if (getAddressType()==UDP_ADDRESS_TYPE)
        compositPlusDelimiters = UDP_TYPE;
      else
        compositPlusDelimiters = TCP_TYPE;

      compositPlusDelimiters = compositPlusDelimiters.concat(": ");
      // a 6-byte address has two leading bytes before the four address bytes
      if (address.length==6) {
        offset++;
        offset++;
      }
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
      compositPlusDelimiters = compositPlusDelimiters.concat(".");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
      compositPlusDelimiters = compositPlusDelimiters.concat(".");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
      compositPlusDelimiters = compositPlusDelimiters.concat(".");
      compositPlusDelimiters = compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset])));

      return compositPlusDelimiters;
    }
    String composit;
    if (getAddressType()==UDP_ADDRESS_TYPE)
      composit = UDP_TYPE;
    else
      composit = TCP_TYPE;

    composit = composit.concat(": ");
    composit = composit.concat(NSUtil.toHexString(getAddress()));

    return composit;
  }

}
