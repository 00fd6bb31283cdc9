/*
 * Sends IPP requests as HTTP POST (or plain GET) over an HttpURLConnection, then reads the reply
 * back as big-endian numbers, opaque bytes and UTF-8 strings. The constructor picks an SSLContext
 * and trust manager from static maps keyed by user and tree, creating them on first use. Each
 * httpSendPost pass calls resetConnection, sets headers, then httpConnect, then httpDoSend. It
 * then follows 301/302 redirects by rewriting url, or retries once with a shorter user name after
 * a 401. The reply is read through inStream, so the get* readers only work after a successful
 * send. Base64 helpers build the Basic Authorization header.
 */
package com.novell.service.iPrint.ipp;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/*
** ****************************************************************************
** ***        IPPHttp
** ****************************************************************************
**
** IPPHttp handles the http specific work, such as connecting,
** reading and writing through the http stream
**
**========================================================================
*/
public class IPPHttp extends IPP {

    /**
     * The Basic Authorization header is added only when username and password are both non-null.
     * After a 401 the username may be swapped for its plain name part.
     */
    private String username;
    private String password;
    private String tree;
    /**
     * Built as username + "," + tree, so a null username and tree give "null,null", and every such
     * instance shares one context and trust manager.
     */
    private String key; // key for staticly held HashMaps of trustmanagers and sslcontexts
    /**
     * True when the user name contains '='. It is cleared after one swap to the plain name, and
     * set again if the swap throws.
     */
    private boolean retryUser; // indicates whether to retry new user or not

    /**
     * Set by httpConnect once connect() succeeds. Cleared by httpDisconnect, httpAbort and GET
     * errors. resetConnection and httpConnect check it so the old connection is dropped first.
     */
    boolean connected;
    boolean usingProxy;
    private IPPClientConfig ippConf;
    
    IPPUri ippUri;
    int totalSendLen;
    short recvChunked;
    int recvHTTPStatus;
    int recvContentLen;
    int ReplyStatus;

    // Individual HTTP instance ssl data
    SSLContext sslcontext = null;
    /**
     * May be shared with other instances that have the same key. httpConnect asks it for the
     * server chain when a handshake fails.
     */
    IPPTrustManager trustmanager = null;
    /**
     * Unlike the context and trust manager, a new verifier is made for every instance.
     */
    IPPHostnameVerifier hostnameVerifier = null;

    // static collections of ssl contexts and trustmanagers
    static HashMap sslcontexts = new HashMap();
    /**
     * Holds the same keys as sslcontexts and is written only while the sslcontexts lock is held,
     * so the two maps stay in step.
     */
    static HashMap trustmanagers = new HashMap();

    /**
     * Replaced by every resetConnection. Most methods assume it is non-null.
     */
    HttpURLConnection connection = null;
    /**
     * Starts as the URI's full URL and is overwritten on each redirect, so later resets go to the
     * new location.
     */
    URL url = null;
    /**
     * Filled after a POST from the connection's input stream, and read by httpReadNumBytes.
     */
    InputStream inStream;
    /**
     * Fetched lazily by httpDoSend and nulled by httpDisconnect, so the next send gets the new
     * connection's stream.
     */
    OutputStream outStream;

    /**
     * Anonymous form: no credentials and a default client configuration.
     */
    public IPPHttp(IPPUri theipp) throws IPPException {
	this(theipp, null, null, null, new IPPClientConfig());
    }

    public IPPHttp(IPPUri theipp, String username, String password,
	    String tree) throws IPPException {
	this(theipp, username, password, tree, new IPPClientConfig());
    }

    public IPPHttp(IPPUri theipp, String username, String password,
	    String tree, IPPClientConfig ippConfIN) throws IPPException {
	this.username = username;
	this.password = password;
	this.tree = tree;
	key = new StringBuffer().append(username).append(",").append(tree)
		.toString();
	ippConf = ippConfIN;

	// a user name containing '=' may be retried with its plain name part
	if (username != null && username.indexOf('=') != -1)
	    retryUser = true;
	else
	    retryUser = false;

	// Locking makes the check-and-put one step, so two threads with the same key cannot each build
	// and store their own context.
	synchronized (sslcontexts) {
	    if (sslcontexts.containsKey(key) == false) {
		try {
		    trustmanager = new IPPTrustManager(username, tree);
		    TrustManager trustmanagerArray[] = { trustmanager };

		    // Any failure to get or initialise the TLS context from the SunJSSE provider is
		    // wrapped in an IPPException.
		    sslcontext = SSLContext.getInstance("TLS", "SunJSSE");
		    sslcontext.init(null, trustmanagerArray, null);

		    sslcontexts.put(key, sslcontext);
		    trustmanagers.put(key, trustmanager);
		} catch (Exception e) {
		    throw new IPPException(e);
		}
	    } else {
		// retrieve any existing sslcontext/trustmanager
		sslcontext = (SSLContext) sslcontexts.get(key);
		trustmanager = (IPPTrustManager) trustmanagers.get(key);
	    }
	}
	ippUri = theipp;
	url = ippUri.fullURL;
	// The verifier is built from the same username and tree as the cache key.
	hostnameVerifier = new IPPHostnameVerifier(username, tree);
    }

    /**
     * Drops any live connection, then opens a fresh unconnected one on url. For https it installs
     * the cached socket factory and this instance's verifier, and it sets POST. Headers must be
     * set after this call, because they belong to the new connection object.
     */
    private void resetConnection() throws IPPException {
	if (connected)
	    disconnect();

	try {
	    connection = (HttpURLConnection) url.openConnection();
	} catch (IOException e) {
	    throw new IPPException(new StringBuffer().append(
		    "Unable to open connection: ").append(e.toString())
		    .toString());
	}

	// Only https connections get the TLS socket factory and verifier; the cast would fail for
	// plain http.
	if (url.getProtocol().equalsIgnoreCase("https")) {
	    try {
		((HttpsURLConnection) connection)
			.setSSLSocketFactory(sslcontext.getSocketFactory());
	    } catch (IllegalArgumentException e) {
		throw new IPPException(
			"Unable to create SSL connection: NULL SSLContext SocketFactory");
	    }

	    try {
		((HttpsURLConnection) connection)
			.setHostnameVerifier(hostnameVerifier);
	    } catch (IllegalArgumentException e) {
		throw new IPPException(
			"Unable to create SSL connection: NULL hostnameVerifier. (Invalid constructor called?)");
	    }
	}

	// httpSendPost sets this back to false so that it can follow redirects itself.
	connection.setInstanceFollowRedirects(true);

	try {
	    connection.setRequestMethod("POST");
	} catch (ProtocolException e) {
	    throw new IPPException(
		    "Unable to set POST request method on HttpURLConnection instance.");
	}
    }

    public void disconnect() {
	httpDisconnect();
    }

    public void sendSimpleRequest(IPPRequest req) throws IPPException {
	// The request bytes already built in the request object form the whole body.
	httpSendPost("application/ipp", req.rqstBaos, null);
    }

    public void sendDataRequest(IPPRequest req, InputStream fromStream)
	    throws IPPException {
	// The request bytes go first, then the whole of fromStream is appended as document data.
	httpSendPost("application/ipp", req.rqstBaos, fromStream);
    }

    /*
     ** Methods for IPP message-body data type objects
     ** These methods map from the IPP message attribute types
     ** to java primitive types
     ** NOTE: short - 16 bit signed value
     **
     ** public Byte getByte()
     ** public Short getShort()
     ** public Integer getInt()
     ** public byte[] getOpaqueData(short len)
     ** public String getString(short len)
     */
    public Byte getByte() throws IPPException {
	// Returns null rather than throwing when the stream ends before one byte arrives.
	byte[] bytes = httpReadNumBytes(1);
	if ((bytes == null) || (bytes.length != 1)) {
	    IPPError.printDebugString("IPPHttp.getByte failed");
	    return null;
	}

	Byte ret = new Byte(bytes[0]);
	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.getByte (").append(ret).append(":0x").append(
		Integer.toHexString(ret.intValue() & 0xff)).append(")")
		.toString());
	return ret;
    }

    public Short getShort() throws IPPException {
	byte[] bytes = httpReadNumBytes(2);
	if ((bytes == null) || (bytes.length != 2)) {
	    IPPError.printDebugString("IPPHttp.getShort failed");
	    return null;
	}

	// Big-endian. For example, bytes 0x01 0x02 give 0x0102 = 258, and bytes 0xFF 0xFE give
	// (short)0xFFFE = -2. The masks stop the sign-extended low byte from spilling into the high
	// byte.
	Short ret = new Short((short) (((short) (bytes[0] << 8) & 0xFF00) | ((short) (bytes[1]) & (short) 0x00FF)));
	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.getShort (").append(ret).append(":0x").append(
		Integer.toHexString(ret.intValue() & 0xffff)).append(")")
		.toString());
	return ret;
    }

    public Integer getInt() throws IPPException {
	byte[] bytes = httpReadNumBytes(4);
	if ((bytes == null) || (bytes.length != 4)) {
	    IPPError.printDebugString("IPPHttp.getInt failed");
	    return null;
	}

	// Big-endian with each byte masked. For example, 0x00 0x00 0x01 0x2C gives 300, and 0xFF 0xFF
	// 0xFF 0xFF gives -1.
	Integer ret = new Integer(((bytes[0] << 24) & 0xFF000000)
		| ((bytes[1] << 16) & 0x00FF0000)
		| ((bytes[2] << 8) & 0x0000FF00) | ((bytes[3]) & 0x000000FF));
	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.getInt (").append(ret).append(":0x").append(
		Integer.toHexString(ret.intValue())).append(")").toString());
	return ret;
    }

    public byte[] getOpaqueData(short len) throws IPPException {
	// The short length is widened to int. A negative length makes the array allocation throw.
	byte[] ret = httpReadNumBytes(len);

	if ((ret == null) || (ret.length != (int) len)) {
	    IPPError.printDebugString("IPPHttp.getOpaqueData failed");
	    return null;
	}

	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.getOpaqueData (").append(Short.toString(len))
		.append(")").toString());
	return ret;
    }

    public String getString(short len) throws IPPException {
	byte bytes[] = httpReadNumBytes(len);

	if (bytes == null) {
	    IPPError
		    .printDebugString("IPPHttp.getString failed, no data array returned");
	    return null;
	}

	// A short read is only logged; the bytes that did arrive are still decoded.
	if (bytes.length != len)
	    IPPError.printDebugString(new StringBuffer().append(
		    "IPPHttp.getString failed, len ").append(len).append(
		    " expected, len ").append(bytes.length).append(
		    " received").toString());

	String ret = null;
	try {
	    ret = new String(bytes, "UTF8");
	} catch (UnsupportedEncodingException e) {
	    throw new IPPException(new StringBuffer().append(
		    "Invalid UTF8 String encountered: ").append(e.toString())
		    .toString(), 131073);
	}

	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.getString of length ").append(Short.toString(len))
		.append("(").append(ret).append(")").toString());
	return ret;
    }

    /**
     ** Communication business logic
     */
    public void httpConnect() throws IPPException, IOException {
	// Expects a connection prepared by resetConnection with its headers set. A failed connect is
	// turned into a certificate exception when a certificate caused it, or else rethrown after
	// disconnecting.
	if (connected)
	    disconnect();

	// establish the TCPIP stream
	try {
	    connection.connect();
	} catch (IOException e) {
	    // check if client threw untrusted certificate exception and if so,
	    // put user through certificate processing sequence
	    String certid = IPPTrustManager.getCertIDFromException(e);
	    // A non-null id means the trust manager rejected the server chain. The chain and its trust
	    // state go to the caller in IPPCertException.
	    if (certid != null) {
		X509Certificate chain[] = trustmanager.getChain(certid);
		boolean trusted = trustmanager.isChainTrusted(chain);
		throw new IPPCertException(chain, trusted, url.getHost(),
			trustmanager);
	    } else {
		try {
		    // Otherwise the hostname is checked against the leaf certificate, and a mismatch on a
		    // trusted chain is reported as a certificate exception.
		    X509Certificate chain[] = (X509Certificate[]) ((HttpsURLConnection) connection)
			    .getServerCertificates();

		    if (chain != null
			    && chain[0] != null
			    && hostnameVerifier.verify(url.getHost().toString(),
				    chain[0]) == false) {
			throw new IPPCertException(chain, true, url.getHost(),
				trustmanager);
		    }
		} catch (IPPCertException e1) {
		    disconnect();
		    throw e1;
		} catch (Exception e1) {
		}

		// not a certificate exception then rethrow exception
		disconnect();
		// Any other problem while inspecting certificates is ignored, and the original connect
		// failure is passed on.
		throw e;
	    }
	}

	connected = true;

	return;
    }

    /**
     * Clears both streams so the next send fetches the new connection's streams instead of reusing
     * closed ones.
     */
    public void httpDisconnect() {
	connection.disconnect();

	connected = false;
	inStream = null;
	outStream = null;
    }

    /**
     * Unlike httpDisconnect, this leaves inStream and outStream set.
     */
    public void httpAbort() {
	connection.disconnect();

	connected = false;
	IPPError.printDebugString("httpAbort SUCCESS");
	// no way to actually abort except for physically disconnecting socket
    }

    /**
     ** HTTP packet composition, interpretatation and tokenizing
     */
    public void httpSendPost(String contentType, ByteArrayOutputStream body,
	    InputStream outStreamIN) throws IPPException
    /*
     ** Format the http header approriately
     */
    {
	IPPError.printDebugString("======== httpSendPost ========");

	// At most 30 passes. Each redirect or 401 user swap uses one, and running out ends in the
	// redirect-loop exception below.
	for (int i = 0; i < 30; i++) {
	    // Each pass starts on a new connection, because headers cannot be changed once a
	    // connection has been used.
	    resetConnection();

	    try {
		connection.setRequestMethod("POST");
	    } catch (ProtocolException e) {
		throw new IPPException(
			"Unable to set POST request method on HttpURLConnection instance.");
	    }

	    try {
		connection.setRequestProperty("Accept", "application/ipp");
		// acceptCharset and acceptLanguage are inherited fields.
		connection.setRequestProperty("Accept-Charset", acceptCharset);
		connection
			.setRequestProperty("Accept-Language", acceptLanguage);
		connection.setRequestProperty("User-Agent", ippConf
			.getUserAgent());
		connection.setRequestProperty("Content-type", contentType);

		// For example, user "a" and password "b" encode "a:b" as "YTpi", giving the header "Basic
		// YTpi".
		if (username != null && password != null)
		    connection
			    .setRequestProperty("Authorization",
				    new StringBuffer().append("Basic ")
					    .append(
						    base64Encode(new StringBuffer()
							    .append(username)
							    .append(":")
							    .append(password)
							    .toString()))
					    .toString());
	    }

	    catch (NullPointerException e) {
		throw new IPPException(
			"NULL pointer parameter setting HTTP header",
			131072);
	    }

	    catch (IllegalStateException e) {
		throw new IPPException(
			"Could not set HTTP header, already connected",
			131074);
	    }

	    try {
		// Automatic redirects are turned off so that 301/302 come back here, where the credential
		// check and path re-encoding apply.
		connection.setInstanceFollowRedirects(false);
		connection.setUseCaches(false);
		connection.setDoOutput(true);
	    } catch (IllegalStateException e) {
		throw new IPPException(
			"Could not set HTTP connection parameter, already connected",
			131074);
	    }

	    try {
		httpConnect();
	    } catch (IOException e) {
		throw new IPPException("Unable to send IPP Request",
			262145, e);
	    }

	    // The body is written before any response is read, because getInputStream sends the
	    // request.
	    httpDoSend(body, outStreamIN);

	    try {
		// HttpURLConnection throws IOException here for error statuses such as 401 or 404, which
		// leads to the catch block below.
		inStream = connection.getInputStream();
		int code = connection.getResponseCode();
		// Any status other than 301/302 counts as success, and the reply stays in inStream for the
		// get* readers.
		if (code != 301 && code != 302)
		    return;

		String newURIStr = connection.getHeaderField("Location");
		if (newURIStr == null)
		    throw new IPPException(
			    "Server Response missing Location header on redirect",
			    4104);

		URL newURI;
		int port;

		if (newURIStr.substring(0, 6).equalsIgnoreCase("ipp://")) {
		    newURI = new URL(new StringBuffer().append("http://")
			    .append(newURIStr.substring(6)).toString());
		    port = newURI.getPort() == -1 ? 631 : newURI.getPort();
		} else if (newURIStr.substring(0, 7)
			.equalsIgnoreCase("http://")
			|| newURIStr.substring(0, 8).equalsIgnoreCase(
				"https://")) {
		    newURI = new URL(newURIStr);
		    // getPort gives -1 when the location has no port, and the port is then left out of the
		    // rebuilt URL.
		    port = newURI.getPort();
		} else {
		    throw new IPPException(
			    new StringBuffer()
				    .append(
					    "Unsupported protocol returned by redirect: ")
				    .append(newURIStr).toString(),
			    4104);
		}

		// When credentials would be sent, a redirect to another host, or from https to a non-https target, is refused.
		if (username != null && password != null
			&& (!url.getHost().equalsIgnoreCase(newURI.getHost())
			|| url.getProtocol().equalsIgnoreCase("https")
			&& !newURI.getProtocol().equalsIgnoreCase("https")))
		    throw new IPPException(
			    new StringBuffer()
				    .append(
					    "Redirect from https to unencrypted protocol not permitted with credentials: ")
				    .append(newURIStr).toString(),
			    4104);

		// Only the part after a leading /ipp/ or /ipps/ is encoded. For example, /ipp/my printer
		// becomes /ipp/ plus the encoded "my printer". Any other path is kept whole and nothing is
		// encoded.
		String origPath = newURI.getPath();
		String rsrcType;
		if (origPath.regionMatches(true, 0, "/ipps/", 0, 6))
		    rsrcType = "/ipps/";
		else if (origPath.regionMatches(true, 0, "/ipp/", 0, 5))
		    rsrcType = "/ipp/";
		else
		    rsrcType = origPath;

		String newPath = new StringBuffer().append(rsrcType).append(
			IPPUri.encode(origPath.substring(rsrcType.length())))
			.toString();

		// url now points at the new location, so the next loop pass, and any later reset, uses it.
		url = new URL(new StringBuffer().append(newURI.getProtocol())
			.append("://").append(newURI.getHost()).append(
				port == -1 ? ""
					: new StringBuffer().append(":").append(
						String.valueOf(port)).toString())
			.append(newPath).toString());
		resetConnection();
		// The document stream is rewound so the next pass can send it again; this needs a stream
		// that supports reset.
		if(outStreamIN != null)
		    outStreamIN.reset();
	    } 
	    catch (IOException e) {
		try {
		    int code = connection.getResponseCode();

		    // A 401 for a user name containing '=' is retried once with the plain name part. The
		    // next loop pass rebuilds every header from the new username.
		    if(code == 401 && retryUser) {
			String oldUsername = username;    
			// try friendly name
			try {
			    username = getUserFromDN(username);

			    // The swap only touches the header when credentials exist; if they do not, the
			    // next pass adds no Authorization header.
			    if (username != null && password != null) {
				// reset connection auth property
				resetConnection();
				connection.setRequestProperty(
					"Authorization", new StringBuffer()
					.append("Basic ").append(
						base64Encode(new StringBuffer()
							.append(username).append(":")
							.append(password)
							.toString())).toString());
			    }

			    // don't retry again if this fails
			    retryUser = false;

			    // try again
			    continue;
			}
			// didn't work: restore original username and keep the retry flag
			catch(Exception eu) {
			    // If the swap throws, the original name and retry flag come back and the code
			    // falls through to the status check.
			    username = oldUsername;
			    retryUser = true;
			}

		    }

		    // The HTTP status is OR-ed with 0xf0000, so 404 becomes 0xf0194.
		    if (code >= 400)
			throw new IPPException(connection.getResponseMessage(),
				0xf0000 | code);
		} catch (IOException e1) {
		    throw new IPPException("Unable to read HTTP Response Code",
			    4103, e1);
		}
		// An IOException with a status below 400 is reported as a stream read error.
		throw new IPPException("Error Reading from HTTP Stream",
			262145, e);
	    }
	}
	// Reached only after 30 passes, each ending in a redirect or a user retry.
	throw new IPPException(
		"Too many HTTP Redirects recieved (redirect loop?)",
		4105);
    }

    /**
     * Works on the connection from the last resetConnection and does not open a new one. It sends
     * no body, and a status of 400 or more becomes an IPPException.
     */
    public void httpSendGet() throws IPPException
    /*
     ** Simple GET request without an IPP request body
     */
    {
	int code = 0;

	IPPError.printDebugString("======== httpSendGet ========");
	try {
	    connection.setRequestMethod("GET");
	} catch (ProtocolException e) {
	    throw new IPPException(
		    "Unable to set GET request method on HttpURLConnection instance.");
	}

	try {
	    connection.setRequestProperty("Accept", "application/ipp");
	    connection.setRequestProperty("Accept-Charset", acceptCharset);
	    connection.setRequestProperty("Accept-Language", acceptLanguage);
	    connection.setRequestProperty("User-Agent", ippConf.getUserAgent());
	}

	catch (NullPointerException e) {
	    throw new IPPException(
		    "NULL pointer parameter setting HTTP header",
		    131072);
	}

	catch (IllegalStateException e) {
	    throw new IPPException(
		    "Could not set HTTP header, already connected",
		    131074);
	}

	try {
	    connection.setUseCaches(false);
	} catch (IllegalStateException e) {
	    throw new IPPException(
		    "Could not set HTTP connection parameter, already connected",
		    131074);
	}

	try {
	    httpConnect();
	} catch (IOException e) {
	    throw new IPPException("Unable to send IPP Request",
		    262145, e);
	}

	try {
	    // Any status below 400 returns normally, and redirects are not handled here.
	    code = connection.getResponseCode(); // implicitly calls
	    // getInputStream();

	    if (code >= 400) {
		// The connection is marked down so a later httpConnect does not try to disconnect it
		// first.
		connected = false;
		throw new IPPException(connection.getResponseMessage(),
			0xf0000 | code);
	    }
	} catch (IOException e) {
	    connected = false;
	    if (code >= 400)
		throw new IPPException("HTTP Error", 0xf0000 | code);

	    throw new IPPException("Unable to send IPP Request",
		    262145, e);
	}
    }

    /**
     * Saves the status and length in recvHTTPStatus and recvContentLen, and fails on any status of
     * 400 or more.
     */
    public void httpReadResponseHeader() throws IPPException
    /*
     ** Reads the HTTP response code and content length
     */
    {
	IPPError.printDebugString("IPPHttp.httpReadResponseHeader()");

	try {
	    recvHTTPStatus = connection.getResponseCode();
	    if (recvHTTPStatus >= 400)
		throw new IPPException(connection.getResponseMessage(),
			0xf0000 | recvHTTPStatus);
	} catch (IOException e) {
	    throw new IPPException("Unable to read HTTP Response Code",
		    4103, e);
	}

	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.httpReadResponseHeader() -- got response code: ")
		.append(String.valueOf(recvHTTPStatus)).toString());

	// getContentLength gives -1 when the header is missing or the reply is chunked.
	recvContentLen = connection.getContentLength();

	IPPError.printDebugString(new StringBuffer().append(
		"IPPHttp.httpReadResponseHeader() -- got content length: ")
		.append(recvContentLen).toString());

    }

    /**
     * Reads until the requested count arrives or the stream ends. The buffer is allocated up
     * front, so a negative count throws. A count of 0 returns an empty array.
     */
    public byte[] httpReadNumBytes(int bytes) throws IPPException
    /*
     ** reads num bytes from the stream
     ** and returns the data if successful, else returns null
     */
    {
	try {
	    byte[] retArray = new byte[bytes];
	    int totalBytes = 0, bytesread = 0;

	    // read may return fewer bytes than asked for, so the loop keeps reading until the count is
	    // met.
	    while ((bytes > totalBytes)
		    && ((bytesread = inStream.read(retArray, totalBytes, bytes
			    - totalBytes)) != -1)) {
		// If the stream ends, bytesread stays -1 and null is returned, even after a partial read.
		totalBytes += bytesread;
	    }

	    // reached the end of stream
	    if (bytesread == -1)
		return null;
	    else if (totalBytes == bytes)
		return retArray;
	    else {
		byte truncRetArray[] = new byte[totalBytes];
		System.arraycopy(truncRetArray, 0, retArray, 0, totalBytes);
		return truncRetArray;
	    }
	} catch (IOException e) {
	    // On a read failure the status is checked first, so HTTP errors are reported with their
	    // code, for example 500 as 0xf01f4.
	    try {
		int recvHTTPStatus = connection.getResponseCode();
		if (recvHTTPStatus >= 400)
		    throw new IPPException(connection.getResponseMessage(),
			    0xf0000 | recvHTTPStatus);

	    } catch (IOException e1) {
		throw new IPPException("Unable to read HTTP Response Code",
			4103, e1);

	    }
	    throw new IPPException("Error Reading from HTTP Stream",
		    262145, e);
	}
    }

    /**
     * Writes the prepared request bytes, then copies the optional document stream to the
     * connection in 4096-byte blocks until read returns -1. An I/O failure disconnects before
     * rethrowing.
     */
    public void httpDoSend(ByteArrayOutputStream body,
	    InputStream outStreamIN) throws IPPException
    /*
     ** writes out the IPP data
    */
    {
	try {
	    // The output stream is fetched once per connection; httpDisconnect nulls it so a new
	    // connection gets its own.
	    if (outStream == null)
		outStream = connection.getOutputStream();

	    body.writeTo(outStream);

	} catch (IOException e) {
	    disconnect();

	    throw new IPPException("Unable to send IPP Request",
		    262145, e);
	}

	try {
	    // copy the file/stream
	    int bytesread;
	    byte[] buf = new byte[4096];

	    if (outStreamIN != null)
		do {
		    // A read of 0 bytes writes nothing and loops again; only -1 ends the copy.
		    if ((bytesread = outStreamIN.read(buf, 0, 4096)) > 0)
			outStream.write(buf, 0, bytesread);
		} while (bytesread != -1);

	} catch (EOFException e) {
	    // end of the source stream is fine
	} catch (IOException e) {
	    disconnect();

	    throw new IPPException("Unable to send IPP Request",
		    262145, e);
	}

    }

    /*=========================================================================
    ** ====      public static functions for BASE 64 encode decode
    **=========================================================================
    */
    public static byte[] base64Encode(byte[] in) throws IPPException {
	// Standard base64 with the A-Z a-z 0-9 + / alphabet and '=' padding; null input gives null.
	if (in == null)
	    return null;

	// Every 3 input bytes, or part of 3, become 4 output chars, so 1 byte gives 4 and 4 bytes give
	// 8.
	byte ret[] = new byte[((in.length + 2) / 3) * 4];
	int len = in.length;
	int i = 0, j = 0;

	while (i < len) {
	    byte a, b, c;

	    a = in[i];
	    // Missing trailing bytes are treated as zero; the chars they produce are overwritten with
	    // '=' below.
	    b = (i + 1 < len) ? in[i + 1] : 0x0;
	    c = (i + 2 < len) ? in[i + 2] : 0x0;

	    // Splits 24 bits into four 6-bit values from 0 to 63. The masks drop the sign bits that
	    // shifting a negative byte brings in.
	    ret[j] = (byte) ((a >> 2) & 0x3F);
	    ret[j + 1] = (byte) (((a << 4) & 0x30) | ((b >> 4) & 0x0F));
	    ret[j + 2] = (byte) (((b << 2) & 0x3C) | ((c >> 6) & 0x03));
	    ret[j + 3] = (byte) (c & 0x3F);

	    // Maps 0-25 to 'A'-'Z' (+0x41), 26-51 to 'a'-'z' (+0x47), 52-61 to '0'-'9' (-4), 62 to '+'
	    // and 63 to '/'.
	    for (int k = j; k < j + 4; k++) {
		if (ret[k] < 26) {
		    ret[k] += 0x41;
		} else if (ret[k] < 52) {
		    ret[k] += 0x47;
		} else if (ret[k] < 62) {
		    ret[k] -= 0x04;
		} else if (ret[k] == 62) {
		    ret[k] = 0x2B;
		} else {
		    // assert (ret[k] == 63) - no need to actually test
		    ret[k] = 0x2F;
		}
	    }
	    i += 3;
	    j += 4;
	}

	// fill out the base64 junk with equal signs
	for (int k = (len * 4 / 3 + 1); k < ret.length; k++)
	    ret[k] = 0x3D;

	// Padding starts at len*4/3+1. For len 1 that is 2, so the last two chars are '='; for len 2
	// it is 3, one '='; for len 3 it is 5, past the end, so none.
	return ret;
    }

    /**
     * Encodes the string's UTF-8 bytes and returns the result as a string; null gives null.
     */
    public static String base64Encode(String strIN) throws IPPException {
	if (strIN == null)
	    return null;

	byte[] utf8bytes;
	try {
	    utf8bytes = strIN.getBytes("UTF8");
	} catch (UnsupportedEncodingException e1) {
	    throw new IPPException(
		    "Unable to Base64 Encode string: invalid UTF8 string.",
		    131073);
	}

	try {
	    return new String(base64Encode(utf8bytes), "UTF8");
	} catch (UnsupportedEncodingException e) {
	}

	throw new IPPException(
		"Unable to Base64 Encode string: Base64 Encoded String not valid UTF8.",
		131073);
    }

    /**
     * The output length is the whole 4-char groups times 3, less one per trailing '='. Chars
     * outside the alphabet throw. The input array is overwritten in place with 6-bit values.
     */
    public static byte[] base64Decode(byte[] in) throws IPPException {
	if (in == null)
	    return null;

	int len = in.length;
	int retlen = (len / 4) * 3;

	// how many == ?
	if (retlen > 0 && in[len - 1] == 0x3D) {
	    // For example, "QQ==" is 4 chars: retlen starts at 3 and both '=' remove one each, leaving
	    // 1 byte.
	    if (--retlen > 0 && in[len - 2] == 0x3D)
		retlen--;
	}

	byte[] ret = new byte[retlen];

	// Input past the last whole 4-char group is ignored, because retlen only counts whole groups.
	for (int i = 0, j = 0; i < retlen; i += 3, j += 4) {
	    for (int k = j; k < j + 4; k++) {
		// Reverses the encoder's mapping: 'A'-'Z' to 0-25, 'a'-'z' to 26-51, '0'-'9' to 52-61, '+'
		// to 62, '/' to 63, and '=' to 0.
		if (in[k] >= 0x41 && in[k] <= 0x5A) {
		    in[k] -= 0x41;
		} else if (in[k] >= 0x61 && in[k] <= 0x7A) {
		    in[k] -= 0x47;
		} else if (in[k] >= 0x30 && in[k] <= 0x39) {
		    in[k] -= -0x04;
		} else if (in[k] == 0x2B) {
		    in[k] = 0x3E;
		} else if (in[k] == 0x2F) {
		    in[k] = 0x3F;
		} else if (in[k] == 0x3D) {
		    in[k] = 0x00;
		} else {
		    throw new IPPException("Invalid Base64 String",
			    131076);
		}
	    }

	    // now rebuild the 3 original octets into ret
	    ret[i] = (byte) (((in[j] << 2) | ((in[j + 1] >> 4) & 0x03)) & 0xFF);

	    // The second and third bytes are written only when they fall inside retlen, so padded
	    // groups yield 1 or 2 bytes.
	    if (i + 1 < retlen)
		ret[i + 1] = (byte) (((in[j + 1] << 4) | ((in[j + 2] >> 2) & 0x0F)) & 0xFF);

	    if (i + 2 < retlen)
		ret[i + 2] = (byte) (((in[j + 2] << 6) | ((in[j + 3]))) & 0xFF);
	}

	return ret;
    }

    /**
     * Decodes the string's UTF-8 bytes and reads the result as UTF-8; null gives null.
     */
    public static String base64Decode(String strIN) throws IPPException {
	if (strIN == null)
	    return null;

	byte[] utf8bytes;
	try {
	    utf8bytes = strIN.getBytes("UTF8");
	} catch (UnsupportedEncodingException e) {
	    throw new IPPException("Invalid Base64 String", 131076);
	}

	try {
	    return new String(base64Decode(utf8bytes), "UTF8");
	} catch (UnsupportedEncodingException e1) {
	}
	throw new IPPException(
		"Unable to Base64 Decode string: decoded bytes not a valid UTF8 string.",
		131073);
    }
    
    // provide friendly name of user
    private static String getUserFromDN(String user) {
	// Takes the value of the first comma-separated part, so "cn=user1,o=org" gives "user1". A
	// first part without exactly one '=' returns the input unchanged.
	String parts[] = user.split(",");
	String dataParts[] = parts[0].split("=");
	if (dataParts.length != 2)
	    return user;

	return dataParts[1];
    }
}
