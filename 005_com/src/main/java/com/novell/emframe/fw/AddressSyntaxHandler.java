package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandlerHelper;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;

import org.jdom.Element;

public class AddressSyntaxHandler extends DataHandlerHelper
{
	protected void valueComponentToXml(ValueComponent vc, StringBuffer resultValue, String attrName, Syntax syntax) throws eDirAccessServiceException
	{
		// The cast assumes vc is a ValueList; any other component type throws ClassCastException.
		long aLong = ((NetAddressFacade) ((ValueList) vc).createFacade()).getAddressType();
		byte[] bytes = ((NetAddressFacade) ((ValueList) vc).createFacade()).getAddress();	
		
		String value = null;
		
		// TCP (9) and UDP (8) addresses are formatted here
		if(aLong == NetAddressFacade.TCP_ADDRESS_TYPE || aLong == NetAddressFacade.UDP_ADDRESS_TYPE)
			value = makeAddressString(aLong, bytes);
		else
			value = ((NetAddressFacade) ((ValueList)vc).createFacade()).getAddressString();	
		// a URL (13) comes as its text alone: labelled as the other types, so that it is written back as a URL
		if(aLong == NetAddressFacade.URL_ADDRESS_TYPE)
			value = "URL: " + value;
		// The text is XML-encoded before it goes inside the element, so characters in the address
		// string cannot break the surrounding markup.
		resultValue.append("<value>");
		resultValue.append(XmlUtils.xmlEncode(value));
		resultValue.append("</value>");
	}

	/**
	 * Utility function.  Use this to turn XML <value> content into a valuecomponent
	 * for use with the eDirectory Service Layer or SDK.
	 */
	protected ValueComponent xmlToValueComponent(AttributeDefinition attributeDefinition, Element xml, MContext context) throws ComponentCreationException, IncompatibleComponentException
	{
		//The xml is of the form :
		//<value>TCP: 203.0.113.28:524</value>
		long addrType = getAddressType(xml.getText());
		// For an unrecognised label both calls return failure values (-1 and null), and these are
		// passed on unchanged to createValueList.
		byte[] bytes = getAddressBytes(xml.getText());
		return NetAddressFacade.createValueList(addrType, bytes);
	}
	
	private static String makeAddressString (long addrType, byte[] address)
	{
		final String UDP_TYPE = "UDP";
		final String TCP_TYPE = "TCP";
		int offset = 0;
		StringBuffer sb = new StringBuffer();
		String hByte;
		String lByte;
		if(addrType == NetAddressFacade.UDP_ADDRESS_TYPE)
			sb.append(UDP_TYPE);
		else
			sb.append(TCP_TYPE);
		sb = sb.append(": ");
		
		// Each port byte is padded to two hex digits, so joining them always gives four digits.
		// Without padding, 0x02 and 0x0C would join as "2c" (44) instead of "020c" (524).
		if(Integer.toHexString(eMFrameUtils.byteToDecimal(address[offset])).length() < 2)
		{
			hByte = "0";
			hByte = hByte.concat(Integer.toHexString(eMFrameUtils.byteToDecimal(address[offset++])));
		}
		else
			hByte = Integer.toHexString(eMFrameUtils.byteToDecimal(address[offset++]));
			
		// The test only looks at address[offset]; offset advances only in the branch that actually
		// consumes the byte, so each byte is read exactly once.
		if(Integer.toHexString(eMFrameUtils.byteToDecimal(address[offset])).length() < 2)
		{
			lByte = "0";
			lByte = lByte.concat(Integer.toHexString(eMFrameUtils.byteToDecimal(address[offset++])));
		}
		else
			lByte = Integer.toHexString(eMFrameUtils.byteToDecimal(address[offset++]));
			
		sb.append(String.valueOf(eMFrameUtils.byteToDecimal(address[offset++])));
		sb.append(".");
		sb.append(String.valueOf(eMFrameUtils.byteToDecimal(address[offset++])));
		sb.append(".");
		sb.append(String.valueOf(eMFrameUtils.byteToDecimal(address[offset++])));
		sb.append(".");
		sb.append(String.valueOf(eMFrameUtils.byteToDecimal(address[offset++])));
		sb.append(":");
		String portString = new StringBuffer().append(hByte).append(lByte).toString();
		// The four hex digits are parsed back in base 16 and written in decimal after the colon.
		sb.append(Integer.toString(Integer.valueOf(portString,16).intValue()));
       
        return sb.toString();
		
	}		
			
	private int getAddressType(String src)
	{
		final String IPX_TYPE = "IPX";
		final String IP_TYPE = "IP";
		final String SDLC_TYPE = "SDLC";
		final String ET_TYPE = "Ethernet/Tokenring";
		final String OSI_TYPE = "OSI";
		final String APPLETALK_TYPE = "Appletalk";
		final String UDP_TYPE = "UDP";
		final String TCP_TYPE = "TCP";
		final String URL_TYPE = "URL";

		String addrType;
		// Only the first colon separates the label, so later colons, such as the one before a
		// port, do not affect the type.
		int x = src.indexOf (':');
		if(x != -1)
		{
			addrType = src.substring(0,x);
			addrType = addrType.trim();
			if(addrType.equals(IPX_TYPE))
				return 0;
			else if(addrType.equals(IP_TYPE))
				return 1;
			else if(addrType.equals(SDLC_TYPE))
				return 2;
			else if(addrType.equalsIgnoreCase(ET_TYPE))
				return 3;
			else if(addrType.equals(OSI_TYPE))
				return 4;
			else if(addrType.equalsIgnoreCase(APPLETALK_TYPE))
				return 5;
			else if(addrType.equals(UDP_TYPE))
				return 8;
			else if(addrType.equals(TCP_TYPE))
				return 9;
			else if(addrType.equals(URL_TYPE))
				return 13;
			else
			{
				// else we don't handle the address type
				D.assrt(false, "EDAS: Unsupported network address type:" + addrType);
				return -1;
			}
		}
		else
		{
		// We don't handle the address type
		D.assrt(false, "EDAS: Unsupported network address type or wrong format:"+ src);
		return -1;
	}

	}
    
	/**
	 * Returns the byte form of the address text for the type code taken from its label. It returns
	 * null for an unsupported type and throws StringIndexOutOfBoundsException or
	 * NumberFormatException when the text does not have the separators its type needs.
	 */
	private byte[] getAddressBytes (String src)
    {
		int sd = -1;
		int ed = -1;
		String part1 = null;
		String part2 = null;
		String part3 = null;
		String part4 = null;

		byte[]address = null;
		long addrType = getAddressType(src);
		switch((int)addrType) {
		// These types need exactly two more colons after the label. The three fields are joined
		// into one hex string and decoded by hexStringToByteArray.
		case 0: // IPX
		case 2: // SDLC
		case 3: // Ethernet/Tokenring
			sd = src.indexOf(":", 0) + 1; // The +1 will take us past the colon we have searched for
			ed = src.indexOf(":", sd);
			part1 = src.substring(sd, ed);
			part1 = part1.trim();
			sd = ed + 1; // We can point right at the char after the found colon
			ed = src.indexOf(":",sd);
			part2 = src.substring(sd, ed);
			sd = ed + 1;
			part3 = src.substring(sd);
			
			part1 = part1.concat(part2);
			part1 = part1.concat(part3);
			address = eMFrameUtils.hexStringToByteArray(part1);
			break;
		// Four dotted decimal octets become four bytes. The (byte) cast keeps the low eight bits,
		// so 203 is stored as -53, which has the same bit pattern.
		case 1: // IP
			sd = src.indexOf(":", 0) + 1; // The +1 will take us past the colon we have searched for
			ed = src.indexOf(".", sd);
			part1 = src.substring(sd, ed);
			part1 = part1.trim();
			sd = ed + 1; // We can point right at the char after the found dot
			ed = src.indexOf(".",sd);
			part2 = src.substring(sd, ed);
			sd = ed + 1;
			ed = src.indexOf(".",sd);
			part3 = src.substring(sd, ed);
			sd = ed + 1;
			part4 = src.substring(sd);
			
			address = new byte[4];
			address[0] = (byte)(Integer.valueOf(part1)).intValue();
			address[1] = (byte)(Integer.valueOf(part2)).intValue();
			address[2] = (byte)(Integer.valueOf(part3)).intValue();
			address[3] = (byte)(Integer.valueOf(part4)).intValue();
			break;
		// Everything after the label is decoded as a single hex string.
		case 4: // OSI
		case 5: // Appletalk
			sd = src.indexOf(":", 0) + 1; // The +1 will take us past the colon we have searched for
			part1 = src.substring(sd);
			part1 = part1.trim();
			
			address = eMFrameUtils.hexStringToByteArray(part1);
			break;
		case 9: // TCP
		case 8: // UDP
			String portField = null;
			sd = src.indexOf(":", 0) + 1; // The +1 will take us past the colon we have searched for
			ed = src.indexOf(".", sd);
			part1 = src.substring(sd, ed);
			part1 = part1.trim();
			sd = ed + 1; 
			ed = src.indexOf(".",sd);
			part2 = src.substring(sd, ed);
			sd = ed + 1;
			ed = src.indexOf(".",sd);
			part3 = src.substring(sd, ed);
			sd = ed + 1;
			ed = src.indexOf(":",sd);
			part4 = src.substring(sd, ed);
			sd = ed + 1;
			portField = src.substring(sd);
			portField = portField.trim();
			
			//now we have the ip and port, now put together the byte array
			address = new byte[6];
			String port = new String("");
			String hexString = Integer.toHexString(Integer.valueOf(portField));

			// Left-pads the hex port to four digits. Example: port 80 is "50", which becomes
			// "0050" and gives bytes 0x00, 0x50.
			int portPaddLength = 4 - hexString.length();
			for(int x = 0; x < portPaddLength; x++)
			{
				port = port.concat("0");
			}	
			port = port.concat(hexString);			
			address[0] = (byte)(Integer.valueOf(port.substring(0,2),16)).intValue();
			address[1] = (byte)(Integer.valueOf(port.substring(2,4),16)).intValue();
			address[2] = (byte)(Integer.valueOf(part1)).intValue();
			address[3] = (byte)(Integer.valueOf(part2)).intValue(); 
			address[4] = (byte)(Integer.valueOf(part3)).intValue();
			address[5] = (byte)(Integer.valueOf(part4)).intValue();
			break;
		// Returns without a byte array, matching the -1 that getAddressType produces for
		// unsupported or badly formatted text.
		case -1: 
			return null;
		case 13: // URL
			// Only the first colon is split off, so any colons inside the URL stay in the stored
			// text. getBytes() with no argument uses the platform default charset.
			address = src.substring(src.indexOf(":", 0) + 1).trim().getBytes();
			break;
		}
		return address;
    }
}
