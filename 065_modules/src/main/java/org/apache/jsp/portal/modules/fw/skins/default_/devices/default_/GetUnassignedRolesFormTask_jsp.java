/*
 * Renders an HTML form where the user picks one or more collections for an unassigned-roles
 * report, drawing its text from the DevResources and FwResources string tables through a
 * JSPConduit taken from the request. The list options come from the conduit values
 * Collection.Count and Collection.<i>.FDN, and the indices listed in Selected.Elements are
 * pre-selected. While the conduit var inProgress is "true", the page refreshes every two seconds,
 * shows a progress block and offers a cancel link instead of the OK button. On submit, inline
 * script copies the chosen option indices into the hidden selectedElements field and posts to
 * webacc with nextState getUnassignedRoles.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class GetUnassignedRolesFormTask_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Never assigned in this class, so getDependants returns null.
     */
    static private Vector _jspx_dependants;

    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the page top to bottom into the buffered JspWriter, interleaving literal markup,
     * conduit strings and server-side includes; any failure is handled by the catch below.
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
            // Requests a session, an 8192-character buffer and autoflush; the buffer is what lets
            // the error path discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the writer is kept so the catch block still reaches the
            // original page writer when it clears the buffer.
            _jspx_out = out;

            out.write("\n\n");
// Both string tables must be loaded before the first conduit.string call, or the resource keys
// used below would not resolve from them.
JSPConduit conduit = JSPConduit.getJSPConduit (request);
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");


            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
            out.print( conduit.string("UnassignedRolesReport.Title") );
            out.write("</TITLE>\n");

   // A refresh every 2 seconds re-requests the page, so progress and completion show up without
   // user action.
   if( conduit.var("inProgress").equals("true") )  {

            out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"2\">\n");

   }

            out.write("\n<link   rel='stylesheet' href='");
            out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\n\n");
            JspRuntimeLibrary.include(request, response, 
               conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');
            JspRuntimeLibrary.include(request, response, 
               conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
            // selectAllCollections marks every option selected; onPageSubmit joins the positions
            // of the selected options with commas (options 0 and 2 give "0,2"), or alerts and
            // returns false to block submission when nothing is chosen.
            out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function selectAllCollections()\n    {\n        var numOptions = document.GetUnassignedRolesForm.CollectionList.length;\n        for(var i = 0; i < numOptions; i++)\n        {\n            document.GetUnassignedRolesForm.CollectionList.options[i].selected = \"selected\";\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onPageSubmit()\n   {\n      var found = \"false\";\n      var selected = \"\";\n      var numOptions = document.GetUnassignedRolesForm.CollectionList.length;\n      for(var i = 0; i < numOptions; i++)\n      {\n         if(document.GetUnassignedRolesForm.CollectionList.options[i].selected == true)\n         {\n            if(found == \"true\")\n            {\n               selected += \",\";\n            }\n\n            selected += i;\n\n            found = \"true\";\n         }\n      }\n\n      if(found == \"false\")\n      {\n         alert(\"");
            out.print( conduit.string("UnassignedRolesReport.MakeSelection") );
            out.write("\");\n         return false;\n      }\n\n      document.GetUnassignedRolesForm.selectedElements.value = selected;\n\n      return true;\n   }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();\">\n\n<form   name=\"GetUnassignedRolesForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
            // taskId is escaped with toHTML because it is placed inside a quoted attribute value.
            out.print( JSPConduit.toHTML(conduit.var("taskId")) );
            // selectedElements starts empty and is filled only by onPageSubmit, so the server
            // receives option positions, not FDN strings.
            out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.UnassignedRolesReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getUnassignedRoles\">\n\n        <input  type=hidden\n                name=\"selectedElements\"\n                value=\"\">\n\n   ");

   // The TaskHeader values are set on the conduit just before dev/TaskHeader_inc.jsp is included
   // below.
   conduit.set("TaskHeader.title", conduit.string("UnassignedRolesReport.ReportHeader"));
   conduit.set("TaskHeader.helpFile", "fw/getunassignedrolesformtask.html");
   conduit.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");

            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, 
               conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
            out.print( conduit.string("UnassignedRolesReport.Instructions") );
            out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
            out.print( conduit.string("UnassignedRolesReport.CollectionPrompt") );
            out.write("</div>\n\n   <div>\n      ");

        // The visible list height is clamped to 5..10 rows: a null count becomes "0" and then 5, 3
        // gives 5, 7 stays 7, and 25 gives 10. A non-numeric count throws NumberFormatException,
        // which reaches the catch block.
        String sCollectionCount = (String) conduit.get("Collection.Count");
        String size = (sCollectionCount == null) ? "0" : sCollectionCount;
        if(Integer.parseInt(size) > 10)
        {
           size = "10";
        }
        else if(Integer.parseInt(size) < 5)
        {
           size = "5";
        }

            out.write("\n      <select name=\"CollectionList\" multiple=\"multiple\" size=\"");
            out.print( size );
            out.write("\">\n        ");

        // Get the currently selected elements
        String sSelectedElements = (String) conduit.get("Selected.Elements");
        // A value of "0,2" yields the array {"0","2"}, which the loop below turns into {0,2}; a
        // null value yields no pre-selection.
        String[] sSelected = (sSelectedElements == null) ? new String[0] : sSelectedElements.split(",");

        // convert to ints
        int[]selected = new int[sSelected.length];
        for(int j = 0; j < sSelected.length; j++)
        {
           selected[j] = Integer.parseInt(sSelected[j]);
        }


        // Without a count no options are written, leaving an empty select.
        if(sCollectionCount != null)
        {
           int iCollectionCount = Integer.parseInt(sCollectionCount);
           for(int i = 0; i < iCollectionCount; i++)
           {
              boolean found = false;
              // Option i is built from Collection.i.FDN, so option positions line up with the
              // indices that onPageSubmit posts back.
              String collectionFDN = (String) conduit.get("Collection." + i + ".FDN");

              // See if this was one of the previously selected items
              for(int j = 0; j < selected.length; j++)
              {
                  if(selected[j] == i)
                  {
                     found = true;
                  }
              }

              // Both branches write the escaped FDN as value and text; only the selected branch
              // adds selected="selected".
              if(found)
              {

            out.write("\n                            <option value=\"");
            out.print( JSPConduit.toHTML(collectionFDN) );
            out.write("\" selected=\"selected\">");
            out.print( JSPConduit.toHTML(collectionFDN) );
            out.write("</option>\n                       ");

              }
              else
              {

            out.write("\n                            <option value=\"");
            out.print( JSPConduit.toHTML(collectionFDN) );
            out.write('"');
            out.write('>');
            out.print( JSPConduit.toHTML(collectionFDN) );
            out.write("</option>\n                       ");

              }
           }
        }

            out.write("\n      </select>\n    </div>\n    <a href=\"#\" onClick=\"javascript:selectAllCollections();return false\">");
            out.print( conduit.string("UnassignedRolesReport.SelectAllCollections") );
            out.write("</a>\n\n      ");

      // The progress block shows the conduit's progressMessage escaped with toHTML, under the
      // generating and cancel-report captions.
      if( conduit.var("inProgress").equals("true") )  {

            out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
            out.print( conduit.getModulesUrl() );
            out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
            out.print( JSPConduit.toHTML(conduit.string("RolesToUserReport.Generating")) );
            out.write("\"</span>\n                  <b>\"");
            out.print( JSPConduit.toHTML(conduit.string("UnassignedRolesReportTaskDisplayName")) );
            out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
            out.print( JSPConduit.toHTML(conduit.var("progressMessage")) );
            out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
            out.print( JSPConduit.toHTML(conduit.string("RolesToUserReport.CancelReport")) );
            out.write("\"</div>\n         </div>\n      ");

      }

            out.write("\n\n      ");

      // Checked independently of inProgress, so the progress block and the cancelled notice can
      // both appear.
      if( conduit.var("progressCancelled").equals("true")) {

            out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
            out.print( conduit.getModulesUrl() );
            out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
            out.print( JSPConduit.toHTML(conduit.string("RolesToUserReport.Cancelled")) );
            out.write("\"</span>\n                  <b>\"");
            out.print( JSPConduit.toHTML(conduit.string("UnassignedRolesReportTaskDisplayName")) );
            out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
            out.print( JSPConduit.toHTML(conduit.string("RolesToUserReport.CancelledMessage")) );
            out.write("\"</div>\n         </div>\n      ");

      }

            out.write("\n      <div class=\"margintop3\">\n         ");
            JspRuntimeLibrary.include(request, response, 
               conduit.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("\n         ");

   // While a report runs, a plain link posts nextState=cancel back to this form's merge target;
   // otherwise an image input (which submits the form) is shown with the shared Cancel include.
   if( conduit.var("inProgress").equals("true") )  {

            out.write("\n         <a href=\"webacc?taskId=");
            out.print( JSPConduit.toHTML(conduit.var("taskId")) );
            out.write("&merge=fw.GetUnassignedRolesFormTask&nextState=cancel\">\n            <IMG name=\"Cancel\" alt=\"");
            out.print( conduit.string("Button.Cancel.alt") );
            out.write("\" title=\"");
            out.print( conduit.string("Button.Cancel.alt") );
            out.write("\" src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image"));
            out.write("\" border=0></a>\n         ");

   } else {

            out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
            out.print( conduit.string("Button.OK.alt") );
            out.write("\"\n               src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
            out.write("\"\n               border=0>\n               ");
            JspRuntimeLibrary.include(request, response, 
               conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n         ");

   }

            out.write("\n\t\t</div>\n</form>\n");
            JspRuntimeLibrary.include(request, response, 
               conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including after an exception.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
