/*
 * Runs a two-step web task that installs plug-in packages into a chosen collection object in the
 * directory tree. execute reads the request's nextState parameter. The initial state, and any
 * value it does not recognize, lists the available plug-ins by display name in resultStrings;
 * "doInstallPackage" installs the entries the user picked. Both steps use the installXMLInfo
 * field, which only showInitialForm fills, so the install step relies on the listing step having
 * run first on this same instance. Results go back to the page through resultStrings keys, and the
 * boolean return reports whether anything succeeded.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class InstallPackageTask extends Task
{

    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    /**
     * Plug-in descriptions loaded by showInitialForm; position i matches the FileList.Element.i
     * key, and display names are matched against the user's selections during install.
     */
    InstallXMLInfo [] installXMLInfo;

    public static void shouldRun( HttpServletRequest req, String sServiceName ) throws Exception
    {
        //Call the task that does a global verification of required attributes and classes
        FwUtils.verifyRbsInstalled( req, sServiceName );
    }

    public boolean execute( TaskContext context, Properties resultStrings )
    {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();

        // The request is expected to carry nextState; the comparisons below ignore case.
        String nextState = req.getParameter( "nextState" );

        if ( nextState.equalsIgnoreCase( "initialState" ) )
        {
            return showInitialForm();
        }
        else if ( nextState.equalsIgnoreCase( "doInstallPackage" ) )
        {
            return doInstallPackage();
        }

        return showInitialForm();
    }

    private boolean showInitialForm()
    {
    	// Obtain installXMLInfo ARRAY from RBSUtil and send to client as arrays in resultStrings.
        try
        {
            // Reads every plug-in description from the tree's admin namespace; any failure is
            // logged and the task returns false with no list.
            installXMLInfo = RBSUtil.getAllPlugins(context, RBSUtil.getTreeOE(context).getAdminNamespace());
        }
        catch (Exception e)
        {
            D.log(e);
            return false;
        }
        // A null result becomes an empty array, so the page gets FileList.Count "0" instead of no
        // count.
        if (installXMLInfo == null)
            installXMLInfo = new InstallXMLInfo[0];
        for (int i = 0; i < installXMLInfo.length; i++)
        {
            resultStrings.put("FileList.Element." + i, installXMLInfo[i].getDisplayName());
        }
        // With three plug-ins this writes FileList.Element.0 to FileList.Element.2 and
        // FileList.Count "3".
        resultStrings.put("FileList.Count", "" + installXMLInfo.length);
        return true;
    }

    private boolean doInstallPackage()
    {
        //AUTOGEN SPECIFIC CODE
        resultStrings.put("TaskAfterGenConf", "fw.InstallPackage");
        resultStrings.put("MergeAfterGenConf", "fw.InstallPackage");
        //END AUTOGEN SPECIFIC CODE

        AuthenticationBroker broker = context.getAuthenticationBroker();
        // The broker supplies the tree entry under the key "NDSNamespace"; its namespace resolves
        // the typed context name.
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

        String collectionContext = req.getParameter("InstallContext_Name");
        ObjectEntry collectionOE = null;
        try
        {
            collectionOE = ns.getObjectEntry(treeOE, collectionContext);
            String objectType = collectionOE.getObjectType().getName();
            // Only rbsCollection2 objects may receive packages; any other class yields a localized
            // error and stops before anything is installed.
            if (! objectType.equals("rbsCollection2"))
            {
                resultStrings.put("GeneralMsg.MsgTitle",
                               eMFrameUtils.getLocalizedString("FwResources", "Error", context));
                resultStrings.put("GeneralMsg.MsgBody",
                               eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.WrongClass", context));
                return false;
            }
        }
        catch (SPIException e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }

        // Recorded in the history only after the class check passes.
        context.addToHistory(collectionOE);

        //Retrieve the selected directories
        String selectedItem = req.getParameter("Selected_Item");
        // Selected_Item carries the chosen display names packed into one string; unpack splits
        // them back into an array.
        String [] selectedItems = eMFrameUtils.unpack(selectedItem, context);

        //If there were directories selected for installation then install them
        eMFrameComponentInstall install = null;
        String [] fileList = null;
        String dynamicGroupSearchType = null;
        Vector success = new Vector();
        Vector failure = new Vector();
        Vector fileListV = new Vector();

        for (int i = 0; i < selectedItems.length; i++)
        {
        	String currentSelected = selectedItems[i];
            int j=0;

            // Only the files of the current selection are installed
            fileListV.clear();

        	// The first plug-in whose display name matches ignoring case supplies the files, and
        	// the break ends the scan, so later duplicates are ignored.
        	for (j=0;j < installXMLInfo.length; j++)
        	{
            	InstallXMLInfo currentXMLInfo = installXMLInfo[j];

            	if(currentXMLInfo.getDisplayName().equalsIgnoreCase(currentSelected))
            	{
            		File [] files = currentXMLInfo.getFiles();

            		if(files != null)
            		{
            			for (int k=0;k < files.length; k++)
            			{
            				fileListV.add(files[k].toString());
            			}
            		}
            		break;
            	}
        	}

    	   	// Reset for each selection, so a name with no match or no files never reuses the
    	   	// previous item's list; such names go into neither success nor failure.
    	   	fileList = null;

        	if(fileListV.size() > 0)
        	{
        		fileList = new String[fileListV.size()];
        		fileListV.copyInto(fileList);
        	}

            if (fileList != null)
            {
                // A new installer is built for each selection, using the tree entry and the
                // current dynamic-group search type.
                dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
                install = new eMFrameComponentInstall(treeOE, context);
                try
                {
                    // A selection counts as installed only if installPlugin returns without
                    // throwing; any exception is caught and the name goes into failure, so the
                    // loop continues with the remaining selections.
                    install.installPlugin(collectionContext, fileList, null, dynamicGroupSearchType);
                    //if no exception is thrown then it is installed properly
                    success.add(selectedItems[i]);
                }
                catch (Exception exc)
                {
                    failure.add(selectedItems[i]);
                }
            }
        }

        //construct a response for all successfully installed modules
        if (failure.size() == 0)
        {
            String [] args = new String[success.size()];
            for (int i = 0; i < success.size(); i++)
            {
                args[i] = (String)success.elementAt(i);
            }
            String strArgs = eMFrameUtils.concatStrings(args, "\n");
            resultStrings.put("GeneralMsg.MsgTitle",
                            eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE", context));
            resultStrings.put("GeneralMsg.MsgBodyPlainText",
                            eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_SUCCESS", context));
            resultStrings.put("GeneralMsg.MsgBodyBoldText", strArgs);

            return true;
        }
        else
        {
            String [] args = new String[failure.size()];
            for (int i = 0; i < failure.size(); i++)
            {
                args[i] = (String)failure.elementAt(i);
            }

            String strArgs = eMFrameUtils.concatStrings(args, "\n");
            resultStrings.put("GeneralMsg.MsgTitle",
                            eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE", context));
            resultStrings.put("GeneralMsg.MsgBodyPlainText",
                            eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_FAILURE", context));
            resultStrings.put("GeneralMsg.MsgBodyBoldText", strArgs);

            // The second message block appears only on partial success, so the page can show both
            // lists at once.
            if (success.size() > 0)
            {
                String [] argsS = new String[success.size()];
                for (int i = 0; i < success.size(); i++)
                {
                    argsS[i] = (String)success.elementAt(i);
                }

                String strArgsS = eMFrameUtils.concatStrings(argsS, "\n");

                resultStrings.put("GeneralMsg.MsgBodyPlainText2",
                                eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_SUCCESS", context));
                resultStrings.put("GeneralMsg.MsgBodyBoldText2", strArgsS);
            }

            // False only when every attempted install failed; any success makes the task report
            // true.
            if (success.size() == 0)
            {
                return false;  // all failures
            }
            else
            {
                return true;  //partial successes plus failures
            }
        }
    }

}
