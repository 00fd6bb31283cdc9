/*
 * Publishes one configuration command. Its handler first routes any help request. It accepts only
 * a single parameter with an empty name, and returns the engine's answer to a get call for the
 * eth0 entry. If the parameter shape is wrong or that call does not report success, it returns
 * error code -5.
 */
package com.valrotec.TAPExtensions;

import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.TAPCommandExtensionBase;

public class TAPExtension_Config extends TAPCommandExtensionBase {
	private static final String VENDOR_NAME = "ExampleVendor";

	private static final int CMD_CONFIG                 = 1;

	protected Object[] initCommandNames() {
		return new ExtensionPublishedEntry[]{
		new ExtensionPublishedEntry(CMD_CONFIG, "configuration", 4194309)
		};
	}

	public TAPReturnValue[] invoke(int nCmdIdx, TAPNamedValue[] nvParams, Context ctx) {
	    TAPReturnValue[] rgReturnValues = null;

		String cmd = (String)ctx.get("_Context_Command");
		try {
			m_Help.handleHelp(cmd, "", null, ctx, null);
		}
		catch (HelpRequestException e) {
			ctx.helpRequest(null);
		}

		switch (nCmdIdx) {
		//
		// Choice:  Config
		case CMD_CONFIG:
		    // Input:  configuration
			if (1 == nvParams.length && 0 >= nvParams[0].getName().length()) {
			    // Only the first returned value is checked for success; a null or unsuccessful
			    // result falls through to the -5 collection below.
			    rgReturnValues = getATE().invoke("get", "eth0");
			    if (null != rgReturnValues && rgReturnValues[0].isSuccess())
			        return rgReturnValues;
			}
			return ctx.getReturnValueCollection(-5);

		default:
			return null;
		}
	}

	public TAPReturnValue[] parse(int commandIndex, String commandName, String argStr, Context ctx) {

	    TAPReturnValue[] rgReturn = null;

        // The argument string is ignored: the command is dispatched again through the engine with
        // null parameters, so only the command name matters.
        rgReturn = getATE().invoke(commandName, (TAPNamedValue[])null, ctx);

	    return rgReturn;
	}
}
