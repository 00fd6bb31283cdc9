/*
 * Serves a script rather than markup: each request writes one block of browser JavaScript, and its
 * starting values, localized messages and some branches are chosen on the server from values
 * looked up through a per-request JSPConduit. The script keeps page state in four globals:
 * bDSMergeActive, iUpdateInterval, oRefreshTimer and oQuestionInfo. setFocusAndInitializeForm
 * starts the refresh timer, and handleUpdate re-submits the main form when it fires. confirmCancel
 * and handleUpdateInterval stop the timer, ask the user, and may start it again. In question mode
 * the server leaves the timer start out of both setFocusAndInitializeForm and
 * handleUpdateInterval, and questionSpawn opens a child window instead.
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

public class DSM_EMBoxProgress_js_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole script in one pass; the Java if-blocks decide which JavaScript fragments
   * appear, so two requests can receive different scripts.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Asks for a session-bound page context with no error page and an 8192-character buffer that
      // flushes automatically; the catch block can discard only output still held in that buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so the catch block can still reach the page writer.
      _jspx_out = out;

      out.write("\r\n");
 
	/* Get a JSPConduit instance. */
	JSPConduit jspConduit =
		JSPConduit.getJSPConduit(request);

      // The script starts with bDSMergeActive false, and the server appends the line that sets it
      // to true only when DSMerge.Active is both defined and exactly "true".
      out.write(" \r\nvar\tbDSMergeActive = false;\r\n\t");
			if ((jspConduit.def("DSMerge.Active"))              &&
				    ("true".equals(jspConduit.var("DSMerge.Active"))))
			{
			
      out.write("\r\n\t\t\tbDSMergeActive = true;\r\n\t\t");
			} // dsmerge active?
		
      // iUpdateInterval defaults to 5000 ms; a defined eMBox.UpdateInterval is embedded as a
      // quoted string for Number() to convert, so a non-numeric value becomes NaN, and because 0 <
      // NaN is false no timer is then started.
      out.write(" \r\nvar iUpdateInterval = 5000;\r\n\t");
			if (jspConduit.def("eMBox.UpdateInterval"))
			{
			
      out.write("\r\n\t\tiUpdateInterval = Number( \"");
      out.print( 
			 JSPConduit.toScript( jspConduit.var("eMBox.UpdateInterval") ) );
      out.write("\" );\r\n\t");
			} // eMBox.UpdateInterval defined?
		
      out.write(" \r\nvar\toQuestionInfo = null;\r\n\r\n");
      out.write(" \t\r\nvar\toRefreshTimer = null;\r\n\r\n\r\n\r\n");
      // Stops the refresh timer before asking for confirmation, and restarts it only when a timer
      // was running, the user declined, and the interval is positive; for example, with a running
      // timer and interval 5000, answering Cancel re-arms it for 5000 ms.
      out.write(" \r\nfunction confirmCancel()\r\n{\r\n\tvar\tbHadTimer;\r\n\tvar\tbReply;\r\n\t\r\n\t\r\n\t");
      out.write(" \r\n\tbHadTimer = (null != oRefreshTimer);\r\n\tif (bHadTimer)\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\twindow.clearTimeout( oRefreshTimer );\r\n\t\toRefreshTimer = null;\r\n\t} ");
      out.write(" \r\n\tif (confirm( \"");
      out.print(jspConduit.string("DSMerge.eMBoxProgress.ConfirmCancel"));
      out.write("\" ))\r\n\t     bReply = true;\r\n\telse bReply = false;\r\n\r\n\r\n\t");
      out.write(" \r\n\tif (bHadTimer &&\t\t\t");
      out.write(" \r\n\t\t(!bReply) &&\t\t\t");
      // The comparison is written in two pieces that together give "0 < iUpdateInterval" in the
      // script; the same split appears at every later "<" in this file.
      out.write(" \r\n\t\t(0 ");
      out.write("< iUpdateInterval))\t");
      out.write(" \r\n\t{\r\n\t\t");
      out.write(" \r\n\t\toRefreshTimer = window.setTimeout(\r\n\t\t\thandleUpdate,\r\n\t\t\tNumber( iUpdateInterval ));\r\n\t} ");
      out.write(" \r\n\treturn( bReply );\r\n} ");
      // Clears the timer handle, then either alerts when no merge is active or calls submitMain;
      // it does not start a new timer itself.
      out.write(" \r\nfunction handleUpdate()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\tif (null != oRefreshTimer)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\twindow.clearTimeout( oRefreshTimer );\r\n\t\t\toRefreshTimer = null;\r\n\t\t} ");
      out.write(" \r\n\t\tif (!bDSMergeActive)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\talert( \"");
      out.print(jspConduit.string("DSMerge.Error.DSMergeNotActive"));
      out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");
      out.write(" \r\n\t\tsubmitMain();\r\n\t} ");
      out.write(" \r\n} ");
      // Lets the user change the refresh period; nothing happens while no merge is active, and the
      // timer is stopped for the whole time the prompt loop runs.
      out.write(" \r\nfunction handleUpdateInterval()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\tbHadTimer;\r\n\t\tvar\tc;\r\n\t\tvar\ti;\r\n\t\tvar\tiL;\r\n\t\tvar\tsI;\r\n\t\t\r\n\t\t\r\n\t\t");
      out.write(" \r\n\t\tif (!bDSMergeActive)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\treturn;\r\n\t\t} ");
      out.write(" \r\n\t\tbHadTimer = (null != oRefreshTimer);\r\n\t\tif (bHadTimer)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\twindow.clearTimeout( oRefreshTimer );\r\n\t\t\toRefreshTimer = null;\r\n\t\t} ");
      // The loop repeats until the input is valid or cancelled: Cancel (null) leaves the interval
      // unchanged, an empty string prompts again without an alert, and any character outside 0-9
      // raises an alert and prompts again; for "30s" the scan stops at i = 2 < 3 and the input is
      // rejected.
      out.write(" \r\n\t\t\r\n\t\t\r\n\t\twhile (true)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\tsI = prompt(\r\n\t\t\t\t\"");
      out.print(jspConduit.string("DSMerge.eMBoxProgress.UpdateInterval"));
      out.write("\",\r\n\t\t\t\tString( iUpdateInterval ));\r\n\t\t\t\t\r\n\t\t\tif (null == sI)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\tbreak;\r\n\t\t\t} ");
      out.write(" \r\n\t\t\tiL = sI.length;\r\n\t\t\tif (0 ");
      out.write("< iL)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\tfor (i = 0; i ");
      out.write("< iL; i += 1)\r\n\t\t\t\t{\r\n\t\t\t\t\tc = sI.charAt( i );\r\n\t\t\t\t\tif ((c ");
      out.write("< '0') || (c > '9'))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t} ");
      out.write(" \r\n\t\t\t\t} ");
      out.write(" \r\n\t\t\t\t\r\n\t\t\t\tif (i ");
      out.write("< iL)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\talert( \"");
      out.print(jspConduit.string("DSMerge.Error.BogusNumber"));
      out.write("\" );\r\n\t\t\t\t\tcontinue;\r\n\t\t\t\t} ");
      // Accepted digits update the interval and are copied into the hidden field so the new value
      // is sent with the next submit; "15000" gives 15000 ms, and "0" turns automatic refresh off
      // because 0 < 0 fails below.
      out.write(" \r\n\t\t\t\tiUpdateInterval = Number( sI );\r\n\t\t\t\tDSMerge_Hidden_UpdateInterval.value = sI;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");
      out.write(" \r\n\t\t} ");
      out.write(" \r\n\t\tif (0 ");
      out.write("< iUpdateInterval)\r\n\t\t{\r\n\t\t\t");
 // In question mode the server omits the restart, so after the prompt the timer stays stopped.
 if (!"question".equals(jspConduit.var("Progress_Type"))) {
      out.write(" \r\n\t\t\t\toRefreshTimer = window.setTimeout(\r\n\t\t\t\t\thandleUpdate,\r\n\t\t\t\t\tNumber( iUpdateInterval ));\r\n\t\t\t");
} 
      out.write("\r\n\t\t} ");
      out.write(" \r\n\t} ");
      out.write(" \r\n} ");
      // A recorded editor counts as active only while isNameDefined accepts its handle; otherwise
      // oQuestionInfo is cleared, so a later questionSpawn can open a new editor.
      out.write(" \r\nfunction isQuestionActive()\r\n{\r\n\t");
      out.write(" \r\n\tif (null == oQuestionInfo)\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\treturn( false );\r\n\t} ");
      out.write(" \r\n\tif (!(isNameDefined( oQuestionInfo.oEditor )))\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\toQuestionInfo = null;\r\n\t} ");
      out.write(" \r\n\treturn( null != oQuestionInfo );\r\n} ");
      // Copies response i into the hidden field DSMerge_Hidden_Answer_i; an undefined aResponses
      // gives a count of 0, so no fields are set but the form is still submitted. Any open editor
      // is closed and forgotten before the submit.
      out.write(" \r\nfunction questionApply(\r\n\taResponses)\t");
      out.write(" \r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tiA;\r\n\t\tvar\tsi;\r\n\t\t\r\n\t\t\r\n\t\t");
      out.write(" \t\r\n\t\tiA = (isDefined( aResponses ) ? aResponses.length : 0);\r\n\t\tfor (i = 0; i ");
      out.write("< iA; i += 1)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\tgetElement( \"DSMerge_Hidden_Answer_\" + String( i ) ).value =\r\n\t\t\t\taResponses[i];\r\n\t\t} ");
      out.write(" \r\n\t\tif (isQuestionActive())\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\toQuestionInfo.oEditor.close();\r\n\t\t\toQuestionInfo = null;\r\n\t\t} ");
      out.write(" \r\n\t\tsubmit();\r\n\t} ");
      out.write(" \r\n} ");
      // Refuses a second editor with an alert and returns false; otherwise records whatever
      // questionSpawn_Impl returns, which can be null if window.open failed.
      out.write(" \r\nfunction questionSpawn()\r\n{\r\n\t");
      out.write(" \r\n\tif (isQuestionActive())\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\talert( \"");
      out.print(jspConduit.string("DSMerge.Error.EditorActive_Question"));
      out.write("\" );\r\n\t\treturn( false );\r\n\t} ");
      out.write(" \r\n\toQuestionInfo         = new Object();\r\n\toQuestionInfo.oEditor = questionSpawn_Impl();\r\n\t\r\n\t");
      out.write(" \r\n\treturn( true );\r\n} ");
      // Opens an empty named window first, so that the size and feature string apply, and then
      // posts the question form into it by setting the form's target to that same window name.
      out.write(" \r\nfunction questionSpawn_Impl()\r\n{\r\n\t");
      out.write(" \r\n\twith (getQuestionDSMergeForm())\r\n\t{\r\n\t\tvar qFeatures;\r\n\t\tvar\tqWI;\r\n\t\tvar\turl;\r\n\t\tvar\tw;\r\n\t\t\r\n\r\n\t\t");
      // User.context is passed through toScript before it is placed inside the script string
      // literal.
      out.write(" \r\n\t\turl =\r\n\t\t\t(\"webacc\"                          +\r\n\t\t\t \"?taskId=DSMerge.DSMergeRPC\"          +\r\n\t\t\t \"&merge=DSMerge.DSM_EMBoxQuestion\" +\r\n\t\t\t \"&error=dev.GenErr\"               +\r\n\t\t\t \"&User.context=");
      out.print(JSPConduit.toScript(jspConduit.var("User.context")));
      out.write("\");\r\n\r\n\t\t");
      out.write(" \r\n\t\tqWI       = centeredWindowInfo( 600, 300 );\r\n\t\tqFeatures =\r\n\t\t\t(\"toolbar=no,\"              +\r\n\t\t\t \"location=no,\"             +\r\n\t\t\t \"directories=no,\"          +\r\n\t\t\t \"menubar=no,\"              +\r\n\t\t\t \"resizable=yes,\"           +\r\n\t\t\t ");
 // Scrollbars are turned on only when DSMerge.Dumpall is "true".
 if ("true".equals(jspConduit.var("DSMerge.Dumpall"))) { 
      out.write("\r\n\t\t\t \t\t\"scrollbars=yes,\"   +\r\n\t\t\t ");
 } else { 
      out.write(" \"scrollbars=no,\"    +\r\n\t\t\t ");
 } 
      out.write("\r\n\t\t\t \"width=\"  + qWI.cx + \",\" +\r\n\t\t\t \"height=\" + qWI.cy);\r\n\t\t\t \r\n\t\t");
 // The position keys differ by browser flag (screenX/screenY or left/top); when neither flag is
 // "true" only the size is given.
 if ("true".equals(jspConduit.var("DSMerge.BrowserIsNetscape"))) { 
      out.write("\r\n\t\t\tqFeatures +=\r\n\t\t\t\t(\",screenX=\" + qWI.x +\r\n\t\t\t\t \",screenY=\" + qWI.y);\r\n\t\t\t\t \r\n\t\t");
 } else if ("true".equals(jspConduit.var("DSMerge.BrowserIsIE"))) { 
      out.write("\r\n\t\t\tqFeatures +=\r\n\t\t\t\t(\",left=\" + qWI.x +\r\n\t\t\t\t \",top=\"  + qWI.y);\r\n\t\t");
 } 
      out.write("\r\n\t\tw = window.open(\r\n\t\t\t\"\",\r\n\t\t\t\"");
      out.print(jspConduit.string("DSMerge.Window.Question"));
      out.write("\",\r\n\t\t\tqFeatures );\r\n\r\n\r\n\t\t");
      out.write(" \r\n\t\tif (null != w)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\taction = url;\r\n\t\t\ttarget = \"");
      out.print(jspConduit.string("DSMerge.Window.Question"));
      out.write("\";\r\n\t\t\tsubmit();\r\n\t\t} ");
      out.write(" \r\n\t\treturn( w );\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\t\t\r\n\t\t\r\n\t\t");
      out.write(" \r\n\t\tinitializePanel_Common();\r\n\t\tmsgText.focus();\r\n\r\n\r\n\t\t");
 // Response.Count is set to "0" on the conduit when it is undefined, so the comparison printed
 // below always gets a value; with 0, msgText.rows < 0 is false and nothing scrolls.
 if (!jspConduit.def("DSMerge.eMBox.Response.Count")) {
			jspConduit.set("DSMerge.eMBox.Response.Count", "0");
		 }	
      // When there are more responses than visible rows, IE-flagged browsers scroll the text area
      // to its end so the newest lines show.
      out.write("\r\n\t\tif (msgText.rows ");
      out.write("< ");
      out.print(jspConduit.var("DSMerge.eMBox.Response.Count") );
      out.write(")\r\n\t\t{\r\n\t\t\t");
 if ("true".equals(jspConduit.var("DSMerge.BrowserIsIE"))) { 
      out.write("\r\n\t\t\t\tmsgText.scrollTop = msgText.scrollHeight;\r\n\t\t\t\t\r\n\t\t\t");
 } 
      out.write("\r\n\t\t} ");
      // Arms the refresh timer only while a merge is active and the interval is positive, and
      // never in question mode.
      out.write(" \r\n\t\tif (bDSMergeActive &&\r\n\t\t\t(0 ");
      out.write("< iUpdateInterval))\r\n\t\t{\r\n\t\t\t");
 if (!"question".equals(jspConduit.var("Progress_Type"))) {
      out.write(" \r\n\t\t\t\toRefreshTimer = window.setTimeout(\r\n\t\t\t\t\thandleUpdate,\r\n\t\t\t\t\tiUpdateInterval );\r\n\t\t\t");
} 
      out.write("\r\n\t\t} ");
      // The banner title is chosen by mode in the order RenameTree, Merge, Graft, and the first
      // defined one wins; when none is defined, an unknown-mode message is shown instead.
      out.write(" \r\n\t\taCaptionData = new Array();\t\t\r\n\t\taCaptionData[\"DSMerge_Banner_Text\"] =\r\n\t\t\t");
 if (jspConduit.def("DSMerge.RenameTree")) {
      out.write(" \"");
      out.print(jspConduit.string("DSMerge.RenameTree.Title"));
      out.write("\";\r\n\t\t\t");
 } else if (jspConduit.def("DSMerge.Merge")) {
      out.write("\"");
      out.print(jspConduit.string("DSMerge.MergeTrees.Title"));
      out.write("\";\r\n\t\t\t");
 } else if (jspConduit.def("DSMerge.Graft")) {
      out.write("\"");
      out.print(jspConduit.string("DSMerge.GraftTrees.Title"));
      out.write("\";\r\n\t\t\t");
 } else { 
      out.write("                     \"");
      out.print(jspConduit.string("DSMerge.InternalError.UnknownDSMergeMode"));
      out.write("\";\r\n\t\t\t");
 } 
      // A header size of 2 matches the two entries at indexes 0 and 1, server and port; their
      // values pass through toHTML and then toScript before they are embedded.
      out.write(" \r\n\t\taCaptionData[\"DSMerge_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSMerge_Header_Icon_0\"]   = \"");
      out.print(jspConduit.getModulesUrl());
      out.write("/DSMerge/images/\" + \"DSM_NCPServer.gif\";\r\n\t\taCaptionData[\"DSMerge_Header_Item_0\"]   = \"");
      out.print(JSPConduit.toScript(JSPConduit.toHTML(jspConduit.var("DSMerge_Hidden_Server"))));
      out.write("\";\r\n\t\taCaptionData[\"DSMerge_Header_Type_0\"]   = \"");
      out.print(jspConduit.string("DSMerge.Common.Server"));
      out.write("\";\r\n\t\taCaptionData[\"DSMerge_Header_Icon_1\"]   = \"");
      out.print(jspConduit.getModulesUrl());
      out.write("/DSMerge/images/\" + \"DSM_Port.gif\";\r\n\t\taCaptionData[\"DSMerge_Header_Item_1\"]   = \"");
      out.print(JSPConduit.toScript(JSPConduit.toHTML(jspConduit.var("DSMerge_Hidden_Port"))));
      out.write("\";\r\n\t\taCaptionData[\"DSMerge_Header_Type_1\"]   = \"");
      out.print(jspConduit.string("DSMerge.Common.Port"));
      out.write("\";\r\n\t\tparent.window.DSMerge_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t\r\n\t\t");
 // Question mode disables all four navigation buttons and opens the question editor. In other
 // modes Finish and Next are disabled, and Back is disabled while a merge is active; once it has
 // stopped, Back stays enabled only when CompletedWithError is defined.
 if ("question".equals(jspConduit.var("Progress_Type"))) {
      out.write(" \r\n\t\t\toNavData               = new Object();\r\n\t\t\toNavData.disableBack   =\r\n\t\t\toNavData.disableClose  =\r\n\t\t\toNavData.disableFinish =\r\n\t\t\toNavData.disableNext   = true;\r\n\t\t\tparent.window.DSMerge_NavigationFrame.updateNavigation( oNavData );\r\n\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\tquestionSpawn();\r\n\t\t\t\r\n\t\t");
 } else { 
      out.write(" \r\n\t\t\toNavData               = new Object();\r\n  \t\t\toNavData.disableBack   = bDSMergeActive;\r\n\t\t\tif ( !bDSMergeActive )\r\n\t\t\t{\r\n\t\t\t\t");
 if (!jspConduit.def("CompletedWithError")) { 
      out.write("\r\n\t\t\t\t\toNavData.disableBack   = true;\t ");
 } 
      out.write("\r\n\t\t\t}\r\n\t\t\toNavData.disableFinish =\r\n\t\t\toNavData.disableNext   = true;\r\n\t\t\tparent.window.DSMerge_NavigationFrame.updateNavigation( oNavData );\r\n\t\t");
 } 
      out.write("\r\n\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\nfunction showHelp()\r\n{\r\n\t");
      out.write(" \r\n} ");
      // Branches on the clicked button: Back and Next return false, Cancel returns the answer from
      // confirmCancel, Close and Finish return true, and any other button alerts and returns
      // false.
      out.write(" \r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
      out.write(" \r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSMergePB_Back\" == sPB)\r\n\t\t{\r\n\t\t\t");
      // While a merge is active, the navigation field is cleared and Back is refused with a
      // warning; otherwise performBack runs.
      out.write(" \r\n\t\t\tif (bDSMergeActive)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\tDSMerge_Hidden_PB_Navigation.value = \"\";\r\n\t\t\t\talert( \"");
      out.print(jspConduit.string("DSMerge.Warning.CantBackWhileActive"));
      out.write("\" );\r\n\t\t\t} ");
      out.write(" \r\n\t\t\t\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\tperformBack();\r\n\t\t\t} ");
      out.write(" \r\n\t\t\t\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"DSMergePB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"DSMergePB_Cancel\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\treturn( confirmCancel() );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"DSMergePB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
 // Without CompletedWithError, Close points the form at the logout task in the top frame; the
 // restart alert appears either way.
 if (!jspConduit.def("CompletedWithError")) { 
      out.write("\r\n\t\t\t\taction = \"webacc?taskId=fw.UnAuthenticate&merge=fw.Logout&User.context=");
      out.print(JSPConduit.toScript(jspConduit.var("User.context")));
      out.write("\";\r\n\t\t\t\ttarget = \"_top\";\r\n\t\t\t");
 } 
      out.write("\r\n\t\t\talert(\"");
      out.print(jspConduit.string("DSMerge.RenameTree.Restart"));
      out.write("\");\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"DSMergePB_Finish\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(jspConduit.string("DSMerge.InternalError.UnknownPB"));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      // Finish is sent to the server as a Close request.
      out.write(" \r\n\t\tDSMerge_Hidden_PB_Navigation.value = \"DSMergePB_Close\";\r\n\t\treturn( true );\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\n");
    } catch (Throwable t) {
      // Discards output still held in the buffer so a partial script is not sent ahead of the
      // exception handling done by the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on every path, including after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
