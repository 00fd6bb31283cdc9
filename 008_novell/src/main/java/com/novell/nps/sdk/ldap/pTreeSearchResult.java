package com.novell.nps.sdk.ldap;

import java.util.Vector;

public class pTreeSearchResult {
   // Members
   public ldapString name;
   public Vector attributes = new Vector();
 
   // Simple Constructor
   public pTreeSearchResult() {
   }

   // Copy Constructor
   public pTreeSearchResult(pTreeSearchResult tsr) {
      // Copies the name bytes into a new ldapString, but the attribute entries are shared with the
      // source, not cloned.
      name = new ldapString(tsr.name.getBytes());
      for (int i=0; i<tsr.attributes.size(); i++) {
         attributes.addElement(tsr.attributes.elementAt(i));
      } 
   }

   /**
    * Builds one Attribute per attribute name, holding the full DN as name and every value of each
    * attribute in order.
    */
   public pTreeSearchResult(pTreeObject object) {
   // The ldapString name is really just a byte[].
   // So set the byte[] to be the UTF equivalent of the
   // fully qualified object name.
      name = new ldapString(object.getFullDN());
   
   // Now find the object's attibutes.      
      String[] atnames = object.getAttributeNames();
      for (int i=0; i<atnames.length; i++) {
         pTreeAttribute ta = object.getAttribute(atnames[i]);
         pTreeValue [] values = ta.getValues();
      
      // The attribute structure holds a type (ldapString object)
      // and a list of values (ldapString objects)
         Attribute at = new Attribute();
         at.type = new ldapString(ta.getName());
         for (int j=0; j<values.length; j++) {
            at.vals.addElement(new ldapString(values[j].getValue()));
         }
         attributes.addElement(at);
      }
   }
}
