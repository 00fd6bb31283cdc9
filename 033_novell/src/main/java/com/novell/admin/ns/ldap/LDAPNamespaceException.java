/*
 * Defines a fixed set of shared LDAP namespace errors; the private constructor makes the public
 * static instances the only ones, each carrying its own constant name as the message.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.NamespaceException;

public final class LDAPNamespaceException extends NamespaceException
{
   private LDAPNamespaceException( String sMessage )
   {
      super(sMessage);
   }

   public static final LDAPNamespaceException CANT_MODIFY_EXISTING_ATTRIBUTE =
                 new LDAPNamespaceException("CANT_MODIFY_EXISTING_ATTRIBUTE");

   public static final LDAPNamespaceException SUPERCLASS_NOT_DEFINED =
                 new LDAPNamespaceException("SUPERCLASS_NOT_DEFINED");

   public static final LDAPNamespaceException ATTRIBUTE_NOT_SIZEABLE =
                 new LDAPNamespaceException("ATTRIBUTE_NOT_SIZEABLE");

   /**
    * LDAPNSObject throws this one when an object has no objectClass attribute while an auxiliary
    * class is added, and the next one when such a class is removed.
    */
   public static final LDAPNamespaceException NO_RIGHTS_TO_ADD_AUXILIARY_CLASS =
                 new LDAPNamespaceException("NO_RIGHTS_TO_ADD_AUXILIARY_CLASS");

   public static final LDAPNamespaceException NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS =
                 new LDAPNamespaceException("NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS");
}
