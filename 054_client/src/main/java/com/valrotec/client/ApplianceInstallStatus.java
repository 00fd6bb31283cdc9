/*
 * Holds an integer status code with the epoch-millisecond time it was set, and turns the code into
 * display text through BaseCommonMethods.getString.
 */
package com.valrotec.client;

/**
 * Implements a container for the installation status of an
 * appliance build.
 */
public class ApplianceInstallStatus
	implements
		java.io.Serializable,
		BaseConstants
{
	/*
	 * Construction
	 */
	public ApplianceInstallStatus()
	{
		// A default object starts with status code 3 and a zero time.
		this.m_iStatus = 3;
		this.m_lStatusTime = 0;
		return;
	}
	public ApplianceInstallStatus(int state, long atTime)
	{
		this.m_iStatus = state;
		this.m_lStatusTime = atTime;
		return;
	}
	public int getStatus()								{ return( this.m_iStatus ); }
	public void setStatus(int state)
	{
		this.m_iStatus = state;
		// setStatus stamps the time from the system clock, while setStatusOnly changes the code
		// and keeps the old time.
		this.m_lStatusTime = (new java.util.Date()).getTime();
	}
	public void setStatusOnly(int state)			{ this.m_iStatus = state; return; }
	// --
	public long getStatusTime()						{ return( this.m_lStatusTime ); }
	public void setStatusTime(long atTime)			{ this.m_lStatusTime = atTime; return; }
	// --
	public String getStatusText()					{ return( getStatusText(m_iStatus) ); }
	// --
	public static String getStatusText(int status)
	{
		return( BaseCommonMethods.getString(status) );
	}
	/////////////////
	// INSTANCE DATA
	private int m_iStatus;
	private long m_lStatusTime;
}
