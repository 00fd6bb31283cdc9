/*
 * Keeps the Member list of a directory object in step with the LAN Area Membership attribute on
 * each object it lists. The constructor stores the object, the task context and a shared result
 * Properties, then runs checkRights to work out whether the signed-in identity may modify Member.
 * readData loads the current Member values as strings, and saveData rewrites Member from the
 * comma-separated LANMembers form field. sync then compares a pre-save baseline with the saved
 * attribute and calls syncWithOthers, so each added or dropped member gets its back-link set or
 * cleared. updateProperties(Properties) publishes the list cached by readData, so readData must
 * run first.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public final class LanAreaMembers
{
    /**
     * Attribute on each member object that points back at this object; syncWithOthers writes it
     * and clears it.
     */
    final private static String LANAREAMEMBERSHIP = "WANMAN:LAN Area Membership";
    /**
     * Attribute on the viewed object that lists its members as distinguished names; it is also the
     * only name getHandledAttributeNames reports for the rights check.
     */
    final private static String MEMBER = "Member";

    /**
     * Last list built by readData; it starts empty, so updateProperties(Properties) emits an empty
     * string until readData has run.
     */
    private Vector m_members = new Vector();
    /**
     * Set by checkRights from the effective rights on Member; it stays false if the rights lookup
     * throws during construction.
     */
    private boolean m_canModify = false;
    /**
     * readData, saveData and sync each reload this from m_nsObj, so each of them works on the
     * Member attribute as it stands at call time.
     */
    private NDSObjectAttribute m_attrib = null;     // Used to cache attributes
    private ObjectEntry m_currentUser = null;       // Current authenticated user
    private String m_currentUserFDN = null;         // Current user dn in FDN format

    private NSObject m_nsObj = null;                // The object we are
                                                    // viewing/editing.
    private TaskContext m_context = null;
    /**
     * Shared with the caller; removeAndSyncOld writes the WANAreaBacklinkUpdated entries here when
     * it drops a back-link.
     */
    private Properties m_resultStrings = null;

    public LanAreaMembers(NSObject nextContext, TaskContext context, Properties resultStrings)
    {
        m_nsObj = nextContext;

        m_context = context;
        m_resultStrings = resultStrings;

        // Initialize the rights
        try
        {
            // A failing rights check is only printed, so construction still succeeds, with
            // m_canModify false and the user fields possibly unset.
            checkRights();
        }
        catch (SPIException spiex)
        {
            System.out.println(spiex.toString());
        }
    }

    protected Vector readData() throws Exception
    {
        // Returns the values of each component through toString; if the object has no Member
        // attribute, the previous m_members (empty on the first call) is returned unchanged.
        m_attrib = (NDSObjectAttribute) (m_nsObj.getAttribute(MEMBER));

        if (m_attrib != null)
        {
            try
            {
                NDSNamespace nsp = (NDSNamespace) (m_nsObj.getObjectEntry().
                    getObjectType().getNamespace());
                // Get the value components of this object and add them to the
                // vector
                Enumeration elems = m_attrib.getValueComponents();
                // A fresh Vector on every read, so values from an earlier call never accumulate; a
                // caller holding the old reference keeps the old list.
                m_members = new Vector();
                while (elems.hasMoreElements())
                {
                    String unrootedValue =
                        ((ValueComponent) (elems.nextElement())).toString();
                    m_members.addElement(unrootedValue);
                }
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        return (m_members);
    }

    /**
     * Save all the changes
     */
    protected boolean saveData(HttpServletRequest request)
        throws NamespaceException, ComponentCreationException, SPIException
    {
        try
        {
            // An empty or missing LANMembers field gives an empty vector, which leaves the
            // attribute cleared below.
            Vector vec = readHttpParams(request);
            boolean bAddAttr = false;
            ObjectEntry parent = m_nsObj.getObjectEntry();
            NDSNamespace nsp =
                (NDSNamespace) parent.getObjectType().getNamespace();
            ValueComponent valu = null;
            m_attrib = (NDSObjectAttribute) m_nsObj.getAttribute(MEMBER);
            // When the object has no Member attribute yet, one is built from its schema
            // definition; it is attached only if at least one member was submitted, so an empty
            // submission never creates it.
            if (m_attrib == null)
            {
                bAddAttr = true;

                // Create the attribute from its definition
                NDSAttributeDefinition attrDef =
                    (NDSAttributeDefinition) (nsp.getAttributeDefinition(
                        parent, MEMBER));
                m_attrib = new NDSObjectAttribute(attrDef);
            }

            // The attribute is rebuilt from scratch, so the form list is the whole new value
            // rather than a change set; for example, existing {A,B} with form "B,C" ends as {B,C}.
            m_attrib.removeAllComponents();

            for (int i = 0; i < vec.size(); i++)
            {
                // Each submitted name is resolved to an entry under the object's root and turned
                // back into its unrooted form before it is wrapped as a distinguished-name value.
                String unrootedName =
                    nsp.getUnrootedName(nsp.getObjectEntry(parent.getRoot(),
                        (String) vec.elementAt(i)));
                valu = NDSSyntax.SYN_DIST_NAME.createValueComponent(
                    unrootedName);
                // A NamespaceException from addComponent is swallowed, so a name that can't be
                // added is skipped and the rest of the list still goes in.
                try
                {
                    m_attrib.addComponent(valu);
                }
                catch (NamespaceException e)
                {
                }
            }
            // An existing attribute was changed in place on the object; only a newly built one
            // needs addAttribute.
            if (vec.size() > 0)
            {
                if (bAddAttr == true)
                {
                    m_nsObj.addAttribute(m_attrib);
                }
            }
            // Always true on a normal return; failures surface only as the declared exceptions.
            return true;
        }
        catch (NamespaceException nex)
        { throw nex; }
        catch (ComponentCreationException cex)
        { throw cex; }
        catch (SPIException sex)
        { throw sex; }
    }

    /**
     * Linear, case-insensitive search that returns the index of the first match, or -1. Elements
     * must be Strings and str must not be null; for example, "cn=a" in ["CN=B","CN=A"] returns 1.
     */
    private int VectorContainsString(Vector vec, String str)
    {
        int rc = -1;
        for (int i = 0; i < vec.size(); i++)
        {
            String search = (String) vec.elementAt(i);
            if (str.equalsIgnoreCase(search))
            {
                rc = i;
                break;
            }
        }

        return (rc);
    }

    /**
     * Make all the changes to other objects in this page. vec holds the members before the save (the page's
     * baseline); the object's Member attribute holds the saved ones.
     */
    public void sync(Vector vec) throws SnapinVetoException,
        ComponentCreationException, SPIException, NamespaceException
    {
        // Handle the MTP (update other objects), saving all local objects
        Vector addMembers = new Vector();
        Vector removeMembers = new Vector();
        Vector currMembers = new Vector();
        // The baseline is used by reference, not copied; nothing below modifies it.
        Vector allMembers = vec;

        // Re-read so the comparison sees the saved values; saveData must already have put them on
        // m_nsObj.
        m_attrib = (NDSObjectAttribute) (m_nsObj.getAttribute(MEMBER));

        // Compare the baseline with the saved members: addMembers collects the baseline members the
        // attribute no longer holds (removed), removeMembers the saved ones the baseline lacks (added).
        // First, if the attribute is not there, then the baseline members were all removed.
        if (m_attrib == null)
        {
            for (int i = 0; i < allMembers.size(); i++)
            {
                String Member = (String) (allMembers.elementAt(i));
                addMembers.addElement(Member);
            }
        }

        // The attribute is there - so some members may need to be deleted
        // and some may need to be added. But it may be an empty list - just
        // ignore this if that is the case.
        else
        {
            String Member = null;
            Enumeration componentList = m_attrib.getValueComponents();
            while (componentList.hasMoreElements())
            {
                Member = componentList.nextElement().toString();
                currMembers.addElement(Member);
                // A saved value that is missing from the baseline (compared ignoring case) is a
                // newly added member.
                if (VectorContainsString(allMembers, Member) < 0)
                {
                    removeMembers.addElement(Member);
                }
            }
            // find Members which are in allMembers that are not in Members
            for (int i = 0; i < allMembers.size(); i++)
            {
                Member = (String) (allMembers.elementAt(i));
                // A baseline value missing from the saved values was dropped; for example,
                // baseline {A,B} and saved {B,C} give addMembers {A} and removeMembers {C}.
                if (VectorContainsString(currMembers, Member) < 0)
                {
                    addMembers.addElement(Member);
                }
            }
        }

        // Update all the other objects in the MTP
        try
        {
            // Argument order matters: addMembers (dropped members) lands in syncWithOthers'
            // vecRemove, and removeMembers (new members) lands in its vecAdd.
            syncWithOthers(m_nsObj.getObjectEntry(), addMembers, removeMembers);
        }
        catch (SnapinVetoException spiv)
        {
            throw spiv;
        }
        catch (ComponentCreationException cce)
        {
            throw cce;
        }
        catch (SPIException spix)
        {
            throw spix;
        }
        catch (NamespaceException ns)
        {
            throw ns;
        }
    }

    /**
     * Each name in vecAdd gets its LAN Area Membership pointed at currentOE, and each name in
     * vecRemove has currentOE taken out of it. Names resolve against currentOE's root, and every
     * object is written back on its own with nsp.update, so a thrown error leaves the objects
     * before it already changed.
     */
    public void syncWithOthers(ObjectEntry currentOE, Vector vecRemove,
        Vector vecAdd) throws SnapinVetoException, ComponentCreationException,
        SPIException, NamespaceException
    {
        NDSNamespace nsp =
            (NDSNamespace) currentOE.getObjectType().getNamespace();
        // Loop thru adding attributes, this page, to other LAN Areas
        for (int i = 0; i < vecAdd.size(); i++)
        {
            try
            {
                ObjectEntry entry = nsp.getObjectEntry(currentOE.getRoot(),
                    (String) vecAdd.elementAt(i));

                // Get the object details, which may be a partial object
                NSObject details = nsp.getDetails(entry);

                // Look for the attribute
                NDSObjectAttribute attr = (NDSObjectAttribute) details
                    .getAttribute(LANAREAMEMBERSHIP);

                //Get the current object name in ID format to insert.
                ValueComponent value = null;
                // The back-link value is always currentOE's own unrooted name, the same for every
                // target.
                String unrootedName = nsp.getUnrootedName(currentOE);
                value = NDSSyntax.SYN_DIST_NAME
                    .createValueComponent(unrootedName);

                // Create the attribute if missing, otherwise replace its value
                if (attr == null)
                {
                    // A member with no membership attribute gets a new one that holds only this
                    // object.
                    NDSAttributeDefinition attrDef = (NDSAttributeDefinition) nsp
                        .getAttributeDefinition(currentOE,
                        LANAREAMEMBERSHIP);

                    attr = new NDSObjectAttribute(attrDef);
                    attr.addComponent(value);

                    // Add the attribute to the property cache
                    details.addAttribute(attr);

                }
                else
                {
                    try
                    {
                        // An existing membership is replaced, not extended. removeAndSyncOld drops
                        // the member from the Member list of every area it names and empties the
                        // attribute, then this object is added as the only value. For example,
                        // member X listed under area P and added to area Q loses its entry in P
                        // and ends with membership {Q}.
                        removeAndSyncOld(entry, attr);
                        attr.addComponent(value);
                    }
                    catch (Exception ex)
                    {
                        // Checked exceptions are rethrown as their own declared types so the
                        // method's throws clause still describes them.
                        if (ex instanceof SPIException)
                            throw (SPIException) ex;
                        if (ex instanceof NamespaceException)
                            throw (NamespaceException) ex;
                        if (ex instanceof ComponentCreationException)
                            throw (ComponentCreationException) ex;
                        if (ex instanceof SnapinVetoException)
                            throw (SnapinVetoException) ex;
                        throw (RuntimeException) ex;
                    }
                }

                // Write the change to the NDS Tree
                nsp.update(details);
            }
            catch (SPIException spiv)
            {
                if (spiv instanceof UniqueSPIException)
                {
                    // -614 (value already present) is tolerated, so a member that is already
                    // linked doesn't stop the loop; every other code, including unlisted ones, is
                    // rethrown.
                    switch (((UniqueSPIException) spiv).getErrorCode())
                    {
                        // each of these are OK
                        case -614: // Value Previously Exists on this attribute
                            break;
                        // Throw each of these
                        case -618: // Attribute Value is not available
                        case -607:
                        case -616: // Object class violation
                        case -621: // Operation Failed
                        default:
                            throw spiv;
                    }
                }
                else
                    throw spiv;
            }
            catch (NamespaceException ns)
            {
                throw ns;
            }
            catch (ComponentCreationException cce)
            {
                throw cce;
            }
            catch (SnapinVetoException spiv)
            {
                throw spiv;
            }
        }
        // Loop thru removing attributes, this page, from other LAN Areas
        for (int i = 0; i < vecRemove.size(); i++)
        {
            try
            {
                ObjectEntry entry = nsp.getObjectEntry(currentOE.getRoot(),
                    (String) vecRemove.elementAt(i));

                // Get the object details, which may be a partial object
                NSObject details = nsp.getDetails(entry);
                NDSObjectAttribute attr = (NDSObjectAttribute) details
                    .getAttribute(LANAREAMEMBERSHIP);

                //Get the current object name in ID format to modify.
                ValueComponent value = null;
                String unrootedName = nsp.getUnrootedName(currentOE);
                value = NDSSyntax.SYN_DIST_NAME
                    .createValueComponent(unrootedName);

                // Remove this object from the attribute
                if (attr != null)
                {
                    // A member with no membership attribute has nothing to remove, but its details
                    // are still written back.
                    attr.removeComponent(value);
                }

                // Write the change to the NDS Tree
                nsp.update(details);
            }
            catch (SPIException spiv)
            {
                if (spiv instanceof UniqueSPIException)
                {
                    // Only -602 (no such attribute) is tolerated; other codes, and SPI errors that
                    // are not UniqueSPIException, stop processing of the remaining names.
                    switch (((UniqueSPIException) spiv).getErrorCode())
                    {
                        // each of these are OK
                        case -602: // No Such Attribute
                            break;
                        // Throw each of these
                        case -618: // Attribute Value is not available
                        case -607:
                        case -617: // Attribute Previously Specified
                        case -615: // Attribute Previously Exists
                        case -616: // Object class violation
                        case -621: // Operation Failed
                        default:
                            throw spiv;
                    }
                }
                else
                    throw spiv;
            }
            catch (ComponentCreationException cce)
            {
                throw cce;
            }
            catch (SnapinVetoException spiv)
            {
                throw spiv;
            }
        }
    }

    /**
     * Changing Membership
     */
    private void removeAndSyncOld(ObjectEntry currentOE, NDSObjectAttribute attr)
        throws SPIException, NamespaceException, SnapinVetoException,
        ComponentCreationException
    {
        // Get the current LAN Area membership
        Enumeration e = attr.getValueComponents();
        ValueComponent value = null;
        
        NDSNamespace nsp =
                    (NDSNamespace) currentOE.getObjectType().getNamespace();
        // currentOE is the member object here, not the page's object; its unrooted name is the
        // value removed from each old area's Member list.
        String unrootedName = nsp.getUnrootedName(currentOE);
        while (e.hasMoreElements())
        {
            // value is reused: it first holds an area name read from the membership, then is
            // replaced by the member's own name for the removal.
            value = (ValueComponent) e.nextElement();
            try
            {
                ObjectEntry entry = nsp.getObjectEntry(currentOE.getRoot(),
                       value.toString());
                NSObject details = nsp.getDetails(entry);
                NDSObjectAttribute object = (NDSObjectAttribute) details
                    .getAttribute(MEMBER);
                value = NDSSyntax.SYN_DIST_NAME.createValueComponent(
                        unrootedName);
                if (object != null)
                {
                    object.removeComponent(value);
                    
                    System.out.println("removing (" + 
                            unrootedName + 
                            "from (" + 
                            nsp.getUnrootedName(entry) + ")");
                    
                    
                    // Records the removed back-link in the shared result Properties; with several
                    // old areas, later iterations overwrite the keys written by earlier ones.
                    m_resultStrings.put("WANAreaBacklinkUpdated","true");
                    m_resultStrings.put("WANAreaBacklinkUpdated.NCPServer",
                                        unrootedName);
                    m_resultStrings.put("WANAreaBacklinkUpdated.RemovedWANArea",
                            nsp.getUnrootedName(entry));
                }
                // Written back even when the area has no Member attribute.
                nsp.update(details);
            }
            catch (SPIException spiv)
            {
                if (spiv instanceof UniqueSPIException)
                {
                    // A missing attribute, value or entry (-602, -603, -601) is tolerated, so a
                    // stale or deleted area doesn't block the move; anything else propagates.
                    switch (((UniqueSPIException) spiv).getErrorCode())
                    {
                        // each of these are OK
                        case -602: // No Such Attribute
                        case -603: // No Such Value
                        case -601: // No Such Entry
                            break;
                        // Throw each of these
                        case -618: // Attribute Value is not available
                        case -617: // Attribute Previously Specified
                        case -614: // Value Previously Exists on this attribute
                        case -615: // Attribute Previously Exists
                        case -616: // Object class violation
                        case -621: // Operation Failed
                        default:
                            throw spiv;
                    }
                }
                else
                    throw spiv;
            }
        }
        // Clear the list
        e = null;
        // Emptied only after every old area is processed; the caller then adds the single new
        // value.
        attr.removeAllComponents();

    }

    /**
     * Read the params out of the HTML form.
     */
    public Vector readHttpParams(HttpServletRequest request)
    {
        Vector vec = new Vector();
        String str1 = request.getParameter("LANMembers");

        if (str1 != null && str1 != "")
        {
            // StringTokenizer skips empty tokens and does not trim, so "A,,B" gives [A, B] and "A,
            // B" gives [A, " B"].
            StringTokenizer tokenizer = new StringTokenizer(str1,",");
            
            try
            {
                while(tokenizer.hasMoreTokens())
                {
                    vec.addElement(tokenizer.nextToken());
                }
            }
            catch (NoSuchElementException e)
            {
            }
        }

        return(vec);
    }

    public String[] getHandledAttributeNames()
    {

        String[] saAttrNames =
            new String[1];

        // checkRights reads element [0] of the rights result, which lines up with this single
        // entry.
        saAttrNames[0] = MEMBER;

        return saAttrNames;
    }

    protected void checkRights() throws SPIException
    {
        ObjectEntry currentOE = m_nsObj.getObjectEntry();
        NDSNamespace nsp =
            (NDSNamespace) currentOE.getObjectType().getNamespace();

        ObjectEntry currentUser = null;
        // Assumes the namespace also implements AuthenticationNamespace; the identity found is
        // stored before its unrooted name is looked up.
        currentUser = ((AuthenticationNamespace) nsp).
            getAuthenticatedIdentity(currentOE);
        m_currentUser = currentUser;
        m_currentUserFDN = nsp.getUnrootedName(m_currentUser);

        // Find out which properties you can change
        NDSPropertyRights prpRights = (NDSPropertyRights) nsp.
            getPropertyEffectiveRights(currentOE, m_currentUser,
                getHandledAttributeNames())[0];
        // A null rights entry for Member counts as no modify permission.
        if (prpRights == null)
        {
            m_canModify = false;
        }

        else
        {
            m_canModify = prpRights.canModify();
        }
    }

    public void updateProperties(Properties props) throws Exception
    {
        try
        {
            // Uses the list cached by the last readData; before that call the list is empty.
            updateProperties(m_members, props);
        }
        catch(Exception ex)
        {
            throw ex;
        }        
    }    

    public void updateProperties(Vector list, Properties props)
    throws Exception
    {
      // Joins the list with commas, so [A,B,C] becomes "A,B,C"; a null list stores "". The key is
      // localized through the task context.
      String propsVal = "";
      Integer numProps = new Integer(0);
      
      if( list != null )
      {
        try
        {
          for (int i = 0; i < list.size(); i++)
          {
            if (i != 0)
                propsVal = propsVal + ",";
            propsVal += (String)list.elementAt(i);
          }
          numProps = new Integer(list.size());
        }
        catch(Exception ex)
        {
          System.out.println(ex.toString());
          throw ex;
        }
      }
      
      props.put(eMFrameUtils.getLocalizedString( 
                                    "templates.WanmanResources", 
                                    "WanmanSnapinConstants.LANMembers", 
                                    m_context),
                                     propsVal);
    }

}
