package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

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

/**
 * Servlet generated from a page that writes JavaScript for the wizard progress panel. Server-side
 * values read through JSPConduit decide which script branches are emitted and which localized
 * strings are embedded in that script.
 */
public final class WizProgress_005fjs_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	private static java.util.Vector _jspx_dependants;

	public java.util.List getDependants() {
		return _jspx_dependants;
	}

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
      // The content type is set before getPageContext creates the writer, so the script text is
      // encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The page takes part in the session, uses an 8192-byte buffer and flushes automatically.
      // The catch block depends on that buffer still holding unsent output when it clears it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

	JSPConduit c;

	// All variables and localized strings used below come from the conduit for this request.
	c = JSPConduit.getJSPConduit( request );


out.write("\nvar\tbWizActive = false;\n\t");

	// The value is read only after def confirms it exists. Any value other than exactly "true"
	// leaves the wizard inactive.
	if (c.def( "Operation.Active" ) && "true".equals( c.var( "Operation.Active" ))) {

out.write("\n\t\t\tbWizActive = true;\n\t\t");

	}

out.write("\nvar iUpdateInterval = 5;\n\t");

	// Without this setting the script keeps its default of 5 seconds.
	if (c.def( "CfgWiz.UpdateInterval" )) {

out.write("\n\t\tiUpdateInterval = Number( \"");
// The value is quoted and passed through Number() in the browser. A non-numeric setting becomes
// NaN, and since 0 < NaN is false, no refresh timer is ever started.
out.print( JSPConduit.toScript(c.var( "CfgWiz.UpdateInterval" )) );
out.write("\" );\n\t");

	}

out.write("\nvar\toQuestionInfo = null;\n\n");
out.write("\nvar\toRefreshTimer = null;\n\n\n\n");
out.write("\nfunction confirmCancel()\n{\n\tvar\tbHadTimer;\n\tvar\tbReply;\n\n\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Suspend the refresh timer while the confirm dialog is being displayed.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\tbHadTimer = (null != oRefreshTimer);\n\tif (bHadTimer)\n\t{\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Ensure that we cancel out the current timer (as if it were the one
		// that popped) and clear our state var before trying to register a new
		// one.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\twindow.clearTimeout( oRefreshTimer );\n\t\toRefreshTimer = null;\n\t} ");


	///////////////////////////////////////////////////////////////////////////
	// Confirm
	///////////////////////////////////////////////////////////////////////////


out.write("\n\tif (confirm( \"");
// Localized text is escaped for a JavaScript string literal because it is written inside double
// quotes.
out.print( JSPConduit.toScript(c.string( "CfgWiz.Progress.ConfirmCancel" )) );
out.write("\" ))\n\t     bReply = true;\n\telse bReply = false;\n\n\n\t");


	///////////////////////////////////////////////////////////////////////////
	// If we had previously created a timer and we didn't confirm, then set
	// a new one. Note that we only enable a timer if there's some time period
	// set. If there isn't, then we don't set a timer.
	///////////////////////////////////////////////////////////////////////////
	

out.write("\n\tif (bHadTimer &&\t\t\t");
out.write("\n\t\t(!bReply) &&\t\t\t");
// The timer is re-armed only if one was running before the dialog and the user declined to cancel.
// An interval of 0 or NaN leaves it off. For example, 5 becomes 5000 ms.
out.write("\n\t\t(0 < iUpdateInterval))\t");
out.write("\n\t{\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Restart the refresh timer.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\toRefreshTimer = window.setTimeout(\n\t\t\thandleUpdate,\n\t\t\tNumber( iUpdateInterval*1000 ));\n\t} ");


	///////////////////////////////////////////////////////////////////////////
	// Finally, our return status.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\treturn( bReply );\n} ");
out.write("\nfunction handleUpdate()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Just submit the form.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\twith (getMainWizForm())\n\t{\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Clear the refresh timer since we're about to actually do something.
		// Only call clearTimeout() if we currently have a timer.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tif (null != oRefreshTimer)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Ensure that we cancel out the current timer (as if it were the
			// one that just popped) and clear our state var.
			///////////////////////////////////////////////////////////////////

			
out.write("\n\t\t\twindow.clearTimeout( oRefreshTimer );\n\t\t\toRefreshTimer = null;\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// If the operation has finished, then tell the user.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tif (!bWizActive)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Tell the user.
			///////////////////////////////////////////////////////////////////


out.write("\n\t\t\talert( \"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Error.CreateNotActive" )) );
out.write("\" );\n\t\t\treturn;\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Finally, submit.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tsubmitMain();\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction handleUpdateInterval()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Prompt for number of seconds.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tbHadTimer;\n\t\tvar\tc;\n\t\tvar\ti;\n\t\tvar\tiL;\n\t\tvar\tsI;\n\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// We cannot handle this request if we don't currently have a progress
		// operation in progress.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tif (!bWizActive)\n\t\t{\n\t\t\t");
// When the wizard is inactive, the interval cannot be changed and no timer is touched.
out.write("\n\t\t\treturn;\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Clear any timer we currently have.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tbHadTimer = (null != oRefreshTimer);\n\t\tif (bHadTimer)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Cancel a current timer for the duration of this request.
			///////////////////////////////////////////////////////////////////

			
out.write("\n\t\t\twindow.clearTimeout( oRefreshTimer );\n\t\t\toRefreshTimer = null;\n\t\t} ");
// This loop repeats the prompt until the user cancels the dialog or enters a valid number. An
// empty entry skips both the check and the update, so it prompts again.
out.write("\n\n\n\t\twhile (true)\n\t\t{\n\t\t\t");


			/*
				If they hit the cancel button, then they've indicated they
				don't want to make a change this time around.
			*/


out.write("\n\t\t\tsI = prompt(\n\t\t\t\t\"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Progress.UpdateInterval" )) );
out.write("\",\n\t\t\t\tString( iUpdateInterval ));\n\n\t\t\tif (null == sI)\n\t\t\t{\n\t\t\t\t");
out.write("\n\t\t\t\tbreak;\n\t\t\t} ");


			///////////////////////////////////////////////////////////////////
			// Check each of the characters in it; only digits are accepted.
			///////////////////////////////////////////////////////////////////


out.write("\n\t\t\tiL = sI.length;\n\t\t\tif (0 < iL)\n\t\t\t{\n\t\t\t\t");
// Only the characters 0 to 9 are accepted, so signs, spaces and decimal points are rejected. For
// "12a" the loop stops at i = 2, which is below iL = 3, so the user is alerted and prompted again.
out.write("\n\t\t\t\tfor (i = 0; i < iL; i += 1)\n\t\t\t\t{\n\t\t\t\t\tc = sI.charAt( i );\n\t\t\t\t\tif ((c < '0') || (c > '9'))\n\t\t\t\t\t{\n\t\t\t\t\t\tbreak;\n\t\t\t\t\t} ");
out.write("\n\t\t\t\t} ");
out.write("\n\n\t\t\t\tif (i < iL)\n\t\t\t\t{\n\t\t\t\t\t");


					///////////////////////////////////////////////////////////////
					// Tell the user and allow them another try.
					///////////////////////////////////////////////////////////////


out.write("\n\t\t\t\t\talert( \"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Error.BogusNumber" )) );
out.write("\" );\n\t\t\t\t\tcontinue;\n\t\t\t\t} ");
// An entry of "0" is accepted. It disables the timer below and is also stored in the hidden field
// that is sent with the form.
out.write("\n\t\t\t\tiUpdateInterval = Number( sI );\n\t\t\t\tHidden_UpdateInterval.value = sI;\n\t\t\t\tbreak;\n\t\t\t} ");
out.write("\n\t\t} ");


		/*
			Now that we're done, we may need to create the timer in order to
			hit our programmed update interval.
		*/


out.write("\n\t\tif (0 < iUpdateInterval)\n\t\t{\n\t\t\t");


		/*
			Set a timer so that we refresh the page after the number of seconds
			indicated in the UpdateInterval (if we're still active).
		*/


if (!"question".equals( c.var( "Progress_Type" ))) {
out.write("\n\t\t\t\toRefreshTimer = window.setTimeout(\n\t\t\t\t\thandleUpdate,\n\t\t\t\t\tNumber( iUpdateInterval*1000 ));\n\t\t\t");
} 
out.write("\n\t\t} ");
out.write("\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction isQuestionActive()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Check whether a question window has been spawned.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\tif (null == oQuestionInfo)\n\t{\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Not active.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\treturn( false );\n\t} ");


	///////////////////////////////////////////////////////////////////////////
	// Forget the question window if it no longer exists.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\tif (!(isNameDefined( oQuestionInfo.oEditor )))\n\t{\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Not active.
		///////////////////////////////////////////////////////////////////////

			
out.write("\n\t\toQuestionInfo = null;\n\t} ");
// This is true only when an editor was recorded and its window still exists.
out.write("\n\treturn( null != oQuestionInfo );\n} ");
out.write("\nfunction questionApply(\n\taResponses)\t");


/*
		responses
			The array of responses; each one is stored in a
			"Hidden_Answer.<index>" field.
*/


out.write("\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Set out the hidden variables with the responses and submit the form.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\ti;\n\t\tvar\tiA;\n\t\tvar\tsi;\n\n\n\t\t");
// If no responses are passed, the count is 0 and no Hidden_Answer fields are written. Response i
// goes into the field "Hidden_Answer.i", starting at 0.
out.write("\n\t\tiA = (isDefined( aResponses ) ? aResponses.length : 0);\n\t\tfor (i = 0; i < iA; i += 1)\n\t\t{\n\t\t\t");
out.write("\n\t\t\tgetWizElement( \"Hidden_Answer.\" + String( i ) ).value =\n\t\t\t\taResponses[i];\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Close any open editor
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tif (isQuestionActive())\n\t\t{\n\t\t\t");
// The editor is closed and forgotten before the submit, so isQuestionActive reports false
// afterwards.
out.write("\n\t\t\toQuestionInfo.oEditor.close();\n\t\t\toQuestionInfo = null;\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Submit.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tsubmit();\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction questionSpawn()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Only one question window may be open at a time.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\tif (isQuestionActive())\n\t{\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Tell the user.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\talert( \"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Error.EditorActive_Question" )) );
out.write("\" );\n\t\treturn( false );\n\t} ");
// The editor slot is set even when window.open returned null. isQuestionActive then drops the
// record on its next check through isNameDefined.
out.write("\n\toQuestionInfo         = new Object();\n\toQuestionInfo.oEditor = questionSpawn_Impl();\n\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Everything is valid.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\treturn( true );\n} ");
out.write("\nfunction questionSpawn_Impl()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Open a centered "Question" window and submit the question form into
	// it (webacc?taskId=CfgWiz.RPC).
	///////////////////////////////////////////////////////////////////////////


out.write("\n\twith (getQuestionWizForm())\n\t{\n\t\tvar qFeatures;\n\t\tvar\tqWI;\n\t\tvar\turl;\n\t\tvar\tw;\n\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Build the URL of the question screen.
		///////////////////////////////////////////////////////////////////////
			

out.write("\n\t\turl =\n\t\t\t(\"webacc\"                          +\n\t\t\t \"?taskId=CfgWiz.RPC\"          +\n\t\t\t \"&merge=fw.WizQuestion\" +\n\t\t\t \"&error=dev.GenErr\"               +\n\t\t\t \"&User.context=");
// The user context is escaped for a script string literal because it is embedded inside the quoted
// URL.
out.print( JSPConduit.toScript(c.var( "User.context" )) );
out.write("\");\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Size and center the window.
		///////////////////////////////////////////////////////////////////////
				
out.write("\n\t\tqWI       = centeredWindowInfo( 600, 300 );\n\t\tqFeatures =\n\t\t\t(\"toolbar=no,\"              +\n\t\t\t \"location=no,\"             +\n\t\t\t \"directories=no,\"          +\n\t\t\t \"menubar=no,\"              +\n\t\t\t \"resizable=yes,\"           +\n\t\t\t \"scrollbars=no,\"    \t\t+\n\t\t\t \"width=\"  + qWI.cx + \",\" +\n\t\t\t \"height=\" + qWI.cy);\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// NN/IE specific attributes for positioning window appropriately.
		///////////////////////////////////////////////////////////////////////
			

if ("true".equals( c.var( "Wiz.BrowserIsNetscape" ))) {
// Netscape is positioned with screenX and screenY, and IE with left and top. If neither flag is
// "true", no position is added and the browser chooses where to put the window.
out.write("\n\t\t\tqFeatures +=\n\t\t\t\t(\",screenX=\" + qWI.x +\n\t\t\t\t \",screenY=\" + qWI.y);\n\n\t\t");
} else if ("true".equals( c.var( "Wiz.BrowserIsIE" ))) {
out.write("\n\t\t\tqFeatures +=\n\t\t\t\t(\",left=\" + qWI.x +\n\t\t\t\t \",top=\"  + qWI.y);\n\t\t");
}
// The window opens blank and then receives the form post below. The name passed here must match
// the form target, so both are read from the same string key.
out.write("\n\t\tw = window.open(\n\t\t\t\"\",\n\t\t\t\"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Window.Question" )) );
out.write("\",\n\t\t\tqFeatures );\n\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Submit our URL to the question window.
		///////////////////////////////////////////////////////////////////////
			

out.write("\n\t\tif (null != w)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Point the form at the URL and target the question window by
			// name.
			///////////////////////////////////////////////////////////////////

				
out.write("\n\t\t\taction = url;\n\t\t\ttarget = \"");
// The target uses the same window name as window.open, so the submit loads into the window that
// was just opened.
out.print( JSPConduit.toScript(c.string( "CfgWiz.Window.Question" )) );
out.write("\";\n\t\t\tsubmit();\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Simply return the window reference to our caller.
		///////////////////////////////////////////////////////////////////////
			

out.write("\n\t\treturn( w );\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Set the focus on one of the fields on the current form.
	///////////////////////////////////////////////////////////////////////////
	// Set up the initial banner and navigation.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Initialize the panel and focus the message text.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tinitializePanel_Common();\n\t\tmsgText.focus();\n\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Scroll the msgText box to the bottom when it holds more responses
		// than it has rows (IE only). The response count defaults to zero.
		///////////////////////////////////////////////////////////////////////


if (!c.def( "CfgWiz.Response.Count" )) {
// The count defaults to "0" so that Number() below always gets digits. The default is written back
// into the conduit and stays visible to later reads in this request.
c.set( "CfgWiz.Response.Count", "0" );
}
out.write("\n\t\tif (msgText.rows < Number( \"");
// The scroll happens only when there are more responses than the text box has rows. For example,
// 12 responses in a box of 10 rows scrolls it to the bottom.
out.print( JSPConduit.toScript(c.var( "CfgWiz.Response.Count" )) );
out.write("\" ))\n\t\t{\n\t\t\t");
if ("true".equals( c.var( "Wiz.BrowserIsIE" ))) {
out.write("\n\t\t\t\tmsgText.scrollTop = msgText.scrollHeight;\n\n\t\t\t");
}
out.write("\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Start the refresh timer while the operation is active.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\tif (bWizActive && (0 < iUpdateInterval))\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Set a refresh timer so that we refresh the page after the
			// number of seconds indicated in the UpdateInterval.
			///////////////////////////////////////////////////////////////////

			
if (!"question".equals( c.var( "Progress_Type" ))) { 
// The product is already numeric, so this matches the Number()-wrapped form used elsewhere.
out.write("\n\t\t\t\toRefreshTimer = window.setTimeout(\n\t\t\t\t\thandleUpdate,\n\t\t\t\t\tiUpdateInterval*1000 );\n\t\t\t");
} 
out.write("\n\t\t} ");


		///////////////////////////////////////////////////////////////////////
		// Set up the banner.
		///////////////////////////////////////////////////////////////////////


out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Wizard.Title" )) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\n\t\t");


		///////////////////////////////////////////////////////////////////////
		// Show or hide the buttons appropriately.
		///////////////////////////////////////////////////////////////////////


if ("question".equals( c.var( "Progress_Type" ))) { 
// While a question is pending, every navigation button is disabled. The user can move on only by
// answering in the question window.
out.write("\n\t\t\toNavData               = new Object();\n\t\t\toNavData.disableBack   =\n\t\t\toNavData.disableClose  =\n\t\t\toNavData.disableFinish =\n\t\t\toNavData.disableNext   = true;\n\t\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Spawn a question window.
			///////////////////////////////////////////////////////////////////
					
out.write("\n\t\t\tquestionSpawn();\n\n\t\t");
} else { 
out.write("\n\t\t\toNavData               = new Object();\n\t\t\toNavData.disableBack   = bWizActive;\n\t\t\toNavData.disableClose  = bWizActive;\n\n\t\t\tif ( !bWizActive )\n\t\t\t{\n\t\t\t\t ");
// Once the operation ends, Back is enabled only when the error status equals the localized error
// string. Any other outcome leaves it disabled.
if(c.string( "CfgWiz.Error.Error" ).equals(c.var( "CfgWiz.ErrorStatus" ))){
out.write("\n\t\t\t\toNavData.disableBack   = false;\n\t\t\t\t");
} else {
out.write("\n\t\t\t\toNavData.disableBack   = true;\n\t\t\t\t");
}
out.write("\n\t\t\t\twindow.scrollTo( 0,0 );\n\t\t\t}\n\t\t\toNavData.disableFinish =\n\t\t\toNavData.disableNext   = true;\n\t\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
}
out.write("\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction showHelp()\n{\n\t");
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction validateForm_PerPanel()\n{\n\t");


	///////////////////////////////////////////////////////////////////////////
	// Validate the contents of this panel.
	///////////////////////////////////////////////////////////////////////////


out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\n\t\t");
// The button name reported by getPBClicked decides whether the submit goes ahead. Returning false
// cancels it.
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Back up one card.
			///////////////////////////////////////////////////////////////////

				
out.write("\n\t\t\tif (bWizActive)\n\t\t\t{\n\t\t\t\t");


				///////////////////////////////////////////////////////////////
				// Can't go back while the operation is running.
				///////////////////////////////////////////////////////////////

					
out.write("\n\t\t\t\tHidden_PBNavigation.value = \"\";\n\t\t\t\talert( \"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.Warning.CantBackWhileActive" )) );
out.write("\" );\n\t\t\t} ");


			///////////////////////////////////////////////////////////////////
			// Back up one card.
			///////////////////////////////////////////////////////////////////

				
out.write("\n\n\t\t\telse\n\t\t\t{\n\t\t\t\t");


				///////////////////////////////////////////////////////////////
				// Note that we have to perform the back.  If we don't, then
				// we'll get to this function again and again.
				///////////////////////////////////////////////////////////////

					
out.write("\n\t\t\t\tperformBack();\n\t\t\t} ");


			///////////////////////////////////////////////////////////////////
			// We're done, so ignore the submit.
			///////////////////////////////////////////////////////////////////

				
out.write("\n\n\t\t\treturn( false );\n\t\t} ");
// Next never submits from this panel.
out.write("\n\t\tif (\"WizPB_Next\" == sPB)\n\t\t{\n\t\t\treturn( false );\n\t\t} ");
out.write("\n\t\tif (\"WizPB_Cancel\" == sPB)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Let the user confirm the cancel.
			///////////////////////////////////////////////////////////////////

				
out.write("\n\t\t\treturn( confirmCancel() );\n\t\t} ");
out.write("\n\t\tif (\"WizPB_Close\"  == sPB)\n\t\t{\n\t\t\t");


			///////////////////////////////////////////////////////////////////
			// Allow it.
			///////////////////////////////////////////////////////////////////

				
out.write("\n\t\t\treturn( true );\n\t\t} ");
// Any button not handled above, apart from Finish, is reported as an internal error and the submit
// is blocked.
out.write("\n\t\tif (\"WizPB_Finish\" != sPB)\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript(c.string( "CfgWiz.InternalError.UnknownPB" )) );
out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
// Finish is sent to the server as a Close navigation.
out.write("\n\t\tHidden_PBNavigation.value = \"WizPB_Close\";\n\t\treturn( true );\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write('\n');
} catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other failure discards the buffered partial
      // script before the error is handled, so the browser never receives half a function.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every path, including failures, so the page context obtained from the factory
      // is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
