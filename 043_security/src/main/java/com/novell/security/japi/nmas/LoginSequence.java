/*
 * Converts between a stored sequence string and its parts. The parsing constructor splits the
 * string on ';', while the other constructor and the setters build a sequence up, and
 * formatSequence (also used by toString) writes it back. A parsed string round-trips, except that
 * empty method entries are dropped and any type other than OR reads back as AND.
 */
package com.novell.security.japi.nmas;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One value of a login policy's "SAS:Login Sequence": a named list of methods that are joined
 * with AND (type 1) or OR (type 2), with the grade of the whole sequence.
 * The stored form is "name;AND|OR;grade;method;method...". A value without ';' is a sequence
 * name alone.
 */
public class LoginSequence
{
	public static final int AND = 1;
	public static final int OR = 2;

	/**
	 * These defaults make a null input format as ";AND;", and a name-only value "S" format as
	 * "S;AND;".
	 */
	private String m_name = "";
	private int m_type = AND;
	private String m_grade = "";
	protected List m_methods = new ArrayList();

	/**
	 * Parses the stored form.
	 */
	public LoginSequence(String formatted)
	{
		if (formatted == null)
			return;
		if (formatted.indexOf(';') == -1) {
			m_name = formatted;
			return;
		}
		// A limit of -1 keeps trailing empty parts. For example, "S;OR;G;A;;B" gives name S, type
		// OR, grade G and methods A and B, with the empty entry skipped.
		String[] parts = formatted.split(";", -1);
		m_name = parts[0];
		// parts[1] always exists here, because the string holds at least one ';'. "OR" is matched
		// in any case, and anything else becomes AND.
		m_type = "OR".equalsIgnoreCase(parts[1]) ? OR : AND;
		if (parts.length > 2)
			m_grade = parts[2];
		for (int i = 3; i < parts.length; i++)
			if (parts[i].length() > 0)
				m_methods.add(parts[i]);
	}

	public LoginSequence(String name, String[] methods)
	{
		m_name = name;
		addMethods(methods);
	}

	public String getName()
	{
		return m_name;
	}

	public String getGrade()
	{
		return m_grade;
	}

	public void setGrade(String grade)
	{
		m_grade = grade == null ? "" : grade;
	}

	public int getType()
	{
		return m_type;
	}

	public void setType(int type)
	{
		m_type = type;
	}

	public String[] getMethods()
	{
		// Returns a new array, so changing it does not change this sequence.
		return (String[]) m_methods.toArray(new String[m_methods.size()]);
	}

	public void addMethods(String[] methods)
	{
		// A null array is ignored, and null entries within it are skipped.
		if (methods != null)
			for (int i = 0; i < methods.length; i++)
				if (methods[i] != null)
					m_methods.add(methods[i]);
	}

	/**
	 * The stored form of this sequence.
	 */
	public String formatSequence()
	{
		StringBuffer sb = new StringBuffer(m_name);
		// The grade is written even when empty. For example, new LoginSequence("S", {"A"}) formats
		// as "S;AND;;A".
		sb.append(';').append(m_type == OR ? "OR" : "AND").append(';').append(m_grade);
		for (int i = 0; i < m_methods.size(); i++)
			sb.append(';').append(m_methods.get(i));
		return sb.toString();
	}

	public String toString()
	{
		return formatSequence();
	}
}
