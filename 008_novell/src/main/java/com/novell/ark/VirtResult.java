/*
 * Builds an XML-style result document as text in one StringBuffer. Callers append status blocks,
 * tags, elements and raw content in the order they should appear, then read the whole text with
 * returnResult. Values are appended exactly as given, and tag balance is left to the caller.
 */
package com.novell.ark;

class VirtResult
{
	StringBuffer result = new StringBuffer("");

	public VirtResult()
	{}

	/**
	 * With name run and code 0, this appends <run><result
	 * value="0"><description>s</description></result></run>.
	 */
	void addResultStateOnly (String name, int code, String s)
	{
		result.append("<" + name + ">" + "<result value=\"" + code + "\">"
			+ "<description>" + s + "</description></result>"
			+ "</" + name + ">");
	}

	void addResultState (int code, String s)
	{
		result.append("<result value=\"" + code + "\">"
			+ "<description>" + s + "</description></result>");
	}

	void addResultTag (String name, boolean endTag, boolean line)
	{
		if (endTag)
			result.append("</");
		else
			result.append("<");
		result.append(name + ">");
		if (line)
			result.append("\n");
	}

	void addResultElement (String name, String s, boolean line)
	{
		result.append("<" + name + ">");
		result.append(s);
		result.append("</" + name + ">");
		if (line)
			result.append("\n");
		return;
	}

	void addResultSelfClosingTag (String name, boolean line)
	{
		result.append("<" + name + "/>");
		if (line)
			result.append("\n");
	}

	void addResultContent (String s)
	{
		result.append(s);
	}

	String returnResult ()
	{
		return result.toString();
	}
}
