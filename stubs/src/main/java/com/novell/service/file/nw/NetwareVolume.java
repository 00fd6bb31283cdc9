package com.novell.service.file.nw;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Replacement for outside code (the file-system client library): a volume, a folder of this
 * machine. Space figures come from the machine's file system; user space restrictions are kept
 * in memory for the life of the process.
 */
public class NetwareVolume extends NetwareDirectory {
    /** restrictions per volume folder: path -> (user -> VolumeRestriction) */
    static final Hashtable G_htRestrictions = new Hashtable();

    public NetwareVolume(File file, String sVolume) { super(file, sVolume); }

    public VolumeInformation getVolumeInformation() { return new VolumeInformation(m_file); }

    Hashtable restrictions() {
        synchronized (G_htRestrictions) {
            Hashtable ht = (Hashtable)G_htRestrictions.get(m_file.getAbsolutePath());
            if (null == ht) { ht = new Hashtable(); G_htRestrictions.put(m_file.getAbsolutePath(), ht); }
            return ht;
        }
    }

    public VolumeRestrictionEnumerator getVolumeRestrictionEnumerator() {
        return new VolumeRestrictionEnumerator(restrictions());
    }

    /** 2 sets the restriction, 3 removes it */
    public void setVolumeRestriction(VolumeRestriction vr, int iMode) {
        if (3 == iMode) restrictions().remove(vr.getUser().toLowerCase());
        else restrictions().put(vr.getUser().toLowerCase(), vr);
    }

    /** paths below the volume where the user is a trustee */
    public TrusteePathEnumerator getTrusteePathEnumerator() {
        Vector v = new Vector();
        String sRoot = m_file.getAbsolutePath();
        synchronized (G_htTrustees) {
            for (java.util.Enumeration e = G_htTrustees.keys(); e.hasMoreElements(); ) {
                String sPath = (String)e.nextElement();
                if (sPath.startsWith(sRoot)) v.addElement(new Object[] { sPath.substring(sRoot.length()).replace(File.separatorChar, '\\'), G_htTrustees.get(sPath) });
            }
        }
        return new TrusteePathEnumerator(v);
    }
}
