/*
 * Logs an installer into a NetWare directory tree (NDS) or a bindery server and answers rights
 * questions once a login exists. A login first tries NSIAuthenticator.loginToDomain with the
 * fields already set on the instance. If that fails and prompting is allowed, it falls back to a
 * LoginUIDialog. Each successful login stores a clone of the session in a process-wide table,
 * which later calls search by tree or server name to reuse earlier credentials. Logout removes
 * those entries. The static helpers that borrow NSIAuthenticator's process-wide variables wrap
 * each use in a busy flag and restore the variables afterwards.
 */
package com.novell.application.install.util;

import com.novell.application.install.PanelManager;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsRights;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

/**
 * Each instance carries one set of login parameters: target tree or server, domain type, address,
 * user, context and password, plus flags that control the dialog. Cloneable lets successful
 * sessions be copied into the shared session table.
 */
public class AuthenticationSession implements Cloneable {
    /**
     * Domain type codes held in iDomainType; UNKNOWN_TYPE is resolved by getDomainName from
     * whichever of tree or server name is set.
     */
    public  static final int UNKNOWN_TYPE       = 0x00000000;
    public  static final int NDS                = 0x00000001;
    public  static final int BINDERY            = 0x00000002;

    private static final String 
	      sUNKNOWN_TYPE    = "UNKNOWN";
    /**
     * sNDS and sBINDERY are the domain type words handed to loginToDomain for NDS and bindery
     * logins respectively.
     */
    private static final String 
    	sNDS             = "TREE";
    private static final String 
	sBINDERY         = "SERVER";

    public static final String IPX = "IPX";
    public static final String TCP = "TCP";
    public static final String UDP = "UDP";

    /**
     * NDS entry-right bit flags; they are distinct powers of two, so they can be OR-ed together
     * and tested with a bitwise AND.
     */
    public  static final int DS_NONE            = 0x00000000;
    public  static final int DS_ENTRY_BROWSE    = 0x00000001;
    public  static final int DS_ENTRY_ADD       = 0x00000002;
    public  static final int DS_ENTRY_DELETE    = 0x00000004;
    public  static final int DS_ENTRY_RENAME    = 0x00000008;
    public  static final int DS_ENTRY_SUPERVISOR= 0x00000010;
    public  static final int DS_ENTRY_INHERIT_CTL = 0x00000040;

    /**
     * NetWare file-system right bit flags, one bit each, in the same bit-mask style as the DS_
     * values.
     */
    public  static final int FS_NONE            = 0x00000000;
    public  static final int FS_READ            = 0x00000001;
    public  static final int FS_WRITE           = 0x00000002;
    public  static final int FS_OLD_OPEN        = 0x00000004;
    public  static final int FS_CREATE          = 0x00000008;
    public  static final int FS_DELETE          = 0x00000010;
    public  static final int FS_OWNERSHIP       = 0x00000020;
    public  static final int FS_SEARCH          = 0x00000040;
    public  static final int FS_MODIFY          = 0x00000080;
    public  static final int FS_SUPERVISOR      = 0x00000100;
    /**
     * Seven flags combined, leaving out FS_OLD_OPEN and FS_SUPERVISOR:
     * 0x1|0x2|0x8|0x10|0x20|0x40|0x80 = 0xFB.
     */
    public  static final int FS_ALL             = FS_READ | FS_WRITE
                                             | FS_CREATE | FS_DELETE
                                             | FS_OWNERSHIP | FS_SEARCH
                                             | FS_MODIFY;

    /**
     * Shared by every instance in the JVM; it holds clones added by addSession after a successful
     * login and loses matching entries in removeSessions after a logout.
     */
    private static Vector sessionTable = new Vector();

    private String  iTreeName           = null;
    private String  iServerName         = null;
    private int     iDomainType         = UNKNOWN_TYPE;
    private String  iDomainAddressType  = null;
    private String  iDomainAddress      = null;
    private String  iUserName           = null;
    private String  iUserContext        = null;
    private String  iPassword           = null;
    /**
     * When true, a failed or impossible direct login falls back to the login dialog; reset sets it
     * back to true.
     */
    private boolean iPromptFlag         = true;
    private boolean iForceAuthentication = false;
    private String  iLoginDescription   = null;
    private boolean iAllowEditTreeName  = true;
    private boolean iAllowEditContext   = true;
    private boolean iAllowEditUserName  = true;
    private boolean iAllowEditDomainType= true;
    private boolean iAllowEditServerName= true;
    
    /**
     * Supplies the localized title text for the login dialog in doLoginGui.
     */
    PropertiesMsgFile mf = new PropertiesMsgFile();
    
    /**
     * Fetched lazily from the default ToolKit by the writeLog methods, so it stays null until the
     * first log write.
     */
    InstallLog log;

    /**
     * Starts every field at the defaults that reset assigns.
     */
    public AuthenticationSession() {
        reset();
    }

    /**
     * Returns true if a valid stored session is still confirmed as live, if a direct login
     * succeeds, or if the login dialog completes without cancel. Every success path adds a clone
     * of this session to the shared table.
     */
    public boolean establishAuthentication() {
        // set the domainName
        String  domainName = getDomainName();
        // A null domain name skips the stored-session check and the direct login, so only the
        // dialog can authenticate.
        if (isEmpty(domainName)) {
            domainName = null;
        } else 
        {
            // existingSession copies the newest compatible stored session into this object.
            // checkAuthentication with reconfirm=true then asks NSIAuthenticator directly instead
            // of trusting the NSIFileLocationImpl cache.
            if (existingSession(domainName)) {
              
                if (checkAuthentication(domainName, true)) {
                	writeLog("AuthenticationSession.establishAuthentication:We found an existing authenticated session. No login done. JNDI verifies we are logged in." );
                	return true;
                }
            }
        }
        boolean success = false;
        // With no user name set, the admin id from CpData is used. Its password is looked up with
        // the admin id as the key, and the context is cleared because the id is treated as a full
        // name.
        if (isEmpty(iUserName)) {
            String sName = CpData.getData("adminID");
            if (sName != null) {
                // A leading dot is added if missing, so "admin.acme" becomes ".admin.acme".
                if (sName.startsWith(".")) {
                    iUserName = sName;
                } else {
                    iUserName = new String("." + sName);
                }
                iUserContext = null;
                String f = CpData.getDataUTF8(sName);
                if (f != null)
                iPassword = f;
            }           
        }

        // For bindery or unknown types the user name is sent as is; only NDS logins get the
        // context joined on.
        String loginUser = iUserName;
        if (domainName != null) {
            if (iUserName != null) {
                // construct the username correctly for authentication
                if (iDomainType == NDS) {
                    // An empty context is normalized to null so later comparisons and the dialog
                    // see a single "no context" value.
                    if (isEmpty(iUserContext)) {
                        iUserContext = null;
                    } else {
                        loginUser = concatUserContext(iUserName, iUserContext);
                    }
                }

                // set the domainType
                String domainType = null;
                // domainType stays null when iDomainType is neither NDS nor BINDERY.
                if (iDomainType == BINDERY) {
                    domainType = sBINDERY;
                } else if (iDomainType == NDS) {
                    domainType = sNDS;
                }

                // first attempt to log in without the dialog.

                printData(domainType, domainName, iDomainAddress, iDomainAddressType,
                          loginUser, null, iServerName);


                // query nsiauthentication for an allow edit of domaintype
                boolean nsiDeferDomainAllowEdit = true;
                // The defer flag passed to loginToDomain simply mirrors allowEditDomainType.
                if (!allowEditDomainType()) {
                    nsiDeferDomainAllowEdit = false;
                }

                // This is the silent attempt, made with the stored password; the dialog is only
                // shown if this returns false.
                success = NSIAuthenticator.loginToDomain(domainType, domainName, iDomainAddress, iDomainAddressType,
                                                         loginUser, iPassword, iServerName, nsiDeferDomainAllowEdit);

                writeLog("Login to domain returned " + success + ", domainType " + domainType
                     + ", domainName " + domainName
                     + ", iDomainAddress " + iDomainAddress
                     + ", iDomainAddressType " + iDomainAddressType
                     + ", loginUser " + loginUser
                     + ", iServerName " + iServerName
                     + ", iUserName " + iUserName
                     + ", iUserContext " + iUserContext);

                // A direct success returns at once without consulting iPromptFlag.
                if (success) {
                    addSession(this);

                    return  true;
                } else if (iPromptFlag) {
                  // The assignment inside the condition records the dialog result, which is both
                  // stored and returned.
                  if (success = doLoginGui()) {
                    addSession(this);
                  }

                  return  success;
                }
            } else if (iPromptFlag) {
              // A domain is known but no user name could be found, so the dialog is the only way
              // to log in.
              if (success = doLoginGui()) {
                addSession(this);
              }

              return  success;
            }
        } else if (iPromptFlag) {
          // No tree or server name was resolvable from the fields, so only the dialog can supply
          // one.
          if (success = doLoginGui()) {
            addSession(this);
          }

          return  success;
        }

        // Reached only when prompting is off and the direct login was not attempted or failed.
        return  false;
    }

    /**
     * Integer-coded variant of establishAuthentication: 0 means logged in, 1 means the dialog was
     * shown and did not succeed, 4 means neither a direct success nor a dialog happened. Unlike
     * establishAuthentication, it never short-circuits on an already authenticated stored session.
     */
    public int authenticate() {

        // Stays 4 when prompting is off and the direct login failed or could not be attempted.
        int bReturn = 4;
        // set the domainName
        String domainName = getDomainName();
        // The result of existingSession is ignored here; it is called only to copy a matching
        // stored session's fields into this object before logging in.
        if (isEmpty(domainName)) {
            domainName = null;
        } else {
            // Pick up the data of a matching stored session.
            existingSession(domainName);
        }
        boolean success = false;
        // First we prepare the data to be sent to authenticate
        // Then we check to see if user context is also passed
        // If context is passed, concats user+context else user.

        String loginUser = iUserName;

        if (domainName != null) {
            if (iUserName != null) {

                if (iDomainType == NDS) {
                    if (isEmpty(iUserContext)) {
                        iUserContext = null;
                    } else {
                        loginUser = concatUserContext(iUserName, iUserContext);
                    }
                }

                String domainType = null;
                if (iDomainType == BINDERY) {
                    domainType = sBINDERY;
                } else if (iDomainType == NDS) {
                    domainType = sNDS;
                }

                printData(domainType, domainName, iDomainAddress, iDomainAddressType,
                          loginUser, null, iServerName);

                // query nsiauthentication for an allow edit of domaintype
                boolean nsiDeferDomainAllowEdit = true;
                if (!allowEditDomainType()) {
                    nsiDeferDomainAllowEdit = false;
                }
                success = NSIAuthenticator.loginToDomain(domainType, domainName, iDomainAddress, iDomainAddressType,
                                                         loginUser, iPassword, iServerName, nsiDeferDomainAllowEdit);

                // This path logs the attempt through Util.mlog, not through the instance log file.
                Util.mlog("Login to domain returned " + success + ", domainType " + domainType
                     + ", domainName " + domainName
                     + ", iDomainAddress " + iDomainAddress
                     + ", iDomainAddressType " + iDomainAddressType
                     + ", loginUser " + loginUser
                     + ", iServerName " + iServerName
                     + ", iUserName " + iUserName
                     + ", iUserContext " + iUserContext);

                if (success) {
                    addSession(this);
                    bReturn =     0;
                }
                else if (iPromptFlag) {
                  if (success = doLoginGui()) {
                    addSession(this);
                    bReturn =     0;   // Login was done successfully

                  } else bReturn = 1 ; // Login failed
                }
            }
            else if (iPromptFlag) {
              if (success = doLoginGui()) {
                addSession(this);
                bReturn = 0 ; // Login successful.
              } else bReturn = 1;


            }
        }
        // no domain name known: only the login dialog can authenticate
        else if (iPromptFlag) {
               if (success = doLoginGui()) {
                 addSession(this);
                 bReturn = 0 ; // Login successful.
               }

               else bReturn = 1; // Login error.
        }

        return  bReturn;
    }

    /**
     * Runs establishAuthentication with the given prompt setting, then puts the previous setting
     * back. The restore also undoes any prompt flag copied in by fillInData during the call.
     */
    public boolean establishAuthentication(boolean promptFlag) {
        boolean oldPromptFlag = iPromptFlag;
        iPromptFlag = promptFlag;

        boolean returnValue = establishAuthentication();

        iPromptFlag = oldPromptFlag;

        return  returnValue;
    }

    /**
     * Checks the domain derived from the current fields; returns false when no tree or server name
     * can be determined.
     */
    public boolean checkAuthentication() {
        String all = getDomainName();
        if (isEmpty(all)) {
            return  false;
        }

        return  checkAuthentication(all);
    }

    public boolean checkAuthentication(String domainName) {
        return  checkAuthentication(domainName, false);
    }

    /**
     * Returns whether the domain is currently authenticated. On success it may also overwrite
     * user, context, tree or server name with the identity NSIAuthenticator reports.
     */
    public boolean checkAuthentication(String domainName, boolean reconfirm) {
        boolean success = false;

        if (isEmpty(domainName)) {
            return  false;
        }

        success = false;

        // Without reconfirm, a domain that NSIFileLocationImpl both knows and marks true counts as
        // authenticated without asking NSIAuthenticator.
        if (!reconfirm) {
            if (NSIFileLocationImpl.getDomain(domainName)) {
                if (NSIFileLocationImpl.getDomainValue(domainName)) {
                    success = true;
                }
            }
        }

        // On a cache hit only the stored session data is loaded; the user name reconciliation
        // below is skipped.
        if (success) {
            existingSession(domainName);
        } else {
            success = NSIAuthenticator.isAuthenticated(domainName);

            if (success) {
                existingSession(domainName);
            }
            // The name returned is the one from the isAuthenticated call just made, so it must be
            // read right after that call.
            String fullName = NSIAuthenticator.getLastIsAuthenticatedUserName();
            if (success && fullName != null) {
                // if a "." separates user from context, then it is nds
                int position;

                // The split is at the first dot, for example "admin.acme.corp" gives user "admin"
                // and context "acme.corp". A name with no dot, such as "guest", is taken as a
                // bindery user with a null context.
                position = fullName.indexOf(".");

                String userName = null;
                String userContext = null;

                if (position != -1) {
                    userName = fullName.substring(0, position);
                    userContext = fullName.substring(position+1);
                } else {
                    userName = fullName;
                }

                // Comparison ignores case and treats null as empty, so the fields are only
                // replaced when the reported identity actually differs.
                if ((iUserName == null) ||
                    (!stringEqualsIgnoreCaseAndNull(iUserName, userName))
                    || (!stringEqualsIgnoreCaseAndNull(iUserContext, userContext))) {
                    iUserName = userName;
                    iUserContext = userContext;
                    // A dotted name is taken as NDS, so the domain becomes the tree; otherwise it
                    // becomes the server name.
                    if (position != -1) {   // NDS Username
                        iTreeName = domainName;
                    } else {
                        iServerName = domainName;
                    }
                }

            }
        }

        return  success;
    }

    /**
     * Case-insensitive equality where null counts as "", so null and "" compare equal.
     */
    boolean stringEqualsIgnoreCaseAndNull(String a, String b) {
        if (a == null) {
            a = "";
        }
        if (b == null) {
            b = "";
        }
        if (a.equalsIgnoreCase(b)) {
            return  true;
        } else {
            return  false;
        }
    }

    /**
     * Delegates directly to NSIAuthenticator for the given domain name.
     */
    public int getConnectionType(String domainName) {
        return  (NSIAuthenticator.getConnectionType(domainName));
    }

    /**
     * Returns the NDS effective rights that the session user holds on the object named by context.
     * Returns 0 when there is no tree or user, or when any lookup fails.
     */
    public int getNDSRights(String context) {
        writeLog("AuthenticationSession.getNDSRights: tree " + this.getTreeName() + ", user " + this.iUserName + ", context " + this.iUserContext);
        if (getTreeName() == null) {
            return  0;
        }
        if (iUserName == null) {
            return  0;
        }

        String user = iUserName;
        if (!isEmpty(iUserContext)) {
            user = concatUserContext(iUserName, iUserContext);
        }

        // Leading dots are stripped from both names, so ".admin.acme" is looked up as
        // "admin.acme".
        if (user != null) {
            if (user.startsWith(".")) {
                user = user.substring(1);
            }
        }

        if (context != null) {
            if (context.startsWith(".")) {
                context = context.substring(1);
            }
        }

        // A JNDI context is opened on the tree through the NDS initial context factory, with the
        // tree name as provider URL.
        Hashtable env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, getTreeName());

        try {
            Context ctx = new InitialDirContext(env);

            System.out.println("Doing lookup for user " + user);
            NdsObject nOfU = (NdsObject) ctx.lookup(user);
            System.out.println("Doing lookup for context = " + context);
            NdsObject nOfO = (NdsObject) ctx.lookup(context);
            System.out.println("Getting rights");
            // Effective rights are computed for the user object against the context object, and
            // the raw bit mask is returned.
            NdsRights rights = nOfO.getObjectEffectiveRights(nOfU);
            System.out.println("Returning rights " + Integer.toHexString(rights.getRights()));
            return  rights.getRights();
        } catch (Exception ex) {
            writeLog(ex);
        }

        return  0;
    }

    /**
     * Returns the effective NetWare file rights mask for a path, or 0 on null input, lookup
     * failure, or a non-file result.
     */
    public int getFileRights(String netwareURL) {
        if (netwareURL == null) {
            return  0;
        }

        // Backslashes become slashes and one trailing slash is removed, so "SRV\\SYS\\DIR\\"
        // becomes "SRV/SYS/DIR".
        netwareURL = netwareURL.replace('\\', '/');
        if (netwareURL.endsWith("/")) {
            netwareURL = netwareURL.substring(0, netwareURL.length() - 1);
        }

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
        env.put(Context.PROVIDER_URL, netwareURL);

        try {
            InitialContext ctx = new InitialContext(env);
            // The empty name resolves to the object at the provider URL itself.
            Object o = ctx.lookup(""); // lookup the current directory
            if (o instanceof NetwareFile) {
                return  ((NetwareFile) o).getEffectiveRights().getRights();
            }
        } catch (Exception ex) {
            writeLog(ex);
        }

        return  0;
    }

    /**
     * Logs out of the domain, and only on success drops every stored session whose tree or server
     * name matches it.
     */
    public boolean terminateAuthentication(String domainName) {
        boolean success = NSIAuthenticator.logoutFromDomain(domainName);

        if (success) {
            removeSessions(domainName);
        } else {
            writeLog("AuthenticationSession.terminateAuthentication: unsuccessful.");
        }
        return  success;
    }

    /**
     * Uses the domain derived from the current fields; returns false without calling logout when
     * none is found.
     */
    public boolean terminateAuthentication() {
        String all = getDomainName();
        if (isEmpty(all)) {
            return  false;
        }

        return  terminateAuthentication(all);
    }

    public  String getTreeName() {
        return  iTreeName;
    }

    public  void   setTreeName(String inTreeName) {
        iTreeName = inTreeName;
    }

    public  String getServerName() {
        return  iServerName;
    }

    public  void   setServerName(String inServerName) {
        iServerName = inServerName;
    }

    public  int    getDomainType() {
        return  iDomainType;
    }

    public  void   setDomainType(int inDomainType) {
        iDomainType = inDomainType;
    }

    public  String getDomainAddressType() {
        return  iDomainAddressType;
    }

    public  void   setDomainAddressType(String inDomainAddressType) {
        iDomainAddressType = inDomainAddressType;
    }

    public  String getDomainAddress() {
        return  iDomainAddress;
    }

    public  void   setDomainAddress(String inDomainAddress) {
        iDomainAddress = inDomainAddress;
    }

    public  String getUserName() {
        return  iUserName;
    }

    public  void   setUserName(String inUserName) {
        iUserName = inUserName;
    }

    public  String getUserContext() {
        return  iUserContext;
    }

    public  void   setUserContext(String inUserContext) {
        iUserContext = inUserContext;
    }

    public  String getPassword() {
        return  iPassword;
    }

    public  void   setPassword(String inPassword) {
        iPassword = inPassword;
    }

    public boolean promptFlag() {
        return  iPromptFlag;
    }

    public  void   setPromptFlag(boolean inPromptFlag) {
        iPromptFlag = inPromptFlag;
    }

    public boolean forceAuthentication() {
        return  iForceAuthentication;
    }

    public  void   setForceAuthentication(boolean inForceAuthentication) {
        iForceAuthentication = inForceAuthentication;
    }

    public  String getLoginDescription() {
        return  iLoginDescription;
    }

    public  void   setLoginDescription(String inLoginDescription) {
        iLoginDescription = inLoginDescription;
    }

    public boolean allowEditTreeName() {
        return  iAllowEditTreeName;
    }

    public  void   setAllowEditTreeName(boolean inAllowEditTreeName) {
        iAllowEditTreeName = inAllowEditTreeName;
    }

    public boolean allowEditContext() {
        return  iAllowEditContext;
    }

    public  void   setAllowEditContext(boolean inAllowEditContext) {
        iAllowEditContext = inAllowEditContext;
    }

    public boolean allowEditUserName() {
        return  iAllowEditUserName;
    }

    public  void   setAllowEditUserName(boolean inAllowEditUserName) {
        iAllowEditUserName = inAllowEditUserName;
    }

    public boolean allowEditDomainType() {
        return  iAllowEditDomainType;
    }

    public  void   setAllowEditDomainType(boolean inAllowEditDomainType) {
        iAllowEditDomainType = inAllowEditDomainType;
    }

    public boolean allowEditServerName() {
        return  iAllowEditServerName;
    }

    public  void   setAllowEditServerName(boolean inAllowEditServerName) {
        iAllowEditServerName = inAllowEditServerName;
    }

    /**
     * Restores every field to its default: names and credentials to null, type to UNKNOWN_TYPE,
     * prompting and all edit permissions on, force off.
     */
    public void reset() {
        iTreeName           = null;
        iServerName         = null;
        iDomainType         = UNKNOWN_TYPE;
        iDomainAddressType  = null;
        iDomainAddress      = null;
        iUserName           = null;
        iUserContext        = null;
        iPassword           = null;
        iPromptFlag         = true;
        iForceAuthentication= false;
        iLoginDescription   = null;
        iAllowEditTreeName  = true;
        iAllowEditContext   = true;
        iAllowEditUserName  = true;
        iAllowEditDomainType= true;
        iAllowEditServerName= true;
    }

    /**
     * super.clone already copies all fields shallowly, so the message file and log references are
     * shared with the copy. The setter calls reassign the same values.
     */
    public Object clone() throws CloneNotSupportedException {
        AuthenticationSession newSession = (AuthenticationSession)super.clone();
        newSession.setTreeName(iTreeName);
        newSession.setServerName(iServerName);
        newSession.setDomainType(iDomainType);
        newSession.setDomainAddressType(iDomainAddressType);
        newSession.setDomainAddress(iDomainAddress);
        newSession.setUserName(iUserName);
        newSession.setUserContext(iUserContext);
        newSession.setPassword(iPassword);
        newSession.setPromptFlag(iPromptFlag);
        newSession.setForceAuthentication(iForceAuthentication);
        newSession.setLoginDescription(iLoginDescription);
        newSession.setAllowEditTreeName(iAllowEditTreeName);
        newSession.setAllowEditContext(iAllowEditContext);
        newSession.setAllowEditUserName(iAllowEditUserName);
        newSession.setAllowEditDomainType(iAllowEditDomainType);
        newSession.setAllowEditServerName(iAllowEditServerName);

        return  newSession;
    }

    /**
     * Treats both null and "" as empty.
     */
    private boolean isEmpty(String inString) {
        if (inString == null) {
            return  true;
        } else if (inString.equals("")) {
            return  true;
        } else {
            return  false;
        }
    }

    /**
     * Stores a clone of this object, not of the argument; the argument is only checked for null.
     * Later changes to this instance therefore do not alter the stored entry.
     */
    private void addSession(AuthenticationSession inSession) {
        if (inSession != null) {
            AuthenticationSession newSession = null;
            try {
                newSession = (AuthenticationSession)this.clone();
            } catch (CloneNotSupportedException ex) {
            }
            sessionTable.addElement(newSession);
        }
    }

    /**
     * Matches when the session's tree name or server name equals domainName ignoring case, with
     * the tree checked first.
     */
    boolean sessionMatches(AuthenticationSession mSession, String domainName) {
        String treeName = mSession.getTreeName();
        String serverName = mSession.getServerName();
        boolean success = false;

        if (treeName != null) {
            if (treeName.equalsIgnoreCase(domainName)) {
                success = true;
            }
        }

        if (success) {
            return  true;
        }

        if (serverName != null) {
            if (serverName.equalsIgnoreCase(domainName)) {
                success = true;
            }
        }

        return  success;
    }

    /**
     * Process-wide flag marking that a helper is in the middle of swapping NSIAuthenticator's
     * global variables.
     */
    static boolean isBusy = false;

    /* The NSIAuthenticator calls that set and get some process-wide, server
         specific global variables in it must be serially used by threads to
         avoid conflict.
         The strategy here is to put a very small window around the
         NSIAuthenticator calls that check if it is busy. */
    static void startNSIAuthenticatorAccess() {
        int ii;

        try {
            // Polls every 10 ms for at most 10000 rounds, about 100 seconds, then takes the flag
            // whether or not it was released.
            for (ii = 0; isBusy && ii < 10000; ii++) {
                Thread.sleep(10);               // Milliseconds
            }
            // If the sleep is interrupted, control jumps past this line, so the method returns
            // without setting the flag.
            isBusy = true;
        } catch (InterruptedException ex) {}
        return;
    }
    /**
     * Releases the busy flag; each startNSIAuthenticatorAccess call needs a matching call here.
     */
    static void endNSIAuthenticatorAccess() { isBusy = false; return;} ;


    /**
     * Asks NSIAuthenticator for the tree name with its server variable temporarily set to
     * serverName and its tree variable cleared. Both variables are restored afterwards, so other
     * callers see their previous values.
     */
    static String getTreeNameFromServerName(String serverName) {
        String myTreeName = null;
        String serverNameVar, treeNameVar;

        startNSIAuthenticatorAccess();
        // Save the variables set in the NSIAuthenticator that we are overriding.
        serverNameVar = NSIAuthenticator.getServerNameVariable();
        treeNameVar = NSIAuthenticator.getTreeNameVariable();
        //
        // Do the work
        NSIAuthenticator.setServerNameVariable(serverName);
        // The tree variable is cleared so a previously set tree is not the one reported.
        NSIAuthenticator.setTreeNameVariable(null);
        myTreeName = NSIAuthenticator.getTreeName();
        //
        // Put back the variables that were overridden.
        NSIAuthenticator.setServerNameVariable(serverNameVar);
        NSIAuthenticator.setTreeNameVariable(treeNameVar);

        endNSIAuthenticatorAccess();
        return myTreeName;
    }

    /**
     * Same save, override and restore pattern as getTreeNameFromServerName, but it also saves and
     * clears the server context variable before reading the server context.
     */
    static String getServerContextFromServerName(String serverName) {
        String serverContext = null;
        String serverNameVar, treeNameVar, serverContextVar;

        startNSIAuthenticatorAccess();
        // Save the variables set in the NSIAuthenticator that we are overriding.
        serverNameVar = NSIAuthenticator.getServerNameVariable();
        treeNameVar = NSIAuthenticator.getTreeNameVariable();
        serverContextVar = NSIAuthenticator.getServerContextVariable();
        //
        // Do the work
        NSIAuthenticator.setServerNameVariable(serverName);
        NSIAuthenticator.setServerContextVariable(null);
        NSIAuthenticator.setTreeNameVariable(null);
        serverContext = NSIAuthenticator.getServerContext();
        //
        // Put back those that were overridden
        NSIAuthenticator.setServerNameVariable(serverNameVar);
        NSIAuthenticator.setTreeNameVariable(treeNameVar);
        NSIAuthenticator.setServerContextVariable(serverContextVar);

        endNSIAuthenticatorAccess();
        return serverContext;
    }

    /**
     * Returns the first stored session, in insertion order, whose tree or server name matches. The
     * stored object itself is returned, not a copy; null for an empty name or no match.
     */
    public AuthenticationSession getSession(String domainName) {
        if (isEmpty(domainName)) {
            return  null;
        }

        int listsize = sessionTable.size();
        if (listsize == 0) {
            return  null;
        }
        for (int i = 0; i < listsize; i++) {
            if (sessionMatches((AuthenticationSession)sessionTable.elementAt(i), domainName)) {
                return  (AuthenticationSession)sessionTable.elementAt(i);
            }
        }

        return  null;
    }

    /**
     * Returns every stored session matching domainName in insertion order, or null when the name
     * is empty, the table is empty, or nothing matches.
     */
    private AuthenticationSession[] getSessions(String domainName) {
        if (isEmpty(domainName)) {
            return  null;
        }

        int listsize = sessionTable.size();
        if (listsize == 0) {
            return  null;
        }

        // The first pass counts matches so the result array can be sized exactly; the second pass
        // fills it from the same snapshot.
        Object match1[] = new Object[listsize];
        int found = 0;

        for (int i = 0; i < listsize; i++) {
            match1[i] = (AuthenticationSession)sessionTable.elementAt(i);
            if (sessionMatches((AuthenticationSession)match1[i],domainName)) {
                found++;
            }
        }

        if (found == 0) {
            return  null;
        }

        AuthenticationSession[] match2 = new AuthenticationSession[found];
        found = 0;
        for (int i2 = 0; i2 < listsize; i2++) {
            if (sessionMatches((AuthenticationSession)match1[i2], domainName)) {
                match2[found] = (AuthenticationSession)match1[i2];
                found++;
            }
        }

        return  match2;
    }


    /**
     * Returns the stored session objects themselves in insertion order, or null rather than an
     * empty array when the table is empty.
     */
    public AuthenticationSession[] getAllSessions() {
        int listsize = sessionTable.size();
        if (listsize == 0) {
            return  null;
        }

        AuthenticationSession match[] = new AuthenticationSession[listsize];
        int found = 0;

        for (found = 0; found < listsize; found++) {
            match[found] = (AuthenticationSession)sessionTable.elementAt(found);
        }

        return match;
    }

    /**
     * Removes every stored session matching domainName; an empty name removes nothing.
     */
    private void removeSessions(String domainName) {
        if (isEmpty(domainName)) {
            return;
        }

        AuthenticationSession removeSession = null;

        for (int i = 0; i < sessionTable.size(); i++) {  // go through vector and delete items
            removeSession = (AuthenticationSession)sessionTable.elementAt(i);
            if (sessionMatches(removeSession, domainName)) {
                System.out.println("AuthenticationSession.removeSessions: " + "tree " + removeSession.getTreeName() + ", server " + removeSession.getServerName() + ", type " + removeSession.getDomainType());
                sessionTable.removeElementAt(i);
                // Removing shifts later elements down one place, so the index is stepped back to
                // examine the element that moved into slot i.
                i--;
            }
        }
    }

    /**
     * Returns the tree name for NDS or the server name for bindery. When the type is unknown, it
     * first infers NDS if a tree name is set, else bindery if a server name is set. It returns
     * null when neither name is available.
     */
    private  String getDomainName() {
        String domainName2 = null;

        if ((iDomainType != NDS) && (iDomainType != BINDERY)) {
            if (iTreeName != null) {
                iDomainType = NDS;
            } else if (iServerName != null) {
                iDomainType = BINDERY;
            }
        }

        if (iDomainType == NDS) {
            domainName2 = iTreeName;
        } else if (iDomainType == BINDERY) {
            domainName2 = iServerName;
        }

        if (iDomainType == NDS) {
            if (iTreeName == null) {
                getTreeFromResponseFile();
            }
        }

        if (iServerName == null) {
            getServer();
        }

      
        return  domainName2;
    }

    /**
     * Returns the local host name from the native routines, with an empty result turned into null.
     */
    private  String getServer() {
        NINativeRoutines routine = new NINativeRoutines();
        String inName = routine.getHostName();

        if (isEmpty(inName)) {
            inName = null;
        }

        return  inName;
    }

    /**
     * Reads "Server Context" from the "NWI:NDS" section of the response file and strips one
     * leading dot, so ".acme" becomes "acme"; null without a file or key.
     */
    private  String getServerContextFromResponseFile() {
        String context = null;
        ToolKit kit = new ToolKit();
        ResponseFile file = kit.getResponseFile();

        if (file != null) {
            context = file.getString("NWI:NDS","Server Context");
            if (context != null) {
                if (context.startsWith(".")) {
                    context = context.substring(1, context.length());
                }

            }

        }

      
        return  context;
    }

    /**
     * Reads "Tree Name" from the "NWI:NDS" section of the response file; null when there is no
     * response file or no such key.
     */
    private  String getTreeFromResponseFile() {
        String treeName = null;
        ToolKit kit = new ToolKit();
        ResponseFile file = kit.getResponseFile();

        if (file != null) {
            treeName = file.getString("NWI:NDS", "Tree Name");
            if (treeName != null) {
                return  treeName;
            }

        }

        return  treeName;
    }

    /**
     * Loads the newest stored session for domainName that passes validateSession into this object
     * and reports whether one was found. This can overwrite every field, including the password
     * and prompt flag.
     */
    private  boolean existingSession(String domainName) {
        if (isEmpty(domainName)) {
            return  false;
        }

        AuthenticationSession[] match = getSessions(domainName);

        if (match != null) {
            if (match.length > 0) {
                // Scanning from the end means the most recently added compatible session wins.
                for (int i = match.length-1; i >= 0; i--) {
                    if (validateSession(match[i])) {
                        fillInData(match[i]);
                        return  true;
                    }
                }

                return  false;
            }
        }

        return  false;
    }

    /**
     * Overwrites all sixteen session fields with the given session's values; a null argument
     * leaves this object unchanged.
     */
    private void fillInData(AuthenticationSession newSession) {
        if (newSession == null) {
            return;
        }

        iTreeName           = newSession.getTreeName();
        iServerName         = newSession.getServerName();
        iDomainType         = newSession.getDomainType();
        iDomainAddressType  = newSession.getDomainAddressType();
        iDomainAddress      = newSession.getDomainAddress();
        iUserName           = newSession.getUserName();
        iUserContext        = newSession.getUserContext();
        iPassword           = newSession.getPassword();
        iPromptFlag         = newSession.promptFlag();
        iForceAuthentication= newSession.forceAuthentication();
        iLoginDescription   = newSession.getLoginDescription();
        iAllowEditTreeName  = newSession.allowEditTreeName();
        iAllowEditContext   = newSession.allowEditContext();
        iAllowEditUserName  = newSession.allowEditUserName();
        iAllowEditDomainType= newSession.allowEditDomainType();
        iAllowEditServerName= newSession.allowEditServerName();
    }

    /**
     * A stored session is compatible when the known domain types do not conflict. Also, if either
     * side is NDS, both tree names must be set and equal ignoring case; if either side is bindery,
     * the same holds for server names.
     */
    private  boolean validateSession(AuthenticationSession newSession) {
        if (iDomainType != UNKNOWN_TYPE) {
            if (newSession.getDomainType() != UNKNOWN_TYPE) {
                if (iDomainType != newSession.getDomainType()) {
                    return  false;
                }
            }
        }

        // Because either side's type triggers the check, an UNKNOWN_TYPE instance with no tree
        // name is rejected against an NDS session.
        if ((newSession.getDomainType() == NDS) || (iDomainType == NDS)) {
            if (iTreeName == null) {
                return  false;
            }

            if (newSession.getTreeName() == null) {
                return  false;
            }

            if (!iTreeName.equalsIgnoreCase(newSession.getTreeName())) {
                return  false;
            }
        }

        if ((newSession.getDomainType() == BINDERY) || (iDomainType == BINDERY)) {
            if (iServerName == null) {
                return  false;
            }

            if (newSession.getServerName() == null) {
                return  false;
            }

            if (!iServerName.equalsIgnoreCase(newSession.getServerName())) {
                return  false;
            }
        }

        return  true;
    }

    /**
     * Builds a dotted NDS name from user and context, for example ("admin", "acme") gives
     * "admin.acme" and (".admin.", ".acme") gives "admin.acme". Any exception returns the username
     * argument unchanged.
     */
    public String concatUserContext(String username, String context) {
        String user = username;

        try
        {
            // Strip the leading dot off of the user name.
            if (user.startsWith("."))
            {
                // remove the leading "."
                user = user.substring(1);
            }

            // If we find a period in the user name, and the context
            // was passed separately, then return just the user name
            // (since its probably a full name already.)
            if (user.indexOf(".") != -1 && context != null)
            {
                // A user name that still holds a dot after the leading one is stripped is taken as
                // already complete, so ("admin.acme", "corp") returns "admin.acme".
                return user;
            }

            // Strip the trailing dot off of the user name.
            if (user.endsWith("."))
            {
                // remove the trailing "."
                user = user.substring(0, user.length() - 1);
            }

            // With a null context and an undotted user, this throws and the catch below returns
            // the original username.
            if (context.startsWith("."))
            {
                // if there's a leading ".", then no dot required
                user = user + context;
            }
            else
            {
                user = user + "." + context;
            }
        }
        catch (Exception ex)
        {
            // Falls back to the untouched argument, so a leading dot removed above comes back.
            user = username;
        }

        return (user);
    }

    /**
     * Prints the login parameters and dialog permission flags to standard output before a login
     * attempt; the loginPassword argument is not printed.
     */
    private void printData(String domainType, String domainName, String domainAddress,
                           String domainAddressType, String loginUser, String loginPassword, String serverName) {
        System.out.println("**************** Calling login ****************");

        System.out.println("Domain Type: " + domainType);
        System.out.println("Domain Name: " + domainName);
        System.out.println("Domain Addr: " + domainAddress);
        System.out.println("Domain Atyp: " + domainAddressType);

        System.out.println("Domain user: " + loginUser);
        System.out.println("Domain Tree: " + iTreeName);
        System.out.println("Domain serv: " + serverName);

        System.out.println("Login descp: " + iLoginDescription);

        System.out.println("Allow  tree: " + iAllowEditTreeName);
        System.out.println("Allow  cntx: " + iAllowEditContext);
        System.out.println("Allow usrnm: " + iAllowEditUserName);
        System.out.println("Allow domai: " + iAllowEditDomainType);
        System.out.println("Allow  serv: " + iAllowEditServerName);

        System.out.println("**************************************************");
    }

    /**
     * Shows the login dialog parented to the installer's current frame. It returns false only if
     * the dialog reports cancel after its constructor returns.
     */
    private boolean doLoginGui() {
        JFrame internalFrame = null;
        PanelManager panelManager = ToolKit.getDefaultToolKit().getPanelManager();

        if (panelManager != null) {
            internalFrame = panelManager.getCurrentFrame();
        }

        if (internalFrame == null) {
            // no current frame: create one, centered on the screen, to be the parent
            internalFrame = new JFrame();
            Rectangle innerSize = internalFrame.getBounds();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // A new JFrame has zero-size bounds, so on a 1024x768 screen the frame is placed at
            // (512, 384), the screen centre.
            int leftSide = d.width - innerSize.width;
            int topSide = d.height - innerSize.height;
            internalFrame.setLocation(leftSide/2,topSide/2);
        }

        LoginUIDialog loginDialog = new LoginUIDialog(mf.getMessage("AuthenticationSession.loginTitle"), internalFrame, this);

        if (loginDialog.getCancel()) {
            return  false;
        }

        return  true;
    }

    /**
     * Writes the exception to the toolkit log file, obtaining it on first use; the message is
     * dropped when no log file is available.
     */
    private void writeLog(Throwable ex) {
        if (log == null) {
            log = ToolKit.getDefaultToolKit().getLogFile();
        }

        if (log != null) {
            log.writeLogFile(this, 1, 0, ex);
        }
    }

    /**
     * Same lazy lookup of the log file as the Throwable variant, but for a text message.
     */
    private void writeLog(String inString) {
        if (log == null) {
            log = ToolKit.getDefaultToolKit().getLogFile();
        }

        if (log != null) {
            log.writeLogFile(this, 1, 0, inString);
        }
    }

    /**
     * Manual run: logs into a named tree, prints the NDS rights on [Root] and the file rights on a
     * path in hex, closes the log and exits.
     */
    public static void main(String[] args) {
        AuthenticationSession as = new AuthenticationSession();
        as.setTreeName("psf");
        System.out.println("establishAuthentication " + as.establishAuthentication());
        System.out.println("getNDSRights " + Integer.toHexString(as.getNDSRights("[Root]")));
        System.out.println("getFileRights " + Integer.toHexString(as.getFileRights("casi1/sys/system")));
		// close the log file before exiting
		if (as.log != null) {
			as.log.closeLogFile();
		}
        System.exit(0);
    }
}
