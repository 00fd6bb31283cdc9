package com.novell.application.console.snapin;

import java.util.EventObject;

/** 
 * This class represents a selection change event.
 * 
 */
public class ShellEvent extends EventObject
{	
	/**
	 * Event id; the focus constants match Shell.FOCUS_TREE and FOCUS_VIEW but not FOCUS_NONE.
	 */
	public static final int SELECTION_CHANGE = 5;
	public static final int FOCUS_STATE_TREE = 1;
	public static final int FOCUS_STATE_VIEW = 2;

	private ObjectEntryCollection	fObjectCollection;
	private int						fID;
	private int						fFocus;

	/** 
	 * Construct an observable ShellEvent.
	 */
	public ShellEvent(ObjectEntryCollection objectCol, int id, int focus)
	{
		// The collection becomes the event source, so getSource() returns the same object as
		// getObjectCollection().
		super(objectCol);
		
		// Focus must be TREE or VIEW; the id is not checked at all.
		Debug.n_assert(focus == FOCUS_STATE_TREE || focus == FOCUS_STATE_VIEW,
				"ShellEvent:constructor focus parameter must be FOCUS_STATE_TREE or FOCUS_STATE_VIEW");

		fObjectCollection	= objectCol;
		fID				= id;
		fFocus            = focus;
	}

	/** 
	 * Get the type for this event.
	 */
	public int getID()
	{ return fID; }

	/**
	 * Get a int represent the focus of the last selection.
	 */
	public int getFocusState()
	{ return fFocus; }

	/** 
	 * Get the entry collection.
	 */
	public ObjectEntryCollection getObjectCollection()
	{ return fObjectCollection; }
}
