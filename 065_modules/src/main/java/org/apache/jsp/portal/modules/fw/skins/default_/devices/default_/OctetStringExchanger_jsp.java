/*
 * Renders an HTML fragment holding a file-upload form and, from the request's "fileString" value,
 * a script that passes that value to changeValue on the top window. Each request runs _jspService,
 * which opens a page context and runs two string-table tags for the FwResources and DevResources
 * bundles. It then reads fileString through JSPConduit, escapes it with escapeJs for use in a
 * double-quoted JavaScript literal, and writes the markup, taking the upload button's label from a
 * string tag keyed "File.FileUpload". Tag handlers come from two pools that _jspInit creates once
 * per servlet instance and _jspDestroy releases, so all requests share them. A tag whose doEndTag
 * asks to skip the page ends output at that point.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class OctetStringExchanger_jsp extends HttpJspBase implements JspSourceDependent
{

    /**
     * Static list of the two tag library descriptors this page uses, filled once in the static
     * block and handed out by getDependants so the container can tell which files the page relies
     * on.
     */
    private static Vector dependants;
    /**
     * Pool shared by both string-table tag calls, which set a different bundle on each use; it is
     * null until _jspInit runs.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle;
    /**
     * Pool for the single string tag that supplies the upload button's label.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey;

    static
    {
        (dependants = new Vector(2)).add("/WEB-INF/iman.tld");
        dependants.add("/WEB-INF/c.tld");
    }

    public OctetStringExchanger_jsp()
    {
    }

    /**
     * Returns the same static list on every call.
     */
    public List getDependants()
    {
        return dependants;
    }

    /**
     * Called before any request is served; both pools must exist before _jspService, because each
     * tag method calls get and reuse on them.
     */
    public void _jspInit()
    {
        _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers held by both pools when the servlet is taken out of service, undoing
     * _jspInit.
     */
    public void _jspDestroy()
    {
        _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.release();
        _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory;
        PageContext pageContext;
        HttpSession session;
        ServletContext application;
        ServletConfig config;
        JspWriter out;
        Object page;
        JspWriter _jspx_out;
        PageContext _jspx_page_context;
        _jspx_page_context = null;
        _jspxFactory = null;
        pageContext = null;
        session = null;
        application = null;
        config = null;
        out = null;
        page = this;
        _jspx_out = null;
        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is required so one is created if absent, an
            // 8192-character buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\n\n\n\n\n");
            // Each tag method returns true only when its tag's doEndTag reports SKIP_PAGE;
            // returning here still runs the finally block, so the page context is released.
            if(_jspx_meth_iman_005fstringtable_005f0(_jspx_page_context))
                return;
            out.write('\n');
            if(_jspx_meth_iman_005fstringtable_005f1(_jspx_page_context))
                return;
            out.write('\n');
            out.write('\n');
            // fileString may be null or empty, and both cases are handled below.
            JSPConduit conduit = JSPConduit.getJSPConduit(request);
            String fileString = conduit.var("fileString");
            // onInit embeds fileString inside a double-quoted literal, which is why the value goes
            // through escapeJs rather than being printed raw.
            out.write("\n\n<html>\n<body style=\"border: 0px none;\">\n    \n<script>\nfunction uploadFile()\n{\n\tdocument.uploadForm.submit();\n}\n\nfunction onInit()\n{ \n    top.changeValue(\"");
            out.print(escapeJs(fileString));
            out.write("\");\n}\n\n</script>\n");
            // A non-empty value also gets an inline script that calls changeValue as soon as the
            // page is parsed; for example fileString a"b is written as top.changeValue("a\"b").
            if(fileString != null && fileString.length() > 0)
            {
                out.write("\n  \t<script>\n    \ttop.changeValue(\"");
                out.print(escapeJs(fileString));
                out.write("\");\n  \t</script>\n  ");
            }
            // The button is of type button, so the form is sent only through uploadFile();
            // multipart/form-data lets the browser include the chosen file's content, and the
            // query names fw.OctetStringUpload as the task and fw.OctetStringExchanger for both
            // merge and error.
            out.write("\n<form name=\"uploadForm\" id=\"uploadForm\" action=\"/nps/servlet/webacc?Autoparse=true&taskId=fw.OctetStringUpload&merge=fw.OctetStringExchanger&error=fw.OctetStringExchanger\" method=\"post\" enctype=\"multipart/form-data\">\n    <TABLE>\n    <TR>\n    \t<TD>\n         \t   <input type=\"file\" name=\"myfile\" id=\"myfile\" size=\"45\"/>\n         \t   <input type=\"button\" name=\"uploadButton\" value=\"");
            if(_jspx_meth_iman_005fstring_005f2(_jspx_page_context))
                return;
            out.write("\" onclick=\"uploadFile()\">\n        </TD>\n    </TR>\n   </TABLE>\n </form>\n  \n  </body>\n  </html>");
        }
        catch(Throwable t)
        {
            // SkipPageException is a normal request to stop rendering, so it is swallowed with no
            // error handling.
            if(!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                // Discards buffered but unsent output so the error response is not mixed with a
                // partial form; a buffer size of zero means nothing is held to clear.
                if(out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if(_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        }
        finally
        {
            // Runs on normal completion, early return and error alike, returning the page context
            // to the factory; the null check covers a failure before the factory was obtained.
            if(_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value)
    {
        // A null input gives null, not an empty string.
        if(value == null)
            return null;
        // Each input character becomes itself or one escape sequence, so the builder starts at the
        // input length and grows as escapes are added; for example <b>"x" becomes \x3cb\x3e\"x\".
        StringBuilder sb = new StringBuilder(value.length());
        for(int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);
            switch(ch)
            {
            case '\\':
                sb.append("\\\\");
                break;
            case '"':
                sb.append("\\\"");
                break;
            case '\'':
                sb.append("\\'");
                break;
            // Angle brackets become hex escapes, so the output never holds a literal '<' or '>'
            // that could close the enclosing script element.
            case '<':
                sb.append("\\x3c");
                break;
            case '>':
                sb.append("\\x3e");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            // U+2028 and U+2029 end a line in JavaScript source and would break the string literal
            // if left raw, so like \n and \r they get escape sequences.
            case '\u2028':
                sb.append("\\u2028");
                break;
            case '\u2029':
                sb.append("\\u2029");
                break;
            default:
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Takes a string-table handler from the pool, binds it to this page with no parent tag and the
     * "FwResources" bundle, and ignores doStartTag's result. It returns true if doEndTag gives 5,
     * the JSP SKIP_PAGE value; otherwise it puts the handler back in the pool.
     */
    private boolean _jspx_meth_iman_005fstringtable_005f0(PageContext pageContext)
        throws Throwable
    {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringtableTag _jspx_th_iman_005fstringtable_005f0 = (iManStringtableTag)_005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.get(iManStringtableTag.class);
        _jspx_th_iman_005fstringtable_005f0.setPageContext(pageContext);
        _jspx_th_iman_005fstringtable_005f0.setParent(null);
        _jspx_th_iman_005fstringtable_005f0.setBundle("FwResources");
        _jspx_th_iman_005fstringtable_005f0.doStartTag();
        if(_jspx_th_iman_005fstringtable_005f0.doEndTag() == 5)
            return true;
        _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.reuse(_jspx_th_iman_005fstringtable_005f0);
        return false;
    }

    /**
     * Same steps as the FwResources method, with the "DevResources" bundle and the same pool.
     */
    private boolean _jspx_meth_iman_005fstringtable_005f1(PageContext pageContext)
        throws Throwable
    {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringtableTag _jspx_th_iman_005fstringtable_005f1 = (iManStringtableTag)_005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.get(iManStringtableTag.class);
        _jspx_th_iman_005fstringtable_005f1.setPageContext(pageContext);
        _jspx_th_iman_005fstringtable_005f1.setParent(null);
        _jspx_th_iman_005fstringtable_005f1.setBundle("DevResources");
        _jspx_th_iman_005fstringtable_005f1.doStartTag();
        if(_jspx_th_iman_005fstringtable_005f1.doEndTag() == 5)
            return true;
        _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle.reuse(_jspx_th_iman_005fstringtable_005f1);
        return false;
    }

    /**
     * Same pattern for the string tag with key "File.FileUpload"; whatever the tag writes lands
     * between the quotes of the upload button's value attribute.
     */
    private boolean _jspx_meth_iman_005fstring_005f2(PageContext pageContext)
        throws Throwable
    {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_005fstring_005f2 = (iManStringTag)_005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey.get(iManStringTag.class);
        _jspx_th_iman_005fstring_005f2.setPageContext(pageContext);
        _jspx_th_iman_005fstring_005f2.setParent(null);
        _jspx_th_iman_005fstring_005f2.setKey("File.FileUpload");
        _jspx_th_iman_005fstring_005f2.doStartTag();
        if(_jspx_th_iman_005fstring_005f2.doEndTag() == 5)
            return true;
        _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey.reuse(_jspx_th_iman_005fstring_005f2);
        return false;
    }
}
