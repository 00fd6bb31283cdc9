/*
 * Holds a parameter type name and an argument value in public mutable fields with no checks;
 * either may be null.
 */
package com.novell.nps.gadgetManager;

/**
 * One argument of a tab method that BaseTabGadgetInstance calls by name: the class name of the
 * parameter type and the value.
 */
public class GadgetParamInfo
{
    public String paramName;
    public Object param;

    public GadgetParamInfo(String paramName, Object param)
    {
        this.paramName = paramName;
        this.param = param;
    }
}
