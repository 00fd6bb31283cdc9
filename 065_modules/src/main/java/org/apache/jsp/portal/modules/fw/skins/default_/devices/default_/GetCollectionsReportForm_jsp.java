/*
 * Renders the form that asks for a container name before a collections report runs, and posts it
 * back to webacc with hidden taskId, merge, error and nextState fields. Every label comes from the
 * DevResources and FwResources string tables through a JSPConduit taken from the request.
 * TaskHeader.* and OS.* values are set on that conduit just before the header and object-selector
 * fragments are included. While the inProgress variable is exactly "true", the page refreshes
 * every two seconds, shows a progress block and swaps the OK button for a cancel link. A
 * progressCancelled value of "true" adds a cancellation notice.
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

public final class GetCollectionsReportForm_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * No code in this class assigns this field, so it stays null.
    */
   private static Vector dependants;

   public GetCollectionsReportForm_jsp() {
   }

   /**
    * Satisfies JspSourceDependent by returning the static dependants field, which is null here.
    */
   public List getDependants() {
     return dependants;
   }

   /**
    * Builds the whole page in the page context's buffered writer. On any failure except
    * SkipPageException it clears unflushed output and passes the throwable to the page context.
    * The finally block always releases the page context.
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
      // auto-flush. Because of the buffer, the catch block can still discard output that has not
      // been flushed.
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
    // Both tables are requested once, ahead of every c.string key the page uses.
    c.stringTable("DevResources");
    c.stringTable("FwResources");


out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
out.print( c.string("CollectionsReport.Title") );
out.write("</TITLE>\n");
 // The test is an exact string comparison. Any value other than "true" leaves out the refresh tag,
 // so the page polls only while inProgress is "true".
 if ( c.var("inProgress").equals("true") ) { 
out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"2\">\n");
 } 
out.write("\n<link   rel='stylesheet' href='");
out.print( c.getModulesUrl()  + "/dev/css/hf_style.css" );
out.write("'>\n\n");
// The final true flushes the writer first, so each fragment's output follows everything written so
// far.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// The message printed next is spliced into a double-quoted script literal. If the field is null or
// empty, onPageSubmit shows it, refocuses the field and cancels the submit.
out.write("\n\n<script language=\"JavaScript\">\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.GetCollectionsReportForm.SelectedContainerFDN.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var form = document.GetCollectionsReportForm;\n        var strInput = form.SelectedContainerFDN.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
out.print(c.string("CollectionsReport.EnterValidContainerName"));
out.write("\");\n            form.SelectedContainerFDN.focus();\n            return false;\n        }\n\n        return true;\n    }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"GetCollectionsReportForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
// Echoes the task id, so the post and the error route stay tied to the same task.
out.print(c.var("taskId"));
out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.CollectionsReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getCollectionsReport\">\n\n   ");

    // These values are set before dev/TaskHeader_inc.jsp is included, so they are in place when
    // that fragment runs in this request.
    c.set( "TaskHeader.title", c.string( "CollectionsReport.ReportHeader" ) );
    c.set( "TaskHeader.helpFile", "fw/getcollectionsreportform.html" );
    c.set( "TaskHeader.iconUrl","dev/bullet_default_16.gif" );
   
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
out.print( JSPConduit.toHTML( c.string("CollectionsReport.Instructions") ) );
out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
out.print( JSPConduit.toHTML( c.string("CollectionsReport.StartSearchPrompt") ) );
out.write("</div>\n\n   <div>\n      <input type=text name=\"SelectedContainerFDN\" value=\"");
// Refills the text box with the current SelectedContainerFDN variable, so a redisplayed form keeps
// the entered name.
out.print( JSPConduit.toHTML( c.var("SelectedContainerFDN") ) );
out.write("\" size=35>\n               ");

         // These values are set just before dev/OS_inc.jsp is included. OS.Control names
         // SelectedContainerFDN, the same box that onPageLoad focuses and onPageSubmit checks.
         c.set( "OS.TypeFilter", "[containers],[root]" );
    	 c.set( "OS.Mode", "Browse" );
    	 c.set( "OS.Control", "SelectedContainerFDN");
       c.set( "OS.History", "true");                    
      
out.write("\n               ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n    </div>\n      ");
 // The progress block shows progressMessage under the task name, using the same exact-"true" test
 // as the refresh tag.
 if ( c.var("inProgress").equals("true") ) { 
out.write("\n         <div id=\"generate\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
out.print(c.getModulesUrl() );
out.write("/dev/images/In-progress_framed32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
out.print( JSPConduit.toHTML( c.string("CollectionsReport.Generating") ) );
out.write("\"</span>\n                  <b>\"");
out.print( JSPConduit.toHTML( c.string("CollectionsReportTaskDisplayName") ) );
out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
out.print( JSPConduit.toHTML( c.var("progressMessage") ) );
out.write("</div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
out.print( JSPConduit.toHTML( c.string("CollectionsReport.CancelReport") ) );
out.write("\"</div>\n         </div>\n      ");
 } 
out.write("\n\n      ");
 // This test is independent of inProgress, so the progress block and the cancelled block both
 // appear if both variables are "true".
 if ( c.var("progressCancelled").equals("true") ) { 
out.write("\n         <div id=\"cancel\" style=\"display: block\">\n            <div class=\"head4\" style=\"margin-bottom: 0.5em;  margin-top: 2em\">\n               <img height=\"32\" width=\"32\" src=\"");
out.print(c.getModulesUrl() );
out.write("/dev/images/cancelled32.gif\" align=\"absmiddle\"> <span class=\"typegold1\">\"");
out.print( JSPConduit.toHTML( c.string("CollectionsReport.Cancelled") ) );
out.write("\"</span>\n                  <b>\"");
out.print( JSPConduit.toHTML( c.string("CollectionsReportTaskDisplayName") ) );
out.write("\"</b></div>\n            <div class=\"mediumtext\" style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">\"");
out.print( JSPConduit.toHTML( c.string("CollectionsReport.CancelledMessage") ) );
out.write("\"</div>\n         </div>\n      ");
 } 
out.write("\n      <div class=\"margintop3\">\n         ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n         ");
 // While the report runs, a plain link requests nextState=cancel for this taskId and never runs
 // onPageSubmit. Otherwise an image input submits the form through the empty-name check.
 if ( c.var("inProgress").equals("true") ) { 
out.write("\n         <a href=\"webacc?taskId=");
out.print(c.var("taskId"));
out.write("&merge=fw.GetCollectionsReportForm&nextState=cancel\">\n            <IMG name=\"Cancel\" alt=\"");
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
      // A SkipPageException skips both the buffer clearing and the exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs even after a failure, so the page context is released on every path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
