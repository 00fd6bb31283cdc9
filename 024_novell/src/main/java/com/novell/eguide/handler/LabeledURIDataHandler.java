/*
 * Converts labeled URI values between the directory and an XML form. getString splits each stored
 * value at spaces. A value with fewer than two tokens is emitted as plain text; otherwise the
 * first token becomes <url> and the rest <label> inside <value>. setString parses the client's XML
 * and does nothing on <nochange>. It deletes the existing values when no <value> elements arrive,
 * and otherwise replaces the attribute with "url label" strings rebuilt from the elements.
 */
package com.novell.eguide.handler;

import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.schema.AttributeScheme;

import java.io.StringReader;
import java.util.List;
import java.util.StringTokenizer;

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

public class LabeledURIDataHandler extends DataHandler
{

	public String getString(LDAPAttribute attr, AttributeScheme scheme, DirectoryObject dirObj )
	{
	    // Can be zero or more -- some may be URLs and some may just be string data.

		StringBuffer sb = new StringBuffer(32);
		if ( null == attr ) {
			return new String( "" );
		}
		String[] sArray = attr.getStringValueArray();

		for( int i=0; i < sArray.length; i++)
		{
			// If the value has no URL and label part, treat it like plain string data.
			// Assumes the URL comes first and contains no whitespace.
			StringTokenizer st = new StringTokenizer( sArray[i], " ");
			if( st.countTokens() < 2 ) {
				// Any ]]> inside the text is split across two CDATA sections so it cannot end the
				// section early.
				sb.append("<value><![CDATA[").append(sArray[i].replaceAll("\\]\\]>", "]]]]><![CDATA[>")).append("]]></value>").append(Util.nl);
			} else {
				String url = st.nextToken();
				String label = st.nextToken();
				while( st.hasMoreTokens() ) {
					label += " " + st.nextToken();
				}

				// Skip values whose first token doesn't look like a URL
				if( url.indexOf("://") == -1 ) {
					System.out.println("Malformed url ignoring: "+url);
				} else {
					sb.append("<value>");
					sb.append("<url><![CDATA[").append(url.replaceAll("\\]\\]>", "]]]]><![CDATA[>")).append("]]></url>");
					sb.append("<label><![CDATA[").append(label.replaceAll("\\]\\]>", "]]]]><![CDATA[>")).append("]]></label>");
					sb.append("</value>");
				}
			}
		}

		return sb.toString();
	}

    public boolean setString(LDAPConnection ld, LDAPEntry entry, 
							 AttributeScheme scheme,
                             String sData)
		throws LDAPException, Exception
	{
		// We have to parse the xml first and see if it has <nochange> or not.
		// if it has <nochange> return false. If it does not have <nochange>
		// we have to check to see if it was null or not. If it is null we
		// have to delete the values. If not, then we have to add the values
		// if there are any that came from the client.

		LDAPModificationSet mod = new LDAPModificationSet();

		String sDAttrName = scheme.getAttrName();

		// Null data means no change: false is returned without touching the directory.
		if( sData == null ) {
			return false;
		}

		SAXBuilder parser = new SAXBuilder(false);
		// Every external entity resolves to empty input, so parsing never fetches a DTD or other
		// external resource.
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
		// Only direct children of the root named value count.
		boolean isEmptyElement = d.getRootElement().getChildren("value").isEmpty();
		LDAPAttribute attr = entry.getAttribute(sDAttrName);
		// When the attribute is absent and no values arrive, the modification set stays empty but
		// modify is still called.
		if (attr == null) {
                debug("Attribute value does not exist in directory: " + sDAttrName);
            } else {
        	// If the client sent no values, delete the existing ones
        	// from the old entry.
       		if ( isEmptyElement ) {
        		LDAPAttribute at = new LDAPAttribute(sDAttrName);
        		String[] values = attr.getStringValueArray();
				for (int i=0 ; i<values.length ; i++) {
					debug("Value: " + values[i]);
					at.addValue(values[i]);
				}
				debug("Removing values from the attribute: " + sDAttrName);
	        	mod.add(LDAPModification.DELETE, at);
       		}
    	}
       	// The REPLACE does not depend on whether the attribute existed, so it also creates the
       	// attribute.
       	if( !isEmptyElement ) {
			LDAPAttribute at = new LDAPAttribute(sDAttrName);
       		List l = d.getRootElement().getChildren("value");
			for (int i=0 ; i < l.size() ; i++) {
				Element eUrl = null;
				Element eLabel = null;
				Element e = (Element) l.get(i);
				eUrl = e.getChild("url");
				eLabel = e.getChild("label");
				StringBuffer sb = new StringBuffer();
				// A value without <url> stores its trimmed text. A <url> without <label> stores
				// the URL alone, which getString later renders as plain text because it has one
				// token.
				if( eUrl == null ) {
					sb.append( e.getTextTrim() );
				} else {
					sb.append( eUrl.getTextTrim() );
					if( eLabel != null ) {
						// The single space matches the delimiter getString splits on.
						sb.append(" ");
						sb.append( eLabel.getTextTrim() );
					}
				}
				at.addValue(sb.toString());
				debug("Value: " + sb.toString());
			}
        	debug("Replacing values for the attribute: " + sDAttrName);
    		mod.add(LDAPModification.REPLACE, at);
		}
        ld.modify( entry.getDN(), mod);
        debug("Entry modified");
		return true;
	}
}
