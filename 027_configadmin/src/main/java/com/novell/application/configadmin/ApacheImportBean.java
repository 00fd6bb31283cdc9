/*
 * Holds four string settings and one boolean flag behind plain getters and setters that store
 * values as given, with no checks. Calling reset restores the starting state, so one instance can
 * be reused.
 */
package com.novell.application.configadmin;

public class ApacheImportBean {
	private String baseServer = null;
	private String newServer = null;
	private String newServerDNS = null;
	private String newServerGroup = null;
	/**
	 * Defaults to true, not false, and reset sets it back to true to match this initializer.
	 */
	private boolean importVar = true;
	
	/**
	 * Keep in step with the field initializers above.
	 */
	public void reset() {
		baseServer = null;
		newServer = null;
		newServerDNS = null;
		newServerGroup = null;
		importVar = true;
	}
	
	public String getBaseServer() {
		return baseServer;
	}

	public String getNewServer() {
		return newServer;
	}
	
	public String getNewServerDNS() {
		return newServerDNS;
	}
	
	public String getNewServerGroup() {
		return newServerGroup;
	}

	public boolean getImport() {
		return importVar;
	}
	
	public void setBaseServer (String baseServerDN) {
		baseServer = baseServerDN;
	}
	
	public void setNewServer (String newServerName) {
		newServer = newServerName;
	}
	
	public void setNewServerDNS (String newServerDNS) {
		this.newServerDNS = newServerDNS;
	}
	
	public void setNewServerGroup (String newServerGroup) {
		this.newServerGroup = newServerGroup;
	}
	
	public void setImport (boolean importVar) {
		this.importVar = importVar;
	}
}
