/*
 * Renders the weekly time-restriction grid as an HTML table: a legend row, AM/PM and hour header
 * rows, then one row per weekday of 48 cells, with controls below when the grid is editable.
 * _jspService writes the fixed markup and runs the inline choose/when/otherwise tags for each
 * cell, and calls private helpers for every other tag. Each helper takes a handler from a per-kind
 * TagHandlerPool, sets its page context, parent and attributes, runs it, and then returns it to
 * the pool. A helper returns true only when its tag's doEndTag asks to skip the page, and every
 * caller then returns at once. The page variable TimeGridEditor_readOnly, defaulted near the
 * start, decides between read-only and clickable cells.
 */
package org.apache.jsp;

import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

public class TimeGrid_inc_jsp extends HttpJspBase {

    /**
     * Static list returned as-is by getIncludes; no shown code assigns it.
     */
    private static Vector includes;

    /**
     * Each field caches the Class of one tag handler type for the pool get calls. It is filled on
     * first use by loadClass through the "field == null ? (field = loadClass(...)) : field"
     * pattern, and shared by every instance because it is static.
     */
    static Class chooseTagClass;
    static Class whenTagClass;
    static Class otherwiseTagClass;
    static Class iManStringtableTagClass;
    static Class ifTagClass;
    static Class setTagClass;
    static Class iManStringTagClass;
    static Class iManButtonTagClass;

    /**
     * Builds the whole response in one pass. The first early return from a tag helper, or from an
     * inline tag whose doEndTag gives SKIP_PAGE, ends the output at that point, and the finally
     * block still releases the page context.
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

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context creates the writer, so
            // the ISO-8859-1 encoding applies to every byte written after it.
            response.setContentType("text/html;charset=ISO-8859-1");
            // Arguments are: no error page URL, session required, an 8192-character buffer, and
            // autoflush on. Because of the buffer, the catch block below can still clear output
            // that has not been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n\r\n\r\n\r\n\r\n");
  // Runs the string-table tag with bundle DevResources before any of the label or button tags that
  // follow. If its doEndTag returns SKIP_PAGE, the method returns and nothing more is written.
  if (stringtableBundle(pageContext)) return;
  out.write("\r\n\r\n\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
  // Gives TimeGridEditor_readOnly a value when it is empty, before any test of it. Later tests
  // compare it only to 'true', so any value other than the string true, including the default
  // "false", selects the editable layout.
  if (ifReadOnlyEmpty(pageContext)) return;
				out.write("\r\n\r\n\r\n\r\n\r\n");
				// Legend row. Its first two cells line up with the day-name and spacer columns of
				// the grid rows, and the colspan 48 cell spans the 48 cell columns.
				out.write("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n   ");
				out.write("<TR>\r\n      ");
				out.write("<TD>&nbsp;");
				out.write("</TD>\r\n      ");
				out.write("<TD>");
				out.write("</TD>\r\n\r\n      ");
				out.write("<TD colspan=\"48\">\r\n         ");
				out.write("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n            ");
				out.write("<TR>\r\n               ");
				out.write("<TD class=\"available\">");
  // Holds the legend swatches: the "available" colour cell, its label, then the "restricted"
  // colour cell and its label. Each swatch cell gets &nbsp; content only when the session's
  // Browser.name is NSN.
  if (ifNsnAvailable(pageContext)) return;
				out.write("</TD>\r\n               ");
				out.write("<TD width=\"100\">");
				out.write("<SPAN class=\"mediumtext\">&nbsp;");
  if (availableLabel(pageContext)) return;
				out.write("</SPAN>");
				out.write("</TD>\r\n               ");
				out.write("<TD class=\"restricted\">");
  if (ifNsnRestricted(pageContext)) return;
				out.write("</TD>\r\n               ");
				out.write("<TD width=\"100\">");
				out.write("<SPAN class=\"mediumtext\">&nbsp;");
  if (restrictedLabel(pageContext)) return;
				out.write("</SPAN>");
				out.write("</TD>\r\n\r\n               ");
  // Last cell of the legend row. It is a blank cell when read-only, or else the shift-click note.
  if (chooseReadOnlyButtons(pageContext)) return;
				out.write("\r\n            ");
				out.write("</TR>\r\n         ");
				out.write("</TABLE>\r\n      ");
				out.write("</TD>\r\n   ");
				out.write("</TR>\r\n\r\n\r\n	");
				out.write("<TR>\r\n		");
				out.write("<TD colspan=\"2\">");
				out.write("</TD>\r\n		");
				// The two 24-column headers together span the 48 cell columns, so AM covers hour
				// labels 12 through 11 and PM covers the second run of 12 through 11.
				out.write("<TD colspan=\"24\" bgcolor=\"#F7F7F7\" class=\"timeText\" align=\"center\">AM");
				out.write("</TD>\r\n		");
				out.write("<TD colspan=\"24\" bgcolor=\"#F7F7F7\" class=\"timeText\" align=\"center\">PM");
				out.write("</TD>\r\n	");
				out.write("</TR>\r\n	");
				out.write("<TR>\r\n		");
				out.write("<TD colspan=\"2\">&nbsp;");
				out.write("</TD>\r\n      ");
				// Each hour label spans two columns, so 24 labels × 2 = 48 columns, one pair per
				// hour over the row's cells.
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">12");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">1");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">2");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">3");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">4");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">5");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">6");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">7");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">8");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">9");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">10");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">11");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">12");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">1");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">2");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">3");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">4");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">5");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">6");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">7");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">8");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">9");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">10");
				out.write("</TD>\r\n      ");
				out.write("<TD width=\"15\" colspan=\"2\" class=\"smalltext\">11");
				out.write("</TD>\r\n	");
				out.write("</TR>\r\n\r\n\r\n   ");
            // one row per weekday, 48 half-hour cells per row
            for (int i = 0; i < 7; i++) {
            // Each weekday row has 50 cells: the day label, an empty spacer, and the 48 time
            // cells. This matches the colspan="50" used by the spacer rows in ifNotReadOnly.
            out.write("\r\n\t");
            out.write("<TR>\r\n\t\t");
            out.write("<TD class=\"smalltext\">");
            // Writes an inline script call with the row index 0–6. The day name comes from the
            // page's script, not from this class.
            out.write("<script>printDayString(");
            out.print( i );
            out.write(");");
            out.write("</script>");
            out.write("</TD>\r\n\t\t");
            out.write("<TD>");
            out.write("</TD>\r\n\r\n      ");
            // The inner loop runs 48 times per row, so the nested loops emit 7 × 48 = 336 cells in
            // total.
            for (int j = 0; j < 48; j++) {
            out.write("\r\n         ");
				// Cell ids are numbered row by row. For example, row i=2 and column j=5 give
				// 2*48+5 = 101, so that cell is written as id "RD101", and the ids run from RD0 to
				// RD335.
				int idVal = i*48+j;
				out.write("\r\n\r\n         ");
        // A fresh choose handler is taken from choosePool for every cell and returned after the
        // cell. The same pool also serves chooseReadOnlyButtons, so there are 336 get/reuse cycles
        // here per request.
        ChooseTag cellChoose = (ChooseTag)choosePool.get(chooseTagClass == null ? (chooseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.ChooseTag")) : chooseTagClass);
        cellChoose.setPageContext(pageContext);
        cellChoose.setParent(null);
        int cellChoose_doStartTag = cellChoose.doStartTag();
        if (cellChoose_doStartTag != Tag.SKIP_BODY) {
            do {
				out.write("\r\n            ");
        // The when and otherwise handlers get cellChoose as their parent. Under JSTL choose rules,
        // only the first branch whose test holds writes its body, so each cell is written exactly
        // once, in one of the two forms.
        WhenTag cellWhen = (WhenTag)whenTestPool.get(whenTagClass == null ? (whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")) : whenTagClass);
        cellWhen.setPageContext(pageContext);
        cellWhen.setParent(cellChoose);
        cellWhen.setTest("${TimeGridEditor_readOnly=='true'}");
        int cellWhen_doStartTag = cellWhen.doStartTag();
        if (cellWhen_doStartTag != Tag.SKIP_BODY) {
            do {
                out.write("\r\n               ");
                // Read-only form: the cell carries only its id and the "available" class, with no
                // event handlers, so it cannot be selected.
                out.write("<TD id=\"RD");
                out.print( idVal );
                out.write("\" class=\"available\">");
                out.write("</TD>\r\n            ");
            } while (cellWhen.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // On SKIP_PAGE this returns from _jspService without giving the when, otherwise or choose
        // handlers back to their pools.
        if (cellWhen.doEndTag() == Tag.SKIP_PAGE)
            return;
        // The handler goes back to the pool only after doEndTag, and before the otherwise handler
        // is taken.
        whenTestPool.reuse(cellWhen);
				out.write("\r\n            ");
        OtherwiseTag cellOtherwise = (OtherwiseTag)otherwisePool.get(otherwiseTagClass == null ? (otherwiseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.OtherwiseTag")) : otherwiseTagClass);
        cellOtherwise.setPageContext(pageContext);
        cellOtherwise.setParent(cellChoose);
        int cellOtherwise_doStartTag = cellOtherwise.doStartTag();
        if (cellOtherwise_doStartTag != Tag.SKIP_BODY) {
            do {
                out.write("\r\n               ");
                // Editable form: the cell wires click (with the shift key state) and hover
                // handlers to script functions on the page, and keeps the same id scheme as the
                // read-only form.
                out.write("<TD id=\"RD");
                out.print( idVal );
                out.write("\" onclick=\"doSelectObject(this,event.shiftKey)\" onmouseover=\"setSelectionColors(this)\" onmouseout=\"resetSelectionColors(this)\" class=\"available\">");
                // Passes cellOtherwise as the parent of the nested if tag. The if tag writes
                // &nbsp; into the cell only for Browser.name NSN or MOZILLA.
                if (ifBrowserNsnOrMozilla(cellOtherwise, pageContext)) return;
                out.write("</TD>\r\n            ");
            } while (cellOtherwise.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (cellOtherwise.doEndTag() == Tag.SKIP_PAGE)
            return;
        otherwisePool.reuse(cellOtherwise);
				out.write("\r\n         ");
            } while (cellChoose.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // The choose tag ends after both branches. If it asks to skip the page, the request ends
        // mid-row with the table still open.
        if (cellChoose.doEndTag() == Tag.SKIP_PAGE)
            return;
        choosePool.reuse(cellChoose);
				out.write("\r\n      ");
            }
            out.write("\r\n\r\n\t");
            out.write("</TR>\r\n   ");
            }
				out.write("\r\n\r\n   ");
  // Adds the add/remove radio buttons, the Update and Reset buttons and the save note. These
  // appear only when TimeGridEditor_readOnly is not 'true'.
  if (ifNotReadOnly(pageContext)) return;
				out.write("\r\n\r\n");
				out.write("</TABLE>\r\n");
        } catch( Throwable _jspx_ex ) {
            // Goes back to the writer captured at the start before the buffer is checked.
            out = _jspx_out;
            // Clears any unflushed output so the partial table is discarded before
            // handlePageException handles the error. A zero-size buffer has nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException( _jspx_ex );
        } finally {
            // Runs on normal completion, on early return and on error alike, as long as the
            // factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    //-- Begin Tag Handler Helpers
    // The pools are made with a capacity: a pool made without one has no handler array, and its get fails.
    private TagHandlerPool stringtableBundlePool = new TagHandlerPool(5);
    /**
     * Runs the string-table tag with no parent and bundle "DevResources". Like every helper below,
     * it returns true only when doEndTag gives SKIP_PAGE, and in that case the handler is not
     * returned to its pool.
     */
    private boolean stringtableBundle(PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringtableTag  stringtableBundle$start = (iManStringtableTag )stringtableBundlePool.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
        stringtableBundle$start.setPageContext(pageContext);
        stringtableBundle$start.setParent(null);
        stringtableBundle$start.setBundle("DevResources");
        stringtableBundle$start.doStartTag();
        if( stringtableBundle$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringtableBundlePool.reuse(stringtableBundle$start);
        return false;
    }
    private TagHandlerPool ifTestPool = new TagHandlerPool(5);
    /**
     * Top-level if tag that tests whether TimeGridEditor_readOnly is empty. Its body runs
     * setReadOnlyFalse with this tag as parent, at most once unless doAfterBody asks to evaluate
     * the body again.
     */
    private boolean ifReadOnlyEmpty(PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        IfTag       ifReadOnlyEmpty$start = (IfTag       )ifTestPool.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        ifReadOnlyEmpty$start.setPageContext(pageContext);
        ifReadOnlyEmpty$start.setParent(null);
        ifReadOnlyEmpty$start.setTest("${empty TimeGridEditor_readOnly}");
        int ifReadOnlyEmpty$start_doStartTag = ifReadOnlyEmpty$start.doStartTag();
        if( ifReadOnlyEmpty$start_doStartTag != Tag.SKIP_BODY ) {
            do {
    // A true result from the nested set tag goes straight up, so _jspService also stops.
    if (setReadOnlyFalse(ifReadOnlyEmpty$start, pageContext)) return true;
            } while( ifReadOnlyEmpty$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  ifReadOnlyEmpty$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        ifTestPool.reuse(ifReadOnlyEmpty$start);
        return false;
    }
    private TagHandlerPool setVarValuePool = new TagHandlerPool(5);
    /**
     * Sets the variable TimeGridEditor_readOnly to the string "false". Its parent is whichever tag
     * encloses it, which here is the empty test in ifReadOnlyEmpty.
     */
    private boolean setReadOnlyFalse(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        SetTag      setReadOnlyFalse$start = (SetTag      )setVarValuePool.get(setTagClass == null ? (setTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.SetTag")) : setTagClass);
        setReadOnlyFalse$start.setPageContext(pageContext);
        setReadOnlyFalse$start.setParent(_jspx_parent);
        setReadOnlyFalse$start.setVar("TimeGridEditor_readOnly");
        setReadOnlyFalse$start.setValue("false");
        setReadOnlyFalse$start.doStartTag();
        if( setReadOnlyFalse$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        setVarValuePool.reuse(setReadOnlyFalse$start);
        return false;
    }
    /**
     * Writes &nbsp; into the legend's available swatch only when the session attribute
     * Browser.name equals 'NSN'. For any other value, or a missing attribute, the cell stays
     * empty.
     */
    private boolean ifNsnAvailable(PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        // Shares ifTestPool with the four other if helpers. Each one gives its handler back before
        // the next if tag is taken, except ifBrowserNsnOrMozilla, which runs while the per-cell
        // choose, otherwise and when-test handlers are still out.
        IfTag       ifNsnAvailable$start = (IfTag       )ifTestPool.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        ifNsnAvailable$start.setPageContext(pageContext);
        ifNsnAvailable$start.setParent(null);
        ifNsnAvailable$start.setTest("${sessionScope['Browser.name']=='NSN'}");
        int ifNsnAvailable$start_doStartTag = ifNsnAvailable$start.doStartTag();
        if( ifNsnAvailable$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("&nbsp;");
            } while( ifNsnAvailable$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  ifNsnAvailable$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        ifTestPool.reuse(ifNsnAvailable$start);
        return false;
    }
    private TagHandlerPool stringKeyPool = new TagHandlerPool(5);
    /**
     * Writes the localized label for key "TimeGridEditor.Avaliable" beside the available swatch,
     * using an iManStringTag from stringKeyPool, which six helpers share.
     */
    private boolean availableLabel(PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringTag stringKey$start = (iManStringTag)stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        stringKey$start.setPageContext(pageContext);
        stringKey$start.setParent(null);
        stringKey$start.setKey("TimeGridEditor.Avaliable");
        stringKey$start.doStartTag();
        if( stringKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringKeyPool.reuse(stringKey$start);
        return false;
    }
    /**
     * Same Browser.name test as ifNsnAvailable, for the restricted swatch. It uses a separate
     * handler instance per call.
     */
    private boolean ifNsnRestricted(PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        IfTag       ifNsnRestricted$start = (IfTag       )ifTestPool.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        ifNsnRestricted$start.setPageContext(pageContext);
        ifNsnRestricted$start.setParent(null);
        ifNsnRestricted$start.setTest("${sessionScope['Browser.name']=='NSN'}");
        int ifNsnRestricted$start_doStartTag = ifNsnRestricted$start.doStartTag();
        if( ifNsnRestricted$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("&nbsp;");
            } while( ifNsnRestricted$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  ifNsnRestricted$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        ifTestPool.reuse(ifNsnRestricted$start);
        return false;
    }
    /**
     * Writes the localized label for key "TimeGridEditor.Restricted" beside the restricted swatch.
     */
    private boolean restrictedLabel(PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringTag stringKey$start = (iManStringTag)stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        stringKey$start.setPageContext(pageContext);
        stringKey$start.setParent(null);
        stringKey$start.setKey("TimeGridEditor.Restricted");
        stringKey$start.doStartTag();
        if( stringKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringKeyPool.reuse(stringKey$start);
        return false;
    }
    private TagHandlerPool choosePool = new TagHandlerPool(5);
    /**
     * Choose tag for the legend's last cell. The when branch is tried first and the otherwise
     * branch second, and only one of them writes its cell.
     */
    private boolean chooseReadOnlyButtons(PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        ChooseTag   chooseReadOnlyButtons$start = (ChooseTag   )choosePool.get(chooseTagClass == null ? (chooseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.ChooseTag")) : chooseTagClass);
        chooseReadOnlyButtons$start.setPageContext(pageContext);
        chooseReadOnlyButtons$start.setParent(null);
        int chooseReadOnlyButtons$start_doStartTag = chooseReadOnlyButtons$start.doStartTag();
        if( chooseReadOnlyButtons$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("\r\n                  ");
    // A SKIP_PAGE result from either branch returns true before the choose handler is given back
    // to choosePool.
    if (whenReadOnlyCell(chooseReadOnlyButtons$start, pageContext)) return true;
				out.write("\r\n                  ");
    if (otherwiseEditableCell(chooseReadOnlyButtons$start, pageContext)) return true;
				out.write("\r\n               ");
            } while( chooseReadOnlyButtons$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  chooseReadOnlyButtons$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        choosePool.reuse(chooseReadOnlyButtons$start);
        return false;
    }
    private TagHandlerPool whenTestPool = new TagHandlerPool(5);
    /**
     * When TimeGridEditor_readOnly is 'true', writes a non-wrapping cell holding only &nbsp;. Its
     * parent is the enclosing choose tag, which both branch tags need.
     */
    private boolean whenReadOnlyCell(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        WhenTag     whenReadOnlyCell$start = (WhenTag     )whenTestPool.get(whenTagClass == null ? (whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")) : whenTagClass);
        whenReadOnlyCell$start.setPageContext(pageContext);
        whenReadOnlyCell$start.setParent(_jspx_parent);
        whenReadOnlyCell$start.setTest("${TimeGridEditor_readOnly=='true'}");
        int whenReadOnlyCell$start_doStartTag = whenReadOnlyCell$start.doStartTag();
        if( whenReadOnlyCell$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("\r\n                     ");
				out.write("<TD class=\"smalltext\" nowrap>&nbsp;");
				out.write("</TD>\r\n                  ");
            } while( whenReadOnlyCell$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  whenReadOnlyCell$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        whenTestPool.reuse(whenReadOnlyCell$start);
        return false;
    }
    private TagHandlerPool otherwisePool = new TagHandlerPool(5);
    /**
     * Otherwise branch, taken when the read-only test failed. It writes a non-wrapping cell whose
     * text comes from shiftClickNote, with this tag as its parent.
     */
    private boolean otherwiseEditableCell(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        OtherwiseTag otherwiseEditableCell$start = (OtherwiseTag )otherwisePool.get(otherwiseTagClass == null ? (otherwiseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.OtherwiseTag")) : otherwiseTagClass);
        otherwiseEditableCell$start.setPageContext(pageContext);
        otherwiseEditableCell$start.setParent(_jspx_parent);
        int otherwiseEditableCell$start_doStartTag = otherwiseEditableCell$start.doStartTag();
        if( otherwiseEditableCell$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("\r\n                     ");
				out.write("<TD nowrap>");
				out.write("<SPAN class=\"mediumtext\">&nbsp;");
  if (shiftClickNote(otherwiseEditableCell$start, pageContext)) return true;
				out.write("</SPAN>");
				out.write("</TD>\r\n                  ");
            } while( otherwiseEditableCell$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  otherwiseEditableCell$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        otherwisePool.reuse(otherwiseEditableCell$start);
        return false;
    }
    /**
     * Writes the localized text for key "TimeGridEditor.ShiftClickNote" inside the editable legend
     * cell.
     */
    private boolean shiftClickNote(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringTag stringKey$start = (iManStringTag)stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        stringKey$start.setPageContext(pageContext);
        stringKey$start.setParent(_jspx_parent);
        stringKey$start.setKey("TimeGridEditor.ShiftClickNote");
        stringKey$start.doStartTag();
        if( stringKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringKeyPool.reuse(stringKey$start);
        return false;
    }
    /**
     * Used inside each editable grid cell, with the cell's otherwise tag as parent. It writes
     * &nbsp; when Browser.name is 'NSN' or 'MOZILLA', and nothing otherwise.
     */
    private boolean ifBrowserNsnOrMozilla(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        IfTag       ifBrowserNsnOrMozilla$start = (IfTag       )ifTestPool.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        ifBrowserNsnOrMozilla$start.setPageContext(pageContext);
        ifBrowserNsnOrMozilla$start.setParent(_jspx_parent);
        ifBrowserNsnOrMozilla$start.setTest("${sessionScope['Browser.name']=='NSN' || sessionScope['Browser.name']=='MOZILLA'}");
        int ifBrowserNsnOrMozilla$start_doStartTag = ifBrowserNsnOrMozilla$start.doStartTag();
        if( ifBrowserNsnOrMozilla$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("&nbsp;");
            } while( ifBrowserNsnOrMozilla$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  ifBrowserNsnOrMozilla$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        ifTestPool.reuse(ifBrowserNsnOrMozilla$start);
        return false;
    }
    /**
     * Writes four extra rows when the grid is not read-only: a spacer row, the radio pair, the
     * button row and the save note. Each spacer spans 50 columns, the width of a grid row.
     */
    private boolean ifNotReadOnly(PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        IfTag       ifNotReadOnly$start = (IfTag       )ifTestPool.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        ifNotReadOnly$start.setPageContext(pageContext);
        ifNotReadOnly$start.setParent(null);
        ifNotReadOnly$start.setTest("${TimeGridEditor_readOnly!='true'}");
        int ifNotReadOnly$start_doStartTag = ifNotReadOnly$start.doStartTag();
        if( ifNotReadOnly$start_doStartTag != Tag.SKIP_BODY ) {
            do {
				out.write("\r\n   \t");
				out.write("<TR>\r\n   \t\t");
				out.write("<TD colspan=\"50\">");
				out.write("<font size=\"2\">&nbsp;");
				out.write("</font>");
				out.write("</TD>\r\n   \t");
				out.write("</TR>\r\n   \t");
				out.write("<TR>\r\n   \t\t");
				out.write("<TD colspan=\"2\">");
				out.write("</TD>\r\n   \t\t");
				out.write("<TD colspan=\"48\" class=\"mediumtext\">\r\n   \t\t   ");
				// Both radio inputs share the name ADDBOOLEAN, so only one can be selected. The
				// "true" option is checked at first, and the labels are tied to the inputs by id.
				out.write("<input id=\"rb1\" type=\"radio\" name=\"ADDBOOLEAN\" value=\"true\" checked >");
				out.write("<label for=\"rb1\">");
				out.write("<SPAN class=\"mediumtext\">");
  if (addOptionLabel(ifNotReadOnly$start, pageContext)) return true;
				out.write("</SPAN>");
				out.write("</label>");
				out.write("<br>\r\n   \t      ");
				out.write("<input id=\"rb2\" type=\"radio\" name=\"ADDBOOLEAN\" value=\"false\">");
				out.write("<label for=\"rb2\">");
				out.write("<SPAN class=\"mediumtext\">");
  if (removeOptionLabel(ifNotReadOnly$start, pageContext)) return true;
				out.write("</SPAN>");
				out.write("</label>\r\n         ");
				out.write("</TD>\r\n   \t");
				out.write("</TR>\r\n   \t");
				out.write("<TR>\r\n   \t\t");
				out.write("<TD colspan=\"50\">");
				out.write("<font size=\"2\">&nbsp;");
				out.write("</font>");
				out.write("</TD>\r\n   \t");
				out.write("</TR>\r\n   \t");
				out.write("<TR>\r\n   \t\t");
				out.write("<TD colspan=\"2\">");
				out.write("</TD>\r\n   \t\t");
				out.write("<TD colspan=\"48\" valign=\"top\">\r\n         ");
  // The Update and Reset buttons share one cell. The markup here does not close that cell before
  // the row ends.
  if (updateButton(ifNotReadOnly$start, pageContext)) return true;
				out.write("\r\n         ");
  if (resetButton(ifNotReadOnly$start, pageContext)) return true;
				out.write("\r\n   \t");
				out.write("</TR>\r\n   \t");
				out.write("<TR>\r\n   \t\t");
				out.write("<TD colspan=\"50\">");
				out.write("<font size=\"2\">&nbsp;");
				out.write("</font>");
				out.write("</TD>\r\n   \t");
				out.write("</TR>\r\n   \t");
				out.write("<TR>\r\n   \t\t");
				out.write("<TD colspan=\"2\">");
				out.write("</TD>\r\n   \t   ");
				// Final row holding the save note under the 48 cell columns.
				out.write("<TD colspan=\"48\" class=\"smalltext2d\">");
  if (saveNoteLabel(ifNotReadOnly$start, pageContext)) return true;
				out.write("</TD>\r\n   \t");
				out.write("</TR>\r\n   ");
            } while( ifNotReadOnly$start.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        if(  ifNotReadOnly$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        ifTestPool.reuse(ifNotReadOnly$start);
        return false;
    }
    /**
     * Writes the localized label for key "TimeGridEditor.AddOption" inside the first radio's
     * label.
     */
    private boolean addOptionLabel(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringTag stringKey$start = (iManStringTag)stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        stringKey$start.setPageContext(pageContext);
        stringKey$start.setParent(_jspx_parent);
        stringKey$start.setKey("TimeGridEditor.AddOption");
        stringKey$start.doStartTag();
        if( stringKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringKeyPool.reuse(stringKey$start);
        return false;
    }
    /**
     * Writes the localized label for key "TimeGridEditor.RemoveOption" inside the second radio's
     * label.
     */
    private boolean removeOptionLabel(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringTag stringKey$start = (iManStringTag)stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        stringKey$start.setPageContext(pageContext);
        stringKey$start.setParent(_jspx_parent);
        stringKey$start.setKey("TimeGridEditor.RemoveOption");
        stringKey$start.doStartTag();
        if( stringKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringKeyPool.reuse(stringKey$start);
        return false;
    }
    private TagHandlerPool buttonOnClickKeyPool = new TagHandlerPool(5);
    /**
     * Button tag with key "Update" whose click runs the page script updateTimeRestrictions(). It
     * is taken from buttonOnClickKeyPool, which resetButton also uses.
     */
    private boolean updateButton(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManButtonTag buttonOnClickKey$start = (iManButtonTag)buttonOnClickKeyPool.get(iManButtonTagClass == null ? (iManButtonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
        buttonOnClickKey$start.setPageContext(pageContext);
        buttonOnClickKey$start.setParent(_jspx_parent);
        buttonOnClickKey$start.setKey("Update");
        buttonOnClickKey$start.setOnClick("updateTimeRestrictions()");
        buttonOnClickKey$start.doStartTag();
        if( buttonOnClickKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        buttonOnClickKeyPool.reuse(buttonOnClickKey$start);
        return false;
    }
    /**
     * Button tag with key "Reset" whose click runs the page script resetTimeRestrictions().
     */
    private boolean resetButton(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManButtonTag buttonOnClickKey$start = (iManButtonTag)buttonOnClickKeyPool.get(iManButtonTagClass == null ? (iManButtonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
        buttonOnClickKey$start.setPageContext(pageContext);
        buttonOnClickKey$start.setParent(_jspx_parent);
        buttonOnClickKey$start.setKey("Reset");
        buttonOnClickKey$start.setOnClick("resetTimeRestrictions()");
        buttonOnClickKey$start.doStartTag();
        if( buttonOnClickKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        buttonOnClickKeyPool.reuse(buttonOnClickKey$start);
        return false;
    }
    /**
     * Writes the localized text for key "TimeGridEditor.SaveNote" into the last row.
     */
    private boolean saveNoteLabel(Tag _jspx_parent, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        iManStringTag stringKey$start = (iManStringTag)stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        stringKey$start.setPageContext(pageContext);
        stringKey$start.setParent(_jspx_parent);
        stringKey$start.setKey("TimeGridEditor.SaveNote");
        stringKey$start.doStartTag();
        if( stringKey$start.doEndTag() == Tag.SKIP_PAGE )
            return true;
        stringKeyPool.reuse(stringKey$start);
        return false;
    }
    //-- End Tag Handler Helpers

	  public List getIncludes()
	  {
	    // Returns the static field itself, so callers see the same list object as this class.
	    return includes;
	  }
    //-- Tag Handler Std Members 
	      public void _jspDestroy() {
	        // Releases all eight pools declared in this class, one call each. Any handler still
	        // out of a pool because of an early return is not covered by these calls.
	        stringtableBundlePool.release();
	        ifTestPool.release();
	        setVarValuePool.release();
	        stringKeyPool.release();
	        choosePool.release();
	        whenTestPool.release();
	        otherwisePool.release();
	        buttonOnClickKeyPool.release();
	      }

    /**
     * Resolves a handler class by name for the lazy Class fields. A missing class is rethrown as
     * NoClassDefFoundError with the original message, which is an Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
