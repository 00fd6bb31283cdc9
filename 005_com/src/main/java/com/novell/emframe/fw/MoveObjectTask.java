/*
 * Moves directory objects chosen in a tree viewer into a destination container, running the move
 * on a background thread while the browser polls for progress. execute dispatches on the nextState
 * parameter. The initial state parses the target types and prepares the chooser form.
 * "doMoveObject" records the source names, destination and alias option, then setupProgress starts
 * a MoveThread that calls startMoving and doMoveObject. Repeated "refresh" requests report
 * m_totalObjects until threadDone is set, then redirect to the "error" state, which builds the
 * success or failure text from m_err, m_errors and m_createAliasFailed. "cancel" sets stopThread,
 * which the move loop checks before each object.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.Move;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * The class is responsible to Move objects from one container to the other.
 */
public class MoveObjectTask extends Task
{
   private static final long serialVersionUID = 1L;
   // Display Jsp constants exposed   
   // Variable names
   public static final String HTMLPARAM_FORMNAME = "MoveObjectForm"; 
   /**
    * Request parameter names read in the doMoveObject state: the destination container, the source
    * object name string and the alias option, where any non-null alias value turns alias creation
    * on.
    */
   public static final String HTMLPARAM_NEWCONTEXT = "MoveObjectContext"; 
   public static final String HTMLPARAM_SRCOBJECT = "MoveObjectName"; 
   public static final String HTMLPARAM_ENABLECREATEALIAS = "EnableCreateAlias";
   
   // These strings must match the parameter names sent by the tree viewer.
   // for which objects to Move.
   public static final String STR_TARGETOBJECT = "objectTypeName";
   /**
    * Optional display and icon names sent with the target types; getTargetObjects stores them in
    * m_targetObjectDispName and m_targetObjectGifName.
    */
   public static final String STR_TARGETOBJECTDISPNAME = "objectTypeNameForDisplay";
   public static final String STR_TARGETOBJECTGIFNAME = "objectTypeNameForGif";

   /**
    * Keys under which getTargetObjects puts the icon file name and the localized class label into
    * resultStrings for the form.
    */
   public static final String HTMLPARAM_GIFNAME = "GifName";
   public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";
   


   // Constant for NDS Alias Object Class
   private final static String ALIAS_CLASS_NAME = "Alias";
   /**
    * NDS attribute names that createAlias fills in on the new Alias object: its class and the name
    * of the object it points to.
    */
   private final static String OBJECT_CLASS_ATTR_NAME = "Object Class";
   private final static String ALIAS_ATTR_NAME = "Aliased Object Name";
   
   /**
    * One String[4] per failure: object name, title, message and help page name, which is empty or
    * null when there is none. Cleared at the start of each doMoveObject run; refresh and error
    * read its size.
    */
   ArrayList m_errors = new ArrayList();
   
   /**
    * Values captured from the doMoveObject request and read later on the worker thread through
    * startMoving.
    */
   private String  m_srcObject = null;
   private String  m_newContext = null;
   private String  m_createAlias = null;
   /**
    * Set when any alias creation fails during a run; error then switches to the message variant
    * that mentions the alias failure.
    */
   private boolean m_createAliasFailed =  false;
   /**
    * Count of objects moved successfully in the current run; reset at the start of doMoveObject
    * and polled by refresh as progress.
    */
   private int m_totalObjects = 0;
   /**
    * stopThread is set by cancel and checked by startMoving and before each object in the move
    * loop; threadDone is set when MoveThread.run ends, and refresh uses it to choose between
    * progress and the final redirect.
    */
   private MoveThread thread;
   private boolean stopThread;
   private boolean threadDone;
   /**
    * Outcome of the last run: startMoving sets it true before moving, so a run that throws leaves
    * it true, and clears it only when doMoveObject returns true.
    */
   private boolean m_err = false;
   /**
    * Localized progress texts filled by setupProgress and sent again by each refresh while the
    * thread runs.
    */
   private String mainProgressMessage = "";
   private String alreadyMessage = "";
   private String abortMessage = "";
   
   String m_targetObjectDispName = null;
   String m_targetObjectGifName = null;
   /**
    * Target type names from the last initial-state request, as split by getTargetObjects.
    */
   Vector m_objectVector = null;
   /**
    * Saved by execute on every request so that showInitialForm, which takes no arguments, can
    * reach them.
    */
   TaskContext context;
   Properties resultStrings;
   
   /**
    * Dispatches the request according to its "nextState" parameter.
    *
    * @param context
    * @param resultStrings
    *
    * @return true when the request has been handled
    */
   public boolean execute(TaskContext context, Properties resultStrings)
   {
      // Stored first because showInitialForm reads these fields instead of taking parameters.
      this.context = context;
      this.resultStrings = resultStrings;
      D.log("MoveObjectTask::execute start");
      HttpServletRequest req = context.getRequest();
      
      // A missing nextState is treated as the initial state; comparisons ignore case, so "Refresh"
      // also matches.
      String nextState = req.getParameter("nextState");
      D.log("nextState = " + nextState);

      if ( (nextState == null) ||
           nextState.equalsIgnoreCase("initialState")
         )
      {
            // getTargetObjects splits the comma-separated type list and also puts the icon and
            // class label into resultStrings; the list is then handed to the target chooser as an
            // array.
            m_objectVector = getTargetObjects(req, context, resultStrings);

            String[] targetObjArray =
                  (String[])m_objectVector.toArray(
                  new String[m_objectVector.size()] );
            
            eMFrameUtils.setupTargetChooser(targetObjArray, context);
            
            return showInitialForm();
      } 
      else if (nextState.equalsIgnoreCase("doMoveObject") )
      {
         D.log("doMoveObject");
         // No move happens on this request: setupProgress starts the worker thread and redirects
         // the browser to the progress page, and the method returns true at once.
         m_srcObject = req.getParameter(HTMLPARAM_SRCOBJECT);
         m_newContext = req.getParameter(HTMLPARAM_NEWCONTEXT);
         m_createAlias = req.getParameter(HTMLPARAM_ENABLECREATEALIAS);
         setupProgress(context,resultStrings);
         return true;
      }
      else if (nextState.equalsIgnoreCase("refresh") ) {
         return refresh(context, resultStrings);
      } else if (nextState.equalsIgnoreCase("cancel") ) {
         return cancel(context, resultStrings);
      } else if (nextState.equalsIgnoreCase("error") ) {
         return error(context, resultStrings);
      } else {
         // Unknown states fall back to the initial form instead of failing.
         D.log("Task received invalid state " + nextState);
         return showInitialForm();
      }
   }
   
   // Show the intial form if the state is not defined,
   // is "initialState" or is not recognized
   private boolean showInitialForm()
   {
      // Looks up the tree's admin namespace and, when it reports support for "NVDS", puts
      // aliasCreation=false into resultStrings; otherwise the key is left unset. Lookup failures
      // are only logged, and every path returns true so the form is still shown.
      try {
         
         AuthenticationBroker broker = context.getAuthenticationBroker();
         ObjectEntry treeOE = 
            (ObjectEntry)broker.getProtocolObject("AdminNamespace");
         AdminNamespace namespace = treeOE.getAdminNamespace();
         
         if( namespace.isSupported( "NVDS" ) ) {
            resultStrings.put( "aliasCreation", "false" ); 
         }

         return true;
         

      } catch (AuthBrokerException e) {
         D.log(e.getMessage());
      } catch (SPIException e) {
         D.log(e.getMessage());
      } catch (NamespaceException e) {
         D.log(e.getMessage());
      }

      return true;
   }
   
   /**
    * Runs on the worker thread. Resolves the destination container, checks add rights, resolves
    * the source names, then moves each source entry in turn, recording every failure in m_errors
    * and going on with the next entry. Returns true only when no error was seen and the last
    * attempted move succeeded; the early returns for rights or lookup failures give false.
    */
   private boolean doMoveObject(TaskContext context,
                                        Properties resultStrings,
                                        String      strContext,
                                     String      strObjectName,
                                        String      enableCreateAlias)
   {
      boolean err = false;
      boolean success = false;

      String strTitle = "";
      String strBody = "";
      String strException = null;
      ObjectEntry destOE=null;
      ObjectEntry srcObjectOE = null;
      ObjectEntry nextObjectOE;
      AdminNamespace  adminns = null;
      AdminNamespace  namespace;
      ObjectEntryEnumeration  objEnum = null;
      // Reset per run so refresh and error report only this run's counts.
      m_errors.clear();
      m_totalObjects = 0;
      
      // Get the tree's admin namespace entry from the authentication broker.
      AuthenticationBroker broker = context.getAuthenticationBroker();
      ObjectEntry treeOE = null;
      
      try {
          // A broker failure returns false before any error entry is added, so with m_errors empty
          // and m_totalObjects at 0, refresh chooses the plain GenErr page.
          treeOE = (ObjectEntry)broker.getProtocolObject(
               "AdminNamespace") ;
      } catch (AuthBrokerException e) {
         D.log(e);
         return false;
      }
      
      namespace = treeOE.getAdminNamespace();
      D.log("MoveObjectTask: Moving: Name: "
            + strObjectName + ", To Context: " + strContext);

      try
      {
         // An SPIException from this lookup lands in the catch below and is reported as the
         // container not being found.
         destOE = namespace.getObjectEntry(treeOE, strContext);
         context.addToHistory(destOE);
         
         // The authenticated identity needs add rights on the destination
         Rights objRights = namespace.getObjectEffectiveRights(
               destOE, ((AuthenticationNamespace)namespace).
                           getAuthenticatedIdentity(treeOE));
         if(!objRights.hasAddRights())
         {
            strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                  "MoveObject.Failure", context);
            strBody =
            eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
                  "BaseResources","MoveObject.InsufficientRights",
                  context), new String[]{strContext});

            m_errors.add(new String[]{strContext, strTitle, strBody, ""});
            eMFrameUtils.setMooErrorMessage(resultStrings, strTitle,
                  strBody, m_errors);
            return false;
         }
         
         // TargetObjects resolves the source name string; for each name it could not resolve, the
         // loop reads getErrors at the same index as getBadObjectNames.
         TargetObjects objTargets = new TargetObjects(strObjectName, context);
         Exception[] errors = objTargets.getErrors();
         String[] badObjects = objTargets.getBadObjectNames();

         if (badObjects != null && errors != null)
         {
            for (int badcount = 0; badcount < badObjects.length; badcount++ )
            {
               if(errors != null && errors.length > 0)
               {
                  D.log(errors[badcount]);
                  err = true;
                  
                  String errUrl = null;
                  // For a UniqueSPIException the help page is the unique message id plus ".htm";
                  // otherwise the entry's page stays null.
                  if (errors[badcount] instanceof UniqueSPIException)
                  {
                     errUrl = FwUtils.getUniqueSPIMessage(
                        (UniqueSPIException)errors[badcount]) + ".htm";
                  }
                  
                  m_errors.add(new String[] {badObjects[badcount],
                               eMFrameUtils.getLocalizedString("BaseResources",
                                    "MoveObject.Failure", context),
                                       eMFrameUtils.formatMessage(
                                 eMFrameUtils.getLocalizedString("BaseResources",
                                    "MoveObject.NotFound",context),
                                 new String[] {badObjects[badcount]}), errUrl});


               }
            }
         }

         // With several targets the enumeration is kept in objEnum so the loop can pull later
         // entries through getNextEntry; with one, objEnum stays null and the loop ends after that
         // entry. No resolved objects marks the run as failed and skips the loop.
         if ( objTargets.getCount() > 0 )
         {
            if ( objTargets.isMultiple() )
            {
               objEnum = objTargets.getObjectEntryEnumeration();
               if (objEnum.hasMoreElements())
               {
                  srcObjectOE = (ObjectEntry)objEnum.nextElement();
               }
            }
            else
            {
               srcObjectOE = objTargets.getObjectEntry();
            }

         } else {
            err = true;
         }
      }
      catch (SPIException e)
      {
         D.log(e);
         strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                                  "MoveObject.Failure", context);
         strBody = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
            "BaseResources", "MoveObject.ContainerNotFound", context),
                     new String[] {strContext});

         String errUrl = "";
         if (e instanceof UniqueSPIException)
         {
            errUrl = FwUtils.getUniqueSPIMessage((UniqueSPIException)e) + ".htm";
         }
         
         m_errors.add(new String[] {strContext, strTitle, strBody, errUrl});
         eMFrameUtils.setMooErrorMessage(resultStrings, strTitle, strBody, m_errors);
         return false;
      }
      catch (PluginException je)
      {
         // Plugin and other failures are only logged; m_errors keeps any bad-name entries already
         // added.
         D.log(je);
         return false;
      }
      catch (Exception je)
      {
         D.log(je);
         return false;
      }
      
      // stopThread is checked before each object, so cancel stops the run between moves but not
      // during one. The next entry is fetched before the current one is processed, so every
      // continue can advance.
      while ((srcObjectOE != null) && (!stopThread))
      {
         String fullObjectName = srcObjectOE.getFullName();
         nextObjectOE = getNextEntry(objEnum);
         try
         {
            // Containment is checked by asking the source's own class definition whether the
            // destination's class may contain it.
            adminns = (AdminNamespace)srcObjectOE.getObjectType().getNamespace();
            ClassDefinition cd = adminns.getClassDefinition(srcObjectOE,
               srcObjectOE.getObjectType().getName());

            if(!cd.canBeContainedBy(destOE.getObjectType().getName())) {
               err = true;

               m_errors.add(new String[] {fullObjectName,
                            eMFrameUtils.getLocalizedString("BaseResources",
                                 "MoveObject.Failure", context),
                                    eMFrameUtils.formatMessage(
                              eMFrameUtils.getLocalizedString("BaseResources",
                                 "MoveObject.NotContainment",context),
                              new String[] {fullObjectName}),""});
               srcObjectOE = nextObjectOE;
               continue;

            } else if(srcObjectOE.getObjectType().isContainer()) {
               err = true;

               m_errors.add(new String[] {fullObjectName,
                            eMFrameUtils.getLocalizedString("BaseResources",
                                 "MoveObject.Failure", context),
                                    eMFrameUtils.formatMessage(
                              eMFrameUtils.getLocalizedString("BaseResources",
                                 "MoveObject.CannotMovePartition",context),
                              new String[] {fullObjectName}),""});
               srcObjectOE = nextObjectOE;
               continue;
            }

            // try registry first
            success = moveIfRegistered(context, srcObjectOE, destOE);

            if(!success) {
               success = DirUtils.MoveObject(srcObjectOE,destOE,false);
            }
            // A false result from the generic move records an entry whose message is just the
            // object name.
            if(!success) {
               err = true;
               m_errors.add(new String[] {fullObjectName,
                            eMFrameUtils.getLocalizedString("BaseResources",
                                 "MoveObject.Failure", context),
                                    fullObjectName,
                                    ""});
               srcObjectOE = nextObjectOE;
               continue;
            }
         }

         catch (NamespaceException e) {

            err = true;
            D.log(e);
            strException = eMFrameUtils.getExceptionMessage(e, context);

            m_errors.add(new String[] {fullObjectName,
                         eMFrameUtils.getLocalizedString("BaseResources",
                              "MoveObject.Failure", context),
                                 strException,
                                 ""});
            srcObjectOE = nextObjectOE;
            continue;
         }
         catch (SPIException e) {
            // Only a UniqueSPIException gets its own message and help page; any other SPIException
            // reports an invalid target object.
            err = true;
            strException = null;
            
            String errUrl = "";
            if (e instanceof UniqueSPIException)
            {
               strException = eMFrameUtils.getExceptionMessage(e, context);
               errUrl = FwUtils.getUniqueSPIMessage((UniqueSPIException)e) + ".htm";               
            }
             else
             {
               strException = eMFrameUtils.getLocalizedString(
                  "BaseResources", "MoveObject.InvalidTargetObject", context);
             }

            m_errors.add(new String[] {fullObjectName,
                         eMFrameUtils.getLocalizedString("BaseResources",
                              "MoveObject.Failure", context),
                                 strException,
                                 errUrl});
            srcObjectOE = nextObjectOE;
            continue;
         }
         catch (SnapinVetoException e) {

            err = true;
            D.log(e);
            strException = eMFrameUtils.getExceptionMessage(e, context);

            m_errors.add(new String[] {fullObjectName,
                         eMFrameUtils.getLocalizedString("BaseResources",
                              "MoveObject.Failure", context),
                                 strException,
                                 ""});
            srcObjectOE = nextObjectOE;
            continue;
         }
         catch (ClassNotFoundException e) {

            err = true;
            D.log(e);
            strException = "Wrong package name is being used in move.xml!!!";

            m_errors.add(new String[] {fullObjectName,
                         eMFrameUtils.getLocalizedString("BaseResources",
                              "MoveObject.Failure", context),
                                 strException,
                                 ""});
            srcObjectOE = nextObjectOE;
            continue;
         }
         catch (PluginException e) {

             err = true;
             D.log(e);
             strException = e.getHeader() + ":" + e.getBody();

             m_errors.add(new String[] {fullObjectName,
                           eMFrameUtils.getLocalizedString("BaseResources",
                                  "MoveObject.Failure", context),
                                   strException,
                                   ""});
             srcObjectOE = nextObjectOE;
             continue;
          }
          // Reached only after a successful move. The new name joins the object's name and the
          // destination's full name with a dot, and createAlias looks the moved object up by it.
          String strNewObject =
             srcObjectOE.getName() + "." + destOE.getFullName();
          // Counts successes only; refresh shows it as progress.
          m_totalObjects++;

          // Update user history

          context.addToHistory(srcObjectOE.getObjectType().getName(),
                               srcObjectOE.getName() + "." +
                               namespace.getUnrootedName(destOE));

          context.removeFromHistory(namespace.getUnrootedName(srcObjectOE));
          
          // When job data exists for this task, it receives the moved object's new name.
          JobData data = JobData.getJobData(this);
          if(null != data)
             data.setObjectNames(new String[]{srcObjectOE.getName() + "." +
                        namespace.getUnrootedName(destOE)});

          // Any non-null parameter value, even an empty one, requests an alias; a failed alias
          // only sets m_createAliasFailed, and the move still counts.
          if(null != enableCreateAlias) {

             if(!createAlias(context, strNewObject, srcObjectOE, adminns)) {
                m_createAliasFailed = true ;
             }
          }

          srcObjectOE = nextObjectOE;
       }
      
        // Example: three objects where the second fails containment: err is true, so the result is
        // false even though two objects moved and m_totalObjects is 2.
        if (!err && success)
        {
            D.log("MoveObjectTask::Move Object succeeded");
            return true;
        }
        return false;
    }
   
   /**
    * Returns null when there is no enumeration or when nextElement throws, which is how an
    * exhausted enumeration ends the move loop.
    */
   private ObjectEntry getNextEntry(ObjectEntryEnumeration objEnum)
   {
      ObjectEntry oeNext = null;
      if (objEnum != null)
      {
         try
         {
            oeNext = (ObjectEntry)objEnum.nextElement();
         } catch (Throwable e)
         {
            oeNext = null;
         }
      }
      return oeNext;
   }
   
   /**
    * Looks up a move.xml registration for the source's class; when one exists, instantiates the
    * named Move class reflectively and lets it move the object, returning true once doMove
    * returns. A missing class or a PluginException from doMove goes to the caller; instantiation
    * failures give false.
    */
   private boolean moveIfRegistered(TaskContext context,ObjectEntry srcOE, ObjectEntry destOE)
      throws ClassNotFoundException, PluginException {

      String objectClass = srcOE.getObjectType().getName();
      String oeFullName = srcOE.getFullName();

      try {
         // Get the registration document
         Document moveDoc = GlobalRegistry.getMoveDoc(objectClass);

         // If there is a registration docuemnt
         // See if we have a package name

         if (moveDoc != null) {
            String moveClass = eMFrameUtils.getClassName(moveDoc);

            Move newMove = new Move();
            Class c = Class.forName(moveClass);
            // The named class needs an accessible no-argument constructor; otherwise newInstance
            // throws and the method returns false.
            newMove = (Move) c.newInstance();
            newMove.doMove(srcOE, destOE, context);

            D.log("This object type is registered in move.xml : "
                  + oeFullName + "(" + srcOE.getObjectType().getName() + ")");

            return true;

         } else {
            D.log("No registration found for moving the selected object type: "
                  + srcOE.getObjectType().getName());
            return false;
         }
      } catch (InstantiationException e) {
         D.log(e);
         return false;
      } catch (IllegalAccessException e) {
         D.log(e);
         return false;
      }
   }
   
   /**
    * Creates an NDS Alias object named like the moved entry under oldOE's parent, pointing at the
    * object now found at newObjectName. Access confidence is raised to 2 for the operation and set
    * back to 1 on success and on each caught failure. Returns false on any caught exception; the
    * move itself is not undone.
    */
   private boolean createAlias(TaskContext context,
                              String newObjectName,
                              ObjectEntry oldOE,
                              AdminNamespace adminns)
   {
      ObjectEntry newOE = null;
      NDSNamespace ns = null;
      try
      {
         AuthenticationBroker broker = context.getAuthenticationBroker();
         ObjectEntry treeOE =
         (ObjectEntry)broker.getAPIObject("NDSNamespace") ;
         ns = (NDSNamespace)treeOE.getNamespace() ;   

         // Raised before the moved object is looked up, so the lookup and the creation both run at
         // that level.
         moveSetAccessConfidence(ns,2);

         // The moved object is found by its new name; its unrooted name becomes the Aliased Object
         // Name value.
         newOE = ns.getObjectEntry(newObjectName);

         

         // Create an Alias object
         ValueComponent[] aliasNameVals = new ValueComponent[1];
         // Object Class is set to Alias using the class-name syntax.
         ValueComponent aliasNameVal = NDSSyntax.SYN_CLASS_NAME.
         createValueComponent(ALIAS_CLASS_NAME);

         aliasNameVals[0] = aliasNameVal;            
         NDSObjectAttribute objClassAttr =
         new NDSObjectAttribute( ns.getAttributeDefinition(newOE,
            OBJECT_CLASS_ATTR_NAME), aliasNameVals);

         // Aliased Object Name
         ValueComponent[] distNameVals = new ValueComponent[1];
         ValueComponent distNameVal = NDSSyntax.SYN_DIST_NAME.
         createValueComponent(ns.getUnrootedName(newOE));
         distNameVals[0] = distNameVal;
         
         NDSObjectAttribute aliasNameAttr =
         new NDSObjectAttribute(ns.getAttributeDefinition(newOE,
            ALIAS_ATTR_NAME), distNameVals);

         // Both attributes go into the new NSObject, which is built through the source's namespace
         // adminns rather than ns.
         Vector attrNDSOV = new Vector();
         attrNDSOV.addElement(aliasNameAttr);
         attrNDSOV.addElement(objClassAttr);

         ObjectEntry aliasObjectEntry =
         ns.createObjectEntry(oldOE.getParent(), oldOE.getName(), ALIAS_CLASS_NAME);
        
         NSObject aliasObj = adminns.createNSObject(aliasObjectEntry, attrNDSOV);            
         ns.create(aliasObj);

         moveSetAccessConfidence(ns,1);

         return true;

      } catch(SPIException e) {
         // ns is still null if the broker lookup failed. moveSetAccessConfidence then does
         // nothing.
         moveSetAccessConfidence(ns,1);
         D.log(e);
         return false;
      } catch(SnapinVetoException e) {
         moveSetAccessConfidence(ns,1);
         D.log(e);
         return false;
      } catch(ComponentCreationException e) {
         moveSetAccessConfidence(ns,1);
         D.log(e);
         return false;
      } catch(NamespaceException e) {
         moveSetAccessConfidence(ns,1);
         D.log(e);
         return false;
      }
   }
   
   /**
    * Splits the comma-separated type list from the request, stores the display and icon names, and
    * puts an icon file and localized class label into resultStrings. A missing parameter gives an
    * empty Vector; StringTokenizer drops empty tokens, so "User,,Group" gives two entries.
    */
   public Vector getTargetObjects(HttpServletRequest req,
                                    TaskContext      context,
                                    Properties       resultStrings)
   {
      Vector validObjects = new Vector(5);
      
      String targetObjects = req.getParameter(STR_TARGETOBJECT);
      m_targetObjectDispName =
            req.getParameter(STR_TARGETOBJECTDISPNAME);
      m_targetObjectGifName =
            req.getParameter(STR_TARGETOBJECTGIFNAME);
      
      D.log("Moving-------------" + targetObjects);
      if (targetObjects != null)
      {
         String strObject = null;
         StringTokenizer st = new StringTokenizer(targetObjects, ",");
         while(st.hasMoreTokens())
         {
            strObject = st.nextToken();
            validObjects.addElement(strObject);
         }
      }

      // If we have type, figure out what we are looking for
      // If not, just act as "*"
      // If more than one, no translated display name, just use
      // the objects. If only one, use the type if found, see if
      // we can get a translation of the name.

      String gifName = "object16.gif";

      String  translatedClass =
      eMFrameUtils.getLocalizedString("BaseResources",
                           "DeleteObject.Objects", context);

      // A single type other than "*" uses that type's icon and display name. With several types
      // that include Group, the first listed type is used, so "User,Group" shows User's icon and
      // name.
      if(validObjects.size() == 1 && !validObjects.firstElement().equals("*"))
      {
         gifName = context.getDirUtils().getObjectTypeImageName ( (String) validObjects.firstElement());

         translatedClass = context.getDirUtils()
                                 .getObjectTypeDisplayName
                                  ((String) validObjects.firstElement(),context);
      } else if(validObjects.contains("Group")) {
         gifName = context.getDirUtils().getObjectTypeImageName ((String) validObjects.firstElement());

         translatedClass = context.getDirUtils()
                               .getObjectTypeDisplayName((String) validObjects.firstElement(),context);
      }

      resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, translatedClass);  			
      resultStrings.put(HTMLPARAM_GIFNAME, gifName);
  		
               
      return validObjects;
   }

   /**
    * Null-safe helper for createAlias: a null ns, as when the broker lookup failed, does nothing,
    * and namespace errors are only logged, so the cleanup paths in createAlias cannot throw from
    * here.
    */
   private void moveSetAccessConfidence(NDSNamespace ns,int flag) {

      if (ns == null) {
         return;
      }
      try {
         ns.setAccessConfidence(flag);

      } catch (SPIException e) {
         D.log("##### Move Object has set the access level to Master.  "
               + "you may need to relogin!");
         D.log(e);
      } 
      catch(NamespaceException ne)
      {
         D.log("##### Move Object has set the access level to Master.  "
               + "you may need to relogin!");
         D.log(ne);
      }

   }
   
   
   /**
    * Loads the localized progress texts, builds the redirect to the generic progress page with
    * nextState=refresh, then starts a new MoveThread. stopThread and threadDone are reset before
    * start, so an earlier cancel or finished run does not affect this one.
    */
   private void setupProgress(TaskContext context, Properties resultStrings)
   {
      HttpServletRequest req = context.getRequest();
      
      mainProgressMessage =
         eMFrameUtils.getLocalizedString("BaseResources", "MoveObject.MovingObjects", context);
       abortMessage =
             eMFrameUtils.getLocalizedString("BaseResources", "MoveObject.ToStop", context);
      alreadyMessage = 
         eMFrameUtils.getLocalizedString("BaseResources", "MoveObject.ObjectsMoved", context);
     
     // Only taskId and User.context are URL-encoded; the three messages are appended unchanged.
     String url = new String("webacc?taskId="
                          + eMFrameUtils.urlEncode(req.getParameter("taskId"), context)
                          + "&merge=fw.GenericProgress"
                          + "&User.context=" + eMFrameUtils.urlEncode(req.getParameter("User.context"), context)
                          + "&nextState=refresh"
                          + "&progressCount=" + m_totalObjects
                          + "&mainProgressMessage=" + mainProgressMessage
                          + "&alreadyMessage=" + alreadyMessage
                          + "&abortMessage=" + abortMessage
                       );   
       
     // The request's merge parameter is then replaced with fw.UrlTask for the page that uses
     // UrlTask.url.
     resultStrings.put("UrlTask.url", url);
     ((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");
     stopThread = false;
     threadDone = false;
     thread = new MoveThread(context, resultStrings);
     thread.start();
   }
   
   /**
    * Polled by the progress page. While threadDone is false it echoes the count and messages; once
    * the thread has finished it redirects to nextState=error with a merge page chosen from m_err:
    * GenErr when nothing moved and no errors were recorded, MooGenErr for a per-object error list,
    * GenMsg on success.
    */
   private boolean refresh(TaskContext context, Properties resultStrings)
   {
      
      HttpServletRequest req = context.getRequest();
      
      String taskId = req.getParameter("taskId");
      String userContext = req.getParameter("User.context");
      
      D.log("refresh state");
      if (!threadDone)
      {
         resultStrings.put("progressCount",(new Long(m_totalObjects)).toString());
         resultStrings.put("mainProgressMessage", mainProgressMessage);
         resultStrings.put("alreadyMessage", alreadyMessage);
         resultStrings.put("abortMessage", abortMessage);
      }
      else
      {    
         String url = new String("webacc?taskId="
                          + eMFrameUtils.urlEncode(taskId, context)
                          + "&User.context=" + eMFrameUtils.urlEncode(userContext, context)
                          + "&nextState=error"
               );
       
         if( m_err )
         {
            if ( m_totalObjects == 0 && m_errors.isEmpty())
            {
               url += "&merge=dev.GenErr&GeneralMsg.Mode=error";
            } else {
               url += "&merge=dev.MooGenErr&GeneralMsg.Mode=error";
            }
         } else {    /* m_err == false */
            url += "&merge=dev.GenMsg&GeneralMsg.Mode=success&dev.refreshOV=true";             
         }

         // A count warning is flagged once moved plus failed objects reach 7000, e.g. 6990 moved
         // and 10 errors gives 7000 and sets it.
         if( (m_totalObjects + m_errors.size()) >= 7000) {
            url += "&GeneralMsg.countWarning=true";
         }

         resultStrings.put("UrlTask.url", url);          
         ((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");         
      }
      return true;
   }
   
   /**
    * Sets stopThread so the running move loop stops before its next object, and redirects back to
    * the initial MoveObject form; a move already under way still completes, and the thread still
    * sets threadDone.
    */
   private boolean cancel(TaskContext context, Properties resultStrings)
   {
      
      HttpServletRequest req = context.getRequest();
      D.log("cancel state");
      String url = new String("webacc?taskId="
                              + eMFrameUtils.urlEncode(req.getParameter("taskId"), context)
                              + "&merge=fw.MoveObject"
                              + "&User.context="
                              + eMFrameUtils.urlEncode(req.getParameter("User.context"), context)
                              + "&nextState=" + "initialState"
                            );
      resultStrings.put("UrlTask.url", url);
      ((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");
      stopThread = true;
      return true;
   }
   
   /**
    * Builds the final message from the finished run. On failure, no moves and no recorded errors
    * give the "no objects found" text; otherwise the moved count goes into a list message with
    * m_errors. On success the moved count goes into the success text, and each branch uses the
    * alias-error variant when m_createAliasFailed is set.
    */
   private boolean error(TaskContext context, Properties resultStrings)
   {
      String strTitle;
      String strBody;
      
      D.log("error state");
      if(m_err)
      {
         strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                                          "MoveObject.Failure", context);
          
         strBody = eMFrameUtils.getLocalizedString("BaseResources",
                                         "MoveObject.ErrorForObject", context);
         
         if (m_createAliasFailed) 
         {
            strBody = eMFrameUtils.getLocalizedString("BaseResources",
                  "MoveObject.ErrorForObjectAliasErr", context);
         }
         
         if ( m_totalObjects == 0 && m_errors.isEmpty())                  
         {
            eMFrameUtils.setMessage("error", strTitle,
                  eMFrameUtils.getLocalizedString("BaseResources",
                           "MoveObject.ErrorNoObjectsFound", context), context);
         } else {
            eMFrameUtils.setMooErrorMessage(resultStrings, strTitle,
               eMFrameUtils.formatMessage(strBody, 
                  new String[]{ Integer.toString(m_totalObjects)}), m_errors);
         }
      } else {
         strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                                 "MoveObject.Success", context);
         
         strBody = eMFrameUtils.getLocalizedString("BaseResources",
                              "MoveObject.SuccessForObject", context);
         if (m_createAliasFailed) 
         {
            strBody = eMFrameUtils.getLocalizedString("BaseResources",
               "MoveObject.SuccessForObjectAliasErr", context);
         }
         eMFrameUtils.setMessage("success", strTitle,
         eMFrameUtils.formatMessage(strBody,
                new String [] { Integer.toString(m_totalObjects)}), context);
      }
      
      return true;
   }
   
   /**
    * m_err is set true before the call so it stays true if doMoveObject throws; when cancel has
    * already set stopThread, nothing runs and m_err keeps its previous value.
    */
   private void startMoving(TaskContext context, Properties resultStrings)
   {
      if(!stopThread)
      {
         m_err = true;
         if (doMoveObject(context, resultStrings, m_newContext,
                                     m_srcObject, m_createAlias))
            m_err = false;
         else
            m_err = true;
      }
   }
   /**
    * Worker thread for one move run; it keeps the context and resultStrings of the doMoveObject
    * request and runs the move through the outer instance's startMoving.
    */
   class MoveThread extends Thread
   {
      TaskContext m_context;
      Properties m_resultStrings;
      
      public MoveThread(TaskContext context, Properties resultStrings)
      {
         m_context= context;
         m_resultStrings = resultStrings;
         // One step below normal priority, and a daemon thread, so it does not keep the JVM
         // running on shutdown.
         setPriority(NORM_PRIORITY-1);
         setDaemon(true);
      }
      
      public void run()
      {
         try {
            startMoving(m_context, m_resultStrings);
         } finally {
            // Set only after startMoving ends, even when it throws. This ordering makes m_err
            // final before refresh sends the browser to the result page.
            threadDone = true;
         }
      }
   }
}
