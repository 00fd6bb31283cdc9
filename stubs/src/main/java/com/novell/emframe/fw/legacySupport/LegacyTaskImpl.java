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

    /**
     * The UI page as the task set it (Task's "notChanged" included), not yet made into a JSP path:
     * Task.finishCleanup compares it with "notChanged" to choose the merge or error template.
     */
    public String getUIPage()
    {
        return m_moduleStylesheet;
    }

    /** The task's JSP data, or null when none has been made yet (getJSPDataObject makes one). */
    protected Properties getJSPDataObjectOrNull()
    {
        return m_JSPDataObject;
    }
}
