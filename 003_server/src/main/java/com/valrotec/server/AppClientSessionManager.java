/*
 * Keeps a shared table of logged-in client sessions keyed by session ID, and decides whether a
 * session may run a given command. A static initializer reads this server's context and tree name,
 * logs in a privileged session under the admin SID, and seeds the directory with default
 * containers, groups, a user and folders through that session. The admin session's user manager is
 * then used to work out each other session's rights. Web-client sessions are created on demand
 * from user info that the native layer returns for a client address and SID, while the single
 * console session comes from interactive prompts. Constructing an instance starts a thread that
 * drops timed-out sessions every five minutes, and registers the instance as the command
 * authorization handler so that canExecuteCommand sees incoming commands.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DEBUG;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.util.Debug;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Runs the expiry thread and answers command checks; nearly all state is static, so every instance
 * shares one session table and one admin and console session.
 */
public class AppClientSessionManager implements Runnable,interfaceCommandAuthenticator, BaseServerConstants
{
	/**
	 * Client address that marks the console session; getSessionCreateIfNeeded returns
	 * consoleSession for it, and authenticateConsole creates the console session with it.
	 */
	public static final String CONSOLE_SESSION_IPADDRESS = "0.0.0.0";
	/**
	 * Client address that marks the admin session; a request from it, or with no address at all,
	 * is mapped to adminSession.
	 */
	public static final String ADMIN_SESSION_IPADDRESS = "255.255.255.255";

	/**
	 * Expiry thread; as an instance field it is null in every new instance, so each construction
	 * starts its own thread.
	 */
	protected Thread ourThread = null;
	/**
	 * Live sessions keyed by SID; Hashtable rejects null keys and values, so a session whose
	 * getSID returns null cannot be added.
	 */
	protected static Hashtable activeSessions;
	/**
	 * Tree name read in the static initializer; createSession opens its tree session by this name,
	 * so it must be set before any login succeeds.
	 */
	public static String treeName = "";
	/**
	 * Server DN with its first component removed, for example A.B.C becomes B.C; it stays empty if
	 * initialization fails before it is read.
	 */
	public static String nasFullContext = "";
	public static String serverName = "";
	/**
	 * Logged in under the admin SID at class load; if that login fails it stays null, rights are
	 * then never computed and the IsUser check in authenticateUser is skipped.
	 */
	public static AppClientSession adminSession = null;
	/**
	 * Single console session, set by authenticateConsole and cleared by removeSession when the
	 * console SID is removed.
	 */
	public static AppClientSession consoleSession = null;

	// ----------------------------------------------------------------------------
	static {
		// The table is created before anything that can throw, so it exists even if the rest of
		// the initializer fails.
		activeSessions = new Hashtable();
		try {
			serverName = ApplianceIdentification.getCurrentServerName();
			SessionManager sessionManger = SessionManagerFactory.getPrivate(new SessionEnv());
			Session session = sessionManger.getSession(serverName);
			// The DN attribute comes from a private session to this server, which is closed once
			// the admin session is set up.
			nasFullContext = (String)session.getAttributes(new String[] { "SERVER_INFO_DN" }).get("SERVER_INFO_DN")
					.getValue();
			// Drops everything up to and including the first dot; with no dot, indexOf gives -1
			// and the whole string is kept.
			nasFullContext = nasFullContext.substring(nasFullContext.indexOf('.') + 1);
			treeName = (String)session.getAttributes(new String[] { "TREE_NAME" }).get("TREE_NAME").getValue();

			InetAddress inetAddress = InetAddress.getByName(ADMIN_SESSION_IPADDRESS);
			String adminUser = ApplianceIdentification.getAdminUser();
			// This value is passed as the password argument of the admin login below.
			String adminPass = ApplianceIdentification.getRaBpN();

			// createSession also adds the admin session to activeSessions; removeSession later
			// refuses to remove this SID.
			adminSession = createSession(NASApplianceJNI.getAdminSID(), inetAddress, adminUser, adminPass);

			if (null != adminSession) {
				// Full supervisor rights
				adminSession.setRights(31);
				// Defaults are seeded only when the admin session exists, because
				// createUserGroupDefaults uses its user and file managers directly.
				createUserGroupDefaults();
			}

			((Session)sessionManger).close();
		}
		catch (Exception e) {
			// Any failure here leaves the remaining static fields at their earlier values, such as
			// an empty treeName or a null adminSession.
			DEBUG.snoop("Error encountered in constructor: " + e.toString());
		}
	}

	// --------------------------------------------------------------------------------
	public AppClientSessionManager()
	{
		if (ourThread == null) {
			ourThread = new Thread(this);
			ourThread.start();
		}

		// Registering this object routes command permission checks through canExecuteCommand.
		ApplianceTransactionExecuter.setAuthHandler(this);
	}

	// -------------------------------------------------------------------------------
	public void run()
	{
		while (true) {
			try {
				// Check the sessions every five minutes
				Thread.sleep(300000L);
			}
			catch (Exception e) {
				// An interrupt during the sleep ends the expiry thread for good; it is not
				// restarted here.
				break;
			}

			Enumeration e = getActiveSessions();
			while (e.hasMoreElements()) {
				AppClientSession session = (AppClientSession)e.nextElement();
				if (session.timeout()) {
					if (session.isConsoleSession()) {
						// A fresh CommandLine with prompt > is used only to print the expiry
						// message, naming the user without its context.
						CommandLine console = new CommandLine(">");
						console.println(PropertyManager.replaceParameters(BaseCommonMethods.getString(400096),
								NASUserManagement.GetObjectName(session.getUsername())));
					}

					// removeSession logs out and closes the session manager; it refuses the admin
					// SID, so the admin session stays in the table even when timed out.
					removeSession(session);
				}
			}
		}
	}

	// -----------------------------------------------------------------------------
	public static void addSession(AppClientSession s_)
	{
		// An existing session with the same SID is logged out and closed before the new one takes
		// its place; for the admin SID removeSession declines, and put simply overwrites the old
		// entry.
		String sid = s_.getSID();

		// Remove old one if there is one
		if (getSession(sid) != null)
			removeSession(sid);

		// Now add the new one
		activeSessions.put(sid, s_);
	}

	// -----------------------------------------------------------------------------
	public static AppClientSession createSession(String sid_, InetAddress addr_, String username_, String password_)
	{
		AppClientSession appClientSession = null;
		Identity userIdentity;

		Session treeSession;
		SessionManager sessionManager = null;
		try {
			// Each session gets its own private session manager, which the session owns from then
			// on and which removeSession closes.
			sessionManager = SessionManagerFactory.getPrivate(new SessionEnv());
			treeSession = ((Session)sessionManager).getSession(treeName);

			userIdentity = authenticateUser(sessionManager, treeSession, username_, password_);

			if (null != userIdentity) {
				// The cast expects authenticateUser to return an NDS password identity; any
				// exception here, a failed cast included, leaves appClientSession null.
				appClientSession = new AppClientSession(sid_, addr_, sessionManager, (NdsPasswordIdentity)userIdentity);
				// Rights are computed before the session is published in the table, so no lookup
				// sees it without rights.
				updateSessionRights(appClientSession);
				addSession(appClientSession);
			}
		}
		catch (Exception e) {
		}

		// On failure the unused session manager is closed here; on success it belongs to the new
		// session and must stay open.
		if ((null == appClientSession) && (null != sessionManager)) {
			try {
				((Session)sessionManager).close();
			}
			catch (Exception e) {
				Debug.dumpExceptionAlways(e);
			}
		}

		return appClientSession;
	}

	// -----------------------------------------------------------------------------
	public static Identity authenticateUser(SessionManager sessionManager, Session session, String username,
			String password_)
	{
		Identity ident = null;
		boolean useNAS = true;

		try {
			// A dotted name is split by NASUserManagement into an object name and a context; a
			// name without a dot goes to createIdentity unchanged with useNAS still true.
			int dotIndex = username.indexOf(".");
			if (0 <= dotIndex) {

				// If they started with a username then get the container
				String usernameContext = NASUserManagement.GetObjectContext(username, false);
				String justUsername = NASUserManagement.GetObjectName(username);

				// If they are trying to login with one of our special accounts we need to verify that
				// the user is in the container before we remove it.
				if ((null != adminSession) && (!adminSession.nasUserManager.IsUser(justUsername, usernameContext)))
					return null;

				// Names in either default container keep their full dotted form and turn off
				// useNAS; names in any other context are reduced to the bare object name.
				if ((usernameContext.equalsIgnoreCase(NASUserManagement.DEFAULT_NAS_CONTAINER_NAME))
					|| (usernameContext.equalsIgnoreCase(NASUserManagement.DEFAULT_USER_CONTAINER_NAME))) {
					useNAS = false;
				} else
					username = justUsername;
			}

			ident = ((Authenticatable)session).createIdentity(username);

			if (ident instanceof NdsIdentity) {
				((NdsIdentity)ident).setUseNAS(useNAS);
				if (null != password_) {
					// Only a non-null password switches to a password identity; with a null
					// password the plain identity is logged in.
					if (ident instanceof PasswordIdentityFactory) {
						ident = (Identity)((PasswordIdentityFactory)ident).getPasswordIdentityInstance();
						(((PasswordIdentity)ident)).setPassword(new Password(password_));
					}
				}
			}

			// A failed login surfaces as an exception, which is logged and turns the result into
			// null.
			Authenticator.login(ident);
		}
		catch (Exception e) {
			Debug.dumpExceptionAlways(e);
			ident = null;
		}

		return ident;
	}

	// -----------------------------------------------------------------------------
	public static AppClientSession getSession(String sid_)
	{
		// Returns null for an unknown SID; a null SID throws from Hashtable.get.
		return (AppClientSession)activeSessions.get(sid_);
	}

	// -----------------------------------------------------------------------------
	public static AppClientSession getSessionCreateIfNeeded(String sid_, InetAddress address_)
	{
		// Check to see if this is the admin session
		if ((address_ != null) && (!address_.getHostAddress().equals(ADMIN_SESSION_IPADDRESS)))
		{
			// Console requests always get consoleSession, which is null until someone has logged
			// in at the console.
			if (address_.getHostAddress().equals(CONSOLE_SESSION_IPADDRESS))
				return consoleSession;

			AppClientSession session = getSession(sid_);
			if (session != null) {
				// The admin and console sessions are only reachable from their own addresses
				if ((session == adminSession) || (session.isConsoleSession()))
					return null;
				// Verify that the info is correct
				if ((!session.isConsoleSession())
						&& (null == NASApplianceJNI.lookupWebServerUserInfo(address_.getAddress(), sid_))) {
					// The web server no longer knows this address and SID pair, so the stale
					// session is logged out, dropped, and null is returned.
					removeSession(sid_);
					session = null;
				}

				return session;
			}

			// Invalid session id specified or no session id given. Try looking up the info in C.
			try {
				// Look up the user info from the web server
				String userInfo = NASApplianceJNI.lookupWebServerUserInfo(address_.getAddress(), sid_);
				// No user info from the web server means this client has no login there, so no
				// session is created.
				if (userInfo == null)
					return null;

				String username = "";
				String password = "";

				username = userInfo;

				// The user info holds the username and password separated by a NUL char; without
				// one the whole string is used as the username with an empty password.
				int passwordSeperatorLocation = userInfo.indexOf((char)0);
				if (passwordSeperatorLocation != -1) {

					// Separate out the username and password
					password = userInfo.substring(passwordSeperatorLocation + 1);
					username = userInfo.substring(0, passwordSeperatorLocation);

					// Only the part after the first '=' is kept, for example name=bob NUL pw gives
					// username bob and password pw.
					int loc = username.indexOf("=");
					if (loc >= 0)
						username = username.substring(loc + 1);
				}
				return createSession(sid_, address_, username, password);
			}
			catch (Exception e) {
			}

			return null;
		}

		// Reached for a null address or the admin address, both of which map to the admin session.
		return adminSession;
	}

	// -----------------------------------------------------------------------------
	public static Enumeration getActiveSessions()
	{
		return activeSessions.elements();
	}

	// -----------------------------------------------------------------------------
	public static int getNumActiveSessions()
	{
		return activeSessions.size();
	}

	// -----------------------------------------------------------------------------
	public static boolean removeSession(AppClientSession session_)
	{
		return removeSession(session_.getSID());
	}

	// -----------------------------------------------------------------------------
	public static boolean removeSession(String sid_)
	{
		// Null, empty and admin SIDs are never removed here, so the admin session cannot be
		// dropped through this method.
		if ((null == sid_) || (0 == sid_.length()) || (sid_.equals(NASApplianceJNI.getAdminSID())))
			return false;

		AppClientSession session = (AppClientSession)activeSessions.remove(sid_);
		if (session == null)
			return false;

		try {
			// Logout failures are only logged, so the table, web-server and session-manager
			// cleanup below still runs.
			Authenticator.logout(session.getUserIdentity());
		}
		catch (Exception e) {
			Debug.dumpExceptionAlways(e);
		}

		// A console session under the console SID just clears consoleSession; any other session is
		// reported to the native web-server layer with a null last argument.
		if ((session.isConsoleSession()) && (sid_.equals(NASApplianceJNI.getConsoleSID())))
			consoleSession = null;
		else
			NASApplianceJNI.changeWebServerUserInfo(session.getClientAddress().getAddress(), session.getSID(), session
					.getUsername(), null);

		try {
			((Session)session.getSessionManager()).close();
		}
		catch (Exception e) {
			Debug.dumpExceptionAlways(e);
		}

		return true;
	}

	// ---------------------------------------------------------------------------
	public static void updateSessionRights(AppClientSession session_)
	{
		// Without the admin session there is no user manager to ask, so the session's rights are
		// left untouched.
		if (adminSession == null)
			return;

		String username = session_.getUsername();
		NASUserManagement nasUserManager = adminSession.getUserManager();

		int rights = 0;

		// Supervisor membership wins and sets 0x1f, the same 31 the admin session gets; otherwise
		// bits are ORed per group, so config read plus printer gives 1 | 0x10 = 0x11, and bit 8 is
		// set only through the supervisor branch.
		if (nasUserManager.isUserMemberOfSupervisorGroup(username)) {
			DEBUG.snoop("Supervisor rights");
			rights |= 0x1f;
		} else {
			if (nasUserManager.isUserMemberOfConfigReadGroup(username)) {
				DEBUG.snoop("Config read rights");
				rights |= 1;
			}

			if (nasUserManager.isUserMemberOfConfigWriteGroup(username)) {
				DEBUG.snoop("Config write rights");
				rights |= 2;
			}

			if (nasUserManager.isUserMemberOfUserWriteGroup(username)) {
				DEBUG.snoop("Printer user read/write rights");
				rights |= 4;
			}

			if (nasUserManager.isUserMemberOfPrinterGroup(username)) {
				DEBUG.snoop("Printer rights");
				rights |= 0x10;
			}
		}
		// The result replaces the previous rights rather than adding to them, so leaving a group
		// takes effect on the next update.
		session_.setRights(rights);
	}

	// ---------------------------------------------------------------------------
	public static void updateUsersRights(String username_)
	{
		// Usernames match case-insensitively, and each live session of that user gets its rights
		// recomputed, for example after a group change.
		Enumeration sessions = getActiveSessions();
		while (sessions.hasMoreElements()) {
			AppClientSession acs = (AppClientSession)sessions.nextElement();
			if (acs.getUsername().equalsIgnoreCase(username_))
				updateSessionRights(acs);
		}
	}

	// =============================================================================================
	//                                           Console Only routines
	// =============================================================================================
	public static boolean isConsoleAuthenticated()
	{
		return null != consoleSession;
	}

	// ---------------------------------------------------------------------------
	public static TAPReturnValue[] authenticateConsole(Context context, CommandLine cmdln_,
			String consoleUserName, String consolePassword)
	{
		boolean trying = true;
		int numTries = 0;
		boolean needUsername;
		boolean needPassword;

		// If we are already authenticated then don't show this line.
		if (isConsoleAuthenticated())
			return context.getReturnValueCollection(1);

		// An empty username counts as missing, but an empty password counts as supplied; only a
		// null password is prompted for.
		needUsername = ((consoleUserName == null) || (consoleUserName.length() == 0));
		needPassword = (consolePassword == null);
		final String consoleUsernamePrompt = BaseCommonMethods.getString(400083) + ": "; 
		final String consolePasswordPrompt = BaseCommonMethods.getString(400098) + ": "; 

		// Only try to login 3 times
		while (numTries < 3) {
			// When both values were passed in, only the first pass tries them; the second pass
			// breaks here and the method returns -63 instead of retrying the same credentials.
			if ((trying == false) && (needUsername == false) && (needPassword == false))
				break;

			trying = false;
			numTries++;

			cmdln_.println(BaseCommonMethods.getString(400097));

			if (needUsername) {
				// Ask for the username.
				try {
					// Each prompt waits up to 60000 ms; an interrupt returns -600106 instead of
					// using up a try.
					consoleUserName = cmdln_.GetLineWithTimeout(consoleUsernamePrompt, 60000L).trim();
				}
				catch (InterruptedException e) {
					return context.getReturnValueCollection(-600106);
				}
				// A blank username ends the attempt with -63 at once rather than prompting again.
				if (consoleUserName.equals(""))
					return context.getReturnValueCollection(-63);
			}

			if (needPassword) {
				// Ask for the password.
				consolePassword = "";

				cmdln_.print(consolePasswordPrompt);

				while (true) {
					int keyAndType;

					try {
						keyAndType = cmdln_.GetKeyWithTypeWithTimeout(60000L);
					}
					catch (InterruptedException e) {
						return context.getReturnValueCollection(-600106);
					}

					// The key type is in the high byte, the character in the low byte
					int keyType = (keyAndType >> 8);
					// For example 0x0061 gives type 0 and char 'a', which is appended, while
					// 0x0400 gives type 4, a backspace.
					char key = (char)(keyAndType & 0xff);

					if (keyType == 4) {
						// Backspace
						if (!(consolePassword.equals(""))) {
							// Erases the last echoed asterisk: back one place, overwrite it with a
							// space, and back again.
							cmdln_.print("\b" + " " + "\b");
							consolePassword = consolePassword.substring(0, consolePassword.length() - 1);
						} else
							cmdln_.ringTheBell();
					} else if (keyType == 3) {
						// Cancel
						return context.getReturnValueCollection(-63);
					} else if (keyType == 2) {
						// Enter
						cmdln_.println("");
						break;
					} else if (keyType == 0 && key != 0) {
						// Ordinary character
						cmdln_.print("*");
						consolePassword += key;
					} else {
						// Invalid key
						cmdln_.ringTheBell();
					}
				}
			} else {
				// Strip the quotes from the passed password
				if (consolePassword.startsWith("\"")) {
					// A leading quote is stripped along with everything from the next quote on, so
					// "my pass"x gives my pass; with no closing quote the rest of the string is
					// kept.
					int leftIndex = 1;
					int len = consolePassword.indexOf('"', leftIndex);
					if (len == -1)
						len = consolePassword.length();

					consolePassword = consolePassword.substring(leftIndex, len);
				}
			}

			InetAddress address = null;
			try {
				// If the lookup fails, address stays null and the console session is created with
				// a null client address.
				address = InetAddress.getByName(CONSOLE_SESSION_IPADDRESS);
			}
			catch (Exception e) {
			}

			// createSession gets the trimmed password, so leading or trailing spaces never reach
			// the login.
			consoleSession = createSession(NASApplianceJNI.getConsoleSID(), address, consoleUserName, consolePassword
					.trim());
			if (consoleSession != null) {
				return context.getReturnValueCollection(21, consoleSession
						.getUsername());
			}

			// A failed login prints a message and goes round again while tries remain.
			cmdln_.println(BaseCommonMethods.getString(400099) + "\n");
		} // while numTries

		return context.getReturnValueCollection(-63);
	}

	// ---------------------------------------------------------------------------
	public static TAPReturnValue[] logoutConsoleSession(Context context, CommandLine cmdln_)
	{
		String username;

		if (!(isConsoleAuthenticated()))
			return context.getReturnValueCollection(-151);

		username = consoleSession.getUsername();
		// The console session was created with the console SID, so removeSession also clears
		// consoleSession.
		removeSession(consoleSession);

		// The username was captured before removal so it can still be reported afterwards.
		return context.getReturnValueCollection(22, username);
	}

	// =============================================================================================
	//                                           Command Execution interface
	// =============================================================================================
	public int canExecuteCommand(int commandFlags_, Context context_, TAPNamedValue[] argsetTAP_)
	{
		AppClientSession session;
		boolean showDebugInfo = false;
		InetAddress address = context_.getClientAddress();

		// Looking up the session may, as a side effect, create and log in a web session from
		// native user info.
		session = getSessionCreateIfNeeded(context_.getSID(), address);

		// If this is just to get help then we can execute it
		if (((commandFlags_ & 2) != 0)
				|| (context_.containsKey("_Context_HelpRequest")))
		{
			// Help requests are allowed even with no session, but they still keep an existing
			// session alive.
			if (session != null)
				session.updateLastAccessTime();

			return 1;
		}

		// Flag 0x00020000 only chooses the second set of return codes; the allow or deny decision
		// is the same either way.
		showDebugInfo = ((0x00020000 & commandFlags_) != 0);

		if (session == null)
			return showDebugInfo ? -87 : -114;

		session.updateLastAccessTime();

		// Flag 0x20 allows the command for any logged-in session, whatever its rights.
		if ((commandFlags_ & 0x20) != 0)
			return showDebugInfo ? 15 : 1;

		session.getUserIdentity();

		// Check for the correct group here.
		if ((((commandFlags_ & 4) != 0) && (session
				.canSeeAppConfig()))
				|| (((commandFlags_ & 8) != 0) && (session
						.canModifyAppConfig()))
				|| (((commandFlags_ & 0x10) != 0) && (session
						.canModifyUsers()))
				|| (((commandFlags_ & 0x1000000) != 0) && (session
						.canAdministerPrinters()))) {
			// One matching flag and capability pair is enough; a command with none of these four
			// flags is refused.
			return showDebugInfo ? 15 : 1;
		}

		return showDebugInfo ? -70 : -36;
	}

	// --------------------------------------------------------------------------
	// Creates the default static containers and groups
	public static void createUserGroupDefaults()
	{
		// Each table row follows its column headings; after the fixed columns, trustee tuples are
		// read in steps of four (users, container rights) or two (folders).
		int i;
		int j;
		int rights;

		//
		// Groups
		//
		String[][] SDefaultGroups = {

		// Name Context Description
		// ObjRights PropRights
		{
				BaseCommonMethods.getString(400102),
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				BaseCommonMethods.getString(400103),
				Integer.toString(17),
				Integer.toString(35)
		},
		{
				BaseCommonMethods.getString(400100),
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				BaseCommonMethods.getString(400101),
				Integer.toString(17),
				Integer.toString(35)
		},
		{
				BaseCommonMethods.getString(400104),
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				BaseCommonMethods.getString(400105),
				Integer.toString(17),
				Integer.toString(35)
		},
				{BaseCommonMethods.getString(400184), NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
						BaseCommonMethods.getString(400185),
						Integer.toString(17), Integer.toString(35)}};

		//
		// USERS
		//
		String[][] SDefaultUsers = {

		// Name Context Desc.
		// Password OWN ObjRights PropRights Trustee TContext ObjRights PropRights ...
		{
				BaseCommonMethods.getString(400106),
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				BaseCommonMethods.getString(400107),
				BaseCommonMethods.getString(400108),
				"",
				Integer.toString(17),
				Integer.toString(39), SDefaultGroups[2][0],
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				Integer.toString(31),
				Integer.toString(47)}};

		//
		// Files
		//
		String[][] SDefaultFolders = {

		// Name FileFlag Trustee FileRight ...
		{
				"user:\\" + BaseCommonMethods.getString(400118),
				Integer.toString(393217),

				SDefaultGroups[1][0] + "." + SDefaultGroups[1][1],
				Integer.toString(65),

				SDefaultGroups[2][0] + "." + SDefaultGroups[2][1],
				Integer.toString(65),

				SDefaultUsers[0][0] + "." + SDefaultUsers[0][1],
				Integer.toString(65)},

				{
						"user:\\" + BaseCommonMethods.getString(400118) + "\\" + BaseCommonMethods.getString(400119),
						Integer.toString(393217),

						SDefaultGroups[0][0] + "." + SDefaultGroups[0][1],
						Integer.toString(65)},

				// Data file location.
				{
						"data:\\" + BaseCommonMethods.getString(400111),
						Integer.toString(393217)},

				{
						"data:\\" + BaseCommonMethods.getString(400128),
						Integer.toString(393217),

						SDefaultGroups[0][0] + "." + SDefaultGroups[0][1],
						Integer.toString(219)},

				// Admin config directory
				{
						BaseServerConstants.ADMIN_CONFIG_DIR,
						Integer.toString(393217),

						SDefaultGroups[1][0] + "." + SDefaultGroups[1][1],
						Integer.toString(65),

						SDefaultGroups[2][0] + "." + SDefaultGroups[2][1],
						Integer.toString(507),

						SDefaultUsers[0][0] + "." + SDefaultUsers[0][1],
						Integer.toString(507)},

				// Favorites directory
				{BaseServerConstants.ADMIN_CONFIG_FAVORITES_DIR,
						Integer.toString(393217)},

				// LogoPath
				{
						BaseServerConstants.ADMIN_CONFIG_LOGO_DIR,
						Integer.toString(393217)},

				// User portal directory
				{
						BaseServerConstants.USER_PORTAL_DIR,
						Integer.toString(393217)},

				//
				// Admin stuff
				//
				// Admin config directory
				{
						"admin:\\" + BaseCommonMethods.getString(400121),
						Integer.toString(393217),

						SDefaultGroups[1][0] + "." + SDefaultGroups[1][1],
						Integer.toString(65),

						SDefaultGroups[2][0] + "." + SDefaultGroups[2][1],
						Integer.toString(507),

						SDefaultUsers[0][0] + "." + SDefaultUsers[0][1],
						Integer.toString(507)},

				// Admin data directory
				{
						"data:\\" + BaseCommonMethods.getString(400122),
						Integer.toString(393217)},

				// Data Root directory.
				{
						"data:\\",
						Integer.toString(0), SDefaultGroups[1][0] + "." + SDefaultGroups[1][1],
						Integer.toString(65),

						SDefaultGroups[2][0] + "." + SDefaultGroups[2][1],
						Integer.toString(507),
						SDefaultUsers[0][0] + "." + SDefaultUsers[0][1],
						Integer.toString(507)},

				// PDS data directories
				{
						"data:\\ZENWORKS\\PDS\\TED\\sub",
						Integer.toString(393217)},

				{
						"data:\\" + BaseCommonMethods.getString(400150) + "\\"
								+ BaseCommonMethods.getString(400151) + "\\"
								+ BaseCommonMethods.getString(400152) + "\\"
								+ BaseCommonMethods.getString(400153) + "\\" + BaseCommonMethods.getString(400154),
						Integer.toString(393217)},

				{
						"data:\\" + BaseCommonMethods.getString(400150) + "\\"
								+ BaseCommonMethods.getString(400151) + "\\"
								+ BaseCommonMethods.getString(400152) + "\\"
								+ BaseCommonMethods.getString(400153) + "\\"
								+ BaseCommonMethods.getString(400155),
						Integer.toString(393217)},

				{
						"data:\\" + BaseCommonMethods.getString(400150) + "\\"
								+ BaseCommonMethods.getString(400151) + "\\"
								+ BaseCommonMethods.getString(400152) + "\\"
								+ BaseCommonMethods.getString(400153) + "\\"
								+ BaseCommonMethods.getString(400156),
						Integer.toString(393217)},

		};

		//
		// Install the default object rights.
		//
		String[][] sDefaultObjectRights = {

		// Context Description
		// Trustee TContext ObjRights PropRights ...
		// More Entries Using Pattern
		{
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				BaseCommonMethods.getString(400113),
				SDefaultUsers[0][0],
				NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
				Integer.toString(31),
				Integer.toString(47),

				SDefaultGroups[2][0],
				SDefaultGroups[2][1],
				Integer.toString(31),
				Integer.toString(47),

				SDefaultGroups[1][0],
				SDefaultGroups[1][1],
				Integer.toString(1),
				Integer.toString(3),

				SDefaultGroups[0][0],
				SDefaultGroups[0][1],
				Integer.toString(1),
				Integer.toString(3)},
				{
						ApplianceIdentification.getContext(1),
						BaseCommonMethods.getString(400114)},

				{
						ApplianceIdentification.getContext(2),
						BaseCommonMethods.getString(400057)},

				{
						ApplianceIdentification.getContext(-3),
						BaseCommonMethods.getString(400130),

						SDefaultUsers[0][0], NASUserManagement.DEFAULT_USER_CONTAINER_NAME,

						Integer.toString(31),

						Integer.toString(47)}

		};

		// Both tables pair the third default group with the default user; this one is applied with
		// MakeSecurityEquivelant and the next with AddMemberToGroup.
		String[][] sDefaultGroupSecurityEquivils = {

		// Group
		// GFParent User UFParent
		{
				SDefaultGroups[2][0],		// Group Name
				SDefaultGroups[2][1],		// Group Context
				SDefaultUsers[0][0],		// User Name
				SDefaultUsers[0][1]			// User Context
		}

		};

		String[][] sDefaultGroupMembers = {

		// Group
		// GFParent User UFParent
		{
				SDefaultGroups[2][0],		// Group Name
				SDefaultGroups[2][1],		// Group Context
				SDefaultUsers[0][0],		// User Name
				SDefaultUsers[0][1]			// User Context
		}

		};

		// Create the NDS containers.
		NASUserManagement nasUserManager = adminSession.nasUserManager;
		// Both managers come from adminSession, so this method needs a non-null admin session.
		NASFileManagement nasFileManager = adminSession.nasFileManager;

		// Containers come first because the groups, users and trustees below live in them; a
		// failure is logged as possibly existing and the loop goes on.
		for (i = 0; i < sDefaultObjectRights.length; i++) {
			if (!nasUserManager.CreateOUContainer(sDefaultObjectRights[i][0], sDefaultObjectRights[i][1],
					NASUserManagement.DEFAULT_LOGIN_SCRIPT)) {
				DEBUG.snoop("Failed to create container " + sDefaultObjectRights[i][0] + " (may already exist)");
			}
		}

		// Create groups
		for (i = 0; i < SDefaultGroups.length; i++) {
			try {
				nasUserManager.CreateGroup(SDefaultGroups[i][0], SDefaultGroups[i][1], SDefaultGroups[i][2], null);
			}
			catch (Exception e) {
				DEBUG.snoop("Unable to create group: " + SDefaultGroups[i][0] + " (may already exist): " + e);
			}
			// Rights filters are set even when group creation failed, so running this on an
			// existing tree still applies them.
			nasUserManager.SetNdsObjectRightsFilter(SDefaultGroups[i][0] + "." + SDefaultGroups[i][1], Integer
					.parseInt(SDefaultGroups[i][3]));
			nasUserManager.SetNdsPropertiesRightsFilter(SDefaultGroups[i][0] + "." + SDefaultGroups[i][1], Integer
					.parseInt(SDefaultGroups[i][4]));
		}

		// Create Users
		for (i = 0; i < SDefaultUsers.length; i++) {
			try {
				// Creation errors are ignored so that filters and trustees are still applied when
				// the user already exists.
				nasUserManager.CreateUser(SDefaultUsers[i][0], NASUserManagement.DEFAULT_USER_CONTAINER_NAME,
						SDefaultUsers[i][2], SDefaultUsers[i][3], SDefaultUsers[i][4], null, true);
			}
			catch (Exception e) {
			}
			nasUserManager.SetNdsObjectRightsFilter(SDefaultUsers[i][0] + "." + SDefaultUsers[i][1], Integer
					.parseInt(SDefaultUsers[i][5]));
			nasUserManager.SetNdsPropertiesRightsFilter(SDefaultUsers[i][0] + "." + SDefaultUsers[i][1], Integer
					.parseInt(SDefaultUsers[i][6]));

			// Add 4 fields at a time
			for (int j0 = 0; j0 < (SDefaultUsers[i].length - 7); j0 += 4) {
				// Each user row has 7 fixed fields and then groups of four: trustee, its context,
				// object rights, property rights; with 11 fields the loop runs once, at j0 = 0,
				// reading fields 7 to 10.
				rights = Integer.parseInt(SDefaultUsers[i][9 + j0]);
				// A rights value of zero skips the call, both here and for property rights below.
				if (rights != 0)
					nasUserManager.AddObjectTrustee(SDefaultUsers[i][0] + "." + SDefaultUsers[i][1],
							SDefaultUsers[i][7 + j0] + "." + SDefaultUsers[i][8 + j0], rights);

				rights = Integer.parseInt(SDefaultUsers[i][10 + j0]);
				if (rights != 0)
					nasUserManager.AddPropertiesTrustee(SDefaultUsers[i][0] + "." + SDefaultUsers[i][1],
							SDefaultUsers[i][7 + j0] + "." + SDefaultUsers[i][8 + j0], rights);
			}
		}

		// Add group members
		for (i = 0; i < sDefaultGroupMembers.length; i++) {
			try {
				nasUserManager.AddMemberToGroup(sDefaultGroupMembers[i][2], sDefaultGroupMembers[i][3],
						sDefaultGroupMembers[i][0], sDefaultGroupMembers[i][1]);
			}
			catch (Exception e) {
			}
		}

		// Add the default security equivalents
		for (i = 0; i < sDefaultGroupSecurityEquivils.length; i++) {
			nasUserManager.MakeSecurityEquivelant(sDefaultGroupSecurityEquivils[i][0],
					sDefaultGroupSecurityEquivils[i][1], sDefaultGroupSecurityEquivils[i][2],
					sDefaultGroupSecurityEquivils[i][3]);
		}

		// Set trustee information on the containers (Both on the container itself and on the props).
		for (i = 0; i < sDefaultObjectRights.length; i++) {

			// Add 4 fields at a time.
			for (j = 0; j < (sDefaultObjectRights[i].length - 2); j += 4) {

				// Rows hold a context and a description, then groups of four from field 2; the
				// first row's 18 fields give j = 0, 4, 8, 12, rows of 2 fields add no trustees,
				// and the last row's 6 fields give one group.
				rights = Integer.parseInt(sDefaultObjectRights[i][4 + j]);
				if (0 != rights)
					nasUserManager.AddObjectTrustee(sDefaultObjectRights[i][2 + j] + "." + sDefaultObjectRights[i][3 + j],
							sDefaultObjectRights[i][0], rights);

				rights = Integer.parseInt(sDefaultObjectRights[i][5 + j]);
				if (0 != rights)
					nasUserManager.AddPropertiesTrustee(sDefaultObjectRights[i][2 + j] + "."
							+ sDefaultObjectRights[i][3 + j], sDefaultObjectRights[i][0], rights);
			}
		}

		// Now give the first default group read rights on the server's CN and network address.
		String currentServerFDN = ApplianceIdentification.getCurrentServerFDN();
		// The first default group gets the value 2 on two named properties of the server object.
		nasUserManager.AddPropertiesTrustee("CN", SDefaultGroups[0][0] + "." + SDefaultGroups[0][1], currentServerFDN,
				2L);
		nasUserManager.AddPropertiesTrustee("Network Address", SDefaultGroups[0][0] + "." + SDefaultGroups[0][1],
				currentServerFDN, 2L);

		// The same group gets read rights on the data volume's host resource object.
		String serverHostResource = ApplianceIdentification.getCurrentServerName() + "_"
				+ ParsedFilePath.NASmapVolumeName("data") + "."
				+ NASUserManagement.DEFAULT_NAS_CONTAINER_NAME;
		// The same grant is made on an object whose name joins the server name, an underscore, the
		// mapped data volume name and the default NAS container.
		nasUserManager.AddPropertiesTrustee("CN", SDefaultGroups[0][0] + "." + SDefaultGroups[0][1], serverHostResource,
				2L);
		nasUserManager.AddPropertiesTrustee("Host Resource Name", SDefaultGroups[0][0] + "." + SDefaultGroups[0][1],
				serverHostResource, 2L);

		// Create files
		for (i = 0; i < SDefaultFolders.length; i++) {
			// Create the folder
			nasFileManager.NASCreateDirectory(SDefaultFolders[i][0]);

			// Set the file flags
			rights = Integer.parseInt(SDefaultFolders[i][1]);
			// A value of 0 skips the attribute call, as on the data root row.
			if (0 != rights)
				nasFileManager.NASSetFileAttributes(SDefaultFolders[i][0], rights);

			// Install the rights
			for (int j0 = 0; j0 < (SDefaultFolders[i].length - 2); j0 += 2) {
				// Trustee pairs start at field 2, so a row of 8 fields gives j0 = 0, 2, 4; a -1
				// result from one pair does not stop the rest.
				if (nasFileManager.NASSetAssignedRights(SDefaultFolders[i][0], SDefaultFolders[i][2 + j0],
						Integer.parseInt(SDefaultFolders[i][3 + j0])) == -1)
					continue;
			}
		}

		// Make MANAGER a trustee of the last default group.
		nasUserManager.AddObjectTrustee(SDefaultGroups[3][0] + "." + SDefaultGroups[3][1], "MANAGER."
				+ ApplianceIdentification.getContext(-2),
				16L);

		return;
	}

	/**
	 * Lists every live session, one per line, in Hashtable enumeration order.
	 */
	public String toString()
	{
		String retString = "";

		Enumeration enu = activeSessions.elements();
		while (enu.hasMoreElements()) {
			AppClientSession s = (AppClientSession)enu.nextElement();
			retString = retString + s.toString() + "\n";
		}

		return retString;
	}

}
