/*
 * Writes a fixed SCRIPT block straight to the response writer, with no page context, buffer or
 * include. Each helper looks its element up by id and does nothing when no such element exists.
 */
package org.apache.jsp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The script block the edit-filter dialog's pages include in their HEAD (RWiz/RWizUtil2_js.jsp): the DOM
 * helpers they call - isObjectDefined, showHideDiv, centerElementHorizontally and updateTextNode.
 */
public class RWizUtil2_js_jsp extends HttpJspBase
{
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		// centerElementHorizontally clamps the left edge at 0: a 300px element in an 800px body
		// gets left 250px, and one wider than the body gets 0px. updateTextNode clears the element
		// and appends a text node, so any markup in the text shows as literal characters.
		response.getWriter().write("<SCRIPT language=\"JavaScript\">\r\n"
			+ "function isObjectDefined( o ) { return typeof o != 'undefined' && o != null; }\r\n"
			+ "function showHideDiv( id, show ) { var d = document.getElementById( id ); if ( d ) d.style.visibility = show ? 'visible' : 'hidden'; }\r\n"
			+ "function centerElementHorizontally( id ) { var d = document.getElementById( id );\r\n"
			+ "  if ( d ) d.style.left = Math.max( 0, ( document.body.clientWidth - d.offsetWidth ) / 2 ) + 'px'; }\r\n"
			+ "function updateTextNode( id, text ) { var d = document.getElementById( id ); if ( d ) d.innerHTML = '';\r\n"
			+ "  if ( d ) d.appendChild( document.createTextNode( text ) ); }\r\n"
			+ "</SCRIPT>\r\n");
	}
}
