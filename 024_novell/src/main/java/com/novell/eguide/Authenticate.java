package com.novell.eguide;

import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.SimpleUser;
import com.novell.eguide.ldap.User;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.rbsext.RBSExtAssociatedObject;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.rbs.RBSAssociation;
import com.novell.eguide.rbs.RBSBook;
import com.novell.eguide.rbs.RBSException;
import com.novell.eguide.rbs.RBSModule;
import com.novell.eguide.rbs.RBSObject;
import com.novell.eguide.rbs.RBSRole;
import com.novell.eguide.rbs.RBSTask;
import com.novell.webaccess.common.UserInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPAttributeSet;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPSearchResults;


/**
 *
 * Servlet command for authentication.
 *
 * The user enters a login key value and password in the standard login form.
 * The login key is searched in the authentication directory; if multiple
 * user objects match, a selection form is presented.
 *
 */

public class Authenticate extends BaseCommand implements ServletConstants
{
  private String m_sLoginStatus       = null;
  private String m_sUserID            = null;
  private String m_sUserContext       = null;
  private String m_sUserDN            = null;
  private String m_sAuthDirectory     = null;
  private String m_sPassword          = null;
  private String m_sCachedPassword    = null;
  private boolean m_bAuthenticated    = false;
  private boolean m_bRememberCredentials       = false;
  private boolean m_bSilentAuthenticationFromCookie = false;
  private boolean m_bSilentAuthenticationMode  = false;
  private boolean m_bBrowserUI                 = false;
  private boolean m_bDebug                     = false;
  private RBSExtAssociatedObject m_rbsao = null;
  private boolean m_bBrowserCookieResponse     = false;
  private Hashtable m_hParams         = null;
  private HttpServletResponse m_res   = null;
  private String m_sTemplateName      = null;
  private String m_sAction            = null;
  private Directory m_authDirectory   = null;
  private Properties m_propsStartup   = null;
  private User m_proxyUser            = null;
  private User m_userCredentials      = null;
  private int DEFAULT_COOKIE_EXPIRATION_VALUE = 6000;

  public Authenticate()
  {
      m_bDebug = AdminManager.getInstance().isDebug();
  }

  public synchronized void execute(DirectoryGroup dg,
                                   Hashtable params,
                                   HttpServletRequest req,
                                   Properties propsStartup,
				   HttpServletResponse res) throws Exception
  {
      super.execute(params);
      m_propsStartup = propsStartup;
      debug("Authenticate: Inside the execute method");
      super.execute(dg, params, req);

      m_sLoginStatus = m_servletUtil.getLocString(params, "AuthWelcomeMessageLabel");
      m_res = res;
      m_hParams = params;
      UserInfo userInfo = (UserInfo)m_hParams.get("UserInfo");
      if (userInfo.getHtmlDirectory().equalsIgnoreCase("browser"))
      {
	m_bBrowserUI = true;
      }

      // If the administrator has allowed the storage of credentials in a cookie, as well as
      // a preference having been set in the dataquery, go ahead and drop the cookie.
      //
      if (AdminManager.getInstance().isBrowserCookieEnabled())
      {
        m_bRememberCredentials = true;
      }

      String sAction = m_servletUtil.getCommandValue(m_hParams, "Action");

      if (m_sUserContext == null)
      {
        m_sUserContext = m_servletUtil.getCommandValue(m_hParams, "User.context");
      }
      try {
        if (m_sUserContext.equals(""))
        {
          throw new Exception("Authenticate Error: User context not passed from eGuide provider.");
        }

	if (sAction.equalsIgnoreCase("AuthBody"))
	{
	  authBodyToXML();
        }
        else if (sAction.equalsIgnoreCase("eGuide.silentAuthentication"))
        {
	  debug("Authenticate: Using SilentAuthenticationKey");
          m_bSilentAuthenticationMode = true;
          String str = m_servletUtil.getCommandValue(m_hParams, "RememberUserInfo");
          if ((str != null) && (str.equals("true")))
          {
            m_bBrowserCookieResponse = true;
          }

          String cookieMode = m_servletUtil.getCommandValue(m_hParams,"SilentAuthenticationCookieMode");

          if (cookieMode.equals("true"))
            m_bSilentAuthenticationFromCookie = true;

          // Allow the possibility of a previously formed DN to be passed in
          // as part of the silent authentication.
          //
          // If Value1 contains both "=" and "," it is treated as a DN
          // rather than the login attribute. A trailing comma is removed.
          //

          String nameOrDN = m_servletUtil.getCommandValue(m_hParams,"Value1");

          if ((nameOrDN.toLowerCase().indexOf("=") != -1) && (nameOrDN.indexOf(',') != -1))
          {
            m_sUserDN = nameOrDN;
            m_sUserDN = m_sUserDN.trim();
            if (m_sUserDN.endsWith(","))
            {
              m_sUserDN = m_sUserDN.substring(0,m_sUserDN.length()-1);
            }

            m_sPassword = m_servletUtil.getCommandValue(m_hParams,"Value2");
            doLogin(m_sUserDN, m_sPassword);
          }
          else
          {
            verifyCredentials();
          }
        }
	else if (sAction.equalsIgnoreCase("eGuide.verifyCredentials"))
	{
	  verifyCredentials();
	}
	else if (sAction.equalsIgnoreCase("eGuide.verifyNewPassword"))
	{
          verifyNewPassword(params);
	}
	else if (sAction.equalsIgnoreCase("eGuide.selectContext"))
	{
          m_sUserDN = m_servletUtil.getCommandValue(m_hParams, "DN");

	  doLogin(m_sUserDN, m_sPassword);
	}
	else
	{
	    /*
	    ** If we get here probably best to just pass a default
	    ** authBody form back to the caller.
	    */
	  authBodyToXML();
	}

        // Nothing more to do unless we are authenticated.
        if (m_bAuthenticated == false)
          return;

	debug("Successful authentication!");

	if (  m_bRememberCredentials &&
	      m_bBrowserUI &&
	      m_bBrowserCookieResponse)
	{
	  //------------------------------------------
	  // Create a delimited origination context.
	  // eDirectory and a simple delimited format
	  // are assumed.
	  //------------------------------------------

	  debug("Authenticate: Storing credentials in browser cookie");
	  String sUserDN_PW = new String(m_sUserDN + ":|:" + m_sPassword);

	  if (sUserDN_PW.length() <= 56)
	  {
	    // Context is valid. Store cookie for future
	    // transactions.
	    //

	    sUserDN_PW = java.util.Base64.getEncoder().encodeToString(sUserDN_PW.getBytes());

	    debug("Remembering credentials. Storing cookie to response object!");

	    Cookie c = new Cookie("eGuide.cookie", sUserDN_PW);

	    // If the cookie expiration timeout was specified then get the value
	    // and save that value on the cookie.
	    int timeout;

	    // The timeout is kept in the admin data.
	    // If it is not there we will take a default value.
	    String cookieTimeOut = AdminManager.getInstance().getCookieTimeOut();
	    if (cookieTimeOut != null)
	    {
	      try
	      {
	       	// Put a try catch in case the user configured it with a bad value.
        	timeout = Integer.parseInt(cookieTimeOut);
	      }
	      catch (java.lang.NumberFormatException e)
	      {
	      	// If the timeout is not a proper integer set the timeout to the
		// default value.
        	timeout = DEFAULT_COOKIE_EXPIRATION_VALUE;
  	    }
	    }
	    else
	    {
	      timeout = DEFAULT_COOKIE_EXPIRATION_VALUE;
	    }
	    
	    // Set the spec level of the cookie to 1. This will give the RFC spec
	    // version.
	    c.setVersion(1);
	    // A cookie set over a secure connection is sent back only over one.
	    c.setSecure(req.isSecure());

	    debug("Setting cookie with timeout value of: " + timeout);
            c.setMaxAge(timeout);
    	    m_res.addCookie(c);
	  }
	  else
	  {
	    debug("Error: Credentials exceeding maximum supported cookie length. Not storing.");
	  }
        }

      }
      catch (Exception e)
      {
        debug("Authenticate:execute(): Caught an exception here: " + e.toString());
	throw e;
      }
      return;
  }

  public boolean isAuthenticated()
  {
      return m_bAuthenticated;
  }

  public User getCredentials()
  {
    return m_userCredentials;
  }

  public String getXMLData()
  {
    return super.getXMLData();
  }

  public String getFileName()
  {
      return m_sTemplateName;
  }

  /**
   *
   * When the eDirectory password has expired, and grace logins remain,
   * we present the user with a form that accepts a new password,
   * and will then try to change the password, and log the user in.
   *
   */

  private void verifyNewPassword(Hashtable params)
  {
    debug ("Inside verifyNewPassword() method");

    String sValue1 = m_servletUtil.getCommandValue(m_hParams, "Value1");
    String sValue2 = m_servletUtil.getCommandValue(m_hParams, "Value2");
    String sOldPWValue = m_servletUtil.getCommandValue(m_hParams, "OldPassword");

    if (sValue1 != null && sValue2 != null && sOldPWValue != null)
    {
      // First confirm the new passwords match
      //
      if (!sValue1.equals(sValue2))
      {
	m_sLoginStatus = m_servletUtil.getLocString(params, "PasswordMismatchLabel");
        eGuideChangePasswordToXML();
	return;
      }

      if (!m_authDirectory.changeMyPassword(sValue1, sOldPWValue))
      {
        String result = m_authDirectory.getChangePasswordStatus();
	getPasswordErrorString(result);
        eGuideChangePasswordToXML();
	return;
      }
    }
    else
    {
      // Null field, resend the form.
      //
      eGuideChangePasswordToXML();
      return;
    }

    // Successfully altered the password.
    //
    m_sPassword = sValue1;
    m_bAuthenticated = true;
  }

  /**
   * Map a change password status to a localized login status message.
   */
  private void getPasswordErrorString(String result)
  {
    if (result.equalsIgnoreCase("NDS error: password too short or Q not active (-216)"))
    {
      m_sLoginStatus = m_servletUtil.getLocString(m_hParams, "PasswordTooShortLabel");
    }
    else if (result.equalsIgnoreCase("NDS error: duplicate password or Q in service (-215)"))
    {
      m_sLoginStatus = m_servletUtil.getLocString(m_hParams, "PasswordNotUniqueLabel");
    }
    else
    {
      m_sLoginStatus = result;
    }
  }

  /**
   *
   * Verify the credentials passed in the POST parameters. Initiate a LOGINKEY
   * search. If one result is returned, go ahead and attempt an authentication.
   * If NO results are returned, the login form is sent again.
   *
   * If the results of the inital LOGINKEY search are more than 1, pass all potential
   * eDirectory user objects on to the selectContextFormToXML method.
   *
   */

  private void verifyCredentials() throws Exception
  {
    debug("Authenticate: Inside the verifyCredentials method");

    // If we have the rememberUserInfo preference sent up to the server, let's grok that value prior to
    // writting the response string.

    if (m_servletUtil.getCommandValue(m_hParams,"RememberUserInfo").equals("true"))
    {
      m_bBrowserCookieResponse = true;
    }

    m_sUserID = m_servletUtil.getCommandValue(m_hParams, "Value1");

    if (m_sPassword == null)
    {
      m_sPassword = m_servletUtil.getCommandValue(m_hParams,"Value2");
      if (m_sPassword == null)
      {
        m_sPassword = "";
      }
    }

    // A password is required.
    //
    if ((m_sPassword == null) || (m_sPassword.equals("")))
    {
      m_sLoginStatus = m_servletUtil.getLocString(m_hParams, "password.required.Label");
      m_sUserID = null;
      m_sUserDN = null;
      m_sPassword = null;
      m_bBrowserCookieResponse = false;

      // send out a form
      //
      authBodyToXML();
      return;
    }

    // Reject empty user ids and the use of wildcards
    // in the userid.
    //
    if ((m_sUserID == null) || (m_sUserID.equals("")) || (m_sUserID.indexOf("*") != -1))
    {
      m_sLoginStatus = m_servletUtil.getLocString(m_hParams, "AuthenticationFailedLabel");
      m_sUserID = null;
      m_sUserDN = null;
      m_sPassword = null;
      m_bBrowserCookieResponse = false;

      // send out a form
      //
      authBodyToXML();
      return;
    }

    m_servletUtil.dumpHashValues(m_hParams);

    initAuthDirectory();
    if (m_proxyUser == null) // We have never been in here before
    {
      try
      {
        m_proxyUser = VerifyProxyAuthenticationCredentials.getInstance(m_authDirectory, m_log).getProxyUser();
      }
      catch (Exception e)
      {
	      String s = m_servletUtil.getLocString(m_hParams,"DirectoryNotRespondingLabel");
        throw new Exception(s);
      }
    }

    if (m_sUserDN == null)
    {
      debug( "m_sUserDN null as expected on this iteration");
      if (!m_authDirectory.setObjectScheme("USER"))
        throw new Exception("Critical error:  USER scheme was not found.");

      String[] strData = new String[1];
      strData[0] = new String("DN");

      //-------------------------------
      // Pass in a search filter object
      //-------------------------------

      m_authDirectory.setUser(m_proxyUser);
      Hashtable h = new Hashtable();

      m_servletUtil.addParamValue(h,"crit1", "eq");
      m_servletUtil.addParamValue(h,"attr1",
			    AdminManager.getInstance().getLoginKey());

      m_servletUtil.addParamValue(h,"val1",
	                    m_sUserID);
      m_authDirectory.setFilter(h);

      //---------------------------------------
      // Execute the search
      //---------------------------------------
      Vector returnValues = convertLDAPResults(m_authDirectory.searchWait(getDirectoryGroup().getBatchSize()));
      m_authDirectory.detach();
      if (returnValues.size() == 1)
      {
        debug( "Located one matching UID");
	      m_sUserDN = (String) returnValues.elementAt(0);
      }
      else if (returnValues.size() > 1)
      {
        debug( "Located multiple LOGINKEY results");

        // Send an HTML form with a command set
        // like explicit log in. Use the display attributes
        // to present the user with the users in
        // question, and let them choose.

	      selectContextFormToXML(returnValues);
	      return;
      }
      else // if (returnValues.size() == 0)
      {
        debug("Login error: Userid not found: " + m_sUserID);

        // Send another login form if nothing
        // was found.
        //
	      m_sLoginStatus = m_servletUtil.getLocString(m_hParams,"AuthenticationFailedLabel");
        m_bBrowserCookieResponse = false;
        m_sPassword = null;
        m_sUserID = null;
        m_sUserDN = null;

        // Stuff up a blank form
        authBodyToXML();
        return;
      }
    }
    doLogin(m_sUserDN, m_sPassword);
  }


  /**
   *
   * Look up the configured authentication Directory once and
   * remember its name.
   *
   */

  private void initAuthDirectory() throws Exception
  {
    // Save the directory we authenticate against
    // so that it can be passed off to the HTML
    // event handler code.

    if (m_authDirectory == null)
    {
      m_sAuthDirectory = AdminManager.getInstance().getAuthenticationServerName();
      m_authDirectory = getDirectoryGroup().getDirectory(m_sAuthDirectory);

      if (m_authDirectory == null)
        throw new Exception(m_servletUtil.getLocString(m_hParams,"Admin.eGuideNotConfigured.Label"));

      m_authDirectory.detach();
    }
  }

  private void doLogin(String dn, String sPassword)
  {
    User user = new SimpleUser();
    user.setUserName(dn);
    user.setPassword(sPassword);

    debug("Authenticate: DN to login: " + m_sUserDN);

    try {
      if (m_authDirectory == null)
        initAuthDirectory();
      }
    catch (Exception e)
    {
      debug(e.toString());
    }


    // Try and attach to the defined eDirectory
    //
    if (!m_authDirectory.attach(user))
    {

      // Failed login, again.
      //
      debug("Authentication failed!");
      debug("Userid: " + m_sUserDN);

      m_sLoginStatus = m_servletUtil.getLocString(m_hParams,"AuthenticationFailedLabel");
      m_sPassword = null;
      m_sUserDN = null;

      // Clear the UserID as well in silent authentication mode.
      //
      if (m_bSilentAuthenticationMode)
      {
        m_sUserID = null;
      }

      authBodyToXML();
      m_authDirectory.detach();
      m_bBrowserCookieResponse = false;
    }
    else
    {
      // Else, if password is expired but grace logins remain, send the user the change password form.
      //
      if (m_authDirectory.isPasswordInGrace())
      {
        m_sLoginStatus = m_servletUtil.getLocString(m_hParams,"PasswordExpiredLabel");
        eGuideChangePasswordToXML();
        m_sCachedPassword = user.getPassword();
        pushCredentialsToAuthenticationGroup(user);
      }
      else
      {
        pushCredentialsToAuthenticationGroup(user);
	// Save for later.
	m_userCredentials = user;

        m_authDirectory.detach();
        m_bAuthenticated = true;

        if (AdminManager.getInstance().isRBSEnabled()) {
 	  readRBS();
        }

      }
    }



  }


  /**
   * Returns the RBS data read for the user, or null.
   */

  public RBSExtAssociatedObject getRBS()
  {
    return m_rbsao;
  }

  /**
   * Rough outlining of how to get at the RBS data for the user.
   */
  private void readRBS() {
     DirContext entry=null;  // user
     DirContext session = null;
     try
      {
	// Need a DIR Context
	session = m_authDirectory.getInitialDirContext();

        // Get user entry
        entry = (DirContext)session.lookup(getUserDN());

        m_rbsao = new RBSExtAssociatedObject(entry, session, m_log);
        setRBSToAuthenticationGroup();

        if (!AdminManager.getInstance().isDebug()) return;

        if (m_rbsao.useRBS())
        {
           RBSAssociation[] associations = m_rbsao.getRoleAssociations();

           debug("========================================");
           debug (associations.length + " Role Associations: ");

           for (int i = 0; i < associations.length; i++) {
             DirContext member = associations[i].getMember();
             DirContext scope = associations[i].getScope();
             RBSRole    role = associations[i].getRole();

             debug("\n----------------------------------------");
             debug("Role Association " + i);
             debug("member.....: " + member.getNameInNamespace());
             scope.getNameInNamespace();
             debug("scope......: " + scope.getNameInNamespace());
             debug("index......: " + associations[i].getIndex());
             debug("isInherited: " + associations[i].isInherited());

             //------------
             // Role
             //------------
             debug("RBSRole: " + role.getObjectEntry().getNameInNamespace());
             RBSObject[] content = role.getContent();
             RBSAssociation[] members = role.getMembers();
             debug("parameters: " + role.getParameters());
             if (content.length > 0) {
               debug("\ncontains: " + role.contains(content[0]));
             }

             debug("\ncontent:" + content.length+ " RBSObjects");
             for (int j = 0; j < content.length; j++) {
               debug("  RBSObject: "+content[j].getObjectEntry().getNameInNamespace());

               if (content[j] instanceof RBSTask) {
                 RBSObject[] contentContent = ((RBSTask)content[j]) .getContentMembership();
                 RBSModule modulePath = ((RBSTask)content[j]).getModule();
                 debug("    EntryPoint: " + ((RBSTask)content[j]).getEntryPoint());
                 debug("    Parameters: " + ((RBSTask)content[j]).getParameters());
               }

               if (content[j] instanceof RBSBook) {
                 String[] pages = ((RBSBook)content[j]).getPageMemebership();
                 String[] targetObjectType = ((RBSBook)content[j]).getTargetObjectType();
               }

             }
             debug("\nmembers:"+members.length+ " RBSAssociations");
             for (int j = 0; j < members.length; j++) {
               debug("  RBSAssociation: "+members[j]);
             }
           }
        }
      }
      catch (NamingException e)
      {
	debug("" + e.toString());
        m_rbsao = null;
      }
      catch (RBSException rbse)
      {
        debug("RBSException..." + rbse.toString());
        m_rbsao = null;
      }
      catch (Exception ex)
      {
        debug("Exception..." + ex.toString());
        m_rbsao = null;
      }
  }



  /**
   *
   * After the user object is attached to the authentication directory
   * we walk the eDirectory domain and pass the user to all of the other
   * directories in the authentication group.
   *
   */

  public void pushCredentialsToAuthenticationGroup(User user)
  {
    debug ("Inside pushCredentialsToAuthenticationGroup() method");

    // Step through the eDirectory domain attaching.
    //
    Enumeration ex = m_directoryGroup.getDirectories();

    while (ex.hasMoreElements())
    {
      Directory d = (Directory) ex.nextElement();

      // Make sure the Authentication Directory is about to receive credential
      // data.
      //
      if (d.isAuthenticationGroupMember() || d.getUID().equals(m_sAuthDirectory))
      {
        debug("Passing authenticated credentials to directory: " + d.getUID());
        d.setUser(user);
      }
    }
  }

  /**
   *
   * After the RBS data is read for the user, we pass
   * it to each Directory in the authentication group for later use.
   *
   */

  public void setRBSToAuthenticationGroup()
  {
    debug ("Inside setRBSToAuthenticationGroup() method");

    // Step through the eDirectory domain.
    //
    Enumeration ex = m_directoryGroup.getDirectories();

    while (ex.hasMoreElements())
    {
      Directory d = (Directory) ex.nextElement();

      // Make sure the Authentication Directory is about to receive
      // the RBS data.
      //
      if (d.isAuthenticationGroupMember() || d.getUID().equals(m_sAuthDirectory))
      {
        debug("Passing RBSExtAssociationObject to directory: " + d.getUID());
        d.setRBS(m_rbsao);
      }
    }
  }


  /**
   *
   * Prepare an XML document that serves to allow the user to select their context from
   * a list of login key matches. This allows the user to select from equivalent user object names.
   *
   * @param dnList Vector of fully distinguished names
   *
   */


  private void selectContextFormToXML(Vector dnList)
  {
    debug("Authenticate: Inside the selectContextFormToXML method");
    debug ("Number of results to evaluate: " + dnList.size());

    m_sTemplateName = "authbody";
    addXMLKeyPair("Action", "eGuide.selectContext");
    debug("Get the Display attributes in the plugin.");
    String displayAttrs[] = AdminManager.getInstance().getListAttributes("USER");
    openXMLSectionHeader("list");

    for (int i=0; i < displayAttrs.length; i++)
    {
      openXMLSectionHeader("heading");
      addXMLKeyPair("name", displayAttrs[i].toString());
      addLocXMLKeyPair("value","Attribute."+ displayAttrs[i].toString()+ ".Label");
      closeXMLSectionHeader("heading");
    }
    for (int i=0; i < dnList.size(); i++ )
    {
      openXMLSectionHeader("object");
      String dn = (String) dnList.elementAt(i);
      String dnDisplay = dn;
      String urldn = Util.urlEncode(dn);
      addXMLKeyPair("DN", "<![CDATA[" + urldn + "]]>");
      addXMLKeyPair("display-dn", "<![CDATA[" + dnDisplay + "]]>");
      addXMLString(getInfoForDN(m_authDirectory.getName(),dn));
      closeXMLSectionHeader("object");
    }
    closeXMLSectionHeader("list");
    addXMLKeyPair("Status", m_servletUtil.getLocString(m_hParams,"MultipleContextLabel"));
    addLocXMLKeyPair("AuthButtonLabel");
    addLocXMLKeyPair("AuthButtonResetLabel");
  }

  public String getInfoForDN (String dir,String dn)
  {
    try
    {
	StringBuffer attributeBuffer = new StringBuffer(32);
        debug("Getting the directory to read from.");
	Directory directory = m_directoryGroup.getDirectory(dir);
        directory.setObjectScheme("USER");
        debug ("Get the plugin Document.");
        debug ("Get the Display attributes in the plugin.");
        String[] displayAttrs = AdminManager.getInstance().getListAttributes("USER");
        debug ("Get the LDAP entry.");
        LDAPEntry entry = directory.read(dn);
        if (entry != null)
        {
          // Start looping through the attributes.
          if (displayAttrs != null)
          {
            debug ("Looping through the attributes.");
            for (int i=0; i<displayAttrs.length; i++)
            {
              String key = displayAttrs[i];

              // Get the attribute from the LDAP server and display it.
              AttributeScheme attributeScheme;
              attributeScheme = directory.getObjectScheme().getAttributeSchemeByKey(key);
              if (attributeScheme == null)
              {
                debug("Could not find the attribute Scheme for: " + key);
              }
              else
              {
                LDAPAttributeSet attributeSet = entry.getAttributeSet();
                LDAPAttribute attribute = attributeSet.getAttribute(attributeScheme.getAttrName());
                if (attribute != null)
                {
                  String[] val = attribute.getStringValueArray();
                  attributeBuffer.append("<attribute>").append(Util.nl);
                  int s = attributeScheme.getColumnOrderValue();
                  attributeBuffer.append("<column>").append(s).append("</column>").append(Util.nl);
                  attributeBuffer.append("<name>").append(key).append("</name>").append(Util.nl);

                  if (val != null && val.length > 0)
                  {
                    attributeBuffer.append("<value>").append("<![CDATA[")
                        .append(val[0]).append("]]>").append("</value>").append(Util.nl);
                  }

                  attributeBuffer.append("</attribute>").append(Util.nl);
                }
              }
            }
          }
          return attributeBuffer.toString();
        }
        else
          return new String("");
    }
    catch (Exception e)
    {
      debug("Caught an exception in eGuideHeader, getInfoForDN :" + e.toString());
      return new String("");
    }
  }

  /**
   * Change password form XML. Called when the user's eDirectory password is expired but
   * grace logins remain.
   */
  private void eGuideChangePasswordToXML()
  {
    debug("Authenticate: Inside the eGuideChangePasswordToXML method");
    m_sTemplateName = "authbody";
    addXMLKeyPair("Action", "eGuide.verifyNewPassword");
    addXMLKeyPair("Status", m_sLoginStatus);
    addLocXMLKeyPair("OldPasswordLabel");
    addXMLKeyPair("Value1Label", m_servletUtil.getLocString(m_hParams,"FirstPasswordLabel"));
    addXMLKeyPair("Value2Label", m_servletUtil.getLocString(m_hParams,"SecondPasswordLabel"));
    addXMLKeyPair("Value1", "");
    addLocXMLKeyPair("AuthButtonLabel");
    addLocXMLKeyPair("AuthButtonResetLabel");
  }

  /**
   * Authentication form XML.
   */

  private void authBodyToXML()
  {
    debug("Authenticate: Inside the authBodyToXML method");
    m_sTemplateName = "authbody";
    addXMLKeyPair("Action", "eGuide.verifyCredentials");
    addXMLKeyPair("Status", m_sLoginStatus);
    if (m_sUserID != null)
    {
      addXMLKeyPair("Value1", m_sUserID);
    }
    else
    {
      addXMLKeyPair("Value1", "");
    }
    // Use the localized label of the login key, except for CN
    // which gets the generic user id label.
    String loginKeyLabel = "Attribute." + AdminManager.getInstance().getLoginKey() + ".Label";
    if (!loginKeyLabel.equalsIgnoreCase("Attribute.CN.Label"))
    {
      addXMLKeyPair("Value1Label", m_servletUtil.getLocString(m_hParams,loginKeyLabel));
    }
    else
    {
      addXMLKeyPair("Value1Label", m_servletUtil.getLocString(m_hParams,"EnterUserIDLabel"));
    }

    addXMLKeyPair("Value2Label", m_servletUtil.getLocString(m_hParams,"EnterPasswordLabel"));

    // If the administrator enabled credential cookies and this is the browser UI,
    // tell the browser to allow cookies.

    if (  (m_bRememberCredentials == true) &&
	      (m_bBrowserUI == true))
    {
      addXMLKeyPair("AllowCookies", "true");
    }

    addLocXMLKeyPair("AuthButtonLabel");
    addLocXMLKeyPair("AuthButtonResetLabel");
  }

  /**
   *
   * Convert an LDAPSearchResults object into a more conventional
   * Vector of Strings.
   *
   */

  private Vector convertLDAPResults(LDAPSearchResults res)
  {
    Vector retVector = new Vector();

    try
    {
      while (res.hasMoreElements())
      {
        LDAPEntry entry = res.next();
        retVector.addElement(entry.getDN());
      }
    }
    catch (Exception ex)
    {
    }
    return retVector;
  }


  public User getUserCredentials()
  {
    return m_userCredentials;
  }

  public String getUserDN()
  {
    return m_sUserDN;
  }

  public String getAuthenticationDirectoryName()
  {
    return m_sAuthDirectory;
  }

  /**
  * This function will check whether the userID is null.
  * That might be the case if the user logged in by DN. If so, it will use the getCNFromDN() method to get the CN.
  */
  public String getUserID()
  {
    if (m_sUserID == null)
    {
      return getCNFromDN();
    }
    else
    {
      return m_sUserID;
    }
  }

  private String getCNFromDN()
  {
    try
    {
      StringTokenizer st = new StringTokenizer(m_sUserDN, "=,");
      st.nextToken();
      String cn = st.nextToken();
      return cn;
    }
    catch (Exception e)
    {
      return "";
    }
  }

  private String getManditoryProperty(String name) throws Exception
  {
    String ret = null;

    ret = m_propsStartup.getProperty(name);

    if (ret == null)
    {
      throw new Exception(new String("Error: Manditory startup property not located: " + name));
    }

    return ret;
  }
}
