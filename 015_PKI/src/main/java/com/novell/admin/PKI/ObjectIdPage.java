/*
 * Shows read-only identification details for the primary directory object of a property book. On
 * the first show, the authentication broker supplies the tree, namespace, authenticated user and
 * tree root. readData then loads the object's unrooted name, class and host server, plus a key
 * pair name for key material objects, and setHTTData copies these into request properties. The
 * fields cache all of this behind m_haveData, so later shows skip the directory reads. apply and
 * save do nothing.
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
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Properties;

public class ObjectIdPage extends DirPropertyBookPage {

	private AuthenticationBroker m_broker = null;
	private NDSNamespace m_ndsNamespace;
	private String m_treeName;
	private ObjectEntry m_rootOE;
	private ObjectEntry m_userOE;
	private NSObject m_nsObject;
	private boolean m_haveData = false;
	private boolean m_isKMO;
	private String m_className = "";
	private String m_objectDN = "";
	private String m_hostServerDN = "";
	private String m_keyPairName = "";

    public void apply(TaskContext taskContext,
                              Properties requestProperties)
                 throws PageException {
    }

    public String getHelpFilename() {
    	// This relies on m_nsObject, which is only assigned inside show.
    	if (DirUtils.isOfType(m_nsObject.getObjectEntry().getObjectType(), "NDSPKI:Key Material", true))
    		return "PKI/cs_scert_general.html";
    	else
    		return "PKI/cs_orgca_general.html";
    }

    public void save(TaskContext taskContext,
    		Properties requestProperties)
    throws PageException {
    }

	public void show(TaskContext taskContext, Properties requestProperties) throws PageException {

		String error = null;

		try {
			if (!m_haveData) {
				m_nsObject = getDirPropertyBook().getPrimaryTarget();
				
				// The broker lookup runs once per page instance. m_rootOE is kept so readData can
				// resolve the host server DN relative to the tree root.
				if (m_broker == null) {
					m_broker = taskContext.getAuthenticationBroker();
					ObjectEntry treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
					if (treeOE == null) {
						PKIException e = PKIException.newException("ERR_CANT_GET_NAMESPACE", taskContext);
						throw e;
					}
					m_treeName = treeOE.getName();
					m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();
					m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
					if (m_userOE == null) {
						PKIException e = PKIException.newException("ERR_CANT_GET_USER_OE", taskContext);
						throw e;
					}
					
					m_rootOE = m_userOE.getRoot();
				}
				
				readData(m_nsObject);
				
			}

			setHTTData(requestProperties, taskContext);

		} catch (Exception e) {
			error = e.toString();
			// The return still runs the finally block, which turns the saved text into a
			// PageException with a localized header and a formatted detail.
			return;
		} finally {
			if (MiscUtil.hasString(error)) {
				Object[] args = {error, null};
				String header = StringUtil.getString("ERR_HEADER_OBJECTID_PAGE", taskContext);
				String detail = StringUtil.getFormattedString("ERR_GENERIC_DETAILS", args, taskContext);
				throw new PageException(header, detail);
			}
		}
	}



	private void readData( NSObject nsObj ) throws SPIException {
		NDSObjectAttribute hostServerAttrib = null;

		ObjectEntry objectOE = nsObj.getObjectEntry();

		m_objectDN = ((NDSNamespace)objectOE.getObjectType().getNamespace()).getUnrootedName(objectOE);
		m_className = objectOE.getObjectType().getName();
		m_isKMO = DirUtils.isOfType(objectOE.getObjectType(), "NDSPKI:Key Material", true);
		hostServerAttrib = (NDSObjectAttribute)nsObj.getAttribute("Host Server");
		if (hostServerAttrib != null) {
			Enumeration enumComponents = hostServerAttrib.getValueComponents();
			if (enumComponents.hasMoreElements()) {
				ValueComponent valueComp = (ValueComponent) enumComponents.nextElement();
				m_hostServerDN = valueComp.toString();
			}           }

		if (m_isKMO) {
			// if this is a kmo, we need to figure out what keypair name to display
			String name = objectOE.getName();
			// If no Host Server value was read, m_hostServerDN is empty and getOEFromDN returns
			// null, so the key pair name stays empty.
			ObjectEntry serverOE = MiscUtil.getOEFromDN(m_ndsNamespace, m_rootOE, m_hostServerDN);
			String serverName;
			if ( null == serverOE ) {
				// server could not be found
				serverName = "";
				m_keyPairName = "";
			} else {

				serverName = serverOE.getName();
				String suffix = " - " + serverName;
				// The key pair name is whatever comes before the first " - serverName". For
				// example, "SSL Cert - WEB1" with server WEB1 gives "SSL Cert". If the suffix is
				// absent, the name is left empty.
				int stripFromIndex = name.indexOf(suffix);
				if (stripFromIndex < 0)
					m_keyPairName = "";
				else
					m_keyPairName = name.substring(0, stripFromIndex);
			}
		}

		m_haveData = true;
	}



	private void setHTTData(Properties requestProperties, TaskContext taskContext) {

		if (!m_haveData) {
			D.log("!!!!!! In setHTTData() and m_haveData is false!!!!!");
			return;
		}

		requestProperties.put("PKI.Object.DN", m_objectDN);
		requestProperties.put("PKI.Class.Name", m_className);

		// Key material objects publish the host server under a certificate-specific key; other
		// objects use PKI.Host.Server.DN.
		if (m_isKMO) {
			requestProperties.put("PKI.Certificate.Server.DN", m_hostServerDN);
			requestProperties.put("PKI.KeyPair.Name", m_keyPairName);
			// This identity test is true when m_hostServerDN is still the "" literal it was
			// initialized with, which happens when no Host Server value was read.
			if ("" == m_hostServerDN) {
				requestProperties.put("PKI.Certificate.AdditionalInfo", 
					StringUtil.getString("HOST_SERVER_ATTRIBUTE_ERROR_MSG", taskContext));
			}

		} else {
			requestProperties.put("PKI.Host.Server.DN", m_hostServerDN);
		}

	}

}
