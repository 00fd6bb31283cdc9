/*
 * Runs a multi-page wizard that creates, edits, deletes and applies prSyncPolicy directory objects
 * and assigns them to Partition objects. Each request enters execute, which reads the page that
 * was posted (iam) and the button pressed (actionID), then calls the matching on* handler. That
 * handler runs a handle* step against the namespace and sets merge to the page to show next. The
 * chosen action, policy, policy object and partition list live in instance fields that the
 * handlers share, and execute's finally block writes action, policy and merge back into the
 * request. Edits and assignments are followed by Limber runs.
 */
package com.novell.admin.ps;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.rosalind.MooCode;
import com.novell.admin.rosalind.Utils;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Log;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Request data is held in instance fields, which each handler reads and writes during one execute
 * call.
 */
public class PS_Task extends Task implements SingleThreadModel{
	//constants
	//final String: Button Labels
	final String New = "New";
	final String Edit = "Edit";
	final String Delete = "Delete";
	final String Apply = "Apply";
	final String Save = "Save";
	final String Next = "Next";
	final String Back = "Back";
	final String Cancel = "Cancel";
	final String OK = "OK";
	final String Finish = "Finish";
	//final String: mainStates
	final String SelectAction = "PS.SelectAction";
	/**
	 * Page names: a page posts its own name as iam, and execute sets merge to one of these to
	 * choose the page rendered next.
	 */
	final String SelectPart = "PS.SelectPart";
	final String SelectPolicies = "PS.SelectPolicies";
	final String CreatePolicy = "PS.CreatePolicy";
	final String EditPolicy = "PS.EditPolicy";
	final long VERSION_REQUIRED = 2000000;
	final String partClass = "Partition";
	final String psClass="prSyncPolicy"; //objectClass for Policy object
	final String psAttrs="prSyncAttributes";  //attribute of the policy object	
	final String psDN="prSyncPolicyDN"; //attribute of Partition objects
    public final String ATTR_DS_REVISION = "DS Revision";
	//end constants
	
	
	String iam;
	TaskContext context;
	I18NServletRequest req;
	String action, nextState, actionID, mystateis;

	//snapin option variables
	ObjectEntry policyOE, tempOE;
	/**
	 * Policy being created, edited or applied; null means the partitions get no policy, which
	 * applyPart treats as disabling sync.
	 */
	NDSObject policyNDS;
	String policy; //this policy has been selected for editing, deleting or applying
	Vector parts;  //this array holds the partitions selected by the user
	Vector exc;    //failures of the last select or apply run
	Properties prop;
	
	NDSNamespace ns = null;
	String img="";
	/**
	 * Name of the page to render next; it is written to the request in execute's finally block,
	 * and stays the error page when iam matches no known page.
	 */
	String merge = "dev.GenError";
    
    HashMap rMap_name = new HashMap();
    HashMap rMap_num = new HashMap();  
	//End Variables
	
	public PS_Task() {
	}

	
    /**
     * Rethrows any Throwable without declaring it: T is inferred as an unchecked type at the call
     * site, so execute, which declares no exceptions, can pass on what Utils.handleThrowable
     * throws.
     */
    private static <T extends Throwable> RuntimeException __throw__(Throwable x) throws T {
        throw (T) x;
    }
    
	/**
	 * Writes one HTML option for each schema attribute whose presence in the request's
	 * attributeSet equals on, so true fills the selected list and false fills the available list.
	 * It relies on setAttributeSet having stored attributeSet earlier in the request.
	 */
	public static void printAttributes(HttpServletRequest request,JspWriter out,boolean on) throws IOException {
	//  if value of on is true then these are selected and we have to prefill them in the list box
		AttributeDefinition[] allattributes = Utils.getAttrDefs();
		HashSet hs = (HashSet)request.getAttribute("attributeSet");
		for (int i=0;i<allattributes.length;i++) {
			if (allattributes[i] == null)continue;
			String attr = allattributes[i].getName();
			// Example: with attributeSet {CN} and on false, CN is skipped and every other named
			// attribute is printed; with on true only CN is printed. Empty names and the
			// [Anything] and [Nothing] entries never appear.
			if((on == hs.contains(attr)) && (attr != null) && (!(attr.equals(""))) && (!(attr.equalsIgnoreCase("[Anything]"))) && (!(attr.equalsIgnoreCase("[Nothing]")))) {
                out.println("<option value=\"" + attr + "\">" + attr + "</option>");
            }
		}
	}
		
	/**
	 * Runs the framework check for the target, loads the PS strings and checks the tree version
	 * for prSyncAttributes; any failure is printed and rethrown.
	 */
	public static void shouldRun(HttpServletRequest req, String target) throws Exception {
		try {
			Task.shouldRun(req, target);
			TaskContext context = eMFrameFactory.getTaskContext(req);
			//init i18n
			Utils.initMinimal(context, "PS");
			//check the tree version for the policy attribute
			Utils.treeVersionCheck("prSyncAttributes");
	    }catch (Exception e){
	        e.printStackTrace();
	        throw e;
	    }
	}

    
	
	
	/**
	 * Sets the partition's prSyncPolicyDN to the DN of policyNDS and writes it, then schedules
	 * Limber on each server holding a replica; the policy argument is used only for the log and
	 * result text.
	 */
	private void applyPart(NSObject p, String policy) throws Exception {
		ObjectEntry par_oe = p.getObjectEntry();
		//gets partitionservice to get replica serevers.
		NDSPartitionService ps = (NDSPartitionService)ns.getPartitionService(par_oe);
		ObjectAttribute o = p.getAttribute(psDN);
		// Old values are removed first, so the partition ends with at most one policy DN, or none.
		o.removeAllComponents();
		//if policyNDS is null, the partition is left without a policy and sync is disabled
		if(policyNDS != null)
			o.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(policyNDS.getObjectEntry().getFullName()));
		ns.update(p);
		//get replica serevers.
		Replica[] replicas = ps.getPartitionReplicaList(par_oe, null);
		//send Limber to those replica servers.
		for(int i=0; i<replicas.length; i++){
			Utils.scheduleLimber(replicas[i].getStoredOnServer());
		}
		context.addToHistory("Partition", par_oe.getFullName());
		Utils.log("Applied : "+p.getObjectEntry().getFullName() +" with policy "+policy);
		//append to messagebuffer to be used for displaying the result after operation
		if(policyNDS != null)
			Utils.appendFormated("APPLIED", new String[] {p.getObjectEntry().getFullName(), policy});
		else
			Utils.appendFormated("DISABLED_PSYNC", new String[]{p.getObjectEntry().getFullName()});		
	}
	
	
	
	
	public boolean execute(TaskContext ctx, Properties props) {
		try {
			if (ctx.getRequest() != null) {
				context = ctx;
				prop = props;
				Utils.init(context, "PS");
				ns = Utils.getNs();
				Utils.dumpParameters();
				req = (I18NServletRequest)context.getRequest();
				nextState = req.getParameter("nextState");
				actionID = req.getParameter("actionID");
				iam = req.getParameter("iam");
				mystateis = req.getParameter("mystateis");
				
				// First entry into the wizard: no page has been posted yet, so the
				// action-selection page is shown; the finally block still runs and writes merge
				// again.
				if(iam==null && nextState.equals("initialState")){
						merge = SelectAction;
						req.setParameter("merge", merge );
						Utils.log("Came here");
						return true;
				}
                // Dispatch on the posted page; each handler sets merge.
                if(iam.equals(SelectAction)){
    				onSelectAction();
                }else if(iam.equals(SelectPolicies)){
    				onSelectPolicies();
                }else if(iam.equals(CreatePolicy)){
    				onCreatePolicy();
                }else if (iam.equals(EditPolicy)) {
                	try {
    				onEditPolicy();
                	}catch(UniqueSPIException e){
                		eMFrameUtils.setErrorMessage(e, context);
            			eMFrameUtils.setMessage("error", "Error", e.getMessage(), context);
            			return true;
                	}
                }else if(iam.equals(SelectPart)){
    				onSelectParts();
                }else{
                    merge="dev.GenError";
                }
                //starting Limber at the end
                
                String isStart = req.getParameter("PS_end");
                if (isStart != null && isStart.equalsIgnoreCase("Y")) {
                    String part_list = req.getParameter("part");
                    Utils.log("getting server list = "+part_list);
                    startLimbering(part_list);              
                }
                
            }
		} catch (Throwable t) {
			  // handleThrowable records the error; if it rethrows, that Throwable leaves through
			  // __throw__, otherwise merge is set back to the posted page so it is shown again.
			  try {
				  Utils.handleThrowable(t);
			  } catch (Throwable t2) {
				  throw __throw__(t2);
			  }
			  merge = iam;
		} finally{
			// Runs on every path, including the early return and the error path, so the next page
			// receives the current action, policy and merge.
			if(action != null)
				req.setParameter("action", action);
			if(policy != null)
				req.setParameter("policy", policy);
			req.setParameter("merge", merge);
			Utils.log("\nAt End");
			Utils.dumpParameters();
		}
		return true;
	}

 
	/**
	 * Validates the posted partitions, then applies the current policy to the valid ones; the
	 * select failures are saved first because handleApplyPolicy replaces exc. Example: three
	 * partitions where one DN does not exist and one apply fails return 1 + 1 = 2, and exc holds
	 * both exceptions.
	 */
	private int handleApply() throws SPIException, Utils.UtilsException, Exception {
		int failed = handleSelectParts();
		Vector selExc = exc;
		failed += handleApplyPolicy();
		selExc.addAll(exc);
		exc = selExc;
		return failed;    
	}

	/**
	 * Runs applyPart on each object in parts through Utils.doMooParallel, keeps the vector it
	 * returns as exc and returns its size; onSelectPolicies and onSelectParts treat zero as
	 * success.
	 */
	private int handleApplyPolicy() throws SPIException {
		// APPLY THE POLICY!
		// call Utils to do the directory operations on the list of objects
		exc = new Vector();
		class ApplierCode implements MooCode {
			/**
			 * On failure, adds an ERROR_APPLY message and the exception text, then rethrows so
			 * doMooParallel sees the failure.
			 */
			public void code(Object o) throws Exception {
				NSObject p = (NSObject) o;
				String pname = p.getObjectEntry().getFullName();
				try {
					applyPart(p, policy);
				} catch (Exception e) {
					Utils.appendFormated("ERROR_APPLY", new String[] {
							policy, pname, pname });
					Utils.appendMessage(e.getMessage());
					throw e;
				}
			}
		}
		exc = Utils.doMooParallel(new ApplierCode(), parts);
		return exc.size();
	}
    
    
    
    
    
    
    /**
     * Builds a new prSyncPolicy entry named policyRDN under the container policyContainer, with CN
     * set to the RDN and prSyncAttributes holding one empty string. The container must exist and
     * the new DN must not. handleEdit later calls ns.create on it when action is New.
     */
    private void handleCreate() throws SPIException, NamespaceException, ComponentCreationException, Utils.UtilsException {
        String policyRDN = req.getParameter("policyRDN");
        String policyDN = req.getParameter("policyContainer");        
        Utils.clearMessageBuffer();
        ObjectEntry con_oe = Utils.assertExists(policyDN).getObjectEntry();
        ObjectEntry oe_new = ns.createObjectEntry(con_oe, policyRDN, psClass);
        Utils.assertNotExists(oe_new.getFullName());
        
        AttributeDefinition ad_attr = ns.getAttributeDefinition(con_oe, psAttrs);
        AttributeDefinition ad_cn = ns.getAttributeDefinition(con_oe, "CN");
        
        ObjectAttribute o_attr = ad_attr.createAttribute();
        ObjectAttribute oc_cn = ad_cn.createAttribute();
        
        NDSSyntax s_attr = (NDSSyntax)(Object)ad_attr.getSyntax();
        NDSSyntax s_cn_attr = (NDSSyntax)(Object)ad_cn.getSyntax();
        
        ValueComponent vc_attr = s_attr.createValueComponent("");
        ValueComponent vc_cn = s_cn_attr.createValueComponent(policyRDN);
        
        
        o_attr.addComponent(vc_attr);
        oc_cn.addComponent(vc_cn);
        
        Vector entries = new Vector();
        entries.addElement(o_attr);
        entries.addElement(oc_cn);
        
        NSObject psNSObj = ns.createNSObject(oe_new, entries);
        policyNDS = (NDSObject)psNSObj;
        // The policy parameter and attributeSet are set so the edit page that follows shows this
        // new object.
        req.setParameter("policy", oe_new.getFullName());
        //adding objects to history
        context.addToHistory(con_oe.getObjectType().getName(), policyDN);
        setAttributeSet();
        Utils.log("Created NSObject : " + policyNDS.getObjectEntry().getFullName());
    }
    
    
    
    
    
    
    
    
    /**
     * Deletes the object named by the policy parameter, checked against the prSyncPolicy class;
     * onSelectPolicies treats a zero result as success.
     */
    private int handleDelete() throws SPIException {
        String dn = req.getParameter("policy");
        return Utils.deleteObjects(dn, psClass);
    }
    
    
    
    
    
    
    
    
    
    
    /**
     * Rebuilds prSyncAttributes on policyNDS from the comma-separated an parameter, one
     * case-ignore string per name, then creates or updates the object. Example: an="CN,Surname"
     * gives two values, and the empty item in "CN,,Surname" is dropped by StringTokenizer.
     * Afterwards a result message is queued, and policy and attributeSet are refreshed.
     */
    private void handleEdit() throws SPIException, SnapinVetoException, NamespaceException, ComponentCreationException {
        String attrs = req.getParameter("an");
        StringTokenizer st = new StringTokenizer(attrs, ",");
        Utils.clearMessageBuffer();
        ObjectAttribute attr = Utils.createAttribute(policyNDS, psAttrs, true);
        while (st.hasMoreTokens()){
            String d = st.nextToken();
            attr.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(d));
        }
        // With action New, the object built by handleCreate is written here for the first time.
        if(action.equals(New))
            ns.create(policyNDS);
        else
            ns.update(policyNDS);
        //start Limber, so that the changes take effect immediately.
        Utils.startLimberAllServers();
        //adding objects to history
        context.addToHistory(psClass, policyNDS.getObjectEntry().getFullName());
        // Save gets its own SAVED text; Next and Finish report CREATED or EDITED depending on
        // action.
        if(!actionID.equals(Save)){
            Utils.appendFormated((action.equals(New) ? "CREATED" : "EDITED"), new String[] {policyNDS.getObjectEntry().getFullName()});
        }else{
            Utils.log("Saved : " + policyNDS.getObjectEntry().getFullName());
            Utils.appendFormated("SAVED", new String[] {policyNDS.getObjectEntry().getFullName()});
        }
        policy = policyNDS.getObjectEntry().getFullName();
        setAttributeSet();
    }
    
    
    
    
    
    
    
    
    /**
     * Checks each plus-separated DN in the part parameter and keeps the Partition objects in
     * parts. For each one it publishes the current policy as part_psDN<n> and part_name<n>, where
     * n counts only valid partitions. A DN that is missing, of the wrong class or without a
     * readable policy value is logged and stored in exc, and the return value counts these.
     */
    private int handleSelectParts() throws Exception {
    	String part_list = req.getParameter("part");
        StringTokenizer parts_st = new StringTokenizer(part_list, "+");
        String part = "";
        NDSObject nso;
        Utils.clearMessageBuffer();
        ObjectEntry p_oe;
        int valid_count = 0;
        exc = new Vector();
        parts = new Vector();
        String old_policy = null;
        while(parts_st.hasMoreTokens()){
            try{
                part = parts_st.nextToken();
                nso = (NDSObject)Utils.assertExists(part); 
                Utils.assertType(nso, partClass);
                p_oe = nso.getObjectEntry();
                ObjectAttribute attr = Utils.createAttribute(nso, psDN, false);
                // we don't have to assert that these components exist, because she's
                // already a part!
                parts.add(nso);
                Enumeration a = attr.getValueComponents();
                // Only the first value is read; a partition with no value throws here and is
                // handled as a failure.
                String d = ((StringValue)a.nextElement()).getValue();
                req.setParameter("part_psDN"+valid_count, d);
                req.setParameter("part_name"+valid_count, nso.getObjectEntry().getFullName());
                if(d == null || d.equals("")){
                    Utils.appendFormated("NO_POLICY", new String[] {nso.getObjectEntry().getFullName()});
                } else {
                    Utils.appendFormated("ASSIGNED", new String[] {nso.getObjectEntry().getFullName(), d});
                }
                // psDN becomes the policy shared by all valid partitions, or "" when they differ.
                // Example: A and B both assigned P give P; adding C assigned Q gives "".
                if(old_policy != null ){
                     if(!old_policy.equals(d))
                        old_policy = "";
                }else
                    old_policy = d;
                if (old_policy == null)
                    old_policy = "";
                req.setParameter("psDN", old_policy);
                // Written before the increment, so it holds the index of the last valid partition:
                // two valid partitions leave it at "1".
                req.setParameter("part_count", ""+valid_count);
                context.addToHistory(partClass, p_oe.getFullName());                
                Utils.log("Selected : "+nso.getObjectEntry().getFullName() +" with policy "+policy);                
                valid_count++;
            }catch(Exception e){
        		// For New, errors other than UtilsException also get an ERROR_APPLY line naming
        		// the policy.
        		if(action.equals(New)){
					if(!(e instanceof Utils.UtilsException))
						Utils.appendFormated("ERROR_APPLY", new String[] {policy, part, part});
        		}
                Utils.appendMessage(e.getMessage());
                exc.add(e);
				e.printStackTrace(Log.getOutput());
				Utils.log(e.getMessage());
            }
        }
        Utils.setMessage("PARTS_STATUS");
        //need at least one valid partition to continue
        if(valid_count == 0){
			throw new Exception(Utils.getString("NO_VALID_PART"));
        }
        return exc.size();
    }
    
    
    
    
    /**
     * Takes the policy DN from the request, or keeps the one held in the field. An empty or absent
     * DN sets policyNDS to null, so a following apply clears the partitions' policy. Otherwise the
     * object must exist and be a prSyncPolicy, and its attributes are published for the edit page.
     */
    private void handleSelectPolicy() throws Utils.UtilsException {
        String dn= req.getParameter("policy");
        if(dn != null)
            policy = dn;
        if(policy == null || policy.equals(""))policyNDS=null;
        else{
            policyNDS = (NDSObject) Utils.assertExists(policy);
            Utils.assertType(policyNDS,psClass);
            policyOE = policyNDS.getObjectEntry();
            //adding objects to history
            context.addToHistory(psClass, policyOE.getFullName());
            setAttributeSet();
        }
    }




	/**
	 * Next builds the new object and moves to the edit page; Back returns to action selection;
	 * other buttons leave merge as it was.
	 */
	private void onCreatePolicy() throws SPIException, NamespaceException,
    	    ComponentCreationException, Utils.UtilsException {
		if(actionID.equals(Next)){
			handleCreate();
			merge = EditPolicy;
		}else if(actionID.equals(Back))
			merge = SelectAction;
	}




	/**
	 * Next, Save and Finish all store the edits through handleEdit and differ only in what
	 * follows: the partition page, the same edit page, or the general message page. Back goes to
	 * the create page for New and to policy selection otherwise.
	 */
	private void onEditPolicy() throws SPIException, SnapinVetoException,
    	    NamespaceException, ComponentCreationException {
		if(actionID.equals(Next)){								
			handleEdit();
			Utils.setMessage("CREATE_OK");
			merge = SelectPart;
		}else if(actionID.equals(Back)){
			if(action.equals(New))
				merge= CreatePolicy;
			else
				merge =SelectPolicies;
		}else if(actionID.equals(Save)){
			handleEdit();
			Utils.setMessage("SAVED_CHANGES");
			merge = EditPolicy;
		}else if(actionID.equals(Finish)){
    		handleEdit();
			merge="dev.GenMsg";
			Utils.setSuccess("SAVED_CHANGES");
        }
	}




	/**
	 * Stores the chosen radio value in action, which later pages use to pick Back targets and
	 * message text; Edit and Delete both lead to policy selection, and Apply leads to partition
	 * selection first.
	 */
	private void onSelectAction() {
    	action = req.getParameter("actionRB");
		if(actionID.equals(Next)){
			if(action.equals(New)){
				merge = CreatePolicy;
			}else{
				if(action.equals(Edit))
					merge = SelectPolicies;
				else if(action.equals(Delete))
					merge = SelectPolicies;
				else if(action.equals(Apply))					
					merge = SelectPart;
			}
		}
	}




	/**
	 * Finish applies the policy to the posted partitions and shows success only when nothing
	 * failed, else the same page with APPLY_FAILED. Next validates the partitions, then moves to
	 * policy selection. Back returns to action selection for Apply, or to the edit page with its
	 * attribute lists reloaded.
	 */
	private void onSelectParts() throws SPIException, Utils.UtilsException,
    	    Exception {
		if(actionID.equals(Finish)){
			if(handleApply() == 0 ){
				merge = "dev.GenMsg";
				Utils.setSuccess("SAVED_CHANGES");
			}else{
				merge = iam;
				Utils.setError("APPLY_FAILED");
			}
		}else if(actionID.equals(Next)){
			handleSelectParts();
			merge = SelectPolicies;
		}else if(actionID.equals(Back)){
   			if(action.equals(Apply))
   				merge = SelectAction;
   			else{
   				merge = EditPolicy;
					 setAttributeSet();
   			}
		}
	}




	/**
	 * Edit loads the chosen policy for editing, Apply loads it and assigns it to the partitions
	 * kept in parts, and Delete removes it. Zero failures lead to the general message page;
	 * otherwise the page is shown again with the error.
	 */
	private void onSelectPolicies() throws SPIException, Utils.UtilsException {
		if(actionID.equals(Edit)){
			handleSelectPolicy();
			merge = EditPolicy;
		}else if(actionID.equals(Apply)){
			handleSelectPolicy();
			if(handleApplyPolicy() == 0){
				merge = "dev.GenMsg";
				Utils.setSuccess("APPLY_OK");
			}else{
				merge = iam;
				Utils.setError("APPLY_FAILED");
			}
		}else if(actionID.equals(Delete)){
			if(handleDelete() == 0 ){
				merge = "dev.GenMsg";
				Utils.setSuccess("DELETE_OK");
			}else{
				merge = iam;
				Utils.setError("DELETE_FAILED");
			}
		}else if(actionID.equals(Back)){
   			if(action.equals(Apply))
   				merge = SelectPart;
   			else
   				merge = SelectAction;									
		}
	}

	
	
	
	
	
	/**
	 * Collects the string form of each prSyncAttributes value of policyNDS into the request
	 * attribute attributeSet, which printAttributes reads; policyNDS must be set, and an object
	 * without the attribute yields an empty set.
	 */
	private void setAttributeSet(){
		ObjectAttribute oa = policyNDS.getAttribute(psAttrs);
		HashSet hs = new HashSet();
        if (oa != null) { 
            for (Enumeration newValues = oa.getValueComponents(); newValues.hasMoreElements();){
                String attr = ((ValueComponent)newValues.nextElement()).toString();
                hs.add(attr);
                System.err.println(attr);
            }
        }
        req.setAttribute("attributeSet", hs);
	}
	
     /**
	 * Starts limber on the listed servers whose version is compatible.
	 * 
	 * @param targets
	 *            String holding a "+"-separated list of targets
	 * @throws SPIException
	 */
	public void startLimbering(String targets) throws SPIException {
        Vector objs = new Vector();
		// collect the targets into a set of target ObjectEntries
        HashSet servers = new HashSet();
        StringTokenizer st = new StringTokenizer(targets, "+");
        while(st.hasMoreTokens()){
            String dn = st.nextToken();
            // Empty tokens are skipped. An exception from the version check is printed and drops
            // only that target, so the remaining servers still get Limber.
            if ((dn != null) && (!dn.equals(""))) { 			
            		ObjectEntry oe = ns.getObjectEntry(dn);
            		try {
                    // only add to limber list if server version compatible
                    if (Utils.isVersionOk(oe)) {
						servers.add(oe);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
        // Limber starts on the accepted servers; the set is empty when no target passes.
        Utils.startLimber(servers);
    }
}
