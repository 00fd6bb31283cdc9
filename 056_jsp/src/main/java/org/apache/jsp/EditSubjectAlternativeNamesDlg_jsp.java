/*
 * Renders a popup HTML dialog for creating or editing one subject alternative name, then hands the
 * result back to the window that opened it. A per-request JSPConduit supplies localized strings,
 * request values and include paths. The embedded JavaScript fills its name/hint table on load,
 * keeps the hint and the reverse-order button in step with the chosen radio button, and on OK
 * calls the opener's create or edit callback before closing. All four server-side loops share one
 * conduit counter named "i", and each restarts it at "0", so they run in any order without
 * disturbing one another.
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

public class EditSubjectAlternativeNamesDlg_jsp extends HttpJspBase
{
  /**
   * Returns the class-wide static includes vector, so every instance of the page sees the same
   * object.
   */
  public List getIncludes()
  {
    return includes;
  }

  private static Vector includes;

  public void _jspService(HttpServletRequest  request,
                          HttpServletResponse  response)
          throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments after the response are: no error page URL, a session required, an 8192-character
      // output buffer and autoflush on. While the buffer has not been flushed, the outer catch can
      // still discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");



JSPConduit  conduit;
  // The conduit is obtained before any include, because every include path below is resolved
  // through conduit.getPath.
  conduit = JSPConduit.getJSPConduit( request );

      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      out.write("\r\n");
      // The final true makes the include flush the buffered output first, so the included page's
      // output follows what has been written so far.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");

  // This inner try catches ordinary exceptions raised while the dialog is being written. Whatever
  // markup was already written stays in the response and the error message follows it, so the page
  // can end mid-tag. Errors that are not Exceptions still reach the outer catch.
  try 
  {

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.EditSubjectAlternativeNamesDlg.Title" ) ) );
      out.write("</TITLE>\r\n\r\n\t\t");
      // FlipDNBtn starts out visible. handleOnLoad and enableDisableFlipper later show or hide it
      // with showHideDiv.
      out.write("<style media=\"screen\" type=\"text/css\">\r\n\t\t\t#FlipDNBtn { VISIBILITY: visible }\r\n\t\t");
      out.write("</style>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/SubjectNameInfo_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // The Create/Edit choice is made at render time. The server prints PKI.AltNameAction into
      // both string comparisons, so the browser compares literals. Create sends only the new type
      // and value. Edit also sends the original type and name so the opener can find the entry
      // being replaced. Either way the window closes afterwards.
      out.write("<!--\r\n\r\n\t\t\tvar\tm_selectedType;\r\n\t\t\tvar\tm_originalType;\r\n\t\t\tvar\tm_originalName;\r\n\r\n\t\t\tfunction doOk()\r\n\t\t\t{\r\n\t\t\t\tif (\"Create\" == \"");
      out.print( JSPConduit.toScript(conduit.var("PKI.AltNameAction")) );
      out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\topener.finishCreateOperation\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\tm_selectedType,\r\n\t\t\t\t\t\tdocument.EditSubAltNameForm['PKI.AltNameValue'].value\r\n\t\t\t\t\t);\r\n\t\t\t\t}\r\n\t\t\t\telse if (\"Edit\" == \"");
      out.print( JSPConduit.toScript(conduit.var("PKI.AltNameAction")) );
      out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\topener.finishEditOperation\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\tm_originalType,\r\n\t\t\t\t\t\tm_originalName,\r\n\t\t\t\t\t\tm_selectedType,\r\n\t\t\t\t\t\tdocument.EditSubAltNameForm['PKI.AltNameValue'].value\r\n\t\t\t\t\t);\r\n\t\t\t\t}\r\n\t\t\t\twindow.close();\r\n\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction doCancel()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tvar\ttype;\r\n\t\t\t\tvar\thint;\r\n\r\n\t\t\t\t");

		// Indices 0 through 4: lt compares the conduit value of "i" with "5", and inc advances it.
		// Five type/hint pairs are written into handleOnLoad, each registered with
		// addSubjectNameInfo under its index.
		for (  conduit.set( "i", "0" );
				conduit.lt( conduit.var("i"), "5" );
				conduit.inc( "i" ) )
		{

      out.write("\r\n\t\t\t\t\ttype = \"");
      // Values placed inside a script string literal go through toScript. Values placed in HTML
      // text or attributes go through toDisplay elsewhere in the page.
      out.print( JSPConduit.toScript(conduit.string("PKI.SubAltType." + conduit.var("i"))) );
      out.write("\";\r\n\t\t\t\t\thint = \"");
      out.print( JSPConduit.toScript(conduit.string("PKI.SubAltHint." + conduit.var("i"))) );
      out.write("\";\r\n\r\n\t\t\t\t\t");

		//--    Register the subject name info for this type.

      out.write("\r\n\t\t\t\t\taddSubjectNameInfo( ");
      out.print( conduit.var("i") );
      out.write(", type, hint );\r\n\r\n\t\t\t\t\t");

		}

      // The selected type and the original type both start from the request's PKI.AltNameType.
      // Only m_selectedType changes later, in updateHint, so the edit callback still gets the
      // original type and name.
      out.write("\r\n\r\n\t\t\t\tm_selectedType = '");
      out.print( JSPConduit.toScript(conduit.var("PKI.AltNameType")) );
      out.write("';\r\n\t\t\t\tm_originalType = '");
      out.print( JSPConduit.toScript(conduit.var("PKI.AltNameType")) );
      out.write("';\r\n\t\t\t\tm_originalName = '");
      out.print( JSPConduit.toScript(conduit.var("PKI.AltNameValue")) );
      out.write("';\r\n\r\n\t\t\t\t");

			// Compares the request's type with the third configured type (index 2), after both are
			// passed through toScript. Only that type shows the reverse-order button on first
			// load. The same rule is applied again on the client in enableDisableFlipper.
			if  (  JSPConduit.toScript( conduit.var( "PKI.AltNameType" ) ).
						equals( JSPConduit.toScript( conduit.string( "PKI.SubAltType.2" ) ) )  )
			{

      out.write("\r\n\t\t\t\t\tshowHideDiv( 'FlipDNBtn', true );\r\n\t\t\t\t");

			}
			else
			{

      out.write("\r\n\t\t\t\t\tshowHideDiv( 'FlipDNBtn', false );\r\n\t\t\t\t");

			}

      out.write("\r\n\r\n\t\t\t}");
      // updateHint reads the checked radio button of the PKI.AltNameType group and shows an alert
      // if none is found. The loop below writes one if-block per configured type. When the key
      // type matches, the block looks up that index's registered info, puts its hint into the
      // SubjectNameHint anchor (through .text or .innerText) and makes it the selected type.
      out.write("\r\n\r\n\r\n\t\t\tfunction updateHint()\r\n\t\t\t{\r\n\t\t\t\tvar radioBtn;\r\n\t\t\t\tvar keyType;\r\n\t\t\t\tvar index;\r\n\t\t\t\tvar subjectNameInfo;\r\n\t\t\t\tvar hint;\r\n\r\n\t\t\t\tradioBtn = getCheckedRadioButton( 'EditSubAltNameForm', 'PKI.AltNameType' );\r\n\t\t\t\tif ( radioBtn == null )\r\n\t\t\t\t{\r\n\t\t\t\t\talert( 'Could not find the select key type.' );\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tkeyType = radioBtn.value;\r\n\r\n\t\t\t\t");

		for (  conduit.set( "i", "0" );
				conduit.lt( conduit.var("i"), "5" );
				conduit.inc( "i" ) )
		{

      // The client-side toScript is applied to the radio value so it can be compared with the
      // toScript-encoded type the server prints into the same test.
      out.write("\r\n\t\t\t\t\tif ( toScript( keyType ) == '");
      out.print( JSPConduit.toScript(conduit.string("PKI.SubAltType." + conduit.var("i"))) );
      out.write("' )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tindex = ");
      out.print( conduit.var("i") );
      out.write(";\r\n\r\n\t\t\t\t\t\t");

			//--    Look up the subject name info for this type.

      out.write("\r\n\t\t\t\t\t\tsubjectNameInfo = getSubjectNameInfo( index );\r\n\r\n\t\t\t\t\t\t");

			//--    Update the hint and the selected type.

      out.write("\r\n\t\t\t\t\t\tif ( subjectNameInfo != null )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tvar\tanchor;\r\n\r\n\t\t\t\t\t\t\t");

			//--    Update the hint.

      out.write("\r\n\t\t\t\t\t\t\tanchor = getElementByName( 'SubjectNameHint' );\r\n\t\t\t\t\t\t\tif ( anchor != null )\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\thint = subjectNameInfo.getHint();\r\n\t\t\t\t\t\t\t\tif ( anchor.text )\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tanchor.text = hint;\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tanchor.innerText = hint;\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\tm_selectedType = subjectNameInfo.getType();\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");

		}

      // Runs even when no type matched, so the button visibility and the focus on the value field
      // are always refreshed after a click.
      out.write("\r\n\r\n\t\t\t\tenableDisableFlipper();\r\n\t\t\t\tdocument.EditSubAltNameForm['PKI.AltNameValue'].focus();\r\n\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction enableDisableFlipper()\r\n\t\t\t{\r\n\t\t\t\tvar type;\r\n\r\n\t\t\t\ttype = m_selectedType;\r\n\t\t\t\tif (type == \"");
      out.print( JSPConduit.toScript(conduit.string("PKI.SubAltType.2" )) );
      out.write("\")\r\n\t\t\t\t{\r\n\t\t\t\t\tshowHideDiv( 'FlipDNBtn', true );\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tshowHideDiv( 'FlipDNBtn', false );\r\n\t\t\t\t}\r\n\r\n\t\t\t}");
      // The input element itself is passed to reverse, which reads its .value. The result replaces
      // the field's contents.
      out.write("\r\n\r\n\r\n\t\t\tfunction flipSelected()\r\n\t\t\t{\r\n\t\t\t\tvar subName;\r\n\t\t\t\tvar revName;\r\n\r\n\t\t\t\tsubName = document.EditSubAltNameForm['PKI.AltNameValue'];\r\n\t\t\t\trevName = reverse(subName);\r\n\t\t\t\tdocument.EditSubAltNameForm['PKI.AltNameValue'].value = revName;\r\n\r\n\t\t\t}");
      // Values shorter than 8 characters, or with no '.', are returned unchanged.
      out.write("\r\n\r\n\r\n\t\t\tfunction reverse(nameTF)\r\n\t\t\t{\r\n\t\t\t\tvar dotIndex;\r\n\t\t\t\tvar eqIndex;\r\n\t\t\t\tvar endIndex;\r\n\t\t\t\tvar tempName = new String();\r\n\t\t\t\tvar wkName;\r\n\r\n\t\t\t\tvar wkName = new String(nameTF.value);\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tif (wkName.length ");
      out.write("< 8)\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tif (wkName.indexOf('.') == -1)\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

          //--  Count the dots; with fewer than two, or nothing but dots,
          //--    there is nothing to reverse.

      out.write("\r\n\t\t\t\tvar start=0;\r\n\t\t\t\tvar dotCount=0;\r\n\t\t\t\twhile (start ");
      // The loop counts dots by repeated indexOf from just past the previous hit. The name is
      // returned unchanged if it has fewer than 2 dots or at least length-1 of them. For example,
      // "a.b" has one dot and is left alone.
      out.write("< (wkName.length)-1)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar idx;\r\n\t\t\t\t\tidx = wkName.indexOf('.',start);\r\n\t\t\t\t\tif (idx != -1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstart = idx+1;\r\n\t\t\t\t\t\t++dotCount;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstart = wkName.length;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif ((dotCount ");
      // Trailing spaces are removed one at a time. A leading '.' is added if absent and trailing
      // dots are stripped, so every segment, including the first, is preceded by a dot.
      out.write("< 2) || (dotCount >= (wkName.length)-1))\r\n\t\t\t\t{\r\n\t\t\t\t\treturn wkName;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

          //--  Get rid of trailing whitespace before checking for '.'

      out.write("\r\n\t\t\t\twhile (wkName.lastIndexOf(' ') == ((wkName.length)-1))\r\n\t\t\t\t{\r\n\t\t\t\t\twkName = wkName.substring(0, wkName.lastIndexOf(' '));\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

          //--  Make sure the name starts with '.' and get rid of all
          //--  trailing '.'

      out.write("\r\n\t\t\t\tif (wkName.length > 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (wkName.charAt(0) != '.')\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twkName = '.' + wkName;\r\n\t\t\t\t\t}\r\n\t\t\t\t\twhile (wkName.lastIndexOf('.') == ((wkName.length)-1))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twkName = wkName.substring(0, wkName.lastIndexOf('.'));\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

          //--  Find last '='
          //--  Find the '.' immediately to the left of the '='; set that to be right end
          //--  append from there to the left end.
          //--  Repeat.
      out.write("\r\n\t\t\t\tendIndex = wkName.length;\r\n\t\t\t\teqIndex = wkName.lastIndexOf('=');\r\n\t\t\t\twhile (-1 != eqIndex)\r\n\t\t\t\t{\r\n\t\t\t\t\tdotIndex = wkName.lastIndexOf('.', eqIndex);\r\n\t\t\t\t\tif (-1 != dotIndex)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\ttempName += wkName.substring(dotIndex, endIndex);\r\n\t\t\t\t\t\tendIndex = dotIndex;\r\n\t\t\t\t\t\teqIndex = wkName.lastIndexOf('=', endIndex);\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif (tempName != \"\")\r\n\t\t\t\t{\r\n\t\t\t\t\twkName = tempName;\r\n\t\t\t\t}\r\n\t\t\t\treturn wkName;\r\n\r\n\t\t\t}");
      // Walking right to left, each ".attr=value" segment is appended to tempName. Example:
      // "cn=a.o=b.c=x" becomes ".cn=a.o=b.c=x". The last '=' is at 11, its dot at 9, giving
      // ".c=x". Then '=' at 7 and dot at 5 append ".o=b". Then '=' at 3 and dot at 0 append
      // ".cn=a". The result is ".c=x.o=b.cn=a". If no segment was collected, the normalized wkName
      // is returned.
      out.write("\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\t");
      // ONLOAD is what runs handleOnLoad, so the name/hint table is filled before any radio click
      // can call updateHint.
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      // Submitting the form goes through doOk, which passes the values to the opener and closes
      // the window.
      out.write("<FORM\tname=\"EditSubAltNameForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"webacc\" \r\n\t\t\t\tonSubmit=\"return(doOk())\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV id=\"EditAltNameTitle\"\r\n\t\t\t\t\tclass=\"head3b\">\r\n\t\t\t\t");
      out.write("<A href=\"javascript:runHelp( 'cs_addname_edit.html' )\">\r\n\t\t\t\t\t");
      out.write("<IMG class=\"floatright\" border=\"0\" src=\"");
      // getModulesUrl is the base for every image path on the page: help, reverse and the two
      // buttons.
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/help.gif\" title=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Help.Alt" ) ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Help.Alt" ) ) );
      out.write("\" />\r\n\t\t\t\t");
      out.write("</A>\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string( "PKI.EditSubjectAlternativeNamesDlg.Title" ) ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");

					//--  Define the display for selecting the name type
					//--------------------------------------------------------------------------

      out.write("<!-- Type Heading -->\r\n\t\t\t");
      out.write("<DIV class=\"tablesubhead1\">\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string( "PKI.EditSubjectAlternativeNamesDlg.Type.Heading" ) ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop2\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<!-- Type Radio Buttons -->\r\n\t\t\t");

		// One radio button per configured type, index 0 to 4. The value is the type string, which
		// updateHint later compares, and the label comes from the matching PKI.SubAltLabel entry.
		for (  conduit.set( "i", "0" );
				conduit.lt( conduit.var("i"), "5" );
				conduit.inc( "i" ) )
		{

      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.AltNameType\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toDisplay(conduit.string( "PKI.SubAltType." + conduit.var( "i" ) ) ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\t");

						// A button is pre-checked only when the request defines PKI.AltNameType
						// and its display form equals this type's. With no type given, no button
						// is checked.
						if  (  (   conduit.def( "PKI.AltNameType" ) 
							&& JSPConduit.toDisplay(  conduit.var( "PKI.AltNameType" ) ).
										equals( JSPConduit.toDisplay(  conduit.string( "PKI.SubAltType." + conduit.var( "i" ) ) ) )  )   )
							{

      out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");

							}

      // Every radio button has tabindex 1 and calls updateHint on click.
      out.write("\r\n\t\t\t\t\t\t\t\tONCLICK=\"updateHint()\"\r\n\t\t\t\t\t\t\t\ttabindex=\"1\" />\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string( "PKI.SubAltLabel." + conduit.var( "i" ) ) ) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");

		}

      out.write("\r\n\r\n\t\t\t");

					//--  Display the name entry field
					//--------------------------------------------------------------------------

      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<!-- Name Heading -->\r\n\t\t\t");
      out.write("<DIV class=\"tablesubhead1\">\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string( "PKI.EditSubjectAlternativeNamesDlg.Name.Heading" ) ) );
      out.write("</TD>\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<DIV class=\"margintop2\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<!-- Name Entry Hint -->\r\n\t\t\t");
      out.write("<DIV class=\"smalltext2c\" nowrap>\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      out.write("<A\tclass=\"anchorTextClass\"\r\n\t\t\t\t\tid=\"SubjectNameHint\"\r\n\t\t\t\t\thref=\"#\">\r\n\t\t\t\t\t");

							// Writes the hint of every type equal to the request's PKI.AltNameType
							// into the anchor that updateHint rewrites. Unlike the radio loop,
							// this comparison does not check def first. If nothing matches, the
							// anchor stays empty until a type is clicked.
							for (  conduit.set( "i", "0" );
									conduit.lt( conduit.var("i"), "5" );
									conduit.inc( "i" ) )
							{

								if  (  JSPConduit.toDisplay(  conduit.var( "PKI.AltNameType" ) ).
												equals( JSPConduit.toDisplay(  conduit.string( "PKI.SubAltType." + conduit.var( "i" ) ) ) )  )
								{

      out.write("\r\n\t\t\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(conduit.string( "PKI.SubAltHint." + conduit.var( "i" ) ) ) );
      out.write("\r\n\t\t\t\t\t\t");

								}
							}

      out.write("\r\n\t\t\t\t");
      out.write("</A>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<!-- Name Entry Field -->\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      // The field named PKI.AltNameValue is what doOk sends back and what flipSelected rewrites.
      // It is capped at 256 characters in the browser.
      out.write("<input type=\"text\" name=\"PKI.AltNameValue\" size=70 maxlength=256 value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("PKI.AltNameValue")) );
      out.write("\">\r\n\t\t\t\t");
      // This id ties the anchor to the CSS rule in the head and to the showHideDiv calls that show
      // or hide it.
      out.write("<A id=\"FlipDNBtn\" href=\"javascript:flipSelected()\">");
      out.write("<IMG\r\n\t\t\t\t\tclass=\"margin51\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/reverse.gif\"\r\n\t\t\t\t\ttitle=\"Reverse the DN order\"\r\n\t\t\t\t\talt=\"");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.Parms.ReverseTheDnOrder.Alt")) );
      out.write("\"\r\n\t\t\t\t\twidth=\"16\"\r\n\t\t\t\t\theight=\"16\" />");
      out.write("</A>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");

			//--------------------------------------------------------------------------
			//--  Spawn the return control buttons

      out.write("<!-- Buttons -->\r\n\t\t\t");
      out.write("<DIV id=\"ButtonsDiv\" class=\"ruleabove\">\r\n\t\t\t\t");
      // The OK and Cancel images are links that call doOk and doCancel directly, outside any form
      // submit.
      out.write("<A href=\"javascript: doOk()\">\r\n\t\t\t\t\t");
      out.write("<IMG class=\"margin5r\" title=\"");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Ok.Alt")) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Ok.Alt")) );
      out.write("\" border=0 src=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/");
      // PKI.Lang is used without toDisplay, both as a directory and as a file-name suffix. With a
      // value L, the path is /PKI/images/L/btnOk_L.gif.
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnOk_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<A href=\"javascript: doCancel()\">\r\n\t\t\t\t\t");
      out.write("<IMG class=\"margin5r\" title=\"");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Cancel.Alt")) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Cancel.Alt")) );
      out.write("\" border=0 src=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnCancel_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

  }
  catch (Exception e)
  {
	  // The stack trace goes to standard error. The browser gets only the short message after
	  // whatever output came before.
	  e.printStackTrace();
      out.write("Exception occured processing JSP page");
  }

      out.write("\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded if the buffer has not been flushed, and then the page context
      // handles the error. The null checks cover failures that happen before the writer or context
      // exist.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every exit path, normal or exceptional, once a factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
