/*
 * Renders the header frame of a tabbed "book" dialog as HTML and, through inline script, also
 * writes the footer frame. A JSPConduit obtained from the request supplies every value: localized
 * strings, task and book variables, and the chapter/page structure read under the keys
 * "chapter.count", "chapter.N.count", "chapter.N.M.id" and "chapter.N.M.name". Output goes in this
 * order: a head with included script pages and inline JavaScript, a title row, one hidden
 * tab-strip DIV per chapter, and scroll buttons. A closing script then builds a nested tabs array,
 * selects the chapter that holds the active page, and writes the OK, Cancel and Apply buttons into
 * the sibling bookFooter frame.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Page servlet whose only request entry point is _jspService; it keeps no per-request state in
 * fields.
 */
public class BookFrameHeader_jsp extends HttpJspBase {


  /**
   * Static, so one list is shared by every instance of this page; nothing in this class assigns
   * it.
   */
  private static java.util.Vector _jspx_includes;

  /**
   * Returns the shared static reference itself rather than a copy, so callers see and can change
   * the same list object.
   */
  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page to the page context's writer in a single pass. Any Throwable is routed
   * to the page context's error handling, and the page context is always released in the finally
   * block.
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


    // Everything from obtaining the page context to the last write sits in this try, so a failure
    // at any step reaches the catch below.
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before getPageContext creates the writer, so the
      // UTF-8 encoding applies to all output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments follow the JspFactory signature: no error page URL, the page takes part in a
      // session, an 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
// The conduit is looked up from the request, and both string tables are loaded before any
// conduit.string lookup further down.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");

      out.write("\r\n");
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("   ");
      // The last argument flushes the buffered output before the included page runs, so the markup
      // written above comes ahead of whatever the include produces.
      JspRuntimeLibrary
          .include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("   ");
      JspRuntimeLibrary
          .include(request, response, conduit.getPath("dev/HelpScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("   ");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/javascripts/BookScripts.js\">");
      out.write("</SCRIPT>\r\n");
      out.write("   ");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/javascripts/BookScriptsBrowser.js\">");
      out.write("</SCRIPT>\r\n");
      out.write("   ");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/css/bookStyles.css\">\r\n");
      out.write("   ");
      out.write("<STYLE>body,td { background-color: #ffffff; color: #000000 }");
      out.write("</STYLE>\r\n");
      out.write("   \r\n");
      out.write("   ");
      // showHelp reads a hidden helpfile field from the first form of the sibling bookBody frame.
      // If that field is missing, it does nothing at all. If the field is present but empty, it
      // shows the localized Book.NoHelp alert.
      out.write("<SCRIPT>\r\n");
      out.write("      function showHelp()\r\n");
      out.write("      {\r\n");
      out.write("         if(parent.bookBody.document.forms[0].helpfile)\r\n");
      out.write("         {\r\n");
      out.write("            var helpFile = parent.bookBody.document.forms[0].helpfile.value;\r\n");
      out.write("            if(helpFile != null && helpFile.length>0)\r\n");
      out.write("            {\r\n");
      out.write("               launchHelp(helpFile);\r\n");
      out.write("            }\r\n");
      out.write("            else\r\n");
      out.write("            {\r\n");
      out.write("               alert(\"");
      out.print(conduit.string("Book.NoHelp"));
      out.write("\");\r\n");
      out.write("            }\r\n");
      out.write("         }\r\n");
      out.write("      }\r\n");
      out.write("\r\n");
      out.write("      ");
 // Global vars used in the book architecture
      out.write("\r\n");
      out.write("      vars_taskId = \"");
      // The task id is placed inside a double-quoted JavaScript string literal after passing
      // through JSPConduit.toScript.
      out.print(JSPConduit.toScript(conduit.var("taskId")));
      out.write("\";\r\n");
      // An unquoted JavaScript boolean is written. It is true only when the Task.moo variable is
      // exactly the string "true", and false for any other value.
      out.write("      vars_isMoo = ");
 if (conduit.var("Task.moo").equals("true")) {
      out.write("true");
 }
 else {
      out.write("false");
 }
      out.write(";\r\n");
      out.write("      rc_pageLoading = \"");
      out.print(conduit.string("Book.pageLoading"));
      out.write("\";\r\n");
      out.write("\r\n");
      out.write("      function init()\r\n");
      out.write("      {\r\n");
      out.write("         window.isLoaded=true;\r\n");
      out.write("\r\n");
      out.write("         ");
      // When Book.countWarnOnOpen is non-empty, init() alerts the Book.countWarning text as the
      // page loads. The same warning is also reachable later through the link rendered next to the
      // title.
      if (!conduit.var("Book.countWarnOnOpen").equals("")) {
      out.write("\r\n");
      out.write("            alert(\"");
      out.print(JSPConduit.toScript(conduit.var("Book.countWarning")));
      out.write("\");\r\n");
      out.write("         ");
      }
      out.write("\r\n");
      out.write("\r\n");
      out.write("         initMenu();\r\n");
      out.write("      }\r\n");
      out.write("    ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n");
      out.write("<BODY onload=\"init()\">\r\n");
      out.write("\r\n");
      out.write("");
      out.write("<TABLE style=\"margin-bottom:10;\" width=\"100%\" border=0 cellspacing=\"0\" cellpadding=\"0\">\r\n");
      out.write("   ");
      out.write("<TR>\r\n");
      out.write("      ");
      out.write("<TD>\r\n");
      out.write("         ");
      out.write("<NOBR>\r\n");
      out.write("            ");
      out.write("<FONT class=headpb>");
      // Title row: the task display name followed by a colon, then an optional type icon, then the
      // target's display name.
      out.print(JSPConduit.toHTML(conduit.var("Task.displayName")));
      out.write(":&nbsp;");
      out.write("</FONT>\r\n");
      out.write("            ");
      // The icon is written only when Book.Target.icon is both defined and non-empty. Its alt and
      // title attributes both carry the target type's display name.
      if (conduit.def("Book.Target.icon") && !conduit.var("Book.Target.icon").equals("")) {
      out.write("<IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toDisplay(conduit.var("Book.Target.icon")));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(conduit.var("Book.Target.Type.displayName")));
      out.write("\" title=\"");
      out.print(
JSPConduit.toDisplay(conduit.var("Book.Target.Type.displayName")));
      out.write("\" border=0 ALIGN=\"middle\">");
      }
      out.write("\r\n");
      out.write("            ");
      out.write("<FONT class=head1pb>");
      out.print(JSPConduit.toHTML(
conduit.var("Book.Target.displayName")));
      out.write("</FONT>\r\n");
      out.write("            ");
      // The warning link appears only when Book.countWarning is non-empty. Clicking it alerts that
      // text, which sits inside a single-quoted JavaScript string within the onClick attribute.
      if (!conduit.var("Book.countWarning").equals("")) {

      out.write("&nbsp;");
      out.write("<A href=\"#\" onClick=\"alert('");
      out.print(JSPConduit.toScript(
conduit.var("Book.countWarning")));
      out.write("')\" style=\"color: #039; text-decoration: underline; font-size:13px\">");
      out.print(JSPConduit.toDisplay(
conduit.string("General.countWarningLink")));
      out.write("</A>");
      }
      out.write("\r\n");
      out.write("         ");
      out.write("</NOBR>\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("      ");
      out.write("<TD width='4%' height=26>\r\n");
      out.write("         ");
      // The help button starts hidden. Its link reaches showHelp through parent.bookHeader, so it
      // works only when this page is loaded into a frame with that name.
      out.write("<SPAN id=helpButton style=\"visibility:hidden\">&nbsp;&nbsp;");
      out.write("<A href=\"Javascript: parent.bookHeader.showHelp();\">");
      out.write("<IMG name=\"Help\" alt=\"");
      out.print(conduit.string("Button.Help.alt"));
      out.write("\" title=\"");
      out.print(conduit.string("Button.Help.alt"));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/help_16.gif").toString());
      out.write("\" border=0>");
      out.write("</A>");
      out.write("</SPAN>\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("   ");
      out.write("<TR style=\"height:2;background-color:#6c8899;\">");
      out.write("<td colspan=2 style=\"font-size:2\">&nbsp;");
      out.write("</td>");
      out.write("</tr>\r\n");
      out.write("</TABLE>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

 // Index of the chapter whose page matches activePage. It stays 0 if no page matches, and is
 // passed to selectChapter at the end of the page.
 int selectedChapter=0;

 int chapterCount = conduit.toInt("chapter.count");
 // Every tab row holds a spacer cell, a left-edge image cell, a tab cell and a line-image cell for
 // each chapter, and a final filler cell. That gives 2 + 2n + 1 cells; with 3 chapters, nCols is
 // 9, and the body row below spans all of them.
 int nCols = chapterCount * 2 + 3;
 // There should be the following columns, where <line> means a
 // line element and <tab> means a tab element
 // 
 // <line><tab><line><tab><line><tab><line> ... <line>
 //
 // So one tab has n = 2 columns. Plus the last line
 // gets a different line ending so that it forms a corner.

 // Work of preparing tabs to display is done here.
 // Clicking in a tab will activate the two JS functions
 // showPage() and selectChapter().

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

 // One absolutely positioned DIV, id tab0, tab1 and so on, is written per chapter. Every DIV sits
 // at the same spot and starts with display:none. Each one repeats the whole tab strip, but with
 // chapter tabi drawn as the selected tab, followed by that chapter's page links.
 for(int tabi=0; tabi<chapterCount; tabi++) 
 { 

      out.write("\r\n");
      out.write("<DIV id=\"tab");
      out.print(tabi);
      out.write("\" style=\"position:absolute; left:10px; top:40px; width:500px; height:55px; overflow:hidden; display:none;\">\r\n");
      out.write("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
      out.write("   ");
      out.write("<TR>");
      out.write("<TD HEIGHT=\"3px\">");
      out.write("</TD>");
      out.write("</TR>\r\n");
      out.write("   ");
 // TABS
      out.write("<TR>\r\n");
      out.write("      ");
      out.write("<TD width=\"5\">");
      out.write("<img src=\"spacer.gif\" width=\"5\" height=\"1\" border=\"0\">");
      out.write("</TD>\r\n");
      out.write("\t\t");
      out.write("<TD>");
      out.write("<IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/first_left_");
 // The left edge is drawn "on" only in block 0, because the first tab is the selected one only in
 // that block.
 if(tabi==0) { 
      out.write("on");
 } else { 
      out.write("off");
 } 
      out.write(".gif\" width=\"18\" height=\"20\" border=\"0\">");
      out.write("</TD>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // The inner loop draws every chapter's tab within block tabi. Only the tab where tabj equals
      // tabi gets the selected classes tab1s; all others get tab1u.
      out.write("      ");
 // The following loop renders the tabs per se
       // tabi is the tab block being rendered
       // tabj is the rendering loop number        
      
   for(int tabj=0; tabj<chapterCount; tabj++) 
   { 

      out.write("\r\n");
      out.write("\r\n");
      out.write("         ");
      out.write("<TD class=\"");
 if(tabi==tabj) { 
      out.write("tab1s");
 } else { 
      out.write("tab1u");
 } 
      out.write("\" nowrap>");
      out.write("<NOBR>");
      // A tab click opens the first page of chapter tabj (key chapter.tabj.0.id). It switches to
      // that chapter with selectChapter only if showPage returns true, and it always returns false
      // so the "#" link does not navigate.
      out.write("<A href=\"#\" onClick=\"if(showPage('");
      out.print( JSPConduit.toScript(conduit.var("chapter." + tabj  + ".0.id")));
      out.write("')==true)selectChapter(");
      out.print(tabj);
      out.write("); return false;\">");
      out.write("<SPAN class=\"");
 if(tabi==tabj) { 
      out.write("tab1s");
 } else { 
      out.write("tab1u");
 } 
      out.write("\">");
      out.print(JSPConduit.toHTML(conduit.var("chapter." + tabj  + ".name")));
      out.write("</SPAN>");
      out.write("</A>");
      out.write("</NOBR>");
      out.write("</TD>\r\n");
      out.write("\r\n");
      out.write("         ");
      // Picks the joining image to the right of tab tabj. With 3 chapters in block tabi=1: tabj=0
      // gives overlap_off_on, tabj=1 gives overlap_on_off, and tabj=2, the last tab, gives
      // last_right_off.
      String image = null;
        // Render "line"

          if( tabj+1==chapterCount)
            {
              if (tabi==tabj)
                image = "last_right_on.gif";
              else
                image = "last_right_off.gif"; 
            }
          else
            {
            
              if (tabi==tabj)
                image = "overlap_on_off.gif";
              else if( tabi==( tabj+1 ))
                image = "overlap_off_on.gif";
              else
                image = "overlap_off_off.gif";
            }

      out.write("\r\n");
      out.write("\r\n");
      out.write("         ");
      out.write("<TD>");
      out.write("<IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(image);
      out.write("\" width=\"18\" height=\"20\" border=\"0\">");
      out.write("</TD>\r\n");
      out.write("\r\n");
      out.write("         ");
 // After the last tab, a 100%-wide empty cell takes up the rest of the row, forming the extra
 // column counted in nCols.
 if( tabj+1==chapterCount) { 
      out.write("<TD width=\"100%\">");
      out.write("</TD>");
 } 
 } // close tab loop 

      out.write("\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("   ");
 // END TABS

      out.write("<TR>\r\n");
      out.write("      ");
      // A single cell spanning all nCols columns holds the page links of chapter tabi only.
      out.write("<TD class=tab2u colspan=");
out.print(nCols);
      out.write(" HEIGHT=\"20px\">\r\n");
 // BODY CELL

      out.write("         ");

// If the chapter has zero pages, the loop below writes nothing and the cell stays empty.
int currentChapterSize = conduit.toInt("chapter." + tabi + ".count");

for(int subtabi=0; subtabi<currentChapterSize; subtabi++)
  { 
    String chapterId = conduit.var("chapter." + tabi + "." + subtabi + ".id");
    String chapterName = conduit.var("chapter." + tabi + "." + subtabi + ".name");

      out.write("<NOBR>&nbsp;");
      out.write("<A href=\"#\" onClick=\"showPage('");
      out.print(JSPConduit.toScript(chapterId));
      out.write("');\" ");
 // The match is checked in every block's loop. If several pages match activePage, the last one
 // found decides selectedChapter.
 if(chapterId.equals(conduit.var("activePage"))) { selectedChapter=tabi;} 
      out.write(">");
      out.write("<SPAN id=\"tab_");
      out.print(JSPConduit.toDisplay(chapterId));
      out.write("\" ");
 // The first page of the first chapter is always marked tab2s, independent of activePage; every
 // other page link gets tab2u.
 if(tabi==0 && subtabi==0) {
      out.write("class=\"tab2s\"");
 } else { 
      out.write("class=\"tab2u\"");
 } 
      out.write(">");
      out.print(JSPConduit.toHTML(chapterName));
      out.write("</SPAN>");
      out.write("</A>&nbsp;");
 // A "|" separator goes between page links but not after the last one.
 if(subtabi+1<currentChapterSize) { 
      out.write("|");
 } 
      out.write("<NOBR>");
  } 
      out.write("\r\n");
      out.write("      ");
      out.write("</TD>\r\n");
      out.write("   ");
      out.write("</TR>\r\n");
 // END BODY CELL

      out.write("</TABLE>\r\n");
      out.write("");
      out.write("</DIV>\r\n");
 } // end tab header loop 

      out.write("\r\n");
      out.write("\r\n");
      out.write("");
      out.write("<DIV id=\"leftButton\"  style=\"position:absolute; left:3px; top:45px; display:none;\">");
      out.write("<A href=\"#\" onmousedown=\"startUp()\" onmouseout=\"stopUp()\" onmouseup=\"stopUp()\" >");
      out.write("<IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/rightArrow.gif\" border=\"0\">");
      out.write("</A>");
      out.write("</DIV>\r\n");
      out.write("");
      out.write("<DIV id=\"rightButton\" style=\"position:absolute; left:570px; top:65px; display:none;\">");
      out.write("<A href=\"#\" onmousedown=\"startDown()\" onmouseout=\"stopDown()\" onmouseup=\"stopDown()\">");
      out.write("<IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/leftArrow.gif\" border=\"0\">");
      out.write("</A>");
      out.write("</DIV>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("");
      out.write("<SCRIPT>\r\n");
      out.write("   tabs = [\r\n");
      out.write("   ");
 // Builds tabs as an array of chapters, each an array of [id, name] pairs. For example, chapters
 // with 2 and 1 pages produce [[[..],[..]],[[..]]]. Commas are written only between elements, so
 // no trailing commas appear.
 int tabiSize = conduit.toInt("chapter.count");
 // tabiSize re-reads chapter.count, the same key used for chapterCount, so both loops cover the
 // same chapters.
 for(int tabi=0; tabi<tabiSize; tabi++) { out.print("["); 
int tabjSize = conduit.toInt("chapter." + tabi + ".count");
 for(int tabj=0; tabj<tabjSize; tabj++) { 
 String key = "chapter." + tabi + "." + tabj; 
 out.print(new StringBuffer().append("[\"").append(JSPConduit.toScript(conduit.var(key + ".id"))).append("\", \"").append(JSPConduit.toScript(conduit.var(key + ".name"))).append("\"]").toString()); 
 if(tabj<tabjSize-1) { out.print(","); }
 } out.print("]"); 
 if(tabi<tabiSize-1) { out.print(","); }
 } 
      out.write("\r\n");
      out.write("   ]\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("   ");
 // Writes one statement per chapter, activePage0=0; activePage1=0; and so on, each on its own
 // line.
 for (int i=0;i<chapterCount;i++) { 
      out.print("activePage");
      out.print(i);
      out.println("=0;");
 } 
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // This call sits at the end of the body, so every tab DIV and the tabs array above already
      // exist when it runs during page load.
      out.write("    selectChapter(");
      out.print(selectedChapter);
      out.write(");\r\n");
      out.write("\r\n");
      out.write("    // Create FooterFrame\r\n");
      // The footer frame's document is replaced wholesale: open, a series of writeln calls, then
      // close. Each writeln argument is a single-quoted JavaScript string containing the footer
      // markup.
      out.write("    footerDoc = parent.bookFooter.document;\r\n");
      out.write("    footerDoc.open();\r\n");
      out.write("    footerDoc.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("<STYLE>body,td { background-color: #ffffff; color: #000000 }");
      out.write("</STYLE>");
      out.write("</HEAD>");
      out.write("<BODY>");
      out.write("<HR color=\"#6B8899\" size=\"2\">');\r\n");
      out.write("    footerDoc.writeln('");
      // OK and Apply call back into this page through parent.bookHeader.ok() and apply(). Their
      // button images come from localized string keys under /dev/images/.
      out.write("<A href=\"Javascript: parent.bookHeader.ok();\" >");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.OK.image")).toString());
      out.write("\" alt=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" border=0>");
      out.write("</a>');\r\n");
      out.write("    footerDoc.writeln('");
      // Cancel leaves the dialog: it loads webacc with the URL-encoded taskId and
      // taskComplete=true into the parent window.
      out.write("<A href=\"webacc?taskId=");
      out.print(JSPConduit.urlEncode(conduit.var("taskId")));
      out.write("&taskComplete=true\" TARGET=\"_parent\" >");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.Cancel.image")).toString());
      out.write("\" alt=\"");
      out.print(conduit.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print(conduit.string("Button.Cancel.alt"));
      out.write("\" border=0>");
      out.write("</a>');\r\n");
      out.write("    footerDoc.writeln('");
      out.write("<A href=\"#\" onClick=\"parent.bookHeader.apply();\" >");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.Apply.image")).toString());
      out.write("\" alt=\"");
      out.print(conduit.string("Button.Apply.alt"));
      out.write("\" title=\"");
      out.print(conduit.string("Button.Apply.alt"));
      out.write("\" border=0>");
      out.write("</a>');\r\n");
      out.write("    footerDoc.writeln('");
      out.write("</BODY>");
      out.write("</HTML>');\r\n");
      out.write("    footerDoc.close();\r\n");
      out.write("");
      out.write("</SCRIPT>\r\n");
      out.write("");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Falls back to the original page writer, then discards any output still buffered there, so
      // the error handling does not follow a partial page.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the exception happened before the page context existed, it is not passed on here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure alike. The page context is released only when the factory
      // was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
