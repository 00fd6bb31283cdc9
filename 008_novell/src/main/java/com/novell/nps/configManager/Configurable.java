/*
 * Lets a gadget take over the setting pages for some of its settings. It gets the full settings
 * plus the ConfigurationComplete to report back to, shows each of its settings as text for summary
 * lists, writes its page data and handles the posts from those pages. All of this runs with
 * bAdminConfiguring telling apart an administrator's configuration from a user's own.
 */
package com.novell.nps.configManager;

import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.io.BufferedWriter;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * A gadget that configures some of its settings itself (with its own pages) while a
 * Configuration runs: it writes their data, shows their values as text and handles the actions
 * of its pages; when done it calls the ConfigurationComplete it was given.
 */
public interface Configurable
{
    /**
     * The gadget keeps ccGadget and calls it when its own pages end; allSettings holds the values
     * gathered so far.
     */
    public void configureSetting(String setting, ConfigData allSettings, boolean bAdminConfiguring,
                                 ConfigurationComplete ccGadget);

    public String getTextualRepresentationOfSetting(String setting, ConfigData allSettings,
                                                    boolean bAdminConfiguring);

    /**
     * Page data can be written as text to out or added to domDocument; failures come back as
     * GadgetInstanceException.
     */
    public void getConfigData(HttpServletRequest req, BufferedWriter out, Document domDocument)
        throws GadgetInstanceException;

    public void onConfigAction(HttpServletRequest req) throws GadgetInstanceException;
}
