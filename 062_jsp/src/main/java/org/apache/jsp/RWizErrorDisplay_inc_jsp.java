/*
 * Renders the replica wizard's error block only when the conduit value RWiz.Error.Status equals
 * the string for RWiz.Error.Error; otherwise only whitespace is written. The message is the string
 * named by RWiz.Error.ErrorMsgID. It goes through JSPConduit.formatMessage with ten values when
 * RWiz.Error.Patches is not "0", and is escaped with toHTML either way. Working values
 * (numPatches, i, pi, p.0 to p.9, msg, msgV) are stored with set on the request's JSPConduit and
 * read back with var.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizErrorDisplay_inc_jsp extends HttpJspBase
{
	//-----------------------------------------------------------------------------
//	JSP Support
//-----------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	public						RWizErrorDisplay_inc_jsp()
	{
	}

	//-------------------------------------------------------------------------
	public						List				getIncludes()
	{
		return _jspx_includes;
	}

	//-------------------------------------------------------------------------
	public						void				_jspService(
		HttpServletRequest		request,
		HttpServletResponse		response)
		throws					IOException,
								ServletException
	{
		JspFactory				factory				= null;
		PageContext				pageContext			= null;
		Object					o					= null;
		Object					session				= null;
		Object					pageScope			= null;
		Object					exception			= null;
		RWizErrorDisplay_inc_jsp	page				= this;
		JspWriter				out					= null;
		JspWriter				_jspx_out			= null;

		try
		{
			factory     = JspFactory.getDefaultFactory();
			// The charset has to be set before the page context obtains the writer, because the
			// servlet API ignores a charset set after that point.
			response.setContentType( "text/html;charset=utf-8" );
			// The arguments mean: no error page, a session required, an 8192-character buffer, and
			// auto-flush on.
			pageContext = factory.getPageContext( this, request, response,
						  null, true, 8192, true );
			pageContext.getServletContext();
			pageContext.getServletConfig();
			session     = pageContext.getSession();
			out         = pageContext.getOut();
			_jspx_out   = out;

			out.write("\r\n");


	// Initialize page variables
	JSPConduit						jspConduit		= JSPConduit.getJSPConduit( request );


	// dispatch
	if (jspConduit.string("RWiz.Error.Error").equals( jspConduit.var("RWiz.Error.Status") ))
	{

			// Reached only inside the status check; a null status makes the equals test false, so
			// nothing below is written.
			out.write("\r\n\t");
			out.write("<NOBR>\r\n\t\t");
			out.write("<IMG\r\n\t\t\t\theight=\"32\"\r\n\t\t\t\twidth=\"32\"\r\n\t\t\t\tsrc=\"");
			out.print( jspConduit.getModulesUrl() );
			out.write("/RWiz/images/RWizError.gif\"\r\n\t\t\t\talign=\"absmiddle\"/>\r\n\t\t");
			out.write("<SPAN class=\"head3a\">\r\n\t\t\t");
			out.print( jspConduit.string("RWiz.Error.ErrorHeader") );
			out.write("\r\n\t\t");
			out.write("</SPAN>\r\n\t\t");
			out.write("<SPAN class=\"errorlink2\">");
			out.write("<NOBR>\r\n\t\t\t");
			out.print( jspConduit.string("RWiz.Error.ReplicaWizardError") );
			out.write("\r\n\t\t");
			out.write("</NOBR>");
			out.write("</SPAN>\r\n\t");
			out.write("</NOBR>\r\n\t\r\n\t");
			out.write("<BR />\r\n\t");
			out.write("<DIV class=\"width350\">\r\n\t\t");
			out.write("<P class=\"marginleft3\">\r\n\t\t\t");

		// Set parameters.
		jspConduit.set( "numPatches", jspConduit.var("RWiz.Error.Patches") );
		// Exactly "0" takes the plain branch below; any other value enters the substitution loops.
		if (!"0".equals( jspConduit.var("numPatches") ))
		{
			for (	jspConduit.set("i", "0");
					jspConduit.lt( jspConduit.var("i"), jspConduit.var("numPatches") );
					jspConduit.inc("i"))
			{
				// pi holds a key built from RWiz.Error.Patch. and i, and var(var("pi")) reads the
				// value stored under that key into p.i. With numPatches "2", p.0 and p.1 are
				// filled and i stops at "2".
				jspConduit.set( "pi", jspConduit.plus("RWiz.Error.Patch.", jspConduit.var("i")) );
				jspConduit.set( "p." + jspConduit.var("i"), jspConduit.var(jspConduit.var("pi")) );
			}

			// Clear the remaining parameters up to ten.
			for(	;
					jspConduit.lt( jspConduit.var("i"), "10" );
					jspConduit.inc("i"))
			{
				// i carries on from where the copy loop stopped, so with two patches p.2 to p.9
				// become empty strings. All ten arguments below are then set, and any patches past
				// the tenth are not passed.
				jspConduit.set( "p." + jspConduit.var("i"), "" );
			}

			// Format message with patches.
			jspConduit.set( "msg", jspConduit.string(jspConduit.var("RWiz.Error.ErrorMsgID")) );
			// msg is the string whose key is stored in ErrorMsgID, combined here with the ten p
			// values in order and kept as msgV.
			jspConduit.set( "msgV", JSPConduit.formatMessage( jspConduit.var("msg"),
				new String[]{	jspConduit.var("p.0"),
								jspConduit.var("p.1"),
								jspConduit.var("p.2"),
								jspConduit.var("p.3"),
								jspConduit.var("p.4"),
								jspConduit.var("p.5"),
								jspConduit.var("p.6"),
								jspConduit.var("p.7"),
								jspConduit.var("p.8"),
								jspConduit.var("p.9") }) );

			// Display message
			out.write("\r\n\t\t\t\t");
			out.print( JSPConduit.toHTML(jspConduit.var("msgV")) );
			out.write("\r\n\t\t\t");

		}
		else
		{
			// Format message without filling in patches.
			jspConduit.set( "msgV", jspConduit.string(jspConduit.var("RWiz.Error.ErrorMsgID")) );

			// Display message
			out.write("\r\n\t\t\t\t");
			out.print( JSPConduit.toHTML(jspConduit.var("msgV")) );
			out.write("\r\n\t\t\t\t\r\n\t\t\t");

		} // end if 'numPatches is non-zero'

			out.write("\r\n\t\t");
			out.write("</P>\r\n\t");
			out.write("</DIV>\r\n\t\r\n\t\r\n\t");
			out.write(" \r\n\t");
			// This hidden field is written only inside the error block, so its presence in the
			// page marks that the error was shown.
			out.write("<INPUT\r\n\t\ttype=\"hidden\"\r\n\t\tname=\"RWiz_Hidden_HasErrorDisplayed\"\r\n\t\tvalue=\"true\"/>\r\n\t\t\r\n\t");
			out.write(" \r\n\t");
			out.write("<BR />\r\n");

	} // end if 'error condition'

			out.write(" \r\n");
		}
		catch (Throwable t)
		{
			// Buffered output is discarded before the exception is handed to the page context, so
			// a partial error block is not sent ahead of the error handling.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
		finally
		{
			// Runs after success and after failure alike.
			if (factory != null) factory.releasePageContext(pageContext);
		}
	}

	//-----------------------------------------------------------------------------
//	Variables
//-----------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	private static Vector		_jspx_includes;

}
