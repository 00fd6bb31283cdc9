package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Certificate cache backed by a KeyStore, keeping trusted certificate entries in a table keyed by
 * CertificateTag.
 */
class KeyStoreCertificateCache extends CertificateCache {

    private Hashtable CachedTrustedCerts;
    private KeyStore KeyStore;
    private URL URL;
    private String Password;

 /**
 * Stores the keystore persistently in the Keystore file, if it is writable.
 * @exception IOException if  certificates could not be stored (file is 
 * not found)
 * @exception KeyStoreException if the jce api throws a 
 * NoSuchAlgorithmException or <code>CertificateException</code> error
 */
    private void save() throws IOException, KeyStoreException {

        // Does nothing when there is no file URL or no password, so read-only stores are never
        // written.
        if (isWritable()) {
            // The keystore is encoded in memory first, so a failing store leaves the file untouched.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();

            try {
                KeyStore.store(buf, Password.toCharArray());
            } catch (NoSuchAlgorithmException e) {
                throw new KeyStoreException(e.toString());
            } catch (CertificateException e) {
                throw new KeyStoreException(e.toString());
            }
            OutputStream os = new FileOutputStream(URL.getFile());

            try {
                os.write(buf.toByteArray());
            } finally {
                os.close();
            }
        }
    }


 /**
 * Reloads the keystore from its URL and rebuilds the cache of trusted
 * certificates from its certificate entries.
 */
    synchronized void reload() throws KeyStoreException, IOException {

        // Without a URL there is no KeyStore object and nothing to load.
        if (URL == null)
            return;
        InputStream in = null;

        try {
            in = URL == null ? null : URL.openStream();
        } catch (FileNotFoundException e) {

            // A missing local file is tolerated and yields an empty keystore.

            if (!URL.getProtocol().equals("file"))
                throw e;
        }
        try {
            // A null password loads the keystore without an integrity check.
            KeyStore.load(in, Password == null ? null :
                          Password.toCharArray());
        } catch (NoSuchAlgorithmException e) {
            throw new KeyStoreException(e.toString());
        } catch (CertificateException e) {
            throw new KeyStoreException(e.toString());
        } finally {
            try {
                // in may be null here; the resulting exception is swallowed with any close error.
                in.close();
            } catch (Exception e) {
            }
        }
        // Cleared only after a successful load, so a failed reload keeps the old cache.
        CachedTrustedCerts.clear();

        Enumeration e = KeyStore.aliases();

        for (; e.hasMoreElements(); ) {
            String alias = (String)e.nextElement();

            if (KeyStore.isCertificateEntry(alias)) {

                try {
                    X509Certificate cert =
                                                       (X509Certificate)KeyStore.getCertificate(alias);
                    X509 sslCert = new X509(cert);
                    CertificateTag ct = new CertificateTag(sslCert);

                    CachedTrustedCerts.put(ct, sslCert);
                } catch (Exception cex) {
                }
            }
        }
    }

 /**
 * Returns a true if the Keystore file is writable and the 
 * URL bundled with the KeyStore is a file.
 * @return URL != null && Password != null && URL.getProtocol().equals("file")
 */
    boolean isWritable() {
        return URL != null && Password != null &&
                   URL.getProtocol().equals("file");
    }

/**
 * Checks whether a particular certificate is trusted or not.
 * @param cert certificate object
 * @return true if the certificate is trusted else returns false
 */
    synchronized boolean isTrusted(X509 cert) {
        // The superclass check comes first; the table is only a fallback.
        if (super.isTrusted(cert))
            return true;
            
        CertificateTag ct = new CertificateTag(cert);
        X509 cachedCert = (X509)CachedTrustedCerts.get(ct);
        if (cachedCert == null)
            return false;
        try {
            // A tag match alone is not enough; the full encodings must be byte-for-byte equal, so
            // two certificates sharing a tag are not confused.
            return java.security.MessageDigest.isEqual(cert.getEncoded(), cachedCert.getEncoded());
        } catch (Exception e) {
            return false;
        }
    }

/**
 * Gets the URL of the Keystore file.
 * @return URL of the Keystore file
 */
    URL getURL() {
        return URL;
    }

/**
 * Gets the certificate chain and private key with a particular alias from
 * the Keystore file.
 * @param alias Alias of the keys to be retrieved from the keystore
 * @param passwd The password of the private key
 * @exception KeyManagementException if the certificate could not be
 *  retrieved for the given alias.
 */
    SSLCertificate getCertificate(String alias, String passwd)
        throws KeyManagementException {

        try {
            // Missing alias or password means no certificate rather than an error.
            if (alias == null || passwd == null)
                return null;
            if (!KeyStore.isKeyEntry(alias))
                throw new KeyManagementException(
                                                     "Missing or invalid key entry");
            Key foo = KeyStore.getKey(alias, passwd.toCharArray());

            if (!(foo instanceof PrivateKey))
                throw new KeyManagementException("Invalid key type");

            // Create a representation containing the private key.
            PrivateKey rsakey = RsaPrivateKey.fromKey((PrivateKey)foo);

            // Now, add the cert.
            SSLCertificate cert = new SSLCertificate();
            int i;
            Certificate[] chain = KeyStore.getCertificateChain(alias);

            // Chain order from the keystore is kept, starting with the entity certificate.
            for (i = 0; i < chain.length; i++)
                cert.certificateList.addElement(new X509(
                                                        (X509Certificate)chain[i]));

            // Set the cert private key.
            cert.setPrivateKey(rsakey);
            return cert;
        } catch (KeyManagementException e) {
            // Rethrown as is so its message is not wrapped; any other failure becomes a
            // KeyManagementException.
            throw e;
        } catch (Exception e) {
            throw new KeyManagementException(e.toString());
        }
    }

/**
 * Checks whether the provided certificate is matching with any of the 
 * certificates in the trusted certificates place
 * @param tag certificate fingerprint
 * @return returns the matched certificate, else null
 */
    protected X509 findCert(CertificateTag tag) {
        return (X509)CachedTrustedCerts.get(tag);
    }

 /**
 * Adds the certificate to the trusted certificates place of this cache.
 * If the certificate is to be persisted, it is also added to the
 * keystore under a free alias and the certificate store file is updated.
 * Also calls {@link CertificateCache#addCertificate(X509, boolean)} by 
 * passing the <code>persist</code> parameter.
 * @param cert certificate that the user provides to be added in the cache.
 * @param persist determines whether the certificate needs to be persisted
 * or not. True - store in a file
 * @exception IOException if the file could not be found for storing it.
 */
    synchronized void addCertificate(X509 cert, boolean persist)
        throws IOException {

        // Added to the superclass and the in-memory table even when persisting later fails.
        super.addCertificate(cert, persist);

        CachedTrustedCerts.put(new CertificateTag(cert), cert);
        if (persist && KeyStore != null) {

            // Add ourselves to the KeyStore trust
            String name = cert.getSubjectDN().getName();
            int foo;

            // See if we can extract a CN component from
            // this entity's X.500 name
            if ((foo = name.indexOf("CN=")) >= 0) {

                int baz;

                if ((baz = name.indexOf(',', foo)) >= 0)
                    name = name.substring(foo + 3, baz);
                else
                    name = name.substring(foo + 3);
            }
            int seq = 1;

            // Tries name, name-2, name-3 and so on until a free alias is found, so existing
            // entries are never overwritten.
            for (; ; ) {
                String alias;

                if (seq == 1)
                    alias = name;
                else
                    alias = (new StringBuffer(String.valueOf(
                                                  name))).append("-").append(seq).
                                toString();
                ++seq;
                try {
                    if (!KeyStore.containsAlias(alias)) {
                        KeyStore.setCertificateEntry(alias, cert.getJDK12());
                        break;
                    }
                } catch (KeyStoreException e) {
                    throw new IOException(e.toString());
                }
            }

            // Store the updated KeyStore
            try {
                // save writes only when the store is writable; otherwise the new entry lives only
                // in memory until the next reload.
                save();
            } catch (KeyStoreException e) {
                throw new IOException(e.toString());
            }
        }
    }

/**
 * Creates a new KeyStoreCertificateCache using a URL referencing the
 * Keystore file and the Password for the Keystore.
 * If the URL is specified as null, then the certificates are not stored 
 * in any file.
 * @param loc location of the keystore file containing the certificates
 * @param pwd password to read/access the keystore file.
 */
    KeyStoreCertificateCache(String loc, String pwd, boolean root)
        throws KeyStoreException, IOException {

        // Password is set before getURL and reload because reload needs it to open the keystore.
        CachedTrustedCerts = new Hashtable(23);
        Password = pwd;
        URL = getURL(loc, root);
        if (URL != null) {
            KeyStore = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType());
            reload();
        }
    }
}
