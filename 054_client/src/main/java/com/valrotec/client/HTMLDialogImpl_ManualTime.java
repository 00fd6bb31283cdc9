/*
 * Shows the appliance's current date and time in two linked fields and writes back only the parts
 * that changed. readSettings reads the time and moves it forward by half the measured round trip
 * of that read. saveSettings sends year, month and day only if the date field changed, and hour,
 * minute and second only if the time field changed.
 */
package com.valrotec.client;

import java.util.Date;

public class HTMLDialogImpl_ManualTime extends HTMLPanelImpl implements BaseConstants
{
	private static final String		DATE = "DATETIME DATE";
	private static final String		TIME = "DATETIME TIME";
	private HTMLWidgetContainer		m_Date = null;
	private HTMLWidgetContainer		m_Time = null;


	public int initialize()
	{
		m_Date = getWidget(DATE);
		NACalendarField		calendar = (NACalendarField)m_Date.getComponent();
		m_Time = getWidget(TIME);
		((NATimeField)m_Time.getComponent()).setAssociatedCalendarField(calendar);
		return super.initialize();
	}


	public int readSettings()
	{
		if(null != m_fmwk)
		{
			// nOffset first holds the start time in milliseconds, then the half round trip in
			// whole seconds; e.g. a 3500 ms call gives 3500/2000 = 1 second, and any call under
			// 2000 ms gives 0 and no adjustment.
			long		nOffset = new Date().getTime();
			TAPReturnValue values[] = m_fmwk.get("time");

			if(values[0].isSuccess())
			{
				// half the round trip, in seconds
				nOffset = (new Date().getTime() -nOffset)/(1000 *2);
				ApplianceTime dataDate = ((ApplianceTime)((TAPValue)values[0]).getValue()).getTimeCurrent();

				if(nOffset > 0)
				{
					// field 13 is the seconds field
					dataDate.add(13, (int)nOffset);
				}
				TAPValue value = new TAPValue(dataDate);
				// Both fields start from the same adjusted value.
				m_Date.setOriginalData(value);
				m_Time.setOriginalData(value);
			}
		}
		return super.readSettings();
	}


	public int saveSettings()
	{
		if(null != m_fmwk && (m_Date.isDataModified() || m_Time.isDataModified()))
		{
			TAPReturnValue values[] = m_fmwk.get("time");
			if(values[0].isSuccess())
			{
				ApplianceTime dataDate = ((ApplianceTime)((TAPValue)values[0]).getValue()).getTimeCurrent();

				if(m_Date.isDataModified())
				{
					// A changed field whose data is not an ApplianceTime is skipped, and none of
					// its parts are sent.
					Object		obj = m_Date.getData().getValue();

					if(obj instanceof ApplianceTime)
					{
						dataDate = ((ApplianceTime)obj).getTimeCurrent();
						m_fmwk.set(new TAPNamedValue("time year", dataDate.getYear()));
						m_fmwk.set(new TAPNamedValue("time month", dataDate.getMonth()));
						m_fmwk.set(new TAPNamedValue("time day", dataDate.getDay()));
					}
				}
				if(m_Time.isDataModified())
				{
					Object		obj = m_Time.getData().getValue();

					if(obj instanceof ApplianceTime)
					{
						dataDate = ((ApplianceTime)obj).getTimeCurrent();
						m_fmwk.set(new TAPNamedValue("time hour", dataDate.getHour()));
						m_fmwk.set(new TAPNamedValue("time minute", dataDate.getMinute()));
						m_fmwk.set(new TAPNamedValue("time second", dataDate.getSecond()));
					}
				}
			}
		}
		return super.saveSettings();
	}
}
