// Stand-in (stubs/): the framework's legacy-task bridge, a package that no part holds. A legacy task
// is a gadget instance of the portal; BaseGadgetInstance implements it.
package com.novell.emframe.fw.legacySupport;

import com.novell.nps.gadgetManager.GadgetInstance;

public interface LegacyTask extends GadgetInstance
{
    public LegacyTaskInfo getLegacyTaskInfo();
}
