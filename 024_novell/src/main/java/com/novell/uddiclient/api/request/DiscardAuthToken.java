package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;

/**
 * An DiscardAuthToken instance represents an discard_authToken data type
 * structure.
 * 
 */
public final class DiscardAuthToken extends UddiElement implements Serializable {
  /**
   * This request carries only an authInfo and no key list.
   */
  public static final String UDDI_TAG = "discard_authToken";

//---------------------------------------------------------------------
//  Private variables
//---------------------------------------------------------------------
  private AuthInfo authInfo;

//---------------------------------------------------------------------
//  Public constructors
//---------------------------------------------------------------------


   public DiscardAuthToken () {
   }

  /**
   * Creates a new DiscardAuthToken with the specified values.
   *
   * @param  authToken A String containing the value for the authToken.
   */
  public DiscardAuthToken (String authToken) {
    // The token is wrapped in a new AuthInfo.
    authInfo = new AuthInfo(authToken);
  }

  /**
   * Creates a new DiscardAuthToken with the specified values
   * @param in The element representing the original XML
   */
  public DiscardAuthToken (Element in) throws UddiException {
    // The super constructor rejects a Fault element before readXML runs.
    super(in);
    readXML(in);
  }

   /**
    * Only an authInfo child in the namespace of in is read. If several are present the first wins,
    * and if none is present any earlier value is kept.
    */
   public void readXML(Element in) throws UddiException {
      List nl = in.getChildren("authInfo", in.getNamespace());
      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));
   }

   public void writeXML( Element out) {
      // A new element is built on each call. Without authInfo it is written empty apart from the
      // generic attribute.
      element = new Element("discard_authToken", NAMESPACE);
      element.setAttribute( "generic", GENERIC);
      if (authInfo != null) authInfo.writeXML(element);
      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------

  /**
   * Returns the AuthInfo element for this DiscardAuthToken
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
    return authInfo;
  }

  /**
   * Returns the value of the authInfo element for this DiscardAuthToken as text
   *
   * @return String
   */
  public String getAuthInfoText() {
    // Requires authInfo to be set.
    return authInfo.getText();
  }

  /**
   * Sets the authInfo element for this DiscardAuthToken
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
     this.authInfo = authInfo;
  }

  /**
   * Sets the authInfo element for this DiscardAuthToken from an String value
   *
   * @param authInfo The String containing the authInfo value
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = new AuthInfo(authInfo);
  }

}
