/*
 * Writes a JavaScript library of panel helpers into the response. showDivs and hideDivs each
 * toggle up to three DIV elements by name, hideAllButMe and showMeOnly build on those two, and
 * moveDiv slides a panel downward. The server chooses the bodies of showDivs, hideDivs and moveDiv
 * from the Wiz.BrowserIsIE, Wiz.BrowserIsNetscape4 and Wiz.BrowserIsNetscape6 flags, read through
 * the request's JSPConduit. The flags are tested in that order, so the first one equal to "true"
 * wins. If none is "true", those three functions are written with empty bodies, while hideAllButMe
 * and showMeOnly are written the same way for every browser.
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

public class WizDivObject_js_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments after response are: no error page URL, a session is required, an
      // 8192-character buffer, and autoflush on; the out writer used below comes from this
      // context.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


 // The conduit is fetched once from the request and supplies the browser flags that each function
 // below tests.
 JSPConduit c = JSPConduit.getJSPConduit( request ); out.write("\r\n");

/***
* This library contains the common functions for displaying and hiding
* dynamically created <DIV> elements.
* Each function emits code for IE, Netscape 4 or Netscape 6.
***/
out.write("\r\nfunction showDivs(\r\n\tdiv01,\t");
out.write("\r\n\tdiv02,\t");
out.write("\r\n\tdiv03)\t");
out.write("\r\n{\r\n\t");

 	// The test compares against the exact string "true", so a missing flag or any other value
 	// falls through to the next browser test.
 	if ("true".equals(c.var("Wiz.BrowserIsIE")))
 	{

out.write("\r\n\t\tif (div01) document.all[div01].style.visibility = \"visible\";\r\n\t\tif (div02) document.all[div02].style.visibility = \"visible\";\r\n\t\tif (div03) document.all[div03].style.visibility = \"visible\";\r\n\r\n\t");

 	}
 	else if ("true".equals(c.var("Wiz.BrowserIsNetscape4")))
 	{

// Netscape 4 layers use the values show and hide where the IE branch uses visible and hidden.
out.write("\r\n\t\tif (div01) document.layers[div01].visibility = \"show\";\r\n\t\tif (div02) document.layers[div02].visibility = \"show\";\r\n\t\tif (div03) document.layers[div03].visibility = \"show\";\r\n\r\n\t");

 	}
 	else if ("true".equals(c.var("Wiz.BrowserIsNetscape6")))
 	{

// Unlike the other two branches, this one toggles display rather than visibility, so a hidden
// element gives up its layout space, and setting display to the empty string brings back the
// stylesheet's value.
out.write("\r\n\t\tif (div01) document.getElementById( div01 ).style.display = \"\";\r\n\t\tif (div02) document.getElementById( div02 ).style.display = \"\";\r\n\t\tif (div03) document.getElementById( div03 ).style.display = \"\";\r\n\t");

 	} 

// The closing brace is written whichever branch ran, so a browser that matched no flag gets a
// function that does nothing.
out.write("\r\n} ");


out.write("\r\nfunction hideDivs(\r\n\tdiv01,\t");
out.write("\r\n\tdiv02,\t");
out.write("\r\n\tdiv03)\t");
out.write("\r\n{\r\n\t");

 	if ("true".equals(c.var("Wiz.BrowserIsIE")))
 	{

out.write("\r\n\t\tif (div01) document.all[div01].style.visibility = \"hidden\";\r\n\t\tif (div02) document.all[div02].style.visibility = \"hidden\";\r\n\t\tif (div03) document.all[div03].style.visibility = \"hidden\";\r\n\r\n\t");

 	}
 	else if ("true".equals(c.var("Wiz.BrowserIsNetscape4")))
 	{

out.write("\r\n\t\tif (div01) document.layers[div01].visibility = \"hide\";\r\n\t\tif (div02) document.layers[div02].visibility = \"hide\";\r\n\t\tif (div03) document.layers[div03].visibility = \"hide\";\r\n\r\n\t");

 	}
 	else if ("true".equals(c.var("Wiz.BrowserIsNetscape6")))
 	{

out.write("\r\n\t\tif (div01) document.getElementById( div01 ).style.display = \"none\";\r\n\t\tif (div02) document.getElementById( div02 ).style.display = \"none\";\r\n\t\tif (div03) document.getElementById( div03 ).style.display = \"none\";\r\n\t");

 	} 

out.write("\r\n} ");


out.write("\r\nfunction hideAllButMe(\r\n\tdivShown)\t");
out.write("\r\n{\r\n\tvar\ti;\r\n\tvar\tthisDiv;\r\n\r\n\r\n\t");

	/***
	* Hides all dynamic <DIV> panels listed in divNames except the
	* one given, which is shown.
	***/

out.write("\r\n\r\n\tfor (i = 0; i ");
// The loop relies on a page-level divNames array: every listed panel other than divShown is hidden
// and divShown is shown, so a name that is not in the list leaves all of them hidden.
out.write("< divNames.length ; i += 1)\r\n\t{\r\n\t\tthisDiv = divNames[i];\r\n\t\tif (thisDiv != divShown)\r\n\t\t\t hideDivs( thisDiv );\r\n\t\telse showDivs( thisDiv );\r\n\t} ");
out.write("\r\n} ");


out.write("\r\n\r\nfunction showMeOnly(\r\n\tdivShown)\t");
// The body reads and then overwrites a page-level divUp, so divUp must hold the currently visible
// panel before the first call; after each call it tracks the panel just shown.
out.write("\r\n{\r\n\t");

/***
* Hides the <DIV> currently up and shows the given one instead.
***/

out.write("\r\n\thideDivs( divUp    );\r\n\tshowDivs( divShown );\r\n\tdivUp = divShown;\r\n} ");


out.write("\r\nfunction moveDiv(\r\n\twhichDiv)\t");
// moveDiv moves the panel down one pixel per call and reschedules itself every 20 ms until its top
// reaches 58. From a top of 50 that is 8 moves, about 160 ms; a top of 57 or more moves once and
// stops.
out.write("\r\n{\r\n\tvar\tthisDiv;\r\n\r\n\r\n\tthisDiv = whichDiv;\r\n\t");

 	if ("true".equals(c.var("Wiz.BrowserIsIE")))
 	{ 

// setTimeout evaluates its string in global scope, so the repeated call carries the panel name
// written into the string rather than the local variable set here.
out.write("\r\n\t\tdocument.all[thisDiv].style.pixelTop += 1;\r\n\t\tif (58 > document.all[thisDiv].style.pixelTop)\r\n\t\t{\r\n\t\t\tsetTimeout( \"moveDiv( '\" + thisDiv + \"' )\", 20 );\r\n\t\t} ");

 	}
 	else if ("true".equals(c.var("Wiz.BrowserIsNetscape4")))
 	{ 

out.write("\r\n\t\tdocument.layers[thisDiv].moveBy( 0, 1 );\r\n\t\tif (58 > document.layers[thisDiv].top)\r\n\t\t{\r\n\t\t\tsetTimeout( \"moveDiv( '\" + thisDiv + \"' )\", 20 );\r\n\t\t} ");

 	}
 	else if ("true".equals(c.var("Wiz.BrowserIsNetscape6")))
 	{ 

// An unset style.top parses to NaN, so the || 0 makes the first step start from 0 and land at 1px.
out.write("\r\n\t\tvar thisEl = document.getElementById( thisDiv );\r\n\t\tthisEl.style.top = ((parseInt( thisEl.style.top ) || 0) + 1) + \"px\";\r\n\t\tif (58 > parseInt( thisEl.style.top ))\r\n\t\t{\r\n\t\t\tsetTimeout( \"moveDiv( '\" + thisDiv + \"' )\", 20 );\r\n\t\t} ");

 	} 

out.write("\r\n} ");


out.write("\r\n");

    } catch (Throwable t) {
      // Restores the original writer and clears only output still in the buffer; anything already
      // flushed by autoflush stays sent before the throwable is handed to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike and returns the page context to the factory that issued
      // it; the null check skips this when no factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
