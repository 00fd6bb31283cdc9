package com.valrotec.client;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: This interface outlines the methods used to manipulate and monitor the data in a WidgetSimple. </p>
 */
public interface WidgetSimple {
	/**
	 * Returns whether this value has been modified since it was first created
	 * @return true if value is modified , false otherwise
	 */
	boolean isDataModified();
	
	/**
	 * Returns the current value of the data
	 * @return the current value of the data stored in the widget
	 */
	public TAPValue getData();
	
	/**
	 * Returns the current string value of the data, suitable for submission to the server as a js function
	 * @return the current string value of the data stored in the widget 
	 */
	public String getStringDataJS();
	
	/**
	 * Returns the current string value of the data
	 * @return the current string value of the data stored in the widget
	 */
	public String getStringData();
	
	/**
	 * Returns the data that was initially stored in the widget
	 * @return the original value of the data in this widget
	 */
	TAPValue getOriginalData();
	
	/**
	 * Set the data for this widget (used first time to initialize)
	 * @param value the value to store in this widget
	 */
	void setData(TAPValue value);
	
		/**
	 * Set the data for this widget
	 * @param data the string data value to store in this widget
	 */
	void setStringData(String data);
	
	/**
	 * Set the data for this widget
	 * @param data the value to store in this widget
	 */
	void setStringDataJS(String data);
	
		/**
	 * Sets the initial value of this widget
	 * @param data the value to store in this widget
	 */
		
	void setOriginalData(TAPValue data);
	
	/**
	 * Performs a client-side paste operation on the value in this widget
	 * @param data the string data to paste into this widget
	 */
	void paste(String data);
}
