/*
 * Writes the client-side setup for a multi-valued string editor into the page. It emits localized
 * messages and the authenticated tree name as script globals, then the number-validation scripts,
 * then the script files and constructor for one of three editor modes. doStartTag resolves the
 * mode attribute and passes it to the static doWork, which other code can also call with any
 * PageContext. When no mode is given, doWork derives it from the DEVICE_TYPE attribute.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManMvedHeaderTag extends TagSupport 
{
	 private static final long serialVersionUID = 1L;
	/**
	 * Raw mode attribute, which may be an expression; an empty value lets doWork pick the mode
	 * from the device type.
	 */
	String mode=""; //$NON-NLS-1$
	/**
	 * getMode
	 * @return
	 */
	public String getMode() 
	{
		return mode;
	}

	/**
	 * setMode
	 * @param mode
	 */
	public void setMode(String mode) 
	{
		this.mode = mode;
	}
	
	public iManMvedHeaderTag()
	{
		super();
	}

	/**
	 * doStartTag
	 * @return
	 * @throws JspException
	 */
	public int doStartTag() throws JspException 
	{
		// The attribute is evaluated against the page context first, so a "${...}" expression
		// reaches doWork as its resolved string.
		String realMode = (String)ExpressionEvaluatorManager.evaluate("mode", mode, String.class, this, pageContext); //$NON-NLS-1$
		
		return doWork(realMode,pageContext);
	}

	/**
	 * doWork
	 * @param realMode
	 * @param pageContext
	 * @return
	 * @throws JspTagException
	 */
	 public static int doWork(String realMode, PageContext pageContext)throws JspTagException
	 {
		// Any failure below, such as a missing attribute or resource key, is caught at the end and
		// rethrown as a JspTagException.
		try 
		 {
			if (realMode == null || realMode.length() == 0)
			{
				// findAttribute searches the page, request, session and application scopes in
				// turn. The attribute must be set whenever mode is empty, because its value is
				// used without a null check. For example, "browser" gives "mvie", "pocket" gives
				// "mvtxt", and any other value such as "phone" gives "mvsel".
				String deviceType = (String)pageContext.findAttribute("DEVICE_TYPE"); //$NON-NLS-1$
				if (deviceType.equals("browser") == true) //$NON-NLS-1$
					realMode = "mvie"; //$NON-NLS-1$
				else if (deviceType.equals("pocket") == true) //$NON-NLS-1$
					realMode = "mvtxt"; //$NON-NLS-1$
				else
					realMode = "mvsel"; //$NON-NLS-1$
			}
			

			JspWriter out = pageContext.getOut();
			
			// retrieve the resource bundle
			Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
			// Messages come from the DevResources bundle for the session's locale. A missing key
			// makes getString throw MissingResourceException, which ends in the JspTagException
			// below.
			ResourceBundle reso = ResourceBundle.getBundle("DevResources", locale); //$NON-NLS-1$

			// get the tree name from the authenticator
			TaskContext tctx = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());
			// Stays empty unless the request is authenticated, in which case mv_treeName is
			// written as "".
			String authTreeName = ""; //$NON-NLS-1$
			DirAuthenticator dirAuth = DirAuthenticator.getDirAuth(tctx);
			if (dirAuth.isAuthenticated(tctx.getRequest()) == true)
			{
				// The unique host id of the request's connection profile serves as the tree name.
				authTreeName = dirAuth.getConnectionProfile(tctx.getRequest()).getUniqueHostId();
			}
			
			// These globals are written ahead of every editor script tag below, so they already
			// exist when those scripts execute.
			out.println("<SCRIPT>"); //$NON-NLS-1$
			out.println("   rc_addItemMsg  = \"" + reso.getString("Widgets.addItem") + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_editItemMsg = \"" + reso.getString("Widgets.editItem") + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_uniqueMsg   = \"" + reso.getString("Widgets.valuesMustBeUnique") + "\";");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_mvieToolTip   = \"" + eMFrameUtils.toScript(reso.getString("Widgets.toolTip")) + "\";");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_noEmptyValues = \"" + reso.getString("Widgets.noEmtpyStrings") + "\";");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_onlyNumbersAllowed = \"" + reso.getString("Widgets.onlyNumbersAllowed") + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_noValuesToEdit = \"" + reso.getString("Widgets.noValueToEdit") + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   rc_widgeDisabled = \"" + reso.getString("MVedWidget.controlDiabled") + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("   mv_treeName = \"" + authTreeName + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			out.println("</SCRIPT>");	 //$NON-NLS-1$
			
			// In every mode, the number-validation scripts come after the message block and before
			// the mode-specific scripts.
			iManValidateNumberScripts.doWork(pageContext);
			
			// the base path of the modules area
			String ModulesPath = (String)pageContext.findAttribute("ModulesPath");	 //$NON-NLS-1$
			
			// At most one branch runs. A mode other than mvie, mvsel or mvtxt emits no editor
			// script, leaving only the messages and number scripts. ModulesPath is prefixed
			// unchanged to each script URL.
			if (realMode.equals("mvie") == true) //$NON-NLS-1$
			{
				// Each mode loads its own script file first and the shared file second.
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + ModulesPath + "/dev/javascripts/MVStringEditorIE.js\"></SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + ModulesPath + "/dev/javascripts/MVStringEditorShared.js\"></SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("<SCRIPT>"); //$NON-NLS-1$
				out.println("   function MVStringEditorIE(tb)"); //$NON-NLS-1$
				out.println("   {"); //$NON-NLS-1$
				out.println("      this.m_tb = tb;"); //$NON-NLS-1$
				out.println("      this.m_list = new Array();"); //$NON-NLS-1$
				out.println("      this.m_isEditing = false;"); //$NON-NLS-1$
				out.println("      this.m_mode = \"mvie\";"); //$NON-NLS-1$
				out.println("      this.m_selectedRow = 0;"); //$NON-NLS-1$
				out.println("   }"); //$NON-NLS-1$
				out.println("   function mvieShowListInBox(mvse)");		 //$NON-NLS-1$
				out.println("   {"); //$NON-NLS-1$
				// Joins the list with "; " into the text box, so ["a","b"] shows as "a; b".
				out.println("      mvse.m_tb.value = mvse.m_list.join(\"; \");"); //$NON-NLS-1$
				out.println("   }"); //$NON-NLS-1$
				out.println("</SCRIPT>"); //$NON-NLS-1$
			}
			else if (realMode.equals("mvsel") == true) //$NON-NLS-1$
			{
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + ModulesPath + "/dev/javascripts/MVStringEditor.js\"></SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-2$     		 //$NON-NLS-1$
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + ModulesPath + "/dev/javascripts/MVStringEditorShared.js\"></SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("<SCRIPT>"); //$NON-NLS-1$
				out.println("   function MVStringEditorSel(tb, sel)"); //$NON-NLS-1$
				out.println("   {"); //$NON-NLS-1$
				out.println("      this.m_sel = sel;"); //$NON-NLS-1$
				out.println("      this.m_tb = tb;"); //$NON-NLS-1$
				out.println("      this.m_isEditing = false;"); //$NON-NLS-1$
				out.println("      this.m_mode = \"mvsel\";"); //$NON-NLS-1$
				// The mvie editor starts at row 0, but this one starts with no row selected (-1).
				out.println("      this.m_selectedRow = -1;"); //$NON-NLS-1$
				out.println("   }");					 //$NON-NLS-1$
				out.println("</SCRIPT>"); //$NON-NLS-1$
			}
			else if (realMode.equals("mvtxt") == true) //$NON-NLS-1$
			{
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + ModulesPath + "/dev/javascripts/MVStringEditorTxt.js\"></SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + ModulesPath + "/dev/javascripts/MVStringEditorShared.js\"></SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("<SCRIPT>"); //$NON-NLS-1$
				out.println("   function MVStringEditorTxt(tb, htb)");	 //$NON-NLS-1$
				out.println("   {");	 //$NON-NLS-1$
				out.println("      this.m_tb = tb;");					 //$NON-NLS-1$
				out.println("      this.m_htb = htb;");					 //$NON-NLS-1$
				out.println("      this.m_mode = \"mvtxt\";");					 //$NON-NLS-1$
				out.println("   }");					 //$NON-NLS-1$
				// Only the text mode writes these three prompts, and it places them inside its own
				// script block.
				out.println("   rc_enterValue  = \"" + reso.getString("Widgets.enterValue") + "\";");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("   rc_noValues  = \"" + reso.getString("Widgets.noValues") + "\";");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("   rc_removePrompt  = \"" + reso.getString("Widgets.removePrompt") + "\";");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("</SCRIPT>"); //$NON-NLS-1$
			}

		 } 
		 catch (Throwable ex) 
		 {
			 ex.printStackTrace();
			 // Only the message is carried into the JspTagException; the full trace is printed by
			 // the line above.
			 throw new JspTagException(ex.getMessage());
		 }
				
		// Any body content of the tag is skipped.
		return Tag.SKIP_BODY;
	 }

	 /**
	  * doEndTag
	  * @return
	  */
	 public int doEndTag()
	 {
		 // The rest of the page continues to render after the tag.
		 return Tag.EVAL_PAGE;		 
	 }
}
