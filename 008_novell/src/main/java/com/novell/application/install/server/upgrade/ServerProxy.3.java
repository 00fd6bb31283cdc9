package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

public class ServerProxy {
	String serverName;					// Name of target server

	boolean nwi_copied;					// Flag indicating if NWI.NLM has been copied yet.
	boolean audit_copied;				// Flag indicating if auditjv.nlm/utiljv.nlm have been copied yet.
	boolean nwirf_copied;				// Flag indicating if NWIRF.NLM has been copied yet.
	boolean ccs_copied;					// Flag indicating if ccscheck.nlm has been copied yet.
	boolean nwids_copied;				// Flag indicating if nwids.nlm has been copied yet.
	boolean trustbar_copied;			// Flag indicating if trustbar.nlm has been copied yet.
	boolean dhcp_copied;				// Flag indicating if dhcputil.nlm has been copied yet.
	boolean hdetect_copied;				// Flag indicating if the necessary hdetect files have been copied yet.
	boolean prodsync_copied;			// Flag indicating if prodsync.nlm has been copied yet.
	boolean ds_prep_copied;				// Flag indicating if ds prep files have been copied yet.

	String characterEncoding=defaultCharacterEncoding;
	private RemoteNLMProxy rnp;			// RemoteNLMProxy object
	private boolean sslInitialized=false;

	/** copyToCPData() sends the key/value pair to the server to be stored
	 * in its CP data. When obfuscating on Windows the pair is first sent
	 * over SSL; if that does not succeed, the pair is sent through the
	 * remote proxy, with the value obfuscated if requested.
	 * @return	the provider code returned by the server.
	 */
	private int copyToCPData(String key, String value, boolean obfuscate) throws InstallException {
		boolean onWindows = false;

		if (Util.getOSType() == 2) {
			onWindows = true;
		}

		if (onWindows && obfuscate) {
			System.out.println(
				"ServerProxy.copyToCPData:"
					+ "running on windows with obfuscation.");

			if (!sslInitialized) {
				System.out.println(
					"ServerProxy.copyToCPData:"
						+ "ssl was not initialized, doing init.");
				sslInitialize();
			}

			if (sslInitialized) {
				System.out.println(
					"ServerProxy.copyToCPData:"
						+ "ssl was initialized, loading sslserv NLM.");
				if (loadSSLservNLM()) {
					System.out.println(
						"ServerProxy.copyToCPData:"
							+ "ssl NLM was loaded, doing send.");
					// check on the return code.
					if (sslSend(key, value)) {
						System.out.println(
							"ServerProxy.copyToCPData:"
								+ "ssl send was ok, doing proxy cpData sync.");
						// invoke the proxy to do the cpData sync.
						if ((this.rnp != null) || remoteProxySetupWithWait()) {

							RemoteResponse rr = sendProxyCommandWithWait(84, null, 0);
							System.out.println("ServerProxy.copyToCPData: SSL_CPDATA_SYNC providerCode = " + rr.providerCode);
							if (rr.sysCode == 0 && rr.providerCode == 0) {
								// stored successfully; mark the server in CpData.
								System.out.println(
									"ServerProxy.copyToCPData:"
										+ "ssl transfer was successful.");
								CpData.setData(serverName, "1");
								return 0;
							}
						}
					}
				}
			}
		}

		// fall thru to straight copy to cpdata.

		// Create a NISByteArrayOutputStream, giving it the character encoding specified.
		byte[] ba;
		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			if (key == null) {
				baos.putString("");
			} else {
				baos.putString(key);
			}

			if (value == null) {
				value = new String("");
			}

			if (obfuscate) {
				UpgradeLib u = new UpgradeLib();
				String hexConverted = u.upgradeConvert6(u.upgradeConvert5(key, value, "UTF8"));
				baos.putString(hexConverted);
			} else {
				baos.putString(value);
			}
			ba = baos.toByteArray();
		} catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}
		int recvRC = 0;
		/*
		 * Make sure we have a active connection to the server.
		 */
		if ((rnp != null) || remoteProxySetupWithWait()) {
			RemoteResponse resp;

			// if obfuscating then use the obfuscating cp.dat command.
			if (obfuscate) {
				resp = sendProxyCommandWithWait(20, ba, 0);
			} else {
				// else if just cpData write.
				resp = sendProxyCommandWithWait(19, ba, 0);
			}

			recvRC = resp.providerCode;
		} else {
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + recvRC);
		}

		System.out.println("copyToCPData providerCode= " + recvRC);

		return recvRC;
	}

	/** copyWildExt() copies files from dirs that match the source file extension
	 * to the target
	 */
	void copyWildExt(String ext, String src, String dest) {
		String rel = null;
		CopyEngine ce = new CopyEngine();
		FileLocation srcLoc = new FileLocation();
		FileLocation destLoc = new FileLocation();

		// get the source loc ready
		srcLoc.setPath(getSourcePath() + getSourcePathSeparator() + src);
		destLoc.setPath(serverName + "\\" + dest);

		// make sure we have the paths right
		try {
			srcLoc.validate(false, false);
			destLoc.validate(false, true);
		} catch (Exception v) {
			System.out.println("copyWildExt validate failed");
			return;
		}

		// now lets copy some stuff
		try {
			// compare file names case-insensitively
			ext = ext.toUpperCase();
			Enumeration e = srcLoc.list();

			while (e.hasMoreElements()) {
				rel = (String) e.nextElement();
				rel = rel.toUpperCase();
				if (rel.endsWith(ext)) {
					ce.copy(srcLoc, destLoc, rel, rel);
				}
			}
		} catch (Exception e) {
			System.out.println("copyWildExt copy failed" + rel);
		}
		return;
	}

	/**
	 * copy_audit_file copies the auditjv.nlm and utiljv.nlm files.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_audit_file() {
		if (audit_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("auditjv.nlm", "install" + getSourcePathSeparator() + "javabin", "c:\\nwinst.tmp\\install\\javabin", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "auditjv.nlm", serverName + "\\SYS:\\nis_tmp", "auditjv.nlm");
			} else {
				ce.copy("auditjv.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
			if (searchForFile("utiljv.nlm", "install" + getSourcePathSeparator() + "javabin", "c:\\nwinst.tmp\\install\\javabin", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "utiljv.nlm", serverName + "\\SYS:\\nis_tmp", "utiljv.nlm");
			} else {
				ce.copy("utiljv.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying auditjv.nlm, or utiljv.nlm");
			n.printStackTrace();
			return (false);
		}
		audit_copied = true;
		return (true);
	}

	/**
	 * copy_ccs_file copies the ccscheck.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_ccs_file() {
		if (ccs_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("ccscheck.nlm", "install", "c:\\nwinst.tmp", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "ccscheck.nlm", serverName + "\\SYS:\\nis_tmp", "ccscheck.nlm");
			} else {
				ce.copy("ccscheck.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying ccscheck.nlm");
			n.printStackTrace();
			return (false);
		}
		ccs_copied = true;
		return (true);
	}

	/**
	 * copy_dhcp_file copies the dhcputil.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_dhcp_file() {
		if (dhcp_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("dhcputil.nlm", "install", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "dhcputil.nlm", serverName + "\\SYS:\\nis_tmp", "dhcputil.nlm");
			} else {
				ce.copy("dhcputil.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying dhcputil.nlm");
			n.printStackTrace();
			return (false);
		}
		dhcp_copied = true;
		return (true);
	}

	/**
	 * copy_ds_prep_files copies the edirsys.zip file.
	 * this file will be copied to sys:\nis_tmp\dscheck and the files
	 * extracted.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_ds_prep_files() {
		if (ds_prep_copied) {
			return (true);
		}

		try {
			NetWareDos wd = new NetWareDos(serverName, false, false);
			CopyEngine ce = new CopyEngine();
			Vector v = new Vector();

			if (searchForFile("edirsys.zip", "products" + getSourcePathSeparator() + "edir", null, false, v)) {
				wd.copyFromDos((String) v.lastElement(), "edirsys.zip", serverName + "\\SYS:\\nis_tmp\\dscheck", "edirsys.zip");
			} else {
				ce.copy("edirsys.zip", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp\\dscheck");
			}

			loadNLM("unzip.nlm -o sys:\\nis_tmp\\dscheck\\edirsys.zip -d sys:\\nis_tmp\\dscheck");

			copyWildExt(".sch", "sys" + getSourcePathSeparator() + "system" + getSourcePathSeparator() + "schema", "SYS:\\nis_tmp\\dscheck\\system\\schema");
			copyWildExt(".cfg", "sys" + getSourcePathSeparator() + "system" + getSourcePathSeparator() + "schema", "SYS:\\nis_tmp\\dscheck\\system\\schema");

			copyDOSWildExt(".sch", "sys\\system\\schema", "SYS:\\nis_tmp\\dscheck\\system\\schema", true);
			copyDOSWildExt(".cfg", "sys\\system\\schema", "SYS:\\nis_tmp\\dscheck\\system\\schema", true);
		} catch (InstallException n) {
			System.out.println("Error copying ds prep files");
			n.printStackTrace();
			return (false);
		}
		ds_prep_copied = true;
		return (true);
	}

	/**
	 * copy_hdetect_files copies the hdetect files that are required.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_hdetect_files() {
		if (hdetect_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("hdetect.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "hdetect.nlm", serverName + "\\SYS:\\nis_tmp", "hdetect.nlm");
			} else {
				ce.copy("hdetect.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("mmshim.nlm", "install", "c:\\nwinst.tmp", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "mmshim.nlm", serverName + "\\SYS:\\nis_tmp", "mmshim.nlm");
			} else {
				ce.copy("mmshim.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("drvchk.txt", "install", "c:\\nwinst.tmp", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "drvchk.txt", serverName + "\\SYS:\\nis_tmp", "drvchk.txt");
			} else {
				ce.copy("drvchk.txt", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (!copy_nwi_file()) {
				throw (new InstallException("Error copying/loading NWI.NLM"));
			}

			if (searchForFile("nwicl.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwicl.nlm", serverName + "\\SYS:\\nis_tmp", "nwicl.nlm");
			} else {
				ce.copy("nwicl.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("nwihw.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwihw.nlm", serverName + "\\SYS:\\nis_tmp", "nwihw.nlm");
			} else {
				ce.copy("nwihw.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("nwicf.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwicf.nlm", serverName + "\\SYS:\\nis_tmp", "nwicf.nlm");
			} else {
				ce.copy("nwicf.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (!copy_nwirf_file()) {
				throw (new InstallException("Error copying NWIRF.NLM"));
			}

			copyWildExt(".ddi", "drivers" + getSourcePathSeparator() + "storage", "SYS:\\nis_tmp");
			copyWildExt(".ldi", "drivers" + getSourcePathSeparator() + "lan", "SYS:\\nis_tmp");
			copyWildExt(".ldi", "drivers" + getSourcePathSeparator() + "wan", "SYS:\\nis_tmp");
			copyWildExt(".ldi", "sys" + getSourcePathSeparator() + "system", "SYS:\\nis_tmp");
			copyWildExt(".mdi", "drivers" + getSourcePathSeparator() + "psm", "SYS:\\nis_tmp");
			copyWildExt(".hdi", "drivers" + getSourcePathSeparator() + "sbd", "SYS:\\nis_tmp");

			copyDOSWildExt(".ddi", "drivers\\storage", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".ldi", "drivers\\lan", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".ldi", "drivers\\wan", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".ldi", "sys\\system", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".mdi", "drivers\\psm", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".hdi", "drivers\\sbd", "SYS:\\nis_tmp", true);
		} catch (InstallException n) {
			System.out.println("Error copying hdetect files");
			n.printStackTrace();
			return (false);
		}
		hdetect_copied = true;
		return (true);
	}

	/**
	 * copy_nwi_file copies the NWI.NLM and NWIPR.NLM files to the server.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_nwi_file() {
		if (nwi_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("nwi.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwi.nlm", serverName + "\\SYS:\\nis_tmp", "nwi.nlm");
			} else {
				ce.copy("nwi.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
			if (searchForFile("nwipr.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwipr.nlm", serverName + "\\SYS:\\nis_tmp", "nwipr.nlm");
			} else {
				ce.copy("nwipr.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying nwi.nlm, or nwipr.nlm");
			n.printStackTrace();
			return (false);
		}
		nwi_copied = true;
		return (true);
	}

	/**
	 * copy_nwids_file copies the NWIDS.NLM file to the server.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_nwids_file() {
		if (nwids_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("nwids.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwids.nlm", serverName + "\\SYS:\\nis_tmp", "nwids.nlm");
			} else {
				ce.copy("nwids.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying nwids.nlm");
			n.printStackTrace();
			return (false);
		}
		nwids_copied = true;
		return (true);
	}

	/**
	 * copy_nwirf_file copies the NWIRF.NLM file to the server
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_nwirf_file() {
		if (nwirf_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("nwirf.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwirf.nlm", serverName + "\\SYS:\\nis_tmp", "nwirf.nlm");
			} else {
				ce.copy("nwirf.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying nwirf.nlm");
			n.printStackTrace();
			return (false);
		}
		nwirf_copied = true;
		return (true);
	}

	/**
	 * copy_prodsync_file copies the prodsync.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_prodsync_file() {
		if (prodsync_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("prodsync.nlm", "install", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "prodsync.nlm", serverName + "\\SYS:\\nis_tmp", "prodsync.nlm");
			} else {
				ce.copy("prodsync.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying prodsync file");
			n.printStackTrace();
			return (false);
		}
		prodsync_copied = true;
		return (true);
	}

	/**
	 * copy_trustbar_file copies the trustbar.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_trustbar_file() {
		if (trustbar_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			if (searchForFile("trustbar.nlm", "products\\ncs", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "trustbar.nlm", serverName + "\\SYS:\\nis_tmp", "trustbar.nlm");
			} else {
				ce.copy("trustbar.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying trustbar.nlm");
			n.printStackTrace();
			return (false);
		}
		trustbar_copied = true;
		return (true);
	}

	/** deleteCPDataSaveFile() sends the request for the server to delete the
	 * saved cp.data file.
	 */
	public int deleteCPDataSaveFile() throws InstallException {
		int recvRC = 0;
		/*
		 * Make sure we have a active connection to the server.
		 */
		if ((this.rnp != null) || remoteProxySetupWithWait()) {

			RemoteResponse resp =
				sendProxyCommandWithWait(
					21,
					null,
					0);

			recvRC = resp.providerCode;
		} else {
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + recvRC);
		}

		System.out.println("deleteCPDataSaveFile providerCode= " + recvRC);

		return recvRC;
	}
}
