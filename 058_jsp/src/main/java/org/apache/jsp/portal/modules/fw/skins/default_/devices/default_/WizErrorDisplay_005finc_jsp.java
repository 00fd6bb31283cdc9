/*
 * Writes the error block of a wizard page when the conduit's CfgWiz.ErrorStatus matches the
 * localized error status, and writes nothing otherwise. The message comes from one of three
 * places. It is a literal CfgWiz.ErrorMsg, or the localized string keyed by CfgWiz.ErrorMsgVar
 * when the patch count is 0, or that string formatted with patches copied into p.0 to p.9. The
 * loop state (numPatches, i, pi, p.N, msg, msgV) lives in conduit variables, so every render
 * overwrites these names on the request's conduit.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

/*
***************************************************************************************************************************************************
*	Renders the standard Configuration Wizard error panel when CfgWiz.ErrorStatus is the error status.
*	The message is CfgWiz.ErrorMsg if set, otherwise the string named by CfgWiz.ErrorMsgVar, formatted
*	with up to ten patches (CfgWiz.ErrorMsgVar.Patch.N) counted by CfgWiz.ErrorMsgArgsVar.
***************************************************************************************************************************************************
*/


public class WizErrorDisplay_005finc_jsp
    extends HttpJspBase
{

  private static Vector _jspx_includes;


  public List getIncludes()
  {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  	throws IOException, ServletException
  {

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

      out.write("\r\n");
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Nothing is written unless CfgWiz.ErrorStatus equals the localized CfgWiz.Error.Error
      // string.
      if( c.string("CfgWiz.Error.Error").equals( c.var("CfgWiz.ErrorStatus") ) )
      {
      out.write("\r\n\t");
      out.write("<NOBR>\r\n\t\t");
      out.write("<IMG\r\n\t\t\t\theight=\"32\"\r\n\t\t\t\twidth=\"32\"\r\n\t\t\t\tsrc=\"");
      // The image URL is the conduit's modules base followed by a fixed wizard image path.
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_Error.gif\"\r\n\t\t\t\talign=\"absmiddle\"/>\r\n\t\t");
      out.write("<SPAN class=\"head3a\">\r\n\t\t\t");
      out.print(c.string("CfgWiz.ErrTitle.Error"));
      out.write("\r\n\t\t");
      out.write("</SPAN>\r\n\t\t");
      out.write("<SPAN class=\"errorlink2\">");
      out.write("<NOBR>\r\n\t\t\t");
      out.print(c.string("CfgWiz.Error.CfgError"));
      out.write("\r\n\t\t");
      out.write("</NOBR>");
      out.write("</SPAN>\r\n\t");
      out.write("</NOBR>\r\n\r\n\t");
      out.write("<BR />\r\n\t");
      out.write("<DIV class=\"width400\">\r\n\t\t");
      out.write("<P class=\"marginleft3\">\r\n\t\t\t");
      // numPatches holds how many patch values apply. It is compared as a number by c.lt below.
      c.set("numPatches", c.var("CfgWiz.ErrorMsgArgsVar"));
      // A literal CfgWiz.ErrorMsg takes precedence, and the patches are ignored when it is set.
      if ( !c.var("CfgWiz.ErrorMsg").equals("") ) 
      {
      out.write("\r\n\t\t\t\t");
      // The literal message is escaped by toHTML before it is written.
      out.print(JSPConduit.toHTML(c.var("CfgWiz.ErrorMsg")));
      out.write("\r\n\r\n\t\t\t");
}
      else if ("0".equals(c.var("numPatches") ) )
      {
      c.set ("msgV", c.string(c.var("CfgWiz.ErrorMsgVar")));
      out.write("\r\n\t\t\t\t");
      out.print(JSPConduit.toHTML( c.var("msgV") ) );
      out.write("\r\n\r\n\t\t\t");
}
      else
      {
      c.set ("i", "0");
      // Copies CfgWiz.ErrorMsgVar.Patch.0 through Patch.(numPatches-1) into p.0, p.1 and so on.
      // For example, with numPatches 2, p.0 and p.1 are copied and p.2 through p.9 are blanked.
      while ( c.lt(c.var("i"), c.var("numPatches") ) )
      {
      // pi holds the name of a patch variable, for example CfgWiz.ErrorMsgVar.Patch.1 when i is 1.
      // The next statement reads that variable's value through this indirection.
      c.set ("pi",
          c.plus("CfgWiz.ErrorMsgVar.Patch.", c.var("i"))
);
      c.set (
          (("p.")+c.var("i"))
, c.var(c.var("pi")));

      // c.inc advances the conduit counter; without it the loop would never end.
      c.inc ("i");


}
      // Blank out the remaining unused patches up to ten
      while ( c.lt(c.var("i"), "10") )
      {
      c.set (
          (("p.")+c.var("i"))
, "");

      c.inc ("i");


}
      // CfgWiz.ErrorMsgVar names the localized string key, not the message text itself.
      c.set ("msg", c.string(c.var("CfgWiz.ErrorMsgVar")));
      // All ten p.N values are always passed. When numPatches is above 10, patches copied past p.9
      // are never used.
      c.set ("msgV",
          JSPConduit.formatMessage( c.var("msg"),
                       new String[] { c.var("p.0"), c.var("p.1"), c.var("p.2"), c.var("p.3"), c.var("p.4"),
                                      c.var("p.5"), c.var("p.6"), c.var("p.7"), c.var("p.8"), c.var("p.9") })
);
      out.write("\r\n\t\t\t\t");
      // Escaped through toHTML because the patch values come from request variables.
      out.print(JSPConduit.toHTML( c.var("msgV") ) );
      out.write("\r\n\t\t\t");
}
      out.write("\r\n\t\t");
      out.write("</P>\r\n\t");
      out.write("</DIV>\r\n\r\n\r\n\t");
      out.write("\r\n\t");
      out.write("<BR />\r\n");
}
      out.write("\r\n");
    }
    catch( Throwable t )
    {
      out = _jspx_out;
      // Clears any buffered partial markup before the page context handles the exception.
      if ( out != null && out.getBufferSize() != 0 )
      {
        out.clearBuffer();
      }
      if ( pageContext != null )
      {
        pageContext.handlePageException( t );
      }
    }
    finally
    {
      if ( _jspxFactory != null )
      {
        _jspxFactory.releasePageContext( pageContext );
      }
    }
  }
}
