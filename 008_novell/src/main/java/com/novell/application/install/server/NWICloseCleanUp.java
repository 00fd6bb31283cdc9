/*
 * Finishes a server installation: it unloads install-time modules, deletes temporary and staging
 * directories, removes leftover product files and config lines after an upgrade, rewrites the
 * server startup script, strips installation-only sections from the response file, resets tuned
 * server parameters and blanks product database entries. The constructor captures the destination
 * path, server name, log and response file once. installCleanup runs most steps in a fixed order
 * and returns early if any of those four is null. File and directory deletion go through
 * makePathRemote, and config edits share removeLines, removeDirectives and the section finders,
 * which walk a ConfigFileEditor line by line.
 */
package com.novell.application.install.server;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeList;

/**
 * Keeps no state between calls beyond the fields set in the constructor, plus displayLocale and
 * mf, which only upgradeVolumes assigns. closeProxy and upgradeVolumes are public but
 * installCleanup does not call them, so callers must invoke them separately.
 */
public class NWICloseCleanUp {
	// Instance Variables
	private InstallLocale displayLocale;
	/**
	 * Assigned only in upgradeVolumes. removeProductsDatEntry reads its messages through a local
	 * variable of the same name, not this field.
	 */
	private PropertiesMsgFile mf;
	/**
	 * Root destination path of the product. Paths are built from it with both '/' and '\\'
	 * separators, and makePathRemote accepts either.
	 */
	private String path;
	private String serverName;
	private InstallLog log;
	private ResponseFile rf;


	/**
	 * Fills the four fields in order inside one try. If a later call throws, the fields assigned
	 * before it keep their values and the rest stay null; installCleanup checks all four before
	 * doing anything.
	 */
	public NWICloseCleanUp() {
		// get destination directory
		try{			
			// Takes destination location 0 of the root product node. Every file path in this class
			// is derived from it.
			path = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
			serverName = ToolKit.getDefaultToolKit().getServerName();

			log = Driver.getInstance().getLogFile();
			rf = Driver.getInstance().getResponseFile();
		} catch (Exception e){
			System.out.println("NWICloseCleanUp:exception: " + e);
			e.printStackTrace();
			System.out.println("NWICloseCleanUp:was unable to allocate path, serverName, log or rf resources.");
		}
	}

	/**
	 * Removes response-file sections that only the install needs. Some of them, such as NWI:Source
	 * Media, are read earlier by deleteTempDir, deleteUpdateDir and modifyAutoexecNCF, which is
	 * why installCleanup calls this after those.
	 */
	public void cleanUpresponseFile() {
		//Delete the installation-only sections from the response file.	

		rf.deleteSection( "P-NWI:Hardware", true );
		rf.deleteSection( "P-NWI:Directories", true );
		rf.deleteSection( "P-NWI:Language List", true );
		rf.deleteSection( "P-NWI:Language Available", true );
		rf.deleteSection( "P-NWI:Preserver Copy To Temp Directory", true );
		rf.deleteSection( "P-NWI:Preserver Delete From Temp Directory", true );
		rf.deleteSection( "P-NWI:Copy To Temp Directory", true );
		rf.deleteSection( "P-NWI:Copy To Startup Directory", true );
		rf.deleteSection( "P-NWI:Delete Startup Files", true );
		rf.deleteSection( "P-NWI:Upgrade Delete Startup Files", true );
		rf.deleteSection( "P-NWI:Append To Autoexec.ncf", true );
		rf.deleteSection( "NWI:Source Media", true );
		rf.deleteSection( "SYS:\\SYSTEM autoexec.ncf", true );
		rf.deleteSection( "P-NWI:Add To Startup", true );
		rf.deleteSection( "P-NWI:Upgrade Versions", true );
		rf.deleteSection( "P-NWI:Source Media", true );
		// Called with all-null arguments, after the deletions, as the last step of this method.
		rf.putString( null, null, null );

	}
	
	/**
	 * Deletes every autoexec.ncf line that equals "NSS" or "LOADNSS" once spaces and tabs are
	 * stripped and case is folded. For example, "  load  nss" matches, but "LOAD NSS -opt" does
	 * not, because matchStartOnly is false. The file is closed only when open returns a non-null
	 * editor. Any exception is printed and swallowed, so the upgrade cleanup goes on.
	 */
	private void cleanupAutoexecNCF() {
		try {
			FileLocation fl = new FileLocation(path + "/system");
			fl.validate(true, true);
            if ( fl.fileExists("autoexec.ncf" ) ) {
				ConfigFile autoexecFile = ConfigFile.open(path + "/system", "autoexec.ncf", false);
	            if ( autoexecFile != null ) {
					removeLines( autoexecFile, "NSS", true, true, false );
					removeLines( autoexecFile, "LOAD NSS", true, true, false );
					((ConfigFileEditor)autoexecFile).close();
				}
			}
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:cleanupAutoexecNCF: " + e );
		}
		return;
	}
	
	/**
	 * Asks the server proxy to merge one configuration response file on the SYS volume into
	 * another. A failure is printed with its stack trace and the method returns, so
	 * doUpgradeCleanup carries on.
	 */
	private void cleanupBtrieve() {
		try {
			// Merge BTIUPGRD.CFG into BTI.CFG
			TargetNode.getServerProxy().mergeResponseFiles(new String("SYS:\\SYSTEM\\BTIUPGRD.CFG"), new String("SYS:\\SYSTEM\\BTI.CFG"));
		} catch (Exception ex) {
			System.out.println("NWICloseCleanUp:cleanupBtrieve: " + ex );
			ex.printStackTrace();
			return;              
		}
		return;
	}
	
	
	/**
	 * Edits the admin servers list first, then deletes the related files and directories. Each
	 * half catches its own exceptions.
	 */
	private void cleanupMultiMediaServer() {
		removeMultiMediaServerFromServersConfigFile();
		cleanupMultiMediaServerFiles();
		return;
	}
	
	/**
	 * Deletes two sample files under public\MediaContent, then empties two admin directories.
	 * deleteDir is called with keepDir true, which DeleteDir receives as its second argument.
	 */
	private void cleanupMultiMediaServerFiles() {
		try {
			deleteFile("CATHAY.RM", path + "\\public\\MediaContent");
			deleteFile("ERIC.RM", path + "\\public\\MediaContent");
			deleteDir(path + "\\Novonyx\\suitespot\\bin\\mmse\\admin\\html", true, serverName);
			deleteDir(path + "\\Novonyx\\suitespot\\bin\\mmse\\admin\\ICONS", true, serverName);
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:cleanupMultiMediaServerFiles: " + e );
		}
		return;
	}
	
	/**
	 * Strips the related startup lines from autoexec.ncf first, then deletes the file set below.
	 */
	private void cleanupNewsServer() {
		removeNewsServerEntriesFromAutoexecNCF();
		cleanupNewsServerFiles();
		return;
	}
	
	/**
	 * Deletes a fixed list of files and directories under the destination path. deleteFile catches
	 * any exception on the local branch and InstallException on the remote branch, so a missing
	 * file does not stop the list. The outer catch only sees what escapes those handlers.
	 */
	private void cleanupNewsServerFiles() {
		try {
			// Starts as the root path but is only replaced and used when a server name is known.
			String work_path = path;
			String curr_path;
			
			deleteDir(path + "\\Novonyx\\suitespot\\bin\\news", true, serverName);
			deleteDir(path + "\\Novonyx\\suitespot\\manual\\4\\news", true, serverName);
			// The per-server instance directory is named from the server name. For serverName
			// "FS1" it is path\Novonyx\suitespot\news-FS1. It is skipped for a null or empty name,
			// which would give no usable suffix.
			if (serverName != null && !serverName.equals("")) {
				work_path = path + "\\Novonyx\\suitespot\\news-" + serverName;
				deleteDir(work_path, true, serverName);
			}
			
			curr_path = path + "\\java\\servlets";
			deleteFile("ServletGateway.sample", curr_path);
			deleteFile("servlets.sample", curr_path);
			deleteFile("SessionServlet.class", curr_path);
			deleteFile("SessionServlet.java", curr_path);
			deleteFile("SimpleServlet.class", curr_path);
			deleteFile("SimpleServlet.java", curr_path);
			deleteFile("SnoopServlet.class", curr_path);
			deleteFile("SnoopServlet.java", curr_path);
			deleteFile("urlmap.sample", curr_path);


			// Each block below resets curr_path to a new directory and deletes the listed files
			// inside it.
			curr_path = path+ "\\Novonyx\\suitespot";
			deleteFile("admin.txt", curr_path);
			deleteFile("readme.gif", curr_path);
			deleteFile("admserv", curr_path);
			
			// Appends to the previous value, giving suitespot\admin-serv\config.
			curr_path += "\\admin-serv\\config";
			deleteFile("dsgw-language.conf", curr_path);

			
			curr_path = path + "\\Novonyx\\suitespot\\admin-serv\\logs";
			deleteFile("access", curr_path);
			deleteFile("errors", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\userdb\\ldap\\db";
			deleteFile("cn.dbb", curr_path);
			deleteFile("entrydn.dbb", curr_path);
			deleteFile("id2entry.dbb", curr_path);
			deleteFile("lock", curr_path);
			deleteFile("nextid", curr_path);
			deleteFile("objectclass.dbb", curr_path);
			deleteFile("uid.dbb", curr_path);

			
			curr_path = path + "\\Novonyx\\suitespot\\userdb\\ldap\\ldif";
			deleteFile("nsnewsloc.ldif", curr_path);

			
			curr_path = path + "\\Novonyx\\suitespot\\userdb\\ldap\\tools";
			deleteFile("news_ldapupd.bat", curr_path);
			deleteFile("news_ldapupd.sh", curr_path);
			deleteFile("news_schemupd.sh", curr_path);


			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin";
			deleteFile("messages.dll", curr_path);
			deleteFile("prodinfo", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\admin\\bin";
			deleteFile("Cgi.pm", curr_path);
			deleteFile("customize", curr_path);
			deleteFile("Help.pm", curr_path);
			deleteFile("import", curr_path);
			deleteFile("importAdmin", curr_path);
			deleteFile("install", curr_path);
			deleteFile("nstl-install", curr_path);
			deleteFile("nstl-select", curr_path);
			deleteFile("ProdInfo.pm", curr_path);
			deleteFile("register", curr_path);
			deleteFile("upgrade", curr_path);


			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\admin\\html";
			deleteFile("pgmgrps.lst", curr_path);
			deleteFile("acllistgroup.html", curr_path);
			deleteFile("acllistuser.html", curr_path);
			deleteFile("calcount.html", curr_path);
			deleteFile("display-rename-group.html", curr_path);
			deleteFile("display-rename-ou.html", curr_path);
			deleteFile("display-rename-person.html", curr_path);
			deleteFile("dscrgroup-lang.html", curr_path);
			deleteFile("dscgroup-main.html", curr_path);
			deleteFile("dscrou-lang.html", curr_path);
			deleteFile("dscrou-main.html", curr_path);
			deleteFile("dscruser-lang.html", curr_path);
			deleteFile("dscruser-main.html", curr_path);
			deleteFile("empty.html", curr_path);
			deleteFile("upgrade.html", curr_path);

			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\admin\\icons";
			deleteFile("current.gif", curr_path);
			

			// The same file name is removed from four language subdirectories, one block per
			// language.
			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\de";
			deleteFile("ns-admin.db", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\en";
			deleteFile("ns-admin.db", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\fr";
			deleteFile("ns-admin.db", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\admin\\ja";
			deleteFile("ns-admin.db", curr_path);
			

			curr_path = path + "\\Novonyx\\suitespot\\bin\\user\\admin\\html";
			deleteFile("maci.html", curr_path);
			deleteFile("maction.html", curr_path);
			deleteFile("madd.html", curr_path);
			deleteFile("maddadv.html", curr_path);
			deleteFile("manager.html", curr_path);
			deleteFile("mjs.html", curr_path);
			deleteFile("mlaunch.html", curr_path);
			deleteFile("mlist.html", curr_path);
			deleteFile("mpicker.html", curr_path);
			deleteFile("mrem.html", curr_path);
			deleteFile("msearchi.html", curr_path);
			deleteFile("mtitle.html", curr_path);
			deleteFile("nwsgrp.htm", curr_path);
			deleteFile("nwsgrpa.gif", curr_path);
			deleteFile("nwsgrpa1.gif", curr_path);
			deleteFile("nwsgrpa2.gif", curr_path);
			deleteFile("nwsgrpa3.gif", curr_path);
			deleteFile("nwsgrpa4.gif", curr_path);
			deleteFile("nwsgrpa5.gif", curr_path);
			deleteFile("nwsgrpa6.gif", curr_path);
			deleteFile("nwsgrpa7.gif", curr_path);
			deleteFile("srchuser.html", curr_path);


			curr_path = path + "\\Novonyx\\suitespot\\bin\\user\\admin\\html\\de";
			deleteFile("index.lst", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\user\\admin\\html\\en";
			deleteFile("index.lst", curr_path);
			deleteFile("edit-userpasswd.html", curr_path);
			deleteFile("edit-userpinfo.html", curr_path);
			deleteFile("index.html", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\user\\admin\\html\\fr";
			deleteFile("index.lst", curr_path);
			
			curr_path = path + "\\Novonyx\\suitespot\\bin\\user\\admin\\html\\ja";
			deleteFile("index.lst", curr_path);


			curr_path = path + "\\Novonyx\\suitespot\\bin\\user\\admin\\icons";
			deleteFile("maccn_off.gif", curr_path);
			deleteFile("maccn_on.gif", curr_path);
			deleteFile("marrowdown.gif", curr_path);
			deleteFile("marrowup.gif", curr_path);
			deleteFile("mcategory.gif", curr_path);
			deleteFile("mcheckonly.gif", curr_path);
			deleteFile("mdelete.gif", curr_path);
			deleteFile("mdiscussion.gif", curr_path);
			deleteFile("mforum.gif", curr_path);
			deleteFile("mgenp_off.gif", curr_path);
			deleteFile("mgenp_on.gif", curr_path);
			deleteFile("mnew_off.gif", curr_path);
			deleteFile("mnew_on.gif", curr_path);
			deleteFile("mplus.gif", curr_path);
			deleteFile("mremv_off.gif", curr_path);
			deleteFile("mremv_on.gif", curr_path);
			deleteFile("mroot.gif", curr_path);
			deleteFile("mspacer.gif", curr_path);
			deleteFile("msystem.gif", curr_path);
			deleteFile("mtitle.gif", curr_path);
			deleteFile("mup.gif", curr_path);


			curr_path = path + "\\Novonyx\\suitespot\\install";
			deleteFile("artistic", curr_path);
			deleteFile("perl300.dll", curr_path);

			
			curr_path = path + "\\Novonyx\\suitespot\\lib\\nls\\conv20";
			deleteFile("aliasreg.txt", curr_path);
			deleteFile("encreg.txt", curr_path);
			deleteFile("nscck3220.dll", curr_path);
			deleteFile("nsjpn3220.dll", curr_path);
			deleteFile("nssb3220.dll", curr_path);
	

			// Locale data files, mostly paired as a .ctx and .txt per language code. A name that
			// does not exist is just a failed unlink, which deleteFile prints.
			curr_path = path + "\\Novonyx\\suitespot\\lib\\nls\\locale20";
			deleteFile("ar.ctx", curr_path);
			deleteFile("ar.txt", curr_path);
			deleteFile("be.ctx", curr_path);
			deleteFile("be.txt", curr_path);
			deleteFile("bg.ctx", curr_path);
			deleteFile("bg.txt", curr_path);
			deleteFile("ca.ctx", curr_path);
			deleteFile("ca.txt", curr_path);
			deleteFile("cs.ctx", curr_path);
			deleteFile("cs.txt", curr_path);
			deleteFile("da.ctx", curr_path);
			deleteFile("da.txt", curr_path);
			deleteFile("de.ctx", curr_path);
			deleteFile("de.txt", curr_path);
			deleteFile("default.txt", curr_path);
			deleteFile("de_AT.txt", curr_path);
			deleteFile("de_CH.txt", curr_path);
			deleteFile("el.ctx", curr_path);
			deleteFile("el.txt", curr_path);
			deleteFile("en.ctx", curr_path);
			deleteFile("en.txt", curr_path);
			deleteFile("en_CA.txt", curr_path);
			deleteFile("en_GB.txt", curr_path);
			deleteFile("en_IE.txt", curr_path);
			deleteFile("es.ctx", curr_path);
			deleteFile("es.txt", curr_path);
			deleteFile("et.ctx", curr_path);
			deleteFile("et.txt", curr_path);
			deleteFile("fi.ctx", curr_path);
			deleteFile("fi.txt", curr_path);
			deleteFile("fr.ctx", curr_path);
			deleteFile("fr.txt", curr_path);
			deleteFile("fr_BE.txt", curr_path);
			deleteFile("fr_CA.txt", curr_path);
			deleteFile("fr_CH.txt", curr_path);
			deleteFile("hr.ctx", curr_path);
			deleteFile("hr.txt", curr_path);
			deleteFile("hu.ctx", curr_path);
			deleteFile("hu.txt", curr_path);
			deleteFile("index.txt", curr_path);
			deleteFile("is.ctx", curr_path);
			deleteFile("is.txt", curr_path);
			deleteFile("it.txt", curr_path);
			deleteFile("it_CH.txt", curr_path);
			deleteFile("iw.ctx", curr_path);
			deleteFile("iw.txt", curr_path);
			deleteFile("ja.ctx", curr_path);
			deleteFile("ja.txt", curr_path);
			deleteFile("ko.ctx", curr_path);
			deleteFile("ko.txt", curr_path);
			deleteFile("it.ctx", curr_path);
			deleteFile("it.txt", curr_path);
			deleteFile("lv.ctx", curr_path);
			deleteFile("lv.txt", curr_path);
			deleteFile("mk.ctx", curr_path);
			deleteFile("mk.txt", curr_path);
			deleteFile("nl.txt", curr_path);
			deleteFile("nl_BE.txt", curr_path);
			deleteFile("no.ctx", curr_path);
			deleteFile("no.txt", curr_path);
			deleteFile("no_NO_B.txt", curr_path);
			deleteFile("no_NO_NY.txt", curr_path);
			deleteFile("pl.ctx", curr_path);
			deleteFile("pl.txt", curr_path);
			deleteFile("pt.txt", curr_path);
			deleteFile("pt_BR.txt", curr_path);
			deleteFile("ro.ctx", curr_path);
			deleteFile("ro.txt", curr_path);
			deleteFile("ru.ctx", curr_path);
			deleteFile("ru.txt", curr_path);
			deleteFile("sh.ctx", curr_path);
			deleteFile("sh.txt", curr_path);
			deleteFile("sk.ctx", curr_path);
			deleteFile("sk.txt", curr_path);
			deleteFile("sl.ctx", curr_path);
			deleteFile("sl.txt", curr_path);
			deleteFile("sq.ctx", curr_path);
			deleteFile("sq.txt", curr_path);
			deleteFile("sr.ctx", curr_path);
			deleteFile("sr.txt", curr_path);
			deleteFile("sv.ctx", curr_path);
			deleteFile("sv.txt", curr_path);
			deleteFile("timezone.txt", curr_path);
			deleteFile("tr.ctx", curr_path);
			deleteFile("tr.txt", curr_path);
			deleteFile("uk.ctx", curr_path);
			deleteFile("uk.txt", curr_path);
			deleteFile("zh.ctx", curr_path);
			deleteFile("zh.txt", curr_path);
			deleteFile("zh_TW.ctx", curr_path);
			deleteFile("zh_TW.txt", curr_path);


			curr_path = path + "\\Novonyx\\suitespot\\nsapi\\mailSDK";
			deleteFile("mail.c", curr_path);
			deleteFile("mailsdk.dll", curr_path);
			deleteFile("mailsdk.lib", curr_path);
			deleteFile("plugin.h", curr_path);
			deleteFile("post.c", curr_path);

			
			curr_path = path + "\\Novonyx\\suitespot\\plugins\\snmp";
			deleteFile("inn.mib", curr_path);
			deleteFile("netscape-main.mib", curr_path);

			
		} catch (Exception ex) {
			System.out.println("NWICloseCleanUp:cleanupNewsServerFiles: " + ex);
		}
		
		return;
	}
	
	/**
	 * Removes the same jar from the two library directories it may have been copied to.
	 */
	private void cleanupNjclFiles() {
		try {
			deleteFile("jgl3.1.0.jar", path + "\\java\\lib");
			deleteFile("jgl3.1.0.jar", path + "\\public\\jre\\1.1\\lib");
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:cleanupNjclFiles: " + e );
		}
		return;
	}

	/**
	 * Blanks the product database entries for the listed product IDs. Each call opens, scans and
	 * closes the database on its own, so one failed open does not stop the other IDs.
	 */
	public void cleanupProductsDat() {	
		removeProductsDatEntry("NFAU");
		removeProductsDatEntry("NFAM");
		removeProductsDatEntry("NFAW");
		removeProductsDatEntry("NWNEWS");
		removeProductsDatEntry("NWWEBADM");
		removeProductsDatEntry("NWWEBSRV");
		removeProductsDatEntry("WAS");
	}
	
	/**
	 * Edits four config files before deleting the taskbar menu files. There is no try block here;
	 * each helper and deleteFile handle their own exceptions.
	 */
	private void cleanupWebSphere() {
		unConfigureAutoexecFile();
		unConfigureNetscapeConfigFile();
		unConfigureNovonyxWebDnFile();
		unconfigureDbswitchConfigFile();
		
		// Menu definition plus one properties file per language.
		String curr_path = path + "\\java\\lib\\taskbar";
		deleteFile("websphere.menu", curr_path);
		deleteFile("wasmenu.properties", curr_path);
		deleteFile("wasmenu_de.properties", curr_path);
		deleteFile("wasmenu_es.properties", curr_path);
		deleteFile("wasmenu_fr.properties", curr_path);
		deleteFile("wasmenu_it.properties", curr_path);
		deleteFile("wasmenu_ja.properties", curr_path);
		deleteFile("wasmenu_ko.properties", curr_path);
		deleteFile("wasmenu_pt.properties", curr_path);
		deleteFile("wasmenu_ru.properties", curr_path);
		deleteFile("wasmenu_zh_CN.properties", curr_path);
		deleteFile("wasmenu_zh_TW.properties", curr_path);

		return;
	}		

	/**
	 * Drops every connection held by a remote module proxy for the server. It does nothing when
	 * serverName is null, and an InstallException is only printed.
	 */
	public void closeProxy() {
		// Close Remote NLM
		if (serverName != null) {		
			try {
		   		RemoteNLMProxy rp = new RemoteNLMProxy(serverName);
		   		rp.disconnectAll();
			} catch( InstallException e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The parameters shadow the path and serverName fields. The path is first rewritten by
	 * makePathRemote, and isRemote is false only when Util.getOStype() returns 1. The deletion
	 * itself happens inside the DeleteDir constructor. An InstallException is logged, not
	 * rethrown.
	 */
	private void deleteDir(String path, boolean keepDir, String serverName) {
		boolean isRemote;
		
		path = makePathRemote(path, serverName);
		if (Util.getOStype() == 1) {
			isRemote = false;
		} else {
			isRemote = true;
		}

		try {
			DeleteDir myObj = new DeleteDir(path, keepDir, serverName, isRemote);
			// The object is not used after construction; the constructor already did the work.
			myObj = null;
		} catch (InstallException ex) {
			String str_to_write = new String("Could not delete directory" + path);
			log.writeLogFile(this, 1, 0, str_to_write);
		}
		return;
	}

	private void deleteFile(String fileName, String path) {

		if ((fileName == null) || (path == null)) {
			return;
		}
		path = makePathRemote(path, serverName);
		int index = path.indexOf(":");
		if (Util.getOStype() == 1 || index >= 2) {
			
	    	FileLocation fl = new FileLocation(path);
	    	try {
	    		// Validates the directory before unlinking. An exception from either call is
	    		// printed and the method returns normally.
	    		fl.validate(true,false);
	    		fl.unlink(fileName);
	    	} catch (Exception e) {
				System.out.println("NWICloseCleanUp:deleteFile: " + e );	    		
	    	}
		} else  // Use NetWareDos to delete this file 
		{
			String  dosPath   = new String(path + "\\" + fileName);
			System.out.println("deleteFile NetWareDos path "+ dosPath + " serverName " + serverName);
			
			try {
				NetWareDos dosDelete = new NetWareDos(serverName, false, false);
				if (dosDelete == null)
					throw new InstallException("Could not instantiate NetWareDos.");
					
				// A false return is turned into an InstallException so the same catch prints it.
				if (!dosDelete.remoteDOSUnlinkFile( dosPath ) ){
					throw new InstallException("Could not Delete the remote dos file.");
				}
			} catch ( InstallException ex ) {
				System.out.println("NWICloseCleanUp:deleteFile: " + ex );	    		
			}
		}

		return;
	}

	// Delete all temporary directories created during installation
	public void deleteRFDirectories() {
		// Runs only when Util.getOStype() returns 1. It reads "Remove Directory 1", "Remove
		// Directory 2" and so on from NWI:Factory and stops at the first missing or empty key. If
		// keys 1, 2 and 4 exist, only 1 and 2 are deleted, because the gap at 3 ends the loop.
		if (Util.getOStype() == 1) {
			String dir_to_delete = null;
			for (int i = 1; true; i++) {
				dir_to_delete = rf.getString("NWI:Factory", new String("Remove Directory " + i));
				if (dir_to_delete == null || dir_to_delete.equals("")) {
					break;
				}

				deleteDir(dir_to_delete, true, serverName);		
			}
		}
		return;
	}
	

	/**
	 * Reads the temporary directory from NWI:Source Media and falls back to c:\\nwinst.tmp only
	 * when the key is missing. An empty string is passed on as is. keepDir is false here, unlike
	 * deleteRFDirectories.
	 */
	public void deleteTempDir() {
		String dir_to_delete = rf.getString("NWI:Source Media", "Temporary Directory");
		if (dir_to_delete ==  null) {
			dir_to_delete = "c:\\nwinst.tmp";
		}
		if (dir_to_delete != null){
			// Delete the temp directory 
			deleteDir(dir_to_delete, false, serverName);
		}

		return;
	}
	
	/**
	 * Deletes the updated-modules directory named in the response file if present, then the fixed
	 * driver temp directory and instauto.ncf. The fixed paths use a one-letter drive, so
	 * makePathRemote leaves them unchanged and, on a non-1 OS type, deleteFile sends them through
	 * NetWareDos.
	 */
	public void deleteUpdateDir() {
		String dir_to_delete = rf.getString("NWI:Source Media", "Updated Modules Path");
		if (dir_to_delete != null){
			// Delete the updated modules directory 
			dir_to_delete.toUpperCase();
			deleteDir(dir_to_delete, false, serverName);
		}

		try {
			deleteDir("c:\\nwserver\\drivers\\tmp", false, serverName);
		} catch (Exception ex) {
			log.writeLogFile(this, 1, 
									0, 
									"Could not delete c:\\nwserver\\drivers\\tmp directory");
		}
		try {
			deleteFile("instauto.ncf", "c:\\nwserver");
		} catch (Exception ex) {
			log.writeLogFile(this, 1, 
									0, 
									"Could not delete c:\\nwserver\\INSTAUTO.NCF file.");
		}

		return;
	}

	/**
	 * Reads the install mode from a new ToolKit instance rather than the default one, and runs the
	 * upgrade cleanups only for modes 0 and 1. Each cleanup catches and prints most of its own
	 * errors, so a failure in one does not skip the rest.
	 */
	private void doUpgradeCleanup() {
		ToolKit tk = new ToolKit();
		int m = tk.getInstallMode();

		if( m == 0 || m == 1 ) {
			cleanupAutoexecNCF();
			cleanupMultiMediaServer();
			cleanupNewsServer();
			cleanupNjclFiles();
			cleanupWebSphere();
			cleanupBtrieve();
		}
		
		return;
	}

	/**
	 * Runs the nwiclose.ncf console command on the server through the remote module proxy.
	 * installCleanup issues it before touching any file. Any exception is logged, not rethrown.
	 */
	public  void  executeNWIClose() {
		String cmd = "nwiclose.ncf";

		try {
			TargetNode.getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand(cmd);
		} catch(Exception e) {
			String str_to_write = "Could not create a process to unload nlms";
			log.writeLogFile(this, 1, 1, str_to_write);
		}
		return;
	}
	
	/**
	 * Returns the index of the first line that equals sectionBegin, or -1. Both sides can first be
	 * stripped of spaces and tabs and compared without case. For example, the line <Object name =
	 * "default"> becomes <Objectname="default"> and matches the pattern stripped the same way. The
	 * scan ends when readLine returns null.
	 */
	private int findSectionBegin(ConfigFile configFile, String sectionBegin, boolean ignoreCase, boolean removeWhiteSpace) {
		int begin = -1;
		int lineNum = 0;
		String line;
		
		if(removeWhiteSpace) {
			sectionBegin = removeWhiteSpace(sectionBegin);
		}
		
		while((line = ((ConfigFileEditor)configFile).readLine(lineNum)) != null) {
			if(removeWhiteSpace) {
				line = removeWhiteSpace(line);
			}

			if((ignoreCase && line.equalsIgnoreCase(sectionBegin)) || (!ignoreCase && line.equals(sectionBegin))) {
				begin = lineNum;
				break;
			}
			
			lineNum++;
		}
		
		return(begin);
	}
	
	/**
	 * Same comparison as findSectionBegin, but it starts at begin + 1, so the begin line can never
	 * be returned as the end. It returns -1 if no closing line follows.
	 */
	private int findSectionEnd(ConfigFile configFile, String sectionEnd, int begin, boolean ignoreCase, boolean removeWhiteSpace) {
		int end = -1;
		int lineNum = begin + 1;
		String line;
		
		if(removeWhiteSpace) {
			sectionEnd = removeWhiteSpace(sectionEnd);
		}
		
		while((line = ((ConfigFileEditor)configFile).readLine(lineNum)) != null) {
			if(removeWhiteSpace) {
				line = removeWhiteSpace(line);
			}
				
			if((ignoreCase && line.equalsIgnoreCase(sectionEnd)) || (!ignoreCase && line.equals(sectionEnd))) {
				end = lineNum;
				break;
			}
			
			lineNum++;
		}
		
		return(end);
	}

	/**
	 * Moves several startup lines to the end of the file. Each moved line is deleted and
	 * re-inserted from a fixed string, so any extra text that was on the found line is not carried
	 * over. For the first three entries only uncommented lines move, and their settings comment is
	 * placed just before them.
	 */
	private void fixZenWorks (ConfigFile cf) 
	{
		 int lineNum = 0;
		 int line2 = 0;

		 //move an active mgmtdbs.ncf line to the end, with its settings comment.
		 lineNum = ((ConfigFileEditor)cf).search("mgmtdbs.ncf" );
		 if(lineNum != -1  &&  !(((ConfigFileEditor)cf).isCommentLine(lineNum))) {
			((ConfigFileEditor)cf).deleteLine(lineNum);
			// The "END" position appends after the last line, as the comments above describe.
			cf.insertLine("mgmtdbs.ncf", "END");
			line2 = ((ConfigFileEditor)cf).search("ZENworks Database");
			if ( line2 != -1) {
				((ConfigFileEditor)cf).deleteLine(line2);
				((ConfigFileEditor)cf).insertLine(";ZENworks Database Settings", cf.getLineCount()-1);
			}
		 }

		 //move an active StartInv.ncf line to the end, with its settings comment.
		 lineNum = ((ConfigFileEditor)cf).search("StartInv.ncf" );
		 if(lineNum != -1  &&  !(((ConfigFileEditor)cf).isCommentLine(lineNum))) {
			((ConfigFileEditor)cf).deleteLine(lineNum);
			cf.insertLine("StartInv.ncf", "END");
			line2 = ((ConfigFileEditor)cf).search("ZENworks Inventory");
			if ( line2 != -1) {
				((ConfigFileEditor)cf).deleteLine(line2);
				((ConfigFileEditor)cf).insertLine(";ZENworks Inventory Settings", cf.getLineCount()-1);
			}
		 }

		 //move an active zfdstart line to the end.
		 lineNum = ((ConfigFileEditor)cf).search("zfdstart.ncf" );
		 if(lineNum != -1  &&  !(((ConfigFileEditor)cf).isCommentLine(lineNum))) {
			((ConfigFileEditor)cf).deleteLine(lineNum);
			cf.insertLine("zfdstart.ncf", "END");
		 }

		 //move SEARCH ADD SYS:\zenworks\OnDemand\bin to the end, keeping it commented if it was.
		 lineNum = ((ConfigFileEditor)cf).search("SEARCH ADD SYS:\\zenworks\\OnDemand\\bin" );
		 if ( lineNum != -1 ) {
			// A line reported as a comment is re-inserted with a '#' prefix, so a line commented
			// with another marker comes back commented with '#'.
			if ( ((ConfigFileEditor)cf).isCommentLine(lineNum)) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
				cf.insertLine("#SEARCH ADD SYS:\\zenworks\\OnDemand\\bin", "END");
			}
			else {
				((ConfigFileEditor)cf).deleteLine(lineNum);
				cf.insertLine("SEARCH ADD SYS:\\zenworks\\OnDemand\\bin", "END");
			}
		 }

		 //move UsageServer.ncf to the end, keeping it commented if it was.
		 lineNum = ((ConfigFileEditor)cf).search("UsageServer.ncf" );
		 if ( lineNum != -1 ) {
			if ( ((ConfigFileEditor)cf).isCommentLine(lineNum)) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
				cf.insertLine("#UsageServer.ncf", "END");
			}
			else {
				((ConfigFileEditor)cf).deleteLine(lineNum);
				cf.insertLine("UsageServer.ncf", "END");
			}
		 }

		 //move CommerceMaintenance.ncf to the end, keeping it commented if it was.
		 lineNum = ((ConfigFileEditor)cf).search("CommerceMaintenance.ncf" );
		 if ( lineNum != -1 ) {
			if ( ((ConfigFileEditor)cf).isCommentLine(lineNum)) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
				cf.insertLine("#CommerceMaintenance.ncf", "END");
			}
			else {
				((ConfigFileEditor)cf).deleteLine(lineNum);
				cf.insertLine("CommerceMaintenance.ncf", "END");
			}
		 }
	
	}

	/**
	 * Returns with a printed message if any field from the constructor is null, since every step
	 * depends on them. executeNWIClose runs first. The config edits in doUpgradeCleanup and
	 * modifyAutoexecNCF each open and close autoexec.ncf on their own. The parameter reset and
	 * product database cleanup come last.
	 */
	public void installCleanup() {
		if ( (path == null) || (serverName == null) || (log == null) || (rf == null) ) {
			System.out.println("NWICloseCleanUp:was unable to clean things up properly");
			return;
		}

		executeNWIClose();
		// deleteTempDir, deleteUpdateDir and modifyAutoexecNCF read the NWI:Source Media section,
		// which cleanUpresponseFile deletes later. They must therefore run before it.
		deleteTempDir();
		deleteUpdateDir();
		doUpgradeCleanup();
		deleteRFDirectories();
		modifyAutoexecNCF();
		cleanUpresponseFile();
		resetInstAutoParamters();
		cleanupProductsDat();
	}
	
	private String makePathRemote(String path, String serverName) {
		if (Util.getOStype() == 1) {
			return(path);
		}
		
		if (path == null || path.equals("") || serverName == null) {
			return(path);
		}
		
		if (path.startsWith("netware://")) {
			return(path);
		}
		
		int index = path.indexOf(":");
		if (index < 2) {
			return(path);
		}
		
		String newPath = new String("netware://Servers/" + serverName + "/FileSystem");
		// StringTokenizer skips empty tokens, so doubled separators such as ":\\" collapse into a
		// single '/'.
		StringTokenizer st = new StringTokenizer(path, "/\\:");
		while(st.hasMoreTokens()) {
			newPath += "/" + st.nextToken();
		}
		
		return(newPath);
	}
	
	
	/**
	 * First rewrites the remote console line in ldrconag.ncf. It then edits autoexec.ncf to add
	 * IPMINIT, remote console, STARTX, CONLOG and Java search lines, and moves certain startup
	 * lines to the end. Finally it deletes stray autoexec.* files and copies autoexec.ncf to
	 * autoexec.000. Each of the three phases has its own catch, so a failure in one does not skip
	 * the later ones.
	 */
	private void modifyAutoexecNCF() {
    	boolean upgrade = false;
		int oldOSVersion = 0;
		boolean ldrconagNCFExists = false;
	
		System.out.println("NWICloseCleanUp:modifyAutoexecNCF: Start.");
	
		String upgradeString = rf.getString("NWI:Install Options", "upgrade");
		// Only a value of "true", in any case, marks an upgrade; a missing key means a fresh
		// install.
		if (upgradeString!=null && upgradeString.equalsIgnoreCase("true"))
		    	upgrade = true;
   
		String startxString = rf.getString("NWI:Install Options", "Add Startx");
		boolean addStartxToAutoexec;
		// Defaults to adding STARTX; only an explicit "false" turns it off.
		if (startxString!=null && startxString.equalsIgnoreCase("false"))
			addStartxToAutoexec = false;
		else
			addStartxToAutoexec = true;

   		// The major version defaults to 0 when the key is missing. It is read before
   		// cleanUpresponseFile deletes this section.
   		oldOSVersion = rf.getInt("NWI:Source Media", "Old OS Version Major", 0 );
    	
		try{
			// check for ldrconag.ncf to preserve RCONAG6 settings
			String defaultRConag6 = new String("#LOAD RCONAG6 <Your Password Here> 2034 16800 2036" );
        	FileLocation fl = new FileLocation(path + "/system");
            fl.validate(true, true);

            if ( fl.fileExists("ldrconag.ncf" ) ) {
				ConfigFile cf = ConfigFile.open(path + "/system", "ldrconag.ncf", false);
				int lineNum;
				if ( (lineNum = ((ConfigFileEditor)cf).search("LOAD RCONAG6" ) ) == -1 ) {
					ldrconagNCFExists = false;
				}
				else {
					String oldLine = new String("");
					// parseRConAg6 returns the normalized line or the default. Inserting at
					// lineNum pushes the old line to lineNum + 1, which is then deleted, so the
					// line is replaced in place.
					oldLine = parseRConAg6(((ConfigFileEditor)cf).readLine(lineNum), defaultRConag6);
					if ( oldLine != null ) {
						((ConfigFileEditor)cf).insertLine(oldLine, lineNum);
						((ConfigFileEditor)cf).deleteLine(lineNum+1);
						ldrconagNCFExists = true;
					}
					else
						ldrconagNCFExists = false;
				}
				((ConfigFileEditor)cf).close();
			}

			// If the file is missing it waits 3 seconds and checks once more. Both results are
			// only printed; the open below is attempted either way.
			if (fl.fileExists("autoexec.ncf" ) ){
				System.out.println("NWICloseCleanUp:modifyAutoexecNCF:DID find config file. path:" + path);
			}
			else {
				System.out.println("NWICloseCleanUp:modifyAutoexecNCF:did NOT find config file. path:" + path);
				
				try {
					Thread.sleep(3000);
				} catch (InterruptedException iex) {
				}
				
				if (fl.fileExists("autoexec.ncf" ) ){
					System.out.println("NWICloseCleanUp:modifyAutoexecNCF:retry DID find config file. path:" + path);
				}
				else {
					System.out.println("NWICloseCleanUp:modifyAutoexecNCF:retry did NOT find config file. path:" + path);
				}
			}

			// Parse SYS:/SYSTEM/AUTOEXEC.NCF
            ConfigFile cf = ConfigFile.open(path + "/system", "autoexec.ncf", false );
            if ( cf != null ) {

				// Add IPMINIT.NCF after MOUNT ALL, the last BIND or initsys.ncf if it is not already there
				if (((ConfigFileEditor)cf).search("IPMINIT.NCF") == -1) {
					// IPMINIT.NCF goes right after MOUNT ALL if that line exists. Otherwise it
					// goes after the lines following the last line that starts with BIND. If there
					// is no such BIND line, it goes after initsys.ncf. If initsys.ncf is also
					// missing, -1 + 1 puts it at index 0.
					int lineNum = ((ConfigFileEditor)cf).search("MOUNT ALL",0);
					if (lineNum ==  -1) {
						int lastBindLine = 0;
						do {
							lineNum = ((ConfigFileEditor)cf).search("BIND",lineNum);
							if (lineNum != -1) {
								String line = ((ConfigFileEditor)cf).readLine(lineNum);
								line = line.toUpperCase();
								if (line.startsWith("BIND")) {
									lastBindLine = lineNum;
								}
								// Moves past this hit so the next search finds a later BIND. The
								// do-while ends when search returns -1.
								lineNum++;
							}
						} while (lineNum != -1);
						if (lastBindLine > 0) {
							lineNum = lastBindLine+1;
							// Skips comment and empty lines after the last BIND without passing
							// the final line. It then inserts after the line it stops on. For
							// example, with BIND at 0, a comment at 1, a blank at 2 and LOAD X at
							// 3, it stops at 3 and IPMINIT goes to 4.
							while (((ConfigFileEditor)cf).readLine(lineNum) != null) {
								if (	(((ConfigFileEditor)cf).isCommentLine(lineNum)) ||
										(((ConfigFileEditor)cf).readLine(lineNum).length() == 0)) {
									if (((ConfigFileEditor)cf).readLine(lineNum+1) != null) {
										lineNum++;
									}
									else {
										break;
									}
								}
								else {
									break;
								}
							}
						}
						else {
							lineNum = -1;
						}
					}

					if (lineNum == -1) {
						lineNum = ((ConfigFileEditor)cf).search("initsys.ncf", lineNum);
					}

					((ConfigFileEditor)cf).insertLine("IPMINIT.NCF", lineNum+1);
				}

				// Drop the LDRCONAG line unless ldrconag.ncf holds a usable RCONAG6 line
				int lineNum;
				// The autoexec LDRCONAG line is dropped when ldrconag.ncf had no usable RCONAG6
				// line. lineNum is then -1, which sends control to the block below to handle
				// RCONAG6 in autoexec itself. If LDRCONAG is kept, the autoexec RCONAG6 line is
				// left alone.
				if ( (lineNum = ((ConfigFileEditor)cf).search("LDRCONAG" ) ) != -1 && !ldrconagNCFExists) {
					((ConfigFileEditor)cf).deleteLine(lineNum);
					lineNum = -1;
				}
				if ( lineNum == -1 ) {
					// With no RCONAG6 line it appends an explanatory comment, a commented SPX load
					// only when IPX is enabled, and the default line. An existing line is
					// normalized in place, as in ldrconag.ncf above.
					if ( (lineNum = ((ConfigFileEditor)cf).search("LOAD RCONAG6" ) ) == -1 ) {
						cf.insertLine("#RCONAG6.NLM is required by RConsoleJ", "END");
						if( NWIProtocols.enabledipx ) {
							cf.insertLine("#LOAD SPXS", "END");
						}
						cf.insertLine(defaultRConag6, "END");
					}
					else {
						// rewrite the existing RCONAG6.NLM settings line
						String oldLine = new String("");
						oldLine = parseRConAg6(((ConfigFileEditor)cf).readLine(lineNum), defaultRConag6);
						if ( oldLine != null ) {
							((ConfigFileEditor)cf).insertLine(oldLine, lineNum);
							((ConfigFileEditor)cf).deleteLine(lineNum+1);
						}
					}
				}

				if( addStartxToAutoexec ) {
					lineNum = ((ConfigFileEditor)cf).search("STARTX" );
					if ( lineNum == -1 ) {
						System.out.println("NWICloseCleanUp:modifyAutoexecNCF: startx.ncf not found ");
						System.out.println("NWICloseCleanUp:modifyAutoexecNCF: upgrade: " + upgrade + " oldOSVersion=" + oldOSVersion);
						// STARTX is added only when it is missing and this is a fresh install or
						// an upgrade from major version 4. An upgrade from version 5, or one with
						// the default version 0, adds nothing.
						if ((!upgrade) || (oldOSVersion == 4)) {	// Do not add STARTX unless not an upgrade, or an upgrade from major version 4
							cf.insertLine("STARTX", "END" );
						}
					}
				}

				// CONLOG is handled only on fresh installs. The loop steps over commented hits by
				// searching again from the next line, and the first uncommented CONLOG line is
				// deleted.
				if ( !upgrade ){
					// Remove the first uncommented CONLOG line
					lineNum = ((ConfigFileEditor)cf).search("CONLOG", 0);
					if (lineNum != -1) {
						while (((ConfigFileEditor)cf).isCommentLine(lineNum) == true) {
							lineNum = ((ConfigFileEditor)cf).search("CONLOG",lineNum+1);
							if (lineNum == -1) {
								break;
							}
						}
							
						if (lineNum != -1) {
							((ConfigFileEditor)cf).deleteLine(lineNum);
						}				
					}
					
					// Add CONLOG.NLM after FILE SERVER NAME, or at the end if that line is missing.
					lineNum = ((ConfigFileEditor)cf).search("FILE SERVER NAME", 0);
					if (lineNum != -1) {
						while (((ConfigFileEditor)cf).isCommentLine(lineNum) == true) {
							lineNum = ((ConfigFileEditor)cf).search("FILE SERVER NAME",lineNum+1);
							if (lineNum == -1) {
								break;
							}
						}
							
						if (lineNum != -1) {
							lineNum++; // After FILE SERVER NAME
							while (lineNum < cf.getLineCount()) {
								if (((ConfigFileEditor)cf).isCommentLine(lineNum) == false) {
									break;
								}
								lineNum++;
							}
							((ConfigFileEditor)cf).insertLine("LOAD CONLOG -MAXIMUM=100", lineNum);
						}
					}
					
					// Reached with -1 only when no uncommented FILE SERVER NAME line exists.
					// Otherwise lineNum is at least 1 after the increment.
					if (lineNum == -1) {
						cf.insertLine("LOAD CONLOG -MAXIMUM=100", "END");
					}
				}
            }
            else{
                new MessageBox(new JFrame(),"Modify Autoexec.ncf", "Unable to find autoexec.ncf.  Path:"+path ,3,3);
				System.out.println("NWICloseCleanUp:modifyAutoexecNCF:could NOT open config file. path:" + path);
			}
			
			// Re-add the Java search paths before the FILE SERVER NAME line
			int lineNum = ((ConfigFileEditor)cf).search("SEARCH ADD SYS:\\JAVA\\NJCLV2\\BIN" );
			if ( lineNum != -1 && (!(((ConfigFileEditor)cf).isCommentLine(lineNum)))) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
			}
			lineNum = ((ConfigFileEditor)cf).search("SEARCH ADD SYS:\\JAVA\\NWGFX" );
			if ( lineNum != -1 && (!(((ConfigFileEditor)cf).isCommentLine(lineNum)))) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
			}
			lineNum = ((ConfigFileEditor)cf).search("SEARCH ADD SYS:\\JAVA\\NWGFX\\BIN" );
			if ( lineNum != -1 && (!(((ConfigFileEditor)cf).isCommentLine(lineNum)))) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
			}
			lineNum = ((ConfigFileEditor)cf).search("SEARCH ADD SYS:\\JAVA\\BIN" );
			if ( lineNum != -1 && (!(((ConfigFileEditor)cf).isCommentLine(lineNum)))) {
				((ConfigFileEditor)cf).deleteLine(lineNum);
			}

			// All three inserts use index lineNum - 1, which puts them before the line just above
			// FILE SERVER NAME. They end up in reverse call order: JAVA\BIN, NWGFX\BIN, then
			// NJCLV2\BIN. Without the name line, lineNum 2 places them at index 1.
			lineNum = ((ConfigFileEditor)cf).search("FILE SERVER NAME" );
			if ( lineNum == -1 )
			{
				lineNum = 2 ;
			}
			((ConfigFileEditor)cf).insertLine("SEARCH ADD SYS:\\JAVA\\NJCLV2\\BIN", lineNum-1 );
			((ConfigFileEditor)cf).insertLine("SEARCH ADD SYS:\\JAVA\\NWGFX\\BIN", lineNum-1 );
			((ConfigFileEditor)cf).insertLine("SEARCH ADD SYS:\\JAVA\\BIN", lineNum-1 );

		    //fix the ZenWorks lines
		    fixZenWorks( cf );
			
			//generic cleanup of NWCSTART.NCF
			removeLines( cf, "NWCSTART.NCF", true, true, true );
			
            ((ConfigFileEditor)cf).close();
        }
        catch(Exception e){
			System.out.println("NWICloseCleanUp:modifyAutoexecNCF:exception: " + e );
        }

		// Remove the other autoexec.* files, except the .ncf and .org ones
		try{
			// This local path shadows the field and is fetched again from the toolkit, then
			// narrowed to the system directory.
			String path = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
		    path += "/system";           
		    FileLocation fileLoc = new FileLocation(path);
			
			Enumeration fileList = fileLoc.list();   
			if (fileList != null) {
				while(fileList.hasMoreElements()) {
					String file = (String)fileList.nextElement();
					// Deletes names such as autoexec.bak or an older autoexec.000, but keeps
					// autoexec.ncf and autoexec.org. This runs before the copy below, so the fresh
					// autoexec.000 is not deleted.
					if (	file.toLowerCase().startsWith("autoexec.") &&
							!file.toLowerCase().endsWith(".ncf") &&
							!file.toLowerCase().endsWith(".org") ){
						fileLoc.delete(file);
					}
				}
			}
		}
		catch( Exception e ){
			System.out.println("NWICloseScreen:exception: " + e);    
			e.printStackTrace();
		}

		try {
			if (serverName != null) {
				// Copies autoexec.ncf to autoexec.000 in the same server-qualified sys:system
				// directory. It is skipped when serverName is null.
				CopyEngine	copyEngine	= new CopyEngine();
		
				copyEngine.copy(	"autoexec.ncf",
									"autoexec.000",
									serverName + "/" + "sys:system",
									serverName + "/" + "sys:system");
			}
		} catch (InstallException ex) {
			ex.printStackTrace();
		}

		return;
	}

	// parse RCONAG6.NLM setting for the -E flag
	private String parseRConAg6(String line, String defaultString) {
		String comment = null;
		String tcpEPort = null;
		String spxPort = null;
		String outstr = new String(" ");
		int i;

		// Splits off a trailing ';' comment only when the ';' is past index 8. A line that starts
		// with ';' is left whole.
		if ( ((i= line.indexOf(';')) > 8 ) ) {
			comment = line.substring(i);
			line = line.substring(0, i);
		}

		 //We must not use line.toUpperCase() because user password might be in
         //mixed case. Only change line if <Your Pasword Here> is present.
		 if ( line.toUpperCase().indexOf("<YOUR PASSWORD HERE>") == -1 ) {
			StringTokenizer st = new StringTokenizer(line, " ");
			i = 0;
			// write LOAD RCONAG6 <your password here> 2034 16800 2036
			while ( st.hasMoreTokens() ) {
				String token = st.nextToken();
				// State 0 copies tokens up to and including the one containing RCONAG6. A password
				// token jumps straight to state 3, while "-E" goes to state 2, so the password
				// that follows is copied in state 2. State 3 copies the first port, and states 4
				// and 5 keep the next two ports. Any further tokens are dropped.
				switch (i) {
				case 0: // the LOAD token
					outstr = outstr.concat( token );
					outstr = outstr.concat( " " );
					if ( token.toUpperCase().indexOf("RCONAG6") != -1 )
						i++;
					break;
				case 1: // password or -E flag
					if ( token.toUpperCase().indexOf("-E") == -1) {	
						i++;
					}
					outstr = outstr.concat( token );
					outstr = outstr.concat(" ");
					i++;
					break;

				case 2: // first port
				case 3: // second port
					outstr = outstr.concat( token );
					outstr = outstr.concat(" ");
					i++;
					break;
				case 4: // first optional port
					spxPort = token;
					i++;
					break;
				case 5: // second optional port
					tcpEPort = token;
					i++;
					break;
				default:
					break;
				}
			}
			// For "LOAD RCONAG6 pw 2034" the state only reaches 4, so the default is returned.
			// Five tokens reach state 5 with no last port, and the 2036 fill-in applies.
			if ( i < 5 ) // bad input, no password in there, return default
				return defaultString;
			if ( tcpEPort == null ) {
				outstr = outstr.concat(spxPort);
				outstr = outstr.concat(" 2036");
			}
			else {
				outstr = outstr.concat(spxPort);
				outstr = outstr.concat(" ");
				outstr = outstr.concat(tcpEPort);
			}
		 }
		else
			outstr = defaultString;


		if ( comment != null ) {
			outstr = outstr.concat("  ");
			outstr = outstr.concat(comment);
		}

		outstr = outstr.trim();
		return outstr;
	}

	/**
	 * Deletes every line whose trimmed, lowercased text starts with directiveName and contains
	 * every entry of values as a substring. Example: Init fn="init_exit" matches directive "Init"
	 * with values {"init_exit"}. An empty values array matches every line with the prefix. It
	 * returns true if at least one line was deleted.
	 */
	private boolean removeDirectives(ConfigFile configFile, String directiveName, String[] values, boolean removeWhiteSpace) {
		boolean removed = false;
		String line = null;
		int lineNum = 0;
		
		directiveName = directiveName.trim().toLowerCase();
		while((line = ((ConfigFileEditor)configFile).readLine(lineNum)) != null) {
			boolean match = false;
			line = line.trim().toLowerCase();
			if(line.startsWith(directiveName)) {
				match = true;
				for(int dirCount = 0; dirCount < values.length; dirCount++) {
					// Lowercases the caller's array in place. Callers here reset values[0] before
					// each call, so the change does not carry over.
					values[dirCount] = values[dirCount].trim().toLowerCase();
					if(line.indexOf(values[dirCount]) == -1) {
						match = false;
						break;
					}
				}
			}
			
			if(match) {
				((ConfigFileEditor)configFile).deleteLine(lineNum);
				removed = true;
				// The next line moves into lineNum after a deletion, so the index is not advanced.
				continue;
			}
			
			lineNum++;
		}

		return(removed);
	}

	/**
	 * Exact-line form: it calls the full overload with matchStartOnly false.
	 */
	private boolean removeLines (ConfigFile configFile, String lineToRemove, boolean ignoreCase, boolean removeWhiteSpace) {
		return(removeLines(configFile, lineToRemove, ignoreCase, removeWhiteSpace, false));
	}

	/**
	 * Strips spaces and tabs if asked and uppercases if asked, applying the same steps to the
	 * target and to each line. It then deletes either exact matches or lines starting with the
	 * target. Example: "# startupServer" becomes "#STARTUPSERVER" and matches a line "#startup
	 * server". It returns true if anything was deleted.
	 */
	private boolean removeLines (ConfigFile configFile, String lineToRemove, boolean ignoreCase, boolean removeWhiteSpace, boolean matchStartOnly) {
		boolean removed = false;
		String line = null;
		int lineNum = 0;
		
		if(removeWhiteSpace) {
			lineToRemove = removeWhiteSpace(lineToRemove);
		}

		if(ignoreCase) {
			lineToRemove = lineToRemove.toUpperCase();
		}
		
		while((line = ((ConfigFileEditor)configFile).readLine(lineNum)) != null) {
			if(removeWhiteSpace) {
				line = removeWhiteSpace(line);
			}

			if(ignoreCase) {
				line = line.toUpperCase();
			}
				
			if((matchStartOnly && line.startsWith(lineToRemove)) || (!matchStartOnly && line.equals(lineToRemove))) {
				((ConfigFileEditor)configFile).deleteLine(lineNum);
				removed = true;
				continue;
			}
			
			lineNum++;
		}

		return(removed);
	}

	/**
	 * Deletes only the first line that search reports for the server entry, then closes the file.
	 * Any exception is printed and swallowed.
	 */
	private  void removeMultiMediaServerFromServersConfigFile() {
		try{
        	FileLocation fl = new FileLocation(path + "/Novonyx/suitespot/admin-serv/config");
            fl.validate(true,true);
            if ( fl.fileExists("servers.lst" ) ){
				System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:found config file.");
				ConfigFile cf = ConfigFile.open(path + "/Novonyx/suitespot/admin-serv/config", "servers.lst", false);
	            if ( cf != null ) {
					int lineNum = ((ConfigFileEditor)cf).search("mmse:NetWare MultiMedia Server" );
					System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:search for line is: " + lineNum);

					if ( lineNum != -1 ) {
						((ConfigFileEditor)cf).deleteLine(lineNum);
					}
				    
					((ConfigFileEditor)cf).close();
                }
            }
            else{
				System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:did NOT find config file.");
			}
        }
        catch(Exception e){
			System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:exception: " + e );
        }
        
		return;
	}
	
	
	/**
	 * Deletes the first match of each of three patterns in turn, each only if search finds it, and
	 * prints every search result.
	 */
	private  void removeNewsServerEntriesFromAutoexecNCF() {
		try {
        	FileLocation fl = new FileLocation(path + "/system");
            fl.validate(true,true);
            if ( fl.fileExists("autoexec.ncf" ) ) {
				System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:found autoexec.ncf file.");
				ConfigFile cf = ConfigFile.open(path + "/system", "autoexec.ncf", false);
	            if ( cf != null ) {
					// remove "#The follow line was added to automatically run Collabra News server"
					int lineNum = ((ConfigFileEditor)cf).search("#The follow line was added to automatically run Collabra News server" );
					System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:search for line 1 is: " + lineNum);

					if (! (lineNum == -1) ) {
						((ConfigFileEditor)cf).deleteLine(lineNum);
					}

					// remove the NSNEWS line
					lineNum = ((ConfigFileEditor)cf).search("NSNEWS" );
					System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:search for line 2 is: " + lineNum);

					if (! (lineNum == -1) ) {
						((ConfigFileEditor)cf).deleteLine(lineNum);
					}

					// remove sqlc	
					lineNum = ((ConfigFileEditor)cf).search("sqlc.ncf" );
					System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:search for line 3 is: " + lineNum);

					if (! (lineNum == -1) ) {
						((ConfigFileEditor)cf).deleteLine(lineNum);
					}
				    
					((ConfigFileEditor)cf).close();
                }
            }
            else{
				System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:did NOT find config file.");
			}
        }
        catch(Exception e){
			System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:exception: " + e );
        }
        
		return;
	}
	
	
	/**
	 * Scans the server's product database from the first product, following the next-ID chain. An
	 * entry whose ID matches without case has its version, description and config and uninstall
	 * fields blanked and written back; the entry itself stays. If the open call returns nonzero,
	 * nothing is read and close is not called.
	 */
	public void removeProductsDatEntry( String productID ) {
		int i = 0, count = 0, retCode = 0;
		String str = null;
		int len = 0;
		String productString = new String(" ");
		NInPDB pdb = null;


		pdb = new NInPDB(serverName);
		if ( (retCode = pdb.open()) == 0 ) {
			
			for (retCode = pdb.getProductInfo(""); retCode == 0; retCode = pdb.getProductInfo(pdb.getStringNextProductID())) {
				count ++;
				
				productString = pdb.getStringCurProductID();
				if ( (productString != null) && (productString.equalsIgnoreCase( productID )) ) {
					pdb.setProductVersion( "" );
					pdb.setProductDescription( "" );
					pdb.setConfigNLM( "" );
					pdb.setConfigTextFile( "" );
					pdb.setUninstallNLM( "" );
					retCode = pdb.updateProductInfo();
					// The count is only checked when a matching entry is found. A match at the
					// 100th product or later shows an error box, logs it and stops the scan.
					if ( count >= 100 ) {
						System.out.println("InstallProduct.removeProductsDatEntry:count=100 breaking" );
						Util.mlog("InstallProduct.removeProductsDatEntry:count=100 breaking" );
						PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
						MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
														mf.getMessage("Driver.DefaultTitle"), 
														mf.getMessage("InstallProduct.ProductsDatError"), 
														3, 
														0);
						box.display();
						box.dispose();
			    		log.writeLogFile(this, 1,
			     								   3,
			     								   mf.getMessage("InstallProduct.ProductsDatError" ) );
						break;
					}
				} 
				// A next-product ID starting with a zero byte marks the end of the chain.
				if ( pdb.getNextProductID()[0] == 0 ) {
					break;
				}
			}
			pdb.close();
		}

	}
	
	
	/**
	 * Removes only spaces and tabs. Other whitespace characters stay, so a line holding, say, a
	 * carriage return will not match a target stripped by this method.
	 */
	private String removeWhiteSpace(String string) {
		StringBuffer stringBuffer = new StringBuffer();
		
		for(int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i);
			
			if(ch != ' ' && ch != '\t') {
				stringBuffer.append(ch);
			}
		}
		
		return(stringBuffer.toString());
	}
	
    /**
     * Resets three settable server parameters through the server proxy. A nonzero result is logged
     * with advice to reset that parameter by hand. An exception logs one generic message and skips
     * any resets still pending.
     */
    public void resetInstAutoParamters() {
		String errorPrefix = "Failed to reset installation parameters for: ";
		String errorPostfix = " .  It is recommended that you reset" +
							  " them manually using the console set commands or" +
							  " the monitor utility.";
							  
        int ccode;
        
        
		ServerProxy proxy = TargetNode.getServerProxy();

        try {
        
            // Reset SOUND BELL FOR ALERTS
            if (( ccode = proxy.resetSetableParameterValue("SOUND BELL FOR ALERTS") ) != 0 )
            	log.writeLogFile( this, 1, 0, errorPrefix + "SOUND BELL FOR ALERTS" + errorPostfix);        

            // Reset DIRTY DISK CACHE DELAY TIME
            if (( ccode = proxy.resetSetableParameterValue("DIRTY DISK CACHE DELAY TIME")) != 0 )
            	log.writeLogFile( this, 1, 0, errorPrefix + "DIRTY DISK CACHE DELAY TIME" + errorPostfix);

            // Reset MAXIMUM CONCURRENT DISK CACHE WRITES
            if ( (ccode = proxy.resetSetableParameterValue("MAXIMUM CONCURRENT DISK CACHE WRITES") ) != 0 )
            	log.writeLogFile( this, 1, 0, errorPrefix + "MAXIMUM CONCURRENT DISK CACHE WRITES" + errorPostfix);
         } catch (Exception e) {
			log.writeLogFile( this, 1, 0, "Exception reseting installation parameters");
         }
        return;
  }

	/**
	 * Removes the listed lines by exact match after stripping spaces and tabs and folding case.
	 * The commented variants are listed separately because the '#' stays part of the compared
	 * text: "# startupServer" becomes "#STARTUPSERVER", which differs from "STARTUPSERVER".
	 */
	private void unConfigureAutoexecFile() {
		try{
        	FileLocation fl = new FileLocation(path + "/system");
            fl.validate(true,true);
            if ( fl.fileExists("autoexec.ncf") ) {
				ConfigFile autoexecFile = ConfigFile.open(path + "/system", "autoexec.ncf", false);
	            if ( autoexecFile != null ) {
					
					//Remove the WebSphere entries.
					removeLines( autoexecFile, "SEARCH ADD SYS:\\WebSphere\\AppServer\\bin", true, true );
					removeLines( autoexecFile, "# SEARCH ADD SYS:\\WebSphere\\AppServer\\bin", true, true );
					removeLines( autoexecFile, "startWebSphere", true, true );
					removeLines( autoexecFile, "startWebSphereServletEngine", true, true );
					removeLines( autoexecFile, "# startWebSphere", true, true );
					removeLines( autoexecFile, "# startWebSphereServletEngine", true, true );
					removeLines( autoexecFile, "# WebSphere begin", true, true );
					removeLines( autoexecFile, "# WebSphere end", true, true );
					removeLines( autoexecFile, "startupServer", true, true );
					removeLines( autoexecFile, "# startupServer", true, true );

					((ConfigFileEditor)autoexecFile).close();
				}
			}
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:unConfigureAutoexecFile: " + e );
		}

		return;
	}
	
	/**
	 * Needs a non-empty server name to build the instance config directory. It looks for the
	 * default object section with the name quoted or unquoted, and returns without editing if
	 * either bound is missing. The bounds only decide whether to go on; removeDirectives and
	 * removeLines then scan the whole file.
	 */
	private void unConfigureNetscapeConfigFile() {
		try{
			if (serverName == null || serverName.equals("")) {
				return;
			}
        	FileLocation fl = new FileLocation(path + "/Novonyx/suitespot/HTTPS-" + serverName + "/config");
            fl.validate(true,true);
            if ( fl.fileExists("obj.conf") ) {
				ConfigFile objConfFile = ConfigFile.open(path + "/Novonyx/suitespot/HTTPS-" + serverName + "/config", "obj.conf", false);
	            if ( objConfFile != null ) {
					int objectBegin = -1;
					int objectEnd = -1;
					String[] values = new String[1];
					
					if((objectBegin = findSectionBegin(objConfFile, "<Object name=\"default\">", true, true)) == -1) {
						objectBegin = findSectionBegin(objConfFile, "<Object name=default>", true, true);
					}
					if(objectBegin != -1) {
						objectEnd = findSectionEnd(objConfFile, "</Object>", objectBegin, true, true);
					}
					
					if(objectBegin == -1 || objectEnd == -1) {
						return;
					}
					
					// Remove the WebSphere lines
					values[0] = "init_exit";
					// Two separate passes, so each Init line needs only one of the two substrings
					// to be deleted.
					removeDirectives(objConfFile, "Init", values, true);
					values[0] = "bootstrap.properties";
					removeDirectives(objConfFile, "Init", values, true);

					values[0] = "SYS:/WebSphere/AppServer";
					removeDirectives(objConfFile, "NameTrans", values, true);
					removeDirectives(objConfFile, "#NameTrans", values, true);

					values[0] = "auth_exit";
					removeDirectives(objConfFile, "PathCheck", values, true);

					values[0] = "service_exit";
					removeDirectives(objConfFile, "Service", values, true);

					removeLines(objConfFile, "# WebSphere begin", true, true);
					removeLines(objConfFile, "# WebSphere end", true, true);

					((ConfigFileEditor)objConfFile).close();
                }
            }
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:unConfigureNetscapeConfigFile: " + e );
		}

		return;
	}
	
	private void unConfigureNovonyxWebDnFile() {
		try{
        	FileLocation fl = new FileLocation(path + "/system");
            fl.validate(true,true);
            if ( fl.fileExists("nvxwebdn.ncf") ) {
				ConfigFile nvxWebDnFile = ConfigFile.open(path + "/system", "nvxwebdn.ncf", false);
	            if ( nvxWebDnFile != null ) {
					String[] values = new String[1];
					
					// Removes the begin and end marker lines and every unload line that names one
					// of the four listed modules.
					removeLines(nvxWebDnFile, "# WebSphere begin", true, true);

					values[0] = "ns35";
					removeDirectives(nvxWebDnFile, "unload", values, true);

					values[0] = "asoutc";
					removeDirectives(nvxWebDnFile, "unload", values, true);

					values[0] = "ascommon";
					removeDirectives(nvxWebDnFile, "unload", values, true);

					values[0] = "wasutils";
					removeDirectives(nvxWebDnFile, "unload", values, true);

					removeLines(nvxWebDnFile, "# WebSphere end", true, true);

					((ConfigFileEditor)nvxWebDnFile).close();
                }
            }
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:unConfigureNovonyxWebDnFile: " + e );
		}

		return;
	}
	
	/**
	 * Deletes default:PUBLIC directive lines whose text contains the application-server path, then
	 * closes the file.
	 */
	private void unconfigureDbswitchConfigFile() {
		try {
        	FileLocation fl = new FileLocation(path + "/Novonyx/suitespot/userdb");
            fl.validate(true,true);
            if ( fl.fileExists("dbswitch.conf") ) {
				ConfigFile dbswitchFile = ConfigFile.open(path + "/Novonyx/suitespot/userdb", "dbswitch.conf", false);
	            if ( dbswitchFile != null ) {
					String[] values = new String[1];
					
					// Remove the WebSphere lines
					values[0] = "SYS:/WebSphere/AppServer";
					removeDirectives(dbswitchFile, "default:PUBLIC", values, true);
					
					((ConfigFileEditor)dbswitchFile).close();
                }
            }
		}
		catch (Exception e) {
			System.out.println("NWICloseCleanUp:unconfigureDbswitchConfigFile: " + e );
		}

		return;
	}

  /**
   * Sets the locale and message file fields, shows a wait box and asks the directory tree helper
   * to check and upgrade volumes as the admin. The admin name is built as "CN=" + login + "." +
   * context, so login admin and context O=org give CN=admin.O=org. The password comes from CpData
   * under "adminID".
   */
  public void upgradeVolumes()
  {
    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile(displayLocale, "nwiinstall", null );
    NWIDSTreeList treeList =  new NWIDSTreeList ();
    String adminObject = "CN=" + rf.getString("NWI:NDS", "Admin Login Name") + "." + rf.getString("NWI:NDS", "Admin Context");
    String adminPassword = CpData.getData("adminID");
    PleaseWaitBox waiting = null;

    // Start PleaseWaitBox
    waiting = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(), 
                                      mf.getMessage("Generic.PleaseWait"), 
                                      mf.getMessage("NDSInfoUI.WaitUpgradeVolumes")
                               	  );

    try
    {
      treeList.CheckAndUpgradeVolumes(adminObject, adminPassword);
    }
    catch( NWIDSException e )
    {
      // Fills lowLevelErrorCode, which becomes the single message argument.
      treeList.getErrorInfo();

      String[] args = new String[1];
      args[0] = Integer.toString( treeList.lowLevelErrorCode);
      MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("NWIDSException.ErrorHeader"),
                mf.getMessage("NDSInstall.NDSVolumeCreationFailed", args),
                3,
                3);
      mb.dispose();
    }
    // Close PleaseWaitBox
    finally
    {
      // The wait box is disposed in finally, whether or not the upgrade threw.
      waiting.dispose();
    }
  }
}
