/*
 * Holds one entry of a name/value file: a name, an optional value and optional comment text,
 * exposed through getters and setters. equals compares names only, so a probe built with any value
 * finds the stored entry of that name. fullEquals also requires matching value and comments.
 */
package com.novell.application.install.mysql;

public class NameValueProperty
{
	String name = null;
	String value = null;
	String comments = null;

	public NameValueProperty(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public NameValueProperty(String name, String value, String comments)
	{
		this.name = name;
		this.value = value;
		this.comments = comments;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public String getComments()
	{
		return comments;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setComments(String comments)
	{
		// Prefixes "#" so text set here reads back as a comment line: "port" becomes "#port",
		// "#port" stays unchanged, and null stays null.
		if ((comments != null) && (!comments.startsWith("#")))
			comments = "#" + comments;
		this.comments = comments;
	}

	public boolean equals(Object obj)
	{
		boolean equals = false;
		// Value and comments are ignored here, so ("a","1") equals ("a","").
		if (obj instanceof NameValueProperty)
			equals = this.name.equals(((NameValueProperty)obj).getName());
		return equals;
	}

	public boolean fullEquals(Object obj)
	{
		boolean equals = false;
		if (obj instanceof NameValueProperty)
		{
			equals = this.name.equals(((NameValueProperty)obj).name);
			// A null value or comment matches only a null one.
			equals = equals && (this.value == null ? ((NameValueProperty)obj).value == null : this.value.equals(((NameValueProperty)obj).value));
			equals = equals && (this.comments == null ? ((NameValueProperty)obj).comments == null : this.comments.equals(((NameValueProperty)obj).comments));
		}
		return equals;
	}
}
