/*
 * Loads the resource bundle named by the bundle attribute and registers it under that name in the
 * request-scoped iman-bundles table that iManStringTag.findResource searches. The table is created
 * by the first such tag in a request, so later tags add to the same table. A later tag with the
 * same bundle name replaces the earlier entry. The locale is the language attribute when given,
 * otherwise the session's current locale, and the tag writes nothing to the page.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManStringtableTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	String m_bundle = null;
	/**
	 * The empty default makes doStartTag use the session locale.
	 */
	String m_language = "";
	
	public String getBundle()
	{
		return m_bundle;
	}
	
	public void setBundle(String bundle)
	{
		this.m_bundle = bundle;
	}
	
	public void setLanguage(String language)
	{
		this.m_language = language;
	}
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			String realBundle = (String)ExpressionEvaluatorManager.evaluate("bundle", m_bundle, java.lang.String.class, this, pageContext);
			String sLocale = (String)ExpressionEvaluatorManager.evaluate("language", m_language, java.lang.String.class, this, pageContext);

			HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

			Hashtable hash = (Hashtable) FwAttr.getFwRequestAttribute("iman-bundles",req);

			// The first tag in a request creates and stores the table, and later tags in the same
			// request reuse it.
			if(hash == null) 
			{
				hash = new Hashtable();
				FwAttr.setFwRequestAttribute("iman-bundles", hash, req);
			}

			Locale locale = null;
			// A null or empty evaluated language falls back to the session locale; any other
			// string goes to FwUtils.instantiateLocale.
			if(sLocale == null || sLocale.length() == 0)
			{
				locale = FwUtils.getCurrentLocale(pageContext.getSession());
			}
			else
			{
				locale = FwUtils.instantiateLocale(sLocale);
			}

			ResourceBundle bundle = null;

			// If the name cannot be loaded, the second try appends _en, for example Labels and
			// then Labels_en. The result is still stored under the plain name, so lookups see no
			// difference. If both tries fail, the error goes to D.log and nothing is registered.
			try {
				bundle = ResourceBundle.getBundle(realBundle, locale);
				hash.put(realBundle, bundle);
			}catch(Throwable e) {
				try {
					bundle = ResourceBundle.getBundle(realBundle+"_en", locale);
					hash.put(realBundle, bundle);
				}catch(Throwable e1){D.log(e1);}
			}
		
			// Registration is the only effect, so there is no body to evaluate.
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
}
