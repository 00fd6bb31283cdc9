/*
 * Extension point for moving a directory object. Callers invoke doMove and then read
 * getNewObjectEntry; in this base class the first does nothing and the second gives null.
 */
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Base plugin for moving a directory object, named per object class in the registry's move
 * document. This base moves nothing; subclasses do the move (or veto it by throwing).
 */
public class Move extends Plugin {

    /**
     * doMove
     * @param srcOE ObjectEntry the object to move
     * @param destOE ObjectEntry the new parent
     * @param context TaskContext
     * @throws PluginException
     */
    public void doMove(ObjectEntry srcOE, ObjectEntry destOE, TaskContext context) throws PluginException
    {
    }

    /**
     * The object entry after the move; null until a subclass sets one.
     */
    public ObjectEntry getNewObjectEntry() {
        // Stays null here because doMove in this base class records nothing.
        return null;
    }
}
