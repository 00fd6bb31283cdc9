package com.novell.emframe.fw.ldap;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;

/**
 * Class employed as the "user" authenticator for LDAP authentication broker instances.
 */
public class NovellLdapAuthenticator extends AuthBrokerAuthenticator
{	
	/**
	 * Implement login operation -- does nothing.
	 * @param name The fully-qualified name of the user to login.
	 * @param password The password of the user to login
	 * @param accessDomain The necessary access-domain for the login.
	 * @param manageSS a reference to the ManagementServiceSet.
	 * @return always null 
	 * @exception AuthBrokerException Thrown when problems breach with the login requirements or rules.
	 */ 	
	public Object login (String name, String password, String accessDomain, ManagementServiceSet manageSS) throws AuthBrokerException
	{
		return null;
	}
		/**
	 * Perform any logoff needs encapsulated by this implementation and specific to the Object token for this login session -- does nothing.
	 * @param apiObject Object previously returned by login.
	 */
	public void logout (Object apiObject)
    {
    }

	/**
	 * Converts name as typed by user to a canonicalized fully qualified name -- either the exact fully-qualified name or the name as typed if it cannot be resolved.
	 * @param name partially or ambiguously typed name as entered by the user
	 * @param context the TaskContext to use for the NDS namespace API object
	 * @return name converted to a fully-qualified LDAP name -- or the name as typed if unable to do so 
	 */
    public static String convertNdapNameToLdap(String name, TaskContext context)
    {
    	if (name == null)
    	{
    		// A null name is returned unchanged rather than resolved.
    		return name;
    	}
    	
    	// The broker's NDSNamespace API object is used as the root entry when resolving the name.
    	Object ndsNamespaceApiObj = context.getAuthenticationBroker().getAPIObject("NDSNamespace");
    	if (ndsNamespaceApiObj == null)
    	{
    		// D.assrt is passed false on purpose to flag this state; the typed name is still
    		// returned.
    		D.assrt(false, "NovellLdapAuthenticator::Passing name as typed by user since ndsNamespaceApiObj is null.");
    		return name;
    	}

    	String ldapName;
    	ObjectEntry rootOe = (ObjectEntry)ndsNamespaceApiObj;
   		NDSNamespace ns = (NDSNamespace)rootOe.getNamespace();
   		try
		{
   			ObjectEntry oe = ns.getObjectEntry(rootOe, name);
   			ldapName = ns.getFullyTypedName(oe);
   			// Every dot becomes a comma, so a dotted name turns into comma-separated LDAP form;
   			// dots inside a name component are converted too.
   			ldapName = ldapName.replace('.', ',');
   			return ldapName;
   		}
   		catch(Exception e)
   		{
    		// Any resolution failure falls back to the typed name, so callers always get a
    		// non-null result for non-null input.
    		D.log("NovellLdapAuthenticator::Passing name as typed by because of exception getting fully typed name.");
    		D.log(e);
    		return name;
   		}
    }    
 }
