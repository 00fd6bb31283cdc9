/*
 * Publishes login commands that report the current session's user name and rights. Each getter
 * looks up the session through AppClientSessionManager.getSessionCreateIfNeeded with the request's
 * SID and client address, so the combined "login" command does that lookup twice. Rights go to a
 * browser context as the raw number and to other contexts as a comma-separated list of role
 * labels.
 */
package com.valrotec.TAPStatsExtensions;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.TAPStatsExtensionBase;

public class TAPStats_Login extends TAPStatsExtensionBase implements BaseConstants {

    private static final int CMD_LOGIN = 1;
	private static final int CMD_LOGIN_USER = 2;
	private static final int CMD_LOGIN_RIGHTS = 3;

    // public constructor
    public TAPStats_Login () {
        super();
    }

	public void loadStatsExtension() {
    }

   protected Object[] initContexts() {
      return new ExtensionPublishedEntry[] {
         new ExtensionPublishedEntry( CMD_LOGIN, "login" ),
         new ExtensionPublishedEntry( CMD_LOGIN_USER, "login user" ),
         new ExtensionPublishedEntry( CMD_LOGIN_RIGHTS, "login rights" ),
         };
   }
        
	/**
	 * Unknown indices return the collection built with -4 and the index's context; known indices
	 * return whatever the getters collected.
	 */
	public TAPReturnValue[] commandStats ( int index, TAPNamedValue [] parms, int contextFlags, Context context ) {

		switch (index) {
			case CMD_LOGIN:
                getLoginUserValue(context);
                getLoginRightsValue(context);
				break;

			case CMD_LOGIN_USER:
                getLoginUserValue(context);
				break;

            case CMD_LOGIN_RIGHTS:
                getLoginRightsValue(context);
                break;

			default:
				return( context.getReturnValueCollection( -4, getContextFromIndex(index) ) );
		}

		return( context.getReturnValueCollection() );
	}

    // return returnTypeHandler for the login user
   	private void getLoginUserValue(Context context)
	{
        context.collectReturnValue (1, AppClientSessionManager.getSessionCreateIfNeeded(context.getSID(), context.getClientAddress()).getUsername(), "login user", false );
	}

	// return returnTypeHandler for the login rights
	private void getLoginRightsValue(Context context)
	{
        int login_rights = AppClientSessionManager.getSessionCreateIfNeeded(context.getSID(), context.getClientAddress()).getRights();
		if(context.isBrowserContext()) {
            context.collectReturnValue (1, login_rights, "login rights", false );
        } else {
            // convert to a string
            StringBuffer labelList = new StringBuffer();
            // Bits are tested in the order 1, 2, 8, 4, and labels follow that order: rights 6
            // gives "Admin Read-write, User Read-write", rights 10 gives "Admin Read-write,
            // Supervisor", and 0 gives an empty string. Bits other than these four add no label.
            if((login_rights & 1) == 1) {
                labelList.append("Admin Read-only");
            }
            if((login_rights & 2) == 2) {
                // The separator is added only when a label is already present, so the list never
                // starts with a comma.
                if(labelList.length() > 0 ) labelList.append(", ");
                labelList.append("Admin Read-write");
            }
            if((login_rights & 8) == 8) {
                if(labelList.length() > 0 ) labelList.append(", ");
                labelList.append("Supervisor");
            }
            if((login_rights & 4) == 4) {
                if(labelList.length() > 0 ) labelList.append(", ");
                labelList.append("User Read-write");
            }
            context.collectReturnValue (1, labelList.toString(), "login rights", false );
        }
	}
}
