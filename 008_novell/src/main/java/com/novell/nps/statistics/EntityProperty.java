/*
 * Serializable holder for one setting in which only value can change after construction. Every
 * read of it falls back to defaultValue while value is null.
 */
package com.novell.nps.statistics;

import java.io.Serializable;

/**
 * A setting of a statistic (for example a threshold): name, default value, value, the range of
 * values allowed and a description, both as text for the user. Without a value the default is
 * the value.
 */
public class EntityProperty implements Serializable
{
    private String name;
    private Object defaultValue;
    private Object value;
    private String range;
    private String description;

    public EntityProperty(String name, Object defaultValue, Object value, String range, String description)
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = value;
        this.range = range;
        this.description = description;
    }

    public String getName() { return name; }
    public Object getDefaultValue() { return defaultValue; }
    /**
     * Setting value back to null brings the default back: with default 10, setValue(25) reads 25,
     * and a later setValue(null) reads 10 again.
     */
    public Object getValue() { return (value == null) ? defaultValue : value; }
    /**
     * The new value is not checked against range, which is only text.
     */
    public void setValue(Object value) { this.value = value; }
    public String getRange() { return range; }
    public String getDescription() { return description; }
}
