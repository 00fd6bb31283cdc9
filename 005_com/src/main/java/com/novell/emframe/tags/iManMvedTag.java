package com.novell.emframe.tags;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * JSP tag that copies its evaluated attributes into request attributes named MVStringEditor_*,
 * then includes dev/MVStringEditor_inc.jsp, which reads them from the request.
 */
public class iManMvedTag extends TagSupport 
{
	private static final long serialVersionUID = 1L;
	/**
	 * name defaults to null, not "", but both are skipped in the same way by
	 * stuffEvaluatedValueInRequest.
	 */
	String name;
	String mode = ""; //$NON-NLS-1$
	String width = ""; //$NON-NLS-1$
	String bgColor = "";			 //$NON-NLS-1$
	String readonly = ""; //$NON-NLS-1$
	String objectTypeName = ""; //$NON-NLS-1$
	String enforceUnique = ""; //$NON-NLS-1$
	String ignoreCase = ""; //$NON-NLS-1$
	String size = ""; //$NON-NLS-1$
	String fixedHeight = ""; //$NON-NLS-1$
	String numbersOnly = ""; //$NON-NLS-1$
	String upperBound = ""; //$NON-NLS-1$
	String lowerBound = ""; //$NON-NLS-1$
	String minLength = ""; //$NON-NLS-1$
	String maxLength = ""; //$NON-NLS-1$
	String xml = ""; //$NON-NLS-1$
	String formName = ""; //$NON-NLS-1$
	String history = ""; //$NON-NLS-1$
	String showCount = ""; //$NON-NLS-1$
	String items = ""; //$NON-NLS-1$
	String onChangeCallback = ""; //$NON-NLS-1$
	String regExpression = ""; //$NON-NLS-1$
	String regExpressionMsg = ""; //$NON-NLS-1$
	String allowOrder = ""; //$NON-NLS-1$
	String hex = ""; //$NON-NLS-1$
	String useRootedName = ""; //$NON-NLS-1$
	String disableEdit = ""; //$NON-NLS-1$
	String biggerBox = ""; //$NON-NLS-1$
	

	/**
	 * setUseRootedName
	 * @param useRootedName
	 */
	public void setUseRootedName(String useRootedName) 
	{
		this.useRootedName = useRootedName;
	}
	
	/**
	 * setHex
	 * @param hex
	 */
	public void setHex(String hex) 
	{
		this.hex = hex;
	}

	/**
	 * setAllowOrder
	 * @param allowOrder
	 */
	public void setAllowOrder(String allowOrder) 
	{
		this.allowOrder = allowOrder;
	}

	/**
	 * getRegExpressionMsg
	 * @return
	 */
	public String getRegExpressionMsg() 
	{
		return regExpressionMsg;
	}
	/**
	 * setRegExpressionMsg
	 * @param regExpressionMsg
	 */
	public void setRegExpressionMsg(String regExpressionMsg) 
	{
		this.regExpressionMsg = regExpressionMsg;
	}
	/**
	 * getRegExpression
	 * @return
	 */
	public String getRegExpression() 
	{
		return regExpression;
	}

	/**
	 * setRegExpression
	 * @param regExpression
	 */
	public void setRegExpression(String regExpression) 
	{
		this.regExpression = regExpression;
	}

	/**
	 * getOnChangeCallback
	 * @return
	 */
	public String getOnChangeCallback() 
	{
		return onChangeCallback;
	}

	/**
	 * setOnChangeCallback
	 * @param onChangeCallback
	 */
	public void setOnChangeCallback(String onChangeCallback) 
	{
		this.onChangeCallback = onChangeCallback;
	}

	/**
	 * getItems
	 * @return
	 */
	public String getItems() 
	{
		return items;
	}

	/**
	 * setItems
	 * @param items
	 */
	public void setItems(String items) 
	{
		this.items = items;
	}

	/**
	 * getShowCount
	 * @return
	 */
	public String getShowCount() 
	{
		return showCount;
	}

	/**
	 * setShowCount
	 * @param showCount
	 */
	public void setShowCount(String showCount) 
	{
		this.showCount = showCount;
	}

	/**
	 * getFormName
	 * @return
	 */
	public String getFormName() 
	{
		return formName;
	}

	/**
	 * setFormName
	 * @param formName
	 */
	public void setFormName(String formName) 
	{
		this.formName = formName;
	}

	/**
	 *  getMode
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

	/**
	 * getWidth
	 * @return
	 */
	public String getWidth() 
	{
		return width;
	}

	/**
	 * setWidth
	 * @param width
	 */
	public void setWidth(String width) 
	{
		this.width = width;
	}

	/**
	 * getBgColor
	 * @return
	 */
	public String getBgColor() 
	{
		return bgColor;
	}

	/**
	 * setBgColor
	 * @param bgColor
	 */
	public void setBgColor(String bgColor) 
	{
		this.bgColor = bgColor;
	}

	/**
	 * getReadonly
	 * @return
	 */
	public String getReadonly() 
	{
		return readonly;
	}

	/**
	 * setReadonly
	 * @param readonly
	 */
	public void setReadonly(String readonly) 
	{
		this.readonly = readonly;
	}

	/**
	 * getObjectTypeName
	 * @return
	 */
	public String getObjectTypeName() 
	{
		return objectTypeName;
	}

	/**
	 * setObjectTypeName
	 * @param objectTypeName
	 */
	public void setObjectTypeName(String objectTypeName) 
	{
		this.objectTypeName = objectTypeName;
	}

	/**
	 * getEnforceUnique
	 * @return
	 */
	public String getEnforceUnique() 
	{
		return enforceUnique;
	}

	/**
	 * setEnforceUnique
	 * @param enforceUnique
	 */
	public void setEnforceUnique(String enforceUnique) 
	{
		this.enforceUnique = enforceUnique;
	}

	/**
	 * getIgnoreCase
	 * @return
	 */
	public String getIgnoreCase() 
	{
		return ignoreCase;
	}

	/**
	 * setIgnoreCase
	 * @param ignoreCase
	 */
	public void setIgnoreCase(String ignoreCase) 
	{
		this.ignoreCase = ignoreCase;
	}

	/**
	 * getSize
	 * @return
	 */
	public String getSize() 
	{
		return size;
	}

	/**
	 * setSize
	 * @param size
	 */
	public void setSize(String size) 
	{
		this.size = size;
	}

	/**
	 * getFixedHeight
	 * @return
	 */
	public String getFixedHeight() 
	{
		return fixedHeight;
	}

	/**
	 * setFixedHeight
	 * @param fixedHeight
	 */
	public void setFixedHeight(String fixedHeight) 
	{
		this.fixedHeight = fixedHeight;
	}

	/**
	 * getNumbersOnly
	 * @return
	 */
	public String getNumbersOnly() 
	{
		return numbersOnly;
	}

	/**
	 * setNumbersOnly
	 * @param numbersOnly
	 */
	public void setNumbersOnly(String numbersOnly) 
	{
		this.numbersOnly = numbersOnly;
	}

	/**
	 * getUpperBound
	 * @return
	 */
	public String getUpperBound() 
	{
		return upperBound;
	}

	/**
	 * setUpperBound
	 * @param upperBound
	 */
	public void setUpperBound(String upperBound) 
	{
		this.upperBound = upperBound;
	}

	/**
	 * getLowerBound
	 * @return
	 */
	public String getLowerBound() 
	{
		return lowerBound;
	}

	/**
	 * setLowerBound
	 * @param lowerBound
	 */
	public void setLowerBound(String lowerBound) 
	{
		this.lowerBound = lowerBound;
	}

	/**
	 * getMinLength
	 * @return
	 */
	public String getMinLength() 
	{
		return minLength;
	}

	/**
	 * setMinLength
	 * @param minLength
	 */
	public void setMinLength(String minLength) 
	{
		this.minLength = minLength;
	}

	/**
	 * getMaxLength
	 * @return
	 */
	public String getMaxLength() 
	{
		return maxLength;
	}

	/**
	 * setMaxLength
	 * @param maxLength
	 */
	public void setMaxLength(String maxLength) 
	{
		this.maxLength = maxLength;
	}

	/**
	 * getXml
	 * @return
	 */
	public String getXml() 
	{
		return xml;
	}

	/**
	 * setXml
	 * @param xml
	 */
	public void setXml(String xml) 
	{
		this.xml = xml;
	}

	/**
	 * getHistory
	 * @return
	 */
	public String getHistory() 
	{
		return history;
	}

	/**
	 * setHistory
	 * @param history
	 */
	public void setHistory(String history) 
	{
		this.history = history;
	}

	/**
	 * getName
	 * @return
	 */
	public String getName()
	{
		return name;
	}

	/** 
	 *  setName 
	 * @param name
	 */
	public void setName(String name) 
	{
		this.name = name;
	}

	/**
	 * getDisableEdit
	 * @return
	 */
	public String getDisableEdit() 
	{
		return disableEdit;
	}

	/**
	 * setDisableEdit
	 * @param disableEdit
	 */
	public void setDisableEdit(String disableEdit) 
	{
		this.disableEdit = disableEdit;
	}

	/**
	 * getBiggerBox
	 * @return
	 */
	public String getBiggerBox() 
	{
		return biggerBox;
	}

	/**
	 * setBiggerBox
	 * @param biggerBox
	 */
	public void setBiggerBox(String biggerBox) 
	{
		this.biggerBox = biggerBox;
	}

	/**
	 * stuffEvaluatedValueInRequest
	 * @param tagAttributeName
	 * @param requestAttributeName
	 * @param tagVariable
	 * @throws JspException
	 */
	private final void stuffEvaluatedValueInRequest(String tagAttributeName, String requestAttributeName, String tagVariable) throws JspException
	 {
		// Null or empty attributes are not evaluated and their request attribute is removed, so a
		// value set by an earlier editor tag on the same request is not visible to this include.
		if (tagVariable != null && tagVariable.length() > 0)
		 {
			String realTypeFilter = (String)ExpressionEvaluatorManager.evaluate(tagAttributeName, tagVariable, String.class, this, pageContext);
			pageContext.getRequest().setAttribute(requestAttributeName, realTypeFilter);
		 }
		else
		 {
			pageContext.getRequest().removeAttribute(requestAttributeName);
		 }
	 }

	/**
	 * doStartTag - This function takes the input from the page and builds all the information required
	 * @return
	 * @throws JspException
	 */
	 public int doStartTag() throws JspException 
	 {
		try
		{
			// Every value must be in the request before the include at the end of this method.
			// Their order among themselves does not matter.
			stuffEvaluatedValueInRequest("name", "MVStringEditor_name", name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("mode", "MVStringEditor_mode", mode);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("width", "MVStringEditor_width", width);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("bgColor", "MVStringEditor_bgColor", bgColor);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("objectTypeName", "MVStringEditor_objectTypeName", objectTypeName);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("enforceUnique", "MVStringEditor_enforceUnique", enforceUnique);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("ignoreCase", "MVStringEditor_ignoreCase", ignoreCase);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("readonly", "MVStringEditor_readonly", readonly);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("size", "MVStringEditor_size", size);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("numbersOnly", "MVStringEditor_numbersOnly", numbersOnly);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("upperBound", "MVStringEditor_upperBound", upperBound);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("lowerBound", "MVStringEditor_lowerBound", lowerBound);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("minLength", "MVStringEditor_minLength", minLength);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("maxLength", "MVStringEditor_maxLength", maxLength);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("history", "MVStringEditor_history", history);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("xml", "MVStringEditor_xml", xml);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("showCount", "MVStringEditor_showCount", showCount);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("onChangeCallback", "MVStringEditor_onChangeCallback", onChangeCallback);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("regExpression", "MVStringEditor_regExpression", regExpression);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("regExpressionMsg", "MVStringEditor_regExpressionMsg", regExpressionMsg);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// allowOrder is stored under MVStringEditor_order, not under a key matching its own
			// name.
			stuffEvaluatedValueInRequest("allowOrder", "MVStringEditor_order", allowOrder);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("hex", "MVStringEditor_hex", hex);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("useRootedName", "MVStringEditor_useRootedName", useRootedName);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("disableEdit", "MVStringEditor_disableEdit", disableEdit);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			stuffEvaluatedValueInRequest("biggerBox", "MVStringEditor_biggerBox", biggerBox);			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// items is evaluated as Object, so a collection or array expression passes through
			// unchanged. Unlike the other attributes it is always evaluated, even when empty.
			Object realItems = ExpressionEvaluatorManager.evaluate("items", items, Object.class, this, pageContext); //$NON-NLS-1$

			// handle packed items
			if (realItems instanceof String)
			{
				String str = (String)realItems;
				// Only a string that starts with "P:" and ends with "P" is unpacked, using the
				// request's task context. Any other string is stored as it is.
				if (str.startsWith("P:") && str.endsWith("P")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					TaskContext tctx = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());
					realItems = eMFrameUtils.unpack(str, tctx);
				}

			}
			
			// This key is always set and overwrites any earlier value, even with null or an
			// unpacked result.
			pageContext.getRequest().setAttribute("MVStringEditor_values", realItems); //$NON-NLS-1$
			
			// The include path is resolved through Utils for the current request rather than used
			// as a fixed URL.
			Utils utils = new Utils((HttpServletRequest)pageContext.getRequest());
			String url = utils.getPath("dev/MVStringEditor_inc.jsp"); //$NON-NLS-1$
			pageContext.include(url);
		}
		catch (Throwable ex) 
		{
			ex.printStackTrace();
			// The class name is prefixed so the tag that failed can be identified. Only the
			// message of the original throwable is kept.
			throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage()); //$NON-NLS-1$
		}
		
		return Tag.SKIP_BODY;
	 }
	 
	 /**
	  * doEndTag
	  * @return
	  */
	 public int doEndTag()
	 {
		 return Tag.EVAL_PAGE;		 
	 }
}
