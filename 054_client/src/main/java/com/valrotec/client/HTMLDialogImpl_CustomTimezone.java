/*
 * Edits a custom time zone. initialize looks up sixteen named widgets and the components behind
 * thirteen of them. readSettings loads stored values into them through the framework m_fmwk, and
 * saveSettings writes back only the ones marked modified. A shared item listener enables or
 * disables the daylight-saving controls to match the DST checkbox and the chosen start and end
 * rules. initialize must run before readSettings, because readSettings calls the listener created
 * there, and that listener reads the component fields initialize fills in. Offsets are edited as
 * clock times and converted to and from signed minute counts on read and save.
 */
package com.valrotec.client;

import java.awt.event.ItemEvent;

public class HTMLDialogImpl_CustomTimezone
	extends HTMLPanelImpl
	implements BaseConstants
{
    /**
     * Containers for the name, label and standard offset; these three are read and saved but have
     * no component field and take no part in the enable logic.
     */
    HTMLWidgetContainer awsName;
    HTMLWidgetContainer awsLabel;
    HTMLWidgetContainer awsOffset;

    /**
     * Containers for the DST settings; each maps to one stored name in saveSettings and one result
     * slot in readSettings.
     */
    HTMLWidgetContainer awsDstDefined;
    HTMLWidgetContainer awsDstLabel;
    HTMLWidgetContainer awsDstOffset;
    HTMLWidgetContainer awlDstStartMonth;
    HTMLWidgetContainer awlDstStartHour;
    HTMLWidgetContainer awlDstStartRule;
    HTMLWidgetContainer awlDstStartDayOfWeek;
    HTMLWidgetContainer awlDstStartDayOfMonth;
    HTMLWidgetContainer awlDstEndMonth;
    HTMLWidgetContainer awlDstEndHour;
    HTMLWidgetContainer awlDstEndRule;
    HTMLWidgetContainer awlDstEndDayOfWeek;
    HTMLWidgetContainer awlDstEndDayOfMonth;

	/**
	 * Components taken from the DST containers in initialize, kept so the listener can toggle
	 * their enabled state and read the current checkbox and rule values.
	 */
	private NACheckbox	m_cbDstDefined		= null;
    private NATextField m_tfDstLabel        = null;
    private NATimeField m_tfDstOffset       = null;
    private NAChoice    m_cDstStartMonth    = null;
    private NAChoice    m_cDstStartHour     = null;
    private NAChoice    m_cDstStartRule     = null;
    private NAChoice    m_cDstStartDayOfWeek= null;
    private NAChoice    m_cDstStartDayOfMonth=null;
    private NAChoice    m_cDstEndMonth      = null;
    private NAChoice    m_cDstEndHour       = null;
    private NAChoice    m_cDstEndRule       = null;
    private NAChoice    m_cDstEndDayOfWeek  = null;
    private NAChoice    m_cDstEndDayOfMonth = null;

	/**
	 * One listener shared by the checkbox and both rule choices, and also called directly by
	 * readSettings.
	 */
	Local_ItemListener m_listener;

    /**
     * The casts assume each named widget is an HTMLWidgetContainer and, for the DST ones, that its
     * component is the NA class it is cast to here.
     */
    public int initialize()
    {
        awsName                 = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM NAME");
        awsLabel                = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM LABEL");
        awsOffset               = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM OFFSET");

        awsDstDefined           = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST DEFINED");
        awsDstLabel             = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST LABEL");
        awsDstOffset            = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST OFFSET");
        awlDstStartMonth        = (HTMLWidgetContainer)this
                                    .getWidget(
                                    "CUSTOM DST START MONTH");
        awlDstStartHour         = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST START HOUR");
        awlDstStartRule         = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST START RULE");
        awlDstStartDayOfWeek    = (HTMLWidgetContainer)this
                                    .getWidget(
                                    "CUSTOM DST START DAYOFWEEK");
        awlDstStartDayOfMonth   = (HTMLWidgetContainer)this
                                    .getWidget(
                                    "CUSTOM DST START DAYOFMONTH");
        awlDstEndMonth          = (HTMLWidgetContainer)this
                                    .getWidget(
                                    "CUSTOM DST END MONTH");
        awlDstEndHour           = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST END HOUR");
        awlDstEndRule           = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST END RULE");
        awlDstEndDayOfWeek      = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST END DAYOFWEEK");
        awlDstEndDayOfMonth     = (HTMLWidgetContainer)this
                                    .getWidget("CUSTOM DST END DAYOFMONTH");

		m_cbDstDefined 		= (NACheckbox)awsDstDefined.getComponent();
        m_tfDstLabel        = (NATextField)awsDstLabel.getComponent();
        m_tfDstOffset       = (NATimeField)awsDstOffset.getComponent();
        m_cDstStartMonth    = (NAChoice)awlDstStartMonth.getComponent();
        m_cDstStartHour     = (NAChoice)awlDstStartHour.getComponent();
        m_cDstStartRule     = (NAChoice)awlDstStartRule.getComponent();
        m_cDstStartDayOfWeek= (NAChoice)awlDstStartDayOfWeek.getComponent();
        m_cDstStartDayOfMonth=(NAChoice)awlDstStartDayOfMonth.getComponent();
        m_cDstEndMonth      = (NAChoice)awlDstEndMonth.getComponent();
        m_cDstEndHour       = (NAChoice)awlDstEndHour.getComponent();
        m_cDstEndRule       = (NAChoice)awlDstEndRule.getComponent();
        m_cDstEndDayOfWeek  = (NAChoice)awlDstEndDayOfWeek.getComponent();
        m_cDstEndDayOfMonth = (NAChoice)awlDstEndDayOfMonth.getComponent();

		// Listeners go only on the checkbox and the two rule choices, since those are the only
		// controls whose value changes which others are enabled.
		m_listener = new Local_ItemListener();
		m_cbDstDefined.addItemListener(m_listener);
		m_cDstStartRule.addItemListener(m_listener);
		m_cDstEndRule.addItemListener(m_listener);

        return super.initialize();
    }

    /**
     * Recomputes every enable state from the current component values alone and never reads the
     * event, which lets readSettings call it with null.
     */
    public class Local_ItemListener implements java.awt.event.ItemListener
    {
		public void itemStateChanged(ItemEvent ie)
		{
			int iStart, iEnd;
			boolean	enabled = m_cbDstDefined.getState();

			// The day-of selectors are left out of this block because their state depends on the
			// rule as well as on the checkbox.
			m_tfDstLabel.setEnabled(enabled);
			m_tfDstOffset.setEnabled(enabled);
			m_cDstStartMonth.setEnabled(enabled);
			m_cDstStartHour.setEnabled(enabled);
			m_cDstStartRule.setEnabled(enabled);
			m_cDstEndMonth.setEnabled(enabled);
			m_cDstEndHour.setEnabled(enabled);
			m_cDstEndRule.setEnabled(enabled);

			if (!enabled)
			{
				// disable the 'day of' selectors as well
				m_cDstStartDayOfWeek.setEnabled(false);
				m_cDstStartDayOfMonth.setEnabled(false);
				m_cDstEndDayOfWeek.setEnabled(false);
				m_cDstEndDayOfMonth.setEnabled(false);
				return;
			}

			String startRule = m_cDstStartRule.getStringData();
			String endRule = m_cDstEndRule.getStringData();

			// the rule decides which of the 'day of' selectors apply
			iStart = TimeZoneData.mapRuleStringToInt( startRule );
			// For rule code 2 only the day-of-month selector is enabled, for 3 or 4 both are, and
			// for 0, 1 or 5 only the day-of-week selector; any other code leaves both selectors as
			// they were, for example still disabled from an earlier unchecked state.
			switch( iStart )
			{
			default:
				break;
			case 2:
				m_cDstStartDayOfWeek.setEnabled(false);
				m_cDstStartDayOfMonth.setEnabled(true);
				break;
			case 3:
			case 4:
				m_cDstStartDayOfWeek.setEnabled(true);
				m_cDstStartDayOfMonth.setEnabled(true);
				break;

			case 0:
			case 1:
			case 5:
				m_cDstStartDayOfWeek.setEnabled(true);
				m_cDstStartDayOfMonth.setEnabled(false);
				break;
			}
			// The end rule goes through the same mapping, independently of the start rule.
			iEnd = TimeZoneData.mapRuleStringToInt( endRule );
			switch( iEnd )
			{
			default:
				break;
			case 2:
				m_cDstEndDayOfWeek.setEnabled(false);
				m_cDstEndDayOfMonth.setEnabled(true);
				break;
			case 3:
			case 4:
				m_cDstEndDayOfWeek.setEnabled(true);
				m_cDstEndDayOfMonth.setEnabled(true);
				break;

			case 0:
			case 1:
			case 5:
				m_cDstEndDayOfWeek.setEnabled(true);
				m_cDstEndDayOfMonth.setEnabled(false);
				break;
			}
		}


	}

    /**
     * Sends one named value per modified widget, so a setting the user did not change is not
     * written even when a related one was.
     */
    public int saveSettings()
    {
        if (awsName.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom name",
            	awsName.getData())
            );
        }
        if (awsLabel.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom label",
            	awsLabel.getData())
            );
        }
        if (awsOffset.isDataModified())
        {
            // get the delta of offset from GMT, in seconds
            // shift data is stored in appliance time format
            ApplianceTime shiftAT
                = (ApplianceTime)awsOffset.getData()
                    .getValue();
            // The standard offset is entered as a clock time, and times after 12:00 are taken as
            // negative offsets. For 23:00 the sum is 1380, which exceeds 720 and becomes -60.
            // 12:00 stays +720, and 12:30 gives 750, which becomes -690. The minutes are then
            // multiplied by 60 into seconds for the conversion call.
            int iMinutes
                = (shiftAT.getHour() * 60)
                    + shiftAT.getMinute();
            if (iMinutes > 720)
                iMinutes -= 1440;
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom offset",
            	TAPValue.getTimeStringToMinute(iMinutes * 60))
            );
        }

        if (awsDstDefined.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst defined",
            	awsDstDefined.getData())
            );
        }
        if (awsDstLabel.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst label",
            	awsDstLabel.getData())
            );
        }
        if (awsDstOffset.isDataModified())
        {
            // get the delta of offset from GMT, in seconds
            // shift data is stored in appliance time format
            ApplianceTime shiftAT
                = (ApplianceTime)awsDstOffset.getData()
                    .getValue();
            // Unlike the standard offset, the DST offset is not wrapped, so any entered time up to
            // 23:59 is sent as a positive count; 1:00 gives 60 minutes, or 3600 seconds.
            int iMinutes
                = (shiftAT.getHour() * 60)
                    + shiftAT.getMinute();
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst offset",
            	TAPValue.getTimeStringToMinute(iMinutes * 60))
            );
        }

        if (awlDstStartMonth.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst start month",
            	awlDstStartMonth.getData())
            );
        }
        if (awlDstStartHour.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst start hour",
            	awlDstStartHour.getData())
            );
        }
        // Rule and day-of-week values go out as getStringData strings, while month, hour and
        // day-of-month go out as the container's TAPValue.
        if (awlDstStartRule.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst start rule",
            	awlDstStartRule.getStringData())
            );
        }
        if (awlDstStartDayOfWeek.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst start dayofweek",
            	awlDstStartDayOfWeek.getStringData())
            );
        }
        if (awlDstStartDayOfMonth.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue(
            		"timezone custom dst start dayofmonth",
            		awlDstStartDayOfMonth.getData())
            );
        }
        if (awlDstEndMonth.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst end month",
            	awlDstEndMonth.getData())
            );
        }
        if (awlDstEndHour.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst end hour",
            	awlDstEndHour.getData())
            );
        }
        if (awlDstEndRule.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst end rule",
            	awlDstEndRule.getStringData())
            );
        }
        if (awlDstEndDayOfWeek.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst end dayofweek",
            	awlDstEndDayOfWeek.getStringData())
            );
        }
        if (awlDstEndDayOfMonth.isDataModified())
        {
            super.m_fmwk.set(
            	new TAPNamedValue("timezone custom dst end dayofmonth",
            	awlDstEndDayOfMonth.getData())
            );
        }
        return super.saveSettings();
    }

    public int readSettings()
    {
		// A single probe for the "timezone custom" name decides whether any custom zone is stored.
		// When it fails, the batch fetch is skipped, but the listener still runs so the DST
		// controls get enable states matching their current values.
		TAPNamedValue tnvExists = new TAPNamedValue(
			"timezone custom");
		TAPNamedValue[] tnv = new TAPNamedValue[ 1 ];
		tnv[ 0 ] = tnvExists;
		if (!super.m_fmwk.get( tnv )[0][0].isSuccess())
		{
			m_listener.itemStateChanged(null);
			return super.readSettings();
		}

        // The order of these sixteen names fixes the indexes used below: rtvs[i] holds the results
        // for tnvs[i], and only the first result of each is examined.
        TAPNamedValue[] tnvs = {
        	new TAPNamedValue("timezone custom name"),
        	new TAPNamedValue("timezone custom label"),
        	new TAPNamedValue("timezone custom offset"),
        	new TAPNamedValue("timezone custom dst defined"),
        	new TAPNamedValue("timezone custom dst label"),
        	new TAPNamedValue("timezone custom dst offset"),
        	new TAPNamedValue("timezone custom dst start month"),
        	new TAPNamedValue("timezone custom dst start hour"),
        	new TAPNamedValue("timezone custom dst start rule"),
        	new TAPNamedValue("timezone custom dst start dayofweek"),
        	new TAPNamedValue("timezone custom dst start dayofmonth"),
        	new TAPNamedValue("timezone custom dst end month"),
        	new TAPNamedValue("timezone custom dst end hour"),
        	new TAPNamedValue("timezone custom dst end rule"),
        	new TAPNamedValue("timezone custom dst end dayofweek"),
        	new TAPNamedValue("timezone custom dst end dayofmonth")
            };

        TAPReturnValue[][] rtvs = super.m_fmwk.get(tnvs);

        // A widget gets original data only when its fetch succeeded; a failed name leaves that
        // widget untouched.
        if (rtvs[0][0].isSuccess())
            awsName.setOriginalData(rtvs[0][0]);
        if (rtvs[1][0].isSuccess())
            awsLabel.setOriginalData(rtvs[1][0]);
        if (rtvs[2][0].isSuccess())
        {
			// Sent as a signed "HH:MM"; "01:30" shows as 1:30:0. A negative value is wrapped to a
			// clock time, so "-01:00" shows as 23:0:0, the 23:00 that saveSettings reads back as -60.
			int sZone = TAPValue.getTimeStringAsIntHM(((TAPValue)rtvs[2][0]).getStringValue());
			if (sZone < 0)
				sZone += 1440;
			// Integer division and remainder split the minute count without zero padding; for 605
			// the string is "10:5:0".
			int sHour = (sZone/60);
			int sMin = (sZone%60);
            awsOffset.setOriginalData(
                new TAPValue( sHour+":"+sMin+":0" )
            );
        }
        if (rtvs[3][0].isSuccess())
            awsDstDefined.setOriginalData(rtvs[3][0]);
        if (rtvs[4][0].isSuccess())
            awsDstLabel.setOriginalData(rtvs[4][0]);
        if (rtvs[5][0].isSuccess())
        {
			// The DST offset is split the same way but without the negative wrap; "02:00" gives
			// 120 and "2:0:0", which saveSettings reads back as 120 minutes.
			int sZone = TAPValue.getTimeStringAsIntHM(((TAPValue)rtvs[5][0]).getStringValue());
			int sHour = (sZone/60);
			int sMin = (sZone%60);
            awsDstOffset.setOriginalData(
                new TAPValue( sHour+":"+sMin+":0" )
            );
        }
        if (rtvs[6][0].isSuccess())
            awlDstStartMonth.setOriginalData(rtvs[6][0]);
        if (rtvs[7][0].isSuccess())
            awlDstStartHour.setOriginalData(rtvs[7][0]);
        if (rtvs[8][0].isSuccess())
            awlDstStartRule.setOriginalData(rtvs[8][0]);
        if (rtvs[9][0].isSuccess())
            awlDstStartDayOfWeek.setOriginalData(
                rtvs[9][0]);
        if (rtvs[10][0].isSuccess())
            awlDstStartDayOfMonth.setOriginalData(
                rtvs[10][0]);
        if (rtvs[11][0].isSuccess())
            awlDstEndMonth.setOriginalData(rtvs[11][0]);
        if (rtvs[12][0].isSuccess())
            awlDstEndHour.setOriginalData(rtvs[12][0]);
        if (rtvs[13][0].isSuccess())
            awlDstEndRule.setOriginalData(rtvs[13][0]);
        if (rtvs[14][0].isSuccess())
            awlDstEndDayOfWeek.setOriginalData(
                rtvs[14][0]);
        if (rtvs[15][0].isSuccess())
            awlDstEndDayOfMonth.setOriginalData(
                rtvs[15][0]);

		// Runs after every setOriginalData call so the enable states are recomputed with the
		// loaded values in place; the null event is never read.
		m_listener.itemStateChanged(null);
        return super.readSettings();
    }


}
