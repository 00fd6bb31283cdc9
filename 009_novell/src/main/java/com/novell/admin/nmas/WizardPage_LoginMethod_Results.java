/*
 * Closing wizard page with no input or state of its own. Every callback accepts, showPage sets no
 * request attributes, and only the sub-header text is looked up, under the
 * "NMAS.LoginMethod_Wizard.Results.Banner" key.
 */
package com.novell.admin.nmas;

import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIResultList;
import com.novell.plugin.imanutil.UIWizardPage;

/**
 * Login method wizard, last page: shown after the method object was created; the wizard fills
 * the result table.
 */
public class WizardPage_LoginMethod_Results extends UIWizardPage {

    public final static String PAGE_ID = "NMAS.WizardPage_LoginMethod_Results";

    public WizardPage_LoginMethod_Results(UIContext context)
    {
        super(PAGE_ID, context);
    }

    public boolean cachePage(UIContext context)
    {
        // Always true, so this page never blocks finishing the wizard.
        return true;
    }

    public void showPage(UIContext context)
    {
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
        return StringUtil.getString("NMAS.LoginMethod_Wizard.Results.Banner", getUIContext());
    }
}
