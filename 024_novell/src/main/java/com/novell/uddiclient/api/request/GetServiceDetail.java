package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.ServiceKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>get_serviceDetail</code>
 * API message.</p>
 */
public final class GetServiceDetail extends UddiElement implements Serializable {

   // Private properties
   private AuthInfo authInfo;
   /**
    * Holds ServiceKey objects; writeXML and getServiceKeys cast every entry, so any other type
    * added causes a ClassCastException.
    */
   private ArrayList serviceKey = new ArrayList();

   /**
    * <p>Construct an empty <code>get_serviceDetail</code>
    * element.</p>
    */
   public GetServiceDetail() {
   }

   /**
    * <p>Constructs a new <code>get_serviceDetail</code> element
    * with the authorization info and service keys provided.</p>
    * @param authInfo The authorizartion info to use in the API call.
    * @param serviceKeys A <code>String</code> array containing the
    *  service keys to include with the call.
    */
   public GetServiceDetail(String authInfo, String[] serviceKeys) {
      this.authInfo = new AuthInfo(authInfo);
      this.serviceKey = new ArrayList();
      int max = serviceKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.serviceKey.add(new ServiceKey(serviceKeys[loop]));
      }
   }

   /**
    * <p>Constructs a new <code>get_serviceDetail</code> element
    * using the <code>Element</code> provided.  This will
    * result in a deserialized <code>get_serviceDetail</code> object.</p>
    * @param element The source <code>Element</code> used to initialize
    *   the object.
    * @throws UddiException Thrown if the source <code>Element</code> is
    *   not valid for a <code>get_serviceDetail</code> element.
    */
   public GetServiceDetail(Element element) throws UddiException {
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
      results = element.getChildren("serviceKey", ns);
      int max = results.size();
      for (int loop = 0; loop < max; loop++) {
         serviceKey.add(new ServiceKey((Element)results.get(loop)));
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
      int max = serviceKey.size();
      for (int loop = 0; loop < max; loop++) {
         ((ServiceKey)serviceKey.get(loop)).writeXML(this.element);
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

   /** <p>Gets the service keys associated with the request.</p> */
   public List getServiceKey() {
      // Returns the live internal list, so changes made by the caller change the request.
      return serviceKey;
   }

   /** <p>Gets the service keys associated with the request
    *   as a <code>String</code> array.</p> */
   public String[] getServiceKeys() {
      String[] results = new String[serviceKey.size()];
      for (int loop = 0; loop < serviceKey.size(); loop++) {
         results[loop] = ((ServiceKey)serviceKey.get(loop)).getText();
      }
      return results;
   }

   /** <p>Sets the service keys associated with the request.</p> */
   public void setServiceKey(List serviceKey) {
      if (serviceKey == this.serviceKey) return;
      this.serviceKey.clear();
      // The list is cleared first, so a null or empty argument leaves no keys.
      if (serviceKey == null || serviceKey.size() == 0) return;
      this.serviceKey.addAll(serviceKey);
      return;
   }

   /** <p>Sets the service keys associated with the request
    *   from an array of <code>String</code> objects.</p> */
   public void setServiceKey(String[] serviceKeys) {
      // A null array throws NullPointerException only after the existing keys have already been
      // cleared.
      this.serviceKey.clear();
      int max = serviceKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.serviceKey.add(new ServiceKey(serviceKeys[loop]));
      }
      return;
   }

   /** <p>Sets the service keys associated with the request
    *   from an array of <code>ServiceKey</code> objects.</p> */
   public void setServiceKey(ServiceKey[] serviceKey) {
      this.serviceKey.clear();
      int max = serviceKey.length;
      for (int loop = 0; loop < max; loop++) {
         this.serviceKey.add(serviceKey[loop]);
      }
      return;
   }

   /** <p>The UDDI XML tag name (element) for the
    *   <code>get_serviceDetail</code> API message.</p> */
   public static final String UDDI_TAG = "get_serviceDetail";

}
