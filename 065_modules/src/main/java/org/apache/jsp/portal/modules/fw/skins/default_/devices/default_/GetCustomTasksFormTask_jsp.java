/*
 * Renders the form for a custom tasks report: a multi-select list of collections, with the chosen
 * option indexes sent to "webacc" as a comma-separated hidden field. _jspService reads strings,
 * task variables and the Collection.* and Selected.Elements values from the request's JSPConduit.
 * It then writes the head, the script, the form, a list that may have preselected entries, and the
 * progress or cancelled blocks. inProgress decides whether the page refreshes itself and whether a
 * cancel link replaces the OK button. The list height is set differently from the custom roles
 * form: a missing count is treated as 0 and then raised to the minimum.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

public final class GetCustomTasksFormTask_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * This static field is never assigned here, so getDependants always returns null.
     */
    private static Vector dependants;
    public List getDependants() { return dependants; }

    /**
     * Each request is served by this single method, which writes the page in document order.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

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
            // This requests a session, an 8192-character output buffer with autoflush, and no
            // error page URL.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // This reference is kept for the catch block, which clears and hands off from this
            // writer.
            _jspx_out = out;

            out.write('\n');
            out.write('\n');

	// The string tables must be loaded before any c.string call, because every label below is
	// looked up by key.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
            out.print(c.string("CustomTasksReport.Title"));
            out.write("</TITLE>\n");

	// While the report runs, the page reloads every two seconds, so the progress text and state
	// are redrawn on each reload.
	if ((c.var("inProgress")).equals("true"))
	{

            out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"2\">\n");

	}

            out.write("\n<link   rel='stylesheet' href='");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
            out.write("'>\n\n");
            // With flush=true, the buffered output is sent before each included page writes its
            // part.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            // selectAllCollections marks every option. onPageSubmit builds the index list, for
            // example "1,4" when options 1 and 4 are chosen, and blocks the submit with an alert
            // when none are chosen.
            out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function selectAllCollections()\n    {\n        var numOptions = document.GetCustomTasksForm.CollectionList.length;\n        for(var i = 0; i < numOptions; i++)\n        {\n            document.GetCustomTasksForm.CollectionList.options[i].selected = \"selected\";\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onPageSubmit()\n   {\n      var found = \"false\";\n      var selected = \"\";\n      var numOptions = document.GetCustomTasksForm.CollectionList.length;\n      for(var i = 0; i < numOptions; i++)\n      {\n         if(document.GetCustomTasksForm.CollectionList.options[i].selected == true)\n         {\n            if(found == \"true\")\n            {\n               selected += \",\";\n            }\n\n            selected += i;\n\n            found = \"true\";\n         }\n      }\n\n      if(found == \"false\")\n      {\n         alert(\"");
            out.print(c.string("CustomTasksReport.MakeSelection"));
            out.write("\");\n         return false;\n      }\n\n      document.GetCustomTasksForm.selectedElements.value = selected;\n\n      return true;\n   }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();\">\n\n<form   name=\"GetCustomTasksForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
            out.print(c.toHTML(c.var("taskId")));
            out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.CustomTasksReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getCustomTasks\">\n\n        <input  type=hidden\n                name=\"selectedElements\"\n                value=\"\">\n\n   ");

	// The header values are stored before the TaskHeader_inc include is pulled in.
	c.set("TaskHeader.title", c.string("CustomTasksReport.ReportHeader"));
	c.set("TaskHeader.helpFile", "fw/getcustomtasksformtask.html");
	c.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");

            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
            out.print(c.string("CustomTasksReport.Instructions"));
            out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
            out.print(c.string("CustomTasksReport.CollectionPrompt"));
            out.write("</div>\n\n   <div>\n      ");

		String sCollectionCount = (String) c.get("Collection.Count");
		// A missing count becomes "0", so every branch below can parse size, and it is then raised
		// to 5. For example, null gives 5, 15 gives 10, and 8 stays 8.
		String size = (sCollectionCount == null) ? "0" : sCollectionCount;
		
		// set list size
		if ( Integer.parseInt(size) > 10 ) {
			size = "10";
		} else if ( Integer.parseInt(size) < 5 ) {
			size = "5";
		} 

            out.write("\n      <select name=\"CollectionList\" multiple=\"multiple\" size=\"");
            out.print(size);
            out.write("\">\n        ");

		// split sSelectedElements into an array
		String sSelectedElements = (String) c.get("Selected.Elements");
		// A null value gives no preselection. A value such as "3,1" gives {3,1}. An empty or
		// non-numeric token makes parseInt throw, which leads to the catch block.
		String[] sSelected = (sSelectedElements == null) ? new String[0] : sSelectedElements.split(",");
		int[] selected = new int[sSelected.length];
		for ( int j = 0; j < sSelected.length; j++ ) {
			selected[j] = Integer.parseInt(sSelected[j]);
		}

		// The option loop still depends on the raw count, so a missing count writes an empty list
		// even though the list is 5 rows high.
		if ( sCollectionCount != null ) {
			int iCollectionCount = Integer.parseInt(sCollectionCount);
			for (int i = 0; i < iCollectionCount; i++) {
				boolean found = false;
				
				// Each option's value and visible text come from the same Collection.i.FDN entry,
				// passed through toHTML.
				String collectionFDN = (String) c.get("Collection." + i + ".FDN");
				
				// Every selected index is checked against i. A repeated index or an out-of-range
				// index causes no error.
				for ( int j = 0; j < selected.length; j++ ) {
					if ( selected[j] == i ) {
						found = true;
					}
				}
				
				if ( found ) {

            out.write("\n                            <option value=\"");
            out.print(c.toHTML(collectionFDN));
            out.write("\" selected=\"selected\">");
            out.print(c.toHTML(collectionFDN));
            out.write("</option>\n                       ");

				} else {

            out.write("\n                            <option value=\"");
            out.print(c.toHTML(collectionFDN));
            out.write('"');
            out.write('>');
            out.print(c.toHTML(collectionFDN));
            out.write("</option>\n                       ");

				}
			}
		}

            out.write("\n      </select>\n    </div>\n    <a href=\"#\" onClick=\"javascript:selectAllCollections();return false\">");
            out.print(c.string("CustomTasksReport.SelectAllCollections"));
            out.write("</a>\n\n      ");

	// The generating block shows the task's display name and the current progressMessage.
	if ((c.var("inProgress")).equals("true"))
	{

            out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.Generating")));
            out.write("\"</span>\n                  <b>\"");
            out.print(c.toHTML(c.string("CustomTasksReportTaskDisplayName")));
            out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
            out.print(c.toHTML(c.var("progressMessage")));
            out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.CancelReport")));
            out.write("\"</div>\n         </div>\n      ");

	}

            out.write("\n\n      ");

	// progressCancelled is checked on its own, so the cancelled notice can appear together with
	// the progress block.
	if ((c.var("progressCancelled")).equals("true"))
	{

            out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.Cancelled")));
            out.write("\"</span>\n                  <b>\"");
            out.print(c.toHTML(c.string("CustomTasksReportTaskDisplayName")));
            out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
            out.print(c.toHTML(c.string("RolesToUserReport.CancelledMessage")));
            out.write("\"</div>\n         </div>\n      ");

	}

            out.write("\n      <div class=\"margintop3\">\n         ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("\n         ");

	// During a run, only the cancel link is offered. It returns this task's taskId with
	// nextState=cancel through a GET request.
	if ((c.var("inProgress")).equals("true"))
	{

            out.write("\n         <a href=\"webacc?taskId=");
            out.print(c.toHTML(c.var("taskId")));
            out.write("&merge=fw.GetCustomTasksFormTask&nextState=cancel\">\n            <IMG name=\"Cancel\" alt=\"");
            out.print(c.string("Button.Cancel.alt"));
            out.write("\" title=\"");
            out.print(c.string("Button.Cancel.alt"));
            out.write("\" src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Cancel.image")).toString());
            out.write("\" border=0></a>\n         ");

	}
	else
	{

            // When no run is in progress, the OK image button submits the form through
            // onPageSubmit, and Cancel_inc supplies the other button.
            out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
            out.print(c.string("Button.OK.alt"));
            out.write("\"\n               src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
            out.write("\"\n               border=0>\n               ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n         ");

	}

            out.write("\n\t\t</div>\n</form>\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // Output still in the buffer is thrown away before handlePageException, so an error
            // replaces the partial page wherever the buffer has not yet been flushed.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is returned to the factory whether the page ends normally or not.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
