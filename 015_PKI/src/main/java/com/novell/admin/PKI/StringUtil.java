/*
 * Looks up localized text in the "PKIResources" bundle through eMFrameUtils and fills
 * MessageFormat placeholders. Each lookup helper builds a resource key from a fixed prefix plus
 * its input value. Most helpers fall back to a textual form of the input when the lookup returns
 * null or throws. getFormattedString chains getString into formatString, so a localized pattern is
 * fetched first and then filled.
 */
package com.novell.admin.PKI;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;

class StringUtil {
	
    /**
     * Uses java.text.MessageFormat, so placeholders such as {0} take Args elements by position,
     * and single quotes in the pattern act as escapes. An invalid pattern makes the constructor
     * throw IllegalArgumentException, which is not caught here.
     */
    static String formatString(String stringWithReplaceableParams, Object[] Args) {
        String      FormattedMsg = null;
        MessageFormat   BaseMsg = null;
        
        BaseMsg = new MessageFormat(stringWithReplaceableParams);
        FormattedMsg = new String(BaseMsg.format(Args));
        return FormattedMsg;
    }
    
    
    static String getFormattedString(String key, Object[] Args, TaskContext taskContext) {
        
        // The localized text is used as the pattern, so placeholders must be written into the
        // resource value itself.
        String formattedString = formatString(getString(key, taskContext), Args);
        return formattedString;
    }
    
    
    static String getString(String key, TaskContext taskContext) {
        
        String  str = "";
        
        // There is no fallback here: the caller gets exactly what the lookup returns, and any
        // exception propagates.
        str = eMFrameUtils.getLocalizedString("PKIResources", key, taskContext);
        return str;
    }
    
    
    static String getAlgorithmOIDString(String algOID, TaskContext tc) {
        String      key = algOID;
        String      rv = null;
        
        // Strips one optional leading and trailing brace, then turns spaces into dots. For
        // example, "{1 2 840}" becomes the key "PKI.ALG.OID.1.2.840".
        if (key.startsWith("{"))
            key = key.substring(1);
        if (key.endsWith("}"))
            key = key.substring(0, key.length()-1);
        
        key = "PKI.ALG.OID."+key.replace(' ', '.');
        // When the lookup returns null or throws anything, the untouched input is returned, braces
        // and spaces included.
        try {
            rv = eMFrameUtils.getLocalizedString("PKIResources", key, tc);
            if (rv == null)
                rv = algOID;
        } catch( Throwable th ) {
            rv = algOID;
        }
        return rv;
    }
    
    static String getNovellExtensionType(int nExtType, TaskContext tc) {
        // For example, 5 becomes the key "PKI.Novell.X509.Extension.Type.5", and the fallback is
        // the plain decimal "5".
        String      key = "PKI.Novell.X509.Extension.Type."+Integer.toString(nExtType);
        String      rv = null;
        
        try {
            rv = eMFrameUtils.getLocalizedString("PKIResources", key, tc);
            if (rv == null)
                rv = Integer.toString(nExtType);
        } catch( Throwable th ) {
            rv = Integer.toString(nExtType);
        }
        return rv;
    }
    
    
    
    static String getAltNameTypeString(int nameType, TaskContext tc) {
        // String concatenation of the int gives the same decimal text as Integer.toString, which
        // the fallback uses.
        String      key = "PKI.X509.GeneralNameType."+nameType;
        String      rv = null;
        
        try {
            rv = eMFrameUtils.getLocalizedString("PKIResources", key, tc);
            if (rv == null)
                rv = Integer.toString(nameType);
        } catch( Throwable th ) {
            rv = Integer.toString(nameType);
        }
        return rv;
    }
    
    
    static String getCSECCritString(short crit, TaskContext tc) {
        // Unlike the integer helpers, the fallback appends a colon. For example, crit 3 with no
        // resource yields "3:".
        String      key = "PKI.NSAttr.CSEC.CRIT."+Short.toString(crit);
        String      rv = null;
        
        try {
            rv = eMFrameUtils.getLocalizedString("PKIResources", key, tc);
            if (rv == null)
                rv = Short.toString(crit)+":";
        } catch( Throwable th ) {
            rv = Short.toString(crit)+":";
        }
        return rv;
    }
    
    static String getCMODCritString(short crit, TaskContext tc) {
        // Follows the same key and colon-suffixed fallback scheme as getCSECCritString, with the
        // CMOD prefix.
        String      key = "PKI.NSAttr.CMOD.CRIT."+Short.toString(crit);
        String      rv = null;
        
        try {
            rv = eMFrameUtils.getLocalizedString("PKIResources", key, tc);
            if (rv == null)
                rv = Short.toString(crit)+":";
        } catch( Throwable th ) {
            rv = Short.toString(crit)+":";
        }
        return rv;
    }
    
    public static String getErrorString( int error, TaskContext tc)
    {
        // The key uses the negated code, but the fallback keeps the original sign. For example,
        // error -601 looks up "PKI.Error.601" and falls back to "-601".
        String key = "PKI.Error."+Integer.toString(-error);
        String rv = null;
        
        try {
            rv = eMFrameUtils.getLocalizedString( "PKIResources", key, tc );
            if( rv == null) {
                rv = Integer.toString( error );
            }
        }
        catch( Throwable th ) {
            rv = Integer.toString( error );
        }
        return rv;
    }
    
    public static String getCertValidateString(int reason, TaskContext tc) {
        
        String rv = null;
        String key = "PKI.Certificate.Invalid.Reason.";
        
        // The key uses the decimal form, but the fallback uses upper-case hex. For example, reason
        // 26 looks up "PKI.Certificate.Invalid.Reason.26" and falls back to "Invalid: 1A".
        key = key + (Integer.toString(reason)).toUpperCase();
        D.log("Get ValidateString, key: " + key);
        // There is no try/catch here, so an exception from the lookup reaches the caller, unlike
        // in the sibling helpers.
        if ((rv = eMFrameUtils.getLocalizedString("PKIResources", key, tc)) == null)
            rv = "Invalid: "+Integer.toHexString(reason).toUpperCase();
        return rv;
    }
}
