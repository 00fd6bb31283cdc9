/*
 * Name and table are set only by the constructor, but getStatConfigs returns that same Hashtable,
 * so changes made through it alter this object.
 */
package com.novell.nps.statistics;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A statistic's settings in the older configuration form (StatBeanConfiguration): its name and
 * its setting values by name.
 */
public class StatConfigStat implements Serializable
{
    private String name;
    private Hashtable statConfigs;

    public StatConfigStat(String name, Hashtable statConfigs)
    {
        this.name = name;
        this.statConfigs = statConfigs;
    }

    public String getName() { return name; }
    public Hashtable getStatConfigs() { return statConfigs; }
}
