/*
 * Marks configuration values that fail to read, translate or store; it carries only a message.
 */
package com.novell.nps.configManager;

/**
 * Thrown when a configuration value cannot be read, translated or stored.
 */
public class ConfigurationException extends Exception
{
    public ConfigurationException(String sMessage)
    {
        super(sMessage);
    }
}
