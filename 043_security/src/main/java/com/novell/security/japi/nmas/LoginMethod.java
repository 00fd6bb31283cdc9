/*
 * Holds one entry of a login policy's method list. The constructor sets all three values and the
 * class has no setters, so an instance never changes after it is built.
 */
package com.novell.security.japi.nmas;

/**
 * A login method as the login policy lists it: its name, its advisory grade and its kind
 * (1 login method, 2 post-login method).
 */
public class LoginMethod
{
	private String m_name;
	private String m_grade;
	private int m_type;

	public LoginMethod(String name, String grade, int type)
	{
		m_name = name;
		m_grade = grade;
		m_type = type;
	}

	public String getName()
	{
		return m_name;
	}

	public String getGrade()
	{
		return m_grade;
	}

	public int getType()
	{
		return m_type;
	}
}
