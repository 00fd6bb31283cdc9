/*
 * Publishes the appliance's file-protocol settings (NCP, CIFS, HTTP, HTTPS, FTP, NFS, AFP) and
 * authentication-source settings (NDS, NT domain, NIS, LDAP) as a tree of text commands, and
 * serves get, set, add, remove, clear, export, apply, cancel and health requests on them.
 * initContexts ties each command text to an integer id, and every command method switches on that
 * id to read or change configuration objects held in two Hashtables keyed by lowercase names.
 * loadSettingsExtension must run before any command, since it fills both tables, registers the
 * NMAS tag scanner and handler, and hooks one listener into the address events. Changes stay in
 * memory until commandApply persists them, and commandCancel restores them.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_LDAP;
import com.valrotec.client.AuthSource_NDS;
import com.valrotec.client.AuthSource_NIS;
import com.valrotec.client.AuthSource_NTDomain;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressPortPair;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.Protocol_AFP;
import com.valrotec.client.Protocol_AuthBase;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_CIFS;
import com.valrotec.client.Protocol_CIFS_Share_Client;
import com.valrotec.client.Protocol_FTP;
import com.valrotec.client.Protocol_HTTP;
import com.valrotec.client.Protocol_HTTP_MIMEType_Client;
import com.valrotec.client.Protocol_NFS;
import com.valrotec.client.Protocol_NFS_Share_Client;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.AuthSourceConfig_LDAP;
import com.valrotec.server.AuthSourceConfig_NDS;
import com.valrotec.server.AuthSourceConfig_NIS;
import com.valrotec.server.AuthSourceConfig_NTDomain;
import com.valrotec.server.BaseServerConstants;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.ProtocolConfig_AFP;
import com.valrotec.server.ProtocolConfig_CIFS;
import com.valrotec.server.ProtocolConfig_FTP;
import com.valrotec.server.ProtocolConfig_HTTP;
import com.valrotec.server.ProtocolConfig_HTTPS;
import com.valrotec.server.ProtocolConfig_NCP;
import com.valrotec.server.ProtocolConfig_NFS;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPEventListenerBase;
import com.valrotec.server.TAPSettingsExtensionBase;
import com.valrotec.server.TAPTagHandlerBase;
import com.valrotec.server.TAPTextFileScanner;
import com.valrotec.server.TagFileManagerAuthsource_NMAS_CFG;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Set commands never write to storage; they change the objects held in m_htProtocols and
 * m_htAuthSources. The collision checks, the event listener, the NMAS tag handler and the health
 * checks all read those same objects, so a change made by one command is visible to the next
 * command before any apply.
 */
public class TAPSettings_Protocols extends TAPSettingsExtensionBase implements BaseServerConstants {

    /**
     * Passes the fixed string "11" to the base constructor and sets up nothing else; both
     * configuration tables stay null until loadSettingsExtension runs, so no command may be served
     * before that call.
     */
    public TAPSettings_Protocols() {
        super("11");
    }

    /**
     * Tag form of the NMAS configuration file path; the scanner registration in
     * loadSettingsExtension uses the prefixed form below.
     */
    public static final String NMAS_CMD_FILE_TAG = "/etc/nmas.cfg";
    /**
     * Prefixing "sys:" gives "sys:/etc/nmas.cfg", the name handed to
     * TagFileManagerAuthsource_NMAS_CFG in loadSettingsExtension.
     */
    public static final String NMAS_CMD_FILE = "sys:" + NMAS_CMD_FILE_TAG;

    /* command context identifiers */
    public static final int ENTRY_MIN_CIFS_SERVER_NAME = 0;

    /**
     * Root of the protocol command tree. In commandGet only this id and CMD_AUTHSRC may be
     * answered from a cache. Set, remove and clear reject this id with -6, while add accepts a
     * whole protocol profile for it.
     */
    private static final int CMD_PROT = 1;

    /**
     * Each protocol owns a block of ids: the block base names the protocol node itself, and its
     * settings are the base plus a small offset. For example, NCP uses 10 to 13 and CIFS uses 20
     * to 35, so the blocks must stay far enough apart not to overlap.
     */
    private static final int CMD_PROT_NCP = 10;

    private static final int CMD_PROT_NCP_ENABLE = CMD_PROT_NCP + 1;
    private static final int CMD_PROT_NCP_ADDRESS = CMD_PROT_NCP + 2;
    private static final int CMD_PROT_NCP_NAME = CMD_PROT_NCP + 3;

    private static final int CMD_PROT_CIFS = 20;

    private static final int CMD_PROT_CIFS_ENABLE = CMD_PROT_CIFS + 1;
    private static final int CMD_PROT_CIFS_ADDRESS = CMD_PROT_CIFS + 2;
    private static final int CMD_PROT_CIFS_NAME = CMD_PROT_CIFS + 3;
    private static final int CMD_PROT_CIFS_AUTHSOURCE = CMD_PROT_CIFS + 4;
    private static final int CMD_PROT_CIFS_WORKGROUP = CMD_PROT_CIFS + 5;
    private static final int CMD_PROT_CIFS_SHARE = CMD_PROT_CIFS + 6;
    /**
     * Ids ending in _X take a share name as command parameter 0, matching the "}#$[x]&*{" slot in
     * the command text published by initContexts; their handlers read the name back with
     * getCommandParam(0).
     */
    private static final int CMD_PROT_CIFS_SHARE_X = CMD_PROT_CIFS + 7;
    private static final int CMD_PROT_CIFS_SHARE_X_NAME = CMD_PROT_CIFS + 8;
    private static final int CMD_PROT_CIFS_SHARE_X_PATH = CMD_PROT_CIFS + 9;
    private static final int CMD_PROT_CIFS_SHARE_X_COMMENT = CMD_PROT_CIFS + 10;
    private static final int CMD_PROT_CIFS_COMMENT = CMD_PROT_CIFS + 11;
    private static final int CMD_PROT_CIFS_UNICODE = CMD_PROT_CIFS + 12;
    private static final int CMD_PROT_CIFS_OPLOCKS = CMD_PROT_CIFS + 13;
    private static final int CMD_PROT_CIFS_ASYNCREAD = CMD_PROT_CIFS + 14;
    private static final int CMD_PROT_CIFS_PATH = CMD_PROT_CIFS + 15;

    /**
     * HTTP ids run from 40 to 49. Offset 4 is not assigned, so WEBDAV is 45 and the MIME type ids
     * follow at 46 to 49.
     */
    private static final int CMD_PROT_HTTP = 40;

    private static final int CMD_PROT_HTTP_ENABLE = CMD_PROT_HTTP + 1;
    private static final int CMD_PROT_HTTP_ADDRESS = CMD_PROT_HTTP + 2;
    private static final int CMD_PROT_HTTP_PORT = CMD_PROT_HTTP + 3;
    private static final int CMD_PROT_HTTP_WEBDAV = CMD_PROT_HTTP + 5;
    private static final int CMD_PROT_HTTP_MIMETYPE = CMD_PROT_HTTP + 6;
    private static final int CMD_PROT_HTTP_MIMETYPE_X = CMD_PROT_HTTP + 7;
    private static final int CMD_PROT_HTTP_MIMETYPE_X_NAME = CMD_PROT_HTTP + 8;
    private static final int CMD_PROT_HTTP_MIMETYPE_X_EXTENSION = CMD_PROT_HTTP + 9;

    private static final int CMD_PROT_HTTPS = 50;

    private static final int CMD_PROT_HTTPS_ENABLE = CMD_PROT_HTTPS + 1;
    private static final int CMD_PROT_HTTPS_ADDRESS = CMD_PROT_HTTPS + 2;
    private static final int CMD_PROT_HTTPS_PORT = CMD_PROT_HTTPS + 3;

    /**
     * FTP ids run from 60 to 71. MAX, INTRUDER and IDLE are intermediate nodes (65, 67, 70) whose
     * leaves sit just above them; for example, CMD_PROT_FTP_MAX_SESSIONS = 65 + 1 = 66. This
     * mirrors multi-word commands such as "protocol ftp max sessions" and "protocol ftp idle
     * timeout".
     */
    private static final int CMD_PROT_FTP = 60;

    private static final int CMD_PROT_FTP_ENABLE = CMD_PROT_FTP + 1;
    private static final int CMD_PROT_FTP_ADDRESS = CMD_PROT_FTP + 2;
    private static final int CMD_PROT_FTP_PORT = CMD_PROT_FTP + 3;
    public static final int CMD_PROT_FTP_LOGLEVEL = CMD_PROT_FTP + 4;
    public static final int CMD_PROT_FTP_MAX = CMD_PROT_FTP + 5;
    public static final int CMD_PROT_FTP_MAX_SESSIONS = CMD_PROT_FTP_MAX + 1;
    public static final int CMD_PROT_FTP_INTRUDER = CMD_PROT_FTP + 7;
    public static final int CMD_PROT_FTP_INTRUDER_ATTEMPTS = CMD_PROT_FTP_INTRUDER + 1;
    public static final int CMD_PROT_FTP_INTRUDER_RESETTIME = CMD_PROT_FTP_INTRUDER + 2;
    public static final int CMD_PROT_FTP_IDLE = CMD_PROT_FTP + 10;
    public static final int CMD_PROT_FTP_IDLE_TIMEOUT = CMD_PROT_FTP_IDLE + 1;

    /**
     * NFS ids run from 80 to 95. CMD_PROT_NFS_UMASK is published under the word "mask". The PATH,
     * READONLY, ANONYMOUS and ROOT ids let one command line carry a share together with its path
     * and flags.
     */
    private static final int CMD_PROT_NFS = 80;

    private static final int CMD_PROT_NFS_ENABLE = CMD_PROT_NFS + 1;
    private static final int CMD_PROT_NFS_ADDRESS = CMD_PROT_NFS + 2;
    private static final int CMD_PROT_NFS_AUTHSOURCE = CMD_PROT_NFS + 3;
    private static final int CMD_PROT_NFS_SHARE = CMD_PROT_NFS + 4;
    private static final int CMD_PROT_NFS_SHARE_X = CMD_PROT_NFS + 5;
    private static final int CMD_PROT_NFS_SHARE_X_NAME = CMD_PROT_NFS + 6;
    private static final int CMD_PROT_NFS_SHARE_X_PATH = CMD_PROT_NFS + 7;
    private static final int CMD_PROT_NFS_SHARE_X_READONLY = CMD_PROT_NFS + 8;
    private static final int CMD_PROT_NFS_SHARE_X_ANONYMOUS = CMD_PROT_NFS + 9;
    private static final int CMD_PROT_NFS_SHARE_X_ROOT = CMD_PROT_NFS + 10;
    private static final int CMD_PROT_NFS_UMASK = CMD_PROT_NFS + 11;
    private static final int CMD_PROT_NFS_PATH = CMD_PROT_NFS + 12;
    private static final int CMD_PROT_NFS_READONLY = CMD_PROT_NFS + 13;
    private static final int CMD_PROT_NFS_ANONYMOUS = CMD_PROT_NFS + 14;
    private static final int CMD_PROT_NFS_ROOT = CMD_PROT_NFS + 15;

    /**
     * AFP ids are 100 to 102, the highest protocol ids, well below the authentication-source block
     * that starts at 1000.
     */
    private static final int CMD_PROT_AFP = 100;

    private static final int CMD_PROT_AFP_ENABLE = CMD_PROT_AFP + 1;
    private static final int CMD_PROT_AFP_DATANAME = CMD_PROT_AFP + 2;

    /**
     * Root of the authentication-source tree. Like CMD_PROT it is cacheable in commandGet, set
     * rejects it with -6, and remove and clear fall through to their default -4. Add copies a
     * whole source profile into the existing entry.
     */
    private static final int CMD_AUTHSRC = 1000;

    /**
     * Source blocks use base plus offset like the protocol blocks. commandSet has no branch for
     * the _AVAILABLE ids, so setting one ends in its default -11 error.
     */
    private static final int CMD_AUTHSRC_NDS = 1010;

    private static final int CMD_AUTHSRC_NDS_ENABLE = CMD_AUTHSRC_NDS + 1;
    private static final int CMD_AUTHSRC_NDS_AVAILABLE = CMD_AUTHSRC_NDS + 2;

    private static final int CMD_AUTHSRC_NTDOMAIN = 1020;

    private static final int CMD_AUTHSRC_NTDOMAIN_ENABLE = CMD_AUTHSRC_NTDOMAIN + 1;
    private static final int CMD_AUTHSRC_NTDOMAIN_AVAILABLE = CMD_AUTHSRC_NTDOMAIN + 2;
    private static final int CMD_AUTHSRC_NTDOMAIN_DOMAIN = CMD_AUTHSRC_NTDOMAIN + 3;
    private static final int CMD_AUTHSRC_NTDOMAIN_PDCNAME = CMD_AUTHSRC_NTDOMAIN + 4;
    private static final int CMD_AUTHSRC_NTDOMAIN_PDCADDRESS = CMD_AUTHSRC_NTDOMAIN + 5;
    private static final int CMD_AUTHSRC_NTDOMAIN_WINSADDRESS = CMD_AUTHSRC_NTDOMAIN + 6;

    private static final int CMD_AUTHSRC_NIS = 1030;

    private static final int CMD_AUTHSRC_NIS_ENABLE = CMD_AUTHSRC_NIS + 1;
    private static final int CMD_AUTHSRC_NIS_AVAILABLE = CMD_AUTHSRC_NIS + 2;
    private static final int CMD_AUTHSRC_NIS_DOMAIN = CMD_AUTHSRC_NIS + 3;
    private static final int CMD_AUTHSRC_NIS_HOST = CMD_AUTHSRC_NIS + 4;

    /**
     * LDAP ids run from 1040 to 1058. They cover the bind context and admin, the password, three
     * host and port pairs, a timeout, the directory platform, the active-directory context, and
     * the cache and purge settings.
     */
    private static final int CMD_AUTHSRC_LDAP = 1040;

    private static final int CMD_AUTHSRC_LDAP_ENABLE = CMD_AUTHSRC_LDAP + 1;
    private static final int CMD_AUTHSRC_LDAP_AVAILABLE = CMD_AUTHSRC_LDAP + 2;
    private static final int CMD_AUTHSRC_LDAP_CONTEXT = CMD_AUTHSRC_LDAP + 3;
    private static final int CMD_AUTHSRC_LDAP_ADMIN = CMD_AUTHSRC_LDAP + 4;
    private static final int CMD_AUTHSRC_LDAP_PASSWORD = CMD_AUTHSRC_LDAP + 5;
    private static final int CMD_AUTHSRC_LDAP_HOST1 = CMD_AUTHSRC_LDAP + 6;
    private static final int CMD_AUTHSRC_LDAP_PORT1 = CMD_AUTHSRC_LDAP + 7;
    private static final int CMD_AUTHSRC_LDAP_HOST2 = CMD_AUTHSRC_LDAP + 8;
    private static final int CMD_AUTHSRC_LDAP_PORT2 = CMD_AUTHSRC_LDAP + 9;
    private static final int CMD_AUTHSRC_LDAP_HOST3 = CMD_AUTHSRC_LDAP + 10;
    private static final int CMD_AUTHSRC_LDAP_PORT3 = CMD_AUTHSRC_LDAP + 11;
    private static final int CMD_AUTHSRC_LDAP_TIMEOUT = CMD_AUTHSRC_LDAP + 12;
    private static final int CMD_AUTHSRC_LDAP_DS = CMD_AUTHSRC_LDAP + 13;
    private static final int CMD_AUTHSRC_LDAP_STARTP = CMD_AUTHSRC_LDAP + 14;
    private static final int CMD_AUTHSRC_LDAP_CACHE_TIME = CMD_AUTHSRC_LDAP + 15;
    private static final int CMD_AUTHSRC_LDAP_PURGE_DAYS = CMD_AUTHSRC_LDAP + 16;
    private static final int CMD_AUTHSRC_LDAP_PURGE_NO_OLD = CMD_AUTHSRC_LDAP + 17;
    private static final int CMD_AUTHSRC_LDAP_PURGE_DEL_DIR = CMD_AUTHSRC_LDAP + 18;

    /**
     * Protocol configurations keyed by "cifs", "ncp", "http", "https", "ftp", "nfs" and "afp".
     * Lookups lowercase the requested name, so the keys must stay lowercase. Hashtable enumeration
     * order is not fixed, so listings, health entries and collision checks visit protocols in no
     * set order.
     */
    private Hashtable m_htProtocols = null;
    /**
     * Authentication-source configurations keyed by "nds", "ntdomain", "nis" and "ldap". The CIFS
     * and NFS configurations are given the NT domain and NIS entries when they are built, so this
     * table must be filled first.
     */
    private Hashtable m_htAuthSources = null;

    /**
     * Length bounds for the CIFS server name, used by the protocol health check. They match the 1
     * to 15 range published for "protocol cifs name"; a 16-character name is reported as a
     * problem.
     */
    public static final int CIFS_NAME_MIN = 1;
    public static final int CIFS_NAME_MAX = 15;

    /**
     * Builds the command table. Each entry ties an id to its command text and to numeric
     * attributes passed through unchanged. The "}#$[x]&*{" token marks a slot for a user-chosen
     * name, read back as command parameter 0. Where two longs follow, they match ranges the set
     * code also checks, such as 0 to 7 for "protocol ftp loglevel". A new id needs an entry here
     * and a branch in each command method that should handle it.
     */
    protected Object[] initContexts() {
        // The multi-word FTP nodes ("protocol ftp max", "protocol ftp intruder", "protocol ftp
        // idle") carry the same single attribute value as the protocol roots; only their leaves
        // hold settings.
        return new ExtensionPublishedEntry[] { new ExtensionPublishedEntry(CMD_PROT, "protocol", 65600),
                new ExtensionPublishedEntry(CMD_PROT_NCP, "protocol ncp", 65600),
                new ExtensionPublishedEntry(CMD_PROT_NCP_ENABLE, "protocol ncp enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_NCP_ADDRESS, "protocol ncp address", 1984, 16),
                new ExtensionPublishedEntry(CMD_PROT_NCP_NAME, "protocol ncp name", 192, 29, 2L, 32L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS, "protocol cifs", 65600),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_ENABLE, "protocol cifs enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_AUTHSOURCE, "protocol cifs authsource", 192, 13, "ntdomain,nds,ldap"),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_ADDRESS, "protocol cifs address", 1984, 16),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_NAME, "protocol cifs name", 192, 24, 1L, 15L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_WORKGROUP, "protocol cifs workgroup", 192, 4, 0L, 32L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_SHARE, "protocol cifs share", 1984, 3, 1L, 254L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_PATH, "protocol cifs path", 384, 19, 1L, 255L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_SHARE_X, "protocol cifs share }#$[x]&*{", 192, 0),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_SHARE_X_NAME, "protocol cifs share }#$[x]&*{ name", 192, 4, 1L, 254L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_SHARE_X_PATH, "protocol cifs share }#$[x]&*{ path", 192, 19, 1L, 255L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_SHARE_X_COMMENT, "protocol cifs share }#$[x]&*{ comment", 192, 15, 0L, 128L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_COMMENT, "protocol cifs comment", 448, 15, 0L, 128L),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_UNICODE, "protocol cifs unicode", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_OPLOCKS, "protocol cifs oplocks", 4288, 2),
                new ExtensionPublishedEntry(CMD_PROT_CIFS_ASYNCREAD, "protocol cifs asyncread", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_HTTP, "protocol http", 65600),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_ENABLE, "protocol http enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_ADDRESS, "protocol http address", 1984, 16),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_PORT, "protocol http port", 192, 1, 1L, 65535L),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_WEBDAV, "protocol http webdav", 64, 2),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_MIMETYPE, "protocol http mimetype", 1984, 15, 0L, 128L),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_MIMETYPE_X, "protocol http mimetype }#$[x]&*{", 65600),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_MIMETYPE_X_NAME, "protocol http mimetype }#$[x]&*{ name", 192, 15, 0L, 128L),
                new ExtensionPublishedEntry(CMD_PROT_HTTP_MIMETYPE_X_EXTENSION, "protocol http mimetype }#$[x]&*{ extension", 1984, 4, 0L, 512L),
                new ExtensionPublishedEntry(CMD_PROT_HTTPS, "protocol https", 65600),
                new ExtensionPublishedEntry(CMD_PROT_HTTPS_ENABLE, "protocol https enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_HTTPS_ADDRESS, "protocol https address", 1984, 16),
                new ExtensionPublishedEntry(CMD_PROT_HTTPS_PORT, "protocol https port", 192, 1, 1L, 65535L),
                new ExtensionPublishedEntry(CMD_PROT_FTP, "protocol ftp", 65600),
                new ExtensionPublishedEntry(CMD_PROT_FTP_ENABLE, "protocol ftp enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_FTP_ADDRESS, "protocol ftp address", 1984, 16),
                new ExtensionPublishedEntry(CMD_PROT_FTP_PORT, "protocol ftp port", 192, 1, 1L, 65535L),
                new ExtensionPublishedEntry(CMD_PROT_FTP_LOGLEVEL, "protocol ftp loglevel", 192, 1, 0L, 7L),
                new ExtensionPublishedEntry(CMD_PROT_FTP_MAX, "protocol ftp max", 65600),
                new ExtensionPublishedEntry(CMD_PROT_FTP_MAX_SESSIONS, "protocol ftp max sessions", 192, 1, 0L, 4000L),
                new ExtensionPublishedEntry(CMD_PROT_FTP_INTRUDER, "protocol ftp intruder", 65600),
                new ExtensionPublishedEntry(CMD_PROT_FTP_INTRUDER_ATTEMPTS, "protocol ftp intruder attempts", 192, 1, 0L, 4000L),
                new ExtensionPublishedEntry(CMD_PROT_FTP_INTRUDER_RESETTIME, "protocol ftp intruder resettime", 192, 1, 1L, 4000L),
                new ExtensionPublishedEntry(CMD_PROT_FTP_IDLE, "protocol ftp idle", 65600),
                new ExtensionPublishedEntry(CMD_PROT_FTP_IDLE_TIMEOUT, "protocol ftp idle timeout", 192, 1, 1L, 84400L),
                new ExtensionPublishedEntry(CMD_PROT_NFS, "protocol nfs", 65600),
                new ExtensionPublishedEntry(CMD_PROT_NFS_ENABLE, "protocol nfs enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_AUTHSOURCE, "protocol nfs authsource", 192, 13, "nis,nds"),
                new ExtensionPublishedEntry(CMD_PROT_NFS_ADDRESS, "protocol nfs address", 1984, 16),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE, "protocol nfs share", 1984, 3, 1L, 255L),
                new ExtensionPublishedEntry(CMD_PROT_NFS_PATH, "protocol nfs path", 384, 19, 1L, 255L),
                new ExtensionPublishedEntry(CMD_PROT_NFS_READONLY, "protocol nfs readonly", 384, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_ANONYMOUS, "protocol nfs anonymous", 384, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_ROOT, "protocol nfs root", 384, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE_X, "protocol nfs share }#$[x]&*{", 65600, 0),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE_X_NAME, "protocol nfs share }#$[x]&*{ name", 192, 4, 1L, 255L),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE_X_PATH, "protocol nfs share }#$[x]&*{ path", 192, 19, 1L, 255L),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE_X_READONLY, "protocol nfs share }#$[x]&*{ readonly", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE_X_ANONYMOUS, "protocol nfs share }#$[x]&*{ anonymous", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_SHARE_X_ROOT, "protocol nfs share }#$[x]&*{ root", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_NFS_UMASK, "protocol nfs mask", 192, 27, 0L, 511L),
                new ExtensionPublishedEntry(CMD_PROT_AFP, "protocol afp", 65600),
                new ExtensionPublishedEntry(CMD_PROT_AFP_ENABLE, "protocol afp enable", 192, 2),
                new ExtensionPublishedEntry(CMD_PROT_AFP_DATANAME, "protocol afp dataname", 192, 23, 1L, 27L),
                new ExtensionPublishedEntry(CMD_AUTHSRC, "authsource", 65600),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NDS, "authsource nds", 65600),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NDS_ENABLE, "authsource nds enable", 192, 2),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NDS_AVAILABLE, "authsource nds available", 69696),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN, "authsource ntdomain", 65600),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN_ENABLE, "authsource ntdomain enable", 192, 2),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN_AVAILABLE, "authsource ntdomain available", 69696),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN_DOMAIN, "authsource ntdomain domain", 192, 4, 0L, 32L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN_PDCNAME, "authsource ntdomain pdcname", 192, 6, 0L, 255L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN_PDCADDRESS, "authsource ntdomain pdcaddress", 192, 20),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NTDOMAIN_WINSADDRESS, "authsource ntdomain winsaddress", 192, 20),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NIS, "authsource nis", 65600),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NIS_ENABLE, "authsource nis enable", 192, 2),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NIS_AVAILABLE, "authsource nis available", 69696),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NIS_DOMAIN, "authsource nis domain", 192, 6, 0L, 255L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_NIS_HOST, "authsource nis host", 192, 6, 0L, 255L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP, "authsource ldap", 65600),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_ENABLE, "authsource ldap enable", 192, 2),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_AVAILABLE, "authsource ldap available", 69696),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_CONTEXT, "authsource ldap context", 192, 25, 0L, 1024L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_ADMIN, "authsource ldap admin", 192, 25, 0L, 1024L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PASSWORD, "authsource ldap password", 192, 15, 1L, 128L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_TIMEOUT, "authsource ldap timeout", 192, 1, 0L, 120L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_HOST1, "authsource ldap host1", 192, 6, 0L, 255L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PORT1, "authsource ldap port1", 192, 18, 1L, 65535L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_HOST2, "authsource ldap host2", 192, 6, 0L, 255L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PORT2, "authsource ldap port2", 192, 18, 1L, 65535L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_HOST3, "authsource ldap host3", 192, 6, 0L, 255L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PORT3, "authsource ldap port3", 192, 18, 1L, 65535L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_DS, "authsource ldap dsplatform", 192, 13, "edir,activedir"),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_STARTP, "authsource ldap activedircontext", 192, 25, 0L, 1024L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_CACHE_TIME, "authsource ldap cachetimeout", 192, 1, 120L, 172800L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PURGE_DAYS, "authsource ldap purgedays", 192, 1, 7L, 720L),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PURGE_NO_OLD, "authsource ldap purgenoold", 192, 2),
                new ExtensionPublishedEntry(CMD_AUTHSRC_LDAP_PURGE_DEL_DIR, "authsource ldap purgedeldir", 192, 2) };
    }

    /**
     * Returns 1 for every parameter, syntax and context. Each command branch does its own checking
     * of values instead.
     */
    public int verifyCommandParameter(String strParameter, String strSyntax, Context cxtContext) {
        return 1;
    }

    /**
     * Fills the source table before the protocol table, because the CIFS and NFS configurations
     * are constructed with the NT domain and NIS entries; reversing the order would pass them
     * null. It then wires the transaction executer: the NMAS file scanner, the tag handler, and
     * one listener for three address events. It must run once before any command method, since all
     * of them dereference the tables.
     */
    public void loadSettingsExtension() {

        // NDS is always enabled
        AuthSource_Base asbNDS = new AuthSourceConfig_NDS(true);
        // NDS is forced on here, and commandSet refuses to disable it, returning -15.
        asbNDS.setEnabled(true);
        // clearDirty follows the forced enable, so whatever change tracking setEnabled performs is
        // reset before the source enters the table.
        asbNDS.clearDirty();

        // Keys are lowercase to match the lowercasing done by getAuthSourceBase.
        m_htAuthSources = new Hashtable();
        m_htAuthSources.put("nds", asbNDS);
        m_htAuthSources.put("ntdomain", new AuthSourceConfig_NTDomain(true));
        m_htAuthSources.put("nis", new AuthSourceConfig_NIS(true));
        m_htAuthSources.put("ldap", new AuthSourceConfig_LDAP(true));

        // Any exception from this reflective instantiation is caught and handed to DEBUG.snoop, so
        // loading always continues with the protocol table.
        try {
            AuthSource_Base asbProtocol = new AuthSource_LDAP();
            asbProtocol = (AuthSource_Base) Class.forName("com.valrotec.client.AuthSource_LDAP").newInstance();
        } catch (Exception e) {
            DEBUG.snoop(e);
        }

        m_htProtocols = new Hashtable();
        // The cast requires the "ntdomain" entry to be an AuthSourceConfig_NTDomain, as put just
        // above; any other type there would throw ClassCastException during loading.
        m_htProtocols.put("cifs", new ProtocolConfig_CIFS(true, (AuthSourceConfig_NTDomain) m_htAuthSources.get("ntdomain")));
        m_htProtocols.put("ncp", new ProtocolConfig_NCP(true));
        m_htProtocols.put("http", new ProtocolConfig_HTTP(true));
        m_htProtocols.put("https", new ProtocolConfig_HTTPS(true));
        m_htProtocols.put("ftp", new ProtocolConfig_FTP(true));
        // The NFS configuration is built with the NIS entry; the same cast rule applies to the
        // "nis" key.
        m_htProtocols.put("nfs", new ProtocolConfig_NFS(true, (AuthSourceConfig_NIS) m_htAuthSources.get("nis")));
        m_htProtocols.put("afp", new ProtocolConfig_AFP(true));

        // initialize the ACM data (if needed)
        ApplianceTransactionExecuter ate = getATE();

        // The scanner is registered under "TagNMAS", the same name commandApply passes to
        // triggerACMClient after an authentication source persists a change. That is how the NMAS
        // file gets regenerated through this scanner.
        ate.registerACMTextFileScanner(new TagFileManagerAuthsource_NMAS_CFG("TagNMAS", NMAS_CMD_FILE));
        // The handler fills the "TagNMAS_ActiveAuthSources" tag from m_htAuthSources, reached
        // through the reference to this object it is given.
        ate.registerACMTagHandler("TagNMAS_ActiveAuthSources", new NMASTagHandler(this));
        // When the executer cannot verify the tag, the NMAS file is initialized through
        // TagFileManagerAuthsource_NMAS_CFG.initFile.
        if (!ate.verifyACMTag("TagNMAS_ActiveAuthSources"))
            TagFileManagerAuthsource_NMAS_CFG.initFile();

        // A single listener serves all three events: eventVeto answers the collision check, and
        // eventPostNotify handles address add and remove.
        ProtocolsEventListener peElistener = new ProtocolsEventListener(this);
        ate.registerEventListener("netcon address remove", peElistener);
        ate.registerEventListener("netcon address add", peElistener);
        ate.registerEventListener("address/port collision check", peElistener);
    }

    /**
     * Keeps protocol address bindings in step with the appliance's network addresses and answers
     * address/port collision checks, reading the outer object's m_htProtocols directly.
     */
    static class ProtocolsEventListener extends TAPEventListenerBase {

        /**
         * Back reference to the settings object, used only to reach its protocol table.
         */
        private final TAPSettings_Protocols settings;

        ProtocolsEventListener(TAPSettings_Protocols settings) {
            this.settings = settings;
        }

        /**
         * Returns true only for "address/port collision check", and only when some protocol
         * without flag 524288 collides with the pair in the parameter; every other event returns
         * false. On a veto it records the colliding protocol under "_Context_Veto_Source", which
         * the check*Veto methods read to build their -69 error. The context must therefore be a
         * Hashtable.
         */
        public boolean eventVeto(String strEvent, String strAction, TAPNamedValue[] tnvParameters, int index, Context cxtContext) {

            if (strEvent.equalsIgnoreCase("address/port collision check")) {
                // The parameter at index must be a TAPValue wrapping an IPAddressPortPair; the
                // check methods of the outer class build exactly that.
                IPAddressPortPair addressPortToTest = (IPAddressPortPair) ((TAPValue) tnvParameters[index]).getValue();
                Enumeration enumElements = settings.m_htProtocols.elements();
                while (enumElements.hasMoreElements()) {

                    Protocol_Base protocolCheck = (Protocol_Base) enumElements.nextElement();
                    // protocols flagged as being tested are skipped
                    if (protocolCheck.testFlags(524288))
                        continue;

                    // The first colliding protocol ends the loop. When several collide, which one
                    // is named follows Hashtable order, not any priority.
                    if (protocolCheck.getCollisionTestObject().testCollision(addressPortToTest)) {
                        ((Hashtable) cxtContext).put("_Context_Veto_Source", "protocol " + protocolCheck.getProtocolName());
                        return true;
                    }
                }

                return false;
            }

            // Events other than the collision check are never vetoed.
            return false;
        }

        /**
         * Runs after an address change has gone through. A removed address is dropped from every
         * protocol, enabled or not. An added address is bound only to enabled protocols that have
         * no address at all, so existing bindings never change. Other events are ignored.
         */
        public void eventPostNotify(String strEvent, String strAction, TAPNamedValue[] tnvParameters, int index, Context cxtContext) {

            if (strEvent.equalsIgnoreCase("netcon address remove")) {
                // remove the address from the protocol binding
                String strRemove = ((TAPValue) tnvParameters[index]).getHostAddress();
                Enumeration enumElements = settings.m_htProtocols.elements();
                while (enumElements.hasMoreElements()) {

                    Protocol_Base protocolTest = (Protocol_Base) enumElements.nextElement();
                    // removeAddress is called on every protocol without first checking that the
                    // protocol holds the address.
                    protocolTest.removeAddress(strRemove);
                }

                return;
            } else if (strEvent.equalsIgnoreCase("netcon address add")) {
                // bind the new address to enabled protocols that have no address yet
                String strAdd = ((TAPValue) tnvParameters[index]).getHostAddress();
                Enumeration enumElements = settings.m_htProtocols.elements();
                while (enumElements.hasMoreElements()) {

                    Protocol_Base protocolTest = (Protocol_Base) enumElements.nextElement();
                    // Example: if HTTP is enabled with no address and FTP is enabled with one,
                    // only HTTP receives the new address; a disabled protocol with no address gets
                    // nothing.
                    if (protocolTest.getEnabled() && (protocolTest.getAddressCount() == 0))
                        protocolTest.addAddress(strAdd);
                }

                return;
            }
        }
    }

    /**
     * Supplies the data lines of the NMAS configuration tag: one NMAS id per available
     * authentication source, in a fixed order.
     */
    static class NMASTagHandler extends TAPTagHandlerBase {

        private final TAPSettings_Protocols settings;

        NMASTagHandler(TAPSettings_Protocols settings) {
            this.settings = settings;
        }

        /**
         * Acts only when the NMAS scanner asks for "TagNMAS_ActiveAuthSources"; any other scanner
         * or tag leaves the scanner untouched.
         */
        public void queryTagValue(String tag, TAPTextFileScanner tfs) {

            // verify we are looking at the right handler
            if (!(tfs instanceof TagFileManagerAuthsource_NMAS_CFG))
                return;

            if (tag.equalsIgnoreCase("TagNMAS_ActiveAuthSources")) {

                // populate the scanner with the available authsources,
                // in nds/ldap/pdc order
                AuthSource_NDS asNDS = null;
                AuthSource_LDAP asLDAP = null;
                AuthSource_NTDomain asPDC = null;
                AuthSource_NIS asNIS = null;

                // Sources are sorted into one variable per kind, so the output order does not
                // depend on Hashtable enumeration order. A source that is not available leaves its
                // variable null and produces no line.
                Enumeration enumSources = settings.m_htAuthSources.elements();
                while (enumSources.hasMoreElements()) {
                    AuthSource_Base asTest = (AuthSource_Base) enumSources.nextElement();

                    if (asTest.isAvailable()) {

                        // check which kind of source we got here
                        if (asTest instanceof AuthSource_LDAP)
                            asLDAP = (AuthSource_LDAP) asTest;
                        else if (asTest instanceof AuthSource_NTDomain)
                            asPDC = (AuthSource_NTDomain) asTest;
                        else if (asTest instanceof AuthSource_NDS)
                            asNDS = (AuthSource_NDS) asTest;
                        else if (asTest instanceof AuthSource_NIS)
                            asNIS = (AuthSource_NIS) asTest;
                    }
                }

                // Lines are written NDS first, then LDAP, then NT domain, and only these three
                // kinds add a line. Example: with NDS and LDAP available and the NT domain
                // unavailable, the tag gets two lines, the NDS id followed by the LDAP id.
                if (null != asNDS)
                    tfs.addTagDataLine(asNDS.getNMASID());
                if (null != asLDAP)
                    tfs.addTagDataLine(asLDAP.getNMASID());
                if (null != asPDC)
                    tfs.addTagDataLine(asPDC.getNMASID());
                return;
            }
        }
    }

    /**
     * Gives an enabled protocol that has no address the host address of the first value returned
     * by the executer's "get nodes" query. A disabled protocol, one already bound, a failed or
     * empty query, or an empty host address leaves the protocol unchanged without any error.
     * commandSet calls this after enabling a protocol and before copying in a new profile.
     */
    private void ensureAddress(Protocol_Base protocolBase) {

        // ensure address
        if (protocolBase.getEnabled() && (protocolBase.getAddressCount() == 0)) {
            TAPReturnValue[] trvNodes = getATE().invoke("get", "nodes");
            // The success test comes first, so the cast and getHostAddress run only on a non-empty
            // successful result.
            if (!trvNodes[0].isSuccessNotEmpty() || ((TAPValue) (trvNodes[0])).getHostAddress().equals(""))
                return;
            protocolBase.addAddress(((TAPValue) (trvNodes[0])).getHostAddress());
        }
    }

    /**
     * Typed shortcuts over getProtocolBase. Each cast assumes the table holds the matching
     * ProtocolConfig class under that key, as loadSettingsExtension puts it.
     */
    private ProtocolConfig_NCP getNCP() {
        return (ProtocolConfig_NCP) getProtocolBase("ncp");
    }

    private ProtocolConfig_CIFS getCIFS() {
        return (ProtocolConfig_CIFS) getProtocolBase("cifs");
    }

    private ProtocolConfig_NFS getNFS() {
        return (ProtocolConfig_NFS) getProtocolBase("nfs");
    }

    private ProtocolConfig_HTTP getHTTP() {
        return (ProtocolConfig_HTTP) getProtocolBase("http");
    }

    private ProtocolConfig_HTTPS getHTTPS() {
        return (ProtocolConfig_HTTPS) getProtocolBase("https");
    }

    private ProtocolConfig_FTP getFTP() {
        return (ProtocolConfig_FTP) getProtocolBase("ftp");
    }

    private ProtocolConfig_AFP getAFP() {
        return (ProtocolConfig_AFP) getProtocolBase("afp");
    }

    /**
     * Returns null for a null or empty name; otherwise it looks the name up lowercased, so "CIFS"
     * and "cifs" both find the CIFS configuration. An unknown name also yields null.
     */
    private Protocol_Base getProtocolBase(String protocol) {

        if ((null == protocol) || (protocol.length() == 0))
            return null;
        return (Protocol_Base) m_htProtocols.get(protocol.toLowerCase());
    }

    /**
     * Finds the protocol named by the second word of the parameter's name. For "protocol cifs
     * enable" it skips "protocol" and looks up "cifs"; a name with fewer than two words returns
     * null. The parameter must be a TAPReturnValue for the cast to succeed.
     */
    private Protocol_Base getProtocolBase(TAPNamedValue tnvProtocol) {

        StringTokenizer stTokens = ((TAPReturnValue) tnvProtocol).getNameTokens();
        if (!stTokens.hasMoreTokens())
            return null;
        stTokens.nextToken();
        if (!stTokens.hasMoreTokens())
            return null;
        return getProtocolBase(stTokens.nextToken());
    }

    /**
     * Typed shortcuts over getAuthSourceBase; the casts rely on the Config classes that
     * loadSettingsExtension puts into the table.
     */
    private AuthSourceConfig_NDS getNDS() {
        return (AuthSourceConfig_NDS) getAuthSourceBase("nds");
    }

    private AuthSourceConfig_NTDomain getNTDomain() {
        return (AuthSourceConfig_NTDomain) getAuthSourceBase("ntdomain");
    }

    private AuthSourceConfig_NIS getNIS() {
        return (AuthSourceConfig_NIS) getAuthSourceBase("nis");
    }

    private AuthSourceConfig_LDAP getLDAP() {
        return (AuthSourceConfig_LDAP) getAuthSourceBase("ldap");
    }

    /**
     * Same lookup as getProtocolBase(String), but on the source table; null, empty and unknown
     * names all give null.
     */
    private AuthSource_Base getAuthSourceBase(String authsource) {

        if ((null == authsource) || (authsource.length() == 0))
            return null;
        return (AuthSource_Base) m_htAuthSources.get(authsource.toLowerCase());
    }

    /**
     * Uses the second word of the parameter name, so "authsource ldap port1" resolves to "ldap"; a
     * name with fewer than two words gives null.
     */
    private AuthSource_Base getAuthSourceBase(TAPNamedValue tnvAuthSource) {

        StringTokenizer stTokens = ((TAPReturnValue) tnvAuthSource).getNameTokens();
        if (!stTokens.hasMoreTokens())
            return null;
        stTokens.nextToken();
        if (!stTokens.hasMoreTokens())
            return null;
        return getAuthSourceBase(stTokens.nextToken());
    }

    /**************************************************************************************************
     * Get Command Execution Entries
     **************************************************************************************************/

    private void getProtocolData(Context cxtContext) {

        // Lists every protocol with one return value each. Browser contexts receive a clone of the
        // configuration object, and other contexts only its protocol name. With an empty table, a
        // single value with code 2 and null is collected instead; every list getter here uses this
        // empty-collection marker.
        boolean blEmpty = true;
        Enumeration enumProtocols = m_htProtocols.elements();
        while (enumProtocols.hasMoreElements()) {

            Protocol_Base pbProtocol = (Protocol_Base) enumProtocols.nextElement();
            // browser contexts get a copy of the protocol, others just its name
            cxtContext.collectReturnValue(1, cxtContext.isBrowserContext() ? pbProtocol.clone() : pbProtocol.getProtocolName(), "protocol", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol", true);
        }
    }

    /**
     * Collects NCP's enable flag, then its name and addresses. getNCPEnableValue always returns
     * true, so the later values are collected whether NCP is enabled or not. The same holds for
     * the other protocol data getters.
     */
    private void getNCPData(Context cxtContext) {

        if (!getNCPEnableValue(cxtContext))
            // NCP is disabled
            return;

        getNCPNameValue(cxtContext);
        getNCPAddressValues(cxtContext);
    }

    private boolean getNCPEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getNCP()).getEnabled(), "protocol ncp enable", false);
        return true;
    }

    /**
     * Collects one value per bound address. With none bound, the code 2 marker is collected, so
     * the caller still sees an address entry.
     */
    private void getNCPAddressValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAddresses = getNCP().getAddresses();
        while (enumAddresses.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumAddresses.nextElement(), "protocol ncp address", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol ncp address", true);
        }
    }

    private void getNCPNameValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNCP().getNCPName(), "protocol ncp name", false);
    }

    /**
     * Values are collected in this order, which is the order the caller receives them: name,
     * workgroup, authentication source, comment, unicode, oplocks, async read, addresses, then
     * shares.
     */
    private void getCIFSData(Context cxtContext) {

        if (!getCIFSEnableValue(cxtContext))
            // CIFS is disabled
            return;

        getCIFSNameValue(cxtContext);
        getCIFSWorkgroupValue(cxtContext);
        getCIFSAuthSourceValue(cxtContext);
        getCIFSCommentValue(cxtContext);
        getCIFSUnicodeValue(cxtContext);
        getCIFSOpLocksValue(cxtContext);
        getCIFSAsyncValue(cxtContext);
        getCIFSAddressValues(cxtContext);
        getCIFSShareValues(cxtContext);
    }

    private boolean getCIFSEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getCIFS()).getEnabled(), "protocol cifs enable", false);
        return true;
    }

    private void getCIFSAddressValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAddresses = ((Protocol_Base) getCIFS()).getAddresses();
        while (enumAddresses.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumAddresses.nextElement(), "protocol cifs address", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol cifs address", true);
        }
    }

    private void getCIFSNameValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getCIFSName(), "protocol cifs name", false);
    }

    private void getCIFSAuthSourceValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getAuthenticationSource(), "protocol cifs authsource", false);
    }

    private void getCIFSWorkgroupValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getWorkgroup(), "protocol cifs workgroup", false);
    }

    private void getCIFSCommentValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getComment(), "protocol cifs comment", false);
    }

    private void getCIFSUnicodeValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getUnicode(), "protocol cifs unicode", false);
    }

    private void getCIFSOpLocksValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getOpLocks(), "protocol cifs oplocks", false);
    }

    private void getCIFSAsyncValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getCIFS().getAsync(), "protocol cifs asyncread", false);
    }

    /**
     * Shares are collected with 18 as the last argument instead of the boolean used for address
     * lists, which selects a different collectReturnValue overload; the empty case still uses the
     * boolean form.
     */
    private void getCIFSShareValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumShares = getCIFS().getShareEnumeration();
        while (enumShares.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumShares.nextElement(), "protocol cifs share", 18);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol cifs share", true);
        }
    }

    /**
     * Resolves the share named by command parameter 0. A missing parameter records error -4, and
     * an unknown name records -33 with that name. Both return null, so the callers simply skip
     * collecting.
     */
    private Protocol_CIFS_Share_Client getCIFSShareInternal(Context cxtContext) {

        String strShareName = cxtContext.getCommandParam(0);
        if (null == strShareName) {
            // unsupported syntax
            cxtContext.collectReturnValueError(-4);
            return null;
        }

        Protocol_CIFS_Share_Client shareClient = ((Protocol_CIFS) getCIFS()).getShare(strShareName);
        if (null == shareClient) {
            // unknown share
            cxtContext.collectReturnValueError(-33, strShareName);
            return null;
        }

        return shareClient;
    }

    /**
     * Returns the whole share object under the command text rebuilt with the share name; for a
     * share called docs that is "protocol cifs share docs".
     */
    private void getCIFSShareXValue(Context cxtContext) {

        Protocol_CIFS_Share_Client pcscShare = getCIFSShareInternal(cxtContext);
        if (null != pcscShare)
            cxtContext.collectReturnValue(1, pcscShare, "protocol cifs share " + cxtContext.getCommandParam(0), false);
    }

    private void getCIFSShareXNameValue(Context cxtContext) {

        Protocol_CIFS_Share_Client pcscShare = getCIFSShareInternal(cxtContext);
        if (null != pcscShare)
            cxtContext.collectReturnValue(1, pcscShare.getName(), "protocol cifs share " + cxtContext.getCommandParam(0) + " name",
                    false);
    }

    private void getCIFSShareXPathValue(Context cxtContext) {

        Protocol_CIFS_Share_Client pcscShare = getCIFSShareInternal(cxtContext);
        if (null != pcscShare)
            cxtContext.collectReturnValue(1, pcscShare.getPath(), "protocol cifs share " + cxtContext.getCommandParam(0) + " path",
                    false);
    }

    private void getCIFSShareXCommentValue(Context cxtContext) {

        Protocol_CIFS_Share_Client pcscShare = getCIFSShareInternal(cxtContext);
        if (null != pcscShare)
            cxtContext.collectReturnValue(1, pcscShare.getComment(), "protocol cifs share " + cxtContext.getCommandParam(0) + " comment",
                    false);
    }

    /**
     * Collects the NFS enable flag, authentication source, addresses, mask in display form and
     * shares, in that order.
     */
    private void getNFSData(Context cxtContext) {

        if (!getNFSEnableValue(cxtContext))
            // NFS is disabled
            return;

        getNFSAuthSourceValue(cxtContext);
        getNFSAddressValues(cxtContext);
        getNFSUmask(cxtContext, false);
        getNFSShareValues(cxtContext);
    }

    private boolean getNFSEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getNFS()).getEnabled(), "protocol nfs enable", false);
        return true;
    }

    private void getNFSAddressValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAddresses = ((Protocol_Base) getNFS()).getAddresses();
        while (enumAddresses.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumAddresses.nextElement(), "protocol nfs address", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol nfs address", true);
        }
    }

    /**
     * Outside export and parser contexts the mask is collected as a plain number. Otherwise it
     * becomes three zero-padded octal digits, with " (octal)" appended when not exporting.
     * Example: umask 18 is octal "22", padded to "022", and the parser sees "022 (octal)"; umask 0
     * gives "000". The padding assumes at most three octal digits, which is the published range of
     * 0 to 511.
     */
    private boolean getNFSUmask(Context cxtContext, boolean blForExport) {

        // exports and the parser get the mask as zero padded octal text
        if (!blForExport && !cxtContext.isParserContext())
            cxtContext.collectReturnValue(1, ((Protocol_NFS) getNFS()).getUmask(), "protocol nfs mask", false);
        else {
            String strPadding = "00";
            String strMask = Integer.toOctalString(((Protocol_NFS) getNFS()).getUmask());
            cxtContext.collectReturnValue(1, strPadding.substring(0, 3 - strMask.length()) + strMask + (!blForExport ? " (octal)" : ""),
                    "protocol nfs mask", false);
        }

        return true;
    }

    private void getNFSAuthSourceValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_AuthBase) getNFS()).getAuthenticationSource(), "protocol nfs authsource", false);
    }

    private void getNFSShareValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumShares = ((Protocol_NFS) getNFS()).getShareEnumeration();
        while (enumShares.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumShares.nextElement(), "protocol nfs share", 18);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol nfs share", true);
        }
    }

    /**
     * Shared by the two NFS share lookups. A null name records -4 and an unknown one records -33
     * with the name; both return null. The one-argument form reads the name from command parameter
     * 0.
     */
    private Protocol_NFS_Share_Client getNFSShareInternal(Context cxtContext, String strShareName) {

        if (null == strShareName) {
            // unsupported syntax
            cxtContext.collectReturnValueError(-4);
            return null;
        }

        Protocol_NFS_Share_Client shareClient = ((Protocol_NFS) getNFS()).getShare(strShareName);
        if (null == shareClient) {
            // unknown share
            cxtContext.collectReturnValueError(-33, strShareName);
            return null;
        }

        return shareClient;
    }

    private Protocol_NFS_Share_Client getNFSShareInternal(Context cxtContext) {
        return getNFSShareInternal(cxtContext, cxtContext.getCommandParam(0));
    }

    private void getNFSShareXValue(Context cxtContext) {

        Protocol_NFS_Share_Client pncsShare = getNFSShareInternal(cxtContext);
        if (null != pncsShare)
            cxtContext.collectReturnValue(1, pncsShare, "protocol nfs share " + cxtContext.getCommandParam(0), false);
    }

    private void getNFSShareXNameValue(Context cxtContext) {

        Protocol_NFS_Share_Client pncsShare = getNFSShareInternal(cxtContext);
        if (null != pncsShare)
            cxtContext.collectReturnValue(1, pncsShare.getName(), "protocol nfs share " + cxtContext.getCommandParam(0) + " name",
                    false);
    }

    private void getNFSShareXPathValue(Context cxtContext) {

        Protocol_NFS_Share_Client pncsShare = getNFSShareInternal(cxtContext);
        if (null != pncsShare)
            cxtContext.collectReturnValue(1, pncsShare.getPath(), "protocol nfs share " + cxtContext.getCommandParam(0) + " path",
                    false);
    }

    private void getNFSShareXReadOnlyValue(Context cxtContext) {

        Protocol_NFS_Share_Client pncsShare = getNFSShareInternal(cxtContext);
        if (null != pncsShare)
            cxtContext.collectReturnValue(1, pncsShare.getReadOnly(), "protocol nfs share " + cxtContext.getCommandParam(0) + " readonly",
                    false);
    }

    private void getNFSShareXAnonymousValue(Context cxtContext) {

        Protocol_NFS_Share_Client pncsShare = getNFSShareInternal(cxtContext);
        if (null != pncsShare)
            cxtContext.collectReturnValue(1, pncsShare.getAnonymous(), "protocol nfs share " + cxtContext.getCommandParam(0) + " anonymous",
                    false);
    }

    private void getNFSShareXRootValue(Context cxtContext) {

        Protocol_NFS_Share_Client pncsShare = getNFSShareInternal(cxtContext);
        if (null != pncsShare)
            cxtContext.collectReturnValue(1, pncsShare.getRoot(), "protocol nfs share " + cxtContext.getCommandParam(0) + " root",
                    false);
    }

    private void getHTTPData(Context cxtContext) {

        if (!getHTTPEnableValue(cxtContext))
            // HTTP is disabled
            return;

        getHTTPPortValue(cxtContext);
        getHTTPWebDavValue(cxtContext);
        getHTTPAddressValues(cxtContext);
    }

    private boolean getHTTPEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getHTTP()).getEnabled(), "protocol http enable", false);
        return true;
    }

    private void getHTTPAddressValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAddresses = ((Protocol_Base) getHTTP()).getAddresses();
        while (enumAddresses.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumAddresses.nextElement(), "protocol http address", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol http address", true);
        }
    }

    private void getHTTPPortValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getHTTP()).getPort(), "protocol http port", false);
    }

    private void getHTTPWebDavValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getHTTP().getWebDav(), "protocol http webdav", false);
    }

    /**
     * Lists each MIME type object, or the code 2 marker when none are defined.
     */
    private void getHTTPMIMETypeValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumTypes = ((Protocol_HTTP) getHTTP()).getMIMETypeEnumeration();
        while (enumTypes.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumTypes.nextElement(), "protocol http mimetype", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol http mimetype", true);
        }
    }

    /**
     * Collects one extension list per MIME type, each under a command text built from the type's
     * store name followed by " extension".
     */
    private void getHTTPMIMETypeExtensionValues(Context cxtContext) {

        Enumeration enumTypes = ((Protocol_HTTP) getHTTP()).getMIMETypeEnumeration();
        while (enumTypes.hasMoreElements()) {
            Protocol_HTTP_MIMEType_Client mimeType = (Protocol_HTTP_MIMEType_Client) enumTypes.nextElement();
            cxtContext.collectReturnValue(1, mimeType.getExtensions(false), "protocol http mimetype " + mimeType.getStoreName() + " extension", false);
        }
    }

    /**
     * Command parameter 0 is the store name. A missing one records -4 and an unknown one -33 with
     * the name, and nothing else is collected in either case. The two getters that follow repeat
     * this pattern for the name and the extensions.
     */
    private void getHTTPMIMETypeXValue(Context cxtContext) {

        String storeName = cxtContext.getCommandParam(0);
        if (null == storeName) {
            // unsupported syntax
            cxtContext.collectReturnValueError(-4);
            return;
        }

        Protocol_HTTP_MIMEType_Client mimeType = ((Protocol_HTTP) getHTTP()).getMIMEType(storeName);
        if (null == mimeType) {
            // unknown MIME type
            cxtContext.collectReturnValueError(-33, storeName);
            return;
        }

        cxtContext.collectReturnValue(1, mimeType, "protocol http mimetype " + storeName, false);
    }

    private void getHTTPMIMETypeXNameValue(Context cxtContext) {

        String storeName = cxtContext.getCommandParam(0);
        if (null == storeName) {
            // unsupported syntax
            cxtContext.collectReturnValueError(-4);
            return;
        }

        Protocol_HTTP_MIMEType_Client mimeType = ((Protocol_HTTP) getHTTP()).getMIMEType(storeName);
        if (null == mimeType) {
            // unknown MIME type
            cxtContext.collectReturnValueError(-33, storeName);
            return;
        }

        cxtContext.collectReturnValue(1, mimeType.getName(), "protocol http mimetype " + storeName + " name", false);
    }

    private void getHTTPMIMETypeXExtensionsValue(Context cxtContext) {

        String storeName = cxtContext.getCommandParam(0);
        if (null == storeName) {
            // unsupported syntax
            cxtContext.collectReturnValueError(-4);
            return;
        }

        Protocol_HTTP_MIMEType_Client mimeType = ((Protocol_HTTP) getHTTP()).getMIMEType(storeName);
        if (null == mimeType) {
            // unknown MIME type
            cxtContext.collectReturnValueError(-33, storeName);
            return;
        }

        cxtContext.collectReturnValue(1, mimeType.getExtensions(false), "protocol http mimetype " + storeName + " extension", false);
    }

    /**
     * Collects HTTPS's enable flag, port and addresses.
     */
    private void getHTTPSData(Context cxtContext) {

        if (!getHTTPSEnableValue(cxtContext))
            // HTTPS is disabled
            return;

        getHTTPSPortValue(cxtContext);
        getHTTPSAddressValues(cxtContext);
    }

    private boolean getHTTPSEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getHTTPS()).getEnabled(), "protocol https enable", false);
        return true;
    }

    private void getHTTPSAddressValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAddresses = ((Protocol_Base) getHTTPS()).getAddresses();
        while (enumAddresses.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumAddresses.nextElement(), "protocol https address", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol https address", true);
        }
    }

    private void getHTTPSPortValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getHTTPS()).getPort(), "protocol https port", false);
    }

    /**
     * Collects the FTP settings in this order: enable, port, log level, max sessions, intruder
     * attempts, intruder reset time, idle timeout, then addresses.
     */
    private void getFTPData(Context cxtContext) {

        if (!getFTPEnableValue(cxtContext))
            // FTP is disabled
            return;

        getFTPPortValue(cxtContext);
        getFTPLogLevelValue(cxtContext);
        getFTPMaxSessionValue(cxtContext);
        getFTPIntruderAttemtpsValue(cxtContext);
        getFTPIntruderResetValue(cxtContext);
        getFTPIdleTimeoutValue(cxtContext);
        getFTPAddressValues(cxtContext);
    }

    private boolean getFTPEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getFTP()).getEnabled(), "protocol ftp enable", false);
        return true;
    }

    private void getFTPAddressValues(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAddresses = ((Protocol_Base) getFTP()).getAddresses();
        while (enumAddresses.hasMoreElements()) {
            cxtContext.collectReturnValue(1, enumAddresses.nextElement(), "protocol ftp address", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "protocol ftp address", true);
        }
    }

    private void getFTPPortValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getFTP()).getPort(), "protocol ftp port", false);
    }

    private void getFTPLogLevelValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_FTP) getFTP()).getLogLevel(), "protocol ftp loglevel", false);
    }

    private void getFTPMaxSessionValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_FTP) getFTP()).getMaxSessions(), "protocol ftp max sessions", false);
    }

    private void getFTPIntruderAttemtpsValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_FTP) getFTP()).getIntruderAttemptsAllowed(), "protocol ftp intruder attempts",
                false);
    }

    private void getFTPIntruderResetValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_FTP) getFTP()).getIntruderResetTime(), "protocol ftp intruder resettime", false);
    }

    private void getFTPIdleTimeoutValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_FTP) getFTP()).getIdleSessionTimeOut(), "protocol ftp idle timeout", false);
    }

    private void getAFPData(Context cxtContext) {

        if (!getAFPEnableValue(cxtContext))
            // AFP is disabled
            return;

        getAFPDataNameValue(cxtContext);
    }

    private boolean getAFPEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_Base) getAFP()).getEnabled(), "protocol afp enable", false);
        return true;
    }

    private boolean getAFPDataNameValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((Protocol_AFP) getAFP()).getDataName(), "protocol afp dataname", false);
        return true;
    }

    /**
     * Same pattern as getProtocolData, but over the source table: clones for browser contexts,
     * source names otherwise, and the code 2 marker when the table is empty.
     */
    private void getAuthSourceData(Context cxtContext) {

        boolean blEmpty = true;
        Enumeration enumAuthSources = m_htAuthSources.elements();
        while (enumAuthSources.hasMoreElements()) {

            AuthSource_Base asTest = (AuthSource_Base) enumAuthSources.nextElement();
            // browser contexts get a copy of the authsource, others just its name
            cxtContext.collectReturnValue(1, cxtContext.isBrowserContext() ? asTest.clone() : asTest.getSourceName(), "authsource", true);
            blEmpty = false;
        }

        if (blEmpty) {
            // empty collection
            cxtContext.collectReturnValue(2, null, "authsource", true);
        }
    }

    /**
     * Returns the cloned NDS configuration as one value rather than its fields one by one; the NT
     * domain, NIS and LDAP data getters do the same.
     */
    private void getNDSData(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNDS().clone(), "authsource nds", false);
    }

    private void getNDSEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((AuthSource_Base) getNDS()).getEnabled(), "authsource nds enable", false);
    }

    private void getNDSAvailableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNDS().isAvailable(), "authsource nds enable", false);
    }

    private void getNTDomainData(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNTDomain().clone(), "authsource ntdomain", false);
    }

    private void getNTDomainEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((AuthSource_Base) getNTDomain()).getEnabled(), "authsource ntdomain enable", false);
    }

    private void getNTDomainAvailableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNTDomain().isAvailable(), "authsource ntdomain enable", false);
    }

    private void getNTDomainNameValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNTDomain().getDomain(), "authsource ntdomain domain", false);
    }

    private void getNTDomainPDCNameValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNTDomain().getPDCName(), "authsource ntdomain pdcname", false);
    }

    private void getNTDomainPDCAddressValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNTDomain().getPDCAddress(), "authsource ntdomain pdcaddress", false);
    }

    private void getNTDomainWINSAddressValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNTDomain().getWINSAddress(), "authsource ntdomain winsaddress", false);
    }

    private void getNISData(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNIS().clone(), "authsource nis", false);
    }

    private void getNISEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((AuthSource_Base) getNIS()).getEnabled(), "authsource nis enable", false);
    }

    private void getNISAvailableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNIS().isAvailable(), "authsource nis enable", false);
    }

    private void getNISNameValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNIS().getDomain(), "authsource nis domain", false);
    }

    private void getNISHostValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getNIS().getHost(), "authsource nis host", false);
    }

    private void getLDAPData(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().clone(), "authsource ldap", false);
    }

    private void getLDAPEnableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, ((AuthSource_Base) getLDAP()).getEnabled(), "authsource ldap enable", false);
    }

    private void getLDAPAvailableValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().isAvailable(), "authsource ldap enable", false);
    }

    /**
     * A char '"' concatenated with a String yields text, so a context of ou=staff comes back as
     * "ou=staff" with its quotes, and an empty context comes back as two quote marks.
     */
    private void getLDAPNameValue(Context cxtContext) {

        // the context is returned in double quotes
        cxtContext.collectReturnValue(1, '"' + getLDAP().getContext() + '"', "authsource ldap context", false);
    }

    /**
     * Quoted the same way as the context, so an empty admin is returned as two quote marks.
     */
    private void getLDAPAdminValue(Context cxtContext) {

        // the admin name is returned in double quotes
        cxtContext.collectReturnValue(1, '"' + getLDAP().getAdmin() + '"', "authsource ldap admin", false);
    }

    private void getLDAPTimeoutValue(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getTimeout(), "authsource ldap timeout", false);
    }

    private void getLDAPHostValue1(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getHost1(), "authsource ldap host1", false);
    }

    private void getLDAPPortValue1(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getPort1(), "authsource ldap port1", false);
    }

    private void getLDAPHostValue2(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getHost2(), "authsource ldap host2", false);
    }

    private void getLDAPPortValue2(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getPort2(), "authsource ldap port2", false);
    }

    private void getLDAPHostValue3(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getHost3(), "authsource ldap host3", false);
    }

    private void getLDAPPortValue3(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getPort3(), "authsource ldap port3", false);
    }

    /**
     * Returns the directory platform; the published choices are "edir" and "activedir".
     */
    private void getLDAPDS(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getDS(), "authsource ldap dsplatform", false);
    }

    /**
     * Published under the command "authsource ldap activedircontext".
     */
    private void getLDAPStartP(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getStartP(), "authsource ldap activedircontext", false);
    }

    private void getLDAPCacheTime(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getCacheTime(), "authsource ldap cachetimeout", false);
    }

    private void getLDAPPurgeDays(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getPurgeDays(), "authsource ldap purgedays", false);
    }

    private void getLDAPPurgeNoOld(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getPurgeNoOld(), "authsource ldap purgenoold", false);
    }

    private void getLDAPPurgeDelDir(Context cxtContext) {

        cxtContext.collectReturnValue(1, getLDAP().getPurgeDelDir(), "authsource ldap purgedeldir", false);
    }

    /**
     * Dispatches a get request by id. Each branch collects values onto the context, and the final
     * call gathers them as the result. An unknown id returns -11 with that id's command text. The
     * values are the current in-memory settings, including changes not yet applied.
     */
    public TAPReturnValue[] commandGet(int iIndex, TAPNamedValue[] tnvParameters, int index, Context cxtContext) throws HelpRequestException {

        // Cached requests are refused with -37 for every id except the two roots, CMD_PROT and
        // CMD_AUTHSRC.
        if ((iIndex != CMD_PROT) && (iIndex != CMD_AUTHSRC) && cxtContext.isCacheRequest())
            // only the top level collections can be cached
            return cxtContext.getReturnValueCollection(-37);

        switch (iIndex) {

        case CMD_PROT:
            getProtocolData(cxtContext);
            break;

        case CMD_PROT_NCP:
            getNCPData(cxtContext);
            break;

        case CMD_PROT_NCP_ENABLE:
            getNCPEnableValue(cxtContext);
            break;

        case CMD_PROT_NCP_ADDRESS:
            getNCPAddressValues(cxtContext);
            break;

        case CMD_PROT_NCP_NAME:
            getNCPNameValue(cxtContext);
            break;

        case CMD_PROT_CIFS:
            getCIFSData(cxtContext);
            break;

        case CMD_PROT_CIFS_ENABLE:
            getCIFSEnableValue(cxtContext);
            break;

        case CMD_PROT_CIFS_ADDRESS:
            getCIFSAddressValues(cxtContext);
            break;

        case CMD_PROT_CIFS_NAME:
            getCIFSNameValue(cxtContext);
            break;

        case CMD_PROT_CIFS_AUTHSOURCE:
            getCIFSAuthSourceValue(cxtContext);
            break;

        case CMD_PROT_CIFS_WORKGROUP:
            getCIFSWorkgroupValue(cxtContext);
            break;

        case CMD_PROT_CIFS_COMMENT:
            getCIFSCommentValue(cxtContext);
            break;

        case CMD_PROT_CIFS_UNICODE:
            getCIFSUnicodeValue(cxtContext);
            break;

        case CMD_PROT_CIFS_OPLOCKS:
            getCIFSOpLocksValue(cxtContext);
            break;

        case CMD_PROT_CIFS_ASYNCREAD:
            getCIFSAsyncValue(cxtContext);
            break;

        case CMD_PROT_CIFS_SHARE:
            getCIFSShareValues(cxtContext);
            break;

        case CMD_PROT_CIFS_SHARE_X:
            getCIFSShareXValue(cxtContext);
            break;

        case CMD_PROT_CIFS_SHARE_X_NAME:
            getCIFSShareXNameValue(cxtContext);
            break;

        case CMD_PROT_CIFS_SHARE_X_PATH:
            getCIFSShareXPathValue(cxtContext);
            break;

        case CMD_PROT_CIFS_SHARE_X_COMMENT:
            getCIFSShareXCommentValue(cxtContext);
            break;

        case CMD_PROT_HTTP:
            getHTTPData(cxtContext);
            break;

        case CMD_PROT_HTTP_ENABLE:
            getHTTPEnableValue(cxtContext);
            break;

        case CMD_PROT_HTTP_ADDRESS:
            getHTTPAddressValues(cxtContext);
            break;

        case CMD_PROT_HTTP_PORT:
            getHTTPPortValue(cxtContext);
            break;

        case CMD_PROT_HTTP_WEBDAV:
            getHTTPWebDavValue(cxtContext);
            break;

        case CMD_PROT_HTTP_MIMETYPE:
            getHTTPMIMETypeValues(cxtContext);
            break;

        case CMD_PROT_HTTP_MIMETYPE_X:
            getHTTPMIMETypeXValue(cxtContext);
            break;

        case CMD_PROT_HTTP_MIMETYPE_X_NAME:
            getHTTPMIMETypeXNameValue(cxtContext);
            break;

        case CMD_PROT_HTTP_MIMETYPE_X_EXTENSION:
            getHTTPMIMETypeXExtensionsValue(cxtContext);
            break;

        case CMD_PROT_HTTPS:
            getHTTPSData(cxtContext);
            break;

        case CMD_PROT_HTTPS_ENABLE:
            getHTTPSEnableValue(cxtContext);
            break;

        case CMD_PROT_HTTPS_ADDRESS:
            getHTTPSAddressValues(cxtContext);
            break;

        case CMD_PROT_HTTPS_PORT:
            getHTTPSPortValue(cxtContext);
            break;

        case CMD_PROT_FTP:
            getFTPData(cxtContext);
            break;

        case CMD_PROT_FTP_ENABLE:
            getFTPEnableValue(cxtContext);
            break;

        case CMD_PROT_FTP_ADDRESS:
            getFTPAddressValues(cxtContext);
            break;

        case CMD_PROT_FTP_PORT:
            getFTPPortValue(cxtContext);
            break;

        case CMD_PROT_FTP_LOGLEVEL:
            getFTPLogLevelValue(cxtContext);
            break;

        case CMD_PROT_FTP_MAX_SESSIONS:
            getFTPMaxSessionValue(cxtContext);
            break;

        case CMD_PROT_FTP_INTRUDER_ATTEMPTS:
            getFTPIntruderAttemtpsValue(cxtContext);
            break;

        case CMD_PROT_FTP_INTRUDER_RESETTIME:
            getFTPIntruderResetValue(cxtContext);
            break;

        case CMD_PROT_FTP_IDLE_TIMEOUT:
            getFTPIdleTimeoutValue(cxtContext);
            break;

        case CMD_PROT_NFS:
            getNFSData(cxtContext);
            break;

        case CMD_PROT_NFS_ENABLE:
            getNFSEnableValue(cxtContext);
            break;

        case CMD_PROT_NFS_ADDRESS:
            getNFSAddressValues(cxtContext);
            break;

        case CMD_PROT_NFS_AUTHSOURCE:
            getNFSAuthSourceValue(cxtContext);
            break;

        case CMD_PROT_NFS_UMASK:
            getNFSUmask(cxtContext, false);
            break;

        case CMD_PROT_NFS_SHARE:
            getNFSShareValues(cxtContext);
            break;

        case CMD_PROT_NFS_SHARE_X:
            getNFSShareXValue(cxtContext);
            break;

        case CMD_PROT_NFS_SHARE_X_NAME:
            getNFSShareXNameValue(cxtContext);
            break;

        case CMD_PROT_NFS_SHARE_X_PATH:
            getNFSShareXPathValue(cxtContext);
            break;

        case CMD_PROT_NFS_SHARE_X_READONLY:
            getNFSShareXReadOnlyValue(cxtContext);
            break;

        case CMD_PROT_NFS_SHARE_X_ANONYMOUS:
            getNFSShareXAnonymousValue(cxtContext);
            break;

        case CMD_PROT_NFS_SHARE_X_ROOT:
            getNFSShareXRootValue(cxtContext);
            break;

        case CMD_PROT_AFP:
            getAFPData(cxtContext);
            break;

        case CMD_PROT_AFP_ENABLE:
            getAFPEnableValue(cxtContext);
            break;

        case CMD_PROT_AFP_DATANAME:
            getAFPDataNameValue(cxtContext);
            break;

        case CMD_AUTHSRC:
            getAuthSourceData(cxtContext);
            break;

        case CMD_AUTHSRC_NDS:
            getNDSData(cxtContext);
            break;

        case CMD_AUTHSRC_NDS_ENABLE:
            getNDSEnableValue(cxtContext);
            break;

        case CMD_AUTHSRC_NDS_AVAILABLE:
            getNDSAvailableValue(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN:
            getNTDomainData(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN_ENABLE:
            getNTDomainEnableValue(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN_AVAILABLE:
            getNTDomainAvailableValue(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN_DOMAIN:
            getNTDomainNameValue(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN_PDCNAME:
            getNTDomainPDCNameValue(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN_PDCADDRESS:
            getNTDomainPDCAddressValue(cxtContext);
            break;

        case CMD_AUTHSRC_NTDOMAIN_WINSADDRESS:
            getNTDomainWINSAddressValue(cxtContext);
            break;

        case CMD_AUTHSRC_NIS:
            getNISData(cxtContext);
            break;

        case CMD_AUTHSRC_NIS_ENABLE:
            getNISEnableValue(cxtContext);
            break;

        case CMD_AUTHSRC_NIS_AVAILABLE:
            getNISAvailableValue(cxtContext);
            break;

        case CMD_AUTHSRC_NIS_DOMAIN:
            getNISNameValue(cxtContext);
            break;

        case CMD_AUTHSRC_NIS_HOST:
            getNISHostValue(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP:
            getLDAPData(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_ENABLE:
            getLDAPEnableValue(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_AVAILABLE:
            getLDAPAvailableValue(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_CONTEXT:
            getLDAPNameValue(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_ADMIN:
            getLDAPAdminValue(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_TIMEOUT:
            getLDAPTimeoutValue(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_HOST1:
            getLDAPHostValue1(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_PORT1:
            getLDAPPortValue1(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_HOST2:
            getLDAPHostValue2(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_PORT2:
            getLDAPPortValue2(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_HOST3:
            getLDAPHostValue3(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_PORT3:
            getLDAPPortValue3(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_DS:
            getLDAPDS(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_STARTP:
            getLDAPStartP(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_CACHE_TIME:
            getLDAPCacheTime(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_PURGE_DAYS:
            getLDAPPurgeDays(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_PURGE_NO_OLD:
            getLDAPPurgeNoOld(cxtContext);
            break;

        case CMD_AUTHSRC_LDAP_PURGE_DEL_DIR:
            getLDAPPurgeDelDir(cxtContext);
            break;

        default:
            return cxtContext.getReturnValueCollection(-11, getContextFromIndex(iIndex));
        }

        return cxtContext.getReturnValueCollection();
    }

    /**************************************************************************************************
     * Set Command Execution Entries
     **************************************************************************************************/

    private TAPReturnValue[] checkAddressAndPortVeto(Protocol_Base pbTest, TAPReturnValue[] tnvParameters, int index, Context cxtContext) {

        // every address/port binding of the new profile is checked against
        // the other protocols; the flag keeps pbTest itself out of the test
        pbTest.setFlags(524288);
        // Returns null when the incoming profile collides with no other protocol. Otherwise it
        // returns a result collection: -69 naming the colliding protocol and this one, or -6 when
        // the parameter holds no profile. Each address of the incoming profile is tested with the
        // incoming port. Flag 524288 on the current profile stops the listener from comparing the
        // profile with itself.
        TAPReturnValue[] trvReturn = null;
        TAPNamedValue[] tnvEvents = new TAPNamedValue[1];
        Enumeration enumAddresses = null;

        Protocol_Base pbNew = (Protocol_Base) ((TAPValue) tnvParameters[index]).getValue();
        if (null != pbNew) {

            enumAddresses = pbNew.getAddresses();
            while (enumAddresses.hasMoreElements()) {

                // Each test event carries the original parameter name and a pair made of one
                // incoming address and the incoming port.
                tnvEvents[0] = new TAPNamedValue(tnvParameters[index].getName(), new IPAddressPortPair((String) enumAddresses.nextElement(), pbNew.getPort(), 3));
                ApplianceTransactionExecuter.getATE();
                // eventVeto reaches the registered ProtocolsEventListener, which writes
                // "_Context_Veto_Source" into this same context; the next line reads it back to
                // name the colliding protocol in the -69 result.
                if (ApplianceTransactionExecuter.eventVeto("address/port collision check", "set", tnvEvents, 0, cxtContext)) {
                    trvReturn = cxtContext.getReturnValueCollection(-69, ((Hashtable) cxtContext).get("_Context_Veto_Source"), "protocol "
                            + pbTest.getProtocolName());
                    break;
                }
            }
        } else
            // address and port must be bound
            trvReturn = cxtContext.getReturnValueCollection(-6, "protocol " + pbTest.getProtocolName());
        // The break lands here, so a veto still clears the flag. Left set, the flag would hide
        // this protocol from every later collision check.
        pbTest.clearFlags(524288);
        return trvReturn;
    }

    /**
     * Tests a proposed port against each address the protocol already holds. The port comes from
     * the parameter's int value, or Protocol_Base.DEF_PORT when that value cannot be read. Returns
     * null when nothing collides, including when the protocol has no addresses, and a -69
     * collection otherwise; the flag is cleared before each return.
     */
    private TAPReturnValue[] checkPortVeto(Protocol_Base pbTest, TAPReturnValue[] tnvParameters, int index, Context cxtContext) {

        pbTest.setFlags(524288);
        Enumeration enumAddresses = null;
        TAPNamedValue[] tnvEvents = new TAPNamedValue[1];

        enumAddresses = pbTest.getAddresses();
        while (enumAddresses.hasMoreElements()) {

            tnvEvents[0] = new TAPNamedValue(tnvParameters[index].getName(), new IPAddressPortPair((String) enumAddresses.nextElement(), ((TAPValue) (tnvParameters[index]))
                    .getintValue(Protocol_Base.DEF_PORT), 1));
            ApplianceTransactionExecuter.getATE();
            if (ApplianceTransactionExecuter.eventVeto("address/port collision check", "set", tnvEvents, 0, cxtContext)) {
                pbTest.clearFlags(524288);
                return cxtContext.getReturnValueCollection(-69, ((Hashtable) cxtContext).get("_Context_Veto_Source"), "protocol "
                        + pbTest.getProtocolName());
            }
        }
        pbTest.clearFlags(524288);
        return null;
    }

    /**
     * Builds one pair from the proposed port alone, with no address, and runs a single collision
     * check. Returns null or the -69 collection, clearing the flag on both paths.
     */
    private TAPReturnValue[] checkAllAddressVeto(Protocol_Base pbTest, TAPReturnValue[] tnvParameters, int index, Context cxtContext) {

        pbTest.setFlags(524288);
        TAPNamedValue[] tnvEvents = new TAPNamedValue[1];
        tnvEvents[0] = new TAPNamedValue(tnvParameters[index].getName(), new IPAddressPortPair(((TAPValue) (tnvParameters[index])).getintValue(Protocol_Base.DEF_PORT),
                2));
        ApplianceTransactionExecuter.getATE();
        if (ApplianceTransactionExecuter.eventVeto("address/port collision check", "set", tnvEvents, 0, cxtContext)) {
            pbTest.clearFlags(524288);
            return cxtContext.getReturnValueCollection(-69, ((Hashtable) cxtContext).get("_Context_Veto_Source"), "protocol "
                    + pbTest.getProtocolName());
        }
        pbTest.clearFlags(524288);
        return null;
    }

    /**
     * Tests a proposed address, taken from the parameter's inet address value, against the
     * protocol's current port. The address set and add commands call this before binding; it
     * returns null or the -69 collection.
     */
    private TAPReturnValue[] checkAddressVeto(Protocol_Base pbTest, TAPReturnValue[] tnvParameters, int index, Context cxtContext) {

        pbTest.setFlags(524288);
        TAPNamedValue[] tnvEvents = new TAPNamedValue[1];
        tnvEvents[0] = new TAPNamedValue(tnvParameters[index].getName(), new IPAddressPortPair(((TAPValue) (tnvParameters[index])).getInetAddressValue(), pbTest.getPort(),
                2));
        ApplianceTransactionExecuter.getATE();
        if (ApplianceTransactionExecuter.eventVeto("address/port collision check", "set", tnvEvents, 0, cxtContext)) {
            pbTest.clearFlags(524288);
            return cxtContext.getReturnValueCollection(-69, ((Hashtable) cxtContext).get("_Context_Veto_Source"), "protocol "
                    + pbTest.getProtocolName());
        }
        pbTest.clearFlags(524288);
        return null;
    }

    /**
     * Dispatches a set request by id. Each branch validates its parameter and returns an error
     * collection on the first failure. On success it changes only the in-memory configuration and
     * returns code 1; nothing reaches storage until commandApply, and commandCancel undoes it.
     */
    public TAPReturnValue[] commandSet(int iIndex, TAPNamedValue[] tnvParameters, int index, Context cxtContext) throws HelpRequestException {

        Protocol_Base varFTemp;
        String strNew;
        Object obInput;

        switch (iIndex) {
            // set operations
        case CMD_PROT:
            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        // Replaces a whole profile. The target comes from the second word of the parameter name,
        // and the new values from the object the parameter holds.
        case CMD_PROT_NCP:
        case CMD_PROT_CIFS:
        case CMD_PROT_HTTP:
        case CMD_PROT_HTTPS:
        case CMD_PROT_FTP:
        case CMD_PROT_NFS:
        case CMD_PROT_AFP:
            // set a profile value
            varFTemp = getProtocolBase(tnvParameters[index]);

            if (null != varFTemp) {

                // the new profile must not use an address/port already bound
                // by another protocol
                Protocol_Base pbNewProfile = (Protocol_Base) ((TAPValue) tnvParameters[index]).getValue();
                // The collision check runs before anything changes, so a vetoed set leaves the
                // current profile as it was.
                TAPReturnValue[] trvProfileTest = checkAddressAndPortVeto(varFTemp, tnvParameters, index, cxtContext);
                if (null != trvProfileTest)
                    return trvProfileTest;

                // An enabled incoming profile with no address is given the node address before it
                // is copied, so an enabled protocol is not left unbound.
                ensureAddress(pbNewProfile);
                // set returns null when it does not accept the values; the next check turns that
                // into -6, the same code used for an unknown protocol name.
                varFTemp = varFTemp.set(pbNewProfile);
            }
            if (null == varFTemp) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());
            }
            return cxtContext.getReturnValueCollection(1);

        // Sets the enable flag of the protocol named in the parameter. Disabling NCP is refused
        // with -15, and enabling a protocol that has no address binds the node address through
        // ensureAddress.
        case CMD_PROT_NCP_ENABLE:
        case CMD_PROT_CIFS_ENABLE:
        case CMD_PROT_HTTP_ENABLE:
        case CMD_PROT_FTP_ENABLE:
        case CMD_PROT_HTTPS_ENABLE:
        case CMD_PROT_NFS_ENABLE:
        case CMD_PROT_AFP_ENABLE:
            // set the enable for the profile
            varFTemp = getProtocolBase(tnvParameters[index]);
            if (null == varFTemp) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());
            }

            // getBooleanValue gives null for text that is not a boolean term; that is answered
            // with -11 before anything changes.
            Boolean varBEnable = ((TAPValue) tnvParameters[index]).getBooleanValue();
            if (null == varBEnable) {
                // must be a valid boolean term
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }
            if ((iIndex == CMD_PROT_NCP_ENABLE) && !varBEnable.booleanValue())
                // can't disable NCP
                return cxtContext.getReturnValueCollection(-15);
            varFTemp.setEnabled(varBEnable.booleanValue());

            // ensure a bound address
            ensureAddress(varFTemp);
            // The follow-up is issued through the executer as the command text "set authsource
            // ntdomain enable =no", after the CIFS flag itself has been changed.
            if ((iIndex == CMD_PROT_CIFS_ENABLE) && !varBEnable.booleanValue()) {
                // disabling CIFS also disables the NT domain authsource
                ApplianceTransactionExecuter.getATE().invoke("set", "authsource ntdomain enable =no");
            }

            return cxtContext.getReturnValueCollection(1);

        // Replaces all addresses of the named protocol with one. The address must resolve, the
        // "addressassigned" query must report it as assigned (else -19), and it must not collide
        // with another protocol on this protocol's port. Only then are the old addresses cleared,
        // so a failed set keeps the old bindings. AFP has no address command.
        case CMD_PROT_NCP_ADDRESS:
        case CMD_PROT_CIFS_ADDRESS:
        case CMD_PROT_HTTP_ADDRESS:
        case CMD_PROT_FTP_ADDRESS:
        case CMD_PROT_HTTPS_ADDRESS:
        case CMD_PROT_NFS_ADDRESS:
            // set an address for the profile, this always clears the prior
            // address
            varFTemp = getProtocolBase(tnvParameters[index]);
            if (null == varFTemp)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            String strAddress = ((TAPValue) tnvParameters[index]).getHostAddress();
            if (null == strAddress)
                // invalid address
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            TAPReturnValue[] trvAssigned = ApplianceTransactionExecuter.getATE().invoke("get", "addressassigned " + strAddress);
            // A failed query and a false answer both give -19 with the address.
            if (!trvAssigned[0].isSuccess() || !((TAPValue) trvAssigned[0]).getbooleanValue(false))
                return cxtContext.getReturnValueCollection(-19, strAddress);

            // verify the address does not violate any other bindings
            TAPReturnValue[] trvCollisionTest = checkAddressVeto(varFTemp, tnvParameters, index, cxtContext);
            if (null != trvCollisionTest)
                return trvCollisionTest;

            // clear addresses, if any, and bind in the new address
            varFTemp.clearAddresses();
            varFTemp.addAddress(strAddress);
            return cxtContext.getReturnValueCollection(1);

        // Any non-null string is stored as the NCP name; this branch makes no length check, while
        // the published range is 2 to 32.
        case CMD_PROT_NCP_NAME:
            // set the NCP server name value
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNCP().setNCPName(strNew);
            return cxtContext.getReturnValueCollection(1);

        // The CIFS source must be a valid choice for CIFS and present in the source table (else
        // -11), and it must currently be available (else -65 with the name). Example: "ldap" while
        // the LDAP source is unavailable gives -65, and the old source stays. The table lookup
        // uses the lowercased name, but the value is stored as typed.
        case CMD_PROT_CIFS_AUTHSOURCE:
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();

            // allow all valid entries
            if ((null == strNew) || !getCIFS().isValidAuthenticationSource(strNew)) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            // verify the authentication source is available
            AuthSource_Base asbAuth = (AuthSource_Base) m_htAuthSources.get(strNew.toLowerCase());
            if (null == asbAuth) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }
            if (!asbAuth.isAvailable())
                return cxtContext.getReturnValueCollection(-65, strNew);

            // all good
            getCIFS().setAuthenticationSource(strNew);
            return cxtContext.getReturnValueCollection(1);

        // Same three checks for NFS, whose published choices are "nis" and "nds".
        case CMD_PROT_NFS_AUTHSOURCE:
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();

            // allow all valid entries
            if ((null == strNew) || !(getNFS().isValidAuthenticationSource(strNew))) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            // verify the authentication source is available
            asbAuth = (AuthSource_Base) m_htAuthSources.get(strNew.toLowerCase());
            if (null == asbAuth) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }
            if (!asbAuth.isAvailable())
                return cxtContext.getReturnValueCollection(-65, strNew);

            // all good
            getNFS().setAuthenticationSource(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_CIFS_WORKGROUP:
            // set the workgroup for CIFS
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getCIFS().setWorkgroup(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_CIFS_NAME:
            // set the CIFS name value
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getCIFS().setCIFSName(strNew);
            return cxtContext.getReturnValueCollection(1);

        // Every parameter after the first returns code 1 without looking at its own value. The
        // outcome either replaces all CIFS shares with one share or, when only a comment is given,
        // sets the server-wide comment.
        case CMD_PROT_CIFS_SHARE:
        case CMD_PROT_CIFS_COMMENT:
        case CMD_PROT_CIFS_PATH:

            // share, path and comment of one command are handled together,
            // so the processing must occur one time only
            if (((Hashtable) cxtContext).contains("CIFS Share Processed"))
                return cxtContext.getReturnValueCollection(1);

            // The marker is stored before any validation, so when the first parameter fails, the
            // others are still skipped and the command reports only that failure.
            cxtContext.put("CIFS Share Processed");

            // set a CIFS share value for a share client
            // (in other words, clear old share and replace)
            TAPNamedValue hsTempNamed = findParameter("protocol cifs share", tnvParameters, index, cxtContext, true);
            // All three parts are looked up by command text in the parameter list; each may come
            // back null when it was not given, and the branches below check for that.
            TAPNamedValue psTempPath = findParameter("protocol cifs path", tnvParameters, index, cxtContext, true);
            TAPNamedValue psTempComment = findParameter("protocol cifs comment", tnvParameters, index, cxtContext, true);

            Protocol_CIFS_Share_Client shareClient = null;

            // With only a comment given, the server-wide CIFS comment is set and the shares are
            // left untouched.
            if ((null == hsTempNamed) && (null == psTempPath) && (null != psTempComment)) {

                // setting the comment via the context comment

                strNew = ((TAPValue) psTempComment).getStringValue();
                if (null == strNew) {
                    // invalid data value
                    return cxtContext.getReturnValueCollection(-11, psTempComment.getName());
                }
                getCIFS().setComment(strNew);
                return cxtContext.getReturnValueCollection(1);
            }

            // A share parameter that holds a ready Protocol_CIFS_Share_Client is used as is, after
            // path normalisation; otherwise the share is built from the text values.
            Object obData = (null != hsTempNamed) ? ((TAPValue) hsTempNamed).getValue() : null;
            if (!(obData instanceof Protocol_CIFS_Share_Client)) {

                // A missing share or an empty share name gives -11 with "share". The validate
                // calls that follow use the ranges from initContexts: 1 to 254 for the name, 1 to
                // 255 for the path, and 0 to 128 for the comment.
                if ((null == hsTempNamed) || (((TAPValue) hsTempNamed).getStringValue().length() == 0))
                    return cxtContext.getReturnValueCollection(-11, "share");

                TAPReturnValue trvFailure = hsTempNamed.validate(3, 1L, 254L, null);
                if (null != trvFailure) {
                    TAPReturnValue[] trvReturn = { trvFailure };
                    return trvReturn;
                }
                strNew = ((TAPValue) hsTempNamed).getStringValue();

                // Default path, used when no path is given or the given path is empty.
                String strSharePath = "\\Shared";

                if ((null != psTempPath) && (((TAPValue) psTempPath).getStringValue().length() > 0)) {
                    trvFailure = psTempPath.validate(19, 1L, 255L, null);
                    if (null != trvFailure) {
                        TAPReturnValue[] trvReturn = { trvFailure };
                        return trvReturn;
                    }
                    strSharePath = ((TAPValue) psTempPath).getStringValue();
                }

                // map the path to its rsync name, if there is one
                String strRsync = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(strSharePath);
                // NASGetRsyncFilename returns a mapped name or null; on null the given path is
                // kept.
                if (null != strRsync)
                    strSharePath = strRsync;

                ParsedFilePath pfpShare = new ParsedFilePath(strSharePath);
                // Only paths whose ParsedFilePath volume type is 1 are accepted; any other type
                // gives -4 with the path as it stands after mapping.
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);
                strSharePath = pfpShare.getPath();

                // The comment defaults to an empty string when none is given.
                String strComment = "";

                if (null != psTempComment) {

                    // comment is allowed, so we have to validate it now as well
                    trvFailure = psTempComment.validate(15, 0L, 128L, null);
                    if (null != trvFailure) {
                        TAPReturnValue[] trvReturn = { trvFailure };
                        return trvReturn;
                    }

                    // validation complete
                    strComment = ((TAPValue) psTempComment).getStringValue();
                }

                shareClient = new Protocol_CIFS_Share_Client(((TAPValue) hsTempNamed).getStringValue(), strSharePath, strComment);
            } else {
                // A supplied share object keeps its name and comment; only its path is mapped and
                // replaced with the fully qualified form from getPath(true).
                shareClient = (Protocol_CIFS_Share_Client) obData;

                // map the share path to its rsync name, if there is one
                String strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(shareClient.getPath());

                if (null == strSharePath)
                    strSharePath = shareClient.getPath();

                ParsedFilePath pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);

                // fully qualified share path
                shareClient.setPath(pfpShare.getPath(true));
            }
            // Set replaces the whole share list with this one share, whereas the add command
            // appends.
            getCIFS().clearShares();
            getCIFS().addShare(shareClient);
            return cxtContext.getReturnValueCollection(1);

        // Replaces an existing share with the supplied object. Command parameter 0 must be present
        // (else -4), but changeShare makes the match from the object itself; an unmatched object
        // gives -33.
        case CMD_PROT_CIFS_SHARE_X:
            // set a CIFS share client
            obInput = ((TAPValue) tnvParameters[index]).getValue();
            shareClient = (obInput instanceof Protocol_CIFS_Share_Client) ? ((Protocol_CIFS_Share_Client) obInput) : null;
            if (null == shareClient)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            // is there a share specified
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            // map the share path to its rsync name, if there is one
            String strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(shareClient.getPath());

            if (null == strSharePath)
                strSharePath = shareClient.getPath();

            ParsedFilePath pfpShare = new ParsedFilePath(strSharePath);
            if (pfpShare.getVolumeType() != 1)
                return cxtContext.getReturnValueCollection(-4, strSharePath);

            // fully qualified share path
            shareClient.setPath(pfpShare.getPath(true));

            // change the share
            boolean blFound = getCIFS().changeShare(shareClient);
            return cxtContext.getReturnValueCollection(blFound ? 1 : -33);

        // changeShareName returns a result code, which is passed straight through as the command
        // result.
        case CMD_PROT_CIFS_SHARE_X_NAME:
            // set the CIFS share name (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            return cxtContext
                    .getReturnValueCollection(getCIFS().changeShareName(strNew, ((TAPValue) tnvParameters[index]).getStringValue()));

        // Sets the path of the share named in parameter 0 after rsync mapping and the volume-type
        // check. The stored path is the getPath() form, and an unknown share gives -33.
        case CMD_PROT_CIFS_SHARE_X_PATH:
            // set the CIFS share path (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(((TAPValue) tnvParameters[index]).getStringValue());
            if (null == strSharePath)
                strSharePath = ((TAPValue) tnvParameters[index]).getStringValue();
            pfpShare = new ParsedFilePath(strSharePath);
            if (pfpShare.getVolumeType() != 1)
                return cxtContext.getReturnValueCollection(-4, strSharePath);

            blFound = getCIFS().setSharePath(strNew, pfpShare.getPath());
            if (!blFound)
                return cxtContext.getReturnValueCollection(-33, strNew);
            return cxtContext.getReturnValueCollection(1);

        // setShareComment returns false for an unknown share name, which is answered with -33.
        case CMD_PROT_CIFS_SHARE_X_COMMENT:
            // set the CIFS share comment (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            blFound = getCIFS().setShareComment(strNew, ((TAPValue) tnvParameters[index]).getStringValue());
            if (!blFound)
                return cxtContext.getReturnValueCollection(-33, strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_CIFS_UNICODE:
            // set the CIFS unicode value
            boolean blTemp = ((TAPValue) tnvParameters[index]).getbooleanValue(false);
            // This branch has no error path: whatever getbooleanValue(false) returns is stored;
            // the oplocks and async-read branches work the same way.
            getCIFS().setUnicode(blTemp);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_CIFS_OPLOCKS:
            // set the CIFS opportunistic locks
            blTemp = ((TAPValue) tnvParameters[index]).getbooleanValue(false);
            getCIFS().setOpLocks(blTemp);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_CIFS_ASYNCREAD:
            // set the CIFS asynchronous read value
            blTemp = ((TAPValue) tnvParameters[index]).getbooleanValue(false);
            getCIFS().setAsync(blTemp);
            return cxtContext.getReturnValueCollection(1);

        // getintValue yields -1 for a value it cannot read, which is answered with -11 and the raw
        // text. The proposed port is then tested against each address HTTP already holds before it
        // is stored.
        case CMD_PROT_HTTP_PORT:
            // set the port
            int iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 == iPort)
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());

            TAPReturnValue[] trvAddressPortTest = checkPortVeto(getHTTP(), tnvParameters, index, cxtContext);
            if (null != trvAddressPortTest)
                return trvAddressPortTest;

            getHTTP().setPort(iPort);
            return cxtContext.getReturnValueCollection(1);

        // Stores the new WebDAV flag. Only a change from off to on also sets flags 32 and 1 on the
        // HTTP profile, found through the second word of the parameter name; turning WebDAV off,
        // or repeating the same value, sets no flags.
        case CMD_PROT_HTTP_WEBDAV:
            // set the WebDAV value
            boolean blPrior = getHTTP().getWebDav();

            boolean blWebDAV = ((TAPValue) tnvParameters[index]).getbooleanValue(false);
            getHTTP().setWebDav(blWebDAV);

            // turning WebDAV on flags the HTTP profile for a full update
            if (blPrior != blWebDAV)
                if (blWebDAV) {
                    varFTemp = getProtocolBase(tnvParameters[index]);
                    if (null != varFTemp) {
                        varFTemp.setFlags(32);
                        varFTemp.setFlags(1);
                    }
                }

            return cxtContext.getReturnValueCollection(1);

        // Set replaces every MIME type with the single given object. A value that is not a MIME
        // type object gives -11 with its text.
        case CMD_PROT_HTTP_MIMETYPE:
            // set an HTTP MIME type, replacing all others
            Object obTemp = ((TAPValue) tnvParameters[index]).getValue();
            if (!(obTemp instanceof Protocol_HTTP_MIMEType_Client))
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());
            Protocol_HTTP_MIMEType_Client mimeTypeClient = (Protocol_HTTP_MIMEType_Client) obTemp;
            getHTTP().clearMIMETypes();
            getHTTP().addMIMEType(mimeTypeClient);
            return cxtContext.getReturnValueCollection(1);

        // Replaces a MIME type that changeMIMEType matches from the object. Parameter 0 must be
        // present, and an unmatched object gives -33; the add command has an identical branch.
        case CMD_PROT_HTTP_MIMETYPE_X:
            // set an HTTP MIME type by full client
            obInput = ((TAPValue) tnvParameters[index]).getValue();
            Protocol_HTTP_MIMEType_Client mimeType = (obInput instanceof Protocol_HTTP_MIMEType_Client) ? ((Protocol_HTTP_MIMEType_Client) obInput) : null;
            if (null == mimeType)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            // is there a mime type specified
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            return cxtContext.getReturnValueCollection(getHTTP().changeMIMEType(mimeType) ? 1 : -33);

        // changeMIMETypeName returns a result code, which is passed straight through.
        case CMD_PROT_HTTP_MIMETYPE_X_NAME:
            // set an HTTP MIME type name (change just the name)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            return cxtContext.getReturnValueCollection(getHTTP().changeMIMETypeName(strNew, ((TAPValue) tnvParameters[index]).getStringValue()));

        // Replaces the extensions of the MIME type named in parameter 0 with the parameter's text;
        // a false result from setMIMETypeExtensions gives -1.
        case CMD_PROT_HTTP_MIMETYPE_X_EXTENSION:

            // set the extensions of an HTTP MIME type
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            boolean blSetup = getHTTP().setMIMETypeExtensions(strNew, ((TAPValue) tnvParameters[index]).getStringValue());
            return cxtContext.getReturnValueCollection(blSetup ? 1 : -1);

        // Same checks as the HTTP port, tested against the HTTPS addresses.
        case CMD_PROT_HTTPS_PORT:
            // set the port
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 == iPort)
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());

            trvAddressPortTest = checkPortVeto(getHTTPS(), tnvParameters, index, cxtContext);

            if (null != trvAddressPortTest)
                return trvAddressPortTest;

            getHTTPS().setPort(iPort);
            return cxtContext.getReturnValueCollection(1);

        // Same checks as the HTTP port, tested against the FTP addresses.
        case CMD_PROT_FTP_PORT:
            // set the port
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 == iPort)
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());

            trvAddressPortTest = checkPortVeto(getFTP(), tnvParameters, index, cxtContext);
            if (null != trvAddressPortTest)
                return trvAddressPortTest;

            getFTP().setPort(iPort);
            return cxtContext.getReturnValueCollection(1);

        // iPort is reused for every FTP integer, not only ports. The log level must lie in 0 to 7,
        // the published range; an unreadable value arrives as -1 and is refused too.
        case CMD_PROT_FTP_LOGLEVEL:
            // set the log level
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if ((0 > iPort) || (7 < iPort)) {
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());
            }

            getFTP().setLogLevel(iPort);
            return cxtContext.getReturnValueCollection(1);

        // Only values below -1 are refused, so -1, which getintValue also returns for unreadable
        // text, is stored. The same rule applies to intruder attempts, reset time and idle timeout
        // below.
        case CMD_PROT_FTP_MAX_SESSIONS:
            // values below -1 are rejected
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 > iPort) {
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());
            }
            getFTP().setMaxSessions(iPort);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_FTP_INTRUDER_ATTEMPTS:
            // values below -1 are rejected
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 > iPort) {
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());
            }
            getFTP().setIntruderAttemptsAllowed(iPort);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_FTP_INTRUDER_RESETTIME:
            // values below -1 are rejected
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 > iPort) {
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());
            }
            getFTP().setIntruderResetTime(iPort);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_FTP_IDLE_TIMEOUT:
            // values below -1 are rejected
            iPort = ((TAPValue) tnvParameters[index]).getintValue();
            if (-1 > iPort) {
                return cxtContext.getReturnValueCollection(-11, ((TAPValue) tnvParameters[index]).getStringValue());
            }
            getFTP().setIdleSessionTimeOut(iPort);
            return cxtContext.getReturnValueCollection(1);

        // Same single-pass scheme as the CIFS share set: the first of the share, path and flag
        // parameters builds one share and replaces every NFS share with it, and the later
        // parameters just return 1.
        case CMD_PROT_NFS_SHARE:
        case CMD_PROT_NFS_PATH:
        case CMD_PROT_NFS_READONLY:
        case CMD_PROT_NFS_ANONYMOUS:
        case CMD_PROT_NFS_ROOT:

            // share, path and flags of one command are handled together,
            // so the processing must occur one time only
            if (((Hashtable) cxtContext).contains("NFS Share Processed"))
                return cxtContext.getReturnValueCollection(1);

            // The marker is stored before validation, so a failure in the first parameter is the
            // only error reported for the command.
            cxtContext.put("NFS Share Processed");

            // set an NFS share value for a share client
            // (in other words, clear old share and replace)
            Protocol_NFS_Share_Client nfsShareClient = null;
            obData = ((TAPValue) tnvParameters[index]).getValue();
            if (!(obData instanceof Protocol_NFS_Share_Client)) {

                // Flag bits come from the optional parameters: anonymous sets 0x80, root 0x100 and
                // readonly 0x40. Example: anonymous and readonly true with root absent gives 0xC0.
                int iShareFlags = 0;

                TAPNamedValue hsTemp = findParameter("protocol nfs share", tnvParameters, index, cxtContext, true);
                // A missing share or an empty share name gives -12 with the command text; the name
                // must then pass the 1 to 254 check.
                if ((null == hsTemp) || (((TAPValue) hsTemp).getStringValue().length() == 0))
                    return cxtContext.getReturnValueCollection(-12, "protocol nfs share");
                TAPReturnValue trvFailure = hsTemp.validate(3, 1L, 254L, null);
                if (null != trvFailure) {
                    TAPReturnValue[] trvReturn = { trvFailure };
                    return trvReturn;
                }

                // The NFS default path uses a forward slash, where the CIFS default uses a
                // backslash; both go through the same mapping and volume check.
                strSharePath = "/Shared";

                psTempPath = findParameter("protocol nfs path", tnvParameters, index, cxtContext, true);
                if ((null != psTempPath) && (((TAPValue) psTempPath).getStringValue().length() > 0)) {
                    trvFailure = psTempPath.validate(19, 1L, 255L, null);
                    if (null != trvFailure) {
                        TAPReturnValue[] trvReturn = { trvFailure };
                        return trvReturn;
                    }
                    // validation complete
                    strSharePath = ((TAPValue) psTempPath).getStringValue();
                }

                // map the path to its rsync name, if there is one
                String strRsync = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(strSharePath);
                if (null != strRsync)
                    strSharePath = strRsync;

                pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);

                // Unlike the CIFS set, the NFS share built here stores the fully qualified
                // getPath(true) form.
                strSharePath = pfpShare.getPath(true);

                TAPValue hsTempShareFlag = (TAPValue) findParameter("protocol nfs anonymous", tnvParameters, index, cxtContext, true);
                if ((null != hsTempShareFlag) && hsTempShareFlag.getbooleanValue(false))
                    iShareFlags |= 0x80;

                hsTempShareFlag = (TAPValue) findParameter("protocol nfs root", tnvParameters, index, cxtContext, true);
                if ((null != hsTempShareFlag) && hsTempShareFlag.getbooleanValue(false))
                    iShareFlags |= 0x100;

                hsTempShareFlag = (TAPValue) findParameter("protocol nfs readonly", tnvParameters, index, cxtContext, true);
                if ((null != hsTempShareFlag) && hsTempShareFlag.getbooleanValue(false))
                    iShareFlags |= 0x40;

                // create the new share client
                nfsShareClient = new Protocol_NFS_Share_Client(((TAPValue) hsTemp).getStringValue(), strSharePath, iShareFlags);
            } else {
                // A supplied share object keeps its name and flags; only its path is mapped and
                // qualified.
                nfsShareClient = (Protocol_NFS_Share_Client) obData;

                // map the share path to its rsync name, if there is one
                strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(nfsShareClient.getPath());

                if (null == strSharePath)
                    strSharePath = nfsShareClient.getPath();
                pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);

                // fully qualified share path
                nfsShareClient.setPath(pfpShare.getPath(true));
            }
            // The whole NFS share list is replaced by this one share.
            getNFS().clearShares();
            getNFS().addShare(nfsShareClient);
            return cxtContext.getReturnValueCollection(1);

        // Replaces an existing NFS share with the supplied object, matched by changeShare.
        // Parameter 0 must be present, and an unmatched share gives -33.
        case CMD_PROT_NFS_SHARE_X:
            // set an NFS share client
            obInput = ((TAPValue) tnvParameters[index]).getValue();
            nfsShareClient = (obInput instanceof Protocol_NFS_Share_Client) ? ((Protocol_NFS_Share_Client) obInput) : null;
            if (null == nfsShareClient)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            // is there a share specified
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            // map the share path to its rsync name, if there is one
            String strPath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(nfsShareClient.getPath());

            if (null == strPath)
                strPath = nfsShareClient.getPath();

            ParsedFilePath pfpNew = new ParsedFilePath(strPath);
            if (pfpNew.getVolumeType() != 1)
                return cxtContext.getReturnValueCollection(-4, strPath);

            // fully qualified share path
            nfsShareClient.setPath(pfpNew.getPath(true));

            // change the share
            blFound = getNFS().changeShare(nfsShareClient);
            return cxtContext.getReturnValueCollection(blFound ? 1 : -33);

        case CMD_PROT_NFS_SHARE_X_NAME:
            // set the NFS share name (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());
            return cxtContext
                    .getReturnValueCollection(getNFS().changeShareName(strNew, ((TAPValue) tnvParameters[index]).getStringValue()));

        case CMD_PROT_NFS_SHARE_X_PATH:
            // set the NFS share path (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(((TAPValue) tnvParameters[index]).getStringValue());
            if (null == strSharePath)
                strSharePath = ((TAPValue) tnvParameters[index]).getStringValue();

            // Here an unsupported volume type gives -4 with the parameter name rather than the
            // path.
            pfpShare = new ParsedFilePath(strSharePath);
            if (pfpShare.getVolumeType() != 1)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            // The share named in parameter 0 gets the fully qualified path; an unknown share gives
            // -33.
            blFound = getNFS().setSharePath(strNew, pfpShare.getPath(true));
            if (!blFound)
                return cxtContext.getReturnValueCollection(-33, strNew);
            return cxtContext.getReturnValueCollection(1);

        // The readonly, anonymous and root branches each change one flag of the share named in
        // parameter 0, and each answers -33 when that share is unknown.
        case CMD_PROT_NFS_SHARE_X_READONLY:
            // set the NFS share read-only (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            blFound = getNFS().setShareReadOnly(strNew, ((TAPValue) tnvParameters[index]).getbooleanValue(false));
            if (!blFound)
                return cxtContext.getReturnValueCollection(-33, strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_NFS_SHARE_X_ANONYMOUS:
            // set the NFS share anonymous (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            blFound = getNFS().setShareAnonymous(strNew, ((TAPValue) tnvParameters[index]).getbooleanValue(false));
            if (!blFound)
                return cxtContext.getReturnValueCollection(-33, strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_NFS_SHARE_X_ROOT:
            // set the NFS share root (for a specific share client)
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            blFound = getNFS().setShareRoot(strNew, ((TAPValue) tnvParameters[index]).getbooleanValue(false));
            if (!blFound)
                return cxtContext.getReturnValueCollection(-33, strNew);
            return cxtContext.getReturnValueCollection(1);

        // The parser supplies the mask in octal and other contexts supply it in decimal, matching
        // how getNFSUmask shows it. Example: "022" from the parser is 18, while the same text from
        // elsewhere is 22.
        case CMD_PROT_NFS_UMASK:
            // set the umask for NFS shares
            // the parser gives the mask in octal
            int iBase = 0;
            if (cxtContext.isParserContext())
                iBase = 1;

            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            // Integer.parseInt throws NumberFormatException for text that is not a number in the
            // chosen base, such as "8" in octal; this branch does not catch it.
            getNFS().setUmask(Integer.parseInt(strNew, (iBase != 0) ? 8 : 10));
            return cxtContext.getReturnValueCollection(1);

        // Any non-null string is stored as the AFP data name; the published length range is 1 to
        // 27.
        case CMD_PROT_AFP_DATANAME:
            // set the AFP data name value
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            getAFP().setDataName(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC:
            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        // Copies a whole source profile into the existing entry named by the second word of the
        // parameter. An unknown source, a null value or a null result from set all give -6.
        case CMD_AUTHSRC_NDS:
        case CMD_AUTHSRC_NTDOMAIN:
        case CMD_AUTHSRC_NIS:
        case CMD_AUTHSRC_LDAP:
            AuthSource_Base asbAuthSrc = getAuthSourceBase(tnvParameters[index]);
            // complete change out of the entire data profile
            if (null != asbAuthSrc)
                if (null != ((TAPValue) tnvParameters[index]).getValue()) {
                    // now set new values into the old data structure
                    if (null != asbAuthSrc.set(((TAPValue) tnvParameters[index]).getValue()))
                        return cxtContext.getReturnValueCollection(1);
                }
            return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

        // Sets a source's enable flag. Non-boolean text gives -11, and turning NDS off gives -15,
        // which keeps NDS enabled as loadSettingsExtension started it.
        case CMD_AUTHSRC_NDS_ENABLE:
        case CMD_AUTHSRC_NTDOMAIN_ENABLE:
        case CMD_AUTHSRC_NIS_ENABLE:
        case CMD_AUTHSRC_LDAP_ENABLE:
            asbAuthSrc = getAuthSourceBase(tnvParameters[index]);
            if (null != asbAuthSrc) {

                // set the enable for the authsrc
                Boolean varotherBEnable = ((TAPValue) tnvParameters[index]).getBooleanValue();
                if (null == varotherBEnable) {
                    // must be a valid boolean term
                    return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
                }
                if ((asbAuthSrc instanceof AuthSourceConfig_NDS) && !varotherBEnable.booleanValue())
                    // can't disable NDS
                    return cxtContext.getReturnValueCollection(-15, tnvParameters[index].getName());
                asbAuthSrc.setEnabled(varotherBEnable.booleanValue());
                return cxtContext.getReturnValueCollection(1);
            }
            // invalid parameter value
            return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

        // Each string setting from here on refuses only a null value; these branches make no
        // length check.
        case CMD_AUTHSRC_NTDOMAIN_DOMAIN:

            // set the NT domain name
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNTDomain().setDomain(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_NTDOMAIN_PDCNAME:
            // set the name of the PDC controller
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNTDomain().setPDCName(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_NTDOMAIN_PDCADDRESS:
            // set the address for the PDC controller
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNTDomain().setPDCAddress(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_NTDOMAIN_WINSADDRESS:
            // set the address for the WINS server
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNTDomain().setWINSAddress(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_NIS_DOMAIN:
            // set the NIS domain name
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNIS().setDomain(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_NIS_HOST:
            // set the address for the Hosted NIS Controller
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getNIS().setHost(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_CONTEXT:
            // set the LDAP context
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setContext(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_ADMIN:
            // set the LDAP admin
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setAdmin(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_PASSWORD:
            // set the LDAP password
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            // The LDAP password can be set, but it has no get branch and is not exported.
            getLDAP().setPassword(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_HOST1:
            // set the first LDAP host
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setHost1(strNew);
            return cxtContext.getReturnValueCollection(1);

        // Ports, timeout, cache time and purge days are parsed with Integer.decode, which accepts
        // decimal, "0x" hex and leading-zero octal. For example, "389" and "0x185" both give 389,
        // while "0389" throws NumberFormatException, which is not caught here.
        case CMD_AUTHSRC_LDAP_PORT1:
            // set the first LDAP port
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setPort1(Integer.decode(strNew).intValue());
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_HOST2:
            // set the second LDAP host
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setHost2(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_PORT2:
            // set the second LDAP port
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setPort2(Integer.decode(strNew).intValue());
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_HOST3:
            // set the third LDAP host
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setHost3(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_PORT3:
            // set the third LDAP port
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setPort3(Integer.decode(strNew).intValue());
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_TIMEOUT:
            // set the LDAP timeout
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setTimeout(Integer.decode(strNew).intValue());
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_DS:
            // set the directory platform
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setDS(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_STARTP:
            // set the active directory context
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setStartP(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_CACHE_TIME:
            // set the cache timeout
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setCacheTime(Integer.decode(strNew).intValue());
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_PURGE_DAYS:
            // set the purge days
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew) {
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());
            }

            getLDAP().setPurgeDays(Integer.decode(strNew).intValue());
            return cxtContext.getReturnValueCollection(1);

        // The purge of vanished users reads its flag with false as the getbooleanValue argument,
        // while the directory-deletion branch below passes true.
        case CMD_AUTHSRC_LDAP_PURGE_NO_OLD:
            // set the purge of users that no longer exist
            blTemp = ((TAPValue) tnvParameters[index]).getbooleanValue(false);
            getLDAP().setPurgeNoOld(blTemp);
            return cxtContext.getReturnValueCollection(1);

        case CMD_AUTHSRC_LDAP_PURGE_DEL_DIR:
            // set the delete of the purged users' directories
            blTemp = ((TAPValue) tnvParameters[index]).getbooleanValue(true);
            getLDAP().setPurgeDelDir(blTemp);
            return cxtContext.getReturnValueCollection(1);

        // An unknown id gives -11 with that id's command text.
        default:
            // unknown keyword
            return cxtContext.getReturnValueCollection(-11, getContextFromIndex(iIndex));
        }
    }

    /**************************************************************************************************
     * Export Command
     **************************************************************************************************/

    public TAPReturnValue[] commandExport(Context cxtContext) {

        // Exports every setting as values collected in a fixed order: all authentication sources
        // first, then the protocols from NCP to AFP. Unlike the data getters, it lists every field
        // directly. It writes the NFS mask in zero-padded octal without the " (octal)" suffix, and
        // it leaves out MIME types and the LDAP password.
        getNDSEnableValue(cxtContext);
        getNTDomainEnableValue(cxtContext);
        getNTDomainNameValue(cxtContext);
        getNTDomainPDCNameValue(cxtContext);
        getNTDomainPDCAddressValue(cxtContext);
        getNTDomainWINSAddressValue(cxtContext);
        getNISEnableValue(cxtContext);
        getNISNameValue(cxtContext);
        getNISHostValue(cxtContext);
        getLDAPEnableValue(cxtContext);
        getLDAPHostValue1(cxtContext);
        getLDAPPortValue1(cxtContext);
        getLDAPHostValue2(cxtContext);
        getLDAPPortValue2(cxtContext);
        getLDAPHostValue3(cxtContext);
        getLDAPPortValue3(cxtContext);
        getLDAPNameValue(cxtContext);
        getLDAPAdminValue(cxtContext);
        getLDAPTimeoutValue(cxtContext);
        getLDAPDS(cxtContext);
        getLDAPStartP(cxtContext);
        getLDAPCacheTime(cxtContext);
        getLDAPPurgeDelDir(cxtContext);
        getLDAPPurgeNoOld(cxtContext);
        getLDAPPurgeDays(cxtContext);

        // Protocol values are exported whether or not each protocol is enabled; each enable flag
        // is written first, so a reader sees it before the protocol's other settings.
        getNCPEnableValue(cxtContext);
        getNCPAddressValues(cxtContext);
        getNCPNameValue(cxtContext);
        getCIFSEnableValue(cxtContext);
        getCIFSAddressValues(cxtContext);
        getCIFSNameValue(cxtContext);
        getCIFSAuthSourceValue(cxtContext);
        getCIFSWorkgroupValue(cxtContext);
        getCIFSCommentValue(cxtContext);
        getCIFSUnicodeValue(cxtContext);
        getCIFSOpLocksValue(cxtContext);
        getCIFSAsyncValue(cxtContext);
        getCIFSShareValues(cxtContext);
        getNFSEnableValue(cxtContext);
        getNFSAddressValues(cxtContext);
        getNFSAuthSourceValue(cxtContext);
        // true selects the export form of the mask, for example "022" for umask 18.
        getNFSUmask(cxtContext, true);
        getNFSShareValues(cxtContext);
        getHTTPEnableValue(cxtContext);
        getHTTPAddressValues(cxtContext);
        getHTTPPortValue(cxtContext);
        getHTTPSEnableValue(cxtContext);
        getHTTPSAddressValues(cxtContext);
        getHTTPSPortValue(cxtContext);
        getFTPEnableValue(cxtContext);
        getFTPAddressValues(cxtContext);
        getFTPPortValue(cxtContext);
        getFTPLogLevelValue(cxtContext);
        getFTPMaxSessionValue(cxtContext);
        getFTPIntruderAttemtpsValue(cxtContext);
        getFTPIntruderResetValue(cxtContext);
        getFTPIdleTimeoutValue(cxtContext);
        getAFPEnableValue(cxtContext);
        getAFPDataNameValue(cxtContext);
        return cxtContext.getReturnValueCollection();
    }

    /**************************************************************************************************
     * Apply / Cancel Commands
     **************************************************************************************************/

    public TAPReturnValue[] commandApply(Context cxtContext) {

        // When the NCP profile carries flag 32, the server name is set from the NCP name and the
        // rename is applied before anything is persisted.
        if (getNCP().testFlags(32)) {
            // the NCP name has changed, change the server name
            getATE();
            ApplianceTransactionExecuter.setServerName(getNCP().getNCPName());
            getATE();
            ApplianceTransactionExecuter.applyServerNameChange();
        }

        // Protocol persist results are not checked, so only authentication-source changes trigger
        // the NMAS refresh below.
        getNCP().persist();
        getCIFS().persist();
        getNFS().persist();
        getHTTP().persist();
        getHTTPS().persist();
        getFTP().persist();
        getAFP().persist();

        // Each source whose persist returns true triggers the "TagNMAS" client, so the NMAS file
        // is rebuilt from NMASTagHandler's view of the available sources. Up to four triggers can
        // happen in one apply.
        if (getNDS().persist()) {
            // changed authsource, the NMAS configuration must be regenerated
            getATE();
            ApplianceTransactionExecuter.triggerACMClient("TagNMAS");
        }

        if (getNTDomain().persist()) {
            // changed authsource, the NMAS configuration must be regenerated
            getATE();
            ApplianceTransactionExecuter.triggerACMClient("TagNMAS");
        }

        if (getNIS().persist()) {
            // changed authsource, the NMAS configuration must be regenerated
            getATE();
            ApplianceTransactionExecuter.triggerACMClient("TagNMAS");
        }

        if (getLDAP().persist()) {
            // changed authsource, the NMAS configuration must be regenerated
            getATE();
            ApplianceTransactionExecuter.triggerACMClient("TagNMAS");
        }

        // Apply always returns code 1.
        return cxtContext.getReturnValueCollection(1);
    }

    public TAPReturnValue[] commandCancel(Context cxtContext) {

        // Cancels any pending server rename first, then restores every protocol and source
        // configuration. Cancel always returns code 1.
        getATE();
        ApplianceTransactionExecuter.cancelServerNameChange();
        // cancel and restore operations
        getNCP().restore();
        getCIFS().restore();
        getNFS().restore();
        getHTTP().restore();
        getHTTPS().restore();
        getFTP().restore();
        getAFP().restore();
        getNDS().restore();
        getNTDomain().restore();
        getNIS().restore();
        getLDAP().restore();
        return cxtContext.getReturnValueCollection(1);
    }

    /**************************************************************************************************
     * Add Command Execution Entries
     **************************************************************************************************/

    public TAPReturnValue[] commandAdd(int iIndex, TAPNamedValue[] tnvParameters, int index, Context cxtContext) throws HelpRequestException {

        // Dispatches an add request by id. Adds either append to lists (addresses, shares, MIME
        // types, extensions) or copy whole profiles into the existing entries. The protocol nodes
        // themselves cannot be added, and unknown ids give -4.
        Protocol_Base varFTemp;
        String strNew;

        switch (iIndex) {
            // add operations
        case CMD_PROT:
            // profile add
            varFTemp = ((TAPValue) tnvParameters[index]).getValue() instanceof Protocol_Base ? ((Protocol_Base) ((TAPValue) tnvParameters[index]).getValue()) : null;
            // A whole protocol object is copied into the existing entry found by its getSortName.
            // That name must be one of the table keys, because the lookup result is used without a
            // null check.
            if (null != varFTemp) {

                // copy the values into the existing profile of that protocol
                Protocol_Base varFFind = (Protocol_Base) m_htProtocols.get(varFTemp.getSortName());
                varFFind.set(varFTemp);
                return cxtContext.getReturnValueCollection(1);
            }

            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        case CMD_PROT_NCP:
        case CMD_PROT_CIFS:
        case CMD_PROT_HTTP:
        case CMD_PROT_HTTPS:
        case CMD_PROT_FTP:
        case CMD_PROT_NFS:
        case CMD_PROT_AFP:
            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        // Adds one more address without clearing the others, after the same resolve,
        // "addressassigned" and collision checks as the set branch; a collision returns the -69
        // collection unchanged.
        case CMD_PROT_NCP_ADDRESS:
        case CMD_PROT_CIFS_ADDRESS:
        case CMD_PROT_HTTP_ADDRESS:
        case CMD_PROT_FTP_ADDRESS:
        case CMD_PROT_HTTPS_ADDRESS:
        case CMD_PROT_NFS_ADDRESS:
            // add an address to the profile
            varFTemp = getProtocolBase(tnvParameters[index]);
            if (null == varFTemp)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            String strAddress = ((TAPValue) tnvParameters[index]).getHostAddress();
            if (null == strAddress)
                // invalid address
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            TAPReturnValue[] trvAssigned = ApplianceTransactionExecuter.getATE().invoke("get", "addressassigned " + strAddress);
            if (!trvAssigned[0].isSuccess() || !((TAPValue) trvAssigned[0]).getbooleanValue(false))
                return cxtContext.getReturnValueCollection(-19, strAddress);

            TAPReturnValue[] trvCollisionTest = checkAddressVeto(varFTemp, tnvParameters, index, cxtContext);
            if (null == trvCollisionTest) {

                // bind in the new address
                varFTemp.addAddress(strAddress);
                return cxtContext.getReturnValueCollection(1);
            }

            // collision detected
            return trvCollisionTest;

        // Accepts either a MIME type object or a plain string; -4 comes only when the parameter
        // has no string.
        case CMD_PROT_HTTP_MIMETYPE:
            // add an HTTP MIME type
            Object obTemp = ((TAPValue) tnvParameters[index]).getValue();
            if (obTemp instanceof Protocol_HTTP_MIMEType_Client) {

                Protocol_HTTP_MIMEType_Client mimeTypeClient = (Protocol_HTTP_MIMEType_Client) obTemp;
                getHTTP().addMIMEType(mimeTypeClient);
                return cxtContext.getReturnValueCollection(1);
            }
            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());
            getHTTP().addMIMEType(strNew);
            return cxtContext.getReturnValueCollection(1);

        // Behaves exactly like the set branch for this id: it changes an existing MIME type rather
        // than adding one.
        case CMD_PROT_HTTP_MIMETYPE_X:
            // set an HTTP MIME type by full client
            Object obInput = ((TAPValue) tnvParameters[index]).getValue();
            Protocol_HTTP_MIMEType_Client mimeType = (obInput instanceof Protocol_HTTP_MIMEType_Client) ? ((Protocol_HTTP_MIMEType_Client) obInput) : null;
            if (null == mimeType)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            // is there a mime type specified
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            return cxtContext.getReturnValueCollection(getHTTP().changeMIMEType(mimeType) ? 1 : -33);

        // Adds the parameter's extensions to the type named in parameter 0; a false result gives
        // -1.
        case CMD_PROT_HTTP_MIMETYPE_X_EXTENSION:

            // add extensions to an HTTP MIME type
            strNew = cxtContext.getCommandParam(0);
            if (null == strNew)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

            boolean blSetup = getHTTP().addMIMETypeExtensions(strNew, ((TAPValue) tnvParameters[index]).getStringValue());
            return cxtContext.getReturnValueCollection(blSetup ? 1 : -1);

        // Uses the same single-pass marker as the set branch, but here the share parameter is
        // required (-12 when absent) and the new share is appended rather than replacing the list.
        case CMD_PROT_CIFS_SHARE:
        case CMD_PROT_CIFS_PATH:
        case CMD_PROT_CIFS_COMMENT:

            // share, path and comment of one command are handled together,
            // so the processing must occur one time only
            if (((Hashtable) cxtContext).contains("CIFS Share Processed"))
                return cxtContext.getReturnValueCollection(1);

            cxtContext.put("CIFS Share Processed");

            TAPNamedValue hsTempNamed = findParameter("protocol cifs share", tnvParameters, index, cxtContext, true);
            if (null == hsTempNamed)
                return cxtContext.getReturnValueCollection(-12, "protocol cifs share");

            // The share parameter's own value decides whether a ready share object is used.
            Object obData = ((TAPValue) hsTempNamed).getValue();
            TAPNamedValue psTempPath = findParameter("protocol cifs path", tnvParameters, index, cxtContext, true);
            TAPNamedValue psTempComment = findParameter("protocol cifs comment", tnvParameters, index, cxtContext, true);

            Protocol_CIFS_Share_Client shareClient = null;
            if (!(obData instanceof Protocol_CIFS_Share_Client)) {
                // build a new share client from the parameters

                TAPReturnValue trvFailure = hsTempNamed.validate(3, 1L, 254L, null);
                if (null != trvFailure) {
                    TAPReturnValue[] trvReturn = { trvFailure };
                    return trvReturn;
                }

                // A null or empty name gives -4 with the parameter name, even after validation has
                // passed.
                strNew = ((TAPValue) hsTempNamed).getStringValue();
                // no zero length names and no null names allowed
                if ((null == strNew) || (strNew.length() == 0))
                    return cxtContext.getReturnValueCollection(-4, hsTempNamed.getName());

                // Default path when no path parameter is present. A given path, even an empty one,
                // is validated against 1 to 255.
                String strSharePath = "\\Shared";
                if (null != psTempPath) {

                    // path is allowed, so we have to validate it now as well
                    trvFailure = psTempPath.validate(19, 1L, 255L, null);
                    if (null != trvFailure) {
                        TAPReturnValue[] trvReturn = { trvFailure };
                        return trvReturn;
                    }
                    // map the path to its rsync name, if there is one
                    strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(((TAPValue) psTempPath).getStringValue());
                    if (null == strSharePath)
                        strSharePath = ((TAPValue) psTempPath).getStringValue();
                }

                ParsedFilePath pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);
                strSharePath = pfpShare.getPath();

                // The comment defaults to empty when none is given.
                String strComment = null;
                if (null != psTempComment) {

                    // comment is allowed, so we have to validate it now as well
                    trvFailure = psTempComment.validate(15, 0L, 128L, null);
                    if (null != trvFailure) {
                        TAPReturnValue[] trvReturn = { trvFailure };
                        return trvReturn;
                    }

                    // validation complete
                    strComment = ((TAPValue) psTempComment).getStringValue();
                } else
                    strComment = "";

                // Shares built here store the getPath() form of the path.
                shareClient = new Protocol_CIFS_Share_Client(strNew, strSharePath, strComment);
            } else {
                shareClient = (Protocol_CIFS_Share_Client) obData;

                // map the share path to its rsync name, if there is one
                String strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(shareClient.getPath());
                if (null == strSharePath)
                    strSharePath = shareClient.getPath();

                ParsedFilePath pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);

                // fully qualified share path
                shareClient.setPath(pfpShare.getPath(true));
            }

            // A false result from addShare gives -20.
            if (!getCIFS().addShare(shareClient))
                return cxtContext.getReturnValueCollection(-20);

            return cxtContext.getReturnValueCollection(1);

        // Although this is an add, it uses changeShare, so it only replaces an existing share. An
        // unmatched share gives -33 with the share name, and a value that is not a share object
        // gives -11.
        case CMD_PROT_CIFS_SHARE_X:
            // add a CIFS share client
            obInput = ((TAPValue) tnvParameters[index]).getValue();
            shareClient = (obInput instanceof Protocol_CIFS_Share_Client) ? ((Protocol_CIFS_Share_Client) obInput) : null;
            if (null == shareClient)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            // map the share path to its rsync name, if there is one
            String strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(shareClient.getPath());
            if (null == strSharePath)
                strSharePath = shareClient.getPath();
            ParsedFilePath pfpShare = new ParsedFilePath(strSharePath);
            if (pfpShare.getVolumeType() != 1)
                return cxtContext.getReturnValueCollection(-4, strSharePath);

            // fully qualified share path
            shareClient.setPath(pfpShare.getPath(true));

            if (getCIFS().changeShare(shareClient))
                return cxtContext.getReturnValueCollection(1);
            return cxtContext.getReturnValueCollection(-33, shareClient.getName());

        // Same NFS share build as the set branch, but the share is appended, and addShare
        // returning false gives -20.
        case CMD_PROT_NFS_SHARE:
        case CMD_PROT_NFS_PATH:
        case CMD_PROT_NFS_READONLY:
        case CMD_PROT_NFS_ANONYMOUS:
        case CMD_PROT_NFS_ROOT:

            // share, path and flags of one command are handled together,
            // so the processing must occur one time only
            if (((Hashtable) cxtContext).contains("NFS Share Processed"))
                return cxtContext.getReturnValueCollection(1);

            cxtContext.put("NFS Share Processed");

            obData = ((TAPValue) tnvParameters[index]).getValue();
            Protocol_NFS_Share_Client nfsShareClient = null;
            if (!(obData instanceof Protocol_NFS_Share_Client)) {

                int iShareFlags = 0;
                TAPNamedValue hsTemp = findParameter("protocol nfs share", tnvParameters, index, cxtContext, true);

                if ((null == hsTemp) || (((TAPValue) hsTemp).getStringValue().length() == 0))
                    return cxtContext.getReturnValueCollection(-12, "protocol nfs share");

                TAPReturnValue trvFailure = hsTemp.validate(3, 1L, 254L, null);
                if (null != trvFailure) {
                    TAPReturnValue[] trvReturn = { trvFailure };
                    return trvReturn;
                }

                strSharePath = "/Shared";

                psTempPath = findParameter("protocol nfs path", tnvParameters, index, cxtContext, true);
                if ((null != psTempPath) && (((TAPValue) psTempPath).getStringValue().length() > 0)) {
                    trvFailure = psTempPath.validate(19, 1L, 255L, null);
                    if (null != trvFailure) {
                        TAPReturnValue[] trvReturn = { trvFailure };
                        return trvReturn;
                    }
                    // validation complete
                    strSharePath = ((TAPValue) psTempPath).getStringValue();
                }

                // map the path to its rsync name, if there is one
                String strRsync = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(strSharePath);
                if (null != strRsync)
                    strSharePath = strRsync;

                pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);

                strSharePath = pfpShare.getPath(true);

                TAPValue hsTempShareFlag = (TAPValue) findParameter("protocol nfs anonymous", tnvParameters, index, cxtContext, true);
                if (null != hsTempShareFlag)
                    if (hsTempShareFlag.getbooleanValue(false))
                        iShareFlags |= 0x80;

                hsTempShareFlag = (TAPValue) findParameter("protocol nfs root", tnvParameters, index, cxtContext, true);
                if (null != hsTempShareFlag)
                    if (hsTempShareFlag.getbooleanValue(false))
                        iShareFlags |= 0x100;

                hsTempShareFlag = (TAPValue) findParameter("protocol nfs readonly", tnvParameters, index, cxtContext, true);
                if (null != hsTempShareFlag)
                    if (hsTempShareFlag.getbooleanValue(false))
                        iShareFlags |= 0x40;

                // create the share client
                nfsShareClient = new Protocol_NFS_Share_Client(((TAPValue) hsTemp).getStringValue(), strSharePath, iShareFlags);
            } else {
                nfsShareClient = (Protocol_NFS_Share_Client) obData;

                // map the share path to its rsync name, if there is one
                strSharePath = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(nfsShareClient.getPath());

                if (null == strSharePath)
                    strSharePath = nfsShareClient.getPath();

                pfpShare = new ParsedFilePath(strSharePath);
                if (pfpShare.getVolumeType() != 1)
                    return cxtContext.getReturnValueCollection(-4, strSharePath);

                // fully qualified share path
                nfsShareClient.setPath(pfpShare.getPath(true));
            }

            // add the share
            if (!getNFS().addShare(nfsShareClient))
                return cxtContext.getReturnValueCollection(-20);

            return cxtContext.getReturnValueCollection(1);

        // Like the CIFS branch above, this replaces an existing NFS share through changeShare and
        // gives -33 with the name when none matches.
        case CMD_PROT_NFS_SHARE_X:
            // add an NFS share client
            obInput = ((TAPValue) tnvParameters[index]).getValue();
            nfsShareClient = (obInput instanceof Protocol_NFS_Share_Client) ? ((Protocol_NFS_Share_Client) obInput) : null;
            if (null == nfsShareClient)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            // map the share path to its rsync name, if there is one
            strNew = AppClientSessionManager.adminSession.getFileManager().NASGetRsyncFilename(nfsShareClient.getPath());

            if (null == strNew)
                strNew = nfsShareClient.getPath();

            pfpShare = new ParsedFilePath(strNew);
            if (pfpShare.getVolumeType() != 1)
                return cxtContext.getReturnValueCollection(-4, strNew);

            // fully qualified share path
            nfsShareClient.setPath(pfpShare.getPath(true));

            if (getNFS().changeShare(nfsShareClient))
                return cxtContext.getReturnValueCollection(1);
            return cxtContext.getReturnValueCollection(-33, nfsShareClient.getName());

        // A whole source object is copied into the existing entry found by getSortName. That name
        // must be a table key, since the result is used without a null check; any other value
        // gives -6.
        case CMD_AUTHSRC:
            // authsource profile add
            obInput = ((TAPValue) tnvParameters[index]).getValue();
            AuthSource_Base asbAuth = (obInput instanceof AuthSource_Base) ? ((AuthSource_Base) obInput) : null;
            if (null != asbAuth) {
                // copy the values into the existing authsource of that kind
                AuthSource_Base asbTemp = (AuthSource_Base) m_htAuthSources.get(asbAuth.getSortName());
                asbTemp.set(asbAuth);
                return cxtContext.getReturnValueCollection(1);
            }

            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        default:
            // for any other values, not supported
            return cxtContext.getReturnValueCollection(-4, getContextFromIndex(iIndex));
        }
    }

    /**************************************************************************************************
     * Delete Command Execution Entries
     **************************************************************************************************/

    public TAPReturnValue[] commandRemove(int iIndex, TAPNamedValue[] tnvParameters, int index, Context cxtContext) throws HelpRequestException {

        // Dispatches a remove request by id. Only addresses, CIFS shares, NFS shares, MIME types
        // and MIME type extensions can be removed; the protocol roots give -6 and other ids give
        // -4.
        String strNew;

        switch (iIndex) {
            // remove operations
        case CMD_PROT:

            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        case CMD_PROT_NCP:
        case CMD_PROT_CIFS:
        case CMD_PROT_HTTP:
        case CMD_PROT_HTTPS:
        case CMD_PROT_FTP:
        case CMD_PROT_NFS:
        case CMD_PROT_AFP:
            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        // Removes one address from the named protocol, with no collision or assignment check. The
        // result is code 1 whether or not the address was bound.
        case CMD_PROT_NCP_ADDRESS:
        case CMD_PROT_CIFS_ADDRESS:
        case CMD_PROT_HTTP_ADDRESS:
        case CMD_PROT_FTP_ADDRESS:
        case CMD_PROT_HTTPS_ADDRESS:
        case CMD_PROT_NFS_ADDRESS:
            // remove the address from the profile
            Protocol_Base varFTemp = getProtocolBase(tnvParameters[index]);
            if (null == varFTemp)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            String strAddress = ((TAPValue) tnvParameters[index]).getHostAddress();
            if (null == strAddress)
                // invalid address
                return cxtContext.getReturnValueCollection(-11, tnvParameters[index].getName());

            varFTemp.removeAddress(strAddress);
            return cxtContext.getReturnValueCollection(1);

        // A share is removed by name, taken either from a share object or from the parameter text.
        // removeShare's outcome is not checked, so an unknown name still returns 1.
        case CMD_PROT_CIFS_SHARE:

            Object obHolder = ((TAPValue) tnvParameters[index]).getValue();
            if (!(obHolder instanceof Protocol_CIFS_Share_Client)) {

                strNew = ((TAPValue) tnvParameters[index]).getStringValue();
                if (null == strNew)
                    // no share given
                    return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

                // remove it
                getCIFS().removeShare(strNew);
                return cxtContext.getReturnValueCollection(1);
            }
            Protocol_CIFS_Share_Client pSharePoint = (Protocol_CIFS_Share_Client) obHolder;

            // remove it
            getCIFS().removeShare(pSharePoint.getName());
            return cxtContext.getReturnValueCollection(1);

        // A MIME type object is removed by its name; otherwise the parameter text names the type.
        case CMD_PROT_HTTP_MIMETYPE:

            // remove the mime type with the specific object
            obHolder = ((TAPValue) tnvParameters[index]).getValue();
            if (obHolder instanceof Protocol_HTTP_MIMEType_Client) {

                Protocol_HTTP_MIMEType_Client pMimeTypePoint = (Protocol_HTTP_MIMEType_Client) obHolder;
                // remove it
                getHTTP().removeMIMEType(pMimeTypePoint.getName());
                return cxtContext.getReturnValueCollection(1);
            }

            strNew = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strNew)
                return cxtContext.getReturnValueCollection(-4, getContextFromIndex(iIndex));
            getHTTP().removeMIMEType(strNew);
            return cxtContext.getReturnValueCollection(1);

        // The extension text is checked first (-4 with the command text), then the type named in
        // parameter 0 must exist (-4 with that name).
        case CMD_PROT_HTTP_MIMETYPE_X_EXTENSION:
            // remove extensions from the MIME Type
            strNew = cxtContext.getCommandParam(0);
            String strTemp = ((TAPValue) tnvParameters[index]).getStringValue();
            if (null == strTemp)
                return cxtContext.getReturnValueCollection(-4, getContextFromIndex(iIndex));
            if (null == getHTTP().getMIMEType(strNew))
                return cxtContext.getReturnValueCollection(-4, strNew);
            // delete
            getHTTP().removeMIMETypeExtensions(strNew, strTemp);
            return cxtContext.getReturnValueCollection(1);

        // Same name-based removal as the CIFS share branch.
        case CMD_PROT_NFS_SHARE:

            obHolder = ((TAPValue) tnvParameters[index]).getValue();
            if (!(obHolder instanceof Protocol_NFS_Share_Client)) {

                strNew = ((TAPValue) tnvParameters[index]).getStringValue();
                if (null == strNew)
                    // no share given
                    return cxtContext.getReturnValueCollection(-4, tnvParameters[index].getName());

                // remove it
                getNFS().removeShare(strNew);
                return cxtContext.getReturnValueCollection(1);
            }
            Protocol_NFS_Share_Client sShareHolder = (Protocol_NFS_Share_Client) obHolder;

            // remove it
            getNFS().removeShare(sShareHolder.getName());
            return cxtContext.getReturnValueCollection(1);

        default:
            // syntax not supported
            return cxtContext.getReturnValueCollection(-4, getContextFromIndex(iIndex));
        }
    }

    /**************************************************************************************************
     * Clear Command Execution Entries
     **************************************************************************************************/

    public TAPReturnValue[] commandClear(int iIndex, TAPNamedValue[] tnvParameters, int index, Context cxtContext) throws HelpRequestException {

        // Dispatches a clear request by id: the addresses of a protocol, all CIFS or NFS shares,
        // all MIME types, or the extensions of one MIME type. Protocol roots give -6 and other ids
        // give -4.
        switch (iIndex) {
            // clear operations
        case CMD_PROT:

            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        case CMD_PROT_NCP:
        case CMD_PROT_CIFS:
        case CMD_PROT_HTTP:
        case CMD_PROT_HTTPS:
        case CMD_PROT_FTP:
        case CMD_PROT_NFS:
        case CMD_PROT_AFP:
            // not supported
            return cxtContext.getReturnValueCollection(-6, getContextFromIndex(iIndex));

        case CMD_PROT_NCP_ADDRESS:
        case CMD_PROT_CIFS_ADDRESS:
        case CMD_PROT_HTTP_ADDRESS:
        case CMD_PROT_FTP_ADDRESS:
        case CMD_PROT_HTTPS_ADDRESS:
        case CMD_PROT_NFS_ADDRESS:
            // clear the address for the profile
            Protocol_Base varFTemp = getProtocolBase(tnvParameters[index]);
            if (null == varFTemp)
                // invalid parameter value
                return cxtContext.getReturnValueCollection(-6, tnvParameters[index].getName());

            // Clearing addresses does not rebind anything. An enabled protocol stays without an
            // address until one is set or the listener binds a newly added appliance address.
            varFTemp.clearAddresses();
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_CIFS_SHARE:

            getCIFS().clearShares();
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_HTTP_MIMETYPE:

            getHTTP().clearMIMETypes();
            return cxtContext.getReturnValueCollection(1);

        // The type named in parameter 0 must exist, else -4 with that name.
        case CMD_PROT_HTTP_MIMETYPE_X_EXTENSION:
            // clear all extensions of the MIME Type
            String strNew = cxtContext.getCommandParam(0);
            if (null == getHTTP().getMIMEType(strNew))
                return cxtContext.getReturnValueCollection(-4, strNew);
            // clear
            getHTTP().clearMIMETypeExtensions(strNew);
            return cxtContext.getReturnValueCollection(1);

        case CMD_PROT_NFS_SHARE:

            getNFS().clearShares();
            return cxtContext.getReturnValueCollection(1);

        default:
            // syntax not supported
            return cxtContext.getReturnValueCollection(-4, getContextFromIndex(iIndex));
        }
    }

    /**************************************************************************************************
     * Show Health Returns
     **************************************************************************************************/

    public TAPReturnValue[] commandHealth(Context cxtContext) {

        // Two health values are collected, sources first and then protocols, both under "health".
        cxtContext.collectReturnValue(1, CheckAuthSourceConfiguration(cxtContext), "health", true);
        cxtContext.collectReturnValue(1, CheckProtocolConfiguration(cxtContext), "health", true);
        return cxtContext.getReturnValueCollection();
    }

    /**
     * Builds the source health report. The two list tests, one for disabled sources and one shared
     * by the rest, are created on first use and afterwards only gain parameters, so each source
     * name lands in at most one list. Problem tests such as a missing host are added each time
     * they occur, together with their remedies. The numeric ids are passed to ServerHealthValue as
     * they stand.
     */
    private ServerHealthValue CheckAuthSourceConfiguration(Context cxtContext) {

        boolean blAnonymousSet, blKeySet, blUserSet, blKey, blUser;
        int iEntry_Enabled_List = -1, iEntry_Config_Enabled = -1, iParam_Entry;

        ServerHealthValue shvHealth = new ServerHealthValue("protocol", 800161, 800000);
        Enumeration enumEntries = m_htAuthSources.elements();
        while (enumEntries.hasMoreElements()) {

            AuthSource_Base asbValue = (AuthSource_Base) enumEntries.nextElement();

            // LDAP is judged by its settings. A disabled source goes to the disabled list, and an
            // empty host1 adds a test. An empty context together with an empty admin counts as an
            // anonymous binding, which has its own test with three remedies; every other enabled
            // LDAP source joins the shared list, whichever inner branch runs.
            if (asbValue instanceof AuthSourceConfig_LDAP) {

                AuthSourceConfig_LDAP asldapConfig = (AuthSourceConfig_LDAP) asbValue;

                blKeySet = blUserSet = false;

                // is a context set
                if (0 != asldapConfig.getContext().length())
                    blKeySet = true;

                // is an admin set
                if (0 != asldapConfig.getAdmin().length())
                    blUserSet = true;

                if (blKeySet)
                    blKey = true;
                else
                    blKey = false;
                if (blUserSet)
                    blUser = true;
                else
                    blUser = false;

                // neither context nor admin means an anonymous binding
                blAnonymousSet = !blKey && !blUser;

                // is this enabled?
                if (!asbValue.getEnabled()) {

                    if (iEntry_Enabled_List < 0)
                        iEntry_Enabled_List = shvHealth.addTest(800163, 800000);
                    shvHealth.addParam(iEntry_Enabled_List, asbValue.getSourceName());
                    continue;
                }

                if (0 == asldapConfig.getHost1().length()) {
                    iParam_Entry = shvHealth.addTest(800166, 800001);
                    shvHealth.addRemedy(iParam_Entry, 800167);
                }

                // Example: context "" and admin "" make blAnonymousSet true, while any non-empty
                // context or admin sends the source to the shared list instead.
                if (blAnonymousSet) {

                    iParam_Entry = shvHealth.addTest(800197, 800002);
                    shvHealth.addRemedy(iParam_Entry, 800199);
                    shvHealth.addRemedy(iParam_Entry, 800200);
                    shvHealth.addRemedy(iParam_Entry, 800198);
                } else if (!blUser) {

                    if (!blUserSet) {

                        if (iEntry_Config_Enabled < 0)
                            iEntry_Config_Enabled = shvHealth.addTest(800162, 800000);
                        shvHealth.addParam(iEntry_Config_Enabled, asbValue.getSourceName());
                    } else {
                        if (iEntry_Config_Enabled < 0)
                            iEntry_Config_Enabled = shvHealth.addTest(800162, 800000);
                        shvHealth.addParam(iEntry_Config_Enabled, asbValue.getSourceName());
                    }
                } else {

                    if (asldapConfig.isAvailable()) {
                        if (iEntry_Config_Enabled < 0)
                            iEntry_Config_Enabled = shvHealth.addTest(800162, 800000);
                        shvHealth.addParam(iEntry_Config_Enabled, asbValue.getSourceName());
                    } else {
                        if (iEntry_Config_Enabled < 0)
                            iEntry_Config_Enabled = shvHealth.addTest(800162, 800000);
                        shvHealth.addParam(iEntry_Config_Enabled, asbValue.getSourceName());
                    }
                }
                continue;
            }

            // For the other sources, available ones join the shared list and disabled ones the
            // disabled list. An enabled but unavailable NIS source is checked for an empty domain
            // and an empty host, and an NT domain source for an empty domain, each adding its own
            // test. An enabled but unavailable NDS source adds nothing.
            if (asbValue.isAvailable()) {
                if (iEntry_Config_Enabled < 0)
                    iEntry_Config_Enabled = shvHealth.addTest(800162, 800000);
                shvHealth.addParam(iEntry_Config_Enabled, asbValue.getSourceName());
            } else if (!asbValue.getEnabled()) {
                if (iEntry_Enabled_List < 0)
                    iEntry_Enabled_List = shvHealth.addTest(800163, 800000);
                shvHealth.addParam(iEntry_Enabled_List, asbValue.getSourceName());
            } else if (asbValue instanceof AuthSourceConfig_NIS) {

                AuthSourceConfig_NIS asnisConfig = (AuthSourceConfig_NIS) asbValue;
                if (0 == asnisConfig.getDomain().length()) {
                    iParam_Entry = shvHealth.addTest(800168, 800001);
                    shvHealth.addRemedy(iParam_Entry, 800169);
                }
                if (0 == asnisConfig.getHost().length()) {
                    iParam_Entry = shvHealth.addTest(800170, 800001);
                    shvHealth.addRemedy(iParam_Entry, 800171);
                }
            } else if (asbValue instanceof AuthSourceConfig_NTDomain) {

                AuthSourceConfig_NTDomain asntConfig = (AuthSourceConfig_NTDomain) asbValue;
                if (0 == asntConfig.getDomain().length()) {
                    iParam_Entry = shvHealth.addTest(800172, 800001);
                    shvHealth.addRemedy(iParam_Entry, 800173);
                }
            }
        }
        return shvHealth;
    }

    /**
     * Builds the protocol health report. A disabled protocol only joins the disabled list. For an
     * enabled protocol bound to an authentication source, an invalid source choice or an
     * unavailable source marks it not ready. A ready protocol joins the healthy list and is done;
     * the others are checked for missing addresses and for problems specific to their type.
     */
    private ServerHealthValue CheckProtocolConfiguration(Context cxtContext) {

        String strName;
        boolean blBadAuthSource, blMissingDirName, blProtocolAddress;
        int iEntry_Enabled_List = -1, iParam_Entry;
        int iEntry_Bad_Auth_Binding = -1, iEntry_Missing_Addresses = -1;
        int iEntry_Missing_Dir = -1, iEntry_Identifier = -1, iEntry_Work_Group = -1, iPollutedNamespace = -1;

        ServerHealthValue shvHealth = new ServerHealthValue("protocol", 800145, 800000);
        Enumeration enumEntries = m_htProtocols.elements();
        while (enumEntries.hasMoreElements()) {

            Protocol_Base pbProtocol = (Protocol_Base) enumEntries.nextElement();
            // step 1 check for a protocol disabled message
            if (!pbProtocol.getEnabled()) {
                // add the disabled list entry if we don't have one
                if (iEntry_Enabled_List < 0) {
                    iEntry_Enabled_List = shvHealth.addTest(800147, 800000);
                    shvHealth.addRemedy(iEntry_Enabled_List, 800148);
                }
                shvHealth.addParam(iEntry_Enabled_List, pbProtocol.getProtocolName());
                continue;
            }

            // The protocol's own isAvailable sets the starting readiness, and either source
            // problem below overrides it to false.
            blProtocolAddress = pbProtocol.isAvailable();
            // step 2, check for a bad authsource setting
            if (pbProtocol instanceof Protocol_AuthBase) {

                Protocol_AuthBase protocolBase = (Protocol_AuthBase) pbProtocol;

                String strAuthSource = protocolBase.getAuthenticationSource();

                blBadAuthSource = !protocolBase.isValidAuthenticationSource(strAuthSource);

                if (blBadAuthSource) {
                    if (iEntry_Bad_Auth_Binding == -1) {
                        iEntry_Bad_Auth_Binding = shvHealth.addTest(800151, 800001);
                        shvHealth.addRemedy(iEntry_Bad_Auth_Binding, 800152);
                    }
                    shvHealth.addParam(iEntry_Bad_Auth_Binding, ((Protocol_Base) protocolBase).getProtocolName() + " " + strAuthSource);
                    blProtocolAddress = false;
                }

                // the bound authsource must be available
                AuthSource_Base asbCheck = getAuthSourceBase(protocolBase.getAuthenticationSource());
                // getAuthSourceBase returns null for a name that is not a table key, and this
                // result is dereferenced. The stored source name must therefore be "nds",
                // "ntdomain", "nis" or "ldap" when this runs.
                if (!asbCheck.isAvailable()) {
                    if (iPollutedNamespace == -1) {
                        iPollutedNamespace = shvHealth.addTest(800201, 800002);
                        shvHealth.addRemedy(iPollutedNamespace, 800202);
                    }
                    shvHealth.addParam(iPollutedNamespace, ((Protocol_Base) protocolBase).getProtocolName() + " " + asbCheck.getSourceName());
                    blProtocolAddress = false;
                }
            }
            // A ready protocol skips the address and type checks.
            if (blProtocolAddress) {
                if (iEntry_Identifier < 0)
                    iEntry_Identifier = shvHealth.addTest(800146, 800000);
                shvHealth.addParam(iEntry_Identifier, pbProtocol.getProtocolName());
                continue;
            } else if (pbProtocol.getAddressCount() == 0) {
                // The missing-address test is added once and then lists every protocol that has no
                // addresses.
                if (iEntry_Missing_Addresses < 0) {
                    iEntry_Missing_Addresses = shvHealth.addTest(800149, 800001);
                    shvHealth.addRemedy(iEntry_Missing_Addresses, 800150);
                }
                shvHealth.addParam(iEntry_Missing_Addresses, pbProtocol.getProtocolName());
            }
            if (pbProtocol instanceof ProtocolConfig_AFP) {

                strName = ((ProtocolConfig_AFP) pbProtocol).getDataName();
                // A null or empty data name counts as missing. It shares the missing-directory
                // entry with CIFS and NFS protocols that have no shares.
                blMissingDirName = null != strName ? 0 == strName.length() : true;
                if (blMissingDirName) {
                    if (iEntry_Missing_Dir < 0) {
                        iEntry_Missing_Dir = shvHealth.addTest(800155, 800001);
                        shvHealth.addRemedy(iEntry_Missing_Dir, 800156);
                    }
                    shvHealth.addParam(iEntry_Missing_Dir, pbProtocol.getProtocolName());
                }
            } else if (pbProtocol instanceof ProtocolConfig_CIFS) {

                // check the length of the CIFS name
                ProtocolConfig_CIFS applianceCIFS = (ProtocolConfig_CIFS) pbProtocol;

                strName = applianceCIFS.getCIFSName();
                if (null == strName)
                    strName = "";

                // Names outside CIFS_NAME_MIN to CIFS_NAME_MAX are reported, with null treated as
                // empty. An empty name and a 16-character name are both flagged, while a
                // 15-character name passes.
                blMissingDirName = strName.length() < CIFS_NAME_MIN || strName.length() > CIFS_NAME_MAX;

                if (blMissingDirName) {
                    iParam_Entry = shvHealth.addTest(800153, 800001);
                    shvHealth.addRemedy(iParam_Entry, 800154);
                }
                // there must be at least one share
                if (applianceCIFS.getShareCount() == 0) {

                    if (iEntry_Missing_Dir < 0) {
                        iEntry_Missing_Dir = shvHealth.addTest(800155, 800001);
                        shvHealth.addRemedy(iEntry_Missing_Dir, 800156);
                    }
                    shvHealth.addParam(iEntry_Missing_Dir, pbProtocol.getProtocolName());
                }

                // The workgroup rule depends on the source string. When it equals "authsource
                // ntdomain", a non-empty workgroup is reported; otherwise a workgroup longer than
                // 32 characters is reported.
                strName = applianceCIFS.getWorkgroup();
                if (null == strName)
                    strName = "";
                // a workgroup must not be set when the authsource is the NT domain

                if (((Protocol_AuthBase) applianceCIFS).getAuthenticationSource().equals("authsource ntdomain")) {
                    if (strName.length() > 0) {
                        iEntry_Work_Group = shvHealth.addTest(800157, 800001);
                        shvHealth.addRemedy(iEntry_Work_Group, 800158);
                    }
                } else if (strName.length() < 0 || strName.length() > 32) {
                    iEntry_Work_Group = shvHealth.addTest(800159, 800001);
                    shvHealth.addRemedy(iEntry_Work_Group, 800160);
                }
            } else if (pbProtocol instanceof ProtocolConfig_NFS) {
                // An NFS configuration with no shares joins the missing-directory entry.
                if (((ProtocolConfig_NFS) pbProtocol).getShareCount() == 0) {

                    if (iEntry_Missing_Dir < 0) {
                        iEntry_Missing_Dir = shvHealth.addTest(800155, 800001);
                        shvHealth.addRemedy(iEntry_Missing_Dir, 800156);
                    }
                    shvHealth.addParam(iEntry_Missing_Dir, pbProtocol.getProtocolName());
                }
            }
        }

        return shvHealth;
    }
}
