/*
 * Defines an NDS attribute: a base attribute definition plus NDS attribute flags and a fixed
 * 32-byte ASN.1 buffer. The constructor normalises the buffer, copies the flags and rejects a
 * sized flag on a syntax that cannot be sized. The accessors hand out copies of the flags and the
 * buffer, so callers cannot change them in place.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.DefaultAttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;

public class NDSAttributeDefinition extends DefaultAttributeDefinition {
   private NDSAttributeFlags attrFlags;
   private byte[] asn1Data;

   public NDSAttributeDefinition(String attrName, NDSSyntax syntax, NDSAttributeFlags flags, long lBound, long uBound, byte[] asn1) throws NamespaceException {
      super(attrName, syntax, lBound, uBound);
      // The buffer is always 32 bytes long. A 40-byte array keeps its first 32 bytes, a 10-byte
      // array gets 22 zero bytes appended, and null gives 32 zeros. An array of exactly 32 bytes
      // is stored as the caller's own reference.
      if (asn1 != null) {
         if (asn1.length != 32) {
            this.asn1Data = new byte[32];
            int j;
            int i;
            if (asn1.length > 32) {
               for(i = 0; i < 32; ++i) {
                  this.asn1Data[i] = asn1[i];
               }
            } else {
               for(i = 0; i < asn1.length; ++i) {
                  this.asn1Data[i] = asn1[i];
               }

               for(j = 0; j < 32 - asn1.length; ++j) {
                  this.asn1Data[i++] = 0;
               }
            }
         } else {
            this.asn1Data = asn1;
         }
      } else {
         this.asn1Data = new byte[32];

         for(int i = 0; i < 32; ++i) {
            this.asn1Data[i] = 0;
         }
      }

      // The flags are cloned so that later changes to the caller's flags object do not reach this
      // definition.
      this.attrFlags = (NDSAttributeFlags)flags.clone();
      // Bit 2 is NDSAttributeFlags.SIZED. It is allowed only when the syntax is sizable, and it
      // sets the inherited sized field.
      if (this.attrFlags.isFlagSet(2)) {
         if (!syntax.isSizable()) {
            throw NDSNamespaceException.ATTRIBUTE_NOT_SIZEABLE;
         }

         this.sized = true;
      } else {
         this.sized = false;
      }

   }

   /**
    * Looks up the syntax by its number and casts it to NDSSyntax, then wraps the raw flag bits in
    * an NDSAttributeFlags.
    */
   public NDSAttributeDefinition(String attrName, int syntax, int flags, long lBound, long uBound, byte[] asn1) throws NamespaceException {
      this(attrName, (NDSSyntax)NDSSyntax.getSyntax(syntax), new NDSAttributeFlags(flags), lBound, uBound, asn1);
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         if (obj instanceof NDSAttributeDefinition) {
            NDSAttributeDefinition other = (NDSAttributeDefinition)obj;
            // Equality also needs the same flag bits. The ASN.1 buffer is not compared.
            if (super.equals(obj) && this.attrFlags.equals(other.attrFlags)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Bits 1, 16 and 8 are SINGLE_VALUED, HIDDEN and READ_ONLY in NDSAttributeFlags.
    */
   public final boolean isSingleValued() {
      return this.attrFlags.isFlagSet(1);
   }

   public final boolean isHidden() {
      return this.attrFlags.isFlagSet(16);
   }

   public final boolean isReadOnly() {
      return this.attrFlags.isFlagSet(8);
   }

   public final NDSAttributeFlags getAttributeFlag() {
      return (NDSAttributeFlags)this.attrFlags.clone();
   }

   public final byte[] getASN1Data() {
      byte[] data = new byte[this.asn1Data.length];
      System.arraycopy(this.asn1Data, 0, data, 0, data.length);
      return data;
   }

   public ObjectAttribute createAttribute() {
      NDSObjectAttribute attr = new NDSObjectAttribute(this);

      try {
         // The new attribute starts with one default value from the syntax. If adding that value
         // fails, the attribute is returned without it.
         attr.addComponent(this.getSyntax().createValueComponent());
      } catch (NamespaceException x) {
      }

      return attr;
   }

   /**
    * True only for the exact, case-sensitive name "Object Class".
    */
   public boolean isAberrant() {
      return this.name.equals("Object Class");
   }
}
