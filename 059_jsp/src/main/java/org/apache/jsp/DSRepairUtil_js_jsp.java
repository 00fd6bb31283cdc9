/*
 * Serves a client-side JavaScript library of helper functions for the DSRepair panels, written as
 * text in one pass of _jspService. The helpers find the named DSRepair forms in the current
 * document or in sibling frames, read and set radio buttons, classify elements, compute window
 * geometry, map keys to navigation handlers, open help, and submit the main form. A JSPConduit
 * fetched from the request decides which script branches are emitted, through its "true" flags,
 * and fills in help URLs and window settings. The page context is obtained before any writing and
 * is released in the finally block whether or not writing fails.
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

public class DSRepairUtil_js_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  /**
   * Hands back the shared static list itself rather than a copy, so any caller that changes it
   * changes it for every instance.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Runs once per request and emits the whole script in a fixed order; only the conduit-driven
   * branches vary between requests.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Each local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // Asks for no error page URL, a session, an 8192-character buffer and autoflush; the buffer
      // is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps a second reference to the writer so the catch block can still reach the original
      // writer.
      _jspx_out = out;
      out.write("\r\n");
      // Obtained once per request; every conditional branch and printed value below reads from
      // this conduit.
      JSPConduit conduit = JSPConduit.getJSPConduit( request );
      // canEnter is true only for anchors and push buttons, which the Enter-key handler lets keep
      // their own behaviour.
      out.write("\r\nfunction canEnter(\r\n\te)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\treturn( isAnchor( e ) || isPB( e ) );\r\n} ");
      out.write("\r\nfunction canType(\r\n\te)\t");
      out.write("\r\n{\r\n\tvar\tsT;\r\n\r\n\r\n\t");
      // canType rejects null, disabled and read-only elements before testing the type, so a
      // missing element yields false instead of a property error.
      out.write("\r\n\tif ((null == e) || e.disabled || e.readOnly)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( false );\r\n\t} ");
      out.write("\r\n\tsT = e.type;\r\n\treturn(\r\n\t\t(\"file\"     == e.type) ||\r\n\t\t(\"text\"     == e.type) ||\r\n\t\t(\"textarea\" == e.type) ||\r\n\t\t(\"password\" == e.type));\r\n} ");
      out.write("\r\nfunction centeredWindowInfo(\r\n\tcx,\t");
      out.write("\r\n\tcy)\t");
      out.write("\r\n{\r\n\tvar\toReply;\r\n\tvar\twsh;\r\n\tvar\twsw;\r\n\r\n\r\n\t");
      // The requested size is first clamped to the screen and then centred. For example, cx=800 on
      // a 1024-wide screen gives x=(1024-800)/2=112, and cx=1200 is clamped to 1024, which gives
      // x=0.
      out.write("\r\n\twsh = window.screen.height; if (cy > wsh) cy = wsh;\r\n\twsw = window.screen.width;  if (cx > wsw) cx = wsw;\r\n\r\n\r\n\t");
      out.write("\r\n\toReply = new Object();\r\n\r\n\t");
      out.write("\r\n\toReply.cx = cx;\r\n\toReply.cy = cy;\r\n\toReply.x  = ((wsw - cx) / 2);\r\n\toReply.y  = ((wsh - cy) / 2);\r\n\r\n\t");
      out.write("\r\n\treturn( oReply );\r\n} ");
      // checkRB checks only the first element of the main form whose name and value both match,
      // then stops; if nothing matches, nothing changes.
      out.write("\r\nfunction checkRB(\r\n\tsRB,\t\t");
      out.write("\r\n\tsRBValue)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
      // The loop condition continues in the next write, and the two pieces join into one
      // expression in the output.
      out.write("\r\n\t\tfor (i = 0; i ");
      out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif ((elements[i].name  == sRB) &&\r\n\t\t\t\t(elements[i].value == sRBValue))\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\telements[i].checked = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
      out.write("\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // Each of the seven getters passes a fixed form name to getDSRepairForm_Impl, so adding a
      // form means adding both a getter here and a branch there.
      out.write("\r\nfunction getBannerDSRepairForm()       {return( getDSRepairForm_Impl( \"DSRepair_BannerForm\"       ));}\r\nfunction getDownloadFileDSRepairForm() {return( getDSRepairForm_Impl( \"DSRepair_DownloadFileForm\" ));}\r\nfunction getMainDSRepairForm()         {return( getDSRepairForm_Impl( \"DSRepair_MainForm\"         ));}\r\nfunction getNavigationDSRepairForm()   {return( getDSRepairForm_Impl( \"DSRepair_NavigationForm\"   ));}\r\nfunction getQuestionDSRepairForm()     {return( getDSRepairForm_Impl( \"DSRepair_QuestionForm\"     ));}\r\nfunction getReturnDSRepairForm()       {return( getDSRepairForm_Impl( \"DSRepair_ReturnForm\"       ));}\r\nfunction getTaskDSRepairForm()         {return( getDSRepairForm_Impl( \"DSRepair_TaskForm\"         ));}\r\n\r\n\r\n\r\n");
      out.write("\r\nfunction getDSRepairElement(\r\n\teName,\t\t");
      out.write("\r\n\tfGetForm)\t");
      out.write("\r\n{\r\n\t");
      // fGetForm is a getter function, not a form; when it is omitted or null, the main-form
      // getter is used. Both checks are needed because isDefined accepts null.
      out.write("\r\n\tif ((!(isDefined( fGetForm ))) || (null == fGetForm))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tfGetForm = getMainDSRepairForm;\r\n\t} ");
      out.write("\r\n\twith (fGetForm())\r\n\t{\r\n\t\tvar\teElement;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tfor (i = 0; i ");
      out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\teElement = elements[i];\r\n\t\t\tif (eElement.name == eName)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\treturn( eElement );\r\n\t\t\t} ");
      out.write("\r\n\t\t} ");
      out.write("\r\n\t\treturn( null );\r\n\t} ");
      out.write("\r\n} ");
      // getDSRepairForm_Impl tries three places in turn: the current document, then a frame of
      // this window, then the same frame under the parent window. It yields null for an empty or
      // unrecognised name, or when none of the places exist.
      out.write("\r\nfunction getDSRepairForm_Impl(\r\n\tsForm)\t");
      out.write("\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
      out.write("\r\n\toReply = null;\r\n\tif (hasString( sForm ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tif (\"DSRepair_BannerForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      // The banner form is looked up in the frame named DSRepair_BannerFrame, while the main form
      // below is looked up in DSRepair_ContentFrame.
      out.write("\r\n\t\t\tif      (isDefined(      document.DSRepair_BannerForm  )) oReply =                                    document.DSRepair_BannerForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_BannerFrame )) oReply =        window.DSRepair_BannerFrame.document.DSRepair_BannerForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_BannerFrame )) oReply = parent.window.DSRepair_BannerFrame.document.DSRepair_BannerForm;\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"DSRepair_MainForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(      document.DSRepair_MainForm     )) oReply = document.DSRepair_MainForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_ContentFrame )) oReply = window.DSRepair_ContentFrame.document.DSRepair_MainForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_ContentFrame )) oReply = parent.window.DSRepair_ContentFrame.document.DSRepair_MainForm;\r\n\r\n\r\n\t\t\t");
      // Netscape 4 keeps the form inside a layer of the content frame
      if ("true".equals( conduit.var("DSRepair.BrowserIsNetscape4")) ) {
      // This fallback is emitted only when the DSRepair.BrowserIsNetscape4 flag is exactly "true".
      // It runs only after all three lookups have left oReply null, and it reads the form from a
      // layer of the parent's content frame.
      out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\toReply = parent.window.DSRepair_ContentFrame.document.layers[\"");
      // The layer name is the conduit value DSRepair.ActivityStyles.Action, printed directly
      // between the quotes of the emitted string.
      out.print( conduit.var("DSRepair.ActivityStyles.Action") );
      out.write("\"].document.DSRepair_MainForm;\r\n\t\t\t\t} ");
      }
      out.write("\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"DSRepair_DownloadFileForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(      document.DSRepair_DownloadFileForm )) oReply =                                     document.DSRepair_DownloadFileForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_ContentFrame     )) oReply =        window.DSRepair_ContentFrame.document.DSRepair_DownloadFileForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_ContentFrame     )) oReply = parent.window.DSRepair_ContentFrame.document.DSRepair_DownloadFileForm;\r\n\r\n\r\n\t\t\t");
      // The same flag-gated layer fallback as for the main form, applied to the download-file
      // form, which also lives in the content frame.
      if ("true".equals( conduit.var("DSRepair.BrowserIsNetscape4")) ) {
      out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\toReply = parent.window.DSRepair_ContentFrame.document.layers[\"");
      out.print( conduit.var("DSRepair.ActivityStyles.Action") );
      out.write("\"].document.DSRepair_DownloadFileForm;\r\n\t\t\t\t} ");
      }
      out.write("\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"DSRepair_NavigationForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      // The navigation, task and return forms are looked up in DSRepair_NavigationFrame; the
      // question and download-file forms are looked up in the content frame.
      out.write("\r\n\t\t\tif      (isDefined(      document.DSRepair_NavigationForm  )) oReply =                                        document.DSRepair_NavigationForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_NavigationFrame )) oReply =        window.DSRepair_NavigationFrame.document.DSRepair_NavigationForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_NavigationFrame )) oReply = parent.window.DSRepair_NavigationFrame.document.DSRepair_NavigationForm;\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"DSRepair_QuestionForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(      document.DSRepair_QuestionForm )) oReply =                                     document.DSRepair_QuestionForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_ContentFrame )) oReply =        window.DSRepair_ContentFrame.document.DSRepair_QuestionForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_ContentFrame )) oReply = parent.window.DSRepair_ContentFrame.document.DSRepair_QuestionForm;\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"DSRepair_TaskForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(        document.DSRepair_TaskForm      )) oReply =                                        document.DSRepair_TaskForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_NavigationFrame )) oReply =        window.DSRepair_NavigationFrame.document.DSRepair_TaskForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_NavigationFrame )) oReply = parent.window.DSRepair_NavigationFrame.document.DSRepair_TaskForm;\r\n\t\t} ");
      out.write("\r\n\t\telse if (\"DSRepair_ReturnForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tif      (isDefined(      document.DSRepair_ReturnForm      )) oReply =                                        document.DSRepair_ReturnForm;\r\n\t\t\telse if (isDefined(        window.DSRepair_NavigationFrame )) oReply =        window.DSRepair_NavigationFrame.document.DSRepair_ReturnForm;\r\n\t\t\telse if (isDefined( parent.window.DSRepair_NavigationFrame )) oReply = parent.window.DSRepair_NavigationFrame.document.DSRepair_ReturnForm;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( oReply );\r\n} ");
      // getPBClicked returns the hidden navigation field of the main form, which performBack sets
      // before it submits.
      out.write("\r\nfunction getPBClicked()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( DSRepair_Hidden_PB_Navigation.value );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction getRBSelected(\r\n\tsRBGroup)\t");
      out.write("\r\n{\r\n\tvar\teRB;\r\n\r\n\r\n\t");
      // getRBSelected returns an empty string instead of null when no button in the group is
      // checked, so callers can compare strings directly.
      out.write("\r\n\teRB = getRBSelected_Element( sRBGroup );\r\n\tif (null == eRB )\r\n\t\t return \"\";\r\n\telse return eRB.value;\r\n} ");
      out.write("\r\nfunction getRBSelected_Element(\r\n\tsRBGroup)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\teRB;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tfor (i = 0; i ");
      out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
      // getRBSelected_Element returns the first checked element carrying the group name, or null
      // after scanning the whole main form.
      out.write("\r\n\t\t\teRB = elements[i];\r\n\t\t\tif ((eRB.name == sRBGroup) &&\r\n\t\t\t\t eRB.checked)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\treturn( eRB );\r\n\t\t\t} ");
      out.write("\r\n\t\t} ");
      out.write("\r\n\t\treturn( null );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction hasString(\r\n\tsValue)\t");
      // hasString uses a loose != comparison, so undefined is rejected along with null. For
      // example, hasString("") is false and hasString("a") is true.
      out.write("\r\n{\r\n\treturn(\r\n\t\t(null != sValue) &&\r\n\t\t(0    ");
      out.write("<  sValue.length) );\r\n} ");
      out.write("\r\nfunction hiddenWindowInfo()\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
      out.write("\r\n\toReply = new Object();\r\n\r\n\t");
      // hiddenWindowInfo describes a 1x1 window placed one pixel beyond the right and bottom
      // screen edges, which puts it off-screen.
      out.write("\r\n\toReply.cx = 1;\r\n\toReply.cy = 1;\r\n\toReply.x  = (window.screen.width  + 1);\r\n\toReply.y  = (window.screen.height + 1);\r\n\r\n\t");
      out.write("\r\n\treturn( oReply );\r\n} ");
      out.write("\r\nfunction initializePanel_Common()\r\n{\r\n\t");
      // initializePanel_Common clears the browser status-bar text.
      out.write("\r\n\twindow.status = \"\";\r\n} ");
      out.write("\r\nfunction isAnchor(\r\n\te)\t");
      out.write("\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
      out.write("\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tsT     = e.tagName;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
      // isAnchor matches the tag name "a" or "A" only; elements without a tag name return false
      // through hasString.
      out.write("\r\n\t\t\tbReply = ((\"a\" == sT) || (\"A\" == sT));\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( bReply );\r\n} ");
      out.write("\r\nfunction isDefined(\r\n\to)\t");
      // isDefined treats "unknown" like "undefined". Because typeof null is "object", null counts
      // as defined here.
      out.write("\r\n{\r\n\tvar\tsType;\r\n\r\n\r\n\tsType = typeof o;\r\n\treturn(\r\n\t\t(\"undefined\" != sType) &&\r\n\t\t(\"unknown\"   != sType));\r\n} ");
      out.write("\r\nfunction isNameDefined(\r\n\to)\t");
      out.write("\r\n{\r\n\tvar\tr;\r\n\r\n\r\n\t");
      out.write("\r\n\tr = (null != o);\r\n\tif (r)\r\n\t{\r\n\t\tvar\ts;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\ts = typeof o;\r\n\t\tr = ((\"undefined\" != s) && (\"unknown\" != s));\r\n\t\tif (r)\r\n\t\t{\r\n\t\t\t");
      // isNameDefined is true only for a non-null object whose name is a non-empty string.
      out.write("\r\n\t\t\ts = typeof o.name;\r\n\t\t\tr = ((\"string\" == s) && (0 ");
      out.write("< o.name.length));\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( r );\r\n} ");
      out.write("\r\nfunction isNavigationPB(\r\n\tsPB)\t");
      // isNavigationPB accepts exactly eight push-button names, and it rejects empty or null input
      // before comparing.
      out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sPB ) &&\r\n\t\t\t((\"DSRepairPB_Advanced\" == sPB) ||\r\n\t\t\t (\"DSRepairPB_Back\"     == sPB) ||\r\n\t\t\t (\"DSRepairPB_Cancel\"   == sPB) ||\r\n\t\t\t (\"DSRepairPB_Close\"    == sPB) ||\r\n\t\t\t (\"DSRepairPB_Finish\"   == sPB) ||\r\n\t\t\t (\"DSRepairPB_Next\"     == sPB) ||\r\n\t\t\t (\"DSRepairPB_Ok\"       == sPB) ||\r\n\t\t\t (\"DSRepairPB_Start\"    == sPB)) );\r\n} ");
      // isOpenerValid requires window.opener to exist and its name to read as a string.
      out.write("\r\nfunction isOpenerValid()\r\n{\r\n\treturn(\r\n\t\tisDefined( window.opener ) &&\r\n\t\t(typeof window.opener.name == \"string\" ));\r\n} ");
      out.write("\r\nfunction isPB(\r\n\te)\t");
      out.write("\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
      out.write("\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tsT     = e.type;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
      // isPB counts button, image and submit inputs as push buttons, and it rejects elements whose
      // type is missing or empty.
      out.write("\r\n\t\t\tbReply = (\r\n\t\t\t\t(\"button\" == sT) ||\r\n\t\t\t\t(\"image\"  == sT) ||\r\n\t\t \t \t(\"submit\" == sT));\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( bReply );\r\n} ");
      out.write("\r\nfunction onKeyDown_Accelerator()\r\n{\r\n\t");
      // Keyboard accelerators are only wired up for Internet Explorer
      if ("true".equals( conduit.var("DSRepair.BrowserIsIE")) ) {
      // The key-handling body is emitted only when the DSRepair.BrowserIsIE flag is exactly
      // "true". It reads the key from window.event.
      out.write("\r\n\t\twith (getMainDSRepairForm())\r\n\t\t{\r\n\t\t\tvar\tbReply;\r\n\t\t\tvar\teSrc;\r\n\t\t\tvar\tiKey;\r\n\t\t\tvar\toEvent;\r\n\r\n\r\n\t\t\t");
      // Backspace (8) goes to handleBackPB unless the source element accepts typing. Enter (13)
      // goes to handleDefaultPB unless the source is an anchor or push button. Escape (27) always
      // goes to handleCancelPB, and every other key returns true. All three handlers are looked up
      // in the parent's navigation frame.
      out.write("\r\n\t\t\toEvent = window.event;\r\n\t\t\teSrc   = oEvent.srcElement;\r\n\t\t\tiKey   = oEvent.keyCode;\r\n\t\t\tswitch (iKey)\r\n\t\t\t{\r\n\t\t\tcase 8:\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tbReply = canType( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tbReply = parent.window.DSRepair_NavigationFrame.handleBackPB();\r\n\t\t\t\t} ");
      out.write("\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tcase 13:\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tbReply = canEnter( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tbReply = parent.window.DSRepair_NavigationFrame.handleDefaultPB();\r\n\t\t\t\t} ");
      out.write("\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tcase 27:\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tbReply = parent.window.DSRepair_NavigationFrame.handleCancelPB();\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tdefault:\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tbReply = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
      out.write("\r\n\t\t\treturn( bReply );\r\n\t\t} ");
      } else {
      // When the flag is not "true", the emitted onKeyDown_Accelerator always returns true and
      // inspects no key.
      out.write("\r\n\t\treturn( true );\r\n\t");
      }
      out.write("\r\n} ");
      out.write("\r\nfunction parseLogin(\r\n\tsUser,\t");
      out.write(" \r\n\tsFullName )\r\n{\r\n\tvar\tparsedLogin;\r\n\t\r\n\t\r\n\t");
      // parseLogin puts the user in slot 0 and an empty string in slot 2. Slot 1 skips the user
      // plus one separator character, so sUser "adm" with sFullName "adm.org" gives "org".
      out.write(" \r\n\tparsedLogin    = new Array();\r\n\tparsedLogin[0] = sUser;\t\t\t\t\t\t\t\t\t\t");
      out.write(" \r\n\tparsedLogin[1] = sFullName.substring( sUser.length + 1 );\t");
      out.write(" \r\n\tparsedLogin[2] = \"\";\t\t\t\t\t\t\t\t\t\t");
      out.write(" \r\n\r\n\t");
      out.write(" \t\r\n\treturn parsedLogin;\r\n} ");
      out.write("\r\nfunction performBack()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");
      // performBack sets the hidden navigation field before submitMain, so the submitted form
      // reports DSRepairPB_Back as the button pressed.
      out.write("\r\n\t\tDSRepair_Hidden_PB_Navigation.value = \"DSRepairPB_Back\";\r\n\t\tsubmitMain();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction performReturn()\r\n{\r\n\t");
      // performReturn delegates completion to processOnComplete on the parent window, which must
      // exist there when this runs.
      out.write("\r\n\tparent.window.processOnComplete();\r\n} ");
      out.write("\r\nfunction runHelp(\r\n\tsHelpKey)\t");
      out.write("\r\n{\r\n\t");
      // runHelp builds the help URL as the modules URL, then /DSRepair/help/, then the
      // DSRepair.Lang string, a slash and the key. For example, key "x.html" with language "en"
      // ends in /DSRepair/help/en/x.html.
      out.write("\r\n\twindow.open(\r\n        \"");
      out.print( conduit.getModulesUrl() );
      out.write("/DSRepair/help/");
      out.print( conduit.string("DSRepair.Lang") );
      out.write("/\" + sHelpKey,\r\n\t\t\"");
      out.print( conduit.string("Help.WindowName") );
      // The window name, width and height are spliced in from conduit strings. Scrollbars,
      // resizing and the menu bar are enabled; the toolbar, location and directories bars are
      // turned off.
      out.write("\",\r\n\t\t(\"toolbar=no\"                       +\r\n\t\t \",location=no\"                     +\r\n\t\t \",directories=no\"                  +\r\n\t\t \",menubar=yes\"                     +\r\n\t\t \",scrollbars=yes\"                  +\r\n\t\t \",resizable=yes\"                   +\r\n\t\t \",width=");
      out.print( conduit.string("Help.WindowWidth") );
      out.write("\" +\r\n\t\t \",height=");
      out.print( conduit.string("Help.WindowHeight") );
      out.write("\") );\r\n} ");
      out.write("\r\nfunction submitMain()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");
      // submitMain calls showDisabledButtons in the navigation frame, checking this window before
      // the parent, and only then submits the main form.
      out.write("\r\n\t\tif      (isDefined(        window.DSRepair_NavigationFrame ))        window.DSRepair_NavigationFrame.showDisabledButtons();\r\n\t\telse if (isDefined( parent.window.DSRepair_NavigationFrame )) parent.window.DSRepair_NavigationFrame.showDisabledButtons();\r\n\r\n\t\t");
      out.write("\r\n\t\tsubmit();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction uncheckRBs(\r\n\tsRB)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tfor (i = 0; i ");
      out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
      // uncheckRBs clears every element of the main form with that name, not just the first one.
      out.write("\r\n\t\t\tif (elements[i].name == sRB)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\telements[i].checked = false;\r\n\t\t\t} ");
      out.write("\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateForm()\r\n{\r\n\t");
      // validateForm delegates entirely to validateForm_PerPanel, so a function of that name must
      // be defined in the same window whenever validateForm is called.
      out.write("\r\n\treturn( validateForm_PerPanel() );\r\n} ");
      out.write("\r\n");
    } catch( Throwable t ) {
      // The catch block restores the original writer and clears its buffer so that a half-written
      // script is discarded, then passes the error to the page context if one was created.
      out = _jspx_out;
      if( out!=null && out.getBufferSize()!=0 ) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released even after an error, and only when the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
