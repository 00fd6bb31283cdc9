/*
 * Renders the header frame of a framed web console as one HTML page: a title graphic, the
 * signed-in user's name, a row of icon buttons and the script that animates them. The request's
 * JSPConduit supplies settings through c.var, display strings through c.string and base URLs, and
 * the session's DeviceType decides the markup: "default" gets title and alt tooltips, "browser"
 * gets the hover, selected and hint layers the script drives, and other values get only the plain
 * icons. The button row is built twice, first as CSS rules whose left offsets accumulate in
 * xOffset and share one toolTipOffset, then as the matching divs. Any failure other than
 * SkipPageException clears the buffered output and hands the error to the page context, and a
 * finally block releases that context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.net.URLEncoder;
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class Header_jsp extends HttpJspBase
        implements JspSourceDependent {

    private static Vector _jspx_dependants;

    /**
     * Required by JspSourceDependent; returns the static field as it stands.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Percent-encodes a value for use as a query parameter, keeping null as null. Spaces become
     * '+' and reserved characters become %XX escapes, so "o=Org Unit" turns into "o%3DOrg+Unit".
     * UTF-8 is a charset every Java runtime must support, so the declared IOException does not
     * arise from the encoding name.
     */
    private static String urlParam(String value) throws IOException {
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Writes the whole header in one pass: it reads the conduit and session, emits the style sheet
     * with computed positions, then the script, then the body divs. The same conduit variables are
     * tested in both the style pass and the body pass, so they must not change in between.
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and its writer are obtained, so the
            // page is sent as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session is required, an 8192-character buffer and auto-flush
            // are requested. Because a session is requested, the session used on the DeviceType
            // line below comes from this context.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');


    // Every setting, string and URL on the page comes from this per-request conduit.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Both tables are named before any c.string lookup below, such as Header.HomeHint or
    // Common.ProductName.
    c.stringTable("DevResources");
    c.stringTable("FwResources");
    // A missing attribute falls back to "default", which is the device type that later receives
    // title and alt tooltips on each icon.
    String deviceType = (String)session.getAttribute("DeviceType");
    if (deviceType == null) deviceType = "default";

    // For browser devices Object View mode is forced on here, before the toolTipOffset sum and the
    // CSS and body passes read ObjectView.mode, so this step must stay ahead of them.
    if (deviceType.equals("browser"))
    {
        c.set("ObjectView.mode", "true");
    }

    // All icons and backgrounds are loaded from this folder under the modules URL.
    String sImagePath = c.getModulesUrl()+ "/fw/images/";

            // Static head: the page title, the external style sheet, and fixed positions for the
            // title graphic, logo row, identity line and the two layered application title images.
            out.write("\n\n<html>\n   <head>\n\t\t<title>Web Look Brand frame x</title>\n\t\t<LINK href=\"");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            // Apptitle1 and Apptitle2 occupy the same box; Apptitle2 starts hidden and show_hint
            // reveals it on hover, because the script appends "2" to the image ID "Apptitle".
            out.write("\" rel=\"styleSheet\" type=\"text/css\">\n\t\t<style type= \"text/css\" media=\"screen\">\n\t\t\t#Headgraphic  { position: absolute; z-index: 1; top: 0px; left: 0px; width: 650px; visibility: visible }\n\t\t\t#logo { text-align: right; position: absolute; z-index: 1; top: 30px; left: 0px; width: 100%; height: 22px; visibility: visible }\n\t\t\t#title   { position: absolute; z-index: 1; top: 25px; left: 12px; width: 208px; visibility: visible }\n\t\t\t#title1   { position: absolute; z-index: 1; top: 24px; left: 18px; width: 208px; visibility: visible }\n\t\t\t#identity { position: absolute; z-index: 0; top: 56px; left: 12px; width: 340px; height: 18px; visibility: visible }\n            #mode     { font-size: 11px; position: absolute; z-index: 4; top: 30px; left: 9px; width: 210px; visibility: visible; display: block }\n\n\t\t\t#Apptitle1  { position: absolute; z-index: 4; top: 0px; left: 0px; width: 201px; height: 43px; visibility: visible }\n            #Apptitle2  { position: absolute; z-index: 4; top: 0px; left: 0px; width: 201px; height: 43px; visibility: hidden }\n\t\t\t#Apptitlehint  { position: absolute; z-index: 1; top: 4px; left: 220px; width: 150px; height: 17px; visibility: hidden }\n\n         ");

            // Left edge shared by every hint div, placed to the right of the button row. Connected
            // with Object View on, eGuide off and the tree in use gives 467 + 27 + 24 = 518;
            // disconnected always gives 336.
            int toolTipOffset = 0;
            if (c.var("User.disconnected").equals("true"))
            {
                // In disconnected mode none of the optional buttons add to the offset, because the
                // body pass draws no Object View, admin, developer, eGuide or help buttons for a
                // disconnected user.
                toolTipOffset = 336;    // This is where the first tooltip lies when we're in disconnected mode
            }
            else
            {
                toolTipOffset = 467;    // This is where the first tooltip lies when we're in connected mode
                // Each optional button in the row pushes the hint start right by about one button
                // slot.
                if (c.var("ObjectView.mode").equals("true"))
                    toolTipOffset += 27;
                if (c.var("showeGuide").equals("true"))
                    toolTipOffset += 27;
                // The branch adds 24 when the tree is used and 30 when it is not, so one of the
                // two is always added on the connected path.
                if (c.var("dev.usingNPSTree").equals("true"))
                    toolTipOffset += 24;
                else
                    toolTipOffset += 30;
            }

            // Left position of the first button. Each button then advances it by 27 (a 24-pixel
            // icon plus a gap), and by 38 after the login and developer buttons to leave a wider
            // gap. Without Object View this gives home 220, exit 247, portal 274, login 301 and
            // tasks 339.
            int xOffset = 220;

            // Each button gets a visible base layer at z-index 1, a hidden hover layer with suffix
            // "2" stacked above it at z-index 3 in the same spot, and a hidden hint at
            // toolTipOffset. show_hint and hide_hint toggle the "2" layer and the hint by these
            // IDs.
            out.write("\n\n\t\t\t#homebut { position: absolute; z-index: 1; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n\t\t\t#homebut2 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n\t\t\t#homehint  { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n\n         ");

            // Moves to the exit button's slot.
            xOffset += 27;

            out.write("\n\n\t\t\t#exitbut  { position: absolute; z-index: 1; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n\t\t\t#exitbut2 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n\t\t\t#exithint { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n\n         ");

            // Moves to the portal button's slot.
            xOffset += 27;

            out.write("\n\n\t\t\t#npsbut  { position: absolute; z-index: 1; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n\t\t\t#npsbut2 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n\t\t\t#npshint { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n\n         ");

            // Moves to the login button's slot.
            xOffset += 27;

            // Login also gets a third layer, loginbut3, which switch_icon shows when the button
            // becomes the selected one.
            out.write("\n\n\t\t\t#loginbut  { position: absolute; z-index: 1; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n\t\t\t#loginbut2 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n\t\t\t#loginbut3 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n\t\t\t#loginhint { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n\n         ");

            // Wider step before the view buttons: tasks starts 38 pixels after login.
            xOffset += 38;

            out.write("\n\n\t\t\t#tasks { position: absolute; z-index: 2; top: 28px; left: ");
            out.print( xOffset );
            // For browser devices the plain tasks image starts hidden and tasks3, the selected
            // image, starts visible. This matches the script's initial curImageID of "tasks", so
            // Tasks shows as selected when the page first loads. Other devices get no tasks3, so
            // their plain tasks image stays visible.
            out.write(deviceType.equals("browser") ? "px; width: 24px; height: 24px; visibility: hidden } " : "px; width: 24px; height: 24px; visibility: visible } ");
            // Hover layer for tasks, shown over the base while the mouse is on it and tasks is not
            // the selected button.
            out.write("\n\t\t\t#tasks2 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n\t\t\t#tasks3 { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            // Selected layers are 32 pixels tall against 24 for the others, so the selected icon
            // extends below the row.
            out.write("px; width: 24px; height: 32px; visibility: visible }\n\t\t\t#taskshint  { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            // A second hint, shown while hovering the selected tasks layer, so the selected state
            // can carry its own text.
            out.write("px; width: 400px; visibility: hidden }\n\t\t\t#taskshint2  { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n\n         ");

            // The Object View slot only exists when the mode is on; this test ignores the
            // disconnected flag, while the body pass draws the Object View button only for
            // connected users.
            if (c.var("ObjectView.mode").equals("true"))
            {
                // Object View takes the slot after tasks, so with the mode on it sits at 366.
                xOffset += 27;

             out.write("\n             #object   { position: absolute; z-index: 2; top: 28px; left: ");
             out.print( xOffset );
             out.write("px; width: 24px; height: 24px; visibility: visible }\n             #object2  { position: absolute; z-index: 3; top: 28px; left: ");
             out.print( xOffset );
             out.write("px; width: 24px; height: 24px; visibility: hidden }\n             #object3  { position: absolute; z-index: 3; top: 28px; left: ");
             out.print( xOffset );
             out.write("px; width: 24px; height: 32px; visibility: hidden }\n             #objecthint { position: absolute; z-index: 1; top: 33px; left: ");
             out.print( toolTipOffset );
             out.write("px; width: 400px; visibility: hidden }\n             #objecthint2 { position: absolute; z-index: 1; top: 33px; left: ");
             out.print( toolTipOffset );
             out.write("px; width: 400px; visibility: hidden }\n         ");

            }

            // Advances to the next slot whether or not Object View was drawn, so admin lands at
            // 366 without Object View and at 393 with it.
            xOffset += 27;

         out.write("\n\n         ");

            // Admin layers and the step past them appear only when the tree is in use; otherwise
            // developer takes the admin slot.
            if (c.var("dev.usingNPSTree").equals("true"))
            {

         out.write("\n         #admin   { position: absolute; z-index: 2; top: 28px; left: ");
         out.print( xOffset );
         out.write("px; width: 24px; height: 24px; visibility: visible }\n         #admin2  { position: absolute; z-index: 3; top: 28px; left: ");
         out.print( xOffset );
         out.write("px; width: 24px; height: 24px; visibility: hidden }\n         #admin3  { position: absolute; z-index: 3; top: 28px; left: ");
         out.print( xOffset );
         out.write("px; width: 24px; height: 32px; visibility: hidden }\n         #adminhint { position: absolute; z-index: 1; top: 33px; left: ");
         out.print( toolTipOffset );
         out.write("px; width: 400px; visibility: hidden }\n         #adminhint2 { position: absolute; z-index: 1; top: 33px; left: ");
         out.print( toolTipOffset );
         out.write("px; width: 400px; visibility: hidden }\n         ");

                xOffset += 27;
            }

            // Developer layers, positioned at whatever slot the earlier optional buttons left.
            // With Object View on and the tree in use that is 420.
            out.write("\n\n         #developer   { position: absolute; z-index: 2; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n         #developer2  { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n         #developer3  { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 32px; visibility: hidden }\n         #developerhint { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n         #developerhint2 { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n         ");

            // Wider gap after developer, matching the one after login, before the eGuide and help
            // buttons.
            xOffset += 38;

            // eGuide has no selected layer, since its link opens a separate window rather than
            // switching the main view.
            if (c.var("showeGuide").equals("true"))
            {
            out.write("\n               #eguidebut   { position: absolute; z-index: 2; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n               #eguidebut2  { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n               #eguidehint  { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            out.write("px; width: 400px; visibility: hidden }\n               ");

                xOffset += 27;
            }

            // Help always takes the last slot: with eGuide shown it moves 27 further right, for
            // example 458 + 27 = 485 when eGuide sits at 458.
            out.write("\n\n         #helpbut   { position: absolute; z-index: 2; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: visible }\n         #helpbut2  { position: absolute; z-index: 3; top: 28px; left: ");
            out.print( xOffset );
            out.write("px; width: 24px; height: 24px; visibility: hidden }\n         #helphint  { position: absolute; z-index: 1; top: 33px; left: ");
            out.print( toolTipOffset );
            // The background image repeats only across, along the top of the frame.
            out.write("px; width: 400px; visibility: hidden }\n\n  \t     body { background: white url(");
            out.print( sImagePath + "head_bg.gif" );
            // Starts the inline script. NN4, NN6 and MS4 each become 1 or 0 from
            // navigator.appVersion and appName, and each script function picks the matching DOM
            // access (getElementById, document.layers or document.all). show_hint reveals the hint
            // and, unless the button is the selected one in curImageID, its "2" hover layer.
            out.write(") repeat-x 0% 0% }\n\n        .emframesmalltext2a   { color: black; font-size: 0.65em; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; margin-top: 0em }\n        .emframesmalltext2b   { color: #663; font-weight: bold; font-size: 0.7em; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; margin-top: 0em }\n\n      </style>\n\n<script language=\"JavaScript\">\n\n   NN4 = ((parseInt(navigator.appVersion)>=4 && parseInt(navigator.appVersion)<5)&&(navigator.appName.indexOf(\"Netscape\")!=-1))? 1:0;\n   NN6 = ((parseInt(navigator.appVersion)>=5)&&(navigator.appName.indexOf(\"Netscape\")!=-1))? 1:0;\n   MS4 = ((parseInt(navigator.appVersion)>=4)&&(navigator.appName.indexOf(\"Microsoft\")!=-1))? 1:0;\n\n    function show_hint(hintID, imageID)\n    {\n        var browser = navigator.appName;\n\n        if (NN6)\n        {\n            if (curImageID != imageID)\n            {\n                document.getElementById(imageID+'2').style.visibility = \"visible\";\n");
            // hide_hint mirrors show_hint: it hides the hint and, for a button that is not
            // selected, its hover layer.
            out.write("            }\n            document.getElementById(hintID).style.visibility = \"visible\";\n        }\n        else if(NN4)\n        {\n            if (curImageID != imageID)\n            {\n                document.layers[imageID+'2'].visibility = \"visible\";\n            }\n            document.layers[hintID].visibility = \"visible\";\n        }\n        else if(MS4)\n        {\n            if (curImageID != imageID)\n            {\n                document.all[imageID+'2'].style.visibility = \"visible\";\n            }\n            document.all[hintID].style.visibility = \"visible\";\n        }\n    }\n\n    function hide_hint(hintID, imageID)\n    {\n        var browser = navigator.appName;\n\n        if(NN6)\n        {\n            if (curImageID != imageID)\n            {\n                document.getElementById(imageID+'2').style.visibility = \"hidden\";\n            }\n            document.getElementById(hintID).style.visibility = \"hidden\";\n        }\n        else if(NN4)\n         {\n             if (curImageID != imageID)\n             {\n                 document.layers[imageID+'2'].visibility = \"hidden\";\n");
            // curImageID starts as "tasks" to match the CSS that shows tasks3 for browser devices.
            // switch_icon restores the previously selected button by hiding its "3" layer and
            // showing its base, then hides the clicked button's base, hover layer and hint and
            // shows its "3" layer.
            out.write("             }\n             document.layers[hintID].visibility = \"hidden\";\n         }\n        else if(MS4)\n        {\n            if (curImageID != imageID)\n            {\n                document.all[imageID+'2'].style.visibility = \"hidden\";\n            }\n            document.all[hintID].style.visibility = \"hidden\";\n        }\n    }\n\n    var curImageID = \"tasks\";\n    function switch_icon(hintID, imageID)\n    {\n        var fullCurID = curImageID + '2'\n        var fullID = imageID + '3';\n\n        if(NN6)\n        {\n        \tif (document.all[curImageID] !=null)\n        \t{\n\t             document.getElementById(curImageID+'3').style.visibility = \"hidden\";\n\t             document.getElementById(curImageID).style.visibility = \"visible\";\n             }\n             document.getElementById(imageID).style.visibility = \"hidden\";\n             document.getElementById(imageID+'2').style.visibility = \"hidden\";\n             document.getElementById(imageID+'3').style.visibility = \"visible\";\n             document.getElementById(hintID).style.visibility = \"hidden\";\n");
            // The new selection is recorded last, so the next hover or switch compares against the
            // button just clicked.
            out.write("         }\n         else if(NN4)\n         {\n\t\tif (document.all[curImageID] !=null)\n        \t{\n\t             document.layers[curImageID+'3'].visibility = \"hidden\";\n\t             document.layers[curImageID].visibility = \"visible\";\n             }\n             document.layers[imageID].visibility = \"hidden\";\n             document.layers[imageID+'2'].visibility = \"hidden\";\n             document.layers[imageID+'3'].visibility = \"visible\";\n             document.layers[hintID].visibility = \"hidden\";\n         }\n        else if(MS4)\n        {\n        \tif (document.all[curImageID] !=null)\n        \t{\n\t            document.all[curImageID+'3'].style.visibility = \"hidden\";\n       \t     document.all[curImageID].style.visibility = \"visible\";\n       \t}\n            document.all[imageID].style.visibility = \"hidden\";\n            document.all[imageID+'2'].style.visibility = \"hidden\";\n            document.all[imageID+'3'].style.visibility = \"visible\";\n            document.all[hintID].style.visibility = \"hidden\";\n        }\n        curImageID = imageID;\n");
            // launchHelp splits its argument at the first slash into module and page and returns
            // without opening anything when there is no slash or the slash is the last character.
            // For example "fw/helpindex.html" becomes module "fw" and page "helpindex.html".
            out.write("    }\n\n    function launchHelp(helpFile)\n    {\n       var slashIndex = helpFile.indexOf(\"/\");\n       if(slashIndex == -1 || slashIndex == helpFile.length - 1)\n       {\n          return;\n       }\n       var module = helpFile.substring(0, slashIndex);\n       var page = helpFile.substring(slashIndex + 1, helpFile.length);\n       var w=window.open('");
            out.print( c.getModulesUrl() );
            out.write("/' + module + \"/help/\" + '");
            // Builds the help URL as modulesUrl/module/help/LangID/page, so the help for
            // "fw/helpindex.html" opens at modulesUrl + "/fw/help/" + LangID + "/helpindex.html".
            // The char '/' is appended by string concatenation.
            out.print( c.string("CfgWiz.LangID") + '/' );
            out.write("' + page,\n                        \"Help\", 'toolbar=no,location=no,directories=no,menubar=yes,scrollbars=yes,resizable=yes,width=500,height=500');\n       if(w != null)\n       {\n          w.focus();\n       }\n    }\n</script>\n\n   </head>\n\n   <body bgcolor=\"white\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">\n\t\t<div id=\"identity\">\n\t\t\t<span class=\"emframesmalltext2b\">");
            // Identity line: a label string followed by the user's name.
            out.print(c.string("Header.UserNameTitle"));
            out.write("&nbsp;</span>\n\t\t\t<span class=\"emframesmalltext2a\">");
            // The user name is passed through JSPConduit.toHTML before printing, unlike the label
            // and the other strings on the page.
            out.print(JSPConduit.toHTML(c.var("Header.UserName")));
            out.write("</span></div>\n\t\t<div id=\"Headgraphic\">\n\t\t\t<IMG src=\"");
            out.print( sImagePath + "edir_h1.gif" );
            // The title image links to the About task in the Content frame; the hover handlers
            // pass "Apptitle" so the script reveals the Apptitle2 image.
            out.write("\" width=\"650\" height=\"59\" border=\"0\"></div>\n      <div id=\"Apptitle1\">\n         <a href=\"webacc?taskId=fw.About&merge=fw.About\" target=\"Content\" onmouseover=\"show_hint('Apptitlehint','Apptitle')\" onmouseout=\"hide_hint('Apptitlehint','Apptitle')\"><IMG src=\"");
            out.print( sImagePath + "title_imanager.gif" );
            out.write("\" border=\"0\" title=\"");
            out.print(c.string("Common.ProductName"));
            out.write("\" alt=\"");
            out.print(c.string("Common.ProductName"));
            out.write("\"></a></div>\n      <div id=\"Apptitle2\">\n         <a href=\"webacc?taskId=fw.About&merge=fw.About\" target=\"Content\" onmouseover=\"show_hint('Apptitlehint','Apptitle')\" onmouseout=\"hide_hint('Apptitlehint','Apptitle')\"><IMG src=\"");
            out.print( sImagePath + "title_imanager_mo.gif" );
            out.write("\" title=\"");
            out.print(c.string("Common.ProductName"));
            out.write("\" alt=\"");
            out.print(c.string("Common.ProductName"));
            out.write("\" border=\"0\"></a></div>\n      <div id=\"Apptitlehint\" class=\"hint1\">\n         ");
            out.print(c.string("Header.AboutInfo"));
            out.write("</div>\n\t\t<div id=\"logo\">\n\t\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"left\">\n\t\t\t\t<tr>\n\t\t\t\t\t<td width=\"450\" align=\"left\"><IMG height=\"10\" width=\"600\" src=\"");
            out.print( sImagePath + "1px_spacer.gif" );
            out.write("\" border=\"0\"></td>\n\t\t\t\t\t<td align=\"right\" width=\"100%\">");
            // When eMFrame.Debug.enable is defined, the logo links to the Debug view in the
            // Mainscreen frame for the current context; otherwise it opens an external page in a
            // new window.
            if (c.def("eMFrame.Debug.enable")) {
            out.write("<a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Debug&User.context=");
            // The context is URL-encoded because it is placed directly into a query string.
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\">");
            } else {
            out.write("<a href=\"http://www.vendor.example/products/consoles/imanager/\" target=\"_blank\">");
            }
            out.write("<IMG height=\"22\" width=\"100\" src=\"");
            out.print( sImagePath + "novelllogo.gif" );
            out.write("\" ");
            // Logo tooltip text is emitted only for the "default" device type.
            if (deviceType.equals("default")) { out.write("title=\"Vendor\" alt=\"Vendor\"");}
            // Home loads the home page into the Content frame, whereas the view buttons further
            // down target Mainscreen.
            out.write(" border=\"0\"></a></td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t</div>\n         <div id=\"homebut\">\n            <a href=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Content\" onmouseover=\"show_hint('homehint','homebut')\" onmouseout=\"hide_hint('homehint','homebut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "home1.gif" );
            out.write("\" ");
            // Title and alt text, the only tooltips other devices see, are written for the
            // "default" device type only.
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.HomeHint")); out.write("\" alt=\""); out.print(c.string("Header.HomeHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            // Hover layers and hint divs, which the script addresses by ID, are emitted only for
            // browser devices; other device types get only the base icons.
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"homebut2\">\n            <a href=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Content\" onmouseover=\"show_hint('homehint','homebut')\" onmouseout=\"hide_hint('homehint','homebut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "home2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.HomeHint")); out.write("\" alt=\""); out.print(c.string("Header.HomeHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"homehint\" class=\"hint1\">");
            out.print(c.string("Header.HomeHint"));
            out.write("</div>\n         ");
            }
            // Exit targets _top, so the response replaces the whole frameset rather than one
            // frame.
            out.write("\n         <div id=\"exitbut\">\n            <a href=\"portalservice?NPService=iManagerContainer&exit=true\" target=\"_top\" onmouseover=\"show_hint('exithint','exitbut')\" onmouseout=\"hide_hint('exithint','exitbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "logout1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ExitHint")); out.write("\" alt=\""); out.print(c.string("Header.ExitHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"exitbut2\">\n            <a href=\"portalservice?NPService=iManagerContainer&exit=true\" target=\"_top\" onmouseover=\"show_hint('exithint','exitbut')\" onmouseout=\"hide_hint('exithint','exitbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "logout2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ExitHint")); out.write("\" alt=\""); out.print(c.string("Header.ExitHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"exithint\" class=\"hint1\">");
            out.print(c.string("Header.ExitHint"));
            out.write("</div>\n         ");
            }
            // The portal button also targets _top and passes gotoNPS=true to the container
            // service.
            out.write("\n         <div id=\"npsbut\">\n            <a href=\"portalservice?NPService=iManagerContainer&gotoNPS=true\" target=\"_top\" onmouseover=\"show_hint('npshint','npsbut')\" onmouseout=\"hide_hint('npshint','npsbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "But_Portal1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.NPSbutHint")); out.write("\" alt=\""); out.print(c.string("Header.NPSbutHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"npsbut2\">\n            <a href=\"portalservice?NPService=iManagerContainer&gotoNPS=true\" target=\"_top\" onmouseover=\"show_hint('npshint','npsbut')\" onmouseout=\"hide_hint('npshint','npsbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "But_Portal2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.NPSbutHint")); out.write("\" alt=\""); out.print(c.string("Header.NPSbutHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"npshint\" class=\"hint1\">");
            out.print(c.string("Header.NPSbutHint"));
            out.write("</div>\n         ");
            }
            // Login loads into Mainscreen and calls switch_icon, so it becomes the selected button
            // like the view buttons.
            out.write("\n         <div id=\"loginbut\">\n            <a href=\"service?NPService=iManagerContainer&loginFrame=true\" target=\"Mainscreen\" onclick=\"switch_icon('loginhint', 'loginbut')\" onmouseover=\"show_hint('loginhint','loginbut')\" onmouseout=\"hide_hint('loginhint','loginbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "But_Login1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.LoginHint")); out.write("\" alt=\""); out.print(c.string("Header.LoginHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"loginbut2\">\n            <a href=\"service?NPService=iManagerContainer&loginFrame=true\" target=\"Mainscreen\" onclick=\"switch_icon('loginhint', 'loginbut')\" onmouseover=\"show_hint('loginhint','loginbut')\" onmouseout=\"hide_hint('loginhint','loginbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "But_Login2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.LoginHint")); out.write("\" alt=\""); out.print(c.string("Header.LoginHint")); out.write('"');}
            // loginbut3 is the selected layer that switch_icon shows after a click; it is 32
            // pixels tall to match the other selected layers.
            out.write(" border=\"0\"></a></div>\n         <div id=\"loginbut3\">\n            <a href=\"service?NPService=iManagerContainer&loginFrame=true\" target=\"Mainscreen\" onclick=\"switch_icon('loginhint', 'loginbut')\" onmouseover=\"show_hint('loginhint','loginbut')\" onmouseout=\"hide_hint('loginhint','loginbut')\"><IMG height=\"32\" width=\"24\" src=\"");
            out.print( sImagePath + "But_Login3.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.LoginHint")); out.write("\" alt=\""); out.print(c.string("Header.LoginHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"loginhint\" class=\"hint1\">");
            out.print(c.string("Header.LoginHint"));
            out.write("</div>\n         ");
            }
            // Tasks view in Mainscreen for the current context; this is the button marked selected
            // when the page loads.
            out.write("\n         <div id=\"tasks\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Tasks&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('taskshint', 'tasks')\" onmouseover=\"show_hint('taskshint', 'tasks')\" onmouseout=\"hide_hint('taskshint', 'tasks')\"><IMG src=\"");
            out.print( sImagePath + "tasks1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.TasksHint")); out.write("\" alt=\""); out.print(c.string("Header.TasksHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"tasks2\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Tasks&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('taskshint', 'tasks')\" onmouseover=\"show_hint('taskshint', 'tasks')\" onmouseout=\"hide_hint('taskshint', 'tasks')\"><IMG src=\"");
            out.print( sImagePath + "tasks2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.TasksHint")); out.write("\" alt=\""); out.print(c.string("Header.TasksHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"tasks3\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Tasks&User.context=");
            out.print( urlParam(c.var("User.context")) );
            // The selected layer uses taskshint2, so hovering the active tasks button shows the
            // selected hint text instead of the normal hint.
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('taskshint2', 'tasks')\" onmouseover=\"show_hint('taskshint2', 'tasks')\" onmouseout=\"hide_hint('taskshint2', 'tasks')\"><IMG src=\"");
            out.print( sImagePath + "tasks3.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.TasksHint2")); out.write("\" alt=\""); out.print(c.string("Header.TasksHint2")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"taskshint\" class=\"hint1\">");
            // Two hints share one position: taskshint for the plain button and taskshint2 with the
            // selected text.
            out.print(c.string("Header.TasksHint"));
            out.write("</div>\n         <div id=\"taskshint2\" class=\"hint1\">");
            out.print(c.string("Header.TasksSelectedHint"));
            out.write("</div>\n         ");
            }
            // Everything from here to the end of the button row is drawn only for connected users:
            // Object View, admin, developer, eGuide and help. A disconnected user sees home, exit,
            // portal, login and tasks only.
            if (!c.var("User.disconnected").equals("true"))
            {
                // The body pass requires both a connection and Object View mode, while the CSS
                // pass tested only the mode.
                if (c.var("ObjectView.mode").equals("true"))
                {
            // Object View merges a different page, fw.OV.ObjectView, but follows the same
            // three-layer and two-hint pattern as tasks.
            out.write("\n            <div id=\"object\">\n               <a href=\"webacc?taskId=dev.Empty&merge=fw.OV.ObjectView&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('objecthint', 'object')\" onmouseover=\"show_hint('objecthint', 'object')\" onmouseout=\"hide_hint('objecthint', 'object')\"><IMG src=\"");
            out.print( sImagePath + "object1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ObjectViewHint")); out.write("\" alt=\""); out.print(c.string("Header.ObjectViewHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n            ");
            if (deviceType.equals("browser")) {
            out.write("\n            <div id=\"object2\">\n               <a href=\"webacc?taskId=dev.Empty&merge=fw.OV.ObjectView&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('objecthint', 'object')\" onmouseover=\"show_hint('objecthint', 'object')\" onmouseout=\"hide_hint('objecthint', 'object')\"><IMG src=\"");
            out.print( sImagePath + "object2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ObjectViewHint")); out.write("\" alt=\""); out.print(c.string("Header.ObjectViewHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n            <div id=\"object3\">\n               <a href=\"webacc?taskId=dev.Empty&merge=fw.OV.ObjectView&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('objecthint2', 'object')\" onmouseover=\"show_hint('objecthint2', 'object')\" onmouseout=\"hide_hint('objecthint2', 'object')\"><IMG src=\"");
            out.print( sImagePath + "object3.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ObjectViewHint")); out.write("\" alt=\""); out.print(c.string("Header.ObjectViewHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n            <div id=\"objecthint\" class=\"hint1\">");
            out.print(c.string("Header.ObjectViewHint"));
            out.write("</div>\n            <div id=\"objecthint2\" class=\"hint1\">");
            out.print(c.string("Header.ObjectViewSelectedHint"));
            out.write("</div>\n            ");
            }
                 }
            out.write("\n         ");
            // The admin button is tied to the same dev.usingNPSTree flag that reserved its CSS
            // slot and added 24 to toolTipOffset.
            if (c.var("dev.usingNPSTree").equals("true"))
            {
            // Config view in Mainscreen.
            out.write("\n         <div id=\"admin\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Config&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('adminhint', 'admin')\" onmouseover=\"show_hint('adminhint', 'admin')\" onmouseout=\"hide_hint('adminhint', 'admin')\"><IMG src=\"");
            out.print( sImagePath + "admin1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ConfigHint")); out.write("\" alt=\""); out.print(c.string("Header.ConfigHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"admin2\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Config&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('adminhint', 'admin')\" onmouseover=\"show_hint('adminhint', 'admin')\" onmouseout=\"hide_hint('adminhint', 'admin')\"><IMG src=\"");
            out.print( sImagePath + "admin2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ConfigHint")); out.write("\" alt=\""); out.print(c.string("Header.ConfigHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"admin3\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Config&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('adminhint2', 'admin')\" onmouseover=\"show_hint('adminhint2', 'admin')\" onmouseout=\"hide_hint('adminhint2', 'admin')\"><IMG src=\"");
            out.print( sImagePath + "admin3.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.ConfigHint")); out.write("\" alt=\""); out.print(c.string("Header.ConfigHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"adminhint\" class=\"hint1\">");
            out.print(c.string("Header.ConfigHint"));
            out.write("</div>\n         <div id=\"adminhint2\" class=\"hint1\">");
            out.print(c.string("Header.ConfigSelectedHint"));
            out.write("</div>\n         ");
            }
            }
            // Developer view in Mainscreen, drawn for every connected user.
            out.write("\n         <div id=\"developer\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Dev&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('developerhint', 'developer')\" onmouseover=\"show_hint('developerhint', 'developer')\" onmouseout=\"hide_hint('developerhint', 'developer')\"><IMG src=\"");
            out.print( sImagePath + "developer1.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.DevHint")); out.write("\" alt=\""); out.print(c.string("Header.DevHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"developer2\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Dev&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('developerhint', 'developer')\" onmouseover=\"show_hint('developerhint', 'developer')\" onmouseout=\"hide_hint('developerhint', 'developer')\"><IMG src=\"");
            out.print( sImagePath + "developer2.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.DevHint")); out.write("\" alt=\""); out.print(c.string("Header.DevHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"developer3\">\n            <a href=\"webacc?taskId=dev.Empty&merge=fw.Body&view=Dev&User.context=");
            out.print( urlParam(c.var("User.context")) );
            out.write("\" target=\"Mainscreen\" onclick=\"switch_icon('developerhint2', 'developer')\" onmouseover=\"show_hint('developerhint2', 'developer')\" onmouseout=\"hide_hint('developerhint2', 'developer')\"><IMG src=\"");
            out.print( sImagePath + "developer3.gif" );
            out.write("\" ");
            if (deviceType.equals("default")) { out.write("title=\""); out.print(c.string("Header.DevHint")); out.write("\" alt=\""); out.print(c.string("Header.DevHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"developerhint\" class=\"hint1\">");
            out.print(c.string("Header.DevHint"));
            out.write("</div>\n         <div id=\"developerhint2\" class=\"hint1\">");
            out.print(c.string("Header.DevSelectedHint"));
            out.write("</div>\n         ");
            }
            // The eGuide button appears only when showeGuide is "true", the same test that
            // reserved its CSS slot.
            if (c.var("showeGuide").equals("true"))
            {
            // The link is a javascript: URL that opens the launcher in a new window, so it has no
            // target frame and no switch_icon call.
            out.write("\n         <div id=\"eguidebut\">\n            <a href=\"javascript:void window.open('webacc?taskId=fw.LauncheGuide&merge=fw.LauncheGuide&error=dev.GenErr&User.context=");
            // The context is encoded twice because it sits inside a javascript: link, which the
            // browser percent-decodes once before running the script. One layer of encoding
            // therefore still reaches the query string given to window.open, and no quote or
            // ampersand from the value breaks the string.
            out.print( urlParam(urlParam(c.var("User.context"))) );
            out.write("');\" onmouseover=\"show_hint('eguidehint','eguidebut')\" onmouseout=\"hide_hint('eguidehint','eguidebut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "eguide1.gif" );
            out.write('"');
            if (deviceType.equals("default")) { out.write(" title=\""); out.print(c.string("Header.eGuideHint")); out.write("\" alt=\""); out.print(c.string("Header.eGuideHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"eguidebut2\">\n            <a href=\"javascript:void window.open('webacc?taskId=fw.LauncheGuide&merge=fw.LauncheGuide&error=dev.GenErr&User.context=");
            out.print( urlParam(urlParam(c.var("User.context"))) );
            out.write("');\" onmouseover=\"show_hint('eguidehint','eguidebut')\" onmouseout=\"hide_hint('eguidehint','eguidebut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "eguide2.gif" );
            out.write('"');
            if (deviceType.equals("default")) { out.write(" title=\""); out.print(c.string("Header.eGuideHint")); out.write("\" alt=\""); out.print(c.string("Header.eGuideHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"eguidehint\" class=\"hint1\">");
            out.print(c.string("Header.eGuideHint"));
            out.write("</div>\n         ");
            }
            }
            // The help target is stored in the conduit as Help.file and then read back with c.var
            // for both help links, so the same value reaches launchHelp from the base and hover
            // layers.
            c.set("Help.file", "fw/helpindex.html");
            out.write("\n         <div id=\"helpbut\">\n            <a href=\"javascript:launchHelp('");
            // The value goes straight into a single-quoted script string; launchHelp splits it at
            // the first slash into module and page.
            out.print( c.var("Help.file") );
            out.write("');\" onmouseover=\"show_hint('helphint','helpbut')\" onmouseout=\"hide_hint('helphint','helpbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "help1.gif" );
            out.write('"');
            if (deviceType.equals("default")) { out.write(" title=\""); out.print(c.string("Header.HelpHint")); out.write("\" alt=\""); out.print(c.string("Header.HelpHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n\t\t   ");
            // Help has no selected layer: it opens a separate window instead of changing the main
            // view.
            if (deviceType.equals("browser")) {
            out.write("\n         <div id=\"helpbut2\">\n            <a href=\"javascript:launchHelp('");
            out.print( c.var("Help.file") );
            out.write("');\" onmouseover=\"show_hint('helphint','helpbut')\" onmouseout=\"hide_hint('helphint','helpbut')\"><IMG height=\"24\" width=\"24\" src=\"");
            out.print( sImagePath + "help2.gif" );
            out.write('"');
            if (deviceType.equals("default")) { out.write(" title=\""); out.print(c.string("Header.HelpHint")); out.write("\" alt=\""); out.print(c.string("Header.HelpHint")); out.write('"');}
            out.write(" border=\"0\"></a></div>\n         <div id=\"helphint\" class=\"hint1\">");
            out.print(c.string("Header.HelpHint"));
            out.write("</div>\n         ");
            }
            }
            // Closes the document; with the 8192 buffer and auto-flush, output beyond the buffer
            // may already have been sent by this point.
            out.write("\n   </body>\n</html>\n");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Any other error discards the buffered
            // output so a half-written header is not mixed with the error response, then goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Only the unflushed part can be cleared; anything auto-flushed earlier has
                // already gone to the client.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released even after an error, as long as the factory was
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
