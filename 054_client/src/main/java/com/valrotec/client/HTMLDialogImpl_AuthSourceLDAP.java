/*
 * Binds an HTML settings panel to two server-side objects: the LDAP authentication source and the
 * CIFS protocol's authentication-source choice. readSettings fetches both through m_fmwk, keeps
 * the returned objects in fields and seeds each widget's original data from them. validateState
 * checks the required fields when LDAP is enabled and returns a negative code on the first
 * failure, which queryStatusResponse turns into a status string. saveSettings copies only modified
 * widgets into the kept objects and sends clones back when they report dirty. initialize must run
 * before any of these, since it fills the widget fields that uninitialize later nulls.
 */
package com.valrotec.client;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
* The HTMLPanelImpl subclass that manages LDAP authentication source settings.
*/
public class HTMLDialogImpl_AuthSourceLDAP extends HTMLPanelImpl
  implements BaseConstants
{
  /**
   * Widget names looked up by getWidget in initialize; each must match a control name in the
   * panel's page.
   */
  private static final String LDAP_ENABLE =                 "AUTHSOURCE LDAP ENABLE";
  private static final String LDAP_ZFD_ENABLE =             "AUTHSOURCE LDAP ZFD ENABLE";
  private static final String LDAP_ENABLE_ACTIVE_DIRECTORY =  "ENABLE ACTIVE DIRECTORY";
  private static final String LDAP_ENABLE_CIFS_AUTHENTICATION = "AUTHSOURCE LDAP CIFS ENABLE";
  private static final String LDAP_HOST1 =                  "AUTHSOURCE LDAP HOST1";
  private static final String LDAP_PORT1 =                  "AUTHSOURCE LDAP PORT1";
  private static final String LDAP_HOST2 =                  "AUTHSOURCE LDAP HOST2";
  private static final String LDAP_PORT2 =                  "AUTHSOURCE LDAP PORT2";
  private static final String LDAP_HOST3 =                  "AUTHSOURCE LDAP HOST3";
  private static final String LDAP_PORT3 =                  "AUTHSOURCE LDAP PORT3";
  private static final String LDAP_CONTEXT =                "AUTHSOURCE LDAP CONTEXT";
  private static final String LDAP_ADMIN =                  "AUTHSOURCE LDAP ADMIN";
  private static final String LDAP_PASSWORD =               "AUTHSOURCE LDAP PASSWORD";
  private static final String LDAP_CONFIRM_PASSWORD =       "AUTHSOURCE LDAP CONFIRM PASSWORD";
  private static final String LDAP_TIMEOUT =                "AUTHSOURCE LDAP TIMEOUT";

  /**
   * Negative codes returned by validateState and mapped to messages in queryStatusResponse,
   * alongside the literal -200004 to -200006 codes.
   */
  private final int RENUSER_ERROR_PASSWORDS_DONT_MATCH =    -102;
  private final int ADMIN_ERROR_NO_PASSWORD =               -103;
  private final int ADMIN_ERROR_NO_ADMIN =                  -104;

  private HTMLWidgetContainer m_awsLDAPEnable =             null;
  private HTMLWidgetContainer m_awsLDAPActiveDirEnable =    null;
  private HTMLWidgetContainer m_awsLDAPEnableCIFSAuthentication= null;
  private HTMLWidgetContainer m_awsLDAPHost1 =              null;
  private HTMLWidgetContainer m_awsLDAPPort1 =              null;
  private HTMLWidgetContainer m_awsLDAPHost2 =              null;
  private HTMLWidgetContainer m_awsLDAPPort2 =              null;
  private HTMLWidgetContainer m_awsLDAPHost3 =              null;
  private HTMLWidgetContainer m_awsLDAPPort3 =              null;
  private HTMLWidgetContainer m_awsLDAPContext =            null;
  private HTMLWidgetContainer m_awsLDAPAdmin =              null;
  private HTMLWidgetContainer m_awsLDAPPassword =           null;
  private HTMLWidgetContainer m_awsLDAPConfirmPassword =    null;
  /**
   * Holds the choice component itself rather than its container, so saveSettings can read
   * getSelectedIndex and readSettings can call select.
   */
  private NAChoice m_awsLDAPTimeout =                       null;

  /**
   * Set only by a successful readSettings; saveSettings edits this same object in place before
   * sending a clone.
   */
  private AuthSource_LDAP m_LDAP =                          null;

  /**
   * Records the last negative code passed to queryStatusResponse.
   */
  private int iError =                                      0;
  /**
   * Compared with the exact string "true" in validateState; any other value keeps the LDAP checks
   * active.
   */
  private String buttonPushed =                             "false";
  /**
   * Set by readSettings when the "protocol cifs" read succeeds; saveSettings writes the CIFS
   * authentication source into it.
   */
  private Protocol_CIFS cifsProtocol =                      null;

  /**
   * Only "true" makes validateState skip the LDAP checks; "TRUE" or "yes" do not, and a null value
   * makes the equals call in validateState throw.
   */
  public void setButtonPushed( String b )
  {
    buttonPushed = b;
  }

  /**
  * Looks up the dialog's widgets and masks the password fields.
  */

  public int initialize()
  {
    m_awsLDAPEnable =             getWidget(LDAP_ENABLE);
    m_awsLDAPActiveDirEnable =    getWidget(LDAP_ENABLE_ACTIVE_DIRECTORY);
    m_awsLDAPEnableCIFSAuthentication= getWidget(LDAP_ENABLE_CIFS_AUTHENTICATION);
    m_awsLDAPHost1 =              getWidget(LDAP_HOST1);
    m_awsLDAPPort1 =              getWidget(LDAP_PORT1);
    m_awsLDAPHost2 =              getWidget(LDAP_HOST2);
    m_awsLDAPPort2 =              getWidget(LDAP_PORT2);
    m_awsLDAPHost3 =              getWidget(LDAP_HOST3);
    m_awsLDAPPort3 =              getWidget(LDAP_PORT3);
    m_awsLDAPContext =            getWidget(LDAP_CONTEXT);
    m_awsLDAPAdmin =              getWidget(LDAP_ADMIN);
    m_awsLDAPPassword =           getWidget(LDAP_PASSWORD);
    ((NATextField) m_awsLDAPPassword.getComponent()).setPassword(true);
    m_awsLDAPConfirmPassword =    getWidget(LDAP_CONFIRM_PASSWORD);
    ((NATextField) m_awsLDAPConfirmPassword.getComponent()).setPassword(true);
    // Keeps the component, not the container, unlike the other widget fields.
    m_awsLDAPTimeout =            (NAChoice) getWidget(LDAP_TIMEOUT).getComponent();

    ((Component) m_awsLDAPPassword).repaint();
    ((Component) m_awsLDAPConfirmPassword).repaint();
    // Subclass widget lookups run before the base class initializes, and the base result is
    // returned unchanged.
    return super.initialize();
  }

  /**
  * Discards any references to heavy-weight AWT components so that the
  * HTML dialog is no longer holding onto widgets when it's not needed.
  */

  public int uninitialize( int doit )
  {
    // The base class tears down first; its status is returned after the fields are cleared.
    int status = super.uninitialize( doit );

    m_awsLDAPEnable =             null;
    m_awsLDAPActiveDirEnable =    null;
    m_awsLDAPEnableCIFSAuthentication= null;
    m_awsLDAPHost1 =              null;
    m_awsLDAPPort1 =              null;
    m_awsLDAPHost2 =              null;
    m_awsLDAPPort2 =              null;
    m_awsLDAPHost3 =              null;
    m_awsLDAPPort3 =              null;
    m_awsLDAPContext =            null;
    m_awsLDAPAdmin =              null;
    m_awsLDAPPassword =           null;
    m_awsLDAPConfirmPassword =    null;
    m_awsLDAPTimeout =            null;

    return status;
  }

  /**
  * Check the settings.
  */

  public int validateState()
  {

    // When the flag is "true", the base validation result is returned without any LDAP field
    // checks.
    if(buttonPushed.equals("true"))
      return super.validateState();

    //
    // Validate only if the LDAP authentication was enabled.

    boolean on = m_awsLDAPEnable.getData().getbooleanValue(false);

    // Checks run in a fixed order, host, then context or admin, then port, so the first failure
    // decides the code; an empty host and an empty port together give -200004.
    if( on )
    {
      //
      // Verify the server and port values were supplied.

      TAPValue oHost1  = m_awsLDAPHost1.getData();
      String strHost1 = null;
      if( null != oHost1 ) strHost1 = oHost1.getStringValue();
      if( null == strHost1 || strHost1.length() == 0 ) return -200004;

      TAPValue oContext  = m_awsLDAPContext.getData();
      TAPValue oAdmin  = m_awsLDAPAdmin.getData();
      String strContext = null;
      String strAdmin = null;
      if( null != oContext ) strContext = oContext.getStringValue();
      if( null != oAdmin ) strAdmin = oAdmin.getStringValue();
      // Fails only when both context and admin are empty; either one alone is enough.
      if( (null == strContext || strContext.length() == 0 ) && 
          (null == strAdmin || strAdmin.length() == 0) ) return -200005;

      TAPValue oPort1  = m_awsLDAPPort1.getData();
      String strPort1 = null;
      if( null != oPort1 ) strPort1 = oPort1.getStringValue();
      // Only presence is checked here; the port text is not parsed or range-checked.
      if( null == strPort1 || strPort1.length() == 0 ) return -200006;

      //
      //If an Admin was specified, then a password must also be specified
      //
      if( m_awsLDAPAdmin.getStringData().length() != 0 )
      {
        System.out.println("HTMLDialogImpl_AuthSourceLDAP.validateState m_awsLDAPPassword= " + m_awsLDAPPassword);
        System.out.println("HTMLDialogImpl_AuthSourceLDAP.validateState m_awsLDAPPassword length= " + m_awsLDAPPassword.getStringData().length());
        // A non-empty admin with an empty password gives -103 before the match check below runs.
        if( m_awsLDAPPassword.getStringData().length() == 0 )
          return ADMIN_ERROR_NO_PASSWORD;
      }

      //
      //  If a password was specified, then an admin must also be specified
      //
      if( m_awsLDAPPassword.isDataModified()  && 
          ((NATextField)m_awsLDAPPassword.getComponent()).getStringData().length() != 0 )
      {
        //
        // Check if passwords match.

        if( !((NATextField)m_awsLDAPPassword.getComponent()).getText().trim().equals(
            ((NATextField)m_awsLDAPConfirmPassword.getComponent()).getText().trim() ) )
        {
           // Both fields are trimmed before comparison, so "abc " and "abc" match; this check runs
           // only when the password field was modified and is non-empty.
           return RENUSER_ERROR_PASSWORDS_DONT_MATCH;
        }
        // Reached only when the passwords match, so a mismatch is reported before a missing admin.
        if( m_awsLDAPAdmin.getStringData().length() == 0 )
          return ADMIN_ERROR_NO_ADMIN;
      }
    }

    return super.validateState();
  }

  /**
   * Only the ID "pingSelected", matched ignoring case, builds a request, "ping " followed by the
   * host 1 text; any other ID yields an empty string.
   */
  public String queryServerRequest( String strID )
  {
    if( strID.equalsIgnoreCase("pingSelected") )
    {
      String strHost1 = m_awsLDAPHost1.getData().toString();
      return "ping " + strHost1;
    }

    return "";
  }

  /**
   * For "pingSelected", returns -1 when the reply has no parameter list, the status of the first
   * return value if it failed, or 1; other IDs always give 1.
   */
  public int provideServerResponse( String strID, XMLApplianceSOAPParser parser )
  {
    if( strID.equalsIgnoreCase("pingSelected") )
    {
      TAPNamedValue[][] list = parser.getParamList();
      if( null == list ) return -1;

      // Test the first return value, which is the return value of ping.
      if( !((TAPReturnValue)list[0][0]).isSuccess() ) return ((TAPReturnValue)list[0][0]).getStatus();

      return 1;
    }

    return 1;
  }

  /**
  * Request status information.
  */

  public String queryStatusResponse( int iError )
  {
    // Non-negative codes yield null; a negative code yields control plus text plus button, e.g.
    // -200004 gives ":ldaphost" followed by buttonString(11).
    if( 0 > iError )
    {
      this.iError = iError;
      String strControl = "";
      String strTemp = "";
      String strStatus = "";
      String strButton = "";
      TAPValue oResult = null;

      switch ( this.iError )
      {
        case -200006 :
          strControl = ":ldapport";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        case -200005 :
          strControl = ":ldapcontext";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        case -200004 :
          strControl = ":ldaphost";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        case ADMIN_ERROR_NO_ADMIN:
          // Alert cases fill the text slot with a single space between the control and the button.
          strControl = ":alertnoadminforpassword;";
          strTemp = " ";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        case ADMIN_ERROR_NO_PASSWORD:
          strControl = ":alertnoadminpassword;";
          strTemp = " ";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        case RENUSER_ERROR_PASSWORDS_DONT_MATCH:
           strControl = ":alertpasswordsdontmatch;";
           strTemp = " ";
           strButton = BaseCommonMethods.buttonString(11);
           break;
        // Unknown codes yield ":alert;Unknown LDAP configuration Error" with no button appended.
        default:
          strControl = ":alert;";
          strTemp = "Unknown LDAP configuration Error";
          break;
      };

      strStatus = strControl + strTemp + strButton;
      return strStatus;
    }

    return null;
  }

  public void returnStatusResponse( int action )
  {
  }

  /**
  * Hands the modified data objects to the framework.
  */
  public int saveSettings()
  {
    // Without a successfully read LDAP object, neither LDAP nor CIFS changes are written, and only
    // the base save runs.
    if( null == m_LDAP ) return super.saveSettings();
    //
    //  if enabling CIFS LDAP authentication, then make this change in the Protocol_CIFS.
    if( m_awsLDAPEnableCIFSAuthentication.isDataModified() )
    {
      // Checked selects "ldap" as the CIFS authentication source, unchecked selects "nds"; nothing
      // changes unless the checkbox was modified.
      if( m_awsLDAPEnableCIFSAuthentication.getData().getbooleanValue( false ))     
      {
         ((Protocol_AuthBase)cifsProtocol).setAuthenticationSource("ldap");
      }
      else
      {
         ((Protocol_AuthBase)cifsProtocol).setAuthenticationSource("nds");
      }
    }


    //  Enabled status
    if( m_awsLDAPEnable.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPEnable.getData();
      ((AuthSource_Base)m_LDAP).setEnabled( oValue.getbooleanValue( false ));
    }

    // The checkbox maps to the directory type "activedir" when checked and "edir" otherwise.
    if( m_awsLDAPActiveDirEnable.isDataModified() )
    {
      if( m_awsLDAPActiveDirEnable.getData().getbooleanValue( false ))
      {
        m_LDAP.setDS("activedir");
      }
      else
      {
        m_LDAP.setDS( "edir" );
      }
    }

    //  Host 1
    if( m_awsLDAPHost1.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPHost1.getData();
      m_LDAP.setHost1(oValue.getStringValue());
    }

    //  Port 1
    if( m_awsLDAPPort1.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPPort1.getData();
      m_LDAP.setPort1(oValue.getIntegerValue());
    }

    //  Host 2
    if( m_awsLDAPHost2.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPHost2.getData();
      m_LDAP.setHost2(oValue.getStringValue());
    }

    //  Port 2
    if( m_awsLDAPPort2.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPPort2.getData();
      m_LDAP.setPort2(oValue.getIntegerValue());
    }

    //  Host 3
    if( m_awsLDAPHost3.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPHost3.getData();
      m_LDAP.setHost3(oValue.getStringValue());
    }

    //  Port 3
    if( m_awsLDAPPort3.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPPort3.getData();
      m_LDAP.setPort3(oValue.getIntegerValue());
    }

    //  Context
    if( m_awsLDAPContext.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPContext.getData();
      m_LDAP.setContext(oValue.getStringValue());
    }

    //  Admin
    if( m_awsLDAPAdmin.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPAdmin.getData();
      m_LDAP.setAdmin( oValue.getStringValue() );
    }

    //  Password
    if( m_awsLDAPPassword.isDataModified() )
    {
      TAPValue oValue = m_awsLDAPPassword.getData();
      m_LDAP.setPassword( oValue.getStringValue() );
    }

    //  Timeout
    if( m_awsLDAPTimeout.isDataModified() )
    {
      // Index n maps to 15 × (n + 1) seconds, so index 3 gives 60; any index outside 0 to 7 falls
      // back to 45.
      int index = m_awsLDAPTimeout.getSelectedIndex();
      int timeout = 45; // default

      switch( index )
      {
        case 0: timeout = 15; break;
        case 1: timeout = 30; break;
        case 2: timeout = 45; break;
        case 3: timeout = 60; break;
        case 4: timeout = 75; break;
        case 5: timeout = 90; break;
        case 6: timeout = 105; break;
        case 7: timeout = 120; break;
        default: timeout = 45; break;
      };

      m_LDAP.setTimeout( new Integer( timeout ));
    }

    // The dirty flag is cleared before the clone is sent, so the kept object starts clean for the
    // next save and unchanged settings are not resent.
    if( ((AuthSource_Base)m_LDAP).isDirty() )
    {
      ((AuthSource_Base)m_LDAP).clearDirty();
      m_fmwk.set( new TAPNamedValue("authsource ldap", m_LDAP.clone() ));
    }

    // CIFS changes go out under their own key, separate from the LDAP object.
    if( ((Protocol_Base)cifsProtocol).isDirty() )
    {
      ((Protocol_Base)cifsProtocol).clearDirty();
      m_fmwk.set( new TAPNamedValue("protocol cifs", cifsProtocol.clone() ));
    }

    return super.saveSettings();
  }

  /**
  * Read the remote values
  */
  public int readSettings()
  {
    // Each get returns an array whose first element carries the success flag and the value; only
    // element 0 is read.
    TAPReturnValue[] oValue = m_fmwk.get( "authsource ldap" );
    // The result of this read is discarded.
    m_fmwk.get( "zfd activate" );
    TAPReturnValue[] oZFDContextLoginTAPValues = m_fmwk.get( "zfd contextloginenabled" );
    TAPReturnValue[] cifsValue = m_fmwk.get( "protocol cifs" );

    if( cifsValue[0].isSuccess() )
    {
       // The CIFS object is kept so saveSettings can modify it.
       cifsProtocol = (Protocol_CIFS)((TAPValue) cifsValue[0]).getValue();

       //
       //  if LDAP authentication is enabled on CIFS, then mark checkbox
       if( ((Protocol_AuthBase)cifsProtocol).getAuthenticationSource().equals("ldap") )
       {
          // Original data is set only when the source is "ldap"; any other source leaves the
          // checkbox's original data unchanged here.
          m_awsLDAPEnableCIFSAuthentication.setOriginalData( new TAPValue( true ));
       }
    }

    if( oZFDContextLoginTAPValues[0].isSuccess() )
    {
      TAPValue tapVal = (TAPValue)oZFDContextLoginTAPValues[0];
      DEBUG.snoop( "contextLoginValue[0].getBooleanValue().booleanValue()= " + tapVal.getBooleanValue().booleanValue() );
      if( tapVal.getBooleanValue() )
      {
      }
    }



    // If the read fails, m_LDAP stays null, and a later saveSettings sends nothing.
    if( oValue[0].isSuccess() )
    {
      //  Save this for later.

      m_LDAP = (AuthSource_LDAP) ((TAPValue) oValue[0]).getValue();

      //  Enabled status

      m_awsLDAPEnable.setOriginalData( new TAPValue( ((AuthSource_Base)m_LDAP).getEnabled() ));

      DEBUG.snoop("before call to get active dir enabled");
      DEBUG.snoop("m_LDAP.getDS()= " + m_LDAP.getDS());
      // Any directory type other than "activedir" shows the checkbox unchecked.
      if( m_LDAP.getDS().equals( "activedir" ) )
      {
        m_awsLDAPActiveDirEnable.setOriginalData( new TAPValue( true ));
      }
      else
      {
        m_awsLDAPActiveDirEnable.setOriginalData( new TAPValue( false ));
      }

      //  Host 1
      m_awsLDAPHost1.setOriginalData( new TAPValue( m_LDAP.getHost1() ));

      //  Port 1
      m_awsLDAPPort1.setOriginalData( new TAPValue( m_LDAP.getPort1() ));

      //  Host 2
      m_awsLDAPHost2.setOriginalData( new TAPValue( m_LDAP.getHost2() ));

      //  Port 2
      m_awsLDAPPort2.setOriginalData( new TAPValue( m_LDAP.getPort2() ));

      //  Host 3
      m_awsLDAPHost3.setOriginalData( new TAPValue( m_LDAP.getHost3() ));

      //  Port 3
      m_awsLDAPPort3.setOriginalData( new TAPValue( m_LDAP.getPort3() ));

      //  Admin
      m_awsLDAPAdmin.setOriginalData( new TAPValue( m_LDAP.getAdmin() ));

      //  Password
      m_awsLDAPPassword.setOriginalData( new TAPValue( m_LDAP.getPassword() ));
      // The confirm field is seeded with the same stored password, so the match check in
      // validateState passes until the user edits one field.
      m_awsLDAPConfirmPassword.setOriginalData( new TAPValue( m_LDAP.getPassword() ));

      //  Context
      m_awsLDAPContext.setOriginalData( new TAPValue( m_LDAP.getContext() ));

      //  Timeout
      int value = m_LDAP.getTimeout();
      // Rounds the stored seconds up to the next 15-second step: 50 selects index 3 (60), zero or
      // negative selects index 0, and anything over 120 selects index 3.
      if( value <= 15 )
        m_awsLDAPTimeout.select( 0 );
      else if( value <= 30 )
        m_awsLDAPTimeout.select( 1 );
      else if( value <= 45 )
        m_awsLDAPTimeout.select( 2 );
      else if( value <= 60 )
        m_awsLDAPTimeout.select( 3 );
      else if( value <= 75 )
        m_awsLDAPTimeout.select( 4 );
      else if( value <= 90 )
        m_awsLDAPTimeout.select( 5 );
      else if( value <= 105 )
        m_awsLDAPTimeout.select( 6 );
      else if( value <= 120 )
        m_awsLDAPTimeout.select( 7 );
      else
        m_awsLDAPTimeout.select( 3 );

      // Original data holds the raw seconds, not the selected index.
      m_awsLDAPTimeout.setOriginalData( new TAPValue( m_LDAP.getTimeout() ));
   }

   // The base read runs whether or not the LDAP read succeeded.
   return super.readSettings();
  }

  /**
   * Reads the checkbox event's state and source and writes them to debug output; it changes no
   * settings.
   */
  public class Checkbox_ItemListener implements ItemListener
  { 
    public void itemStateChanged( ItemEvent e )
    {
      int nItemStateChange = e.getStateChange();
      boolean bItemEnabled = (nItemStateChange == ItemEvent.SELECTED);
      // The event source is cast to NACheckbox, so this listener only fits NACheckbox sources.
      NACheckbox source = (NACheckbox)e.getSource();

      DEBUG.snoop("Source: " + source.getClass().getName() 
                  + ", State: " + nItemStateChange 
                  + " id:" + e.getID() + 
                  " item:" + e.getItem().getClass().getName() );
    }
  }
}
