/*
 * Adds an authentication gate to BaseCommand: the base execute runs first, and the command then
 * throws an exception whose message is the localized NotAuthenticatedErrorLabel text when no user
 * is authenticated. Subclasses such as the admin commands build on this check.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AuthBaseCommand extends BaseCommand
    implements ServletConstants
{
    public void execute(DirectoryGroup directorygroup, Hashtable hashtable, HttpServletRequest httpservletrequest)
        throws Exception
    {
        super.execute(directorygroup, hashtable, httpservletrequest);
        if(!isAuthenticated())
            throw new Exception(m_servletUtil.getLocString(hashtable, "NotAuthenticatedErrorLabel"));
        else
            return;
    }
}
