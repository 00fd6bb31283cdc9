/*
 * Converts a name a user typed in dotted NDAP form into comma-separated LDAP form by resolving it
 * in the NDS namespace held by the task context's authentication broker. login returns null and
 * logout does nothing, so only the static converter has behavior. A null name, a missing namespace
 * object or any lookup exception all yield the name as given.
 */
package com.novell.emframe.fw.ldap;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;

public class NovellLdapAuthenticator extends AuthBrokerAuthenticator {

	public Object login(String name, String password, String accessDomain, ManagementServiceSet manageSS) throws AuthBrokerException {
		return null;
	}

	public void logout(Object apiObject) {
	}

	/**
	 * Converts an NDAP name to an LDAP name; returns the name unchanged if conversion fails.
	 */
	public static String convertNdapNameToLdap(String name, TaskContext context) {

		if (name == null)
			return name;

		// The broker's "NDSNamespace" API object serves as the root ObjectEntry whose namespace
		// resolves the name; without it, no conversion is possible.
		Object ndsNamespaceApiObj = context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		if (ndsNamespaceApiObj == null) {
			D.assrt(false, "NovellLdapAuthenticator::Passing name as typed by user since ndsNamespaceApiObj is null.");
			return name;
		}
		ObjectEntry rootOe = (ObjectEntry)ndsNamespaceApiObj;

		NDSNamespace ns = (NDSNamespace)rootOe.getNamespace();
		String ldapName;
		try {
			ObjectEntry oe = ns.getObjectEntry(rootOe, name);
			ldapName = ns.getFullyTypedName(oe);
			// Every dot in the fully typed name becomes a comma, so "cn=admin.o=org" becomes
			// "cn=admin,o=org"; dots inside a single component are replaced as well.
			ldapName = ldapName.replace('.', ',');
		} catch (Exception e) {
			D.out("NovellLdapAuthenticator::Passing name as typed by because of exception getting fully typed name.");
			D.out(e);
			ldapName = name;
		}
		return ldapName;
	}
}
