/*
 * Renders a page for viewing and changing the auxiliary classes on a directory target. It shows a
 * list of the current classes, Add and Remove buttons, and Close and Repeat links. On the server
 * it loads string tables, includes shared scripts and sets the task header values. It then lists
 * auxClass.N for each N below auxClass.count, escaping the values placed in attributes or option
 * text with toAttribute. In the browser, showClasses opens a selection popup and showMandatoryUI
 * opens a wider popup for the class held in className. removeClass fills nextState, className and
 * merge, then submits auxClassForm after a confirm; the hidden taskId, User.context and
 * eDir$target fields carry the task state through each submit.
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

/**
 * Interface to add/remove auxiliary classes
 */


public final class ExtendObject_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned here, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-special characters as entities, so a value can sit inside a quoted
   * attribute or element text. For example, a"b<c becomes a&quot;b&lt;c. A null value becomes the
   * four letters "null" through String.valueOf.
   */
  private static String toAttribute(Object value) {
    String s = String.valueOf(value);
    // Sized to the input length; each escaped character grows the buffer beyond it as needed.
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


// Create an http conduit
final JSPConduit c = JSPConduit.getJSPConduit( request );

c.stringTable( "DevResources" );
c.stringTable("BaseResources");
out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" type=\"text/css\">\n\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
// onInit preselects the first class only when the list has entries, so removeClass has a selected
// option to read once the page loads.
out.write("\n\n    <SCRIPT LANGUAGE=\"JavaScript\">\n\tfunction onInit()\n\t{\n\t\tif( document.forms[0].auxClasses.length != 0 )\n\t\t{\n\t\t\tdocument.forms[0].auxClasses.options[0].selected = true;\n\t\t}\n\n\t\tdocument.forms[0].auxClasses.focus();\n\t}\n\n\tfunction showClasses()\n\t{\n\t\turl = \"webacc?taskId=");
// Each server value is URL-encoded before being spliced into the popup URL string, so a & or =
// inside a value cannot split the query.
out.print( JSPConduit.urlEncode( c.var("taskId") ) );
out.write("&merge=fw.ExtendClasses&User.context=");
out.print( JSPConduit.urlEncode( c.var("User.context") ) );
out.write("\" +\n\t\t\t\"&nextState=doShowClasses&eDir$target=");
out.print( JSPConduit.urlEncode( c.var("eDir$target") ) );
// The popup is centred on the screen. With availWidth 1280 and swidth 350, sleft is (1280-350)/2 =
// 465.
out.write("\";\n\n\t\tswidth = 350;\n\t\tsheight = 400;\n\n\t\tsleft = (screen.availWidth-swidth)/2;\n\t\tstop = (screen.availHeight-sheight)/2;\n\n\t\tsettings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\n\t\tWinObj = window.open(url, \"AuxClasses\", settings+\", toolbar=0, status=0, resizable=1, scrollbars=1\");\n\t}\n\n\tfunction showMandatoryUI()\n\t{\n\t\turl = \"webacc?taskId=");
out.print( JSPConduit.urlEncode( c.var("taskId") ) );
out.write("&merge=fw.ExtendClasses&User.context=");
out.print( JSPConduit.urlEncode( c.var("User.context") ) );
out.write("\" +\n\t\t\t\"&nextState=doExtendObject&eDir$target=");
out.print( JSPConduit.urlEncode( c.var("eDir$target") ) );
// Unlike showClasses, this URL requests nextState doExtendObject in a window 700 pixels wide. It
// ends with the class name read from the form at click time.
out.write("&className=\" +\n\t\t\tdocument.auxClassForm.className.value;\n\n\t\tswidth = 700;\n\t\tsheight = 400;\n\n\t\tsleft = (screen.availWidth-swidth)/2;\n\t\tstop = (screen.availHeight-sheight)/2;\n\n\t\tsettings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\n\t\tWinObj = window.open(url, \"MandatoryUI\", settings+\", toolbar=0, status=0, resizable=1, scrollbars=1\");\n\t}\n\n\tfunction removeClass()\n\t{\n        \n            // set the next state\n            document.auxClassForm.nextState.value = \"doRemoveObject\";\n\n            //set the auxClassName\n            indx = document.auxClassForm.auxClasses.selectedIndex;\n            document.auxClassForm.className.value = document.auxClassForm.auxClasses.options[indx].text;\n\n            // set the merge to be the same file\n            document.auxClassForm.merge.value = \"fw.ExtendObject\";\n            className = document.auxClassForm.auxClasses.options[indx].text;\n\n            if(confirm(\"");
// The confirm text is the ExtendObjectDelete string, escaped with toScript for the quoted script
// literal, followed by the class name and "?".
out.print( JSPConduit.toScript( c.string("ExtendObjectDelete") ) );
// The hidden merge and error fields default to dev.GenConf and dev.GenErr, and nextState is sent
// empty. removeClass replaces merge with fw.ExtendObject and sets nextState before it submits.
out.write(" \" + className + \"?\") )\n            {\n                // submit form\n                document.auxClassForm.submit();\n            }\n       \n\t}\n\n    </SCRIPT>\n</HEAD>\n\n\n<BODY bgcolor=\"#FFFFFF\" TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" onload=\"onInit();\" >\n<FORM name=auxClassForm method=post action=webacc>\n\n   <!---- WEBACC VARIABLES ---->\n   <INPUT type=hidden name=\"taskId\" value=\"");
out.print( toAttribute( c.var("taskId") ) );
out.write("\">\n   <INPUT type=hidden name=\"User.context\" value=\"");
out.print( toAttribute( c.var("User.context") ) );
out.write("\">\n   <!---- eDir Access Service VARIABLES ---->\n   <INPUT type=hidden name=\"eDir$target\" value=\"");
out.print( toAttribute( c.var("eDir$target") ) );
out.write("\">\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\">\n   <INPUT type=hidden name=\"className\" value=\"");
// className starts from the server value; removeClass overwrites it with the selected option's
// text before a remove submit.
out.print( toAttribute( c.var("className") ) );
out.write("\">\n\n   <!---- Shared Form Code ---->\n    ");
// The title, icon and icon text are all set ahead of the TaskHeader_inc.jsp include a few lines
// below.
c.set("TaskHeader.title", c.plus(c.plus(c.string("ExtendObjectTaskDisplayName"), " - "), c.var("Task.targetDisplayName"))  );
c.set("TaskHeader.iconUrl", "dir/auxclass.gif" );
c.set("TaskHeader.iconAlt", c.string("ExtendIconAlt") );
out.write("\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n    <TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\n    <TR valign=\"baseline\">\n        <TD>\n            ");
out.print(JSPConduit.toDisplay( c.string("ExtendObjectCurrentAux") ) );
out.write("\n        </TD>\n\n        <TD>\n        </TD>\n    </TR>\n\n    <TR valign=\"baseline\">\n        <TD>\n            <select style=\"width:300\" name=auxClasses size=5>\n            \t");

    	// Same counter pattern: "i" restarts at "0" on each render and c.inc advances it. A count
    	// of "2" lists auxClass.0 and auxClass.1.
    	c.set("i", "0" );
	
while ( c.lt( c.var("i"), c.var("auxClass.count") ) )
	{
out.write("\n\t                <option>");
// Option text passes through toAttribute, and removeClass reads it back unescaped through
// options[indx].text. A name displayed as A&B is therefore read as A&B, not A&amp;B.
out.print( toAttribute( c.var( "auxClass." + c.var("i") ) ) );
out.write("</option>\n            \t\t");

		c.inc( "i" );
		}
	
	out.write("\n            </select>\n        </TD>\n\n        <TD valign=\"top\">\n            <table border=0 cellpadding=\"0\" cellspacing=\"0\">\n            <tr>\n                <td>\n                    <A href=\"javascript: showClasses();\">\n                    <IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Add.image") );
out.write("\" border=0></A>\n                </td>\n            </tr>\n            <tr>\n                <td>\n                    \t");
 // The test is on the exact string "0". With no classes, the Remove image is drawn without a link,
 // so removeClass cannot run against an empty list. Any other count value gets the linked button.
 if (c.var("auxClass.count").equals("0")) {
out.write("\n                              <IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Remove.image") );
out.write("\" border=0>\n\t\t\t\t\t");
}else{
out.write("\n\t                    <A href=\"javascript: removeClass();\">\n\t                    <IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Remove.image") );
out.write("\" border=0></A>\n\t\t\t\t\t");
}
out.write("\n\t\t\t\t\t</a>\n                </td>\n            </tr>\n            </table>\n        </TD>\n\n\n    </TR>\n\n    </TABLE>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n      <TR>\n         <TD>&nbsp;</TD>\n      </TR>\n      <TR>\n         <TD>");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// Close sends taskComplete=true together with the encoded taskId and User.context.
out.write("</TD>\n      </TR>\n      <tr>\n         <td>\n            <A href=\"webacc?taskId=");
out.print( JSPConduit.urlEncode( c.var("taskId") ) );
out.write("&taskComplete=true&User.context=");
out.print( JSPConduit.urlEncode( c.var("User.context") ) );
out.write("\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image") );
// Repeat restarts the fixed task id base.ExtendObjects at initialState and carries only
// User.context, not the current eDir$target.
out.write("\" border=0></A>\n            <A href=\"webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=initialState&User.context=");
out.print( JSPConduit.urlEncode( c.var("User.context") ) );
out.write("\"><IMG alt=\"");
out.print( c.string("Button.RepeatTask.alt") );
out.write("\" title=\"");
out.print( c.string("Button.RepeatTask.alt") );
out.write("\" src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.RepeatTask.image") );
out.write("\" border=0></a>\n         </td>\n      </tr>\n   </table>\n\n\n</form>\n\n</BODY>\n</HTML>\n\n");

    } catch (Throwable t) {
      // There is no inner catch on this page, so any rendering failure lands here, after the
      // buffered part of the page is cleared.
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
