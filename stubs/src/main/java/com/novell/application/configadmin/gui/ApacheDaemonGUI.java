/*
 * Stand-in for the daemon's status window of the configuration manager (outside code, no part
 * holds this package): a small window naming the monitored server, the last status prefix and
 * the time of the last poll of the directory.
 */
package com.novell.application.configadmin.gui;

import com.novell.application.configadmin.StatusDisplayer;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class ApacheDaemonGUI extends JFrame implements StatusDisplayer
{
	private String monitoredItem = "";
	private String statusPrefix = "";
	private JLabel itemLabel = new JLabel();
	private JLabel statusLabel = new JLabel();

	public ApacheDaemonGUI()
	{
		super("Apache Manager Configuration Daemon");
	}

	public void setMonitoredItem(String item)
	{
		monitoredItem = item;
	}

	public void setStatusPrefix(String prefix)
	{
		statusPrefix = prefix;
	}

	public void init()
	{
		itemLabel.setText("Monitoring: " + monitoredItem);
		statusLabel.setText(statusPrefix + new Date());
		getContentPane().add(itemLabel, BorderLayout.NORTH);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
	}

	public void displayStatusPrefix()
	{
		statusLabel.setText(statusPrefix);
	}

	public void updateStatus()
	{
		statusLabel.setText(statusPrefix + new Date());
	}
}
