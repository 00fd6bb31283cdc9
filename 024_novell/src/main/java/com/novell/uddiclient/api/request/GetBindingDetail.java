package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.BindingKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>get_bindingDetail</code>
 * API message.</p>
 */
public final class GetBindingDetail extends UddiElement implements Serializable {

   // Private properties
   private AuthInfo authInfo;
   /**
    * Holds BindingKey objects; writeXML and getBindingKeys cast every entry, so any other type
    * added through the returned list or setBindingKey(List) causes a ClassCastException.
    */
   private ArrayList bindingKey = new ArrayList();

   /**
    * <p>Construct an empty <code>get_bindingDetail</code>
    * element.</p>
    */
   public GetBindingDetail() {
   }

   /**
    * <p>Construct a new <code>get_bindingDetail</code> element
    * with the authorization info and binding keys provided.</p>
    * @param authInfo The authorizartion info to use in the API call.
    * @param bindingKeys An <code>String</code> array containing the
    *  binding keys to include with the call.
    */
   public GetBindingDetail(String authInfo, String[] bindingKeys) {
      this.authInfo = new AuthInfo(authInfo);
      // Replaces the list made by the field initializer; a null bindingKeys array throws
      // NullPointerException here.
      this.bindingKey = new ArrayList();
      int max = bindingKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.bindingKey.add(new BindingKey(bindingKeys[loop]));
      }
   }

   /**
    * <p>Constructs a new <code>get_bindingDetail</code> element
    * using the <code>Element</code> provided.  This will
    * result in a deserialized <code>get_bindingDetail</code> object.</p>
    * @param element The source <code>Element</code> used to initialize
    *   the object.
    * @throws UddiException Thrown if the source <code>Element</code> is
    *   not valid for a <code>get_bindingDetail</code> element.
    */
   public GetBindingDetail(Element element) throws UddiException {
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
      // Keys are appended to what the list already holds, so calling readXML again on the same
      // object duplicates keys.
      results = element.getChildren("bindingKey", ns);
      int max = results.size();
      for (int loop = 0; loop < max; loop++) {
         bindingKey.add(new BindingKey((Element)results.get(loop)));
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
      int max = bindingKey.size();
      for (int loop = 0; loop < max; loop++) {
         ((BindingKey)bindingKey.get(loop)).writeXML(this.element);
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

   /** <p>Gets the binding keys associated with the request.</p> */
   public List getBindingKey() {
      // Returns the live internal list, so changes made by the caller change the request.
      return bindingKey;
   }

   /** <p>Gets the binding keys associated with the request
    *   as a <code>String</code> array.</p> */
   public String[] getBindingKeys() {
      int max = bindingKey.size();
      String[] results = new String[max];
      for (int loop = 0; loop < max; loop++) {
         results[loop] = ((BindingKey)bindingKey.get(loop)).getText();
      }
      return results;
   }

   /** <p>Sets the binding keys associated with the request.</p> */
   public void setBindingKey(List bindingKey) {
      if (bindingKey == this.bindingKey) return;
      this.bindingKey.clear();
      // The list is cleared first, so a null or empty argument leaves no keys at all.
      if (bindingKey == null || bindingKey.size() == 0) return;
      // The caller's entries are copied into the existing list, so later changes to the argument
      // list do not affect the request.
      this.bindingKey.addAll(bindingKey);
      return;
   }

   /** <p>Sets the binding keys associated with the request
    *   from an array of <code>String</code> objects.</p> */
   public void setBindingKey(String[] bindingKeys) {
      // A null array throws NullPointerException only after the existing keys have already been
      // cleared.
      this.bindingKey.clear();
      int max = bindingKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.bindingKey.add(new BindingKey(bindingKeys[loop]));
      }
      return;
   }

   /** <p>Sets the binding keys associated with the request
    *   from an array of <code>BindingKey</code> objects.</p> */
   public void setBindingKey(BindingKey[] bindingKey) {
      this.bindingKey.clear();
      int max = bindingKey.length;
      for (int loop = 0; loop < max; loop++) {
         this.bindingKey.add(bindingKey[loop]);
      }
      return;
   }

   /** <p>The UDDI XML tag name (element) for the
    *   <code>get_bindingDetail</code> API message.</p> */
   public static final String UDDI_TAG = "get_bindingDetail";

}
