/*
 * Keeps two values in the HTTP session under fixed attribute names: where the user came from and
 * the last NIS action. setFromGadget falls back to the TAG_NOFROM tag when the request lacks the
 * parameter. setLastAction and clearLastAction store "" instead of null, so getLastAction returns
 * null only before either has run.
 */
package com.novell.nps.gadgets.NFS;

import javax.servlet.http.HttpServletRequest;

public class NISSession
{
	public final static String NISLastAction = "NIS.LastAction";
	public final static String NISFromGadget = "NIS.FromGadget";	
	public String getFromGadget(HttpServletRequest request)
	{		
		String from = (String)request.getSession().getAttribute(NISFromGadget);
		return from;
	}	
	public void setFromGadget(HttpServletRequest request)
	{
		String from = request.getParameter(NISUtils.getXMLTag("TAG_NISFROMGADGET"));
		if (from == null)
		{
			from = NISUtils.getXMLTag("TAG_NOFROM");
		}
		request.getSession().setAttribute(NISFromGadget, from);		
	}
	
	public void clearLastAction(HttpServletRequest request)
	{
		request.getSession().setAttribute(NISLastAction, "");	
	}
	
	public String getLastAction(HttpServletRequest request)
	{
		String lastAction = (String)request.getSession().
							getAttribute(NISLastAction);
		return lastAction;
	}
	
	public void setLastAction(HttpServletRequest request, String lastAction)
	{
		if (lastAction == null)
		{
			lastAction = "";
		}
		request.getSession().setAttribute(NISLastAction, lastAction);
	}	
}
