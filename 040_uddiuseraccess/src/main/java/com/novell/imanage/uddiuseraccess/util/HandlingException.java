/*
 * Turns outcomes into a title and a plain-text body, stored in the model under GeneralMsg.MsgTitle
 * and GeneralMsg.MsgBodyPlainText, with texts looked up in the UddiUAResources bundle. The
 * exception overload picks its keys by UDDI error number and returns false. The general-error and
 * success overloads return true.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

public class HandlingException {

    public static boolean errorToDisplay (TaskContext context, UDDIException ue, Properties model, GlobalObjectManager gom) {

	String title, msg;
	title = null;
	msg = null;
	int ecode = ue.getUDDIErrorNumber();
	String scode = ue.getUDDIErrorCode();
	System.out.println("errorCode = " + ecode + "\n msg = " + ue.getMessage()); 
	
	// Error numbers 81, 10150, 30110 and unlisted ones append the number to the title, so 81 gives
	// "<server failure title>(81)"; -1 and the two auth-expiry codes do not.
	switch (ecode) {
	case (-1): {
	    title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.General_TITLE", context);
	    msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.General_RESPONSE", context);
			
	    break;
	}
	case (81): {
	    title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.SERVER_FAILURE_TITLE", context) + "(" + Integer.toString(ecode) + ")";
	    msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.SERVER_FAILURE_RESPONSE", context);
	    break;
	}
	case (10110):
	case (10120): {
	    // For the auth-expiry codes the messages are set first, then gom reconnects to get a fresh
	    // token. A reconnect failure is only printed, so the expiry message is still shown; gom
	    // must be non-null for these codes.
	    try {
		title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.AUTH_EXPIRE_TITLE", context);
		msg= eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.AUTH_EXPIRE_RESPONSE", context);
		//If the error is authtoken expired, need to automatically get the auth token again.
		gom.connectToServer();
	    } catch (UDDIException ue2) {
        System.out.println(ue2.getMessage());
	    }
		break;
	}
	case (10150): {
	    title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.AccessDenied_TITLE", context) + "(" + Integer.toString(ecode) + ")";
	    msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.AccessDenied_RESPONSE", context);
	    break;
	}
    case (30110): {
        title = scode + "(" + Integer.toString(ecode) + ")";
        msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.MessageTooLarge_RESPONSE", context);
        break;
    }
		
    // Unlisted codes show the server's error code and number as the title and the exception's own
    // message as the body.
    default: {
        title = scode  + "(" + Integer.toString(ecode) + ")";
        msg = ue.getMessage();
	  }
	}

	model.put("GeneralMsg.MsgTitle",title);
	model.put("GeneralMsg.MsgBodyPlainText",msg);

	return false;
    }

    public static boolean errorToDisplay (TaskContext context,  Properties model){
       
	String title = null;
	String msg = null;
	title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.General_TITLE", context);
	msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.General_RESPONSE", context);
			
	model.put("GeneralMsg.MsgTitle",title);
	model.put("GeneralMsg.MsgBodyPlainText",msg);

	return true;
   }

    public static boolean successToDisplay (TaskContext context,  String succ_title, String succ_msg, Properties model){
       
	String title = null;
	String msg = null;
	title = eMFrameUtils.getLocalizedString("UddiUAResources", succ_title, context);
	msg = eMFrameUtils.getLocalizedString("UddiUAResources", succ_msg, context);

	// Properties rejects null values, so the model is written only when both lookups return text;
	// otherwise any earlier message entries stay as they were.
	if (title != null && msg != null)
	    {
		model.put("GeneralMsg.MsgTitle",title);
		model.put("GeneralMsg.MsgBodyPlainText",msg);
	    }

	return true;
   }

}
