/*
 * Reads and writes LDAP attributes whose values are distinguished names, as XML value fragments.
 * getString wraps each DN in a value element. For a DetailDirectoryObject that allows recursion,
 * it also appends a display block from getInfoForDN, which reads the referenced entry and pulls
 * the attributes its UI plugin lists. setString parses a posted fragment into one LDAP modify
 * call: a nochange child skips the write, no value children delete the stored values, and value
 * children replace them.
 */
package com.novell.eguide.handler;

import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.DetailDirectoryObject;
import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.schema.AttributeScheme;

import java.io.StringReader;
import java.util.List;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPModificationSet;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class DNDataHandler extends DataHandler {
	public DNDataHandler() { 
		super(); 
	}

	/**
	 * Returns an empty string for a null attribute, otherwise one value element per stored DN in
	 * stored order; e.g. two DNs on a non-recursing object give two value elements, each holding
	 * only a DN child.
	 */
	public String getString(LDAPAttribute ldapAttr, AttributeScheme attrScheme,
			DirectoryObject dirObj) {
		StringBuffer sb = new StringBuffer(32);

		// Gather some data.
		if (ldapAttr == null) {
			return new String("");
		}
		String DNValues[] = ldapAttr.getStringValueArray();

		// Get all the DN values.
		for (int i = 0; i < DNValues.length; i++) {
			sb.append("  <value>").append(Util.nl);
			// The DN goes through Util.urlEncode inside CDATA; setString runs incoming values
			// through Util.urlDecode before storing them.
			sb.append("    <DN>").append("<![CDATA[")
					.append(Util.urlEncode(DNValues[i])).append("]]>")
					.append("</DN>").append(Util.nl);
			// Only a DetailDirectoryObject whose allowRecurse is true gets the display block, so
			// other objects cost no directory read per DN.
			if (dirObj instanceof DetailDirectoryObject) {
				if (((DetailDirectoryObject) dirObj).allowRecurse()) {
					sb.append(getInfoForDN(attrScheme, dirObj, DNValues[i]));
				}
			}
			sb.append("  </value>").append(Util.nl);
		}
		return sb.toString();
	}

	/**
	 * Builds the display block for one referenced DN: the attribute's UI handler names a plugin
	 * document, whose Display-Attributes children each hold an attribute key. Returns an empty
	 * string when the entry is not found, when the plugin lists no keys, or when any step throws.
	 */
	public String getInfoForDN(AttributeScheme attrScheme,
			DirectoryObject dirObj, String DN) {

		try {
			StringBuffer sb = new StringBuffer(32);

			// Get all the related information.
			debug("Getting the directory to read from.");
			Directory dir = dirObj.getDirectory();
			debug("Getting the UIHandler.");
			String uiHandler = attrScheme.getUIHandler();
			debug("Get the plugin Document.");
			Document pluginDoc = GlobalRegistry.getPluginDocument(uiHandler);
			debug("Get the Display attributes in the plugin.");
			List displayAttrs = pluginDoc.getRootElement().getChildren(
					"Display-Attributes");
			debug("Get the LDAP entry.");
			// A null result is handled below by returning an empty string.
			LDAPEntry foundEntry = dir.read(DN);

			if (foundEntry != null) {
				// Only add the display part if we are getting more information.
				if (displayAttrs.size() > 0) {
					sb.append("    <display>");
					debug("Looping through the attributes.");
					for (int i = 0; i < displayAttrs.size(); i++) {
						Element displayAttr = (Element) displayAttrs.get(i);
						// A key with no scheme on dirObj, or absent from the entry, is skipped, so
						// the block can be an empty display element.
						String attrKey = displayAttr.getText();
						AttributeScheme displayAttrScheme = dirObj
								.getAttrSchemeByKey(attrKey);
						if (displayAttrScheme == null) {
							debug("Could not find the attribute Scheme for: "
									+ attrKey);
						} else {
							LDAPAttribute ldapAttr = foundEntry
									.getAttributeSet().getAttribute(
											displayAttrScheme.getAttrName());

							if (ldapAttr != null) {
								// Only the first stored value is shown, inside an element named by
								// the key.
								String[] values = ldapAttr.getStringValueArray();
								sb.append("<").append(attrKey).append(">")
										.append("<![CDATA[").append(values[0])
										.append("]]>").append("</").append(
												attrKey).append("> ");
							}
						}
					}
					sb.append("</display>").append(Util.nl);
				}
			} else {
				return new String("");
			}

			return sb.toString();
		} catch (Exception e) {
			// Every failure in this method ends here and yields an empty string, so the caller's
			// DN output still completes.
			debug("Caught an exception in DNDatahandler, getInfoforDN :"
					+ e.toString());
			return new String("");
		}
	}

	/**
	 * Expects an XML document whose root holds either a nochange child or value children. Returns
	 * false without touching the directory for a null value or nochange; otherwise it sends one
	 * modify for the entry's DN and returns true. Parse and LDAP errors propagate.
	 */
	public boolean setString(LDAPConnection ld, LDAPEntry entry,
			AttributeScheme attrScheme, String value) throws LDAPException,
			Exception {

		// Create the modification set.
		LDAPModificationSet ldapModSet = new LDAPModificationSet();
		String attrName = attrScheme.getAttrName();
		Element se = null;
		if (value == null) {
			return false;
		}

		// Non-validating parser with external general and parameter entities turned off, so the
		// posted text cannot make it load outside resources.
		SAXBuilder builder = new SAXBuilder(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		se = builder.build(new StringReader(value)).getRootElement();

		if (!se.getChildren("nochange").isEmpty()) {
			return false;
		}

		debug("Attribute contained a value in directory: " + attrName);
		// Selects the delete path (no value children) or the replace path below; only one applies
		// per call.
		boolean childEmpty = se.getChildren("value").isEmpty();

		LDAPAttribute attr = entry.getAttribute(attrName);

		if (attr == null) {
			debug("Attribute value does not exist in directory: " + attrName);
			// All of the attribute values are gone.
		} else {
			// With no value children, every stored value of a multi-valued attribute is deleted,
			// but only the first for a single-valued one.
			if (childEmpty) {
				if (attrScheme.isMultiValue()) {
					// No match, get all the values.
					LDAPAttribute remAttr = new LDAPAttribute(attrName);
					String[] entryValues = attr.getStringValueArray();
					// Reconstruct the values, but provide case value of
					// directory.
					for (int i = 0; i < entryValues.length; i++) {
						debug("Value: " + entryValues[i]);
						remAttr.addValue(entryValues[i]);
					}
					debug("Removing values from the attribute: " + attrName);
					ldapModSet.add(LDAPModification.DELETE, remAttr);
				} else {
					// No match, get the one value.
					String entryVal = attr.getStringValueArray()[0];
					debug("Value: " + entryVal);
					LDAPAttribute remAttr = new LDAPAttribute(attrName);
					remAttr.addValue(entryVal);
					debug("Removing the value from the attribute: " + attrName);
					ldapModSet.add(LDAPModification.DELETE, remAttr);
				}
			}
		}

		// REPLACE makes the posted list the whole stored set, e.g. stored A and B with only B
		// posted leaves just B.
		if (!childEmpty) {
			// Process the values that match.
			if (attrScheme.isMultiValue()) {
				// Multi-add the values to the attribute.
				// Remove the old values.
				LDAPAttribute addAttr = new LDAPAttribute(attrName);
				List valueElements = se.getChildren("value");
				Element aValue = null;
				String newValue = null;
				for (int i = 0; i < valueElements.size(); i++) {
					aValue = (Element) valueElements.get(i);
					// Each posted text goes through Util.urlDecode before it is stored.
					newValue = Util.urlDecode(aValue.getText(), null);
					addAttr.addValue(newValue);
					debug("Value: " + newValue);
				}
				debug("Replacing values for the attribute: " + attrName);
				ldapModSet.add(LDAPModification.REPLACE, addAttr);
			} else {
				Element aValue;
				String newValue;
				// Check that we got a value.
				LDAPAttribute addAttr = new LDAPAttribute(attrName);
				List valueElements = se.getChildren("value");

				if (valueElements.size() > 0) {
					// Only the first value child is used for a single-valued attribute.
					aValue = (Element) valueElements.get(0);
					newValue = Util.urlDecode(aValue.getText(), null);
					debug("Value: " + newValue);
					addAttr.addValue(newValue);
				} else {
					addAttr.addValue("");
				}
				debug("Replacing values for the attribute: " + attrName);
				ldapModSet.add(LDAPModification.REPLACE, addAttr);
			}
		}

		// Modify the entry.
		ld.modify(entry.getDN(), ldapModSet);
		// Reached only when modify did not throw, so true means the server accepted the change
		// set.
		debug("Entry modified");
		return true;
	}
}
