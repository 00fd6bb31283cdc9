package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task to create user objects.
 * Parameters on get/post:
 *     <table border>
 *     <tr>
 *     <td><strong>parameter</strong></td>
 *     <td><strong>description</strong></td>
 *     </tr>
 *     <tr>
 *     <td>SelectedClass</td>
 *     <td>the objectClass to use to construct the displayed created objectClass name</td>
 *     </tr>
 *     <tr>
 *     <td>CreateUserName</td>
 *     <td>the name of the object being created</td>
 *     </tr>
 *     <tr>
 *     <td>CreateUserContext</td>
 *     <td>the context in which the object is being created</td>
 *     </tr>
 *     <tr>
 *     <td>nextState</td>
 *     <td>one(1) of <strong>initialState</strong>, <strong>doCreateUser</strong></td>
 *     </tr>
 *     </table>
 */
public class CreateUserTask extends Task {

  /**
   * name of form element (Hidden or text) holding the name of the object to create
   */
  public final static String HTMLPARAM_USERNAME = "CreateUserName";

  /**
   * name of form element (Hidden or text) holding the surname of the new user to create
   */
  public final static String HTMLPARAM_USERSURNAME = "CreateUserSurName";

  /**
   * name of form element holding the context in which the user is created
   */
  public final static String HTMLPARAM_USERCONTEXT = "CreateUserContext";

  /**
   * name of the html form
   */
  public final static String HTMLPARAM_FORMNAME = "CreateUserForm";

  /**
   * name of the parameter (Hidden field) to hold the selected object class.
   */
  public final static String HTMLPARAM_SELECTEDCLASS = "SelectedClass";
  /**
   * Result keys for the localized display name and image name of the selected class;
   * showInitialForm fills them in for the JSP.
   */
  public final static String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";
  public final static String HTMLPARAM_GIFNAME = "GifName";

  /**
   * The request the get/post came in on.
   */
  HttpServletRequest req;

  /**
   * Pointer to the task context for the task being instantiated.
   */
  TaskContext context;

  /**
   * Resultant variables returned to the JSP page for display.
   * also, the default place to pass data from the task to the JSP.
   */
  Properties resultStrings;

  //	Contains the object class (User, Organizational Unit, etc.) of the object being created.
  String objectClass = null;

  /**
   * imlements the execute task for task Base.CreateUser - create a user
   *
   * @param tcTaskContext holds information about the taks being constructed
   * @param psResults passed in from the Task Manager and provides the means for the Task to
   * communicate results
   * @return true if the task completed successfully
   */
  public boolean execute(TaskContext tcTaskContext, Properties psResults) {
      D.log("CreateUserTask::execute start");
      context = tcTaskContext;
      resultStrings = psResults;

      req = context.getHttpServletRequest();

      /*
       * If the scripting parameter is set to true, the user data is taken
       * from the scriptParam parameters instead of the form fields.
       */
      String sScripting = req.getParameter("scripting");

      // Only the literal "true" (any case) selects scripted mode; a missing or other value falls
      // through to the form-driven state machine.
      if ((sScripting != null) && (sScripting.equalsIgnoreCase("true"))) {
          String sContext = req.getParameter("scriptParam1");
          String sUserName = req.getParameter("scriptParam2");
          String sUserSurname = req.getParameter("scriptParam3");
          objectClass = req.getParameter(HTMLPARAM_SELECTEDCLASS);
          // An empty SelectedClass falls back to "User", but a missing one stays null and is
          // passed on as null, unlike showInitialForm, which treats null the same as empty.
          if ("".equals(objectClass)) {
              objectClass = "User";
          }
          return doCreateUser(objectClass, sContext, sUserName, sUserSurname);
      } else {
          String strNextState = req.getParameter("nextState");

          D.log("nextState = " + strNextState);

          // nextState must be present in form mode; a missing parameter throws
          // NullPointerException here, before any catch is reached.
          if (strNextState.equalsIgnoreCase("initialState")) {
              return showInitialForm();
          } else if (strNextState.equalsIgnoreCase("doCreateUser")) {
              try {
                  D.log("doCreateUser");

                  String strUserContext = req.getParameter(HTMLPARAM_USERCONTEXT);
                  String strUserName = req.getParameter(HTMLPARAM_USERNAME);
                  String strUserSurname = req.getParameter(HTMLPARAM_USERSURNAME);

                  // objectClass is still null here unless an earlier call on this same instance
                  // set it, because only showInitialForm and the scripting branch assign it.
                  return doCreateUser(objectClass, strUserContext, strUserName, strUserSurname);
              } catch (Exception caughtException) {
                  D.log(caughtException);
                  return false;
              }
          } else {
              D.log("Task received invalid state " + strNextState);
              // An unknown state is logged and then handled like initialState, so the caller still
              // gets the form back.
              return showInitialForm();
          }
      }
  }

  /**
   * handles the initial form shown to the user when asking for the name of the new object to be created.
   *
   * @return true if the page is to be shown
   */
  private boolean showInitialForm() {

      // The class is read again on every initial display, which replaces any value left on the
      // field by an earlier call.
      objectClass = req.getParameter(HTMLPARAM_SELECTEDCLASS);

      if ((objectClass == null) || (objectClass.length() == 0)) {
          objectClass = "User";
      }

      resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, context.getDirUtils().getObjectTypeDisplayName(objectClass, context));
      resultStrings.put(HTMLPARAM_GIFNAME, context.getDirUtils().getObjectTypeImageName(objectClass));
      return true;
  }

  /**
   * Do the actual object creation.
   * This routine is called directly in the case of scripted execution and indirectly by execute().
   *
   * @param selectedClass the objectClass to create
   * @param strContext the context to create the object in
   * @param strUserName the name of the object to create
   * @param strSurName the surname of the user
   * 
   * @return true if the user was created, false otherwise
   */
  private boolean doCreateUser(String selectedClass, String strContext, String strUserName, String strSurName) {
      AuthenticationBroker absAuthenticationBroker = context.getAuthenticationBroker();
      ObjectEntry treeOE = (ObjectEntry) absAuthenticationBroker.getAPIObject("NDSNamespace");
      NDSNamespace nsNameSpace = (NDSNamespace) treeOE.getNamespace();
      String newUserName = strUserName;

      // A dot in the name would otherwise be read as a separator between name parts, so the name
      // is escaped first. The escaped form is what gets created, looked up and shown on success.
      if (strUserName.indexOf(".") != -1) {
          newUserName = nsNameSpace.escapeTheRDNDot(strUserName);
      }

      // Only one leading backslash is removed, and only when it is the first character; "\\O=Acme"
      // becomes "O=Acme".
      if (0 == strContext.indexOf("\\")) {
          strContext = strContext.substring(1);
      }

      D.log("CreateUserTask: Creating: Name: " + newUserName + ", Surname: "
              + strSurName + ", Context: " + strContext);

      ObjectEntry parentEntry = null;
      try {
          parentEntry = nsNameSpace.getObjectEntry(treeOE, strContext);
      } catch (SPIException caughtException) {
          String strFailure = eMFrameUtils
                  .getLocalizedString("BaseResources", "CreateUser.Failure", context);
          String strContainerNotFound = eMFrameUtils.getLocalizedString(
                  "BaseResources", "Common.ContainerNotFound", context);

          resultStrings.put("GeneralMsg.MsgTitle", strFailure);
          resultStrings.put("GeneralMsg.MsgBody",
                  eMFrameUtils.formatMessage(strContainerNotFound, new String[]{strContext}));

          return false;
      }

      // The parent must be an Organization or an Organizational Unit. The names are matched
      // exactly and case-sensitively, so any other container type is refused with the
      // NotAContainer message.
      String strParentType = parentEntry.getObjectType().getName();
      if ((0 != strParentType.compareTo("Organization")) && (0 != strParentType.compareTo("Organizational Unit"))) {
          String strFailure = eMFrameUtils
                  .getLocalizedString("BaseResources", "CreateUser.Failure", context);
          String strNotAContainer = eMFrameUtils.getLocalizedString("BaseResources",
                  "Common.NotAContainer", context);

          resultStrings.put("GeneralMsg.MsgTitle", strFailure);
          resultStrings.put("GeneralMsg.MsgBody",
                  eMFrameUtils.formatMessage(strNotAContainer, new String[]{strContext}));

          return false;
      }

      // strException stays null unless one of the three caught exception types is thrown; the
      // check after the try depends on that.
      String strException = null;
      try {
          DirUtils.createUser(selectedClass, parentEntry, newUserName, strSurName);
      } catch (NamespaceException caughtException) {
          D.log(caughtException);
          strException = eMFrameUtils.getExceptionMessage(caughtException, context);
      } catch (SPIException caughtException) {
          D.log(caughtException);
          strException = eMFrameUtils.getExceptionMessage(caughtException, context);
      } catch (SnapinVetoException caughtException) {
          D.log(caughtException);
          strException = eMFrameUtils.getExceptionMessage(caughtException, context);
      }

      if (null != strException) {
          String strFailure = eMFrameUtils
                  .getLocalizedString("BaseResources", "CreateUser.Failure", context);
          String strCommonError = eMFrameUtils.getLocalizedString("BaseResources",
                  "Common.FailureExplain", context);

          resultStrings.put("GeneralMsg.MsgTitle", strFailure);
          resultStrings.put("GeneralMsg.MsgBody", strCommonError + " "
                  + strException);

          return false;
      }

      try {
          // The new entry is looked up under the parent by the same, possibly escaped, name it was
          // created with. The password is then set to the empty string.
          ObjectEntry userObject = nsNameSpace.getObjectEntry(parentEntry, newUserName);
          nsNameSpace.setPassword(userObject, "");
      } catch (SPIException caughtException) {
          D.log(caughtException);
          strException = eMFrameUtils.getExceptionMessage(caughtException, context);
      }

      // Reaching this point means the user object already exists. A failure here reports only a
      // credential error and returns false, and the created object is left in place.
      if (null != strException) {
          String strFailure = eMFrameUtils.getLocalizedString("BaseResources",
                  "CreateUser.CredentialFailureE", context);
          String strCommonError = eMFrameUtils.getLocalizedString("BaseResources",
                  "CreateUser.CredentialFailureExplain", context);

          resultStrings.put("GeneralMsg.MsgTitle", strFailure);
          resultStrings.put("GeneralMsg.MsgBody",
                  eMFrameUtils.formatMessage(strCommonError, new String[]{newUserName})
                  + " " + strException);

          return false;
      }

      String strSuccess = eMFrameUtils.getLocalizedString("BaseResources",
              "CreateUser.Success", context);
      // The name shown on success is the relative name joined to the parent's full name with a
      // dot, for example "jdoe" under "Sales.Acme" gives "jdoe.Sales.Acme".
      String strFullUserName = newUserName + "." + parentEntry.getFullName();

      resultStrings.put("GeneralMsg.MsgTitle", strSuccess);
      resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString(
              "BaseResources", "CreateUser.SuccessForUser", context));
      resultStrings.put("GeneralMsg.MsgBodyBoldText", strFullUserName);

      D.log("CreateUserTask::CreateUser Create user succeeded");
      return true;
  }

}
