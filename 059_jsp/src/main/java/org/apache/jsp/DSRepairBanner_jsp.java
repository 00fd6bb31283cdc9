/*
 * Renders the DSRepair banner panel as one HTML page for each request, with all page state held in
 * the request's JSPConduit. The conduit is fetched first, the panel ID is stored in it, and then
 * the definitions, common content, styles, scripts and banner script pages are included in that
 * order. The page then writes a form of hidden inputs, a title row with the banner text and an
 * optional help icon, and up to two header rows. Each header row is drawn from conduit variables
 * whose names end in a row suffix. Errors in the body are written into the page; errors outside it
 * go to the page context.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class DSRepairBanner_jsp extends HttpJspBase {

	private static Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
	}

	/**
	 * Sets up the page context, writes the whole page inside an inner try, and always releases the
	 * context in the finally block, even when rendering fails.
	 */
	public void _jspService(
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// The arguments are, in order: no error page URL, a session is required, an
			// 8192-character buffer, and autoflush on, so output larger than the buffer is flushed
			// rather than causing an overflow error.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Body of the page

			out.write("\r\n");
			// Every variable read and write below goes through this one conduit, including the
			// loop counter and the per-row values.
			JSPConduit c = JSPConduit.getJSPConduit(request);
			// The panel ID is stored before any include runs, so it is already in the conduit when
			// the definitions page executes.
			c.set("DSRepair.PanelID", "DSRepair.DSRepairBanner");
			out.write("\r\n");
			// Passing true flushes the buffered output before the included page writes to the same
			// response.
			JspRuntimeLibrary.include(request, response, c
					.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
			out.write(
					"\r\n"
					+ "\r\n"
					+ "\r\n"
					+ "");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n"
					+ "");
			// Exceptions thrown while writing the document body are caught here. Output already
			// written stays in place, and the error message is appended after it, so the HTML can
			// be left unclosed.
			try {
				out.write("<HTML>\r\n"
						+ "\t");
				out.write("<HEAD>\r\n"
						+ "\t\t");
				out.write("<TITLE>\r\n"
						+ "\t\t\t");
				// The title string is printed as is, while the banner text and the help label
				// below go through JSPConduit.toHTML.
				out.print(c.string("DSRepair.Banner.Title"));
				out.write("\r\n"
						+ "\t\t");
				out.write("</TITLE>\r\n"
						+ "\r\n"
						+ "\t\t");
				JspRuntimeLibrary.include(request, response, c
						.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out,
						true);
				out.write("\r\n"
						+ "\t\t");
				JspRuntimeLibrary.include(request, response, c
						.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out,
						true);
				out.write("\r\n"
						+ "\t\t");
				JspRuntimeLibrary.include(request, response, c
						.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out,
						true);
				out.write(
						"\r\n"
						+ "\r\n" + "\t\t");
				out.write("<SCRIPT language=\"JavaScript\">\r\n"
						+ "\t\t\t");
				out.write("<!--\r\n"
						+ "\t\t\t\t");
				out.write("\r\n"
						+ "\t\t\t\t");
				JspRuntimeLibrary.include(request, response, c
						.getPath("DSRepair/DSRepairBanner_js.jsp"), out, true);
				out.write("\r\n"
						+ "\t\t\t//-->\r\n"
						+ "\t\t");
				out.write("</SCRIPT>\r\n"
						+ "\t");
				out.write(
						"</HEAD>\r\n"
						+ "\r\n"
						+ "\r\n" + "\t");
				out
						.write("<BODY\r\n"
								+ "\t\t\tTEXT=\"#000000\"\r\n"
								+ "\t\t\tLINK=\"#000000\"\r\n"
								+ "\t\t\tVLINK=\"#000000\"\r\n"
								+ "\t\t\tALINK=\"#000000\"\r\n"
								+ "\t\t\tbgcolor=\"");
				out.print(c.string("DSRepair.Common.BackgroundColor"));
				out.write("\"\r\n"
						+ "\t\t\tonLoad=\"initializeBannerPanel()\">\r\n"
						+ "\t\t");
				// The onSubmit handler returns false, so the browser never posts this form. The
				// hidden inputs are written with no value.
				out.write("<FORM\r\n"
						+ "\t\t\t\tname=\"DSRepair_BannerForm\"\r\n"
						+ "\t\t\t\tmethod=post\r\n"
						+ "\t\t\t\tonSubmit=\"return( false )\">\r\n"
						+ "\t\t\t");
				// These input names repeat the conduit variable names read below, with one field
				// per header attribute for each of the suffixes _0 and _1.
				out.write("<INPUT type=hidden name=\"DSRepair_Banner_Text\"      />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Banner_ShowHelp\"  />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Size\"      />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Center_0\"  />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Center_1\"  />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Big_0\"     />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Big_1\"     />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Bold_0\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Bold_1\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Icon_0\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Icon_1\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Item_0\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Item_1\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Type_0\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Type_1\"    />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Unknown_0\" />\r\n"
						+ "\t\t\t");
				out.write("<INPUT type=hidden name=\"DSRepair_Header_Unknown_1\" />\r\n"
						+ "\r\n" + "\t\t\t");
				out.write(
						"\r\n"
						+ "\r\n" + "\t\t\t");
				out.write("<TABLE\r\n"
						+ "\t\t\t\t\tborder=0\r\n"
						+ "\t\t\t\t\twidth=\"100%\"\r\n"
						+ "\t\t\t\t\tbgcolor=\"");
				out.print(c.string("DSRepair.Common.FormBackgroundColor"));
				out.write("\"\r\n"
						+ "\t\t\t\t\tcellpadding=5\r\n"
						+ "\t\t\t\t\tcellspacing=0>\r\n"
						+ "\t\t\t\t");
				out.write("<TR nowrap valign=\"middle\" align=left>\r\n"
						+ "\t\t\t\t\t");
				out.write("<TD class=\"borderwidth0\">\r\n"
						+ "\t\t\t\t\t\t");
				out.write("<SPAN class=\"head3w\">\r\n"
						+ "\t\t\t\t\t\t\t");
				out.write("<NOBR>\r\n"
						+ "\t\t\t\t\t\t\t\t");
				// When the banner text is not defined, a non-breaking space is written so that the
				// cell still has content.
				if (c.def("DSRepair_Banner_Text")) {
					out.write("\r\n"
							+ "\t\t\t\t\t\t\t\t\t  ");
					out.print(JSPConduit.toHTML(c
							.var("DSRepair_Banner_Text")));
					out.write("\r\n"
							+ "\t\t\t\t\t\t\t\t");
				} else {
					out.write("&nbsp;\r\n"
							+ "\t\t\t\t\t\t\t\t");
				}
				out.write("\r\n" + "\t\t\t\t\t\t\t");
				out.write("</NOBR>\r\n"
						+ "\t\t\t\t\t\t");
				out.write("</SPAN>\r\n"
						+ "\t\t\t\t\t");
				out.write("</TD>\r\n"
						+ "\r\n"
						+ "\t\t\t\t\t");
				// The help cell and its icon are written only when the ShowHelp value is exactly
				// "true"; a missing or different value leaves the row with only the text cell.
				if ("true".equals(c.var("DSRepair_Banner_ShowHelp"))) {
					out.write("\r\n"
							+ "\t\t\t\t\t\t");
					out
							.write("<TD align=\"right\">\r\n"
									+ "\t\t\t\t\t\t\t");
					out.write("<A href=\"javascript:parent.window.DSRepair_ContentFrame.showHelp()\">");
					out.write("<IMG\r\n"
							+ "\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n"
							+ "\t\t\t\t\t\t\t\t\tsrc=\"");
					// The icon URL is the conduit's modules URL followed by a fixed relative image
					// path.
					out.print(c.getModulesUrl());
					out.write("/DSRepair/images/DSRepairHelp.gif\"\r\n"
							+ "\t\t\t\t\t\t\t\t\ttitle=\"");
					out.print(JSPConduit.toHTML(c
							.string("DSRepair.Common.Help")));
					out.write("\"\r\n"
							+ "\t\t\t\t\t\t\t\t\talt=\"");
					out.print(JSPConduit.toHTML(c
							.string("DSRepair.Common.Help")));
					out.write("\"\r\n"
							+ "\t\t\t\t\t\t\t\t\tname=\"DSRepairPB_Help\"/>");
					out.write("</A>\r\n"
							+ "\t\t\t\t\t\t");
					out.write("</TD>\r\n"
							+ "\t\t\t\t\t");
				}
				out.write("\r\n" + "\t\t\t\t");
				out.write("</TR>\r\n"
						+ "\t\t\t");
				out.write("</TABLE>\r\n"
						+ "\r\n"
						+ "\r\n" + "\t\t\t");
				out.write("\r\n"
						+ "\r\n"
						+ "\r\n" + "\t\t\t");
				out.write("<TABLE\r\n"
						+ "\t\t\t\t\tborder=0\r\n"
						+ "\t\t\t\t\twidth=\"100%\"\r\n"
						+ "\t\t\t\t\tbgcolor=\"");
				out.print(c.string("DSRepair.Common.HeaderColor"));
				out.write("\"\r\n"
						+ "\t\t\t\t\tcellpadding=5\r\n"
						+ "\t\t\t\t\tcellspacing=0>\r\n"
						+ "\t\t\t\t");
				// A missing header size counts as zero rows, so the loop below writes no rows and
				// the table stays empty.
				if (c.def("DSRepair_Header_Size")) {
					c.set("numRows",
							c.var("DSRepair_Header_Size"));
				} else {
					c.set("numRows", "0");
				}
				// Only a count of exactly "2" changes the vertical alignment: for two rows the
				// first is aligned to the bottom and the last to the top. Any other count uses
				// middle for both.
				if ("2".equals(c.var("numRows"))) {
					c.set("firstRow", "bottom");
					c.set("lastRow", "top");
				} else {
					c.set("firstRow", "middle");
					c.set("lastRow", "middle");
				}
				c.set("i", "0");
				// The counter i is checked through the conduit both against numRows and against
				// "2"; header variables and hidden fields exist only for the suffixes 0 and 1.
				while (c.lt(c.var("i"), c.var("numRows"))
						&& c.lt(c.var("i"), "2")) {
					// Each attribute takes two lookups. The first builds the variable name from
					// the prefix and i, for example "DSRepair_Header_Big_" with "0". The second
					// reads the value stored under that name into the matching ...V variable.
					c.set("bigName", c.plus(
							"DSRepair_Header_Big_", c.var("i")));
					c.set("bigNameV", c.var(c
							.var("bigName")));
					c.set("boldName", c.plus(
							"DSRepair_Header_Bold_", c.var("i")));
					c.set("boldNameV", c.var(c
							.var("boldName")));
					c.set("centerName", c.plus(
							"DSRepair_Header_Center_", c.var("i")));
					c.set("centerNameV", c
							.var(c.var("centerName")));
					c.set("iconName", c.plus(
							"DSRepair_Header_Icon_", c.var("i")));
					c.set("iconNameV", c.var(c
							.var("iconName")));
					c.set("itemName", c.plus(
							"DSRepair_Header_Item_", c.var("i")));
					c.set("itemNameV", c.var(c
							.var("itemName")));
					c.set("typeName", c.plus(
							"DSRepair_Header_Type_", c.var("i")));
					c.set("typeNameV", c.var(c
							.var("typeName")));
					c.set("unknownName", c.plus(
							"DSRepair_Header_Unknown_", c.var("i")));
					c.set("unknownNameV", c
							.var(c.var("unknownName")));
					out.write("\r\n"
							+ "\t\t\t\t\t");
					out
							.write("<TR nowrap\r\n"
									+ "\t\t\t\t\t\t\tvalign=");
					// Row 0 always takes firstRow, even when it is also the last row. For numRows
					// "2", row 0 gets bottom and row 1 gets top. For numRows "1", row 0 gets
					// firstRow, which is middle.
					if ("0".equals(c.var("i"))) {
						out.print(c
								.var("firstRow"));
					} else if (c.var("i").equals(
							c.minus(c.var(
									"numRows"), "1"))) {
						out.print(c.var("lastRow"));
					} else {
						out.write("\"middle\"");
					}
					// Centering applies only when this row's Center value is exactly "true".
					if ("true".equals(c
							.var("centerNameV"))) {
						out.write("align=center");
					}
					out.write(">\r\n" + "\t\t\t\t\t\t");
					out.write("<TD class=\"borderwidth0\" width=1>\r\n"
							+ "\t\t\t\t\t\t\t");
					out.write("<IMG\r\n"
							+ "\t\t\t\t\t\t\t\t\tsrc=\"");
					// The icon source comes from the row's Icon value and is escaped with toHTML,
					// like the other row text.
					out.print(JSPConduit.toHTML(c
							.var("iconNameV")));
					out.write("\"\r\n"
							+ "\t\t\t\t\t\t\t\t\tborder=0/>\r\n"
							+ "\t\t\t\t\t\t");
					out.write("</TD>\r\n"
							+ "\t\t\t\t\t\t");
					out.write("<TD class=\"borderwidth0\">\r\n"
							+ "\t\t\t\t\t\t\t");
					// The mediumtext span is opened here and closed further down under the same
					// test, so both conditions must be changed together.
					if (!"true".equals(c.var("bigNameV"))) {
						out.write("\r\n"
								+ "\t\t\t\t\t\t\t\t");
						out.write("<SPAN class=\"mediumtext\">\r\n"
								+ "\t\t\t\t\t\t\t");
					}
					if ("true".equals(c.var("boldNameV"))) {
						out.write("<STRONG>");
					}
					// The item text is compared with the value of the conduit variable "null". On
					// a match the row falls back to the Unknown value, shown between escaped angle
					// brackets. If that value also matches, the localized bracketed-unknown string
					// is shown instead.
					if (c.var("null").equals(
							c.var("itemNameV"))) {
						if (c.var("null").equals(
								c.var("unknownNameV"))) {
							out.write("\r\n"
									+ "\t\t\t\t\t\t\t\t\t\t  ");
							out.print(c
									.string("DSRepair.Common.BracketedUnknown"));
							out.write("\r\n"
									+ "\t\t\t\t\t\t\t\t\t");
						} else {
							out.write("&lt;");
							out.print(JSPConduit
									.toHTML(c.var("unknownNameV")));
							out.write("&gt;\r\n"
									+ "\t\t\t\t\t\t\t\t\t");
						}
					} else {
						out.write("\r\n"
								+ "\t\t\t\t\t\t\t\t\t");
						out.print(JSPConduit.toHTML(c
								.var("itemNameV")));
						out.write("\r\n"
								+ "\t\t\t\t\t\t\t\t");
					}
					if ("true".equals(c.var("boldNameV"))) {
						out.write("</STRONG>");
					}
					// The type is appended after two non-breaking spaces only when it differs from
					// the "null" variable's value.
					if (!c.var("null").equals(
							c.var("typeNameV"))) {
						out.write("\r\n"
								+ "\t\t\t\t\t\t\t\t\t&nbsp;&nbsp;\r\n"
								+ "\t\t\t\t\t\t\t\t\t");
						out.print(JSPConduit.toHTML(c
								.var("typeNameV")));
						out.write("\r\n"
								+ "\t\t\t\t\t\t\t\t");
					}
					if (!"true".equals(c.var("bigNameV"))) {
						out.write("\r\n"
								+ "\t\t\t\t\t\t\t\t");
						out.write("</SPAN>\r\n"
								+ "\t\t\t\t\t\t\t");
					}
					out.write("\r\n" + "\t\t\t\t\t\t");
					out.write("</TD>\r\n"
							+ "\t\t\t\t\t");
					out.write("</TR>\r\n"
							+ "\t\t\t\t\t");
					// Advancing the counter through the conduit is what moves the loop condition
					// toward ending; without it the loop never stops.
					c.inc("i");
				}
				out.write("\r\n" + "\t\t\t");
				out.write("</TABLE>\r\n"
						+ "\t\t");
				out.write("</FORM>\r\n"
						+ "\t");
				out.write("</BODY>\r\n");
				out.write("</HTML> ");
			} catch (Exception e) {
				e.printStackTrace();
				out.write("Exception occured processing JSP page");
			}
			out.write(
					"\r\n"
					+ "\r\n"
					+ "\r\n"
					+ "\r\n"
					+ "\t\t\t\t\t\t   ");
			out.write("\r\n");
		} catch (Throwable t) {
			// Output still in the buffer is discarded before handlePageException, so a partial
			// page is not sent together with the error output.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			// The page context is released on every path, including when an exception is rethrown
			// from handlePageException.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
