package com.novell.admin.nmas;

import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

/**
 * Property page for the length and character-repeat rules, shown only for login method 20. Values
 * are written as soon as the page is cached.
 */
public class PropertyPage_LoginMethod_EnhancedPswd_GeneralRules extends UIPage
{
  public final static String PAGE_ID = "NMAS.PropertyPage_LoginMethod_EnhancedPswd_GeneralRules";
  private NmasPasswordPolicy m_passwordPolicy = null;
  private MethodModel m_method = null;

  public PropertyPage_LoginMethod_EnhancedPswd_GeneralRules(UIContext uic, MethodModel methodModel)
  {
    super(PAGE_ID, uic, "NMAS.PasswordPolicyGeneralRulesTabTitle");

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

    String  helpURL = resolveHelpURL("cs_enhanced_pwd_pwpolicy_general.html",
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

    return;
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

  public void readData(UIContext uic)
  {
    HttpRequest request = uic.getRequest();

    m_passwordPolicy.loadPasswordMinSize(uic);
    m_passwordPolicy.loadPasswordMaxSize(uic);
    m_passwordPolicy.loadNumConsecutive(uic);
    m_passwordPolicy.loadNumRepeat(uic);

    request.setAttribute("minPasswordLength", Integer.toString(m_passwordPolicy.getPasswordMinSize()));
    request.setAttribute("maxPasswordLength", Integer.toString(m_passwordPolicy.getPasswordMaxSize()));
    request.setAttribute("maxRepeatedChars", Integer.toString(m_passwordPolicy.getNumRepeat()));
    request.setAttribute("maxConsecutiveChars", Integer.toString(m_passwordPolicy.getNumConsecutive()));

    request.setAttribute("MinPasswordLengthLB", Integer.toString(0));
    request.setAttribute("MinPasswordLengthUB", Integer.toString(512));
    request.setAttribute("MaxPasswordLengthLB", Integer.toString(0));
    request.setAttribute("MaxPasswordLengthUB", Integer.toString(512));
    request.setAttribute("MaxRepeatedCharsLB",  Integer.toString(0));
    request.setAttribute("MaxRepeatedCharsUB",  Integer.toString(512));
    request.setAttribute("MaxConsecutiveCharsLB", Integer.toString(0));
    request.setAttribute("MaxConsecutiveCharsUB", Integer.toString(512));

    return;
  }

  /**
   * -1 is the sentinel for a missing or unparsable field, and such a field keeps its stored value.
   * The 0..512 bounds from readData are not enforced here. Returns false if a value can't be
   * written; the other values are still written.
   */
  public boolean saveData(HttpRequest request, UIContext uic)
  {
    int      tmpInt   = 0;
    boolean  rc       = true;

    // minPasswordLength
    tmpInt = request.getParameterAsInt("minPasswordLength", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setPasswordMinSize(tmpInt);
      if (!m_passwordPolicy.savePasswordMinSize(uic, tmpInt))
        rc = false;
    }

    // maxPasswordLength
    tmpInt = request.getParameterAsInt("maxPasswordLength", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setPasswordMaxSize(tmpInt);
      if (!m_passwordPolicy.savePasswordMaxSize(uic, tmpInt))
        rc = false;
    }

    // maxRepeatedChars
    tmpInt = request.getParameterAsInt("maxRepeatedChars", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setNumRepeat(tmpInt);
      if (!m_passwordPolicy.saveNumRepeat(uic, tmpInt))
        rc = false;
    }

    // maxConsecutiveChars
    tmpInt = request.getParameterAsInt("maxConsecutiveChars", -1);
    if (-1 != tmpInt)
    {
      m_passwordPolicy.setNumConsecutive(tmpInt);
      if (!m_passwordPolicy.saveNumConsecutive(uic, tmpInt))
        rc = false;
    }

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
