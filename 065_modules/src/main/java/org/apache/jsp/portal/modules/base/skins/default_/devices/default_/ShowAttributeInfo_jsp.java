/*
 * Renders a page where the user picks a schema attribute from a list and, once one is chosen,
 * shows its ID, syntax, flags and the classes that use it. All data goes through the JSPConduit
 * bound to the request. c.string looks up labels in the loaded string tables, c.var reads task
 * variables such as AvailableAttrList.*, AttrFlags.* and ClsUsingAttr.*, and c.set writes values
 * read by the pages included afterwards. Each list is walked with the shared conduit variable "i",
 * which is reset to "0" before every loop and advanced with c.inc. The emitted scripts fill hidden
 * fields and post the form back to "webacc" so the next request can load the chosen attribute.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.webaccess.common.JSPConduit;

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
import org.apache.jasper.runtime.JspSourceDependent;

public final class ShowAttributeInfo_jsp extends HttpJspBase implements JspSourceDependent {


  /**
   * Nothing in this class assigns this private field, so getDependants returns whatever the static
   * default holds, which is null.
   */
  private static Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Output is buffered in 8192 bytes with autoflush. Any Throwable other than SkipPageException
   * has the buffer discarded and is handed to the page context's error handling. The page context
   * is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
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
      // The arguments are: no error page URL, a session is required, an 8192-byte buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

  // Both string tables must be loaded before the first c.string call below, because every label on
  // the page is looked up through them.
  JSPConduit c = JSPConduit.getJSPConduit(request);
  c.stringTable("DevResources");
  c.stringTable("BaseResources");
  

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( JSPConduit.toDisplay(c.string("AttrInfo.Title"))  );
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css"  );
      out.write("\" type=\"text/css\">\n");
      // The final true makes the runtime flush the buffered output before the included page
      // writes, so the head markup keeps its order.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // nextSelected rebuilds the placeholder text from ShowAttr.ChooseAttr wrapped in equals
      // signs and submits only when a real option differs from it. It sets nextState to
      // getSelectedAttribute and merge to base.ShowAttributeInfo before posting.
      out.write("\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction nextSelected()\n{\n   var tempChooseAnAttribute=\"========= ");
      out.print( JSPConduit.toDisplay(c.string("ShowAttr.ChooseAttr"))  );
      out.write(" =========\";\n   if(getSelectedAttr() && document.ShowAttrInfoForm.elements[\"SelectedAttribute\"].value!=tempChooseAnAttribute)\n   {\n      document.ShowAttrInfoForm.elements[\"nextState\"].value=\"getSelectedAttribute\";\n      document.ShowAttrInfoForm.elements[\"merge\"].value=\"base.ShowAttributeInfo\";\n      document.ShowAttrInfoForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n      document.ShowAttrInfoForm.submit();\n   }\n}// end of nextSelected\n\nfunction getSelectedAttr()\n{\n   var optOpt = document.ShowAttrInfoForm.AvailableAttr.options;\n   var selectedItem  = document.ShowAttrInfoForm.AvailableAttr.selectedIndex;\n   if (selectedItem >= 0)// if nothing is selected, selectedItem = -1\n   {\r\n   \t\tdocument.ShowAttrInfoForm.elements[\"SelectedAttribute\"].value=optOpt[selectedItem].value;\n   \t\treturn true;\n   }\n   return false;\n}\n\nfunction restore()\n{\n   var SelectedAttr  = document.ShowAttrInfoForm.elements[\"SelectedAttribute\"].value;\n   var optOpt        = document.ShowAttrInfoForm.AvailableAttr.options;\n   var OptLength     = document.ShowAttrInfoForm.AvailableAttr.length;\n");
      // restore runs on load and reselects the option whose value equals the SelectedAttribute
      // hidden field. When that field holds a single space it selects the first option instead,
      // and in either case it moves focus to the list.
      out.write("   if(SelectedAttr != \" \")\n   {\n      for (var i = 0; i < OptLength; i++)\n      {\n         if (SelectedAttr == optOpt[i].value)\n         {\n           optOpt[i].selected=true;\n         }\n      }\n   }\n   else\n   {\n      document.ShowAttrInfoForm.AvailableAttr[0].selected=true;\n   }\n   document.ShowAttrInfoForm.AvailableAttr.focus();\n}\n\n\n\n</SCRIPT>\n\n<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();\" >\n<FORM name=\"ShowAttrInfoForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("User.context"))  );
      out.write("\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("taskId"))  );
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"strClassAttrs\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("strClassAttrs"))  );
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
      // This hidden field carries the previous choice into this page, so restore can reselect it
      // and the information area below knows whether to appear.
      out.print( JSPConduit.toDisplay(c.var("SelectedAttribute"))  );
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"\">\n\n\n");
      // These TaskHeader values are written before TaskHeader_inc.jsp is included at the step
      // below, because that page is rendered from the conduit state as it stands at include time.
      c.set("TaskHeader.title", c.string("AttrInfo.Title"));
      c.set("TaskHeader.iconUrl", "dir/schema.gif");
      c.set("TaskHeader.iconAlt", c.string("SchemaManagementDisplayName"));
      c.set("TaskHeader.helpFile", "base/schemaattr_info.html");
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<!-------------------------------- CONTENT TABLE --------------------------------------->\n\n<TABLE name=\"AttributeTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n   <TR valign-\"baseline\">\n      <TD align=\"left\" colspan=\"2\"> &nbsp; </TD>\n   </TR>\n   <TR valign-\"baseline\">\n      <TD align=\"left\" class=\"instructions\" colspan=\"2\">");
      out.print( JSPConduit.toDisplay(c.string("ShowAttrSelecltAttr"))   );
      out.write("</TD>\n   </TR>\n   <TR valign-\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\" colspan=\"2\">&nbsp;</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(c.string("SchemaAvailAttr"))  );
      out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n         <SELECT name=\"AvailableAttr\" size=\"6\" style=\"WIDTH: 250px\">\n         ");
      // For example, an AvailableAttrList.Count of "3" emits options for Element.0, Element.1 and
      // Element.2. Each option uses the attribute name as both its value and its text.
      c.set("i", "0");
      while (c.lt(c.var("i"), c.var("AvailableAttrList.Count"))) {
      out.write("\n            <OPTION value=\"");
      out.print( JSPConduit.toDisplay( c.var("AvailableAttrList.Element." + c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toDisplay( c.var("AvailableAttrList.Element." + c.var("i"))) );
      out.write("\n         ");
      c.inc("i");
   }
      out.write("\n         </SELECT>\n         <br>\n         <br>\n         <a href=\"#\" onClick=\"nextSelected()\" onKeyDown=\"if(event.keyCode==13){nextSelected();}\"><img src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.View.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.View.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.View.alt")));
      out.write("\" border=0/></a>\n      </TD>\n   </TR>\n</TABLE>\n");
    
      // The information area is emitted only after an attribute has been chosen, which is when
      // SelectedAttribute is non-empty. On the first visit only the picker and the close button
      // are shown.
      if(! c.var("SelectedAttribute").equals("") ) 
   
    {
      out.write("\n<!--******** Information Area *******-->\n\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"60%\">\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\"><BR>");
      out.print( JSPConduit.toDisplay(c.string("SchemaID"))  );
      out.write("</TD>\n      <TD class=\"mediumtext\"><BR>");
      out.print( JSPConduit.toDisplay(c.string("ShowAttr.Syntax"))  );
      out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\"><INPUT class=\"gray\"type=\"text\" name=\"ASNID\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("AttrID")) );
      out.write("\"  size=\"25\" readonly></TD>\n      <TD class=\"mediumtext\"><INPUT class=\"gray\" type=\"text\" name=\"Syntax\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("AttrSyntax")) );
      out.write("\" size=\"25\" readonly></TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\"><BR>");
      out.print( JSPConduit.toDisplay(c.string("ShowAttr.Flags"))  );
      out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n   <TD rowspan=2 class=\"mediumtext\"><TEXTAREA class=\"gray\" name=\"AttrFlags\" rows=\"4\" cols=\"30\" readonly>");
  
      // "i" is reset here because the option loop above left it at the attribute count. Each flag
      // is written on its own line inside the read-only textarea.
      c.set("i", "0"); 
      while (c.lt(c.var("i"),c.var("AttrFlags.Count"))) {
      out.print( JSPConduit.toDisplay( c.var("AttrFlags.Element." + c.var("i"))) );
      out.print("\n");
      c.inc("i");
   }
      out.write("</TEXTAREA></TD>\n   </TR>\n</TABLE>\n<TABLE>\n   <TR>\n      <TD align=\"left\" colspan=3 class=\"mediumtext\"><BR>");
      out.print( JSPConduit.toDisplay(c.string("ShowAttr.ClsUsingAttr"))  );
      out.write("</TD>\n   </TR>\n</TABLE>\n");
    
      // With at least one using class, a scrolling table gives each class an icon and a link.
      // Otherwise the textarea branch below is used.
      if (c.gt(c.var("ClsUsingAttr.Count"),"0")) 
      
    {
      out.write("\n<TABLE width=222 height=88 border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n         <DIV id=\"scroll1\" style=\"width:230;height:85;background-color:#bfbfbf;overflow:auto;\">\n            <TABLE bgcolor=\"#bfbfbf\">\n            ");
      c.set("i", "0");
         while (c.lt(c.var("i"), c.var("ClsUsingAttr.Count"))) {
      out.write("\n               <TR valign=\"baseline\">\n                  <TD valign=\"baseline\" align=\"left\" class=\"mediumtext\"><img src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      // The icon file name comes from the ".image" sub-variable of each class element, for example
      // ClsUsingAttr.Element.0.image.
      out.print( c.var("ClsUsingAttr.Element." + c.var("i") + ".image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( c.var("ClsUsingAttr.Element." + c.var("i"))) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay( c.var("ClsUsingAttr.Element." + c.var("i"))) );
      out.write("\"></TD>\n                  ");
      // Taken from the request on each pass of the loop; the link below needs the primary gadget
      // instance ID as its launcher (the task itself where it was launched from the role list).
      BaseGadgetInstance bgi = (BaseGadgetInstance) request.getAttribute("BGI");
      out.write("\n                  <TD valign=\"baseline\" align=\"left\" class=\"mediumtext\"><a href=\"webacc?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.ClassInformation&launcher=");
      out.print((bgi.getPrimary() != null ? bgi.getPrimary() : bgi).getGadgetInstanceID());
      // The link relaunches the class-information task with lifecycle Recreate. It preselects the
      // class by name through SelectedClass, with merge base.ShowClassInfo and nextState
      // getSelectedClass.
      out.write("&lifecycle=Recreate&nextState=getSelectedClass&Task.SelectedButton=nextSelected&merge=base.ShowClassInfo&SelectedClass=");
      out.print( JSPConduit.toDisplay( c.var("ClsUsingAttr.Element." + c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toDisplay( c.var("ClsUsingAttr.Element." + c.var("i"))) );
      out.write("</a></TD>\n               </TR>\n            ");
      c.inc("i");
   }
      out.write("\n            </TR>\n            </TABLE>\n         </DIV>\n      </TD>\n   </TR>\n</TABLE>\n");
    
      }
    else
      
    {
      // This branch is reached only when the count is not above "0". For a count of "0" the loop
      // stops at once and the textarea stays empty.
      out.write("\n<TD valign=top rowspan=2 class=\"mediumtext\"><TEXTAREA class=\"gray\" name=\"ClsUsingAttr\" rows=\"4\" cols=\"25\" readonly>");
      c.set("i", "0");
      while (c.lt(c.var("i"),c.var("ClsUsingAttr.Count"))) {
      out.print( JSPConduit.toDisplay( c.var("ClsUsingAttr.Element." + c.var("i"))) );
      c.inc("i");
   }
      out.write("</TEXTAREA></TD>\n");
    
      }
    
   }
      // The button table is written whether or not an attribute was chosen. Its Close link posts
      // taskComplete=true with the current taskId and User.context.
      out.write("\n<!------------------------- BUTTON TABLE --------------------------->\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR>\n      <TD>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <a href=\"webacc?taskId=");
      out.print( JSPConduit.toDisplay(c.var("taskId"))  );
      out.write("&taskComplete=true&User.context=");
      out.print( JSPConduit.toDisplay(c.var("User.context"))  );
      out.write("\"><IMG name=\"Close\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image")  );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Close.alt"))   );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Close.alt"))   );
      out.write("\" border=0></A>             \n      </TD>\n  </TR>\n</TABLE>\n</FORM>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
     
    }
    catch (Throwable t) {
      // SkipPageException ends the page on purpose and is left alone. For other errors any
      // buffered partial HTML is cleared first, so the error output is not mixed with it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returning the page context to the factory happens even after an error. The null check
      // covers a failure before the factory was obtained.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
