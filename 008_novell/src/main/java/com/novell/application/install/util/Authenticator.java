/*
 * Holds a path, user, password, and a domain name, address and address type through paired setters
 * and getters; authenticate reports success as a boolean or throws InstallException.
 */
package com.novell.application.install.util;

public interface Authenticator
{
	public void setPath(String the_path);
	public String getPath();
	public void setUser(String the_user);
	public String getUser();
	public void setPassword(String new_password);
	public String getPassword();
	public void setDomainName(String domainName);
	public String getDomainName();
	public void setDomainAddress(String domainAddress);
	public String getDomainAddress();
	public void setDomainAddressType(String domainAddressType);
	public String getDomainAddressType();
	public boolean authenticate()
		throws InstallException;
}
