/*
 * Property page that shows and edits the trap list held in the target object's snmpTrapConfig
 * octet attribute. On show, each packed record (EOID string, trap number, enabled flag,
 * enable-on-failure flag, interval) is decoded with SNMPTrapEncode into numbered Trap.N.* result
 * strings plus TrapCount. Strings from snmpTrapDescription go into Trap.N.Description using the
 * same index. On save, the whole attribute is rebuilt from trapN* request parameters in the same
 * field order the reader expects. apply then tells the SNMP servers to refresh.
 */
package com.novell.admin.snmp;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Value;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The SNMP trap configuration property page.
 */
public class SNMPTrapPage extends DirPropertyBookPage implements RuntimePlugin {

  public void show(TaskContext context, Properties resultStrings) throws PageException {
    super.show(context, resultStrings);
    // Config is read before descriptions. Both use zero-based indexes, so description N pairs with
    // config record N.
    readTrapConfig(context, resultStrings);
    readTrapDescriptions(context, resultStrings);
  }

  public void save(TaskContext context, Properties resultStrings) throws PageException {
    super.save(context, resultStrings);
    // A false result only comes from a directory error while replacing the attribute, and it is
    // turned into a PageException here.
    if (!saveTrapConfig(context, resultStrings)) {
      throw new PageException("Error", "Unable to save the SNMP trap configuration.");
    }
  }

  public boolean shouldShow(NSObject nsObj, TaskContext context) {
    // The page is offered only for objects that carry the trap configuration attribute.
    if (nsObj.getAttribute("snmpTrapConfig") == null) {
      return false;
    }
    return true;
  }
  
  /** When the object book's apply/ok are pressed, we must reload the SNMP Servers and force them to refresh their SNMP Configs.
   * @param context task context 
   * @param resultStrings result strings (unused)
   */
  public void apply(TaskContext context, Properties resultStrings) throws PageException {
	NSObject nsObj = getDirPropertyBook().getPrimaryTarget();
	ObjectEntry oe = nsObj.getObjectEntry();
	NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
	// The target's unrooted name identifies the object whose servers must refresh their
	// configuration.
	String foo = ns.getUnrootedName( oe );

	SNMPServerList.notifySnmpServersToRefresh( context.getAuthenticationBroker(), ns, foo );

  }
  
  
  private boolean readTrapConfig(TaskContext context, Properties resultStrings) {

	boolean bRetVal = true;
	String errorStringId = null;
	String msg = null;
	Object[] args = { null, null, null, null };

	HttpServletRequest req = context.getHttpServletRequest();
	NSObject nsObj = getDirPropertyBook().getPrimaryTarget();
	
	NDSObjectAttribute trapConfig = null;
	Enumeration components = null;
	if (nsObj != null) {
	  trapConfig = (NDSObjectAttribute)nsObj.getAttribute("snmpTrapConfig");
	  if (trapConfig != null) {
		components = trapConfig.getValueComponents();
	  }
	}
	// With no object, attribute or components, TrapCount is still set to 0 so the page sees an
	// empty list.
	if (components == null) {
		resultStrings.put("TrapCount", new Integer (0).toString());
		return false;
	}
	
	ValueComponent vc;
	while (components.hasMoreElements()) {
	  vc = (ValueComponent)components.nextElement();
	  // Only the first hex value is decoded, because the method returns after it. Components of
	  // any other type are skipped.
	  if ((Object)vc instanceof Value && (Object)vc instanceof HexValue) {
		SNMPTrapEncode decoder = new SNMPTrapEncode(((HexValue)(Object)vc).getValue());
		int index = 0;
		String strEOID;
		int trapNo;
		int enabled; 
		int enableOnFailure;
		int timeInterval;
		// Each record is a zero-terminated EOID followed by 16 bytes of ints. Decoding runs until
		// the cursor lands exactly on the buffer's end.
		while (!decoder.isDone()) {
		  strEOID = decoder.decodeString();
		  trapNo = decoder.decodeInt32();
		  enabled = decoder.decodeInt32();
		  enableOnFailure = decoder.decodeInt32();
		  timeInterval = decoder.decodeInt32();
		  resultStrings.put("Trap." + index + ".EOID", strEOID);
		  resultStrings.put("Trap." + index + ".Number" , new Integer(trapNo).toString());
		  resultStrings.put("Trap." + index + ".IsEnabled", new Integer(enabled).toString());
		  resultStrings.put("Trap." + index + ".EnableOnFailure", new Integer(enableOnFailure).toString());
		  resultStrings.put("Trap." + index + ".TimeInterval", new Integer(timeInterval).toString());
		  index++;
		}
		// TrapCount is the number of whole records decoded, one more than the last index used.
		resultStrings.put("TrapCount", new Integer(index).toString());
		return true;
	  }
	} 
	return true;
  }

  private boolean readTrapDescriptions(TaskContext context, Properties resultStrings) {

	boolean bRetVal = true;
	String errorStringId = null;
	String msg = null;
	Object[] args = { null, null, null, null };

	HttpServletRequest req = context.getHttpServletRequest();
	NSObject nsObj = getDirPropertyBook().getPrimaryTarget();
	
	NDSObjectAttribute trapConfig = null;
	Enumeration components = null;
	if (nsObj != null) {
	  trapConfig = (NDSObjectAttribute)nsObj.getAttribute("snmpTrapDescription");
	  if (trapConfig != null) {
		components = trapConfig.getValueComponents();
	  }
	}
	if (components == null) {
		return false;
	}
	
	ValueComponent vc;
	while (components.hasMoreElements()) {
	  vc = (ValueComponent)components.nextElement();
	  if ((Object)vc instanceof Value && (Object)vc instanceof HexValue) {
		SNMPTrapEncode decoder = new SNMPTrapEncode(((HexValue)(Object)vc).getValue());
		int index = 0;
		String strEOID;
		// The description value is just consecutive zero-terminated strings, one per trap.
		while (!decoder.isDone()) {
		  strEOID = decoder.decodeString();
		  resultStrings.put("Trap." + index + ".Description", strEOID);
		  index++;
		}
		return true;
	  }
	} 
	return true;
  }
  
  private boolean saveTrapConfig(TaskContext context, Properties resultStrings) {

	HttpServletRequest req = context.getHttpServletRequest();
	Vector eoidList = new Vector ();
	int octetSize = 0;
	NSObject nsObj = getDirPropertyBook().getPrimaryTarget();
	String strTemp = req.getParameter("TrapCount");
	// If TrapCount is missing or 0, the stored attribute is left as it is and success is reported.
	if (strTemp == null) {
	  return true;
	}
	
	int nTrapCount = new Integer(strTemp).intValue();
	if (nTrapCount == 0) {
	  return true;
	}
	
	for(int i=0; i<nTrapCount; i++) {
	  strTemp = req.getParameter("trap" + i + "EOID");
	  eoidList.addElement( strTemp );
	  // Each record takes EOID length + 1 terminator + 4 ints × 4 bytes. For EOID "1.3" that is 3
	  // + 17 = 20 bytes.
	  octetSize += strTemp.length() + 17; /* 4 ints = 16 + NULL = 1 */
	}
	// The buffer is sized exactly, so the encoder fills it with no trailing bytes. The reader
	// needs this to end cleanly.
	byte [] newOctetBytes = new byte[octetSize];
	SNMPTrapEncode encoder = new SNMPTrapEncode(newOctetBytes);
	for(int i=0; i<nTrapCount; i++) {
	  encoder.encodeString((String)eoidList.elementAt(i));
	  encoder.encodeInt32(new Integer(req.getParameter("trap" + i + "Number")).intValue());
	  // The checkbox's presence, not its value, decides the flag: present writes 1, absent writes
	  // 0.
	  strTemp = req.getParameter("trap" + i + "Enabled");
	  if (strTemp == null) {
		encoder.encodeInt32(0);
	  }
	  else {
		encoder.encodeInt32(1);
	  }
	  strTemp = req.getParameter("trap" + i + "Failed");
	  if (strTemp == null) {
		encoder.encodeInt32(0);
	  }
	  else {
		encoder.encodeInt32(1);
	  }
	  encoder.encodeInt32(new Integer(req.getParameter("trap" + i + "Interval")).intValue());
	}
	
	try {
	  NDSObjectAttribute attrib = (NDSObjectAttribute)nsObj.getAttribute("snmpTrapConfig");
	  // All existing values are replaced by a single octet-string value holding every record.
	  ValueComponent vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(newOctetBytes);
	  attrib.removeAllComponents();
	  attrib.addComponent(vc);		  
	  ObjectEntry oe = nsObj.getObjectEntry();
	  NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
	  // The attribute is deleted and then added again on the object so the changed value is taken
	  // up.
	  nsObj.deleteAttribute("snmpTrapConfig");
	  nsObj.addAttribute( attrib );
	} catch (ComponentCreationException ccE) {
	  return false;
	} catch (NamespaceException nsE) {
	  return false;
	}

	return true;

  }

}
