// Stand-in (stubs/): base of the framework's tasks as portal gadget instances, a package that no
// part holds. All behaviour comes from BaseGadgetInstance.
package com.novell.emframe.fw.legacySupport;

import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.util.Properties;

public class LegacyTaskImpl extends BaseGadgetInstance
{
    public LegacyTaskImpl()
    {
        super();
    }

    /** The task's JSP data, or null when none has been made yet (getJSPDataObject makes one). */
    protected Properties getJSPDataObjectOrNull()
    {
        return m_JSPDataObject;
    }
}
