package com.novell.emframe.dev.rights;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

// Abstract data object for rights. Derived classes keep track of the rights and of updates
// made to them.

// Registered dirty listeners are notified through the setDirty method call whenever the
// data changes.

public abstract class eDirRightsData {

    // Dirty flag.
    private boolean dirty = false;
    
    // Maintain a vector of listeners for the object.
    private Vector dirtyListeners;
    
	/**
	 * The listener list stays null until the first addDirtyListener, so every use checks for null.
	 */
	public eDirRightsData() {
		super();
		
        dirtyListeners = null;
	}
    
	abstract public int getRights();
	
	abstract public boolean hasInheritableRights();
	
    // Routines for handling listeners.
    public void addDirtyListener(eDirDirtyListener d)
    {
        if (dirtyListeners == null) {
            dirtyListeners = new Vector();
        }
        
        // A listener already in the list (by equals) is not added again, so it is notified once
        // per change.
        if (dirtyListeners.contains(d) == false)
            dirtyListeners.addElement(d);
    }

    public void removeDirtyListener(eDirDirtyListener d)
    {
        if (dirtyListeners == null)
            return;

        if (dirtyListeners.contains(d))
            dirtyListeners.removeElement(d);
    }
    
  
    /**
     * Notifies on every call, even if already dirty. Each listener gets its own EventObject with
     * this object as source.
     */
    public void setDirty()
    {
        // Set the boolean first.
        dirty = true;
        
        // Go through the list of listeners and notify them.
        if (dirtyListeners != null)
        {
            Enumeration e = dirtyListeners.elements();
            
            while (e.hasMoreElements())
            {
                EventObject evt = new EventObject(this);
                
                ((eDirDirtyListener)e.nextElement()).itemDirtied(evt);
            }
        }
    }
    
    public boolean isDirty()
    {
        return dirty;
    }
    
    public void clearDirty()
    {
        // Only the flag is reset; listeners are not told.
        dirty = false;
    }
}
