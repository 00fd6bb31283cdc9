/*
 * Property-book page that lists the certificates stored on a user object and lets one be deleted.
 * When m_haveData is false, show resolves the namespace and the authenticated identity once, then
 * reads the list through the native PKI API into m_certList. It then publishes each entry as
 * indexed request properties. save handles a delete-by-index request: it removes the certificate
 * in the directory and in the cached array, then clears m_haveData so the next show rereads. A
 * "PKI.Data.Refresh" parameter of "true" also forces a reread. In both paths, errors become a
 * PageException with a localized header and detail.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKITx509;
import com.novell.security.japi.pki.NPKI_Exception;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class UserCertificatesPage
    extends DirPropertyBookPage
{
    /**
     * While this is null, show resolves the broker, namespace, tree name, user entry and root
     * entry together.
     */
    private AuthenticationBroker m_broker = null;
    private NDSNamespace         m_ndsNamespace;
    private String               m_treeName;
    private ObjectEntry          m_rootOE;
    private ObjectEntry          m_userOE;
    /**
     * True once m_certList reflects the directory. It is cleared after a delete or a refresh
     * request so that show reads again.
     */
    private boolean              m_haveData = false;
    private Integer              m_numCerts = new Integer(0);
    /**
     * Unrooted name of the target, set by readData and published as "PKI.FullyTyped.Name".
     */
    private String               m_userDN = null;


    /**
     * One display row, with every field held as a string. Each constructor argument is copied with
     * new String, so every argument must be non-null or a NullPointerException is thrown.
     */
    private class CertList 
    {
        public String nickName;
        public String issuer;
        public String status;
        public String privatekeyStatus;
        public String privatekeyPresent;
        public String subjectName;
        public String effectiveDate;
        public String expirationDate;
        public String base64Certificate;
        
        CertList (String name, String issuer, String status, String privatekeyStatus, String privatekeyPresent,
                  String subjectName,  String effectiveDate, String expirationDate, String base64Certificate)
        {
            nickName = new String(name);
            this.issuer = new String(issuer);
            this.status = new String(status);
            this.privatekeyStatus = new String(privatekeyStatus);
            this.privatekeyPresent = new String(privatekeyPresent);
            this.subjectName = new String(subjectName);
            this.effectiveDate = new String(effectiveDate);
            this.expirationDate = new String(expirationDate);
            this.base64Certificate = new String(base64Certificate);
        }
    }
    
    
    /**
     * Position i in this array matches the "PKI.i.*" request properties and the
     * "PKI.Certificate.Index" value posted back for a delete.
     */
    private CertList[] m_certList = null;
    

    /**
     * Intentionally empty; the page's request handling happens in save.
     */
    @Override
    public void apply( TaskContext taskContext, Properties requestProperties) throws PageException {

    }

 	@Override
 	public void save(TaskContext taskContext, Properties requestProperties) throws PageException 
    {
        
        String                err;
        String                action;
        String                indStr;
        String                toDelete = null;
        HttpServletRequest    httpServletRequest;
        
        err = null;
        action = null;
        indStr = null;
        D.log("UserCertificatesPage::show");
        httpServletRequest = taskContext.getHttpServletRequest()  ;
        
        try
        {
            // Check to see if the "Delete Certificate" button was pressed.
            int         ind;
            // A delete runs only when cached data exists, the action is "DeleteCertificate", and
            // the index lies in 0..length-1. A non-numeric index throws NumberFormatException,
            // which is caught below and reported as a page error.
            if (m_haveData &&
               (m_certList != null) && 
               ((action = httpServletRequest.getParameter("PKI.action")) != null) && 
               action.equals("DeleteCertificate") && 
               ((indStr = httpServletRequest.getParameter("PKI.Certificate.Index")) != null) &&
               ((ind = Integer.parseInt(indStr)) > -1) &&
               (ind < m_certList.length))
            {
                // The delete targets the primary object of the property book. Clearing m_haveData
                // makes the next show reload from the directory.
                deleteCertificate(taskContext, getDirPropertyBook().getPrimaryTarget(), ind);
                m_haveData = false;
            }
        } 
        catch (Exception e)
        {
            D.log(e);
            // The exception text becomes the {0} argument of the "ERR_GENERIC_DETAILS" message.
            err = e.toString();
        } finally
        {
            if (MiscUtil.hasString(err))
            {
                Object[]    args = { err, null };
                String  header = StringUtil.getString("ERR_HEADER_USER_CERTIFICATES_PAGE",  taskContext);
                String  detail = StringUtil.getFormattedString("ERR_GENERIC_DETAILS", args,  taskContext);
                
                throw new PageException(header, detail);
            }
        }
        // This is only reached when no error was raised. A refresh request forces a reread even if
        // no delete happened.
        String refresh = httpServletRequest.getParameter("PKI.Data.Refresh");
        if (MiscUtil.hasString(refresh) && refresh.equalsIgnoreCase("true"))
        {
            m_haveData = false;
        }
    }

	@Override
	public void show(TaskContext taskContext, Properties requestProperties) throws PageException {

        String      err= null;
        HttpServletRequest httpServletRequest = null;
        
        D.log("UserCertificatesPage::show");

        try {
            httpServletRequest = taskContext.getHttpServletRequest();
            // Cached data skips the directory read, but setHTTData still runs on every show.
            if (!m_haveData)
            {		
                NSObject    nsObj = getDirPropertyBook().getPrimaryTarget();
                
                // Resolution order: broker, then the "NDSNamespace" tree entry, its namespace, and
                // the authenticated identity. A null tree entry or identity stops with a localized
                // error.
                if( m_broker == null ) {
                    m_broker = taskContext.getAuthenticationBroker();
                    ObjectEntry treeOE = (ObjectEntry) m_broker.getAPIObject("NDSNamespace");
                    if( treeOE == null ) {
                        PKIException e = PKIException.newException( "ERR_CANT_GET_NAMESPACE", taskContext );
                        throw e;
                    }
                    m_treeName = treeOE.getName();
                    m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();
                
                    m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
                    if( m_userOE  == null ) {
                        PKIException e = PKIException.newException( "ERR_CANT_GET_USER_OE", taskContext );
                        throw e;
                    }
                    m_rootOE = m_userOE.getRoot();
                }
                readData(taskContext, nsObj);
            }
            setHTTData(taskContext, requestProperties);
        } catch (Exception e) {
            // Any failure, including a PKIException, is reported through the PageException thrown
            // in finally.
            err = e.toString();
        } finally {
            if (MiscUtil.hasString(err)) {
                Object[]    args = { err, null };
                String  header = StringUtil.getString("ERR_HEADER_USER_CERTIFICATES_PAGE",  taskContext);
                String  detail = StringUtil.getFormattedString("ERR_GENERIC_DETAILS", args,  taskContext);
                
                throw new PageException(header, detail);
            }
        }
    }
    

    private void deleteCertificate(TaskContext tc, NSObject nsObj, int index) throws PKIException
    {
        D.log("UserCertificatesPage::deleteCertificate");
        NPKIAPI_IM               napi = null;
        ObjectEntry              userOE = nsObj.getObjectEntry();
        // The fully typed name is used here, while readData uses the unrooted name.
        String                   userDN = m_ndsNamespace.getFullyTypedName(userOE);
        UserCertificatesPage.CertList[] oldList = m_certList;
        byte[]                   cert = null;
                    
        try
        {
            if( m_certList[index].base64Certificate != null ) {
                D.log("cert = Base64.decodeCert(m_certList["+index+"].base64Certificate);");
                // The stored base64 text is decoded back to certificate bytes, which are passed to
                // the native delete along with the nickname.
                cert = Base64.decodeCert(m_certList[index].base64Certificate);
            }
            D.log("DELETE CERTIFICATE: "+index);
            D.log("\tNick: "+m_certList[index].nickName);
            D.log("\tCert: "+m_certList[index].base64Certificate);
            napi = new NPKIAPI_IM(tc, userOE);
            // The cached array is rebuilt only after the native delete succeeds. If the delete
            // fails, m_certList is left as it was.
            napi.deleteUserCertificate(userDN, m_certList[index].nickName, 0, cert);
            // Builds an array one shorter, copying entries before and after index. For example,
            // deleting index 1 from [a,b,c,d] gives [a,c,d].
            m_certList = new UserCertificatesPage.CertList[oldList.length-1];
            int x;
            for(x = 0; x < index; x++)
            {
                m_certList[x] = oldList[x];
            }
            for(x = index+1; x < oldList.length; x++)
            {
                m_certList[x-1] = oldList[x];
            }
        } catch (NPKI_Exception pe) {
            D.log("********************************************");
            D.log("CAUGHT: "+pe.getErrCode());
            D.log("********************************************");
            throw new PKIException(pe.getErrCode());        
        }
    }


    private void readData(TaskContext tc, NSObject nsObj) throws  CertificateException,IOException,PKIException
    {
        D.log("UserCertificatesPage::readData");
        ObjectEntry              oe = nsObj.getObjectEntry();
        NPKIAPI_IM               nativeAPI = null;
        NPKITx509                toolbox = null;
        
        try
        {
            nativeAPI = new NPKIAPI_IM(tc, oe);
            toolbox = new NPKITx509();
                D.log("m_userDN = m_ndsNamespace.getUnrootedName(oe);");
                m_userDN = m_ndsNamespace.getUnrootedName(oe);

D.log("Calling nativeAPI.findUserCertificates");
                // findUserCertificates must run first: it returns the count, and userCertInfo(i,
                // ...) below reads entry i of that result.
                m_numCerts = new Integer(nativeAPI.findUserCertificates(m_userDN, null, null, 1, 0, 0, 0, (short )0, null, null, 0, 0, 0));
                m_certList = new UserCertificatesPage.CertList[m_numCerts.intValue()];
            
            D.log("m_numCerts = "+m_numCerts.intValue());
            for (int i = 0; i < m_numCerts.intValue(); i++)
            {
                String       nickName[] = new String[1];
                String       subjectName[] = new String[1];
                String       issuerName[] = new String[1];
                byte[]       certArray = null;
                Integer      certStatus = new Integer(0);
                Integer      startSeconds = new Integer(0);
                Integer      endSeconds = new Integer(0);
                Integer      vendorID = new Integer(0);
            
            D.log("Calling nativeAPI.userCertInfo");
                // The nickname comes back in the one-element array, and the raw certificate bytes
                // are returned.
                certArray = nativeAPI.userCertInfo(i, nickName, certStatus, vendorID);
                
                try {
                    // Only the subject, issuer and validity seconds are requested; the other
                    // outputs are passed as null.
                    toolbox.decodeCertificate(certArray, null, null, null, null, null, null, null, 
                        subjectName, issuerName, startSeconds, endSeconds, null, null, null);
                }
                catch (NPKI_Exception e) {
                    // Error -1240 is treated as a pending certificate: subject "pending", empty
                    // issuer and zero dates. Any other decode error aborts the whole read.
                    if (-1240 == e.getErrCode()) {
                    	
                        // assume this is a "PENDING" V3 cert
                    	subjectName[0] = new String("pending");
                    	issuerName[0] = new String("");
                    	startSeconds = new Integer(0);
                    	endSeconds = new Integer(0);
                    }
                    else {
                        throw new PKIException(e.getErrCode()); 
                    }
                }
            D.log("m_certList[i] = new CertList");
                // By default the row says a private key is present. Only status values with both
                // bits of mask 6 set switch the text and "false"; for example, 6 or 7 switch, but
                // 2 or 4 do not.
                String privateKeyStatus = StringUtil.getString(Constants.KEY_PKI_CERT_HAS_PRIVATE_KEY[0], tc);
                String privateKeyPresent = new String("true");
                // both status bits set: no private key is available
            	if ((certStatus.intValue() & 6) == 6) {

            		privateKeyStatus = StringUtil.getString(Constants.KEY_PKI_CERT_NO_NDS_PRIVATE_KEY[0], tc);
            		privateKeyPresent = new String("false");
                }
                m_certList[i] = new UserCertificatesPage.CertList(new String(nickName[0]),
                                 issuerName[0],
                                 CertificatePage.getCertStatus(tc, certStatus),
                                 privateKeyStatus,
                                 privateKeyPresent,
                                 subjectName[0],
                                 Long.toString(startSeconds.longValue() * 1000),
                                 Long.toString(endSeconds.longValue() * 1000),
                                 Base64.encodeCert(certArray)
                                 ); 
            }
            // Set only after every entry is built, so a failure partway through leaves m_haveData
            // false and the next show retries.
            m_haveData = true;
        } catch (NPKI_Exception pe) {
            // Error -603 is treated as "no certificates": an empty list that still counts as
            // loaded data. Other codes are rethrown.
            if( -603 == pe.getErrCode() ) {
                m_numCerts = new Integer(0);
                m_certList = new UserCertificatesPage.CertList[0];
                m_haveData = true;
            }
            else {
                D.log("There are no certificates");
                throw new PKIException(pe.getErrCode());        
            }
        }
        D.log("Exiting readData");
    }


    private void setHTTData(TaskContext taskContext, Properties requestProperties)
    {
    	D.log("UserCertificatesPage::setHTTData");
        // Without loaded data nothing is published, not even "PKI.NumCertificates".
        if (!m_haveData)
        {
            D.log("!!!!!! In UserCertificatesPage::setHTTData() and m_haveData is false!!!!!");
            return;
        }
        int     i = 0;
        String  baseKey;
        
        if (null != m_certList)
        {
            for (i = 0; i < m_certList.length; i++)
            {
                // Keys take the form "PKI.0.Nickname" through
                // "PKI.0.Certificate.Base64Certificate" for the first entry.
                baseKey = "PKI." + i + ".";
                requestProperties.put(baseKey+"Nickname", m_certList[i].nickName);
                requestProperties.put(baseKey+"Issuer", m_certList[i].issuer);
                requestProperties.put(baseKey+"Status", m_certList[i].status);
                requestProperties.put(baseKey+"PrivateKey.Status", m_certList[i].privatekeyStatus);
                requestProperties.put(baseKey+"PrivateKey.Present", m_certList[i].privatekeyPresent);
                requestProperties.put(baseKey+"SubjectName", m_certList[i].subjectName);
                requestProperties.put(baseKey+"EffectiveDate", m_certList[i].effectiveDate);
                requestProperties.put(baseKey+"ExpirationDate", m_certList[i].expirationDate);
                requestProperties.put(baseKey+"Certificate.Base64Certificate", m_certList[i].base64Certificate);
            }
        }
        // After the loop, i equals the list length; it stays 0 when m_certList is null.
        requestProperties.put("PKI.NumCertificates", ""+i);
        requestProperties.put("PKI.FullyTyped.Name", m_userDN);
        try
        {
            // A native error from the version lookup is published as version "0" instead of
            // failing the page.
            requestProperties.put("PKI.Version", ""+MiscUtil.getCAServerVersion(taskContext, m_userOE));
        }
        catch (NPKI_Exception ne)
        {
            requestProperties.put("PKI.Version", "0");
        }
        
    }

}
