/*
 * Renders the result page of a subtree move. The page has a message header with a title, body and
 * icon, then one table row per server in ServerList showing its status and type icons, and finally
 * a Move button. All page data is read from and written to the request's JSPConduit, which also
 * supplies localized text from the DevResources and BaseResources tables. Defaults for the
 * GeneralMsg fields are filled in before any HTML is written. The row loop keeps its counter, icon
 * choices and row color as conduit vars. The form posts back to webacc with nextState
 * doMoveObject.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class MoveSubtreeReport_jsp extends HttpJspBase implements
        JspSourceDependent {

    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static Vector dependants;

    public List getDependants() {
        return dependants;
    }

    /**
     * Writes the whole page through the buffered JspWriter. Any Throwable other than
     * SkipPageException goes to the page context's exception handling, and the page context is
     * released in every case.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws java.io.IOException,
            ServletException {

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
            response.setContentType("text/html;charset=utf-8");
            // Asks for a session, an 8192-character buffer and auto flush, with no error page URL.
            // The buffer is what lets the catch block discard output that has not yet been
            // flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\n");

    // Both string tables are loaded before the first c.string call below.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");

    // MsgBody is tested with c.notdef, while title, titlebar and icon are compared with the empty
    // string, so the two kinds of test can treat a var that is set but empty differently. Each
    // default comes from a matching ...Default key in the string tables.
    if (c.notdef("GeneralMsg.MsgBody"))
    {
        c.set("GeneralMsg.MsgBody",
            c.string("GeneralMsg.MsgBodyDefault"));
    }

    if (c.var("GeneralMsg.MsgTitle").equals(""))
    {
        c.set("GeneralMsg.MsgTitle",
            c.string("GeneralMsg.MsgTitleDefault"));
    }

    if (c.var("GeneralMsg.Titlebar").equals(""))
    {
        c.set("GeneralMsg.Titlebar",
            c.string("GeneralMsg.TitlebarDefault"));
    }

    // The icon follows GeneralMsg.Mode by exact, case-sensitive match: "success" gives
    // dev/success32.gif, "error" gives dev/error32.gif, and any other mode, such as
    // "SuccessAndBack", gives dev/notice32.gif. An icon the caller already set is kept as it is.
    if (c.var("GeneralMsg.Icon").equals(""))
    {
        if (c.var("GeneralMsg.Mode").equals("success"))
        {
            c.set("GeneralMsg.Icon", "dev/success32.gif");
        }
        else if (c.var("GeneralMsg.Mode").equals("error"))
        {
            c.set("GeneralMsg.Icon", "dev/error32.gif");
        }
        else
        {
            c.set("GeneralMsg.Icon", "dev/notice32.gif");
        }
    }
            out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
            // Caller-supplied values pass through JSPConduit.toDisplay before they are placed in
            // the markup.
            out.print(JSPConduit.toDisplay(c.var("GeneralMsg.Titlebar")));
            out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\n   ");
            // The include is made with flush true, so everything written so far leaves the buffer
            // first. After this point, clearBuffer in the catch block can only discard output
            // written since the latest include.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
            // pageInit focuses okbutton only when it exists and is not disabled, because the
            // button at the bottom is rendered disabled when ServerList.Error is "true".
            out.write("\n   <SCRIPT>\n      function pageInit()\n      {\n         var button = document.getElementById(\"okbutton\");\n         if((button != null) && (button.disabled != true))\n         {\n            button.focus();\n         }\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit();\" TOPMARGIN=\"10\">\n\n<form name=\"MoveSubtreeReport\" method=post action=\"webacc\" onSubmit=\"\">\n   <input type=hidden name=\"taskId\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("taskId")));
            out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("User.context")));
            out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doMoveObject\">\n\n\n   ");

   if (!c.var("GeneralMsg.Icon").equals("")) {
            out.write("<img height=\"32\" width=\"32\" src=\"");
            // The header icon path is resolved with c.getUrl, whereas the row icons below are
            // built from c.getModulesUrl plus a fixed folder.
            out.print(c.getUrl(c.var("GeneralMsg.Icon")));
            out.write("\" align=\"absmiddle\">");
}
            out.write("\n   <FONT class=head4>");
            out.print(JSPConduit.toDisplay(c.var("GeneralMsg.MsgTitle")));
            out.write("</FONT><BR><BR>\n\n   ");
            out.print(JSPConduit.toDisplay(c.var("GeneralMsg.MsgBody")));
            out.write("<BR><BR>\n\n\t<table width=\"90%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n\t<tr bgcolor=\"#EFEEEB\">\n    \t<td class=\"head4margin4\" width=\"8%\">\n      \t\t<div align=\"left\"><b>");
            out.print(c.string("MoveObject.Details"));
            out.write("</b></div>\n\t\t</td>\n    \t<td class=\"head4margin4\" width=\"8%\">\n      \t\t<div align=\"left\"><b>");
            out.print(c.string("MoveObject.Status"));
            out.write("</b></div>\n    \t</td>\n\t\t<td class=\"head4margin4\" width=\"2%\">&nbsp;</td>\n    \t<td class=\"head4margin4\" width=\"72%\">\n      \t\t<div align=\"left\"><b>");
            out.print(c.string("MoveObject.Servername"));
            out.write("</b></div>\n    \t</td>\n  \t</tr>\n\t<tr>\n\t\t<td colspan=\"4\">&nbsp;</td>\n\t</tr>\n\n   \t");

    // The loop state lives in conduit vars rather than Java locals. i is the row counter,
    // statusgif/statusalt and typegif/typealt hold the current row's icons, and color holds the
    // current row background.
    c.set("i", "0");
    c.set("statusgif", c.string("StatusOk.image"));
    c.set("statusalt", c.string("StatusOk.alt"));
    c.set("color", "#FFFFFF");

    // Rows are written while c.lt holds for i against ServerList.Count. Per-server vars are
    // addressed by index, so when i is 2 the row reads ServerList.2.Status, ServerList.2.Type,
    // ServerList.2.Name and the ServerList.2.ErrorMsg fields.
    while (c.lt(c.var("i"), c.var("ServerList.Count")))
    {
        // Status "up" maps to the StatusOk icon, "down" to StatusBad, and any other value to
        // StatusUnkn, all by exact match.
        c.set("status", c.var("ServerList." + c.var("i") + ".Status"));
        if (c.var("status").equals("up")) {
            c.set("statusgif", c.string("StatusOk.image"));
            c.set("statusalt", c.string("StatusOk.alt"));
        } else if (c.var("status").equals("down")) {
            c.set("statusgif", c.string("StatusBad.image"));
            c.set("statusalt",c.string("StatusBad.alt"));
        } else {
            c.set("statusgif", c.string("StatusUnkn.image"));
            c.set("statusalt", c.string("StatusUnkn.alt"));
        }

        // Type follows the same pattern: "ring" and "backlink" get their own icons and any other
        // value gets TypeUnkn. Both icon pairs are reassigned on every pass, so nothing carries
        // over from the previous row.
        c.set("type", c.var("ServerList." + c.var("i") + ".Type"));
        if (c.var("type").equals("ring")) {
            c.set("typegif", c.string("TypeRing.image"));
            c.set("typealt", c.string("TypeRing.alt"));
        } else if (c.var("type").equals("backlink")) {
            c.set("typegif", c.string("TypeBacklink.image"));
            c.set("typealt", c.string("TypeBacklink.alt"));
        } else {
            c.set("typegif", c.string("TypeUnkn.image"));
            c.set("typealt", c.string("TypeUnkn.alt"));
        }
            out.write("\n\n  \t  \t<tr bgcolor=");
            out.print(c.var("color"));
            // The details link passes this server's error title and body to a message page. An
            // "up" server opens dev.GenMsg in SuccessAndBack mode, and any other status opens
            // dev.GenErr. Both texts are URL-encoded because they travel as query parameters.
            out.write(">\n    \t\t<td width=\"8% \"class=\"mediumtext\"><div align=\"left\"><a href=\"webacc?taskId=dev.Empty&");

       if (c.var("status").equals("up")) {
            out.write("merge=dev.GenMsg&GeneralMsg.Mode=SuccessAndBack");
} else {
            out.write("merge=dev.GenErr");
}
            out.write("&GeneralMsg.MsgBody=");
            out.print(JSPConduit.urlEncode(c.var("ServerList." + c.var("i") + ".ErrorMsgBody")));
            out.write("&GeneralMsg.MsgTitle=");
            out.print(JSPConduit.urlEncode(c.var("ServerList." + c.var("i") + ".ErrorMsgTitle")));
            out.write("&User.context=");
            out.print(JSPConduit.toDisplay(c.var("User.context")));
            out.write("\">\n\t\t\t<IMG src=\"");
            out.print(c.getModulesUrl() + "/fw/images/viewlist.gif");
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.Viewlist.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.string("Button.Viewlist.alt")));
            out.write("\" width=\"16\" height=\"16\" border=\"0\"></a></div></td>\n\t\t\t<td width=\"8%\"class=\"mediumtext\"><div align=\"left\"><a href=\"#\"><img src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/");
            out.print(JSPConduit.toDisplay(c.var("statusgif")));
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.var("statusalt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.var("statusalt")));
            out.write("\" width=\"16\" height=\"16\" border=\"0\"></a></div></td>\n\t\t\t<td width=\"2%\"class=\"mediumtext\"><div align=\"left\"><a href=\"#\"><img src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            out.print(JSPConduit.toDisplay(c.var("typegif")));
            out.write("\" alt=\"");
            out.print(JSPConduit.toDisplay(c.var("typealt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toDisplay(c.var("typealt")));
            out.write("\" width=\"16\" height=\"16\" border=\"0\"></a></div></td>\n\t\t\t<td width=\"72%\"class=\"mediumtext\" title=\"");
            out.print(JSPConduit.toDisplay(c.var("ServerList." + c.var("i") + ".Name")));
            out.write("\"><div align=\"left\">");
            out.print(JSPConduit.toDisplay(c.var("ServerList." + c.var("i") + ".Name")));
            out.write("</div></td>\n  \t  \t</tr>\n  \t  \t");
 // The counter must advance before the loop test runs again, or the same row would repeat. Row
 // colors alternate starting from the white set before the loop: row 0 is #FFFFFF, row 1 is
 // #EFEEE9, and row 2 is #FFFFFF again.
 c.inc("i");
            if (c.var("color").equals("#FFFFFF"))
                c.set("color", "#EFEEE9");
            else
                c.set("color", "#FFFFFF");
        }
            out.write("\n\t</table>\n\t<br><br><br>\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"),out,true);
            out.write("\n\n\t");
 // When ServerList.Error is exactly "true", the Move button is rendered disabled; any other value
 // renders it enabled. The Cancel include is written in both branches.
 if (c.var("ServerList.Error").equals("true")) { 
            out.write("\n     \t<INPUT type=image id=\"okbutton\" name=\"okbutton\" alt=\"");
            out.print(c.string("Button.MoveDisabled.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.MoveDisabled.image"));
            out.write("\" border=0 disabled>");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"),out,true);
            out.write("\n\t");
} else {
            out.write("\n     \t<INPUT type=image id=\"okbutton\" name=\"okbutton\" alt=\"");
            out.print(c.string("Button.Move.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Move.image"));
            out.write("\" border=0>");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"),out,true);
            out.write("\n\t");
}
            out.write("\n\n</form>\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly. For anything else, the unflushed buffer
            // is cleared and the exception is passed to handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and failure alike and returns the page context to the factory that
            // supplied it.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
