package com.novell.emframe.fw.servlet;

import java.security.Principal;

/**
 * Principal implementation for use with the servlet security model.
 * This class is not final, so it can be extended.
 */
public class iMgrPrincipal implements Principal
{
	private String m_sName = null;

	/**
	 * Constructor for principal.
	 */
	public iMgrPrincipal()
	{
	}


	/**
	 * @param	sName the name for this iMgrPrincipal
	 */
	public iMgrPrincipal( String sName )
	{
		m_sName = sName;
	}
	
	/**
	 * Set the name for this principal
	 * @param sName the name to apply to this principal
	 */
	void setName( String sName )
	{
		m_sName = sName;
	}

	/* (non-Javadoc)
	 * @see java.security.Principal#getName()
	 */
	public String getName()
	{
		return m_sName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals( Object obj )
	{
		if ( obj instanceof iMgrPrincipal )
		{
			iMgrPrincipal p = (iMgrPrincipal) obj;
			String s = p.getName();
			if ( s == null && m_sName == null )
				return true;
			else if ( s == null || m_sName == null )
				return false;

			return (s.equals( m_sName ));
		}
		return false;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Returns null when no name has been set.
		return m_sName;
	}

}
