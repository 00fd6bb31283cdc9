package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

/**
 * Task that lists every LDAP Server and LDAP Group object returned by the namespace and publishes
 * their names as "LDAPObjects.*" request properties.
 */
public class LDAPOverview extends Task
{
    // Error message handling
    private static Properties m_errProps = new Properties();

    // LDAP Objects vectors
    private Vector m_vLDAPGroupObjects = null;
    /**
     * Both vectors are rebuilt on every search, so their sizes act as the next free index when
     * request keys are written.
     */
    private Vector m_vLDAPServerObjects = null;

    /**
     * Make task params
     *
     * Finds the server and group objects and stores them in the request
     *
     * Input: request Properties argument
     * Returns: true if everything went right
     *          false if there were problems
     */
    public boolean execute (TaskContext context, Properties request)
    {
        // Find LDAP Group and Server Objects in the tree
        if(!findLDAPObjects(context, request))
        {
            // The title key is passed through, but the body comes from m_errProps, which is
            // created empty here and never filled in this class.
            LDAPUtil.setEMFrameErrorMsg("LDAP.ErrTitle.ReadingObjects",
                                      m_errProps.getProperty("GeneralMsg.MsgBody"),
                                      context);
            // findLDAPObjects has already stored a more detailed error before returning false;
            // this second message is added on top of it.
            return false;
        }
        return true;
    }

    /******************************************************************************************
    **
    **   Service Methods
    **
    ******************************************************************************************/

    /*
     * Find LDAP Objects
     *
     *      Finds LDAP Group and Server objects in the tree
     *      The object names are stored in the request properties
     *
     *  Returns true if the operation was performed,
     *      and false if there was a problem
     */
    private boolean findLDAPObjects (TaskContext context,
                    Properties request)
    {
        // Error information
        boolean success = true;
        String errTitle = null;
        String errBody = null;
        Object[] errParams = { null, null, null, null };
        String errArguments = null;

        // Every failure, SPIException or any other exception, is turned into a false return with
        // an error message, so execute never throws.
        try
        {
            // Search LDAP Server and Group objects in the container
            ObjectEntry containerObj = (ObjectEntry) context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );
            NDSNamespace nsLDAPServer = (NDSNamespace)containerObj.getNamespace();
            FilterResultModifier.FilterItemGroup itemGroup = new FilterResultModifier.FilterItemGroup();
            // The two object class items are joined with OR, so a single child search returns both
            // servers and groups.
            itemGroup.addFilterItem("Object Class", "=", "LDAP Server", FilterResultModifier.OR);
            itemGroup.addFilterItem("Object Class", "=", "LDAP Group", null);
            // Make the filter object
            FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
            filter.addFilterItemGroupPair(itemGroup, null);
            // Make a NDSFilterResultModifier
            NDSFilterResultModifier filterResult = new NDSFilterResultModifier("", filter, true);
            // The search runs on the object returned under "NDSNamespace", so only what
            // getChildren returns under that entry is visited.
            ObjectEntryEnumeration enumLDAPServers = nsLDAPServer.getChildren(containerObj, filterResult);
            String ldapObjectsRef = "LDAPObjects";

            // Find the Objects and store them
            String ldapServerName = null;
            String objectClass = null;
            ObjectEntry ldapObjectEntry = null;
            m_vLDAPGroupObjects = new Vector();
            m_vLDAPServerObjects = new Vector();

            // Entries of any other object class are skipped and do not affect either count.
            while (enumLDAPServers.hasMoreElements() == true)
            {
                ldapObjectEntry = enumLDAPServers.next();
                ldapServerName = nsLDAPServer.getUnrootedName(ldapObjectEntry);
                objectClass = ldapObjectEntry.getObjectType().getName();

                // Now add the entry to the correct vector
                if(objectClass.equals("LDAP Group") == true)
                {
                    // Group keys are zero-based and numbered in the order they are found, for
                    // example "LDAPObjects.group.0", then "LDAPObjects.group.1".
                    request.put(ldapObjectsRef + ".group." + m_vLDAPGroupObjects.size(), ldapServerName);
                    // Read the group membership for this LDAP Server Group object
                    Vector vServers = getLDAPServerList(ldapObjectEntry);
                    if(vServers != null)
                    {
                        for(int i=0; i < vServers.size(); i++)
                        {
                            // Member keys nest under the group index, for example
                            // "LDAPObjects.group.1.members.0"; the index is read before this group
                            // is added to the vector.
                            request.put(ldapObjectsRef + ".group." + m_vLDAPGroupObjects.size()
                                    + ".members." + new Integer(i).toString(), (String)vServers.elementAt(i));
                        }
                        request.put(ldapObjectsRef + ".group." + m_vLDAPGroupObjects.size()
                                + ".members.count", (new Integer(vServers.size())).toString());
                    }
                    else
                    {
                        request.put(ldapObjectsRef + ".group." + m_vLDAPGroupObjects.size()
                                + ".members.count", "0");
                    }
                    // The group must be added only after all of its keys are written; adding it
                    // earlier would shift the index for this group's member keys.
                    m_vLDAPGroupObjects.addElement(ldapObjectEntry);
                }
                else if (objectClass.equals("LDAP Server") == true)
                {
                    request.put(ldapObjectsRef + ".server." + m_vLDAPServerObjects.size(), ldapServerName);
                    m_vLDAPServerObjects.addElement(ldapObjectEntry);
                }
            }

            // Store the count values
            request.put(ldapObjectsRef + ".servers.count", (new Integer(m_vLDAPServerObjects.size())).toString());
            // Keys use the plural "servers.count" and "groups.count", while the per-item keys use
            // the singular "server.N" and "group.N".
            request.put(ldapObjectsRef + ".groups.count", (new Integer(m_vLDAPGroupObjects.size())).toString());
        }
        catch(SPIException ex)
        {
            // The catch order matters: SPIException is reported by its localized message, and any
            // other exception by toString().
            success = false;
            errTitle = "LDAP.ErrTitle.ReadingObjects";
            errBody = "LDAP.ErrMsg.Exception";
            errParams[0] = ex.getLocalizedMessage();
        }
        catch(Exception ex)
        {
            success = false;
            errTitle = "LDAP.ErrTitle.ReadingObjects";
            errBody = "LDAP.ErrMsg.Exception";
            errParams[0] = ex.toString();
        }

        // Display error screen if an error was detected
        if(!success && errBody != null)
            LDAPUtil.setErrorMsg(m_errProps, errTitle, errBody, errParams, context);
        // A failure part way through the loop leaves the keys already written in the request, but
        // without the count keys.
        return success;
    }

    /*
     * Get LDAP Server List
     *
     *      Returns a list of LDAP Servers in the given LDAP Group
     *
     *  Returns the list of server names
     */
    private Vector getLDAPServerList (ObjectEntry objLDAPServerGroup)
    {
        // On SPIException the empty vector is returned, so callers cannot tell a failed read from
        // a group with no members.
        Vector vServers = new Vector();

        try
        {
            // LDAP Server group nds object
            NDSNamespace nsLDAPServerGroup = (NDSNamespace)
                    objLDAPServerGroup.getObjectType().getNamespace();
            // Read the group details and extract the server list
            vServers = GroupMembershipUtil.getServerList( nsLDAPServerGroup.getDetails( objLDAPServerGroup ) );
        }
        catch(SPIException ex)
        {
            ; // not succeeded
        }
        return vServers;
    }

    /*
     * Update Properties
     *
     *  Returns true if the operation was performed,
     *      and false if there was a problem
     */
    private boolean updateProperties (TaskContext context,
                    Properties request)
    {
        // Error information
        boolean success = true;
        String errTitle = null;
        String errBody = null;
        Object[] errParams = { null, null, null, null };
        String errArguments = null;

        // This method is private and not called anywhere in this class.
        try
        {
            String strObjRef = "LDAPObjects";
        }
        catch(Exception ex)
        {
            success = false;
            errTitle = "LDAP.ErrTitle.UpdateProperties";
            errBody = "LDAP.ErrMsg.Exception";
            errParams[0] = ex.toString();
        }

        // Display error screen if an error was detected
        if(!success && errBody != null)
            LDAPUtil.setErrorMsg(m_errProps, errTitle, errBody, errParams, context);
        return success;
    }
}
