/*
 * Serves the HTML navigation panel for the DSMerge screens. _jspService gets the request's
 * JSPConduit and stores the panel id in it. It then pulls in shared definitions, content, styles
 * and scripts through includes, and writes a form of image buttons. jsp.def("DSMerge.Wizard")
 * chooses between the wizard set (Back, Next, Close, Start) and the plain set (Ok, Close). A
 * second form of hidden fields posts to webacc in the Content frame. Titles, colours, labels and
 * image names are all read from the conduit.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class DSM_Navigation_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Handles each request to the page. Output goes through the page context's JspWriter, failures
   * end in one of two catch blocks, and the page context is released in finally on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException,
                javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    Object page = this;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page, a session is required (one is created if absent), an
      // 8192-character buffer, and autoflush. Once more than a buffer's worth has been written,
      // earlier output is sent and can no longer be cleared.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("\r\n");
JSPConduit jsp = JSPConduit.getJSPConduit(request);
// The panel id is stored before the first include, so it is already in place while the includes
// below run.
jsp.set("DSMerge.PanelID", "DSMerge.DSM_Navigation");

      out.write("\r\n");
      // The final true flushes the writer before the include runs. Everything written up to here
      // is therefore sent, and the outer catch can no longer clear it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_Definitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Only Exceptions from the markup below are caught here. The stack trace goes to standard error
// and a fixed message is appended after whatever markup was already written, so the client gets a
// partial page. Errors, and a failure of the catch's own write, still reach the outer catch.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( jsp.string("DSMerge.Navigation.Title") );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_CommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_CommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_CommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      // The navigation script is included inside an HTML comment within the SCRIPT element. The
      // closing //--> is read by JavaScript as a line comment, so it does not break the script.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_Navigation_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( jsp.string("DSMerge.Common.BackgroundColor") );
      out.write("\"\r\n\t\t\tonLoad=\"initializeNavigationPanel()\">\r\n\t\t");
      // onSubmit returns false, so pressing Enter or a plain submit never posts this form. The
      // hidden dummy field is its only input.
      out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_NavigationForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print( jsp.var("DSMerge.ActionURL") );
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"DSMerge_Hidden_Dummy\" value=\"\"/>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"ruleabove\">\r\n\t\t\t\t");
// When the wizard flag is defined, four named buttons are written using the disabled ("Dis") image
// files. Otherwise an Ok and a Close button are written without name attributes.
if ( jsp.def("DSMerge.Wizard") )
{
      out.write("\r\n\t\t\t\t\t");
      out.write("<A href=\"javascript:handleNavigationPB( 'DSMergePB_Back' )\">");
      // The src is built from the modules URL, a fixed image path and the language string. For
      // example, with a modules URL of /m and a language string of en, it becomes
      // /m/DSMerge/images/DSM_BackDis_en.gif. The IMG name matches the string that the enclosing
      // link passes to handleNavigationPB.
      out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSMergePB_Back\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( jsp.getModulesUrl() );
      out.write("/DSMerge/images/DSM_BackDis_");
      out.print( jsp.string("DSMerge.Lang") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( jsp.string("DSMerge.Common.Back") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( jsp.string("DSMerge.Common.Back") );
      out.write("\" />");
      out.write("</A>\r\n\r\n\t\t\t\t\t");
      out.write("<A href=\"javascript:handleNavigationPB( 'DSMergePB_Next' )\">");
      out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSMergePB_Next\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( jsp.getModulesUrl() );
      out.write("/DSMerge/images/DSM_NextDis_");
      out.print( jsp.string("DSMerge.Lang") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( jsp.string("DSMerge.Common.Next") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( jsp.string("DSMerge.Common.Next") );
      out.write("\" />");
      out.write("</A>\r\n\r\n\t\t\t\t\t");
      out.write("<A href=\"javascript:handleNavigationPB( 'DSMergePB_Close' )\">");
      out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSMergePB_Close\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( jsp.getModulesUrl() );
      out.write("/DSMerge/images/DSM_CloseDis_");
      out.print( jsp.string("DSMerge.Lang") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( jsp.string("DSMerge.Common.Close") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( jsp.string("DSMerge.Common.Close") );
      out.write("\" />");
      out.write("</A>\r\n\r\n\t\t\t\t\t");
      out.write("<A href=\"javascript:handleNavigationPB( 'DSMergePB_Start' )\">");
      out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSMergePB_Start\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( jsp.getModulesUrl() );
      out.write("/DSMerge/images/DSM_StartDis_");
      out.print( jsp.string("DSMerge.Lang") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( jsp.string("DSMerge.Common.Start") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( jsp.string("DSMerge.Common.Start") );
      out.write("\" />");
      out.write("</A>\r\n\r\n\t\t\t\t");
}
else
{
      out.write("\r\n\t\t\t\t\t");
      // Unlike the wizard images, these carry no name attribute and use the DSM_Ok_ and DSM_Close_
      // image files. Both labels come from DSMerge.Common.* strings.
      out.write("<A href=\"javascript:handleNavigationPB( 'DSMergePB_Ok' )\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( jsp.getModulesUrl() );
      out.write("/DSMerge/images/DSM_Ok_");
      out.print( jsp.string("DSMerge.Lang") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( jsp.string("DSMerge.Common.Ok") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( jsp.string("DSMerge.Common.Ok") );
      out.write("\"/>");
      out.write("</A>\r\n\t\t\t\t\t");
      out.write("<A href=\"javascript:handleNavigationPB( 'DSMergePB_Close' )\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( jsp.getModulesUrl() );
      out.write("/DSMerge/images/DSM_Close_");
      out.print( jsp.string("DSMerge.Lang") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( jsp.string("DSMerge.Common.Close") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( jsp.string("DSMerge.Common.Close") );
      out.write("\"/>");
      out.write("</A>\r\n\t\t\t\t");
}
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t");
      out.write("</FORM>\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // A separate form aimed at the frame named Content, posting to webacc with onComplete=home
      // and taskComplete=true. Its onSubmit also returns false, so only script can post it.
      out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_ReturnForm\"\r\n\t\t\t\ttarget=\"Content\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"webacc\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"onComplete\"   value=\"home\"               />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"taskComplete\" value=\"true\"               />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"taskId\"       value=\"");
      // The task id and user context placed in the return form come from jsp.var, the same
      // accessor used for the navigation form's action.
      out.print( jsp.var("taskId") );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( jsp.var("User.context") );
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

}
catch(Exception e)
{
	e.printStackTrace();
	out.write("Exception occured processing JSP page");
}

      // These writes sit after the inner try, so they are emitted on both the normal path and the
      // inner-exception path.
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Output still in the buffer is discarded before the page context handles the throwable.
      // Anything already flushed, for example by an include, stays sent.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory whether the page completed, was caught internally,
      // or went through handlePageException.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
