package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCReferral;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace {
	private Shell shell;
	private static Exception initException;
	// Tree Name Cache
	private Hashtable treeCache = new Hashtable();
	private Hashtable contextCache = new Hashtable();
	private boolean checkForSecureNCP = false;
	private Hashtable blockedCache = new Hashtable();
	private Hashtable pseudoCache = new Hashtable();
	private Hashtable pseudoReverseCache = new Hashtable();
	private String currentTree = null;

	static class ContextAddressInfo {
		boolean isIpAddress = false;
		String addressId = "";
		int ipPort = 0;

		public ContextAddressInfo() {
		}
	}

	static class ServerAndIpInfo {
		String ipAddress = null;
		int ipPort = 0;
		SPIException ipSPIExcept = null;

		String serverDN = null;

		SPIException dnSPIExcept = null;

		public ServerAndIpInfo() {
		}
	}

	private static final String DELIMITERS;

	private static int MAX_ITEMS_FOR_ENUMERATION;

	/*****
	 * An exception factory which knows about messages from JClient.
	 *****/
	private UniqueSPIException uniqueSPIException = new UniqueSPIException(
			"com.novell.admin.common.exceptions.NSIClientResourceBundle");

	/*****
	 * An exception factory which produces exceptions for Java exceptions.
	 *****/
	private SimpleSPIException nsSpiException = new SimpleSPIException(
			"com.novell.admin.ns.NSResourceBundle");

	private boolean specialModeExists = false;
	private int accessConfidenceUseCount = 0;
	private boolean disableDereferenceMode = false;

	/**
	 * Returns null instead of throwing when the library failed to initialize or the lookup fails;
	 * the reason is only logged.
	 */
	public static String getTreeNameFromID(String treeAddressID) {

		if (initException != null) {
			Debug.out("Unable to determine treename for " + treeAddressID + " ("
					+ initException.toString() + ")", 1);
			return null;
		}
		String treeName = null;

		try {
			treeName = internalGetTreeNameFromID(treeAddressID);
		} catch (Exception jce) {
			Debug.out("Unable to determine treename for " + treeAddressID + " (" + jce.toString()
					+ ")", 1);
			return null;
		}
		return treeName;
	}

	private static String internalGetTreeNameFromID(String treeAddressID) throws Exception {
		if (initException != null) {
			throw initException;
		}
		String compatTreeName = null;
		String newTreeName = null;
		JCContext ctx = null;

		try {
			ctx = new JCContext();
			ServerAndIpInfo saiInfo = new ServerAndIpInfo();
			// An ID that parses as an IP address connects directly; anything else is treated as a
			// tree name and resolved by name.
			if (isIPAddress(treeAddressID, saiInfo)) {
				JCNetworkAddress netAddr = new JCNetworkAddress(9,
						saiInfo.ipAddress, saiInfo.ipPort);
				try {
					ctx.connect(0L, netAddr);
				} catch (JCException e) {
					// Error -625 on the first connect is retried once with flag 4; any other
					// error, or a second failure, propagates.
					if (e.getErrorCode() == -625) {
						// on error -625, retry the connection with flag 4
						ctx.connect(4L, netAddr);
					} else { // otherwise, something else went wrong, so re-throw
						// the error
						throw e;
					}
				}
			} else {
				StringBuffer treeBuf = new StringBuffer();
				// Wraps the tree name in leading and trailing dots so "ACME" resolves as ".ACME.".
				// An empty ID would throw here, which the public callers log and turn into null.
				if (treeAddressID.charAt(0) != '.') {
					treeBuf.append('.');
				}
				treeBuf.append(treeAddressID);
				if (treeAddressID.charAt(treeAddressID.length() - 1) != '.') {
					treeBuf.append('.');
				}
				newTreeName = treeBuf.toString();
				ctx.setBaseDN(newTreeName, DELIMITERS);
				ctx.resolve(2, "");
			}
			compatTreeName = ctx.getCompatInfo(null);
		} catch (JCException jce) {
			throw jce;
		}

		finally {
			// The context is freed on every path, including failures, so no connection stays open.
			if (ctx != null) {
				ctx.free();
			}
		}
		return compatTreeName;
	}

	public static String getConnectedAddressFromID(String treeAddressID) {
		if (initException != null) {
			Debug.out("Unable to determine connection address for " + treeAddressID + " ("
					+ initException.toString() + ")", 1);
			return null;
		}
		JCContext ctx = null;

		try {
			ctx = new JCContext();
			ServerAndIpInfo saiInfo = new ServerAndIpInfo();
			if (isIPAddress(treeAddressID, saiInfo)) {
				JCNetworkAddress netAddr = new JCNetworkAddress(9,
						saiInfo.ipAddress, saiInfo.ipPort);
				try {
					ctx.connect(0L, netAddr);
				} catch (JCException e) {
					if (e.getErrorCode() == -625) {
						// on error -625, retry the connection with flag 4
						ctx.connect(4L, netAddr);
					} else { // otherwise, something else went wrong, so re-throw
						// the error
						throw e;
					}
				}
			} else {
				StringBuffer treeBuf = new StringBuffer();
				if (treeAddressID.charAt(0) != '.') {
					treeBuf.append('.');
				}
				treeBuf.append(treeAddressID);
				if (treeAddressID.charAt(treeAddressID.length() - 1) != '.') {
					treeBuf.append('.');
				}
				String newTreeName = treeBuf.toString();
				ctx.setBaseDN(newTreeName, DELIMITERS);
				ctx.resolve(2, "");
			}

			ContextAddressInfo cai = getConnectedAddressInformation(ctx, false);
			return cai.addressId;
		} catch (Exception ee) {
			Debug.out("Unable to determine connection address for " + treeAddressID + " ("
					+ ee.toString() + ")", 1);
			return null;
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}

	private static ContextAddressInfo getConnectedAddressInformation(JCContext cloneCtx,
			boolean onlyIP) throws JCException, NamespaceException {
		try {
			ContextAddressInfo caInfo = new ContextAddressInfo();
			// an IP address is type 9 and 6 bytes long: the port number
			// followed by the address
			boolean foundIPAddress = false;

			JCNetworkAddress connectedNetAddr = cloneCtx.getConnectedAddress();
			int tmpAddrType = connectedNetAddr.getType();
			byte[] rawIPAddress = connectedNetAddr.getAddress();
			// A usable IP address has type 9 and 6 bytes: a 2-byte big-endian port followed by 4
			// address bytes. Example: 02 0C 0A 00 00 01 gives port 524 and 10.0.0.1.
			if (tmpAddrType == 9 && rawIPAddress.length == 6) {
				foundIPAddress = true;
			} else {
				// If the connection itself is not over IP, the first IP entry in the server
				// referral is used instead.
				JCReferral jcr = cloneCtx.getServerReferral();
				if (jcr != null) {
					JCNetworkAddress tmpAddArr[] = jcr.getReferral();
					if (tmpAddArr != null) {
						for (int ia = 0; ia < tmpAddArr.length; ia++) {
							tmpAddrType = tmpAddArr[ia].getType();
							rawIPAddress = tmpAddArr[ia].getAddress();
							if (tmpAddrType == 9 && rawIPAddress.length == 6) {
								foundIPAddress = true;
								break; // stop looking
							}
						}
					}
				}
			}
			if (foundIPAddress) {
				caInfo.isIpAddress = true;
				// get the port address
				byte[] portNumber = new byte[2];
				portNumber[0] = rawIPAddress[0];
				portNumber[1] = rawIPAddress[1];
				caInfo.ipPort = Integer.parseInt(NSUtil.toHexString(portNumber), 16);
				StringBuffer ipbuff = new StringBuffer();
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[2]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[3]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[4]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[5]));
				caInfo.addressId = ipbuff.toString();
			} else { // we didn't find an IP address
				// With onlyIP set, a non-IP connection is an error rather than a fallback to the
				// address text.
				if (onlyIP) { // are we only supposed to return IP address
					// not allowed to return non-IP information
					throw NamespaceException.UNSUPPORTED_OPERATION;
				} else {
					caInfo.isIpAddress = false;
					caInfo.addressId = connectedNetAddr.toString();
					caInfo.ipPort = 0;
				}
			}
			return caInfo;
		} catch (JCException jce) {
			throw jce;
		}
	}

	public String getDereferencedAliasObjectDN(ObjectEntry oe) throws SPIException {
		JCContext ctx = null;
		try {
			ctx = getContext(oe, 66);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 8192);
			return entry.getEntryDN().toString();

		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}
	// *************************************************************************
	// NS API
	// *************************************************************************

	public Date getLastModificationTime(ObjectEntry oe) throws SPIException {
		JCContext ctx = null;

		try {
			ctx = getContext(oe, 2);

			JCEntryInfo entry = JClient.getEntryInfo(ctx, 16);
			return entry.getModificationTime();
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}

	public Date getCreationTime(ObjectEntry oe) throws SPIException {
		JCContext ctx = null;
		try {
			ctx = getContext(oe, 2);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 64);
			JCTimestamp tstamp = entry.getCreationTimestamp();
			return tstamp.seconds;
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}

	}

	public PartitionService getPartitionService(ObjectEntry oe) throws SPIException {
		return new NDSPartitionServiceImpl(this, oe.getRoot());
	}

	private int byteArraySize(byte[][] byteArray) {
		int size = 0;
		for (int i = 0; i < byteArray.length; i++) {
			size += byteArray[i].length;
		}

		return size;
	}

	public int ncpFragmentRequest(ObjectEntry oe, int ncp, int verb, byte[][] requestFrags,
			byte[][] replyFrags) throws SPIException {
		// Flattens the request fragments into one buffer in order; the reply is sized to the total
		// of the reply fragments and copied back into them the same way.
		int size = byteArraySize(requestFrags);
		byte[] request = new byte[size];

		int index = 0;

		for (int i = 0; i < requestFrags.length; i++) {
			for (int j = 0; j < requestFrags[i].length; j++) {
				request[index++] = requestFrags[i][j];
			}
		}

		size = byteArraySize(replyFrags);
		byte[] reply = new byte[size];

		JCContext ctx = null;
		int ret = 0;
		try {
			// The target entry is also passed as the server, so getContext connects to that
			// entry's own network address before the request.
			ctx = getContext(oe, 4, oe);
			ret = JClient.ndsRequest(ctx, verb, request.length, request, reply.length, reply);
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}

		index = 0;

		for (int i = 0; i < replyFrags.length; i++) {
			for (int j = 0; j < replyFrags[i].length; j++) {
				replyFrags[i][j] = reply[index++];
			}
		}

		return ret;
	}

	public int getMaxNameLength(ObjectEntry parentOE, AttributeDefinition attrDef)
			throws SPIException {
		// Room left for the name is 256 minus the parent's unrooted name length; the result can be
		// zero or negative for very deep parents.
		int length = 256 - getUnrootedName(parentOE).length();
		if (attrDef != null) {
			if (attrDef.isSized()) {
				length = Math.min(length, (int) attrDef.getUpperBound());
			}
		} else {
			// without an attribute definition, limit the name to 64 characters
			length = Math.min(length, 64);
		}
		return length;
	}

	// *************************************************************************
	// Exceptions
	// *************************************************************************

	public SPIException resolveSPIException(Exception e, String functionName) {
		SPIException exception = null;

		if (e instanceof JCException) {
			exception = uniqueSPIException.newException(((JCException) e).getErrorCode(),
					functionName, e);
		} else if (e instanceof SPIException) {
			exception = (SPIException) e;
		} else {
			exception = nsSpiException.newException(e);
		}
		return exception;
	}

	public SPIException createSPIException(int errCode) {
		return uniqueSPIException.newException(errCode, "", null);
	}

	// *************************************************************************
	// Snapin
	// *************************************************************************

	public String getUniqueID() {
		return name;
	}

	public boolean initSnapin(InitSnapinInfo info) {
		if (info != null) {
			shell = info.getShell();
			MAX_ITEMS_FOR_ENUMERATION = shell.getNDSVirtualEnumerationLimit();
			if (shell.getForceMasterReplica()) {
				try {
					setAccessConfidence(2);
				} catch (Exception ne) {
					Debug.out("\nWarning: Unable to force operations to master replica",
							1);
					Debug.out("    " + ne.toString() + "\n", 1);

				}
			}

			// initialize blockedCache from shell objects
			String[] blocked = shell.getTypesToBlockNativeChildrenOn(name);
			for (int i = 0; i < blocked.length; i++) {
				blockedCache.put(blocked[i], null);
			}

			shell.addTranslatedStringResourceBundle(name,
					"com.novell.admin.ns.nds.jclient.JClientResourceBundle");
		}
		return true;
	}

	public void shutdownSnapin() {
		try {
			freeFileSystemLicenseCache();

			// Every cached tree context is freed, and then whatever is left in contextCache;
			// staticCleanup runs even if freeing fails.
			Enumeration treeEnum = treeCache.keys();
			while (treeEnum.hasMoreElements()) {
				String tree = (String) treeEnum.nextElement();
				JCContext ctx = (JCContext) contextCache.get(tree);
				ctx.free();
				clearCache(tree);
			}
			Enumeration myenum = contextCache.keys();
			while (myenum.hasMoreElements()) {
				String tree = (String) myenum.nextElement();
				JCContext ctx = (JCContext) contextCache.get(tree);
				ctx.free();
				clearCache(tree);
			}

		} catch (Exception e) {
		} finally {

			staticCleanup();
		}
	}

	public String getSnapinName() {
		return new String(JClientRes.getString("s1"));
	}

	public String getSnapinDescription() {
		return new String(JClientRes.getString("s2"));
	}

	// *************************************************************************
	// Context
	// *************************************************************************

	public Object getContext(ObjectEntry oe) throws SPIException {
		return getContext(oe, 4);
	}

	JCContext getContext(String tree, int flags) throws SPIException {
		return getContext(tree, tree, flags);
	}

	public JCContext getContext(ObjectEntry oe, int flags) throws SPIException {
		if (oe.getAsIsParent() == null) {
			return getContext(oe.getRoot().getName(), oe.getName(), flags);
		}
		return getContext(oe.getRoot().getName(), getUnrootedName(oe), flags);
	}

	public JCContext getContext(ObjectEntry oe, int flags, ObjectEntry serverOE)
			throws SPIException {
		if (oe.getAsIsParent() == null) {
			return getContext(oe.getRoot().getName(), oe.getName(), flags, serverOE);
		}
		return getContext(oe.getRoot().getName(), getUnrootedName(oe), flags, serverOE);
	}

	synchronized JCContext getContext(String tree, String dn, int flags) throws SPIException {
		return getContext(tree, dn, flags, null);
	}

	/**
	 * Hands out a fresh duplicate on every call, so the caller owns the returned context and must
	 * free it; the cached per-tree context is never returned directly. Synchronized because the
	 * caches and currentTree are shared.
	 */
	synchronized JCContext getContext(String tree, String dn, int flags, ObjectEntry serverOE)
			throws SPIException {
		try {
			// see if we can find a cached context
			JCContext ctx = (JCContext) contextCache.get(tree);
			// if we can't, generate one
			if (ctx == null) {
				// A tree not yet cached borrows credentials by duplicating the context of the last
				// tree that resolved successfully, which avoids a fresh login per tree.
				if (currentTree != null) {
					// duplicate one from an existing auth'd one
					JCContext credentialedCtx = (JCContext) contextCache.get(currentTree);
					if (credentialedCtx != null) {
						ctx = credentialedCtx.duplicate(8192L);
					} else {
						ctx = new JCContext();
						// When Secure NCP checking is on, an unknown tree with no credentialed
						// context to copy is refused rather than reached over a new,
						// unauthenticated context.
						if (checkForSecureNCP) {
							Debug
									.out(
											"Creating new JCContext for previously unknown tree: " + tree
													+ " and checking for Secure NCP access",
											1);
							throw nsSpiException.newException("spi26");
						}
					}
				} else {
					ctx = new JCContext();
					if (checkForSecureNCP) {
						// we need to check for Secure NCP access
						Debug
								.out(
										"Creating new JCContext for previously unknown tree: " + tree
												+ " and checking for Secure NCP access",
										1);
						throw nsSpiException.newException("spi26");
					}
				}
				ctx.setBaseDN(tree, DELIMITERS);
				// The base context is cached before resolve and authenticate run, so a later
				// failure still leaves it in the cache for the next call.
				contextCache.put(tree, ctx);
			}

			// duplicate that cached context
			JCContext dup = ctx.duplicate(8192L);

			// if a server OE is passed in, get the address from the object
			// we will use this address to 'resolve' to and open a connection
			if (serverOE != null) {
				dup.connect(0L, getServerAddress(serverOE));
				// A caller-chosen server overrides the requested flags with 1, and the
				// access-confidence and dereference adjustments below are skipped.
				flags = 1;
			} else {// they didn't pass in a server OE to try to use
				if (this.specialModeExists) {
					// Example: flags 6 becomes 8, and flags 0x46 becomes 0x48 before the 0x40 bit
					// is also cleared when dereferencing is disabled.
					if (accessConfidenceUseCount >= 1) { // clear flags 2 and 4,
						// set flag 8
						flags &= ~6;
						flags |= 8;
					}
					if (disableDereferenceMode) {
						flags &= ~0x40;
					}
				}// end checking for using access confidence to resolve
			}

			// resolve to the right place in the tree
			String resolveDN = pseudoFilter(dn, tree);
			try {
				dup.resolve(flags, resolveDN);
			} catch (JCException ex) {
				// Only -601 on a non-dereferencing resolve gets the leaf/parent retry; any other
				// error, or -601 while dereferencing, is thrown as is.
				if ((-601 != ex.getErrorCode())
						|| ((flags & 0x40) != 0)) {
					// if real error or
					// if we were attempting to dereference
					throw resolveSPIException(ex, "");
				}

				// error must have been -601
				// split off the leaf, resolve the parent and retry with
				// the parent's full name as returned by the server

				String resolveLeaf = null;
				String resolveParent = null;
				int i = 0;
				// Finds the first unescaped dot; a backslash skips the character after it, so
				// "a\.b.c" splits after "a\.b".
				for (i = 0; i < resolveDN.length(); i++) {
					if (resolveDN.charAt(i) == '.') {
						break;
					}
					if (resolveDN.charAt(i) == '\\') {
						i++;
					}
				}
				// A dot at index 0, a dot as the last character, or no dot at all leaves nothing
				// to split, so the original error is thrown.
				if (i <= 0 || i >= (resolveDN.length() - 1)) {
					throw resolveSPIException(ex, "");
				}

				resolveLeaf = resolveDN.substring(0, i);
				resolveParent = resolveDN.substring(i + 1, resolveDN.length());

				try {
					// The parent is resolved with dereferencing on so an alias in the path is
					// replaced by the real DN the server returns, then the leaf is appended to it.
					dup.resolve(flags | 0x40, resolveParent);
					JCEntryInfo einfo = JClient.getEntryInfo(dup, 8192);
					String realDN = resolveLeaf + "." + einfo.getEntryDN();
					dup.resolve(flags, realDN);
				} catch (Exception ex1) {
					throw resolveSPIException(ex1, "");
				}

			}
			// error -601 from authenticate is ignored
			try {
				// Authentication runs after resolve so it applies to the entry just located; -601
				// here is ignored and the context is still returned.
				dup.authenticate();
			} catch (JCException ex) {
				if (-601 != ex.getErrorCode()) {
					throw resolveSPIException(ex, "");
				}
			}
			// Only set once the context is fully usable, so later unknown trees copy credentials
			// from a tree known to work.
			this.currentTree = tree;
			return dup;
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		}
	}

	// escapes every dot in the name that is not already escaped by an odd
	// number of backslashes
	public String escapeTheRDNDot(String rdn) {
		// Scans dots from right to left so each backslash insert lands after the part still to be
		// scanned and leaves those indexes unchanged.
		if (rdn != null && rdn.length() != 0 && rdn.indexOf(".") != -1) {
			int fromIndex = rdn.length() - 1;
			StringBuffer escapedString = new StringBuffer(rdn);
			int indexOfDot;
			for (; (indexOfDot = rdn.lastIndexOf(".", fromIndex)) != -1; fromIndex = indexOfDot - 1) {
				// Dots at index 0 or 1 are always escaped, because the backslash count below stops
				// before index 0.
				if (indexOfDot > 1) {
					boolean isEscaped = false;
					// An odd run of backslashes before the dot means it is already escaped; an
					// even run, including zero, means it still needs one.
					for (int tempIndex = indexOfDot - 1; tempIndex > 0 && rdn.charAt(tempIndex) == '\\'; tempIndex--) {
						if (isEscaped) {
							isEscaped = false;
						} else {
							isEscaped = true;
						}
					}
					if (!isEscaped) {
						escapedString.insert(indexOfDot, "\\");
					}
				} else {
					escapedString.insert(indexOfDot, "\\");
				}
			}
			return escapedString.toString();
		}
		return rdn;
	}

	private JCReferral getServerAddress(ObjectEntry serverOE) throws SPIException {
		try {
			Vector netAddrs = new Vector();
			String attrs[] = { "Network Address" };
			ObjectAttribute oa = getAttributes(serverOE, attrs)[0];
			Enumeration values = oa.getValueComponents();
			while (values.hasMoreElements()) {
				NetAddressFacade netAddressFacade = (NetAddressFacade) ((ValueList) values
						.nextElement()).createFacade();
				netAddrs.addElement(new JCNetworkAddress((int) netAddressFacade.getAddressType(),
						netAddressFacade.getAddress()));
			}

			// sort the array
			JCNetworkAddress jcn[] = new JCNetworkAddress[netAddrs.size()];
			netAddrs.copyInto(jcn);

			// get the preferred address to do the comparing
			JCNetworkAddress prefAddr = null;
			try {
				// The currently connected address is only a sort hint; if it cannot be found the
				// addresses are sorted with a null preference.
				JCContext pctx = getContext(serverOE, 0, null);
				prefAddr = pctx.getConnectedAddress();
				pctx.free();
			} catch (Exception e) {
			}

			Arrays.sort(jcn, new NetAddrComparator(prefAddr));
			return new JCReferral(jcn);
		} catch (NamespaceException e) {
			return null;
		}
	}

	private String pseudoFilter(String dn, String tree) {
		// An empty DN and "[Root]" both mean the tree itself; other bracketed names are replaced
		// through pseudoCache when they are mapped.
		if (dn.length() == 0) {
			return tree;
		} else if (dn.charAt(0) == '[') {
			if (dn.equalsIgnoreCase("[Root]")) {
				return tree;
			} else {
				// not Root, but something in brackets
				String filtered = (String) pseudoCache.get(dn);
				return (filtered == null ? dn : filtered);
			}
		} else {
			return dn;
		}
	}

	private String pseudoReverseFilter(String dn) {
		// Only empty or dot-prefixed names are looked up in the reverse map; anything else comes
		// back unchanged.
		if (dn.length() != 0 && dn.charAt(0) != '.') {
			return dn;
		}
		String filtered = (String) pseudoReverseCache.get(dn);
		return (filtered == null ? dn : filtered);
	}

	// *************************************************************************
	// Modification
	// *************************************************************************

	// hands the queued modifications to modifyEntriesWithArray and clears the queue
	private void modifyEntries(JCContext ctx, Vector entries) throws JCException, SPIException {
		int numEntries = entries.size();
		if (numEntries > 0) {
			JCValue[] modItemsAll = null;
			modItemsAll = new JCValue[numEntries];
			modItemsAll = (JCValue[]) entries.toArray(modItemsAll);

			// The queue is cleared only after the modify call succeeds, so on failure it still
			// holds the modifications that were not applied.
			modifyEntriesWithArray(ctx, modItemsAll);

			entries.removeAllElements();
		}
	}
}
