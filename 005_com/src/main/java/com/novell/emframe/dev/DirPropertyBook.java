/*
 * Edits eDirectory objects through property pages, either one object or many at once (MOO mode).
 * readData takes target names from the request, can expand a group into its Member values, and
 * builds a TargetCollection whose only entry is "target". instantiatePages then matches each page
 * definition's object-type-name against the target's class list and hands the chosen pages to
 * addPage, which gives each page the NSObject or the MOOManager. outputMisc publishes the target's
 * name, type, icon and counts as request attributes, and writeData pushes changes through the same
 * collection. Most accessors dereference m_targets, so they hold only after a successful readData.
 */
package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.Value;
import com.novell.admin.ns.ldap.LDAPNSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.PageComparator;
import com.novell.emframe.fw.Target;
import com.novell.emframe.fw.TargetCollection;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/** This is a subclass of PropertyBook that specializes for ldap/eDirectory.
    This class instantiates pages based on selectable setup from the
    plugin-definition xml file.
	@see PropertyBook#addPage
 */
public class DirPropertyBook extends PropertyBook
{
    private static final long serialVersionUID = 1L;
    //The displayName key used by watever calls this book.
    private static final String OBJECT_TYPE_DISPLAYKEY_KEY = "Book.objectTypeDisplayNameKey";
    /**
     * FRIENDLY_TARGETS_KEY, TARGET_TYPE_KEY and TARGET_ICON_KEY are request attribute names filled
     * in by outputMisc for the page template.
     */
    private static final String FRIENDLY_TARGETS_KEY = "Book.Target.displayName";
    private static final String TARGET_TYPE_KEY = "Book.Target.type";
    private static final String TARGET_ICON_KEY = "Book.Target.icon";
    /**
     * Read as a request parameter by readData and written back as a request attribute by
     * outputMisc, so the packed target list survives the next request.
     */
    private static final String TARGET_KEY = "eDir$target";
	/**
	 * Template merged by doSearch to show the target chooser.
	 */
	protected static final String TEMPLATE_SEARCH = "dev.TC";

    /** Set when the targets are read from the request */
    protected TargetCollection m_targets = null;

    /**
     * In single mode this is the object's type name. In MOO mode it comes from the targetType
     * parameter, or from the first common class for non-query selections, falling back to "Top".
     */
    protected String m_targetType = null;

    /**
     * Distinct object-type-name texts from the book definition, in document order; set by init.
     */
    protected Vector m_validTargetTypes = null;
    /** this is a string that will be used in the prompt of the target chooser */
    protected String m_validObjectTypeDisplayName = null;
    /**
     * Set only from the mooEnabled URL parameter (case-insensitive "true"); doSearch uses it to
     * allow multi-object and advanced selection.
     */
    protected boolean m_mooEnabled = false;
    /**
     * Packed target string from the last successful readData; after group expansion it holds the
     * packed member list, not the group name.
     */
    protected String m_eDirTarget = null;
    /**
     * Unlike the other flags, this one is set only by an exact lowercase "true".
     */
    protected boolean m_useShortName = false;
    protected boolean m_modifyGroupMembers = false;
    /**
     * Both override fields are set together by overrideDisplayName and replace the computed
     * friendly name in outputMisc.
     */
    protected boolean m_overrideDisplay = false;
    protected String m_overrideDisplayName = null;

		
	/**
	 * Returns the vector held by the book itself, not a copy.
	 */
	protected Vector getValidTargetTypes() {
		return m_validTargetTypes;
	}

    /* Overriden from PropertyBook */
    protected void instantiatePages() throws BookException {
        // Builds the ordered list of class names to match pages against: in MOO mode the target
        // type followed by its superclasses, otherwise FwUtils.getAllClassesInOrder of the single
        // object. Order matters because each matched page is removed, so a page joins the group of
        // the first type in this list that it names.
        List objectTypes = null;
        if(isMoo()){
            try{
                String[] superTypes = m_context.getDirUtils().getSuperClasses(m_targetType);
                objectTypes = new ArrayList();
                objectTypes.add(m_targetType);
                if(superTypes != null){
                    for(int i=0;i<superTypes.length;i++){
                        objectTypes.add(superTypes[i]);
                    }
                }
            }
            catch(Exception e){
                // A failed superclass lookup aborts page creation as a BookException.
                D.log(e);
                throw new BookException(e);
            }
        }
        else
            objectTypes = FwUtils.getAllClassesInOrder(getNSObject());
        // Copies m_pageDocs into a mutable list so matched documents can be removed during the
        // scan without touching the array.
        ArrayList allPages = new ArrayList();
        for(int i=0;i<m_pageDocs.length;i++){
            allPages.add(m_pageDocs[i]);
        }

        // Pages are sorted only within each type's group; the groups keep the objectTypes order.
        PageComparator pageCompare = new PageComparator();
        Iterator objectTypeIter = objectTypes.iterator();
        while(objectTypeIter.hasNext()){
            String strType = (String)objectTypeIter.next();
            ArrayList pagesFromType = new ArrayList();
            Iterator pagesIter = allPages.iterator();
            while(pagesIter.hasNext()){
                Document doc = (Document)pagesIter.next();
                List list = doc.getRootElement().getChildren("object-type-name");
                // A page with no object-type-name is never removed from allPages, so it is logged
                // again on every pass over the type list.
                if ((list == null) || (list.size() <= 0)) {
                    D.log("PropertyBook: " +
                          "Missing object-type-name, so ignoring page: "+eMFrameUtils.getDisplayName(doc,m_context));
                    continue;
                }
                Iterator iterator = list.listIterator();
                // The label lets a container match leave both the inner for loop and this while
                // loop at once.
                pageTypeLoop:
                while (iterator.hasNext()) {
                    // Put page document in the list of pages for this root class
                    String strPageType = ((Element)iterator.next()).getTextTrim();
                    // Case-insensitive name match. For types [User, Person, Top], a page naming
                    // both Person and User is added to User's group only, since it is removed
                    // right here.
                    if(strType.equalsIgnoreCase(strPageType)){
                        pagesFromType.add(doc);
                        pagesIter.remove();
                        break;
                    }
                    else if(strPageType.equalsIgnoreCase("[containers]")){
                        String[] cTypes = m_context.getDirUtils().getSelectableContainerTypes();
                        if(cTypes != null){
                            for(int i=0;i<cTypes.length;i++){
                                if(strType.equalsIgnoreCase(cTypes[i])){
                                    pagesFromType.add(doc);
                                    pagesIter.remove();
                                    break pageTypeLoop;
                                }
                            }
                        }
                    }
                }
            }
            Collections.sort(pagesFromType,pageCompare);
            // Create instances of pages in this list
            for (int i = 0; i < pagesFromType.size(); i++)
            {
                // getInstance may return null, and that page is skipped; addPage can still reject
                // the page for mode reasons.
                PropertyBookPage p = getInstance((Document)pagesFromType.get(i));
                if (p != null) {
                    addPage(p);
				}
            }
        }
        // Throws if no page survived the matching and the addPage filters.
        verifyPagesExist();
    }
    
    /** If we couldnt find any pages to cycle through, chuck an exception.
     */
    protected final void verifyPagesExist() throws BookException {
        // Any page at all is enough to continue.
        if (m_pages != null && m_pages.size() != 0)
            return;
        
        String strBody = null;
        // MOO mode uses a generic message. Single-object mode formats the object's type name into
        // the DirBook.NoPagesMessage pattern.
        if(isMoo())
            strBody = eMFrameUtils.getLocalizedString ("FwResources", "Book.NoPagesMessage",m_context);
        else{
            String objectType = getNSObject().getObjectEntry().getTypeName();
            String pattern = eMFrameUtils.getLocalizedString ("FwResources", "DirBook.NoPagesMessage",m_context);
            strBody = eMFrameUtils.formatMessage(pattern, new String[] {objectType});
        }
        
        String title = eMFrameUtils.getLocalizedString ("FwResources","Book.NoPagesTitle", m_context);
        throw new BookException(title, strBody);
    }
    
    /**
     * Reads the book definition and its URL parameters into fields, then runs super.init last, so
     * the fields are already set when it runs.
     */
    public final void init(TaskContext context, Document doc) {
        Element root = doc.getRootElement();

        // ----------------------------------------------------------------------
        // Set the object types to show and the name to call this type of object
        // ----------------------------------------------------------------------
        Object[] validTargetTypes = root.getChildren("object-type-name").toArray();
        if(validTargetTypes != null){
            m_validTargetTypes = new Vector();
            for (int index = 0; index < validTargetTypes.length; index++) {
                String objectTypeName = ((Element)validTargetTypes[index]).getTextTrim();
                // The duplicate check is case-sensitive, so "User" and "user" are both kept.
                if(!m_validTargetTypes.contains(objectTypeName))
                    m_validTargetTypes.addElement(objectTypeName);
            }
        }

        Properties params = eMFrameUtils.getUrlParams(doc);
        // If the display-key parameter is absent, strKey is null and is passed to the lookup
        // unchanged.
        String strKey = params.getProperty(OBJECT_TYPE_DISPLAYKEY_KEY);
        String resBundle = root.getChildTextTrim("resource-properties-file");
        m_validObjectTypeDisplayName = eMFrameUtils.getLocalizedString(resBundle, strKey, context);

        // -------------------
        // Check to see if MOO should be enabled
        // -------------------
        String mooEnabled = params.getProperty("mooEnabled");
        // Only the exact text "true" in any letter case enables MOO; a missing or other value
        // leaves the default false.
        if(mooEnabled != null && mooEnabled.equalsIgnoreCase("true"))
            m_mooEnabled = true;

        String modifyGroupMembers = params.getProperty("ModifyGroupMembers");
        if (modifyGroupMembers != null && modifyGroupMembers.equalsIgnoreCase("true")) {
            m_modifyGroupMembers = true;
        }

        String shortName = params.getProperty("useShortName");
        if(shortName != null && shortName.equals("true")){
            m_useShortName = true;
        }

        super.init(context, doc);
    }

    /** Only valid in MOO mode. */
    final public MOOManager getMooManager(){
        // Both accessors return the object held by target "target" and differ only in the cast.
        // The assertion states which mode each one expects before the cast would fail.
        D.assrt(m_targets != null  && m_targets.getTarget("target").isMOO(),
                "DONT call getMooManager when in single object mode.  Call getNSObject.");
        return (MOOManager)m_targets.getTarget("target").getObject();
    }

    /** Only valid in single object mode. */
    final public NSObject getNSObject(){
        D.assrt(m_targets != null  && !m_targets.getTarget("target").isMOO(),
                "DONT call getNSObject when in Moo mode.  Call getMooManager.");
        return (NSObject)m_targets.getTarget("target").getObject();
    }

    /**
     * The primary target is always the single NSObject, so this carries getNSObject's single-mode
     * check.
     */
    final public NSObject getPrimaryTarget(){
        return getNSObject();
    }

    /** Gets targetcollection object */
    final public TargetCollection getEdasTargetCollection(){
        return m_targets;
    }

    /** Returns true if this book is being driven by a moo. */
    public final boolean isMoo(){
        // Dereferences m_targets without a null check, so it must not be called before readData
        // has built the collection.
        return m_targets.getTarget("target").isMOO();
    }

    protected final void updateMooProgressDialog() throws BookException{
        // Writes the collection's progress output, then merges the dev.Exchanger template to show
        // it.
        m_targets.outputProgressInformation(m_context);
        setMerge("dev.Exchanger");
    }

    protected final void abortMooUpdate() throws BookException{
        try{
            // The success message and the dev.GenConf merge happen only after abortUpdate returns;
            // any failure surfaces as a BookException instead.
            m_targets.abortUpdate(m_context);
        }
        catch(Exception e){
          throw new BookException(e);
        }

        String header  = eMFrameUtils.getLocalizedString ("FwResources","Book.StopSuccessful", m_context);
        String body    = eMFrameUtils.getLocalizedString ("FwResources","Book.StopInfo", m_context);
        eMFrameUtils.setMessage("success",header,body,m_context);
        setMerge("dev.GenConf");
    }

    /** Method to refresh the targets; remove any preserved values from the request object
     */
    protected final void refresh() throws BookException{
        // Every request parameter whose name starts with eDir$ gets a same-named request attribute
        // set to an empty string. After that, the collection's MOO targets are cleared.
        HttpServletRequest req =  m_context.getRequest();
        Enumeration myenum = req.getParameterNames();
        while(myenum.hasMoreElements()){
            String key = (String) myenum.nextElement();
            if(key.startsWith("eDir$")){
                req.setAttribute(key,"");
            }
        }

        try{
            m_targets.clearMOOTargets(m_context);
        }
        catch(Exception e){
          throw new BookException(e);
        }
    }

    /** Read data from the target into a cache.
        @see PropertyBook#readData
    */
    protected final boolean readData() throws BookException
    {
        // eDir$target takes precedence over targetNames. With neither present, readData returns
        // false and leaves m_targets as it was.
        String strTargets = m_req.getParameter(TARGET_KEY);
        if(strTargets == null)
            strTargets = m_req.getParameter ("targetNames");
        if(strTargets == null) return false;
        // Group mode treats the first unpacked name as a group and replaces the targets with the
        // values of its Member attribute.
        if (m_modifyGroupMembers) {
            //now get the members of the group
            ObjectEntry treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
            ObjectAttribute attrib = null;
            try{
                //fill in the OE for the DN
                String[] targets =  eMFrameUtils.unpack(strTargets,m_context);
                // Only targets[0] is used; any further packed names are ignored.
                ObjectEntry oe = ns.getObjectEntry(targets[0]);
                attrib = ns.getAttribute(oe,"Member");
            } catch (SPIException e) {
                // On a directory error, the message is shown and m_targets is set to null, so
                // outputMisc adds no target data.
                D.log(e);
                eMFrameUtils.setErrorMessage(e,m_context);
                m_targets = null;
                return false;
            }
                        
            ArrayList list = new ArrayList();
            if (attrib != null) {
                Enumeration enumeration = attrib.getValueComponents();
                while (enumeration.hasMoreElements()){
                    Value value = (Value)enumeration.nextElement();
                    list.add(value.toString());
                }
            }
                        
            //if the group is empty
            if(list.size() == 0){
                FwUtils.setLocalizedMessage ("error",
                                             "FwResources",
                                             "Book.NoObjectsFound", // title
                                             "Book.GroupNoMembers", // details
                                             m_context);
                m_targets = null;
                return false;                   
            }
                        
            //use the group members as the new targets
            String[] array = (String[])list.toArray(new String[list.size()]);
            // Member names are packed again, so the rest of readData treats them like a normal
            // multi-object selection.
            strTargets = eMFrameUtils.pack(array, m_context);
        }
        try{
            // Publishes the valid types as the eDirSearch parameter. This needs the request to be
            // an I18NServletRequest, which allows setting parameters.
            String types = toCommanDelimitedSafenames(getValidTargetTypes(),m_context);
            I18NServletRequest request = (I18NServletRequest)m_req;
            request.setParameter("eDirSearch",types);
            m_targets = new TargetCollection();

            // Only group mode passes the extra "*" argument to addTargetDefinition.
            if (m_modifyGroupMembers)
                m_targets.addTargetDefinition("target", strTargets, "*", m_delayedAttributes, m_context);
            else
                m_targets.addTargetDefinition("target", strTargets, m_delayedAttributes, m_context);

            // For a non-query selection, the targetType parameter is replaced by the first common
            // object class. For two User objects whose common classes begin with User,
            // m_targetType becomes "User". A query selection keeps the parameter value.
            if(m_targets.getTarget("target").isMOO()){
                m_targetType = m_req.getParameter("targetType");
                TargetObjects targetObjects = m_targets.getTarget("target").getTargetObjects();
                if(!targetObjects.isQuery()){
					try{
                    	String[] commonTypes = targetObjects.getCommonObjectClasses(m_context);
                    	if(commonTypes == null || commonTypes.length == 0){
                        	commonTypes = new String[1];
                        	commonTypes[0] = "Top";
                    	}
                    	m_targetType = commonTypes[0];
					} catch (Exception e) {
						D.log(e);
						throw new BookException(e);
					}				
            	}
			}
            else{
                // Single-object mode takes the type straight from the object's entry.
                NSObject nsobj = (NSObject)m_targets.getTarget("target").getObject();
                m_targetType = nsobj.getObjectEntry().getTypeName();
            }
        }
        catch(PluginException e){
            D.log(e);
            eMFrameUtils.setErrorMessage(e,m_context);
            m_targets = null;
            return false;
        }
        
        // Kept so outputMisc can echo the targets back under TARGET_KEY. Pages are cleared so they
        // are rebuilt for the new targets, and so is what the pages cached of the old ones.
        m_eDirTarget = strTargets;
        m_pages.clear();
        m_cache = null;
        return true;
    }


    /** Write data from cache into its destination.
        @see PropertyBook#writeData
    */
    protected final void writeData() throws BookException
    {
        // Update failures reach the caller only as a BookException.
        try{
            m_targets.update(m_context);
        }
        catch(eDirAccessServiceException e){
            throw new BookException(e);
        }
    }

    /** Overriden to insure moo data didnt change (this occurs when the
        checkboxes where checked, but no other changes occured) */
	protected void canCommit () throws PluginException {
        // In MOO mode a commit counts as empty unless some operation has a mode other than 5; a
        // null or empty operation array is also empty. Single-object mode never throws here.
        if(isMoo()){
            MOOManager mooManager = getMooManager();
            boolean empty = true;
            ObjectOperation[] allObjectOperations = mooManager.getAllObjectOperations();
            if(allObjectOperations != null && allObjectOperations.length > 0){
                for(int i=0;i<allObjectOperations.length;i++){
                    if(allObjectOperations[i].getMode() != 5){
                        empty = false;
                        break;
                    }
                }
            }
            if(empty){
                String title = eMFrameUtils.getLocalizedString ("FwResources","PropertyBook.noChanges", m_context);
                String body = eMFrameUtils.getLocalizedString ("FwResources","PropertyBook.noChangesDetails",m_context);
                // Sets the message page's link to close the window before raising the no-changes
                // error.
                m_context.getRequest().setAttribute("GeneralMsg.Url","Javascript:window.close();");
                throw new PluginException(title,body);
            }
        }
	}

    /** If true, property book will fork thread for update instead of
        keeping the browser busy.  This is only the case while
        doing MOO based updates. */
    
    protected final boolean shouldThreadUpdate(){
        // Threaded updates are used only for MOO targets; dereferences m_targets like isMoo.
        return m_targets.getTarget("target").isMOO();
    }

	/** Called from the root state to do a search.
	*/
	protected final void doSearch()
	{
		// Both chooser flags carry m_mooEnabled as the string "true" or "false".
		m_req.setAttribute("TC.multipleObjectEnabled",""+m_mooEnabled);
		m_req.setAttribute("TC.advancedSelectionEnabled",""+m_mooEnabled);
		m_req.setAttribute("TC.showObjectTypeSelectionInMultiSelect","false");
		m_req.setAttribute("TC.showObjectTypeSelectionInAdvancedSelect","true");
		m_req.setAttribute("Task.nextState","selectTarget");
        // A null or empty display name leaves the chooser's default prompt.
        if(m_validObjectTypeDisplayName != null && m_validObjectTypeDisplayName.length() > 0)
            m_req.setAttribute("TC.prompt",m_validObjectTypeDisplayName);
		Vector targetTypes = getValidTargetTypes();
		// Copies the valid types into an array, the form setupTargetChooser takes.
		String[] targetsTypesArray = (String[])targetTypes.toArray(new String[targetTypes.size()]);
		eMFrameUtils.setupTargetChooser(targetsTypesArray,m_context);
		setMerge(TEMPLATE_SEARCH);
	}

    /** Display information about the targets used.
        <li>moo type information
        <li>moo size information
        <li>object name
        <li>show warning about potential problems
    */
    protected final void outputMisc() throws BookException{

        // The superclass output runs first; target attributes are added only when readData
        // produced a collection.
        super.outputMisc();

        if(m_targets != null){
            Target primaryTarget = m_targets.getTarget("target");
            // Echoes the packed target string under TARGET_KEY so the next request can read it
            // again.
            m_req.setAttribute(TARGET_KEY,m_eDirTarget);
            if(primaryTarget.isMOO()){
                // The object count is the only argument to the General.nObjects pattern; for 12
                // selected objects, {0} receives "12".
                int primaryTargetGroupSize = primaryTarget.getCount();
                // ------------------------------------------------
                // Set the display name for the parent node/subtitle
                // ------------------------------------------------
                String params[] = {""+primaryTargetGroupSize};
                String pattern = eMFrameUtils.getLocalizedString ("DevResources", "General.nObjects",m_context);
                String targetDisplayName = eMFrameUtils.formatMessage(pattern, params);
                // ------------------------------------------------
                // Set parameters for the xml
                // ------------------------------------------------
                m_req.setAttribute(TARGET_TYPE_KEY,m_targetType);
                m_req.setAttribute("Book.Target.Type.displayName",m_context.getDirUtils().getObjectTypeDisplayName(m_targetType,m_context));
                m_req.setAttribute(TARGET_ICON_KEY,m_context.getDirUtils().getObjectTypeImageName(m_targetType));
                if (!m_overrideDisplay)
                    m_req.setAttribute(FRIENDLY_TARGETS_KEY,targetDisplayName);
                else
                    m_req.setAttribute(FRIENDLY_TARGETS_KEY,m_overrideDisplayName);
                m_req.setAttribute("Task.moo","true");
                m_req.setAttribute("taskIsMoo","true");
                // ------------------------------------------------
                // Set the size warning
                // ------------------------------------------------
                String warning = primaryTarget.getCountReliablityMessage();
                if(warning != null){
                    m_req.setAttribute("Book.countWarning",warning);
                    int reliablity = primaryTarget.getCountReliablity();
                    if(reliablity == 3 ||
                       reliablity == 4)
                        m_req.setAttribute("Book.countWarnOnOpen","true");
                }
                try{
                    // A failed superclass lookup is only logged, so parentObjectTypes is left
                    // unset.
                    String[] parentObjectTypes = m_context.getDirUtils().getSuperClasses(m_targetType);
                    m_req.setAttribute("parentObjectTypes",eMFrameUtils.pack(parentObjectTypes,m_context));
                }
                catch(NamespaceException e){
                    D.log(e.getMessage());
                }
            }
            else {
			  ObjectEntry oe = getNSObject().getObjectEntry();
			  ObjectEntry oeTree = oe.getRoot();
			  String objectName = null;
			  // Short mode uses the entry's own name; otherwise the full name with the tree part
			  // removed by DirUtils.
			  if(m_useShortName)
			    objectName = oe.getName();
			  else 
			    objectName = DirUtils.removeTreeFromFullName(oeTree,oe.getFullName());
              m_req.setAttribute("Task.moo","false");
              m_req.setAttribute("taskIsMoo","false");
              if(!m_overrideDisplay)
                  m_req.setAttribute(FRIENDLY_TARGETS_KEY,objectName);
              else
                  m_req.setAttribute(FRIENDLY_TARGETS_KEY,m_overrideDisplayName);
              m_req.setAttribute(TARGET_TYPE_KEY,m_targetType);
			  m_req.setAttribute("Book.Target.Type.displayName",m_context.getDirUtils().getObjectTypeDisplayName(m_targetType,m_context));
			  m_req.setAttribute(TARGET_ICON_KEY,m_context.getDirUtils().getObjectTypeImageName(m_targetType));
			  try {
					String[] parentObjectTypes = m_context.getDirUtils().getSuperClasses(m_targetType);
					m_req.setAttribute("parentObjectTypes",eMFrameUtils.pack(parentObjectTypes,m_context));
			  } catch (NamespaceException e) {
				D.log(e.getMessage());
			  }
                
            }
            //flag whether the single target is a DSfW user
            checkForDSFWUser(m_targets);
        }
    }

    /** Sets the dsfwIdentification request attribute to whether the single
        target has a sAMAccountName attribute. Does nothing in MOO mode. */
    public void checkForDSFWUser(TargetCollection m_targets) {

        // The parameter named m_targets shadows the field, so the collection passed in is the one
        // examined.
        try {
            Target primaryTarget = m_targets.getTarget("target");
            ObjectEntry treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
            String dsfwUserIdentity = m_req.getParameter("dsfwIdentification");
            ObjectAttribute attrib = null;

            // The namespace lookups above run even in MOO mode, before this early return.
            if (primaryTarget.isMOO())
                return;
            else {
                ObjectEntry oe = primaryTarget.getOE();
                // A non-null sAMAccountName attribute sets dsfwIdentification to "true", otherwise
                // "false". An SPIException is only logged, and no attribute is set.
                attrib = ns.getAttribute(oe,"sAMAccountName");
                if (attrib != null) {
                    dsfwUserIdentity = "true";
                    //save in the request for later in AddMember. To prpogate thru multi page.
                    m_req.setAttribute("dsfwIdentification",dsfwUserIdentity);
                } else {
                    dsfwUserIdentity = "false";
                    //save in the request for later in AddMember. To prpogate thru multi page.
                    m_req.setAttribute("dsfwIdentification",dsfwUserIdentity);
                }
            }
        } catch (SPIException e) {
            D.log(e);
        }
    }
    
    /** This should only be used if the title of the page should be
     * different than the tree/dn of the object targeted.
     * @param displayName
     */
    public void overrideDisplayName(String displayName){
        // Takes effect at the next outputMisc, in either mode.
        m_overrideDisplay = true;
        m_overrideDisplayName = displayName;
    }
    
    /** Override for DirPropertyBook; we also want to set links back to property book */
    protected final void addPage(PropertyBookPage page){
        // Pages that are not DirPropertyBookPage instances are dropped without a log entry.
        if (!(page instanceof DirPropertyBookPage)) {
            return;
        }        
        DirPropertyBookPage dirPage = (DirPropertyBookPage)page;
        // The back-reference is set before any filtering, so even rejected pages point at this
        // book.
        dirPage.m_propertyBook = this; // by default!
        // In MOO mode a page must declare moo-enabled; accepted pages get the MOOManager and a
        // null NSObject. A RuntimePlugin is rejected after these fields are set.
        if(isMoo()){
            if (! dirPage.doesSupportMoo()) {
                D.log("Skipping page because it doesn't support MOO: "+dirPage.getId());
                return;
            }
            else {
                dirPage.m_nsobj = null;
                dirPage.m_mooManager = getMooManager();
                dirPage.m_propertyBook = this;
            }
            if (page instanceof RuntimePlugin) {
                D.log("Book: runtime plugins don't apply to moo! "+page.toString());
                return;
            }
        }
        else{ // Not MOO
            // In single mode a page gets the NSObject, and a RuntimePlugin is kept only if
            // shouldShow accepts the current object.
            dirPage.m_nsobj = getNSObject();
            dirPage.m_mooManager = null;
            dirPage.m_propertyBook = this;
            if(page instanceof RuntimePlugin){
                RuntimePlugin rt = (RuntimePlugin)page;
                if(! rt.shouldShow(getNSObject(),m_context)){
                    return;
                }
            }
        }
        // Only pages that passed every filter reach the base list that verifyPagesExist checks.
        super.addPage(page);
	}

    /**
     * Joins the types with commas, with none trailing. "*" and "[containers]" pass through; other
     * names go through getSafeName. [User, *, [containers]] gives the safe name of User, then
     * ",*,[containers]". An empty collection gives "".
     */
    private String toCommanDelimitedSafenames(Collection c,TaskContext context){
        Iterator iter = c.iterator();
        DirUtils dirUtils = context.getDirUtils();
        StringBuffer sb = new StringBuffer();
        while(iter.hasNext()){
            String type = (String)iter.next();
            if(type.equals("*"))
                sb.append(type);
            else if(type.equals("[containers]"))
                sb.append(type);
            else
                sb.append(dirUtils.getSafeName(type));
            if(iter.hasNext())
                sb.append(",");
        }
        return sb.toString();
    }
    
    /** Will return true if the attribute being passed in exists on the
        class definition of the primary target
     */
    public boolean isAttributeSupported(String attributeName)throws BookException{
        ClassDefinition[] cd = null;
        // In MOO mode only the first object's entry is checked, wrapped in an LDAPNSObject to
        // reach its class definitions. Single mode asks the NSObject directly.
        if(m_targets.getTarget("target").isMOO()){
            MOOManager mooMgr = getMooManager();
            ObjectEntry oe = mooMgr.getObjectEntryEnumeration().next();
            LDAPNSObject nsObj = new LDAPNSObject(oe,null,0L);
            cd = nsObj.getClassDefinitions();
        }
        else
            cd = getNSObject().getClassDefinitions();

        try{
            // True as soon as any class definition uses the attribute; errors during the check
            // become a BookException.
            for(int i=0;i<cd.length;i++){
                if(cd[i].isClassUsingAttribute(attributeName))
                    return true;
            }
        }
        catch(Exception e){throw new BookException(e);}
        return false;
    }
}
