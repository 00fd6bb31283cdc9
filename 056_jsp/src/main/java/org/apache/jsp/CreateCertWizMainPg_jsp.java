/*
 * Renders the main panel of a certificate-creation wizard as an HTML page, driven by variables
 * held in a JSPConduit obtained from the request. The value of PKI.Certificate.Type decides the
 * layout. A signing-request type gets a multipart form with a file input. The user, server and
 * authority types get a server selector, a name field and creation-method radio buttons. Shared
 * fragments such as definitions, styles, scripts, hidden variables and error display come from
 * pages included through conduit.getPath, and conduit variables set here carry state into those
 * includes.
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

public class CreateCertWizMainPg_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  /**
   * Returns the static include list, so every instance of this page hands back the same object.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page in one pass: it sets up the page context, emits markup and includes in
   * document order, and releases the context at the end whatever happened.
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
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page, ask for a session, use an 8192-character output buffer
      // and turn autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Holds the page's own writer so that the outer catch can clear and use it even if out has
      // been reassigned.
      _jspx_out = out;

      out.write("\r\n");
 // The conduit is looked up from the request, so the included pages reached through the same
 // request can share its variables.
 JSPConduit conduit = JSPConduit.getJSPConduit(request); 
 // The panel id is set before any include runs, so any included page that reads Wiz.PanelID sees
 // this panel's value.
 conduit.set("Wiz.PanelID","PKI.CreateCertWizMainPg"); 
      out.write("\r\n");
      // The flush flag makes the include flush buffered output first; anything flushed this way
      // cannot be taken back by the outer catch's clearBuffer.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
 // This inner try catches every Exception thrown while rendering: it prints the stack trace and
 // writes a plain message into the page. Only Errors and failures outside this block reach the
 // outer Throwable handler.
 try { 
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      // Title text comes from the conduit's string lookup and is passed through toDisplay before
      // output.
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Title")) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");

		// Only the authority and server types render the object-selector control further down, so
		// only they need these scripts. They pair with the returnFromOS onLoad handler and the
		// OSFooter include.
		if ( conduit.var("PKI.Certificate.Type").equals( "CertificateAuthority" ) ||
			conduit.var("PKI.Certificate.Type").equals("ServerCertificate") )
		{
		
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");

		}
		
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/CreateCertWizMainPg_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\r\n\t\t\t");
 // The radio buttons that call setCreationMethodValue exist only outside the signing-request
 // branch, so the function is emitted under the same condition. It copies the checked radio's
 // value into the hidden PKI.Creation.Method field.
 if ( !conduit.var("PKI.Certificate.Type").equals( "CertificateSigningRequest" ) ) { 
      out.write("\r\n\r\n\t\t\t\tfunction setCreationMethodValue()\r\n\t\t\t\t{\r\n\t\t\t\t\tvar radioButtonGroup = document.Wiz_MainForm.elements[\"PKI_Creation_Method\"];\r\n\t\t\t\t\tfor ( i = 0; i ");
      out.write("< radioButtonGroup.length; i++ )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tif ( radioButtonGroup[ i ].checked == true )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tdocument.Wiz_MainForm.elements[\"PKI.Creation.Method\"].value = radioButtonGroup[ i ].value;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t");
 } 
      out.write("\r\n\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      // The background colour string is printed into the attribute as it is, without toHTML.
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(conduit.string("Wiz.Common.BackgroundColor"));
      out.write("\"\r\n\t\t");

			// The choice of onLoad must match the scripts included at the top: returnFromOS is
			// called only for the two types that received the object-selector scripts.
			if ( conduit.var("PKI.Certificate.Type").equals( "CertificateAuthority" ) ||
				 conduit.var("PKI.Certificate.Type").equals("ServerCertificate") ) {
	   
      out.write("\r\n\t\t\tonLoad=\"returnFromOS();setFocusAndInitializeForm()\">\r\n\t\t");
 } else {  
      out.write("\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
 }
 
		// Nested plus calls join the URL prefix, taskId, the literal &User.context=, User.context,
		// the literal &error= and PKI.GenErr in that order. The result is stored as formAction,
		// which both form branches read.
		conduit.set("formAction",conduit.plus(
				conduit.plus(
					conduit.plus(
						conduit.plus(
							conduit.plus( 
								"webacc?PKI.action=HandleNavigation&taskId=", 
							conduit.var("taskId") ), 
						"&User.context=" ), 
					conduit.var("User.context") ),	
				"&error=" ), 
			conduit.var("PKI.GenErr") ) );
		
	    // A signing request is uploaded as a file, so this branch needs a multipart form. It has
	    // no creation-method radios.
	    if ( conduit.var("PKI.Certificate.Type").equals( "CertificateSigningRequest" ) )
	    {
	 
      out.write("\r\n\t\t\t");
      // onSubmit returns false, so the browser never posts the form by itself; any submission has
      // to come from script.
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\tenctype=\"multipart/form-data\"\r\n\t\t\t\tonSubmit=\"return( false )\"\r\n\t\t\t\taction=\"");
      // formAction goes through toHTML before it is placed inside the quoted action attribute.
      out.print( JSPConduit.toHTML(conduit.var("formAction")) );
      out.write("\">\r\n\r\n\t\t\t\t");
      // The hidden creation method is fixed at Standard in this branch because no radio buttons
      // exist to change it.
      out.write("<input type=\"hidden\" name=\"PKI.Creation.Method\" value=\"Standard\" />\r\n\r\n\t\t\t\t");
      // Hidden wizard variables and any error display are written inside the form, so they travel
      // with the post.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.CSR.Hint")) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.CSR.Filename.Label")) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      // The chosen file is posted under the field name PKI.Filename.
      out.write("<INPUT\ttype=\"file\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Filename\"\r\n\t\t\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\t\t\tsize=\"45\" />\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t");

		} else
		{
			
      out.write("\r\n\t\t\t");
      out.write("<FORM\r\n\t\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\t\tmethod=\"post\"\r\n\t\t\t\t\tonSubmit=\"return( false )\"\r\n\t\t\t\t\taction=\"");
      out.print( JSPConduit.toHTML(conduit.var("formAction")) );
      out.write("\">\r\n\r\n\t\t\t\t");
      out.write("<input type=\"hidden\" name=\"PKI.Creation.Method\" value=\"Standard\" />\r\n\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%;\">\r\n\t\t\t\t\t");
		 // The hint depends on the certificate type. Any type other than the three tested leaves
		 // this DIV empty.
		 if ( conduit.var("PKI.Certificate.Type").equals( "UserCertificate" ) ) { 
      out.write("\r\n\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Server.Hint")) );
      out.write("\r\n\t\t\t\t\t");
 } else if ( conduit.var("PKI.Certificate.Type").equals( "ServerCertificate" ) ) { 
      out.write("\r\n\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Server.Server.Hint")) );
      out.write("\r\n\t\t\t\t\t");
 } else if ( conduit.var("PKI.Certificate.Type").equals( "CertificateAuthority" ) ) {  
      out.write("\r\n\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.CA.Server.Hint")) );
      out.write("\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Server.Label")) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
 // User certificates pick a server from a drop-down list. Server and authority certificates type a
 // name or browse for one through the object selector in the else branch.
 if ( conduit.var("PKI.Certificate.Type").equals( "UserCertificate" ) ) { 
      out.write("\r\n\t\t\t\t\t");
      out.write("<DIV>\r\n\t\t\t\t\t\t");
      // The hidden server-name field is written without a value; only the visible
      // SelectedServerName control carries the choice here.
      out.write("<INPUT type=\"hidden\" name=\"PKI.Selected.Server.Name\" />\r\n\t\t\t\t\t\t");
      out.write("<SELECT\tname=\"SelectedServerName\"\r\n\t\t\t\t\t\t\t\t\tsize=\"1\"\r\n\t\t\t\t\t\t\t\t\tstyle=\"WIDTH: 225px\">\r\n\t\t\t\t\t\t\t");

							// The count is copied into numServers and the loop runs only when
							// conduit.gt finds it greater than 0. Each pass writes one option from
							// PKI.Server.<serverNum>.Name and then calls inc on serverNum. The
							// loop ends once conduit.lt no longer holds against numServers.
							conduit.set("numServers", conduit.var("PKI.NumServers") );
							if ( conduit.gt( conduit.var("numServers"), "0" ) )
							{	
								conduit.set("serverNum","0");
								while( conduit.lt( conduit.var("serverNum"), conduit.var("numServers") ) ) { 
							
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      out.write("<OPTION\tvalue=\"");
      out.print( JSPConduit.toHTML(conduit.var("PKI.Server."+conduit.var("serverNum")+".Name")) );
      out.write("\"\r\n\t\t\t\t\t\t\t\t\t\t");
 // Only the option for serverNum 0 is marked SELECTED, so the first listed server is the default.
 if ( conduit.var("serverNum").equals( "0" ) ) { 
      out.write("SELECTED");
 } 
      out.write(">\r\n\t\t\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML(conduit.var("PKI.Server."+conduit.var("serverNum")+".Name")) );
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\r\n\t\t\t\t\t\t\t\t\t");

									conduit.inc( "serverNum" );
								}
							} 
							
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</SELECT>\r\n\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");

 } else { 
		
      out.write("\r\n\t\t\t\t\t");
      out.write("<DIV>\r\n\t\t\t\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"PKI.Selected.Server.Name\" />\r\n\t\t\t   \t   ");
      // The text field is prefilled with the current PKI.Selected.Server.Name, so a value chosen
      // earlier survives a redisplay of the panel.
      out.write("<INPUT\ttype=\"text\"\r\n\t   \t\t\t   \t\t\tname=\"SelectedServerName\"\r\n\t   \t\t\t   \t\t\tsize=\"45\"\r\n\t   \t   \t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML(conduit.var("PKI.Selected.Server.Name")) );
      out.write("\" />\r\n\r\n\t\t\t\t\t\t");

							// These OS variables are set just before OS_inc is included so that
							// the include can read them. OS.Control names the text input above,
							// SelectedServerName, and the type filter is NCP Server.
							conduit.set("OS.TypeFilter", "NCP Server" );
							conduit.set("OS.Control", "SelectedServerName" );
							conduit.set("OS.History", "true" );
							conduit.set("OS.CallBack", "" );
							conduit.set("OS.IconName", "dev/images/dir/NCP_Server.gif" );
						
      out.write("\r\n\t\t\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");

 } 
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop2\">");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
 // User and server certificates ask for a nickname, while the authority type asks for a
 // PKI.NDSObjectName. Any other type shows neither field.
 if ( conduit.var("PKI.Certificate.Type").equals( "UserCertificate" ) ||
		conduit.var("PKI.Certificate.Type").equals("ServerCertificate") ) { 
      out.write("\r\n\t\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Nickname.Label")) );
      out.write("\r\n\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t   \t   ");
      out.write("<INPUT\ttype=\"text\"\r\n\t   \t\t   \t\t\tname=\"PKI.Certificate.Nickname\"\r\n\t   \t\t   \t\t\tsize=\"30\"\r\n\t   \t   \t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML(conduit.var("PKI.Certificate.Nickname")) );
      out.write("\" />\r\n\t\t\t\t");
 } else if ( conduit.var("PKI.Certificate.Type").equals( "CertificateAuthority" ) ) {  
      out.write("\r\n\t\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.NDSObjectName.Label")) );
      out.write("\r\n\t\t\t\t\t");
      out.write("</DIV>\r\n\r\n   \t   \t\t");
      out.write("<INPUT\ttype=\"text\"\r\n\t   \t\t   \t\t\tname=\"PKI.NDSObjectName\"\r\n\t   \t\t   \t\t\tsize=\"30\"\r\n\t   \t   \t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML(conduit.var("PKI.NDSObjectName")) );
      out.write("\" />\r\n\t\t\t\t");
 } 
      out.write("\r\n\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"tablesubhead1\" STYLE=\"width: 70%;\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.CreationMethod.Label")) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop2\">");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI_Creation_Method\"\r\n\t\t\t\t\t\t\t\tvalue=\"Standard\"\r\n\t\t\t\t\t\t\t\tonClick=\"setCreationMethodValue()\"\r\n\t\t\t\t\t\t\t\t");
 // Standard is checked when PKI.Creation.Method is undefined or equals Standard. On a first visit
 // it is therefore preselected. Any other defined value leaves it unchecked.
 if ( conduit.def("PKI.Creation.Method") ) { 
		 				if ( conduit.var("PKI.Creation.Method").equals( "Standard" ) ) { 
		 				
      out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
 	} 
		 	} 
		 	else 
		 	{
		 	
      out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
 
		 	}
	 		
      out.write(" />\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Standard.Label")) );
      out.write("\r\n\t\t\t\t\t");
      out.write("<SPAN class=\"smalltext2c\">\r\n\t\t\t\t\t\t&nbsp;");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Standard.Hint")) );
      out.write("\r\n\t\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI_Creation_Method\"\r\n\t\t\t\t\t\t\t\tvalue=\"Custom\"\r\n\t\t\t\t\t\t\t\tonClick=\"setCreationMethodValue()\"\r\n\t\t\t\t\t\t\t\t");
 // Custom is checked only when the variable is defined and equals Custom. The && stops before var
 // is read when def is false.
 if ( conduit.def("PKI.Creation.Method") && conduit.var("PKI.Creation.Method").equals( "Custom" ) ) { 
		 				
      out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
 	} 
		 	
      out.write(" />\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Custom.Label")) );
      out.write("\r\n\t\t\t\t\t");
      out.write("<SPAN class=\"smalltext2c\">\r\n\t\t\t\t\t\t&nbsp;");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Custom.Hint")) );
      out.write("\r\n\t\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");

				// Import is offered only to server and authority certificates. For a user
				// certificate the group has just Standard and Custom.
				if ( conduit.var("PKI.Certificate.Type").equals("ServerCertificate")
			   	     || conduit.var("PKI.Certificate.Type").equals("CertificateAuthority") ) {
			   
      out.write("\r\n\t\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\tname=\"PKI_Creation_Method\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"Import\"\r\n\t\t\t\t\t\t\t\t\tonClick=\"setCreationMethodValue()\"\r\n\t\t\t\t\t\t\t\t\t");
 if ( conduit.def("PKI.Creation.Method") && conduit.var("PKI.Creation.Method").equals( "Import" ) ) {
		 						
      out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
 	}
		 	
      out.write(" />\r\n\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Import.Label")) );
      out.write("\r\n\t\t\t\t\t\t");
      out.write("<SPAN class=\"smalltext2c\">\r\n\t\t\t\t\t\t\t&nbsp;");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.MainPanel.Import.Hint")) );
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");
 	} 
		} 
	
      out.write("\r\n\t\t\t");
      // WizDumpall is included inside the form, before it closes, for every certificate type.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t\t");
 // The footer of the object selector is written under the same type test that included its scripts
 // and the returnFromOS handler.
 if ( ( conduit.var("PKI.Certificate.Type").equals( "CertificateAuthority" ) ) || 
					( conduit.var("PKI.Certificate.Type").equals( "ServerCertificate" ) ) ) { 
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n\t\t");
 } 
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
 } catch(Exception e) { 
			e.printStackTrace(); 
	
      out.write("Exception occured processing JSP page");
 } 
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the saved writer, then discards any output still buffered so that
      // handlePageException starts from a clean buffer. Output already flushed by includes has
      // been sent and stays.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure alike, returning the page context to the factory that
      // created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
