/*
 * Writes a JavaScript fragment that counts frame loads and, after the fourth, submits the main
 * wizard form to the wizard content URL. It also defines processOnComplete, which closes the
 * window when no parent Content frame is present and otherwise submits the return form.
 * _jspService obtains a PageContext and writes the script in one pass, and values from the
 * request's JSPConduit are escaped through jsString before being placed inside double-quoted
 * script strings. Which completion URL the script gets is decided on the server, and the page
 * context is released whether rendering succeeds or fails.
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

public class WizFrameSet_js_jsp
    extends HttpJspBase
{

  private static Vector _jspx_includes;


  public List getIncludes()
  {
    return _jspx_includes;
  }

  private static String jsString(String s)
  {
    if (s == null)
    {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char ch = s.charAt(i);
      if (ch < 0x20 || ch == '"' || ch == '\'' || ch == '\\' || ch == '<' || ch == '>'
          || ch == '&' || ch == '/' || ch == '\u2028' || ch == '\u2029')
      {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        // Pads to exactly four hex digits, which is always enough because a char is at most
        // 0xffff.
        for (int j = hex.length(); j < 4; j++)
        {
          sb.append('0');
        }
        sb.append(hex);
      }
      else
      {
        sb.append(ch);
      }
    }
    return sb.toString();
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
      // The content type and charset are set before the page context is created, so the writer
      // encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, the buffer is 8192 bytes and it flushes
      // automatically.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      JSPConduit c = JSPConduit.getJSPConduit(request);
      out.write("\r\nvar bWiz_iManagerAuthenticated = true;\r\n\r\n");
      out.write("\r\nvar\tiFrameLoadCount = 0;\r\n\r\n\r\n\r\n");
      out.write("\r\nfunction frameLoaded(\r\n\tsName)\t");
      out.write("\r\n{\r\n\t");
      // The form submits only on the fourth frameLoaded call, and initWizFrameSet supplies one of
      // those four calls.
      out.write("\r\n\tiFrameLoadCount += 1;\r\n\tif (4 == iFrameLoadCount)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\twith (getMainWizForm())\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\taction = \"");
      out.print(jsString(c.var("Wiz.ContentURL")));
      out.write("\";\r\n\t\t\tsubmitMain();\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction initWizFrameSet()\r\n{\r\n\t");
      out.write("\r\n\tframeLoaded( \"Wiz_FrameSet\" );\r\n} ");
      out.write("\r\nfunction processOnComplete()\r\n{\r\n\t");
      out.write("\r\n\tif ((null == parent)         ||\r\n\t\t(null == parent.Content) ||\r\n\t\t(!(isDefined( parent.Content ))))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\twindow.close();\r\n\t\treturn;\r\n\t} ");
      out.write("\r\n\twith (getReturnWizForm())\r\n\t{\r\n\t\t");
      // This chooses one of three completion targets. If the page was auto-launched, the script
      // finishes login in the top window. If refresh is not "true", it returns to the current
      // taskId with onComplete=home. Otherwise it loads the Config body into Mainscreen.
      if (c.var("Hidden_AutoLaunched").equals("true"))
      {
      out.write("\r\n\t\taction \t\t\t\t= \"webacc?taskId=dev.Empty&merge=fw.FinishLogin&showInstallWizard=false&User.context=");
      out.print(jsString(c.var("User.context")));
      out.write("\";\r\n\t\ttarget \t\t\t\t= \"_top\";\r\n\t\t");
}
      else if (!c.var("fw.ConfigWizard.refresh").equals("true") )
      {
      out.write("\r\n\t\taction \t\t\t\t= \"webacc?taskId=");
      out.print(jsString(c.var("taskId")));
      out.write("&User.context=");
      out.print(jsString(c.var("User.context")));
      out.write("&onComplete=home&taskComplete=true\";\r\n\t\t");
} else {
      out.write("\r\n      action \t\t\t\t= \"webacc?taskId=dev.Empty&merge=fw.Body&showInstallWizard=false&category=Config\";\r\n      target            = \"Mainscreen\";\r\n      ");
}
      out.write("\r\n\r\n\t\tsubmit();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\n");
    }
    catch( Throwable t )
    {
      // Discards any partly written script so that the error output from handlePageException is
      // not appended to half a script.
      out = _jspx_out;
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
      // Runs on both success and failure, so the pooled page context is always handed back.
      if ( _jspxFactory != null )
      {
        _jspxFactory.releasePageContext( pageContext );
      }
    }
  }
}
