/*
 * Wizard page where the administrator names the login method archive to install. cachePage reads
 * the "methodFile" request parameter and keeps it for redisplay. It then passes the trimmed name,
 * with the raw "deleteMethodFile" parameter, to the shared LoginMethodInstaller, whose answer
 * decides whether the wizard may move on. showPage puts the last entered name back into the
 * request so the form is refilled. The other callbacks always accept and add nothing to the
 * summary.
 */
package com.novell.admin.nmas;

import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIResultList;
import com.novell.plugin.imanutil.UIWizardPage;

import java.io.IOException;

/**
 * Login method wizard, first page: the method archive (NMF file) to install; the installer reads and
 * checks it when the page is left.
 */
public class WizardPage_LoginMethod_File extends UIWizardPage {

    public final static String PAGE_ID = "NMAS.WizardPage_LoginMethod_File";

    private LoginMethodInstaller m_installer;

    private String m_fileName;

    public WizardPage_LoginMethod_File(UIContext context, LoginMethodInstaller installer)
    {
        super(PAGE_ID, context);
        m_installer = installer;
    }

    /**
     * Hands the chosen archive ("methodFile") to the installer; false (page stays) when none was
     * given or the installer cannot read it.
     */
    public boolean cachePage(UIContext context)
    {
        HttpRequest request = context.getRequest();
        // The field keeps the value untrimmed, as typed, so showPage shows it back exactly; only
        // the installer gets the trimmed form.
        m_fileName = request.getParameter("methodFile");
        // A name of only blanks, such as "  ", trims to length 0 and is rejected before the
        // installer is ever called.
        if (null == m_fileName || 0 == m_fileName.trim().length())
            return false;
        try {
            return m_installer.setMethodFilename(m_fileName.trim(), request.getParameter("deleteMethodFile"));
        } catch (IOException e) {
            return false;
        }
    }

    public void showPage(UIContext context)
    {
        context.getRequest().setAttribute("methodFile", null == m_fileName ? "" : m_fileName);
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
        return StringUtil.getString("NMAS.LoginMethod_Wizard.File.Banner", getUIContext());
    }
}
