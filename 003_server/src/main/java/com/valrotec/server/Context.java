package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Per-request state: the hashtable holds the request entries (parameters, flags, markers), while
 * the fields track the most severe status and the ordered stack of return values.
 */
public class Context extends Hashtable implements BaseServerConstants {
	private int m_iResult;
	private String m_sSID;
	private Vector m_vReturnValues;
	private String m_sErrorString;
	private InetAddress m_aClientAddress;
	private boolean m_bParserContext = false;
	
	// Call trail collection and logging.
	private static final String DEBUG_CALLTRAIL = "__DEBUG_CALL_TRAIL_VECTOR__";
	private static final String TRACE_LEAD_IN = "\r\n";

	public Context( InetAddress aClientAddress, String sSID ){
		super();
		initialize( aClientAddress, sSID );
	}
	/**
	 * Any lookup failure is rethrown as IllegalArgumentException naming the address, and the
	 * original cause is dropped.
	 */
	public Context( String aClientAddress, String sSID ){
		super();
		try {
			initialize( InetAddress.getByName( aClientAddress ), sSID );
		}catch(Exception e){
			throw new IllegalArgumentException( "Invalid Address passed to Context constructor: " + aClientAddress );
		}
	}
	private void initialize( InetAddress aClientAddress, String sSID ){
		m_iResult = 0;
		// Starts at status 0 with its matching message and no collection. The vector is created
		// lazily on the first collect.
		m_sErrorString = BaseCommonMethods.getString( m_iResult );
		m_vReturnValues = null;
		m_aClientAddress = aClientAddress;
		m_sSID = sSID;
	}
	public InetAddress getClientAddress(){
		return m_aClientAddress;
	}
	public String getSID(){
		return m_sSID;
	}
	public void setParserContext(){
		m_bParserContext = true;
	}
	public boolean isParserContext(){
		return m_bParserContext;
	}
	public boolean isBrowserContext(){
		return !m_bParserContext;
	}
	/**
	 * Bit 8 of the optional _Context_Flags entry marks a cache request. A missing entry means it
	 * is not one.
	 */
	public boolean isCacheRequest(){
		Integer theflags = (Integer)super.get( "_Context_Flags" );
		if( null == theflags )
			return false;
		return 8 == ( 8 & theflags.intValue() );
	}

	/**
	 * Stores a key with an empty-string value, so it can serve as a presence marker, as
	 * containsKey does for _Context_HelpRequest.
	 */
	public synchronized Object put( Object theKey ){
		return super.put( theKey, "" );
	}
	public synchronized boolean testUnhandled(){
		return 0 != m_iResult;
	}
	/**
	 * Zero and positive results count as success; only a negative result fails. testUnhandled, in
	 * contrast, is true for any non-zero result.
	 */
	public synchronized boolean testResult(){
		return 0 <= m_iResult;
	}
	public synchronized int getResult(){
		return m_iResult;
	}
	public synchronized TAPReturnValue[] makeResultReturnValue(){
		return makeReturnValue(m_iResult,m_sErrorString,null,32);
	}
	public synchronized String getErrorString(){
		return m_sErrorString;
	}
	/**
	 * Resets the status, drops the collected values, and removes every map entry, including
	 * parameters and the call trail.
	 */
	public synchronized void clear(){
		m_iResult = 0;
		m_sErrorString = BaseCommonMethods.getString( m_iResult );
		clearReturnValueCollection();
		super.clear();
	}
	/**
	 * Resets only the status and the return values; map entries such as parameters survive.
	 */
	public synchronized void resetForEula(){
		m_iResult = 0;
		m_sErrorString = BaseCommonMethods.getString( m_iResult );
		clearReturnValueCollection();
	}
	public synchronized String getCommandParam(int i){
		Vector theVec = (Vector) super.get( "_Context_Parameters" );
		if( null == theVec || theVec.isEmpty() || theVec.size() <= i )
			return null;
		return (String) theVec.elementAt(i);
	}
	public synchronized int findCommandParam( String sName ){
		Vector theVec = (Vector) super.get( "_Context_Parameters" );
		if( null == theVec || theVec.isEmpty() ){
			return -1;
		}
		// Parameters are stored lowercased, so the name is lowercased before searching. The match
		// is exact, and -1 means not found.
		return theVec.indexOf(sName.toLowerCase());
	}
	public synchronized void setCommandParam(int i,String sValue){
		Vector theVec	= (Vector) super.get( "_Context_Parameters" );
		if( null == theVec ){
			theVec = new Vector();
			super.put("_Context_Parameters",theVec);
		}
		// Any index at or beyond the current size appends instead, so a gap is never left. Setting
		// index 5 on a two-element vector puts the value at index 2.
		if( i >= theVec.size() )
			theVec.addElement(sValue.toLowerCase());
		else
			theVec.setElementAt(sValue.toLowerCase(),i);
	}
	public int getCommandParamCount(){
		Vector theVec = (Vector) super.get( "_Context_Parameters" );
		if( null == theVec )
			return 0;
		return theVec.size();
	}
	public void clearCommandParams(){
		Vector theVec = (Vector) super.get( "_Context_Parameters" );
		if( null != theVec )
			theVec.removeAllElements();
	}
	public synchronized String getOptionalCommandParam(int i){
		Vector theVec = (Vector) super.get( "_Context_Optional_Parameters" );
		if( null == theVec || theVec.isEmpty() || theVec.size() <= i )
			return null;
		return (String) theVec.elementAt(i);
	}
	public synchronized int findOptionalCommandParam( String sName ){
		Vector theVec = (Vector) super.get( "_Context_Optional_Parameters" );
		if( null == theVec || theVec.isEmpty() ){
			return -1;
		}
		return theVec.indexOf(sName.toLowerCase());
	}
	public synchronized void setOptionalCommandParam(int i,String sValue){
		Vector theVec	= (Vector) super.get( "_Context_Optional_Parameters" );
		if( null == theVec ){
			theVec = new Vector();
			super.put("_Context_Optional_Parameters",theVec);
		}
		if( i >= theVec.size() )
			theVec.addElement(sValue.toLowerCase());
		else
			theVec.setElementAt(sValue.toLowerCase(),i);
	}
	public synchronized void addOptionalCommandParam(String sValue){
		Vector theVec	= (Vector) super.get( "_Context_Optional_Parameters" );
		if( null == theVec ){
			theVec = new Vector();
			super.put("_Context_Optional_Parameters",theVec);
		}
		// Unlike setOptionalCommandParam, the value is added without lowercasing, so
		// findOptionalCommandParam may not find it.
		theVec.addElement(sValue);
	}
	public int getOptionalCommandParamCount(){
		Vector theVec = (Vector) super.get( "_Context_Optional_Parameters" );
		if( null == theVec )
			return 0;
		return theVec.size();
	}
	public void clearOptionalCommandParams(){
		Vector theVec = (Vector) super.get( "_Context_Optional_Parameters" );
		if( null != theVec )
			theVec.removeAllElements();
	}

	/**
	 * Does nothing unless the help marker key is present. Otherwise it aborts the command with a
	 * status-1 entry that carries the command name.
	 */
	public void helpRequest( String sCommand)
		throws HelpRequestException {
		if( !containsKey( "_Context_HelpRequest") )
			return;
		throw new HelpRequestException( makeReturnValue( 1,sCommand ));
	}

	/**
	* Collects a return value.  Used to fill in one object on the return stack.
	* @param iValue The status to store; its message is stored as the value.
	* @return true if successfully stored, false otherwise.
	*/
	public boolean collectReturnValue( int iValue ){
		return collectReturnValue( iValue, BaseCommonMethods.getString(iValue), null, 32 );
	}
	/**
	* Collects a return value.  Used to fill in one object on the return stack.
	* @param bValue The boolean value to store.
	* @return true if successfully stored, false otherwise.
	*/
	public boolean collectReturnValue( int iStatus, boolean bValue, String sName, boolean bIsMulti ){
		return collectReturnValue( iStatus, new Boolean(bValue), sName, bIsMulti );
	}
	/**
	* Collects a return value.  Used to fill in one object on the return stack.
	* @param iValue The int value to store.
	* @return true if successfully stored, false otherwise.
	*/
	public boolean collectReturnValue( int iStatus, int iValue, String sName, boolean bIsMulti ){
		return collectReturnValue( iStatus, new Integer(iValue), sName, bIsMulti );
	}
	/**
	* Collects a return value.  Used to fill in one object on the return stack.
	* @param lValue The long value to store.
	* @return true if successfully stored, false otherwise.
	*/
	public boolean collectReturnValue( int iStatus, long lValue, String sName, boolean bIsMulti ){
		return collectReturnValue( iStatus, new Long(lValue), sName, bIsMulti );
	}
	public synchronized boolean collectReturnValue(TAPReturnValue szTAPVal[] ){
		int i;
		if( null == m_vReturnValues )
			m_vReturnValues = new Vector();

		for( i = 0; i < szTAPVal.length; i++ ) {
			int myStatus=szTAPVal[i].getStatus();
			Object myValue =((TAPValue)szTAPVal[i]).getValue();
			int myFlags = szTAPVal[i].getFlags();

			// A non-empty status needs a value unless more values may follow.
			if( !TAPReturnValue.isEmpty(myStatus) && null==myValue && 0==(myFlags & 2) ) {
				IllegalArgumentException ia;
				ia = new IllegalArgumentException(	szTAPVal[i].getName()+" Value: "+myValue+", Status: "+myStatus+", Multi: "+
													((myFlags & 2)!=0)+", Empty: "+TAPReturnValue.isEmpty(myStatus));
				throw ia;
			}

			// Keeps the most severe status seen: a negative status replaces the result only if it
			// is more negative, and a positive one only if it is larger. Once the result is
			// negative, a later positive status never overrides it, and zero never changes the
			// result.
			if( myStatus < 0 && myStatus < m_iResult || myStatus > 0 && m_iResult >= 0 && myStatus > m_iResult ){
				m_iResult = myStatus;
				// With flag 0x20 the entry's own string value becomes the error text. Otherwise
				// the text is looked up from the status code.
				if( (myFlags & 0x20)!=0 )
					m_sErrorString = ((TAPValue) szTAPVal[i]).getStringValue();
				else
					m_sErrorString = BaseCommonMethods.getString( m_iResult);
			}
			// Each entry is appended even when it does not change the result, so the stack keeps
			// every collected value in order.
			m_vReturnValues.addElement(szTAPVal[i]);
		}
		/**
		* For now, we always succeed, at least until we run out of memory.
		*/
		return true;
	}

	/**
	* Collects a return value.  Used to fill in one object on the return stack.
	* @param oValue Value to return.
	* @param sName Name of the value for XML.
	* @param bIsMulti Specifies whether or not other values might follow.
	* @return true if successfully stored, false otherwise.
	*/
	public synchronized boolean collectReturnValue( int iStatus, Object oValue, String sName, boolean bIsMulti ){
		// The boolean multi flag maps onto bit 2 of the flags, the same bit the empty-status check
		// tests.
		return collectReturnValue(iStatus,oValue,sName,bIsMulti?2:0);
	}

	/**
	* Collects a return value.  Used to fill in one object on the return stack.
	* @param oValue Value to return.
	* @param sName Name of the value for XML.
	* @param iFlags Specifies attributes of the returned value.
	* @return true if successfully stored, false otherwise.
	*/
	public synchronized boolean collectReturnValue( int iStatus, Object oValue, String sName, int iFlags ){
		if( null == m_vReturnValues ){
			m_vReturnValues = new Vector();
		}
		// An entry is accepted if its status is empty, its value is non-null, or flag 2 marks it
		// as one of several values. Any other combination throws IllegalArgumentException before
		// anything is stored.
		if( TAPReturnValue.isEmpty(iStatus) || null != oValue || 0!=(iFlags&2) ) {
			// Severity rule as in the array collector: for example, with a result of -3, a status
			// of -5 replaces it, while -1 or 4 do not.
			if( iStatus < 0 && iStatus < m_iResult || iStatus > 0 && m_iResult >= 0 && iStatus > m_iResult ){
				m_iResult = iStatus;
				// Flag 0x20 takes the message from the value itself rather than from the status
				// string table.
				if((iFlags&0x20) > 0){
					m_sErrorString = TAPValue.getString(oValue);
				}else{
					m_sErrorString = BaseCommonMethods.getString( m_iResult);
				}
			}
			m_vReturnValues.addElement( newReturnValue( iStatus, oValue, sName, iFlags ) );
			/**
			* For now, we always succeed, at least until we run out of memory.
			*/
			return true;

		}else{

			IllegalArgumentException ia;
			ia = new IllegalArgumentException(sName+" Value: "+oValue+", Status: "+iStatus+", Multi: "+(
                                                                                                (iFlags&2)!= 0)+", Empty: "+TAPReturnValue.isEmpty(iStatus));
			throw ia;
		}

	}


	/**
	* Collects an error return value whose message is the string for iStatus
	* with the given parameter substituted.
	* @param iStatus The ID of the error string to return.
	* @param oParam Any objects that implement toString() are good.
	* @return true should always return true.
	*/
	public synchronized boolean collectReturnValue( int iStatus, Object oParam ){
		if( null == m_vReturnValues ){
			m_vReturnValues = new Vector();
		}
		String sError = BaseCommonMethods.getString( iStatus );
		sError = PropertyManager.replaceParameters( sError, oParam );
		// The substituted message becomes the error string only when this status becomes the
		// result. The entry is stored with flag 32 either way, so its value is the message text.
		if( iStatus < 0 && iStatus < m_iResult || iStatus > 0 && m_iResult >= 0 && iStatus > m_iResult ){
			m_iResult = iStatus;
			m_sErrorString = sError;
		}
		m_vReturnValues.addElement( newReturnValue( iStatus, sError, null, 32 ) );
		/*
		* For now, we always succeed, at least until we run out of memory.
		*/
		return true;

	}
	/**
	* Collects an error return value whose message is the string for iStatus
	* with the given parameters substituted.
	* @param iStatus The ID of the error string to return.
	* @param oParam1 Any objects that implement toString() are good.
	* @param oParam2 as above.
	* @return true should always return true.
	*/
	public synchronized boolean collectReturnValue( int iStatus, Object oParam1, Object oParam2 ){
		if( null == m_vReturnValues ){
			m_vReturnValues = new Vector();
		}
		String sError = BaseCommonMethods.getString( iStatus );
		sError = PropertyManager.replaceParameters( sError, oParam1, oParam2 );
		if( iStatus < 0 && iStatus < m_iResult || iStatus > 0 && m_iResult >= 0 && iStatus > m_iResult ){
			m_iResult = iStatus;
			m_sErrorString = sError;
		}
		m_vReturnValues.addElement( newReturnValue( iStatus, sError, null, 32 ) );
		/*
		* For now, we always succeed, at least until we run out of memory.
		*/
		return true;

	}
	/**
	* Collects an error return value whose message is the string for iStatus
	* with the given parameters substituted.
	* @param iStatus The ID of the error string to return.
	* @param oParam1 Any objects that implement toString() are good.
	* @param oParam2 as above.
	* @param oParam3 as above.
	* @return true should always return true.
	*/
	public synchronized boolean collectReturnValue( int iStatus, Object oParam1, Object oParam2, Object oParam3 ){
		if( null == m_vReturnValues ){
			m_vReturnValues = new Vector();
		}
		String sError = BaseCommonMethods.getString( iStatus );
		sError = PropertyManager.replaceParameters( sError, oParam1, oParam2, oParam3 );
		if( iStatus < 0 && iStatus < m_iResult || iStatus > 0 && m_iResult >= 0 && iStatus > m_iResult ){
			m_iResult = iStatus;
			m_sErrorString = sError;
		}
		m_vReturnValues.addElement( newReturnValue( iStatus, sError, null, 32 ) );
		/*
		* For now, we always succeed, at least until we run out of memory.
		*/
		return true;

	}
	/**
	* Collects an error return value whose message is the string for iStatus
	* with the given parameters substituted.
	* @param iStatus The ID of the error string to return.
	* @param oParam Any objects that implement toString() are good.
	* @return true should always return true.
	*/
	public synchronized boolean collectReturnValue( int iStatus, Object oParam[] ){

		if( null == m_vReturnValues ){
			m_vReturnValues = new Vector();
		}
		String sError = BaseCommonMethods.getString( iStatus );
		sError = PropertyManager.replaceParameters( sError, oParam );
		if( iStatus < 0 && iStatus < m_iResult || iStatus > 0 && m_iResult >= 0 && iStatus > m_iResult ){
			m_iResult = iStatus;
			m_sErrorString = sError;
		}
		m_vReturnValues.addElement( newReturnValue( iStatus, sError, null, 32 ) );
		/*
		* For now, we always succeed, at least until we run out of memory.
		*/
		return true;

	}

	public boolean collectReturnValueError( int iStatus ){
		return collectReturnValue( iStatus );
	}

	public boolean collectReturnValueError( int iStatus, Object oParam ){
		return collectReturnValue( iStatus, oParam );
	}

	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus ){
		collectReturnValue( iStatus );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, Object oValue, String sName, boolean bIsMulti ){
		collectReturnValue( iStatus, oValue, sName, bIsMulti );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection(TAPReturnValue szTAPVal[] ){
		collectReturnValue(szTAPVal);
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, long lValue, String sName, boolean bIsMulti ){
		collectReturnValue( iStatus, lValue, sName, bIsMulti );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, int iValue, String sName, boolean bIsMulti ){
		collectReturnValue( iStatus, iValue, sName, bIsMulti );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, boolean bValue, String sName, boolean bIsMulti ){
		collectReturnValue( iStatus, bValue, sName, bIsMulti );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( ){
		TAPReturnValue szValue[];
		// When nothing was collected, a single entry with status 1 and a null value is returned,
		// so callers never get an empty array.
		if( null == m_vReturnValues || m_vReturnValues.isEmpty() ){
			szValue = makeReturnValue( 1, null );
		}else{
			szValue = new TAPReturnValue[ m_vReturnValues.size() ];
			m_vReturnValues.copyInto( szValue );
			// Reading the collection drains it: the internal vector is emptied, and a second call
			// with nothing collected in between gets the status-1 default.
			clearReturnValueCollection();
		}
		// Every returned entry is stamped with the current global state value, read after the
		// array is built.
		ApplianceTransactionExecuter.getATE();
		int stateValue = ApplianceTransactionExecuter.globalStateGet();
		for(int i = 0; i < szValue.length; i++) {
			szValue[i].setState(stateValue);
		}
		return szValue;
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, Object oParam ){
		collectReturnValue( iStatus, oParam );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, Object oParam1, Object oParam2 ){
		collectReturnValue( iStatus, oParam1, oParam2 );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, Object oParam1, Object oParam2, Object oParam3 ){
		collectReturnValue( iStatus, oParam1, oParam2, oParam3 );
		return getReturnValueCollection();
	}
	public synchronized TAPReturnValue[] getReturnValueCollection( int iStatus, Object oParam[] ){
		collectReturnValue( iStatus, oParam );
		return getReturnValueCollection();
	}
	/**
	 * Detaches the current collection and returns it. The context then starts with no collection
	 * until the next value is collected or the vector is restored.
	 */
	public synchronized Vector restartReturnValueCollection(){
		Vector vReturnValues = m_vReturnValues;
		m_vReturnValues = null;
		return vReturnValues;
	}
	/**
	 * Empties any collection gathered since the restart before putting the saved vector back, so
	 * those values are discarded.
	 */
	public synchronized void restoreReturnValueCollection(Vector vReturnValues){
		if( null != m_vReturnValues ){
			m_vReturnValues.removeAllElements();
		}
		m_vReturnValues = vReturnValues;
	}
	/**
	 * Removes the elements from the detached vector itself, so any reference obtained earlier from
	 * restartReturnValueCollection also sees it emptied.
	 */
	public void clearReturnValueCollection(){
		Vector vReturnValues = restartReturnValueCollection();
		if( null != vReturnValues ){
			vReturnValues.removeAllElements();
		}
	}
	private TAPReturnValue[] makeReturnValue( int iStatus, Object oValue ){
		TAPReturnValue szValue[] = new TAPReturnValue[1];
		szValue[0] = new TAPReturnValue( iStatus, oValue );
		recordCallTrail(szValue[0]);
		return szValue;
	}
	private TAPReturnValue[] makeReturnValue( int iStatus, int iValue ){
		return makeReturnValue( iStatus, new Integer(iValue) );
	}
	private TAPReturnValue[] makeReturnValue( int iStatus, boolean bValue ){
		return makeReturnValue( iStatus, new Boolean(bValue) );
	}
	private TAPReturnValue[] makeReturnValue( int iStatus, Object oValue, String sName, int iFlags ){
		TAPReturnValue szValue[] = new TAPReturnValue[1];
		szValue[0] = newReturnValue( iStatus, oValue, sName, iFlags );
		recordCallTrail(szValue[0]);
		return szValue;
	}
	private TAPReturnValue[] makeReturnValue( int iStatus, int iValue, String sName, int iFlags ){
		return makeReturnValue( iStatus, new Integer(iValue), sName, iFlags );
	}
	private TAPReturnValue[] makeReturnValue( int iStatus, boolean bValue, String sName, int iFlags ){
		return makeReturnValue( iStatus, new Boolean(bValue), sName, iFlags );
	}
	private TAPReturnValue newReturnValue( int iStatus, Object oValue, String sName, int iFlags ){
		TAPReturnValue oV = new TAPReturnValue( iStatus, oValue, iFlags, sName );
		recordCallTrail(oV);
		return oV;
	}
	private TAPReturnValue newReturnValue( int iStatus, int iValue, String sName, int iFlags ){
		return newReturnValue( iStatus, new Integer(iValue), sName, iFlags );
	}
	private TAPReturnValue newReturnValue( int iStatus, boolean bValue, String sName, int iFlags ){
		return newReturnValue( iStatus, new Boolean(bValue), sName, iFlags );
	}
    private synchronized String toStringInternal(){
		int i;
		i = getResult();
		String rc = getErrorString();
		if( null == rc )
            rc = BaseCommonMethods.getString( i);

		return "Context(Result="+i+"; Error String="+rc+")\r\n  "+super.toString();
	}

	public String toString(){
		return toStringInternal();
	}

	/**
	 * Trail collection is on whenever the global setting ContextCallTrail exists, whatever its
	 * value. It is checked on every record and dump.
	 */
	public boolean isCollectingCallTrail(){
		return null != ServerApplication.getGlobalSettingsValue("ContextCallTrail");
	}

	public String dumpCallTrail(){
		if( !isCollectingCallTrail() )
			return null;
		Vector v = (Vector) super.get( DEBUG_CALLTRAIL );
		if( null == v ){
			return "Dumping call trail: <none>";
		}
		StringBuffer sb = new StringBuffer(	"Dumping call trail:\r\n");
		String sClassName = getClass().getName();
		StringWriter sw ;
		PrintWriter pw;
		Throwable t;
		for( int i = 0; i < v.size(); i++ ){
			sw = new StringWriter();
			pw = new PrintWriter( sw, true );
			t = (Throwable)v.elementAt(i);
			sb.append( " --> " );
			sb.append( t.getMessage() );
			t.printStackTrace(pw);
			String s = sw.toString();
			int intBegin = 0;
			int intEnd = 0;
			// If the class name does not appear, intBegin is -1, and the substring calls below
			// would throw.
			intBegin = s.indexOf( sClassName );
			intEnd = s.indexOf( TRACE_LEAD_IN, intBegin );
			// Skip the stack lines that belong to this class.
			while( -1 != intEnd && -1 != s.substring( intBegin,intEnd).indexOf( sClassName ) ){
				intBegin = intEnd;
				intEnd = s.indexOf( TRACE_LEAD_IN, intEnd + 2 );
			}
			sb.append( s.substring( intBegin ) );
		}
		return sb.toString();
	}

	/**
	 * Records a Throwable carrying the value's text so that its stack shows where the value was
	 * created. It is stored inside the map itself under DEBUG_CALLTRAIL, so clear() also discards
	 * the trail.
	 */
	private void recordCallTrail(Object aComments){
		if( !isCollectingCallTrail() )
			return;
		Throwable t = new Throwable( aComments.toString() );
		Vector v = (Vector) super.get( DEBUG_CALLTRAIL );
		if( null == v ){
			v = new Vector();
			super.put( DEBUG_CALLTRAIL, v );
		}
		v.addElement(t);
	}
}
