/*
 * Handles a group-creation request in one of two modes, chosen by request parameters. When
 * nextState is absent or "initialState", it prepares the creation form: the merge page, the
 * selected class, a rights data attribute, the object-selector container filter, and whether the
 * dynamic and nested settings can be changed. When eDirCommand is "create" or nextState is
 * "eDasServiceAccess", it hands creation to eDirAccessService and records the new group's DN in
 * the job data. If that succeeds, it may set Owner and add the nested-group auxiliary class, then
 * grants Member property rights to [Root]. Any other non-initial state returns true and does
 * nothing.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.emframe.fw.EdasRightsData;
import com.novell.emframe.fw.FakeRightsCache;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

public class DGCreateTask extends Task
{
    /**
     * Class name written into the new group's Object Class attribute when the makeNestedGroup
     * checkbox is on.
     */
    public static final String NESTED_GROUP_CLASS_NAME      = "nestedGroupAux";

    public boolean execute(TaskContext context, Properties resultStrings)
    {
        I18NServletRequest req = (I18NServletRequest)context.getRequest();
        String eDirCommand = req.getParameter("eDirCommand");
        String nextState = req.getParameter("nextState");
        String selectedClass = req.getParameter("SelectedClass");
        req.getParameter("NPAction");


        // A missing nextState fails this test, so a first request without the parameter gets the
        // initial-state form.
        if ((nextState != null) && !(nextState.equalsIgnoreCase("initialState")))
        {
            // Either condition starts creation; any other non-initial state skips this block and
            // reaches the final return true.
            if (((eDirCommand != null) && (eDirCommand.equalsIgnoreCase("create"))) || ((nextState != null) && (nextState.equalsIgnoreCase("eDasServiceAccess"))))
            {
                //Perform the eDas Service Entry
                AuthenticationBroker broker = context.getAuthenticationBroker();
                ObjectEntry oeRoot = (ObjectEntry)broker.getAPIObject("NDSNamespace");
                NDSNamespace ndsNamespace = (NDSNamespace)oeRoot.getNamespace();

                //Create the object through the eDirAccessService
                eDirAccessService edas = new eDirAccessService();
                boolean edasFlag = edas.execute(context, resultStrings);

                // Set before the creation result is checked, so the view is refreshed on failure
                // as well.
                resultStrings.put("dev.refreshOV", "true");

                // The DN is the target name joined to its context with a dot, e.g. "Sales" and
                // "East.Corp" give "Sales.East.Corp".
                String groupDN = req.getParameter("eDir$target") + "." +
                                 req.getParameter("eDir$target$createContext");
                // When no job data is attached to this task, the DN is simply not recorded.
                JobData data = JobData.getJobData(this);
                if(null!=data)
                    data.setObjectNames(new String[]{groupDN});

                if (edasFlag)
                {
                    // Declared outside the try so the trustee step below can reuse the entry even
                    // if the owner or nested step threw.
                    ObjectEntry oe = null;
                    //Owner gets set only if the check box is on.
                    try
                    {
                        SchemaDefinition sd = ndsNamespace.getSchemaDefinition(oeRoot);
                        oe = ndsNamespace.getObjectEntry(oeRoot, groupDN);
                        String setOwnerFlag = req.getParameter("setOwner");

                        // Only the exact, case-sensitive value "on" enables the owner step.
                        if ((setOwnerFlag != null) && (setOwnerFlag.equals("on")))
                        {
                            // The owner is the identity the session is logged in as, stored as an
                            // unrooted distinguished name.
                            ObjectEntry ownerOE = ndsNamespace.getAuthenticatedIdentity(oeRoot);
                            String ownerName = ndsNamespace.getUnrootedName(ownerOE);
                            ValueComponent vc = new StringValue(NDSSyntax.SYN_DIST_NAME, ownerName);
                            AttributeDefinition attrDef = sd.getAttributeDefinition("Owner");
                            ObjectAttribute oa = new ObjectAttribute(attrDef);

                            oa.addComponent(vc);
                            ndsNamespace.setAttribute(oe, oa);
                        }

                        String nestedFlag = req.getParameter("makeNestedGroup");

                        // Add the reserved class name if we're supposed to add the nested capibility
                        if ((nestedFlag != null) && (nestedFlag.equals("on")))
                        {
                            // The Object Class definition is taken from the schema read for the
                            // new entry, not from the tree root.
                            sd = ndsNamespace.getSchemaDefinition(oe);
                            AttributeDefinition attrDef = sd.getAttributeDefinition("Object Class");
                            ObjectAttribute oa = new ObjectAttribute(attrDef);
                            ValueComponent vc = new StringValue(NDSSyntax.SYN_CLASS_NAME, NESTED_GROUP_CLASS_NAME);

                            oa.addComponent(vc);
                            ndsNamespace.setAttribute(oe, oa);
                        }

                    }
                    catch (Exception e)
                    {
                        // A failure here is only printed; the trustee step still runs and the
                        // method still returns the creation result.
                        e.printStackTrace();
                    }

                    try
                    {
                        // The entry is looked up again if the first lookup failed before oe was
                        // assigned.
                        if(null == oe)
                            oe = ndsNamespace.getObjectEntry(oeRoot, groupDN);
                        setGroupTrusteeRights( ndsNamespace.getDetails(oe) );
                    }
                    catch(SPIException e){}
                }

                // The result reflects only eDirAccessService; owner, nested and rights failures do
                // not change it.
                return edasFlag;
            }
        }
        else
        {
            // initialState:
            req.setParameter("merge","base/DGCreateGroup");
            req.setParameter("SelectedClass",selectedClass);
            req.setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));
            // The filter is a comma-separated list of container class names produced by
            // getOSFilters.
            resultStrings.put("OS.TypeFilter", getOSFilters(context));
            DGUtilities.outputCanChangeDynamicSetting(context, req);
            NGUtilities.outputCanChangeNestedSetting(context, req);
        }

        return true;
    }

    //Gets container types that can be filtered in Object Selector's create path
    //from the server schema
    private String getOSFilters(TaskContext context)
    {
        String containerTypes = "Organization,Organizational Unit,domain";

        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry oeRoot = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ndsNamespace = (NDSNamespace)oeRoot.getNamespace();

        try
        {
            // This only probes the schema and ignores the result; if the class "container" cannot
            // be read, the default list is returned.
            ndsNamespace.getClassDefinition(oeRoot, "container");
        }
        catch(Exception e)
        {
            return containerTypes;
        }

        // For example, this gives "Organization,Organizational Unit,domain,container".
        return containerTypes + ",container";
    }

    private void setGroupTrusteeRights(NSObject newObj)
    {
        eDirRightsObject rObj = new eDirRightsObject(newObj);

        // Sets property rights on the new group's Member attribute for the [Root] trustee, then
        // applies them with updateData.
        rObj.setPropertyRights("Member",
                               "[Root]",
                               2,
                               2);
        rObj.updateData();
    }

}
