// Stand-in (stubs/): base of the framework's tasks as portal gadget instances, a package that no
// part holds. All behaviour comes from BaseGadgetInstance.
package com.novell.emframe.fw.legacySupport;

import com.novell.nps.gadgetManager.BaseGadgetInstance;

public class LegacyTaskImpl extends BaseGadgetInstance
{
    public LegacyTaskImpl()
    {
        super();
    }
}
