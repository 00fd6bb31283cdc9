package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;

/**
 * <p>A class representing the <code>get_registeredInfo</code>
 * API message.</p>
 */
public final class GetRegisteredInfo extends UddiElement implements Serializable {

   // Private properties
   private AuthInfo authInfo;

   /**
    * <p>Construct an empty <code>get_registeredInfo</code>
    * element.</p>
    */
   public GetRegisteredInfo() {
   }

   /**
    * <p>Constructs a new <code>get_registeredInfo</code> element
    * with the authorization info provided.</p>
    * @param authInfo The authorizartion info to use in the API call.
    */
   public GetRegisteredInfo(String authInfo) {
      this.authInfo = new AuthInfo(authInfo);
   }

   /**
    * <p>Constructs a new <code>get_registeredInfo</code> element
    * using the <code>Element</code> provided.  This will
    * result in a deserialized <code>get_registeredInfo</code> object.</p>
    * @param element The source <code>Element</code> used to initialize
    *   the object.
    * @throws UddiException Thrown if the source <code>Element</code> is
    *   not valid for a <code>get_registeredInfo</code> element.
    */
   public GetRegisteredInfo(Element element) throws UddiException {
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
      // Only the first authInfo child, in the namespace of the source element, is used.
      List results = element.getChildren("authInfo", element.getNamespace());
      if (results.size() > 0) {
         authInfo = new AuthInfo((Element)results.get(0));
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
      // A null authInfo is omitted, giving a message element with no children.
      if (authInfo != null) authInfo.writeXML(this.element);
      element.addContent(this.element);
      return;
   }

   /** <p>Gets the authorization info.</p> */
   public AuthInfo getAuthInfo() {
      return authInfo;
   }

   /** <p>Gets the authorization info as a <code>String</code>.</p> */
   public String getAuthInfoText() {
      // Throws NullPointerException when no authorization info has been set or read.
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

   /** <p>The UDDI XML tag name (element) for the
    *  <code>get_registeredInfo</code> API message.</p> */
   public static final String UDDI_TAG = "get_registeredInfo";

}
