/*
 * Serves the user and group contexts through the admin session's user manager. A get of one user
 * or group answers its info object. A list get walks every context that ApplianceIdentification
 * enumerates and answers each name as "name.context". Add creates a user or adds a member to a
 * group; remove deletes a user or group. Every manager call sits in a try block, and any exception
 * answers -1 with its message.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.ApplianceIdentification;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.NASUserManagement;
import com.valrotec.server.TAPSettingsExtensionBase;

/**
 * The appliance's users and groups, kept in the directory by the server's user manager: the user
 * contexts ("contexts"), the users and the groups of all of them ("user name", "group name", each
 * as name.context), one user's or group's attributes ("user \"x\"", "group \"x\""), a new user
 * ("add user name=x" with "user fullname", "user description" and "user password"; a name without
 * a context is in the first), a member of a group ("add group \"g\" members=x") and a user or
 * group removed ("remove user name=x", "group name=x").
 */
public class TAPSettings_Users extends TAPSettingsExtensionBase
{
    /**
     * These ids match the order of the entries that initContexts publishes.
     */
    private static final int CMD_CONTEXTS = 1, CMD_USER_NAME = 2, CMD_GROUP_NAME = 3, CMD_USER_X = 4, CMD_GROUP_X = 5, CMD_GROUP_X_MEMBERS = 6;

    protected Object[] initContexts()
    {
        return new ExtensionPublishedEntry[] {
            new ExtensionPublishedEntry(CMD_CONTEXTS, "contexts"),
            new ExtensionPublishedEntry(CMD_USER_NAME, "user name"),
            new ExtensionPublishedEntry(CMD_GROUP_NAME, "group name"),
            new ExtensionPublishedEntry(CMD_USER_X, "user }#$[x]&*{"),
            new ExtensionPublishedEntry(CMD_GROUP_X, "group }#$[x]&*{"),
            new ExtensionPublishedEntry(CMD_GROUP_X_MEMBERS, "group }#$[x]&*{ members")
        };
    }

    /** the server's user manager, as the print service uses it (the applet's requests come without a session) */
    private static NASUserManagement users()
    {
        // Read on each call from the static admin session, not stored, so the session must exist
        // before any command arrives.
        return AppClientSessionManager.adminSession.getUserManager();
    }

    public TAPReturnValue[] commandGet(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // The first command parameter is the object's text for the per-user and per-group
        // contexts. It is split into a name and a context by NASUserManagement, using true for
        // users and false for groups.
        String sName = getContextFromIndex(iContext), sObject = ctx.getCommandParam(0);
        try
        {
            if (CMD_USER_X == iContext)
                return ctx.getReturnValueCollection(1, users().UserInfo(NASUserManagement.GetObjectName(sObject),
                    NASUserManagement.GetObjectContext(sObject, true)), "user \"" + sObject + "\"", false);
            if (CMD_GROUP_X == iContext)
                return ctx.getReturnValueCollection(1, users().GroupInfo(NASUserManagement.GetObjectName(sObject),
                    NASUserManagement.GetObjectContext(sObject, false)), "group \"" + sObject + "\"", false);
            // Group members cannot be read here; they answer -4.
            if (CMD_GROUP_X_MEMBERS == iContext)
                return ctx.getReturnValueCollection(-4, sName);
            boolean bEmpty = true;
            // ApplianceIdentification is used as an enumeration of context names. The contexts
            // view answers each name directly and skips the user and group listing.
            for (ApplianceIdentification e = new ApplianceIdentification(); e.hasMoreElements(); )
            {
                String sContext = (String)e.nextElement();
                if (CMD_CONTEXTS == iContext)
                {
                    ctx.collectReturnValue(1, sContext, sName, true);
                    bEmpty = false;
                    continue;
                }
                // The manager answers one string per context. Splitting it can leave empty pieces,
                // such as after a trailing separator, and these are skipped. User "bob" in context
                // "staff" is answered as "bob.staff".
                String sList = (CMD_USER_NAME == iContext) ? users().ListUsers(sContext) : users().ListGroups(sContext);
                for (String s : sList.split(NASUserManagement.LIST_USER_GROUP_SEPARATOR))
                {
                    if (0 == s.length())
                        continue;
                    ctx.collectReturnValue(1, s + "." + sContext, sName, true);
                    bEmpty = false;
                }
            }
            // When no context or name was found, one entry with status 2 and a null value is
            // answered.
            if (bEmpty)
                ctx.collectReturnValue(2, null, sName, false);
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-1, e.getMessage());
        }
        return ctx.getReturnValueCollection();
    }

    /** the value of a parameter given with the user's name, taken with it; "" when not given */
    private String value(String sName, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        TAPNamedValue tnv = findParameter(sName, rgArgs, iIndex, ctx, false);
        // Answers an empty string instead of null, so CreateUser always receives strings for
        // fullname, description and password.
        return (null == tnv) ? "" : ((TAPValue)tnv).getStringValue();
    }

    public TAPReturnValue[] commandAdd(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // The value is the new user's name, or for a members add, the member's name.
        String s = ((TAPValue)rgArgs[iIndex]).getStringValue();
        try
        {
            if (CMD_USER_NAME == iContext)
                users().CreateUser(NASUserManagement.GetObjectName(s), NASUserManagement.GetObjectContext(s, true), value("user fullname", rgArgs, iIndex, ctx),
                    value("user description", rgArgs, iIndex, ctx), value("user password", rgArgs, iIndex, ctx), null, true);
            else if (CMD_GROUP_X_MEMBERS == iContext)
                users().AddMemberToGroup(NASUserManagement.GetObjectName(s), NASUserManagement.GetObjectContext(s, true),
                    NASUserManagement.GetObjectName(ctx.getCommandParam(0)), NASUserManagement.GetObjectContext(ctx.getCommandParam(0), false));
            else
                return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-1, e.getMessage());
        }
        // A successful add answers the given value under the argument's own name.
        return ctx.getReturnValueCollection(1, s, rgArgs[iIndex].getName(), false);
    }

    public TAPReturnValue[] commandRemove(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        String s = ((TAPValue)rgArgs[iIndex]).getStringValue();
        try
        {
            // Only the user and group name contexts accept remove; any other answers -12.
            if (CMD_USER_NAME == iContext)
                users().DeleteUser(NASUserManagement.GetObjectName(s), NASUserManagement.GetObjectContext(s, true));
            else if (CMD_GROUP_NAME == iContext)
                users().DeleteGroup(NASUserManagement.GetObjectName(s), NASUserManagement.GetObjectContext(s, false));
            else
                return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-1, e.getMessage());
        }
        return ctx.getReturnValueCollection(1);
    }
}
