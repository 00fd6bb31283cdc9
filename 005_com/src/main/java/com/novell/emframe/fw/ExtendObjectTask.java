/*
 * Adds auxiliary classes to, or removes them from, one or more directory objects through a
 * multi-step web task. `execute` reads the `nextState` request parameter, unpacks the target list
 * from `eDir$target`, and dispatches to one private step; each step writes keys into the shared
 * result strings for the page and, where needed, names the following state. Every step gets the
 * tree's `AdminNamespace` through the authentication broker, then looks up each target's entry and
 * details. It either changes the object's auxiliary classes and writes them back with `update`, or
 * lists auxiliary class names as `auxClass.N` entries. When a class needs mandatory attribute
 * values, extension is deferred to a generated template page, and the `eDirAccessService` then
 * handles the submit and progress states.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.studio.TemplateBuilder;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that extends the selected object with a selected class extension or class.
 */
public class ExtendObjectTask extends Task {
    private static final long serialVersionUID = 1;
    
    public static final String HTMLPARAM_OBJECTNAME = "DeleteObjectName";
    public static final String STR_TARGETOBJECT = "objectTypeName";
    /**
     * Request, context and result bucket are stored by `execute` before any dispatch; every
     * private step reads them from these fields, so those steps only work after `execute` has set
     * them for the current request.
     */
    HttpServletRequest req;
    TaskContext m_context;
    Properties m_resultStrings;
    Vector objectVector = null;
	
    /**
     * Set to true by `execute` whenever a request carries more than one target; nothing in this
     * class sets it back to false, so once set it stays true for later requests handled by the
     * same instance.
     */
    public boolean isMultipleObject = false ;
    
    /**
     * States (nextState):
     * initialState (or none) -- set up the target chooser
     * doShowExtensions -- target chooser sets target, show extensions of the chosen object(s).
     * doShowClasses -- show the auxiliary classes that can be added.
     * doExtendObject -- extend single or multiple objects, then show their extensions.
     * doRemoveObject -- remove the class from the objects, then show their extensions.
     * doRemoveClasses -- show the extensions common to all chosen objects.
     * doEDAS, progress, progress.cancel -- hand over to the eDirAccessService.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
    	if (objectVector == null) {
    		objectVector = new Vector(10);
    	}
        // These must be assigned before any branch below, since each helper reads the fields
        // instead of taking parameters.
        m_context = context;
        m_resultStrings = resultStrings;
        req = context.getRequest();
        String scripting = req.getParameter("scripting");
        if (scripting != null && scripting.equalsIgnoreCase("true")) {
        }
        
        String nextState = req.getParameter("nextState");
        // A missing or `initialState` value starts the flow: it opens the target chooser with
        // multiple selection allowed, and the chooser's submit comes back as `doShowExtensions`.
        if ((nextState == null) || (nextState == null) || (nextState.equalsIgnoreCase("initialState"))) {
            resultStrings.put("Task.nextMerge", req.getParameter("merge"));
            resultStrings.put("Task.nextState", "doShowExtensions");
            resultStrings.put("Task.Icon.name", "dir/auxclass.gif");
    		resultStrings.put("Task.Icon.alt", eMFrameUtils.getLocalizedString("BaseResources", "ExtendIconAlt", context));
            resultStrings.put("Task.displayName", eMFrameUtils.getLocalizedString("BaseResources", "ExtendObjectTaskDisplayName", context));
    		resultStrings.put("TC.prompt", eMFrameUtils.getLocalizedString("BaseResources", "ExtendPrompt", context));
    		resultStrings.put("TC.multipleObjectEnabled", "true");
            setUIPage("dev/TC.jsp");
            eMFrameUtils.setupTargetChooser(null, context);
            return true;
        } 
        else if (nextState.equalsIgnoreCase("doShowExtensions")) {
        	// The next state is fixed before the extensions are listed, so submitting a class from
        	// that page arrives back here as `doExtendObject`.
        	resultStrings.put("Task.nextState", "doExtendObject");
            // Targets are re-read from the packed request parameter in every state, as no target
            // list is kept between requests.
            String[] targets = eMFrameUtils.unpack(req.getParameter("eDir$target"), context);
            resultStrings.put("Task.targetDisplayName", getTargetDisplayName(targets));
            resultStrings.put("Task.targetCount", "" + targets.length);
            // More than one target switches the instance to multi-object mode, which makes
            // `doShowExtensions` use the common-class listing and makes `doShowClasses` stop
            // hiding classes already on the object.
            if(targets.length > 1)
            	isMultipleObject = true;
            
            return doShowExtensions(targets);
        }
        else if (nextState.equalsIgnoreCase("doShowClasses")) {
            // Unlike the other listing states, no `Task.nextState` is written here.
            String[] targets = eMFrameUtils.unpack(req.getParameter("eDir$target"), context);
            resultStrings.put("Task.targetDisplayName", getTargetDisplayName(targets));
            resultStrings.put("Task.targetCount", "" + targets.length);
            if(targets.length > 1)
            	 isMultipleObject =true;
            return doShowClasses(targets);
        }
        else if (nextState.equalsIgnoreCase("doExtendObject")) {
            String className = eMFrameUtils.replaceNonAsciiWithAscii(req.getParameter("className"), "&#160;", " ");
            String[] targets = eMFrameUtils.unpack(req.getParameter("eDir$target"), context);
            resultStrings.put("Task.targetDisplayName", getTargetDisplayName(targets));
            resultStrings.put("Task.targetCount", "" + targets.length);
            if(targets.length > 1)
            	isMultipleObject = true;
            // The listing is refreshed only when extension succeeded; on failure `doExtendObject`
            // has already set the error message and `false` is returned. A redirect to the
            // mandatory-attribute page also counts as success, so the listing keys are still
            // filled.
            if (doExtendObject(className, targets)) return doShowExtensions(targets);
            else return false;
        }
        else if (nextState.equalsIgnoreCase("doRemoveObject")) {
            String className = eMFrameUtils.replaceNonAsciiWithAscii(req.getParameter("className"), "&#160;", " ");
            String[] targets = eMFrameUtils.unpack(req.getParameter("eDir$target"), context);
            resultStrings.put("Task.targetDisplayName", getTargetDisplayName(targets));
            resultStrings.put("Task.targetCount", "" + targets.length);
            if(targets.length > 1)
            	 isMultipleObject = true;
            // Same pattern as extension: a successful removal falls through to the refreshed
            // listing of remaining classes.
            if (doRemoveClass(className, targets)) return doShowExtensions(targets);
            else return false;
        }
        
        else if (nextState.equalsIgnoreCase("doRemoveClasses")) {
            // `Task.targetCount` is not written in this state.
            String[] targets = eMFrameUtils.unpack(req.getParameter("eDir$target"), context);
            resultStrings.put("Task.targetDisplayName", getTargetDisplayName(targets));
            if(targets.length > 1)
            	isMultipleObject = true;            
            
    
            // Always uses the intersecting listing, whatever the target count; with a single
            // target the intersection loop runs zero times and that object's own auxiliary classes
            // are listed.
            return  doShowExtensionsMulObj(targets);
        }
        
        else if (nextState.equalsIgnoreCase("doEDAS")) {
            String[] targets = eMFrameUtils.unpack(req.getParameter("eDir$target"), context);
            eDirAccessService edas = new eDirAccessService();
            // Hands the whole request to the `eDirAccessService` with the same context and result
            // bucket; for several targets the page is then switched to the progress page after it
            // returns.
            boolean result = edas.execute(context, resultStrings);
            if (targets.length > 1) {
               	
                setUIPage("fw/Progress.jsp");
            }
            return result;
        }
        else if (nextState.equalsIgnoreCase("progress") || nextState.equalsIgnoreCase("progress.cancel")) {
            // Progress polling and cancel requests go straight to the `eDirAccessService` with no
            // target handling here.
            eDirAccessService edas = new eDirAccessService();
            boolean result = edas.execute(context, resultStrings);
            return result;
        }
        // An unrecognised state is treated as success with nothing written.
        return true;
    }

    /**
     * Filter object Class mandatory attribute if any
     * @param ada mandatory attribute definitions, one of which is the object class
     * @return the definitions without the object class
     */
    private AttributeDefinition[] filterAttributeArray(AttributeDefinition[] ada){
    	
    	// The result is sized one shorter than the input, so callers must pass an array holding
    	// exactly one object-class entry, matched case-insensitively under either spelling; for
    	// example `[Object Class, cn, sn]` yields `[cn, sn]`. `doExtendObject` calls it only after
    	// finding such an entry.
    	AttributeDefinition[] newArray= new AttributeDefinition[ada.length-1];
    	int j=0;
    	for(int i=0; i<ada.length;i++){
    		if(!(ada[i].getName().equalsIgnoreCase("Object Class") || ada[i].getName().equalsIgnoreCase("objectClass")))
    		{	
    			newArray[j++]=ada[i];
    		}
    	}
    	return newArray;
    	
    }
    /**
     * Adds the named auxiliary class to each target in turn. Targets whose class has no mandatory
     * attributes, other than object class, are written at once; otherwise the user is sent to a
     * generated input page and `true` is returned.
     */
    private boolean doExtendObject(String className, String[] targets)	 {
        SchemaDefinition sd = null;
        ClassDefinition cd = null;
        String aDN = null;
        ObjectEntry targetOE = null;
        NSObject nsObj = null;
        AttributeDefinition[] attributeDefs = null;
        // Set when any target still has mandatory attributes after filtering; it selects the
        // template-page branch after the loop.
        boolean mandatoryAttrTobeShown=false;
        
        
        //get the connection context from the connection broker,
        //get an AdminNS proxy that we can use to extend the entries
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = null;
        // The broker supplies the tree's root entry for the AdminNamespace protocol; its namespace
        // is the proxy used for every read and write below.
        try { treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace"); }
        catch (AuthBrokerException e) { D.log(e); }
        AdminNamespace ns = (AdminNamespace) treeOE.getNamespace();
        
        //extend all of the objects
        // attached extensions via the schema definition.
        try {
            for (int j=0; j<targets.length; j++ ) {
                aDN = targets[j];
                targetOE = ns.getObjectEntry(treeOE, aDN);
                sd = ns.getSchemaDefinition(targetOE);
                // The class definition is looked up by name in each target's own schema
                // definition.
                cd = sd.getClassDefinition(className);
                nsObj = ns.getDetails(targetOE);
                
                // Get all mandatory attributes for the class
                attributeDefs = cd.getMandatoryAttributes();
                
                ObjectAttribute[] oaa= null;	
                if(attributeDefs.length!=0){
                	 for(int i=0;i< attributeDefs.length;i++){
                     	// The NDAP name `Object Class` is translated for this entry, so the
                     	// comparison matches whatever attribute name the entry's schema uses.
                     	String objclassAttr = SchemaUtil.translateNDAPAttr(targetOE,"Object Class");
                     	if(attributeDefs[i].getName().equals(objclassAttr)){
                     		
                     		// Only the attributes the user must actually supply remain after the
                     		// object-class entry is removed.
                     		attributeDefs = filterAttributeArray(attributeDefs);
                     		break;
                     	}
                     }
                	 // If mandatory attributes remain then redirect to temp page for attribute input
                     if(attributeDefs.length==0){
                     oaa = new ObjectAttribute[0];	
                     nsObj.addAuxiliaryClassDefinition(cd, oaa);
                     ns.update(nsObj);
                     }else{
                    	 // This target is not extended now. Because `attributeDefs` is reassigned
                    	 // per target, the page built after the loop uses the definitions left by
                    	 // the last target.
                    	 mandatoryAttrTobeShown=true;
                     }
                    
                }
                else{
                    oaa = new ObjectAttribute[0];
                    nsObj.addAuxiliaryClassDefinition(cd, oaa);
                    ns.update(nsObj);
                }
            }
            // Proceed to temp page for mandatory Input
            if(mandatoryAttrTobeShown){
            	// The local flag is cleared before building the page.
            	mandatoryAttrTobeShown=false;
            String client = ((FwTaskContext)m_context).getUserInfo().getHtmlDirectory();
        	DirUtils dirUtils = ((FwTaskContext)m_context).getDirUtils();
        	String [] superClasses = dirUtils.getSuperClasses(className);
        	UiHandler[] handlers = TemplateBuilder.getDefaultHandlers(m_context, attributeDefs, client, className, superClasses, true, false);
        	// Generated pages live under the modules temp skin folder for the user's client device
        	// directory.
        	String tempDir = iManager.getAbsModulesPath() + "/temp/skins/default/devices/"+client+"/";
        	// Appending the version string to the safe class name gives one page file per class
        	// and version.
        	String safeclassName = dirUtils.getSafeName(className) + TemplateBuilder.getVersionString(m_context);
        	File file = new File(tempDir+"auxcreator"+safeclassName+".jsp");
        	// The template is generated only when the file is absent, so later requests for the
        	// same class and version reuse it.
        	if(!file.exists()){
        		TemplateBuilder.createTemplate(m_context, handlers, client, false, "TemplateBuilder_skeletonAuxExtension.jsp", null, true, "temp", "auxcreator"+safeclassName+".jsp", true);
        	}
            
            setUIPage("temp/auxcreator"+safeclassName+".jsp");
            // Gives the generated page the safe class name it is extending with.
            m_resultStrings.put("auxillaryClassExtension", dirUtils.getSafeName(className));
            m_resultStrings.put("Task.displayName", eMFrameUtils.getLocalizedString("BaseResources", "ExtendObjectTaskDisplayName", m_context));
            
            // Each remaining attribute gets a display-name key built from its safe name plus
            // `DisplayName`, for the page's labels.
            for(int cntr = 0; cntr<attributeDefs.length; cntr++){
            	String temp=dirUtils.getSafeName(attributeDefs[cntr].getName())+ "DisplayName" ;
            	m_resultStrings.put(temp, dirUtils.getAttributeDisplayName(attributeDefs[cntr].getName(),m_context));
            }
            
           		 // A read of all attributes (`*`) is run for the packed targets so the generated
           		 // page has current object data. The target parameter is written back through the
           		 // `I18NServletRequest` cast, which requires the request to be of that type.
           		 eDirAccessService edas = new eDirAccessService();
	       		 req.setAttribute("eDirCommand", "read");
	       		 req.setAttribute("eDirSearch", "*");
	       		 ( (I18NServletRequest) req).setParameter("eDir$target", eMFrameUtils.pack(targets, m_context));
	       		 edas.init(m_context, null);
	       		 edas.execute(m_context, m_resultStrings);
	       		 m_context.getRequest().setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));
            }
            // Returned both when every target was extended and when the mandatory-input page was
            // chosen.
            return true;
        }
        catch (Exception e) { D.log(e);	eMFrameUtils.setErrorMessage(e, m_context); return false; }
    }
    
  
     
    /**
     * Removes the named auxiliary class from each target and writes each one back separately. If
     * one target fails, the earlier targets stay changed, the error message is set and `false` is
     * returned.
     */
    private boolean doRemoveClass(String className, String[] targets) {
        SchemaDefinition sd = null;
        ClassDefinition cd = null;
        String aDN = null;
        ObjectEntry oe = null;
        NSObject nsObj = null;

        
        //get the connection context from the connection broker,
        //get an AdminNS proxy that we can use to modify the entries
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = null;
        try { treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace"); }
        catch (AuthBrokerException e) { D.log(e); }
        AdminNamespace ns = (AdminNamespace) treeOE.getNamespace();
        
        //remove the class from all of the objects
        // via the schema definition.
        try {
            for ( int i=0; i<targets.length; i++ ) {
                aDN = targets[i];
                oe = ns.getObjectEntry(treeOE, aDN);
                sd = ns.getSchemaDefinition(oe);
                cd = sd.getClassDefinition(className);
                nsObj = ns.getDetails(oe);
                
                nsObj.deleteAuxiliaryClassDefinition(cd);
                ns.update(nsObj);
            }
            return true;
        }
        catch (Exception e) { D.log(e);	eMFrameUtils.setErrorMessage(e, m_context); return false; }
    }
    
    
    /**
     * Lists the auxiliary classes common to all targets, along with a name and type-icon preview
     * entry for each target.
     */
    private boolean doShowExtensionsMulObj(String[] targets) {
        String aDN = null;
        ObjectEntry oe = null;
        NSObject nsObj = null;
        ClassDefinition[] defs = null;
        // one list of auxiliary class names per target
        List[] classLists = new ArrayList[targets.length]; 

	        //get the connection context from the connection broker,
	        //get an AdminNS proxy that we can use to get the object
	        AuthenticationBroker broker = m_context.getAuthenticationBroker();
	        ObjectEntry treeOE = null;
	        try { treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace"); }
	        catch (AuthBrokerException e) { D.log(e); }
	        AdminNamespace ns = (AdminNamespace) treeOE.getNamespace();
	        //get the ObjectEntry and NSObject
	        
	        try {
	        	for(int i=0; i<targets.length;i++){
		            aDN = targets[i];
		            oe = ns.getObjectEntry(treeOE, aDN);
		            // Each target is added to the context history, as the single-object listing
		            // does.
		            m_context.addToHistory(oe);
		            nsObj = ns.getDetails(oe);
		            defs = nsObj.getClassDefinitions();
			        classLists[i] = new ArrayList();
	            	// Preview keys are indexed by target position, starting at 0, with the total
	            	// written later as `PreviewFilter.count`.
	            	m_resultStrings.put("PreviewFilter." + i + ".name", aDN);
	            	m_resultStrings.put("PreviewFilter." + i + ".typeIcon", m_context.getDirUtils().getObjectTypeImageName(oe.getTypeName()));
			        for ( int j=0; j<defs.length; j++ ) {
			        		if ( defs[j].isAuxiliary() == true ) {
			        			classLists[i].add(defs[j].getName());
			        		}
		        	}
	        	}
				m_resultStrings.put("PreviewFilter.count", "" + targets.length);            
	        	m_resultStrings.put("isMultipleObject", "" + isMultipleObject);
	        	// the last list ends up holding the classes common to all targets
	        	for ( int i=0; i<classLists.length-1;i++){
	        		// Each list keeps only the names also in the one before it, so the last list
	        		// ends as the intersection. Example: A={x,y,z}, B={y,z}, C={z,w} gives
	        		// B={y,z}, then C={z}.
	        		classLists[i+1].retainAll(classLists[i]);        	
	        	}
	        	int classes = 0;
	            for ( int i=0; i<classLists[classLists.length-1].size(); i++ ) {
	                    // Names come out in the order of the last target's class list, numbered
	                    // from 0 without gaps.
	                    m_resultStrings.put("auxClass." + classes, classLists[classLists.length-1].get(i));
	                    classes++;
		            }
	            	m_resultStrings.put("auxClass.count", "" + classes);
	                return true;
	            }
            catch (SPIException e) { eMFrameUtils.setErrorMessage(e, m_context); return false; }
        }
    /**
     * In multi-object mode this defers entirely to the common-class listing; otherwise only the
     * first target is read.
     */
    private boolean doShowExtensions(String[] targets) {
    	if(isMultipleObject){
    		return doShowExtensionsMulObj(targets);
    	}
        
        String aDN = null;
        ObjectEntry oe = null;
        NSObject nsObj = null;
        ClassDefinition[] defs = null;

        //get the connection context from the connection broker,
        //get an AdminNS proxy that we can use to get the object
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = null;
        try { treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace"); }
        catch (AuthBrokerException e) { D.log(e); }
        AdminNamespace ns = (AdminNamespace) treeOE.getNamespace();
        //get the ObjectEntry and NSObject
        aDN = targets[0];
        try {
            oe = ns.getObjectEntry(treeOE, aDN);
            m_context.addToHistory(oe);
            nsObj = ns.getDetails(oe);
            defs = nsObj.getClassDefinitions();
            int classes = 0;
            for ( int i=0; i<defs.length; i++ ) {
                if ( defs[i].isAuxiliary() == true ) {
                    // Auxiliary classes are numbered contiguously from 0, and `auxClass.count`
                    // tells the page how many keys to read.
                    m_resultStrings.put("auxClass." + classes, defs[i].getName());
                    classes++;
                }
            }
            m_resultStrings.put("auxClass.count", "" + classes);
            return true;
        }
        catch (SPIException e) { eMFrameUtils.setErrorMessage(e, m_context); return false; }
    }
    /**
     * Builds the list of auxiliary classes that can be added, sorted by name ignoring case.
     * `Partition` and `federationBoundary` are always left out; in single-object mode, classes the
     * first target already has are also left out.
     */
    private boolean doShowClasses(String[] targets) {
        String aDN = null;
        // Holds the first target's current auxiliary class names, used to hide them in
        // single-object mode.
        Vector vCurrent = new Vector();
        ObjectEntry oe = null;
        NSObject nsObj = null;
        ClassDefinition[] defs = null;

        //get the connection context from the connection broker,
        //get an AdminNS proxy that we can use to get the object
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = null;
        try { treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace"); }
        catch (AuthBrokerException e) { D.log(e); }
        AdminNamespace ns = (AdminNamespace) treeOE.getNamespace();
        //get the ObjectEntry and NSObject
        aDN = targets[0];
        try {
            oe = ns.getObjectEntry(treeOE, aDN);
            nsObj = ns.getDetails(oe);
            defs = nsObj.getClassDefinitions();
            for ( int i=0; i<defs.length; i++ ) {
                if (defs[i].isAuxiliary() == true) {            	
                	vCurrent.add(new String(defs[i].getName()));
                }
            }
            // Candidate classes come from the schema definition of the tree entry, not from a
            // target.
            SchemaDefinition sd = ns.getSchemaDefinition(treeOE);
            defs = sd.getClassDefinitions();
            Arrays.sort(defs, new Comparator() {
                public int compare(Object o1, Object o2) {
                    ClassDefinition c1 = (ClassDefinition) o1;
                    ClassDefinition c2 = (ClassDefinition) o2;
                    return c1.getName().compareToIgnoreCase(c2.getName());
                }
            });
            int classes = 0;
            for ( int j=0; j<defs.length; j++ ) {
                String className = new String(defs[j].getName());
                // True means the class is already on the object and must be skipped; in
                // multi-object mode no class is skipped on that ground.
                boolean tempMultipleObj = false;
                if(isMultipleObject){
                	tempMultipleObj =false;
                }else{
	                if(vCurrent.contains(className)){
	                	tempMultipleObj =true;            	
	                }
                }
                if ((defs[j].isAuxiliary() == true) && (tempMultipleObj==false))
					{
	                	if (!defs[j].getName().equals("Partition") && (!defs[j].getName().equals("federationBoundary"))){
	                		// Record whether the class has any mandatory attributes or not
	                		if(defs[j].getMandatoryAttributes().length != 0){
	                		// This flag reflects the raw mandatory-attribute count, before the
	                		// object-class filtering that `doExtendObject` applies.
	                		m_resultStrings.put("auxClassHasMandatory." +classes, "true");
	                		}else{
	                			m_resultStrings.put("auxClassHasMandatory." +classes, "false"); 
	                		}
	                		
	                		m_resultStrings.put("auxClass." + classes, className);
	                		
	                		classes++;
	                	}
	                }
            }
            m_resultStrings.put("auxClass.count", "" + classes);
        }
        catch (SPIException e) { D.log("SPIException: " + e.getMessage()); }
        return true;
    }
    
    /**
     * Returns the single target's DN, or for several targets the localized `General.nObjects`
     * pattern formatted with the count; for example, 3 targets pass the parameter `3`.
     */
    private String getTargetDisplayName(String[] targets) {
	    String targetDisplayName;
	    
	  	if ( targets.length > 1 ) {
	   		String[] params = new String[1];
	   		params[0] = "" + targets.length;
	   		String pattern = eMFrameUtils.getLocalizedString("DevResources", "General.nObjects", m_context);
	   		targetDisplayName = eMFrameUtils.formatMessage(pattern, params);
	    }
	  	else {
	        targetDisplayName = targets[0];
	  	}
	  	return targetDisplayName;
	}
}
