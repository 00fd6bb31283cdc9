/*
 * Builds a read-only grid of clearances against labels for a property page. On each show,
 * updateGamsBroker creates the GamsBroker from the book's directory object the first time and
 * afterwards only gives the existing broker a fresh UIContext. readData then fetches the lists
 * scanned with codes 1 and 0, sorts them, and hands off to outputDataForClearances. That method
 * compares every clearance/label pair and writes the results into request attributes whose names
 * carry the two indices. The two list fields are shared state that is refilled on every show.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.UIContext;

import java.util.Collections;
import java.util.List;

public class SecurityPolicyClearanceAccessPage extends DirPropertyBookPage {

    /**
     * All three fields start null; the broker is built in updateGamsBroker and the lists in
     * readData, so readData and outputDataForClearances depend on show having run updateGamsBroker
     * first.
     */
    public SecurityPolicyClearanceAccessPage() {
        setGamsBroker(null);
        setClearanceList(null);
        setLabelList(null);
    }

    private GamsBroker getGamsBroker() {
        return m_gamsBroker;
    }

    private void setGamsBroker(GamsBroker gamsBroker) {
        m_gamsBroker = gamsBroker;
    }

    private List getClearanceList() {
        return m_clearanceList;
    }

    private void setClearanceList(List clearanceList) {
        m_clearanceList = clearanceList;
    }

    private List getLabelList() {
        return m_labelList;
    }

    private void setLabelList(List labelList) {
        m_labelList = labelList;
    }

    /**
     * Any failure while building the context or reading data, checked or not, is wrapped in a
     * PageException for the framework.
     */
    public void show(PropertyPageContext page) throws PageException {
        try {
            UIContext uc = updateGamsBroker(page);
            readData(uc);
        } catch (Exception e) {
            throw new PageException(e);
        }
    }

    /**
     * Reusing the broker keeps one broker for the page's life while each request still gets its
     * own UIContext; the context is returned so readData can write attributes into its request.
     */
    private UIContext updateGamsBroker(TaskContext page) {
        UIContext uc = new UIContext("NMASResources", null, page);
        if (null == getGamsBroker())
            setGamsBroker(
                    new GamsBroker(getDirPropertyBook().getNSObject(), uc));
        else
            getGamsBroker().setUIContext(uc);
        return uc;
    }

    protected void readData(UIContext uc) {
        // Code 1 fills the row list and code 0 the column list; hrlCompare below is called with
        // the same two codes in the same order.
        setClearanceList(getGamsBroker().scanHRLs(1));
        setLabelList(getGamsBroker().scanHRLs(0));
        // Sorting is done in place on the stored lists, so attribute indices follow sorted order;
        // the entries must be mutually comparable and are later cast to String.
        Collections.sort(getClearanceList());
        Collections.sort(getLabelList());
        outputDataForClearances(uc);
    }

    private void outputDataForClearances(UIContext uc) {
        HttpRequest req = uc.getRequest();
        // Attribute names encode positions, e.g. the third clearance is published as
        // Clearance2Name.
        for (int clear = 0; clear < getClearanceList().size(); clear++) {
            req.setAttribute(
                new StringBuffer()
                .append("Clearance")
                .append(clear)
                .append("Name")
                .toString(),
                getClearanceList().get(clear));
            for (int lab = 0; lab < getLabelList().size(); lab++) {
                String labName = (String)getLabelList().get(lab);

                //find out lab access to clear
                int labAccess =
                    getGamsBroker().hrlCompare(
                        1,
                        (String)getClearanceList().get(clear),
                        0,
                        labName);
                // For clearance 2 and label 1 this writes Label_2_1_Name, and the switch below
                // writes Label_2_1_Access.
                req.setAttribute(
                    new StringBuffer()
                    .append("Label_")
                    .append(clear)
                    .append('_')
                    .append(lab)
                    .append("_Name")
                    .toString(),
                    labName);
                // hrlCompare result 1 maps to R, 3 maps to RW, and every other value, such as 0 or
                // 2, maps to None.
                switch (labAccess) {
                    case 1 :
                        req.setAttribute(
                            new StringBuffer()
                            .append("Label_")
                            .append(clear)
                            .append('_')
                            .append(lab)
                            .append("_Access")
                            .toString(),
                            "R");
                        D.log(
                            new StringBuffer().append(labName).append(
                                " has Read Only access").toString());
                        break;
                    case 3 :
                        req.setAttribute(
                            new StringBuffer()
                            .append("Label_")
                            .append(clear)
                            .append('_')
                            .append(lab)
                            .append("_Access")
                            .toString(),
                            "RW");
                        D.log(
                            new StringBuffer().append(labName).append(
                                " has Read and Write access").toString());
                        break;
                    default :
                        req.setAttribute(
                            new StringBuffer()
                            .append("Label_")
                            .append(clear)
                            .append('_')
                            .append(lab)
                            .append("_Access")
                            .toString(),
                            "None");
                        D.log(
                            new StringBuffer().append(labName).append(
                                " has No access").toString());
                        break;
                }
            }
            // Each row gets its own CountLabel entry, but every row holds the same total label
            // count as a string, e.g. 4 labels give "4".
            req.setAttribute(
            new StringBuffer()
            .append("CountLabel")
            .append(clear)
            .toString(),
                new StringBuffer().append(
                    "").append(
                    getLabelList().size()).toString());
        }
        // ClearanceCount tells the page how many Clearance<n>Name rows exist; it is "0" when the
        // scan returns an empty list.
        req.setAttribute(
            "ClearanceCount",
            new StringBuffer().append("").append(getClearanceList().size()).toString());
    }

    private GamsBroker m_gamsBroker;
    private List m_clearanceList;
    private List m_labelList;
}
