/*
 * Renders the HTML form for creating an RBS collection, asking for a collection name and a
 * container, and posts it to the webacc action with nextState doCreateRBSCollection. The page
 * reads and writes request state through the JSPConduit c. Its string tables are loaded before any
 * c.string lookup, and values are set on c just before the fragments that follow them are
 * included. The tree's admin namespace ID decides how the default name is written. Any failure
 * other than SkipPageException clears buffered output and goes to the page context's error
 * handling.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.RBSUtil;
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CreateRBSCollection_jsp extends HttpJspBase
    implements JspSourceDependent {


  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, the page takes part in the session, an 8192-byte
      // output buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer is kept so the catch block can still reach it and clear
      // its buffer.
      _jspx_out = out;


out.write('\n');


    JSPConduit c = JSPConduit.getJSPConduit(request);
	MContext pContext = eMFrameFactory.getMContext(request);
    ObjectEntry treeOE = RBSUtil.getTreeOE(pContext);
    // The match ignores case, so an ID of "ldap" also counts as LDAP. If getTreeOE or any step in
    // this chain returns null, the exception goes to the catch block below.
    boolean isLDAP = treeOE.getAdminNamespace().getUniqueID().equalsIgnoreCase("LDAP");

    // Both tables must be loaded before the first c.string call further down the page.
    c.stringTable("DevResources");

    c.stringTable("FwResources");


out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print( c.string("CreateRBSCollection.Title") );
out.write("</TITLE>\n<LINK rel='stylesheet' href='");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write('\'');
out.write('>');
out.write('\n');
 	        JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
	JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// On the client, onPageSubmit blocks the post when either Collection_Name or
// CollectionContext_Name is empty. It alerts with a localized message, which is printed straight
// into a double-quoted JavaScript literal.
out.write("\n<script language=\"JavaScript\">\n   function setFocusToFormElement()\n   {\n      document.CreateRBSCollectionForm.Collection_Name.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n      if(checkCollectionRequiredFields() == false)\n      {\n        return false;\n      }\n\n      return true;\n    }\n\n    function checkCollectionRequiredFields()\n    {\n        var collName = document.CreateRBSCollectionForm.Collection_Name.value;\n        if ((collName == null) || (collName.length == 0))\n        {\n            alert(\"");
out.print( c.string("CreateRBSCollection.NameField") );
out.write("\");\n            return false;\n        }\n        var contextName = document.CreateRBSCollectionForm.CollectionContext_Name.value;\n        if ((contextName == null) || (contextName.length == 0))\n        {\n            alert(\"");
out.print( c.string("CreateRBSCollection.ContainerField") );
// taskId and User.context are passed through JSPConduit.toTag because they land inside
// double-quoted attribute values.
out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement()\">\n<form   name=\"CreateRBSCollectionForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n   <input type=hidden name=\"taskId\" value=\"");
out.print( JSPConduit.toTag(c.var("taskId")) );
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print( JSPConduit.toTag(c.var("User.context")) );
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateRBSCollection\">\n\n   ");

      // These TaskHeader values are set just before TaskHeader_inc.jsp is included on the next
      // lines.
      c.set("TaskHeader.title", c.string("CreateRBSCollection.TaskHeaderTitle"));
      c.set("TaskHeader.iconUrl", "dir/rbsCollection.gif");
      c.set("TaskHeader.helpFile","base/createcollection.html");
      c.set("TaskHeader.HelpWindowWidth","500");
      c.set("TaskHeader.HelpWindowHeight","500"); 
   
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <TD class=\"mediumtext\" valign=bottom>\n                    ");
out.print( c.string("CreateRBSCollection.Name") );
out.write("<br>\n                <input  type=\"text\"\n                        name=\"Collection_Name\"\n                        ");
// Only the default text differs between the branches. Under an LDAP namespace the field starts as
// "cn=Role Based Service 2", and otherwise as "Role Based Service 2".
if(isLDAP){ 
out.write("value=\"cn=Role Based Service 2\"\n                        ");
}else{ 
out.write("value=\"Role Based Service 2\"\n                        ");
}
out.write("\n                        maxlength=\"64\"\n                        size=\"30\">\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <tr>\n            <td class=\"mediumtext\" valign=bottom>\n                ");
out.print( c.string("CreateRBSCollection.Container") );
out.write("<br>\n                <input  type=\"text\"\n                        name=\"CollectionContext_Name\"\n                        value=\"");
// The container field is prefilled from the SearchResults variable. It is empty when that variable
// holds nothing.
out.print( JSPConduit.toTag(c.var("SearchResults")) );
out.write("\"\n                        size=\"30\">\n                ");

                  // These OS settings are set just before OS_inc.jsp is included. They name
                  // CollectionContext_Name as the control, with Browse mode, history on, and a
                  // type filter copied from CollectionContainmentTypes.
                  c.set("OS.TypeFilter",c.var("CollectionContainmentTypes"));
                  c.set("OS.Control","CollectionContext_Name");
                  c.set("OS.Mode","Browse");
                  c.set("OS.History","true");
                
out.write("\n                ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </table>\n    ");
// OK is an image input, so clicking it submits the form and onPageSubmit runs first.
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n    <input   type=image\n            name=\"OkButton\"\n            alt=\"");
out.print( c.string("Button.OK.alt") );
out.write("\"\n            title=\"");
out.print( c.string("Button.OK.alt") );
out.write("\"\n            src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
out.write("\"\n            border=0>\n            ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch( Throwable t ) {
        // SkipPageException is let through without error handling. Other errors clear the buffer,
        // when one exists, so half-written HTML is not sent before the error is handled.
        if( !(t instanceof SkipPageException)) {
        	out = _jspx_out;
        	if (out != null && out.getBufferSize() != 0)
        		out.clearBuffer();
        	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // The page context is released in finally, so it is given back on success and on failure
        // alike.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
