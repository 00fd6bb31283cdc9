/*
 * Renders the same file-upload form as the exchanger page, but with no script that reports a value
 * back to the top window. _jspService opens a page context, runs string-table tags for the
 * FwResources and DevResources bundles, gets the request's JSPConduit, and writes the form. The
 * button label comes from a string tag keyed "File.FileUpload". The two tag handler pools are
 * built in _jspInit and released in _jspDestroy, and every request served by this servlet instance
 * borrows from them. A tag that signals SKIP_PAGE stops output where it stands.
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

public final class OctetStringUpload_005finc_jsp extends HttpJspBase implements JspSourceDependent
{

    /**
     * Static list of the two tag library descriptor paths, filled once in the static block and
     * returned by getDependants.
     */
    private static Vector dependants;
    /**
     * Pool that both string-table tag calls borrow from; it is set in _jspInit, which the
     * container calls before any request.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle;
    private TagHandlerPool _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey;

    static 
    {
        (dependants = new Vector(2)).add("/WEB-INF/iman.tld");
        dependants.add("/WEB-INF/c.tld");
    }

    public OctetStringUpload_005finc_jsp()
    {
    }

    public List getDependants()
    {
        return dependants;
    }

    /**
     * Both pools must exist before any request, because each tag method calls get and reuse on
     * them.
     */
    public void _jspInit()
    {
        _005fjspx_005ftagPool_005fiman_005fstringtable_0026_005fbundle = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fiman_005fstring_0026_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Frees the handlers held in both pools when the servlet is taken out of service.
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
            // No error page URL, a session is required, an 8192-character buffer, and auto-flush
            // on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\n\n\n\n\n");
            // A true result means the tag's doEndTag returned SKIP_PAGE; the early return still
            // passes through finally, which releases the page context.
            if(_jspx_meth_iman_005fstringtable_005f0(_jspx_page_context))
                return;
            out.write('\n');
            if(_jspx_meth_iman_005fstringtable_005f1(_jspx_page_context))
                return;
            out.write('\n');
            out.write('\n');
            JSPConduit conduit = JSPConduit.getJSPConduit(request);
            // The upload button is of type button, so only uploadFile() posts the form;
            // multipart/form-data is what sends the file content, and the query gives
            // fw.OctetStringUpload as the task with fw.OctetStringExchanger as both merge and
            // error.
            out.write("\n\n<html>\n<body style=\"border: 0px none;\">\n    \n<script>\nfunction uploadFile()\n{\n\tdocument.uploadForm.submit();\n}\n\n</script>\n<form name=\"uploadForm\" id=\"uploadForm\" action=\"/nps/servlet/webacc?Autoparse=true&taskId=fw.OctetStringUpload&merge=fw.OctetStringExchanger&error=fw.OctetStringExchanger\" method=\"post\" enctype=\"multipart/form-data\">\n    <TABLE>\n    <TR>\n    \t<TD>\n         \t   <input type=\"file\" name=\"myfile\" id=\"myfile\" size=\"45\"/>\n         \t   <input type=\"button\" name=\"uploadButton\" value=\"");
            if(_jspx_meth_iman_005fstring_005f2(_jspx_page_context))
                return;
            out.write("\" onclick=\"uploadFile()\">\n        </TD>\n    </TR>\n   </TABLE>\n </form>\n  \n  </body>\n  </html>");
        } 
        catch(Throwable t) 
        {
            // SkipPageException just ends the page, so only other throwables reach the page's
            // exception handling.
            if(!(t instanceof SkipPageException)) 
            {
                out = _jspx_out;
                // Buffered output from the failed render is dropped before handlePageException, so
                // it is not sent ahead of the error response.
                if(out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if(_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } 
        finally 
        {
            // Releases the page context on every exit path, including the early returns.
            if(_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Borrows a string-table handler and binds it to this page as a top-level tag with the
     * "FwResources" bundle. It returns true when doEndTag yields 5, the JSP SKIP_PAGE constant;
     * otherwise the handler goes back to the pool.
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
     * Identical to the method above except for the "DevResources" bundle.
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
     * Same pattern for the string tag keyed "File.FileUpload", whose output fills the button's
     * value attribute.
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
