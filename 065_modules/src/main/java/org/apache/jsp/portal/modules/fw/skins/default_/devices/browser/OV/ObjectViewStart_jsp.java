/*
 * Renders the start page of the object view: it sets no-cache headers, writes the HTML head, runs
 * the mFrameScripts tag, then writes a script whose startOV function is built from conduit
 * variables and runs on body load. Every request value placed in the script first goes through
 * jsEscape, so it stays inside its double-quoted JavaScript string. The tag handler pool is
 * created in _jspInit, used by _jspx_meth_emFrame_mFrameScripts_0 on each request, and released in
 * _jspDestroy. The page context is always released in finally, on success or failure.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class ObjectViewStart_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Holds only the tag library descriptor path and is exposed through getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspInit() {
        // The pool must exist before the first request, because each request borrows a tag handler
        // from it.
        _jspx_tagPool_emFrame_mFrameScripts = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    public void _jspDestroy() {
        _jspx_tagPool_emFrame_mFrameScripts.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // A session is created if needed, and output goes through an 8192-byte auto-flushing
            // buffer; the catch block relies on that buffer to drop partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');


            // 1. initialization
            JSPConduit2 c = JSPConduit2.getJSPConduit(request);

            out.write('\n');


            // ////////////////////////////////////////////////////////////
            // Header
            // ////////////////////////////////////////////////////////////

            // handle cache-control & expires headers (cache prevention)
            response.setHeader("Cache-Control", "no-cache");   // HTTP 1.1
            out.write("\n");
            response.setHeader("Expires", "-1");               // HTTP 1.0

            out.write("\n\n\n<HTML>\n<HEAD>\n<TITLE>ObjectViewStart</TITLE>\n");

            // handle scripts
            if (_jspx_meth_emFrame_mFrameScripts_0(_jspx_page_context)) {
                // The tag asked to skip the page, so nothing more is written; finally still
                // releases the page context.
                return;
            }

            out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
            // The script URL is getModulesUrl() plus "/dev/javascripts/" plus the literal file
            // name, e.g. "/m" gives "/m/dev/javascripts/OVBrowserScripts.js".
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/javascripts/").toString());
            out.write("OVBrowserScripts.js\"></script>\n<script>\n\n   function startOV()\n   {\n      //update home page\n      if (\"");
            // The browser compares this text with "true", so only that exact value reloads the
            // Content frame with hidden-task info.
            out.print(jsEscape(c.var("OV.ShowHiddenTasksMessage")));
            out.write("\" == \"true\")\n      {\n\t\t\t//REMIND: change to use new code that checks filesystem & eDir \n         //refresh home page with hidden task info\n         parent.Content.location=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&fw_fromRespId=");
            out.write(jsEscape((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${fw_respId}", java.lang.String.class, (PageContext) _jspx_page_context, null, false)));
            out.write("&fw_from=OVStart-UpdateHomePage-toShowHiddenTasksMessage\";\n      }\n      \n      //call doDynamicOS\n      var OV=new Object();\n      OV.mode =            ((\"");
            // Mode, multiSelect and initialContext are each printed twice, once for the
            // client-side non-empty test and once as the value. If c.var returns null, jsEscape
            // returns null and JspWriter.print writes the text null.
            out.print(jsEscape(c.var("OV.Mode")));
            out.write("\"!=\"\")           ?\"");
            out.print(jsEscape(c.var("OV.Mode")));
            out.write("\"           :\"\");\n      OV.multiSelect =     ((\"");
            out.print(jsEscape(c.var("OV.MultiSelect")));
            out.write("\"!=\"\")    ?\"");
            out.print(jsEscape(c.var("OV.MultiSelect")));
            out.write("\"    :\"\");\n      OV.initialContext =  ((\"");
            out.print(jsEscape(c.var("OV.InitialContext")));
            out.write("\"!=\"\") ?\"");
            out.print(jsEscape(c.var("OV.InitialContext")));
            out.write("\" :\"\");\n      OV.typeFilter =      \"");
            // typeFilter is copied as is, without the empty-string test the three fields above
            // use.
            out.print(jsEscape(c.var("OV.TypeFilter")));
            out.write("\";\n      //alert(\"startOV: OV.mode = \"+OV.mode+\"\\nOV.multiSelect = \"+OV.multiSelect+\"\\nOV.initialContext = \"+OV.initialContext+\"\\nOV.typeFilter = \"+OV.typeFilter);\n      doDynamicOV(\"");
            // The user context is the first argument to doDynamicOV, and the OV object built above
            // is the second.
            out.print(jsEscape(c.var("User.context")));
            out.write("\",OV);\n   }\n   \n</script>\n</HEAD>\n<BODY onLoad=\"javascript:startOV()\">\n\n   ");
            // Flush is true, so the buffered page is flushed before the included footer form
            // writes its output.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "OVFooterPostDataForm_inc.jsp", out, true);
            out.write("\n\n</BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly, and any other error is passed to the error
            // handling below.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    // Drops unflushed output so the error page does not follow half a page.
                    out.clearBuffer();
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
            }
        } finally {
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
    private TagHandlerPool _jspx_tagPool_emFrame_mFrameScripts;

    /**
     * Returns true only when doEndTag returns SKIP_PAGE; the handler then goes back to the pool
     * only on the false path.
     */
    private boolean _jspx_meth_emFrame_mFrameScripts_0(PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
         {
            iManeMFrameScriptsTag _jspx_th_emFrame_mFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_emFrame_mFrameScripts.get(iManeMFrameScriptsTag.class);
            _jspx_th_emFrame_mFrameScripts_0.setPageContext(_jspx_page_context);
            _jspx_th_emFrame_mFrameScripts_0.setParent(null);
            int _jspx_eval_emFrame_mFrameScripts_0 = _jspx_th_emFrame_mFrameScripts_0.doStartTag();
            if (_jspx_th_emFrame_mFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return true;
            }
            _jspx_tagPool_emFrame_mFrameScripts.reuse(_jspx_th_emFrame_mFrameScripts_0);
        }
        return false;
    }

    private static String jsEscape(String s) {
        if (s == null) {
            return null;
        }
        // The 16 extra chars are room for the escapes, which make the output longer than the
        // input.
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<':
                case '>':
                case '&':
                case '/':
                case 0x2028:
                case 0x2029:
                    appendUnicode(sb, ch);
                    break;
                default:
                    if (ch < 0x20) {
                        appendUnicode(sb, ch);
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }

    private static void appendUnicode(StringBuffer sb, char ch) {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
            sb.append('0');
        }
        sb.append(hex);
    }
}
