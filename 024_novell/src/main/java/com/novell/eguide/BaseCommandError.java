/*
 * Renders the error page from the status text stored under ERROR_KEY. Any failure in the base
 * execute is logged and swallowed, so the error labels are still added.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class BaseCommandError extends BaseCommand
{
    public void execute(DirectoryGroup directorygroup, Hashtable hashtable, HttpServletRequest httpservletrequest)
        throws Exception
    {
        // Read before super.execute, and passed as is: when ERROR_KEY is absent, null goes to
        // addXMLKeyPair.
        String s = (String)hashtable.get("ERROR_KEY");
        try
        {
            super.execute(directorygroup, hashtable, httpservletrequest);
        }
        catch(Exception exception)
        {
            debug((new StringBuffer()).append("Caught exception from BaseCommandError: ").append(exception.toString()).toString());
        }
        addLocXMLKeyPair("BaseCommand.Error.Label", "Admin.BaseError.Label");
        addXMLKeyPair("BaseCommand.StatusError.Label", s);
    }
}
