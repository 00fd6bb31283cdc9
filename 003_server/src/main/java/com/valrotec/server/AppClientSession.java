/*
 * Holds the state of one authenticated client session: its ID, client address, NDS password
 * identity, a rights bitmask, the last access time, and a user manager and a file manager built
 * for the session. The constructor marks console or admin sessions from the literal client
 * address. Timeout checks use the last access time, and admin sessions never expire. setRights
 * raises the supervisor user, the appliance admin user and any holder of the supervisor bit to all
 * rights. The can* and is* checks each test bits of that mask.
 */
package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.novell.java.security.Identity;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.security.XplatIdentity;
import com.novell.service.session.Session;
import com.novell.service.session.SessionManager;

import java.net.InetAddress;

public class AppClientSession implements BaseConstants
{
	public static final int ACS_APPACCESS_CONFIG_READ_ONLY = 0x00000001;
	public static final int ACS_APPACCESS_CONFIG_READ_WRITE = 0x00000002;
	public static final int ACS_USERACCESS_READ_WRITE = 0x00000004;
	public static final int ACS_HAS_SUPERVISOR_RIGHTS = 0x00000008;
	public static final int ACS_HAS_PRINTER_RIGHTS = 0x00000010;
	/**
	 * The OR of the five bits above (0x01 | 0x02 | 0x04 | 0x08 | 0x10 = 0x1F).
	 */
	public static final int ACS_ALL_RIGHTS = 0x0000001F;

    protected String SID;
    protected InetAddress ipAddress;
    /**
     * Filled lazily by getUsername, or set directly by setUsername.
     */
    protected String username = null;
    protected NdsPasswordIdentity userIdentity;
    protected int rights;
    /**
     * Milliseconds from System.currentTimeMillis, refreshed by updateLastAccessTime and compared
     * by timeout.
     */
    protected long lastAccessTime;
    protected NASUserManagement nasUserManager;
    protected NASFileManagement nasFileManager;
	protected boolean consoleSessionFlag = false;
	protected boolean adminSessionFlag = false;

    /*
        A client address of 0.0.0.0 marks a console session,
        255.255.255.255 marks an admin session.
    */
    public AppClientSession( String sessionID, InetAddress clientAddress, SessionManager sessionManager, NdsPasswordIdentity userIdentity )
    {
        SID = sessionID;
        this.ipAddress = clientAddress;
		this.userIdentity = userIdentity;
        // Rights start at 0, so every can* check is false until setRights is called.
        this.rights = 0;

		// getClientAddressString calls getHostAddress on the address, so a null clientAddress
		// makes the constructor throw NullPointerException.
		if (getClientAddressString().equals("0.0.0.0"))
			consoleSessionFlag = true;
		else if (getClientAddressString().equals("255.255.255.255"))
			adminSessionFlag = true;

        updateLastAccessTime();

        // The managers are built last, so they receive a session whose ID, address, identity,
        // flags and access time are already set.
        this.nasUserManager = new NASUserManagement ( this );
        this.nasFileManager = new NASFileManagement ( this );
    }

    protected void finalize() throws Throwable
	{
		super.finalize();
	}

	public SessionManager getSessionManager()
	{
		// The identity must also be an XplatIdentity; otherwise the cast throws
		// ClassCastException.
		return ((XplatIdentity)userIdentity).getSessionManager();
	}
	
	public Session getSession()
	{
		return ((XplatIdentity)userIdentity).getSession();
	}

	public NASUserManagement getUserManager()
	{
		return nasUserManager;
	}

	public NdsPasswordIdentity getUserIdentity()
	{
		return userIdentity;
	}
	
	public NASFileManagement getFileManager()
	{
		return nasFileManager;
	}

    public String getSID()
    {
        return SID;
    }

    public InetAddress getClientAddress()
    {
        return ipAddress;
    }

	public String getClientAddressString()
	{
		return getClientAddress().getHostAddress();
	}

    public boolean timeout()
    {
		// admin sessions never timeout; others after 30 minutes.
        return (!isAdminSession()) && (lastAccessTime+1800000L) < System.currentTimeMillis();
    }

    public long getLastAccessTime()
    {
        return lastAccessTime;
    }

    public String getUsername()
    {
		// Tries the authenticated FDN first, then the NDS username, then the identity name, and
		// caches the first non-null result; if all three are null it returns null and tries again
		// on the next call.
		if (null == username)
			username = ((NdsIdentity)userIdentity).getAuthenticatedFDN();
		if (null == username)
			username = ((NdsIdentity)userIdentity).getUsername();
		if (null == username)
			username = ((Identity)userIdentity).getName();
        return username;
    }

    public String getPassword()
    {
        return userIdentity.getPassword().getRaw();
    }

    public int getRights()
    {
        return rights;
    }

    public void updateLastAccessTime()
    {
        lastAccessTime = System.currentTimeMillis();
    }

    public void setUsername(String username)
    {
		this.username = username;
    }

    public void setPassword(String password)
    {
        // A session without an identity ignores the new password.
        if (null != userIdentity)
            userIdentity.setPassword ( new Password(password) );
    }

    public void setRights(int rights)
    {
		// getUsername must return non-null here, because equalsIgnoreCase is called on the result.
		String s = getUsername();
		DEBUG.snoop ("User: " + s + ", Rights: " + Integer.toHexString(rights));
        // Promotes the session to all rights (0x1F) when the name matches, ignoring case, the
        // supervisor in the default container or the appliance admin user, or when the supervisor
        // bit is passed: rights 0x08 become 0x1F, while 0x02 for an ordinary user stays 0x02.
        if ( s.equalsIgnoreCase( NASUserManagement.SUPERVISOR_USER + "." + NASUserManagement.DEFAULT_USER_CONTAINER_NAME ) || s.equalsIgnoreCase ( ApplianceIdentification.getAdminUser() ) || 0 != (ACS_HAS_SUPERVISOR_RIGHTS & rights))
			this.rights = ACS_ALL_RIGHTS;
		else
			this.rights = rights;
    }

    public boolean canSeeAppConfig()
    {
        // Read-only, read-write or printer rights each allow viewing: rights 0x10 alone give true
        // here, but false in canModifyAppConfig.
        return 0 != ((ACS_APPACCESS_CONFIG_READ_ONLY | ACS_APPACCESS_CONFIG_READ_WRITE | ACS_HAS_PRINTER_RIGHTS) & getRights());
    }
    public boolean canModifyAppConfig()
    {
        return 0 != (ACS_APPACCESS_CONFIG_READ_WRITE & getRights());
    }
    public boolean canModifyUsers()
    {
        return 0 != (ACS_USERACCESS_READ_WRITE & getRights());
    }
    public boolean isSupervisorEquivelant()
    {
        return 0 != (ACS_HAS_SUPERVISOR_RIGHTS & getRights());
    }
    public boolean canAdministerPrinters()
    {
        return 0 != (ACS_HAS_PRINTER_RIGHTS & getRights());
    }
	public boolean isConsoleSession()
	{
		return consoleSessionFlag;
	}
	public boolean isAdminSession()
	{
		return adminSessionFlag;
	}

    public String toString()
    {
        // The password is always shown masked; getSessionManager and the NdsIdentity cast have the
        // same requirements as elsewhere in this class.
        return "AppClientSession: " + "ipAddress=" + getClientAddressString() + " username=" + getUsername()  + " password=********" + " sessionManager=" + getSessionManager().toString() + " userIdentity=" + ((NdsIdentity)userIdentity).toString();
    }
}
