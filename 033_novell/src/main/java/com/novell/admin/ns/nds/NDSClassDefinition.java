/*
 * Defines an NDS object class: a base class definition plus NDS class flags and a fixed 32-byte
 * ASN.1 buffer. The accessors return a copy of the flags, a copy of the buffer and new arrays
 * built from the base class's attribute tables.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;

public final class NDSClassDefinition extends DefaultClassDefinition {
   private NDSClassFlags classFlags = null;
   private byte[] asn1Data;

   public NDSClassDefinition(String name, NDSClassFlags flags, String[] classContainmentNames, String[] superClassNames, AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes, AttributeDefinition[] optionalAttributes, byte[] asn1) {
      // Passes the container, effective, non-removable and auxiliary bits (1, 2, 4, 32) to the
      // base constructor. The two ambiguous bits (8, 16) are kept only in classFlags.
      super(name, null, classContainmentNames, superClassNames, mandatoryAttributes, namingAttributes, optionalAttributes, flags.isFlagSet(1), flags.isFlagSet(2), flags.isFlagSet(4), flags.isFlagSet(32), null);
      this.classFlags = (NDSClassFlags)flags.clone();
      // Same normalisation as the attribute definition. Longer input is cut to 32 bytes, shorter
      // input is padded with zeros, null gives 32 zeros, and exactly 32 bytes keeps the caller's
      // array.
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

   }

   public NDSClassFlags getClassFlags() {
      return (NDSClassFlags)this.classFlags.clone();
   }

   public byte[] getASN1Data() {
      byte[] data = new byte[this.asn1Data.length];
      System.arraycopy(this.asn1Data, 0, data, 0, data.length);
      return data;
   }

   /**
    * Builds a new typed array from the table on each call. Every entry must be an
    * NDSAttributeDefinition, or toArray throws ArrayStoreException. The two getters below work the
    * same way.
    */
   public AttributeDefinition[] getMandatoryAttributes() {
      NDSAttributeDefinition[] attrDefs = (NDSAttributeDefinition[])this.mandatoryAttributeTable.values().toArray(new NDSAttributeDefinition[0]);
      return attrDefs;
   }

   public AttributeDefinition[] getOptionalAttributes() {
      NDSAttributeDefinition[] attrDefs = (NDSAttributeDefinition[])this.optionalAttributeTable.values().toArray(new NDSAttributeDefinition[0]);
      return attrDefs;
   }

   public AttributeDefinition[] getNamingAttributes() {
      NDSAttributeDefinition[] attrDefs = (NDSAttributeDefinition[])this.namingAttributeTable.values().toArray(new NDSAttributeDefinition[0]);
      return attrDefs;
   }
}
