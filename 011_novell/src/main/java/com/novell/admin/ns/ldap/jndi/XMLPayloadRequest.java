/*
 * Builds a JNDI extended request that sends a service path and an XML text under a fixed OID, and
 * hands the server's reply to XMLPayloadResponse. Both strings come from the constructor or the
 * setters and are read only when the value is encoded, so they must be set before the request is
 * sent.
 */
package com.novell.admin.ns.ldap.jndi;

import com.sun.jndi.ldap.BerEncoder;

import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

public class XMLPayloadRequest implements ExtendedRequest
{
     public static final String XML_PAYLOAD_OID = "2.16.840.1.113719.1.27.100.96";

     private String servicePath, xmlRequest;

     public XMLPayloadRequest()
     {
      super();
     }

     public XMLPayloadRequest(String servicePath, String xmlRequest)
     {
      super();
      this.servicePath = servicePath;
      this.xmlRequest = xmlRequest;
     }

     /**
      * JNDI calls this with the reply; the response keeps the id and bytes it is given.
      */
     public ExtendedResponse createExtendedResponse(String id, byte[] berValue,
                                                    int offset,
                                                    int length)
   throws NamingException
     {
      return new XMLPayloadResponse(id, berValue, offset, length);
     }

     public String getID()
     {
      return XML_PAYLOAD_OID;
     }

     /**
      * Encodes a sequence with tag 48 holding the service path and then the XML request. An
      * IOException from the encoder becomes an IllegalStateException, because this method cannot
      * throw a checked exception.
      */
     public byte[] getEncodedValue()
     {
      BerEncoder ber = new BerEncoder();
      try
      {
         int tag = 48;
         ber.beginSeq(tag);
         ber.encodeString(servicePath, true);
         ber.encodeString(xmlRequest,true);
         ber.endSeq();
      }
      catch (IOException ioe)
      {
         throw(new IllegalStateException("XMLPayload Encoding error: " + ioe.toString()));
      }

      return(ber.getTrimmedBuf());
     }

     public void setServicePath(String servicePath)
     {
      this.servicePath = servicePath;
     }

     public void setXMLRequest(String xmlRequest)
     {
      this.xmlRequest = xmlRequest;
     }

     public String getServicePath()
     {
      return this.servicePath;
     }

     public String getXMLRequest()
     {
      return this.xmlRequest;
     }

}
