/*
 * Renders the parameters panel of a certificate-creation wizard as an HTML page with embedded
 * JavaScript, driven by values read through a JSPConduit taken from the request. The single
 * service method writes markup in order and pulls in shared wizard fragments through runtime
 * includes. It branches on PKI.Certificate.Type and PKI.CA.Sign to decide which fields, buttons
 * and script lines appear. The emitted script keeps page-wide date variables (effective,
 * expiration, minimum, maximum) in step with hidden form fields that carry millisecond counts as
 * text, and handleOnLoad has to run before the date and name helpers because it seeds those
 * variables. Three forms are written, and each posts to an action string stored under formAction
 * just before that form is printed.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Page servlet whose whole response comes from _jspService; it holds no per-request state in
 * fields, so each request builds its output from its own JSPConduit.
 */
public class CreateCertWizParmsPg_jsp extends HttpJspBase {


    /**
     * Include list reported by getIncludes; nothing in this class assigns a value to it.
     */
    private static java.util.Vector _jspx_includes;

    /**
     * Returns the _jspx_includes list as it stands, which stays null as long as nothing stores a
     * list there.
     */
    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Builds the page in one pass: it sets up the page context and writer, emits the wizard page
     * inside an inner try, and leaves cleanup to the outer catch and finally blocks. Output order
     * matters because the page is streamed through an 8192-byte auto-flushing buffer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // Page-scope objects start as null so the catch and finally blocks can tell which of them
        // were created before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;


        try {
            // The factory is fetched first; the finally block releases the page context only when
            // this call succeeded.
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are fixed before the page context and writer exist, so
            // they are in place before any output is buffered.
            response.setContentType("text/html;charset=utf-8");
            // The arguments request no error page URL, a session, an 8192-byte buffer and
            // auto-flush; once the buffer fills, its output is sent and can no longer be cleared.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the original writer, so the outer catch can go back to it.
            _jspx_out = out;

out.write("\r\n");

// Every later lookup, include path and stored setting on this page goes through this one conduit
// object taken from the request.
JSPConduit c = JSPConduit.getJSPConduit(request);

out.write("\r\n");
// The resources fragment is included first, so every later text lookup through string(...) runs
// after it.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
out.write("\r\n\r\n");

// Stored after the resources include and before the definitions and frame-script includes, so
// those two includes run with the panel id already set.
c.set("Wiz.PanelID" , "PKI.CreateCertWizParmsPg");

out.write("\r\n");
// The definitions and frame-script fragments are written ahead of the doctype line and the HTML
// element.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
out.write("\r\n");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// Everything from here to the closing HTML tag sits in an inner try. A failure partway through
// prints the stack trace and a short message after whatever markup was already written, instead of
// reaching the page exception handler.
try {

out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t");
// The title text passes through toDisplay before it is written into the markup.
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.Title" ) ) );
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
out.write("<style media=\"screen\" type=\"text/css\">\r\n\t\t");
// The stylesheet marks the effective-date buffer and all three name buttons visible; handleOnLoad
// later calls showHideDiv on the one button that fits the certificate type.
out.write("<!--\r\n\r\n\t\t\t#EffBuffer { VISIBILITY: visible }\r\n\r\n\t\t\t#EditNameBtn { VISIBILITY: visible }\r\n\r\n\t\t\t#FlipNameBtn { VISIBILITY: visible }\r\n\r\n\t\t\t#AddNameBtn { VISIBILITY: visible }\r\n\r\n\t\t\t");
 // All three type branches emit the same two date-button rules, and a missing or other certificate
 // type gets no rule for them. At load, setExpirationDate hides both buttons again unless the
 // custom period (option 6) is chosen.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("ServerCertificate") ) { 
out.write("\r\n\t\t\t\t#EffDateBtn { VISIBILITY: visible }\r\n\r\n\t\t\t\t#ExpDateBtn { VISIBILITY: visible }\r\n\r\n\t\t\t");
 } else if ( c.def("PKI.Certificate.Type") && ( c.var("PKI.Certificate.Type").equals("UserCertificate") || c.var("PKI.Certificate.Type").equals("CertificateAuthority") ) ) { 
out.write("\r\n\t\t\t\t#EffDateBtn { VISIBILITY: visible }\r\n\r\n\t\t\t\t#ExpDateBtn { VISIBILITY: visible }\r\n\r\n\t\t\t");
 } else if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("CertificateSigningRequest") ) { 
out.write("\r\n\t\t\t\t#EffDateBtn { VISIBILITY: visible }\r\n\r\n\t\t\t\t#ExpDateBtn { VISIBILITY: visible }\r\n\r\n\t\t\t");
 } 
out.write("\r\n\t\t-->\r\n\t\t");
out.write("</style>\r\n\r\n\t\t");
// Common content, styles, scripts and the utility script are included inside the HEAD in this
// order, ahead of the page's own script.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\" src=\"");
// getModulesUrl prefixes both script sources, giving URLs of the form
// modules-url/PKI/javascripts/TimeSelector.js.
out.print(c.getModulesUrl());
out.write("/PKI/javascripts/TimeSelector.js\">");
out.write("</SCRIPT>\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/PKI/javascripts/DateTimeSelector.js\">");
out.write("</SCRIPT>\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
out.write("<!--\r\n\t\t\t");
out.write("\r\n\t\t\t");
// The panel-specific script fragment is included inside the same SCRIPT block, ahead of the page
// variables declared right after it.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/CreateCertWizParmsPg_js.jsp"), out, true);
// The page-wide date variables start as null and are filled by handleOnLoad.
// PKIEffectiveDateSelected, PKIExpirationDateSelected and setExpirationDate all read them, so they
// depend on handleOnLoad having run first.
out.write("\r\n\r\n\t\t\tvar validityPeriod = null;\r\n\t\t\tvar effectiveDate = null;\r\n\t\t\tvar expirationDate = null;\r\n\t\t\tvar maximumDate = null;\r\n\t\t\tvar minimumDate = null;\r\n\t\t\tvar dateTimeWindow = null;\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tsetFocusAndInitializeForm();\r\n\r\n\t\t\t\t");
 // Server and authority certificates get the edit-name button and user certificates the flip-name
 // button. These branches match the tests that decide which anchor the form writes further down.
 if ( c.def("PKI.Certificate.Type") && ( c.var("PKI.Certificate.Type").equals("ServerCertificate") || c.var("PKI.Certificate.Type").equals("CertificateAuthority") )) { 
out.write("\r\n\t\t\t\t\tshowHideDiv( 'EditNameBtn', true );\r\n\t\t\t\t");
 } else if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("UserCertificate") ) { 
out.write("\r\n\t\t\t\t\tshowHideDiv( 'FlipNameBtn', true );\r\n\t\t\t\t");
 } 
 // The add-name button is shown only for server certificates not signed externally, which is the
 // same test that decides whether its anchor and checkbox are written into the form.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("ServerCertificate" ) && ! c.var("PKI.CA.Sign").equals("External") ) 
 { 
out.write("\r\n\t\t\t\t\tshowHideDiv( 'AddNameBtn', true );\r\n\t\t\t\t");
 } 
// Set up validity period and date values
 if ( ! c.var("PKI.CA.Sign").equals("External") ) 
 { 
 // A stored validity period wins. Without one, an authority certificate defaults to option 4 and
 // every other type to option 2, which setExpirationDate maps to ten and two years after the
 // effective date.
 if ( c.def("PKI.ValidityPeriod") ) { 
out.write("\r\n\t\t\t\t\t\tvalidityPeriod = \"");
// toScript is applied to each conduit value placed inside a quoted JavaScript string.
out.print( JSPConduit.toScript( c.var("PKI.ValidityPeriod") ) );
out.write("\";\r\n\t\t\t\t\t");
 } else if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("CertificateAuthority") ) { 
out.write("\r\n\t\t\t\t\t\t\tvalidityPeriod = \"");
out.print( JSPConduit.toScript( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.4") ) );
out.write("\";\r\n\t\t\t\t\t\t");
 } else { 
out.write("\r\n\t\t\t\t\t\t\tvalidityPeriod = \"");
out.print( JSPConduit.toScript( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2") ) );
out.write("\";\r\n\t\t\t\t\t\t");
 } 
// Writing the value into the select makes the shown option follow validityPeriod, whatever
// selected markers the options carry in the markup.
out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.ValidityPeriod'].value = validityPeriod;\r\n\r\n\t\t\t\t\t");
 // The stored effective date is a millisecond count kept as text. It is written to the posted
 // field and to the calendar buffer, then parsed with Number into a Date; with no stored value the
 // current time is used.
 if ( c.def("PKI.EffDateString") ) { 
out.write("\r\n\t\t\t\t\t\tdocument.Wiz_MainForm['PKI.EffDateString'].value = \"");
out.print( JSPConduit.toScript( c.var("PKI.EffDateString") ) );
out.write("\";\r\n\t\t\t\t\t\tdocument.Wiz_MainForm['EffDateBuffer'].value = \"");
out.print( JSPConduit.toScript( c.var("PKI.EffDateString") ) );
out.write("\";\r\n\t\t\t\t\t\teffectiveDate = new Date\r\n\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\tNumber\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\"");
out.print( JSPConduit.toScript( c.var("PKI.EffDateString") ) );
out.write("\"\r\n\t\t\t\t\t\t\t)\r\n\t\t\t\t\t\t);\r\n\t\t\t\t\t");
 } else { 
out.write("\r\n\t\t\t\t\t\teffectiveDate = new Date();\r\n\t\t\t\t\t");
 } 
// The display text comes from toLocaleString, so it follows the browser's locale and time zone,
// while the posted fields keep the raw millisecond text.
out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['EffDateDisplayTF'].value = effectiveDate.toLocaleString();\r\n\r\n\t\t\t\t\t");
 // Without a stored maximum, the upper limit is ten years after the effective date: an effective
 // time in year Y gives a maximum in year Y+10 with the same month, day and time.
 if ( c.def("PKI.MaximumDate") ) { 
out.write("\r\n\t\t\t\t\t\tmaximumDate = new Date\r\n\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\tNumber\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\"");
out.print( JSPConduit.toScript( c.var("PKI.MaximumDate") ) );
out.write("\"\r\n\t\t\t\t\t\t\t)\r\n\t\t\t\t\t\t);\r\n\t\t\t\t\t");
 } else { 
out.write("\r\n\t\t\t\t\t\tmaximumDate = new Date( effectiveDate.getTime() );\r\n\t\t\t\t\t\tmaximumDate.setFullYear\r\n\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\teffectiveDate.getFullYear() + 10\r\n\t\t\t\t\t\t);\r\n\t\t\t\t\t");
 } 
 // Without a stored minimum, the minimum equals the effective date, so the clamp that follows
 // changes nothing.
 if ( c.def("PKI.MinEffectiveDate") ) { 
out.write("\r\n\t\t\t\t\t\tminimumDate = new Date\r\n\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\tNumber\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\"");
out.print( JSPConduit.toScript( c.var("PKI.MinEffectiveDate") ) );
out.write("\"\r\n\t\t\t\t\t\t\t)\r\n\t\t\t\t\t\t);\r\n\t\t\t\t\t");
 } else { 
out.write("\r\n\t\t\t\t\t\tminimumDate = new Date( effectiveDate.getTime() );\r\n\t\t\t\t\t");
 } 
// An effective date before the minimum is raised to it, all three effective fields are rewritten
// from the new time, and an alert tells the user. For example, effective 1000 ms and minimum 5000
// ms give effective 5000 ms.
out.write("\r\n\r\n\t\t\t\t\tif ( effectiveDate.getTime() ");
out.write("< minimumDate.getTime() )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t");
out.write("\r\n\t\t\t\t\t\teffectiveDate = new Date( minimumDate.getTime() );\r\n\t\t\t\t\t\tdocument.Wiz_MainForm['PKI.EffDateString'].value = ( effectiveDate.getTime() ).toString();\r\n\t\t\t\t\t\tdocument.Wiz_MainForm['EffDateBuffer'].value = ( effectiveDate.getTime() ).toString();\r\n\t\t\t\t\t\tdocument.Wiz_MainForm['EffDateDisplayTF'].value = effectiveDate.toLocaleString();\r\n\t\t\t\t\t\talert(\"");
// The alert text is encoded with toDisplay, while the same message key is passed to
// setLocalizedStrings through toScript.
out.print( JSPConduit.toDisplay( c.string( "DATE_CERT_BEFORE_CA_MSG" ) ) );
out.write("\");\r\n\t\t\t\t\t}\r\n\r\n\t\t\t\t\t");
// Recalculate the expiration date, based on
// current contents of validity period
out.write("\r\n\t\t\t\t\tif ( validityPeriod == \"");
// Only for the custom period (option 6) is a stored expiration reused and both date buttons shown.
// With no stored expiration, or with any other period, setExpirationDate derives the expiration
// from the effective date.
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.6") ) );
out.write("\" )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t");
 if ( c.def("PKI.ExpDateString") ) { 
out.write("\r\n\t\t\t\t\t\t\tdocument.Wiz_MainForm['PKI.ExpDateString'].value = \"");
out.print( JSPConduit.toScript( c.var("PKI.ExpDateString") ) );
out.write("\";\r\n\t\t\t\t\t\t\tdocument.Wiz_MainForm['ExpDateBuffer'].value = \"");
out.print( JSPConduit.toScript( c.var("PKI.ExpDateString") ) );
out.write("\";\r\n\t\t\t\t\t\t\texpirationDate = new Date\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\tNumber\r\n\t\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\t\"");
out.print( JSPConduit.toScript( c.var("PKI.ExpDateString") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\t)\r\n\t\t\t\t\t\t\t);\r\n\t\t\t\t\t\t\tdocument.Wiz_MainForm['ExpDateDisplayTF'].value = expirationDate.toLocaleString();\r\n\t\t\t\t\t\t\tshowHideDiv( 'EffDateBtn', true );\r\n\t\t\t\t\t\t\tshowHideDiv( 'ExpDateBtn', true );\r\n\t\t\t\t\t\t");
 } else { 
out.write("\r\n\t\t\t\t\t\t\tsetExpirationDate( validityPeriod );\r\n\t\t\t\t\t\t");
 } 
out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tsetExpirationDate( validityPeriod );\r\n\t\t\t\t\t}\r\n\t\t\t\t");
 } 
// Under HTML rules, disabled controls are left out of a form submission. The subject name is
// disabled here, and for server certificates the NDS name as well.
out.write("\r\n\t         document.Wiz_MainForm['PKI.SubjectName'].disabled = true;\r\n\t\t\t\t");
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("ServerCertificate") ) { 
out.write("\r\n\t         \tdocument.Wiz_MainForm['PKI.NDSName'].disabled = true;\r\n\t\t\t\t");
 } 
// initialize readonly fields
if ( !c.var("PKI.CA.Sign").equals("External") )
{
// The two date display fields become read-only views; the values that post live in the hidden
// PKI.EffDateString and PKI.ExpDateString fields.
out.write("\r\n\t\t         document.Wiz_MainForm['EffDateDisplayTF' ].disabled = true;\r\n\t   \t      document.Wiz_MainForm['ExpDateDisplayTF'].disabled = true;\r\n\t   \t   ");
}
// setLocalizedStrings receives thirty-two strings by position: twelve month names, seven day
// names, the time label, four decrease labels, four increase labels and four date messages. The
// order of these prints therefore sets which text lands in which slot.
out.write("\r\n\r\n\t         setLocalizedStrings\r\n\t         (\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Jan") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Feb") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Mar") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Apr") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.May") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Jun") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Jul") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Aug") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Sep") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Oct") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Nov") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Dec") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Sun") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Mon") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Tue") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Wed") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Thu") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Fri") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Sat") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.Time") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.DecYear") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.DecMonth") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.DecHour") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.DecMinute") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.IncYear") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.IncMonth") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.IncHour") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.IncMinute") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("DATE_CERT_BEFORE_CA_MSG") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("DATE_EFFECTIVE_AFTER_EXPIRATION_MSG") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("DATE_EXPIRATION_BEFORE_EFFECTIVE_MSG") ) );
out.write("\",\r\n\t         \t\"");
out.print( JSPConduit.toScript( c.string("DATE_CERT_AFTER_CA_MSG") ) );
out.write("\"\r\n\t         );\r\n\r\n\t\t\t}");
// editSubjectNameButtonPressed opens a named popup at a placeholder URL and then posts
// EditSubjectNameDlgForm into that window by name. The open has to come first so the form's target
// window already exists.
out.write("\r\n\r\n\r\n\t\t\tfunction editSubjectNameButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\twinHeight = ");
// The dialog height and width are printed straight into the script as bare expressions, so the
// stored values have to be numeric text for the window feature string to work.
out.print( c.var("PKI.Constants.EditSubjectNameDlg.height") );
out.write(";\r\n\t\t\t\twinWidth = ");
out.print( c.var("PKI.Constants.EditSubjectNameDlg.width") );
// Context, task id and error values are escaped with toScript before being placed in the
// single-quoted URL.
out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
out.print( JSPConduit.toScript( c.var("User.context") ) );
out.write("&taskId=");
out.print( JSPConduit.toScript( c.var("taskId") ) );
out.write("&merge=PKI.EmptyPage&error=");
out.print( JSPConduit.toScript( c.var("PKI.GenErr") ) );
out.write("';\r\n\t\t\t\twindowName = 'EditSubjectNameDlg';\r\n\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");
// The on-screen subject name is copied into the hidden form just before submission, so the dialog
// starts from the current text and not from the value the page was rendered with.
out.write("\r\n\t\t\t\tdocument.EditSubjectNameDlgForm['PKI.SubjectName'].value = document.Wiz_MainForm['PKI.SubjectName'].value;\r\n\t\t\t\tdocument.EditSubjectNameDlgForm.target = windowName;\r\n\t\t\t\tdocument.EditSubjectNameDlgForm.submit();\r\n\r\n\t\t\t}");
// okPressedOnEditPage writes the returned name into both forms, so a second edit opens with the
// latest name.
out.write("\r\n\r\n\r\n\t\t\tfunction okPressedOnEditPage( name )\r\n\t\t\t{\r\n\t\t\t\t");
out.write("\r\n\t \t\t\tdocument.Wiz_MainForm['PKI.SubjectName'].value = name;\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\tdocument.EditSubjectNameDlgForm['PKI.SubjectName'].value = name;\r\n\r\n\t\t\t}");
// flipSelected hands the input element itself to reverse, which reads its value and returns the
// new text.
out.write("\r\n\r\n\r\n\t\t\tfunction flipSelected()\r\n\t\t\t{\r\n\t\t\t\tvar subName;\r\n\t\t\t\tvar revName;\r\n\r\n\t\t\t\tsubName = document.Wiz_MainForm['PKI.SubjectName'];\r\n\t\t\t\trevName = reverse(subName);\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.SubjectName'].value = revName;\r\n\r\n\t\t\t}");
// reverse flips the order of dot-separated name=value parts; for example CN=a.OU=b.O=c becomes
// .O=c.OU=b.CN=a, with a leading dot.
out.write("\r\n\r\n\r\n\t\t\tfunction reverse( nameTF )\r\n\t\t\t{\r\n\t\t\t\tvar dotIndex;\r\n\t\t\t\tvar eqIndex;\r\n\t\t\t\tvar endIndex;\r\n\t\t\t\tvar tempName = new String();\r\n\t\t\t\tvar wkName;\r\n\r\n\t\t\t\tvar wkName = new String(nameTF.value);\r\n\r\n\t\t\t\t");
// don't reverse if: subject name is less than 8 characters,
// 				  subject name has no '.'
out.write("\r\n\t\t\t\tif (wkName.length ");
out.write("< 8)\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\tif (wkName.indexOf('.') == -1)\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
// In the counting loop, each found dot moves start just past it, and when no dot remains start
// jumps to the length, which ends the loop. Names with fewer than two dots, or with a dot count of
// at least the length minus one, come back unchanged.
out.write("\r\n\t\t\t\tvar start=0;\r\n\t\t\t\tvar dotCount=0;\r\n\t\t\t\twhile (start ");
out.write("< (wkName.length)-1)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar idx;\r\n\t\t\t\t\tidx = wkName.indexOf('.',start);\r\n\t\t\t\t\tif (idx != -1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstart = idx+1;\r\n\t\t\t\t\t\t++dotCount;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstart = wkName.length;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif ((dotCount ");
// After these checks, trailing spaces are cut, a leading dot is added, trailing dots are removed,
// and the main loop walks back from the last '=', each pass appending the text from the nearest
// dot before that '=' up to endIndex. Trace for .CN=a.OU=b.O=c: '=' at 12 with dot at 10 gives
// .O=c, '=' at 8 with dot at 5 adds .OU=b, '=' at 3 with dot at 0 adds .CN=a, and no '=' at or
// before 0 ends the loop.
out.write("< 2) || (dotCount >= (wkName.length)-1))\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
// strip off trailing spaces
out.write("\r\n\t\t\t\twhile (wkName.lastIndexOf(' ') == ((wkName.length)-1))\r\n\t\t\t\t{\r\n\t\t\t\t\twkName = wkName.substring(0, wkName.lastIndexOf(' '));\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
// make sure there's a dot at the beginning and none at the end
out.write("\r\n\t\t\t\tif (wkName.length > 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (wkName.charAt(0) != '.')\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twkName = '.' + wkName;\r\n\t\t\t\t\t}\r\n\t\t\t\t\twhile (wkName.lastIndexOf('.') == ((wkName.length)-1))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twkName = wkName.substring(0, wkName.lastIndexOf('.'));\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
// init loop variables for the main loop
out.write("\r\n\t\t\t\tendIndex = wkName.length;\r\n\t\t\t\teqIndex = wkName.lastIndexOf('=');\r\n\t\t\t\twhile (-1 != eqIndex)\r\n\t\t\t\t{\r\n\t\t\t\t\tdotIndex = wkName.lastIndexOf('.', eqIndex);\r\n\t\t\t\t\tif (-1 != dotIndex)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\ttempName += wkName.substring(dotIndex, endIndex);\r\n\t\t\t\t\t\tendIndex = dotIndex;\r\n\t\t\t\t\t\teqIndex = wkName.lastIndexOf('=', endIndex);\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n");
// An empty tempName means no piece was taken, and the cleaned name is returned in its place.
out.write("\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif (tempName != \"\")\r\n\t\t\t\t{\r\n\t\t\t\t\twkName = tempName;\r\n\t\t\t\t}\r\n\t\t\t\treturn wkName;\r\n\t\t\t}");
// PKIEffectiveDateSelected opens the calendar on a copy of the effective date, bounded below by
// minimumDate and above by the current expirationDate. It keeps the window handle in
// dateTimeWindow so closeDateTimeWindow can shut it later.
out.write("\r\n\r\n\r\n\t\t\tfunction PKIEffectiveDateSelected( dateBuffer )\r\n\t\t\t{\r\n\t\t\t\tvar srcDate =  new Date( effectiveDate.getTime() );\r\n\t         setImageBaseDir('");
out.print( c.getModulesUrl() );
out.write("/PKI/images/');\r\n         \tsetJavaScriptDir('");
out.print( c.getModulesUrl() );
out.write("/PKI/javascripts');\r\n\r\n\t\t\t\t");
out.write("\r\n\r\n         \tdateTimeWindow = show_calendar\r\n         \t(\r\n\t\t\t\t\t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.EffDate") ) );
out.write("\",\r\n\t\t\t\t\tdateBuffer,\r\n\t\t\t\t\tsrcDate,\r\n         \t\ttrue,\r\n         \t\ttrue,\r\n\t\t\t\t\tminimumDate,\t\t// min: can't put eff. date before CA eff. date\r\n\t\t\t\t\texpirationDate,\t// max: can't put eff. date after exp. date\r\n\t\t\t\t\t\"lower\"\t\t\t\t// whichBoundary: we're checking the 'lower' boundary (eff. date)\r\n         \t);\r\n\t\t\t}");
out.write("\r\n\r\n\r\n\t\t\tfunction PKIExpirationDateSelected( dateBuffer )\r\n\t\t\t{\r\n\t\t\t\tvar srcDate = new Date( expirationDate.getTime() );\r\n\t         setImageBaseDir('");
out.print( c.getModulesUrl() );
out.write("/PKI/images/');\r\n         \tsetJavaScriptDir('");
out.print( c.var("Templates.JavaScripts.url") );
out.write("/PKI/');\r\n\r\n\t\t\t\t");
out.write("\r\n\r\n         \tdateTimeWindow = show_calendar\r\n         \t(\r\n\t\t\t\t\t\"");
out.print( JSPConduit.toScript( c.string("PKI.DTCONST.ExpDate") ) );
out.write("\",\r\n\t\t\t\t\tdateBuffer,\r\n\t\t\t\t\tsrcDate,\r\n         \t\ttrue,\r\n         \t\ttrue,\r\n\t\t\t\t\teffectiveDate,\t\t// min: can't put exp. date before eff. date\r\n\t\t\t\t\tmaximumDate,\t\t// max: can't go past CA exp. date\r\n\t\t\t\t\t\"upper\"\t\t\t\t// whichBoundary: we're checking the 'upper' boundary (exp. date)\r\n         \t);\r\n\t\t\t}");
// pkiUpdateDate copies the chosen buffer into the posted field and rebuilds the matching Date and
// display text. "lower" updates the effective side, "upper" the expiration side, and any other
// value changes nothing; the expiration is not recomputed after a new effective date.
out.write("\r\n\r\n\r\n\t\t\tfunction pkiUpdateDate( boundary )\r\n\t\t\t{\r\n\t\t\t\tif ( \"lower\" == boundary )\r\n\t\t\t\t{\r\n\t\t\t\t\teffectiveDate = new Date\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\tNumber( document.Wiz_MainForm.EffDateBuffer.value )\r\n\t\t\t\t\t);\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.EffDateString'].value = document.Wiz_MainForm.EffDateBuffer.value;\r\n\t\t\t\t\tdocument.Wiz_MainForm.EffDateDisplayTF.value = effectiveDate.toLocaleString();\r\n\t\t\t\t}\r\n\t\t\t\telse if ( \"upper\" == boundary )\r\n\t\t\t\t{\r\n\t\t\t\t\texpirationDate = new Date\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\tNumber( document.Wiz_MainForm.ExpDateBuffer.value )\r\n\t\t\t\t\t);\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.ExpDateString'].value = document.Wiz_MainForm.ExpDateBuffer.value;\r\n\t\t\t\t\tdocument.Wiz_MainForm.ExpDateDisplayTF.value = expirationDate.toLocaleString();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\r\n\t\t\tfunction addAlternativeNameButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\twinHeight = ");
// As with the edit dialog, these size values are printed as bare script expressions.
out.print( c.var("PKI.Constants.AddAlternativeNamesDlg.height") );
out.write(";\r\n\t\t\t\twinWidth = ");
out.print( c.var("PKI.Constants.AddAlternativeNamesDlg.width") );
out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
out.print( JSPConduit.toScript( c.var("User.context") ) );
out.write("&taskId=");
out.print( JSPConduit.toScript( c.var("taskId") ) );
out.write("&merge=PKI.EmptyPage&error=");
out.print( JSPConduit.toScript( c.var("PKI.GenErr") ) );
// The popup is opened before AddAlternativeNamesDlgForm is submitted into it by window name; that
// form carries no fields, only its action.
out.write("';\r\n\t\t\t\twindowName = 'AddAlternativeNamesDlg';\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\tdocument.AddAlternativeNamesDlgForm.target = windowName;\r\n\t\t\t\tdocument.AddAlternativeNamesDlgForm.submit();\r\n\r\n\t\t\t}");
// validityPeriodChanged rereads the select and, when the posted effective field is not empty,
// rebuilds effectiveDate from it before recomputing the expiration.
out.write("\r\n\r\n\r\n\t\t\tfunction validityPeriodChanged()\r\n\t\t\t{\r\n\t\t\t\tvalidityPeriod = document.Wiz_MainForm['PKI.ValidityPeriod'].value;\r\n\t\t\t\tif ( document.Wiz_MainForm['PKI.EffDateString'].value != \"\" )\r\n\t\t\t\t{\r\n\t\t\t\t\teffectiveDate = new Date\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\tNumber( document.Wiz_MainForm['PKI.EffDateString'].value )\r\n\t\t\t\t\t);\r\n\t\t\t\t}\r\n\t\t\t\tsetExpirationDate( validityPeriod );\r\n\r\n\t\t\t}");
// setExpirationDate hides both date buttons and adds the chosen period to a copy of the effective
// date. Option 0 adds six months, 1 one year, 2 two years, 3 five years and 4 ten years; option 5
// takes the maximum date; option 6 adds two years as a starting point and shows both buttons
// again. An unmatched value leaves the copy equal to the effective date.
out.write("\r\n\r\n\r\n\t\t\tfunction setExpirationDate( validityPeriod )\r\n\t\t\t{\r\n\t\t\t\tvar vp = new String( validityPeriod );\r\n\t\t\t\tvar tmpDate = new Date( effectiveDate.getTime() );\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
out.write("showHideDiv( 'EffDateBtn', false );\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
out.write("showHideDiv( 'ExpDateBtn', false );\r\n\r\n\t\t\t\tif ( vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.0") ) );
// Six months are added through setMonth, so a month index of 7 becomes 13 and Date rolls it into
// month 1 of the next year; a day number the target month lacks overflows into the month after.
out.write("\" )\r\n\t\t\t\t{\r\n\t\t\t\t\ttmpDate.setMonth( effectiveDate.getMonth() + 6 );\r\n\t\t\t\t}\r\n\t\t\t\telse if ( vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.1") ) );
out.write("\" )\r\n\t\t\t\t{\r\n\t\t\t\t\ttmpDate.setFullYear( effectiveDate.getFullYear() + 1 );\r\n\t\t\t\t}\r\n\t\t\t\telse if (vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2") ) );
out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\ttmpDate.setFullYear( effectiveDate.getFullYear() + 2 );\r\n\t\t\t\t}\r\n\t\t\t\telse if (vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.3") ) );
out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\ttmpDate.setFullYear( effectiveDate.getFullYear() + 5 );\r\n\t\t\t\t}\r\n\t\t\t\telse if (vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.4") ) );
out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\ttmpDate.setFullYear( effectiveDate.getFullYear() + 10 );\r\n\t\t\t\t}\r\n\t\t\t\telse if (vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.5") ) );
out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\ttmpDate = new Date( maximumDate.getTime() );\r\n\t\t\t\t}\r\n\t\t\t\telse if (vp == \"");
out.print( JSPConduit.toScript( c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.6") ) );
out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t \ttmpDate.setFullYear( effectiveDate.getFullYear() + 2 );\r\n\r\n\t\t\t\t\t");
out.write("\r\n\t\t\t\t\tshowHideDiv( 'EffDateBtn', true );\r\n\r\n\t\t\t\t\t");
// A result past maximumDate is cut back to it with an alert; for example, option 4 from year Y
// with a maximum in year Y+5 yields the maximum. The final time is then written to the posted
// field, the buffer, expirationDate and the display field.
out.write("\r\n\t\t\t\t\tshowHideDiv( 'ExpDateBtn', true );\r\n\t\t\t\t}\r\n\r\n\t\t\t\tif ( null != maximumDate )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
out.write("\r\n\t\t\t\t\tif ( tmpDate.getTime() > maximumDate.getTime() )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\ttmpDate = new Date( maximumDate.getTime() );\r\n\t\t\t\t\t\talert( \"");
out.print( JSPConduit.toDisplay( c.string("DATE_CERT_AFTER_CA_MSG") ) );
out.write("\" );\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.ExpDateString'].value = ( tmpDate.getTime() ).toString();\r\n\t\t\t\tdocument.Wiz_MainForm['ExpDateBuffer'].value = ( tmpDate.getTime() ).toString();\r\n\t\t\t\texpirationDate = new Date( tmpDate.getTime() );\r\n\t\t\t\tdocument.Wiz_MainForm['ExpDateDisplayTF'].value = expirationDate.toLocaleString();\r\n\r\n\t\t\t}");
out.write("\r\n\r\n\r\n\t\t   function closeDateTimeWindow()\r\n\t\t   {\r\n\t\t      ");
// closeDateTimeWindow runs whenever the body gains focus, so returning to the main window closes
// any open calendar popup and clears its handle.
out.write("\r\n\t\t      if ( isObjectDefined( dateTimeWindow ) )\r\n\t\t      {\r\n\t\t         dateTimeWindow.close();\r\n\t\t         dateTimeWindow = null;\r\n\t\t      }\r\n\t\t   }");
out.write("\r\n\r\n\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\t");
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
out.print( c.string("Wiz.Common.BackgroundColor") );
// onLoad starts handleOnLoad once the page and its forms exist, which the form lookups in that
// function need.
out.write("\"\r\n\t\t\tonLoad=\"handleOnLoad()\"\r\n\t\t\tonfocus=\"closeDateTimeWindow()\">\r\n\r\n\t\t");
// The main form action is built with nested plus calls, in this order:
// webacc?PKI.action=HandleNavigation&taskId=, taskId, &User.context=, User.context, &error=,
// PKI.GenErr. formAction is set again before each later form, so each form has to print it right
// after its own set.
c.set("formAction" , c.plus(c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=HandleNavigation&taskId=",c.var("taskId")),"&User.context="),c.var("User.context")),"&error="),c.var("PKI.GenErr")));
out.write("\r\n\t\t");
out.write("<FORM\r\n\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\tmethod=\"post\"\r\n\t\t\taction=\"");
// The action is encoded with toHTML for the attribute value.
out.print( JSPConduit.toHTML( c.var("formAction") ) );
out.write("\">\r\n\r\n\t\t\t");
// The hidden wizard variables and the error display are included inside the main form, so any
// fields they write post with it.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
out.write("\r\n\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
out.write("\r\n\r\n\t\t\t");
out.write("<!-- Parameter hint. -->\r\n\t\t\t");
out.write("<DIV class=\"formdescriptextml0\">\r\n\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.Hint" ) ) );
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<DIV class=\"margintop3\">");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- Subject Name Label -->\r\n\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SubjectName.Label" ) ) );
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- Subject Name Text Field -->\r\n\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<INPUT   type=\"text\"\r\n\t\t\t\t\t\t\tname=\"PKI.SubjectName\"\r\n\t\t\t\t\t\t\t");

// When the selected user count is defined and passes the c.gt test against "1", the field shows a
// fixed bulk-user text in place of the stored subject name.
if ( c.def("PKI.Selected.User.Count")
 	 && c.gt(c.var("PKI.Selected.User.Count"),"1") ) {

out.write("\r\n\t\t\t\t\t\t\t\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SubjectName.BulkUser.Value" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
} else {

out.write("\r\n\t\t\t\t\t\t\t\tvalue=\"");
// The stored subject name is encoded with toHTML for the value attribute.
out.print( JSPConduit.toHTML( c.var("PKI.SubjectName") ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
}

out.write("\r\n\t\t\t\t\t\t\tsize=50\r\n\t\t\t\t\t\t\tmaxlength=256>\r\n\r\n\t\t\t\t");
 // The edit button goes with server and authority certificates and the flip button with user and
 // signing-request types; other or missing types get neither.
 if ( c.def("PKI.Certificate.Type") && ( c.var("PKI.Certificate.Type").equals("ServerCertificate") || c.var("PKI.Certificate.Type").equals("CertificateAuthority"))) { 
out.write("\r\n\r\n\t\t\t\t\t\t");
out.write("<A id=\"EditNameBtn\" href=\"javascript:editSubjectNameButtonPressed()\">");
out.write("<IMG\r\n\t\t\t\t\t\t\tclass=\"margin5l\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/btnEdit.gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.EditSubjectName.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.EditSubjectName.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\twidth=\"16\"\r\n\t\t\t\t\t\t\theight=\"16\" />");
out.write("</A>\r\n\r\n\r\n\t\t\t\t");
 } else if ( c.def("PKI.Certificate.Type") && ( c.var("PKI.Certificate.Type").equals("UserCertificate") || c.var("PKI.Certificate.Type").equals("CertificateSigningRequest") )) { 
out.write("\r\n\r\n\t\t\t\t\t\t");
out.write("<A id=\"FlipNameBtn\" href=\"javascript:flipSelected()\">");
out.write("<IMG\r\n\t\t\t\t\t\t\tclass=\"margin5l\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/reverse.gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.ReverseTheDnOrder.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.ReverseTheDnOrder.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\twidth=\"16\"\r\n\t\t\t\t\t\t\theight=\"16\" />");
out.write("</A>\r\n\r\n\t\t\t\t");
 } 
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t   ");

// The UTF-8 checkbox appears for every defined certificate type except signing requests.
if ( c.def("PKI.Certificate.Type") &&
      !c.var("PKI.Certificate.Type").equals("CertificateSigningRequest") )
{

out.write("\r\n\t\t\t\t");
out.write("<!-- Encode Names in UTF8 Checkbox -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.write("<INPUT type=\"checkbox\"\r\n\t\t\t\t\t\t\t name=\"PKI.EncodeUTF8\"\r\n \t\t\t\t\t\t\t value=\"true\"\r\n\t\t\t\t\t\t\t ");

// The box is checked when the value is undefined or exactly "true", and left unchecked for any
// other defined value. An unchecked checkbox sends nothing, so the field posts only when checked.
if ( c.def("PKI.EncodeUTF8") )
{
	if ( c.var("PKI.EncodeUTF8").equals("true") )
	{

out.write("\r\n\t\t\t\t\t\t\t \t\tchecked\r\n\t\t\t\t\t\t\t \t");

	}
}
else
{

out.write("\r\n\t\t\t\t\t\t\t \tchecked\r\n\t\t\t\t\t\t\t ");

}

out.write(" />\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.EncodeNamesUTF8.Checkbox.Label" ) ) );
out.write("\r\n\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t");

}

out.write("\r\n\r\n\t\t\t");
out.write("<DIV class=\"margintop2\">");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- NDS Name Label -->\r\n\t\t\t");
 // The NDS name label and field are written only for server certificates, and handleOnLoad
 // disables the field.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("ServerCertificate") ) 
 { 
out.write("\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.NDSName.Label" ) ) );
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- NDS Name Text Field -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.write("<INPUT\ttype=\"text\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.NDSName\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
// The stored NDS name is encoded with toHTML for the value attribute.
out.print( JSPConduit.toHTML( c.var("PKI.NDSName") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\tsize=50\r\n\t\t\t\t\t\t\t\tmaxlength=256>\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t\t");
out.write("<DIV class=\"margintop2\">");
out.write("</DIV>\r\n\t\t\t");
 } 
out.write("\r\n\r\n\t\t\t");
out.write("<!-- Include Alternative Name Label -->\r\n\t\t\t");
 // This uses the same test as the AddNameBtn call in handleOnLoad, so the anchor exists whenever
 // that script shows it.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("ServerCertificate") && !c.var("PKI.CA.Sign").equals("External") ) 
 { 
out.write("\r\n\r\n\t\t\t\t");
out.write("<!-- Include Alternative Name Checkbox -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.write("<INPUT type=\"checkbox\"\r\n\t\t\t\t\t\t\t name=\"PKI.IncludeAlternativeName\"\r\n \t\t\t\t\t\t\t value=\"true\"\r\n\t\t\t\t\t\t\t ");
 // The defaulting rule is the same as for the UTF-8 box: undefined or "true" gives checked.
 if ( c.def("PKI.IncludeAlternativeName") ) 
 { 
	 if ( c.var("PKI.IncludeAlternativeName").equals("true") ) 
	 {
out.write("\r\n\t\t\t\t\t\t\t \t\tchecked\r\n\t\t\t\t\t\t\t \t");
 } 
 } else { 
out.write("\r\n\t\t\t\t\t\t\t \tchecked\r\n\t\t\t\t\t\t\t ");
 } 
out.write(" />\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.IncludeAlternativeName.Checkbox.Label" ) ) );
out.write("\r\n\r\n\t\t\t\t\t\t");
out.write("<A\r\n\t\t\t\t\t\t\tid=\"AddNameBtn\"\r\n\t\t\t\t\t\t\thref=\"javascript:addAlternativeNameButtonPressed()\"\r\n\t\t\t\t\t\t>\r\n\t\t\t\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\t\t\tclass=\"margin5l\"\r\n\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/btnAddName.gif\"\r\n\t\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.AddAlternativeName.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.AddAlternativeName.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\twidth=\"16\"\r\n\t\t\t\t\t\t\t\theight=\"16\"\r\n\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t");
out.write("</A>\r\n\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t");
 } 
out.write("\r\n\r\n\t\t\t");
out.write("<DIV class=\"margintop3\">");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- Signature Algorithm Label -->\r\n\t\t\t");
 
 // The signature algorithm select is skipped for signing requests.
 if ( c.def("PKI.Certificate.Type") &&
 	  !c.var("PKI.Certificate.Type").equals("CertificateSigningRequest") )
 {
 
out.write("\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.Label" ) ) );
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- Signature Algorithm Dropdown Box -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.write("<SELECT\tname=\"PKI.SignatureAlgorithm\"\r\n\t\t\t\t\t\t\t\tsize=\"1\">\r\n\t\t\t\t\t\t");
// Each option value is the toDisplay form of a resource string, and the stored value is compared
// with that same encoded text to mark the option selected.
out.write("<OPTION\tvalue=");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.0" ) ) );
out.write("\r\n\t\t\t\t\t\t\t");
if ( c.def("PKI.SignatureAlgorithm")
 	 && c.var("PKI.SignatureAlgorithm").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.0"))) ) {
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
}
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.0" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.1" ) ) );
out.write("\r\n\t\t\t\t\t\t\t");
if ( c.def("PKI.SignatureAlgorithm")
 	 && c.var("PKI.SignatureAlgorithm").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.1"))) ) {
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
}
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.1" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.2" ) ) );
out.write("\r\n\t\t\t\t\t\t\t");
// Option 2 is marked selected when no algorithm is stored yet; once a value is stored, only the
// matching option is marked.
if ( c.def("PKI.SignatureAlgorithm"))
{
	if ( c.var("PKI.SignatureAlgorithm").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.2"))) )
	{
out.write("\r\n\t\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t\t");
}
}
else
{
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
}
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.2" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t");
out.write("</SELECT>\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<DIV class=\"margintop2\">");
out.write("</DIV>\r\n\t\t\t");
 } 
out.write("\r\n\r\n\t\t\t");
out.write("<!-- Validity Period Label -->\r\n\t\t\t");
 // The validity and date fields are written only when signing is not External, the same condition
 // handleOnLoad uses for its date setup.
 if ( ! c.var("PKI.CA.Sign").equals("External") ) 
 { 
out.write("\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.Label" ) ) );
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- Validity Period Dropdown Box -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
// Changing the select recomputes the expiration through validityPeriodChanged.
out.write("<SELECT\tname=\"PKI.ValidityPeriod\"\r\n\t\t\t\t\t\t\t\tsize=\"1\"\r\n\t\t\t\t\t\t\t\tONCHANGE=\"validityPeriodChanged()\">\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.0" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
 if ( c.def("PKI.ValidityPeriod") && c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.0"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.0" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.1" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
 if ( c.def("PKI.ValidityPeriod") && c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.1"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.1" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
 // With no stored period, option 2 is marked selected.
 if ( c.def("PKI.ValidityPeriod") ) { 
	 if ( c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t\t");
 } 
 } else { 
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.3" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
 if ( c.def("PKI.ValidityPeriod") && c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.3"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.3" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
 // Option 4 is written only for authority certificates, and for them it is also marked when no
 // period is stored; handleOnLoad then sets the select to option 4, which agrees with this
 // default.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("CertificateAuthority") ) 
	 { 
out.write("\r\n\t\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.4" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t\t");
 if ( c.def("PKI.ValidityPeriod") ) { 
	 if ( c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.4"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t\t\t");
 } 
 } else { 
out.write("\r\n\t\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.4" ) ) );
out.write("\r\n\t\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
 } 
out.write("\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.5" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
 if ( c.def("PKI.ValidityPeriod") && c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.5"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.5" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t\t");
out.write("<OPTION\tvalue=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.6" ) ) );
out.write("\"\r\n\t\t\t\t\t\t\t");
 if ( c.def("PKI.ValidityPeriod") && c.var("PKI.ValidityPeriod").equals(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.6"))) ) { 
out.write("\r\n\t\t\t\t\t\t\t\tselected\r\n\t\t\t\t\t\t\t");
 } 
out.write(">\r\n\t\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.6" ) ) );
out.write("\r\n\t\t\t\t\t\t");
out.write("</OPTION>\r\n\t\t\t\t\t");
out.write("</SELECT>\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t\t");
out.write("<DIV class=\"margintop3\">");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- Effective Date Label -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.EffectiveDate.Label" ) ) );
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- Effective Date Text Field-->\r\n\t\t\t\t");
// Both the posted field and the calendar buffer start from the stored effective millisecond text.
// The visible field is written empty and filled by handleOnLoad.
out.write("<INPUT type=\"hidden\" name=\"PKI.EffDateString\" value=\"");
out.print( JSPConduit.toHTML( c.var("PKI.EffDateString") ) );
out.write("\" />\r\n\t\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"EffDateBuffer\" value=\"");
out.print( JSPConduit.toHTML( c.var("PKI.EffDateString") ) );
out.write("\" />\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\" id=\"EffDate\">\r\n\t\t\t\t\t");
out.write("<INPUT\ttype=\"text\"\r\n\t\t\t\t\t\t\t\tname=\"EffDateDisplayTF\"\r\n\t\t\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\t\t\tsize=50\r\n\t\t\t\t\t\t\t\tmaxlength=100 />\r\n\r\n\t\t\t\t\t\t");
// The anchor passes the buffer's form path as a string to the picker, which later receives the
// chosen time.
out.write("<A id=\"EffDateBtn\" href=\"javascript:PKIEffectiveDateSelected('Wiz_MainForm.EffDateBuffer')\">");
out.write("<IMG\r\n\t\t\t\t\t\t\tclass=\"margin5l\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/DateTime.gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.SelectDateAndTime.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.SelectDateAndTime.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\twidth=\"16\"\r\n\t\t\t\t\t\t\theight=\"16\" />");
out.write("</A>\r\n\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t\t");
out.write("<DIV class=\"margintop2\">");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- Expiration Date Label -->\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.ExpirationDate.Label" ) ) );
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t\t");
out.write("<!-- Expiration Date Text Field -->\r\n\t\t\t\t");
// The expiration side uses the same pattern: a posted hidden field and a calendar buffer from the
// stored text, plus an empty display field.
out.write("<INPUT type=\"hidden\" name=\"PKI.ExpDateString\" value=\"");
out.print( JSPConduit.toHTML( c.var("PKI.ExpDateString") ) );
out.write("\" />\r\n\t\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"ExpDateBuffer\" value=\"");
out.print( JSPConduit.toHTML( c.var("PKI.ExpDateString") ) );
out.write("\" />\r\n\t\t\t\t");
out.write("<DIV class=\"mediumtext\" id=\"ExpDate\">\r\n\t\t\t\t\t");
out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\tname=\"ExpDateDisplayTF\"\r\n\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\tsize=50\r\n\t\t\t\t\t\tmaxlength=100 />\r\n\r\n\t\t\t\t\t\t");
out.write("<A\r\n\t\t\t\t\t\t\tid=\"ExpDateBtn\"\r\n\t\t\t\t\t\t\thref=\"javascript:PKIExpirationDateSelected('Wiz_MainForm.ExpDateBuffer')\" >\r\n\t\t\t\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\t\t\tclass=\"margin5l\"\r\n\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/DateTime.gif\"\r\n\t\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.SelectDateAndTime.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( c.string("PKI.Parms.SelectDateAndTime.Alt") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\twidth=\"16\"\r\n\t\t\t\t\t\t\t\theight=\"16\" />\r\n\t\t\t\t\t\t");
out.write("</A>\r\n\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t\t");
out.write("<DIV class=\"margintop2\">");
out.write("</DIV>\r\n\t\t\t");
 } 
out.write("\r\n\t\t\t");
out.write("<!-- E-mail Address Label -->\r\n\t\t\t");
 // The e-mail field appears only for user certificates, and only when the c.lt test of the
 // selected user count against "2" passes.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("UserCertificate") ) 
 {  
 	// The count is stored under i and then read back for the test.
 	c.set("i",c.var("PKI.Selected.User.Count"));    
 	if ( c.lt(c.var("i"),"2" ) ) 
 	{
out.write("\r\n\t\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t");
out.print( JSPConduit.toDisplay( c.string( "PKI.CreateCertWiz.ParmsPanel.EmailAddress.Label" ) ) );
out.write("\r\n\t\t\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t\t\t");
out.write("<!-- E-mail Address Text Field -->\r\n\t\t\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t");
out.write("<INPUT\ttype=\"text\"\r\n\t\t\t\t\t\t\t\t\tname=\"PKI.EmailAddress\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"");
// The stored address is encoded with toHTML for the value attribute.
out.print( JSPConduit.toHTML( c.var("PKI.EmailAddress") ) );
out.write("\"\r\n\t\t\t\t\t\t\t\t\tsize=50\r\n\t\t\t\t\t\t\t\t\tmaxlength=100/>\r\n\t\t\t\t\t");
out.write("</DIV>\r\n\t\t\t\t");
 }
 }
out.write("\r\n\t\t");
out.write("</FORM>\r\n\r\n\t\t");

out.write("\r\n\t\t");
out.write("<!-- Edit Subject Name Form -->\r\n\t\t");
 // The hidden edit-name form is written only for the types that also get the edit button, so
 // editSubjectNameButtonPressed finds it.
 if ( c.def("PKI.Certificate.Type") && ( c.var("PKI.Certificate.Type").equals("ServerCertificate") || c.var("PKI.Certificate.Type").equals("CertificateAuthority") ) ) 
 {  
// formAction is overwritten with the dialog action and printed straight away in the form below.
c.set("formAction" , c.plus(c.plus(c.plus("webacc?PKI.action=InvokeEditSubjectNameDlg&taskId=PKI.AddAlternativeNamesDlg&User.context=",c.var("User.context")),"&merge=PKI.EditSubjectNameDlg&error="),c.var("PKI.GenErr")));
out.write("\r\n\t\t\t");
out.write("<FORM\tname=\"EditSubjectNameDlgForm\"\r\n\t\t\t\t\tmethod=\"POST\"\r\n\t\t\t\t\taction=\"");
out.print( JSPConduit.toHTML( c.var("formAction") ) );
out.write("\" >\r\n\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.SubjectName\"\r\n\t\t\t\t\t\t\tvalue=\"");
// The hidden field starts from the stored subject name; editSubjectNameButtonPressed overwrites it
// with the on-screen text before posting.
out.print( JSPConduit.toHTML( c.var("PKI.SubjectName") ) );
out.write("\" />\r\n\t\t\t");
out.write("</FORM>\r\n\t\t");
 } 
out.write("\r\n\r\n\t\t");
out.write("<!-- Add Alternative Names Form -->\r\n\t\t");
 // The alternative-names form is written for server certificates whatever the signing mode, while
 // its button depends on the mode too.
 if ( c.def("PKI.Certificate.Type") && c.var("PKI.Certificate.Type").equals("ServerCertificate") ) 
 { 
c.set("formAction" , c.plus(c.plus(c.plus("webacc?PKI.action=InvokeAddAlternativeNamesDlg&taskId=PKI.AddAlternativeNamesDlg&User.context=",c.var("User.context")),"&merge=PKI.AddAlternativeNamesDlg&error="),c.var("PKI.GenErr")));
out.write("\r\n\t\t\t");
out.write("<FORM\tname=\"AddAlternativeNamesDlgForm\"\r\n\t\t\t\t\tmethod=\"POST\"\r\n\t\t\t\t\taction=\"");
out.print( JSPConduit.toHTML( c.var("formAction") ) );
out.write("\" >\r\n\t\t\t");
out.write("</FORM>\r\n\t\t");
 } 
out.write("\r\n\t\t");
// The dump fragment is included at the end of the body, after all three forms.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp"), out, true);
out.write("\r\n\t\t");

out.write("\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");

} catch ( Exception x )
  {
    // This inner catch sends the stack trace to standard error and writes a message after whatever
    // output came before the failure; the request then finishes without reaching the page
    // exception handler.
    x.printStackTrace();
    out.write( "Exception occured processing JSP page" );
  }

out.write("\r\n");
} catch( Throwable t ) {
// This outer catch goes back to the original writer, discards buffered output when a buffer
// exists, and passes the throwable to handlePageException when a page context was created.
out = _jspx_out;
if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
if( pageContext != null ) pageContext.handlePageException(t);
} finally {
// The page context is released in every case, as long as the factory was obtained.
if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
}
}
}
