/*
 * Runs as an include at the start of each wizard page and fills the request's JSPConduit with
 * Wiz.* settings derived from variables already set. Browser.name and Browser.mjrVer choose the
 * browser flags and the tag for positioned blocks. taskId, User.context and Wiz.PanelID build the
 * action, banner, content, empty and navigation URLs. A default merge file is used if none is set,
 * and the activity style fields are reset. It writes almost no markup; its effect is the conduit
 * state the including page reads afterwards, so Wiz.PanelID must be set before the include.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Shared setup included by the wizard pages. It stores browser flags, wizard URLs, the content
 * merge file and panel style names as Wiz.* variables on the request's conduit, for the including
 * page to use after the include returns.
 */
public class WizDefinitions_005finc_jsp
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
      out.write("\r\n");
      // This uses a plain relative path and does not go through c.getPath as the including pages
      // do.
      JspRuntimeLibrary.include(request, response, "CfgWizIncludes_inc.jsp", out, true);
      out.write("\r\n\r\n");




  /*
  ***************************************************************************************************
  *	Determine the browser type and set the global variables.
  ***************************************************************************************************
  */

  c.set ("Wiz.BrowserIsIE", "true");
  // The defaults assume IE5. The branches below only switch off the flags that do not match the
  // reported Browser.name and Browser.mjrVer.
  c.set ("Wiz.BrowserIsIE4", "false");
  c.set ("Wiz.BrowserIsIE5", "true");
  c.set ("Wiz.BrowserIsNetscape", "false");
  c.set ("Wiz.BrowserIsNetscape4", "false");
  c.set ("Wiz.BrowserIsNetscape6", "false");
  // DIV is the default, and only the Netscape 4 branch replaces it.
  c.set ("Wiz.DivTag", "DIV");


  // When Browser.name is MSIE, only major version 4 changes anything. Any other MSIE version keeps
  // the IE5 defaults.
  if ("MSIE".equals(c.var("Browser.name")) ) {
    // For example, MSIE with major version 4 ends with BrowserIsIE true, IE4 true and IE5 false,
    // while MSIE with version 6 keeps the IE5 defaults.
    if ("4".equals(c.var("Browser.mjrVer") ) ) {
      c.set ("Wiz.BrowserIsIE4", "true");
      c.set ("Wiz.BrowserIsIE5", "false");
    }
  }
  else if ( ( "NSN".equals(c.var("Browser.name")) ) || ( "MOZILLA".equals(c.var("Browser.name"))  )  ) {
    c.set("Wiz.BrowserIsIE", "false");
    c.set("Wiz.BrowserIsIE4", "false");
    c.set("Wiz.BrowserIsIE5", "false");
    c.set ("Wiz.BrowserIsNetscape", "true");


    // Netscape 4 has no DIV positioning, so wizard markup built from Wiz.DivTag uses LAYER for it.
    if ("4".equals(c.var("Browser.mjrVer") ) ) {
      c.set ("Wiz.BrowserIsNetscape4", "true");
      c.set ("Wiz.DivTag", "LAYER");

    }
    else if ( ( "5".equals(c.var("Browser.mjrVer"))) || ( c.gt(c.var("Browser.mjrVer"), "5")) ){
      c.set ("Wiz.BrowserIsNetscape6", "true");
    }
  }
  else {
    // An unknown browser clears every IE and Netscape flag, and Wiz.DivTag stays DIV.
    c.set("Wiz.BrowserIsIE", "false");
    c.set("Wiz.BrowserIsIE5", "false");
  }


  /*
  ***************************************************************************************************
  *	Set the static document locations into global variables.
  ***************************************************************************************************
  */
  c.set ("Wiz.ActionURL",
          c.plus(c.plus(c.plus(c.plus(c.plus("webacc?taskId=", c.var("taskId")), "&User.context="),
c.var("User.context")), "&Wiz.PanelIDFromAction="), c.var("Wiz.PanelID"))
);
  // The banner and navigation frames always load through CfgWiz.RPC, whatever the current taskId
  // is.
  c.set ("Wiz.BannerURL",
          c.plus(c.plus("webacc?User.context=", c.var("User.context")),
"&taskId=CfgWiz.RPC&merge=fw.WizBanner")
);
  // The base URL leaves out the merge parameter; Wiz.ContentURL appends it below once the merge
  // file is known.
  c.set ("Wiz.ContentURL.Base",
          c.plus(c.plus(c.plus("webacc?User.context=", c.var("User.context")),
"&taskId="), c.var("taskId"))
);
  // This is the same base with the fixed merge file fw.WizEmpty, independent of Wiz.MergeFile.
  c.set ("Wiz.EmptyURL",
          c.plus(c.plus(c.plus(c.plus("webacc?User.context=", c.var("User.context")),
"&taskId="), c.var("taskId")), "&merge=fw.WizEmpty")
);
  // Only the navigation URL carries Wiz.Wizard=true.
  c.set ("Wiz.NavURL",
          c.plus(c.plus("webacc?User.context=", c.var("User.context")),
"&taskId=CfgWiz.RPC&merge=fw.WizNavigation&Wiz.Wizard=true")
);


  /*
  ***************************************************************************************************
  *	If there isn't already an initial merge file, use the base merge file.
  ***************************************************************************************************
  */

  if (!c.def("Wiz.MergeFile")) {
    // This default applies only when the including page or request has not already chosen a merge
    // file.
    c.set ("Wiz.MergeFile", "fw.WizCreateObjInfo");
  }

  // This must run after Wiz.MergeFile is settled. For example, with base
  // "webacc?User.context=X&taskId=T", the result is
  // "webacc?User.context=X&taskId=T&merge=fw.WizCreateObjInfo".
  c.set ("Wiz.ContentURL",
          c.plus(c.plus(c.var("Wiz.ContentURL.Base"),
"&merge="), c.var("Wiz.MergeFile"))
);

  /*
  ***************************************************************************************************
  *	Define the panel styles and structures.
  ***************************************************************************************************
  */

  c.set ("Wiz.ActivityStyles.Action", "ActionPanel");
  // These fields are reset from whatever the conduit returns for the variable named "null", so
  // each request starts them from the same value.
  c.set ("Wiz.ActivityStyles.Activity.Size", c.var("null"));
  // Base is the only activity field given a literal value here.
  c.set ("Wiz.ActivityStyles.Activity.Base", "ActivityPanel_");
  c.set ("Wiz.ActivityStyles.Activity.Index", c.var("null"));
  c.set ("Wiz.ActivityStyles.Activity.Status", c.var("null"));
  c.set ("Wiz.ActivityStyles.Activity.String", c.var("null"));

      out.write("\r\n");
    }
    catch( Throwable t )
    {
      // Falls back to the writer the page context first issued before touching its buffer.
      out = _jspx_out;
      // Clears buffered partial output so the error page is not appended to it.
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
        // The page context is released on both success and failure.
        _jspxFactory.releasePageContext( pageContext );
      }
    }
  }
}
