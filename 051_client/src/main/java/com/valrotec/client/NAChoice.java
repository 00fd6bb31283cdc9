package com.valrotec.client;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * This class is the AWT Choice version.
 * 
 */
public class NAChoice extends Choice implements ComponentWidget,
		WidgetList {

	/**
	 * Set only by initializeComponentWidget; stays null until that runs.
	 */
	private Applet m_Widget = null;
	protected TAPValue tvOriginal = null;

	/**
	 * Parallel to the Choice items: entry i holds the data value for displayed item i. Every add,
	 * insert and remove here changes both lists at the same index to keep them aligned.
	 */
	protected Vector m_vChoiceList = null;
	
	private LocalKeyListener localKeyListener;
	
	protected transient ActionListener actionListener = null;
	
    private LocalMouseListener localMouseListener;
	
	private LocalFocusListener localFocusListener;
	

	/**
	 * Empty Bean constructor
	 */
	public NAChoice()
	{
		super();
		
		localKeyListener = new LocalKeyListener(this);
		
		localMouseListener = new LocalMouseListener();
		
		localFocusListener = new LocalFocusListener();
		
		addMouseListener(localMouseListener);
		addFocusListener(localFocusListener);

		// The four masks are distinct single bits, so adding them equals OR-ing them. Enabling key
		// events routes them through processKeyEvent even with no key listener registered.
		enableEvents(AWTEvent.ACTION_EVENT_MASK + AWTEvent.MOUSE_EVENT_MASK + 
				AWTEvent.KEY_EVENT_MASK + AWTEvent.FOCUS_EVENT_MASK);
		
		m_vChoiceList = new Vector();
	}

	/**
	 * Select the item at the given position.
	 *
	 * @param pos  the position of the item to select
	 */
	public void select(int pos)
	{
		super.select(pos);

		// Only the first selection becomes the baseline for isDataModified; later selections leave
		// it as is until clearData resets it or setOriginalData replaces it.
		if (null == tvOriginal) {
			tvOriginal = new TAPValue(getInternalData(-1));
		}
	}
	
	/**
	 * Select the item with the given text.
	 *
	 * @param str  the string of the item to select
	 */
	public void select(String str)
	{
		if (null != str && m_vChoiceList.contains(str)) {
			// An unmatched string selects nothing.
			select(m_vChoiceList.indexOf(str));
		}
	}
	
	/**
	 * Selects the item whose data matches the given string.
	 * @param str  the data of the item to select
	 * @return the position of the item, or -1 if str is null
	 */
	public int selectItem(String str)
    {
	    DEBUG.snoop("Called with " + str);
	    int nPos = -1;
	    if(str!=null) 
	    {
	        // Matching is by data value, not displayed text; the first equal entry wins when
	        // values repeat.
	        nPos = m_vChoiceList.indexOf(str);
		    DEBUG.snoop("pos= " + nPos);
	        if (-1 != nPos) select(nPos);
	    }
	    
	    return nPos;
    }

	/**
	 * Initialize the component.
	 *
	 * @param parent  the client-side container applet
	 * @return  on success 'true', on error 'false'.
	 *
	 * @see ComponentWidget#initializeComponentWidget
	 */
	public boolean initializeComponentWidget(Applet parent) {

		m_Widget = parent;
		// The parent applet is resized to this widget's current size, so the widget should already
		// be sized when this is called.
		m_Widget.setSize(getSize());

		this.doLayout();

		return true;
	}

	/**
	 * Focus forward.
	 *
	 * @see ComponentWidget#focusForward
	 */
	public void focusForward()
	{
		Component pFocusParent = getParent();
		// Climbs to the nearest NAFocus ancestor so it decides the traversal order; with none,
		// plain AWT focus traversal is used.
		while (null != pFocusParent && !(pFocusParent instanceof NAFocus)) {
			pFocusParent = pFocusParent.getParent();
		}

		if (null != pFocusParent) {
			((NAFocus)pFocusParent).focusForward();
		}
		else {
			// transferFocus is used here as well, so with no NAFocus ancestor the fallback moves
			// forward even for a backward request.
			transferFocus();
		}
	}

	/**
	 * Focus Back.
	 *
	 * @see ComponentWidget#focusBack
	 */
	public void focusBack()
	{
		Component pFocusParent = getParent();
		while (null != pFocusParent && !(pFocusParent instanceof NAFocus)) {
			pFocusParent = pFocusParent.getParent();
		}

		if (null != pFocusParent) {
			((NAFocus)pFocusParent).focusBack();
		}
		else {
			transferFocus();
		}
	}


// Begin CommonWidget implementation

	/***
	 * 
	 * @see com.valrotec.client.CommonWidget#getComponent()
	 */
	public Component getComponent()
	{
		return this;
	}

	/***
	 * 
	 * @see com.valrotec.client.CommonWidget#canBeSized()
	 */
	public boolean canBeSized() {
		return true;
	}

	/***
	 * 
	 * @see com.valrotec.client.CommonWidget#isFocusTraversable()
	 */
	public boolean isFocusTraversable()
	{
		return isEnabled() && isVisible();
	}

// End CommonWidget implementation

// Begin WidgetList implementation

	private String getInternalData(int pos)
	{
		// -1 means the current selection. With nothing selected getSelectedIndex is also -1, the
		// range check fails and null is returned.
		if (-1 == pos) {
			pos = super.getSelectedIndex();
		}

		if (0 <= pos && pos < m_vChoiceList.size()) {
			return (String)m_vChoiceList.elementAt(pos);
		}
		return null;
	}

	/***
	 * 
	 * @return the data selected value.
	 */
	public TAPValue getData()
	{
		return new TAPValue(getInternalData(-1));
	}

	/***
	 * 
	 * @return the data displayed on screen.
	 */
	public String getDisplayText(int pos)
    {
        if (-1 == pos) {
            // Unlike the data getters, this reads the displayed label, which may differ from the
            // stored data value.
            return super.getSelectedItem();
        }

		return super.getItem(pos);
	}
	/**
	 * this include two clients implementations, one for DDK browser another is browser
	 * 
	 */
	public String getStringDataJS()
	{
		return getStringData();
	}

	/**
	 * For DDK
	 * @param pos
	 * @return
	 */
	public String getStringDataJS1(int pos)
	{
		return getStringData(pos);
	}
	
	/**
	 * For DDK
	 * @param str
	 */
	public void setStringDataJS(String str)
	{
		setStringData(str);
	}

	/***
	 * 
	 * @return the data selected value put in a String.
	 */
	public String getStringData()
	{
		return getInternalData(-1);
	}

	/***
	 * 
	 * @return whether or not the data has been changed since it has been
	 * loaded. 
	 */
	public boolean isDataModified()
	{
		// Cases: no baseline and no selection is unmodified; no baseline but a selection is
		// modified; a baseline but no selection is modified; otherwise the strings are compared.
		String p = getInternalData(-1);
		if (null == tvOriginal) {
			return (null != p);
		}
		if (null == p) {
			return true;
		}
		return (!p.equals(tvOriginal.getStringValue()));
	}


	/***
	 * Pasting is not supported; does nothing.
	 */
	public void paste(String str)
    {
    }

	/***
	 * Selects the item whose data matches the given value.
	 *
	 * @param pData  the data of the item to select.
	 */
	public void setData(TAPValue pData)
	{
        if(null != pData)
        {
		    String p =  pData.getStringValue();
		    if (null != p && m_vChoiceList.contains(p)) 
		    {
		        select(m_vChoiceList.indexOf(p));
		    }
		}
	}

	/***
	 * Not supported; does nothing.
	 */
	public void setData(int pos, TAPValue data)
	{
	}


	/***
	 * Shows 'txt' as the label of the item at 'pos'; its stored data value is kept.
	 *
	 * @param pos  position of the item, or -1 for the selected item.
	 * @param txt  the new label.
	 */
	public void setDisplayText(int pos, String txt)
    {
        if (-1 == pos) {
            pos = super.getSelectedIndex();
        }

        // Re-inserts the item with txt as its label; m_vChoiceList keeps the data value.
        if (0 <= pos && super.getItemCount() > pos) {
            super.remove(pos);
            super.insert(txt, pos);
        }
    }

	/***
	 * Selects the item whose data matches the given string.
	 *
	 * @param str   the data of the item to select.
	 */
	public void setStringData(String str)
	{
		if (null != str && m_vChoiceList.contains(str)) {
			select(m_vChoiceList.indexOf(str));
		}
	}

	/***
	 * Not supported; does nothing.
	 */
	public void setStringData(int pos, String str)
	{
	}

	/***
	 * Set the data that this widget was "loaded" with.
	 *
	 * @param val  what to save as the data.
	 */
	public void setOriginalData(TAPValue val)
	{
		// Stored before setData so the select(int) call sees a non-null baseline and does not
		// overwrite it with the selection.
		tvOriginal = val;
	    setData(tvOriginal);
	}

	/***
	 * Get the data that this widget was "loaded" with.
	 *
	 * @return the data that this widget was initialized with (on load/bind).
	 */
	public TAPValue getOriginalData()
	{
		return tvOriginal;
	}

	/***
	 * Add the data to it's underlying data-representation.
	 *
	 * @param val  what to add as the data.
	 */
	public void addData(TAPValue val)
	{
		// val must be non-null; its string becomes both label and data.
		addStringData(val.getStringValue());
	}

	/***
	 * Add this string to it's underlying data-representation.
	 *
	 * @param data  what to add as the data.
	 * @param display  what to add as the connected item.
	 */
	public void addDataDisplay(TAPValue data, String display)
	{
		addStringDataDisplay(data.getStringValue(), display);
	}

	/***
	 * Add this string to it's underlying data-representation.
	 *
	 * @param data  what to add as the data.
	 */
	public void addStringData(String data) {
		m_vChoiceList.addElement(data);
		super.add(data);
	}

	/***
	 * Add this string to it's underlying data-representation.
	 *
	 * @param data  what to add as the data.
	 * @param display  what to add as the connected item.
	 */
	public void addStringDataDisplay(String data, String display)
	{
		m_vChoiceList.addElement(data);
		super.add(display);
	}

	/***
	 * Clears all data (and connected item-text) from this widget.
	 */
	public void clearData()
	{
		super.removeAll();
		m_vChoiceList.removeAllElements();
		// Clearing the baseline lets the next select(int) record a new original value.
		tvOriginal = null;
	}

	/***
	 * Get the data from the underlying data-representation, located at 'index'.
	 * 
	 * @param index
	 *            which data to fetch.
	 * @return the data at 'index'.
	 */
	public TAPValue getData(int index) {
		return new TAPValue(m_vChoiceList.elementAt(index));
	}

	/***
	 * Get's the String value at index 'index'.
	 *
	 * @param index  index of the string to retrieve.
	 * @return the string at index 'index'.
	 */
	public String getStringData(int index)
	{
        return (String)m_vChoiceList.elementAt(index);
	}

	/***
	 * Returns how many items are in the widget.
	 *
	 * @return number of values in the underlying list/array/vector.
	 */
	public int getDataCount()
	{
		// Counts the displayed items; equals the data list size as long as both stay in step.
		return super.getItemCount();
	}

	/***
	 * Inserts an item at 'index', with data 'data'.
	 *
	 * @param data  what to store in the list.
	 * @param index  position of the item inserted.
	 */
	public void insertData(TAPValue data, int index)
	{
		String tmp = data.getStringValue();
		// index must lie within 0..size of both lists.
		m_vChoiceList.insertElementAt(tmp, index);
		super.insert(tmp, index);
	}

	/***
	 * Inserts an item at 'index'.
	 *
	 * @param data  what to store in the list.
	 * @param index  position of the item inserted.
	 * @param display  what to show in the choice.
	 */
	public void insertDataDisplay(TAPValue data, int index, String display) {
		String tmpData = data.getStringValue();
		// The data string goes into the data list and the display string into the Choice.
		m_vChoiceList.insertElementAt(tmpData, index);
		super.insert(display, index);
	}

	/***
	 * Inserts an item at 'index', with data 'data'.
	 *
	 * @param data  what to store in the list.
	 * @param index  position of the item inserted.
	 */
	public void insertStringData(String data, int index) {
		m_vChoiceList.insertElementAt(data, index);
		super.insert(data, index);
	}

	/***
	 * Inserts an item at 'index'.
	 *
	 * @param data  what to store in the list.
	 * @param index  position of the item inserted.
	 * @param display  what to show in the choice.
	 */
	public void insertStringDataDisplay(String data, int index,
			String display) {
		// As in insertDataDisplay, data is stored and display is shown.
		m_vChoiceList.insertElementAt(data, index);
		super.insert(display, index);
	}

	/***
	 * Removes an item at 'index' from the underlying data-list.
	 *
	 * @param index  position of the item to remove.
	 *
	 * @see com.valrotec.client.WidgetList#removeData
	 */
	public void removeData(int index)
	{
		m_vChoiceList.removeElementAt(index);
		super.remove(index);
	}
	
    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }
    
    protected void processEvent(AWTEvent evt)
    {
        // The superclass handles item, key, mouse and focus dispatch first; action events are then
        // passed on to listeners added here.
        super.processEvent(evt);

    	if (evt instanceof ActionEvent) {
    		processActionEvent((ActionEvent)evt);
    		return;
    	}
    }
    
    protected void processActionEvent(ActionEvent evt)
    {
    	if (actionListener != null) {
    		actionListener.actionPerformed(evt);
    	}
    }
    
    protected void processKeyEvent(KeyEvent evt)
    {
    	super.processKeyEvent(evt);

    	// Skips the handling below when a registered KeyListener has already consumed the event.
    	if (evt.isConsumed()) {
    		return;
    	}

    	switch (evt.getID()) {
    	case KeyEvent.KEY_PRESSED:
    		localKeyListener.keyPressed(evt);
    		break;

    	case KeyEvent.KEY_TYPED:
    		localKeyListener.keyTyped(evt);
    		break;

    	case KeyEvent.KEY_RELEASED:
    		localKeyListener.keyReleased(evt);
    		break;
    	}
    }
    
    /**
     * Static nested class, so it holds an explicit reference to its NAChoice.
     */
    private static class LocalKeyListener extends KeyAdapter
    {
    	private final NAChoice choice;

		private LocalKeyListener(NAChoice choice)
    	{
    		this.choice = choice;
    	}
    	
		public void keyPressed(KeyEvent evt)
		{
			// Disabled widgets ignore these keys and do not consume them.
			if (!choice.isEnabled()) {
				return;
			}
	
			switch (evt.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_TAB:
				// Consumed so the Choice does not act on Enter or Tab itself; Shift reverses
				// direction.
				evt.consume();
				if (evt.isShiftDown()) {
					choice.focusBack();
				}
				else {
					choice.focusForward();
				}
				break;
				
			case KeyEvent.VK_DOWN:
			{
				evt.consume();
				int pos = choice.getSelectedIndex();
				// Stops at the last item with no wraparound. With nothing selected pos is -1, so
				// Down selects item 0.
				if (pos+1 < choice.getItemCount()) {
					choice.select(++pos);
					// The event's item is the selected data value, not the displayed label, so
					// listeners see the same string getData() returns.
					ItemEvent itemEvent = new ItemEvent((ItemSelectable)choice.getComponent(), ItemEvent.ITEM_STATE_CHANGED, choice.getData(), ItemEvent.SELECTED);
					choice.getComponent().dispatchEvent(itemEvent);
				}
				break;
			}
			
			case KeyEvent.VK_UP:
			{
				evt.consume();
				int pos = choice.getSelectedIndex();
				// Stops at the first item; no selection (-1) also does nothing.
				if (pos > 0) {
					choice.select(--pos);
					ItemEvent itemEvent = new ItemEvent((ItemSelectable)choice.getComponent(), ItemEvent.ITEM_STATE_CHANGED, choice.getData(), ItemEvent.SELECTED);
					choice.getComponent().dispatchEvent(itemEvent);
				}
				break;
			}
			}
		}
    }
    
	/**
	 * MouseListener that consumes clicks, presses and releases outside the bounds of
	 * this widget, so that the parent NAFocus doesn't try to focus the control.
	 */
	private class LocalMouseListener implements MouseListener
	{
		public void mouseClicked(MouseEvent evt)
		{
			int x = evt.getX();
			int y = evt.getY();
			Dimension dim = getSize();
	
			// The bounds are inclusive: a point at x equal to the width still counts as inside.
			if (0 > x || x > dim.width || 0 > y || y > dim.height) {
				evt.consume();			// consume, and don't pass to the parent class.
			}
		}
	
		public void mouseEntered(MouseEvent evt) {}
		public void mouseExited(MouseEvent evt) {}
	
		public void mousePressed(MouseEvent evt)
		{
			int x = evt.getX();
			int y = evt.getY();
			Dimension dim = getSize();
	
			if (0 > x || x > dim.width || 0 > y || y > dim.height) {
				evt.consume();			// consume, and don't pass to the parent class.
			}
		}
	
		public void mouseReleased(MouseEvent evt)
		{
			int x = evt.getX();
			int y = evt.getY();
			Dimension dim = getSize();
	
			if (0 > x || x > dim.width || 0 > y || y > dim.height) {
				evt.consume();			// consume, and don't pass to the parent class.
			}
		}
	}

    private class LocalFocusListener implements FocusListener
    {
		public void focusGained(FocusEvent e)
		{
			// Lets the enclosing NAFocus track which child currently has focus.
			NAFocus parent = BaseCommonMethods.getNAFocusParent(e.getComponent());
			if (null != parent) {
				parent.focusGained();
			}
		}
	
		public void focusLost(FocusEvent e) {}
	}
}
