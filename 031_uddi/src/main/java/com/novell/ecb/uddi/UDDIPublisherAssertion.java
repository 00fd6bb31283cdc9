package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;

/**
 * Serializable wrapper for the client PublisherAssertion. All three parts stay null until they are
 * set.
 */
public class UDDIPublisherAssertion implements Serializable {

  private String fromKey = null;
  private String toKey = null;
  private UDDIKeyedReference keyedReference = null;
  /**
   * fromKey and toKey must be 1 to 41 characters and must also pass StringUtil.validUUID.
   */
  private static int KEY_MAX_LENGTH = 41;

  public UDDIPublisherAssertion (){
  }
   // arguments must not be null or empty String.

  public UDDIPublisherAssertion (String fromKey, String toKey, 
				 UDDIKeyedReference keyedReference)
                                 throws UDDIException {
	// The constructor throws at the first invalid argument, so a completed object always has all
	// three parts set.
	setFromKey (fromKey);
	setToKey (toKey);
	setKeyedReference (keyedReference);
  }
    
  /**
   * Internal use only.
   */
  UDDIPublisherAssertion (PublisherAssertion publisherAssertion) {
    // Keys from the client object are stored without the length or UUID checks.
    setFromKeyIN (publisherAssertion.getFromKeyText());
    setToKeyIN (publisherAssertion.getToKeyText());
    KeyedReference keyedReference = publisherAssertion.getKeyedReference ();
    // Without a keyedReference in the source, the field stays null.
    if (keyedReference != null) {
      setKeyedReferenceIN (new UDDIKeyedReference (keyedReference));
    }
  }

  /**
   * Return the fromKey string.
   */
  public String getFromKey (){
    return this.fromKey;
  }

  /**
   * Set the fromKey string for the publisherAssertion element.
   * <i>fromKey</i> must not be null or empty string and must be a valid UUID.
   */
  public void setFromKey (String fromKey) throws UDDIException {
    if (fromKey == null 
	|| 0==fromKey.length() 
	|| fromKey.length() > this.KEY_MAX_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    // Unlike setTModelKey in UDDIKeyedReference, the key is not run through makeValidUUID first,
    // so it must already be in valid form.
    if (!StringUtil.validUUID (fromKey)) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }

    this.fromKey = fromKey;
  }

  /**
   * Set the fromKey string for the publisherAssertion element.
   */
  void setFromKeyIN (String fromKey){
    this.fromKey = fromKey;
  }

  /**
   * Return the toKey string.
   */
  public String getToKey (){
    return this.toKey;
  }

  /**
   * Set the toKey string for the publisherAssertion element.
   * <i>toKey</i> must not be null or empty string and must be a valid UUID.
   */
  public void setToKey (String toKey) throws UDDIException {
    if (toKey == null 
	|| 0==toKey.length() 
	|| toKey.length() > this.KEY_MAX_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    if (!StringUtil.validUUID (toKey)) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }

    this.toKey = toKey;
  }

  /**
   * Set the toKey string for the publisherAssertion element.
   */
  void setToKeyIN (String toKey){
    this.toKey = toKey;
  }

  /**
   * Return the <i>UDDIKeyedReference</i> element.
   */
  public UDDIKeyedReference getKeyedReference () {
    return keyedReference;
  }

  /**
   * Set the <i>UDDIKeyedReference</i> for the 
   * <i>publisherAssertion</i> element in the request.
   */
  public void setKeyedReference (UDDIKeyedReference keyedReference) throws 
  UDDIException {
    // Only null is rejected; the referenced object's own fields are not checked here.
    if (keyedReference==null) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.keyedReference = keyedReference;
  }

  void setKeyedReferenceIN (UDDIKeyedReference keyedReference) {
    this.keyedReference = keyedReference;
  }

  /**
    * Creates or returns an internal UDDI client object.  This object is
    * used to pass UDDI data associated with this object to the UDDI client.
    */
  PublisherAssertion getPublisherAssertion () throws UddiException {
    // Builds a new client object on every call. Any part that is still null is left unset.
    PublisherAssertion publisherAssertion = new PublisherAssertion ();
    if (fromKey != null) {
      publisherAssertion.setFromKey (fromKey);
    }
    if (toKey  !=  null) {
      publisherAssertion.setToKey (toKey );
    }
    if( keyedReference != null) {
      publisherAssertion.setKeyedReference (keyedReference.getKeyedReference ());
    }
    return publisherAssertion;
  }
}
