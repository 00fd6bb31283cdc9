/*
 * Writes the banner frame: an empty caption DIV and updateCaption, which other frames call to fill
 * that DIV.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_Banner.jsp, the banner frame of DSM_FrameSet: each panel writes its caption (title,
 * server) there through updateCaption.
 */
public final class DSM_Banner_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    include(request, response, c, out, "DSM_Definitions_inc.jsp");
    // updateCaption builds a bold title, then one line per header entry up to DSMerge_Header_Size,
    // and a missing type prints as empty. For example, {Text:"T", Size:1, Type_0:"Server",
    // Item_0:"s:1"} gives <B>T</B><BR>Server s:1. onLoad reports this frame as loaded to the
    // parent frame set.
    out.write("<HTML>\n<HEAD>\n<SCRIPT language=\"JavaScript\">\nfunction updateCaption(a)\n{\n"
        + " var s = \"<B>\" + a[\"DSMerge_Banner_Text\"] + \"</B>\";\n"
        + " for (var i = 0; i < a[\"DSMerge_Header_Size\"]; i++)\n"
        + "  s += \"<BR>\" + (a[\"DSMerge_Header_Type_\" + i] || \"\") + \" \" + a[\"DSMerge_Header_Item_\" + i];\n"
        + " document.getElementById(\"DSMerge_Caption\").innerHTML = s;\n}\n</SCRIPT>\n</HEAD>\n"
        + "<BODY bgcolor=\"" + c.string("DSMerge.Common.BackgroundColor") + "\" onLoad=\"parent.window.frameLoaded( 'DSMerge_BannerFrame' )\">\n<FORM name=\"DSMerge_BannerForm\"></FORM>\n"
        + "<DIV id=\"DSMerge_Caption\"></DIV>\n</BODY>\n</HTML>\n");
  }
}
