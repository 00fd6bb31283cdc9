package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.TModelKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * An DeleteTModel instance represents an delete_tModel data type
 * structure.
 * 
 */
public final class DeleteTModel extends UddiElement implements Serializable {
  public static final String UDDI_TAG = "delete_tModel";

//---------------------------------------------------------------------
//  Private variables
//---------------------------------------------------------------------
  private AuthInfo authInfo;
  /**
   * The list holds TModelKey instances only, because writeXML and getTModelKeys cast every entry.
   */
  private ArrayList tModelKey = new ArrayList();

//---------------------------------------------------------------------
//  Public constructors
//---------------------------------------------------------------------


   public DeleteTModel() {
   }

  /**
   * Creates a new DeleteTModel with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  tModelK An array of String values, each is the key from a tModelKey entity.
   */
  public DeleteTModel (String authToken, String tModelK[]) {
    // This goes through the String setter, which wraps the token in a new AuthInfo.
    setAuthInfo(authToken);
    // Replaces the list created by the field initializer.
    tModelKey = new ArrayList();
    for (int i=0, j=tModelK.length; i<j; i++) {
       tModelKey.add(new TModelKey(tModelK[i]));
    }
  }

  /**
   * Creates a new DeleteTModel with the specified values.
   *
   * @param  authToken A String containing the value for the authInfo element.
   * @param  tModelK An array of TModelKey instances.
   */
  public DeleteTModel (String authToken, TModelKey tModelK[]) {
    setAuthInfo(authToken);
    tModelKey = new ArrayList();
    for (int i=0, j=tModelK.length; i<j; i++) {
       tModelKey.add(tModelK[i]);
    }
  }

  /**
   * Creates a new DeleteTModel with the specified values
   * @param in The element representing the original XML
   */
 public DeleteTModel(Element in) throws UddiException {
    // The super constructor rejects a Fault element before readXML runs.
    super(in);
    readXML(in);
  }

   /**
    * Only children in the namespace of in are read. The first authInfo is used, and tModelKey
    * children are appended to the current list.
    */
   public void readXML(Element in) throws UddiException {

      Namespace ns = in.getNamespace();

      List nl = in.getChildren("authInfo", ns);
      if (nl.size() >0) authInfo = new AuthInfo((Element) nl.get(0));
      nl = in.getChildren("tModelKey", ns);

      for (int i=0, j=nl.size(); i<j; i++)
        tModelKey.add( new TModelKey((Element) nl.get(i)));
   }

   public void writeXML( Element out) {
      // A new element is built on each call. authInfo is written before the keys, in list order.
      element = new Element("delete_tModel", NAMESPACE);
      element.setAttribute( "generic", GENERIC);

      if (authInfo != null) authInfo.writeXML(element);

      for (int i=0, j = tModelKey.size(); i<j; i++) {
         ((TModelKey) tModelKey.get(i)).writeXML(element);
      }

      out.addContent( element);
   }

//---------------------------------------------------------------------
//  Public methods
//---------------------------------------------------------------------

  /**
   * Returns the authInfo element for this DeleteTModel
   *
   * @return AuthInfo
   */
  public AuthInfo getAuthInfo() {
    return authInfo;
  }

  /**
   * Returns the value of the AuthInfo element for this DeleteTModel as text
   *
   * @return String
   */
  public String getAuthInfoText() {
    // Requires authInfo to be set.
    return authInfo.getText();
  }


  /**
   * Sets the AuthInfo element for this DeleteTModel
   *
   * @param authInfo The AuthInfo instance
   */
  public void setAuthInfo(AuthInfo authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Sets the AuthInfo element for this DeleteTModel
   *
   * @param authInfo The String value
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = new AuthInfo(authInfo);
  }

  /**
   * Returns a List of TModelKey instances
   * 
   * @return List
   */
  public List getTModelKey() {
    // Returns the live internal list at the time of the call. The array setters later replace that
    // list rather than clearing it.
    return tModelKey;
  }

  /**
   * Returns a String array containing keys for each of the tModelKey elements
   * that are in this DeleteTModel.
   * This method creates the String array and populates it each time it is called.
   *
   * @return String[]
   */
  public String[] getTModelKeys() {
     String[] keys = new String[tModelKey.size()];

     for (int i=0; i<tModelKey.size(); i++) {
        keys[i] = ((TModelKey) tModelKey.get(i)).getText();
    }
    return keys;
  }

  /**
   * Sets the tModelKey elements for this DeleteTModel using
   * an array of TModelKey instances
   *
   * @param tModelK An array of TModelKey instances
   */
  public void setTModelKey(TModelKey tModelK[]) {
     // A new list is assigned here, so a list obtained earlier from getTModelKey keeps the old
     // keys and is no longer written.
     tModelKey = new ArrayList();
     for (int i=0, j=tModelK.length; i<j; i++) {
        tModelKey.add(tModelK[i]);
     }
  }

  /**
   * Sets the tModelKey elements for this DeleteTModel using
   * a List of TModelKey instances
   *
   * @param tModelK A List of TModelKey instances
   */
  public void setTModelKey(List tModelK) {
     // Unlike the array setters, this one clears the existing list in place, so earlier references
     // see the new keys.
     tModelKey.clear();
     tModelKey.addAll(tModelK);
  }

  /**
   * Sets the tModelKey elements for this DeleteTModel using
   * an array with String values
   *
   * @param tModelK An array with String values
   */
  public void setTModelKey(String[] tModelK) {
     // A new list is assigned, the same as in the TModelKey array setter.
     tModelKey = new ArrayList();
     for (int i=0, j=tModelK.length; i<j; i++) {
       tModelKey.add(new TModelKey(tModelK[i]));
    }
  }

}
