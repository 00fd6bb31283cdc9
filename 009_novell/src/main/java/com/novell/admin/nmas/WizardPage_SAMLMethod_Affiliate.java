/*
 * Collects the settings for a SAML affiliate on one wizard page and creates the affiliate from
 * them. The constructor seeds defaults, and cachePage copies the submitted form parameters into
 * private fields. showPage then publishes those fields as request attributes for the page to
 * render. createAffiliate is called by the owning wizard's finish step; it copies the cached
 * fields into a new SAMLAffiliate placed under the method model's object entry and returns whether
 * creation succeeded. commitPage does no work, so nothing is written until createAffiliate runs.
 */
package com.novell.admin.nmas;

import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIResultList;
import com.novell.plugin.imanutil.UIWizardPage;

public class WizardPage_SAMLMethod_Affiliate extends UIWizardPage {

    public final static String PAGE_ID = "NMAS.WizardPage_SAMLMethod_Affiliate";

    private String m_trustedCertDN;

    private String m_trustedRootDN;

    private String m_providerID;

    private String m_affiliateName;

    private int    m_validBefore;

    private int    m_validAfter;

    private boolean m_checkCRL;
    
    /**
     * Supplies the parent object entry in createAffiliate, so it must be non-null by then or that
     * call throws a NullPointerException.
     */
    private MethodModel m_method = null;

    public WizardPage_SAMLMethod_Affiliate(UIContext context, MethodModel model)
    {
        super(PAGE_ID, context);

        // The string fields start as null; only the affiliate name goes through safeAssignment,
        // and the other setters store values as given.
        setAffiliateName(null);
        setMethod(model);
        setProviderID(null);
        setTrustedCertDN(null);
        setTrustedRootDN(null);
        // These defaults (10 for both validity values, false for CRL checking) are what showPage
        // publishes before the first submission.
        setValidBefore(10);
        setValidAfter(10);
        setCheckCRL(false);
    }
    
    public String getHelpURL()
    {
        return null;
    }

    public String getIconURL()
    {
        return getWizard().getIconURL();
    }

    public boolean cachePage(UIContext context)
    {
        HttpRequest request = context.getRequest();
        
        // Each call replaces all seven cached values with the current request's parameters, so the
        // page state reflects the latest submission.
        setAffiliateName(request.getParameter("affiliateName"));
        setProviderID(request.getParameter("providerID"));
        setTrustedCertDN(request.getParameter("trustedCertDN"));
        setTrustedRootDN(request.getParameter("trustedRootDN"));
        setValidBefore(request.getParameterAsInt("validBefore"));
        setValidAfter(request.getParameterAsInt("validAfter"));
        setCheckCRL(request.getParameterAsBoolean("checkCRL"));

        // Returning true accepts every submission; no value is checked here.
        return true;
    }

    public boolean commitPage(UIContext context)
    {
        return true;
    } 

    public String getUIPage()
    {
        return PAGE_ID;
    }

    public void showPage(UIContext context)
    {
        HttpRequest request = context.getRequest();

        request.setAttribute("providerID", getProviderID());
        request.setAttribute("trustedCertDN", getTrustedCertDN());
        request.setAttribute("trustedRootDN", getTrustedRootDN());
        // The numeric and boolean values are turned into strings, so the defaults publish as "10",
        // "10" and "false".
        request.setAttribute("validBefore", Integer.toString(getValidBefore()));
        request.setAttribute("validAfter", Integer.toString(getValidAfter()));
        request.setAttribute("checkCRL", Boolean.toString(checkCRL()));
    }

    protected boolean shouldShow()
    {
        return true;
    } 

    public String getSubHeaderText()
    {
        return StringUtil.getString("NMAS.LoginMethod_Wizard.Name.Banner", getUIContext());
    }
    
    public void summarize(UIResultList list)
    {
    }

    public boolean createAffiliate() {
		SAMLAffiliate affiliate = new SAMLAffiliate();

		affiliate.setAffiliateName(getAffiliateName());
		affiliate.setCheckCRL(checkCRL());
		affiliate.setParentOE(getMethod().getObjectEntry());
		affiliate.setProviderID(getProviderID());
		affiliate.setTrustedCertDN(getTrustedCertDN());
		affiliate.setTrustedRootDN(getTrustedRootDN());
		affiliate.setValidAfter(getValidAfter());
		affiliate.setValidBefore(getValidBefore());

		// The result goes straight back to Wizard_SAMLMethod_Affiliate.doFinishButton, which
		// closes the wizard only when it is true.
		return affiliate.create(true);
	}
    
    private boolean checkCRL() { return m_checkCRL; }
    
    private String getAffiliateName() { return m_affiliateName; }
    
    private String getProviderID() { return m_providerID; }
    
    private String getTrustedCertDN() { return m_trustedCertDN; }
    
    private String getTrustedRootDN() { return m_trustedRootDN; }
    
    private int getValidAfter() { return m_validAfter; }
    
    private int  getValidBefore() { return m_validBefore; }
    
    private void setAffiliateName(String affiliateName) { m_affiliateName = safeAssignment(affiliateName); }
    
    private void setCheckCRL(boolean checkCRL) { m_checkCRL = checkCRL; }
    
    private void setProviderID(String providerID) { m_providerID = providerID; }

    private void setTrustedCertDN(String trustedCertDN) { m_trustedCertDN = trustedCertDN; }
    
    private void setTrustedRootDN(String trustedRootDN) { m_trustedRootDN = trustedRootDN; }
    
    private void setValidAfter(int validAfter) { m_validAfter = validAfter; }
    
    private void setValidBefore(int validBefore) { m_validBefore = validBefore; }

    private void setMethod(MethodModel model) { m_method = model; } 
    
    private MethodModel getMethod() { return m_method; }
}
