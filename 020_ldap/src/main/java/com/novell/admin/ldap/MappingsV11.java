package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * A class to handle all operations involved setting or obtaining
 * information about the Octet String Mapping Tables in the LDAP Server
 * object.
 *
 */
public final class MappingsV11
{

    /**
     * Filled in by checkRights: index 0 holds the rights for the attribute map, index 1 for the
     * class map.
     */
    private Rights[] rights = null;

    /**
     * NDS mapping attribute variable.
     */
    private NDSObjectAttribute mappingAttr = null;

    /**
     * The type of mapping (1 = attribute, 2 = class).
     */
    private int mappingType = 0;

    /**
     * The NSObject.
     */
    private NSObject nsObj = null;

    /**
     * Our current context.
     */
    private TaskContext m_context = null;

    /**
     * Constructor, saves the mapping type, object and context, then checks rights.
     * @param type An int indicating the type of mapping.
     * @param nsObject An NSObject containing the entry with the mappings.
     * @param context The current context.
     */
    public MappingsV11 (int type, NSObject nsObject, TaskContext context)
    {
        mappingType = type;
        nsObj = nsObject;
        m_context = context;
        // Get Rights information.
        try
        { checkRights(); }
        catch (SPIException e) { ; }
    }

    /**
     * Check rights on the current NDS attribute.
     * @return True if the user has write access.
     * @throws SPIException If there is a problem.
     */
    protected boolean checkRights() throws SPIException
    {
        // Get Rights information.
        ObjectEntry obj = nsObj.getObjectEntry();
        // Same rights check as for the list mappings, but on the octet string map attributes.
        NDSNamespace namespace = (NDSNamespace) obj.getObjectType().getNamespace();
        AuthenticationNamespace aNS = (AuthenticationNamespace) namespace;
        ObjectEntry authObj = aNS.getAuthenticatedIdentity( obj );

        // Get the user's rights to the mapping attributes.
        String[] attrs = { eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                        "LDAPConstants.Group.ATTRIBUTE_MAP",
                                        m_context),
                           eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                        "LDAPConstants.Group.CLASS_MAP",
                                        m_context) };
        rights = namespace.getPropertyEffectiveRights(obj, authObj, attrs);

        boolean write = false;
        if(mappingType == 1)
        {
            if( rights[0] != null )
                write = rights[0].hasWriteRights();
        }
        else
        {
            if( rights[1] != null )
                write = rights[1].hasWriteRights();
        }

        return write;
    }

    /**
     * Read any existing attributes using the mappingType to determine
     * which attributes to read.
     * @return The mappings stored at this point, or null
     *         if nothing is stored in these locations.
     */
    public String[][] readData()
    {
        String[][] data = null;

        // Could be either Class or Attribute map
        if(mappingType == 1)
            mappingAttr = (NDSObjectAttribute) nsObj.getAttribute(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                    "LDAPConstants.Group.ATTRIBUTE_MAP", m_context));
        else if(mappingType == 2)
            mappingAttr = (NDSObjectAttribute) nsObj.getAttribute(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                    "LDAPConstants.Group.CLASS_MAP", m_context));

        // Now determine if the attribute read is valid
        if( mappingAttr != null)
        {
            // Do the read
            byte[] values = LDAPUtil.ndsReadOctetString(mappingAttr);

            // If there is something more than empty, get the data
            if(values != null)
            {
                // Returns null when the attribute is missing or has no values.
                data = LDAPUtil.getMappingsV11(values);
            }
        }
        return data;
    }

    /**
     * Gather arrays of Strings containing the HTTP data,
     * convert them to an octet string, and write it to NDS.
     * @param request The HttpServletRequest object with the data.
     * @return True if the Save was successful.  This does not imply
     *              that the attribute was written, just that no
     *              serious error occurred.
     * @throws Exception If the user enters incomplete data and we cannot
     *                   determine if we should continue to save.
     */
    public boolean saveData( HttpServletRequest request )
                     throws SPIException, Exception
    {
        // Determine which attribute to write.
        String attrName = null;
        byte[] toWrite = null;

        // Error check the data received.. and perform the write
        String nsNames[] = null;
        String ldapNames[] = null;
        try
        {
            // Slot 0 gets the LDAP names and slot 1 gets the NDS names, in the same row order, so
            // both arrays line up index by index.
            Vector temp[] = new Vector[2];
            temp[0] = new Vector();
            temp[1] = new Vector();
            int temp2 = readHttpParams(request, temp);
            ldapNames = new String[temp2];
            nsNames = new String[temp2];
            temp[0].copyInto(ldapNames);
            temp[1].copyInto(nsNames);
        }
        catch(Exception e) { throw e; }
        // Both arrays are always non-null once reading succeeds, so even zero rows write an empty
        // table.
        if( nsNames != null && ldapNames != null)
        {
            // Proceed based on what type we are dealing with.
            if(mappingType == 1)
            {
                attrName = eMFrameUtils.getLocalizedString(
                                        "templates.LDAPResources",
                                        "LDAPConstants.Group.ATTRIBUTE_MAP",
                                        m_context);
            }
            else if(mappingType == 2)
            {
                attrName = eMFrameUtils.getLocalizedString(
                                        "templates.LDAPResources",
                                        "LDAPConstants.Group.CLASS_MAP",
                                        m_context);
            }

            // Any SPIException from the write is passed on, but a normal write always returns
            // true, as the method contract says.
            toWrite = LDAPUtil.setMappingsV11(ldapNames, nsNames);
            try
            { LDAPUtil.ndsWriteOctetString(nsObj, attrName, toWrite); }
            catch(SPIException e) { throw e; }
        }
        return true;
    }

    /**
     * Read the HTTP data into the given Vectors.
     * @param request The HttpServletRequest object with the HTTP parameters in it.
     * @param entries Receives the LDAP names in slot 0 and the NDS names in slot 1.
     * @return The number of mappings read.
     * @throws Exception If a required name is missing.
     */
    public int readHttpParams( HttpServletRequest request, Vector[] entries)
                                throws Exception
    {
        // get max number of entries possible
        String temp;
        temp = request.getParameter(eMFrameUtils.getLocalizedString(
                                             "templates.LDAPResources",
                                             "LDAPConstants.MapCount",
                                             m_context));

        int result = 0;
        if (temp != null && !temp.equals(""))
        {
            Integer entryCount = new Integer(temp);
            int max = entryCount.intValue();

            // Save delete index if necessary
            String deleteIndex = request.getParameter("DeleteMapNumber");
            // -1 never matches a row index, so by default no row is deleted.
            Integer deleteNum = new Integer(-1);
            if(deleteIndex != null && deleteIndex.length() > 0)
                deleteNum = new Integer(deleteIndex);

            String ldapName, NDSName;
            // Okay.. read in the correct number of entries.
            for (int i = 0; i < max; ++i)
            {
                // Read the form fields for this row.
                ldapName = request.getParameter("row" + i + "ldap");
                NDSName = request.getParameter("row" + i + "nds");

                if( deleteNum.intValue() != i )
                {
                    // Error check then add to the vector
                    if(ldapName == null || ldapName.equals(""))
                        throw new Exception(eMFrameUtils.getLocalizedString(
                                "templates.LDAPResources", "LDAP.ErrMsg.EmptyLDAPName", m_context));
                    if(NDSName == null || NDSName.equals(""))
                        throw new Exception(eMFrameUtils.getLocalizedString(
                                "templates.LDAPResources", "LDAP.ErrMsg.EmptyNDSName", m_context));
                    // Both vectors are added to together, so result equals the size of each one.
                    entries[0].addElement(ldapName);
                    entries[1].addElement(NDSName);
                    ++result;
                }
            }
        }
        return result;
    }
}
