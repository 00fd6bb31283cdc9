/*
 * Reads the revocation list stored on a directory object and publishes its header fields and each
 * revoked entry as HTTP properties for a property-book page. show() resolves the namespace,
 * signed-in user and object names once, while m_broker is still null, and then calls readData
 * whenever the m_haveData cache flag is clear. readData loads the raw bytes, parses the header
 * with the standard X.509 CertificateFactory, and decodes each entry through NPKITcrl. setHTTData
 * then copies the cached fields into the properties map. save clears the cache on a refresh
 * request, so the next show rereads the object.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKITcrl;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.PKIByteToHex;

import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class CRLPropertiesPage extends DirPropertyBookPage 
{

	/**
	 * Holds one revoked entry as display strings; the constructor copies every argument with new
	 * String, so a null argument throws NullPointerException.
	 */
	private class CertInfo
	{
	  public String m_serialNumber = null;
	  public String m_revocationDate = null;
	  public String m_invalidityDate = null;
	  public String m_invalidityDateProvided = null;
	  public String m_reason = null;
	  
	  CertInfo( String serialNumber, String revocationDate, String invalidityDate, 
			    String invalidityDateProvided, String reason )
	  {
		m_serialNumber = new String( serialNumber );
		m_revocationDate = new String( revocationDate );
		m_invalidityDate = new String( invalidityDate );
		m_invalidityDateProvided = new String( invalidityDateProvided );
		m_reason = new String( reason );
	  }
	}
	
	/**
	 * Null until the first show; that null check gates the one-time lookup of the namespace, user
	 * and object names.
	 */
	private AuthenticationBroker m_broker = null;
	private NDSNamespace m_ndsNamespace;
	private String m_treeName;
	private ObjectEntry m_rootOE;
	private ObjectEntry m_userOE;
	/**
	 * Cache flag: set at the end of a readData that returns normally, and cleared by save on
	 * refresh.
	 */
	private boolean m_haveData = false;
	private String m_issuerDN = "";
	private String m_dateIssued = "";
	private String m_nextUpdate = "";
	private String m_signatureAlgo = "";
	private String m_version = "";
	private String m_certificateType = "CRL";
	private String m_fullyTypedName = "";
	private String m_objectDN = "";
	/**
	 * Holds "true" or "false" after readData, and stays empty before it.
	 */
	private String m_certAvailable = "";
	/**
	 * Raw bytes of the list as read from the directory; setHTTData also Base64-encodes these for
	 * output.
	 */
	private byte [] m_crlData = null;
	
	/**
	 * Null when entry decoding failed or nothing has been read yet, so setHTTData writes no
	 * per-entry keys.
	 */
	private CertInfo[] m_revokedCertList = null;
	
	/**
	 * Kept so readData and translateReasonCode can look up localized strings outside show.
	 */
	private TaskContext	m_taskContext = null;
	
	
	/**
	 * Left empty because the page only displays data and writes nothing back.
	 */
	public void apply( TaskContext _taskContext, java.util.Properties httpProperties ) throws PageException
	{
	}
	
	/**
	 * Its only effect is clearing the cache, so the next show reloads the object.
	 */
	public void save( TaskContext _taskContext, java.util.Properties httpProperties ) throws PageException
	{
		
		String refresh = null;
		
		HttpServletRequest httpServletRequest = _taskContext.getHttpServletRequest();
		refresh = httpServletRequest.getParameter("PKI.Data.Refresh");
		// Only the value true, in any letter case, forces a reread.
		if (MiscUtil.hasString(refresh) && refresh.equalsIgnoreCase( "true" ))
		{
			m_haveData = false;
		}
	}
	
	public void show( TaskContext _taskContext, java.util.Properties httpProperties ) throws PageException
	{
		String error = null;

		try
		{
			if( m_haveData == false )
			{
				NSObject		nsObject = null;
				ObjectEntry		objectEntry = null;
				
				m_taskContext = _taskContext;
				
				// The primary target is fetched again on every reload, not only on the first one.
				nsObject = getDirPropertyBook().getPrimaryTarget();
				// Runs once per page instance; later reloads reuse the stored namespace, user and
				// names.
				if( m_broker == null )
				{
					ObjectEntry treeEntry = null;
					
					m_broker = _taskContext.getAuthenticationBroker();
					treeEntry = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
					if( treeEntry == null )
					{
						PKIException e = PKIException.newException("ERR_CANT_GET_NAMESPACE", m_taskContext);
						throw e;
					}
					m_treeName = treeEntry.getName();
					m_ndsNamespace = (NDSNamespace)treeEntry.getNamespace();
					m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeEntry);
					if( m_userOE == null )
					{
						PKIException e = PKIException.newException("ERR_CANT_GET_USER_OE", m_taskContext);
						throw e;
					}
					m_rootOE = m_userOE.getRoot();
					objectEntry = nsObject.getObjectEntry();
					// Both names come from the target object's own namespace, not from the tree
					// entry.
					m_objectDN = ((NDSNamespace) objectEntry.getObjectType().getNamespace()).getUnrootedName(objectEntry);
					m_fullyTypedName = ((NDSNamespace) objectEntry.getObjectType().getNamespace()).getFullyTypedName(objectEntry);
				}
				
				// I/O failures are swallowed here; m_haveData then stays false, so setHTTData logs
				// and adds nothing.
				try
				{
					readData( nsObject );
				}
				catch(java.io.FileNotFoundException e)
				{
				}
				catch(java.io.IOException e)
				{
				}
			}
			// Also runs when data is cached, so every show republishes the same values.
			setHTTData( httpProperties );
		}
		catch(Exception e)
		{
		  // Any other failure, such as a PKIException or a certificate or CRL parsing error, ends
		  // up as this message and becomes a PageException below.
		  error = e.toString();
		}
		finally
		{
			// Pass the error string to a generic error page.
			if( MiscUtil.hasString(error))
			{
				Object[] args = {
								error,
								null
							};
				String header = StringUtil.getString("ERR_HEADER_CRL_PROPERTIES_PAGE", m_taskContext);
				String detail  = StringUtil.getFormattedString("ERR_GENERIC_DETAILS", args, m_taskContext);
				throw new PageException(header, detail);
			}
		}

	}
	
	private void readData(NSObject object) 
	throws java.security.cert.CertificateException,
       java.security.cert.CRLException,
       java.io.IOException
        {
			ObjectAttribute crlAttrib = null;
			// Reset so bytes from an earlier read are not reused when the attributes are now
			// missing.
			m_crlData = null;
			
			// The ndspki attribute wins; the x509 attribute is tried only when this one is absent,
			// not when it is present but empty.
			crlAttrib = object.getAttribute("ndspkiCertificateRevocationList");
			Enumeration			comp = null;
			if( null != crlAttrib )
			{
				comp = crlAttrib.getValueComponents();
				if(comp.hasMoreElements())
				{
					try
					{
						java.io.InputStream is = ((StreamValue)comp.nextElement()).getValue();
						// Only the first value is used; the buffer is sized by available() and
						// filled with a single read.
						m_crlData = new byte[is.available()];
						is.read( m_crlData );
					}
					catch( com.novell.admin.common.exceptions.SPIException spie )
					{
						// Nothing to do.
					}
				}
				
			}
			else
			{
				// No ndspki:ndspkiCertificateRevocationList, 
				// Try again with x509 level CRL
				crlAttrib = object.getAttribute("certificateRevocationList");
				if( null != crlAttrib )
				{
					comp = crlAttrib.getValueComponents();
					if( comp.hasMoreElements() )
					{
						// Only the first value of the x509 attribute is used.
						m_crlData = ((com.novell.admin.ns.HexValue)comp.nextElement()).getValue();
					}
				}
			}
			
			if( m_crlData != null )
			{
				X509CRL		 				crl = null;
				
				java.io.InputStream inputStream = new java.io.ByteArrayInputStream( m_crlData );
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				// Malformed bytes make generateCRL throw, which leaves readData before m_haveData
				// is set.
				crl = (X509CRL)cf.generateCRL(inputStream);
				inputStream.close ();
				if( crl != null )
				{
					m_issuerDN = crl.getIssuerDN().toString();
					m_dateIssued = crl.getThisUpdate().toString();
					m_nextUpdate = crl.getNextUpdate().toString();
					m_signatureAlgo = crl.getSigAlgName();
					// getVersion returns the CRL's version number, for example 2 for a v2 list,
					// shown as the text "2".
					Integer version = new Integer( crl.getVersion() );
					m_version = version.toString();
					m_certAvailable = "true";
				
					try 
					{
						// A second decode through NPKITcrl supplies per-entry data that X509CRL
						// header fields above do not cover.
						NPKITcrl npkitCRL = new NPKITcrl();
						/* number of revoked certificates in CRL */
						Integer numRevokedCertificates = new Integer(0); 
						/* number of extensions in CRL */
						Integer numCRLExtensions = new Integer(0); 
				
						// decode gets all of the data required to extract the individual
						// entries in the CRL
						npkitCRL.decode( m_crlData,		/*pCRL*/
										null,		/*version*/
										null,		/*signature*/
										null,		/*issuer*/
										null,		/*thisUpdate*/
										null,		/*nextUpdate*/
										null,		/*numberOfExtensions*/
										numRevokedCertificates,		/*entriesCount*/
										null,		/*extensionsCount*/
										null, /*hashAlgorithm*/
										null );		/*revokedCertificatePtr*/
										
						// The entry count is read from the Integer passed to decode as
						// entriesCount.
						int numRevCert = numRevokedCertificates.intValue();
						// With zero entries the array is empty, so setHTTData publishes a count of
						// 0 and no entry keys.
						m_revokedCertList = new CertInfo[numRevCert];
						for( int i = 0; i < numRevCert; i++ )
						{
					
							// entryInfo gets the info about each revoked certificate
				
							byte [][] serialNumber = new byte [1][];
							Integer revocationDate = new Integer(0);
								
							// These localized defaults stay in place when the entry lacks the
							// matching value and the lookup below throws.
							String reasonCode = StringUtil.getString( "PKI.CRLPropertiesPage.NotProvided", m_taskContext  );
							String invalidityDate = StringUtil.getString( "PKI.CRLPropertiesPage.NotProvided", m_taskContext  );
							String invalidityDateProvided = new String( "false" );
							Integer numberOfEntryExtensions = new Integer(0);
									
							// Fills serialNumber[0] and revocationDate for entry i; the reason and
							// invalidity lookups are called right after it for the same i.
							npkitCRL.entryInfo( i, /*entryNum*/
									serialNumber,  /*userCertSerialNum*/
									revocationDate, /*pCompromiseDate*/
									numberOfEntryExtensions ); /*numberOfExtensions*/
				
							try
							{				
								reasonCode = translateReasonCode( npkitCRL.reasonCodeInfo() );
							}
							catch( Exception reasonCodeException )
							{
								// Nothing to do.
							}
							
							try
							{				
								Integer invalidityDateInfo = new Integer( npkitCRL.invalidityDateInfo() );
								// Seconds are scaled to milliseconds: 1000000000 becomes the
								// string "1000000000000".
								invalidityDate = Long.toString( invalidityDateInfo.longValue() * 1000 );
								invalidityDateProvided = new String( "true" );
							}
							catch( Exception invalidityException )
							{
								// Nothing to do.
							}
							String serialNumberString = PKIByteToHex.ByteToHexString( serialNumber[0], serialNumber[0].length );
							// Same scaling as the invalidity date, with the value taken from
							// entryInfo.
							String revocationDateString = Long.toString( revocationDate.longValue() * 1000 );
							m_revokedCertList[i] = new CertInfo( serialNumberString,
			                                                  revocationDateString, 
			                                                  invalidityDate, 
			                                                  invalidityDateProvided, 
			                                                  reasonCode );
						}
					}
					catch( NPKI_Exception nex )
					{
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						D.log( "PKI exception thrown trying to decode CRL" );
						D.log( nex.toString() );
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						m_revokedCertList = null;
					}
					catch( Exception ex )
					{
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						D.log( "exception thrown trying to decode CRL" );
						D.log( ex.toString() );
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						D.log( "+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*+*" );
						m_revokedCertList = null;
					}
				}
				else
				{
					// Reached when the factory returns null for the bytes.
					m_certAvailable = "false";
				}
			}	
			else
			{
				// No attribute, or no value in it, counts as no list available.
				m_certAvailable = "false";
			}


			// Set even when nothing was found, so a missing list is cached as unavailable until
			// refresh.
			m_haveData = true;
        }
	
	/**
	 * Copies the cached fields into the page properties; each key is written only when its field
	 * is non-null.
	 */
	private void setHTTData( java.util.Properties httpProperties )
	{
		// Reached after swallowed I/O failures in show; nothing is published in that case.
		if( m_haveData == false )
		{
			D.log( "!!!!!! In CRLPropertiesPage::setHTTData() and m_haveData is false!!!!!" );
			return;
		}
		
		if( null != m_certificateType )
		{
			httpProperties.put( "PKI.Certificate.Type", m_certificateType );
		}
		
		if( null != m_certAvailable )
		{
			httpProperties.put( "PKI.Certificate.Available", m_certAvailable );
		}
		
    if( null != m_issuerDN )
    {
      httpProperties.put( "PKI.Issuer.DN", m_issuerDN );
    }
    
    if( null != m_dateIssued )
    {
      httpProperties.put( "PKI.Date.Issued", m_dateIssued );
    }
    
    if( null != m_nextUpdate )
    {
      httpProperties.put( "PKI.NextUpdate", m_nextUpdate );
    }
    
    if( null != m_signatureAlgo )
    {
      httpProperties.put( "PKI.Signature.Algorithm", m_signatureAlgo );
    }
    
    if( null != m_version )
    {
      httpProperties.put( "PKI.Version", m_version );
    }
    
    if( null != m_fullyTypedName )
    {
      httpProperties.put( "PKI.FullyTyped.Name", m_fullyTypedName );
    }
    
    if( null != m_crlData )
    {
      // The raw bytes are encoded here on every call, not cached.
      httpProperties.put( "PKI.Certificate.Base64Certificate", 
      					  Base64.encodeCRL( m_crlData ) );
    }
    
    if( null != m_objectDN )
    {
      httpProperties.put( "PKI.Object.DN", m_objectDN );
    }
    
    if( null != m_revokedCertList )
    {
    	// The count is written as decimal text next to the per-entry keys.
    	httpProperties.put( "PKI.NumRevokedCertificates", "" +  m_revokedCertList.length );
	    
	    for( int i = 0; i < m_revokedCertList.length; i++ )
	    {
    		// Keys take the form PKI.0.SerialNumber, PKI.0.Reason, PKI.1.SerialNumber and so on,
    		// indexed by entry position.
    		String baseKey = (new StringBuffer()).append( "PKI." ).append( i ).append( "." ).toString();
    		httpProperties.put( (new StringBuffer()).append( baseKey ).append( "SerialNumber" ).toString(), m_revokedCertList[i].m_serialNumber );
    		httpProperties.put( (new StringBuffer()).append( baseKey ).append( "RevocationDate" ).toString(), m_revokedCertList[i].m_revocationDate );
    		httpProperties.put( (new StringBuffer()).append( baseKey ).append( "InvalidityDate" ).toString(), m_revokedCertList[i].m_invalidityDate );
    		httpProperties.put( (new StringBuffer()).append( baseKey ).append( "InvalidityDateProvided" ).toString(), m_revokedCertList[i].m_invalidityDateProvided );
    		httpProperties.put( (new StringBuffer()).append( baseKey ).append( "Reason" ).toString(), m_revokedCertList[i].m_reason );
	    }
    }
		
	}
	
	/**
	 * Maps a numeric reason to a localized string by key, for example 1 becomes
	 * PKI.RevokeReason.1.
	 */
	private String translateReasonCode( int reason )
	{ 
		return( StringUtil.getString( (new StringBuffer()).append( "PKI.RevokeReason." ).append( new Integer(reason) ).toString(), m_taskContext ) );
	}
	
}
