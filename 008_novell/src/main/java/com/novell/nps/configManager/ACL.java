/*
 * Holds one access-control entry (rights number, type, object name, attribute) and converts it to
 * and from the text rights#type#objectName#attribute. The string constructor parses that text, and
 * toString writes the fields back in the same order.
 */
package com.novell.nps.configManager;

import java.io.Serializable;
import java.util.StringTokenizer;

public class ACL implements Serializable
{
	private String	m_sObjectName = null;
	private String	m_sAttribute = null;
	private String	m_sType = null;
	private int m_iRights = 0;
	
	/**
	 * Expected values for the type field, though nothing here checks the type against them.
	 */
	public static final String	TYPE_ENTRY = "entry";
	public static final String	TYPE_SUBTREE = "subtree";
	
	//Blank constructor
	public ACL() {
		return;
	}

	public ACL( String sACL ) {
		int iIndex, iIndex2;
		String sTemp = null;
		StringTokenizer st = new StringTokenizer( sACL, "#" );
		
		// Exactly four non-empty tokens are read in order. StringTokenizer skips empty tokens, so
		// text with an empty field or with a '#' inside the object name falls through to the
		// index-based split below.
		if ( st.countTokens() == 4 ) {
			int i = 0;
			while (st.hasMoreTokens()) {
				sTemp = st.nextToken();
				switch (i) {
					case 0:
						m_iRights = Integer.parseInt(sTemp);
						break;							
					case 1:
						m_sType = sTemp;
						break;
					case 2:
						m_sObjectName = sTemp;
						break;
					case 3:
						m_sAttribute = sTemp;
						break;

					default:
						break;
				}
				i++;
			}
			return;
		}
		//Otherwise split on the first, second and last '#'
		iIndex = sACL.indexOf( (int)'#' );
		sTemp = sACL.substring( 0, iIndex );
		m_iRights = Integer.parseInt( sTemp );
		iIndex2 = sACL.indexOf( (int)'#', iIndex + 1 );
		m_sType = sACL.substring( iIndex + 1, iIndex2 );
		iIndex = sACL.lastIndexOf( (int)'#' );
		m_sAttribute = sACL.substring( iIndex + 1 );
		m_sObjectName = sACL.substring( iIndex2 + 1, iIndex );
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(); 
		sb.append( m_iRights );
		sb.append( '#' );
		sb.append( m_sType );
		sb.append( '#' );
		sb.append( m_sObjectName );
		sb.append( '#' );
		sb.append( m_sAttribute );
		return sb.toString();
	}
	
	public String getObjectName() {
		return m_sObjectName;
	}
	
	public void setObjectName( String sObjectName ) {
		m_sObjectName = sObjectName;
	}
	
	public String getAttribute() {
		return m_sAttribute;
	}
	
	public void setAttribute( String sAttribute ) {
		m_sAttribute = sAttribute;
	}
	
	public String getType() {
		return m_sType;
	}
	
	public void setType( String sType ) {
		m_sType = sType;
	}
	
	public int getRights() {
		return m_iRights;
	}
	
	public void setRights( int iRights ) {
		m_iRights = iRights;
	}
}
