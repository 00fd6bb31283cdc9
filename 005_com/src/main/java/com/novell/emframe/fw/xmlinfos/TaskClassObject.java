/*
 * Holds one task definition as strings, string lists and JDOM elements, and turns it into two
 * outputs: a semicolon-separated key=value string from getParameters and an array of rights from
 * getRights. The constructor gives most string fields an empty value and creates empty lists. It
 * also asks the namespace once whether "NVDS" is supported, and that flag decides whether
 * getRights builds RBSNVDSRights or RBSRights. getRights reads the attributes and the rights
 * assignments added earlier, and in the NVDS case also objectClass, so those should be set before
 * it is called. getParameters reads the version through getVersion, so the checkForUpdate setting
 * changes the version it writes.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.admin.ns.AdminNamespace;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.VersionInfo;
import com.novell.rbs.RBSNVDSRights;
import com.novell.rbs.RBSRights;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

/**
*   The TaskClassObject class.  An instance of this class represents
*   a task class object.
*/

public class TaskClassObject implements Serializable 
{
    private static final long   serialVersionUID = 1L;
    
    /**
     * Task type values; the constructor defaults theType to TASKTYPE_SNAPIN, and getParameters
     * writes it as the taskType pair.
     */
    public static final String TASKTYPE_SNAPIN = "snapinTask";
    public static final String TASKTYPE_URL = "urlTask";
    public static final String TASKTYPE_NDS = "ndsTask";
    
    /**
     * The empty defaults let getParameters call length() on the string fields without null checks;
     * passing null to one of their setters would make getParameters throw NullPointerException.
     */
    private static final String INITIAL_STRING = "";
    private static final String INITIAL_VERSION = "";
    
    private String theType;
    private String theName;
    /**
     * Role names in insertion order; duplicates are kept, and removeRole takes out only the first
     * equal entry.
     */
    private Vector roleList;
    private Vector unassignRoleList;
    private String classPath;
    private String displayNameKey;
    private String mergeTemplateName;
    private String errorTemplateName;
    private String descData;
    private String descKeyData;

    private String miscData;
    /**
     * Attribute names and bracketed entry-right tokens, read by getRights.
     */
    private Vector attrList;
    /**
     * RBSRights entries whose privileges getRights uses for attributes with a matching protected
     * attribute name.
     */
    private Vector rightsAssignmentList;
    private String resourceBundle;
    private String version;
    private String requiredVersion;
    private String order;
    private Element rbsXMLInfo; 
    private Vector authAssignmentElement;
 	private Element secondaryRightsElement; 
 	private String leafObjectSupport;
    /**
     * Each entry becomes its own object-type-name pair in getParameters; there is only an add
     * method, so a duplicate is written twice.
     */
    private ArrayList validObjectTypes = new ArrayList();
    private ArrayList supportedDeviceTypes = new ArrayList();
    private String moduleID;
    private String expiredVersion;    
    /**
     * Pairs collected by setExtraParamData and joined with ';'; getParameters appends this text as
     * it stands, last of all.
     */
    private StringBuffer extraParamData;
    /**
     * getVersion compares this with "yes", ignoring case.
     */
    private String checkForUpdate;  
    private String iManagerVersion;    
    /**
     * Not set by the constructor, so it stays null until setObjectClass; only the NVDS branch of
     * getRights passes it on.
     */
    private String objectClass;
    /**
     * Stored for the getters only; getParameters does not write frameType or gadgetAssignable.
     */
    private String frameType = INITIAL_STRING;
    private String gadgetAssignable = INITIAL_STRING;
    
    private AdminNamespace m_ns;
    /**
     * Fixed at construction and chooses the rights class used in getRights.
     */
    private boolean isNVDS = false;

    public TaskClassObject(AdminNamespace ns) {
        m_ns = ns;
        try
        {
            // Any exception from isSupported is swallowed, including the NullPointerException from
            // a null namespace; isNVDS then stays false and getRights builds plain RBSRights.
            isNVDS = m_ns.isSupported("NVDS");
        }
        catch (Exception exc) { }                
        theType = TASKTYPE_SNAPIN;
        theName = INITIAL_STRING;
        roleList = new Vector();
        unassignRoleList = new Vector();
        classPath = INITIAL_STRING;
        displayNameKey = INITIAL_STRING;
        mergeTemplateName = INITIAL_STRING;
        errorTemplateName = INITIAL_STRING;
        descData = INITIAL_STRING;
        descKeyData = INITIAL_STRING;
        order = INITIAL_STRING;
        miscData = INITIAL_STRING;
        resourceBundle = INITIAL_STRING;
        version = INITIAL_VERSION;
        requiredVersion = INITIAL_VERSION;
        attrList = new Vector();
        rightsAssignmentList = new Vector();
        rbsXMLInfo = null;
        secondaryRightsElement = null;
        authAssignmentElement = new Vector();
        leafObjectSupport = INITIAL_STRING;
        moduleID = INITIAL_STRING;
        expiredVersion = INITIAL_STRING;
        extraParamData = new StringBuffer();
        checkForUpdate = INITIAL_STRING;
        iManagerVersion = INITIAL_STRING;
    }
    
    public void setType(String type) {
        theType = type;
    }   

    public String getType() {
        return theType;
    }

    public void setName(String name) { 
        this.theName = name;
    }

    public String getName() { 
        return this.theName;
    }

    public void addUnassignRole(String role) {
        unassignRoleList.addElement(role);
    }
    
    public void addRole(String role) {
        roleList.addElement(role);
    }

    
    public void addAttribute(String attr) {
        attrList.addElement(attr);
    }
    
    public void addRightsAssignment(RBSRights rights) {
        rightsAssignmentList.addElement(rights);
    }

    /**
     * A null role throws NullPointerException once the list is non-empty, because equals is called
     * on the argument.
     */
    public void removeRole(String role) {
        for (int i=0; i<this.roleList.size(); i++) {
            if (role.equals(roleList.elementAt(i))) {
                roleList.removeElementAt(i);
                break;
            }
        }
    }   
    
    /**
     * Returns the live Vector, so a caller's changes alter this object; getRoleList hands back a
     * copied array instead.
     */
    public Vector getRoles() {
        return roleList;
    }
    
    public String[] getRoleList() {
        // An empty list gives null rather than an empty array, so callers must check for null.
        if ( roleList.size() == 0 ) {
            return (null);
        }
        String[] elements = new String[roleList.size()];
        roleList.copyInto(elements);
        return elements;   
    }

    public String[] getUnassignRoleList() {
        if ( unassignRoleList.size() == 0 ) {
            return (null);
        }
        String[] elements = new String[unassignRoleList.size()];
        unassignRoleList.copyInto(elements);
        return elements;   
    }

    public void setClassPath(String path) {
        this.classPath = path;
    }
    
    public String getClassPath() {
        return this.classPath;
    }
    
    public void setDisplayNameKey(String displayName) {
        this.displayNameKey = displayName;
    }
    
    public String getDisplayNameKey() {
        return this.displayNameKey;
    }
    
    public void setOrder(String order) {
        this.order = order;	
    }
    
    public String getOrder() {
        return this.order;
    }
    
    public void setMergeTemplateName(String mergeTemplate) {
        this.mergeTemplateName = mergeTemplate;
    }
    
    public String getMergeTemplateName() {
        return this.mergeTemplateName;
    }
    
    public void setErrorTemplateName(String errorTemplate) {
        this.errorTemplateName = errorTemplate;
    }
    
    public String getErrorTemplateName() {
        return this.errorTemplateName;
    }
    
    public void setDescData(String desc) {
        this.descData = desc;
    }
    
    public String getDescData() {
        return this.descData;
    }
    
    public void setDescKeyData(String descKey) {
        this.descKeyData = descKey;
    }
    
    public String getDescKeyData() {
        return this.descKeyData;
    }
    
    public void setMiscData(String misc) {
        this.miscData = misc;
    }
    
    public void addMiscData(String misc) {
        // Appends with no separator, and getParameters writes miscData raw, so the caller supplies
        // any key= and ';'; for example setMiscData("a=1") then addMiscData(";b=2") gives
        // "a=1;b=2".
        this.miscData = this.miscData.concat(misc);
    }

    public String getMiscData() {
        return this.miscData;
    }

    public void setRoleListWithCommaDelimitedString(String role,  HttpServletRequest req) {
        // StringTokenizer skips empty tokens, so "r1,,r2" gives two roles; the request is used
        // only for its character encoding when each token is URL-decoded.
        StringTokenizer stringTokenizer = new StringTokenizer(role, ",");
        // The old roles are cleared first, so this replaces the list rather than adding to it.
        roleList.removeAllElements();
        while (stringTokenizer.hasMoreTokens()) {
            roleList.addElement(eMFrameUtils.urlDecode(stringTokenizer.nextToken(),req.getCharacterEncoding()));
        }
    }

    public String[] getAttrList() {
        if ( attrList.size() == 0 ) {
            return (null);
        } 
        String[] elements = new String[attrList.size()];
        attrList.copyInto(elements);
        return elements;   
    }
    
    public void setAttrListWithCommaDelimitedString(String attrString, HttpServletRequest req  ) {
        StringTokenizer stringTokenizer = new StringTokenizer(attrString, ",");
        // Like the role version, this replaces the attribute list; empty tokens between commas are
        // dropped.
        attrList.removeAllElements();
        while (stringTokenizer.hasMoreTokens()) {
            attrList.addElement(eMFrameUtils.urlDecode(stringTokenizer.nextToken(),req.getCharacterEncoding()));
        }

    }
    
    /**
     * Bracketed object tokens are combined into one entry-rights mask, and every other attribute
     * becomes its own rights object. Each attribute gets the privileges of a matching assignment,
     * or 32 if none matches.
     */
    public RBSRights[] getRights() {
	RBSRights rights[] = null;
	Vector rightsVector;
	String attrString[] = this.getAttrList();
        // With no attributes this returns null, even when rights assignments exist.
        if ( attrString == null || attrString.length <= 0 ) {
            return (null);
        } 
    
        rightsVector = new Vector();
	long entryRights = 0;
	String tokenString;
	for (int i=0; i<attrString.length; i++) {
            tokenString = attrString[i];
	    if ( tokenString.equals("[Supervisor Object]") ) {
	        // The masks overlap and are OR'd together; for example "[Create Object]" (3) plus
	        // "[Rename Object]" (9) gives 3 | 9 = 11.
	        entryRights |= 0x10L;
	    }
            else if ( tokenString.equals("[Delete Object]") ) {
	        entryRights |= 5L;
	    }
            else if ( tokenString.equals("[Create Object]") ) {
	        entryRights |= 3L;
	    }
            else if ( tokenString.equals("[Rename Object]") ) {
	        entryRights |= 9L;
	    }
            else if ( tokenString.equals("[Browse Object]") ) {
	        entryRights |= 1L;
	    }
	    else {
                String str = new String(tokenString);
	        boolean found = false;
	        long priv = 0;
	        // The first assignment whose protected attribute name equals the token supplies its
	        // privileges; the break keeps found true for that match.
	        for (int j=0; j < rightsAssignmentList.size(); j++) {
	            found = false;
	            RBSRights assignedRights = (RBSRights) rightsAssignmentList.elementAt(j);
	            if ( str.equals(assignedRights.getProtectedAttrName()) ) {
                       priv = assignedRights.getPrivileges();
                       found = true;
                       break;
                    }
                }
                if ( found == false ) {
                    // An attribute with no matching assignment gets the default privilege value
                    // 32.
                    priv = 32L;
                }
                if ( isNVDS )
                {
                    // The NVDS form carries objectClass and the attribute name, with empty strings
                    // and 0 for the other arguments.
                    RBSNVDSRights rbsRights = 
                            new RBSNVDSRights("",  "", "", this.objectClass, str, 0, priv);               	
                    rightsVector.addElement(rbsRights);
                }
                else
                {
                    RBSRights  rbsRights = new RBSRights("", str, priv);
                    rightsVector.addElement(rbsRights);
                }
            }
        }
        
        // The entry-rights object is added only when some bracketed token appeared, and always
        // after all attribute rights; attributes "CN" and "[Browse Object]" with no assignments
        // give CN with 32, then "[Entry Rights]" with 1.
        if ( entryRights > 0) {
            if ( isNVDS )
            {
                RBSNVDSRights rbsRights = 
                        new RBSNVDSRights("",  "", "", this.objectClass, "[Entry Rights]", 0, entryRights);
                rightsVector.addElement(rbsRights);
            }
            else
            {
                RBSRights  rbsRights = new RBSRights("", "[Entry Rights]", entryRights);
                rightsVector.addElement(rbsRights);
            }
        } 

        // The array's runtime type follows isNVDS; copying into RBSNVDSRights[] works because the
        // NVDS branch adds only RBSNVDSRights objects.
        if ( isNVDS )
        {
            rights = new RBSNVDSRights[rightsVector.size()];
            rightsVector.copyInto((RBSNVDSRights[])rights);
        }
        else
        {
            rights = new RBSRights[rightsVector.size()];
            rightsVector.copyInto(rights);
        }
        return rights;	
    }
    
    /**
     * Fields are written in a fixed order, each only if non-empty, and ';' goes in only when the
     * buffer already has text, so there is no leading separator. For example version "1.0" and
     * order "5", with the other fields at their defaults, give
     * "version=1.0;order=5;taskType=snapinTask".
     */
    public String getParameters() {
        StringBuffer strBuffer = new StringBuffer();
                    
        // Goes through getVersion, so with check-for-update set, the written version has build 1.
        if ( getVersion().length() > 0 )
            strBuffer.append("version=" + getVersion());
        
        if ( requiredVersion.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("required-version=" + requiredVersion);	
        }
        
        if ( expiredVersion.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("expired-version=" + expiredVersion);	
        }

        if ( mergeTemplateName.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("merge-template=" + mergeTemplateName);
        }
        if ( errorTemplateName.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";"); 	
            }
            strBuffer.append("error-template=" + errorTemplateName);
        }
        if ( resourceBundle.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("resource-properties-file=" + resourceBundle);
        }
        if ( displayNameKey.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("display-name-key=" + displayNameKey);
        }
        if ( order.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("order=" + order);
        }
        if ( miscData.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append(miscData);
        }
        if ( descKeyData.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("description-key=" + descKeyData);
        }
        // theType starts as TASKTYPE_SNAPIN, so taskType is always written unless setType was
        // given an empty string.
        if ( theType.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("taskType=" + theType);
        }

        if ( leafObjectSupport.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("leaf-object-support=" + leafObjectSupport);
        }

       // Object types and device types are written one pair per entry, in insertion order.
       for(Iterator i = this.validObjectTypes.iterator(); i.hasNext(); ) {
            String s = (String)i.next();
	    if ( strBuffer.length() > 0 ) {
		strBuffer.append(";"); 	
	    }
	    strBuffer.append("object-type-name=" + s);
        }

       for(Iterator i = this.supportedDeviceTypes.iterator(); i.hasNext(); ) {
            String s = (String)i.next();
	    if ( strBuffer.length() > 0 ) {
		strBuffer.append(";"); 	
	    }
	    strBuffer.append("supported-device-type=" + s);
        }

        if ( moduleID.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("module=" + moduleID);
        }

        if ( iManagerVersion.length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append("last-updated-by-imanager-version=" + iManagerVersion);
        }

        if ( getExtraParamData().length() > 0 ) {
            if ( strBuffer.length() > 0 ) {
                strBuffer.append(";");	
            }
            strBuffer.append(getExtraParamData());
        }
        return (strBuffer.toString());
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

    /** This returns version info with build 1 for tasks that need
        update check. */
    public String getVersion()
    {
        // The stored version field is never changed; only the returned string gets build 1, and
        // getParameters writes that string.
        String ver = this.version;

        if ( checkForUpdate.equalsIgnoreCase("yes") )
        {
           VersionInfo verInfo = new VersionInfo(ver);
           // The build is forced to 1 whatever the stored version held.
           verInfo.setBuild(new Integer(1));
           ver = verInfo.getVersionString();
        }
        
        return ver;
    }
    
    public void setRequiredVersion(String ver) {
        this.requiredVersion = ver;	
    }
    
    public String getRequiredVersion() {
        return this.requiredVersion;
    }

    public void setExpiredVersion(String ver) {
        this.expiredVersion = ver;	
    }
    
    public String getExpiredVersion() {
        return this.expiredVersion;
    }
    
    public void setRBSXMLInfo(Element element) {
        this.rbsXMLInfo = element;
    }
    
    public Element getRBSXMLInfo() {
        return this.rbsXMLInfo;
    }

    public void setSecondaryRightsElement(Element element) {
        this.secondaryRightsElement = element;
    }
    
    public Element getSecondaryRightsElement() {
        return this.secondaryRightsElement;
    }

    public void setFrameType(String type) {
        this.frameType = type;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setGadgetAssignable(String assignable) {
        this.gadgetAssignable = assignable;
    }

    public String getGadgetAssignable() {
        return gadgetAssignable;
    }

    public void setLeafObjectSupport(String leafSupport) {
        this.leafObjectSupport = leafSupport;
    }

    public String getLeafObjectSupport() {
        return this.leafObjectSupport;
    }

    public void addValidObjectType(String objectType) {
        this.validObjectTypes.add(objectType);
    }

    public void addSupportedDeviceType(String supportedDeviceType) {
        this.supportedDeviceTypes.add(supportedDeviceType);
    }

    public void setModuleID(String id) {
        this.moduleID = id;
    }

    public String getModuleID() {
        return this.moduleID;
    }

    public void setExtraParamData(String key, String value)
    {
        if ( extraParamData.length() > 0 )
            extraParamData.append(";");
        extraParamData.append(key + "=" + value);
    }

    public String getExtraParamData() {
        return extraParamData.toString();
    }

    public void setCheckForUpdate(String update) {
        checkForUpdate = update;
    }

    public String getCheckForUpdate() {
        return checkForUpdate;
    }
    
    public void setiManagerVersion(String version) {
        iManagerVersion = version;
    }
    
    public String getiManagerVersion() {
        return iManagerVersion;
    }
        
    public void addAuthAssignmentElement(Element element) {
        authAssignmentElement.add(element);
    }
    
    public Element[] getAuthAssignmentElement() {
        // An empty list gives null rather than an empty array.
        if ( authAssignmentElement.size() == 0 ) {
            return (null);
        }
        Element[] elements = new Element[authAssignmentElement.size()];
        authAssignmentElement.copyInto(elements);
        return elements;   
    }
    
    /**
     * In the NVDS case, call this before getRights, or the rights carry a null object class.
     */
    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }
    
    public String getObjectClass() {
        return this.objectClass;
    }
}
