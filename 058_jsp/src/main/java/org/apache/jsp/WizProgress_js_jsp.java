/*
 * Emits, as text/html in UTF-8, the JavaScript for a wizard progress panel; values read per
 * request through a JSPConduit decide the script's starting values and which script branches are
 * written. The script shares four globals: bWizActive, iUpdateInterval, oQuestionInfo and
 * oRefreshTimer. A one-shot timer calls handleUpdate, which resubmits the main form, and
 * setFocusAndInitializeForm arms a new timer each time the panel loads. Pages whose Progress_Type
 * is "question" never arm that timer. Instead they open a popup, post the question form into it,
 * and questionApply later copies the answers back and submits.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class WizProgress_js_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole script in order; any Throwable clears the buffered output before
   * handlePageException, and the page context is released in every case.
   */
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, a session is needed, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

    // Every dynamic value below comes from this conduit: def tests presence, var reads a value,
    // and string supplies the texts shown in alerts and prompts.
    JSPConduit	c = JSPConduit.getJSPConduit( request );


      // bWizActive stays false unless Operation.Active is defined and equals exactly "true"; a
      // value such as "TRUE" leaves it false.
      out.write("\r\nvar\tbWizActive = false;\r\n");
      out.write("\t");
 if (c.def( "Operation.Active" ) &&
						"true".equals( c.var( "Operation.Active" ) )	) {
      out.write("\r\n\t\t\tbWizActive = true;\r\n");
      out.write("\t\t");
 }
      // The interval is in seconds and defaults to 5. A configured "10" becomes Number("10") = 10,
      // and timers then wait 10*1000 = 10000 ms. A non-numeric value yields NaN, so every "0 <
      // iUpdateInterval" test fails and no timer is armed.
      out.write("\r\nvar iUpdateInterval = 5;\r\n");
      out.write("\t");
 if (c.def( "CfgWiz.UpdateInterval" )) {
      out.write("\r\n\t\tiUpdateInterval = Number( \"");
      out.print( JSPConduit.toScript(
		c.var( "CfgWiz.UpdateInterval" ) ) );
      out.write("\" );\r\n");
      out.write("\t");
 }
      out.write("\r\nvar\toQuestionInfo = null;\r\n\r\n");
      out.write("\r\nvar\toRefreshTimer = null;\r\n\r\n\r\n\r\n");
      // confirmCancel stops the refresh timer while the confirm dialog is open, so handleUpdate
      // cannot submit the page underneath it. It restarts the timer only if one was running, the
      // user declined, and the interval is positive.
      out.write("\r\nfunction confirmCancel()\r\n{\r\n	var\tbHadTimer;\r\n	var\tbReply;\r\n\r\n\r\n	");
      out.write("\r\n	bHadTimer = (null != oRefreshTimer);\r\n	if (bHadTimer)\r\n	{\r\n		");
      out.write("\r\n		window.clearTimeout( oRefreshTimer );\r\n		oRefreshTimer = null;\r\n	} ");
      out.write("\r\n	if (confirm( \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Progress.ConfirmCancel" ) ) );
      out.write("\" ))\r\n\t     bReply = true;\r\n	else bReply = false;\r\n\r\n\r\n	");
      out.write("\r\n	if (bHadTimer &&\t\t\t");
      out.write("\r\n		(!bReply) &&\t\t\t");
      out.write("\r\n		(0 ");
      out.write("< iUpdateInterval))\t");
      out.write("\r\n	{\r\n		");
      out.write("\r\n		oRefreshTimer = window.setTimeout(\r\n			handleUpdate,\r\n			Number( iUpdateInterval*1000 ));\r\n	} ");
      out.write("\r\n	return( bReply );\r\n} ");
      // handleUpdate clears the spent timer reference first. If the operation is not active it
      // only alerts and does not submit; otherwise submitMain reloads the panel, which arms the
      // next timer.
      out.write("\r\nfunction handleUpdate()\r\n{\r\n	");
      out.write("\r\n	with (getMainWizForm())\r\n	{\r\n		");
      out.write("\r\n		if (null != oRefreshTimer)\r\n		{\r\n			");
      out.write("\r\n			window.clearTimeout( oRefreshTimer );\r\n			oRefreshTimer = null;\r\n		} ");
      out.write("\r\n		if (!bWizActive)\r\n		{\r\n			");
      out.write("\r\n			alert( \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Error.CreateNotActive" ) ) );
      out.write("\" );\r\n			return;\r\n		} ");
      out.write("\r\n		submitMain();\r\n	} ");
      out.write("\r\n} ");
      // handleUpdateInterval pauses the timer, then prompts until it gets a usable answer. Cancel
      // (null) keeps the old interval. An empty entry simply prompts again.
      out.write("\r\nfunction handleUpdateInterval()\r\n{\r\n	");
      out.write("\r\n	with (getMainWizForm())\r\n	{\r\n		var	bHadTimer;\r\n		var	c;\r\n		var	i;\r\n		var	iL;\r\n		var	sI;\r\n\r\n\r\n		");
      out.write("\r\n		if (!bWizActive)\r\n		{\r\n			");
      out.write("\r\n			return;\r\n		} ");
      out.write("\r\n		bHadTimer = (null != oRefreshTimer);\r\n		if (bHadTimer)\r\n		{\r\n			");
      out.write("\r\n			window.clearTimeout( oRefreshTimer );\r\n			oRefreshTimer = null;\r\n		} ");
      out.write("\r\n\r\n\r\n		while (true)\r\n		{\r\n			");
      out.write("\r\n			sI = prompt(\r\n				\"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Progress.UpdateInterval" ) ) );
      out.write("\",\r\n				String( iUpdateInterval ));\r\n\r\n			if (null == sI)\r\n			{\r\n				");
      out.write("\r\n				break;\r\n			} ");
      out.write("\r\n			iL = sI.length;\r\n			if (0 ");
      out.write("< iL)\r\n			{\r\n				");
      out.write("\r\n				for (i = 0; i ");
      // Input is accepted only if it is all digits. With "12a" the loop stops at i=2, which is
      // less than 3, so the user gets an alert and a new prompt. "30" stores 30 in iUpdateInterval
      // and in Hidden_UpdateInterval.
      out.write("< iL; i += 1)\r\n				{\r\n					c = sI.charAt( i );\r\n					if ((c ");
      out.write("< '0') || (c > '9'))\r\n					{\r\n						break;\r\n					} ");
      out.write("\r\n				} ");
      out.write("\r\n\r\n				if (i ");
      out.write("< iL)\r\n				{\r\n					");
      out.write("\r\n					alert( \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Error.BogusNumber" ) ) );
      out.write("\" );\r\n					continue;\r\n				} ");
      out.write("\r\n				iUpdateInterval = Number( sI );\r\n				Hidden_UpdateInterval.value = sI;\r\n				break;\r\n			} ");
      out.write("\r\n		} ");
      // An entry of "0" is accepted but leaves the refresh stopped, because this test fails.
      out.write("\r\n		if (0 ");
      out.write("< iUpdateInterval)\r\n		{\r\n			");
 // This decision is made on the server: for question pages the restart call is not emitted at all.
 if (!"question".equals( c.var( "Progress_Type" ) )) {
      out.write("\r\n				oRefreshTimer = window.setTimeout(\r\n					handleUpdate,\r\n					Number( iUpdateInterval*1000 ));\r\n			");
 }
      out.write("\r\n		} ");
      out.write("\r\n	} ");
      out.write("\r\n} ");
      // isQuestionActive forgets oQuestionInfo once isNameDefined no longer accepts its editor
      // reference, so a closed popup does not block a new one.
      out.write("\r\nfunction isQuestionActive()\r\n{\r\n	");
      out.write("\r\n	if (null == oQuestionInfo)\r\n	{\r\n		");
      out.write("\r\n		return( false );\r\n	} ");
      out.write("\r\n	if (!(isNameDefined( oQuestionInfo.oEditor )))\r\n	{\r\n		");
      out.write("\r\n		oQuestionInfo = null;\r\n	} ");
      out.write("\r\n	return( null != oQuestionInfo );\r\n} ");
      // questionApply writes response i into the field "Hidden_Answer.i". If aResponses is
      // undefined, no answers are written. It then closes the popup and submits the form.
      out.write("\r\nfunction questionApply(\r\n	aResponses)\t");
      out.write("\r\n{\r\n	");
      out.write("\r\n	with (getMainWizForm())\r\n	{\r\n		var	i;\r\n		var	iA;\r\n		var	si;\r\n\r\n\r\n		");
      out.write("\r\n		iA = (isDefined( aResponses ) ? aResponses.length : 0);\r\n		for (i = 0; i ");
      out.write("< iA; i += 1)\r\n		{\r\n			");
      out.write("\r\n			getWizElement( \"Hidden_Answer.\" + String( i ) ).value =\r\n				aResponses[i];\r\n		} ");
      out.write("\r\n		if (isQuestionActive())\r\n		{\r\n			");
      out.write("\r\n			oQuestionInfo.oEditor.close();\r\n			oQuestionInfo = null;\r\n		} ");
      out.write("\r\n		submit();\r\n	} ");
      out.write("\r\n} ");
      // questionSpawn refuses to open a second popup while one is active and returns false in that
      // case.
      out.write("\r\nfunction questionSpawn()\r\n{\r\n	");
      out.write("\r\n	if (isQuestionActive())\r\n	{\r\n		");
      out.write("\r\n		alert( \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Error.EditorActive_Question" ) ) );
      out.write("\" );\r\n		return( false );\r\n	} ");
      out.write("\r\n	oQuestionInfo         = new Object();\r\n	oQuestionInfo.oEditor = questionSpawn_Impl();\r\n\r\n	");
      out.write("\r\n	return( true );\r\n} ");
      // questionSpawn_Impl builds the request URL with the escaped User.context value and sizes a
      // centred 600 by 300 window.
      out.write("\r\nfunction questionSpawn_Impl()\r\n{\r\n	");
      out.write("\r\n	with (getQuestionWizForm())\r\n	{\r\n		var qFeatures;\r\n		var	qWI;\r\n		var	url;\r\n		var	w;\r\n\r\n\r\n		");
      out.write("\r\n		url =\r\n			(\"webacc\"                          +\r\n			 \"?taskId=CfgWiz.RPC\"          +\r\n			 \"&merge=fw.WizQuestion\" +\r\n			 \"&error=dev.GenErr\"               +\r\n			 \"&User.context=");
      out.print( JSPConduit.toScript( c.var( "User.context" ) ) );
      out.write("\");\r\n\r\n		");
      out.write("\r\n		qWI       = centeredWindowInfo( 600, 300 );\r\n		qFeatures =\r\n			(\"toolbar=no,\"              +\r\n			 \"location=no,\"             +\r\n			 \"directories=no,\"          +\r\n			 \"menubar=no,\"              +\r\n			 \"resizable=yes,\"           +\r\n			 \"scrollbars=no,\"    \t\t+\r\n			 \"width=\"  + qWI.cx + \",\" +\r\n			 \"height=\" + qWI.cy);\r\n\r\n		");
 // Netscape takes its position from screenX/screenY and IE from left/top; any other browser gets
 // no position keys.
 if ( "true".equals( c.var( "Wiz.BrowserIsNetscape" ) ) ) {
      out.write("\r\n			qFeatures +=\r\n				(\",screenX=\" + qWI.x +\r\n				 \",screenY=\" + qWI.y);\r\n\r\n		");
 } else
		if ( "true".equals( c.var( "Wiz.BrowserIsIE" ) ) ) {
      out.write("\r\n			qFeatures +=\r\n				(\",left=\" + qWI.x +\r\n				 \",top=\"  + qWI.y);\r\n		");
 }
      // Opens an empty window under the Question name, then posts the question form into that name
      // so the reply loads there. Returns the window, or null if it failed to open.
      out.write("\r\n		w = window.open(\r\n			\"\",\r\n			\"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Window.Question" ) ) );
      out.write("\",\r\n			qFeatures );\r\n\r\n\r\n		");
      out.write("\r\n		if (null != w)\r\n		{\r\n			");
      out.write("\r\n			action = url;\r\n			target = \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Window.Question" ) ) );
      out.write("\";\r\n			submit();\r\n		} ");
      out.write("\r\n		return( w );\r\n	} ");
      out.write("\r\n} ");
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n	");
      out.write("\r\n	with (getMainWizForm())\r\n	{\r\n		var	aCaptionData;\r\n		var\toNavData;\r\n\r\n\r\n		");
      out.write("\r\n		initializePanel_Common();\r\n		msgText.focus();\r\n\r\n\r\n		");
 // Response.Count defaults to "0" so the emitted comparison always has a number. The value is
 // printed without toScript. With 12 responses and 10 rows, IE scrolls to the bottom.
 if (!c.def( "CfgWiz.Response.Count" )) c.set( "CfgWiz.Response.Count", "0" );
      out.write("\r\n		if (msgText.rows ");
      out.write("< ");
      out.print( c.var( "CfgWiz.Response.Count" ) );
      out.write(")\r\n		{\r\n			");
 if ( "true".equals( c.var( "Wiz.BrowserIsIE" ) ) ) {
      out.write("\r\n				msgText.scrollTop = msgText.scrollHeight;\r\n\r\n			");
 }
      out.write("\r\n		} ");
      // Arms the first refresh only when the operation is active and the interval is positive;
      // question pages are excluded on the server side.
      out.write("\r\n		if (bWizActive && (0 ");
      out.write("< iUpdateInterval))\r\n		{\r\n			");
 if (!"question".equals( c.var( "Progress_Type" ) )) {
      out.write("\r\n				oRefreshTimer = window.setTimeout(\r\n					handleUpdate,\r\n					iUpdateInterval*1000 );\r\n			");
 }
      out.write("\r\n		} ");
      out.write("\r\n		aCaptionData = new Array();\r\n		aCaptionData[\"Wiz_Banner_Text\"]     = \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Wizard.Title" ) ) );
      out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\r\n		parent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\r\n		");
 // Question pages disable all four navigation buttons and open the popup immediately.
 if ( "question".equals( c.var( "Progress_Type" ) ) ) {
      out.write("\r\n			oNavData               = new Object();\r\n			oNavData.disableBack   =\r\n			oNavData.disableClose  =\r\n			oNavData.disableFinish =\r\n			oNavData.disableNext   = true;\r\n			parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n			");
      out.write("\r\n			questionSpawn();\r\n\r\n		");
 } else {
      // Back and Close are disabled while the operation runs. After it stops, Back is enabled only
      // if ErrorStatus equals the text of CfgWiz.Error.Error, and Next and Finish stay disabled.
      out.write("\r\n			oNavData               = new Object();\r\n			oNavData.disableBack   = bWizActive;\r\n			oNavData.disableClose  = bWizActive;\r\n\r\n			if ( !bWizActive )\r\n			{\r\n				 ");
 if ( c.string( "CfgWiz.Error.Error" ).equals( c.var( "CfgWiz.ErrorStatus" ) ) ) {
      out.write("\r\n				oNavData.disableBack   = false;\r\n				");
 } else {
      out.write("\r\n				oNavData.disableBack   = true;\r\n				");
 }
      out.write("\r\n				window.scrollTo( 0,0 );\r\n			}\r\n			oNavData.disableFinish =\r\n			oNavData.disableNext   = true;\r\n			parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n		");
 }
      out.write("\r\n	} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n	");
      out.write("\r\n} ");
      // validateForm_PerPanel returns whether the submit goes ahead. Back is blocked while active:
      // it clears Hidden_PBNavigation and alerts, otherwise it calls performBack, and both paths
      // return false. Next is always refused, and Cancel depends on confirmCancel.
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n	");
      out.write("\r\n	with (getMainWizForm())\r\n	{\r\n		var	sPB;\r\n\r\n\r\n		");
      out.write("\r\n		sPB = getPBClicked();\r\n		if (\"WizPB_Back\" == sPB)\r\n		{\r\n			");
      out.write("\r\n			if (bWizActive)\r\n			{\r\n				");
      out.write("\r\n				Hidden_PBNavigation.value = \"\";\r\n				alert( \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.Warning.CantBackWhileActive" ) ) );
      out.write("\" );\r\n			} ");
      out.write("\r\n\r\n			else\r\n			{\r\n				");
      out.write("\r\n				performBack();\r\n			} ");
      out.write("\r\n\r\n			return( false );\r\n		} ");
      out.write("\r\n		if (\"WizPB_Next\" == sPB)\r\n		{\r\n			return( false );\r\n		} ");
      out.write("\r\n		if (\"WizPB_Cancel\" == sPB)\r\n		{\r\n			");
      out.write("\r\n			return( confirmCancel() );\r\n		} ");
      out.write("\r\n		if (\"WizPB_Close\"  == sPB)\r\n		{\r\n			");
      out.write("\r\n			return( true );\r\n		} ");
      out.write("\r\n		if (\"WizPB_Finish\" != sPB)\r\n		{\r\n			alert( \"");
      out.print( JSPConduit.toScript(
		c.string( "CfgWiz.InternalError.UnknownPB" ) ) );
      out.write("\" );\r\n			return( false );\r\n		} ");
      // Finish is sent as Close, so the server receives only a close request from this panel.
      out.write("\r\n		Hidden_PBNavigation.value = \"WizPB_Close\";\r\n		return( true );\r\n	} ");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer and drops partial script so the error page is not mixed into
      // it.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs even after an exception, which returns the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
