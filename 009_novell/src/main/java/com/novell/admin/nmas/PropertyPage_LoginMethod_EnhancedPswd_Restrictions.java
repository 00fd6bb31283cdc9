package com.novell.admin.nmas;

import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

/**
 * This class represents the property page used to edit the password policy
 * restrictions of an Enhanced Password login method.
 * */
public class PropertyPage_LoginMethod_EnhancedPswd_Restrictions extends UIPage
{
    /**
     * String constant defining the JSP page file name for this page.
     */
    public static final String PAGE_ID = "NMAS.PropertyPage_LoginMethod_EnhancedPswd_Restrictions";
    
    /**
     * Handle on the method model presented by this property page.
     */
    private MethodModel m_method; 
    
    //Restrictions properties
    private NmasPasswordPolicy m_passwordPolicy;

    /**
     * Basic constructor.
     * 
     * @param uic UIContext in which the page runs.
     * @param methodModel the model that the page presents.
     */
    public PropertyPage_LoginMethod_EnhancedPswd_Restrictions(UIContext uic, MethodModel methodModel)
    {
        // The last argument is the resource key of the tab title, not a literal title.
        super(PAGE_ID, uic, "NMAS.PasswordPolicyRestrictionsTabTitle");
        m_method = methodModel;
        m_passwordPolicy = new NmasPasswordPolicy(uic, m_method.getNSObject());
    }
    
    /**
     * Reinvoke the page, refreshing internal data.
     */
    public void showPage(UIContext uic) 
    {
        readData(uic);
    }

    /**
     * Reloads page information from eDirectory.
     */
    public void readData(UIContext uic)
    {
        HttpRequest request = uic.getRequest();

        // Every value is reloaded from the directory on each show, so edits held only in the
        // policy object are replaced by stored values.
        m_passwordPolicy.loadAllowSyncToNds(uic);
        m_passwordPolicy.loadAllowSyncToSpwd(uic);
        m_passwordPolicy.loadProhibitUserChange(uic);
        m_passwordPolicy.loadAllowSelfEnroll(uic);
        m_passwordPolicy.loadRequireUnique(uic);
        m_passwordPolicy.loadHistorySize(uic);

        // Attributes go to the JSP as strings; the keys must match the names the JSP reads and the
        // parameter names saveData expects back.
        request.setAttribute("requireUniquePasswords", Boolean.toString(m_passwordPolicy.getRequireUnique()));
        request.setAttribute("historySize",            Integer.toString(m_passwordPolicy.getHistorySize()));
        request.setAttribute("prohibitUserChange",     Boolean.toString(m_passwordPolicy.getProhibitUserChange()));
        request.setAttribute("allowUsersSelfEnroll",   Boolean.toString(m_passwordPolicy.allowSelfEnroll()));
        request.setAttribute("allowSyncToNDS",         Boolean.toString(m_passwordPolicy.allowSyncToNds()));
        request.setAttribute("allowSyncToSimple",      Boolean.toString(m_passwordPolicy.allowSyncToSpwd()));
        request.setAttribute("HasWriteRights",         Boolean.toString(m_passwordPolicy.hasWriteRights()));
        request.setAttribute("HasAdminRights",         Boolean.toString(m_passwordPolicy.hasAdminRights()));
    }

    /**
     * Calls the saveData method to retrieve data from the 
     * HttpRequest (user typed input)
     */
    public boolean cachePage(UIContext uic)
    {
        // Changes are written to the directory here, on caching, not in commitPage, so leaving the
        // page already stores them.
        return saveData(uic.getRequest(), uic);
    }

    /**
     * Gets input from the JSP page (through the request object) in order to 
     * SAVE it back to eDirectory. Returns false if a setting can't be written.
     */
    public boolean saveData(HttpRequest request, UIContext uic)
    {
        boolean rc = true;

        // allow sync to NDS
        boolean syncToNDS = request.getParameterAsBoolean("allowSyncToNDS");
        // Each setting is stored in the policy object and also saved at once, one attribute at a
        // time; a failure in a later save leaves earlier ones written.
        m_passwordPolicy.setAllowSyncToNds(syncToNDS);
        if (!m_passwordPolicy.saveAllowSyncToNds(uic, syncToNDS))
            rc = false;
        
        // allow sync to Simple
        boolean simpleToNDS = request.getParameterAsBoolean("allowSyncToSimple");
        m_passwordPolicy.setAllowSyncToSpwd(simpleToNDS);
        if (!m_passwordPolicy.saveAllowSyncToSpwd(uic, simpleToNDS))
            rc = false;
        
        // prohibit user to change password
        boolean changePWd = request.getParameterAsBoolean("prohibitUserChange");
        m_passwordPolicy.setProhibitUserChange(changePWd);
        if (!m_passwordPolicy.saveProhibitUserChange(uic, changePWd))
            rc = false;
        
        // allow user self enroll
        boolean selfEnroll = request.getParameterAsBoolean("allowUsersSelfEnroll");
        m_passwordPolicy.setAllowSelfEnroll(selfEnroll);
        if (!m_passwordPolicy.saveAllowSelfEnroll(uic, selfEnroll))
            rc = false;

        //	Set history
        int newHistory = request.getParameterAsInt("historySize", 0);
        m_passwordPolicy.setHistorySize(newHistory);
        if (!m_passwordPolicy.saveHistorySize(uic, newHistory))
            rc = false;

        //  Set unique
        boolean newUniqueRequired = request.getParameterAsBoolean("requireUniquePasswords");
        m_passwordPolicy.setRequireUnique(newUniqueRequired);
        if (!m_passwordPolicy.saveRequireUnique(uic, newUniqueRequired))
            rc = false;

        return rc;
    }

    /**
     * Commit any changes to page data to permanent storage.
     */
    public boolean commitPage(UIContext uic)
    {
        // Nothing is left to commit because saveData has already saved every field.
        return true;
    }

    /**
     * Specify the JSP page file name for this page.
     * 
     * @return JSP file name.
     */
    public String getUIPage()
    {
        return PAGE_ID;
    }

    /**
     * This tab should be shown when the currently selected method type is 
     * "Enhanced Password". 
     * 
     * @return True if this tab is applicable for the currently-selected 
     * method.
     */
    protected boolean shouldShow()
    {
        // 20 is the Enhanced Password method ID
        return (20L == m_method.getmethodID());
    }
    
    /**
     * The help file name and language key select the localized help topic for this tab.
     */
    public String getHelpURL()
    {
        return resolveHelpURL("cs_enhanced_pwd_pwpolicy_restrictions.html",
        					  "NMAS",
        					  StringUtil.getString("NMAS.LangID", getUIContext()));
    }    
    public String getIconURL()
    {
        return "";
    }
}
