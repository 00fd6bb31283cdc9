package com.novell.emframe.fw.servlet;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Request wrapper that reports an iMgrPrincipal as the user principal.
 */
public class iMgrServletRequest extends HttpServletRequestWrapper
{
	protected iMgrPrincipal m_principal = null;

	/**
	 * Constructor
	 * @param req - the request used to initialize the HttpServletRequestWrapper
	 */
	public iMgrServletRequest( HttpServletRequest req )
	{
		super( req );
	}

	/**
	 * @see javax.servlet.http.HttpServletRequest#getRemoteUser()
	 */
	public String getRemoteUser()
	{
		if ( m_principal != null )
		{
			return m_principal.getName();
		}
		else
			return null;
	}

	/**
	 * @see javax.servlet.http.HttpServletRequest#isUserInRole(String)
	 */
	public boolean isUserInRole( String sRole )
	{
		return false;
	}

	/**
	 * @see javax.servlet.http.HttpServletRequest#getUserPrincipal()
	 */
	public Principal getUserPrincipal()
	{
		return m_principal;
	}
}
