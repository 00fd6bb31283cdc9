/*
 * Writes the DSRepair error block only when the conduit's DSRepair.Error.Status equals the
 * DSRepair.Error.Error string. The block holds an icon, a header, a line chosen by the log-file
 * flag, the error message and a hidden field marking the error as shown. The message text is found
 * through the key held in DSRepair.Error.ErrorMsgID and filled from up to ten patch values named
 * DSRepair.Error.Patch.N. Working values are stored as conduit variables rather than locals, and
 * there is no local catch, so any failure goes to the page-context handler.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class DSRepairErrorDisplay_inc_jsp extends org.apache.jasper.runtime.HttpJspBase {

    private static  java.util.Vector _jspx_includes;


    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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

            out.write('\r');
            out.write('\n');
            
JSPConduit c = JSPConduit.getJSPConduit(request);

	// Show the error display only when the status is the error value
if (c.string("DSRepair.Error.Error").equals(c.var("DSRepair.Error.Status")))
{

            out.write("\r\n\t");
            out.write("<NOBR>\r\n\t\t");
            out.write("<IMG\r\n\t\t\t\theight=\"32\"\r\n\t\t\t\twidth=\"32\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/DSRepair/images/DSRepairError.gif\"\r\n\t\t\t\talign=\"absmiddle\"/>\r\n\t\t");
            out.write("<SPAN class=\"head3a\">\r\n\t\t\t");

			out.print(c.string("DSRepair.Error.ErrorHeader"));
			
            out.write("\r\n\t\t");
            out.write("</SPAN>\r\n\t\t");
            out.write("<SPAN class=\"errorlink2\">");
            out.write("<NOBR>\r\n\t\t\t");
 // Only the exact string "true" selects the logger message; a missing or other value shows the
 // general DSRepair error line.
 if ( "true".equals( c.var("DSRepair.Wizard.LogFile") ) ) 
		{ 
			out.write("\r\n\t\t\t      ");

				out.print(c.string("DSRepair.Error.LoggerError"));
				
            out.write("\r\n\t\t\t");

		}
		else 
		{
				out.print(c.string("DSRepair.Error.DSRepairError"));
				
            out.write("\r\n\t\t\t");

		}
		
            out.write("\r\n\t\t");
            out.write("</NOBR>");
            out.write("</SPAN>\r\n\t");
            out.write("</NOBR>\r\n\r\n\t");
            out.write("<BR />\r\n\t");
            out.write("<DIV class=\"width350\">\r\n\t\t");
            out.write("<P class=\"marginleft3\">\r\n\t\t\t");


		c.set( "numPatches", c.var("DSRepair.Error.Patches") );
		// Only the exact string "0" skips parameter formatting; any other value, including an
		// empty one, goes through the loops below.
		if ( ! "0".equals( c.var("numPatches") ) )
		{
			// Copies each patch value into p.0, p.1 and so on; pi holds a variable name, so
			// c.var(c.var("pi")) reads the value stored under that name.
			for (c.set("i", "0") ; c.lt(c.var("i"), c.var("numPatches")) ; c.inc("i"))
			{
				c.set("pi", c.plus("DSRepair.Error.Patch.", c.var("i")) );
				c.set("p."+c.var("i"), c.var(c.var("pi")));
			}
			// i continues from where the first loop stopped, so the slots after the copied patches
			// up to p.9 are set empty. With numPatches "2", p.0 and p.1 take
			// DSRepair.Error.Patch.0 and .1, and p.2 to p.9 become empty.
			for ( ; c.lt( c.var("i"), "10" ) ; c.inc("i") )
			{
				c.set("p."+c.var("i"), "");
			}
			// There are two lookups: the ErrorMsgID variable holds a key, and c.string turns that
			// key into the message text.
			c.set("msg", c.string(c.var("DSRepair.Error.ErrorMsgID")));

			// The array always has exactly ten entries, p.0 to p.9, so patch values past p.9 never
			// reach the message.
			c.set("msgV", c.formatMessage( c.var("msg"), 
				new String[] {	c.var("p.0"), c.var("p.1"), 
								c.var("p.2"), c.var("p.3"), 
								c.var("p.4"), c.var("p.5"), 
								c.var("p.6"), c.var("p.7"), 
								c.var("p.8"), c.var("p.9") } ) );
			
            out.write("\r\n\t\t\t\t");
            out.print(c.toHTML(c.var("msgV")));
            out.write("\r\n\t\t\t");

		}
		else
		{
			// Uses the same key lookup as above, but the text is printed without parameter
			// formatting.
			c.set("msgV", c.string(c.var("DSRepair.Error.ErrorMsgID")));
			
            out.write("\r\n\t\t\t\t");
            out.print(c.toHTML(c.var("msgV")));
            out.write("\r\n\r\n\t\t\t");

		}
		
            out.write("\r\n\t\t");
            out.write("</P>\r\n\t");
            out.write("</DIV>\r\n\r\n\r\n\t");
            out.write("\r\n\t");
            // Written only inside the error branch, so the field is present only when the block
            // was shown.
            out.write("<INPUT\r\n\t\ttype=\"hidden\"\r\n\t\tname=\"DSRepair_Hidden_HasErrorDisplayed\"\r\n\t\tvalue=\"true\"/>\r\n\r\n\t");
 // Mark the error as having been displayed
	
            out.write("\r\n\t");
            out.write("<BR />\r\n");
 } // ERROR display
            out.write('\r');
            out.write('\n');
        } catch (Throwable t) {
            // Falls back to the page writer and clears only unflushed output before the page
            // context takes the throwable.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
