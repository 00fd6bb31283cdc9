/*
 * Renders a popup with one text box. Submitting the form or clicking Add passes the typed value to
 * MVAdd in the opener window, tagged with the control variable, and then closes the popup. When
 * mode equals dn the page also includes the frame and OS scripts, defines addDN to pass each entry
 * of a results array to MVAdd, sets the OS.* values and includes the OS picker below the text box.
 * The control name is written through jsString because it sits inside a single-quoted script
 * literal.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class MVTextboxPopup_jsp extends HttpJspBase implements JspSourceDependent {

  private static Vector dependants;

  public List getDependants() {
    return dependants;
  }

  private static String jsString(String value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
          || ch == '.' || ch == '_' || ch == '-' || ch == ' ') {
        sb.append(ch);
      } else {
        // toHexString of a char gives one to four lowercase digits, so the substring index stays
        // between 0 and 4: hex ff is padded to 00ff.
        String hex = Integer.toHexString(ch);
        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
      }
    }
    return sb.toString();
  }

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
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");

      out.write("\n<html>\n<head>\n\t<LINK href=\"");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n\t<title>Add</title>\n\t");

	// mode is compared with dn in four places, and together those blocks form the picker variant,
	// so change them together. If c.var returns null, equals throws a NullPointerException, which
	// the catch block passes to handlePageException.
	if(c.var("mode").equals("dn"))
	{

      out.write("\n      ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write('\t');
      out.write('\t');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write('\n');

out.write('\t');

	}

      out.write("\n\t<script>\n\tfunction addAndClose()\n\t{\n\t\ttop.opener.MVAdd('");
      // MVAdd receives the escaped control name and the text box value. The box is named o,
      // matching the focus call in onInit and the OS.Control setting below.
      out.print(jsString(c.var("control")));
      out.write("',document.forms[0].o.value);\n\t\twindow.close();\n\t}\n\tfunction onInit()\n\t{\n\t\tdocument.forms[0].o.focus();\n\t}\n\t\n\t");

		if(c.var("mode").equals("dn"))
		{

      out.write("\n\tfunction addDN(controlName,results)\n\t{\n\t\tfor(i=0;i<results.length;i++)\n\t\t{\n\t\t\ttop.opener.MVAdd('");
      out.print(jsString(c.var("control")));
      out.write("',results[i]);\n\t\t\twindow.close();\n\t\t}\n\t}\n\t");

		}

      out.write("\n\n\t</script>\n</head>\n<body onLoad=\"onInit();\">\n");

	if(c.var("mode").equals("dn"))
	{
		// These must be set before the OS_inc include further down, because that include is
		// rendered at that point. OS.Control binds the picker to the same o field, and the
		// multi-select setting goes with addDN taking a results array.
		c.set("OS.TypeFilter", c.var("filter"));
		c.set("OS.Control", "o");
		c.set("OS.Mode", "browse");
		c.set("OS.MultiSelect", "true");
	}

      out.write("\n\n<form onSubmit=\"addAndClose();\">\nEnter a value to add:\n<br>\n<INPUT type=text name=\"o\" size=\"");
      // Both the size and the pixel width come from the DevResources table loaded at the top.
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\">\n");

	if(c.var("mode").equals("dn"))
	{

      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);

	}

      out.write("\n<br>\n<a href=\"javascript:addAndClose();\"><IMG name=\"Add\" alt=\"");
      out.print(c.string("Button.Add.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Add.image"));
      out.write("\" border=0></a>\n\n</form>\n</body>\n\n</html>\n");
    } catch (Throwable t) {
      // Only throwables other than SkipPageException clear the buffer and reach
      // handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always hands the page context back to the factory, whether the page finished or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
