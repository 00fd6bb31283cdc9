/*
 * Static helpers for LDAP administration tasks. They put localized error and success messages into
 * eMFrame or into a Properties map, and read and write single- and multi-valued NDS attributes on
 * an NSObject. They also encode and decode a binary blob of paired NDS type and object class
 * names, resolve objects named by HTTP request parameters, and read schema and replica data. The
 * attribute writers share one flow: fetch the attribute by name; if it exists, replace or clear
 * its values; otherwise build a new attribute from the namespace's attribute definition for the
 * object's entry and add it to the object. The class keeps no state besides two fields that are
 * only read.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class LDAPUtil {

	/**
	 * Error code given to AdminError whenever the long, interval or octet string writers cannot
	 * build or add a value component.
	 */
	private static final int COMPONENT_CREATION_EXCEPTION = 3;
    /**
     * Passed as the second AdminError argument next to the error code, so every AdminError raised
     * here carries the same two values.
     */
    static private String filename = "LDAPUtil";
    /*********************************************************************************
         *  Error Messaging
         *********************************************************************************/
    // Set error message in eMFrame
    static void setEMFrameErrorMsg(String title, String message, TaskContext context) {
        // Both title and message are keys, not text: each is looked up in the
        // templates.LDAPResources bundle through the task context, and the localized strings are
        // handed to eMFrame with the "error" message type.
        eMFrameUtils.setMessage("error",eMFrameUtils.getLocalizedString("templates.LDAPResources", title, context),eMFrameUtils.getLocalizedString("templates.LDAPResources", message, context), context);
    }

    // Set error message in eMFrame and does message formatting
    static void setEMFrameErrorMsg(String title, String message, Object[] msgObjs , TaskContext context) {
        MessageFormat form = null;
        String strMessage = null;
        // The localized message is used as a MessageFormat pattern, so placeholders are filled
        // from msgObjs; for example the pattern "Cannot read {0}" with msgObjs {"cn=admin"} yields
        // "Cannot read cn=admin". The title is localized but not formatted.
        form = new MessageFormat( eMFrameUtils.getLocalizedString("templates.LDAPResources", message, context) );
        strMessage = new String( form.format( msgObjs ) );
        eMFrameUtils.setMessage ( "error"
            , eMFrameUtils.getLocalizedString("templates.LDAPResources", title, context)
            , strMessage
            , context  );
    }
    
   // Set General Error Message
    static void setErrorMsg(String strTitle, String strMessage, Properties properties) {
        // Writes the GeneralMsg.* keys, which are separate from the LDAP.* keys written by the
        // local message methods. A null title or body skips that key, and any earlier value for it
        // stays in place, because Properties, a Hashtable, cannot store nulls.
        properties.put("GeneralMsg.Mode", "error");
        if (strTitle != null){
            properties.put("GeneralMsg.MsgTitle", strTitle);
        }
        if (strMessage != null){
            properties.put("GeneralMsg.MsgBody", strMessage);
        }

    }
    // Set General Error Message by retrieving Message from LDAPResources.properties
    static void setErrorMsg(Properties properties, String key, String message, TaskContext context) {
        String strTitle = eMFrameUtils.getLocalizedString("templates.LDAPResources", key, context);
        String strMessage = eMFrameUtils.getLocalizedString("templates.LDAPResources", message, context);
        // Both arguments are resource keys; the localized strings are passed to the plain
        // overload, which does the null checks.
        setErrorMsg(strTitle, strMessage, properties);
    }
   // Set General Error Message
    static void setErrorMsg(Properties properties, String key, String message, Object[] msgObjs, TaskContext context) {
        MessageFormat form = null;
        String strMessage = null;
        // Same formatting as the eMFrame variant: the message pattern is localized and then filled
        // from msgObjs, while the title is only localized.
        form = new MessageFormat( eMFrameUtils.getLocalizedString("templates.LDAPResources", message, context) );
        strMessage = new String( form.format( msgObjs ) );
        String strTitle = eMFrameUtils.getLocalizedString("templates.LDAPResources", key, context);
        setErrorMsg(strTitle, strMessage, properties); 
    }


   // Clear Error Message set for use by TaskContext
    static void clearLocalErrorMsg(Properties properties) {
        // Removes exactly the three keys that setLocalErrorMsg writes, so a page that tests
        // LDAP.Error no longer sees an earlier error.
        properties.remove("LDAP.Error");
        properties.remove("LDAP.ErrorTitle");
        properties.remove("LDAP.ErrorMsg");
    }

    // Clear Success Message set for use by TaskContext
    static void clearLocalSuccessMsg(Properties properties) {
        // Counterpart of setLocalSuccessMsg; removes both keys it writes.
        properties.remove("LDAP.ShowSuccess");
        properties.remove("LDAP.SuccessMsg");
    }

    // Set Success Message for use by TaskContext
    static void setLocalSuccessMsg(Properties properties, String message) {
        // The message is stored as given, without localization, and must be non-null because
        // Properties rejects null values.
        properties.put("LDAP.ShowSuccess", "true");
        properties.put("LDAP.SuccessMsg", message);
    	
    }
    // Set Error Message for use by TaskContext
    static void setLocalErrorMsg(String strTitle, String strMessage, Properties properties) {
        // Title and message must be non-null, since Properties.put throws NullPointerException for
        // a null value; unlike setErrorMsg, there is no null check here.
        properties.put("LDAP.Error", "true");
        properties.put("LDAP.ErrorTitle", strTitle);
        properties.put("LDAP.ErrorMsg", strMessage);
    }
    // Set Error Message for use by TaskContext
    static void setLocalErrorMsg(Properties properties, String key, String message, TaskContext context) {
        String strTitle = eMFrameUtils.getLocalizedString("templates.LDAPResources", key, context);
        String strMessage = eMFrameUtils.getLocalizedString("templates.LDAPResources", message, context);
        // Resolves both resource keys to localized text before storing them under the LDAP.* keys.
        setLocalErrorMsg(strTitle, strMessage, properties);
    }

    // Set Error Message for use by TaskContext and does Message Formatting
    static void setLocalErrorMsg(Properties properties, String key, String message, Object[] msgObjs, TaskContext context) {
        MessageFormat form = null;
        String strMessage = null;
        // The message pattern is localized and formatted with msgObjs as in the other formatting
        // overloads; the title is only localized.
        form = new MessageFormat( eMFrameUtils.getLocalizedString("templates.LDAPResources", message, context) );
        strMessage = new String( form.format( msgObjs ) );
        String strTitle = eMFrameUtils.getLocalizedString("templates.LDAPResources", key, context);
        setLocalErrorMsg(strTitle, strMessage, properties); 
    }

    // Returns the first boolean value of the attribute, or false if there is none
    public static boolean ndsReadBoolean(NSObject nsObj, String attrName) {
        // Returns false both when the attribute is missing and when it holds false, so callers
        // cannot tell the two apart. The cast assumes the attribute's components are BooleanValue
        // objects.
        NDSObjectAttribute attr = (NDSObjectAttribute)nsObj.getAttribute(attrName);
        if (attr == null) {
            return false;
        }
        Enumeration enuAttr = attr.getValueComponents();

        // The loop body returns on its first pass, so only the first value component is read and
        // any further values are ignored.
        while (enuAttr.hasMoreElements()) {
            return ((BooleanValue)enuAttr.nextElement()).getValue();
        }
        return false;
    }

    /**
     * Same first-value read as the name-based overload, but it takes the attribute itself, which
     * must be non-null.
     */
    public static boolean ndsReadBoolean(NDSObjectAttribute attr) {
        Enumeration enuAttr = attr.getValueComponents();
        while (enuAttr.hasMoreElements()) {
	            return ((BooleanValue)enuAttr.nextElement()).getValue();
        }
        return false;
    }

    /**
     * Sets the attribute to the given boolean and returns 0. Namespace and component creation
     * exceptions are caught in both branches with no action, so a failed write also returns 0.
     */
    public static int ndsWriteBoolean (NSObject nsObj, String attrName, boolean boolValue) throws SPIException {
        NDSObjectAttribute objAttr = (NDSObjectAttribute)nsObj.getAttribute(attrName);
        if (objAttr != null) {
            // Only the first existing component is swapped for the new value; any other values on
            // the attribute stay.
            ValueComponent vcProts = (ValueComponent)objAttr.getValueComponents().nextElement();
            ValueComponent newVc = null;
            try {
                objAttr.replaceComponent(vcProts, NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(boolValue)));
            } catch (ComponentCreationException e) {
            } catch (com.novell.admin.ns.NamespaceException e) {
            }
        } else {
            ObjectEntry oe = nsObj.getObjectEntry();
            // The namespace comes from the object's own entry type, and the attribute definition
            // is looked up against that entry, so the new attribute uses the schema definition for
            // this object.
            NDSNamespace objNs = (NDSNamespace)oe.getObjectType().getNamespace();
            NDSAttributeDefinition nsAttrDef = null;
            try {
                nsAttrDef = (NDSAttributeDefinition)objNs.getAttributeDefinition(oe, attrName);
                NDSObjectAttribute nsObjAttr = new NDSObjectAttribute(nsAttrDef);
                ValueComponent newVc = null;
                // The new attribute gets one boolean component before it is attached to nsObj.
                nsObjAttr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(boolValue)));
                nsObj.addAttribute(nsObjAttr);
            } catch (com.novell.admin.ns.NamespaceException e1) {
            } catch (ComponentCreationException e2) {
            }
        }
	return 0;
    }

    /*********************************************************************************
     *  String Read/Write
     *********************************************************************************/
    public static String ndsReadString(NSObject nsObj, String strAttribute) {
        // Returns null when the attribute is missing or has no values; otherwise it returns the
        // first component, which the cast assumes is a StringValue.
        NDSObjectAttribute objAttribute = (NDSObjectAttribute)nsObj.getAttribute(strAttribute);

        if (objAttribute == null) {
            return null;
        }
        Enumeration e = objAttribute.getValueComponents();

        while (e.hasMoreElements()) {
            StringValue val = (StringValue)e.nextElement();
            String s = val.getValue();

            return s;
        }
        return null;
    }

    /**
     * First-value read on an attribute the caller already holds; it must be non-null.
     */
    public static String ndsReadString(NDSObjectAttribute objAttribute) {
        Enumeration e = objAttribute.getValueComponents();

        while (e.hasMoreElements()) {
            StringValue val = (StringValue)e.nextElement();
            String s = val.getValue();
            return s;
        }
        return null;
    }
    /**
     * The caller picks the syntax used to build the value. ComponentCreationException reaches the
     * caller, while NamespaceException is caught, so on every path that does not throw, the input
     * string is returned unchanged.
     */
    public static String ndsWriteString(NSObject nsObj, String strAttribute, NDSSyntax attrSyntax, String strAttrValue)
        throws SPIException, NamespaceException, ComponentCreationException {
        NDSObjectAttribute objAttribute = (NDSObjectAttribute)nsObj.getAttribute(strAttribute);
        if (objAttribute == null) {
        	//apparently the attribute doesn't exist, add the attribute
            ObjectEntry oe = nsObj.getObjectEntry();
            NDSNamespace objNs = (NDSNamespace)oe.getObjectType().getNamespace();
            NDSAttributeDefinition nsAttrDef = null;

            try {
                nsAttrDef = (NDSAttributeDefinition)objNs.getAttributeDefinition(oe, strAttribute);
                NDSObjectAttribute nsObjAttr = new NDSObjectAttribute(nsAttrDef);
                nsObjAttr.addComponent(attrSyntax.createValueComponent(strAttrValue));
                nsObj.addAttribute(nsObjAttr);
            } catch (NamespaceException e1) {
            } catch (ComponentCreationException e) {
            	throw e;
            }
            return strAttrValue;
        }
        // Clears every existing value before adding the new one, so a multi-valued attribute ends
        // with exactly one value; if the add then fails with a NamespaceException, the attribute
        // is left with no values.
        objAttribute.removeAllComponents();

        try {
            objAttribute.addComponent(attrSyntax.createValueComponent(strAttrValue));
        } catch (ComponentCreationException e) {
        	throw e;
        } catch (NamespaceException nse) {
        }
		return strAttrValue;
    }

    /*********************************************************************************
     *  Long Value Read/Write
     *********************************************************************************/
    public static long ndsReadLong(NSObject nsObj, String strAttribute) {
        // Returns 0 when the attribute is missing or empty, which cannot be told apart from a
        // stored 0.
        NDSObjectAttribute objAttribute = (NDSObjectAttribute)nsObj.getAttribute(strAttribute);

        if (objAttribute == null) {
            return 0L;
        }
        Enumeration e = objAttribute.getValueComponents();

        while (e.hasMoreElements()) {
            LongValue aVal = (LongValue)e.nextElement();
            long intAVal = aVal.getValue();
            return intAVal;
        }
        return 0L;
    }

    /**
     * First-value read of a LongValue attribute the caller already holds; 0 when it has no values.
     */
    public static long ndsReadLong(NDSObjectAttribute objAttribute) {
        Enumeration e = objAttribute.getValueComponents();

        while (e.hasMoreElements()) {
            LongValue aVal = (LongValue)e.nextElement();
            long intAVal = aVal.getValue();
            return intAVal;
        }
        return 0L;
    }

    /**
     * Writes an integer value. Unlike ndsWriteBoolean, every namespace or component creation
     * failure in either branch is rethrown as an AdminError built from
     * COMPONENT_CREATION_EXCEPTION and filename.
     */
    public static int ndsWriteLong(NSObject nsObj, String attrName, long intValue) throws SPIException {
        NDSObjectAttribute objAttr = (NDSObjectAttribute)nsObj.getAttribute(attrName);
        if (objAttr != null) {
            ValueComponent vcProts = (ValueComponent)objAttr.getValueComponents().nextElement();
            ValueComponent newVc = null;
            try {
                // The replacement is built from the decimal text of the value (42 becomes "42"),
                // while the new-attribute branch passes a Long; both go through the integer
                // syntax.
                objAttr.replaceComponent(vcProts, NDSSyntax.SYN_INTEGER.createValueComponent(String.valueOf(intValue)));
            } catch (ComponentCreationException e) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            } catch (com.novell.admin.ns.NamespaceException e) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            }
        } else {
            ObjectEntry oe = nsObj.getObjectEntry();
            NDSNamespace objNs = (NDSNamespace)oe.getObjectType().getNamespace();
            NDSAttributeDefinition nsAttrDef = null;
            try {
                nsAttrDef = (NDSAttributeDefinition)objNs.getAttributeDefinition(oe, attrName);
                NDSObjectAttribute nsObjAttr = new NDSObjectAttribute(nsAttrDef);
                ValueComponent newVc = null;
                // The newly built attribute holds only this one integer component when it is added
                // to nsObj.
                nsObjAttr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Long(intValue)));
                nsObj.addAttribute(nsObjAttr);
            } catch (com.novell.admin.ns.NamespaceException e1) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            } catch (ComponentCreationException e2) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            }
        }
		return 0;
    }
    /**
     * Same flow and error handling as ndsWriteLong, but with the interval syntax and a Long passed
     * in both branches.
     */
    public static int ndsWriteInterval(NSObject nsObj, String attrName, long intValue) throws SPIException {
        NDSObjectAttribute objAttr = (NDSObjectAttribute)nsObj.getAttribute(attrName);
        if (objAttr != null) {
            ValueComponent vcProts = (ValueComponent)objAttr.getValueComponents().nextElement();
            ValueComponent newVc = null;
            try {
                objAttr.replaceComponent(vcProts, NDSSyntax.SYN_INTERVAL.createValueComponent(new Long(intValue)));
            } catch (ComponentCreationException e) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            } catch (com.novell.admin.ns.NamespaceException e) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            }
        } else {
            ObjectEntry oe = nsObj.getObjectEntry();
            NDSNamespace objNs = (NDSNamespace)oe.getObjectType().getNamespace();
            NDSAttributeDefinition nsAttrDef = null;
            try {
                nsAttrDef = (NDSAttributeDefinition)objNs.getAttributeDefinition(oe, attrName);
                NDSObjectAttribute nsObjAttr = new NDSObjectAttribute(nsAttrDef);
                ValueComponent newVc = null;
                nsObjAttr.addComponent(NDSSyntax.SYN_INTERVAL.createValueComponent(new Long(intValue)));
                nsObj.addAttribute(nsObjAttr);
            } catch (com.novell.admin.ns.NamespaceException e1) {
                throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            } catch (ComponentCreationException e2) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            }
        }
		return 0;
    }

    /*********************************************************************************
     *  Date Read
     *********************************************************************************/
    public static Date ndsReadDate(NDSObjectAttribute objAttribute) {
        // Returns the first DateValue's date, or null when the attribute has no values.
        Enumeration e = objAttribute.getValueComponents();

        while (e.hasMoreElements()) {
            DateValue val = (DateValue)e.nextElement();
            Date d = val.getValue();
            return d;
        }
        return null;
    }

    /*********************************************************************************
     *  Octet String Read/Write
     *********************************************************************************/
    public static byte[] ndsReadOctetString(NDSObjectAttribute objAttribute) {
        // Returns the byte array of the first HexValue component, or null when there are none.
        Enumeration e = objAttribute.getValueComponents();

        while (e.hasMoreElements()) {
        	HexValue val = (HexValue)e.nextElement();
            byte[] ary = val.getValue();
            return ary;
        }
        return null;
    }

    /**
     * Stores aryAttrValues as the only value of an octet string attribute and returns 0; every
     * creation or namespace failure becomes an AdminError.
     */
    public static int ndsWriteOctetString(NSObject nsObj, String strAttribute, byte[] aryAttrValues) throws SPIException {
    	NDSObjectAttribute objAttribute = (NDSObjectAttribute)nsObj.getAttribute(strAttribute);

        if (objAttribute == null) {
        	// apparently the attribute doesn't exist, add the attribute
            ObjectEntry oe = nsObj.getObjectEntry();
            NDSNamespace objNs = (NDSNamespace)oe.getObjectType().getNamespace();
            NDSAttributeDefinition nsAttrDef = null;

            try {
                nsAttrDef = (NDSAttributeDefinition)objNs.getAttributeDefinition(oe, strAttribute);
                NDSObjectAttribute nsObjAttr = new NDSObjectAttribute(nsAttrDef);
                ValueComponent newVc = null;
                nsObjAttr.addComponent(NDSSyntax.SYN_OCTET_STRING.createValueComponent(aryAttrValues));
                nsObj.addAttribute(nsObjAttr);
            } catch (com.novell.admin.ns.NamespaceException e1) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            } catch (ComponentCreationException e) {
            	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
            }
            return 0;
        }
        
        // Clears all old values first, so the byte array ends as the attribute's single value.
        objAttribute.removeAllComponents();

        try {
            objAttribute.addComponent(NDSSyntax.SYN_OCTET_STRING.createValueComponent(aryAttrValues));
        } catch (ComponentCreationException e) {
        	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
        } catch (NamespaceException nse) {
        	throw new AdminError(COMPONENT_CREATION_EXCEPTION, filename);
        }
		return 0;
    }

    /**
     * Needs at least four bytes. In a blob written by setMappingsV11, bytes 1 to 3 are zero, so
     * the result is just the first byte; for example a=2, b=c=d=0 gives 2.
     */
    public static int getMappingsVersion ( byte[] aryMappings ){
        byte a = aryMappings [0];
        byte b = aryMappings [1];
        byte c = aryMappings [2];
        byte d = aryMappings [3];
        int intMappingsVersion = a + b * 16 +  c * 18 +  d * 19;
        return intMappingsVersion;
    }

    /**
     * Decodes the layout written by setMappingsV11: a 4-byte version field, then two sections,
     * each a 2-byte count followed by that many entries. Each entry is 3 prefix bytes, 1
     * character-count byte and two bytes per character. Element 0 of the result holds the type
     * names, element 1 the class names.
     */
    public static String [] [] getMappingsV11 ( byte[] aryMappings ) {
        String[] aryNDSTypeNames = null;
        String[] aryNDSObjectClassNames = null;
        String [] [] daryMappingNames = new String [2] [];
        int index = 0;
        // Version number
        // predSequence
        index += 4;
        // Start NDS type definition names parsing
        int intNDSTypeNamesCount = 0;
        // The count is an unsigned little-endian 16-bit number; a negative Java byte is mapped to
        // 0–255 by adding 256. For example, bytes 0x2C, 0x01 give 44 + 1 * 256 = 300.
        if ( aryMappings [index] >= 0 ) {
            intNDSTypeNamesCount += aryMappings [index];
        }else{
            intNDSTypeNamesCount += 256 + aryMappings [index];
        }
        if ( aryMappings [index + 1] >= 0 ) {
            intNDSTypeNamesCount += aryMappings [index + 1] * 256;
        }else{
            intNDSTypeNamesCount += ( 256 + aryMappings [index + 1] ) * 256 ;
        }
        aryNDSTypeNames = new String [intNDSTypeNamesCount];
        index += 2;
        // set of pNDSTypeDefName
        for ( int i = 0; i < intNDSTypeNamesCount; i++  ){
            // Skips the three prefix bytes, which setMappingsV11 writes as 0xFF 0xFE 0xFF; their
            // contents are not checked.
            index += 3;
            // The length byte counts characters, not bytes; each character then takes two bytes.
            int intStrLen = aryMappings [index];
            char[] chStrTemp = new char [intStrLen];
            index += 1;
            for (int j = 0; j < intStrLen; j++) {
                byte a = aryMappings [index];
                byte b = aryMappings [index + 1];
                // Low byte first: a=0x41 and b=0x00 give (0x00 << 8) | 0x41 = 0x0041, the
                // character 'A'.
                char ch = ( char ) ( ( b & 0xFF ) << 8 | a & 0xFF );
                chStrTemp [j] = new Character ( ch ) ; 
                index += 2;
            }
            aryNDSTypeNames [i] = new String ( chStrTemp );
        }
        // Start NDS object class names parsing
        int intNDSObjectClassNamesCount = 0;
        // The class-name section starts right after the last type name and is decoded the same
        // way, with its own count.
        if ( aryMappings [index] >= 0 ) {
            intNDSObjectClassNamesCount += aryMappings [index];
        }else{
            intNDSObjectClassNamesCount += 256 + aryMappings [index];
        }
        if ( aryMappings [index + 1] >= 0 ) {
            intNDSObjectClassNamesCount += aryMappings [index + 1] * 256;
        }else{
            intNDSObjectClassNamesCount += ( 256 + aryMappings [index + 1] ) * 256 ;
        }
        aryNDSObjectClassNames = new String [intNDSObjectClassNamesCount];
        index += 2;
        // set of object class names
        for ( int i =0; i < intNDSObjectClassNamesCount; i++  ){
            index += 3;
            int intStrLen = aryMappings [index];
            char[] chStrTemp = new char [intStrLen];
            index += 1;
            for (int j = 0; j < intStrLen; j++) {
                byte a = aryMappings [index];
                byte b = aryMappings [index + 1];
                char ch = ( char ) ( ( b & 0xFF ) << 8 | a & 0xFF );
                chStrTemp [j] = new Character ( ch ) ;
                index += 2;
            }
            aryNDSObjectClassNames [i] = new String ( chStrTemp );
        }
        // The two arrays are returned as columns, not as rows of pairs as
        // setMappingsV11(String[][]) expects them.
        daryMappingNames [0] = aryNDSTypeNames;
        daryMappingNames [1] = aryNDSObjectClassNames;
        return daryMappingNames;
    }

    /**
     * Takes rows of the form {typeName, className}, turns them into two column arrays and encodes
     * them; every row needs at least two elements.
     */
    public static byte[] setMappingsV11 ( String[][] daryMappingNames ) {
        String[] aryNDSTypeNames = new String [daryMappingNames.length];
        String[] aryNDSObjectClassNames = new String [daryMappingNames.length];
        for ( int i = 0; i < aryNDSTypeNames.length; i++ ){
                aryNDSTypeNames [i] = daryMappingNames [i][0];
                aryNDSObjectClassNames [i] = daryMappingNames [i][1];
        }
        return setMappingsV11 ( aryNDSTypeNames, aryNDSObjectClassNames );
    }

    /**
     * The number of entries comes from the type-name array alone, so the class-name array must
     * have at least that many elements. The count is capped at 0xFFFF, the largest value the
     * 2-byte count field can hold.
     */
    public static byte[] setMappingsV11 ( String[] aryNDSTypeNames, String [] aryNDSObjectClassNames ) {
        int intNdsObjectCount = 0;
        int intSizeNdsTypeName = 0;
        int intSizeNdsObjectClass = 0;
        boolean blLongString = false;
        if ( aryNDSTypeNames.length <= 0XFFFF ) {
            intNdsObjectCount =  aryNDSTypeNames.length;
        }else{
            intNdsObjectCount =  0XFFFF;
        }
        // Each entry needs 4 + 2 * length bytes. For one pair "User" and "inetOrgPerson" that is
        // (4 + 8) + (4 + 26) + 8 = 50 bytes in total.
        for ( int i=0; i < intNdsObjectCount; i++ ) {
            // Prefix (3 bytes)
            intSizeNdsTypeName += 3 ;
	    // String length (1 byte)
	    intSizeNdsTypeName += 1 ;
            // The String representing the NDS type name
            intSizeNdsTypeName += aryNDSTypeNames [i].length() * 2;

            // A single type name longer than 32 characters switches the version byte written below
            // from 1 to 2.
            if ( aryNDSTypeNames [i].length() > 32 ) {
                blLongString = true;
            }
        }
        // Class names are sized over the same number of entries as the type names, so both
        // sections hold the same count.
        for ( int i=0; i < intNdsObjectCount; i++ ) {
            // Prefix (3 bytes)
            intSizeNdsObjectClass += 3 ;
	    // String length (1 byte)
	    intSizeNdsObjectClass += 1 ;
            // The String representing the LDAP object class
            intSizeNdsObjectClass += aryNDSObjectClassNames [i].length() * 2; 
        }
        // Names plus 4 version bytes and two 2-byte counts
        byte[] aryMappings = new byte[ intSizeNdsTypeName + intSizeNdsObjectClass + 8];
        // Version number
        int index = 0;
        if ( blLongString ) {
            aryMappings [index++] = (byte) 2;
        }else{
            aryMappings [index++] = (byte) 1;
        }
        // The three zero bytes fill the 4-byte version field that getMappingsV11 skips.
        aryMappings [index++] = (byte) 0;
        aryMappings [index++] = (byte) 0;
        aryMappings [index++] = (byte) 0;
        // NDS type name count 
        aryMappings [index++] =  (byte) ( intNdsObjectCount % 256 );;
        // Little-endian count: 300 is written as 300 % 256 = 44, then 300 / 256 = 1, which
        // getMappingsV11 reads back as 300.
        aryMappings [index++] =  (byte) ( intNdsObjectCount / 256 );
        //  Set NDS TYPE name  lenght and name 
        for ( int i=0; i < intNdsObjectCount; i++ ) {
            // The three prefix bytes that begin every entry; the decoder skips them by position.
            aryMappings [index++] = (byte) 0XFF;
            aryMappings [index++] = (byte) 0XFE;
            aryMappings [index++] = (byte) 0XFF;
	    // Lenght
            aryMappings [index++] = (byte)( aryNDSTypeNames[i]).length();
            char[] chStrTemp = ( aryNDSTypeNames[i]).toCharArray();
            for (int j = 0; j < chStrTemp.length; j++) {
                 // low byte, then high byte of the wide Unicode character
                 aryMappings [index++] =  (byte)( chStrTemp[j] % 256 );
                 aryMappings [index++] =  (byte)( chStrTemp[j] / 256 );
            }
        }
        // LDAP object count 
        aryMappings [index++] =  (byte) ( intNdsObjectCount % 256 );;
        aryMappings [index++] =  (byte) ( intNdsObjectCount / 256 );
        //  Set LDAP object lenght and name 
        for ( int i=0; i < intNdsObjectCount; i++ ) {
            aryMappings [index++] = (byte) 0XFF;
            aryMappings [index++] = (byte) 0XFE;
            aryMappings [index++] = (byte) 0XFF;
	    // Lenght
            aryMappings [index++] = (byte)( aryNDSObjectClassNames[i]).length();
            char[] chStrTemp = ( aryNDSObjectClassNames[i]).toCharArray();
            for (int j = 0; j < chStrTemp.length; j++) {
                 // low byte, then high byte of the wide Unicode character
                 aryMappings [index++] =  (byte)( chStrTemp[j] % 256 );
                 aryMappings [index++] =  (byte)( chStrTemp[j] / 256 );
            }
        }
        return  aryMappings;
    }

    /*********************************************************************************
     *  Special Data Structure Parsing
     *********************************************************************************/
     // Splits a dotted path that has been escaped with
     // backslashes, and returns a string array.

	public static String[] split(String s2)
    {
		// Both elements stay null when no splitting dot is found.
		String[] stringReturn = new String[2];
		
        int i = s2.length();
        for (int j = 0; j < i; j++)
        {
            // A dot splits the string only when it is not the first character and not preceded by
            // a backslash. For "a\.b.c", the dot at index 2 is skipped and the one at index 4
            // gives {"a\.b", "c"}; the backslash is kept.
            if (s2.charAt(j) != '.' || j == 0 || s2.charAt(j - 1) == '\\')
                continue;
            stringReturn[0] = s2.substring(0, j);
            stringReturn[1] = s2.substring(j + 1);
            break;
        }
		return stringReturn;
    }
     /**
     *  This method removes the Treename from the object 
     */
      public static String removeTreeName(String  strContextPath) {
        // Drops everything up to and including the first '/': "T/ou=x" becomes "ou=x". A string
        // without '/' is returned unchanged. This undoes the "tree/name" form built by getDN.
        int intLength = strContextPath.length();
        for (int j = 0; j < intLength; j++) {
            if (strContextPath.charAt(j) == '/'){
                strContextPath = strContextPath.substring(j + 1);
                break;
            }
        }
        return strContextPath;
      }

    /**
     * Resolves strObjectDN from the root of nsObj's entry and checks its object type against
     * strObjectClass. A lookup that throws SPIException counts as invalid.
     */
    public static boolean validObject ( NSObject nsObj, String strObjectDN, String strObjectClass ){
        boolean objValid;
        NSObject nsObject = null;
        ObjectEntry oe = nsObj.getObjectEntry();
        NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		try {
	        // The lookup starts from oe.getRoot(), unlike the ObjectEntry overloads, which resolve
	        // the name relative to the given entry.
	        oe = ns.getObjectEntry( oe.getRoot() , strObjectDN );
            if (!DirUtils.isOfType (oe.getObjectType(),strObjectClass, true) ) {
                objValid = false;
            }else {
                objValid = true;
            }
		} catch (SPIException ie) {
            objValid = false;
        }
        return objValid;
    }
    /**
     * Resolves strObjectDN relative to oe and returns true only when the lookup succeeds and
     * DirUtils.isOfType accepts its type for strObjectClass.
     */
    public static boolean validObject ( ObjectEntry oe, String strObjectDN, String strObjectClass ){
        boolean objValid;
        ObjectEntry oeTmp = oe;
        NSObject nsObject = null;
        NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		try {
        	oeTmp = ns.getObjectEntry( oe , strObjectDN );
			if ( !DirUtils.isOfType ( oeTmp.getObjectType(), strObjectClass, true ) ) {
				objValid = false;
			}else {
				objValid = true;
			}
		} catch (SPIException ie) {
				objValid = false;
		}
		return objValid;
     }

    /**
     * Tests only whether strObjectDN resolves relative to oe; the object's class is not checked.
     */
    public static boolean validObject ( ObjectEntry oe, String strObjectDN ){
        boolean objValid;
        ObjectEntry oeTmp = oe;
        NSObject nsObject = null;
        NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		try {
          	oeTmp = ns.getObjectEntry( oe , strObjectDN );
          	objValid = true;
		} catch (SPIException ie) {
				objValid = false;
		}
		return objValid;
     }
     
     
    
   /**
    * Returns the details of the object named by the request parameter strObjectNameParam, or null
    * when the parameter is missing, the namespace or entry cannot be found, or any exception
    * occurs.
    */
   public static NSObject getNSObject( TaskContext context, Properties properties, String strObjectNameParam) {
        NSObject nsObject = null;
	    ObjectEntry oeTmp = null;
	    NDSNamespace ns = null;
	    String strObjectDN = null;
	    if ( ( strObjectDN = getDN(context, properties, strObjectNameParam ) ) != null ) {
	        try {
	            // The namespace is taken from the "NDSNamespace" API object of the context's
	            // authentication broker, the same source getDN uses for the tree name.
	            ObjectEntry oeDS = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
	            ns = (com.novell.admin.ns.nds.NDSNamespace) oeDS.getNamespace();
	            if ( ns != null ){
	                oeTmp = ns.getObjectEntry( strObjectDN );
	                if ( oeTmp != null ){
	                	// getDetails reads the full object for the entry; only this step separates
	                	// getNSObject from getOE.
	                	nsObject = ns.getDetails( oeTmp );
	                }
	            }
	        // Note: We might lose the details of what happened in the Exception; which may be misleading to the user.
	        } catch(SPIException e) { // we were unable to read the Object
	        } catch(Exception e) {
	        }
	    }
	    return nsObject;
    }

   /**
    * Same lookup as getNSObject, but it stops at the ObjectEntry and does not read the object's
    * details; null on any failure.
    */
   public static ObjectEntry getOE( TaskContext context, Properties properties, String strObjectNameParam) {
        NSObject nsObject = null;
	    ObjectEntry oeTmp = null;
	    NDSNamespace ns = null;
	    String strObjectDN = null;
	    if ( ( strObjectDN = getDN(context, properties, strObjectNameParam ) ) != null ) {
	        try {
	            ObjectEntry oeDS = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
	            ns = (com.novell.admin.ns.nds.NDSNamespace) oeDS.getNamespace();
	            if ( ns != null ){
	                oeTmp = ns.getObjectEntry( strObjectDN );
	            }
	        // Note: We might lose the details of what happened in the Exception; which may be misleading to the user.
	        } catch(SPIException e) { // we were unable to read the Object
	        } catch(Exception e) {
	        }
	    }
	    return oeTmp;
    }



    /**
     * Builds an absolute name by putting the tree name in front of the request parameter's value.
     * The result is null when the parameter is missing or the namespace object cannot be obtained.
     */
    public static String getDN(TaskContext context, Properties properties, String strObjectParamName) {
	    String strObjectDN = null;
	    String strObjectName = null;
	    // Get Parameter to determine which object is to be managed
	    strObjectName = ((HttpServletRequest)context.getHttpServletRequest()).getParameter( strObjectParamName );
	    if(strObjectName != null) {
	        try {
	            ObjectEntry oeDS = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
	            String dsName = oeDS.getName();
	            // With tree name T and parameter value "ou=x", the result is "T/ou=x".
	            strObjectDN = dsName + "/" + strObjectName;
	        } catch(Exception e) { // do nothing, strObjectDN stays null
	        }
	    }
        return strObjectDN;
    }

    /**
     * Each value component is expected to be a case ignore list, returned as one String[] per
     * value in a Vector, in enumeration order. Values whose facade or string array is null are
     * left out.
     */
    public static Vector ndsReadCIListMultivalued( NDSObjectAttribute objAttr) {
        Enumeration enuAttr = objAttr.getValueComponents();
        Vector vecValues = new Vector();
        while (enuAttr.hasMoreElements()) {
            ValueList valList = (ValueList) enuAttr.nextElement();
            CaseIgnoreListFacade cil = null;
            cil = (CaseIgnoreListFacade) valList.createFacade();
            if ( cil != null ) {
                String[] strArray = null;
                strArray = cil.getStrings();
                if ( strArray != null ) {
                    vecValues.addElement( strArray );
                }
            }
        }
        return vecValues;
    }
    /**
     * Replaces all values of a case ignore list attribute with the String[] elements of
     * vecStrAttrValues, or creates the attribute when it is missing. A NamespaceException from the
     * definition lookup is caught, and 0 is returned in every path that does not throw.
     */
    public static int ndsWriteCIListMultivalued(NSObject nsObj, String strAttributeName, Vector vecStrAttrValues)throws SPIException, NamespaceException {
        NDSObjectAttribute objAttribute = (NDSObjectAttribute)nsObj.getAttribute(strAttributeName);
        try {
	        if ( objAttribute != null ) {
	            // Clearing first means an empty vector leaves the existing attribute with no
	            // values, since prepareCIListAttr adds nothing for an empty vector.
	            objAttribute.removeAllComponents();
	            prepareCIListAttr( objAttribute, vecStrAttrValues );
	        }else{
	            ObjectEntry oe = nsObj.getObjectEntry();
	            NDSNamespace objNs = (NDSNamespace)oe.getObjectType().getNamespace();
	            NDSAttributeDefinition nsAttrDef = null;
	            nsAttrDef = (NDSAttributeDefinition)objNs.getAttributeDefinition(oe, strAttributeName );
	            NDSObjectAttribute nsObjAttr = new NDSObjectAttribute( nsAttrDef );
	            prepareCIListAttr( nsObjAttr, vecStrAttrValues );
	            nsObj.addAttribute(nsObjAttr);
	        }
        } catch (NamespaceException e1) {
        }
		return 0;
    }
    public static void prepareCIListAttr( ObjectAttribute objAttrib,  Vector vecValues ) throws NamespaceException {
        // Does nothing for a null attribute or an empty vector; every element must be a String[],
        // or the cast below throws ClassCastException.
        if ( objAttrib == null || (vecValues.size() == 0) ) {
            return;
        }
        for ( int i = 0; i < vecValues.size(); i++ ){
	        try {
                // A value that fails with NamespaceException is skipped, and the remaining values
                // are still added.
                objAttrib.addComponent(CaseIgnoreListFacade.createValueList((String[]) vecValues.elementAt( i ) ));
	        } catch ( NamespaceException e2 ) { // do nothing 
	        }
        }
    }
    /**
     * Array form of the method above: each row becomes one case ignore list value, and a row that
     * fails to add is skipped.
     */
    public static void prepareCIListAttr( ObjectAttribute objAttrib, String[][] daryValues ) throws NamespaceException {
        if ( objAttrib == null || (daryValues.length == 0) ) {
            return;
        }
        for ( int i = 0; i < daryValues.length; i++ ){
	        try {
                objAttrib.addComponent(CaseIgnoreListFacade.createValueList(daryValues[i] ));
	        } catch ( NamespaceException e2 ) { // do nothing 
	        }
        }
    }
     

	/**
	 *  Builds Mapping objects from case ignore list values of the form
	 *  "NDSName=...", "LDAPNames=...", "Obsolete=...", "Description=...".
	 */
	public static Vector getMappingList(Vector vecValues) throws UnexpectedErrorException {
	    // Input is a Vector of String[] in which position 0 holds "NDSName=…", 1 "LDAPNames=…", 2
	    // "Obsolete=…" and 3 "Description=…". Positions past 3 are ignored.
	    Vector mappingsList = new Vector();
	    for ( int i=0; i < vecValues.size(); i ++) {
	        String[] strAttrValues = (String [])vecValues.elementAt( i ) ;
	        String strNDSName = "";
	        String[] strLdapNames = null;
	        String strDescription = "";
	        String strObsolete = "";
	        for ( int j=0; j < strAttrValues.length; j ++) {
	            switch ( j ) {
	                case 0: strNDSName = getValueString( "NDSName" , strAttrValues [j]); break;
	                case 1: strLdapNames = getValueStrings( "LDAPNames" , strAttrValues [j]); break;
	                case 2: strObsolete = getValueString( "Obsolete" , strAttrValues [j]); 
	                case 3: strDescription = getValueString( "Description" , strAttrValues [j]); break;
	                default: break;
	            }
	        }
	        // When the NDS name is still the initial empty string or no LDAP names were parsed, a
	        // diagnostic is printed to standard output, but the Mapping is still added.
	        if (strNDSName == "" || strLdapNames == null) {
	            System.out.println("-------------getMappingList.illegalMapping---------------");
	            System.out.println("NDSName");
	            System.out.println("\t="+strNDSName);
	            System.out.println("LDAPNames");
	            System.out.println("\t="+(strLdapNames == null ? null : strLdapNames[0]));

	        }
	        mappingsList.addElement( new Mapping ( strNDSName, strLdapNames, strObsolete, strDescription ) );
	    }
	    return mappingsList;
	}
	/**
	 * Builds each mapping from the first two columns of a row and stores its case ignore string
	 * form, not the Mapping object; every row needs at least two elements.
	 */
	public static Vector getMappingList(String[][] vecValues ) {
	    Vector mappingsList = new Vector();
	    for ( int i=0; i < vecValues.length; i ++) {
	        mappingsList.addElement( new Mapping ( vecValues [i][0], vecValues [i][1] ).toCIString() );
	    }
	    return mappingsList;
	}
	/**
	 * Each element must be a Mapping; the result holds, in the same order, the values returned by
	 * toCIString, ready to be written as case ignore list values.
	 */
	public static Vector setMappingList( Vector mappingsList ){
	    Vector ndsMappingsList = new Vector();
	    for ( int i=0; i < mappingsList.size(); i ++) {
	    	ndsMappingsList.addElement( ((Mapping) mappingsList.elementAt( i )).toCIString() );
	    }
	    return ndsMappingsList;
	}

	// Returns the text following "key=" in the value, or "" if the key is not present
	public static String getValueString( String strKey, String strValue ) {
	    // The key is searched anywhere in the value, not only at its start, and everything after
	    // "key=" is returned: ("NDSName", "NDSName=User") gives "User".
	    String strPrefix = strKey + "=";
	    int intIndex = strValue.indexOf( strPrefix );
	    if ( intIndex > -1 ) {
	        return strValue.substring( intIndex + strPrefix.length() );
	    }
	    return "";
	}

	// Returns the '$' separated, trimmed values following "key=", or null if there are none
	public static String[] getValueStrings( String strKey, String strValue ) {
	    String strPrefix = strKey + "=";
	    int intIndex = strValue.indexOf( strPrefix );
	    String[] aryValues = null;
	    // Null is returned when the key is missing or nothing follows "key=". Otherwise the rest
	    // is split on '$' and each piece is trimmed: "LDAPNames=cn$ commonName" gives {"cn",
	    // "commonName"}.
	    if ( intIndex > -1 && strValue.length() > intIndex + strPrefix.length() ) {
	        String strValues = strValue.substring( intIndex + strPrefix.length() );
	        // StringTokenizer drops empty tokens, so "a$$b" gives two values, while "a$ $b" gives
	        // three, the middle one trimmed to "".
	        StringTokenizer st = new StringTokenizer( strValues, "$" );
	        aryValues = new String[ st.countTokens() ];
	        int i = 0;
	        while ( st.hasMoreTokens() ) {
	            aryValues[i++] = st.nextToken().trim();
	        }
	        return aryValues;
	    }
	    return aryValues;
	}

    
    /**
     * Returns the names of all attribute definitions in the schema for m_nsObj's entry, sorted
     * without regard to case. An SPIException from the schema lookup goes to the caller.
     */
    public static String[] 
    readNDSAttributes ( NSObject m_nsObj) throws SPIException  {
		String[] attrArray = null;
        ObjectEntry oe = null;
        NDSNamespace ns = null;
        NDSSchemaDefinition sd = null;
		try {
            oe = m_nsObj.getObjectEntry();
	        ns = ( NDSNamespace) oe.getObjectType().getNamespace();
	    	sd = (NDSSchemaDefinition)ns.getSchemaDefinition( oe );
		    final AttributeDefinition[] ad = sd.getAttributeDefinitions();
		    attrArray = new String[ ad.length];
		       // sort attribute array
			java.util.Arrays.sort( ad ,
		       new java.util.Comparator()  {
		             public int compare ( Object x,  Object y )    {
		               AttributeDefinition ax = (AttributeDefinition) x;
		               AttributeDefinition ay = (AttributeDefinition) y;
		               return ax.getName().compareToIgnoreCase ( ay.getName() );
		             }
		           } ); // end sort
		    // The result array has one slot per definition, indexed like the sorted array, so
		    // slots for null definitions or those with the SYN_HOLD syntax stay null rather than
		    // being removed.
		    for (int i = 0; i < ad.length; i++) {
		        AttributeDefinition adf = ad[i];
		        if (adf != null) {
		            NDSSyntax syntax = (NDSSyntax) adf.getSyntax();
		            if ( syntax != NDSSyntax.SYN_HOLD  ){
		                attrArray[i] = adf.getName();
		            }
		        }
		    }
		} catch (SPIException e) {
			throw e;
		}
		return attrArray;

}

    
    /**
     * Returns every class definition name in the schema for m_nsObj's entry, sorted without regard
     * to case; an SPIException goes to the caller.
     */
    public static String[] 
    readNDSClasses ( NSObject m_nsObj) throws SPIException  {
		String[] classNames = null;
        ObjectEntry oe = null;
        NDSNamespace ns = null;
        NDSSchemaDefinition sd = null;
	    final ClassDefinition[] cds = null;
		try {
            oe = m_nsObj.getObjectEntry();
	        ns = ( NDSNamespace) oe.getObjectType().getNamespace();
	    	sd = (NDSSchemaDefinition)ns.getSchemaDefinition( oe );
		    final ClassDefinition[] cd = sd.getClassDefinitions();
		    classNames = new String[ cd.length];
		       // sort class array
		    java.util.Arrays.sort( cd,
		       new java.util.Comparator()  {
		             public int compare ( Object x,  Object y )    {
		               ClassDefinition cx = (ClassDefinition) x;
		               ClassDefinition cy = (ClassDefinition) y;
				       return cx.getName().compareToIgnoreCase ( cy.getName() );
		             }
		           } ); // end sort
		    // Slots for null definitions stay null, so the array length always equals the number
		    // of definitions.
		    for (int i = 0; i < cd.length; i++) {
		        ClassDefinition cdf = cd [i];
		        if (cdf != null) {
		                classNames[i] = cdf.getName();
		        }
		    }
		} catch (SPIException e) {
			throw e;
		}
		return classNames;

}

    /**
     * Joins the strings with the delimiter and no trailing delimiter: {"a", "b", "c"} with "|"
     * gives "a|b|c". A null array gives "", a null delimiter falls back to ",", and null elements
     * appear as "null".
     */
    public static String makeDelimitedString (String[] a, String delim) {

        String strReturn = "";
        String strDelim = delim;
        if ( a != null ) { 
	        if ( strDelim == null || strDelim == "" ) {
	           strDelim = ",";
	        }
	        for (int i = 0; i < a.length; i++) {
	            strReturn += a[i];
	            if ( i < a.length - 1 ) {
	            	strReturn += strDelim;
	            }
	        }
		}
        return strReturn;
    }




	/**
	 * Returns the text of the "LDAP Host Server" attribute of the given LDAP Server object, or
	 * null when it has none. An invalid or unreadable object throws an Exception whose message is
	 * the resource key LDAP.ErrMsg.HostServerIsInvalid.
	 */
	public static String getHostServer( ObjectEntry oe, String strLDAPServerDN ) throws Exception  {
        // Host Server
        String strHostServer = null;
		// Checks, relative to oe, that the name resolves to an object of type "LDAP Server" before
		// its details are read.
		if ( !LDAPUtil.validObject( oe, strLDAPServerDN, "LDAP Server") ) {
			throw new Exception( "LDAP.ErrMsg.HostServerIsInvalid" );
		}
		NDSObjectAttribute attrLDAPServer = null;
		try {
	        NDSNamespace ns = ( NDSNamespace) oe.getObjectType().getNamespace();
			// The name is now resolved without oe as the base, through the single-argument lookup,
			// and the object's full details are read.
			oe = ns.getObjectEntry( strLDAPServerDN );
			NSObject nsoTemp = ns.getDetails( oe );
			attrLDAPServer = (NDSObjectAttribute)nsoTemp.getAttribute ( "LDAP Host Server" );
		} catch (SPIException e){
			throw new Exception( "LDAP.ErrMsg.HostServerIsInvalid" );
		}
		// The value is the attribute's toString form.
		strHostServer = attrLDAPServer == null ? null : attrLDAPServer.toString(); 
	    return strHostServer;
	}


    /**
     * Finds the partition that holds currentOE, walks its replica list, and returns the server
     * that stores the first replica of type 0. The result is null when there is none or when any
     * partition call throws SPIException.
     */
    public static ObjectEntry getMasterReplicaOE(ObjectEntry currentOE) {
        NDSNamespace ns = (NDSNamespace) currentOE.getObjectType().getNamespace();
        ObjectEntry masterReplicaOE = null;
        try {
            NDSPartitionService ps = (NDSPartitionService)ns.getPartitionService(currentOE);
            // The replica list is read from the partition root entry, not from currentOE itself.
            ObjectEntry partitionRootOE = ns.getObjectEntry(ps.getPartitionRoot( currentOE ));
            Replica[] replicaList = ps.getPartitionReplicaList(partitionRootOE , null);
            for (int i = 0; i < replicaList.length; i++) {
                NDSReplica nds = (NDSReplica)replicaList[i];
                // replica type 0 is the master replica
                if(nds.getReplicaType().getType() == 0) {
                    masterReplicaOE = nds.getStoredOnServer();
                    break;
                }
            }
        }catch( SPIException e){}
        return masterReplicaOE;
    }


    /**
     * True only for a non-null string with at least one character; an all-whitespace string such
     * as " " counts as present.
     */
    public static boolean hasString( String s ){
        return null != s && 0 < s.length() ? true : false; 
    }


}
