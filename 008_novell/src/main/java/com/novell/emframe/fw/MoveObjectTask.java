/*
 * Moves one or more directory objects into a chosen container and reports each object's outcome.
 * It can also leave an alias entry at each object's old location. execute dispatches on
 * "nextState", and doMoveObject does the work: it resolves the destination and the named targets,
 * then loops over them. For each target it checks containment and object kind, then moves it
 * either through a plugin registered for its class (moveIfRegistered) or through
 * DirUtils.MoveObject. After a successful move it records the new name and optionally calls
 * createAlias. Failures are collected in m_errors as four-string rows (object, title, message,
 * detail URL) and shown together when the loop ends.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Move;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.JDOMException;

/** This task class (MoveObjectTask) can move one object or
 *  a set of objects from one container to another
 *
 * <p>The puropose of the task is to move objects from a
 *    source directory context to a target directory context<br>
 *    as a directory operation performed via the eMFrame interface.</p>
 */

public class MoveObjectTask extends Task
{
    /**
     * Names of the request parameters read by execute; HTMLPARAM_FORMNAME is not read in this
     * class.
     */
    public static final String HTMLPARAM_FORMNAME = "MoveObjectForm";
    public static final String HTMLPARAM_NEWCONTEXT = "MoveObjectContext";
    public static final String HTMLPARAM_SRCOBJECT = "MoveObjectName";
    public static final String HTMLPARAM_ENABLECREATEALIAS = "EnableCreateAlias";
    /**
     * Schema names used by createAlias to build the alias entry and its two attributes.
     */
    private static final String ALIAS_CLASS_NAME = "Alias";
    private static final String OBJECT_CLASS_ATTR_NAME = "Object Class";
    private static final String ALIAS_ATTR_NAME = "Aliased Object Name";

    /**
     * Set at the start of each execute call and shared by the helper methods for that request.
     */
    HttpServletRequest req;

    TaskContext m_context;

    Properties m_resultStrings;

    /**
     * Each row is a String[4] of object name, failure title, message and detail URL (empty when
     * none). The list is cleared at the start of every doMoveObject call.
     */
    ArrayList m_errors = new ArrayList();

    public MoveObjectTask ()  {
    }

    /**
     * start from here
     * @return false if the move failed, true otherwise
    */
    public boolean execute (TaskContext context, Properties resultStrings) {
        D.out ("MoveObjectTask::execute start");

        m_context = context;
        m_resultStrings = resultStrings;

        req = m_context.getHttpServletRequest();

        //what state are we in
        String nextState = req.getParameter("nextState");
        D.out("nextState = " + nextState);

        // The first state only prepares the target chooser entries in resultStrings and returns
        // true.
        if(nextState.equalsIgnoreCase("initialState")) {
          //set up targetchooser properties from the context attributes
          eMFrameUtils.setupTargetChooser(m_context, m_resultStrings, null);
          return showInitialForm();
        }

        // Exceptions that escape doMoveObject return false after logging, with no message set for
        // the page.
        if( nextState.equalsIgnoreCase("doMoveObject") )
        {
           boolean returnVal = true;
           try {
              D.out("doMoveObject");
              String srcObject = req.getParameter(HTMLPARAM_SRCOBJECT);
              String newContext = req.getParameter(HTMLPARAM_NEWCONTEXT);
              // Only whether this parameter is present matters; its value is never inspected.
              String createAlias = req.getParameter(HTMLPARAM_ENABLECREATEALIAS);
              returnVal = doMoveObject(newContext, srcObject, createAlias);
              return returnVal;
           }
           catch (Exception e) {
              D.out(e);
              return false;
           }
        }

        else
        {
           // Any other state is logged and treated like the initial state, returning true.
           D.out("Task received invalid state " + nextState);
           return showInitialForm();
         }
    }

    /**
     * Adds nothing to resultStrings; the page needs only what execute already set up.
     */
    private boolean showInitialForm()
    {
        return true;
    }

    /**
     * doMoveObject:
     *     1) doMoveObject:
     *        a) retrieves source objects to be moved
     *        b) retrieves context to which objects should to be moved
     *        c) executes the objects move and sends status/results etc back.
     *     2) buildDisplayName:
     *        Finally the results after the move operations are displayed
     *        using buildDisplayName.
     *     3) moveIfRegistered:
     *        Object types registered in move.xml are moved by their registered class
     *        instead of the default move.
     *     4) createAlias: 
     *        create an alias at the old location for the moved object.
     */
    private boolean doMoveObject(String strContext, String strObjectName, String enableCreateAlias)
    {
        // Flags that drive the loop below. breakNext ends it on the next pass, err marks any
        // failure, and success holds the result of the last move.
        int totalObjects = 0;
        ObjectEntry oneObject = null;
        ObjectEntryEnumeration objEnum = null;
        String thisObj = null;
        boolean success = false;
        // Sticky across the loop, so one failed alias switches the final message to its
        // alias-error variant even when every move succeeded.
        boolean createAliasFailed = false;
        // Accumulates the new names of moved objects via buildDisplayName, for the success
        // message.
        String displayName = "";
        ObjectEntry srcObjectOE = null;
        AdminNamespace adminns = null;
        ClassDefinition cd = null;
        boolean breakNext = false;

        boolean err = false;
        String strException = null;
        m_errors.clear();

        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

        D.out("MoveObjectTask: Moving: Name: " + strObjectName + ", To Context: " + strContext);

        ObjectEntry destOE = null;
        try {
            // The destination is resolved relative to the tree root and added to history before
            // any move, so the history entry exists even if every move fails.
            destOE = namespace.getObjectEntry( treeOE, strContext);
            m_context.addToHistory(destOE); // in case the move fails, still set the history.
            // TargetObjects resolves the submitted object names. Names it cannot resolve are
            // returned separately as bad names with matching exceptions.
            TargetObjects objTargets = new TargetObjects(strObjectName, m_context);

            // add each non-existed objects into error table.
            Exception[] errors = objTargets.getErrors();
            String[] badObjects = objTargets.getBadObjectNames();
            // Each unresolved name gets a NotFound row. setErrorMessage runs before
            // "GeneralMsg.Error.Detail" is read, so the row carries the detail URL for that same
            // error.
            if (badObjects != null && errors != null) {
                for (int badcount = 0; badcount < badObjects.length; badcount++) {
                    if (errors != null && errors.length > 0) {
                        D.out(errors[badcount]);
                        err = true;
                        // we should set up the error urls even though we are in
                        // an error page.
                        eMFrameUtils.setErrorMessage(errors[badcount], m_context);
                        String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
                        m_errors.add(new String[] { badObjects[badcount],
                                                     eMFrameUtils.getLocalizedString(
                                                        "BaseResources",
                                                        "MoveObject.Failure",
                                                        m_context),
                                                    eMFrameUtils.formatMessage(
                                                        eMFrameUtils.getLocalizedString(
                                                            "BaseResources",
                                                            "MoveObject.NotFound",
                                                            m_context),
                                                        new String[] { badObjects[badcount] }),
                                                    errUrl });
                    }
                }
            }

            // After this block exactly one of oneObject or objEnum is set when objects exist, and
            // the loop below depends on that.
            if (objTargets.getCount() > 0) {
                if (objTargets.isMultiple()) {
                    objEnum = objTargets.getObjectEntryEnumeration();
                } else {
                    oneObject = objTargets.getObjectEntry();
                }
            } else { // no objects
                // missing objects have been added to error table
                breakNext = true;
                err = true;
            }
        }
        catch (SPIException e)
        {
            D.out(e);
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                "MoveObject.Failure", m_context);
            String strBody = eMFrameUtils.formatMessage(
                eMFrameUtils.getLocalizedString("BaseResources",
                "MoveObject.ContainerNotFound", m_context), new String[]{strContext});
            eMFrameUtils.setErrorMessage(e, m_context);
            String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
            m_errors.add(new String[] { strContext, strTitle, strBody, errUrl });
            eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, m_errors);
            return false;
        }
        catch (PluginException je)
        {
           D.out(je);
           return false;
        }
        catch (JDOMException je)
        {
           D.out(je);
           return false;
        }

        // move each object, then generate the results.
        while (true)
        {
            if (breakNext)
            {
                // Overall success needs no recorded error and a true result from the last move.
                if (!err && success)
                {
                    String strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                        "MoveObject.Success", m_context);
                    String strBody = eMFrameUtils.getLocalizedString("BaseResources",
                        "MoveObject.SuccessForObject", m_context);
                    if (createAliasFailed)
                    {
                        strBody = eMFrameUtils.getLocalizedString("BaseResources",
                            "MoveObject.SuccessForObjectAliasErr", m_context);
                    }
                    // The success message is formatted with the moved count and the newline-joined
                    // new names.
                    eMFrameUtils.setMessage("success", strTitle,
                        eMFrameUtils.formatMessage(strBody,
                            new String[] {Integer.toString(totalObjects), displayName}), m_context);

                    D.out("MoveObjectTask::Move Object succeeded");
                    return true;
                }
                else
                {
                    String strTitle = eMFrameUtils.getLocalizedString("BaseResources",
                        "MoveObject.Failure", m_context);
                    String strBody = eMFrameUtils.getLocalizedString("BaseResources",
                        "MoveObject.ErrorForObject", m_context);
                    if (createAliasFailed)
                    {
                        strBody = eMFrameUtils.getLocalizedString("BaseResources",
                            "MoveObject.ErrorForObjectAliasErr", m_context);
                    }

                    // set the view window message.
                    eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle,
                        eMFrameUtils.formatMessage(strBody, new String[] {Integer.toString(totalObjects)}), m_errors);

                    return false;
                }
            }

            // A single target ends the loop after this pass; an enumeration ends once it has no
            // more elements.
            if (oneObject != null)
            {
                thisObj = oneObject.getFullName();
                breakNext = true;
            } else {
                thisObj = ( (ObjectEntry) objEnum.nextElement()).getFullName();
                if (!objEnum.hasMoreElements())
                {
                    breakNext = true;
                }
            }

            // get source object
            srcObjectOE = null;
            try {
                // Each target is looked up again by full name. A failure records a NotFound row
                // and skips to the next target.
                srcObjectOE = namespace.getObjectEntry(thisObj);
            }
            catch (SPIException e) {
                err = true;
                D.out(e);
                eMFrameUtils.setErrorMessage(e, m_context);
                String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
                m_errors.add(new String[] { thisObj,
                                             eMFrameUtils.getLocalizedString(
                                                "BaseResources", "MoveObject.Failure", m_context),
                                            eMFrameUtils.formatMessage(
                                                eMFrameUtils.getLocalizedString(
                                                    "BaseResources", "MoveObject.NotFound", m_context),
                                                new String[] { thisObj }),
                                            errUrl });
                continue;
            }

            try {
                adminns = (AdminNamespace)srcObjectOE.getObjectType().getNamespace();
                cd = adminns.getClassDefinition(srcObjectOE, srcObjectOE.getObjectType().getName());
                // Rejects the move when the source class's definition does not allow the
                // destination's class as a container.
                if (!cd.canBeContainedBy(destOE.getObjectType().getName())) {
                    err = true;
                    m_errors.add(new String[] { thisObj,
                                                eMFrameUtils.getLocalizedString(
                                                    "BaseResources", "MoveObject.Failure", m_context),
                                                eMFrameUtils.formatMessage(
                                                    eMFrameUtils.getLocalizedString(
                                                        "BaseResources", "MoveObject.NotContainment", m_context),
                                                    new String[] { thisObj }),
                                                "" });
                    continue;
                }

                // Container objects are always refused, with the CannotMovePartition message.
                if (srcObjectOE.getObjectType().isContainer()) {
                    err = true;
                    m_errors.add(new String[] { thisObj,
                                                eMFrameUtils.getLocalizedString(
                                                    "BaseResources", "MoveObject.Failure", m_context),
                                                eMFrameUtils.formatMessage(
                                                    eMFrameUtils.getLocalizedString(
                                                        "BaseResources", "MoveObject.CannotMovePartition", m_context),
                                                    new String[] { thisObj }),
                                                "" });
                    continue;
                }

                // check to see if there is a plug-in schema extension here
                // if not Use hardcoded methods
                if(!moveIfRegistered (srcObjectOE, destOE))
                { 
                  success = DirUtils.MoveObject(srcObjectOE, destOE, false);
                }
                else
                {
                  success = true;
                }
                // A false result from DirUtils records a row whose message is just the object
                // name.
                if (!success)
                {
                  err = true;
                  m_errors.add(new String[] { thisObj,
                        eMFrameUtils.getLocalizedString(
                            "BaseResources", "MoveObject.Failure", m_context),
                        thisObj,
                        ""});
                  continue;
                }
            } catch (NamespaceException nse) {
               err = true;
               D.out(nse);
               strException = eMFrameUtils.getExceptionMessage(nse, m_context);
              m_errors.add(new String[] { thisObj,
                      eMFrameUtils.getLocalizedString(
                          "BaseResources", "MoveObject.Failure", m_context),
                      strException,
                      ""});
                continue;
            } catch (SPIException spie) {
                err = true;
                D.out(spie);
                strException = eMFrameUtils.getExceptionMessage(spie, m_context);
                eMFrameUtils.setErrorMessage(spie, m_context);
                String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
                m_errors.add(new String[] { thisObj,
                                             eMFrameUtils.getLocalizedString(
                                                "BaseResources", "MoveObject.Failure", m_context),
                                            strException,
                                            errUrl });
                continue;
            } catch (SnapinVetoException sve) {
                err = true;
                D.out(sve);
                strException = eMFrameUtils.getExceptionMessage(sve, m_context);
              m_errors.add(new String[] { thisObj,
                      eMFrameUtils.getLocalizedString(
                          "BaseResources", "MoveObject.Failure", m_context),
                      strException,
                      ""});
                continue;
            } catch (ClassNotFoundException cn) {
                err = true;
                D.out(cn);
                strException = "Wrong package name is being used in move.xml!!!";
              m_errors.add(new String[] { thisObj,
                    eMFrameUtils.getLocalizedString(
                        "BaseResources", "MoveObject.Failure", m_context),
                    strException,
                    ""});
                continue;
            } 
            catch (PluginException pe)
            {
              err = true;
              D.out(pe);
              // The message shown is the plugin exception's header and body joined by a colon.
              strException = pe.getHeader()+":"+pe.getBody();
              m_errors.add(new String[] { thisObj,
                    eMFrameUtils.getLocalizedString(
                        "BaseResources", "MoveObject.Failure", m_context),
                    strException,
                    ""});
              continue;
            }

            // The new full name is the object's own name, a dot and the destination's full name.
            // For example, "jdoe" moved to "Sales.Acme" gives "jdoe.Sales.Acme".
            String strNewObject = srcObjectOE.getName()+"." + destOE.getFullName();

            // add display name to be seen in the result screen
            totalObjects = totalObjects + 1;
            displayName = buildDisplayName(displayName, strNewObject);
			// History uses the destination's unrooted name, while the alias and display name use
			// the full name.
			m_context.addToHistory( srcObjectOE.getObjectType().getName(), srcObjectOE.getName()+"." + namespace.getUnrootedName( destOE ) );
            // only if creating alias is enabled should we create an alias for this object.
            // The logging is done inside the method createAlias.
            if (null != enableCreateAlias)
            {
                // An alias failure does not set err; it only selects the alias-error wording of
                // the final message.
                if(!createAlias(strNewObject, srcObjectOE, adminns))
                {
                    createAliasFailed = true;
                }
            }
        }   
    }

     /**
      * Joins names with a newline and a space. Starting from doMoveObject's initial "", adding
      * "a.X" then "b.X" gives "a.X\n b.X".
      */
     public String buildDisplayName(String dispName, String objName)
     {
        if (dispName == "")
        {
          dispName = objName;
        } else
        {
          dispName = dispName +"\n "+objName;
        }
        return dispName;
      }

    /*
        * moveIfRegistered finds out if the object type has been registered in move.xml.
        * If a registration exists, the registered class is instantiated, its doMove is called
        * and true is returned.
        */
     public boolean moveIfRegistered (ObjectEntry srcOE, ObjectEntry destOE)
                 throws ClassNotFoundException, PluginException
     {
        String objectClass = srcOE.getObjectType().getName();
        String oeFullName = srcOE.getFullName();
        try
        {
          Document filedoc = GlobalRegistry.getMoveDoc(objectClass);

          if ( filedoc != null)
          {
            // you have found a move plugin for this object
            String moveClass = eMFrameUtils.getClassName(filedoc);

            Move newMove = new Move();
            Class c = Class.forName(moveClass);
            newMove = (Move) c.newInstance();
            newMove.doMove(srcOE, destOE, m_context);
            D.out("This object type is registered in move.xml : "+oeFullName+"("+srcOE.getObjectType().getName()+")");
            return true;
          } else { // this object file is null
              D.out("No registration found for moving the selected object type: "+srcOE.getObjectType().getName());
              return false;
          }

        }  catch (java.lang.InstantiationException e)
          {
            D.out(e);
            return false;
          } catch (java.lang.IllegalAccessException e)
              {
                D.out(e);
                return false;
            }
     }

     /**
      * create an alias for the given object after it has been moved to the new location.
      */
    private boolean createAlias( String newObjectName, ObjectEntry oldOE, AdminNamespace adminns)
    {
        ObjectEntry newOE = null;
        NDSNamespace ns = null;

        try {
            AuthenticationBroker broker = m_context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            ns = (NDSNamespace)treeOE.getNamespace();
            // The access confidence is set to 2 here and set back to 1 on the success path and in
            // each catch block below.
            moveSetAccessConfidence(ns, 2);

            // The moved object is found by its new full name, so the alias value points at the
            // object's new location.
            newOE = ns.getObjectEntry(newObjectName);
            //Create a new Vector with 2 attributes (objectclass and alias name)

            //construct Object Class attribute
            ValueComponent[] aliasNameVals = new ValueComponent[1];
            ValueComponent aliasNameVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent(ALIAS_CLASS_NAME);
            aliasNameVals[0] = aliasNameVal;
            NDSObjectAttribute objClassAttr = new NDSObjectAttribute((NDSAttributeDefinition)
                ns.getAttributeDefinition(newOE, OBJECT_CLASS_ATTR_NAME), aliasNameVals);

            //construct Aliased Object Name attribute
            ValueComponent[] distNameVals = new ValueComponent[1];
            ValueComponent distNameVal = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newOE));
            distNameVals[0] = distNameVal;
            NDSObjectAttribute aliasNameAttr = new NDSObjectAttribute((NDSAttributeDefinition)
                ns.getAttributeDefinition(newOE, ALIAS_ATTR_NAME) ,distNameVals);

            Vector attrNDSOV = new Vector();
            attrNDSOV.addElement(aliasNameAttr);
            attrNDSOV.addElement(objClassAttr);

            //create the alias entry at the old location of the object
            ObjectEntry aliasObjectEntry = ns.createObjectEntry(oldOE.getParent(),oldOE.getName(),ALIAS_CLASS_NAME);
            // adminns is the namespace taken from the source object's type in doMoveObject. It
            // turns the new entry and the two attributes into the object that ns.create writes.
            NSObject aliasObj = adminns.createNSObject(aliasObjectEntry, attrNDSOV);
            ns.create(aliasObj);

            // reset the access confidence
            moveSetAccessConfidence(ns, 1);

            return true;

        } catch (SPIException e) {
            moveSetAccessConfidence(ns, 1);
            D.out(e);
            return false;
        } catch (SnapinVetoException e) {
            moveSetAccessConfidence(ns, 1);
            D.out(e);
            return false;
        } catch (ComponentCreationException e) {
            moveSetAccessConfidence(ns, 1);
            D.out(e);
            return false;
        } catch (NamespaceException e) {
            moveSetAccessConfidence(ns, 1);
            D.out(e);
            return false;
        }
    }

    /*
        * moveSetAccessConfidence will set the access level to Master
        * Set the access level to Master when you do the move/rename operation
        * Reset the access level to Primary after you done the move/rename operation
        *
        */
    public void moveSetAccessConfidence(NDSNamespace ns, int flag)
    {
      try
      {
        ns.setAccessConfidence(flag);
      }
      catch (SPIException e)
      {
        D.out("##### Move Object has set the access level to Master.  you may need to relogin!");
        D.out(e);
      }
      catch (NamespaceException e)
      {
        D.out("##### Move Object has set the access level to Master.  you may need to relogin!");
        D.out(e);
      }
    }
}
