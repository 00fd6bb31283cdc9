/*
 * Builds a block of browser script for a repair progress panel on each request. Fixed script
 * fragments are written in order, and values from the request's JSPConduit decide which fragments
 * appear and fill in localized strings, escaped by toScript before going inside quoted script
 * literals. The emitted script keeps page-level state that its functions share: bRepairActive,
 * iUpdateInterval, oQuestionInfo and oRefreshTimer. setFocusAndInitializeForm starts a one-shot
 * refresh timer whose handler submits the main form, and confirmCancel and handleUpdateInterval
 * stop that timer and may restart it. When Progress_Type is "question", no timer is emitted and a
 * separate question window is opened instead.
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

public class DSRepairEMBoxProgress_js_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Creates a page context that needs a session and uses an 8192-byte buffer that flushes itself
   * when full. It then writes the whole script in one pass, so each conduit lookup happens at the
   * point its value is written.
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
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// Every branch and inserted value below comes from this one conduit, which is taken from the
	// current request.
	JSPConduit	conduit = JSPConduit.getJSPConduit( request );

      out.write("\r\nvar\tbRepairActive = false;\r\n\t");
// Both checks must pass. The value must exist and equal exactly "true", case-sensitive, so "TRUE"
// or a missing entry leaves the script flag false.
if (				(conduit.def( "DSRepair.Active" )) &&
					("true".equals( conduit.var( "DSRepair.Active" ) )) )
			{
			
      out.write("\r\n\t\t\tbRepairActive = true;\r\n\t\t");

			}
		
      // 5000 is in milliseconds because it is passed to setTimeout. It applies unless
      // eMBox.UpdateInterval is defined.
      out.write("\r\nvar iUpdateInterval = 5000;\r\n\t");

		if (conduit.def( "eMBox.UpdateInterval" ))
		{
	
      out.write("\r\n\t\tiUpdateInterval = Number( \"");
      // The configured value is escaped and then read with Number(). A value such as "abc" gives
      // NaN, and because 0 < NaN is false, the timer checks below then never start a timer.
      out.print( JSPConduit.toScript( conduit.var( "eMBox.UpdateInterval" ) ) );
      out.write("\" );\r\n\t");

		}
	
      out.write("\r\nvar\toQuestionInfo = null;\r\n\r\n");

      out.write("\r\nvar\toRefreshTimer = null;\r\n\r\n\r\n\r\n");

      // Stops any pending refresh before showing the dialog, so handleUpdate cannot submit the
      // form while the dialog is open. If the user declines and a timer had been running, a new
      // timer starts with the full interval. The user's answer is returned to
      // validateForm_PerPanel for the Cancel button.
      out.write("\r\nfunction confirmCancel()\r\n{\r\n\tvar\tbHadTimer;\r\n\tvar\tbReply;\r\n\r\n\r\n\t");

      out.write("\r\n\tbHadTimer = (null != oRefreshTimer);\r\n\tif (bHadTimer)\r\n\t{\r\n\t\t");

      out.write("\r\n\t\twindow.clearTimeout( oRefreshTimer );\r\n\t\toRefreshTimer = null;\r\n\t} ");

      out.write("\r\n\tif (confirm( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.eMBoxProgress.ConfirmCancel" ) ) );
      out.write("\" ))\r\n\t     bReply = true;\r\n\telse bReply = false;\r\n\r\n\r\n\t");

      out.write("\r\n\tif (bHadTimer &&\t\t\t");

      out.write("\r\n\t\t(!bReply) &&\t\t\t");

      out.write("\r\n\t\t(0 ");

      out.write("< iUpdateInterval))\t");

      out.write("\r\n\t{\r\n\t\t");

      out.write("\r\n\t\toRefreshTimer = window.setTimeout(\r\n\t\t\thandleUpdate,\r\n\t\t\tNumber( iUpdateInterval ));\r\n\t} ");

      out.write("\r\n\treturn( bReply );\r\n} ");

      // Timer callback. It clears oRefreshTimer first, so after the one-shot timeout fires the
      // handle is null again and other functions see that no timer is pending. If the repair is
      // not active, it alerts instead of submitting.
      out.write("\r\nfunction handleUpdate()\r\n{\r\n\t");

      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");

      out.write("\r\n\t\tif (null != oRefreshTimer)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\twindow.clearTimeout( oRefreshTimer );\r\n\t\t\toRefreshTimer = null;\r\n\t\t} ");

      out.write("\r\n\t\tif (!bRepairActive)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Error.RepairNotActive" ) ) );
      out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");

      out.write("\r\n\t\tsubmitMain();\r\n\t} ");

      out.write("\r\n} ");

      // Does nothing unless a repair is active. Otherwise it pauses the refresh timer while
      // prompting for a new interval, and restarts the timer afterwards only if the final interval
      // is positive.
      out.write("\r\nfunction handleUpdateInterval()\r\n{\r\n\t");

      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tbHadTimer;\r\n\t\tvar\tc;\r\n\t\tvar\ti;\r\n\t\tvar\tiL;\r\n\t\tvar\tsI;\r\n\r\n\r\n\t\t");

      out.write("\r\n\t\tif (!bRepairActive)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\treturn;\r\n\t\t} ");

      out.write("\r\n\t\tbHadTimer = (null != oRefreshTimer);\r\n\t\tif (bHadTimer)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\twindow.clearTimeout( oRefreshTimer );\r\n\t\t\toRefreshTimer = null;\r\n\t\t} ");

      // Loops until the user cancels or enters an accepted value. An empty entry has length 0, so
      // neither branch breaks and the prompt appears again without an alert.
      out.write("\r\n\r\n\r\n\t\twhile (true)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\tsI = prompt(\r\n\t\t\t\t\"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.eMBoxProgress.UpdateInterval" ) ) );
      out.write("\",\r\n\t\t\t\tString( iUpdateInterval ));\r\n\r\n\t\t\tif (null == sI)\r\n\t\t\t{\r\n\t\t\t\t");

      // Cancel returns null, which keeps the previous interval unchanged.
      out.write("\r\n\t\t\t\tbreak;\r\n\t\t\t} ");

      out.write("\r\n\t\t\tiL = sI.length;\r\n\t\t\tif (0 ");

      out.write("< iL)\r\n\t\t\t{\r\n\t\t\t\t");

      // Scans for the first non-digit character. For "2s", the scan stops at i = 1, and because 1
      // < 2 the entry is rejected. For "250", i reaches 3, which equals the length, so the entry
      // is accepted.
      out.write("\r\n\t\t\t\tfor (i = 0; i ");

      out.write("< iL; i += 1)\r\n\t\t\t\t{\r\n\t\t\t\t\tc = sI.charAt( i );\r\n\t\t\t\t\tif ((c ");

      out.write("< '0') || (c > '9'))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t} ");

      out.write("\r\n\t\t\t\t} ");

      out.write("\r\n\r\n\t\t\t\tif (i ");

      out.write("< iL)\r\n\t\t\t\t{\r\n\t\t\t\t\t");

      out.write("\r\n\t\t\t\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Error.BogusNumber" ) ) );
      out.write("\" );\r\n\t\t\t\t\tcontinue;\r\n\t\t\t\t} ");

      // Because of the with block, the hidden field resolves against the main form, so the new
      // interval is sent with the next submission. An entry of "0" is accepted, but then no timer
      // is restarted.
      out.write("\r\n\t\t\t\tiUpdateInterval = Number( sI );\r\n\t\t\t\tDSRepair_Hidden_UpdateInterval.value = sI;\r\n\t\t\t\tbreak;\r\n\t\t\t} ");

      out.write("\r\n\t\t} ");

      out.write("\r\n\t\tif (0 ");

      out.write("< iUpdateInterval)\r\n\t\t{\r\n\t\t\t");

			// In question mode the page waits for answers instead of refreshing, so no timer is
			// written into the script here.
			if (!"question".equals( conduit.var( "Progress_Type" ) ))
			{
			
      out.write("\r\n\t\t\t\toRefreshTimer = window.setTimeout(\r\n\t\t\t\t\thandleUpdate,\r\n\t\t\t\t\tNumber( iUpdateInterval ));\r\n\t\t\t");

			}
			
      out.write("\r\n\t\t} ");

      out.write("\r\n\t} ");

      out.write("\r\n} ");

      // Reports whether a question window is being tracked. When isNameDefined says the stored
      // editor is no longer defined, the info is dropped, so this call and later ones return
      // false.
      out.write("\r\nfunction isQuestionActive()\r\n{\r\n\t");

      out.write("\r\n\tif (null == oQuestionInfo)\r\n\t{\r\n\t\t");

      out.write("\r\n\t\treturn( false );\r\n\t} ");

      out.write("\r\n\tif (!(isNameDefined( oQuestionInfo.oEditor )))\r\n\t{\r\n\t\t");

      out.write("\r\n\t\toQuestionInfo = null;\r\n\t} ");

      out.write("\r\n\treturn( null != oQuestionInfo );\r\n} ");

      // Copies each response into a hidden field numbered by its position. Two responses fill
      // DSRepair_Hidden_Answer_0 and DSRepair_Hidden_Answer_1, and an undefined array writes none.
      // Any open question window is closed before the main form is submitted.
      out.write("\r\nfunction questionApply(\r\n\taResponses)\t");

      out.write("\r\n{\r\n\t");

      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tiA;\r\n\t\tvar\tsi;\r\n\r\n\r\n\t\t");

      out.write("\r\n\t\tiA = (isDefined( aResponses ) ? aResponses.length : 0);\r\n\t\tfor (i = 0; i ");

      out.write("< iA; i += 1)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\tgetDSRepairElement( \"DSRepair_Hidden_Answer_\" + String( i ) ).value =\r\n\t\t\t\taResponses[i];\r\n\t\t} ");

      out.write("\r\n\t\tif (isQuestionActive())\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\toQuestionInfo.oEditor.close();\r\n\t\t\toQuestionInfo = null;\r\n\t\t} ");

      out.write("\r\n\t\tsubmit();\r\n\t} ");

      out.write("\r\n} ");

      // Allows only one question window at a time. A second call while one is open alerts and
      // returns false.
      out.write("\r\nfunction questionSpawn()\r\n{\r\n\t");

      out.write("\r\n\tif (isQuestionActive())\r\n\t{\r\n\t\t");

      out.write("\r\n\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Error.EditorActive_Question" ) ) );
      out.write("\" );\r\n\t\treturn( false );\r\n\t} ");

      out.write("\r\n\toQuestionInfo         = new Object();\r\n\toQuestionInfo.oEditor = questionSpawn_Impl();\r\n\r\n\t");

      out.write("\r\n\treturn( true );\r\n} ");

      // The with block is the question form, so the action and target set below belong to that
      // form and not to the main form.
      out.write("\r\nfunction questionSpawn_Impl()\r\n{\r\n\t");

      out.write("\r\n\twith (getQuestionDSRepairForm())\r\n\t{\r\n\t\tvar qFeatures;\r\n\t\tvar\tqWI;\r\n\t\tvar\turl;\r\n\t\tvar\tw;\r\n\r\n\r\n\t\t");

      // The task query string carries the user's context, escaped for a script string literal.
      out.write("\r\n\t\turl =\r\n\t\t\t(\"webacc\"                                +\r\n\t\t\t \"?taskId=DSRepair.DSRepairRPC\"          +\r\n\t\t\t \"&merge=DSRepair.DSRepairEMBoxQuestion\" +\r\n\t\t\t \"&error=dev.GenErr\"               +\r\n\t\t\t \"&User.context=");
      out.print( JSPConduit.toScript( conduit.var( "User.context" ) ) );
      out.write("\");\r\n\r\n\t\t");

      // centeredWindowInfo supplies the size (cx, cy) and position (x, y) used in the window
      // feature string.
      out.write("\r\n\t\tqWI       = centeredWindowInfo( 600, 300 );\r\n\t\tqFeatures =\r\n\t\t\t(\"toolbar=no,\"              +\r\n\t\t\t \"location=no,\"             +\r\n\t\t\t \"directories=no,\"          +\r\n\t\t\t \"menubar=no,\"              +\r\n\t\t\t \"resizable=yes,\"           +\r\n\t\t\t ");

			// Scrollbars are turned on only when DSRepair.Dumpall is exactly "true".
			if ("true".equals( conduit.var( "DSRepair.Dumpall" ) ))
			{
			
      out.write("\r\n\t\t\t \t\t\"scrollbars=yes,\"   +\r\n\t\t\t ");

			}
			else
			{
			
      out.write(" \"scrollbars=no,\"    +\r\n\t\t\t ");

			}
			
      out.write("\r\n\t\t\t \"width=\"  + qWI.cx + \",\" +\r\n\t\t\t \"height=\" + qWI.cy);\r\n\r\n\t\t");

		   	// The two browser flags take different position keys, screenX/screenY or left/top. If
		   	// neither flag is "true", no position is added.
		   	if ("true".equals( conduit.var( "DSRepair.BrowserIsNetscape" ) ))
			{
			
      out.write("\r\n\t\t\tqFeatures +=\r\n\t\t\t\t(\",screenX=\" + qWI.x +\r\n\t\t\t\t \",screenY=\" + qWI.y);\r\n\r\n\t\t");

			}
			else if ("true".equals( conduit.var( "DSRepair.BrowserIsIE" ) ))
			{
			
      out.write("\r\n\t\t\tqFeatures +=\r\n\t\t\t\t(\",left=\" + qWI.x +\r\n\t\t\t\t \",top=\"  + qWI.y);\r\n\t\t");

			}
			
      // Opens an empty window under a fixed name, then submits the question form into that same
      // name. The window name used here and the form target must match for the response to land in
      // this window.
      out.write("\r\n\t\tw = window.open(\r\n\t\t\t\"\",\r\n\t\t\t\"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Window.Question" ) ) );
      out.write("\",\r\n\t\t\tqFeatures );\r\n\r\n\r\n\t\t");

      out.write("\r\n\t\tif (null != w)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\taction = url;\r\n\t\t\ttarget = \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Window.Question" ) ) );
      out.write("\";\r\n\t\t\tsubmit();\r\n\t\t} ");

      out.write("\r\n\t\treturn( w );\r\n\t} ");

      out.write("\r\n} ");

      // Runs page setup in this order: shared panel setup and focus, scrolling the message box,
      // starting the refresh timer, the banner caption, and then the navigation buttons or the
      // question window.
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");

      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");

      out.write("\r\n\t\tinitializePanel_Common();\r\n\t\tmsgText.focus();\r\n\r\n\r\n\t\t");

		// The response count is quoted through toScript and read with Number() in the script
		// comparison below. Defaulting it to "0" keeps the emitted expression valid, as in
		// "msgText.rows < Number( "0" )", when no count was supplied.
		if (!conduit.def( "DSRepair.eMBox.Response.Count" ))
		{
			conduit.set( "DSRepair.eMBox.Response.Count", "0" );
		}
		
      // Only Internet Explorer scrolls, and only when the box has fewer rows than responses. For
      // example, 10 rows and a count of "25" scroll the box to the bottom.
      out.write("\r\n\t\tif (msgText.rows ");

      out.write("< Number( \"");
      out.print( JSPConduit.toScript( conduit.var( "DSRepair.eMBox.Response.Count" ) ) );
      out.write("\" ))\r\n\t\t{\r\n\t\t\t");

		if ("true".equals( conduit.var( "DSRepair.BrowserIsIE" ) ))
		{
			
      out.write("\r\n\t\t\t\tmsgText.scrollTop = msgText.scrollHeight;\r\n\r\n\t\t\t");

		}
			
      out.write("\r\n\t\t} ");

      // A timer starts only for an active repair with a positive interval, and never in question
      // mode.
      out.write("\r\n\t\tif (bRepairActive && (0 ");

      out.write("< iUpdateInterval))\r\n\t\t{\r\n\t\t\t");

			if (!"question".equals( conduit.var( "Progress_Type" ) ))
			{
			
      out.write("\r\n\t\t\t\toRefreshTimer = window.setTimeout(\r\n\t\t\t\t\thandleUpdate,\r\n\t\t\t\t\tiUpdateInterval );\r\n\t\t\t");

			}
			
      out.write("\r\n\t\t} ");

      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"] =\r\n\t\t\t");

			// The first defined wizard flag wins, in a fixed order: Basic, LogFile, Replica,
			// ReplicaRing, Schema, Server, Sync.
			if (conduit.def( "DSRepair.Wizard.Basic" ))
			{
			
      out.write("      \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.Basic.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			else if (conduit.def( "DSRepair.Wizard.LogFile" ))
			{
			
      out.write("    \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.LogFile.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			else if (conduit.def( "DSRepair.Wizard.Replica" ))
			{
			
      out.write("    \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.Replica.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			else if (conduit.def( "DSRepair.Wizard.ReplicaRing" ))
			{
			
      out.write("\"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.ReplicaRing.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			else if (conduit.def( "DSRepair.Wizard.Schema" ))
			{
			
      out.write("     \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.Schema.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			else if (conduit.def( "DSRepair.Wizard.Server" ))
			{
			
      out.write("     \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.Server.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			else if (conduit.def( "DSRepair.Wizard.Sync" ))
			{
			
      out.write("       \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Wizard.Sync.DisplayName" ) ) );
      out.write("\";\r\n\t\t\t");

			}
			
      // The header size of 2 matches the two icon, item and type entries, indexed 0 and 1.
      out.write("\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
      out.print( conduit.getModulesUrl() );
      out.write("/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
      out.print( JSPConduit.toScript( conduit.var( "DSRepair_Hidden_Server" ) ) );
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Common.Server" ) ) );
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"");
      out.print( conduit.getModulesUrl() );
      out.write("/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"");
      out.print( JSPConduit.toScript( conduit.var( "DSRepair_Hidden_Port" ) ) );
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Common.Port" ) ) );
      out.write("\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\r\n\t\t");
// In question mode, all four navigation buttons are disabled and the question window is opened.
// Otherwise Back is disabled only while a repair is active, and Next and Finish are always
// disabled.
if ("question".equals( conduit.var( "Progress_Type" ) ))
			{
			
      out.write("\r\n\t\t\toNavData               = new Object();\r\n\t\t\toNavData.disableBack   =\r\n\t\t\toNavData.disableClose  =\r\n\t\t\toNavData.disableFinish =\r\n\t\t\toNavData.disableNext   = true;\r\n\t\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\r\n\t\t\t");

      out.write("\r\n\t\t\tquestionSpawn();\r\n\r\n\t\t");

			}
			else
			{
			
      out.write("\r\n\t\t\toNavData               = new Object();\r\n\t\t\toNavData.disableBack   = bRepairActive;\r\n\t\t\toNavData.disableFinish =\r\n\t\t\toNavData.disableNext   = true;\r\n\t\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t\t");

			}
			
      out.write("\r\n\t} ");

      out.write("\r\n} ");

      out.write("\r\nfunction showHelp()\r\n{\r\n\t");

      out.write("\r\n} ");

      // Handles the clicked button. It returns true only for Close, for Finish, and for Cancel
      // when confirmed, and false for Back, Next and any unknown button.
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");

      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");

      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\t");

      // Back is refused while a repair runs. The navigation field is emptied, so this request is
      // not recorded as a Back navigation.
      out.write("\r\n\t\t\tif (bRepairActive)\r\n\t\t\t{\r\n\t\t\t\t");

      out.write("\r\n\t\t\t\tDSRepair_Hidden_PB_Navigation.value = \"\";\r\n\t\t\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Warning.CantBackWhileActive" ) ) );
      out.write("\" );\r\n\t\t\t} ");

      out.write("\r\n\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\t");

      out.write("\r\n\t\t\t\tperformBack();\r\n\t\t\t} ");

      out.write("\r\n\r\n\t\t\treturn( false );\r\n\t\t} ");

      out.write("\r\n\t\tif (\"DSRepairPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");

      out.write("\r\n\t\tif (\"DSRepairPB_Cancel\" == sPB)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\treturn( confirmCancel() );\r\n\t\t} ");

      out.write("\r\n\t\tif (\"DSRepairPB_Close\"  == sPB)\r\n\t\t{\r\n\t\t\t");

      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");

      out.write("\r\n\t\tif (\"DSRepairPB_Finish\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.InternalError.UnknownPB" ) ) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");

      // Finish is recorded as a Close navigation before the submission goes ahead.
      out.write("\r\n\t\tDSRepair_Hidden_PB_Navigation.value = \"DSRepairPB_Close\";\r\n\t\treturn( true );\r\n\t} ");

      out.write("\r\n} ");

      out.write("\r\n");
    } catch (Throwable t) {
      // Any buffered part of the script is discarded before the error page is produced, so that
      // partial script never reaches the browser.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on success and on failure alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
