/*
 * Writes JavaScript for the banner panel, filled with values from the request's JSPConduit.
 * initializeBannerPanel builds the global Wiz_BannerData array from banner and header-row
 * variables, then notifies the parent window that the frame is loaded. updateCaption later swaps
 * in new data. When bannerDataEqual finds no change it returns; otherwise it clears the hidden
 * form fields, copies each entry into the field of the same name and submits. The header loop
 * writes rows 0 and 1 at most, matching the two field sets updateCaption resets.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizBanner_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 JSPConduit c = JSPConduit.getJSPConduit(request); 
      out.write(" \nvar\tWiz_BannerData = null;\n\n\n\n");
      out.write(" \nfunction bannerDataEqual(\n\taData1,\t");
      out.write(" \n\taData2)\t");
      out.write(" \n{\n\tvar\tc1;\n\tvar\tc2;\n\tvar\ti;\n\n\t\n\t");
      // bannerDataEqual compares key counts first, so differing counts fail without looking at
      // values. Then every key of the first array must exist in the second with a value that is
      // equal after String() and lower-casing, so "True" matches "true".
      out.write(" \n\tc1 = 0; for (i in aData1) c1 += 1;\n\tc2 = 0; for (i in aData2) c2 += 1;\n\tif (c1 != c2)\n\t{\n\t\t");
      out.write(" \n\t\treturn( false );\n\t} ");
      out.write(" \t\n\tfor (i in aData1)\n\t{\n\t\t");
      out.write(" \n\t\tif ((!(isDefined( aData2[i] ))) ||\n\t\t\t(String( aData1[i] ).toLowerCase() != String( aData2[i] ).toLowerCase()))\n\t\t{\n\t\t\t");
      out.write(" \n\t\t\treturn( false );\n\t\t} ");
      out.write(" \n\t} ");
      out.write(" \n\treturn( true );\n} ");
      out.write(" \nfunction initializeBannerPanel()\n{\n\t");
      out.write(" \n\tWiz_BannerData = new Array();\n\t\n\t");
 // A missing Wiz_Header_Size falls back to "0", so the script writes Number("0") and the row loop
 // emits no header entries.
 if (c.def("Wiz_Header_Size")) { c.set("numRows", c.var("Wiz_Header_Size")); } else { c.set("numRows", "0"); } 
      out.write("\n\tWiz_BannerData[\"Wiz_Header_Size\"] = Number(\"");
      out.print( JSPConduit.toScript(c.var("numRows")) );
      out.write("\");\n\t\n\t");
 // Empty text leaves the key out instead of storing "", which changes the key count that
 // bannerDataEqual compares.
 if (!"".equals( c.var("Wiz_Banner_Text") )) { 
      out.write("\n\t\tWiz_BannerData[\"Wiz_Banner_Text\"] = \"");
      out.print( JSPConduit.toScript(c.var("Wiz_Banner_Text")) );
      out.write("\";\n\t");
 } 
      // The conduit holds a string, but the script gets a boolean true. Either comparison
      // succeeding is enough, and any other value leaves the key out.
      if ( (c.var("true").equals(c.var("Wiz_Banner_ShowHelp"))) || ("true".equals(c.var("Wiz_Banner_ShowHelp"))) ) {
      out.write("\n\t\tWiz_BannerData[\"Wiz_Banner_ShowHelp\"] = true;\n\t");
 } 
 // The index i is kept in the conduit as a string starting at "0" and is advanced by c.inc. The
 // test against "2" caps output at two rows even when Wiz_Header_Size is larger.
 c.set("i", "0"); while (c.lt( c.var("i"), c.var("numRows") ) && c.lt( c.var("i"), "2" )) {
 // Each name is the prefix plus the row index, e.g. row 1 gives Wiz_Header_Big_1. The matching V
 // variable then reads the conduit variable of that name.
 c.set("bigName", c.plus( "Wiz_Header_Big_", c.var("i") ));
 c.set("bigNameV", c.var(c.var("bigName")) );
 c.set("boldName", c.plus( "Wiz_Header_Bold_", c.var("i") ));
 c.set("boldNameV", c.var(c.var("boldName")) );
 c.set("centerName", c.plus( "Wiz_Header_Center_", c.var("i") ));
 c.set("centerNameV", c.var(c.var("centerName")) );
 c.set("iconName", c.plus( "Wiz_Header_Icon_", c.var("i") ));
 c.set("iconNameV", c.var(c.var("iconName")) );
 c.set("itemName", c.plus( "Wiz_Header_Item_", c.var("i") ));
 c.set("itemNameV", c.var(c.var("itemName")) );
 c.set("typeName", c.plus( "Wiz_Header_Type_", c.var("i") ));
 c.set("typeNameV", c.var(c.var("typeName")) );
 c.set("unknownName", c.plus( "Wiz_Header_Unknown_", c.var("i") ));
 c.set("unknownNameV", c.var(c.var("unknownName")) );
 // Big, bold and center are written unless their value is "false", while icon, item, type and
 // unknown below are written unless empty. The value passes through JSPConduit.toScript because it
 // lands inside a double-quoted script string; the key name is printed as built.
 if (!c.var("false").equals(c.var("bigNameV")) && !"false".equals(c.var("bigNameV"))) { 
      out.write(" Wiz_BannerData[\"");
      out.print( c.var("bigName") );
      out.write("\"]     = \"");
      out.print( JSPConduit.toScript(c.var("bigNameV")) );
      out.write("\";");
 }
 if (!c.var("false").equals(c.var("boldNameV")) && !"false".equals(c.var("boldNameV"))) { 
      out.write(" Wiz_BannerData[\"");
      out.print( c.var("boldName") );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript(c.var("boldNameV")) );
      out.write("\";");
 }
 if (!c.var("false").equals(c.var("centerNameV")) && !"false".equals(c.var("centerNameV"))) { 
      out.write(" Wiz_BannerData[\"");
      out.print( c.var("centerName") );
      out.write("\"]  = \"");
      out.print( JSPConduit.toScript(c.var("centerNameV")) );
      out.write("\";");
 }
 if (!"".equals(c.var("iconNameV"))) { 
      out.write("                                    Wiz_BannerData[\"");
      out.print( c.var("iconName") );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript(c.var("iconNameV")) );
      out.write("\";");
 }
 if (!"".equals(c.var("itemNameV"))) { 
      out.write("                                    Wiz_BannerData[\"");
      out.print( c.var("itemName") );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript(c.var("itemNameV")) );
      out.write("\";");
 }
 if (!"".equals(c.var("typeNameV"))) { 
      out.write("                                    Wiz_BannerData[\"");
      out.print( c.var("typeName") );
      out.write("\"]    = \"");
      out.print( JSPConduit.toScript(c.var("typeNameV")) );
      out.write("\";");
 }
 if (!"".equals(c.var("unknownNameV"))) { 
      out.write("                                    Wiz_BannerData[\"");
      out.print( c.var("unknownName") );
      out.write("\"] = \"");
      out.print( JSPConduit.toScript(c.var("unknownNameV")) );
      out.write("\";");
 }
 c.inc( "i" ); } 
      // The parent is notified only after Wiz_BannerData is complete.
      out.write(" \n\tparent.window.frameLoaded( \"Wiz_BannerFrame\" );\n} ");
      out.write(" \nfunction updateCaption(\n\taData)\t");
      out.write(" \n{\n\t");
      out.write(" \n\twith (getBannerWizForm())\n\t{\n\t\tvar\ti;\n\t\tvar\tj;\n\t\t\n\t\t\n\t\t");
      out.write(" \n\t\tif (null == aData)\n\t\t{\n\t\t\t");
      out.write(" \n\t\t\taData = new Array();\n\t\t} ");
      out.write(" \n\t\tif (bannerDataEqual( aData, Wiz_BannerData ))\n\t\t{\n\t\t\t");
      out.write(" \n\t\t\treturn;\n\t\t} ");
      out.write(" \n\t\tWiz_BannerData = aData;\n\t\t\n\n\t\t");
      // updateCaption treats a null argument as an empty array and resets every hidden field
      // before copying, so fields absent from the new data do not keep the previous values.
      out.write(" \n\t\tWiz_Banner_Text.value      = \"\";\n\t\tWiz_Banner_ShowHelp.value  = false;\n\t\tWiz_Header_Size.value      = 0;\n\t\tWiz_Header_Center_0.value  = false;\n\t\tWiz_Header_Center_1.value  = false;\n\t\tWiz_Header_Big_0.value     = false;\n\t\tWiz_Header_Big_1.value     = false;\n\t\tWiz_Header_Bold_0.value    = false;\n\t\tWiz_Header_Bold_1.value    = false;\n\t\tWiz_Header_Icon_0.value    = \"\";\n\t\tWiz_Header_Icon_1.value    = \"\";\n\t\tWiz_Header_Item_0.value    = \"\";\n\t\tWiz_Header_Item_1.value    = \"\";\n\t\tWiz_Header_Type_0.value    = \"\";\n\t\tWiz_Header_Type_1.value    = \"\";\n\t\tWiz_Header_Unknown_0.value = \"\";\n\t\tWiz_Header_Unknown_1.value = \"\";\n\n\t\t\t\n\t\t");
      out.write(" \n\t\tfor (i in aData)\n\t\t{\n\t\t\t");
      // Each key goes to the first element with the same name, as String(value); keys with no
      // matching field are dropped.
      out.write(" \n\t\t\tfor (j = 0; j < elements.length; j += 1) \n\t\t\t{\n\t\t\t\tif (elements[j].name == String( i ))\n\t\t\t\t{\n\t\t\t\t\telements[j].value = String( aData[i] );\n\t\t\t\t\tbreak;\n\t\t\t\t} ");
      out.write(" \n\t\t\t} ");
      out.write(" \n\t\t} ");
      out.write(" \n\t\tsubmit();\n\t} ");
      out.write(" \n} ");
      out.write(' ');
      out.write('\n');
    } catch (Throwable t) {
      // Failures other than SkipPageException discard the buffered output before the page
      // context's error handling runs. The finally block releases the context on every path.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
