/*
 * Wraps the authentications list in a one-cell table that holds a div with id
 * authenticationDataTable, filled by including fw/AuthenticationsListDataTable.jsp. The markup
 * before and after the include is written through a PrintWriter over the page writer. Failures are
 * printed and rethrown as JspTagException. The buffered body is discarded because doAfterBody
 * writes nothing.
 */
package com.novell.emframe.tags;

import com.novell.nps.utils.Utils;

import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManDirAuthenticationsListTag extends BodyTagSupport
{
	private static final long serialVersionUID = 1L;
	String rank="secondary";
	String taskId = "";
	String nextState ="";
	boolean closeButton=false;
	boolean listAuthentications= false;

	public int doStartTag() throws JspException
	{
		try
		{			
			PrintWriter out = new PrintWriter(pageContext.getOut());
			out.println("<table border=\"0\" cellpadding=\"2\" cellspacing=\"1\">");
			out.println("<tr>");
			out.println("<td>");
			out.println("<div id=\"authenticationDataTable\" >");
			Utils utils = new Utils((HttpServletRequest)pageContext.getRequest());
			String url = utils.getPath("fw/AuthenticationsListDataTable.jsp");
			// PageContext.include flushes the page writer first, so the opening markup stays ahead
			// of the included output.
			pageContext.include(url);
			out.println("</div>");
			out.println("<td>");
			out.println("</tr>");
			out.println("</table>");
		}
		catch (Throwable ex)
		{
			ex.printStackTrace ();
			throw new JspTagException(this.getClass ().getName () +
				": " + ex.getMessage ());
		}
		
		return EVAL_BODY_BUFFERED;
	}

	/*
	 * Get friendly authBroker Name for title on Authentications Form.
	 */
	private String getFriendlyAuthBrokerName(String authBrokerKey){
		// Splits a tree:user key on colons; for example, CORP:admin gives admin@CORP. An empty key
		// gives an empty string, and a key with a single token makes the second nextElement throw
		// NoSuchElementException.
		StringTokenizer stok = new StringTokenizer(authBrokerKey,":");
		String retVal = new String();
		
		if(stok.hasMoreElements())
		{
			String treeName = (String)stok.nextElement();
			String userName = (String)stok.nextElement();
			retVal = userName+"@"+treeName;
		}		
		return retVal;
	}
	
	public int doEndTag() throws JspException
	{
		return EVAL_PAGE;
	}

	public int doAfterBody() throws JspException
	{
		return SKIP_BODY;
	}
	
}
