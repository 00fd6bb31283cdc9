package com.novell.uddiclient.api.request;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.assertion.CompletionStatus;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>get_assertionStatusReport</code>
 * API message.</p>
 */
public final class GetAssertionStatusReport extends UddiElement implements Serializable {

   // Private properties
   private AuthInfo authInfo;
   /**
    * Stays null until set or read from XML, and writeXML then leaves the completionStatus child
    * out of the message.
    */
   private CompletionStatus completionStatus;

   /**
    * <p>Construct an empty <code>get_assertionStatusReport</code>
    * element.</p>
    */
   public GetAssertionStatusReport() {
   }

   /**
    * <p>Construct a new <code>get_assertionStatusReport</code> element
    * with the authorization info provided.</p>
    * @param authInfo The authorizartion info to use in the API call.
    */
   public GetAssertionStatusReport(String authInfo) {
      this.authInfo = new AuthInfo(authInfo);
   }

   /**
    * <p>Constructs a new <code>get_assertionStatusReport</code>
    * element using the <code>Element</code> provided.  This will
    * result in a deserialized <code>get_assertionStatusReport</code> object.</p>
    * @param element The source <code>Element</code> used to initialize
    *   the object.
    * @throws UddiException Thrown if the source <code>Element</code> is
    *   not valid for a <code>get_assertionStatusReport</code> element.
    */
   public GetAssertionStatusReport(Element element) throws UddiException {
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
      // Only the first authInfo child is read; any further ones are ignored.
      if (results.size() > 0) {
         authInfo = new AuthInfo((Element)results.get(0));
      }
      // Children are looked up in the namespace of the source element, so children in another
      // namespace are not found.
      results = element.getChildren("completionStatus", ns);
      if (results.size() > 0) {
         completionStatus = new CompletionStatus((Element)results.get(0));
      }
      return;
   }

   /**
    * <p>Appends the serialized XML for the object to the
    * <code>Element</code> provided.</p>
    * @param element An <code>Element</code> to append to.
    */
   public void writeXML(Element element) {
      // A new child element is built on every call, so calling writeXML twice appends two separate
      // messages to the parent.
      this.element = new Element(UDDI_TAG, NAMESPACE);
      this.element.setAttribute("generic", GENERIC);
      // The authInfo child is written before completionStatus, and a null field is skipped rather
      // than written as an empty element.
      if (authInfo != null) authInfo.writeXML(this.element);
      if (completionStatus != null) completionStatus.writeXML(this.element);
      element.addContent(this.element);
      return;
   }

   /** <p>Gets the authorization info.</p> */
   public AuthInfo getAuthInfo() {
      return authInfo;
   }

   /** <p>Gets the value of the authorization info.</p> */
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

   /** <p>Gets the completion status.</p> */
   public CompletionStatus getCompletionStatus() {
      return completionStatus;
   }

   /** <p>Sets the completion status.</p> */
   public void setCompletionStatus(CompletionStatus completionStatus) {
      this.completionStatus = completionStatus;
      return;
   }

   /**
    * <p>Sets the completionStatus value for this get_assertionStatusReport.
    * A <code>null</code> or empty value leaves the current status unchanged.</p>
    * @param completionStatus The status of the assertion status report to
    *   be returned.
    */
   public void setCompletionStatus(String completionStatus) throws UddiException {
      // A null or empty string returns early, so the previous status stays in place rather than
      // being cleared.
      if (completionStatus == null || completionStatus.length() == 0) return;
      this.completionStatus = new CompletionStatus(completionStatus);
      return;
   }

   /** <p>The UDDI XML tag name (element) for the
    *   <code>get_assertionStatusReport</code> API message.</p> */
   public static final String UDDI_TAG = "get_assertionStatusReport";

}
