/*
 * Edits the list of categories of one kind, chosen by the Category URL parameter: Integrity
 * selects code 7 and any other value code 6 in every GamsBroker call. init records the kind, and
 * show loads the names once into CategoryData entries and publishes them as numbered request
 * attributes. cache applies the names posted back by position and appends any extra ones as new
 * entries. commit renames or defines the entries, then clears the list so the next show reloads.
 * getCategoryData returns the live list, so adding or clearing through it changes the field
 * directly.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.UIContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;

public class SecurityPolicyDefineCategoryPage extends DirPropertyBookPage {

    public SecurityPolicyDefineCategoryPage() {
        setSecurityPolicyObject(null);
    setCategory(null);
        setGamsBroker(null);
    }

    private NSObject getSecurityPolicyObject() {
        return m_securityPolicyObject;
    }

    private void setSecurityPolicyObject(NSObject securityPolicyObject) {
        m_securityPolicyObject = securityPolicyObject;
    }

    private String getCategory() {
        return m_category;
    }

    private void setCategory(String category) {
        m_category = category;
    }

    private GamsBroker getGamsBroker() {
        return m_gamsBroker;
    }

    private void setGamsBroker(GamsBroker gamsBroker) {
        m_gamsBroker = gamsBroker;
    }

    private List getCategoryData() {
        return m_categoryData;
    }

    private void setCategoryData(List categoryData) {
        m_categoryData = categoryData;
    }

    /**
     * The kind comes from the page's URL parameters; a missing parameter leaves it null, which
     * fails every Integrity test and so selects code 6.
     */
    public void init(TaskContext page, Document data) {
        setCategory(eMFrameUtils.getUrlParams(data).getProperty("Category"));
        super.init(page, data);
    }

    public void show(PropertyPageContext page) throws PageException {
        try {
            updateGamsBroker(page);
            D.log(
                new StringBuffer()
                    .append("Category is: ")
                    .append(getCategory())
                    .toString());
            readData(page);
        } catch (Exception e) {
            throw new PageException(e);
        }
    }

    /**
     * The first call also stores the directory object; later calls only give the existing broker a
     * fresh UIContext.
     */
    private UIContext updateGamsBroker(TaskContext page) {
        UIContext uc = new UIContext("NMASResources", null, page);
        if (null == getGamsBroker()) {
            setSecurityPolicyObject(getDirPropertyBook().getNSObject());
            setGamsBroker(
                new GamsBroker(getDirPropertyBook().getNSObject(), uc));
        } else
            getGamsBroker().setUIContext(uc);
        return uc;
    }

    public void commit(PropertyPageContext page) throws PageException {
        updateGamsBroker(page);

        for (int pos = 0; pos < getCategoryData().size(); pos++) {
            CategoryData curCat = (CategoryData) getCategoryData().get(pos);
            // A renamed category that was new still has isDirty true, but it is defined with
            // defineHRL under its current name rather than renamed.
            if (curCat.isDirty() && !curCat.isNew()) {
                //Need to modify existing entity
                if ("Integrity".equalsIgnoreCase(getCategory())) {
                    getGamsBroker().renameHRL(
                        7,
                        curCat.getOrigName(),
                        curCat.getName());
                } else {
                    getGamsBroker().renameHRL(
                        6,
                        curCat.getOrigName(),
                        curCat.getName());
                }
            } else if (curCat.isNew()) {
                //New category
                if ("Integrity".equalsIgnoreCase(getCategory())) {
                    getGamsBroker().defineHRL(
                        0,
                        7,
                        curCat.getName(),
                        "");
                } else {
                    getGamsBroker().defineHRL(
                        0,
                        6,
                        curCat.getName(),
                        "");
                }
            }
        }
        // Clearing the live list makes the next readData fetch names from the directory again,
        // including the entries just defined.
        getCategoryData().clear();
    }

    public void cache(PropertyPageContext page) throws PageException {
        String packedCat =
            page.getRequest().getParameter("categoryList");
        // Posted names are matched to entries by position, e.g. cached [A, B] and posted [A, C, D]
        // renames B to C and adds D as new, so the posted order must match the order shown.
        String[] catList = eMFrameUtils.unpack(packedCat, page);

        //modify cache entries
        for (int ii = 0; ii < getCategoryData().size(); ii++)
            ((CategoryData) getCategoryData().get(ii)).setNewName(catList[ii]);
        //possibly add new catagories
        for (int ii = getCategoryData().size(); ii < catList.length; ii++)
            getCategoryData().add(new CategoryData(catList[ii], true));
    }

    protected void readData(PropertyPageContext page) {
        // Names are loaded only when nothing is cached, so edits survive redisplay until commit
        // clears them.
        if (getCategoryData().isEmpty()) {
            List catList;
            if ("Integrity".equalsIgnoreCase(getCategory())) {
                catList = getGamsBroker().scanHRLs(7);
            } else {
                catList =
                    getGamsBroker().scanHRLs(
                        6);
            }

            for (int loc = 0; loc < catList.size(); loc++)
                getCategoryData().add(
                    new CategoryData((String)catList.get(loc), false));
        }

        I18NServletRequest req = (I18NServletRequest) page.getRequest();
        // Names are published as Category.0.Name, Category.1.Name and so on, using each entry's
        // current, possibly edited, name.
        for (int ii = 0; ii < getCategoryData().size(); ii++)
            req.setAttribute(
                new StringBuffer()
                    .append("Category.")
                    .append(ii)
                    .append(".Name")
                    .toString(),
                ((CategoryData) getCategoryData().get(ii)).getName());

        req.setAttribute(
            "CategoryCount",
            new StringBuffer().append("").append(getCategoryData().size()).toString());
        req.setAttribute("CategoryType", getCategory());
    }

    /**
     * Holds one category's original and current names, whether it was edited, and whether it was
     * added on the page rather than read from the directory.
     */
    private static class CategoryData {
        CategoryData(String name, boolean isNew) {
            m_categoryName = name;
            m_categoryNameOrig = name;
            m_isDirty = false;
            m_isNew = isNew;
        }

        /**
         * Dirty is recomputed against the original name on every call, so renaming back to the
         * original name clears it.
         */
        public void setNewName(String name) {
            m_categoryName = name;
            m_isDirty = (!m_categoryNameOrig.equals(m_categoryName));
        }

        public boolean isDirty() {
            return m_isDirty;
        }

        public boolean isNew() {
            return m_isNew;
        }

        public String getName() {
            return m_categoryName;
        }

        public String getOrigName() {
            return m_categoryNameOrig;
        }

        private String m_categoryName;
        private String m_categoryNameOrig;
        private boolean m_isDirty;
        private boolean m_isNew;
    }

    private NSObject m_securityPolicyObject;
    private String m_category;
    private GamsBroker m_gamsBroker;
    private List m_categoryData = new ArrayList(0);
}
