package com.novell.emframe.fw.ldap;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.AuditLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;

public class JndiLdapUtil
{
    /*
     * OID of the control requesting eDirectory semantics, default ports and key store names
     */
    public static final String LDAP_SERVER_EDIR_SEMANTICS_OID = "2.16.840.1.113719.1.513.4.5";
    /**
     * Leading colons let these be appended straight onto a host; a caller port gets its colon
     * added below.
     */
    private static final String DEF_CLEARPORT   = ":389";
    private static final String DEF_SSLPORT     = ":636";
    private static final String KEYSTORE_SYSTEM = "system";
    private static final String KEYSTORE_IMANAGER = "imanager";
    
    /*
     * Array of strings indicating preferred key store to try for SSL connects
     */
	private String[] ctxCreateKeystorePriorityArr = null;
    
	/**
	 * Create and return a JNDI LDAP context with the desired ldap-name and password for the desired directory access domain.
     * If trySSL is true, then secure socket layer (SSL) is "tried".  Priority of key stores used is externally configurable.
     * If allowed to "try" SSL then the attempt will be made with first priority key store and, if key store fails to provide
     * successful network link, increasingly less preferred key stores will be tried until success is achieved or list 
     * of possible key stores has been exhausted.  
     * 
     * @param userLdapName  null or String fully-qualified ldap name
     * @param userPassword	null or String password
     * @param userLdapAccessDomain  String ldap-access domain for server
     * @param defClearPort maybe null in which case default aka 389 is used; 
     *        only used when the ldap-access domain does not already specify a port
     * @param defSSLPort maybe null in which case default aka 636 is used; 
     *        only used when the ldap-access domain does not already specify a port
     * @param trySSL     true means attempt to use ssl if system configuration enables otherwise only clear-text will be used
     * @param additionalProps null unless others JNDI properties need to be specified directly to underlying JNDI-LDAP classes
     * @param userLocale the locale used for localizing
     * @return InitialLdapContext
     * @exception PluginException returned when attempt to create JNDI context fails in all supported attempts
     */ 
	public InitialLdapContext createJNDILDAPContext(String userLdapName, String userPassword,
            String userLdapAccessDomain, String defClearPort, String defSSLPort,
            boolean trySSL, Properties additionalProps, Locale userLocale)
			throws PluginException
	{
		InitialLdapContext dirCtx = null;

		// A fresh property set per call, so socket factory choices from one attempt never leak
		// into another call.
		Properties ldapProperties = new Properties();
				
		// Set up the properties with which the INITIALCTX is created
        // If  the LDAP connection is expected to use eDirectory semantics (as opposed to "real" LDAP)
        // then it is necessary for the LDAP service instance to be configured with a control (extension)
        // OID.
        Control eDirSemanticsControl = createSimpleControl(JndiLdapUtil.LDAP_SERVER_EDIR_SEMANTICS_OID);
        // Stays null when the control cannot be built, so the context is then created without
        // request controls.
        Control[] controls = null;
        if (eDirSemanticsControl != null)
        {
            controls = new Control[] { eDirSemanticsControl };
        }

        boolean usingSSL = false;
        if(trySSL)
        {
            // The configured priority is read once per instance; later calls reuse the array as
            // reordered by earlier successes.
            if ( ctxCreateKeystorePriorityArr == null)
            {
                SystemConfig sc = new SystemConfig();
                // Default order tries the system key store first, then the imanager one.
                String keyStorePriority = sc.getSetting("Security.KeyStore.Priority",KEYSTORE_SYSTEM+", "+KEYSTORE_IMANAGER);
                ctxCreateKeystorePriorityArr =parseKeystorePriority(keyStorePriority);
            }
            // A setting with no recognised names yields an empty array, which turns SSL off
            // instead of failing.
            if ( ctxCreateKeystorePriorityArr.length > 0 )
            {
                usingSSL = true;
            }
            else
            {
                usingSSL = false;
                D.log("Forcing clear text - no SSL - because KeyStore priority specified as empty");
            }
        }
            
        String portedAccessDomain;
        String lowerAccessDomain = userLdapAccessDomain.toLowerCase();
        boolean hasScheme = lowerAccessDomain.startsWith("ldap://") || lowerAccessDomain.startsWith("ldaps://");
        if( hasScheme &&
        	(userLdapAccessDomain.substring("ldap://".length()).indexOf(':') > 0) )
        {
            portedAccessDomain = userLdapAccessDomain;	// already contains port as caller intended
        }
        else if (!hasScheme && userLdapAccessDomain.indexOf(':') > 0)
        {
            // "host:port" (the login's tree) also names its port
            portedAccessDomain = (usingSSL ? "ldaps://" : "ldap://") + userLdapAccessDomain;
        }
        else if (usingSSL)
        {
            // Example: defSSLPort "10636" gives ":10636"; null gives ":636".
            String SSLportToUse = ((defSSLPort == null) ? DEF_SSLPORT : (":"+defSSLPort));

            if(hasScheme)
            {
                portedAccessDomain = userLdapAccessDomain + SSLportToUse;
            }
            else
            {
                portedAccessDomain = "ldaps://" + userLdapAccessDomain + SSLportToUse;
            }
        }
        else
        {
            String ClearportToUse = ((defClearPort == null) ? DEF_CLEARPORT : (":"+defClearPort));

            if(hasScheme)
            {
                portedAccessDomain = userLdapAccessDomain + ClearportToUse;
            }
            else
            {
                portedAccessDomain = "ldap://" + userLdapAccessDomain + ClearportToUse;
            }
        }
        
		// Fixed to the JDK LDAP provider, which accepts the ldap.version and socket factory keys
		// set here.
		ldapProperties.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
		ldapProperties.put("java.naming.provider.url", portedAccessDomain);
		ldapProperties.put("java.naming.security.authentication","simple");
        
		// Omitting principal and credentials when null leaves a bind with no identity.
		if (userLdapName != null)
        {
			ldapProperties.put("java.naming.security.principal", userLdapName );
        }
		if (userPassword != null)
        {
			ldapProperties.put("java.naming.security.credentials", userPassword);
        }
		ldapProperties.put("java.naming.ldap.version", "3");
        if(usingSSL)
        {
            ldapProperties.put("java.naming.security.protocol", "ssl");
        }
   
        // Extra properties are applied last so they can override any value above; each override is
        // logged with old and new values.
        if (additionalProps != null)
        {
            Enumeration propNameEnum = additionalProps.propertyNames();
            String addPropKey, addPropVal;
            while (propNameEnum.hasMoreElements())
            {
                Object tKeyObj = propNameEnum.nextElement();
                if (tKeyObj instanceof String)
                {
                    addPropKey = (String)tKeyObj;
                    // Values that are not Strings come back as null from getProperty, and
                    // setProperty then throws.
                    addPropVal = additionalProps.getProperty(addPropKey);
                    Object oldPropValue = ldapProperties.setProperty(addPropKey, addPropVal);
                    if (oldPropValue != null)
                    {
                        String warnMsg1 = "WARNING: former property value for \"" + addPropKey + "\" has been replaced";
                        String warnMsg2 = "   old value: \"" + oldPropValue.toString() + "\"  replaced with new value\"" + addPropVal + "\"";
                        D.log(warnMsg1, 1);
                        D.log(warnMsg2, 1);
                    }
                }
                else
                {
                    D.log("Compromised Properties object: " + tKeyObj.toString(), 1);
                }
            }
        }

        /*
         * Attempt to connect to directory...
         *     - If trying SSL then will configure the SSL key store used (SUN/system or iManager) 
         *       based on preference order prior to attempt
         *     - When first "success" will re-adjust key store preference order with experienced "best"
         *       keystore used selected as first entry
         *     - Clear-text failure is reported at once; SSL failure is reported only after
         *       all key stores have been tried
         */
        int kpidx = 0;
        // Each pass is one connection attempt; clear text makes a single attempt, SSL one per key
        // store in priority order.
        boolean contextCreated   = false;
        while(!contextCreated)
        {
            if(usingSSL)
            {
                if (ctxCreateKeystorePriorityArr[kpidx].equals(KEYSTORE_SYSTEM) )
                {
                    // The system key store means the default socket factory, so any factory set by
                    // an earlier attempt must be cleared.
                    ldapProperties.remove("java.naming.ldap.factory.socket");
                }
                else if (ctxCreateKeystorePriorityArr[kpidx].equals(KEYSTORE_IMANAGER) )
                {
                    // Names other than system and imanager never reach here, since parsing keeps
                    // only those two.
                    ldapProperties.put("java.naming.ldap.factory.socket","com.novell.emframe.fw.security.SSLSocketFactory_IM");
                }
            }
            try
            {
                dirCtx = new InitialLdapContext(ldapProperties, controls);
                contextCreated = true;
                // Controls are set again as request controls so later operations on the context
                // carry them as well.
                dirCtx.setRequestControls(controls);
                if (usingSSL)
                {
                    // The key store that worked is moved to the front so the next SSL call tries
                    // it first.
                    ctxCreateKeystorePriorityArr = resetKeystorePriority(kpidx);
                }
            }
            catch(NamingException ne)
            {
                if (!usingSSL)
                {
                    String errMsg = eMFrameUtils.getLocalizedString("FwResources",
                                "AuthenticateFailed.JNDICreateClearLDAP", userLocale);
                    D.log(errMsg, 1);
                    // Clear text has no fallback, so the first failure ends the attempt.
                    throw new PluginException(null, errMsg + ne.getExplanation(), ne);
                }
                else  // trying with SSL
                {
                    // With SSL, failure only ends things after the last key store; otherwise the
                    // loop moves on to the next one.
                    if (kpidx >= (ctxCreateKeystorePriorityArr.length -1))  // out of options
                    {
                        String displayLdapName = (userLdapName != null) ? userLdapName : "anonymous";
                        // Failed SSL connections are audited with the bind name, or "anonymous"
                        // when none was given.
                        AuditLog.logFailedSSLConnection(displayLdapName, portedAccessDomain);
                        String errMsg = eMFrameUtils.getLocalizedString("FwResources",
                                    "AuthenticateFailed.JNDICreateSSLLDAP", userLocale);
                        errMsg += (" " + ne.getExplanation());
                        throw new PluginException(null, errMsg, ne);
                    }
                }
            }
            kpidx++;
         }

        return dirCtx;

	}
	
    /**
     * Return null or a Control object implementing just the oid provided.  No value is provided
     * for the control; if pragma determines value or other aspects of control must be defined, then
     * that info must be added to this function, perhaps as args, etc 
     * 
     * @param oid the object identifier of the control
     * @return Control
     */
    public static javax.naming.ldap.Control createSimpleControl(String oid)
    {
        javax.naming.ldap.Control ctrl = null;
        
        Class ctrlDefinition;
        Class[] strArgClass = new Class[] {String.class};
        Object[] strargArray = new Object[] {oid};
        
        try
        {
            try
            {
                // The public JNDI class is tried first, with the provider-internal class as a
                // fallback.
                ctrlDefinition = Class.forName("javax.naming.ldap.BasicControl");
            }
            catch(ClassNotFoundException ccne)
            {
                ctrlDefinition = Class.forName("com.sun.jndi.ldap.BasicControl");
            }
            
            Constructor strArgConstructor = ctrlDefinition.getConstructor(strArgClass);
            ctrl = (javax.naming.ldap.Control)strArgConstructor.newInstance(strargArray);
        }
        catch(Exception anExc)
        {
            // Any failure, including a missing class, is logged and yields null, so callers
            // connect without the control.
            D.log("Unable to create eDirectory Semantics LDAP control.");
        }
        
        return ctrl;  // else return null
    }
	
    private String[] parseKeystorePriority(String inkeystorePriority)
    {
        ArrayList tkeyList = new ArrayList();
        // Names may be separated by commas or whitespace; empty tokens never appear.
        StringTokenizer st = new StringTokenizer(inkeystorePriority, ", \t\n\r\f");
        String keystoreType;
        while (st.hasMoreTokens())
        {
            keystoreType = st.nextToken();
            // Matching ignores case, duplicates are kept, and unknown names are silently dropped.
            if (keystoreType.equalsIgnoreCase("system") )
            {
                tkeyList.add("system");
            }
            else  if (keystoreType.equalsIgnoreCase("imanager") )
            {
                tkeyList.add("imanager");
            }
        }
        
        String keystoreArr[] = new String[tkeyList.size()];
        keystoreArr = (String[])tkeyList.toArray(keystoreArr);
        
        return keystoreArr;
    }
    
    /**
     * Moves bestIdx to the front and keeps the others in order, e.g. [system, imanager] with
     * bestIdx 1 gives [imanager, system].
     */
    private String[] resetKeystorePriority(int bestIdx)
    {
        String newKeystorePriorityArr[] = new String[ctxCreateKeystorePriorityArr.length];
        newKeystorePriorityArr[0]= ctxCreateKeystorePriorityArr[bestIdx];
        
        int newi = 1;
        for (int curi = 0; curi < ctxCreateKeystorePriorityArr.length; curi++)
        {
            if ( curi != bestIdx)
            {
                newKeystorePriorityArr[newi]= ctxCreateKeystorePriorityArr[curi];
                newi++;
            }
        }
        
        return newKeystorePriorityArr;
    }
}
