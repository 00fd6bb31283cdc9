/*
 * A form command that only runs BaseCommand's execute. Unlike AuthBaseCommand, it makes no
 * authentication check, so users who have not signed in can reach it.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AuthForm extends BaseCommand
    implements ServletConstants
{
    public void execute(DirectoryGroup directorygroup, Hashtable hashtable, HttpServletRequest httpservletrequest)
        throws Exception
    {
        super.execute(directorygroup, hashtable, httpservletrequest);
    }
}
