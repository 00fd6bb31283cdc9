package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Name;

import java.io.Serializable;

/**
 * Serializable wrapper for the client Name. Both fields stay null until they are set.
 */
public class UDDIName implements Serializable {

  // Stored those value as the form of String.
  private String name = null;
  private String xmlLang = null;
  private static int TEXT_MAX_LENGTH = 255;

  public UDDIName (){

  }
  
  /**
   * xmlLang stays null with this constructor.
   */
  public UDDIName (String name) throws UDDIException {
    setName (name);
  }

/**
 * Construct an uddiName object using the specified parameters: UDDI
 * name (<i>name</i>).  Throws UDDIException if either required parameter 
 * was null or empty string.
 */
  public UDDIName (String name, String xmlLang) throws UDDIException{
    setName (name);
    setXMLLang (xmlLang);

  }

  /**
   * Unlike setName, no empty or length check is applied here.
   */
  UDDIName(Name name) {
    setNameIN (name.getText ());
    setXMLLangIN (name.getXMLLang ());
  }

  /**
   * Return the name string.
   */
  public String getName (){
    return name;
  }

  /**
   * Set the name string for the uddiName element.
   */
  public void setName (String name) throws UDDIException {
    // Accepted lengths are 1 to 255 characters.
    if ( name == null || 0==name.length()
	 || name.length() > this.TEXT_MAX_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.name = name;
  }

  void setNameIN (String name) {
    this.name = name;
  }

  /**
   * Return the xml:lang string, if one was set.
   */
  public String getXMLLang (){
    return xmlLang;
  }

  /**
   * Set the xml:lang string for the uddiName element.
   * <i>xmlLang</i> must not be null or empty string.
   */
  public void setXMLLang (String xmlLang) throws UDDIException {
    // Unlike name, xmlLang has no upper length limit.
    if ( xmlLang == null || 0==xmlLang.length()) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
	
    this.xmlLang = xmlLang;
  }

  void setXMLLangIN (String xmlLang){
    this.xmlLang = xmlLang;
  }

  /**
    * Creates and returns an internal UDDI client object.
    * This object is used to pass UDDI data
    * associated with this object to the UDDI client.
    */
  Name getNameIN () throws UddiException {
    // Null fields are left unset on the client Name.
    Name name1 = new Name ();
    if (name != null) name1.setText (name);
    if (xmlLang != null) name1.setXMLLang (xmlLang);
    return name1;
  }

}
