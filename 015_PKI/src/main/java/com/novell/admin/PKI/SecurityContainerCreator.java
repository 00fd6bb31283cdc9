package com.novell.admin.PKI;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates the Security container.
 */
public final class SecurityContainerCreator extends Task
{
	
    public boolean execute( TaskContext context, Properties resultStrings )
	{
		// The new container is created directly under the tree root entry returned by the broker.
		AuthenticationBroker broker = context.getAuthenticationBroker();

		ObjectEntry parentOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");

		//gen new createobject
		SimpleObjectCreator c = new SimpleObjectCreator(parentOE);
           //set strings and defaults
		final String DN_ATTR = "CN";
        final String REF_ATTR = "SAS:Security DN";	//reference attribute on the parent
        final String OBJ_CLASS = "SAS:Security";
        String suggestedName = "Security";
        
        // The name is fixed as "Security", limited to 64 characters, and only one may exist under
        // the parent.
        boolean canEdit = false;  //can the user change the name of the object
        int maxLen = 64;		//max len of object

		// this bool make this a singleton
        boolean singleton = true;	// only 1 of these in existence.

        // force unrepeatable
        repeatable = false;

        // then call
        boolean result =  c.create( context, OBJ_CLASS, DN_ATTR,
                                    REF_ATTR, suggestedName,
                                    canEdit, maxLen, singleton );

        //if this is successful, just return info message
        if (result)
        {
            HttpServletRequest req =  (HttpServletRequest)context.getHttpServletRequest ();
            // Setup the messages

            ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");

            // Set up the success title
            String strSuccess = eMFrameUtils.getLocalizedString(
                "BaseResources", "CreateObject.Success", context);

            String strSuccessForObject = eMFrameUtils.getLocalizedString(
                "BaseResources", "CreateObject.SuccessForObject", context);


            // Convert the object class id to a display name
            DirUtils dirUtils = context.getDirUtils();

            // Get the display name of the objects
            String objectTypeDisplayName = dirUtils.getObjectTypeDisplayName(
                        OBJ_CLASS, context );

            //set the title
            resultStrings.put("GeneralMsg.MsgTitle",
                eMFrameUtils.formatMessage(strSuccess,
                    new String[]{ objectTypeDisplayName } ));

            //set the message
            String name = "Security"
                    + treeOE.getFullName();
            // The display name is lowered using the browser locale so it reads well inside the
            // message sentence.
            String s = objectTypeDisplayName.toLowerCase(
                        context.getBrowserLocale().getLocale() );

            String body = eMFrameUtils.formatMessage( strSuccessForObject,
                        new String[]{ s, name } );
            resultStrings.put("GeneralMsg.MsgBody", body);

            // set the "next" merge
            ((I18NServletRequest)req).setParameter("merge", "dev.GenConf");

            resultStrings.put( "GeneralMsg.ShowModifyObject", "false");
            return true;
        }
		// True is returned even when creation fails; the creator has already set the error message
		// for the page.
		return true;
    } // execute

}  // end class SecurityContainerCreator
