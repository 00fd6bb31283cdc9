/*
 * Both fields are plain integers with no range check, so setType and setState accept any value.
 * The constants in the nested type and state classes are the codes callers store and compare.
 */
package com.novell.admin.IndexManagement;

/*
 *  This class is used to determine what action was hopefully taken on this
 *  index.  It store type and state, where type is the type of action taken
 *  (create, delete, online, offline, etc.) and the state is the state the
 *  action is in (pending, processed).
 */
public class FlaimIndexAction
{
    private int m_actionType;
    private int m_actionState;
    
    // Default constructor
    FlaimIndexAction()
    {
        // Zero in both fields equals type.none and state.none, so a new or reset action means no
        // action.
        reset();
    }
    
    public void reset()
    {
        m_actionType = 0;
        m_actionState = 0;
    }
    
    public int type()
    {
        return m_actionType;
    }
    public void setType(int actionType)
    {
        m_actionType = actionType;
    }
    
    public int state()
    {
        return m_actionState;
    }
    public void setState(int actionState)
    {
        m_actionState = actionState;
    }
    
    // Nested Config Classes
    public static class type
    {
        public final static int none = 0;
        public final static int create = 1;
        public final static int online = 2;
        public final static int offline = 3;
        public final static int delete = 4;
    };
    
    public static class state
    {
        public final static int none = 0;
        public final static int pending = 1;
        public final static int processed = 2;
    };
}
