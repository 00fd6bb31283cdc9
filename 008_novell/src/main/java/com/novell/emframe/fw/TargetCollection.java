/*
 * Keeps the named Target objects for one request in a Hashtable, keyed by a variable name such as
 * "target", which read treats as the primary entry. parseFormData walks the request's eDir$
 * parameters. A key with one dollar sign defines a target through addTargetDefinition. A key with
 * two becomes a FormElement, filed either as an auxiliary-class extension or as an attribute
 * write. read and write both parse first and then hand the work to each Target, and write extends
 * auxiliary classes before writing attributes. Update, abort, progress and MOO reset each loop
 * over every stored target.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.admin.ns.nds.jclient.NDSObjectImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.FormElement;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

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

/**
  A collection of objects being managed by eDAS
 */
public class TargetCollection {
/**
 * Attribute names in this list are dropped during parsing, so a parameter such as
 * eDir$target$createPassword never becomes a FormElement.
 */
private final static String[] reservedWords = {"createContext",
										 "createClassName",
										 "createPassword",
                                         "createSourceObjectForClone"
										};

    /**
     * Attribute elements whose schema name resolved; rebuilt by every parseFormData call and
     * consumed by write.
     */
    private ArrayList m_formElements = new ArrayList();
    /**
     * Elements posted under the attribute name auxillaryClassExtension; each value is a
     * comma-separated list of class names that extendClasses reads.
     */
    private ArrayList m_auxElements = new ArrayList();
	/**
	 * Keyed by the text between the first and second dollar signs, e.g. "target" for eDir$target.
	 * parseFormData does not clear it, so a repeated parse replaces entries with the same key and
	 * keeps the rest.
	 */
	private Hashtable m_targets = new Hashtable();
    private EdasRightsData m_edasRightsData = null;

    public TargetCollection() {
        // The rights data is built with a reference back to this collection.
        m_edasRightsData = new EdasRightsData(this);
    }
    
    public EdasRightsData getEdasRightsData() {
        return m_edasRightsData;
    }



	/**
	 * Example: "eDir$target" gives firstSeperator 4 and lastSeperator -1, so it defines target
	 * "target". "eDir$target$Surname" gives 4 and 11, so it is attribute "Surname" of target
	 * "target". Everything after the second dollar, including any further dollars, becomes the
	 * attribute name.
	 */
	private void parseFormData(TaskContext context) throws eDirAccessServiceException {
		HttpServletRequest req = context.getHttpServletRequest();
		String target = null;

		// Both lists are replaced on each call, so elements from an earlier parse are not written
		// twice.
		m_formElements = new ArrayList();
		m_auxElements = new ArrayList();

		Enumeration parameterNames = req.getParameterNames();

		while (parameterNames.hasMoreElements()) {
			String key = (String)parameterNames.nextElement();

			// Don't process parameters unless they start with eDir$
			if (!key.startsWith("eDir$"))
				continue;

			String value = req.getParameter(key);

			// If the element was disabled, or if the element is blank, ignore it
			if (value == null || value.length() == 0 || value.equalsIgnoreCase("ignore"))
				continue;

			int firstSeperator = key.indexOf("$");
			int lastSeperator = key.indexOf("$", firstSeperator + 1);

			// If last separator cannot be found, it's a target definition
			// else it's an attribute definition
			if (lastSeperator == -1) {
				target = key.substring(firstSeperator + 1);

				// If we are in create mode don't add the target
				String eDirCommand = req.getParameter("eDirCommand");
				// In create mode the primary "target" definition is skipped;
				// createTargetDefinition is the method that registers a "target" entry from a new
				// object.
				if (eDirCommand != null && eDirCommand.equalsIgnoreCase("create") && target.equalsIgnoreCase("target"))
					continue;
				addTargetDefinition(target, value, context);
			}

			else {
				target = key.substring(firstSeperator + 1, lastSeperator);
				String attributeName = key.substring(lastSeperator + 1);
				Collection reservedCreateWords = Arrays.asList(reservedWords);
				if (reservedCreateWords.contains(attributeName))
				    continue;
                
				FormElement formElement = new FormElement(context, target, attributeName, value);
                
                // Auxiliary-class elements bypass the schema check below, because their value
                // names classes rather than holding attribute data.
                if (formElement.getPostName().equals("auxillaryClassExtension")) {
                    m_auxElements.add(formElement);
                } else {
                    // An unknown attribute aborts the whole parse with an exception. Elements
                    // already collected stay in the lists, but write will not reach its writing
                    // loop.
                    if ( formElement.getRealName()==null ) {
                        // attribute is not in the schema. Not an attribute 
                        //  -- should not try to write it.
                        throw new eDirAccessServiceException("eDir Access Service Error", 
                                    "Attribute " + formElement.getPostName() 
                                    + " not found in the schema.");
                    } else {
                        m_formElements.add(formElement);
                    }
                }
			} // end of else
		} // end while
	}

	//------------------------------------------------------------------------
	/**
	  Update the NDS object that corresponds to this target
	 */
	public void update(TaskContext context) throws eDirAccessServiceException {
		// Targets are updated in the Hashtable's enumeration order, which is unspecified; an
		// exception from one target stops the remaining ones.
		Target target = null;
		
		// Get the target and start an update
		Enumeration enumeration = m_targets.elements();
		while (enumeration.hasMoreElements()) {
			target = (Target)enumeration.nextElement();
			target.update(context);
		}
	}

	public void abortUpdate(TaskContext context) throws SPIException, JDOMException {
		Enumeration enumeration = m_targets.elements();
		while (enumeration.hasMoreElements()) {
			Target target = (Target)enumeration.nextElement();	
			target.abortUpdate();
		}

		// After every target aborts, MOO targets also have their MOO manager reset.
		clearMOOTargets(context);
	}

	/**
	 * Example: two targets with counts 3 and 5 and progress counts 2 and 5 yield totalNumber "8",
	 * numberCompleted "7" and finished "false", because the first target is incomplete.
	 */
	public void outputProgressInformation(TaskContext context, Properties resultStrings) {
		Enumeration enumeration = m_targets.elements();

		int numObjects = 0;
		int numObjectsUpdated = 0;
		ArrayList errorList = new ArrayList();
		boolean finished = true;
		while (enumeration.hasMoreElements()) {
			Target target = (Target)enumeration.nextElement();
			numObjects += target.getCount();
			numObjectsUpdated += target.getProgressCount();
			errorList.addAll(target.getProgressErrors());
			if (target.isProgressComplete() == false)
				finished = false;
		}

        resultStrings.put("Progress.totalNumber", "" + numObjects);
        resultStrings.put("Progress.numberCompleted", "" + numObjectsUpdated);
        resultStrings.put("Progress.finished", "" + finished);

		// Fill up the list of errors
		Iterator iter = errorList.iterator();
		// Errors are numbered from 0, giving keys such as Progress.errorMessages.0.objectName and
		// Progress.errorMessages.0.message; the final count is written so the form knows how many
		// there are.
		int count = 0;
		while (iter.hasNext()) {
			MooUpdateErrorInformation error = (MooUpdateErrorInformation)iter.next();

			String s = "Progress.errorMessages." + count + ".objectName";
			context.getDirUtils();
			// The object's full name is reported with its rightmost name component removed by
			// DirUtils.
			resultStrings.put(s, DirUtils.removeRightMostName(error.m_objectEntry.getFullName()));
			resultStrings.put("Progress.errorMessages." + count + ".message", eMFrameUtils.getExceptionMessage(error.m_exception, context));
			count ++;
		}
        resultStrings.put("Progress.errorMessages.count", "" + count);
	}

	public void read(TaskContext context, java.util.Properties resultStrings, String[] attributesToRead, boolean bigXmlOnly)
        throws eDirAccessServiceException {
			
        // Parsing must come first so that m_targets holds the targets read below.
        parseFormData(context);   // store services's name values in TargetCollection::m_targets
        
        Enumeration enumeration = m_targets.keys();
        while (enumeration.hasMoreElements()) {
            String keyName = (String)enumeration.nextElement();
            Target target = (Target)m_targets.get(keyName);
            target.read(keyName, context, resultStrings, attributesToRead, bigXmlOnly);
        }
        
        // Output a bunch of extra data that the form always needs
        Target primaryTarget = getTarget("target");
        boolean isMoo = primaryTarget.isMOO();
        resultStrings.put("Task.moo", "" + isMoo);
        resultStrings.put("taskIsMoo", "" + isMoo);
        
        String targetDisplayName = null;
        if (isMoo) {
            // For a MOO, the display name is the localized General.nObjects message filled with
            // the target's object count.
            targetDisplayName = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("DevResources", "General.nObjects", context), new String[] {"" + primaryTarget.getCount()});
        } else {
            context.getDirUtils();
            // For a single object, the display name is its full name with the rightmost name
            // component removed.
            targetDisplayName = DirUtils.removeRightMostName(primaryTarget.m_oe.getFullName());
        }
        
        resultStrings.put("Task.targetDisplayName", targetDisplayName);                        

        String taskId = context.getHttpServletRequest().getParameter("taskId");
        // The task's default display name comes from the task document selected by the request's
        // taskId parameter.
        Document doc = com.novell.emframe.fw.FwUtils.getTaskDocument(context, taskId);
        String defaultDisplayName = eMFrameUtils.getDisplayName(doc, context);
        resultStrings.put("Task.displayName", defaultDisplayName);
        
        // The rights data is exposed to later request processing under the attribute name
        // "edasRights".
        context.getRequest().setAttribute("edasRights", m_edasRightsData);
    }


    //------------------------------------------------------------------------
    /**
    Examine the FormElements with auxillaryClassExtension  and see if they
    are already in the list of ClassDefs.  If not, extend the class to
    include the class specified in the element.  Note that you can only extend
    the class if it is not a moo.
    */
    public void extendClasses(TaskContext context) throws eDirAccessServiceException {
        Iterator iterator = m_auxElements.iterator();
        while (iterator.hasNext()) {
            FormElement formElement = (FormElement)iterator.next();
            // Find the target for this formElement under consideration.
            Target target = getTarget(formElement.getTarget());
            // An element naming a target with no definition fails the whole call.
            if (target == null) {
                // The template lacks a definition for this target.
                String errorMsg = new String( "Template is missing target definition for: " + formElement.getTarget() );
                throw new eDirAccessServiceException("eDir Access Service Error", errorMsg );
            }
            // Each comma-separated class name is mapped to its schema name before the comparison
            // below.
            StringTokenizer st = new StringTokenizer(formElement.getValue(), ",");
            while (st.hasMoreTokens()) {
                String className = st.nextToken();
                className = context.getDirUtils().getRealName(className);

                // MOO targets are skipped without error; only a single object's class definitions
                // are changed.
                if (!target.isMOO()) {
                    // Cannot extend a Moo.
                    NDSObjectImpl nsObj = null;
                    nsObj = (NDSObjectImpl)getTarget(formElement.getTarget()).getObject(); // get the SPI object
        
                    boolean exists = false;
                    // Is the specified class already in the ClassDefinitions[]?
                    ClassDefinition[] defs = nsObj.getClassDefinitions();
                    // Exact-name linear search, so a class that is already present is never added
                    // twice.
                    for (int i=0; i < defs.length; i++){
                        if (defs[i].getName().equals(className)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        // Extend the class -- add the object class to the ClassDefinitions.
                        NDSNamespace ns = (NDSNamespace)target.m_oe.getObjectType().getNamespace();
                        try {
                            // The class definition is taken from the schema of the target's own
                            // namespace.
                            SchemaDefinition sd = ns.getSchemaDefinition(target.m_oe);
                            ClassDefinition cd = sd.getClassDefinition(className);
                            // The shadow sign is set before the auxiliary class is added to the
                            // SPI object.
                            nsObj.setShadowSign(true);
                            nsObj.addAuxiliaryClassDefinition(cd, null);
                        } catch (Exception e) {
                            Debug.log ("EDAS", 2, e);
                            throw new eDirAccessServiceException(e);
                        }
    
                    }
                }
            }
        } // end of while iterator.hasNext
    }
    
	/**
	 * Classes are extended before any attribute is written, so the object's class definitions
	 * already include the requested auxiliary classes when each FormElement is written.
	 */
	public void write(TaskContext context) throws eDirAccessServiceException {
		parseFormData(context);
        extendClasses(context);
        
		Iterator iterator = m_formElements.iterator();
		while (iterator.hasNext()) {
			FormElement formElement = (FormElement)iterator.next();
			// Find the target for this formElement under consideration.
			Target target = getTarget(formElement.getTarget());
            					
			// Elements before the failing one have already been written to their targets when this
			// exception is thrown.
			if (target == null) {
				// The template lacks a definition for this target.

				String errorMsg = new String( "Template is missing target definition for: " + formElement.getTarget() );
				throw new eDirAccessServiceException("eDir Access Service Error", errorMsg );
			}
			// write this formElement to the target.
			target.write(formElement, context);
		}
	}


    //------------------------------------------------------------------------
    /**
    Reset the MooManager for any targets that are MOOs.
     */
    public void clearMOOTargets(TaskContext context) throws SPIException, JDOMException {

		// Only targets reporting isMOO have their MOO manager reset; the others are left
		// untouched.
		Enumeration enumeration = m_targets.elements();
		while (enumeration.hasMoreElements()) {
			Target target = (Target)enumeration.nextElement();
            if (target.isMOO()) {
                target.resetMOOManager(context);
            }
		}
    }


	//------------------------------------------------------------------------
	/**
	  Get the tName target assoc with the container
	 */
	public Target getTarget(String tName) {
		// Returns null when no target was registered under tName.
		return (Target)m_targets.get(tName);
	}

	/**
	  Determine if the target has been created
	 */
	public boolean existsTarget(String targetID) {
		return m_targets.containsKey(targetID);
	}

	/**
	  Does the container contain any targets?
	 */
	public boolean isEmpty() {
		return m_targets.isEmpty();
	}

	/**
	  Add a target to the container
	 */
	public void addTargetDefinition(String varName, String targetNames, TaskContext context) throws eDirAccessServiceException {
		// Stays null unless a type filter applies, and is then passed to the Target constructor.
		ArrayList targetTypes = null;
		String command = context.getHttpServletRequest().getParameter("eDirCommand");
		// The type filter applies only to the primary "target" in read mode, where eDirCommand is
		// absent or exactly "read".
		if (varName.equals("target") && (command == null || command.equals("read"))) {
		    String typeFilter = context.getHttpServletRequest().getParameter("eDirSearch");
            if (typeFilter == null)
                typeFilter = "*";
		    // Example: eDirSearch "User,Group" is split, each name is mapped to its schema name,
		    // and then expanded to those classes plus all their subclasses. An absent parameter or
		    // a first entry of "*" leaves targetTypes null; only the first entry is checked for
		    // "*".
		    String[] baseTargetTypes = eMFrameUtils.split(typeFilter, ",");
		    if (!baseTargetTypes[0].equals("*")) {
		        // Collect the class hierarchy of the requested types
		        for (int i = 0; i < baseTargetTypes.length; i++) {
		            baseTargetTypes[i] = context.getDirUtils().getRealName(baseTargetTypes[i]);
		        }
		        targetTypes = context.getDirUtils().getAllSubClasses(baseTargetTypes);
		    }
		} 
		try {
		    TargetObjects objects = new TargetObjects(targetNames, context);
            Exception[] errors = objects.getErrors();
            if (errors != null && errors.length > 0)
                throw errors[0];
	        // put replaces any target already stored under the same variable name.
	        m_targets.put(varName, new Target(objects, targetTypes, context));
		}		
	    catch (Exception e) {
			throw new eDirAccessServiceException(e);
		} 
	}

	public void createTargetDefinition(String parentContext, String objectName, String className, TaskContext context) throws eDirAccessServiceException {
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        NDSNamespaceImpl ns = null;
        ns = (NDSNamespaceImpl)treeOE.getNamespace();
        NSObject nsObj = null;
		ObjectEntry parentOE = null;
		String strException = null;

		// "[root]" in any case is treated as the tree itself.
		if ( parentContext.equalsIgnoreCase( "[root]" )) {
			parentContext = treeOE.getName();
		}

		try {
			// The tree object is looked up by name directly; any other container is resolved
			// relative to the tree.
			if ( treeOE.getName().equalsIgnoreCase( parentContext )) {
				parentOE = ns.getObjectEntry(parentContext);
			} else {
				parentOE = ns.getObjectEntry( treeOE, parentContext );
			}
			// The parent is added to the history only after it has been found.
			context.addToHistory( parentOE );
		} catch( SPIException e ) {
			// A missing container is reported with a localized header naming the object type and a
			// body naming the container.
			String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Failure", context );
			String strContainerNotFound = eMFrameUtils.getLocalizedString("BaseResources", "Common.ContainerNotFound", context);
			Debug.log ("EDAS", 2, e);

			String header = eMFrameUtils.formatMessage( strFailure, new String[] { context.getDirUtils().getObjectTypeDisplayName(className,context) } );
			String body = eMFrameUtils.formatMessage( strContainerNotFound, new String[] { parentContext } );
			throw new eDirAccessServiceException( header, body );
		}

		try {
			// Check for valid parent content type
			SchemaDefinition sd = null;
			String strParentType = parentOE.getObjectType().getName();

			sd = ns.getSchemaDefinition( parentOE );

			// The schema decides whether the parent's class may contain the requested class; a
			// refusal is reported as an invalid object type.
			boolean canContain = sd.canContain( strParentType, className );
			if ( canContain != true ) {
				// The parent cannot contain objects of this class.
				String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Failure", context);
				String strBadParentType = eMFrameUtils.getLocalizedString("FwResources","FwConsts.RES_INVALID_OBJECTTYPE", context);

				throw new eDirAccessServiceException( eMFrameUtils.formatMessage( strFailure, new String[] { context.getDirUtils().getObjectTypeDisplayName(className,context) } ),
						eMFrameUtils.formatMessage( strBadParentType, new String[] { context.getDirUtils().getObjectTypeDisplayName(className,context) } ) );
			}
		} catch( SPIException e ) {
			Debug.log ("EDAS", 2, e);
			throw new eDirAccessServiceException(e);
		}

		// A NamespaceException is not thrown at once: its message is saved and reported below
		// under a localized header. An SPIException is wrapped and thrown immediately.
		try {
			ObjectEntry newOE = ns.createObjectEntry( parentOE, objectName, className );
			nsObj = ns.createShadowNSObject( newOE );
		} catch( NamespaceException e ) {
			Debug.log ("EDAS", 2, e);
			strException = eMFrameUtils.getExceptionMessage( e, context );
		} catch( SPIException e ) {
			Debug.log ("EDAS", 2, e);
			throw new eDirAccessServiceException(e);
		}

		if ( strException != null ) {
			String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Failure", context);
			String strCommonError = eMFrameUtils.getLocalizedString("BaseResources", "Common.FailureExplain", context);

			throw new eDirAccessServiceException( eMFrameUtils.formatMessage( strFailure, new String[] { context.getDirUtils().getObjectTypeDisplayName(className,context) } ),
				eMFrameUtils.formatMessage( strCommonError, new String [] { strException } ) );
		}

        // The new shadow object becomes the primary target, replacing any existing "target" entry.
        Target target = new Target(nsObj);
		m_targets.put("target", target);
	}

}
