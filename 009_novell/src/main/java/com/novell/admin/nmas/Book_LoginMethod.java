package com.novell.admin.nmas;

import com.novell.plugin.imanutil.UIBook;
import com.novell.plugin.imanutil.UIChapter;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIObject;

/**
 *
 * <P>
 *
 * Properties used by LoginMethod are as follows:
 * <ul>
 *                                      <li>MethodModel m_method
 *     <p>
 * </ul>
 *
 * @see         MethodModel
 */

public class Book_LoginMethod extends UIBook {
    /**
     * MethodModel of this book
     */
    private MethodModel m_method;

    /**
     * @param context
     *            UIContext
     * @param parent
     *            UIObject
     * @param method
     *            MethodModel
     */
    public Book_LoginMethod(UIContext context, UIObject parent, MethodModel method) {
        // The book id and each chapter and page id are lookup keys, so renaming one breaks
        // findObjectById calls such as the one that picks the first page.
        super("NMAS.LoginMethodBook", context);

        setParent(parent);
        setMethod(method);
        // The book title comes from the method's RDN, so the method must be stored first and must
        // not be null.
        setObjectName(getMethod().getRDN());

        // Create a General chapter
        UIChapter objChapter = new UIChapter("NMAS.GeneralChapter", context, "Book.General_Chapter.DisplayName");
        add(objChapter);

        // Add the description page to the General chapter
        PropertyPage_LoginMethod_Description objPage_Description = new PropertyPage_LoginMethod_Description(context,
                method);
        objChapter.add(objPage_Description);

        // Add the support page to the General chapter
        PropertyPage_LoginMethod_Support objPage_Support = new PropertyPage_LoginMethod_Support(context, method);
        objChapter.add(objPage_Support);

        // Create a Password Policy chapter
        UIChapter objPasswordPolicyChapter = new UIChapter("NMAS.PasswordPolicy", context, // name
                "NMAS.PasswordPolicyChapterName"); // caption
        add(objPasswordPolicyChapter);

        // Add the Expiration page to the Password Policy chapter
        PropertyPage_LoginMethod_EnhancedPswd_Expiration objPage_Expiration = new PropertyPage_LoginMethod_EnhancedPswd_Expiration(
                context, method);
        objPasswordPolicyChapter.add(objPage_Expiration);

        // Add the General Rules page to the Password Policy chapter
        PropertyPage_LoginMethod_EnhancedPswd_GeneralRules objPage_GeneralRules = new PropertyPage_LoginMethod_EnhancedPswd_GeneralRules(
                context, method);
        objPasswordPolicyChapter.add(objPage_GeneralRules);

        // Add the Numeric Characters page to the Password Policy chapter
        PropertyPage_LoginMethod_EnhancedPswd_NumericChars objPage_NumericChars = new PropertyPage_LoginMethod_EnhancedPswd_NumericChars(
                context, method);
        objPasswordPolicyChapter.add(objPage_NumericChars);

        // Add the Restrictions page to the Password Policy chapter
        PropertyPage_LoginMethod_EnhancedPswd_Restrictions objPage_Restrictions = new PropertyPage_LoginMethod_EnhancedPswd_Restrictions(
                context, method);
        objPasswordPolicyChapter.add(objPage_Restrictions);

        // Add the Exclusions page to the Password Policy chapter
        PropertyPage_LoginMethod_EnhancedPswd_Exclusions objPage_Exclusions = new PropertyPage_LoginMethod_EnhancedPswd_Exclusions(
                context, method);
        objPasswordPolicyChapter.add(objPage_Exclusions);

        // Create a Certificate chapter
        UIChapter objCertChapter = new UIChapter("NMAS.Certificate", context, // name
                "NMAS.MethodCertSearchChapterName"); // caption
        add(objCertChapter);

        // Add the Certificate Search page to the Certificate chapter
        PropertyPage_LoginMethod_CertSearch objPage_CertSearch = new PropertyPage_LoginMethod_CertSearch(context,
                method);
        objCertChapter.add(objPage_CertSearch);

        // Create a Affiliate chapter
        UIChapter objAffiChapter = new UIChapter("NMAS.Affiliates", context, // name
                "NMAS.SAMLAffiliatesChapterName"); // caption
        add(objAffiChapter);

        // Add the SAML Affiliates page to the SAML Affiliates chapter
        PropertyPage_LoginMethod_SAML_Affiliates objPage_SAML_Affi = new PropertyPage_LoginMethod_SAML_Affiliates(
                context, method);
        objAffiChapter.add(objPage_SAML_Affi);

        // Set top page active
        setActiveObject(findObjectById("NMAS.PropertyPage_LoginMethod_Description"));

    }

    /**
     * getMethod
     *
     * @return MethodModel
     */
    private MethodModel getMethod() {
        return (m_method);
    }

    /**
     * setMethod
     *
     * @param value
     */
    private void setMethod(MethodModel value) {
        m_method = value;
    }

    /**
     * getHelpURL
     *
     * @return String
     */
    public String getHelpURL() {
        // Both URLs return null here, while the security policy book returns empty strings for the
        // same calls.
        return (null);
    }

    /**
     * getIconURL
     *
     * @return String
     */
    public String getIconURL() {
        return (null);
    }
}
