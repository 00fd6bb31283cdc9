/*
 * Abstract base for schema definitions; its one constructor just passes the namespace snapin up to
 * SchemaDefinition.
 */
package com.novell.admin.ns;

import com.novell.application.console.snapin.NamespaceSnapin;

public abstract class DefaultSchemaDefinition
   extends SchemaDefinition
{
   public DefaultSchemaDefinition( NamespaceSnapin ns )
   {
      super( ns );
   }
}
