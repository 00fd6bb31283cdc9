/*
 * Renders the frame that previews one block of entries, using values held by the JSPConduit2 for
 * this request after the DevResources and FwResources string tables are loaded. The page writes an
 * init() script that runs on load. It sets the parent document's next and back button images and,
 * when a total count is known, fills the parent's countBox element. The body then lists each entry
 * as an icon and a name, followed by hidden fields for the block index and the entry count.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class TCPreviewFilter_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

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
      // The arguments mean: no error page URL, join the session, an 8192-byte output buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 
	// Both string tables must be loaded before any string lookup below, such as the button image
	// keys.
	JSPConduit2 c = JSPConduit2.getJSPConduit(request); 
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n   <LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\n   <SCRIPT>\n      function init()\n      {\n         if(parent.document.getElementById(\"nextButton\"))\n         {\n         parent.document.getElementById(\"nextButton\").src = \"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
 // Only the exact value "false" picks the disabled image. Any other value, including an empty one,
 // picks the normal Next image.
 if (c.var("PreviewFilter.hasNext").equals("false"))
      			out.print(c.string("Button.NextDisabled.image")); 
      		else 
      			out.print(c.string("Button.Next.image")); 
      out.write("\"\n         }\n         if(parent.document.getElementById(\"backButton\"))\n         {\n         parent.document.getElementById(\"backButton\").src = \"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
 if (c.var("PreviewFilter.hasPrevious").equals("false"))
			out.print(c.string("Button.PreviousDisabled.image"));
      		else  
			out.print(c.string("Button.Previous.image"));
 
      out.write("\"\n         }\n\n         ");
// When TotalCount is empty, init() leaves the parent's countBox untouched.
if (!"".equals(c.var("TotalCount"))) { 
      out.write("\n         var str = \"");
      out.print(c.toScript(c.toDisplay(c.string("TC.PreviewCount"))));
      out.write("&nbsp;");
      out.print(c.var("TotalCount") );
 // The markup is written inside a double-quoted JavaScript literal, so the onClick quotes go out
 // as \" escapes. A count that is not exact gets a link that alerts TotalCountMessage.
 if (!c.var("TotalCountExact").equals("true")) {
                out.write(" <A href='#' onClick=\\\"alert('");
out.print(c.toScript(c.var("TotalCountMessage"))); 
                out.write("')\\\" style='color: #039; text-decoration: underline; font-size:13px'>");
out.print(c.toDisplay(c.string("General.countWarningLink"))); 
                out.write("</A>");
 } 
      out.write("\";\n         parent.document.getElementById(\"countBox\").innerHTML = str;\n         ");
}
      out.write("\n      }\n   </SCRIPT>\n</HEAD>\n<BODY onLoad=\"init()\">\n   <FORM name=\"form\">\n\n   ");
 // The counter "i" is a conduit variable, and it builds each key on every pass. For example, when
 // "i" is "0" the keys are PreviewFilter.0.typeIcon and PreviewFilter.0.name.
 c.set("i","0"); while(c.lt(c.var("i"), c.var("PreviewFilter.count"))) {
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.toDisplay( c.var("PreviewFilter." + c.var("i") + ".typeIcon")) );
      out.write("\">&nbsp;");
      out.print(c.toDisplay( c.var("PreviewFilter." + c.var("i") + ".name")) );
      out.write("<BR>");
 c.inc("i"); }
      out.write("\n\n      <INPUT name=\"blockIndex\" type=hidden value=\"");
      out.print(c.toTag(c.var("PreviewFilter.blockIndex")));
      out.write("\">\n      <INPUT name=\"objectEntryCount\" type=hidden value=\"");
      out.print(c.toTag(c.var("PreviewFilter.count")));
      out.write("\">\n   </FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed without output. Any other Throwable discards the buffered
      // HTML and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
