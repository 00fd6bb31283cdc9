/*
 * Adds a password, kept as bytes, to the telnet admin settings on port 23. It is saved as an XML
 * tag only when non-empty, read back only when non-empty, and changing it raises its own dirty
 * bit.
 */
package com.valrotec.client;

import java.util.Hashtable;

public class Admin_Telnet extends Admin_Base
{
	public static final int ADMINFLAG_DIRTY_PASSWORD = 1 << 5;
	public static final int DEF_PORT = 23;

	private byte []	password;

	public Admin_Telnet()
	{
		super("telnet", DEF_PORT, true);
		password = null;
		clearDirty();
	}

	public Admin_Telnet( Admin_Base p )
	{
		super( p );
		if( p instanceof Admin_Telnet )
		{
			// Copies the array reference, so both objects share one password array.
			setPassword(((Admin_Telnet)p).getPassword());
		}
		else
		{
			throw new IllegalArgumentException();
		}
		clearDirty();
	}

	public String serializeToXML()
	{
		StringBuffer s = new StringBuffer();
		s.append( super.serializeToXML() );
		if (null != password && password.length>0)
			s.append(XMLApplianceSOAPParser.buildTag( "password", new String(password), "xsd:string" ) );
		return s.toString();
	}
		
	public void deserializeFromXML(Hashtable vPropertyList, XMLPositionState pState) 
	{
		super.deserializeFromXML(vPropertyList, pState);
		TAPValue v;
		v = (TAPNamedValue) vPropertyList.get("password");
		if(v != null)
		{
			String sVal = v.getStringValue();
			// An empty or null string leaves the stored password as it was.
			if (null != sVal && sVal.length()>0)
				setPassword(sVal.getBytes());
		}
	}

	// sets bit 0 together with the password dirty flag
	public void setPassword( byte [] pwd )
	{
		password = pwd;
		setFlags( ADMINFLAG_DIRTY_PASSWORD | 1 );
	}

	public byte [] getPassword()
	{
		return password;
	}

	public Object clone()
	{
		// Caller needs to cast
		return new Admin_Telnet(this);
	}

	public boolean isAssignedToAllAddresses()
	{
		return true;
	}

}
