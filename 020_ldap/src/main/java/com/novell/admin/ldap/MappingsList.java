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
 * information about the Static LDAP Mapping Lists in the LDAP Server
 * object.
 *
 */
public final class MappingsList
{

    /**
     * Rights variable.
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
     * The NSOBject.
     */
    private NSObject nsObj = null;

    /**
     * Our current context.
     */
    private TaskContext m_context = null;

    /**
     * Constructor, saves the mapping type, object and context, then checks rights.
     * @param type The type of mapping.
     * @param nsObject The NSObject to use.
     * @param context The current context.
     */
    public MappingsList (int type, NSObject nsObject, TaskContext context)
    {
        // Rights are checked once here; the result is discarded and any SPIException is ignored.
        mappingType = type;
        nsObj = nsObject;
        m_context = context;
        try
        {
            checkRights();
        }
        catch (SPIException e)
        {
            ;
        }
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
        // Casts assume the object lives in an NDS namespace that also implements
        // AuthenticationNamespace; a ClassCastException is not caught by the constructor.
        NDSNamespace namespace = (NDSNamespace) obj.getObjectType()
                                         .getNamespace();
        AuthenticationNamespace aNS = (AuthenticationNamespace) namespace;
        ObjectEntry authObj = aNS.getAuthenticatedIdentity(obj);

        // Get the user's rights to this object.
        String[] attrs = { eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                        "LDAPConstants.Group.ATTRIBUTE_LIST",
                                        m_context),
                           eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                        "LDAPConstants.Group.CLASS_LIST",
                                        m_context) };
        // Rights are asked for in the order attribute list, then class list, so index 0 is type 1
        // and index 1 is everything else.
        rights = namespace.getPropertyEffectiveRights(obj, authObj, attrs);

        boolean write = false;
        // Any type other than 1, including 0, is checked against the class list rights.
        if (mappingType == 1)
        {
            if (rights[0] != null) write = rights[0].hasWriteRights();
        }
        else
        {
            if (rights[1] != null) write = rights[1].hasWriteRights();
        }

        return write;
    }

    /**
     * Read any existing attributes using the mappingType to determine
     * which attributes to read.
     * @return A Vector of Mapping objects.
     */
    public Vector readData() throws Exception
    {
        // With no attribute or no values, an empty vector is returned, never null.
        Vector data = new Vector();

        // Could be either Class or Attribute map
        if(mappingType == 1)
            mappingAttr = (NDSObjectAttribute) nsObj.getAttribute(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                    "LDAPConstants.Group.ATTRIBUTE_LIST", m_context));
        else if(mappingType == 2)
            mappingAttr = (NDSObjectAttribute) nsObj.getAttribute(
                    eMFrameUtils.getLocalizedString("templates.LDAPResources",
                    "LDAPConstants.Group.CLASS_LIST", m_context));

        // Now determine if the attribute read is valid
        if( mappingAttr != null)
        {
            // Do the read
            Vector values = LDAPUtil.ndsReadCIListMultivalued(mappingAttr);

            // If there is something more than empty, get the data
            if(values != null)
            {
                try
                {
                    // Exceptions from parsing are passed on unchanged.
                    data = LDAPUtil.getMappingList(values);
                }
                catch (Exception e)
                {
                    throw e;
                }
            }
        }
        return data;
    }

    /**
     * Gather the HTTP data into Mapping objects,
     * convert them to the list format, and write it to NDS.
     * @param request The HttpServletRequest object with the data.
     * @return True if the save was successful.
     * @throws SPIException If a serious error occurs along the way.
     * @throws Exception If not specific about if we should continue
     *                   or retry without saving.
     */
    public boolean saveData(HttpServletRequest request)
                        throws SPIException, Exception
    {
        // Determine which attribute to write.
        String attrName = null;

        // Proceed based on what type we are dealing with.
        if(mappingType == 1)
        {
            // For a type other than 1 or 2, attrName stays null and is still passed to the write.
            attrName = eMFrameUtils.getLocalizedString(
                                           "templates.LDAPResources",
                                           "LDAPConstants.Group.ATTRIBUTE_LIST",
                                           m_context);
        }
        else if(mappingType == 2)
        {
            attrName = eMFrameUtils.getLocalizedString(
                                           "templates.LDAPResources",
                                           "LDAPConstants.Group.CLASS_LIST",
                                           m_context);
        }
        int ndsResult = 0;
        try
        {
            Vector values = readHttpParams(request);
            values = LDAPUtil.setMappingList(values);
            ndsResult = LDAPUtil.ndsWriteCIListMultivalued(nsObj,
                                                      attrName,
                                                      values);
        }
        catch(SPIException e) {throw e;}
        catch(Exception e) {throw e;}
        // A positive result from the write counts as failure; zero or a negative value counts as
        // success.
        if( ndsResult > 0 ) return false;

        return true;
    }

    /**
     * Read the HTTP data into a Vector of Mapping classes.
     * @param request The HttpServletRequest object with the HTTP parameters in it.
     * @return A Vector of Mapping objects with the data the user entered
     *              in the HTML pages.
     * @throws Exception If a required name is missing.
     */
    public Vector readHttpParams(HttpServletRequest request)
                                throws Exception
    {
        Vector params = new Vector();

        // get max number of entries possible
        String temp;
        // The count field gives how many "rowN" groups to read; a value that is not a number
        // throws NumberFormatException.
        temp = request.getParameter(eMFrameUtils.getLocalizedString(
                                             "templates.LDAPResources",
                                             "LDAPConstants.MapCount",
                                             m_context));

        if (temp != null && !temp.equals(""))
        {
            Integer entryCount = new Integer(temp);
            int max = entryCount.intValue();

            // Save delete index if necessary
            String deleteIndex = request.getParameter("DeleteMapNumber");
            // A value of -1 means no row is deleted, since the row indexes start at 0.
            Integer deleteNum = new Integer(-1);
            if(deleteIndex != null && deleteIndex.length() > 0)
                deleteNum = new Integer(deleteIndex);

            String ndsName, ldapName, obsolete, desc, ldapSecondary;
            // Okay.. read in the correct number of entries.
            for (int i = 0; i < max; ++i)
            {
                // Read the form fields for this row.
                ndsName = request.getParameter("row" + i + "nds");
                ldapName = request.getParameter("row" + i + "ldap");
                ldapSecondary = request.getParameter("row" + i + "ldapSec");
                obsolete = request.getParameter("row" + i + "obsolete");
                desc = request.getParameter("row" + i + "desc");

                // Only add if this is not the entry to delete
                if( deleteNum.intValue() != i )
                {
                    // Error check then add to the vector
                    try
                    {
                        // A name that is null or an empty string is rejected.
                        if(ldapName == null || ldapName.equals(""))
                            throw new Exception(eMFrameUtils.getLocalizedString(
                                    "templates.LDAPResources", "LDAP.ErrMsg.EmptyLDAPName", m_context));
                        if(ndsName == null || ndsName.equals(""))
                            throw new Exception(eMFrameUtils.getLocalizedString(
                                    "templates.LDAPResources", "LDAP.ErrMsg.EmptyNDSName", m_context));
                        // The first row that fails stops the whole read, so nothing is saved.
                        Mapping aMap = new Mapping(ndsName, ldapName,
                            ldapSecondary, obsolete, desc);
                        params.addElement(aMap);
                    }
                    catch (Exception e)
                    {
                        throw e;
                    }
                }
            }
        }
        return params;
    }
}
