/*
 * Sends a library of browser JavaScript helper functions as the response body. Most of the text is
 * fixed, and a few spots are filled from per-request values read through JSPConduit. _jspService
 * gets a page context from the default JspFactory and writes the script pieces in order to its
 * JspWriter. Two sections are chosen by browser flags that the conduit reports as the string
 * "true". Many emitted functions open the main form through getMainDSMergeForm inside a JavaScript
 * with-block, so bare names such as elements, submit or the hidden fields resolve against that
 * form first.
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

public class DSM_Util_js_jsp extends org.apache.jasper.runtime.HttpJspBase {
	
    public List getIncludes() {
	return _jspx_includes;
    }

	/**
	 * Static, so every instance shares one include list; getIncludes returns this same object.
	 */
	private static java.util.Vector _jspx_includes;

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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context and its writer exist, so that the UTF-8 charset governs
            // how all the script text below is encoded.
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, take part in a session, use an 8192-character
            // buffer and turn autoflush on. Once the buffer fills it is sent, so the catch block
            // can later discard only what has not been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            
            out.write("\r\n");

// Per-request source of the browser flags, localized strings and modules URL spliced into the
// script below.
JSPConduit jspConduit = JSPConduit.getJSPConduit(request);
		
            // The emitted canEnter is true for links and push buttons. The Enter-key handler uses
            // it to leave those elements their own behaviour instead of firing the default
            // navigation button.
            out.write("\r\nfunction canEnter(\r\n\te)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\treturn( isAnchor( e ) || isPB( e ) );\r\n} ");
            // The emitted canType returns false for a null, disabled or read-only element.
            // Otherwise it is true only for file, text, textarea and password inputs, so Backspace
            // edits text there and does not navigate back.
            out.write("\r\nfunction canType(\r\n\te)\t");
            out.write("\r\n{\r\n\tvar\tsT;\r\n\r\n\r\n\t");
            out.write("\r\n\tif ((null == e) || e.disabled || e.readOnly)\r\n\t{\r\n\t\t");
            out.write("\r\n\t\treturn( false );\r\n\t} ");
            out.write("\r\n\tsT = e.type;\r\n\treturn(\r\n\t\t(\"file\"     == e.type) ||\r\n\t\t(\"text\"     == e.type) ||\r\n\t\t(\"textarea\" == e.type) ||\r\n\t\t(\"password\" == e.type));\r\n} ");
            // The emitted centeredWindowInfo clamps the requested size to the screen and centres
            // it. On a 1024x768 screen, 800x600 gives x=112 and y=84; a width of 1200 is clamped
            // to 1024, giving x=0.
            out.write("\r\nfunction centeredWindowInfo(\r\n\tcx,\t");
            out.write("\r\n\tcy)\t");
            out.write("\r\n{\r\n\tvar\toReply;\r\n\tvar\twsh;\r\n\tvar\twsw;\r\n\r\n\r\n\t");
            out.write("\r\n\twsh = window.screen.height; if (cy > wsh) cy = wsh;\r\n\twsw = window.screen.width;  if (cx > wsw) cx = wsw;\r\n\r\n\r\n\t");
            out.write("\r\n\toReply = new Object();\r\n\r\n\t");
            out.write("\r\n\toReply.cx = cx;\r\n\toReply.cy = cy;\r\n\toReply.x  = ((wsw - cx) / 2);\r\n\toReply.y  = ((wsh - cy) / 2);\r\n\r\n\t");
            out.write("\r\n\treturn( oReply );\r\n} ");
            // The emitted checkRB checks the first main-form element whose name and value both
            // match, then stops. If nothing matches, no element changes.
            out.write("\r\nfunction checkRB(\r\n\tsRB,\t\t");
            out.write("\r\n\tsRBValue)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
            // The loop header is split across two write calls at the less-than sign. Together they
            // form one for statement, so the two pieces must stay adjacent.
            out.write("\r\n\t\tfor (i = 0; i ");
            out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif ((elements[i].name  == sRB) &&\r\n\t\t\t\t(elements[i].value == sRBValue))\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\telements[i].checked = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n} ");
            // Each accessor passes a fixed form name. The name must match a branch in
            // getDSMergeForm_Impl exactly, or the accessor returns null.
            out.write("\r\nfunction getBannerDSMergeForm()     {return( getDSMergeForm_Impl( \"DSMerge_BannerForm\"     ));}\r\nfunction getMainDSMergeForm()       {return( getDSMergeForm_Impl( \"DSMerge_MainForm\"       ));}\r\nfunction getNavigationDSMergeForm() {return( getDSMergeForm_Impl( \"DSMerge_NavigationForm\" ));}\r\nfunction getQuestionDSMergeForm()   {return( getDSMergeForm_Impl( \"DSMerge_QuestionForm\"   ));}\r\nfunction getReturnDSMergeForm()     {return( getDSMergeForm_Impl( \"DSMerge_ReturnForm\"     ));}\r\n\r\n\r\n\r\n");
            // The emitted getDSMergeForm_Impl returns null for a null or empty name and for any
            // name it does not know. For a known name it tries the current document, then a named
            // frame of this window, then that frame under the parent, and the first defined one
            // wins.
            out.write("\r\nfunction getDSMergeForm_Impl(\r\n\tsForm)\t");
            out.write("\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
            out.write("\r\n\toReply = null;\r\n\tif (hasString( sForm ))\r\n\t{\r\n\t\t");
            out.write("\r\n\t\tif (\"DSMerge_BannerForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.DSMerge_BannerForm  )) oReply =                                 document.DSMerge_BannerForm;\r\n\t\t\telse if (isDefined(        window.DSMerge_BannerFrame )) oReply =        window.DSMerge_BannerFrame.document.DSMerge_BannerForm;\r\n\t\t\telse if (isDefined( parent.window.DSMerge_BannerFrame )) oReply = parent.window.DSMerge_BannerFrame.document.DSMerge_BannerForm;\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"DSMerge_MainForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            // The main and question forms are both looked up in DSMerge_ContentFrame; the
            // navigation and return forms both live in DSMerge_NavigationFrame.
            out.write("\r\n\t\t\tif      (isDefined(      document.DSMerge_MainForm     )) oReply =                                  document.DSMerge_MainForm;\r\n\t\t\telse if (isDefined(        window.DSMerge_ContentFrame )) oReply =        window.DSMerge_ContentFrame.document.DSMerge_MainForm;\r\n\t\t\telse if (isDefined( parent.window.DSMerge_ContentFrame )) oReply = parent.window.DSMerge_ContentFrame.document.DSMerge_MainForm;\r\n\r\n\r\n\t\t\t");
            // The extra fallback is emitted only when the flag equals "true" exactly. A missing
            // value fails the test because "true".equals(null) is false. The fallback reads the
            // form from a layer of the content frame when the earlier lookups found nothing.
            if("true".equals(jspConduit.var("DSMerge.BrowserIsNetscape4"))) {
            out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\toReply = parent.window.DSMerge_ContentFrame.document.layers[\"");
            // The value is printed as is between the script's quotes to name the layer.
            out.print(jspConduit.var("DSMerge.ActivityStyles.Action")
);
            out.write("\"].document.DSMerge_MainForm;\r\n\t\t\t\t} ");
            }
            out.write("\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"DSMerge_NavigationForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.DSMerge_NavigationForm  )) oReply =                                     document.DSMerge_NavigationForm;\r\n\t\t\telse if (isDefined(        window.DSMerge_NavigationFrame )) oReply =        window.DSMerge_NavigationFrame.document.DSMerge_NavigationForm;\r\n\t\t\telse if (isDefined( parent.window.DSMerge_NavigationFrame )) oReply = parent.window.DSMerge_NavigationFrame.document.DSMerge_NavigationForm;\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"DSMerge_QuestionForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.DSMerge_QuestionForm )) oReply =                                  document.DSMerge_QuestionForm;\r\n\t\t\telse if (isDefined(        window.DSMerge_ContentFrame )) oReply =        window.DSMerge_ContentFrame.document.DSMerge_QuestionForm;\r\n\t\t\telse if (isDefined( parent.window.DSMerge_ContentFrame )) oReply = parent.window.DSMerge_ContentFrame.document.DSMerge_QuestionForm;\r\n\r\n\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"DSMerge_ReturnForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.DSMerge_ReturnForm      )) oReply =                                       document.DSMerge_ReturnForm;\r\n\t\t\telse if (isDefined(        window.DSMerge_NavigationFrame )) oReply =        window.DSMerge_NavigationFrame.document.DSMerge_ReturnForm;\r\n\t\t\telse if (isDefined( parent.window.DSMerge_NavigationFrame )) oReply = parent.window.DSMerge_NavigationFrame.document.DSMerge_ReturnForm;\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( oReply );\r\n} ");
            // The emitted getElement returns the first main-form element named iN, or null when
            // none has that name.
            out.write("\r\nfunction getElement( iN )\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\teElement;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tfor (i = 0; i ");
            out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\teElement = elements[i];\r\n\t\t\tif (eElement.name == iN)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\treturn( eElement );\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            out.write("\r\n\t\treturn( null );\r\n\t} ");
            out.write("\r\n} ");
            // The emitted getPBClicked reads the hidden navigation field that performBack sets and
            // handleOtherPB clears.
            out.write("\r\nfunction getPBClicked()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
            out.write("\r\n\t\treturn( DSMerge_Hidden_PB_Navigation.value );\r\n\t} ");
            out.write("\r\n} ");
            // The emitted getRBSelected returns the value of the checked radio button in the
            // group, or "" when none is checked.
            out.write("\r\nfunction getRBSelected(\r\n\tsRBGroup)\t");
            out.write("\r\n{\r\n\tvar\teRB;\r\n\r\n\r\n\t");
            out.write("\r\n\teRB = getRBSelected_Element( sRBGroup );\r\n\tif (null == eRB)\r\n\t\t return \"\";\r\n\telse return eRB.value;\r\n} ");
            // The emitted getRBSelected_Element returns the first element of the group whose
            // checked is true, or null.
            out.write("\r\nfunction getRBSelected_Element(\r\n\tsRBGroup)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\teRB;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tfor (i = 0; i ");
            out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\teRB = elements[i];\r\n\t\t\tif ((eRB.name == sRBGroup) &&\r\n\t\t\t\t eRB.checked)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\treturn( eRB );\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            out.write("\r\n\t\treturn( null );\r\n\t} ");
            out.write("\r\n} ");
            // The emitted handleOtherPB records the button in DSMerge_Hidden_PB_Other and empties
            // the navigation field, so the submission carries an other-button action and no
            // navigation one. It submits only if validateForm returns true.
            out.write("\r\nfunction handleOtherPB(\r\n\tsPB)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
            out.write("\r\n\t\tDSMerge_Hidden_PB_Other.value      = sPB;\r\n\t\tDSMerge_Hidden_PB_Navigation.value = \"\";\r\n\r\n\t\tif (validateForm())\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tsubmitMain();\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n} ");
            // The emitted hasString is true only for a value that is not null and has length above
            // zero. undefined also fails, because null != undefined is false under loose
            // comparison.
            out.write("\r\nfunction hasString(\r\n\tsValue)\t");
            out.write("\r\n{\r\n\treturn(\r\n\t\t(null != sValue) &&\r\n\t\t(0    ");
            out.write("<  sValue.length) );\r\n} ");
            // The emitted hiddenWindowInfo describes a 1x1 window placed one pixel beyond the
            // screen's bottom-right corner. On a 1024x768 screen that is x=1025 and y=769.
            out.write("\r\nfunction hiddenWindowInfo()\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
            out.write("\r\n\toReply = new Object();\r\n\r\n\t");
            out.write("\r\n\toReply.cx = 1;\r\n\toReply.cy = 1;\r\n\toReply.x  = (window.screen.width  + 1);\r\n\toReply.y  = (window.screen.height + 1);\r\n\r\n\t");
            out.write("\r\n\treturn( oReply );\r\n} ");
            out.write("\r\nfunction initializePanel_Common()\r\n{\r\n\t");
            out.write("\r\n\twindow.status = \"\";\r\n} ");
            // The emitted isAnchor accepts a tagName of "a" or "A" only. A null element or an
            // empty tagName gives false.
            out.write("\r\nfunction isAnchor(\r\n\te)\t");
            out.write("\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
            out.write("\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tsT     = e.tagName;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tbReply = ((\"a\" == sT) || (\"A\" == sT));\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( bReply );\r\n} ");
            // The emitted isDefined treats only the typeof results "undefined" and "unknown" as
            // absent. null therefore counts as defined, since typeof null is "object".
            out.write("\r\nfunction isDefined(\r\n\to)\t");
            out.write("\r\n{\r\n\tvar\tsType;\r\n\r\n\r\n\tsType = typeof o;\r\n\treturn(\r\n\t\t(\"undefined\" != sType) &&\r\n\t\t(\"unknown\"   != sType));\r\n} ");
            // The emitted isNameDefined additionally requires a non-null object whose name
            // property is a non-empty string.
            out.write("\r\nfunction isNameDefined(\r\n\to)\t");
            out.write("\r\n{\r\n\tvar\tr;\r\n\r\n\r\n\t");
            out.write("\r\n\tr = (null != o);\r\n\tif (r)\r\n\t{\r\n\t\tvar\ts;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\ts = typeof o;\r\n\t\tr = ((\"undefined\" != s) && (\"unknown\" != s));\r\n\t\tif (r)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\ts = typeof o.name;\r\n\t\t\tr = ((\"string\" == s) && (0 ");
            out.write("< o.name.length));\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( r );\r\n} ");
            // The emitted isNavigationPB is true only for an exact match with one of the seven
            // DSMergePB_ names listed.
            out.write("\r\nfunction isNavigationPB(\r\n\tsPB)\t");
            out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sPB ) &&\r\n\t\t\t((\"DSMergePB_Back\"   == sPB) ||\r\n\t\t\t (\"DSMergePB_Cancel\" == sPB) ||\r\n\t\t\t (\"DSMergePB_Close\"  == sPB) ||\r\n\t\t\t (\"DSMergePB_Finish\" == sPB) ||\r\n\t\t\t (\"DSMergePB_Next\"   == sPB) ||\r\n\t\t\t (\"DSMergePB_Ok\"     == sPB) ||\r\n\t\t\t (\"DSMergePB_Start\"  == sPB)) );\r\n} ");
            // The emitted isOpenerValid is true only when window.opener is defined and its name
            // reads as a string.
            out.write("\r\nfunction isOpenerValid()\r\n{\r\n\treturn(\r\n\t\tisDefined( window.opener ) &&\r\n\t\t(typeof window.opener.name == \"string\" ));\r\n} ");
            // The emitted isPB is true for input types button, image and submit, and false for a
            // null element or an empty type.
            out.write("\r\nfunction isPB(\r\n\te)\t");
            out.write("\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
            out.write("\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tsT     = e.type;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tbReply = (\r\n\t\t\t\t(\"button\" == sT) ||\r\n\t\t\t\t(\"image\"  == sT) ||\r\n\t\t \t \t(\"submit\" == sT));\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( bReply );\r\n} ");
            out.write("\r\nfunction onKeyDown_Accelerator()\r\n{\r\n\t");
            // The full key handler is emitted only when the IE flag equals "true", since it reads
            // window.event and srcElement. Otherwise the function is emitted to return true for
            // every key.
            if("true".equals(jspConduit.var("DSMerge.BrowserIsIE"))) {
            out.write("\r\n\t\twith (getMainDSMergeForm())\r\n\t\t{\r\n\t\t\tvar\tbReply;\r\n\t\t\tvar\teSrc;\r\n\t\t\tvar\tiKey;\r\n\t\t\tvar\toEvent;\r\n\r\n\r\n\t\t\t");
            // Key code 8 is Backspace, 13 is Enter and 27 is Escape. Only these three are routed
            // to the navigation frame's handlers, whose results become the return value. Every
            // other key returns true.
            out.write("\r\n\t\t\toEvent = window.event;\r\n\t\t\teSrc   = oEvent.srcElement;\r\n\t\t\tiKey   = oEvent.keyCode;\r\n\t\t\tswitch (iKey)\r\n\t\t\t{\r\n\t\t\tcase 8:\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tbReply = canType( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\tbReply = parent.window.DSMerge_NavigationFrame.handleBackPB();\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tcase 13:\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tbReply = canEnter( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\tbReply = parent.window.DSMerge_NavigationFrame.handleDefaultPB();\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tcase 27:\r\n\t\t\t\t");
            // Escape always goes to handleCancelPB, whatever element has focus.
            out.write("\r\n\t\t\t\tbReply = parent.window.DSMerge_NavigationFrame.handleCancelPB();\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tdefault:\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tbReply = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
            out.write("\r\n\t\t\treturn( bReply );\r\n\t\t} ");
            }else{
            out.write("\r\n\t\treturn( true );\r\n\t");
            }
            out.write("\r\n} ");
            // The emitted parseLogin returns three entries: [sUser, the part of sFullName after
            // sUser and one more character, ""]. For example, sUser "abc" with sFullName "abc.xyz"
            // gives ["abc", "xyz", ""]. The skipped character is never checked.
            out.write("\r\nfunction parseLogin(\r\n\tsUser,\t");
            out.write(" \r\n\tsFullName )\r\n{\r\n\tvar\tparsedLogin;\r\n\t\r\n\t\r\n\t");
            out.write(" \r\n\tparsedLogin    = new Array();\r\n\tparsedLogin[0] = sUser;\t\t\t\t\t\t\t\t\t\t");
            out.write(" \r\n\tparsedLogin[1] = sFullName.substring( sUser.length + 1 );\t");
            out.write(" \r\n\tparsedLogin[2] = \"\";\t\t\t\t\t\t\t\t\t\t");
            out.write(" \r\n\r\n\t");
            out.write(" \t\r\n\treturn parsedLogin;\r\n} ");
            // The emitted performBack marks the navigation field as DSMergePB_Back and submits
            // without calling validateForm, unlike handleOtherPB.
            out.write("\r\nfunction performBack()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
            out.write("\r\n\t\tDSMerge_Hidden_PB_Navigation.value = \"DSMergePB_Back\";\r\n\t\tsubmitMain();\r\n\t} ");
            out.write("\r\n} ");
            // The emitted performReturn calls processOnComplete on the parent window.
            out.write("\r\nfunction performReturn()\r\n{\r\n\t");
            out.write("\r\n\tparent.window.processOnComplete();\r\n} ");
            // The emitted runHelp opens the help window at the modules URL plus /DSMerge/help/,
            // the language, a slash and the key. The window name and size come from conduit
            // strings. Toolbar, location and directories are off; menubar, scrollbars and resizing
            // are on.
            out.write("\r\nfunction runHelp(\r\n\tsHelpKey)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twindow.open(\r\n        \"");
            // These conduit values are printed directly inside the script's string literals.
            out.print(jspConduit.getModulesUrl());
            out.write("/DSMerge/help/");
            out.print(jspConduit.string("DSMerge.Lang"));
            out.write("/\" + sHelpKey,\r\n\t\t\"");
            out.print(jspConduit.string("Help.WindowName"));
            out.write("\",\r\n\t\t(\"toolbar=no\"                       +\r\n\t\t \",location=no\"                     +\r\n\t\t \",directories=no\"                  +\r\n\t\t \",menubar=yes\"                     +\r\n\t\t \",scrollbars=yes\"                  +\r\n\t\t \",resizable=yes\"                   +\r\n\t\t \",width=");
            out.print(jspConduit.string("Help.WindowWidth"));
            out.write("\" +\r\n\t\t \",height=");
            out.print(jspConduit.string("Help.WindowHeight"));
            out.write("\") );\r\n} ");
            // The emitted submitMain first calls showDisabledButtons in the navigation frame,
            // looked up in this window and then the parent. If neither frame is defined it simply
            // submits.
            out.write("\r\nfunction submitMain()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
            out.write("\r\n\t\tif      (isDefined(        window.DSMerge_NavigationFrame ))        window.DSMerge_NavigationFrame.showDisabledButtons();\r\n\t\telse if (isDefined( parent.window.DSMerge_NavigationFrame )) parent.window.DSMerge_NavigationFrame.showDisabledButtons();\r\n\r\n\t\t");
            out.write("\r\n\t\tsubmit();\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction validateForm()\r\n{\r\n\t");
            // Returns whatever validateForm_PerPanel returns, so a false result there stops
            // handleOtherPB from submitting.
            out.write("\r\n\treturn( validateForm_PerPanel() );\r\n} ");
            out.write("\r\n");
        } catch (Throwable t) {
            // Clears only output still in the buffer. Anything already flushed by autoflush has
            // been sent and stays with the client.
            if (_jspxFactory != null && out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Passes every throwable from the writes to the page context's exception handling. It
            // is skipped when the page context was never created.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and on failure, handing the page context back to the factory it came
            // from.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
