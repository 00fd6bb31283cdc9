/*
 * Plain holder for a directory entry, a name, a selection flag and a LUM flag, used by list pages;
 * toString returns the name, so showing the object shows its name, which is null until set.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.application.console.snapin.ObjectEntry;

public class SelectableObject {
    ObjectEntry objectEntry = null;
    String name = null;
    boolean selected = false;
    boolean LUMEnabled = false;
    
    public SelectableObject() {
    }
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public ObjectEntry getObjectEntry() {
        return objectEntry;
    }
    public void setObjectEntry(ObjectEntry objectEntry) {
        this.objectEntry = objectEntry;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String toString() {
        return name;
    }

    public boolean isLUMEnabled() {
        return LUMEnabled;
    }

    public void setLUMEnabled(boolean enabled) {
        LUMEnabled = enabled;
    }

}
