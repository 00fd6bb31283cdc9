/*
 * Renders an HTML dialog page in which the user edits one subject name text field, seeded from the
 * request-scoped variable and localized through a JSPConduit obtained from the request. Embedded
 * JavaScript reverses the order of the name's dot-separated components in place, hands the field's
 * value to the opener window's okPressedOnEditPage function on OK, and closes the window on either
 * button. Server-side work is a single pass of writes in document order, with shared resource,
 * style, script and utility pages pulled in by runtime includes.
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

/**
 * Jasper-style servlet for the page; all output comes from _jspService, and the class holds no
 * per-request state in fields.
 */
public class EditSubjectNameDlg_jsp extends HttpJspBase {

  /**
   * Never assigned here, so getIncludes returns null unless something else sets it.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Sets up the page context, writes the page, and on any Throwable clears buffered output and
   * delegates to the page context's exception handling before always releasing the context.
   */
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context is created, so the writer it supplies
      // encodes output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the outer catch can recover the original writer even if out were reassigned while
      // rendering.
      _jspx_out = out;


      out.write("\r\n");

	// Every localized string, URL and variable below is fetched through this per-request conduit.
	JSPConduit jspConduit = JSPConduit.getJSPConduit( request );

      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      out.write("\r\n");
      // The trailing true flushes out before the include, so text already written precedes the
      // included output.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath( "PKI/Resources_inc.jsp" ), out, true);
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");

	// Catches only Exception; anything already written stays in the response and the message is
	// appended after it. Throwables that are not Exceptions reach the outer handler instead.
	try
	{
		
		
		out.write("<HTML>\r\n\t");
		out.write("<HEAD>\r\n\t\t");
		out.write("<TITLE>");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.EditSubjectNameDlg.Title" )) );
		out.write("</TITLE>\r\n\r\n\t\t");
		JspRuntimeLibrary.include(request, response, jspConduit.getPath( "PKI/Styles_inc.jsp" ), out, true);
		out.write("\r\n\r\n\t\t");
		out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
		out.write("<!--\r\n\t\t-->\r\n\t\t");
		out.write("</STYLE>\r\n\r\n\t\t");
		JspRuntimeLibrary.include(request, response, jspConduit.getPath( "dev/PageScripts_inc.jsp" ), out, true);
		out.write("\r\n\r\n\t\t");
		out.write("\r\n\t\t");
		JspRuntimeLibrary.include(request, response, jspConduit.getPath( "PKI/MiscUtil_js.jsp" ), out, true);
		out.write("\r\n\r\n\t\t");
		out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
		// doOk reads the same field that handleOnLoad focuses and flipSelected rewrites, so the
		// opener receives whatever the user last left in it.
		out.write("<!--\r\n\t\t\tfunction doOk()\r\n\t\t\t{\r\n\t\t\t\topener.okPressedOnEditPage(document.EditSubjectNameForm['PKI.SubjectName'].value);\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
		out.write("\r\n\r\n\r\n\t\t\tfunction doCancel()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
		out.write("\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tdocument.EditSubjectNameForm['PKI.SubjectName'].focus();\r\n\r\n\t\t\t}");
		// flipSelected passes the input element itself; reverse reads its value and the result is
		// written back into the field.
		out.write("\r\n\r\n\r\n\t\t\tfunction flipSelected()\r\n\t\t\t{\r\n\t\t\t\tvar subName;\r\n\t\t\t\tvar revName;\r\n\r\n\t\t\t\tsubName = document.EditSubjectNameForm['PKI.SubjectName'];\r\n\t\t\t\trevName = reverse(subName);\r\n\t\t\t\tdocument.EditSubjectNameForm['PKI.SubjectName'].value = revName;\r\n\r\n\t\t\t}");
		// reverse returns the input unchanged for short or dot-free values, then rebuilds the name
		// by walking '=' signs from the right and appending each dot-led component.
		out.write("\r\n\r\n\r\n\t\t\tfunction reverse(nameTF)\r\n\t\t\t{\r\n\t\t\t\tvar dotIndex;\r\n\t\t\t\tvar eqIndex;\r\n\t\t\t\tvar endIndex;\r\n\t\t\t\tvar tempName = new String();\r\n\t\t\t\tvar wkName;\r\n\r\n\t\t\t\tvar wkName = new String(nameTF.value);\r\n\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\tif (wkName.length ");
		// Values under 8 characters are returned as typed.
		out.write("< 8)\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\tif (wkName.indexOf('.') == -1)\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
		out.write("\r\n\t\t\t\tvar start=0;\r\n\t\t\t\tvar dotCount=0;\r\n\t\t\t\twhile (start ");
		// Counts dots up to the last character; a dot in the final position ends the loop without
		// being counted.
		out.write("< (wkName.length)-1)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar idx;\r\n\t\t\t\t\tidx = wkName.indexOf('.',start);\r\n\t\t\t\t\tif (idx != -1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstart = idx+1;\r\n\t\t\t\t\t\t++dotCount;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstart = wkName.length;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif ((dotCount ");
		// Fewer than two counted dots, or a count nearly equal to the length, leaves the value as
		// typed.
		out.write("< 2) || (dotCount >= (wkName.length)-1))\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
		// Trailing spaces are trimmed one at a time so the end-of-string checks below see the last
		// real character.
		out.write("\r\n\t\t\t\twhile (wkName.lastIndexOf(' ') == ((wkName.length)-1))\r\n\t\t\t\t{\r\n\t\t\t\t\twkName = wkName.substring(0, wkName.lastIndexOf(' '));\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
		// A leading dot guarantees that the leftmost component also has a dot before its '=';
		// trailing dots are stripped so no empty component is emitted.
		out.write("\r\n\t\t\t\tif (wkName.length > 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (wkName.charAt(0) != '.')\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twkName = '.' + wkName;\r\n\t\t\t\t\t}\r\n\t\t\t\t\twhile (wkName.lastIndexOf('.') == ((wkName.length)-1))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twkName = wkName.substring(0, wkName.lastIndexOf('.'));\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
		// Example: CN=a.O=b.C=c becomes .CN=a.O=b.C=c (length 13). With eqIndex 11 and dotIndex 9,
		// .C=c is appended; then eqIndex 7 and dotIndex 5 append .O=b; then eqIndex 3 and dotIndex
		// 0 append .CN=a. The next search finds no '=' at or before index 0, giving .C=c.O=b.CN=a,
		// which keeps the leading dot.
		out.write("\r\n\t\t\t\tendIndex = wkName.length;\r\n\t\t\t\teqIndex = wkName.lastIndexOf('=');\r\n\t\t\t\twhile (-1 != eqIndex)\r\n\t\t\t\t{\r\n\t\t\t\t\tdotIndex = wkName.lastIndexOf('.', eqIndex);\r\n\t\t\t\t\tif (-1 != dotIndex)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\ttempName += wkName.substring(dotIndex, endIndex);\r\n\t\t\t\t\t\tendIndex = dotIndex;\r\n\t\t\t\t\t\teqIndex = wkName.lastIndexOf('=', endIndex);\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif (tempName != \"\")\r\n\t\t\t\t{\r\n\t\t\t\t\twkName = tempName;\r\n\t\t\t\t}\r\n\t\t\t\treturn wkName;\r\n\r\n\t\t\t}");
		out.write("\r\n\r\n\r\n\t\t//-->\r\n\t\t");
		out.write("</SCRIPT>\r\n\t");
		out.write("</HEAD>\r\n\r\n\r\n\t");
		// The onload handler puts focus in the subject name field.
		out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
		out.write("<FORM\tname=\"EditSubjectNameForm\">\r\n\r\n\t\t");
		out.write("\r\n\t\t");
		out.write("<DIV id=\"EditSubjectNameTitle\" class=\"head3b\">\r\n\t\t\t");
		out.write("<A href=\"javascript:runHelp( 'cs_customint2_edit.html' )\">\r\n\t\t\t\t");
		out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
		out.print( jspConduit.getModulesUrl() );
		out.write("/PKI/images/help.gif\" title=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Button.Help.Alt" ) ) );
		out.write("\" alt=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Button.Help.Alt" ) ) );
		out.write("\" />\r\n\t\t\t");
		out.write("</A>\r\n\t\t\t");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.EditSubjectNameDlg.Title" )) );
		out.write("\r\n\t\t");
		out.write("</DIV>\r\n\t\t");
		out.write("<DIV class=\"margintop3\">");
		out.write("</DIV>\r\n\r\n\t\t");
		out.write("\r\n\t\t");
		out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 100%\">\r\n\t\t\t");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.EditSubjectNameDlg.Hint" ) ) );
		out.write("\r\n\t\t");
		out.write("</DIV>\r\n\r\n\t\t");
		out.write("<P>");
		out.write("</P>\r\n\r\n\t\t");
		out.write("<!-- Subject Name Label -->\r\n\t\t");
		out.write("<DIV class=\"mediumtext\">\r\n\t\t\t");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.EditSubjectNameDlg.Label" )) );
		out.write("\r\n\t\t");
		out.write("</DIV>\r\n\r\n\t\t");
		out.write("<!-- Subject Name Text Field -->\r\n\t\t");
		out.write("<DIV class=\"mediumtext\">\r\n\t\t\t");
		out.write("<INPUT\ttype=\"text\"\r\n\t\t\t\t\t\tname=\"PKI.SubjectName\"\r\n\t\t\t\t\t\tsize=65\r\n\t\t\t\t\t\tmaxlength=256\r\n\t\t\t\t\t\tvalue=\"");
		// The value is escaped with toHTML for the attribute, while the labels and titles use
		// toDisplay.
		out.print( JSPConduit.toHTML(
				jspConduit.var( "PKI.SubjectName" ) ) );
		out.write("\" />\r\n\t\t\t");
		out.write("<A href=\"javascript: flipSelected()\">");
		out.write("<IMG class=\"margin51\" border=0 title=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Parms.ReverseTheDnOrder.Alt" )) );
		out.write("\" alt=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Parms.ReverseTheDnOrder.Alt" )) );
		out.write("\" src=\"");
		out.print( jspConduit.getModulesUrl() );
		out.write("/PKI/images/reverse.gif\" width=\"16\" height=\"16\" align=\"bottom\">");
		out.write("</A>\r\n\t\t");
		out.write("</DIV>\r\n\t\t");
		out.write("<DIV class=\"margintop3\">");
		out.write("</DIV>\r\n\r\n\t\t");
		out.write("<DIV id=\"ButtonsDiv\" class=\"ruleabove\">\r\n\t\t\t");
		out.write("<A\thref=\"javascript: doOk()\">\r\n\t\t\t\t");
		out.write("<IMG class=\"margin5r\" title=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Button.Ok.Alt" )) );
		out.write("\" alt=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Button.Ok.Alt" )) );
		out.write("\" border=0 src=\"");
		out.print( jspConduit.getModulesUrl() );
		out.write("/PKI/images/");
		// The language string is used twice, as a folder name and a filename suffix, to pick a
		// localized button image.
		out.print( jspConduit.string( "PKI.Lang" ) );
		out.write("/btnOk_");
		out.print( jspConduit.string( "PKI.Lang" ) );
		out.write(".gif\" />");
		out.write("</A>\r\n\t\t\t");
		out.write("<A href=\"javascript: doCancel()\">\r\n\t\t\t\t");
		out.write("<IMG class=\"margin5r\" title=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Button.Cancel.Alt" )) );
		out.write("\" alt=\"");
		out.print( JSPConduit.toDisplay(
				jspConduit.string( "PKI.Button.Cancel.Alt" )) );
		out.write("\" border=0 src=\"");
		out.print( jspConduit.getModulesUrl() );
		out.write("/PKI/images/");
		out.print( jspConduit.string( "PKI.Lang" ) );
		out.write("/btnCancel_");
		out.print( jspConduit.string( "PKI.Lang" ) );
		out.write(".gif\" />");
		out.write("</A>\r\n\t\t");
		out.write("</DIV>\r\n\t\t");
		out.write("</FORM>\r\n\t");
		out.write("</BODY>\r\n");
		out.write("</HTML>");
		out.write(" ");

	}
	catch( Exception e )
	{
		// The trace goes to standard error; the browser only sees the generic message.
		e.printStackTrace();
		out.write( "Exception occured processing JSP page" );
	}

      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the writer captured after setup so the buffer cleared is the page's own.
      out = _jspx_out;
      // A zero buffer size means output is unbuffered and there is nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is null if the failure happened before it was created, and the exception is
      // then dropped here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path; the factory is null only if getDefaultFactory itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
