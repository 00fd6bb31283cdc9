package com.novell.admin.nmas;

/**
 * One security clearance with its read and write labels and a state that says how it must be
 * saved.
 */
public class SecurityClearance
{
  // constants used with m_state
  public static final int STATE_NONE = 0;
  /**
   * A clearance in STATE_NEW keeps that state: setState and setName never change it.
   */
  public static final int STATE_NEW = 1;
  public static final int STATE_MODIFIED = 2;
  public static final int STATE_RENAMED = 3;

  /**
   * 
   * @param clearanceName String Clearance name
   * @param readLabel String Read label
   * @param writeLabel String Write label
   * @param state int Initial state
   */
  public SecurityClearance(String clearanceName, String readLabel, 
                           String writeLabel, int state)
  {
    m_clearanceName = clearanceName;
    m_readLabel = readLabel;
    m_writeLabel = writeLabel;
    m_state = state;

    setOldName(null);
  }

  private void setOldName(String name)
  {
    m_oldName = name;
  }

  /**
   * 
   * @return String Clearance name
   */
  public final String getName() 
  { 
    return m_clearanceName; 
  }
  public String getOldName() 
  { 
    return m_oldName; 
  }
  /**
   * 
   * @return  String Read label
   */
  public String getReadLabel() 
  { 
    return m_readLabel; 
  }
  /**
   * 
   * @return String Write label
   */
  public String getWriteLabel() 
  { 
    return m_writeLabel; 
  }
  /**
   * 
   * @return int Current state
   */
  public int getState() 
  { 
    return m_state; 
  }

  /**
   * 
   * @param obj string to compare to the Name
   * @return  boolean  true if the parm passed is equal to this names name
   */
  public boolean equals(Object obj)
  {
    // Matches only a String equal to the name, so clearances compare by name; hashCode is not
    // overridden, so hash-based collections do not follow this equality.
    boolean state = false;
    String name;

    if(obj instanceof String)
    {
      name = (String) obj;
      state = name.equals(getName());
    }

    return state;
  }

  /**
   * 
   * @param modState int STATE_NONE, STATE_NEW, STATE_MODIFIED, STATE_RENAMED.
   */
  public void setState(int modState)
  {
    // It's not possible to change from STATE_NEW to any other state.
    if(STATE_NEW != m_state)
      m_state = modState;
  }

  /**
   * 
   * @param readLabel String Read label
   */
  public void setReadLabel(String readLabel)
  {
    m_readLabel = readLabel;
  }
  /**
   * 
   * @param writeLabel String Write label
   */
  public void setWriteLabel(String writeLabel)
  {
    m_writeLabel = writeLabel;
  }

  public void setName(String clrName)
  {
    // Only the name just before the last rename is kept, so a second rename overwrites the first
    // old name.
    setOldName(m_clearanceName);
    m_clearanceName = clrName;

    if(STATE_NEW != m_state)
      m_state = STATE_RENAMED;
  }

  private String m_clearanceName = null;
  private String m_oldName = null;
  private String m_readLabel;
  private String m_writeLabel;
  private int m_state;
}
