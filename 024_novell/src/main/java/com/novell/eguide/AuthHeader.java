/*
 * A header command that only runs BaseCommand's execute. Unlike AuthBaseCommand, it makes no
 * authentication check, so it also serves users who have not signed in.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AuthHeader extends BaseCommand
    implements ServletConstants
{
    public void execute(DirectoryGroup directorygroup, Hashtable hashtable, HttpServletRequest httpservletrequest)
        throws Exception
    {
        super.execute(directorygroup, hashtable, httpservletrequest);
    }
}
