/*
 * Carries a string key, a string value and an int type tag. All setters are private, so a pair
 * cannot change after construction. The TYPE_ constants name the tag values 0 to 4.
 */
package com.novell.plugin.imanutil;

/**
 * Class representing a key value pair with an associated type
 */
public class KeyValuePair {
   /**
    * Undefined key type
    */
   public static final int TYPE_UNKNOWN = 0;

   /**
    * Normal row type
    */
   public static final int TYPE_NORMAL = 1;

   /**
    * Heading Type
    */
   public static final int TYPE_HEADING = 2;

   /**
    * Title and DER encoding Type
    */
   public static final int TYPE_TITLE_AND_DER_ENCODING = 3;

   /**
    * URI Type
    */
   public static final int TYPE_URI = 4;

   /**
    *  Raw Access Key values
    */
   private String m_key;

   /**
    *  Raw values
    */
   private String m_value;

   /**
    *  Key value type
    */
   private int m_type;

   /**
    * Pairs built without a type get TYPE_UNKNOWN, which is 0.
    */
   public KeyValuePair(String key, String value) {
      setKey(key);
      setValue(value);
      setType(TYPE_UNKNOWN);
   }

   /**
    * iRowType is stored as given without being checked against the TYPE_ constants, so a value
    * like 7 is kept as is. Key and value may be null.
    */
   public KeyValuePair(String key, String value, int iRowType) {
      setKey(key);
      setValue(value);
      setType(iRowType);
   }

   /**
    * Getter responsible for returning the key
    * @return               Key.
    */
   public String getKey() {
      return m_key;
   }

   /**
    * Setter responsible for setting the key
    */
   private void setKey(String key) {
      m_key = key;
   }

   /**
    * Getter responsible for returning the value
    * @return               Value.
    */
   public String getValue() {
      return m_value;
   }

   /**
    * Setter responsible for setting the value
    */
   private void setValue(String value) {
      m_value = value;
   }

   /**
    * Setter responsible for setting the type
    */
   private void setType(int iRowType) {
      m_type = iRowType;
   }

   /**
    * Getter responsible for getting the type
    * @return                  Type of the key value pair object
    */
   public int getType() {
      return m_type;
   }
}
