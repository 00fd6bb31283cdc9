/*
 * Wizard page that collects the method name and the create-sequence choice. cachePage writes both
 * into the shared installer, which holds them between requests rather than this page. It lets the
 * wizard continue only when the installer then holds a non-empty name. showPage reads the values
 * back, with whether the method is a post-login method, as string request attributes for the form.
 */
package com.novell.admin.nmas;

import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIResultList;
import com.novell.plugin.imanutil.UIWizardPage;

/**
 * Login method wizard, third page: the method's name and whether a login sequence of the same
 * name is created with it.
 */
public class WizardPage_LoginMethod_Name extends UIWizardPage {

    public final static String PAGE_ID = "NMAS.WizardPage_LoginMethod_Name";

    private LoginMethodInstaller m_installer;

    public WizardPage_LoginMethod_Name(UIContext context, LoginMethodInstaller installer)
    {
        super(PAGE_ID, context);
        m_installer = installer;
    }

    public boolean cachePage(UIContext context)
    {
        HttpRequest request = context.getRequest();
        String name = request.getParameter("methodName");
        // A missing or blank name leaves the installer's current name unchanged, and the page can
        // still pass if that earlier name is non-empty.
        if (null != name && 0 < name.trim().length())
            m_installer.setMethodName(name.trim());
        // Unlike the name, the checkbox value is stored on every submit, so unticking it takes
        // effect even when no name is typed.
        m_installer.setCreateSequenceRequested(request.getParameterAsBoolean("createSequence"));
        // Example: "  " typed with no earlier name returns false; the same input when the
        // installer already holds "Foo" returns true.
        return null != m_installer.getMethodName() && 0 < m_installer.getMethodName().length();
    }

    public void showPage(UIContext context)
    {
        HttpRequest request = context.getRequest();
        request.setAttribute("methodName", null == m_installer.getMethodName() ? "" : m_installer.getMethodName());
        request.setAttribute("createSequence", Boolean.toString(m_installer.isCreateSequenceRequested()));
        request.setAttribute("isPostLoginMethod", Boolean.toString(m_installer.isPostLoginMethod()));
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
        return StringUtil.getString("NMAS.LoginMethod_Wizard.Name.Banner", getUIContext());
    }
}
