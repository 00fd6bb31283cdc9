package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Shared property book page that shows and edits the other names
 * (naming attribute values) of a directory object.
 */
public class SharedIdentificationPage extends DirPropertyBookPage
{
    /**
     * Set by show() and read by cache(); cache() on a non-moo book before show() would dereference
     * null.
     */
    String m_rightsToOtherName = null;

    /**
     * The show() method retrieves the data from the directory and sets
     * it into the <code>PropertyPageContext</code> which is
     * passed to the <code>MergeEngine</code>. Here we set values for page's
     * attribute into <code>HttpServletRequest</code> (request). This will 
     * make the values available for subsequently invoked script.
     *
     * @param context TaskContext to get and set whatever is needed externally
     *
     * @throws PageException For fatal conditions preventing the
     * merge engine from displaying this page
     */
    public void show(PropertyPageContext context) throws PageException
    {
        HttpServletRequest req = context.getRequest();

        // Always show other names information. However, grant rights
        // to the front end only if the user has them.
        String[] values = getDirPropertyBook().isMoo() ? new String[0] :
            readOtherName(getDirPropertyBook().getNSObject());

        // String array to a packed string
        req.setAttribute("otherName", eMFrameUtils.pack(values, context));

        // String array
        req.setAttribute("otherNameValues", values);

        // From the server - read the user's access
        if (!getDirPropertyBook().isMoo())
            m_rightsToOtherName = checkRightsForNamingAttribute(context);
        else
            m_rightsToOtherName = "NONE"; // moo doesn't have rights to change

        // Holds the rights string for the naming attribute; cache() writes only when it is exactly
        // "RW".
        req.setAttribute("otherNameRights", m_rightsToOtherName);

        super.show(context);
    }

    /**
     * Updates the directory with any values changing. The fields from the
     * properties page are accessed and the changed values (if any) are
     * updated into directory.
     *
     * @param context TaskContext to use for this Task
     *
     * @exception PageException to be thrown on errors
     */
    public void cache(PropertyPageContext context) throws PageException
    {
        // Only write the other names if the user has read/write rights
        if (!getDirPropertyBook().isMoo() && m_rightsToOtherName.equals("RW"))
        {
            // Get the request object so we can repopulate the update field
            HttpServletRequest req = context.getHttpServletRequest();

            // Now look for the packed string
            // Use the field name itself as the default
            String pack = req.getParameter("otherName_packedValues");
            // The packed parameter wins; the plain field name is only a fallback when no packed
            // value was posted.
            if (pack == null)
                pack = req.getParameter("otherName");

            // A missing or empty parameter leaves the attribute untouched, so the other names
            // cannot be cleared through this path.
            if (pack != null && pack.length() > 0)
            {
                // Retrieve the string array
                String[] values = eMFrameUtils.unpack(pack, context);

                // Set the packed attribute value in nsObject
                modifyOtherName(getDirPropertyBook().getNSObject(), values);
            }

        }

        super.cache(context);
    }

    /**
     * Will return the rights to the naming attribute
     * @param context the context used to get the authentication broker.
     * @return rights to the naming attribute
     * @exception PageException when the logged in identity cannot be
     * retrieved.
     */
    private String checkRightsForNamingAttribute(TaskContext context) throws PageException
    {
        NSObject nsobj = getDirPropertyBook().getNSObject();
        // Get the protocol objects
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = null;
        
        try {
            // A broker failure is only logged, leaving treeOE null, so the next line throws
            // NullPointerException instead of a PageException.
            treeOE = 
            (ObjectEntry)broker.getProtocolObject("AdminNamespace");
        } catch (AuthBrokerException e) {
            D.log(e);
        }
        
        AdminNamespace namespace = treeOE.getAdminNamespace();
            
        ObjectEntry userOE = null;
        // Get the identity of the user who is logged in

        try {
            // Rights are checked for the logged-in identity against the displayed object, not for
            // the object itself.
            userOE = 
                ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
        } catch (SPIException e) {
            D.log(e);
            throw new PageException(e);
        }       

        //Get the identity of the object being displayed
        ObjectEntry targetOE = nsobj.getObjectEntry();
        String[] attribNames = new String[1];
        String[] attribRights = null;
        // Only one attribute is asked for, so the rights come back at index 0.
        attribNames[0] = getNamingAttribute(nsobj);

        attribRights = DirUtils.getRights(targetOE, userOE, attribNames);
        return (attribRights[0]);
    }


    /**
     * Answers the other name values of a directory object.
     * @param nsObj directory object.
     * @return array of other names.
     */
    public static String[] readOtherName(NSObject nsObj)
    {
        String attributeName = getNamingAttribute(nsObj);
        ObjectAttribute attrib = null;
        attrib = nsObj.getAttribute(attributeName);

        // ArrayList to accumulate the values
        ArrayList values = new ArrayList();

        if (attrib != null)
        {
            // The object's name is compared escaped, so the raw value is escaped before comparing;
            // "a.b" matches a name of "a\.b".
            ObjectEntry oe = nsObj.getObjectEntry();
            String name = oe.getName();

            // Read the Other Name fields and add entry to the list
            Enumeration valueSet = attrib.getValueComponents();
            while (valueSet.hasMoreElements())
            {
                ValueComponent vc = (ValueComponent)valueSet.nextElement();
                String value = vc.toString();
                // do not include the current name in the other
                // name list.
                if (!name.equalsIgnoreCase(escapeSpecialChars(value)))
                {
                    values.add(value);
                }
            }
        }

        // Return the list
        return (String [])values.toArray(new String[values.size()]);
    }


    /** 
     * Escapes backslash, plus, dot and equals characters with a
     * backslash so the value can be compared with the object's name.
     */
    private static String escapeSpecialChars(String dn)
    {
        // Backslash must be escaped first; doing it later would double the backslashes added for
        // plus, dot and equals.
        dn = eMFrameUtils.replaceSubString(dn, "\\", "\\\\");
        dn = eMFrameUtils.replaceSubString(dn, "+", "\\+");
        dn = eMFrameUtils.replaceSubString(dn, ".", "\\.");
        dn = eMFrameUtils.replaceSubString(dn, "=", "\\=");
        return dn;
    }

    /**
     * Answers the naming attribute of a directory object.
     */
    private static String getNamingAttribute(NSObject nsObj)
    {
        ObjectEntry oe = nsObj.getObjectEntry();
        AdminNamespace ns = oe.getAdminNamespace();
        String typedName = ns.getFullyTypedName(oe);

        // typedName is something like "OU=Sales".
        // Get the attribute from this.
        return typedName.substring(0, typedName.indexOf("="));
    }
    
    /**
     * Sets the other names to a directory object. Rights to the 
     * attribute are expected to be verified before calling this 
     * method.
     * 
     * @param nsObj directory object.
     * @param items other name values.
     * @exception PageException.
     */
    public static void modifyOtherName(NSObject nsObj, String[] items) throws
        PageException
    {
        String attributeName = getNamingAttribute(nsObj);
        ObjectEntry oe = nsObj.getObjectEntry();
        String name = oe.getName();

        ObjectAttribute attrib = nsObj.getAttribute(attributeName);
        
        try {
            // Pull all the attribute components into our own array
            ArrayList list = new ArrayList();
            // Components are copied first so removal does not change the enumeration being walked.
            Enumeration valueComponents = attrib.getValueComponents();
            while (valueComponents.hasMoreElements()) {
                ValueComponent vc = (ValueComponent)valueComponents.nextElement();
                list.add(vc);        
            }        

            // Remove all entries except for the naming attribute
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ValueComponent vc = (ValueComponent)iter.next();        
                // Compares escaped, as readOtherName does, so a current name containing special
                // characters is kept.
                if (!name.equalsIgnoreCase(escapeSpecialChars(vc.toString())))
                    attrib.removeComponent(vc);
            }        

            // Add all of the 'other name' attributes
            for (int i=0; i < items.length; i++)
            {
                // Each item is added as a value of the naming attribute's syntax (a case-insensitive
                // string of the directory, a directory string of LDAP); duplicates and the current
                // name are not filtered out.
                ValueComponent vc = attrib.getAttributeDefinition().getSyntax().createValueComponent(items[i]);
                attrib.addComponent(vc);
            }
        } catch (ComponentCreationException e) {
            throw new PageException(e);
        } catch (NamespaceException e) {
            throw new PageException(e);
        }
    }
}
