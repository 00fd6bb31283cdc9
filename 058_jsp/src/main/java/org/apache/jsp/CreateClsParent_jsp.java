/*
 * Renders one step of a create-class wizard: an HTML form where the user moves class names between
 * an "available" list and an "inherited" list before going back or on. A JSPConduit taken from the
 * request supplies localized strings, request variables and fragment paths, and stores values that
 * the page sets. The page loads three string tables first and then writes the head, embedded
 * JavaScript, hidden fields, the two lists filled from counted conduit variables, and the buttons.
 * Shared fragments are included at fixed points. Any Throwable clears the buffered output and goes
 * to the page context's exception handler, and the page context is released in the finally block.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class CreateClsParent_jsp
  extends HttpJspBase
{

    private static Vector includes;

    /**
     * Returns the class-wide includes field as a List.
     */
    public List getIncludes()
    {
        return includes;
    }

    /**
     * Writes the whole page in document order on every request; the included fragments are written
     * in line, at the point where each include call happens.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
            throws IOException, ServletException
    {
        // These are declared outside the try and start as null so the catch and finally blocks can
        // test whether each one was ever obtained.
        JspFactory factory=null;
        PageContext pageContext=null;
        HttpSession session=null;
        ServletContext application=null;
        ServletConfig config=null;
        JspWriter out=null;
        Object page=this;
        // Holds the page writer so the catch block can reach it after a failure partway through
        // the output.
        JspWriter _jspx_out=null;


        try
        {
            factory=JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context, and so the writer, is
            // created and before any text is written.
            response.setContentType("text/html;charset=utf-8");
            // Standard getPageContext arguments: no error page URL, a session is needed, an
            // 8192-character buffer, and autoflush on.
            pageContext=factory.getPageContext(this,request, response,
                    null, true, 8192, true);
            application=pageContext.getServletContext();
            config=pageContext.getServletConfig();
            session=pageContext.getSession();
            out=pageContext.getOut();
            _jspx_out=out;

            out.write("\r\n");
            // Every later string, var, set, inc, lt and getPath call goes through this one
            // conduit.
            JSPConduit conduit=JSPConduit.getJSPConduit(request);
            // Include the string tables
            conduit.stringTable("DevResources");
            // The string tables are loaded before the first conduit.string lookup below, which
            // depends on them.
            conduit.stringTable("BaseResources");
            conduit.stringTable("FwResources");

            out.write("\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n");
            out.write("<TITLE>");
            // toDisplay is applied to every conduit value written into HTML text or attributes.
            out.print( JSPConduit.toDisplay(conduit.string("CreateClass.Title")) );
            out.write("</TITLE>\r\n");
            out.write("<LINK rel=\"stylesheet\" href=\"");
            out.print( ""+conduit.getModulesUrl()+"/dev/css/hf_style.css" );
            out.write("\" type=\"text/css\">\r\n");

						// JspRuntimeLibrary.include with flush true flushes this page's buffered
						// output before the fragment's output is written at this point.
						JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);

            out.write("\r\n");
						JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MoveListItems_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("</HEAD>\r\n\r\n");
            out.write("<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\r\n");
            // The script starts here. previousSelected posts with merge set to base.CreateClsFlags
            // and an empty nextState. nextSelected submits only when checkIfEffective and then
            // getInheritedClass both return true. addSelected copies each selected available
            // option into the inherited list and nulls the original. It walks from the last index
            // down, so removing an option never shifts one not yet visited: with options 1 and 3
            // of 5 selected, removing 3 first leaves 1 where it was.
            out.write("<SCRIPT language=\"JavaScript\">\r\n\r\nfunction previousSelected()\r\n{\r\n   document.EnterClassParentForm.elements[\"merge\"].value=\"base.CreateClsFlags\";\r\n   document.EnterClassParentForm.elements[\"nextState\"].value=\"\";\r\n   document.EnterClassParentForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\r\n   document.EnterClassParentForm.submit();\r\n}\r\n\r\nfunction nextSelected()\r\n{\r\n   if(checkIfEffective())\r\n   {\r\n      if (getInheritedClass())\r\n      {\r\n         document.EnterClassParentForm.elements[\"merge\"].value=\"base.CreateClsManAttr\";\r\n         document.EnterClassParentForm.elements[\"nextState\"].value=\"getClassParent\";\r\n         document.EnterClassParentForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n         document.EnterClassParentForm.submit();\r\n      }\r\n   }\r\n}\r\n\r\nfunction addSelected()\r\n{\r\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\r\n   var optOpt = document.EnterClassParentForm.InheritedClass.options;\r\n   checkSelection();\r\n   for (var i=(availOpt.length-1); i>=0; i--)\r\n   {\r\n      if(availOpt[i].selected)\r\n      {\r\n         optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\r\n         /*if (availOpt.length == 1)\r\n         {\r\n            availOpt[availOpt.length] = newDummy;\r\n            availOpt[availOpt.length-1].selected = false;\r\n         }*/\r\n         availOpt[i] = null;\r\n      }\r\n   }\r\n   sortLists(optOpt);\r\n   document.EnterClassParentForm.AvailableClasses.selectedIndex=-1;\r\n}\r\n\r\nfunction checkSelection()\r\n{\r\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\r\n   if(document.EnterClassParentForm.AvailableClasses.selectedIndex == -1)\r\n   {\r\n      alert(\"");
            // toScript is used here because the text lands inside a JavaScript string literal
            // passed to alert.
            out.print( JSPConduit.toScript(conduit.string("AddAttribute.MustMakeSelection")) );
            // removeSelected mirrors addSelected in the other direction, again walking backward so
            // that removals keep the lower indices stable. restore does nothing beyond returning
            // true.
            out.write("\");\r\n      //alert(\"Must select a selection\");\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction removeSelected()\r\n{\r\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\r\n   var inheritedOpt = document.EnterClassParentForm.InheritedClass.options;\r\n   var selectedItem = document.EnterClassParentForm.InheritedClass.selectedIndex;\r\n   for (var i=(inheritedOpt.length-1); i>=0; i--)\r\n   {\r\n      if(inheritedOpt[i].selected)\r\n      {\r\n         availOpt[availOpt.length] = new Option(inheritedOpt[i].text, inheritedOpt[i].value, false,false);\r\n         inheritedOpt[i] = null;\r\n      }\r\n   }\r\n   sortListsWithAnythingOrNothing(availOpt);\r\n}\r\n\r\n// Need to put code in here to restore the data if there is any.\r\nfunction restore()\r\n{\r\n/*// Check to see if the right hand box is empyt, if so, put dummy in\r\nvar inheritedClsOpt = document.EnterClassParentForm.InheritedClass.options;\r\nif(inheritedClsOpt.length == 0)\r\n{\r\ninheritedClsOpt[inheritedClsOpt.length] = oldDummy;\r\n}\r\nif (inheritedClsOpt[0].value == \"00\")\r\n");
            // checkIfEffective blocks Next only when SelectedFlag is "effective" or "non" and the
            // inherited list is empty. For example, flag "effective" with zero inherited options
            // alerts and returns false. Any other flag, or at least one inherited option, returns
            // true.
            out.write("{\r\ninheritedClsOpt[0] = null;\r\n}*/\r\n   return true;\r\n}\r\nfunction checkIfEffective()\r\n{\r\n   var selectedFlag = document.EnterClassParentForm.elements[\"SelectedFlag\"].value;\r\n   var inheritedOpt = document.EnterClassParentForm.InheritedClass.options;\r\n   if (selectedFlag == \"effective\" || selectedFlag ==\"non\")\r\n   {\r\n      if(inheritedOpt.length ==0)\r\n      {\r\n         alert (\"");
            out.print( JSPConduit.toScript(conduit.string("CreateClass.MustChooseInheritance")) );
            // getInheritedClass takes every option, selected or not, from both lists. It joins
            // their display texts with commas into the SelectedParents and AvailParents hidden
            // fields. For example, inherited options "Top" and "Person" give "Top,Person".
            out.write("\")\r\n         return false;\r\n      }\r\n      return true;\r\n   }\r\n   return true;\r\n}\r\n\r\n\r\n\r\nfunction getInheritedClass()\r\n{\r\n   var opt = document.EnterClassParentForm.InheritedClass.options;\r\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\r\n   var boxLength = opt.length;\r\n   var classLength = availOpt.length;\r\n   var str=\"\";\r\n   array = new Array(boxLength);\r\n   classArray = new Array(classLength);\r\n   // Get everything from the inherited class box\r\n   for (var i=0; i");
            out.write("<opt.length; i++)\r\n   {\r\n      // Storing all of the selected text into an array\r\n      array[i] = opt[i].text;\r\n   }\r\n   // Get everything from the available classes box\r\n   for (var i=0; i");
            out.write("<classLength; i++)\r\n   {\r\n      // Storing all of the selected text into an array\r\n      classArray[i] = availOpt[i].text;\r\n   }\r\n   // Adding comma delimited string so selected class can be sent to the java file\r\n   var parentString = array.join(\",\");\r\n   document.EnterClassParentForm.elements[\"SelectedParents\"].value=parentString;\r\n\r\n   // Adding comma delimited string so available classes class can be sent to the java file\r\n   var availParent = classArray.join(\",\");\r\n   document.EnterClassParentForm.elements[\"AvailParents\"].value=availParent;\r\n   return true;\r\n}\r\n\r\nfunction setFormFocus()\r\n{\r\n   document.EnterClassParentForm.AvailableClasses.focus();\r\n}\r\n");
            out.write("</SCRIPT>\r\n\r\n");
            // On load, restore runs first and then focus moves to the available-classes list.
            out.write("<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();setFormFocus();\">\r\n");
            // Posts to "webacc". The form name EnterClassParentForm must match the name used
            // throughout the script above.
            out.write("<FORM name=\"EnterClassParentForm\" method=post action=\"webacc\">\r\n\r\n");
            out.write("<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n\r\n");
            // merge, nextState and Task.SelectedButton are written empty. previousSelected or
            // nextSelected fills them just before submit.
            out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
            // These hidden fields echo the current conduit variables, so their values go back with
            // the post.
            out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("taskId")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"EnteredClassName\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("EnteredClassName")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"EnteredClassID\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("EnteredClassID")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"SelectedFlag\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("SelectedFlag")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"ContainerFlag\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("ContainerFlag")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"SelectedParents\" value=\"");
            // SelectedParents and AvailParents start with the incoming values. On Next,
            // getInheritedClass overwrites them with the lists' current contents.
            out.print( JSPConduit.toDisplay(conduit.var("SelectedParents")) );
            out.write("\">\r\n");
            out.write("<INPUT type=\"hidden\" name=\"AvailParents\" value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("AvailParents")) );
            out.write("\">\r\n\r\n");

					// The wizard header title, subtitle, instruction and help file are stored on
					// the conduit before the header fragment is included, so they are in place by
					// the time it runs.
					conduit.set("WizardHeader.title",JSPConduit.toDisplay(conduit.string("CreateClass.Title")));
					conduit.set("WizardHeader.subtitle", JSPConduit.toDisplay(conduit.string("Schema.Step3")));
					conduit.set("WizardHeader.instruction",JSPConduit.toDisplay(conduit.string("CreateClass.Instr3")));
					conduit.set("WizardHeader.helpFile","base/schemacreate_class_wizard_inherit.html");

            out.write("\r\n");
						JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\r\n\r\n");
            out.write("<!-------------------------------- CONTENT TABLE ----------------------------->\r\n\r\n");
            out.write("<TABLE border=\"0\" cellspacing=\"5\" cellpadding=\"2\">\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD align=\"left\" class=\"mediumtext\">");
            out.print( JSPConduit.toDisplay(conduit.string("SchemaAvailCls")) );
            out.write("</TD>\r\n      ");
            out.write("<TD align=\"left\">");
            out.write("</TD>\r\n      ");
            out.write("<TD align=\"left\" class=\"mediumtext\">");
            out.print( JSPConduit.toDisplay(conduit.string("SchemaInherit")) );
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD class=\"mediumtext\" valign=\"top\">\r\n      ");
            out.write("<!-- Populating the select box with the webaccess code --->\r\n         ");
            out.write("<SELECT name=\"AvailableClasses\" multiple style=\"WIDTH: 250px; height:175px;\" ondblclick=\"addSelected()\">\r\n         ");

            // The loop counter is a conduit variable named "i", not a Java local. It is set to
            // "0", compared with AvailableClassList.Count through conduit.lt, and advanced by
            // conduit.inc. For a count of 3 it writes elements 0, 1 and 2.
            conduit.set("i","0");
            while (conduit.lt(conduit.var("i"),conduit.var("AvailableClassList.Count") ) )
            {

            out.write("\r\n            ");
            out.write("<OPTION value=\"");
            // Each option uses the same list element as both its value and its visible text.
            out.print( JSPConduit.toDisplay(conduit.var("AvailableClassList.Element."+conduit.var("i")))  );
            out.write("\">");
            out.print( JSPConduit.toDisplay(conduit.var("AvailableClassList.Element."+conduit.var("i")))  );
            out.write("\r\n         ");

               conduit.inc("i");
            }

            out.write("\r\n         ");
            out.write("</SELECT>\r\n      ");
            out.write("</TD>\r\n      ");
            out.write("<TD class=\"mediumtext\" valign=\"middle\">\r\n         ");
            out.write("<A HREF=\"#\" onClick=\"javascript:addSelected();return false\">");
            out.write("<IMG src=\"");
            // Image URLs join the modules URL, the fixed /dev/images/ path and an image name from
            // the string tables.
            out.print( ""+conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.ArrowRight.image") );
            out.write("\" alt=\"");
            out.print( JSPConduit.toDisplay(conduit.string("Button.ArrowRight.alt")) );
            out.write("\" title=\"");
            out.print( JSPConduit.toDisplay(conduit.string("Button.ArrowRight.alt")) );
            out.write("\" border=0>");
            out.write("</A>\r\n         ");
            out.write("<BR>\r\n         ");
            out.write("<A HREF=\"#\" onClick=\"javascript:removeSelected();return false\">");
            out.write("<IMG src=\"");
            out.print( ""+conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.ArrowLeft.image") );
            out.write("\" alt=\"");
            out.print( JSPConduit.formatMessage(conduit.string("toDispaly"),
                                                new String[] {JSPConduit.toDisplay(conduit.var("Button.ArrowLeft.alt"))}) );
            out.write("\" title=\"");
            out.print( JSPConduit.formatMessage(conduit.string("toDispaly"),
                                                new String[] {JSPConduit.toDisplay(conduit.var("Button.ArrowLeft.alt"))}) );
            out.write("\" border=0>");
            out.write("</A>\r\n         ");
            out.write("<BR>\r\n      ");
            out.write("</TD>\r\n      ");
            out.write("<TD class=\"mediumtext\" valign=\"top\">\r\n         ");
            out.write("<SELECT name=\"InheritedClass\" multiple style=\"WIDTH: 250px; height:175px;\" ondblclick=\"removeSelected()\">\r\n         ");

            // The counter is reset to "0" because the first loop left it at
            // AvailableClassList.Count. Without the reset, this loop would start from that count.
            conduit.set("i","0");
            // Fills the inherited list from AddedParentClass.Count and its elements, in the same
            // way as the available list.
            while (conduit.lt(conduit.var("i"),conduit.var("AddedParentClass.Count") ) )
            {

            out.write("\r\n            ");
            out.write("<OPTION value=\"");
            out.print( JSPConduit.toDisplay(conduit.var("AddedParentClass.Element."+conduit.var("i")))  );
            out.write("\">");
            out.print( JSPConduit.toDisplay(conduit.var("AddedParentClass.Element."+conduit.var("i")))  );
            out.write("\r\n         ");

               conduit.inc("i");
            }

            out.write("\r\n         ");
            out.write("</SELECT>\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n");
            out.write("</TABLE>\r\n");
            out.write("<TABLE>\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD>&nbsp;");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR valign=\"baseline\">\r\n      ");
            out.write("<TD class=\"smalltext2c\">\r\n      ");
            // The auxiliary note comes from the string tables. The HTML comment after it is sent
            // to the browser but not shown.
            out.print( JSPConduit.toDisplay(conduit.string("CreateClass.AuxNote")) );
            out.write("\r\n      ");
            out.write("<!--NOTE: Auxiliary do not require inheritance. Multiple class inheritance is permitted, but not generally suggested.-->\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n");
            out.write("</TABLE>\r\n\r\n");
            out.write("<!------------------------- BUTTON TABLE --------------------------->\r\n\r\n");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\r\n   ");
            out.write("<TR>");
            out.write("<TD>&nbsp;");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR>\r\n      ");
            out.write("<TD>");
						// The Bar fragment is included inside this table cell, between the spacer
						// row and the button row.
						JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n   ");
            out.write("<TR>\r\n      ");
            out.write("<TD>\r\n         ");
            // Back calls previousSelected, and Next calls nextSelected. Each returns false so the
            // "#" link is not followed.
            out.write("<A HREF=\"#\"onClick=\"javascript:previousSelected();return false\">");
            out.write("<IMG src=\"");
            out.print( ""+conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Back.image") );
            out.write("\" alt=\"");
            out.print( JSPConduit.toDisplay(conduit.string("Button.Back.alt")) );
            out.write("\" border=0>");
            out.write("</A>\r\n         ");
            out.write("<A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> ");
            out.write("<IMG src=\"");
            out.print( ""+conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Next.image") );
            out.write("\" alt=\"");
            out.print( JSPConduit.toDisplay(conduit.string("Button.Next.alt")) );
            out.write("\" border=0>");
            out.write("</A>\r\n         ");
						// The Cancel fragment's output is placed in the same cell, after the Back
						// and Next links.
						JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\r\n      ");
            out.write("</TD>\r\n   ");
            out.write("</TR>\r\n");
            out.write("</TABLE>\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n");
        }
        catch( Throwable t )
        {
            // The catch block switches back to the page's own writer, then discards any output
            // still in its buffer. An unbuffered writer reports a buffer size of 0 and is not
            // cleared.
            out=_jspx_out;
            if( out!=null && out.getBufferSize()!=0 )
                out.clearBuffer();
            // The exception is passed to the page context only if one was created. A failure
            // before getPageContext returned skips this call.
            if( pageContext!=null ) pageContext.handlePageException(t);
        }
        finally
        {
            // The page context is released whenever the factory was obtained, whether the page
            // finished or failed.
            if( factory!=null ) factory.releasePageContext(pageContext);
        }
    }
}
