/*
 * Builds a small HTML page whose body onLoad handler calls parent.taskListDataReturned with four
 * arguments: the session's ClientLocale, a localized title, and two JavaScript arrays of task
 * display names and task IDs. The values come from the request's JSPConduit2, read by index. Both
 * arrays loop over the same OVTaskList.cnt key, so position i in each array describes the same
 * task.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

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

public final class OVTaskList_jsp extends HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent {

	private static Vector dependants;

	public List getDependants() {
		return dependants;
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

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
			// This asks for a session, an 8192-byte buffer and auto-flush, with no error page URL,
			// so output stays in the buffer until it fills or the page ends.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');

			JSPConduit2 jspConduit = JSPConduit2.getJSPConduit(request);

			out.write('\n');
			// Both string tables must be loaded before the jspConduit.string lookup of the title
			// further down.
			jspConduit.stringTable("FwResources");
			out.write('\n');
			jspConduit.stringTable("DevResources");
			out.write("\n\n");
			out.write("<HTML>\n");
			out.write("<HEAD><TITLE>OVTaskList</TITLE></HEAD>\\\n");
			out.write("<BODY onLoad=\"javascript:parent.taskListDataReturned('");
			out.print((String)session.getAttribute("ClientLocale"));
			out.write("\'");
			out.write(',');
			out.write('\'');
			// The title sits in a quoted script string inside the double-quoted onLoad attribute,
			// so it passes through toScript and then toTag in that nesting order.
			out.print(jspConduit.toTag(jspConduit.toScript(jspConduit.string("OV.Browser.TaskListTitle"))));
			out.write("\', [");
			{
				for (int i = 0, cnt = jspConduit.toInt("OVTaskList.cnt"); i < cnt; i++) {
					out.write('\'');
					out.print(jspConduit.toTag(jspConduit.toScript(jspConduit.var("OVTaskList." + i + ".taskDisplayName"))));
					out.write('\'');
					// The separator goes only between items. For example, cnt=3 yields 'a', 'b',
					// 'c', and cnt=0 leaves the empty array [].
					if (i < cnt - 1) {
						out.write(',');
						out.write(' ');
					}
				}
			}
			out.write("], [");

			{
				for (int i = 0, cnt = jspConduit.toInt("OVTaskList.cnt"); i < cnt; i++) {
					out.write('\'');
					out.print(jspConduit.toTag(jspConduit.toScript(jspConduit.var("OVTaskList." + i + ".taskId"))));
					out.write('\'');
					if (i < cnt - 1) {
						out.write(',');
						out.write(' ');
					}
				}
			}
			out.write("])\">\n");
			out.write("</BODY>\n");
			out.write("</HTML>\n");
		} catch (Throwable t) {
			// SkipPageException means the page stopped on purpose. Any other throwable discards
			// buffered output and is passed to the page context's error handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			}
		} finally {
			// The page context is released even when an exception escaped, so it is not held past
			// the request.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
