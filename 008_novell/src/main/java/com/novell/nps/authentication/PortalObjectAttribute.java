package com.novell.nps.authentication;

import java.util.Vector;

public class PortalObjectAttribute
{
	/**
	 * String attribute type (Single string value)
	 */
	public static final int ATTR_TYPE_STRING = 1;            // String attribute (Single string value)
	
	/**
	 * Multi-valued string attribute type
	 */
	public static final int ATTR_TYPE_MULTI_STRING = 2;      // Multi-valued string attribute
	
	/**
	 * Byte array attribute type for storing 1 byte array
	 */
	public static final int ATTR_TYPE_BYTE_ARRAY = 3;        // Byte array attribute for storing 1 byte array
	
	/**
	 * Multi-valued byte array attribute
	 */
	public static final int ATTR_TYPE_MULTI_BYTE_ARRAY = 4;  // Multi-valued byte array attribute

	private String m_sName = null;
	private int m_iType = 0;
	private Vector m_vData = null;
	private boolean m_bWriteClear = false;
	
	
	/**
	 * Creates a class for encapsulating an LDAP atribute
	 * @param sName The name of the attribute
	 * @param iType The type of attribute (one of the ATTR_TYPE constants)
	 */
	public PortalObjectAttribute( String sName, int iType )
	{
		m_sName = sName;
		m_iType = iType;
	}

	/**
	 * Creates a class for encapsulating an LDAP atribute
	 * @param sName The name of the attribute
	 * @param iType The type of attribute (one of the ATTR_TYPE constants)
	 * @param vData The values of the attribute stored as a Vector 
	 */
	public PortalObjectAttribute( String sName, int iType, Vector vData )
	{
		m_sName = sName;
		m_iType = iType;
		m_vData = vData;
	}

	/**
	 * Returns the name of the LDAP Attribute
	 * @return The name of the LDAP Attribute
	 */
	public String getName()
	{
		return m_sName;
	}
	
	/**
	 * Returns the type of the LDAP Attribute
	 * @return The type of the LDAP Attribute
	 */
	public int getType()
	{
		return m_iType;
	}
	
	/**
	 * Returns the values of the LDAP Attribute stored as a Vector.  Use for multi-valued attributes.
	 * @return The values of the LDAP Attribute stored as a Vector.
	 */
	public Vector getData()
	{
		return m_vData;
	}
	
	/**
	 * Sets the data of the attribute
	 * @param vData The values of the LDAP Attribute stored as a Vector.  Use for multi-valued attributes.
	 */
	public void setData( Vector vData )
	{
		m_vData = vData;
	}
	
	/**
	 * Returns the operation clear the attribute value flag.  When a true 
	 * value is returned, the attribute values stored in LDAP should be 
	 * cleared.
	 * @return A boolena flag indicating the clear data operation should 
	 * be executed
	 */
	public boolean getClearFlag()
	{
		return m_bWriteClear;
	}
	
	/**
	 * Sets the operation clear the attribute value flag.
	 * @param bClearFlag A boolean flag indicating the clear data operation should 
	 * be executed
	 */
	public void setClearFlag( boolean bClearFlag )
	{
		m_bWriteClear = bClearFlag;
	}
	
	/**
	 * Gets a string value from the attribute
	 * @return The string value of the attribute
	 */
	public String getStringValue()
	{
		String sRet = null;
		
		// Only the first value is returned; null when there is no data vector or it is empty.
		if ( m_vData != null && m_vData.size() > 0 )
			sRet = (String) m_vData.elementAt( 0 );
	
		return sRet;
	}

	/**
	 * Gets a string array value from the attribute
	 * @return The string array value of the attribute
	 */
	public String[] getStringValues()
	{
		String[] saRet = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
		{
			saRet = new String[m_vData.size()];
			// Every element must be a String, or toArray throws ArrayStoreException.
			m_vData.toArray( saRet );
		}		
		return saRet;
	}

	/**
	 * Gets a byte array value from the attribute
	 * @return The byte array value of the attribute
	 */
	public byte[] getByteArrayValue()
	{
		byte[] baRet = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
			baRet = (byte[]) m_vData.elementAt( 0 );
	
		return baRet;
	}
	
	/**
	 * Gets all byte array values from the attribute
	 * @return The byte array values of the attribute
	 */
	public byte[][] getByteArrayValues()
	{
		byte[][] bbaRet = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
		{
			bbaRet = new byte[m_vData.size()][];
			// Every element must be a byte[], or toArray throws ArrayStoreException.
			m_vData.toArray( bbaRet );
		}
		
		return bbaRet;
	}

	/**
	 * Gets a boolean value from the attribute
	 * @param bDefault The value returned unless the first attribute value is "true" or "false" 
	 * @return The boolean value of the attribute
	 */
	public boolean getBooleanValue( boolean bDefault )
	{
		// A case-insensitive "true" yields true and "false" yields false; any other value returns
		// the default.
		boolean bRet = bDefault;
		String sTemp = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
		{
			sTemp = (String) m_vData.elementAt( 0 );
			// A null first value throws NullPointerException here.
			if ( sTemp.equalsIgnoreCase( "true" ) )
				bRet = true;
			else if ( sTemp.equalsIgnoreCase( "false" ) )
				bRet = false;
		}
	
		return bRet;
	}
	
	/**
	 * Gets a boolean array value from the attribute
	 * @return The boolean array  value of the attribute
	 */
	public boolean[] getBooleanValues()
	{
		boolean[] baRet = null;
		String sTemp = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
		{
			baRet = new boolean[m_vData.size()];

			for ( int i = 0; i < m_vData.size(); i++ )
			{
				sTemp = (String) m_vData.elementAt( i );
				// Unlike getBooleanValue there is no default: anything other than "true" is false,
				// and a null element throws.
				if ( sTemp.equalsIgnoreCase( "true" ) )
					baRet[i] = true;
				else
					baRet[i] = false;
			}	
		}
		
		return baRet;
	}
	
	/**
	 * Gets an int value from the attribute
	 * @param iDefault The value returned if the attribute has no value
	 * @return The int value of the attribute
	 */
	public int getIntValue( int iDefault )
	{
		int iRet = iDefault;
		String sTemp = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
		{
			sTemp = (String) m_vData.elementAt( 0 );
			// A non-numeric value throws NumberFormatException rather than falling back to the
			// default.
			iRet = Integer.parseInt( sTemp );
		}
	
		return iRet;
	}
	
	/**
	 * Gets an int array value from the attribute
	 * @return The int array value of the attribute
	 */
	public int[] getIntValues()
	{
		int[] iaRet = null;
		String sTemp = null;
		
		if ( m_vData != null && m_vData.size() > 0 )
		{
			iaRet = new int[m_vData.size()];

			for ( int i = 0; i < m_vData.size(); i++ )
			{
				sTemp = (String) m_vData.elementAt( i );
				iaRet[i] = Integer.parseInt( sTemp );
			}	
		}
		
		return iaRet;
	}
}
