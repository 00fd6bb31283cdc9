/*
 * Generates a JavaScript document for a wizard banner frame: a global banner-data object, a
 * function that compares two data sets, an initializer filled from request variables, and a
 * function that loads new data into a form and submits it. Java code reads values through a
 * JSPConduit taken from the request and prints strings as script literals through toScript. The
 * initializer must run before updateCaption can detect unchanged data, because it builds the
 * object that later calls compare against and replace. Output is buffered, so a failure part way
 * through can discard the partial script.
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

public class RWizBanner_js_jsp extends HttpJspBase
{
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the fixed script text in order and splices in values from the conduit where the
   * initializer needs them. Any Throwable is handed to the page context, and the page context is
   * released in every case.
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
      // The arguments ask for no error page, a session, an 8192-byte buffer and auto-flush. The
      // buffer is what the catch block can clear before error handling.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// Every variable read, write and comparison below goes through this conduit. It also holds
	// loop state such as "i" and the derived names.
	JSPConduit	jspConduit = JSPConduit.getJSPConduit( request );

      out.write(" \r\nvar\taRWiz_BannerData = null;\r\n\r\n\r\n\r\n");
      // bannerDataEqual first counts the keys on each side, then compares values as lower-cased
      // strings. For example, {a:"True"} and {a:"true"} are equal, while {a:1} and {a:1,b:2}
      // differ at the count step.
      out.write(" \r\nfunction bannerDataEqual(\r\n\taData1,\t");
      out.write(" \r\n\taData2)\t");
      out.write(" \r\n{\r\n\tvar\tc1;\r\n\tvar\tc2;\r\n\tvar\ti;\r\n\r\n\t\r\n\t");
      out.write(" \r\n\tc1 = 0; for (i in aData1) c1 += 1;\r\n\tc2 = 0; for (i in aData2) c2 += 1;\r\n\tif (c1 != c2)\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\treturn( false );\r\n\t} ");
      out.write(" \t\r\n\tfor (i in aData1)\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\tif ((!(isDefined( aData2[i] ))) ||\r\n\t\t\t(String( aData1[i] ).toLowerCase() != String( aData2[i] ).toLowerCase()))\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t} ");
      out.write(" \r\n\treturn( true );\r\n} ");
      out.write(" \r\nfunction initializeBannerPanel()\r\n{\r\n\t");
      out.write(" \r\n\taRWiz_BannerData = new Array();\r\n\t\r\n\t");
 // When the header size is undefined, numRows becomes "0", so the loop below writes no header
 // rows.
 if ( jspConduit.def( "RWiz_Header_Size" ) )
		{
			jspConduit.set( "numRows", jspConduit.var( "RWiz_Header_Size" ) );
		}
		else
		{
			jspConduit.set( "numRows", "0" );
		}
      out.write("\r\n\taRWiz_BannerData[\"RWiz_Header_Size\"] = ");
      // Printed without toScript or quotes, so the emitted property holds whatever text numRows
      // contains, such as 0.
      out.print( jspConduit.var( "numRows" ) );
      out.write(";\r\n\t\r\n\t");
 // The banner text key is emitted only for non-empty text. Otherwise the key is absent from the
 // script object.
 if ( 0 < jspConduit.var( "RWiz_Banner_Text" ).length() )
		{ 
      out.write("\r\n\t\taRWiz_BannerData[\"RWiz_Banner_Text\"] = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "RWiz_Banner_Text" ) ) );
      out.write("\";\r\n\t");
 } 
		// Accept either the value held in the "true" variable or the literal string "true".
		if (   ( jspConduit.var( "true" ).equals( jspConduit.var( "RWiz_Banner_ShowHelp" ) ))
		    || ( "true".equals( jspConduit.var( "RWiz_Banner_ShowHelp" ) )))
		{ 
      // ShowHelp is written as the boolean true. In every other case the key is left out, and
      // updateCaption's reset to false applies.
      out.write("\r\n\t\taRWiz_BannerData[\"RWiz_Banner_ShowHelp\"] = true;\r\n\t");
 } 

// The loop stops at numRows or at index 2, whichever comes first, so at most two header rows are
// emitted. This matches the two sets of _0 and _1 fields that updateCaption resets.
jspConduit.set( "i", "0" );
for (; jspConduit.lt( jspConduit.var( "i" ), jspConduit.var( "numRows" ) ) && jspConduit.lt( jspConduit.var( "i" ), "2" ); jspConduit.inc( "i" ))
		{
			// Each pair joins a prefix with the current index to form a variable name. It then
			// reads that named variable through a second var call, and the name is reused as the
			// script key.
			jspConduit.set( "bigName", jspConduit.plus( "RWiz_Header_Big_", jspConduit.var( "i" ) ) );
			jspConduit.set( "bigNameV", jspConduit.var( jspConduit.var( "bigName" ) ) ); 

			jspConduit.set( "boldName", jspConduit.plus( "RWiz_Header_Bold_", jspConduit.var( "i" ) ) );
			jspConduit.set( "boldNameV", jspConduit.var( jspConduit.var( "boldName" ) ) ); 

			jspConduit.set( "centerName", jspConduit.plus( "RWiz_Header_Center_", jspConduit.var( "i" ) ) );
			jspConduit.set( "centerNameV", jspConduit.var( jspConduit.var( "centerName" ) ) ); 

			jspConduit.set( "iconName", jspConduit.plus( "RWiz_Header_Icon_", jspConduit.var( "i" ) ) );
			jspConduit.set( "iconNameV", jspConduit.var( jspConduit.var( "iconName" ) ) ); 

			jspConduit.set( "itemName", jspConduit.plus( "RWiz_Header_Item_", jspConduit.var( "i" ) ) );
			jspConduit.set( "itemNameV", jspConduit.var( jspConduit.var( "itemName" ) ) ); 

			jspConduit.set( "typeName", jspConduit.plus( "RWiz_Header_Type_", jspConduit.var( "i" ) ) );
			jspConduit.set( "typeNameV", jspConduit.var( jspConduit.var( "typeName" ) ) ); 

			jspConduit.set( "unknownName", jspConduit.plus( "RWiz_Header_Unknown_", jspConduit.var( "i" ) ) );
			jspConduit.set( "unknownNameV", jspConduit.var( jspConduit.var( "unknownName" ) ) );
 // Big, bold and center are skipped when their value equals "false", either the literal or the
 // value held in the "false" variable. Any other value, including an empty one, is emitted.
 if ( !(jspConduit.var( "false" ).equals( jspConduit.var( "bigNameV" ) )) && !("false".equals( jspConduit.var( "bigNameV" ) )))
			{ 
      out.write(" aRWiz_BannerData[\"");
      out.print( jspConduit.var( "bigName" ) );
      out.write("\"]     = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "bigNameV" ) ) );
      out.write("\";");
 } 
 if ( !(jspConduit.var("false").equals( jspConduit.var( "boldNameV" ) )) && !("false".equals( jspConduit.var( "boldNameV" ) )))
			{ 
      out.write(" aRWiz_BannerData[\"");
      out.print( jspConduit.var( "boldName" ) );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "boldNameV" ) ) );
      out.write("\";");
 } 
 if ( !(jspConduit.var("false").equals( jspConduit.var( "centerNameV" ) )) && !("false".equals( jspConduit.var( "centerNameV" ) )))
			{ 
      out.write(" aRWiz_BannerData[\"");
      out.print( jspConduit.var( "centerName" ) );
      out.write("\"]  = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "centerNameV" ) ) );
      out.write("\";");
 } 
 // Icon, item, type and unknown are emitted only when non-empty, so blank values never appear as
 // keys.
 if ( 0 < jspConduit.var( "iconNameV" ).length() )
			{ 
      out.write("                                    aRWiz_BannerData[\"");
      out.print( jspConduit.var( "iconName" ) );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "iconNameV" ) ) );
      out.write("\";");
 } 
 if ( 0 < jspConduit.var( "itemNameV" ).length() )
			{ 
      out.write("                                    aRWiz_BannerData[\"");
      out.print( jspConduit.var( "itemName" ) );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "itemNameV" ) ) );
      out.write("\";");
 } 
 if ( 0 < jspConduit.var( "typeNameV" ).length() )
			{ 
      out.write("                                    aRWiz_BannerData[\"");
      out.print( jspConduit.var( "typeName" ) );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "typeNameV" ) ) );
      out.write("\";");
 } 
 if ( 0 < jspConduit.var( "unknownNameV" ).length() )
			{ 
      out.write("                                    aRWiz_BannerData[\"");
      out.print( jspConduit.var( "unknownName" ) );
      out.write("\"] = \"");
      out.print( JSPConduit.toScript( jspConduit.var( "unknownNameV" ) ) );
      out.write("\";");
 }
		} 
      // After the data object is built, the script tells the parent window that the banner frame
      // has loaded.
      out.write(" \r\n\tparent.window.frameLoaded( \"RWiz_BannerFrame\" );\r\n} ");
      // updateCaption treats a null argument as an empty set. It returns early when the new data
      // equals the stored data, which avoids an extra form submit.
      out.write(" \r\nfunction updateCaption(\r\n\taData)\t");
      out.write(" \r\n{\r\n\t");
      out.write(" \r\n\twith (getBannerRWizForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tj;\r\n\t\t\r\n\t\t\r\n\t\t");
      out.write(" \r\n\t\tif (null == aData)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\taData = new Array();\r\n\t\t} ");
      out.write(" \r\n\t\tif (bannerDataEqual( aData, aRWiz_BannerData ))\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\treturn;\r\n\t\t} ");
      out.write(" \r\n\t\taRWiz_BannerData = aData;\r\n\t\t\r\n\r\n\t\t");
      // Resets every known banner field to its default before copying, so keys missing from the
      // new data do not keep old values.
      out.write(" \r\n\t\tRWiz_Banner_Text.value      = \"\";\r\n\t\tRWiz_Banner_ShowHelp.value  = false;\r\n\t\tRWiz_Header_Size.value      = 0;\r\n\t\tRWiz_Header_Center_0.value  = false;\r\n\t\tRWiz_Header_Center_1.value  = false;\r\n\t\tRWiz_Header_Big_0.value     = false;\r\n\t\tRWiz_Header_Big_1.value     = false;\r\n\t\tRWiz_Header_Bold_0.value    = false;\r\n\t\tRWiz_Header_Bold_1.value    = false;\r\n\t\tRWiz_Header_Icon_0.value    = \"\";\r\n\t\tRWiz_Header_Icon_1.value    = \"\";\r\n\t\tRWiz_Header_Item_0.value    = \"\";\r\n\t\tRWiz_Header_Item_1.value    = \"\";\r\n\t\tRWiz_Header_Type_0.value    = \"\";\r\n\t\tRWiz_Header_Type_1.value    = \"\";\r\n\t\tRWiz_Header_Unknown_0.value = \"\";\r\n\t\tRWiz_Header_Unknown_1.value = \"\";\r\n\r\n\t\t\t\r\n\t\t");
      // For each key, the script does a linear scan of the form elements and sets the value of the
      // first element whose name matches. Keys with no matching element are ignored.
      out.write(" \r\n\t\tfor (i in aData)\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\tfor (j = 0; j ");
      out.write("< elements.length; j += 1) \r\n\t\t\t{\r\n\t\t\t\tif (elements[j].name == String( i ))\r\n\t\t\t\t{\r\n\t\t\t\t\telements[j].value = String( aData[i] );\r\n\t\t\t\t\tbreak;\r\n\t\t\t\t} ");
      out.write(" \r\n\t\t\t} ");
      out.write(" \r\n\t\t} ");
      // Submits the form with the updated values. It runs only when the data changed.
      out.write(" \r\n\t\tsubmit();\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\n");
    } catch (Throwable t) {
      JspWriter jspWriter = _jspx_out;
      // Discards buffered, partly written script so that the error handling does not follow half a
      // function.
      if (jspWriter != null && jspWriter.getBufferSize() != 0) {
        jspWriter.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory even after an exception. The null check covers a
      // failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
