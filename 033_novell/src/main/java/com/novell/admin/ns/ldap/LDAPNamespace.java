/*
 * Declares the LDAP namespace contract by joining the admin, authentication and console snap-in
 * namespace interfaces, and adds queries for naming contexts, supported extensions and supported
 * controls, plus set, clear and test methods for the ManageDsaIT and subentries controls.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;

import java.util.ArrayList;

public interface LDAPNamespace extends AdminNamespace,
                                       LDAPAuthenticationNamespace,
                                       NamespaceSnapin,
                                       NamespaceSnapinRev2
{
   /**
    * Built with new String, so this constant is a distinct object from the "LDAP" literal; compare
    * it with equals, not ==.
    */
   public static final String name = new String("LDAP");

   public String[] getNamingContexts();
    
   public boolean isManageDsaITControlSet() throws SPIException;

   public boolean setManageDsaITControl() throws SPIException;

   public boolean clearManageDsaITControl() throws SPIException;

   public boolean isSubentriesControlSet() throws SPIException;

   public boolean setSubentriesControl() throws SPIException;

   public boolean clearSubentriesControl() throws SPIException;

   public ArrayList getSupportedExtensions();

   public ArrayList getSupportedControls();
}
