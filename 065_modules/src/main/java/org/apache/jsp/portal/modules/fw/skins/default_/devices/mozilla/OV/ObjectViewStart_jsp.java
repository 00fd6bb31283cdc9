/*
 * Serves the HTML start page for the object view frame. Each request sets no-cache headers, runs
 * the pooled iman:scripts tag, and then writes a page whose onLoad handler startOV does two
 * things. It may point the parent's Content frame at the home page, and it calls doDynamicOV with
 * the user context and an OV object holding mode, multi-select, initial context and type filter.
 * Every request variable written into that script goes through jsString first. The tag handler
 * pool lives from _jspInit to _jspDestroy and is shared by all requests to this servlet.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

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
import javax.servlet.jsp.tagext.Tag;

public final class ObjectViewStart_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        // Names the tag library descriptor this page depends on, which getDependants reports.
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_scripts;

    public void _jspInit() {
        // Created once per servlet instance; _jspx_meth_iman_scripts_0 takes handlers from it, and
        // _jspDestroy releases it.
        _jspx_tagPool_iman_scripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    public void _jspDestroy() {
        _jspx_tagPool_iman_scripts.release();
    }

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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context opens its writer, so
            // the UTF-8 encoding applies to everything written.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for a session, an 8192-byte buffer and autoflush; buffering is
            // what lets the headers below still be set after the first newlines are written.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

                out.write('\n');

    JSPConduit2 c = JSPConduit2.getJSPConduit(request);	

                out.write('\n');

	// Together with Expires -1 below, this asks browsers not to cache the page, so each visit
	// reruns startOV with the current variables.
	response.setHeader("Cache-Control", "no-cache");

                out.write('\n');

	response.setHeader("Expires","-1");
	
                out.write("\n\n\n<HTML>\n<HEAD>\n<TITLE>ObjectViewStart</TITLE>\n");

                    // A true result means the tag asked to skip the rest of the page, so nothing
                    // more is written.
                    if (_jspx_meth_iman_scripts_0(_jspx_page_context))
                        return;
                
                    out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
                    out.print(c.getModulesUrl()+"/dev/javascripts/");
                    out.write("OVBrowserScripts.js\"></script>\n<script>\n\n   function startOV()\n   {\n      //update home page\n      if (\"");
                    out.print(jsString(c.var("OV.ShowHiddenTasksMessage")));
                    // Only the literal text true triggers the home page reload in the parent's
                    // Content frame; fw_respId is read through EL and escaped the same way.
                    out.write("\" == \"true\")\n      {\n\t\t\t//REMIND: change to use new code that checks filesystem & eDir \n         //refresh home page with hidden task info\n         parent.Content.location=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&fw_fromRespId=");
                    out.write(jsString((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${fw_respId}", java.lang.String.class, (PageContext)_jspx_page_context, null,false)));
                    out.write("&fw_from=OVStart-UpdateHomePage-toShowHiddenTasksMessage\";\n      }\n      \n      //call doDynamicOS\n      var OV=new Object();\n      OV.mode =            ((\"");
                    out.print(jsString(c.var("OV.Mode")));
                    out.write("\"!=\"\")           ?\"");
                    out.print(jsString(c.var("OV.Mode")));
                    out.write("\"           :\"\");\n      OV.multiSelect =     ((\"");
                    out.print(jsString(c.var("OV.MultiSelect")));
                    out.write("\"!=\"\")    ?\"");
                    out.print(jsString(c.var("OV.MultiSelect")));
                    out.write("\"    :\"\");\n      OV.initialContext =  ((\"");
                    out.print(jsString(c.var("OV.InitialContext")));
                    out.write("\"!=\"\") ?\"");
                    out.print(jsString(c.var("OV.InitialContext")));
                    out.write("\" :\"\");\n      OV.typeFilter =      \"");
                    out.print(jsString(c.var("OV.TypeFilter")));
                    out.write("\";\n      //alert(\"startOV: OV.mode = \"+OV.mode+\"\\nOV.multiSelect = \"+OV.multiSelect+\"\\nOV.initialContext = \"+OV.initialContext+\"\\nOV.typeFilter = \"+OV.typeFilter);\n      doDynamicOV(\"");
                    out.print(jsString(c.var("User.context")));
                    out.write("\",OV);\n   }\n   \n</script>\n</HEAD>\n<BODY onLoad=\"javascript:startOV()\">\n\n   ");
                    // The include flushes what has been buffered so far before the footer form is
                    // written into the body.
                    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "OVFooterPostDataForm_inc.jsp", out, true);
                
                    out.write("\n\n</BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException only ends the page early and is swallowed; anything else discards
            // unflushed output and goes to the page's error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit path, including the early return after the scripts tag, so the
            // page context always goes back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    private static String jsString(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch < 0x20 || ch == '"' || ch == '\'' || ch == '\\' || ch == '<' || ch == '>'
                    || ch == '&' || ch == '/' || ch == '\u2028' || ch == '\u2029') {
                String hex = Integer.toHexString(ch);
                sb.append("\\u");
                for (int k = hex.length(); k < 4; k++) sb.append('0');
                sb.append(hex);
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private boolean _jspx_meth_iman_scripts_0(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_scripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_scripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
        _jspx_th_iman_scripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_scripts_0.setParent(null);
        _jspx_th_iman_scripts_0.doStartTag();
        // Only doEndTag's result is checked; SKIP_PAGE is reported back so _jspService stops
        // writing.
        if (_jspx_th_iman_scripts_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // On the normal path the handler goes back to the pool for later requests.
        _jspx_tagPool_iman_scripts.reuse(_jspx_th_iman_scripts_0);
        return false;
    }
}
