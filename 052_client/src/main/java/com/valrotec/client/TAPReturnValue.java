package com.valrotec.client;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 *  TAP Return Value Object<br>
 *            This object is intended to return the status of an action performed,
 *            optionally with a name and a value.
 *            <br><br>
 *             It also carries a state field that identifies the state of a server.<br>
 *             This state is intended for server use only; it provides servers a<br>
 *             means of defining special needs and tracking them.<br>
 */
public class TAPReturnValue extends TAPValue
                            implements Serializable, BaseConstants {

  /**
   *  State flags for use with getState( )/testState(int)
   */
  public static final int STATE_SERVER_NONE           = 0x00000000;
  /**
   * Each state is a single bit, so several can be combined with | and checked with testState; the
   * value 0 means no state is set.
   */
  public static final int STATE_SERVER_COMMIT         = 0x00000001;
  public static final int STATE_SERVER_IMPORT         = 0x00000002;
  public static final int STATE_SERVER_DIRTY          = 0x00000004;
  public static final int STATE_SERVER_DOWN           = 0x00000008;
  public static final int STATE_SERVER_CYCLE          = 0x00000010;
  public static final int STATE_SERVER_SOFTCHIP       = 0x00000020;
  public static final int STATE_SERVER_INITIALIZE     = 0x00000040;
  public static final int STATE_SERVER_REPLICATION    = 0x00000080;
  public static final int STATE_SERVER_RESTORE        = 0x00000100;
  public static final int STATE_SERVER_READER         = 0x00000200;
  public static final int STATE_SERVER_WRITER         = 0x00000400;
  public static final int STATE_SERVER_UPGRADED       = 0x00000800;
  public static final int STATE_SERVER_PING           = 0x00001000;
  /**
   * Values from this one up to STATE_SERVER_UNIQUE_END are single bits as well, covering bits 13
   * through 30.
   */
  public static final int STATE_SERVER_UNIQUE         = 0x00002000; // 8192
  public static final int STATE_SERVER_UNIQUE_END     = 0x40000000; // 1073741824
  /**
   * Only the sign bit is set here, so the value is negative as an int; testState on it is true
   * only when bit 31 is set.
   */
  public static final int STATE_SERVER_INVALID        = 0x80000000; // -2147483648

  /**
   *  Identified return status of the call.
   */
  protected int     m_iStatus;

  /**
   *  Set of flags for this object.
   */
  protected int     m_fFlags;

  /**
   *  Field that identifies the State of the object as it relates to the server.
   */
  protected  int     m_fState;

  /**
   *  Named attribute (indicator)<br>
   *             Typically this is the text name of the attribute or<br>
   *             the command generating the field set, etc.<br>
   *             A fully qualified name consists of space separated tokens; the last<br>
   *             token is the attribute, the rest is the container.<br>
   *             Only the lowercase form is kept unless flag 16 is set, in which case<br>
   *             the original-case name is kept as well.
   */
  protected String  m_sName     = "";
  /**
   * This stays null unless flag 16 was set when setName ran, and getName falls back to the
   * lowercase m_sName in that case.
   */
  protected String  m_sNameOrig = null;

  /**
   *   Constructor<br>
   *        Instantiate an empty Return Value
   */
  public TAPReturnValue() {
     // The value is left to the TAPValue no-arg constructor, and the status of 0 is shown as
     // UNDEFINED by toString.
     init( 0, 0);
  }


  public TAPReturnValue( int iStatus) {
     init( iStatus, 0);
  }

  public TAPReturnValue( int iStatus, Object oVal) {
     super( oVal );
     init( iStatus, 0);
  }

  public TAPReturnValue( int iStatus, int oVal) {
     super( oVal );
     init( iStatus, 0);
  }

  public TAPReturnValue( int iStatus, boolean oVal) {
     super( oVal );
     init( iStatus, 0);
  }


  public TAPReturnValue( int iStatus, Object oVal, int flags) {
    super( oVal );
    init( iStatus, flags);
  }

  public TAPReturnValue( int iStatus, int oVal, int flags) {
    super( oVal );
    init( iStatus, flags);
  }

  public TAPReturnValue( int iStatus, boolean oVal, int flags) {
    super( oVal );
    init( iStatus, flags);
  }

  public TAPReturnValue( int iStatus, Object oVal, int flags, String sName) {
    super( oVal );
    // Flags are set before the name inside init, so flag 16 here decides whether the original-case
    // name is kept.
    init( iStatus, flags, sName);
  }

  public TAPReturnValue( int iStatus, int oVal, int flags, String sName) {
    super( oVal );
    init( iStatus, flags, sName);
  }

  public TAPReturnValue( int iStatus, boolean oVal, int flags, String sName) {
    super( oVal );
    init( iStatus, flags, sName);
  }


  public TAPReturnValue( String sName) {
     // The name may carry a value after "=", which is stored through setValue during init.
     init(0, 0,sName);
  }


  public TAPReturnValue( String sName, Object oVal) {
     super( oVal );
     init(0, 0,sName);
  }

  public TAPReturnValue( String sName, int oVal) {
     super( oVal );
     init(0, 0,sName);
  }

  public TAPReturnValue( String sName, boolean oVal) {
     super( oVal );
     init(0, 0,sName);
  }


  public TAPReturnValue( String sName, Object oVal, int iStatus) {
    super( oVal );
     init( iStatus, 0,sName);
  }

  public TAPReturnValue( String sName, int oVal, int iStatus) {
    super( oVal );
     init( iStatus, 0,sName);
  }
  public TAPReturnValue( String sName, boolean oVal, int iStatus) {
    super( oVal );
     init( iStatus, 0,sName);
  }


  public TAPReturnValue( String sName, Object oVal, int iStatus, int flags) {
    super( oVal );
    init( iStatus, flags,sName);
  }

  public TAPReturnValue( String sName, int oVal, int iStatus, int flags) {
    super( oVal );
    init( iStatus, flags,sName);
  }

  public TAPReturnValue( String sName, boolean oVal, int iStatus, int flags) {
    super( oVal );
    init( iStatus, flags,sName);
  }

   private void init( int iStatus, int fFlags) {
    setFlags( fFlags);
    setStatus( iStatus);
    // State always starts at 0; a caller must set it after construction.
    setState( 0);
  }

   private void init( int iStatus, int fFlags, String sName) {

   // setFlags has to come before setName, because setName reads flag 16 to decide whether to keep
   // the original-case name.
   setFlags( fFlags);
   setStatus( iStatus);
   setName( sName);
   // State is reset after the name is parsed, so a name never brings in a state.
   setState( 0 );
 }

  /**
   *   Set the state field.
   *   <br>Any previously set state field is replaced.
   */
  public void setState( int fState) {
    this.m_fState = fState;
  }

  /**
   *  Test if a field state is set.
   */
  public boolean testState( int fTestState) {
    // This is true only when every bit in fTestState is set, so a mask of 0 is always true.
    // STATE_SERVER_NONE therefore matches any object.
    return ((m_fState&fTestState)==fTestState);
  }

  /**
   *   Get the state field value.
   */
  public int getState() {
    return m_fState;
  }

  /**
   *   Get the supplied status value and determine if it represents a
   *   success condition.
   *   <br>The success condition does not indicate that the information maybe considered empty.
   *   <br>
   *   <br>Call isSuccessNotEmpty() to determine if both conditions exist.
   */
  public static boolean isSuccess( int iStatus) {
    // Any positive status counts as success, including 2, which means empty. Zero is neither
    // success nor failure.
    return (0 < iStatus);
  }

  /**
   *   Get the SUCCESS state of the current object.
   *   <br>The success condition does not indicate that the information maybe considered empty.
   *   <br>
   *   <br>Call isSuccessNotEmpty() to determine if both conditions exist.
   */
  public boolean isSuccess() {
    return isSuccess( this.m_iStatus);
  }

  /**
   *   Determine if the supplied status represents a failure.
   */
  public static boolean isFailure( int iStatus) {
    // Any negative status is a failure, for example -1 for error, -2 for timeout, and the
    // validation codes from -50 downward.
    return ( 0 > iStatus);
  }

  /**
   *   Get the FAILURE state of the current object.
   */
  public boolean isFailure() {
    return isFailure( m_iStatus);
  }

  /**
   *   Determine if the status indicates empty (which should be considered a success).
   */
  public static boolean isEmpty( int iStatus) {
    // Only a status of exactly 2 counts as empty; isSuccess also returns true for it.
    return ( 2 == iStatus);
  }

  /**
   *   Determine if the status indicates empty (which should be considered a success).
   */
  public boolean isEmpty() {
    return isEmpty( this.m_iStatus);
  }

  /**
   *   Determine if the status is a success that is not empty.
   */
  public static boolean isSuccessNotEmpty( int iStatus) {
    // For example, 1 gives true, 2 gives false, and 0 or -1 give false.
    return ( isSuccess( iStatus) && (! isEmpty(iStatus)) );
  }

  /**
   *   Determine if the status is a success that is not empty.
   *   <br>The Failure state also returns false for this method call.
   */
  public boolean isSuccessNotEmpty() {
    return isSuccessNotEmpty( this.m_iStatus);
  }

  /**
   *   Set the status of the object.
   *   <br>The caller is responsible for providing valid values.
   */
  public void setStatus( int iStatus) {
    this.m_iStatus = iStatus;
  }

  /**
   *   Get the status of the object.
   */
  public int getStatus() {
    return this.m_iStatus;
  }

  /**
   *   Set the flags of the object.
   *   <br>The caller is responsible for providing valid values.
   */
  public void setFlags( int iFlags) {
    this.m_fFlags = iFlags;
  }

  /**
   *   Get the flags of the object.
   */
  public int getFlags() {
    return this.m_fFlags;
  }

  /**
   *  Set the value for this object overriding any previously set value.
   */
  public void set( int iStatus, Object o) {
    // Flags are cleared to 0 here, so an earlier flag 16 no longer applies to any name set later.
    setFlags( 0);
    setStatus( iStatus);
    setValue( o);
  }

  /**
   *  Set the value for this object overriding any previously set value.
   */
  public void set( int iStatus, Object o, int flags) {
    setFlags( flags);
    setStatus( iStatus);
    setValue( o);
  }

  /**
   *  Set the value for this object overriding any previously set value.
   */
  public void set( String sName, Object o) {
    // Flags and status are kept unchanged. If sName contains "=", its right side is stored first
    // and then replaced by o.
    setName( sName);
    setValue( o );
  }

    /**
     *  Set the value for this object overriding
     *  any previously set value.
     */

  public void set( String sName, Object oVal, int iStatus, int flags) {
    // Flags come first so that setName honours flag 16. A value parsed from "=" in the name is
    // then overwritten by oVal.
    setFlags( flags);
    setName( sName);
    setValue( oVal );
    setStatus(iStatus);
  }

  /**
   *   Set this object's name.
   *   <br>When the string contains "=", the left side is the name and
   *   <br>the right side is set as the value.
   */
  public void setName( String sName) {
    // A null name is ignored, and the previous name and value are kept.
    if( null == sName) {
       return;
    }
    int iEq      = sName.indexOf("=");
    if( -1 != iEq) {
       // Only the first "=" splits the string, and the value keeps its spaces; for example "Disk
       // Size = 10 " gives the name "disk size" and the value " 10 ".
       String sValue = sName.substring( iEq+1);
       setValue(sValue);
       sName   = sName.substring(0,iEq).trim();
       if ( testFlags(16) ) {
         m_sNameOrig = sName;
       }
       // The lowercase form is always stored, and lookups by default use it.
       m_sName = sName.toLowerCase();
    } else {
       sName = sName.trim();
       if ( testFlags(16) ) {
         m_sNameOrig = sName;
       }
       m_sName = sName.toLowerCase();
    }
  }

  /**
   *   Get this object's fully qualified name, in its original case when kept.
   */
  public String getName() {
    return getName(true);
  }

  public String getName( boolean bOrig) {
    // The original case is returned only when it was requested, flag 16 is set, and a name was
    // kept while that flag was on.
    if ( bOrig && testFlags(16) && (null != m_sNameOrig) ) {
      return m_sNameOrig;
    } else {
      return m_sName;
    }
  }

  /**
   *   Get the container name portion of a fully qualified NVP name.
   *   <br>That is return the string up to the last space in the name.
   */
  public String getContainerName() {
    // This defaults to the lowercase name, unlike getName(), which prefers the original case.
    return getContainerName(false);
  }

  /**
   *   @param  bOrig - value indicates if the original name is requested.
   *   <br>Get the container name portion of a fully qualified NVP name.
   *   <br>That is return the string up to the last space in the name.
   */
  public String getContainerName( boolean bOrig) {
    String sName = getName( bOrig);
    // The split is at the last space, so "a b c" gives the container "a b" and the attribute "c".
    // A name with no space has an empty container.
    int iLast  = sName.lastIndexOf(" ");
    if( -1 == iLast) {
      return "";
    }
    return sName.substring( 0, iLast).trim();
  }

  /**
   *   Get the attribute name portion of a fully qualified NVP name.
   *   <br>That is return the set of characters after the last space in the string.
   */
  public String getAttributeName() {
    return getAttributeName(false);
  }

  /**
   *  @param  bOrig - value indicates if the original name is requested.
   *  <br>Get the attribute name portion of a fully qualified NVP name.
   *  <br>That is return the set of characters after the last space in the string.
   */
  public String getAttributeName( boolean bOrig) {
    String sName = getName( bOrig);
    int iLast  = sName.lastIndexOf(" ");
    // With no space, the whole name is the attribute, and an empty name gives an empty string.
    if( -1 == iLast) {
      return sName;
    }
    return sName.substring( iLast+1).trim();
  }

  /**
   *   Get this object's lower case name as a tokenized string.
   */
  public StringTokenizer getNameTokens( ) {
    return getNameTokens(false);
  }

  /**
   *   Get this object's name as a tokenized string.
   */
  public StringTokenizer getNameTokens( boolean bOrig) {
    // The tokenizer splits on default whitespace, so repeated spaces do not produce empty tokens.
    return new StringTokenizer( getName( bOrig));
  }

   /**
    *    Get the Nth ordinal token of the name of this object or null.
    *    <br>
    *    <br>By default this refers to the lower case version of the name.
    */
  public String getNameToken( int iToken) {
    return getNameToken( iToken, false);
  }

  /**
   *   Get the Nth ordinal token of the name of this object or null.
   */
  public String getNameToken( int iToken, boolean bOrig) {
    StringTokenizer oTokens = getNameTokens( bOrig);
    String sRet = null;
    // An index outside 0 to count-1 returns null. The tokenizer is walked from the start each
    // time, so the cost is linear in the index.
    if( (0 <= iToken) &&
        (iToken < oTokens.countTokens())) {
       for( int i = 0; i <= iToken; i++) {
         sRet = oTokens.nextToken();
       }
    }
    return sRet;
  }


  /**
   *   Make a single element return value array.
   */
  public static TAPReturnValue[] makeReturnValue( int iStatus, Object oV) {
    TAPReturnValue[] oRet;
    // The array has one element, and the value goes to the TAPValue(Object) constructor.
    oRet = new TAPReturnValue[1]; oRet[0] = new TAPReturnValue( iStatus, oV);
    return oRet;
  }

  /**
   *   Make a single element return value array.
   */
  public static TAPReturnValue[] makeReturnValue( int iStatus, boolean oV) {
    return makeReturnValue( iStatus, new Boolean(oV));
  }

  /**
   *   Make a single element return value array.
   */
  public static TAPReturnValue[] makeReturnValue( int iStatus, int oV) {
    return makeReturnValue( iStatus, new Integer(oV));
  }

  /**
   *   Make a return value array of the given size, each entry holding one value.
   */
  public static TAPReturnValue[][] makeMultiReturnValue( int iStatus, Object oV, int size) {
    TAPReturnValue[][] oRet;
    // Each row is a separate one-element array, and every entry holds the same oV reference. A
    // size of 0 gives an empty array, and a negative size throws NegativeArraySizeException.
    oRet = new TAPReturnValue[size][1];
    for( int i = 0; i < size; i++) {
       oRet[i][0] = new TAPReturnValue( iStatus, oV);
    }
    return oRet;
  }


  /**
   *   Make a single element return value array without a value.
   */
  public static TAPReturnValue[] makeReturnValue( int iStatus) {
    // A null Object is passed here; a null literal would be ambiguous between the boolean and int
    // overloads.
    return makeReturnValue( iStatus, null);
  }

  /**
   *      Equality is based on the underlying contained object;
   *      two objects without a value are equal when their flags match.
   */
  public boolean equals( Object o) {
    if( (null != o) && (o instanceof TAPReturnValue)) {
       TAPReturnValue retVal = (TAPReturnValue)o;
       // Two objects without values are equal only when their flags match. Name, status and state
       // are never compared.
       if( ( (null == m_oValue) && (null == retVal.m_oValue)) && (m_fFlags == retVal.m_fFlags)) {
         return true;
       }
       if( (null == m_oValue) || (null == retVal.m_oValue)) {
         return false;
       }
       // TAPValue.equals is given the other object's raw value, not the object itself, so the
       // comparison depends on the parent's handling of a bare value.
       return super.equals( retVal.m_oValue);
    } else {
       // Objects that are not TAPReturnValue, or null, are handed to TAPValue.equals unchanged.
       return super.equals(o);
    }
  }

  /**
   *      Returns true if any of the given flag bits is set.
   */
  public boolean testFlag( int iFlag) {
    // This is true if any bit in iFlag is set, so a mask of 0 is always false; testFlags requires
    // all of them.
    return (m_fFlags&iFlag) != 0;
  }

  /**
   *    Returns true if all of the given flag bits are set.<br>
     */
  public boolean testFlags( int iFlag) {
    // This is true only when all the bits are set, so a mask of 0 is always true.
    return (m_fFlags&iFlag) == iFlag;
  }

  /**
   *   Get a copy of this object with the same name, value, status and flags.
   */
  public Object  clone() {
    // The constructor parses the name again, so a name containing "=" would replace the value
    // before setValue restores it. State is not copied and starts at 0.
    TAPReturnValue o = new TAPReturnValue( getName(), getValue(), getStatus(), getFlags());
    return o;
  }

  /**
   *  Presents the name of the object, its value and the status.
   */
  public String  toString() {
    String sText = "";
    String sName = getName( true);
    if( (null != sName) && (0 != sName.length()) ) {
      sText += "Name="+sName+" ";
    }
    if( null != m_oValue) {
      sText += "Value = "+super.toString()+" ";
    }

    sText += " ( status = ";

    // Only the well-known codes get a label; any other status is printed as its number, for
    // example "-54 )".
    switch( m_iStatus) {
       case 1: {
              return sText += "SUCCESS )";
       }
       case 0: {
              return sText += "UNDEFINED )";
       }
       case -1: {
              return sText += "ERROR )";
       }
       case -2: {
              return sText += "TIMEOUT )";
       }
       case -72: {
              return sText += "EULA NOT ACCEPTED )";
       }
       case 2: {
              return sText += "EMPTY )";
       }
       default: {
              return sText += Integer.toString(m_iStatus) + " )";
       }
    }
  }


  /**
     * Validates the value held in this object for the requested mode:
     * size, range or character restrictions.<br>
     * Failed conditions return a TAPReturnValue object holding the error code and
     * message, otherwise null is returned.<br>
     * CAUTION: numbers are parsed as Long.<br>
     *
     * @param ncMode      validation mode
     * @param lMin        minimum value or length
     * @param lMax        maximum value or length
     * @param sValidChars comma delimited list of allowed values for the list mode
     * @return null when this value passes the validity test, otherwise the failure result
     */
  public TAPReturnValue validate( int ncMode, long lMin, long lMax, String sValidChars) {
     /**
      *  Parms to pass to functions to build the reason message from the code's
      *  proper message
      */
    String[] sParms = new String[3];

    /*
     **  Convention is that name and value are already set, so progress to the next
     **  level....
     */
    sParms[0]      = this.getName();
    // In the character and length modes, the illegal-character check runs before the length check,
    // so a value failing both reports -52, not -50.
    String sValue = this.getStringValue();

    switch( ncMode) {
       case 1 : {   // integer
            Long lVal = null;
            try {
              // The value is parsed as a decimal long. A null value raises NullPointerException,
              // which is reported as -11. Out-of-range text such as "99999999999999999999" fails
              // the parse and gives -53.
              lVal = new Long(sValue.trim() );
            } catch( NumberFormatException oEx) {
              return getInvalidParameterResult(
                        -53,
                        sParms
                        );
            } catch( Exception oGEx) {
              return getInvalidParameterResult(
                        -11,
                        sParms
                        );
            }
            // Both limits are inclusive.
            if( (lVal.longValue() < lMin) || (lVal.longValue() > lMax) ) {
               sParms[1] = Long.toString( lMin);
               sParms[2] = Long.toString( lMax);
               return getInvalidParameterResult(
                      -54,
                      sParms
                      );
            }
            return null;
       }
       case 27 : {   // octal integer
            Long lVal = null;
            try {
              // The value is parsed in base 8, so "755" becomes 493. Digits 8 and 9 fail the parse
              // and give -104, while a null value throws out of validate uncaught.
              lVal = Long.valueOf(sValue.trim(), 8 );		// Radix of 8 for octal numbers
              DEBUG.snoopParent( "Octal number: "+lVal );
            } catch( NumberFormatException oEx) {
            DEBUG.snoop( oEx );
              return getInvalidParameterResult(
                        -104,
                        sParms
                        );
            }

            if( (lVal.longValue() < lMin) || (lVal.longValue() > lMax) ) {
               DEBUG.snoop( "Value out of range: " +lVal +" is < " +lMin +" or > " +lMax );
               // The limits are shown in octal to match what was entered, so a maximum of 511
               // appears as 777.
               sParms[1] = Long.toOctalString( lMin);
               sParms[2] = Long.toOctalString( lMax);

               return getInvalidParameterResult(
                      -54,
                      sParms
                      );
            }
            DEBUG.snoop( "Octal number is in range" );
            return null;
       }
       case 2 : {   // boolean
              if ( !this.isBoolean()) {
                return getInvalidParameterResult(
                          -55,
                          sParms
                          );
              }
              return null;
       }
       case 3 : {   // string of DOS file system characters
              if ( !this.containsOnlyDOSFileSystemCharacters()) {
                    sParms[1] = TAPValue.getIllegalDOSFileSystemCharacters();
                    return getInvalidParameterResult(
                      -52,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                     sParms[1] = Long.toString( lMin);
                     sParms[2] = Long.toString( lMax);
                     return getInvalidParameterResult(
                               -50,
                               sParms
                               );
              }
              return null;
       }
       /*
           For file systems and http entities.
        */
       case 4 : {   // file spec
              if ( !this.containsOnlyFileSystemCharacters() ) {
                    sParms[1] = TAPValue.getIllegalFileSystemCharacters();
                    return getInvalidParameterResult(
                      -52,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 19 : {   // file system path
              if ( !this.containsOnlyFilePathSystemCharacters() ) {
                    sParms[1] = TAPValue.getIllegalFilePathSystemCharacters();
                    return getInvalidParameterResult(
                      -52,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 5 : {   // URL
              if ( !this.containsOnlyUrlCharacters() ) {
                    sParms[1] = TAPValue.getIllegalUrlCharacters();
                    return getInvalidParameterResult(
                      -52,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 9 : {   // NDS full distinguished name
                if ( !this.containsOnlyNdsFdnCharacters() ) {
              sParms[1] = TAPValue.getIllegalNdsFdnCharacters();
              return getInvalidParameterResult(
                -52,
                sParms
               );
        }
        else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                 sParms[1] = Long.toString( lMin);
                 sParms[2] = Long.toString( lMax);
                 return getInvalidParameterResult(
                        -50,
                        sParms
                        );
        }
        return null;
       }
       case 10 : {   // NDS relative distinguished name
              if ( !this.containsOnlyNdsRdnCharacters() ) {
                    sParms[1] = TAPValue.getIllegalNdsRdnCharacters();
                    return getInvalidParameterResult(
                      -52,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 17 : {   // NDS relative name that is also a valid file name
              // The value has to pass both character sets, and the message lists the combined
              // illegal characters.
              if ( !this.containsOnlyNdsRdnCharacters() ||
                 !this.containsOnlyFileSystemCharacters()
                  ) {
                    sParms[1] = TAPValue.getIllegalNdsRdnAndFileCharacters();
                    return getInvalidParameterResult(
                      -52,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 7 : {   // alpha
              if ( !this.containsOnlyAlphaCharacters()) {
                    return getInvalidParameterResult(
                      -56,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 8 : {   // alphanumeric
              if ( !this.containsOnlyAlphanumericCharacters()) {
                    return getInvalidParameterResult(
                      -57,
                      sParms
                     );
              }
              else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
       }
       case 11 :     // IP address
       case 20 :  {  // IP address, valid if blank
       /*
           For IP Addresses: if a host address is returned as part of the value then
           the value of the string value and the host address string is confusing.
           Therefore, first try the host address string, and if that's
           null, then try the string value
        */
          String sIPAddress = null;
          // The resolved host address is preferred over the raw string, and the string is used
          // only when no address is returned.
          sIPAddress  = this.getHostAddress();
           if( null == sIPAddress ) {
             sIPAddress = this.getStringValue();
           }

          /**
            *  In certain cases the value may be valid if blank.
            */
          if ( (20 == ncMode) &&
               ((null == sIPAddress) || 0 == sIPAddress.length() )
             ) {
              return null;
          }

          if( !IPAddress_Client.isValidDecimalQuatrain(sIPAddress) ) {
            return getInvalidParameterResult(
                      -58,
                      sParms
                      );
          }
          return null;
       }
       case 12 : {   // IP mask
              String sIPMask = this.getStringValue();
              if( !IPAddress_Client.isValidMask( sIPMask) ) {
                return getInvalidParameterResult(
                          -59,
                          sParms
                          );
              }

              return null;
       }
       case 13: {   // value must be one of the list
          // The list is comma delimited, with a leading and trailing comma;
          // entries are compared in lower case.
          if ( null != sValue && sValue.length() != 0
               && sValidChars.indexOf(","+sValue.trim().toLowerCase()+",") != -1) {
            return null;
          }
          // The outer commas are removed for the message, so ",yes,no," is shown as "yes,no".
          sParms[1] = sValidChars.substring(1, sValidChars.length() - 1);
          return getInvalidParameterResult(
                  -60,
                  sParms
                  );
       }
       case 14: {   // 24 hour time
          try {
            // Only the parse matters here: a NumberFormatException means the time is invalid, and
            // the result itself is thrown away.
            this.getTimeStringAsInt();
          } catch (NumberFormatException nfe ) {
            return getInvalidParameterResult(
                        -61,
                        sParms
                        );
          }
          return null;
       }
       case 22: {   // hour and minute time
          try {
            this.getTimeStringAsIntHM();
          } catch (NumberFormatException nfe ) {
            return getInvalidParameterResult(
                        -74,
                        sParms
                        );
          }
          return null;
       }
    case 23 : {   // MAC volume
      if (!this.containsOnlyMACVolumeCharacters()) {
        sParms[1] = TAPValue.getIllegalMACVolumeCharacters();
        return getInvalidParameterResult(
          -52,
          sParms
         );
      }
      else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
           sParms[1] = Long.toString( lMin);
           sParms[2] = Long.toString( lMax);
           return getInvalidParameterResult(
                  -50,
                  sParms
                  );
      }
      return null;
     }
     case 24 : {   // CIFS server
      if ( !this.containsOnlyCIFSServerCharacters() ) {
        sParms[1] = TAPValue.getIllegalCIFSServerCharacters();
        return getInvalidParameterResult(
          -52,
          sParms
         );
      }
      else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
           sParms[1] = Long.toString( lMin);
           sParms[2] = Long.toString( lMax);
           return getInvalidParameterResult(
                  -50,
                  sParms
                  );
      }
      return null;
     }

     case 25: {   // context
                if ( !this.containsOnlyValidContextCharacters() ) {
            sParms[1] = TAPValue.getIllegalContextCharacters();
            return getInvalidParameterResult(
                    -52,
                    sParms
                   );
        }
        else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                 sParms[1] = Long.toString( lMin);
                 sParms[2] = Long.toString( lMax);
                 return getInvalidParameterResult(
                        -50,
                        sParms
                        );
          }
          return null;
       }

     case 18 : {   // host name with port
          if ( !this.containsOnlyHostNamePortCharacters() ) {
              sParms[1] = TAPValue.getIllegalHostNamePortCharacters();
              return getInvalidParameterResult(
                -52,
                sParms
               );
          }
          else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                 sParms[1] = Long.toString( lMin);
                 sParms[2] = Long.toString( lMax);
                 return getInvalidParameterResult(
                        -50,
                        sParms
                        );
          }
          return null;
       }

    case 6 : {   // host name
      if (!this.containsOnlyHostNameCharacters()) {
        sParms[1] = TAPValue.getIllegalHostNameCharacters();
        return getInvalidParameterResult(
          -52,
          sParms
         );
      }
      else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
           sParms[1] = Long.toString( lMin);
           sParms[2] = Long.toString( lMax);
           return getInvalidParameterResult(
                  -50,
                  sParms
                  );
      }
      return null;
     }

     case 16 : {   // IP address or DHCP specifier
              // The host address is tried first and the DHCP specifier second, and both have to
              // fail for -58 to be returned.
              if( !IPAddress_Client.isValidDecimalQuatrain(this.getHostAddress()) &&
                  !IPAddress_Client.isValidDHCPSpecifier(this.getStringValue()) ) {
                return getInvalidParameterResult(
                          -58,
                          sParms
                          );
              }
              return null;
       }

    case 21 : {   // anything allowed if blank, otherwise checked as a command line
      // An empty or missing value passes at once; anything else falls through into case 15 on
      // purpose.
      if ( null == sValue || sValue.length() == 0) {
        return null;
      }
      // Falls through to the command line character check
    }
    case 15 : {   // appliance command line
      if (!this.containsOnlyApplianceCommandLineCharacters()) {
        sParms[1] = TAPValue.getIllegalApplianceCommandLineCharacters();
        return getInvalidParameterResult(
          -52,
          sParms
         );
      }
      else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
           sParms[1] = Long.toString( lMin);
           sParms[2] = Long.toString( lMax);
           return getInvalidParameterResult(
                  -50,
                  sParms
                  );
      }
      return null;
     }

    case 26 : {   // printer
      if ( !this.containsOnlyPrinterCharacters() ) {
        sParms[1] = TAPValue.getIllegalPrinterCharacters();
        return getInvalidParameterResult(
          -52,
          sParms
         );
      }
      else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
           sParms[1] = Long.toString( lMin);
           sParms[2] = Long.toString( lMax);
           return getInvalidParameterResult(
                  -50,
                  sParms
                  );
      }
      return null;
     }

    case 28 : {   // directory type
          // The match ignores case and accepts only the two names listed. A null value throws
          // NullPointerException.
          if ( !sValue.equalsIgnoreCase( "activedir" )
                && !sValue.equalsIgnoreCase( "edir" )
                  )  {
            return getInvalidParameterResult(
                        -106,
                        sParms
                        );
          }

          return null;
       }

     case 29 : {   // service name
      if (!this.containsServerNameCharacters()) {
        sParms[1] = TAPValue.getIllegalNdsRdnAndFileCharacters() + " and space";
        return getInvalidParameterResult(
          -52,
          sParms
         );
      }
      else if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
           sParms[1] = Long.toString( lMin);
           sParms[2] = Long.toString( lMax);
           return getInvalidParameterResult(
                  -50,
                  sParms
                  );
      }
      return null;
     }

    case 30 : {   // length check only
              if( ( null == sValue) || ( sValue.length() < lMin) || ( sValue.length() > lMax) ) {
                       sParms[1] = Long.toString( lMin);
                       sParms[2] = Long.toString( lMax);
                       return getInvalidParameterResult(
                              -50,
                              sParms
                              );
              }
              return null;
     }
    }
    // An unknown mode does no checking and reports the value as valid.
    return null;
 }

   /**
    *  Common processing for TAPreturnValue and third party validation messages
    */
    public TAPReturnValue getInvalidParameterResult ( int ncCode, String[] sParms) {
      /**
       *  Form the error status/error message for output
       */
      return new TAPReturnValue(
                ncCode,
                BaseCommonMethods.getString(
                          ncCode,
                          sParms
                          )
                );
    }

   /**
    *  Common processing for TAPreturnValue and third party validation messages
    */
    public TAPReturnValue getInvalidParameterResult ( int ncCode, String sParm0) {
      /**
       *  Form the error status/error message for output
       */
      return new TAPReturnValue(
                ncCode,
                BaseCommonMethods.getString(
                          ncCode,
                          sParm0 )
                );
    }

   /**
    *  Common processing for TAPreturnValue and third party validation messages
    */
    public TAPReturnValue getInvalidParameterResult ( int ncCode,
                      String sParm0, String sParm1 ) {
      /**
       *  Form the error status/error message for output
       */
      return new TAPReturnValue(
                ncCode,
                BaseCommonMethods.getString(
                          ncCode,
                          sParm0, sParm1 )
                );
    }

   /**
    *  Common processing for TAPreturnValue and third party validation messages
    */
    public TAPReturnValue getInvalidParameterResult ( int ncCode,
                      String sParm0, String sParm1, String sParm2  ) {
      /**
       *  Form the error status/error message for output
       */
      return new TAPReturnValue(
                ncCode,
                BaseCommonMethods.getString(
                          ncCode,
                          sParm0, sParm1, sParm2 )
                );
    }
}
