/*
 * Renders a password field and a retype-password field as table rows in two layouts, with the
 * label either beside or above each field. It also emits client-side script that blocks form exit
 * when the two values differ. The markup mixes JSP expressions through c.string with fmt tags.
 * getAttributeName returns a fixed label rather than an attribute name. printMandatoryCheckCode
 * emits nothing, so the exit script is the only check this handler generates for these fields.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class SetPasswordUiHandler extends UiHandler
{
	public String getNotificationName()
	{
		// Returning null means this handler gives no notification name.
		return null;
	}

	public void printLabelLeftOfControl(PrintWriter out, String prefix)
	{
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD colspan=\"2\"><hr noshade size=\"1\"></TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD nowrap><%= c.string(\"CreateUser.Password\") %>&nbsp;&nbsp;</TD>");
		// The field name eDir$target$createPassword must match the name that printExitCode
		// compares against. Renaming one without the other breaks the match check, and the same
		// applies to retypepassword.
		out.println(prefix + "   <TD><input type=password name=\"eDir$target$createPassword\" size=\"<%= c.string(\"UI.textboxSize\") %>\" maxlength=\"32\" onkeypress=\"return checkDefaultKey(event)\"></TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD nowrap><%= c.string(\"CreateUser.RetypePassword\") %>&nbsp;&nbsp;</TD>");
		out.println(prefix + "   <TD><input type=password name=\"retypepassword\" size=\"<%= c.string(\"UI.textboxSize\") %>\" maxlength=\"32\" onkeypress=\"return checkDefaultKey(event)\"></TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "  <TD colspan=\"2\" class=\"mediumtext2d\"><%= c.string(\"CreateUser.PasswordNote\") %></TD>");
		out.println(prefix + "</TR>");
	}

	public String getAttributeName()
	{
		return "Create Password";
	}

	public void printMandatoryCheckCode(PrintWriter out, String prefix)
	{
	}

	/**
	 * The generated script reads both fields from the first form on the page and returns false
	 * when they differ, which stops the surrounding handler. When the values are equal it falls
	 * through without returning.
	 */
	public void printExitCode(PrintWriter out, String prefix)
	{
		out.println(prefix + "var form = document.forms[0];");
		out.println(prefix + "if(form.eDir$target$createPassword.value != form.retypepassword.value)");
		out.println(prefix + "{");
		out.println(prefix + "   alert(\"<fmt:message key=\"SetPassword.PasswordsDontMatch\"/>\");");
		out.println(prefix + "   return false;");
		out.println(prefix + "}");
	}

	/**
	 * Uses the same fields and note as printLabelLeftOfControl, but places each label and each
	 * input in its own row, with a 9-pixel spacer row between the two inputs.
	 */
	public void printLabelAboveControl(PrintWriter out, String prefix)
	{
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD colspan=\"2\"><hr noshade size=\"1\"></TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD nowrap><%= c.string(\"CreateUser.Password\") %>&nbsp;&nbsp;</TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD><input type=password name=\"eDir$target$createPassword\" size=\"<%= c.string(\"UI.textboxSize\") %>\" maxlength=\"32\" onkeypress=\"return checkDefaultKey(event)\"></TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR><TD height=\"9\"></TD></TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD nowrap><%= c.string(\"CreateUser.RetypePassword\") %>&nbsp;&nbsp;</TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "   <TD><input type=password name=\"retypepassword\" size=\"<%= c.string(\"UI.textboxSize\") %>\" maxlength=\"32\" onkeypress=\"return checkDefaultKey(event)\"></TD>");
		out.println(prefix + "</TR>");
		out.println(prefix + "<TR>");
		out.println(prefix + "  <TD colspan=\"2\" class=\"mediumtext2d\"><%= c.string(\"CreateUser.PasswordNote\") %></TD>");
		out.println(prefix + "</TR>");
	}
}
