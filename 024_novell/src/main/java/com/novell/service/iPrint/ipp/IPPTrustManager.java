/*
 * A server chain passes when this instance accepted its leaf earlier or when the platform default
 * trust manager validates it. Otherwise checkServerTrusted stores the chain under a fresh ID and
 * throws. getCertIDFromException recovers that ID, getChain returns the stored chain, and
 * acceptChain records its leaf so that a retried handshake passes. Both maps are touched only
 * under the instance lock.
 */
package com.novell.service.iPrint.ipp;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the IPP connections of one user (and tree): a chain the JDK's trust store
 * accepts is trusted; any other chain is kept under a new certificate ID and the handshake fails
 * with a CertificateException whose message carries that ID, so IPPHttp can hand the chain to
 * the user (IPPCertException) and retry once it is accepted (acceptChain).
 */
public class IPPTrustManager implements X509TrustManager
{
    private static final String CERT_ID_PREFIX = "IPPCertID:";
    /**
     * Every instance shares this counter. It is pre-incremented, so the first ID issued is "1".
     */
    private static int nextId = 0;

    private String username;
    private String tree;
    private X509TrustManager defaultTrustManager;
    private HashMap untrustedChains = new HashMap();
    private HashMap acceptedCerts = new HashMap();

    public IPPTrustManager(String username, String tree) throws Exception
    {
	this.username = username;
	this.tree = tree;
	TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	// A null KeyStore makes the factory use the JDK's default trust store.
	tmf.init((KeyStore) null);
	defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
    }

    /** The certificate ID carried by a failed handshake (null when the failure has another cause). */
    public static String getCertIDFromException(IOException e)
    {
	// Walks the cause chain because the handshake error may wrap the CertificateException. For the
	// message "Untrusted certificate for user1 IPPCertID:7" it returns "7", and any text after a
	// following space is dropped.
	for (Throwable t = e; t != null; t = t.getCause()) {
	    String msg = t.getMessage();
	    int i = msg == null ? -1 : msg.indexOf(CERT_ID_PREFIX);
	    if (i != -1) {
		String id = msg.substring(i + CERT_ID_PREFIX.length());
		int end = id.indexOf(' ');
		return end == -1 ? id : id.substring(0, end);
	    }
	}
	return null;
    }

    /** The chain kept under a certificate ID. */
    public synchronized X509Certificate[] getChain(String certID)
    {
	return (X509Certificate[]) untrustedChains.get(certID);
    }

    /** Whether the JDK's trust store (or this user's accepted certificates) trusts the chain. */
    public boolean isChainTrusted(X509Certificate[] chain)
    {
	if (chain == null || chain.length == 0)
	    return false;
	synchronized (this) {
	    // Only chain[0] is compared, so an accepted leaf is trusted whatever the rest of the chain
	    // holds.
	    if (acceptedCerts.containsKey(chain[0]))
		return true;
	}
	try {
	    // The auth type comes from the leaf key's algorithm, such as "RSA". Any failure, checked
	    // or runtime, counts as untrusted.
	    defaultTrustManager.checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }

    /** Trusts the server certificate of the chain for this user from now on. */
    public synchronized void acceptChain(X509Certificate[] chain)
    {
	acceptedCerts.put(chain[0], Boolean.TRUE);
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
	defaultTrustManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
	if (isChainTrusted(chain))
	    return;
	String id;
	synchronized (this) {
	    id = Integer.toString(++nextId);
	    untrustedChains.put(id, chain);
	}
	// getCertIDFromException cuts the ID out by looking for it right after the prefix, ending at
	// the message's end or at a space.
	throw new CertificateException("Untrusted certificate for " + username + " " + CERT_ID_PREFIX + id);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
	return defaultTrustManager.getAcceptedIssuers();
    }
}
