/*
 * Holds the server's reply to an XML payload request: its OID, the raw value bytes and the text
 * made from them.
 */
package com.novell.admin.ns.ldap.jndi;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

public class XMLPayloadResponse implements ExtendedResponse
{
     private String responseOID;
     private byte[] responseBer;
     private String xmlString = null;

     XMLPayloadResponse( String id, byte[] berValue, int offset, int len) 
   throws NamingException
     {
      this.responseOID = id;
      this.responseBer = berValue;
      if (berValue != null)
      {
         // The bytes are decoded with the platform default charset; a null value leaves getXML
         // returning null.
         xmlString = new String(berValue);
      }
     }

     public String getXML()
     {
      return xmlString;
     }

     public byte[] getEncodedValue()
     {
      return responseBer;
     }

     public String getID()
     {
      return responseOID;
     }
}
