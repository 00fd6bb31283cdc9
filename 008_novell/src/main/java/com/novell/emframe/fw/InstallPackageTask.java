/*
 * Lets an administrator pick plugin packages and install them into an RBS collection. The static
 * shouldRun checks preconditions: the base gadget check, that the broker uses the portal tree, and
 * that RBS is installed. execute keeps the request, context and result map in fields and
 * dispatches on "nextState". showInitialForm lists the packages from RBSUtil.getAllPlugins into
 * FileList entries and keeps that array in installXMLInfo. doInstallPackage reads that same array,
 * so on this instance it depends on the form having been shown first. It then validates the target
 * collection and installs the files of each selected package. It refreshes portal gadgets if
 * anything succeeded and writes a GeneralMsg report.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.eMFrameComponentInstall;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class InstallPackageTask extends Task {

    /**
     * These three fields are overwritten at the start of every execute call so the private helpers
     * can use them without parameters.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    /**
     * Written by showInitialForm and searched by display name in doInstallPackage.
     */
    InstallXMLInfo[] installXMLInfo;

    /**
     * The checks run in order, so when the portal tree is not in use, that message is thrown even
     * if RBS is also missing; each failure message is a localized string.
     */
    public static void shouldRun( HttpServletRequest req, String
sServiceName) throws Exception {
        BaseGadgetInstance.shouldRun( req, sServiceName );
        // check if the RBSServer is deployed properly
        TaskContext context = eMFrameFactory.getTaskContext(req);
        if ( !context.getAuthenticationBroker().isUsingNPSTree() ) {

            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));
        } else if ( !RBSUtil.isRBSInstalled(context)) {

            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.RBSNotInstalled", context));
        }
    }

    public InstallPackageTask() {
        super();
    }

    public boolean execute( TaskContext context, Properties resultStrings) {

        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();

	    String nextState = req.getParameter("nextState");

        // Matching ignores case; any value other than the two known states falls through to the
        // initial form.
        if (nextState.equalsIgnoreCase("initialState")) {
            return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("doInstallPackage")) {
            return doInstallPackage();
        }
        else return showInitialForm(); // for safety, default is to show initial form
    }

    private boolean showInitialForm() {
        // Index i of "FileList.Element.i" matches index i of this array.
        installXMLInfo = RBSUtil.getAllPlugins(context);

        for (int i=0; i<installXMLInfo.length; i++)
            resultStrings.put("FileList.Element."+i, installXMLInfo[i].getDisplayName());

        resultStrings.put("FileList.Count", ""+installXMLInfo.length);

        return true;
    }

    private boolean doInstallPackage() {

        // Set before any validation, so these keys are present even when an error result is
        // returned below.
        resultStrings.put("TaskAfterGenConf", "fw.InstallPackage");
        resultStrings.put("MergeAfterGenConf", "fw.InstallPackage");
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
        String collectionContext = req.getParameter("InstallContext_Name");

		ObjectEntry collectionOE = null;
		// Verify that the user has entered existing collection name
		try{
		   // A name that cannot be resolved raises SPIException, which is logged, turned into the
		   // page error message and ends the task with false.
		   collectionOE = ns.getObjectEntry(treeOE, collectionContext);
		   String objectType = collectionOE.getObjectType().getName();
		   // Exact, case-sensitive class check; any other object type gives the localized
		   // WrongClass message and false.
		   if(!objectType.equals("rbsCollection2")){
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.WrongClass", context));
            return false;
		  }
		}catch(SPIException e){
			D.out(e);
		    eMFrameUtils.setErrorMessage(e, context);
		    return false;
		}

        // cache location context here
        context.addToHistory(collectionOE);

        String selectedItem = req.getParameter("Selected_Item");
        // The selection parameter arrives packed and is split into display names that are compared
        // below.
        String[] selectedItems = eMFrameUtils.unpack(selectedItem, context);

        Vector success = new Vector();
        Vector failure = new Vector();


        // The same index is reused by the later report loops, each of which restarts it at 0.
        int i=0;
        /* if success is 0, give an error message */
        /* if failure is greater than 0, a success message, but tell them which failures */
        Vector fileListV = new Vector();
        String[] fileList = null;

        // A selection that matches no package, or whose package has no files, leaves fileList null
        // and so lands in neither the success nor the failure list.
        for (i=0; i<selectedItems.length; i++) {

            String currentSelected = selectedItems[i];
            // Cleared for each selection so files from the previous package are not installed
            // again.
            fileListV.clear();
            int j=0;
	        while (j<installXMLInfo.length) {
                InstallXMLInfo currentXMLInfo = installXMLInfo[j];
                if (currentXMLInfo.getDisplayName().equalsIgnoreCase(currentSelected)) {
                    File[] files = currentXMLInfo.getFiles();
                    if (files != null) {
                        for (int k = 0; k<files.length; k++) {
                            fileListV.add(files[k].toString());
                        }
                    }
                    // Only the first package whose display name matches, ignoring case, is used.
                    break;
                }
                j++;
            }
            if (fileListV.size() > 0) {
                fileList = new String[fileListV.size()];
                fileListV.copyInto(fileList);
            }
            else fileList = null;
            if (fileList != null) {
                String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
	            // A new installer is built for each package, tied to the tree entry and this
	            // context.
	            eMFrameComponentInstall install = new eMFrameComponentInstall(treeOE, context);
                //We have a different routine for doing the install work
                HttpServletRequest httpServletRequest = context.getRequest();
                PortalSession session =  (PortalSession)httpServletRequest.getSession();

                // The portal connection is taken from the current session, which is cast to
                // PortalSession.
                PortalConnection pc = AuthenticationManager.getConnection(session);
                try {
                    // Any exception counts the package as failed; the exception itself is not kept
                    // or shown.
                    install.installPlugin(collectionContext, fileList, dynamicGroupSearchType, pc);
                    // the install worked if no exception was thrown
                    success.add(selectedItems[i]);
                }
                catch (Exception exc) {
                    failure.add(selectedItems[i]);
                }
            }
        }
	if (success.size() > 0) {
	    // Gadgets are refreshed on the server list only when at least one install worked; a
	    // PortalDirectoryException is logged and does not change the result.
	    String[] serverArray = AdminAPI.getServerArray(req);

	    try {
		ConfigManager.refreshPortalGadgets(serverArray);
	    } catch (PortalDirectoryException pde) {
		Debug.log("InstallPackageTask", pde.toString());
	    }
	}

        // now actually make the report, display it in the generalMsgForm

        if (failure.size() == 0) {
            // This branch also runs when nothing succeeded or failed, and then returns true with
            // an empty name list.
            int size = success.size();
            String[] args = new String[size];
	        for (i=0; i<success.size(); i++) {
                args[i] = (String)success.elementAt(i);
	        }
	        // Names are joined with newlines, e.g. successes "A" and "B" give "A\nB".
	        String strArgs = eMFrameUtils.concatStrings(args, "\n");
	        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE", context));
	        resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_SUCCESS", context));
	        resultStrings.put("GeneralMsg.MsgBodyBoldText", strArgs);
	        return true;
        }
        else {
            int size = failure.size();
            String[] args = new String[size];
            for (i=0; i<failure.size(); i++) {
                args[i] = (String)failure.elementAt(i);
            }
            String strArgs = eMFrameUtils.concatStrings(args, "\n");
            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE", context));
            resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_FAILURE", context));
            resultStrings.put("GeneralMsg.MsgBodyBoldText", strArgs);

            // For a partial result, a second message pair lists the packages that did install.
            if (success.size() > 0) {
                size = success.size();
                String[] argsS = new String[size];
                for (i=0; i<success.size(); i++) {
                    argsS[i] = (String)success.elementAt(i);
                }
                String strArgsS = eMFrameUtils.concatStrings(argsS, "\n");
                resultStrings.put("GeneralMsg.MsgBodyPlainText2", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_SUCCESS", context));
                resultStrings.put("GeneralMsg.MsgBodyBoldText2", strArgsS);
            }
        }
        // Reached only after some failures: false when every attempt failed, true when some
        // succeeded.
        if (success.size() == 0)
            return false;
        else
            return true;
    }

}
