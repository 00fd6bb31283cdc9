package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.BindingKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * An DeleteBinding instance represents an delete_binding data
 * type structure.
 * 
 */
public final class  DeleteBinding extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "delete_binding";

//---------------------------------------------------------------------
//  Private variables
//---------------------------------------------------------------------
  private AuthInfo authInfo;
  /**
   * The list holds BindingKey instances only, because writeXML and getBindingKeys cast every
   * entry.
   */
  private ArrayList bindingKey = new ArrayList();

//---------------------------------------------------------------------
//  Public constructors
//---------------------------------------------------------------------


   public DeleteBinding() {
   }

  /**
   * Creates a new DeleteBinding with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  bindkey The array of bindingKey elements. 
   */
  public DeleteBinding (String authToken, BindingKey bindkey[]) {
    // The array is required and is copied entry by entry.
    authInfo = new AuthInfo(authToken);
    for (int i=0, j=bindkey.length; i<j; i++) {
       bindingKey.add(bindkey[i]);
    }
  }

  /**
   * Creates a new DeleteBinding with the specified values.
   *
   * @param  authInfo A String containing the value for the authInfo element.
   * @param  bindkey An array of String values, each is the key from a bindingKey entity.
   */
  public DeleteBinding (String authInfo, String bindkey[]) {
    this.authInfo = new AuthInfo(authInfo);
    for (int i=0, j=bindkey.length; i<j; i++) {
      // Each string is wrapped in a new BindingKey.
      bindingKey.add(new BindingKey( bindkey[i]));
    }
  }

  /**
   * Creates a new DeleteBinding with the specified values
   * @param in The element representing the original XML
   */
  public DeleteBinding (Element in) throws UddiException {
    // The super constructor rejects a Fault element before readXML runs.
    super(in);
    readXML(in);
  }

   /**
    * Only children in the namespace of in are read. The first authInfo wins, and bindingKey
    * children are appended to whatever the list already holds.
    */
   public void readXML(Element in) throws UddiException {

      Namespace ns = in.getNamespace();
      List nl = in.getChildren("authInfo", ns);

      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));
      nl = in.getChildren("bindingKey", ns);

      for (int i=0, j=nl.size(); i<j; i++)
        bindingKey.add( new BindingKey((Element) nl.get(i)));
   }

   public void writeXML( Element out) {
      // A new element is built on each call. authInfo is written before the keys, in list order.
      element = new Element("delete_binding", NAMESPACE);
      element.setAttribute( "generic", GENERIC);

      if (authInfo != null) authInfo.writeXML(element);

      for (int i=0, j = bindingKey.size(); i<j; i++) {
         ((BindingKey) bindingKey.get(i)).writeXML(element);
      }

      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------

  /**
   * Returns the authInfo element for this DeleteBinding
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
     return authInfo;
  }

  /**
   * Returns the value of the AuthInfo element for this DeleteBinding as text
   *
   * @return String
   */
  public String getAuthInfoText() {
    // Requires authInfo to be set.
    return authInfo.getText();
  }


  /**
   * Sets the authInfo element for this DeleteBinding
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Sets the authInfo element for this DeleteBinding
   *
   * @param authInfo The String value
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = new AuthInfo(authInfo);
  }


  /**
   * Returns a List of BindingKey instances
   * 
   * @return List
   */
  public List getBindingKey() {
    // Returns the live internal list, not a copy.
    return bindingKey;
  }

  /**
   * Returns a String array containing keys for each of the BindingKey elements
   * that are in this DeleteBinding.
   * This method creates the String array and populates it each time it is called.
   *
   * @return String[]
   */
  public String[] getBindingKeys() {
    // The array size matches the list at call time. For example, two keys give a two-element array
    // in list order.
    String[] keys = new String[ bindingKey.size()];
    int i=0;

    for (int j=bindingKey.size(); i<j; i++) {
      keys[i] = ((BindingKey) bindingKey.get(i)).getText();
    }
   
    return keys;
  } 

  /**
   * Sets the bindingKey elements for this DeleteBinding using
   * an array of BindingKey instances
   *
   * @param bindkeys An array of BindingKey instances
   */
  public void setBindingKey(BindingKey bindkeys[]) {
    // The setters clear in place, so a list obtained earlier from getBindingKey reflects the new
    // keys.
    bindingKey.clear();
    for (int i=0, j=bindkeys.length; i<j; i++) {
      bindingKey.add(bindkeys[i]);
    }
  }

  /**
   * Sets the bindingKey elements for this DeleteBinding using
   * a List of BindingKey instances
   *
   * @param bindkeys A List of BindingKey instances
   */
  public void setBindingKey(List bindkeys) {
    bindingKey.clear();
    bindingKey.addAll(bindkeys);
  }

  /**
   * Sets the bindingKey elements for this DeleteBinding using
   * an array of String instances
   *
   * @param bindkeys An array of String instances
   */
  public void setBindingKey(String bindkeys[]) {
    bindingKey.clear();
    for (int i=0, j=bindkeys.length; i<j; i++) {
       bindingKey.add(new BindingKey(bindkeys[i]));
    }
  }

}
