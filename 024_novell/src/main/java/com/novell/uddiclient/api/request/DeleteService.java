package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.ServiceKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * An DeleteService instance represents an delete_service data type structure.
 * 
 */
public final class DeleteService extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "delete_service";

//---------------------------------------------------------------------
//  Private variables
//---------------------------------------------------------------------
  private AuthInfo authInfo;
  /**
   * The list holds ServiceKey instances only, because writeXML and getServiceKeys cast every
   * entry.
   */
  private ArrayList serviceKey = new ArrayList();

//---------------------------------------------------------------------
//  Public constructors
//---------------------------------------------------------------------



   public DeleteService() {
   }

  /**
   * Creates a new DeleteService with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  servicek An array of String values, each is the key from a serviceKey entity.
   */
  public DeleteService( String authToken, String servicek[]) {
    // The array is required. Each string is wrapped in a new ServiceKey.
    authInfo = new AuthInfo(authToken);
    for (int i=0, j=servicek.length; i<j; i++)
      serviceKey.add(new ServiceKey(servicek[i]));
   }

  /**
   * Creates a new DeleteService with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  serviceKey An array of ServiceKey instances.
   */
  public DeleteService( String authToken, ServiceKey[] serviceKey) {
     authInfo = new AuthInfo(authToken);
     // The parameter shadows the field, so this.serviceKey is needed to reach the list.
     for (int i=0, j=serviceKey.length; i<j; i++)
        this.serviceKey.add(serviceKey[i]);
   }

  /**
   * Creates a new DeleteService with the specified values
   * @param in The element representing the original XML
   */
  public DeleteService (Element in) throws UddiException {
    // The super constructor rejects a Fault element before readXML runs.
    super(in);
    readXML(in);
  }

   /**
    * Only children in the namespace of in are read. The first authInfo is used, and serviceKey
    * children are appended to the current list.
    */
   public void readXML(Element in) throws UddiException {
      Namespace ns = in.getNamespace();

      List nl = in.getChildren("authInfo", ns);
      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));
      nl = in.getChildren("serviceKey", ns);

      for (int i=0, j=nl.size(); i<j; i++)
         serviceKey.add( new ServiceKey((Element) nl.get(i)));
   }

   public void writeXML( Element out) {
      // A new element is built on each call. authInfo is written before the keys, in list order.
      element = new Element("delete_service", NAMESPACE);
      element.setAttribute( "generic", GENERIC);

      if (authInfo != null) authInfo.writeXML(element);

      for (int i=0, j = serviceKey.size(); i<j; i++) {
         ((ServiceKey) serviceKey.get(i)).writeXML(element);
      }

      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------

  /**
   * Returns the AuthInfo element for this DeleteService
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
     return authInfo;
  }

  /**
   * Returns the value of the authInfo element for this DeleteService as text
   *
   * @return String
   */
  public String getAuthInfoText() {
     // Requires authInfo to be set.
     return authInfo.getText();
  }

  /**
   * Sets the authInfo element for this DeleteService
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
     this.authInfo = authInfo;
  }

  /**
   * Sets the authInfo element for this DeleteService from an String value
   *
   * @param authInfo The String containing the authInfo value
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = new AuthInfo(authInfo);
  }

  /**
   * Returns a List of ServiceKey instances
   * 
   * @return List
   */
  public List getServiceKey() {
    // Returns the live internal list, not a copy.
    return serviceKey;
  }

  /**
   * Returns a String array containing keys for each of the serviceKey elements
   * that are in this DeleteService.
   * This method creates the String array and populates it each time it is called.
   *
   * @return String[]
   */
  public String[] getServiceKeys() {
    // The array size matches the list at call time. For example, one key gives a one-element
    // array.
    String[] keys = new String[ serviceKey.size()];
    int i=0;

    for (int j=serviceKey.size(); i<j; i++) {
      keys[i] = ((ServiceKey) serviceKey.get(i)).getText();
    }
   
    return keys;
  } 

  /**
   * Sets the serviceKey elements for this DeleteService using
   * an array of ServiceKey instances
   *
   * @param serviceKey An array of ServiceKey instances
   */
  public void setServiceKey(ServiceKey serviceKey[]) {
     // The parameter shadows the field, so this. selects the list. It is cleared in place, so
     // earlier references see the new keys.
     this.serviceKey.clear();
     for (int i=0, j = serviceKey.length; i<j; i++)
       this.serviceKey.add(serviceKey[i]);
  }

  /**
   * Sets the serviceKey elements for this DeleteService using
   * a List of ServiceKey instances
   *
   * @param serviceKey A List of ServiceKey instances
   */
  public void setServiceKey(List serviceKey) {
     this.serviceKey.clear();
     this.serviceKey.addAll(serviceKey);
  }

  /**
   * Sets the serviceKey(s) for this DeleteService using
   * an array with String values
   *
   * @param serviceKey An array with String values
   */
  public void setServiceKey(String[] serviceKey) {
     this.serviceKey.clear();
     for (int i=0, j=serviceKey.length; i<j; i++) {
        this.serviceKey.add(new ServiceKey(serviceKey[i]));
     }
  }

}
