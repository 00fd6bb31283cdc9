package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InstallContainer extends InstallNode implements Cloneable, Serializable {
    final static long serialVersionUID = -8524535810734645381L;

    private static int adCounter = 0;

    private TranslatableString descriptiveName;
    private TranslatableString longDescription;
    private String bitmapFileName; // this is used only by containers
    private ProductLicenseProxy license; // The license/ProductLicense attached to this container
    private LinkArrayProxy children; // list of NNL links or child nodes
    private LinkArrayProxy parents; // list of NNL objects
    private LinkArrayProxy filters; // list of NFL objects
    private Ad ad;
    private long cumulativeDiskSpace;
    private int numberOfFiles;

    private transient long feProcessChildCnt = 0;

    private transient boolean gotFEProcessChildCnt = false;

    private transient String nodeID;

    private static ClassInfo[] attributeList = null;

    /**
     * Builds the shared attribute table lazily on first use; the order fixes the indexes used by
     * getAttrItem after the superclass entries.
     */
    private static void checkAndInitAttributeList() throws java.lang.ClassNotFoundException {
        if (attributeList == null) {
            BitSet b3 = new BitSet();
            BitSet b4 = new BitSet();
            b4.set(4);
            b3.set(3);
            int i = 0;
            attributeList = new ClassInfo[10];
            attributeList[i++] = new ClassInfo("descriptiveName",
                Class.forName("com.novell.application.install.TranslatableString"), null, null);
            attributeList[i++] = new ClassInfo("longDescription",
                Class.forName("com.novell.application.install.TranslatableString"), null, null);
            // Bit 4 marks the numeric attributes; both cumulativeDiskSpace and numberOfFiles carry
            // it.
            attributeList[i++] = new ClassInfo("cumulativeDiskSpace", Class.forName("java.lang.Long"),
                "Disk space in bytes", b4);
            // The attribute is published as imageFileName; setAttribute also accepts the older
            // bitmapFileName name, but getAttribute only answers to imageFileName.
            attributeList[i++] = new ClassInfo("imageFileName", Class.forName("java.lang.String"), null, null);
            attributeList[i++] = new ClassInfo("license",
                Class.forName("com.novell.application.install.ProductLicenseProxy"), null, null);
            ClassInfo nnlci = new ClassInfo(null, Class.forName("com.novell.application.install.NNLProxy"), null, null);
            attributeList[i++] = new ClassInfo("children", Class.forName("com.novell.application.install.LinkArray"),
                null, null, nnlci);
            ClassInfo pnnlci = new ClassInfo(null, Class.forName("com.novell.application.install.NNLProxy"), null, null);
            attributeList[i++] = new ClassInfo("parents", Class.forName("com.novell.application.install.LinkArray"),
                null, null, pnnlci);
            ClassInfo filteri = new ClassInfo(null, Class.forName("com.novell.application.install.NFL"), null, null);
            attributeList[i++] = new ClassInfo("filters", Class.forName("com.novell.application.install.LinkArray"),
                null, null, filteri);
            attributeList[i++] = new ClassInfo("ad", Class.forName("com.novell.application.install.Ad"), null, null);
            attributeList[i++] = new ClassInfo("numberOfFiles", Class.forName("java.lang.Integer"), null, b4);
        }
    }

    public int getAttrCount() throws java.lang.ClassNotFoundException {
        checkAndInitAttributeList();
        return (attributeList.length + super.getAttrCount());
    }

    /**
     * Indexes 0 to superCount-1 belong to the superclass and the next 10 to this class; anything
     * beyond returns null.
     */
    public ClassInfoProxy getAttrItem(int i) throws java.lang.ClassNotFoundException {
        checkAndInitAttributeList();
        int superCount = super.getAttrCount();
        if (i < superCount) {
            return super.getAttrItem(i);
        } else if (i < (superCount + attributeList.length)) {
            return attributeList[i - superCount];
        } else {
            return null;
        }
    }

    /**
     * Local names are checked first, so a local entry hides a superclass attribute of the same
     * name.
     */
    public ClassInfoProxy getAttrItem(String name) throws java.lang.ClassNotFoundException {
        checkAndInitAttributeList();
        for (int i = 0; i < attributeList.length; i++) {
            ClassInfo att = attributeList[i];
            if (att.getName().equals(name)) {
                return att;
            }
        }
        return super.getAttrItem(name);
    }

    public void setAttribute(String name, Object value) {
        if (name.equals("descriptiveName")) {
            this.descriptiveName = (TranslatableString) value;
        } else if (name.equals("longDescription")) {
            this.longDescription = (TranslatableString) value;
        } else if (name.equals("cumulativeDiskSpace")) {
            // Disk space and file counts are stored in the superclass rather than in the local
            // fields, which are only read as fallbacks.
            super.setFinalSize(((Long) value).longValue());
        } else if (name.equals("numberOfFiles")) {
            super.setNumberOfFiles(((Integer) value).intValue());
        } else if (name.equals("thisNodeNumberOfFiles")) {
            // Zeroing the local count stops getNumberOfFiles from copying it over the value set
            // here.
            this.numberOfFiles = 0;
            super.setNumberOfFiles(((Integer) value).intValue());
        } else if (name.equals("imageFileName")) {
            this.bitmapFileName = (String) value;
        } else if (name.equals("bitmapFileName")) { // for backwards compatibility with old format
            this.bitmapFileName = (String) value;
        } else if (name.equals("license")) {
            this.license = (ProductLicenseProxy) value;
        } else if (name.equals("children")) {
            // The empty LinkArray is replaced straight away by the passed value, so a null value
            // still leaves children null.
            if (getChildren() == null) {
                this.setChildren(new LinkArray());
            }
            setChildren((LinkArrayProxy) value);
        } else if (name.equals("parents")) {
            if (getParents() == null) {
                this.setParents(new LinkArray());
            }
            setParents((LinkArrayProxy) value);
        } else if (name.equals("filters")) {
            if (getFilters() == null) {
                this.setFilters(new LinkArray());
            }
            setFilters((LinkArrayProxy) value);
        } else if (name.equals("ad")) {
            this.ad = (Ad) value;
        } else {
            super.setAttribute(name, value);
        }
    }

    public Object getAttribute(String name) {
        if (name.equals("descriptiveName")) {
            return (this.descriptiveName);
        } else if (name.equals("longDescription")) {
            return (this.longDescription);
        } else if (name.equals("cumulativeDiskSpace")) {
            // A positive local disk-space value is moved into the superclass final size only while
            // that size is still 0, so an explicit size always wins.
            if (cumulativeDiskSpace > 0 && super.getFinalSize() == 0) {
                super.setFinalSize(cumulativeDiskSpace);
            }
            return (new Long(super.getFinalSize()));
        } else if (name.equals("numberOfFiles")) {
            return (new Integer(getNumberOfFiles()));
        } else if (name.equals("thisNodeNumberOfFiles")) {
            return (new Integer(getNumberOfFiles()));
        } else if (name.equals("imageFileName")) {
            return (this.bitmapFileName);
        } else if (name.equals("license")) {
            return (this.license);
        } else if (name.equals("children")) {
            return (getChildren());
        } else if (name.equals("parents")) {
            return (getParents());
        } else if (name.equals("filters")) {
            // Unlike children and parents this reads the field directly, so an override of
            // getFilters is bypassed here.
            return (this.filters);
        } else if (name.equals("ad")) {
            return (this.ad);
        } else {
            return (super.getAttribute(name));
        }
    }

    public InstallContainer() {
        setSelected(true);
        setDisplayable(false);
        setChildrenInclusive(true);
    }

    public void setProfile(Profile profile) throws ProfileException {
        super.setProfile(profile);

        long count;
        count = getFilterCnt();
        for (long i = 0; i < count; ++i) {
            NFL nfl = getNFL(i);
            nfl.setProfile(profile);
        }

        count = getParentCnt();
        for (long i = 0; i < count; ++i) {
            NNLProxy nnl = getParentNNL(i);
            nnl.setProfile(profile);
        }
    }

    public String getDescriptiveName() {
        String v = "";
        if (descriptiveName != null) {
            v = descriptiveName.getMessage();
        }
        return (v);
    }

    public void setDescriptiveName(String name) {
        if (name != null) {
            this.descriptiveName = new TranslatableString(name);
        }
    }

    public String getLongDescription() {
        String v = "";
        if (longDescription != null) {
            v = longDescription.getMessage();
        }
        return (v);
    }

    public void setLongDescription(String longDescription) {
        if (longDescription != null) {
            this.longDescription = new TranslatableString(longDescription);
        }
    }

    public void setCumulativeDiskSpace(long cumulativeDiskSpace) {
    }// ignore this right now

    public int getNumberOfFiles() {
        // The local count fills the superclass count only while this node's own count is 0.
        if (numberOfFiles > 0 && thisNodeNumberOfFiles == 0) {
            super.setNumberOfFiles(numberOfFiles);
        }
        return (super.getNumberOfFiles());
    }

    public void setNumberOfFiles(int numberOfFiles) {
    }// ignore this right now

    public String getBitmapFileName() {
        return (bitmapFileName);
    }

    public void setBitmapFileName(String bitmapFileName) {
        this.bitmapFileName = bitmapFileName;
    }

    public ProductLicenseProxy getLicense() {
        return (license);
    }

    public void setLicense(ProductLicenseProxy license) {
        this.license = license;
    }

    public Ad getAd() {
        return (ad);
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    /*
     * These are the relationship methods which modify the children and parents.
     */

    public boolean dbValidRelationship(InstallNodeProxy parent, InstallNodeProxy child) {
        if (parent instanceof InstallFile) {
            return false; // file can't be a parent
        }
        return (super.dbValidRelationship(parent, child));
    }

    /**
     * Container children get an NNL in both lists and bound to the profile; plain children are
     * stored directly and get a single parent field.
     */
    public void addRelationship(InstallNodeProxy parent, InstallNodeProxy child, NNLProxy clink) throws ProfileException {
        // verify that the parent is a container.
        if ((parent.isContainer()) == false) {
            Object args[] = { child.getIDName(), parent.getIDName() };
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            String errMsg = msgFile.getMessage("InstallContainer.ParentNotAContainer", args);
            throw new ProfileException(errMsg);
        }

        // if the parent is a container but there's no children, fix it up.
        if (parent.getChildren() == null) {
            parent.setChildren(new LinkArray());
        }

        if (child.isContainer()) {
            // if we're creating a new link - put together some defaults.
            NNLProxy cl;
            if (clink == null) {
                cl = new NNL();

                // a product child or a bundle parent makes the link optional
                if (child.isProduct() || parent.isBundle()) {
                    cl.setOptional();
                }
            } else {
                cl = clink;
            }
            cl.setParent(parent);
            cl.setChild(child);
            // The same NNL goes into both the parent's children and the child's parents, so both
            // sides must be updated together to stay consistent.
            parent.getChildren().add(cl);
            if (child.getParents() == null) {
                child.setParents(new LinkArray());
            }
            child.getParents().add(cl);
            // if this relation is being created in a database environment
            // load it into the persistence manager as a new object.
            {
                Profile profile = parent.getMyProfile();
                if (profile != null) {
                    profile.bindObject(cl);
                }
            }
        } else {
            // make sure we didn't get sent a parent link for non-container
            // children.
            if (clink != null) {
                Object args[] = { child.getIDName(), parent.getIDName() };
                PropertiesMsgFile msgFile = new PropertiesMsgFile();
                String errMsg = msgFile.getMessage("InstallContainer.NoNNLAllowed", args);
                throw new ProfileException(errMsg);
            }

            // a non-container child can have only one parent
            InstallNodeProxy currentParent = child.getParent();
            if (currentParent != null) {
                Object args[] = { child.getIDName(), parent.getIDName() };
                PropertiesMsgFile msgFile = new PropertiesMsgFile();
                String errMsg = msgFile.getMessage("InstallContainer.OnlyOneParentAllowed", args);
                throw new ProfileException(errMsg);
            }
            parent.getChildren().add(child);
            child.setParentVariable(parent);
        }

    }

    /**
     * A child that is not found returns quietly, so removing twice is harmless; the loop index is
     * reused to remove the matching entry.
     */
    public void removeRelationship(InstallNodeProxy parent, InstallNodeProxy child) throws ProfileException {
        // verify that the parent is a container.
        if ((parent.isContainer()) == false) {
            Object args[] = { child.getIDName(), parent.getIDName() };
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            String errMsg = msgFile.getMessage("InstallContainer.ParentNotAContainer", args);
            throw new ProfileException(errMsg);
        }

        // make sure we have that child and find its index in the list.
        long count = parent.getChildCnt();
        boolean foundit = false;
        long i;
        for (i = 0; i < count; ++i) {
            InstallNodeProxy n = parent.getChild(i);
            if (n == child) {
                foundit = true;
                break;
            }
        }

        // if we have this child, remove it.
        if (foundit == true) {
            // Removal is by index, so it only works while the children list keeps the same order
            // as getChild.
            parent.getChildren().remove((int) i);
        } else {
            return;
        }
        if (child.isContainer()) {
            count = child.getParentCnt();
            foundit = false;
            for (i = 0; i < count; ++i) {
                InstallNodeProxy n = child.getParent(i);
                if (n == parent) {
                    foundit = true;
                    break;
                }
            }

            if (foundit == true) {
                NNLProxy link = child.getParentNNL(i);
                child.getParents().remove((int) i);
                // The link's ends are cleared before deletion so that a stale reference to it
                // cannot reach either node.
                link.setParent(null);
                link.setChild(null);

                // if this relation is being deleted in a database environment
                // remove it from the persistence manager.
                {
                    Profile profile = parent.getMyProfile();
                    if (profile != null) {
                        profile.objDelete(link);
                    }
                }
            } else {
                return;
            }
        } else {
            child.setParentVariable(null);
        }
    }

    public long getChildCnt() {
        if (getChildren() == null) {
            return 0;
        }
        return (getChildren().size());
    }

    /**
     * Index i counts only displayable children; for example with children [hidden, shown, shown],
     * i = 1 returns the third child, and an index past the end returns null.
     */
    public InstallNodeProxy getDisplayableChild(long i) {
        // Must screen for non-displayable children.

        InstallNodeProxy p = null;
        NNLProxy link = null;
        long nonDisplayable = 0;

        if (getChildren() == null) {
            return null;
        }

        for (int x = 0; x < getChildCnt(); x++) {
            p = getChild(x);
            if (p.displayable()) {
                if (nonDisplayable == i) {
                    break; // have desired node
                } else {
                    nonDisplayable++;
                }
            }
            // Clearing p means that running off the end returns null instead of the last child
            // checked.
            p = null; // set to null in order not to return second 'hit' on relation
        }
        return (p);
    }

    public InstallNodeProxy getChild(long i) {
        if (getChildren() == null) {
            return null;
        }
        Object obj = getChildren().get((int) i);
        if (obj instanceof NNLProxy) {
            return (((NNLProxy) obj).getChild());
        }
        return ((InstallNodeProxy) obj);
    }

    public NNLProxy getChildNNL(long i) {
        NNLProxy p = null;
        if (getChildren() == null) {
            return null;
        }
        Object obj = getChildren().get((int) i);
        if (obj instanceof NNLProxy) {
            // Checked against NNLProxy but cast to NNL, so any other NNLProxy implementation fails
            // here with a ClassCastException.
            p = (NNL) obj;
        }
        return (p);
    }

    /**
     * getAChildCnt normalizes all the counting of children based on certain criteria.
     * 
     * @param which
     *            indicates which criteria to use; one of selected, changeable or displayable
     */
    public int getAChildCnt(int which) {
        int count = 0;
        for (long i = 0; i < getChildCnt(); i++) {
            boolean test = false;
            InstallNodeProxy p = getChild(i);
            switch (which) {
                case 0:
                    if (p.selected()) {
                        test = true;
                    }
                    break;
                case 1:
                    if (p.changeable()) {
                        test = true;
                    }
                    break;
                case 2:
                    if (p.displayable()) {
                        test = true;
                    }
                    break;
            }
            if (test) {
                count++;
            }
        }
        return (count);
    }

    /**
     * getAChild normalizes the fetching of children based on certain criteria and returns the one desired.
     * 
     * @param which
     *            one of selected, changeable or displayable.
     * @param num
     *            number of desired entry
     */
    public InstallNodeProxy getAChild(int num, int which) {
        int count = 0;
        InstallNodeProxy result = null;
        for (long i = 0; i < getChildCnt(); i++) {
            boolean test = false;
            InstallNodeProxy p = getChild(i);
            switch (which) {
                case 0:
                    if (p.selected()) {
                        test = true;
                    }
                    break;
                case 1:
                    if (p.changeable()) {
                        test = true;
                    }
                    break;
                case 2:
                    if (p.displayable()) {
                        test = true;
                    }
                    break;
            }
            if (test) {
                if (count == num) {
                    result = p;
                    break;
                }
                count++;
            }
        }
        return (result);
    }

    public int getSelectedChildCnt() {
        return (getAChildCnt(0));
    }

    public InstallNodeProxy getSelectedChild(int i) {
        return (getAChild(i, 0));
    }

    public int getDisplayableChildCnt() {
        return (getAChildCnt(2));
    }

    public InstallNodeProxy getDisplayableChild(int i) {
        return (getAChild(i, 2));
    }

    public boolean hasChangeableChildren() {
        return (getAChildCnt(1) > 0);
    }

    public long getParentCnt() {
        if (getParents() == null) {
            return 0;
        }
        return (getParents().size());
    }

    public InstallNodeProxy getParent(long i) {
        if (getParents() == null) {
            return null;
        }
        // Every parents entry is assumed to be an NNLProxy; only children may hold bare nodes.
        NNLProxy c = (NNLProxy) getParents().get((int) i);
        return (c.getParent());
    }

    public NNLProxy getParentNNL(long i) {
        if (getParents() == null) {
            return null;
        }
        NNLProxy c = (NNLProxy) getParents().get((int) i);
        return (c);
    }

    public NNLProxy getParentNNL(InstallNodeProxy p) {
        NNLProxy lnk = null;
        for (int x = 0; x < getParentCnt(); x++) {
            if (getParentNNL(x).getParent() == p) {
                lnk = getParentNNL(x);
                break;
            }
        }
        return (lnk);
    }

    public long getFilterCnt() {
        if (filters == null) {
            return (0L);
        }
        return (filters.size());
    }

    public NFL getNFL(long i) {
        if (filters == null) {
            return (null);
        }
        return ((NFL) filters.get((int) i));
    }

    /**
     * Throws if there are no filters, because getNFL returns null then.
     */
    public Filter getFilter(long i) {
        return (getNFL(i).getFilter());
    }

    /*
     * Adds an evaluating filter link for this node. The flags on the NFL tell which states of the node the filter
     * evaluation affects.
     */
    public void addFilterEvaluateLink(Filter filter, FilterItem fitem, boolean changeable, boolean selected,
        boolean displayable) throws InstallException {
        NFL l;

        // An evaluating link without a filter item is refused; only display links may omit one.
        if (fitem == null) {
            throw (new NullPointerException());
        }
        if (filters == null) {
            filters = new LinkArray();
        }
        l = new NFL();
        l.setFilter(filter);
        l.setNode(this);
        l.setFilterItem(fitem);
        if (changeable) {
            l.setAffectsChangeable();
        }
        if (selected) {
            l.setAffectsSelected();
        }
        if (displayable) {
            l.setAffectsDisplayable();
        }
        filters.add(l);
    }

    public void addFilterWithLink(Filter filter, NFL link) {
        if (filters == null) {
            filters = new LinkArray();
        }
        link.setFilter(filter);
        link.setNode(this);
        // The check runs after the link has already been pointed at this node, so a rejected link
        // is still modified.
        if (link.getFilterItem() == null && link.isDisplayable() == false) {
            throw (new NullPointerException());
        }
        filters.add(link);
    }

    /*
     * addFilterDisplayLink
     * 
     * Add a filter which causes a display, but no evaluation for this node.
     */
    public void addFilterDisplayLink(Filter filter) {
        if (filters == null) {
            filters = new LinkArray();
        }
        NFL l = new NFL();
        l.setFilter(filter);
        l.setNode(this);
        l.setDisplayable();
        filters.add(l);
    }

    public boolean hasDisplayableChildren() {
        return (getDisplayableChildCnt() > 0);
    }

    protected boolean checkForLocations(InstallLog il) {
        boolean good = true;
        if (getSourceLocation(true) == null) {
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            Object[] args = { getIDName(), this.getClass().getName() };
            il.writeLogFile(this, 1, 4, 3, msgFile.getMessage("InstallNodeProxy.NoSourceLocation", args));
            good = false;
        }
        if (getDestinationLocationCnt(true) == 0) {
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            Object[] args = { getIDName(), this.getClass().getName() };
            il.writeLogFile(this, 1, 4, 3, msgFile.getMessage("InstallNode.NoDestinationLocation", args));
            good = false;
        }
        return (good);
    }

    /*
     * DataBase Methods
     */

    /*
     * dbRemove should be called for all InstallNode and InstallObject Proxies when their association with an IP is to be
     * terminated.
     */
    public boolean dbRemove(InstallLog il) {
        // The name and description setters ignore null, so these two calls leave descriptiveName
        // and longDescription unchanged.
        setDescriptiveName(null);
        setLongDescription(null);
        setLicense(null);
        setAd(null);
        NFL[] nfls;
        int nnlCnt = 0;
        try {
            // Delete all upward relations; go backwards since each removal shrinks the list
            if (getParents() != null) {
                for (int y = (int) getParentCnt() - 1; y >= 0; y--) {
                    removeRelationship(getParent(y), this);
                }
                getParents().removeAll();
                setParents(null);
            }

            // delete all downward relations
            if (getChildren() != null) {
                // Same backward walk for children; for container children removeRelationship also
                // detaches the NNL and deletes it from the profile when one is bound.
                for (int x = (int) getChildCnt() - 1; x >= 0; x--) {
                    removeRelationship(this, getChild(x));
                }
                getChildren().removeAll();
                setChildren(null);
            }
            // The filter links are copied out only to be nulled again; the list itself is emptied
            // and dropped so the node no longer refers to its NFLs.
            if (filters != null) {
                nnlCnt = (int) getFilterCnt();
                nfls = new NFL[nnlCnt];
                for (int z = 0; z < nnlCnt; z++) {
                    nfls[z] = getNFL(z);
                }
                filters.removeAll();
                filters = null;
                for (int z = 0; z < nfls.length; z++) {
                    nfls[z] = null;
                }
            }
        } catch (ProfileException pe_) {
            pe_.printStackTrace();
            return (false);
        }

        // Everything is out of the way, delete me
        return (super.dbRemove(il));
    }

    public boolean dbValidate(InstallLog il) {
        return (super.dbValidate(il));
    }

    /**
     * nodeAnalyze Containers currently do a license check: the selected and changeable state follows whether a valid
     * license is installed.
     */
    public boolean nodeAnalyze() {
        // The license decides both selected and changeable, only when a license envelope exists;
        // otherwise the states are left as they are.
        if (license != null) { // only process the Container if it has a ProductLicense
            if (Driver.getInstance().getLicenseEnvelope() != null) { // only process the Container if there is a LicenseEnvelope object
                // mark the Container select/changeable state based on if it has a license installed
                if (license.hasAValidLicense() == false) {
                    setSelected(false);
                    setChangeable(false);
                } else {
                    setSelected(true);
                    setChangeable(true);
                }
            }
        }
        return preSelectionAnalyze();
    }

    /*
     * evaluateFilters first clears the states affected by each evaluating filter link and starts the filter, then lets
     * every filter evaluate its link, and finally ANDs together the evaluated bits of the filters whose evaluation has not
     * been read yet. If any bits were reported: 1 makes the node changeable, 4 displayable and 2 selected.
     */
    public boolean evaluateFilters() {
        long count = getFilterCnt();
        int evalBits = -1;
        int cur;
        Filter f;
        NFL nfl;

        // Turn off all interesting bits
        for (long x = 0; x < count; ++x) {
            nfl = getNFL(x);
            // Display-only links never take part in evaluation; they exist only to register panels
            // and to save settings to the response file.
            if (nfl.isDisplayable()) {
                continue;
            }
            if (nfl.affectsSelected()) {
                selected();
                setSelected(false);
            }
            if (nfl.affectsChangeable()) {
                setChangeable(false);
            }
            if (nfl.affectsDisplayable()) {
                displayable();
                setDisplayable(false);
            }
            nfl.getFilter().startEvaluate();
        }

        // Run all of the filters turning their flags on and off
        for (long x = 0; x < count; ++x) {
            nfl = getNFL(x);
            if (nfl.isDisplayable()) {
                continue;
            }
            nfl.getFilter().evaluateNFL(nfl);
        }

        // Run all filters one more time - look at their results this time
        for (long x = 0; x < count; ++x) {
            nfl = getNFL(x);
            if (nfl.isDisplayable()) {
                continue;
            }
            f = getFilter(x);
            if (f.haveReadEvaluation()) {
                continue;
            }
            cur = f.getEvaluatedBits();
            evalBits &= cur;
        }
        /*
         * Now apply the found filter bits to the node
         */
        if (evalBits != -1) {

            ToolKit.getDefaultToolKit().getCurrentSection();
            ToolKit.getDefaultToolKit().getCustomChoicePanel();
            boolean changesSelectable = false;
            boolean nodesSelectable = false;

            // A bit survives only if every reporting filter set it; for example results of 5 (1|4)
            // and 3 (1|2) AND to 1, so the node becomes changeable but neither displayable nor
            // selected.
            if ((evalBits & 1) != 0) {
                setChangeable(true);
            }
            if ((evalBits & 4) != 0) {
                setDisplayable(true);
                nodesSelectable = true;
            }
            if ((evalBits & 2) != 0) {
                setSelected(true);
                changesSelectable = true;
            }
        }
        /*
         * Indicate success
         */
        return (true);
    }

    /**
     * register the displayable filters of this node with the Wizard/Panel manager.
     */
    public void registerFilterPanels(PanelManager pm) {
        long count = getFilterCnt();
        for (long x = 0; x < count; ++x) {
            NFL nfl = getNFL(x);
            if (nfl.isDisplayable()) {
                // the Filter does the work of registering itself with the PanelManager
                if (Driver.getInstance().getDBVersion() == 141) {
                    nfl.getFilter().registerPanels(pm, (int) x, "pre" + getIDName());
                } else {
                    nfl.getFilter().registerPanels(pm, (int) x, getIDName());
                }
            }
        }
    }

    /**
     * register the ProductLicense of this node with the Wizard/Panel manager.
     */
    public void registerLicensePanels(PanelManager pm) {
        if (license != null) {
            // the ProductLicense does the work of registering itself with the PanelManager
            if (Driver.getInstance().getDBVersion() == 141) {
                license.registerPanels(pm, 0, "pre" + getIDName());
            } else {
                license.registerPanels(pm, 0, getIDName());
            }
        }
    }

    /**
     * interviewComplete
     * 
     * @exception InstallException
     */
    public void interviewComplete() throws InstallException {
        super.interviewComplete();
        long count = getFilterCnt();
        for (long x = 0; x < count; ++x) {
            NFL nfl = getNFL(x);
            if (nfl.isDisplayable()) {
                nfl.getFilter().saveSettingsToResponseFile();
            }
        }
        if (license != null) { // we need to save the settings of the ProductLicense as well
            license.saveSettingsToResponseFile();
        }
    }

    /*
     * Returns an ID for GUI purposes; defaults to the IDName.
     */
    public String getNodeID() {
        // An empty or unset ID falls back to the IDName and is then cached in the transient field.
        if (nodeID == null || nodeID.equals("")) {
            nodeID = getIDName();
        }
        return (nodeID);
    }

    public boolean hasLicense() {
        return (license != null);
    }

    public void resetFilters(int modes) {
    }

    public void resetLicense(int modes) {
    }

    /**
     * Tell the caller which picture I want to use. Default to my parent's picture if I have no bitmap of my own.
     * 
     * @return String - the name of the .GIF or null if no defined image.
     */
    public String getImage() {
        if (bitmapFileName != null) {
            return (bitmapFileName);
        } else if (getParentCnt() > 0) {
            // Only the first parent is asked, and it may in turn fall back to its own parent.
            InstallNodeProxy parent = getParent(0);
            return (parent.getImage());
        } else {
            return (null);
        }
    }

    public InstallObjectProxy serialClone() {
        // If we have already made a serialized clone, return it
        if (serialIpObject != null) {
            return (serialIpObject);
        }
        // Otherwise, create the serialized version, fill in the attributes
        // and the custom installation format data, and remember it.
        IpInstallContainer proxy = new IpInstallContainer();
        fillAttributes(proxy);
        serializeCustom(proxy);
        serialIpObject = proxy;
        return (proxy);
    }

    public void fillAttributes(InstallNodeProxy proxy) {
        try {
            // Get all the fields from the super-class
            super.fillAttributes(proxy);

            // Begin Containers modifications ************************************************************
            InstallObjectProxy l;
            l = getLicense();
            if (l != null) {
                proxy.setLicense((ProductLicenseProxy) l.serialClone());
            }

            // First, create serialized clones of the children, saving them in
            // vectors along with the flags of their links.
            long childcnt = getChildCnt();
            Vector children = new Vector((int) childcnt);
            Vector nnls = new Vector((int) childcnt);

            for (long i = 0; i < childcnt; ++i) {
                // Save off the bit flags to put into the new link
                InstallObjectProxy mylink = getChild(i);
                InstallObjectProxy nnl = getChildNNL(i);
                if (nnl != null) {
                    // A plain (non-NNL) child records null here, so the later loop adds it to the
                    // proxy without a link, which keeps non-container children linkless.
                    nnls.addElement((BitSet) nnl.getAttribute("flags"));
                } else {
                    nnls.addElement(null);
                }
                InstallObjectProxy ipchild = mylink.serialClone();
                children.addElement((InstallNodeProxy) ipchild);
            }

            // Drop all the children, going backwards since each removal
            // shrinks the list.
            for (long i = childcnt; i > 0; --i) {
                removeRelationship(this, getChild(i - 1));
            }

            childcnt = children.size();

            for (int i = 0; i < childcnt; ++i) {
                IpNNL ipnnl = null;
                // If we originally had an NNL, add one
                BitSet flags = (BitSet) nnls.elementAt(i);
                if (flags != null) {
                    ipnnl = new IpNNL();
                }
                // The IpNNL is attached before its flags are set; passing null for a non-container
                // child is required, since addRelationship rejects a link for one.
                proxy.addRelationship(proxy, (InstallNodeProxy) children.elementAt(i), ipnnl);
                // If we made an NNL with flags, add them to the NNL
                if (flags != null) {
                    ipnnl.setAttribute("flags", (BitSet) nnls.elementAt(i));
                }
            }

            // Filters are not serialized in IP form, so flush them from the proxy.
            proxy.setFilters(null);

            // End Containers modifications *****************************************************************

            // Finish up attributes sent over from the super-class code.
            proxy.setDescriptiveName(getDescriptiveName());
            proxy.setLongDescription(getLongDescription());
            proxy.setBitmapFileName(getBitmapFileName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * This function makes a clone of the InstallNodeProxy object.
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy shares no license, links or filters with the source and starts with no
        // relationships; text fields are rebuilt from the current messages.
        InstallContainer copy = (InstallContainer) super.clone();
        copy.setLicense(null);
        copy.setChildren(null);
        copy.setParents(null);
        copy.setFilters(null);
        // getDescriptiveName returns "" rather than null when unset, so the copy gets a
        // TranslatableString built from an empty message.
        copy.setDescriptiveName(getDescriptiveName());
        copy.setLongDescription(getLongDescription());
        copy.setBitmapFileName(getBitmapFileName());
        return (copy);
    }

    public String getHelp() {
        return "choice.html";
    }

    public void gcChildren() {
        if (children != null) {
            children.gcLinks();
        }
    }

    public void postRead() {
    }

    /**
     * Custom deserialization hook: the transient fields come back at their defaults, so the GUI
     * node ID is rebuilt from the IDName on the next getNodeID call and the filter-child count
     * starts at 0 again.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {
        in.defaultReadObject();
        if (!gethashstate()) {
        }
        postRead();
    }

    // Miscellaneous Utility Methods
    public boolean isContainer() {
        return (true);
    }

    public LinkArrayProxy getChildren() {
        return children;
    }

    public void setChildren(LinkArrayProxy children) {
        this.children = children;
    }

    public LinkArrayProxy getParents() {
        return parents;
    }

    public void setParents(LinkArrayProxy parents) {
        this.parents = parents;
    }

    public LinkArrayProxy getFilters() {
        return filters;
    }

    public void setFilters(LinkArrayProxy filters) {
        this.filters = filters;
    }

    public void sortChildren() {
        // get the children in a vector
        LinkArrayProxy childrens = getChildren();
        int count = (int) getChildCnt();
        Vector children = new Vector(count);
        for (int i = 0; i < count; i++) {
            children.addElement(childrens.get(i));
        }
        // sort the children
        for (int j = 0; j < count; j++) {
            int swapped = 0;
            for (int i = 0; i < (count - 1); i++) {
                Object o1 = children.elementAt(i);
                Object o2 = children.elementAt(i + 1);
                if ((o1 instanceof NNLProxy) && (o2 instanceof NNLProxy)) {
                    NNL nnl1 = (NNL) o1;
                    NNL nnl2 = (NNL) o2;
                    InstallNodeProxy child1 = nnl1.getChild();
                    InstallNodeProxy child2 = nnl2.getChild();
                    if ((child1 instanceof InstallObject) && (child2 instanceof InstallObject)) {
                        if (((InstallObject) child1).getChildOrder() > ((InstallObject) child2).getChildOrder()) {
                            // do a swap
                            logit(" making a switch with " + getName());
                            swapped = 1;
                            children.setElementAt(o2, i);
                            children.setElementAt(o1, i + 1);
                        } else {
                            logit("children were in order " + getName());
                            InstallObject io1 = (InstallObject) child1;
                            InstallObject io2 = (InstallObject) child2;
                            logit("child1=" + io1.getChildOrder() + " " + io1.getName() + " child2=" + io2.getChildOrder()
                                + " " + io2.getName());
                        }
                    } else {
                        logit("children were not installobject " + getName());
                    }
                } else {
                    logit("children were not NNLs " + getName());
                }
            }
            if (swapped == 0) {
                break;
            }
        }
        // now that they are sorted, empty the array and add back in the order
        // wanted
        LinkArrayProxy c = childrens;
        if (c != null) {
            // The same LinkArray is refilled in sorted order, so anyone holding a reference sees
            // the new order.
            c.removeAll();
            for (int i = 0; i < count; i++) {
                c.add(children.elementAt(i));
            }
            setChildren(c);
        }
    }

    public void logit(String s) {
    }

    public JPanel getSummaryPanel() {
        JPanel lo = null;
        long diskSpace = getCumulativeDiskSpace();
        String s;
        PropertiesMsgFile msgFile = new PropertiesMsgFile();
        // Non-positive disk space shows a blank label instead of "0 MB".
        if (diskSpace > 0) {
            // There is disk space.
            s = Util.formatMB(diskSpace);

            s += " " + msgFile.getMessage("MB");
        } else {
            s = " ";
        }
        lo = new ListObject(this, getDescriptiveName(), s);
        return (lo);
    }

    static class ListObject extends JPanel {
        private final InstallContainer installContainer;

        public ListObject(InstallContainer ia, String name, String diskSpace) {
            installContainer = ia;
            // Get the image
            Image image = null;
            ZipImage imageGetter = new ZipImage();
            image = imageGetter.getImage("prdct.gif");

            // layout
            setLayout(new BorderLayout(6, 6));
            // First put the image into a JPanel and add it
            FeImagePanel logo = new FeImagePanel(image);
            JPanel imageView = new JPanel();
            imageView.setLayout(new BorderLayout());
            imageView.add(logo, BorderLayout.NORTH);
            add(imageView, BorderLayout.WEST);

            MultiLineFocusLabel a = new MultiLineFocusLabel(name);
            a.setFont(Driver.getInstance().getFont());

            JLabel b = new JLabel(diskSpace);
            b.setFont(Driver.getInstance().getFont());
            add(a, BorderLayout.CENTER);
            add(b, BorderLayout.EAST);
        }
    }
}
