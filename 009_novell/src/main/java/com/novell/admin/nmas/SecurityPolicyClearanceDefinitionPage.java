/*
 * Edits security clearances, each of which has a read label and a write label chosen from the
 * label list; clearances can be added or renamed and are written back through GamsBroker on
 * commit. show loads the clearances and their definitions once into SecurityClearance objects held
 * in m_allClearances, then publishes lists and selections as request attributes. cache applies the
 * combo-box choices to the current clearance, moves the selection and runs an add or rename.
 * commit validates, writes the changed entries and empties the cache so the next show reloads from
 * the directory. Every list getter and setter copies the list, so changes only stick after a set
 * call, although the SecurityClearance objects inside are shared between copies.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.japi.nmas.NMASUtil;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class SecurityPolicyClearanceDefinitionPage extends DirPropertyBookPage {

    /**
     * Lists start empty rather than null so readData's isEmpty test and the copying getters work
     * before any data is loaded; the resource bundle stays null until the first updateGamsBroker.
     */
    public SecurityPolicyClearanceDefinitionPage() {
        setGamsBroker(null);
        setCurrentClearance("");
        setRes(null);
        setClearanceList(new ArrayList(0));
        setAllClearances(new ArrayList(0));
        setLabelList(new ArrayList(0));
    }

    public void show(PropertyPageContext page) throws PageException {
        try {
            updateGamsBroker(page);
            readData(page);
        } catch (Exception e) {
            throw new PageException(e);
        }
    }

    private UIContext updateGamsBroker(TaskContext page) {
        UIContext uc = new UIContext("NMASResources", null, page);
        if (null == getGamsBroker()) {
            setGamsBroker(
                new GamsBroker(getDirPropertyBook().getNSObject(), uc));
            // The bundle is loaded only with the first broker, in the request's locale; its
            // gams.UNDEFINED_LABEL text marks an unassigned label everywhere below, so getRes has
            // no value before the first show or commit.
            setRes(ResourceBundle.getBundle("NMASResources", page.getLocale()));
        } else {
            getGamsBroker().setUIContext(uc);
        }
        return uc;
    }

    public void commit(PropertyPageContext page) throws PageException {
        // This runs first so the broker and bundle exist even when commit is the first call after
        // construction.
        updateGamsBroker(page);

        //Validate data before doing anything
        for (int clear = 0; clear < getAllClearances().size(); clear++) {
            SecurityClearance thisSec =
                (SecurityClearance)getAllClearances().get(clear);
            // A clearance in state 1 or 2 with either label still at the undefined marker stops
            // the whole commit before anything is written; it is made current so
            // setDisplayForClearance selects it if the page is shown again.
            int status = thisSec.getState();
            if ((1 == status || 2 == status)
                && ((thisSec.getReadLabel().equalsIgnoreCase(
                    getRes().getString("gams.UNDEFINED_LABEL"))
                    || thisSec.getWriteLabel().equalsIgnoreCase(
                        getRes().getString("gams.UNDEFINED_LABEL")))))
            {
                //Flag this clearance
                setCurrentClearance(thisSec.getName());
                throw new PageException("", "");
            }
        }

        //Finish committing
        for (int clear = 0; clear < getAllClearances().size(); clear++) {

            SecurityClearance thisSec =
                (SecurityClearance)getAllClearances().get(clear);
            int status = thisSec.getState();
            // State 1 entries are defined with their labels joined by a semicolon, e.g. read A and
            // write B give "A;B", and are then reset to state 0.
            if (1 == status) {
                getGamsBroker().defineHRL(
                    0,
                    1,
                    thisSec.getName(),
                    new StringBuffer()
                        .append(thisSec.getReadLabel())
                        .append(';')
                        .append(thisSec.getWriteLabel())
                        .toString());
                thisSec.setState(0);
            } else if (3 == status) {
                // State 3 entries pass their old name and current name to defineHRL with code 1
                // instead of a label pair; any other state, including 2, writes nothing in this
                // loop.
                getGamsBroker().defineHRL(
                    1,
                    1,
                    thisSec.getOldName(),
                    thisSec.getName());
                thisSec.setState(0);
            }
        }
        // Emptying the cache makes the next readData reload clearances and labels from the
        // directory instead of showing the local copies.
        setAllClearances(new ArrayList(0));
    }

    public void cache(PropertyPageContext page) throws PageException {
        HttpServletRequest req = page.getRequest();
        String action = req.getParameter("action");

        //Unconditionally caches selected combo box values
        SecurityClearance selSec = findSecurityClearanceObject(getCurrentClearance());
        if (null != selSec) {
            String readLab = req.getParameter("readLabel");
            String writeLab = req.getParameter("writeLabel");
            if (StringUtil.hasString(readLab))
                selSec.setReadLabel(readLab);
            if (StringUtil.hasString(writeLab))
                selSec.setWriteLabel(writeLab);
        }

        // The label values above belong to the clearance that was current when the page was drawn,
        // so they must be applied before the selection moves to the defaultClearance parameter; in
        // the other order one clearance's labels would be copied onto another.
        setCurrentClearance(req.getParameter("defaultClearance"));

        //Add or rename item
        if ("newClearance".equalsIgnoreCase(action)) {
            // A rejected name throws PageException here, after the label edits and the selection
            // change above have already been kept.
            newSecurityClearance(req.getParameter("clearanceName"));
        } else if ("renameClearance".equalsIgnoreCase(action)) {
            renameSecurityClearance(req.getParameter("clearanceName"));
        }

    }

    /**
     * Only the first show after construction or commit fetches from the directory; later shows
     * redisplay the cached, possibly edited, objects. If the directory holds no clearances, the
     * cache stays empty and every show fetches again.
     */
    protected void readData(PropertyPageContext page) {
        if (getAllClearances().isEmpty()) {
            setClearanceList(getGamsBroker().scanHRLs(1));

            List allClearances = getAllClearances();
            for (int clear = 0; clear < getClearanceList().size(); clear++) {
                List readWriteList =
                    getGamsBroker().getHRLDefinition(
                        (String)getClearanceList().get(clear),
                        1,
                        0,
                        true);
                // A definition with fewer than two entries is padded with empty labels so get(0)
                // and get(1) cannot fail.
                while (readWriteList.size() < 2) {
                    //clearance not assigned to a security label
                    readWriteList.add("");
                }
                // Clearances read from the directory start in state 0, which commit neither
                // validates nor writes.
                SecurityClearance clearNum =
                    new SecurityClearance(
                        (String)getClearanceList().get(clear),
                        (String)readWriteList.get(0),
                        (String)readWriteList.get(1),
                        0);
                // allClearances is a copy, so the new objects only reach the field through
                // setAllClearances below.
                allClearances.add(clearNum);
            }
            setAllClearances(allClearances);

            //set default selected clearance to first clearance in list.
            if (0 < getClearanceList().size())
                setCurrentClearance((String)getClearanceList().get(0));

            //set the readLabelList (same entries as labelList with UNDEFINED added)
            setLabelList(getGamsBroker().scanHRLs(0));
            // The undefined marker goes in at index 0, so real labels start at index 1;
            // populateWriteLabelComboBox relies on this when it starts its loop at 1.
            List tempLabels = getLabelList();
            tempLabels.add(0, getRes().getString("gams.UNDEFINED_LABEL"));
            setLabelList(tempLabels);
        }

        setDisplayForClearance(page);
    }

    private void setDisplayForClearance(PropertyPageContext page) {
        // The cast requires the framework to supply an I18NServletRequest.
        I18NServletRequest req = (I18NServletRequest) page.getRequest();

        //set clearance list and current item
        req.setAttribute("clearanceList", getClearanceList());
        // The selection is sent as an index into clearanceList, e.g. current B in [A, B] gives
        // "1", and a name not in the list gives "-1".
        req.setAttribute(
            "currentClearance",
            new StringBuffer()
                .append("")
                .append(getClearanceList().indexOf(getCurrentClearance()))
                .toString());

        //set the generic label list
        req.setAttribute("readLabelList", getLabelList());

        //Get the state of the current selection
        SecurityClearance selSec = findSecurityClearanceObject(getCurrentClearance());

        // These defaults cover the case where no clearance matches, such as an empty list, and
        // leave both boxes unselected and locked.
        req.setAttribute("selectedWriteLabel", "-1");
        req.setAttribute("selectedReadLabel", "-1");
        req.setAttribute("canModifyR", "false");
        req.setAttribute("canModifyW", "false");
        if (null != selSec) {
            //set seleced read in combo box
            req.setAttribute(
                "selectedReadLabel",
                new StringBuffer().append("").append(
                    getLabelList().indexOf(selSec.getReadLabel())).toString());

            //set list of write labes and select default
            populateWriteLabelComboBox(
                req,
                page,
                selSec.getReadLabel(),
                selSec.getWriteLabel());

            D.log(
                new StringBuffer()
                    .append("req.setParameter( \"selectedReadLabel\", ")
                    .append(selSec.getReadLabel())
                    .toString());
            D.log(
                new StringBuffer()
                    .append("req.setParameter( \"selectedWriteLabel\", ")
                    .append(selSec.getWriteLabel())
                    .toString());

            /*
             * Set the ability to modify combo boxes.  Note that the combo box
             * options are set regardless since they are dependent on other combo
             * box selections but cannot be modified/viewed unless enabled.
             */
            if (1 == selSec.getState()) {
                // Only state 1 clearances can be edited, and the write box unlocks only once a
                // real read label is chosen, because the write choices are derived from that read
                // label.
                req.setAttribute("canModifyR", "true");
                D.log("req.setParameter( \"canModifyR\", true");
                if (selSec
                    .getReadLabel()
                    .equals(getRes().getString("gams.UNDEFINED_LABEL"))) {
                    req.setAttribute("canModifyW", "false");
                    D.log("req.setParameter( \"canModifyW\", false");
                } else {
                    req.setAttribute("canModifyW", "true");
                    D.log("req.setParameter( \"canModifyW\", true");
                }
            } else {
                req.setAttribute("canModifyR", "false");
                req.setAttribute("canModifyW", "false");
                D.log("req.setParameter( \"canModifyR\", false");
                D.log("req.setParameter( \"canModifyW\", false");
            }
        }
    }

    /*
     * Sets the writable labels for the given read label and selects the
     * given write label.
     */
    private void populateWriteLabelComboBox(
        I18NServletRequest req,
        PropertyPageContext page,
        String readLabel,
        String writeLabel) {
        List writeToClearance = new ArrayList(10);

        // With the undefined read label the list stays empty, so no write label is offered at all.
        if (!readLabel.equalsIgnoreCase(
            getRes().getString("gams.UNDEFINED_LABEL"))) {
            // Select labels that compare as read or read-write to readLabel.
            // Index 0 holds the undefined label and is skipped.
            for (int i = 1; i < getLabelList().size(); i++) {
                String thisLab = (String)getLabelList().get(i);
                int thisCompare =
                    getGamsBroker().hrlCompare(
                        0,
                        readLabel,
                        0,
                        thisLab);
                if ((1 == thisCompare)
                    || (3 == thisCompare))
                    writeToClearance.add(thisLab);
            }
            //we always need to add the undefined label for the WriteLabelList
            writeToClearance.add(
                0,
                getRes().getString("gams.UNDEFINED_LABEL"));
        }

        //Set valid write labels for read label combo box
        req.setAttribute("writeLabelList", writeToClearance);

        // If the stored write label is not offered but real labels exist, index 1 (the first real
        // label) is preselected; e.g. [undefined, A, B] with write label C selects A. Otherwise
        // the index is sent as is, which is -1 for an empty list.
        if (-1 == writeToClearance.indexOf(writeLabel)
            && 1 < writeToClearance.size()
            ) {
            //Select next label since writeLabel is not in writeToClearance list
            req.setAttribute("selectedWriteLabel", "1");
        } else {
            //Current selected item is selected in combo box
            req.setAttribute(
                "selectedWriteLabel",
                new StringBuffer().append("").append(
                    writeToClearance.indexOf(writeLabel)).toString());
        }
    }

    /**
     * The name is trimmed and capped at MAX_NMAS_NAME_LENGTH (32 characters fail, 31 pass), then
     * checked by NMASUtil. It must also differ from existing clearances by exact case and from
     * every label ignoring case, including the undefined marker at index 0. Each failure throws an
     * empty PageException and adds nothing.
     */
    private void newSecurityClearance(String newClear) throws PageException {
        //ensure new clearance meets requirements
        newClear = newClear.trim();
        if(MAX_NMAS_NAME_LENGTH < newClear.length())
            throw new PageException("","");

        if(!NMASUtil.validNMASName(newClear))
            throw new PageException("","");

        //ensure the clearance doesn't already exist
        if(null != findSecurityClearanceObject(newClear))
            throw new PageException("","");

        //ensure the new clearance doesn't match a label.
        int labelCount = getLabelList().size();
        for (int lab = 0; lab < labelCount; lab++) {
            String labName = (String)getLabelList().get(lab);
            if (labName.equalsIgnoreCase(newClear))
                throw new PageException("","");
        }

        List allClearances = getAllClearances();
        // A new clearance starts in state 1 with both labels undefined, so commit refuses it until
        // both labels are set.
        allClearances.add(
            new SecurityClearance(
                newClear,
                getRes().getString("gams.UNDEFINED_LABEL"),
                getRes().getString("gams.UNDEFINED_LABEL"),
                1));
        setAllClearances(allClearances);
        List clearanceList = getClearanceList();
        // The name is appended without sorting, so it appears last in the drop-down.
        clearanceList.add(newClear);
        setClearanceList(clearanceList);

        //assign the current clearance to the newly added one
        setCurrentClearance(newClear);
    }

    /**
     * The name is used as given, without trimming; the same length, NMASUtil and duplicate tests
     * apply, and each failure leaves the clearance unchanged.
     */
    public void renameSecurityClearance(String newName) throws PageException{
        //Modify the security clearance Object
        SecurityClearance selClear = findSecurityClearanceObject(getCurrentClearance());

        //ensure new clearance meets requirements
        if(MAX_NMAS_NAME_LENGTH < newName.length())
            throw new PageException("","");

        if(!NMASUtil.validNMASName(newName))
            throw new PageException("","");

        //ensure the clearance doesn't already exist
        if(null != findSecurityClearanceObject(newName))
            throw new PageException("","");

        //change the name of the current clearance
        selClear.setName(newName);

        //Modify the clearance list
        List clearanceList = getClearanceList();
        // The entry is replaced at its index, so the clearance keeps its position in the list.
        clearanceList.set(clearanceList.indexOf(getCurrentClearance()), newName);
        setClearanceList(clearanceList);

        //Adjust the current clearance
        setCurrentClearance(newName);
    }

    /**
     * Matches names exactly and case-sensitively, stopping at the first hit; null means no
     * clearance has that name, which includes a null name.
     */
    private SecurityClearance findSecurityClearanceObject(String clearanceName) {
        SecurityClearance searchClear = null;

        //Search through Clearance objects for match
        for (
            int ii = 0;
            ii < getAllClearances().size() && null == searchClear;
            ii++) {
            SecurityClearance testClear =
                    (SecurityClearance) getAllClearances().get(ii);
            if (testClear.getName().equals(clearanceName))
                searchClear = testClear;
        }

        return searchClear;
    }

    public GamsBroker getGamsBroker() {
        return m_gamsBroker;
    }

    public final void setGamsBroker(GamsBroker gamsBroker) {
        m_gamsBroker = gamsBroker;
    }

    /**
     * Returns a copy, so callers that change the list must pass it back through setClearanceList.
     */
    public List getClearanceList() {
        return new ArrayList(m_clearanceList);
    }

    public final void setClearanceList(List clearanceList) {
        m_clearanceList = new ArrayList(clearanceList);
    }

    public List getAllClearances() {
        return new ArrayList(m_allClearances);
    }

    public final void setAllClearances(List allClearances) {
        m_allClearances = new ArrayList(allClearances);
    }

    public List getLabelList() {
        return new ArrayList(m_labelList);
    }

    public final void setLabelList(List labelList) {
        m_labelList = new ArrayList(labelList);
    }

    public String getCurrentClearance() {
        return m_currentClearance;
    }

    public final void setCurrentClearance(String currentClearance) {
        m_currentClearance = currentClearance;
    }

    public ResourceBundle getRes() {
        return m_res;
    }

    public final void setRes(ResourceBundle res) {
        m_res = res;
    }

    /**
     * Longest clearance name that newSecurityClearance and renameSecurityClearance accept.
     */
    public static final int MAX_NMAS_NAME_LENGTH = 31;

    private GamsBroker m_gamsBroker;
    private List m_clearanceList;
    private List m_allClearances;
    private List m_labelList;
    private String m_currentClearance;
    private ResourceBundle m_res;
}
