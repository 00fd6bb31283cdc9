/*
 * Shows the directory authentication form by publishing settings as request attributes and then
 * including fw/Authentication.jsp. Two SystemConfig settings decide whether the protocol and tree
 * dropdowns are shown; when one is hidden, its default value is published instead. The tag's rank,
 * closeButton, initCallbackOnSuccess and callback attributes are copied into the request before
 * the include, so the included page can read them. The tag body is buffered but never written out.
 * The static findResource looks up a key across the resource bundles that the framework keeps in
 * the request.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.FwAttr;
import com.novell.nps.utils.Utils;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManDirAuthenticationTag extends BodyTagSupport
{
	private static final long serialVersionUID = 1L;

	String rank="secondary";
	/**
	 * This default is published as the callback attribute when the tag sets none.
	 */
	String callback = "noCallBackDefined";
	boolean initCallbackOnSuccess = false;
	boolean closeButton=false;
	boolean listAuthentications=false;

	public int doStartTag() throws JspException
	{
		try
		{	
			SystemConfig sc = new SystemConfig();
			// The checks below use a case-sensitive equals("true"), so any other value, such as
			// "TRUE" or "false", counts as hidden.
			String showProtocol = sc.getSetting("Authenticate.Form.ShowProtocol", "true");
			String showTree = sc.getSetting("Authenticate.Form.ShowTree", "true");
			
			//set the value for the show protocol and tree name dropdowns
			pageContext.getRequest().setAttribute("ShowProtocol", showProtocol);
			pageContext.getRequest().setAttribute("ShowTree", showTree);
			
			//set these values for the authentication form submission to determine if the authentication is a primary or secondary authentication.
			pageContext.getRequest().setAttribute("rank", rank);
			// Booleans are wrapped because request attributes hold objects.
			pageContext.getRequest().setAttribute("closeButton", new Boolean(closeButton));
			pageContext.getRequest().setAttribute("initCallbackOnSuccess", new Boolean(initCallbackOnSuccess));
			pageContext.getRequest().setAttribute("callback", callback);
			
			
			String protocol = "";
			String treename = "";
			if(!showProtocol.equals("true")){
				// DefaultProtocol is set only when the protocol dropdown is hidden, with NDAP
				// passed as getSetting's default.
				protocol = sc.getSetting("Authenticate.Form.DefaultProtocol", "NDAP");
				pageContext.getRequest().setAttribute("DefaultProtocol", protocol);
			}
			if(!showTree.equals("true")){
				treename = sc.getSetting("Authenticate.Form.DefaultTree", "");
				pageContext.getRequest().setAttribute("DefaultTree", treename);
			}
						
			Utils utils = new Utils((HttpServletRequest)pageContext.getRequest());
			String url = utils.getPath("fw/Authentication.jsp");
			// The include comes last so that every attribute above is already in the request.
			pageContext.include(url);
		}
		catch (Throwable ex)
		{
			// Any Throwable, including an IOException or ServletException from the include, is
			// wrapped with only the class name and message; the cause is not attached.
			ex.printStackTrace ();
			throw new JspTagException(this.getClass ().getName () +
				": " + ex.getMessage ());
		}
		
		// Because doAfterBody writes nothing, the buffered body content is discarded.
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException
	{
		return EVAL_PAGE;
	}

	public int doAfterBody() throws JspException
	{
		return SKIP_BODY;
	}
	

	/**
	 *	Find a resource bundle String value based on the key.
	 */
	public static String findResource(PageContext pageContext, String key)
	{
		HttpServletRequest req = (HttpServletRequest) 	pageContext.getRequest();
		// Bundles come from the framework request attribute iman-bundles; without it, the method
		// returns null.
		Hashtable hash = (Hashtable) FwAttr.getFwRequestAttribute("iman-bundles", req);
		if (hash == null)
			return null;
		Collection values = hash.values();
		Iterator iter = values.iterator();
		// Hashtable values come back in no fixed order, so if several bundles hold the key, which
		// one answers is not defined.
		while (iter.hasNext())
		{
			ResourceBundle bundle = (ResourceBundle) iter.next();
			try
			{
				// getString throws MissingResourceException for a missing key, and the empty catch
				// moves on to the next bundle.
				String s = bundle.getString(key);
				if (s == null)
					continue;
				return s;
			}
			catch (MissingResourceException ex)
			{
			}
		}
		// Reached only when no bundle holds the key.
		return null;
	}

	public boolean isCloseButton() {
		return closeButton;
	}

	public void setCloseButton(boolean closeButton) {
		this.closeButton = closeButton;
	}
	
	public boolean isListAuthentications() {
		return listAuthentications;
	}

	public void setListAuthentications(boolean listAuthentications) {
		this.listAuthentications = listAuthentications;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public boolean isInitCallbackOnSuccess() {
		return initCallbackOnSuccess;
	}

	public void setInitCallbackOnSuccess(boolean initCallbackOnSuccess) {
		this.initCallbackOnSuccess = initCallbackOnSuccess;
	}
}
