/*
 * Receives the end of a configuration: apply and complete both get the full set of settings, while
 * cancel gets none.
 */
package com.novell.nps.configManager;

import java.util.Locale;

/**
 * Told by a Configuration when the user applies, finishes or cancels configuring; gadget
 * instances implement it to store the settings chosen.
 */
public interface ConfigurationComplete
{
    public void configureComplete(ConfigData allSettings);

    public void configureApply(ConfigData allSettings);

    public void configureCancel();

    /**
     * Gives the locale and unique ID so that the Configuration can present and name the settings
     * of this instance.
     */
    public Locale getLocale();

    public String getConfiguredUniqueID();
}
