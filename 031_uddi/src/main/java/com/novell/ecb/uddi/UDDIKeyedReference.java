package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.KeyedReference;

import java.io.Serializable;

/**
 * Serializable wrapper for the client KeyedReference. keyName and keyValue start as empty strings,
 * tModelKey starts as null.
 */
public class UDDIKeyedReference implements Serializable {

  // Stored those value as the form of String.
  private String keyName = "";
  private String keyValue = "";
  private String tModelKey = null;
  private static int TEXT_MAX_LENGTH = 255;

public UDDIKeyedReference(){
}  

/**
 * Internal use only.
 */
UDDIKeyedReference (KeyedReference keyedReference) {
    setKeyNameIN (keyedReference.getKeyName ());
    setKeyValueIN (keyedReference.getKeyValue ());
    setTModelKeyIN (keyedReference.getTModelKey ());
}

 /**
 * Internal use only.
 */
UDDIKeyedReference (String keyName, String keyValue) throws UDDIException {
    setKeyName (keyName);
    setKeyValue (keyValue);
}

  
/**
 * Construct an uddiKey object using the specified parameters: keyed value
 * (<i>keyValue</i>).  Throws UDDIException if <i>keyValue</i>
 * is null or too long.
 */
public UDDIKeyedReference (String keyValue) throws UDDIException {
    setKeyValue (keyValue);
}

/**
 * Return the keyName string.
 */
public String getKeyName () {
    return keyName;
}

/**
 * Set the name string for the <i>keyedReference</i> element.
 */
public void setKeyName (String keyName) throws UDDIException{
    // An empty name is accepted; only null or more than 255 characters is rejected.
    if ( keyName == null
	 || keyName.length() > this.TEXT_MAX_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
	
    this.keyName = keyName;
}

  void setKeyNameIN (String keyName){
    this.keyName = keyName;
}

/**
 * Return the keyValue string.
 */
public String getKeyValue (){
    return this.keyValue;
}

/**
 * Set the value string for the <i>keyedReference</i> element.
 * <i>keyValue</i> must not be null.
 */
public void setKeyValue (String keyValue) throws UDDIException {
    if ( keyValue == null
	 || keyValue.length() > this.TEXT_MAX_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
	
    this.keyValue = keyValue;
}

  void setKeyValueIN (String keyValue){
    this.keyValue = keyValue;
}

/**
 * Return the tModelKey string, if one was set.
 */
public String getTModelKey (){
    return this.tModelKey;
}

/**
 * Set the tModelKey string for the <i>keyedReference</i> element.
 * <i>tModelKey</i> must not be null or empty string.
 * It is normalized with StringUtil.makeValidUUID and must then be
 * in valid UUID format.
 */
public void setTModelKey (String tModelKey) throws UDDIException {
    String validKey;

    if ( (tModelKey == null) 
	 || 0==(tModelKey).length() 
	 || tModelKey.length() > this.TEXT_MAX_LENGTH) {
	  throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }

    // The stored key is the normalized form rather than the caller's string. The 255-character
    // limit is checked on the raw input.
    validKey =  StringUtil.makeValidUUID(tModelKey);
    if (!StringUtil.validUUID(validKey)) {
	  throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.tModelKey = validKey;

}

/**
 * Stored as given, with no normalization or UUID check.
 */
void setTModelKeyIN (String tModelKey){
    this.tModelKey = tModelKey;
}

/**
 * tModelKey is passed through even when it is null.
 */
protected KeyedReference getKeyedReference () {
     return new KeyedReference (keyName, keyValue, tModelKey);
}



}
