/*
 * Parses an LDAP content rule definition into its OID, name, description, obsolete flag and its
 * AUX, MUST, MAY and NOT lists of names, reading tokens through PString. All parsing happens in
 * the constructor. The getters only read the result, and the array getters build a fresh array
 * from each list.
 */
package com.novell.admin.ns.ldap;

import java.util.ArrayList;

/**
 *	Ldap content rule.
 *
 */
public class ContentRule {
	private String name = null;
	private String desc = null;
	private String oid  = null;
	private boolean obsolete = false;
	private ArrayList aux  = new ArrayList();
	private ArrayList must = new ArrayList();
	private ArrayList may  = new ArrayList();
	private ArrayList not  = new ArrayList();
	
	public ContentRule(String str) {
		PString ps = new PString( str );
		String attr;
		String[] vals = null;
		
		/*
		 * Set up ContentRule.
		 */
		ps.getToken();	// Get rid of (
		// The token after the opening one is taken as the OID without any check.
		oid = ps.getToken();
		while( true ) {
			attr = ps.getToken();
			if( ( attr == null ) || attr.equals( ")" ) ) {
				break;
			}
			
			// OBSOLETE takes no values. Any other keyword reads its values with getTokens, and a
			// null result stops parsing but keeps what was read so far.
			if( !attr.equalsIgnoreCase( "OBSOLETE" ) ) {
				vals = ps.getTokens();
				if( vals == null ) {
					/*
					 * Invalid element.
					 */
					break;
				}
			}
			
			if( attr.equalsIgnoreCase( "OBSOLETE" ) ) {
				obsolete = true;
			} else if( attr.equalsIgnoreCase( "NAME" ) ) {
				// When several values are given, only the first is kept.
				name = vals[0];
			} else if( attr.equalsIgnoreCase( "DESC" ) ){
				desc = vals[0];
			} else if( attr.equalsIgnoreCase( "AUX" ) ){
				// A repeated list keyword appends to its list rather than replacing it. Unknown
				// keywords have their values read and then dropped.
				for( int i = 0; i < vals.length; i++ ) {
					aux.add( vals[i] );
				}
			} else if( attr.equalsIgnoreCase( "MUST" ) ){
				for( int i = 0; i < vals.length; i++ ) {
					must.add( vals[i] );
				}
			} else if( attr.equalsIgnoreCase( "MAY" ) ){
				for( int i = 0; i < vals.length; i++ ) {
					may.add( vals[i] );
				}
			} else if( attr.equalsIgnoreCase( "NOT" ) ){
				for( int i = 0; i < vals.length; i++ ) {
					not.add( vals[i] );
				}
			}
		}
	}

	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return desc;
	}
	
	public String getOID() {
		return oid;
	}
	
	public boolean isObsolete() {
		return obsolete;
	}
	
	public String[] getAux() {
		return (String[])aux.toArray( new String[0] );
	}

	public String[] getMust() {
		return (String[])must.toArray( new String[0] );
	}

	public String[] getMay() {
		return (String[])may.toArray( new String[0] );
	}

	public String[] getNot() {
		return (String[])not.toArray( new String[0] );
	}
}
