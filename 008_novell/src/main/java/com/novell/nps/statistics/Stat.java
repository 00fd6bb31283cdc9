/*
 * A serializable statistic whose public fields are changed directly; statConfigs starts as a new
 * empty table for each instance, so a new stat has no settings until some are put in.
 */
package com.novell.nps.statistics;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One statistic of a stat bean: its name, its current value and its settings (EntityProperty
 * objects by name) that the StatBroker reconfigures.
 */
public class Stat implements Serializable
{
    public String name;
    public Object value;
    public Hashtable statConfigs = new Hashtable();

    public Stat(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }
}
