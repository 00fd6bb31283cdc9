/*
 * Changes which RBS categories a role belongs to, in two steps chosen by the "nextState" request
 * parameter. showRoleCategoryAssignment reads the role's current category membership into one list
 * and puts every category of the selected collection that the role lacks into another. It then
 * publishes both lists as counted, indexed result strings for the page. saveRoleCategoryAssignment
 * rebuilds the assigned list from three semicolon-separated request parameters and replaces the
 * role's membership with it. The save step uses the role entry stored by the show step, so show
 * must run on this instance before save. Both lists are instance fields and are cleared before
 * they are refilled.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * This task is to modify rbsRole object category assignment
 */
public class ModifyRoleCategoryAssignment extends Task 
{
	private static final long serialVersionUID = 1;

    private HttpServletRequest 	m_req;
    private TaskContext 		m_context;
    private Properties 			m_resultStrings;
    private AdminNamespace 		m_ns;
    private ObjectEntry 		m_treeOE;
    /**
     * Categories of the selected collection whose unrooted names, ignoring case, do not appear in
     * the assigned list.
     */
    private ArrayList 			m_availableCategoryList = new ArrayList();
    /**
     * Filled from the role's membership when the form is shown, and from the posted form when it
     * is saved.
     */
    private ArrayList 			m_assignedCategoryList = new ArrayList();
    /**
     * Set only in showRoleCategoryAssignment and read by saveRoleCategoryAssignment to know which
     * role to update.
     */
    private ObjectEntry 		m_roleOE;

    /**
     * Executed for every request to display the page.
     *
     * @param context  the context available to all pages
     * @param resultStrings  a series of name value pairs used on HTML page.  Enables the java code
     *                       to communicate with the HTML without using JSP scripting calls.
     */

    public boolean execute(TaskContext context, Properties resultStrings) 
    {
        this.m_context = context;
        this.m_resultStrings = resultStrings;
        m_req = context.getRequest();
        
        m_treeOE = RBSUtil.getTreeOE( m_context );
        m_ns = m_treeOE.getAdminNamespace();
        
        String nextState = m_req.getParameter("nextState");
        // Two state names are recognized, ignoring case; any other value returns false without
        // putting a message.
        if ( nextState.equalsIgnoreCase("showRoleCategoryAssignment")) 
        {
        	return showRoleCategoryAssignment();
        }
        else if (nextState.equalsIgnoreCase("saveRoleCategoryAssignment"))
        {
        	return saveRoleCategoryAssignment();
	    }
        return false;
    }
    
    private boolean showRoleCategoryAssignment() 
    {
        // Clearing first stops entries from an earlier call on this instance from appearing twice.
        m_assignedCategoryList.clear();
        m_availableCategoryList.clear();
        String selectedCollectionName = m_req.getParameter("selectedCollectionName");
        // unpack the selected collection name
        String[]strings = eMFrameUtils.unpack( selectedCollectionName, m_context );
        selectedCollectionName = strings[ 0 ];
        
        
        String roleName = m_req.getParameter( "RoleName" );
        // unpack the selected role name
        strings = eMFrameUtils.unpack( roleName, m_context );
        roleName = strings[ 0 ];
        
        try 
        {
	        m_roleOE = m_ns.getObjectEntry( m_treeOE, roleName );
            String roleDisplayName = RBSUtil.getLocalizedDisplayName( m_context, m_roleOE );
            m_resultStrings.put( "RoleDisplayName", roleDisplayName );

            
            // initialize assigned category array
	        RBSRole rbsRole = new RBSRole( m_roleOE );
	        // A null membership means the role has no categories, so the assigned list stays
	        // empty.
	        ObjectEntry[] categoryOEs = rbsRole.getCategoryMembership();
	        if (categoryOEs != null)
	        {
		        for (int i = 0; i < categoryOEs.length; i++) 
		        {
	        		RBSCategory rbsCategory = new RBSCategory( categoryOEs[i] );
	        		ObjectEntry categoryOE = rbsCategory.getObjectEntry();
		            String categoryName = RBSUtil.getLocalizedDisplayName( m_context, categoryOE );
		            // The unrooted name is the key used to match categories against the collection
		            // and to look them up again on save.
		            String categoryFDN = m_ns.getUnrootedName( categoryOE );
		            String categoryDesc = null;
		            // A null description becomes the localized no-description text. An exception
		            // becomes an empty string, so one unreadable category does not stop the page
		            // from being built.
		            try {
		            	categoryDesc = rbsCategory.getDescription();
		            	if (categoryDesc == null) 
		            	{
		                    categoryDesc = eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.NO_DESCRIPTION" , m_context.getLocale() );
		            	}
		            }
		            catch (Exception exc)
		            {
		            	categoryDesc = "";
		            }
		            CategoryData categoryData = new CategoryData( categoryFDN, categoryName, categoryDesc, "" );
		            m_assignedCategoryList.add( categoryData );
		        }
	        }
	               
	        // initialize available category array
	    	ObjectEntry collectionOE = m_ns.getObjectEntry( m_treeOE, selectedCollectionName );
	        RBSCollection rbsCollection = new RBSCollection( collectionOE );
	        RBSCategory[] rbsCategory = rbsCollection.getCategories();
	        if (rbsCategory != null)
	        {
		        for (int i = 0; i < rbsCategory.length; i++) 
		        {
	        		ObjectEntry categoryOE = rbsCategory[i].getObjectEntry();
		            String categoryFDN = m_ns.getUnrootedName( categoryOE );
		            boolean bFound = false;
		            // Linear scan comparing unrooted names ignoring case. For example, an assigned
		            // entry for "Cat.Org" excludes a collection category named "cat.org".
		            if (m_assignedCategoryList.size() > 0)
		            {
			            for (int j = 0; j < m_assignedCategoryList.size(); j++)
			            {
			        		CategoryData categoryData = (CategoryData) m_assignedCategoryList.get( j );
				            if ( categoryData.getObjectFDN().equalsIgnoreCase( categoryFDN ) ) 
				            {
				                bFound = true; 
					            break;
				            }
			            }
		            }
		            if (!bFound)
		            {
			            String categoryName = RBSUtil.getLocalizedDisplayName( m_context, categoryOE );
			            String categoryDesc = null;
			            try 
			            {
			            	categoryDesc = rbsCategory[i].getDescription();
			            	if (categoryDesc == null)
			            	{
			                    categoryDesc = eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.NO_DESCRIPTION" , m_context.getLocale() );
			            	}
			            }
			            catch (Exception exc)
			            {
			            	categoryDesc = "";
			            }
			            CategoryData categoryData = new CategoryData( categoryFDN, categoryName, categoryDesc, "" );
			            m_availableCategoryList.add( categoryData );
		            }
		        }
	        }

        } 
        catch ( Exception e ) 
        {
            // Any failure while reading the role or the collection ends the step with an error
            // message, and no category keys are put.
            D.log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
            return false;
        }               
        // fill arrays to result strings
        putAvailableCategories();
        putAssignedCategories();
        return true;
    }

    private boolean saveRoleCategoryAssignment() 
    {
    	// always return to fw.HomePage
    	m_resultStrings.put( "TaskAfterGenConf", "fw.HomePage" );
    	m_resultStrings.put( "MergeAfterGenConf", "fw.HomePage" );

    	String formChanged = m_req.getParameter( "RoleCategoryFormChanged" );

        // Only the exact string "true" triggers a write; any other value takes the nothing-changed
        // path.
        if ( formChanged.equals("true") )
	    {
           	// get assigned categories from html page
        	getAssignedCategories();

        	// replace category membership of role
        	RBSRole rbsRole = new RBSRole( m_roleOE );
        	try 
        	{
		        // Each posted unrooted name is looked up again in the namespace to build the array
		        // passed to setCategoryMembership; a failed lookup aborts the whole save.
		        if (m_assignedCategoryList.size() > 0) 
		        {
		        	ObjectEntry[] categoryOEs = new ObjectEntry[m_assignedCategoryList.size()];
		        	for (int i = 0; i < m_assignedCategoryList.size(); i++) 
		        	{
			    		CategoryData categoryData = (CategoryData) m_assignedCategoryList.get( i );
			    		categoryOEs[i] = m_ns.getObjectEntry( m_treeOE, categoryData.getObjectFDN() );
		        	}
		       		rbsRole.setCategoryMembership( categoryOEs );
		        } 
		        else
		        {
			        // user deleted all categories in category membership
		       		rbsRole.setCategoryMembership( null );
		        }
		        // The membership change is stored on the directory object only when update is
		        // called; without it the new membership would not be saved.
		        rbsRole.update();
		        
		        m_resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", 
		                                                   "ModifyRoleCategoryAssignment", m_context.getLocale() ) );
		        m_resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
		                                                   "CreateCategory.Modified", m_context.getLocale() ) );
	        }
        	catch (Exception e)
	        {
	            D.log(e);
	            eMFrameUtils.setErrorMessage(e, m_context);
	            return false; 
	        }
        }
        else
        {
            // nothing changed, nothing to write
            m_resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleCategoryAssignment", 
                                                        m_context.getLocale() ) );
            // The nothing-changed path still returns true with an informational message.
            m_resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.NO_UPDATE_PAGE_RBSBOOK", 
                                                       m_context.getLocale() ) );
        }
        return true;
    }
    
    private void putAvailableCategories()
    {
	    // The count is put first, and the entries use indexes 0 to count - 1. For example, two
	    // categories produce keys with ".0." and ".1.".
	    m_resultStrings.put( "AvailableCategory.Count", Integer.toString( m_availableCategoryList.size() ) );
	    for (int i = 0; i < m_availableCategoryList.size(); i++)
	    {
	    	CategoryData categoryData = (CategoryData)m_availableCategoryList.get( i );
	    	m_resultStrings.put( "AvailableCategories." + i + ".ShortName", categoryData.getDisplayName() );
	    	m_resultStrings.put( "AvailableCategories." + i + ".FullName", categoryData.getObjectFDN() );
	    	m_resultStrings.put( "AvailableCategories." + i + ".Description", categoryData.getCategoryDesc() );
	    }
    }

    private void putAssignedCategories()
    {
	    m_resultStrings.put( "AssignedCategory.Count", Integer.toString( m_assignedCategoryList.size() ) );
	    for (int i = 0; i < m_assignedCategoryList.size(); i++)
	    {
	    	CategoryData categoryData = (CategoryData)m_assignedCategoryList.get( i );
	    	m_resultStrings.put( "AssignedCategories." + i + ".ShortName", categoryData.getDisplayName() );
	    	m_resultStrings.put( "AssignedCategories." + i + ".FullName", categoryData.getObjectFDN() );
	    	m_resultStrings.put( "AssignedCategories." + i + ".Description", categoryData.getCategoryDesc() );
	    }
    }

    private void getAssignedCategories() 
    {
    	// Clearing first makes the list hold only what the current form posted.
    	m_assignedCategoryList.clear();
    	
        String assignedCategoryFullName = m_req.getParameter( "AssignedCategoryFullName" );
        String assignedCategoryShortName = m_req.getParameter( "AssignedCategoryShortName" );
        String assignedCategoryDescription = m_req.getParameter( "AssignedCategoryDescription" );
        
        // The three parameters are parallel lists split on ';'. Splitting happens before URL
        // decoding, so an encoded semicolon inside a value does not split it. StringTokenizer
        // skips empty tokens between consecutive separators.
        StringTokenizer fullNameTokenizer = new StringTokenizer(assignedCategoryFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(assignedCategoryShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(assignedCategoryDescription, ";");

        // The list is filled only if all three token counts are equal and non-zero. Otherwise it
        // stays empty, and saveRoleCategoryAssignment then clears the role's membership. Example:
        // full names "a;b", short names "x;y" and descriptions "d1;d2" give two entries, (x, a,
        // d1) and (y, b, d2).
        if (fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens() &&
        	fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens() &&
        	shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens() &&
        	shortNameTokenizer.countTokens() > 0)
        {
            // The three tokenizers advance together, one token each per pass, so entry i pairs the
            // i-th token of each parameter.
            while ( shortNameTokenizer.hasMoreTokens() )
        	{
            	CategoryData categoryData = new CategoryData();
            	categoryData.setDisplayName( eMFrameUtils.urlDecode( shortNameTokenizer.nextToken() , m_req.getCharacterEncoding() ) );
            	categoryData.setObjectFDN( eMFrameUtils.urlDecode( fullNameTokenizer.nextToken() , m_req.getCharacterEncoding() ) );
            	categoryData.setCategoryDesc( eMFrameUtils.urlDecode( descriptionTokenizer.nextToken() , m_req.getCharacterEncoding() ) );
            	m_assignedCategoryList.add( categoryData );
        	}
        }
    }
}
