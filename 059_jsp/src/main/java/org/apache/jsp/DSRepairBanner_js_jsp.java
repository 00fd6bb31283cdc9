/*
 * Writes a JavaScript source that holds and updates the banner data for a frame. It declares the
 * global aDSRepair_BannerData and a helper, bannerDataEqual, that compares two arrays by key count
 * and by case-insensitive string values. It also writes initializeBannerPanel, whose body is
 * filled from conduit entries for each request. Finally it writes updateCaption, which ignores
 * unchanged data; otherwise it resets every banner form field, copies the matching entries into
 * the form and submits it. Only initializeBannerPanel changes per request. Its header loop emits
 * at most two rows, matching the _0 and _1 fields that updateCaption resets.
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

public class DSRepairBanner_js_jsp extends HttpJspBase
    {
        private static Vector _jspx_includes;

        /**
         * Returns the static include list, which is shared by every instance of this class.
         */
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
            try
                {
                    _jspxFactory = JspFactory.getDefaultFactory();
                    response.setContentType("text/html;charset=utf-8");
                    // The arguments are: no error page URL, a session is required, an 8192-byte
                    // buffer, and autoflush on.
                    pageContext = _jspxFactory.getPageContext(this, request,
                                  response, /*errorPageURL*/null, true, 8192, true);
                    application = pageContext.getServletContext();
                    config = pageContext.getServletConfig();
                    session = pageContext.getSession();
                    out = pageContext.getOut();
                    _jspx_out = out;

                    out.write("\r\n");
                    JSPConduit c = JSPConduit.getJSPConduit( request );
                    // The global holds the data last applied; updateCaption compares incoming data
                    // against it and replaces it.
                    out.write(" \r\nvar\taDSRepair_BannerData = null;\r\n\r\n\r\n\r\n");
                    out.write(" \r\nfunction bannerDataEqual(\r\n\taData1,\t");
                    out.write(" \r\n\taData2)\t");
                    out.write(" \r\n{\r\n\tvar\tc1;\r\n\tvar\tc2;\r\n\tvar\ti;\r\n\r\n\t\r\n\t");
                    // Counting keys first makes an extra key in aData2 a mismatch, because the
                    // value loop below walks aData1 only.
                    out.write(" \r\n\tc1 = 0; for (i in aData1) c1 += 1;\r\n\tc2 = 0; for (i in aData2) c2 += 1;\r\n\tif (c1 != c2)\r\n\t{\r\n\t\t");
                    out.write(" \r\n\t\treturn( false );\r\n\t} ");
                    out.write(" \t\r\n\tfor (i in aData1)\r\n\t{\r\n\t\t");
                    // A key missing from aData2, or a value that differs after String() and
                    // lowercasing, means not equal; "TRUE" and true compare equal because
                    // String(true) is "true".
                    out.write(" \r\n\t\tif ((!(isDefined( aData2[i] ))) ||\r\n\t\t\t(String( aData1[i] ).toLowerCase() != String( aData2[i] ).toLowerCase()))\r\n\t\t{\r\n\t\t\t");
                    out.write(" \r\n\t\t\treturn( false );\r\n\t\t} ");
                    out.write(" \r\n\t} ");
                    out.write(" \r\n\treturn( true );\r\n} ");
                    out.write(" \r\nfunction initializeBannerPanel()\r\n{\r\n\t");
                    // Each call starts a fresh array, so keys from earlier data are not kept.
                    out.write(" \r\n\taDSRepair_BannerData = new Array();\r\n\t\r\n\t");
                    // When c.def reports no header size entry, numRows is "0", so the size written
                    // is 0 and the row loop emits nothing.
                    if(c.def("DSRepair_Header_Size") ) c.set( "numRows", c.var("DSRepair_Header_Size") ); else c.set("numRows","0");
                    out.write("\r\n\taDSRepair_BannerData[\"DSRepair_Header_Size\"] = ");
                    out.print( c.var("numRows") );
                    out.write(";\r\n\t\r\n\t");
                    // The text key is written only for a non-empty value, so an empty banner text
                    // leaves the key out of the array entirely.
                    if (!"".equals(c.var("DSRepair_Banner_Text")) )
                    {
                        out.write("\r\n\t\taDSRepair_BannerData[\"DSRepair_Banner_Text\"] = \"");
                        out.print( JSPConduit.toScript( c.var("DSRepair_Banner_Text") ) );
                        out.write("\";\r\n\t");
                    }
                    // ShowHelp is set when the entry equals either c.var("true") or the literal
                    // "true"; otherwise the key is left out and the form field keeps the false
                    // default that updateCaption sets.
                    if (c.var("true").equals(c.var("DSRepair_Banner_ShowHelp"))
                    ||  "true".equals(c.var("DSRepair_Banner_ShowHelp")))
                    {
                        out.write("\r\n\t\taDSRepair_BannerData[\"DSRepair_Banner_ShowHelp\"] = true;\r\n\t");
                    }
                    // The loop is capped by both numRows and "2"; a header size of 5 still emits
                    // only rows 0 and 1, the only rows that have form fields reset in
                    // updateCaption.
                    for ( c.set( "i", "0" );
                          c.lt( c.var("i"), c.var("numRows") ) &&  // don't go past two rows
                          c.lt( c.var("i"), "2" );
                          c.inc( "i" ) )
                    {
                        // Each pair holds a key name built by c.plus from a prefix and i, and its
                        // value looked up through c.var by that key name. For i of 1 these names
                        // line up with form fields such as DSRepair_Header_Big_1.
                        c.set( "bigName", c.plus( "DSRepair_Header_Big_", c.var("i") ));
                        c.set( "bigNameV", c.var(c.var("bigName")));
                        c.set( "boldName", c.plus( "DSRepair_Header_Bold_", c.var("i") ));
                        c.set( "boldNameV", c.var(c.var("boldName")));
                        c.set( "centerName", c.plus( "DSRepair_Header_Center_", c.var("i") ));
                        c.set( "centerNameV", c.var(c.var("centerName")));
                        c.set( "iconName", c.plus( "DSRepair_Header_Icon_", c.var("i") ));
                        c.set( "iconNameV", c.var(c.var("iconName")));
                        c.set( "itemName", c.plus( "DSRepair_Header_Item_", c.var("i") ));
                        c.set( "itemNameV", c.var(c.var("itemName")));
                        c.set( "typeName", c.plus( "DSRepair_Header_Type_", c.var("i") ));
                        c.set( "typeNameV", c.var(c.var("typeName")));
                        c.set( "unknownName", c.plus( "DSRepair_Header_Unknown_", c.var("i") ));
                        c.set( "unknownNameV", c.var(c.var("unknownName")));

                        // The flags Big, Bold and Center are written unless their value equals
                        // c.var("false") or the literal "false". They are written as quoted
                        // strings, and bannerDataEqual's String() comparison treats these the same
                        // as booleans.
                        if ((!(c.var("false").equals(c.var("bigNameV")))) && (!"false".equals(c.var("bigNameV"))))
                        {
                            out.write(" aDSRepair_BannerData[\"");
                            out.print( c.var("bigName") );
                            out.write("\"]     = \"");
                            out.print( JSPConduit.toScript( c.var("bigNameV") ) );
                            out.write("\";");
                        }
                        if ((!(c.var("false").equals(c.var("boldNameV")))) &&  (!"false".equals(c.var("boldNameV"))))
                        {
                            out.write(" aDSRepair_BannerData[\"");
                            out.print( c.var("boldName") );
                            out.write("\"]    = \"");
                            out.print( JSPConduit.toScript( c.var("boldNameV") ) );
                            out.write("\";");
                        }
                        if ((!(c.var("false").equals(c.var("centerNameV")))) && (!"false".equals(c.var("centerNameV"))))
                        {
                            out.write(" aDSRepair_BannerData[\"");
                            out.print( c.var("centerName") );
                            out.write("\"]  = \"");
                            out.print( JSPConduit.toScript( c.var("centerNameV") ) );
                            out.write("\";");
                        }
                        // The text fields Icon, Item, Type and Unknown are written only when
                        // non-empty; missing keys fall back to the empty defaults in
                        // updateCaption.
                        if (!"".equals(c.var("iconNameV")) )
                        {
                            out.write("                                    aDSRepair_BannerData[\"");
                            out.print( c.var("iconName") );
                            out.write("\"]    = \"");
                            out.print( JSPConduit.toScript( c.var("iconNameV") ) );
                            out.write("\";");
                        }
                        if (!"".equals(c.var("itemNameV")) )
                        {
                            out.write("                                    aDSRepair_BannerData[\"");
                            out.print( c.var("itemName") );
                            out.write("\"]    = \"");
                            out.print(JSPConduit.toScript( c.var("itemNameV") ));
                            out.write("\";");
                        }
                        if (!"".equals(c.var("typeNameV")) )
                        {
                            out.write("                                    aDSRepair_BannerData[\"");
                            out.print( c.var("typeName") );
                            out.write("\"]    = \"");
                            out.print( JSPConduit.toScript( c.var("typeNameV") ) );
                            out.write("\";");
                        }
                        if (!"".equals(c.var("unknownNameV")) )
                        {
                            out.write("                                    aDSRepair_BannerData[\"");
                            out.print( c.var("unknownName") );
                            out.write("\"] = \"");
                            out.print( JSPConduit.toScript( c.var("unknownNameV") ) );
                            out.write("\";");
                        }
                    }
                    // The parent window's frameLoaded is called with this frame's name, after the
                    // initial data has been built.
                    out.write(" \r\n\tparent.window.frameLoaded( \"DSRepair_BannerFrame\" );\r\n} ");
                    out.write(" \r\nfunction updateCaption(\r\n\taData)\t");
                    out.write(" \r\n{\r\n\t");
                    out.write(" \r\n\twith (getBannerDSRepairForm())\r\n\t{\r\n\t\tvar\ti;\r\n\t\tvar\tj;\r\n\t\t\r\n\t\t\r\n\t\t");
                    // Null data is treated as an empty array, so a null call when the stored data
                    // is also empty returns without submitting.
                    out.write(" \r\n\t\tif (null == aData)\r\n\t\t{\r\n\t\t\t");
                    out.write(" \r\n\t\t\taData = new Array();\r\n\t\t} ");
                    // When the data is unchanged, the function returns before the fields are
                    // reset, so the form is not resubmitted.
                    out.write(" \r\n\t\tif (bannerDataEqual( aData, aDSRepair_BannerData ))\r\n\t\t{\r\n\t\t\t");
                    out.write(" \r\n\t\t\treturn;\r\n\t\t} ");
                    out.write(" \r\n\t\taDSRepair_BannerData = aData;\r\n\t\t\r\n\r\n\t\t");
                    // Every field is reset to its default before the copy, so keys absent from
                    // aData do not keep values from the previous caption.
                    out.write(" \r\n\t\tDSRepair_Banner_Text.value      = \"\";\r\n\t\tDSRepair_Banner_ShowHelp.value  = false;\r\n\t\tDSRepair_Header_Size.value      = 0;\r\n\t\tDSRepair_Header_Center_0.value  = false;\r\n\t\tDSRepair_Header_Center_1.value  = false;\r\n\t\tDSRepair_Header_Big_0.value     = false;\r\n\t\tDSRepair_Header_Big_1.value     = false;\r\n\t\tDSRepair_Header_Bold_0.value    = false;\r\n\t\tDSRepair_Header_Bold_1.value    = false;\r\n\t\tDSRepair_Header_Icon_0.value    = \"\";\r\n\t\tDSRepair_Header_Icon_1.value    = \"\";\r\n\t\tDSRepair_Header_Item_0.value    = \"\";\r\n\t\tDSRepair_Header_Item_1.value    = \"\";\r\n\t\tDSRepair_Header_Type_0.value    = \"\";\r\n\t\tDSRepair_Header_Type_1.value    = \"\";\r\n\t\tDSRepair_Header_Unknown_0.value = \"\";\r\n\t\tDSRepair_Header_Unknown_1.value = \"\";\r\n\r\n\t\t\t\r\n\t\t");
                    out.write(" \r\n\t\tfor (i in aData)\r\n\t\t{\r\n\t\t\t");
                    out.write(" \r\n\t\t\tfor (j = 0; j ");
                    // The comparison text is split across two writes but is output as one
                    // contiguous expression. Each key is matched by name against the form
                    // elements; only the first match is set, and keys with no matching element are
                    // ignored.
                    out.write("< elements.length; j += 1) \r\n\t\t\t{\r\n\t\t\t\tif (elements[j].name == String( i ))\r\n\t\t\t\t{\r\n\t\t\t\t\telements[j].value = String( aData[i] );\r\n\t\t\t\t\tbreak;\r\n\t\t\t\t} ");
                    out.write(" \r\n\t\t\t} ");
                    out.write(" \r\n\t\t} ");
                    // The form is submitted only after all matched fields have been copied.
                    out.write(" \r\n\t\tsubmit();\r\n\t} ");
                    out.write(" \r\n} ");
                    out.write(" \r\n");
                }
            catch (Throwable t)
                {
                    // On any failure, buffered script text is discarded before the page exception
                    // is handled.
                    out = _jspx_out;
                    if ( out != null && out.getBufferSize() != 0 )
                        out.clearBuffer();
                    if ( pageContext != null )
                        pageContext.handlePageException( t );
                }
            finally
                {
                    // Runs in finally, so the page context is released on both success and
                    // failure.
                    if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
                }
        }
    }
