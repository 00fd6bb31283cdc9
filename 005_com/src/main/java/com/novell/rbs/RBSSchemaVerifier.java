/*
 * Decides once, from the tree's namespace ID, whether to check the schema through an LDAP or an
 * NDS verifier, and sends both methods to the chosen one.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyVetoException;

public class RBSSchemaVerifier
{
   boolean isLDAP = false;
   RBSNDSSchemaVerifier ndsVerifier = null;
   RBSLDAPSchemaVerifier ldapVerifier = null;

   public RBSSchemaVerifier(ObjectEntry treeOE)
      throws NamespaceException, SPIException
   {
      // The ID is matched ignoring case, and any ID other than LDAP uses the NDS verifier, so only
      // one verifier field is ever non-null.
      isLDAP = treeOE.getNamespace().getUniqueID().equalsIgnoreCase("LDAP");
      if (isLDAP)
         ldapVerifier = new RBSLDAPSchemaVerifier(treeOE);
      else
         ndsVerifier = new RBSNDSSchemaVerifier(treeOE);
   }

   public boolean isSchemaValid()
      throws NamespaceException
   {
      if (isLDAP)
         return ldapVerifier.isSchemaValid();
      else
         return ndsVerifier.isSchemaValid();
   }

   public void extendSchema()
      throws PropertyVetoException,
             NamespaceException,
             SPIException
   {
      if (isLDAP)
         ldapVerifier.extendSchema();
      else
         ndsVerifier.extendSchema();
   }
}
