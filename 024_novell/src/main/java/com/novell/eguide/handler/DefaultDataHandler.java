/*
 * Default conversion between LDAP attribute values and XML value fragments, chosen by the
 * attribute's syntax description. getString formats binary, tagged, generalized-time and plain
 * string values for display, using the locale taken from the request parameters set by init.
 * setString parses a posted fragment and builds one delete or replace modification. It converts
 * binary text to UTF-8 bytes and locale date text back to the 14-digit directory time form. Tagged
 * Data and Tagged Name And String attributes are refused on write.
 */
package com.novell.eguide.handler;

import com.novell.eguide.ServletUtil;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.ns.EmailAddressFacade;
import com.novell.eguide.ns.NSUtil;
import com.novell.eguide.ns.NetAddressFacade;
import com.novell.eguide.schema.AttributeScheme;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPModificationSet;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class DefaultDataHandler extends DataHandler {

	public DefaultDataHandler() {
	}

	/**
	 * Returns a newline-only string for the userpassword key before even checking the attribute,
	 * and null for a null attribute. Otherwise it returns the concatenated value elements; a null
	 * value enumeration yields an empty string.
	 */
	public String getString(LDAPAttribute ldapAttr, AttributeScheme attrScheme,
			DirectoryObject dirObj) {

		StringBuffer sb = new StringBuffer(32);

		// The comparison ignores case, so a key spelled UserPassword also hides its stored value.
		if (attrScheme.getKeyName().equalsIgnoreCase("userpassword")) {
			sb.append("").append(Util.nl);
			return sb.toString();
		}
		if (ldapAttr == null) {
			return null;
		}

		debug("Writing out data for " + attrScheme.getKeyName());

		// Check the syntax description, and write the data appropriately.
		String syntaxDesc = attrScheme.getSyntaxDescription();

		// Binary values become text through the platform default charset.
		if (syntaxDesc.equals("Binary")) {
			Enumeration en = ldapAttr.getByteValues();
			if (en != null) {
				debug("Writing out Binary data " + attrScheme.getKeyName());
				while (en.hasMoreElements()) {
					String binStr = new String((byte[]) en.nextElement());
					// A ']]>' inside the text would close the CDATA early, so it is split across
					// two sections: a]]>b becomes a]]]]><![CDATA[>b, which an XML parser reads
					// back as a]]>b.
					sb.append("<value>").append("<![CDATA[").append(binStr.replaceAll("\\]\\]>", "]]]]><![CDATA[>"))
							.append("]]>").append("</value>").append(Util.nl);
				}
				return sb.toString();
			}
		} else if (syntaxDesc.equals("Tagged Data")) {
			Enumeration en = ldapAttr.getByteValues();
			if (en != null) {
				debug("Writing out Binary data " + attrScheme.getKeyName());
				while (en.hasMoreElements()) {
					sb.append("<value>").append("<![CDATA[");
					byte[] entry = (byte[]) en.nextElement();
					byte[] type = new byte[1];
					// Each stored value is split as one type byte at index 0, index 1 left unused,
					// and a payload from index 2 on; e.g. a 6-byte value gives a 1-byte type and a
					// 4-byte payload.
					byte[] value = new byte[entry.length - 2];

					debug("The netaddress length is : " + entry.length);
					debug("The hex representation is : "
							+ NSUtil.toHexString(entry));

					for (int i = 0; i < entry.length; i++) {
						if (i > 1) {
							value[i - 2] = entry[i];
						} else if (i < 1) {
							type[i] = entry[i];
						}
					}
					try {
						debug("Getting value list.");
						debug("The type is: " + new String(type));
						// The type byte is read as text and parsed as a decimal long, so it parses
						// only when it holds a digit character. Any failure in parsing or in the
						// facade is logged and leaves that value element empty.
						NetAddressFacade naf = new NetAddressFacade(Long
								.parseLong(new String(type)), value);
						String address = naf.getAddressString();
						sb.append(address);
					} catch (Exception e) {
						debug("Caught exception on tagged String.");
					}
					sb.append("]]>").append("</value>").append(Util.nl);
				}
				return sb.toString();
			}
		} else if (syntaxDesc.equals("Tagged String")) {
			Enumeration en = ldapAttr.getByteValues();
			if (en != null) {
				debug("Writing out Binary data " + attrScheme.getKeyName());
				while (en.hasMoreElements()) {
					sb.append("<value>").append("<![CDATA[");
					byte[] entry = (byte[]) en.nextElement();
					byte[] type = new byte[1];
					// Same layout as Tagged Data, but the payload reaches EmailAddressFacade as a
					// String built with the default charset.
					byte[] value = new byte[entry.length - 2];

					debug("The netaddress length is : " + entry.length);
					debug("The hex representation is : "
							+ NSUtil.toHexString(entry));

					for (int i = 0; i < entry.length; i++) {
						if (i > 1) {
							value[i - 2] = entry[i];
						} else if (i < 1) {
							type[i] = entry[i];
						}
					}
					try {
						debug("Getting value list.");
						debug("The type is: " + new String(type));
						EmailAddressFacade emfac = new EmailAddressFacade(Long
								.parseLong(new String(type)), new String(value));
						String address = emfac.getAddress();
						sb.append(address);
					} catch (Exception e) {
						debug("Caught exception on tagged String.");
					}
					sb.append("]]>").append("</value>").append(Util.nl);
				}
				return sb.toString();
			}
		} else if (syntaxDesc.equals("Generalized Time")) {
			Enumeration en = ldapAttr.getStringValues();
			if (en != null) {
				debug("Writing out String data " + attrScheme.getKeyName());
				while (en.hasMoreElements()) {
					String newVal = (String) en.nextElement();
					try {
						debug("The time is: " + newVal);
						// The pattern treats Z as a literal, so the 14 digits are parsed as local
						// time in the JVM default zone.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyyMMddHHmmss'Z'", ServletUtil
										.getLocale(m_hParams));
						Date date = sdf.parse(newVal);
						DateFormat dfl = DateFormat.getDateTimeInstance(
								DateFormat.LONG, DateFormat.LONG, ServletUtil
										.getLocale(m_hParams));

						// Adding the zone and DST offsets undoes that local reading: digits ending
						// 120000Z parse as 12:00 local, and in a zone one hour ahead with no DST
						// 3600000 ms are added, so the LONG form shows 13:00.
						long offsetInMS = 0;
						Calendar gc = new GregorianCalendar(TimeZone
								.getDefault());
						gc.setTime(date);
						offsetInMS = gc.get(Calendar.ZONE_OFFSET);
						offsetInMS += gc.get(Calendar.DST_OFFSET);

						String formattedDate = dfl.format(new Date(date
								.getTime()
								+ offsetInMS));
						sb.append("<value>").append("<![CDATA[").append(
								formattedDate).append("]]>").append("</value>")
								.append(Util.nl);
					} catch (Exception e) {
						// A value that does not match the pattern is written out as stored rather
						// than dropped.
						debug("Caught an exception formatting the date.  Just printing out the string.");
						sb.append("<value>").append("<![CDATA[").append(newVal)
								.append("]]>").append("</value>").append(
										Util.nl);
					}
				}
				return sb.toString();
			}
		} else {
			Enumeration en = ldapAttr.getStringValues();
			if (en != null) {
				debug("Writing out String data " + attrScheme.getKeyName());
				while (en.hasMoreElements()) {
					String stringVal = new String((String) en.nextElement());
					// Empty strings are skipped, so an attribute holding only empty values yields
					// an empty result.
					if (!stringVal.equals(""))
						sb.append("<value>").append("<![CDATA[").append(
								stringVal.replaceAll("\\]\\]>", "]]]]><![CDATA[>")).append("]]>").append("</value>")
								.append(Util.nl);
				}
				return sb.toString();
			}
		}

		// If we got here, just return the empty buffer.
		return sb.toString();
	}

	/**
	 * Takes the same posted form and follows the same return rules as DNDataHandler.setString, but
	 * values are not URL-decoded and are converted by syntax instead. A nochange fragment returns
	 * false before the syntax check, so refused syntaxes throw only for fragments that would
	 * write.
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

		// External entities are switched off on the non-validating parser, so entity references in
		// the posted text do not load outside resources.
		SAXBuilder builder = new SAXBuilder(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		se = builder.build(new StringReader(value)).getRootElement();

		if (!se.getChildren("nochange").isEmpty()) {
			return false;
		}

		debug("Attribute contained a value in directory: " + attrName);
		boolean childEmpty = se.getChildren("value").isEmpty();
		LDAPAttribute attr = entry.getAttribute(attrName);

		String syntaxDesc = attrScheme.getSyntaxDescription();
		// These two syntaxes throw before any modification is built, so their attributes are
		// read-only through this handler.
		if (syntaxDesc.equals("Tagged Data")) {
			throw new Exception(
					" edit mode currently not available.");
		} else if (syntaxDesc.equals("Tagged Name And String")) {
			throw new Exception(
					" edit mode currently not available.");
		}

		if (attr == null) {
			debug("Attribute value does not exist in directory: " + attrName);
			// All of the attribute values are gone.
		} else {
			// With no value children the stored values are deleted: all of them for a multi-valued
			// attribute, only the first for a single-valued one.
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

		// Value children produce one REPLACE, so the posted list becomes the whole stored set.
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
					newValue = aValue.getText();

					// Add the addtitional options.
					if (syntaxDesc.equals("Binary")) {
						// Binary text is stored as its UTF-8 bytes.
						addAttr.addValue(newValue.getBytes("UTF-8"));
					} else if (syntaxDesc.equals("Generalized Time")) {
						debug("Getting the Date object, parsing: " + newValue);
						DateFormat dfl = DateFormat
								.getDateTimeInstance(DateFormat.LONG,
										DateFormat.LONG, ServletUtil
												.getLocale(m_hParams));
						// The text must be in the LONG date-time form of the request locale, as
						// getString writes it. Otherwise parse throws out of setString and nothing
						// is modified.
						Date ukDate = dfl.parse(newValue);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyyMMddHHmmss'Z'", ServletUtil
										.getLocale(m_hParams));
						// Formatted back into the 14-digit pattern with a literal Z, using the JVM
						// default zone and no offset adjustment.
						String timeValue = sdf.format(ukDate);
						debug("Adding Generalized Time to the directory: "
								+ timeValue);
						addAttr.addValue(timeValue);
					} else {
						addAttr.addValue(newValue);
					}

					debug("Value: " + newValue);
				}
				debug("Replacing values for the attribute: " + attrName);
				ldapModSet.add(LDAPModification.REPLACE, addAttr);
			} else {
				Element aValue;
				String newValue = "";
				// Check that we got a value.
				LDAPAttribute addAttr = new LDAPAttribute(attrName);
				List valueElements = se.getChildren("value");

				// Only the first value child is used for a single-valued attribute.
				if (valueElements.size() > 0) {
					aValue = (Element) valueElements.get(0);
					newValue = aValue.getText();
				} else {
					addAttr.addValue("");
				}

				// Add any additional options.
				if (syntaxDesc.equals("Binary")) {
					debug("Value: " + newValue);
					addAttr.addValue(newValue.getBytes("UTF-8"));
				} else if (syntaxDesc.equals("Generalized Time")) {
					debug("Getting the Date object, parsing: " + newValue);
					DateFormat dfl = DateFormat
							.getDateTimeInstance(DateFormat.LONG,
									DateFormat.LONG, ServletUtil
											.getLocale(m_hParams));
					Date ukDate = dfl.parse(newValue);
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyyMMddHHmmss'Z'", ServletUtil
									.getLocale(m_hParams));
					newValue = sdf.format(ukDate);
					debug("Adding Generalized Time to the directory: "
							+ newValue);
					addAttr.addValue(newValue);
				} else {
					debug("Value: " + newValue);
					addAttr.addValue(newValue);
				}

				debug("Replacing values for the attribute: " + attrName);
				ldapModSet.add(LDAPModification.REPLACE, addAttr);
			}
		}

		// Modify the entry.
		ld.modify(entry.getDN(), ldapModSet);
		// Reached only when modify did not throw, so true tells the caller the entry was written.
		debug("Entry modified");
		return true;
	}
}
