/*
 * Renders an HTML page that lists the custom plugins found under the EL name customTasks and lets
 * the user create, modify, copy or delete them from the browser. _jspService writes the page from
 * top to bottom and hands each custom tag to a small private helper. Each helper takes a handler
 * from a per-kind TagHandlerPool, sets its attributes, runs it and returns it to the pool. Every
 * helper returns true only when the tag's doEndTag answers SKIP_PAGE, and _jspService then stops
 * writing at once. Three loops over customTasks emit a selection map, an id-to-type map and the
 * table rows, all keyed by item.id, which the inline scripts use to build their requests.
 */
package org.apache.jsp;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManToScript;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * Studio overview presents the list of custom plugins.
 * The user has the option of deleting, copying, creating and modifying
 * custom plugins.
 */
public class Studio_overview_jsp extends HttpJspBase {

	/**
	 * Static, so one value is shared by every instance of this page class; getIncludes exposes it
	 * through the List interface that Vector implements.
	 */
	private static Vector includes;


    /**
     * Returns the shared static Vector itself rather than a copy, so callers see and affect the
     * same object.
     */
    public List getIncludes() {
        return includes;
    }


    /**
     * Each pool hands out handler instances of one tag kind through get and takes them back
     * through reuse, so handlers are recycled across requests instead of being created for every
     * tag occurrence.
     */
    private TagHandlerPool stringtableTagPool = new TagHandlerPool();
    private TagHandlerPool outTagPool = new TagHandlerPool();
    private TagHandlerPool eMFrameScriptsTagPool = new TagHandlerPool();
    private TagHandlerPool stringTagPool = new TagHandlerPool();
    private TagHandlerPool forEachTagPool = new TagHandlerPool();
    private TagHandlerPool toScriptTagPool = new TagHandlerPool();
    /**
     * Holds only the c:out handlers that are given an explicit escapeXml setting. These are the
     * ones nested inside iman:toScript, so they stay apart from the handlers in outTagPool that
     * keep the default.
     */
    private TagHandlerPool outEscapeXmlTagPool = new TagHandlerPool();
    private TagHandlerPool taskHeaderTagPool = new TagHandlerPool();
    private TagHandlerPool includeTagPool = new TagHandlerPool();
    private TagHandlerPool chooseTagPool = new TagHandlerPool();
    private TagHandlerPool whenTagPool = new TagHandlerPool();
    private TagHandlerPool buttonTagPool = new TagHandlerPool();
    private TagHandlerPool barTagPool = new TagHandlerPool();

    /**
     * Called when the page is taken out of service; it releases all thirteen pools declared above,
     * so any pooled handlers get their release call before the instance goes away.
     */
    public void _jspDestroy() {
        stringtableTagPool.release();
	outTagPool.release();
	eMFrameScriptsTagPool.release();
	stringTagPool.release();
	forEachTagPool.release();
	toScriptTagPool.release();
	outEscapeXmlTagPool.release();
	taskHeaderTagPool.release();
	includeTagPool.release();
	chooseTagPool.release();
	whenTagPool.release();
	buttonTagPool.release();
	barTagPool.release();
    }



    /**
     * Produces the whole response in one pass. Each custom tag is delegated to a helper, and a
     * true result from any helper means the tag asked to skip the page, so the method returns with
     * the document left unfinished. Any Throwable is routed to the page context's error handling,
     * and the page context is always released in the finally block.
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


        try {
            // The container's default factory supplies the page context here and takes it back
            // again in the finally block.
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments are this servlet, no error page URL, a session required, an
            // 8192-character buffer and auto-flush on. So output beyond 8192 characters is sent
            // before the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");
            // Both string bundles are set up before any HTML markup is written. A true result ends
            // the request right here with only blank lines sent.
            if (stringtableFwResources(pageContext)) {
              return;
            }
            out.write("\r\n");
            if (stringtableDevResources(pageContext)) {
              return;
            }
            out.write("\r\n\r\n\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n   ");
            // The context path is written first, so the link reads, for a context path of /nps, as
            // href="/nps/portal/modules/dev/css/hf_style.css".
            out.write("<LINK rel=\"stylesheet\" href=\"");
            if (outContextPath(pageContext)) {
              return;
            }
            out.write("/portal/modules/dev/css/hf_style.css\">\r\n   ");
            out.write("<SCRIPT src=\"");
            // The same context-path prefix is applied to the script source, giving for example
            // /nps/portal/modules/fw/javascripts/Studio.js.
            if (outContextPathScript(pageContext)) {
              return;
            }
            out.write("/portal/modules/fw/javascripts/Studio.js\">");
            out.write("</SCRIPT>\r\n   ");
            if (eMFrameScripts(pageContext)) {
              return;
            }
            out.write("\r\n\r\n   ");
            out.write("<STYLE>\r\n      .nitem {cursor:'hand'}\r\n      .nonclickable {background-color: #f5f5f5}\r\n      .WINDOWDRAG{border-color:#000000;border-width:3;border-style:solid;position:absolute;}\r\n   ");
            out.write("</STYLE>\r\n\r\n   ");
            // onExit sends the browser back through fw.LaunchService with the value of GI_ID as
            // returnID. The Done button at the bottom of the page calls it.
            out.write("<SCRIPT>\r\n      function onExit()\r\n      {\r\n         window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
            if (outGiId(pageContext)) {
              return;
            }
            // This script block defines the client-side selection model. pluginSelMap maps a row
            // id to its selected TR element, or to null when that row is not selected. getSelRows
            // collects the non-null entries. A plain click in toggleColor first resets every
            // selected row to white and clears its entry, then marks the clicked row. With Ctrl
            // held, the earlier selections are kept, so several rows can be selected for delete.
            out.write("\";\r\n      }\r\n\r\n      var COLOR_SEL = \"#000099\";\r\n\r\n\r\n\r\n      function getSelRows()\r\n      {\r\n         var list = new Array();\r\n\r\n         for(var key in pluginSelMap)\r\n         {\r\n            if(pluginSelMap[key] != null)\r\n            {\r\n               list[list.length] = pluginSelMap[key];\r\n            }\r\n         }\r\n\r\n         return list;\r\n      }\r\n\r\n\r\n      function toggleColor(row, event)\r\n      {\r\n         if(!event) event = window.event;\r\n\r\n         if(!event.ctrlKey)\r\n         {\r\n            // Unselect all selected\r\n\r\n            for(var key in pluginSelMap)\r\n            {\r\n               if(pluginSelMap[key] != null)\r\n               {\r\n                  pluginSelMap[key].bgColor = '#ffffff';\r\n                  pluginSelMap[key].style.color='#000000';\r\n                  pluginSelMap[key] = null;\r\n               }\r\n            }\r\n         }\r\n\r\n         row.bgColor=COLOR_SEL;\r\n         row.style.color='#ffffff';\r\n         pluginSelMap[row.id] = row;\r\n      }\r\n\r\n\r\n      function highlight(row)\r\n      {\r\n");
            // highlight and unhighlight only touch rows whose bgColor is not COLOR_SEL, so
            // hovering over a selected row never erases its selection colour. deletePlugin first
            // asks for confirmation with a localized message.
            out.write("         if(row.bgColor!=COLOR_SEL)\r\n         {\r\n            row.bgColor='#e0e0e0';\r\n         }\r\n      }\r\n\r\n\r\n      function unhighlight(row)\r\n      {\r\n         if(row.bgColor!=COLOR_SEL)\r\n         {\r\n            row.bgColor = '#ffffff';\r\n         }\r\n      }\r\n\r\n\r\n      function deletePlugin()\r\n      {\r\n         var ok = confirm(\"");
            // The localized confirmation text is written directly between the double quotes of the
            // confirm call, so it becomes part of a JavaScript string literal.
            if (stringConfirmPluginDelete(pageContext)) {
              return;
            }
            // The for loop condition is split over two writes, but together they form one
            // continuous script line.
            out.write("\");\r\n         if(ok)\r\n         {\r\n            var rows = getSelRows();\r\n            var ids = new Array();\r\n            var types = new Array();\r\n\r\n            for(var i=0; i ");
            // deletePlugin builds two parallel arrays, ids and types, in which types[i] is
            // pluginMap's type for ids[i]. It puts them in the hidden fields with nextState set to
            // deletePlugin and submits the form. createPlugin then navigates to the Create
            // iManager Task delegate with this page's taskId as launcher.
            out.write("< rows.length; i++)\r\n            {\r\n               ids[ids.length] = rows[i].id;\r\n               types[types.length] = pluginMap[rows[i].id];\r\n            }\r\n\r\n            document.form.nextState.value = \"deletePlugin\";\r\n            document.form.pluginId.value = pack(ids);\r\n            document.form.types.value = pack(types);\r\n            document.form.submit();\r\n         }\r\n      }\r\n\r\n\r\n      function createPlugin()\r\n      {\r\n         window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create iManager Task&launcher=");
            if (outTaskIdCreate(pageContext)) {
              return;
            }
            // copyPlugin accepts exactly one selected row. With zero or two selected it only shows
            // an alert, and with one it navigates using that row's id.
            out.write("\";\r\n      }\r\n\r\n\r\n      function copyPlugin()\r\n      {\r\n         var rows = getSelRows();\r\n         if(rows.length != 1)\r\n         {\r\n            // MREMIND: localize\r\n            alert(\"Please selected one plugin to copy.\");\r\n         }\r\n         else\r\n         {\r\n            var id = rows[0].id;\r\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create iManager Task&launcher=");
            if (outTaskIdCopy(pageContext)) {
              return;
            }
            // With taskId T and a selected row whose id is abc and whose pluginMap type is page,
            // the browser goes to
            // ...launcher=T&nextState=doCopy&merge=fw.Studio_main&pluginType=page&plugin=abc.
            out.write("&nextState=doCopy&merge=fw.Studio_main&pluginType=\"+pluginMap[id]+\"&plugin=\" + id;\r\n         }\r\n      }\r\n\r\n\r\n      function modifyPlugin()\r\n      {\r\n         var rows = getSelRows();\r\n         if(rows.length != 1)\r\n         {\r\n            // MREMIND: localize\r\n            alert(\"Please selected one plugin to modify.\");\r\n         }\r\n         else\r\n         {\r\n            var id = rows[0].id;\r\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create iManager Task&launcher=");
            if (outTaskIdModify(pageContext)) {
              return;
            }
            // modifyPlugin follows the same one-row rule and builds the same URL with
            // nextState=doModify. pluginSelMap starts as an empty array and the first loop below
            // seeds it.
            out.write("&nextState=doModify&merge=fw.Studio_main&pluginType=\"+pluginMap[id]+\"&plugin=\" + id;\r\n         }\r\n      }\r\n\r\n\r\n      var pluginSelMap = new Array();\r\n      ");
            {
              // The first pass over customTasks emits one pluginSelMap entry per item, set to
              // null, so every plugin id exists as a key with nothing selected. The ForEachTag
              // class is loaded once and cached in forEachTagClass.
              ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) forEachTagPool.get(forEachTagClass == null ? (forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag")) : forEachTagClass);
              _jspx_th_c_forEach_0.setPageContext(pageContext);
              _jspx_th_c_forEach_0.setParent(null);
              // The items value is an EL expression string, which the EL-flavoured ForEachTag
              // evaluates itself. Each element is exposed to the body as the page variable item.
              _jspx_th_c_forEach_0.setItems("${customTasks}");
              _jspx_th_c_forEach_0.setVar("item");
              try {
                int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
                // An empty or missing collection makes doStartTag return SKIP_BODY, so no entries
                // are written. Otherwise the body is written once per element; for example, three
                // plugins give three pluginSelMap lines.
                if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n         pluginSelMap[\"");
                    // The item id is passed through iman:toScript before it is placed between the
                    // quotes of the JavaScript key.
                    if (toScriptSelection(_jspx_th_c_forEach_0, pageContext)) {
                      return;
                    }
                    out.write("\"] = null;\r\n      ");
                    // doAfterBody returns EVAL_BODY_AGAIN while more elements remain and moves
                    // item on to the next one. Any other value ends the loop.
                    int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                // A SKIP_PAGE end result stops the whole page. The return still passes through the
                // finally block, so the handler is cleaned up and pooled.
                if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
                  return;
              } catch (Throwable _jspx_exception) {
                // Any failure inside the loop, including one from a nested helper, is handed to
                // the tag's doCatch, since this tag takes part in the try/catch/finally protocol.
                _jspx_th_c_forEach_0.doCatch(_jspx_exception);
              } finally {
                // Runs on a normal end, on return and on exception alike, so the forEach handler
                // is always reset and given back to the pool.
                _jspx_th_c_forEach_0.doFinally();
                forEachTagPool.reuse(_jspx_th_c_forEach_0);
              }
            }
            // pluginMap maps each plugin id to its type string. deletePlugin, copyPlugin and
            // modifyPlugin read it to send the type along with the id.
            out.write("\r\n\r\n\r\n      var pluginMap = new Array();\r\n      ");
            {
              // The second pass over the same collection writes pluginMap["id"] = "type" for each
              // item. Because entries are keyed by id, the order of the passes does not have to
              // match.
              ForEachTag _jspx_th_c_forEach_1 = (ForEachTag) forEachTagPool.get(forEachTagClass == null ? (forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag")) : forEachTagClass);
              _jspx_th_c_forEach_1.setPageContext(pageContext);
              _jspx_th_c_forEach_1.setParent(null);
              _jspx_th_c_forEach_1.setItems("${customTasks}");
              _jspx_th_c_forEach_1.setVar("item");
              try {
                int _jspx_eval_c_forEach_1 = _jspx_th_c_forEach_1.doStartTag();
                if (_jspx_eval_c_forEach_1 != Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n         pluginMap[\"");
                    // The key is written through toScript, in the same way as the selection map's
                    // keys.
                    if (toScriptMap(_jspx_th_c_forEach_1, pageContext)) {
                      return;
                    }
                    out.write("\"] = \"");
                    // The type is written with ordinary c:out escaping inside the string literal.
                    if (outMapItemType(_jspx_th_c_forEach_1, pageContext)) {
                      return;
                    }
                    out.write("\";\r\n      ");
                    int evalDoAfterBody = _jspx_th_c_forEach_1.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_c_forEach_1.doEndTag() == Tag.SKIP_PAGE)
                  return;
              } catch (Throwable _jspx_exception) {
                _jspx_th_c_forEach_1.doCatch(_jspx_exception);
              } finally {
                _jspx_th_c_forEach_1.doFinally();
                forEachTagPool.reuse(_jspx_th_c_forEach_1);
              }
            }
            out.write("\r\n\r\n   ");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n\r\n");
            out.write("<BODY onInit=\"init()\">\r\n");
            // The form name must stay "form", because deletePlugin reaches the fields through
            // document.form.
            out.write("<FORM name=\"form\">\r\n\r\n   ");
            // nextState, pluginId and types start empty and are filled only by deletePlugin just
            // before it submits. With no action attribute, the form submits to the current
            // document URL, as HTML defines.
            out.write("<INPUT type=\"hidden\" name=\"nextState\">\r\n   ");
            out.write("<INPUT type=\"hidden\" name=\"pluginId\">\r\n   ");
            out.write("<INPUT type=\"hidden\" name=\"types\">\r\n   ");
            // Carries taskId with the delete request; the same value is also written into the
            // create, copy and modify URLs.
            out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
            if (outTaskIdHidden(pageContext)) {
              return;
            }
            out.write("\">\r\n   ");
            // merge and error are fixed values sent with every submit of this form.
            out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"fw.Studio_overview\">\r\n   ");
            out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n\r\n   ");
            // Writes the task title from FwResources under the key Studio.taskName and links the
            // help page base/studio_overview.html.
            if (taskHeader(pageContext)) {
              return;
            }
            out.write("<BR>\r\n   ");
            // Includes the message bar fragment just below the header.
            if (includeMessagebar(pageContext)) {
              return;
            }
            out.write("\r\n\r\n   ");
            out.write("<TABLE>\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD>\r\n            ");
            // The plugin list sits in a fixed 300 by 300 pixel box that scrolls when the rows do
            // not fit.
            out.write("<DIV style=\"overflow:auto;height:300px; width:300px; border:solid black 1px\">\r\n            ");
            out.write("<TABLE width=\"100%\" cellspacing=\"0\" cellpadding=\"3\">\r\n               ");
            {
              // The third pass writes one table row per plugin. The row's id attribute is the
              // plugin id, which is what toggleColor uses to index pluginSelMap and what the
              // scripts use to look up pluginMap.
              ForEachTag _jspx_th_c_forEach_2 = (ForEachTag) forEachTagPool.get(forEachTagClass == null ? (forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag")) : forEachTagClass);
              _jspx_th_c_forEach_2.setPageContext(pageContext);
              _jspx_th_c_forEach_2.setParent(null);
              _jspx_th_c_forEach_2.setItems("${customTasks}");
              _jspx_th_c_forEach_2.setVar("item");
              try {
                int _jspx_eval_c_forEach_2 = _jspx_th_c_forEach_2.doStartTag();
                if (_jspx_eval_c_forEach_2 != Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n                  ");
                    out.write("<TR id=\"");
                    // The id written here is the key that links this TR to its pluginSelMap and
                    // pluginMap entries.
                    if (outRowId(_jspx_th_c_forEach_2, pageContext)) {
                      return;
                    }
                    // Clicking selects the row, passing the event so that Ctrl can be detected;
                    // moving the mouse over or off the row changes its hover shade.
                    out.write("\" onclick=\"toggleColor(this, event)\" onmouseover=\"highlight(this)\" onmouseout=\"unhighlight(this)\">\r\n\r\n                  ");
                    // Adds an icon cell that depends on item.type; a type other than task or page
                    // gets no icon cell at all.
                    if (chooseRowIcon(_jspx_th_c_forEach_2, pageContext)) {
                      return;
                    }
                    out.write("\r\n\r\n                     ");
                    out.write("<TD class=\"nitem\" width=\"100%\">");
                    // The display name fills the second cell and is escaped by c:out's default
                    // behaviour.
                    if (outRowDisplayName(_jspx_th_c_forEach_2, pageContext)) {
                      return;
                    }
                    out.write("</TD>\r\n                  ");
                    out.write("</TR>\r\n               ");
                    int evalDoAfterBody = _jspx_th_c_forEach_2.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_c_forEach_2.doEndTag() == Tag.SKIP_PAGE)
                  return;
              } catch (Throwable _jspx_exception) {
                _jspx_th_c_forEach_2.doCatch(_jspx_exception);
              } finally {
                _jspx_th_c_forEach_2.doFinally();
                forEachTagPool.reuse(_jspx_th_c_forEach_2);
              }
            }
            out.write("\r\n            ");
            out.write("</TABLE>\r\n            ");
            out.write("</DIV>\r\n         ");
            out.write("</TD>\r\n         ");
            out.write("<TD valign=\"top\">\r\n            ");
            // The four action buttons only call the inline script functions; their localized
            // labels come from the keys New, Modify, Copy and Delete.
            if (buttonNew(pageContext)) {
              return;
            }
            out.write("<BR>\r\n            ");
            if (buttonModify(pageContext)) {
              return;
            }
            out.write("<BR>\r\n            ");
            if (buttonCopy(pageContext)) {
              return;
            }
            out.write("<BR>\r\n            ");
            if (buttonDelete(pageContext)) {
              return;
            }
            out.write("<BR>\r\n");
            out.write("\r\n         ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n   ");
            out.write("</TABLE>\r\n\r\n   ");
            out.write("<BR>");
            out.write("<BR>\r\n   ");
            // A bar is drawn first, then the Done button, which calls onExit to leave the task.
            if (bar(pageContext)) {
              return;
            }
            out.write("\r\n   ");
            if (buttonDone(pageContext)) {
              return;
            }
            out.write("\r\n\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>\r\n");
            out.write("</HTML>\r\n");
        } catch (Throwable t) {
            // Resets out to the page's own writer, because out may still point elsewhere when the
            // failure happened.
            out = _jspx_out;
            // Discards buffered output that has not been sent, so the error handling does not
            // start in the middle of partial HTML. Content already flushed because the 8192 buffer
            // filled cannot be recalled.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // pageContext is null only if getting the page context itself failed, and then there
            // is nothing to hand the exception to.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Always returns the page context to the factory, whether the page finished, stopped
            // early or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }






/**
 * Like every helper below, it gets a handler from its pool, gives it the page context and its
 * parent (null for top-level tags), sets its attributes and runs doStartTag and doEndTag. It
 * returns true only on SKIP_PAGE.
 */
private boolean stringtableFwResources(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:stringtable
            iManStringtableTag _jspx_th_fw_stringtable_0 = (iManStringtableTag) stringtableTagPool.get(stringtableTagClass == null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
            _jspx_th_fw_stringtable_0.setPageContext(pageContext);
            _jspx_th_fw_stringtable_0.setParent(null);
            // Selects the FwResources bundle.
            _jspx_th_fw_stringtable_0.setBundle("FwResources");
            // The start result is not used, because this tag has no body to render; only doEndTag
            // decides whether the page goes on.
            int _jspx_eval_fw_stringtable_0 = _jspx_th_fw_stringtable_0.doStartTag();
            if (_jspx_th_fw_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            // The handler is returned to the pool only on this normal path. On the SKIP_PAGE
            // return or an exception it is not returned.
            stringtableTagPool.reuse(_jspx_th_fw_stringtable_0);
          }
          return false;
        }



/**
 * Same pattern as the FwResources helper, but for the DevResources bundle.
 */
private boolean stringtableDevResources(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:stringtable
            iManStringtableTag _jspx_th_fw_stringtable_1 = (iManStringtableTag) stringtableTagPool.get(stringtableTagClass == null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
            _jspx_th_fw_stringtable_1.setPageContext(pageContext);
            _jspx_th_fw_stringtable_1.setParent(null);
            _jspx_th_fw_stringtable_1.setBundle("DevResources");
            int _jspx_eval_fw_stringtable_1 = _jspx_th_fw_stringtable_1.doStartTag();
            if (_jspx_th_fw_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
              return true;
            stringtableTagPool.reuse(_jspx_th_fw_stringtable_1);
          }
          return false;
        }



/**
 * Writes the ContextPath value, escaped, as the prefix of the stylesheet URL.
 */
private boolean outContextPath(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_0 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_0.setPageContext(pageContext);
            _jspx_th_c_out_0.setParent(null);
            _jspx_th_c_out_0.setValue("${ContextPath}");
            int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
            if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_0);
          }
          return false;
        }



/**
 * Writes the ContextPath value as the prefix of the Studio.js script URL; it works like the
 * stylesheet helper but uses its own handler instance.
 */
private boolean outContextPathScript(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_1 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_1.setPageContext(pageContext);
            _jspx_th_c_out_1.setParent(null);
            _jspx_th_c_out_1.setValue("${ContextPath}");
            int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
            if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_1);
          }
          return false;
        }



/**
 * Runs the iman:eMFrameScripts tag inside HEAD. It has no attributes, so all of its output comes
 * from the tag itself.
 */
private boolean eMFrameScripts(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:eMFrameScripts
            iManeMFrameScriptsTag _jspx_th_emframe_eMFrameScripts_0 = (iManeMFrameScriptsTag) eMFrameScriptsTagPool.get(eMFrameScriptsTagClass == null ? (eMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag")) : eMFrameScriptsTagClass);
            _jspx_th_emframe_eMFrameScripts_0.setPageContext(pageContext);
            _jspx_th_emframe_eMFrameScripts_0.setParent(null);
            int _jspx_eval_emframe_eMFrameScripts_0 = _jspx_th_emframe_eMFrameScripts_0.doStartTag();
            if (_jspx_th_emframe_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            eMFrameScriptsTagPool.reuse(_jspx_th_emframe_eMFrameScripts_0);
          }
          return false;
        }



/**
 * Writes GI_ID, escaped, into onExit's returnID parameter.
 */
private boolean outGiId(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_2 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_2.setPageContext(pageContext);
            _jspx_th_c_out_2.setParent(null);
            _jspx_th_c_out_2.setValue("${GI_ID}");
            int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
            if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_2);
          }
          return false;
        }



/**
 * Writes the localized text for the key Studio.confirmPluginDelete, which becomes deletePlugin's
 * confirmation prompt.
 */
private boolean stringConfirmPluginDelete(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:string
            iManStringTag _jspx_th_fw_string_0 = (iManStringTag) stringTagPool.get(stringTagClass == null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
            _jspx_th_fw_string_0.setPageContext(pageContext);
            _jspx_th_fw_string_0.setParent(null);
            _jspx_th_fw_string_0.setKey("Studio.confirmPluginDelete");
            int _jspx_eval_fw_string_0 = _jspx_th_fw_string_0.doStartTag();
            if (_jspx_th_fw_string_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            stringTagPool.reuse(_jspx_th_fw_string_0);
          }
          return false;
        }



/**
 * Writes taskId as the launcher value in createPlugin's URL.
 */
private boolean outTaskIdCreate(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_3 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_3.setPageContext(pageContext);
            _jspx_th_c_out_3.setParent(null);
            _jspx_th_c_out_3.setValue("${taskId}");
            int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
            if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_3);
          }
          return false;
        }



/**
 * Writes taskId as the launcher value in copyPlugin's URL.
 */
private boolean outTaskIdCopy(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_4 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_4.setPageContext(pageContext);
            _jspx_th_c_out_4.setParent(null);
            _jspx_th_c_out_4.setValue("${taskId}");
            int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
            if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_4);
          }
          return false;
        }



/**
 * Writes taskId as the launcher value in modifyPlugin's URL.
 */
private boolean outTaskIdModify(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_5 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_5.setPageContext(pageContext);
            _jspx_th_c_out_5.setParent(null);
            _jspx_th_c_out_5.setValue("${taskId}");
            int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
            if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_5);
          }
          return false;
        }



/**
 * Runs iman:toScript as a body tag nested in the first forEach, with the item id as its body. Its
 * parent is the forEach handler.
 */
private boolean toScriptSelection(Tag _jspx_th_c_forEach_0, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:toScript
            iManToScript _jspx_th_emframe_toScript_0 = (iManToScript) toScriptTagPool.get(toScriptTagClass == null ? (toScriptTagClass = loadClass("com.novell.emframe.tags.iManToScript")) : toScriptTagClass);
            _jspx_th_emframe_toScript_0.setPageContext(pageContext);
            _jspx_th_emframe_toScript_0.setParent(_jspx_th_c_forEach_0);
            int _jspx_eval_emframe_toScript_0 = _jspx_th_emframe_toScript_0.doStartTag();
            // SKIP_BODY means the id is never written. EVAL_BODY_INCLUDE writes it straight into
            // the current output. Any other result buffers it, as handled below.
            if (_jspx_eval_emframe_toScript_0 != Tag.SKIP_BODY) {
              if (_jspx_eval_emframe_toScript_0 != BodyTag.EVAL_BODY_INCLUDE) {
                // pushBody swaps the page's current writer for a fresh BodyContent, so anything
                // written next goes into the buffer that the tag can read.
                out = pageContext.pushBody();
                BodyContent bodyContent = (BodyContent) out;
                bodyContent.clear();
                _jspx_th_emframe_toScript_0.setBodyContent(bodyContent);
                _jspx_th_emframe_toScript_0.doInitBody();
              }
              do {
                // The nested c:out fetches pageContext.getOut() itself, so after pushBody it
                // writes the id into the tag's body content rather than into the page.
                if (outSelectionItemId(_jspx_th_emframe_toScript_0, pageContext)) {
                  return true;
                }
                int evalDoAfterBody = _jspx_th_emframe_toScript_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              // popBody must match the earlier pushBody on the same condition; if it were missing,
              // all later page output would go into the body buffer.
              if (_jspx_eval_emframe_toScript_0 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
            }
            // When doEndTag runs, the buffered id is still available to the tag through its body
            // content.
            if (_jspx_th_emframe_toScript_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            toScriptTagPool.reuse(_jspx_th_emframe_toScript_0);
          }
          return false;
        }



/**
 * Writes item.id as the body of the toScript tag. Its parent is that toScript handler, and the
 * handler comes from outEscapeXmlTagPool because escapeXml is set explicitly.
 */
private boolean outSelectionItemId(Tag _jspx_th_emframe_toScript_0, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_6 = (OutTag) outEscapeXmlTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_6.setPageContext(pageContext);
            _jspx_th_c_out_6.setParent(_jspx_th_emframe_toScript_0);
            _jspx_th_c_out_6.setValue("${item.id}");
            // With escapeXml false the id is written unchanged; the c:out default would turn
            // characters such as < and & into entities.
            _jspx_th_c_out_6.setEscapeXml("false");
            int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
            if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outEscapeXmlTagPool.reuse(_jspx_th_c_out_6);
          }
          return false;
        }



/**
 * Same body-tag handling as toScriptSelection, but nested in the second forEach; it produces the
 * key of each pluginMap entry.
 */
private boolean toScriptMap(Tag _jspx_th_c_forEach_1, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:toScript
            iManToScript _jspx_th_emframe_toScript_1 = (iManToScript) toScriptTagPool.get(toScriptTagClass == null ? (toScriptTagClass = loadClass("com.novell.emframe.tags.iManToScript")) : toScriptTagClass);
            _jspx_th_emframe_toScript_1.setPageContext(pageContext);
            _jspx_th_emframe_toScript_1.setParent(_jspx_th_c_forEach_1);
            int _jspx_eval_emframe_toScript_1 = _jspx_th_emframe_toScript_1.doStartTag();
            if (_jspx_eval_emframe_toScript_1 != Tag.SKIP_BODY) {
              // A result other than EVAL_BODY_INCLUDE buffers the body in a BodyContent, which is
              // popped again after the loop.
              if (_jspx_eval_emframe_toScript_1 != BodyTag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                BodyContent bodyContent = (BodyContent) out;
                bodyContent.clear();
                _jspx_th_emframe_toScript_1.setBodyContent(bodyContent);
                _jspx_th_emframe_toScript_1.doInitBody();
              }
              do {
                // The id written here goes into the pushed body content whenever buffering is
                // active.
                if (outMapItemId(_jspx_th_emframe_toScript_1, pageContext)) {
                  return true;
                }
                int evalDoAfterBody = _jspx_th_emframe_toScript_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_emframe_toScript_1 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
            }
            if (_jspx_th_emframe_toScript_1.doEndTag() == Tag.SKIP_PAGE)
              return true;
            toScriptTagPool.reuse(_jspx_th_emframe_toScript_1);
          }
          return false;
        }



/**
 * Writes item.id unescaped as the body of the toScript tag for the pluginMap key, drawing from the
 * same pool as outSelectionItemId.
 */
private boolean outMapItemId(Tag _jspx_th_emframe_toScript_1, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_7 = (OutTag) outEscapeXmlTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_7.setPageContext(pageContext);
            _jspx_th_c_out_7.setParent(_jspx_th_emframe_toScript_1);
            _jspx_th_c_out_7.setValue("${item.id}");
            _jspx_th_c_out_7.setEscapeXml("false");
            int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
            if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outEscapeXmlTagPool.reuse(_jspx_th_c_out_7);
          }
          return false;
        }



/**
 * Writes item.type with the default escaping as the value of each pluginMap entry. Its parent is
 * the second forEach, not a toScript tag.
 */
private boolean outMapItemType(Tag _jspx_th_c_forEach_1, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_8 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_8.setPageContext(pageContext);
            _jspx_th_c_out_8.setParent(_jspx_th_c_forEach_1);
            _jspx_th_c_out_8.setValue("${item.type}");
            int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
            if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_8);
          }
          return false;
        }



/**
 * Writes taskId, escaped, into the value of the hidden taskId field.
 */
private boolean outTaskIdHidden(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_9 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_9.setPageContext(pageContext);
            _jspx_th_c_out_9.setParent(null);
            _jspx_th_c_out_9.setValue("${taskId}");
            int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
            if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_9);
          }
          return false;
        }



/**
 * Takes the title key Studio.taskName from the FwResources bundle and links the help file
 * base/studio_overview.html.
 */
private boolean taskHeader(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:taskHeader
            iManTaskHeaderTag _jspx_th_dev_taskHeader_0 = (iManTaskHeaderTag) taskHeaderTagPool.get(taskHeaderTagClass == null ? (taskHeaderTagClass = loadClass("com.novell.emframe.tags.iManTaskHeaderTag")) : taskHeaderTagClass);
            _jspx_th_dev_taskHeader_0.setPageContext(pageContext);
            _jspx_th_dev_taskHeader_0.setParent(null);
            _jspx_th_dev_taskHeader_0.setTitleKey("Studio.taskName");
            _jspx_th_dev_taskHeader_0.setTitleBundle("FwResources");
            _jspx_th_dev_taskHeader_0.setHelpFile("base/studio_overview.html");
            int _jspx_eval_dev_taskHeader_0 = _jspx_th_dev_taskHeader_0.doStartTag();
            if (_jspx_th_dev_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            taskHeaderTagPool.reuse(_jspx_th_dev_taskHeader_0);
          }
          return false;
        }



/**
 * Includes dev/Messagebar_inc.jsp through the iman:include tag.
 */
private boolean includeMessagebar(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:include
            iManIncludeTag _jspx_th_dev_include_0 = (iManIncludeTag) includeTagPool.get(includeTagClass == null ? (includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")) : includeTagClass);
            _jspx_th_dev_include_0.setPageContext(pageContext);
            _jspx_th_dev_include_0.setParent(null);
            _jspx_th_dev_include_0.setPage("dev/Messagebar_inc.jsp");
            int _jspx_eval_dev_include_0 = _jspx_th_dev_include_0.doStartTag();
            if (_jspx_th_dev_include_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            includeTagPool.reuse(_jspx_th_dev_include_0);
          }
          return false;
        }



/**
 * Writes item.id with the default escaping as the TR id attribute.
 */
private boolean outRowId(Tag _jspx_th_c_forEach_2, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_10 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_10.setPageContext(pageContext);
            _jspx_th_c_out_10.setParent(_jspx_th_c_forEach_2);
            _jspx_th_c_out_10.setValue("${item.id}");
            int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
            if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_10);
          }
          return false;
        }



/**
 * Runs c:choose inside the row loop; its body calls the two c:when helpers in order. For example,
 * type task writes the rbsTask2 icon cell, type page writes the rbsBook2 cell, and any other type
 * writes neither.
 */
private boolean chooseRowIcon(Tag _jspx_th_c_forEach_2, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:choose
            ChooseTag _jspx_th_c_choose_0 = (ChooseTag) chooseTagPool.get(chooseTagClass == null ? (chooseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.ChooseTag")) : chooseTagClass);
            _jspx_th_c_choose_0.setPageContext(pageContext);
            _jspx_th_c_choose_0.setParent(_jspx_th_c_forEach_2);
            int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
            if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
              do {
                out.write("\r\n                     ");
                // The c:when handler has the choose handler as its parent, which is how c:choose
                // lets only the first matching branch write.
                if (whenTaskIcon(_jspx_th_c_choose_0, pageContext)) {
                  return true;
                }
                out.write("\r\n                     ");
                // This branch is tested only when the task branch has not already matched under
                // the same choose parent.
                if (whenPageIcon(_jspx_th_c_choose_0, pageContext)) {
                  return true;
                }
                out.write("\r\n                  ");
                int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            chooseTagPool.reuse(_jspx_th_c_choose_0);
          }
          return false;
        }



/**
 * The EL test compares item.type with the literal 'task'; when it holds, the body writes a TD that
 * holds the task icon.
 */
private boolean whenTaskIcon(Tag _jspx_th_c_choose_0, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:when
            WhenTag _jspx_th_c_when_0 = (WhenTag) whenTagPool.get(whenTagClass == null ? (whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")) : whenTagClass);
            _jspx_th_c_when_0.setPageContext(pageContext);
            _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
            _jspx_th_c_when_0.setTest("${item.type=='task'}");
            int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
            if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
              do {
                out.write("\r\n                        ");
                out.write("<TD>");
                out.write("<IMG src=\"/nps/portal/modules/dev/images/dir/rbsTask2.gif\">");
                out.write("</TD>\r\n                     ");
                int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            whenTagPool.reuse(_jspx_th_c_when_0);
          }
          return false;
        }



/**
 * The EL test compares item.type with the literal 'page'; when it holds, the body writes a TD that
 * holds the book icon.
 */
private boolean whenPageIcon(Tag _jspx_th_c_choose_0, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:when
            WhenTag _jspx_th_c_when_1 = (WhenTag) whenTagPool.get(whenTagClass == null ? (whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")) : whenTagClass);
            _jspx_th_c_when_1.setPageContext(pageContext);
            _jspx_th_c_when_1.setParent(_jspx_th_c_choose_0);
            _jspx_th_c_when_1.setTest("${item.type=='page'}");
            int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
            if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
              do {
                out.write("\r\n                        ");
                out.write("<TD>");
                out.write("<IMG src=\"/nps/portal/modules/dev/images/dir/rbsBook2.gif\">");
                out.write("</TD>\r\n                     ");
                int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
              return true;
            whenTagPool.reuse(_jspx_th_c_when_1);
          }
          return false;
        }



/**
 * Writes item.displayName, escaped, as the visible text of the row; its parent is the third
 * forEach.
 */
private boolean outRowDisplayName(Tag _jspx_th_c_forEach_2, PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  c:out
            OutTag _jspx_th_c_out_11 = (OutTag) outTagPool.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
            _jspx_th_c_out_11.setPageContext(pageContext);
            _jspx_th_c_out_11.setParent(_jspx_th_c_forEach_2);
            _jspx_th_c_out_11.setValue("${item.displayName}");
            int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
            if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE)
              return true;
            outTagPool.reuse(_jspx_th_c_out_11);
          }
          return false;
        }



/**
 * The New button calls createPlugin, and return false stops the click's default action.
 */
private boolean buttonNew(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:button
            iManButtonTag _jspx_th_fw_button_0 = (iManButtonTag) buttonTagPool.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
            _jspx_th_fw_button_0.setPageContext(pageContext);
            _jspx_th_fw_button_0.setParent(null);
            _jspx_th_fw_button_0.setKey("New");
            _jspx_th_fw_button_0.setOnClick("createPlugin(); return false;");
            int _jspx_eval_fw_button_0 = _jspx_th_fw_button_0.doStartTag();
            if (_jspx_th_fw_button_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            buttonTagPool.reuse(_jspx_th_fw_button_0);
          }
          return false;
        }



/**
 * The Modify button calls modifyPlugin, which needs exactly one selected row.
 */
private boolean buttonModify(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:button
            iManButtonTag _jspx_th_fw_button_1 = (iManButtonTag) buttonTagPool.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
            _jspx_th_fw_button_1.setPageContext(pageContext);
            _jspx_th_fw_button_1.setParent(null);
            _jspx_th_fw_button_1.setKey("Modify");
            _jspx_th_fw_button_1.setOnClick("modifyPlugin(); return false;");
            int _jspx_eval_fw_button_1 = _jspx_th_fw_button_1.doStartTag();
            if (_jspx_th_fw_button_1.doEndTag() == Tag.SKIP_PAGE)
              return true;
            buttonTagPool.reuse(_jspx_th_fw_button_1);
          }
          return false;
        }



/**
 * The Copy button calls copyPlugin, which needs exactly one selected row.
 */
private boolean buttonCopy(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:button
            iManButtonTag _jspx_th_fw_button_2 = (iManButtonTag) buttonTagPool.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
            _jspx_th_fw_button_2.setPageContext(pageContext);
            _jspx_th_fw_button_2.setParent(null);
            _jspx_th_fw_button_2.setKey("Copy");
            _jspx_th_fw_button_2.setOnClick("copyPlugin(); return false;");
            int _jspx_eval_fw_button_2 = _jspx_th_fw_button_2.doStartTag();
            if (_jspx_th_fw_button_2.doEndTag() == Tag.SKIP_PAGE)
              return true;
            buttonTagPool.reuse(_jspx_th_fw_button_2);
          }
          return false;
        }



/**
 * The Delete button calls deletePlugin, which asks for confirmation and then submits the form with
 * every selected id.
 */
private boolean buttonDelete(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:button
            iManButtonTag _jspx_th_fw_button_3 = (iManButtonTag) buttonTagPool.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
            _jspx_th_fw_button_3.setPageContext(pageContext);
            _jspx_th_fw_button_3.setParent(null);
            _jspx_th_fw_button_3.setKey("Delete");
            _jspx_th_fw_button_3.setOnClick("deletePlugin()");
            int _jspx_eval_fw_button_3 = _jspx_th_fw_button_3.doStartTag();
            if (_jspx_th_fw_button_3.doEndTag() == Tag.SKIP_PAGE)
              return true;
            buttonTagPool.reuse(_jspx_th_fw_button_3);
          }
          return false;
        }



/**
 * Runs iman:bar with no attributes, just above the Done button.
 */
private boolean bar(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:bar
            iManBarTag _jspx_th_fw_bar_0 = (iManBarTag) barTagPool.get(barTagClass == null ? (barTagClass = loadClass("com.novell.emframe.tags.iManBarTag")) : barTagClass);
            _jspx_th_fw_bar_0.setPageContext(pageContext);
            _jspx_th_fw_bar_0.setParent(null);
            int _jspx_eval_fw_bar_0 = _jspx_th_fw_bar_0.doStartTag();
            if (_jspx_th_fw_bar_0.doEndTag() == Tag.SKIP_PAGE)
              return true;
            barTagPool.reuse(_jspx_th_fw_bar_0);
          }
          return false;
        }



/**
 * The Done button calls onExit, which navigates back using the GI_ID return value.
 */
private boolean buttonDone(PageContext pageContext)
            throws Throwable {
          JspWriter out = pageContext.getOut();
          {
            //  iman:button
            iManButtonTag _jspx_th_fw_button_4 = (iManButtonTag) buttonTagPool.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
            _jspx_th_fw_button_4.setPageContext(pageContext);
            _jspx_th_fw_button_4.setParent(null);
            _jspx_th_fw_button_4.setKey("Done");
            _jspx_th_fw_button_4.setOnClick("onExit(); return false;");
            int _jspx_eval_fw_button_4 = _jspx_th_fw_button_4.doStartTag();
            if (_jspx_th_fw_button_4.doEndTag() == Tag.SKIP_PAGE)
              return true;
            buttonTagPool.reuse(_jspx_th_fw_button_4);
          }
          return false;
        }
/**
 * Each of these Class fields stays null until the first helper that needs it calls loadClass, and
 * from then on the stored Class is reused. outTagClass serves both c:out pools.
 */
static Class forEachTagClass;
static Class stringtableTagClass;
static Class outTagClass;
static Class eMFrameScriptsTagClass;
static Class stringTagClass;
static Class toScriptTagClass;
static Class taskHeaderTagClass;
static Class includeTagClass;
static Class chooseTagClass;
static Class whenTagClass;
static Class buttonTagClass;
static Class barTagClass;

/**
 * Resolves a tag handler class by name for the pools.
 */
static Class loadClass(String name) {
        try {
          return Class.forName(name);
        } catch (ClassNotFoundException e) {
          // A missing class is reported as NoClassDefFoundError, an Error, so callers need no
          // checked-exception handling. The error keeps only the original message.
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
}
