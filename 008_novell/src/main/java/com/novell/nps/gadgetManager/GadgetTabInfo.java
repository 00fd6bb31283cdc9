/*
 * Mutable tab descriptor whose public fields callers set directly; the constructor fills only the
 * two names.
 */
package com.novell.nps.gadgetManager;

/**
 * One tab of a tabbed gadget (BaseTabGadgetInstance): the name shown, the name of the tab's
 * methods (get<functionName>...DataXML, process<functionName>...) and the columns the tab's
 * cell spans in the tab row; whether it shows as a tab, whether the tab row is shown with it and
 * whether it uses the gadget's header and footer.
 */
public class GadgetTabInfo
{
    public String viewName;
    public String functionName;
    /**
     * The defaults describe a one-column tab that is shown as a tab, shows the tab row and uses
     * both header and footer.
     */
    public int colspan = 1;
    public boolean isVisibleAsTab = true;
    public boolean showTabs = true;
    public boolean usesHeader = true;
    public boolean usesFooter = true;

    public GadgetTabInfo(String viewName, String functionName)
    {
        this.viewName = viewName;
        this.functionName = functionName;
    }
}
