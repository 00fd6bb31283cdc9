/*
 * Converts directory attribute values between ValueComponent objects and a small XML form, in both
 * directions, choosing the handling from the attribute's Syntax. valueComponentToXml wraps each
 * value in a value element and dispatches on the component's kind. A simple Value goes to
 * vcToXmlSimple, which writes hex for byte values, epoch milliseconds for dates and toString
 * otherwise. A ValueList goes to vcToXmlComplex, which reads its fields through the matching
 * facade and writes them as child elements. xmlToValueComponent reverses this, parsing text or
 * child elements per syntax and building the component through syntax or facade factory methods;
 * for byte syntaxes it can instead read an uploaded temporary file, found through the request in
 * the MContext.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.Value;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.UnknownFacade;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandlerHelper;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eDirAccessServiceException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

/**
 * Holds no fields, so each method works only on its arguments, the caller's buffer and the context
 * passed in.
 */
public class DefaultSyntaxHandler extends DataHandlerHelper {
	// ////////////////////////////////////////////////////////////////////////
	// retrieve and convert
	// ////////////////////////////////////////////////////////////////////////

	/**
	* Convert a ValueComponent to an XML string <xmp><value>xxx</value></xmp>
	* 
	* @param vc a ValueComponent
	* @param resultValue a buffer for collecting the result
	* @exception eDirAccessServiceException
	* @return none (values put in resultValue)
	*/
	protected void valueComponentToXml(
		ValueComponent vc, StringBuffer resultValue,
		java.lang.String attrName,
		Syntax syntax) throws eDirAccessServiceException {
		// The opening and closing value tags are written here, so the two helpers append only
		// inner content; a component that is neither a Value nor a ValueList yields an empty value
		// element.
		resultValue.append("<value>");
		if (vc instanceof Value) {
			vcToXmlSimple(resultValue, vc, attrName);
		} else if (vc instanceof ValueList) {
			vcToXmlComplex(syntax, vc, resultValue);
		}
		resultValue.append("</value>");
	}

	/**
	 * Picks a branch by comparing the syntax with NDS and LDAP constants using ==, pairing
	 * constants that share a facade. Each branch casts the ValueList's facade to the expected
	 * type, so a syntax paired with a component of another shape throws ClassCastException. An
	 * unmatched syntax writes nothing, leaving the caller's value element empty. String fields
	 * pass through XmlUtils.xmlEncode; numbers are appended as they are.
	 */
	private final void vcToXmlComplex(Syntax syntax, ValueComponent vc, StringBuffer resultValue) {
		String value;
		String[] strList;
		if (syntax == NDSSyntax.SYN_BACK_LINK || syntax == LDAPSyntax.SYN_TAGGED_NAME) {
			long remoteId =
				((BackLinkFacade) ((ValueList) vc).createFacade())
					.getRemoteId();
			// Back links write the remote id, then the object name; the input side finds both by
			// element name, so their order there does not matter.
			resultValue.append("<remote-id>" + remoteId + "</remote-id>");
			value = ((BackLinkFacade) ((ValueList) vc).createFacade()).getObjectName();
			resultValue.append("<object-name>" + XmlUtils.xmlEncode(value) + "</object-name>");
		} else if (syntax == NDSSyntax.SYN_CI_LIST || syntax == LDAPSyntax.SYN_CI_LIST) {
			// Case-ignore lists break out of the single value element. The first string fills the
			// element the caller already opened, and each further string closes it and opens a new
			// one. For strings "a" and "b" the buffer ends as <value>a</value><value>b</value>; an
			// empty array leaves <value></value>.
			strList = ((CaseIgnoreListFacade) ((ValueList) vc).createFacade()).getStrings();
			if (strList.length > 0)
				resultValue.append(XmlUtils.xmlEncode(strList[0]));
			for (int i = 1; i < strList.length; i++) {
				resultValue.append("</value><value>");
				resultValue.append(XmlUtils.xmlEncode(strList[i]));
			}
		} else if (syntax == NDSSyntax.SYN_EMAIL_ADDRESS || syntax == LDAPSyntax.SYN_TAGGED_STRING) {
			// Email and fax values write only the address or number text, with no child elements.
			value = ((EmailAddressFacade) ((ValueList) vc).createFacade()).getAddress();
			resultValue.append(XmlUtils.xmlEncode(value));
		} else if (syntax == NDSSyntax.SYN_FAX_NUMBER || syntax == LDAPSyntax.SYN_FAX_NUMBER) {
			value = ((FaxNumberFacade) ((ValueList) vc).createFacade()).getTeleNumber();
			resultValue.append(XmlUtils.xmlEncode(value));
		} else if (syntax == NDSSyntax.SYN_HOLD) {
			// Hold values are written as amount, then subject, under the same element names
			// xmlToValueComponent reads back.
			int amount = ((HoldFacade) ((ValueList) vc).createFacade()).getAmount();
			resultValue.append("<amount>"+amount+"</amount>");
			value = ((HoldFacade) ((ValueList) vc).createFacade()).getSubject();
			resultValue.append("<subject>"+XmlUtils.xmlEncode(value)+"</subject>");
		} else if (syntax == NDSSyntax.SYN_OBJECT_ACL || syntax == LDAPSyntax.SYN_NDS_ACL) {
			// Object ACLs write privileges, the protected attribute name and the subject as three
			// child elements.
			long number = ((ObjectACLFacade) ((ValueList) vc).createFacade()).getPrivileges();
			resultValue.append("<privileges>"+number+"</privileges>");
			value = ((ObjectACLFacade) ((ValueList) vc).createFacade()).getProtectedAttrName();
			resultValue.append("<protected-attr-name>"+XmlUtils.xmlEncode(value)+"</protected-attr-name>");
			value = ((ObjectACLFacade) ((ValueList) vc).createFacade()).getSubjectName();
			resultValue.append("<subject>"+XmlUtils.xmlEncode(value)+"</subject>");
		} else if (syntax == LDAPSyntax.SYN_NVDS_ACL) {
			// NVDS ACLs take a separate branch because their fields come from other getters; all
			// seven fields are written, and on input the two numeric ones default to 0 when
			// absent.
			ObjectACLFacade fac = ((ObjectACLFacade) ((ValueList) vc).createFacade());
			long number = fac.getNVDSPrivileges();
			resultValue.append("<nvds-privileges>"+number+"</nvds-privileges>");
			number = fac.getNVDSModifier();
			resultValue.append("<nvds-modifier>"+number+"</nvds-modifier>");
			value = fac.getNVDSTrustee();
			resultValue.append("<nvds-trustee>"+XmlUtils.xmlEncode(value)+"</nvds-trustee>");
			value = fac.getNVDSFilter();
			resultValue.append("<nvds-filter>"+XmlUtils.xmlEncode(value)+"</nvds-filter>");
			value = fac.getNVDSScope();
			resultValue.append("<nvds-scope>"+XmlUtils.xmlEncode(value)+"</nvds-scope>");
			value = fac.getNVDSClassName();
			resultValue.append("<nvds-classname>"+XmlUtils.xmlEncode(value)+"</nvds-classname>");
			value = fac.getNVDSAttributeName();
			resultValue.append("<nvds-attributename>"+XmlUtils.xmlEncode(value)+"</nvds-attributename>");
		} else if (syntax == NDSSyntax.SYN_OCTET_LIST || syntax == LDAPSyntax.SYN_OCTET_LIST) {
			// Each octet string becomes an item element after its bytes are decoded with the
			// platform default charset; the input side encodes item text back with getBytes under
			// the same default.
			byte[][] theByteList = ((OctetListFacade) ((ValueList) vc).createFacade()).getOctets();
			for (int i=0; i<theByteList.length; i++) {
				value = new String(theByteList[i]);
				resultValue.append("<item>"+XmlUtils.xmlEncode(value)+"</item>");
			}
		} else if (syntax == NDSSyntax.SYN_PATH || syntax == LDAPSyntax.SYN_TAGGED_NAME_AND_STRING) {
			long number = ((PathFacade) ((ValueList) vc).createFacade()).getType();
			resultValue.append("<type>"+number+"</type>");
			value = ((PathFacade) ((ValueList) vc).createFacade()).getVolume();
			resultValue.append("<volume>"+XmlUtils.xmlEncode(value)+"</volume>");
			value = ((PathFacade) ((ValueList) vc).createFacade()).getPath();
			resultValue.append("<path>"+XmlUtils.xmlEncode(value)+"</path>");
		} else if (syntax == NDSSyntax.SYN_PO_ADDRESS || syntax == LDAPSyntax.SYN_POSTAL_ADDRESS) {
			// Postal address lines each become an item element, kept in order.
			strList = ((PostalAddressFacade) ((ValueList) vc).createFacade()).getLines();
			for (int i=0; i<strList.length; i++) {
				resultValue.append("<item>"+XmlUtils.xmlEncode(strList[i])+"</item>");
			}
		} else if (syntax == NDSSyntax.SYN_REPLICA_POINTER || syntax == LDAPSyntax.SYN_NDS_REPLICA_POINTER) {
			long number = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getReplicaType();
			resultValue.append("<replica-type>"+number+"</replica-type>");
			number = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getReplicaCount();
			resultValue.append("<replica-count>"+number+"</replica-count>");
			number = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getReplicaNumber();
			resultValue.append("<replica-number>"+number+"</replica-number>");
			value = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getServerName();
			resultValue.append("<server-name>"+XmlUtils.xmlEncode(value)+"</server-name>");
			// The network address hint is nested in its own element. The raw address bytes are
			// decoded to a string, and the facade's formatted address string is written beside
			// them; on input only address-type and address are read back.
			NetAddressFacade nFacade = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getNetworkAddressHint();
			resultValue.append("<net-address-hint>");
			number = nFacade.getAddressType();
			resultValue.append("<address-type>"+number+"</address-type>");
			byte[] bytes = nFacade.getAddress();
			value = new String(bytes);
			resultValue.append("<address>"+XmlUtils.xmlEncode(value)+"</address>");
			value = nFacade.getAddressString();
			resultValue.append("<address-string>"+XmlUtils.xmlEncode(value)+"</address-string>");
			resultValue.append("</net-address-hint>");
		} else if (syntax == NDSSyntax.SYN_TIMESTAMP || syntax == LDAPSyntax.SYN_NDS_TIMESTAMP) {
			// Timestamps are written as three numeric fields: seconds, replica and event.
			long number = ((TimeStampFacade) ((ValueList) vc).createFacade()).getSeconds();
			resultValue.append("<seconds>"+number+"</seconds>");
			number = ((TimeStampFacade) ((ValueList) vc).createFacade()).getReplica();
			resultValue.append("<replica>"+number+"</replica>");
			number = ((TimeStampFacade) ((ValueList) vc).createFacade()).getEvent();
			resultValue.append("<event>"+number+"</event>");
		} else if (syntax == NDSSyntax.SYN_TYPED_NAME || syntax == LDAPSyntax.SYN_TYPED_NAME || syntax == LDAPSyntax.SYN_NVDS_TYPED_NAME) {
			// Typed names write the distinguished name, level and interval under the names the
			// input branch parses.
			value = ((TypedNameFacade) ((ValueList) vc).createFacade()).getObject();
			resultValue.append("<distinguished-name>"+XmlUtils.xmlEncode(value)+"</distinguished-name>");
			long number = ((TypedNameFacade) ((ValueList) vc).createFacade()).getLevel();
			resultValue.append("<level>"+number+"</level>");
			number = ((TypedNameFacade) ((ValueList) vc).createFacade()).getInterval();
			resultValue.append("<interval>"+number+"</interval>");
		} else if (syntax == NDSSyntax.SYN_UNKNOWN || syntax == LDAPSyntax.SYN_UNKNOWN) {
			// Unknown-syntax values keep their attribute name, their numeric syntax id and their
			// raw bytes decoded as a default-charset string.
			value = ((UnknownFacade) ((ValueList) vc).createFacade()).getAttributeName();
			resultValue.append("<attribute-name>"+XmlUtils.xmlEncode(value)+"</attribute-name>");
			int syntaxId = ((UnknownFacade) ((ValueList) vc).createFacade()).getSyntaxId();
			resultValue.append("<syntax-id>"+syntaxId+"</syntax-id>");
			byte[] bytes = ((UnknownFacade) ((ValueList) vc).createFacade()).getBytes();
			value = new String(bytes);
			resultValue.append("<bytes>"+XmlUtils.xmlEncode(value)+"</bytes>");
		}
	}

	private void vcToXmlSimple(
		StringBuffer sb, ValueComponent vc, 
		String attrName)
		throws eDirAccessServiceException {
		// get the value (will be hex, date, or toString())
		String value;
		// Each byte becomes exactly two uppercase hex digits: the signed byte is shifted into
		// 0..255, and a single digit gets a leading zero. For bytes {5, -1}, -1 becomes 255,
		// giving "05" and "FF", so the value is "05FF"; an empty array gives an empty string.
		if (vc instanceof HexValue) {
			// transform bytes into hex representation
			byte[] bytes = ((HexValue) vc).getValue();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				int val = (int) bytes[i];
				if (val < 0)
					val += 256;
				String hex = Integer.toHexString(val);
				if (hex.length() == 1)
					hexString.append("0");
				hexString.append(hex.toUpperCase());
			}
			value = hexString.toString();

		} else if (vc instanceof DateValue) {
			// transform the date into its millisecond value
			Date theDate = ((DateValue) vc).getValue();
			// Dates are written as milliseconds since the epoch, the form the SYN_TIME and
			// SYN_GENERALIZEDTIME input branch passes back to new Date.
			value = Long.toString(theDate.getTime());
		} else {
			// use the string returned by the component directly
			value = vc.toString();
		}

		// encode the result
		String encodedValue = XmlUtils.xmlEncode(value);
		// Every simple value, hex and date included, is XML-encoded before it is appended.
		sb.append(encodedValue);
	}

	// ////////////////////////////////////////////////////////////////////////
	// receive and store
	// ////////////////////////////////////////////////////////////////////////

	/**
	* Convert an XML stream to a ValueComponent. XML format: <xmp><value>xxx</value></xmp>
	* 
	* @param attributeDefinition attribute definition used to create the valuecomponent
	* @param xml element with the value, not including syntax element <xmp><value>xxx</value></xmp>
	* @exception ComponentCreationException
	* @exception IncompatibleComponentException
	* @exception eDirAccessServiceException
	* @return ValueComponent
	*/
	protected com.novell.admin.ns.ValueComponent xmlToValueComponent(
		AttributeDefinition attributeDefinition,
		org.jdom.Element xml, MContext context)
		throws
			com.novell.admin.ns.ComponentCreationException,
			com.novell.admin.ns.IncompatibleComponentException,
			eDirAccessServiceException {

		// simple syntaxes have a text value that can go straight to constructor
		Syntax syntax = attributeDefinition.getSyntax();
		// Stays null for any syntax not matched below, so callers get null for those syntaxes.
		ValueComponent vc = null;

		if (syntax == NDSSyntax.SYN_CI_STRING ||
			syntax == LDAPSyntax.SYN_CI_STRING ||
			syntax == LDAPSyntax.SYN_ATTRIBUTE_TYPE_DESCRIPTION ||
			syntax == LDAPSyntax.SYN_COUNTRY_STRING ||
			syntax == LDAPSyntax.SYN_DELIVERY_METHOD ||
			syntax == LDAPSyntax.SYN_DIRECTORY_STRING ||
			syntax == LDAPSyntax.SYN_DIT_CONTENT_RULE_DESCRIPTION ||
			syntax == LDAPSyntax.SYN_DIT_STRUCTURAL_RULE_DESCRIPT ||
			syntax == LDAPSyntax.SYN_GUIDE ||
			syntax == LDAPSyntax.SYN_MATCHING_RULE_DESCRIPTION ||
			syntax == LDAPSyntax.SYN_MATCHING_RULE_USE_DESCRIPTION ||
			syntax == LDAPSyntax.SYN_MAIL_PREFERENCE ||
			syntax == LDAPSyntax.SYN_MHS_OR_ADDRESS ||
			syntax == LDAPSyntax.SYN_NAME_UID ||
			syntax == LDAPSyntax.SYN_NAME_FORM_DESCRIPTION ||
			syntax == LDAPSyntax.SYN_OBJECT_CLASS_DESCRIPTION ||
			syntax == LDAPSyntax.SYN_OID ||
			syntax == LDAPSyntax.SYN_OTHER_MAILBOX ) {
			// These string syntaxes, like the other single-text branches below, pass the element's
			// untrimmed text straight to the syntax's factory, which does any parsing or
			// validation.
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_CE_STRING ||
			syntax == LDAPSyntax.SYN_IA5_STRING) {
			// Case-exact and IA5 strings also go to the factory as raw text.
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_BOOLEAN ||
			syntax == LDAPSyntax.SYN_BOOLEAN) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_CI_LIST ||
			syntax == LDAPSyntax.SYN_CI_LIST) {
			// Items are read from item child elements in document order; an element with no items
			// yields an empty array.
			List theElements = xml.getChildren("item");
			ListIterator iter = theElements.listIterator();
			String[] items = new String[theElements.size()];
			Element element;
			int i = 0;
			while (iter.hasNext()) {
				element = (Element) iter.next();
				items[i++] = element.getText();
			}
			vc = CaseIgnoreListFacade.createValueList(items, syntax);
		} else if (syntax == NDSSyntax.SYN_BACK_LINK ||
			syntax == LDAPSyntax.SYN_TAGGED_NAME) {
			// Child names match those vcToXmlComplex writes; a missing or non-numeric remote-id
			// makes Long.parseLong throw NumberFormatException.
			String objectName = xml.getChildTextTrim("object-name");
			long remoteId = Long.parseLong(xml.getChildTextTrim("remote-id"));
			vc = BackLinkFacade.createValueList(objectName, remoteId, syntax);
		} else if (syntax == NDSSyntax.SYN_CLASS_NAME ||
			syntax == LDAPSyntax.SYN_CLASS_NAME) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_COUNTER ||
			syntax == LDAPSyntax.SYN_COUNTER) {
			// Counter text is trimmed and a single leading plus sign removed, so "+42" reaches the
			// factory as "42"; an empty value makes charAt(0) throw
			// StringIndexOutOfBoundsException.
			String val = xml.getTextTrim();
			// strip possible leading plus and otherwise leave string
			// alone
			if (val.charAt(0) == '+')
				val = val.substring(1);
				vc = syntax.createValueComponent(val);
		} else if (syntax == NDSSyntax.SYN_DIST_NAME ||
			syntax == LDAPSyntax.SYN_DN) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_EMAIL_ADDRESS ||
			syntax == LDAPSyntax.SYN_TAGGED_STRING) {
			// Email and fax values are built from the whole element text, with 0 as the first
			// factory argument.
			vc = EmailAddressFacade.createValueList(0, xml.getText(), syntax);
		} else if (syntax == NDSSyntax.SYN_FAX_NUMBER ||
			syntax == LDAPSyntax.SYN_FAX_NUMBER) {
			vc = FaxNumberFacade.createValueList(0, xml.getText(), syntax);
		} else if (syntax == NDSSyntax.SYN_HOLD) {
			// Holds read subject and amount from child elements; the amount must parse as a long.
			String subject = xml.getChildTextTrim("subject");
			long amount = Long.parseLong(xml.getChildTextTrim("amount"));
			vc = HoldFacade.createValueList(subject, amount);
		} else if (syntax == NDSSyntax.SYN_INTEGER ||
			syntax == LDAPSyntax.SYN_INTEGER) {
			// Integers get the same trim and plus-sign handling as counters, with the same result
			// on an empty value.
			String val = xml.getTextTrim();
			if (val.charAt(0) == '+')
				val = val.substring(1);
			vc = syntax.createValueComponent(val);
		} else if (syntax == NDSSyntax.SYN_INTERVAL) {
			// Intervals are handled the same way as integers.
			String val = xml.getTextTrim();
			if (val.charAt(0) == '+')
				val = val.substring(1);
			vc = syntax.createValueComponent(val);
		} else if (syntax == NDSSyntax.SYN_TEL_NUMBER ||
			syntax == LDAPSyntax.SYN_TELEPHONE_NUMBER) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_TIME ||
			syntax == LDAPSyntax.SYN_GENERALIZEDTIME) {
			// Time text must be milliseconds since the epoch, as vcToXmlSimple writes it; "0", for
			// example, becomes the Date at the start of the epoch.
			vc = syntax.createValueComponent(new Date(Long.parseLong(xml.getText())));
		} else if (syntax == NDSSyntax.SYN_TYPED_NAME ||
			syntax == LDAPSyntax.SYN_TYPED_NAME ||
			syntax == LDAPSyntax.SYN_NVDS_TYPED_NAME) {
			// All three child elements must be present; level and interval are parsed as longs.
			vc = TypedNameFacade.createValueList(xml.getChildTextTrim("distinguished-name"), Long.parseLong(xml.getChildTextTrim("level")), Long.parseLong(xml.getChildTextTrim("interval")), syntax);
		} else if (syntax == NDSSyntax.SYN_NET_ADDRESS ||
			syntax == LDAPSyntax.SYN_NET_ADDRESS) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_NU_STRING ||
			syntax == LDAPSyntax.SYN_NUMERIC_STRING) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_OBJECT_ACL ||
			syntax == LDAPSyntax.SYN_NDS_ACL) {
			// The privileges child must be present and numeric; the subject and protected
			// attribute name are passed as trimmed text.
			String subject = xml.getChildTextTrim("subject");
			long privileges = Long.parseLong(xml.getChildTextTrim("privileges"));
			String attributeName = xml.getChildTextTrim("protected-attr-name");
			vc = ObjectACLFacade.createValueList(attributeName, subject, privileges, syntax);
		} else if (syntax == LDAPSyntax.SYN_NVDS_ACL) {
			// missing numeric fields default to 0
			long privileges = 0;
			// getChildTextTrim returns null when the child is missing, which leaves the numeric
			// fields at 0 and passes null for the string fields.
			String str = xml.getChildTextTrim("nvds-privileges");
			if (str != null)
				privileges = Long.parseLong(str);
			long modifier = 0;
			str = xml.getChildTextTrim("nvds-modifier");
			if (str != null)
				modifier = Long.parseLong(str);
			String trustee = xml.getChildTextTrim("nvds-trustee");
			String filter = xml.getChildTextTrim("nvds-filter");
			String scope = xml.getChildTextTrim("nvds-scope");
			String classname = xml.getChildTextTrim("nvds-classname");
			String attributename = xml.getChildTextTrim("nvds-attributename");

			// construct and assign value list
			vc = ObjectACLFacade.createValueList(privileges, modifier, trustee, filter, scope, classname, attributename, syntax);
		} else if (syntax == NDSSyntax.SYN_OCTET_LIST ||
			syntax == LDAPSyntax.SYN_OCTET_LIST) {
			List theElements = xml.getChildren("item");
			Element tempElem = null;
			// Each item's text is turned back into bytes with getBytes under the platform default
			// charset.
			byte[][] theBytes = new byte[theElements.size()][];
			for (int i=0; i<theElements.size(); i++) {
				tempElem = (Element) theElements.get(i);
				theBytes[i] = new String(tempElem.getText()).getBytes();
			}
			vc = OctetListFacade.createValueList(theBytes, syntax);
		} else if (syntax == NDSSyntax.SYN_OCTET_STRING ||
			syntax == LDAPSyntax.SYN_ACI ||
			syntax == LDAPSyntax.SYN_ACCESS_POINT ||
			syntax == LDAPSyntax.SYN_AUDIO ||
			syntax == LDAPSyntax.SYN_BIT_STRING ||
			syntax == LDAPSyntax.SYN_CERTIFICATE ||
			syntax == LDAPSyntax.SYN_CERTIFICATE_LIST ||
			syntax == LDAPSyntax.SYN_CERTIFICATE_PAIR ||
			syntax == LDAPSyntax.SYN_DATA_QUALITY_SYNTAX ||
			syntax == LDAPSyntax.SYN_DL_SUBMIT_PERMISSION ||
			syntax == LDAPSyntax.SYN_DSA_QUALITY_SYNTAX ||
			syntax == LDAPSyntax.SYN_DSE_TYPE ||
			syntax == LDAPSyntax.SYN_ENHANCED_GUIDE ||
			syntax == LDAPSyntax.SYN_FAX ||
			syntax == LDAPSyntax.SYN_JPEG ||
			syntax == LDAPSyntax.SYN_MASTER_SHADOW_ACCESS_POINTS ||
			syntax == LDAPSyntax.SYN_OCTET_STRING ||
			syntax == LDAPSyntax.SYN_PRESENTATION_ADDRESS ||
			syntax == LDAPSyntax.SYN_PROTOCOL_INFORMATION ||
			syntax == LDAPSyntax.SYN_SUBTREE_SPECIFICATION ||
			syntax == LDAPSyntax.SYN_SUPPLIER_INFORMATION ||
			syntax == LDAPSyntax.SYN_SUPPLIER_OR_CONSUMER ||
			syntax == LDAPSyntax.SYN_SUPPLIER_AND_CONSUMER ||
			syntax == LDAPSyntax.SYN_SUPPORTED_ALGORITHM ||
			syntax == LDAPSyntax.SYN_TELETEX_TERMINAL_IDENTIFIER ||
			syntax == LDAPSyntax.SYN_TELEX_NUMBER ||
			syntax == LDAPSyntax.SYN_UTC_TIME) {
			// The src attribute picks the source of the bytes: an uploaded temporary file when it
			// equals "file-upload", hex text in the element otherwise.
			String src = xml.getAttributeValue("src");
			if ( (src != null) && (src.equals("file-upload")) ) {
				// The source of the bytes is a file that was just uploaded.
				// Get the temporary filename from the request parameters and
				// then get the bytes for the temporary file
				String paramName = xml.getAttributeValue("fileParam");
				HttpServletRequest req = context.getRequest();
				// The fileParam attribute names the request parameter that holds the temporary
				// file name.
				String fileName = req.getParameter(paramName);
				// keep only the file name so the parameter can't leave the temp directory
				if (fileName != null)
					fileName = new File(fileName).getName();

				// The file under tempFiles in the web app home is read whole into memory; any
				// IOException, including a missing file, is rethrown wrapped in
				// eDirAccessServiceException.
				try {
					// Open the input stream and the output stream and copy the
					// bytes
					InputStream in =
						new BufferedInputStream(
							new FileInputStream(
								context.getWebappHome()
									+ "/tempFiles/"
									+ fileName));
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					FwUtils.copyData(in, out);

					vc = syntax.createValueComponent(out.toByteArray());
				} catch (IOException ex) {
					throw new eDirAccessServiceException(ex);
				}
			} else {
				// The source of the bytes is the XML stream. The bytes will be
				// a string of hex characters
				String hexString = xml.getText();
				// Each byte takes two hex digits, so a trailing odd digit is ignored: "0AFF" gives
				// bytes {10, -1}, and "0AF" gives {10}.
				byte[] bytes = new byte[hexString.length() / 2];

				try {
					// When a pair fails to parse, the bytes already set are kept and the rest of
					// the array stays zero, so a value is still created.
					for (int i = 0; i < bytes.length; i++) {
						// Parse a two character hex number into an integer and
						// save it as a byte
						bytes[i] =
							(byte) Integer
								.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
					}
				} catch (NumberFormatException ex) {
					// The xml passed in did not have correct hex numbers. Log
					// it and keep the bytes parsed so far rather than
					// throwing exceptions
					D.log(ex);
				}
				vc = syntax.createValueComponent(bytes);
			}
		} else if (syntax == NDSSyntax.SYN_PATH ||
			syntax == LDAPSyntax.SYN_TAGGED_NAME_AND_STRING) {
			// Path values need type, volume and path children; type is parsed as a long.
			vc = PathFacade.createValueList(Long.parseLong(xml.getChildTextTrim("type")), xml.getChildTextTrim("volume"), xml.getChildTextTrim("path"), syntax);
		} else if (syntax == NDSSyntax.SYN_PO_ADDRESS ||
			syntax == LDAPSyntax.SYN_POSTAL_ADDRESS) {
			List theElements = xml.getChildren("item");
			Element tempElem = null;
			String[] theLines = new String[theElements.size()];
			for (int i=0; i<theElements.size(); i++) {
				tempElem = (Element) theElements.get(i);
				theLines[i] = new String(tempElem.getText());
			}
			// A postal address whose string form is empty, such as one with no items, is dropped
			// by returning null.
			vc = PostalAddressFacade.createValueList(theLines, syntax);
			if(vc.toString().length() == 0) vc = null;
		} else if (syntax == NDSSyntax.SYN_PR_STRING ||
			syntax == LDAPSyntax.SYN_PRINTABLE_STRING) {
			vc = syntax.createValueComponent(xml.getText());
		} else if (syntax == NDSSyntax.SYN_REPLICA_POINTER ||
			syntax == LDAPSyntax.SYN_NDS_REPLICA_POINTER) {
			// Only the first net-address-hint child is used, and it must exist. Its address text
			// becomes bytes under the default charset and is wrapped in a NetAddressFacade for the
			// replica pointer factory. Replica type, number and count are parsed as ints.
			List theElements = xml.getChildren("net-address-hint");
			Element tempElem = (Element) theElements.get(0);
			ValueList nfvl = NetAddressFacade.createValueList(Long.parseLong(tempElem.getChildTextTrim("address-type")), tempElem.getChildTextTrim("address").getBytes(), syntax);
			NetAddressFacade naf = new NetAddressFacade(nfvl);
			vc = ReplicaPointerFacade.createValueList(xml.getChildTextTrim("server-name"), Integer.parseInt(xml.getChildTextTrim("replica-type")), Integer.parseInt(xml.getChildTextTrim("replica-number")), Integer.parseInt(xml.getChildTextTrim("replica-count")), naf, syntax);
		} else if (syntax == NDSSyntax.SYN_TIMESTAMP ||
			syntax == LDAPSyntax.SYN_NDS_TIMESTAMP) {
			// Replica and event must fit in an int and seconds in a long, or parsing throws
			// NumberFormatException.
			long seconds = Long.parseLong(xml.getChildTextTrim("seconds"));
			int replica = Integer.parseInt(xml.getChildTextTrim("replica"));
			int event = Integer.parseInt(xml.getChildTextTrim("event"));
			vc = TimeStampFacade.createValueList(seconds, replica, event, syntax);
		} else if (syntax == NDSSyntax.SYN_UNKNOWN ||
			syntax == LDAPSyntax.SYN_UNKNOWN) {
			// Unknown values rebuild their bytes from the trimmed text of the bytes child, using
			// the default charset.
			vc = UnknownFacade.createValueList(xml.getChildTextTrim("attribute-name"), Integer.parseInt(xml.getChildTextTrim("syntax-id")), xml.getChildTextTrim("bytes").getBytes(), syntax);
		}
		// Returns the component, or null when no branch matched the syntax or an empty postal
		// address was dropped.
		return vc;
	}
}
