package com.novell.admin.nmas;

import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

/**
 * Property page for the numeric and special character rules, shown only for login method 20.
 * Values are written as soon as the page is cached.
 */
public class PropertyPage_LoginMethod_EnhancedPswd_NumericChars extends UIPage
{
  public final static String PAGE_ID = "NMAS.PropertyPage_LoginMethod_EnhancedPswd_NumericChars";
  private NmasPasswordPolicy m_passwordPolicy = null;
  private MethodModel m_method = null;

  public PropertyPage_LoginMethod_EnhancedPswd_NumericChars(UIContext uic, MethodModel methodModel)
  {
    super(PAGE_ID, uic, "NMAS.PasswordPolicyNumericSpecialCharsTabTitle");

    m_method = methodModel;
    m_passwordPolicy = new NmasPasswordPolicy(uic, m_method.getNSObject());
  }

  protected boolean shouldShow()
  {
    if ( 20L == m_method.getmethodID() )
    {
    	return true;
    }
    else
    {
    	return false;
    }
  }

  public String getHelpURL()
  {

    String  helpURL = resolveHelpURL("cs_enhanced_pwd_pwpolicy_numeric.html",
                                      "NMAS",
                                      StringUtil.getString("NMAS.LangID", getUIContext()));
    return helpURL;
  }

  /**
   * Show the page
   *
   * Implements UIPage::showPage()
   */
  public void showPage(UIContext uic)
  {
    readData(uic);
  }

  /**
   * The cachePage method caches the incoming changes made to the dialog in the cache
   * of the request.
   * <b>Note:</b> If there is any error during this operation, then the method should
   * return false.
   * @param  uic The UIContext object
   */
  public boolean cachePage(UIContext uic)
  {
    return saveData(uic.getRequest(), uic);
  }

  /**
   * Called when all the pages have validated, to do the work of this tab
   * When other page types have to work together, they need a method
   * for this action, in the model objects.
   */
  public boolean commitPage(UIContext uic)
  {
    // We write the values to the data store in saveData(), which is
    // called by cachePage().
    return true;
  }

  /**
   * Return the HTML page name to be displayed
   * @return The HTML page name
   */
  public String getUIPage()
  {
    return PAGE_ID;
  }

  /**
   * The Numeric and Special groups are loaded and published under matching attribute names.
   * saveData reads back those same names, so a rename must be made in both places.
   */
  public void readData(UIContext uic)
  {
    HttpRequest request = uic.getRequest();

    /**************************************************************************
     *                             Numeric Rules                              *
     **************************************************************************/
    m_passwordPolicy.loadAllowNumeric(uic);
    m_passwordPolicy.loadNumericMaxSize(uic);
    m_passwordPolicy.loadNumericMinSize(uic);
    m_passwordPolicy.loadNumericFirst(uic);
    m_passwordPolicy.loadNumericLast(uic);

    request.setAttribute("allowNumericChars", Boolean.toString(m_passwordPolicy.getAllowNumeric()));
    request.setAttribute("minNumericChars", Integer.toString(m_passwordPolicy.getNumericMinSize()));
    request.setAttribute("maxNumericChars", Integer.toString(m_passwordPolicy.getNumericMaxSize()));
    request.setAttribute("firstCharCanBeNumeric", Boolean.toString(m_passwordPolicy.allowNumericFirst()));
    request.setAttribute("lastCharCanBeNumeric", Boolean.toString(m_passwordPolicy.allowNumericLast()));

    /**************************************************************************
     *                             Special Rules                              *
     **************************************************************************/
    m_passwordPolicy.loadAllowSpecial(uic);
    m_passwordPolicy.loadSpecialMaxSize(uic);
    m_passwordPolicy.loadSpecialMinSize(uic);
    m_passwordPolicy.loadSpecialFirst(uic);
    m_passwordPolicy.loadSpecialLast(uic);

    request.setAttribute("allowSpecialChars", Boolean.toString(m_passwordPolicy.getAllowSpecial()));
    request.setAttribute("minSpecialChars", Integer.toString(m_passwordPolicy.getSpecialMinSize()));
    request.setAttribute("maxSpecialChars", Integer.toString(m_passwordPolicy.getSpecialMaxSize()));
    request.setAttribute("firstCharCanBeSpecial", Boolean.toString(m_passwordPolicy.allowSpecialFirst()));
    request.setAttribute("lastCharCanBeSpecial", Boolean.toString(m_passwordPolicy.allowSpecialLast()));

    request.setAttribute("MinNumericCharsLB", Integer.toString(0));
    request.setAttribute("MaxNumericCharsLB", Integer.toString(0));
    request.setAttribute("MinSpecialCharsLB", Integer.toString(0));
    request.setAttribute("MaxSpecialCharsLB", Integer.toString(0));

    request.setAttribute("MinNumericCharsUB", Integer.toString(512));
    request.setAttribute("MaxNumericCharsUB", Integer.toString(512));
    request.setAttribute("MinSpecialCharsUB", Integer.toString(512));
    request.setAttribute("MaxSpecialCharsUB", Integer.toString(512));

    request.setAttribute("HasWriteRights", Boolean.toString(m_passwordPolicy.hasWriteRights()));

    request.setAttribute("HasAdminRights", Boolean.toString(m_passwordPolicy.hasAdminRights()));

    return;
  }

  /**
   * Count fields set to -1, or left absent, keep their stored values. The six boolean flags are
   * always rewritten, so an unchecked box (absent parameter) is presumably saved as false.
   * Returns false if a value can't be written; the other values are still written.
   */
  public boolean saveData(HttpRequest request, UIContext uic)
  {
    boolean  hasSpacesBool  = false;
    boolean  rc             = true;

    int      tmpInt   = 0;

    // minNumericChars
    tmpInt = request.getParameterAsInt("minNumericChars", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setNumericMinSize(tmpInt);
      if (!m_passwordPolicy.saveNumericMinSize(uic, tmpInt))
        rc = false;
    }

    // maxNumericChars
    tmpInt = request.getParameterAsInt("maxNumericChars", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setNumericMaxSize(tmpInt);
      if (!m_passwordPolicy.saveNumericMaxSize(uic, tmpInt))
        rc = false;
    }

    // minSpecialChars
    tmpInt = request.getParameterAsInt("minSpecialChars", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setSpecialMinSize(tmpInt);
      if (!m_passwordPolicy.saveSpecialMinSize(uic, tmpInt))
        rc = false;
    }

    // maxSpecialChars
    tmpInt = request.getParameterAsInt("maxSpecialChars", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setSpecialMaxSize(tmpInt);
      if (!m_passwordPolicy.saveSpecialMaxSize(uic, tmpInt))
        rc = false;
    }

    // allowNumericChars
    hasSpacesBool = request.getParameterAsBoolean("allowNumericChars");
    m_passwordPolicy.setAllowNumeric(hasSpacesBool);
    if (!m_passwordPolicy.saveAllowNumeric(uic, hasSpacesBool))
      rc = false;

    // firstCharCanBeNumeric
    hasSpacesBool = request.getParameterAsBoolean("firstCharCanBeNumeric");
    m_passwordPolicy.setNumericFirst(hasSpacesBool);
    if (!m_passwordPolicy.saveNumericFirst(uic, hasSpacesBool))
      rc = false;

    // lastCharCanBeNumeric
    hasSpacesBool = request.getParameterAsBoolean("lastCharCanBeNumeric");
    m_passwordPolicy.setNumericLast(hasSpacesBool);
    if (!m_passwordPolicy.saveNumericLast(uic, hasSpacesBool))
      rc = false;

    // allowSpecialChars
    hasSpacesBool = request.getParameterAsBoolean("allowSpecialChars");
    m_passwordPolicy.setAllowSpecial(hasSpacesBool);
    if (!m_passwordPolicy.saveAllowSpecial(uic, hasSpacesBool))
      rc = false;

    // firstCharCanBeSpecial
    hasSpacesBool = request.getParameterAsBoolean("firstCharCanBeSpecial");
    m_passwordPolicy.setSpecialFirst(hasSpacesBool);
    if (!m_passwordPolicy.saveSpecialFirst(uic, hasSpacesBool))
      rc = false;

    // lastCharCanBeSpecial
    hasSpacesBool = request.getParameterAsBoolean("lastCharCanBeSpecial");
    m_passwordPolicy.setSpecialLast(hasSpacesBool);
    if (!m_passwordPolicy.saveSpecialLast(uic, hasSpacesBool))
      rc = false;

    return rc;
  }

  /**
   * The getIconURL method returns the name of the icon to be displayed alongside this tab
   * @return  A String object containing the icon URL
   */
  public String getIconURL()
  {
    return "";
  }
}
