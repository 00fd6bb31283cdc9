/*
 * Keeps an INI-style settings file in memory as a Hashtable of sections, each section a Hashtable
 * of key to value, with section names and keys lower-cased. Loading goes through restore, which
 * clears the data and hands off to the inherited restoreFromFile. processNextReadLine turns one
 * text line into a section or key entry, tracking the open section in m_htCurrent. Setters and
 * section edits change the tables and mark the object dirty, and the write methods emit all
 * sections only while dirty, then clear the flag. Every section table also stores its own name
 * under INI_FILE_SECTION_NAME, which the writers skip when listing keys.
 */
package com.valrotec.client;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

public class IniFileSettingsAccess extends ApplianceFileStringReader
{
    /**
     * Maps each lower-cased section name to that section's Hashtable, which maps lower-cased keys
     * to trimmed values and also holds the INI_FILE_SECTION_NAME entry.
     */
    Hashtable m_htData;
    /**
     * Section that parsed key lines are added to; it is null until the first header, so key lines
     * above any header are dropped.
     */
    Hashtable m_htCurrent;

    /**
     * Reserved per-section key holding the section's name; parsed and set keys are lower-cased, so
     * this upper-case key cannot collide with them.
     */
    public final static String INI_FILE_SECTION_NAME ="[NAME]";

    public IniFileSettingsAccess()
    {
        super();
        m_htData = new Hashtable();
        m_htCurrent = null;
    }

    public IniFileSettingsAccess(String sFileName)
    {
        super();
        setFileName(sFileName);
        // initialize stuff
        m_htData = new Hashtable();
        m_htCurrent = null;
        // Loads only when a file name was given; otherwise the object starts empty.
        if (null != sFileName) restore();
    }

    public IniFileSettingsAccess(String sFileName, InputStream stream)
    {
        super();
        setFileName(sFileName);
        setInitialInputStream(stream);
        // initialize stuff
        m_htData = new Hashtable();
        m_htCurrent = null;
        if (null != sFileName || null != stream) restore();
    }

    public void processNextReadLine(String sNextReadLine)
    {
        // it's a comment
        if (0 == sNextReadLine.indexOf(';')) return;
        // check for section
        if (0 == sNextReadLine.indexOf('[')) {
            // A header is a line starting with '[' that also has a ']'; text after the bracket is
            // ignored, so "[Main] x" opens section "main". A repeated header puts a fresh empty
            // table under the same name, replacing the earlier section's entries.
            int iIndexOfEndBracket = sNextReadLine.indexOf(']');
            if (-1 != iIndexOfEndBracket) {
                // we have a legitimate section!
                m_htCurrent = new Hashtable();
                String sKey = sNextReadLine.substring(1,iIndexOfEndBracket).toLowerCase();
                m_htData.put(sKey,m_htCurrent);
                // save the section NAME
                m_htCurrent.put(INI_FILE_SECTION_NAME, sKey);
                return;
            }
        }
        // lines without an equal are of no value
        int iEquals = sNextReadLine.indexOf('=');
        if (-1 == iEquals || null == m_htCurrent) return;
        // get key and value
        String sKey = sNextReadLine.substring(0,iEquals).toLowerCase();
        String sValue = sNextReadLine.substring(iEquals+1);
        // strip out comments from the value portion
        int iComment = sValue.indexOf(';');
        if (-1 != iComment) sValue = sValue.substring(0,iComment);
        sKey = sKey.trim();
        sValue = sValue.trim();
        if (0 < sKey.length() && 0 < sValue.length()) m_htCurrent.put(sKey,sValue);
    }

    /**
     * Creates the section when missing, then stores the trimmed value under the lower-cased,
     * trimmed key; a null value removes the key instead. Because the section is created first, a
     * call with an empty key returns false but still leaves the section and the dirty mark behind.
     */
    public boolean set(String sSection, String sKey, String sValue)
    {
        Hashtable htSection = createSection(sSection);
        sKey = sKey.toLowerCase().trim();
        if (null != sValue) sValue = sValue.trim();
        if (null == sKey || 0 >= sKey.length()) return(false);
        if (null == sValue) htSection.remove(sKey);
        else htSection.put(sKey,sValue);
        markDirty();
        return(true);
    }

    /**
     * Stores the TAPValue through its string form, so the same trimming and null rules apply.
     */
    public boolean set(String sSection, String sKey, TAPValue value)
    {
        return(set(sSection,sKey,value.getStringValue()));
    }

    /**
     * Creates the section if absent and marks dirty even when the key did not exist, so it always
     * returns true.
     */
    public boolean remove(String sSection, String sKey)
    {
        Hashtable htSection = createSection(sSection);
        htSection.remove(sKey.toLowerCase());
        markDirty();
        return(true);
    }

    /**
     * Returns null when either the section or the key is missing; both names are lower-cased
     * first, so lookups ignore case.
     */
    public String get(String sSection, String sKey)
    {
        sSection = sSection.toLowerCase();
        sKey = sKey.toLowerCase();
        Hashtable htSection = (Hashtable) m_htData.get(sSection);
        if (null == htSection) return(null);
        return((String)htSection.get(sKey));
    }

    public TAPValue getTAPValue(String sSection, String sKey)
    {
        return(new TAPValue(get(sSection, sKey)));
    }

    /**
     * Works on a table obtained from getSection. A null key returns the section's own name, and
     * the key is used as given, so callers must pass it lower-cased.
     */
    public static String get(Hashtable htSection, String sKey)
    {
        if (null == sKey) sKey = INI_FILE_SECTION_NAME;
        return((String)htSection.get(sKey));
    }

    public static TAPValue getTAPValue(Hashtable htSection, String sKey)
    {
        return(new TAPValue(get(htSection, sKey)));
    }

    /**
     * Returns the stored table itself, so changes made through it do not mark the object dirty.
     */
    public Hashtable getSection(String sSection)
    {
        sSection = sSection.toLowerCase();
        return((Hashtable)m_htData.get(sSection));
    }

    /**
     * Section names come out in Hashtable enumeration order, not file order.
     */
    public Enumeration getSubkeyNames()
    {
        return(m_htData.keys());
    }

    public Enumeration getSubkeys()
    {
        return(m_htData.elements());
    }

    /**
     * Values of one section, including its stored name from INI_FILE_SECTION_NAME; null when the
     * section does not exist.
     */
    public Enumeration getSubkeyValues(String sSection)
    {
        sSection = sSection.toLowerCase();
        Hashtable htSection = (Hashtable) m_htData.get(sSection);
        if (null == htSection) return(null);
        return(htSection.elements());
    }

    public String getSectionName(Hashtable htSection)
    {
        return((String)htSection.get(INI_FILE_SECTION_NAME));
    }

    /**
     * Returns the existing table when present, and marks dirty on every call, even when nothing
     * was added.
     */
    public Hashtable createSection(String sSection)
    {
        sSection = sSection.toLowerCase();
        Hashtable htSection = (Hashtable) m_htData.get(sSection);
        if (null == htSection)
        {
            htSection = new Hashtable();
            htSection.put(INI_FILE_SECTION_NAME,sSection);
            m_htData.put(sSection,htSection);
        }
        markDirty();
        return(htSection);
    }

    /**
     * Returns false without marking dirty when the section is missing.
     */
    public boolean removeSection(String sSection)
    {
        sSection = sSection.toLowerCase();
        Hashtable htSection = (Hashtable) m_htData.get(sSection);
        if (null == htSection) return(false);
        m_htData.remove(sSection);
        markDirty();
        return(true);
    }

    /**
     * Moves the table to the new lower-cased name and updates its stored name; an existing section
     * under the new name is replaced.
     */
    public boolean renameSection(String sOldSection, String sNewSection)
    {
        sOldSection = sOldSection.toLowerCase();
        sNewSection = sNewSection.toLowerCase();
        Hashtable htSection = (Hashtable) m_htData.get(sOldSection);
        if (null == htSection) return(false);
        m_htData.remove(sOldSection);
        htSection.put(INI_FILE_SECTION_NAME,sNewSection);
        m_htData.put(sNewSection,htSection);
        markDirty();
        return(true);
    }

    /**
     * Drops all in-memory sections before reloading, so unsaved edits are lost; the result is
     * whatever restoreFromFile reports.
     */
    public boolean restore()
    {
        m_htData.clear();
        return(restoreFromFile());
    }

    /**
     * Writes only when dirty, through SafeFile, and calls transition after the writer is closed.
     * Sections and keys come out in Hashtable enumeration order, and comments were never stored,
     * so neither the original order nor the comments survive. On IOException the error is logged
     * and the dirty flag stays set, so a later write tries again.
     */
    public void write()
    {
        if (isDirty()) {
            try {
                String sFile = getFileName();
                SafeFile file = new SafeFile(sFile);
                OutputStreamWriter writer = new FileWriter(file);
                Enumeration enum1 = m_htData.elements();
                String sTemp;
                while (enum1.hasMoreElements()) {
                    Hashtable section = (Hashtable) enum1.nextElement();
                    // Each section is written as a blank line, then "[name]", with CRLF line ends,
                    // followed by one "key=value" line per entry.
                    sTemp = "\r\n[" + section.get(INI_FILE_SECTION_NAME).toString() + "]\r\n";
                    writer.write(sTemp, 0, sTemp.length());
                    Enumeration keys = section.keys();
                    String sKey;
                    while (keys.hasMoreElements()) {
                        sKey = (String)keys.nextElement();
                        if (sKey.equals(INI_FILE_SECTION_NAME)) continue;
                        sTemp = sKey + "=" + section.get(sKey) + "\r\n";
                        writer.write(sTemp, 0, sTemp.length());
                    }
                }
                writer.close();
                file.transition();
                // reset to not dirty
                setDirty(false);
            } catch (IOException e) {
                DEBUG.snoop("IO Exception - " + getFileName());
            }
        }
    }

    /**
     * Same layout as write(), but bForce writes even when nothing changed. The stream is flushed
     * and not closed, so the caller keeps ownership of it.
     */
    public void write(OutputStream stream, boolean bForce)
    {
        if (bForce || isDirty()) {
            try {
                OutputStreamWriter writer = new OutputStreamWriter(stream);
                Enumeration enum1 = m_htData.elements();
                String sTemp;
                while (enum1.hasMoreElements()) {
                    Hashtable section = (Hashtable) enum1.nextElement();
                    sTemp = "\r\n[" + section.get(INI_FILE_SECTION_NAME).toString() + "]\r\n";
                    writer.write(sTemp, 0, sTemp.length());
                    Enumeration keys = section.keys();
                    String sKey;
                    while (keys.hasMoreElements()) {
                        sKey = (String)keys.nextElement();
                        if (sKey.equals(INI_FILE_SECTION_NAME)) continue;
                        sTemp = sKey + "=" + section.get(sKey) + "\r\n";
                        writer.write(sTemp, 0, sTemp.length());
                    }
                }
                writer.flush();
                // reset to not dirty
                setDirty(false);
            } catch (IOException e) {
                DEBUG.snoop("IO Exception - OUTPUTSTREAM");
            }
        }
    }

}
