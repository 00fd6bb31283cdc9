/*
 * Exception that carries an integer error value next to the usual message; constructors that take
 * no value leave it at 0, and getErrorValue returns whatever was set.
 */
package com.valrotec.server;

import com.valrotec.client.BaseConstants;

//	BaseApplianceException.java

/**
 * BaseApplianceException - base Appliance class.
 */
public class BaseApplianceException
	extends	Exception
	implements	BaseConstants
	{
	private int	m_iErrorValue	=	0;

	public BaseApplianceException()					{m_iErrorValue = 0;}
	public BaseApplianceException(String msg)		{super(msg);m_iErrorValue = 0;}
	public BaseApplianceException(int RetVal)		{m_iErrorValue = RetVal;}

	public BaseApplianceException(int RetVal, String msg)
		{super(msg);m_iErrorValue = RetVal;}

    public int     getErrorValue()
        {return m_iErrorValue;}
    }
