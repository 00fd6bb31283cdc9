package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;

/**
 * Property page showing the vendor support text of a login method, or a localized placeholder when
 * none is stored.
 */
public class LoginMethodSupportPage extends DirPropertyBookPage {

    /**
     * Display vendor support information for Login Methods.
     * @see com.novell.admin.ns.NSObject
     * @see com.novell.admin.ns.ObjectAttribute
     */
    public LoginMethodSupportPage() {
        // Stays null until show() runs; updateProperties() depends on it being set first.
        setNSObj(null);
    }

    private NSObject getNSObj() {
        return m_nsObj;
    }

    private void setNSObj(NSObject nsobj) {
        m_nsObj = nsobj;
    }

    /**
     * Display the content of the property page.
     * Reads the directory object of the property book and fills the request attributes.
     *
     * @see com.novell.emframe.dev.eMFramePage
     */
    public void show(PropertyPageContext ppc)
    throws PageException {
        try {
            // remember the directory object
            setNSObj( getDirPropertyBook().getNSObject() );
            readData();
            updateProperties( ppc );

	} catch (Exception ex) {
            eMFrameUtils.setErrorMessage(ex, ppc);
            // The error details are already in the request from the line above, so the exception
            // itself carries empty strings.
            throw new PageException("", "");
	}
    }

    /**
     * Save the values of the property page.
     */
    public void save(PropertyPageContext ppc) {
        // Saving writes nothing, since saveData() is empty; the page is display only.
        saveData();
    }

    public void readData() {
        // not used by this page
    }

    public void saveData() {
        // not used by this page
    }

    public void updateProperties(PropertyPageContext ppc) {
        // The placeholder is the default, kept when the attribute is absent, has no values, or
        // reading it fails.
        String infoVal = eMFrameUtils.getLocalizedString("NMASResources",
                                                             "NMAS.SupportInfoAbsent",
                                                             ppc); 

        try
        {
            // Only the first value of the attribute is shown.
            ObjectAttribute  attr    = getNSObj().getAttribute( "SAS:Vendor Support");
            if(null != attr)
            {
                Enumeration allValues = attr.getValueComponents();
                if(allValues.hasMoreElements())
                {
                    infoVal = allValues.nextElement().toString();
                }
            }
        }
        catch (Exception ex) {
            eMFrameUtils.setErrorMessage(ex, ppc);
        }

        // Runs even after an exception, so SupportTextParam is always set.
        ppc.getRequest().setAttribute("SupportTextParam", infoVal);
    }

    private NSObject       m_nsObj;
}
