/*
 * Renders the install-package form, which posts to webacc with nextState doInstallPackage. The
 * form holds a multi-select list filled from the conduit's FileList variables, a container-name
 * field with an object-search control, and OK and Cancel buttons. TaskHeader.* and OS.* conduit
 * variables are set immediately before including the task header and object-search fragments, so
 * each set has to stay ahead of its include. On load, the embedded script sorts the list and keeps
 * any selection. On submit it requires at least one selected item and a non-empty container, then
 * packs the selected values into the hidden Selected_Item field.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class InstallPackage_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Session required, 8192-byte autoflushing buffer; the catch block clears this buffer before
      // handing off a failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Both tables are loaded before the first c.string lookup for the page title.
   c.stringTable("DevResources");
   c.stringTable("FwResources");


      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("InstallPackage.Title") );
      out.write("</TITLE>\n<LINK   href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n");
      // With flush set to true, output written so far is flushed before the included fragment
      // writes, so its text follows the stylesheet link in order.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);


      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);


      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);


      // onPageLoad: with nothing selected it sorts the list and selects and focuses the first
      // option; otherwise it records the selected positions, sorts, reselects those same positions
      // and focuses the container field.
      out.write("\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        var form = document.InstallPackageForm;\n        var list = form.List;\n\n        if(list.selectedIndex == -1)\n        {\n            sortLists(list);\n            if( list.length > 0 )\n            {\n                list.focus();\n                list.options[0].selected=true;\n            }\n        }\n        else\n        {\n            if( list.length > 0 )\n            {\n\t            var selectedItems = new Array();\n                var count = 0;\n                for(i = 0; i < list.length; i++)\n                {\n                    if(list.options[i].selected)\n                    {\n                        selectedItems[count] = i;\n                        count++;\n                    }\n                }\n                \n                sortLists(list);\n                \n                for(j=0; j < selectedItems.length; j++)\n                {\n                    list.options[selectedItems[j]].selected=true;\n");
      // onPageClick runs onPageSubmit itself because calling form.submit() from script does not
      // fire the onSubmit handler. onPageSubmit returns false only when validation fails and
      // otherwise returns nothing, so only that explicit false blocks submission. Selected option
      // values, for example "a" and "b", are collected in list order and packed into
      // Selected_Item.
      out.write("                }\n            }\n            \n            form.InstallContext_Name.focus();\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageClick()\n    {\n        if(onPageSubmit() == false)\n        {\n            return false;\n        }\n\n        document.InstallPackageForm.submit();\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if(checkRequiredFields() == false)\n        {\n            return false;\n        }\n\n\t    var selectedItems = new Array();\n        var form = document.InstallPackageForm;\n        var list = form.List;\n\n        var count = 0;\n        for(i = 0; i < list.length; i++)\n        {\n            if(list.options[i].selected)\n            {\n                selectedItems[count] = list.options[i].value;\n                count++;\n            }\n        }\n\n        form.elements[\"Selected_Item\"].value=pack(selectedItems);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n");
      // checkRequiredFields checks the list selection first, then the container text; each alert
      // message comes from the string tables and is placed inside a JavaScript string literal.
      out.write("    *******************/\n    function checkRequiredFields()\n    {\n        var form = document.InstallPackageForm;\n        var list = form.List;\n\n        if(list.selectedIndex == -1)\n        {\n            alert(\"");
      out.print(c.string("RBSCollectionName.NoSelection") );
      out.write("\");\n            return false;\n        }\n\n        var contextName = form.InstallContext_Name.value;\n        if ((contextName == null) || (contextName.length == 0))\n        {\n            alert(\"");
      out.print(c.string("InstallPackage.ContainerField") );
      out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad();returnFromOS()\">\n\n<form   name=\"InstallPackageForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n    <input   type=hidden\n            name=\"taskId\"\n            value=\"");
      // Hidden field values from the conduit go through toHTML so they stay within their quoted
      // value attributes.
      out.print(JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\n\n    <input   type=hidden\n            name=\"merge\"\n            value=\"dev.GenConf\">\n\n    <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input   type=hidden\n            name=\"User.context\"\n            value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\n\n    <input   type=hidden\n            name=\"nextState\"\n            value=\"doInstallPackage\">\n\n    <input  type=hidden\n            name=\"Selected_Item\"\n            value=\"\">\n\n   ");
 // The header title is escaped when stored, and the help file path is fixed; both are set just
 // before the TaskHeader fragment is included.
 c.set("TaskHeader.title", JSPConduit.toHTML(c.string("InstallPackage.TaskHeaderTitle"))); 
      c.set("TaskHeader.helpFile", "base/installplugin.html");
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n          <TD class=\"mediumtext\">\n             ");
      out.print(c.string("InstallPackage.SelectPackage") );
      out.write("<br>\n                <select size=\"10\" name=\"List\" multiple style=\"WIDTH: 380px\">\n                    ");
 // i is kept as a conduit variable: it is set to "0", tested with c.lt against FileList.Count and
 // advanced with c.inc. Each pass writes one OPTION whose value and visible text are the same
 // escaped FileList.Element entry.
 c.set("i", "0"); 
      while(c.lt(c.var("i"),c.var("FileList.Count")))
      {
      out.write("\n                        <OPTION value=\"");
      out.print(JSPConduit.toHTML( c.var("FileList.Element." + c.var("i") ) ));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toHTML( c.var("FileList.Element." + c.var("i") ) ));
      out.write("\n                        ");
      c.inc("i");
}
      out.write("\n                </select>\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <tr>\n            <td class=\"mediumtext\">\n                ");
      out.print(c.string("InstallPackage.rbsContainer") );
      out.write("<br>\n                <input  type=\"text\"\n                        name=\"InstallContext_Name\"\n                        value=\"");
      // Prefills the container field with the escaped SearchResults variable, which is empty text
      // when the conduit has none.
      out.print(JSPConduit.toHTML(c.var("SearchResults")) );
      out.write("\"\n                        size=\"60\">\n\t            ");
 // The object-search settings are a type filter, a target control named to match the
 // InstallContext_Name input above, Search mode and history on; they are set right before OS_inc
 // is included.
 c.set("OS.TypeFilter", "rbsCollection2");
		      c.set("OS.Control", "InstallContext_Name");
		      c.set("OS.Mode", "Search");
            c.set("OS.History", "true");
	      
      out.write("\n\t            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n\t        </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </table>\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The link returns false after onPageClick so the "#" href is not followed and the page does
      // not jump.
      out.write("\n        <a href=\"#\" onClick=\"javascript:onPageClick();return false\">\n        <IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" alt=\"");
      out.print(c.string("Button.OK.alt") );
      out.write("\" alt=\"");
      out.print(c.string("Button.OK.alt") );
      out.write("\" border=0></a>\n        ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</form>\n");
      // The OS footer fragment is included after the form closes but still inside the body.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored; any other throwable clears buffered output and goes to the
      // page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path, including after a failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
