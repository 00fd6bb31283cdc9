/*
 * A plain serializable holder: the constructor stores the name and the table it is given without
 * copying them, so later changes to that table show through properties.
 */
package com.novell.nps.statistics;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The settings of one statistic of a bean as stored in the portal settings: the stat name and its
 * EntityProperty objects by name.
 */
public class ConfigurableBeanEntity implements Serializable
{
    public String name;
    public Hashtable properties;

    public ConfigurableBeanEntity(String name, Hashtable properties)
    {
        this.name = name;
        this.properties = properties;
    }
}
