/*
 * Describes one published entry: a numeric id, a lowercased name, a bit set of flags, and a data
 * type with either a numeric range or a comma-wrapped list of allowed values. All constructors go
 * through init, which zeroes whatever a constructor does not supply and clears the value list.
 * testFlags and testFlag check the flag bits for all or any of a mask.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;

public final class ExtensionPublishedEntry
{
  public static final int EPE_FLAGS_NO_PARAMETERS           = 0x00000001;
  public static final int EPE_FLAGS_ACCESS_ANY              = 0x00000002;
  public static final int EPE_FLAGS_ACCESS_CONFIG_READ      = 0x00000004;
  public static final int EPE_FLAGS_ACCESS_CONFIG_WRITE     = 0x00000008;
  public static final int EPE_FLAGS_ACCESS_USER_ACL_WRITE   = 0x00000010;
  public static final int EPE_FLAGS_ACCESS_AUTHENTICATED    = 0x00000020;
  public static final int EPE_FLAGS_GET                     = 0x00000040;
  public static final int EPE_FLAGS_SET                     = 0x00000080;
  public static final int EPE_FLAGS_ADD                     = 0x00000100;
  public static final int EPE_FLAGS_REMOVE                  = 0x00000200;
  public static final int EPE_FLAGS_CLEAR                   = 0x00000400;
  public static final int EPE_FLAGS_HEALTH                  = 0x00000800;
  public static final int EPE_FLAGS_INTERNAL                = 0x00001000;
  public static final int EPE_FLAGS_NO_APPLY                = 0x00002000;
  /**
   * Combined masks: SINGLE is GET|SET, 0x40|0x80 = 0xC0; MULTI and MASK_COMMAND both add ADD,
   * REMOVE and CLEAR, giving 0x7C0.
   */
  public static final int EPE_FLAGS_SINGLE                  = 0x000000C0;
  public static final int EPE_FLAGS_MULTI                   = 0x000007C0;
  public static final int EPE_MASK_COMMAND                  = 0x000007C0;
  public static final int EPE_FLAGS_ALIAS                   = 0x00004000;
  // NoCache
  public static final int EPE_FLAGS_NONCACHEABLE            = 0x00008000;
  public static final int EPE_FLAGS_BROWSER_SET             = 0x00010000;
  /**
   * CONTAINER is BROWSER_SET|GET, 0x10000|0x40.
   */
  public static final int EPE_FLAGS_CONTAINER               = 0x00010040;
  
  public static final int EPE_FLAGS_AUTH_ALLOW_OVERRIDE     = 0x00020000;
  public static final int EPE_FLAGS_AUTH_OVERRIDE           = 0x00040000;
  public static final int EPE_FLAGS_GLOBAL_WRITER           = 0x00080000;
  public static final int EPE_FLAGS_GLOBAL_READER           = 0x00100000;
  public static final int EPE_FLAGS_LOCAL_WRITER            = 0x00200000;
  public static final int EPE_FLAGS_LOCAL_READER            = 0x00400000;
  public static final int EPE_FLAGS_UNIQUE                  = 0x00800000;
  /**
   * GLOBAL_EXECUTION covers GLOBAL_WRITER and GLOBAL_READER, LOCAL_EXECUTION covers LOCAL_WRITER,
   * LOCAL_READER and UNIQUE, and MASK_EXECUTION is both, 0x180000|0xE00000 = 0xF80000.
   */
  public static final int EPE_MASK_GLOBAL_EXECUTION         = 0x00180000;
  public static final int EPE_MASK_LOCAL_EXECUTION          = 0x00E00000;
  public static final int EPE_MASK_EXECUTION                = 0x00F80000;

  public static final int EPE_FLAGS_ACCESS_PRINTER          = 0x01000000;
  public static final int EPE_FLAGS_UNUSED_7                = 0x02000000;
  public static final int EPE_FLAGS_UNUSED_6                = 0x04000000;
  public static final int EPE_FLAGS_UNUSED_5                = 0x08000000;
  public static final int EPE_FLAGS_UNUSED_4                = 0x10000000;
  public static final int EPE_FLAGS_UNUSED_3                = 0x20000000;
  public static final int EPE_FLAGS_UNUSED_2                = 0x40000000;
  public static final int EPE_FLAGS_UNUSED_1                = 0x80000000;


  public int            m_iEntryIdentifier;
  public String         m_sIdentifier;
  public int            m_fFlags;
  public int            m_iDataType;
  public long           m_lDataTypeMin;
  public long           m_lDataTypeMax;
  public String         m_sEnumeration;

  public ExtensionPublishedEntry( int iID , String sIdentifier )
  {
    init ( iID , sIdentifier , 0 , 0 , 0 , 0 );
  }
  /**
   * Warns when GET or SET is present, since this form supplies no data type and the entry keeps
   * type 0.
   */
  public ExtensionPublishedEntry( int iID , String sIdentifier , int fFlags)
  {
    init ( iID , sIdentifier , fFlags , 0 , 0 , 0 );
    
    if ( 0 != (fFlags & EPE_FLAGS_SINGLE ))
    {
      DEBUG.snoopParent("Command " + sIdentifier + " needs data type for validation" , 1 );
    }
  }
  public ExtensionPublishedEntry( int iID , String sIdentifier , int fFlags , int iDataType )
  {
    init ( iID , sIdentifier , fFlags , iDataType , 0 , 0 );
  }
  
  public ExtensionPublishedEntry( int iID , String sIdentifier , int fFlags , int iDataType , long lMin , long lMax)
  {
    init ( iID , sIdentifier , fFlags , iDataType , lMin , lMax );
  }
  
  /**
   * Lowercases the trimmed list and adds a comma at either end where one is missing, e.g. "
   * Red,Green " becomes ",red,green,", so the first and last values also sit between commas;
   * spaces inside the list are kept. Set after init, because init resets the field to null.
   */
  public ExtensionPublishedEntry( int iID , String sIdentifier , int fFlags , int iDataType , String sEnum)
  {
    init ( iID , sIdentifier , fFlags , iDataType , 0 , 0 );
    sEnum = sEnum.trim().toLowerCase();
    if (!sEnum.startsWith(","))
      sEnum = "," + sEnum;
    if (!sEnum.endsWith(","))
      sEnum += ",";
    m_sEnumeration = sEnum;
  }

  /**
   * Lowercases the identifier; a null identifier throws NullPointerException here.
   */
  private void init( int iID , String sIdentifier , int fFlags , int iDataType , long lMin , long lMax )
  {
    m_iEntryIdentifier = iID;
    m_sIdentifier      = sIdentifier.toLowerCase();
    m_fFlags           = fFlags;
    m_iDataType        = iDataType;
    m_lDataTypeMin     = lMin;
    m_lDataTypeMax     = lMax;
    m_sEnumeration     = null;
  }

  /**
   * True only if every bit of fTest is set: with flags 0x40, testFlags(EPE_FLAGS_SINGLE) is false
   * because 0x40 & 0xC0 = 0x40, not 0xC0.
   */
  public boolean testFlags( int fTest )
  {
    return ( m_fFlags & fTest ) == fTest;
  }

  /**
   * True if any bit of fTest is set, so the same flags 0x40 give true for EPE_FLAGS_SINGLE; a zero
   * argument makes testFlags true and this false.
   */
  public boolean testFlag ( int fTest )
  {
    return 0 != (m_fFlags & fTest);
  }
}
