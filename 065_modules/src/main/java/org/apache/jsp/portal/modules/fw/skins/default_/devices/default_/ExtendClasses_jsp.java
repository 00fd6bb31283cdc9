/*
 * Renders a popup that lists auxiliary classes for selection and hands the choice back to the
 * window that opened it. On the server it loads string tables, sets the task header title and
 * includes shared script and header fragments. It then fills a select list from the indexed
 * variables auxClass.N and auxClassHasMandatory.N for each N below auxClass.count. In the browser,
 * onExit copies the chosen class name, the next state and the merge target into the opener's
 * auxClassForm. It then either submits that form or asks the opener for its mandatory UI, and
 * closes the popup in both cases.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

/**
 * Interface to show auxiliary classes for selection
 */


public final class ExtendClasses_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned here, so getDependants returns null.
   */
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write('\n');


// Create an http conduit
final JSPConduit c = JSPConduit.getJSPConduit( request );

c.stringTable("DevResources");
c.stringTable("BaseResources");


out.write("\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" type=\"text/css\">\n   ");
// These script includes come before the inline script below, whose onExit calls parentIsOpen, a
// function not defined in this page's own markup.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
// onExit reads options[indx].text as the class name and options[indx].value as the mandatory flag.
// Only the exact value "true" takes the showMandatoryUI path; any other value submits the opener
// form directly.
out.write("\n\n    <SCRIPT LANGUAGE=\"JavaScript\">\n\tfunction onInit()\n\t{\n\t\tif( document.forms[0].choice.length != 0 )\n\t\t{\n\t\t\tdocument.forms[0].choice.options[0].selected = true;\n\t\t}\n\n\t\tdocument.forms[0].choice.focus();\n\t}\n\n\tfunction onExit()\n\t{\n\n            if(parentIsOpen(opener.document.auxClassForm))\n            {\n                //set the auxClassName\n                indx = document.forms[0].choice.selectedIndex;\n                opener.document.auxClassForm.className.value = document.auxClassForm.choice.options[indx].text;\n\n                // set the next state\n                opener.document.auxClassForm.nextState.value = \"doExtendObject\";\n\n                // set the merge to be the opener again with the added class\n                opener.document.auxClassForm.merge.value = \"fw.ExtendObject\";\n\n                // this is an extension with mandatories...\n                if( document.auxClassForm.choice.options[indx].value == \"true\" )\n                {\n                    opener.showMandatoryUI();\n                    window.close();\n");
out.write("                }\n                else\n                {\n                    opener.document.auxClassForm.submit();\n                    window.close();\n                }\n            }\n\t}\n\n    </SCRIPT>\n</HEAD>\n\n\n<BODY bgcolor=\"#FFFFFF\" TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" onload=\"onInit();\">\n<FORM name=auxClassForm method=post>\n\n   <!---- Shared Form Code ---->\n\n    ");
// Set ahead of the TaskHeader_inc.jsp include. For a display name "Extend Object" and a target
// "Users", the title becomes "Extend Object - Users".
c.set("TaskHeader.title", c.plus(c.plus( c.string("ExtendObjectTaskDisplayName"), " - "), c.var("Task.targetDisplayName")) );
out.write("\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n    <table border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"3\" cellspacing=\"0\">\n\n    <TR>\n        <TD>\n        <font face=\"Trebuchet MS,Helvetica,Arial\">\n            ");
out.print(JSPConduit.toDisplay( c.string("ExtendClassAvailAuxCls") ) );
out.write("\n        </font>\n        </TD>\n    </TR>\n\n    <TR>\n        <TD>\n            <select style=\"width:300\" name=choice size=10>\n            \t");

    	// The loop counter is the variable "i", reset to "0" on every render.
    	c.set("i", "0" );
	
// With auxClass.count "3", the loop emits options for auxClass.0, auxClass.1 and auxClass.2. With
// "0" the list stays empty, and onInit then skips the preselection.
while ( c.lt( c.var("i"), c.var("auxClass.count") ) )
	{
out.write("\n\t                <option value=\"");
// Each option's value is the matching auxClassHasMandatory.N flag escaped with toTag. Its visible
// text is the class name escaped with toHTML.
out.print( JSPConduit.toTag( c.var( "auxClassHasMandatory." + c.var("i") ) ) );
out.write('"');
out.write('>');
out.print( JSPConduit.toHTML( c.var( "auxClass." + c.var("i") ) ) );
out.write("</option>\n            \t\t");

		// Advancing "i" at the end of each pass is what ends the loop; without it the same option
		// would repeat forever.
		c.inc( "i" );
		}
	
	out.write("\n            </select>\n        </TD>\n    </TR>\n\n    <TR>\n        <TD>\n        </TD>\n    </TR>\n\n    </TABLE>\n\n   <BR>\n<a href=\"javascript: onExit();\"><IMG src=\"");
// Button images are named in the string table and served from the modules URL. The src is the
// modules URL, then "/dev/images/", then the Button.OK.image entry.
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
out.write("\" border=0></A>&nbsp;\n<a href=\"javascript: window.close();\"><IMG name=\"Cancel\" alt=\"");
out.print( c.string("Button.Cancel.alt") );
out.write("\" title=\"");
out.print( c.string("Button.Cancel.alt") );
out.write("\" src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
out.write("\" border=0></a>\n   <HR color=\"#6B8899\" size=\"2\">\n\n\n</form>\n</BODY>\n</HTML>\n");

    } catch (Throwable t) {
      // This page has no inner catch, so any rendering failure arrives here, and buffered output
      // is discarded before handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
