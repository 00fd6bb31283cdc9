package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * This class represents an object which was changed.
 */
public class ObjectEntryChangeEvent extends EventObject
{
    /**
     * The <b>OBJECTENTRY_INSERTED</b> constant indicates that an ObjectEntry
     * has been inserted into the set of ObjectEntries contained in a particular container ObjectEntry.
     */
    static public final int OBJECTENTRY_INSERTED = 1;
    /**
     * The <b>OBJECTENTRY_REMOVED</b> constant indicates that an ObjectEntry
     * has been removed from the set of ObjectEntries contained in a particular container ObjectEntry.
     */
    static public final int OBJECTENTRY_REMOVED = 2;
    /**
     * The <b>OBJECTENTRY_UPDATED</b> constant indicates that an ObjectEntry
     * whose what UI you should show has been changed.  You should check to see if the ObjectEntry
     * has become a container, and/or if it has changed into a different type.
     */
    static public final int OBJECTENTRY_UPDATED = 3;
    /**
     * The <b>DISPLAY_NAME_UPDATED</b> constant indicates that an ObjectEntry
     * whose what UI you should show has stayed the same, but its name has changed.
     */
    static public final int DISPLAY_NAME_UPDATED = 4;
    /**
     * The <b>DISPLAY_ICON_UPDATED</b> constant indicates that an ObjectEntry
     * whose what UI you should show has stayed the same, but its icon has changed.
     */
    static public final int DISPLAY_ICON_UPDATED = 5;
    /**
     * The <b>DISPLAY_NAME_AND_ICON_UPDATED</b> constant indicates that an ObjectEntry
     * whose what UI you should show has stayed the same, but its name and icon have changed.
     */
    static public final int DISPLAY_NAME_AND_ICON_UPDATED = 6;

    // the integer that represents the type of modification as defined in the first section of the file
    private int typeOfModification = 0;
    // the object entry that was modified
    private ObjectEntry oe;
    // if the OBJECTENTRY_UPDATED case, this is the object entry before it was updated
    // the "this" object is the object entry after it was updated
    private ObjectEntry oldEntry;
    // the parent of the object entry which was either inserted or removed
    private ObjectEntry parent;
    // the index the object entry was added at (so we can insert it at the right location in the tree)
    private int insertionIndex = -1;


    /**
     * Creates an ObjectEntryChangeEvent for an object entry to be updated.
     *
     * @param typeOfModification int which indicates type of change:
     *  <ul>
     *  <li>{@link #OBJECTENTRY_UPDATED}
     * 	<li>{@link #DISPLAY_NAME_UPDATED}
     * 	<li>{@link #DISPLAY_ICON_UPDATED}
     * 	<li>{@link #DISPLAY_NAME_AND_ICON_UPDATED}
     * </ul>
     * @param oe the ObjectEntry for the modification
     */
    public ObjectEntryChangeEvent(int typeOfModification, ObjectEntry oe)
        {
        // The entry becomes the EventObject source, and EventObject rejects a null source with
        // IllegalArgumentException. Every constructor reaches this line, so none accepts a null
        // entry.
        super(oe);
        this.typeOfModification = typeOfModification;
        this.oe = oe;
        }


    /**
     * Creates an ObjectEntryChangeEvent for an inserted/removed object entry.
     *
     * @param typeOfModification int which indicates one of <ul>
     *  <li>{@link #OBJECTENTRY_INSERTED}
     * 	<li>{@link #OBJECTENTRY_REMOVED}
     * </ul>
     * @param parent   the parent ObjectEntry
     * @param oe the ObjectEntry for the modification
     * @param insertionIndex The index at which the new oe should be added.
     */
    public ObjectEntryChangeEvent(int typeOfModification, ObjectEntry parent, ObjectEntry oe, int insertionIndex)
        {
        // Delegating first sets the source, type and entry. Parent and index are stored only here,
        // so events built any other way report a null parent and index -1.
        this(typeOfModification, oe);
        // The index is stored as given, with no check against the type, so a REMOVED event can
        // carry an index too.
        this.insertionIndex = insertionIndex;
        this.parent = parent;
        }

    /**
     * Creates an ObjectEntryChangeEvent for an object entry to be updated.
     *
     * @param typeOfModification int which indicates type of change:
     *  <ul>
     *  <li>{@link #OBJECTENTRY_UPDATED}
     * 	<li>{@link #DISPLAY_NAME_UPDATED}
     * 	<li>{@link #DISPLAY_ICON_UPDATED}
     * 	<li>{@link #DISPLAY_NAME_AND_ICON_UPDATED}
     * </ul>
     * @param oldEntry the ObjectEntry before the modification
     * @param newEntry the ObjectEntry after the modification
     */
    public ObjectEntryChangeEvent(int typeOfModification, ObjectEntry oldEntry, ObjectEntry newEntry)
        {
        // The new entry becomes the source and what getObjectEntry returns. The old entry is kept
        // only by this constructor, so other events return null from getOldObjectEntry.
        this(typeOfModification, newEntry);
        this.oldEntry  = oldEntry;
        }


    /**
     * Returns the type of modification.
     *
     * @return one of <ul>
     *  <li>{@link #OBJECTENTRY_INSERTED}
     * 	<li>{@link #OBJECTENTRY_REMOVED}
     *  <li>{@link #OBJECTENTRY_UPDATED}
     * 	<li>{@link #DISPLAY_NAME_UPDATED}
     * 	<li>{@link #DISPLAY_ICON_UPDATED}
     * 	<li>{@link #DISPLAY_NAME_AND_ICON_UPDATED}
     * </ul>
     */
    public int getTypeOfModification()
        {
        return this.typeOfModification;
        }


    /**
     * Returns the changed object entry.  For OBJECTENTRY_UPDATED, this is the object entry
     * after the update.
     *
     * @return the ObjectEntry that was modified
     */
    public ObjectEntry getObjectEntry()
        {
        return this.oe;
        }


    /**
     * Returns the object entry's old state. For not OBJECTENTRY_UPDATED, this is null.
     *
     * @return the old object entry's state
     */
    public ObjectEntry getOldObjectEntry()
        {
        return this.oldEntry;
        }


    /**
     * Returns the modified objects parent, or null if its not an insertion or deletion.
     *
     * @return the ObjectEntry's parent
     */
    public ObjectEntry getParent()
        {
        // Stays null unless the four-argument constructor built this event.
        return this.parent;
        }


    /**
     * Returns the insertion index, or -1 if its not an insertion.
     *
     * @return the ObjectEntry's insertion index
     */
    public int getInsertionIndex()
        {
        // Stays -1 unless the four-argument constructor built this event, whatever the type of
        // modification.
        return this.insertionIndex;
        }

    }  //  End ObjectEntryChangeEvent
