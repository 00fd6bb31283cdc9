package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.Phone;

import java.io.Serializable;

/**
 * Serializable wrapper for the client Phone. Both fields stay null until they are set.
 */
public class UDDIPhone implements Serializable {

  // Stored those value as the form of String.
  private String useType;
  private String phone;
  /**
   * Phone numbers are limited to 50 characters, while useType allows 255.
   */
  private static int PHONE_MAX_LENGTH = 50;
  private static int TEXT_MAX_LENGTH = 255;


public UDDIPhone (){
  }

  public UDDIPhone (String phone) throws UDDIException {
    setPhone (phone);
  }

  /**
   * Internal use only.
   */
  UDDIPhone (Phone phone1){
    // Values from the client object are stored without the length checks that setPhone and
    // setUseType apply.
    setPhoneIN (phone1.getText());
    setUseTypeIN (phone1.getUseType());
  }

  /**
   * Return the phone String.
   */

  public String getPhone (){
    return phone;
  }

  public void setPhone (String phone) throws UDDIException {
    // Accepted lengths are 1 to 50 characters. Null or any other length throws and leaves the
    // stored phone unchanged.
    if ( phone == null || 0 == phone.length()
	 || phone.length() > this.PHONE_MAX_LENGTH) {
      throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.phone = phone;
  }

  /**
   * Internal use only.
   */
  void setPhoneIN (String phone){
    this.phone = phone;
  }

  /**
   * Return the useType String if one is set.
   */
  public String getUseType (){
    return useType;
  }

  /**
   * Set the useType String for the uddiPhone element.
   * <i>useType</i> must not be null or empty string.
   */
  public void setUseType (String useType) throws UDDIException {
    if ( useType == null || 0==useType.length()
	 || useType.length() > this.TEXT_MAX_LENGTH) {
	throw new UDDIException (ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.useType = useType;
  }

  void setUseTypeIN (String useType){
    this.useType = useType;
  }

  /**
    * Creates and returns an internal UDDI client object.  This object is
    * used to pass UDDI data associated with this object to the UDDI client.
    */
  Phone getPhoneIN () throws UddiException {
      // Null fields are left unset on the client Phone.
      Phone phone1 = new Phone ();
      if (phone != null) phone1.setText (this.phone);
      if (useType != null) phone1.setUseType (useType);
      return phone1;
  }

}
