/*
 * Collects the attributes of an OS JSP tag as strings and hands them to an included page. The
 * container calls the setters, then doStartTag. doStartTag passes each attribute to the inherited
 * stuffEvaluatedValueInRequest, together with its attribute name and an "OS."-prefixed key. It
 * then includes dev/OS_inc.jsp through the inherited doInclude. The include comes last, so every
 * value has been handed over before the included page runs, and the tag body is never evaluated.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;

public class iManOSTag extends iManIncludeWrapper
{
	private static final long serialVersionUID=1L;

	/**
	 * This is the only attribute without an empty-string default, so unless the page sets it,
	 * doStartTag passes null for it.
	 */
	String typeFilter;
	/**
	 * Every field from here down starts as the empty string, so an attribute the page never sets
	 * still reaches doStartTag as "" rather than null.
	 */
	String control = ""; 
	String history = ""; 
	String callBack = ""; 
	String advancedSelection = ""; 
	String advSelCriteria = ""; 
	String advSelCriteriaCallBack = ""; 
	String initialContext = ""; 
	/**
	 * Two accessor pairs read and write this field, getOSAllowed/setOSAllowed and
	 * getIsOSAllowed/setIsOSAllowed, so whichever setter runs last decides the value sent under
	 * OS.IsOSAllowed.
	 */
	String isOSAllowed = ""; 
	String mode = ""; 
	String multiSelect = ""; 
	String nameFilter = ""; 
	String resultsPerPage = ""; 
	String searchSubContainers = ""; 
	String searchOnStartup = ""; 
	String showSubClasses = ""; 
	String typeFilterCallBack = ""; 
	String altText = ""; 
	String iconName = ""; 
	String customProcessing= "";  
	String text = ""; 
	String windowed = ""; 


	public String getAdvSelCriteria()
	{
		return advSelCriteria;
	}
	
	public void setAdvSelCriteria(String advSelCriteria)
	{
		this.advSelCriteria = advSelCriteria;
	}
	
	public String getAdvSelCriteriaCallBack()
	{
		return advSelCriteriaCallBack;
	}
	
	public void setAdvSelCriteriaCallBack(String advSelCriteriaCallBack)
	{
		this.advSelCriteriaCallBack = advSelCriteriaCallBack;
	}
	
	
	/**
	 * Reads the same field as getIsOSAllowed, so both getters always return the same value.
	 */
	public String getOSAllowed()
	{
		return isOSAllowed;
	}
	
	public void setOSAllowed(String OSAllowed)
	{
		this.isOSAllowed = OSAllowed;
	}

	public String getCustomProcessing()
	{
		return customProcessing;
	}

	public void setCustomProcessing(String customProcessing)
	{
		this.customProcessing = customProcessing;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getWindowed()
	{
		return windowed;
	}

	public void setWindowed(String windowed)
	{
		this.windowed = windowed;
	}

	public String getCallBack()
	{
		return callBack;
	}
	
	public void setCallBack(String callBack)
	{
		this.callBack = callBack;
	}
	
	public String getAdvancedSelection()
	{
		return advancedSelection;
	}
	
	public void setAdvancedSelection(String advancedSelection)
	{
		this.advancedSelection = advancedSelection;
	}
	
	public String getInitialContext()
	{
		return initialContext;
	}
	
	public void setInitialContext(String initialContext)
	{
		this.initialContext = initialContext;
	}
	
	/**
	 * This is the second accessor pair over isOSAllowed, and setting through either pair is
	 * visible through the other.
	 */
	public String getIsOSAllowed()
	{
		return isOSAllowed;
	}
	
	public void setIsOSAllowed(String isOSAllowed)
	{
		this.isOSAllowed = isOSAllowed;
	}
	
	public String getMode()
	{
		return mode;
	}
	
	public void setMode(String mode)
	{
		this.mode = mode;
	}
	
	public String getMultiSelect()
	{
		return multiSelect;
	}
	
	public void setMultiSelect(String multiSelect)
	{
		this.multiSelect = multiSelect;
	}
	
	public String getNameFilter()
	{
		return nameFilter;
	}
	
	public void setNameFilter(String nameFilter)
	{
		this.nameFilter = nameFilter;
	}
	
	public String getResultsPerPage()
	{
		return resultsPerPage;
	}
	
	public void setResultsPerPage(String resultsPerPage)
	{
		this.resultsPerPage = resultsPerPage;
	}
	
	public String getSearchSubContainers()
	{
		return searchSubContainers;
	}
	
	public void setSearchSubContainers(String searchSubContainers)
	{
		this.searchSubContainers = searchSubContainers;
	}
	
	public String getSearchOnStartup()
	{
		return searchOnStartup;
	}
	
	public void setSearchOnStartup(String searchOnStartup)
	{
		this.searchOnStartup = searchOnStartup;
	}
	
	public String getShowSubClasses()
	{
		return showSubClasses;
	}
	
	public void setShowSubClasses(String showSubClasses)
	{
		this.showSubClasses = showSubClasses;
	}
	
	public String getTypeFilterCallBack()
	{
		return typeFilterCallBack;
	}
	
	public void setTypeFilterCallBack(String typeFilterCallBack)
	{
		this.typeFilterCallBack = typeFilterCallBack;
	}
	
	public String getAltText()
	{
		return altText;
	}
	
	public void setAltText(String altText)
	{
		this.altText = altText;
	}
	
	public String getIconName()
	{
		return iconName;
	}
	
	public void setIconName(String iconName)
	{
		this.iconName = iconName;
	}
	
	
	public String getHistory()
	{
		return history;
	}

	public void setHistory(String history)
	{
		this.history = history;
	}


	/**
	 * 
	 * @return String - name of request variable.  Name of field on calling form and name of form variable
	 */
	
	public String getTypeFilter()
	{
		return typeFilter;
	}

	/**
	 * 
	 * @param String
	 *            - name of field on calling form.  This will also be the name of form POST variable in the submited form
	 */
	
	public void setTypeFilter(String typeFilter)
	{
		this.typeFilter = typeFilter;
	}
	
	public String getControl()
	{
		return control;
	}

	/**
	 * 
	 * @param String
	 *            - name of field on calling form.  This will also be the name of form POST variable in the submited form
	 */
	
	public void setControl(String control)
	{
		this.control = control;
	}	
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		// Each call takes the tag attribute name, a key built from that name with its first letter
		// capitalised after an "OS." prefix, and the raw attribute string; for example mode
		// becomes OS.Mode and callBack becomes OS.CallBack.
		stuffEvaluatedValueInRequest("control", "OS.Control", control);
		stuffEvaluatedValueInRequest("callBack", "OS.CallBack", callBack);
		stuffEvaluatedValueInRequest("altText", "OS.AltText", altText);

		stuffEvaluatedValueInRequest("advancedSelection", "OS.AdvancedSelection", advancedSelection);
		stuffEvaluatedValueInRequest("advSelCriteria", "OS.AdvSelCriteria", advSelCriteria);
		stuffEvaluatedValueInRequest("advSelCriteriaCallBack", "OS.AdvSelCriteriaCallBack", advSelCriteriaCallBack);
		stuffEvaluatedValueInRequest("customProcessing", "OS.CustomProcessing", customProcessing);
		stuffEvaluatedValueInRequest("iconName", "OS.IconName", iconName);
		stuffEvaluatedValueInRequest("initialContext", "OS.InitialContext", initialContext);
		stuffEvaluatedValueInRequest("isOSAllowed", "OS.IsOSAllowed", isOSAllowed);
		stuffEvaluatedValueInRequest("mode", "OS.Mode", mode);
		stuffEvaluatedValueInRequest("multiSelect", "OS.MultiSelect", multiSelect);
		stuffEvaluatedValueInRequest("nameFilter", "OS.NameFilter", nameFilter);
		stuffEvaluatedValueInRequest("resultsPerPage", "OS.ResultsPerPage", resultsPerPage);
		stuffEvaluatedValueInRequest("searchSubContainers", "OS.SearchSubContainers", searchSubContainers);
		stuffEvaluatedValueInRequest("searchOnStartup", "OS.SearchOnStartup", searchOnStartup);
		stuffEvaluatedValueInRequest("showSubClasses", "OS.ShowSubClasses", showSubClasses);
		stuffEvaluatedValueInRequest("text", "OS.Text", text);
		// If the page never set typeFilter, this is the one call that receives null instead of an
		// empty string.
		stuffEvaluatedValueInRequest("typeFilter", "OS.TypeFilter", typeFilter);
		stuffEvaluatedValueInRequest("typeFilterCallBack", "OS.TypeFilterCallBack", typeFilterCallBack);
		stuffEvaluatedValueInRequest("windowed", "OS.Windowed", windowed);
		stuffEvaluatedValueInRequest("history", "OS.History", history);
		// The include runs only after all twenty-two values above have been passed, so moving it
		// earlier would start the included page before the later values are handed over.
		doInclude("dev/OS_inc.jsp");
		// 0 is the value of Tag.SKIP_BODY, so the container does not evaluate anything between the
		// tag's start and end.
		return 0;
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
