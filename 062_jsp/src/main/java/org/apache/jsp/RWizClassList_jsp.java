/*
 * Renders the class-list frame in one pass. The definitions include runs first, so the string
 * tables and URLs exist before any jc.string call. The head and body are written next, then one
 * check-box-and-link row for each class index read from the conduit. Any exception from the
 * include, the conduit or the writer goes to handlePageException, and the page context is released
 * on every path.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The class list of the edit-filter dialog (RWiz.RWizClassList): a check box per class the task put in
 * DirXML.ClassList.Class.0..NumClasses-1 ("*" first), named CheckboxID_<class> with the class as value, as
 * the dialog's script reads them. Clicking a class shows its attributes; on load the classes already in the
 * filter are checked.
 */
public class RWizClassList_jsp extends HttpJspBase
{
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory factory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=utf-8");
		// Arguments are this servlet, the request and response, no error-page URL, a session, an
		// 8192-character buffer and auto-flush.
		PageContext context = factory.getPageContext(this, request, response, null, true, 8192, true);
		try
		{
			JspWriter out = context.getOut();
			JSPConduit jc = JSPConduit.getJSPConduit(request);
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
			out.print(jc.string("RWiz.EditFilterDlg.ClassList.Title"));
			out.write("</TITLE>\r\n</HEAD>\r\n<BODY bgcolor=\"");
			out.print(jc.string("RWiz.Common.BackgroundColor"));
			out.write("\" onLoad=\"parent.checkClassesAlreadyInTheFilter()\">\r\n<FORM name=\"ClassListForm\" onSubmit=\"return( false )\">\r\n");
			// A missing, null or non-numeric count leaves n at 0, so the form is written with no
			// rows instead of failing the page; a count of "3" gives rows for Class.0, Class.1 and
			// Class.2.
			int n = 0;
			try
			{
				n = Integer.parseInt(jc.var("DirXML.ClassList.NumClasses"));
			}
			catch (NumberFormatException e)
			{
			}
			for (int i = 0; i < n; i++)
			{
				String className = jc.var("DirXML.ClassList.Class." + i);
				String html = JSPConduit.toHTML(className);
				// The name is escaped for a JavaScript string first and for an HTML attribute
				// second. This is the reverse of the order in which the browser unwraps the
				// onClick value.
				String script = JSPConduit.toHTML(JSPConduit.toScript(className));
				out.write("<INPUT type=\"checkbox\" name=\"CheckboxID_" + html + "\" id=\"CheckboxID_" + html + "\" value=\"" + html
					+ "\" onClick=\"parent.handleNewClassSelection( '" + script + "' )\"/>");
				// The "*" entry keeps "*" as its check-box value and id suffix, but its link text
				// is the localized all-classes label, escaped for HTML.
				out.write("<A href=\"#\" onClick=\"parent.handleNewClassSelection( '" + script + "' ); return false\">"
					+ ("*".equals(className) ? JSPConduit.toHTML(jc.string("RWiz.EditFilterDlg.ForAllClassesInTheFilter")) : html) + "</A><BR/>\r\n");
			}
			out.write("</FORM>\r\n</BODY>\r\n</HTML>\r\n");
		}
		catch (Throwable e)
		{
			context.handlePageException(e);
		}
		finally
		{
			factory.releasePageContext(context);
		}
	}
}
