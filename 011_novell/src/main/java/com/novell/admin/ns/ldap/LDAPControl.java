/*
 * Wraps an LDAP control for JNDI as a fixed value: the OID, criticality and encoded bytes given to
 * the constructor come back unchanged from the Control getters.
 */
package com.novell.admin.ns.ldap;

import javax.naming.ldap.Control;

public class LDAPControl implements Control {
  public static final boolean CRITICAL = true;
  public static final boolean NONCRITICAL = false;
  
  private String oid;
  private boolean criticality;
  private byte[] value;
  
  public LDAPControl( String oid, boolean criticality, byte[] value ) {
        
        this.oid = oid;
        this.criticality = criticality;
        // The array reference is kept as given, not copied.
        this.value = value;
  }


  /**
   * Methods of the javax.naming.ldap.Control interface.
   */
	public String getID() {
		return oid;
	}

  public boolean isCritical() {
	return criticality;
  }

  public byte[] getEncodedValue() {
   return value;
  }
	
};  // end public class LDAPControl implements Control
