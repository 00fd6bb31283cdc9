/*
 * Static helpers that write a JavaScript script element to the page writer, either pointing at a
 * module's script file or left open for inline code, plus the matching closing tag.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class tagUtil
	{
	private tagUtil( ) { }

	public static void outputStartScriptTag(
			PageContext pageContext,
			String module,
			String scriptFile 
			)
		{
		try
			{
			JspWriter out = pageContext.getOut();
			out.print( "<script " );
			out.print( "language = 'JavaScript' " );
			// A src is written only when both module and scriptFile are non-null. For example,
			// ModulesPath "/m", module "x" and file "a.js" give src = '/m/x/javascripts/a.js'.
			// Otherwise the opening tag closes bare, for inline script.
			if ( null != module  && null != scriptFile )
				{
				out.print( "src = '" );
				out.print( pageContext.findAttribute( "ModulesPath" ) );
				out.print( new StringBuffer().append( '/' ).append(module).toString() );
				out.println( new StringBuffer().append( "/javascripts/" ).append(scriptFile).append( "'>" ).toString() );
				}
			else
				out.println( ">" );
			}
		catch( IOException e )
			{
			// A write failure is passed to D.log and not rethrown, so callers never see it.
			D.log(e);
			}
		}

	public static void outputCloseScriptTag(
			PageContext pageContext
			 )
		{
		try
			{
			JspWriter out = pageContext.getOut();
			out.println( "</script>" );
			}
		catch( IOException e )
			{
			D.log(e);
			}
		}

	}
