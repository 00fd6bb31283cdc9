/*
 * Fills a property page request with the descriptive attributes of a login method directory object
 * so that a view can render them. show takes the object from the enclosing property book and
 * stores it in a field, then calls updateProperties. updateProperties reads the first value of the
 * name, vendor, grade and description attributes. It then adds a numbered, localized entry for
 * each platform client or server method attribute that is present, followed by a count. Errors
 * inside updateProperties are recorded as page messages and not thrown. show turns only exceptions
 * that escape to it into a PageException.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;

/**
 * Read-only page: it defines no save path and only writes request attributes for the view.
 */
public class LoginMethodDescPage extends DirPropertyBookPage {

    /**
     * Display properties for Login Methods.
     * @see com.novell.admin.ns.NSObject
     * @see com.novell.admin.ns.ObjectAttribute
     */
    public LoginMethodDescPage() {
        // The field stays null until show runs. If updateProperties were called first, its
        // getAttribute call would throw a NullPointerException, which its own catch reports as a
        // page error, leaving no attributes set.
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
        // The flag defers the throw until after the catch block, so the error message is stored in
        // the request before the exception is built from it.
        boolean okStatus = true;
        try {
            // remember the directory object
            setNSObj( getDirPropertyBook().getNSObject() );

            // load data into the request
            updateProperties( ppc );
        } catch (Exception ex) {
            okStatus = false;

            // The PageException below reads its title and body back from the request attributes
            // GeneralMsg.MsgTitle and GeneralMsg.MsgBody after this call. A missing attribute
            // yields a null string, because casting null to String succeeds.
            eMFrameUtils.setErrorMessage(ex, ppc);
        }

        // updateProperties catches its own exceptions, so this branch is reached mainly when
        // fetching the property book or its directory object fails.
        if ( !okStatus ) {
            throw new PageException(
                (String)ppc.getRequest().getAttribute("GeneralMsg.MsgTitle"),
                (String)ppc.getRequest().getAttribute("GeneralMsg.MsgBody") );
        }
    }

    /**
     * Sets the method name, vendor, grade, description and the list of supported
     * login method modules as request attributes for viewing.
     */
    public void updateProperties(PropertyPageContext ppc) {
        // All attribute lookups share one try block. The first exception skips every remaining
        // attribute, including the count.
        try {
            ObjectAttribute  attr   = null;

            // The same retrieval pattern repeats for the vendor, grade and description attributes:
            // fetch the attribute, take its first value component, and store its string form under
            // a fixed request key.
            attr = getNSObj().getAttribute("CN");
            if(null != attr)
            {
                // Only the first value component is used, and further values of a multi-valued
                // attribute are ignored. If the attribute is missing or has no values, the request
                // key is simply not set, so the view must handle its absence.
                Enumeration allValues = attr.getValueComponents();
                if(allValues.hasMoreElements())
                {
                    String cnVal = allValues.nextElement().toString();
                    ppc.getRequest().setAttribute("MethodNameParam", cnVal);
                }
            }
		
            attr = getNSObj().getAttribute( "SAS:Method Vendor" );
            if(null != attr)
            {
                Enumeration allValues = attr.getValueComponents();
                if(allValues.hasMoreElements())
                {
                    String vendorVal = allValues.nextElement().toString();
                    ppc.getRequest().setAttribute("VendorNameParam", vendorVal);
                }
            }
		
            attr = getNSObj().getAttribute( "SAS:Advisory Method Grade" );
            if(null != attr)
            {
                Enumeration allValues = attr.getValueComponents();
                if(allValues.hasMoreElements())
                {
                    String gradeVal = allValues.nextElement().toString();
                    // The grade is passed to the view as text via toString, not as a number.
                    ppc.getRequest().setAttribute("MethodGradeParam", gradeVal);
                }
            }
		
            attr = getNSObj().getAttribute("Description");
            if(null != attr)
            {
                Enumeration allValues = attr.getValueComponents();
                if(allValues.hasMoreElements())
                {
                    String descVal = allValues.nextElement().toString();
                    ppc.getRequest().setAttribute("MethodDescParam", descVal);
                }
            }
		
            // list each supported login method module under a numbered key
            int nbrSupported = 0;

            // For the module list, only the presence of each attribute matters; its values are
            // never read. The displayed text comes from the NMASResources bundle in the request's
            // locale.
            attr = getNSObj().getAttribute("SAS:Login Client Method NetWare");
            if(null != attr)
            {
                // Post-increment gives the first present module index 0. For example, if only the
                // NetWare server and Linux client attributes exist, the keys are
                // LoginMethodModules.0 and LoginMethodModules.1, and the count becomes "2". The
                // indexes therefore have no gaps, whichever attributes are absent.
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName, 
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedClient.NetWare",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute("SAS:Login Server Method NetWare");
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedServer.NetWare",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "SAS:Login Client Method WINNT" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedClient.WINNT",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "SAS:Login Server Method WINNT" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedServer.WINNT",
                                                                              ppc));
            }
	
            // From here on, the attributes are looked up by these compact names rather than the
            // spaced SAS: form above. Each string is passed to getAttribute exactly as written.
            attr = getNSObj().getAttribute( "sasLoginClientMethodSolaris" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedClient.Solaris",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "sasLoginServerMethodSolaris" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedServer.Solaris",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "sasLoginClientMethodLinux" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedClient.Linux",
                                                                              ppc));
            }
				
            attr = getNSObj().getAttribute( "sasLoginServerMethodLinux" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedServer.Linux",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "sasLoginClientMethodTru64" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedClient.Tru64",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "sasLoginServerMethodTru64" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedServer.Tru64",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "sasLoginClientMethodAIX" );
            if(null != attr)
            { 
                // Every block follows the same shape, so adding a platform means copying one block
                // with its attribute name and resource key. The block must come before the count
                // is saved.
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedClient.AIX",
                                                                              ppc));
            }
	
            attr = getNSObj().getAttribute( "sasLoginServerMethodAIX" );
            if(null != attr)
            {
                String attrName = "LoginMethodModules".concat(".").concat(String.valueOf(nbrSupported++));
                ppc.getRequest().setAttribute(attrName,
                                              eMFrameUtils.getLocalizedString("NMASResources",
                                                                              "NMAS.SupportedServer.AIX",
                                                                              ppc));
            }

            // save the count to the request
            String nbrKey = "LoginMethodModules".concat(".count");
            // Twelve attributes are checked, so the count ranges from 0 to 12. It is stored as a
            // string, and the view reads keys 0 through count minus one. If an exception occurs
            // earlier, this line is skipped, leaving some numbered keys set but no count.
            ppc.getRequest().setAttribute(nbrKey, new Integer(nbrSupported).toString());
        }
        catch (Exception ex) {
            // The error is recorded but not rethrown, so show returns normally and the page
            // renders with whatever attributes were set before the failure.
            eMFrameUtils.setErrorMessage(ex, ppc);
        }
    }

    /**
     * Holds the object fetched in show for use by updateProperties. It is per instance and is
     * overwritten on every show call.
     */
    private NSObject       m_nsObj;
}
