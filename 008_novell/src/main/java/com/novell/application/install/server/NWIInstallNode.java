/*
 * Collects file-server settings from the install response file, builds the settings panels for
 * them, and writes the results back to the response file and to configuration on the server.
 * myinitialize reads the response file once, guarded by initialized, and picks the upgrade or
 * fresh-install path; initialize, firstInitialize and registerSettingsPanels each run it first
 * when needed. registerSettingsPanels then settles the server name and internal net number, can
 * edit config.sys and autoexec.bat, and decides which panels appear in the wizard and which only
 * in customize. saveSettingsToResponseFile comes last: it saves the settings, does the upgrade
 * cleanup or the language setup, queues closing scripts and closes the configuration files.
 * Working state sits in transient fields that postRead resets after deserialization, while the net
 * number sipxnum is static and shared by all instances.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.FilterItem;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.NetWareDosConfigFile;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.nds.NdsCaseIgnoreList;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Every instance field is transient, so serialization carries only the inherited state. After a
 * read, postRead restores the intended defaults, and myinitialize and registerSettingsPanels
 * rebuild the panels, the config-file handles and the language data.
 */
public class NWIInstallNode extends InstallProduct {
    static final long serialVersionUID = -6499875872145975955L;

    /**
     * Required-fields panel, created together with docf in registerSettingsPanels and added
     * whenever a server name still has to be entered or prompted for.
     */
    private transient NWIReqFields reqSheet;

    private transient InstallLog log;

    private transient NWICustIDPage idSheet;

    private transient NWIStartup startSheet;

    private transient NWIAuto autoSheet;

    private transient NWILanguagePage langSheet;

    private transient NWIDosConfig dosConfigSheet;

    private transient NWIDosAuto dosAutoSheet;

    /**
     * Set by myinitialize and cleared by postRead; firstInitialize, initialize and
     * registerSettingsPanels check it so that the response-file parsing runs once per load.
     */
    private transient boolean initialized;

    /**
     * Becomes true in initialize when the response file gives a non-empty Servername.
     * registerSettingsPanels then reapplies that name instead of prompting, except on a fresh
     * install with prompting still on.
     */
    private transient boolean settingsDefaulted;

    /**
     * Created once in registerSettingsPanels; setServername and setIpxnum pass values on to it
     * only after it exists.
     */
    private transient NWIDoCFWork docf;

    private transient boolean upgrade;

    /**
     * Consulted only on upgrade: when true, response-file values are preferred over the name and
     * net number read through docf and ancf.
     */
    private transient boolean override;

    /**
     * Defaults to true through postRead, is cleared by a response-file Prompt of "false", and is
     * forced to false on upgrade.
     */
    private transient boolean promptservname;

    private transient boolean promptupgrade;

    /**
     * Defaults to true through postRead and is cleared only when the response file says "FALSE"
     * (case ignored).
     */
    public transient boolean duplicateServerNameCheck;

    /**
     * Static, so every instance and setIDNum share one value; it is sent to the server proxy as
     * the internal net number and saved as "Server Id Number".
     */
    public static String sipxnum;

    /**
     * Read by NWIDoCFWork.getIpxnum for an existing net number and written by setIpxnum; closed
     * unconditionally at the end of saveSettingsToResponseFile.
     */
    public transient ConfigFile ancf;

    /**
     * Gets the VGADISP load line added or removed on a fresh install, and is closed
     * unconditionally at the end of saveSettingsToResponseFile.
     */
    public transient ConfigFile sncf;

    /**
     * Opened once in registerSettingsPanels when replaceDosConfig is set, and closed in
     * saveSettingsToResponseFile under the same condition.
     */
    public transient NetWareDosConfigFile dosConfig;

    public transient NetWareDosConfigFile dosAuto;

    private transient PropertiesMsgFile mf;

    /**
     * Startup directory from the response file and required by myinitialize. Its first two path
     * tokens become the drive and CD lines in autoexec.bat, and it is where LCONFIG.SYS is looked
     * for.
     */
    public transient String bootpath;

    private transient InstallLocale displayLocale;

    /**
     * Holds an NWILangStruct for each listed language marked Available; numlangs counts those
     * entries.
     */
    public transient Vector langvector;

    private transient NWILangStruct langstruct;

    public transient int numlangs;

    /**
     * -1 until myinitialize reads "Server Language", which falls back to 4 when absent.
     */
    public transient int curlangid;

    /**
     * Falls back to curlangid when "Admin Language" is absent; used only on a fresh install.
     */
    public transient int adminlangid;

    public transient String addlangs;

    public transient boolean usesvgadisp;

    private transient Profile profile;

    /**
     * Set from the response file's "Load server at reboot"; it gates all editing of config.sys and
     * autoexec.bat and the two panels for them.
     */
    private transient boolean replaceDosConfig;

    /**
     * True only when image files are copied and bit 0 of "Image Scope" is set; it gates the
     * registry cleanup and the restore of the .old backups.
     */
    private transient boolean imageCopy;

    /**
     * Kept as given; getServername returns it upper-cased and resetFileServerName upper-cases it
     * before passing it on.
     */
    private transient String servername;

    private transient boolean express;

    private transient boolean remote;

    /**
     * Same byte position that SetNetWareLangValue seeks to inside LCONFIG.SYS.
     */
    private static final int LANGUAGE_VALUE_OFFSET = 54;

    /**
     * Stores the admin user's language in the directory tree. The tree, admin name and context
     * come from the response file and the password from CpData; after login it opens a JNDI
     * context on the tree and replaces the object's Language attribute. If the first attempt
     * fails, either because login returns false or because anything throws, the whole login and
     * update is tried once more, and only the second failure is logged.
     */
    private void SetAdminUserLangValue(int adminid) {
        String treeName = "";
        String adminObject = "";
        String adminPassword = "";
        String[] newLanguage = new String[1];
        boolean itworked = false;
        try {
            ResponseFile rf = Driver.getInstance().getResponseFile();
            treeName = rf.getString("NWI:NDS", "Tree Name");
            // Builds the distinguished name, e.g. login "admin" and context "O=org" give
            // "CN=admin.O=org"; the same string is the key for the stored password.
            adminObject = new StringBuffer("CN=").append(rf.getString("NWI:NDS", "Admin Login Name")).append(".").append(rf.getString("NWI:NDS", "Admin Context")).toString();
            if (adminObject != null)
                adminPassword = CpData.getDataUTF8(adminObject);
            // The language value is a message-file string keyed by the id, e.g. adminid 4 reads
            // "NWILanguagePage.cldirlangid4".
            newLanguage[0] = mf.getMessage(new StringBuffer("NWILanguagePage.cldirlangid").append(adminid).toString());
            // With any of the three values missing, no login is tried and the method logs and
            // returns.
            if (treeName == null || treeName.equals("") || adminObject == null || adminObject.equals("") || adminPassword == null || adminPassword.equals("")) {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
                return;
            }
            itworked = NSIAuthenticator.loginToDomain("TREE", treeName, adminObject, adminPassword);
            if (itworked) {
                Properties myProps = new Properties();
                myProps.put("java.naming.provider.url", treeName);
                myProps.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
                // The provider URL is the tree name itself, so the lookup and modify below go
                // through the tree just logged into.
                DirContext initialCtx = new InitialDirContext(myProps);
                Object obj = initialCtx.lookup(adminObject);
                if (obj != null) {
                    BasicAttributes modAttrs = new BasicAttributes();
                    modAttrs.put("Language", new NdsCaseIgnoreList(newLanguage));
                    // REPLACE_ATTRIBUTE swaps the whole Language value for the one-element list
                    // built above.
                    initialCtx.modifyAttributes(adminObject, DirContext.REPLACE_ATTRIBUTE, modAttrs);
                }
                // Success returns here and skips the retry; a false login result falls through to
                // the retry below.
                return;
            }
        }
        catch (NamingException nex) {}
        catch (Exception e) {}
        // The first attempt failed; try the login and update once more
        try {
            itworked = NSIAuthenticator.loginToDomain("TREE", treeName, adminObject, adminPassword);
            if (itworked) {
                Properties myProps = new Properties();
                myProps.put("java.naming.provider.url", treeName);
                myProps.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
                DirContext initialCtx = new InitialDirContext(myProps);
                Object obj = initialCtx.lookup(adminObject);
                if (obj != null) {
                    BasicAttributes modAttrs = new BasicAttributes();
                    modAttrs.put("Language", new NdsCaseIgnoreList(newLanguage));
                    initialCtx.modifyAttributes(adminObject, DirContext.REPLACE_ATTRIBUTE, modAttrs);
                }
            } else
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
        }
        catch (NamingException nex) {
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
            nex.printStackTrace();
        }
        catch (Exception e) {
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
            e.printStackTrace();
        }
    }

    /**
     * Writes the server language id into LCONFIG.SYS in the startup directory. If the file is
     * missing, or the write throws IOException, it logs and leaves the file as it was.
     */
    private void SetNetWareLangValue(int langid, String mybootpath) {
        File file = new File(mybootpath, "LCONFIG.SYS");
        if (!file.exists())
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.nwlangerror"));
        else {
            long offset = 54L;
            try {
                RandomAccessFile rFile = new RandomAccessFile(file, "rw");
                rFile.seek(offset);
                // writeInt stores big-endian, so the id is byte-reversed first to land
                // little-endian: langid 4 becomes 0x04000000 and is written as bytes 04 00 00 00.
                rFile.writeInt(reverseInt(langid));
            }
            catch (IOException e) {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.nwlangerror"));
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds nothing to the inherited behaviour.
     */
    public void applySettings() {
        super.applySettings();
    }

    /**
     * No field is adjusted beyond what InstallProduct.clone does.
     */
    public Object clone() throws CloneNotSupportedException {
        NWIInstallNode n = (NWIInstallNode) super.clone();
        return n;
    }

    /**
     * Returns exactly the inherited result; the early return and the final true give the same
     * value either way.
     */
    public boolean dbValidate(InstallLog log) {
        boolean result = super.dbValidate(log);
        if (!result)
            return result;
        return true;
    }

    /**
     * After files are copied, and only for an image copy, deletes three registry subkeys, then
     * edits config.sys and autoexec.bat if the server is to load at reboot. Both steps catch and
     * print their own exceptions, so the method returns true on every path.
     */
    public boolean fileCopyComplete() {
        if (!imageCopy)
            return true;
        try {
            new RegistryKeyFactory();
            RegistryKey key = null;
            // A remote install opens the registry of the named server; otherwise the local
            // registry is opened.
            if (remote)
                key = RegistryKeyFactory.getRegistryKey(servername, -2147483646, 63);
            else
                key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
            key.delete("Hardware");
            key.delete("Instance_Info");
            key.delete("HWDHARDWARE");
        }
        catch (Exception e) {
            System.out.println(new StringBuffer("NWIInstallNode.fileCopyComplete deltee regestry keys exception: ").append(e).toString());
            e.printStackTrace();
        }
        if (!replaceDosConfig)
            return true;
        try {
            String server = ToolKit.getDefaultToolKit().getServerName();
            NetWareDos dosCopy = new NetWareDos(server);
            // Keeps the current file as autoexec.old before editing; registerSettingsPanels copies
            // the .old files back when imageCopy is set.
            boolean copyRetVal = dosCopy.copyFromDosToDos("C:\\", "autoexec.bat", "C:\\", "autoexec.old");
            if (!copyRetVal)
                System.out.println("Backup of autoexec.bat failed ");
            NetWareDosConfigFile autoexec = NetWareDosConfigFile.netWareDosOpen(server, "C:\\", "autoexec.bat", true);
            // Splits on colon and both slashes, e.g. bootpath "C:\\START" gives "C" and "START",
            // which become "C:" and "CD \START". Deeper folders are not used.
            StringTokenizer strtok = new StringTokenizer(bootpath, ":\\/");
            if (strtok.hasMoreTokens()) {
                String token = strtok.nextToken();
                autoexec.insertLine(new StringBuffer(String.valueOf(token)).append(":").toString(), "END");
            } else
                System.out.println("Error parsing bootpath");
            if (strtok.hasMoreTokens()) {
                String token = strtok.nextToken();
                autoexec.insertLine(new StringBuffer("CD \\").append(token).toString(), "END");
                // Appended after the CD line, so it runs from the startup directory.
                autoexec.insertLine("c:\\nwinst.tmp\\install.bat", "END");
            } else
                System.out.println("Error parsing bootpath, 2nd part");
            autoexec.close();
            copyRetVal = dosCopy.copyFromDosToDos("C:\\", "config.sys", "C:\\", "config.old");
            if (!copyRetVal)
                System.out.println("Backup of config.sys failed ");
            NetWareDosConfigFile dosConfig = NetWareDosConfigFile.netWareDosOpen(server, "C:\\", "config.sys", true);
            // The three settings are appended at the end of config.sys.
            dosConfig.insertLine("Files=50", "END");
            dosConfig.insertLine("Buffers=30", "END");
            dosConfig.insertLine("Lastdrive=Z", "END");
            dosConfig.close();
        }
        catch (Exception e) {
            System.out.println(new StringBuffer("NWIInstallNode.fileCopyComplete edit NCF files exception: ").append(e).toString());
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs the one-time setup only; unlike initialize it neither reads the server name nor sends
     * the net number.
     */
    public void firstInitialize() {
        if (!initialized)
            myinitialize();
    }

    /**
     * Upper-cases on the way out, and returns null unchanged when no name is set.
     */
    public String getServername() {
        if (servername != null)
            return servername.toUpperCase();
        return servername;
    }

    /**
     * Runs the one-time setup if needed, takes a server name from the response file, and on a
     * fresh install pushes sipxnum to the server as the internal net number.
     */
    public void initialize() {
        if (!initialized)
            myinitialize();
        ResponseFile rf = Driver.getInstance().getResponseFile();
        String tmp1 = rf.getString("NWI:File Server", "Servername");
        if (tmp1 != null && !tmp1.equals("")) {
            // docf does not exist yet at this point, so only the field is set;
            // registerSettingsPanels reapplies the name once docf is built.
            setServername(tmp1);
            settingsDefaulted = true;
        }
        if (!upgrade) {
            int result;
            try {
                // A thrown exception is logged and treated as result -1; any non-zero result is
                // logged with its code, and setup continues.
                result = TargetNode.getServerProxy().setInternalNetNumber(sipxnum);
            }
            catch (Exception e) {
                log.writeLogFile(this, 1, 1, e.getMessage());
                result = -1;
            }
            if (result != 0) {
                String[] args = new String[1];
                args[0] = Integer.toString(result);
                log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.ipxnumerror", args));
            }
        }
    }

    /**
     * Left-pads to three digits by prefixing "00" and keeping the last three characters: 3 gives
     * "003", 10 gives "0010" and then "010".
     */
    private String makeExt(int count) {
        String ext = new String(new StringBuffer("00").append(count).toString());
        return ext.substring(ext.length() - 3);
    }

    /**
     * Parses the response file into fields and builds the language panels, in a fixed order: the
     * log and message file must exist before anything is logged, and the profile must be loaded
     * before setLanguageFilterItem. Without a Startup Directory it logs and throws
     * InstallRuntimeException.
     */
    private void myinitialize() {
        ResponseFile rf = Driver.getInstance().getResponseFile();
        upgrade = false;
        express = false;
        remote = false;
        imageCopy = false;
        replaceDosConfig = false;
        // Flags are reset here so that each run starts from fresh-install, local, no-image-copy
        // defaults before the response file is read.
        displayLocale = new InstallLocale();
        log = Driver.getInstance().getLogFile();
        mf = new PropertiesMsgFile(displayLocale, "server", null);
        langvector = new Vector();
        numlangs = 0;
        curlangid = -1;
        adminlangid = -1;
        initialized = true;
        try {
            // setLanguageFilterItem throws when profile is null, so a profile failure is fatal
            // here too.
            profile = getMyProfile();
        }
        catch (ProfileException pe) {
            pe.printStackTrace();
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
            throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
        }
        rf = Driver.getInstance().getResponseFile();
        // Only the exact text "true", case ignored, selects the upgrade path; anything else means
        // a fresh install.
        String tmp1 = rf.getString("NWI:Install Options", "Upgrade");
        if (tmp1 != null && tmp1.equalsIgnoreCase("true"))
            upgrade = true;
        tmp1 = rf.getString("NWI:File Server", "Duplicate Server Name Check");
        if (tmp1 != null && tmp1.equalsIgnoreCase("FALSE"))
            duplicateServerNameCheck = false;
        tmp1 = rf.getString("NWI:Install Options", "Startup Directory");
        if (tmp1 != null && !tmp1.equals("")) {
            bootpath = tmp1;
            tmp1 = rf.getString("NWI:Use NCF Settings", "Override NCF");
            // Override counts only when the text is "true" in lower case; absent or other text
            // leaves the flag as it was.
            if (tmp1 != null && tmp1.toLowerCase().equals("true"))
                override = true;
            tmp1 = rf.getString("NWI:File Server", "Prompt");
            // When the Prompt key is absent, promptservname keeps the value set by postRead.
            if (tmp1 != null) {
                if (tmp1.toLowerCase().equals("false"))
                    promptservname = false;
                else
                    promptservname = true;
            }
            tmp1 = rf.getString("NWI:File Server", "Server Id Number");
            // An empty value leaves sipxnum as it was, and that value may come from setIDNum or
            // another instance.
            if (tmp1 != null && !tmp1.equals(""))
                sipxnum = tmp1;
            curlangid = rf.getInt("NWI:Language", "Server Language", -1);
            if (curlangid == -1) {
                log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.langerror"));
                curlangid = 4;
            }
            // Selects the filter item for the server language, so that its language files are
            // included.
            setLanguageFilterItem(curlangid, true);
            tmp1 = rf.getString("NWI:Server Settings", "Load server at reboot");
            if (tmp1 != null && tmp1.equalsIgnoreCase("true"))
                replaceDosConfig = true;
            // Express mode comes from the toolkit rather than the response file; it decides
            // whether panels appear in the wizard.
            if (ToolKit.getDefaultToolKit().getExpressCustom() == 1)
                express = true;
            else
                express = false;
            if (ToolKit.getDefaultToolKit().getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1"))
                remote = true;
            else
                remote = false;
            tmp1 = rf.getString("NWI:Source Media", "Copy Image Files");
            if (tmp1 != null && tmp1.equalsIgnoreCase("true")) {
                tmp1 = rf.getString("NWI:Source Media", "Image Scope");
                if (tmp1 != null) {
                    // Integer.decode accepts decimal, "0x" hex or "#" hex, e.g. "3" or "0x3" sets
                    // imageCopy while "2" does not; text it cannot parse throws
                    // NumberFormatException out of this method.
                    int scope = Integer.decode(tmp1).intValue();
                    if ((scope & 1) == 1)
                        imageCopy = true;
                }
            }
            // On upgrade the languages already installed are detected from disk rather than read
            // from the response file. The table holds 24 ids: 0 through 21, then 99 and 100.
            if (upgrade) {
                int[] is = new int[24];
                is[1] = 1;
                is[2] = 2;
                is[3] = 3;
                is[4] = 4;
                is[5] = 5;
                is[6] = 6;
                is[7] = 7;
                is[8] = 8;
                is[9] = 9;
                is[10] = 10;
                is[11] = 11;
                is[12] = 12;
                is[13] = 13;
                is[14] = 14;
                is[15] = 15;
                is[16] = 16;
                is[17] = 17;
                is[18] = 18;
                is[19] = 19;
                is[20] = 20;
                is[21] = 21;
                is[22] = 99;
                is[23] = 100;
                // This loop scans every entry in the table.
                int[] langarray = is;
                String path = null;
                try {
                    // The destination path of the root product node is the base for each language
                    // folder; a failure is only printed.
                    path = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
                }
                catch (Exception ne) {
                    ne.printStackTrace();
                }
                // For each id, a language folder under SYSTEM/NLS that contains conlog.msg selects
                // that language's filter item; a validation exception is printed and the scan
                // moves to the next id.
                for (int i = 0; i < langarray.length; i++) {
                    String pathdir = new StringBuffer(String.valueOf(path)).append("/SYSTEM/NLS/").append(langarray[i]).toString();
                    FileLocation f = new FileLocation(pathdir);
                    try {
                        f.validate(true, true);
                        if (f.fileExists("conlog.msg")) {
                            setLanguageFilterItem(langarray[i], true);
                            continue;
                        }
                    }
                    catch (Exception fe) {
                        fe.printStackTrace();
                    }
                    pathdir = null;
                    f = null;
                }
                // An upgrade never prompts for the server name, whatever the response file says.
                promptservname = false;
            } else {
                adminlangid = rf.getInt("NWI:NDS", "Admin Language", -1);
                if (adminlangid == -1) {
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.noadminlangerror"));
                    adminlangid = curlangid;
                }
                tmp1 = rf.getString("NWI:Locale", "Uses Vgadisp");
                if (tmp1 != null) {
                    if (tmp1.toLowerCase().equals("true"))
                        usesvgadisp = true;
                    else
                        usesvgadisp = false;
                }
                tmp1 = rf.getString("NWI:Language", "Additional Languages");
                if (tmp1 != null && !tmp1.equals(""))
                    addlangs = tmp1;
                // Reads numbered entries "Language Number 1", "Language Number 2", and so on,
                // stopping at the first missing one. Each entry's "Uses Vgadisp n" flag defaults
                // to false.
                int i = 1;
                int id;
                while ((id = rf.getInt("P-NWI:Language List", new StringBuffer("Language Number ").append(i).toString(), -1)) != -1) {
                    tmp1 = rf.getString("P-NWI:Language List", new StringBuffer("Uses Vgadisp ").append(i).toString());
                    if (tmp1 != null) {
                        if (tmp1.toLowerCase().equals("true"))
                            langstruct = new NWILangStruct(id, true);
                        else
                            langstruct = new NWILangStruct(id, false);
                    } else
                        langstruct = new NWILangStruct(id, false);
                    // Only entries whose "Available n" is "true" go into langvector; the others
                    // are parsed and dropped.
                    tmp1 = rf.getString("P-NWI:Language Available", new StringBuffer("Available ").append(i).toString());
                    if (tmp1 != null) {
                        if (tmp1.toLowerCase().equals("true")) {
                            langvector.addElement(langstruct);
                            numlangs++;
                        }
                    }
                    i++;
                }
                // These two panels are built only on a fresh install, and registerSettingsPanels
                // uses them only on that path.
                langSheet = new NWILanguagePage(this);
                idSheet = new NWICustIDPage(this);
            }
        } else {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.bootpatherror"));
            throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.bootpatherror"));
        }
    }

    /**
     * Restores the intended defaults after deserialization, since transient fields come back as
     * false or null. Clearing initialized makes the next entry point run myinitialize again.
     */
    public void postRead() {
        initialized = false;
        settingsDefaulted = false;
        upgrade = false;
        override = false;
        promptservname = true;
        promptupgrade = true;
        usesvgadisp = false;
        profile = null;
        servername = null;
        duplicateServerNameCheck = true;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {
        in.defaultReadObject();
        postRead();
    }

    /**
     * Decides the server name and net number, optionally edits the boot files, and adds panels to
     * pm. The register flag records whether a name still has to be entered: when it is set the
     * required-fields panel is added, and unless in express mode the other panels join the wizard.
     * Otherwise the name is applied at once and every panel is customize-only.
     */
    public void registerSettingsPanels(PanelManager pm) {
        boolean register = false;
        if (!initialized)
            myinitialize();
        // docf and reqSheet are created on the first call only, so later calls reuse them and the
        // values already given to docf.
        if (docf == null) {
            docf = new NWIDoCFWork(this, upgrade, bootpath);
            reqSheet = new NWIReqFields(this, upgrade);
        }
        if (upgrade) {
            if (autoSheet == null)
                autoSheet = new NWIAuto(this);
            if (startSheet == null)
                startSheet = new NWIStartup(this, bootpath);
            // Without override, the existing server configuration wins: the name comes from docf,
            // and the net number comes from ancf, then sipxnum, then a random value.
            if (!override) {
                String tempstr;
                if ((tempstr = docf.getServername()) != null)
                    setServername(tempstr);
                else
                    register = true;
                if ((tempstr = NWIDoCFWork.getIpxnum(ancf)) != null)
                    setIpxnum(tempstr);
                else if (sipxnum != null)
                    setIpxnum(sipxnum);
                else {
                    // Random fallback: the int is written as unpadded upper-case hex, e.g. -1
                    // gives "FFFFFFFF" and 255 gives "FF".
                    Random rand = new Random();
                    String temp = Integer.toHexString(rand.nextInt());
                    temp = temp.toUpperCase();
                    setIpxnum(temp);
                }
            } else {
                // With override, a name from the response file is reapplied now that docf exists;
                // without one the user is prompted. The net number prefers sipxnum over ancf.
                if (settingsDefaulted)
                    setServername(servername);
                else
                    register = true;
                if (sipxnum != null)
                    setIpxnum(sipxnum);
                else {
                    String tempstr;
                    if ((tempstr = NWIDoCFWork.getIpxnum(ancf)) != null)
                        setIpxnum(tempstr);
                    else {
                        Random rand = new Random();
                        String temp = Integer.toHexString(rand.nextInt());
                        temp = temp.toUpperCase();
                        setIpxnum(temp);
                    }
                }
            }
            // A null name at this point always forces the prompt, whichever branch ran above.
            if (servername == null)
                register = true;
            int result;
            try {
                // The chosen number is pushed to the server; a thrown exception counts as -1, and
                // non-zero results are logged without stopping.
                result = TargetNode.getServerProxy().setInternalNetNumber(sipxnum);
            }
            catch (Exception e) {
                log.writeLogFile(this, 1, 1, e.getMessage());
                result = -1;
            }
            if (result != 0) {
                String[] args = new String[1];
                args[0] = Integer.toString(result);
                log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.ipxnumerror", args));
            }
            // Startup and autoexec panels on upgrade are reachable only from customize, never the
            // wizard.
            startSheet.setDisplayableInWizard(false);
            startSheet.setDisplayableInCustomize(true);
            pm.addPanel(getIDName(), startSheet);
            autoSheet.setDisplayableInWizard(false);
            autoSheet.setDisplayableInCustomize(true);
            pm.addPanel(getIDName(), autoSheet);
        } else {
            if (settingsDefaulted)
                setServername(servername);
            // A fresh install needs a Server Id Number from the response file; without it, setup
            // stops with an exception.
            if (sipxnum == null) {
                log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.rferror"));
                throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.rferror"));
            }
            setIpxnum(sipxnum);
            // On a fresh install the name prompt appears when prompting is on or no name is known.
            if (promptservname || servername == null)
                register = true;
        }
        String backupExt = new String("000");
        int i = 0;
        // The dosConfig null check limits the boot-file editing to the first call that has
        // replaceDosConfig set.
        if (replaceDosConfig && dosConfig == null) {
            String server = ToolKit.getDefaultToolKit().getServerName();
            // With an image copy, fileCopyComplete has already edited the boot files, so the .old
            // backups it made are restored first and the edits below start from the originals.
            if (imageCopy) {
                try {
                    NetWareDos dosCopy = new NetWareDos(server);
                    boolean copyRetVal = dosCopy.copyFromDosToDos("C:\\", "autoexec.old", "C:\\", "autoexec.bat");
                    if (!copyRetVal)
                        System.out.println("Restoring autoexec.old failed ");
                    copyRetVal = dosCopy.copyFromDosToDos("C:\\", "config.old", "C:\\", "config.sys");
                    if (!copyRetVal)
                        System.out.println("Restoring config.old failed ");
                }
                catch (Exception e) {
                }
            }
            try {
                dosConfig = NetWareDosConfigFile.netWareDosOpen(server, "C:\\", "config.sys", true);
                dosAuto = NetWareDosConfigFile.netWareDosOpen(server, "C:\\", "autoexec.bat", true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Finds the first free backup name C:\autoexec.000 through .009, e.g. with .000 and
            // .001 present, i stops at 2 and the extension is "002"; if all ten exist, i reaches
            // 10 and the extension is "010".
            for (i = 0; i < 10; i++) {
                File f = new File(new StringBuffer("C:\\autoexec.").append(makeExt(i)).toString());
                if (!f.exists())
                    break;
            }
            backupExt = makeExt(i);
            // Both files share one backup extension, and the panels below receive it too.
            dosConfig.setBackupExtension(backupExt);
            dosAuto.setBackupExtension(backupExt);
            dosConfig.insertLine("Files=50", "END");
            dosConfig.insertLine("Buffers=30", "END");
            dosConfig.insertLine("Lastdrive=Z", "END");
            // Same bootpath split as in fileCopyComplete, except that the last line appended here
            // is SERVER, so the server starts at boot.
            StringTokenizer strtok = new StringTokenizer(bootpath, ":\\/");
            if (strtok.hasMoreTokens()) {
                String token = strtok.nextToken();
                dosAuto.insertLine(new StringBuffer(String.valueOf(token)).append(":").toString(), "END");
            } else
                System.out.println("Error parsing bootpath");
            if (strtok.hasMoreTokens()) {
                String token = strtok.nextToken();
                dosAuto.insertLine(new StringBuffer("CD \\").append(token).toString(), "END");
                dosAuto.insertLine("SERVER", "END");
            } else
                System.out.println("Error parsing bootpath, 2nd part");
            dosConfigSheet = new NWIDosConfig(this, backupExt);
            dosAutoSheet = new NWIDosAuto(this, backupExt);
        }
        // reqSheet is always added on this path; the boot-file panels and, on a fresh install, the
        // id and language panels go into the wizard unless in express mode.
        if (register) {
            pm.addPanel(getIDName(), reqSheet);
            if (replaceDosConfig) {
                dosConfigSheet.setDisplayableInCustomize(true);
                dosAutoSheet.setDisplayableInCustomize(true);
                if (express) {
                    dosConfigSheet.setDisplayableInWizard(false);
                    pm.addPanel(getIDName(), dosConfigSheet);
                    dosAutoSheet.setDisplayableInWizard(false);
                    pm.addPanel(getIDName(), dosAutoSheet);
                } else {
                    dosConfigSheet.setDisplayableInWizard(true);
                    pm.addPanel(getIDName(), "serverName", dosConfigSheet);
                    dosAutoSheet.setDisplayableInWizard(true);
                    pm.addPanel(getIDName(), "serverName", dosAutoSheet);
                }
            }
            if (!upgrade) {
                idSheet.setDisplayableInCustomize(true);
                if (express) {
                    idSheet.setDisplayableInWizard(false);
                    pm.addPanel(getIDName(), idSheet);
                } else {
                    idSheet.setDisplayableInWizard(true);
                    pm.addPanel(getIDName(), "serverName", idSheet);
                }
                // langSheet exists only if myinitialize took the fresh-install branch; without it,
                // setup stops with an exception.
                if (langSheet == null) {
                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.rferror"));
                    throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.rferror"));
                }
                langSheet.setDisplayableInCustomize(true);
                if (express) {
                    langSheet.setDisplayableInWizard(false);
                    pm.addPanel(getIDName(), langSheet);
                } else {
                    langSheet.setDisplayableInWizard(true);
                    pm.addPanel(getIDName(), "serverName", langSheet);
                }
            }
        } else {
            // servername is non-null here, since a null name always sets register, so it is
            // applied immediately instead of through a panel.
            resetFileServerName(servername);
            if (replaceDosConfig) {
                dosConfigSheet.setDisplayableInCustomize(true);
                dosConfigSheet.setDisplayableInWizard(false);
                pm.addPanel(getIDName(), dosConfigSheet);
                dosAutoSheet.setDisplayableInCustomize(true);
                dosAutoSheet.setDisplayableInWizard(false);
                pm.addPanel(getIDName(), dosAutoSheet);
            }
            if (!upgrade) {
                idSheet.setDisplayableInWizard(false);
                idSheet.setDisplayableInCustomize(true);
                pm.addPanel(getIDName(), idSheet);
                langSheet.setDisplayableInCustomize(true);
                langSheet.setDisplayableInWizard(false);
                pm.addPanel(getIDName(), langSheet);
            }
        }
    }

    /**
     * Stores the name as given and passes it upper-cased to NWICalls.ResetFileServerName; a
     * non-zero result is logged with its code and nothing is thrown.
     */
    public void resetFileServerName(String name) {
        servername = name;
        NWICalls myNWICalls = new NWICalls();
        int result = myNWICalls.ResetFileServerName(name.toUpperCase());
        if (result != 0) {
            String[] args = new String[1];
            args[0] = Integer.toString(result);
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.snerror", args));
        }
    }

    /**
     * Reverses byte order: the top byte moves to the bottom, the bottom to the top, and the middle
     * two swap. E.g. 0x11223344 becomes 0x44332211.
     */
    private int reverseInt(int theInt) {
        int t1 = 0;
        int t2 = 0;
        int t3 = 0;
        int t4 = 0;
        t1 = theInt >>> 24;
        t2 = theInt >> 8 & 65280;
        t3 = theInt << 8 & 16711680;
        t4 = theInt << 24;
        return t1 | t2 | t3 | t4;
    }

    /**
     * Writes the final settings into the response file, then does the path-specific work: on
     * upgrade, file conversion, product-database cleanup and nma2.ncf edits; on a fresh install,
     * language and VGADISP setup. Both paths then queue closing scripts and close the config
     * files, so sncf and ancf must already be open.
     */
    public void saveSettingsToResponseFile() {
        int result = 0;
        int line = 0;
        super.saveSettingsToResponseFile();
        ResponseFile rf = Driver.getInstance().getResponseFile();
        // The File Server section is rebuilt from scratch; if it cannot be removed, setup stops
        // with an exception.
        if (!rf.deleteSection("NWI:File Server", false)) {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.rferror"));
            throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.rferror"));
        }
        // Prompt is saved as "false" so that a later run from this file does not ask for the name
        // again.
        rf.putString("NWI:File Server", "Prompt", "false");
        rf.putString("NWI:File Server", "Servername", servername);
        rf.putString("NWI:File Server", "Server Id Number", sipxnum);
        // Language and display settings are saved only on a fresh install, since on upgrade they
        // are detected rather than chosen.
        if (!upgrade) {
            rf.putString("NWI:Language", "Additional Languages", addlangs);
            rf.putString("NWI:Language", "Server Language", String.valueOf(curlangid));
            rf.putString("NWI:NDS", "Admin Language", String.valueOf(adminlangid));
            if (usesvgadisp)
                rf.putString("NWI:Locale", "Uses Vgadisp", "true");
            else
                rf.putString("NWI:Locale", "Uses Vgadisp", "false");
        }
        String[] args = new String[1];
        if (upgrade) {
            try {
                // Volume and container conversion each turn an exception into -1 and only log a
                // non-zero result, so a failure does not stop the rest of the upgrade.
                result = TargetNode.getServerProxy().convertVolumeFiles();
            }
            catch (Exception e) {
                log.writeLogFile(this, 1, 1, e.getMessage());
                result = -1;
            }
            if (result != 0)
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.vferror"));
            try {
                result = TargetNode.getServerProxy().convertContainerFiles();
            }
            catch (Exception e) {
                log.writeLogFile(this, 1, 1, e.getMessage());
                result = -1;
            }
            if (result != 0)
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.cferror"));
            if (rf == null) {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.rferror"));
                log.writeLogFile(this, 4, 2, "Response file is null when removing old products from products.dat in NWIInstallNode");
            }
            // The product database is opened once for both removal passes and closed after them;
            // if opening fails, both passes are skipped and only an error is logged.
            NInPDB Pdb = new NInPDB();
            Util.writeToLog("products.log", "sys:ni/data", "-------------\nAbout to open Products Database to delete old products\n-----------------", false);
            result = Pdb.open();
            if (result == 0) {
                boolean moreproducts = true;
                // The first pass searches a fixed list: this ID, then the 15 IDs set by cases 0 to
                // 14 of the switch below, 16 in all, each with a fresh walk of the database.
                String nextproduct = "410PT3";
                int i = 0;
                products:
                while (moreproducts) {
                    int count = 0;
                    String productID = null;
                    Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("looking for product ").append(nextproduct).toString(), false);
                    // Walks the records starting from a null ID and moves on through
                    // getNextProductID. The walk ends when getProductInfo fails, when the next ID
                    // begins with a zero byte, or after 100 records.
                    while (Pdb.getProductInfo(productID) == 0) {
                        count++;
                        byte[] id = Pdb.getCurProductID();
                        productID = new String(id);
                        productID = productID.trim();
                        Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("   Product ID ").append(productID).append("found").toString(), false);
                        // Comparison is on the trimmed ID in upper case, so case and padding do
                        // not matter.
                        if (productID.toUpperCase().equals(nextproduct)) {
                            Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("   Match for Product ID ").append(productID).toString(), false);
                            // A match is cleared by blanking its version, description and the
                            // three file fields and writing the record back.
                            Pdb.setProductVersion("");
                            Pdb.setProductDescription("");
                            Pdb.setConfigNLM("");
                            Pdb.setConfigTextFile("");
                            Pdb.setUninstallNLM("");
                            if ((result = Pdb.updateProductInfo()) == 0)
                                Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("    Product ID ").append(productID).append(" was removed").toString(), false);
                            else {
                                args[0] = nextproduct;
                                log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror", args));
                            }
                        }
                        id = Pdb.getNextProductID();
                        productID = new String(id);
                        // Reaching 100 records shows an error box, logs it and leaves the whole
                        // first pass, skipping the remaining product IDs.
                        if (count >= 100) {
                            PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
                            MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("Driver.DefaultTitle"), mf.getMessage("InstallProduct.ProductsDatError"), 3, 0);
                            box.display();
                            box.dispose();
                            InstallLog log = Driver.getInstance().getLogFile();
                            log.writeLogFile(this, 1, 3, mf.getMessage("InstallProduct.ProductsDatError"));
                            break products;
                        }
                        if (id[0] == 0)
                            break;
                    }
                    // Chooses the next ID to search; after "NWIP4" has been set and searched, the
                    // default case ends the loop.
                    switch (i) {
                        case 0:
                            nextproduct = "410PT4";
                            break;
                        case 1:
                            nextproduct = "410IT6";
                            break;
                        case 2:
                            nextproduct = "410PT6";
                            break;
                        case 3:
                            nextproduct = "MPR30_PTF";
                            break;
                        case 4:
                            nextproduct = "SPACK";
                            break;
                        case 5:
                            nextproduct = "PRTS_UPD";
                            break;
                        case 6:
                            nextproduct = "WEB_UPD";
                            break;
                        case 7:
                            nextproduct = "DHCP_UPD";
                            break;
                        case 8:
                            nextproduct = "NWMACUPD";
                            break;
                        case 9:
                            nextproduct = "MPR_UPD";
                            break;
                        case 10:
                            nextproduct = "TCPN02";
                            break;
                        case 11:
                            nextproduct = "TCPN03";
                            break;
                        case 12:
                            nextproduct = "TCPN04";
                            break;
                        case 13:
                            nextproduct = "TCPN05";
                            break;
                        case 14:
                            nextproduct = "NWIP4";
                            break;
                        default:
                            moreproducts = false;
                            break;
                    }
                    i++;
                }
                if (rf != null) {
                    Util.writeToLog("products.log", "sys:ni/data", "-------------\nAbout to open Products Database to delete old products from RF list\n-----------------", false);
                    i = 1;
                    oldProducts:
                    while (true) {
                        // The second pass reads "Product 1", "Product 2", and so on from the
                        // response file until an entry is missing, and removes each one with the
                        // same walk.
                        String tmp1 = rf.getString("NWI:Old Products", new StringBuffer("Product ").append(i).toString());
                        if (tmp1 == null || tmp1 == "")
                            break;
                        String productID = null;
                        int count = 0;
                        Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("looking for product ").append(tmp1).toString(), false);
                        while (Pdb.getProductInfo(productID) == 0) {
                            count++;
                            byte[] id = Pdb.getCurProductID();
                            productID = new String(id);
                            productID = productID.trim();
                            Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("   Product ID ").append(productID).append("found").toString(), false);
                            if (productID.toUpperCase().equals(tmp1.toUpperCase())) {
                                Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("   Match for Product ID ").append(productID).toString(), false);
                                Pdb.setProductVersion("");
                                Pdb.setProductDescription("");
                                Pdb.setConfigNLM("");
                                Pdb.setConfigTextFile("");
                                Pdb.setUninstallNLM("");
                                if ((result = Pdb.updateProductInfo()) == 0)
                                    Util.writeToLog("products.log", "sys:ni/data", new StringBuffer("    Product ID ").append(productID).append(" was removed").toString(), false);
                                else {
                                    args[0] = tmp1;
                                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror", args));
                                }
                            }
                            id = Pdb.getNextProductID();
                            productID = new String(id);
                            // Hitting the 100-record limit here abandons all remaining entries of
                            // the response-file list.
                            if (count >= 100) {
                                PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
                                MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("Driver.DefaultTitle"), mf.getMessage("InstallProduct.ProductsDatError"), 3, 0);
                                box.display();
                                box.dispose();
                                InstallLog log = Driver.getInstance().getLogFile();
                                log.writeLogFile(this, 1, 3, mf.getMessage("InstallProduct.ProductsDatError"));
                                break oldProducts;
                            }
                            if (id[0] == 0)
                                break;
                        }
                        i++;
                    }
                }
                // A close failure is only logged.
                if ((result = Pdb.close()) != 0)
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror2"));
            } else
                log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror3"));
            FileLocation f = null;
            String path = null;
            try {
                path = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
                f = new FileLocation(new StringBuffer(String.valueOf(path)).append("/SYSTEM").toString());
                f.validate(true, true);
                if (f != null) {
                    // When SYSTEM/nma2.ncf exists, the first line matching "hostmib" and the first
                    // matching "servinst" are each commented out with a leading "#".
                    if (f.fileExists("nma2.ncf")) {
                        ConfigFile nma2 = ConfigFile.open(ToolKit.getDefaultToolKit().getServerName(), "SYS:/SYSTEM", "nma2.ncf");
                        result = nma2.search("hostmib", 0);
                        if (result != -1) {
                            String s = nma2.readLine(result);
                            nma2.writeLine(new StringBuffer("#").append(s).toString(), result);
                        }
                        result = nma2.search("servinst", 0);
                        if (result != -1) {
                            String s = nma2.readLine(result);
                            nma2.writeLine(new StringBuffer("#").append(s).toString(), result);
                        }
                        nma2.close();
                    }
                }
            }
            catch (Exception fe) {
                fe.printStackTrace();
            }
        } else {
            // A fresh install writes the server language into LCONFIG.SYS first, then sets the
            // admin user's language in the tree.
            SetNetWareLangValue(curlangid, bootpath);
            SetAdminUserLangValue(adminlangid);
            args = null;
            // Both tokens go to sncf.search together; -1 means no matching load line was found.
            args = new String[2];
            args[0] = "load ";
            args[1] = "vgadisp.nlm";
            // Keeps the VGADISP load line consistent with the setting: inserted at the end if
            // wanted and absent, deleted if present but unwanted.
            if (usesvgadisp) {
                if ((result = sncf.search(args, 0, true)) == -1)
                    sncf.insertLine("LOAD VGADISP.NLM", "END");
            } else if ((result = sncf.search(args, 0, true)) != -1)
                sncf.deleteLine(result);
        }
        NWIRunScripts scriptClass = null;
        Driver d1 = Driver.getInstance();
        String exitClass = new String("com.novell.application.install.server.NWIRunScripts");
        Object r1 = null;
        try {
            // The script runner is created by class name; a failure is logged and handed to the
            // driver's abortError.
            Class c1 = Class.forName(exitClass);
            r1 = c1.newInstance();
        }
        catch (Exception e) {
            String str_to_write1 = new StringBuffer("Could not instantiate ").append(exitClass).append(" class or its instance").toString();
            log.writeLogFile(this, 1, 3, str_to_write1);
            d1.abortError(e);
        }
        if (r1 != null) {
            scriptClass = (NWIRunScripts) r1;
            // The new instance is registered with the driver for cleanup.
            d1.setCleanUp(r1);
        }
        if (scriptClass != null) {
            // The script list always starts with the default close script, then adds
            // semicolon-separated entries from four response-file keys in order: the NWI support
            // pack and close scripts, then the "Support Pack Script" section's two keys.
            scriptClass.scripts = new Vector();
            scriptClass.scripts.addElement(new String("c:\\nwupdate\\defclose.ils"));
            if (rf != null) {
                String tmp1 = rf.getString("NWI:Install Script", "Support Pack Script");
                if (tmp1 != null && tmp1 != "") {
                    StringTokenizer strtok = new StringTokenizer(tmp1, ";");
                    while (strtok.hasMoreTokens())
                        scriptClass.scripts.addElement(strtok.nextToken());
                }
                tmp1 = rf.getString("NWI:Install Script", "Close Script");
                if (tmp1 != null && tmp1 != "") {
                    StringTokenizer strtok = new StringTokenizer(tmp1, ";");
                    while (strtok.hasMoreTokens())
                        scriptClass.scripts.addElement(strtok.nextToken());
                }
                tmp1 = rf.getString("Support Pack Script", "Support Pack Script");
                if (tmp1 != null && tmp1 != "") {
                    StringTokenizer strtok = new StringTokenizer(tmp1, ";");
                    while (strtok.hasMoreTokens())
                        scriptClass.scripts.addElement(strtok.nextToken());
                }
                tmp1 = rf.getString("Support Pack Script", "Close Script");
                if (tmp1 != null && tmp1 != "") {
                    StringTokenizer strtok = new StringTokenizer(tmp1, ";");
                    while (strtok.hasMoreTokens())
                        scriptClass.scripts.addElement(strtok.nextToken());
                }
            }
        }
        // The two boot files are closed only when they were opened in registerSettingsPanels.
        if (rf != null && replaceDosConfig) {
            dosConfig.close();
            dosAuto.close();
        }
        sncf.close();
        ancf.close();
    }

    /**
     * Sets the shared static value directly, without passing it on to docf or ancf.
     */
    public static void setIDNum(String num) {
        sipxnum = num;
    }

    /**
     * Updates the shared value and, once docf exists, writes the upper-cased number into ancf
     * through NWIDoCFWork.
     */
    public void setIpxnum(String num) {
        sipxnum = num;
        if (docf != null)
            NWIDoCFWork.setIpxnum(num.toUpperCase(), ancf);
    }

    /**
     * Selects or clears the profile FilterItem for a language. The item is looked up by name and
     * changed only if exactly one match exists; no match or several matches is logged as a
     * warning. A null profile or a ProfileException stops setup with an exception.
     */
    public void setLanguageFilterItem(int langID, boolean value) {
        String FILTER_CLASS_NAME = "com.novell.application.install.FilterItem";
        String NAME_ATTRIBUTE = "name";
        // Item names are "LangID" plus the id, e.g. 4 gives "LangID4".
        String fiName = new StringBuffer("LangID").append(langID).toString();
        int count = 0;
        InstallObject obj = null;
        if (profile != null) {
            try {
                com.novell.application.install.Enum e = profile.findObjects(FILTER_CLASS_NAME, NAME_ATTRIBUTE, fiName);
                // Counts every match; obj keeps the last one, and it is used only when the count
                // is exactly one.
                while (e.hasMoreElements()) {
                    obj = (InstallObject) e.nextElement();
                    count++;
                }
                if (count < 1)
                    obj = null;
                else if (count > 1)
                    obj = null;
                if (obj == null) {
                    String[] args = new String[1];
                    args[0] = fiName;
                    log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.profileerror2", args));
                } else
                    ((FilterItem) obj).setIsSelected(value);
            }
            catch (ProfileException pe) {
                pe.printStackTrace();
                log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
                throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
            }
        } else {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
            throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
        }
    }

    /**
     * Stores the name as given and, once docf exists, passes it on upper-cased; before that only
     * the field changes.
     */
    public void setServername(String name) {
        servername = name;
        if (docf != null)
            docf.setServername(name.toUpperCase());
    }
}
