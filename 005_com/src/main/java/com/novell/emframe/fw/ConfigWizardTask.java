/*
 * Runs a multi-page configuration wizard that is driven one HTTP request at a time. Each request
 * names the submitted panel and the pressed button, and execute sends it to a handler that
 * validates input, updates the per-task state and returns the name of the next merge template.
 * Module choices are kept in m_vCollections and walked through with m_collectionIndex. The wizard
 * data moves between requests in the "configWizardInfo" auth attribute. kickOffUpdate starts a
 * background thread running doUpdate, which creates a collection, installs plug-ins, assigns roles
 * and migrates role associations while appending messages that the progress panel polls through
 * m_opActive.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSSchemaVerifier;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ConfigWizardTask extends Task
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set true by kickOffUpdate before the update thread starts and set false by that thread when
	 * doUpdate ends, whether it returns or throws; the progress panel reports "active" or
	 * "success" from it.
	 */
	private boolean m_opActive = false;
	/**
	 * Messages appended by the update thread in order; the progress panel copies them to
	 * CfgWiz.Response.N, and kickOffUpdate empties the vector before each run.
	 */
	private Vector m_progressInfo = new Vector();
	/**
	 * Exception text from the update thread, or from a role migration that failed, shown as the
	 * error on the progress panel; cleared when an update starts and on Back from the progress
	 * panel.
	 */
	private String m_threadFatalError = null;
	/**
	 * Display names of modules whose install or update failed during doUpdate; reported once by
	 * the progress panel after the operation ends, then emptied.
	 */
	private Vector m_vModulesWithErrors = new Vector();
	/**
	 * Set when the first panel finds the schema invalid, so that submitting the schema panel
	 * extends the schema before going on.
	 */
	private boolean m_needsExtendSchema = false;
	/**
	 * Tells doUpdate to create the collection named in the request before installing, and makes
	 * Back from the first modules panel return to the collection panel.
	 */
	private boolean m_needsCreateCollection = false;
	/**
	 * Ordered per-collection wizard state; the numeric indexes exchanged with the client (selected
	 * collections) are positions in this vector.
	 */
	private Vector m_vCollections = new Vector();
	/**
	 * Position in m_vCollections of the collection shown on the modules panel;
	 * getNext/PreviousSelectedCollection move it, and doUpdate reuses it as its loop cursor
	 * starting from -1.
	 */
	private int m_collectionIndex = 0;
	/**
	 * Wizard data read back from the "configWizardInfo" auth attribute by getSessionCacheVars.
	 */
	private ConfigWizardInfo m_cfgWizInfo = null;
	/**
	 * Read once, on the first request; "taskDelegate" sends the wizard straight to the collection
	 * panel and "taskDelegateMigrate" to the migrate-to-existing panel.
	 */
	private String m_taskDelegate;
	/**
	 * Set only by option selectionTwo; doUpdate then migrates role associations from collection
	 * one into the newly created collection after installing.
	 */
	private boolean m_needToMigrateRoleAssociations = false;
	/**
	 * Set by option selectionThree or the migrate delegate; doUpdate then only migrates role
	 * associations and installs nothing.
	 */
	private boolean m_onlyMigrateRoleAssociations = false;
	private boolean m_showDebug = true;
    /**
     * While false, execute recomputes the "fw.ConfigWizard.refresh" auth attribute on the request.
     */
    private boolean m_rbsInstalledCheckedForRefresh = false;
    private boolean m_firstTime = true;
    /**
     * Once a request carries skipToOption the value stays for the task; the options handler then
     * uses it instead of OptionSelected, and Back from the option panels stays on the current
     * panel.
     */
    private String m_skipToOption = null;
	/**
	 * Set by the update thread after createRBSCollection succeeds; once the operation is inactive,
	 * the progress panel uses it to record the tree as configured.
	 */
	private boolean m_collectionCreated = false;
	/**
	 * Filled by MigrateRoleAssociations with the pages and tasks it reports, which doUpdate copies
	 * into the progress messages.
	 */
	private MigrateRoleReport m_migrateRoleReport = new MigrateRoleReport();
	private String m_collectionOneName;

	/**
	* eMFrame Task interface - handles each request from the wizard pages.
	*/
	public boolean execute(TaskContext taskContext, Properties requestProperties)
	{
	    // One-time initialisation from the first request of this task instance.
	    if (m_firstTime)
	    {
            m_taskDelegate = taskContext.getRequest().getParameter("RBSAdmin_TaskDelegate");
      
            // The collection-one name is kept only for the migrate delegate; handlePanel_Empty
            // later puts it into Hidden_CollectionOne_Name for the migrate page.
            if ((m_taskDelegate != null) && (m_taskDelegate.equals("taskDelegateMigrate")))
	            m_collectionOneName = taskContext.getRequest().getParameter("RBSCollectionOneName");
	            
            m_firstTime = false;
	    }

        /*
         * Do we need to refresh the task menu?
         */
        if (m_rbsInstalledCheckedForRefresh == false)
        {
            m_rbsInstalledCheckedForRefresh = false;
            // The attribute is "true" when FwUtils reports the feature as not enabled and "false"
            // otherwise.
            if (FwUtils.isRBSEnabled(taskContext) == false)
                taskContext.setAuthAttribute("fw.ConfigWizard.refresh", "true");
            else
                taskContext.setAuthAttribute("fw.ConfigWizard.refresh", "false");
        }
            
		// A null mergeFile means no handler picked a template; the request's mergeTag parameter is
		// used instead, further down.
		String mergeFile = null;
		String mergeTag = "merge";

        // Hidden_PanelID names the panel that was just submitted; panelNameToID turns it into the
        // numeric cases below, and a missing or unknown name reaches the default branches.
        String panelName = taskContext.getRequest().getParameter("Hidden_PanelID");
        boolean havePanelName = CfgWizUtil.hasString(panelName);

		// populate panel info object and get button that was clicked
		CfgWizPanelInfo pi;
        try
        {
            // The panel info bundles the request, the request properties, the task context and the
            // directory entries that every handler uses through pi.
            pi = CfgWizPanelInfo.buildPanelInfo(taskContext, requestProperties);
        }
        catch (SPIException e)
        {
            D.log (e);
        	// On SPIException the exception is passed to setGenErrException and false is returned,
        	// so no template is written for this request.
        	CfgWizPanelInfo.setGenErrException (requestProperties, e, taskContext);
            return false;
        }
		// Drop any error left from the previous request so it is not shown again on the next page.
		pi.clearError();

		String navButton = pi.m_httpRequest.getParameter("Hidden_PBNavigation");
		boolean haveNavButton = CfgWizUtil.hasString(navButton);

		int panelID = CfgWizConstants.panelNameToID(panelName);

        // Check to see if user wants to skip to options panel.
        String skipToPage = pi.m_httpRequest.getParameter("skipToOption");

        // A later request without the parameter does not clear a skip value stored earlier.
        if (skipToPage != null) 
        	m_skipToOption = skipToPage;  

        // Back maps the current panel to the previous one: progress goes back to modules, the
        // option panels (3, 4, 10, 11) go back to options, modules goes to the previous collection
        // or earlier panel, and the schema panel closes the wizard; other IDs leave mergeFile
        // null.
        if (haveNavButton && navButton.equalsIgnoreCase("WizPB_Back"))
        {
            switch (panelID)
            {
	            case 2:
	                mergeFile =  handleBack_Progress(pi);
	                break;
	            case 3:
	                mergeFile = handleBack_Options(pi, panelName);
	                break;
               case 4:
               case 10:
               case 11:
             
                mergeFile = handleBack_Options(pi, panelName);
                break;
                case 7:
                    mergeFile = handleBack_Modules(pi);
                    break;
                case 8:
                	mergeFile = "fw.WizClose";
                    break;
                default:
                    // no change
            }
        }
        else if (haveNavButton && navButton.equalsIgnoreCase("WizPB_Close"))
        {
			// Close is handled the same on every panel.
			mergeFile = "fw.WizClose";
        }
        else
        {
            // Forward dispatch: each panel ID goes to its handler, e.g. ID 7 goes to
            // handlePanel_Modules, which either shows the next collection or starts the update.
            switch (panelID)
            {
                case 0:
                    mergeFile = handlePanel_Empty(pi);
                    break;
                case 8:
                	mergeFile = handlePanel_Schema(pi);
               		break;
                case 4:
                    mergeFile = handlePanel_Collections_To_Update(pi);
                    break;
                case 9:
                    mergeFile = handlePanel_Options(pi);
                    break;                    
                case 3:
                    mergeFile = handlePanel_Collection(pi);
                    break;
                case 10:
                	mergeFile = handlePanel_MigrateToNewCollection(pi);
               		break;
               	case 11:
               		mergeFile = handlePanel_MigrateToExistingCollection(pi);
               		break;
                case 7:
                    mergeFile = handlePanel_Modules(pi);
                    break;
		        case 2:
		            mergeFile = handlePanel_Progress(pi, m_opActive);
		            break;
                default:
                	// Only the very first entry has no panel name; it switches the tag to
                	// "Wiz.MergeFile" and shows fw.WizEmpty, while a named but unknown panel keeps
                	// mergeFile null.
                	if (!havePanelName)
		            {
		                mergeTag = "Wiz.MergeFile";
		                mergeFile = "fw.WizEmpty";
		            }
            }
        }

        // Fallback to the template named by the page itself in the mergeTag parameter.
        if (null == mergeFile)
        {
            // use the next merge file that is specified
            // if we can't get it, we have a problem
            mergeFile =  pi.m_httpRequest.getParameter(mergeTag);
            if (null == mergeFile)
            {
                // give up !
                pi.setError("CfgWiz.ErrMsg.MissingMergeFile");
                // With no template anywhere, the error is set and the collection panel is shown as
                // a last resort.
                mergeFile = setTemplateToCollection(pi);
            }
        }

        // isTaskClosing decides from the tag and template whether to end the task or render the
        // chosen template.
        if (pi.isTaskClosing(mergeTag, mergeFile, this))
        {
            pi.closeTask(this);
        }
        else
        {
            pi.writeServletRequest(mergeTag, mergeFile);
        }

        return true;
	}

    /**
     * Handles the initial empty panel: an invalid schema leads to the schema panel, while a valid
     * one fills the option flags and defaults the radio button to 0. The delegates override this
     * choice, and a stored skip option jumps straight into handlePanel_Options as if that option
     * had been submitted.
     */
    private String handlePanel_Empty(CfgWizPanelInfo pi)
    {
        boolean isSchemaValid = isSchemaValid(pi);
        String merge;
        merge = "fw.CfgWizOptions";
        
        if (!isSchemaValid)
        {
            m_needsExtendSchema = true;
        	merge = "fw.CfgWizSchema";
        }
        else
        {
        	setOwnedCollectionTypes(pi);
			pi.m_requestProperties.put("Hidden_RadioButtonNumber", "0");
        }
        
        // The plain delegate skips the options page and goes to the collection panel, unless the
        // schema must be extended first.
        if ((m_taskDelegate!=null) && (m_taskDelegate.equals("taskDelegate")))
        {
			pi.m_requestProperties.put("Hidden_RBSAdmin_TaskDelegate", m_taskDelegate);
			
			if (isSchemaValid == false)
			    return merge;
			
            return setTemplateToCollection(pi);
        }
        else if ((m_taskDelegate!=null) && (m_taskDelegate.equals("taskDelegateMigrate")))
        {
			// The migrate delegate forces migrate-only mode regardless of schema state.
			m_onlyMigrateRoleAssociations = true;
			pi.m_requestProperties.put("Hidden_CollectionOne_Name", m_collectionOneName);
			pi.m_requestProperties.put("Hidden_RBSAdmin_TaskDelegate", m_taskDelegate);

	        return "fw.CfgWizMigrateToExistingCollection";
	    }

        if (m_skipToOption == null) 
			return merge;
		else
			return handlePanel_Options(pi);	
    }

	/**
	 * Tells the options page which choices apply by writing "true"/"false" strings: Selection.2
	 * from getOwnedCollections, Selection.4 from getAllOwnedCollections2, and Selection.3 only
	 * when both are true. The tests are for non-null results, not non-empty ones. Example: a null
	 * first result and a non-null second result give 2="false", 3="false", 4="true". Any exception
	 * leaves all three "false".
	 */
	private void setOwnedCollectionTypes(CfgWizPanelInfo pi)
	{
		boolean oneCollOwner = false;
		boolean twoCollOwner = false;
		
        try
        {
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(pi.m_userOE);
			if (rbsAssociatedObject.getOwnedCollections() != null)
				oneCollOwner = true;
			if (rbsAssociatedObject.getAllOwnedCollections2() != null)
				twoCollOwner = true;
        }
        catch (Exception ex)
    	{
        	D.log(ex);
        	showDebugInfo("rbsAssociatedObject.getOwnedCollections returns error (" + ex.toString() + ")");
        }
		
		Boolean oneCollOwnerB = new Boolean(oneCollOwner);
		Boolean twoCollOwnerB = new Boolean(twoCollOwner);
		Boolean bothCollOwnerB = null;
		
		if ((oneCollOwner == true) && (twoCollOwner == true))
			bothCollOwnerB = new Boolean(true);
		else
			bothCollOwnerB = new Boolean(false);

		pi.m_requestProperties.put("CfgWiz.Option.Selection.2", oneCollOwnerB.toString());
		pi.m_requestProperties.put("CfgWiz.Option.Selection.3", bothCollOwnerB.toString());
		pi.m_requestProperties.put("CfgWiz.Option.Selection.4", twoCollOwnerB.toString());
	}

    
    /**
     * Extends the schema only when handlePanel_Empty flagged it; a failure keeps the user on the
     * schema panel with the exception text, and success continues like a valid schema.
     */
    private String handlePanel_Schema(CfgWizPanelInfo pi)
    {
       RBSSchemaVerifier rbsVerifier;

		if (m_needsExtendSchema)
		{
			showDebugInfo("Calling rbsVerifier.extendSchema()");
    		try
	    	{
        		rbsVerifier = new RBSSchemaVerifier(pi.m_treeOE);
        		rbsVerifier.extendSchema();
	    	}
    		catch (Exception exc)
	    	{
        		D.log(exc);
                showDebugInfo("rbsVerifier.extendSchema() returns error (" + exc.toString() + ")");
                pi.setErrorMsg(exc.toString());
        		
        		return "fw.CfgWizSchema";
	    	}
			showDebugInfo("Returned from rbsVerifier.extendSchema() OK");
		}

		setOwnedCollectionTypes(pi);
		pi.m_requestProperties.put("Hidden_RadioButtonNumber", "0");
			    
		// The plain delegate continues to the collection panel rather than the options page.
		if ((m_taskDelegate!=null) && (m_taskDelegate.equals("taskDelegate")))
		{
            return setTemplateToCollection(pi);
        }

       return "fw.CfgWizOptions";
	}
	
	/**
	 * Maps the chosen option to the next panel and radio button number: selectionFour (update
	 * owned collections, 3), selectionThree (migrate to an existing collection, 2), selectionTwo
	 * (new collection plus migration, 1), and anything else (new collection, 0). The option value,
	 * from skipToOption or OptionSelected, must be non-null.
	 */
	private String handlePanel_Options(CfgWizPanelInfo pi)
    {
		ConfigWizardInfo configWizardInfo;
    	String optionSelected = null;

		// Reset all mode flags first so a different option chosen after Back does not inherit the
		// previous mode.
		m_needToMigrateRoleAssociations = false;
		m_onlyMigrateRoleAssociations = false;
		m_needsCreateCollection = false;

		if (m_skipToOption != null) 
			optionSelected = m_skipToOption;
		else
			optionSelected = pi.m_httpRequest.getParameter("OptionSelected");
		
		if (optionSelected.equalsIgnoreCase("selectionFour"))
		{	// Add new module(s) to one or more existing collections
			try
	    	{
				// Builds one collection info per owned collection that has plug-ins to install or
				// upgrade.
				configWizardInfo = getAllOwnedCollectionInformation(pi);
	    	}
			catch (Exception ex)
	    	{
	        	D.log(ex);
	        	pi.setErrorMsg(ex.toString());
	        	return "fw.CfgWizErr";
	    	}
	
			// Emptied and then refilled by getSessionCacheVars from the info just stored, so
			// vector positions match the order of the collection infos.
			m_vCollections.clear();
			pi.m_taskContext.setAuthAttribute("configWizardInfo", configWizardInfo);
	
			getSessionCacheVars(pi);
			passCollectionInfo(pi);
			pi.m_requestProperties.put("Hidden_RadioButtonNumber", "3");

			CollectionInfo[] ci = configWizardInfo.getAllCollectionInfo();
            // No owned collection needs any plug-in, so there is nothing to update.
            if ((ci == null) || (ci.length == 0))
            	return "fw.CfgWizNothingToDo";

			return "fw.CfgWizCollectionsToUpdate";
		}
		else if (optionSelected.equalsIgnoreCase("selectionThree"))
		{	// Only migrate role associations to an existing collection
			m_onlyMigrateRoleAssociations = true;

	        pi.m_requestProperties.put("Hidden_RadioButtonNumber", "2");

	        return "fw.CfgWizMigrateToExistingCollection";
    	}
	
    	try
    	{
			// For both new-collection options, every available plug-in is gathered into a single
			// unnamed collection info and stored in the session.
			configWizardInfo = getAllAvailableModulesForNewCollection(pi.m_taskContext, pi.m_ndsNS);
    	}
    	catch (Exception ex)
    	{
        	D.log(ex);
        	pi.setErrorMsg(ex.toString());
        	return "fw.CfgWizErr";
    	}

		pi.m_taskContext.setAuthAttribute("configWizardInfo", configWizardInfo);

		m_needsCreateCollection = true;

		if (optionSelected.equalsIgnoreCase("selectionTwo"))
		{	// Create a new collection and migrate role associations to it
			m_needToMigrateRoleAssociations = true;
		    pi.m_requestProperties.put("Hidden_RadioButtonNumber", "1");

		   return "fw.CfgWizMigrateToNewCollection";
	    }	

		pi.m_requestProperties.put("Hidden_RadioButtonNumber", "0");

		return setTemplateToCollection(pi);
    }	
    
    /**
     * Validates the new collection's context and name in order: context given, context resolves,
     * name given, combined name not already present. Each failure re-renders the collection panel
     * with a localized error. On success it builds a single selected CfgWizCollectionInfo for the
     * new name and shows its modules.
     */
    private String handlePanel_Collection(CfgWizPanelInfo pi)
    {
		if ((m_taskDelegate!=null) && (m_taskDelegate.equals("taskDelegate")))
        {
            m_needsCreateCollection = true;
        }

		String colCxt = pi.m_httpRequest.getParameter("Hidden_CollectionContext");
        String colName = pi.m_httpRequest.getParameter("Hidden_CollectionName");
        // LDAP namespaces need the name reformatted by RBSUtil before it is combined with the
        // context.
        boolean isLDAP = pi.m_ndsNS.getUniqueID().equalsIgnoreCase("LDAP");
        
        if (isLDAP)
            colName = RBSUtil.formatLDAPString(colName);

        if (!CfgWizUtil.hasString(colCxt))
        {
            pi.setErrorMsg(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Collection.MissingCxt",pi.m_taskContext));
            return setTemplateToCollection(pi);
        }

        // should have a valid container
        ObjectEntry col;
        try
        {
            // Resolving the context proves it exists; it is also added to the task history.
            col = pi.m_ndsNS.getObjectEntry(colCxt);
            pi.m_taskContext.addToHistory(col);   
        }
        catch (Exception e)
        {
            D.log (e);
            Object args[] = {colCxt};
            pi.setErrorMsg(MessageFormat.format(
					eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextInvalid",pi.m_taskContext), args));
            return setTemplateToCollection(pi);
        }

        // should have a name
        if (!CfgWizUtil.hasString(colName))
        {
            pi.setErrorMsg(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Collection.MissingName",pi.m_taskContext));
            return setTemplateToCollection(pi);
        }

        // should not already exist
        boolean doesExist = false;
        try
        {
            // The full name is built with concatStr from name and context, the same form later
            // used to create and look up the collection.
            doesExist = pi.m_ndsNS.doesExist(pi.m_treeOE, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt));
        }
	    catch (Exception e)
        {
            D.log (e);
            Object args[] = {colCxt};
            pi.setErrorMsg(MessageFormat.format(
					eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextInvalid",pi.m_taskContext), args));
            return setTemplateToCollection(pi);
        }
        
        if (doesExist)
        {
            Object args[] = {RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt)};
            pi.setErrorMsg(MessageFormat.format(
					eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.CollectionExist",pi.m_taskContext), args));
            return setTemplateToCollection(pi);
        }

		// getSessionCacheVars appends to m_vCollections, but the vector is cleared below, so only
		// its refresh of m_cfgWizInfo is kept here.
		getSessionCacheVars(pi);
		// The new collection will be the only entry, at index 0.
		m_collectionIndex = 0;

		// no wizard info in the session yet, so gather all available modules for the new collection
		if (m_cfgWizInfo == null) 
		{
	    	ConfigWizardInfo configWizardInfo;
			try
	    	{
				// Reached when the session holds no wizard data, e.g. through the plain delegate,
				// which never passes the options panel.
				configWizardInfo = getAllAvailableModulesForNewCollection(pi.m_taskContext, pi.m_ndsNS);
	    	}
			catch (Exception ex)
	    	{
	        	D.log(ex);
	        	pi.setErrorMsg(ex.toString());
	        	return "fw.CfgWizErr";
	    	}
	
			pi.m_taskContext.setAuthAttribute("configWizardInfo", configWizardInfo);
			m_cfgWizInfo = (ConfigWizardInfo)pi.m_taskContext.getAuthAttribute("configWizardInfo");	
			m_needsCreateCollection = true;
		}

		m_vCollections.clear();

		// the new collection gets the modules of the first collection info, if any
		CollectionInfo[] ci = m_cfgWizInfo.getAllCollectionInfo();
		// The new collection gets the install and upgrade lists of the first collection info; with
		// no plug-ins available both lists are empty.
		if ((ci != null) && (ci.length > 0))
		{
			m_vCollections.addElement(new CfgWizCollectionInfo(pi.m_taskContext, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt),ci[0].getAllInstallXMLInfoInstalls(),ci[0].getAllInstallXMLInfoUpgrades(),true));
		}
		else
		{
			m_vCollections.addElement(new CfgWizCollectionInfo(pi.m_taskContext, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt),null,null,true));
		}

		try
    	{
            passModuleInfoForCollection(pi, (CfgWizCollectionInfo)m_vCollections.elementAt(0));
    	}
    	catch (Exception e)
    	{
            D.log (e);
            pi.setErrorMsg(e.toString());
            return setTemplateToCollection(pi);
    	}
    	return "fw.CfgWizModules";
    }

    /**
     * Checks that both collection names resolve in the namespace, staying on this page with an
     * error otherwise. It then starts the migration thread and renders the progress panel at once.
     */
    private String handlePanel_MigrateToExistingCollection(CfgWizPanelInfo pi)
    {
        String colOneName = pi.m_httpRequest.getParameter("Hidden_CollectionOne_Name");
        String colTwoName = pi.m_httpRequest.getParameter("Hidden_CollectionTwo_Name");

		try
    	{
            pi.m_ndsNS.getObjectEntry(colOneName);
    	}
    	catch (Exception e)
    	{
    		D.log (e);
    		Object args[] = {colOneName};
    		pi.setErrorMsg(MessageFormat.format(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextOneInvalid",pi.m_taskContext), args));
    		return "fw.CfgWizMigrateToExistingCollection";
        }

		try
    	{
            pi.m_ndsNS.getObjectEntry(colTwoName);
    	}
    	catch (Exception e)
    	{
    		D.log (e);
    		Object args[] = {colTwoName};
    		pi.setErrorMsg(MessageFormat.format(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextTwoInvalid",pi.m_taskContext), args));
    		return "fw.CfgWizMigrateToExistingCollection";
        }

        kickOffUpdate(pi);
        // kickOffUpdate has just set m_opActive to true, so the first progress page shows the
        // operation as active.
        return handlePanel_Progress(pi, m_opActive);
    }

    /**
     * Same validation as the collection panel, plus a check that collection one resolves, but
     * every error keeps the user on this migrate page. m_cfgWizInfo must already be in the session
     * from the option step, because it is read here without a null check.
     */
    private String handlePanel_MigrateToNewCollection(CfgWizPanelInfo pi)
    {
        String colOneName = pi.m_httpRequest.getParameter("Hidden_CollectionOne_Name");
        String colCxt = pi.m_httpRequest.getParameter("Hidden_CollectionContext");
        String colName = pi.m_httpRequest.getParameter("Hidden_CollectionName");
        boolean isLDAP = pi.m_ndsNS.getUniqueID().equalsIgnoreCase("LDAP");
        
        if (isLDAP)
            colName = RBSUtil.formatLDAPString(colName);

        if (!CfgWizUtil.hasString(colCxt))
		{
			pi.setErrorMsg(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Collection.MissingCxt",pi.m_taskContext));
			return "fw.CfgWizMigrateToNewCollection";
	    }

		try
    	{
            pi.m_ndsNS.getObjectEntry(colOneName);
    	}
    	catch (Exception e)
    	{
    		D.log (e);
    		Object args[] = {colOneName};
    		pi.setErrorMsg(MessageFormat.format(
							eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextOneInvalid",pi.m_taskContext), args));
    		return "fw.CfgWizMigrateToNewCollection";
        }

        try
    	{
            pi.m_ndsNS.getObjectEntry(colCxt);
    	}
    	catch (Exception e)
    	{
    		D.log(e);
    		Object args[] = {colCxt};
    		pi.setErrorMsg(MessageFormat.format(
							eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextInvalid",pi.m_taskContext), args));
    		return "fw.CfgWizMigrateToNewCollection";
    	}

        // should have a name
        if (!CfgWizUtil.hasString(colName))
        {
            pi.setErrorMsg(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Collection.MissingName",pi.m_taskContext));
            return "fw.CfgWizMigrateToNewCollection";
        }

        // should not already exist
        boolean doesExist = false;
        try
        {
            doesExist = pi.m_ndsNS.doesExist(pi.m_treeOE, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt));
        }
	    catch (Exception e)
        {
            D.log(e);
            Object args[] = {colCxt};
            pi.setErrorMsg(MessageFormat.format(
		eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ContextInvalid",pi.m_taskContext), args));
            return "fw.CfgWizMigrateToNewCollection";
        }

        
        if (doesExist)
        {
            Object args[] = {RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt)};
            pi.setErrorMsg(MessageFormat.format(
									eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.CollectionExist",pi.m_taskContext), args));
            return "fw.CfgWizMigrateToNewCollection";
		}

		getSessionCacheVars(pi);
		m_collectionIndex = 0;

		// Uses the first collection info set when the option was chosen; with no available
		// plug-ins the collection is still created with empty lists.
		CollectionInfo[] ci = m_cfgWizInfo.getAllCollectionInfo();
		// The vector is rebuilt with only the new collection, at index 0.
		m_vCollections.clear();
		if ((ci != null) && (ci.length > 0))
			m_vCollections.addElement(new CfgWizCollectionInfo(pi.m_taskContext, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt),ci[0].getAllInstallXMLInfoInstalls(),ci[0].getAllInstallXMLInfoUpgrades(),true));
		else
			m_vCollections.addElement(new CfgWizCollectionInfo(pi.m_taskContext, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt),null,null,true));

		try
    	{
            passModuleInfoForCollection(pi, (CfgWizCollectionInfo)m_vCollections.elementAt(0));
    	}
    	catch (Exception e)
    	{
            D.log (e);
            pi.setErrorMsg(e.toString());
            return "fw.CfgWizMigrateToNewCollection";
    	}

    	return "fw.CfgWizModules";
    }
    
    /**
     * Saves the choices for the collection now shown; an invalid scope redisplays the same
     * collection. Otherwise it moves to the next selected collection, and after the last one it
     * starts the update and shows progress.
     */
    private String handlePanel_Modules(CfgWizPanelInfo pi)
    {
		CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(m_collectionIndex);

        if (!saveModuleSettings(pi, ci, true))
        {
			try
	    	{
            	passModuleInfoForCollection(pi, ci);
	    	}
	    	catch (Exception e)
	    	{
	            D.log (e);
	            pi.setErrorMsg(e.toString());
	    	}
        	return "fw.CfgWizModules";
        }
        
        // getNextSelectedCollection also advances m_collectionIndex, so the next submit saves into
        // the collection shown now.
        CfgWizCollectionInfo ciNext = getNextSelectedCollection(m_collectionIndex);
        if (ciNext != null)
        {
			try
	    	{
	            passModuleInfoForCollection(pi, ciNext);
	    	}
	    	catch (Exception e)
	    	{
	            D.log (e);
	            pi.setErrorMsg(e.toString());
	    	}
       		return  "fw.CfgWizModules";
        }

    	kickOffUpdate(pi);
        return handlePanel_Progress(pi, m_opActive);
    }
    
    /**
     * Clears the hidden name fields and the mode flags so the options page starts fresh, and
     * recomputes which options apply; with a skip option set, Back stays on the current template.
     */
    private String handleBack_Options(CfgWizPanelInfo pi, String currentTemplate)
    {
		pi.m_requestProperties.put("Hidden_CollectionContext", "");
		pi.m_requestProperties.put("Hidden_CollectionName", "");
		pi.m_requestProperties.put("Hidden_CollectionOne_Name", "");
		pi.m_requestProperties.put("Hidden_CollectionTwo_Name", "");

		m_needToMigrateRoleAssociations = false;
		m_onlyMigrateRoleAssociations = false;
		m_needsCreateCollection = false;
		setOwnedCollectionTypes(pi);

		if (m_skipToOption != null) 
			return currentTemplate;
		
        return "fw.CfgWizOptions";
    }

    /**
     * Going back keeps the choices without checking the scope, then shows the previous selected
     * collection. Before the first one it returns to whichever panel led here, checked in the
     * order migrate-new, migrate-existing, new collection, collections-to-update.
     */
    private String handleBack_Modules(CfgWizPanelInfo pi)
    {
		CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(m_collectionIndex);

    	// keep what was checked on the client for this collection
    	saveModuleSettings(pi, ci, false);
        CfgWizCollectionInfo ciPrev = getPreviousSelectedCollection(m_collectionIndex);
        if (ciPrev != null)
        {
        	try
	    	{
	            passModuleInfoForCollection(pi, ciPrev);
	    	}
	    	catch (Exception e)
	    	{
	            D.log (e);
	            pi.setErrorMsg(e.toString());
	    	}
        	return "fw.CfgWizModules";
        }
        
        if (m_needToMigrateRoleAssociations)
        	return "fw.CfgWizMigrateToNewCollection";

        if (m_onlyMigrateRoleAssociations)
        	return "fw.CfgWizMigrateToExistingCollection";
        
		if (m_needsCreateCollection)
            return setTemplateToCollection(pi);

		passCollectionInfo(pi);
        return "fw.CfgWizCollectionsToUpdate";
	}

    /**
     * Marks each collection selected exactly when its vector index appears in the packed list.
     * Example: three collections and indexes "0","2" give true, false, true. An empty parameter
     * leaves the earlier selections as they were (all true when built). It then shows modules for
     * the first selected collection; with none selected, no module properties are passed.
     */
    private String handlePanel_Collections_To_Update(CfgWizPanelInfo pi)
    {
		String packedCollections = pi.m_httpRequest.getParameter("SelectedCollectionsToUpdate");
		if (CfgWizUtil.hasString(packedCollections))
		{
		    String[] selectedCollectionIndexes = eMFrameUtils.unpack(packedCollections, pi.m_taskContext);
		    for (int x = 0; x < m_vCollections.size(); x++)
		    {
		        boolean bFoundMatch = false;

		        for (int i = 0; i < selectedCollectionIndexes.length; i++)
		        {
		            int index = new Integer(selectedCollectionIndexes[i]).intValue();
		            if (index == x)
		            {
		                bFoundMatch = true;
		                break;
		            }
		        }

		        CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(x);
		        ci.m_collectionSelected = bFoundMatch;
		    }
		}

		CfgWizCollectionInfo ci = getNextSelectedCollection(-1);
	
		try
        {
      		passModuleInfoForCollection(pi, ci);
        }
        catch (Exception e)
        {
      		D.log (e);
      		pi.setErrorMsg(e.toString());
      		return "fw.CfgWizCollectionsToUpdate";
        }
    	return "fw.CfgWizModules";
    }
    

    
    /**
     * After an update, m_collectionIndex still points at the last selected collection, because the
     * doUpdate loop ends without moving it, so Back shows that collection's modules. An index
     * outside the vector throws and is caught, leaving the progress panel with that error.
     */
    private String handleBack_Progress(CfgWizPanelInfo pi)
    {
    	// do this to force update next time progress bar comes up
    	// and to allow user to update next collection
    	m_threadFatalError = null;

		try
        {
			CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(m_collectionIndex);
       		passModuleInfoForCollection(pi, ci);
        }
        catch (Exception e)
        {
        	D.log(e);
            pi.setErrorMsg(e.toString());
            return "fw.WizProgress";
        }

        return "fw.CfgWizModules";
    }

    /**
     * Polled while the update runs. After it ends, a created collection triggers recording the
     * tree as configured, marking the user as collection owner and updating the access mode; this
     * runs on every progress request while the operation is inactive and m_collectionCreated is
     * true.
     */
    private String handlePanel_Progress(CfgWizPanelInfo pi, boolean opActive)
    {
		/* Did everything go OK?  If so, set the global flag */
		if (m_opActive == false)
		{
			if (m_collectionCreated == true)
			{
				RBSUtil.setRBSInstalledGlobalFlag(pi.m_taskContext, pi.m_treeOE.getName());
		        RBSUtil.setTreeNameInConfig(pi.m_taskContext, pi.m_treeOE.getName());
		        DirRoleList roleList = RBSUtil.getDirRoleList(pi.m_taskContext);
		        roleList.setCollectionOwner(true);	
		        FwDirUtils.updateAccessMode(pi.m_taskContext);
			}
		}

		// With no messages, one generic line is sent (OP_ACTIVE while running, OP_SUCCESS after),
		// so the count sent below is 1.
		int numMsgs = (null == m_progressInfo) ? 0 : m_progressInfo.size();
        if (0 == numMsgs)
        {
            // no messages returned, so use something generic
            numMsgs = 1;
			pi.m_requestProperties.put("CfgWiz.Response.0",
				eMFrameUtils.getLocalizedString("FwResources",(m_opActive)?"CfgWiz.OP_ACTIVE":"CfgWiz.OP_SUCCESS",pi.m_taskContext));
        }
        else
        {
            for (int i = 0; i < numMsgs; i++)
            {
                pi.m_requestProperties.put("CfgWiz.Response." + new Integer(i).toString(),
                		(String) m_progressInfo.elementAt(i));
            }
        }

        // pass any fatal error that we got from the thread
        if (m_threadFatalError != null)
            pi.setErrorMsg(m_threadFatalError);

        // Callers pass m_opActive; the page uses this value to decide whether to keep polling.
        pi.m_requestProperties.put("Operation.Active", (opActive)?"true":"false");

		// new "partial update" interval
        String timeout = pi.m_httpRequest.getParameter("Hidden_UpdateInterval");
        // The page can change its refresh interval; the value is echoed back so the next page
        // keeps it.
        if (CfgWizUtil.hasString(timeout))
        	pi.m_requestProperties.put("CfgWiz.UpdateInterval",timeout);

		// check if we got any errors
        if ((opActive == false) && (m_vModulesWithErrors.size() > 0))
        {
			String errorList = "";
    		for (int i = 0; i < m_vModulesWithErrors.size(); i++)
			{
				errorList += "\n\t";
				errorList += (String)m_vModulesWithErrors.elementAt(i);
			}

        	pi.setError("CfgWiz.Error.ModuleUpdateFailedPartialSpecifics",errorList);
        	m_vModulesWithErrors.removeAllElements();
	    }
        
		pi.m_requestProperties.put("CfgWiz.Response.Count", new Integer(numMsgs).toString());

	    return "fw.WizProgress"; 
    }
        
	/**
	 * Counts entries of m_vCollections whose m_collectionSelected is true.
	 */
	private int getSelectedCollectionCount()
	{
		int selectedCount = 0;
		for (int i = 0; i < m_vCollections.size(); i++)
		{
			CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(i);
			if (ci.m_collectionSelected)
				selectedCount++;
		}

		return selectedCount;
	}

	/**
	 * Returns the 1-based position of ci among the selected collections, compared by identity, or
	 * -1 if ci is not selected. Example: selections true, false, true with ci at vector index 2
	 * gives sel = [e0, e2] and a result of 2.
	 */
	private int getXofTotalSelectedCollection(CfgWizCollectionInfo ci)
	{
		CfgWizCollectionInfo[] sel = new CfgWizCollectionInfo[getSelectedCollectionCount()];
		int index = 0;
		for (int i = 0; i < m_vCollections.size(); i++)
		{
			CfgWizCollectionInfo cur = (CfgWizCollectionInfo)m_vCollections.elementAt(i);
			if (cur.m_collectionSelected)
				sel[index++] = cur;
		}

		for (int i = 0; i < sel.length; i++)
		{
			if (ci == sel[i])
				return i+1;
		}

		return -1;
	}

	/**
	 * Packs the vector indexes of selected collections, the same form that
	 * handlePanel_Collections_To_Update unpacks.
	 */
	private String getPackedSelectedCollectionIndexes(CfgWizPanelInfo pi)
	{
		String[] selIndexes = new String[getSelectedCollectionCount()];
		int index = 0;
		for (int i = 0; i < m_vCollections.size(); i++)
		{
			CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(i);
			if (ci.m_collectionSelected)
				selIndexes[index++] = new Integer(i).toString();
		}

		return eMFrameUtils.pack(selIndexes, pi.m_taskContext);
	}

	// find next selected collection to work with and set m_collectionIndex
	// so the caller knows where we are in the current list
    private CfgWizCollectionInfo getNextSelectedCollection(int curIndex)
    {
		// Returns null and leaves m_collectionIndex unchanged when no selected entry follows.
		// Example: selections true, false, true from curIndex 0 return entry 2 and set the index
		// to 2.
		CfgWizCollectionInfo next = null;
		for (int i = curIndex+1; i < m_vCollections.size(); i++)
		{
			CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(i);
			if (ci.m_collectionSelected)
			{
				next = ci;
				m_collectionIndex = i;
				break;
			}
		}
    	return next;
    }

    // find previous selected collection to work with and set m_collectionIndex
	// so the caller knows where we are in the current list
    private CfgWizCollectionInfo getPreviousSelectedCollection(int curIndex)
    {
		// Searches backwards from curIndex-1; a null result leaves m_collectionIndex unchanged,
		// e.g. from index 0 there is nothing before it.
		CfgWizCollectionInfo prev = null;
		for (int i = curIndex-1; i >=0; i--)
		{
			CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(i);
			if (ci.m_collectionSelected)
			{
				prev = ci;
				m_collectionIndex = i;
				break;
			}
		}
    	return prev;
    }

	/**
	 * Copies the client's choices for one collection into ci. A missing DoAssignRights or
	 * SelectedModulesToInstall leaves the earlier value, while a missing Scope resets to no scope
	 * with inheritance on. The result is false only when going forward and the scope cannot be
	 * resolved.
	 */
	private boolean saveModuleSettings(CfgWizPanelInfo pi, CfgWizCollectionInfo ci, boolean bGoingForward)
    {
    	boolean retVal = true;
		
    	// just in case we get here on a back from the progress bar, make sure we have work to do.
  		if (null == ci)
      		return true;

  		String assignRights = pi.m_httpRequest.getParameter("DoAssignRights");
  		if (CfgWizUtil.hasString(assignRights))
    		ci.m_assignRights = assignRights.equals("true");

    	String packedModules =  pi.m_httpRequest.getParameter("SelectedModulesToInstall");
    	if (CfgWizUtil.hasString(packedModules))
    	{
    		// The unpacked indexes point into m_xmlInstalls in its sorted order, replacing the
    		// earlier selection as a whole.
    		String[] moduleIndexesToInstall = eMFrameUtils.unpack(packedModules, pi.m_taskContext);
      		int[] iIndexes = new int[moduleIndexesToInstall.length];
      		for (int i = 0; i < moduleIndexesToInstall.length; i++)
      		{
      			iIndexes[i] = new Integer(moduleIndexesToInstall[i]).intValue();
      		}

      		ci.m_selectedInstallIndexes = iIndexes;
    	}

    	String scope = pi.m_httpRequest.getParameter("Scope");
    	String scopeInherited = pi.m_httpRequest.getParameter("ScopeIsInherited");
    	boolean bScopeInherited = false;
    	if (CfgWizUtil.hasString(scope))
    	{
    		if (bGoingForward)
    		{
    			// user may have hand edited, cant be sure about value so lets check it
    			try
		    	{
		    		// "[root]" stands for the tree itself, so the tree name is resolved instead of
		    		// the scope text.
		    		if (scope.equalsIgnoreCase("[root]"))
		    			pi.m_ndsNS.getObjectEntry(pi.m_treeOE.getName());
		    		else
		    		{
		    			ObjectEntry scopeOE = pi.m_ndsNS.getObjectEntry(scope);
		   	    		pi.m_taskContext.addToHistory(scopeOE);
	    			}
		    	}
				catch (Exception e)
		        {
	    			D.log(e);
      				Object args[] = {scope};
      				pi.setErrorMsg(MessageFormat.format(
								eMFrameUtils.getLocalizedString("FwResources","CfgWiz.ErrMsg.InvalidScope",pi.m_taskContext), args));
      				retVal = false;
		      	}
	    	}

    		if (CfgWizUtil.hasString(scopeInherited))
    		{
    			bScopeInherited = scopeInherited.equals("true");
			}


			// The scope is stored even when it failed to resolve, so the redisplayed page shows
			// what the user entered.
			ci.m_scope = scope;
			ci.m_scopeInherited = bScopeInherited;
    	}
    	else
    	{
    			ci.m_scope = null;
    			ci.m_scopeInherited = true;
    	}

    	return retVal;
    }

    /**
     * The order matters: the error and old messages are cleared and m_opActive is set true before
     * the thread starts. That way the progress page rendered right after this call sees an active
     * run, and the thread's final false is not overwritten.
     */
    private void kickOffUpdate(CfgWizPanelInfo pi)
    {
        m_threadFatalError = null;

        // zero out any update info values we got
		m_progressInfo.removeAllElements();

		// mark the op as active while the update thread is running
		m_opActive = true;

		// start the actual update
        ProgressThread progThread = new ProgressThread(pi);
        progThread.start();
    }        
	
	/**
	 * Loads m_cfgWizInfo from the session and appends, without clearing, one selected
	 * CfgWizCollectionInfo per collection info; callers clear m_vCollections themselves when they
	 * need a fresh list.
	 */
	public void getSessionCacheVars(CfgWizPanelInfo pi)
	{
        m_cfgWizInfo = (ConfigWizardInfo)pi.m_taskContext.getAuthAttribute("configWizardInfo");
		Vector vCollections = null;
        if (null != m_cfgWizInfo)
        {
        	vCollections = m_cfgWizInfo.getAllCollectionInfoVector();
            if (null != vCollections)
            {
	            for (int i = 0; i < vCollections.size(); i++)
	  	    	{
	      	        CollectionInfo ci = (CollectionInfo)vCollections.elementAt(i);
					m_vCollections.addElement(new CfgWizCollectionInfo(pi.m_taskContext, ci.getCollectionName(),ci.getAllInstallXMLInfoInstalls(),ci.getAllInstallXMLInfoUpgrades(),true));
	  	        }
            }
        }
    }

    /**
     * Sends the collection names as CfgWiz.Collection.N in vector order, with the count and the
     * packed selected indexes.
     */
    private void passCollectionInfo(CfgWizPanelInfo pi)
    {
        for (int i = 0; i < m_vCollections.size(); i++)
        {
            CfgWizCollectionInfo ci = (CfgWizCollectionInfo)m_vCollections.elementAt(i);
            pi.m_requestProperties.put("CfgWiz.Collection." + new Integer(i).toString(), ci.m_collectionName);
        }
        
        pi.m_requestProperties.put("CfgWiz.Collection.Count", new Integer(m_vCollections.size()).toString());
    	pi.m_requestProperties.put("CfgWiz.SelectedCollectionsToUpdate", getPackedSelectedCollectionIndexes(pi));
    }


    /**
     * Fills the modules page for one collection: its "x of y" position among the selected
     * collections, its name, the upgrade and install display names by index, the packed install
     * selection, and the scope and rights settings. A null ci passes nothing.
     */
    private void passModuleInfoForCollection(CfgWizPanelInfo pi, CfgWizCollectionInfo ci)
    	throws Exception
    {
    	if (ci == null)
    		return;

    	try
    	{
    		// x of y
    		String msg = eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Modules.CollectionType",pi.m_taskContext);
  	      	int xOfTotal = getXofTotalSelectedCollection(ci);
  	      	int totalSelectedCollections = getSelectedCollectionCount();
      	  	Object args[] = {new Integer(xOfTotal).toString(),new Integer(totalSelectedCollections).toString()};
      	  	pi.m_requestProperties.put("CfgWiz.CollectionXofY",MessageFormat.format(msg,args));

      	  	pi.m_requestProperties.put("CfgWiz.CurrentCollection.Name", ci.m_collectionName);
      	  	// LastCollection is set only on the last selected collection; it is never written as
      	  	// "false".
      	  	if (xOfTotal == totalSelectedCollections)
      	  		pi.m_requestProperties.put("CfgWiz.LastCollection", "true");

    		InstallXMLInfo[] xmlFilesToUpdateForCollection = ci.m_xmlUpdates;
	  	  	for (int j = 0; j < xmlFilesToUpdateForCollection.length; j++)
	      	{
	  	        pi.m_requestProperties.put("CfgWiz.ModulesToUpdate." + new Integer(j).toString(),
	  	          	xmlFilesToUpdateForCollection[j].getDisplayName());
	      	}

	  	  	pi.m_requestProperties.put("CfgWiz.ModulesToUpdate.Count", new Integer(xmlFilesToUpdateForCollection.length).toString());
	  	  	InstallXMLInfo[] xmlFilesToInstallForCollection = ci.m_xmlInstalls;
	  	  	// Install names are sent in the sorted order, so the indexes the client returns match
	  	  	// m_selectedInstallIndexes.
	  	  	for (int j = 0; j < xmlFilesToInstallForCollection.length; j++)
	      	{
	   	        pi.m_requestProperties.put("CfgWiz.ModulesToInstall." + new Integer(j).toString(),
	   	           	xmlFilesToInstallForCollection[j].getDisplayName());
	      	}

	  	  	pi.m_requestProperties.put("CfgWiz.ModulesToInstall.Count", new Integer(xmlFilesToInstallForCollection.length).toString());
	  	  	pi.m_requestProperties.put("CfgWiz.SelectedInstallModules", ci.getPackedSelectedInstallFiles(pi.m_taskContext));
	  	  	pi.m_requestProperties.put("CfgWiz.InstallModulesScope", (null == ci.m_scope) ? "" : ci.m_scope);
	  	  	pi.m_requestProperties.put("CfgWiz.InstallModulesScopeInherited", (ci.m_scopeInherited) ? "true" : "false");
	  	  	pi.m_requestProperties.put("CfgWiz.InstallModulesAssignRights", (ci.m_assignRights) ? "true" : "false");
    	}
	  	catch (Exception e)
	  	{
			D.log(e);
		    throw e;
		}
    }

	/**
	 * Runs doUpdate off the request thread; an exception is stored for the progress panel, and
	 * m_opActive is cleared afterwards in both cases.
	 */
	private class ProgressThread extends Thread
    {
        private CfgWizPanelInfo pi;
        ProgressThread(CfgWizPanelInfo pi)
        {
			this.pi = pi;
        }

        public void run()
        {
            m_threadFatalError = null;
            try
            {
                doUpdate(pi);
            }
            catch (Exception e)
            {
            	D.log(e);
                m_threadFatalError = e.toString();
                pi.setErrorMsg(e.toString());
            }

            // we are not running any more
            m_opActive = false;
        }
    }

    /**
     * Performs the update started by kickOffUpdate. Migrate-only mode migrates and returns.
     * Otherwise it creates the collection when needed and, for each selected collection, applies
     * upgrades, installs the selected modules, assigns newly added roles to the user at the chosen
     * scope, and migrates associations when flagged. A single module failure is recorded and the
     * run goes on; an exception outside the per-module catches ends the run.
     */
    public void doUpdate(CfgWizPanelInfo pi)
    	throws Exception
    {
        m_threadFatalError = null;
          	
        // Get the search type from info	
        String dynamicGroupSearchType = FwUtils.getDynamicSearchType(pi.m_taskContext);
							   
      	// We only need to migrate role associations.. no module installation.
		if (m_onlyMigrateRoleAssociations)       	
      	{
      	 	// Parameters come from the request that started the update, held by pi.
      	 	String colOneName = pi.m_httpRequest.getParameter("Hidden_CollectionOne_Name");
       		String colTwoName = pi.m_httpRequest.getParameter("Hidden_CollectionTwo_Name");

			m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.MigratingRoleAssoications",pi.m_taskContext));
       	 	showDebugInfo("Calling MigrateRoleAssociations.migrateRoleAssociations)");
    	 	MigrateRoleAssociations mra = new MigrateRoleAssociations(pi.m_treeOE, pi.m_taskContext, m_migrateRoleReport);
       		try
       	 	{
    	     	mra.migrateRoleAssociations(colOneName, colTwoName,dynamicGroupSearchType);
        	 	showDebugInfo("Returning from MigrateRoleAssociations.migrateRoleAssociations)");		
          	 				  
				String[] pages = m_migrateRoleReport.getPages();
				
				if (pages != null)
				{
					m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.MigratingMissingPages",pi.m_taskContext));
					for (int i = 0; i < pages.length; i++)
					{
						m_progressInfo.addElement("     " + pages[i]);
						showDebugInfo("Missing page: " + pages[i]);
					}
				}
				
				String[] tasks = m_migrateRoleReport.getTasks();
	
				if (tasks != null)
				{
					m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.MigratingMissingTasks",pi.m_taskContext));
					for (int i = 0; i < tasks.length; i++)
					{
						m_progressInfo.addElement("     " + tasks[i]);
						showDebugInfo("Missing task: " + tasks[i]);
					}
				}
    	  	}
		    catch (Exception ex)
		    {
				D.log(ex);
				// A migration failure is recorded for the progress panel but not thrown, so the
				// thread still ends normally.
				m_threadFatalError = ex.toString();
			}
							
    	   return;
      	}

    	// get a handle to the INSTALL object that we will use for all the work
		eMFrameComponentInstall installer = new eMFrameComponentInstall(pi.m_rootOE, pi.m_taskContext);

    	// Collection name is in a web input element. It may be Naming Attribute=Name or Name. 
    	String colCxt = pi.m_httpRequest.getParameter("Hidden_CollectionContext");
      	String colName = pi.m_httpRequest.getParameter("Hidden_CollectionName");
      	boolean isLDAP = pi.m_ndsNS.getUniqueID().equalsIgnoreCase("LDAP");
      	  
      	if (isLDAP)
          	colName = RBSUtil.formatLDAPString(colName);
      
      	// Collection creation is checked again here, because the thread throws any problem as a
      	// fatal error instead of redisplaying a panel.
      	if (m_needsCreateCollection)
      	{
      		if (!CfgWizUtil.hasString(colCxt))
      	    	throw new Exception(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Collection.MissingCxt",pi.m_taskContext));

      	  	if (!CfgWizUtil.hasString(colName))
      	    	throw new Exception(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Collection.MissingName",pi.m_taskContext));

      	  	String msg = eMFrameUtils.getLocalizedString("FwResources", "CfgWiz.Operation.CreatingCollection", pi.m_taskContext);
		  		Object args[] = {colName};
		  		m_progressInfo.addElement(MessageFormat.format(msg, args));

				/* First do some tests */ 
				if (RBSUtil.preCheckCreateCollection(pi.m_taskContext, pi.m_requestProperties, pi.m_treeOE, colCxt, colName) == false)
				{
            		// When the precheck fails, its message is taken from the GeneralMsg.MsgBody
            		// request property and thrown as the fatal error.
            		String msgBody = pi.m_requestProperties.getProperty("GeneralMsg.MsgBody");
            		throw new Exception(msgBody);
			    }		
					
	  		showDebugInfo("Calling eMFrameComponentInstall.createRBSCollection(" + colCxt + colName + ")");
	  		try
	  		{
	  	  		// The collection is created with the version string read from the version resource
	  	  		// bundle.
	  	  		installer.createRBSCollection(colCxt, colName, eMFrameUtils.getLocalizedString("com.novell.emframe.version", "version", pi.m_taskContext));
				m_collectionCreated = true;
	  		}
			catch (Exception exc)
			{
				D.log(exc);
				showDebugInfo("eMFrameComponentInstall.createRBSCollection(" + colCxt + colName + ") returns error (" + exc.toString() + ")");
				throw new Exception(exc);
			}
	  		showDebugInfo("Returned from eMFrameComponentInstall.createRBSCollection(" + colCxt + colName + ") OK");
	  	}

  	  	
		// Starting at -1 makes getNextSelectedCollection begin at entry 0; when the loop ends,
		// m_collectionIndex still holds the last selected entry, which Back from progress relies
		// on.
		m_collectionIndex = -1;
		CfgWizCollectionInfo ci = null;
		while (null != (ci = getNextSelectedCollection(m_collectionIndex)))
		{
		  	String collectionName = ci.m_collectionName; 	
		      
		    // force roles snapshot each pass though the loop, we might have added some at last loop
		  	RBSRole[] beforeRoles = takeRolesSnapshot(pi, collectionName);
		  
		  	// The "updating collection" header is added only when the collection has upgrades or
		  	// selected installs.
		  	if ((ci.m_xmlUpdates.length > 0) || (ci.m_selectedInstallIndexes.length > 0))
		 	{
		 		String collectionProgress = eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.UpdatingCollection", pi.m_taskContext);
	 	    	Object args[] = {collectionName};
	  	    	m_progressInfo.addElement(MessageFormat.format(collectionProgress, args));
    		}
	  	  
			String modProgress = eMFrameUtils.getLocalizedString("FwResources", "CfgWiz.ModUpdate.UpdatingModule", pi.m_taskContext);
	  	  	// Inner failures are rethrown wrapped so the outer catch records the module name and
	  	  	// message and moves on to the next module.
	  	  	for (int j = 0 ; j < ci.m_xmlUpdates.length; j++)
	  	  	{
	  	  		// needed to display any error on module that we tried to update
			  	String moduleName = null;
			  	try
			  	{
			  		moduleName = ci.m_xmlUpdates[j].getDisplayName();
	
			  		String[] xmlFiles = ci.m_xmlUpdates[j].getFilePaths();
			  		Document doc = ci.m_xmlUpdates[j].getDocument();
			  		
		  			Object args[] = {moduleName}; 
		  			m_progressInfo.addElement(MessageFormat.format(modProgress, args));
		  			showDebugInfo("Calling eMFrameComponentInstall.installPlugin(" + collectionName + "," + moduleName + ") for update");
		  			try
		  			{
		  				installer.installPlugin(collectionName, xmlFiles, doc, dynamicGroupSearchType);
		  			}
					catch (Exception exc)
					{
						D.log(exc);
						showDebugInfo("eMFrameComponentInstall.installPlugin(" + collectionName + "," + moduleName + ") for update returns error (" + exc.toString() + ")");
						throw new Exception(exc);
					}
		  			showDebugInfo("Returning from eMFrameComponentInstall.installPlugin(" + collectionName + "," + moduleName + ") for update");
		  		}
	  	    	catch (Exception e)
		    	{
		  	    	D.log (e);
		    		String msg = eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ModuleUpdateEncountered", pi.m_taskContext);
		    		m_vModulesWithErrors.addElement(moduleName);
		    		Object args[] = {moduleName, e.toString()};
		    		m_progressInfo.addElement(MessageFormat.format(msg, args));
		    	}
		    }
  
    		InstallXMLInfo[] xmlFilesToInstall = ci.m_xmlInstalls;
		    modProgress = eMFrameUtils.getLocalizedString("FwResources", "CfgWiz.ModUpdate.InstallingModule", pi.m_taskContext);
    		// Installs only the modules chosen on the modules page, looked up by index in the
    		// sorted install list.
    		for (int j = 0 ; j < ci.m_selectedInstallIndexes.length; j++)
    		{
    			// needed to display any error on module that we tried to install
           		String moduleName = null;
    		  	try
    		  	{
      		  		moduleName = xmlFilesToInstall[ci.m_selectedInstallIndexes[j]].getDisplayName();
    		  	
    		  		String[] xmlFiles = xmlFilesToInstall[ci.m_selectedInstallIndexes[j]].getFilePaths();
    		  		Document doc = xmlFilesToInstall[ci.m_selectedInstallIndexes[j]].getDocument();
    		  		
    		  		Object args[] = {moduleName};
    		  		m_progressInfo.addElement(MessageFormat.format(modProgress, args));
		  			showDebugInfo("Calling eMFrameComponentInstall.installPlugin(" + collectionName + "," + moduleName + ")");
		  			try
		  			{
		  				installer.installPlugin(collectionName, xmlFiles, doc, dynamicGroupSearchType);
		  			}
		  			catch (Exception exc)
					{
						D.log(exc);
						showDebugInfo("eMFrameComponentInstall.installPlugin(" + collectionName + "," + moduleName + ") returns error (" + exc.toString() + ")");
						throw new Exception(exc);		  				
					}
					showDebugInfo("Returned from eMFrameComponentInstall.installPlugin(" + collectionName + "," + moduleName + ") OK");		  				
    	    	}
    	    	catch (Exception e)
		    	{
					D.log (e);
	    	    	String msg = eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Error.ModuleUpdateEncountered", pi.m_taskContext);
    		   		m_vModulesWithErrors.addElement(moduleName);
    		   		Object args[] = {moduleName, e.toString()};
    		   		m_progressInfo.addElement(MessageFormat.format(msg, args));
    			}
    		}
    
    		// Roles are compared only when something was installed; roles that appear in the
    		// second snapshot but not the first are treated as added by these installs.
    		if (ci.m_selectedInstallIndexes.length > 0)
    		{
			    RBSRole[] afterRoles = takeRolesSnapshot(pi, collectionName);
			    RBSRole[] addedRoles = compareRolesSnapshots(beforeRoles, afterRoles);
		
				boolean bDoRoleAssignments = false;
			  
			  	if (null != addedRoles)
			  	{
			       	// Roles are assigned only when a scope was chosen; otherwise, or when no role
			       	// was added, the "skipping role assignment" message is added.
			       	boolean bAssociateMember = CfgWizUtil.hasString(ci.m_scope);
		
				    ObjectEntry scopeOE = null;
				    if (bAssociateMember)
		            {
				    	bDoRoleAssignments = true;
		
				      	// we need a ObjectEntry for the scope of the association
				      	try
			          	{
				        	if (ci.m_scope.equalsIgnoreCase("[root]"))
				        		scopeOE = pi.m_ndsNS.getObjectEntry(pi.m_treeOE.getName());
				        	else
				        		scopeOE = pi.m_ndsNS.getObjectEntry(ci.m_scope);
				      	}
				    	catch (Exception e)
				    	{
				    		D.log(e);
				     	 	Object args[] = {ci.m_scope};
				     	 	// An unresolvable scope here ends the whole run as a fatal error,
				     	 	// leaving any remaining selected collections unprocessed.
				     	 	throw new Exception(MessageFormat.format(
						eMFrameUtils.getLocalizedString("FwResources","CfgWiz.ErrMsg.InvalidScope",pi.m_taskContext), args));
		            	}
		
			    		m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.RoleAssignment", pi.m_taskContext));
			   			showDebugInfo("Calling eMFrameComponentInstall.associateMemeberWithRoles()");
		   				// Alias control is set before the association and always restored in
		   				// finally using the returned previous state; the initial true is what gets
		   				// passed if setAliasControl itself throws.
		   				boolean controlPreviouslySet = true;
		   				try
		   				{
		   			 		controlPreviouslySet = RBSUtil.setAliasControl(pi.m_ndsNS);
		   		    		String errEx = installer.associateMemeberWithRoles(pi.m_userOE, addedRoles, scopeOE, ci.m_scopeInherited, 
		   		        		ci.m_assignRights, dynamicGroupSearchType);
		       				showDebugInfo("Returned from eMFrameComponentInstall.associateMemeberWithRoles()");
			       			if (errEx != null)
			       			{
			       				showDebugInfo("eMFrameComponentInstall.associateMemeberWithRoles() returns error (" + errEx + ")");		       					
		       					throw new Exception(errEx);
		       				}		       				
					    }
		   				finally
		   				{
		   					RBSUtil.clearAliasControl(pi.m_ndsNS, controlPreviouslySet);
		   				}
		            }	        
		     	}
		
		     	if (bDoRoleAssignments == false)
		     	{
		  	  		m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.SkippingRoleAssignment", pi.m_taskContext));
		        }
		  	}

       		// Runs inside the per-collection loop; on the new-collection path m_vCollections holds
       		// one entry, so it runs once, targeting the name built from the request's name and
       		// context.
       		if (m_needToMigrateRoleAssociations)
       		{
				m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.MigratingRoleAssoications", pi.m_taskContext));
       		 	showDebugInfo("Calling MigrateRoleAssociations.migrateRoleAssociations)");
		  		String colOneName = pi.m_httpRequest.getParameter("Hidden_CollectionOne_Name");

    	   	    MigrateRoleAssociations mra = new MigrateRoleAssociations(pi.m_treeOE, pi.m_taskContext, m_migrateRoleReport);
				try
				{
		    	    mra.migrateRoleAssociations(colOneName, RBSUtil.concatStr(pi.m_ndsNS, colName, colCxt),dynamicGroupSearchType);
		        	showDebugInfo("Returning from MigrateRoleAssociations.migrateRoleAssociations)");		
			    				    				
					String[] pages = m_migrateRoleReport.getPages();
					
					if (pages != null)
					{
						m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.MigratingMissingPages",pi.m_taskContext));
						for (int i = 0; i < pages.length; i++)
						{
							m_progressInfo.addElement("     " + pages[i]);
                            showDebugInfo("Missing page: " + pages[i]);
						}
					}
					
					String[] tasks = m_migrateRoleReport.getTasks();
		
					if (tasks != null)
					{
						m_progressInfo.addElement(eMFrameUtils.getLocalizedString("FwResources","CfgWiz.Operation.MigratingMissingTasks",pi.m_taskContext));
						for (int i = 0; i < tasks.length; i++)
						{
							m_progressInfo.addElement("     " + tasks[i]);
                            showDebugInfo("Missing task: " + tasks[i]);
						}
					}
    	    	}
				catch (Exception ex)
				{
					D.log(ex);
					m_threadFatalError = ex.toString();
				}
				
       		}
		}    
	}
	
  	
  	
  	/** function inputs an array of file paths and returns an array
  	* of RoleNames associated with that file path
  	**/
	public String[] getRoleNamesFromXMLFiles(CfgWizPanelInfo pi, String[] xmlFiles)
		throws Exception
	{
		// Returns the role id texts from the "install"-rooted files; each such file replaces the
		// array, so the result reflects the last one. Example: file A (install, two roles)
		// followed by file B (other root) yields A's two ids, and no install file yields an empty
		// array.
		String[] roleNames = new String[0];
		try
		{
			// process each XML file
			for (int i=0; i < xmlFiles.length; i++)
			{
				File f = new File(xmlFiles[i]);

				// create a JDOM SAXBuilder to build the XML into a JDOM
				// Document for processing
				SAXBuilder saxBuilder = new SAXBuilder(false);
				// External general and parameter entities are turned off, so parsing does not
				// fetch external content.
				saxBuilder.setFactory(iManagerJDOMFactory.getInstance());
				// do not resolve external entities
				saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				// Build the JDOM document from the passed in file
				Document doc = saxBuilder.build(f);

				// get the root element of the xml Document
				Element root = doc.getRootElement();
				String strType = root.getName();
	  
				if (strType.equals("install"))
				{
				// Get the list of children named "role".
					List roles = root.getChildren("role");
					ListIterator li = roles.listIterator();
	
					if (roles != null)
					{
						roleNames = new String[roles.size()];
	
						int j = 0;
	
						// loop through role children and collect their id text
						while (li.hasNext())
						{
							Element e = (Element)li.next();
							// Slots stay null for roles whose id text is null, because j advances
							// only on a stored id.
							String theId = e.getChild("id").getTextTrim();
							if (theId != null)
								roleNames[j++] = theId;
						}
					}
	
				}
	
			}
	
		}
		catch (Exception e)
		{
			D.log(e);
			throw e;
		}
	
		return roleNames;
	}

	
  	/**
  	 * Returns the collection's current roles, or null when the lookup or role read throws
  	 * SPIException.
  	 */
  	private RBSRole[] takeRolesSnapshot(CfgWizPanelInfo pi, String rbsCollectionDN)
  	{
      	RBSRole[] rbsRoles = null;
  	
      	try
      	{
    	 	ObjectEntry rbsCollectionOE = pi.m_ndsNS.getObjectEntry(pi.m_treeOE, rbsCollectionDN);
	  		RBSCollection rbsCollection = new RBSCollection(rbsCollectionOE);
	  		rbsRoles = rbsCollection.getRoles();
	  	}
	  	catch (SPIException e)
	  	{
	  		D.log (e);
	  	}
	
	  	return rbsRoles;
  	}
  	
 	
  	/**
  	 * Lists the roles in after whose full name, compared ignoring case, is not in before. A null
  	 * before returns after unchanged, a null after returns null, and an empty difference also
  	 * returns null. Example: before {a, b}, after {A, b, c} gives {c}.
  	 */
  	private RBSRole[] compareRolesSnapshots(RBSRole[] before, RBSRole[] after)
  	{
      	RBSRole[] addedRoles = null;
	  	Vector vAddedRoles = new Vector();
	
	  	// if "before" is null, then that means there were no roles previously, so all of the
	  	// "after" roles are new
	  	if (before == null)
	  	{
	   		return after;
	  	}
	
	  	// if "after" is null, then that means that no additional roles were added
	  	if (after == null)
	  	{
	   		return null;
	  	}
	
	  	for (int i = 0; i < after.length; i++)
	  	{
	  		RBSRole afterRole = after[i];
	  		ObjectEntry afterOE = afterRole.getObjectEntry();
	  		boolean bFound = false;
	
	  		for (int j = 0; j < before.length; j++)
	    	{
	  	   		RBSRole beforeRole = before[j];
	  	   		ObjectEntry beforeOE = beforeRole.getObjectEntry();
	  	   		if (afterOE.getFullName().equalsIgnoreCase(beforeOE.getFullName()))
	  	   		{
	  	      		bFound = true;
	  	      		break;
	  	   		}
	    	}
		
	    	if (!bFound)
	    	{
	    		vAddedRoles.addElement(afterRole);
	    	}
	  	}
	   
	  	if (vAddedRoles.size() > 0)
	  	{
	    	addedRoles = new RBSRole[vAddedRoles.size()];
	    	vAddedRoles.copyInto(addedRoles);
	  	}
	
	  	return addedRoles;
  	}

	/**
	 * Per-collection wizard state: name, whether it is selected, upgrade and install lists, chosen
	 * install indexes, scope, inheritance and rights flags.
	 */
	private class CfgWizCollectionInfo
	{
		public String m_collectionName;
		public boolean m_collectionSelected;
		public InstallXMLInfo[] m_xmlInstalls;
		public InstallXMLInfo[] m_xmlUpdates;
		public int[] m_selectedInstallIndexes;
		public String m_scope;
		public boolean m_scopeInherited;
		public boolean m_assignRights;

		CfgWizCollectionInfo(TaskContext taskContext, String name, InstallXMLInfo[] installFiles,
			InstallXMLInfo[] updateFiles, boolean selected)
		{
			m_collectionName = name;
			m_collectionSelected = selected;
			// Null lists become empty arrays, so later loops can use length without null checks.
			m_xmlInstalls = (installFiles == null) ? new InstallXMLInfo[0] : installFiles;
			m_xmlUpdates = (updateFiles == null) ? new InstallXMLInfo[0] : updateFiles;

			// sort the installable modules by display name
			if (m_xmlInstalls.length > 1)
			{
				ArrayList al = new ArrayList();
				for (int j = 0; j < m_xmlInstalls.length; j++)
				{
					al.add(m_xmlInstalls[j]);
				}

				Collections.sort(al, new InstallXMLInfoSort(taskContext));

				m_xmlInstalls = new InstallXMLInfo[al.size()];
				for (int j = 0; j < al.size(); j++)
				{
					m_xmlInstalls[j] = (InstallXMLInfo)al.get(j);
				}
			}

			// all installable modules are selected by default
			m_selectedInstallIndexes = new int[m_xmlInstalls.length];
			for (int i = 0; i < m_selectedInstallIndexes.length; i++)
			{
				m_selectedInstallIndexes[i] = i;
			}

			m_scope = null;
			m_scopeInherited = true;
			m_assignRights = true;
		}

		/**
		 * Packs the selected install indexes as strings for the page, in the same form that
		 * saveModuleSettings unpacks.
		 */
		public String getPackedSelectedInstallFiles(TaskContext context)
		{
			String[] strSelected = new String[m_selectedInstallIndexes.length];
			for (int i = 0; i < m_selectedInstallIndexes.length; i++)
			{
				strSelected[i] = new Integer(m_selectedInstallIndexes[i]).toString();
			}

			return eMFrameUtils.pack(strSelected, context);
		}
	}
  		
                                                    
    /**
     * m_showDebug starts true and nothing here changes it, so each message is passed on with a
     * marker and the current time.
     */
    private void showDebugInfo(String s)
    {
        if (m_showDebug)
        {
            D.log("-----ConfigWizardTask-----" + " (" + (new Date()).toString() + ")" + s);
        }
    }  	

    /**
     * Builds one unnamed collection info holding a copy of every available plug-in, each marked as
     * a fresh install; with no plug-ins the result holds no collection info. Copies are used so
     * setting the flag does not touch the returned plug-in objects.
     */
    private ConfigWizardInfo getAllAvailableModulesForNewCollection(TaskContext context, AdminNamespace ns)
		throws SPIException, NamespaceException
    {
		ConfigWizardInfo configWizardInfo = new ConfigWizardInfo();

		InstallXMLInfo[] installXMLInfo = RBSUtil.getAllPlugins(context, ns);
		if ((installXMLInfo != null) && (installXMLInfo.length > 0))
	  	{
			CollectionInfo collectionInfo = new CollectionInfo();
			collectionInfo.setCollectionName("");
			for (int i=0; i < installXMLInfo.length; i++)
			{
		    	InstallXMLInfo installInfo = installXMLInfo[i].copy();
		    	installInfo.setIsUpgrade(false);
		    	collectionInfo.addInstallXMLInfo(installInfo);
			}
			configWizardInfo.addCollectionInfo(collectionInfo);
	  	}

   	  	return	configWizardInfo;
	}

	/**
	* Returns the collection information for each collection owned by the user,
	* with the plug-ins that are candidates for installation into it.
	* <p>
	*	These will be any available plug-ins that are not already installed into
	* the collection, or that are installed with a version that needs an update
	* to the version of the XML file.
	* @exception SPIException throw any SPIException from called methods here
	* @exception JDOMException throw any JDOMException from called methods here
	* @exception IOException throw any IOException from called methods here
	* @return The wizard information for the owned collections.
	*/
	private ConfigWizardInfo getAllOwnedCollectionInformation(CfgWizPanelInfo pi)
		throws SPIException, JDOMException, IOException, NamespaceException
    {
		ConfigWizardInfo configWizardInfo = new ConfigWizardInfo();
    	InstallXMLInfo[] installXMLInfo = RBSUtil.getAllPlugins(pi.m_taskContext, pi.m_ndsNS);

		RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(pi.m_userOE);
		// Each owned collection is compared with the full plug-in list by module name.
		RBSCollection[] rbsCollection = rbsAssociatedObject.getAllOwnedCollections2();
    	if ((rbsCollection != null) && (rbsCollection.length > 0))		    
    	{
   	  		for (int j =0; j < rbsCollection.length; j++)
			{
				CollectionInfo collectionInfo = new CollectionInfo();		
		    	collectionInfo.setCollectionName(pi.m_ndsNS.getUnrootedName(rbsCollection[j].getObjectEntry()));
	    
				// Next check if there are modules.
    			RBSModule[] rbsModules = rbsCollection[j].getAllModules();
		    	if ((rbsModules != null)&& (rbsModules.length > 0))
		    	{	   	    
			    	// for each item on the xml list
					if ((installXMLInfo != null) && (installXMLInfo.length > 0))
			    	{
			        	for (int i=0; i<installXMLInfo.length; i++)
			        	{
							String fileVersion = installXMLInfo[i].getVersion();
				            String moduleID = installXMLInfo[i].getModuleName();
	
							// A matched module is queued as an upgrade only when
							// isModuleUpdateNeeded says the file version requires it; an unmatched
							// plug-in is queued as a new install. Example: module "x" installed at
							// 1.0.0 with file version 2.0.0 is an upgrade, if RBSUtil judges 2.0.0
							// newer.
							if ((rbsModules != null) && (rbsModules.length > 0))
			           		{
					        	boolean found = false;
					    
				 		    	// Get the version of the existing installed object.
    	    					for (int k = 0; k < rbsModules.length; k++)
    	    					{
	    	    				    String modName = rbsModules[k].getObjectEntry().getName();
		    	    			    if (moduleID.equalsIgnoreCase(modName))
		    	    			    {
		    	    				   	found = true;
		   	                    		String objectVersion = RBSUtil.getVersionFromElement(rbsModules[k].getrbsXMLInfo("version"));
			                			if (objectVersion == null)
			                			{
	                            			// alert the user that there is a problem
                        	    			D.log("The version element for " + pi.m_ndsNS.getUnrootedName(rbsModules[k].getObjectEntry()) + " has not been set.  Initializing to 0.0.0.");
                            				// A missing version is treated as "0.0.0" for the
                            				// comparison.
                            				objectVersion = "0.0.0";		    	
                        				}
		     
		   	                			if (RBSUtil.isModuleUpdateNeeded(objectVersion, fileVersion))
		   	                			{
		   	                				InstallXMLInfo installInfo = installXMLInfo[i].copy();
		   	                				installInfo.setIsUpgrade(true);
		   	                    			collectionInfo.addInstallXMLInfo(installInfo);
		   	                			}
		   	    	            	break;
		   	               		}
		   	            	}
					  		if (!found)
				  	  		{
			         			InstallXMLInfo installInfo = installXMLInfo[i].copy(); 
			    	     		installInfo.setIsUpgrade(false);
			         			collectionInfo.addInstallXMLInfo(installInfo);
				  	  		}
					   	}
					}
		    	}	
		      		
				// Collections with nothing to install or upgrade are left out.
				if (collectionInfo.getinstallXMLInfoSize() > 0)
				{
					configWizardInfo.addCollectionInfo(collectionInfo);
				}
		  	}
		  	else // installed rbsCollection contains no rbs Modules so all the plugins need to be installXMLInfos  
	      	{
				// A collection with no modules gets every plug-in as a new install, and is added
				// only when plug-ins exist.
				if ((installXMLInfo != null) && (installXMLInfo.length > 0))
					{
			    	for (int i=0; i < installXMLInfo.length; i++)
			    	{
			        	InstallXMLInfo installInfo = installXMLInfo[i].copy();
			        	installInfo.setIsUpgrade(false);
			      	  	collectionInfo.addInstallXMLInfo(installInfo);
			     	}
			    	configWizardInfo.addCollectionInfo(collectionInfo);
				  	}
		  	}			
		}
    }
   
   	return	configWizardInfo;
	}

    // This method is used to check for a valid RBS Schema.
    // returns true if schema is valid, false otherwise.
    private boolean isSchemaValid(CfgWizPanelInfo pi)
    {
       // Any exception counts as an invalid schema, which sends the user to the schema panel.
       boolean isSchemaValid = false;
       RBSSchemaVerifier rbsVerifier;
	    
      try
      {
          
          rbsVerifier = new RBSSchemaVerifier(pi.m_treeOE);
          isSchemaValid =  rbsVerifier.isSchemaValid();
			    		
      }
      catch (Exception ex)
      {
          D.log(ex);
          showDebugInfo("rbsVerifier.isSchemaValid returns error (" + ex.toString() + ")");
      }
      
      return isSchemaValid;
    }

    /**
     * Orders install infos by display name using a Collator for the task's locale, so sorting
     * follows that locale's rules rather than raw character codes.
     */
    public class InstallXMLInfoSort implements Comparator
    {
		Collator m_collator = null;
		TaskContext m_context = null;

		public InstallXMLInfoSort(TaskContext context)
		{
			m_context = context;
			m_collator = Collator.getInstance(m_context.getLocale());
		}

        public int compare(Object object1, Object object2)
        {
		   	String str1 = ((InstallXMLInfo)object1).getDisplayName();
		   	String str2 = ((InstallXMLInfo)object2).getDisplayName();

            return m_collator.compare(str1, str2);
        }
    }
    
    /**
     * Supplies the object types that may contain a collection and always returns the collection
     * panel; if the lookup fails, an empty string is sent and the error is handed to
     * setErrorMessage.
     */
    private String setTemplateToCollection(CfgWizPanelInfo pi)
    {
        String collectionContainmentTypes = "";

        try
        {		        	
    		collectionContainmentTypes = RBSUtil.getCollectionContainmentTypes(pi.m_taskContext, pi.m_treeOE);		        	
        }
        catch (Exception exc)
        {
            D.log(exc);
            eMFrameUtils.setErrorMessage(exc, pi.m_taskContext);
        }
        
		pi.m_requestProperties.put("CollectionContainmentTypes", collectionContainmentTypes);
        return "fw.CfgWizCollection";
    }
}
