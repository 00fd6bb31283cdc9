package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

import java.util.Enumeration;

/**
 * This class presents the property page for a SAML affiliate
 * */
public class PropertyPage_SAMLMethod_Affiliate extends UIPage
{
    /**
     * String constant defining the JSP page file name for this page.
     */
    public static final String PAGE_ID = "NMAS.WizardPage_SAMLMethod_Affiliate";

    //Object level vars
    private ObjectEntry m_affiliateOE;
    private NSObject    m_affiliateNS;
    private String		m_providerID;
    private String		m_trustedCertDN;
    private String		m_trustedRootDN;
    private int			m_validBefore;
    private int			m_validAfter;
    private boolean		m_checkCRL;

    /**
     * Basic constructor.
     * This constructor is also responsible for reading the properties of the SAML affiliate.
     * 
     * @param uic UIContext in which the page runs.
     * @param affiliateOE the object entry of the affiliate object whose properties we are viewing/editing
     */
    public PropertyPage_SAMLMethod_Affiliate(UIContext uic, ObjectEntry affiliateOE)
    {
        super(PAGE_ID, uic);

        //save the obj entry.  It is used in the case of modifying
        setAffiliateOE(affiliateOE);

        // The namespace comes from the affiliate entry itself, so reads use the same tree the
        // entry was found in.
        NDSNamespace ndsNs = (NDSNamespace)getAffiliateOE().getNamespace();

		String affNsName = affiliateOE.getName();
		setObjectName(affNsName);

		//set some defaults
		setAffiliateNS(null);
		setProviderID(null);
		setTrustedCertDN(null);
		setTrustedRootDN(null);
		setValidBefore(10);
		setValidAfter(10);
		setCheckCRL(false);

        try
        {
    		//Get the affiliate NS object
    		setAffiliateNS(ndsNs.getDetails(getAffiliateOE()));

    		//Get all of the attribute values for this affiliate (using the details of NS)
    		setProviderID(		getAttributeValue(getAffiliateNS(), "authsamlProviderID"));
    		setTrustedCertDN(	getAttributeValue(getAffiliateNS(), "authsamlTrustedCertDN"));
    		setTrustedRootDN(	getAttributeValue(getAffiliateNS(), "authsamlCertContainerDN"));
    		// The String setters parse the value; an empty or non-numeric value becomes 0, for
    		// example "" gives 0 and "30" gives 30.
    		setValidBefore(		getAttributeValue(getAffiliateNS(), "authsamlValidBefore"));
    		setValidAfter(		getAttributeValue(getAffiliateNS(), "authsamlValidAfter"));
    		// Boolean.valueOf gives true only for "true", ignoring case; any other text, including
    		// "", gives false.
    		setCheckCRL(		getAttributeValue(getAffiliateNS(), "authsamlCheckCRL"));
        }
        catch (SPIException spie)
        { D.log(spie); }
    }
 
    /**
     * Reinvoke the page, refreshing internal data.
     */
    public void showPage(UIContext uic) 
    {    	
		//Set all the values from the affiliate attributes
		HttpRequest httpRequest = uic.getRequest();
		httpRequest.setAttribute("providerID",			getProviderID());
		httpRequest.setAttribute("trustedCertDN",		getTrustedCertDN());
		httpRequest.setAttribute("trustedRootDN",		getTrustedRootDN());
		// Numbers and flags are turned into strings for the JSP; the IDs and DNs may still be null
		// when the details could not be read.
		httpRequest.setAttribute("validBefore",			Integer.toString(getValidBefore()));
		httpRequest.setAttribute("validAfter",			Integer.toString(getValidAfter()));
		httpRequest.setAttribute("checkCRL",			Boolean.toString(checkCRL()));
    }


    /**
     * A helper method to retrieve a particular value for the desired attribute.
     * @param nsObject Object holding the attribute.
     * @param desiredAttrIdtifier Name of the attribute whose value must be retrieved.
     */
    private String getAttributeValue(NSObject nsObject, String desiredAttrIdtifier)
    {
        // A missing attribute yields the empty string, not null.
        String attrValue = "";

        ObjectAttribute oattr = nsObject.getAttribute(desiredAttrIdtifier);
        if (null != oattr)
        {
            //There should only be one value
            Enumeration oattrValues = oattr.getValueComponents();
            // Only the first value is used; an attribute with no values would make nextElement
            // throw.
            ValueComponent vc = (ValueComponent)oattrValues.nextElement();
            if (null != vc)
                attrValue = vc.toString();
        }
        return attrValue;
    }
    

    public boolean cachePage(UIContext uic)
    {
        HttpRequest httpRequest = uic.getRequest();

        // Values are only kept in memory here; nothing reaches the directory until commitPage.
        setProviderID( httpRequest.getParameter("providerID"));
        setTrustedCertDN( httpRequest.getParameter("trustedCertDN"));
        setTrustedRootDN( httpRequest.getParameter("trustedRootDN"));
        setValidBefore( httpRequest.getParameterAsInt("validBefore"));
        setValidAfter( httpRequest.getParameterAsInt("validAfter"));
        setCheckCRL( httpRequest.getParameterAsBoolean("checkCRL"));

        return true;
    }


    /**
     * Performs any actions required to push changes to permanent storage.
     */
    public boolean commitPage(UIContext uic)
    {
		//save the new values in the affiliate
		SAMLAffiliate samlAffiliate = new SAMLAffiliate();
		// If the details were never read, the NSObject given here is null.
		samlAffiliate.setNSObject(getAffiliateNS());
		samlAffiliate.setCheckCRL(checkCRL());
		samlAffiliate.setProviderID(getProviderID());
		samlAffiliate.setTrustedCertDN(getTrustedCertDN());
		samlAffiliate.setTrustedRootDN(getTrustedRootDN());
		samlAffiliate.setValidAfter(getValidAfter());
		samlAffiliate.setValidBefore(getValidBefore());

		// The page's result is the result of the modify call, so a failed write reports failure to
		// the framework.
		return samlAffiliate.modify(true);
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
     * This page is always shown.
     * 
     * @return Always true.
     */
    protected boolean shouldShow()
    { return true; }


    public String getHelpURL()
    { return ""; }

    public String getIconURL()
    { return ""; }

    /*---------------------------------------------
     GETTER methods
    ---------------------------------------------*/
    private ObjectEntry getAffiliateOE()
    { return m_affiliateOE; }

    private NSObject getAffiliateNS()
    { return m_affiliateNS; }

    private String getProviderID()
    { return m_providerID; }

    private String getTrustedCertDN()
    { return m_trustedCertDN; }

    private String getTrustedRootDN()
    { return m_trustedRootDN; }

    private int getValidBefore()
    { return m_validBefore; }

    private int getValidAfter()
    { return m_validAfter; }

    private boolean checkCRL()
    { return m_checkCRL; }


    /*---------------------------------------------
     SETTER methods
    ---------------------------------------------*/
    private void setAffiliateOE(ObjectEntry objEntry)
    { m_affiliateOE = objEntry; }

    private void setAffiliateNS(NSObject nsObj)
    { m_affiliateNS = nsObj; }

    private void setProviderID (String providerID)
    { m_providerID = providerID; }

    private void setTrustedCertDN (String trustedCertDN)
    { m_trustedCertDN = trustedCertDN; }

    private void setTrustedRootDN (String trustedRootDN)
    { m_trustedRootDN = trustedRootDN; }

    private void setValidBefore (int validBefore)
    { m_validBefore = validBefore; }

    private void setValidBefore (String validBefore)
    {
        try
        { m_validBefore = Integer.parseInt(validBefore); }
        catch (Exception e)
        { m_validBefore = 0; }
    }

    private void setValidAfter (int validAfter)
    { m_validAfter = validAfter; }

    private void setValidAfter (String validAfter)
    {
    	try
    	{ m_validAfter = Integer.parseInt(validAfter); }
    	catch (Exception e)
    	{ m_validAfter = 0; }
    }

    private void setCheckCRL (boolean checkCRL)
    { m_checkCRL = checkCRL; }

    private void setCheckCRL (String checkCRL)
    {
        try
        { m_checkCRL = Boolean.valueOf(checkCRL).booleanValue(); }
        catch (Exception e)
        { m_checkCRL = false; }
    }
}
