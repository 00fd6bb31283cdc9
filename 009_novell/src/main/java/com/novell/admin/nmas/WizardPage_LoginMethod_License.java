/*
 * Display-only wizard page. showPage copies the license text and the license-failure flag from the
 * shared installer into request attributes, so it shows whatever the installer holds after the
 * file page has handed it the archive.
 */
package com.novell.admin.nmas;

import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIResultList;
import com.novell.plugin.imanutil.UIWizardPage;

/**
 * Login method wizard, second page: shows the method's license text.
 */
public class WizardPage_LoginMethod_License extends UIWizardPage {

    public final static String PAGE_ID = "NMAS.WizardPage_LoginMethod_License";

    private LoginMethodInstaller m_installer;

    public WizardPage_LoginMethod_License(UIContext context, LoginMethodInstaller installer)
    {
        super(PAGE_ID, context);
        m_installer = installer;
    }

    public boolean cachePage(UIContext context)
    {
        // Nothing is entered on this page, so caching always succeeds and the wizard can always
        // move past it.
        return true;
    }

    public void showPage(UIContext context)
    {
        context.getRequest().setAttribute("licenseText", m_installer.getLicenseText());
        context.getRequest().setAttribute("licenseFileFailure", Boolean.toString(m_installer.isLicenseFileFailure()));
    }

    public String getUIPage()
    {
        return PAGE_ID;
    }

    protected boolean shouldShow()
    {
        return true;
    }

    public boolean commitPage(UIContext context)
    {
        return true;
    }

    public void summarize(UIResultList list)
    {
    }

    public String getSubHeaderText()
    {
        return StringUtil.getString("NMAS.LoginMethod_Wizard.License.Banner", getUIContext());
    }
}
