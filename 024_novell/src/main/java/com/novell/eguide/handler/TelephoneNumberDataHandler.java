/*
 * Moves telephone-number values between the directory and the client's XML. getString emits each
 * string value as a CDATA <value> and then appends the <format> text from the attribute's plugin
 * document. setString returns false on null data or <nochange>, and deletes the existing values
 * when no <value> elements arrive. Otherwise it replaces the attribute with the submitted values,
 * converted by the scheme's syntax: Binary stores UTF-8 bytes, Generalized Time reformats a
 * localized date, and anything else is stored as text.
 */
package com.novell.eguide.handler;

import com.novell.eguide.ServletUtil;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.schema.AttributeScheme;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class TelephoneNumberDataHandler extends DataHandler 
{

	public String getString(LDAPAttribute attr, AttributeScheme scheme, DirectoryObject dirObj) {
		// Can be zero or more
		StringBuffer sb = new StringBuffer(32);
		if ( null != attr ) {
			Enumeration e = attr.getStringValues();
			if ( e != null ) {
				debug("Writing out String data " + scheme.getKeyName());
				while ( e.hasMoreElements() ) {
					sb.append("<value><![CDATA[").append((String)e.nextElement()).append("]]></value>").append(Util.nl);
				}
			}
		}
		
		// The format element is appended even for a null attribute, so the output always ends with
		// <format>.
		Document doc = GlobalRegistry.getPluginDocument(scheme.getUIHandler());
		Element format = doc.getRootElement().getChild("format");
		String sFormat = new String("  <format><![CDATA["+format.getText()+"]]></format>\n");
		
		sb.append(sFormat);
		
		return sb.toString();
	}

	public boolean setString(LDAPConnection ld, LDAPEntry entry,
							AttributeScheme scheme,
							String sData) throws LDAPException, Exception 
	{
		// We have to parse the xml first and see if it has <nochange> or not.
		// if it has <nochange> return false. If it does not have <nochange>
		// we have to check to see if it was null or not. If it is null we
		// have to delete the values. If not, then we have to add the values
		// if there are any that came from the client.

		LDAPModificationSet mod = new LDAPModificationSet();

		String sDAttrName = scheme.getAttrName();

		if( sData == null ) {
			return false;
		}

		SAXBuilder parser = new SAXBuilder(false);
		// External entities resolve to empty input, so no DTD is fetched while parsing.
		parser.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		StringReader sr = new StringReader( sData );
		Document d = parser.build(sr);

		// Check to see if <nochange> comes up
		if( !d.getRootElement().getChildren("nochange").isEmpty() ) {
			return false;
		}

		debug("Attribute contained a value in directory: " + sDAttrName);
		boolean isEmptyElement = d.getRootElement().getChildren("value").isEmpty();
		LDAPAttribute attr = entry.getAttribute(sDAttrName);
		String sSyntax = scheme.getSyntaxDescription();
		if (attr == null) {
                debug("Attribute value does not exist in directory: " + sDAttrName);
            } else {
        	// If the client sent no values, delete the existing ones
        	// from the old entry.
       		if ( isEmptyElement ) {
				// A multi-valued attribute names every existing value in the DELETE; a
				// single-valued one names only the first.
				if (scheme.isMultiValue()) {
					LDAPAttribute at = new LDAPAttribute(sDAttrName);
					String[] values = attr.getStringValueArray();
					for (int i=0 ; i<values.length ; i++) {
						debug("Value: " + values[i]);
						at.addValue(values[i]);
					}
					debug("Removing values from the attribute: " + sDAttrName);
					mod.add(LDAPModification.DELETE, at);
				} else {
					// DELETE needs the value, so pass the first element in the array
					String value = attr.getStringValueArray()[0];
					debug("Value: " + value);
					LDAPAttribute at = new LDAPAttribute(sDAttrName);
					at.addValue(value);
					debug("Removing the value from the attribute: " + sDAttrName);
					mod.add(LDAPModification.DELETE, at);
				}
       		}
		}
		if( !isEmptyElement ) {
			if (scheme.isMultiValue()) {
				LDAPAttribute at = new LDAPAttribute(sDAttrName);
				List l = d.getRootElement().getChildren("value");
				for (int i=0 ; i < l.size() ; i++) {
					String sValue = "";
					Element e = (Element) l.get(i);
					// Unlike the label handler, the text is taken untrimmed.
					sValue = e.getText();
					/** 
					*  Check to see if it is Binary
					*/
					if (sSyntax.equals("Binary")) 
								at.addValue(sValue.getBytes("UTF-8"));
					else if (sSyntax.equals("Generalized Time")) {
						debug("Getting the Date object, parsing: " + sValue);
						// The input must match the LONG date and LONG time style of the locale
						// from m_hParams; a parse failure throws ParseException before modify, so
						// the entry stays unchanged.
						Date d2 = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,ServletUtil.getLocale(m_hParams)).parse(sValue);
						// Produces 14 digits from year to second followed by a literal Z,
						// formatted in the default time zone of the SimpleDateFormat.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss'Z'",ServletUtil.getLocale(m_hParams));
						String sDate = sdf.format(d2);
						debug("Adding Generalized Time to the directory: " + sDate);
						at.addValue(sDate);
					} else {
						at.addValue(sValue);
					}           		
					debug("Value: " + sValue);
				}
				debug("Replacing values for the attribute: " + sDAttrName);
				mod.add(LDAPModification.REPLACE, at);
			} else {
				LDAPAttribute at = new LDAPAttribute(sDAttrName);
				String sValue = "";
				List l = d.getRootElement().getChildren("value");
				// Only the first <value> is used for a single-valued attribute; any others are
				// ignored.
				if ( l.size() > 0 ) {
					Element e = (Element) l.get(0);
					sValue = e.getText();
				} else {
					at.addValue(sValue);
				}
				/** 
				 *  Check to see if it is Binary
				 */
				if (sSyntax.equals("Binary")) {
					debug("Value: " + sValue);
					at.addValue(sValue.getBytes("UTF-8"));
				} else if (sSyntax.equals("Generalized Time")) {
					debug("Getting the Date object, parsing: " + sValue);
					Date d2 = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,ServletUtil.getLocale(m_hParams)).parse(sValue);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss'Z'",ServletUtil.getLocale(m_hParams));
					String sDate = sdf.format(d2);
					debug("Adding Generalized Time to the directory: " + sDate);
					at.addValue(sDate);
				} else {
					debug("Value: " + sValue);
					at.addValue(sValue);
				}
				debug("Replacing values for the attribute: " + sDAttrName);
				mod.add(LDAPModification.REPLACE, at);
			}
		}
		// DELETE and REPLACE are never added together, because they depend on opposite values of
		// isEmptyElement.
		ld.modify( entry.getDN(), mod);
		debug("Entry modified");
		return true;
	}
}
