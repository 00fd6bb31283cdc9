/*
 * Writes a JavaScript fragment that holds only script statements, with no SCRIPT tags, and
 * WizFrameSet_jsp includes it inside its own SCRIPT block. frameLoaded counts load events and
 * submits the main wizard form to Wiz.ContentURL exactly once, on the fourth call.
 * processOnComplete closes the window when the parent Content frame is missing. Otherwise it sets
 * the return form's action from one of three conduit-driven branches and submits it. All values
 * come from the JSPConduit bound to the request.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizFrameSet_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_includes;

  public java.util.List getDependants() {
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
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are no error page, a session required, an 8192-character buffer and
      // autoflush on, so output beyond the buffer is flushed instead of raising an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');


  	// The conduit is fetched from the request, and every branch and value below is read through
  	// it.
  	JSPConduit	c	= JSPConduit.getJSPConduit( request );


      out.write("\nvar bWiz_iManagerAuthenticated = true;\n\n");
      out.write("\nvar\tiFrameLoadCount = 0;\n\n\n\n");
      out.write("\nfunction frameLoaded(\n\tsName)\t");
      out.write("\n{\n\t");
      // The test is equality, so the submit fires on the fourth call only. A fifth or later call
      // increments the counter but never resubmits, and fewer than four calls never submit at all.
      out.write("\n\tiFrameLoadCount += 1;\n\tif (4 == iFrameLoadCount)\n\t{\n\t\t");
      out.write("\n\t\twith (getMainWizForm())\n\t\t{\n\t\t\t");
      out.write("\n\t\t\taction = \"");
      // The URL goes through JSPConduit.toScript before it is placed between the double quotes of
      // a script string literal.
      out.print(JSPConduit.toScript(c.var("Wiz.ContentURL")));
      out.write("\";\n\t\t\tsubmitMain();\n\t\t} ");
      out.write("\n\t} ");
      out.write('\n');
      out.write('}');
      out.write(' ');
      out.write("\nfunction initWizFrameSet()\n{\n\t");
      // The frame set reports itself as one of the four loads that frameLoaded waits for.
      // WizFrameSet_jsp wires this function to the FRAMESET onLoad.
      out.write("\n\tframeLoaded( \"Wiz_FrameSet\" );\n} ");
      out.write("\nfunction processOnComplete()\n{\n\t");
      // The guard covers three cases: no parent, no Content frame, or a Content frame that
      // isDefined rejects. Each case closes the window and returns before getReturnWizForm is
      // touched.
      out.write("\n\tif ((null == parent)         ||\n\t\t(null == parent.Content) ||\n\t\t(!(isDefined( parent.Content ))))\n\t{\n\t\t");
      out.write("\n\t\twindow.close();\n\t\treturn;\n\t} ");
      out.write("\n\twith (getReturnWizForm())\n\t{\n\t\t");

		   // When the wizard was auto-launched, it returns through the finish-login merge with the
		   // user's context escaped for script. It targets _top so the result replaces the whole
		   // frame set.
		   if (c.var("Hidden_AutoLaunched").equals("true"))
			{        
	 		
      out.write("\n\t\taction \t\t\t\t= \"webacc?taskId=dev.Empty&merge=fw.FinishLogin&showInstallWizard=false&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("\";\n\t\ttarget \t\t\t\t= \"_top\";\n\t\t");
				
			}
			else if ( !c.var("fw.ConfigWizard.refresh").equals("true"))
			{   

      out.write("\n      action            = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      out.print(JSPConduit.toScript(c.var("taskId")));
      out.write("\";\n\t\t");
			
			}
			else
			{

			
      // In the remaining case, where fw.ConfigWizard.refresh is "true", the Config view body is
      // reloaded into the Mainscreen frame instead of returning to a task.
      out.write("\n      action \t\t\t\t= \"webacc?taskId=dev.Empty&merge=fw.Body&showInstallWizard=false&view=Config\";\n      target            = \"Mainscreen\";\n      ");

			}
		
      out.write("\n\n\t\tsubmit();\n\t} ");
      out.write('\n');
      out.write('}');
      out.write(' ');
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other failure discards the buffered partial
      // script and hands the error to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released even after a failure, provided the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
