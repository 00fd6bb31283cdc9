/*
 * Static helpers that are stateless apart from two pieces of process-wide state: the MLA context
 * list and the license envelope panel manager. These are set by one part of the install and read
 * by another through the static accessors. Several helpers reach into the Driver singleton for
 * silent mode, the message file, the response file, the profiles or the target directory.
 * checkAvailDiskSpace, performDiskSpaceCheck and validateScenario call Driver.getInstance()
 * without a null check, so the Driver must exist before they run.
 */
package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.MLAContextUI;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers shared by the installer: the operating system type (1 NetWare, 2 Windows,
 * 3 Linux/Unix), logging, lists, disk space and path conversions.
 */
public class Util {

    private static PanelManager licenseEnvelopeUIPanelManager = null;
    /**
     * Shared and never cleared here. getMLAContextVector returns this very Vector, so callers see
     * and can change the live list.
     */
    private static Vector mlaContextVector = new Vector();

    /** Required and available bytes of a disk space check. */
    public static class SpaceCheck {
        public long required = 0;
        public long available = 0;
    }

    public static int getOSType() {
        String os = System.getProperty("os.name", "");
        // Case-insensitive substring test, tried before the Windows prefix test. Anything else,
        // Linux and macOS included, falls through to 3.
        if (os.toLowerCase().indexOf("netware") >= 0) {
            return 1;
        }
        if (os.toLowerCase().startsWith("windows")) {
            return 2;
        }
        return 3;
    }

    public static int getOStype() {
        return getOSType();
    }

    public static String getOSName() {
        return System.getProperty("os.name");
    }

    public static String getOSVersion() {
        return System.getProperty("os.version");
    }

    public static String getFileSeparator() {
        return File.separator;
    }

    public static String getSystemAttribute(String name) {
        return System.getProperty(name);
    }

    public static String getEnvironmentVariable(String name) {
        // System.getenv returns null for an unset variable.
        return System.getenv(name);
    }

    public static String getUserDirctory() {
        return System.getProperty("user.dir");
    }

    public static void mlog(String msg) {
        System.out.println(msg);
    }

    public static void mlog(String msg, Throwable t) {
        System.out.println(msg + " " + t);
    }

    public static void delay(long millis) {
        try {
            // An interruption ends the sleep early and is swallowed, leaving the thread's
            // interrupt flag cleared.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public static void dumpException(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /** Appends the stack trace of e to the file at path. */
    public static void printToFile(Throwable e, String path) {
        try {
            // Opened in append mode, so traces from several failures accumulate in one file.
            PrintStream ps = new PrintStream(new FileOutputStream(path, true));
            e.printStackTrace(ps);
            ps.close();
        } catch (Exception ex) {
            // If the file cannot be written, the trace goes to standard error instead, so it is
            // not lost.
            e.printStackTrace();
        }
    }

    /** Writes msg as one line to file in dir; overwrite starts the file anew. */
    public static void writeToLog(String file, String dir, String msg, boolean overwrite) {
        try {
            File d = new File(dir);
            // Missing parent directories are created first. The mkdirs result is ignored, and any
            // failure surfaces when the writer opens the file.
            d.mkdirs();
            // Appends unless overwrite is set; any I/O failure is printed, not rethrown.
            FileWriter w = new FileWriter(new File(d, file), !overwrite);
            w.write(msg + System.getProperty("line.separator"));
            w.close();
        } catch (Exception e) {
            System.out.println("Util.writeToLog: " + e);
        }
    }

    /** Splits a comma separated list into its trimmed, non-empty items. */
    public static Vector createList(String list) {
        Vector v = new Vector();
        if (list == null) {
            return v;
        }
        // StringTokenizer skips empty tokens between adjacent commas, and the length test drops
        // items that were only spaces, so " a, ,b " gives [a, b].
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens()) {
            String s = st.nextToken().trim();
            if (s.length() > 0) {
                v.addElement(s);
            }
        }
        return v;
    }

    /** Formats a byte count in megabytes with one decimal. */
    public static String formatMB(long bytes) {
        // Divides by 1024 squared, so 1572864 bytes print as "1.5". Grouping separator and decimal
        // mark follow the default locale.
        return new DecimalFormat("#,##0.0").format(bytes / (1024.0 * 1024.0));
    }

    public static void displayMessageBox(String msg) {
        // In silent mode the message goes to standard output instead of a dialog.
        if (Driver.getInstance() != null && Driver.getInstance().getSilentMode()) {
            System.out.println(msg);
            return;
        }
        new MessageBox(null, "", msg, MessageBox.BUTTONS_OK, MessageBox.ICON_INFORMATION);
    }

    /** Passwords go out in UTF-8 when the NIS_EXTCHAR_PASSWORDS environment variable is set. */
    public static boolean useExtCharPasswords() {
        // Any value counts; only an unset variable gives false.
        return System.getenv("NIS_EXTCHAR_PASSWORDS") != null;
    }

    /**
     * Turns "netware://Trees/TREE/ctx/SERVER_VOL/dir" into "netware://Servers/SERVER/VOL/dir":
     * the first name below the tree that holds a '_' is taken as the volume object. Null when
     * no such name is found.
     */
    public static String convertPathFromTreesToServers(String path) {
        if (path == null) {
            return null;
        }
        String prefix = "";
        String rest = path;
        if (rest.startsWith("netware://")) {
            prefix = "netware://";
            rest = rest.substring(prefix.length());
        }
        if (!rest.startsWith("Trees/")) {
            // Paths not under Trees/ come back unchanged.
            return path;
        }
        String[] parts = rest.split("/");
        // Index 0 is "Trees" and index 1 the tree name, so the search starts below the tree.
        // Example: Trees/T/ctx/SRV_SYS/a splits into parts 0 to 4; index 3 holds '_' and gives
        // Servers/SRV/SYS/a.
        for (int i = 2; i < parts.length; i++) {
            // lastIndexOf splits at the last underscore, so a server name may itself contain '_':
            // MY_SRV_VOL1 gives server MY_SRV and volume VOL1. A '_' at position 0 is not taken as
            // a split point.
            int us = parts[i].lastIndexOf('_');
            if (us > 0) {
                StringBuffer sb = new StringBuffer(prefix).append("Servers/").append(parts[i].substring(0, us))
                        .append('/').append(parts[i].substring(us + 1));
                for (int j = i + 1; j < parts.length; j++) {
                    sb.append('/').append(parts[j]);
                }
                return sb.toString();
            }
        }
        return null;
    }

    public static String buildNJCLServerToServerSourcePathStr(String path) {
        return convertPathFromTreesToServers(path);
    }

    public static FileLocation buildNJCLServerToServerSourcePath(FileLocation loc) {
        String p = convertPathFromTreesToServers(loc.getPath());
        // Keeps the original FileLocation both when the path is not a tree path and when no volume
        // name was found, and creates a new one only for a changed path.
        return (p == null || p.equals(loc.getPath())) ? loc : new FileLocation(p);
    }

    /** A server to server copy is used only when asked for and both ends are on servers. */
    public static boolean evaluateSpeedCopy(boolean useSpeedCopy, FileLocation src, FileLocation dst) {
        return useSpeedCopy && src != null && dst != null && isServerPath(src.getPath()) && isServerPath(dst.getPath());
    }

    public static boolean evaluateSpeedCopy(boolean useSpeedCopy, FileLocation src, FileLocation dst,
            boolean sourceIls, boolean destIls) {
        // Setting sourceIls or destIls turns the server to server copy off, whatever the other
        // tests say.
        return !sourceIls && !destIls && evaluateSpeedCopy(useSpeedCopy, src, dst);
    }

    private static boolean isServerPath(String p) {
        return p != null && (p.startsWith("netware://") || p.startsWith("Servers/") || p.startsWith("Trees/"));
    }

    /** FileLocation implementation indexes not to use, from NIS_IMPL_DELETE ("1,3"). */
    public static int[] getImplDeleteList() {
        Vector v = createList(System.getenv("NIS_IMPL_DELETE"));
        int[] list = new int[v.size()];
        for (int i = 0; i < list.length; i++) {
            // A non-numeric item throws NumberFormatException out of this method; an unset
            // variable gives an empty array.
            list[i] = Integer.parseInt((String) v.elementAt(i));
        }
        return list;
    }

    public static SpaceCheck checkAvailDiskSpace(InstallNodeProxy node) {
        SpaceCheck sc = new SpaceCheck();
        sc.required = node.getCumulativeDiskSpace();
        File dir = new File(Driver.getInstance().getNITargetBaseDirectory());
        // Walks up to the nearest existing ancestor, because getUsableSpace returns 0 for a path
        // that does not exist yet.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        // With no existing ancestor at all, the disk of the current directory is measured.
        sc.available = (dir == null) ? new File(".").getUsableSpace() : dir.getUsableSpace();
        return sc;
    }

    /** True when the selection fits on the target, else false after telling the user. */
    public static boolean performDiskSpaceCheck(InstallNodeProxy node) {
        SpaceCheck sc = checkAvailDiskSpace(node);
        // Equal sizes pass.
        if (sc.required <= sc.available) {
            return true;
        }
        // Example: 2147483648 bytes required and 524288000 free read "2,048.0 MB needed, 500.0 MB
        // free." in an English locale.
        displayMessageBox(Driver.getInstance().getMsgFile().getMessage("Util.DiskSpace",
                "Not enough disk space: " + formatMB(sc.required) + " MB needed, " + formatMB(sc.available) + " MB free.", null));
        return false;
    }

    public static boolean isProductSelected(String productName) {
        // Any exception, a missing Driver or profile included, is reported as not selected.
        try {
            InstallNodeProxy n = Profile.findNode(Driver.getInstance().getShippingProfile(), productName);
            return n != null && n.selected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isProductInstalled(String productName) {
        try {
            // Presence in the installed profile is enough; any failure counts as not installed.
            return Profile.findNode(Driver.getInstance().getInstalledProfile(), productName) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Reconnects to the server being installed after its restart: 1 when connected. */
    public static int reconnectToDestinationServer() {
        // Makes a single attempt, with no wait or retry.
        return new NINativeRoutines().getServerName() != null ? 1 : 0;
    }

    /** An upgrade needs the source server's data; true when the response file names it. */
    public static boolean validateScenario() {
        ResponseFile rf = Driver.getInstance().getResponseFile();
        // Only the presence of the Source Server key in section NWI:Upgrade is tested, not its
        // value.
        return rf != null && rf.getString("NWI:Upgrade", "Source Server") != null;
    }

    /** Clears stale client connections (net use /delete) before logging in again on Windows. */
    public static void runWindowsProgramToCleanUpOldConnections() {
        // Does nothing unless getOSType reports Windows (2).
        if (getOSType() != 2) {
            return;
        }
        try {
            // waitFor blocks until net use finishes. Its exit code is ignored, and failures to
            // start or wait are only printed.
            Runtime.getRuntime().exec("net use * /delete /y").waitFor();
        } catch (Exception e) {
            System.out.println("Util.runWindowsProgramToCleanUpOldConnections: " + e);
        }
    }

    public static void addMLAContextToVector(MLAContextUI ui) {
        // Duplicates are not checked, so adding the same UI twice lists it twice.
        mlaContextVector.addElement(ui);
    }

    public static Vector getMLAContextVector() {
        return mlaContextVector;
    }

    public static void setLicenseEnvelopeUIPanelManager(PanelManager pm) {
        // Single shared slot: it stays null until first set, and a later call replaces the earlier
        // manager.
        licenseEnvelopeUIPanelManager = pm;
    }

    public static PanelManager getLicenceEnvelopeUIPanelManager() {
        return licenseEnvelopeUIPanelManager;
    }
}
