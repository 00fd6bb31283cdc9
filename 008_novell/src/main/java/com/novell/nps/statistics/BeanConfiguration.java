/*
 * Pairs a stat bean's class name with the list of its stat entries. Both fields are public and set
 * by the constructor, and the class is Serializable so it can be stored.
 */
package com.novell.nps.statistics;

import java.io.Serializable;
import java.util.List;

/**
 * The configuration of one stat bean kept in the "statBeans" portal setting: the bean's class
 * name and a ConfigurableBeanEntity for each of its stats.
 */
public class BeanConfiguration implements Serializable
{
    public String name;
    public List configurableBeanEntities;

    public BeanConfiguration(String name, List configurableBeanEntities)
    {
        this.name = name;
        this.configurableBeanEntities = configurableBeanEntities;
    }
}
