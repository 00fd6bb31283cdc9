package com.novell.webaccess.common;

import com.novell.nps.sessionManager.PortalRequest;

/**
 * Request whose parameters can be overwritten after arrival.
 */
public interface I18NServletRequest extends PortalRequest{

	/**
	 * This method sets the value of a request parameter.
	 * @param paramName  Name of the param to set
	 * @param paramValue Value of the param
	 */
	public void setParameter(String paramName,String paramValue);

	/**
	 * Both flags are defined by the implementing request class.
	 */
	public boolean mergeChanged();

	public boolean errorChanged();


}
