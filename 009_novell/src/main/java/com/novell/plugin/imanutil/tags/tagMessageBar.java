/*
 * Renders a message box from GeneralMsg values held by the request's JSPConduit and from request
 * attributes. doStartTag first evaluates the two jump-to-error attributes as expressions. If
 * neither a title nor a body is defined, it sets contentY to "3" and writes only the begin and end
 * comments. Otherwise it sets contentY to "87" and writes a bordered table with the title, a close
 * button, an optional error icon, the body text, an optional details link and an optional
 * jump-to-error link. The body is skipped and all failures become a JspTagException.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.webaccess.common.JSPConduit;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class tagMessageBar extends TagSupport
{
	private String m_jumpToErrorLabel = "";
	private String m_jumpToErrorMethod = "";

	/*
	 * Method for returning method for jumptoerror
	 */
	public String getJumpToErrorMethod()
	{
		return m_jumpToErrorMethod;
	}

	/*
	 * Method for setting method for jumptoerror
	 */
	public void setJumpToErrorMethod(String jToEMethod)
	{
		this.m_jumpToErrorMethod = jToEMethod;
	}

	/*
	 * Method for returning label for jumptoerror
	 */
	public String getJumpToErrorLabel()
	{
		return m_jumpToErrorLabel;
	}

	/*
	 * Method for setting label for jumptoerror
	 */
	public void setJumpToErrorLabel(String jToELabel)
	{
		this.m_jumpToErrorLabel = jToELabel;
	}

	public int doStartTag()
		throws JspException
	{
		try
		{
			JspWriter out = pageContext.getOut();
			HttpRequest httpRequest = new HttpRequest( (HttpServletRequest) pageContext.getRequest() );

			out.println("<!-- ============== Begin MessageBox ================= -->");
			out.println();

			// The attribute text is evaluated as an expression into a String and replaces the
			// field, so the checks further down see the evaluated value.
			m_jumpToErrorLabel = (String)ExpressionEvaluatorManager.evaluate("m_jumpToErrorLabel", m_jumpToErrorLabel, java.lang.String.class, this, pageContext);
			m_jumpToErrorMethod = (String)ExpressionEvaluatorManager.evaluate("m_jumpToErrorMethod", m_jumpToErrorMethod, java.lang.String.class, this, pageContext);

			JSPConduit jspConduit = JSPConduit.getJSPConduit((HttpServletRequest) pageContext.getRequest());

			// Selects the DevResources table before the string() lookups for icons and labels
			// below.
			jspConduit.stringTable("DevResources");

			//Hide the message box if there is not any message to print
			if( ! jspConduit.def("GeneralMsg.MsgTitle") && ! jspConduit.def("GeneralMsg.MsgBody") )
			{
				jspConduit.set("contentY", "3");
			}
			else
			{
				jspConduit.set("contentY", "87");

				if( jspConduit.def("GeneralMsg.Error.Detail") )
				{
					// For example, a detail value of "x.html" yields the modules URL followed by
					// /fw/errors/en_us/x.html, which later turns the title into a link.
					jspConduit.set("GeneralMsg.Detail.Url", jspConduit.getModulesUrl() + "/fw/errors/en_us/" +
						jspConduit.var("GeneralMsg.Error.Detail") );
				}

				// The script is written only when the errorDetails request attribute exists;
				// toScript prepares the text for embedding inside the JavaScript string literal.
				if( httpRequest.hasAttribute( "errorDetails" ) )
				{
					out.println("<SCRIPT>");
					out.println("   var bDetailsOn = false;");
					out.println("   function showDetails()");
					out.println("   {");
					//--- Details are shown in a new window.
					out.println("      var w = window.open();");
					out.println("      w.document.writeln(\"<table border=1><tr><td><code>" +
						eMFrameUtils.toScript((String) httpRequest.getAttribute("errorDetails")) +
						"</code></td></tr></table><br>\");");
					out.println("   }");
					out.println("</SCRIPT>");
				}

				out.println("<center><DIV id=\"pbMessageBox\" class = \"margintop3\">");
				out.println("<TABLE  width=\"80%\" cellpadding=\"0\" cellspacing=\"0\" style=\"border:1px solid black\">");
				out.println("<TR>");

				//--- Render the message title centered.
				out.print("   <TD align=\"center\" style=\"background-color:#fcface; border-bottom:1px solid black; \" " + ( ( "error".equals( jspConduit.var( "GeneralMsg.Mode" ) ) ) ? "class=head3r" : "class=head3" ) + '>');
				out.println( "&nbsp" );
				// An empty detail URL prints the title as text; otherwise the title becomes a link
				// that opens in the window named errDetail.
				if( "".equals( jspConduit.var( "GeneralMsg.Detail.Url" ) ) )
				{
					out.println( eMFrameUtils.toDisplay( jspConduit.var( "GeneralMsg.MsgTitle" ) ) );
				}
				else
				{
					out.println( "<A href=\"" + jspConduit.var( "GeneralMsg.Detail.Url" ) +
						"\" class=\"errorlink\" target=\"errDetail\">" +
						eMFrameUtils.toDisplay( jspConduit.var( "GeneralMsg.MsgTitle" ) ) + "</A>" );
				}
				out.println( "   </TD>" );

				//--- Render the close button in the upper right corner.
				out.println("   <TD style=\"background-color:#fcface; border-bottom:1px solid black;\" " +
					"align=\"right\" nowrap valign=\"middle\" width=\"16\">");
				// Closing only hides the pbMessageBox div in the browser; no request is sent.
				out.println( "      <A href=\"#\" " +
					"onClick=\"document.getElementById('pbMessageBox').style.display='none';\">" +
					"<IMG src=\"" + jspConduit.getModulesUrl() + "/dev/images/" + jspConduit.string("Icon.Close.image") + "\" " +
					"alt=\"" + jspConduit.string("Icon.Close.alt") + "\" " +
					"title=\"" + jspConduit.string("Icon.Close.alt") + "\" " +
					"border=0></A>&nbsp;" );
				out.println("   </TD>");

				out.println("</TR>");
				out.println("<TR>");
				out.println("   <TD style=\"background-color:#ffffff\">");

				// Create a table for text body and icon..
				out.println("      <TABLE cellpadding=\"4\"><tr VALIGN=\"middle\">");
				out.println("      <TR>");

				//--- Render the message icon.
				out.println("         <TD>");
				// The icon cell is always written but holds an image only in error mode.
				if ("error".equals(jspConduit.var("GeneralMsg.Mode")))
				{
					out.println( "            <IMG src=\"" + jspConduit.getModulesUrl() + "/dev/images/" + jspConduit.string("Icon.Error.image") + "\" " +
						"alt=\"" + jspConduit.string("Icon.Error.alt") + "\" " +
						"title=\"" + jspConduit.string("Icon.Error.alt") + "\" border=\"0\">" );
				}
				out.println("         </TD>");

				//--- Render the message body.
				out.println("         <TD style = \"white-space: normal\" >");
				// When a plain-text body is defined it replaces MsgBody; the escaped bold text,
				// wrapped in B tags, is passed as the only argument to formatMessage together with
				// the plain text.
				if( jspConduit.def( "GeneralMsg.MsgBodyPlainText" ) )
				{
					String sBoldText = "<B>" + eMFrameUtils.toDisplay( jspConduit.var( "GeneralMsg.MsgBodyBoldText" ) ) + "</B>";
					String sPlainText = eMFrameUtils.toDisplay( jspConduit.var( "GeneralMsg.MsgBodyPlainText" ) );
					out.println( "<br><br>" + eMFrameUtils.formatMessage( sPlainText, new String[] { sBoldText } ) );
				}
				else
				{
					String rewriteURLs = ( String )pageContext.getRequest().getAttribute( "iManRewriteURLs" );
					// A request attribute iManRewriteURLs equal to "false" in any case writes
					// MsgBody unescaped. Removing the attribute means later message bars in the
					// same request escape again, and every other case escapes the body with
					// toDisplay.
					if( ( null != rewriteURLs ) && ( "false".equalsIgnoreCase( rewriteURLs ) ) )
					{
						out.println( jspConduit.var( "GeneralMsg.MsgBody" ) );

						// Remove the flag
						pageContext.getRequest().removeAttribute( "iManRewriteURLs" );
					}
					else
					{
						out.println( eMFrameUtils.toDisplay( ( String )httpRequest.getAttribute( "GeneralMsg.MsgBody" ) ) );
					}
				}

				// A second plain and bold pair, read directly from request attributes, is appended
				// after the first body.
				if( jspConduit.def( "GeneralMsg.MsgBodyPlainText2" ) )
				{
					String sBoldText = "<B>" + eMFrameUtils.toDisplay( ( String ) httpRequest.getAttribute( "GeneralMsg.MsgBodyBoldText2" ) ) +
						"</B>";
					String sPlainText = eMFrameUtils.toDisplay( ( String ) httpRequest.getAttribute( "GeneralMsg.MsgBodyPlainText2" ) );
					out.println( "<br><br>" + eMFrameUtils.formatMessage( sPlainText, new String[] { sBoldText } ) );
				}

				//--- Render the message details link.
				if( jspConduit.def( "errorDetails" ) )
				{
					//--- Opens the details in another window.
					out.print("<A href=\"#\" onClick=\"showDetails()\" ><IMG ");

					// The details image name and alt text come from a ResourceBundle in the
					// session's locale; a missing key throws and ends in the JspTagException
					// below.
					ResourceBundle rb = ResourceBundle.getBundle("DevResources",
						FwUtils.getCurrentLocale(pageContext.getSession()));
					String image  = rb.getString("Button.Details.image");
					String altMsg = rb.getString("Button.Details.alt");

					HttpServletRequest httpRequest1 = (HttpServletRequest) pageContext.getRequest();

					// The image path is built from the request context path rather than from
					// getModulesUrl, which the other images use.
					out.print("src=\"" + httpRequest1.getContextPath() + "/portal/modules/dev/images/" + image + "\" "
						+ "alt=\""  + altMsg + "\" "
						+ "title=\"" + altMsg + "\" "
						+ "border=\"0\"/></A>");
				}

				//--- Jump To Error button
				if ((null != m_jumpToErrorMethod) && (0 < m_jumpToErrorMethod.length()))
				{
					//--- Button label
					if ((null == m_jumpToErrorLabel) || (0 == m_jumpToErrorLabel.length()))
					{
						m_jumpToErrorLabel = jspConduit.string("Messagebar.jumpToError");
					}
					out.println("<BR><BR><A href=\"Javascript:" + eMFrameUtils.toScript(m_jumpToErrorMethod) + "();\">" + m_jumpToErrorLabel + "</A>");
				}  //--- end if

				out.println("         </TD>");
				out.println("      </TR>");
				out.println("      </TABLE>");
				out.println("   </TD>");
				out.println("</TR>");
				out.println("</TABLE>");
				out.println("<BR>");
				out.println("</DIV></center>");
			}

			out.println();
			out.println("<!-- ============== End MessageBox ================= -->");

			// The tag body is never evaluated; all output comes from this method.
			return SKIP_BODY;
		}
		catch (Exception e)
		{
			// Any exception, including an expression evaluation error, is logged and rethrown with
			// only the class name and message.
			D.log(e);
			throw new JspTagException(getClass().getName() + ": " + e.getMessage());
		}
	}

	public int doEndTag()
	{
		// The rest of the page is always evaluated after this tag.
		return EVAL_PAGE;
	}

}
