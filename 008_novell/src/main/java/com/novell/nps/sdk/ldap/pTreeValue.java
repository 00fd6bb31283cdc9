/*
 * Holds one directory attribute value as raw bytes and converts it to and from text according to
 * an LDAP syntax identifier. getTranslatedValue and setTranslatedValue look the syntax up in the
 * syntax table, choose a converter method name, and call that method by reflection with one String
 * argument: null means turn the bytes into text, non-null means parse the text into the bytes. The
 * static checkTranslate flag and the two attribute-name lists can change that choice to type3 or
 * to a p5 variant. An unknown syntax falls back to the first table row.
 */
package com.novell.nps.sdk.ldap;

import com.novell.nps.configManager.ObjectConfigRecord;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public class pTreeValue implements Serializable {
   /**
    * Attribute names, matched ignoring case, whose converter becomes the syntax method name plus
    * p5 when checkTranslate is set.
    */
   public static String[] TRANSLATE_NAME = {"bhConfig", "bhConfigRW"};
   /**
    * Attribute names that keep their syntax's own converter when checkTranslate is set, instead of
    * being switched to type3.
    */
   public static String[] TRANSLATE_NEVER = {"bhConfigSecretStore"};
   /**
    * False by default; while false, both name lists are ignored and the syntax table alone picks
    * the converter. Shared by every instance.
    */
   public static boolean checkTranslate = false;
   
   /**
    * Each row is OID, label and converter method name; the name must match a public method of this
    * class taking one String, because it is found with getMethod. Row 0 is the fallback.
    */
   private static String[][] syntax = { 
      {"1.3.6.1.4.1.1466.115.121.1.3", "Attribute Type Description", "type3"},
      {"1.3.6.1.4.1.1466.115.121.1.40", "Octet String", "type9"}
   };
   
   private byte value[] = null;
   public pTreeValue() { value = null; }

   public pTreeValue(byte v[]) { value = v; }

   /**
    * Fills value from v through the same syntax dispatch as setTranslatedValue.
    */
   public pTreeValue(String type, String v, String attr) { setTranslatedValue(type, v, attr);}

   public void setValue(byte v[]) { value = v; }

   public byte[] getValue() { return value; }
   
   /**
    * Whether the attribute is converted with the p5 variant of its syntax
    */
   private boolean translate(String attr) {
      for (int i=0; i<TRANSLATE_NAME.length; i++) {
         if (attr.equalsIgnoreCase(TRANSLATE_NAME[i])) {
            return true;
         }
      }
      return false;
   }
   
   private boolean nevertranslate(String attr) {
      for (int i=0; i<TRANSLATE_NEVER.length; i++) {
         if (attr.equalsIgnoreCase(TRANSLATE_NEVER[i])) {
            return true;
         }
      }
      return false;
   }

   /***************************************************************
    * Return the value as a String corresponding to the syntax
    **************************************************************/
   public String getTranslatedValue(String type, String attribute) { 
      if (value == null)
         return null;

   // Get the translate function for the syntax
   // If it has not been defined default to type3.
      int index = -1;
      for (int i=0; i<syntax.length; i++) {
         if (syntax[i][0].equals(type)) {
            index = i;
            break;
         }
      }
      // An unmatched or null type uses row 0, so the value is treated as UTF-8 text.
      if (index == -1) 
         index = 0;
      
      try {
         Class[] params = new Class[1];
         params[0] = Class.forName("java.lang.String");
         String methodName = syntax[index][2];
         // Example with checkTranslate on and the Octet String syntax: bhConfigSecretStore keeps
         // type9, bhConfig gets type9p5, and any other attribute is read through type3.
         if (pTreeValue.checkTranslate) {
            if (nevertranslate(attribute)) {
            } else {
               methodName = "type3";
            }
         }
         if (translate(attribute) && pTreeValue.checkTranslate)
            methodName = new StringBuffer().append(syntax[index][2]).append("p5").toString();
         // Any lookup or invocation failure, including an exception thrown inside the converter
         // and wrapped by invoke, is printed and turns into a null result.
         Method method = getClass().getMethod(methodName, params);
         Object[] args = new Object[1];
         // The null argument makes the converter produce text from value instead of parsing.
         args[0] = null;
         return (String) method.invoke(this, args);
      } catch (Exception e) { 
         e.printStackTrace();
         return null;
      }
   }

   /***************************************************************
    * Set the value as a byte[] corresponding to the syntax
    **************************************************************/
   public void setTranslatedValue(String type, String v, String attribute) {
   // Get the translate function for the syntax
   // If it has not been defined default to type3.
      int index = -1;
      for (int i=0; i<syntax.length; i++) {
         if (syntax[i][0].equals(type)) {
            index = i;
            break;
         }
      }
      if (index == -1) 
         index = 0;
      try {
         Class[] params = new Class[1];
         params[0] = Class.forName("java.lang.String");
         String methodName = syntax[index][2];
         if (pTreeValue.checkTranslate) {
            if (nevertranslate(attribute)) {
            } else {
               methodName = "type3";
            }
         }
         if (translate(attribute) && pTreeValue.checkTranslate)
            methodName = new StringBuffer().append(syntax[index][2]).append("p5").toString();
         Method method = getClass().getMethod(methodName, params);
         Object[] args = new Object[1];
         // Unlike the getter, v is passed on; a null v would make the converter take its read
         // branch, whose result is discarded, so value stays as it was.
         args[0] = v;
         method.invoke(this, args);
      } catch (Exception e) { e.printStackTrace(); }
   }

   /***************************************************************
    * Preform conversions for syntax type3 
    *    UTF-8 String
    **************************************************************/
   public String type3(String v) {
      
   //Handle get
      if (v == null) 
         return new String(value, Charset.forName("UTF-8"));
      
   //Handle set
      try {
         // Setter branch: value is replaced by the UTF-8 encoding of v, and the method returns
         // null.
         value = v.getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace(); 
      }
      return null; 
   }
   
   /***************************************************************
    * Preform Conversions for syntax type9
    *    HEX String
    **************************************************************/
   public String type9(String v) {
   // Handle get
      if (v == null) {
         String svalue = "";
         for (int i=0; i<value.length; i++) {
             // Masking with 0xff reads each byte as 0 to 255; values below 16 get a leading zero
             // so each byte is two upper-case hex digits, for example {0x0A, 0xFF} becomes "0AFF".
             if ((0xff&value[i]) < 16) {
                 svalue = new StringBuffer().append(svalue).append("0").append(Integer.toHexString(0xff&value[i]).toUpperCase()).toString();
             } else {
                 svalue = new StringBuffer().append(svalue).append(Integer.toHexString(0xff&value[i]).toUpperCase()).toString();
             }
         }
         return svalue;
   }
      
      //Handle set
      int len = v.length();
      // Two hex digits make one byte: "0AFF" gives a two-byte array holding 0x0A, then 0xFF
      // (stored as -1).
      value = new byte[len/2];
      int index = 0;
      for (int i=0; i < len; i=i+2) {
         int i1 = Character.digit(v.charAt(i), 16);
         int i2 = Character.digit(v.charAt(i+1), 16);
         value[index++] =(byte) ((i1 << 4) + i2);
      }
      return null;
   }

   /***************************************************************
    * Preform Conversions for syntax octetString p5
    *    String Delimited | type | PCO | ObjectGuidString | schemeID | gadgetID | recordData
    **************************************************************/
   public String type9p5(String v) {
   // Handle get
      if (v == null) {
         String svalue = "";
         // Read branch: value is parsed as an ObjectConfigRecord and its fields are joined with
         // '|' in the order type, PCO, object GUID, scheme ID, gadget ID, record data, the last
         // decoded with the platform default charset.
         ByteArrayInputStream sbis = new ByteArrayInputStream(value);
         ObjectConfigRecord ocr = new ObjectConfigRecord();
         ocr.read(new BufferedInputStream(sbis));
         svalue = new StringBuffer().append(ocr.getType()).append("|").append(ocr.getPCO()).append("|").append(ocr.getObjectGUID()).append("|").append(ocr.getSchemeID()).append("|").append(ocr.getGadgetID()).append("|").append(new String(ocr.getRecordData())).toString();
         return svalue;
      }
      
   //Handle set
      int index = v.indexOf("|");
      String type = v.substring(0, index);
      v = v.substring(index+1);
      index = v.indexOf("|");
      String pguid = v.substring(0, index);
      v = v.substring(index+1);
      index = v.indexOf("|");
      String oguid = v.substring(0, index);
      v = v.substring(index+1);
      index = v.indexOf("|");
      String sid = v.substring(0, index);
      v = v.substring(index+1);
      index = v.indexOf("|");
      String gid = v.substring(0, index);
      v = v.substring(index+1);
      String data = v;
      ObjectConfigRecord ocr = new ObjectConfigRecord();
      // Type, scheme ID and gadget ID must be decimal integers; a NumberFormatException reaches
      // setTranslatedValue through invoke and is printed there, leaving value unchanged.
      ocr.setType(Integer.valueOf(type));
      ocr.setPCO(pguid);
      ocr.setObjectGUID(oguid);
      ocr.setSchemeID(Integer.valueOf(sid));
      ocr.setGadgetID(Integer.valueOf(gid));
      ocr.setRecordData(data.getBytes());
      ocr.convertDOMtoXML();
      try {
         // If writing the record throws, value becomes an empty array instead of keeping the old
         // bytes.
         value = ocr.write();
      } catch (Exception e) {
         value = new byte[0];
      }
      return null;
   }
}
