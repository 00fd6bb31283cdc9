/*
 * Writes the JavaScript functions showDivs and hideDivs. Both take banner indexes as arguments and
 * make the element whose id is ActivityBanner.Name plus each index visible or hidden. Each
 * function branches on the IE, NS4 and NN6 script globals, which this output reads but does not
 * define. IE uses document.all, NS4 uses document.layers and NN6 uses document.getElementById.
 * ActivityBanner.Name is printed into the script for each request, so it must match the prefix the
 * DIV include uses for its ids.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class ActivityBanner_005fjs_jsp extends HttpJspBase
    implements JspSourceDependent {


    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	PageContext _jspx_page_context = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    pageContext = _jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

out.write('\n');

    JSPConduit c = JSPConduit.getJSPConduit(request);

out.write(" \nfunction showDivs( div01 )\n{\n\t");
// Loops over every argument, not just div01. The first eval of the name plus argument, e.g.
// ActBanner0, is the existence test; the second eval builds and runs the visibility assignment on
// document.all.
out.write(" \n\tif ( IE )\n\t{\n\t\tfor( var i=0; i<arguments.length; i++ )\n\t\t\tif ( eval(\"");
out.print(c.var("ActivityBanner.Name"));
out.write("\"+arguments[i]) ) \n\t\t\t\teval( \"document.all['\" + \"");
out.print(c.var("ActivityBanner.Name"));
// The NS4 branch addresses document.layers and uses "show", matching the LAYER tag and the "hide"
// style set for Netscape 4.
out.write("\" + arguments[i] + \"'].style.visibility = \\\"visible\\\"\" );\n\t\n\t}\n\telse if ( NS4 )\n\t{\n\t\tfor( var i=0; i<arguments.length; i++ )\n\t\t\tif (eval(\"");
out.print(c.var("ActivityBanner.Name"));
out.write("\"+arguments[i]) ) \n\t\t\t\teval( \"document.layers['\" + \"");
out.print(c.var("ActivityBanner.Name"));
// The NN6 branch skips falsy arguments and elements getElementById cannot find. Strings such as
// "0", as passed by initActivityBanners, are truthy, so index zero is still handled.
out.write("\" +arguments[i] + \"'].visibility = \\\"show\\\"\" );\n\t\t\n\t}\n\telse if ( NN6 )\n\t{\n\t\tfor( var i=0; i<arguments.length; i++ )\n\t\t\tif (arguments[i]) \n\t\t\t{\n\t\t\t\tvar layer = document.getElementById( \"");
out.print(c.var("ActivityBanner.Name"));
out.write("\" + arguments[i] );\n\t\t\t\tif ( layer != null )\n\t\t\t\t{\n\t\t\t\t\tlayer.style.visibility = \"visible\";\n\t\t\t\t}\n\t\t\t}\n\t}\n} ");
// Mirrors showDivs with "hidden" for IE and NN6 and "hide" for NS4, again reading every argument.
out.write(" \nfunction hideDivs( div01 )\n{\n\tif ( IE )\n\t{\n\t\tfor( var i=0; i<arguments.length; i++ )\n\t\t\tif (eval(\"");
out.print(c.var("ActivityBanner.Name"));
// Here eval only tests that the element exists; like showDivs, the id string is the
// document.all key.
out.write("\"+arguments[i])) document.all[\"");
out.print(c.var("ActivityBanner.Name"));
out.write("\"+arguments[i]].style.visibility = \"hidden\";\n\t\n\t}\n\telse if ( NS4 )\n\t{\n\t\tfor( var i=0; i<arguments.length; i++ )\n\t\t\tif (eval(\"");
out.print(c.var("ActivityBanner.Name"));
// For NS4 the layer is looked up by the same joined name, e.g. ActBanner1, and set to "hide".
out.write("\"+arguments[i])) document.layers[\"");
out.print(c.var("ActivityBanner.Name"));
out.write("\"+arguments[i]].visibility = \"hide\";\n\t\t\n\t}\n\telse if ( NN6 )\n\t{\n\t\tfor( var i=0; i<arguments.length; i++ )\n\t\t\tif (arguments[i]) \n\t\t\t{\n\t\t\t\tvar layer = document.getElementById( \"");
out.print(c.var("ActivityBanner.Name"));
// Beyond the null check, NN6 also skips the lookup result when it equals the strings "unknown" or
// "undefined" before hiding it.
out.write("\" + arguments[i] );\n\t\t\t\tif ( layer != null && layer != \"unknown\" && layer != \"undefined\" )\n\t\t\t\t{\n\t\t\t\t\tlayer.style.visibility = \"hidden\";\n\t\t\t\t}\n\t\t\t}\n\t}\n} ");
out.write(' ');
out.write('\n');
 ;
	} catch (Throwable t) {
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Released in finally whether the script was written in full or an error was handled.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
    }
}
