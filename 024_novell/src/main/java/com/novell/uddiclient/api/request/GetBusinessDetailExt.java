package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.BusinessKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>get_businessDetailExt</code>
 * API message.</p>
 */
public final class GetBusinessDetailExt extends UddiElement implements Serializable {

   // Private properties
   private AuthInfo authInfo;
   /**
    * Holds BusinessKey objects; writeXML and getBusinessKeys cast every entry, so any other type
    * added causes a ClassCastException.
    */
   private ArrayList businessKey = new ArrayList();

   /**
    * <p>Construct an empty <code>get_businessDetailExt</code>
    * element.</p>
    */
   public GetBusinessDetailExt() {
   }

   /**
    * <p>Constructs a new <code>get_businessDetailExt</code> element
    * with the authorization info and business keys provided.</p>
    * @param authInfo The authorizartion info to use in the API call.
    * @param businessKeys A <code>String</code> array containing the
    *   business keys to include with the call.
    */
   public GetBusinessDetailExt(String authInfo, String[] businessKeys) {
      this.authInfo = new AuthInfo(authInfo);
      this.businessKey = new ArrayList();
      int max = businessKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.businessKey.add(new BusinessKey(businessKeys[loop]));
      }
   }

   /**
    * <p>Constructs a new <code>get_businessDetailExt</code> element
    * using the <code>Element</code> provided.  This will
    * result in a deserialized <code>get_businessDetailExt</code> object.</p>
    * @param element The source <code>Element</code> used to initialize
    *   the object.
    * @throws UddiException Thrown if the source <code>Element</code> is
    *   not valid for a <code>get_businessDetailExt</code> element.
    */
   public GetBusinessDetailExt(Element element) throws UddiException {
      super(element);
      readXML(element);
      return;
   }

   /**
    * <p>Initializes the object based on the supplied XML
    * <code>Element</code>.</p>
    * @param element The <code>Element</code> to use in initializing the
    *  object.
    * @throws UddiException Thrown if the supplied <code>Element</code>
    *  is not valid.
    */
   public void readXML(Element element) throws UddiException {
      Namespace ns = element.getNamespace();
      List results = element.getChildren("authInfo", ns);
      if (results.size() > 0) {
         authInfo = new AuthInfo((Element)results.get(0));
      }
      // Keys are appended to the current list, so a second readXML on the same object duplicates
      // keys.
      results = element.getChildren("businessKey", ns);
      int max = results.size();
      for (int loop = 0; loop < max; loop++) {
         businessKey.add(new BusinessKey((Element)results.get(loop)));
      }
      return;
   }

   /**
    * <p>Appends the serialized XML for the object to the
    * <code>Element</code> provided.</p>
    * @param element An <code>Element</code> to append to.
    */
   public void writeXML(Element element) {
      this.element = new Element(UDDI_TAG, NAMESPACE);
      this.element.setAttribute("generic", GENERIC);
      if (authInfo != null) authInfo.writeXML(this.element);
      int max = businessKey.size();
      for (int loop = 0; loop < max; loop++) {
         ((BusinessKey)businessKey.get(loop)).writeXML(this.element);
      }
      // The message element is attached to the parent only after all of its children are written.
      element.addContent(this.element);
      return;
   }

   /** <p>Gets the authorization info.</p> */
   public AuthInfo getAuthInfo() {
      return authInfo;
   }

   /** <p>Gets the authorization info as a <code>String</code>.</p> */
   public String getAuthInfoText() {
      return authInfo.getText();
   }

   /** <p>Sets the authorization info.</p> */
   public void setAuthInfo(AuthInfo authInfo) {
      this.authInfo = authInfo;
      return;
   }

   /** <p>Sets the authorization info.</p> */
   public void setAuthInfo(String authInfo) {
      this.authInfo = new AuthInfo(authInfo);
      return;
   }

   /** <p>Gets the business keys associated with the request.</p> */
   public List getBusinessKey() {
      // Returns the live internal list, so changes made by the caller change the request.
      return businessKey;
   }

   /** <p>Gets the business keys associated with the request
    *   as an array of <code>String</code> objects.</p> */
   public String[] getBusinessKeys() {
      String[] results = new String[businessKey.size()];
      int max = businessKey.size();
      for (int loop = 0; loop < max; loop++) {
         results[loop] = ((BusinessKey)businessKey.get(loop)).getText();
      }
      return results;
   }
   
   /** <p>Sets the business keys associated with the request.</p> */
   public void setBusinessKey(List businessKey) {
      if (businessKey == this.businessKey) return;
      this.businessKey.clear();
      // The list is cleared first, so a null or empty argument leaves no keys.
      if (businessKey == null || businessKey.size() == 0) return;
      this.businessKey.addAll(businessKey);
      return;
   }

   /** <p>Sets the business keys associated with the request
    *   from an array of <code>String</code> objects.</p> */
   public void setBusinessKey(String[] businessKeys) {
      // A new list is made here, so a list returned earlier by getBusinessKey no longer reflects
      // the request.
      this.businessKey = new ArrayList();
      int max = businessKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.businessKey.add(new BusinessKey(businessKeys[loop]));
      }
      return;
   }

   /** <p>Sets the business keys associated with the request
    *   from an array of <code>BusinessKey</code> objects.</p> */
   public void setBusinessKey(BusinessKey[] businessKey) {
      // A new list is made here, so a list returned earlier by getBusinessKey no longer reflects
      // the request; a null array throws after the old list is replaced.
      this.businessKey = new ArrayList();
      int max = businessKey.length;
      for (int loop = 0; loop < max; loop++) {
         this.businessKey.add(businessKey[loop]);
      }
      return;
   }

   /** <p>The UDDI XML tag name (element) for the
    *   <code>get_businessDetailExt</code> API message.</p> */
   public static final String UDDI_TAG = "get_businessDetailExt";

}
