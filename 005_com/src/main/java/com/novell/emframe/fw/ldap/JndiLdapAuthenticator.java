package com.novell.emframe.fw.ldap;

import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.LazyAuthBrokerAuthenticator;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PluginException;

import java.util.Properties;

import javax.naming.ldap.InitialLdapContext;

/**
 * The UserAuthenticator interface implemented by LDAP authenticator functionality.
 */
public class JndiLdapAuthenticator extends LazyAuthBrokerAuthenticator
{
    /**
     * The ManagementServiceSet reference supplied by the prior login method invocation.
     */
    private ManagementServiceSet m_manageSS;   
    
    /**
     * The JndiLdapUtil instance to initialize JNDI.
     */
    private JndiLdapUtil jlUtil = null;
		
	/**
	 * Perform login operation for the specified user using the specified password and log-in domain specification and ManagementServiceSet.
	 * In this implementation a valid non-null return value is always returned.
	 * @param name The fully-qualified name of the user to login.
	 * @param password The password of the user to login
	 * @param accessDomain The necessary access-domain for the login.
	 * @param manageSS a reference to the ManagementServiceSet to be later used for authenticate checks.
	 * @return this authenticator instance
	 * @exception AuthBrokerException Thrown when problems breach with the login requirements or rules.
	 */ 	
	public Object login (String name, String password, String accessDomain, ManagementServiceSet manageSS) throws AuthBrokerException
	{
        // The set is kept on the instance because authenticate reads its broker and locale;
        // authenticate before login fails on a null reference.
        m_manageSS = manageSS;
        return this;
	}
		
	/**
	 * Perform any logoff needs encapsulated by this implementation and specific to the Object token for this login session.
	 * @param apiObject Object previously returned by login.
	 */
	public void logout (Object apiObject)
    {
        // After logout, authenticate has no ManagementServiceSet and cannot run until login is
        // called again.
        m_manageSS = null;
    }
    	
	/**
	 * Perform authenticate check for the specified user using the specified password and log-in domain specification.
	 * @param inLdapName The fully-qualified name of the user to authenticate.
	 * @param inPassword The password of the user to authenticate
	 * @param inLdapAccessDomain The necessary access-domain for the authentication.
	 * @param inputProperties null unless additional properties ("SSL", "LDAPNAME", "PASSWORD") provided by the caller override the defaults.
	 * @return the InitialLdapContext created for the authenticated user.
	 * @exception AuthBrokerException Thrown if the JNDI LDAP context could not be created.
	 */ 
	public Object authenticate (String inLdapName, String inPassword, String inLdapAccessDomain, Properties inputProperties) throws AuthBrokerException
	{
        // Broker settings supply the SSL default and both default ports, so each call reflects the
        // broker's current values.
        AuthenticationBroker broker = m_manageSS.getAuthenticationBroker();
        String usingLdapName = inLdapName;
		String usingPassword = inPassword;
        
        // Start from the broker's SSL setting; a Boolean "SSL" property overrides it for this call
        // only.
        boolean trySSL = broker.getAuthUseLdapSSL();
        if(inputProperties != null)
        {
            // Values of the wrong type are ignored rather than rejected, so a String "true" leaves
            // the broker default in force.
            Object propValueObj = inputProperties.get("SSL");
            if((propValueObj != null) && (propValueObj instanceof Boolean))
            {
                trySSL = ((Boolean)propValueObj).booleanValue();
            }
            
            // A String "LDAPNAME" replaces the supplied name, letting a caller bind as a different
            // identity than the one passed in.
            propValueObj = inputProperties.get("LDAPNAME");
            if((propValueObj != null) && (propValueObj instanceof String))
            {
                usingLdapName = (String)propValueObj;
            }
            
            propValueObj = inputProperties.get("PASSWORD");
            if((propValueObj != null) && (propValueObj instanceof String))
            {
                usingPassword = (String)propValueObj;
            }

        }
		// INSTANTIATE needed functional class instances
       
        if ( jlUtil == null )
        {
            // Created once and reused so its learned key store order carries over between
            // authentications on this instance.
            jlUtil = new JndiLdapUtil();
        }
		
		// INSTANTIATE a JNDI context to perform ldap operations
		InitialLdapContext dirCtx = null;
		try
		{
            dirCtx = jlUtil.createJNDILDAPContext(usingLdapName, usingPassword, inLdapAccessDomain,
                                                    broker.getAuthLdapDefaultClearPort(), broker.getAuthLdapDefaultSSLPort(),
                                                    trySSL, null, m_manageSS.getLocale());
		}
        catch(PluginException ple)
        {
            // Only the message is carried over; the PluginException and its cause are not attached
            // to the new exception.
            throw new AuthBrokerException(ple.getMessage());
        }
        // The caller owns the returned context and is responsible for closing it.
        return dirCtx;
	}
}
