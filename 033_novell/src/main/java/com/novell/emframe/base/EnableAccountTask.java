/*
 * Re-enables login for one directory user through the same two-step flow as the disable task.
 * execute either shows a chooser for User, Person and Organizational Person, or calls
 * doEnableAccount with the selected object's full name. doEnableAccount resolves and type-checks
 * the object, adds it to the context history and asks setBooleanAttribute to store false in Login
 * Disabled. The title and body messages it builds go back through the shared resultStrings.
 * execute must store req, context and resultStrings before either helper runs.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * eMFrame Task.
 */
public class EnableAccountTask extends Task {	

	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	
    /**
     * A single preselected target in the initialState request goes straight to doEnableAccount.
     * Without one, or when nextState is null and the first test throws and is logged, the chooser
     * is shown. The doEnableAccount state reads eDir$target instead.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
		this.context = context;
		this.resultStrings = resultStrings;
		
		req = context.getHttpServletRequest();
		String nextState = req.getParameter("nextState");
		String targetName = eMFrameUtils.getSingleTarget(req);

		try {
	    	if (nextState.equalsIgnoreCase("initialState")) {
	    		if (targetName != null && targetName.length() > 0) {
		    		TargetObjects objTargets = new TargetObjects(targetName, context);
		    		// The merge and error parameters are set through an I18NServletRequest cast
		    		// only on this direct path. Any exception here is logged and control falls to
		    		// the state checks.
		    		if (objTargets.getCount() > 0) {
						((I18NServletRequest) req).setParameter("merge", "dev.GenConf");
						((I18NServletRequest) req).setParameter("error", "dev.GenFatal");
						return doEnableAccount(objTargets.getObjectEntry().getFullName());
		    		}
	    		}
	    	}
	    	
		} catch ( Exception e ) {
			D.log( e );
		}

    	if ((nextState == null) || (nextState.equalsIgnoreCase("initialState"))) {
        	return showInitialForm();
    	}
    	else if(nextState.equalsIgnoreCase("doEnableAccount"))
    	{    		
    		try {
	    		String targetNames = req.getParameter("eDir$target");
	    		if (targetNames != null) {
	    			TargetObjects objTargets = new TargetObjects(targetNames, context);
	    			if (objTargets.getCount() > 0) {
	    				return doEnableAccount(objTargets.getObjectEntry().getFullName());
	    			}
	    		}
			} catch ( Exception e ) {
				D.log( e );
			}
    	}
    	// Also reached when the doEnableAccount branch finds no target or its lookup throws,
    	// because that branch returns only after TargetObjects finds at least one object.
    	throw new RuntimeException("Task received invalid nextState:" + nextState);
    }
    
    private boolean showInitialForm() {
		
		eMFrameUtils.setupTargetChooser(context, resultStrings, new String[] {"User", "Person", "Organizational Person"});
		
		return true;
	}	
    
    private boolean doEnableAccount(String strUserName) 
    {
		// The name is resolved against the tree root entry the broker stores under NDSNamespace.
		AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
    	ObjectEntry oeUser = null;
    	try{
    		oeUser = namespace.getObjectEntry(treeOE, strUserName);
    	}
    	catch ( SPIException e ) {
			// An unresolved name yields the failure title, Common.UserNotFound and the name in
			// bold, and returns false.
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("BaseResources", "EnableAccount.Failure", context));
	    	resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("BaseResources", "Common.UserNotFound", context));
			resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);
	    	return false;
		}	
		// Non-user types are left unchanged and reported with Common.NotAUser.
		if (DirUtils.isOfType(oeUser.getObjectType(), "User", true)
				|| DirUtils.isOfType(oeUser.getObjectType(), "Person", true)
				|| DirUtils.isOfType(oeUser.getObjectType(), "Organizational Person", true))
		{			
			try {				
				// History is updated before the write. Passing true for bNoAttrEqualsSuccess makes
				// a missing Login Disabled attribute count as nothing to do rather than something
				// to create.
				context.addToHistory(oeUser);
				//Enable
				if (!setBooleanAttribute(oeUser, "Login Disabled", false, true)) {
					// Reached when the value was already false or the attribute is absent. The
					// NotPerformed message is shown and true is still returned.
					resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils
							.getLocalizedString("BaseResources", "EnableAccount.NotPerformedForUser",
									context));
					resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);
					resultStrings
							.put(
									"GeneralMsg.MsgTitle",
									eMFrameUtils
											.getLocalizedString(
													"BaseResources",
													"EnableAccount.NotPerformed",
													context));
					return true;
				}
			}	
			catch ( Exception e ) {
				// Any exception from the write is reported through setErrorMessage and yields
				// false.
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}
			
    		resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("BaseResources", "EnableAccount.Success", context));
			resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("BaseResources", "EnableAccount.SuccessForUser", context));
			resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);
		}
		else {
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("BaseResources", "EnableAccount.Failure", context));
			resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("BaseResources", "Common.NotAUser", context));
			resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);
			return false;
		}
		return true;
    }
    
    /**
     * Sets a single boolean attribute.  Returns true if something was changed.
     * The changes only get sent if there was a difference in the value.
     *
     * @param userOE The ObjectEntry.
     * @param attrName The attribute name to set.
     * @param value The boolean value.
     * @param bNoAttrEqualsSuccess If the attribute is not found, return false
     *        without setting it.
     *
     * @throws NamespaceException an Exception occurred in the Namespace.
     * @throws SPIException an Exception occurred in the Service Provider.
     * @throws SnapinVetoException the change was vetoed.
     * @throws ComponentCreationException the value could not be created.
     */
    boolean setBooleanAttribute(ObjectEntry userOE, String attrName,
    		boolean value, boolean bNoAttrEqualsSuccess) throws NamespaceException,
    			SPIException, SnapinVetoException, ComponentCreationException {

		NDSNamespace ns = (NDSNamespace)userOE.getObjectType().getNamespace();
		boolean changeNeeded = false;

		ObjectAttribute objAttr = null;
		try
		{
			objAttr = ns.getAttribute(userOE, attrName);
		}
		catch ( SPIException ex )
		{
			// A failed read is treated like an attribute absent from the view. Both cases reach
			// the null test below.
			objAttr = null;
		}
		ValueComponent newValue = NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(value));
		
		// If the attribute is not in the current view
		if ( objAttr == null )
		{
			// Unlike the disable task, this test covers both a null attribute and a failed read.
			// With the flag true, neither case writes anything.
			if (bNoAttrEqualsSuccess)
			{
				return false;
			}			
			
			// With the flag false, the attribute is built from its definition with one value, and
			// the write always happens.
			AttributeDefinition attrDef = ns.getAttributeDefinition(userOE, attrName);
			objAttr = new ObjectAttribute(attrDef);
			objAttr.addComponent(newValue);
			changeNeeded = true;
		}
		else
		{
			Enumeration valueSet = objAttr.getValueComponents();
			// Only the first stored value is compared. For example, stored true against new false
			// is replaced and true is returned. Stored false against false sends nothing and
			// returns false.
			if (valueSet.hasMoreElements()) // replace
			{
			   ValueComponent oldValue = (ValueComponent)valueSet.nextElement();
				if (!oldValue.equals( newValue ))
				{
					objAttr.replaceComponent(oldValue, newValue);
					changeNeeded = true;
				}
			}
			else // add
			{
			   objAttr.addComponent(newValue);
				changeNeeded = true;
			}
		}
		
		// setAttribute runs only after a value was added or replaced.
		if (changeNeeded)
			ns.setAttribute(userOE, objAttr);
		return changeNeeded;
	}    
}
