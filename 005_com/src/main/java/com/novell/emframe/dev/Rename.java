package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * This class is used to rename objects in the object tree.
 */

public class Rename extends Plugin
{
    protected String m_objectName = null;
    protected String m_msg = null;
    protected String m_header = null;
    protected ObjectEntry m_newOE = null;

    /**
     * If you extend this class (as it should be), implement the logic
     * here to update the object's name.
     * 
     * @param srcOE The node to be renamed.
     * @param name the new name for the node.
     * @param context
     * 
     * @throws PluginException
     */
    public void doRename( ObjectEntry srcOE, String name, TaskContext context )
    throws PluginException
    {
        // The default keeps the source entry as the result. A subclass must set m_newOE to the
        // renamed entry.
        m_newOE = srcOE;
    }

    /**
     * @return Returns the newOE, its name is set by the "doRename" method.
     */
    public ObjectEntry getNewObjectEntry()
    {
        return m_newOE;
    }

    /**
     * m_objectName is never assigned in this class, so it is null unless a subclass sets it.
     */
    public String getObjectName()
    {
        return m_objectName;
    }
}
