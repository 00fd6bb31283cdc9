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
 * An DeletePublisherAssertions instance represents a delete_publisherAssertions
 * XML entity.
 * 
 */
public final class DeletePublisherAssertions extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "delete_publisherAssertions";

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


  public DeletePublisherAssertions () {
  }

  /**
   * Creates a new DeletePublisherAssertions with the specified values.
   *
   * @param  authInfo A String containing the value for the authInfo element.
   * @param  cBValueSet An array of PublisherAssertion instances.
   */
  public DeletePublisherAssertions (String authInfo, PublisherAssertion[] cBValueSet) {
     // The array is required and its entries are added as given.
     this.authInfo = new AuthInfo(authInfo);
     for (int i=0, j=cBValueSet.length; i<j; i++) {
        publisherAssertion.add(cBValueSet[i]);
     }
  }

  /**
   * Creates a new DeletePublisherAssertions with the specified values
   * @param in The element representing the original XML
   */
  public DeletePublisherAssertions (Element in) throws UddiException {
    // The super constructor rejects a Fault element before readXML runs.
    super(in);
    readXML(in);
  }

   /**
    * Only children in the namespace of in are read. The first authInfo is used, and assertions are
    * appended to the current list.
    */
   public void readXML(Element in) throws UddiException {

      Namespace ns = in.getNamespace();

      List nl = in.getChildren("authInfo", ns);
      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));

      nl = in.getChildren("publisherAssertion", ns);
      for (int i=0, j = nl.size(); i<j; i++)
        publisherAssertion.add( new PublisherAssertion((Element) nl.get(i)));
   }

   public void writeXML( Element out) {
      // A new element is built on each call. authInfo is written before the assertions.
      element = new Element("delete_publisherAssertions", NAMESPACE);
      element.setAttribute( "generic", GENERIC);

      if (authInfo != null) authInfo.writeXML(element);

      for (int i=0, j=publisherAssertion.size(); i<j; i++) {
         ((PublisherAssertion) publisherAssertion.get(i)).writeXML(element);
      }

      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------

  /**
   * Returns the AuthInfo element for this DeletePublisherAssertions
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
    return authInfo;
  }

  /**
   * Returns the value of the AuthInfo element for this DeletePublisherAssertions as text
   *
   * @return String
   */
  public String getAuthInfoText() {
    // Requires authInfo to be set.
    return authInfo.getText();
  }

  /**
   * Sets the AuthInfo element for this DeletePublisherAssertions
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
     this.authInfo = authInfo;
  }

  /**
   * Sets the AuthInfo for this DeletePublisherAssertions
   *
   * @param authToken The String value
   */
  public void setAuthInfo(String authToken) {
     authInfo = new AuthInfo(authToken);
  }

  /**
   * Returns a List of PublisherAssertion instances
   * 
   * @return List
   */
  public List getPublisherAssertions() {
    // Returns the live internal list, not a copy.
    return publisherAssertion;
  }

  /**
   * Sets the PublisherAssertion elements for this DeletePublisherAssertions using an
   * array of PublisherAssertion instances
   *
   * @param value An array of PublisherAssertion instances
   */
  public void setPublisherAssertions(PublisherAssertion[] value) {
     // The loop body is the single add on the next line. The list is cleared in place, so earlier
     // references to it stay current.
     publisherAssertion.clear();
     for (int i=0, j=value.length; i<j; i++)
     publisherAssertion.add( value[i]);
  }

  /**
   * Sets the PublisherAssertion elements for this DeletePublisherAssertions using a
   * List of PublisherAssertion instances
   *
   * @param vector The List of PublisherAssertion instances
   */
  public void setPublisherAssertions(List vector) {
     publisherAssertion.clear();
     publisherAssertion.addAll(vector);
  }
}
