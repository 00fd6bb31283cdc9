package com.novell.service.file.nw;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Replacement for outside code (the file-system client library): the directory entry of a file,
 * from the file of this machine. Dates and times are DOS packed; attribute 0x10 marks a
 * directory, 1 read only, 2 hidden.
 */
public class DirectoryEntryInformation {
    private final NetwareFile m_nf;
    private int m_iAttributes;
    private int m_iIRM;
    private int m_iModifyMask = 0;

    /** an empty entry to fill with the values to write */
    public DirectoryEntryInformation() {
        m_nf = null;
    }

    DirectoryEntryInformation(NetwareFile nf) {
        m_nf = nf;
        m_iAttributes = (nf.getFile().isDirectory() ? 0x10 : 0) | (nf.getFile().canWrite() ? 0 : 1)
            | (nf.getFile().isHidden() ? 2 : 0);
        m_iIRM = nf.getInheritedRightsMask();
    }

    private Calendar modified() {
        GregorianCalendar c = new GregorianCalendar();
        c.setTimeInMillis(null == m_nf ? 0L : m_nf.getFile().lastModified());
        return c;
    }

    private int dosDate() {
        Calendar c = modified();
        return ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5) | c.get(Calendar.DAY_OF_MONTH);
    }

    private int dosTime() {
        Calendar c = modified();
        return (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) / 2);
    }

    /**
     * Creation and last-access values reuse the modified time here; NetWare keeps separate
     * creation and last-access dates.
     */
    public int getCreationDate() { return dosDate(); }
    public int getCreationTime() { return dosTime(); }
    /**
     * Archive date and time stay 0 in this stub, unlike NetWare, which records when an entry was
     * last archived.
     */
    public int getArchiveDate() { return 0; }
    public int getArchiveTime() { return 0; }
    public int getModifyDate() { return dosDate(); }
    public int getModifyTime() { return dosTime(); }
    public int getLastAccessDate() { return dosDate(); }
    public String getCreator() { return System.getProperty("user.name"); }
    public String getModifier() { return System.getProperty("user.name"); }
    public int getAttributes() { return m_iAttributes; }
    public void setAttributes(int i) { m_iAttributes = i; }
    public int getInheritedRightsMask() { return m_iIRM; }
    public void setInheritedRightsMask(int i) { m_iIRM = i; }
    public long getDataStreamSize() { return null == m_nf ? 0L : m_nf.getFile().length(); }
    public String getEntryName() { return null == m_nf ? null : m_nf.getFile().getName(); }
    public int getModifyMask() { return m_iModifyMask; }
    public void setModifyMask(int i) { m_iModifyMask |= i; }

    // used by the installer: the date and time to set (DOS packed) and the allocated size
    private int m_iSetDate = 0;
    private int m_iSetTime = 0;
    public void setModifyDate(int i) { m_iSetDate = i; }
    public void setModifyTime(int i) { m_iSetTime = i; }
    public long getSpaceAlloc() { return (getDataStreamSize() + 4095) / 4096; }
}
