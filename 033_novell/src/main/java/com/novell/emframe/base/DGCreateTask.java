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

/**
 * This class does the work of creating a dynamic Group object in eDirectory.
 * The object itself is created through the eDirAccessService.
 */
public class DGCreateTask extends Task 
{
	/**
	 * Runs the two-step create flow: the first request only sets up the client-side page, and a
	 * later request performs the create and post-create steps. Returns the create result in the
	 * second step and true otherwise.
	 */
	public boolean execute(TaskContext context,
						   Properties resultStrings)
	{
		//get some things from the request
		I18NServletRequest req = (I18NServletRequest) context.getRequest();

		// eDirCommand may be null; it is null-checked below before use, unlike nextState, which
		// must be present or the state test throws.
		String eDirCommand  = req.getParameter("eDirCommand");
		String nextState    = req.getParameter("nextState");
		String selectedClass = req.getParameter("SelectedClass");
		String NPAction     = req.getParameter("NPAction");

		//if this is the initial state, we set the merge file to be used and return
		if (nextState.equalsIgnoreCase("initialState"))
		{
			//set the merge page to the javascript that will do the client side work
			req.setParameter("merge", "base/DGCreateGroup");
			//pass the selected class through for edas work
			req.setParameter("SelectedClass", selectedClass);
			//Let edas know it does not have to worry about function enable/disable
			req.setAttribute("edasRights", new EdasRightsData( new FakeRightsCache()));
			//put out the status of the canChangeDynamicAttributes check box
			DGUtilities.outputCanChangeDynamicSetting(context, req);		
		}
		else if(nextState.equalsIgnoreCase("eDasServiceAccess") || (eDirCommand != null && eDirCommand.equalsIgnoreCase("create")) )
		{
			// The namespace is looked up before the create so the owner and rights steps can use
			// it once the object exists.
			AuthenticationBroker   broker     = context.getAuthenticationBroker();	
			ObjectEntry            oeRoot     = (ObjectEntry) broker.getAPIObject("NDSNamespace");			
			NDSNamespace           namespace  = (NDSNamespace)oeRoot.getNamespace();
			boolean                edasFlag;

			//use the edas service to create the object in eDirectory
			eDirAccessService edas = new eDirAccessService();
			// The create result decides the return value; the refresh flag and job data below are
			// still set when it fails.
			edasFlag = edas.execute(context,resultStrings);
			
			//Call on eMFrame.js to refresh the object view after the object has been created
			resultStrings.put("dev.refreshOV",  "true");
			
			//get the dn of the group from the request
			String groupDN = (new StringBuffer()).append(req.getParameter("eDir$target")).append(".").append(req.getParameter("eDir$target$createContext")).toString();
			
			//record the groupDN in the jobData
			JobData data = JobData.getJobData(this);
			// The job data holds the name built from the request even when the create failed.
			if( null != data ){
				String[] senderObjectName = new String[1];
				senderObjectName[0] = groupDN;
				data.setObjectNames(senderObjectName);
			}
			
			// Owner and rights steps only run once the object exists, since they look it up by the
			// name built above.
			if (edasFlag) //the object was created, and we have its name
			{
				ObjectEntry oe = null; //new entry for object just created
				
				// Any failure while setting the owner is ignored, so a created group is still
				// reported as created without an owner.
				try
				{
					//check to see it should become owner
					String setOwnerFlag = req.getParameter("setOwner");

					// Only the exact value "on" turns on the owner step.
					if (setOwnerFlag != null && setOwnerFlag.equals("on"))
					{
						//get the authenticated identity
						ObjectEntry ownerOE = namespace.getAuthenticatedIdentity(oeRoot);

						//store this object's dn as the single value of the owner attribute value
						String ownerName = namespace.getUnrootedName(ownerOE);
						// The Owner value is the authenticated identity's name in
						// distinguished-name syntax, as the only value.
						ValueComponent vc = new StringValue(NDSSyntax.SYN_DIST_NAME, ownerName);

						//get the SchemaDefinition for the Tree so we can get the Attribute definition
						SchemaDefinition sd = namespace.getSchemaDefinition(oeRoot);

						//get the AttrDef for the Owner attribute
						AttributeDefinition attrDef = sd.getAttributeDefinition("Owner");

						//construct the ObjectAttribute
						ObjectAttribute oa = new ObjectAttribute(attrDef);
						
						//add the single value to the owner attribute
						oa.addComponent(vc);

						//get a new object entry based on the new objects dn
						oe = namespace.getObjectEntry(oeRoot,groupDN);

						//add the attribute to the group
						namespace.setAttribute(oe,oa);
					}
				}
				catch(Exception e)
				{				
				}
				
				// Kept apart from the owner step so the Member rights are still set when the owner
				// step fails or is skipped.
				try
				{
					// oe is still null when the owner step was skipped or failed before the
					// lookup, so the entry is looked up again here.
					if (oe == null)
					{
						oe = namespace.getObjectEntry(oeRoot,groupDN);
					}
					
					NSObject newObj = namespace.getDetails(oe);
	
					setGroupTrusteeRights(newObj); //set rights of [Root] on the Member attribute
				}
				catch(SPIException spie){}
			}
			// The group is reported as created even if the owner or rights steps failed.
			return edasFlag;
		}

		return true;
	}
	
	/**
	 * Grants [Root] rights on the Member attribute of the new group and writes them back at once.
	 */
	private void setGroupTrusteeRights(NSObject newObj) {
		eDirRightsObject rObj = new eDirRightsObject(newObj);
		
		// The two numeric arguments are passed as they stand to the rights object.
		rObj.setPropertyRights("Member", "[Root]", 2, 2);
		
		rObj.updateData();
	
	}
}
