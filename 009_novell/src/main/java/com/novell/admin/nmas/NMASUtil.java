package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.security.japi.nmas.LoginSequence;
import com.novell.security.japi.nmas.NMASDSUtil;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility methods for certain common functions.
 */
public final class NMASUtil 
{

	/**
	 * This method gets the localized error strings for an error message title and 
	 * the actual error message, and formats the error message for messages that 
	 * use formatted parameters using <code>java.text.MessageFormat</code>.
	 * @param titleStringId the error message title string
	 * @param errorStringId the actual error message
	 * @param args an array of Java objects that correspond to the placeholders in 
	 *             formatted messages.  Primitive datatypes must be converted to their 
	 *             object equivalents first so the object can be translated.
	 * @param context a TaskContext object that allows access to objects such as 
	 *                <code>HttpServletRequest</code> or to a messaging interface.
	 */
	static void setFormattedErrorMsg(String titleStringId, String errorStringId,
                         Object[] args, TaskContext context) {

        // The args fill the placeholders of the localized pattern, e.g. "{0} failed" with
        // {"Login"} gives "Login failed".
        String formattedMsg = null;
        MessageFormat baseMsg = null;

        baseMsg = new MessageFormat(eMFrameUtils.getLocalizedString("NMASResources", errorStringId, context));
        formattedMsg = new String(baseMsg.format(args));

        eMFrameUtils.setMessage("error",
            eMFrameUtils.getLocalizedString("NMASResources", titleStringId, context),
        	formattedMsg, context);
    }
	
	/** 
	 * Verifies string is not null or empty.
	 * @param s is a String to check
	 * @return returns true if string exists. 
	 */
	public static boolean hasString(String s) 
	{
		// The length check is left out when s is null, so null gives false and never throws.
		return null != s && 0 < s.length();
	}

	/**
	 * Gets the Login Sequence attribute values from the login policy object of the tree.
	 * @param context a TaskContext object that allows access to objects such as 
	 *                <code>HttpServletRequest</code> or to a messaging interface.
	 * @param objectOE an object entry for a particular NDS object (user object).
	 * @param ns an NDS namespace instance
	 * @return returns a vector of LoginSequence objects that contain the same info as the 
	 *         sequence attribute of the login policy.
	 * @throws <code>SPIException</code>
	 */
	public static Vector getLoginSequences(TaskContext context, ObjectEntry objectOE, NDSNamespace ns) throws SPIException
	{
		Vector vLoginSequenceObjs = new Vector();
		// The return value is discarded.
		objectOE.getRoot();
		try {
			// Get Login Methods
			AuthenticationBroker broker = context.getAuthenticationBroker();

			// Starts the lookup from the tree root for the logged-in session, not from objectOE.
			ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
			ObjectEntry securityOE = ns.getObjectEntry(treeOE, "Security");
			
			ObjectEntry loginPolicyOE = NMASDSUtil.getLoginPolicyObject(ns, securityOE);

			// A tree with no login policy gives an empty vector, not an error.
			if (loginPolicyOE == null) {
				return vLoginSequenceObjs;
			}
			
			NSObject loginPolicyNDSObject = ns.getDetails(loginPolicyOE);
			
			NDSObjectAttribute loginSequenceAttrib =
				(NDSObjectAttribute)loginPolicyNDSObject.getAttribute("SAS:Login Sequence");

			if (loginSequenceAttrib != null) {
				Enumeration comp = loginSequenceAttrib.getValueComponents();
				while(comp.hasMoreElements())
				{
					// Each value component is turned into a string and parsed into its own
					// LoginSequence, in enumeration order.
					LoginSequence loginSequence = new LoginSequence(comp.nextElement().toString());
					vLoginSequenceObjs.addElement(loginSequence);
				}
				return vLoginSequenceObjs;
			}
			else return vLoginSequenceObjs;
			
		} catch (SPIException e) {
			throw (e);
		}
	}

	/**
	 * Gets a list of HTTP parameter values from the client side html and returns the values in a vector.
	 * @param paramName the Http parameter name to iterate through
	 * @param httpSrvReq the HTTP servlet request object
	 * @return returns a vector of String values that represent the values of the http parameter that 
	 *         was specified.
	 * @throws Exception
	 */
	public static Vector getNumberedHttpParam(String paramName, HttpServletRequest httpSrvReq) throws Exception
	{
		Vector values = new Vector();
		// The client sends "name.count" plus "name.0" to "name.(count-1)"; for example count 2
		// reads name.0 and name.1.
		String strCount = httpSrvReq.getParameter(paramName + ".count");
		if (strCount != null) {
			// A count that is not numeric throws NumberFormatException; a count of zero or less
			// gives an empty vector.
			int count = new Integer(strCount).intValue();
			for (int i = 0; i < count; i++) {
				String param = httpSrvReq.getParameter(paramName + "." + i);
				if (param == null) {
					// The message is a resource key, not display text; one missing index fails the
					// whole read.
					throw new Exception("NMAS.ErrMsg.MissingParam");
				}
				values.addElement(param);
			}
		}
		else {
			throw new Exception("NMAS.ErrMsg.MissingParam");
		}
		return values;
	}

}
