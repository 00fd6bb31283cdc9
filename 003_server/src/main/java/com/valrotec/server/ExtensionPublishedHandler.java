/*
 * Pairs a handler object with its published entry, forwards the entry's fields with fixed defaults
 * when no entry is attached, and orders handlers through the client comparison interface.
 */
package com.valrotec.server;

import com.valrotec.client.interfaceCompare;

public final class ExtensionPublishedHandler implements BaseServerConstants , interfaceCompare
{
  private Object m_oHandler;
  private ExtensionPublishedEntry m_epe;

  public ExtensionPublishedHandler( Object oHandler , ExtensionPublishedEntry epe )
  {
    m_oHandler = oHandler;
    m_epe      = epe;
  }

  /**
   * Prefers this handler's own compare; failing that, it negates the sign of the other handler's
   * comparison, e.g. 5 becomes -1, and only when neither handler compares does it order by
   * identifier. Anything but another ExtensionPublishedHandler throws IllegalArgumentException.
   */
  public int compare( Object o ) throws IllegalArgumentException
  {
    if ( !( o instanceof ExtensionPublishedHandler ) ) throw new IllegalArgumentException();
    Object oCompare = ( ( ExtensionPublishedHandler ) o ).getHandler();

    if ( m_oHandler instanceof interfaceCompare )    return (( interfaceCompare ) m_oHandler).compare ( oCompare );
    if ( oCompare instanceof interfaceCompare )      return -Integer.signum( (( interfaceCompare ) oCompare  ).compare ( m_oHandler ) );
    
    return m_epe.m_sIdentifier.compareTo(((ExtensionPublishedHandler)o).m_epe.m_sIdentifier);
  }

  public Object getHandler()
  {
    return m_oHandler;
  }

  public int getID()
  {
    // Without an entry the id reads as -3, while the other getters give 0, false or null.
    if ( null == m_epe ) return -3;
    return m_epe.m_iEntryIdentifier;
  }

  public int getFlags()
  {
    if ( null == m_epe ) return 0;
    return m_epe.m_fFlags;
  }
  
  public boolean testFlags( int fTest )
  {
    if ( null == m_epe ) return false;
    return m_epe.testFlags( fTest );
  }

  public boolean testFlag ( int fTest )
  {
    if ( null == m_epe ) return false;
    return m_epe.testFlag( fTest );
  }
  
  public int getDataType()
  {
    if ( null == m_epe ) return 0;
    return m_epe.m_iDataType;
  }
  
  public long getDataTypeMin()
  {
    if ( null == m_epe ) return 0;
    return m_epe.m_lDataTypeMin;
  }

  public long getDataTypeMax()
  {
    if ( null == m_epe ) return 0;
    return m_epe.m_lDataTypeMax;
  }
  
  public String getDataEnumeration()
  {
    if ( null == m_epe ) return null;
    return m_epe.m_sEnumeration;
  }
  public String toString()
  {
    return m_oHandler.getClass().getName();
  }
}
