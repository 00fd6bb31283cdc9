/*
 * Renders the certificate wizard's results panel as an HTML page that shows a certificate signing
 * request. It takes the request's conduit `c`, stores the panel ID, and runs the shared wizard
 * includes. It then writes localized title and hint text, the CSR inside a `pre` block, a download
 * link, and a posting form. Data moves between steps only through `c`. `Wiz.PanelID` is set before
 * the first include runs, and `formAction` is built and stored before the form tag reads it back.
 * Any `Exception` inside the page body is caught locally. Only other throwables reach the
 * page-level handler.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class CreateCertWizCSRPg_jsp extends org.apache.jasper.runtime.HttpJspBase
    {
        private static java.util.Vector _jspx_includes;

        public java.util.List getIncludes()
            {
                return _jspx_includes;
            }

        /**
         * Converts any value with `String.valueOf`, so a null value becomes the text "null". It
         * then replaces each of `&`, `<`, `>`, double quote and single quote with its entity and
         * copies all other characters unchanged. For example, `a"b&c` becomes `a&quot;b&amp;c`.
         * Only the form action attribute goes through this method.
         */
        private static String escapeAttribute(Object value)
            {
                String s = String.valueOf(value);
                StringBuffer sb = new StringBuffer(s.length());
                for (int i = 0; i < s.length(); i++)
                    {
                        char ch = s.charAt(i);
                        switch (ch)
                            {
                                case '&':  sb.append("&amp;");  break;
                                case '<':  sb.append("&lt;");   break;
                                case '>':  sb.append("&gt;");   break;
                                case '"':  sb.append("&quot;"); break;
                                case '\'': sb.append("&#39;");  break;
                                default:   sb.append(ch);
                            }
                    }
                return sb.toString();
            }

        public void _jspService(HttpServletRequest request, HttpServletResponse response) 
            throws java.io.IOException, ServletException 
            {
                JspFactory _jspxFactory = null;
                javax.servlet.jsp.PageContext pageContext = null;
                HttpSession session = null;
                ServletContext application = null;
                ServletConfig config = null;
                JspWriter out = null;
                Object page = this;
                JspWriter _jspx_out = null;
            
                try
                    {
                        _jspxFactory = JspFactory.getDefaultFactory();
                        // The content type is set before `getPageContext` and `getOut`, so the
                        // writer obtained afterwards already uses UTF-8.
                        response.setContentType("text/html;charset=utf-8");
                        // The arguments are: no error page URL, a session is needed, an
                        // 8192-character buffer, and auto-flush on.
                        pageContext = _jspxFactory.getPageContext(this, request, response,
                                                                  null, true, 8192, true);
                        application = pageContext.getServletContext();
                        config = pageContext.getServletConfig();
                        session = pageContext.getSession();
                        out = pageContext.getOut();
                        // Holds the writer the page started with, so the outer catch can clear
                        // that buffer even if `out` was replaced.
                        _jspx_out = out;

        out.write("\r\n");

	JSPConduit	c  = JSPConduit.getJSPConduit( request );

		// Stored before the first include, so the value is already in `c` when the included pages
		// run.
		c.set("Wiz.PanelID", "PKI.CreateCertWizCSRPg");

		

        out.write("\r\n");
        // The final `true` flushes the buffered output before the included page writes.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
        out.write("\r\n\r\n");
        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");

	/*
	||
	||	Certificate Wizard Summary Results Panel.
	||
	*/

        out.write("\r\n");
 // From here on, any `Exception` is printed to standard error and replaced by a fixed message in
 // the page. The outer catch therefore only receives throwables that are not `Exception`s, or
 // failures from before or after this block.
 try { 
        out.write("<HTML>\r\n\t");
        out.write("<HEAD>\r\n\t\t");
        out.write("<TITLE>\r\n\t\t\t");

	out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ResultsPanel.CSR.Title")) );

        out.write("\r\n\t\t");
        out.write("</TITLE>\r\n\r\n\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
        out.write("\r\n\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
        out.write("\r\n\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
        out.write("\r\n\r\n\t\t");
        out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
        out.write("<!--\r\n\t\t-->\r\n\t\t");
        out.write("</STYLE>\r\n\r\n\t\t");
        out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
        out.write("<!--\r\n\t\t\t\t");
        out.write("\r\n\t\t\t\t");
        // The page's own script is placed inside the `SCRIPT` element and its HTML comment
        // markers.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/CreateCertWizCSRPg_js.jsp"), out, true);
        out.write("\r\n\t\t\t//-->\r\n\t\t");
        out.write("</SCRIPT>\r\n\t");
        out.write("</HEAD>\r\n\r\n\r\n\t");
        out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
        out.print( c.string("Wiz.Common.BackgroundColor"));
        out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t\t");
        out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
        out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ResultsPanel.CSR.Hint")) );
        out.write("\r\n\t\t\t");
        out.write("</DIV>\r\n\t\t\t");
        out.write("<DIV class=\"margintop3\">");
        out.write("</DIV>\r\n\r\n\t\t\t");
        out.write("<DIV id=\"SummaryInfoDiv\">\r\n\t\t\t\t");
        out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\twidth=\"85%\"\r\n\t\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");
        out.write("<TR\tbgcolor=\"");
        out.print(c.var("bgColor"));
        out.write("\"\r\n\t\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\t\talign=\"left\">\r\n\t\t\t\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.write("<pre>");
        // The `pre` element keeps the CSR's line breaks and spacing as they appear in the text.
        out.print(c.var("PKI.CSR"));
        out.write("</pre>");
        out.write("</TD>\r\n\t\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("</TABLE>\r\n\t\t\t");
        out.write("</DIV>\r\n\r\n\t\t\t");
        out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
        // The link opens in the hidden frame and sends a fixed query with the task ID and
        // `PKI.action=download`.
        out.write("<A\ttarget=\"Wiz_HiddenFrame\"\r\n\t\t\t\t\t\thref=\"customcontentservice?taskId=PKI.CreateServerCertificate&PKI.action=download\">");
        out.print(JSPConduit.toDisplay(c.string("SAVE_KMO_TITLE")));
        out.write("</A>\r\n\t\t\t");
        out.write("</DIV>\r\n\r\n\t\t\t");

			// Example: with `User.context` "ctx", `taskId` "T" and `PKI.GenErr` "E", the nested
			// `plus` calls build `webacc?User.context=ctx&taskId=T&error=E`.
			c.set( 	"formAction",
					 c.plus(c.plus(c.plus(c.plus(c.plus(	"webacc?User.context=",
							   c.var("User.context")),
							"&taskId="),
							   c.var("taskId")),
							"&error="),
							   c.var("PKI.GenErr")) );

			

        out.write("\r\n\t\t\t");
        out.write("<FORM\r\n\t\t\t\ttarget=\"Content\"\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
        // Here `escapeAttribute` writes the example as
        // `webacc?User.context=ctx&amp;taskId=T&amp;error=E`, and the browser reads the attribute
        // back as the original URL.
        out.print(escapeAttribute(c.var("formAction")));
        out.write("\">\r\n\r\n\t\t\t\t");
        // These two includes are placed before `</FORM>`, so any fields they write are posted with
        // the form.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
        out.write("\r\n\t\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
        out.write("\r\n\r\n\t\t\t\t");

				// Marks this task as complete when the form is posted.
				
        out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"taskComplete\"\r\n\t\t\t\t\t\t\tvalue=\"true\" />\r\n\t\t\t");
        out.write("</FORM>\r\n\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        // This include comes after the form closes, so anything it writes is not posted.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp"), out, true);
        out.write("\r\n\t");
        out.write("</BODY>\r\n");
        out.write("</HTML> ");
 } catch ( Exception e ) { e.printStackTrace(); out.write("Exception occured processing JSP page");
 } 
        out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
        out.write("\r\n");
    }
    catch( Throwable t )
    {
        // Clearing the buffer drops any partial page before `handlePageException` takes over.
        // `clearBuffer` throws `IOException` if the buffer has already been flushed.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    }
    finally
    {
        // Runs on success and on failure, so the page context is always handed back to the
        // factory.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
}
    }
