package com.novell.webaccess.common;

import java.io.IOException;
import java.io.InputStream;

import com.novell.nps.sessionManager.PortalRequest;

/**
 * A PortalRequest to which parameters can be added.
 *
 */
public interface I18NServletRequest extends PortalRequest {

  /**
   *  Add a parameter to this servlet request.
   *
   *	@param  sName Name of the parameter being added.
   *	@param  sValues Parameter value to be added.
   */
  public void setParameter(String sName, String sValues);

  /*
   * The web access servlet's request (WebAccessRequest) also carries its session cookie;
   * a portal request holds none.
   */
  public default String getSessionCookie() {
    throw new UnsupportedOperationException("no web access request");
  }

  public default void setSessionCookie(String sCookie) {
    throw new UnsupportedOperationException("no web access request");
  }

  public default String[] getCookieValues() {
    throw new UnsupportedOperationException("no web access request");
  }

  public default void setSessionByCookie(boolean bByCookie) {
    throw new UnsupportedOperationException("no web access request");
  }

  /** A SOAP call: a SOAPAction header. */
  public default boolean isSoap() {
    return getHeader("SOAPAction") != null;
  }

  /** The body of an XML (or SOAP) post; null for other requests. */
  public default InputStream getXmlInputStream() {
    String sType = getContentType();
    if (!isSoap() && (sType == null || sType.toLowerCase().indexOf("xml") == -1))
      return null;
    try {
      return getInputStream();
    }
    catch (IOException e) {
      return null;
    }
  }
}
