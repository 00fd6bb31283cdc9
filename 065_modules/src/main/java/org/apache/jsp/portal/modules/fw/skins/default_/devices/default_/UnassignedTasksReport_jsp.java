/*
 * Serves an HTML page that reports unassigned tasks as a three-column table, with clickable
 * headings that resubmit the page sorted by a column, and OK, Print and Export buttons. _jspInit
 * builds one tag handler pool per tag and attribute set, _jspService writes the page from top to
 * bottom, and _jspDestroy releases those pools, so the pools must exist before any request is
 * served. Each custom tag is handled by a private helper that takes a handler from its pool, sets
 * its page context, parent and attributes, runs its start and end steps, and hands it back. A
 * helper returns true when a tag's end step asks to skip the rest of the page, and every caller
 * then returns at once, so that signal passes up through nested tags to _jspService. Row data
 * comes from the unassignedTaskReportData attribute, while sort state, report time and display
 * strings come from the JSPConduit bound to the request.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.ArrayList;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Per-request values live only in locals of _jspService and the helpers. The fields hold just the
 * dependency list and the tag handler pools, which every request shares.
 */
public final class UnassignedTasksReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the three tag library descriptors this page uses. They are handed to the container
   * through getDependants so it can tell when one of them changes.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // A capacity of 3 matches the three descriptors added below.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Handler pools, one for each tag name and set of attributes used with it. The c:out pool serves
   * all nine value-only c:out tags, the c:if pool serves both nested tests, and the button pool
   * serves all three buttons, since each of those uses the same key and onClick attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Returns the static list filled in the class initializer itself, not a new list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before the first request and builds each pool from this servlet's config. Every helper
   * method reads one of these fields, so a new tag needs a pool field set here as well as a
   * matching release in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_varStatus_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool built in _jspInit, one call per field, when the page is taken out of
   * service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_iman_eMFrameScripts.release();
    _jspx_tagPool_c_forEach_varStatus_var_items.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_bar.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Handles one request. In order, it writes the head with its scripts, the hidden form fields
   * that carry sort state, the title and report time, the three sortable headings, then either an
   * empty-list row or one row per report item, and finally the bar and three buttons. A true
   * result from any helper ends the method at once with no further output.
   */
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
      // The content type and charset are set before the page context is created, so the writer
      // taken from it encodes output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192 output buffer, and
      // auto flush on. Because of the buffer, output written before a failure can still be
      // discarded in the catch block, as long as it has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

      // Every string, variable and URL that this method prints directly is read through this
      // conduit.
      JSPConduit c = JSPConduit.getJSPConduit(request);

      // Names both string tables on the conduit before any c.string lookup below reads from it.
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n");
      // The stringtable tags set the same two bundles for the tag side, FwResources first and then
      // DevResources. A true result means a tag asked to skip the page, so the method stops.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // The context path written here is the prefix of the stylesheet URL that follows.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      if (_jspx_meth_iman_eMFrameScripts_3(_jspx_page_context))
        return;
      out.write("\n   ");
      // Includes the help script fragment at the path the conduit resolves. Flush is true, so
      // buffered output is sent first and can no longer be cleared by the catch block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // onExit leaves the report by sending the browser back to the launch service with the GI_ID
      // value as returnID. c:out escapes XML characters by default, so that value is escaped
      // before it lands in the script string.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      // Of the scripts written here, printFrames prints only the parent frame named Content.
      // sortByColumn fills the hidden nextState, sortColumn, sortDirection and merge fields and
      // submits the form, which is how the heading links below trigger a sorted reload.
      out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.UnassignedTasksReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.UnassignedTasksReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
      // exportReport opens a separate window on the export form and passes the GI_ID value, not
      // taskId, as the taskId parameter of its URL.
      out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      // beforePrint and afterPrint hide and then show the div with id buttondiv, so the buttons
      // written at the end of the page do not print. The hidden taskId field that follows takes
      // its value from the taskId variable.
      out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/unassignedtasksreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"UnassignedTasksReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      if (_jspx_meth_c_out_6(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
      // The current sort column and direction are echoed into hidden fields so a submit carries
      // them. sortByColumn overwrites both before it submits.
      if (_jspx_meth_c_out_7(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
      if (_jspx_meth_c_out_8(_jspx_page_context))
        return;
      out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
      // The title row prints the report header string, and the help icon beside it calls
      // showHelpWindow, defined in the script above.
      out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.ReportHeader")));
      out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
      out.print( c.getModulesUrl() + "/dev/images/help_16.gif" );
      out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td><b>");
      // The label key belongs to RolesToUserReport, and the time itself is the conduit variable
      // reportTime. Both pass through JSPConduit.toHTML before printing.
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")));
      out.write("</b>\n                  ");
      out.print(JSPConduit.toHTML(c.var("reportTime")));
      out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Task Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 30%\">\n            ");
      // Each heading cell makes the same three-way choice. If this is the current sort column and
      // the direction is descending, the link asks for ascending and shows SortcolumnA.gif. If it
      // is the current column with any other direction, the link asks for descending and shows
      // SortcolumnZ.gif. Otherwise the link asks for descending with no icon. Both tests ignore
      // case, so sortColumn SORTTASKNAME with sortDirection Descending takes the first branch.
      // c.var must return a non-null string here, because equalsIgnoreCase is called on it
      // directly.
      if (c.var("sortColumn").equalsIgnoreCase("sortTaskName")) {
        out.write("\n               ");
        // Any direction other than descending, including an empty one, falls to the else branch
        // and offers descending next.
        if (c.var("sortDirection").equalsIgnoreCase("descending")) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.TaskName")));
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif" );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.TaskName")));
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif" );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        // A column that is not the current sort column always offers descending as its first sort.
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
        out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.TaskName")));
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Task Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 35%\">\n            ");
      // Same choice for the task object column, keyed by sortTaskObject.
      if (c.var("sortColumn").equalsIgnoreCase("sortTaskObject")) {
        out.write("\n               ");
        if (c.var("sortDirection").equalsIgnoreCase("descending")) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.TaskObject")));
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif" );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.TaskObject")));
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif" );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
        out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.TaskObject")));
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Collection Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 35%\">\n            ");
      // Same choice for the collection object column, keyed by sortCollectionObject. These three
      // keys are the values sortByColumn posts, and the returned sortColumn is compared against
      // them.
      if (c.var("sortColumn").equalsIgnoreCase("sortCollectionObject")) {
        out.write("\n               ");
        if (c.var("sortDirection").equalsIgnoreCase("descending")) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.CollectionObject")));
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif" );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.CollectionObject")));
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif" );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
        out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.CollectionObject")));
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      ");

         // Reads the rows from request scope only, to choose between the empty message and the
         // loop. The attribute must be an ArrayList or absent, or the cast throws. The loop itself
         // resolves the same name through EL, which searches the page, request, session and
         // application scopes in that order.
         ArrayList reportList = (ArrayList) request.getAttribute("unassignedTaskReportData");
         // A null list and an empty list both produce the single message row, so the loop only
         // runs when the request attribute holds at least one item.
         if (reportList == null || reportList.size() == 0) {
         
      out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
      out.print(JSPConduit.toHTML(c.string("UnassignedTasksReport.EmptyReportList")));
      out.write("</i></td>\n            </tr>\n       ");

         } else {
         
      out.write("\n         ");
      // Writes one table row per report item; _jspx_meth_c_forEach_0 drives the iteration.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n      ");

         }
         
      out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
      // The bar and the three buttons come after the table. The buttons sit inside buttondiv so
      // the print handlers can hide them.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("\n         </div>\n     </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is how a tag ends the page normally, so it passes with no error
      // handling. Any other throwable first discards output still in the buffer, then goes to the
      // page context's exception handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means unbuffered output with nothing to discard, so clearBuffer is
        // only called when a buffer exists.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context goes back to the factory whether the page finished, was skipped or
      // failed. The null check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the FwResources bundle on a pooled stringtable handler. The start result is not used
   * because no body is written for this tag, and the end result alone decides whether the page
   * stops.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Handing the handler back lets later uses of the same tag and attribute set draw it from the
    // pool again.
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps with the DevResources bundle, drawing from the same pool as the FwResources tag.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the ContextPath variable, resolved through EL across the scopes, as the start of the
   * stylesheet URL. No default is set, so a missing value writes nothing and leaves a path
   * relative to the site root.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${ContextPath}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Runs the eMFrameScripts tag, which takes no attributes, inside the page head.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes GI_ID into the onExit script string. The same value is written again by the next
   * helper, and each place a value appears needs its own handler call.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${GI_ID}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes GI_ID into the export URL built inside exportReport.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${GI_ID}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Writes the taskId variable into the hidden taskId field of the form.
   */
  private boolean _jspx_meth_c_out_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent(null);
    _jspx_th_c_out_6.setValue("${taskId}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Writes the current sort column into its hidden field. If the variable is missing, the field
   * value stays empty.
   */
  private boolean _jspx_meth_c_out_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent(null);
    _jspx_th_c_out_7.setValue("${sortColumn}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Writes the current sort direction into its hidden field, which sortByColumn reads back on the
   * next submit.
   */
  private boolean _jspx_meth_c_out_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent(null);
    _jspx_th_c_out_8.setValue("${sortDirection}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Iterates over unassignedTaskReportData, exposing each item as reportData and its loop status
   * as status, and runs the nested c:if once per item. doStartTag returns SKIP_BODY when there is
   * nothing to iterate. Otherwise doAfterBody returns EVAL_BODY_AGAIN while items remain, so three
   * items give three passes. A true result from the nested tag returns at once, which carries the
   * skip signal up to _jspService.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${unassignedTaskReportData}");
    _jspx_th_c_forEach_0.setVar("reportData");
    _jspx_th_c_forEach_0.setVarStatus("status");
    // Counts body writers pushed during iteration, so that the catch block can pop the same number
    // and leave out pointing at the page writer.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          if (_jspx_meth_c_if_1(_jspx_th_c_forEach_0, _jspx_page_context))
            return true;
          out.write("\n         ");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // An end step that asks to skip the page is reported upward as true.
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // unwind any body writers pushed while iterating
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // The exception goes to the loop tag's doCatch. doFinally then runs on every path before the
      // handler returns to the pool, so the tag can clean up before its next use.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Wraps each row in a c:if whose test is status.count > 0. The loop status count starts at 1, so
   * the test holds for every item and each item yields exactly one row. The loop tag is passed in
   * and set as parent so nested tags can find it.
   */
  private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_1.setTest("${status.count > 0}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        // The opening TR tag is left open so the shading helper can add a bgcolor attribute before
        // the class attribute is written.
        out.write("\n               <TR ");
        if (_jspx_meth_c_if_2(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 30%\">");
        // The three cells hold the task display name, the task FDN and the collection FDN,
        // matching the 30, 35 and 35 percent widths of the heading cells.
        if (_jspx_meth_c_out_9(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 35%\">");
        if (_jspx_meth_c_out_10(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 35%\">");
        if (_jspx_meth_c_out_11(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("</td>\n                </TR>\n            ");
        // The conditional tag does not ask to repeat, so the body is written once when the test is
        // true.
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Adds the shading attribute on even rows. status.count % 2 == 0 holds for counts 2, 4, 6, so
   * with three items only the second row gets bgcolor #efeee9, and rows one and three stay plain.
   */
  private boolean _jspx_meth_c_if_2(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent((Tag) _jspx_th_c_if_1);
    _jspx_th_c_if_2.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("bgcolor=\"#efeee9\" ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Writes taskDisplayName of the current reportData item. The property is read through EL, so the
   * item must expose it as a bean property or a map key.
   */
  private boolean _jspx_meth_c_out_9(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_9.setValue("${reportData.taskDisplayName}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Writes the taskFDN property of the current item into the middle cell.
   */
  private boolean _jspx_meth_c_out_10(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_10.setValue("${reportData.taskFDN}");
    int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_10);
    return false;
  }

  /**
   * Writes the collectionFDN property of the current item into the last cell.
   */
  private boolean _jspx_meth_c_out_11(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent((Tag) _jspx_th_c_if_1);
    _jspx_th_c_out_11.setValue("${reportData.collectionFDN}");
    int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_11);
    return false;
  }

  /**
   * Runs the bar tag, with no attributes, between the table and the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button with key OK. Its onClick runs onExit and returns false, so the click triggers no
   * other browser action.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Print button with key Print. It runs printFrames, which prints only the Content frame while
   * the print handlers hide the buttons.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Print");
    _jspx_th_iman_button_1.setOnClick("printFrames(); return false;");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Export button with key Export. It runs exportReport, which opens the export form in a new
   * window.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("Export");
    _jspx_th_iman_button_2.setOnClick("exportReport(); return false;");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
}
