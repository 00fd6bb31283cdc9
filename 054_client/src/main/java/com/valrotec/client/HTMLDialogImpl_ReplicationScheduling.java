/*
 * Edits replication scheduling: daily start and stop times, an hourly interval, and a radio pair
 * choosing timer (daily) or interval mode. The time fields hold "hh:mm:ss" strings while the
 * server uses "hh:mm". readSettings appends ":00" and saveSettings strips the last three
 * characters. readSettings also reads the replication enable flag and disables every control when
 * it is false. If the read throws, it posts an alert and clears bReplicationAvail, which makes
 * saveSettings send nothing. validateState and queryStatusResponse share the code -200049 for a
 * zero interval.
 */
package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLDialogImpl_ReplicationScheduling extends HTMLPanelImpl
    implements BaseConstants
{
    private static final String REPLICATION_START_TIME =
        "REPLICATION START TIME";
    private static final String REPLICATION_STOP_TIME =
        "REPLICATION STOP TIME";
    private static final String REPLICATION_HOURLY_INTERVAL =
        "REPLICATION HOURLY INTERVAL";
    private static final String REPLICATION_ENABLE_INTERVAL_SCHEDULING =
        "ENABLE INTERVAL SCHEDULING";
    private static final String REPLICATION_ENABLE_TIMER_SCHEDULING =
        "ENABLE TIMER SCHEDULING";

    /**
     * Starts true and is cleared only by a failed readSettings; saveSettings checks it before
     * sending anything.
     */
    boolean bReplicationAvail = true;

    NATimeField startTime = null;
    NATimeField stopTime = null;
    NATimeField interval = null;
    CheckboxGroup schedulingGroup = null;
    NACheckbox enableTimerScheduling = null;
    NACheckbox enableIntervalScheduling = null;
    EnableSchedulerListener schedulerListener = null;
    boolean bEnableReplication = false;

    public int initialize()
    {
        DEBUG.snoop("begin");
        startTime = (NATimeField)getWidget(REPLICATION_START_TIME).getComponent();
        // Only hours and minutes are shown. The string data still carries seconds, as the
        // "00:00:00" check in validateState shows.
        startTime.showAnalogClock(false);
        startTime.setTick(false);
        startTime.showSecond(false);
        stopTime = (NATimeField)getWidget(REPLICATION_STOP_TIME).getComponent();
        stopTime.showAnalogClock(false);
        stopTime.setTick(false);
        stopTime.showSecond(false);
        interval = (NATimeField)getWidget(REPLICATION_HOURLY_INTERVAL).getComponent();
        interval.showAnalogClock(false);
        interval.setTick(false);
        interval.showSecond(false);

        enableIntervalScheduling = (NACheckbox)getWidget(REPLICATION_ENABLE_INTERVAL_SCHEDULING).getComponent();
        enableTimerScheduling = (NACheckbox)getWidget(REPLICATION_ENABLE_TIMER_SCHEDULING).getComponent();
        schedulingGroup = new CheckboxGroup();
        enableIntervalScheduling.setCheckboxGroup(schedulingGroup);
        enableTimerScheduling.setCheckboxGroup(schedulingGroup);
        // Timer mode is the default until readSettings applies the server's mode.
        enableTimerScheduling.setState(true);
        
        // One listener serves both radios and tells them apart by event source.
        schedulerListener = new EnableSchedulerListener();
        ((Checkbox)enableTimerScheduling).addItemListener(schedulerListener);
        ((Checkbox)enableIntervalScheduling).addItemListener(schedulerListener);
        DEBUG.snoop("end");
        return super.initialize();
    }

    public int uninitialize(int status)
    {
        int nError = super.uninitialize(status);

        // The null check keeps removal to one time; setting the field to null records that removal
        // is done.
        if (null != schedulerListener) {
            ((Checkbox)enableIntervalScheduling).removeItemListener(schedulerListener);
            ((Checkbox)enableTimerScheduling).removeItemListener(schedulerListener);
            schedulerListener = null;
        }
        
        enableIntervalScheduling = null;
        enableTimerScheduling = null;
        startTime = null;
        stopTime = null;
        interval = null;
        enableIntervalScheduling = null;
        enableTimerScheduling = null;
        schedulingGroup = null;
            
        return nError;
    }

    public int saveSettings()
    {
        DEBUG.snoop("Called");
        // When the earlier read failed, nothing is sent, but super.saveSettings is still called.
        if (bReplicationAvail) {
            if (startTime.isDataModified()) {
                String time = startTime.getStringData();

                DEBUG.snoop("startTime modified: " + startTime.getStringData());
                // Drops ":ss", for example "02:30:00" becomes "02:30", which mirrors the ":00"
                // readSettings appends.
                time = time.substring(0, time.length() - 3);
                m_fmwk.set(new TAPNamedValue("replication start",   
                                             time, 1));
            }
            if (stopTime.isDataModified()) {
                String time = stopTime.getStringData();

                DEBUG.snoop("startTime modified: " + startTime.getStringData());
                time = time.substring(0, time.length() - 3);
                m_fmwk.set(new TAPNamedValue("replication stop",   
                                             time, 1));
            }
            if (interval.isDataModified()) {
                String time = interval.getStringData();

                DEBUG.snoop("replication interval modified: " + startTime.getStringData());
                time = time.substring(0, time.length() - 3);
                m_fmwk.set(new TAPNamedValue("replication interval",   
                                             time, 1));
            }
            // The mode goes out only when the interval checkbox is modified. Checked sends
            // "interval"; unchecked, or unreadable with false passed as the default, sends
            // "daily".
            if (enableIntervalScheduling.isDataModified()) {
                DEBUG
                    .snoop("replication enabled scheduling modified: "
                            + startTime.getStringData());
                if (enableIntervalScheduling.getData().getbooleanValue(false)) {
                    m_fmwk
                        .set(new TAPNamedValue(
                                               "replication mode",
                                               "interval", 1));
                } else {
                    m_fmwk
                        .set(new TAPNamedValue(
                                               "replication mode",
                                               "daily", 1));
                }
            }
        }

        return super.saveSettings();
    }

    public int readSettings()
    {
        boolean bEnable = false;
        // The rows of data follow this order, and i walks them from 0 to 4.
        TAPNamedValue[] commands = new TAPNamedValue[5];

        commands[0] = new TAPNamedValue("replication enable");
        commands[1] = new TAPNamedValue("replication start");
        commands[2] = new TAPNamedValue("replication stop");
        commands[3] =
            new TAPNamedValue("replication interval");
        commands[4] = new TAPNamedValue("replication mode");

        try {
            TAPReturnValue[][] data = m_fmwk.get(commands);

            int i = 0;

            if (data[i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION ENABLE: " + data[i][0]);
                // If this read fails, bEnable stays false, so every scheduling control below ends
                // up disabled.
                bEnable = ((TAPValue) data[i][0]).getbooleanValue(false);
            }
            i++;
            if (data[i][0].isSuccess()) {
                DEBUG.snoop("2");
                DEBUG.snoop("REPLICATION startTime: " + data[i][0]);
                String time = ((TAPValue) data[i][0]).getStringValue();

                // Pads the server's "hh:mm" to the field's format, for example "14:00" becomes
                // "14:00:00".
                time += ":00";
                startTime.setOriginalData(new TAPValue(time));

            }
            i++;
            if (data[i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION stopTime: " + data[i][0]);
                String time = ((TAPValue) data[i][0]).getStringValue();

                time += ":00";
                stopTime.setOriginalData(new TAPValue(time));
            }
            i++;
            if (data[i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION interval: " + data[i][0]);
                String time = ((TAPValue) data[i][0]).getStringValue();

                time += ":00";
                interval.setOriginalData(new TAPValue(time));
            }
            i++;
            if (data[i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION mode: " + data[i][0]);
                String mode = ((TAPValue) data[i][0]).getStringValue();

                // Any mode other than exactly "interval", including null, selects timer mode.
                if (mode != null && mode.equals("interval")) {
                    enableIntervalScheduling
                        .setOriginalData(new TAPValue(true));
                    enableTimerScheduling.setOriginalData(new TAPValue(false));
                } else {
                    enableIntervalScheduling
                        .setOriginalData(new TAPValue(false));
                    enableTimerScheduling.setOriginalData(new TAPValue(true));
                }

            }
            ((Component)enableTimerScheduling).setEnabled(bEnable);
            ((Component)enableIntervalScheduling).setEnabled(bEnable);
            
            // A field is enabled only if replication is on and its mode is selected. For example,
            // with replication on and interval mode chosen, start and stop are disabled and
            // interval is enabled.
            startTime.setEnabled(bEnable && ((Checkbox)enableTimerScheduling).getState());
            stopTime.setEnabled(bEnable && ((Checkbox)enableTimerScheduling).getState());
            interval.setEnabled(bEnable && ((Checkbox)enableIntervalScheduling).getState());
        } catch (Exception ex) {
            // On any failure, every control is disabled and the user is alerted. Clearing
            // bReplicationAvail stops saveSettings from writing stale or partial values.
            DEBUG.snoop("Exception getting replication data: " + ex);
            ((Component)enableTimerScheduling).setEnabled(false);
            ((Component)enableIntervalScheduling).setEnabled(false);            
            startTime.setEnabled(false);
            stopTime.setEnabled(false);
            interval.setEnabled(false);
            m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(400136));
            bReplicationAvail = false;
        }
        return super.readSettings();
    }
    
    public int validateState()
    {
        // an interval of zero is rejected when interval scheduling is selected
        if (((Checkbox)enableIntervalScheduling).getState() && interval.getStringData().equals("00:00:00")) {
            // queryStatusResponse maps this code to its okcancel message.
            return -200049;
        }
        return super.validateState();
    }

    // return the string with the command to show 
    // based on the status of the operation
    public String queryStatusResponse(int status)
    {
        String message = null;

        int nError = status;

        if (nError < 0) {
            switch (nError) {
            // The message text comes from the string resource keyed by the same number.
            case -200049:
		message = ":okcancel;"
		    + BaseCommonMethods.getString(nError);
                break;
            default:
                message = ":alert;Unknown Replication Error";
                break;
            }
        }
	// A status of zero or above returns null.
	return message;
    }
        

    /**
     * Only defers to the base panel; no answer is handled here.
     */
    public void returnStatusResponse(int answer)
    {
        super.returnStatusResponse(answer);
    }

	/**
	 * Switches which time fields are editable according to the box that raised the event. The
	 * selected/deselected state is only logged, so the source alone decides, and replication
	 * enable is not consulted here.
	 */
	public class EnableSchedulerListener implements ItemListener
	{
        public void itemStateChanged(ItemEvent e) 
        {
            int        stateChange = e.getStateChange();
            boolean  bEnable = (stateChange==ItemEvent.SELECTED);
            NACheckbox src = (NACheckbox)e.getSource();
            DEBUG.snoop("Source: " + src + ", State: " + stateChange);
            DEBUG.snoop("bEnable: " + String.valueOf(bEnable));

            if (src == enableTimerScheduling) {
                startTime.setEnabled(true);
                stopTime.setEnabled(true);
                interval.setEnabled(false);
            } else if (src == enableIntervalScheduling) {
                startTime.setEnabled(false);
                stopTime.setEnabled(false);
                interval.setEnabled(true);
            } 
        }
	}
}
