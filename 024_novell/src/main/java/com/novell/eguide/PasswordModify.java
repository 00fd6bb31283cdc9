/*
 * Builds the password-change form for the authbody template. It records a detail read and emits
 * the target DN, the field and button labels, the PasswordUpdate action and the directory uid as
 * XML. Whether the form asks for the old password depends on the mode. With RBS, the old password
 * is needed only when users change their own password. Without RBS, it is needed whenever the
 * caller lacks admin-edit rights.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class PasswordModify
    extends AuthBaseCommand
    implements ServletConstants
{
    public PasswordModify()
    {
    }

    /**
     * Overriden to handle the password modify action.
     *
     * @param group - Directory group
     * @param hParams - A hashtable of values that is used to handle the command request
     * @param request - the HttpServletRequest used for this request
     */
    public void execute(DirectoryGroup group, Hashtable hParams,
                        HttpServletRequest request) throws Exception
    {
        m_hParams = hParams;
        super.execute(group, hParams, request);

        m_admin.incDailyDetailReadCount();
	
	String userDN = getCommandValue(hParams, "User.dn");
        // User.dn may be absent, in which case toCData writes the text "null".
        addXMLKeyPair("User.dn", toCData(userDN));

        if (useRBS())
        {
	    // If RBS is on, check to see here if user is editing his/her own password or not.
	    // If he is, the old password is needed. Otherwise, only the new password is needed.  
            if (userDN != null && getMyDN().equalsIgnoreCase(userDN))
	    {
		addLocXMLKeyPair("OldPasswordLabel");
	    }
        }
        else
        {
            // If user doesn't have admin rights, then the old password
            // is required to do the modify no matter what.
            if (!isAdminEditUser())
            {
                addLocXMLKeyPair("OldPasswordLabel");
            }
        }
        addXMLKeyPair("Value1Label", m_servletUtil.getLocString(m_hParams, "FirstPasswordLabel"));
        addXMLKeyPair("Value2Label", m_servletUtil.getLocString(m_hParams, "SecondPasswordLabel"));
	addXMLKeyPair("AuthButtonLabel", m_servletUtil.getLocString(m_hParams, "User.ChangePassword.Label"));
	addLocXMLKeyPair("AuthButtonResetLabel");
	// Tells the form which command to send when it is submitted.
	addXMLKeyPair("Action", "PasswordUpdate");
        addXMLKeyPair("Directory.uid", toCData(getCommandValue(hParams,"Directory.uid")));
    }

    public String getFileName()
    {
        return "authbody";
    }

    /**
     * Uses the same "]]>" splitting as OrgChartUpdate, so the DN and uid cannot close their CDATA
     * section early.
     */
    private static String toCData(String value)
    {
        StringBuffer sb = new StringBuffer("<![CDATA[");
        String s = String.valueOf(value);
        int start = 0;
        int idx;
        while ((idx = s.indexOf("]]>", start)) != -1) {
            sb.append(s.substring(start, idx)).append("]]]]><![CDATA[>");
            start = idx + 3;
        }
        sb.append(s.substring(start)).append("]]>");
        return sb.toString();
    }
}
