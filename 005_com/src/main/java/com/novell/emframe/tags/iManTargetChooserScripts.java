package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.utils.Utils;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

// iman:targetChooserScripts tag
public class iManTargetChooserScripts extends TagSupport 
{
	private static final long serialVersionUID = 1L;
	
	public iManTargetChooserScripts(){}
  
  // ---------------------------------------------------- Properties
  /**
   * @deprecated This method is obsolete.
   * Getter - Return the advancedSelectionEnabled attribute of the
   *    advancedSelection tag.
   */
  public String getAdvancedSelectionEnabled() 
  {
  	return "";
  }

  /**
	 * @deprecated This method is obsolete.
   * Setter - Control the inclusion of the advanced selction feature
   *    in the TargetChooser.
   */
  public void setAdvancedSelectionEnabled(String advancedSelectionEnabled) 
  {
  	D.log("Deprecation Warning: <iman:targetChooserScripts/> no longer uses the 'advancedSelectionEnabled' parameter.");
  }

  /**
   * @deprecated This method is obsolete.
   * Getter - Return the multipleObjectEnabled attribute of the
   *    targetChooserScripts tag.
   */
  public String getMultipleObjectEnabled() 
  {
  	return "";
  }

  /**
   * @deprecated This method is obsolete.
   * Setter - Control the inclusion of the multiple object selection
   *    feature in the TargetChooser.
   */    
  public void setMultipleObjectEnabled(String multipleObjectEnabled) 
  {
  	D.log("Deprecation Warning: <iman:targetChooserScripts/> no longer uses the 'multipleObjectEnabled' parameter.");
  }

  /**
   * @deprecated This method is obsolete.
   * Getter - Return the quickFindEnabled value of the targetChooserScripts tag.
   */
  public String getQuickFindEnabled() 
  {
  	return "";
  }

  /**
   * @deprecated This method is obsolete.
   * Setter - Control the inclusion of the quickfind feature in the
   *    TargetChooser.
   */    
  public void setQuickFindEnabled(String quickFindEnabled) 
  {
  	D.log("Deprecation Warning: <iman:targetChooserScripts/> no longer uses the 'quickFindEnabled' parameter.");
  }

  //-----------------------------------------------------------------------
  
  /**
   * Include the proper javascript libraries that will be needed by the other TC
   * tags (targetChooser, advancedSelect, etc...).
   */
  public int doStartTag() throws JspException 
  {
  	// Utils resolves the include paths relative to this request.
  	Utils ulocal = new Utils((HttpServletRequest)pageContext.getRequest());
		try 
		{
			JspWriter out = pageContext.getOut();
			out.println("<!-- ========= START imanTargetChooserScripts tag ========== -->");
			out.println();

      Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
      ResourceBundle devRes = ResourceBundle.getBundle("DevResources", locale);

			// DEVICE_TYPE must be set in some scope; if it is absent the equals call throws and
			// the tag fails with a JspTagException.
			String deviceType = (String)pageContext.findAttribute("DEVICE_TYPE");
      // Only "browser" and "mozilla" get the full script set; every other device type gets only
      // the object selector scripts.
      if (deviceType.equals("browser") || deviceType.equals("mozilla")) 
			{
				out.println("<SCRIPT>");
				out.println("var panels = new Array();");

				// ------------------------------------------------------------------
				// defined on the html/jsp page
				// ------------------------------------------------------------------
				out.println("window.rc_validObjectTypes = \""     + devRes.getString("General.validObjectTypes") + "\";");
				// Resource strings are inserted between JavaScript double quotes without escaping,
				// so a message holding a quote or a backslash would break the script.
				out.println("window.rc_mustEnterContainer = \""   + devRes.getString("TC.MustEnterContainer") + "\";");
				out.println("window.rc_needObjectName = \""       + devRes.getString("General.NeedsObjectName") + "\";");
				out.println("window.rc_advancedFilterSet = \""    + devRes.getString("TC.advancedFilterSet") + "\";");
				out.println("window.rc_mustHaveContainer = \""    + devRes.getString("TC.mustHaveContainer") + "\";");
				out.println("window.rc_performingPreview = \""    + devRes.getString("TC.performingPreview") + "\";");
				out.println("window.rc_noFilter = \""             + devRes.getString("TC.noFilter") + "\";");
				out.println("</SCRIPT>");
				
				// ------------------------------------------------------------------
				// WINDOW DEPENDENT
				// ------------------------------------------------------------------
				out.println("<SCRIPT language=\"JavaScript\" src=\"" + pageContext.findAttribute("ModulesPath") + "/dev/javascripts/TC.js\"></SCRIPT>");
				pageContext.include(ulocal.getPath("dev/OSScripts_inc.jsp"));
				pageContext.include(ulocal.getPath("dev/ASScripts_inc.jsp"));
				// Emits the header for the "mvsel" editor as part of the browser-only script set.
				iManMvedHeaderTag.doWork("mvsel", pageContext);
			} 
			else 
			{
				pageContext.include(ulocal.getPath("dev/OSScripts_inc.jsp"));
			}

			out.println();
			out.println("<!-- =========== END imanTargetChooserScripts tag ========== -->");				
		} 
		catch(Throwable e) 
		{
			e.printStackTrace();
			// Every failure, including a missing resource key, is reported as a JspTagException
			// carrying the class name.
			throw new JspTagException(this.getClass().getName() + ": " + e.getMessage());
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
