/*
 * Stores the HTTP protocol settings in the registry under "Appliance\Network Protocols\<protocol
 * name>": enabled flag, addresses, port, WebDav, secure and MIME types. It also connects those
 * settings to generated configuration files through ApplianceTransactionExecuter. The constructor
 * registers tag handlers, text file scanners, tag links and a DNS listener, and inserts any
 * missing tags. When a scanner queries a tag, HTTPTagHandler answers from this object's current
 * state. persist writes the registry and triggers the virtual host and portal servlet tags so they
 * are queried again.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressSearchList;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_HTTP;
import com.valrotec.client.Protocol_HTTP_MIMEType_Client;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

public class ProtocolConfig_HTTP extends Protocol_HTTP implements BaseServerConstants {
	public static final String HTTP_SETTINGS_PORT = "Port";
	public static final String HTTP_SETTINGS_WEBDAV = "WebDav";
	public static final String HTTP_SETTINGS_SECURE = "Secure";
	public static final String HTTP_SETTINGS_MIMETYPES = "MIMETypes";
	public static final String TAG_HTTP_VIRTUAL_HOST = "TagHTTP_VirtualHost";
	public static final String PROTOCOL_HTTP_COMMAND_BASE = "protocol http ";
	
	/**
	 * All registrations happen on every construction and before restore. One HTTPTagHandler serves
	 * the virtual host, MIME list and portal servlet tags.
	 */
	public ProtocolConfig_HTTP(boolean perform_restore) {
		 ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
		 
		 HTTPTagHandler tag_handler = new HTTPTagHandler();
		 
		 ate.registerACMTagHandler(TAG_HTTP_VIRTUAL_HOST, tag_handler);
		 // If the virtual host tag is absent, it is inserted after
		 // "TagWebSrvrBoaApacheConf_VirtualHost" and the file is written, so later triggers of the
		 // tag have a place to fill.
		 if (!ate.verifyACMTag(TAG_HTTP_VIRTUAL_HOST)) {
			 TAPTextFileModifier tapTFM = ate.modifyACMTextFileScannerBase("TagWebSrvrBoaApacheConf");
			 tapTFM.insertLineAfterTag("TagWebSrvrBoaApacheConf_VirtualHost", TAG_HTTP_VIRTUAL_HOST, true);
			 tapTFM.write();
		 }
		 
		 ate.registerACMTextFileScanner(new TagFileManagerHTTP_MIME_TYPES("TagMIMETypes", WEBSERVER_MIMETYPE_FILE));
		 ate.registerACMTagHandler("TagMIMETypes_List", tag_handler);
		 if (!ate.verifyACMTag("TagMIMETypes_List")) {
			 TagFileManagerHTTP_MIME_TYPES.initFile();
		 }
		 
		 // Ties the virtual host tag to the "CycleApache" client, just as the portal servlet tag
		 // is tied to "CycleTomcat" below.
		 ate.registerACMTagLink(TAG_HTTP_VIRTUAL_HOST, "CycleApache");

		 ate.registerACMTextFileScanner(new TagFileManager_PORTAL_SERVLET("TagPortalServlet", "sys:/tomcat/4/webapps/nps/WEB-INF/PortalServlet.properties"));
		 ate.registerACMTagLink("TagPortalServlet", "CycleTomcat");
		 ate.registerACMTagHandler("TagPortalServlet_RenderLocation", tag_handler);
		 if (!ate.verifyACMTag("TagPortalServlet_RenderLocation")) {
			 TagFileManager_PORTAL_SERVLET.initPortalServlet(ate.modifyACMTextFileScannerBase("TagPortalServlet"));
		 }

		 ate = ApplianceTransactionExecuter.getATE();
		 // DNS events re-trigger the virtual host tag through DNSChangeEventListener.
		 ate.registerEventListener("dns", new DNSChangeEventListener());
		 
		 if (perform_restore) {
			 this.restore();
		 }
	}
	
	public Protocol_Base getConfig() {
		return new Protocol_HTTP(this);
	}
	/**
	 * Missing values default to port 80, WebDav true and secure false. Like the FTP restore, this
	 * always returns true and clears the dirty flag even after a registry error.
	 */
	public boolean restore() {
		RegistryKey regKey = null, protocols = null, addresses = null, mimetypes = null;
		try {
			// HKEY_LOCAL_MACHINE
			regKey = RegistryKey.openKey(-2147483646, 63);
			protocols = regKey.createSubkey("Appliance\\Network Protocols\\" + this.getProtocolName(), 63);

			this.setEnabled(TAPValue.getboolean(protocols.getStringValue("Enabled"), false));
			
			addresses = protocols.createSubkey("Addresses", 63);
			Vector<String> vAddresses = new Vector<String>();
			Enumeration<String> enumNames = addresses.enumValueNames();
			while (enumNames.hasMoreElements()) {
				vAddresses.addElement(enumNames.nextElement());
			}
			this.setAllAddresses(vAddresses);
			
			this.m_iPort = protocols.getIntValue(HTTP_SETTINGS_PORT);
			if (-1 == this.m_iPort) {
				this.m_iPort = 80;
			}
			
			this.m_bWebDav = TAPValue.getboolean(protocols.getStringValue(HTTP_SETTINGS_WEBDAV), true);
			// A stored false is overridden, so m_bWebDav is true after restore whatever the
			// registry holds.
			if (!this.m_bWebDav) {
				this.m_bWebDav = true;
			}

			this.m_bSecure = TAPValue.getboolean(protocols.getStringValue(HTTP_SETTINGS_SECURE), false);
			
			// Each value name in the MIMETypes subkey is a MIME type and its data is the extension
			// string. If none load, the full list is merged in; the minimum list is merged in
			// every time, e.g. an empty subkey yields the full list plus any minimum types not in
			// it.
			this.clearMIMETypes();
			mimetypes = protocols.createSubkey(HTTP_SETTINGS_MIMETYPES, 63);
			Enumeration enum_mimetypes = mimetypes.enumValueNames();
			while (enum_mimetypes.hasMoreElements()) {
				String sMIMEType = (String) enum_mimetypes.nextElement();
				String sExtensions = mimetypes.getStringValue(sMIMEType);
				this.addMIMEType(sMIMEType);
				this.setMIMETypeExtensions(sMIMEType, sExtensions);
			}
			if (0 >= this.getMIMETypeCount()) {
				this.mergeMIMETypes(TagFileManagerHTTP_MIME_TYPES.getFullMimeTypeList());
			}
			this.mergeMIMETypes(TagFileManagerHTTP_MIME_TYPES.getMinimumMimeTypeList());
		} catch (RegistryException re) {
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
		} finally {
			if (null != mimetypes) {
				mimetypes.close();
				mimetypes = null;
			}
			if (null != addresses) {
				addresses.close();
				addresses = null;
			}
			if (null != protocols) {
				protocols.close();
				protocols = null;
			}
			if (null != regKey) {
				regKey.close();
				regKey = null;
			}
		}
		
		this.clearDirty();
		
		return true;
	}
	/**
	 * Returns true whenever the object was dirty, even if the registry write then failed, because
	 * bReturn is set before the try and the catch does not reset it.
	 */
	public boolean persist() {
		boolean bReturn = false;
		
		if (this.isDirty()) {
			bReturn = true;
			
			// Repeats restore's MIME merges so the stored list always includes the minimum types.
			if (0 >= this.getMIMETypeCount()) {
				this.mergeMIMETypes(TagFileManagerHTTP_MIME_TYPES.getFullMimeTypeList());
			}
			this.mergeMIMETypes(TagFileManagerHTTP_MIME_TYPES.getMinimumMimeTypeList());
	
			RegistryKey regKey = null, protocols = null, addresses = null, mimetypes = null;
			try {
				// HKEY_LOCAL_MACHINE
				regKey = RegistryKey.openKey(-2147483646, 63);
				protocols = regKey.createSubkey("Appliance\\Network Protocols\\" + this.getProtocolName(), 63);
				
				protocols.setStringValue("Enabled", TAPValue.getString(new Boolean(this.getEnabled())));
				
				protocols.deleteSubkey("Addresses");
				addresses = protocols.createSubkey("Addresses", 63);
				
				Enumeration enumAddresses = this.getAddresses();
				while (enumAddresses.hasMoreElements()) {
					String sAddress = (String) enumAddresses.nextElement();
					addresses.setStringValue(sAddress, sAddress);
				}
				
				protocols.setIntValue(HTTP_SETTINGS_PORT, this.m_iPort);
				protocols.setStringValue(HTTP_SETTINGS_WEBDAV, TAPValue.getString(this.m_bWebDav));
				protocols.setStringValue(HTTP_SETTINGS_SECURE, TAPValue.getString(this.m_bSecure));
				
				// The MIMETypes subkey is deleted first, so only the types held in memory are
				// stored and come back on the next restore.
				protocols.deleteSubkey(HTTP_SETTINGS_MIMETYPES);
				mimetypes = protocols.createSubkey(HTTP_SETTINGS_MIMETYPES, 63);
				Enumeration enum_mimetypes = this.m_htMIMETypes.elements();
				while (enum_mimetypes.hasMoreElements()) {
					Protocol_HTTP_MIMEType_Client mimetype = (Protocol_HTTP_MIMEType_Client) enum_mimetypes.nextElement();
					// Each type is stored under getStoreName(), and restore passes that name back
					// to addMIMEType.
					mimetypes.setStringValue(mimetype.getStoreName(), mimetype.getExtensions(false));
				}
			} catch (RegistryException re) {
				DEBUG.snoop(re);
				DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
			} finally {
				if (null != mimetypes) {
					mimetypes.close();
					mimetypes = null;
				}
				if (null != addresses) {
					addresses.close();
					addresses = null;
				}
				if (null != protocols) {
					protocols.close();
					protocols = null;
				}
				if (null != regKey) {
					regKey.close();
					regKey = null;
				}
			}

				// Triggers only when flag 1 is set, when flag 2 is set or the protocol is enabled,
				// and when flag 4 is set or there is at least one address. For example, flag 1
				// set, flag 2 clear and disabled means no trigger.
				if (this.testFlags(1)
					&& 
					(this.testFlags(2)
					 ||
					 this.getEnabled()
					 )
					&&
					(this.testFlags(4)
					 ||
					 0 != this.getAddressCount()
					 )
					) {
					ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
					ate.triggerACMClient(TAG_HTTP_VIRTUAL_HOST);
					ate.triggerACMClient("TagPortalServlet_RenderLocation");
				}

			// Cleared even after a registry error, so a failed write is not retried by a later
			// persist.
			this.clearDirty();
		}
		
		return bReturn;
	}
	
	/**
	 * Other event IDs are ignored; "dns" re-triggers the virtual host tag, as persist does.
	 */
	class DNSChangeEventListener extends TAPEventListenerBase {
		DNSChangeEventListener() {
			super();
		}
		
		public void eventCustom(String sEventID, String sEventSubject, TAPNamedValue[] values, int iCount, Context context) {
			if (sEventID.equals("dns")) {
				ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
				ate.triggerACMClient(TAG_HTTP_VIRTUAL_HOST);
			}
		}
	}
	
	/**
	 * Dispatches first on the scanner's type and then on the tag name, ignoring case; any other
	 * combination does nothing.
	 */
	class HTTPTagHandler extends TAPTagHandlerBase {
		public void queryTagValue(String sName, TAPTextFileScanner tapTFScan) {
			
			if (tapTFScan instanceof TagFileManagerHTTP_MIME_TYPES) {
				if (sName.equalsIgnoreCase("TagMIMETypes_List")) {
					TagFileManagerHTTP_MIME_TYPES mimetypes = (TagFileManagerHTTP_MIME_TYPES) tapTFScan;
					
					Enumeration enum_mimes = ProtocolConfig_HTTP.this.getMIMETypeEnumeration();
					while (enum_mimes.hasMoreElements()) {
						Protocol_HTTP_MIMEType_Client mime = (Protocol_HTTP_MIMEType_Client) enum_mimes.nextElement();
						// Each MIME type is passed with its name, its extension string and the
						// result of getFlags(8).
						mimetypes.addMimeType(mime.getName(), mime.getExtensions(false), mime.getFlags(8));
					}
				}
			}
			else if (tapTFScan instanceof TagFileManager_PORTAL_SERVLET) {
				if (sName.equalsIgnoreCase("TagPortalServlet_RenderLocation")) {
					TagFileManager_PORTAL_SERVLET servlet = (TagFileManager_PORTAL_SERVLET) tapTFScan;
					// The portal servlet renders on the HTTP port.
					servlet.setRenderPort(ProtocolConfig_HTTP.this.getPort());
				}
			}
			else if (tapTFScan instanceof TagFileManagerWebServer_BOA_APACHE_CONF) {
				TagFileManagerWebServer_BOA_APACHE_CONF httpconfig = (TagFileManagerWebServer_BOA_APACHE_CONF) tapTFScan;
				
				if (sName.equalsIgnoreCase(TAG_HTTP_VIRTUAL_HOST)) {
					// WebDav is only ever switched on here, never off.
					if (ProtocolConfig_HTTP.this.m_bWebDav) {
						httpconfig.setWebDav();
					}
	
					Vector<String> vtGoodylist = new Vector<String>();
					// The "nodelists" result must be an IPAddressSearchList. Each configured
					// address goes through verifyAndAddAddress, which collects accepted ones in
					// vtGoodylist.
					TAPReturnValue returns[] = ApplianceTransactionExecuter.getATE().invoke("get", "nodelists");
					Object objValue = ((TAPValue) returns[0]).getValue();
					if (null != objValue && objValue instanceof IPAddressSearchList) {
						IPAddressSearchList nodelist = (IPAddressSearchList) objValue;
					
						Enumeration finallist = ProtocolConfig_HTTP.this.getAddresses();
						while (finallist.hasMoreElements()) {
							nodelist.verifyAndAddAddress((String) finallist.nextElement(), vtGoodylist);
						}
						
						finallist = vtGoodylist.elements();
						// When no address is accepted, setHTTPAddressList is not called, so the
						// file keeps its current address list.
						if (finallist.hasMoreElements()) {
							httpconfig.setHTTPAddressList(finallist, ProtocolConfig_HTTP.this.getPort());
						}
					}
					else {
						DEBUG.snoop("Query for node list failed: " + ((TAPValue) returns[0]).getStringValue());
					}
				}
			}
		}
	}
}
