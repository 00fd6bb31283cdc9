/*
 * Generates a client-side script (sent as text/html) that drives the DSMerge frameset: page-global
 * state, a frame-load counter that submits the main form once four loads are counted, and parsing
 * and handling of an on-complete instruction. Server values come from the JSPConduit for the
 * request and are written into double-quoted script literals only after passing through jsString.
 * _jspService writes the script in one fixed order. On any Throwable it discards buffered output
 * and passes the error to the page context, and the finally block releases the page context in
 * every case.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class IndexManagerMainPage_js_jsp extends HttpJspBase
 {


	private static Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
	}

	private static String jsString(final String value) {
		if (value == null) {
			return value;
		}
		// The extra 16 characters are only a starting allowance for escapes; the builder grows if
		// more are needed.
		final StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			// Escaping the slash keeps a value containing </script> from closing the surrounding
			// script block.
			if (c == '\\' || c == '"' || c == '\'' || c == '/') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}


	public void _jspService(final HttpServletRequest  request, final HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type is set before the page context and its writer are created, so the
			// utf-8 charset applies to everything written.
			response.setContentType("text/html;charset=utf-8");
			// Uses an 8192-character buffer with autoflush; the catch block below relies on that
			// buffer to discard partial output.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();

			out.write("\r\n");
			// Every later server value is looked up through this one conduit.
			JSPConduit jspConduit = JSPConduit.getJSPConduit(request);
			out.write(" \r\nvar bDSMerge_iManageAuthenticated = true;\r\n\r\n");
			out.write(" \r\nvar\tiFrameLoadCount = 0;\r\n\r\n");
			out.write(" \r\nvar oDSMerge_OnComplete = null;\r\n\r\n");
			out.write(" \r\nvar\tsDSMerge_ReturnURL = null;\r\n");

			// Only emit the return URL when it is set to something other than the "null" placeholder
			if (jspConduit.def( "DSMerge.ReturnURL" ) &&
			    (!jspConduit.var( "null" ).equals( jspConduit.var( "DSMerge.ReturnURL" ) )))
			{
				// The quotes around the value are written here, so escaping by jsString is what
				// keeps quotes inside the value from ending the literal.
				out.write("\r\n\t\tsDSMerge_ReturnURL = \"");
				out.print( jsString( jspConduit.var( "DSMerge.ReturnURL" ) ) );
				out.write("\";\r\n\t");
			}

			out.write(" \r\nfunction frameLoaded(\r\n\tsName)\t");
			out.write(" \r\n{\r\n\t");
			// Only the fourth call submits the form; later calls never match the equality test, so
			// the submit happens at most once. initDSMergeFrameSet counts as one of the four
			// calls.
			out.write(" \r\n\tiFrameLoadCount += 1;\r\n\tif (4 == iFrameLoadCount)\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\twith (getMainDSMergeForm())\r\n\t\t{\r\n\t\t\t");
			out.write(" \r\n\t\t\taction = \"");
			out.print( jsString( jspConduit.var( "DSMerge.ContentURL" ) ) );
			out.write("\";\r\n\t\t\tsubmit();\r\n\t\t} ");
			out.write(" \r\n\t} ");
			out.write(" \r\n} ");
			out.write(" \r\nfunction initDSMergeFrameSet()\r\n{\r\n\t");
			out.write(" \r\n\tframeLoaded( \"DSMerge_FrameSet\" );\r\n} ");
			out.write(" \r\nfunction parseOnComplete()\r\n{\r\n\tvar\tsOC;\r\n\t\r\n\r\n\t");
			out.write(" \r\n\tif (null != oDSMerge_OnComplete)\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\treturn;\r\n\t} ");
			out.write(" \r\n\toDSMerge_OnComplete             = new Object();\r\n\toDSMerge_OnComplete.sOnComplete = \"\";\r\n\toDSMerge_OnComplete.sParam      = \"\";\r\n\toDSMerge_OnComplete.bClose      =\r\n\toDSMerge_OnComplete.bHome       =\r\n\toDSMerge_OnComplete.bLaunch     =\r\n\toDSMerge_OnComplete.bRepeat     =\r\n\toDSMerge_OnComplete.bReturn     =\r\n\toDSMerge_OnComplete.bReturnURL  = false;\r\n\t\r\n\r\n\t");
			out.write(" \r\n\tsOC = null;\r\n\t");

			// The same guard as for the return URL applies; if it fails, sOC stays null and the
			// parse below falls through to the return-URL branch.
			if (jspConduit.def( "onComplete" ) &&
			   (!jspConduit.var( "null" ).equals( jspConduit.var( "onComplete" ) )))
			{
				out.write("\r\n\t\t\tsOC                              =\r\n\t\t\toDSMerge_OnComplete.sOnComplete = \"");
				out.print( jsString( jspConduit.var( "onComplete" ) ) );
				out.write("\";\r\n\t\t");
			}

			out.write("\r\n\tif (hasString( sOC ))\r\n\t{\r\n\t\t");
			// Prefixes are tried in the order close, home, launch:, repeat|, return:, then return.
			// A prefix with nothing after it clears its own flag. For example, "launch:" sets
			// bLaunch true, finds sParam empty, and resets bLaunch to false. The final fallback
			// then selects home.
			out.write(" \r\n\t\toDSMerge_OnComplete.bClose = (0 == sOC.indexOf( \"close\" ));\r\n\t\tif (!oDSMerge_OnComplete.bClose)\r\n\t\t{\r\n\t\t\toDSMerge_OnComplete.bHome = (0 == sOC.indexOf( \"home\" ));\r\n\t\t\tif (!oDSMerge_OnComplete.bHome)\r\n\t\t\t{\r\n\t\t\t\toDSMerge_OnComplete.bLaunch = (0 == sOC.indexOf( \"launch:\" ));\r\n\t\t\t\tif (oDSMerge_OnComplete.bLaunch)\r\n\t\t\t\t{\r\n\t\t\t\t\toDSMerge_OnComplete.sParam  = sOC.substr( \"launch:\".length            );\r\n\t\t\t\t\toDSMerge_OnComplete.bLaunch = hasString(  oDSMerge_OnComplete.sParam );\r\n\t\t\t\t} ");
			out.write(" \r\n\t\t\t\t\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\toDSMerge_OnComplete.bRepeat = (0 == sOC.indexOf( \"repeat|\" ));\r\n\t\t\t\t\tif (oDSMerge_OnComplete.bRepeat)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\toDSMerge_OnComplete.sParam  = sOC.substr( \"repeat|\".length            );\r\n\t\t\t\t\t\toDSMerge_OnComplete.bRepeat = hasString(  oDSMerge_OnComplete.sParam );\r\n\t\t\t\t\t} ");
			out.write(" \r\n\t\t\t\t\t\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\toDSMerge_OnComplete.bReturnURL = (0 == sOC.indexOf( \"return:\" ));\r\n\t\t\t\t\t\tif (oDSMerge_OnComplete.bReturnURL)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\toDSMerge_OnComplete.sParam     = sOC.substr( \"return:\".length            );\r\n\t\t\t\t\t\t\toDSMerge_OnComplete.bReturnURL = hasString(  oDSMerge_OnComplete.sParam );\r\n\t\t\t\t\t\t} ");
			// "return:" is tested before "return" because "return" is its prefix. An empty
			// "return:" therefore still sets bReturn.
			out.write(" \r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\tif (!oDSMerge_OnComplete.bReturnURL)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\toDSMerge_OnComplete.bReturn = (0 == sOC.indexOf( \"return\" ));\r\n\t\t\t\t\t\t} ");
			out.write(" \r\n\t\t\t\t\t} ");
			out.write(" \r\n\t\t\t\t} ");
			out.write(" \r\n\t\t\t} ");
			out.write(" \r\n\t\t} ");
			out.write(" \r\n\t} ");
			// The stored return URL is used only when no on-complete value was emitted.
			out.write(" \r\n\telse if (hasString( sDSMerge_ReturnURL ))\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\toDSMerge_OnComplete.bReturnURL = true;\r\n\t\toDSMerge_OnComplete.sParam     = sDSMerge_ReturnURL;\r\n\t} ");
			// If no flag survived parsing, the script falls back to home.
			out.write(" \r\n\tif ((!oDSMerge_OnComplete.bClose)  &&\r\n\t\t(!oDSMerge_OnComplete.bHome)   &&\r\n\t\t(!oDSMerge_OnComplete.bLaunch) &&\r\n\t\t(!oDSMerge_OnComplete.bRepeat) &&\r\n\t\t(!oDSMerge_OnComplete.bReturn) &&\r\n\t\t(!oDSMerge_OnComplete.bReturnURL))\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\toDSMerge_OnComplete.bHome = true;\r\n\t} ");
			out.write(" \r\n} ");
			out.write(" \r\nfunction processOnComplete()\r\n{\r\n\t");
			// Because of its early return, parseOnComplete parses only on its first call and later
			// calls reuse the same object.
			out.write(" \r\n\tparseOnComplete();\r\n\tif (null == oDSMerge_OnComplete)\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\treturn false;\r\n\t} ");
			// Only home, close and return-URL are acted on here. The launch, repeat and plain
			// return flags all lead to the final false.
			out.write(" \r\n\tif (oDSMerge_OnComplete.bHome)\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\tparent.Content.location = \"");
			out.print( jsString( jspConduit.var( "DSMerge.HomeURL" ) ) );
			out.write("\";\r\n\t\treturn( true );\r\n\t} ");
			out.write(" \r\n\tif (oDSMerge_OnComplete.bClose)\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\twindow.close();\r\n\t\treturn( true );\r\n\t} ");
			out.write(" \r\n\tif (oDSMerge_OnComplete.bReturnURL)\r\n\t{\r\n\t\t");
			out.write(" \r\n\t\tparent.Content.location = oDSMerge_OnComplete.sParam;\r\n\t\treturn( true );\r\n\t} ");
			out.write(" \r\n\treturn( false );\r\n} ");
			out.write(" \r\n");

		} catch (final Throwable t) {
			final JspWriter writer = out;
			// An unbuffered writer has nothing to clear, so clearing is skipped when the buffer
			// size is zero.
			if (writer != null && writer.getBufferSize() != 0) {
				writer.clearBuffer();
			}
			if (pageContext != null) {
				pageContext.handlePageException(t);
			}
			return;
		} finally {
			if (_jspxFactory != null) {
				// Runs on both normal and failing paths, so the page context is always released
				// once the factory was obtained.
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}

}
