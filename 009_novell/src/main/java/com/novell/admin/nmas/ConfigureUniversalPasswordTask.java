/*
 * Switches Universal Password on or off for a directory container by pointing its
 * nspmPasswordPolicyDN attribute at one of three password policy objects under Password
 * Policies.Security. execute branches on the nextState request parameter. A first visit makes sure
 * the policy container, the three policies and a default on Login Policy.Security exist, while
 * setUPFlag and clearUPFlag pick a flag and pass it to updateUPFlag. updateUPFlag maps the flag to
 * a policy DN and writes it to Login Policy.Security or to the target and objects beneath it. Each
 * helper that writes attributes reads the object's details first and commits with ns.update.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSResultModifier;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * One instance keeps the loaded resource bundle and the last target name between calls.
 * m_targetName is written in execute before checkTargetExistence reads it, so that order must
 * hold.
 */
public class ConfigureUniversalPasswordTask extends Task {
    /**
     * Stays null until the first execute call, which loads NMASResources for that request's
     * locale; later calls reuse it.
     */
    private ResourceBundle m_rBundle;
    /**
     * Set from the eDir$target request parameter on each setUPFlag or clearUPFlag request; it is
     * an empty string until then.
     */
    private String m_targetName = "";

    /**
     * Flag values combine bitwise: ON | NO_SIMPLE_SYNC is 256 | 4 = 260, which is the only
     * combined value updateUPFlag accepts besides 0 and 256.
     */
    private static final int UP_FLAG_OFF = 0;
    private static final int UP_FLAG_ON = 256;
    private static final int UP_FLAG_NO_SIMPLE_SYNC = 4;

    /**
     * Attribute written on containers, partitions and the Login Policy object to hold the DN of
     * the chosen password policy object.
     */
    private static final String ATTR_POLICY_DN = "nspmPasswordPolicyDN";

    /**
     * Relative names of the three policy objects that createDefaultObjects makes under Password
     * Policies; the DN constants below append that container's dotted path.
     */
    private static final String OBJ_RDN_ON_POLICY = "Universal Password On";
    private static final String OBJ_RDN_ON_NO_SIMPLE_POLICY = "Universal Password On - S";
    private static final String OBJ_RDN_OFF_POLICY = "Universal Password Off";

    /**
     * Dotted names written as attribute values by updateUPFlag and updateSubtree; for example, the
     * first one becomes Universal Password On.Password Policies.Security.
     */
    private static final String OBJ_DN_ON_POLICY = OBJ_RDN_ON_POLICY
            + ".Password Policies.Security";
    private static final String OBJ_DN_ON_NO_SIMPLE_POLICY = OBJ_RDN_ON_NO_SIMPLE_POLICY
            + ".Password Policies.Security";
    private static final String OBJ_DN_OFF_POLICY = OBJ_RDN_OFF_POLICY
            + ".Password Policies.Security";

    /**
     * Loading the bundle waits until execute, because the locale is only known from the
     * TaskContext.
     */
    public ConfigureUniversalPasswordTask() {
        this.setBundle(null);
    }

    /**
     * <p>
     * 
     * @return ResourceBundle
     */
    private ResourceBundle getBundle() {
        return m_rBundle;
    }

    /**
     * <p>
     * 
     * @param value
     *            ResourceBundle
     */
    private void setBundle(ResourceBundle value) {
        m_rBundle = value;
    }

    /**
     * <p>
     * 
     * @param context
     *            TaskContext
     * @return boolean
     */
    public boolean execute(TaskContext context, Properties props) {
        // Cleared when object creation or the target check fails, so the later steps are skipped
        // and the error page chosen in the catch block is the one shown. The method returns true
        // whatever the outcome; results reach the user through setMessage and the chosen UI page.
        boolean running = true;

        if (null == this.getBundle()) {
            this.setBundle(java.util.ResourceBundle.getBundle("NMASResources", context.getLocale()));
        }

        String command = null;

        // If the password policy list task is available or assigned, this task only shows a
        // redirect page and changes nothing in the directory.
        if (context.isTaskAvailable("pwdpolicy.PolicyListTask")
                || eMFrameUtils.isTaskAssigned("pwdpolicy.PolicyListTask", context)) {
            setUIPage("NMAS.RedirectUniversalPasswordPage");
        } else {
            // A nextState value other than null, initialState, setUPFlag or clearUPFlag (the last
            // two compared ignoring case) falls through without setting any UI page.
            command = context.getRequest().getParameter("nextState");

            if ((null == command) || ("initialState".equals(command))) {
                try {
                    this.createDefaultObjects(context);
                } catch (Exception e) {
                    // Error codes -603 and -604 from a UniqueSPIException get the message keyed
                    // ExtendSchemaForNSPM. Every other exception is reported through
                    // setErrorMessage, including the RuntimeException that createDefaultObjects
                    // throws.
                    if ((e instanceof UniqueSPIException)
                            && ((-603 == ((UniqueSPIException) e).getErrorCode()) || (-604 == ((UniqueSPIException) e)
                                    .getErrorCode()))) {
                        eMFrameUtils
                                .setMessage(
                                        "error",
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.ErrTitle.CantCreateObjects", context),
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.ErrMsg.ExtendSchemaForNSPM", context), "",
                                        context);
                    } else {
                        eMFrameUtils.setErrorMessage(e, context);
                    }

                    running = false;
                    setUIPage("dev.GenErr");
                }

                // The main page is shown only when the default objects were created, so the error
                // page stays.
                if (running) {
                    setUIPage("NMAS.UniversalPasswordPage");
                }
            } else if ("setUPFlag".equalsIgnoreCase(command)) {
                // See if Configure foreign directory tree checkbox was
                // checked.
                // If checked, we need to make sure target still exists
                // before
                // modifying container. If not, display error.
                m_targetName = context.getRequest().getParameter("eDir$target");

                // The target is resolved and added to history only when checkTarget is exactly
                // "true"; otherwise updateUPFlag resolves the target itself.
                if ("true".equals(context.getRequest().getParameter("checkTarget"))) {
                    try {
                        // When this is done, this view gets added to the
                        // history for the breadcrumb
                        checkTargetExistence(context);
                    } catch (SPIException spiE) {
                        eMFrameUtils
                                .setMessage(
                                        "error",
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.ErrTitle.CantFindContainer", context),
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.ErrMsg.InvalidUPContainer", context), "",
                                        context);
                        running = false;
                        setUIPage("dev.GenErr");
                    }
                }

                if (running) {
                    try {
                        int flag = UP_FLAG_ON;

                        // Example: with UPDisableSimple=true the flag becomes 256 | 4 = 260, which
                        // selects the Universal Password On - S policy.
                        if ("true".equals(context.getRequest().getParameter("UPDisableSimple"))) {
                            flag = flag | UP_FLAG_NO_SIMPLE_SYNC;
                        }

                        // Any exception here, including a RuntimeException for a flag that is not
                        // accepted, ends on the error page with the UPFlagNotChanged message
                        // rather than the exception's own text.
                        this.updateUPFlag(context, m_targetName, flag);
                        eMFrameUtils
                                .setMessage(
                                        "success",
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.UPConfig.SuccessTitle", context),
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.UPConfig.UPFlagSet", context), "", context);
                        setUIPage("dev.GenConf");
                    } catch (Exception e) {
                        eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("NMASResources",
                                "NMAS.ErrTitle.CantUpdateAttribute", context),
                                eMFrameUtils.getLocalizedString("NMASResources",
                                        "NMAS.ErrMsg.UPFlagNotChanged", context), "", context);
                        setUIPage("dev.GenErr");
                    }
                }
            } else if ("clearUPFlag".equalsIgnoreCase(command)) {
                // See if Configure foreign directory tree checkbox was checked.
                // If checked, we need to make sure
                // target still exists before modifying container. If
                // not, display error.
                m_targetName = context.getRequest().getParameter("eDir$target");

                if ("true".equals(context.getRequest().getParameter("checkTarget"))) {
                    try {
                        checkTargetExistence(context);
                    } catch (SPIException spiE) {
                        eMFrameUtils
                                .setMessage(
                                        "error",
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.ErrTitle.CantFindContainer", context),
                                        eMFrameUtils.getLocalizedString("NMASResources",
                                                "NMAS.ErrMsg.InvalidUPContainer", context), "",
                                        context);
                        running = false;
                        setUIPage("dev.GenErr");
                    }
                }

                if (running) {
                    try {
                        // Clearing writes the Off policy DN rather than removing the attribute,
                        // because updateUPFlag maps 0 to OBJ_DN_OFF_POLICY.
                        this.updateUPFlag(context, m_targetName, UP_FLAG_OFF);
                        eMFrameUtils.setMessage("success", eMFrameUtils.getLocalizedString(
                                "NMASResources", "NMAS.UPConfig.SuccessTitle", context),
                                eMFrameUtils.getLocalizedString("NMASResources",
                                        "NMAS.UPConfig.UPFlagCleared", context), "", context);
                        setUIPage("dev.GenConf");
                    } catch (Exception e) {
                        eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString(
                                "NMASResources", "NMAS.ErrTitle.CantUpdateAttribute", context),
                                eMFrameUtils.getLocalizedString("NMASResources",
                                        "NMAS.ErrMsg.UPFlagNotChanged", context), "", context);
                        setUIPage("dev.GenErr");
                    }
                }
            }
        }

        return true;
    }

    /**
     * <p>
     * 
     * @param context
     *            TaskContext
     * @param targetName
     *            String
     * @param flag
     *            int
     * @throws NamespaceException
     */
    private void updateUPFlag(TaskContext context, String targetName, int flag)
            throws NamespaceException, SPIException, SnapinVetoException,
            ComponentCreationException {
        // The authentication broker's NDSNamespace object is the base entry. targetName is
        // resolved relative to it, so the name must be valid from that entry.
        ObjectEntry selectedItem = (ObjectEntry) context.getAuthenticationBroker().getAPIObject(
                "NDSNamespace");
        NDSNamespace ns = (NDSNamespace) selectedItem.getNamespace();
        ObjectEntry target = ns.getObjectEntry(selectedItem, targetName);
        String[] attrNames;

        // Accepts only 0, 256 and 260. Example: 4 fails all three tests (4 is neither 0 nor 256,
        // and 4 - 4 = 0 is not 256), so a RuntimeException with the CantFindOrCreateObjects
        // message is thrown before any write.
        if (UP_FLAG_OFF != flag && UP_FLAG_ON != flag
                && UP_FLAG_ON != (flag - UP_FLAG_NO_SIMPLE_SYNC)) {
            throw new RuntimeException(eMFrameUtils.getLocalizedString("NMASResources",
                    "NMAS.ErrMsg.CantFindOrCreateObjects", context));
        }

        attrNames = new String[] { ATTR_POLICY_DN };

        String[] attrValues = new String[attrNames.length];

        // An accepted flag that is neither 0 nor 256 can only be 260 at this point, so the else
        // branch maps it to the On - S policy.
        if (UP_FLAG_OFF == flag) {
            attrValues[0] = OBJ_DN_OFF_POLICY;
        } else if (UP_FLAG_ON == flag) {
            attrValues[0] = OBJ_DN_ON_POLICY;
        } else {
            attrValues[0] = OBJ_DN_ON_NO_SIMPLE_POLICY;
        }

        // When the target is the base entry itself, the value is set on Login Policy.Security. The
        // attribute is then deleted from every container login property and partition object found
        // under the target.
        if (selectedItem.getName().equals(targetName)) {
            setStringAttributes(ns.getObjectEntry(selectedItem, "Login Policy.Security"),
                    attrNames, attrValues);
            this.removeAllPwdPolicyDNAttrs(ns, target);
        } else { // We have to update all of the children of the selected item
            // For any other target, the container gets the value itself, and updateSubtree copies
            // it to partition and container login property objects among its children.
            setStringAttributes(target, attrNames, attrValues);
            updateSubtree(ns, target, flag);
        }
    }

    /**
     * <p>
     * 
     * @param ns
     *            NDSNamespace
     * @param root
     *            ObjectEntry
     * @param flag
     *            int
     * @throws SPIException
     * @throws NamespaceException
     */
    private void updateSubtree(NDSNamespace ns, ObjectEntry root, int flag) throws SPIException,
            NamespaceException, SnapinVetoException, ComponentCreationException {
        // update the partitions we find.
        String[] attrNames = new String[] { "nspmPasswordPolicyDN" };
        // Repeats updateUPFlag's flag-to-DN mapping, so the two must be changed together. Here any
        // flag other than 0 or 256 maps to the On - S DN.
        String[] attrValues = new String[attrNames.length];

        if (UP_FLAG_OFF == flag) {
            attrValues[0] = OBJ_DN_OFF_POLICY;
        } else if (UP_FLAG_ON == flag) {
            attrValues[0] = OBJ_DN_ON_POLICY;
        } else {
            attrValues[0] = OBJ_DN_ON_NO_SIMPLE_POLICY;
        }

        // First pass: every child whose Object Class is Partition gets the attribute, with no
        // further check.
        FilterResultModifier.FilterItemGroup fGrp1 = new FilterResultModifier.FilterItemGroup();
        fGrp1.addFilterItem("Object Class", "=", "Partition", null);

        FilterResultModifier.Filter newFilter1 = new FilterResultModifier.Filter();
        newFilter1.addFilterItemGroupPair(fGrp1, null);

        ObjectEntryEnumeration partitions = ns.getChildren(root, new NDSFilterResultModifier("",
                newFilter1, true));

        while (partitions.hasMoreElements()) {
            ObjectEntry n = partitions.next();
            setStringAttributes(n, attrNames, attrValues);
        }

        // update the CLPs we find
        FilterResultModifier.FilterItemGroup fGrp = new FilterResultModifier.FilterItemGroup();
        fGrp
                .addFilterItem("Object Class", "=", "ndsContainerLoginProperties",
                        null);

        FilterResultModifier.Filter newFilter = new FilterResultModifier.Filter();
        newFilter.addFilterItemGroupPair(fGrp, null);

        // The second pass skips any container login property object that the partition service
        // reports as a partition, so those keep only what the first pass wrote.
        PartitionService partSvc = ns.getPartitionService(root);
        ObjectEntryEnumeration clps = ns.getChildren(root, new NDSFilterResultModifier("",
                newFilter, true));

        while (clps.hasMoreElements()) {
            ObjectEntry n = clps.next();

            // Don't update the CLP if we are on a partition root object
            if (!partSvc.isPartition(n)) {
                setStringAttributes(n, attrNames, attrValues);
            }
        }
    }

    /**
     * <p>
     * 
     * @param context
     *            TaskContext
     */
    private void createDefaultObjects(TaskContext context) throws SnapinVetoException, SPIException,
            NamespaceException, ComponentCreationException {
        // The two arrays are parallel: each policy name pairs with the configuration value written
        // when that policy is created, giving Off 0, On 256 and On - S 260.
        String[] objNames = { OBJ_RDN_OFF_POLICY, OBJ_RDN_ON_POLICY, OBJ_RDN_ON_NO_SIMPLE_POLICY };
        int[] objVals = { UP_FLAG_OFF, UP_FLAG_ON, UP_FLAG_ON | UP_FLAG_NO_SIMPLE_SYNC };
        // First, find the security object
        ObjectEntry rootObj = (ObjectEntry) context.getAuthenticationBroker().getAPIObject(
                "NDSNamespace");
        NDSNamespace ns = (NDSNamespace) rootObj.getNamespace();
        // Security is looked up directly under the base entry. Password Policies is reused if it
        // exists, otherwise it is created as an nspmPasswordPolicyContainer.
        ObjectEntry security = ns.getObjectEntry(rootObj, "Security");
        NSObject pwdPolicyObj = null;
        NSObject newPolicy = null;
        ObjectEntry pwPolicies = null;

        if (ns.doesExist(security, "Password Policies")) {
            pwdPolicyObj = ns.getDetails(ns.getObjectEntry(security, "Password Policies"));
        } else {
            pwdPolicyObj = this.createObject(security, "Password Policies",
                    "nspmPasswordPolicyContainer", "CN", ns);
        }

        if (null != pwdPolicyObj) {
            pwPolicies = pwdPolicyObj.getObjectEntry();

            // set up all of the necessary stuff
            for (int i = 0; i < objNames.length; ++i) {
                // Existing policies are reused unchanged. Only newly created ones get
                // nspmConfigurationOptions, so a policy that already exists keeps whatever value
                // it holds.
                if (ns.doesExist(pwPolicies, objNames[i])) {
                    newPolicy = ns.getDetails(ns.getObjectEntry(pwPolicies, objNames[i]));
                } else {
                    newPolicy = this.createObject(pwPolicies, objNames[i], "nspmPasswordPolicy",
                            "CN", ns);

                    // set the configurationOptions attribute
                    setIntegerAttribute(newPolicy.getObjectEntry(), "nspmConfigurationOptions",
                            objVals[i]);
                }
            }
        }

        // newPolicy holds the last policy handled by the loop. When it and pwdPolicyObj are both
        // non-null, the container and policies were reached; otherwise a RuntimeException reports
        // that objects could not be found or created.
        if ((null != pwdPolicyObj) && (null != newPolicy)) {
            NSObject offPolicy = ns.getDetails(ns.getObjectEntry(pwPolicies, OBJ_RDN_OFF_POLICY));
            ObjectEntry securityPolicy = ns.getObjectEntry(rootObj, "Login Policy.Security");
            ObjectAttribute pwPolicyAttr = ns.getDetails(securityPolicy).getAttribute(
                    ATTR_POLICY_DN);

            // The Login Policy default is written only when nspmPasswordPolicyDN is absent or
            // prints as empty, so an existing choice survives repeated first visits. The default
            // is the unrooted name of the Off policy.
            if ((null == pwPolicyAttr) || "".equals(pwPolicyAttr.toString())) {
                String[] attrNames = new String[] { ATTR_POLICY_DN };

                String[] attrVal = new String[attrNames.length];
                attrVal[0] = ns.getUnrootedName(offPolicy.getObjectEntry());
                setStringAttributes(securityPolicy, attrNames, attrVal);
            }
        } else {
            throw new RuntimeException(eMFrameUtils.getLocalizedString("NMASResources",
                    "NMAS.ErrMsg.CantFindOrCreateObjects", context));
        }
    }

    /**
     * <p>
     * 
     * @param root
     *            ObjectEntry
     * @param cn
     *            String
     * @param oc
     *            String
     * @param namingAttr
     *            String
     * @throws NamespaceException
     */
    private NSObject createObject(ObjectEntry root, String cn, String oc, String namingAttr,
            NDSNamespace ns) throws NamespaceException, SPIException, SnapinVetoException {
        // Builds an object from just its object class and naming attribute, each with one value.
        // It creates the entry under root, commits it with ns.create and returns the new NSObject.
        NSObject result = null;
        NDSSchemaDefinition dso = (NDSSchemaDefinition) ns.getSchemaDefinition(root);

        // create the attributes to add
        StringValue ocVal = new StringValue(NDSSyntax.SYN_CLASS_NAME, oc);
        StringValue cnVal = new StringValue(NDSSyntax.SYN_CI_STRING, cn);
        ValueComponent[] ocArr = new ValueComponent[] { ocVal };
        ValueComponent[] cnArr = new ValueComponent[] { cnVal };

        // Attribute definitions come from the schema of root, so oc and namingAttr must be defined
        // there.
        AttributeDefinition objClass = dso.getAttributeDefinition("Object Class");
        NDSObjectAttribute objClassAttr = new NDSObjectAttribute(objClass, ocArr);
        NDSObjectAttribute namingAttribute = new NDSObjectAttribute(dso
                .getAttributeDefinition(namingAttr), cnArr);

        // add the attributes to the vector of attrs
        Vector<ObjectAttribute> newAttrVec = new Vector<ObjectAttribute>(2);
        newAttrVec.add(objClassAttr);
        newAttrVec.add(namingAttribute);

        result = ns.createNSObject(ns.createObjectEntry(root, cn, oc), newAttrVec);
        ns.create(result);
        return result;
    }

    /**
     * setStringAttributes
     * 
     * @param item
     *            ObjectEntry
     * @param attrNames
     *            String[]
     * @param attrValues
     *            String[]
     * @exception SnapinVetoException
     * @exception SPIException
     */
    private static void setStringAttributes(ObjectEntry item, String[] attrNames, String[] attrValues)
            throws NamespaceException, SPIException, SnapinVetoException,
            ComponentCreationException {
        // Reads the object once, applies each name and value pair to it, and commits all edits
        // with a single update call.
        ValueComponent vc;
        AttributeDefinition ado;
        ObjectAttribute oa;

        // If the two arrays differ in length, the call returns without reading or writing
        // anything.
        if (attrNames.length != attrValues.length) {
            return;
        }

        NDSNamespace ns = (NDSNamespace) item.getObjectType().getNamespace();

        // read the object
        NSObject details = ns.getDetails(item);

        for (int i = 0, len = attrNames.length; i < len; ++i) {
            String attrName = attrNames[i];
            String attrValue = attrValues[i];

            oa = details.getAttribute(attrName);

            // For each pair: an absent attribute with a non-empty value is added with one value; a
            // present attribute with a non-empty value has its first value replaced; a present
            // attribute with an empty value is deleted; an absent attribute with an empty value is
            // left alone. Example: (nspmPasswordPolicyDN, "") on an object that holds it deletes
            // it.
            if ((null == oa) && (!"".equals(attrValue))) {
                ado = ns.getAttributeDefinition(item, attrName);

                NDSSyntax syntax = (NDSSyntax) ado.getSyntax();
                vc = syntax.createValueComponent(attrValue);

                oa = new ObjectAttribute(ado);
                oa.addComponent(vc);
                details.addAttribute(oa);
            } else {
                if ((null != oa) && (!"".equals(attrValue))) {
                    NDSSyntax oSyntax = (NDSSyntax) oa.getAttributeDefinition().getSyntax();
                    vc = oSyntax.createValueComponent(attrValue);
                    // Only the first existing value is replaced, so any other values of a
                    // multi-valued attribute are kept.
                    Enumeration valueComponents = oa.getValueComponents();
                    ValueComponent oldValue = (ValueComponent) valueComponents.nextElement();
                    oa.replaceComponent(oldValue, vc);
                } else {
                    if ((null != oa) && ("".equals(attrValue))) {
                        // delete the attribute
                        details.deleteAttribute(attrName);
                    }
                }
            }
        }

        // Commit the changes to Novell eDirectory
        ns.update(details);
    }

    /**
     * <p>
     * 
     * @param item
     *            ObjectEntry
     * @param attrName
     *            String
     * @param value
     *            int
     * @throws SPIException
     * @throws NamespaceException
     */
    private static void setIntegerAttribute(ObjectEntry item, String attrName, int value)
            throws NamespaceException, SPIException, ComponentCreationException,
            SnapinVetoException {
        // Compares the new value with the current one and calls setAttribute only when the value
        // is new or different. Any SPIException in this step is swallowed, which leaves the
        // attribute as it was.
        NDSNamespace ns = (NDSNamespace) item.getObjectType().getNamespace();

        // read the object
        NSObject details = ns.getDetails(item);
        boolean changed = false;

        try {
            // The attribute is fetched from the namespace, not from details, and the change goes
            // through ns.setAttribute before details is committed.
            ObjectAttribute attr = ns.getAttribute(item, attrName);
            ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(value));

            if (null == attr) {
                AttributeDefinition ado = ns.getAttributeDefinition(item, attrName);

                attr = new ObjectAttribute(ado);
                attr.addComponent(vc);
                changed = true;
            } else {
                Enumeration en = attr.getValueComponents();

                // This should always be non-null, but who knows
                if (en.hasMoreElements()) {
                    ValueComponent oldV = (ValueComponent) en.nextElement();

                    if (!oldV.equals(vc)) {
                        attr.replaceComponent(oldV, vc);
                        changed = true;
                    }
                } else {
                    attr.addComponent(vc);
                    changed = true;
                }
            }

            if (changed) {
                ns.setAttribute(item, attr);
            }

            // Commit the changes to Novell eDirectory
            ns.update(details);
        } catch (SPIException e) {
            // if it's not there, leave it off
        }
    }

    /**
     * <p>
     * 
     * @param ns
     *            NDSNamespace
     * @param root
     *            ObjectEntry
     * @throws SPIException
     */
    private void removeAllPwdPolicyDNAttrs(NDSNamespace ns, ObjectEntry root) throws SPIException,
            SnapinVetoException {
        // Deletes nspmPasswordPolicyDN from the container login property and Partition objects
        // returned under root, subclasses included, and commits each object separately.
        NSObject obj;

        String[] objClasses = new String[] { "ndsContainerLoginProperties", "Partition" };

        ResultModifierFilterEntry fEntry = new ResultModifierFilterEntry("*", objClasses);

        NDSResultModifier rmodifier = new NDSResultModifier("UPConfigResultModifier",
                2, 0, fEntry, true);

        // Subclasses of the two listed object classes are returned as well.
        rmodifier.setIncludeSubClasses(true);

        ObjectEntryEnumeration children = ns.getChildren(root, rmodifier);

        while (children.hasMoreElements()) {
            obj = ns.getDetails(children.next());

            // A NamespaceException on one object, such as when it lacks the attribute, skips only
            // that object and the loop continues.
            try {
                obj.deleteAttribute(ATTR_POLICY_DN);
                ns.update(obj);
            } catch (NamespaceException nse) {
                // it didn't exist, just continue
            }
        }
    }

    /**
     * <p>
     * 
     * @param context
     *            TaskContext
     */
    private void checkTargetExistence(TaskContext context) throws SPIException {
        // get the auth entry
        ObjectEntry selectedItem = (ObjectEntry) context.getAuthenticationBroker().getAPIObject(
                "NDSNamespace");
        // Resolves m_targetName against the base entry; the caller treats any SPIException from
        // here as a container that cannot be found.
        NDSNamespace ns = (NDSNamespace) selectedItem.getNamespace();
        ObjectEntry target = ns.getObjectEntry(selectedItem, m_targetName);
        context.addToHistory(target);
    }
}
