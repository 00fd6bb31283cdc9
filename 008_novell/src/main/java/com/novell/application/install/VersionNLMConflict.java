/*
 * Decides from its extension whether a file is a module type, and compares the version stamped
 * inside a source copy with that of a destination copy. versionCompare reads the destination from
 * a FileLocation stream or from a DOS path through NetWareDos. The source can come from either of
 * those or from bytes supplied by the caller. Each reader requires the "NetWare Loadable Module"
 * and "VeRsIoN#" texts, and getVersion decodes three little-endian 32-bit numbers after the
 * marker. versionCompare also formats both versions as strings, so getSrcVersion and
 * getDestVersion return null until a call has found that side's version.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.NetWareDos;

import java.io.InputStream;

public class VersionNLMConflict {
    static int maxlen = 325;

    /**
     * Class-wide read buffer used by getDestinationFileVersion, one byte longer than the maxlen
     * bytes read into it.
     */
    private static byte[] buffer = new byte[VersionNLMConflict.maxlen + 1];

    /**
     * Suffixes are matched with endsWith, first in upper and then in lower case, so a mixed-case
     * ending such as "Nlm" does not match.
     */
    String[] names = {"NLM", "NAM", "HAM", "CDM", "LAN", "NSS", "XLM"};
    String[] names1 = {"nlm", "nam", "ham", "cdm", "lan", "nss", "xlm"};
    FileLocation src = null, dest = null;
    String srcmajorver = null, srcminorver = null, srccycle = null;
    String destmajorver = null, destminorver = null, destcycle = null;
    String file = null;
    boolean isNLM = false;
    private long[] destver = null;
    private long[] srcver = null;
    private String destinationNLM = null;
    private String srcNLM = null;
    private String srcPath = null;
    private String dstPath = null;
    private boolean srcIsRemoteDos = false;
    private boolean dstIsRemoteDos = false;
    private NetWareDos netWareDos = null;

    public VersionNLMConflict(
            FileLocation src,
            FileLocation dest,
            String file) {

        // The short form has no DOS paths and no NetWareDos, so both sides are read through their
        // FileLocation.
        this(src, dest, file, null, null, false, false, null);
    }

    public VersionNLMConflict(
            FileLocation src,
            FileLocation dest,
            String file,
            String srcPath,
            String dstPath,
            boolean srcIsRemoteDos,
            boolean dstIsRemoteDos,
            NetWareDos netWareDos) {

        this.file = file;
        this.src = src;
        this.dest = dest;
        this.srcPath = srcPath;
        this.dstPath = dstPath;
        this.srcIsRemoteDos = srcIsRemoteDos;
        this.dstIsRemoteDos = dstIsRemoteDos;
        this.netWareDos = netWareDos;

        // The raw suffix is matched without a dot, e.g. both "SERVER.NLM" and "driver.lan" set
        // isNLM.
        for (int i = 0; i < names.length; i++) {
            if (this.file.endsWith(names[i])) {
                isNLM = true;
                break;
            }
        }
        if (!isNLM) { //Check for small case
            for (int i = 0; i < names1.length; i++) {
                if (this.file.endsWith(names1[i])) {
                    isNLM = true;
                    break;
                }
            }
        }
    }

    public boolean isItANLM() {
        return isNLM;
    }

    public int versionCompare() {
        return versionCompare(null);
    }

    public int versionCompare(byte[] srcBytes) {
        // dstIsRemoteDos picks the destination reader; for the source, srcBytes is tried first,
        // then srcIsRemoteDos.
        if (!dstIsRemoteDos) {
            destver = getDestinationFileVersion(dest);
        } else {
            destver = getRemoteDosFileVersion(false);
        }

        if (destver != null) {
            // Formatted as major.minor, with the minor padded to two digits and a third part only
            // if it is above zero; e.g. {5, 3, 0} gives "5.03" and {4, 12, 2} gives "4.12.2".
            destinationNLM = Long.toString(destver[0]);
            destinationNLM += ".";
            if (destver[1] < 10) {
                destinationNLM += "0" + Long.toString(destver[1]);
            } else {
                destinationNLM += Long.toString(destver[1]);
            }
            if (destver[2] > 0) {
                destinationNLM += "." + destver[2];
            }
        }

        if (srcBytes != null) {
            srcver = getSrcVersionFromZip(srcBytes);
        } else if (!srcIsRemoteDos) {
            srcver = getDestinationFileVersion(src);
        } else {
            srcver = getRemoteDosFileVersion(true);
        }
        if (srcver != null) {
            srcNLM = Long.toString(srcver[0]);
            srcNLM += ".";
            if (srcver[1] < 10) {
                srcNLM += "0" + Long.toString(srcver[1]);
            } else {
                srcNLM += Long.toString(srcver[1]);
            }
            if (srcver[2] > 0) {
                srcNLM += "." + srcver[2];
            }
        }

        // Compared field by field, major first: 1 means the destination is newer, 0 means all
        // three match, and -1 means the source is newer or either version is missing.
        if (destver != null && srcver != null) {
            if (destver[0] > srcver[0])
                return 1; //destination is greater
            if (destver[0] == srcver[0] && destver[1] > srcver[1])
                return 1; //destination is greater
            if (destver[0] == srcver[0] && destver[1] == srcver[1] && destver[2] > srcver[2])
                return 1; //destination is greater
            if (destver[0] == srcver[0] && destver[1] == srcver[1] && destver[2] == srcver[2])
                return 0; //destination is same version
        }

        return -1; //new file copies over most of the time
    }

    public String getSrcVersion() {
        return srcNLM;
    }

    public String getDestVersion() {
        return destinationNLM;
    }

    private long[] getSrcVersionFromZip(byte[] zipBytes) {
        String NLMMAGIC = "NetWare Loadable Module";
        String VERSIONMAGIC = "VeRsIoN#";

        long versions[] = new long[3];

        // Convert the byte array into a char array
        int len = VersionNLMConflict.maxlen;

        int off = 0, count = len;

        // Exactly maxlen bytes are read, so zipBytes must hold at least that many or an
        // ArrayIndexOutOfBoundsException is thrown.
        char[] c = new char[count];
        for (int i = 0; i < count; ++i) {
            // Masking with 255 maps each byte to one char, so a position in the string is the same
            // position in the byte array that getVersion reads.
            c[i] = (char) (zipBytes[off + i] & 255);
        }

        // Convert the char array into a String
        String nlm = new String(c);

        // Check the NLM
        if (nlm.indexOf(NLMMAGIC) == -1)
            return null;

        int index = nlm.indexOf(VERSIONMAGIC);
        if (index == -1)
            return null;

        index = index + VERSIONMAGIC.length();
        getVersion(zipBytes, index, versions);

        return versions;
    }

    private long[] getDestinationFileVersion(FileLocation dest) {
        String NLMMAGIC = "NetWare Loadable Module";
        String VERSIONMAGIC = "VeRsIoN#";

        InputStream in = null;
        String path = null;
        long versions[] = new long[3];
        try {
            //Get this in a buffer
            in = dest.getInputStream(file);
            if (in !=null) {
                int bufferLen = VersionNLMConflict.maxlen;

                // A single read takes up to maxlen bytes, and only the bytes it actually returned
                // are searched for the markers.
                int len = in.read(VersionNLMConflict.buffer, 0, bufferLen);
                in.close();
                if (len == -1) return null;

                int off = 0, count = len;

                char[] c = new char[count];
                for (int i = 0; i < count; ++i) {
                    c[i] = (char) (buffer[off + i] & 255);
                }

                // Convert the char array into a string
                String nlm = new String(c);

                //Check the NLM
                if (nlm.indexOf(NLMMAGIC) == -1) return null;

                int index = nlm.indexOf(VERSIONMAGIC);
                if (index == -1) return null;

                index = index + VERSIONMAGIC.length();
                getVersion(buffer, index, versions);
            }
        } catch (Exception e) {
            //ignore
        }
        return versions;
    }

    //------------------------------------------------------
    private long[] getRemoteDosFileVersion(boolean isSource) {
        String NLMMAGIC = "NetWare Loadable Module";
        String VERSIONMAGIC = "VeRsIoN#";
        long versions[] = new long[3];
        String path = null;

        byte[] dosNLMBuff = null;

        if (isSource) {
            // The path joins the stored DOS directory and the file name with a backslash.
            path = srcPath + "\\" + file;
        } else {
            path = dstPath + "\\" + file;
        }

        try {
            // A null buffer means no version; otherwise the whole buffer is searched, with no
            // length cap.
            dosNLMBuff = netWareDos.getDOSnlmVersionBuffer(path);
            if (dosNLMBuff == null) {
                return null;
            }

            // Convert the byte array into a char array
            int bufferLen = dosNLMBuff.length;
            char[] c = new char[bufferLen];
            for (int i = 0; i < bufferLen; i++) {
                c[i] = (char) (dosNLMBuff[i] & 255);
            }

            // Convert the char array into a string
            String nlm = new String(c);

            //Check the NLM
            if (nlm.indexOf(NLMMAGIC) == -1)
                return null;

            int index = nlm.indexOf(VERSIONMAGIC);
            if (index == -1) {
                return null;
            }

            index = index + VERSIONMAGIC.length();
            getVersion(dosNLMBuff, index, versions);

        } catch (Exception e) {
            // Failures are reported through the driver's abortError, and the array is still
            // returned afterwards.
            Driver.getInstance().abortError(e);
        }
        return versions;
    }

    //-------------------------------------------------------
    private void getVersion(byte[] buffer, int index, long versions[]) {

        // Reads 12 bytes starting at index, each number little-endian, e.g. bytes 05 00 00 00 give
        // 5; the buffer must extend 12 bytes past the marker.
        int i = index;
        versions[0] = (buffer[i++] & 255) |
                ((buffer[i++] & 255) << 8) |
                ((buffer[i++] & 255) << 16) |
                ((buffer[i++] & 255) << 24);
        versions[1] = (buffer[i++] & 255) |
                ((buffer[i++] & 255) << 8) |
                ((buffer[i++] & 255) << 16) |
                ((buffer[i++] & 255) << 24);
        versions[2] = (buffer[i++] & 255) |
                ((buffer[i++] & 255) << 8) |
                ((buffer[i++] & 255) << 16) |
                ((buffer[i++] & 255) << 24);

    }
}
