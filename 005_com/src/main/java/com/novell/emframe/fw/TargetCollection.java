/*
 * Keeps the targets of one request in a Hashtable keyed by template variable name and routes
 * posted form data to them. Request parameters named eDir$<target> define targets through
 * addTargetDefinition, and parameters named eDir$<target>$<attribute> become FormElements. The
 * read path parses the form, reads every target and publishes display attributes on the request.
 * The write path parses the form, adds auxiliary classes, then hands each FormElement to its
 * Target. The form lists are rebuilt only by parseFormData, so extendClasses and the write loop
 * depend on a parse having run first in the same call sequence.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectOperation;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.JDOMException;

public class TargetCollection {
    /**
     * Posted attribute names in this list are dropped by parseFormData, so they never become
     * FormElements or reach a Target.
     */
    private static final String[] reservedWords = {
        "createContext", "createClassName", "createPassword", "createSourceObjectForClone"
    };

    /**
     * FormElements whose attribute resolved to a real schema name; extendClasses and write both
     * iterate this list.
     */
    private ArrayList             m_formElements   = new ArrayList();
    /**
     * FormElements posted under the name auxillaryClassExtension, whose value is a comma-separated
     * list of auxiliary class names.
     */
    private ArrayList             m_auxElements    = new ArrayList();
    /**
     * Target objects keyed by the variable name from the eDir$<name> parameter; read,
     * outputProgressInformation and extendClasses look up the entry named "target".
     */
    private Hashtable             m_targets        = new Hashtable();
    /**
     * Built with a back reference to this collection and placed on the request by read under
     * "edasRights".
     */
    private EdasRightsData        m_edasRightsData = null;

    public TargetCollection() {
        m_edasRightsData = new EdasRightsData( this );
    }

    public EdasRightsData getEdasRightsData() {
        return m_edasRightsData;
    }

    /**
     * This method takes the incoming form data and creates the form ArrayList.
     */
    private void parseFormData(TaskContext context) throws eDirAccessServiceException {
        HttpServletRequest req = context.getRequest();
        FormElement formElement = null;
        String key = null;
        String value = null;
        String target = null;
        String attributeName = null;
        int firstSeperator = -1;
        int lastSeperator = -1;

        // Fresh lists on every call, so elements from an earlier parse are never added a second
        // time.
        m_formElements = new ArrayList();
        m_auxElements = new ArrayList();

        Enumeration myenum = req.getParameterNames();
        while (myenum.hasMoreElements()) {
            key = (String) myenum.nextElement();

            // Only consider elements with certain javascript naming convention.

            if (!key.startsWith("eDir$")) {
                // Any parameter not starting with eDir$ belongs to something else and is skipped.
                continue;
            }

            // Ignore those things we cannot use.

            value = req.getParameter(key);

            // Empty or missing values are skipped, as is the literal value "ignore" in any letter
            // case, so such fields write nothing.
            if ((value == null) || (value.length() == 0)) {
                continue;
            }
            if (value.equalsIgnoreCase("ignore")) {
                continue;
            }

            // Split the key into the target and the attribute name.
            // Structure is eDir$<templateTargetName>$<AttributeName>

            firstSeperator = key.indexOf("$");
            // The second separator is searched after the first; for "eDir$target$CN" first is 4
            // and last is 11, giving target "target" and attribute "CN", while "eDir$target"
            // yields -1.
            lastSeperator = key.indexOf("$", firstSeperator + 1);

            // A key with only one separator defines a target, and its value holds the names of the
            // objects to target.
            if (lastSeperator == -1) {
                // We are defining a target, not attribute data.

                target = key.substring(firstSeperator + 1);

                // If we are creating, then make sure we dont define the target. It should be internal only.

                String eDirCommand = req.getParameter("eDirCommand");
                // For a create command, a posted definition of "target" is skipped;
                // createTargetDefinition is what puts an entry under that name.
                if ((eDirCommand != null) && (eDirCommand.equalsIgnoreCase("create")) && (target.equalsIgnoreCase("target"))) {
                    continue;
                }

                // No delayed attributes; the overload takes the type filter from the eDirSearch
                // request parameter.
                this.addTargetDefinition(target, value, null, context);

                continue;
            }

            target = key.substring(firstSeperator + 1, lastSeperator);
            attributeName = key.substring(lastSeperator + 1);

            // Attribute names listed in reservedWords are skipped before any FormElement is built
            // for them.
            Collection reservedCreateWords = Arrays.asList(reservedWords);
            if (reservedCreateWords.contains(attributeName)) {
                continue;
            }

            // Create the new form.

            formElement = new FormElement(context, target, attributeName, value);

            // Aux-class requests are kept apart before the schema check, because their post name
            // is not an attribute; any other unresolved attribute aborts the whole parse.
            if (formElement.getPostName().equals("auxillaryClassExtension")) {
                m_auxElements.add(formElement);
            } else if (formElement.getRealName() == null) {
                throw new eDirAccessServiceException("eDir Access Service Error", "Attribute " + formElement.getPostName() + " not found in the schema.");
            } else {
                m_formElements.add(formElement);
            }
        }
    }

    /**
     * Forwards the update to every target in Hashtable order, which is unspecified.
     */
    public void update(TaskContext context) throws eDirAccessServiceException {
        Target target = null;

        Enumeration myenum = m_targets.elements();
        while (myenum.hasMoreElements()) {
            target = (Target) myenum.nextElement();
            target.update(context);
        }
    }

    /**
     * Aborts every target, then resets the MOO managers of the multi-object targets.
     */
    public void abortUpdate(TaskContext context) throws SPIException, JDOMException {
        Enumeration myenum = m_targets.elements();
        while (myenum.hasMoreElements()) {
            Target target = (Target) myenum.nextElement();
            target.abortUpdate();
        }
        clearMOOTargets(context);

    }

    public void outputProgressInformation(TaskContext context) {
        HttpServletRequest req = context.getRequest();

        Enumeration myenum = m_targets.elements();

        // Totals are summed over all targets; e.g. counts 3 and 2 with progress 3 and 1 give
        // totalNumber "5" and numberCompleted "4".
        int numObjects = 0;
        int numObjectsUpdated = 0;
        ArrayList errorList = new ArrayList();
        boolean finished = true;

        while (myenum.hasMoreElements()) {
            Target target = (Target) myenum.nextElement();
            numObjects += target.getCount();
            numObjectsUpdated += target.getProgressCount();
            errorList.addAll(target.getProgressErrors());

            // The whole job counts as finished only when every target reports its progress
            // complete.
            if (target.isProgressComplete() == false) {
                finished = false;
            }
        }

        req.setAttribute("Progress.totalNumber", "" + numObjects);
        req.setAttribute("Progress.numberCompleted", "" + numObjectsUpdated);
        req.setAttribute("Progress.finished", "" + finished);

        // Now walk the errorList.

        Iterator iter = errorList.iterator();
        // Errors are numbered from 0, and the final count is published after the loop so a page
        // can iterate Progress.errorMessages.N.
        int count = 0;

        while (iter.hasNext()) {
            MooUpdateErrorInformation error = (MooUpdateErrorInformation) iter.next();

            // The object name is shown with its rightmost name component removed by DirUtils.
            req.setAttribute("Progress.errorMessages." + count + ".objectName", DirUtils.removeRightMostName(error.m_objectEntry.getFullName()));

            req.setAttribute("Progress.errorMessages." + count + ".message", eMFrameUtils.getExceptionMessage(error.m_exception, context));
            count++;
        }
        req.setAttribute("Progress.errorMessages.count", "" + count);

    }

    /**
     * Read the specified target and put the data in the XML.
     */
    public void read(TaskContext context, String[] attributesToRead, Properties customHandlers, boolean bigXmlOnly) throws eDirAccessServiceException {
        // The read path: parse the form, read every target, then publish the MOO flag, target
        // display name, task display name and rights data.
        HttpServletRequest req = context.getRequest();

        Target target = null;

        // Parsing registers the targets named in the request, so it must precede the loop over
        // m_targets.
        parseFormData(context);

        // Get the list of defined targets.

        Enumeration myenum = m_targets.keys();
        while (myenum.hasMoreElements()) {
            String keyName = (String) myenum.nextElement();
            Target target1 = (Target) m_targets.get(keyName);
            // Each target is told the variable name it is stored under.
            target1.read(keyName, attributesToRead, customHandlers, bigXmlOnly, context);

        }

        // Set other attributes based on the multiple or single info. This
        // one attribute is to support existing eDir templates that know
        // whether or not we are dealing with a single or multiple objects.

        target = getTarget("target");

        // A target named "target" must be defined by now, since getTarget returns null for an
        // unknown name.
        boolean isMoo = target.isMOO();

        // The same flag is published under two names, one of them for existing eDir templates.
        req.setAttribute("Task.moo", "" + isMoo);
        req.setAttribute("taskIsMoo", "" + isMoo);

        // Set the multiple values for display. This is what we want to
        // show in the header. The targetDisplayName is "N Objects" for
        // multiple selections or the targets name for a single target.

        String targetDisplayName = null;
        // Several objects show a localized pattern filled with the count, one object shows its
        // full name minus the rightmost component.
        if (isMoo) {
            String params = target.getCount() + "";
            String pattern = eMFrameUtils.getLocalizedString("DevResources", "General.nObjects", context);
            targetDisplayName = eMFrameUtils.formatMessage(pattern, new String[] {
                params
            });
        } else {
            targetDisplayName = DirUtils.removeRightMostName(target.m_oe.getFullName());
        }
        req.setAttribute("Task.targetDisplayName", targetDisplayName);

        // Set the displayName for display which is the tasks displayName or
        // eDirectory task name.

        String taskId = context.getRequest().getParameter("taskId");
        // The task display name comes from the task document looked up by the taskId request
        // parameter.
        Document doc = FwUtils.getTaskDocument(context, taskId);

        String defaultDisplayName = eMFrameUtils.getDisplayName(doc, context);

        req.setAttribute("Task.displayName", defaultDisplayName);

        context.getRequest().setAttribute("edasRights", m_edasRightsData);
    }

    /**
     * For each aux-class request, adds each listed class to its target when at least one form
     * attribute with a value belongs to that class.
     */
    public void extendClasses(TaskContext context) throws eDirAccessServiceException {
        FormElement formElement = null;
        Target target = null;
        StringTokenizer st = null;

        // for each auxillaryClassExtension
        for (Iterator iterator = m_auxElements.iterator(); iterator.hasNext();) {
            // Aux elements come from the last parseFormData call.
            formElement = (FormElement) iterator.next();

            target = getTarget(formElement.getTarget());

            // Note which form attributes carry a value to be written.
            String[] attrName;
            boolean[] attrValue;

            // Parallel arrays over m_formElements: real attribute names and whether each element
            // carries a value to write.
            attrName = new String[m_formElements.size()];
            attrValue = new boolean[m_formElements.size()];

            for (int i = 0; i < m_formElements.size(); i++) {
                attrName[i] = ((FormElement) m_formElements.get(i)).getRealName();
                String value = ((FormElement) m_formElements.get(i)).getValue();
                attrValue[i] = true;

                // Empty markup and values starting with mode='ignore' or mode='remove' carry
                // nothing to write, so they cannot justify adding a class; e.g. "<mvstring
                // mode='remove'>..." gives false.
                if (value.equals("<attribute></attribute>") || value.equals("<attribute ></attribute>") || value.equals("<mvstring></mvstring>") || value.startsWith("<attribute mode='ignore'>") || value.startsWith("<mvstring mode='ignore'>")
                        || value.startsWith("<attribute mode='remove'>") || value.startsWith("<mvstring mode='remove'>")) {
                    attrValue[i] = false;
                }
            }
            // An aux request naming an undefined target fails the whole call.
            if (target == null) {
                String errorMsg = new String("Template is missing target definition for: " + formElement.getTarget());
                throw new eDirAccessServiceException("eDir Access Service Error", errorMsg);
            }

            // Pick out each aux class.
            st = new StringTokenizer(formElement.getValue(), ",");
            // The value is split on commas, giving one class name per token.
            while (st.hasMoreTokens()) {
                String className = st.nextToken();
                // Each token is mapped to its real schema name before any lookup.
                className = context.getDirUtils().getRealName(className);
                // Multi-object targets queue the class on their MOO manager; single targets change
                // their NSObject directly.
                if (target.isMOO()) {
                    ClassDefinition cd;
                    AttributeDefinition attributeDef;
                    ObjectEntry objectEntry = null;
                    AdminNamespace namespace = null;
                    boolean validEntry = false;

                    Object theObj = getTarget(formElement.getTarget()).getObject();
                    // A multi-object target whose object is not a MOOManager is skipped for this
                    // class without an error.
                    if (theObj instanceof MOOManager) {
                        objectEntry = ((MOOManager) theObj).getTreeObjectEntry();
                        namespace = objectEntry.getAdminNamespace();
                        MOOManager mooManager = (MOOManager) theObj;
                        try {

                            SchemaDefinition sd = namespace.getSchemaDefinition(objectEntry);

                            cd = sd.getClassDefinition(className);

                            // Check to see if the object can use (name) this auxiliary class.

                            validEntry = false;
                            // The loop stops at the first valued form attribute that the class
                            // uses or is named by; if none qualifies, the class is not added.
                            for (int j = 0; j < attrName.length; j++) {
                                validEntry = (attrValue[j] && isAttribute(cd, attrName[j]));
                                if (validEntry) {
                                    break;
                                }
                            }

                            if (validEntry) {
                                // Add the aux class to the "Object Class" operation of the MOO manager.

                                attributeDef = namespace.getAttributeDefinition(objectEntry, "Object Class");

                                ObjectOperation objectOperation = null;
                                // Only NDS attribute definitions are handled; an existing "Object
                                // Class" operation is reused so several aux classes gather in one
                                // operation.
                                if ((attributeDef instanceof NDSAttributeDefinition)) {
                                    objectOperation = mooManager.getObjectOperation(attributeDef.getName());
                                    if (objectOperation == null) {
                                        objectOperation = new NDSObjectOperation((NDSAttributeDefinition) attributeDef, 1);
                                    }
                                    objectOperation.addComponent(NDSSyntax.SYN_CLASS_NAME.createValueComponent(className));
                                    // The operation is (re)registered with the manager after the
                                    // class-name component is added.
                                    mooManager.addObjectOperation(objectOperation);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure is logged and rethrown wrapped, ending the whole
                            // extension.
                            D.log(e);
                            D.log("Could not extend class with aux class " + className);
                            throw new eDirAccessServiceException(e);
                        }
                    }
                } else {
                    // If it doesn't have them, it does now.

                    boolean exists = false;
                    ClassDefinition cd;

                    // A single target's object is expected to be an NSObject.
                    NSObject nsObj = (NSObject) getTarget(formElement.getTarget()).getObject();
                    // Does client Target object already have this associated aux class.
                    
                    ClassDefinition[] defs = nsObj.getClassDefinitions();
                    // The class is added only when the object does not already list a class
                    // definition of that name.
                    for (int i = 0; i < defs.length; i++) {
                        if (defs[i].getName().equals(className)) {
                            exists = true;
                            break;
                        }
                    }

                    // Only load up aux class definition if target aux attribute is not there.

                    if (!exists) {
                        // The schema is taken from the namespace of the target's own object entry.
                        AdminNamespace ns = (AdminNamespace) target.m_oe.getObjectType().getNamespace();

                        boolean validEntry = false;

                        try {
                            SchemaDefinition sd = ns.getSchemaDefinition(target.m_oe);
                            cd = sd.getClassDefinition(className);

                            // Check to see if the object can use (name) this auxiliary class.

                            validEntry = false;
                            for (int j = 0; j < attrName.length; j++) {
                                validEntry = (attrValue[j] && isAttribute(cd, attrName[j]));
                                if (validEntry) {
                                    break;
                                }
                            }
                            
                            // Add class def to the target.

                            if (validEntry) {
                                // Set the shadow sign before adding the aux class definition to the target.

                                nsObj.setShadowSign(true);
                                nsObj.addAuxiliaryClassDefinition(cd, null);
                            }
                        } catch (NamespaceException exc) {
                            // Any NamespaceException ends the handling of this class with no error
                            // raised; other exceptions are logged and rethrown wrapped.
                            if (exc.getMessage().equals(NamespaceException.CLASS_NOT_DEFINED.getMessage())) {
                            }
                        } catch (Exception e) {
                            D.log(e);
                            throw new eDirAccessServiceException(e);
                        }
                    }
                }
            }
        }
    }

    /*
     * This is a use-case check. Will client "Object" accept this attribute
     */
    public boolean isAttribute(ClassDefinition cd, String attr) {

        // Ignore if they can't even use this data item.
        // The class using it or naming it?
        if ((!cd.isClassUsingAttribute(attr)) && (!cd.isNamedBy(attr))) {
            // The attribute is refused only when the class neither uses it nor is named by it.
            return false;
        }
        return true;
    }

    /**
     * Write all the form elements to the proper targets.
     */
    public void write(Properties customHandlers, TaskContext context) throws eDirAccessServiceException {
        // Parses the posted form, adds auxiliary classes, then passes each FormElement to the
        // Target it names.
        FormElement formElement = null;

        Target target = null;

        // Read the posted data.
        parseFormData(context);

        // Aux classes are added to the targets before any attribute value is written.
        extendClasses(context);

        // for each FormElement write the value to the target
        for (Iterator iterator = m_formElements.iterator(); iterator.hasNext();) {
            formElement = (FormElement) iterator.next();

            target = getTarget(formElement.getTarget());
            // A form element naming an undefined target fails the call; elements handled earlier
            // in the loop have already been passed to their targets.
            if (target == null) {
                String errorMsg = new String("Template is missing target definition for: " + formElement.getTarget());
                throw new eDirAccessServiceException("eDir Access Service Error", errorMsg);
            }
            target.write(formElement, customHandlers, context);
        }
    }

    public void clearMOOTargets(TaskContext context) throws SPIException, JDOMException {
        Enumeration myenum = m_targets.elements();
        while (myenum.hasMoreElements()) {
            Target target = (Target) myenum.nextElement();
            // Only multi-object targets have a MOO manager to reset.
            if (target.isMOO()) {
                target.resetMOOManager(context);
            }
        }
    }

    // Getters
    public Target getTarget(String tName) {
        // Returns null when no target is stored under the name.
        return (Target) m_targets.get(tName);
    }

    public boolean existsTarget(String targetID) {
        return m_targets.containsKey(targetID);
    }

    public boolean isEmpty() {
        return m_targets.isEmpty();
    }

    public void addTargetDefinition(final String varName, final String targetNames, final String[] delayedAttributes, final TaskContext context) throws eDirAccessServiceException {
        // The type filter comes from the eDirSearch request parameter.
        addTargetDefinition(varName, targetNames, context.getRequest().getParameter("eDirSearch"), delayedAttributes, context);
    }

    public void addTargetDefinition(final String varName, final String targetNames, final String typeFilter, final String[] delayedAttributes, final TaskContext context) throws eDirAccessServiceException {
        String[] baseTargetTypes = null;
        ArrayList targetTypes = null;

        // Only perform filter for target obtained from tree. Avoid using this
        // for target substition or others.

        HttpServletRequest request = context.getRequest();
        String command = request.getParameter("eDirCommand");

        // Type filtering applies only to the entry named "target" with no command or the read
        // command; for other cases targetTypes stays null.
        if (varName.equals("target") && (command == null || command.equals("read"))) {
            // Assemble list of target types that fall out from allowable. These
            // are used to filter out selection of objects in the multiple
            // selection case. If the first token is '*', then it means all are
            // allowable.

            String t = typeFilter;
            // A missing filter is treated as "*", meaning all types are allowed.
            if (t == null) {
                t = "*";
            }

            baseTargetTypes = eMFrameUtils.split(t, ",");
            // With a first token of "*" or "[containers]" no type list is built; otherwise each
            // name is resolved and all subclasses are gathered, e.g. "a,b" gives a, b and their
            // subclasses.
            if (!baseTargetTypes[0].equals("*") && !baseTargetTypes[0].equals("[containers]")) {
                for (int i = 0; i < baseTargetTypes.length; i++) {
                    baseTargetTypes[i] = context.getDirUtils().getRealName(baseTargetTypes[i]);
                }
                targetTypes = context.getDirUtils().getAllSubClasses(baseTargetTypes);
            }
        }

        try {
            TargetObjects objects = new TargetObjects(targetNames, context);
            Exception[] errors = objects.getErrors();
            // The first resolution error is thrown, so a definition with any unresolved name is
            // not stored.
            if (errors != null && errors.length > 0) {
                throw errors[0];
            }
            // Storing under an existing variable name replaces the earlier Target.
            m_targets.put(varName, new Target(objects, targetTypes, delayedAttributes, context));
        } catch (Exception e) {
            throw new eDirAccessServiceException(e);
        }
    }

    /**
     * Builds an in-memory object of the given class under the parent container and stores it as
     * the "target" entry.
     */
    public void createTargetDefinition(String parentContext, final String objectName, final String className, final TaskContext context) throws eDirAccessServiceException {
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = null;
        try {
            treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
        } catch (AuthBrokerException e) {
            D.log(e);
        }

        AdminNamespace ns = null;
        ns = treeOE.getAdminNamespace();

        NSObject nsObj = null;
        ObjectEntry parentOE = null;

        String strException = null;
        boolean canContain;

        // A parentContext of "[root]" or "" stands for the tree itself, so use the treeOE's name.

        if (parentContext.equalsIgnoreCase("[root]") || parentContext.equals(""))
            parentContext = treeOE.getName();

        try {
            // When the parent is the tree itself the entry is looked up by name alone; otherwise
            // it is looked up relative to the tree entry.
            if (treeOE.getName().equalsIgnoreCase(parentContext)) {
                // The parent is the tree itself.
                parentOE = ns.getObjectEntry(parentContext);
            } else {
                parentOE = ns.getObjectEntry(treeOE, parentContext);
            }

            // The resolved parent is added to the context history.
            context.addToHistory(parentOE);
        } catch (SPIException e1) {

            // A missing parent gives a localized header naming the class display name and a body
            // naming only the parent context.
            String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Failure", context);
            String strContainerNotFound = eMFrameUtils.getLocalizedString("BaseResources", "Common.ContainerNotFound", context);

            D.log(e1);

            String header = eMFrameUtils.formatMessage(strFailure, new String[] {
                context.getDirUtils().getObjectTypeDisplayName(className, context)
            });

            // Only stick information about parent in here.

            String body = eMFrameUtils.formatMessage(strContainerNotFound, new String[] {
                parentContext
            });
            throw new eDirAccessServiceException(header, body);
        }

        try {
            SchemaDefinition sd;
            String strParentType = parentOE.getObjectType().getName();
            sd = ns.getSchemaDefinition(parentOE);

            // The schema must allow the parent's type to contain the new class, otherwise a
            // localized invalid-type error is thrown.
            canContain = sd.canContain(strParentType, className);

            if (canContain == false) {
                String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Failure", context);
                String strBadParentType = eMFrameUtils.getLocalizedString("FwResources", "FwConsts.RES_INVALID_OBJECTTYPE", context);
                throw new eDirAccessServiceException(eMFrameUtils.formatMessage(strFailure, new String[] {
                    context.getDirUtils().getObjectTypeDisplayName(className, context)
                }), eMFrameUtils.formatMessage(strBadParentType, new String[] {
                    context.getDirUtils().getObjectTypeDisplayName(className, context)
                }));
            }
        } catch (SPIException e) {
            D.log(e);
            throw new eDirAccessServiceException(e);
        }

        // The object exists only in memory here; the shadow sign marks it as absent from the
        // server.
        try {
            // create the object in memory
            ObjectEntry newOE = ns.createObjectEntry(parentOE, objectName, className);
            // get a NS object wrapper for this object
            nsObj = ns.createNSObject(newOE, null, false);

            // as we know the object doesn't exists on the server we can set the shadow sign
            nsObj.setShadowSign(true);

        } catch (NamespaceException e) {
            // A namespace failure is kept as a message and reported after the try with localized
            // header and explanation.
            D.log(e);
            strException = eMFrameUtils.getExceptionMessage(e, context);
        } catch (SPIException e) {
            // Other SPI failures are rethrown wrapped at once.
            D.log(e);
            throw new eDirAccessServiceException(e);
        }
        if (strException != null) {
            String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Failure", context);
            String strCommonError = eMFrameUtils.getLocalizedString("BaseResources", "Common.FailureExplain", context);
            throw new eDirAccessServiceException(eMFrameUtils.formatMessage(strFailure, new String[] {
                context.getDirUtils().getObjectTypeDisplayName(className, context)
            }), eMFrameUtils.formatMessage(strCommonError, new String[] {
                strException
            }));
        }

        // The new object replaces any existing entry stored under "target".
        Target target = new Target(nsObj);

        // add newly created object to the targets
        m_targets.put("target", target);
    }
}
