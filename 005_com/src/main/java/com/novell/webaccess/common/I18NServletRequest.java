package com.novell.webaccess.common;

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

}
