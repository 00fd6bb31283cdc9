package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.FromKey;
import com.novell.uddiclient.datatype.ToKey;
import com.novell.uddiclient.datatype.assertion.KeysOwned;

import java.io.Serializable;

/**
 * Has no public setters, so the keys can only come from the package constructors.
 */
public class UDDIKeysOwned implements Serializable {

  // Stored those value as the form of String.
  private String fromKey = null;
  private String toKey = null;

  UDDIKeysOwned () {
  }

  /**
   * Internal use only.
   */
  UDDIKeysOwned (String fromKey, String toKey) {
    setFromKeyIN (fromKey);
    setToKeyIN (toKey);
  }

  /**
   * Internal use only.
   */
  UDDIKeysOwned (KeysOwned keysOwned) {
    // If FromKey or ToKey is missing, that field stays null.
    FromKey fromKey = keysOwned.getFromKey ();
    if (fromKey != null) {
      setFromKeyIN (fromKey.getText());
    }
    ToKey toKey = keysOwned.getToKey ();
    if (toKey != null) {
      setToKeyIN (toKey.getText ());
    }
  }

  /**
   * Return the fromKey string.
   */
  public String getFromKey (){
    return this.fromKey;
  }

  void setFromKeyIN (String fromKey){
    this.fromKey = fromKey;
  }

  /**
   * Return the toKey string.
   */
  public String getToKey () {
    return this.toKey;
  }

  void setToKeyIN (String toKey){
    this.toKey = toKey;
  }

  /**
    * Creates or returns an internal UDDI client object.
    * This object is used to pass UDDI struct
    * associated with this object to the UDDI client.
    */
  KeysOwned getKeysOwned () throws UddiException {
    // Either key may still be null at this point.
    return new KeysOwned (fromKey, toKey);
 }

}
