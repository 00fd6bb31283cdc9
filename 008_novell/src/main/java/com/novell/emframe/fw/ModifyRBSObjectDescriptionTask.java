/*
 * Runs a three-step web task that edits the Description attribute of a role-based-services
 * directory object (a collection, role, module, task or book). execute stores the request, the
 * context and the result properties in fields, then dispatches on the nextState parameter.
 * showModifyForm looks the object up by name, checks its class and places its current description
 * in resultStrings. doModifications looks the object up again from the request and writes the new
 * text. Nothing is kept between requests: the object name must come back as a request parameter.
 * shouldRun is a static gate that throws a localized message when the task may not run.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSObject;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class ModifyRBSObjectDescriptionTask extends Task
{
    /**
     * Serves both as the request parameter that carries the object name and as the resultStrings
     * key that echoes the name to the edit form, so the form's next post can send the same name
     * back.
     */
    public static final String HTMLPARAM_RBSOBJECTNAME 
        = "ModifyRBSObjectDescriptionName";
    /**
     * doModifications writes only when this parameter is present and equals "true" exactly.
     */
    public static final String HTMLPARAM_DESCRIPTIONCHANGED 
        = "ModifyRBSObjectDescriptionChanged";
    public static final String HTMLPARAM_DESCRIPTION 
        = "ModifyRBSObjectDescription";
    /**
     * doModifications reads the new description from this parameter, while showModifyForm gives
     * the form the current text under "RBSObject.ModifyDescription".
     */
    public static final String HTMLPARAM_CHANGEDRBSOBJECTDESCRIPTION 
        = "ChangedRBSObjectDescription";
   
    /**
     * These three fields are assigned on every execute call and read by the step methods, so they
     * hold only for the request being handled.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    ResourceBundle rBundle;
    /**
     * Holds the localized message of the most recently caught exception, which is copied into the
     * message body; it stays empty until an exception is caught.
     */
    String strException = "";



   /*************************************************************************
     *
     * Checks that the portal tree is used and RBS is installed.
     *
     *
     * @throws  Exception 
    **************************************************************************
    */
    public static void shouldRun(HttpServletRequest req,
                                 String sServiceName ) throws Exception
    {
        // The base gadget check runs first; the portal-tree and RBS checks below run only if it
        // returns without throwing.
        BaseGadgetInstance.shouldRun( req, sServiceName );

        /** Make sure that we are not installed in Base tree.
         */
        TaskContext context = eMFrameFactory.getTaskContext(req);
        AuthenticationBroker broker = context.getAuthenticationBroker(); 
        if(!broker.isUsingNPSTree())
        {
            throw(new Exception(
                eMFrameUtils.getLocalizedString( "FwResources",
                                                 "Configure.NotInPortalTree",
                                                 context) ) ); 
        }
        // Reached only on the portal tree; a missing RBS installation is reported with its own
        // localized message.
        if (! RBSUtil.isRBSInstalled( context ) )
        {
            throw( new Exception(
                eMFrameUtils.getLocalizedString( "FwResources",
                                                 "Configure.RBSNotInstalled",
                                                 context ) ) );
        } 

    }

   /*************************************************************************
     *
     * Starts the task execution. 
     *
     *
     * @param   context
     * @param resultStrings 
     * @return boolean 
    **************************************************************************
    */
    public boolean execute( TaskContext context,
                            Properties resultStrings )
    {
        this.context = context;
        this.resultStrings = resultStrings;

        // The request is taken from the context, so the step methods read the parameters of the
        // current post.
        req = context.getHttpServletRequest();

        String nextState = req.getParameter("nextState");

        // Matching ignores case; any nextState other than the three named ones falls through to
        // showInitialForm, which returns true without doing anything.
        if (nextState.equalsIgnoreCase("initialState"))
        {
            return showInitialForm();
        }
        if (nextState.equalsIgnoreCase("showModifyForm"))
        {
            return showModifyForm();
        }

        if (nextState.equalsIgnoreCase("doModifications"))
        {
            return doModifications();
        }
        return showInitialForm();
    }
    
   /*************************************************************************
     *
     * This function shows the initial screen for this gadget.
     *
     *
     * @return boolean 
    **************************************************************************
    */

    private boolean showInitialForm() 
    {
        // nothing to do at this time.
        return true;
    }
    
   /*************************************************************************
     *
     * After the RBS object is chosen this function shows its current
     * description for editing. 
     *
     *
     * @return boolean 
    **************************************************************************
    */

    private boolean showModifyForm() 
    {
        // The tree entry and namespace are fetched from the broker on each call instead of being
        // kept in fields.
        AuthenticationBroker broker = context.getAuthenticationBroker(); 
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace  = (NDSNamespace)treeOE.getNamespace();

        String sRBSObjectName = 
            req.getParameter( HTMLPARAM_RBSOBJECTNAME );
    
        boolean isRBSObject = false;

        // The name is echoed before the lookup, so it is already in resultStrings if the lookup or
        // the class check fails.
        resultStrings.put( HTMLPARAM_RBSOBJECTNAME,
                           sRBSObjectName);

        ObjectEntry rbsObjectOE = null;
        try 
        {                                           
            // The name from the form is resolved relative to the tree root entry.
            rbsObjectOE = namespace.getObjectEntry(
                treeOE, sRBSObjectName);
        
        }
        catch(SPIException e)
        {
            // Only SPIException is caught here; the error title and the exception's localized text
            // go into the general message keys and the step returns false.
            D.out(e);
            strException = eMFrameUtils.getExceptionMessage(e, context);
            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
            resultStrings.put("GeneralMsg.MsgBody", strException);
            return false;
        }
        String rbsObjectTypeName = 
            rbsObjectOE.getObjectType().getName();

        // Five class names are accepted, and each sets its own localized display name under
        // "RBSObjectTypeDispalyName". For example, rbsRole2 selects the MODIFY_DESCRIPTION_ROLE
        // string. Each match also sets isRBSObject.
        if (  rbsObjectTypeName.equals("rbsCollection2")) 
        {
            String collectionName = 
                eMFrameUtils.getLocalizedString(
                    "FwResources", 
                    "eMFrameConsts.MODIFY_DESCRIPTION_COLLECTION",
                    context );
            resultStrings.put(
                "RBSObjectTypeDispalyName",
                collectionName
            );
            isRBSObject = true;
        }
        else if (rbsObjectTypeName.equals("rbsRole2"))
        {
            String roleName = 
                eMFrameUtils.getLocalizedString(
                    "FwResources",
                    "eMFrameConsts.MODIFY_DESCRIPTION_ROLE",
                    context);
            resultStrings.put(
                "RBSObjectTypeDispalyName",
                roleName
            );
            isRBSObject = true;
        }
        else if (rbsObjectTypeName.equals("rbsModule2"))
        {
            String moduleName = 
                eMFrameUtils.getLocalizedString(
                    "FwResources",
                    "eMFrameConsts.MODIFY_DESCRIPTION_MODULE",
                    context);
            resultStrings.put(
                "RBSObjectTypeDispalyName",                                                 moduleName
            );
            isRBSObject = true;
        }
        else if (rbsObjectTypeName.equals("rbsTask2"))
        {
            String taskName = 
                eMFrameUtils.getLocalizedString(
                    "FwResources",
                    "eMFrameConsts.MODIFY_DESCRIPTION_TASK",
                    context);
            resultStrings.put(
                "RBSObjectTypeDispalyName",                                                 taskName
            );
            isRBSObject = true;
        }
        else if (rbsObjectTypeName.equals("rbsBook2"))
        {
            String bookName = 
                eMFrameUtils.getLocalizedString(
                    "FwResources",
                    "eMFrameConsts.MODIFY_DESCRIPTION_BOOK",
                    context);
            resultStrings.put(
                "RBSObjectTypeDispalyName",
                bookName
            );

            isRBSObject = true;
        }

        // For any other class, the body is the localized NotRBSObject text with the raw object
        // name appended directly, and the step returns false before the object is added to
        // history.
        if ( !isRBSObject )
        {                                         
            resultStrings.put(
                "GeneralMsg.MsgTitle",
                eMFrameUtils.getLocalizedString(
                    "BaseResources",
                    "ModifyRBSObjectDescription.Title",
                    context
                )
           ); 
            resultStrings.put(
                "GeneralMsg.MsgBody",
                eMFrameUtils.getLocalizedString(
                    "BaseResources", 
                    "ModifyRBSObjectDescription.NotRBSObject",
                    context
                )
                + sRBSObjectName
            );                

            return( false );                
        }
        // The object is added to history only after it has passed the class check.
        context.addToHistory(rbsObjectOE);

        RBSObject rbsObject = new RBSObject(rbsObjectOE);

        String description = null;

        try 
        {                    
                       
            description = rbsObject.getDescription();
            // A missing description becomes an empty string, so the form always receives the
            // "RBSObject.ModifyDescription" key.
            if ( description != null )
            {
                resultStrings.put(
                    "RBSObject.ModifyDescription",
                    description
                );
            }
            else 
                resultStrings.put(
                    "RBSObject.ModifyDescription",
                    ""
                );
                                                                                                                                                     
        } 
                        
        catch ( SPIException e )
        {
            // SPIException and NamespaceException from the description read are handled the same
            // way: the error title and the localized exception text are set and false is returned.
            D.out(e);
            strException = eMFrameUtils.getExceptionMessage(e, context);
            resultStrings.put(
                "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                    "FwResources", "Error", context));
            resultStrings.put( "GeneralMsg.MsgBody", strException );
            return false;
        }
        catch(NamespaceException e)
        {
            D.out(e);
            strException = eMFrameUtils.getExceptionMessage(e, context);
            resultStrings.put(
                "GeneralMsg.MsgTitle",
                eMFrameUtils.getLocalizedString(
                    "FwResources", "Error", context ) );
            resultStrings.put( "GeneralMsg.MsgBody", strException );
            return false;
        }

        return true;
    }   


   /*************************************************************************
     *
     * This function picks up the modifications and saves them to eDir.
     *
     *
     * @return boolean 
    **************************************************************************
    */
     private boolean doModifications()
     {
        // The object is looked up again from the request, because nothing from showModifyForm is
        // kept between requests.
        AuthenticationBroker broker = context.getAuthenticationBroker(); 
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        ObjectEntry rbsObjectOE = null;
        NDSNamespace namespace  = (NDSNamespace)treeOE.getNamespace();                                                                                                
        String strRBSObjectName = req.getParameter(HTMLPARAM_RBSOBJECTNAME);
        try 
        {                                           
            rbsObjectOE = namespace.getObjectEntry(
                treeOE, strRBSObjectName);
        }
        catch(SPIException e)
        {                                                                                                                                                   
            return( false );
        }
        String strDescription = req.getParameter(
            HTMLPARAM_CHANGEDRBSOBJECTDESCRIPTION);

        String strDescriptionChanged = 
            req.getParameter(
                HTMLPARAM_DESCRIPTIONCHANGED );
        boolean bDescriptionChanged 
            = false;                                                                                                                        
        // The null check runs before equals; when the flag is absent or not "true", the whole
        // block is skipped and the method returns false.
        if (( null != strDescriptionChanged ) && 
            (strDescriptionChanged.equals("true")))
        {
            bDescriptionChanged  
                = true;

            // The limit is inclusive: 1024 characters are accepted, and 1025 are rejected with the
            // ExceededLimit message before any write.
            if (strDescription.length() > 1024)
            {
                resultStrings.put(
                    "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString(
                        "BaseResources",
                        "ModifyRBSObjectDescription.Title",
                        context
                    )
                );
                resultStrings.put(
                    "GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString(
                        "BaseResources", 
                        "ModifyRBSObjectDescription.ExceededLimit",
                        context
                    )
                );
                                                                                                                                                                          
                return( false );
            }                                                                                                                                                 


            String strError = null;

            // The arrays run in parallel, so attrVals[i] is the value written to attrs[i]; here
            // there is one attribute, "Description".
            String[] attrs = {"Description"};
            String[] attrVals = new String[attrs.length]; 

            /** the new description from the request */
            attrVals[0] = strDescription;

            try
            {                                                                         
                // bDescriptionChanged is always true at this point, because the block is entered
                // only after it is set, so the write runs every time this line is reached.
                if (bDescriptionChanged)
                {
                    DirUtils.attributeWriter(rbsObjectOE, attrs, attrVals );
                }
            }
                        
            catch(SPIException e)
            {
                // Each of the four exception kinds from the write sets the same error title, puts
                // its localized message in the body and returns false.
                D.out(e);
                strException = eMFrameUtils.getExceptionMessage(e, context);
                resultStrings.put(
                    "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString(
                        "FwResources", "Error", context));
                resultStrings.put( "GeneralMsg.MsgBody", strException );
                return false;                                                                                                                                                 
            }
            catch(NamespaceException e)
            {
                D.out(e);
                strException = eMFrameUtils.getExceptionMessage(e, context);
                resultStrings.put(
                    "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString(
                        "FwResources", "Error", context ) );
                resultStrings.put( "GeneralMsg.MsgBody", strException );
                return false; 
            }
            catch(SnapinVetoException e)
            {
                D.out(e);
                strException = eMFrameUtils.getExceptionMessage(e, context);
                resultStrings.put(
                    "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString(
                        "FwResources", "Error", context ) );
                resultStrings.put( "GeneralMsg.MsgBody", strException );
                return false;
                }
                catch(ComponentCreationException e)
                {
                    D.out(e);
                    strException = eMFrameUtils.getExceptionMessage
                        (e, context);
                    resultStrings.put(
                        "GeneralMsg.MsgTitle",
                        eMFrameUtils.getLocalizedString(
                            "FwResources", "Error", context) );
                    resultStrings.put( "GeneralMsg.MsgBody", strException );
                    return( false );
                }
                // On success, the message body is the localized Success text followed directly by
                // the object's unrooted name, and it is set through setMessage with type
                // "success".
                String strTitle = eMFrameUtils.getLocalizedString(
                    "BaseResources",
                    "ModifyRBSObjectDescription.Title",
                     context);

                String strBody = eMFrameUtils.getLocalizedString(
                    "BaseResources",
                    "ModifyRBSObjectDescription.Success",
                    context);
                eMFrameUtils.setMessage(
                    "success", strTitle,
                    ( strBody + namespace.getUnrootedName(
                    rbsObjectOE ) ), context );

            return true;
            }                                                                                                                                                     
            return false;                                                                                                                      
    }      
}
