package com.valrotec.client;

import java.util.Hashtable;

/**
 * Dialog panel that edits the NT domain authentication source: reads it as one object, maps its
 * fields onto five widgets and writes it back whole.
 */
public class HTMLDialogImpl_AuthSourceNTDOMAIN
	extends HTMLPanelImpl
	implements BaseConstants
{
	private static final String	NT_DOMAIN_ENABLE =
		"AUTHSOURCE DOMAIN ENABLE";
	private static final String NT_DOMAIN_NAME
	= "AUTHSOURCE DOMAIN NAME";
	private static final String	NT_DOMAIN_SERVER
	= "AUTHSOURCE DOMAIN SERVER";
	private static final String	NT_DOMAIN_ADDRESS
	= "AUTHSOURCE DOMAIN ADDRESS";
	private static final String	NT_DOMAIN_WINS
	= "AUTHSOURCE DOMAIN WINS";

	/**NT DOMAIN AUTHENTICATION ENABLEMENT */
	private HTMLWidgetContainer m_awsDomainEnable = null;
	/**NT DOMAIN AUTHENTICATION DOMAIN */
	private HTMLWidgetContainer m_awsDomainName = null;
	/**NT DOMAIN AUTHENTICATION DOMAIN PDC SERVER */
	private HTMLWidgetContainer m_awsDomainServer = null;
	/**NT DOMAIN AUTHENTICATION DOMAIN PDC ADDRESS */
	private HTMLWidgetContainer m_awsDomainAddress = null;
	/**NT DOMAIN AUTHENTICATION WINS SERVER ADDRESS */
	private HTMLWidgetContainer m_awsWINSAddress = null;

	private Hashtable m_htAuthSources = null;
	/**
	 * Set by readSettings; stays null if that read fails, so saveSettings then fails on the first
	 * modified field.
	 */
	private AuthSource_NTDomain m_NTDomain = null;

	/** Currently active error state */
	private int iError = 0;

	/**
	 * Looks up the widgets of this dialog.
	 *
	 * @return int, the result of the base class initialization
	 */
	public int initialize()
	{
		m_awsDomainEnable = (HTMLWidgetContainer)this
			.getWidget(NT_DOMAIN_ENABLE);
		m_awsDomainName = (HTMLWidgetContainer)this
			.getWidget(NT_DOMAIN_NAME);
		m_awsDomainServer = (HTMLWidgetContainer)this
			.getWidget(NT_DOMAIN_SERVER);
		m_awsDomainAddress = (HTMLWidgetContainer)this
			.getWidget(NT_DOMAIN_ADDRESS);
		m_awsWINSAddress = (HTMLWidgetContainer)this
			.getWidget(NT_DOMAIN_WINS);

		return super.initialize();
	}

	/**
	 * Fields are cleared only after the base class has uninitialized, so the base never sees them
	 * null during teardown.
	 */
	public int uninitialize(int reason)
	{
		int iRet = super.uninitialize(reason);

		m_awsDomainEnable = null;
		m_awsDomainName = null;
		m_awsDomainServer = null;
		m_awsDomainAddress = null;
		m_awsWINSAddress = null;

		m_NTDomain = null;
		return iRet;
	}

	public int validateState()
	{
		// A domain name is only required while domain authentication is enabled; a disabled source
		// may keep an empty name.
		if (m_awsDomainEnable.getData().getbooleanValue(
							false))
		{
			String sDomain
				= m_awsDomainName.getStringData();
			// Null and empty both count as missing; a name of only spaces passes.
			if ((null == sDomain) || (0 == sDomain.length()))
				return -200001;
		}
		return super.validateState();
	}

	/**
	 * Translate an error value into a status response string.
	 * @param iStatus, the error value to be translated
	 * if >= 0 indicates 'no error'
	 * if < 0 indicates an error
	 *
	 * @return String, the status response, or null if there is no error
	 */
	public String queryStatusResponse(int iStatus)
	{
		String sRet = null;
		// Zero and positive values mean no error, so null is returned and iError is left
		// unchanged.
		if (0 <= iStatus)
			return sRet;

		this.iError = iStatus;
		String sMsg = "";
		String sErr = "";
		String sBtn = "";
		String sHdr;

		switch (this.iError)
		{
			case -200001:
				sHdr = ":ntdomainname";
				sBtn = BaseCommonMethods
					.buttonString(11);
				break;

			default:
				sHdr = ":alert;";
				sMsg = "Unknown NTDomain configuration Error";
				break;
		}
		// With -200001 the message part stays empty and the text comes from the header and button
		// string; other codes get the fixed alert message and no button.
		sRet = sHdr + sMsg + sBtn;
		return sRet;
	}

    public void returnStatusResponse(int iErrorCode)
    {
        return;
    }

	public int saveSettings()
	{
		TAPValue tv;
		if (null == m_NTDomain) return( super.saveSettings() );

		// TAP handler for Domain Authentication Settings.

		if (m_awsDomainEnable.isDataModified())
		{
			tv = m_awsDomainEnable.getData();
			((AuthSource_Base)m_NTDomain)
				.setEnabled(tv.getbooleanValue(false));
		}
		if (m_awsDomainName.isDataModified())
		{
			tv = m_awsDomainName.getData();
			m_NTDomain.setDomain(tv.getStringValue());
		}
		if (m_awsDomainServer.isDataModified())
		{
			tv = m_awsDomainServer.getData();
			m_NTDomain.setPDCName(tv.getStringValue());
		}
		if (m_awsDomainAddress.isDataModified())
		{
			tv = m_awsDomainAddress.getData();
			m_NTDomain.setPDCAddress(tv.getStringValue());
		}
		if (m_awsWINSAddress.isDataModified())
		{
			tv = m_awsWINSAddress.getData();
			m_NTDomain.setWINSAddress(tv.getStringValue());
		}

		// Only a dirty object is sent, and the flag is cleared before cloning so the stored copy
		// is not dirty. If no setter marked it dirty, nothing is written even if a widget changed.
		if (((AuthSource_Base)m_NTDomain).isDirty())
		{
			((AuthSource_Base)m_NTDomain).clearDirty();
			super.m_fmwk.set(
				new TAPNamedValue(
					"authsource ntdomain",
					m_NTDomain.clone()));
		}

		return( super.saveSettings() );
	}

	public int readSettings()
	{
		TAPReturnValue[] tvs = super.m_fmwk.get("authsource ntdomain");
		// On failure the widgets keep whatever original data they had and m_NTDomain is not
		// replaced.
		if (tvs[0].isSuccess())
		{
			m_NTDomain = (AuthSource_NTDomain)((TAPValue)tvs[0]).getValue();

			m_awsDomainEnable.setOriginalData(new TAPValue(
				((AuthSource_Base)m_NTDomain).getEnabled()));

			m_awsDomainName.setOriginalData(new TAPValue(
				m_NTDomain.getDomain()));
			m_awsDomainServer.setOriginalData(new TAPValue(
				m_NTDomain.getPDCName()));
			m_awsDomainAddress.setOriginalData(new TAPValue(
				m_NTDomain.getPDCAddress()));
			m_awsWINSAddress.setOriginalData(new TAPValue(
				m_NTDomain.getWINSAddress()));
		}

		return( super.readSettings());
	}
}
