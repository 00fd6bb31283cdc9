/*
 * Writes an inline script that defines doOCS, followed by a clickable icon that calls doOCS with
 * the tag's fieldId and mvedName. doOCS opens a 400x308 pop-up on the webacc ObjectClassSelector
 * task and passes fieldId and mved as query parameters. The icon's alt and title text come from
 * the FwResources bundle for the session's locale, and its image path comes from the ModulesPath
 * attribute. Any failure is printed and rethrown as a JspTagException.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.FwUtils;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class iManObjectClassSelectorTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	String fieldId = "";

	public String getMvedName()
	{
		return mvedName;
	}
	
	public void setMvedName(String mvedName)
	{
		this.mvedName = mvedName;
	}
	
	String mvedName = "";
	
	public String getFieldId()
	{
		return fieldId;
	}

	public void setFieldId(String fieldId)
	{
		this.fieldId = fieldId;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			JspWriter out = pageContext.getOut();
		
			Locale currentLocale = FwUtils.getCurrentLocale(pageContext.getSession());
			ResourceBundle bundle = ResourceBundle.getBundle("FwResources", currentLocale);

			out.println("<SCRIPT>");
			out.println("   function doOCS(fieldId, mved)");
			out.println("   {");
			// These lines centre the pop-up horizontally and place it a third of the way down. On
			// a 1280x1024 available screen, leftPos is (1280-400)/2 = 440 and topPos is
			// (1024-308)/3, about 238.7.
			out.println("      var leftPos = (screen.availWidth-400)/2;");
			out.println("      var topPos =  (screen.availHeight-308)/3;");
			out.println("      var winOpts = 'dependent, toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,left='+leftPos+',top='+topPos+',width=400,height=308';");
			// Every call uses the same window name, so a second click loads into the selector
			// window that is already open rather than opening a new one.
			out.println("      var w = window.open(\"webacc?taskId=fw.ObjectClassSelector&merge=fw.ObjectClassSelector&error=dev.GenErr&fieldId=\"+fieldId+\"&mved=\"+mved, \"ObjectClassSelector\", winOpts);");
			out.println("   }");
			out.println("</SCRIPT>");

			// Returning false from onClick stops the "#" link from navigating or scrolling the
			// page.
			out.println("<a href=\"#\" onClick=\"javascript:doOCS('"+fieldId+"', '"+mvedName+"'); return false\">");
			// The same bundle key supplies both alt and title; if it is missing, getString throws
			// MissingResourceException, which the catch below rewraps. A missing ModulesPath makes
			// the src begin with the text null.
			out.println("<img alt=\""+bundle.getString("ObjectClassSelector.title")+"\" title=\""+bundle.getString("ObjectClassSelector.title")+"\" src=\""+pageContext.findAttribute("ModulesPath")+"/dev/images/os.gif\" border=0 align=\"absmiddle\" ></a>");
		
			return SKIP_BODY;
		}

		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new JspTagException(getClass().getName()+": " + ex.getMessage());
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() 
	{
        // Continue processing the page
        return EVAL_PAGE; 
	}
}
