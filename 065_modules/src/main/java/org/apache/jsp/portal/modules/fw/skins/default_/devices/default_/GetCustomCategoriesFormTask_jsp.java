/*
 * Renders a form for choosing one or more collections for a custom categories report, posting to
 * webacc with merge fw.CustomCategoriesReport and nextState getCustomCategories. The list is built
 * from Collection.Count and the Collection.<i>.FDN values on a JSPConduit taken from the request.
 * Options whose index appears in the comma-separated Selected.Elements value are preselected. On
 * submit, the page script collects the indexes of the selected options into the hidden
 * selectedElements field, in the same comma-separated form the preselection reads. The inProgress
 * and progressCancelled variables drive the two-second refresh, the progress and cancelled
 * notices, and the choice between a cancel link and the OK button.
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

public final class GetCustomCategoriesFormTask_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * No code in this class assigns this field, so it stays null.
    */
   private static Vector dependants;

   public GetCustomCategoriesFormTask_jsp() {
   }

   /**
    * Satisfies JspSourceDependent by returning the static dependants field, which is null here.
    */
   public List getDependants() {
     return dependants;
   }

   /**
    * Writes the page into the page context's buffered writer. On a failure other than
    * SkipPageException it clears unflushed output and hands the throwable to the page context. The
    * context is always released in finally.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException {

     JspFactory _jspxFactory = null;
     javax.servlet.jsp.PageContext pageContext = null;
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
      // The arguments mean no error page URL, session participation, an 8192-byte buffer and
      // auto-flush. The buffer lets the catch block drop output that has not been flushed yet.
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


   // ----------------------------------------------------------------
   // INITIALIZATION
   // ----------------------------------------------------------------
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");


out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
out.print( c.string("CustomCategoriesReport.Title") );
out.write("</TITLE>\n");
 // This is an exact match against "true"; any other value leaves out the refresh tag.
 if ( c.var("inProgress").equals("true") ) { 
out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"2\">\n");
 } 
out.write("\n<link   rel='stylesheet' href='");
out.print( c.getModulesUrl()  + "/dev/css/hf_style.css" );
out.write("'>\n\n");
// The final true flushes the writer, so each fragment's output lands after the markup already
// written.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// onPageSubmit walks every option and appends the index of each selected one, adding a comma
// before all but the first. For example, if options 0 and 2 are selected, the result is "0,2".
// found is the string "true" or "false", not a boolean. If nothing is selected, it alerts and
// returns false, so the form is not posted.
out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function selectAllCollections()\n    {\n        var numOptions = document.GetCustomCategoriesForm.CollectionList.length;\n        for(var i = 0; i < numOptions; i++)\n        {\n            document.GetCustomCategoriesForm.CollectionList.options[i].selected = \"selected\";\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onPageSubmit()\n   {\n      var found = \"false\";\n      var selected = \"\";\n      var numOptions = document.GetCustomCategoriesForm.CollectionList.length;\n      for(var i = 0; i < numOptions; i++)\n      {\n         if(document.GetCustomCategoriesForm.CollectionList.options[i].selected == true)\n         {\n            if(found == \"true\")\n            {\n               selected += \",\";\n            }\n\n            selected += i;\n\n            found = \"true\";\n         }\n      }\n\n      if(found == \"false\")\n      {\n         alert(\"");
out.print(c.string("CustomCategoriesReport.MakeSelection"));
out.write("\");\n         return false;\n      }\n\n      document.GetCustomCategoriesForm.selectedElements.value = selected;\n\n      return true;\n   }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();\">\n\n<form   name=\"GetCustomCategoriesForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
out.print(c.var("taskId"));
// selectedElements starts empty and gets its value only from onPageSubmit, just before the post.
out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.CustomCategoriesReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getCustomCategories\">\n\n        <input  type=hidden\n                name=\"selectedElements\"\n                value=\"\">\n\n   ");

    // These TaskHeader values are set before dev/TaskHeader_inc.jsp is included below, so the
    // fragment runs after they are in place.
    c.set( "TaskHeader.title", c.string( "CustomCategoriesReport.ReportHeader" ) );
    c.set( "TaskHeader.helpFile", "fw/getcustomcategoriesformtask.html" );
    c.set( "TaskHeader.iconUrl","dev/bullet_default_16.gif" );
   
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
out.print( c.string("CustomCategoriesReport.Instructions") );
out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
out.print( c.string("CustomCategoriesReport.CollectionPrompt") );
out.write("</div>\n\n   <div>\n      ");

         // The list height is clamped to 5 through 10 rows. A count of "3" gives 5, "7" stays 7,
         // and "25" gives 10. A missing count becomes "0" and then 5.
         String sCollectionCount = (String)c.get("Collection.Count");
         String size = (sCollectionCount == null) ? "0" : sCollectionCount;
         if (Integer.parseInt(size) > 10) size = "10";
         else if (Integer.parseInt(size) < 5) size = "5";
      
out.write("\n      <select name=\"CollectionList\" multiple=\"multiple\" size=\"");
out.print(size);
out.write("\">\n        ");

            // Turns Selected.Elements into option indexes; "1,3" gives {1, 3}. A missing value
            // gives an empty array, so nothing is preselected.
            String sSelectedElements = (String)c.get("Selected.Elements");
            String[] sSelected = (sSelectedElements == null) ? new String[0] : sSelectedElements.split(",");
            int[] selected = new int[sSelected.length];
            for (int j = 0; j < sSelected.length; j++){
               selected[j] = Integer.parseInt(sSelected[j]);
            }
         
         // Without Collection.Count no options are written, although the list still gets the 5-row
         // height.
         if(sCollectionCount != null){
            int iCollectionCount = Integer.parseInt(sCollectionCount);
            for (int i = 0; i < iCollectionCount; i++){
               boolean found = false;
               String collectionFDN = (String) c.get("Collection." + i + ".FDN"); 
               // This is a full scan of the selected indexes for each option, so duplicate indexes
               // only set found again. The cost is the collection count times the number of
               // selected entries.
               for (int j = 0; j < selected.length; j++){
                  if(selected[j] == i){
                     found = true;
                  }
               } if(found){
                     
// Each option's value and label are both the FDN. The position i, not the FDN, is what links an
// option to selectedElements.
out.write("\n                            <option value=\"");
out.print(collectionFDN);
out.write("\" selected=\"selected\">");
out.print(collectionFDN);
out.write("</option>\n                       ");
                      }else{
                     
out.write("\n                            <option value=\"");
out.print(collectionFDN);
out.write('"');
out.write('>');
out.print(collectionFDN);
out.write("</option>\n                       ");
      }
            }    
         }   
      
// The handler returns false, so following "#" does not scroll or reload the page.
out.write("\n      </select>\n    </div>\n    <a href=\"#\" onClick=\"javascript:selectAllCollections();return false\">");
out.print( c.string("CustomCategoriesReport.SelectAllCollections") );
out.write("</a>\n\n      ");
 // Shows progressMessage under the task name only while inProgress is exactly "true".
 if ( c.var("inProgress").equals("true") ) { 
out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
out.print(c.getModulesUrl() );
out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
out.print( JSPConduit.toHTML( c.string("RolesToUserReport.Generating") ) );
out.write("\"</span>\n                  <b>\"");
out.print( JSPConduit.toHTML( c.string("CustomCategoriesReportTaskDisplayName") ) );
out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
out.print( JSPConduit.toHTML( c.var("progressMessage") ) );
out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
out.print( JSPConduit.toHTML( c.string("RolesToUserReport.CancelReport") ) );
out.write("\"</div>\n         </div>\n      ");
 } 
out.write("\n\n      ");
 // This test is separate from inProgress, so both notices can show at once.
 if ( c.var("progressCancelled").equals("true") ) { 
out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
out.print(c.getModulesUrl() );
out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
out.print( JSPConduit.toHTML( c.string("RolesToUserReport.Cancelled") ) );
out.write("\"</span>\n                  <b>\"");
out.print( JSPConduit.toHTML( c.string("CustomCategoriesReportTaskDisplayName") ) );
out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
out.print( JSPConduit.toHTML( c.string("RolesToUserReport.CancelledMessage") ) );
out.write("\"</div>\n         </div>\n      ");
 } 
out.write("\n      <div class=\"margintop3\">\n         ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n         ");
 // While the report runs, the cancel link sends nextState=cancel for this taskId without running
 // onPageSubmit. Otherwise the image input submits through onPageSubmit's selection check.
 if ( c.var("inProgress").equals("true") ) { 
out.write("\n         <a href=\"webacc?taskId=");
out.print(c.var("taskId"));
out.write("&merge=fw.GetCustomCategoriesFormTask&nextState=cancel\">\n            <IMG name=\"Cancel\" alt=\"");
out.print(c.string( "Button.Cancel.alt" ));
out.write("\" title=\"");
out.print(c.string( "Button.Cancel.alt" ));
out.write("\" src=\"");
out.print(c.getModulesUrl()+"/dev/images/"+ c.string( "Button.Cancel.image" ));
out.write("\" border=0></a>\n         ");
} else { 
out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
out.print(c.string( "Button.OK.alt" ));
out.write("\"\n               src=\"");
out.print(c.getModulesUrl()+"/dev/images/"+ c.string( "Button.OK.image" ));
out.write("\"\n               border=0>\n               ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         ");
} 
out.write("\n\t\t</div>\n</form>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch( Throwable t ) {
      // A SkipPageException passes without clearing the buffer or calling the page context's
      // exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after a handled failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
