package com.novell.nps.configManager.directoryConfig;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * One page (action) of the Directory Config Wizard. The wizard shows a page through getData, runs
 * its configuration through doConfig (from the ConfigurationThread), and asks for the progress
 * text while doing so. All settings gathered so far are kept in the shared parameters table.
 */
public interface DirectoryConfigInterface
{
	/** Names of the actions (request ACTION values) this page answers to; the first is its own. */
	public String[] getActionNames();

	/** Returns the XML of the page to show, or null when its settings were stored and the wizard moves on. */
	public String getData(HttpServletRequest request, Hashtable htParameters);

	/** Carries out this page's configuration; returns a summary item or null. */
	public SummaryItem doConfig(Hashtable htParameters);

	/** Text telling what doConfig is doing, or null. */
	public String getProgress();

	/** Takes the page back to the settings stored in htParameters. */
	public void reset(Hashtable htParameters);
}
