/*
 * Renders the header frame of a property book. It writes head scripts and styles, help and
 * preferences buttons, and the target's name, icon and count warning. It then writes one hidden
 * tab panel per chapter and a closing script block that selects the starting chapter. All values
 * come from the per-request JSPConduit `c`: tab structure from "chapter.count", "chapter.N.count"
 * and "chapter.N.M.id"/".name", and page order from the request attribute "pages".
 * `selectedChapter` is set while the sub-tab links are written and read only at the very end. The
 * scripts tag runs through a handler pool that `_jspInit` creates and `_jspDestroy` releases, and
 * it can end the page before the body is written.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.PropertyBookPage;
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

public final class BookFrameHeader_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Holds the tag library descriptor path added in the static block, and is handed out as is by
     * getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Pool of scripts-tag handlers shared by all requests to this page; it must exist before
     * includeFrameScripts runs and is released once on destroy.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ifmW_scripts_nobody;

    public void _jspInit() {
        _jspx_tagPool_ifmW_scripts_nobody= org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    public void _jspDestroy() {
        _jspx_tagPool_ifmW_scripts_nobody.release();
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
            // Arguments are: no error page URL, a session is required, an 8192-byte buffer, and
            // auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

 /*------------------------------------------------------------------

	BookFrameHeader_jsp

   This contains the header (tab sets) for the book frame.
   The ordering is based on the chapter.[n] attributes.
   N chapter.[n] attributes specify the N tabs,
	then M chapter.[n].[m] define the M tabs in tab set N.

-------------------------------------------------------------------*/

out.write("\n\n\n\n\n\n");
 // The string tables must be loaded before any c.string lookup below, otherwise those resource
 // keys cannot resolve.
 JSPConduit c = JSPConduit.getJSPConduit(request);
 c.stringTable("DevResources");
 c.stringTable("FwResources");

out.write("\n\n\n<HTML>\n<HEAD>\n   ");

// When the scripts tag asks to skip the page, the method returns and the rest of the output is
// never written; the finally block still releases the page context.
if(includeFrameScripts(pageContext)) {
	return;
}

out.write("\n   ");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);

out.write("\n\n   <SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/javascripts/BookScripts.js\"></SCRIPT>\n   <SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/javascripts/BookScriptsDefault.js\"></SCRIPT>\n   <LINK rel=\"stylesheet\" href=\"");
out.print(c.getModulesUrl());
out.write("/fw/css/bookStyles.css\">\n   <STYLE>body,td { background-color: #ffffff; color: #000000 }</STYLE>\n\n   <SCRIPT>\n\n      function createNewWindow(url,myname,w,h)\n      {\n         var scrollbars = true;\n         LeftPosition=(screen.width)?(screen.width-w)/2:100;\n         TopPosition=(screen.height)?(screen.height-h)/2:100;\n         settings='width='+w+',height='+h+',top='+TopPosition+',left='+ LeftPosition+',scrollbars='+scrollbars+',location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=no';\n         win=window.open(url,myname,settings);\n         if(win.focus)\n         {\n            win.focus();\n         }\n      }\n\n      function showPrefs()\n      {\n         createNewWindow(\"frameservice?taskId=");
// The task id is URL encoded here because it sits in a query string, but passed through toScript
// further down where it sits inside a JavaScript string literal.
out.print(JSPConduit.urlEncode(c.var("taskId")));
out.write("&nextState=showPageOrder&activePage=0\", \"iManager\", 600, 500);\n      }\n\n      function showHelp()\n      {\n         if(parent.bookBody.document.forms[0].helpfile)\n         {\n            var helpFile = parent.bookBody.document.forms[0].helpfile.value;\n            if(helpFile != null && helpFile.length>0)\n            {\n               launchHelp(helpFile);\n            }\n            else\n            {\n               alert(\"");
out.print(c.string("Book.NoHelp"));
out.write("\");\n            }\n         }\n      }\n\n      ");
out.write("\n      vars_taskId = \"");
out.print(JSPConduit.toScript(c.var("taskId")));
out.write("\";\n      vars_isMoo = ");
// Only the exact value "true" gives true; any other value, including another casing, gives false.
if(c.var("Task.moo").equals("true")) { 
out.write("true");
 } else { 
out.write("false");
 } 
out.write(";\n      rc_pageLoading = \"");
out.print(c.string("Book.pageLoading"));
out.write("\";\n   \t  rc_confirmRefresh = \"");
out.print(c.string("Book.confirmRefresh"));
out.write("\";\n\n      function init()\n      {\n         window.isLoaded=true;\n\n         ");
// When Book.countWarnOnOpen is non-empty, the page load alerts the Book.countWarning text before
// reposition runs.
if (!c.var("Book.countWarnOnOpen").equals("")) {
out.write("\n            alert(\"");
out.print(JSPConduit.toScript(c.var("Book.countWarning")));
out.write("\");\n         ");
}
out.write("\n\t\t\treposition();\n      }\n    </SCRIPT>\n</HEAD>\n<BODY onload=\"init()\">\n\n<TABLE style=\"margin-bottom:10\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" bgcolor=\"#ffffff\">\n   <TR>\n      <TD>\n      ");
 
      	// Used twice below: passed through toDisplay for the title attribute and through toHTML
      	// for the visible text.
      	String targetDisplayName = c.var("Book.Target.displayName");
      
out.write("\n     \n      <SPAN id=\"helpButton\" style=\"visibility:visible; z-index:30000; float:right\">&nbsp;<A href=\"Javascript: parent.bookHeader.showHelp();\"><IMG name=\"Help\" alt=\"");
out.print(c.string("Button.Help.alt"));
out.write("\" title=\"");
out.print(c.string("Button.Help.alt"));
out.write("\" src=\"");
out.print(new StringBuffer().append( c.getModulesUrl() ).append("/dev/images/help_16.gif").toString());
out.write("\" border=0></A></SPAN>\n         <SPAN id=\"prefrencesButton\" style=\"visibility:visible; z-index:30000; float:right\">&nbsp;<A href=\"Javascript: showPrefs();\"><IMG name=\"Prefs\" alt=\"");
out.print(c.string("Book.Preferences"));
out.write("\" title=\"");
out.print(c.string("Book.Preferences"));
out.write("\" src=\"");
out.print(new StringBuffer().append( c.getModulesUrl() ).append("/dev/images/prefs_16.gif").toString());
out.write("\" border=0></A></SPAN>\n             </TD></tr>\n            \n            \n<tr>        \n        <td>\n            <FONT class=headpb>");
out.print(c.var("Task.displayName"));
out.write(":&nbsp;</FONT>\n            ");
  // The icon is drawn only when the variable is both defined and non-empty, so a defined but empty
  // value shows no image.
  if (c.def("Book.Target.icon") && !c.var("Book.Target.icon").equals("")) { 
out.write("<IMG src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/dir/");
out.print(c.var("Book.Target.icon"));
out.write("\" alt=\"");
out.print(JSPConduit.toDisplay(c.var("Book.Target.Type.displayName")));
out.write("\" title=\"");
out.print(JSPConduit.toDisplay(c.var("Book.Target.Type.displayName")));
out.write("\" border=0 ALIGN=\"absmiddle\">");
} 
out.write("\n            <div class=head1pb style=\"position:absolute; width:70%; display:inline; overflow:auto;\" title=\"");
out.print(JSPConduit.toDisplay(targetDisplayName));
out.write("\">");
out.print(JSPConduit.toHTML(targetDisplayName));
out.write("</div>\n            ");
  // The warning link appears whenever Book.countWarning is non-empty, independent of the on-open
  // alert above.
  if (!c.var("Book.countWarning").equals("")) { 
out.write("&nbsp;<A href=\"#\" onClick=\"alert('");
out.print(JSPConduit.toScript(c.var("Book.countWarning")));
out.write("')\" style=\"color: #039; text-decoration: underline; font-size:13px\">");
out.print(JSPConduit.toDisplay(c.string("General.countWarningLink")));
out.write("</A>");
} 
out.write("\n      \n         \n      </TD>\n   </TR>\n   <TR style=\"height:0;background-color:#458ab9;\"><td colspan=2 style=\"font-size:2\">&nbsp;</td></tr>\n</TABLE>\n\n\n\n\n\n");

	// nCols equals the cell count of the top tab row: a spacer, the left edge, a label and an
	// image per chapter, and the trailing filler. For example, 3 chapters give 2*3+3 = 9, used as
	// the colspan of the sub-tab cell.
	int selectedChapter = 0; 
	int chapterCount = c.toInt("chapter.count");
	int nCols = (chapterCount*2)+3; 

out.write("\n\n\n");
   // Writes one panel per chapter, all with display:none. Each panel repeats the full row of
   // chapter tabs with chapter tabi drawn as selected, so switching chapters means showing another
   // panel.
   for (int tabi=0; tabi < chapterCount; tabi++) { 
out.write("\n<DIV id=\"tab");
out.print(tabi);
out.write("\" style=\"position:absolute; left:1px; top:45px; width:500px; height:59px; overflow:auto; display:none;\">\n<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n   <TR><TD HEIGHT=\"3px\"></TD></TR>\n   <TR>\n      <TD width=\"5\"><img src=\"spacer.gif\" width=\"5\" height=\"1\" border=\"0\"></TD>\n\t\t<TD><IMG src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/first_left_");
 // The left edge is drawn "on" only in the first chapter's panel, where the first tab is the
 // selected one.
 if (tabi==0) { 
out.write("on");
 } else { 
out.write("off");
 } 
out.write(".gif\" width=\"18\" height=\"20\" border=\"0\"></TD>\n\n\n      ");
   for (int tabj=0; tabj < chapterCount; tabj++) { 
out.write("\n\n         <TD class=\"");
if (tabi==tabj) { 
out.write("tab1s");
 } else { 
out.write("tab1u");
 } 
// Clicking a chapter tab shows that chapter's first sub page, and marks the chapter selected only
// if showPage returns true.
out.write("\" nowrap><NOBR><A href=\"#\" onClick=\"if(showPage('");
out.print( c.var("chapter."+tabj+".0.id") );
out.write("')==true)selectChapter(");
out.print(tabj);
out.write(");return false;\"><SPAN class=\"");
 if (tabi==tabj) { 
out.write("tab1s");
 } else { 
out.write("tab1u");
 } 
out.write("\">");
out.print( c.var("chapter."+tabj+".name") );
out.write("</SPAN></A></NOBR></TD>\n\n         ");
  // Chooses the joint image after tab tabj by whether it or the next tab is selected. For example,
  // with 3 chapters and tabi=1: tabj=0 gives overlap_off_on, tabj=1 gives overlap_on_off, and
  // tabj=2 gives last_right_off.
  String image = null;
            if ((tabj+1) == chapterCount) {
               if (tabi==tabj) {
                  image = "last_right_on.gif";
               } else {                                              
                  image = "last_right_off.gif";
               }
            } else {
               if (tabi==tabj) {
                  image = "overlap_on_off.gif";
               } else {
                  if (tabi==(tabj+1)) {
                     image = "overlap_off_on.gif";
                  } else {
                     image = "overlap_off_off.gif";            
                  }
               }
            }
 
out.write("\n\n         <TD><IMG src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/");
out.print(image);
out.write("\" width=\"18\" height=\"20\" border=\"0\"></TD>\n\n         ");
   // After the last tab, a filler cell takes the remaining width so the tabs stay left aligned.
   if ((tabj+1)==chapterCount) {  
out.write("<TD width=\"100%\"></TD>");
 } 
  } 
out.write("\n   </TR>\n</TABLE>\n<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\n   <TR>\n      <TD class=tab2u colspan=");
out.print(nCols);
out.write(" HEIGHT=\"24px\">\n         ");

            // Any count other than 1, including 0, takes the first branch; a count of 0 writes no
            // links at all.
            int currentChapterSize = c.toInt("chapter."+tabi+".count");
            if (currentChapterSize != 1) {
                // for chapters with more than one sub chapter, just display all chapters    
               for (int subtabi=0; subtabi < currentChapterSize; subtabi++) {
                   String chapterId = c.var("chapter."+tabi+"."+subtabi+".id");
                   String chapterName = c.var("chapter."+tabi+"."+subtabi+".name");

out.write("&nbsp;<A href=\"#\" onClick=\"showPage('");
out.print(chapterId);
out.write("');\" ");
// When a sub page id equals activePage, its chapter becomes the one selected at the end; if
// several match, the last one wins.
if (chapterId.equals(c.var("activePage"))) { selectedChapter = tabi; } 
out.write("><SPAN id=\"tab_");
out.print(chapterId);
out.write('"');
out.write(' ');
 // Only the first sub tab of the first chapter starts with the selected style, whatever activePage
 // is.
 if (tabi==0 && subtabi == 0) {
out.write("class=\"tab2s\"");
                        } else {
out.write("class=\"tab2u\"");
                        } 
out.write(">");
out.print(chapterName);
out.write("</SPAN></A>&nbsp;");
 // A '|' separator goes between links, never after the last one.
 if (subtabi+1 < currentChapterSize) { 
out.write('|');
 }
               }
            } else {
               // currentChapterSize == 1
               for (int subtabi=0; subtabi < currentChapterSize; subtabi++) {
                  String chapterId = c.var("chapter."+tabi+"."+subtabi+".id");
                  String chapterName = c.var("chapter."+tabi+"."+subtabi+".name");
                  // A name that is empty or only whitespace writes just an empty element with the
                  // tab_ id, so scripts that look up that id still find it; no link is drawn and
                  // activePage is not checked for it.
                  if (chapterName.trim().length() == 0) {
                     // name is undefined, create the id anyway since its needed
out.write("\n                   <DIV id=\"tab_");
out.print(chapterId);
out.write("\" ></DIV>\n                   ");
} else {
out.write("&nbsp;<A href=\"#\" onClick=\"showPage('");
out.print(chapterId);
out.write("');\" ");
if (chapterId.equals(c.var("activePage"))) { selectedChapter = tabi; } 
out.write("><SPAN id=\"tab_");
out.print(chapterId);
out.write('"');
out.write(' ');
 if (tabi==0 && subtabi == 0) {
out.write("class=\"tab2s\"");
                              } else {
out.write("class=\"tab2u\"");
                              } 
out.write(">");
out.print(chapterName);
out.write("</SPAN></A>&nbsp;");
 if (subtabi+1 < currentChapterSize) { 
out.write('|');
 }
                  }
               }
            }
         
out.write("\n      </TD>\n   </TR>\n</TABLE>\n</DIV>\n");

}

out.write("\n\n\n\n<SCRIPT>\n\tvar pageIndiciesByPageId = new Object();\n\t ");
{
  // The "pages" attribute is cast to a Vector of PropertyBookPage; if it is absent, size() throws
  // and the catch block below handles the exception. Each page id is mapped to its position as a
  // string, e.g. pageIndiciesByPageId["x"] = "0" for the first page.
  java.util.Vector pages = (java.util.Vector) request.getAttribute( "pages" ); 
  int pageSize = pages.size();
  for (int pagei=0; pagei<pageSize; pagei++) {
  	out.print(new StringBuffer().append("pageIndiciesByPageId[\"").append(((PropertyBookPage)(PropertyBookPage)pages.get(pagei)).getId()).append("\"] =  \"").append(pagei).append("\";").toString());
  }
}
out.write("\n\t\n   tabs = [\n   ");

   // Builds a nested array of [id, name] pairs per chapter, with commas only between elements. For
   // example, chapters of 1 and 2 pages give [[["a","A"]],[["b","B"],["c","C"]]].
   int tabiSize = c.toInt("chapter.count");
   for (int tabi=0; tabi < tabiSize; tabi++) { out.print("[");
   
      int tabjSize = c.toInt("chapter."+tabi+".count");
      for (int tabj=0; tabj < tabjSize; tabj++) {
         String key = new StringBuffer().append("chapter.").append(tabi).append(".").append(tabj).toString();
         out.print( new StringBuffer().append("[\"").append(c.var( key+".id" )).append("\", \"").append(c.var( key+".name" )).append("\"]").toString() );
         
         if (tabj < tabjSize-1) {
            out.print(",");
         }
      } 
   out.print("]"); 
   
      if (tabi < tabiSize-1) {
         out.print(",");
      }   
   }
   
out.write("\n   ]\n\n\n   ");

	// Declares activePage0, activePage1 and so on, one per chapter, each starting at 0.
	for (int i=0; i<chapterCount; i++) {
		out.print("activePage");
		out.print(i);
		out.println("=0;");
	}

// Shows the panel of the chapter that holds activePage, or chapter 0 when no sub page matched.
out.write("\n\n    selectChapter(");
out.print(selectedChapter);
out.write(");\n</SCRIPT>\n</BODY>\n</HTML>");
 }
catch(Throwable t) {
  // SkipPageException is dropped quietly; any other error discards the buffered output and is
  // passed to the page context for handling.
  if(!(t instanceof SkipPageException)) {
    out = _jspx_out;
    if(out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if(_jspx_page_context != null) _jspx_page_context.handlePageException(t);
  }
}
finally {
  // Runs on every path, including the early return after the scripts tag.
  if(_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}

	// Runs the iManeMFrameScriptsTag through the pooled tag handler;
	// returns true when the rest of the page must be skipped.

	private boolean includeFrameScripts( PageContext pageContext ) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		JspWriter _jspx_out = pageContext.getOut();
		com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_ifmW_scripts_0 =
			(com.novell.emframe.tags.iManeMFrameScriptsTag)_jspx_tagPool_ifmW_scripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
		
		// A null parent makes the tag top level, as nothing encloses it on this page.
		_jspx_th_ifmW_scripts_0.setPageContext(pageContext);
		_jspx_th_ifmW_scripts_0.setParent(null);
		// The start-tag result is not used, because the tag has no body to evaluate.
		int _jspx_eval_ifmW_scripts_0 = _jspx_th_ifmW_scripts_0.doStartTag();
		// SKIP_PAGE from doEndTag tells the caller to stop writing the page.
		if (_jspx_th_ifmW_scripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		// The handler is returned to the pool on the normal path.
		_jspx_tagPool_ifmW_scripts_nobody.reuse(_jspx_th_ifmW_scripts_0);
		return false;
	}

static {
// Filled once when the class loads, before getDependants can be called.
_jspx_dependants = new java.util.Vector(1);
_jspx_dependants.add("/WEB-INF/iman.tld");
}
}
