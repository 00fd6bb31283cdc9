/*
 * Renders the target chooser by passing the tag's attributes as request attributes to the included
 * page dev/TC_inc.jsp. Setters keep the field defaults unless they are given a non-empty value.
 * The boolean-like setters accept only "true" or "false", in any case, and store the value
 * lowercased. doStartTag first stores the control name and sets up the object types. It then
 * stores each evaluated attribute, and only after that performs the include wrapped in a DIV,
 * because the include reads those attributes.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManTargetChooserTag extends iManIncludeWrapper 
{
	private static final long serialVersionUID = 1L;

	// ---------------------------------------------------- Member Variables
	String id = null;
	String m_objectTypeNames     = "";
	String m_advancedSelection   = "false";
	String m_showTypeSelection   = "false";
	String m_pInitialValues      = "PP";
	String m_pInitialSelections  = "PP";
	/**
	 * Stays empty until setMode receives one of its four accepted words.
	 */
	String m_mode                = "";
	String m_multipleSelection   = "false";
	/**
	 * Single and simple selection default to "true", while multiple and advanced selection default
	 * to "false".
	 */
	String m_singleSelection     = "true";
	String m_simpleSelection     = "true";
	String m_title               = "";
	String m_callback            = "";
	String m_onchange   = "";
	
	// ---------------------------------------------------- Properties
  // Setters - Control the setting of tag attributes
  public void setId(String id)
  { 
  	// A null or empty id leaves the field unchanged, so it stays null if it was never set.
  	if(isStrValid(id)) this.id = id; 
  }
 
  public void setObjectTypeNames(String objectTypeNames)
  { 
  	if(isStrValid(objectTypeNames))  m_objectTypeNames = objectTypeNames; 
  }
  
  public void setAdvancedSelection(String advancedSelection) 
  {
  	if(isStrValid(advancedSelection)) {
  		String tmp = advancedSelection.toLowerCase();
  		// "TRUE" is stored as "true", while a value such as "yes" is ignored and the previous
  		// value kept.
  		if (tmp.equals("true") || tmp.equals("false")) m_advancedSelection = tmp;
  	}
  }

  public void setAdvancedTypeSelection(String advancedTypeSelection) 
  {
  	if(isStrValid(advancedTypeSelection)) {
  		String tmp = advancedTypeSelection.toLowerCase();
  		// Despite the setter's name, this fills m_showTypeSelection, which ends up in
  		// TC.showObjectTypeSelectionInAdvancedSelect.
  		if (tmp.equals("true") || tmp.equals("false")) m_showTypeSelection = tmp;
  	}
  }
  
  public void setInitialValues(String pInitialValues)
  {
  	if(isStrValid(pInitialValues)) m_pInitialValues = pInitialValues;
  }
  
  public void setInitialSelections(String pInitialSelections)
  {
  	// This is the same null-or-empty test that isStrValid performs, written inline.
  	if(pInitialSelections!=null && pInitialSelections.length()>0) m_pInitialSelections = pInitialSelections;
  }

  public void setMode(String mode) 
  {
  	if(isStrValid(mode)) {
  		String tmp = mode.toLowerCase();
  		// A value that is not an exact match after lowercasing, for example "single " with a
  		// trailing space, is dropped and m_mode is left as before.
  		if (tmp.equals("single") || tmp.equals("multiple") || tmp.equals("advanced") || tmp.equals("simple"))
  			m_mode = tmp;
  	}
  }
  
  public void setMultipleSelection(String multipleSelection) 
  {
  	if(isStrValid(multipleSelection)) {
  		String tmp = multipleSelection.toLowerCase();
  		if (tmp.equals("true") || tmp.equals("false")) m_multipleSelection = tmp;
  	}
  }

  public void setSingleSelection(String singleSelection) 
  {
  	if(isStrValid(singleSelection)) {
  		String tmp = singleSelection.toLowerCase();
  		if (tmp.equals("true") || tmp.equals("false")) m_singleSelection = tmp;
  	}
  }

  public void setSimpleSelection(String simpleSelection) 
  {
  	if(isStrValid(simpleSelection)) {
  		String tmp = simpleSelection.toLowerCase();
  		if (tmp.equals("true") || tmp.equals("false")) m_simpleSelection = tmp;
  	}
  }
  
  public void setTitle(String title) 
  {
  	if(isStrValid(title)) m_title = title;
	}

  /**
   * Because null and empty both count as "no value", no setter can reset a field back to an empty
   * string.
   */
  private boolean isStrValid(String s) { return (s != null && s.length()>0); }
  
  // --------- Deprecated ------------    
  public void setMultipleObjectEnabled(String multipleObjectEnabled) 
  {
  	if(isStrValid(multipleObjectEnabled)) {
  		String tmp = multipleObjectEnabled.toLowerCase();
  		// This alias writes the same field as setMultipleSelection, so whichever of the two
  		// setters runs last wins.
  		if (tmp.equals("true") || tmp.equals("false")) m_multipleSelection = tmp;
  	}
  }

	public void setAdvancedEnabled(String advancedEnabled) 
  {
  	if(isStrValid(advancedEnabled)) {
  		String tmp = advancedEnabled.toLowerCase();
  		// This is an alias of setAdvancedSelection and shares its field and its accepted values.
  		if (tmp.equals("true") || tmp.equals("false")) m_advancedSelection = tmp;
  	}

	}

	public void setPrompt(String prompt)
	{
  	// This is an alias of setTitle; the later call overwrites the earlier one.
  	if(isStrValid(prompt)) m_title = prompt;
	}

	public void setCallBack(String callBack)
	{
  	if(isStrValid(callBack)) m_callback = callBack;
	}
	public void setonChange(String onChange)
  {
  	// The value is stored verbatim and only evaluated in doStartTag, under the name "onChange",
  	// into TC.onChange.
  	if(isStrValid(onChange)) m_onchange = onChange;
  }
	public int doStartTag() throws JspException 
  {
  	TaskContext taskContext = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());
  	
  	// Assign the user submitted control name to a request parameter to share between
  	// the imanTargetChooserTag and the jsp include.
  	String realId = (String)ExpressionEvaluatorManager.evaluate("id", id, String.class, this, pageContext);
  	// The control name gets a "TC_" prefix, so an id of "users" becomes "TC_users"; TC_inc.jsp
  	// reads it from the same request.
  	pageContext.getRequest().setAttribute("TC.controlName", "TC_" + realId);

		// Set up the target chooser with the user submitted object type names
		Object realObjectTypeNamesValue = ExpressionEvaluatorManager.evaluate("objectTypeNames", m_objectTypeNames, Object.class, this, pageContext);
		// A single String is wrapped in a one-element array. A result that is neither a String nor
		// a String[] skips the setup entirely.
		if (realObjectTypeNamesValue instanceof String) {
				String[] array = {(String)realObjectTypeNamesValue};
				eMFrameUtils.setupTargetChooser(array, taskContext);
		} else if (realObjectTypeNamesValue instanceof String[]) {
				eMFrameUtils.setupTargetChooser((String[])realObjectTypeNamesValue, taskContext);
		}
		
		// Evaluate the attributes passed by the jsp and stick them in request attribute to
		// be retrieved in TC_inc.jsp
		stuffEvaluatedValueInRequest("advancedSelection", "TC.advancedSelectionEnabled", m_advancedSelection);
		// Request attribute names differ from the tag names, for example simpleSelection is stored
		// as TC.quickFindEnabled, so the included page must use the right-hand names.
		stuffEvaluatedValueInRequest("advancedTypeSelection", "TC.showObjectTypeSelectionInAdvancedSelect", m_showTypeSelection);
		stuffEvaluatedValueInRequest("initialValues", "TC.initialValues", m_pInitialValues);
		stuffEvaluatedValueInRequest("initialSelections", "TC.initialSelections", m_pInitialSelections);
		stuffEvaluatedValueInRequest("mode", "TC.mode", m_mode);
		stuffEvaluatedValueInRequest("multipleSelection", "TC.multipleObjectEnabled", m_multipleSelection);
		stuffEvaluatedValueInRequest("singleSelection", "TC.singleObjectEnabled", m_singleSelection);
		stuffEvaluatedValueInRequest("simpleSelection", "TC.quickFindEnabled", m_simpleSelection);
		stuffEvaluatedValueInRequest("title", "TC.title", m_title);

		// callback/onchange
		stuffEvaluatedValueInRequest("callBack", "TC.callBack", m_callback);
		stuffEvaluatedValueInRequest("onChange", "TC.onChange", m_onchange);
		
		JspWriter out = pageContext.getOut();
		try
		{
			out.println("<!-- ========= START imanTargetChooserTag tag ========== -->");
			out.println();
			// The DIV is opened before the include and closed after it, so the included markup
			// lands inside it.
			out.print("<DIV class=\"mediumtext\">");
			// Do the page include passing the page params as attrributes to be retrieved in TC_inc.jsp
    	doInclude("dev/TC_inc.jsp");
			out.println("</DIV>");
			out.println();
			out.println("<!-- ========= END imanTargetChooserTag tag ========== -->");
		} catch (IOException e) {
			// A write failure is only logged and not rethrown, so the page keeps rendering.
			D.log(e);
		}

		return SKIP_BODY;
  }
  
}
