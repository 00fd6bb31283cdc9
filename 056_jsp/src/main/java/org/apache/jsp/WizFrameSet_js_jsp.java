/*
 * Emits JavaScript source for a wizard frameset: a load counter, a completion handle, a return
 * URL, and functions that submit the main form after four counted loads, post a return form or
 * close the window on completion, and pass success on to the opener. Only the return URL, content
 * URL, taskId and User.context come from the request's JSPConduit; the rest is fixed text. The
 * frameset page in this document calls initWizFrameSet from its onLoad, which supplies one of the
 * four counted loads.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.HttpJspBase;

public class WizFrameSet_js_jsp extends HttpJspBase {

      private static Vector _jspx_includes;

      public List getIncludes() {
            return _jspx_includes;
      }

      public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

            JspFactory _jspxFactory = null;
            javax.servlet.jsp.PageContext pageContext = null;
            HttpSession session = null;
            ServletContext application = null;
            ServletConfig config = null;
            JspWriter out = null;
            Object page = this;            JspWriter _jspx_out = null;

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

            out.write( "\r\n" );
	/* GLOBALS */
                  JSPConduit c = JSPConduit.getJSPConduit( request );
            // iFrameLoadCount is global script state shared by every frameLoaded call; it only
            // grows, so the submit runs once, on the fourth call.
            out.write( "\r\nvar\tiFrameLoadCount = 0;\r\n\r\n" );
            out.write( "\r\nvar oWiz_OnComplete = null;\r\n\r\n" );
            out.write( "\r\nvar\tsWiz_ReturnURL = null;\r\n" );
                  // The assignment is written only when Wiz.ReturnURL is defined and its value
                  // differs from c.var("null"); otherwise sWiz_ReturnURL stays null in the script.
                  if ( c.def( "Wiz.ReturnURL" )
                        && ! c.var( "null" ).equals( c.var( "Wiz.ReturnURL" ) ) ) {
            out.write( "\r\n\t\tsWiz_ReturnURL = \"" );
            out.print( JSPConduit.toScript( c.var( "Wiz.ReturnURL" ) ) );
            out.write( "\";\r\n\t" );
                  }
            out.write( "\r\nfunction frameLoaded(\r\n\tsName)\t" );
            out.write( "\r\n{\r\n\t" );
            // Example: initWizFrameSet makes the first call, so three more frameLoaded calls bring
            // the count to 4, and the main form is then posted to Wiz.ContentURL.
            out.write( "\r\n\tiFrameLoadCount += 1;\r\n\tif (4 == iFrameLoadCount)\r\n\t{\r\n\t\t" );
            out.write( "\r\n\t\twith (getMainWizForm())\r\n\t\t{\r\n\t\t\t" );
            out.write( "\r\n\t\t\taction = \"" );
            out.print( JSPConduit.toScript( c.var( "Wiz.ContentURL" ) ) );
            out.write( "\";\r\n\t\t\tsubmit();\r\n\t\t} " );
            out.write( "\r\n\t} " );
            out.write( "\r\n} " );
            out.write( "\r\nfunction initWizFrameSet()\r\n{\r\n\t" );
            out.write( "\r\n\tframeLoaded( \"Wiz_FrameSet\" );\r\n} " );
            out.write( "\r\nfunction processOnComplete()\r\n{\r\n\t" );
            // With no parent, or a missing Content member, or one that fails isDefined, the window
            // closes and true is returned; otherwise the return form posts to webacc with
            // onComplete=home and taskComplete=true.
            out.write( "\r\n\tif ((null == parent) ||\r\n\t\t(null == parent.Content) ||\r\n\t\t(!(isDefined( parent.Content ))))\r\n\t{\r\n\t\t" );
            out.write( "\r\n\t\twindow.close();\r\n\t\treturn( true );\r\n\t} " );
            out.write( "\r\n\twith ( getReturnWizForm() )\r\n\t{\r\n\t\taction = \"webacc?taskId=" );
            out.print( JSPConduit.toScript( c.var( "taskId" ) ) );
            out.write( "&User.context=" );
            out.print( JSPConduit.toScript( c.var( "User.context" ) ) );
            out.write( "&onComplete=home&taskComplete=true\";\r\n\t\tsubmit();\r\n\t}\r\n} " );
            out.write( "\r\nfunction wizardWasSuccessful()\r\n{\r\n\t" );
            // Success is forwarded to the opener only when isOpenerValid passes; otherwise nothing
            // happens.
            out.write( "\r\n\tif ( isOpenerValid() )\r\n\t\twindow.opener.wizardWasSuccessful();\r\n}" );
            out.write( "\r\n" );
        } catch( Throwable t ) {
            out = _jspx_out;
            if ( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
            if ( pageContext != null ) pageContext.handlePageException( t );
        } finally {
            if ( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
        }
    }
}
