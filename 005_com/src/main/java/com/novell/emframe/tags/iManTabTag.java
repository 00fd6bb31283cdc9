/*
 * Registers one tab of a tabset by appending data to two request-scoped lists and writing no
 * output. The tab's text key is evaluated and localized into "iManTabs.text", and its evaluated
 * onClick handler goes into "iManTabs.onClick". iManTabsetTag later reads both lists by index and
 * clears them.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.FwAttr;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

// iman:tab/ tag - defines a tab in a tabset
public class iManTabTag extends TagSupport 
{
	private static final long serialVersionUID = 1L;
	String textKey = null;
	String onClick = null;
	
	public void setOnClick(String v)
  { 
		onClick = v;
  }
	public void setTextKey(String v)
  { 
		textKey = v;
  }
  
 	public int doStartTag() throws JspException
  {
		HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();

		// text
		String realTextKey = (String)ExpressionEvaluatorManager.evaluate("textKey", textKey, String.class, this, pageContext);
		// Add texts to the iManTabs.text attribute ArrayList
		ArrayList text = (ArrayList)FwAttr.getFwRequestAttribute("iManTabs.text", req);
		// The first tab in a request finds no list, so it creates and stores one; later tabs
		// append to that same list, which keeps the entries in tag order.
		if (text == null) {
			text = new ArrayList();
			FwAttr.setFwRequestAttribute("iManTabs.text", text, req);
		}
		String localizedText = iManStringTag.findResource(pageContext, realTextKey);
		text.add(localizedText);

		// onClick
		String realOnClick = (String)ExpressionEvaluatorManager.evaluate("onClick", onClick, String.class, this, pageContext);

		// Add realOnClick to the iManTabs.onClick attribute ArrayList
		ArrayList onClick = (ArrayList)FwAttr.getFwRequestAttribute("iManTabs.onClick", req);
		if (onClick == null) {
			onClick = new ArrayList();
			FwAttr.setFwRequestAttribute("iManTabs.onClick", onClick, req);
		}
		// This is appended in step with the text list, so index i in both lists describes the same
		// tab.
		onClick.add(realOnClick);
		
    return SKIP_BODY;
  }

}
