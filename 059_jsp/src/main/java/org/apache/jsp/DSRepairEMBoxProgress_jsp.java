/*
 * Renders an HTML progress page for a running or finished DSRepair operation, reading every
 * dynamic value from the request's JSPConduit and writing markup in document order to the page
 * writer. _jspService stores a panel ID, pulls in shared fragments through includes, and builds
 * two forms: a main form with hidden answer fields, status line, update buttons, a read-only
 * response log and a footer, and a question form that echoes the Question_* values. The status
 * line, buttons and footer branch on whether DSRepair.Active is exactly "true" and Progress_Type
 * exactly "question", and wizard-specific wording comes from the first defined DSRepair.Wizard.*
 * key. Counter keys in the conduit drive two loops that emit one element per item.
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

/**
 * Servlet whose _jspService writes the whole page on each request; it keeps no per-request state
 * in fields.
 */
public class DSRepairEMBoxProgress_jsp extends HttpJspBase {

  /**
   * Static include list handed out by getIncludes; no code in this class assigns it, so it holds
   * null here.
   */
  static private Vector _jspx_includes;

  /**
   * Returns the shared static list itself, not a copy.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the page; the outer try releases the page context in finally, and the inner try turns
   * an Exception during body rendering into a short text message.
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context creates the writer, so the utf-8 charset applies to everything
      // written through out.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page, session enabled, an 8192-character buffer and autoflush on, so
      // output beyond the buffer is sent rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
 // The conduit is fetched from this request and is the only source of page data; the panel ID is
 // stored before any include runs, so it is already in place while those fragments render.
 JSPConduit conduit = JSPConduit.getJSPConduit(request);
 /* set up panel id */
 conduit.set("DSRepair.PanelID", "DSRepair.DSRepairEMBoxProgress");

      out.write("\r\n");
      // The final true flushes out before including, so after this call the earlier output is
      // already sent and cannot be cleared by the outer catch.
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Only an Exception thrown from here to the end of the markup is caught below; failures before
// this point, or an Error, go to the outer Throwable handler.
try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      // Localized strings come from conduit.string by key; the title text is printed without the
      // toHTML escaping used for attribute text further down.
      out.print(conduit.string("DSRepair.eMBoxProgress.Title"));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairEMBoxProgress_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      // The body background color is a localized string, and onKeyDown and onLoad call script
      // functions that must be defined by the included script fragments.
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(conduit.string("DSRepair.Common.BackgroundColor"));
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      // onSubmit returns false, so the browser never submits this form by itself; any posting has
      // to be done from script.
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print(conduit.var("DSRepair.ActionURL"));
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"ReplicaSelectType\"              value=\"");
      // Hidden field values pass through JSPConduit.toTag before landing inside the quoted value
      // attribute.
      out.print( JSPConduit.toTag( conduit.var("ReplicaSelectType") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_AnswerCount\"    value=\"");
      out.print( JSPConduit.toTag( conduit.var("Question_MaxInput") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_UpdateInterval\" value=\"");
      out.print( JSPConduit.toTag( conduit.var("eMBox.UpdateInterval") ) );
      out.write("\" />\r\n\t\t\t");

				// The counter qi starts at "0" as a string, since conduit values are handled as
				// strings and compared through conduit.lt.
				conduit.set("qi", "0");
				// Emits one empty hidden answer field per counter value below Question_MaxInput;
				// if Question_MaxInput is absent or not greater than "0" under lt, no fields are
				// written.
				while( conduit.lt( conduit.var("qi"), conduit.var("Question_MaxInput") ) ) {
					// qn holds the field name built by conduit.plus from the prefix and the
					// current counter, e.g. DSRepair_Hidden_Answer_ followed by the value of qi.
					conduit.set("qn", conduit.plus("DSRepair_Hidden_Answer_", conduit.var("qi")));
					// A line break goes before every field except the first, so for three fields
					// only two breaks appear, between them.
					if( conduit.lt("0", conduit.var("qi")) ) out.write("<BR />");
				
      out.write("\r\n\t\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"");
      out.print( conduit.var("qn") );
      out.write("\" value=\"\" />\r\n\r\n\t\t\t\t");

					// Advancing qi is what ends the loop; without it the condition never changes.
					conduit.inc( "qi" );
				}
			
      out.write("\r\n\t\t\t");
      // The error fragment is included inside the main form, before the status line.
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      // Only the exact string "true" counts as active; a missing value or any other text shows the
      // completed image and message.
      if ("true".equals(conduit.var("DSRepair.Active")) ) {
      out.write("\r\n\t\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images/DSRepairInProgress.gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.InProgress") ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.InProgress") ) );
      out.write("\"/>\r\n\t\t\t\t\t");
      out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");
      // Inside the active case, Progress_Type "question" selects the waiting-for-answer text; any
      // other value shows the in-progress text.
      if( "question".equals( conduit.var("Progress_Type") ) ) {
      out.write("\r\n\t\t\t\t\t\t\t  ");
      out.print(conduit.string("DSRepair.eMBoxProgress.WaitingForAnswer"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else {
      out.print(conduit.string("DSRepair.eMBoxProgress.InProgress"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t");
      out.write("</SPAN>\r\n\r\n\t\t\t\t");
      }
      else {
      out.write("\r\n\t\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images/DSRepairCompleted.gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.Completed") ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.Completed") ) );
      out.write("\"/>\r\n\t\t\t\t\t");
      out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");
      out.print(conduit.string("DSRepair.eMBoxProgress.Completed"));
      out.write("\r\n\t\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\t");
      }
      out.write("\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t");
      // The else-if chain prints the operation text of the first wizard key that is defined,
      // checked in the order Basic, LogFile, Replica, ReplicaRing, Schema, Server, Sync; if none
      // is defined nothing is printed.
      if( conduit.def("DSRepair.Wizard.Basic") ) {
      out.write("      ");
      out.print(conduit.string("DSRepair.Wizard.Basic.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.LogFile") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.LogFile.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Replica") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.Replica.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.ReplicaRing") ) {
      out.print(conduit.string("DSRepair.Wizard.ReplicaRing.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Schema") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Schema.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Server") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Server.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Sync") ) {
      out.write("       ");
      out.print(conduit.string("DSRepair.Wizard.Sync.Operation"));
      out.write("\r\n\t\t\t\t");
      }
      out.write("\r\n\t\t\t");
      out.write("</NOBR>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      // The two buttons are clickable only while active and not waiting on a question; in every
      // other case the disabled images are shown instead, with the same title and alt text.
      if ("true".equals(conduit.var("DSRepair.Active")) && !"question".equals(conduit.var("Progress_Type")) ) {
      out.write("\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleUpdate()\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      // The image name gets the DSRepair.Lang string as a suffix, so each language needs its own
      // image file.
      out.write("/DSRepair/images/DSRepairUpdate_");
      out.print(conduit.string("DSRepair.Lang"));
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.Update") ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.Update") ) );
      out.write("\"\r\n\t\t\t\t\t\tname=\"DSRepairPB_Update\"/>");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleUpdateInterval()\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images/DSRepairUpdateInterval_");
      out.print(conduit.string("DSRepair.Lang"));
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.UpdateInterval") ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.UpdateInterval") ) );
      out.write("\"\r\n\t\t\t\t\t\tname=\"DSRepairPB_UpdateInterval\"/>");
      out.write("</A>\r\n\r\n\t\t\t\t");
      }
      else {
      out.write("\r\n\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images/DSRepairUpdateDis_");
      out.print(conduit.string("DSRepair.Lang"));
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.Update") ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.Update") ) );
      out.write("\"/>\r\n\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images/DSRepairUpdateIntervalDis_");
      out.print(conduit.string("DSRepair.Lang"));
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.UpdateInterval") ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML( conduit.string("DSRepair.Common.UpdateInterval") ) );
      out.write("\"/>\r\n\r\n\t\t\t\t");
      }
      out.write("\r\n\t\t\t");
      out.write("<BR />");
      out.write("<BR />\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      out.print(conduit.string("DSRepair.eMBoxProgress.Header"));
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
      // The textarea is read-only with wrapping off, so each response entry stays on its own line.
      out.write("<TEXTAREA\r\n\t\t\t\t\t\tname=\"msgText\"\r\n\t\t\t\t\t\tclass=\"progressarea\"\r\n\t\t\t\t\t\tstyle=\"width:90%\"\r\n\t\t\t\t\t\trows=\"5\"\r\n\t\t\t\t\t\treadonly\r\n\t\t\t\t\t\twrap=\"off\">\r\n");
      // ri counts through the response entries from "0" up to DSRepair.eMBox.Response.Count, using
      // the same lt and inc pattern as the answer loop.
      conduit.set("ri", "0");
      while ( conduit.lt( conduit.var("ri"), conduit.var("DSRepair.eMBox.Response.Count") ) ) {
      // rn holds a key name, e.g. DSRepair.eMBox.Response. followed by the counter, and is not the
      // text itself.
      conduit.set("rn", conduit.plus("DSRepair.eMBox.Response.", conduit.var("ri")));
      // Two lookups: the inner var reads the key name stored in rn, the outer var reads the entry
      // stored under that name.
      conduit.set("rv", conduit.var(conduit.var("rn")));
      out.write("\r\n");
      // A line break is written before each entry and the entry is escaped with toHTML, so markup
      // in the response shows as text inside the textarea.
      out.print(JSPConduit.toHTML( conduit.var("rv") ));
      conduit.inc( "ri");
      }
      out.write("\r\n\t\t\t\t");
      out.write("</TEXTAREA>\r\n\t\t\t\t");
      // After the log loop these scratch keys are overwritten with the conduit's "null" entry,
      // before the dump fragment below is included.
      conduit.set("cols", conduit.var("null") );
      conduit.set("ri", conduit.var("null") );
      conduit.set("rn", conduit.var("null") );
      conduit.set("rv", conduit.var("null") );
      conduit.set("rvl", conduit.var("null") );
      out.write("\r\n\t\t\t");
      out.write("</NOBR>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      // The footer has three cases: active with a question gives the Waiting text, active
      // otherwise gives the Active text, and anything else gives the Complete text, each chosen
      // from the first defined wizard key in the same order as above.
      if ("true".equals(conduit.var("DSRepair.Active")) ) {
      if( "question".equals( conduit.var("Progress_Type") ) ) {
      if( conduit.def("DSRepair.Wizard.Basic") ) {
      out.write("      ");
      out.print(conduit.string("DSRepair.Wizard.Basic.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.LogFile") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.LogFile.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Replica") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.Replica.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.ReplicaRing") ) {
      out.print(conduit.string("DSRepair.Wizard.ReplicaRing.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Schema") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Schema.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Server") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Server.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Sync") ) {
      out.write("       ");
      out.print(conduit.string("DSRepair.Wizard.Sync.ProgressFooter.Waiting"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      }
      else {
      if( conduit.def("DSRepair.Wizard.Basic") ) {
      out.write("      ");
      out.print(conduit.string("DSRepair.Wizard.Basic.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.LogFile") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.LogFile.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Replica") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.Replica.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.ReplicaRing") ) {
      out.print(conduit.string("DSRepair.Wizard.ReplicaRing.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Schema") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Schema.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Server") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Server.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Sync") ) {
      out.write("       ");
      out.print(conduit.string("DSRepair.Wizard.Sync.ProgressFooter.Active"));
      out.write("\r\n\t\t\t\t\t\t\t");
      }
      }
      }
      else {
      // Same wizard order as the other chains; when no wizard key is defined, the footer is left
      // empty.
      if( conduit.def("DSRepair.Wizard.Basic") ) {
      out.write("      ");
      out.print(conduit.string("DSRepair.Wizard.Basic.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.LogFile") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.LogFile.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Replica") ) {
      out.write("    ");
      out.print(conduit.string("DSRepair.Wizard.Replica.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.ReplicaRing") ) {
      out.print(conduit.string("DSRepair.Wizard.ReplicaRing.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Schema") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Schema.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Server") ) {
      out.write("     ");
      out.print(conduit.string("DSRepair.Wizard.Server.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      else if( conduit.def("DSRepair.Wizard.Sync") ) {
      out.write("       ");
      out.print(conduit.string("DSRepair.Wizard.Sync.ProgressFooter.Complete"));
      out.write("\r\n\t\t\t\t\t\t");
      }
      }
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Included last inside the main form, after the scratch keys have been overwritten.
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // A second form with empty target and action whose submit is blocked by onSubmit; it only
      // carries the current question data as hidden fields.
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_QuestionForm\"\r\n\t\t\t\ttarget=\"\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_List\"       value=\"");
      // Each Question_* value is passed through toTag before it goes into the value attribute.
      out.print( JSPConduit.toTag( conduit.var("Question_List") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_List_Count\" value=\"");
      out.print( JSPConduit.toTag( conduit.var("Question_List_Count") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_MaxInput\"   value=\"");
      out.print( JSPConduit.toTag( conduit.var("Question_MaxInput") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_Message\"    value=\"");
      out.print( JSPConduit.toTag( conduit.var("Question_Message") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_Type\"       value=\"");
      out.print( JSPConduit.toTag( conduit.var("Question_Type") ) );
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
    } catch (Exception ex) { 
      // Output already written stays in place, so the browser receives partial HTML followed by
      // this plain message; the stack trace goes to standard error.
      ex.printStackTrace(); 
      out.write("Exception occured processing JSP page");
    }

      // These whitespace writes run whether or not the inner catch fired.
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // out is reset to the original page writer before it is used for the buffer check.
      out = _jspx_out;
      // clearBuffer drops only output still held in the buffer; anything flushed by an include or
      // by autoflush has already been sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Passes the failure to the page context, since no error page was given when it was created.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so the page context obtained above is always returned to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
