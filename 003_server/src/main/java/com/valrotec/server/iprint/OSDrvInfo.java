/*
 * Groups driver names, an OS type code and an optional array of PrinterDriverInfo for one
 * operating system.
 */
package com.valrotec.server.iprint;

import com.novell.service.ndps.PrinterDriverInfo;

public class OSDrvInfo
{
	String drivers=null;
	String driver=null;
	int osType=-1;
	/**
	 * Not set by the constructor, so it stays null until assigned. The -1 for osType is always
	 * replaced there.
	 */
	PrinterDriverInfo[] driverInfos=null;

	//**********************************************************************
	// Constructors
	//**********************************************************************
    //-----------------------------------------------------
	public OSDrvInfo(String drivers,String driver,int os)
	//-----------------------------------------------------
	{
    	this.drivers=drivers;
    	this.driver=driver;
    	osType=os;
	}
}

//=============================================================================
// End of OSDrvInfo.java  file.
//=============================================================================
