/*
 * Parses one structure-rule definition with PString and keeps its parts for the getters. The
 * constructor skips the opening token and takes the next as the rule ID, then reads keyword and
 * value pairs until a closing parenthesis or the end. NAME, DESC and FORM keep their first value,
 * SUP keeps every value, OBSOLETE sets a flag, and other keywords are read and ignored.
 */
package com.novell.admin.ns.ldap;

import java.util.ArrayList;

public class StructureRules 
{
	public StructureRules(String str)
	{
		String vals[] = null;
		PString ps = new PString(str);
		ps.getToken();
		ruleID = ps.getToken();
		while(true)
		{
			String attr = ps.getToken();
			if (attr == null || attr.equals(")"))
			{
				break;
			}
			if (attr.equalsIgnoreCase("OBSOLETE"))
			{
				obsolete = true;
			}
			else
			{
				// If no value follows a keyword, parsing stops and the fields already set remain;
				// for example "( 1 NAME 'r' SUP ( 2 3 ) )" gives rule ID "1", name "r" and
				// superiors "2" and "3".
				vals = ps.getTokens();
				if (vals == null)
				{
					return;
				}					
			}

			if(attr.equalsIgnoreCase("NAME"))
            {
                name = vals[0];
            }
			else if (attr.equalsIgnoreCase("DESC"))
			{
				desc = vals[0];
            }
			else if (attr.equalsIgnoreCase("FORM"))
            {
                form = vals[0];
            }
			else if (attr.equalsIgnoreCase("SUP"))
            {
                for (int i = 0; i < vals.length; i++)
				{
                    sup.add(vals[i]);
				}
            }
		}
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return desc;
	}
	
	public String getRuleID()
	{
		return ruleID;
	}

	public String getNameForm()
	{
		return form;
	}

	public boolean isObsolete()
	{
		return obsolete;
	}

	public ArrayList getSuperior()
	{
		return sup;
	}

	private String ruleID = null;
	private String name = null;
	private String desc = null;
	private String form = null;
	private boolean obsolete = false;
	private ArrayList sup = new ArrayList();
}
