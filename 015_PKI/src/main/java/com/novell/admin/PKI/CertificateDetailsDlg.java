/*
 * Decodes a Base64 certificate posted to a web task and publishes its fields and extensions as
 * named result strings for a page template. The first request on an instance looks up the
 * authentication broker, the directory namespace and the signed-in identity, and later requests
 * reuse them. The "InvokeDlg" action decodes the whole certificate into a CertificateDetails
 * summary and writes it out. The "InvokeExtensionDetailsDlg" action decodes the stored certificate
 * text again, finds one extension by OID, and fills a list of StrPair tag/value pairs that is then
 * copied to the output. The two actions share state on the instance, so the extension action needs
 * an earlier "InvokeDlg" call on the same object.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.B64Decode;
import com.novell.security.japi.pki.B64ExceptionHandler;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKITx509;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.PKIByteToHex;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class CertificateDetailsDlg extends Task
{
    /**
     * A non-null broker marks that the one-time lookup in execute has already run, so later
     * requests skip it.
     */
    private AuthenticationBroker m_broker = null;
    private NDSNamespace m_ndsNamespace;
    private ObjectEntry m_userOE;

    /**
     * Summary of the certificate decoded by the last "InvokeDlg" request; setHTTCertificateDetails
     * reads it back and writes nothing while it is null.
     */
    private CertificateDetails m_certDetails = null;
    /**
     * Ordered tag/value pairs for a single extension. Each extension reader clears or creates this
     * list before filling it, so it only ever holds the most recently requested extension.
     */
    private LinkedList m_certExtData = null;
    /**
     * Encoded certificate text from the last "InvokeDlg" request. readExtensionDetails decodes
     * this field, not a request parameter, so an extension request on an instance that never ran
     * "InvokeDlg" has no certificate text to work from.
     */
    private String m_base64Cert = null;
    
    
    public CertificateDetailsDlg()
    {
        super();
    }

	/**
	 * Returns true only when a known action finishes without a PKIException. Any other outcome
	 * returns false, with an error message set for initialization and PKI failures.
	 */
	public boolean execute( TaskContext taskContext, Properties resultStrings)
	{
        String mergeFile = null;
        boolean retVal = false;
        
        HttpServletRequest httpServletRequest = taskContext.getHttpServletRequest();
        try
        {
            // Runs on the first call only: it finds the tree entry, the namespace and the
            // authenticated user entry.
            if (m_broker == null)
            {
                m_broker = taskContext.getAuthenticationBroker();

                ObjectEntry treeOE = ( ObjectEntry ) m_broker.getAPIObject( "NDSNamespace" );
                // A missing tree entry ends the request with false and sets no error message.
                if ( treeOE == null )
                    return false;

                m_ndsNamespace = ( NDSNamespace ) treeOE.getNamespace();
                m_userOE = m_ndsNamespace.getAuthenticatedIdentity( treeOE );
                if ( m_userOE == null )
                    return false;
            }
        } catch (SPIException spiEx) {
            // The message arguments have two slots, and only the first is filled, with the
            // exception text.
            Object[] args = {null, null};
            args[0] = spiEx.toString();
            MiscUtil.setErrorMsg(resultStrings,"ERR_TITLE_INITIALIZING_PLUGIN",
                "ERR_EXCEPTION", args, taskContext);
            return false;
        }

        try 
        {
            // Determine the requested action and perform exec it.
            String action = httpServletRequest.getParameter( "PKI.action" );
            // A null or unrecognized action falls through and returns false without writing any
            // result strings.
            if (action != null){
                if ( action.equalsIgnoreCase( "InvokeDlg" ) )
                {
                    // Check if a merge file has been specified
                    mergeFile = httpServletRequest.getParameter( "merge" );
                    // The default merge page is set only when the request names none; a merge name
                    // that is supplied is not used further in this method.
                    if ( mergeFile == null )
                    {
                        MiscUtil.setMergeFile( this, "PKI.CertificateDetailsDlg" );
                    }
                    // Reading must come before setting, because setHTTCertificateDetails works
                    // from the m_certDetails that this call fills.
                    readCertificateDetails( taskContext, httpServletRequest);
                    setHTTCertificateDetails( resultStrings );
                    retVal = true;
                }
                else if ( action.equalsIgnoreCase("InvokeExtensionDetailsDlg") )
                {
                    readExtensionDetails( taskContext, httpServletRequest);
                    setHTTExtensionDetails( resultStrings );
                    retVal = true;
                }
                else if ( action.equalsIgnoreCase( "DoNothing") )
                {
                    // Reports success without reading or writing anything.
                    retVal = true;
                }
            }
            return retVal;
        }
        catch (PKIException pe)
        {
            // Reached only when an action threw before retVal was set, so the method returns false
            // after reporting the error. A PageException while reporting is dropped, and the
            // request still fails.
            try {
                MiscUtil.setPKIError(taskContext, pe);
            } catch (PageException e2) {
                // ignore
            }
        }
        
    return retVal;
	}

    /**
     * Reads the "PKI.Certificate.Base64Certificate" parameter, stores it in m_base64Cert,
     * validates and decodes it, then uses a fresh decoding context to build m_certDetails with hex
     * strings, algorithm names, UTC times and one CertificateExtension per extension. Base64
     * errors and library error codes both leave as PKIException.
     */
    private void readCertificateDetails( TaskContext taskContext, HttpServletRequest httpServletRequest)
        throws PKIException
    {
        // The one-element arrays are output slots for decodeCertificate, and element [0] of each
        // is read after the call.
        Integer versionNumber = new Integer(0); byte[][] serialNumber = new byte[1][];
        byte[][] keyModulus = new byte[1][]; byte[][] keyExponent = new byte[1][];
        Integer keySize = new Integer(0); String[] pubKeyAlg = new String[1]; String[] sigKeyAlg = new String[1];
        String[] subjectName = new String[1]; String[] issuerName = new String[1]; Integer startSeconds = new Integer(0);
        Integer endSeconds = new Integer(0); Integer extCount = new Integer(0); byte[] certBytes = null;
        
        NPKITx509 tbox = null;  B64Decode decode;
        
        // Read our base64 encoded certificate parameter
        m_base64Cert = httpServletRequest.getParameter("PKI.Certificate.Base64Certificate");
        // A missing or empty parameter fails at once, before m_certDetails is replaced, so an
        // earlier summary stays in place.
        if ((m_base64Cert == null) || (m_base64Cert.length() < 1))
        {
            throw new PKIException("No Certificate");
        }
        
        try {
            decode = new B64Decode();
            // Decode the base64 encoded certificate
            if ( decode.validateB64Encoding(m_base64Cert))
                certBytes = decode.decodeBase64(Base64.preProcessBase64(m_base64Cert, "-----END CERTIFICATE-----"));
            else
                throw new B64ExceptionHandler("Invalid Certificate");
        } catch (B64ExceptionHandler be) {
            throw new PKIException(be.toString()); 
        } 
         
        try {
            tbox = new NPKITx509();
            // Each request creates and initializes its own decoding context before decoding.
            tbox.createContext();
            tbox.decodeCertificate( certBytes, null, null,
                            serialNumber, keyModulus, keyExponent,
                            pubKeyAlg, sigKeyAlg,
                            subjectName, issuerName,
                            startSeconds, endSeconds,
                            extCount, versionNumber, keySize);
                                
             // The byte outputs become hex strings over their full length, and the algorithm
             // outputs are turned into display strings through the task context.
             m_certDetails = new CertificateDetails( versionNumber,
                        PKIByteToHex.ByteToHexString(serialNumber[0], serialNumber[0].length),
                        PKIByteToHex.ByteToHexString(keyModulus[0],keyModulus[0].length),
                        PKIByteToHex.ByteToHexString(keyExponent[0], keyExponent[0].length),
                        keySize,
                        StringUtil.getAlgorithmOIDString(pubKeyAlg[0], taskContext),
                        StringUtil.getAlgorithmOIDString(sigKeyAlg[0], taskContext),
                        subjectName[0], issuerName[0],
                        tbox.getUTCString(startSeconds), tbox.getUTCString(endSeconds),
                        extCount);
                        
            // These holders are reused on every loop pass. Only the returned value, oid[0] and
            // critical are copied into each CertificateExtension.
            Integer xType = new Integer(0); String[] oid = new String[1]; Boolean critical = new Boolean(false);
            CertificateExtension cExt = null; byte[] eValue = null;
            // The loop runs only when extCount is above 0, and CertificateDetails allocates its
            // extension array exactly in that case, so addExtension always has a slot. The same
            // index x is used to read the extension and to store it.
            for (int x=0; x < extCount.intValue(); x++)
            {
                eValue = tbox.getExtensionData(x, xType, oid, critical);
                // The raw extension value is stored Base64-encoded. The critical flag stays a
                // boolean until getCritical turns it into "Yes" or "No".
                cExt = new CertificateExtension(StringUtil.getNovellExtensionType(xType, taskContext),
                                                oid[0], critical.booleanValue(),
                                                Base64.encodeCert(eValue));
                m_certDetails.addExtension(x, cExt);
            }
        } catch (NPKI_Exception ne) {
            // Library failures are mapped to PKIException through their error code and the task
            // context.
            throw PKIException.newException(ne.getErrCode(),taskContext);
        }         
    }
    
    /**
     * Copies the certificate summary into resultStrings under fixed "PKI.Certificate.*" keys,
     * followed by a count and three keys for each extension.
     */
    private void setHTTCertificateDetails( Properties resultStrings )
    { 
        if (m_certDetails != null)
        {
            resultStrings.put( "PKI.Certificate.Key.Type", m_certDetails.getPublicKeyAlg());
            resultStrings.put( "PKI.Certificate.RSA.Key.Size", m_certDetails.getKeySize());
            resultStrings.put( "PKI.Certificate.Exponent", m_certDetails.getKeyExponent());
            resultStrings.put( "PKI.Certificate.Modulus", m_certDetails.getKeyModulus());
            resultStrings.put( "PKI.Certificate.Version", m_certDetails.getVersionNumber());
            resultStrings.put( "PKI.Certificate.SerialNumber", m_certDetails.getSerialNumber());
            resultStrings.put( "PKI.Certificate.Subject", m_certDetails.getSubjectName());
            resultStrings.put( "PKI.Certificate.Issuer.Name", m_certDetails.getIssuerName());
            resultStrings.put( "PKI.Certificate.EffectiveDate", m_certDetails.getStartTime());
            resultStrings.put( "PKI.Certificate.ExpirationDate", m_certDetails.getEndTime());
            resultStrings.put( "PKI.Certificate.Signature.Algorithm", m_certDetails.getSignatureKeyAlg());
            // The template gets the extension count as text. The per-extension keys below run from
            // 0 to this count minus one.
            resultStrings.put( "PKI.NumExtensions", Integer.toString(m_certDetails.getNumExtensions()));
            
            CertificateExtension cExt = null;
            // Keys are built from the index. For x = 2 the keys are "PKI.Extension.2.Type",
            // "PKI.Extension.2.Critical" and "PKI.Extension.2.Extension.OID".
            for (int x=0; x < m_certDetails.getNumExtensions(); x++)
            {
                cExt = m_certDetails.getExtension(x);
                // A slot with no extension is skipped, so that index gets no keys even though it
                // is counted in PKI.NumExtensions.
                if (cExt != null)
                {
                    resultStrings.put( "PKI.Extension."+
                                        x + ".Type", cExt.getExtType() );
                    resultStrings.put( "PKI.Extension."+
                                        x + ".Critical", cExt.getCritical() );
                    resultStrings.put( "PKI.Extension."+                                                               x + ".Extension.OID",
                                       cExt.getOID() );
                }
            }
        }
    }
    
    /**
     * Looks up the extension whose OID matches the "PKI.Extension.OID" parameter in the
     * certificate stored by an earlier "InvokeDlg" request. It then sends it to a reader chosen by
     * extension type, and that reader refills m_certExtData.
     */
    private void readExtensionDetails( TaskContext taskContext, HttpServletRequest httpServletRequest)
        throws PKIException
    {
        NPKITx509 tbox = null; 
        String extOID = null; Integer extCount = new Integer(0);
        boolean foundExtension = false;
        Integer xType = new Integer(0); String[] oid = new String[1];
        
        // Read the requested extension OID parameter
        extOID = httpServletRequest.getParameter("PKI.Extension.OID");
        // A missing or empty OID parameter fails before any decoding takes place.
        if ((extOID == null) || (extOID.length() < 1))
        {
            throw new PKIException("No Required paramter: Base64Certificate | OID");
        }
        
        try {
            tbox = new NPKITx509();
            tbox.createContext();
            
            // Decodes m_base64Cert with Base64.decodeCert, not with the validating B64Decode path
            // used in readCertificateDetails.
            byte[] certBytes = Base64.decodeCert(m_base64Cert);
            // Only the extension count is asked for; every other output slot is passed as null.
            tbox.decodeCertificate( certBytes, null, null,
                            null, null, null,
                            null, null,
                            null, null,
                            null, null,
                            extCount, null, null);
            int x;
            // A linear, case-insensitive search in which the first match wins. Because of the
            // break, x is the index of the match, and xType is whatever the last getExtensionData
            // call left in it. Readers that take x re-read that extension by index.
            for (x=0; x < extCount.intValue(); x++)
            {
                tbox.getExtensionData(x, xType, oid, null);
                if((oid[0]!=null)&&(oid[0].compareToIgnoreCase(extOID)==0))
                {
                    foundExtension = true;
                    break;
                }
            }
            // When the loop ends with no match, the requested OID goes into the exception message.
            if ( foundExtension == false)
                throw new PKIException("Extension ["+extOID+" Not Found");
                       
            // findout what extension we are dealing with.
            switch ( xType.intValue() )
            {
                case 3: // Authority Key Identifier   
                    readAuthoriyKeyIdentifier( taskContext, tbox, x);
                    break;
                case 4: // Subject Key Identifier  
                    readSubjectKeyIdentifier( tbox, x);
                    break;
                case 5: // Key Usage  
                    readKeyUsage( taskContext, tbox );
                    break;
                case 9: // Subject Alternative Names  
                    readSubjectAltNames( taskContext, tbox );
                    break;
                case 10:// Issuer Alternative Names   
                    readIssuerAltNames( taskContext, tbox );
                    break;
                case 12: // Basic Constraints 
                    readBasicConstraints( taskContext, tbox );
                    break;
                case 15: // CRL Distribution Points  
                    readCRLDistributionPoints(  taskContext,  tbox );
                    break;
                case 18: // Novell Security Attributes
                    readNovellSecurityAttributes( taskContext, tbox );
                    break;
                // Any type not listed above gets a generic view: its OID in the title and its raw
                // bytes in hex.
                default:
                    readDefaultExtension( taskContext, tbox, x );   
                    break; 
                             
            } //switch
        } catch (NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),taskContext);
        }
    }
    
    /**
     * Fills m_certExtData with the subject alternative name count, then a Type pair and a Name
     * pair for each name, read by index from the decoded certificate in the context.
     */
    private void readSubjectAltNames(TaskContext tc, NPKITx509 tbox)
        throws PKIException
    {
       Integer nameType = new Integer(0); byte[] nameValue = null; 
       String[] nameName = new String[1]; String curTag = null; 
       String curVal = null; 
        
       // Clearing first makes sure only this extension's pairs reach the output.
       if (m_certExtData != null) 
           m_certExtData.clear();
       else
           m_certExtData = new LinkedList(); 
       
        int numNames = 0;
        try {
            numNames = tbox.subjectAltNamesInfo();
        } catch (NPKI_Exception ne) {
             throw PKIException.newException(ne.getErrCode(),tc);
        }
        
        // The count pair comes first, and then two pairs follow for each name, so three names give
        // seven pairs.
        m_certExtData.add( new StrPair("PKI.Subject.Alternative.Names.NumNames", String.valueOf(numNames)));
        for(int nIndex=0; nIndex < numNames; nIndex++)
        {
            try {
                nameValue = tbox.subjectAltName(nIndex, nameType, nameName);
            } catch (NPKI_Exception ne) {
                 throw PKIException.newException(ne.getErrCode(),tc);
            } 
            
            // For nIndex = 1 this gives "PKI.Subject.Alternative.Names.1.Type", and the name pair
            // below uses ".1.Name".
            curTag = fmtKey("PKI.Subject.Alternative.Names.", nIndex, ".Type");
            curVal = StringUtil.getAltNameTypeString( nameType, tc);
            m_certExtData.add( new StrPair(curTag, curVal));
            
            curTag = fmtKey("PKI.Subject.Alternative.Names.", nIndex, ".Name");
            // The textual name is preferred, then the raw bytes shown in hex, then the literal
            // "NULL" when the library returned neither.
            if (nameName[0] != null) {
                curVal = nameName[0];
            } else if (nameValue != null) { 
                curVal = PKIByteToHex.ByteToHexString(nameValue, nameValue.length);
            } else {   
                curVal = "NULL";
            }      
            
            m_certExtData.add( new StrPair(curTag, curVal));
        } 
    }
    
    /**
     * Works the same way as readSubjectAltNames but reads issuer alternative names and uses the
     * "PKI.Issuer.Alternative.Names." key prefix.
     */
    private void readIssuerAltNames(TaskContext tc, NPKITx509 tbox)
        throws PKIException
    {
       Integer nameType = new Integer(0); byte[] nameValue = null; 
       String[] nameName = new String[1]; String curTag = null; 
       String curVal = null; 
       
        
       int numNames = 0;
       if (m_certExtData != null) 
           m_certExtData.clear();
       else
           m_certExtData = new LinkedList();
       
       try {
           numNames = tbox.issuerAltNamesInfo();
       } catch (NPKI_Exception ne) {
             throw PKIException.newException(ne.getErrCode(),tc);
       }
       m_certExtData.add( new StrPair("PKI.Issuer.Alternative.Names.NumNames",
                String.valueOf(numNames)));
       
       for(int nIndex=0; nIndex < numNames; nIndex++)
       {
            try {
                nameValue = tbox.issuerAltName(nIndex, nameType, nameName);
            } catch (NPKI_Exception ne) {
                 throw PKIException.newException(ne.getErrCode(),tc);
            } 
             
            curTag = fmtKey("PKI.Issuer.Alternative.Names.", nIndex, ".Type");
            curVal = StringUtil.getAltNameTypeString( nameType, tc);
            m_certExtData.add( new StrPair(curTag, curVal));
            
            curTag = fmtKey("PKI.Issuer.Alternative.Names.", nIndex, ".Name");
            if (nameName[0] != null) {
                curVal = nameName[0];
            } else if (nameValue != null) { 
                curVal = PKIByteToHex.ByteToHexString(nameValue, nameValue.length);
            } else {   
                curVal = "NULL";
            }      
           
            m_certExtData.add( new StrPair(curTag, curVal));
       }
    }
    
    /**
     * Reads the extension at eIndex and publishes its whole value as one hex string under
     * "PKI.Authority.Key.Id.Value".
     */
    private void readAuthoriyKeyIdentifier(TaskContext taskContext, 
                                            NPKITx509 tbox, int eIndex)
        throws PKIException
    {
        byte[] value = null;
        
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList();
        
        try {
            value = tbox.getExtensionData(eIndex, null, null, null); 
        } catch (NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),taskContext);
        }
            
        // A null value fails instead of adding a pair, so the output never carries an empty key
        // identifier.
        if (value==null)
            throw new PKIException("Invalid Extension Value");
            
        m_certExtData.add(
            new StrPair("PKI.Authority.Key.Id.Value",
                        PKIByteToHex.ByteToHexString(value, value.length)));
        
    }
    
    /**
     * Publishes exactly two rows: whether the subject is a certificate authority, and the path
     * length limit. Each row has a localized item label and a value.
     */
    private void readBasicConstraints(TaskContext taskContext, NPKITx509 tbox)
        throws PKIException
    {
        // Both holders start at false and 0. If the library leaves them unchanged, the rows show
        // "NO" and the unlimited text.
        Boolean ca   = new Boolean(false);
        Integer plc  = new Integer(0);
        
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList();
        
        try{
            tbox.basicConstraintsInfo(ca, plc);
        } catch(NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),taskContext);
        }
        
        m_certExtData.add( new StrPair( "PKI.Basic.Constraints.NumValues", "2"));
        m_certExtData.add( new StrPair( "PKI.Basic.Constraints.0.Item",
                                    StringUtil.getString("PKI.BC.CertificateAuthority", taskContext)));   
        m_certExtData.add( new StrPair( "PKI.Basic.Constraints.0.Value",
                                        ca.booleanValue()==true?"YES":"NO" ));
        m_certExtData.add( new StrPair( "PKI.Basic.Constraints.1.Item",
                                        StringUtil.getString("PKI.BC.PathLength", taskContext)));
        // Only a positive limit is shown as a number: plc 2 shows "2", while plc 0 shows the
        // localized "unlimited" string.
        if (plc.intValue() > 0)
            m_certExtData.add( new StrPair( "PKI.Basic.Constraints.1.Value", plc.toString()));
        else
            m_certExtData.add( new StrPair( "PKI.Basic.Constraints.1.Value", 
                                    StringUtil.getString("PKI.BC.PathLength.Unlimited", taskContext)));
        
        
    }
    /**
     * Reads every field of the type-18 security attributes extension in one library call and
     * publishes them as 14 attribute/value rows, numbered 0 to 13.
     */
    private void readNovellSecurityAttributes( TaskContext tc, NPKITx509 tbox )
        throws PKIException
    {
        String[] version = new String[1]; String[] uriRef = new String[1];
        Boolean keyQEnforceQuality = new Boolean(false); Short keyQCSCriteria = new Short((short)0);
        Short keyQCSRating = new Short((short)0); Short keyQCryptoCriteria = new Short((short)0);
        Short keyQCryptoRating = new Short((short)0); Short keyQKeyStorage = new Short((short)0);
        Boolean cryptoProEnforceQuality = new Boolean(false); Short cryptoProCSCriteria = new Short((short)0);
        Short cryptoProCSRating = new Short((short)0); Short cryptoProCryptoCriteria = new Short((short)0);
        Short cryptoProCryptoRating = new Short((short)0); Short cryptoProKeyStorage = new Short((short)0);
        Short certificateClass = new Short((short)0); byte[][] eidRootLabel = new byte[1][];
        byte[][] eidEntLabel = new byte[1][]; byte[][] eidRegLabel = new byte[1][];
        
        String curTag = null; String curVal = null;
        
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList();
        
        try {                 
                tbox.novellExtensionInfo(version, uriRef,
                        keyQEnforceQuality, keyQCSCriteria, keyQCSRating,
                        keyQCryptoCriteria, keyQCryptoRating, keyQKeyStorage,
                        cryptoProEnforceQuality, cryptoProCSCriteria, cryptoProCSRating,
                        cryptoProCryptoCriteria, cryptoProCryptoRating, cryptoProKeyStorage,
                        certificateClass, eidRootLabel, eidEntLabel, eidRegLabel);
        } catch (NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),tc);
        }
        // The declared count of 14 has to match the 14 indexed rows added below; the template
        // relies on it.
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.NumAttrs", "14"));
        // Each label follows the same pattern: element [0] of the constant is a resource key, and
        // element [1] is the fallback text used when the lookup returns null.
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_VER[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_VER[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.0.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.0.Value", version[0]));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_URI[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_URI[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.1.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.1.Value", uriRef[0]));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_KQ_CS[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_KQ_CS[1];
        
        // The value is the criteria text with the rating number appended and no separator. The
        // crypto module rows 3 and 7 are built the same way, through getCMODCritString.
        curVal = StringUtil.getCSECCritString( keyQCSCriteria, tc);            
        curVal = curVal+keyQCSRating.toString();
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.2.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.2.Value", curVal));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_KQ_CM[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_KQ_CM[1];
        
        curVal = StringUtil.getCMODCritString( keyQCryptoCriteria, tc);            
        curVal = curVal+keyQCryptoRating.toString();
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.3.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.3.Value", curVal));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_KQ_KS[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_KQ_KS[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.4.Attribute", curTag));
        // The key storage value is shown as its plain number, with no text lookup.
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.4.Value", keyQKeyStorage.toString()));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_KQ_EN[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_KQ_EN[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.5.Attribute", curTag));
        // The enforce-quality flag is shown as a fixed "YES" or "NO".
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.5.Value", 
                                keyQEnforceQuality.booleanValue()==true?"YES":"NO"));

                                
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_PQ_CS[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_PQ_CS[1];

        curVal = StringUtil.getCSECCritString( cryptoProCSCriteria, tc);
        curVal = curVal+cryptoProCSRating.toString();
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.6.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.6.Value", curVal));


        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_PQ_CM[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_PQ_CM[1];
        
        curVal = StringUtil.getCMODCritString( cryptoProCryptoCriteria, tc);
        curVal = curVal+cryptoProCryptoRating.toString();
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.7.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.7.Value", curVal));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_PQ_KS[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_PQ_KS[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.8.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.8.Value", cryptoProKeyStorage.toString()));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_PQ_EN[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_PQ_EN[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.9.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.9.Value", 
                                cryptoProEnforceQuality.booleanValue()==true?"YES":"NO"));
                                                                        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_CCLASS[0], tc);
        if (curTag == null)
            curTag = Constants.KEY_PKI_NSA_CCLASS[1];
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.10.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.10.Value", certificateClass.toString()));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_EID_ROOT[0], tc);
        if ( curTag == null)
            curTag = Constants.KEY_PKI_NSA_EID_ROOT[1];
        
        // A label that is present is shown in hex, and an absent one as the literal "NULL". The
        // next two rows do the same.
        if (eidRootLabel[0] != null)
            curVal = PKIByteToHex.ByteToHexString(eidRootLabel[0], eidRootLabel[0].length);
        else
            curVal = "NULL";
        
        // The output order is root label at 11, registration label at 12 and enterprise label at
        // 13, which differs from the order the arrays were passed to the library.
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.11.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.11.Value",curVal));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_EID_REG[0], tc);
        if ( curTag == null)
            curTag = Constants.KEY_PKI_NSA_EID_REG[1];
        
        if (eidRegLabel[0] != null)
            curVal = PKIByteToHex.ByteToHexString(eidRegLabel[0], eidRegLabel[0].length);
        else
            curVal = "NULL";
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.12.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.12.Value", curVal));
        
        curTag = StringUtil.getString(Constants.KEY_PKI_NSA_EID_ENT[0], tc);
        if ( curTag == null)
            curTag = Constants.KEY_PKI_NSA_EID_ENT[1];
        
        if (eidEntLabel[0] != null)
            curVal = PKIByteToHex.ByteToHexString(eidEntLabel[0], eidEntLabel[0].length);
        else
            curVal = "NULL";
        
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.13.Attribute", curTag));
        m_certExtData.add( new StrPair( "PKI.Novell.Security.Attributes.13.Value", curVal));
    }
    
    /**
     * Publishes one yes/no pair for each of nine key usage flags, tested as single bits from
     * 0x8000 down to 0x80 in the short the library returns.
     */
    private void readKeyUsage(TaskContext tc, NPKITx509 tbox )    
        throws PKIException
    { 
        short keyUsage = 0;
        
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList();
        
        // The localized yes/no words fall back to the constants' element [1] when no resource is
        // found, so every row has a value.
        String yes = StringUtil.getString(Constants.KEY_PKI_YES[0], tc);
        if ( yes == null)
            yes = Constants.KEY_PKI_YES[1];
        
        String no = StringUtil.getString(Constants.KEY_PKI_NO[0], tc);
        if ( no == null)
            no = Constants.KEY_PKI_NO[1];
        
        try{
            keyUsage = tbox.keyUsageInfo(); 
        } catch (NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),tc);
        }
        
        // Casting the short to int sign-extends it, but masking with 0x8000 still tests just that
        // bit. For example, keyUsage 0xA000 sets 0x8000 and 0x2000, so only Digital.Signature and
        // Key.Enchipherment are yes.
        if ((((int)keyUsage) & 0x8000) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Digital.Signature", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Digital.Signature", no));
        if ((((int)keyUsage) & 0x4000) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Non.Repudiation", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Non.Repudiation", no));
        if ((((int)keyUsage) & 0x2000) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Key.Enchipherment", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Key.Enchipherment", no));
        if ((((int)keyUsage) & 0x1000) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Data.Encipherment", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Data.Encipherment", no));
        if ((((int)keyUsage) & 0x800) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Key.Agreement", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Key.Agreement", no));   
        if ((((int)keyUsage) & 0x400) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Certificate.Signing", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Certificate.Signing", no));
        if ((((int)keyUsage) & 0x200) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.CRL.Signing", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.CRL.Signing", no));
        if ((((int)keyUsage) & 0x100) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Encipher.Only", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Encipher.Only", no));
        // 0x80 is the lowest bit tested, so any lower bits in keyUsage are ignored.
        if ((((int)keyUsage) & 0x80) != 0)
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Decipher.Only", yes));
        else
            m_certExtData.add(new StrPair( "PKI.Key.Usage.Decipher.Only", no));    
    }
    
    /**
     * Reads the extension at eIndex and publishes its raw value as one hex string under
     * "PKI.Subject.Key.Id.Value".
     */
    private void readSubjectKeyIdentifier(NPKITx509 tbox, int eIndex)
        throws PKIException
    {
        byte[] skid = null;
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList(); 
        try {
            skid = tbox.getExtensionData(eIndex, null, null, null);
        } catch (NPKI_Exception ne) {
            // Every library error here becomes the fixed message "Null Value" instead of being
            // mapped through its error code.
            throw new PKIException("Null Value");
        }
       
        m_certExtData.add( new StrPair( "PKI.Subject.Key.Id.Value", 
                                        PKIByteToHex.ByteToHexString(skid, skid.length)));
               
    }
    
    /**
     * Publishes the number of CRL distribution points, then one pair per point holding its full
     * name.
     */
    private void readCRLDistributionPoints(TaskContext tc, NPKITx509 tbox )
        throws PKIException
    {
        int numCRLDP = 0; Integer dataSet = new Integer(0);
        String[] fullName = new String[1];
        
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList();
        
        try {
            numCRLDP = tbox.crlDistributionPointsInfo();
        } catch (NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),tc);
        }
        
        // The count pair comes first, and the per-point keys below are numbered from 0 up to this
        // count minus one.
        m_certExtData.add( new StrPair( "PKI.CRL.Distribution.Point.Count", String.valueOf(numCRLDP)));
        
        for(int nIndex=0; nIndex < numCRLDP; nIndex++)
        {
            try {
                // Only the dataSet and fullName slots are requested, and fullName[0] is the only
                // output that is published.
                tbox.crlDistributionPoint( nIndex, dataSet, null, null, 
                                            fullName, null, null, 
                                            null, null, null);
            } catch (NPKI_Exception ne) {
               throw PKIException.newException(ne.getErrCode(),tc);
            }
            // For nIndex 0 the key is "PKI.CRL.Distribution.Point.0".
            m_certExtData.add( new StrPair( new StringBuffer().
                                            append("PKI.CRL.Distribution.Point.").
                                            append(Integer.toString(nIndex)).
                                            toString(), fullName[0]));  
        }
         
    }
    
    /**
     * The fallback view for extension types with no dedicated reader: a title made of a localized
     * prefix plus the OID, and the value in hex.
     */
    private void readDefaultExtension( TaskContext tc, NPKITx509 tbox, int eIndex)
        throws PKIException
    {
        String cTitle = null; String cVal = null;
        byte[] eValue = null; String[] oid = new String[1];
        
        if (m_certExtData != null)
            m_certExtData.clear();
        else
            m_certExtData = new LinkedList();
            
        // The value is preset to "NULL" so that a null extension value still produces a pair.
        cVal = "NULL";
        
        try {
            eValue = tbox.getExtensionData(eIndex, null, oid, null);
        } catch (NPKI_Exception ne) {
            throw PKIException.newException(ne.getErrCode(),tc);
        }
        if (eValue != null)
            cVal = PKIByteToHex.ByteToHexString(eValue, eValue.length);
        
        cTitle = StringUtil.getString(Constants.KEY_PKI_EXT_DEFAULT_TITLE[0], tc);
        if (cTitle == null)
            cTitle = Constants.KEY_PKI_EXT_DEFAULT_TITLE[1];
        
        // The OID is joined straight onto the title text with no separator added.
        cTitle = cTitle+oid[0];
        
        m_certExtData.add(new StrPair("PKI.Default.Extension.Title", cTitle));
        m_certExtData.add(new StrPair("PKI.Default.Extension.Key.Id.Value", cVal));
        
        
    }
    
    /**
     * Copies the pairs into resultStrings in list order. If a tag repeats, the later value
     * replaces the earlier one, because Properties is keyed by tag.
     */
    private void setHTTExtensionDetails(Properties resultStrings)
    {
        if (m_certExtData != null)
        {
            ListIterator iter = m_certExtData.listIterator(0);
            while (iter.hasNext())
            {
                StrPair cPair = (StrPair)iter.next();
                resultStrings.put(cPair.getTag(), cPair.getValue());
            }
        }
    }
    
    /**
     * Builds an indexed result key: prefix "PKI.Issuer.Alternative.Names.", index 2 and postfix
     * ".Type" give "PKI.Issuer.Alternative.Names.2.Type".
     */
    private String fmtKey(String prefix, int index, String postfix)
    {
        return new StringBuffer().append(prefix).
                            append(Integer.toString(index)).
                            append(postfix).toString();
    }
    
    /**
     * Holds one extension's display type, OID, critical flag and Base64-encoded value for the
     * certificate summary.
     */
    class CertificateExtension
    {
        private String nExtType; private String oid;
        private boolean critical; private String value;
        
        public CertificateExtension( String nEType, String o,
                                     boolean cr, String val)
        {
            nExtType = nEType; oid = o;
            critical = cr; value = val;
        }
        
        public String getExtType() { return nExtType; }
        public String getOID(){ return oid; } 
        /**
         * Returns "Yes" or "No" in mixed case, unlike the upper-case "YES"/"NO" used by the
         * extension readers.
         */
        public String getCritical(){ return critical==true?"Yes":"No"; }
        public String getValue() { return value; }
       
       
    } //end CertificateExtension
    
    /**
     * Holds the decoded certificate fields as display strings or ints, plus a fixed-size array of
     * extension slots sized when it is built.
     */
    class CertificateDetails
    {
        private int versionNumber; private String serialNumber;
        private String keyModulus; private String keyExponent;
        private int keySize; private String pubKeyAlg;
        private String sigKeyAlg; private String subjectName;
        private String issuerName; private String startTime;    
        private String endTime;  
        private CertificateExtension[] extensions = null;  
        
        public CertificateDetails( int vnum, String snum, String kMod, 
                                   String kExp, int ksize, String kAlg,
                                   String sAlg, String sName, String iName, 
                                   String sTime, String eTime,
                                   int nExt)
        {
                versionNumber = vnum; serialNumber = snum;
                keyModulus = kMod; keyExponent = kExp;
                keySize = ksize; pubKeyAlg = kAlg; sigKeyAlg = sAlg;
                subjectName = sName; issuerName = iName;
                startTime = sTime; endTime = eTime;
                // A count of zero or below leaves no array, so getNumExtensions returns 0 and
                // getExtension returns null.
                if (nExt > 0)
                    extensions = new CertificateExtension[nExt];
                else 
                    extensions = null; 
        }
        
        public String getVersionNumber() { return Integer.toString(versionNumber); }
        public String getSerialNumber() { return serialNumber; }
        public String getKeyModulus() { return keyModulus; }
        public String getKeyExponent() { return keyExponent; }
        public String getKeySize() { return Integer.toString(keySize); }
        public String getPublicKeyAlg() { return pubKeyAlg; }
        public String getSignatureKeyAlg() { return sigKeyAlg; }
        public String getSubjectName() { return subjectName; }
        public String getIssuerName() { return issuerName; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; } 
        public int getNumExtensions() 
        { 
            if (extensions != null)
                return extensions.length;
            else 
                return 0;
        }
        
        /**
         * Returns null when there is no array or when ind is at or past the end. Empty slots also
         * come back as null.
         */
        public CertificateExtension getExtension(int ind)
        {
            if ((extensions != null) &&
                (ind < extensions.length))
                return extensions[ind];
            else 
                return null;
            
        }
        /**
         * Does no checks, so the caller must pass an index within the count given to the
         * constructor, and that count must be above 0.
         */
        public void addExtension(int ind, CertificateExtension ext)
        {
            extensions[ind] = ext;
        }
                
    } //end CertificateDetails
    
    /**
     * One result key and its value. The extension readers queue these in m_certExtData in display
     * order.
     */
    class StrPair
    {
        private String tag; private String value;
        public StrPair(String t, String v)
        {
            tag = t; value = v;
        }
        
        public String getTag()
        {
            return tag;
        }
        public String getValue()
        {
            return value;
        }
    } 
}
