/*
 * Renders the HTML form for creating an object of the class held in SelectedClass. It loads two
 * string tables through a JSPConduit taken from the request, writes client script for the OK,
 * cancel and previous actions, then writes hidden fields that carry task state and one control per
 * entry in AttrList. Each control is chosen by comparing the entry's Syntax with a table of SYN_
 * codes stored on the conduit. Included fragments supply shared scripts, the task header,
 * object-selector controls, the cancel button and the footer, and several includes follow conduit
 * values this page sets just before them. Any failure except SkipPageException clears the buffered
 * output and goes to the page context's error handling, and the page context is always released.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * The servlet container calls _jspService once per request; the class keeps no per-request state
 * in fields, so one instance can serve many requests.
 */
public final class CreatorForm_jsp extends HttpJspBase
    implements JspSourceDependent
{

    private static java.util.Vector _jspx_dependants;

    /**
     * Required by JspSourceDependent; returns the shared static field itself, with no copy.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Prepares a value to sit inside a double-quoted HTML attribute by replacing &, <, >, the
     * double quote and the single quote with entity references, so a"b&c becomes a&quot;b&amp;c. A
     * null input comes back as null, not as an empty string.
     */
    private static String escapeAttr(String s) {
        if (s == null) {
            return s;
        }
        // The capacity starts at the input length, and the buffer grows past it when characters
        // expand into entities.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                // Each character is examined once, so an & that already begins an entity is
                // escaped again: &lt; in the input becomes &amp;lt;.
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
     * Writes the whole response in document order, so moving a statement moves its output within
     * the HTML.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

        // These are declared null outside the try so the catch and finally blocks can tell how far
        // setup got.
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
            // The content type is set before the page context and writer are obtained, so the
            // UTF-8 charset covers everything written.
            response.setContentType("text/html;charset=utf-8");
            // Asks for a session, an 8192-character buffer and auto-flush; once output exceeds the
            // buffer it is sent, and the error handler below can no longer clear it.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');

	// A per-request helper fetched from the request; every localized string, variable, URL and
	// include path below goes through it.
	JSPConduit c = (JSPConduit)JSPConduit.getJSPConduit(request);
	// Called before the first c.string lookup in the page.
	c.stringTable("DevResources");
	c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(c.string("Creator.CreateTitle"));
out.write("</TITLE>\n<LINK href=\"");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
// The included fragment writes into the same writer; the true argument flushes what has been
// written so far before the include runs.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n<script language=\"JavaScript\">\n\n\n   ");
 


 // Stores each syntax code as a string on the conduit. The attribute loop compares each
 // attribute's Syntax with these through String.equals, so a match needs exactly the same text: a
 // Syntax of "8" matches SYN_INTEGER, while "08" matches nothing.
 c.set("SYN_CE_STRING", "2");
c.set("SYN_TYPED_NAME", "25");
c.set("SYN_CI_STRING", "3");
c.set("SYN_NU_STRING", "5");
c.set("SYN_CLASS_NAME", "20");
c.set("SYN_EMAIL_ADDRESS", "14");
c.set("SYN_PR_STRING", "4");
c.set("SYN_BOOLEAN","7");
c.set("SYN_COUNTER","22");
c.set("SYN_INTEGER","8");
c.set("SYN_INTERVAL","27");
c.set("SYN_DIST_NAME", "1");
c.set("SYN_CI_LIST", "6");
c.set("SYN_FAX_NUMBER", "11");
c.set("SYN_TEL_NUMBER", "10");
c.set("SYN_NET_ADDRESS", "12");
c.set("SYN_PATH", "15");
c.set("SYN_PO_ADDRESS", "18");
c.set("SYN_STREAM", "21");
c.set("SYN_TIME", "24");
c.set("SYN_TIMESTAMP", "19");
c.set("SYN_OBJECT_ACL", "17");
c.set("SYN_OCTET_LIST", "13");
c.set("SYN_OCTET_STRING", "9");
c.set("SYN_HOLD", "26");
c.set("SYN_BACK_LINK", "23");
c.set("SYN_REPLICA_POINTER", "16");
c.set("SYN_UNKNOWN", "0");


// nextSelected points merge and nextState at the create step and submits. cancelSelected sends
// taskId, merge and nextState to fw.HomePage, and previousSelected returns merge to
// fw.CreatorClass. Each one records the pressed button in Task.SelectedButton, a hidden field
// declared later in the form.
out.write("\n   \t\n   function nextSelected()\n   {\n      document.CreateForm.elements[\"merge\"].value=\"dev.GenConf\";\n      document.CreateForm.elements[\"nextState\"].value=\"doCreateObject\";\n      document.CreateForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n\n/*\t\tif (checkCreateNullInput() == false)\n\t\t{\n\t\t\tdocument.CreateForm.elements[\"merge\"].value=\"CreatorForm\";\n        \tdocument.CreateForm.elements[\"nextState\"].value=\"\";\n\t\t}\n*/\t\t\n//\t\tgetAttr();\n      document.CreateForm.submit();\n   }\n\t\n   function cancelSelected()\n   {\n      document.CreateForm.elements[\"taskId\"].value=\"fw.HomePage\";\n      document.CreateForm.elements[\"merge\"].value=\"fw.HomePage\";\n      document.CreateForm.elements[\"nextState\"].value=\"fw.HomePage\";\n\t  document.CreateForm.elements[\"Task.SelectedButton\"].value=\"cancelSelected\";\n\t  document.CreateForm.submit();\n   }\n\t\n   function previousSelected()\n   {\n      document.CreateForm.elements[\"merge\"].value=\"fw.CreatorClass\";\n      document.CreateForm.elements[\"nextState\"].value=\"\";\n      document.CreateForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n");
out.write("      document.CreateForm.submit();\n   }\n   \n\n   function checkCreateNullInput()\n   {\n      var strContainerInput = document.CreateForm.elements[\"ObjectContext\"].value;\n\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n      {\n         alert(\"");
// The localized text is printed straight into the script's alert call, with no escaping.
out.print(c.string("TaskPI.CreateOrg.InvalidContainer"));
out.write("\");\n         return false;\n      }\n      return true;\n   }\n\n\tfunction getAttr(listOfAttr)\n   {\n\t\tvar list = listOfAttr;\n\t\n\t\tvar option = list.options;\n     \tvar attrCount = option.length;\t\n\t\tnewList = new Array(attrCount);\n\t\tfor (var i=0; i < attrCount; i++) \n\t   {\n\t\t\t\t//alert(\"\");\n\t\t}\n   } // end of function\n \n\n   function setFocus()\n   {\n      if(document.CreateForm.elements[\"attr_");
// setFocus targets attr_ plus the first attribute's Name. Its null check covers pages where no
// such field exists, because only the text-string syntaxes produce attr_ fields.
out.print(c.var("AttrList.0.Name"));
out.write("\"] != null)\n      {\n         document.CreateForm.elements[\"attr_");
out.print(c.var("AttrList.0.Name"));
out.write("\"].focus();\n      }\n   }\n   \n  \tfunction validateName(nameField)\n   {\n\t\tvar name = document.CreateForm.elements[nameField].value;\n\t\treturn true;\n   }\n\n\tfunction validateBoolean(boolValue)\n\t{\t\n\t\tvar opt = document.CreateForm.booleanField.options;\n\t\tif(opt[0].selected)\n\t\t{\n\t\t\tboolValue = document.CreateForm.elements[\"booleanField\"].value;\n\t\t}\n\t\telse\n\t\t{\n\t\t\tboolValue = document.CreateForm.elements[\"booleanField\"].value;\n\t\t}\t\t\t\t\n\t\treturn true;\n\t}\n\n\tfunction validateCounter(counterValue)\n\t{\t\n\t\tvar counter = document.CreateForm.elements[\"counterField\"].value;\n\t\tvar valid = \"0123456789\"\n\t\tvar ok = \"yes\";\n\t\tvar temp;\n\t\t\n\t\tfor (var i = 0; i < counter.length; i++)\n\t\t{\n\t\t\ttemp = \"\" + document.CreateForm.elements[\"counterField\"].value.substring(i, i+1);\n\t\t\tif (valid.indexOf(temp) == \"-1\")\n\t\t\tok = \"no\";\n\t\t}\n\t\tif (ok == \"no\")\n\t\t{\n\t\t\talert(\"Invalid entry!  Only numbers are accepted!\");\n\t\t\tdocument.CreateForm.elements[\"counterField\"].focus();\n\t\t\tdocument.CreateForm.elements[\"counterField\"].select();\n   \t}\n\t\tcounterValue = counter;\n");
// The form posts to webacc. The conduit values printed into its hidden fields pass through
// escapeAttr because they sit inside value attributes.
out.write("\t\treturn true;\n\t}\n\n\tfunction validateDistinguished()\n\t{\t\n\t\tvar dist = document.CreateForm.elements[\"distinguishedField\"].value;\n\t\tif(dist)\n\t\t{\n\t\t\t//alert(\"Dist Valid\");\n\t\t}\n\t\telse\n\t\t{\n\t\t\talert(\"Dist Invalid\");\n\t\t}\t\t\t\t\n\t\treturn true;\n\t}\n\n\t\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"setFocus();returnFromOS();\">\n<FORM name=\"CreateForm\" method=post action=\"webacc\" onSubmit=\"\">\n   <input type=hidden name=\"taskId\" value=\"");
out.print(escapeAttr(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print(escapeAttr(c.var("User.context")));
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateObject\">\n   <input type=hidden name=\"Task.SelectedButton\" value=\"\">\n   <input type=hidden name=\"SelectedClass\" value=\"");
out.print(escapeAttr(c.var("SelectedClass")));
out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
out.print(escapeAttr(c.var("TranslatedClass")));
out.write("\">\n   <input type=hidden name=\"AttrList\" value=\"");
out.print(escapeAttr(c.var("AttrList")));
out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
out.print(escapeAttr(c.var("GifName")));
out.write("\">\n\t\t\n   ");
// Set just before the task header include so the include can see them. The title fills the
// translated class name into the Creator.Create message, and the icon URL is dir/ followed by
// GifName.
c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("Creator.Create"), new String[] { c.var("TranslatedClass") }));
c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n\n");

// one input control per attribute, chosen by the attribute's syntax
c.set("i", "0");
// Walks the attributes using the conduit variable i as the index, starting from "0". With a Count
// of 3, it reads AttrList.0, AttrList.1 and AttrList.2 for Syntax, DisplayName and Name. The loop
// ends only once c.inc has moved i to a point where c.lt no longer reports it below Count.
while (c.lt(c.var("i"), c.var("AttrList.Count"))) {

out.write("\n      <FONT face=\"Helvetica,Arial\" size=-1>\n   \t<NOBR>");
out.print(c.var("AttrList." + c.var("i") + ".DisplayName"));
out.write(":</NOBR><BR>\n\t\t\t\t\n\t\t");

// String-like syntaxes get a free text field named attr_ plus the attribute Name, the only
// controls whose names differ per attribute. equals is called on the attribute's Syntax, so that
// lookup must not return null.
if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_CI_STRING")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_TYPED_NAME")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_NU_STRING")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_CLASS_NAME")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_EMAIL_ADDRESS")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_PR_STRING")))
{

out.write("\n\t\t   <input type=text name=\"attr_");
out.print(c.var("AttrList." + c.var("i") + ".Name"));
out.write("\" onchange=\"javascript:validateName( 'attr_");
out.print(c.var("AttrList." + c.var("i") + ".Name"));
out.write("' )\" value=\"\" size=35 maxlength=64><BR>\n\n\t\t\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(c.var("SYN_BOOLEAN")) ){

// The boolean syntax renders a True/False select named booleanField with True preselected. The
// attribute's attrValue is printed unescaped as the argument of validateBoolean.
out.write("\n\t\t\t<SELECT name=\"booleanField\" onchange=\"javascript:validateBoolean(");
out.print(c.var("AttrList." + c.var("i") + ".attrValue"));
out.write(")\">\t\t\t\n\t\t\t\t<OPTION value=\"true\" SELECTED>True\n\t\t\t\t<OPTION value=\"false\" >False\n\t\t\t</SELECT><BR>\n\t\t\t\t\n\t\t\t\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_COUNTER")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_INTEGER")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_INTERVAL")))
{

// Counter, integer and interval syntaxes share one text field named counterField. The script's
// validateCounter alerts when it holds anything other than the digits 0 to 9.
out.write("\n\t\t   <input type=text name=\"counterField\" onchange=\"javascript:validateCounter(");
out.print(c.var("AttrList." + c.var("i") + ".attrValue"));
out.write(")\" value=\"dana\" size=10 maxlength=64><BR>\n\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_DIST_NAME")))
{

out.write("\n  \t\t\t<input type=text name=\"distinguishedField\" onchange=\"javascript:validateDistinguished()\" value=\"\" size=35 maxlength=64>\n\t\t\t");
// OS.Control and OS.TypeFilter are set immediately before OS_inc.jsp is included. The same keys
// are overwritten for the ObjectContext selector after the loop, so each include sees only the
// values set just before it.
c.set("OS.Control", "ObjectName");

c.set("OS.TypeFilter", "*");

out.write("\n\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("<BR><BR>\n\t\t\t\t\n\t\t\t\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_CI_LIST")))
{

// This and the remaining syntax branches write only a text label with no input, so those
// attributes are shown but submit no value.
out.write("\n\t\t\t<BR><NOBR>SYN_CI_LIST:</NOBR><BR>\n\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_FAX_NUMBER")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_TEL_NUMBER")))
{

// Fax and telephone syntaxes share the same label.
out.write("\n\t\t\t<BR><NOBR>SYN_FAX_NUMBER:</NOBR><BR>\n\t\t\t\t\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_NET_ADDRESS")))
{

out.write("\n\t\t\t<BR><NOBR>SYN_NET_ADDRESS:</NOBR><BR>\n\t\t\t\t\t\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_PATH")))
{

out.write("\t\n\t\t\t<BR><NOBR>SYN_PATH:</NOBR><BR>\n\t\t\t\t\t\n\t   ");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_PO_ADDRESS")))
{

out.write("\n\t\t\t<BR><NOBR>SYN_PO_ADDRESS:</NOBR><BR>\t\t\t\t\n\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_STREAM")))
{

out.write("\n\t\t\t<BR><NOBR>SYN_STREAM:</NOBR><BR>\t\t\t\t\n\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_TIME")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_TIMESTAMP")))
{

// Time and timestamp syntaxes share the same label.
out.write("\n\t\t\t<BR><NOBR>SYN_TIME:</NOBR><BR>\t\t\t\t\t\t\t\n\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_OBJECT_ACL")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_OCTET_LIST")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_OCTET_STRING")))
{

out.write("\n   \t\t<BR><NOBR>SYN_OCTECT_STRING:</NOBR><BR>\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\n\t\t");
}
else if (c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_HOLD")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_BACK_LINK")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_REPLICA_POINTER")) || 
	c.var("AttrList." + c.var("i") + ".Syntax").equals(
	c.var("SYN_UNKNOWN")))
{

out.write("\n\t\t\t<BR><NOBR>SYN_UNKNOWN:</NOBR><BR>\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\n\n\t\t");
}

// Written on every pass whatever the syntax; an attribute whose Syntax matches no branch gets only
// its display name and this marker.
out.write(" <!-- end of if different syntaxes -->\n\t\t\t\t\n\t\t\t\t\n      ");
// Must stay the last step of the loop body; without it, i never changes and the loop never ends.
c.inc("i");
}

out.write("\n\n\n\t<BR><NOBR>");
out.print(c.string("Creator.Context"));
out.write("</NOBR><BR>\n   <input type=text name=\"ObjectContext\" value=\"\" size=35>\n\t");
// The container field gets its own selector, filtered by CreatorSearchFilter instead of the * used
// for distinguished-name attributes.
c.set("OS.Control", "ObjectContext");

c.set("OS.TypeFilter", c.var("CreatorSearchFilter"));

out.write("\n");
out.write("\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
// The previous button sits inside an HTML comment, so browsers do not show it and nothing on this
// page calls previousSelected.
out.write("<BR><BR>\n\n   <!--a href=\"javascript:previousSelected()\"><IMG src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Previous.image"));
out.write("\" alt=\"");
out.print(c.string("Button.Previous.Alt"));
out.write("\" title=\"");
out.print(c.string("Button.Previous.Alt"));
// nextSelected submits the form, and the returned false stops the # link from navigating.
out.write("\" border=0></a-->\n    <a href=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" alt=\"");
out.print(c.string("Button.OK.Alt"));
out.write("\" title=\"");
out.print(c.string("Button.OK.Alt"));
out.write("\" border=0></a>\n\t ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</font>\n\t<hr size=2 color=#458ab9>\n</FORM>\n");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY>\n");
// equals is called on the conduit value, so Browser.name must be set. For MSIE a second HEAD with
// no-cache headers is written after the body.
if(c.var("Browser.name").equals("MSIE")) {
out.write("\n   <!-- Added this to get around caching problem and not hitting the server i IE -->\n   <HEAD>\n      <META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\n      <META HTTP-EQUIV=\"Expires\" CONTENT=\"-1\">\n   </HEAD>\n");
}
out.write("\n\n</HTML>\n\n");
        } catch (Throwable t) {
            // SkipPageException means the page chose to stop, so it is dropped. Any other
            // Throwable clears unsent buffered output and is passed to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Skipped when setup failed before the writer was obtained, or when the writer has
                // no buffer to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and failure alike, returning the page context to the factory; it is
            // skipped only when the factory itself was never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
