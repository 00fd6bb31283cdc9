/*
 * Writes the hidden form fields and tab-sync script for a book page, taking values from attributes
 * found through pageContext.findAttribute across page, request, session and application scopes.
 * Values placed in HTML attributes pass through htmlAttr and the value placed in the script string
 * passes through jsString; an output failure is printed and rethrown as JspTagException.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag writes the hidden form variables and the tab synchronization script used by book pages.
 * <p>
 * An example of a usage:
 * <p>
 * <tt>
 * <pre>
 *   &lt;%@ taglib uri="/iMan" prefix="iMan" %>
 *
 *   &lt;iMan:BookVars />
 * </pre>
 * </tt>
 * <p>
 */

public class iManBookVarsTag extends TagSupport
{
	  private static final long serialVersionUID = 1L;

	public iManBookVarsTag(){ super(); }

	@SuppressWarnings("deprecation")
	public int doStartTag()
		throws JspException
	  {
		  try
		  {
			JspWriter out = pageContext.getOut();
			out.println("<!-- WEBACC VARIABLES -->");
			out.println("<INPUT type=hidden name=\"User.context\"       value=\"xxxx\">");
			// A missing attribute is rendered by String.valueOf as the text null, not as an empty
			// value.
			out.println("<INPUT type=hidden name=\"taskId\"             value=\"" +htmlAttr(pageContext.findAttribute("taskId"))+"\">");
			out.println("<INPUT type=hidden name=\"merge\"              value=\"\">");
			out.println("<INPUT type=hidden name=\"error\"              value=\"dev.GenConf\">");
			
			out.println("<!-- BOOK VARIABLES -->");
			out.println("<INPUT type=hidden name=\"nextState\"          value=\"show\">");
			// nextPage and activePage start out with the same activePage value.
			out.println("<INPUT type=hidden name=\"nextPage\"           value=\"" +htmlAttr(pageContext.findAttribute("activePage"))+"\">");
			out.println("<INPUT type=hidden name=\"activePage\"         value=\"" +htmlAttr(pageContext.findAttribute("activePage"))+"\">");
			out.println("<INPUT type=hidden name=\"helpfile\"           value=\"" +htmlAttr(pageContext.findAttribute("Help.file"))+"\">");
			out.println("<INPUT type=hidden name=\"Task.frameLevel\"    value=\"1\">");
			out.println("<SCRIPT>");
			// The value sits inside a double-quoted JavaScript string, so it goes through jsString
			// rather than htmlAttr.
			out.println("   syncTab(\""+jsString(pageContext.findAttribute("activePage"))+"\");");
			out.println("</SCRIPT>");
			return SKIP_BODY;
		  }
		  catch (Exception ex){
		      ex.printStackTrace();
		      throw new JspTagException (this.getClass().getName() + ": " + ex.getMessage());
		  }
	  }

	public int doEndTag()
	  {
		return EVAL_PAGE;
	  }

	private static String htmlAttr(Object value)
	{
		// Replaces the five HTML-special characters with entities and copies every other
		// character; for example a"<b becomes a&quot;&lt;b.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&':  sb.append("&amp;");  break;
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '"':  sb.append("&quot;"); break;
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String jsString(Object value)
	{
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/') {
				sb.append(String.format("\\u%04x", (int)c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

} // END of class iManBookVarsTag
