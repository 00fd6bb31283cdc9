/*
 * Streams a JavaScript library of wizard helper functions to the client, with a few parts chosen
 * or filled in on the server from values read through the request's JSPConduit. The emitted script
 * finds the wizard's banner, main, navigation, question and return forms in the current document
 * or in sibling frames. It reads and sets radio buttons and hidden push-button fields, maps keys
 * to navigation actions, and submits the main form after showing navigation buttons disabled.
 * _jspService gets a page context, writes the script in order, and always releases that context
 * afterwards.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizUtil_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * No line shown assigns this field; getDependants returns it as it stands.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each request writes the same fixed script text, except where conduit flags pick which
   * fragments to emit or conduit values are printed into the script.
   */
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
      // Set before the page context obtains the response writer, because the charset cannot change
      // once the writer exists.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // Looked up per request; its var, string and getModulesUrl calls supply every server-side
      // flag and value spliced into the script below.
      com.novell.webaccess.common.JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      out.write("\nfunction canEnter(\n\te)\t");
      out.write("\n{\n\t");
      // Enter is left to the browser for anchors and buttons; canEnter passes e.type to isPB, which
      // compares it against the type strings "button", "image" and "submit".
      out.write("\n\treturn( isAnchor( e ) || ((null != e) && isPB( e.type )) );\n} ");
      // isAnchor is false for a null element or an empty tagName; otherwise it matches only the
      // exact tag names "a" and "A".
      out.write("\nfunction isAnchor(\n\te)\t");
      out.write("\n{\n\tvar\tbReply;\n\n\n\t");
      out.write("\n\tbReply = (null != e);\n\tif (bReply)\n\t{\n\t\tvar\tsT;\n\n\n\t\t");
      out.write("\n\t\tsT     = e.tagName;\n\t\tbReply = hasString( sT );\n\t\tif (bReply)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\tbReply = ((\"a\" == sT) || (\"A\" == sT));\n\t\t} ");
      out.write("\n\t} ");
      out.write("\n\treturn( bReply );\n} ");
      out.write("\nfunction canType(\n\te)\t");
      out.write("\n{\n\tvar\tsT;\n\n\n\t");
      out.write("\n\tif ((null == e) || e.disabled)\n\t{\n\t\t");
      out.write("\n\t\treturn( false );\n\t} ");
      // canType is true only for enabled elements of type file, text, textarea or password. The
      // Backspace handler relies on this so that Backspace edits text instead of triggering Back.
      out.write("\n\tsT = e.type;\n\treturn(\n\t\t(\"file\"     == e.type) ||\n\t\t(\"text\"     == e.type) ||\n\t\t(\"textarea\" == e.type) ||\n\t\t(\"password\" == e.type));\n} ");
      out.write("\nfunction centeredWindowInfo(\n\tcx,\t");
      out.write("\n\tcy)\t");
      out.write("\n{\n\tvar\toReply;\n\tvar\twsh;\n\tvar\twsw;\n\n\n\t");
      out.write("\n\twsh = window.screen.height; if (cy > wsh) cy = wsh;\n\twsw = window.screen.width;  if (cx > wsw) cx = wsw;\n\n\n\t");
      out.write("\n\toReply = new Object();\n\n\t");
      // The requested size is first clamped to the screen, then centred. Example: on a 1024x768
      // screen, cx=800 and cy=600 give x=112 and y=84; cx=2000 is clamped to 1024, giving x=0.
      out.write("\n\toReply.cx = cx;\n\toReply.cy = cy;\n\toReply.x  = ((wsw - cx) / 2);\n\toReply.y  = ((wsh - cy) / 2);\n\n\t");
      out.write("\n\treturn( oReply );\n} ");
      out.write("\nfunction checkRB(\n\tsRB,\t\t");
      out.write("\n\tsRBValue)\t");
      out.write("\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\ti;\n\n\n\t\t");
      out.write("\n\t\tfor (i = 0; i < elements.length; i += 1)\n\t\t{\n\t\t\t");
      // Only the first element matching both name and value is checked before the loop breaks;
      // with no match nothing changes.
      out.write("\n\t\t\tif ((elements[i].name  == sRB) &&\n\t\t\t\t(elements[i].value == sRBValue))\n\t\t\t{\n\t\t\t\t");
      out.write("\n\t\t\t\telements[i].checked = true;\n\t\t\t\tbreak;\n\t\t\t} ");
      out.write("\n\t\t} ");
      out.write("\n\t} ");
      out.write("\n} ");
      // Each getter passes a fixed form name to getWizForm_Impl, so each returns null when that
      // form cannot be located.
      out.write("\nfunction getBannerWizForm()     {return( getWizForm_Impl( \"Wiz_BannerForm\"     ));}\nfunction getMainWizForm()       {return( getWizForm_Impl( \"Wiz_MainForm\"       ));}\nfunction getNavigationWizForm() {return( getWizForm_Impl( \"Wiz_NavigationForm\" ));}\nfunction getQuestionWizForm()   {return( getWizForm_Impl( \"Wiz_QuestionForm\"   ));}\nfunction getReturnWizForm()     {return( getWizForm_Impl( \"Wiz_ReturnForm\"     ));}\n\n\n\n");
      out.write("\nfunction getWizElement(\n\teName,\t\t");
      out.write("\n\tfGetForm)\t");
      out.write("\n{\n\t");
      // Omitting fGetForm or passing null makes the lookup use the main form; the first element
      // whose name matches is returned, otherwise null.
      out.write("\n\tif ((!(isDefined( fGetForm ))) || (null == fGetForm))\n\t{\n\t\t");
      out.write("\n\t\tfGetForm = getMainWizForm;\n\t} ");
      out.write("\n\twith (fGetForm())\n\t{\n\t\tvar\teElement;\n\t\tvar\ti;\n\n\n\t\t");
      out.write("\n\t\tfor (i = 0; i < elements.length; i += 1)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\teElement = elements[i];\n\t\t\tif (eElement.name == eName)\n\t\t\t{\n\t\t\t\t");
      out.write("\n\t\t\t\treturn( eElement );\n\t\t\t} ");
      out.write("\n\t\t} ");
      out.write("\n\t\treturn( null );\n\t} ");
      out.write("\n} ");
      out.write("\nfunction getWizForm_Impl(\n\tsForm)\t");
      out.write("\n{\n\tvar\toReply;\n\n\n\t");
      out.write("\n\toReply = null;\n\tif (hasString( sForm ))\n\t{\n\t\t");
      out.write("\n\t\tif (\"Wiz_BannerForm\" == sForm)\n\t\t{\n\t\t\t");
      // Search order for each form: the current document, then a frame of this window, then a
      // frame of the parent window; the first defined match wins. An empty or unrecognised name
      // leaves oReply null.
      out.write("\n\t\t\tif      (isDefined(      document.Wiz_BannerForm  )) oReply =                                 document.Wiz_BannerForm;\n\t\t\telse if (isDefined(        window.Wiz_BannerFrame )) oReply =        window.Wiz_BannerFrame.document.Wiz_BannerForm;\n\t\t\telse if (isDefined( parent.window.Wiz_BannerFrame )) oReply = parent.window.Wiz_BannerFrame.document.Wiz_BannerForm;\n\t\t} ");
      out.write("\n\t\telse if (\"Wiz_MainForm\" == sForm)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\tif      (isDefined(      document.Wiz_MainForm     )) oReply =                                  document.Wiz_MainForm;\n\t\t\telse if (isDefined(        window.Wiz_ContentFrame )) oReply =        window.Wiz_ContentFrame.document.Wiz_MainForm;\n\t\t\telse if (isDefined( parent.window.Wiz_ContentFrame ))\n\t\t\t{\n\t\t\t\tif (isDefined( parent.window.Wiz_ContentFrame.document.Wiz_MainForm ))\n\t\t\t\t\toReply = parent.window.Wiz_ContentFrame.document.Wiz_MainForm;\n\t\t\t\telse\n\t\t\t\t");
      // When the content frame exists but holds no main form, null is returned, so the fallback
      // below may still find the form.
      out.write("\n\t\t\t\t\toReply = null;\n\t\t\t}\n\n\n\t\t\t");
      // The layer fallback is emitted only when this conduit flag is exactly "true". In that case
      // it reads the main form from a named layer in the content frame's document, with the layer
      // name printed from Wiz.ActivityStyles.Action.
      if ("true".equals(conduit.var("Wiz.BrowserIsNetscape4"))) {
        out.write("\n\t\t\t\tif (null == oReply)\n\t\t\t\t{\n\t\t\t\t\t");
        out.write("\n\t\t\t\t\toReply = parent.window.Wiz_ContentFrame.document.layers[\"");
        out.print( conduit.var("Wiz.ActivityStyles.Action" ) );
        out.write("\"].document.Wiz_MainForm;\n\t\t\t\t} ");
} 
      out.write("\n\t\t} ");
      out.write("\n\t\telse if (\"Wiz_NavigationForm\" == sForm)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\tif      (isDefined(      document.Wiz_NavigationForm  )) oReply =                                     document.Wiz_NavigationForm;\n\t\t\telse if (isDefined(        window.Wiz_NavigationFrame )) oReply =        window.Wiz_NavigationFrame.document.Wiz_NavigationForm;\n\t\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) oReply = parent.window.Wiz_NavigationFrame.document.Wiz_NavigationForm;\n\t\t} ");
      out.write("\n\t\telse if (\"Wiz_QuestionForm\" == sForm)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\tif      (isDefined(      document.Wiz_QuestionForm )) oReply =                                  document.Wiz_QuestionForm;\n\t\t\telse if (isDefined(        window.Wiz_ContentFrame )) oReply =        window.Wiz_ContentFrame.document.Wiz_QuestionForm;\n\t\t\telse if (isDefined( parent.window.Wiz_ContentFrame )) oReply = parent.window.Wiz_ContentFrame.document.Wiz_QuestionForm;\n\t\t} ");
      out.write("\n\t\telse if (\"Wiz_ReturnForm\" == sForm)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\tif      (isDefined(      document.Wiz_ReturnForm      )) oReply =                                     document.Wiz_ReturnForm;\n\t\t\telse if (isDefined(        window.Wiz_NavigationFrame )) oReply =        window.Wiz_NavigationFrame.document.Wiz_ReturnForm;\n\t\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) oReply = parent.window.Wiz_NavigationFrame.document.Wiz_ReturnForm;\n\t\t} ");
      out.write("\n\t} ");
      out.write("\n\treturn( oReply );\n} ");
      out.write("\nfunction getPBClicked()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\t");
      // Returns whatever the main form's Hidden_PBNavigation field holds; performBack sets it to
      // "WizPB_Back" and handleOtherPB clears it.
      out.write("\n\t\treturn( Hidden_PBNavigation.value );\n\t} ");
      out.write("\n} ");
      out.write("\nfunction getRBSelected(\n\tsRBGroup)\t");
      out.write("\n{\n\tvar\teRB;\n\n\n\t");
      // An empty string stands for "nothing selected", so callers cannot tell that case from a
      // checked button whose value is empty.
      out.write("\n\teRB = getRBSelected_Element( sRBGroup );\n\tif (null == eRB )\n\t\t return \"\";\n\telse return eRB.value;\n} ");
      out.write("\nfunction getRBSelected_Element(\n\tsRBGroup)\t");
      out.write("\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\teRB;\n\t\tvar\ti;\n\n\n\t\t");
      out.write("\n\t\tfor (i = 0; i < elements.length; i += 1)\n\t\t{\n\t\t\t");
      // The first checked element in the group is returned; the radio-button type itself is not
      // tested, only the name and checked flag.
      out.write("\n\t\t\teRB = elements[i];\n\t\t\tif ((eRB.name == sRBGroup) &&\n\t\t\t\t eRB.checked)\n\t\t\t{\n\t\t\t\t");
      out.write("\n\t\t\t\treturn( eRB );\n\t\t\t} ");
      out.write("\n\t\t} ");
      out.write("\n\t\treturn( null );\n\t} ");
      out.write("\n} ");
      out.write("\nfunction handleOtherPB(\n\tsPB)\t");
      out.write("\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\t");
      // Records the non-navigation button in Hidden_PBOther and empties Hidden_PBNavigation so the
      // server sees only one of them. The form is submitted only when validateForm returns true.
      out.write("\n\t\tHidden_PBOther.value      = sPB;\n\t\tHidden_PBNavigation.value = \"\";\n\n\t\tif (validateForm())\n\t\t{\n\t\t\t");
      out.write("\n\t\t\tsubmitMain();\n\t\t} ");
      out.write("\n\t} ");
      out.write("\n} ");
      out.write("\nfunction hasString(\n\tsValue)\t");
      // Both null and undefined fail the first test, since != treats them alike; an empty string
      // fails the length test.
      out.write("\n{\n\treturn(\n\t\t(null != sValue) &&\n\t\t(0    <  sValue.length) );\n} ");
      out.write("\nfunction hiddenWindowInfo()\n{\n\tvar\toReply;\n\n\n\t");
      out.write("\n\toReply = new Object();\n\n\t");
      // Describes a 1x1 window placed one pixel beyond the bottom-right corner of the screen, off
      // the visible area.
      out.write("\n\toReply.cx = 1;\n\toReply.cy = 1;\n\toReply.x  = (window.screen.width  + 1);\n\toReply.y  = (window.screen.height + 1);\n\n\t");
      out.write("\n\treturn( oReply );\n} ");
      out.write("\nfunction initializePanel_Common()\n{\n\t");
      out.write("\n\twindow.status = \"\";\n} ");
      out.write("\nfunction isDefined(\n\to)\t");
      // Null counts as defined here, because typeof null is "object"; only the typeof results
      // "undefined" and "unknown" are rejected.
      out.write("\n{\n\tvar\tsType;\n\n\n\tsType = typeof o;\n\treturn(\n\t\t(\"undefined\" != sType) &&\n\t\t(\"unknown\"   != sType));\n} ");
      out.write("\nfunction isNameDefined(\n\to)\t");
      out.write("\n{\n\tvar\tr;\n\n\n\t");
      out.write("\n\tr = (null != o);\n\tif (r)\n\t{\n\t\tvar\ts;\n\n\n\t\t");
      out.write("\n\t\ts = typeof o;\n\t\tr = ((\"undefined\" != s) && (\"unknown\" != s));\n\t\tif (r)\n\t\t{\n\t\t\t");
      // True only for a non-null, defined object whose name property is a non-empty string.
      out.write("\n\t\t\ts = typeof o.name;\n\t\t\tr = ((\"string\" == s) && (0 < o.name.length));\n\t\t} ");
      out.write("\n\t} ");
      out.write("\n\treturn( r );\n} ");
      out.write("\nfunction isNavigationPB(\n\tsPB)\t");
      // Exact, case-sensitive comparison against seven fixed button names.
      out.write("\n{\n\treturn(\n\t\thasString( sPB ) &&\n\t\t\t((\"WizPB_Back\"   == sPB) ||\n\t\t\t (\"WizPB_Cancel\" == sPB) ||\n\t\t\t (\"WizPB_Close\"  == sPB) ||\n\t\t\t (\"WizPB_Finish\" == sPB) ||\n\t\t\t (\"WizPB_Next\"   == sPB) ||\n\t\t\t (\"WizPB_Ok\"     == sPB) ||\n\t\t\t (\"WizPB_Start\"  == sPB)) );\n} ");
      // Requires an opener window whose name property reads as a string.
      out.write("\nfunction isOpenerValid()\n{\n\treturn(\n\t\tisDefined( window.opener ) &&\n\t\t(typeof window.opener.name == \"string\" ));\n} ");
      out.write("\nfunction isPB(\n\tsButtonType)\t");
      out.write("\n{\n\treturn(\n\t\thasString( sButtonType )       &&\n\t\t\t((\"button\" == sButtonType) ||\n\t\t\t (\"image\"  == sButtonType) ||\n\t\t \t (\"submit\" == sButtonType)) );\n} ");
      out.write("\nfunction onKeyDown_Accelerator()\n{\n\t");
      // The key-handling body is emitted only when this flag is "true"; otherwise
      // onKeyDown_Accelerator just returns true and leaves every key to default handling.
      if ("true".equals(conduit.var("Wiz.BrowserIsIE"))) {
        out.write("\n\t\twith (getMainWizForm())\n\t\t{\n\t\t\tvar\tbReply;\n\t\t\tvar\teSrc;\n\t\t\tvar\tiKey;\n\t\t\tvar\toEvent;\n\n\n\t\t\t");
        // Key codes 8, 13 and 27 are Backspace, Enter and Escape. Example: Backspace in a text
        // field makes canType true, so the navigation frame is never asked. Outside text fields,
        // handleBackPB's result is returned instead.
        out.write("\n\t\t\toEvent = window.event;\n\t\t\teSrc   = oEvent.srcElement;\n\t\t\tiKey   = oEvent.keyCode;\n\t\t\tswitch (iKey)\n\t\t\t{\n\t\t\tcase 8:\n\t\t\t\t");
        out.write("\n\t\t\t\tbReply = canType( eSrc );\n\t\t\t\tif (!bReply)\n\t\t\t\t{\n\t\t\t\t\t");
        out.write("\n\t\t\t\t\tbReply = parent.window.Wiz_NavigationFrame.handleBackPB();\n\t\t\t\t} ");
        out.write("\n\t\t\t\tbreak;\n\n\n\t\t\tcase 13:\n\t\t\t\t");
        out.write("\n\t\t\t\tbReply = canEnter( eSrc );\n\t\t\t\tif (!bReply)\n\t\t\t\t{\n\t\t\t\t\t");
        // Enter on anything other than an anchor or a button triggers the navigation frame's
        // default button, and its result is returned.
        out.write("\n\t\t\t\t\tbReply = parent.window.Wiz_NavigationFrame.handleDefaultPB();\n\t\t\t\t} ");
        out.write("\n\t\t\t\tbreak;\n\n\n\t\t\tcase 27:\n\t\t\t\t");
        out.write("\n\t\t\t\tbReply = parent.window.Wiz_NavigationFrame.handleCancelPB();\n\t\t\t\tbreak;\n\n\n\t\t\tdefault:\n\t\t\t\t");
        out.write("\n\t\t\t\tbReply = true;\n\t\t\t\tbreak;\n\t\t\t} ");
        out.write("\n\t\t\treturn( bReply );\n\t\t} ");
} else {
        out.write("\n\t\treturn( true );\n\t");
}
      out.write("\n} ");
      out.write("\nfunction parseLogin(\n\tsLogin)\t");
      out.write("\n{\n\tvar\tparsedLogin;\n\n\n\t");
      out.write("\n\tparsedLogin    = new Array();\n\tparsedLogin[0] = \"\";\t");
      out.write("\n\tparsedLogin[1] = \"\";\t");
      out.write("\n\tparsedLogin[2] = \"\";\t");
// When the conduit reports the user as disconnected, the loop is not emitted and parseLogin
// returns three empty strings.
if (!"true".equals(conduit.var("User.disconnected"))) {
      out.write("\n\t\tvar\ti;\n\t\tvar\tl;\n\t\tvar\tpi;\n\n\n\t\t");
      // Splits on "|" into at most three parts, and the loop stops once pi reaches 3. Example:
      // "a|b|c" gives ["a","b","c"], "a||c" gives ["a","","c"], and "a|b|c|d" drops "d" after the
      // third "|".
      out.write("\n\t\tfor (\n\t\t\ti = 0, l = sLogin.length, pi = 0;\n\t\t\t((i < l) && (pi < parsedLogin.length));\n\t\t\ti += 1)\n\t\t{\n\t\t\t");
      // For the final index, substring(i) yields the same single character as substring(i, i+1).
      out.write("\n\t\t\tif ((l - 1) == i)\n\t\t\t\t nextChar = sLogin.substring( i          );\n\t\t\telse nextChar = sLogin.substring( i, (i + 1) );\n\t\t\tif (\"|\" == nextChar )\n\t\t\t{\n\t\t\t\t");
      out.write("\n\t\t\t\tpi += 1;\n\t\t\t\tcontinue;\n\t\t\t} ");
      out.write("\n\t\t\tparsedLogin[pi] += nextChar ;\n\t\t} ");
}
      out.write("\n\treturn parsedLogin;\n} ");
      out.write("\nfunction performBack()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\t");
      // Marks Back as the pressed navigation button, then submits without calling validateForm,
      // unlike handleOtherPB.
      out.write("\n\t\tHidden_PBNavigation.value = \"WizPB_Back\";\n\t\tsubmitMain();\n\t} ");
      out.write("\n} ");
      out.write("\nfunction performReturn()\n{\n\t");
      // Completion is handled entirely by the parent window's processOnComplete.
      out.write("\n\tparent.window.processOnComplete();\n} ");
      out.write("\nfunction runHelp(\n\tsHelpKey)\t");
      out.write("\n{\n\t");
      // The first URL line is written after "//", making it a JavaScript line comment. The URL
      // actually opened is modules URL + "/base/help/" + language ID + "/" + sHelpKey.
      out.write("\n\twindow.open(\n\t\t//(\"");
      out.print( conduit.var("Help.url") );
      out.write('/');
      out.print( conduit.string("CfgWiz.LangID") );
      out.write("/fw/\" + sHelpKey),\n        \"");
      out.print( conduit.getModulesUrl() );
      out.write("/base/help/");
      out.print( conduit.string("CfgWiz.LangID") );
      out.write("/\" + sHelpKey,\n\t\t\"");
      out.print( conduit.string("Help.WindowName") );
      // The window's width and height come from conduit strings printed directly into the feature
      // list.
      out.write("\",\n\t\t(\"toolbar=no\"                       +\n\t\t \",location=no\"                     +\n\t\t \",directories=no\"                  +\n\t\t \",menubar=yes\"                     +\n\t\t \",scrollbars=yes\"                  +\n\t\t \",resizable=yes\"                   +\n\t\t \",width=");
      out.print( conduit.string("Help.WindowWidth") );
      out.write("\" +\n\t\t \",height=");
      out.print( conduit.string("Help.WindowHeight") );
      out.write("\") );\n} ");
      out.write("\nfunction submitMain()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\t");
      // Navigation buttons are shown disabled first, checking this window and then the parent. If
      // neither has a navigation frame, the form is still submitted.
      out.write("\n\t\tif      (isDefined(        window.Wiz_NavigationFrame ))        window.Wiz_NavigationFrame.showDisabledButtons();\n\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) parent.window.Wiz_NavigationFrame.showDisabledButtons();\n\n\t\t");
      out.write("\n\t\tsubmit();\n\t} ");
      out.write("\n} ");
      out.write("\nfunction validateForm()\n{\n\t");
      // The boolean from validateForm_PerPanel decides whether handleOtherPB submits.
      out.write("\n\treturn( validateForm_PerPanel() );\n} ");
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other failure discards buffered, partly
      // written script before the page context handles the exception.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // In finally, so the page context is released on success and on every failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
