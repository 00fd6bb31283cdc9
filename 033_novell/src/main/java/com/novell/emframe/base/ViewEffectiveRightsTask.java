/*
 * Reports the effective eDirectory rights that one object, the trustee, holds on a target object,
 * as numbered Property.N strings for the XSL page. The trustee comes from ObjectR or from a
 * preselected target. execute reads nextState and dispatches to one of two paths: buildInitialPage
 * or buildPropertiesList. Both paths build or keep an eDirRightsObject for the target and then
 * call buildPropertyList, which reads the schema, orders the attribute names and queries rights
 * for each one. State lives in the fields across requests, so buildPropertiesList relies on an
 * earlier buildInitialPage having set objectR and objectWhoHasRights.
 */
package com.novell.emframe.base;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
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

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the Task that shows the effective rights of an object.
 */
public final class ViewEffectiveRightsTask extends Task
{
    // Variables for the HTML.

    /**
     * The name or DN of the object viewing the rights.
     */
    public static final String HTMLPARAM_OBJECTR = "ObjectR";

    /**
     * The name of the object whose rights are to be viewed.
     */
    public static final String HTMLPARAM_OBJECTP = "ObjectP";

    /**
     * Should all schema attributes be listed, or only those the object's class uses?
     */
    public static final String HTMLPARAM_SHOWPROPERTIES = "showProperties";

    /**
     * Have we moved to a new object? This param is used to know if we need to rebuild
     * the eDirRightsObject class and repopulate it.
     */
    public static final String HTMLPARAM_NEWOBJECT = "newObjectSelected";


    /**
     * The task context.
     */
    TaskContext context;

    /**
     * The strings we hand through the XSL to the HTML pages.
     */
    Properties resultStrings;

    /**
     * The namespace and the tree entry are fetched again from the authentication broker on every
     * execute call, before dispatch.
     */
    NDSNamespace namespace;
    ObjectEntry treeOE = null;
    /**
     * Rights source for the target. It is built in buildInitialPage for the trustee itself, and
     * buildPropertiesList replaces it only when newObjectSelected is "true". While it is still
     * null, buildPropertyList returns false.
     */
    eDirRightsObject rObj = null;
    /**
     * Trustee entry, set only in buildInitialPage and passed to every effective-rights query.
     */
    ObjectEntry objectWhoHasRights = null;
    String objectR = "";
    /**
     * Set when the first call found a preselected target. buildInitialPage then forces
     * showProperties to "false", so only attributes of the object's class are listed.
     */
    boolean objectView = false;
    String showProperties;
    /**
     * Cleared after the first call and set again when buildInitialPage fails, so the next request
     * checks once more for a preselected target.
     */
    boolean firstTimeThru = true;

    /**
     * Run the plugin task.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        AuthenticationBroker broker = context.getAuthenticationBroker();
        HttpServletRequest req = context.getHttpServletRequest();
        String nextState = req.getParameter("nextState");

        // On the first call, a preselected single target skips the form: nextState is overridden,
        // and the merge and error page parameters are written into the request.
        if(firstTimeThru)
        {
            objectR = eMFrameUtils.getSingleTarget(req);
            if(objectR.length() > 0)
            {
                nextState = "buildInitialPage";
                ((I18NServletRequest) req).setParameter("merge", "base.ViewEffectiveRights");
                ((I18NServletRequest) req).setParameter("error", "dev.GenErr");
                objectView = true;
            }
            firstTimeThru = false;
        }

        treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        this.context = context;
        this.resultStrings = resultStrings;
        namespace = (NDSNamespace) treeOE.getNamespace();

        // An unknown nextState falls through to the final return true without writing any result
        // strings.
        if (nextState.equalsIgnoreCase("initialState"))
            return showInitialForm();
        else if (nextState.equalsIgnoreCase("buildInitialPage"))
        {
            // Takes the form field when the request carries one, or when no preselected target
            // was found. Otherwise the earlier value of objectR is kept, because this task holds
            // state between calls.
            if(objectR.length() == 0 || req.getParameter(HTMLPARAM_OBJECTR) != null)
                objectR = req.getParameter(HTMLPARAM_OBJECTR);
            // ObjectR from the form replaces the kept name only when the request carries it or
            // when no name is stored yet.
            try
            {
                // The match is case-insensitive, so ObjectR=[ROOT] is replaced by treeOE.getName()
                // before lookup.
                if (objectR.equalsIgnoreCase("[root]"))
                {
                    objectR = treeOE.getName();
                }
                resultStrings.put("TrusteeDisplayName", objectR);
                // Here the trustee and the target are the same object. The name is resolved twice:
                // once for the trustee entry and once for the details that the rights object
                // wraps.
                objectWhoHasRights = namespace.getObjectEntry(treeOE, objectR);
                context.addToHistory(objectWhoHasRights);
                rObj = new eDirRightsObject(namespace.getDetails(namespace.getObjectEntry(treeOE, objectR)));
                // At this stage the target name written for the page is the trustee's own name.
                resultStrings.put("ObjectP", objectR);
                // A form request takes showProperties from the form. The preselected-target path
                // has no form, so it uses "false".
                if(!objectView)
                    showProperties = req.getParameter(HTMLPARAM_SHOWPROPERTIES);
                else
                    showProperties = "false";

                // Any value other than exactly "true" (case-sensitive) selects the filtered list.
                if(showProperties.equals("true"))
                {
                    resultStrings.put("ShowProperties", "true");
                    return buildPropertyList(true);
                }

                resultStrings.put("ShowProperties", "false");
                return buildPropertyList(false);
            }
            catch(Exception e)
            {
                // Resetting firstTimeThru lets the next request repeat the preselected-target
                // check.
                firstTimeThru = true;
                D.log(e);
                eMFrameUtils.setErrorMessage(e, context);
                return false;
            }
        }
        else if (nextState.equalsIgnoreCase("buildPropertiesList"))
        {
            // The trustee stays the one set by buildInitialPage; only the target can change in
            // this state.
            resultStrings.put("TrusteeDisplayName", objectR);
            try
            {
                String objectP = req.getParameter("ObjectP");
                D.log("OBJECT_P == " + objectP);
                resultStrings.put("ObjectP", objectP);

                // use another html parameter "showProperties" to tell if we list
                // all schema attributes or only those the object's class uses.
                String s = req.getParameter(HTMLPARAM_SHOWPROPERTIES);

                // also know if we need to rebuild the eDirRightsObject class.
                String nobj = req.getParameter(HTMLPARAM_NEWOBJECT);
                // Without newObjectSelected=true, the rights object from the previous request is
                // reused, so the reported target does not follow a changed ObjectP.
                if(nobj.equals("true"))
                {
                    rObj = new eDirRightsObject(namespace.getDetails(namespace.getObjectEntry(treeOE, objectP)));
                }
                if(s.equals("true"))
                {
                    resultStrings.put("ShowProperties", "true");
                    return buildPropertyList(true);
                }

                resultStrings.put("ShowProperties", "false");
                return buildPropertyList(false);
            }
            catch(Exception e)
            {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, context);
                return false;
            }
        }

        return true;
    }

    /**
     * Show the initial form.
     */
    private boolean showInitialForm()
    {
        // No need to do anything since we need the others parameters
        return true;
    }

    /**
     * Build the property list and stuff it into the result strings.
     */
    private boolean buildPropertyList(boolean allSchemaAttrs)
    {
        // Each row N, counted from 1, gets Property.N.Name and six flag keys whose values are
        // "true" or "false". Entry-rights rows use Create, Browse, Delete, Rename, Supervisor and
        // Dynamic. Every other row uses Compare, Read, Write, Self, Supervisor and Dynamic.
        eDirPropertyRightsData pRights = null;
        eDirObjectRightsData oRights = null;

        if(rObj == null)
            return false;

        try
        {
            // The schema and the class definition are taken from the target entry held by rObj, so
            // the class filter applies to the target's object class.
            SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
            AttributeDefinition[] ads = sd.getAttributeDefinitions();
            String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
            ClassDefinition cd = sd.getClassDefinition(className);

            // put all of the attributes we use in the property list
            // in a sorted tree set so that they come out in alpha order
            TreeSet set = new TreeSet();
            for (int i = 0; i < ads.length; i++)
            {
                // Hidden attributes and the two bracketed placeholder names are dropped. The
                // TreeSet also collapses duplicate names and orders them by String.compareTo,
                // which is case-sensitive.
                if(ads[i].isHidden() || ads[i].getName().equals("[Nothing]")
                    || ads[i].getName().equals("[Anything]"))
                    continue;

                set.add(ads[i].getName());
            }

            // now put the 'special' rights strings and then the sorted properties into a vector
            Iterator si = set.iterator();
            Vector vector = new Vector();
            // The two pseudo-rows come first and survive the filter. In both modes [All Attributes
            // Rights] is therefore Property.1, [Entry Rights] is Property.2, and real attributes
            // start at Property.3.
            vector.addElement("[All Attributes Rights]");
            vector.addElement("[Entry Rights]");
            while(si.hasNext())
            {
                Object so = si.next();
                vector.addElement(so.toString());
            }

            // now iterate over the vector
            Enumeration enumeration = vector.elements();
            String attr;
            int propertyCount = 0;
            // Full mode numbers every vector entry. The filtered branch below writes the same row
            // output but skips attributes the class does not use.
            if(allSchemaAttrs)
            {
                while(enumeration.hasMoreElements())
                {
                    attr = enumeration.nextElement().toString();
                    ++propertyCount;
                    resultStrings.put("Property." + propertyCount + ".Name", attr);

                    // Only [Entry Rights] uses object rights. [All Attributes Rights] goes through
                    // the property-rights query with its bracketed name as the attribute.
                    if(attr.equals("[Entry Rights]"))
                    {
                        oRights = rObj.getEffectiveObjectRights(objectWhoHasRights);
                        resultStrings.put("Property." + propertyCount + ".Create",
                            String.valueOf(oRights.hasAddRights()));
                        resultStrings.put("Property." + propertyCount + ".Browse",
                            String.valueOf(oRights.hasBrowseRights()));
                        resultStrings.put("Property." + propertyCount + ".Delete",
                            String.valueOf(oRights.hasDeleteRights()));
                        resultStrings.put("Property." + propertyCount + ".Rename",
                            String.valueOf(oRights.hasRenameRights()));
                        resultStrings.put("Property." + propertyCount + ".Supervisor",
                            String.valueOf(oRights.hasSupervisorRights()));
                        resultStrings.put("Property." + propertyCount + ".Dynamic",
                            String.valueOf(oRights.hasDynamicRights()));
                    }
                    else
                    {
                        pRights = rObj.getEffectivePropertyRights(objectWhoHasRights, attr);
                        resultStrings.put("Property." + propertyCount + ".Compare",
                            String.valueOf(pRights.hasCompareRights()));
                        resultStrings.put("Property." + propertyCount + ".Read",
                            String.valueOf(pRights.hasReadRights()));
                        resultStrings.put("Property." + propertyCount + ".Write",
                            String.valueOf(pRights.hasWriteRights()));
                        resultStrings.put("Property." + propertyCount + ".Self",
                            String.valueOf(pRights.hasSelfRights()));
                        resultStrings.put("Property." + propertyCount + ".Supervisor",
                            String.valueOf(pRights.hasSupervisorRights()));
                        resultStrings.put("Property." + propertyCount + ".Dynamic",
                            String.valueOf(pRights.hasDynamicRights()));
                    }
                }
            }
            else
            {
                while(enumeration.hasMoreElements())
                {
                    attr = enumeration.nextElement().toString();

                    // weed out all that the class does not use. Must leave these
                    // pseudo-rights for reporting all&entry rights
                    if(!cd.isClassUsingAttribute(attr)
                        && !attr.equals("[Entry Rights]")
                        && !attr.equals("[All Attributes Rights]"))
                    {
                        continue;
                    }

                    // The count is incremented after the filter, so numbers stay contiguous. For
                    // example, if the class uses only CN and Surname, rows 1 and 2 are the
                    // pseudo-rows, 3 is CN, 4 is Surname, and Property.Count is 4.
                    ++propertyCount;
                    resultStrings.put("Property." + propertyCount + ".Name", attr);

                    if(attr.equals("[Entry Rights]"))
                    {
                        oRights = rObj.getEffectiveObjectRights(objectWhoHasRights);
                        resultStrings.put("Property." + propertyCount + ".Create",
                            String.valueOf(oRights.hasAddRights()));
                        resultStrings.put("Property." + propertyCount + ".Browse",
                            String.valueOf(oRights.hasBrowseRights()));
                        resultStrings.put("Property." + propertyCount + ".Delete",
                            String.valueOf(oRights.hasDeleteRights()));
                        resultStrings.put("Property." + propertyCount + ".Rename",
                            String.valueOf(oRights.hasRenameRights()));
                        resultStrings.put("Property." + propertyCount + ".Supervisor",
                            String.valueOf(oRights.hasSupervisorRights()));
                        resultStrings.put("Property." + propertyCount + ".Dynamic",
                            String.valueOf(oRights.hasDynamicRights()));
                    }
                    else
                    {
                        pRights = rObj.getEffectivePropertyRights(objectWhoHasRights, attr);
                        resultStrings.put("Property." + propertyCount + ".Compare",
                            String.valueOf(pRights.hasCompareRights()));
                        resultStrings.put("Property." + propertyCount + ".Read",
                            String.valueOf(pRights.hasReadRights()));
                        resultStrings.put("Property." + propertyCount + ".Write",
                            String.valueOf(pRights.hasWriteRights()));
                        resultStrings.put("Property." + propertyCount + ".Self",
                            String.valueOf(pRights.hasSelfRights()));
                        resultStrings.put("Property." + propertyCount + ".Supervisor",
                            String.valueOf(pRights.hasSupervisorRights()));
                        resultStrings.put("Property." + propertyCount + ".Dynamic",
                            String.valueOf(pRights.hasDynamicRights()));
                    }
                }
            }
            // Property.Count is written only after every row succeeds. An exception part way
            // through leaves the rows written so far and returns false.
            resultStrings.put("Property.Count", Integer.toString(propertyCount));
            return true;
        }
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
    }
}
