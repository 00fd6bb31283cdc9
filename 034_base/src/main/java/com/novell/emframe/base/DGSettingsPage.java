/*
 * Property-book page that shows and saves the settings of a dynamic group (identity, timeout,
 * allow duplicates, allow unknown) and its member lists. show reads these attributes into result
 * strings, filling in a default identity when none exists. It then reads the Member list, the
 * excludedMember list and a second Member query into three vectors, caches them in the property
 * book and outputs them for the UI. cache and commit both copy the request's values onto the
 * in-memory NSObject, but only for dynamic groups. commit also resets the member list when the
 * identity differs from the one captured by the first read. m_identity carries that first-read
 * identity from read to write.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of the settings page for dynamic groups.
 */
public final class DGSettingsPage
    extends DirPropertyBookPage
{
    /** Name for request parameter so UI can update identity attribute. */
    public static final String JSP_IDENTITY   = "identityControl";
    /** Name for request parameter so UI can update timeout attribute. */
    public static final String JSP_TIMEOUT   = "timeoutControl";
    /** Name for request parameter so UI can update allow duplicates attribute. */
    public static final String JSP_ALLOWDUPLICATES   = "duplicatesControl";
    /** Name for request parameter so UI can update allow unknown attribute. */
    public static final String JSP_ALLOWUNKNOWN   = "unknownControl";

    /**
     * Keys under which readMembers stores the three member vectors in the property book cache,
     * replacing any earlier entries.
     */
    private static final String       ALL_MEMBERS_LIST    = "ALL_MEMBERS_LIST";
    private static final String       UNIQUE_MEMBERS_LIST = "UNIQUE_MEMBERS_LIST";
    private static final String       EXCLUDE_MEMBERS_LIST = "EXCLUDE_MEMBERS_LIST";
    private static final String DT = "DGSettingsPage";
    /**
     * Identity captured by the first read; write clears it after an apply that changes the
     * identity, so the next read captures it again.
     */
    private String m_identity = null;

    /**
     * {@inheritDoc}
     */
    public void show(PropertyPageContext context)
        throws PageException
    {
        read(context, getDirPropertyBook().getNSObject());
    }

    /**
     * {@inheritDoc}
     * Caches the settings without resetting the member list.
     */
    public void cache(PropertyPageContext context)
        throws PageException
    {
        write(context, false, getDirPropertyBook().getNSObject());

        // Writes the form values without resetting members, then clears the inherited dirty flag.
        m_IsDirty = false;
    }

    /**
     * {@inheritDoc}
     */
    public void commit(PropertyPageContext context)
        throws PageException
    {
        // Same write as cache, but with applyPressed true, so a changed identity also resets the
        // member list.
        write(context, true, getDirPropertyBook().getNSObject());
    }

    private void read(PropertyPageContext context, NSObject nsObj)
    {
        // Every key starts blank so the page always finds it, even when the matching attribute is
        // missing.
        context.getResultStrings().put("IdentityParam", "");
        context.getResultStrings().put("TimeoutParam", "");
        context.getResultStrings().put("DuplicatesParam", "");
        context.getResultStrings().put("UnknownParam", "");
        // Stored as the text "true" or "false".
        context.getResultStrings().put("IsDynamicParam", new Boolean(DGUtilities.isGroupDynamic(getDirPropertyBook(), nsObj, context)).toString());

        //put the identity
        String identity = null;
        ObjectAttribute oaIdentity = nsObj.getAttribute("dgIdentity");
        if (oaIdentity != null)
        {
            Enumeration enumIdentity = oaIdentity.getValueComponents();
            // With no components, IdentityParam stays blank.
            if ((enumIdentity != null) && (oaIdentity.getComponentCount() > 0))
            {
                identity = new String(enumIdentity.nextElement().toString());
                context.getResultStrings().put("IdentityParam", identity);
            }
        }
        else
        {
            // With no dgIdentity, setDefaultIdentity may add the object's own DN. The attribute is
            // read again, and "[Public]" is shown if there is still none.
            setDefaultIdentity(context, nsObj);
            oaIdentity = nsObj.getAttribute("dgIdentity");
            if (oaIdentity != null)
            {
                Enumeration enumIdentity = oaIdentity.getValueComponents();
                if (enumIdentity != null)
                {
                    identity = new String(enumIdentity.nextElement().toString());
                    context.getResultStrings().put("IdentityParam", identity);
                }
            }
            else
            {
                identity = new String("[Public]");
                context.getResultStrings().put("IdentityParam", identity);
            }
        }

        // Only the first read records the identity, so reads after cache do not overwrite the
        // value that write compares against.
        if(null == m_identity)
            m_identity = identity;

        //put the timeout
        ObjectAttribute oaTimeout = nsObj.getAttribute("dgTimeOut");
        if (oaTimeout != null)
        {
            Enumeration enumTimeout = oaTimeout.getValueComponents();
            // The timeout is output only when the attribute actually holds a value; otherwise
            // TimeoutParam stays blank.
            if ((enumTimeout != null) && enumTimeout.hasMoreElements())
            {
                context.getResultStrings().put("TimeoutParam", enumTimeout.nextElement().toString());
            }
        }

        //put the allow duplicates
        ObjectAttribute oaDuplicates = nsObj.getAttribute("dgAllowDuplicates");
        if (oaDuplicates != null)
        {
            Enumeration enumDuplicates = oaDuplicates.getValueComponents();
            if (enumDuplicates != null)
            {
                // Outputs the first value of the attribute as its string form.
                context.getResultStrings().put("DuplicatesParam", enumDuplicates.nextElement().toString());
            }
        }

        //put the allow unknown
        ObjectAttribute oaUnknown = nsObj.getAttribute("dgAllowUnknown");
        if (oaUnknown != null)
        {
            Enumeration enumUnknown = oaUnknown.getValueComponents();
            if (enumUnknown != null)
            {
                context.getResultStrings().put("UnknownParam", enumUnknown.nextElement().toString());
            }
        }

        boolean isDynamicGroup = DGUtilities.isGroupDynamic(getDirPropertyBook(), getDirPropertyBook().getNSObject(), context);
        // A null members page leaves any initial and current value lists untouched.
        readMembers(context, nsObj, getDirPropertyBook(), null, isDynamicGroup);
    }

    /**
     * Builds three lists for the UI and the cache: all members from the Member attribute, and, for
     * dynamic groups only, excluded members and a second Member query stored as unique members. If
     * membersPage is given, its initial and current lists are seeded from the all-members list.
     * Static groups leave the excluded and unique lists empty.
     */
    private static void readMembers(PropertyPageContext context, NSObject nsObj, DirPropertyBook propertyBook, DGMembersPage membersPage, boolean bIsDynamic)
    {
        Vector vAll = new Vector();
        Vector vExclude = new Vector();
        Vector vUnique = new Vector();

        //get embedded entry
        AuthenticationBroker broker = context.getAuthenticationBroker();

        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
        // Dynamic groups are re-read from the directory; if that throws SPIException, the passed
        // object is used unchanged.
        if (bIsDynamic) //need to re-reread the object to get the latest Member
        {
            NSObject nsObj2 = null;
            try
            {
                nsObj2 = ns.getDetails(nsObj.getObjectEntry());
                nsObj = nsObj2;
            }
            catch(SPIException e){}
        }

        ObjectAttribute oaMember = nsObj.getAttribute("Member");
        ArrayList arrayListAll = new ArrayList();
        if (oaMember != null)
        {
            Enumeration enumMember = oaMember.getValueComponents();
            if (enumMember != null)
            {
                while (enumMember.hasMoreElements())
                {
                    String s = enumMember.nextElement().toString();
                    vAll.add(s);
                    arrayListAll.add(s);
                }
            }
        }

        if (membersPage != null)
        {
            // Two separate clones, so editing the current list does not change the initial list.
            membersPage.m_initialValues = (ArrayList)arrayListAll.clone();
            membersPage.m_currentValues = (ArrayList)arrayListAll.clone();
        }

        if (bIsDynamic)
        {
            ObjectAttribute oaEMember = nsObj.getAttribute("excludedMember");
            if (oaEMember != null)
            {
                Enumeration enumEMember = oaEMember.getValueComponents();
                if (enumEMember  != null)
                {
                    while (enumEMember .hasMoreElements())
                    {
                        vExclude.add(enumEMember .nextElement().toString());
                    }
                }
              }

            try
            {
                String[] attrs = {"Member"};
                // Member is read again through getAttributes with the arguments 1 and null. The
                // first returned attribute becomes the unique list.
                ObjectAttribute[] oas = ns.getAttributes(nsObj.getObjectEntry(), attrs, 1, null);
                ObjectAttribute oaUMember  = oas[0];

                if (oaUMember  != null)
                {
                    Enumeration enumUMember = oaUMember.getValueComponents();
                    if (enumUMember  != null)
                    {
                        while (enumUMember .hasMoreElements())
                        {
                            vUnique.add(enumUMember .nextElement().toString());
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Only a UniqueSPIException with code -6016 is handled; any other exception leaves
                // vUnique as filled so far and shows no message.
                if (e instanceof UniqueSPIException &&
                    ((UniqueSPIException) e).getErrorCode() ==
                    -6016)
                {
                    // The title and text come from the BaseResources bundle in the request's
                    // locale and are posted as an error message.
                    ResourceBundle m_res = ResourceBundle.getBundle("BaseResources", context.getLocale());
                    String sTitle = m_res.getString("DynamicGroup.PartialResultTitle");
                    String sMsg = m_res.getString("DynamicGroup.PartialResultMsg");
                    eMFrameUtils.setMessage("error", sTitle, sMsg, context);

                    //Readjust the timeout to sixty seconds and write it back
                    //re-querying will not work out due to timeout;
                    try
                    {
                        ObjectAttribute oa = nsObj.getAttribute("dgTimeOut");
                        // The timeout is rewritten only when the object already has dgTimeOut.
                        // ns.update saves the whole object, and a failure here is only logged.
                        if (oa != null)
                        {
                           oa.removeAllComponents();
                           ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent((Object)new Integer("60000"));
                           oa.addComponent(vc);

                           ns.update(nsObj);
                        }
                    }
                    catch(Exception e1)
                    {
                        D.log(e1);
                    }
                }
            }
        }

        propertyBook.getCache().put(ALL_MEMBERS_LIST, vAll);
        propertyBook.getCache().put(UNIQUE_MEMBERS_LIST, vUnique);
        propertyBook.getCache().put(EXCLUDE_MEMBERS_LIST, vExclude);
        // The vectors are cached before output, so later pages can read them by key even though
        // they are also written to the result strings.
        outputMemberData(context, propertyBook, vAll, vUnique, vExclude, bIsDynamic);
    }

    /**
     * Writes the member lists and counts into the result strings. AllMembersParam holds the
     * ArrayList itself, while the other lists are packed with eMFrameUtils.pack. Excluded and
     * unique lists are taken from the vectors only for dynamic groups; for static groups the
     * unique list equals the all-members list. Dynamic member output is then delegated to
     * DGMembersPage.
     */
    private static void outputMemberData(PropertyPageContext context, DirPropertyBook propertyBook, Vector vAll, Vector vUnique, Vector vExclude, boolean bIsDynamic)
    {
        Properties results = context.getResultStrings();
        // Blank defaults with a count of "0", so keys for lists not filled below still exist.
        results.put("AllMembersParam", "");
        results.put("ExcludedMembersParam", "");
        results.put("UniqueMembersParam", "");
        results.put("DynamicMembersParam", "");
        results.put("AllMembersParamCount", "0");
        results.put("ExcludedMembersParamCount", "0");
        results.put("UniqueMembersParamCount", "0");
        results.put("DynamicMembersParamCount", "0");

        Object[] oa;
        ArrayList arrayListAll = new ArrayList();
        oa = new Object[vAll.size()];
        String[] array = new String[vAll.size()];
        oa = vAll.toArray();
        for (int i = 0; i < oa.length; i++)
        {
            arrayListAll.add((String)oa[i]);
            array[i] = (String)oa[i];
        }
        results.put("AllMembersParam", arrayListAll);
        results.put("AllMembersParamCount", (new Integer(arrayListAll.size())).toString());

        //Only output the Dymanic and Excluded values if we are looking at a Dynamic Group
        if (!bIsDynamic) //if not dynamic group then unique = all member
        {
            results.put("UniqueMembersParam", eMFrameUtils.pack(array, context));
            results.put("UniqueMembersParamCount", (new Integer(arrayListAll.size())).toString());
        }
        else
        {
            oa = new Object[vExclude.size()];
            array = new String[vExclude.size()];
            oa = vExclude.toArray();
            for (int i = 0; i < oa.length; i++)
            {
                array[i] = (String)oa[i];
            }
            results.put("ExcludedMembersParam", eMFrameUtils.pack(array, context));
            // Counts are array lengths, so two excluded entries give "2".
            results.put("ExcludedMembersParamCount", (new Integer(array.length)).toString());

            oa = new Object[vUnique.size()];
            array = new String[vUnique.size()];
            oa = vUnique.toArray();
            for (int i = 0; i < oa.length; i++)
            {
                array[i] = (String)oa[i];
            }
            results.put("UniqueMembersParam", eMFrameUtils.pack(array, context));
            results.put("UniqueMembersParamCount", (new Integer(array.length)).toString());

        }

        // Passes whether the group is nested and a final false flag on to DGMembersPage.
        DGMembersPage.outputDynamicMembers(context, propertyBook, bIsDynamic,
                                                NGUtilities.isGroupNested(propertyBook, context), false);
    }

    /**
     * Accepts "[Public]" without any lookup. Any other name must resolve to an entry whose type
     * passes isOfType for "ndsLoginProperties". A failed lookup becomes a PageException wrapping
     * the SPIException. A type mismatch throws a localized error that names the identity and the
     * required class.
     */
    private void validateIdentity(PropertyPageContext context, String identity)
        throws PageException
    {
        AuthenticationBroker broker;
        ObjectEntry treeOE;
        NDSNamespace ns;
        NSObject nsObj = null;

        //get embedded entry
        broker = context.getAuthenticationBroker();
        treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        ns = (NDSNamespace)treeOE.getNamespace();

        //check for [Public]
        if (identity.equalsIgnoreCase("[Public]"))
        {
            return;
        }

        //get the object
        try
        {
            ObjectEntry oe = ns.getObjectEntry(treeOE, identity);
            nsObj = ns.getDetails(oe);
        }
        catch (SPIException e)
        {
            throw new PageException(e);
        }

        //validate object type
        DirUtils du = context.getDirUtils();
        if (!du.isOfType(nsObj.getObjectEntry().getObjectType(), "ndsLoginProperties", true))
        {
            String header = eMFrameUtils.getLocalizedString("DevResources",
                                                            "GeneralMsg.Error",
                                                            context);

            String pattern = eMFrameUtils.getLocalizedString("BaseResources",
                                                             "MultiDNPage.incorrectObjectType",
                                                             context);
            String body = eMFrameUtils.formatMessage(pattern, new String[] {identity,"ndsLoginProperties"});
            throw new PageException(header, body);
        }
    }

    /**
     * Does nothing for non-dynamic groups. A missing or empty identity becomes "[Public]".
     * Validation runs before any attribute is changed, so an invalid identity throws and leaves
     * the object as it was. The four values are then applied to the in-memory object through
     * addValue.
     */
    private void write(PropertyPageContext context, boolean applyPressed, NSObject nsObj)
        throws PageException
    {
        if (DGUtilities.isGroupDynamic(getDirPropertyBook(), nsObj, context))
        {
            HttpServletRequest req = context.getRequest();
            String identity = req.getParameter(JSP_IDENTITY);
            String timeout = req.getParameter(JSP_TIMEOUT);
            String duplicates = req.getParameter(JSP_ALLOWDUPLICATES);
            String unknown = req.getParameter(JSP_ALLOWUNKNOWN);

            if((identity != null) && (identity.length() > 0))
            {
                validateIdentity(context, identity);
            }
            else
            {
                identity = new String("[Public]");
            }

            addValue(context, nsObj, identity, "dgIdentity");
            addValue(context, nsObj, timeout, "dgTimeOut");
            addValue(context, nsObj, duplicates, "dgAllowDuplicates");
            addValue(context, nsObj, unknown, "dgAllowUnknown");

            // A null m_identity, for example after an earlier reset, never equals the new
            // identity, so the member list is reset again.
            if(applyPressed && !identity.equals(m_identity))
            {
                m_identity = null;
                DGMembersPage.resetMemberList(getDirPropertyBook(), context);
            }
        }
    }// end write()

    /**
     * Adds dgIdentity only when it is absent and the object has a Public Key attribute. In that
     * case the object's own unrooted DN becomes its identity; otherwise nothing is added. Errors
     * are only logged.
     */
    private void setDefaultIdentity(PropertyPageContext context, NSObject nsObj)
    {
        AuthenticationBroker broker;
        ObjectEntry treeOE;
        NDSNamespace ns;

        //get embedded entry
        broker = context.getAuthenticationBroker();

        treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");

        ns = (NDSNamespace)treeOE.getNamespace();
        ObjectAttribute oa = nsObj.getAttribute("dgIdentity");

        try
        {
            if (oa == null)
            {
                NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(treeOE, "dgIdentity");
                oa = new ObjectAttribute(def);
                ObjectAttribute pk = nsObj.getAttribute("Public Key");

                ObjectEntry oe;
                if (pk != null)
                {
                    oe = nsObj.getObjectEntry();
                }
                else
                {
                    oe = null;
                }

                if (oe != null)
                {
                    String stringValue = ns.getUnrootedName(oe);
                    ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(stringValue);
                    oa.addComponent(vc);

                    nsObj.addAttribute(oa);
                }
            }
        }
        catch(Exception e)
        {
            D.log(e);
        }
    }


    /**
     * Replaces one attribute's value on the in-memory object. An existing attribute is emptied
     * first, so a value that then fails to parse leaves it empty. A new attribute is attached only
     * when it received a value. "[Public]" and a blank timeout therefore leave the attribute with
     * no components. Errors are posted to the page and never thrown.
     */
    private void addValue(PropertyPageContext context,
                          NSObject nsObj,
                          String newValue,
                          String attribute)
    {
        boolean addAttribute = false;
        AuthenticationBroker broker;
        ObjectEntry treeOE;
        NDSNamespace ns;

        //get embedded entry
        broker = context.getAuthenticationBroker();
        treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");

        ns = (NDSNamespace)treeOE.getNamespace();
        ObjectAttribute oa = nsObj.getAttribute(attribute);

        if (oa == null)
        {
            try
            {
                NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(treeOE, attribute);
                oa = new ObjectAttribute(def);
                addAttribute = true;
            }
            catch(Exception e)
            {
                eMFrameUtils.setErrorMessage(e, context);
                return;
            }
        }
        else
        {
            // Clearing happens before the new value is built, so the old value is lost even when
            // conversion fails below.
            oa.removeAllComponents();
        }

        try
        {
            ObjectEntry valueOE;
            String stringValue;
            ValueComponent vc;

            if (attribute.equals("dgIdentity"))
            {
                if (!newValue.equals("[Public]"))
                {
                    // The name is resolved in the tree and stored as an unrooted distinguished
                    // name.
                    valueOE = ns.getObjectEntry(treeOE, newValue);
                    stringValue = ns.getUnrootedName(valueOE);
                    vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(stringValue);
                    oa.addComponent(vc);

                    //add to history list
                    context.addToHistory(valueOE);
                }
            }
            else if (attribute.equals("dgTimeOut"))
            {
                if (newValue != null && !newValue.equals(""))
                {
                    // The text is parsed as an Integer, e.g. "60000" gives 60000, while "abc"
                    // raises NumberFormatException, which is reported below.
                    vc = NDSSyntax.SYN_INTEGER.createValueComponent((Object)new Integer(newValue));
                    oa.addComponent(vc);
                }
            }
            else //boolean
            {
                // The checkbox parameter's presence means true whatever its value, even "off";
                // only its absence gives false.
                if (newValue == null)
                {
                    newValue = "false";
                }
                else
                {
                    newValue = "true";
                }

                vc = NDSSyntax.SYN_BOOLEAN.createValueComponent((Object)Boolean.valueOf(newValue));
                oa.addComponent(vc);
            }
        }
        catch(SPIException e)
        {
            // Only a UniqueSPIException with code -606 is passed over here; any other
            // SPIException, including a failed identity lookup, is reported.
            if ( !(e instanceof UniqueSPIException) ||
                 ((UniqueSPIException)e).getErrorCode() != -606 )
            {
                eMFrameUtils.setErrorMessage(e, context);
                return;
            }
        }
        catch(ComponentCreationException e)
        {
            eMFrameUtils.setErrorMessage(e, context);
            return;
        }
        catch(NamespaceException e)
        {
            eMFrameUtils.setErrorMessage(e, context);
            return;
        }
        catch(NumberFormatException e)
        {
            eMFrameUtils.setErrorMessage(e, context);
            return;
        }

        // A new attribute left without components, such as an identity of "[Public]", is not
        // attached to the object.
        if (addAttribute && oa.getComponentCount() > 0)
        {
            try
            {
                nsObj.addAttribute(oa);
            }
            catch(Exception e)
            {
                eMFrameUtils.setErrorMessage(e, context);
            }
        }
    }

    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        // Delegates to Task.shouldRun; any exception it throws passes to the caller.
        Task.shouldRun(req, sServiceName);
    }

}
