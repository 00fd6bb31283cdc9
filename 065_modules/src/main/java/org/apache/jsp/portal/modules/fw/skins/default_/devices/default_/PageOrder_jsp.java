/*
 * Builds an HTML page where the user reorders pages grouped under chapters and marks pages
 * disabled, then posts the choices back to the server. _jspService writes the page top to bottom.
 * It reads the chapter and page data from request attributes ("chapter.count", "chapter.N.count",
 * "chapter.N.M.id" and ".name", "disabledIds") and reads the locale from the "ClientLocale"
 * session attribute. Each custom tag is rendered by a _jspx_meth_* helper that borrows a handler
 * from a pool made in _jspInit and released in _jspDestroy; a helper returning true makes
 * _jspService stop at once. Request values are escaped with htmlEncode for markup and with
 * jsEncode for script string literals.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * The container calls _jspInit once before any request, _jspService once per request, and
 * _jspDestroy once at the end, so the tag pools below live for the whole servlet lifetime.
 */
public final class PageOrder_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Paths of the three tag library descriptors this page uses, handed out through getDependants as
   * the JspSourceDependent contract requires.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three entries added right after.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Each pool holds reusable handlers for one tag and attribute combination. Helpers of the same
   * kind share a pool: both stringtable helpers use this one, all nine iman:string helpers use the
   * next one, the four c:out helpers share the c:out pool and the two buttons share the button
   * pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Returns the shared static Vector itself, so callers see the same three paths and should not
   * modify it.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes a value for HTML text and for both single- and double-quoted attributes. The single
   * quote matters because chapter and page names are written inside title='...' below.
   * String.valueOf turns a null attribute into the text "null", so a missing name shows as that
   * word rather than failing. The extra 16 characters of capacity give a few entities room before
   * the buffer has to grow.
   */
  private static String htmlEncode(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length() + 16);
    // Worked example: the input a<b'c becomes a&lt;b&#39;c.
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        // The ampersand is replaced first in meaning, not order: each character is handled once,
        // so the '&' inside the entities added for other characters is never escaped again.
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

  private static String jsEncode(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        // A raw line break would end the string literal, so CR and LF are written as escape
        // sequences.
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '<': sb.append("\\u003c"); break;
        case '>': sb.append("\\u003e"); break;
        case '&': sb.append("\\u0026"); break;
        // U+2028 and U+2029 count as line terminators inside JavaScript string literals in older
        // engines, so they are escaped like \n.
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Every pool field must be set here before _jspService runs, because each helper calls get on
   * its pool without a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held in every pool. After this runs, the pools are not used again.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Writes the page in document order. The early returns happen when a tag's doEndTag asks to skip
   * the page; the finally block still releases the page context on those paths.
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
      // The arguments mean: no error page URL, a session is wanted, an 8192-character buffer, and
      // autoflush on. Because a session is requested, the session variable used for ClientLocale
      // below is not null. The buffer lets the catch block discard output that has not been
      // flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // The DevResources string table is set up first, then FwResources. Each helper returns true
      // only when its tag answered SKIP_PAGE.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write("\n");
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n");

	// The conduit built from the request supplies the string lookups used to size the buttons and
	// the modules URL used for the folder images in the tree.
	JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write('\n');

// stringTable is called before the four c.string lookups that measure the button labels.
c.stringTable("FwResources");
// Button width follows the longest button label.
int myButtonWidth = c.string("Book.MovePageDown").length();

// Keeps the largest character count of the four labels. For example, with lengths 13, 12, 14 and
// 13 the result is 14. A label longer than the current maximum is looked up a second time to read
// its length.
if (c.string("Book.MovePageUp").length() > myButtonWidth) {
    myButtonWidth = c.string("Book.MovePageUp").length();
}

if (c.string("Book.DisablePage").length() > myButtonWidth) {
    myButtonWidth = c.string("Book.DisablePage").length();
}

if (c.string("Book.EnablePage").length() > myButtonWidth) {
    myButtonWidth = c.string("Book.EnablePage").length();
}


      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n\n");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n<SCRIPT\n\tsrc=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/fw/javascripts/PageOrder.js\"></SCRIPT>\n\n");

// Font size and padding are in pixels and feed the width formula below.
int fontSize = 16;
int padding = 5;
double wFactor = 0.55;  // Width factor relative to the font size for Latin-based languages.
// The session must hold ClientLocale as a String. If it is absent, startsWith throws, and the
// catch block passes that exception to handlePageException.
String theLocale = (String)session.getAttribute("ClientLocale");
// The "zh" test is a prefix match, so zh_CN or zh_TW also qualify. "ja" and "ru" must match the
// whole string, ignoring case, so a value like ja_JP keeps the 0.55 factor.
if (theLocale.startsWith("zh") || theLocale.equalsIgnoreCase("ja") || theLocale.equalsIgnoreCase("ru")) {
    // For East Asian languages and Russian.
    wFactor = 1.0;
}

double w = myButtonWidth;
// If every label is empty, the width is based on 10 characters instead of 0.
w = w > 0 ? w : 10;
// Example: a 14-character longest label in a Latin locale gives 14*16*0.55 = about 123.2, plus 10
// for padding and 2 for the border, about 135.2 px. The same label with factor 1.0 gives 224+12 =
// 236 px.
w = w * fontSize * wFactor + padding*2 + 2; // 2 for the border width

      // The computed width goes into the .myButton rule, so all four side buttons share the widest
      // label's size. .branch starts hidden, which keeps every chapter's page group collapsed
      // until it is expanded.
      out.write("\n<style>\n      .trigger {cursor: pointer; cursor: pointer;}\n      .leafNode {cursor: pointer; cursor: pointer; border: 1px white solid}\n      .branch {display: none; margin-left: 16px;}\n      .myButton { font-size: .8em; cursor: pointer; width: ");
      // The double is printed as is, for example 135.2, directly before "px".
      out.print(w);
      // onInit greys out the entries listed in disabledIds when the page loads. okPressed walks
      // the pageTree div to collect the page order and the disabled pages, packs both lists into
      // the hidden pageOrder and disabledPages fields, and submits the form. disableItem refuses
      // chapter ids (those containing "chapter_") and shows an alert instead.
      out.write("px; background-color: #c9c6bf; color: #; border-bottom-width:1; border-right-width:1; border-bottom-color:gray; border-right-color:gray }\n   </style>\n\n<script language=\"JavaScript\">\n      function onInit()\n      {\n         disableTree(document.getElementById('pageTree'), disabledIds);\n      }\n\n      function okPressed()\n      {\n         var list = new Array();\n         var disabledList = new Array();\n         walkTree(document.getElementById('pageTree'), list, disabledList);\n         document.form.pageOrder.value = pack(list);\n         document.form.disabledPages.value = pack(disabledList);\n         document.form.submit();\n      }\n\n      function disableItem(span)\n      {\n      \tif(span != null &&  span.getAttribute(\"disableItem\") != \"true\")\n      \t{\n         if(span.id.indexOf(\"chapter_\")>=0)\n         {\n            alert(\"");
      // Writes the Book.diabledPageMsg text into the alert string that disableItem shows when a
      // chapter is selected.
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\");\n            return;\n         }\n\t\t\n\t\t var childrenNodes = selectedSpanForColor.childNodes;\n         for(i=0; i<childrenNodes.length; i++)\n         {\n         \t\tif(childrenNodes[i].style != null)\n         \t\t{\n\t         \t\tchildrenNodes[i].style.color = '#aaaaaa';\n\t         \t\tchildrenNodes[i].setAttribute(\"origTitle\", childrenNodes[i].innerHTML);\n\t         \t\tchildrenNodes[i].innerHTML = childrenNodes[i].innerHTML + \"(");
      // The Book.Disabled text appears in parentheses after each child node's text. The original
      // inner HTML is saved in origTitle so enableItem can restore it.
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write(")\"; \n\t         \t}\n         }\n         span.setAttribute(\"disableItem\", \"true\");\n         span.setAttribute(\"origTitle\", span.title);\n         span.title = span.title + \":");
      // Book.Disabled is also appended after a colon to the span's tooltip. The previous title is
      // kept in origTitle.
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\";\n         \n        }\n      }\n\n      function enableItem(span)\n      {\n      \tif(span != null && span.getAttribute(\"disableItem\") != \"false\")\n      \t{\n        \tif(span.id.indexOf(\"chapter_\")>=0)\n         \t{\n            \talert(\"");
      // enableItem shows the same Book.diabledPageMsg alert for chapters before it restores the
      // colour, text and title saved by disableItem.
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      // expandChapter builds the ids "pageGroup_" + N and "folder" + N, which must match the ids
      // written by the tree loop further down. The space key moves focus to the moveUpButton
      // input.
      out.write("\");\n            \treturn;\n         \t}\n         \t\n         \tvar childrenNodes = selectedSpanForColor.childNodes;\n         \tfor(i=0; i<childrenNodes.length; i++)\n         \t{\n         \t\tif(childrenNodes[i].style != null)\n         \t\t{\n\t         \t\tchildrenNodes[i].style.color = '#ffffff';\n\t         \t\tif(childrenNodes[i].getAttribute(\"origTitle\") != null)\n\t\t         \t\tchildrenNodes[i].innerHTML = childrenNodes[i].getAttribute(\"origTitle\");\n\t         \t}\n         \t}\n\n         \tspan.setAttribute(\"disableItem\", \"false\");\n         \tif(span.getAttribute(\"origTitle\") != null)\n         \t{\n         \t\tspan.title = span.getAttribute(\"origTitle\");\n         \t}\n        }\n      }\n      \n      function checkKeyAndSetFocus(evt)\n      {\n      \tif(evt.keyCode == 32) //13 is enter and 32 is space\n      \t{\n      \t\tdocument.form.moveUpButton.focus();\n      \t}\n      }\n      \n      function expandChapter(tabi)\n      {\n\t\tshowBranch(\"pageGroup_\" + tabi); \n\t\tswapFolder(\"folder\" + tabi)\n      }\n      \n\n      var openImg = new Image();\n      openImg.src = \"");
      // The plus and minus images are preloaded from the ModulesPath prefix so the open and closed
      // folder icons are ready to swap in.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/fw/images/minus.gif\";\n      var closedImg = new Image();\n      closedImg.src = \"");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("/fw/images/plus.gif\";\n\n      var pageIds = [\n      ");

      // chapter.count and each chapter.N.count must be decimal strings. A missing or non-numeric
      // value makes parseInt throw, and the exception ends in handlePageException. The ids come
      // out in the same chapter-then-page order as the pageNode_ indexes in the tree.
      int count = Integer.parseInt((String)request.getAttribute("chapter.count"));
      for(int tabi=0; tabi<count; tabi++)
      {
         int subTabSize = Integer.parseInt((String)request.getAttribute("chapter." + tabi + ".count"));
         for(int subtabi = 0; subtabi<subTabSize; subtabi++)
         {
      
      
      out.print("\"" );      
      out.print(jsEncode(request.getAttribute("chapter." + tabi + "." + subtabi + ".id")) );      
      out.print("\"" );
      // A comma follows each id except the last page of the last chapter. Example: chapters with 2
      // and 1 pages give "a","b","c". The second page of chapter 0 still gets a comma because tabi
      // < count-1.
      if (subtabi<subTabSize-1 || tabi<count-1)
      {
      
      out.print(",");
      
      }
      
            }
           }
      
      out.write("\n      ];\n\n      var disabledIds = [\n      ");

      // The attribute must be a String array. An empty array produces [] and nothing is disabled
      // by onInit.
      String [] disabledIds = (String [])(String [])request.getAttribute("disabledIds");
      for(int i=0; i<disabledIds.length; i++)
      {

      
      out.print("\"" + jsEncode(disabledIds[i]) + "\"" );
      // Commas go between entries only, so the JavaScript array literal has no trailing comma.
      if (i<disabledIds.length-1)
      {
      
      out.print(",");
      
      }
      
          }
      
      // The form posts to webacc with nextState savePageOrder. pageOrder and disabledPages start
      // empty and are filled only by okPressed just before it submits.
      out.write("\n      ];\n\n\n   </script>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\"><INPUT\n\ttype=\"hidden\" name=\"taskId\" value=\"");
      // taskId is written through c:out, which escapes XML characters by default.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"savePageOrder\"> <INPUT\n\ttype=\"hidden\" name=\"pageOrder\" value=\"\"> <INPUT type=\"hidden\"\n\tname=\"disabledPages\" value=\"\"> ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      // These single-character writes only add whitespace and a space between the table cell and
      // the tree container.
      out.write("<BR>\n\n<TABLE>\n\t<TR>\n\t\t<TD>");
      out.write('\n');
      out.write('\t');
      out.write('\t');
      out.write(' ');
      out.write('\n');
      out.write('\t');
      out.write('\t');
      out.write("\n\t\t<div id=\"pageTree\"\n\t\t\tstyle=\"width: 300px; height: 300px; overflow:auto; border:1px black solid; padding: 5px\">\n\t\t");
      
      // pageIndex is not reset per chapter, so every pageNode_ id is unique across the tree.
      // Example: chapter 0 with 2 pages gives pageNode_0 and pageNode_1, and chapter 1's first
      // page becomes pageNode_2.
      int pageIndex = 0;
      // The count is read again from the same attribute, so the tree has the same chapters as the
      // pageIds array.
      count = Integer.parseInt((String)request.getAttribute("chapter.count"));
      for (int tabi = 0; tabi < count; tabi++) {
          // Each chapter is an outer div, chapter_N, holding a header div, chapterName_N, and a
          // hidden page group, pageGroup_N. disableItem and enableItem rely on the "chapter_"
          // prefix to refuse chapters.
          out.print("<div id=\"chapter_" + tabi + "\">");
          out.print("<div id=\"chapterName_" + tabi + "\" style=\"border: 1px white solid\">");        
          // The chapter name is HTML-encoded for the single-quoted title. The folder image starts
          // as plus.gif because the group below starts hidden, and it carries the id folderN that
          // expandChapter swaps.
          out.println("<a href=javascript:expandChapter(" + tabi + ") onKeyUp=checkKeyAndSetFocus(event); style=text-decoration:none;color:inherit onFocus=toggleSelection(this.parentNode) title='" +  htmlEncode(request.getAttribute("chapter."+tabi+".name")) + "'>&nbsp;<img src=\"" + c.getModulesUrl() + "/fw/images/plus.gif\" border=\"0\" id=\"folder" + tabi + "\"></a>");
          out.println("<span class=\"trigger\" onClick=\"toggleSelection(this.parentNode)\" >&nbsp;" + htmlEncode(request.getAttribute("chapter."+tabi+".name")) + "&nbsp;</span>");
          out.print("</div>");
          out.print("<div id=\"pageGroup_" + tabi + "\" class=\"branch\">");
          // This reads the same per-chapter count as the pageIds loop, keeping each tree node
          // aligned with its id in that array.
          int subTabSize = Integer.parseInt((String)request.getAttribute("chapter." + tabi + ".count"));
          for(int subtabi = 0; subtabi < subTabSize; subtabi++) {
              // The page name is HTML-encoded twice here: once for the title attribute and once
              // for the link text. Focusing the link selects the enclosing pageNode_ div by its
              // id.
              out.print("<div title='" + htmlEncode(request.getAttribute("chapter."+tabi+"."+subtabi+".name")) + "' id=\"pageNode_"+pageIndex+"\" class=\"leafNode\" style=border-left:8px;color:inherit><a href=# style=\"text-decoration:none;color:black;\" onFocus=toggleSelection(document.getElementById('pageNode_"+pageIndex+"')) onKeyUp=checkKeyAndSetFocus(event)>" + htmlEncode(request.getAttribute("chapter."+tabi+"."+subtabi+".name"))+ "&nbsp;&nbsp;</a></div>");
              pageIndex++;
          }
          // The first close ends pageGroup_N and the second ends chapter_N. The close after the
          // loop ends the pageTree div.
          out.print("</div>");
          out.print("</div>");
      }
      out.print("</div>");
      out.write("\n\t\t\n\t\t");
      // Each side button acts on window.selectedSpan. The name moveUpButton is the target of
      // checkKeyAndSetFocus, so renaming it breaks keyboard focus.
      out.write("</TD>\n\t\t<TD valign=\"top\"><INPUT type=\"button\" name=\"moveUpButton\"\n\t\t\tonClick=\"moveUp(window.selectedSpan)\" class=\"myButton\"\n\t\t\tvalue=\"");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\"><BR>\n\t\t<INPUT type=\"button\" name=\"moveDownButton\"\n\t\t\tonClick=\"moveDown(window.selectedSpan)\" class=\"myButton\"\n\t\t\tvalue=\"");
      // The four button labels use the same four keys measured earlier for the button width.
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("\"><BR>\n\t\t<INPUT type=\"button\" name=\"disableItemButton\"\n\t\t\tonClick=\"disableItem(window.selectedSpan)\" class=\"myButton\"\n\t\t\tvalue=\"");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("\"><BR>\n\t\t<INPUT type=\"button\" name=\"enableItemButton\"\n\t\t\tonClick=\"enableItem(window.selectedSpan)\" class=\"myButton\"\n\t\t\tvalue=\"");
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write("\"></TD>\n\t</TR>\n</TABLE>\n<BR>\n\n<br>\n");
      // The bar is followed by OK, which runs okPressed, and Cancel, which closes the window.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("<BR>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page was ended on purpose, so it is ignored. Any other
      // throwable clears buffered output that has not been flushed and is passed to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // clearBuffer is only attempted when the writer buffers, since an unbuffered writer has
        // nothing to discard.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the early returns after SKIP_PAGE
      // and after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper follows this pattern. It borrows a handler from the matching pool and marks it as
   * a top-level tag with a null parent. It sets the attributes and runs doStartTag, whose result
   * is ignored because the tag has no body, then doEndTag. On SKIP_PAGE it returns true without
   * giving the handler back. Otherwise it returns the handler to the pool with reuse and returns
   * false so the page continues. This one selects the DevResources bundle.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // The handler is handed back with reuse only on the normal path; the SKIP_PAGE branch returns
    // before that call.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same pattern with the FwResources bundle, run right after the DevResources one.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Renders the ProductName string as the text of the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Renders the stylesheet tag's output into the HEAD, with no attributes set.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Writes the tag library's shared scripts into the HEAD, before the PageOrder.js script element.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Evaluates ${ModulesPath}, which becomes the prefix of the PageOrder.js script URL.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ModulesPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Supplies the Book.diabledPageMsg text for the alert in disableItem.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Book.diabledPageMsg");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Supplies the Book.Disabled text shown in parentheses after a disabled page's label.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Book.Disabled");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Supplies the same Book.Disabled key, this time appended after a colon to the tooltip.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Book.Disabled");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Supplies the Book.diabledPageMsg text for the alert in enableItem.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("Book.diabledPageMsg");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Evaluates ${ModulesPath} for the minus.gif URL of the open-folder image.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ModulesPath}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Evaluates ${ModulesPath} for the plus.gif URL of the closed-folder image.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${ModulesPath}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Evaluates ${taskId} into the value of the hidden taskId field, so the submitted form carries
   * the current task.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${taskId}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Renders the task header, with title key Book.PageOptions looked up in the FwResources bundle.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("Book.PageOptions");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Label of the move-up button, Book.MovePageUp, one of the four keys measured for the button
   * width.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("Book.MovePageUp");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Label of the move-down button, Book.MovePageDown.
   */
  private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("Book.MovePageDown");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Label of the disable button, Book.DisablePage.
   */
  private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("Book.DisablePage");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Label of the enable button, Book.EnablePage.
   */
  private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("Book.EnablePage");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Renders the bar placed between the table and the OK and Cancel buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button, whose click runs okPressed to fill the hidden fields and submit the form.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("okPressed()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * The Cancel button closes the window without submitting, so no order change is sent.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("window.close()");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }
}
