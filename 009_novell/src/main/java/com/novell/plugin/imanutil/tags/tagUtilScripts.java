/*
 * JSP tag that emits a script element loading utilScripts.js from the module named by its
 * moduleName attribute, then closes it at once. Any tag body is skipped.
 */
package com.novell.plugin.imanutil.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class tagUtilScripts extends tagSupport
	{
	private String m_module;
	private static final String scriptName = "utilScripts.js";

	//--------------------------------------------------------
	// Constructor

	public tagUtilScripts()
		{
		// Because the default is "" rather than null, the src form is chosen unless null is set
		// explicitly. An empty name yields a path like ModulesPath +
		// "//javascripts/utilScripts.js".
		setModuleName( "" );
		}

	//--------------------------------------------------------
	// Accessors
	
	private String getModuleName()
		{
		return m_module;
		}

	public final void setModuleName( String str )
		{
		m_module = str;
		}


	//--------------------------------------------------------
	// Tag operations

	public int doStartTag() throws JspException
		{
		render( pageContext );
		return SKIP_BODY;
		}

	public int doEndTag()
		{
		return EVAL_PAGE;
		}


	//--------------------------------------------------------
	// Private 

	private void render( PageContext pageContext )
		{
		tagUtil.outputStartScriptTag( pageContext, getModuleName(), scriptName );
		tagUtil.outputCloseScriptTag( pageContext );
		}
	}
