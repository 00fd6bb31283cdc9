/*
 * Abstract directory property-book page that reads one certificate from a subclass, decodes it,
 * and publishes its details as "PKI.*" request properties for display. show() resolves the tree
 * namespace, the signed-in identity and the target object's names once per page instance, then
 * calls readData() for the raw bytes. It either decodes them with the NPKITx509 toolbox into
 * cached string fields or, when m_kmoEmpty is set, checks the object's "Host Server" attribute
 * instead. setHTTData() copies the cached fields into the request. save() clears m_haveData when
 * the refresh parameter is "true", so the next show() reloads. Static helpers map status codes to
 * localized strings and fall back to built-in defaults.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKITx509;
import com.novell.security.japi.pki.NPKI_Exception;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Subclasses supply readData() and may set m_kmoEmpty, m_certificateType and the server DN before
 * the shared decoding and display code runs.
 */
public abstract class CertificatePage extends DirPropertyBookPage {
   
   protected String m_className = "";
   protected String m_certificateType = "";
   private AuthenticationBroker m_broker = null;
   NDSNamespace m_ndsNamespace;
   private String m_treeName;
   private ObjectEntry m_rootOE;
   private ObjectEntry m_userOE;    
   
   /**
    * Caches a completed load; while true, show() skips all directory and decode work and only
    * republishes the stored fields.
    */
   private boolean m_haveData = false;
   private String m_objectDN = "";
   private String m_serverDN = "";
   private String m_subjectName = "";
   private String m_issuerName = "";
   private String m_effectiveDate = "";
   private String m_expirationDate = "";
   private String m_certificateStatus = "";
   private String m_base64Certificate = "";
   private String m_fullyTypedName = "";
   /**
    * Both flags are reset on every load and only matter in setHTTData when the cached data is
    * shown.
    */
   private boolean m_emptyCert = false;
   private boolean m_nonfunctionalCert = false;
   protected boolean m_kmoEmpty = false;
   
   /**
    * Reassigned from the property book's primary target on each reload, while the names derived
    * from it are computed only on the first load.
    */
   protected NSObject m_nsObject;      
   
   /**
    * Sets the value published as "PKI.ServerDN", which is sent only for an empty certificate.
    */
   protected void setServerDN(String sDN){
   	m_serverDN = sDN;
   }
	/**
	 * The derived class must implement this method to provide the correct Byte Array 
	 * of certificate
	 */
   protected abstract byte[] readData(NSObject nsObject,  TaskContext taskContext, String[] status) 
   	throws SPIException, PKIException;
      
   
   /**
    * Does nothing, so an apply writes no changes from this page.
    */
   public void apply(TaskContext taskContext, java.util.Properties requestProperties) throws PageException {   	
   }	   
   
   /**
    * Only invalidates the cache; the reload itself happens in the next show() call.
    */
   public void save(TaskContext taskContext, java.util.Properties requestProperties) throws PageException {
        HttpServletRequest httpServlet = taskContext.getHttpServletRequest();

        // Case-insensitive, so "TRUE" also forces a reload; a missing or other value keeps the
        // cached data.
        String refresh = httpServlet.getParameter("PKI.Data.Refresh");                
        if (MiscUtil.hasString(refresh) && 
                refresh.equalsIgnoreCase("true")) {                        
            m_haveData = false;
        }
    }
   
   /**
    * Any exception inside, including the PKIExceptions raised here, is caught and rethrown from
    * the finally block as a PageException carrying the exception's text.
    */
   public void show(TaskContext taskContext, java.util.Properties requestProperties) throws PageException {
   	
   	   String userData = null;   	
   	   try
   	   {
   	   	  if (!m_haveData) 
   	   	  {
   	   	  	// One-slot array filled through readData; whatever it holds in status[0] becomes the
   	   	  	// displayed certificate status, or null if left unset.
   	   	  	String status[] = new String[1];
   	   	  	
   	   	  	m_nsObject = getDirPropertyBook().getPrimaryTarget();
              
   	   	  	// The broker doubles as a first-time marker, so the namespace, user identity and
   	   	  	// object names are fetched only once per page instance.
   	   	  	if (m_broker == null)
   	   	  	{   	   	  																	
   	   	  		m_broker = taskContext.getAuthenticationBroker();
   	   	  	
   	   	  		ObjectEntry treeOE = (ObjectEntry) m_broker.getAPIObject("NDSNamespace");
   	   	  	
   	   	  		if (treeOE == null) 
   	   	  		{   	   	  			   	   	  		
   	   	  		   PKIException pkiEx = PKIException.newException("ERR_CANT_GET_NAMESPACE",taskContext);
   	   	  		   throw pkiEx;
   	   	  		}
   	   	  		
   	   	  		m_treeName = treeOE.getName();
   	   	  		
   	   	  		m_ndsNamespace = (NDSNamespace) treeOE.getNamespace();
   	   	  	   	   	  
   	   	  		m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
   	   	  	
   	   	  		if (m_userOE == null) 
   	   	  		{   	   	  			   	   	  		
   	   	  		   PKIException pkiEx = PKIException.newException("ERR_CANT_GET_USER_OE",taskContext);
   	   	  		   throw pkiEx;
   	   	  		}
      	   	 
   	   	  		// The root entry is stored but is not read anywhere in this class.
   	   	  		m_rootOE = m_userOE.getRoot();    
   	   	  		
   	   	  		// get the object's names and class
   	   	  		ObjectEntry objectOE = m_nsObject.getObjectEntry();
   	   	  		m_objectDN = ((NDSNamespace)objectOE.getObjectType().getNamespace()).getUnrootedName(objectOE);
   	   	  		m_fullyTypedName = ((NDSNamespace)objectOE.getObjectType().getNamespace()).getFullyTypedName(objectOE);
   	   	  		m_className = objectOE.getObjectType().getName();
   	   	  	} 
   	   	  	// Call the derived class to get the actual Byte Array
   	   	  	byte[] certificateData = readData(m_nsObject, taskContext, status);
   	   	  	   	   
   	   	  	// we've got data being shown, set to false so it wont be retrieved
   	   	  	//  on every pass through show()   	   	   	
   	   	  	m_haveData = true;

			// Cleared before each branch so flags from an earlier load cannot leak into a
			// refreshed one.
			m_emptyCert = false;
			m_nonfunctionalCert = false;
			// the KMO might be empty
			if (!m_kmoEmpty)
			{   	   	  	
				// Decode the Byte Array into the display fields
				decodeCertificate(certificateData, status[0], taskContext);			
				
			}
			else
			{
				// An empty KMO skips decoding, so subject, issuer, dates and Base64 keep values
				// from any earlier decode, but setHTTData does not send them in this case.
				m_emptyCert = true;
				
				String hostServerDN = getHostServerDN(m_nsObject, taskContext); 
						
				// Marks the certificate as damaged when no "Host Server" value was found on the
				// object.
				if ("" == hostServerDN)
					m_nonfunctionalCert = true;
			}
   	   	  	
   	   	  }
   	   	  
   	   	  // set the HTTP data
   	   	  setHTTData(requestProperties, taskContext);

	   }
   	   catch (Exception e)
	   {
   	   	// The exception is reduced to its text, and the PageException below wraps it with the
   	   	// localized page header.
   	   	userData = e.toString();
   	   }
   	   finally
	   {
   	   	// Runs only when a failure was caught, so a successful show() returns normally.
   	   	if (MiscUtil.hasString(userData))
		{
   	   		Object[] args = {userData, null};   	   		
   	   		String pageHeader = StringUtil.getString("ERR_HEADER_CERTIFICATE_PAGE", taskContext);
   	   		String details = StringUtil.getFormattedString("ERR_GENERIC_DETAILS", args, taskContext);
   	   		throw new PageException (pageHeader,details);	   		
   	   		
   	   	}
   	   	
   	   }
      
   } // show()   
      
   /**
    * On success, overwrites subject, issuer, date, Base64 and status fields, and turns any toolbox
    * failure into a PKIException carrying the toolbox error code.
    */
   private void decodeCertificate(byte[] certificate, String status, TaskContext taskContext) throws PKIException {
   	D.log("CertificatePage::decodeCertificate");
   	D.log("certificate = " + certificate);
   	D.log("certificate.length = " + certificate.length);
   	if ((null != certificate) &&
   		(certificate.length >= 0))
   	{
   		try
   		{
   			D.log("Calling NPKIT_x509 toolbox = new NPKIT_x509();");
   			NPKITx509  toolbox	=	new	NPKITx509();  			
   			D.log("NPKIT_x509 toolbox = new NPKIT_x509();");
   			byte[][] serialNumber = null;
   			String[] subjectNameString = new String[1];
   			String[] issuerNameString = new String[1];
   			// Times are scaled by 1000 below, which reads as seconds converted to milliseconds;
   			// for example, 86400 becomes "86400000".
   			Integer startTime = new Integer(0);
   			Integer endTime = new Integer(0);
   	   		  	
   			// Nulls are passed for the outputs this page does not display; only the subject and
   			// issuer arrays and the two times are read back.
   			toolbox.decodeCertificate(certificate, null, null, serialNumber ,null, null, null, null, subjectNameString, 
   					issuerNameString, startTime, endTime, null, null, null);
   			D.log("toolbox.decodeCertificate");
   			m_subjectName = subjectNameString[0];
   			m_issuerName = issuerNameString[0];
   			m_effectiveDate = Long.toString(startTime.longValue() * 1000);
   			m_expirationDate = Long.toString(endTime.longValue() * 1000);
   			// Base64 text of the unmodified input bytes, published as
   			// "PKI.Certificate.Base64Certificate".
   			m_base64Certificate = Base64.encodeCert(certificate);   				
   			m_certificateStatus = status;
   		}
   		catch(com.novell.security.japi.pki.NPKI_Exception ne)
   		{    
   			D.log(ne);
   			ne.printStackTrace(System.out);
   			throw PKIException.newException(ne.getErrCode(),taskContext);
   		}
   	}
   }
   
   
    /**
     * Publishes the cached fields into requestProperties, with different key sets for empty and
     * decoded certificates.
     */
    private void setHTTData(java.util.Properties requestProperties, TaskContext taskContext){
    	
   	  D.log("CertificatePage::setHTTData");
   	  // Nothing is written, including no "PKI.Version", unless a load has completed.
   	  if (!m_haveData) {
   	  	D.log("!!!!!! In CertificatePage::setHTTData() and m_haveData is false!!!!!");
   	  	return;
   	  }
   	  requestProperties.put ("PKI.Certificate.Type", m_certificateType);       
   	  requestProperties.put ("PKI.FullyTyped.Name", m_fullyTypedName);
   	  requestProperties.put ("PKI.Class.Name", m_className); 
   	  // Empty certificates get object naming and damage keys, while decoded ones get subject,
   	  // issuer, dates, status and Base64.
   	  if (m_emptyCert)
   	  {
   	  	requestProperties.put ("PKI.Cert.Empty", "true");
   	  	requestProperties.put ("PKI.ServerDN", m_serverDN);
        requestProperties.put ("PKI.Object.DN", m_objectDN);
        requestProperties.put ("PKI.Certificate.Nickname", getNickname(m_objectDN));
   	  	if (m_nonfunctionalCert)
   	  	{
   	  		requestProperties.put ("PKI.Cert.Damaged", "true");   	  		
		   	requestProperties.put ("PKI.Cert.DamageInfo", StringUtil.getString("HOST_SERVER_ATTRIBUTE_ERROR_MSG", taskContext)); 
   	  	
   	  	}
   	  }
   	  else
   	  {
   	  	requestProperties.put ("PKI.Subject.Name", m_subjectName);       
   	  	requestProperties.put ("PKI.Issuer.Name", m_issuerName);                
   	  	requestProperties.put ("PKI.Effective.Date", m_effectiveDate);		
   	  	requestProperties.put ("PKI.Expiration.Date", m_expirationDate);
   	  	requestProperties.put ("PKI.Certificate.Status", m_certificateStatus);
   	  	requestProperties.put ("PKI.Certificate.Base64Certificate", m_base64Certificate);
   	  }                
   	  
   	  // A toolbox failure while querying the CA server version publishes "0" rather than failing
   	  // the page.
   	  try
   	  {
   	  	requestProperties.put ("PKI.Version", "" + MiscUtil.getCAServerVersion(taskContext, m_userOE));
   	  }
   	  catch(com.novell.security.japi.pki.NPKI_Exception ne)
   	  {
   	  	requestProperties.put ("PKI.Version", "0");
   	  }      
   
   }

   /**
    * Checks run from the most specific mask down, so order matters: 0x10005 contains bit 4 but
    * maps to on hold; 13 (0xD) fails the first mask and matches 9, giving CSR pending; 0x10004
    * reaches the bit-4 test and gives normal; 1 falls through to invalid.
    */
   public static String getCertStatus(TaskContext tc, int status)
   {
    	   D.log("CertificatePage::getCertStatus");
    	   // Grab a resource string
           String str;
           String keyStr;
           String defaultStr;
           
           if((status & 0x10005) == 0x10005)
           {
                keyStr = Constants.KEY_PKI_CERT_ON_HOLD[0];
                defaultStr = Constants.KEY_PKI_CERT_ON_HOLD[1];
           }
           else if ((status & 9) == 9)
           {
                keyStr = Constants.KEY_PKI_CERT_CSR_PENDING[0];
                defaultStr = Constants.KEY_PKI_CERT_CSR_PENDING[1];
           }
           else if ((status & 4) != 0)
           {
                keyStr = Constants.KEY_PKI_CERT_NORMAL[0];
                defaultStr = Constants.KEY_PKI_CERT_NORMAL[1];
           }
           else 
           {
                keyStr = Constants.KEY_PKI_KMO_INVALID_STATUS[0];
                defaultStr = Constants.KEY_PKI_KMO_INVALID_STATUS[1];
           }

           // A null resource lookup falls back to the default text stored beside the key in the
           // Constants pair.
           if ((str = StringUtil.getString(keyStr, tc)) == null) {
               str = defaultStr;
           }
           
           return str;           
   }
   /**
    * Exact matches only: 0 empty, 1 key pair, 2 trusted root, 3 certificate; any other value,
    * negatives included, gives the invalid-status text.
    */
   public static String getKMOStatus(TaskContext tc, int status)
   {
   	D.log("CertificatePage::getKMOStatus");
       // Grab a resource string
       String str;
       String keyStr;
       String defaultStr;
      
       
       if (status == 0)
       {
           keyStr = Constants.KEY_PKI_KMO_EMPTY[0];
           defaultStr = Constants.KEY_PKI_KMO_EMPTY[1];
       }
       else if (status == 1)
       {
           keyStr = Constants.KEY_PKI_KMO_KMO_KEY_PAIR_PRESENT[0];
           defaultStr = Constants.KEY_PKI_KMO_KMO_KEY_PAIR_PRESENT[1];
       }
       else if (status == 2)
       {
           keyStr = Constants.KEY_PKI_KMO_TRUSTED_ROOT_PRESENT[0];
           defaultStr = Constants.KEY_PKI_KMO_TRUSTED_ROOT_PRESENT[1];
       }
       else if (status == 3)
       {
           keyStr = Constants.KEY_PKI_KMO_CERTIFICATE_PRESENT[0];
           defaultStr = Constants.KEY_PKI_KMO_CERTIFICATE_PRESENT[1];
       }
       else 
       {
           keyStr = Constants.KEY_PKI_KMO_INVALID_STATUS[0];
           defaultStr = Constants.KEY_PKI_KMO_INVALID_STATUS[1];
       }

       if ((str = StringUtil.getString(keyStr, tc)) == null) {
           str = defaultStr;
       }
           
       return str;           
   }
   /**
    * Takes no status value and always returns the trusted-root status text, localized or default.
    */
   public static String getTRStatus(TaskContext tc)
   {
        String str;
        String keyStr;
        String defaultStr;      
            
        keyStr = Constants.KEY_PKI_TR_STATUS[0];
        defaultStr = Constants.KEY_PKI_TR_STATUS[1];

        if ((str = StringUtil.getString(keyStr, tc)) == null) {
            str = defaultStr;     
        }
           
        return str;           
   }
   /**
    * Same pattern as getTRStatus, using the CA status key pair.
    */
   public static String getCAStatus(TaskContext tc)
   {
        String str;
        String keyStr;
        String defaultStr;      
            
        keyStr = Constants.KEY_PKI_CA_STATUS[0];
        defaultStr = Constants.KEY_PKI_CA_STATUS[1];

        if ((str = StringUtil.getString(keyStr, tc)) == null) {
            str = defaultStr;
         }
           
        return str;           
   }   

   /**
    * Keeps the text before the first " - ", so "SSL CertificateIP - SRV1" gives "SSL
    * CertificateIP"; a dn without " - " makes substring(0, -1) throw, and a null dn throws too.
    */
   public static String getNickname(String dn)
   {
	   String retVal = null;
	   
	   int ind = dn.indexOf(" - ");
	   retVal = dn.substring(0, ind);

	   // When an "=" follows at least one character, the result keeps the "=" onward; for example,
	   // "CN=abc" becomes "=abc".
	   if( (ind = retVal.indexOf("=")) > 0)
	      retVal = retVal.substring(ind, retVal.length());

	   D.log("*******************************************");
	   D.log("original  distName: " + dn);
	   D.log("returning nickname: " + retVal);
	   D.log("*******************************************");
	   
	   return retVal;
	
   }
	
	/**
	 * Returns the string form of the first value of "Host Server", or the initial empty string
	 * when the attribute is absent or has no values.
	 */
	private String getHostServerDN(NSObject nsObj, TaskContext taskContext)
	{
		NDSObjectAttribute hostServerAttrib = null;
		
		String hostServerDN = "";
	// The update clause sets the attribute to null, so this loop body runs at most once and acts
	// as a null-guarded block.
	for (hostServerAttrib = (NDSObjectAttribute) nsObj.getAttribute("Host Server"); hostServerAttrib != null; hostServerAttrib = null)
		{
			Enumeration enumComponents = hostServerAttrib.getValueComponents();		
			// Only the first value component is used; any further values are ignored.
			if (enumComponents.hasMoreElements()){																						
				ValueComponent valueComp = (ValueComponent) enumComponents.nextElement();
				hostServerDN = valueComp.toString();
			} 
		} 
		return hostServerDN;
	}
   
}
