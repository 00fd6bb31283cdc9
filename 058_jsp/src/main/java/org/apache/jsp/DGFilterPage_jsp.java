/*
 * Renders an HTML form for editing a search filter, with labels taken from DynamicGroup.* string
 * keys: a list of existing values with add and remove buttons, a read-only base DN field with an
 * object selector, scope and x-chain drop-downs, and a filter text area. _jspService writes the
 * static markup in document order. At each dynamic spot it calls one private render method, which
 * borrows a tag handler from a per-type TagHandlerPool, sets the handler's attributes, runs it and
 * hands it back. Every render method returns true when a tag's doEndTag yields Tag.SKIP_PAGE (5),
 * and each caller then returns at once, so nothing after that tag is written. Input arrives as
 * EL-scoped attributes such as valuesParam, basednParam, scopeParam, xchainParam, filterParam,
 * taskId and ContextPath, and leaves as a POST to /servlet/frameservice whose hidden fields the
 * page's JavaScript fills in.
 */
package org.apache.jsp;

import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * The container may call _jspService on one instance from several threads at once, so per-request
 * state stays in locals and the PageContext; the instance fields hold only the handler pools, and
 * the static fields hold the lazily loaded tag classes.
 */
public class DGFilterPage_jsp extends HttpJspBase
{

	/**
	 * Private and static, so one value is shared by every instance of this page; getIncludes hands
	 * it out as-is.
	 */
	private static Vector jspIncludes;

	public List getIncludes()
	{
		return jspIncludes;
	}

	/**
	 * Each pool serves one tag class: stringtableBundlePool serves only renderStringtable, while
	 * stringKeyPool supplies the iManStringTag behind all 26 renderStringN methods and
	 * outValuePool the OutTag behind the six renderOutN methods.
	 */
	private TagHandlerPool stringtableBundlePool;
	private TagHandlerPool stringKeyPool;
	private TagHandlerPool outValuePool;
	private TagHandlerPool eMFrameScriptsPool;
	private TagHandlerPool osScriptsPool;
	/**
	 * includePagePool is shared by the five renderIncludeN methods, including renderInclude4,
	 * which runs inside the IfTag body.
	 */
	private TagHandlerPool includePagePool;
	private TagHandlerPool forEachVarItemsPool;
	/**
	 * Shared by renderButton0 and renderButton1; each one gets a handler, sets its own key and
	 * onClick, and returns the handler before the next one asks.
	 */
	private TagHandlerPool buttonOnClickKeyPool;
	private TagHandlerPool osWindowedPool;
	/**
	 * choosePool, whenTestPool and otherwisePool serve the scope and x-chain blocks. A parent
	 * ChooseTag stays checked out while its WhenTag and OtherwiseTag children come from separate
	 * pools, so nesting never asks one pool for the handler it has already lent out.
	 */
	private TagHandlerPool choosePool;
	private TagHandlerPool whenTestPool;
	private TagHandlerPool otherwisePool;
	private TagHandlerPool ifTestPool;
	/**
	 * Serves only the three SetTag calls made inside the IfTag body of renderIf0.
	 */
	private TagHandlerPool setVarValueScopePool;
	private TagHandlerPool osFooterPool;

	/**
	 * Every pool exists before the first request and no render method creates one, so each render
	 * method can call get on its pool without a null check.
	 */
	public DGFilterPage_jsp()
	{
		stringtableBundlePool = new TagHandlerPool();
		stringKeyPool = new TagHandlerPool();
		outValuePool = new TagHandlerPool();
		eMFrameScriptsPool = new TagHandlerPool();
		osScriptsPool = new TagHandlerPool();
		includePagePool = new TagHandlerPool();
		forEachVarItemsPool = new TagHandlerPool();
		buttonOnClickKeyPool = new TagHandlerPool();
		osWindowedPool = new TagHandlerPool();
		choosePool = new TagHandlerPool();
		whenTestPool = new TagHandlerPool();
		otherwisePool = new TagHandlerPool();
		ifTestPool = new TagHandlerPool();
		setVarValueScopePool = new TagHandlerPool();
		osFooterPool = new TagHandlerPool();
	}

	/**
	 * Mirrors the constructor one-for-one and lets each pool drop the handlers it has cached; a
	 * pool added to the constructor needs a matching release here.
	 */
	public void _jspDestroy()
	{
		stringtableBundlePool.release();
		stringKeyPool.release();
		outValuePool.release();
		eMFrameScriptsPool.release();
		osScriptsPool.release();
		includePagePool.release();
		forEachVarItemsPool.release();
		buttonOnClickKeyPool.release();
		osWindowedPool.release();
		choosePool.release();
		whenTestPool.release();
		otherwisePool.release();
		ifTestPool.release();
		setVarValueScopePool.release();
		osFooterPool.release();
	}

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
	    // The locals start as null so the catch and finally blocks can tell how far setup got
	    // before a failure.
	    JspFactory _jspxFactory = null;
	    javax.servlet.jsp.PageContext pageContext = null;
	    HttpSession session = null;
	    ServletContext application = null;
	    ServletConfig config = null;
	    JspWriter out = null;
	    Object page = this;
	    JspWriter _jspx_out = null;
	    try
		{
	        _jspxFactory = JspFactory.getDefaultFactory();
	        // The content type is set before the page context and its writer exist, so the UTF-8
	        // charset applies to everything written afterwards.
	        response.setContentType("text/html;charset=utf-8");
	        // The arguments ask for no error page URL, a session (so session below is non-null),
	        // an 8192-character output buffer and autoflush when that buffer fills.
	        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
	        application = pageContext.getServletContext();
	        config = pageContext.getServletConfig();
	        session = pageContext.getSession();
	        out = pageContext.getOut();
	        _jspx_out = out;
	        // The licence header is written as an HTML comment, so it reaches the browser inside
	        // every response.
	        out.write("<!--\r\n   Name:  DGFilterPage.jsp\r\n\r\n   Copyright (c) 1997-2003 Example Vendor, Inc.  All Rights Reserved.\r\n\r\n   THIS WORK IS SUBJECT TO U.S. AND INTERNATIONAL COPYRIGHT LAWS AND TREATIES.\r\n   USE AND REDISTRIBUTION OF THIS WORK IS SUBJECT TO THE LICENSE AGREEMENT\r\n   ACCOMPANYING THE SOFTWARE DEVELOPMENT KIT (SDK) THAT CONTAINS THIS WORK.\r\n   PURSUANT TO THE SDK LICENSE AGREEMENT, EXAMPLE VENDOR HEREBY GRANTS TO DEVELOPER A\r\n   ROYALTY-FREE, NON-EXCLUSIVE LICENSE TO INCLUDE EXAMPLE VENDOR'S SAMPLE CODE IN ITS\r\n   PRODUCT. EXAMPLE VENDOR GRANTS DEVELOPER WORLDWIDE DISTRIBUTION RIGHTS TO MARKET,\r\n   DISTRIBUTE, OR SELL EXAMPLE VENDOR'S SAMPLE CODE AS A COMPONENT OF DEVELOPER'S\r\n   PRODUCTS. EXAMPLE VENDOR SHALL HAVE NO OBLIGATIONS TO DEVELOPER OR DEVELOPER'S\r\n   CUSTOMERS WITH RESPECT TO THIS CODE.\r\n\r\n-->\r\n");
	        out.write("\r\n");
	        out.write("\r\n");
	        out.write("\r\n");
	        out.write("\r\n\r\n\r\n");
	        // The first tag on the page. It names the BaseResources bundle and runs ahead of every
	        // renderStringN lookup.
	        if(renderStringtable(pageContext))
				return;
	        out.write("\r\n\r\n");
	        out.write("<html>\r\n   ");
	        out.write("<head>\r\n      ");
	        out.write("<title>");
	        // The page title is the looked-up text of DynamicGroup.FilterPageTitle, written
	        // between the title tags.
	        if(renderString0(pageContext))
	            return;
	        out.write("</title>\r\n      ");
	        out.write("<link rel=\"stylesheet\" href=\"");
	        // The context path is written directly in front of a fixed stylesheet path. For
	        // example, a ContextPath of "/app" yields
	        // href="/app/portal/modules/dev/css/hf_style.css".
	        if(renderOut0(pageContext))
	            return;
	        out.write("/portal/modules/dev/css/hf_style.css\">\r\n      ");
	        // Both script tags write into the head, in this order, before any page-specific script
	        // appears.
	        if(renderEMFrameScripts(pageContext))
				return;
	        out.write("\r\n      ");
	        if(renderOsScripts(pageContext))
				return;
	        out.write("\r\n\t  ");
 
						// Calls equals on the attribute itself, so the session must hold
						// DeviceType: a missing one makes getAttribute return null, the call
						// throws, and the catch block below passes the throwable to page error
						// handling. ASScripts_inc.jsp is included only when the value equals
						// "browser".
						if(session.getAttribute("DeviceType").equals("browser")) {  
					
	        out.write("\r\n      \t");
	        if(renderInclude0(pageContext))
				return;
	        out.write("\r\n\t  ");
 } 
	        out.write("\r\n      ");
			// PageScripts_inc.jsp is included for every device type, ahead of the inline script
			// block.
			if(renderInclude1(pageContext)) return;
	        out.write("\r\n      ");
	        // Client-side logic. filterCallback stores its criterion in asHiddenField and sets
	        // valueOpHiddenField to "modify"; addValue sets "add"; refreshValue sets "refresh"
	        // only when the list has at least one option. removeValue submits "remove" only when
	        // two or more options remain; with one option it shows an alert instead. Each
	        // submitting path then calls showCurrentPage.
	        out.write("<script language=\"JavaScript\">\r\n\r\n         function isPageValid()\r\n         {\r\n            return true;\r\n         }\r\n\r\n         function filterCallback(controlName,type, criterion)\r\n         {\r\n            var strResults=\"\";\r\n            strResults += criterion;\r\n            document.DGFilterPageForm.asHiddenField.value = strResults;\r\n            document.DGFilterPageForm.valueOpHiddenField.value = \"modify\";\r\n            showCurrentPage();\r\n         }\r\n\r\n         function addValue()\r\n         {\r\n            document.DGFilterPageForm.valueOpHiddenField.value = \"add\";\r\n            showCurrentPage();\r\n         }\r\n\r\n         function removeValue()\r\n         {\r\n            var opt = document.DGFilterPageForm.allValuesControl.options;\r\n            if(opt.length > 1)\r\n            {\r\n               document.DGFilterPageForm.valueOpHiddenField.value = \"remove\";\r\n               showCurrentPage();\r\n            }\r\n            else\r\n            {\r\n               alert(\"");
		    // The looked-up DynamicGroup.LastValueWarning text lands between the quotes of
		    // alert("..."), completing the removeValue branch that runs when one value is left.
		    if(renderString1(pageContext))
		        return;
	        out.write("\");\r\n            }\r\n         }\r\n\r\n         function refreshValue()\r\n         {\r\n            var opt = document.DGFilterPageForm.allValuesControl.options;\r\n            if(opt.length > 0)\r\n            {\r\n               document.DGFilterPageForm.valueOpHiddenField.value = \"refresh\";\r\n               showCurrentPage();\r\n            }\r\n         }\r\n\r\n      ");
	        out.write("</script>\r\n\r\n   ");
	        out.write("</head>\r\n   ");
	        // The body's onLoad handler calls returnFromOS when the page finishes loading in the
	        // browser.
	        out.write("<body TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();\">\r\n      ");
	        // The form posts to the context path followed by /servlet/frameservice; renderOut1
	        // evaluates ContextPath again rather than reusing the value written for the stylesheet
	        // link.
	        out.write("<form name=\"DGFilterPageForm\" method=post action=\"");
	        if(renderOut1(pageContext))
	            return;
	        out.write("/servlet/frameservice\">\r\n         ");
	        // The NPService hidden field carries the taskId value, so the POST identifies the task
	        // this form belongs to.
	        out.write("<input type=hidden name=\"NPService\" value=\"");
	        if(renderOut2(pageContext))
	            return;
	        out.write("\"/>\r\n         ");
	        // Both hidden fields start empty. The JavaScript above writes the selected criterion
	        // and one of add, remove, refresh or modify into them just before it submits.
	        out.write("<input type=hidden name=\"asHiddenField\" value=\"\">\r\n         ");
	        out.write("<input type=hidden name=\"valueOpHiddenField\" value=\"\">\r\n\r\n         ");
	        // Both includes are written inside the form, so any inputs they emit are posted with
	        // it.
	        if(renderInclude2(pageContext))
	            return;
	        out.write("\r\n         ");
			if(renderInclude3(pageContext)) return;
	        out.write("\r\n         ");
	        out.write("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\r\n            ");
	        out.write("<tr bgcolor=\"#DFDDD5\">\r\n               ");
	        out.write("<td width=\"1%\" >");
	        out.write("<div align=\"right\">");
	        out.write("<b>");
	        out.write("<font color=\"#000000\">");
	        if(renderString2(pageContext))
	            return;
	        out.write(" ");
	        out.write("</font>");
	        out.write("</b>");
	        out.write("</div>");
	        out.write("</td>\r\n               ");
	        out.write("<td width=\"10%\" align=left>\r\n               ");
	        // Changing the selection calls refreshValue, which submits the form with the "refresh"
	        // operation.
	        out.write("<select name=\"allValuesControl\"  onchange=\"refreshValue()\" style=\"WIDTH: 150px\" >\r\n                  ");
	        // Writes one option element per entry of valuesParam into the select opened just
	        // above.
	        if(renderForEach0(pageContext))
	            return;
	        out.write("\r\n               ");
	        out.write("</td>\r\n               ");
	        out.write("<td align=left width=\"1%\">\r\n                  ");
	        // The add button sits in its own narrow cell next to the value list, and the remove
	        // button follows in the wide cell.
	        if(renderButton0(pageContext))
	            return;
	        out.write("\r\n               ");
	        out.write("</td>\r\n               ");
	        out.write("<td align=left  width=\"85%\">\r\n                  ");
	        if(renderButton1(pageContext))
	            return;
	        out.write("\r\n               ");
	        out.write("</td>\r\n            ");
	        out.write("</tr>\r\n            ");
	        out.write("<table border=0 cellspacing=\"2\" cellpadding=\"0\" class=\"mediumtext\">\r\n               ");
	        out.write("<tr>\r\n                  ");
	        out.write("<td  ALIGN=LEFT VALIGN=TOP>\r\n                  ");
	        out.write("<br>");
	        if(renderString3(pageContext))
	            return;
	        out.write("<br>\r\n                        ");
	        // The base DN input is read-only, so its value changes only through the object
	        // selector rendered right after it.
	        out.write("<input type=text name=\"basednControl\"   style=\"color:gray\" readonly style=\"WIDTH: 270px\" value=\"");
	        if(renderOut4(pageContext))
	            return;
	        out.write("\" size=40>");
	        // The object selector is written immediately after the input it names through its
	        // control attribute.
	        if(renderOs0(pageContext))
	            return;
	        out.write("\r\n                  ");
	        out.write("</td>\r\n            ");
	        out.write("</tr>\r\n         ");
	        out.write("</table>\r\n         ");
	        out.write("<table border=0 cellspacing=\"2\" cellpadding=\"0\" class=\"mediumtext\">\r\n            ");
	        out.write("<tr>\r\n               ");
	        out.write("<td ALIGN=LEFT VALIGN=TOP>\r\n               ");
	        out.write("<br>");
	        if(renderString4(pageContext))
	            return;
	        out.write("<br>\r\n                     ");
	        out.write("<select name=\"scopeControl\" size=\"1\" style=\"WIDTH: 270px\" >\r\n               ");
	        // The scope select is filled by a choose block that picks which of three option orders
	        // to write, so exactly one option is pre-selected.
	        if(renderChoose0(pageContext))
	            return;
	        out.write("\r\n                  ");
	        out.write("</select>\r\n               ");
	        out.write("</td>\r\n            ");
	        out.write("</tr>\r\n         ");
	        out.write("</table>\r\n         ");
	        out.write("<table border=0 cellspacing=\"2\" cellpadding=\"0\" class=\"mediumtext\">\r\n            ");
	        out.write("<tr>\r\n               ");
	        out.write("<td ALIGN=LEFT VALIGN=TOP>\r\n                  ");
	        out.write("<br>");
	        if(renderString17(pageContext))
	            return;
	        out.write("<br>\r\n                        ");
	        out.write("<select name=\"xchainControl\" size=\"1\" style=\"WIDTH: 270px\" >\r\n                  ");
	        // The x-chain select is filled the same way, with two options instead of three.
	        if(renderChoose1(pageContext))
	            return;
	        out.write("\r\n                     ");
	        out.write("</select>\r\n               ");
	        out.write("</td>\r\n            ");
	        out.write("</tr>\r\n         ");
	        out.write("</table>\r\n         ");
	        out.write("<table border=0 cellspacing=\"2\" cellpadding=\"0\" class=\"mediumtext\">\r\n         ");
	        out.write("<tr>\r\n            ");
	        out.write("<td align=left >\r\n               ");
	        out.write("<br>");
	        if(renderString24(pageContext))
	            return;
	        out.write("<br>\r\n               ");
	        // The text area's content is the current filter, written between the opening and
	        // closing TEXTAREA tags.
	        out.write("<TEXTAREA name=\"filterControl\" style=\"WIDTH: 270px\" rows=\"10\" cols=\"40\">");
	        if(renderOut5(pageContext))
	            return;
	        out.write("</TEXTAREA>\r\n            ");
	        out.write("</td>\r\n            ");
	        // Adds two extra table cells only for browser devices. The test reads the EL value
	        // DEVICE_TYPE, not the DeviceType session attribute checked in the head.
	        if(renderIf0(pageContext))
	            return;
	        out.write("\r\n         ");
	        out.write("</tr>\r\n         ");
	        out.write("</table>\r\n      ");
	        out.write("</form>\r\n      ");
	        // The footer tag is written after the form closes but still inside the body.
	        if(renderOsFooter0(pageContext))
	            return;
	        out.write("\r\n   ");
	        out.write("</body>\r\n");
	        out.write("</html>\r\n");
	    }
	    catch(Throwable t)
		{
	        // Clearing the buffer drops any output not yet sent, so error handling does not start
	        // inside a half-written form; anything already flushed by autoflush has reached the
	        // client and stays there.
	        out = _jspx_out;
	        if(out != null && out.getBufferSize() != 0)
	            out.clearBuffer();
	        // If getPageContext itself failed, pageContext is null, nothing further happens here
	        // and the method returns normally.
	        if(pageContext != null)
	            pageContext.handlePageException(t);
	    }
	    finally
		{
	        // Runs on every path, including the early returns after a SKIP_PAGE result, so the
	        // page context is always given back to the factory that issued it.
	        if(_jspxFactory != null)
	            _jspxFactory.releasePageContext(pageContext);
	    }
	}

	/**
	 * Pattern shared by every render method: get a handler from its pool, bind it to the page
	 * context, give it a parent (null at top level), set its attributes, then run doStartTag and
	 * doEndTag. A doEndTag of 5 (Tag.SKIP_PAGE) makes the method return true without giving the
	 * handler back. Otherwise the handler goes back to the pool and the method returns false. Here
	 * the doStartTag result is ignored because this tag has no body on this page.
	 */
	private boolean renderStringtable(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		// The tag class is looked up by name on the first call and cached in the static field, so
		// later calls skip Class.forName.
		iManStringtableTag stringtableTag = (iManStringtableTag)stringtableBundlePool.get(stringtableTagClass==null?(stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")):stringtableTagClass);
		stringtableTag.setPageContext(pageContext);
		stringtableTag.setParent(null);
		stringtableTag.setBundle("BaseResources");
		stringtableTag.doStartTag();
		if(stringtableTag.doEndTag() == 5)
			return true;
		stringtableBundlePool.reuse(stringtableTag);
		return false;
	}

	/**
	 * Same get, configure, run and reuse sequence as renderStringtable, with a key in place of a
	 * bundle; the tag's output becomes the page title text.
	 */
	private boolean renderString0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.FilterPageTitle");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Writes the EL value of ContextPath, found by searching page, request, session and
	 * application scope in turn. OutTag escapes XML characters by default, and a missing value
	 * writes nothing.
	 */
	private boolean renderOut0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OutTag outTag = (OutTag)outValuePool.get(outTagClass==null?(outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")):outTagClass);
		outTag.setPageContext(pageContext);
		outTag.setParent(null);
		outTag.setValue("${ContextPath}");
		outTag.doStartTag();
		if(outTag.doEndTag() == 5)
			return true;
		outValuePool.reuse(outTag);
		return false;
	}

	/**
	 * Takes no attributes; only the page context and a null parent are set before it runs.
	 */
	private boolean renderEMFrameScripts(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManeMFrameScriptsTag eMFrameScriptsTag = (iManeMFrameScriptsTag)eMFrameScriptsPool.get(eMFrameScriptsTagClass==null?(eMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag")):eMFrameScriptsTagClass);
		eMFrameScriptsTag.setPageContext(pageContext);
		eMFrameScriptsTag.setParent(null);
		eMFrameScriptsTag.doStartTag();
		if(eMFrameScriptsTag.doEndTag() == 5)
			return true;
		eMFrameScriptsPool.reuse(eMFrameScriptsTag);
		return false;
	}

	/**
	 * Like renderEMFrameScripts, it sets no attributes, and its output follows the eMFrame scripts
	 * inside the head.
	 */
	private boolean renderOsScripts(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManOSScriptsTag osScriptsTag = (iManOSScriptsTag)osScriptsPool.get(osScriptsTagClass==null?(osScriptsTagClass = loadClass("com.novell.emframe.tags.iManOSScriptsTag")):osScriptsTagClass);
		osScriptsTag.setPageContext(pageContext);
		osScriptsTag.setParent(null);
		osScriptsTag.doStartTag();
		if(osScriptsTag.doEndTag() == 5)
			return true;
		osScriptsPool.reuse(osScriptsTag);
		return false;
	}

	/**
	 * Reached only from the browser branch of _jspService. It includes dev/ASScripts_inc.jsp
	 * through an iManIncludeTag drawn from includePagePool.
	 */
	private boolean renderInclude0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManIncludeTag includeTag = (iManIncludeTag)includePagePool.get(includeTagClass==null?(includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")):includeTagClass);
		includeTag.setPageContext(pageContext);
		includeTag.setParent(null);
		includeTag.setPage("dev/ASScripts_inc.jsp");
		includeTag.doStartTag();
		if(includeTag.doEndTag() == 5)
			return true;
		includePagePool.reuse(includeTag);
		return false;
	}

	/**
	 * Includes dev/PageScripts_inc.jsp on every request, regardless of device type.
	 */
	private boolean renderInclude1(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManIncludeTag includeTag = (iManIncludeTag)includePagePool.get(includeTagClass==null?(includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")):includeTagClass);
		includeTag.setPageContext(pageContext);
		includeTag.setParent(null);
		includeTag.setPage("dev/PageScripts_inc.jsp");
		includeTag.doStartTag();
		if(includeTag.doEndTag() == 5)
			return true;
		includePagePool.reuse(includeTag);
		return false;
	}

	/**
	 * The key's text is written with no escaping by this method, straight into the JavaScript
	 * string literal opened by the preceding write.
	 */
	private boolean renderString1(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.LastValueWarning");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Evaluates ContextPath a second time, as the prefix of the form's action URL.
	 */
	private boolean renderOut1(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OutTag outTag = (OutTag)outValuePool.get(outTagClass==null?(outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")):outTagClass);
		outTag.setPageContext(pageContext);
		outTag.setParent(null);
		outTag.setValue("${ContextPath}");
		outTag.doStartTag();
		if(outTag.doEndTag() == 5)
			return true;
		outValuePool.reuse(outTag);
		return false;
	}

	/**
	 * Writes taskId escaped for XML into the value attribute of the NPService field; if taskId is
	 * absent, the attribute is left empty.
	 */
	private boolean renderOut2(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OutTag outTag = (OutTag)outValuePool.get(outTagClass==null?(outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")):outTagClass);
		outTag.setPageContext(pageContext);
		outTag.setParent(null);
		outTag.setValue("${taskId}");
		outTag.doStartTag();
		if(outTag.doEndTag() == 5)
			return true;
		outValuePool.reuse(outTag);
		return false;
	}

	/**
	 * Includes dev/Messagebar_inc.jsp inside the form, just after the hidden fields.
	 */
	private boolean renderInclude2(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManIncludeTag includeTag = (iManIncludeTag)includePagePool.get(includeTagClass==null?(includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")):includeTagClass);
		includeTag.setPageContext(pageContext);
		includeTag.setParent(null);
		includeTag.setPage("dev/Messagebar_inc.jsp");
		includeTag.doStartTag();
		if(includeTag.doEndTag() == 5)
			return true;
		includePagePool.reuse(includeTag);
		return false;
	}

	/**
	 * Includes dev/BookVars_inc.jsp directly after the message bar include, still inside the form.
	 */
	private boolean renderInclude3(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManIncludeTag includeTag = (iManIncludeTag)includePagePool.get(includeTagClass==null?(includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")):includeTagClass);
		includeTag.setPageContext(pageContext);
		includeTag.setParent(null);
		includeTag.setPage("dev/BookVars_inc.jsp");
		includeTag.doStartTag();
		if(includeTag.doEndTag() == 5)
			return true;
		includePagePool.reuse(includeTag);
		return false;
	}

	/**
	 * The DynamicGroup.AllValuesLabel text is written inside bold, right-aligned markup in the
	 * first cell of the values row.
	 */
	private boolean renderString2(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.AllValuesLabel");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	// Writes one option per entry of valuesParam; errors from the body are handed to the tag's doCatch.
	private boolean renderForEach0(PageContext pageContext) throws Throwable
	{
		// Unlike the other render methods, this one gives the handler back to the pool in finally,
		// so the handler is reused even when the body returns early or throws.
		JspWriter out = pageContext.getOut();
		ForEachTag forEachTag = (ForEachTag)forEachVarItemsPool.get(forEachTagClass==null?(forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag")):forEachTagClass);
		forEachTag.setPageContext(pageContext);
		forEachTag.setParent(null);
		// element is the loop variable each iteration exposes to renderOut3. For example,
		// valuesParam holding "a" and "b" produces two option elements, one for each string.
		forEachTag.setItems("${valuesParam}");
		forEachTag.setVar("element");
		try
		{
			// A nonzero result means there is at least one item; an empty or absent valuesParam
			// gives 0, so the select gets no options.
			int _jspx_eval_c_forEach_0 = forEachTag.doStartTag();
			if(_jspx_eval_c_forEach_0 != 0)
			{
				do
				{
					out.write("\r\n                  ");
					out.write("<option> ");
					if(renderOut3(forEachTag, pageContext))
		                return true;
					out.write(" ");
					out.write("</option>\r\n                  ");
				} while(forEachTag.doAfterBody() == 2);
			}
			if(forEachTag.doEndTag() == 5)
	            return true;
		}
		catch(Throwable _jspx_exception)
		{
			// Any throwable from the loop, including one from renderOut3, goes to the tag's
			// doCatch instead of propagating directly.
			forEachTag.doCatch(_jspx_exception);
		}
		finally
		{
			// doFinally runs before reuse, so the handler finishes with this loop before the pool
			// can hand it out again.
			forEachTag.doFinally();
			forEachVarItemsPool.reuse(forEachTag);
		}
		return false;
	}

	/**
	 * Runs once per iteration with the ForEachTag as its parent and writes the current element,
	 * XML-escaped, between the option tags.
	 */
	private boolean renderOut3(Tag _jspx_th_c_forEach_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OutTag outTag = (OutTag)outValuePool.get(outTagClass==null?(outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")):outTagClass);
		outTag.setPageContext(pageContext);
		outTag.setParent(_jspx_th_c_forEach_0);
		outTag.setValue("${element}");
		outTag.doStartTag();
		if(outTag.doEndTag() == 5)
			return true;
		outValuePool.reuse(outTag);
		return false;
	}

	/**
	 * The button's label comes from the key AddValuePlus, and its onClick attribute calls the
	 * page's addValue function.
	 */
	private boolean renderButton0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManButtonTag buttonTag = (iManButtonTag)buttonOnClickKeyPool.get(buttonTagClass==null?(buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")):buttonTagClass);
		buttonTag.setPageContext(pageContext);
		buttonTag.setParent(null);
		buttonTag.setKey("AddValuePlus");
		String onClickTemp = "addValue()";
		buttonTag.setOnClick(onClickTemp);
		buttonTag.doStartTag();
		if(buttonTag.doEndTag() == 5)
			return true;
		buttonOnClickKeyPool.reuse(buttonTag);
		return false;
	}

	/**
	 * Same shape as renderButton0, with the key RemoveValueMinus and an onClick that calls
	 * removeValue, which refuses to remove the last value.
	 */
	private boolean renderButton1(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManButtonTag buttonTag = (iManButtonTag)buttonOnClickKeyPool.get(buttonTagClass==null?(buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")):buttonTagClass);
		buttonTag.setPageContext(pageContext);
		buttonTag.setParent(null);
		buttonTag.setKey("RemoveValueMinus");
		String onClickTemp = "removeValue()";
		buttonTag.setOnClick(onClickTemp);
		buttonTag.doStartTag();
		if(buttonTag.doEndTag() == 5)
			return true;
		buttonOnClickKeyPool.reuse(buttonTag);
		return false;
	}

	/**
	 * The DynamicGroup.baseDNLabel text appears above the read-only base DN input.
	 */
	private boolean renderString3(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.baseDNLabel");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Writes basednParam escaped for XML into the input's value attribute; a double quote in the
	 * value becomes &#034;, so the attribute stays closed where the markup closes it.
	 */
	private boolean renderOut4(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OutTag outTag = (OutTag)outValuePool.get(outTagClass==null?(outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")):outTagClass);
		outTag.setPageContext(pageContext);
		outTag.setParent(null);
		outTag.setValue("${basednParam}");
		outTag.doStartTag();
		if(outTag.doEndTag() == 5)
			return true;
		outValuePool.reuse(outTag);
		return false;
	}

	/**
	 * Attribute values are passed as strings: windowed "true", type filter "[containers],[root]",
	 * control "basednControl", history "true" and multi-select "false".
	 */
	private boolean renderOs0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManOSTag osTag = (iManOSTag)osWindowedPool.get(osTagClass==null?(osTagClass = loadClass("com.novell.emframe.tags.iManOSTag")):osTagClass);
		osTag.setPageContext(pageContext);
		osTag.setParent(null);
		osTag.setWindowed("true");
		osTag.setTypeFilter("[containers],[root]");
		osTag.setControl("basednControl");
		osTag.setHistory("true");
		osTag.setMultiSelect("false");
		osTag.doStartTag();
		if(osTag.doEndTag() == 5)
			return true;
		osWindowedPool.reuse(osTag);
		return false;
	}

	/**
	 * The DynamicGroup.ScopeLabel text appears above the scope select.
	 */
	private boolean renderString4(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.ScopeLabel");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Branches are tested in order sub, base, one, then otherwise, and only the first one that
	 * matches writes its options. TagSupport's doAfterBody returns SKIP_BODY, so the do-while body
	 * runs once.
	 */
	private boolean renderChoose0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		ChooseTag chooseTag = (ChooseTag)choosePool.get(chooseTagClass==null?(chooseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.ChooseTag")):chooseTagClass);
		chooseTag.setPageContext(pageContext);
		chooseTag.setParent(null);
		int _jspx_eval_c_choose_0 = chooseTag.doStartTag();
		if(_jspx_eval_c_choose_0 != 0)
		{
			do
			{
				out.write("\r\n                  ");
				if(renderWhen0(chooseTag, pageContext))
	                return true;
				out.write("\r\n                  ");
				if(renderWhen1(chooseTag, pageContext))
	                return true;
				out.write("\r\n                  ");
				if(renderWhen2(chooseTag, pageContext))
	                return true;
				out.write("\r\n                  ");
				if(renderOtherwise0(chooseTag, pageContext))
	                return true;
				out.write("\r\n                ");
			} while(chooseTag.doAfterBody() == 2);
		}
		if(chooseTag.doEndTag() == 5)
            return true;
		choosePool.reuse(chooseTag);
		return false;
	}

	/**
	 * WhenTag needs a ChooseTag parent, which is why the enclosing choose handler is passed in.
	 * The options have no value attributes, so the browser submits the selected option's displayed
	 * text.
	 */
	private boolean renderWhen0(Tag _jspx_th_c_choose_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		WhenTag whenTag = (WhenTag)whenTestPool.get(whenTagClass==null?(whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")):whenTagClass);
		whenTag.setPageContext(pageContext);
		whenTag.setParent(_jspx_th_c_choose_0);
		whenTag.setTest("${scopeParam == 'sub'}");
		int _jspx_eval_c_when_0 = whenTag.doStartTag();
		if(_jspx_eval_c_when_0 != 0)
		{
			do
			{
				out.write("\r\n                     ");
				out.write("<option selected>");
				// With scopeParam "sub", the order is Sub (selected), One, Base.
				if(renderString5(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString6(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString7(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                  ");
			} while(whenTag.doAfterBody() == 2);
		}
		if(whenTag.doEndTag() == 5)
            return true;
		whenTestPool.reuse(whenTag);
		return false;
	}

	/**
	 * The text of DynamicGroup.FilterScopeSub becomes the pre-selected first option of the sub
	 * branch.
	 */
	private boolean renderString5(Tag _jspx_th_c_when_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_0);
		stringTag.setKey("DynamicGroup.FilterScopeSub");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeOne text becomes the second option of the sub branch.
	 */
	private boolean renderString6(Tag _jspx_th_c_when_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_0);
		stringTag.setKey("DynamicGroup.FilterScopeOne");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeBase text becomes the third option of the sub branch.
	 */
	private boolean renderString7(Tag _jspx_th_c_when_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_0);
		stringTag.setKey("DynamicGroup.FilterScopeBase");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Matches only when scopeParam equals "base" and renderWhen0 did not already match.
	 */
	private boolean renderWhen1(Tag _jspx_th_c_choose_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		WhenTag whenTag = (WhenTag)whenTestPool.get(whenTagClass==null?(whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")):whenTagClass);
		whenTag.setPageContext(pageContext);
		whenTag.setParent(_jspx_th_c_choose_0);
		whenTag.setTest("${scopeParam == 'base'}");
		int _jspx_eval_c_when_1 = whenTag.doStartTag();
		if(_jspx_eval_c_when_1 != 0)
		{
			do
			{
				out.write("\r\n                     ");
				out.write("<option selected>");
				// Base comes first and is selected, followed by Sub and One.
				if(renderString8(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString9(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString10(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                  ");
			} while(whenTag.doAfterBody() == 2);
		}
		if(whenTag.doEndTag() == 5)
            return true;
		whenTestPool.reuse(whenTag);
		return false;
	}

	/**
	 * The FilterScopeBase text becomes the pre-selected option of the base branch.
	 */
	private boolean renderString8(Tag _jspx_th_c_when_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_1);
		stringTag.setKey("DynamicGroup.FilterScopeBase");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeSub text becomes the second option of the base branch.
	 */
	private boolean renderString9(Tag _jspx_th_c_when_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_1);
		stringTag.setKey("DynamicGroup.FilterScopeSub");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeOne text becomes the last option of the base branch.
	 */
	private boolean renderString10(Tag _jspx_th_c_when_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_1);
		stringTag.setKey("DynamicGroup.FilterScopeOne");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Matches when scopeParam equals "one" and neither earlier branch matched.
	 */
	private boolean renderWhen2(Tag _jspx_th_c_choose_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		WhenTag whenTag = (WhenTag)whenTestPool.get(whenTagClass==null?(whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")):whenTagClass);
		whenTag.setPageContext(pageContext);
		whenTag.setParent(_jspx_th_c_choose_0);
		whenTag.setTest("${scopeParam == 'one'}");
		int _jspx_eval_c_when_2 = whenTag.doStartTag();
		if(_jspx_eval_c_when_2 != 0)
		{
			do
			{
				out.write("\r\n                     ");
				out.write("<option selected>");
				// One comes first and is selected, then Sub, then Base.
				if(renderString11(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString12(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString13(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                  ");
			} while(whenTag.doAfterBody() == 2);
		}
		if(whenTag.doEndTag() == 5)
            return true;
		whenTestPool.reuse(whenTag);
		return false;
	}

	/**
	 * The FilterScopeOne text becomes the pre-selected option of the one branch.
	 */
	private boolean renderString11(Tag _jspx_th_c_when_2, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_2);
		stringTag.setKey("DynamicGroup.FilterScopeOne");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeSub text becomes the second option of the one branch.
	 */
	private boolean renderString12(Tag _jspx_th_c_when_2, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_2);
		stringTag.setKey("DynamicGroup.FilterScopeSub");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeBase text becomes the last option of the one branch.
	 */
	private boolean renderString13(Tag _jspx_th_c_when_2, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_2);
		stringTag.setKey("DynamicGroup.FilterScopeBase");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Runs when no earlier branch matched, for example when scopeParam is "xyz", and writes the
	 * same order as the sub branch: Sub (selected), One, Base.
	 */
	private boolean renderOtherwise0(Tag _jspx_th_c_choose_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OtherwiseTag otherwiseTag = (OtherwiseTag)otherwisePool.get(otherwiseTagClass==null?(otherwiseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.OtherwiseTag")):otherwiseTagClass);
		otherwiseTag.setPageContext(pageContext);
		otherwiseTag.setParent(_jspx_th_c_choose_0);
		int _jspx_eval_c_otherwise_0 = otherwiseTag.doStartTag();
		if(_jspx_eval_c_otherwise_0 != 0)
		{
			do
			{
				out.write("\r\n                     ");
				out.write("<option selected>");
				if(renderString14(otherwiseTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString15(otherwiseTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
				out.write("<option>");
				if(renderString16(otherwiseTag, pageContext))
	                return true;
				out.write("</option>\r\n                  ");
			} while(otherwiseTag.doAfterBody() == 2);
		}
		if(otherwiseTag.doEndTag() == 5)
            return true;
		otherwisePool.reuse(otherwiseTag);
		return false;
	}

	/**
	 * The FilterScopeSub text is pre-selected in the fallback branch.
	 */
	private boolean renderString14(Tag _jspx_th_c_otherwise_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_otherwise_0);
		stringTag.setKey("DynamicGroup.FilterScopeSub");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeOne text becomes the second option of the fallback branch.
	 */
	private boolean renderString15(Tag _jspx_th_c_otherwise_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_otherwise_0);
		stringTag.setKey("DynamicGroup.FilterScopeOne");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterScopeBase text becomes the third option of the fallback branch.
	 */
	private boolean renderString16(Tag _jspx_th_c_otherwise_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_otherwise_0);
		stringTag.setKey("DynamicGroup.FilterScopeBase");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The DynamicGroup.XChainLabel text appears above the x-chain select.
	 */
	private boolean renderString17(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.XChainLabel");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Tests xchainParam against "x-chain", then against the empty string, then falls back. Only
	 * the empty-string branch pre-selects the NSet option; the other two pre-select Set.
	 */
	private boolean renderChoose1(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		ChooseTag chooseTag = (ChooseTag)choosePool.get(chooseTagClass==null?(chooseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.ChooseTag")):chooseTagClass);
		chooseTag.setPageContext(pageContext);
		chooseTag.setParent(null);
		int _jspx_eval_c_choose_1 = chooseTag.doStartTag();
		if(_jspx_eval_c_choose_1 != 0)
		{
			do
			{
				out.write("\r\n                     ");
				if(renderWhen3(chooseTag, pageContext))
	                return true;
				out.write("\r\n                     ");
				if(renderWhen4(chooseTag, pageContext))
	                return true;
				out.write("\r\n                     ");
				if(renderOtherwise1(chooseTag, pageContext))
	                return true;
				out.write("\r\n                   ");
			} while(chooseTag.doAfterBody() == 2);
		}
		if(chooseTag.doEndTag() == 5)
            return true;
		choosePool.reuse(chooseTag);
		return false;
	}

	/**
	 * The first branch of the x-chain choose; it matches when xchainParam equals "x-chain".
	 */
	private boolean renderWhen3(Tag _jspx_th_c_choose_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		WhenTag whenTag = (WhenTag)whenTestPool.get(whenTagClass==null?(whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")):whenTagClass);
		whenTag.setPageContext(pageContext);
		whenTag.setParent(_jspx_th_c_choose_1);
		whenTag.setTest("${xchainParam == 'x-chain'}");
		int _jspx_eval_c_when_3 = whenTag.doStartTag();
		if(_jspx_eval_c_when_3 != 0)
		{
			do
			{
				out.write("\r\n                        ");
				out.write("<option selected>");
				// Writes the Set option, selected, followed by the NSet option.
				if(renderString18(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                        ");
				out.write("<option>");
				if(renderString19(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
			} while(whenTag.doAfterBody() == 2);
		}
		if(whenTag.doEndTag() == 5)
            return true;
		whenTestPool.reuse(whenTag);
		return false;
	}

	/**
	 * The FilterXChainSet text becomes the pre-selected option here.
	 */
	private boolean renderString18(Tag _jspx_th_c_when_3, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_3);
		stringTag.setKey("DynamicGroup.FilterXChainSet");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterXChainNSet text becomes the second option here.
	 */
	private boolean renderString19(Tag _jspx_th_c_when_3, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_3);
		stringTag.setKey("DynamicGroup.FilterXChainNSet");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Matches when xchainParam equals the empty string and the "x-chain" test did not match.
	 */
	private boolean renderWhen4(Tag _jspx_th_c_choose_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		WhenTag whenTag = (WhenTag)whenTestPool.get(whenTagClass==null?(whenTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.WhenTag")):whenTagClass);
		whenTag.setPageContext(pageContext);
		whenTag.setParent(_jspx_th_c_choose_1);
		whenTag.setTest("${xchainParam == ''}");
		int _jspx_eval_c_when_4 = whenTag.doStartTag();
		if(_jspx_eval_c_when_4 != 0)
		{
			do
			{
				out.write("\r\n                        ");
				out.write("<option selected>");
				// The order is reversed from renderWhen3: NSet comes first and is selected, then
				// Set.
				if(renderString20(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                        ");
				out.write("<option>");
				if(renderString21(whenTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
			} while(whenTag.doAfterBody() == 2);
		}
		if(whenTag.doEndTag() == 5)
            return true;
		whenTestPool.reuse(whenTag);
		return false;
	}

	/**
	 * The FilterXChainNSet text becomes the pre-selected option of the empty-value branch.
	 */
	private boolean renderString20(Tag _jspx_th_c_when_4, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_4);
		stringTag.setKey("DynamicGroup.FilterXChainNSet");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterXChainSet text becomes the second option of the empty-value branch.
	 */
	private boolean renderString21(Tag _jspx_th_c_when_4, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_when_4);
		stringTag.setKey("DynamicGroup.FilterXChainSet");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Runs for any xchainParam that neither when branch matched and writes the same order as
	 * renderWhen3.
	 */
	private boolean renderOtherwise1(Tag _jspx_th_c_choose_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OtherwiseTag otherwiseTag = (OtherwiseTag)otherwisePool.get(otherwiseTagClass==null?(otherwiseTagClass = loadClass("org.apache.taglibs.standard.tag.common.core.OtherwiseTag")):otherwiseTagClass);
		otherwiseTag.setPageContext(pageContext);
		otherwiseTag.setParent(_jspx_th_c_choose_1);
		int _jspx_eval_c_otherwise_1 = otherwiseTag.doStartTag();
		if(_jspx_eval_c_otherwise_1 != 0)
		{
			do
			{
				out.write("\r\n                        ");
				out.write("<option selected>");
				if(renderString22(otherwiseTag, pageContext))
	                return true;
				out.write("</option>\r\n                        ");
				out.write("<option>");
				if(renderString23(otherwiseTag, pageContext))
	                return true;
				out.write("</option>\r\n                     ");
			} while(otherwiseTag.doAfterBody() == 2);
		}
		if(otherwiseTag.doEndTag() == 5)
            return true;
		otherwisePool.reuse(otherwiseTag);
		return false;
	}

	/**
	 * The FilterXChainSet text is pre-selected in the fallback branch.
	 */
	private boolean renderString22(Tag _jspx_th_c_otherwise_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_otherwise_1);
		stringTag.setKey("DynamicGroup.FilterXChainSet");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The FilterXChainNSet text becomes the second option of the fallback branch.
	 */
	private boolean renderString23(Tag _jspx_th_c_otherwise_1, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_otherwise_1);
		stringTag.setKey("DynamicGroup.FilterXChainNSet");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * The DynamicGroup.FilterLabel text appears above the filter text area.
	 */
	private boolean renderString24(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(null);
		stringTag.setKey("DynamicGroup.FilterLabel");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Writes filterParam escaped for XML. For example, "(&(cn=a))" is written as "(&amp;(cn=a))",
	 * the browser shows the original text, and the form posts it back unchanged.
	 */
	private boolean renderOut5(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		OutTag outTag = (OutTag)outValuePool.get(outTagClass==null?(outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")):outTagClass);
		outTag.setPageContext(pageContext);
		outTag.setParent(null);
		outTag.setValue("${filterParam}");
		outTag.doStartTag();
		if(outTag.doEndTag() == 5)
			return true;
		outValuePool.reuse(outTag);
		return false;
	}

	/**
	 * When the test is true, the body writes two cells: one holding the three request-scope
	 * settings and the AS_inc.jsp include, and one holding the warning text. TagSupport's
	 * doAfterBody returns SKIP_BODY, so the body runs at most once.
	 */
	private boolean renderIf0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		IfTag ifTag = (IfTag)ifTestPool.get(ifTagClass==null?(ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")):ifTagClass);
		ifTag.setPageContext(pageContext);
		ifTag.setParent(null);
		ifTag.setTest("${DEVICE_TYPE == 'browser'}");
		int _jspx_eval_c_if_0 = ifTag.doStartTag();
		if(_jspx_eval_c_if_0 != 0)
		{
			do
			{
				out.write("\r\n            ");
				out.write("<td valign=left >\r\n               ");
				out.write("<br>");
				out.write("<br>\r\n               ");
				// The three sets run before the include, so their request-scope values exist by
				// the time AS_inc.jsp executes.
				if(renderSet0(ifTag, pageContext))
	                return true;
				out.write("\r\n               ");
				if(renderSet1(ifTag, pageContext))
	                return true;
				out.write("\r\n\t\t\t   ");
				if(renderSet2(ifTag, pageContext))
	                return true;
				out.write("\r\n               ");
				if(renderInclude4(ifTag, pageContext))
	                return true;
				out.write("\r\n            ");
				out.write("</td>\r\n            ");
				out.write("<td valign= bottom class=\"mediumtext\">\r\n            ");
				out.write("<div class=\"smalltext2c\">");
				if(renderString25(ifTag, pageContext))
	                return true;
				out.write("</div>\r\n            ");
				out.write("</td>\r\n            ");
			} while(ifTag.doAfterBody() == 2);
		}
		if(ifTag.doEndTag() == 5)
            return true;
		ifTestPool.reuse(ifTag);
		return false;
	}

	/**
	 * Stores the literal text "All Classes" under AS.Types in request scope.
	 */
	private boolean renderSet0(Tag _jspx_th_c_if_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		SetTag setTag = (SetTag)setVarValueScopePool.get(setTagClass==null?(setTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.SetTag")):setTagClass);
		setTag.setPageContext(pageContext);
		setTag.setParent(_jspx_th_c_if_0);
		setTag.setVar("AS.Types");
		setTag.setValue("All Classes");
		setTag.setScope("request");
		setTag.doStartTag();
		if(setTag.doEndTag() == 5)
			return true;
		setVarValueScopePool.reuse(setTag);
		return false;
	}

	/**
	 * The value names the filterCallback function written in the page's script block. That
	 * function puts the criterion into asHiddenField and submits the form with "modify".
	 */
	private boolean renderSet1(Tag _jspx_th_c_if_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		SetTag setTag = (SetTag)setVarValueScopePool.get(setTagClass==null?(setTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.SetTag")):setTagClass);
		setTag.setPageContext(pageContext);
		setTag.setParent(_jspx_th_c_if_0);
		setTag.setVar("AS.ControlCallBack");
		setTag.setValue("filterCallback");
		setTag.setScope("request");
		setTag.doStartTag();
		if(setTag.doEndTag() == 5)
			return true;
		setVarValueScopePool.reuse(setTag);
		return false;
	}

	/**
	 * Stores a fully qualified class name, as a plain string, under AS.TypeInfoCallBack in request
	 * scope.
	 */
	private boolean renderSet2(Tag _jspx_th_c_if_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		SetTag setTag = (SetTag)setVarValueScopePool.get(setTagClass==null?(setTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.SetTag")):setTagClass);
		setTag.setPageContext(pageContext);
		setTag.setParent(_jspx_th_c_if_0);
		setTag.setVar("AS.TypeInfoCallBack");
		setTag.setValue("com.novell.emframe.base.DGMemberQueryCallback");
		setTag.setScope("request");
		setTag.doStartTag();
		if(setTag.doEndTag() == 5)
			return true;
		setVarValueScopePool.reuse(setTag);
		return false;
	}

	/**
	 * Includes dev/AS_inc.jsp with the IfTag as parent, after the three request-scope values are
	 * set.
	 */
	private boolean renderInclude4(Tag _jspx_th_c_if_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManIncludeTag includeTag = (iManIncludeTag)includePagePool.get(includeTagClass==null?(includeTagClass = loadClass("com.novell.emframe.tags.iManIncludeTag")):includeTagClass);
		includeTag.setPageContext(pageContext);
		includeTag.setParent(_jspx_th_c_if_0);
		includeTag.setPage("dev/AS_inc.jsp");
		includeTag.doStartTag();
		if(includeTag.doEndTag() == 5)
			return true;
		includePagePool.reuse(includeTag);
		return false;
	}

	/**
	 * Writes the DynamicGroup.ModifyDynamicGroupFilterWarning text inside the small-text div of
	 * the second extra cell.
	 */
	private boolean renderString25(Tag _jspx_th_c_if_0, PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManStringTag stringTag = (iManStringTag)stringKeyPool.get(stringTagClass==null?(stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")):stringTagClass);
		stringTag.setPageContext(pageContext);
		stringTag.setParent(_jspx_th_c_if_0);
		stringTag.setKey("DynamicGroup.ModifyDynamicGroupFilterWarning");
		stringTag.doStartTag();
		if(stringTag.doEndTag() == 5)
			return true;
		stringKeyPool.reuse(stringTag);
		return false;
	}

	/**
	 * Sets no attributes; it runs once, after the form has been closed.
	 */
	private boolean renderOsFooter0(PageContext pageContext) throws Throwable
	{
		JspWriter out = pageContext.getOut();
		iManOSFooterTag osFooterTag = (iManOSFooterTag)osFooterPool.get(osFooterTagClass==null?(osFooterTagClass = loadClass("com.novell.emframe.tags.iManOSFooterTag")):osFooterTagClass);
		osFooterTag.setPageContext(pageContext);
		osFooterTag.setParent(null);
		osFooterTag.doStartTag();
		if(osFooterTag.doEndTag() == 5)
			return true;
		osFooterPool.reuse(osFooterTag);
		return false;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error. The render
	 * methods pass it up unchanged, and the catch(Throwable) in _jspService hands it to page error
	 * handling.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * These fields stay null until the first request that needs the tag. They are shared by every
	 * instance without locking, so two first requests may both call loadClass; both ask for the
	 * same class name.
	 */
	static Class forEachTagClass;
	static Class stringtableTagClass;
	static Class stringTagClass;
	static Class outTagClass;
	static Class eMFrameScriptsTagClass;
	static Class osScriptsTagClass;
	static Class includeTagClass;
	static Class buttonTagClass;
	static Class osTagClass;
	static Class chooseTagClass;
	static Class whenTagClass;
	static Class otherwiseTagClass;
	static Class ifTagClass;
	static Class setTagClass;
	static Class osFooterTagClass;

}
