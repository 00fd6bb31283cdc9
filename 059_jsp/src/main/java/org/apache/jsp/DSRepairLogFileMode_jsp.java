/*
 * Renders the log file mode panel of the repair log wizard: two mode radio buttons, a filter text
 * field and a time-stamp checkbox. They sit in a form whose onSubmit returns false, so the browser
 * never posts it by default. DSRepair.PanelID is set on the request's conduit before any include
 * runs. Labels then come from conduit strings, and earlier choices are restored from conduit
 * variables.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for DSRepair/DSRepairLogFileMode.jsp, the mode panel of the repair log file wizard (panel
 * DSRepair.DSRepairLogFileMode of com.novell.admin.dsrepair.DSRepairLogFile): the LogFileMode radio group
 * (logfileOpen: Finish opens the log in the viewer; logfileOptions: Next shows its options), the filter
 * (logFileFilter, handed on as DSRepair_Hidden_Filter) and ShowTimeStamps. Its script is DSRepairLogFileMode_js.jsp.
 */
public class DSRepairLogFileMode_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      out = pageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      response.setHeader("Pragma", "no-cache");
      // This is set before any include runs, so the included definitions and scripts find this
      // panel id already on the conduit.
      c.set("DSRepair.PanelID", "DSRepair.DSRepairLogFileMode");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      out.print(JSPConduit.toHTML(c.string("DSRepair.LogFileMode.Title")));
      out.write("</TITLE>\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("<SCRIPT language=\"JavaScript\">\r\n<!--\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairLogFileMode_js.jsp"), out, true);
      out.write("\r\n//-->\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY bgcolor=\"");
      out.print(c.string("DSRepair.Common.BackgroundColor"));
      out.write("\" onKeyDown=\"return onKeyDown_Accelerator();\" onLoad=\"setFocusAndInitializeForm()\">\r\n"
          + "<FORM name=\"DSRepair_MainForm\" method=post action=\"");
      out.print(JSPConduit.toHTML(c.var("DSRepair.ActionURL")));
      out.write("\" onSubmit=\"return( false )\">\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      // The field is written empty; the visible filter below is filled from the earlier
      // DSRepair_Hidden_Filter variable.
      out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_Filter\" value=\"\" />\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      out.write("<SPAN class=\"formdescriptextml0\"><DIV class=\"width400\">");
      out.print(c.string("DSRepair.LogFileMode.Header"));
      out.write("</DIV></SPAN>\r\n");
      // Options is checked when the last choice was Options; else Open
      boolean options = "logfileOptions".equals(c.var("DSRepair_Hidden_RepairMode"));
      // Index 0 is Open and index 1 is Options, and (i == 1) == options checks exactly one of
      // them. With options false only index 0 matches; with options true only index 1 does. Each
      // label key is DSRepair.LogFileMode followed by the mode value.
      String[] modes = { "logfileOpen", "logfileOptions" };
      for (int i = 0; i < modes.length; i++) {
        out.write("<BR /><NOBR><INPUT type=\"radio\" name=\"LogFileMode\" value=\"" + modes[i] + "\""
            + ((i == 1) == options ? " checked" : "") + " onClick=\"validateNavWithRB()\" />"
            + "<SPAN class=\"mediumtext\">" + JSPConduit.toHTML(c.string("DSRepair.LogFileMode." + modes[i])) + "</SPAN></NOBR>\r\n");
      }
      out.write("<BR /><BR /><NOBR>&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(JSPConduit.toHTML(c.string("DSRepair.LogFileMode.Filter")));
      out.write(" <INPUT type=\"text\" name=\"logFileFilter\" value=\"");
      // The previous filter passes through JSPConduit.toTag before it goes into the value
      // attribute.
      out.print(JSPConduit.toTag(c.var("DSRepair_Hidden_Filter")));
      out.write("\" size=30 /></NOBR>\r\n<BR /><NOBR>&nbsp;&nbsp;&nbsp;&nbsp;<INPUT type=\"checkbox\" name=\"ShowTimeStamps\" value=\"ShowTimeStamps\""
          + (c.def("ShowTimeStamps") ? " checked" : "") + " /><SPAN class=\"mediumtext\">");
      out.print(JSPConduit.toHTML(c.string("DSRepair.LogFileMode.ShowTimeStamps")));
      out.write("</SPAN></NOBR>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // out is still the page writer here; its buffer is cleared before the exception goes to the
      // page context.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
