/*
 * Carries a publisher's userID and credential as two attributes of one get_authToken element,
 * parsed by readXML and emitted by writeXML. Either value may be null.
 */
package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

/**
 * <p>A class representing the <code>get_authToken</code> request: asks the
 * registry for an authentication token for a publisher (userID and credential).</p>
 */
public final class GetAuthToken extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "get_authToken";

  private String userID;
  private String cred;

  public GetAuthToken () {
  }

  public GetAuthToken (String userID, String cred) {
    this.userID = userID;
    this.cred = cred;
  }

  public GetAuthToken (Element in) throws UddiException {
    super(in);
    readXML(in);
  }

  public void readXML(Element in) throws UddiException {
    // A missing attribute yields null and overwrites any value set before.
    userID = in.getAttributeValue("userID");
    cred = in.getAttributeValue("cred");
  }

  public void writeXML( Element out) {
    // Each call builds a new element, keeps it in the inherited field and appends it to out, so
    // repeated calls add duplicates.
    element = new Element(UDDI_TAG, NAMESPACE);
    element.setAttribute( "generic", GENERIC);
    // Null fields are left out rather than written as empty attributes.
    if (userID != null) element.setAttribute("userID", userID);
    if (cred != null) element.setAttribute("cred", cred);
    out.addContent( element);
  }

  public String getUserID() {
    return userID;
  }

  public void setUserID(String userID) {
    this.userID = userID;
  }

  public String getCred() {
    return cred;
  }

  public void setCred(String cred) {
    this.cred = cred;
  }
}
