/*
 * Renders directory attribute value components as XML fragments and builds octet-string values
 * from files uploaded to the web app's tempFiles folder. On output, valueComponentToXml wraps each
 * component in a value element and sends simple values to vcToXmlSimple and list values to
 * vcToXmlComplex, which chooses fields by syntax. On input, setString records the first stored
 * component of the named attribute in the shared vc field and then delegates to the base class.
 * xmlToValueComponent returns that recorded component when the request names no file, so the
 * setString call for the same object must come first for the existing value to be kept.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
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
import com.novell.emframe.dev.DataHandlerHelper;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eDirAccessServiceException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

public class FileUploadHandler extends DataHandlerHelper {
    /**
     * First value component seen by the last setString call on an NSObject. It is returned by
     * xmlToValueComponent when no file is named, so the stored value is kept. It is null when the
     * attribute is absent or has no component.
     */
    ValueComponent vc = null;

    public FileUploadHandler() {
    }
    
    /**
     * One component can yield several value elements, because the case-ignore list branch closes
     * and reopens the tag between strings. A component that is neither a Value nor a ValueList
     * produces an empty value element.
     */
    protected void valueComponentToXml(ValueComponent vc, StringBuffer resultValue, 
    			String attrName, Syntax syntax ) throws eDirAccessServiceException {
    		resultValue.append("<value>");
    	
    		if (vc instanceof Value) { // is a simple value
    			vcToXmlSimple(resultValue, vc, attrName);
    		}
    		else if (vc instanceof ValueList) {  // is a complex value
    			vcToXmlComplex(syntax, vc, resultValue);
    		}
    		
    		resultValue.append("</value>");
   }

   public void setString(Object target, String attributeName, String value,
		   MContext context) throws eDirAccessServiceException {
	   // Remember the current value so it can be kept when no file is uploaded.
	   
	   if (target instanceof NSObject) {
		   // Cleared first so a component left from an earlier object or attribute is never
		   // returned for this one.
		   vc = null;
		   NSObject nsobj = (NSObject)target;
		   ObjectAttribute attribute = nsobj.getAttribute(attributeName);
           	if (attribute != null) {
                  Enumeration myenum = attribute.getValueComponents();
                  // Only the first component is recorded; for a multi-valued attribute the others
                  // are not kept here.
                  if (myenum.hasMoreElements()) {
               	   vc = (ValueComponent) myenum.nextElement();
                  }
           	}
	   }
	   
	   // The base class does the actual setting; the override only adds the bookkeeping above.
	   super.setString(target, attributeName, value, context);
   }

   /**
    * The fileParam attribute on the XML element names a request parameter whose value is the
    * uploaded file's name inside tempFiles. A non-empty name reads that file; otherwise the
    * element text decides between deletion (null) and keeping the recorded value.
    */
   protected ValueComponent xmlToValueComponent(AttributeDefinition attributeDefinition,
           Element xml, MContext context ) throws ComponentCreationException, 
           IncompatibleComponentException, eDirAccessServiceException {
       // first, see if there is a file reference

       String paramName = xml.getAttributeValue( "fileParam" );
       HttpServletRequest req = context.getRequest(); 
       String fileName = req.getParameter( paramName );
       
       // An empty parameter is treated the same as a missing one, so it falls through to the
       // DELETE or keep choice.
       if ((fileName != null) && (fileName.length() != 0)) {
           try {
               // only plain file names inside the temp folder are accepted
               if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || fileName.equals("..")) {
                   // Wrapped at the catch below, so callers see an eDirAccessServiceException just
                   // as for a missing or unreadable file. For example "photo.jpg" passes, while
                   // "a/b" or ".." is rejected.
                   throw new IOException("Invalid file name");
               }
               // The full path is the web app home, then /tempFiles/, then the plain name, e.g.
               // <home>/tempFiles/photo.jpg.
               InputStream in = new BufferedInputStream(new FileInputStream(context.getWebappHome() + "/tempFiles/" + fileName));
               ByteArrayOutputStream out = new ByteArrayOutputStream();
               // The whole file is buffered in memory, so its full size is held at once.
               FwUtils.copyData(in, out);
               // The file's bytes become a single octet-string value component.
               return NDSSyntax.SYN_OCTET_STRING.createValueComponent(out.toByteArray());
           } catch (IOException e) {
               throw new eDirAccessServiceException(e);
           }
       }
       else {
           // The comparison is exact and case-sensitive; "delete" or " DELETE" keeps the recorded
           // value instead.
           if (xml.getText().equals("DELETE")) {
               // Request to delete the attribute
               return null;
           }
           else {
               // This is null if the last setString found no attribute or no component.
               return vc;
           }
       }
   }

/**
 * Chooses a facade by comparing the syntax object against NDS and LDAP constants by identity and
 * appends child elements for its fields. A syntax matching no branch appends nothing, leaving an
 * empty value element.
 */
private final void vcToXmlComplex(Syntax syntax, ValueComponent vc, StringBuffer resultValue) {
	if (syntax == NDSSyntax.SYN_BACK_LINK || 	
		syntax == LDAPSyntax.SYN_TAGGED_NAME) {
		long longValue = ((BackLinkFacade) ((ValueList) vc).createFacade()).getRemoteId();
		
		resultValue.append("<remote-id>" + longValue + "</remote-id>");
		
		String value = ((BackLinkFacade) ((ValueList) vc).createFacade()).getObjectName();
		
		resultValue.append("<object-name>" + XmlUtils.xmlEncode(value) + "</object-name>");
	}
	else if (syntax == NDSSyntax.SYN_CI_LIST ||
		syntax == LDAPSyntax.SYN_CI_LIST) {
	    
		// For strings ["a","b"] this writes "a</value><value>b", which the wrapping tags turn into
		// two value elements; an empty array leaves one empty value element.
		String[] strList = ((CaseIgnoreListFacade) ((ValueList) vc).createFacade()).getStrings();
		
		if (strList.length > 0)
			resultValue.append(XmlUtils.xmlEncode(strList[0]));
    
		for (int i=1; i<strList.length; i++) {
		    resultValue.append("</value><value>");
			resultValue.append(XmlUtils.xmlEncode(strList[i]));
		}
			
	}
	else if (syntax == NDSSyntax.SYN_EMAIL_ADDRESS ||
         syntax == LDAPSyntax.SYN_TAGGED_STRING) {
	    String value = ((EmailAddressFacade) ((ValueList) vc).createFacade()).getAddress();
	    
	    resultValue.append(XmlUtils.xmlEncode(value));
	}
	else if (syntax == NDSSyntax.SYN_FAX_NUMBER ||
         syntax == LDAPSyntax.SYN_FAX_NUMBER) {
	    String value = ((FaxNumberFacade) ((ValueList) vc).createFacade()).getTeleNumber();
	    
	    resultValue.append(XmlUtils.xmlEncode(value));
	}
	else if (syntax == NDSSyntax.SYN_HOLD) {
	    // Numeric fields are appended as decimal text without encoding; string fields go through
	    // xmlEncode.
	    int intValue = ((HoldFacade) ((ValueList) vc).createFacade()).getAmount();
	    
	    resultValue.append("<amount>" + intValue + "</amount>");

	    String value = ((HoldFacade) ((ValueList) vc).createFacade()).getSubject();
	    
	    resultValue.append("<subject>" + XmlUtils.xmlEncode(value) + "</subject>");
	}
	else if (syntax == NDSSyntax.SYN_OBJECT_ACL ||
             syntax == LDAPSyntax.SYN_NDS_ACL) {
	    long longValue = ((ObjectACLFacade) ((ValueList) vc).createFacade()).getPrivileges();
	    
	    resultValue.append("<privileges>" + longValue + "</privileges>");
	    
	    String value = ((ObjectACLFacade) ((ValueList) vc).createFacade()).getProtectedAttrName();
	    
	    resultValue.append("<protected-attr-name>" + XmlUtils.xmlEncode(value) +
	            "</protected-attr-name>");
	    
	    value = ((ObjectACLFacade) ((ValueList) vc).createFacade()).getSubjectName();
	    
	    resultValue.append("<subject>" + XmlUtils.xmlEncode(value) + "</subject>");
	}
	else if (syntax == LDAPSyntax.SYN_NVDS_ACL) {
	    // The facade is created once here and reused for all seven fields.
	    ObjectACLFacade fac = (ObjectACLFacade) ((ValueList) vc).createFacade();
	    long longValue = fac.getNVDSPrivileges();
	    
	    resultValue.append("<nvds-privileges>" + longValue + "</nvds-privileges>");
	    
	    longValue = fac.getNVDSModifier();
	    
	    resultValue.append("<nvds-modifier>" + longValue + "</nvds-modifier>");
	    
	    String value = fac.getNVDSTrustee();
	    
	    resultValue.append("<nvds-trustee>" + XmlUtils.xmlEncode(value) + "</nvds-trustee>");
	    
	    value = fac.getNVDSFilter();
	    
	    resultValue.append("<nvds-filter>" + XmlUtils.xmlEncode(value) + "</nvds-filter>");
	    
	    value = fac.getNVDSScope();
	    
	    resultValue.append("<nvds-scope>" + XmlUtils.xmlEncode(value) + "</nvds-scope>");
	    
	    value = fac.getNVDSClassName();
	    
	    resultValue.append("<nvds-classname>" + XmlUtils.xmlEncode(value) + "</nvds-classname>");

	    value = fac.getNVDSAttributeName();
	    
	    resultValue.append("<nvds-attributename>" + XmlUtils.xmlEncode(value) + "</nvds-attributename>");
	}
	else if (syntax == NDSSyntax.SYN_OCTET_LIST ||
             syntax == LDAPSyntax.SYN_OCTET_LIST) {
	    // Each octet string becomes one item element, decoded with the platform default charset.
	    byte[][] theByteList = ((OctetListFacade) ((ValueList) vc).createFacade()).getOctets();
        
	    for (int i=0; i<theByteList.length; i++) {
		    String value = new String(theByteList[i]);
		    
		    resultValue.append("<item>" + XmlUtils.xmlEncode(value) + "</item>");
		}
	}
	else if (syntax == NDSSyntax.SYN_PATH ||
             syntax == LDAPSyntax.SYN_TAGGED_NAME_AND_STRING) {
	    long longValue = ((PathFacade) ((ValueList) vc).createFacade()).getType();
	    
	    resultValue.append("<type>" + longValue + "</type>");
	    
	    String value = ((PathFacade) ((ValueList) vc).createFacade()).getVolume();
	    
	    resultValue.append("<volume>" + XmlUtils.xmlEncode(value) + "</volume>");
	    
	    value = ((PathFacade) ((ValueList) vc).createFacade()).getPath();
	    
	    resultValue.append("<path>" + XmlUtils.xmlEncode(value) + "</path>");
	}
	else if (syntax == NDSSyntax.SYN_PO_ADDRESS ||
             syntax == LDAPSyntax.SYN_POSTAL_ADDRESS) {
	    // Each postal address line becomes its own item element, in stored order.
	    String[] strList = ((PostalAddressFacade) ((ValueList) vc).createFacade()).getLines();
	    
	    for (int i=0; i<strList.length; i++)
	        resultValue.append("<item>" + XmlUtils.xmlEncode(strList[i]) + "</item>");
	}
	else if (syntax == NDSSyntax.SYN_REPLICA_POINTER ||
             syntax == LDAPSyntax.SYN_NDS_REPLICA_POINTER) {
	    long longValue = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getReplicaType();
	    
	    resultValue.append("<replica-type>" + longValue + "</replica-type>");
	    
	    longValue = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getReplicaCount();
	    
	    resultValue.append("<replica-count>" + longValue + "</replica-count>");
	    
	    longValue = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getReplicaNumber();
	    
	    resultValue.append("<replica-number>" + longValue + "</replica-number>");
	    
	    String value = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getServerName();
	    
	    resultValue.append("<server-name>" + XmlUtils.xmlEncode(value) + "</server-name>");
	    
	    // The network address hint is written as a nested element holding its type, raw address
	    // and address string.
	    NetAddressFacade nFacade = ((ReplicaPointerFacade) ((ValueList) vc).createFacade()).getNetworkAddressHint();
	    
	    resultValue.append("<net-address-hint>");
	    
	    longValue = nFacade.getAddressType();
	    
	    resultValue.append("<address-type>" + longValue + "</address-type>");
	    
	    byte[] bytes = nFacade.getAddress();
	    
	    // Raw address bytes are decoded with the platform default charset before encoding.
	    value = new String(bytes);
	    
	    resultValue.append("<address>" + XmlUtils.xmlEncode(value) + "</address>");
	    
	    value = nFacade.getAddressString();
	    
	    resultValue.append("<address-string>" + XmlUtils.xmlEncode(value) + "</address-string>");
	    
	    resultValue.append("</net-address-hint>");
	}
	else if (syntax == NDSSyntax.SYN_TIMESTAMP ||
             syntax == LDAPSyntax.SYN_NDS_TIMESTAMP) {
	    // The three timestamp parts are written as separate numeric elements.
	    long longValue = ((TimeStampFacade) ((ValueList) vc).createFacade()).getSeconds();
	    
	    resultValue.append("<seconds>" + longValue + "</seconds>");
	    
	    longValue = ((TimeStampFacade) ((ValueList) vc).createFacade()).getReplica();
	    
	    resultValue.append("<replica>" + longValue + "</replica>");

	    longValue = ((TimeStampFacade) ((ValueList) vc).createFacade()).getEvent();
	    
	    resultValue.append("<event>" + longValue + "</event>");
	}
	else if (syntax == NDSSyntax.SYN_TYPED_NAME ||
             syntax == LDAPSyntax.SYN_TYPED_NAME) {
	    // Typed names emit the object name, then level and interval.
	    String value = ((TypedNameFacade) ((ValueList) vc).createFacade()).getObject();
	    
	    resultValue.append("<distinguished-name>" + XmlUtils.xmlEncode(value) + "</distinguished-name>");
	    
	    long longValue = ((TypedNameFacade) ((ValueList) vc).createFacade()).getLevel();
	    
	    resultValue.append("<level>" + longValue + "</level>");
	    
	    longValue = ((TypedNameFacade) ((ValueList) vc).createFacade()).getInterval();
	    
	    resultValue.append("<interval>" + longValue + "</interval>");
	}
	else if (syntax == NDSSyntax.SYN_UNKNOWN ||
             syntax == LDAPSyntax.SYN_UNKNOWN) {
	    // For unknown syntaxes the attribute name, numeric syntax id and raw bytes decoded as text
	    // are all written.
	    String value = ((UnknownFacade) ((ValueList) vc).createFacade()).getAttributeName();
	    
	    resultValue.append("<attribute-name>" + XmlUtils.xmlEncode(value) + "</attribute-name>");
	    
	    int intValue = ((UnknownFacade) ((ValueList) vc).createFacade()).getSyntaxId();
	    
	    resultValue.append("<syntax-id>" + intValue + "</syntax-id>");
	    
	    byte[] bytes = ((UnknownFacade) ((ValueList) vc).createFacade()).getBytes();
	    
	    value = new String(bytes);
	    
	    resultValue.append("<bytes>" + XmlUtils.xmlEncode(value) + "</bytes>");
	}

}
	

/**
 * Turns a simple value into text: hex values become uppercase two-digit hex, dates become
 * milliseconds since the epoch, and others use toString; the result is XML-encoded before
 * appending.
 */
private void vcToXmlSimple(StringBuffer sb, ValueComponent vc, String attrName) throws eDirAccessServiceException {
	String value;
		
	if (vc instanceof HexValue) {
		byte [] bytes = ((HexValue) vc).getValue();

	    StringBuffer hexString = new StringBuffer();
	    
	    for (int i=0; i<bytes.length; i++) {
	    	int val = (int) bytes[i];
	    	
	    	// Java bytes are signed, so negatives are shifted into 0-255; for example -1 becomes
	    	// 255, which prints as "FF".
	    	if (val < 0)
	    		val = val + 256;
	    	
	    	String hex = Integer.toHexString(val);
	    	
			// Pads single-digit output so each byte takes two characters, e.g. 10 gives "a", which
			// is written as "0A".
			if (hex.length() == 1)
				hexString.append("0");
	    	
			hexString.append(hex.toUpperCase());
	    	}
	    
	    value = hexString.toString();
	}
	else if (vc instanceof DateValue) {
		Date theDate = ((DateValue)vc).getValue();
		// Dates are written as epoch milliseconds, not as a formatted string.
		value = Long.toString(theDate.getTime());
	}
	else {
		value = vc.toString();
	}
		
	String encodedValue = XmlUtils.xmlEncode(value);
	
	sb.append(encodedValue);
	
}	
	 
}
