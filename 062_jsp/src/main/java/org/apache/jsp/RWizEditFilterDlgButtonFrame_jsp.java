/*
 * Writes four POST forms and the OK and Cancel buttons of the button frame. Every form gets its
 * header from form, which points it at RWiz.URL.SameTask and adds the action, the optional
 * command, the merge page and the error page as hidden inputs. The caller then adds its own inputs
 * and closes the FORM. The definitions include must run before the first form call, because that
 * is where RWiz.URL.SameTask is set.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The button frame of the edit-filter dialog (RWiz.RWizEditFilterDlgButtonFrame): OK and Cancel, and the
 * forms the dialog's script submits to its task - ClassListForm (the class list into ClassListFrame),
 * AttributeListForm (the attributes of a class into AttributeListFrame), DisplayEmptyPageForm and
 * RWiz_ReturnForm (the dialog's end). When it has loaded it asks the dialog to fill the lists.
 */
public class RWizEditFilterDlgButtonFrame_jsp extends HttpJspBase
{
	/**
	 * Writes one hidden input, HTML-escaping only the value; the name is written verbatim, so
	 * callers pass fixed names.
	 */
	private static void hidden(JspWriter out, String name, String value) throws java.io.IOException
	{
		out.write("<INPUT type=\"hidden\" name=\"" + name + "\" value=\"" + JSPConduit.toHTML(value) + "\"/>\r\n");
	}

	/**
	 * Opens a FORM but leaves it open: every caller writes its extra hidden inputs and then
	 * "</FORM>". A null command leaves out RWiz.command entirely, as DisplayEmptyPageForm does.
	 */
	private static void form(JspWriter out, JSPConduit jc, String name, String target, String action, String command,
		String merge) throws java.io.IOException
	{
		out.write("<FORM name=\"" + name + "\" method=\"POST\" target=\"" + target + "\" action=\"");
		out.print(JSPConduit.toHTML(jc.var("RWiz.URL.SameTask")));
		out.write("\">\r\n");
		hidden(out, "RWiz.action", action);
		if (null != command) hidden(out, "RWiz.command", command);
		hidden(out, "merge", merge);
		hidden(out, "error", jc.var("RWiz.GenErr"));
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory factory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=utf-8");
		PageContext context = factory.getPageContext(this, request, response, null, true, 8192, true);
		try
		{
			JspWriter out = context.getOut();
			JSPConduit jc = JSPConduit.getJSPConduit(request);
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n</HEAD>\r\n");
			out.write("<BODY bgcolor=\"");
			out.print(jc.string("RWiz.Common.BackgroundColor"));
			out.write("\" onLoad=\"parent.frameLoaded( 'EditFilterDlgButtonFrame' )\">\r\n");
			form(out, jc, "ClassListForm", "ClassListFrame", "EditFilterDlg", "GetListOfClasses", "RWiz.RWizClassList");
			// Written empty here. Each FORM submits only its own inputs, so this copy and the one
			// in AttributeListForm are independent of each other.
			hidden(out, "DirXML_Hidden_Selected_Class", "");
			out.write("</FORM>\r\n");
			form(out, jc, "AttributeListForm", "AttributeListFrame", "EditFilterDlg", "GetListOfAttributes", "RWiz.RWizAttributeList");
			hidden(out, "DirXML_Hidden_Selected_Class", "");
			hidden(out, "DirXML_Hidden_Selected_Attributes", "");
			// Starts as "false" rather than empty, so a submit that never changes it still posts a
			// definite flag.
			hidden(out, "DirXML_Hidden_From_All_Classes", "false");
			hidden(out, "DirXML.Object.Type", "");
			out.write("</FORM>\r\n");
			form(out, jc, "DisplayEmptyPageForm", "AttributeListFrame", "DoNothing", null, "RWiz.RWizEmptyPage");
			out.write("</FORM>\r\n");
			// Targets _top, so the task's answer replaces the whole dialog window rather than one
			// of its frames.
			form(out, jc, "RWiz_ReturnForm", "_top", "EditFilterDlg", "SubmitChanges", "RWiz.RWizEmpty");
			out.write("</FORM>\r\n<DIV align=\"right\">\r\n<INPUT type=\"button\" name=\"OK\" value=\"");
			out.print(JSPConduit.toHTML(jc.string("RWiz.EditFilterDlg.OK")));
			// The parent's handler runs first and top.close() runs after it; Cancel follows the
			// same order.
			out.write("\" onClick=\"parent.okButtonPressed(); top.close()\"/>\r\n<INPUT type=\"button\" name=\"Cancel\" value=\"");
			out.print(JSPConduit.toHTML(jc.string("RWiz.EditFilterDlg.Cancel")));
			out.write("\" onClick=\"parent.cancelButtonPressed(); top.close()\"/>\r\n</DIV>\r\n</BODY>\r\n</HTML>\r\n");
		}
		catch (Throwable e)
		{
			context.handlePageException(e);
		}
		finally
		{
			factory.releasePageContext(context);
		}
	}
}
