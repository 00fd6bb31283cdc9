package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.BusinessKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * An DeleteBusiness instance represents an delete_business data type structure.
 * 
 */
public final class DeleteBusiness extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "delete_business";

//---------------------------------------------------------------------
//  Private variables
//---------------------------------------------------------------------
  private AuthInfo authInfo;
  /**
   * The list holds BusinessKey instances only, because writeXML and getBusinessKeys cast every
   * entry.
   */
  private ArrayList businessKey = new ArrayList();

//---------------------------------------------------------------------
//  Public constructors
//---------------------------------------------------------------------

   public DeleteBusiness() {
   }

  /**
   * Creates a new DeleteBusiness with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  bizkey An array of String values, each is the key from a businessKey entity.
   */
  public DeleteBusiness( String authToken, String bizkey[]) {
    // The array is required. Each string is wrapped in a new BusinessKey.
    authInfo = new AuthInfo(authToken);
     for (int i=0, j=bizkey.length; i<j; i++) {
        businessKey.add(new BusinessKey( bizkey[i]));
     }
  }

  /**
   * Creates a new DeleteBusiness with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  bizkey An array of BusinessKey instances.
   */
  public DeleteBusiness( String authToken, BusinessKey bizkey[]) {
    authInfo = new AuthInfo(authToken);
    for (int i=0, j=bizkey.length; i<j; i++) {
      // The instances are added as given, without copying.
      businessKey.add(bizkey[i]);
    }
  }

  /**
   * Creates a new DeleteBusiness with the specified values
   * @param in The element representing the original XML
   */
   public DeleteBusiness(Element in) throws UddiException {
    // The super constructor rejects a Fault element before readXML runs.
    super(in);
    readXML(in);
  }

   /**
    * Only children in the namespace of in are read. The first authInfo is used, and businessKey
    * children are appended to the current list.
    */
   public void readXML(Element in) throws UddiException {

      Namespace ns = in.getNamespace();
      List nl = in.getChildren("authInfo", ns);

      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));
      nl = in.getChildren("businessKey", ns);

      for (int i=0, j=nl.size(); i<j; i++)
        businessKey.add( new BusinessKey((Element) nl.get(i)));
   }
   
   public void writeXML( Element out) {
      // A new element is built on each call. authInfo is written before the keys, in list order.
      element = new Element("delete_business", NAMESPACE);
      element.setAttribute( "generic", GENERIC);

      if (authInfo != null) authInfo.writeXML(element);

      for (int i=0, j = businessKey.size(); i<j; i++) {
         ((BusinessKey) businessKey.get(i)).writeXML(element);
      }

      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------


  /**
   * Returns the authInfo element for this DeleteBusiness
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
    return authInfo;
  }

  /**
   * Returns the value of the AuthInfo element for this DeleteBusiness as text
   *
   * @return String
   */
  public String getAuthInfoText() {
    // Requires authInfo to be set.
    return authInfo.getText();
  }

  /**
   * Sets the authInfo element for this DeleteBusiness
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Sets the authInfo element for this DeleteBusiness
   *
   * @param authInfo The String value
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = new AuthInfo(authInfo);
  }

  /**
   * Returns a List of BusinessKey instances
   * 
   * @return List 
   */
  public List getBusinessKey() {
    // Returns the live internal list, not a copy.
    return businessKey;
  }

  /**
   * Returns a String array containing keys for each of the businessKey elements
   * that are in this DeleteBusiness.
   * This method creates the String array and populates it each time it is called.
   *
   * @return String[]
   */
  public String[] getBusinessKeys() {
    // The array size matches the list at call time. For example, three keys give a three-element
    // array.
    String[] keys = new String[ businessKey.size()];
    int i=0;

    for (int j=businessKey.size(); i<j; i++) {
      keys[i] = ((BusinessKey) businessKey.get(i)).getText();
    }
   
    return keys;
  }

  /**
   * Sets the businessKey elements for this DeleteBusiness using
   * an array of BusinessKey instances
   *
   * @param bizkeys An array of BusinessKey instances
   */
  public void setBusinessKey(BusinessKey bizkeys[]) {
    // The setters clear in place, so a list obtained earlier from getBusinessKey sees the new
    // contents.
    businessKey.clear();
    for (int i=0, j=bizkeys.length; i<j; i++) {
      businessKey.add(bizkeys[i]);
    }
  }

  /**
   * Sets the businessKey elements for this DeleteBusiness using
   * a List of BusinessKey instances
   *
   * @param bizkeys A List of BusinessKey instances
   */
  public void setBusinessKey(List bizkeys) {
    businessKey.clear();
    businessKey.addAll(bizkeys);
  }

  /**
   * Sets the businessKey elements for this DeleteBusiness using
   * an array of String instances
   *
   * @param bizkeys An array of String instances
   */
  public void setBusinessKey(String bizkeys[]) {
    businessKey.clear();
    for (int i=0, j=bizkeys.length; i<j; i++) {
       businessKey.add(new BusinessKey(bizkeys[i]));
    }
  }

}
