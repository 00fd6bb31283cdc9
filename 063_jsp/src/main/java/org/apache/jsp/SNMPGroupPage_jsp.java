/*
 * Renders an HTML form page where a user enters or picks an SNMP group DN, writing markup, script
 * and the results of several included fragments to the response in a fixed order. A JSPConduit
 * taken from the request supplies paths, text and values, and receives TC.* and OS.* settings
 * before the fragments that follow are included. The page body runs inside an inner try that turns
 * any Exception into a message in the page. An outer handler deals with other throwables and
 * always releases the page context.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class SNMPGroupPage_jsp extends HttpJspBase {
	
	/**
	 * Held at class level, so every instance of this page shares the one value that getIncludes
	 * returns.
	 */
	static private Vector includes;
	
	public List getIncludes() {		
		return this.includes; 
	}
	
	/**
	 * Replaces the five HTML-significant characters with entities so the result can sit inside a
	 * quoted attribute in either quote style; for example a"b&c becomes a&quot;b&amp;c. A null
	 * argument yields the text "null" via String.valueOf.
	 */
	private static String escapeAttribute(Object value) {
		String s = String.valueOf(value);
		// The capacity is only a starting size: each entity replaces one character with up to six,
		// so the builder grows as needed.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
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
			// The content type and UTF-8 charset are set before the page context and its writer
			// are obtained, so the writer picks up that charset.
			response.setContentType("text/html;charset=utf-8");
			// The arguments after the response ask for no error page URL, a session, an
			// 8192-character buffer and autoflush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the original writer so the outer catch can restore it and clear its buffer,
			// even if out is reassigned.
			_jspx_out = out;
			
			out.write('\n');
  
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	
	
      out.write(" \n");
      // The final true flushes the buffered output before the include, so the fragment's output
      // lands after what was already written.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("snmp/SNMPDefinitions_inc.jsp"), out, true);
      out.write("\n\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n\n");
	// These TC settings go into the conduit before any markup, so fragments included later in the
	// request can find them.
	conduit.set("TC.controlName", "eDir$target");
	conduit.set("TC.prompt", conduit.string("snmpSnapin.GroupDNPrompt"));
  out.write("\n\n");

	try {
		// Start general page navigation JSP code

      out.write("<HTML>\n\t");
      out.write("<HEAD>\n\t");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n\t\t");
      // The script keeps two copies of the DN: onInit fills the visible text box and originalDN
      // from the hidden value through getValueFromXml, and isPageValid writes the edited text back
      // through toXmlString before the page is saved.
      out.write("<SCRIPT language=\"JavaScript\">\n\t\t\tfunction isValid()\n\t\t\t{\n\t\t\t\treturn validateTargetChooser();\n\t\t\t}\n\n\t\t\tfunction onInit()\n\t\t\t{\n\t\t\t\tdocument.forms[0]._eDir$target$snmpGroupDN.value = getValueFromXml( \"");
      // The value goes through JSPConduit.toScript before it is placed inside the double-quoted
      // script string.
      out.print( JSPConduit.toScript( conduit.var("eDir$target$snmpGroupDN")) );
      out.write("\" );\n\t\t\t\tdocument.forms[0].originalDN.value = getValueFromXml( \"");
      out.print( JSPConduit.toScript( conduit.var("eDir$target$snmpGroupDN")) );
      out.write("\" );\n\t\t\t}\n\n\t\t\tfunction isPageValid() // called when user leaves this page or applys changes\n\t\t\t{\n\t\t\t\t// What should this method do?\n\t\t\t\t// -data validation\n\t\t\t\t// -gather applet values\n\t\t\t\t// -if this method returns false, the page will not be saved\n\n\t\t\t\tdocument.forms[0].eDir$target$snmpGroupDN.value = toXmlString(document.forms[0]._eDir$target$snmpGroupDN.value);\n\n\t\t\t\treturn true;\n\t\t\t}\n\t\t");
      out.write("</SCRIPT>\n\t");
      out.write("</HEAD>\n\n\t");
      out.write("<BODY onLoad=\"onInit();document.form._eDir$target$snmpGroupDN.focus();returnFromOS();\">\n\t\t");
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isValid();\" >\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\t\t\t");
      out.write("<table border = 0>\n\t\t\t\t");
      out.write("<tr>\n\t\t\t\t\t");
      out.write("<td align=left>\n\t\t\t\t\t\t");
      out.print( conduit.string("snmpSnapin.GroupDNPrompt") );
      out.write(":\n\t\t\t\t\t");
      out.write("</td>\n\t\t\t\t\t");
      out.write("<td>\n\t\t\t\t\t\t");
      out.write("<input type=hidden name=\"eDir$target$snmpGroupDN\" value=\"");
      // Escaped because the value sits in a double-quoted attribute; a DN such as cn="x" becomes
      // cn=&quot;x&quot; and cannot end the attribute early.
      out.print( escapeAttribute(conduit.var("eDir$target$snmpGroupDN")));
      out.write("\">\n\t\t\t\t\t\t");
      // Starts empty; the onInit script fills it with the DN that was loaded.
      out.write("<input type=hidden name=\"originalDN\" value=\"\">\n\t\t\t\t\t\t");
      out.write("<input type=text size=\"50\" name=\"_eDir$target$snmpGroupDN\" >\n\t\t\t\t\t\t");
 // open up the object selector
		conduit.set("OS.TypeFilter", "snmpGroup");
		conduit.set("OS.Control", "_eDir$target$snmpGroupDN");
		conduit.set("OS.SearchOnStartup", "true");
		conduit.set("OS.Mode", "search");
		conduit.set("OS.History", "true");
	  out.write("\n\t\t\t\t\t\t");
      // All five OS settings are stored first, so they are in place when this fragment runs;
      // OS.Control names the visible text box.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n\t\t\t\t\t\t");
      out.write("<a href=\"javascript:launchPopupPropertyBook(document.Form.elements['eDir$target$snmpGroupDN'].value)\">\n\t\t\t\t\t");
      out.write("</td>\n\t\t\t\t");
      out.write("</tr>\n\t\t\t");
      out.write("</table>\n\n\t\t\t");
      out.write(" \n\t\t");
      out.write("</FORM>\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n\t");
      out.write("</BODY>\n");
 // end general page navigation JSP code
      out.write("</HTML> ");
	} catch ( Exception e ) {
		// Catching here means an Exception in the body yields a stack trace and an inline message,
		// and the closing writes below still run; the outer catch only sees failures outside this
		// block.
		e.printStackTrace();
		out.write("Exception occured processing JSP page");
	}

  out.write("\n\n\t\t\t\t\t\t   ");
      out.write(" \n");
    } catch( Throwable t ) {
      out = _jspx_out;
      // Discards output still in the buffer so the error handling does not follow a half-written
      // page.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so the page context is released whenever the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}
}
