// Stand-in (stubs/): the framework's legacy-task bridge, a package that no part holds. A legacy task
// is a gadget instance of the portal; BaseGadgetInstance implements it.
package com.novell.emframe.fw.legacySupport;

import com.novell.nps.gadgetManager.GadgetInstance;

import java.util.Map;

public interface LegacyTask extends GadgetInstance
{
    public LegacyTaskInfo getLegacyTaskInfo();

    public String getTaskId();

    public String getUIPage();

    public void setUIPage(String uiPage);

    public Map getRepeatParams();
}
