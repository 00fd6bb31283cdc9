/*
 * Operations a directory tree offers: add, delete and modify objects by DN, search via the handle
 * startSearch returns to getNextSearchResult, and filter matching.
 */
package com.novell.nps.sdk.ldap;

import java.util.Vector;

public interface liTree 
{
	public int addObject(String dn, Vector attributes, String structuralObjectClass);
	public int delObject(String dn);
	public int modObject(String dn, Vector attributes, String structuralObjectClass);
	public Object startSearch(String baseDN, boolean subtree, int[] rc);
	public pTreeSearchResult getNextSearchResult(Object oSearch, int hints);
	public boolean match(int scope, String attr, String type, ldapString filterValue, int hints);
}
