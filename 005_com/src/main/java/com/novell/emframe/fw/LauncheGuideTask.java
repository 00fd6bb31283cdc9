/*
 * Looks up the eGuide address and the signed-in user's names and returns them through
 * resultStrings. The user's identity comes from the NDS namespace object that the authentication
 * broker supplies, and is mapped to an LDAP name. The URL comes from the configured eGuide
 * location. If that setting is missing or equals EMFRAME_SERVER, the default location is used
 * instead. In that fallback case the code looks for an eGuide directory next to the web
 * application home; if none exists, it posts an error message and returns false.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.File;
import java.util.Properties;

/**
 * Launches eGuide
 **/   
public class LauncheGuideTask extends Task
{
    private static final long serialVersionUID = 1L;

    public boolean execute( TaskContext context, Properties resultStrings )
    {
        try
        {
	    // get the authenticated user through the NDSNamespace API object
	    AuthenticationBroker broker = context.getAuthenticationBroker();
	    // The broker's NDSNamespace API object is an ObjectEntry for the tree, and its namespace
	    // tells who is authenticated against that tree.
	    ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
	    NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
	    ObjectEntry loggedInUser = namespace.getAuthenticatedIdentity(treeOE);

            // get ldap name
            String[] identity = context.getAuthenticationBroker().getIdentity();
	    String ldapDN = context.getDirUtils().getMappingObject().NDSNameToLDAPName(loggedInUser);

	    // get configured url
	    String url = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.eGuide.location");

	    // fall back to the default eGuide location
	    if( url == null || url.equals("EMFRAME_SERVER") )
	    {
	        url = FwUtils.getDefaulteGuideLocation(context);

                // if eGuide is not installed, post an error message
	        String webappHome = SystemConfig.getSystemConfig(context).getSetting("WebApp.Home.path");
	        if( webappHome.endsWith("eMFrame" ) )
	        {
		    // This removes the seven characters of "eMFrame", so a home of /srv/webapps/eMFrame
		    // becomes /srv/webapps/, the parent folder where an eGuide directory is looked for.
		    webappHome = webappHome.substring( 0, webappHome.length() - 7 );

		    // check for eGuide directory 
		    File eGuideDir = new File( webappHome );
		    eGuideDir = new File( eGuideDir, "/eGuide" );
		    if( !eGuideDir.exists() )
		    {
	                String errTitle = eMFrameUtils.getLocalizedString("FwResources", "LauncheGuide.eGuideNotInstalledHeader",context);
	                String errBody  = eMFrameUtils.getLocalizedString("FwResources", "LauncheGuide.eGuideNotInstalledBody",context);
	                eMFrameUtils.setMessage("error",errTitle,errBody,context);

			// failed
			return false;
	          }
	    }

	}

	// return result value strings
	resultStrings.put("LauncheGuide.Url",url);
	resultStrings.put("LauncheGuide.Value1",ldapDN);
	// Value2 is the second entry of the broker's identity array, which is separate from the LDAP
	// name placed in Value1.
	resultStrings.put("LauncheGuide.Value2",identity[1]);
        }
        catch (Exception e)
        {
            // Any failure in the lookups above ends here: the exception becomes the page's error
            // message and the task reports false.
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
        // success
	return true;
    }
}
