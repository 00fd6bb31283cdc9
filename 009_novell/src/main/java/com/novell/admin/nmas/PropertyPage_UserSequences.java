/*
 * Backs a web property page that shows and edits a directory user's NMAS login-sequence settings:
 * the default sequence, whether logins are limited to an authorized subset, and the delay applied
 * after a failed login. readData loads the tree's sequences and the user's
 * sasDefaultLoginSequence, sasAuthorizedLoginSequences and sasLoginFailureDelay attributes,
 * keeping both current values and the values as first read. displayData turns that state into a
 * four-column table plus request attributes, and show publishes the target path and places the
 * page instance in the HTTP session. saveData writes the three attributes in a fixed order, each
 * step gated on the previous one succeeding, then bumps the login policy counter when needed and
 * pushes the object to the namespace.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.TableCellIcon;
import com.novell.plugin.imanutil.TableCellText;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;
import com.novell.plugin.imanutil.tags.Table;
import com.novell.security.japi.nmas.LoginSequence;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Each instance holds one user's working settings next to the originals read from the directory;
 * saveData detects edits by comparing the two sets of fields.
 */
public class PropertyPage_UserSequences extends DirPropertyBookPage
{

    /**
     * Whether we have read data yet
     */
    private boolean m_haveData;
    /**
     * NMAS login sequence that is the default at login time
     */
    private String m_defaultSequence;
    /**
     * Original sequence
     */
    private String m_origDefaultSequence;
    /**
     * ArrayList of NMASLoginSequence objects (SAS Login Sequences for this
     * tree)
     */
    private List m_loginSequenceList;
    /**
     * Namespace
     */
    private AdminNamespace m_ndsNamespace;
    /**
     * NSObject
     */
    private NSObject m_nsObj;
    /**
     * Whether to restrict sequences
     */
    private boolean m_restrictSequences;
    /**
     * Original
     */
    private boolean m_origRestrictSequences;
    /**
     * Delay applied on a failed login
     */
    private int m_loginDelay;
    /**
     * Original value
     */
    private int m_origLoginDelay;
    /**
     * Whether to show login delay (does this tree support it?)
     */
    private boolean m_showLoginDelay;
    /**
     * UI dom
     */
    private UIPage m_uiPage = null;

    // ///////////////////////////////////////////////////////////////////////////
    public PropertyPage_UserSequences()
    {
        // Starts with no directory object or namespace and hasData false, so the first readData
        // call does the full load.
        setNSObj(null);
        setNamespace(null);
        setHasData(false);
        // Must run before setRestrictSequences: setRestrictSequences(false) calls
        // authorizeAllSequences, which walks m_loginSequenceList and would fail on the null list a
        // fresh object starts with.
        setLoginSequenceList(null);
        setOrigRestrictSequences(false);
        setOrigDefaultSequence("");
        setDefaultSequence("");
        setRestrictSequences(false);
        // Current and original delay both start at 3, so saveData sees no change unless the delay
        // is later edited; 3 also remains the value when the directory holds none.
        setLoginDelay(3);
        setOriginalLoginDelay(3);
        setShowLoginDelay(false);
        setUIPage(null);
    }

    // //////////////////////////////////////////////////////////////////////////
    public void cache(PropertyPageContext context) throws PageException
    {
    }

    /**
     * The index must be within 0 to getLoginSequenceListSize()-1, or the list throws
     * IndexOutOfBoundsException; the cast assumes every entry is an NMASLoginSequence.
     */
    private NMASLoginSequence getLoginSequence(int i)
    {
        return (NMASLoginSequence) m_loginSequenceList.get(i);
    }

    private int getLoginSequenceListSize()
    {
        return m_loginSequenceList.size();
    }

    // //////////////////////////////////////////////////////////////////////////
    public void commit(PropertyPageContext context) throws PageException
    {
        // The UIContext wraps the page context for m_uiPage; when no UIPage has been set, commit
        // does nothing.
        UIContext uiContext = new UIContext("NMASResources", null, context);

        // Forms Processing.
        if (null != m_uiPage)
        {
            // do the dynamic parts of the form construction
            m_uiPage.commitPage(uiContext);
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    public void show(PropertyPageContext context) throws PageException
    {
        HttpServletRequest req = context.getRequest();

        // The target attribute carries the URL-encoded full name of the edited object, taken from
        // the property book rather than from m_nsObj.
        req.setAttribute("target",
                eMFrameUtils.urlEncodePath(getDirPropertyBook().getNSObject()
                        .getObjectEntry().getFullName()));

        // store the property page in the session so that it can be retrieved
        // again
        HttpSession session = context.getRequest().getSession();
        // Any code reading the page back from the session must use this exact key string, and it
        // gets this same instance, including the fields filled by readData.
        session.setAttribute("PropertyPage_UserSequences", this);
    }

    // ///////////////////////////////////////////////////////////////////////////
    private int getLoginDelay()
    {
        return m_loginDelay;
    }

    // //////////////////////////////////////////////////////////////////////////
    private int getOriginalLoginDelay()
    {
        return m_origLoginDelay;
    }

    // //////////////////////////////////////////////////////////////////////////
    /*
     * Returns the Sequence List. If authorizedOnly is true, only the
     * sequence(s) that can be used for logging in will be returned.
     *
     * @param : authorizedOnly
     *
     * @return : ArrayList of sequences
     */
    private List getLoginSequenceList(boolean authorizedOnly)
    {
        List retList = new ArrayList(m_loginSequenceList.size());
        // Both branches build a new list, so callers can add or remove entries without altering
        // m_loginSequenceList, though the sequence objects themselves are shared. Example: with A
        // (authorized), B, and C (authorized), authorizedOnly=true yields [A, C] and false yields
        // [A, B, C].
        if (authorizedOnly)
        {
            for (int i = 0; i < m_loginSequenceList.size(); i++)
            {
                NMASLoginSequence seq;
                seq = (NMASLoginSequence) m_loginSequenceList.get(i);
                if (seq.isAuthorizedSequence())
                {
                    retList.add(seq);
                }
            }
        }
        else
        {
            retList = new ArrayList(m_loginSequenceList);
        }

        return retList;
    }

    // /////////////////////////////////////////////////////////////////////////
    private NSObject getNSObj()
    {
        return m_nsObj;
    }

    // //////////////////////////////////////////////////////////////////////////
    private AdminNamespace getNamespace()
    {
        return m_ndsNamespace;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setLoginDelay(int newLoginDelay)
    {
        m_loginDelay = newLoginDelay;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setOriginalLoginDelay(int origLoginDelay)
    {
        m_origLoginDelay = origLoginDelay;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setLoginSequenceList(List list)
    {
        // A null list becomes an empty one, so size() and get() callers never see null; a non-null
        // list is copied, so later changes to the caller's list do not reach this page.
        if (null != list)
            m_loginSequenceList = new ArrayList(list);
        else
            m_loginSequenceList = new ArrayList(0);
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setNSObj(NSObject newObj)
    {
        m_nsObj = newObj;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setNamespace(AdminNamespace newNS)
    {
        m_ndsNamespace = newNS;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setRestrictSequences(boolean bRestrict)
    {
        m_restrictSequences = bRestrict;
        // Turning restriction off marks every loaded sequence authorized, so displayData then
        // counts all of them; turning it on leaves the current flags alone for readData to set
        // from the attribute.
        if (!restrictSequences())
            authorizeAllSequences();
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setOrigRestrictSequences(boolean bOrigRestrict)
    {
        m_origRestrictSequences = bOrigRestrict;
    }

    // //////////////////////////////////////////////////////////////////////////
    public boolean readData(TaskContext oContext)
    {
        // The hasData guard makes the load happen once per instance; later calls return true
        // without rereading, so edits held in the fields are not overwritten.
        if (!hasData())
        {
            // Placeholder kept when the user has no sasDefaultLoginSequence value; it also becomes
            // the original default, so saveData writes the attribute only once the default is
            // changed away from this placeholder.
            setDefaultSequence("<no default>");

            // Get the list of login sequences
            setLoginSequenceList(Util.getLoginSequences(oContext,
                    getNamespace()));
            {
                // Read sasDefaultLoginSequence attribute
                NDSObjectAttribute attr;
                attr = (NDSObjectAttribute) getNSObj().getAttribute(
                        "sasDefaultLoginSequence");
                // Only the first value component is used, even if the attribute holds several.
                if (null != attr && 0 < attr.getComponentCount())
                {
                    Enumeration eValues = attr.getValueComponents();
                    if (eValues.hasMoreElements())
                    {
                        ValueComponent vc = (ValueComponent) eValues
                                .nextElement();
                        setDefaultSequence(vc.toString());
                    }
                }

                // Read sasAuthorizedLoginSequences attribute
                attr = (NDSObjectAttribute) getNSObj().getAttribute(
                        "sasAuthorizedLoginSequences");
                if (null != attr)
                {
                    setRestrictSequences(true);
                    setOrigRestrictSequences(true);
                    Enumeration eVals = attr.getValueComponents();
                    while (eVals.hasMoreElements())
                    {
                        Object oComponent = eVals.nextElement();
                        LoginSequence oSequence = new LoginSequence(
                                oComponent.toString());
                        String szName = oSequence.getName();
                        if (!"".equals(szName)
                                && !"<none>".equals(szName))
                        {
                            // Matching is by exact name against the tree's list; every entry with
                            // that name is flagged, and stored names not in the list are ignored.
                            for (int j = 0; j < getLoginSequenceListSize(); j++)
                            {
                                NMASLoginSequence oNMASLoginSequence = getLoginSequence(j);
                                if (oNMASLoginSequence.getName().equals(
                                        oSequence.getName()))
                                    oNMASLoginSequence
                                            .setAuthorizedSequence(true);
                            }
                        }
                    }
                }
                else
                {
                    // no sequences are listed in the user's authorized logins
                    setRestrictSequences(false);
                }

                // The original default is captured only while still empty, so it records the first
                // value read, for example "<no default>" or the stored sequence name.
                if (!StringUtil.hasString(getOrigDefaultSequence()))
                {
                    setOrigDefaultSequence(getDefaultSequence());
                }

                // Read sasLoginFailureDelay attribute
                attr = (NDSObjectAttribute) getNSObj().getAttribute(
                        "sasLoginFailureDelay");
                // With no value stored, the delay field is shown only if the schema defines the
                // attribute; any exception from the definition lookup hides it and leaves the
                // delay at 3.
                if (null == attr)
                {
                    // try getting the attribute definition
                    try
                    {
                        // If this succeeds, then the tree supports the
                        // sasLoginFailureDelay attribute
                        getNamespace()
                                .getAttributeDefinition(
                                        getNSObj().getObjectEntry(),
                                        "sasLoginFailureDelay");
                        setShowLoginDelay(true);
                    }
                    catch (Exception e)
                    {
                        setShowLoginDelay(false);
                    }
                }
                else
                {
                    // attribute exists, so definitely can show the delay
                    setShowLoginDelay(true);
                    Enumeration eVals = attr.getValueComponents();
                    if (eVals.hasMoreElements())
                    {
                        // The first component is cast to LongValue and narrowed with intValue(),
                        // so a stored value outside the int range would wrap. Current and original
                        // get the same number, so an unedited delay is not rewritten.
                        LongValue vc = (LongValue) eVals.nextElement();
                        if (null != vc)
                        {
                            setLoginDelay((vc.getLongValue()).intValue());
                            setOriginalLoginDelay((vc.getLongValue())
                                    .intValue());
                        }
                    }
                }

                // Set only when the load gets this far, so a load interrupted by an unchecked
                // exception runs again on the next call.
                setHasData(true);
            }
        }

        return hasData();
    }

    // //////////////////////////////////////////////////////////////////////////
    public boolean saveData(TaskContext oContext)
    {
        // Three attribute steps run in order, each skipped once an earlier one fails; updateCount
        // records whether the delay or default changed, and it alone decides whether the login
        // policy counter is bumped.
        boolean bSuccess = true;
        boolean updateCount = false;

        // The delay is written only when the tree supports it and the value differs from the one
        // read, for example original 3 and current 5.
        if (bSuccess && showLoginDelay())
        {
            if (getLoginDelay() != getOriginalLoginDelay())
            {
                updateCount = true;
                try
                {
                    boolean bAdd = false;
                    NDSObjectAttribute attr;
                    attr = (NDSObjectAttribute) getNSObj().getAttribute(
                            "sasLoginFailureDelay");
                    // An existing attribute is emptied and refilled in place; a missing one is
                    // built from the schema definition and attached to the NSObject only after its
                    // value has been added.
                    if (null != attr)
                    {
                        attr.removeAllComponents();
                    }
                    else
                    {
                        NDSAttributeDefinition attrDef = (NDSAttributeDefinition) getNamespace()
                                .getAttributeDefinition(
                                        getNSObj().getObjectEntry(),
                                        "sasLoginFailureDelay");
                        attr = new NDSObjectAttribute(attrDef);
                        bAdd = true;
                    }
                    ValueComponent vc;
                    // The current delay is boxed and stored with the integer syntax as the single
                    // value.
                    vc = NDSSyntax.SYN_INTEGER
                            .createValueComponent(new Integer(getLoginDelay()));
                    if (null != vc && null != attr)
                    {
                        attr.addComponent(vc);
                    }
                    if (bAdd)
                    {
                        getNSObj().addAttribute(attr);
                    }
                }
                catch (Exception e)
                {
                    eMFrameUtils.setErrorMessage(e, oContext);
                    bSuccess = false;
                }
            }
        }

        if (bSuccess)
        {
            // Plain string comparison: choosing the sequence that was already the default writes
            // nothing and leaves updateCount unchanged.
            if (!getOrigDefaultSequence().equals(getDefaultSequence()))
            {
                boolean bAdd = false;
                updateCount = true;
                try
                {
                    NDSObjectAttribute attr;
                    attr = (NDSObjectAttribute) getNSObj().getAttribute(
                            "sasDefaultLoginSequence");
                    if (null != attr)
                    {
                        attr.removeAllComponents();
                    }
                    else
                    {
                        NDSAttributeDefinition attrDef = (NDSAttributeDefinition) getNamespace()
                                .getAttributeDefinition(
                                        getNSObj().getObjectEntry(),
                                        "sasDefaultLoginSequence");
                        attr = new NDSObjectAttribute(attrDef);
                        bAdd = true;
                    }

                    ValueComponent vc;
                    // The name is stored with the case-insensitive string syntax as the
                    // attribute's only value.
                    vc = NDSSyntax.SYN_CI_STRING
                            .createValueComponent(getDefaultSequence());
                    if (null != vc && null != attr)
                    {
                        attr.addComponent(vc);
                    }
                    if (bAdd)
                    {
                        getNSObj().addAttribute(attr);
                    }
                }
                catch (Exception e)
                {
                    eMFrameUtils.setErrorMessage(e, oContext);
                    bSuccess = false;
                }

            }
        }

        if (bSuccess)
        {
            boolean bAdd = false;
            try
            {
                NDSObjectAttribute attr;
                attr = (NDSObjectAttribute) getNSObj().getAttribute(
                        "sasAuthorizedLoginSequences");
                // The authorized list is rewritten only when the restriction flag differs from the
                // one read.
                if (restrictSequences() != getOrigRestrictSequences())
                {
                    List alAuthSequences = getLoginSequenceList(true);
                    if (null != attr)
                    {
                        attr.removeAllComponents();
                    }
                    else
                    {
                        NDSAttributeDefinition attrDef = (NDSAttributeDefinition) getNamespace()
                                .getAttributeDefinition(
                                        getNSObj().getObjectEntry(),
                                        "sasAuthorizedLoginSequences");
                        attr = new NDSObjectAttribute(attrDef);
                        bAdd = true;
                    }

                    if (0 == alAuthSequences.size())
                    {
                        ValueComponent vc;
                        vc = NDSSyntax.SYN_CI_STRING
                                .createValueComponent("<none>");
                        attr.addComponent(vc);
                    }
                    else
                    {
                        for (int i = 0; i < alAuthSequences.size(); i++)
                        {
                            ValueComponent vc;
                            vc = NDSSyntax.SYN_CI_STRING
                                    .createValueComponent(((NMASLoginSequence) alAuthSequences
                                            .get(i)).getName());
                            attr.addComponent(vc);
                        }
                    }
                }
                else
                {
                    getNSObj().deleteAttribute("sasAuthorizedLoginSequences");
                }
                // bAdd is true only when the attribute was newly built in the rewrite branch
                // above.
                if (bAdd)
                {
                    getNSObj().addAttribute(attr);
                }
            }
            catch (Exception e)
            {
                eMFrameUtils.setErrorMessage(e, oContext);
                bSuccess = false;
            }
        }

        // Increment policy counter if necessary
        if (bSuccess && updateCount)
        {
            // A false return from the counter update stops the save before the namespace update
            // runs.
            bSuccess = LoginPolicyPage.updateLoginPolicyCounter(oContext,
                    getNSObj(), getNamespace());

        }

        if (bSuccess)
        {
            // The earlier steps only change attributes on the held NSObject; this single call
            // passes all of those changes to the namespace.
            try
            {
                // Update failures are logged, stored in the context and reported to the caller.
                getNamespace().update(getNSObj());
            }
            catch (SPIException e)
            {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, oContext);
                bSuccess = false;
            }
            catch (SnapinVetoException e)
            {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, oContext);
                bSuccess = false;
            }
        }
        // True only when every attempted step succeeded; on false, the message set through
        // setErrorMessage is held in oContext.
        return bSuccess;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void authorizeAllSequences()
    {
        // Sets the flag on each loaded sequence; with an empty list it does nothing.
        for (int i = 0; i < getLoginSequenceListSize(); i++)
        {
            NMASLoginSequence oNMASLoginSequence = getLoginSequence(i);
            oNMASLoginSequence.setAuthorizedSequence(true);
        }
    }

    /**
     * Displays the property page
     *
     * @param context
     *            Context
     */
    private void displayData(TaskContext context)
    {
        HttpServletRequest request = context.getRequest();

        int numAuthorized = 0;

        Table tableData;

        // One row per loaded sequence, with columns for name, grade, default marker and authorized
        // marker.
        tableData = new Table(getLoginSequenceListSize(), 4);

        // ///////////////////////////////////////////////////////////////////

        for (int i = 0; i < getLoginSequenceListSize(); i++)
        {
            NMASLoginSequence oSequence = getLoginSequence(i);
            tableData.setTableCell(i, 0, new TableCellText(oSequence.getName(),
                    oSequence.getName()));
            tableData.setTableCell(i, 1, new TableCellText(oSequence.getGrade(),
                    oSequence.getGrade()));
            // A row gets the default icon only if its name equals getDefaultSequence() exactly, so
            // the "<no default>" placeholder marks none unless a sequence bears that name.
            if (getDefaultSequence().equals(oSequence.getName()))
            {
                tableData.setTableCell(i, 2, new TableCellIcon("",
                        "NMAS/check_default.gif", Boolean.toString(true), false));
            }
            else
            {
                tableData.setTableCell(i, 2, new TableCellText("", ""));
            }

            // numAuthorized counts the flagged rows for the summary attributes set below.
            if (oSequence.isAuthorizedSequence())
            {
                numAuthorized++;
                tableData.setTableCell(i, 3, new TableCellIcon("",
                        "NMAS/check_enabled.gif", Boolean.toString(true), false));
            }
            else
                tableData.setTableCell(i, 3, new TableCellText("", ""));
        }

        request.setAttribute("tableData", tableData);
        request.setAttribute("restrictSequences", Boolean
                .toString(restrictSequences()));
        request.setAttribute("showLoginDelay", Boolean
                .toString(showLoginDelay()));
        request.setAttribute("loginDelay", Integer.toString(getLoginDelay()));
        request.setAttribute("numAuthorized", Integer.toString(numAuthorized));
        // Example: 5 sequences with 2 authorized give numAuthorized "2" and numUnauthorized "3".
        request.setAttribute("numUnauthorized", Integer
                .toString(getLoginSequenceListSize() - numAuthorized));

        // The name shown comes from the property book's object, with its tree prefix removed by
        // DirUtils.
        ObjectEntry objEntry = getDirPropertyBook().getNSObject().getObjectEntry();
        request.setAttribute("UserName", DirUtils.removeTreeFromFullName(
                objEntry.getRoot(), objEntry.getFullName()));
    }

    // //////////////////////////////////////////////////////////////////////////
    private boolean restrictSequences()
    {
        return m_restrictSequences;
    }

    // //////////////////////////////////////////////////////////////////////////
    private boolean getOrigRestrictSequences()
    {
        return m_origRestrictSequences;
    }

    // //////////////////////////////////////////////////////////////////////////
    private boolean showLoginDelay()
    {
        return m_showLoginDelay;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setShowLoginDelay(boolean bShowDelay)
    {
        m_showLoginDelay = bShowDelay;
    }

    // //////////////////////////////////////////////////////////////////////////
    private String getDefaultSequence()
    {
        return m_defaultSequence;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setDefaultSequence(String szSequence)
    {
        m_defaultSequence = szSequence;
    }

    // //////////////////////////////////////////////////////////////////////////
    private boolean hasData()
    {
        return m_haveData;
    }

    // //////////////////////////////////////////////////////////////////////////
    private void setHasData(boolean bHaveData)
    {
        m_haveData = bHaveData;
    }

    // /////////////////////////////////////////////////////////////////////////
    private String getOrigDefaultSequence()
    {
        return m_origDefaultSequence;
    }

    // /////////////////////////////////////////////////////////////////////////
    private void setOrigDefaultSequence(String szOrigDefaultSequence)
    {
        m_origDefaultSequence = szOrigDefaultSequence;
    }

    // ///////////////////////////////////////////////////////////////////////////
    public final void setUIPage(UIPage uiPage)
    {
        // The page set here is the one commit later runs against the UIContext; leaving it null
        // makes commit do nothing.
        m_uiPage = uiPage;
    }
}
