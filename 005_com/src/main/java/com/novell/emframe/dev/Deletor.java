package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Base plugin for deleting a directory object. Subclasses fill in the header, message and name
 * fields.
 */
public class Deletor extends Plugin {
    protected String m_objectName = null;
    protected String m_msg = null;
    protected String m_header = null;

    /**
     * getObjectName
     * @return String
     */
    public String getObjectName() {
        return m_objectName;
    }
    
    /**
     * doDelete
     * @param objectName ObjectEntry
     * @param context TaskContext
     * @throws PluginException
     */
    public void doDelete(ObjectEntry objectName, TaskContext context) throws PluginException
    {
    }
}
