/*
 * Renders the install step of the task builder, which collects a page name, a target book, a
 * chapter and a public flag and posts them with hidden state fields to the "InstallPage" state.
 * _jspService writes the page directly, reading request variables and localized strings through a
 * JSPConduit. It includes several other pages for frame scripts, the object selector and its
 * footer. The object selector is set up through conduit variables assigned just before its
 * include. The chapter list is filled from the numbered chapters.N.name variables.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class TemplateBuilder_005finstallPage_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

public java.util.List getDependants() {
    return _jspx_dependants;
}

  public void _jspService(HttpServletRequest _jspx_request, HttpServletResponse _jspx_response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    PageContext _jspx_page_context = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        // The content type is set before the writer is obtained, so the charset applies to all
        // output.
        _jspx_response.setContentType("text/html;charset=utf-8");
        pageContext = _jspxFactory.getPageContext(this, _jspx_request, _jspx_response,
        			null, true, 8192, true);
        _jspx_page_context = pageContext;
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

out.write('\n');
// Both string tables are loaded before any string lookup below.
JSPConduit c = JSPConduit.getJSPConduit(_jspx_request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n   <TITLE>");
out.print(c.string("ProductName"));
out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("'>\n   <SCRIPT LANGUAGE=\"JavaScript\">\n      function whatsThis()\n      {\n         alert(\"");
out.print(c.string("TaskBuilder.PublicPageDescription"));
out.write("\");\n      }\n      function init()\n      {\n         parent.setFooterButtons(parent.finishButton | parent.backButton | parent.cancelButton);\n         parent.setHeader(\"");
out.print(c.string("TaskBuilder.title"));
out.write("\", \"");
out.print(c.string("TaskBuilder.Install"));
out.write("\");\n         returnFromOS();\n      }\n\n      function isPageValid()\n      {\n         var name = document.forms[0].book.value.toLowerCase();\n         if(name.indexOf(\"modifyobject.base.\")>=0)\n         {\n            alert(\"");
// The message passes through toScript because it sits inside a quoted JavaScript string. The
// client check rejects any book name containing "modifyobject.base.", in any letter case.
out.print(JSPConduit.toScript(c.string("TaskBuilder.InvalidBookModifyObject")));
out.write("\");\n            return false;\n         }\n\n         return true;\n      }\n   </SCRIPT>\n   ");
// The flush argument is true, so output buffered so far is written before each included page runs.
org.apache.jasper.runtime.JspRuntimeLibrary.include(_jspx_request, _jspx_response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(_jspx_request, _jspx_response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n</HEAD>\n\n<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\n<FORM name=\"templateForm\" method=post action=\"webacc\">\n   <!-- WEBACC VARIABLES -->\n   <INPUT type=hidden name=\"objectTypeName\" value=\"");
out.print(JSPConduit.toHTML(c.var("objectTypeName")));
out.write("\">\n   <INPUT type=hidden name=\"taskId\"         value=\"");
out.print(JSPConduit.toHTML(c.var("taskId")));
out.write("\">\n   <INPUT type=hidden name=\"merge\"          value=\"fw.TemplateBuilder_message\">\n   <INPUT type=hidden name=\"nextState\"      value=\"InstallPage\">\n   <INPUT type=hidden name=\"templateName\"   value=\"");
out.print(JSPConduit.toHTML(c.var("templateName")));
out.write("\">\n   <INPUT type=hidden name=\"client\"         value=\"");
out.print(JSPConduit.toHTML(c.var("client")));
out.write("\">\n   <INPUT type=hidden name=\"error\"          value=\"fw.TemplateBuilder_message\">\n\n\n   <TABLE border=0>\n      <TR><TD>");
out.print(c.string("TaskBuilder.PageName"));
out.write("</TD><TD>&nbsp;<INPUT type=text name=pageName style=\"width:240\"></TD></TR>\n\n      ");
// These three values are set right before the include of dev/OS_inc.jsp for the book field, and
// that include shares this request and its conduit.
c.set("OS.TypeFilter","rbsBook2");
	c.set("OS.Control","book");
	c.set("OS.History","true");
out.write("\n      <TR><TD>");
out.print(c.string("TaskBuilder.BookName"));
out.write("</TD><TD>&nbsp;<INPUT type=text name=book style=\"width:240\">");
org.apache.jasper.runtime.JspRuntimeLibrary.include(_jspx_request, _jspx_response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("</TD></TR>\n\n      <TR>\n         <TD>");
out.print(c.string("TaskBuilder.Chapter"));
out.write("</TD>\n         <TD>\n            <TABLE>\n               <TR>\n                  <TD><INPUT type=radio name=chapterSrc value=existing checked=true>&nbsp;");
out.print(c.string("TaskBuilder.Existing"));
out.write("</TD>\n                  <TD>\n                     <SELECT name=chapterName1 style=\"width:159\">\n                     ");
// The counter i runs up to chapters.length. Each option's value is the index and its label the
// escaped chapter name, so two chapters give values 0 and 1.
c.set("i","0");
while((c.lt(c.var("i"),c.var("chapters.length"))) == true) {
out.write("\n                        <OPTION value=\"");
out.print(c.var("i"));
out.write('"');
out.write('>');
out.print(JSPConduit.toHTML(c.var(("chapters." + c.var("i") + ".name"))));
out.write("\n                        ");
// Without this increment the loop test never changes and the loop never ends.
c.inc("i");
}
out.write("\n                     </SELECT>\n                  </TD>\n               </TR>\n               <TR>\n                  <TD><INPUT type=radio name=chapterSrc value=new>&nbsp;");
out.print(c.string("TaskBuilder.New"));
out.write("</TD>\n                  <TD><INPUT type=text name=chapterName2 style=\"width:159\"></TD>\n               </TR>\n            </TABLE>\n         </TD>\n      </TR>\n\n      <TR><TD>");
out.print(c.string("TaskBuilder.Public"));
out.write("</TD><TD>&nbsp;<INPUT type=checkbox name=public>&nbsp;<A href=\"#\" onClick=\"whatsThis();\">");
out.print(c.string("TaskBuilder.WhatIsThis"));
out.write("</A></TD></TR>\n\n   </TABLE>\n</FORM>\n\n");
// The footer include is written after the form has closed.
org.apache.jasper.runtime.JspRuntimeLibrary.include(_jspx_request, _jspx_response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n\n</BODY>\n</HTML>\n");
    } catch( Throwable t ) {
        // SkipPageException is swallowed. Other errors clear the buffered output and go to the
        // page's error handling.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // Returns the page context to the factory whether or not rendering succeeded.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
