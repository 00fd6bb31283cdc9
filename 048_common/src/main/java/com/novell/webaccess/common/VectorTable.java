package com.novell.webaccess.common;

import java.util.Vector;

/**
 * This class stores information in a string and object pair. If the user of this
 * class is concerned about performance then this is not the class to use.
 */
public class VectorTable
{
  private Vector m_vVectorTable = null;

  /**
   * A non-static inner class, so each entry holds a reference to its owning table.
   */
  protected class KeyValue
  {
    private String m_sKey = null;
    private Object m_objValue = null;

	public String getKey()
	{
		return m_sKey;
	}

    public Object getValue()
	{
		return m_objValue;
	}

	public void setKeyValue(String key, Object obj)
	{
		m_sKey = key;
		m_objValue = obj;
	}
  }

  /**
   * Default constructor
   */
  public VectorTable()
  {
    m_vVectorTable = new Vector();
  }

  /**
   * Constructor that takes an initial vector size
   */
  public VectorTable(int nInitialSize)
  {
    m_vVectorTable = new Vector(nInitialSize);
  }
  
  /**
   * Constructor that takes an initial vector size and a capacity to increment
   * the vector by as new slots are needed.
   */
  public VectorTable(int nInitialSize, int nIncrement)
  {
    m_vVectorTable = new Vector(nInitialSize, nIncrement);
  }

  /**
   * Adds a string and obj pair to the vector
   */
  public void putValue(String strKey, Object objValue)
  {
	// Always appends, even when the key already exists. Lookups find the earliest entry, so a
	// later put does not replace it.
	KeyValue kv = new KeyValue();
	kv.setKeyValue(strKey, objValue);
    m_vVectorTable.addElement(kv);
  }

  /**
   * Gets the object from the vector based on matching key
   */
  public Object getValue(String strKey)
  {
    for(int ii = 0; ii < m_vVectorTable.size(); ii++)
    {
		KeyValue kv = (KeyValue)m_vVectorTable.elementAt(ii);
		// strKey must be non-null. An entry stored under a null key is never matched.
		if(strKey.equals(kv.getKey()))
			return kv.getValue();
    }

	return null;
  }

  /**
   * Removes all objects from the vector matching strKey
   */
  public void removeValue(String strKey)
  {
    // Removes every entry with this key, including duplicates left by repeated putValue calls.
    for(int ii = 0; ii < m_vVectorTable.size(); ii++)
    {
		KeyValue kv = (KeyValue)m_vVectorTable.elementAt(ii);
		if(strKey.equals(kv.getKey()))
		{
			m_vVectorTable.removeElementAt(ii);
			/* recheck the element that moved into this slot */
			ii--;
		}
    }
  }

}
