/*
 * Holds one role's attributes and category names, and getParameters turns the attributes into one
 * semicolon-separated parameter string. Scalar fields start as empty strings and are filled
 * through setters; getParameters includes each one only when it is non-empty, in a fixed order.
 * When checkForUpdate is "yes" in any case, the reported version goes through VersionInfo with its
 * build set to 1. Categories are plain strings, added one at a time or replaced all at once from a
 * comma-separated request value.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.VersionInfo;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

public class RoleClassObject implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final String INITIAL_STRING = "";
    private static final String INITIAL_VERSION = "";
    private String theName;
    private String displayNameKey;
    private String descData;
    private String descKeyData;
    private String resourceBundle;
    private String version;
    private String order;
    private String miscData;
    private Element rbsXMLInfo;
    /**
     * Vector of JDOM Elements appended by addAuthAssignmentElement; it can hold any number of
     * them.
     */
    private Vector authAssignmentElement;
    /**
     * Holds category names as Strings. getCategoryList copies them into a String[], so any other
     * element type would make that copy fail.
     */
    private Vector categoryList;
    private String moduleID;
    private String expiredVersion;
    private String initialVersion;
    /**
     * Collects key=value pairs joined by semicolons; it only grows, because setExtraParamData
     * appends.
     */
    private StringBuffer extraParamData;
    private String checkForUpdate;
    private String iManagerVersion;

    /**
     * Fields start as empty strings because getParameters calls length() on most of them directly;
     * setting one of those fields to null makes getParameters throw NullPointerException.
     */
    public RoleClassObject() {
        this.theName = "";
        this.displayNameKey = "";
        this.descData = "";
        this.descKeyData = "";
        this.resourceBundle = "";
        this.version = "";
        this.miscData = "";
        this.order = "";
        this.rbsXMLInfo = null;
        this.authAssignmentElement = new Vector();
        this.categoryList = new Vector();
        this.moduleID = "";
        this.expiredVersion = "";
        this.initialVersion = "";

        this.extraParamData = new StringBuffer();
        this.checkForUpdate = "";
        this.iManagerVersion = "";
    }

    public void setName(String name) {
        this.theName = name;
    }

    public String getName() {
        return this.theName;
    }

    public void setDescData(String desc) {
        this.descData = desc;
    }

    public String getDescData() {
        return this.descData;
    }

    public String getDescKeyData() {
        return this.descKeyData;
    }

    public void setDescKeyData(String descKey) {
        this.descKeyData = descKey;
    }

    public String getDisplayNameKey() {
        return this.displayNameKey;
    }

    public void setDisplayNameKey(String key) {
        this.displayNameKey = key;
    }

    /**
     * Builds entries in this order: resource bundle, expired version, required version, version,
     * display-name key, description key, order, misc data, module, iManager version, extra params.
     * An empty field is skipped, and a semicolon goes before every entry except the first. For
     * example, resourceBundle "res" and order "2" with everything else empty give
     * "resource-properties-file=res;order=2".
     */
    public String getParameters() {
        StringBuffer strBuffer = new StringBuffer();

        if (this.resourceBundle.length() > 0) {
            strBuffer.append(new StringBuffer().append("resource-properties-file=").append(this.resourceBundle).toString());
        }
        if (this.expiredVersion.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("expired-version=").append(this.expiredVersion).toString());
        }
        if (this.initialVersion.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("required-version=").append(this.initialVersion).toString());
        }
        // Uses getVersion rather than the raw field, so checkForUpdate can change the value
        // written here.
        if (getVersion().length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("version=").append(getVersion()).toString());
        }
        if (this.displayNameKey.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("display-name-key=").append(this.displayNameKey).toString());
        }
        if (this.descKeyData.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("description-key=").append(this.descKeyData).toString());
        }
        if (this.order.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("order=").append(this.order).toString());
        }
        // Misc data is appended raw, with no key of its own; any separators inside it pass through
        // unchanged.
        if (this.miscData.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(this.miscData);
        }
        if (this.moduleID.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("module=").append(this.moduleID).toString());
        }
        if (this.iManagerVersion.length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(new StringBuffer().append("last-updated-by-imanager-version=").append(this.iManagerVersion).toString());
        }
        if (getExtraParamData().length() > 0) {
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(getExtraParamData());
        }
        return strBuffer.toString();
    }

    public void setResourceBundle(String bundle) {
        this.resourceBundle = bundle;
    }

    public String getResourceBundle() {
        return this.resourceBundle;
    }

    public void setVersion(String ver) {
        this.version = ver;
    }

    /**
     * If checkForUpdate equals "yes" ignoring case, the stored version is parsed by VersionInfo,
     * its build is set to 1, and the rebuilt string is returned; otherwise the stored string is
     * returned as is. The field itself is not changed either way.
     */
    public String getVersion() {
        String ver = this.version;

        if (this.checkForUpdate.equalsIgnoreCase("yes")) {
            VersionInfo versionInfo = new VersionInfo(ver);
            versionInfo.setBuild(new Integer(1));
            ver = versionInfo.getVersionString();
        }
        return ver;
    }

    public void setMiscData(String misc) {
        this.miscData = misc;
    }

    /**
     * Concatenates with no separator, so adding "a=1" and then "b=2" gives "a=1b=2".
     */
    public void addMiscData(String misc) {
        this.miscData = this.miscData.concat(misc);
    }

    public String getMiscData() {
        return this.miscData;
    }

    public void setRBSXMLInfo(Element element) {
        this.rbsXMLInfo = element;
    }

    public Element getRBSXMLInfo() {
        return this.rbsXMLInfo;
    }

    public void addAuthAssignmentElement(Element element) {
        this.authAssignmentElement.add(element);
    }

    /**
     * Returns null rather than an empty array when nothing was added; otherwise returns a new
     * array in insertion order that holds the same Element objects.
     */
    public Element[] getAuthAssignmentElement() {
        if (this.authAssignmentElement.size() == 0) {
            return null;
        }
        Element[] elements = new Element[this.authAssignmentElement.size()];
        this.authAssignmentElement.copyInto(elements);
        return elements;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return this.order;
    }

    public void addCategory(String category) {
        this.categoryList.addElement(category);
    }

    /**
     * Removes only the first equal entry. A null argument throws NullPointerException once the
     * list is non-empty.
     */
    public void removeCategory(String role) {
        for (int i = 0; i < this.categoryList.size(); i++) {
            if (role.equals(this.categoryList.elementAt(i))) {
                this.categoryList.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Returns the live Vector, so changes made through it alter this role's categories.
     */
    public Vector getCategories() {
        return this.categoryList;
    }

    public String[] getCategoryList() {
        if (this.categoryList.size() == 0) {
            return null;
        }
        String[] elements = new String[this.categoryList.size()];
        this.categoryList.copyInto(elements);
        return elements;
    }

    /**
     * Replaces all categories with the comma-separated tokens of the first argument, each passed
     * through eMFrameUtils.urlDecode with the request's character encoding. StringTokenizer skips
     * empty tokens, so "a,,b" gives two entries and "" leaves the list empty. A null string fails
     * in the tokenizer constructor, before the old list is cleared.
     */
    public void setCategoryListWithCommaDelimitedString(String role, HttpServletRequest req) {

        StringTokenizer stringTokenizer = new StringTokenizer(role, ",");
        this.categoryList.removeAllElements();

        for (; stringTokenizer.hasMoreTokens();) {
            this.categoryList.addElement(eMFrameUtils.urlDecode(stringTokenizer.nextToken(), req.getCharacterEncoding()));
        }
    }

    public void setModuleID(String id) {
        this.moduleID = id;
    }

    public String getModuleID() {
        return this.moduleID;
    }

    public void setExpiredVersion(String ver) {
        this.expiredVersion = ver;
    }

    public String getExpiredVersion() {
        return this.expiredVersion;
    }

    public void setInitialVersion(String ver) {
        this.initialVersion = ver;
    }

    public String getInitialVersion() {
        return this.initialVersion;
    }

    /**
     * Appends rather than replaces: calls with ("a","1") and then ("b","2") leave "a=1;b=2", and
     * repeating a key adds a second entry.
     */
    public void setExtraParamData(String key, String value) {
        if (this.extraParamData.length() > 0) {
            this.extraParamData.append(";");
        }
        this.extraParamData.append(new StringBuffer().append(key).append("=").append(value).toString());
    }

    public String getExtraParamData() {
        return this.extraParamData.toString();
    }

    public void setCheckForUpdate(String update) {
        this.checkForUpdate = update;
    }

    public String getCheckForUpdate() {
        return this.checkForUpdate;
    }

    public void setiManagerVersion(String version) {
        this.iManagerVersion = version;
    }

    public String getiManagerVersion() {
        return this.iManagerVersion;
    }
}
