/*
 * Binds an HTML settings panel to the NIS authentication source: an enable checkbox, a host and a
 * domain. readSettings fetches "authsource nis" through m_fmwk, keeps the object and seeds the
 * widgets' original data. validateState requires host and domain only when NIS is enabled,
 * returning negative codes that queryStatusResponse maps to status strings. saveSettings copies
 * modified widgets into the kept object and sends a clone only when it reports dirty. initialize
 * must run first to fill the widget fields.
 */
package com.valrotec.client;

public class HTMLDialogImpl_AuthSourceNIS extends HTMLPanelImpl
  implements BaseConstants
{
  private static final String NIS_ENABLE =          "AUTHSOURCE NIS ENABLE";
  private static final String NIS_HOST =            "AUTHSOURCE NIS HOST";
  private static final String NIS_DOMAIN =          "AUTHSOURCE NIS DOMAIN";

  private HTMLWidgetContainer m_awsNISEnable =      null;
  private HTMLWidgetContainer m_awsNISHost =        null;
  private HTMLWidgetContainer m_awsNISDomain =      null;

  /**
   * Set only by a successful readSettings; saveSettings edits it in place.
   */
  private AuthSource_NIS m_NIS =                    null;

  private int iError =                              0;

  public int initialize()
  {
    m_awsNISEnable =                          getWidget(NIS_ENABLE);
    m_awsNISHost =                            getWidget(NIS_HOST);
    m_awsNISDomain =                          getWidget(NIS_DOMAIN);

    return super.initialize();
  }

  public int uninitialize( int doit )
  {
    int status = super.uninitialize( doit );

    m_awsNISEnable =                          null;
    m_awsNISHost =                            null;
    m_awsNISDomain =                          null;

    return status;
  }

  public int validateState()
  {
    // Checks run only when enabled, host first (-200002), then domain (-200003), so an empty host
    // hides an empty domain.
    boolean on = m_awsNISEnable.getData().getbooleanValue(false);

    if( on )
    {
      TAPValue oHost  = m_awsNISHost.getData();
      String strHost = null;
      if( null != oHost ) strHost = oHost.getStringValue();
      if( null == strHost || strHost.length() == 0 ) return -200002;

      TAPValue oDomain  = m_awsNISDomain.getData();
      String strDomain = null;
      if( null != oDomain ) strDomain = oDomain.getStringValue();
      if( null == strDomain || strDomain.length() == 0 ) return -200003;
    }

    return super.validateState();
  }

  /**
   * Non-negative codes yield null; -200002 gives ":nishost" followed by buttonString(11), and
   * unknown codes yield an alert text with no button.
   */
  public String queryStatusResponse( int iError )
  {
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
        case -200003 :
          strControl = ":nisdomain";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        case -200002 :
          strControl = ":nishost";
          strButton = BaseCommonMethods.buttonString(11);
          break;
        default:
          strControl = ":alert;";
          strTemp = "Unknown NIS configuration Error";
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

  public int saveSettings()
  {
    // If the read failed, no NIS settings are sent.
    if( null == m_NIS ) return super.saveSettings();

    //  Enabled status
    if( m_awsNISEnable.isDataModified() )
    {
      TAPValue oValue = m_awsNISEnable.getData();
      ((AuthSource_Base)m_NIS).setEnabled( oValue.getbooleanValue( false ));
    }

    //  Host
    if( m_awsNISHost.isDataModified() )
    {
      TAPValue oValue = m_awsNISHost.getData();
      m_NIS.setHost(oValue.getStringValue());
    }

    //  Domain
    if( m_awsNISDomain.isDataModified() )
    {
      TAPValue oValue = m_awsNISDomain.getData();
      m_NIS.setDomain(oValue.getStringValue());
    }

    // The dirty flag is cleared before the clone is sent, so an unchanged object is not resent on
    // the next save.
    if( ((AuthSource_Base)m_NIS).isDirty() )
    {
      ((AuthSource_Base)m_NIS).clearDirty();
      m_fmwk.set( new TAPNamedValue("authsource nis", m_NIS.clone() ));
    }

    return super.saveSettings();
  }

  public int readSettings()
  {
    TAPReturnValue[] oValue = m_fmwk.get( "authsource nis" );

    // Only the first element of the returned array is checked; on failure the widgets keep their
    // existing original data.
    if( oValue[0].isSuccess() )
    {
      //  Save this for later.

      m_NIS = (AuthSource_NIS) ((TAPValue) oValue[0]).getValue();

      m_awsNISEnable.setOriginalData( new TAPValue( ((AuthSource_Base)m_NIS).getEnabled() ));
      m_awsNISHost.setOriginalData( new TAPValue( m_NIS.getHost() ));
      m_awsNISDomain.setOriginalData( new TAPValue( m_NIS.getDomain() ));
    }

    return super.readSettings();
  }
}
