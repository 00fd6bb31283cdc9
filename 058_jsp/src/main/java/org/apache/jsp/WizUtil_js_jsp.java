/*
 * Serves a block of client-side JavaScript that wizard pages load. The helpers find the wizard's
 * named forms in the current document or in sibling frames. They also read and set radio buttons,
 * record which push button was pressed before submitting, size popup windows, map keystrokes to
 * navigation handlers, split a pipe-separated login and open help. A JSPConduit taken from each
 * request supplies flags that choose which script variants are written, and values that are
 * printed straight into the script text. Those choices are fixed when the response is rendered,
 * not in the browser.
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

public class WizUtil_js_jsp extends HttpJspBase
{
		/**
		 * Exposes the class-wide includes vector as a List; because the field is static, every
		 * instance hands back the same reference.
		 */
		public List getIncludes()
		{
		
			return( includes );
		}

		private static Vector includes;



  /**
   * Each request gets a page context and writes the whole script through that context's buffered
   * writer. The finally block then releases the context whether or not writing failed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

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
      // The content type and charset are set before the page context creates its writer, so the
      // utf-8 encoding applies to everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
   	  // The arguments ask for no error page, a session, an 8192-byte output buffer and automatic
   	  // flushing when the buffer fills.
   	  pageContext = _jspxFactory.getPageContext(this, request, response,
			  					null, true, 8192, true);
 	  application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can restore it and clear buffered output.
      _jspx_out = out;

		out.write("\r\n");
			// Every server-side branch and every value printed into the script below reads this
			// one conduit.
			JSPConduit conduit = JSPConduit.getJSPConduit(request);
		// canEnter lets onKeyDown_Accelerator leave the key alone when focus is on a link or on an
		// element whose type passes isPB.
		out.write("\r\nfunction canEnter(\r\n\te)\t");
		out.write("\r\n{\r\n\t");
		out.write("\r\n\treturn( isAnchor( e ) || ((null != e) && isPB( e.type )) );\r\n} ");
		// isAnchor uses hasString on tagName first, so text nodes or objects without a tag name
		// give false instead of failing the comparison.
		out.write("\r\nfunction isAnchor(\r\n\te)\t");
		out.write("\r\n{\r\n\tvar\tbReply;\r\n\r\n\r\n\t");
		out.write("\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\r\n\r\n\t\t");
		out.write("\r\n\t\tsT     = e.tagName;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tbReply = ((\"a\" == sT) || (\"A\" == sT));\r\n\t\t} ");
		out.write("\r\n\t} ");
		out.write("\r\n\treturn( bReply );\r\n} ");
		// canType returns false for a missing or disabled element; otherwise it returns true only
		// for file, text, textarea and password types. sT is assigned, but the comparisons read
		// e.type directly.
		out.write("\r\nfunction canType(\r\n\te)\t");
		out.write("\r\n{\r\n\tvar\tsT;\r\n\r\n\r\n\t");
		out.write("\r\n\tif ((null == e) || e.disabled)\r\n\t{\r\n\t\t");
		out.write("\r\n\t\treturn( false );\r\n\t} ");
		out.write("\r\n\tsT = e.type;\r\n\treturn(\r\n\t\t(\"file\"     == e.type) ||\r\n\t\t(\"text\"     == e.type) ||\r\n\t\t(\"textarea\" == e.type) ||\r\n\t\t(\"password\" == e.type));\r\n} ");
		// centeredWindowInfo first clamps the size to the screen, then centres it. On a 1024x768
		// screen, 800x600 gives x=112, y=84, and a width of 1200 is cut to 1024, giving x=0.
		out.write("\r\nfunction centeredWindowInfo(\r\n\tcx,\t");
		out.write("\r\n\tcy)\t");
		out.write("\r\n{\r\n\tvar\toReply;\r\n\tvar\twsh;\r\n\tvar\twsw;\r\n\r\n\r\n\t");
		out.write("\r\n\twsh = window.screen.height; if (cy > wsh) cy = wsh;\r\n\twsw = window.screen.width;  if (cx > wsw) cx = wsw;\r\n\r\n\r\n\t");
		out.write("\r\n\toReply = new Object();\r\n\r\n\t");
		out.write("\r\n\toReply.cx = cx;\r\n\toReply.cy = cy;\r\n\toReply.x  = ((wsw - cx) / 2);\r\n\toReply.y  = ((wsh - cy) / 2);\r\n\r\n\t");
		out.write("\r\n\treturn( oReply );\r\n} ");
		// checkRB checks the first main-form element whose name and value both match, and the
		// break stops after that one; if nothing matches, no element changes.
		out.write("\r\nfunction checkRB(\r\n\tsRB,\t\t");
		out.write("\r\n\tsRBValue)\t");
		out.write("\r\n{\r\n\t");
		out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
		out.write("\r\n\t\tfor (i = 0; i ");
		out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tif ((elements[i].name  == sRB) &&\r\n\t\t\t\t(elements[i].value == sRBValue))\r\n\t\t\t{\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\telements[i].checked = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
		out.write("\r\n\t\t} ");
		out.write("\r\n\t} ");
		out.write("\r\n} ");
		// Each getter passes a fixed form name to getWizForm_Impl, so callers can pass these
		// functions where a form getter is wanted, as getWizElement does.
		out.write("\r\nfunction getBannerWizForm()     {return( getWizForm_Impl( \"Wiz_BannerForm\"     ));}\r\nfunction getMainWizForm()       {return( getWizForm_Impl( \"Wiz_MainForm\"       ));}\r\nfunction getNavigationWizForm() {return( getWizForm_Impl( \"Wiz_NavigationForm\" ));}\r\nfunction getQuestionWizForm()   {return( getWizForm_Impl( \"Wiz_QuestionForm\"   ));}\r\nfunction getReturnWizForm()     {return( getWizForm_Impl( \"Wiz_ReturnForm\"     ));}\r\n\r\n\r\n\r\n");
		// fGetForm is a function that returns a form, not a form. isDefined(null) is true, so null
		// needs its own test before the default getMainWizForm is used. The first element with the
		// matching name is returned, or null if none matches.
		out.write("\r\nfunction getWizElement(\r\n\teName,\t\t");
		out.write("\r\n\tfGetForm)\t");
		out.write("\r\n{\r\n\t");
		out.write("\r\n\tif ((!(isDefined( fGetForm ))) || (null == fGetForm))\r\n\t{\r\n\t\t");
		out.write("\r\n\t\tfGetForm = getMainWizForm;\r\n\t} ");
		out.write("\r\n\twith (fGetForm())\r\n\t{\r\n\t\tvar\teElement;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
		out.write("\r\n\t\tfor (i = 0; i ");
		out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\teElement = elements[i];\r\n\t\t\tif (eElement.name == eName)\r\n\t\t\t{\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\treturn( eElement );\r\n\t\t\t} ");
		out.write("\r\n\t\t} ");
		out.write("\r\n\t\treturn( null );\r\n\t} ");
		out.write("\r\n} ");
		// Empty or null names and names not listed below leave oReply null. For each known name
		// the lookup order is the current document, then a child frame of this window, then a
		// frame of the parent window.
		out.write("\r\nfunction getWizForm_Impl(\r\n\tsForm)\t");
		out.write("\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
		out.write("\r\n\toReply = null;\r\n\tif (hasString( sForm ))\r\n\t{\r\n\t\t");
		out.write("\r\n\t\tif (\"Wiz_BannerForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_BannerForm  )) oReply =                                 document.Wiz_BannerForm;\r\n\t\t\telse if (isDefined(        window.Wiz_BannerFrame )) oReply =        window.Wiz_BannerFrame.document.Wiz_BannerForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_BannerFrame )) oReply = parent.window.Wiz_BannerFrame.document.Wiz_BannerForm;\r\n\t\t} ");
		out.write("\r\n\t\telse if (\"Wiz_MainForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
		// The main form is looked up in the current document first, then in a child content frame,
		// then in the parent's content frame. If the parent's content frame exists but holds no
		// Wiz_MainForm, oReply is null, so the fallback below may still find the form.
		out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_MainForm     )) oReply =                                  document.Wiz_MainForm;\r\n\t\t\telse if (isDefined(        window.Wiz_ContentFrame )) oReply =        window.Wiz_ContentFrame.document.Wiz_MainForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_ContentFrame ))\r\n\t\t\t{\r\n\t\t\t\tif (isDefined( parent.window.Wiz_ContentFrame.document.Wiz_MainForm ))\r\n\t\t\t\t\toReply = parent.window.Wiz_ContentFrame.document.Wiz_MainForm;\r\n\t\t\t\telse\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\t\toReply = null;\r\n\t\t\t}\r\n\r\n\r\n\t\t\t");
				// The layers fallback is written only when the conduit's Wiz.BrowserIsNetscape4
				// variable is exactly "true". It runs in the browser only if the earlier lookups
				// left oReply null.
				if ("true".equals(conduit.var("Wiz.BrowserIsNetscape4")))
		{
			out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\toReply = parent.window.Wiz_ContentFrame.document.layers[\"");
							// The conduit's Wiz.ActivityStyles.Action value is printed between the
							// quotes as the key into the content frame's layers collection.
							out.print(conduit.var("Wiz.ActivityStyles.Action"));
			out.write("\"].document.Wiz_MainForm;\r\n\t\t\t\t} ");
		}
		out.write("\r\n\t\t} ");
		// The navigation form is searched in Wiz_NavigationFrame rather than the content frame
		// used for the main form.
		out.write("\r\n\t\telse if (\"Wiz_NavigationForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_NavigationForm  )) oReply =                                     document.Wiz_NavigationForm;\r\n\t\t\telse if (isDefined(        window.Wiz_NavigationFrame )) oReply =        window.Wiz_NavigationFrame.document.Wiz_NavigationForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) oReply = parent.window.Wiz_NavigationFrame.document.Wiz_NavigationForm;\r\n\t\t} ");
		// The question form uses the same Wiz_ContentFrame as the main form, but without the extra
		// null handling or layers fallback.
		out.write("\r\n\t\telse if (\"Wiz_QuestionForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_QuestionForm )) oReply =                                  document.Wiz_QuestionForm;\r\n\t\t\telse if (isDefined(        window.Wiz_ContentFrame )) oReply =        window.Wiz_ContentFrame.document.Wiz_QuestionForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_ContentFrame )) oReply = parent.window.Wiz_ContentFrame.document.Wiz_QuestionForm;\r\n\t\t} ");
		// The return form sits in the navigation frame, next to the navigation form.
		out.write("\r\n\t\telse if (\"Wiz_ReturnForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tif      (isDefined(      document.Wiz_ReturnForm      )) oReply =                                     document.Wiz_ReturnForm;\r\n\t\t\telse if (isDefined(        window.Wiz_NavigationFrame )) oReply =        window.Wiz_NavigationFrame.document.Wiz_ReturnForm;\r\n\t\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) oReply = parent.window.Wiz_NavigationFrame.document.Wiz_ReturnForm;\r\n\t\t} ");
		out.write("\r\n\t} ");
		out.write("\r\n\treturn( oReply );\r\n} ");
		// getPBClicked reads the field that performBack sets to WizPB_Back and that handleOtherPB
		// empties.
		out.write("\r\nfunction getPBClicked()\r\n{\r\n\t");
		out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
		out.write("\r\n\t\treturn( Hidden_PBNavigation.value );\r\n\t} ");
		out.write("\r\n} ");
		out.write("\r\nfunction getRBSelected(\r\n\tsRBGroup)\t");
		out.write("\r\n{\r\n\tvar\teRB;\r\n\r\n\r\n\t");
		// getRBSelected maps "no checked button in the group" to an empty string, so callers
		// always get a string.
		out.write("\r\n\teRB = getRBSelected_Element( sRBGroup );\r\n\tif (null == eRB )\r\n\t\t return \"\";\r\n\telse return eRB.value;\r\n} ");
		// getRBSelected_Element returns the first checked element in the named group, or null if
		// none in the main form is checked.
		out.write("\r\nfunction getRBSelected_Element(\r\n\tsRBGroup)\t");
		out.write("\r\n{\r\n\t");
		out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\teRB;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
		out.write("\r\n\t\tfor (i = 0; i ");
		out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\teRB = elements[i];\r\n\t\t\tif ((eRB.name == sRBGroup) &&\r\n\t\t\t\t eRB.checked)\r\n\t\t\t{\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\treturn( eRB );\r\n\t\t\t} ");
		out.write("\r\n\t\t} ");
		out.write("\r\n\t\treturn( null );\r\n\t} ");
		out.write("\r\n} ");
		out.write("\r\nfunction handleOtherPB(\r\n\tsPB)\t");
		out.write("\r\n{\r\n\t");
		out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
		// Both hidden fields are written before validation, so they stay changed even when
		// validateForm fails and nothing is submitted; an empty navigation value marks the submit
		// as a non-navigation button.
		out.write("\r\n\t\tHidden_PBOther.value      = sPB;\r\n\t\tHidden_PBNavigation.value = \"\";\r\n\r\n\t\tif (validateForm())\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\tsubmitMain();\r\n\t\t} ");
		out.write("\r\n\t} ");
		out.write("\r\n} ");
		// With loose comparison, null != undefined is false, so undefined also gives false, as
		// does an empty string, or a value with no length, since 0 < undefined is false.
		out.write("\r\nfunction hasString(\r\n\tsValue)\t");
		out.write("\r\n{\r\n\treturn(\r\n\t\t(null != sValue) &&\r\n\t\t(0    ");
		out.write("<  sValue.length) );\r\n} ");
		out.write("\r\nfunction hiddenWindowInfo()\r\n{\r\n\tvar\toReply;\r\n\r\n\r\n\t");
		out.write("\r\n\toReply = new Object();\r\n\r\n\t");
		// hiddenWindowInfo places a 1x1 window one pixel past the screen's far corner; on a
		// 1024x768 screen that is x=1025, y=769.
		out.write("\r\n\toReply.cx = 1;\r\n\toReply.cy = 1;\r\n\toReply.x  = (window.screen.width  + 1);\r\n\toReply.y  = (window.screen.height + 1);\r\n\r\n\t");
		out.write("\r\n\treturn( oReply );\r\n} ");
		out.write("\r\nfunction initializePanel_Common()\r\n{\r\n\t");
		// initializePanel_Common clears any leftover status-bar text when a panel starts.
		out.write("\r\n\twindow.status = \"\";\r\n} ");
		out.write("\r\nfunction isDefined(\r\n\to)\t");
		// isDefined treats the typeof results "undefined" and "unknown" as absent; null has typeof
		// "object" and so counts as defined.
		out.write("\r\n{\r\n\tvar\tsType;\r\n\r\n\r\n\tsType = typeof o;\r\n\treturn(\r\n\t\t(\"undefined\" != sType) &&\r\n\t\t(\"unknown\"   != sType));\r\n} ");
		out.write("\r\nfunction isNameDefined(\r\n\to)\t");
		out.write("\r\n{\r\n\tvar\tr;\r\n\r\n\r\n\t");
		// isNameDefined is true only for a non-null object whose name is a non-empty string.
		out.write("\r\n\tr = (null != o);\r\n\tif (r)\r\n\t{\r\n\t\tvar\ts;\r\n\r\n\r\n\t\t");
		out.write("\r\n\t\ts = typeof o;\r\n\t\tr = ((\"undefined\" != s) && (\"unknown\" != s));\r\n\t\tif (r)\r\n\t\t{\r\n\t\t\t");
		out.write("\r\n\t\t\ts = typeof o.name;\r\n\t\t\tr = ((\"string\" == s) && (0 ");
		out.write("< o.name.length));\r\n\t\t} ");
		out.write("\r\n\t} ");
		out.write("\r\n\treturn( r );\r\n} ");
		out.write("\r\nfunction isNavigationPB(\r\n\tsPB)\t");
		// isNavigationPB accepts only the seven fixed WizPB_ names; any other button name,
		// including an empty one, is not a navigation button.
		out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sPB ) &&\r\n\t\t\t((\"WizPB_Back\"   == sPB) ||\r\n\t\t\t (\"WizPB_Cancel\" == sPB) ||\r\n\t\t\t (\"WizPB_Close\"  == sPB) ||\r\n\t\t\t (\"WizPB_Finish\" == sPB) ||\r\n\t\t\t (\"WizPB_Next\"   == sPB) ||\r\n\t\t\t (\"WizPB_Ok\"     == sPB) ||\r\n\t\t\t (\"WizPB_Start\"  == sPB)) );\r\n} ");
		// isOpenerValid tests the type of the opener's name rather than only its existence, so an
		// opener whose name reads as anything but a string counts as invalid.
		out.write("\r\nfunction isOpenerValid()\r\n{\r\n\treturn(\r\n\t\tisDefined( window.opener ) &&\r\n\t\t(typeof window.opener.name == \"string\" ));\r\n} ");
		out.write("\r\nfunction isPB(\r\n\tsButtonType)\t");
		out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sButtonType )       &&\r\n\t\t\t((\"button\" == sButtonType) ||\r\n\t\t\t (\"image\"  == sButtonType) ||\r\n\t\t \t (\"submit\" == sButtonType)) );\r\n} ");
		out.write("\r\nfunction onKeyDown_Accelerator()\r\n{\r\n\t");
			// The key handling body is written only when the conduit's Wiz.BrowserIsIE variable is
			// "true"; otherwise the function just returns true and every key goes through
			// unchanged.
			if ("true".equals(conduit.var("Wiz.BrowserIsIE")))
		{
			out.write("\r\n\t\twith (getMainWizForm())\r\n\t\t{\r\n\t\t\tvar\tbReply;\r\n\t\t\tvar\teSrc;\r\n\t\t\tvar\tiKey;\r\n\t\t\tvar\toEvent;\r\n\r\n\r\n\t\t\t");
			// For codes 8 and 13, an element that can take typing or handle the key itself keeps
			// it. Otherwise the navigation frame's back or default handler runs and its return
			// value becomes the reply. Code 27 always goes to the cancel handler, and any other
			// key returns true.
			out.write("\r\n\t\t\toEvent = window.event;\r\n\t\t\teSrc   = oEvent.srcElement;\r\n\t\t\tiKey   = oEvent.keyCode;\r\n\t\t\tswitch (iKey)\r\n\t\t\t{\r\n\t\t\tcase 8:\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tbReply = canType( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tbReply = parent.window.Wiz_NavigationFrame.handleBackPB();\r\n\t\t\t\t} ");
			out.write("\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tcase 13:\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tbReply = canEnter( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tbReply = parent.window.Wiz_NavigationFrame.handleDefaultPB();\r\n\t\t\t\t} ");
			out.write("\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tcase 27:\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tbReply = parent.window.Wiz_NavigationFrame.handleCancelPB();\r\n\t\t\t\tbreak;\r\n\r\n\r\n\t\t\tdefault:\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tbReply = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
			out.write("\r\n\t\t\treturn( bReply );\r\n\t\t} ");
			}		
			else
			{
out.write("\r\n\t\treturn( true );\r\n\t");
			}
		out.write("\r\n} ");
		// parseLogin splits on "|" into exactly three strings: "a|b|c" gives a, b, c and "a||c"
		// gives a, empty, c. With "a|b|c|d", pi reaches 3 at the third bar and the loop stops, so
		// d is dropped.
		out.write("\r\nfunction parseLogin(\r\n\tsLogin)\t");
		out.write("\r\n{\r\n\tvar\tparsedLogin;\r\n\r\n\r\n\t");
		out.write("\r\n\tparsedLogin    = new Array();\r\n\tparsedLogin[0] = \"\";\t");
		out.write("\r\n\tparsedLogin[1] = \"\";\t");
		out.write("\r\n\tparsedLogin[2] = \"\";\t");
				// When User.disconnected is "true" the splitting loop is not written, and
				// parseLogin returns three empty strings whatever it is given.
				if (!"true".equals(conduit.var("User.disconnected")))
		{
			out.write("\r\n\t\tvar\ti;\r\n\t\tvar\tl;\r\n\t\tvar\tpi;\r\n\r\n\r\n\t\t");
			out.write("\r\n\t\tfor (\r\n\t\t\ti = 0, l = sLogin.length, pi = 0;\r\n\t\t\t((i ");
			out.write("< l) && (pi ");
			out.write("< parsedLogin.length));\r\n\t\t\ti += 1)\r\n\t\t{\r\n\t\t\t");
			out.write("\r\n\t\t\tif ((l - 1) == i)\r\n\t\t\t\t nextChar = sLogin.substring( i          );\r\n\t\t\telse nextChar = sLogin.substring( i, (i + 1) );\r\n\t\t\tif (\"|\" == nextChar )\r\n\t\t\t{\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tpi += 1;\r\n\t\t\t\tcontinue;\r\n\t\t\t} ");
			out.write("\r\n\t\t\tparsedLogin[pi] += nextChar ;\r\n\t\t} ");
			}		
		out.write("\r\n\treturn parsedLogin;\r\n} ");
		out.write("\r\nfunction performBack()\r\n{\r\n\t");
		out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
		// performBack marks the submit as a back request and calls submitMain directly, skipping
		// validateForm.
		out.write("\r\n\t\tHidden_PBNavigation.value = \"WizPB_Back\";\r\n\t\tsubmitMain();\r\n\t} ");
		out.write("\r\n} ");
		out.write("\r\nfunction performReturn()\r\n{\r\n\t");
		// performReturn hands completion to processOnComplete on the parent window.
		out.write("\r\n\tparent.window.processOnComplete();\r\n} ");
		out.write("\r\nfunction runHelp(\r\n\tsHelpKey)\t");
		out.write("\r\n{\r\n\t");
		out.write("\r\n\twindow.open(\r\n\t\t//(\"");
				// The Help.url expression follows "//" on the same script line, so the browser
				// treats it as a comment. The URL actually opened is the modules URL, then
				// /base/help/, the language id, and sHelpKey.
				out.print(conduit.var("Help.url"));
		out.write("/");
				out.print(conduit.string("CfgWiz.LangID"));
		out.write("/fw/\" + sHelpKey),\r\n        \"");
				out.print(conduit.getModulesUrl());
		out.write("/base/help/");
				out.print(conduit.string("CfgWiz.LangID"));
		out.write("/\" + sHelpKey,\r\n\t\t\"");
				out.print(conduit.string("Help.WindowName"));
		// The feature string is fixed except for width and height, which come from the conduit's
		// Help.WindowWidth and Help.WindowHeight strings.
		out.write("\",\r\n\t\t(\"toolbar=no\"                       +\r\n\t\t \",location=no\"                     +\r\n\t\t \",directories=no\"                  +\r\n\t\t \",menubar=yes\"                     +\r\n\t\t \",scrollbars=yes\"                  +\r\n\t\t \",resizable=yes\"                   +\r\n\t\t \",width=");
				out.print(conduit.string("Help.WindowWidth"));
		out.write("\" +\r\n\t\t \",height=");
				out.print(conduit.string("Help.WindowHeight"));
		out.write("\") );\r\n} ");
		out.write("\r\nfunction submitMain()\r\n{\r\n\t");
		out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\t");
		// Buttons are shown disabled in whichever navigation frame exists before submitting; if
		// neither frame exists, the form is still submitted.
		out.write("\r\n\t\tif      (isDefined(        window.Wiz_NavigationFrame ))        window.Wiz_NavigationFrame.showDisabledButtons();\r\n\t\telse if (isDefined( parent.window.Wiz_NavigationFrame )) parent.window.Wiz_NavigationFrame.showDisabledButtons();\r\n\r\n\t\t");
		out.write("\r\n\t\tsubmit();\r\n\t} ");
		out.write("\r\n} ");
		out.write("\r\nfunction validateForm()\r\n{\r\n\t");
		// validateForm_PerPanel is resolved in the page's scope when called, and its result
		// decides whether handleOtherPB submits.
		out.write("\r\n\treturn( validateForm_PerPanel() );\r\n} ");
		out.write("\r\n");
	} catch( Throwable t ) {
	  // The original writer is restored and any partly written script is cleared, so the error
	  // handling does not follow half a response.
	  out = _jspx_out;
	  if( out != null && out.getBufferSize() != 0 ) 
	  out.clearBuffer();
	  if (pageContext != null) pageContext.handlePageException( t );
	}
	finally { 
		// The context is released in finally so it is returned even after an exception. The null
		// check covers a failure before the factory was obtained.
		if( _jspxFactory!=null)  _jspxFactory.releasePageContext( pageContext );   
	}
}
}
