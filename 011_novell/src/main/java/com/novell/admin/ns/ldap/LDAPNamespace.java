package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.ArrayList;

import javax.naming.NamingException;

/**
* public interface LDAPNamespace extends AdminNamespace
*
* LDAP namespace with methods to set, clear and query LDAP controls.
*/

public interface LDAPNamespace extends  AdminNamespace,
                                        LDAPAuthenticationNamespace,
                                        NamespaceSnapin,
                                        NamespaceSnapinRev2
{

  /**
   * Namespace name, an interface constant like the OIDs below.
   */
  String name = new String("LDAP");

  // Controls and extensions

  // Control to manage DSA IT

  String MANAGE_DSA_IT_CONTROL_ID = "2.16.840.1.113730.3.4.2";

  // Control to include subentries
  
  String INCLUDE_SUBENTRIES_CONTROL_ID = "2.16.840.1.113719.1.27.101.35";

  // Control to resolve alias

  String RESOLVE_ALIAS_CONTROL_ID = "2.16.840.1.113719.1.27.101.19";

  // Extension to get effective rights of objects
  
  String GET_EFFECTIVE_RIGHTS_REQ = "2.16.840.1.113719.1.27.100.33";

  // Control to get effective privileges
  
  String NVDS_EFFECTIVE_PRIVILEGES_CONTROL_ID = "2.16.840.1.113719.1.27.101.33";


    /**
     * The boolean result reports whether the control's state changed or is set, according to the
     * method.
     */
    boolean setControl(String oid) throws NamingException;

    boolean clearControl(String oid) throws NamingException;

    boolean isControlSet(String oid) throws NamingException;

    ArrayList getSupportedExtensions();

    ArrayList getSupportedControls();

    String[] getNamingContexts();

	/**
	 * Sends an XML request for the given DIB set name and returns the reply as a string.
	 */
	String sendXMLRequest(String xmlRequest, String dibSetName) throws NamingException;

    /**
     * Each ValueList in the result holds effective privileges for the entry; valuesReturn chooses
     * whether values are included.
     */
    ValueList[] getNVDSEffectivePrivileges(ObjectEntry objEntry,boolean valuesReturn) throws SPIException;

    ValueList[] getNVDSEffectivePrivileges(ObjectEntry objEntry,String[] attributesToBeRead,String[] attributesToBeWritten)  throws SPIException;

    String getProviderURL() throws NamingException;

}
