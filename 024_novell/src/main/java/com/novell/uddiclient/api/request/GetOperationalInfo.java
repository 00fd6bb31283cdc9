package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * <p>A class representing the <code>get_operationalInfo</code>
 * API message.</p>
 */
public final class GetOperationalInfo extends UddiElement implements Serializable {

   // Private properties
   private AuthInfo authInfo;
   /**
    * Holds plain strings rather than key objects; getEntityKeys casts each entry to String.
    */
   private ArrayList entityKeys = new ArrayList();

   /**
    * <p>Construct an empty <code>get_operationalInfo</code>
    * element.</p>
    */
   public GetOperationalInfo() {
   }

   /**
    * <p>Constructs a new <code>get_operationalInfo</code> element
    * with the authorization info and entity keys provided.</p>
    * @param authInfo The authorizartion info to use in the API call.
    * @param entityKeys An array of the entity keys (businessKey, tModelKey,
    *  etc.) to query with this element.
    */
   public GetOperationalInfo(String authInfo, String[] entityKeys) {
      this.authInfo = new AuthInfo(authInfo);
      int max = entityKeys.length;
      for (int loop = 0; loop < max; loop++) {
         // The strings are stored as given; a null array throws NullPointerException.
         this.entityKeys.add(entityKeys[loop]);
      }
   }

   /**
    * <p>Constructs a new <code>get_operationalInfo</code> element
    * using the <code>Element</code> provided.  This will
    * result in a deserialized <code>get_operationalInfo</code> object.</p>
    * @param element The source <code>Element</code> used to initialize
    *   the object.
    * @throws UddiException Thrown if the source <code>Element</code> is
    *   not valid for a <code>get_operationalInfo</code> element.
    */
   public GetOperationalInfo(Element element) throws UddiException {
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
      // Reads authInfo and replaces entityKeys with the entityKey children of the XML.
      List results = element.getChildren("authInfo", element.getNamespace());
      if (results.size() > 0) {
         authInfo = new AuthInfo((Element)results.get(0));
      }
      entityKeys.clear();
      results = element.getChildren("entityKey", element.getNamespace());
      for (int loop = 0; loop < results.size(); loop++) {
         entityKeys.add(((Element)results.get(loop)).getText());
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
      int max = entityKeys.size();
      for (int loop = 0; loop < max; loop++) {
         this.element.addContent(new Element("entityKey", NAMESPACE).setText((String)entityKeys.get(loop)));
      }
      // The message element is attached to the parent after authInfo is written.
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

   /** <p>Sets the authorization info from a <code>String</code>.</p> */
   public void setAuthInfo(String authInfo) {
      this.authInfo = new AuthInfo(authInfo);
      return;
   }

   /** <p>Gets the entity keys to query with this element.</p> */
   public String[] getEntityKeys() {
      String[] results = new String[entityKeys.size()];
      for (int loop = 0; loop < entityKeys.size(); loop++) {
         // Any entry added through setEntityKeys(List) that is not a String causes a
         // ClassCastException here.
         results[loop] = (String)entityKeys.get(loop);
      }
      return results;
   }

   /** <p>Sets the entity keys to query with this element.</p> */
   public void setEntityKeys(String[] entityKeys) {
      this.entityKeys.clear();
      int max = entityKeys.length;
      for (int loop = 0; loop < max; loop++) {
         this.entityKeys.add(entityKeys[loop]);
      }
      return;
   }

   /** <p>Sets the entity keys to query with this element.</p> */
   public void setEntityKeys(List entityKeys) {
      this.entityKeys.clear();
      // The list is cleared before the copy, so a null argument leaves the list empty and then
      // throws NullPointerException.
      this.entityKeys.addAll(entityKeys);
      return;
   }

   /** <p>The UDDI XML tag name (element) for the
    *  <code>get_operationalInfo</code> API message.</p> */
   public static final String UDDI_TAG = "get_operationalInfo";

}
