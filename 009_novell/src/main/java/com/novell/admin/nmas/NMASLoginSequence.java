/*
 * Extends LoginSequence with an authorized flag that lives only in this object and is false until
 * set; removeAllMethdos empties the inherited m_methods list.
 */
package com.novell.admin.nmas;

import com.novell.security.japi.nmas.LoginSequence;

/**
 * A login sequence as the sequence wizard and the user's sequence page edit it: the stored
 * sequence plus whether the user may use it.
 */
public class NMASLoginSequence extends LoginSequence
{
	private boolean m_authorized;

	public NMASLoginSequence(String formatted)
	{
		super(formatted);
	}

	public void removeAllMethdos()
	{
		m_methods.clear();
	}

	public boolean isAuthorizedSequence()
	{
		return m_authorized;
	}

	public void setAuthorizedSequence(boolean authorized)
	{
		m_authorized = authorized;
	}
}
