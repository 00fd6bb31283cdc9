package com.novell.service.iPrint.ipp;

import java.util.ArrayList;

/**
* This class wraps IDS protocols which is a superset or IPP protocol over iPrint. 
* This class support MANAGE Mode which search the directory for associated objects so client programs can manage iPrint objects (printers, Managers, Brokers, and Subscription servers)
*/
public class IPPIDS extends IPP {

	// *********************************************************************
	//	Constants
	// *********************************************************************
	final int defaultDSPort = 524;

	// *********************************************************************
	//	Instance Variables
	// *********************************************************************
	String	ippUri;
	IPPUri	uri;
	IPPHttp	httpRef;
	private String		username;
	private String		password;
	private String		tree;
	String objectName;
	String treeName; 
	String objectPassword;
	String directoryServerName;
	String[] directoryServerAlias; 
	int directoryServerPort;
	
    //*********************************************************************
    //	Constructors
    //*********************************************************************

	/**
	 * Connect to the target printer, broker, manager, or subscription server (SMTP only)
	 * 
	 * @param ippUri a valid URI descriing the target printer, broker, manager, or subscription server (SMTP only)
	 * @throws IPPException thrown by the subclass when a connection cannot be established to the target printer, broker, manager, or subscription server 
	 */
	public IPPIDS(String ippUri) throws IPPException {
		this (ippUri, null, null, null, null, new IPPClientConfig ());
	}
	
	/**
	 * Connect to the target printer, broker, manager, or subscription server (SMTP only)
	 * 
	 * @param ippUri ippUri a valid URI descriing the target printer, broker, manager, or subscription server
	 * @param objectName the name of the object (i.e. directory object) of the iPrint objects to manage
	 * @param username the name of the user to manage as
	 * @param password the user's password
	 * @param tree the user's context
	 * @throws IPPException thrown by the subclass when a connection cannot be established to the target printer, broker, manager, or subscription server
	 */
	public IPPIDS(String ippUri, String objectName, String username, String password, String tree) throws IPPException {
		this (ippUri, objectName, username, password, tree, new IPPClientConfig ());
	}
	
	/**
	 * Connect to the target printer, broker, manager, or subscription server (SMTP only)
	 * 
	 * @param ippUri ippUri a valid URI descriing the target printer, broker, manager, or subscription server
	 * @param objectName the name of the object (i.e. directory object) of the iPrint objects to manage
	 * @param username the name of the user to manage as
	 * @param password the user's password
	 * @param tree the user's context
	 * @param config used to set the configuration parameters for the connection (i.e. timeouts, maxium retries, etc.)
	 * @throws IPPException thrown by the subclass when a connection cannot be established to the target printer, broker, manager, or subscription server
	 */
	public IPPIDS(String ippUri, String objectName, String username, String password, String tree, IPPClientConfig config) throws IPPException {
		this.ippUri  = ippUri;
		this.uri = new IPPUri(ippUri);
		this.httpRef = new IPPHttp(this.uri, username, password, tree, config);
		// initialize IDS variables
		this.objectName  = objectName;
		this.username  = username;
		this.password  = password;
		this.tree  = tree;   // i.e. Novell context
	}
	
    // **************************************************************************
    //	IDS methods
    // **************************************************************************
	/**
	 * This method returns all of the attribute values for this particular object (printer, broker, manager, subscription server)
	 * 
	 * @param requestedAttributes the list of attributes you are requesting
	 * @return the object attribute group, or null if none was returned
	 * @throws IPPException
	 */
	public IPPAttributeGroup listObjectAttributes (String[] requestedAttributes) throws IPPException {
		IPPAttributeGroup	r = null;
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_NOVELL_LIST_IDS_ATTRS ========");
		// 256 is the IPP version field 0x0100 (version 1.0); the 1.1 value 257 is used by the
		// operations below this one. The operation code follows it as the next short.
		request.addShort ((short)256);
		request.addShort((short)16414);
		// The transaction id lets the reply be matched to this request. It comes from the base
		// class, so every request built here draws a new id.
		request.addInt (getTransactionId());
		// Byte 1 opens the operation-attributes group. Charset and natural language must come
		// first and in this order, as IPP requires.
		request.addByte((byte)1);
		// Tags follow IPP value syntaxes: 71 charset, 72 naturalLanguage, 69 uri, 66 name, 68
		// keyword, 65 text and 33 integer.
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		// The user name is sent only when one was given to the constructor. The one-argument
		// constructor passes null, so its requests carry no user.
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		// The "this" context asks for the attributes of the object named by ids-uri itself, not of
		// the objects it contains.
		request.addStringAttribute((byte)68, "context", "this");
		// add all of the requested attributes
		if (requestedAttributes == null || requestedAttributes.length == 0)
			request.addStringAttribute((byte)68,  "requested-attributes", "all");
		else {
			// The first name opens the attribute and the rest are added as further values of it.
			// Adding each name as its own attribute would send several attributes with the same
			// name instead of one multi-valued attribute.
			request.addStringAttribute((byte)68,  "requested-attributes", requestedAttributes[0]);
			for (int i = 1; i < requestedAttributes.length; i++)   
				request.addAdditionalStringValue((byte)68, requestedAttributes[i]);
		}
		// Byte 3 is the end-of-attributes tag. Nothing may be added to the request after it.
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			// The exception is logged and rethrown unchanged. The disconnect further down is then
			// not reached on this path.
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.listObjectAttributes     - readAttributes FAILED");
			throw e;
		}	
		// Only the first group whose delimiter tag is 13 is returned. Later groups with the same
		// tag are ignored, and null comes back if there is none.
		for (int i = 0; i < attrSet.attrGroupPtr.size(); i++)
			if (((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).delimiterTag == 13) {
				r = (IPPAttributeGroup)attrSet.attrGroupPtr.get(i);
				break;
			}
		IPPError.printDebugString("Disconnecting");
		// The connection is closed after every call. Each public method opens its own exchange
		// through httpRef.
		this.httpRef.disconnect ();
		return r;
	}
	
	/**
	 * This method returns the list of repositories in this iPrint domain. If no repositorySubclass is specified, the repositories returned are all those in the domain
	 * Additionally, you are able to specify the attributes you want returned from the target printer, broker, manager, or subscription server
	 * 
	 * @param repositorySubclass the subclass of repositories to return (i.e. BROKER, etc.)
	 * @param requestedAttributes the list of attributes you are requesting
	 * @return array of repository objects
	 * @throws IPPException
	 */
	public ArrayList listRepositories (String repositorySubclass, String[] requestedAttributes) throws IPPException {
		ArrayList			r = new ArrayList();
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_NOVELL_LIST_OBJECT ========");
		request.addShort ((short)256);
		request.addShort((short)16414);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		// "contained-objects" lists the objects beneath ids-uri, unlike the "this" context used
		// for a single object.
		request.addStringAttribute((byte)68, "context", "contained-objects");
		// add all of the requested attributes
		if (requestedAttributes == null || requestedAttributes.length == 0)
			request.addStringAttribute((byte)68,  "requested-attributes", "all");
		else {
			request.addStringAttribute((byte)68,  "requested-attributes", requestedAttributes[0]);
			for (int i = 1; i < requestedAttributes.length; i++)   
				request.addAdditionalStringValue((byte)68, requestedAttributes[i]);
		}
		// With a null subclass no filter is sent, so repositories of every subclass are listed.
		if (repositorySubclass != null)
			request.addStringAttribute((byte)68, "repository-subclass", repositorySubclass);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.listRepositories      - readAttributes FAILED");
			throw e;
		}	
		// Every group with delimiter tag 14 becomes one entry, in the order received. The list is
		// empty, not null, when none match.
		for (int i = 0; i < attrSet.attrGroupPtr.size(); i++)
			if (((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).delimiterTag == 14)
				r.add(attrSet.attrGroupPtr.get(i));
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
		return r;
	}
	
	/**
	 * This method adds a repository to this iPrint domain.
	 * 
	 * @param repositoryName the name of the repository to add
	 * @param repositoryPath the path to the repository to add
	 * @param repositorySubclass the type of repository being added (i.e. BROKER, SMTP, NLDAP)
	 * @throws IPPException
	 */
	public void addObject (String repositoryName, String repositoryPath, String repositorySubclass) throws IPPException {
		ArrayList			r = new ArrayList();
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_ADD_OBJECT ========");
		// Version 257 is 0x0101, IPP 1.1, used by all operations from here on.
		request.addShort ((short)257);
		request.addShort((short)16413);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		// The name uses tag 66 (name) and the path uses tag 65 (text). The subclass is sent as a
		// keyword even when null is passed.
		request.addStringAttribute((byte)66, "repository-name", repositoryName);
		request.addStringAttribute((byte)65, "repository-path", repositoryPath);
		request.addStringAttribute((byte)68, "repository-subclass", repositorySubclass);
		
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back...");
		try {  // get results back
			// The reply is read only so that a failure status or a broken stream raises an
			// exception. No reply attribute is used.
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.addObject - readAttributes FAILED");
			throw e;
		}	
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}
		
	/**
	 * This method deletes a repository from this iPrint domain.
	 * 
	 * @param repositoryUri the uri to the repository to delete
	 * @throws IPPException
	 */
	public void deleteObject (String repositoryUri) throws IPPException {
		ArrayList			r = new ArrayList();
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_DELETE_OBJECT ========");
		request.addShort ((short)257);
		request.addShort((short)16415);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		// The repository is identified by its full URI, tag 69, not by a name.
		request.addStringAttribute((byte)69, "repository-uri", repositoryUri);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back...");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.deleteObject - readAttributes FAILED");
			throw e;
		}	
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}
	
	/**
	 * This method returns the tree name read by getConfig or set by setConfig.
	 */
	public String getTreeName () {
		return this.treeName;
	}	
	
	public String getObjectPassword () {
		return this.objectPassword;
	}	
	
	public String getDirectoryServerName () {
		return this.directoryServerName;
	}	
	
	public String[] getDirectoryServerAlias () {
		return this.directoryServerAlias;
	}	
	
	public int getDirectoryServerPort () {
		return this.directoryServerPort;
	}	
	
	/**
	 * This method reads the configuration of the IDS service
	 * 
	 * @param dsServerName the directory server name, sent only if not null
	 * @throws IPPException
	 */
	public void getConfig (String dsServerName) throws IPPException {
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_IDS_GET_SERVICE_CONFIG ========");
		request.addShort ((short)257);
		// getConfig, setConfig, the service start, stop and delete calls, and query all share this
		// operation code. The server tells them apart by the operation-name keyword.
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		// objectName comes from the constructor. It is sent even when the short constructor left
		// it null.
		request.addStringAttribute((byte)66,  "ds-object-name", objectName);
		request.addStringAttribute((byte)68,  "operation-name", "get-service-configuration");
		if (dsServerName != null)
			request.addStringAttribute((byte)66, "ds-server-name", dsServerName);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.getConfig - readAttributes FAILED");
			throw e;
		}	
		for (int i = 0; i < attrSet.attrGroupPtr.size(); i++)
			if(((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).delimiterTag == 1) {
				IPPAttribute attributePtr = ((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).findAttributeInGroup("tree-name");
				// Each field is overwritten only when the reply holds its attribute. Values
				// missing from the reply keep what an earlier getConfig or setConfig stored.
				if (attributePtr != null)
					this.treeName  = attributePtr.next().value.toString();
				attributePtr = ((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).findAttributeInGroup("ds-object-password");
				if (attributePtr != null)
					this.objectPassword  = attributePtr.next().value.toString();
				attributePtr = ((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).findAttributeInGroup("ds-server-name");
				if (attributePtr != null)
					this.directoryServerName  = attributePtr.next().value.toString();
				attributePtr = ((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).findAttributeInGroup("ds-server-port");
				if (attributePtr != null)
					this.directoryServerPort  = ((Integer)attributePtr.next().value).intValue();
				attributePtr = ((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).findAttributeInGroup("ds-server-name-alias");
				// The array is sized to the number of values. The first value is read before the
				// loop and the rest fill indexes 1 and up, for example three aliases fill indexes
				// 0, 1 and 2.
				if (attributePtr != null && attributePtr.size() > 0) {
					this.directoryServerAlias  = new String[attributePtr.size()];
					this.directoryServerAlias[0] = attributePtr.next().value.toString();
					int aliasIndex = 1;
					while (attributePtr.hasNext()) {
						this.directoryServerAlias[aliasIndex] = attributePtr.next().value.toString();
						aliasIndex++;
					}
				}
			}
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}
	
	/**
	 * This method sets the configuration of the IDS service
	 * 
	 * @param dsServerName the directory server name sent to the service
	 * @param treeName the name of tree to set
	 * @param objectName the name of the directory object
	 * @param ldapPwd the password for the directory object
	 * @param directoryServerName the directory server name stored locally
	 * @param directoryServerPort the directory server port; a negative value sends the default port
	 * @throws IPPException
	 */
	public void setConfig (String dsServerName, String treeName, String objectName, String ldapPwd, String directoryServerName, int directoryServerPort) throws IPPException {
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_IDS_SET_SERVICE_CONFIG ========");
		request.addShort ((short)257);
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		request.addStringAttribute((byte)66,  "ds-object-name", objectName);
		request.addStringAttribute((byte)68,  "operation-name", "set-service-configuration");
		request.addStringAttribute((byte)66, "ds-server-name" , dsServerName);
		// A negative port sends 524 in its place. For example, -1 sends 524 and 389 sends 389.
		request.addIntegerAttribute((byte)33, "ds-server-port", new Integer(directoryServerPort < 0 ? defaultDSPort : directoryServerPort ));
		request.addStringAttribute((byte)66, "tree-name", treeName);
		// The object password travels as a text attribute (tag 65) within the request.
		request.addStringAttribute((byte)65, "ds-object-password", ldapPwd);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.readConfig - readAttributes FAILED");
			throw e;
		}	
		// The local fields are updated only after the reply was read without an exception, so a
		// failed call leaves the earlier values.
		this.treeName = treeName;
		this.objectPassword = ldapPwd;
		this.directoryServerName = directoryServerName;
		// The field keeps the argument as passed, so a negative argument is stored negative even
		// though 524 was sent.
		this.directoryServerPort = directoryServerPort;
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}	
	
	/**
	 * This method shutsdown the service
	 * 
	 * @param dsServerName the directory server name, sent only if not null
	 * @throws IPPException
	 */
	public void shutdownService (String dsServerName) throws IPPException {
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_IDS_SHUTDOWN-SERVICE ========");
		request.addShort ((short)257);
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);

		request.addStringAttribute((byte)66,  "ds-object-name", objectName);
		request.addStringAttribute((byte)68,  "operation-name", "shutdown-service");
		// With no server name the attribute is left out entirely rather than sent empty.
		if (dsServerName != null)
			request.addStringAttribute((byte)66, "ds-server-name", dsServerName);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.shutdownService - readAttributes FAILED");
			throw e;
		}	
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}	
	
	/**
	 * This method starts up the service
	 * 
	 * @param dsServerName the directory server name, sent only if not null
	 * @throws IPPException
	 */
	public void startupService (String dsServerName) throws IPPException {
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_IDS_STARTUP-SERVICE ========");
		request.addShort ((short)257);
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		request.addStringAttribute((byte)66,  "ds-object-name", objectName);
		request.addStringAttribute((byte)68,  "operation-name", "startup-service");
		if (dsServerName != null)
			request.addStringAttribute((byte)66, "ds-server-name", dsServerName);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.startupService  - readAttributes FAILED");
			throw e;
		}	
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}	

	/**
	 * This method delete the service
	 * 
	 * @throws IPPException
	 */
	public void deleteService () throws IPPException {
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_IDS_DELETE_SERVICE ========");
		request.addShort ((short)257);
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		// Here operation-name precedes ds-object-name, and ds-object-name is sent as a keyword
		// (68) rather than a name (66) as in getConfig.
		request.addStringAttribute((byte)68,  "operation-name", "delete-service");
		request.addStringAttribute((byte)68,  "ds-object-name", objectName);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.deleteService   - readAttributes FAILED");
			throw e;
		}	
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}	
	
	/**
	 * This method deletes the service database
	 * 
	 * @throws IPPException
	 */
	public void deleteServiceDatabase () throws IPPException {
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_DELETE_IDS_DATABASE ========");
		request.addShort ((short)257);
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		request.addStringAttribute((byte)68,  "ds-object-name", objectName);
		request.addStringAttribute((byte)68,  "operation-name", "delete-service-database");
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.deleteServiceDatabase    - readAttributes FAILED");
			throw e;
		}	
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
	}	
	
	/**
	 * This method queries the service
	 * 
	 * @return the first status code returned by the service, or 0 if none
	 * @throws IPPException
	 */
	public int query () throws IPPException {
		ArrayList			r = new ArrayList();
		IPPAttributeSet		attrSet	= new IPPAttributeSet();
		IPPRequest			request	= new IPPRequest ();

		IPPError.printDebugString("======== OPERATION_QUERY_SERVICE ========");
		request.addShort ((short)257);
		request.addShort((short)16412);
		request.addInt (getTransactionId());
		request.addByte((byte)1);
		request.addStringAttribute((byte)71, "attributes-charset", "utf-8");
		request.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
		request.addStringAttribute((byte)69, "ids-uri", ippUri);
		// query sends operation-name before requesting-user-name, unlike the other service
		// operations.
		request.addStringAttribute((byte)68, "operation-name", "query-service");
		if (this.username != null)
			request.addStringAttribute((byte)66, "requesting-user-name", username);
		request.addByte((byte)3);
		httpRef.sendSimpleRequest (request);
		IPPError.printDebugString("Ready to get results back... ");
		try {  // get results back
			attrSet.readAttributes (httpRef);
		} catch (IPPException e) {
			IPPError.printDebugString("IPPIDS.setObjectAttributes     - readAttributes FAILED");
			throw e;
		}	
		// Every group is searched. The first non-null status-code value found ends the search.
		for (int i = 0; i < attrSet.attrGroupPtr.size(); i++) {
		IPPAttribute attributePtr = null;
		if (null != (attributePtr = ((IPPAttributeGroup)attrSet.attrGroupPtr.get(i)).findAttributeInGroup("status-code")))
			while (attributePtr.hasNext()) {
				IPPValue attrv = attributePtr.next();
				if (attrv.value != null) {
					// The connection is closed before the early return, since the disconnect after
					// the loop would otherwise be skipped.
					IPPError.printDebugString("Disconnecting");
					this.httpRef.disconnect ();
					// The value is expected to be an Integer. Another type raises a
					// ClassCastException with the connection already closed.
					return  ((Integer)attrv.value).intValue();
				}
			}
		}
		IPPError.printDebugString("Disconnecting");
		this.httpRef.disconnect ();
		// 0 means no group held a non-null status-code value.
		return 0;
	}
	
}
