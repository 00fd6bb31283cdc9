/*
 * Edits the Description attribute of a directory object of one of six RBS types, as a three-step
 * web form. execute reads the "nextState" request parameter and dispatches. A missing,
 * "initialState" or unknown state returns true and puts nothing. The showModifyForm step looks up
 * the chosen object, checks its type and puts its localized name, type label and current
 * description into resultStrings. The doModifications step writes the posted description back to
 * the object. execute stores the request, context, result properties, tree entry and namespace in
 * fields before any step runs, and every step reads them from there. Failures put a title and body
 * under the GeneralMsg keys and return false.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSObject;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This task is to modify the description of rbsCollection, rbsRole, rbsModule,
 * rbsTask, rbsBook and rbsCategory objects.
 */
public class ModifyRBSObjectDescriptionTask extends Task 
{
	private static final long serialVersionUID = 1;

    /**
     * HTML parameter names
     */
    public final static String HTMLPARAM_RBSOBJECTNAME = "ModifyRBSObjectDescriptionName";
    /**
     * Request parameter that doModifications compares with the literal "true"; only then is the
     * description written.
     */
    public final static String HTMLPARAM_DESCRIPTIONCHANGED = "ModifyRBSObjectDescriptionChanged";
    public final static String HTMLPARAM_DESCRIPTION = "ModifyRBSObjectDescription";
    
    /**
     * Request parameter carrying the new description text; doModifications keeps at most its first
     * 1024 characters.
     */
    public final static String HTMLPARAM_CHANGEDRBSOBJECTDESCRIPTION = "ChangedRBSObjectDescription";
    
    private HttpServletRequest req;
    private TaskContext context;
    private Properties resultStrings;
    /**
     * Holds the localized text of the last caught exception, which is also put as
     * GeneralMsg.MsgBody.
     */
    private String strException = "";
    private ObjectEntry m_treeOE;
    private AdminNamespace m_ns;
    /**
     * Set by showModifyForm for a recognized object type; doModifications reads whatever value
     * this instance last stored (null if showModifyForm never stored one) to fill the success
     * message.
     */
    private String localizedDisplayName;
    
    /**
     * Here we should verify if RBS is installed
     * We call FwUtils.verifyRbsInstalled
     * @see FwUtils
     */
    public static void shouldRun( HttpServletRequest req , String sServiceName ) throws Exception
    {
    	// Any exception from the RBS check propagates to the caller of shouldRun.
    	FwUtils.verifyRbsInstalled( req , sServiceName );
    }
    
    /**
     * Executed for every request to display the page.
     *
     * @param context  the context available to all pages
     * @param resultStrings  a series of name value pairs used on HTML page.  Enables the java code
     *                       to communicate with the HTML without using JSP scripting calls.
     */

    public boolean execute(TaskContext context, Properties resultStrings) 
    {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getRequest();
        
        // The tree entry and its namespace are looked up on every request, because both step
        // methods resolve object names relative to them.
        m_treeOE = RBSUtil.getTreeOE( context );
        m_ns = m_treeOE.getAdminNamespace();
        
        String nextState = req.getParameter("nextState");
        // The null test comes first so that a request without nextState shows the initial form
        // rather than failing on the comparison; state names are matched ignoring case.
        if ( null == nextState || nextState.equalsIgnoreCase("initialState"))
        {            
        	return showInitialForm();
        } 
        else if (nextState.equalsIgnoreCase("showModifyForm"))
        {
            return showModifyForm();
        }
        else if (nextState.equalsIgnoreCase("doModifications"))
        {
            return doModifications();
        }
        else
        {
        	// unknown state, back to task home page
        	return showInitialForm();
        }
         
    }
    
    /**
     * The initial form needs no data from the directory, so this step only reports success.
     */
    private boolean showInitialForm()
    {
        return true;
    }

    private boolean showModifyForm()
    {
    	boolean	isRBSObject = false;
    	
        // The posted value is packed; eMFrameUtils.unpack splits it, and element 0 is taken as the
        // object name.
        String sRBSObjectName = req.getParameter(HTMLPARAM_RBSOBJECTNAME);
        
        // unpack the selected object name
        String[]strings = eMFrameUtils.unpack( sRBSObjectName, context );
        sRBSObjectName = strings[ 0 ];
        
        // The unpacked name goes back to the page, and doModifications passes the posted name to
        // getObjectEntry without unpacking it.
        resultStrings.put( HTMLPARAM_RBSOBJECTNAME, sRBSObjectName );
        ObjectEntry rbsObjectOE = null;
        try
        {
        	rbsObjectOE = m_ns.getObjectEntry( m_treeOE, sRBSObjectName );
        } 
        catch (SPIException e) 
        {
            D.log(e);
            strException = eMFrameUtils.getExceptionMessage( e, context );
            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
            resultStrings.put( "GeneralMsg.MsgBody" , strException );
            return false;
        }
        // The type name decides the labels by exact, case-sensitive match against six names ending
        // in "2". For example, an object of type "User" matches none of them, so isRBSObject stays
        // false. rbsModule2 takes its display name from the object's name through
        // getLocalizedModuleDisplayName; the other five types pass the entry itself to
        // getLocalizedDisplayName.
        String	rbsObjectTypeName = rbsObjectOE.getObjectType().getName();
        if (rbsObjectTypeName.equals("rbsCollection2")) 
        {
        	// it's a rbsCollection2 object
        	localizedDisplayName = RBSUtil.getLocalizedDisplayName( context, rbsObjectOE );
        	resultStrings.put("LocalizedDisplayName", localizedDisplayName );
            String collectionName = eMFrameUtils.getLocalizedString( "FwResources" , "eMFrameConsts.MODIFY_DESCRIPTION_COLLECTION" , context );
            resultStrings.put("RBSObjectTypeDispalyName", collectionName );
            isRBSObject = true;
        } 
        else if (rbsObjectTypeName.equals("rbsRole2")) 
        {
        	// it's a rbsRole2 object
        	localizedDisplayName = RBSUtil.getLocalizedDisplayName( context, rbsObjectOE );
        	resultStrings.put("LocalizedDisplayName", localizedDisplayName );
            String roleName = eMFrameUtils.getLocalizedString( "FwResources" , "eMFrameConsts.MODIFY_DESCRIPTION_ROLE" , context );
            resultStrings.put("RBSObjectTypeDispalyName", roleName );
            isRBSObject = true;
        } 
        else if (rbsObjectTypeName.equals("rbsModule2")) 
        {
        	// it's a rbsModule2 object
        	localizedDisplayName = RBSUtil.getLocalizedModuleDisplayName( context, rbsObjectOE.getName() );
        	resultStrings.put("LocalizedDisplayName", localizedDisplayName );
            String moduleName = eMFrameUtils.getLocalizedString( "FwResources" , "eMFrameConsts.MODIFY_DESCRIPTION_MODULE" , context );
            resultStrings.put("RBSObjectTypeDispalyName", moduleName );
            isRBSObject = true;
        } 
        else if (rbsObjectTypeName.equals("rbsTask2")) 
        {
        	// it's a rbsTask2 object 
        	localizedDisplayName = RBSUtil.getLocalizedDisplayName( context, rbsObjectOE );
        	resultStrings.put("LocalizedDisplayName", localizedDisplayName );
            String taskName = eMFrameUtils.getLocalizedString( "FwResources" , "eMFrameConsts.MODIFY_DESCRIPTION_TASK" , context );
            resultStrings.put("RBSObjectTypeDispalyName", taskName );
            isRBSObject = true;
        } 
        else if (rbsObjectTypeName.equals("rbsBook2")) 
        {
        	// it's a rbsBook2 object 
        	localizedDisplayName = RBSUtil.getLocalizedDisplayName( context, rbsObjectOE );
        	resultStrings.put("LocalizedDisplayName", localizedDisplayName );
            String bookName = eMFrameUtils.getLocalizedString( "FwResources" , "eMFrameConsts.MODIFY_DESCRIPTION_BOOK" , context );
            resultStrings.put("RBSObjectTypeDispalyName", bookName );
            isRBSObject = true;
        } else if (rbsObjectTypeName.equals("rbsCategory2")) {
        	// it's a rbsCategory2 object 
        	
        	localizedDisplayName = RBSUtil.getLocalizedDisplayName( context, rbsObjectOE );
        	resultStrings.put("LocalizedDisplayName", localizedDisplayName );
            String bookName = eMFrameUtils.getLocalizedString( "FwResources" , "eMFrameConsts.MODIFY_DESCRIPTION_CATEGORY" , context );
            resultStrings.put("RBSObjectTypeDispalyName", bookName );
            isRBSObject = true;

			
		}
     
        // For an unrecognized type, the body is the localized text followed directly by the
        // unpacked object name, and nothing is added to history.
        if (!isRBSObject)
        {
        	// show general msg title
            resultStrings.put("GeneralMsg.MsgTitle", 
                    eMFrameUtils.getLocalizedString("BaseResources","ModifyRBSObjectDescription.Title" , context ) );
            resultStrings.put("GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString("BaseResources","ModifyRBSObjectDescription.NotRBSObject" , context ) + sRBSObjectName);

            return false; 
        }

        // The object is added to history only after its type has been accepted.
        context.addToHistory( rbsObjectOE );

        RBSObject rbsObject = new RBSObject( rbsObjectOE );

        try
        {
        	String description = rbsObject.getDescription();
        	// A missing description is shown as an empty field, so the page key is set in both
        	// cases.
        	if ( description != null) 
        	{
        		resultStrings.put( "RBSObject.ModifyDescription", description );
        	} 
        	else 
        	{
        		resultStrings.put( "RBSObject.ModifyDescription", "" );
        	}
        } 
        catch (SPIException e) 
        {
            D.log(e);
            strException = eMFrameUtils.getExceptionMessage( e, context );
            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
            resultStrings.put( "GeneralMsg.MsgBody" , strException );
            return false;
        } 
        catch (NamespaceException e) 
        {
            D.log(e);
            strException = eMFrameUtils.getExceptionMessage( e, context );
            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
            resultStrings.put( "GeneralMsg.MsgBody" , strException );
            return false;
		}

        return true; 
    }
    
    private boolean doModifications( ) 
    {
    	ObjectEntry rbsObjectOE = null;
    	
    	// The name is used exactly as posted, with no unpack step as in showModifyForm.
    	String	strRBSObjectName = req.getParameter( HTMLPARAM_RBSOBJECTNAME );

        try 
        {
        	rbsObjectOE = m_ns.getObjectEntry( m_treeOE, strRBSObjectName );
        } 
        catch (SPIException e1) 
        {
        	// A failed lookup returns false without putting any GeneralMsg keys.
        	return false;
        }
    	
        String strDescription = req.getParameter( HTMLPARAM_CHANGEDRBSOBJECTDESCRIPTION ); 

        String strDescriptionChanged = req.getParameter( HTMLPARAM_DESCRIPTIONCHANGED );
        boolean	bDescriptionChanged = false;
        
        // Only the exact string "true" counts. Any other value, or a missing parameter, skips the
        // write and falls through to the final return false.
        if ( null != strDescriptionChanged && strDescriptionChanged.equals( "true" ) )
        {
        	bDescriptionChanged = true;
        	
        	// Example: a 1500-character description is cut to characters 0 through 1023, so 1024
        	// are kept.
        	if (strDescription.length() > 1024) {
				strDescription = strDescription.substring(0, 1024);
			} 

            // DirUtils.attributeWriter receives parallel arrays: index 0 of attrs names the
            // attribute, and index 0 of attrVals holds its value.
            String[] attrs = new String[ 1 ];
            attrs[ 0 ] = "Description";
            String[] attrVals = new String[ 1 ];
            attrVals[ 0 ] = strDescription;
            
            try 
            {
            	if ( bDescriptionChanged )
            		DirUtils.attributeWriter( rbsObjectOE, attrs, attrVals );
			} 
            catch (SPIException e) 
			{
	            D.log(e);
	            strException = eMFrameUtils.getExceptionMessage( e, context );
	            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
	            resultStrings.put( "GeneralMsg.MsgBody" , strException );
	            return false;
		    }
            catch (NamespaceException e) 
            {
	            D.log(e);
	            strException = eMFrameUtils.getExceptionMessage( e, context );
	            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
	            resultStrings.put( "GeneralMsg.MsgBody" , strException );
	            return false;
		    }
            catch (SnapinVetoException e) 
            {
	            D.log(e);
	            strException = eMFrameUtils.getExceptionMessage( e, context );
	            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
	            resultStrings.put( "GeneralMsg.MsgBody" , strException );
	            return false;
		    }
	        catch ( ComponentCreationException e) 
	        {
	            D.log(e);
	            strException = eMFrameUtils.getExceptionMessage( e, context );
	            resultStrings.put( "GeneralMsg.MsgTitle" , eMFrameUtils.getLocalizedString( "FwResources" , "Error" , context ) );
	            resultStrings.put( "GeneralMsg.MsgBody" , strException );
	            return false;
		    }
            	
            // The success message is set only after attributeWriter returns without one of the
            // four caught exceptions.
            String strTitle = eMFrameUtils.getLocalizedString( "BaseResources", "ModifyRBSObjectDescription.Title",context );
            
            String strBody = eMFrameUtils.getLocalizedString( "BaseResources","ModifyRBSObjectDescription.Success",context);

            String[] strValues = new String[ 1 ];// display name of the object
            strValues[ 0 ] = localizedDisplayName;
            // The localized success template is filled with the display name that showModifyForm
            // stored.
            strBody = eMFrameUtils.formatMessage( strBody, strValues );
            
            eMFrameUtils.setMessage( "success", strTitle, strBody, context );
            return true;
      }
            
      // Reached only when the description was not flagged as changed; nothing is written and no
      // message is put.
      return false;
    }
}
