/*
 * Extends the single-value widget contract to an indexed list, where each entry holds a TAPValue
 * or a string and may carry separate display text. Entries can be added, inserted at an index,
 * replaced, removed or cleared, and getDataCount gives how many there are.
 */
package com.valrotec.client;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: This class defines a list widget that contains additional/modified methods from WidgetSimple necessary for lists.  Lists support strings/objects to be stored at given indices</p>
 */
public interface WidgetList extends WidgetSimple {
	// Add or insert an item, optionally with a display text
	void addData(TAPValue data);
	void addStringData(String data);
	void insertData(TAPValue data, int index);
	void insertStringData(String data, int index);
	public void addDataDisplay(TAPValue data, String displayText);
	public void addStringDataDisplay(String data, String displayText);
	public void insertDataDisplay(TAPValue data, int index, String displayText);
	public void insertStringDataDisplay(String data, int index, String displayText);
	
	/**
	 * Index-taking getData and setData overload the single-value versions from WidgetSimple rather
	 * than replacing them.
	 */
	void setData(int index, TAPValue data);
	void setStringData(int index, String data);
	
	public TAPValue getData(int index);
	public String getStringData(int index);
	public String getStringDataJS1(int index);
	
	public String getDisplayText(int index);
	public void setDisplayText(int index, String displayText);
	void clearData();
	void removeData(int index);
	public int getDataCount();
}
