package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.client.UddiClient;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a UDDI connection. This class can be used to obtain a
 * series of authentication credentials to a UDDI server to be
 * presented on all future requests to that server.
 * <p>
 * <p>
 * An instance of this class is instantiated and associated with the UDDI
 * <i>SingleCommand</i> regardless of the seven available UDDI methods.
 * It is also used for the UDDI <i>MultiCommand</i>.
 */
public class UDDIConnection implements Serializable,
com.novell.ecb.Connection, com.novell.ecb.Command {

  private String inquiryURL = null;
  private String publishURL = null;
  private boolean authForInquiry = false;
  /**
   * Holds the URLs for actual calls. It is not written by writeObject; readObject builds a new one
   * and reapplies the URLs.
   */
  private UddiClient proxy = new UddiClient();
  /**
   * Set by execute; cleared by reset or by a successful discardAuthToken.
   */
  private String authInfo = null;
  private String userID = null;
  private String cred = null;
  /**
   * <p>Please note that an instance of <b>UDDIConnection</b> must be instantiated each time you
   * send and receive data to and from the registry.
   * <p>Similarly, the inquiry and publish URLs must be set before
   * the <b>UDDIConnection</b> instance can be used for any UDDI
   * activity.
   */
  public UDDIConnection() {
  }

  /**
   *Please note that an instance of <b>UDDIConnection</b> must be instantiated each time you
   * send and receive data to and from the registry.
   * @param inquiryURL
   * @param publishURL
   * @throws UDDIException
   */
  public UDDIConnection(String inquiryURL,
                        String publishURL) throws UDDIException {
    this.setInquiryURL(inquiryURL);
    this.setPublishURL(publishURL);
  }

  /**
   * Such as : http://www.ibm.com/uddi/inquiryapi;https://www.ibm.com/uddi/inquiryapi
   * <p>Please note that an instance of <b>UDDIConnection</b> must be instantiated each time you
   * send and receive data to and from the registry.
   * <p>Some UDDI operations requires authentication credentials
   * which should be specified by setting user ID and password (such as publish operations
   * like save, delete, ...). Please note that only the UDDISingleCommand has access to both the
   * inquiry and the publish URLs. The UDDISingleCommand can be populated as follows:
   * <pre>
   * com.novell.ecb.uddi.UDDICommand command = new com.novell.ecb.uddi.UDDICommand();
   * com.novell.ecb.uddi.UDDIConnection connection = new com.novell.ecb.uddi.UDDIConnection();
   * connection.setPublishURL(publishURL);
   * connection.setInquiryURL(inquiryURL);
   * connection.setCredentials(userID, cred);
   * command.setConnection(connection);
   * </pre>
   * @param inquiryURL
   * @param publishURL
   * @param userID
   * @param cred
   * @throws UDDIException
   */
  public UDDIConnection(String inquiryURL,
                        String publishURL, String userID, String cred) throws
      UDDIException {
    this.setInquiryURL(inquiryURL);
    this.setPublishURL(publishURL);
    this.setCredentials(userID, cred);
  }

  public String getInquiryURL() {
    return inquiryURL;
  }

  /**
   * Such as : http://www.ibm.com/uddi/inquiryapi;https://www.ibm.com/uddi/inquiryapi
   * @param url
   * @throws UDDIException
   */
  public void setInquiryURL(String url) throws UDDIException{
    // The field is assigned only after the client accepts the URL, so a rejected URL leaves the
    // previous value in both places. Only the message of a client exception is kept.
    if (url == null || url.length() == 0)
      throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
    try {
      this.proxy.setInquiryURL(url);
      this.inquiryURL = url;
    }
    catch (UddiException ex) {
      throw new UDDIException(ex.getMessage());
    }catch(Exception ex){
      throw new UDDIException(ex.getMessage());
    }
  }

  public String getPublishURL() {
    return publishURL;
  }

  /**
   * Same ordering as setInquiryURL: on failure publishURL and the client keep their previous
   * value.
   */
  public void setPublishURL(String url) throws UDDIException{
    if (url == null || url.length() == 0)
      throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
    try {
      proxy.setPublishURL(url);
      this.publishURL = url;
    }
    catch (UddiException ex){
      throw new UDDIException(ex.getMessage());
    }
    catch (Exception ex) {
      throw new UDDIException(ex.getMessage());
    }
  }

  public boolean getAuthForInquiry() {
    return this.authForInquiry;
  }

  public void setAuthForInquiry(boolean authForInquiry) {
    this.authForInquiry = authForInquiry;
  }

  /**
   * Sets the user's credentials (i.e. user ID and password)
   * that used in the get_authToken method.
   * <p>Please note that the data must be validated prior to the set method
   * invocation.
   * <p>Please note that this only works if a registrar (e.g.UDDI
   * directory) requires a user to authenticate before pushing data to the
   * registry.
   * <p>User ID and password can be specified by creating an instance of an
   * <b>UDDISingleCommand</b>.
   *
   * @param userID
   * @param cred
   * @throws UDDIException
   */

  public void setCredentials(String userID, String cred)throws UDDIException {
    // Both values must be non-empty. They are only stored; no token is requested until execute.
    if (userID == null || userID.length() == 0 ||
        cred == null || cred.length() == 0) {
      throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
    }
    this.userID = userID;
    this.cred = cred;
  }

  /**
   * If the user ID was set through the setCredentials() method then this returns
   * a non-null value; otherwise a null is returned.
   * @return
   */
  public String getUserID() {
    return this.userID;
  }

  /**
   * Requires credentials as well as both URLs; authForInquiry plays no part in readiness.
   */
  public boolean isReady() {
    if (this.userID == null || this.cred == null || this.inquiryURL == null ||
        this.publishURL == null) {
      return false;
    }
    return true;
  }

  /**
   * Sets the <b>UDDIConnection's</b> state so that it will be able to perform
   * further operations against the registry.
   * <p>From this point on, the next group of method calls to the
   * registry will use the auth token obtained with the credentials set
   * through the setCredentials() method.
   * <p>This will be the case until the authentication tokens are discarded.
   *
   * @throws UDDIException
   */

  public void execute() throws UDDIException{
    // Each call asks the registry for a new token and overwrites authInfo, without discarding the
    // previous token.
    if (!this.isReady()) {
      throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
    }
    try {
        this.authInfo = this.proxy.get_authToken(this.userID,this.cred).getAuthInfoString();
    }
    catch (UddiException ex) {
      throw new UDDIException(ex);
    }catch(Exception ex){
      throw new UDDIException(ex.getMessage());
    }
  }

  /**
   * Clears only the local token; unlike discardAuthToken, it sends nothing to the registry.
   */
  public void reset() {
    this.authInfo = null;
  }

  /**
   * Invalidates the previously received authentication tokens.
   * <p>After calling this method, all previous calls to get authentication
   * tokens become invalid.
   * @throws UDDIException
   */
  public void discardAuthToken() throws UDDIException{
    // Does nothing when no token is held. If the disposition report shows failure, authInfo is
    // kept, so the discard can be retried.
    try{
      if (this.authInfo != null) {
        DispositionReport dr = this.proxy.discard_authToken(this.authInfo);
        if (!dr.success()) {
          throw new UDDIException(dr);
        }
        else {
          this.authInfo = null;
        }
      }
    }catch(UDDIException reported){
      throw reported;
    }catch(UddiException ex){
      throw new UDDIException(ex);
    }catch(Exception ex){
      throw new UDDIException(ex.getMessage());
    }
  }

  /**
   *Returns the authentication tokens obtained through the get_authToken
   *method.
  */
  public String getAuthInfo() {
    return this.authInfo;
  }

  UddiClient getClient() {
    return this.proxy;
  }

  /**
   * Write order must match readObject exactly: the boolean first, then authInfo, cred, inquiryURL,
   * publishURL and userID.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
         out.writeBoolean(this.authForInquiry);
         out.writeObject(this.authInfo);
         out.writeObject(this.cred);
         out.writeObject(this.inquiryURL);
         out.writeObject(this.publishURL);
         out.writeObject(this.userID);
  }

  /**
   * Null or empty URLs are skipped, so a connection serialized before configuration still reads
   * back. Client URL errors surface as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    try{
      this.authForInquiry = in.readBoolean();
      this.authInfo = (String)in.readObject();
      this.cred = (String)in.readObject();
      this.inquiryURL = (String)in.readObject();
      this.publishURL = (String)in.readObject();
      this.userID = (String)in.readObject();
      // Recreated before the URLs are applied, because the client itself was never written to the
      // stream.
      this.proxy = new UddiClient();
      if(this.inquiryURL == null || this.inquiryURL.length() == 0){}
      else this.proxy.setInquiryURL(this.inquiryURL);
      if(this.publishURL == null || this.publishURL.length() == 0){}
      else this.proxy.setPublishURL(this.publishURL);
    }catch(UddiException ex){
      throw new IOException(ex.getMessage());
    }

  }

}
