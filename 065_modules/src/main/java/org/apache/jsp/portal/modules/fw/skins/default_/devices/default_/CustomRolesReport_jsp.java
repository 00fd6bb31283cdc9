/*
 * Renders an HTML report page of custom roles, one table row per element of the request attribute
 * customRoleReportData, with sortable column headers and OK, Print and Export buttons. _jspService
 * writes the page from top to bottom into the page-context writer. It reads labels, the report
 * time and the current sort state through a JSPConduit taken from the request, and hands each
 * custom tag to a private helper method. Each helper borrows a tag handler from one of the pools
 * that _jspInit creates and _jspDestroy releases, and runs it through doStartTag and doEndTag. A
 * helper returns true when its tag asks to skip the rest of the page, and the caller then returns
 * at once. Sorting is done in the browser: a script fills in the form's hidden sortColumn and
 * sortDirection fields and resubmits the form.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CustomRolesReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Context-relative paths of the three tag library descriptors this page uses, handed to the
     * container through getDependants so it knows which descriptor files the page depends on.
     */
    private static java.util.Vector _jspx_dependants;

    /**
     * Runs once when the class loads. The vector's initial capacity of three matches the three add
     * calls that follow.
     */
    static
    {
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Returns the static vector filled in the static block, holding the three descriptor paths.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * One handler pool per distinct tag and attribute combination on the page. The eleven c:out
     * uses with a value attribute share one pool and the three buttons share another. The two
     * stringtable tags share one pool, the two c:if tags share one, and the remaining tags each
     * have their own.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManStringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_x_out_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManeMFrameScriptsTag;
    private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_c_forEach_varStatus_var_items;
    private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_c_if_test;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManBar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iManButton_key_onClick_nobody;

    /**
     * Runs once at servlet initialisation, before any call to _jspService. Each pool is built from
     * this servlet's configuration, and every helper method depends on its pool field being set
     * here.
     */
    public void _jspInit() {
        _jspx_tagPool_iManStringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jsp_tagPool_x_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iManeMFrameScriptsTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jsp_tagPool_c_forEach_varStatus_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jsp_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iManBar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iManButton_key_onClick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases all seven pools when the servlet is taken out of service, in the order they were
     * created. After this, no helper may draw from a pool.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iManStringtable_bundle_nobody.release();
        _jsp_tagPool_x_out_value_nobody.release();
        _jspx_tagPool_iManeMFrameScriptsTag.release();
        _jsp_tagPool_c_forEach_varStatus_var_items.release();
        _jsp_tagPool_c_if_test.release();
        _jspx_tagPool_iManBar_nobody.release();
        _jspx_tagPool_iManButton_key_onClick_nobody.release();
    }

    /**
     * Writes the whole page for one request. Static HTML and script go straight to out, and
     * dynamic values come from the conduit, from request attributes, or from tag helpers. When any
     * helper returns true, the method ends early and the page is left incomplete, but the finally
     * block still releases the page context on every exit path.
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
            // The content type and its UTF-8 charset are set before the page context and its
            // writer are obtained, so the writer is created with that charset in force.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for a session, an 8192-character buffer and autoflush, and name no
            // error page. A failure therefore goes to handlePageException in the catch block
            // below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            // These copies are what the catch and finally blocks test. If getPageContext throws,
            // they stay null, and those blocks skip the steps that need them.
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write('\n');
            out.write('\n');

 // Get conduit object

 com.novell.webaccess.common.JSPConduit c =
     com.novell.webaccess.common.JSPConduit.getJSPConduit(request);

 // Both string tables are named on the conduit before the first c.string lookup below. The
 // stringtable tags that follow name the same two bundles in the opposite order, FwResources
 // first.
 c.stringTable("DevResources");
 c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n");
      // Each tag helper returns true only when its tag's doEndTag returns SKIP_PAGE. _jspService
      // then returns without writing anything further, and this check repeats after every tag on
      // the page.
      if (_jspx_meth_x_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_x_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n");
      out.write("   <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet href begins with the value of ${ContextPath} written by c:out. If that
      // attribute is unset, c:out writes nothing and the href starts at /portal/modules.
      if (_jsp_meth_x_out_2(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n");
      out.write("   ");
      // The eMFrameScripts tag is written inside HEAD, ahead of this page's own SCRIPT block and
      // the included help scripts.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write("   ");
 // Includes the help script fragment at the path built by c.getPath. The final true flushes out
 // first, so everything written so far reaches the response before the fragment's output.
 JspRuntimeLibrary.include(request, response, c.getPath( "dev/HelpScripts_inc.jsp" ), out, true);
      // onExit sends the browser to webacc with NPService fw.LaunchService and NPAction Return,
      // passing the value of ${GI_ID} as returnID. The OK button at the bottom calls it.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      if (_jsp_meth_x_out_3(_jspx_page_context))
        return;
      // printFrames walks the parent's frames and prints only the first one named Content.
      // sortByColumn sets the hidden nextState field to sortByColumn, copies its two arguments
      // into the sortColumn and sortDirection fields, sets merge to fw.CustomRolesReport, and
      // submits the CustomRolesReport form.
      out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.CustomRolesReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.CustomRolesReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
      // exportReport opens a resizable 400 by 400 window named Export on a URL that merges
      // fw.RBSReportTypeForm. It passes the value of ${GI_ID} as taskId and focuses the new
      // window.
      out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
      if (_jsp_meth_x_out_4(_jspx_page_context))
        return;
      // beforePrint hides the div with id buttondiv, and afterPrint shows it again, so the buttons
      // written inside that div stay out of printed output. The FORM opens here, and its hidden
      // taskId field takes ${taskId}, not ${GI_ID}.
      out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/customrolesreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"CustomRolesReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      if (_jsp_meth_x_out_5(_jspx_page_context))
        return;
      // The error field is fixed to dev.GenErr. The merge field starts empty and only sortByColumn
      // sets it.
      out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
      // The sortColumn and sortDirection fields are pre-filled with the current sort state;
      // sortByColumn overwrites both before it submits.
      if (_jsp_meth_x_out_6(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
      if (_jsp_meth_x_out_7(_jspx_page_context))
        return;
      // The title row has a header cell spanning five columns, followed by a help icon whose link
      // calls showHelpWindow, which passes fw/customrolesreport.html to launchHelp.
      out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.ReportHeader") ) );
      out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
      out.print( c.getModulesUrl() + "/dev/images/help_16.gif");
      out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td><b>");
      out.print( JSPConduit.toHTML( c.string("RolesToUserReport.ReportTime") ) );
      out.write("</b>\n                  ");
      // The report time comes from the conduit variable reportTime and is written after a label
      // read under the RolesToUserReport.ReportTime key.
      out.print( JSPConduit.toHTML( c.var("reportTime") ) );
      out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 17%\">\n            ");
 // All five header cells follow one scheme. If the current sortColumn equals this column's key,
 // ignoring case, the cell shows an icon and links to the opposite direction. When the current
 // direction is descending, the link asks for ascending and shows SortcolumnA.gif; otherwise it
 // asks for descending and shows SortcolumnZ.gif. Example: sortRoleName with Descending yields
 // sortByColumn('sortRoleName', 'ascending') plus the A icon.
 if (c.var("sortColumn").equalsIgnoreCase("sortRoleName"))
              {
              
      out.write("\n               ");
 // Any sortDirection other than descending, in any letter case, falls to the else branch. This
 // includes ascending and any unexpected value.
 if (c.var("sortDirection").equalsIgnoreCase("descending"))
                    {
                    
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.RoleName") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                    }
                    else
                    {
                    
      // The current order is not descending, so both the label link and the icon link ask for a
      // descending sort, and the icon is SortcolumnZ.gif.
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.RoleName") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                    }
                    
      out.write("\n            ");

              }
              else
              {
              
      // This column is not the sorted one. It gets a single label link that starts a descending
      // sort, with the highlight handlers but no icon.
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.RoleName") ) );
      out.write("\n               </a>\n            ");

              }
              
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
 // The Role Object header follows the same scheme as Role Name, with the key sortRoleObject and a
 // width of 22 percent.
 if (c.var("sortColumn").equalsIgnoreCase("sortRoleObject"))
              {
              
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending"))
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.RoleObject") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   else
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.RoleObject") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   
      out.write("\n            ");

              }
              else
              {
              
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.RoleObject") ) );
      out.write("\n               </a>\n            ");

              }
              
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Collection Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
 // The Collection Object header follows the same scheme, with the key sortCollectionObject and its
 // label read under CustomRolesReport.CollectionObject.
 if (c.var("sortColumn").equalsIgnoreCase("sortCollectionObject"))
              {
              
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending"))
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.CollectionObject") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   else
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.CollectionObject") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   
      out.write("\n            ");

              }
              else
              {
              
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.CollectionObject") ) );
      out.write("\n               </a>\n            ");

              }
              
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creator Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
 // The Creator Object header follows the same scheme, with the key sortCreatorObject. Its label is
 // read under the key CustomTasksReport.CreatorObject.
 if (c.var("sortColumn").equalsIgnoreCase("sortCreatorObject"))
              {
              
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending"))
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomTasksReport.CreatorObject") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   else
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomTasksReport.CreatorObject") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   
      out.write("\n            ");

              }
              else
              {
              
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
      out.print( JSPConduit.toHTML( c.string("CustomTasksReport.CreatorObject") ) );
      out.write("\n               </a>\n            ");

              }
              
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creation Date ------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 17%\">\n            ");
 // The Creation Date header uses the key sortDate. Example: with sortColumn sortDate and
 // sortDirection ascending, the descending test fails. This cell then links to
 // sortByColumn('sortDate', 'descending') and shows SortcolumnZ.gif, while the other four headers
 // get plain descending links.
 if (c.var("sortColumn").equalsIgnoreCase("sortDate"))
              {
              
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending"))
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomTasksReport.CreationDate") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   else
                   {
                   
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print( JSPConduit.toHTML( c.string("CustomTasksReport.CreationDate") ) );
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print( c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

                   }
                   
      out.write("\n            ");

              }
              else
              {
              
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
      out.print( JSPConduit.toHTML( c.string("CustomTasksReport.CreationDate") ) );
      out.write("\n               </a>\n            ");

              }
              
      out.write("\n         </td>\n      ");

      // The list is read here only to choose between the empty message and the loop. The forEach
      // helper looks the same attribute up again by name through its items expression.
      ArrayList reportList = (ArrayList)request.getAttribute("customRoleReportData");
      // A missing attribute and an empty list both produce the single message row below in place
      // of any data rows.
      if (reportList == null || reportList.size() == 0)
      {
      
      out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
      out.print( JSPConduit.toHTML( c.string("CustomRolesReport.EmptyReportList") ) );
      out.write("</i></td>\n            </tr>\n       ");

      }
      else
      {
      
      out.write("\n         ");
      // For a non-empty list, the forEach helper writes one table row per element.
      if (_jsp_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n      ");

      }
      
      out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
      // The bar tag sits above the buttondiv div, so printing hides only the buttons and not the
      // bar.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      // The OK button, Print button and Export button follow in that order. Each helper passes a
      // key and an onClick script that calls onExit, printFrames or exportReport.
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
      // SkipPageException only signals that output stops. It is dropped without touching the
      // buffer or calling the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Any buffered output not yet sent is discarded before the error is handled. A buffer size
        // of zero means there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The failure is passed to the page context, which handles it without an error page,
        // because none was named when the context was created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns after a skipped page, and returns the
      // page context to the factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the iman:stringtable tag for the FwResources bundle. Like each tag helper here, it
   * borrows a handler, sets the page context and a null parent for a top-level tag, sets
   * attributes, then calls doStartTag and doEndTag. The doStartTag result is not used, because the
   * tag is written without a body.
   */
  private boolean _jspx_meth_x_stringtable_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_x_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iManStringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_x_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_x_stringtable_0.setParent(null);
    _jspx_th_x_stringtable_0.setBundle("FwResources");
    int _jspx_eval_x_stringtable_0 = _jspx_th_x_stringtable_0.doStartTag();
    // On SKIP_PAGE the helper returns before the reuse call, so this handler does not go back to
    // the pool.
    if (_jspx_th_x_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Handing the handler back lets later uses of this pool, such as the DevResources stringtable,
    // draw from it again.
    _jspx_tagPool_iManStringtable_bundle_nobody.reuse(_jspx_th_x_stringtable_0);
    return false;
  }

  /**
   * Same steps as the FwResources helper, for the DevResources bundle, drawing from the same
   * stringtable pool.
   */
  private boolean _jspx_meth_x_stringtable_1(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_x_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iManStringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_x_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_x_stringtable_1.setParent(null);
    _jspx_th_x_stringtable_1.setBundle("DevResources");
    int _jspx_eval_x_stringtable_1 = _jspx_th_x_stringtable_1.doStartTag();
    if (_jspx_th_x_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManStringtable_bundle_nobody.reuse(_jspx_th_x_stringtable_1);
    return false;
  }

  /**
   * Writes ${ContextPath} through c:out, which escapes XML special characters by default. The
   * value becomes the start of the stylesheet href.
   */
  private boolean _jsp_meth_x_out_2(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_2.setPageContext(_jspx_page_context);
    _jsp_th_x_out_2.setParent(null);
    _jsp_th_x_out_2.setValue("${ContextPath}");
    int _jspx_eval_x_out_2 = _jsp_th_x_out_2.doStartTag();
    if (_jsp_th_x_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_2);
    return false;
  }

  /**
   * Writes the iman:eMFrameScripts tag, which takes no attributes and has a pool of its own.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iManeMFrameScriptsTag.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManeMFrameScriptsTag.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes ${GI_ID} into the onExit script string, where it becomes the returnID parameter.
   */
  private boolean _jsp_meth_x_out_3(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_3.setPageContext(_jspx_page_context);
    _jsp_th_x_out_3.setParent(null);
    _jsp_th_x_out_3.setValue("${GI_ID}");
    int _jspx_eval_x_out_3 = _jsp_th_x_out_3.doStartTag();
    if (_jsp_th_x_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_3);
    return false;
  }

  /**
   * Writes ${GI_ID} a second time, as the taskId in exportReport's URL. It is a separate borrow
   * from the shared c:out pool.
   */
  private boolean _jsp_meth_x_out_4(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_4.setPageContext(_jspx_page_context);
    _jsp_th_x_out_4.setParent(null);
    _jsp_th_x_out_4.setValue("${GI_ID}");
    int _jspx_eval_x_out_4 = _jsp_th_x_out_4.doStartTag();
    if (_jsp_th_x_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_4);
    return false;
  }

  /**
   * Writes ${taskId} into the value of the hidden taskId input.
   */
  private boolean _jsp_meth_x_out_5(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_5.setPageContext(_jspx_page_context);
    _jsp_th_x_out_5.setParent(null);
    _jsp_th_x_out_5.setValue("${taskId}");
    int _jspx_eval_x_out_5 = _jsp_th_x_out_5.doStartTag();
    if (_jsp_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_5);
    return false;
  }

  /**
   * Writes ${sortColumn} into the hidden sortColumn input. The header cells make their choices
   * from c.var instead.
   */
  private boolean _jsp_meth_x_out_6(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_6.setPageContext(_jspx_page_context);
    _jsp_th_x_out_6.setParent(null);
    _jsp_th_x_out_6.setValue("${sortColumn}");
    int _jspx_eval_x_out_6 = _jsp_th_x_out_6.doStartTag();
    if (_jsp_th_x_out_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_6);
    return false;
  }

  /**
   * Writes ${sortDirection} into the hidden sortDirection input.
   */
  private boolean _jsp_meth_x_out_7(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_7.setPageContext(_jspx_page_context);
    _jsp_th_x_out_7.setParent(null);
    _jsp_th_x_out_7.setValue("${sortDirection}");
    int _jspx_eval_x_out_7 = _jsp_th_x_out_7.doStartTag();
    if (_jsp_th_x_out_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_7);
    return false;
  }

  /**
   * Loops over ${customRoleReportData} and exposes each element as reportData and the loop status
   * as status to the nested tags. Unlike the other helpers, it hands its handler back in a finally
   * block. The handler therefore returns to the pool even when a nested tag ends the page or an
   * exception occurs.
   */
  private boolean _jsp_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jsp_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jsp_tagPool_c_forEach_varStatus_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jsp_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jsp_th_c_forEach_0.setParent(null);
    // The items expression is evaluated by the tag itself, so it must name the same attribute that
    // _jspService checked for null and emptiness.
    _jsp_th_c_forEach_0.setItems("${customRoleReportData}");
    _jsp_th_c_forEach_0.setVar("reportData");
    _jsp_th_c_forEach_0.setVarStatus("status");
    // Counts body pushes so the catch block can undo them. Nothing in this body pushes one, so the
    // count stays at zero.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jsp_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          // A true result from the nested c:if means the page is to be skipped. Returning passes
          // that up, and the finally block still runs.
          if (_jsp_meth_c_if_0(_jsp_th_c_forEach_0, _jspx_page_context))
            return true;
          out.write("\n         ");
          // doAfterBody returns EVAL_BODY_AGAIN while items remain. For three items the body runs
          // three times and the third call ends the loop.
          int evalDoAfterBody = _jsp_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jsp_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      // Pops any pushed bodies to restore the writer, then lets the tag's doCatch deal with the
      // exception.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jsp_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally runs after success, failure or early return alike, and always before the handler
      // is handed back.
      _jsp_th_c_forEach_0.doFinally();
      _jsp_tagPool_c_forEach_varStatus_var_items.reuse(_jsp_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Wraps each row in a c:if testing ${status.count > 0}. Because status.count starts at 1, the
   * test holds for every item, and each element yields exactly one TR.
   */
  private boolean _jsp_meth_c_if_0(JspTag _jsp_th_c_forEach_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jsp_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jsp_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jsp_th_c_if_0.setPageContext(_jspx_page_context);
    // The parent is the enclosing forEach handler, so the nested tags can find the loop they sit
    // in.
    _jsp_th_c_if_0.setParent((Tag) _jsp_th_c_forEach_0);
    // The test is an expression string evaluated by the tag, against the status variable set by
    // the enclosing forEach.
    _jsp_th_c_if_0.setTest("${status.count > 0}");
    int _jspx_eval_c_if_0 = _jsp_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <TR ");
        // The row's opening TR gets its optional bgcolor attribute from the nested c:if before the
        // class attribute is written.
        if (_jsp_meth_c_if_1(_jsp_th_c_if_0, _jspx_page_context))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 17%\">");
        // Five cells in header order: role display name, role FDN, collection FDN, creator FDN and
        // creation date. Their widths of 17, 22, 22, 22 and 17 percent match the header cells.
        if (_jsp_meth_x_out_8(_jsp_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 22%\">");
        if (_jsp_meth_x_out_9(_jsp_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 22%\">");
        if (_jsp_meth_x_out_10(_jsp_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 22%\">");
        if (_jsp_meth_x_out_11(_jsp_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 17%\">");
        if (_jsp_meth_x_out_12(_jsp_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                </TR>\n            ");
        // A c:if body is written at most once, so this doAfterBody call ends the loop after the
        // first pass.
        int evalDoAfterBody = _jsp_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jsp_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_c_if_test.reuse(_jsp_th_c_if_0);
    return false;
  }

  /**
   * Adds bgcolor #efeee9 to even rows only. status.count 1 gives no attribute, 2 gives the shaded
   * colour, 3 gives none and 4 shaded, which stripes the table.
   */
  private boolean _jsp_meth_c_if_1(JspTag _jsp_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jsp_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jsp_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jsp_th_c_if_1.setPageContext(_jspx_page_context);
    _jsp_th_c_if_1.setParent((Tag) _jsp_th_c_if_0);
    // The expression is evaluated against the forEach status of the current item. Its parent is
    // the row-level c:if, not the loop.
    _jsp_th_c_if_1.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_1 = _jsp_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("bgcolor=\"#efeee9\" ");
        int evalDoAfterBody = _jsp_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jsp_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_c_if_test.reuse(_jsp_th_c_if_1);
    return false;
  }

  /**
   * Writes the roleDisplayName property of the current reportData element into the first cell,
   * escaped by c:out's default.
   */
  private boolean _jsp_meth_x_out_8(JspTag _jsp_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_8.setPageContext(_jspx_page_context);
    _jsp_th_x_out_8.setParent((Tag) _jsp_th_c_if_0);
    _jsp_th_x_out_8.setValue("${reportData.roleDisplayName}");
    int _jspx_eval_x_out_8 = _jsp_th_x_out_8.doStartTag();
    if (_jsp_th_x_out_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_8);
    return false;
  }

  /**
   * Writes the roleFDN property of the current element into the Role Object column.
   */
  private boolean _jsp_meth_x_out_9(JspTag _jsp_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_9.setPageContext(_jspx_page_context);
    _jsp_th_x_out_9.setParent((Tag) _jsp_th_c_if_0);
    _jsp_th_x_out_9.setValue("${reportData.roleFDN}");
    int _jspx_eval_x_out_9 = _jsp_th_x_out_9.doStartTag();
    if (_jsp_th_x_out_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_9);
    return false;
  }

  /**
   * Writes the collectionFDN property of the current element into the Collection Object column.
   */
  private boolean _jsp_meth_x_out_10(JspTag _jsp_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_10.setPageContext(_jspx_page_context);
    _jsp_th_x_out_10.setParent((Tag) _jsp_th_c_if_0);
    _jsp_th_x_out_10.setValue("${reportData.collectionFDN}");
    int _jspx_eval_x_out_10 = _jsp_th_x_out_10.doStartTag();
    if (_jsp_th_x_out_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_10);
    return false;
  }

  /**
   * Writes the creatorFDN property of the current element into the Creator Object column.
   */
  private boolean _jsp_meth_x_out_11(JspTag _jsp_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_11 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_11.setPageContext(_jspx_page_context);
    _jsp_th_x_out_11.setParent((Tag) _jsp_th_c_if_0);
    _jsp_th_x_out_11.setValue("${reportData.creatorFDN}");
    int _jspx_eval_x_out_11 = _jsp_th_x_out_11.doStartTag();
    if (_jsp_th_x_out_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_11);
    return false;
  }

  /**
   * Writes the creationDate property into the Creation Date column exactly as c:out renders it. No
   * date formatting is applied here.
   */
  private boolean _jsp_meth_x_out_12(JspTag _jsp_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jsp_th_x_out_12 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jsp_tagPool_x_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jsp_th_x_out_12.setPageContext(_jspx_page_context);
    _jsp_th_x_out_12.setParent((Tag) _jsp_th_c_if_0);
    _jsp_th_x_out_12.setValue("${reportData.creationDate}");
    int _jspx_eval_x_out_12 = _jsp_th_x_out_12.doStartTag();
    if (_jsp_th_x_out_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_x_out_value_nobody.reuse(_jsp_th_x_out_12);
    return false;
  }

  /**
   * Writes the iman:bar tag, which takes no attributes, just above the buttondiv div.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iManBar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManBar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button uses key OK. Its onClick calls onExit and then returns false.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iManButton_key_onClick_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManButton_key_onClick_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * The Print button calls printFrames, which prints the Content frame. The page's print handlers
   * hide buttondiv while that happens.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iManButton_key_onClick_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Print");
    _jspx_th_iman_button_1.setOnClick("printFrames(); return false;");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManButton_key_onClick_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * The Export button calls exportReport, which opens the export window with the GI_ID value as
   * taskId.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iManButton_key_onClick_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("Export");
    _jspx_th_iman_button_2.setOnClick("exportReport(); return false;");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iManButton_key_onClick_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
}
