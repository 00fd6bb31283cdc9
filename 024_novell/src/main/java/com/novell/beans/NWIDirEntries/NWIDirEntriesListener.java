/*
 * Callbacks for added, modified or deleted entries; each receives an NWIDirEntriesEvent holding
 * the entry concerned.
 */
package com.novell.beans.NWIDirEntries;

import java.util.EventListener;

public interface NWIDirEntriesListener extends EventListener
{
    public void entryAdded(NWIDirEntriesEvent event);
    public void entryModified(NWIDirEntriesEvent event);
    public void entryDeleted(NWIDirEntriesEvent event);
}
