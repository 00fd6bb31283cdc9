/*
 * Renders an HTML form that lists the conduit's collections in a multi-select box, so the user can
 * choose which ones to search for unassigned categories, and posts the choice to the webacc
 * handler. Collection.Count and the Collection.<i>.FDN values supply the options, and
 * Selected.Elements marks which ones start out selected. The box's visible height is clamped to
 * between five and ten rows. On submit, browser script writes the chosen option indices, joined by
 * commas, into the hidden selectedElements field. While inProgress is "true", the page refreshes
 * every two seconds, shows a progress panel and offers a cancel link in place of the OK button.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

/**
 * This page asks the user to select the collections to search for categories that aren't assigned.
 */
public final class GetUnassignedCategoriesFormTask_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector jspxDependants;

    /**
     * Part of JspSourceDependent; returns the static jspxDependants list as it stands.
     */
    public List getDependants() {
        return jspxDependants;
    }

    /**
     * Escapes the five HTML-special characters so that a value can sit inside a quoted attribute
     * or element text. A null input returns null, which prints as "null". Example: <x> becomes
     * &lt;x&gt;.
     */
    private static String encodeAttribute(String value) {
        if (value == null) {
            return null;
        }
        // The buffer starts with room for the unescaped text. Each escape lengthens the result,
        // and the buffer expands as needed.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Writes the whole page for one request through out. The PageContext is released in the
     * finally block, and failures other than SkipPageException go to handlePageException after the
     * buffer is cleared.
     */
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
        PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The charset must be set before the PageContext obtains the writer, or the writer
            // would not use utf-8.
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
out.write('\n');

    // Retrieve the conduit for this request.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);

    // Import the dev and fw string tables
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

out.write("\n\n<HTML>");
out.write("\n<HEAD>");
out.write("\n<TITLE>");
out.print(conduit.string("UnassignedCategoriesReport.Title"));
out.write("</TITLE>");
out.write("\n");

   if( conduit.var("inProgress").equals("true") )
   {
// The refresh interval here is two seconds. While inProgress is "true", the page, including the
// collection list, is fetched again and rebuilt from the conduit at that interval.
out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"2\">");
out.write("\n");

   }

out.write("\n<link ");
out.write("  ");
out.write("rel='stylesheet' ");
out.write("href='");
out.print(
        conduit.getModulesUrl() +
        "/dev/css/hf_style.css");
out.write("'");
out.write(">");
out.write("\n\n");
      // With flush set to true, out is flushed before each fragment runs, so fragment output lands
      // after the markup already written.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
out.write("\n");
out.write("   /*******************");
out.write("\n    * FUNCTION HEADER *");
out.write("\n    *******************/");
// Marks every option of CollectionList as selected. The Select All link below calls this function
// and returns false, so its "#" href is not followed.
out.write("\n    function selectAllCollections()");
out.write("\n    {");
out.write("\n        var numOptions = document.GetUnassignedCategoriesForm.CollectionList.length;");
out.write("\n        for(var i = 0; i < numOptions; i++)");
out.write("\n        {");
out.write("\n            document.GetUnassignedCategoriesForm.CollectionList.options[i].selected = \"selected\";");
out.write("\n        }");
out.write("\n    }");
out.write("\n");
out.write("\n");
out.write("   /*******************");
out.write("\n    * FUNCTION HEADER *");
out.write("\n    *******************/");
out.write("\n   function onPageSubmit()");
out.write("\n   {");
// found holds the strings "true" and "false", not booleans. Selected option indices are joined
// with commas; for example, options 0, 2 and 3 give "0,2,3", which is stored in selectedElements.
// With nothing selected, an alert is shown and the submit is stopped.
out.write("\n      var found = \"false\";");
out.write("\n      var selected = \"\";");
out.write("\n      var numOptions = document.GetUnassignedCategoriesForm.CollectionList.length;");
out.write("\n      for(var i = 0; i < numOptions; i++)");
out.write("\n      {");
out.write("\n         if(document.GetUnassignedCategoriesForm.CollectionList.options[i].selected == true)");
out.write("\n         {");
out.write("\n            if(found == \"true\")");
out.write("\n            {");
out.write("\n               selected += \",\";");
out.write("\n            }");
out.write("\n");
out.write("\n            selected += i;");
out.write("\n");
out.write("\n            found = \"true\";");
out.write("\n         }");
out.write("\n      }");
out.write("\n");
out.write("\n      if(found == \"false\")");
out.write("\n      {");
out.write("\n         alert(\"");
out.print(conduit.string("UnassignedCategoriesReport.MakeSelection"));
out.write("\");");
out.write("\n         return false;");
out.write("\n      }");
out.write("\n");
out.write("\n      document.GetUnassignedCategoriesForm.selectedElements.value = selected;");
out.write("\n");
out.write("\n      return true;");
out.write("\n   }");
out.write("\n");
out.write("\n");
out.write("</script>");
out.write("\n");
out.write("</HEAD>");
out.write("\n");
out.write("\n");
out.write("<BODY ");
out.write("  ");
out.write("TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"");
out.write("\n ");
out.write("       ");
// onLoad calls only returnFromOS; unlike a focus handler, nothing here moves focus.
out.write("onLoad=\"returnFromOS();\">");
out.write("\n");
out.write("\n");
// Submitting runs onPageSubmit, which must fill selectedElements and return true before the post
// goes out.
out.write("<form ");
out.write("  ");
out.write("name=\"GetUnassignedCategoriesForm\"");
out.write("\n ");
out.write("       ");
out.write("method=post");
out.write("\n ");
out.write("       ");
out.write("action=\"webacc\"");
out.write("\n ");
out.write("       ");
out.write("onSubmit=\"return(onPageSubmit())\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"taskId\"");
out.write("\n ");
out.write("               ");
out.write("value=\"");
out.print(encodeAttribute(conduit.var("taskId")));
out.write("\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"merge\"");
out.write("\n ");
out.write("               ");
// merge is fixed to fw.UnassignedCategoriesReport and nextState to getUnassignedCategories. This
// form carries no User.context field.
out.write("value=\"fw.UnassignedCategoriesReport\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"error\"");
out.write("\n ");
out.write("               ");
out.write("value=\"dev.GenErr\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"nextState\"");
out.write("\n ");
out.write("               ");
out.write("value=\"getUnassignedCategories\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
// selectedElements starts empty and is filled by onPageSubmit just before the post.
out.write("name=\"selectedElements\"");
out.write("\n ");
out.write("               ");
out.write("value=\"\">");
out.write("\n");
out.write("\n ");
out.write("  ");
 // These header values must be on the conduit before the TaskHeader_inc.jsp include runs.
 conduit.set("TaskHeader.title", conduit.string("UnassignedCategoriesReport.ReportHeader")); 
 conduit.set("TaskHeader.helpFile", "fw/getunassignedcategoriesformtask.html"); 
 conduit.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif"); 
out.write("\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n");
out.write("\n   ");
out.write("<div class=\"formdescriptextml0\" ");
out.write(" style=\"width: 70%\">");
// The instructions and collection prompt are printed as the string table returns them, without
// JSPConduit.toHTML.
out.print(conduit.string("UnassignedCategoriesReport.Instructions"));
out.write("</div>");
out.write("\n   ");
out.write("<div class=\"mediumtext\" ");
out.write("style=\"margin-top: 1em;\">");
out.print(conduit.string("UnassignedCategoriesReport.CollectionPrompt"));
out.write("</div>");
out.write("\n");
out.write("\n   ");
out.write("<div>");
out.write("\n      ");
 
          // Collection.Count, when set, must be a numeric string; parseInt throws on non-numeric
          // input. An unset count gives the smallest list and no options.
          String sCollectionCount = (String)conduit.get("Collection.Count");
          String size = (sCollectionCount == null) ? "0" : sCollectionCount;
          // Some worked counts: "3" becomes "5", "7" stays "7", "25" becomes "10", and "-2"
          // becomes "5".
          if( Integer.parseInt(size) > 10 )
          {
              size = "10";
          }
          else if( Integer.parseInt(size) < 5 )
          {
              size = "5";
          }
      
out.write("\n      ");
out.write("<select ");
out.write("name=\"CollectionList\"");
out.write(" ");
out.write("multiple=\"multiple\"");
out.write(" ");
out.write("size=\"");
// size is the clamped row count, not the number of collections. A list of 25 collections therefore
// shows 10 rows and scrolls.
out.print(size);
out.write("\">");
out.write("\n        ");
 
    // Selected.Elements, when set, holds comma-separated integers. An empty string splits
    // into [""], and parseInt("") throws, so an empty selection fails the page.
    String sSelectedElements = (String) conduit.get("Selected.Elements");
    // A value without commas, such as "4", splits into a single element.
    String[] sSelected = (sSelectedElements == null) ? new String[0] : sSelectedElements.split(",");

    int[] selected = new int[sSelected.length];
    for( int j = 0; j < sSelected.length; j++)
    {
        selected[j] = Integer.parseInt(sSelected[j]);
    }

    // The options are written only when Collection.Count is set. The count is parsed again from
    // the raw text, so a count of 3 writes just three options in a five-row box, and a negative
    // count writes none.
    if (sCollectionCount != null)
    {
        int iCollectionCount = Integer.parseInt(sCollectionCount);

        // Options go out in index order, so option i in the browser is Collection.i. The indices
        // that onPageSubmit joins therefore point back to these same positions.
        for (int i = 0; i < iCollectionCount; i++)
        {
            boolean found = false;
            String collectionFDN =  (String)conduit.get("Collection."+i+".FDN");
            //check to see if this entry is selected
            for( int j = 0; j < selected.length; j++)
            {
                // This is a linear search through the preselected indices. A repeated index just
                // sets found again, and an index outside 0 to count-1 matches no option. For
                // example, "0,2" with a count of 4 preselects options 0 and 2.
                if( selected[j] == i )
                {
                    found = true;
                }
            }
            if( found )
            {

out.write("\n                            ");
out.write("<option ");
out.write("value=\"");
out.print(encodeAttribute(collectionFDN));
out.write("\"");
out.write(" ");
out.write("selected=\"selected\"");
out.write(">");
out.print(encodeAttribute(collectionFDN));
out.write("</option>");
out.write("\n                       ");

            }
            else
            {

out.write("\n                            ");
out.write("<option ");
out.write("value=\"");
out.print(encodeAttribute(collectionFDN));
out.write("\"");
out.write(">");
out.print(encodeAttribute(collectionFDN));
out.write("</option>");
out.write("\n                       ");

            }

        }
    }

out.write("\n      ");
out.write("</select>");
out.write("\n    ");
out.write("</div>");
out.write("\n    ");
out.write("<a ");
out.write("href=");
out.write("\"#\"");
out.write(" ");
out.write("onClick=\"javascript:selectAllCollections();return false\">");
out.print(conduit.string("UnassignedCategoriesReport.SelectAllCollections"));
out.write("</a>");
out.write("\n");
out.write("\n      ");
// The progress panel shows the generating text, this report's display name, the progressMessage
// variable and the cancel hint.
if( conduit.var("inProgress").equals("true") )
   {
out.write("\n         ");
out.write("<div ");
out.write("id=");
out.write("\"generate\"");
out.write(" style=");
out.write("\"display: block\">");
out.write("\n            ");
out.write("<div ");
out.write("class=\"head4\"");
out.write(" style=\"margin-bottom: 0.5em;  margin-top: 2em\">");
out.write("\n               ");
out.write("<img ");
out.write("height=\"32\"");
out.write(" ");
out.write("width=\"32\"");
out.write(" src=");
out.write("\"");
out.print(conduit.getModulesUrl());
out.write("/dev/images/In-progress_framed32.gif\"");
out.write(" ");
out.write("align=\"absmiddle\">");
out.write(" <span ");
out.write("class=\"typegold1\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.Generating")));
out.write("\"");
out.write("</span>");
out.write("\n                  ");
out.write("<b>");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("UnassignedCategoriesReportTaskDisplayName")));
out.write("\"");
out.write("</b>");
out.write("</div>");
out.write("\n            ");
out.write("<div ");
out.write("class=\"mediumtext\"");
out.write(" ");
out.write("style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
// progressMessage is a request variable rather than a string-table key.
out.print(JSPConduit.toHTML(conduit.var("progressMessage")));
out.write("</div>");
out.write("\n            ");
out.write("<div ");
out.write("class=\"mediumtext\"");
out.write(" ");
out.write("style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.CancelReport")));
out.write("\"");
out.write("</div>");
out.write("\n         ");
out.write("</div>");
out.write("\n      ");

   }

out.write("\n");
out.write("\n      ");
// This test is independent of inProgress, so both panels can appear together.
if( conduit.var("progressCancelled").equals("true") )
   {
out.write("\n         ");
out.write("<div ");
out.write("id=\"cancel\"");
out.write(" style=");
out.write("\"display: block\">");
out.write("\n            ");
out.write("<div class=");
out.write("\"head4\"");
out.write(" style=\"margin-bottom: 0.5em;  margin-top: 2em\">");
out.write("\n               ");
out.write("<img ");
out.write("height=");
out.write("\"32\"");
out.write(" ");
out.write("width=\"32\"");
out.write(" src=");
out.write("\"");
out.print(conduit.getModulesUrl());
out.write("/dev/images/cancelled32.gif\"");
out.write(" align=");
out.write("\"absmiddle\">");
out.write(" <span class=");
out.write("\"typegold1\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.Cancelled")));
out.write("\"");
out.write("</span>");
out.write("\n                  ");
out.write("<b>");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("UnassignedCategoriesReportTaskDisplayName")));
out.write("\"");
out.write("</b>");
out.write("</div>");
out.write("\n            ");
out.write("<div class=");
out.write("\"mediumtext\"");
out.write(" style=");
out.write("\"margin-left: 3em; margin-bottom: 2em; width: 350px\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.CancelledMessage")));
out.write("\"");
out.write("</div>");
out.write("\n         ");
out.write("</div>");
out.write("\n      ");

   }

out.write("\n      ");
out.write("<div ");
out.write("class=\"margintop3\">");
out.write("\n         ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n         ");
// While the report runs, a link replaces the OK button. It carries only taskId, with merge set to
// fw.GetUnassignedCategoriesFormTask and nextState set to cancel.
if( conduit.var("inProgress").equals("true") )
   {
out.write("\n         ");
out.write("<a ");
out.write("href=\"webacc?taskId=");
out.print(encodeAttribute(conduit.var("taskId")));
out.write("&merge=fw.GetUnassignedCategoriesFormTask&nextState=cancel\">");
out.write("\n            ");
out.write("<IMG ");
out.write("name=\"Cancel\"");
out.write(" ");
out.write("alt=\"");
out.print(conduit.string("Button.Cancel.alt"));
out.write("\"");
out.write(" ");
out.write("title=\"");
out.print(conduit.string("Button.Cancel.alt"));
out.write("\"");
out.write(" ");
out.write("src=\"");
out.print(
        conduit.getModulesUrl() +
        "/dev/images/" +
        conduit.string("Button.Cancel.image"));
out.write("\"");
out.write(" ");
out.write("border=0>");
out.write("</a>");
out.write("\n         ");

   }
   else
   {

out.write("\n            ");
out.write("<input ");
out.write("  ");
out.write("type=image");
out.write("\n               ");
out.write("name=\"OKButton\"");
out.write("\n               ");
out.write("alt=\"");
out.print(conduit.string("Button.OK.alt"));
out.write("\"");
out.write("\n               ");
out.write("src=\"");
out.print(
        conduit.getModulesUrl() +
        "/dev/images/" +
        conduit.string("Button.OK.image"));
out.write("\"");
out.write("\n               ");
out.write("border=0>");
out.write("\n               ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         ");

   }

out.write("\n");
out.write("\t\t");
out.write("</div>");
out.write("\n");
out.write("</form>");
out.write("\n");
      // The footer fragment is included after the form closes and before the body ends.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n");
out.write("</BODY>");
out.write("</HTML>");
out.write("\n");
        } catch (Throwable t) {
            // A SkipPageException is swallowed. Any other throwable clears the unsent buffer and
            // is passed to the page context.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on both success and failure, so the PageContext is returned to the factory on
            // either path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
