/*
 * Renders the parameters panel of a certificate-revocation wizard as an HTML form. The form has a
 * revocation-reason list, a hidden invalidity-date field filled in by a client-side date picker,
 * and a comment box. A JSPConduit taken from the request supplies localized strings, fragment
 * paths, module URLs and stored variables, and it holds the panel ID and the computed form action.
 * Shared fragments are included at fixed points. They provide the definitions, styles, scripts,
 * hidden fields, the error display and the dump. Exceptions raised while the page body is written
 * are caught inside the page, and other throwables go to the page-context error handling.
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

/**
 * HttpJspBase routes each request to _jspService, so all of the page output comes from that one
 * method.
 */
public class RevokeCertWizParmsPg_jsp extends HttpJspBase {

    
  public RevokeCertWizParmsPg_jsp( ) {
  }
  /**
   * Hands out the shared static include list. Every instance returns the same object.
   */
  public List getIncludes() {
    return jspIncludes;
  }
  private static Vector jspIncludes;

  /**
   * Sets up the page context, writes the head, scripts and form body in document order, and always
   * releases the page context afterwards.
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
      // The content type and UTF-8 charset are set before the page context obtains its writer, so
      // that writer encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, a session is required, an 8192-byte output buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the outer catch can restore it before clearing its buffer.
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");

	// The panel ID is stored in the request's conduit before any fragment is included below.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.set( "Wiz.PanelID", "PKI.RevokeCertWizParmsPg" );
      out.write("\r\n");
      // With the final argument true, the writer is flushed before each include runs. Output
      // flushed this way is already sent, so the clearBuffer in the outer catch cannot discard it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizDefinitions_inc.jsp" ), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      // The doctype comes after the output of the two leading includes.
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// An Exception thrown from here on is caught below: its stack trace is printed and an error
// message is appended after whatever markup was already written. Other throwables reach the outer
// catch.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeCertWiz.ParmsPanel.Title" )));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonContent_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonStyles_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonScripts_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl()); 
      out.write("/PKI/javascripts/TimeSelector.js\">");
      out.write("</SCRIPT>\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl()); 
      out.write("/PKI/javascripts/DateTimeSelector.js\">");
      out.write("</SCRIPT>\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/RevokeCertWizParmsPg_js.jsp" ), out, true);
      // pkiUpdateDate reads InvDateBuffer as a millisecond count, copies it into the hidden
      // invalidity-date field, and shows it in the read-only text field as a locale string. The
      // onload handler first runs setFocusAndInitializeForm and then sets maximumDate and the
      // picker strings.
      out.write("\r\n\r\n\t\t\tvar invalidDate = null;\r\n\t\t\tvar maximumDate = null;\r\n\r\n\t\t\tfunction pkiUpdateDate( boundary )\r\n\t\t\t{\r\n\t\t\t\tinvalidDate = new Date\r\n\t\t\t\t(\r\n\t\t\t\t\tNumber( document.Wiz_MainForm.InvDateBuffer.value )\r\n\t\t\t\t);\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Revoke.Certificate.InvalidityDate'].value = document.Wiz_MainForm.InvDateBuffer.value;\r\n\t\t\t\tdocument.Wiz_MainForm.InvDateDisplayTF.value = invalidDate.toLocaleString();\r\n\t\t\t}\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tsetFocusAndInitializeForm();\r\n\r\n\t\t\t\t\t");

					// If PKI.MaximumDate is defined, its value is read as milliseconds since the
					// epoch; for example "86400000" gives one day after the epoch. Otherwise the
					// upper bound is the moment the page loads.
					if ( c.def( "PKI.MaximumDate" ) )
					{

      out.write("\r\n\t\t\t\t\t\tmaximumDate = new Date\r\n\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\tNumber\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\"");
      out.print(JSPConduit.toScript(c.var( "PKI.MaximumDate" )));
      out.write("\"\r\n\t\t\t\t\t\t\t)\r\n\t\t\t\t\t\t);\r\n\t\t\t\t\t");
} else {
      out.write("\r\n\t\t\t\t\t\tmaximumDate = new Date();\r\n\t\t\t\t\t");
}
      // setLocalizedStrings takes its arguments by position: 12 month names, 7 day names, a time
      // label, four decrement labels, four increment labels and four empty strings, 32 in all.
      // Reordering these lines would mislabel the picker.
      out.write("\r\n\r\n\t         setLocalizedStrings\r\n\t         (\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Jan" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Feb" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Mar" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Apr" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.May" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Jun" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Jul" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Aug" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Sep" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Oct" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Nov" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Dec" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Sun" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Mon" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Tue" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Wed" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Thu" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Fri" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Sat" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.Time" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.DecYear" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.DecMonth" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.DecHour" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.DecMinute" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.IncYear" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.IncMonth" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.IncHour" )));
      out.write("\",\r\n\t         \t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.IncMinute" )));
      out.write("\",\r\n\t         \t\"\",\r\n\t         \t\"\",\r\n\t         \t\"\",\r\n\t         \t\"\"\r\n\t         );\r\n\r\n\t\t\t}");
      // Opens the calendar window for the buffer field named by dateBuffer. The picker starts at
      // the current time, with invalidDate as its lower bound and maximumDate as its upper bound.
      out.write("\r\n\r\n\t\t\tfunction PKIInvalidDateSelected( dateBuffer )\r\n\t\t\t{\r\n\t\t\t\tvar srcDate = new Date();\r\n\t         setImageBaseDir('");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/');\r\n         \tsetJavaScriptDir('");
      // Scripts are located through the Templates.JavaScripts.url variable, while images come from
      // the modules URL.
      out.print(c.var("Templates.JavaScripts.url"));
      out.write("/PKI/');\r\n\r\n\t\t\t\t");
      out.write("\r\n\r\n         \tdateTimeWindow = show_calendar\r\n         \t(\r\n\t\t\t\t\t\"");
      out.print(JSPConduit.toScript(c.string( "PKI.DTCONST.RevDate" )));
      out.write("\",\r\n\t\t\t\t\tdateBuffer,\r\n\t\t\t\t\tsrcDate,\r\n         \t\ttrue,\r\n         \t\ttrue,\r\n\t\t\t\t\tinvalidDate,\t\t// min: \r\n\t\t\t\t\tmaximumDate,\t\t// max: can't go past CA exp. date\r\n\t\t\t\t\t\"none\"\t\t\t\t// whichBoundary: we're checking the 'upper' boundary (exp. date)\r\n         \t);\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("Wiz.Common.BackgroundColor"));
      // The body's onLoad wires in handleOnLoad, which is defined in the head script above.
      out.write("\"\r\n\t\t\tonLoad=\"handleOnLoad()\">\r\n\r\n\t\t");

	// The nested plus calls run innermost first, which puts the pieces in this order: base action,
	// taskId, "&User.context=", User.context, "&error=", PKI.GenErr. For example, taskId 7,
	// context abc and error x give
	// webacc?PKI.action=HandleNavigation&taskId=7&User.context=abc&error=x.
	c.set( "formAction",
		c.plus(c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=HandleNavigation&taskId=",
			c.var("taskId")), "&User.context="), c.var("User.context")), "&error="), c.var("PKI.GenErr")) );

      out.write("\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // The action is read back from the conduit variable set just above.
      out.print(JSPConduit.toDisplay(c.var("formAction")));
      out.write("\">\r\n\r\n\t\t\t");
      // Included inside the FORM element, so any fields it writes are posted with the form.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizHiddenVariables_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizErrorDisplay_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeCertWiz.ParmsPanel.Hint" )));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeCertWiz.ParmsPanel.Reason.Label" )));
      out.write("\r\n\t\t\t\t\t");
      out.write("<br>\r\n\t\t\t\t\t");
      // The submitted value is the option's digit, from 0 to 9, and option 1 is preselected. Each
      // label comes from the PKI.RevokeReason key with the same number.
      out.write("<SELECT\tname=\"PKI.Revoke.Certificate.ReasonCode\"\r\n\t\t\t\t\t\t\t\tsize=\"1\">\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"0\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.0" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"1\" SELECTED>\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.1" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"2\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.2" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"3\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.3" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"4\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.4" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"5\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.5" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"6\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.6" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"7\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.7" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"8\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.8" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"9\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeReason.9" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\t\t\t\t\t");
      out.write("</SELECT>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<br>\r\n\t\t\t");
      out.write("<!-- Revocation Date Label -->\r\n\t\t\t");
      // Starts at 0 and changes only when pkiUpdateDate copies the buffer into it. If no date is
      // picked, the form posts 0.
      out.write("<input name=\"PKI.Revoke.Certificate.InvalidityDate\" type=\"hidden\" value=\"0\"/>\r\n\t\t\t");
      // The date picker writes its result here, because the link below passes this field's name to
      // PKIInvalidDateSelected.
      out.write("<input name=\"InvDateBuffer\" type=\"hidden\" value=\"\"/>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeCertWiz.ParmsPanel.RevocationDate.Label" )));
      out.write("<br>\r\n\t\t\t\t");
      // This field is read-only, so pkiUpdateDate's locale-formatted text is the only way its
      // value changes.
      out.write("<input\r\n\t\t\t\t\tname \t\t\t= \"InvDateDisplayTF\"\r\n\t\t\t\t\treadonly\r\n\t\t\t\t\tsize \t\t\t= 50\r\n\t\t\t\t\tmaxlength \t= 100\r\n\t\t\t\t\tvalue \t\t= \"\" />\r\n\r\n\t\t\t\t");
      out.write("<A id = \"InvDateBtn\" href=\"javascript:PKIInvalidDateSelected( 'Wiz_MainForm.InvDateBuffer' )\">");
      out.write("<img\r\n\t\t\t\t\tclass \t= \"margin51\"\r\n\t\t\t\t\tborder \t= \"0\"\r\n\t\t\t\t\tsrc\t\t= \"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/DateTime.gif\"\r\n\t\t\t\t\ttitle\t\t= \"");
      out.print(JSPConduit.toDisplay(c.string( "PKI.Parms.SelectDateAndTime.Alt" )));
      out.write("\"\r\n\t\t\t\t\talt\t\t= \"");
      out.print(JSPConduit.toDisplay(c.string( "PKI.Parms.SelectDateAndTime.Alt" )));
      out.write("\"\r\n\t\t\t\t\twidth\t\t= \"16\"\r\n\t\t\t\t\theight\t= \"16\" />");
      out.write("</A>\r\n\t\t\t\t");
      // Runs while the body is parsed, replacing the null set in the head. The picker therefore
      // has a lower bound before any date is chosen, and that bound is the page-load time.
      out.write("<script>\r\n\t\t\t\t\t\tinvalidDate = new Date();\r\n\t\t\t\t");
      out.write("</script>\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<br>\r\n\r\n\t\t\t");
      out.write("<!-- Revocation Comment Label -->\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string( "PKI.RevokeCertWiz.ParmsPanel.Comment.Label" )));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
      // Starts empty, and the user's text is posted under this field name.
      out.write("<textarea name=\"PKI.Revoke.Certificate.Comment\" cols=60 rows=4>");
      out.write("</textarea>\r\n\t\t\t\t");
      out.write("<br>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // This is the last include inside the form, so its output comes after all of the visible
      // fields.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizDumpall_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

}
  catch (Exception e)
  {
    // Only the stack trace is logged. The page still completes, with the message below in place of
    // the rest of the markup.
    e.printStackTrace(  );
    
      out.write("Exception occured processing JSP page");

  }

      // Written whether or not the inner catch ran.
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer. If the output is buffered, its unflushed content is cleared,
      // and the throwable is then handed to the page context for error handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so every page context obtained at the start is released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
