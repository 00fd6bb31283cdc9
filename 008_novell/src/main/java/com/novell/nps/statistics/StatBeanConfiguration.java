/*
 * Serializable pair of a bean name and its list of stats, both stored as given; getStats returns
 * that same raw ArrayList, so a caller shares it with this object.
 */
package com.novell.nps.statistics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The older form of a stat bean's configuration, still found in stored settings; StatBroker
 * turns it into a BeanConfiguration.
 */
public class StatBeanConfiguration implements Serializable
{
    private String statBeanName;
    private ArrayList stats;

    public StatBeanConfiguration(String statBeanName, ArrayList stats)
    {
        this.statBeanName = statBeanName;
        this.stats = stats;
    }

    public String getStatBeanName() { return statBeanName; }
    public ArrayList getStats() { return stats; }
}
