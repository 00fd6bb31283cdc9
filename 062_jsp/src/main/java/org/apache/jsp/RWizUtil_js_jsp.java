/*
 * Serves a block of browser script that the RWiz wizard panels load: helpers that find the wizard
 * forms in the current document or its frames, classify form elements, open centered pop-up
 * windows, and submit forms. Each request gets a JSPConduit for the request and reads its vars and
 * strings while writing. Browser flags decide which form-lookup fallbacks, window-position keys
 * and keyboard code are written into the script, and configured URLs, sizes and help settings are
 * inlined as text. Inside the script, most form access goes through the get*RWizForm wrappers into
 * getRWizForm_Impl, and button handlers submit through submitMain once validateForm passes.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

// Emits the shared client-side script helpers used by the RWiz panels.
public class RWizUtil_js_jsp extends org.apache.jasper.runtime.HttpJspBase
{

    /**
     * Static, so every instance of this page shares the one list that getIncludes hands out.
     */
    private static java.util.Vector _jspx_includes;

    /**
     * Returns the shared static field itself, so callers see that same list object rather than a
     * copy.
     */
    public java.util.List getIncludes()
    {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;


        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and its writer are
            // obtained, so the writer encodes the script as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Per the JspFactory API, the arguments ask for no error page URL, a session, an
            // 8192-character buffer and autoflush, so output above that size is flushed as it is
            // written.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");
 // The conduit is fetched once per request because the server-side branches and the printed values
 // further down all read from it.
 JSPConduit conduit = JSPConduit.getJSPConduit( request ); 
            out.write("\r\nfunction canEnter(\r\n\te)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\treturn( isAnchor( e ) || isPB( e ) );\r\n} ");
            out.write("\r\nfunction canType(\r\n\te)\t");
            out.write("\r\n{\r\n\tvar\tsT;\r\n\t\r\n\r\n\t");
            out.write("\r\n\tif ((null == e) || e.disabled || e.readOnly)\r\n\t{\r\n\t\t");
            out.write("\r\n\t\treturn( false );\r\n\t} ");
            // Returns false for a missing, disabled or read-only element before looking at its
            // type, so the keyboard handler treats only editable file, text, textarea and password
            // fields as places where typing happens.
            out.write("\r\n\tsT = e.type;\r\n\treturn(\r\n\t\t(\"file\"     == e.type) ||\r\n\t\t(\"text\"     == e.type) ||\r\n\t\t(\"textarea\" == e.type) ||\r\n\t\t(\"password\" == e.type));\r\n} ");
            out.write("\r\nfunction centeredWindowInfo(\r\n\tcx,\t");
            out.write("\r\n\tcy)\t");
            out.write("\r\n{\r\n\tvar\toReply;\r\n\tvar\twsh;\r\n\tvar\twsw;\r\n\t\r\n\r\n\t");
            // Clamps the requested size to the screen before centering, so the offsets can never
            // go negative. For example, on a 1024x768 screen, cx 800 and cy 600 give x 112 and y
            // 84, while cx 1200 is cut to 1024 and gives x 0.
            out.write(" \t\r\n\twsh = window.screen.height; if (cy > wsh) cy = wsh;\r\n\twsw = window.screen.width;  if (cx > wsw) cx = wsw;\r\n\r\n\r\n\t");
            out.write("\r\n\toReply = new Object();\r\n\t\r\n\t");
            out.write("\r\n\toReply.cx = cx;\r\n\toReply.cy = cy;\r\n\toReply.x  = ((wsw - cx) / 2);\r\n\toReply.y  = ((wsh - cy) / 2);\r\n\t\r\n\t");
            out.write("\r\n\treturn( oReply );\r\n} ");
            // Each wrapper only supplies a fixed form name to getRWizForm_Impl, so adding a wizard
            // form means adding a wrapper here and a branch there.
            out.write("\r\nfunction getFilterRWizForm()     {return( getRWizForm_Impl( \"FilterForm\"          ));}\r\nfunction getBannerRWizForm()     {return( getRWizForm_Impl( \"RWiz_BannerForm\"     ));}\r\nfunction getMainRWizForm()       {return( getRWizForm_Impl( \"RWiz_MainForm\"       ));}\r\nfunction getNavigationRWizForm() {return( getRWizForm_Impl( \"RWiz_NavigationForm\" ));}\r\nfunction getReturnRWizForm()     {return( getRWizForm_Impl( \"RWiz_ReturnForm\"     ));}\r\nfunction getTaskRWizForm()       {return( getRWizForm_Impl( \"RWiz_TaskForm\"       ));}\r\n\r\n\r\n\r\n");
            out.write("\r\nfunction getRWizElement(\r\n\teName,\t\t");
            out.write("\r\n\tfGetForm)\t");
            out.write("\r\n{\r\n\t");
            // isDefined(null) is true because typeof null is "object", so the explicit null test
            // is what lets a null getter fall back to the main form.
            out.write("\r\n\tif ((!(isDefined( fGetForm ))) || (null == fGetForm))\r\n\t{\r\n\t\t");
            out.write("\r\n\t\tfGetForm = getMainRWizForm;\r\n\t} ");
            out.write("\r\n\twith (fGetForm())\r\n\t{\r\n\t\tvar\teElement;\r\n\t\tvar\ti;\r\n\t\t\r\n\t\t\r\n\t\t");
            out.write("\r\n\t\tfor (i = 0; i ");
            out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
            // The scan returns the first element whose name matches, so with duplicate names later
            // elements are never reached. The function returns null when nothing matches.
            out.write("\r\n\t\t\teElement = elements[i];\r\n\t\t\tif (eElement.name == eName)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\treturn( eElement );\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            out.write("\r\n\t\treturn( null );\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction getRWizForm_Impl(\r\n\tsForm)\t");
            out.write("\r\n{\r\n\tvar\toReply;\r\n\t\r\n\r\n\t");
            // An empty or null form name, or a name with no branch below, leaves oReply null.
            out.write("\r\n\toReply = null;\r\n\tif (hasString( sForm ))\r\n\t{\r\n\t\t");
            out.write("\r\n\t\tif (\"RWiz_BannerForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            // Each branch tries the form in this document, then in a frame of this window, then in
            // the same-named frame of the parent, and the first defined one wins. That lets the
            // script work in a top window, in a frameset or inside a frame.
            out.write("\r\n\t\t\tif      (isDefined(      document.RWiz_BannerForm  )) oReply =                                document.RWiz_BannerForm;\r\n\t\t\telse if (isDefined(        window.RWiz_BannerFrame )) oReply =        window.RWiz_BannerFrame.document.RWiz_BannerForm;\r\n\t\t\telse if (isDefined( parent.window.RWiz_BannerFrame )) oReply = parent.window.RWiz_BannerFrame.document.RWiz_BannerForm;\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"FilterForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (isDefined( document.FilterForm )) oReply = document.FilterForm;\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
// The extra layer fallback is only written when the conduit var equals "true". A null or any other
// value leaves it out of the script entirely.
if ("true".equals( conduit.var( "RWiz.BrowserIsNetscape4" ))) {
            out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            // The layer name is printed straight from the RWiz.ActivityStyles.Action var into a
            // script string literal.
            out.write("\r\n\t\t\t\t\toReply = document.layers[\"");
            out.print( conduit.var( "RWiz.ActivityStyles.Action" ));
            out.write("\"].document.FilterForm;\r\n\t\t\t\t} ");
 } 
            out.write("\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"RWiz_MainForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.RWiz_MainForm     )) oReply =                                 document.RWiz_MainForm;\r\n\t\t\telse if (isDefined(        window.RWiz_ContentFrame )) oReply =        window.RWiz_ContentFrame.document.RWiz_MainForm;\r\n\t\t\telse if (isDefined( parent.window.RWiz_ContentFrame )) oReply = parent.window.RWiz_ContentFrame.document.RWiz_MainForm;\r\n\r\n\t\t\t\r\n\t\t\t");
if ("true".equals( conduit.var( "RWiz.BrowserIsNetscape4" ))) {
            out.write("\r\n\t\t\t\tif (null == oReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            // Unlike the frame lookups above, this fallback goes straight through the parent's
            // RWiz_ContentFrame without an isDefined check.
            out.write("\r\n\t\t\t\t\toReply = parent.window.RWiz_ContentFrame.document.layers[\"");
            out.print( conduit.var( "RWiz.ActivityStyles.Action" ));
            out.write("\"].document.RWiz_MainForm;\r\n\t\t\t\t} ");
 } 
            out.write("\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"RWiz_NavigationForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.RWiz_NavigationForm  )) oReply =                                    document.RWiz_NavigationForm;\r\n\t\t\telse if (isDefined(        window.RWiz_NavigationFrame )) oReply =        window.RWiz_NavigationFrame.document.RWiz_NavigationForm;\r\n\t\t\telse if (isDefined( parent.window.RWiz_NavigationFrame )) oReply = parent.window.RWiz_NavigationFrame.document.RWiz_NavigationForm;\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"RWiz_TaskForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            // The task form is searched for under RWiz_NavigationFrame, the same frame that holds
            // the navigation and return forms.
            out.write("\r\n\t\t\tif      (isDefined(             document.RWiz_TaskForm )) oReply =                                    document.RWiz_TaskForm;\r\n\t\t\telse if (isDefined(        window.RWiz_NavigationFrame )) oReply =        window.RWiz_NavigationFrame.document.RWiz_TaskForm;\r\n\t\t\telse if (isDefined( parent.window.RWiz_NavigationFrame )) oReply = parent.window.RWiz_NavigationFrame.document.RWiz_TaskForm;\r\n\t\t} ");
            out.write("\r\n\t\telse if (\"RWiz_ReturnForm\" == sForm)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif      (isDefined(      document.RWiz_ReturnForm      )) oReply =                                    document.RWiz_ReturnForm;\r\n\t\t\telse if (isDefined(        window.RWiz_NavigationFrame )) oReply =        window.RWiz_NavigationFrame.document.RWiz_ReturnForm;\r\n\t\t\telse if (isDefined( parent.window.RWiz_NavigationFrame )) oReply = parent.window.RWiz_NavigationFrame.document.RWiz_ReturnForm;\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( oReply );\r\n} ");
            out.write("\r\nfunction getPBClicked()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\t");
            // Reads the hidden field that performBack and handleOtherPB write, so it reports the
            // last navigation button recorded on the main form.
            out.write("\r\n\t\treturn( RWiz_Hidden_PB_Navigation.value );\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction getRBSelected(\r\n\tsRBGroup)\t");
            out.write("\r\n{\r\n\tvar\teRB;\r\n\t\r\n\r\n\t");
            // Gives an empty string rather than null when no button in the group is checked, so
            // callers can compare the result directly.
            out.write("\r\n\teRB = getRBSelected_Element( sRBGroup );\r\n\tif (null == eRB )\r\n\t\t return \"\";\r\n\telse return eRB.value;\r\n} ");
            out.write("\r\nfunction getRBSelected_Element(\r\n\tsRBGroup)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\teRB;\r\n\t\tvar\ti;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tfor (i = 0; i ");
            out.write("< elements.length; i += 1)\r\n\t\t{\r\n\t\t\t");
            // Both the group name and the checked state must match. Radio buttons that share a
            // name form one group, so the first checked one is returned.
            out.write("\r\n\t\t\teRB = elements[i];\r\n\t\t\tif ((eRB.name == sRBGroup) &&\r\n\t\t\t\t eRB.checked)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\treturn( eRB );\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            out.write(" \t\t\r\n\t\treturn( null );\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction handleOtherPB(\r\n\tsPB)\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\t");
            // The other-button name is recorded and the navigation field is cleared, so the server
            // sees only one kind of button press. The form is submitted only when validateForm
            // returns true.
            out.write("\r\n\t\tRWiz_Hidden_PB_Other.value      = sPB;\r\n\t\tRWiz_Hidden_PB_Navigation.value = \"\";\r\n\t\t\r\n\t\tif (validateForm())\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tsubmitMain();\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction hasString(\r\n\tsValue)\t");
            // A null value and a value whose length is 0 both give false.
            out.write("\r\n{\r\n\treturn(\r\n\t\t(null != sValue) &&\r\n\t\t(0    ");
            out.write("<  sValue.length) );\r\n} ");
            out.write("\r\nfunction initializePanel_Common()\r\n{\r\n\t");
            out.write("\r\n\twindow.status = \"\";\r\n} ");
            out.write("\r\nfunction isAnchor(\r\n\te)\t");
            out.write("\r\n{\r\n\tvar\tbReply;\r\n\t\r\n\r\n\t");
            out.write("\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\t\t\r\n\r\n\t\t");
            out.write("\r\n\t\tsT     = e.tagName;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
            // Both cases of the tag name are accepted because tagName may be reported in either
            // case.
            out.write(" \t\t\r\n\t\t\tbReply = ((\"a\" == sT) || (\"A\" == sT));\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( bReply );\r\n} ");
            out.write("\r\nfunction isDefined(\r\n\to)\t");
            // Also rejects "unknown", a typeof result some browsers give for certain host objects.
            // A null argument still counts as defined.
            out.write("\r\n{\r\n\tvar\tsType;\r\n\t\r\n\t\r\n\tsType = typeof o;\r\n\treturn(\r\n\t\t(\"undefined\" != sType) &&\r\n\t\t(\"unknown\"   != sType));\r\n} ");
            out.write("\r\nfunction isNameDefined(\r\n\to)\t");
            out.write("\r\n{\r\n\tvar\tr;\r\n\t\r\n\t\r\n\t");
            out.write("\r\n\tr = (null != o);\r\n\tif (r)\r\n\t{\r\n\t\tvar\ts;\r\n\t\t\r\n\r\n\t\t");
            out.write(" \t\t\r\n\t\ts = typeof o;\r\n\t\tr = ((\"undefined\" != s) && (\"unknown\" != s));\r\n\t\tif (r)\r\n\t\t{\r\n\t\t\t");
            // Requires a non-null, defined object whose name property is a non-empty string. An
            // element without a name attribute therefore gives false.
            out.write("\r\n\t\t\ts = typeof o.name;\r\n\t\t\tr = ((\"string\" == s) && (0 ");
            out.write("< o.name.length));\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( r );\r\n} ");
            out.write("\r\nfunction isNavigationPB(\r\n\tsPB)\t");
            // Only these seven exact button names count as navigation buttons; any other name, or
            // an empty or null one, gives false.
            out.write("\r\n{\r\n\treturn(\r\n\t\thasString( sPB ) &&\r\n\t\t\t((\"RWizPB_Back\"   == sPB) ||\r\n\t\t\t (\"RWizPB_Cancel\" == sPB) ||\r\n\t\t\t (\"RWizPB_Close\"  == sPB) ||\r\n\t\t\t (\"RWizPB_Finish\" == sPB) ||\r\n\t\t\t (\"RWizPB_Next\"   == sPB) ||\r\n\t\t\t (\"RWizPB_Ok\"     == sPB) ||\r\n\t\t\t (\"RWizPB_Start\"  == sPB)) );\r\n} ");
            out.write("\r\nfunction isPB(\r\n\te)\t");
            out.write("\r\n{\r\n\tvar\tbReply;\r\n\t\r\n\r\n\t");
            out.write(" \t\r\n\tbReply = (null != e);\r\n\tif (bReply)\r\n\t{\r\n\t\tvar\tsT;\r\n\t\t\r\n\r\n\t\t");
            out.write("\r\n\t\tsT     = e.type;\r\n\t\tbReply = hasString( sT );\r\n\t\tif (bReply)\r\n\t\t{\r\n\t\t\t");
            // Input types button, image and submit count as pushbuttons, so canEnter lets Enter
            // act on those and on anchors.
            out.write("\r\n\t\t\tbReply = (\r\n\t\t\t\t(\"button\" == sT) ||\r\n\t\t\t\t(\"image\"  == sT) ||\r\n\t\t \t \t(\"submit\" == sT));\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( bReply );\r\n} ");
            out.write("\r\nfunction launchPB(\r\n\tsTaskId,\t");
            out.write("\r\n\tsTargetDN,\t");
            out.write("\r\n\tsWName,\t\t");
            out.write("\r\n\tcx,\t\t\t");
            out.write("\r\n\tcy)\t\t\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getTaskRWizForm())\r\n\t{\r\n\t\tvar\tw;\r\n\t\tvar\twi;\r\n\t\tvar\twoFeatures;\r\n\t\t\r\n\r\n\t\t");
            // If either dimension is 0, both are replaced by the configured property-book size.
            // The values are written as string literals and turned into numbers in the browser.
            out.write(" \t\r\n\t\tif ((0 == cx) || (0 == cy))\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tcx = Number( \"");
            out.print( conduit.string( "Constants.propertyBookWidth"   ));
            out.write("\"  );\r\n\t\t\tcy = Number( \"");
            out.print( conduit.string( "Constants.propertyBookHeigth" ));
            out.write("\" );\r\n\t\t} ");
            // For example, with wi.cx 800 and wi.cy 600 the string becomes
            // "height=600,width=800,resizable,scrollbars".
            out.write("\r\n\t\twi = centeredWindowInfo( cx, cy );\r\n\t\twoFeatures  =\r\n\t\t\t(\"height=\"    + wi.cy +\r\n\t\t\t \",width=\"    + wi.cx +\r\n\t\t\t \",resizable\" +\r\n\t\t\t \",scrollbars\");\r\n\t\t\t\r\n\t\t");
// The position keys are chosen on the server: screenX/screenY when the BrowserIsNetscape var is
// "true", otherwise left/top when BrowserIsIE is "true". With neither flag no position is added
// and the browser places the window.
if ("true".equals( conduit.var( "RWiz.BrowserIsNetscape" ))) {
            out.write("\r\n\t\t\twoFeatures +=\r\n\t\t\t\t(\",screenX=\" + wi.x +\r\n\t\t\t\t \",screenY=\" + wi.y);\r\n\t\t\t\r\n\t\t");
 } else if ("true".equals( conduit.var( "RWiz.BrowserIsIE" ))) {
            out.write("\r\n\t\t\twoFeatures +=\r\n\t\t\t\t(\",left=\" + wi.x +\r\n\t\t\t\t \",top=\"  + wi.y);\r\n\t\t");
 } 
            // The window first loads the configured empty-task URL with "&merge=fw.Empty" appended
            // directly. The real content arrives from the form submission below.
            out.write("\r\n\t\tw = window.open(\r\n\t\t\t\"");
            out.print( conduit.var( "RWiz.URL.EmptyTask" ));
            out.write("&merge=fw.Empty\",\r\n\t\t\tsWName,\r\n\t\t\twoFeatures );\r\n\t\t\r\n\t\t\r\n\t\t");
            // When window.open returns null, nothing is submitted and null is returned to the
            // caller.
            out.write("\r\n\t\tif (null != w)\r\n\t\t{\r\n\t\t\t");
            // The target DN is wrapped in a one-element array, and pack's result is stored in the
            // eDir$target field of the task form.
            out.write("\r\n\t\t\taTargetDN    = new Array();\r\n\t\t\taTargetDN[0] = sTargetDN;\r\n\t\t\tgetRWizElement( \"eDir$target\", getTaskRWizForm ).value = pack( aTargetDN );\r\n\t\t\t\r\n\t\t\t");
            // Inside the with block, target and action are the task form's own properties. Aiming
            // target at the new window's name makes the submit load the launch response into that
            // window.
            out.write("\r\n\t\t\ttarget = sWName;\r\n\t\t\taction =\r\n\t\t\t\t(\"");
            out.print( JSPConduit.toScript( conduit.var( "RWiz.URL.Launch" )));
            out.write("\" +\r\n\t\t\t\t \"&launch=\"                                       + sTaskId);\r\n\t\t\tsubmit();\r\n\t\t} ");
            out.write(" \t\r\n\t\treturn( w );\r\n\t} ");
            out.write("\r\n} ");
            // Same flow as launchPB, with four differences: the window has no toolbars, scrolling
            // depends on a server flag, the DN is stored unpacked, and the action carries merge,
            // error and nextState parameters. Nothing is returned.
            out.write("\r\nfunction launchTask(\r\n\tsTaskId,\t");
            out.write("\r\n\tsMergeId,\t");
            out.write("\r\n\tsTargetDN,\t");
            out.write("\r\n\tsWName,\t\t");
            out.write("\r\n\tcx,\t\t\t");
            out.write("\r\n\tcy)\t\t\t");
            out.write("\r\n{\r\n\t");
            out.write("\r\n\twith (getTaskRWizForm())\r\n\t{\r\n\t\tvar\tw;\r\n\t\tvar\twi;\r\n\t\tvar woFeatures;\r\n\t\t\r\n\r\n\t\t");
            out.write(" \t\r\n\t\tif ((0 == cx) || (0 == cy))\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tcx = Number( \"");
            out.print( conduit.string( "Constants.propertyBookWidth"   ));
            out.write("\"  );\r\n\t\t\tcy = Number( \"");
            out.print( conduit.string( "Constants.propertyBookHeigth" ));
            out.write("\" );\r\n\t\t} ");
            out.write("\r\n\t\twi         = centeredWindowInfo( cx, cy );\r\n\t\twoFeatures =\r\n\t\t\t(\"toolbar=no,\"              +\r\n\t\t\t \"location=no,\"             +\r\n\t\t\t \"directories=no,\"          +\r\n\t\t\t \"menubar=no,\"              +\r\n\t\t\t \"resizable=yes,\"           +\r\n\t\t\t ");
// Scrollbars are turned on only when the RWiz.Dumpall var is "true"; otherwise the window opens
// with scrollbars=no.
if ("true".equals( conduit.var("RWiz.Dumpall") )) {
            out.write("\r\n\t\t\t \t\t\"scrollbars=yes,\"   +\r\n\t\t\t ");
 } else { 
            out.write(" \"scrollbars=no,\"    +\r\n\t\t\t ");
 } 
            out.write("\r\n\t\t\t \"width=\"  + wi.cx + \",\" +\r\n\t\t\t \"height=\" + wi.cy);\r\n\t\t\t\r\n\t\t");
if ("true".equals( conduit.var( "RWiz.BrowserIsNetscape" ))) {
            out.write("\r\n\t\t\twoFeatures +=\r\n\t\t\t\t(\",screenX=\" + wi.x +\r\n\t\t\t\t \",screenY=\" + wi.y);\r\n\t\t\t\t\r\n\t\t");
 } else if ("true".equals( conduit.var( "RWiz.BrowserIsIE" ))) {
            out.write("\r\n\t\t\twoFeatures +=\r\n\t\t\t\t(\",left=\" + wi.x +\r\n\t\t\t\t \",top=\"  + wi.y);\r\n\t\t");
 } 
            out.write("\r\n\t\tw = window.open(\r\n\t\t\t\"");
            out.print( conduit.var( "RWiz.URL.EmptyTask" ));
            out.write("&merge=fw.Empty\",\r\n\t\t\tsWName,\r\n\t\t\twoFeatures );\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tif (null != w)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tgetRWizElement( \"eDir$target\", getTaskRWizForm ).value = sTargetDN;\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
            out.write("\r\n\t\t\ttarget = sWName;\r\n\t\t\taction =\r\n\t\t\t\t(\"");
            // The launch URL var goes through JSPConduit.toScript before it is placed inside the
            // script's string literal, and the task id and merge id are then appended as query
            // parameters.
            out.print( JSPConduit.toScript( conduit.var( "RWiz.URL.Launch" )));
            out.write("\" +\r\n\t\t\t\t \"&launch=\"                                       + sTaskId +\r\n\t\t\t\t \"&merge=\"                                        + sMergeId +\r\n\t\t\t\t \"&error=dev.GenErr\"                              +\r\n\t\t\t\t \"&nextState=replicaTable\");\r\n\t\t\tsubmit();\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction onKeyDown_Accelerator()\r\n{\r\n\t");
if ("true".equals( conduit.var( "RWiz.BrowserIsIE" ))) {
            out.write("\r\n\t\twith (getMainRWizForm())\r\n\t\t{\r\n\t\t\tvar\tbReply;\r\n\t\t\tvar\teSrc;\r\n\t\t\tvar\tiKey;\r\n\t\t\tvar\toEvent;\r\n\t\t\t\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\toEvent = window.event;\r\n\t\t\teSrc   = oEvent.srcElement;\r\n\t\t\tiKey   = oEvent.keyCode;\r\n\t\t\tswitch (iKey)\r\n\t\t\t{\r\n\t\t\tcase 8:\r\n\t\t\t\t");
            // For key code 8, an element that accepts typing gets true back. Otherwise the
            // navigation frame's handleBackPB decides, and its result becomes the return value.
            out.write("\r\n\t\t\t\tbReply = canType( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\tbReply = parent.window.RWiz_NavigationFrame.handleBackPB();\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t\tbreak;\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t\t\tcase 13:\r\n\t\t\t\t");
            // For key code 13, anchors and pushbuttons keep the key (true). Anywhere else it goes
            // to handleDefaultPB in the navigation frame.
            out.write("\r\n\t\t\t\tbReply = canEnter( eSrc );\r\n\t\t\t\tif (!bReply)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\tbReply = parent.window.RWiz_NavigationFrame.handleDefaultPB();\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t\tbreak;\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t\t\tcase 27:\r\n\t\t\t\t");
            // Key code 27 always goes to handleCancelPB, with no check on the source element.
            // Every other key returns true.
            out.write("\r\n\t\t\t\tbReply = parent.window.RWiz_NavigationFrame.handleCancelPB();\r\n\t\t\t\tbreak;\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t\t\tdefault:\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tbReply = true;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
            out.write("\r\n\t\t\treturn( bReply );\r\n\t\t} ");
 } else { 
            out.write("\r\n\t\treturn( true );\r\n\t");
 } 
            out.write("\r\n} ");
            out.write("\r\nfunction performBack()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\t");
            // Records the back button in the same hidden field getPBClicked reads, then submits
            // through submitMain so the navigation buttons are shown disabled first.
            out.write("\r\n\t\tRWiz_Hidden_PB_Navigation.value = \"RWizPB_Back\";\r\n\t\tsubmitMain();\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction performReturn()\r\n{\r\n\t");
            // Hands completion to processTaskComplete on the parent window, so this only works
            // when the panel sits inside a frame whose parent defines that function.
            out.write("\r\n\tparent.window.processTaskComplete();\r\n} ");
            out.write("\r\nfunction runHelp(\r\n\tsHelpKey)\t");
            out.write("\r\n{\r\n\t");
            // The help URL is the modules URL, then "/RWiz/help/", the language string, "/" and
            // the key. For a key "x.html" it ends in "/help/<lang>/x.html".
            out.write("\r\n\twindow.open(\r\n\t\t(\"");
            out.print( conduit.getModulesUrl() );
            out.write("/RWiz/help/");
            out.print( JSPConduit.toScript( conduit.string( "RWiz.Lang" )));
            out.write("/\" + sHelpKey),\r\n\t\t\"");
            // Every help page opens under the one configured window name, so a second call reuses
            // the same window. Its width and height also come from conduit strings.
            out.print( conduit.string( "Help.WindowName" ));
            out.write("\",\r\n\t\t(\"toolbar=no\"                       +\r\n\t\t \",location=no\"                     +\r\n\t\t \",directories=no\"                  +\r\n\t\t \",menubar=yes\"                     +\r\n\t\t \",scrollbars=yes\"                  +\r\n\t\t \",resizable=yes\"                   +\r\n\t\t \",width=");
            out.print( conduit.string( "Help.WindowWidth"  ));
            out.write("\" +\r\n\t\t \",height=");
            out.print( conduit.string( "Help.WindowHeight" ));
            out.write("\") );\r\n} ");
            out.write("\r\nfunction submitMain()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\t");
            // Checks this window's navigation frame first and then the parent's. If neither is
            // defined the buttons are left alone, but the form is still submitted.
            out.write("\r\n\t\tif      (isDefined(        window.RWiz_NavigationFrame ))        window.RWiz_NavigationFrame.showDisabledButtons();\r\n\t\telse if (isDefined( parent.window.RWiz_NavigationFrame )) parent.window.RWiz_NavigationFrame.showDisabledButtons();\r\n\t\t\t\r\n\t\t");
            out.write("\r\n\t\tsubmit();\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction validateForm()\r\n{\r\n\t");
            // validateForm_PerPanel is not defined in this script, so each page that loads it must
            // provide one before any button handler calls validateForm.
            out.write("\r\n\treturn( validateForm_PerPanel() );\r\n} ");
            out.write("\r\n");
        } catch (Throwable t) {
            // Goes back to the writer taken from the page context, then discards any
            // still-buffered script text so it does not mix with the error output.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Releases the page context even when an exception was handled, as long as the factory
            // was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
