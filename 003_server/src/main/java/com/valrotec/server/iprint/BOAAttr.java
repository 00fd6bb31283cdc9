/*
 * Holds one attribute as a key and value string together with an NDPS Oid, and can print the two
 * strings through DEBUG.snoop.
 */
package com.valrotec.server.iprint;

import com.valrotec.client.DEBUG;
import com.novell.service.ndps.Oid;

//==============================================================
public class BOAAttr
//==============================================================
{
	// Members:
	public String key;
	public String value;
	public Oid    oid; // NDPS oid

	//**********************************************************************
	// Constructors
	//**********************************************************************
    //-----------------------------------------------------
    public BOAAttr(String key_v, String value_v, Oid o)
	//-----------------------------------------------------
	{
		// A null key or value is stored as an empty string, so both fields are non-null right
		// after construction. new String gives the fields their own String objects.
		if ( key_v == null )
			key = new String( "" );
		else
			key = new String( key_v );

		if ( value_v == null )
			value= new String("");
		else
			value= new String( value_v );

		// The Oid is kept as passed, null included, and display never prints it.
		oid  = o;
	}	

	//**********************************************************************
	// Methods
	//**********************************************************************
    //-----------------------------------------------------
	public void display()
	//-----------------------------------------------------
	{
		DEBUG.snoop("key = " + key);
		DEBUG.snoop("value = " + value);
	}
}

//=============================================================================
// End of BOAAttr.java file
//=============================================================================
