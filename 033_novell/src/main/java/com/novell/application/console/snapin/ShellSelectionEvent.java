package com.novell.application.console.snapin;

import java.util.EventObject;

/** 
 * This class represents a selection change event.
 * 
 */
public class ShellSelectionEvent extends EventObject
{	
	/**
	 * Same numbers as ShellEvent, so code handling both events can share the constants.
	 */
	public static final int SELECTION_CHANGE = 5;
	
	public static final int FOCUS_STATE_TREE = 1;
	public static final int FOCUS_STATE_VIEW = 2;

	/// Selected Object
	private ObjectEntryCollection	m_objectCollection;

	/// status ID
	private int						m_id;
	private int						m_focus;

	/** 
	 * Construct an observable ShellSelectionEvent.
	 */
	public ShellSelectionEvent(ObjectEntryCollection objectCol, int id, int focus)
	{
		// The collection is also the event source, as in ShellEvent.
		super(objectCol);

		// Only the two focus states are accepted; a "no focus" state cannot be carried by this
		// event.
		Debug.n_assert(focus == FOCUS_STATE_TREE || focus == FOCUS_STATE_VIEW,
				"ShellSelectionEvent:constructor focus parameter must be FOCUS_STATE_TREE or FOCUS_STATE_VIEW");

		m_objectCollection	= objectCol;
		m_id				= id;
		m_focus            = focus;
	}

	/** 
	 * Get the id for this event.
	 */
	public int getID()
	{
		return m_id;
	}

	/**
	 * Get a int represent the focus of the last selection.
	 */
	public int getFocusState()
	{
		return m_focus;
	}

	/** 
	 * Get the selected entry collection.
	 */
	public ObjectEntryCollection getObjectCollection()
	{
		return m_objectCollection;
	}
}
