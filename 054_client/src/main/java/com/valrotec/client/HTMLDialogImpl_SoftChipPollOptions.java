/*
 * Dialog panel that edits the soft chip polling settings: an enable checkbox, a daily poll time
 * and a table of poll source URLs. initialize binds the three widgets and must run before
 * readSettings and saveSettings, which use the fields it sets. readSettings loads the framework
 * values "softchip poll enable", "softchip poll time" and "softchip poll source" as original
 * widget data. saveSettings writes back only the widgets whose data was modified, and uninitialize
 * drops the widget references.
 */
package com.valrotec.client;

/**
 * Implementation class for HTMLDialogImpl_SoftChipPollOptions
 * <p>
 * This particular implementation provides:
 * <p>
 * <ul>
 * <li>Implementation class for HTMLDialogImpl_SoftChipPollOptions
 * </ul>
 */
public class HTMLDialogImpl_SoftChipPollOptions
	extends
		HTMLPanelImpl
	implements
		BaseConstants
{
	// Private constants
	private static final String URL_TABLE		= "URL Table";
	private static final int URL_COLUMN			= 0;
    private static final String ENABLEPOLLING	= "ENABLE POLLING";
	private static final String POLLTIME		= "POLLING TIME";  	

	private HTMLWidgetContainer m_awtURL;
	private NACheckbox m_nacbEnablePolling;
	private HTMLWidgetContainer m_PollTime = null;

	/**
	 * Initialize implementation class 
	 *
	 * @return a status code.
	 */
	public int initialize() 
	{
		m_nacbEnablePolling = (NACheckbox)(this.getWidget(ENABLEPOLLING).getComponent());
		m_PollTime = this.getWidget(POLLTIME);
		((NATimeField)m_PollTime.getComponent()).showAnalogClock(false);
		((NATimeField)m_PollTime.getComponent()).showSecond(false);
		((NATimeField)m_PollTime.getComponent()).setTick(false);

		m_awtURL = this.getWidget(URL_TABLE);

		return super.initialize();
	}

	/**
	 * reads the settings to this dialog.
	 *
	 * @return a status code.
	 */
	public int readSettings() 
	{
		
		if (null != m_fmwk) {
			TAPReturnValue[] tapRVA = m_fmwk.get("softchip poll enable");
			if(tapRVA[0].isSuccess()){
				m_nacbEnablePolling.setOriginalData(tapRVA[0]);
			} else {
				m_nacbEnablePolling.setOriginalData(null);
			}
			
			tapRVA = m_fmwk.get("softchip poll time");
			if (tapRVA[0].isSuccess()){
				// The stored time has hours and minutes only, so ":00" is appended as the seconds
				// part the time field expects; for example, "6:30" becomes "6:30:00".
				String tmpStr = ((TAPValue)tapRVA[0]).getStringValue() + ":00";
				((NATimeField)m_PollTime.getComponent()).setOriginalData(new TAPValue(tmpStr));
			} else {
				m_PollTime.setOriginalData(null);
			}
			m_awtURL.clearData();
			// Each returned value fills one table row. If the first value is not a success, the
			// table stays empty because it was cleared just above.
			TAPReturnValue[] tapRVs = m_fmwk.get("softchip poll source");
			if (null != tapRVs) {
				if (tapRVs[0].isSuccess()) {
					int nLen = tapRVs.length;
					for (int i = 0; i < nLen; i++) {
						m_awtURL.addRow();
						m_awtURL.setOriginalItemData(i, URL_COLUMN, tapRVs[i]);					
					}				
				}
			}
		}
		return super.readSettings();
	}
	
	/** 
	 * Save changes made to the widgets
	 *    
	 * @return a status code.
	 */
	public int saveSettings() 
	{
		TAPNamedValue tapNA = null;
		if(null != m_fmwk) {
			if(m_nacbEnablePolling.isDataModified()){
				TAPValue tapV = m_nacbEnablePolling.getData();
				// An empty string is stored when the checkbox yields no data.
				tapNA = new TAPNamedValue("softchip poll enable",((null == tapV) ? "" : tapV));
				m_fmwk.set(tapNA);
			}
			if (m_awtURL.isDataModified()) {
				// The source list is replaced as a whole: the key is cleared and each row with a
				// non-null value is added again, so blank rows are dropped.
				m_fmwk.clear("softchip poll source"); 
				int numRows = m_awtURL.getRowCount();
				for (int row = 0; row < numRows; row++) {
					tapNA = null;
					TAPValue tapV = m_awtURL.getItemData(row, URL_COLUMN);
					if (null != tapV && null != tapV.getValue()) {
						tapNA = new TAPNamedValue("softchip poll source",tapV);
						m_fmwk.add(tapNA);					
					}
				}
			}
			if (m_PollTime.isDataModified()) {
				ApplianceTime time = (ApplianceTime)(m_PollTime.getData().getValue());
				// Hour and minute are written without zero padding, so 6:05 is saved as "6:5".
				m_fmwk.set(new TAPNamedValue("softchip poll time",( Integer.toString(time.getHour()) + ":" + Integer.toString(time.getMinute()))));
			}			
		}
		return super.saveSettings();
	}

	public int uninitialize(int method) 
	{
		int iRV = super.uninitialize(method);

		m_nacbEnablePolling = null;
		m_PollTime = null;
		m_awtURL = null;

		return iRV;
	}	
}
