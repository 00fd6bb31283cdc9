/*
 * Callback interface for receiving search results in a list.
 */
package com.novell.eguide.ldap;

import java.util.Vector;

public interface SearchList 
{
	public void startList();
	public void doList(Vector objects, int counter);
	public void endList();
    public void noActiveDirectories();
}
