package com.novell.nps.gadgetManager;

/**
 * One tab of a tabbed gadget (BaseTabGadgetInstance): the name shown, the name of the tab's
 * methods (get<functionName>...DataXML, process<functionName>...) and the columns the tab's
 * cell spans in the tab row.
 */
public class GadgetTabInfo
{
    public String viewName;
    public String functionName;
    public int colspan = 1;

    public GadgetTabInfo(String viewName, String functionName)
    {
        this.viewName = viewName;
        this.functionName = functionName;
    }
}
