/*
 * When debug output is enabled through D, lists the request's parameters and attributes as HTML
 * tables in the page, as text in the debug log, or both. The toResponse and toDebugLog attributes
 * each default to "true" and switch their output on only when they equal "true" ignoring case, so
 * null or any other value turns that output off. Names starting with java are left out of both
 * outputs. The body is skipped, and any failure is logged through D and rethrown as
 * JspTagException.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Dump the attributes and parameters in the request
 * 
 */
public class iManDumpTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	String toResponse = "true";
	String toDebugLog = "true";

	public void setToResponse(String toResponse) {
		this.toResponse = toResponse;
	}

	public void setToDebugLog(String toDebugLog) {
		this.toDebugLog = toDebugLog;
	}

	public int doStartTag() throws JspException
	{
		try
		{
			JspWriter out = pageContext.getOut();
			ServletRequest req = 	pageContext.getRequest();
			// With debug disabled, the tag produces nothing, whatever the two attributes say.
			if(D.isDebugEnabled()){
				if (toResponse != null && toResponse.equalsIgnoreCase("true")) {
					outToResponse(out, req);
				}
				if (toDebugLog != null && toDebugLog.equalsIgnoreCase("true")) {
					outToDebugLog(req);
				}
			}
			return SKIP_BODY;
		}
		catch (Throwable ex)
		{
			D.log(ex);
			throw new JspTagException(this.getClass ().getName () +
				": " + ex.getMessage ());
		}
	}
	
	private void outToDebugLog(ServletRequest req){
		StringBuffer sb = new StringBuffer("Request Attributes:\n");
		Enumeration myenum = req.getAttributeNames();
		while (myenum.hasMoreElements())
		{
			String key = (String) myenum.nextElement();
			// The log also leaves out fw.internalData, which the page table still shows.
			if(!key.startsWith("java") && !key.equals("fw.internalData")){
				// Values are written with toString, one indented name=value line each.
				sb.append("    "+key+"="+req.getAttribute (key).toString() + "\n");
			}
		}
		D.log(sb.toString());
		
		sb = new StringBuffer("Request Parameters:\n");
		myenum = req.getParameterNames ();
		while (myenum.hasMoreElements())
		{
			String key = (String) myenum.nextElement();
			if(!key.startsWith("java")){
				// getParameter gives only the first value of a multi-valued parameter, and the
				// same holds in the page table.
				sb.append("    "+key+"="+req.getParameter (key).toString() + "\n");
			}
		}
		D.log(sb.toString());
	}

	private void outToResponse(JspWriter out, ServletRequest req) throws IOException {
		out.println ("<B>Request Params:</B>");
		out.println ("<TABLE border=\"1\">");
		Enumeration myenum = req.getParameterNames ();
		while (myenum.hasMoreElements())
		{
			String key = (String) myenum.nextElement();
			if(!key.startsWith("java")){
				// Parameter names and values both pass through eMFrameUtils.toDisplay; in the
				// attribute table below, only the value does.
				out.println ("<TR><TD>" + eMFrameUtils.toDisplay(key) + "</TD><TD>"+
					eMFrameUtils.toDisplay(req.getParameter (key)) + "</TD></TR>");
			}
		}
		out.println ("</TABLE><BR><BR><BR>");
		out.println ("<B>Request Attributes:</B>");
		out.println ("<TABLE border=\"1\">");
		myenum = req.getAttributeNames ();
		while (myenum.hasMoreElements())
		{
			String key = (String) myenum.nextElement();
			if(!key.startsWith("java")){
				out.println ("<TR><TD>" + key + "</TD><TD>"+
					eMFrameUtils.toDisplay(req.getAttribute (key).toString()) + "</TD></TR>");
			}
		}
		out.println ("</TABLE><BR><BR><BR>");
	}
	
	public int doEndTag()
	{
		return EVAL_PAGE;
	}
	
}
