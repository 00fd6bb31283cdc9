package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.utils.Utils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

// iman:taskHeader tag
public class iManTaskHeaderTag extends TagSupport 
{
	private static final long serialVersionUID = 1L;

	// ---------------------------------------------------- Properties
  String title = "";
  String iconUrl = "";
  String iconAlt = "";
  String helpFile = "";
  String titleKey = "";
  String titleBundle = "";
  
  /**
   * Getter - Retrieves the resource key for the title
   */
  public String getTitleKey() 
  {
    return this.titleKey;
  }

  /**
	* Setter - Sets the resource key for the title
   */
  public void setTitleKey(String titleKey) 
  {
    this.titleKey = titleKey;
  }

  /**
   * Getter - Retrieves the titleBundle attribute
   */
  public String getTitleBundle()
  {
    return this.titleBundle;
  }

  /**
   * Setter - Sets the title Bundle Class
   */
  public void setTitleBundle(String titleBundleIn)
  {
    this.titleBundle = titleBundleIn;
  }

	// Getter - HelpFile
	public String getHelpFile() {return helpFile;}
  // Setter - HelpFile
	public void setHelpFile(String v) {helpFile = v;}

  // Getter - IconAlt
  public String getIconAlt() {return iconAlt;}
	// Setter - IconAlt
  public void setIconAlt(String v)	{iconAlt = v;}

	// Getter - IconUrl
	public String getIconUrl() {return iconUrl;}
  // Setter - IconUrl
	public void setIconUrl(String iconUrl) {this.iconUrl = iconUrl;}

  // Getter - Title
  public String getTitle()  {   return title; }
  // Setter - Title
  public void setTitle(String title) {	this.title = title; }

/*---------------------------------------------------------------------------------------*/
  private final void stuffEvaluatedValueInRequest(String tagAttributeName, String requestAttributeName, String tagVariable)
    throws JspException
  {
  	// If the user submitted a value for the tag attribute, evaluate it and stuff it in a request object
  	if (tagVariable != null && tagVariable.length()>0)
  	{
  		String realTypeFilter = (String)ExpressionEvaluatorManager.evaluate(tagAttributeName, tagVariable, String.class, this, pageContext);
  		pageContext.getRequest().setAttribute(requestAttributeName, realTypeFilter);
  	}
  }
  
	public int doStartTag() throws JspException
	{
		try
		{
			JspWriter out = pageContext.getOut();
			out.println("<!-- ========= START imanTaskHeader tag ========== -->");
			out.println();
	  	// Evaluate the attributes passed by the jsp and stick them in request attribute to
	  	// be retrieved in TaskHeader_inc.jsp
			stuffEvaluatedValueInRequest("iconUrl", "TaskHeader.iconUrl", iconUrl);
			stuffEvaluatedValueInRequest("iconAlt", "TaskHeader.iconAlt", iconAlt);
			stuffEvaluatedValueInRequest("helpFile", "TaskHeader.helpFile", helpFile);
			// Handle i18n title
      if(titleBundle != null && titleKey != null && titleBundle.length() > 0 && titleKey.length() > 0)
      {
      	Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
        String localizedTitle = eMFrameUtils.getLocalizedString(titleBundle, titleKey, locale);
        pageContext.getRequest().setAttribute("TaskHeader.title", localizedTitle);
      }
      else if(titleKey != null && titleKey.length() > 0)
		  {
        String localizedTitle = iManStringTag.findResource(pageContext, titleKey);
        pageContext.getRequest().setAttribute("TaskHeader.title", localizedTitle);
      }
      else
      {
      	stuffEvaluatedValueInRequest("title", "TaskHeader.title", title);
      }
			Utils ulocal = new Utils((HttpServletRequest)pageContext.getRequest());
	    String url = ulocal.getPath("dev/TaskHeader_inc.jsp");
	    // Included after the TaskHeader request attributes are set, because the included page
	    // reads them.
	    pageContext.include(url);
			out.println();
	    out.println("<!-- ========= END imanTaskHeader tag ========== -->");
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure is wrapped in a JspTagException carrying the class name.
			throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
		}
		return SKIP_BODY;
	}

	/**
	 * Continue evaluating the rest of the page.
 	 */
	public int doEndTag()
	{
		return EVAL_PAGE;
	}
	
}
