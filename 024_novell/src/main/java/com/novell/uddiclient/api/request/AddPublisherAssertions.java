package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * An AddPublisherAssertions instance represents an add_publisherAssertions data type
 * structure.
 * 
 */
public final class AddPublisherAssertions extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "add_publisherAssertions";

//---------------------------------------------------------------------
//  Private variables
//---------------------------------------------------------------------
  private AuthInfo authInfo;
  /**
   * The list holds PublisherAssertion instances only, because writeXML casts every entry.
   */
  private ArrayList publisherAssertion = new ArrayList();

//---------------------------------------------------------------------
//  Public constructors
//---------------------------------------------------------------------



 public AddPublisherAssertions() {
  }

  /**
   * Creates a new AddPublisherAssertions with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  cBValueSet An array of PublisherAssertion instances.
   */
  public AddPublisherAssertions(String authToken, PublisherAssertion[] cBValueSet) {
     // The array is required and its entries are added as given. Each entry must be a
     // PublisherAssertion that is non-null when written.
     authInfo = new AuthInfo(authToken);
     for (int i=0, j=cBValueSet.length; i<j; i++) {
        publisherAssertion.add(cBValueSet[i]);
     }
  }

  /**
   * Creates a new AddPublisherAssertions with the specified values
   * @param in The element representing the original XML
   */
  public AddPublisherAssertions(Element in) throws UddiException {
    // The super constructor throws for a Fault element and stores the element before the children
    // are parsed.
    super(in);
    readXML(in);
  }

   /**
    * Children are looked up in the namespace of in, so a document in another namespace yields no
    * authInfo and no assertions. Parsed assertions are appended to the existing list, and only the
    * first authInfo is used.
    */
   public void readXML(Element in) throws UddiException {

      Namespace ns = in.getNamespace();
      List nl = in.getChildren("authInfo", ns);

      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));
      nl = in.getChildren("publisherAssertion", ns);

      for (int i=0; i<nl.size(); i++)
        publisherAssertion.add( new PublisherAssertion((Element) nl.get(i)));
   }
 
   public void writeXML( Element out) {
      // Builds a fresh element on every call, so repeated calls do not add duplicate children to
      // one element. The order of children is authInfo first, then the assertions.
      element = new Element("add_publisherAssertions", NAMESPACE);
      element.setAttribute( "generic", GENERIC);

      // If authInfo is null the element is written without it.
      if (authInfo != null) authInfo.writeXML(element);

      for (int i=0; i<publisherAssertion.size(); i++) {
         ((PublisherAssertion) publisherAssertion.get(i)).writeXML(element);
      }

      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------

  /**
   * Returns the AuthInfo element for this AddPublisherAssertions
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
     return authInfo;
  }

  /**
   * Returns the value of the AuthInfo element for this AddPublisherAssertions as text
   *
   * @return String
   */
  public String getAuthInfoString() {
    // Requires authInfo to be set.
    return authInfo.getText();
  }

  /**
   * Sets the AuthInfo element for this AddPublisherAssertions
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Sets the AuthInfo element for this AddPublisherAssertions
   *
   * @param authInfo The String value
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = new AuthInfo(authInfo);
  }

  /**
   * Returns a List of PublisherAssertion instances
   * 
   * @return List
   */
  public List getPublisherAssertions() {
    // Returns the internal list, so changes made by the caller affect what writeXML emits.
    return publisherAssertion;
  }

  /**
   * Sets the PublisherAssertion elements for this AddPublisherAssertions using an
   * array of PublisherAssertion instances
   *
   * @param value An array of PublisherAssertion instances
   */
  public void setPublisherAssertions(PublisherAssertion[] value) {
    // Both setters clear the list in place, so a list obtained earlier from the getter sees the
    // new contents.
    publisherAssertion.clear();
    for (int i=0; i<value.length; i++) {
      publisherAssertion.add( value[i]);
    }
  }

  /**
   * Sets the PublisherAssertion elements for this AddPublisherAssertions using a
   * List of PublisherAssertion instances
   *
   * @param vector The List of PublisherAssertion instances
   */
  public void setPublisherAssertions(List vector) {
    publisherAssertion.clear();
    publisherAssertion.addAll(vector);
  }

}
