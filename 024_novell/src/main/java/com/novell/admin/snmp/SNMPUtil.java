/*
 * Static helpers for the SNMP plugin. Messages are looked up in the templates.snmpResources bundle
 * and either passed to eMFrameUtils.setMessage or stored as snmpSnapin.* keys in a Properties map.
 * The class also provides a percent-encode and decode pair for strings, a duplicate-free merge of
 * two vectors, and a test for the SNMP schema based on the snmpGroupDN attribute definition.
 */
package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

/**
 * SNMP plugin utility calss
 */
public final class SNMPUtil {

	/**
	 * Radix used to parse the two hex digits after each % in urlDecode.
	 */
	static final int BASE_16 = 16;

	static void setErrorMsg(String title, String errorDesc, TaskContext context) {
	eMFrameUtils.setMessage("error", title, errorDesc, context);
	}

	static void setErrorMsgFromId(String titleStringId, String errorStringId, TaskContext context) {
	setErrorMsg(eMFrameUtils.getLocalizedString("templates.snmpResources", titleStringId, context), 
			eMFrameUtils.getLocalizedString("templates.snmpResources", errorStringId, context), context);
	}

	/**
	 * The localized error text is a MessageFormat pattern. For example, "{0} failed" with args
	 * {"Save"} gives "Save failed".
	 */
	static void setErrorMsg(String titleStringId, String errorStringId, Object[] args, TaskContext context) {
	String formattedMsg = null;
	MessageFormat baseMsg = null;

	baseMsg = new MessageFormat(eMFrameUtils.getLocalizedString("templates.snmpResources", errorStringId, context));
	formattedMsg = new String(baseMsg.format(args));
	setErrorMsg(eMFrameUtils.getLocalizedString("templates.snmpResources", titleStringId, context), formattedMsg, context);
	}

	static void clearLocalErrorMsg(Properties properties) {
	// Removes exactly the three keys that setLocalErrorMsg writes.
	properties.remove("snmpSnapin.Error");
	properties.remove("snmpSnapin.ErrorTitle");
	properties.remove("snmpSnapin.ErrorMsg");
	}

	static void clearLocalSuccessMsg(Properties properties) {
	properties.remove("snmpSnapin.ShowSuccess");
	properties.remove("snmpSnapin.SuccessMsg");
	}

	static void setLocalSuccessMsg(Properties properties, String successMsg) {
	// ShowSuccess is always set together with SuccessMsg, and clearLocalSuccessMsg removes both.
	properties.put("snmpSnapin.ShowSuccess", "true");
	properties.put("snmpSnapin.SuccessMsg", successMsg);
	}

	static void setLocalErrorMsg(String title, String errorDesc, Properties properties) {
	properties.put("snmpSnapin.Error", "true");
	properties.put("snmpSnapin.ErrorTitle", title);
	properties.put("snmpSnapin.ErrorMsg", errorDesc);
	}

	static void setLocalErrorMsg(Properties properties, String titleStringId, String errorStringId, TaskContext context) {
	setLocalErrorMsg(eMFrameUtils.getLocalizedString("templates.snmpResources", titleStringId, context), 
			eMFrameUtils.getLocalizedString("templates.snmpResources", errorStringId, context), properties);
	}

	/**
	 * Same formatting as the global setErrorMsg, but the result goes into the given Properties
	 * instead of the frame's message.
	 */
	static void setLocalErrorMsg(Properties properties, String titleStringId, String errorStringId, Object[] args, TaskContext context) {
	String formattedMsg = null;
	MessageFormat baseMsg = null;

	baseMsg = new MessageFormat(eMFrameUtils.getLocalizedString("templates.snmpResources", errorStringId, context));
	formattedMsg = new String(baseMsg.format(args));
	setLocalErrorMsg(eMFrameUtils.getLocalizedString("templates.snmpResources", titleStringId, context), formattedMsg, properties);
	}

  static String urlDecode(String JavaScriptEncoded) {
	// Each %XX becomes the single char with that hex code, and every other char is copied. For
	// example, "a%20b" becomes "a b". A '+' stays a '+'.
	StringBuffer decoded = new StringBuffer();
	for (int i = 0; i < JavaScriptEncoded.length();i++ ) {
	  char curChar = JavaScriptEncoded.charAt(i);
	  if (curChar=='%') {
		// Every % must be followed by two hex digits. Otherwise substring or valueOf throws.
		Integer iHex = Integer.valueOf(JavaScriptEncoded.substring(i + 1, i + 3), BASE_16 );
		i += 2;
		decoded.append((char)iHex.intValue());
	  }
	  else {
		decoded.append(curChar);
	  }
	}
	return decoded.toString();
  }

  static String JavaScriptEncode(String strText) {
	// URLEncoder turns spaces into '+'. The loop rewrites each one as %20, so urlDecode restores
	// the space. For example, "a b" → "a+b" → "a%20b".
	String retStr = URLEncoder.encode(strText);
	StringBuffer encoded = new StringBuffer();
	
	for (int i = 0; i < retStr.length();i++ ) {
	  char curChar = retStr.charAt(i);
	  if (curChar=='+') {
		encoded.append("%20");
	  }
	  else {
		encoded.append(curChar);
	  }
	}
	
	return encoded.toString();
  }  

  /** Merges two vectors into one without duplicates */
  static Vector mergeVectors( Vector vOne, Vector vTwo ) {
	Vector vMerge = null;
	// If either input is null, null is returned instead of an empty vector.
	if (vOne == null || vTwo == null) {
	  return vMerge;
	}
	vMerge = new Vector ();
	boolean alreadyInThere;

	/** Copy the first array */
	for(int i=0; i<vOne.size(); i++) {
	  vMerge.addElement( vOne.elementAt( i ) );
	}
	
	/** Copy unique entries from the second array */
	for(int i=0; i<vTwo.size(); i++) {
	  alreadyInThere = false;
	  // Comparison uses equals against everything merged so far. vOne keeps its own duplicates,
	  // while repeats from vTwo are dropped. For example, [a,b] + [b,c,c] gives [a,b,c].
	  for(int j=0; j<vMerge.size(); j++) {
		if ( vMerge.elementAt(j).equals(vTwo.elementAt(i)) ) {
		  alreadyInThere = true;
		}
	  }
	  if (!alreadyInThere) {
		vMerge.addElement( vTwo.elementAt( i ) );
	  }
	   
	}
	
	return vMerge;
  }

  /** Checks to see if the SNMP schema is installled.
   * @param context plugin context
   */
  public static boolean isSchemaInstalled(PluginContext context) {

	NDSAttributeDefinition groupDN = null;
	try {
	  AuthenticationBroker broker = context.getAuthenticationBroker();
	  ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
	  NDSNamespace ns = (NDSNamespace)oeRoot.getNamespace();
	  NDSSchemaDefinition schema = (NDSSchemaDefinition)(Object)ns.getSchemaDefinition(oeRoot);
	  // The schema counts as installed only if the snmpGroupDN attribute is defined.
	  groupDN = (NDSAttributeDefinition)schema.getAttributeDefinition("snmpGroupDN");
	} catch (SPIException spiE) {
	} catch (NamespaceException nsE) {
	}
	
	// Any SPI or namespace exception leaves groupDN null, so a lookup failure reports the schema
	// as missing.
	if (groupDN == null) {
	  return false;
	}

	return true;
	  
  }
}
