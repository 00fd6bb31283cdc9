/*
 * Shows and saves two password expiry settings: a date after which all passwords expire, and a
 * password lifetime in days. readData loads both from the policy and turns them into request
 * attributes for the page, including bounds and the caller's rights. saveData maps the posted
 * fields back and writes them. Writing happens when cachePage calls saveData, and commitPage
 * writes nothing.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIPage;

public class PropertyPage_LoginMethod_EnhancedPswd_Expiration extends UIPage
{
  public final static String PAGE_ID = "NMAS.PropertyPage_LoginMethod_EnhancedPswd_Expiration";
  private NmasPasswordPolicy m_passwordPolicy = null;
  private MethodModel m_method = null;

  public PropertyPage_LoginMethod_EnhancedPswd_Expiration(UIContext uic, MethodModel methodModel)
  {
    super(PAGE_ID, uic, "NMAS.PasswordPolicyExpirationSettingsTabTitle");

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

    String  helpURL = resolveHelpURL("cs_enhanced_pwd_pwpolicy_expiration.html",
                                      "NMAS",
                                      StringUtil.getString("NMAS.LangID", getUIContext()));
    return helpURL;
  }

  /**
   * Show the page
   *
   * Implements UIPage::showPage()
   */
  public void showPage(UIContext uic) throws UIException
  {
    readData(uic);

    return;
  }

  public boolean cachePage(UIContext uic)
  {
    return saveData(uic.getRequest(), uic);
  }

  public boolean commitPage(UIContext uic)
  {
    // We write the values to the data store in saveData(), which is
    // called by cachePage().
    return true;
  }

  public String getUIPage()
  {
    return PAGE_ID;
  }

  public void readData(UIContext uic)
  {
    long     tmpLong    = 0;
    long     expireMs   = 0;
    int      allowedDays = 0;

    String   msStr     = null;

    // Expiration Date
    if (m_passwordPolicy.loadExpireAllPasswords(uic))
    {
      // The stored date is in seconds and the page works in milliseconds, so it is multiplied by
      // 1000; if nothing can be loaded, the page gets an empty string instead.
      tmpLong = m_passwordPolicy.getExpireAllPasswords();
      expireMs = tmpLong * (new Long(1000));
      msStr = Long.toString(expireMs);

      uic.getRequest().setAttribute("expirationDate_ms", msStr);
    }
    else
    {
      uic.getRequest().setAttribute("expirationDate_ms", "");
    }

    // Password Lifetime
    m_passwordPolicy.loadExpirationDays(uic);
    allowedDays = m_passwordPolicy.getExpirationDays();


    uic.getRequest().setAttribute("MinExpirationDays", Integer.toString(0));
    uic.getRequest().setAttribute("MaxExpirationDays", Integer.toString(365));

    // Integer.MAX_VALUE stands for "Never" and 0 for "Once", and both show 0 days; any other value
    // is "Lifetime" with the shown days capped at 365, so a stored 400 shows as 365.
    if (Integer.MAX_VALUE == allowedDays)
    {
      uic.getRequest().setAttribute("PasswordLifetime", "Never");
      uic.getRequest().setAttribute("expirationDays", Integer.toString(0));
    }
    else if (0 == allowedDays)
    {
      uic.getRequest().setAttribute("PasswordLifetime", "Once");
      uic.getRequest().setAttribute("expirationDays", Integer.toString(0));
    }
    else
    {
      uic.getRequest().setAttribute("PasswordLifetime", "Lifetime");

      if (365 > allowedDays)
        uic.getRequest().setAttribute("expirationDays", Integer.toString(allowedDays));
      else
        uic.getRequest().setAttribute("expirationDays", Integer.toString(365));
    }

    uic.getRequest().setAttribute("HasWriteRights", Boolean.toString(m_passwordPolicy.hasWriteRights()));

    uic.getRequest().setAttribute("HasAdminRights", Boolean.toString(m_passwordPolicy.hasAdminRights()));
  }

  public boolean saveData(HttpRequest request, UIContext uic)
  {
    long      newDate     = 0;
    boolean   rc          = true;
    int       allowedDays = 0;

    String    lifetime    = null;

    try
    {
      // When the force box is off, any stored expiry date is deleted.
      if (request.getParameterAsBoolean("ForceEnhancedPswdExpire"))
      {
        newDate = request.getParameterAsLong("expirationDate_ms", 0L);

        // Incoming is in milliseconds... need to go to seconds.
        newDate = newDate / 1000;

        // Integer division truncates to whole seconds, so anything under 1000 ms, a missing field
        // included, gives 0 and the stored date is left unchanged.
        if (0 != newDate)
        {
          m_passwordPolicy.setExpireAllPasswords(newDate);

          m_passwordPolicy.saveExpireAllPasswords(uic, (m_passwordPolicy.getExpireAllPasswords()));
        }
      }
      else
      {
        m_passwordPolicy.deleteExpireAllPasswords(uic);
      }
    }
    catch (NmasPasswordPolicy.NmasDataWriteException nde)
    {
      // After a failed date write the error is reported and the lifetime is not saved.
      eMFrameUtils.setErrorMessage(nde, uic.getTaskContext());
      rc = false;
    }

    if (rc)
    {
      lifetime = request.getParameter("PasswordLifetime");


      // Without a PasswordLifetime parameter the stored days stay as they are.
      if (null != lifetime)
      {
        // Reverses readData's mapping: any value other than "Lifetime" or "Never", "Once"
        // included, stores 0, and the 0..365 range is not checked here.
        if ("Lifetime".equals(lifetime))
        {
          allowedDays = request.getParameterAsInt("expirationDays");
        }
        else if ("Never".equals(lifetime))
        {
          allowedDays = Integer.MAX_VALUE;
        }
        else
        {
          allowedDays = 0;
        }

        m_passwordPolicy.setExpirationDays(allowedDays);

        if (!m_passwordPolicy.saveExpirationDays(uic, (m_passwordPolicy.getExpirationDays())))
          rc = false;
      }
    }

    return rc;
  }

  public String getIconURL()
  {
    return "";
  }
}
