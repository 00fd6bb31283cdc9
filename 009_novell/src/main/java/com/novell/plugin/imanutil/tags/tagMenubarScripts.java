/*
 * Emits a script tag that loads SimpleTableView.js from the ModulesPath attribute and ignores any
 * tag body. render is static, so other code can write the same tag given only a PageContext, and a
 * write failure is only logged.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class tagMenubarScripts
	extends tagSupport
{

	public int doStartTag()
		throws JspException
	{
		render(pageContext);

		return SKIP_BODY;
	}

	public static void render( PageContext pageContext )
	{
		try
		{
			JspWriter jspwriter = pageContext.getOut();
			jspwriter.println( "<SCRIPT" +
				" src='" + pageContext.findAttribute( "ModulesPath" ) + "/fw/javascripts/SimpleTableView.js'>" +
				"</SCRIPT>" );
		}
		catch (IOException ioexception)
		{
			D.log(ioexception);
		}
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}

}
