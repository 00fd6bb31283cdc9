/*
 * Emits a library of JavaScript helper functions for the wizard panels, served as text/html. The
 * Java code makes one choice: when the conduit variable Wiz.BrowserIsNetscape4 is exactly "true",
 * the main-form lookup gets an extra fallback through a named layer of the content frame. The
 * emitted functions find the banner, main, navigation and return forms in the current document or
 * in a child or parent frame, read button and radio state, and submit the main form. They call
 * hasString, validateForm_PerPanel, validateWizard_PerPanel and processOnComplete, which are not
 * emitted here, so the page using these helpers must define them first.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class WizUtil_js_jsp extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Returns the static list of includes; no code in this class assigns it, so the result is null.
   */
  public List getIncludes() {
    return _jspx_includes;
  }
    private static java.util.Vector _jspx_includes;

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
      // Set before the page context creates its writer, so the script text is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, the buffer is 8192 bytes, and autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      // Used only for the browser check and the layer name below.
      JSPConduit conduit = JSPConduit.getJSPConduit( request );
      out.write("\r\nfunction centeredWindowInfo(\r\n\tcx,\t");
      out.write("\r\n\tcy)\t");
      out.write("\r\n{\r\n\tvar\toReply;\r\n\tvar\twsh;\r\n\tvar\twsw;\r\n\r\n\r\n\t");
      // centeredWindowInfo first clamps the requested size to the screen, then centres it, e.g.
      // cx=800 on a 1024-wide screen gives x=(1024-800)/2=112, and cx=1200 is cut to 1024 with
      // x=0.
      out.write("\r\n\twsh = window.screen.height; if (cy > wsh) cy = wsh;\r\n\twsw = window.screen.width;  if (cx > wsw) cx = wsw;\r\n\r\n\r\n\t");
      out.write("\r\n\toReply = new Object();\r\n\r\n\t");
      out.write("\r\n\toReply.cx = cx;\r\n\toReply.cy = cy;\r\n\toReply.x  = ((wsw - cx) / 2);\r\n\toReply.y  = ((wsh - cy) / 2);\r\n\r\n\t");
      out.write("\r\n\treturn( oReply );\r\n} ");
      out.write("\r\nfunction getBannerWizForm()\r\n{\r\n\treturn( getWizForm_Impl( \"Wiz_BannerForm\" ));\r\n} ");
      out.write("\r\n\r\n\r\nfunction getReturnWizForm()     {return( getWizForm_Impl( \"Wiz_ReturnForm\"     ));}\r\n\r\n");
      out.write("\r\nfunction getWizForm_Impl(\r\n\tsForm)\t");
      out.write("\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
      // getWizForm_Impl returns null for an empty or unrecognised name; otherwise it tries the
      // current document, then a child frame, then a frame of the parent, and returns the first
      // match.
      out.write("\r\n\toReply = null;\r\n\tif (hasString( sForm ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tif (\"Wiz_BannerForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_BannerForm  )) oReply =                                document.Wiz_BannerForm;\r\n\t\t\telse if (isDefined(        window.Wiz_BannerFrame )) oReply =        window.Wiz_BannerFrame.document.Wiz_BannerForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_BannerFrame )) oReply = parent.window.Wiz_BannerFrame.document.Wiz_BannerForm;\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"Wiz_MainForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif (isDefined(document.Wiz_MainForm))\r\n\t\t\t{\r\n\t\t\t\toReply = document.Wiz_MainForm;\r\n\t\t\t}\r\n\t\t\telse if (isDefined(window.Wiz_ContentFrame))\r\n\t\t\t{\r\n\t\t\t\toReply = window.Wiz_ContentFrame.document.Wiz_MainForm;\r\n\t\t\t}\r\n\t\t\telse if (isDefined(parent.window.Wiz_ContentFrame))\r\n\t\t\t{\r\n\t\t\t\toReply = parent.window.Wiz_ContentFrame.document.Wiz_MainForm;\r\n\t\t\t}\r\n\r\n\r\n\t\t\t");
  // "true".equals gives false for a null variable, so the layer fallback is emitted only on an
  // exact match.
  if ("true".equals( conduit.var( "Wiz.BrowserIsNetscape4" ) ) )
  {
      out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      // Runs only when no earlier lookup found the form; the layer name is the conduit variable
      // printed unescaped inside a JavaScript string.
      out.write("\r\n\t\t\t\t\toReply = parent.window.Wiz_ContentFrame.document.layers[\"");
      out.print( conduit. var( "Wiz.ActivityStyles.Action" ) );
      out.write("\"].document.Wiz_MainForm;\r\n\t\t\t\t} ");
      
  }
  
      out.write("\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"Wiz_NavigationForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_NavigationForm  )) oReply =                                    document.Wiz_NavigationForm;\r\n\t\t\telse if (isDefined(        window.Wiz_NavigationFrame )) oReply =        window.Wiz_NavigationFrame.document.Wiz_NavigationForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) oReply = parent.window.Wiz_NavigationFrame.document.Wiz_NavigationForm;\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"Wiz_ReturnForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      // The return form is looked up in the navigation frame, where the navigation panel places
      // Wiz_ReturnForm beside Wiz_NavigationForm.
      out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_ReturnForm      )) oReply =                                   document.Wiz_ReturnForm;\r\n\t\t\telse if (isDefined(        window.Wiz_NavigationFrame )) oReply =        window.Wiz_NavigationFrame.document.Wiz_ReturnForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) oReply = parent.window.Wiz_NavigationFrame.document.Wiz_ReturnForm;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( oReply );\r\n} ");
      out.write("\r\nfunction getMainWizForm()\r\n{\r\n\treturn( getWizForm_Impl( \"Wiz_MainForm\" ));\r\n} ");
      out.write("\r\nfunction getNavigationWizForm()\r\n{\r\n\treturn( getWizForm_Impl( \"Wiz_NavigationForm\" ));\r\n} ");
      out.write("\r\nfunction getPBClicked()\r\n{\r\n\t");
      // The main form must exist, since the with block reads the field Wiz_Hidden_PB_Navigation
      // from it.
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( Wiz_Hidden_PB_Navigation.value );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction getRBSelected(\r\n\tsRBGroup)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\teElement;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
      // The loop condition is split across two writes that join into "i < elements.length".
      out.write("\r\n\t\tfor (i = 0; i ");
      out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
      // Returns the value of the first checked element in the named group; if none is checked, the
      // function ends without a return value and yields undefined.
      out.write("\r\n\t\t\teElement = elements[i];\r\n\t\t\tif ((eElement.name == sRBGroup) &&\r\n\t\t\t\t eElement.checked)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\treturn( eElement.value );\r\n\t\t\t} ");
      out.write("\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction handleOtherPB(\r\n\tsPBName)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
      // Records the button name, then clears the navigation marker, so a submit is tagged as a
      // non-navigation press; the form is submitted only if validateForm returns true.
      out.write("\r\n\t\tWiz_Hidden_PB_Other.value      = sPBName;\r\n\t\tWiz_Hidden_PB_Navigation.value = \"\";\r\n\r\n\t\tif (validateForm())\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tsubmit();\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction hiddenWindowInfo()\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
      out.write("\r\n\toReply = new Object();\r\n\r\n\t");
      // Places a 1x1 window just past the bottom-right edge of the screen, e.g. a 1024x768 screen
      // gives x=1025, y=769.
      out.write("\r\n\toReply.cx = 1;\r\n\toReply.cy = 1;\r\n\toReply.x  = (window.screen.width  + 1);\r\n\toReply.y  = (window.screen.height + 1);\r\n\r\n\t");
      out.write("\r\n\treturn( oReply );\r\n} ");
      out.write("\r\nfunction initializePanel_Common()\r\n{\r\n\t");
      out.write("\r\n\twindow.status = \"\";\r\n} ");
      out.write("\r\nfunction isDefined(\r\n\to)\t");
      // Also treats a typeof result of "unknown" as not defined.
      out.write("\r\n{\r\n\tvar\tsType;\r\n\r\n\r\n\tsType = typeof o;\r\n\treturn(\r\n\t\t(\"undefined\" != sType) &&\r\n\t\t(\"unknown\"   != sType));\r\n} ");
      out.write("\r\nfunction isPB(\r\n\tsButtonType)\t");
      // Treats an input type as a push button only for "button", "image" or "submit".
      out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sButtonType )       &&\r\n\t\t\t((\"button\" == sButtonType) ||\r\n\t\t\t (\"image\"  == sButtonType) ||\r\n\t\t \t (\"submit\" == sButtonType)) );\r\n} ");
      out.write("\r\nfunction isNavigationPB(\r\n\tsButtonName)\t");
      // Exactly five button names count as navigation buttons.
      out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sButtonName ) &&\r\n\t\t\t((\"WizPB_Back\"   == sButtonName) ||\r\n\t\t\t (\"WizPB_Cancel\" == sButtonName) ||\r\n\t\t\t (\"WizPB_Close\"  == sButtonName) ||\r\n\t\t\t (\"WizPB_Finish\" == sButtonName) ||\r\n\t\t\t (\"WizPB_Next\"   == sButtonName)) );\r\n} ");
      out.write("\r\nfunction performBack()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
      // Submits the main form without validation and without changing the hidden button fields.
      out.write("\r\n\t\tsubmit();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction performReturn()\r\n{\r\n\t");
      out.write("\r\n\tparent.window.processOnComplete();\r\n} ");
      out.write("\r\nfunction validateForm()\r\n{\r\n\t");
      // Its boolean result decides whether handleOtherPB submits.
      out.write("\r\n\treturn( validateForm_PerPanel() );\r\n} ");
      out.write("\r\nfunction validateWizard()\r\n{\r\n\t");
      out.write("\r\n\tvalidateWizard_PerPanel();\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer before the buffer is cleared and the error is handed on.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path so the page context is returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
