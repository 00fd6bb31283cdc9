/*
 * Creates a Role Based Service collection object in the directory from a submitted form. shouldRun
 * rejects the service unless the portal tree is in use and RBSSchemaVerifier reports a valid
 * schema. execute stores the context, result properties and request in fields, then either returns
 * the form or runs doCreateRBSCollection. That method validates the input through
 * RBSUtil.preCheckCreateCollection, creates the object with eMFrameComponentInstall and writes a
 * GeneralMsg title and body. On success it adds the collection, and when it can be resolved the
 * container too, to the context history.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSSchemaVerifier;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

  /**
   * <p>Title:  CreateRBSCollectionTask</p>
   * <p>Description:  This class handles the creation of an Role Based Service
   * Collection object.</p>
   */
  public class CreateRBSCollectionTask extends Task
  {

    /**
     * Assigned at the start of execute and read by doCreateRBSCollection, so they are valid only
     * after execute has run.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;

    /**
     * Checks that the portal tree is in use and the RBS schema is valid.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        // lets the base class do the work:
        BaseGadgetInstance.shouldRun(req, sServiceName);

        // must be using the portal tree
        TaskContext context = eMFrameFactory.getTaskContext (req);
        if (!context.getAuthenticationBroker ().isUsingNPSTree ()) {
          String strMessage =
            eMFrameUtils.getLocalizedString ("FwResources",
            "Configure.NotInPortalTree", context);
          throw (new Exception (strMessage));
        }
        // The verifier checks the schema of the tree entry obtained from the authentication
        // broker.
        RBSSchemaVerifier verifier = new RBSSchemaVerifier((ObjectEntry)context.getAuthenticationBroker ().getAPIObject ("NDSNamespace"));
        if (! verifier.isSchemaValid()) {
          String strMessage = eMFrameUtils.getLocalizedString ("FwResources", "Configure.RBSNotInstalled", context);
          throw (new Exception (strMessage));
        }

    }

    /**
     * @see com.novell.emframe.dev.Task#execute(TaskContext, Properties)
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
      this.context=context;
      this.resultStrings=resultStrings;
      req=context.getHttpServletRequest();
      // A null nextState is handled, because each comparison calls equalsIgnoreCase on the string
      // literal.
      String nextState=req.getParameter("nextState");

      // An unknown or missing nextState shows the form again.
      if ( "initialState".equalsIgnoreCase(nextState) )
      {
        return showInitialForm();
      }
      else if ( "doCreateRBSCollection".equalsIgnoreCase(nextState) )
      {
        return doCreateRBSCollection();
      }
      else
      {
        return showInitialForm();
      }
    }


    /**
     * Returns true without writing anything to resultStrings.
     */
    private boolean showInitialForm()
    {
        return true;
    }

    private boolean doCreateRBSCollection()
    {
        // Read before creation, so the redirect decision at the end uses the setting as it was
        // before this collection existed.
        boolean rbsEnabled  = FwUtils.isRBSEnabled(context);
        // Set before any check, so these follow-up values apply to failure returns as well as to
        // success.
        resultStrings.put("TaskAfterGenConf", "fw.HomePage");
        resultStrings.put("MergeAfterGenConf", "fw.HomePage");
        String collectionName = req.getParameter("Collection_Name");
        String collectionContext = req.getParameter("CollectionContext_Name");

        // Check fields
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");

        // resultStrings is passed in, so any message for a rejected name or context comes from the
        // pre-check itself.
        if (!RBSUtil.preCheckCreateCollection(context, resultStrings, treeOE,
                                              collectionContext, collectionName)) {
            return false;
        }

        try {
            String  versionNumber = null;
            // The value read from the "version" resource is passed to createRBSCollection with the
            // new collection.
            versionNumber = eMFrameUtils.getLocalizedString("version", "version", context);
            eMFrameComponentInstall install = new eMFrameComponentInstall(treeOE, context);
            install.createRBSCollection(collectionContext, collectionName, versionNumber);
        }
        catch (Exception exc) {
            resultStrings.put("GeneralMsg.MsgTitle",
                              eMFrameUtils.getLocalizedString("FwResources",
                                                              "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE",
                                                              context));
            resultStrings.put("GeneralMsg.MsgBody", exc.toString());
            return false;
        }
        resultStrings.put("GeneralMsg.MsgTitle",
                          eMFrameUtils.getLocalizedString("FwResources",
                                                          "eMFrameConsts.CREATE_RBSCOLLECTION_SUCCESS",
                                                          context));
        resultStrings.put("GeneralMsg.MsgBody",
                          eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION",
                                                          context));
        // The history value joins name and context with a dot, so name Coll in context Org gives
        // "Coll.Org".
        context.addToHistory("rbsCollection2",collectionName+"."+collectionContext);
        // Failing to look up the container is ignored, since the collection was already created
        // and reported as a success.
        try {
            NDSNamespace ns = (NDSNamespace)treeOE.getObjectType().getNamespace();
            ObjectEntry containerOE = ns.getObjectEntry(treeOE, collectionContext);
            context.addToHistory(containerOE);
        }
        catch (Exception e) {
            // adding the container to the history is optional
        }

        // When RBS was not enabled, the message links to the configuration page with the install
        // wizard turned off and targets Mainscreen.
        if (!rbsEnabled) {//If RBS is not enabled, point the result to the configuration page
          resultStrings.put("GeneralMsg.Url", "webacc?taskId=dev.Empty&merge=fw.Body&showInstallWizard=false&category=Config");
          resultStrings.put("target","target=Mainscreen");
        }
        return true;
    }

  }
