/*
 * Builds the data needed to open Remote Manager for a chosen NCP Server. Calls must go
 * initialState, then check, then launch. check stores the server's qualifying network address in
 * urlString and sets serverSupportsRM. launch reads both fields, so it works only on an instance
 * where check succeeded. Results and error messages reach the page through resultStrings.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * eMFrame Task to create a URL to launch Remote Manager.
 * Requires the context of a Server.
 */
public class LaunchRemoteManagerTask extends Task {
    
    /**
     * Set to true only by a successful check. launch refuses to run while it is false.
     */
    boolean serverSupportsRM = false;
    
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    String strServer;
    /**
     * The Remote Manager address found by check, later handed out by launch.
     */
    String urlString;
    
    public boolean execute(TaskContext context, Properties resultStrings) {
        this.context = context;
        this.resultStrings = resultStrings;
        
        req = context.getHttpServletRequest();
        // Only initialState, check and launch are accepted, compared case-insensitively. Anything
        // else throws.
        String nextState = req.getParameter("nextState");
        
        // show initial form - server picker
        if (nextState.equalsIgnoreCase("initialState")) {
            return showInitialForm();
        }
        
        // NCP Server is selected - check for a portal address
        if (nextState.equalsIgnoreCase("check")) {
            // The server chosen in the single-target picker is kept in strServer for check and its
            // messages.
            strServer = req.getParameter("single");
            return check();
        }
        
        // launch the module
        if (nextState.equalsIgnoreCase("launch")) {
            return launch();
        }
        
        throw new RuntimeException("Task received invalid nextState:" + nextState);
    }
    
    private boolean showInitialForm() {
        
        eMFrameUtils.setupTargetChooser(context, resultStrings, new String[] { "NCP Server" } );
        
        return true;
    }
    
    private boolean check()
    {
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry rootOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)rootOE.getNamespace();
        
        ObjectEntry serverOE = null;
        try
        {
            serverOE = ns.getObjectEntry(rootOE, strServer);
        }
        catch ( SPIException e )
        {
            // A name that cannot be resolved is reported through setErrorMessage, and check
            // returns false.
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
        
        // A non-server object gets a formatted Common.NotAServer message naming strServer.
        if (!DirUtils.isOfType(serverOE.getObjectType(), "NCP Server", true))
        {
            String strFailure = eMFrameUtils.getLocalizedString(
                    "BaseResources", "RemoteManager.Failure", context);
            String strNotAUser = eMFrameUtils.getLocalizedString(
                    "BaseResources", "Common.NotAServer", context);
            
            resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.formatMessage(strNotAUser,
                    new String[] {strServer} ) );
            resultStrings.put( "GeneralMsg.MsgTitle", strFailure );
            return false;
        }
        
        /*
         * Checks:
         *   * does it have a network address in the view?
         *   * does it have an https portal address?
         */
        try
        {
            // Each Network Address value is turned into an address string through
            // NetAddressFacade, in enumeration order.
            ObjectAttribute networkAddressAttrib = ns.getAttribute(serverOE, "Network Address");
            if ( networkAddressAttrib != null )
            {
                urlString = null;
                for (Enumeration valueSet = networkAddressAttrib.getValueComponents();
                	valueSet.hasMoreElements();)
                {
                	NetAddressFacade netAddressFacade = (NetAddressFacade)( (ValueList)
                	    valueSet.nextElement()).createFacade();

                	urlString = netAddressFacade.getAddressString();
                	// The first address containing both portal and https wins. The server is added
                	// to the history and the flag is set.
                	if (urlString != null && (urlString.indexOf("portal") >= 0)
                	         && (urlString.indexOf("https") >= 0))
                    {
                    	context.addToHistory(serverOE);
                        serverSupportsRM = true;
                        // A trailing portal is replaced by _LOGIN_SERVER_. For example, an address
                        // Xportal becomes X_LOGIN_SERVER_. Addresses without that suffix are kept
                        // unchanged.
                        if (urlString.endsWith("portal"))
                        {
                            urlString = urlString.substring(0, urlString.length()
                                - ("portal".length())); // cut off suffix
                            urlString = urlString + "_LOGIN_SERVER_"; // add default
                        }
                        return true;
                    }
                }
            }
        }
        catch ( SPIException spie )
        {
            eMFrameUtils.setErrorMessage(spie, context);
            return false;
        }
        
        // Reached when no address qualifies or the attribute is absent. The failure title and a
        // formatted RemoteManager.NotSupported body name the server.
        String strFailure = eMFrameUtils.getLocalizedString(
                "BaseResources", "RemoteManager.Failure", context);
        String strNotAUser = eMFrameUtils.getLocalizedString(
                "BaseResources", "RemoteManager.NotSupported", context);
        
        resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.formatMessage(strNotAUser,
                new String[] {strServer} ) );
        resultStrings.put( "GeneralMsg.MsgTitle", strFailure );
        return false;
    }
    
    private boolean launch()
    {
        if (!serverSupportsRM)
        {
            throw new RuntimeException("Launch NetWare Remote Manager Task in unexpected state.");
        }
        
        AuthenticationBroker broker = context.getAuthenticationBroker();
        
        resultStrings.put("LaunchRemoteManager.Url", urlString);
        // The first two elements of the broker's identity array are passed as Val1 and Val2, with
        // the tree from the User.tree global variable.
        resultStrings.put("LaunchRemoteManager.Val1", broker.getIdentity()[0]);
        resultStrings.put("LaunchRemoteManager.Val2", broker.getIdentity()[1]);
        resultStrings.put("LaunchRemoteManager.Tree", context.getGlobalVar("User.tree"));
        return true;
    }
}
