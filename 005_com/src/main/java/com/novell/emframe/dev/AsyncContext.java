package com.novell.emframe.dev;

import java.util.List;
import java.util.Locale;

/**
 * An AsyncContext externalizes certain properties and methods
 * related to an asynchronous request.
 */
public interface AsyncContext
{

	/**
	 * Method addStatusMsg
	 * 
	 * @param status
	 */
	public void addStatusMsg(String status);
	
	/**
	 * Method addErrorMsg
	 * 
	 * @param status
	 */
	public void addErrorMsg(String status);

	/**
	 * Method getErrorMsgs
	 * 
	 * @return List
	 */
	public List getErrorMsgs();

	/**
	 * Method getStatusMsgs
	 * 
	 * @return List
	 */
	public List getStatusMsgs();

	/**
	 * Method getStartTime
	 * 
	 * @return long
	 */
	public long getStartTime();

	/**
	 * Method isComplete
	 * 
	 * @return boolean
	 */
	public boolean isComplete();

	/**
	 * Method getLocale
	 * 
	 * @return Locale
	 */
	public Locale getLocale();
	
} // end class AsyncContext
