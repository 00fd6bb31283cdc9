package com.novell.LinuxUserManagement.modules;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerEvent;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthBrokerListener;
import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 
 * @(#)LinuxEnableUsers.java
 *
 * Enable existing objects for Linux Access
 *
 */

public class LinuxEnableUsers extends Task
{
   ResourceBundle m_res = null;


   /**
    * Determine if this options is enabled (state is OK)
    * @param request Request data. Appended with TaskContext.
    * @param sServiceName Name of the service
    */
   public static void shouldRun(HttpServletRequest request, String sServiceName) throws Exception
   {
      // The base class check runs first. An exception from it makes the task unavailable before
      // the schema is queried.
      Task.shouldRun(request, sServiceName);
      HttpSession ses = request.getSession();

      // Make sure we have the posixAccount class def in eDir
      ManagementServiceSet mss = ManagementServiceSet.getManagementServiceSet(ses);
      ObjectEntry treeOE = ((ObjectEntry)mss.getAuthenticationBroker().getAPIObject("NDSNamespace"));
      NDSNamespace ndsNS = (NDSNamespace) treeOE.getNamespace();
      SchemaDefinition schDef = ndsNS.getSchemaDefinition(treeOE);
      // Only the lookup's side effect matters, the result is discarded. If the posixAccount class
      // is not defined in the schema the call is expected to throw, and that exception is what
      // makes shouldRun report the task as unavailable.
      schDef.getClassDefinition("posixAccount");
   }


   /**
    * Intialize the ResourceBundle if it is not already initialized.
    * @param loc The Locale
    */
   public void initResourceBundle(Locale loc)
   {
      // The bundle is loaded once for each instance. A later call with a different locale keeps
      // the first locale's bundle.
      if (m_res==null)
         m_res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources", loc);
   }



   /**
    * Get a SelectableObject instance from the session.  The SelectableObject
    * is a basket that holds a list of the users to operate on.  The name
    * used to stored the basket in the session is "lumEnableUserSelectableObjects".
    */
   public SelectableObjects getSelectableObjectsFromSession(HttpServletRequest request)
   {
      HttpSession ses = request.getSession();
      ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);

      SelectableObjects objects =
             (SelectableObjects) ms.getAttribute("lumEnableUserSelectableObjects");
  
     return objects;
   }

   /**
    * Stores a SelectableObjects object in the session.
    * @param objects The SelectableObjects object to store.
    */
   public void setSelectableObjectsIntoSession(HttpServletRequest request, SelectableObjects objects)
   {
      HttpSession ses = request.getSession();
      ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
      ms.setAttribute("lumEnableUserSelectableObjects", objects);
   }


   /*
    * execute this task
    */
   public boolean execute(TaskContext taskContext, Properties resultString)
   {
      initResourceBundle(taskContext.getLocale());
      HttpServletRequest request = getRequestFromTaskContext(taskContext);
      boolean retVal=true;

      // get what state we are supposed to be in.
      String nextState = request.getParameter("nextState");
      if (nextState==null)
      {
         eMFrameUtils.setMessage("error", "Task Error", "Invalid State", taskContext);
         return false;
      }
      
      // Handle the initial state, this is the only time we can handle this
      // differently than other states.  
      if (nextState.equals("initialState"))
      {
         // The initial state and cancel return before moveToState is set. Neither one goes through
         // the page validators.
         return handleInitialState(request, taskContext);
      }

      // Check for the Cancel state so we will not perform any more processing 
      // on a cancel
      else if (nextState.equals("cancel"))
      {
         return doCancelAction(request);
      }

      // Set the nextState number, so that we will handle the page change the
      // way we want to
      request.setAttribute("moveToState", nextState);


      // Call the function that processes data from the current page.
      String curState = request.getParameter("curState");
      // curState has no null check. A request that has nextState but no curState throws
      // NullPointerException here.
      if (curState.equals("selectUsers"))
      {
         retVal = validateAndSaveSelectUsers(request, taskContext);
      }
      else
      {
         // The SelectableObjects basket lives in the ManagementServiceSet. If it is missing, every
         // page after selectUsers is treated as a lost session, and the user is sent back to the
         // first page.
         SelectableObjects objs =
              getSelectableObjectsFromSession(request);
         if (objs != null)
         {
            // call the appropriate method based on which page we're currently on
            if (curState.equals("choosePrimaryGroup"))
            {
               retVal = validateAndSaveSelectPrimaryGroup(request, taskContext);
            }
            else if (curState.equals("confirmFoundUsers"))
            {
               retVal = validateAndSaveConfirmFoundUsers(request, taskContext);
            }
            else if (curState.equals("selectWorkstations"))
            {
               retVal = validateAndSaveSelectWorkstations(request, taskContext);
            }
            else if (curState.equals("summaryPage"))
            {
               retVal = validateAndSaveSummaryPage(request, taskContext);
            }
         }
         else
         {
            // Bad state.  Return to the select users page.
            // Session timed out
            request.setAttribute("moveToState", "selectUsers");
            forwardToJSP("LinuxUserManagement/SelectUsers.jsp");
         }
      }

      // A false return from a validator stops the wizard here and leaves whatever error message it
      // set. A true return, even after an error, still moves on to the routing below.
      if (!retVal) return false;

      // The validate methods above may have changed the nextState.
      // Go to that state, no matter what it is.
      nextState = (String) request.getAttribute("moveToState");
      if (nextState.equals("selectWorkstations"))
      {
         return prepareForWorkstationPage(request, taskContext);
      }
      if (nextState.equals("summaryPage"))
      {
         request.setAttribute("LinuxEnableContext", taskContext);
      }
      
      
      //otherwise, we will use which ever page is pointed to
      //     in the moveToState variable.

      return true;
   }

   private boolean prepareForWorkstationPage(HttpServletRequest request, TaskContext taskContext)
   {
      String direction = request.getParameter("direction");
      
      HttpSession ses = request.getSession();
      String packedWSList = (String)ses.getAttribute("lumEnableUserWorkstations");
      // The workstation list is seeded only when moving forward and only when no list is stored
      // yet. A list the user already edited is never overwritten by the group's list.
      if (direction.equals("forward") && packedWSList==null)
      {
         // we don't have a workstation list yet.  If the selected primary
         // group is already a LUM group, start with its workstation list.
   
         String groupMode = (String) ses.getAttribute("lumEnableUserPrimaryGroupMode");
         // groupMode is read with no null check. It is set by the choosePrimaryGroup page, and
         // that page always comes before this one.
         if (!groupMode.equals("newLUMGroup"))
         {
            String primaryGroupName = (String)ses.getAttribute("lumEnableUserPrimaryGroupName");
            try
            {
                DirUtils du = taskContext.getDirUtils();
                NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
                ObjectEntry groupOE = namespace.getObjectEntry(primaryGroupName);
                if (du.isOfAuxClass(groupOE, "posixGroup"))
                {
                   // we need to copy the workstationsList attribute from
                   // this group to our workstation list.
                   LinuxEnabler le = new LinuxEnabler(namespace);
                   String[] ws = le.getWorkstationsListFromGroup(groupOE);
                   packedWSList = eMFrameUtils.pack(ws, taskContext);
                   ses.setAttribute("lumEnableUserWorkstations", packedWSList);
                }
            }
            catch (SPIException e1)
            {
               eMFrameUtils.setErrorMessage(e1, taskContext);
               // True keeps the wizard on the workstation page even though the group's list could
               // not be read. The user can still enter workstations by hand.
               return true;  // return to the JSP, may have valid entries for the
                             //   Group and/or Workstation lists that the user can
                             //   save off if we return true here.
            } 
            catch (Exception e)
            {
               eMFrameUtils.setErrorMessage(e, taskContext);
               return true;  // return JSP
            }
         }
      }
      
      if (packedWSList != null)
         request.setAttribute("workstations", packedWSList);
      String selectionMode = (String)ses.getAttribute("lumEnableUserWorkstationSelectionMode");
      if (selectionMode != null)
         request.setAttribute("workstationSelectionMode", selectionMode);
      
      return true;
   }

   private boolean validateAndSaveSummaryPage(HttpServletRequest request, TaskContext taskContext)
   {
      String direction = request.getParameter("direction");
      if (direction.equals("forward"))
      {
         // enable the users, then clean up the session
         boolean retval = doLinuxEnable(request, taskContext);
         // Session state is cleared only after a successful enable. On failure the data stays so
         // the user can go back and retry.
         if (retval)
         {
            HttpSession ses = request.getSession();
            ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
            clearSessionObjects(ms, ses);
         }
      }
      else
      {
         // moving backwards, no work
      }
      
      // This returns true whatever doLinuxEnable reported. Its error message, if any, is set on
      // taskContext, and the page flow goes on.
      return true;
   }



   private boolean doCancelAction(HttpServletRequest request)
   {
      HttpSession ses = request.getSession();
      ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
      clearSessionObjects(ms, ses);

      try
      {
         // Return to where we came from
         returnToPrimary(request, "cancel_abort");
      }
      catch (GadgetInstanceException e)
      {
         e.printStackTrace();
      }
      // Cancel always reports success. A failed return to the primary page is only printed.
      return true;
   }



   /**
    * This copies the checkbox state from the confirm page into the SelectableObjects basket. A
    * SelectableGroup posts one multi-valued parameter named after the group: each value is a
    * selected member, and "CHECKALL" marks the whole group. A SelectableUser posts a parameter
    * under its own name only when it is checked.
    */
   private boolean validateAndSaveConfirmFoundUsers(HttpServletRequest request, TaskContext taskContext)
   {
      boolean atLeastOneUserChecked = false;
      
      SelectableObjects objects = getSelectableObjectsFromSession(request);

      Iterator iter = objects.iterator();
      while (iter.hasNext())
      {
         SelectableObject obj = (SelectableObject)iter.next();
         if (obj instanceof SelectableGroup)
         {
            // Handle the users in the group.  You need to get the values in the
            // multiselect list box to find out which of the users in this group
            // the user selected.  This will also tell us if the group is selected.
            String name = obj.getName();
            String[] checkedUsers = request.getParameterValues(name);
            Collection users = ((SelectableGroup)obj).getUsersInGroup();
            Iterator userIter = users.iterator();
            while (userIter.hasNext())
            {
               SelectableUser curUser = (SelectableUser) userIter.next();
               
               // loop through the checkedUsers array and see if this user is listed
               String userName = curUser.getName();
               // When the group's parameter is missing, checkedUsers is null. Every member is then
               // deselected, and so is the group.
               boolean foundUser=isUserInArray(userName, checkedUsers);

               // now set isSelected to the correct value.
               curUser.setSelected(foundUser);
               if (foundUser) atLeastOneUserChecked=true;
            } // end while(userIter.hasNext())
            
            // now check to see if we should mark the entire group as selected
            boolean foundGroupCheck = isUserInArray("CHECKALL", checkedUsers);
            obj.setSelected(foundGroupCheck);
         }
         else if (obj instanceof SelectableUser)
         {
            // find out which checkbox is set to ON (or SUCCESSFUL)

            // Handle the normal case, just the users and check whether
            // their checkbox was checked.
            String name = obj.getName();
            String userCheck = request.getParameter(name);
            if (userCheck != null)
            {
               obj.setSelected(true);
               atLeastOneUserChecked=true;
            }
            else
            {
               obj.setSelected(false);
            }
         }
      }

      String direction = request.getParameter("direction");
      if (direction.equals("forward"))
      {
         // The check for at least one user applies only to forward moves. Going back with nothing
         // selected is allowed.
         if (!atLeastOneUserChecked)
         {
            request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("ConfirmFoundUsers.NoSelectedUsersTitle"));
            request.setAttribute("GeneralMsg.MsgBody", m_res.getString("ConfirmFoundUsers.NoSelectedUsersBody"));
            request.setAttribute("GeneralMsg.Mode", "error");
            forwardToJSP("LinuxUserManagement/ConfirmFoundUsers.jsp");
            // This returns false after setting the error page, so execute skips its routing. The
            // moveToState set here still decides which page is shown.
            request.setAttribute("moveToState", "confirmFoundUsers");
            return false;
         }
      }
      
      return true;
   }


   /**
    * @param username the name to look for
    * @param check the checked names, may be null
    * @return true if the name is in the array
    */
   private boolean isUserInArray(String username, String[] check)
   {
       if (check != null)
      {
         for (int i=0; i<check.length; i++)
         {
            if (username.equals(check[i]))
            {
               return true;
            }
         }
      }

      return false;

   }

   /**
    * @param request
    * @param taskContext
    */
   private boolean validateAndSaveSelectWorkstations(HttpServletRequest request, TaskContext taskContext)
   {
      TargetObjects to = null;

      HttpSession ses = request.getSession();
      String workstationsPacked = request.getParameter("TC_Workstations");
      if (workstationsPacked != null)
      {
         ses.setAttribute("lumEnableUserWorkstations", workstationsPacked);
      }
      
      String workstationMode = request.getParameter("workstationSelectionMode");
      // this will be set during the initialState, don't check for null
      ses.setAttribute("lumEnableUserWorkstationSelectionMode", workstationMode);
      
      String direction = request.getParameter("direction");
      if (direction.equals("forward"))
      {
         try
         {
            // Bad names are checked only when the page posted a list. An empty selection goes on
            // without validation.
            if (workstationsPacked != null)
            {
               to = TargetObjects.createInstance("Workstations", taskContext);
               String[] badWorkstations = to.getBadObjectNames();
               if (badWorkstations.length > 0)
               {
                  String packedNames = eMFrameUtils.pack(badWorkstations, taskContext);
                  request.setAttribute("badWorkstationNames", packedNames);
                  setBadWorkstationNameErrorMessage(request);
               }
             
             }
          }
          catch (SPIException e)
          {
             eMFrameUtils.setErrorMessage(e, taskContext);
             return false;
          }
          catch (PluginException e)  
          {
             // The plugin exception is not very specific.  Parse the body to 
             // get a more detailed error message.
             String message = e.getBody();
            
             // too bad they hard coded this...
             if (message.indexOf("No objects have been selected") > -1)
             {
                // the workstation is not valid (or not selected (single select
                // mode only).  Show the message and allow the user to click
                // on back or cancel.
               String workstations = request.getParameter("TC_Workstations");
               request.setAttribute("badWorkstationNames", workstations);
               setBadWorkstationNameErrorMessage(request);
             }
             else
             {
                eMFrameUtils.setErrorMessage(e, taskContext);
                return false;
             }
          }
      }
      return true;
   }



   /**
    * @param request
    * @param taskContext
    */
   private boolean validateAndSaveSelectPrimaryGroup(HttpServletRequest request, TaskContext taskContext)
   {
      HttpSession ses = request.getSession();

      String direction = request.getParameter("direction");

      String primaryGroupMode = request.getParameter("grouptype");
      // primaryGroupMode is stored before the null-sensitive equals calls below. A missing
      // grouptype parameter throws NullPointerException.
      ses.setAttribute("lumEnableUserPrimaryGroupMode", primaryGroupMode);
      // this can't be null
      
      if (primaryGroupMode.equals("existingEDir"))
      {
         String primaryGroupName = request.getParameter("EDirGroup");
         if (primaryGroupName != null)
         {
            // This runs before the new name is stored, so it compares against the previous choice.
            // Changing the eDirectory group throws away a workstation list that may have been
            // seeded from the old group.
            clearOldWorkstationListIfGroupChanged(ses, primaryGroupName);
            ses.setAttribute("lumEnableUserPrimaryGroupName", primaryGroupName);
         }
      }
      else if (primaryGroupMode.equals("existingLUM"))
      {
         String primaryGroupName = request.getParameter("LUMGroup");
         if (primaryGroupName != null)
         {
            ses.setAttribute("lumEnableUserPrimaryGroupName", primaryGroupName);
         }
      }
      else  // create group
      {
         String newGroupName = request.getParameter("NewGroup");
         if (newGroupName != null) ses.setAttribute("lumEnableUserNewGroupName", newGroupName);
         String newGroupContext = request.getParameter("PGContext");
         if (newGroupContext != null) ses.setAttribute("lumEnableUserNewGroupContext", newGroupContext);
      }


      if (direction.equals("forward"))
      {
         if (primaryGroupMode.equals("existingEDir"))
            return validateExistingEdirGroup(request, taskContext);
         else if (primaryGroupMode.equals("existingLUM"))
            return validateExistingLUMGroup(request, taskContext);
         else
            return validateNewGroup(request, taskContext);
      }
      else // moving back
      {
         String showConfirm = request.getParameter("showConfirmPage");
         // Going back normally returns to selectUsers. The confirm page is shown again only when
         // the form says it was shown before.
         if (showConfirm != null && showConfirm.equals("true"))
         {
            request.setAttribute("moveToState", "confirmFoundUsers");
            forwardToJSP("LinuxUserManagement/ConfirmFoundUsers.jsp");
         }         
         return true;
      }
   }



   /**
    * When a different primary group is chosen, drop the workstation list
    * stored in the session.
    * 
    * @param ses
    * @param primaryGroupName
    */
   private void clearOldWorkstationListIfGroupChanged(HttpSession ses, String primaryGroupName)
   {
      // if the group name was changed, then change the workstation list also
      String pgInSession = (String)ses.getAttribute("lumEnableUserPrimaryGroupName");

      if (pgInSession != null)
      {
         if (!pgInSession.equals(primaryGroupName))
         {
            // the groups have changed, delete the old workstation list
            // The user will have to select a new list.
            ses.removeAttribute("lumEnableUserWorkstations");
         }
      }
   }



   /**
    * @param request
    * @param taskContext
    */
   private boolean validateNewGroup(HttpServletRequest request, TaskContext taskContext)
           throws AuthBrokerWrappedRuntimeException
   {
      //make sure we got the values
      String newGroupName = request.getParameter("NewGroup");
      String newGroupContext = request.getParameter("PGContext");
      if (newGroupName != null && newGroupContext != null)
      {
         // Make sure the container entered is valid
         NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
         try
         {
            ObjectEntry contextOE = namespace.getObjectEntry(newGroupContext);
            if (contextOE != null)
            {
               ObjectType ot = contextOE.getObjectType();
               if (ot.isContainer())
               {
                  // Recording the container in the task history is only a side effect. The group
                  // itself is not created until the summary page's forward step in doLinuxEnable.
                  taskContext.addToHistory(ot.getName(), newGroupContext);
               }
               else
               {
                  // not a container
                  returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.ContextNotFound"));
                  // Validation failures return true. returnToChoosePrimaryGroupWithError has
                  // already redirected moveToState, so execute shows the group page with the
                  // message. Only unexpected directory errors return false.
                  return true;
               }
                  
            }
            else
            {
               // The context could not be found
               returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.ContextNotFound"));
               return true;
            }
            
            return true;
         }
         catch (SPIException e)
         {
            // The directory error -601 is handled the same way as a lookup that returned null: the
            // name was not found.
            if ((e instanceof UniqueSPIException) && 
                -601 == ((UniqueSPIException)e).getErrorCode())
            {
               // bad context name 
               returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.ContextNotFound"));
               return true;
            }
            else
            {
               eMFrameUtils.setErrorMessage(e, taskContext);
               return false; 
            }
         }
      }
      else
      {
         // The group name or the context has not been entered
         if (newGroupName == null)
            returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.NoGroupNameEntered"));
         else
            returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.NoContextSelected"));
         
         return true; // return to page
      }
   }

   /**
    * @param request
    * @param errorMessage
    */
   private void returnToChoosePrimaryGroupWithError(HttpServletRequest request, String errorMessage)
   {
      request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("ChoosePrimaryGroup.FailureTitle"));
      request.setAttribute("GeneralMsg.MsgBody", errorMessage);
      forwardToJSP("LinuxUserManagement/ChoosePrimaryGroup.jsp");
      // moveToState is set after the UI page, and execute reads it afterwards. Together they keep
      // the user on the choosePrimaryGroup page whatever nextState was posted.
      request.setAttribute("moveToState", "choosePrimaryGroup");
   }

   /**
    * @param request
    * @param taskContext
    */
   private boolean validateExistingLUMGroup(HttpServletRequest request, TaskContext taskContext)
           throws AuthBrokerWrappedRuntimeException
   {
      NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
      
      // Now, make sure we have a valid group entered
      // (This will create the ObjectEntry for the group if succesful.)
      String primaryGroupName = request.getParameter("LUMGroup");
      if (primaryGroupName != null)
      {
         try
         {
            ObjectEntry groupOE = namespace.getObjectEntry(primaryGroupName);
            if (groupOE != null)
            {
               // now validate the group (make sure it is a group)
               ObjectType oType = groupOE.getObjectType();
               // A LUM group has to be a Group, or a subclass of it, and must already carry the
               // posixGroup aux class. The eDirectory path only checks for Group, and
               // doLinuxEnable adds posixGroup later.
               if (!DirUtils.isOfType(oType,"Group",true))
               {
                  // The group is not a class of Group
                  returnToChoosePrimaryGroupWithError(request, m_res.getString("ConvertGroup.NotAGroup"));
                  return true;
               }
               
               // make sure that the group is already a posixgoup
               if (!taskContext.getDirUtils().isOfAuxClass(groupOE, "posixGroup"))
               {
                  returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.NotLUMGroup"));
                  return true;
               }                 
               
               taskContext.addToHistory("posixGroup", primaryGroupName);
            }
            else
            {
               returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.GroupNotFound"));
               return true;
            }
         }
         catch (SPIException e)
         {
            if ((e instanceof UniqueSPIException) && 
                -601 == ((UniqueSPIException)e).getErrorCode())
            {
               // bad group name 
               returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.GroupNotFound"));
               return true;
            }
            else
            {
               eMFrameUtils.setErrorMessage(e, taskContext);
               return false; 
            }
         }
   
         return true;
      }
      else
      {
         // The group name has not been entered
         returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.NoGroupSelected"));
         return true; // return to page
      }
   }

   /**
    * @param request
    * @param taskContext
    *
    * @return has page processing succeeded
    */
   private boolean validateExistingEdirGroup(HttpServletRequest request, TaskContext taskContext)
     throws AuthBrokerWrappedRuntimeException
   {
      NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);

      // Now, make sure we have a valid group entered
      String primaryGroupName = request.getParameter("EDirGroup");
      if (primaryGroupName != null)
      {
         try
         {
            ObjectEntry groupOE = namespace.getObjectEntry(primaryGroupName);
            if (groupOE != null)
            {
               // now validate the group (make sure it is a group)
               ObjectType oType = groupOE.getObjectType();
               if (DirUtils.isOfType(oType,"Group",true))
               {
                  taskContext.addToHistory("Group", primaryGroupName);
               }
               else
               {
                  returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.NotAGroup"));
                  return true;
               }
            }
            else
            {
               returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.GroupNotFound"));
               return true;
            }
         }
         catch (SPIException e)
         {
            if ((e instanceof UniqueSPIException) && 
                -601 == ((UniqueSPIException)e).getErrorCode())
            {
               // bad group name 
               returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.GroupNotFound"));
               return true;
            }
            else
            {
               eMFrameUtils.setErrorMessage(e, taskContext);
               return false; 
            }
         }
   
         return true;
      }
      else
      {
         // The group name has not been entered
         returnToChoosePrimaryGroupWithError(request, m_res.getString("ChoosePrimaryGroup.NoGroupSelected"));
         return true; // return to page
      }
   }

   /**
    * @param request
    * @param taskContext
    */
   private boolean doLinuxEnable(HttpServletRequest request, TaskContext taskContext)
   {
      NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
      
      LinuxEnabler le = new LinuxEnabler(namespace);

      //1.  Create Group if needed
      //2.  Make group LUM Group if necessary
      //3.  Enable users
      //4.  Allow workstations on group
      //5.  Add users to group
      //6.  Send message

      SelectableObjects objects = getSelectableObjectsFromSession(request);
      // The non-LUM users are captured up front, before any directory changes. They are used both
      // for enabling and for choosing between the singular and plural success message.
      String[] nonLumUsers = objects.getSelectedNonLUMUserNames();
      
      HttpSession ses = request.getSession();

      //4. get the workstations
      String packedWorkstations = (String) ses.getAttribute("lumEnableUserWorkstations");
      // The list is unpacked from the session. If the workstation page never stored one, this
      // value is null, and what happens with it depends on eMFrameUtils.unpack.
      String[] workstations = 
         eMFrameUtils.unpack(packedWorkstations, taskContext);
      
      
      String groupMode = (String)ses.getAttribute("lumEnableUserPrimaryGroupMode");
      String primaryGroupName = null;
      if (groupMode.equals("newLUMGroup"))
      {
         //1.  Create Group, then save off the group name we will use
         String groupName = (String) ses.getAttribute("lumEnableUserNewGroupName");
         String groupContext = (String) ses.getAttribute("lumEnableUserNewGroupContext");

         ObjectEntry parentEntry =null;
         try
         {
            parentEntry = namespace.getObjectEntry(groupContext);
            DirUtils.createObject(parentEntry, groupName, "Group", "CN");
         }
         catch (SPIException e)
         {
            // -606: an object with this name already exists in this
            // container.  Go on and use the existing group.
            if  (e instanceof UniqueSPIException &&
                ((UniqueSPIException)e).getErrorCode()!=-606)
            {
               eMFrameUtils.setErrorMessage(e, taskContext);
               return false;
            }
         }
         catch (NamespaceException e)
         {
            eMFrameUtils.setErrorMessage(e, taskContext);
            return false;
         }
         catch (SnapinVetoException e)
         {
            eMFrameUtils.setErrorMessage(e, taskContext);
            return false;
         }
         
         // Get the name so we can use it later
         primaryGroupName = groupName+"."+groupContext;
         // Switching the mode makes the following block look up the new group and give it the
         // posixGroup aux class. The order matters, because the group has to exist before it can
         // be made a LUM group.
         groupMode = "existingEDir";
      }

      // make sure we have the group objectentry
      if (groupMode.equals("existingEDir"))
      {
         if (primaryGroupName == null)
         {
            primaryGroupName = 
              (String)ses.getAttribute("lumEnableUserPrimaryGroupName");
         }
         
         try
         {
            DirUtils du = taskContext.getDirUtils();

            // lookup the group
            ObjectEntry groupOE = namespace.getObjectEntry(primaryGroupName);
            
            // posixGroup is added only when it is missing, so existing LUM attributes on the group
            // are left as they are.
            if (!du.isOfAuxClass(groupOE, "posixGroup"))
            {
               NSObject groupObj = namespace.getDetails(groupOE);
               le.makeGroupALUMGroup(groupOE, groupObj);
            }
         }
         catch (SPIException e1)
         {
            eMFrameUtils.setErrorMessage(e1, taskContext);
            return false;
         } 
         catch (Exception e)
         {
            eMFrameUtils.setErrorMessage(e, taskContext);
            return false;
         }
      }
      else  // LUMgroup
      {
         primaryGroupName = (String)ses.getAttribute("lumEnableUserPrimaryGroupName");
      }

      // Now we have a group name, so we can do the rest.
      try
      {
         //3.  Enable users
         le.enableUsers(nonLumUsers, primaryGroupName);
         
         //4.  Allow workstations on group
         le.addGroupToWorkstations(primaryGroupName, workstations);
         
         String[] lumUsers = objects.getSelectedLUMUserNames();

         //5. Add the users that are already LUM enabled to the group
         le.addUsersToGroup(lumUsers, primaryGroupName, false);
      }
      catch (Exception e)
      {
         eMFrameUtils.setErrorMessage(e, taskContext);
         return false;
      }
                  
      
      // Bottom line, we are done.  Post success message.
      String sMsg = null;
      // The plural message is used only for more than one newly enabled user. Zero or one gets the
      // singular text, even when LUM users were added.
      if (nonLumUsers.length>1)
         sMsg = m_res.getString("LinuxEnableUsers.SuccessBodyPlural");
      else
         sMsg = m_res.getString("LinuxEnableUsers.SuccessBody");
      
      String sTitle = m_res.getString("ModifyUser.SuccessTitle");
      eMFrameUtils.setMessage("success", sTitle, sMsg, "users", taskContext);
      return true;
   }



   private NDSNamespace getNamespaceFromTaskContext(TaskContext taskContext) throws AuthBrokerWrappedRuntimeException
   {
      AuthenticationBroker broker = taskContext.getAuthenticationBroker();
      ObjectEntry treeOE = ((ObjectEntry)broker.getAPIObject("NDSNamespace"));
      NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
      return namespace;
   }

   /**
    * @param request
    * @param taskContext
    *
    * @return has page processing succeeded
    */
   private boolean validateAndSaveSelectUsers(HttpServletRequest request, TaskContext taskContext)
   {
      TargetObjects to = null;

      // Get the list of users
      try
      {
         NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);

         String users = request.getParameter("TC_BrowsedObjects");
         if (users != null)
         {
            HttpSession ses = request.getSession();

            // Find out the userselectionmode and save it to the session so we can
            // use it on the next page
            String userSelectionMode = request.getParameter("userSelectionMode");
            ses.setAttribute("lumEnableUserUserSelectionMode", userSelectionMode);

            // Get the previously stored SelectableObjects from the
            //  ManagementServiceSet, if any.
            ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);

            SelectableObjects objects = (SelectableObjects)
                ms.getAttribute("lumEnableUserSelectableObjects");
            
            to = TargetObjects.createInstance("BrowsedObjects", taskContext);
            ObjectEntryEnumeration objectEntryEnumeration = to.getObjectEntryEnumeration();
            // With a single selection the enumeration can be missing. The one entry is wrapped so
            // that populate can always walk an enumeration.
            if (to.getCount() == 1)
            {
               // We are a single user, make an enumeration that looks
               //   like it has more than one in it.
               ObjectEntry oe = to.getObjectEntry();
               if (oe != null)
               {
                  objectEntryEnumeration = new DefaultObjectEntryEnumeration(oe);
               }
            }
               
               // populate the objects.
            SelectableObjects selectableObjects = null;
            if (objectEntryEnumeration != null)
            {
               selectableObjects = new SelectableObjects();
               // The previous basket is passed in, presumably so populate can reuse earlier
               // selections. It is cleared only after the new basket is built from it.
               selectableObjects.populate(objectEntryEnumeration, namespace, objects, taskContext.getDirUtils());
               
               // once the new objects are populated, clear the old ones
               if (objects != null) objects.clear();
   
               // Save this into the session for retrieval on the confirm page
               setSelectableObjectsIntoSession(request, selectableObjects);
            }

            String[] badNames = to.getBadObjectNames();
            if (badNames.length > 0)
            {
               String packedNames = eMFrameUtils.pack(badNames, taskContext);
               request.setAttribute("badUserNames", packedNames);

               // put up an error dialog box
               setBadUsernameErrorMessage(request);
            }
            else
            {
               if (selectableObjects != null)
               {
                  // The confirm page is skipped only when every selection is a plain user and none
                  // is LUM-enabled already. Groups or LUM users need the user to confirm.
                  if (selectableObjects.isAllUsers() && !selectableObjects.hasLUMUsers())
                  {
                     // go ahead, move to the group select page
                  }
                  else
                  {
                     forwardToJSP("LinuxUserManagement/ConfirmFoundUsers.jsp");
                     // moveToState stays selectUsers while the UI page is the confirm page. This
                     // makes the confirm page's curState and next step line up with the posted
                     // form.
                     request.setAttribute("moveToState", "selectUsers");
                  }
               }
            }
         }
      }
      catch (SPIException e)
      {
         eMFrameUtils.setErrorMessage(e, taskContext);
         return false;
      }
      catch (PluginException e)  
      {
         // The plugin exception is not very specific.  Parse the body to 
         // get a more detailed error message.
         String message = e.getBody();
        
         // too bad they hard coded this...
         if (message.indexOf("No objects have been selected") > -1)
         {
            // the userselector is not valid.  Show the message and allow the user to click
            // ok OR cancel.
            String users = request.getParameter("TC_BrowsedObjects");
            request.setAttribute("badUserNames", users);
            setBadUsernameErrorMessage(request);
         }
         else
         {
            eMFrameUtils.setErrorMessage(e, taskContext);
            return false;
         }
      }
      return true;
   }


   /**
    * @param request
    */
   private void setBadUsernameErrorMessage(HttpServletRequest request)
   {
      String userSelectMode = request.getParameter("userSelectionMode");
      // The selection mode parameter must be present, or this throws NullPointerException. Any
      // value other than multiSelect gets the singular message.
      if (userSelectMode.equals("multiSelect"))
      {
         request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("ChooseUser.InvalidUserNamesTitle"));
         request.setAttribute("GeneralMsg.MsgBody", m_res.getString("ChooseUser.InvalidUserNamesBody"));
         request.setAttribute("GeneralMsg.Mode", "error");
      }
      else // single select
      {
         request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("ChooseUser.InvalidUserNameTitle"));
         request.setAttribute("GeneralMsg.MsgBody", m_res.getString("ChooseUser.InvalidUserNameBody"));
         request.setAttribute("GeneralMsg.Mode", "error");
      }

      // return to the select users page.
      request.setAttribute("moveToState", "selectUsers");
      forwardToJSP("LinuxUserManagement/SelectUsers.jsp");
   }


   /**
    * @param request
    */
   private void setBadWorkstationNameErrorMessage(HttpServletRequest request)
   {
      String userSelectMode = request.getParameter("workstationSelectionMode");
      if (userSelectMode.equals("multiSelect"))
      {
         request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("SelectWorkstations.InvalidWorkstationsTitle"));
         request.setAttribute("GeneralMsg.MsgBody", m_res.getString("SelectWorkstations.InvalidWorkstationsBody"));
         request.setAttribute("GeneralMsg.Mode", "error");
      }
      else // single select
      {
         request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("SelectWorkstations.InvalidWorkstationTitle"));
         request.setAttribute("GeneralMsg.MsgBody", m_res.getString("SelectWorkstations.InvalidWorkstationBody"));
         request.setAttribute("GeneralMsg.Mode", "error");
      }

      // return to the select workstations page.
      request.setAttribute("moveToState", "selectWorkstations");
      forwardToJSP("LinuxUserManagement/SelectWorkstations.jsp");
   }

   /**
    * @param request
    * @param taskContext
    */
   private boolean handleInitialState(HttpServletRequest request, TaskContext taskContext)
   {
      // Initialize the user select page
      forwardToJSP("LinuxUserManagement/SelectUsers.jsp");

      // Set up the universal TargetChooser so the user can select the
      // input fields.
      HttpSession ses = request.getSession();

      eMFrameUtils.setupTargetChooser(new String[]{"User","Group"}, taskContext);

      // Ensure that everything gets cleaned up when the user logs out of console
      ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
      AuthenticationBroker ab = ms.getAuthenticationBroker();
      try
      {
         // A listener is added every time the initial state runs, and none is ever removed.
         // Running the wizard again leaves several cleanup listeners on the same broker.
         ab.addAuthBrokerListener(
                 new AuthBrokerListener() {
                     public void loginEvent(AuthBrokerEvent authEvent) {};
                     public void preLogoutEvent(AuthBrokerEvent authEvent)
                       {
                          ManagementServiceSet ms = authEvent.getManagementServiceSet();
                          clearSessionObjects(ms, ms.getSession());
                       }
                 });
      }
      catch (AuthBrokerException e)
      {
         // we can timeout
      }
      return true;
   }




   private void clearSessionObjects(ManagementServiceSet ms, HttpSession ses)
   {
      // kept the SelectableObjects in the ManagementServiceSet so we can
      //  access the object from anywhere below this session. (It is not
      //  accessible to the task context.  This means that we have to remove
      //  the objects here, since this method is only called for one user using
      //  one session, it will not effect other users.
      // heavy-handed, but it works (so get it before we clear the session)
      SelectableObjects objects = (SelectableObjects)
        ms.getAttribute("lumEnableUserSelectableObjects");
      if (objects != null) objects.clear();
      
      // The basket is held in the ManagementServiceSet, but the other wizard keys are held in the
      // HttpSession. Both stores have to be cleared.
      ms.removeAttribute("lumEnableUserSelectableObjects");
      ses.removeAttribute("lumEnableUserUserSelectionMode");
      ses.removeAttribute("lumEnableUserNewGroupName");
      ses.removeAttribute("lumEnableUserNewGroupContext");
      ses.removeAttribute("lumEnableUserPrimaryGroupName");
      ses.removeAttribute("lumEnableUserPrimaryGroupMode");
      ses.removeAttribute("lumEnableUserWorkstations");
      ses.removeAttribute("lumEnableUserWorkstationSelectionMode");
   }

   private void forwardToJSP(String jspName)
   {
      setUIPage(jspName);
   }


   protected HttpServletRequest getRequestFromTaskContext(TaskContext taskContext)
   {
      return taskContext.getRequest();
   }
   
}
