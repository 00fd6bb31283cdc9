package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

// Helper methods that create and run the menu item, string, output, dump and footer tags
// used by the page, along with the tag pools and class lookup they rely on.
public final class iManTagLibraryDemo_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Each pool holds handlers for one tag with one set of attributes and one body usage, as its
	 * name records. A handler taken from one pool is returned only to that pool.
	 */
	private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
	private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
	private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id;
	private TagHandlerPool _jspx_tagPool_iman_dump_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;
	/**
	 * Filled lazily by class$ and kept for the life of the class.
	 */
	static Class class$com$novell$emframe$tags$iManStringTag;
	static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
	static Class class$com$novell$emframe$tags$iManMenuItemTag;
	static Class class$com$novell$emframe$tags$iManDumpTag;
	static Class class$com$novell$emframe$tags$iManOSFooterTag;
	/**
	 * Runs the delete menu item inside the menu bar. It returns true only when the tag asks to
	 * skip the rest of the page.
	 */
	private boolean _jspx_meth_iman_menuItem_6(JspTag _jspx_th_iman_menubar_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// The pool is asked for a handler of this class. The static class field is filled on the
		// first call and only read after that. Threads racing here only repeat the lookup.
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_6 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id_nobody
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_6.setPageContext(_jspx_page_context);
		// The parent is the enclosing menu bar, so the item can reach it through getParent.
		_jspx_th_iman_menuItem_6.setParent((Tag) _jspx_th_iman_menubar_0);
		_jspx_th_iman_menuItem_6.setTextKey("RBS.Delete");
		_jspx_th_iman_menuItem_6.setId("CategoryDelete");
		_jspx_th_iman_menuItem_6.doStartTag();
		// 5 is Tag.SKIP_PAGE. Returning true tells the caller to stop rendering the rest of the
		// page. In that case the handler does not go back to its pool.
		if (_jspx_th_iman_menuItem_6.doEndTag() == 5) {
			return true;
		}
		// Only reached when the page goes on. The handler must go back to the same pool it was
		// taken from.
		this._jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_6);
		return false;
	}

	/**
	 * Runs the Actions menu item and its two nested items inside the menu bar. The body is
	 * buffered when the start tag asks for it.
	 */
	private boolean _jspx_meth_iman_menuItem_7(JspTag _jspx_th_iman_menubar_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// This item has a body, so it is taken from the textKey_id pool, not the nobody pool the
		// leaf items use. Its reuse below must go to this same pool.
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_7 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_7.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_7.setParent((Tag) _jspx_th_iman_menubar_0);
		_jspx_th_iman_menuItem_7.setTextKey("RBS.Actions");
		_jspx_th_iman_menuItem_7.setId("Actions");
		final int _jspx_eval_iman_menuItem_7 = _jspx_th_iman_menuItem_7.doStartTag();
		// 0 is SKIP_BODY, so the nested items are not run at all. 1 is EVAL_BODY_INCLUDE, which
		// writes straight to the current writer. Any other value, such as 2 (EVAL_BODY_BUFFERED),
		// sends the body to a buffer.
		if (_jspx_eval_iman_menuItem_7 != 0) {
			if (_jspx_eval_iman_menuItem_7 != 1) {
				// pushBody swaps in a BodyContent. out must be reassigned so the text and nested
				// tags below write into that buffer. Each push has to be matched by the popBody
				// further down.
				out = _jspx_page_context.pushBody();
				_jspx_th_iman_menuItem_7.setBodyContent((BodyContent) out);
				_jspx_th_iman_menuItem_7.doInitBody();
			}
			do {
				out.write("\r\n            ");
				// A true result from a child means the page is being skipped. It is passed
				// straight up so nothing more is written.
				if (this._jspx_meth_iman_menuItem_8(_jspx_th_iman_menuItem_7, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n            ");
				if (this._jspx_meth_iman_menuItem_9(_jspx_th_iman_menuItem_7, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n         ");
				final int evalDoAfterBody = _jspx_th_iman_menuItem_7.doAfterBody();
				// 2 is EVAL_BODY_AGAIN. The tag wants its body again, so the whitespace and both
				// child items are written once more each time it returns this.
				if (evalDoAfterBody == 2) {
					continue;
				}
				break;
			} while (true);
			// This is the same test as at the push, so the writer is restored only when a buffer
			// was actually pushed. Popping in any other case would leave the writer stack out of
			// balance.
			if (_jspx_eval_iman_menuItem_7 != 1) {
				out = _jspx_page_context.popBody();
			}
		}
		if (_jspx_th_iman_menuItem_7.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id.reuse(_jspx_th_iman_menuItem_7);
		return false;
	}

	private boolean _jspx_meth_iman_menuItem_8(JspTag _jspx_th_iman_menuItem_7, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_8 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id_nobody
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_8.setPageContext(_jspx_page_context);
		// The parent is the Actions item, so this entry nests under it and not directly under the
		// menu bar.
		_jspx_th_iman_menuItem_8.setParent((Tag) _jspx_th_iman_menuItem_7);
		_jspx_th_iman_menuItem_8.setTextKey("RBS.RoleAssignment");
		_jspx_th_iman_menuItem_8.setId("CategoryRoleAssignment");
		_jspx_th_iman_menuItem_8.doStartTag();
		if (_jspx_th_iman_menuItem_8.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_8);
		return false;
	}

	private boolean _jspx_meth_iman_menuItem_9(JspTag _jspx_th_iman_menuItem_7, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_9 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id_nobody
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_9.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_9.setParent((Tag) _jspx_th_iman_menuItem_7);
		_jspx_th_iman_menuItem_9.setTextKey("RBS.Description");
		_jspx_th_iman_menuItem_9.setId("CategoryDescription");
		_jspx_th_iman_menuItem_9.doStartTag();
		if (_jspx_th_iman_menuItem_9.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_9);
		return false;
	}

	/**
	 * Runs the string tag for a single key. Like the menu items, it returns true only when the
	 * rest of the page is to be skipped.
	 */
	private boolean _jspx_meth_iman_string_39(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_39 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_39.setPageContext(_jspx_page_context);
		// This is a top-level tag on the page, so there is no enclosing handler.
		_jspx_th_iman_string_39.setParent(null);
		_jspx_th_iman_string_39.setKey("SDKTagLib.ExampleTag");
		_jspx_th_iman_string_39.doStartTag();
		if (_jspx_th_iman_string_39.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_39);
		return false;
	}

	private boolean _jspx_meth_iman_string_40(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_40 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_40.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_40.setParent(null);
		_jspx_th_iman_string_40.setKey("SDKTagLib.OtherActions");
		_jspx_th_iman_string_40.doStartTag();
		if (_jspx_th_iman_string_40.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_40);
		return false;
	}

	private boolean _jspx_meth_iman_string_41(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_41 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_41.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_41.setParent(null);
		_jspx_th_iman_string_41.setKey("SDKTagLib.Step1");
		_jspx_th_iman_string_41.doStartTag();
		if (_jspx_th_iman_string_41.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_41);
		return false;
	}

	private boolean _jspx_meth_iman_string_42(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_42 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_42.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_42.setParent(null);
		_jspx_th_iman_string_42.setKey("SDKTagLib.TranslateDesc");
		_jspx_th_iman_string_42.doStartTag();
		if (_jspx_th_iman_string_42.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_42);
		return false;
	}

	private boolean _jspx_meth_iman_string_43(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_43 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_43.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_43.setParent(null);
		_jspx_th_iman_string_43.setKey("SDKTagLib.MenuBar.TranslateDesc");
		_jspx_th_iman_string_43.doStartTag();
		if (_jspx_th_iman_string_43.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_43);
		return false;
	}

	private boolean _jspx_meth_iman_string_44(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_44 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_44.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_44.setParent(null);
		_jspx_th_iman_string_44.setKey("SDKTagLib.Step2");
		_jspx_th_iman_string_44.doStartTag();
		if (_jspx_th_iman_string_44.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_44);
		return false;
	}

	private boolean _jspx_meth_iman_string_45(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_45 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_45.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_45.setParent(null);
		_jspx_th_iman_string_45.setKey("SDKTagLib.MenuBar.Step2");
		_jspx_th_iman_string_45.doStartTag();
		if (_jspx_th_iman_string_45.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_45);
		return false;
	}

	private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) this._jspx_tagPool_c_out_value_nobody
				.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
						? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$(
								"org.apache.taglibs.standard.tag.el.core.OutTag"))
						: class$org$apache$taglibs$standard$tag$el$core$OutTag);
		_jspx_th_c_out_3.setPageContext(_jspx_page_context);
		_jspx_th_c_out_3.setParent(null);
		// The value is an EL expression. OutTag evaluates it when it runs, so the text of the
		// expression is not written as it stands.
		_jspx_th_c_out_3.setValue("${taskId}");
		_jspx_th_c_out_3.doStartTag();
		if (_jspx_th_c_out_3.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
		return false;
	}

	private boolean _jspx_meth_iman_string_46(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_46 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_46.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_46.setParent(null);
		// This uses the same key as _jspx_meth_iman_string_39. The two calls are separate tag
		// uses, each with its own pooled handler.
		_jspx_th_iman_string_46.setKey("SDKTagLib.ExampleTag");
		_jspx_th_iman_string_46.doStartTag();
		if (_jspx_th_iman_string_46.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_46);
		return false;
	}

	private boolean _jspx_meth_iman_dump_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManDumpTag _jspx_th_iman_dump_0 = (com.novell.emframe.tags.iManDumpTag) this._jspx_tagPool_iman_dump_nobody
				.get(class$com$novell$emframe$tags$iManDumpTag == null
						? (class$com$novell$emframe$tags$iManDumpTag = class$("com.novell.emframe.tags.iManDumpTag"))
						: class$com$novell$emframe$tags$iManDumpTag);
		_jspx_th_iman_dump_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_dump_0.setParent(null);
		// This tag takes no attributes, so only the page context and parent are set before it
		// runs.
		_jspx_th_iman_dump_0.doStartTag();
		if (_jspx_th_iman_dump_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_dump_nobody.reuse(_jspx_th_iman_dump_0);
		return false;
	}

	private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) this._jspx_tagPool_iman_osFooter_nobody
				.get(class$com$novell$emframe$tags$iManOSFooterTag == null
						? (class$com$novell$emframe$tags$iManOSFooterTag = class$(
								"com.novell.emframe.tags.iManOSFooterTag"))
						: class$com$novell$emframe$tags$iManOSFooterTag);
		_jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_osFooter_0.setParent(null);
		// The footer tag has no body, so its start result is ignored and only the end result
		// decides whether the page goes on.
		_jspx_th_iman_osFooter_0.doStartTag();
		if (_jspx_th_iman_osFooter_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
		return false;
	}

	/**
	 * Looks up a tag class by name to fill the static class fields on first use. A missing class
	 * comes out as NoClassDefFoundError with the ClassNotFoundException as its cause, so callers
	 * never declare a checked exception.
	 */
	static Class class$(final String className) {
		try {
			try {
				return Class.forName(className);
			} catch (final ClassNotFoundException cause) {
				throw new NoClassDefFoundError().initCause(cause);
			}
		} catch (final Throwable undeclared) {
			// initCause returns a plain Throwable, so the error built above goes through rethrow$
			// to be thrown unchanged without a throws clause.
			throw rethrow$(undeclared);
		}
	}

	// Rethrows any throwable without declaring it as checked.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any throwable, checked or not, leaves here as
		// it is. The RuntimeException return type is never produced; it only lets callers write
		// throw rethrow$(...).
		throw (T) thrown;
	}
}
