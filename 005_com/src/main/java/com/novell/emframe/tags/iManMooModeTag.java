/*
 * Renders a drop-down that lets the user choose how a field applies when the Task.moo attribute is
 * "true". Otherwise it writes nothing. The name, value and multi attributes are evaluated as
 * expressions, and option labels come from the DevResources bundle for the session locale. The
 * ignore and set options always appear, while add and remove appear only when multi evaluates to
 * "true". The option whose value matches the evaluated value, ignoring case, is marked selected.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.FwUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * This iManMooModeTag is used to display a UI element for a user to specify
 * whether an object should be ignored, replaced, or (for multi-valued
 * attributes) added to or removed from.
 */
public class iManMooModeTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	/**
	 * These hold the raw attribute strings. doStartTag reads only evaluated copies, so the fields
	 * themselves stay unchanged.
	 */
	String value = null;
	String multi = null;
	String name = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMulti() {
		return multi;
	}

	public void setMulti(String multi) {
		this.multi = multi;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Build an HTML option value
	 * 
	 * @param out
	 *            JspWriter of the output stream
	 * @param val
	 *            The string to place into the value tag
	 * @param text
	 *            The string to default display in the select box option
	 * @param selected
	 *            True if the option is selected
	 */
	private final void doOption(JspWriter out, String val, String text, boolean selected) throws IOException {
		// The two branches differ only in the selected attribute. Option text is printed as given,
		// and no closing OPTION tag is written.
		if (selected) {
			out.print("   <OPTION value=\"" + val + "\" style=\"background-color:#FFFFCC\" selected>" + text);
		} else {
			out.print("   <OPTION value=\"" + val + "\" style=\"background-color:#FFFFCC\">" + text);
		}

	}

	/**
	 * Build a combo box to select the mode (ignore, set, add, remove) when
	 * the request is in multi-object mode (Task.moo is "true").
	 */
	public int doStartTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();

			Locale locale = FwUtils.getCurrentLocale(pageContext
					.getSession());
			ResourceBundle bundle = ResourceBundle.getBundle(
					"DevResources", locale);
			String realName = (String) ExpressionEvaluatorManager.evaluate(
					"name", this.name, String.class, this, pageContext);
			String realValue = (String) ExpressionEvaluatorManager.evaluate(
					"value", this.value, String.class, this, pageContext);
			String realIsMulti = (String) ExpressionEvaluatorManager.evaluate(
					"isMulti", this.multi, String.class, this, pageContext);

			// findAttribute searches the page, request, session and application scopes in turn, so
			// Task.moo can come from any of them.
			String isMoo = (String) pageContext.findAttribute("Task.moo");
			if (isMoo != null && isMoo.equalsIgnoreCase("true")) 
			{
				out.println("&nbsp;&nbsp;<SELECT name=\""
							+ realName + "\">");

					// Example: value "SET" with multi "false" gives the two options ignore and
					// set, with set selected.
					doOption(out, "ignore", bundle
							.getString("ModeSelector.ignore"), realValue
							.equalsIgnoreCase("ignore"));
					doOption(out, "set", bundle
							.getString("ModeSelector.replace"), realValue
							.equalsIgnoreCase("set"));

					// Add and remove are offered only for multi-valued fields. For single-valued
					// ones the choice is only ignore or replace.
					if (realIsMulti.equalsIgnoreCase("true")) 
					{
						doOption(out, "add", bundle
								.getString("ModeSelector.add"), realValue
								.equalsIgnoreCase("add"));
						doOption(out, "remove", bundle
								.getString("ModeSelector.remove"), realValue
								.equalsIgnoreCase("remove"));
					}

					out.println("</SELECT>");
			} // if MOO
		} catch (final Exception ex) {
			ex.printStackTrace();
			throw new JspTagException(this.getClass().getName() + ": "
					+ ex.getMessage());
		}

		return SKIP_BODY;
	}

	public int doEndTag() {
		return EVAL_PAGE;
	}

}
