package com.valrotec.client;

import java.applet.Applet;
import java.awt.Component;
import java.awt.List;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

/**
 * List implementation that keeps separate data and display values.
 */
public class NAList extends List implements ComponentWidget, WidgetList
{
	private Applet m_Widget = null;

	// Holds the original starting value.  All values are based on the string transitive nature.
	protected TAPValue tvOriginal = null;

	// Choice list, used to support lists that contain data and display value differences.  For
	// lists without this difference, the lists text will be the data.
	protected Vector m_vChoiceList = null;

	// public methods
	public NAList(){ super(); m_vChoiceList = new Vector();
		 addFocusListener(new LocalFocusListener()); }

	// private focus listener class
	private class LocalFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent focusevent)
		{
			NAFocus naFocus = BaseCommonMethods.getNAFocusParent(focusevent.getComponent());
			if ( null != naFocus )
				naFocus.focusGained();
		}
		public void focusLost(FocusEvent focusevent) {}
	}

	/**
	 * Indicates if this component can be focused on.
	 *
	 * @return True if this component is enabled and visible.
	 */
	public boolean isFocusTraversable(){ return isEnabled() && isVisible(); }

	/**
	 * Selecting records the first selection as the original value, so isDataModified compares
	 * against whatever was selected first unless setOriginalData or clearData reset it.
	 */
	public void select(int index)
	{
		super.select(index);

		// Store the original state.  Only do this once.  Setting OriginalData after using Select
		// will wipe out any pre-existing data.
		if ( null == tvOriginal )
		{
			tvOriginal = new TAPValue(getSelectedItem());
		}
	}

	/**
	 * Looks the item up among data values, not display texts; an unknown item gives index -1,
	 * which is passed on to select(int).
	 */
	public void select(String item) { select(m_vChoiceList.indexOf(item)); }
	public void add(String item) { addItem(item, -1); }
	public void add(String item, int index) { addItem(item, index); }
	/**
	 * Plain adds keep data and display equal by routing through the paired data methods, so
	 * m_vChoiceList stays index-aligned with the visible items.
	 */
	public void addItem(String item){ addStringData(item); }
	public void addItem(String item, int index){ insertStringData(item, index); }

	//////////////////////////////////////////////////
	// ComponentWidget Implementation
	//////////////////////////////////////////////////

	public boolean initializeComponentWidget(Applet widget)
	{
		this.m_Widget = widget;
		doLayout();
		return true;
	}

	// Gets the java.awt.Component for this class.
	public Component getComponent(){ return this; }
	public boolean canBeSized(){ return true; }

	//////////////////////////////////////////////////
	// WidgetList Implementation
	//////////////////////////////////////////////////

  private String getInternalData(int index)
  {
    String sValue = null;

	// If an index was specified, use it.  Otherwise, use the currently selected index.
	if ( -1 == index ) index = getSelectedIndex();

		// if a valid index, store it.
	if ( 0 <= index && index < m_vChoiceList.size() ) sValue = (String) m_vChoiceList.elementAt(index);

	return sValue;
  }
  public TAPValue getData() { return new TAPValue(getInternalData(-1)); }
  // Display text of the given item, or of the selected item for -1.
  public String getDisplayText(int i)
  {
  	String s = null;
  	if ( -1 == i )
  	{
	  	s = getSelectedItem();
  	}
  	else
  	{
  		s = getItem(i);
  	}
  	return s;
  }

	// This is the same as getStringData, it is used for javascript method invocation.  The
	// JS usages do not match the overloading conventions carried out by the java code.
	public String getStringDataJS() { return getStringData(); }
	public String getStringDataJS1(int i) { return getStringData(i); }
	public void setStringDataJS(String s) { setStringData(s); }

	public String getStringData() { return getInternalData(-1); }
	public boolean isDataModified()
	{
		// Modified when no original was recorded but something is selected, or when the selected
		// data differs from the original string.
		boolean bDataModified = true;

		// Save the current data.
		String s2 = getInternalData(-1);

	  if ( null == tvOriginal )
	    bDataModified = (null != s2);
	  else if ( null == s2 )
	    bDataModified = true;
	  else
	  	bDataModified = !s2.equals(tvOriginal.getStringValue());

		return bDataModified;
	}
  public void paste(String s)	{ }
  public void setData(TAPValue tvValue)
  {
  	if ( null != tvValue  ) select(tvValue.getStringValue());
  }
  public void setData(int i, TAPValue tvValue) { }
  /**
   * The item is replaced by the given display text; its data value in m_vChoiceList is kept.
   */
  public void setDisplayText(int index, String s)
  {
  		// If an index was specified, use it.  Otherwise, use the currently selected index.
    if ( -1 == index ) index = getSelectedIndex();

		// if a valid index, store it.
		if ( 0 <= index && getItemCount() > index )
		{
	   	remove(index);
	    insert(s, index);
		}
  }
  public void setStringData(int index, String s) { }
  public void setStringData(String s)
  {
  	select(m_vChoiceList.indexOf(s));
  }
	/**
	 * The field is set before setData, so the select call inside does not overwrite it with the
	 * selected item.
	 */
	public void setOriginalData(TAPValue tvOriginal)
	{
		this.tvOriginal = tvOriginal;

		setData(tvOriginal);
	}
	public TAPValue getOriginalData() { return tvOriginal; }

  public void addData(TAPValue tvValue) { addStringData(tvValue.getStringValue()); }
  public void addDataDisplay(TAPValue tvValue, String sDisplay)
  { this.addStringDataDisplay(tvValue.getStringValue(), sDisplay); }
  public void addStringData(String s) { super.addItem(s, -1); m_vChoiceList.addElement(s); }
  public void addStringDataDisplay(String s, String sDisplay)
  { super.addItem(sDisplay, -1); m_vChoiceList.addElement(s); }
  /**
   * Clearing also drops the original so the next select records a fresh one.
   */
  public void clearData()
	{
    removeAll();
    m_vChoiceList.removeAllElements();
    // Make sure there is no saved data
    tvOriginal = null;
	}
	public TAPValue getData(int i) { return new TAPValue(m_vChoiceList.elementAt(i)); }
  public String getStringData(int i) { return (String) m_vChoiceList.elementAt(i); }
  public int getDataCount() { return getItemCount(); }
  /**
   * Only the visible list changes here; callers must update m_vChoiceList themselves to keep both
   * aligned.
   */
  public void insert(String s, int i) { super.addItem(s, i); }
  public void insertData(TAPValue tvValue, int i)
  {
  	String s = tvValue.getStringValue();
    // An index of -1 appends to the data vector, matching AWT's append for a negative index.
    m_vChoiceList.insertElementAt(s, -1 == i ? m_vChoiceList.size() : i);
    insert(s, i);
  }
  public void insertDataDisplay(TAPValue tvValue, int i, String sDisplay)
  {
  	String s = tvValue.getStringValue();
    // The data value goes into the data vector and the display text is shown; -1 appends.
    m_vChoiceList.insertElementAt(s, -1 == i ? m_vChoiceList.size() : i);
    insert(sDisplay, i);
  }
  public void insertStringData(String s, int i)
  {
    m_vChoiceList.insertElementAt(s, -1 == i ? m_vChoiceList.size() : i);
    insert(s, i);
  }
  public void insertStringDataDisplay(String s, int i, String sDisplay)
  {
    // Same as insertDataDisplay: s is stored as data and sDisplay is shown.
    m_vChoiceList.insertElementAt(s, -1 == i ? m_vChoiceList.size() : i);
    insert(sDisplay, i);
  }
  public void removeData(int i) { m_vChoiceList.removeElementAt(i); remove(i); }
}
