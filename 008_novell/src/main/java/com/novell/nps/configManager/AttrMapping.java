/*
 * Pairs an attribute name with a class name. The class is Serializable, so a table of these pairs
 * can be stored or sent as a whole.
 */
package com.novell.nps.configManager;

import java.io.Serializable;

/**
 * One entry of the AttrMapper table: a configuration attribute and the class that holds it.
 */
class AttrMapping implements Serializable
{
    /**
     * Both fields are package-private and can be set only through the constructor or directly
     * within the package.
     */
    String m_sAttr;
    String m_sClass;

    AttrMapping( String sAttr, String sClass )
    {
        m_sAttr = sAttr;
        m_sClass = sClass;
    }
}
