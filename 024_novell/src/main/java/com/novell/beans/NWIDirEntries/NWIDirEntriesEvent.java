/*
 * Carries one NWEntry to listeners with an NWIDirEntries as source; only code in this package can
 * create one.
 */
package com.novell.beans.NWIDirEntries;

import java.util.EventObject;

public class NWIDirEntriesEvent extends EventObject
{
    private NWEntry m_entry;

    NWIDirEntriesEvent(NWIDirEntries src, NWEntry entry)
    {
        super(src);
        m_entry = entry;
    }

    public NWEntry getEntry()
    {
        return m_entry;
    }
}
