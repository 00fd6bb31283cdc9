package com.novell.service.iPrint.ipp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.security.cert.X509Certificate;

/**
 * Verifies the SSL Certificate Common Name against the hostname
 * of the URL used to connect.
 * Additional hostnames that will be treated as an acceptable match
 * for a certificate can be stored and consulted as needed.
 * 
 */
public class IPPHostnameVerifier implements HostnameVerifier {

	/**
	 * File locks for the .hostnames file in storePath that is user specific.
	 * Synchronization must take place when doing file I/O on this file.
	 * The key is "userName,treeName".
	 */
	private static HashMap fileLocks = new HashMap();

	/**
	 * The user name and tree name of the current user
	 */
	private String user = null, tree = null;
	
	/**
	 * The current key for the current user (userName,treeName)
	 */
	private String key = null;

	/*
	 * Internal path to the externally maintained SSL certificate store
	 * for storing associated valid hostname
	 */
	private static String sep = File.separator;
	private static String storePath =
		System.getProperty("catalina.base") + sep + "webapps" + sep + "nps" + sep +
		"portal" + sep + "modules" + sep + "iPrintX" + sep + "certstore" + sep;

	/**
	 * Returns the path of the .hostnames file for the given user key,
	 * which must resolve to a file directly inside storePath.
	 */
	private static String hostnamesPath(String userKey) throws IOException {
		// Both paths are canonicalized so that a user or tree name containing separators or ".."
		// cannot place the file outside the store directory.
		File base = new File(storePath).getCanonicalFile();
		File file = new File(base, userKey + ".hostnames").getCanonicalFile();
		// The file must sit directly in the store directory; nested or escaping names are
		// rejected.
		if(!base.equals(file.getParentFile()))
			throw new IOException("Invalid certificate store name: " + userKey);
		return file.getPath();
	}

	
	/**
	 * Constructs the verifier and initializes the key for the currently logged in user.
	 */
	public IPPHostnameVerifier(String user, String tree) {
		super();

		// User, tree and key belong to this instance, so each verifier uses its own user's file.
		this.user = user;
		this.tree = tree;

		key = user + "," + tree;
		// Locks are created only here; addCert looks up its own user key, so it needs a verifier
		// to have been constructed for that user first or the synchronized block gets null.
		if(!fileLocks.containsKey(key))
			fileLocks.put(key, new String("lock"));
	}
	
	/**
	 * Verifies the Common Name of the x509 certificate of the session
	 * matches the given hostname.
	 *
	 * @param hostname -- a candidate hostname that typically is the hostname used when contructing
	 * a socket to connect to. This is typically the hostname of the URL used to connect.
	 *
	 * @return true when the hostname passes verification otherwise false
	 */
	public boolean verify(String hostname, SSLSession session) {

		try {
			X509Certificate[] chain = session.getPeerCertificateChain();
			// The peer's own certificate is first in the chain; an empty chain throws and
			// verification fails.
			X509Certificate cert = chain[0];
			return (verify (hostname, cert));
		}
		catch(Exception e) {
			return (false);
		}
	}

	/**
	 * Version of the above where the cert has not yet been converted to the javax.security.cert version
	 */
	public boolean verify(String hostname, java.security.cert.X509Certificate cert) {
		try {
			X509Certificate c = X509Certificate.getInstance(cert.getEncoded());
			return(verify(hostname, c));
		}
		catch(Exception e){
			return(false);
		}
	}

	public boolean verify(String hostname, X509Certificate cert) {

		// first verify against the CN
		try {
			String name = IPPCertUtil.getDNPart(cert, "CN");
			if(name.equalsIgnoreCase(hostname))
				return (true);

			/* As a last ditch effort compare the ip addresses of the URL's hostname
			 * and the certificate's hostname if they are of the form x.x.x.x.
			 * If there is a match between any of the hosts addresses return true.
			*/
			byte ip[] = new byte[4];
			// Hostnames with more than four dotted parts overflow the array, and non-numeric parts
			// fail to parse; both fall through to the store lookup.
			int j=0;
			StringTokenizer hnTokens = new StringTokenizer(hostname, ".");
			while(hnTokens.hasMoreElements()) {
				String s = (String)hnTokens.nextElement();
				ip[j++] = (byte)Integer.parseInt(s);
			}

			/*
			 * Parsable ip address
			 */
			if(ip.length == 4) {
				InetAddress urlHostAddr = InetAddress.getByAddress(ip);
				InetAddress hostAddrs[];
				// Only a CN written as an x.x.x.x address is compared; a name-based CN is not
				// resolved.
				hostAddrs = name.matches("\\d{1,3}(\\.\\d{1,3}){3}") ? InetAddress.getAllByName(name) : new InetAddress[0];
				for(j=0;j<hostAddrs.length; j++) {
					if(urlHostAddr.equals(hostAddrs[j]))
						return (true);
				}
			}
		}
		catch(Exception e) {
			// fall through to try looking up in the certificate store
		}

		/*
		 * The certificate's Common Name or IP address doesn't match
		 * the server hostname so check the local certificate
		 * store for any additional Subject Names which we will treat as matches
		 * if found in the additional names list for the certificate.
		 */
		String[] names = getTrustedHosts(cert);
		// Null covers both a missing entry and any read failure.
		if(names == null)
			return (false);

		for(int j=0; j < names.length; j++) {
			if(names[j].equalsIgnoreCase(hostname))
				return (true);
		}

		return (false);
	}

	/**
	 * Gets list of trusted hostnames associated with the cert if any are found for the user
	 * 
	 * @param cert - x509 SSL Certificate to check against
	 * @return An array of hostnames that have been added to be associated with
	 * the input certificate, otherwise null if none exist.
	 */
	public String[] getTrustedHosts(java.security.cert.X509Certificate cert) {
		return (getTrustedHosts(IPPCertUtil.convertCert(cert)));
	}

	public String[] getTrustedHosts(X509Certificate cert) {
		
		try {
			String certInfo = null;
			Properties p = new Properties();
			FileInputStream fis = null;
			String path = hostnamesPath(key);

			// The same suffix is written by addCert and removed by deleteCert; all three must
			// agree.
			String hostnamesKey = IPPCertUtil.getCertHashKey(cert) + ".hostnames";
			// always synchronize on access to the user's file
			synchronized(fileLocks.get(key)) {

				if(fis == null)
					try { fis = new java.io.FileInputStream(path);}
					catch(FileNotFoundException fnfe) { /* fine, it may not exist yet */fis = null;}

				// if path exists, read it
				if(fis != null) {
					p.load(fis);
					fis.close();
				}

			// The hostnames key is the certificate hash key with ".hostnames" appended to it.
			// If any additional hostnames are set in the local certstore for the
			// SSL certificate they will be ':' delimited.
			certInfo = p.getProperty(hostnamesKey);
			if(certInfo == null)
				return (null);
			// Hostnames are stored ':'-joined, e.g. "a:b" gives {"a","b"}.
			return(certInfo.split(":"));
			}
		}catch(Exception e) {
			return (null);
		}
	}

	/**
	 * Removes a hostname from the certificate entry of the logged in user in the local certstore.
	 * The entry is removed once no hostnames remain.
	 * 
	 * @param cert -- The x509 SSL Certificate whose info will be used to generate
	 * the hostnames key.
	 * @param hostname -- The server hostname to delete for the cert
	 */
	public void deleteCert(java.security.cert.X509Certificate cert, String hostname) {
		deleteCert(IPPCertUtil.convertCert(cert), hostname);
	}

	public void deleteCert(X509Certificate cert, String hostname) {

		try {

			Properties p = new Properties();
			FileInputStream fis = null;
			FileOutputStream fos = null;
			String certInfo = null;
			String path = hostnamesPath(key);
			StringBuffer newProp = new StringBuffer(512);
			boolean found = false;

			String hostnamesKey = IPPCertUtil.getCertHashKey(cert) + ".hostnames";
			String certKey = IPPCertUtil.getCertHashKey(cert) + ".cert_dn";
			
			synchronized(fileLocks.get(key)) {
				if(fis == null)
					try { fis = new java.io.FileInputStream(path);}
					catch(FileNotFoundException fnfe) { /* fine, it may not exist yet */fis = null;}

				// if path exists, read it
				if(fis != null) {
					p.load(fis);
					fis.close();
				}

				// The hostnames key is the certificate hash key with ".hostnames" appended to it.
				// A certificate entry in the local certstore can have 1 or more additional hostnames
				// associated with it. Any such hostnames are ':' delimited
				certInfo = p.getProperty(hostnamesKey);
				if(certInfo != null){
					String[] hostnames = certInfo.split(":");
					for(int j=0; j < hostnames.length; j++) {
						// Matching is case-insensitive, so every stored case variant of the
						// hostname is removed.
						if(!hostnames[j].equalsIgnoreCase(hostname)){
							if(newProp.length() == 0)
								newProp.append(hostnames[j]);
							else
								newProp.append(":" + hostnames[j]);
						}
					}
				}

				/* If the delete leaves no more hostnames associated with the cert,
				 * delete the cert key/value pair.
				 */
				if(newProp.length() == 0) {
					Properties p2 = new Properties();
					Enumeration<?> e = p.propertyNames();
					while(e.hasMoreElements()) {
						String key = (String)e.nextElement();
						if(hostnamesKey.equalsIgnoreCase(key) || certKey.equalsIgnoreCase(key))
							continue;
						p2.setProperty(key, p.getProperty(key));
					}
					p = p2;
				}
				else
					p.setProperty(hostnamesKey, newProp.toString());

				// The whole file is rewritten under the lock so concurrent changes for the same
				// user are not lost.
				fos = new FileOutputStream(path);
				p.store(fos, IPPHostnameVerifier.propHeader);
				fos.close();
			}

		}catch(Exception e) {}
	}

	
	static private final String propHeader = 
		"Properties file to explicitly allow SSL connections to hosts whose certificate CN doesn't match the hostname.";

	/**
	 * Adds the hostname to the certificate entry for this user in the local certstore if it is not already there.
	 * 
	 * @param user -- user is the users login name
	 * @param tree -- tree is the users tree name
	 * @param cert -- cert is the x509 SSL certificate to check for in the local certstore.
	 * @param hostname -- The server hostname to add to the cert entry
	 */
	public static void addCert(String user, String tree, java.security.cert.X509Certificate cert, String hostname) throws IPPException {
		addCert(user, tree, IPPCertUtil.convertCert(cert), hostname);
	}

	/*
	 * We allow adding a hostname for a certificate, or creating a new certificate entry
	 * if the certificate doesn't exist in the store yet.
	 * The certificate dn name is stored in the cert file along with the hostnames.
	 */
	public static void addCert(String user, String tree, X509Certificate cert, String hostname) throws IPPException {

		try {
			// user+","+tree is the userKey
			String userKey = user + "," + tree;
			Properties p = new Properties();
			FileInputStream fis = null;
			FileOutputStream fos = null;
			String certInfo = null;
			String path = hostnamesPath(userKey);

			// if store dir does not yet exist, create it
			File certStore = new File(storePath);
			// Only the final directory is created; a missing parent makes mkdir fail and the later
			// write throw.
			if(!certStore.exists())
				certStore.mkdir();

			// always synchronize on access to the user's file
			synchronized(fileLocks.get(userKey)) {

				if(fis == null)
					try { fis = new java.io.FileInputStream(path);}
					catch(FileNotFoundException fnfe) { /* fine, it may not exist yet */fis = null;}

				// if path exists, read it
				if(fis != null) {
					p.load(fis);
					fis.close();
				}

			// The hostnames key is the certificate hash key with ".hostnames" appended to it.
			// add any additional hostnames via ':'
			certInfo = p.getProperty(IPPCertUtil.getCertHashKey(cert) + ".hostnames");
			if(certInfo != null && certInfo.length() > 0) {
				String[] hostnames = certInfo.split(":");
				for(int j=0; j < hostnames.length; j++) {
					// An already listed hostname leaves the file untouched.
					if(hostnames[j].equalsIgnoreCase(hostname))
						return;
				}
				hostname = certInfo + ":" + hostname;
			}
			p.setProperty(IPPCertUtil.getCertHashKey(cert) + ".hostnames", hostname);
			// The subject DN is rewritten on every add so the entry always records which
			// certificate the hash belongs to.
			p.setProperty(IPPCertUtil.getCertHashKey(cert) + ".cert_dn", cert.getSubjectDN().getName());
			
			fos = new FileOutputStream(path);
			p.store(fos, IPPHostnameVerifier.propHeader);
			fos.close();
			}
		}catch(Exception e) {
			// Any failure, including a rejected store name, is reported with the certificate store
			// error code.
			throw new IPPException("Unable to add trusted host to certificate store", IPPError.IPP_ERR_CERT_STORE_EXCEPTION, e);
		}

	}
}
