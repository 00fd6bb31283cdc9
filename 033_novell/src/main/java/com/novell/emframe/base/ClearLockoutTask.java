/*
 * Clears the intruder lockout on a User object by setting its Locked By Intruder flag to false and
 * its Login Intruder Attempts counter to 0. execute first tries a shortcut: in the initial state,
 * when a single target is already named, it clears that target at once. Otherwise the initial
 * state shows a target chooser limited to User objects, and the doClearLockout state reads its
 * targets from the eDir$target parameter. doClearLockout looks the user up in the tree namespace,
 * checks its type and reports the outcome through GeneralMsg keys in the result properties. Two
 * helpers compare an attribute's first value with the wanted one and write only when they differ.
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

public class ClearLockoutTask extends Task
{
    /**
     * These three fields are set at the start of each execute call and shared with showInitialForm
     * and doClearLockout.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;


    public boolean execute(TaskContext ctx, Properties strings)
    {
        context = ctx;
        resultStrings = strings;
        req = ctx.getHttpServletRequest();

        // get the current task state
        String nextState = req.getParameter("nextState");
        String targetName = eMFrameUtils.getSingleTarget(req);

        try
        {
            // Shortcut: when the initial state already carries a non-empty target name, the
            // chooser page is skipped.
            if (nextState.equalsIgnoreCase("initialState")
                    && targetName != null
                    && targetName.length() > 0)
            {
                TargetObjects objTargets = new TargetObjects(targetName, ctx);
                // The merge and error parameters are set before the clear, so its result shows on
                // dev.GenConf, with dev.GenFatal as the error page.
                if (objTargets.getCount() > 0)
                {
                    ((I18NServletRequest)req).setParameter("merge", "dev.GenConf");
                    ((I18NServletRequest)req).setParameter("error", "dev.GenFatal");
                    return doClearLockout(objTargets.getObjectEntry().getFullName());
                }
            }
        }
        catch (Exception e)
        {
            // A failure in the shortcut is only logged; control falls through to the normal state
            // handling, which shows the chooser.
            D.log(e);
        }

        if (nextState.equalsIgnoreCase("initialState"))
        {
            return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("doClearLockout"))
        {
            try
            {
                // get target objects
                String targetNames = req.getParameter("eDir$target");
                // A missing eDir$target parameter leads to the RuntimeException below.
                if (targetNames != null)
                {
                    TargetObjects objTargets = new TargetObjects(targetNames, ctx);
                    if (objTargets.getCount() > 0)
                    {
                        return doClearLockout(objTargets.getObjectEntry().getFullName());
                    }
                }
            }
            catch (Exception e)
            {
                // Exceptions are logged, and the request then ends in the invalid-state
                // RuntimeException below.
                D.log(e);
            }
        }

        // if we get here then something is wrong - invalid state or incorrect target
        throw new RuntimeException("Task received invalid nextState:" + nextState);
    }


    /**
     * Sets up the target chooser so that only User objects can be picked, and returns true.
     */
    private boolean showInitialForm()
    {
        eMFrameUtils.setupTargetChooser(new String[] {"User"}, context);

        return true;
    }


    /**
     * Use this to clear an intruder lockout on a User.
     */
    private boolean doClearLockout(String strUserName)
    {
        // get the tree namespace from the broker
        AuthenticationBroker broker = context.getAuthenticationBroker();
        // The namespace comes from the tree entry that the broker holds under NDSNamespace.
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

        // get user object
        ObjectEntry oeUser = null;

        try
        {
            // If the lookup fails, the result reports user not found, with the name in bold, and
            // the method returns false.
            oeUser = namespace.getObjectEntry(treeOE, strUserName);
        }
        catch (SPIException e)
        {
            // can't get user object
            // give error message
            resultStrings.put("GeneralMsg.MsgTitle",
                eMFrameUtils.getLocalizedString("BaseResources",
                                                "ClearLockout.Failure",
                                                context));
            resultStrings.put("GeneralMsg.MsgBodyPlainText",
                eMFrameUtils.getLocalizedString("BaseResources",
                                                "Common.UserNotFound",
                                                context));
            resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);

            return false;
        }

        // An entry that is not of type User gets the NotAUser message and returns false without
        // any write.
        if (!DirUtils.isOfType(oeUser.getObjectType(), "User", true))
        {
            // not a user object
            // give error message
            resultStrings.put("GeneralMsg.MsgTitle",
                eMFrameUtils.getLocalizedString("BaseResources",
                                                "ClearLockout.Failure",
                                                context));
            resultStrings.put("GeneralMsg.MsgBodyPlainText",
                eMFrameUtils.getLocalizedString("BaseResources",
                                                "Common.NotAUser",
                                                context));
            resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);

            return false;
        }

        // The user is added to the history before any attribute is changed. setBooleanAttribute is
        // told that a missing attribute counts as success, so a missing flag, or one already
        // false, returns false, and the user is reported as not locked.
        try
        {
            // add user's OE to transaction history
            context.addToHistory(oeUser);

            // clear the intruder lock flag
            if (!setBooleanAttribute(oeUser,
                "Locked By Intruder",
                false,
                true))
            {
                // user was not locked in the first place
                // inform the user
                resultStrings.put("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("BaseResources",
                                                    "ClearLockout.NotPerformed",
                                                    context));
                resultStrings.put("GeneralMsg.MsgBodyPlainText",
                    eMFrameUtils.getLocalizedString("BaseResources",
                                                    "ClearLockout.NotPerformedForUser",
                                                    context));
                resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);
                return true;
            }

            // The attempt counter is reset only after the flag has actually changed, and its
            // return value is ignored.
            setCounterAttribute(oeUser, "Login Intruder Attempts", 0, true);
        }
        catch (Exception e)
        {
            // Any exception becomes the error message and returns false; if the flag write
            // succeeded before the counter failed, the flag stays cleared.
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }

        // report success
        resultStrings.put("GeneralMsg.MsgTitle",
            eMFrameUtils.getLocalizedString("BaseResources",
                                            "ClearLockout.Success",
                                            context));
        resultStrings.put("GeneralMsg.MsgBodyPlainText",
            eMFrameUtils.getLocalizedString("BaseResources",
                                            "ClearLockout.SuccessForUser",
                                            context));
        resultStrings.put("GeneralMsg.MsgBodyBoldText", strUserName);

        return true;
    }


    /**
     * Makes the attribute's first value equal to value and writes only if that changes something,
     * returning true when a write happens. A read that throws SPIException is treated as no
     * attribute. With bNoAttrEqualsSuccess true, a missing attribute returns false with nothing
     * written; with it false, a new attribute holding the value is created and written. For
     * example, a stored 5 with value 0 is replaced, written and returns true, while a stored 0
     * returns false.
     */
    boolean setCounterAttribute(ObjectEntry userOE,
        String attrName,
        int value,
        boolean bNoAttrEqualsSuccess)
           throws NamespaceException,
                  SPIException,
                  SnapinVetoException,
                  ComponentCreationException
    {
        NDSNamespace ns = (NDSNamespace)userOE.getObjectType().getNamespace();

        boolean changeNeeded = false;

        ObjectAttribute objAttr = null;

        try
        {
            objAttr = ns.getAttribute(userOE, attrName);
        }
        catch (SPIException ex)
        {
            objAttr = null;
        }

        // The new value is built in counter syntax so that equals can compare it with the stored
        // component.
        ValueComponent newValue = NDSSyntax.SYN_COUNTER.createValueComponent(new Integer(value));

        if (objAttr == null)
        {
            if (bNoAttrEqualsSuccess)
            {
                // no attribute: nothing to change
                return false;
            }

            // attr = null means no attr value
            // so we just push a new value
            AttributeDefinition attrDef = ns.getAttributeDefinition(userOE, attrName);
            objAttr = new ObjectAttribute(attrDef);
            objAttr.addComponent(newValue);
            changeNeeded = true;
        }
        else
        {
            // attribute exists; gotta see if we're changing anything
            Enumeration valueSet = objAttr.getValueComponents();

            // Only the first stored value is compared and replaced; any further values stay in the
            // attribute unchanged.
            if (valueSet.hasMoreElements())
            {
                // ok, there's a key value here, but see if it's the same
                ValueComponent oldValue = (ValueComponent)valueSet.nextElement();

                if (!oldValue.equals(newValue))
                {
                    // seems we need to pull the old replace with new
                    objAttr.replaceComponent(oldValue, newValue);
                    changeNeeded = true;
                }
            }
            else
            {
                // active and no values = change needed
                objAttr.addComponent(newValue);
                changeNeeded = true;
            }
        }

        if (changeNeeded)
        {
            // setAttribute writes the whole modified attribute back to the user entry.
            ns.setAttribute(userOE, objAttr);
        }

        // true if a change was written
        return changeNeeded;
    }


    /**
     * Follows the same compare-then-write rule as setCounterAttribute, but builds the value in
     * boolean syntax. For the lockout flag, a stored true with value false is replaced, written
     * and returns true.
     */
    boolean setBooleanAttribute(ObjectEntry userOE,
        String attrName,
        boolean value,
        boolean bNoAttrEqualsSuccess)
           throws NamespaceException,
                  SPIException,
                  SnapinVetoException,
                  ComponentCreationException
    {
        NDSNamespace ns = (NDSNamespace)userOE.getObjectType().getNamespace();

        boolean changeNeeded = false;

        ObjectAttribute objAttr = null;

        try
        {
            objAttr = ns.getAttribute(userOE, attrName);
        }
        catch (SPIException ex)
        {
            objAttr = null;
        }

        ValueComponent newValue = NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(value));

        if (objAttr == null)
        {
            if (bNoAttrEqualsSuccess)
            {
                // no attribute: nothing to change
                return false;
            }

            // attr = null means no attr value
            // so we just push a new value
            AttributeDefinition attrDef = ns.getAttributeDefinition(userOE, attrName);
            objAttr = new ObjectAttribute(attrDef);
            objAttr.addComponent(newValue);
            changeNeeded = true;
        }
        else
        {
            // attribute exists; gotta see if we're changing anything
            Enumeration valueSet = objAttr.getValueComponents();

            if (valueSet.hasMoreElements())
            {
                // ok, there's a key value here, but see if it's the same
                ValueComponent oldValue = (ValueComponent)valueSet.nextElement();

                if (!oldValue.equals(newValue))
                {
                    // seems we need to pull the old replace with new
                    objAttr.replaceComponent(oldValue, newValue);
                    changeNeeded = true;
                }
            }
            else
            {
                // active and no values = change needed
                objAttr.addComponent(newValue);
                changeNeeded = true;
            }
        }

        if (changeNeeded)
        {
            // Nothing is written when the first value already matches, so clearing the same user a
            // second time leaves the entry unchanged and returns false.
            ns.setAttribute(userOE, objAttr);
        }

        // true if a change was written
        return changeNeeded;
    }
}
