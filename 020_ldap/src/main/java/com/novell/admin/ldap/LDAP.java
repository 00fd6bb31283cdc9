/*
 * Static helpers that act on LDAP group and LDAP server directory objects through the NDS
 * namespace. timeStampLdapServers rewrites each group member's version attribute with its own
 * current value and pushes the object back. The two notifyNldapServerToRefresh overloads send an
 * NCP request to the host server of one LDAP server, or of every server in a group; the object
 * overload reports failures through ErrorInfo rather than throwing. getAvailableCertificates finds
 * the SAS service whose host server matches the LDAP server's host and pulls certificate names out
 * of its key material DNs. Attribute and class names come from templates.LDAPResources as
 * localized strings for the given TaskContext.
 */
package com.novell.admin.ldap;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Vector;

class LDAP {

	/**
	 * Rewrites the version attribute of every LDAP server in the specified LDAP group.
	 * @param nsobj the LDAP group.
	 */
	public static void timeStampLdapServers (NSObject nsobj, TaskContext context) {
		ValueComponent vc;
		Enumeration en;

		// A null group, or a group without a server list attribute, means there is nothing to
		// update.
		if (nsobj == null)
			return;

		// Get the server list
		NDSObjectAttribute oaServerList =
			(NDSObjectAttribute) nsobj.getAttribute(
				eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.SERVER_LIST", context));
		// if no attributes returned from search, skip rest
		if (oaServerList == null) {
			return;
		}
		ObjectEntry ObjEntry = nsobj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)ObjEntry.getObjectType().getNamespace();

		en = oaServerList.getValueComponents();

		while (en.hasMoreElements()) {
			vc = (ValueComponent) en.nextElement();
			// Each listed server is handled on its own; any exception is swallowed so one bad
			// entry does not stop the rest of the group.
			try {
				ObjectEntry Oi = ns.getObjectEntry(ObjEntry.getRoot(),
					vc.toString());

				AdminNamespace AdminNS = (AdminNamespace) ns;

				NSObject nsOserver = AdminNS.getDetails(Oi);
				// Servers without details, without a version attribute, without a readable value,
				// or whose write returns null are skipped and never updated.
				if (nsOserver == null) 
					continue;
				// need to update each server's "Version" attribute
				NDSObjectAttribute newVersionAttr =
					(NDSObjectAttribute) nsOserver.getAttribute(
						eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.A_VERSION", context));

				if (newVersionAttr == null)
					continue;

				// read the value in newVersionAttr
				String sVersion = null;
				sVersion = LDAPUtil.ndsReadString (newVersionAttr);

				if (sVersion == null)
					continue;


				// now write it again to the server object
				if (LDAPUtil.ndsWriteString (nsOserver,
						eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.A_VERSION", context),
						NDSSyntax.SYN_CI_STRING, sVersion) == null)
					continue;

				// then write it to the nds server
				ns.update(nsOserver);
			} catch (SnapinVetoException e) {
			} catch (com.novell.admin.common.exceptions.SPIException e1) {
			} catch (Exception e2) {
			}
		}
	}

	public static boolean notifyNldapServerToRefresh (NDSNamespace ns, ObjectEntry objEntry) throws Throwable {

		try {
			// The request carries an empty payload; any return without an exception counts as
			// success, and every failure propagates to the caller.
			final int kMAGIC_OPCODE = 200;
			byte[] b = new byte[0];

			ns.getNCPExtension ("NLDAP", objEntry).sendNCPRequest (b, kMAGIC_OPCODE);
				// if it doesn't throw, assume it worked
		} catch (Throwable e) {
			throw (e);
		}

		return true;
	}

	public static boolean notifyNldapServerToRefresh (NSObject nsobj, TaskContext context, ErrorInfo err) {

		String sClass;

		if (nsobj == null) {
			err.setError ("LDAP.ErrTitle.Restart",
				"LDAP.ErrMsg.ObjectNotFound");
			return false;
		}

		// The object's class name selects the branch: LDAP server, LDAP group, or an error for any
		// other type.
		sClass = nsobj.getObjectEntry ().getObjectType ().getName ();

		NDSNamespace ns = (NDSNamespace) nsobj.getObjectEntry ().getObjectType ().getNamespace ();

		// If an LDAP Server object, use the Host Server field to find the ncp server to work with
		// If a group object, iterate through the ldap servers and for each one, get the host server
		// field to find the ncp server to work with

		if (sClass.equalsIgnoreCase(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Class.LDAP_SERVER", context))) {
			try {
				// The host server attribute names the NCP server to contact; it is resolved to an
				// entry under the same root as the LDAP server.
				String sHostServer = LDAPUtil.ndsReadString (nsobj, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.HOST_SERVER", context));

				if (null == sHostServer) {
					err.setError ("LDAP.ErrTitle.Restart", "LDAP.ErrMsg.NoHostServerForRestart");
					return false;
				}

				return LDAP.notifyNldapServerToRefresh (ns, ns.getObjectEntry (
							nsobj.getObjectEntry ().getRoot (), sHostServer));
			} catch (com.novell.admin.common.exceptions.SPIException e) {
				String sEx = e.getLocalizedMessage();

				err.setError ("LDAP.ErrTitle.Restart",
					"LDAP.ErrMsg.Exception", new String[] { sEx });
				return false;
			} catch (Throwable e) {
				String sEx = e.toString ();
				err.setError ("LDAP.ErrTitle.Restart","LDAP.ErrMsg.Exception", new String[] { sEx });
				return false;
			}
		} else if (sClass.equalsIgnoreCase(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Class.LDAP_GROUP", context))) {
			// In the group branch every member server is resolved, and each value of its host
			// server attribute is notified.
			NDSObjectAttribute oa =
				(NDSObjectAttribute) nsobj.getAttribute (
					eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Group.SERVER_LIST", context));

			if (oa == null) {
				err.setError ("LDAP.ErrTitle.Restart","LDAP.ErrMsg.ObjectNotFound");
				return false;
			}

			ValueComponent nvc;
			ObjectEntry ObjEntry;
			Enumeration en;

			ObjEntry = nsobj.getObjectEntry ();

			en = oa.getValueComponents ();
			while (en.hasMoreElements ()) {
				nvc = (ValueComponent) en.nextElement ();

				// A member that cannot be resolved is skipped, but a namespace error or a failed
				// notification for any host stops the loop and returns false, so later members are
				// not notified.
				try {
					ObjectEntry oiLdapServer =
						ns.getObjectEntry (ObjEntry.getRoot (), nvc.toString ());

					String sHostServer =
						eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.HOST_SERVER", context);
					try {
						ObjectAttribute oa1 = ns.getAttribute (oiLdapServer, sHostServer);
						if (oa1 != null) {
							Enumeration en1;
							ValueComponent nvc1;
							en1 = oa1.getValueComponents ();
							while (en1.hasMoreElements ()) {
								nvc1 = (ValueComponent) en1.nextElement ();

								LDAP.notifyNldapServerToRefresh (ns, ns.getObjectEntry (nsobj.getObjectEntry ().getRoot (), nvc1.toString ()));
							}
						} // if (oa1 != null) {
					} catch (NamespaceException ee) {
						String sEx = ee.toString ();
						err.setError ("LDAP.ErrTitle.Restart", "LDAP.ErrMsg.Exception", new String[] { sEx });
						return false;
					} catch (Throwable ttt) {
						String sEx = ttt.toString ();
						err.setError (
						"LDAP.ErrTitle.Restart",
							"LDAP.ErrMsg.Exception", new String[] { sEx });
						return false;
					}
				} catch (com.novell.admin.common.exceptions.SPIException ex) {
					// skip servers that can't be resolved
				}
			} // while
			// True even when members were skipped or had no host server attribute.
			return true;
		} else {
			// Sets an error and falls through to return false.
			err.setError (
				"LDAP.ErrTitle.Restart",
				"LDAP.ErrMsg.InvalidObjectType");
		}
		return false;
	}

	/**
	 * Collects the certificate names offered by the catalog service of the LDAP server's host server.
	 * @param nsobj the LDAP server.
	 * @return Vector of CA Names returned.
	 */
	public static Vector getAvailableCertificates(NSObject nsobj, TaskContext context) throws com.novell.admin.common.exceptions.SPIException, Exception {


		NDSObjectAttribute szCA = null;

		try {

			ObjectEntry objEntry;
			NSObject nsCatalogObj = null;
			Vector V = new Vector();
			// Reads the LDAP server's host server name; it must name a valid NCP server object
			// before any catalog search is attempted.
			String hHostServer = LDAPUtil.ndsReadString(nsobj, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Server.HOST_SERVER", context));


			// If there is no hostserver (or hostserver is bogus), don't try to get CA list.
			if (hHostServer == null || hHostServer.length() <= 0 ||
					!LDAPUtil.validObject(nsobj, hHostServer, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Class.NCP_SERVER", context))) {
				// The localized message is the only detail the caller receives about the missing
				// host.
				throw new Exception(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAP.ErrMsg.NoHost", context));
			}


		NDSNamespace nsns = (NDSNamespace)nsobj.getObjectEntry().getObjectType().getNamespace();
		ObjectEntry oi = nsobj.getObjectEntry();

			try {
				// Get the catalog if found.
				int i = hHostServer.indexOf('.');
				if (i != -1) {
					ObjectEntry oiTree = nsns.getObjectEntry(oi.getRoot(), hHostServer.substring(i+1, hHostServer.length()));
					// filter for services only
					FilterResultModifier.FilterItemGroup serviceFIG = new FilterResultModifier.FilterItemGroup();
					FilterResultModifier.Filter newfilter = new FilterResultModifier.Filter();
					serviceFIG.addFilterItem("Object Class",
											 FilterResultModifier.EQUAL,
											 "SAS:Service",
											 null);
					newfilter.addFilterItemGroupPair(serviceFIG, null);

					FilterResultModifier RM = new FilterResultModifier("", newfilter, false);
					ObjectEntryEnumeration oeEnum = nsns.getChildren(oiTree, RM);

					// The search stops at the first SAS service whose catalog host server matches
					// the LDAP host server, ignoring case.
					while (oeEnum.hasMoreElements()) {
						objEntry = (ObjectEntry) oeEnum.nextElement();

						AdminNamespace AdminNam = (AdminNamespace) nsns ;

						NSObject nsService = AdminNam.getDetails(objEntry);
						nsCatalogObj = nsService;
						String hostServer = LDAPUtil.ndsReadString(nsService, eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.Catalog.HOST_SERVER", context));

						if (hostServer != null && hostServer.equalsIgnoreCase(hHostServer)) {
							break;
						}
					}
				}
			} catch (com.novell.admin.common.exceptions.SPIException e) {
				throw(e);
			}


			if (nsCatalogObj !=null) {
				szCA = (NDSObjectAttribute) nsCatalogObj.getAttribute("NDSPKI:Key Material DN");
				if (szCA != null) {
					Enumeration en;
					StringValue sv;
					en = szCA.getValueComponents();
					while (en.hasMoreElements()) {
						sv = (StringValue) en.nextElement();
						String sCA = sv.getValue();
						// Keeps the text before " - " + host; e.g. host "S.O" and value "CERT -
						// S.O" give index 7 and the name "CERT". Values where the host is missing
						// or starts before index 3 are skipped.
						int bracketIndex = sCA.lastIndexOf(hHostServer);
						if (bracketIndex >= 3) {
							V.addElement(sCA.substring(0, bracketIndex - 3));
						}
					}
				}
			}
			return V;
		} catch (Exception e) {
			throw (e);
		}
	}

}
