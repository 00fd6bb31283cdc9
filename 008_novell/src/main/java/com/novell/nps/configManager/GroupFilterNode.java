/*
 * A serializable node for a group filter tree: its compare type is one of the four constants, and
 * it holds a parent, a child array and an item string. The constructor sets the type and parent
 * and stamps a sequence id.
 */
package com.novell.nps.configManager;

import java.io.Serializable;

public class GroupFilterNode implements Serializable
{
        public final static String
            COMPARE_AND = new String( "and" ),
            COMPARE_OR  = new String( "or" ),
            COMPARE_NOT = new String( "not" ),
            COMPARE_ITEM= new String( "item" );

        public String m_compareType = null;
        public GroupFilterNode m_parent = null;
        public GroupFilterNode[] m_nodes = null;
        public String m_item = null;
        public int m_id = 0;
        public static int g_id = 0;

        public GroupFilterNode( String compareType, GroupFilterNode parent )
        {
            m_compareType = compareType;

            m_parent = parent;
            // Post-increment gives nodes ids 0, 1, 2 in creation order; the static counter is not
            // serialized, and the parent's m_nodes array is not updated here.
            m_id = g_id++;
        }
    }
