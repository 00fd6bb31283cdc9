/*
 * Renders the top-level page of a wizard as a three-frame frameset. It first writes a head with
 * the product title and two included script fragments. It then emits a client-side controller that
 * fills the header frame's title, subtitle and help icon, shows or hides footer buttons from a
 * bitmask, and routes button actions to the body frame. Finally it works out the body state from
 * request attributes and writes the frameset. The body frame's URL carries the user context, task
 * id, that state and a merge value. Failures are passed to the page context, which is always
 * released.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class WizardFrameSet_jsp extends HttpJspBase implements JspSourceDependent {

	public WizardFrameSet_jsp() {
	}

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
			// Arguments are: no error page URL, the page joins the session, an 8192-character
			// buffer, and autoflush on. The buffer lets the catch block discard partial output
			// before handing off an exception.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');

JSPConduit conduit = JSPConduit.getJSPConduit(request);
// The DevResources table is selected before the ProductName string lookup below.
conduit.stringTable ("DevResources");

			out.write("\n");
			out.write("\n<HTML>\n<HEAD>\n   <TITLE>");
			out.print( conduit.string ("ProductName") );
			out.write("</TITLE>\n   ");
			// The final true flushes the buffered head text before each included fragment writes
			// its own output.
			JspRuntimeLibrary.include(request, response, (String)conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write("\n   ");
			JspRuntimeLibrary.include(request, response, (String)conduit.getPath("dev/HelpScripts_inc.jsp"), out, true);
			// The flags are single bits: visible buttons use 1 to 16, and each disabled twin is
			// the same bit shifted left by five (1 becomes 32, 16 becomes 512). setHeader retries
			// every 200 ms until the header frame has loaded its title element.
			out.write("\n\n   <SCRIPT>\n      var oldButtons = null;\n\n      window.nextButton   = 1;\n      window.backButton   = 2;\n      window.cancelButton = 4;\n      window.finishButton = 8;\n      window.closeButton = 16;\n\n      window.nextDisabledButton   = 32;\n      window.backDisabledButton   = 64;\n      window.cancelDisabledButton = 128;\n      window.finishDisabledButton = 256;\n      window.closeDisabledButton = 512;\n\n      function setHeader(title, subtitle, helpfile)\n      {\n         ");
			out.write("\n         if(!wizardHeader.document.getElementById(\"title\"))\n         {\n            var str = \"setHeader(\\\"\" + title + \"\\\", \\\"\" + subtitle + \"\\\", \\\"\" + helpfile + \"\\\");\";\n            //setTimeout(setHeader, 200, title, subtitle, helpfile);\n            setTimeout(str, 200);\n            return;\n         }\n\n         window.helpfile = helpfile;\n         wizardHeader.document.getElementById(\"title\").innerHTML = title;\n         wizardHeader.document.getElementById(\"subtitle\").innerHTML = subtitle;\n         wizardHeader.document.getElementById(\"helpimage\").style.display = (helpfile?\"inline\":\"none\");\n      }\n\n      function setFooterButtons(buttons)\n      {\n         ");
			// The footer is polled the same way. The mask is applied only when it differs from
			// oldButtons, and each setButton shows its element when its bit is nonzero.
			out.write("\n         if(!wizardFooter.document.getElementById(\"backButton\"))\n         {\n            setTimeout(\"setFooterButtons(\" + buttons + \")\", 200);\n            return;\n         }\n\n         if(oldButtons!=buttons)\n         {\n            setButton(\"backButton\", buttons&backButton );\n            setButton(\"nextButton\", buttons&nextButton );\n            setButton(\"cancelButton\", buttons&cancelButton );\n            setButton(\"finishButton\", buttons&finishButton );\n            setButton(\"closeButton\", buttons&closeButton );\n\n            setButton(\"backDisabledButton\", buttons&backDisabledButton );\n            setButton(\"nextDisabledButton\", buttons&nextDisabledButton );\n            setButton(\"cancelDisabledButton\", buttons&cancelDisabledButton );\n            setButton(\"finishDisabledButton\", buttons&finishDisabledButton );\n            setButton(\"closeDisabledButton\", buttons&closeDisabledButton );\n\n            oldButtons = buttons;\n         }\n      }\n\n      function setButton(buttonName,bDisplay)\n      {\n         wizardFooter.document.getElementById(buttonName).style.display=(bDisplay>0?\"inline\":\"none\");\n");
			// disableButtons swaps visible buttons for their disabled twins while keeping bits 16
			// to 512. For oldButtons = 3 (next and back), 3<<5 = 96 and 3&1008 = 0, giving 96:
			// next-disabled plus back-disabled. In doAction the body frame's handleAction can
			// claim an action first. Next and finish must pass isPageValid, when it is defined,
			// before the body's first form is submitted.
			out.write("      }\n\n      function disableButtons()\n      {\n         setFooterButtons( (oldButtons << 5) | (oldButtons & 1008) );\n      }\n\n      function doAction(strAction)\n      {\n         if(typeof wizardBody.handleAction == \"function\" && wizardBody.handleAction(strAction))\n         {\n            return;\n         }\n\n\n         if(strAction == \"nextButton\" || strAction == \"finishButton\")\n         {\n            if(typeof wizardBody.isPageValid == \"function\" && !wizardBody.isPageValid())\n            {\n               return;\n            }\n\n            disableButtons();\n            wizardBody.document.forms[0].submit();\n         }\n         else if(strAction == \"backButton\")\n         {\n            disableButtons();\n            window.wizardBody.history.go(-1);  ");
			out.write("\n         }\n         else if(strAction == \"cancelButton\" || strAction == \"closeButton\")\n         {\n            window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
			// Cancel and close leave the wizard through LaunchService, returning to the
			// URL-encoded task id.
			out.print( JSPConduit.urlEncode(conduit.var("taskId")) );
			out.write("\";\n         }\n      }\n\n      function showHelpWindow()\n      {\n         launchHelp(window.helpfile);\n      }\n   </SCRIPT>\n\n</HEAD>\n\n");

   String nextState;

   // A missing or empty nextState falls back to "initialState". A non-empty wizardBodyNextState
   // always wins. For example, nextState "step2" with wizardBodyNextState "step3" gives "step3".
   nextState = (String)request.getAttribute("nextState");
   if(nextState == null || nextState.length() == 0)
      nextState = "initialState";

   String wizardBodyNextState = (String)request.getAttribute("wizardBodyNextState");
   if(wizardBodyNextState != null && wizardBodyNextState.length() > 0)
      nextState = wizardBodyNextState;


			// Rows are 103px for the header, the remainder for the body and 42px for the footer.
			// The frame names must match the wizardHeader, wizardBody and wizardFooter objects the
			// script above addresses.
			out.write("\n<FRAMESET ROWS=\"103px,100%,42px\" frameborder=0>\n    <FRAME name=\"wizardHeader\" SCROLLING=auto src=\"webacc?taskId=dev.Empty&merge=dev.WizardFrameHeader\" marginheight=3 marginwidth=6>\n    <FRAME name=\"wizardBody\"   SCROLLING=auto src=\"webacc?User.context=");
			out.print( JSPConduit.urlEncode(conduit.var("User.context")) );
			out.write("&taskId=");
			out.print( JSPConduit.urlEncode(conduit.var("taskId")) );
			out.write("&nextState=");
			out.print( JSPConduit.urlEncode(nextState) );
			out.write("&merge=");
			out.print( JSPConduit.urlEncode(conduit.var("wizardBodyMerge")) );
			out.write("\" marginheight=0 marginwidth=6>\n    <FRAME name=\"wizardFooter\" SCROLLING=auto src=\"webacc?taskId=dev.Empty&merge=dev.WizardFrameFooter\" marginheight=0 marginwidth=6>\n</FRAMESET>\n</HTML>\n");
		} catch (Throwable t) {
			// SkipPageException ends the page quietly. Anything else discards buffered output,
			// then goes to the page context's exception handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			}
		} finally {
			// Runs on success and failure alike, provided the factory was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
