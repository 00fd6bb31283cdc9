/*
 * Logout only runs the shared BaseCommand setup in execute and adds no output of its own.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

// Logout controller
public class Logout extends BaseCommand implements ServletConstants
{	
	public void execute(DirectoryGroup directoryGroup, Hashtable hParams, HttpServletRequest req) throws Exception
	{
		super.execute(directoryGroup, hParams, req);
	}
	
}
