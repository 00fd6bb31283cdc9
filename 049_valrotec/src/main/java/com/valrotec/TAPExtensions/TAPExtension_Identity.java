/*
 * Publishes two appliance commands. identity returns a single IdentityValue built from the vendor
 * constant and ApplianceIdentification's serial number, name and ID, and rejects any argument with
 * -5. image first goes through a yes/no prompt. It then sets passwords through the caller's
 * session user manager and the admin session's user manager, and runs the choice.ncf command. Both
 * cases collect their results into the context, which is returned at the end.
 */
package com.valrotec.TAPExtensions;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.ApplianceIdentification;
import com.valrotec.server.CommandLine;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.IdentityValue;
import com.valrotec.server.NASUserManagement;
import com.valrotec.server.TAPCommandExtensionBase;

public class TAPExtension_Identity extends TAPCommandExtensionBase
{
    private         final       static      int         CMD_IDENTITY            = 1;
    private         final       static      int         CMD_IMAGE               = 2;
    private         final       static      String      VENDOR_NAME             = "ExampleVendor";

    protected Object[] initCommandNames()
    {
        return new ExtensionPublishedEntry[]
        {
            new ExtensionPublishedEntry(CMD_IDENTITY, "identity", 4194309),
            new ExtensionPublishedEntry(CMD_IMAGE, "image", 528393),
        };
    }

    public TAPReturnValue[] invoke(int cmdIndex, TAPNamedValue[] params, Context ctx)
    {
        String cmd = (String) ctx.get("_Context_Command");
        try
        {
            m_Help.handleHelp(cmd, "", null, ctx, null);
        }
        catch (HelpRequestException e)
        {
            ctx.helpRequest(null);
        }
        switch (cmdIndex)
        {
            case CMD_IDENTITY:
            {
                // Accepts only one parameter whose name is empty; any other shape is collected as
                // error -5.
                if (1 == params.length && 0 >= params[0].getName().length())
                {
                    ctx.collectReturnValue(1,
                                               new IdentityValue(VENDOR_NAME,
                                                                 ApplianceIdentification.getSerialNumber(),
                                                                 ApplianceIdentification.getApplianceName(),
                                                                 ApplianceIdentification.getApplianceID()),
                                               "identity", false);
                }
                else
                {
                    ctx.collectReturnValueError(-5);
                }
                break;
            }

            // image
            case CMD_IMAGE:
            {
                // A non-null result from the yes/no prompt is returned at once, so the password
                // changes and the command below run only when it returns null.
                TAPReturnValue[] rgYesNoResponse = getYesNoResponse(400186, 600032, ctx);
                if (null != rgYesNoResponse)
                {
                    return rgYesNoResponse;
                }
                // The first password change uses the calling session's user manager; the admin
                // account is then changed through the admin session's manager.
                NASUserManagement admUserManager = AppClientSessionManager.getSession(ctx.getSID()).getUserManager();
                try
                {
                    admUserManager.SetUserPassword(BaseCommonMethods.getString(400106), "",ApplianceIdentification.getContext(0));
                    admUserManager = AppClientSessionManager.adminSession.getUserManager();
                    String admUserObjectDn = ApplianceIdentification.getAdminUser();
                    // The admin object DN is split by NASUserManagement into an object name and a
                    // context before its password is set.
                    admUserManager.SetUserPassword(NASUserManagement.GetObjectName(admUserObjectDn), "ADMIN_PASSWORD_PLACEHOLDER",NASUserManagement.GetObjectContext(admUserObjectDn, false));
                    CommandLine.ExecuteCommand("choice.ncf");
                    // Success is recorded only after all three steps finish; any exception is
                    // logged and leaves nothing collected for this case, so the returned
                    // collection may be empty.
                    ctx.collectReturnValue(1);
                }
                catch (Exception ex)
                {
                    DEBUG.snoop(ex);
                }
                break;
            }

            default:
            {
                return null;
            }
        }
        return ctx.getReturnValueCollection();
    }

}
