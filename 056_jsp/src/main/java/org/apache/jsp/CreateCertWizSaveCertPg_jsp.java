/*
 * Renders the certificate-save panel of a wizard as an HTML page where the user picks DER or
 * Base64 as the save format. It takes a JSPConduit from the request, stores the panel ID, includes
 * the wizard definitions, and sets the format to DER if it is not yet defined. Then it writes the
 * head, with the title and the shared and panel-specific includes, followed by a form. The form
 * posts to a navigation URL built from conduit values, and the checked radio button follows
 * PKI.SaveTo.Format. Exceptions while writing the document are swapped for a short message, and
 * any other Throwable goes to the page context's handler.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class CreateCertWizSaveCertPg_jsp extends HttpJspBase
{
  public CreateCertWizSaveCertPg_jsp( )
  {
  }


  /**
   * Static and never assigned in this class, so getIncludes hands back whatever it holds.
   */
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes( )
  {
    return _jspx_includes;
  }

  /**
   * Escapes the five HTML-special characters so the value can sit inside a quoted attribute. For
   * example, a&b"c becomes a&amp;b&quot;c. A null value becomes the text "null".
   */
  private static String toAttribute( Object value )
  {
    String s = String.valueOf( value );
    // The starting capacity is the input length, and the buffer grows when an entity replaces one
    // character with several.
    StringBuffer sb = new StringBuffer( s.length() );
    for ( int i = 0; i < s.length(); i++ )
    {
      char c = s.charAt( i );
      switch ( c )
      {
        case '&': sb.append( "&amp;" ); break;
        case '<': sb.append( "&lt;" ); break;
        case '>': sb.append( "&gt;" ); break;
        case '"': sb.append( "&quot;" ); break;
        case '\'': sb.append( "&#39;" ); break;
        default: sb.append( c );
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page, a session is needed, an 8192-byte buffer is used and
      // autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the first writer so the catch block can clear that writer's buffer even if out has
      // been reassigned.
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit			conduit;

	conduit = JSPConduit.getJSPConduit( request );
	// The panel ID is set before the definitions include below runs, so it is already in the
	// conduit when that include executes.
	conduit.set( "Wiz.PanelID", "PKI.CreateCertWizSaveCertPg" );

      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizDefinitions_inc.jsp" ), out, true);
      out.write("\r\n\r\n");

	//
	// Description: Save Certificate to page.
	//
	
	if ( conduit.notdef( "PKI.SaveTo.Format" ) )
	{
		// Defaulting to DER means one radio button is checked the first time the panel is shown;
		// if the value is later something other than DER or Base64, neither button is checked.
		conduit.set( "PKI.SaveTo.Format", "DER" );
	} //end if 

      out.write("\r\n\r\n");


      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");


 // Any Exception raised while writing the HTML is caught here, so the outer handler only sees
 // Errors and failures outside this block.
 try{ 

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.SaveCertPanel.Title" ) ));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizCommonContent_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizCommonStyles_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizCommonScripts_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/MiscUtil_js.jsp" ), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/CreateCertWizSaveCertPg_js.jsp" ), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(conduit.string( "Wiz.Common.BackgroundColor" ));
      out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");

			// The plus calls nest with the innermost first, so the parts join in this order: base
			// URL, taskId, the User.context label, its value, the error label, then PKI.GenErr.
			conduit.set( "formAction", 
							conduit.plus(
								conduit.plus(
									conduit.plus(
										conduit.plus(
											conduit.plus( 
												"webacc?PKI.action=HandleNavigation&taskId=", 
											conduit.var( "taskId" ) ), 
										"&User.context=" ), 
									conduit.var( "User.context" ) ), 
								"&error=" ), 
							conduit.var( "PKI.GenErr" ) ) ); 

      out.write("\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // Escaping keeps the query separators valid inside the quoted attribute, for example
      // taskId=7&User.context becomes taskId=7&amp;User.context, which the browser decodes back.
      out.print(toAttribute( conduit.var( "formAction" ) ));
      out.write("\">\r\n\r\n\t\t\t\t");
      // The form posts this fixed filename every time, whatever format is chosen.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.SaveTo.Filename\"\r\n\t\t\t\t\t\t\tvalue=\"c:\\tempcert.fil\" />\r\n\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizHiddenVariables_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizErrorDisplay_inc.jsp" ), out, true);
      out.write("\r\n\r\n\t\t\t");

				//
				// Save Certificate To... panel.
				//
			
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.SaveCertPanel.Hint" ) ));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"tablesubhead1\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.SaveCertPanel.SaveTo.Label" ) ));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop2\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\tname=\"PKI.SaveTo.Format\"\r\n\t\t\t\t\t\t\tvalue=\"DER\"\r\n\t\t\t\t\t\t\t");
      // def is tested first, so var is read only when the format is defined.
      if ( conduit.def( "PKI.SaveTo.Format" ) && conduit.var( "PKI.SaveTo.Format" ).equals( "DER" ) )
{
      out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\t\tONCLICK=\"enableDisableControls()\" />\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.SaveCertPanel.SaveToDERFile.Label" ) ));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\tname=\"PKI.SaveTo.Format\"\r\n\t\t\t\t\t\t\tvalue=\"Base64\"\r\n\t\t\t\t\t\t\t");
      // DER and Base64 differ, so at most one of the two buttons is marked checked.
      if ( conduit.def( "PKI.SaveTo.Format" ) && conduit.var( "PKI.SaveTo.Format" ).equals( "Base64" ) )
{
      out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\t\tONCLICK=\"enableDisableControls()\" />\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.SaveCertPanel.SaveToB64File.Label" ) ));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizDumpall_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
 } catch ( Exception e ) { e.printStackTrace();  out.write("Exception occured processing JSP page"); }; 
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Returns to the original writer before clearing, so buffered partial output is dropped
      // before the error is handled.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is still null if getting the factory or the context failed, and then the
      // Throwable is not passed on.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure so the page context is always given back to the factory
      // that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
