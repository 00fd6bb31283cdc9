/*
 * Describes a browsable install location: a path, plus the media, credential, tree, server and
 * domain settings needed to reach it, and flags that decide which login fields may be edited. It
 * also declares operations to list, append, remove, qualify and validate entries and to create or
 * remove directories. In the browser code here, list feeds the listing, getType(null) picks the
 * context menu, isAuthenticated gates tree actions and getMenuPrompter supplies that menu. Most
 * operations can throw InstallException.
 */
package com.novell.application.install.util;

import java.util.Enumeration;

public interface Browsable
{
	public void setPath( String newPath );

	public String getPath();

	public String getMediaFileName();

	public String getMediaDescription();

	public String getMediaVolumeName();

	public boolean checkMedia()
		throws com.novell.application.install.util.InstallException;

	public String getUser();

	public void setUser( String user );

	public String getPassword();

	public void setPassword( String password );

	public String getDomainName();

	public void setDomainName( String domainName );

	public String getDomainAddress();

	public void setDomainAddress( String domainAddress );

	public String getDomainAddressType();

	public void setDomainAddressType( String domainAddressType );

	public boolean authenticate()
		throws com.novell.application.install.util.InstallException;

	public void setTree( String tree );

	public String getTree();

	public void setServer( String server );

	public String getServer();

	public void setDomainType( int type );

	public int getDomainType();

	public void setUserContext( String context );

	public String getUserContext();

	public void setPromptFlag( boolean myflag );

	public boolean promptFlag();

	public void setForceAuthentication( boolean myflag );

	public boolean forceAuthentication();

	public void setLoginDescription( String desc );

	public String getLoginDescription();

	public void setAllowEditTreeName( boolean myflag );

	public boolean allowEditTreeName();

	public void setAllowEditContext( boolean myflag );

	public boolean allowEditContext();

	public void setAllowEditUserName( boolean myflag );

	public boolean allowEditUserName();

	public void setAllowEditDomainType( boolean myflag );

	public boolean allowEditDomainType();

	public void setAllowEditServerName( boolean myflag );

	public boolean allowEditServerName();

	public void initialize()
		throws com.novell.application.install.util.InstallException;

	/**
	 * BrowserMenu calls this with null and compares the result, ignoring case, with names such as
	 * Directory, Tree, Organization and Organizational Unit to choose its menu items.
	 */
	public String getType( String name )
		throws com.novell.application.install.util.InstallException;

	public String[] parse()
		throws com.novell.application.install.util.InstallException;

	/**
	 * BrowserListPleaseWait calls this inside a please-wait action and keeps the returned
	 * Enumeration for the browser.
	 */
	public Enumeration list()
		throws com.novell.application.install.util.InstallException;

	public void append( String what )
		throws com.novell.application.install.util.InstallException;

	public void remove()
		throws com.novell.application.install.util.InstallException;

	public boolean qualify( String obj )
		throws com.novell.application.install.util.InstallException;

	public String getQualifierDescription();

	public String getQualifierDescription( String pathType );

	public boolean isContainer( String what )
		throws com.novell.application.install.util.InstallException;

	public boolean isAuthenticatable()
		throws com.novell.application.install.util.InstallException;

	public boolean validate( boolean allowNull, boolean continueMsg )
		throws com.novell.application.install.util.InstallException;

	public boolean validateMedia( boolean allowNull )
		throws com.novell.application.install.util.InstallException;

	public boolean validateAuthentication( boolean allowEmpty )
		throws com.novell.application.install.util.InstallException;

	/**
	 * BrowserMenu passes the folder name the user typed, then inserts a Directory node with that
	 * same name.
	 */
	public void createDirectory( String dirname )
		throws com.novell.application.install.util.InstallException;

	public void removeDirectory( String dirname )
		throws com.novell.application.install.util.InstallException;

	/**
	 * Callers treat a null result as having no context menu and show nothing.
	 */
	public MenuPrompter getMenuPrompter();

	public String getNearestUserContainer()
		throws com.novell.application.install.util.InstallException;

	/**
	 * BrowserMenu offers the Tree menu only when this returns true.
	 */
	public boolean isAuthenticated()
		throws com.novell.application.install.util.InstallException;

	public String[] getPreviousPaths();

	public int pathType();

	public void setPathType( int ipathType );
}
