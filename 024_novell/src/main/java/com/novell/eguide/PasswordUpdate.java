/*
 * Handles a password change for one directory entry. After the base command's authorization step,
 * it reads the target DN, directory and object scheme from the parameters and decides whether the
 * caller is changing their own password or acting through admin edit rights or role-based rights.
 * It then checks the old and new password fields. Any failed check or failed directory call
 * rebuilds the change form through setupPasswordChangeRetry and returns, which keeps the
 * "authbody" template. On success the template becomes "detail", and a detail search calls back
 * doDetail, which appends the changed entry's XML.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.SearchDetail;
import com.novell.eguide.ldap.User;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
* Purpose:  Updates the password value of a user.<br><br>
* This class is a subclass of AuthBaseCommand, which determines
* the authorization of the signed-in user to execute a command.<br><br>
* <b>Command Parameters:</b><br><br>
* <table border=1>
*    <tr><td>Name</td><td>Value</td><td>Status</td></tr>
*    <tr><td>Action</td><td>PasswordUpdate</td><td>Required</td></tr>
*  <tr><td>User.dn</td><td>_UserDN_</td><td>Required</td></tr>
*   <tr><td>Directory.uid</td><td>_DirectoryName_</td><td>On Present URL</td></tr>
*  <tr><td>RecurseDN</td><td>_True_ or _False_</td><td>On Present URL</td></tr>
* </table><br><br>
* <b>Example XML Rendering:</b><br><br>
* <p>
* <code>
* &lt;eguide&gt;&lt;Action&gt;PasswordUpdate&lt;/Action&gt;
* &lt;Directory.uid&gt;a_guide&lt;/Directory.uid&gt;
* &lt;detail&gt;
* &lt;object&gt;
* &lt;dn&gt;cn=jdoe,ou=sales,o=example,c=US&lt;/dn&gt;
* &lt;objectclass&gt;node&lt;/objectclass&gt;
* &lt;Text Lang="en" Name="First Name" Value="Joe" RO="true" Type="SYN_CI_STRING"/&gt;
* &lt;Text Lang="en" Name="Last Name" Value="Doe" RO="true" Type="SYN_CI_STRING"/&gt;
* &lt;Text Lang="en" Name="Skill" Value="Fly Fishing" RO="true" Type="SYN_CI_STRING"/&gt;
* &lt;Picture Lang="en" Name="Photograph" Value="http://a_server/a_photo.jpg" RO="true" Type="SYN_CI_STRING"/&gt;
* &lt;/object&gt;
* &lt;/detail&gt;&lt;/eguide&gt;</code>
* </p>
*
*/
public class PasswordUpdate extends AuthBaseCommand implements SearchDetail, ServletConstants
{
  /** the name of the XML document template for this command */
  private String m_sTemplate = "authbody";

  /** the user context */
  private String m_sUserID = null;

  /** the name of the object scheme class */
  private String m_sObjectID = "USER";

  /** the name of the directory instance */
  private String m_sDirectoryID =  null;

  /**
  * Constructor
  */
  public PasswordUpdate()
  {
    //empty
  }


  /**
  * Constructs and executes the file <code>doc</code> from the database
  * represented by the directory <code>dir</code>
  *
  * @param dir a <code>DirectoryGroup</code> instance representing ldap/ad
  * databases
  * @param hParams a hashtable containing the parameters passed on the URL
  * @param req <code>HttpServletRequest</code>
  *
  */
  public void execute(DirectoryGroup dir, Hashtable hParams, HttpServletRequest req)
    throws Exception
  {
    // bSelf tells the directory calls at the end whether the entry's owner is making the change;
    // it is true only when the signed-in DN matches the target DN.
    boolean bSelf = false;
    // Stored first because every later localized message, and setupPasswordChangeRetry, read
    // m_hParams rather than the hParams argument.
    m_hParams = hParams;

    super.execute(dir, hParams, req);

    // Increment daily edit count
    m_admin.incDailyEditCount();

    addDetailTabMenu(m_hParams);
    addDetailLinks(true);

    // get the user dn
    m_sUserID = getCommandValue(m_hParams, "User.dn");
    // A missing DN or directory name throws instead of redrawing the form, since the retry
    // document must write both values back for the form to resubmit.
    if (m_sUserID == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingUserDN.Label"));
    }

    // get the directory instance name
    m_sDirectoryID = getCommandValue(m_hParams, "Directory.uid");
    if (m_sDirectoryID == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDirectoryUID.Label"));
    }

    // Object.uid is optional; when it is absent the scheme falls back to "USER", the same value
    // the field starts with.
    m_sObjectID = getRequiredCommandValue(m_hParams, "Object.uid");

    if (m_sObjectID == null)
    {
      m_sObjectID = "USER";
    }

    // The order matters: a case-insensitive match with the signed-in DN makes this a self-change
    // even for an administrator. Otherwise admin edit rights or role-based rights allow changing
    // someone else's password, and every other caller is refused.
    if (m_sUserID.equalsIgnoreCase(getMyDN()))
      bSelf = true;
    else if (isAdminEditUser())
      bSelf = false;
    else if (useRBS())
      bSelf = false;
    else
      throw new Exception(m_servletUtil.getLocString(m_hParams, "UnauthorizedPasswordUpdate.Label"));

    // Only a directory in the authentication group is accepted, and this is checked before any
    // password field is read.
    Directory d = m_directoryGroup.getDirectory(m_sDirectoryID);
    if (!d.isAuthenticationGroupMember())
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "NonAuthenticationGroup.Label"));
    }

    // set the object class to user
    if (!d.setObjectScheme(m_sObjectID))
    {
      // The message is the localized label, a space, then the scheme id, for example the label
      // followed by " USER".
      StringBuffer sb = new StringBuffer();

      throw new Exception(sb.append(m_servletUtil.getLocString(m_hParams, "MissingObjectScheme.Label"))
        .append(" ").append(m_sObjectID).toString());
    }

    String sOldPassword = null;
    // The presence of the OldPassword key alone selects the self-service path; its value is later
    // passed to changeMyPassword instead of changePassword.
    if (m_hParams.containsKey("OldPassword"))
    {
      // form with old password specified it. make sure it is correct.
      debug("Old password passed on URL. Verifying now.");
      sOldPassword = getCommandValue(m_hParams, "OldPassword");

      User user = d.getUser();
      try
      {
        // A null reference here, such as a null user from the directory, is caught below and
        // treated as a wrong old password, so the caller gets the retry form rather than an error.
        if (!sOldPassword.equals(user.getPassword()))
        {
          debug("PasswordUpdate: Old password reported as invalid. Try again.");
          setupPasswordChangeRetry(m_servletUtil.getLocString(m_hParams, "OldPasswordInvalidLabel"));
          return;
        }
      }
      catch (NullPointerException npe)
      {
        debug("PasswordUpdate: Old password reported as invalid. Try again.");
        setupPasswordChangeRetry(m_servletUtil.getLocString(m_hParams, "OldPasswordInvalidLabel"));
        return;
      }
    }

    // get password from user
    String sPassword1 = getCommandValue(m_hParams, "Value1");
    String sPassword2 = getCommandValue(m_hParams, "Value2");

    try
    {
      // Empty text in either field fails here. A null field value throws on equals and is caught
      // below with the same message.
      if (sPassword1.equals("") || sPassword2.equals(""))
      {
        debug("PasswordUpdate: Password fields require text. Try again.");
        setupPasswordChangeRetry(m_servletUtil.getLocString(m_hParams, "PasswordFieldsRequireTextLabel"));
        return;
      }
    }
    catch (NullPointerException npe) // a password field is missing
    {
      debug("PasswordUpdate: Password fields require text. Try again.");
      setupPasswordChangeRetry(m_servletUtil.getLocString(m_hParams, "PasswordFieldsRequireTextLabel"));
      return;
    }

    try
    {
      // The two values must match exactly, case included, so "Secret1" and "secret1" send the user
      // back with the mismatch message.
      if (!sPassword1.equals(sPassword2))
      {
        debug("PasswordUpdate: Password fields do not match. Try again.");
        setupPasswordChangeRetry(m_servletUtil.getLocString(m_hParams, "PasswordMismatchLabel"));
        return;
      }
    }
    catch (NullPointerException npe)
    {
      debug("PasswordUpdate: Password fields do not match. Try again.");
      setupPasswordChangeRetry(m_servletUtil.getLocString(m_hParams, "PasswordMismatchLabel"));
      return;
    }

    // attach to the directory
    d.attach();

    // check the password
    if (sOldPassword != null)   // Calling from the form with everything specified on it.
    {
      // Self-service change with the old password. On failure the status text is mapped to a
      // label, and the directory is detached here because the return skips the detach further
      // down.
      if (!d.changeMyPassword(sPassword1, sOldPassword, m_sUserID, bSelf))
      {

        setupPasswordChangeRetry(getPasswordErrorString(d.getChangePasswordStatus()));
        d.detach();
        return;
      }
    }
    else // Calling with everything but old password specified. This is a change by Admin,
         // not the Me user
    {
      // The no-old-password route. bSelf still records a self-change when the DN matched in the
      // authorization step.
      if (!d.changePassword(sPassword1, m_sUserID, bSelf))
      {
        setupPasswordChangeRetry(getPasswordErrorString(d.getChangePasswordStatus()));
        d.detach();
        return;
      }
    }

    // the password was either valid or didn't need to be
    // so we should change it
    // now detach from the directory
    d.detach();

    // tell the file I can handle the auto-edit mode
    m_sTemplate = "detail";

    // This status replaces the form; the retry keys are never written on the success path.
    addXMLKeyPair("Status", m_servletUtil.getLocString(m_hParams, "PasswordChangeSucceededLabel"));

    boolean bRecurse = true;
    // RecurseDN defaults to true when absent. Boolean.valueOf gives true only for "true" in any
    // letter case, so "yes" or "1" turn recursion off.
    String sTmp = getRequiredCommandValue(hParams, "RecurseDN");
    if (sTmp != null)
      bRecurse = (Boolean.valueOf(sTmp).booleanValue());

    // In auto-edit mode the change-password label is added and the search runs with its last flag
    // set; otherwise a modify link is offered and the flag is false.
    if (isAutoEdit())
    {
      addLocXMLKeyPair("User.ChangePassword.Label");
      m_directoryGroup.searchDetail(m_sDirectoryID, m_sObjectID,
          m_sUserID, this, bRecurse, true);
    }
    else
    {
      addXMLKeyPair("ShowModifyLink", "true");
      m_directoryGroup.searchDetail(m_sDirectoryID, m_sObjectID,
          m_sUserID, this, bRecurse, false);
    }
  }

  /**
  * Get the name of the XML file to use with thie command.
  *
  * @return <code>m_sTemplate</code>
  */
  public String getFileName()
  {
    // Reflects how execute ended: "authbody" after any retry or early return, "detail" after a
    // successful change.
    return m_sTemplate;
  }

  /*
  * Sets up the xml for the password change window to be redrawn
  * so that the user can change the password.
  */
  private void setupPasswordChangeRetry(String errorMessage)
  {
    // Construct the retry document
    addXMLKeyPair("Status", errorMessage);
    // Action, directory and DN are written back so the redrawn form resubmits to this same command
    // for the same entry.
    addXMLKeyPair("Action", "PasswordUpdate");
    addXMLKeyPair("Directory.uid", m_sDirectoryID);
    addXMLKeyPair("User.dn", m_sUserID);
    // Only callers without admin edit rights get the old-password label in the retry document.
    if (!isAdminEditUser())
      addLocXMLKeyPair("OldPasswordLabel");
    addXMLKeyPair("Value1Label", m_servletUtil.getLocString(m_hParams, "FirstPasswordLabel"));
    addXMLKeyPair("Value2Label", m_servletUtil.getLocString(m_hParams, "SecondPasswordLabel"));
    addXMLKeyPair("AuthButtonLabel", m_servletUtil.getLocString(m_hParams, "User.ChangePassword.Label"));
    addLocXMLKeyPair("AuthButtonResetLabel");
  }

  /**
  * Converts status message text from LDAP/eDirectory to a more verbose
  * string
  */
  private String getPasswordErrorString(String status)
  {
    // Only these two exact status texts, compared case-insensitively, are replaced by localized
    // labels; any other status is shown as the directory reported it.
    if (status.equalsIgnoreCase("NDS error: password too short or Q not active (-216)"))
      return (m_servletUtil.getLocString(m_hParams, "PasswordTooShortLabel"));
    else if (status.equalsIgnoreCase("NDS error: duplicate password or Q in service (-215)"))
      return (m_servletUtil.getLocString(m_hParams, "PasswordNotUniqueLabel"));
    else
      return (status);
  }

  public void startDetail()
  {
  }

  public void doDetail(DirectoryObject obj)
  {
    // The entry's locale is set from the request parameters before it is serialized into the
    // detail section.
    obj.setBrowserLocale(m_hParams);
    addXMLSection("detail", obj.toXML(false));
  }

  public void endDetail()
  {
  }
}
