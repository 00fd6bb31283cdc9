/*
 * Reads and writes an authToken element holding an operator attribute, a truncated flag and at
 * most one authInfo child with the token. getAuthInfoString reaches the token text without failing
 * on a missing authInfo.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>authToken</code> response: the authentication token returned by get_authToken.</p>
 */
public final class AuthToken extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "authToken";

    private String operator;
    private boolean truncated = false;
    private AuthInfo authInfo;

    public AuthToken() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public AuthToken(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // Only "true" in any casing sets the flag; a missing attribute means false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // getChild returns just the first matching child, so any extra authInfo children are
        // ignored.
        Element e_authInfo = element.getChild("authInfo", ns);
        // Without an authInfo child the field keeps its earlier value, which is null on a new
        // object.
        if (e_authInfo != null)
            authInfo = new AuthInfo(e_authInfo);
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // Every call builds a fresh element, stores it in the inherited field and appends it to
        // parent, so each call adds another copy.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        if (authInfo != null)
            authInfo.writeXML(element);
        parent.addContent(element);
    }

    public String getOperator() {
        return operator;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    /** the token text, null when the reply holds none */
    public String getAuthInfoString() {
        return authInfo == null ? null : authInfo.getText();
    }

}
