/*
 * Prints a localized string found by key in the bundles that iManStringtableTag registers under
 * the request attribute iman-bundles, so those tags must run earlier in the same request. Both key
 * and param are evaluated as expressions. param may yield one String or a String array, and either
 * way eMFrameUtils.formatMessage fills the parameters in. A key that no bundle holds is printed
 * between %%% markers so it stands out on the page.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManStringTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	/**
	 * Stays null unless the page sets the attribute.
	 */
	String key = null;
	/**
	 * With the empty default, doStartTag skips evaluating param and prints the text without
	 * formatting.
	 */
	String param = "";

	public String getParam()
	{
		return param;
	}
	
	public void setParam(String param)
	{
		this.param = param;
	}
	
	public String getKey()
	{
		return key;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}
	

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			String realKey = (String)ExpressionEvaluatorManager.evaluate("key", key, java.lang.String.class, this, pageContext);
            
			String realParam = "";
			String paramsList[] = null;
			if(param != null && param.length() > 0)
			{
				// A String result becomes the single parameter; any other result is cast to
				// String[] and supplies several parameters, and a result of another type fails
				// that cast and ends in the JspTagException below.
				Object realParamObject = ExpressionEvaluatorManager.evaluate("param", param, java.lang.String.class, this, pageContext);
				if(realParamObject instanceof String)
				{
					realParam = (String)realParamObject;
				}
				else
				{
					paramsList = (String[])realParamObject;
				}
			}

			/* lookup the resource */
			String val = findResource(pageContext, realKey);
			// An unresolved key still goes through formatting; for example, key Title.main prints
			// %%%Title.main%%%.
			if(val == null) val = "%%%"+realKey+"%%%";
			
			// realParam and paramsList are never both set above, so a single string is wrapped
			// into a one-element list for the shared formatting step.
			if(realParam != null && realParam.length() > 0)
			{
				paramsList = new String[1];
				paramsList[0] = realParam;
			}
			
			// With no parameters, the text is printed exactly as found.
			if(paramsList != null && paramsList.length > 0)
			{
				val = eMFrameUtils.formatMessage(val, paramsList);
			}
			
			pageContext.getOut().print(val);
		
			return SKIP_BODY;
		}

		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new JspTagException(getClass().getName()+": " + ex.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() 
	{
        // Continue processing the page
        return EVAL_PAGE; 
	}

	/**
	 * Returns the first value that any bundle in the iman-bundles table holds for the key.
	 * Hashtable iteration order is unspecified, so when two bundles share a key, registration
	 * order does not decide which value is returned. Returns null when the table is absent or no
	 * bundle has the key.
	 */
	public static String findResource(PageContext pageContext, String key)
	{
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		Hashtable hash = (Hashtable) FwAttr.getFwRequestAttribute("iman-bundles",req);

		if(hash == null) return null;

		Collection values = hash.values();
		Iterator iter = values.iterator();

		while(iter.hasNext())
		{	
			ResourceBundle bundle = (ResourceBundle) iter.next();

			// A bundle without the key throws MissingResourceException, which is swallowed so the
			// search moves on to the next bundle.
			try { 
				String s = bundle.getString(key);
				if (s != null) return s;
			}catch (MissingResourceException e) {}
		}

		return null;
	}
}
