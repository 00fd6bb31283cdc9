/*
 * Writes an error block for the wizard, but only when the HTML-escaped text of the Wiz.Error.Error
 * string equals the HTML-escaped Wiz.Error.Status variable; otherwise only line breaks are
 * written. The block shows an icon, a heading and a message built from Wiz.Error.ErrorMsgID,
 * followed by a hidden field. Working values are kept as named variables in the request's
 * JSPConduit, which the message-building steps write and then read back.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class WizErrorDisplay_inc_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


JSPConduit c = JSPConduit.getJSPConduit( request );
out.write("\r\n");

// Both sides go through toHTML, so the status is compared in the same escaped form as the
// localized error string.
if (JSPConduit.toHTML( c.string( "Wiz.Error.Error" ) ).equals( JSPConduit.toHTML( c.var( "Wiz.Error.Status" ) ) ) )
{

out.write("\r\n\t");
out.write("<TABLE\r\n\t\t\tborder=0\r\n\t\t\tcellspacing=3\r\n\t\t\tclass=\"width400\">\r\n\t\t");
out.write("<TR nowrap valign=middle align=left>\r\n\t\t\t");
out.write("<TD class=\"borderwidth0\" width=1>\r\n\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\tsrc=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/WizError.gif\"\r\n\t\t\t\t\tborder=0/>\r\n\t\t\t");
out.write("</TD>\r\n\r\n\t\t\t");
out.write("<TD>\r\n\t\t\t\t");
out.write("<NOBR>\r\n\t\t\t\t\t");
out.write("<A>\r\n\t\t\t\t\t\t");
out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
out.write("<STRONG class=errorlink>\r\n\t\t\t\t\t\t\t\t");
out.print( JSPConduit.toHTML( c.string( "Wiz.Error.PKIWizardError" ) ) );
out.write("\r\n\t\t\t\t\t\t\t");
out.write("</STRONG>\r\n\t\t\t\t\t\t");
out.write("</NOBR>\r\n\t\t\t\t\t");
out.write("</A>\r\n\t\t\t\t");
out.write("</NOBR>\r\n\t\t\t");
out.write("</TD>\r\n\t\t");
out.write("</TR>\r\n\r\n\t\t");
out.write("<TR nowrap valign=top align=left>\r\n\t\t\t");
out.write("<TD class=\"borderwidth0\" width=1>\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t&nbsp;\r\n\t\t\t");
out.write("</TD>\r\n\r\n\t\t\t");
out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t");


		// Only the exact string "0" selects the plain-message branch below; any other value of
		// Wiz.Error.Patches goes through patching.
		c.set( "numPatches", c.var("Wiz.Error.Patches") );
		if ( !"0".equals( c.var("numPatches") ) )
		{
			/***
			* We've got strings to combine into the message.
			***/
			c.set( "i", "0" );
			// Each pass builds a variable name from the prefix Wiz.Error.Patch. and i with c.plus,
			// stores that variable's value under p.<i>, then advances i with c.inc.
			while ( c.lt( c.var("i"), c.var("numPatches") ) )
			{
				c.set( "pi", c.plus( "Wiz.Error.Patch.", c.var("i") ) );
				// The value is stored under the literal name p.<i>, which formatMessage below
				// reads as p.0 to p.9.
				c.set( "p."+c.var("i"), c.var( c.var("pi") ) );
				c.inc( "i" );
			}
			// With i starting where the first loop stopped, this loop blanks the remaining slots
			// up to p.9, so all ten values handed to formatMessage have been set.
			while ( c.lt( c.var("i"), "10" ) )
			{
				c.set( "p."+c.var("i"), "" );
				c.inc( "i" );
			}

			/***
			* Patch all pieces of the message together.
			***/
			c.set( "msg", c.string( c.var("Wiz.Error.ErrorMsgID") ) );
			// The message ID names a localized string through c.string; that string is the
			// pattern, and p.0 to p.9 fill its arguments in order.
			c.set( "msgV", JSPConduit.formatMessage( c.var("msg"),
				new String[]{c.var("p.0"),c.var("p.1"),c.var("p.2"),c.var("p.3"),
							 c.var("p.4"),c.var("p.5"),c.var("p.6"),c.var("p.7"),
							 c.var("p.8"),c.var("p.9")} ) );

					
out.write("\r\n\t\t\t\t\t");
// toHTML is applied after formatting, so the inserted patch values are escaped together with the
// pattern.
out.print( JSPConduit.toHTML( c.var("msgV") ) );
out.write("\r\n\t\t\t\t");

		}
		else
		{
			/***
			* Everything is provided for us in the given message ID.
			***/
			c.set( "msgV", c.string(  c.var("Wiz.Error.ErrorMsgID") ) );
		
out.write("\r\n\t\t\t\t\t");
// Without patches the localized string is written unformatted, with only HTML escaping applied.
out.print( JSPConduit.toHTML( c.var("msgV") ) );
out.write("\r\n\r\n\t\t\t\t");

		}

out.write("\r\n\t\t\t\t");
out.write("<BR />\r\n\t\t\t");
out.write("</TD>\r\n\t\t");
out.write("<TR>\r\n\t");
out.write("</TABLE>\r\n\t");
// Because this field sits inside the if, it is absent from the form whenever no error block was
// rendered.
out.write("<INPUT\r\n\t\ttype=hidden\r\n\t\tname=\"Wiz_Hidden_HasErrorDisplayed\"\r\n\t\tvalue=\"true\"/>\r\n\r\n\r\n\t");

/***
	* The hidden field above marks that an error has been displayed
	* on this page.
	***/

out.write("\r\n\t");
out.write("<BR />\r\n");

}

out.write("\r\n");
    } catch (Throwable t) {
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
