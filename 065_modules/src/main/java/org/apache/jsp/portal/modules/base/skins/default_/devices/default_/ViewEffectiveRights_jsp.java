/*
 * Renders, through the JSP runtime, an HTML form that lists the properties of a chosen object and
 * shows a trustee's effective rights on whichever property is selected. On the server side,
 * JSPConduit c supplies localized strings and request variables. A loop turns each Property.N
 * entry into a select option whose value is six colon-joined rights flags. On the client side, the
 * emitted script splits that value, maps each "true" position to a localized label and writes the
 * labels into the RightsFrame iframe. TaskHeader.* and OS.* variables are set on c just before the
 * TaskHeader_inc and OS_inc includes, so those set calls must stay ahead of their includes.
 * Picking another object or toggling the checkbox resubmits the form with nextState
 * buildPropertiesList.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class ViewEffectiveRights_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Reported through getDependants; nothing in this class assigns it, so it stays null.
     */
    private static java.util.Vector _jspx_includes;

    public java.util.List getDependants() {
        return _jspx_includes;
    }

    /**
     * Replaces the five HTML-special characters so a value can sit in element text or in an
     * attribute quoted with either ' or ". For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
     * A null input returns null, which JspWriter.print writes as the text "null". The buffer
     * starts at the input length and grows as entities are added.
     */
    private static String htmlEncode(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Runs once per request and writes the whole page into a buffered writer. On any Throwable
     * other than SkipPageException, it discards unflushed output and hands the error to the page
     * context. The page context is released in every case.
     */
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context creates the writer, because the response charset has to
            // be fixed before a writer is obtained for the output to be encoded as utf-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-byte buffer,
            // and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');

	// Names the three string tables before the first c.string lookup on this page.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");

out.write("\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("'>\n");
 	// Included fragments write into the same out with flush set to true, so their markup lands in
 	// the HEAD at this point.
 	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
 	org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// showPropertyEffectiveRights reads the selected option, splits its value on ':' and sizes the
// rights array by the count of "true" entries. Positions map to labels by fixed index: for "[Entry
// Rights]" they are Supervisor, Browse, Create, Rename, Delete, Dynamic; for other properties they
// are Supervisor, Compare, Read, Write, Self, Dynamic. For example,
// "true:false:true:false:false:false" on an ordinary property gives size 2 and rights [Supervisor
// label, Read label].
out.write("\n<SCRIPT language=\"JavaScript\">\n\n\nfunction showPropertyEffectiveRights()\n{\n\tvar index \t= document.ViewEffectiveRightsForm.elements[\"Property List\"].selectedIndex;\n\tvar value\t= document.ViewEffectiveRightsForm.elements[\"Property List\"].options[index].value;\n\tvar name \t= document.ViewEffectiveRightsForm.elements[\"Property List\"].options[index].text;\n\tvar valueArray = value.split(\":\");\n\tvar size=0;\n\tfor(var l=0;l < valueArray.length;l++)\n\t{\n\t\tif(valueArray[l] == \"true\")\n\t\t{\n\t\t\tsize++;\n\t\t}\n\t}\n\tvar rights = new Array(size);\n\tvar i = 0;\n\tif(name == \"[Entry Rights]\")\n\t{\n\t\tif(valueArray[0] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Supervisor") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[1] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Browse") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[2] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Create") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[3] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Rename") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[4] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Delete") );
out.write("\";\n\t\t\ti++\n\t\t}\n\t\tif(valueArray[5] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Dynamic") );
out.write("\";\n\t\t}\n\n\t}\n\telse\n\t{\n\t\tif(valueArray[0] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Supervisor") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[1] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Compare") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[2] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Read") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[3] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Write") );
out.write("\";\n\t\t\ti++;\n\t\t}\n\t\tif(valueArray[4] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Self") );
out.write("\";\n\t\t\ti++\n\t\t}\n\t\tif(valueArray[5] == \"true\")\n\t\t{\n\t\t\trights[i] = \"");
out.print( c.string("eDirRights.Dynamic") );
// doWrite replaces RightsFrame's document with a one-column table of the labels and closes the
// document so it renders. changeProperties copies the checkbox state into the showProperties
// hidden field, redirects merge and nextState to rebuild the property list, marks that no new
// object was picked, and submits.
out.write("\";\n\t\t}\n\n\n\t}\n\n\tdoWrite(rights);\n}\n\n\n\nfunction doWrite(rights)\n{\n\n  RightsFrame.document.writeln(\"<TABLE style=\\\"font-size: 0.8em; font-family: 'Trebuchet MS', Arial, Helvetica, Geneva, Swiss, SunSans-Regular\\\" width='100%' border='0' cellspacing='0' cellpadding='0'>\");\n  for(var i= 0; i < rights.length; i++)\n  {\n  \tRightsFrame.document.writeln(\"<TR bgcolor='#FFFFFF'><TD>\");\n\tRightsFrame.document.writeln(\"<FONT color='#808080'>\");\n\tRightsFrame.document.writeln(rights[i]);\n\tRightsFrame.document.writeln(\"</FONT>\");\n\tRightsFrame.document.writeln(\"</TD></TR>\");\n\n  }\n  RightsFrame.document.writeln(\"</TABLE>\");\n  RightsFrame.document.close();\n}\n\n\n\nfunction changeProperties()\n{\n\n\tif (document.ViewEffectiveRightsForm.elements[\"changePropertiesCheckBox\"].checked)\n\t{\n\t\tdocument.ViewEffectiveRightsForm.elements[\"showProperties\"].value = \"true\";\n\t}\n\telse\n\t{\n\t\tdocument.ViewEffectiveRightsForm.elements[\"showProperties\"].value = \"false\";\n\t}\n\n\tdocument.ViewEffectiveRightsForm.elements[\"merge\"].value=\"base.ViewEffectiveRights\";\n");
// setFocusToFormElement, called from onLoad, selects the first option and displays its rights
// immediately. newObjectP matches the name given in OS.CallBack below; it stores the picked object
// in ObjectP, flags newObjectSelected, and submits with the same merge and nextState as
// changeProperties.
out.write("\tdocument.ViewEffectiveRightsForm.elements[\"nextState\"].value=\"buildPropertiesList\";\n\tdocument.ViewEffectiveRightsForm.elements[\"newObjectSelected\"].value = \"false\";\n\tdocument.ViewEffectiveRightsForm.submit();\n}\n\n\nfunction setFocusToFormElement()\n{\n\tdocument.ViewEffectiveRightsForm.elements[\"Property List\"].focus();\n\tdocument.ViewEffectiveRightsForm.elements[\"Property List\"].options[0].selected=true;\n\tshowPropertyEffectiveRights();\n}\n\n\nfunction newObjectP(controlName, results)\n{\n\tdocument.ViewEffectiveRightsForm.elements[\"merge\"].value=\"base.ViewEffectiveRights\";\n\tdocument.ViewEffectiveRightsForm.elements[\"nextState\"].value=\"buildPropertiesList\";\n\tdocument.ViewEffectiveRightsForm.elements[\"newObjectSelected\"].value = \"true\";\n\tdocument.ViewEffectiveRightsForm.elements[\"ObjectP\"].value = results;\n\tdocument.ViewEffectiveRightsForm.submit();\n}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<FORM name=\"ViewEffectiveRightsForm\" method=post action=\"webacc\" >\n");
// The hidden defaults merge fw.Body and nextState CompleteTask are what the Done button submits;
// the script functions overwrite merge and nextState before their own submits. Every request
// variable echoed into an attribute goes through htmlEncode.
out.write("   <input type=hidden name=\"taskId\" value=\"");
out.print( htmlEncode(c.var("taskId")) );
out.write("\">\n   <input type=hidden name=\"merge\" value=\"fw.Body\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print( htmlEncode(c.var("User.context")) );
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"CompleteTask\">\n   <input type=hidden name=\"showProperties\" value=\"\">\n   <input type=hidden name=\"newObjectSelected\" value=\"\">\n   <!-- End of hidden tags -->\n\n   ");

      // Set immediately ahead of the TaskHeader_inc include.
      c.set("TaskHeader.title", c.string("eDirRights.ViewEffectiveRightsTitle"));
      c.set("TaskHeader.iconUrl", "dir/rights.gif");
      c.set("TaskHeader.iconAlt", c.string("eDirRights.ViewEffectiveRightsTitle"));
      c.set("TaskHeader.helpFile", "base/vieweffectiverights.html");
      c.set("TaskHeader.HelpWindowWidth", "500");
      c.set("TaskHeader.HelpWindowHeight", "500");

out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n\n   <BR>\n\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\n   \t\t<TR>\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
out.print( c.string("eDirRights.TrusteeNameLabel") );
out.write("</b>&nbsp;");
// The trustee name comes from a request variable and is encoded, while labels from c.string are
// printed as they are.
out.print( htmlEncode(c.var("TrusteeDisplayName")) );
out.write("</TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD>&nbsp;</TD>\n\t\t</TR>\n\n   \t\t<TR>\n\t    \t<TD nowrap valign=\"top\">\n\t\t\t\t<div class=\"mediumtext\">");
out.print( c.string("eDirRights.ViewEffectiveRightsObjectString") );
out.write("</div> <BR>\n\n\t\t\t\t<div class=\"mediumtext\">");
out.print( c.string("eDirRights.ObjectNameLabel") );
// The field is readonly, so its value changes only through the newObjectP callback or a server
// round trip.
out.write("</div>\n   \t\t\t\t<input type=text name=\"ObjectP\" value=\"");
out.print( htmlEncode(c.var("ObjectP")) );
out.write("\" style=\"color:gray\" readonly size=35>\n   \t\t\t\t");

      // OS.Control must equal the name of the ObjectP input, and OS.CallBack must equal the script
      // function newObjectP defined above; renaming either side means renaming the other.
      c.set("OS.TypeFilter", "*,[root]");
      c.set("OS.Control", "ObjectP");
      c.set("OS.CallBack", "newObjectP");

out.write("\n   \t\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n\t    \t</TD>\n\t\t</TR>\n\t    <TR>\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;</TD>\n\t   \t</TR>\n\t </TABLE>\n\t <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\n\t\t<TR>\n\t\t\t<TD>\n\t\t\t\t<div align=\"left\" class=\"mediumtext\">");
out.print( c.string("eDirRights.PropertyNameLabel") );
out.write("</div>\n\t\t\t</TD>\n\t\t\t<TD>\n\t\t\t\t<div align=\"left\" class=\"mediumtext\">");
out.print( c.string("eDirRights.EffectiveRightsLabel") );
out.write("</div>\n\t\t\t</TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD>\n\t\t\t\t<select name=\"Property List\" ");
 // The largetext class is written only when eMFrameUtils.isMS55 reports false for this request.
 if (!eMFrameUtils.isMS55(request)) { 
out.write("class=\"largetext\"");
 } 
out.write(" size=10 onchange=\"showPropertyEffectiveRights()\" >\n\t\t      \t");

      		// The loop counters live in c as strings, so the test and the step go through c.lte
      		// and c.inc. i starts at "1", so the keys read are Property.1.*, Property.2.* and so
      		// on, as far as c.lte allows against Property.Count.
      		c.set("i", "1");
      		c.set("count", c.var("Property.Count"));
      		while (c.lte(c.var("i"), c.var("count"))) {
      			// The same "[Entry Rights]" literal is tested in the client script; both places
      			// must agree on it for the right set of labels to be chosen.
      			if(c.var("Property."+c.var("i")+".Name").equals("[Entry Rights]")) {

// The flag order written here must match the index mapping in showPropertyEffectiveRights:
// Supervisor, Browse, Create, Rename, Delete, Dynamic. For example, flags
// true,true,false,false,false,false produce value="true:true:false:false:false:false".
out.write("\n\t\t       \t\t\t<option value=\"");
out.print( htmlEncode(c.var("Property."+c.var("i")+".Supervisor")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Browse")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Create")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Rename")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Delete")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Dynamic")) );
out.write('"');
out.write('>');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Name")) );
out.write("</option>\n\t\t\t\t\t");
 		
      			} else {

// Ordinary properties use the second mapping: Supervisor, Compare, Read, Write, Self, Dynamic, in
// that order.
out.write("\n\t\t\t\t\t\t<option value=\"");
out.print( htmlEncode(c.var("Property."+c.var("i")+".Supervisor")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Compare")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Read")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Write")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Self")) );
out.write(':');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Dynamic")) );
out.write('"');
out.write('>');
out.print( htmlEncode(c.var("Property."+c.var("i")+".Name")) );
out.write("</option>\n\t\t\t\t\t");

      			}
      			// Sits after both branches, so i advances once per property whichever branch ran;
      			// without it the loop condition would not change.
      			c.inc("i");
      		}

// RightsFrame starts on an empty task page; doWrite later replaces its content with the rights
// table.
out.write("\n\t\t\t\t</select>\n\t\t\t</TD>\n\t\t\t<TD>\n\t\t\t\t<DIV align=\"left\">\n\t\t\t   \t<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"RightsFrame\" width=\"200\" height=\"165\" scrolling=\"auto\"  frameborder=\"1\">\n\t\t\t      </IFRAME>\n\t\t\t   </DIV>\n\t\t   </TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD>\n\t\t\t\t<div align=\"left\" class=\"mediumtext\"><input type=\"checkbox\" name=\"changePropertiesCheckBox\"\n\t\t\t\t width=\"16\" height=\"16\" onClick=\"changeProperties()\" ");
 // The box is pre-checked from the ShowProperties variable. changeProperties sends the state back
 // through the hidden showProperties field.
 if(c.var("ShowProperties").equals("true")) { 
out.write(" CHECKED ");
 } 
out.write('>');
out.print( c.string("eDirRights.ShowAllProperties") );
// Done is an image input, so clicking it submits the form with its click coordinates and the
// hidden defaults (merge fw.Body, nextState CompleteTask).
out.write("</div>\n\t\t\t</TD>\n\t\t</TR>\n  \t</TABLE>\n\t<p align=\"center\">&nbsp;</p>\n\t<div class=\"ruleabove\">\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t<TD align=\"left\">\n\t\t   <INPUT type=image name=\"Done\" alt=\"");
out.print( c.string("Button.Done.alt") );
out.write("\" src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Done.image") );
out.write("\" border=0>\n         </TD>\n      </TR>\n   </TABLE>\n   </div>\n</FORM>\n");
// Included after the FORM closes and before the BODY ends.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException only ends the page early, so it is not treated as an error. For
            // other Throwables, buffered output is cleared first so a partial page is not sent
            // ahead of the error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure, so the pooled page context is always returned to the
            // factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
