/*
 * Backs a property page that shows and edits the CRL configuration of the selected directory
 * object. show resolves the object's names and builds the NPKIAPI_IM helper once, then reads the
 * configuration through readData when the cached copy is stale, and setHTTData publishes it as
 * page properties. cache applies each client action: it queues distribution point additions and
 * deletions in two lists, refreshes the issue status, or issues a CRL at once. commit writes the
 * next issue time, the interval and the merged distribution points through storeHTTData, then
 * clears the queues and marks the data stale. save marks the data stale when the request asks for
 * a refresh.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * ConfigureCRLPage is used to present a tabbed-page for our
 * CRL Configuration property page
 */
public class ConfigureCRLPage extends DirPropertyBookPage 
{

	private static final String DT = "ConfigureCRLPage";
	
	/**
	 * True once readData has filled the fields; while false, show reads them again and setHTTData
	 * publishes nothing.
	 */
	private boolean m_haveData = false;
	private boolean m_initialized = false;
	/**
	 * m_npkiapi is only built by show on first use, so cache and commit rely on show having run
	 * before them.
	 */
	private TaskContext m_context = null;
	private NPKIAPI_IM m_npkiapi = null;
	
	/**
	 * The unrooted name is used for reads, and the fully typed name is used for every write and
	 * for issueCRL.
	 */
	private String m_objectDN = "";
	private String m_fullyTypedName = "";
	private String m_OrgCADN = null;
	private Integer m_LastSuccess = new Integer(0);
	private Integer m_LastAttempt = new Integer(0);
	private Integer m_Status = new Integer(0);
	private Integer m_NextIssue = new Integer(0);
	private Integer m_NumberOfDistPts = new Integer(0);
	private String m_RepeatEvery = "";
	private String m_RepeatUnit = "";
	private String m_FileName = "";
	/**
	 * Distribution points the user added that are not yet written, newest first.
	 */
	private Vector m_addDistPtList = new Vector();
	/**
	 * Points from the directory list that the user removed. m_edirDistPtList holds the points as
	 * last read from the directory.
	 */
	private Vector m_delDistPtList = new Vector();
	private Vector m_edirDistPtList = null;

	public void commit (PropertyPageContext context) throws PageException
	{
		try
		{
			// storeHTTData writes in several separate calls, so a failure part way leaves the
			// earlier settings already written and the queues kept.
			storeHTTData(context);
			// Clearing the queues and marking the data stale makes the next show read the written
			// state back from the directory.
			m_addDistPtList.clear();
			m_delDistPtList.clear();
			m_haveData = false;
			return;
		}
		catch( NPKI_Exception ne )
		{
			ne.toString();
			Object[] args = { ne.toString(), null };
			// The exception text fills the first argument of the generic detail message.
			String header = StringUtil.getString ( "ERR_HEADER_CERTIFICATE_PAGE", context );
			String detail = StringUtil.getFormattedString ( "ERR_GENERIC_DETAILS", args, context );
			MiscUtil.setPKIError( context, ne );
			throw new PageException(header, detail);
		}
	}

	/**
	 * Get the data from any changes the user has made during the
	 * client-side processing and keep them until commit. Also handles
	 * the refresh and issue-now requests.
	 *
	 * @param context This is the context of the calling task
	 */
	public void cache(PropertyPageContext context) throws PageException
	{
		String hiddenAction = null;
		String error = null;
		
		D.log( "cache called" );
		
		HttpServletRequest httpServletRequest = context.getHttpServletRequest();
		hiddenAction = httpServletRequest.getParameter( "hiddenActionField" );
		try {
			if( MiscUtil.hasString( hiddenAction ) &&
			  ( hiddenAction.equalsIgnoreCase( "createDistPt" ) ||
			    hiddenAction.equalsIgnoreCase( "editDistPt" ) ) ) {

				/*
				 * Add / Edit
				 */
				String type = httpServletRequest.getParameter( "PKI.CRL.DistPt.Type" );
				String address = httpServletRequest.getParameter("PKI.CRL.DistPt.Address");
				String port = httpServletRequest.getParameter("PKI.CRL.DistPt.Port");
				String httpPath = httpServletRequest.getParameter("PKI.CRL.DistPt.HTTPPath");

				String newDistPt = new String();
				boolean isLDAP = false;
				String defaultPort = new String("80");

				if (0 == type.compareToIgnoreCase("true")) {
					isLDAP = true;
					defaultPort = "389";
				}
				if (isLDAP)
					newDistPt += "ldap";
				else
					newDistPt += "http";
				newDistPt += "://";
				newDistPt += address;
				if (0 != port.compareToIgnoreCase(defaultPort))
					newDistPt = newDistPt + ":" + port;
				if (null != httpPath) {
					// A slash is added when the path lacks one, so "crl/a.crl" and "/crl/a.crl"
					// give the same URL.
					if (!httpPath.startsWith("/"))
						newDistPt += "/";
					newDistPt += httpPath;
				}
				
				// An edit is a delete of the old URL followed by an add of the new one. If the old
				// URL was itself only queued, it is dropped from the add queue and is never
				// written.
				if( hiddenAction.equalsIgnoreCase( "editDistPt" ) ) {
					String oldDistPt = httpServletRequest.getParameter( "PKI.CRL.DistPt.Old" );
					if( m_addDistPtList.contains( oldDistPt ) )
						m_addDistPtList.remove( oldDistPt );
					else
						m_delDistPtList.add( oldDistPt );
				}
				
				// Adding a URL that is queued for deletion cancels the deletion instead of adding
				// it twice. For example, deleting A and then creating A leaves both queues as they
				// were.
				if( m_delDistPtList.contains( newDistPt ) )
					m_delDistPtList.remove( newDistPt );
				else
					m_addDistPtList.add( 0, newDistPt );
			} 
			else if( MiscUtil.hasString( hiddenAction ) && hiddenAction.equalsIgnoreCase( "deleteDistPt" ) ) {
				D.log( "delete distribution point" );
				String oldDistPt = httpServletRequest.getParameter( "PKI.CRL.DistPt.Old" );
				if( m_addDistPtList.contains( oldDistPt ) )
					m_addDistPtList.remove( oldDistPt );
				else
					m_delDistPtList.add( oldDistPt );
			}
			else if( MiscUtil.hasString( hiddenAction ) && hiddenAction.equalsIgnoreCase( "refresh" ) ) {
				Integer status =  new Integer(0);
				Integer issueTime = new Integer(0);
				Integer attemptTime = new Integer(0);
				Integer nextIssueTime = new Integer(0);
				Integer numberOfCRLDistributionPoints = new Integer (0);
				try {
					// Only the status, the times and the distribution points are read again; the
					// interval and file path keep their values. A -603 error code is tolerated,
					// and then the zero defaults are kept.
					m_npkiapi.getCRLConfigurationInfo( m_objectDN, status, null, issueTime,
											   attemptTime, nextIssueTime, null,
											   null, null, null, null,
											   numberOfCRLDistributionPoints, null, null );
				}
				catch( NPKI_Exception e ) {
					if( -603 != e.getErrCode() )
						throw e;
				}
				m_Status = status;
				m_LastSuccess = issueTime;
				m_LastAttempt = attemptTime;
				m_NextIssue = nextIssueTime;
				// Replacing the directory list keeps the pending queues, so user edits stay
				// applied over the new list.
				m_edirDistPtList = new Vector( numberOfCRLDistributionPoints.intValue() );
				for( int i = 0; i < numberOfCRLDistributionPoints.intValue(); i++ ) {
					String[] crlDistributionPoint = new String[1];
					m_npkiapi.getCRLDistributionPoint(i, crlDistributionPoint);
					m_edirDistPtList.addElement(crlDistributionPoint[0]);
				}
				// This return skips the error handling below, which is only reached for the other
				// actions.
				return;
			}
			else if( MiscUtil.hasString( hiddenAction ) && hiddenAction.equalsIgnoreCase( "issueNow" ) ) {
				D.log("Issue Now has been received for: " + m_objectDN);
				// The CRL is issued immediately with the fully typed name, separately from commit.
				m_npkiapi.issueCRL(m_fullyTypedName, 0);
			}
			} // end try block
		catch (Exception e) { 
			// Any failure, including those from the helper, is only recorded here; the finally
			// block turns it into a PageException.
			error = e.toString();
			MiscUtil.setPKIError(context, e);
		} // end catch
		finally {
			if (MiscUtil.hasString(error))
				{
				String header = new String();
				String detail = new String();
				Object[] args = { error, null };
				header = StringUtil.getString ( "ERR_HEADER_CERTIFICATE_PAGE", context );
				detail = StringUtil.getFormattedString ( "ERR_GENERIC_DETAILS", args, context );
				throw new PageException (header, detail);
				}
		} // end finally
	} // end cache method


	/**
	 * Marks the cached data as stale when the request asks for a
	 * data refresh, so it is read again on the next show.
	 *
	 * @param taskContext the context.
	 * @param requestProperties the request properties.
	 */
	public void save (TaskContext taskContext, Properties requestProperties) throws PageException
	{
		D.log("ConfigureCRLPage: save called");

        HttpServletRequest httpServletRequest = taskContext.getHttpServletRequest();
        String refresh = httpServletRequest.getParameter("PKI.Data.Refresh");
        if (MiscUtil.hasString(refresh)) {
            if (refresh.equalsIgnoreCase("true")) {
		// Only the flag changes here; the data is read again on the next show.
		m_haveData = false;
        	}
        }
	}

	/**
 	 * Initializes the page on first use, reads the CRL configuration
 	 * if needed and fills the page data.
 	 *
 	 * @param context the property page context.
 	 */
	public void show( PropertyPageContext context ) throws PageException
	{
		String error = null;
		// m_JSPDataObject is rebuilt on every show, so it holds only what this call puts in.
		m_JSPDataObject = new Properties();

		try
		{
			// Name resolution and helper creation run once per page instance.
			if( false == m_initialized ) {

				NSObject nsObject = getDirPropertyBook().getPrimaryTarget();
				ObjectEntry objectOE = nsObject.getObjectEntry();
				// Both names come from the directory namespace of the primary target.
				m_objectDN = ((NDSNamespace) objectOE.getObjectType().getNamespace()).getUnrootedName( objectOE );
				m_fullyTypedName = ((NDSNamespace) objectOE.getObjectType().getNamespace()).getFullyTypedName( objectOE );

				m_npkiapi = new NPKIAPI_IM( context, objectOE );

				m_initialized = true;
			}

			if( false == m_haveData ) {
				readData( context );
			}

			setHTTData( m_JSPDataObject, context );
		}
		catch( Exception e )
		{
			D.log( e );
			MiscUtil.setPKIError( context, e );
			error = e.toString();
		}
		finally
		{
			if (MiscUtil.hasString(error))
				{
				Object[] args = { error, null };
				String header = StringUtil.getString ( "ERR_HEADER_CERTIFICATE_PAGE", context );
				String detail = StringUtil.getFormattedString ( "ERR_GENERIC_DETAILS", args, context );
				throw new PageException (header, detail);
				}
		}

	}

	/**
	 * readData retrieves the CRL configuration and the directory
	 * distribution points of the target object.
	 */
	private void readData( PropertyPageContext context )
		throws PKIException, NPKI_Exception
	{
		try {
			Integer status =  new Integer(0);
			Integer issueTime = new Integer(0);
			Integer attemptTime = new Integer(0);
			Integer nextIssueTime = new Integer(0);
			Integer intervalUnitType = new Integer(0);
			Integer intervalNumberOfUnits = new Integer(0);
			Integer fileVolumeNameSpaceType = new Integer (0);
			String[] fileVolumeDN = new String [1];
			String[] fileVolumePath = new String [1];
			String[] orgCADN = new String [1];
			Integer numberOfCRLDistributionPoints = new Integer (0);

			try {
				// The Integer and array arguments receive the results. A -603 error code is
				// ignored, which leaves the zero or null defaults in place.
				m_npkiapi.getCRLConfigurationInfo( m_objectDN, status, null, issueTime,
											   attemptTime, nextIssueTime, intervalUnitType,
											   intervalNumberOfUnits, fileVolumeNameSpaceType,
											   fileVolumeDN, fileVolumePath,
											   numberOfCRLDistributionPoints, null, orgCADN );
			}
			catch( NPKI_Exception e ) {
				if( -603 != e.getErrCode() )
					throw e;
			}
			m_Status = status;
			m_OrgCADN = orgCADN[0];
			m_LastSuccess = issueTime;
			m_LastAttempt = attemptTime;
			m_NextIssue = nextIssueTime;
			m_RepeatUnit = translateIntervalUnit( context, intervalUnitType );
			m_RepeatEvery = intervalNumberOfUnits.toString();
			m_FileName = fileVolumePath[0];
			// A missing path becomes an empty string, so the page property is never null.
			if( null == m_FileName )
				m_FileName = new String();
			m_edirDistPtList = new Vector (numberOfCRLDistributionPoints.intValue() );

			// Each point is fetched by index through a one-element array that receives the value.
			for( int i = 0; i < numberOfCRLDistributionPoints.intValue(); i++ ) {
				String[] crlDistributionPoint = new String[1];
				m_npkiapi.getCRLDistributionPoint(i, crlDistributionPoint);
				m_edirDistPtList.addElement(crlDistributionPoint[0]);
			}

			// m_haveData is only set after every read succeeded.
			m_haveData = true;
		}
		catch( UnsatisfiedLinkError e )
		{
			// A missing native library is shown as a page error instead of being thrown, and
			// m_haveData stays false, so setHTTData then publishes nothing.
			D.log( e );
			Object[] args = { null, null };
			args[0] = e.toString();
			MiscUtil.setErrorMsg( m_JSPDataObject, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
		}
		return;

	}

	private void setHTTData( Properties requestProperties, PropertyPageContext context )
		throws PKIException, NPKI_Exception
	{
		if( !( m_haveData ) ) {
			D.log("!!!!!! In CRLPropertiesDlg::setHTTData() and m_haveData is false!!!!!");
			return;
		}

		requestProperties.put( "PKI.CRL.Issue.Status", translateStatus(context, m_Status) );
		// The times are held in seconds and published in milliseconds; for example, 1000 becomes
		// "1000000".
		requestProperties.put( "PKI.CRL.Issue.Time", Long.toString(m_LastSuccess.longValue() * 1000) );
		requestProperties.put( "PKI.CRL.Issue.Attempt", Long.toString(m_LastAttempt.longValue() * 1000) );
		requestProperties.put( "PKI.CRL.Next.Issue.Time", Long.toString(m_NextIssue.longValue() * 1000) );
		requestProperties.put( "PKI.CRL.Issue.IntervalUnit", m_RepeatUnit );
		requestProperties.put( "PKI.CRL.Issue.Interval", m_RepeatEvery );
		requestProperties.put( "PKI.CRL.File.Path", m_FileName );

		int count = 0;
		// Pending additions come first, then the directory points that are not queued for
		// deletion, numbered without gaps. For example, additions [X], directory [A, B] and
		// deletions [A] give DistPt.0 = X, DistPt.1 = B and Count = 2.
		for( int i = 0; i < m_addDistPtList.size(); i++ ) {
			String value = (String) m_addDistPtList.elementAt( i );
			requestProperties.put( "PKI.CRL.DistPt." + count, value );
			count++;
		}
		
        for ( int i = 0; i < m_edirDistPtList.size(); i++) {
            String value = (String)m_edirDistPtList.elementAt( i );
            if( !( m_delDistPtList.contains( value ) ) ) {
            	requestProperties.put( "PKI.CRL.DistPt." + count, value );
            	count++;
        	}
        }

		requestProperties.put( "PKI.CRL.DistPt.Count", Integer.toString( count ) );
	}

	/**
	 * storeHTTData is the companion to readData; it writes the
	 * next issue time, the issue interval and the distribution
	 * points from the request.
	 */
	private void storeHTTData( PropertyPageContext taskContext ) 
		throws PKIException, NPKI_Exception
	{
		String value;
		HttpServletRequest httpServletRequest = taskContext.getHttpServletRequest();

		value = httpServletRequest.getParameter("PKI.CRL.Next.Issue.Time");
		GregorianCalendar date = new GregorianCalendar();
		// The request sends milliseconds; dividing by 1000 stores whole seconds, so "1500" becomes
		// 1. The calendar round trip leaves the value unchanged.
		date.setTime( new Date( Long.parseLong(value) ) );
		int tempTime = (int)(date.getTime().getTime() / 1000);
		m_NextIssue = new Integer( tempTime );
		m_npkiapi.setNextIssueTime(m_fullyTypedName, tempTime);

		value = httpServletRequest.getParameter("PKI.CRL.Issue.Interval");
		// Integer.decode also accepts hex and octal forms, so "0x10" gives 16 and "010" gives 8.
		int interval = Integer.decode(value.trim()).intValue();
		value = httpServletRequest.getParameter("PKI.CRL.Issue.IntervalUnit");
		int intervalUnit = Integer.decode(value).intValue();
		m_RepeatUnit = translateIntervalUnit(taskContext, new Integer(intervalUnit));
		m_RepeatEvery = Integer.toString(interval);
		m_npkiapi.setTimeInterval(m_fullyTypedName, interval, intervalUnit);

		// The directory list is cleared first and then rebuilt in the same order setHTTData shows:
		// pending additions, then the directory points that were kept.
		m_npkiapi.setDistributionPoints(m_fullyTypedName, 1, null);  // Remove old directory CRL distribution points

		for( int i = 0; i < m_addDistPtList.size(); i++ ) {
			value = (String)m_addDistPtList.elementAt( i );
			try {
				// Mode 2 is called once for each point.
				m_npkiapi.setDistributionPoints(m_fullyTypedName, 2, value );
			}
			catch( NPKI_Exception npe ) {
			    // a conflicting location (-614) is ignored
			    if (-614 != npe.getErrCode()) {
					throw npe;
				}
			}
		}

		for ( int i = 0; i < m_edirDistPtList.size(); i++) {
			value = (String)m_edirDistPtList.elementAt( i );
			if( !( m_delDistPtList.contains( value ) ) ) {
				try {
					m_npkiapi.setDistributionPoints(m_fullyTypedName, 2, value );
				}
				catch( NPKI_Exception npe ) {
			    	// a conflicting location (-614) is ignored
			    	if (-614 != npe.getErrCode()) {
						throw npe;
					}
				}
			}
		}
		
		// The file path is only cached for display and is not written to the directory.
		m_FileName = httpServletRequest.getParameter("PKI.CRL.File.Path");
		
	}

        /**
         * Returns "0" for success, otherwise the status as an
         * 8-digit hex string.
         */
        private String translateStatus(PropertyPageContext context, Integer status) {
            // Zero is returned as "0". Other values become zero-padded 8-digit hex, so 255 gives
            // "000000ff" and -1 gives "ffffffff".
            if (status.intValue() == 0)
                return status.toString();
			
			String sHexErrCode = Integer.toHexString(status);
			int iLen = sHexErrCode.length();
			if (iLen < 8) {
				StringBuffer sbErr = new StringBuffer(sHexErrCode);
				for (int i = iLen; i < 8; i++)
					sbErr.insert(0, '0');
				sHexErrCode = sbErr.toString();
			}
			else if (iLen > 8)
				sHexErrCode = sHexErrCode.substring((iLen - 8));

            return sHexErrCode;
        }

        private String translateIntervalUnit(PropertyPageContext context, Integer interval) {
            // The unit is passed through as its number, and that number is what the page shows.
            return interval.toString();
        }

}
