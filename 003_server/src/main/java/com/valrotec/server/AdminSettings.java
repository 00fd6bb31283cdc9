/*
 * Keeps the IP access rules for appliance administration: a permit-all switch and a list of permit
 * and deny ranges held in an ipRangeManager. Each mutator changes the manager or the switch and
 * then sets dirty bits in a static flag word. Persist rewrites the "Appliance\Network
 * Administration" registry key from that state only when DIRTY_MODIFIED is set. Restore rebuilds
 * the state from the registry and clears every flag. The constructor calls restore, so the range
 * manager exists before any add, remove or display method uses it.
 */
package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.InvalidAddressException;
import com.valrotec.client.TAPValue;
import com.valrotec.client.ipRange;
import com.valrotec.client.ipRangeManager;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;

//---------------------------------------------------------------------------
public class AdminSettings implements BaseConstants, BaseServerConstants
{
    /**
     * Static, so all AdminSettings instances share one flag word: clearDirty or restore on one
     * instance clears the dirty state of every other instance.
     */
    protected static int m_fFlags;
    /**
     * DIRTY_MODIFIED is the only bit isDirty tests; DIRTY_PERMITALL and DIRTY_RANGES record which
     * part changed and are always set together with it.
     */
    public static final int DIRTY_MODIFIED = 1;
    public static final int DIRTY_PERMITALL = 2;
    public static final int DIRTY_RANGES = 8;
    /**
     * Covers the low 16 bits, so passing it to setFlags or clearFlags sets or clears every bit
     * defined above.
     */
    public static final int DIRTY_ALL = 0xFFFF;

    /**
     * Replaced with a fresh manager by every restore; the add, remove, clear and display methods
     * call it directly and rely on restore having run.
     */
    private ipRangeManager m_iprMgr = null;
    public static final String DEFAULT_ADMIN_DOC_ROOT = "SYS:/Admin";

    private boolean m_bAdminPermitAll = true;
    /**
     * Permit-all value used by restore when the registry holds no "Permit All Addresses" value.
     */
    private boolean m_bDefaultAdminPermitAll = true;

    //---------------------------------------------------------------------------
    public AdminSettings() {
        // Loads the current registry state and clears the shared flags.
        restore();
    }

    //---------------------------------------------------------------------------
    public int setRangeManager (ipRangeManager manager) {
        // A manager equal to the current one returns 1 without marking anything dirty; a null
        // manager returns -1, and a new one replaces the current manager and sets the range bits.
        if (m_iprMgr.equals(manager))
            return 1;
        if (null != manager) {
            m_iprMgr = manager;
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
            return 1;
        }
        return -1;
    }

    //---------------------------------------------------------------------------
    public ipRangeManager getRangeManager () {
        // Creates an empty manager only if none exists; after construction restore has already set
        // one.
        if (null == m_iprMgr)
            m_iprMgr = new ipRangeManager();
        return m_iprMgr;
    }

    //---------------------------------------------------------------------------
    public int addAdminPermit (String from, String to) {
        // Return codes: 1 on success, -8 for an address the manager rejects, -11 for an illegal
        // argument; the dirty bits are set only when addRange returns normally.
        try {
            m_iprMgr.addRange(from, to, true);
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
        }
        catch (InvalidAddressException iae) {
            return -8;
        }
        catch (IllegalArgumentException iae) {
            return -11;
        }
        return 1;
    }
    //---------------------------------------------------------------------------
    public int addAdminDeny (String from, String to) {
        try {
            m_iprMgr.addRange(from, to, false);
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
        }
        catch (InvalidAddressException iae) {
            return -8;
        }
        catch (IllegalArgumentException iae) {
            return -11;
        }
        return 1;
    }
    //---------------------------------------------------------------------------
    public int removeAdminPermit (String from, String to) {
        try {
            m_iprMgr.removeRange(from, to, true);
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
        }
        catch (InvalidAddressException iae) {
            return -8;
        }
        catch (IllegalArgumentException iae) {
            return -11;
        }
        return 1;
    }
    //---------------------------------------------------------------------------
    public int removeAdminDeny (String from, String to) {
        try {
            m_iprMgr.removeRange(from, to, false);
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
        }
        catch (InvalidAddressException iae) {
            return -8;
        }
        catch (IllegalArgumentException iae) {
            return -11;
        }
        return 1;
    }

    //---------------------------------------------------------------------------
    public int clearAdminPermit() {
        try {
            // Adds one deny range covering the whole IPv4 space, 0 to 0xffffffff; an
            // InvalidAddressException is swallowed, and the method returns 1 either way.
            m_iprMgr.addRange(0L,0xffffffffL, false);
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
        }
        catch (InvalidAddressException iae) {}
        return 1;
    }
    //---------------------------------------------------------------------------
    public int clearAdminDeny() {
        try {
            // The mirror of clearAdminPermit: it adds a permit range over the whole IPv4 space.
            m_iprMgr.addRange(0L,0xffffffffL, true);
            setFlags (DIRTY_MODIFIED | DIRTY_RANGES);
        }
        catch (InvalidAddressException iae) {}
        return 1;
    }
    //---------------------------------------------------------------------------
    public int setAdminPermitAll (boolean permitAll) {
        // Setting the value it already holds returns 1 without marking anything dirty.
        if (m_bAdminPermitAll == permitAll)
            return 1;
        m_bAdminPermitAll = permitAll;
        setFlags (DIRTY_MODIFIED | DIRTY_PERMITALL);
        return 1;
    }
    //---------------------------------------------------------------------------
    public boolean getAdminPermitAll() {
        return m_bAdminPermitAll;
    }

    //---------------------------------------------------------------------------
    public String getIPRangesForDisplay() { return m_iprMgr.getDisplayIPList(); } // Will return a string of IP ranges for TAP display
    public String getAdminPermitForDisplay() { return m_iprMgr.getDisplayPermit (); } // Will return a string of IP "permit" ranges for TAP display
    public String getAdminDenyForDisplay() { return m_iprMgr.getDisplayDeny (); } // Will return a string of IP "deny" ranges for TAP display
    public Enumeration getAdminRangeElements() { return m_iprMgr.elements(); }


    /* Registry settings...

        "Permit All Addresses" (String)

        "Permit and Deny Ranges" <dir>
        "1" = "1,a.a.a.a:a.a.a.a"   (1 = permit)
        "2" = "0,b.b.b.b:b.b.b.b"   (0 = deny)
        ...
    */

	//---------------------------------------------------------------------------
	public boolean persist (boolean bForce) {
        // Only the DIRTY_MODIFIED bit decides whether anything is written; a clean object returns
        // false.
        if (!isDirty())
            return false;
        RegistryKey root = null;
        RegistryKey av = null;
        RegistryKey ranges = null;
        try {
            // root key (HKEY_LOCAL_MACHINE)
            root = RegistryKey.openKey (0x80000002, 0x3F);
            av = root.createSubkey("Appliance\\Network Administration", 0x003F);
            av.setStringValue ("Permit All Addresses", TAPValue.getString(m_bAdminPermitAll));
            // The ranges subkey is deleted and recreated so no old numbered values survive: if
            // five ranges were stored before and three now, values "4" and "5" would otherwise
            // remain and be reloaded by restore.
            av.deleteSubkey("Permit and Deny Ranges");
            ranges = av.createSubkey("Permit and Deny Ranges", 0x003F);
            Enumeration enumRanges = m_iprMgr.elements();
            // Numbering starts at 1 because of the pre-increment below, giving value names "1",
            // "2", "3" and so on in the manager's enumeration order.
            int iIndex = 0;
            String s = new String();
            while (enumRanges.hasMoreElements()) {
                ipRange ir = (ipRange)enumRanges.nextElement();
                ranges.setStringValue (String.valueOf(++iIndex), createRangeToStore(ir));
            }
        }
        catch (RegistryException re)
        {
            DEBUG.snoop( re );
            DEBUG.snoop( "Registry error with a return of " + String.valueOf(re.getCCode()));
            // On a registry error the flags are left set, so a later persist tries again.
            return false;
        }
        finally { // always close down the registry
            if (null != ranges) {
                ranges.close ();
                ranges = null;
            }
            if (null != av) {
                av.close ();
                av = null;
            }
            if (null != root) {
                root.close ();
                root = null;
            }
        }
        clearDirty (); // we have just saved this object, clear the flags.
        return true;
    }

    //---------------------------------------------------------------------------
    public boolean restore () {
        // - force this object to get the current IP ranges from the registry.
        RegistryKey root = null;
        RegistryKey av = null;
        RegistryKey ranges = null;
        String range = null;
        // A fresh manager is created before reading so loaded ranges are not merged into earlier
        // ones; if the registry read fails, the manager stays empty or partly filled.
        m_iprMgr = new ipRangeManager();

        try {
            // root key (HKEY_LOCAL_MACHINE)
            root = RegistryKey.openKey (0x80000002, 0x3F);
            av = root.createSubkey("Appliance\\Network Administration", 0x003F);
            m_bAdminPermitAll = TAPValue.getboolean (av.getStringValue ("Permit All Addresses"), m_bDefaultAdminPermitAll);
            ranges = av.createSubkey("Permit and Deny Ranges", 0x003F);
            // Value names are only used to fetch each string; their numbers do not affect the
            // order in which ranges reach createIPRange.
            Enumeration enumRanges = ranges.enumValueNames();
            while (enumRanges.hasMoreElements()) {
                String key = (String)enumRanges.nextElement();
                range = ranges.getStringValue(key);
                m_iprMgr.createIPRange (range);
            }
        }
        catch (RegistryException re) {
            DEBUG.snoop( re );
            DEBUG.snoop( "Registry error with a return of " + String.valueOf(re.getCCode()));
        }
        finally { // always close down the registry
            if (null != ranges) {
                ranges.close ();
                ranges = null;
            }
            if (null != av) {
                av.close ();
                av = null;
            }
            if (null != root) {
                root.close ();
                root = null;
            }
        }
        // Runs even after a registry error, and restore always returns true.
        clearDirty (); // we have just loaded this object, clear the flags.
        return true;
    }

	//---------------------------------------------------------------------------
	public boolean isDirty () {
		// Tests only DIRTY_MODIFIED: with flags equal to 8 (DIRTY_RANGES alone) this returns
		// false.
		return (DIRTY_MODIFIED == (DIRTY_MODIFIED & m_fFlags));
	}
	//---------------------------------------------------------------------------
	public void markDirty () {
		m_fFlags |= DIRTY_MODIFIED;
	}
	//---------------------------------------------------------------------------
	public void clearDirty () {
		m_fFlags = 0;
	}

    //---------------------------------------------------------------------------
    public boolean getFlags (int fFlags) { return (fFlags == (fFlags & m_fFlags)); }
    //---------------------------------------------------------------------------
    public void setFlags (int fFlags) { m_fFlags |= fFlags; }
    //---------------------------------------------------------------------------
    public void clearFlags (int fFlags) { m_fFlags &= (~fFlags); }
    //---------------------------------------------------------------------------
    public void clearAllFlags () { m_fFlags = 0; }

    //---------------------------------------------------------------------------
    private String createRangeToStore (ipRange ir) {
        StringBuffer b = new StringBuffer();
        // Builds "permit,from[:to]", with 1 for permit and 0 for deny, which is the form restore
        // passes to createIPRange.
        b.append(ir.m_bPermit?"1":"0");
        b.append(",");
        b.append(ipRangeManager.longToIP(ir.getFromIP()));
        if (ir.getToIP() != -2) {
            b.append(":");
            b.append(ipRangeManager.longToIP(ir.getToIP()));
        }
        return b.toString();
    }
}
