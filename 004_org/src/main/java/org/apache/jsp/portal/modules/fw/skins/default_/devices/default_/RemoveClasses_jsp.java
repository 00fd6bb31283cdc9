/*
 * Renders a pop-up form that lists the object's auxiliary class names, so the user can pick one to
 * remove. The server side fills a select box from the conduit variables auxClass.0, auxClass.1 and
 * so on, up to auxClass.count. On OK, the page's script writes the chosen name, next state and
 * merge target into the opener's auxClassForm. After the user confirms, it submits that form and
 * closes the pop-up. All work is done by the opener's form; this page only fills it in.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class RemoveClasses_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Private and static, and nothing in this class assigns it, so it stays null.
     */
    private static java.util.Vector dependants;

    /**
     * Returns the shared dependants list as it stands, which here is null.
     */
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
      // The session, the 8192-byte buffer and auto-flush settings match those used by the other
      // device pages.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
// The conduit supplies all variables, strings and URLs used below. The two string tables are
// loaded before any lookup.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("BaseResources");

      out.write("\r\n<HTML>\r\n<HEAD>\r\n   <LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\r\n   ");
      // Each include flushes first, so the script files are emitted in this order ahead of the
      // inline script.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      // onInit preselects the first option when the list is not empty, so the OK button always has
      // a selection. onExit acts only when parentIsOpen reports that the opener's form is still
      // there. It then fills in the opener's className, nextState and merge fields, in that order,
      // before asking the user to confirm.
      out.write("\r\n\r\n    <SCRIPT LANGUAGE=\"JavaScript\">\r\n\tfunction onInit()\r\n\t{\r\n\t\tif( document.forms[0].choice.length != 0 )\r\n\t\t{\r\n\t\t\tdocument.forms[0].choice.options[0].selected = true;\r\n\t\t}\r\n\r\n\t\tdocument.forms[0].choice.focus();\r\n\t}\r\n\r\n\tfunction onExit()\r\n\t{\r\n\r\n            if(parentIsOpen(opener.document.auxClassForm))\r\n            {\r\n                //set the auxClassName\r\n                indx = document.forms[0].choice.selectedIndex;\r\n                opener.document.auxClassForm.className.value = document.auxClassForm.choice.options[indx].text;\r\n\r\n                // set the next state\r\n                opener.document.auxClassForm.nextState.value = \"doRemoveObject\";\r\n\r\n                // set the merge to be the opener again with the added class\r\n                opener.document.auxClassForm.merge.value = \"fw.ExtendMultipleObjects\";\r\n\t\t\t\t\r\n\t\t\t\tif(confirm(\"");
      // The prompt text is escaped for a script string literal, since it is placed inside the
      // confirm call's quotes.
      out.print( JSPConduit.toScript(c.string("ExtendObjectDelete")) );
      out.write(" \" + opener.document.auxClassForm.className.value + \"?\") )\r\n            \t{\r\n                opener.document.auxClassForm.submit();\r\n                window.close();\r\n                }\r\n            }\r\n\t}\r\n\r\n    </SCRIPT>\r\n</HEAD>\r\n\r\n\r\n<BODY bgcolor=\"#FFFFFF\" TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" onload=\"onInit();\">\r\n<FORM name=auxClassForm method=post>\r\n\r\n   <!---- Shared Form Code ---->\r\n\r\n    ");
      // Set before the header include runs, so the value is already in the conduit when the header
      // page renders.
      c.set("TaskHeader.title", c.string("ExtendObjectTaskDisplayName"));
      out.write("\r\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n\r\n    <table border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"3\" cellspacing=\"0\">\r\n\r\n    <TR>\r\n        <TD>\r\n        <font face=\"Trebuchet MS,Helvetica,Arial\">\r\n            ");
      out.print( JSPConduit.toDisplay(c.string("ExtendClassAvailAuxCls")) );
      out.write("\r\n        </font>\r\n        </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n        <TD>\r\n            <select style=\"width:300\" name=choice size=10>\r\n            \t");
      // The counter is kept as a string conduit variable, because it is also used to build the
      // names auxClass.0, auxClass.1 and so on.
      c.set("i", "0");

	// Loops while c.lt(i, auxClass.count) holds, and c.inc advances i at the end of each pass. If
	// auxClass.count compares as not above "0", the select is left empty.
	while( c.lt(c.var("i"), c.var("auxClass.count")) )
	{

      out.write("\r\n\t                <option value=\"");
      // Each class name is HTML-escaped for both the option value and its visible text. onExit
      // reads the text.
      out.print(JSPConduit.toHTML(c.var("auxClass."+c.var("i"))));
      out.write("\">");
      out.print(JSPConduit.toHTML(c.var("auxClass."+c.var("i"))));
      out.write("</option>\r\n            \t\t");
c.inc("i");
    }

      // The OK link runs onExit, and Cancel just closes the pop-up without touching the opener.
      out.write("\r\n            </select>\r\n        </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n        <TD>\r\n        </TD>\r\n    </TR>\r\n\r\n    </TABLE>\r\n\r\n   <BR>\r\n<a href=\"javascript: onExit();\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" border=0></A>&nbsp;\r\n<a href=\"javascript: window.close();\"><IMG name=\"Cancel\" alt=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
      out.write("\" border=0></a>\r\n   <HR color=\"#6B8899\" size=\"2\">\r\n\r\n\r\n</form>\r\n</BODY>\r\n</HTML>");
    } catch (Throwable t) {
      // On any failure other than SkipPageException, buffered output is cleared and the error is
      // passed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is always released, whether rendering succeeded or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
