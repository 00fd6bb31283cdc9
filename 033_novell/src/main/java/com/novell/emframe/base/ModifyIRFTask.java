/*
 * Drives an editor for the entries in an object's ACL whose subject is "[Inheritance Mask]", one
 * request at a time, through a state machine keyed by the "nextState" request parameter. The
 * build-initial state loads the target object into rObj and records whether it is a container.
 * Later states read and change only that object, so they depend on an earlier build on the same
 * instance. updatePropertyTable reads the trustee's ACL entries, sorts them by protected attribute
 * name and publishes them as numbered "Property.N.*" result strings, which the page draws as a
 * table. Each state first applies the checkbox values posted in "propertyRights" to the in-memory
 * ACL. Nothing reaches the directory until the "update" state calls updateDataNoCatch.
 */
package com.novell.emframe.base;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.dev.rights.eDirObjectRightsData;
import com.novell.emframe.dev.rights.eDirPropertyRightsData;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

// Task for viewing and modifying the Inherited Rights Filter of an object
public final class ModifyIRFTask extends Task {

    // == constants
    public static final String HTMLPARAM_OBJECTNAME = "ObjectName";
    /**
     * Names of the request parameters read by execute; the values of the last two are
     * "$"-separated lists whose tokens are URL-decoded before use.
     */
    public static final String HTMLPARAM_SHOWPROPERTIES = "showProperties";
    public static final String HTMLPARAM_ADDEDPROPERTY = "addedProperty";
    public static final String HTMLPARAM_REMOVEDPROPERTIES = "removedProperties";
    /**
     * Each "$"-token of this parameter has the form "property+f0:f1:f2:f3:f4", five "true"/"false"
     * flags whose meaning is fixed by their position in updatePropertyRights.
     */
    public static final String HTMLPARAM_PROPERTYRIGHTS = "propertyRights";
    /**
     * Subject name that selects which ACL entries this task shows and edits; it is always compared
     * case-insensitively against the entry's subject.
     */
    public static final String TRUSTEE_NAME = "[Inheritance Mask]";

    // == instance variables
    TaskContext context;

    /**
     * context and resultStrings are replaced on every execute call, while rObj, displayObjectName
     * and isContainer keep their values between calls; in the code shown, isContainer is only ever
     * set to true.
     */
    Properties resultStrings;
    NDSNamespace namespace;
    ObjectEntry treeOE          = null;
    eDirRightsObject rObj       = null;
    String displayObjectName    = null;
    String userContext;
    boolean isContainer = false;
    // ==


    public boolean execute(TaskContext context, Properties resultStrings) {
        AuthenticationBroker broker = context.getAuthenticationBroker();
        HttpServletRequest req = context.getHttpServletRequest();

        String nextState = req.getParameter("nextState");
        // A non-empty single target forces the initial table build for that object, whatever
        // nextState says, and points the merge and error pages at this task's page and the generic
        // error page.
        String strObjectName = com.novell.emframe.dev.eMFrameUtils.getSingleTarget(req);

        if( strObjectName.length() > 0 ){
            nextState = "buildInitialPropertiesTable";
            
            // set the 'merge=' param to this task's page
            ((I18NServletRequest) req).setParameter("merge", "base.ModifyObjectsIRF");
            
            // set the 'error=' param to the generic error page
            ((I18NServletRequest) req).setParameter("error", "dev.GenErr");
        }
        
        userContext = req.getParameter("User.context");
        // The tree's entry is needed for every state, both to resolve object names and as the name
        // that "[root]" is mapped to.
        treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");

        this.context = context;
        this.resultStrings = resultStrings;

        // get the NDSNamespace
        namespace = (NDSNamespace) treeOE.getNamespace();

        // if the object name available from a previous instantiation of this
        // task, then use it as the default display name.
        if (displayObjectName != null)
            resultStrings.put("ObjectDisplayName", displayObjectName);

        // Only "initialState", "buildInitialPropertiesTable", "buildPropertiesList" and "update"
        // match regardless of case; the other states must match exactly, and an unknown state
        // falls through and returns true.
        if (nextState.equalsIgnoreCase("initialState")) {
            return showInitialForm();
        }

        else if (nextState.equalsIgnoreCase("buildInitialPropertiesTable")) {
            try {
                // With no single target, the name comes from the form field instead; the name
                // "[root]" (any case) stands for the tree itself.
                if( strObjectName.length() == 0 ){
                    strObjectName = req.getParameter(HTMLPARAM_OBJECTNAME);
                }
                if (strObjectName.equalsIgnoreCase("[root]")) {
                    strObjectName = treeOE.getName();
                }
                displayObjectName = strObjectName;
                resultStrings.put("ObjectDisplayName", displayObjectName);

                // Loads the object's details once; every later state works on this in-memory copy
                // until "update" commits it.
                rObj = new eDirRightsObject(namespace.getDetails(namespace.getObjectEntry(treeOE, strObjectName)));
                if (rObj.getNSObject().getObjectEntry().getObjectType().isContainer()) {
                    isContainer = true;
                }
                // Records the resolved object in the context's history before the table is built.
                context.addToHistory (namespace.getObjectEntry(treeOE, strObjectName));
                return updatePropertyTable(TRUSTEE_NAME);
            } catch (Exception e) {
                D.log(e);
                com.novell.emframe.dev.eMFrameUtils.setErrorMessage (e, context);
                return false;
            }
        }

        else if (nextState.equalsIgnoreCase("buildPropertiesList")) {
            String s = req.getParameter (HTMLPARAM_SHOWPROPERTIES);
            // Only the exact value "true" lists every visible schema attribute; any other value
            // lists just the attributes the object's class uses.
            if (s.equals("true")) {
                resultStrings.put ("ShowProperties", "true"); 
                return buildPropertyList(true);
            } else {
                resultStrings.put ("ShowProperties", "false"); 
                return buildPropertyList(false);
            }
        }

        else if (nextState.equals("addPropertyToTable")) {
            String newProperty = req.getParameter (HTMLPARAM_ADDEDPROPERTY); 
            String propertyRights = req.getParameter (HTMLPARAM_PROPERTYRIGHTS);                
                
            // The posted checkbox states are applied before the add, so edits the user made to
            // existing rows survive the redraw; StringTokenizer skips empty tokens, so "a$$b"
            // yields two entries.
            StringTokenizer tokenIzer = new StringTokenizer(propertyRights, "$", false);
            String stringArray[] = new String[tokenIzer.countTokens()];
                                 
            int tokenCount = 0;
            while (tokenIzer.hasMoreTokens()) {
                stringArray[tokenCount] = tokenIzer.nextToken();
                tokenCount++;    
            }
                
            for (int i = 0; i < stringArray.length; i++) {
                updatePropertyRights(stringArray[i], TRUSTEE_NAME);
            }
            
           // The new property name arrives URL-encoded and is decoded before it is compared with
           // ACL entry names.
           return addPropertyToTable(TRUSTEE_NAME, com.novell.emframe.dev.eMFrameUtils.urlDecode(newProperty, context));
        }

        else if (nextState.equals("removePropertiesFromTable")) {        
            String removedProperties = req.getParameter (HTMLPARAM_REMOVEDPROPERTIES);
            String propertyRights = req.getParameter (HTMLPARAM_PROPERTYRIGHTS);                
                
            StringTokenizer tokenIzer = new StringTokenizer(propertyRights, "$", false);
            String stringArray[] = new String[tokenIzer.countTokens()];
                                 
            int tokenCount = 0;
            while (tokenIzer.hasMoreTokens()) {
                stringArray[tokenCount] = tokenIzer.nextToken();
                tokenCount++;    
            }
                
            for (int i = 0; i < stringArray.length; i++) {
                updatePropertyRights(stringArray[i], TRUSTEE_NAME);
            }
            
            // Pending edits are applied first, then each decoded name in the "$"-separated removal
            // list is deleted and the table is redrawn.
            return removePropertiesFromTable(createUnencodedArray(removedProperties,"$"), TRUSTEE_NAME);
        }

        else if (nextState.equals("repostPropertiesTable")) {
            // Redraws the table from the current in-memory ACL without applying any posted values.
            return updatePropertyTable(TRUSTEE_NAME);
        }

        else if (nextState.equalsIgnoreCase("update")) {
            String propertyRights = req.getParameter (HTMLPARAM_PROPERTYRIGHTS);                
                
            StringTokenizer tokenIzer = new StringTokenizer(propertyRights, "$", false);
            String stringArray[] = new String[tokenIzer.countTokens()];
                                 
            int tokenCount = 0;
            while (tokenIzer.hasMoreTokens()) {
                stringArray[tokenCount] = tokenIzer.nextToken();
                tokenCount++;    
            }

            boolean removingSupervisor = false;
            // A token that starts with "[Entry Rights]+false:" has its first flag, the supervisor
            // flag, cleared. For example, "[Entry Rights]+false:true:true:true:true" sets
            // removingSupervisor.
            for (int i = 0; i < stringArray.length && !removingSupervisor; i++) {
                if (stringArray[i].startsWith("[Entry Rights]+false:")) {
                    removingSupervisor = true;
                }
            }
            // This check runs before any of this request's entries are applied, so a refusal
            // leaves this request's posted values unapplied and nothing committed.
            if (removingSupervisor && rObj != null && rObj.needToPreventOrphaning("")) {
                com.novell.emframe.dev.eMFrameUtils.setMessage ("error", 
                                    com.novell.emframe.dev.eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.ModifyObjectsIRFTitle", context),
                                    com.novell.emframe.dev.eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.OrphanError", context),
                                    context);
                return false;
            }
            // Stops at the first entry that fails; entries already applied stay changed in memory,
            // but nothing is written because the commit below is skipped.
            for (int i = 0; i < stringArray.length; i++) {
                if (!updatePropertyRights(stringArray[i], TRUSTEE_NAME)) {
                    return false;
                }
            }
            
            // Commit all the data to the server.
            if (rObj != null) {
                try {
                    // The single write to the directory; every earlier edit lives only in rObj
                    // until this succeeds, and a failure here is logged and turned into the page's
                    // error message.
                    rObj.updateDataNoCatch();
                    resultStrings.put("GeneralMsg.MsgTitle", 
                                      com.novell.emframe.dev.eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.ModifyIRFSuccessTitle", context));
                    resultStrings.put("GeneralMsg.MsgBodyPlainText", 
                                      com.novell.emframe.dev.eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.ModifyIRFSuccessMsg", context));
                    resultStrings.put("GeneralMsg.MsgBodyBoldText", 
                                      displayObjectName);
                    return true;
                } catch (Exception e) {
                    D.log (e);
                    com.novell.emframe.dev.eMFrameUtils.setErrorMessage (e, context);
                    return false;
                }
            } else {
                // With no loaded object there is nothing to commit, yet the state still reports
                // success.
                return true;
            }
        }
        return true;
    }

    // The initial form needs no data.
    private boolean showInitialForm() {
        return true;
    }

    // Fills in the newly formed Filtered Rights ACLs and puts them in the
    // resultStrings 
    private boolean updatePropertyTable(String trustee) {
        eDirPropertyRightsData pRights = null;
        eDirObjectRightsData oRights = null;

        // Fails without a message when no object has been loaded by the initial build state.
        if (rObj == null) {
            return false;
        }
        try {
            SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
            String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
            ClassDefinition cd = sd.getClassDefinition(className);

            ObjectAttribute oa = rObj.getACLAttribute();
            int propertyCount = 0;
            if (oa != null) {
                // Sorting by protected attribute name gives the rows a fixed order on every
                // redraw, independent of the directory's value order.
                Vector v = sortACLEnumeration(oa.getValueComponents());
                
                for (int i = 0; i < v.size(); i++) {
                    ValueList vl = (ValueList) v.elementAt(i);
                    ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
                    // Only entries for the given trustee count toward the rows; rows are numbered
                    // from 1 in sorted order.
                    if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
                        propertyCount++;
                        // "[Entry Rights]" rows publish AddSelf, Browse, Delete, Rename and
                        // Supervisor keys, and all other rows publish Compare, Read, Write, Self
                        // and Supervisor keys; the second argument marks the all-attributes entry.
                        if (facade.getProtectedAttrName().equals("[Entry Rights]")) {
                            oRights = new eDirObjectRightsData((int)facade.getPrivileges());
                        } else if (facade.getProtectedAttrName().equals("[All Attributes Rights]")) {
                            pRights = new eDirPropertyRightsData((int)facade.getPrivileges(), true);
                        } else {
                            pRights = new eDirPropertyRightsData((int)facade.getPrivileges(), false);
                        }
                        // For example, a mask with "[Entry Rights]" and "[All Attributes Rights]"
                        // entries sorts "[All..." first, giving Property.1.Name=[All Attributes
                        // Rights], Property.2.Name=[Entry Rights] and Property.Count=2.
                        resultStrings.put("Property." + propertyCount + ".Name", facade.getProtectedAttrName());

                        if (facade.getProtectedAttrName().equals("[Entry Rights]")) {
                            resultStrings.put("Property." + propertyCount + ".AddSelf", String.valueOf(oRights.hasAddRights()));
                            resultStrings.put("Property." + propertyCount + ".Browse", String.valueOf(oRights.hasBrowseRights()));
                            resultStrings.put("Property." + propertyCount + ".Delete", String.valueOf(oRights.hasDeleteRights()));
                            resultStrings.put("Property." + propertyCount + ".Rename", String.valueOf(oRights.hasRenameRights()));
                            resultStrings.put("Property." + propertyCount + ".Supervisor", String.valueOf(oRights.hasSupervisorRights()));
                        } else {
                            resultStrings.put("Property." + propertyCount + ".Compare", String.valueOf(pRights.hasCompareRights()));
                            resultStrings.put("Property." + propertyCount + ".Read", String.valueOf(pRights.hasReadRights()));
                            resultStrings.put("Property." + propertyCount + ".Write", String.valueOf(pRights.hasWriteRights()));
                            resultStrings.put("Property." + propertyCount + ".Self", String.valueOf(pRights.hasSelfRights()));
                            resultStrings.put("Property." + propertyCount + ".Supervisor", String.valueOf(pRights.hasSupervisorRights()));
                        }
                    }
                }
            }
            resultStrings.put("Property.Count", Integer.toString(propertyCount));
            // No_Create is "true" exactly when the loaded object is not a container.
            if (disableCreateRight()) {
                resultStrings.put("No_Create", "true");
            } else {
                resultStrings.put("No_Create", "false");
            }
            return true;
        } catch (Exception e) {
            D.log(e);
            com.novell.emframe.dev.eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
    }

    /**
     * Publishes the names the user may add as new rows, numbered like the table rows, with
     * Property.Count as the last number used.
     */
    private boolean buildPropertyList(boolean allSchemaAttrs) {
        if (rObj == null) {
            return false;
        }
        try {
            SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
            AttributeDefinition[] ads = sd.getAttributeDefinitions();
            
            String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
            ClassDefinition cd = sd.getClassDefinition(className);
        
            // The TreeSet both drops duplicate names and orders them by String natural order,
            // which is case-sensitive.
            TreeSet set = new TreeSet();
            
            // always add [All Attributes Rights] and [Entry Rights] into the list

            for (int i = 0; i < ads.length; i++) {
                // Hidden attributes and the two pseudo-names "[Nothing]" and "[Anything]" are
                // never offered.
                if(!ads[i].isHidden()) {
                    if (ads[i].getName().equals("[Nothing]")) {
                        continue;
                    }
                    if (ads[i].getName().equals("[Anything]")) {
                        continue;
                    }
                    set.add(ads[i].getName());
                }
            }

            Iterator si = set.iterator();
            int propertyCount = 0;
            // The two fixed pseudo-properties always take numbers 1 and 2, so schema names start
            // at 3. For example, with schema names A and B where the class uses only B, the
            // class-only list gives Property.3.Name=B and Property.Count=3.
            propertyCount++;
            resultStrings.put("Property." + propertyCount + ".Name", "[All Attributes Rights]");
            propertyCount++;
            resultStrings.put("Property." + propertyCount + ".Name", "[Entry Rights]");


            if (allSchemaAttrs) {
                while (si.hasNext()) {
                    Object so = si.next();
                    propertyCount++;
                    resultStrings.put("Property." + propertyCount + ".Name", so.toString());
                }
            } else {
                while (si.hasNext()) {
                    Object so = si.next();
                    String attr = so.toString();
                    // Filters by whether the object's class uses the attribute; the full list
                    // skips this test.
                    if (cd.isClassUsingAttribute(attr)) {
                        propertyCount++;
                        resultStrings.put("Property." + propertyCount + ".Name", so.toString());
                    }
                }
            }
            resultStrings.put("Property.Count", Integer.toString(propertyCount));
            return true;
        }catch (Exception e) {
            D.log(e);
            com.novell.emframe.dev.eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
    }

    /**
     * Adds a row with a default mask unless the name is empty or already present for the trustee;
     * the table is redrawn in every case, and false is returned only for a duplicate.
     */
    private boolean addPropertyToTable(String trustee, String newProperty) {
        boolean ret = true;
        
        if (!newProperty.equals("")) {
            if (canAddProperty(newProperty, trustee)) {
                if (newProperty.equals("[Entry Rights]")) {
                    // default entry rights mask; the 2 bit only for containers
                    int oRights = 16;
                    oRights |= 1;
                    oRights |= 4;
                    oRights |= 8;
                    if (isContainer)
                        oRights |= 2;
                    rObj.setAllObjectRights(trustee, oRights);
                } else if (newProperty.equals("[All Attributes Rights]")) {
                    // default property rights mask
                    int pRights = 32;
                    pRights |=  1;
                    pRights |=  2;
                    pRights |=  4;
                    pRights |=  8;
                    rObj.setAllPropertyRights(trustee, pRights);
                } else { 
                    int pRights = 32;
                    pRights |=    1;
                    pRights |=    2;
                    pRights |=    4;
                    pRights |=    8;
                    // Same mask of 47 as the all-attributes case, passed twice to
                    // setPropertyRights.
                    rObj.setPropertyRights(newProperty, trustee, pRights, pRights);
                }
            } else {
                // On a duplicate, the message page gets its title, body and a back link instead of
                // the edit.
                resultStrings.put("GeneralMsg.MsgTitle", 
                                  com.novell.emframe.dev.eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.DuplicatePropertyTitle", context));
                
                resultStrings.put("GeneralMsg.MsgBody", 
                                  com.novell.emframe.dev.eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.DuplicatePropertyTitle", context) );
                
                // set the back url to modify object IRF
                String url =  "webacc?taskId=base.ModifyIRF" + 
                              "&merge=" + "base.ModifyObjectsIRF" + 
                              "&" + "User.context" + "=" + encodeUrlParam(userContext);
                url += ("&" + "nextState" + "=" + "addPropertyToTable" + 
                       "&" + "addedProperty" + "=" + "");
                url += ("&" + "propertyRights" + "=" + "");
 
                resultStrings.put("GeneralMsg.Url", url);

                ret = false;
            }
        }
        // The redraw happens even after a failed add, so the page still has current rows next to
        // the message.
        updatePropertyTable(trustee);
        return ret;
    }

    /**
     * Each name is removed independently, and a name with no matching entry is simply skipped; the
     * result is always true.
     */
    private boolean removePropertiesFromTable(String[] removePropertiesArray, String trustee) {
        for (int i = 0; i < removePropertiesArray.length; i++) {
            removeACL(removePropertiesArray[i], trustee);
        }
        updatePropertyTable(trustee);
        
        return true;
    }
    
    /**
     * Returns false when the trustee already has an entry for this exact, case-sensitive protected
     * attribute name; the subject is matched case-insensitively.
     */
    private boolean canAddProperty(String property, String trustee) {
        ObjectAttribute oa = rObj.getACLAttribute();
        if (oa != null) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                ValueList vl = (ValueList) e.nextElement();
                ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
                if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
                    if (facade.getProtectedAttrName().equals(property)) {
                        return false;
                    }
                }
            }        
        }
        return true;
    }
    
    /**
     * Deletes each entry for the trustee and property, passing the entry's current privileges so
     * deleteACL is given the full existing value to remove.
     */
    private void removeACL(String property, String trustee) {
        int rights = 0;
        ObjectAttribute oa = rObj.getACLAttribute();
        if (oa != null) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                ValueList vl = (ValueList) e.nextElement();
                ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
                if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
                    if (facade.getProtectedAttrName().equals(property)) {
                        rights = (int)facade.getPrivileges();
                        rObj.deleteACL(trustee, property, rights);
                    }
                }
            }        
        }
    }
    
    /**
     * Splits the token at its first "+", then maps the five flags onto the entry's current
     * privileges. For example, "[Entry Rights]+true:true:false:false:false" gives supervisor and
     * browse set, and add, rename and delete cleared. A flag is true only if its decoded text is
     * exactly "true".
     */
    private boolean updatePropertyRights(String delimitedString, String trustee) {
        try {
            
            String property = delimitedString.substring(0,delimitedString.indexOf("+"));
            String rights = delimitedString.substring(delimitedString.indexOf("+") + 1, delimitedString.length());
            
            String propertyRightsArray[] = createUnencodedArray(rights, ":");
            
            String inherit = "";
            boolean inheritable = true;
            Vector oldValue = new Vector();
            Vector newValue = new Vector();
            
            // The old and new values are both built as [property, trustee, privileges], so
            // replaceComponent can locate the existing component and swap in one that differs only
            // in its privileges.
            oldValue.addElement(property);
            oldValue.addElement(trustee);
            newValue.addElement(property);
            newValue.addElement(trustee);
            
            ObjectAttribute oa = rObj.getACLAttribute();
            if (oa != null) {
                Enumeration e = oa.getValueComponents();
                
                while (e.hasMoreElements()) {
                    ValueList vl = (ValueList) e.nextElement();
                    ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
                    // Only the first entry matching the trustee and property is changed; when none
                    // matches, nothing changes and the result is still true.
                    if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
                        if (facade.getProtectedAttrName().equals(property)) {
                            if (property.equals("[Entry Rights]")) {
                                eDirObjectRightsData dataE = new eDirObjectRightsData((int)facade.getPrivileges());
                                // Flag positions differ by kind: for entry rights they are
                                // supervisor, browse, add, rename and delete, and for property
                                // rights they are supervisor, compare, read, write and self.
                                dataE.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                                dataE.setBrowse(stringToBoolean(propertyRightsArray[1]));
                                dataE.setAdd(stringToBoolean(propertyRightsArray[2]));
                                dataE.setRename(stringToBoolean(propertyRightsArray[3]));
                                dataE.setDelete(stringToBoolean(propertyRightsArray[4]));
                                
                                oldValue.addElement( new Long((int)facade.getPrivileges()) );
                                newValue.addElement( new Long(dataE.getRights()) );
                                
                                oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
                                                    NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                                // Marks rObj as modified after the direct replaceComponent edit on
                                // the ACL attribute, so the later updateDataNoCatch commit
                                // includes it.
                                rObj.externalSetDirty();
                                return true;
                            } else if (property.equals("[All Attributes Rights]")) {
                                eDirPropertyRightsData dataA = new eDirPropertyRightsData((int)facade.getPrivileges(), true);
                                dataA.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                                dataA.setCompare(stringToBoolean(propertyRightsArray[1]));
                                dataA.setRead(stringToBoolean(propertyRightsArray[2]));
                                dataA.setWrite(stringToBoolean(propertyRightsArray[3]));
                                dataA.setSelf(stringToBoolean(propertyRightsArray[4]));
                                
                                oldValue.addElement( new Long((int)facade.getPrivileges()) );
                                newValue.addElement( new Long(dataA.getRights()) );
                                
                                oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
                                                    NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                                rObj.externalSetDirty();
                                return true;
                            } else { // All Other Property Rights
                                eDirPropertyRightsData dataP = new eDirPropertyRightsData((int)facade.getPrivileges(), false);
                                dataP.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                                dataP.setCompare(stringToBoolean(propertyRightsArray[1]));
                                dataP.setRead(stringToBoolean(propertyRightsArray[2]));
                                dataP.setWrite(stringToBoolean(propertyRightsArray[3]));
                                dataP.setSelf(stringToBoolean(propertyRightsArray[4]));
                                
                                oldValue.addElement( new Long((int)facade.getPrivileges()) );
                                newValue.addElement( new Long(dataP.getRights()) );
                                
                                oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
                                                    NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                                rObj.externalSetDirty();
                                return true;
                            }
                        } // end if (facade.getProtectedAttrName().equals(property))
                    } // end if (trustee.equalsIgnoreCase(facade.getSubjectName()))
                } // end while (e.hasMoreElements())
            } // end if (oa != null)
            return true;
        } catch (Exception e) {
            // A parse or replacement failure, such as a token without "+" or with fewer than five
            // flags, is logged and reported through the page's error message, and false is
            // returned.
            D.log(e);
            com.novell.emframe.dev.eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
    }
    
    /**
     * Only the exact lowercase text "true" maps to true; anything else, including "TRUE", maps to
     * false.
     */
    private boolean stringToBoolean(String s) {
        if (s.equals("true"))
            return true;
        return false;
    }

    /**
     * String.valueOf turns a null argument into the text "null" before encoding; an empty string
     * is returned if UTF-8 is reported as unsupported.
     */
    private static String encodeUrlParam(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
    
    /**
     * The create right is disabled for every object that is not a container.
     */
    private boolean disableCreateRight() {
        if (!isContainer) {
            return true;
        }
        return false;
    }

    // Bubble sort of the ACL values by protected attribute name
    private Vector sortACLEnumeration(Enumeration e) {
        Vector v = new Vector();
        
        while (e.hasMoreElements()) {
            v.addElement((ValueList)e.nextElement());
        }
        
        for (int i = 1; i < v.size(); i++) {
            for (int j = v.size() - 1; j >= i; j--) {
                ValueList vlPrev = (ValueList)v.elementAt(j - 1);
                ValueList vlNext = (ValueList)v.elementAt(j);
                
                ObjectACLFacade facadePrev = (ObjectACLFacade)vlPrev.createFacade();
                ObjectACLFacade facadeNext = (ObjectACLFacade)vlNext.createFacade();
                
                if (facadePrev.getProtectedAttrName().compareTo(facadeNext.getProtectedAttrName()) > 0) {
                    v.setElementAt(vlNext, j - 1);
                    v.setElementAt(vlPrev, j);
                }
            }
        }
        return v;
    }
    
    /**
     * Splits on the delimiter and URL-decodes each token; empty tokens are dropped, so the array
     * length is the number of non-empty tokens.
     */
    private String[] createUnencodedArray(String concatString, String delimiter) {
        StringTokenizer tokenIzer = new StringTokenizer(concatString, delimiter, false);
        String stringArray[] = new String[tokenIzer.countTokens()];
                                 
        int tokenCount = 0;
        while (tokenIzer.hasMoreTokens()) {
            String s = tokenIzer.nextToken();
            stringArray[tokenCount] = com.novell.emframe.dev.eMFrameUtils.urlDecode(s, context);
            tokenCount++;    
        }
        return stringArray;
    }

}
