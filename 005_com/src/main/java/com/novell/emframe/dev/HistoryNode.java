/*
 * Holds one entry of a session's object name history, an object type and a name, both set once in
 * the constructor and read back unchanged.
 */
package com.novell.emframe.dev;

/**
 * One entry of the object name history of a session: an object's type and its name.
 */
public class HistoryNode
{
    private String m_sObjectType;
    private String m_sObjectName;

    public HistoryNode(String sObjectType, String sObjectName)
    {
        m_sObjectType = sObjectType;
        m_sObjectName = sObjectName;
    }

    public String getObjectType()
    {
        return m_sObjectType;
    }

    public String getObjectName()
    {
        return m_sObjectName;
    }
}
