package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;

// Renders the identification section of the inetOrgPerson form: the mail and
// description fields, their mode settings, and the device-specific markup around
// them. The helper methods below build and run the tag handlers for those elements.
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent{

	private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private TagHandlerPool _jspx_tagPool_c_if_test;
	private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
	private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
	private TagHandlerPool _jspx_tagPool_c_set_var;
	private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
	private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
	private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody;

	// Renders the mail-field tag
	private boolean _jspx_meth_iman_mved_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mved
		iManMvedTag _jspx_th_iman_mved_10 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.get(iManMvedTag.class);
		_jspx_th_iman_mved_10.setPageContext(_jspx_page_context);
		_jspx_th_iman_mved_10.setParent(null);
		// Both mved fields on this page use the same limit of 64, uniqueness enforcement and
		// case-insensitive comparison, so they share one pool keyed by that attribute set.
		_jspx_th_iman_mved_10.setMaxLength("64");
		// The field is read-only exactly when the rights object says the mail attribute is not
		// writeable; the negation is resolved by the expression language when the tag runs.
		_jspx_th_iman_mved_10.setReadonly("${!edasRights.target.mail.writeable}");
		_jspx_th_iman_mved_10.setEnforceUnique("true");
		_jspx_th_iman_mved_10.setIgnoreCase("true");
		_jspx_th_iman_mved_10.setName("_mail");
		// The return value is ignored because this tag is declared with no body, so there is
		// nothing to evaluate between start and end.
		int _jspx_eval_iman_mved_10 = _jspx_th_iman_mved_10.doStartTag();
		// doEndTag returning SKIP_PAGE makes every helper return true so the caller stops
		// rendering the page; the handler is then not returned to the pool.
		if (_jspx_th_iman_mved_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only after doEndTag finishes normally, so the pool
		// never hands out a tag that is still in use.
		_jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_10);
		return false;
	}

	// Sets "mode" from the mode attribute of the mail element
	private boolean _jspx_meth_c_set_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:set
		org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
		_jspx_th_c_set_10.setPageContext(_jspx_page_context);
		_jspx_th_c_set_10.setParent(null);
		_jspx_th_c_set_10.setVar("mode");
		int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
		// SKIP_BODY leaves "mode" set from nothing in the body; any other result runs the nested
		// x:out so its output becomes the value.
		if (_jspx_eval_c_set_10 != Tag.SKIP_BODY) {
			// When the body is buffered rather than included, a new body writer is pushed so the
			// x:out output is captured for the variable instead of going to the page.
			if (_jspx_eval_c_set_10 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_c_set_10.setBodyContent((BodyContent) pageContext.pushBody());
				_jspx_th_c_set_10.doInitBody();
			}
			do {
				// A true result here means the nested tag asked to skip the page; returning at
				// once passes that up without popping the body or reusing this handler.
				if (_jspx_meth_x_out_10(_jspx_th_c_set_10, _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// The pop must match the push above exactly; popping when nothing was pushed would
			// restore the wrong writer for the rest of the page.
			if (_jspx_eval_c_set_10 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_c_set_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_10);
		return false;
	}

	/**
	 * Writes the mode attribute of the mail element inside the c:set body, making it the value of
	 * "mode".
	 */
	private boolean _jspx_meth_x_out_10(JspTag _jspx_th_c_set_10,
			PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:out
		ExprTag _jspx_th_x_out_10 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(ExprTag.class);
		_jspx_th_x_out_10.setPageContext(_jspx_page_context);
		// The parent is the enclosing c:set so the set tag receives this output as its body
		// content.
		_jspx_th_x_out_10.setParent((Tag) _jspx_th_c_set_10);
		_jspx_th_x_out_10.setSelect("$edasXml/edas/mail/@mode");
		int _jspx_eval_x_out_10 = _jspx_th_x_out_10.doStartTag();
		if (_jspx_th_x_out_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_10);
		return false;
	}

	// Renders the mail mode control
	private boolean _jspx_meth_iman_mooMode_10(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mooMode
		iManMooModeTag _jspx_th_iman_mooMode_10 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
		_jspx_th_iman_mooMode_10.setPageContext(_jspx_page_context);
		_jspx_th_iman_mooMode_10.setParent(null);
		_jspx_th_iman_mooMode_10.setName("_mail_mode");
		// "${mode}" reads the variable that c:set just filled, so c:set_10 has to run before this
		// control is rendered.
		_jspx_th_iman_mooMode_10.setValue("${mode}");
		_jspx_th_iman_mooMode_10.setMulti("true");
		int _jspx_eval_iman_mooMode_10 = _jspx_th_iman_mooMode_10.doStartTag();
		if (_jspx_th_iman_mooMode_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_10);
		return false;
	}

	// Writes the description display name
	private boolean _jspx_meth_c_out_23(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		OutTag _jspx_th_c_out_23 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
		_jspx_th_c_out_23.setPageContext(_jspx_page_context);
		_jspx_th_c_out_23.setParent(null);
		_jspx_th_c_out_23.setValue("${descriptionDisplayName}");
		int _jspx_eval_c_out_23 = _jspx_th_c_out_23.doStartTag();
		if (_jspx_th_c_out_23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_23);
		return false;
	}

	// Starts a new table row on pocket devices
	private boolean _jspx_meth_c_if_24(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		IfTag _jspx_th_c_if_24 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
		_jspx_th_c_if_24.setPageContext(_jspx_page_context);
		_jspx_th_c_if_24.setParent(null);
		_jspx_th_c_if_24.setTest("${DEVICE_TYPE=='pocket'}");
		int _jspx_eval_c_if_24 = _jspx_th_c_if_24.doStartTag();
		if (_jspx_eval_c_if_24 != Tag.SKIP_BODY) {
			do {
				// Pocket devices get a row break here so the next cells wrap onto a new row
				// instead of widening the table.
				out.write("</TR><TR>");
				int evalDoAfterBody = _jspx_th_c_if_24.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_24);
		return false;
	}

	// Writes the hidden description field when the description is writeable
	private boolean _jspx_meth_c_if_25(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		IfTag _jspx_th_c_if_25 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
		_jspx_th_c_if_25.setPageContext(_jspx_page_context);
		_jspx_th_c_if_25.setParent(null);
		_jspx_th_c_if_25.setTest("${edasRights.target.description.writeable}");
		int _jspx_eval_c_if_25 = _jspx_th_c_if_25.doStartTag();
		// The hidden input and the notification script are written only when the description can
		// be edited; otherwise neither appears in the page.
		if (_jspx_eval_c_if_25 != Tag.SKIP_BODY) {
			do {
				out
						.write("\n");
				out
						.write("            <INPUT type=\"hidden\" name=\"eDir$target$description\" value=\"");
				if (_jspx_meth_c_out_24(_jspx_th_c_if_25, _jspx_page_context))
					return true;
				out
						.write("\" >\n");
				// Registers the description field with the string editor so later changes to it
				// are reported.
				out
						.write("            <SCRIPT>addToNotificationList('description', 'uih_mvStringEditor');</SCRIPT>\n");
				out.write("         ");
				int evalDoAfterBody = _jspx_th_c_if_25.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_25);
		return false;
	}

	/**
	 * Writes the current description, XML-escaped, into the value of the hidden input.
	 */
	private boolean _jspx_meth_c_out_24(JspTag _jspx_th_c_if_25,
			PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		OutTag _jspx_th_c_out_24 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
		_jspx_th_c_out_24.setPageContext(_jspx_page_context);
		_jspx_th_c_out_24.setParent((Tag) _jspx_th_c_if_25);
		// The variable name contains "$" characters and is used here exactly as it appears in the
		// input name.
		_jspx_th_c_out_24.setValue("${eDir$target$description}");
		_jspx_th_c_out_24.setEscapeXml("true");
		int _jspx_eval_c_out_24 = _jspx_th_c_out_24.doStartTag();
		if (_jspx_th_c_out_24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_24);
		return false;
	}

	// Stores the description nodes in request scope for the string editor
	private boolean _jspx_meth_x_set_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:set
		SetTag _jspx_th_x_set_11 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(SetTag.class);
		_jspx_th_x_set_11.setPageContext(_jspx_page_context);
		_jspx_th_x_set_11.setParent(null);
		_jspx_th_x_set_11.setVar("MVStringEditor_xmlNodeSet");
		_jspx_th_x_set_11.setSelect("$edasXml/edas/description");
		// Request scope keeps the node set available to other pages included in the same request,
		// such as the string editor, but not after the request ends.
		_jspx_th_x_set_11.setScope("request");
		int _jspx_eval_x_set_11 = _jspx_th_x_set_11.doStartTag();
		if (_jspx_th_x_set_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_11);
		return false;
	}

	/**
	 * Renders the description-field tag; the read-only state follows the description rights, not
	 * the mail rights.
	 */
	private boolean _jspx_meth_iman_mved_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mved
		iManMvedTag _jspx_th_iman_mved_11 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.get(iManMvedTag.class);
		_jspx_th_iman_mved_11.setPageContext(_jspx_page_context);
		_jspx_th_iman_mved_11.setParent(null);
		_jspx_th_iman_mved_11.setMaxLength("64");
		_jspx_th_iman_mved_11
				.setReadonly("${!edasRights.target.description.writeable}");
		_jspx_th_iman_mved_11.setEnforceUnique("true");
		_jspx_th_iman_mved_11.setIgnoreCase("true");
		_jspx_th_iman_mved_11.setName("_description");
		int _jspx_eval_iman_mved_11 = _jspx_th_iman_mved_11.doStartTag();
		if (_jspx_th_iman_mved_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_11);
		return false;
	}

	// Sets "mode" from the mode attribute of the description element
	private boolean _jspx_meth_c_set_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:set
		org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
		_jspx_th_c_set_11.setPageContext(_jspx_page_context);
		_jspx_th_c_set_11.setParent(null);
		// This overwrites the "mode" that was set for mail, so the description mode control has to
		// come after this call and the mail control before it.
		_jspx_th_c_set_11.setVar("mode");
		int _jspx_eval_c_set_11 = _jspx_th_c_set_11.doStartTag();
		if (_jspx_eval_c_set_11 != Tag.SKIP_BODY) {
			if (_jspx_eval_c_set_11 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_c_set_11.setBodyContent((BodyContent) pageContext.pushBody());
				_jspx_th_c_set_11.doInitBody();
			}
			do {
				if (_jspx_meth_x_out_11(_jspx_th_c_set_11, _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_c_set_11 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_c_set_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_11);
		return false;
	}

	/**
	 * Writes the mode attribute of the description element inside the c:set body, making it the
	 * value of "mode".
	 */
	private boolean _jspx_meth_x_out_11(JspTag _jspx_th_c_set_11,
			PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:out
		ExprTag _jspx_th_x_out_11 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(ExprTag.class);
		_jspx_th_x_out_11.setPageContext(_jspx_page_context);
		_jspx_th_x_out_11.setParent((Tag) _jspx_th_c_set_11);
		_jspx_th_x_out_11.setSelect("$edasXml/edas/description/@mode");
		int _jspx_eval_x_out_11 = _jspx_th_x_out_11.doStartTag();
		if (_jspx_th_x_out_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_11);
		return false;
	}

	// Renders the description mode control
	private boolean _jspx_meth_iman_mooMode_11(PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mooMode
		iManMooModeTag _jspx_th_iman_mooMode_11 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
		_jspx_th_iman_mooMode_11.setPageContext(_jspx_page_context);
		_jspx_th_iman_mooMode_11.setParent(null);
		_jspx_th_iman_mooMode_11.setName("_description_mode");
		// "${mode}" now holds the description mode because c:set_11 replaced the value that was
		// set for mail.
		_jspx_th_iman_mooMode_11.setValue("${mode}");
		_jspx_th_iman_mooMode_11.setMulti("true");
		int _jspx_eval_iman_mooMode_11 = _jspx_th_iman_mooMode_11.doStartTag();
		if (_jspx_th_iman_mooMode_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_11);
		return false;
	}
}
