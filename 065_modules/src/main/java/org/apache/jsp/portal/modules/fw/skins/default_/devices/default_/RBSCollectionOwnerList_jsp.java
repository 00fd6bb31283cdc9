/*
 * Renders an HTML page for editing the owner list of a collection, reading every value and
 * localized string through a JSPConduit bound to the request. The page holds a form named
 * EditCollectionOwnerList whose SELECT shows each entry Task.CollectionList.N, and embedded
 * JavaScript fills the hidden nextState, merge and Selected_Item fields before posting to webacc
 * with nextState set to addOwner, deleteOwner or saveOwner. Values under TaskHeader.* and OS.* are
 * stored in the conduit just before the fragments that are included after them. Output goes
 * through an 8192-byte buffer so that a failure can discard unflushed markup before the page
 * exception handler runs.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class RBSCollectionOwnerList_jsp extends HttpJspBase
                 implements JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  /**
   * Answers the JspSourceDependent contract by returning the static _jspx_dependants vector as it
   * stands.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page to out in document order. Any Throwable other than SkipPageException
   * goes to handlePageException, and the page context is released on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
      // The arguments mean no error page URL, a session is needed, an 8192-byte buffer and
      // autoflush on, so pageContext.getSession() below returns a session.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');


// Both string tables must be loaded before the first c.string call, because every label, alert
// text and button image name below is looked up by key.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");


      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( c.string("RBSCollectionName.Title"));
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\n");
      // With flush set to true the buffered markup is flushed before the fragment runs, so a later
      // failure can clear only output written after the most recent include.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');

    JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // addOption compares results with the value of each existing option, alerts and returns on a
      // match, and otherwise records the result and marks the request as addOwner on this same
      // page.
      out.write("\n<script language=\"JavaScript\">\n    function setFocusToFormElement()\n    {\n        if( document.EditCollectionOwnerList.OwnerList.length > 0 )\n        {\n            document.EditCollectionOwnerList.OwnerList.options[0].selected=true;\n        }\n    }\n\n    function addOption(controlName, results)\n    {\n\t \t  var count = document.EditCollectionOwnerList.OwnerList.length;\n\n        if(count > 0)\n        {\n            for(var index = 0; index < count; index++)\n            {\n                var element = document.EditCollectionOwnerList.OwnerList.options[index].value;\n                if(element == results)\n                {\n                    alert(\"");
      out.print(c.string("RBSCollectionName.SelectionExist"));
      // The server writes exactly one of the two submit statements below into addOption, choosing
      // per request from Browser.name and Browser.mjrVer, so different clients receive different
      // script.
      out.write("\");\n                    return;\n                }\n            }\n        }\n\n        document.EditCollectionOwnerList.elements[controlName].value=results;\n\t\t  document.EditCollectionOwnerList.elements[\"merge\"].value=\"fw.RBSCollectionOwnerList\";\n        document.EditCollectionOwnerList.elements[\"nextState\"].value=\"addOwner\";\n        ");

		  // Netscape 5 and later submit the form after a delay
		  if( (c.var( "Browser.name").equals( "NSN")) && (c.gte(c.var( "Browser.mjrVer"),"5")) )
				{
		      out.write("\n\t\t  setTimeout('document.EditCollectionOwnerList.submit()',1000);\n\t\t  ");
	 	 		}else{
				out.write("\n\t\t  document.EditCollectionOwnerList.submit();\n\t\t  ");
					}
		  // deleteOption stops with an alert when the list is empty or when selectedIndex is -1,
		  // asks for confirmation, then posts deleteOwner with the chosen value. finishedOption
		  // posts saveOwner and switches merge to dev.GenConf.
		  out.write("\n    }\n\n    function deleteOption()\n    {\n        if (document.EditCollectionOwnerList.OwnerList.length == 0)\n        {\n            alert(\"");
      out.print(c.string("RBSCollectionName.NoEntries"));
      out.write("\");\n            return;\n        }\n        var iSelectedIndex = document.EditCollectionOwnerList.OwnerList.selectedIndex;\n        if (iSelectedIndex == -1)\n        {\n            alert(\"");
      out.print(c.string("RBSCollectionName.NoSelection"));
      out.write("\");\n            return;\n        }\n\n        if(confirm(\"");
      out.print(c.string("RBSCollectionName.ConfirmDelete"));
      out.write("\")== false)\n        {\n            return;\n        }\n\n        var iSelectedValue = document.EditCollectionOwnerList.OwnerList.options[iSelectedIndex].value;\n        document.EditCollectionOwnerList.elements[\"nextState\"].value=\"deleteOwner\";\n        document.EditCollectionOwnerList.elements[\"Selected_Item\"].value=iSelectedValue;\n        document.EditCollectionOwnerList.submit();\n    }\n\n    function finishedOption()\n    {\n        document.EditCollectionOwnerList.elements[\"nextState\"].value=\"saveOwner\";\n        document.EditCollectionOwnerList.elements[\"merge\"].value=\"dev.GenConf\";\n        document.EditCollectionOwnerList.submit();\n    }\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement()\">\n<FORM   name=\"EditCollectionOwnerList\"\n        method=\"post\"\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.RBSCollectionOwnerList\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      // nextState and Selected_Item start empty and are filled only by the scripts above just
      // before a submit.
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Selected_Item\"\n                value=\"\">\n\n   ");

        // These values are stored before dev/TaskHeader_inc.jsp is included, so they are already
        // in the conduit when that fragment runs for this request.
        c.set("TaskHeader.title", c.string("RBSCollectionName.TaskHeaderTitle"));
        c.set("TaskHeader.iconUrl", "dir/rbsCollection2.gif");
        c.set("TaskHeader.helpFile", "base/modifycollectionowners.html");
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n   <TABLE border=\"0\" cellspacing=\"0\" >\n      <TR>\n            <TD class=\"mediumtext\">\n                <B>");
      out.print(c.string("RBSCollectionName.Collection"));
      out.write("</B>&nbsp;");
      out.print( JSPConduit.toHTML(c.var("RBSCollectionContext")));
      out.write("\n            </td>\n      </TR>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n      <TR>\n        <TD class=\"mediumtext\" valign=bottom>\n            ");
      out.print(c.string("RBSCollectionName.Owner"));
      out.write("\n        </TD>\n      </TR>\n   </table>\n   <TABLE border=\"0\" cellspacing=\"0\" >\n      <TR>\n         <TD align=right valign=top>\n            <SELECT name=\"OwnerList\" size=10 style=\"WIDTH: 250px\">\n               ");

                  // The counter is kept as a conduit variable and compared with c.lt. For example,
                  // a Count of "3" emits options for Task.CollectionList.0, .1 and .2. With a
                  // Count of "0" the loop writes nothing and setFocusToFormElement selects
                  // nothing.
                  c.set("i",  "0");
                  while (c.lt(c.var("i"), c.var("Task.CollectionList.Count"))) {
               
      out.write("\n                  <OPTION value=\"");
      // The same entry serves as both the option value and its visible text, so the duplicate test
      // in addOption and the delete request both work on the displayed string.
      out.print( JSPConduit.toHTML(c.var("Task.CollectionList."+c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toHTML(c.var("Task.CollectionList."+c.var("i"))) );
      out.write("\n                  ");

                     // Without this increment the loop condition never changes and the page never
                     // finishes.
                     c.inc("i");
                  }
               
      out.write("\n            </SELECT>\n         </TD>\n         <TD align=left valign=top>\n            <TABLE border=0>\n                <TR>\n                    <TD>\n                        ");

                          // OS.CallBack names addOption and OS.Control names Selected_Item, which
                          // match the function defined above and the hidden field it writes into.
                          // These values must be set before dev/OS_inc.jsp is included.
                          c.set("OS.TypeFilter", c.var("MemberTypeFilter"));
                          c.set("OS.Mode", "Browse");
                          c.set("OS.IconName", "dev/images/iconadd.gif");
                          c.set("OS.CallBack", "addOption");
                          c.set("OS.Control", "Selected_Item");
                          c.set("OS.History", "true");
                      
      out.write("\n                        ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      // The link runs deleteOption and returns false so the browser does not follow the "#" href.
      out.write("\n                    </TD>\n                </TR>\n                <TR>\n                    <TD>\n                        <a href=\"#\" onClick=\"javascript:deleteOption();return false\">\n                        <IMG src=\"");
      out.print( c.getModulesUrl()+"/dev/images/iconremove.gif");
      out.write("\" alt=\"");
      out.print( c.string("Button.Delete.alt"));
      out.write("\" title=\"");
      out.print( c.string("Button.Delete.alt"));
      out.write("\" border=0></a>\n                    </TD>\n                </TR>\n            </TABLE>\n         </TD>\n      </TR>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n   </TABLE>\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n        <a href=\"#\" onClick=\"javascript:finishedOption();return false\">\n        <IMG src=\"");
      // The OK button's image file name is itself a localized string appended to the modules
      // images path, and clicking it calls finishedOption.
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.OK.image"));
      out.write("\" alt=\"");
      out.print( c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print( c.string("Button.OK.alt"));
      out.write("\" border=0></a>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</FORM>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");

    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other error first clears whatever is still
      // buffered and then goes to the page context's handler if one was created.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs whether the page completed or failed, so each page context obtained from the factory
      // is handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
