package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinEvent;

/**
 * NSObject event class.
 *
 * This class is the class used for the notification for the attributes
 * that have been added, deleted or modified or for that matter any kind
 * of change to the underlying attributes of the NSObject.
 *
 */

public final class NSObjectEvent extends SnapinEvent {

    /**
     * Each constant is passed to SnapinEvent as the event type; VETO_ types have the same wording
     * with a Veto prefix.
     */
    public static final String ADD_EVENT       = "Create NS Object";
    public static final String MOD_EVENT       = "Modify NS Object";
    public static final String DEL_EVENT       = "Delete NS Object";
    public static final String MOVE_EVENT       = "Move NS Object";
    public static final String RENAME_EVENT       = "Rename NS Object";
    public static final String VETO_ADD_EVENT  = "Veto Create NS Object";
    public static final String VETO_MOD_EVENT  = "Veto Modify NS Object";
    public static final String VETO_DEL_EVENT  = "Veto Delete NS Object";
    public static final String VETO_MOVE_EVENT  = "Veto Move NS Object";
    public static final String VETO_RENAME_EVENT  = "Veto Rename NS Object";

    private ObjectEntry oldObj;
    private ObjectEntry newObj;

    /**
     * Source is used in identification of the source of the event along with
     * the type of the event.
     * The ObjectEntry indicate the target for which this event is
     * associated with.
     *
     * @param source source of the event (typically NSObject)
     * @param eventIn type of the event
     * @param oldObjEntry ObjectEntry of the old object
     * @param newObjEntry ObjectEntry of the new object
     */
    public NSObjectEvent( Object source, String eventIn, ObjectEntry oldObjEntry, ObjectEntry newObjEntry ) {
        // The type string is kept by SnapinEvent together with the source.
        super( source, eventIn );
        oldObj = oldObjEntry;
        newObj = newObjEntry;
    }

    /**
     * Returns the entry passed as oldObjEntry, the target the event is about; for a move or rename
     * the entry after the change comes from getNewObjectEntry.
     */
    public ObjectEntry getObjectEntry() {
        return oldObj;
    }

    public ObjectEntry getNewObjectEntry() {
        // May be null when the event has no new entry.
        return newObj;
    }
}
