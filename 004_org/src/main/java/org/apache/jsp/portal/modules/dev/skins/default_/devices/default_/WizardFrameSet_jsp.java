/*
 * Renders a three-row HTML frameset for a wizard: a header frame, a body frame that loads the
 * wizard's current state, and a footer frame holding the navigation buttons. _jspService sets up
 * the page context, writes the page, and emits scripts that the three frames call into by frame
 * name. Those scripts share the button bitmask held in oldButtons. The header and footer functions
 * poll until their frame's elements exist, so the body may call them while the other frames are
 * still loading. The body frame's URL carries the user context, the task id, a state picked from
 * request attributes, and a merge value.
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

public final class WizardFrameSet_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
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
      // The arguments give no error page URL, require a session, set an 8192-character buffer and
      // turn auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// The conduit is taken from this request, and the DevResources table is chosen before c.string
	// reads the title text below.
	JSPConduit c = JSPConduit.getJSPConduit( request );
	c.stringTable( "DevResources" );

      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("ProductName") );
      out.write("</TITLE>\n   ");
      // With flush set to true, everything written so far is flushed before each included script
      // page is added to the head.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/HelpScripts_inc.jsp" ), out, true);
      // Each enabled button is one bit from 1 to 16, and its greyed twin is that bit shifted left
      // by five, so 1 maps to 32 and 16 maps to 512. setFooterButtons takes the OR of the bits to
      // show, and setButton shows a button when its masked bit is non-zero.
      out.write("\n\n   <SCRIPT>\n      var oldButtons = null;\n\n      window.nextButton   = 1;\n      window.backButton   = 2;\n      window.cancelButton = 4;\n      window.finishButton = 8;\n      window.closeButton = 16;\n\n      window.nextDisabledButton   = 32;\n      window.backDisabledButton   = 64;\n      window.cancelDisabledButton = 128;\n      window.finishDisabledButton = 256;\n      window.closeDisabledButton = 512;\n\n      function setHeader(title, subtitle, helpfile)\n      {\n         ");
      // setHeader retries every 200 ms until the header frame has loaded "subtitle", the last place
      // it fills, so calls made before that frame finishes loading are not lost.
      out.write("\n         if(!wizardHeader.document.getElementById(\"subtitle\"))\n         {\n            var str = \"setHeader(\\\"\" + title + \"\\\", \\\"\" + subtitle + \"\\\", \\\"\" + helpfile + \"\\\");\";\n            //setTimeout(setHeader, 200, title, subtitle, helpfile);\n            setTimeout(str, 200);\n            return;\n         }\n\n         window.helpfile = helpfile;\n         wizardHeader.document.getElementById(\"title\").innerHTML = title;\n         wizardHeader.document.getElementById(\"subtitle\").innerHTML = subtitle;\n         wizardHeader.document.getElementById(\"helpimage\").style.display = (helpfile?\"inline\":\"none\");\n      }\n\n      function setFooterButtons(buttons)\n      {\n         ");
      // setFooterButtons retries the same way until the footer frame has the last button that setButton
      // touches ("cancelDisabledButton"), and then only touches the DOM when the mask has changed.
      out.write("\n         if(!wizardFooter.document.getElementById(\"cancelDisabledButton\"))\n         {\n            setTimeout(\"setFooterButtons(\" + buttons + \")\", 200);\n            return;\n         }\n\n         if(oldButtons!=buttons)\n         {\n            setButton(\"backButton\", buttons&backButton );\n            setButton(\"nextButton\", buttons&nextButton );\n            setButton(\"cancelButton\", buttons&cancelButton );\n            setButton(\"finishButton\", buttons&finishButton );\n            setButton(\"closeButton\", buttons&closeButton );\n\n            setButton(\"backDisabledButton\", buttons&backDisabledButton );\n            setButton(\"nextDisabledButton\", buttons&nextDisabledButton );\n            setButton(\"cancelDisabledButton\", buttons&cancelDisabledButton );\n            setButton(\"finishDisabledButton\", buttons&finishDisabledButton );\n            setButton(\"closeDisabledButton\", buttons&closeDisabledButton );\n\n            oldButtons = buttons;\n         }\n      }\n\n      function setButton(buttonName,bDisplay)\n      {\n         wizardFooter.document.getElementById(buttonName).style.display=(bDisplay>0?\"inline\":\"none\");\n");
      // disableButtons swaps each shown enabled button for its greyed twin. With back, next and
      // cancel shown, oldButtons is 7, 7 << 5 is 224 and 7 & 1008 is 0, which gives 224, the three
      // greyed buttons. doAction lets the body's handleAction claim an action first. Next and
      // finish then need isPageValid, when the body defines it, to pass before the buttons are
      // greyed and the body's first form is submitted.
      out.write("      }\n\n      function disableButtons()\n      {\n         setFooterButtons( (oldButtons << 5) | (oldButtons & 1008) );\n      }\n \n      function doAction(strAction)\n      {\n         if(typeof wizardBody.handleAction == \"function\" && wizardBody.handleAction(strAction))\n         {\n            return;\n         }\n\n\n         if(strAction == \"nextButton\" || strAction == \"finishButton\")\n         {\n            if(typeof wizardBody.isPageValid == \"function\" && !wizardBody.isPageValid())\n            {\n               return;\n            }\n\t\n            disableButtons();\n            wizardBody.document.forms[0].submit();\n            \n         }\n         else if(strAction == \"backButton\")\n         {   //back button was getting disbled, and it should not have been at that place. \n         \t//disableButtons();\n         \t      window.wizardBody.history.go(-1);\n         \t        ");
      out.write("\n         }\n         else if(strAction == \"cancelButton\" || strAction == \"closeButton\")\n         {\n            window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      // Cancel and close leave the wizard by sending this whole frameset window to the return
      // service, with the task id URL-encoded into the query.
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("\";\n         }\n      }\n\n      function showHelpWindow()\n      {\n         launchHelp(window.helpfile);\n      }\n\n      \n   </SCRIPT>\n\n</HEAD>\n\n            ");

            // The state is chosen in this order: wizardBodyNextState if non-empty, else nextState
            // if non-empty, else "initialState". For example, a null nextState with
            // wizardBodyNextState set to "review" gives "review".
            String nextState = (String)request.getAttribute( "nextState" );
            if ( nextState == null || nextState.length() == 0 )
            {
                nextState = "initialState";
            }

            String wizardBodyNextState = (String)request.getAttribute( "wizardBodyNextState" );	// overrides the state above when set
            if ( wizardBodyNextState != null && wizardBodyNextState.length() > 0 )
            {
                nextState = wizardBodyNextState;
            }

      // The frame names must match wizardHeader, wizardBody and wizardFooter used by the scripts
      // above. The header and footer load fixed merge pages at 103px and 42px high, while the body
      // takes the rest of the height and gets the per-request values below.
      out.write("\n\n\n<FRAMESET ROWS=\"103px,100%,42px\" frameborder=0>\n    <FRAME name=\"wizardHeader\" SCROLLING=auto src=\"webacc?taskId=dev.Empty&merge=dev.WizardFrameHeader\" marginheight=3 marginwidth=6>\n    <FRAME name=\"wizardBody\"   SCROLLING=auto src=\"webacc?User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&nextState=");
      out.print(JSPConduit.urlEncode(nextState));
      out.write("&merge=");
      out.print(JSPConduit.urlEncode(c.var("wizardBodyMerge")));
      out.write("\" marginheight=0 marginwidth=6>\n    <FRAME name=\"wizardFooter\" SCROLLING=auto src=\"webacc?taskId=dev.Empty&merge=dev.WizardFrameFooter\" marginheight=0 marginwidth=6>\n</FRAMESET>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException just ends the page quietly. Any other error discards the buffered
      // output, if there is a buffer, and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs after both success and failure, so the page context taken from the factory is
      // always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
