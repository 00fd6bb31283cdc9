/*
 * Edits optional replication settings: bandwidth limit, delete and don't-overwrite flags, and a
 * timeout. Two checkboxes form a restricted/unrestricted radio pair. The pair is never saved
 * itself; readSettings derives it from the bandwidth value, where nonzero means restricted. The
 * item listener keeps the bandwidth field in step with the pair, and choosing unrestricted writes
 * 0 into it. readSettings fetches all four values in one batch, and saveSettings sends each
 * modified value as its own set.
 */
package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLDialogImpl_ReplicationOptionalConfiguration extends
        HTMLPanelImpl implements BaseConstants {
    private static final String REPLICATION_DELETE = "REPLICATION DELETE ON SERVER";
    private static final String REPLICATION_UPDATE = "REPLICATION DONT OVERWRITE";
    private static final String REPLICATION_BANDWIDTH_LIMIT = "REPLICATION BANDWIDTH LIMIT";
    private static final String REPLICATION_ENABLE_UNRESTRICTED_BANDWIDTH = "REPLICATION UNRESTRICTED BANDWIDTH";
    private static final String REPLICATION_ENABLE_RESTRICTED_BANDWIDTH = "REPLICATION RESTRICTED BANDWIDTH";
    private static final String REPLICATION_TIMEOUT = "REPLICATION TIMEOUT";

    boolean bReplicationAvail = true;

    NANumberField bandwidth = null;

    NACheckbox enableDelete = null;
    NACheckbox enableUpdate = null;
    NATextField url = null;
    NACheckbox deleteOnServer = null;
    
    /**
     * One listener instance is shared by both radio checkboxes and tells them apart by event
     * source.
     */
    Checkbox_ItemListener listener = null;
    CheckboxGroup bandwidthRestrictions = null;
    NACheckbox enableUnrestricted = null;
    NACheckbox enableRestricted = null;
    
    NANumberField defaultTimeout = null;
    
    public int initialize() {
        bandwidth = (NANumberField) getWidget(REPLICATION_BANDWIDTH_LIMIT)
                .getComponent();
        enableDelete = (NACheckbox) getWidget(REPLICATION_DELETE)
                .getComponent();
        enableUpdate = (NACheckbox) getWidget(REPLICATION_UPDATE)
                .getComponent();
        defaultTimeout = (NANumberField) getWidget(REPLICATION_TIMEOUT).getComponent();
        listener = new Checkbox_ItemListener();
        enableUnrestricted = (NACheckbox) getWidget(REPLICATION_ENABLE_UNRESTRICTED_BANDWIDTH).getComponent();
        enableRestricted = (NACheckbox) getWidget(REPLICATION_ENABLE_RESTRICTED_BANDWIDTH).getComponent();
        
        // Putting both checkboxes in one AWT CheckboxGroup makes them mutually exclusive.
        bandwidthRestrictions = new CheckboxGroup();
        enableUnrestricted.setCheckboxGroup(bandwidthRestrictions);
        enableRestricted.setCheckboxGroup(bandwidthRestrictions);
        
    	((Checkbox) enableRestricted).addItemListener(listener);
    	((Checkbox) enableUnrestricted).addItemListener(listener);
    	
        return super.initialize();
    }

    public int uninitialize(int status) {
        int nError = super.uninitialize(status);

        // The null check lets a repeated uninitialize skip listener removal; setting listener to
        // null marks the removal as done.
        if (null != listener) {
        	((Checkbox) enableRestricted).removeItemListener(listener);
        	((Checkbox) enableUnrestricted).removeItemListener(listener);
			listener = null;
		}
        
        enableRestricted = null;
        enableUnrestricted = null;
        bandwidth = null;
        enableDelete = null;
        enableUpdate = null;
        defaultTimeout = null;

        return nError;
    }

    public int saveSettings() {
        DEBUG.snoop("begin");

        // Only modified fields are sent, so untouched settings cost no server round trip.
        if (bandwidth.isDataModified()) {
        	DEBUG.snoop("replication bandwidth modified: "
                            + bandwidth.getStringData());

            m_fmwk.set(new TAPNamedValue("replication bandwidth",
                                         bandwidth.getData(), 1));
        }
        if (enableDelete.isDataModified()) {
            DEBUG
                .snoop("replication enable delete modified: "
                        + enableDelete.getStringData());

            m_fmwk.set(new TAPNamedValue("replication backup delete",
                                         enableDelete.getData(),
                                         1));
        }
        if (enableUpdate.isDataModified()) {
            DEBUG.snoop("replication enable modified: "
                            + enableUpdate.getStringData());

            m_fmwk.set(new TAPNamedValue("replication backup update",
                                         enableUpdate.getData(),
                                         1));
        }
        if (defaultTimeout.isDataModified()) {
            DEBUG.snoop("replication timeout modified: "
                            + enableUpdate.getStringData());

            m_fmwk.set(new TAPNamedValue("replication timeout",
                                         defaultTimeout.getData(),
                                         1));
        }
        // Reads "replication enable" only to log it; the value is not used otherwise.
        DEBUG.snoop("m_fmwk.get(COMMAND_TAP_REPLICATION_ENABLE)[0].getStringValue()= "
                +     ((TAPValue) m_fmwk.get("replication enable")[0]).getStringValue());
        DEBUG.snoop("end");

        return super.saveSettings();
    }

    public int readSettings() {
        // The data rows come back in this order, and the index walk below depends on it.
        TAPNamedValue[] commands = new TAPNamedValue[4];

        commands[0] = new TAPNamedValue("replication bandwidth");
        commands[1] = new TAPNamedValue("replication backup delete");
        commands[2] = new TAPNamedValue("replication backup update");
        commands[3] = new TAPNamedValue("replication timeout");

        try {
            TAPReturnValue[][] data = m_fmwk.get(commands);

            // i is pre-incremented before each later check, giving rows 1, 2 and 3.
            int i = 0;

            if (data[i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION bandwidth: " + data[i][0]);
                bandwidth.setOriginalData(new TAPValue(data[i][0]));
                // For example, a bandwidth of 0 checks unrestricted and disables the field, while
                // 512 checks restricted and enables it.
                boolean restricted = bandwidth.getData().getintValue() != 0;
                enableRestricted.setOriginalData(new TAPValue(restricted));
                enableUnrestricted.setOriginalData(new TAPValue(!restricted));
                if (!restricted) {
                    bandwidth.setEnabled(false);
                } else {
                    bandwidth.setEnabled(true);
                }
            }
            if (data[++i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION enableDelete: " + data[i][0]);
                enableDelete.setOriginalData(new TAPValue(data[i][0]));
            }
            if (data[++i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION enableUpdate: " + data[i][0]);
                enableUpdate.setOriginalData(new TAPValue(data[i][0]));
            }
            if (data[++i][0].isSuccess()) {
                DEBUG.snoop("REPLICATION timeout: " + data[i][0]);
                defaultTimeout.setOriginalData(new TAPValue(data[i][0]));
            }
 	} catch (Exception ex) {
            // Any failure, such as fewer rows than requested, is only logged. Fields not yet set
            // keep their previous data, and super.readSettings still runs.
            DEBUG.snoop("Exception getting replication data: " + ex);
        }
        return super.readSettings();
    }

    /**
     * Responds to the radio pair: restricted enables the bandwidth field, and unrestricted zeroes
     * and disables it.
     */
    public class Checkbox_ItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e) 
        {
            // The cast relies on this listener being added only to the two NACheckbox radios in
            // initialize.
            NACheckbox src = (NACheckbox)e.getSource();
            DEBUG.snoop("begin");

            if (src == enableRestricted) {
        	DEBUG.snoop("setEnabled=true");
                bandwidth.setEnabled(true);
            } else if (src == enableUnrestricted) {
                DEBUG.snoop("setEnabled=false");
                // Writing 0 matches readSettings' rule: when 0 is read back, the panel shows
                // unrestricted.
                bandwidth.setData(new TAPValue(0));
                bandwidth.setEnabled(false);
            } 
            DEBUG.snoop("end");
        }
	}
}
