/*
 * Provides file, volume, trustee and deleted-item operations for one client session, sending each
 * path either through a JNDI directory context of the NetWare file system or, for volume type 4
 * paths, through java.io.File on the local "a:/" drive; only copying also handles volume type 5
 * paths, as URL connections. Every path string is parsed by ParsedFilePath, and its volume type
 * picks the branch. Volume access is gated in GetVolObject and GetVolDirContext by that type and
 * by the session's admin and app-config permissions. Deleted-item calls walk the volume's
 * deleted-entry list through NASApplianceJNI.enumDeletedFile, resuming each call from the previous
 * entry's sequence number. Directory listings come back as strings with a one-letter type prefix,
 * which the count, range, copy and purge helpers decode.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.DeletedFile;
import com.valrotec.client.NASFileAttributes;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.SortVector;
import com.novell.java.io.DataAccessable;
import com.novell.java.io.NInputStream;
import com.novell.java.io.NOutputStream;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.EffectiveRights;
import com.novell.service.file.nw.NetwareDirectory;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.Trustee;
import com.novell.service.file.nw.TrusteeEnumerator;
import com.novell.service.file.nw.TrusteePathEnumerator;
import com.novell.service.file.nw.VolumeInformation;
import com.novell.service.file.nw.VolumeRestriction;
import com.novell.service.file.nw.VolumeRestrictionEnumerator;
import com.novell.service.file.nw.naming.FileSystemInitialDirContext;
import com.novell.service.file.nw.naming.VolumeDirContext;
import com.novell.service.session.util.Debug;
import com.sun.jndi.toolkit.ctx.PartialCompositeContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;


/**
 * Bound to one session for its whole life: the directory context is built once in the constructor
 * and every volume lookup reuses it. Most methods report failure as -1, -2 or null rather than
 * throwing; the enumeration and trustee-listing methods instead let NamingException and plain
 * Exception escape.
 */
public class NASFileManagement implements BaseConstants 
{
	/**
	 * Supplies the username used for rights checks, the isAdminSession, canSeeAppConfig and
	 * canModifyAppConfig permission tests, and nasUserManager, which translates between NAS names
	 * and directory context names.
	 */
	public AppClientSession		session 		= null;
	/**
	 * Null when getFileDirContext failed. In that case every lookup in GetVolObject and
	 * GetVolDirContext throws inside its try block and yields null, so all volume operations fail
	 * softly instead of crashing.
	 */
	public FileSystemInitialDirContext	fileSystemDirContext	= null;

//---startup---------------------------------------------------------------------------------------

	public NASFileManagement(AppClientSession session)
	{
		this.session = session;
		// The context is created with this session's manager. Because the session field is public,
		// reassigning it later would leave this context still tied to the old session's manager.
		this.fileSystemDirContext = getFileDirContext(session);
	}

	/**
	 * Builds a JNDI environment naming the NetWare file system context factory and returns the
	 * root context that lookup("") yields. Any failure is logged and gives null, including a
	 * ClassCastException if the root is not a FileSystemInitialDirContext.
	 */
	protected static FileSystemInitialDirContext getFileDirContext(AppClientSession session)
	{
		try {
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY,
					"com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
			env.put(Context.PROVIDER_URL, AppClientSessionManager.serverName);
			// The session manager travels in the environment under this key, so the factory opens
			// the context through this session rather than a default one.
			env.put("java.naming.session.manager", session.getSessionManager());
			Context initialContext = new InitialDirContext(env);
			return (FileSystemInitialDirContext)initialContext.lookup("");
		} catch (Exception e) {
			DEBUG.snoop(e);
		}
		return null;
	}

	/**
	 * Returns the volume object for a volume name, or null when the name is null, the session may
	 * not access that volume type, or the lookup fails.
	 */
	protected NetwareVolume GetVolObject(String volName)
	{
		if (null != volName) {
			int colonIndex = volName.indexOf(":");
			// Makes sure ParsedFilePath always sees a volume-qualified name: "DATA" becomes
			// "DATA:", while "DATA:" or "DATA:\docs" stay unchanged.
			volName += (-1 == colonIndex) ? ":" : "";
			ParsedFilePath parsedVolName = new ParsedFilePath(volName);

			// reject volumes this session may not access

			int volType = parsedVolName.getVolumeType();
			// Types -1 and 0 are always refused, type 3 needs an admin session, and any type other
			// than 1 needs canSeeAppConfig. A session without app-config rights can therefore
			// reach only type 1 volumes.
			if (  (volType == -1)
					|| (volType == 0)
					|| ((volType == 3) && !session.isAdminSession())
					|| ((volType != 1) && !session.canSeeAppConfig())
					) {
				return null;
			}
			try {
				// The "+LONG" suffix is added to the actual volume name; it matches the suffix
				// NASGetVolumes looks for and strips when listing volumes.
				return (NetwareVolume)fileSystemDirContext.lookup(parsedVolName.getVolumeActualName() + "+LONG");
			} catch (Exception e) {
				DEBUG.snoop(e);
				Debug.dumpExceptionAlways(e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Same gate as GetVolObject, with one extra rule: type 8 volumes also need an admin session.
	 * Lookup failures return null without logging. Nearly every path-based method calls this first
	 * and treats null as "no access".
	 */
	protected VolumeDirContext GetVolDirContext(String volName)
	{
		if (null != volName) {
			int colonIndex = volName.indexOf(":");
			volName += (-1 == colonIndex) ? ":" : "";
			ParsedFilePath parsedVolName = new ParsedFilePath(volName);

			// reject volumes this session may not access

			int volType = parsedVolName.getVolumeType();
			if (  (volType == -1)
					|| (volType == 0)
					|| ((volType == 8) && !session.isAdminSession())
					|| ((volType == 3) && !session.isAdminSession())
					|| ((volType != 1) && !session.canSeeAppConfig())
					) {
				return null;
			}
			try {
				return (VolumeDirContext)fileSystemDirContext.lookup(parsedVolName.getVolumeActualName() + "+LONG");
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Lists volume names through a context built for the static admin session, whatever the
	 * caller's own permissions are. Returns null when no admin session exists and an empty array
	 * when the context cannot be built or listing throws.
	 */
	public static String[] NASGetVolumes()
	{
		if (null == AppClientSessionManager.adminSession) {
			DEBUG.snoop("Failed to get session for \"admin.apps\"... cannot determine volume names");
			return null;
		}
		try {
			PartialCompositeContext volumesCtx = (PartialCompositeContext)getFileDirContext(AppClientSessionManager.adminSession);

			if (null == volumesCtx) {
				return (new String[0]);
			}

			Vector volume_names = new Vector();
			NamingEnumeration volumes_list = (NamingEnumeration)volumesCtx.list("");

			String	item;

			if (null != volumes_list) {
				while (volumes_list.hasMore()) {
					NameClassPair obj = (NameClassPair)volumes_list.next();
					if (null != obj) {
						item = obj.getName();
						// Only "+LONG" entries are kept. For example "DATA+LONG" becomes "DATA"
						// before ParsedFilePath.unmapVolumeName turns it into the display name.
						if (item.endsWith("+LONG")) {
							// These are prefix tests, so any name starting with "SYS", such as
							// "SYSTEM2+LONG", is left out as well.
							if (!item.startsWith("NSS_ADMIN")
									&& !item.startsWith("SYS") && !item.startsWith("_ADMIN")) {
								item = item.substring(0, item.indexOf("+LONG"));
								item = ParsedFilePath.unmapVolumeName(item);
								volume_names.addElement(item);
							}
						}
					}
				}
			}

			// "FLOPPY" is appended on every successful listing, whether or not a drive is
			// readable, so a successful result is never empty.
			volume_names.addElement("floppy".toUpperCase());

			String[] vols_str;

			vols_str = new String[volume_names.size()];
			volume_names.copyInto(vols_str);

			return vols_str;
		}
		catch (Exception e) {
			DEBUG.snoop(e);
		}
		return (new String[0]);
	}

	/**
	 * Builds a directory name from the server name, the volume part before any colon and the
	 * default NAS container. For example "DATA:\docs" becomes server name + "_DATA." + container
	 * name. A name without a colon is used whole.
	 */
	public String GetVolObjectDinstinquishedName(String volName)
	{
		if (null != volName) {
			int colonIndex = volName.indexOf(":");
			if (colonIndex >= 0) {
				volName = volName.substring(0, colonIndex);
			}
			return ApplianceIdentification.getCurrentServerName() + "_" + volName + "." + NASUserManagement.DEFAULT_NAS_CONTAINER_NAME;
		} else {
			return null;
		}
	}

	/**
	 * Returns the restriction record for userName on the given volume, or null when the volume is
	 * null or IsUser rejects the name.
	 */
	public VolumeRestriction NASGetVolumeRestriction(NetwareVolume volObj, String userName)
	{
		VolumeRestriction vr = null;

		if (null == volObj) {
			return null;
		}

		if (!session.nasUserManager.IsUser(NASUserManagement.GetObjectName(userName), NASUserManagement.GetObjectContext(userName, false))) {
			return null;
		}

		try {
			VolumeRestrictionEnumerator vrEnum = volObj.getVolumeRestrictionEnumerator();

			// The enumerator is narrowed to one user. If it still yields several records, only the
			// last one seen is kept.
			vrEnum.setUser(userName);

			while (vrEnum.hasMore()) {
				vr = (VolumeRestriction)vrEnum.next();
			}

			if (null == vr) {
				// When the volume has no record for the user, a new in-memory VolumeRestriction is
				// returned. It is not written to the volume here; NASSetVolumeRestriction writes
				// it back later.
				vr = new VolumeRestriction(userName);
			}
		} catch (Exception e) {
			// An exception after vr was assigned returns that partial value, otherwise null.
			DEBUG.snoop(e);
		}

		return vr;
	}

	/**
	 * Converts the restriction from 4096-byte blocks to bytes: 3 blocks gives 12288. Returns -1
	 * for a null name, a rejected volume or a missing record. Callers treat 0x40000000000L as
	 * unlimited.
	 */
	public long NASGetVolumeRestriction(String volName, String userName)
	{
		VolumeRestriction	vr = null;

		if (null != volName) {
			// floppy volumes carry no restrictions

			if (ParsedFilePath.NASGetVolumeType(volName) != 4) {
				NetwareVolume volObj = GetVolObject(volName);
				if (volObj == null) {
					return (-1);
				} else {
					// Type 4 volumes skip this call, so vr stays null and the method returns -1
					// for them.
					vr = NASGetVolumeRestriction(volObj, userName);
				}
			}

			if (null != vr) {
				return vr.getRestriction() * 0x1000L;
			} else {
				return (-1);
			}
		} else {
			return (-1);
		}
	}

	/**
	 * Bytes currently charged to the user on the volume, as in-use blocks times 4096. Unlike
	 * NASGetVolumeRestriction there is no type 4 shortcut, so that name goes through
	 * GetVolObject's gate.
	 */
	public long NASGetVolumeRestrictionUsage(String volName, String userName)
	{
		VolumeRestriction	vr = null;

		if (null != volName) {
			NetwareVolume volObj = GetVolObject(volName);
			if (volObj == null) {
				return (-1);
			} else {
				vr = NASGetVolumeRestriction(volObj, userName);
			}
		}
		if (null != vr) {
			return vr.getInUse() * 0x1000L;
		} else {
			return (-1);
		}
	}

	/**
	 * Writes a per-user byte quota to a volume, creating the record in memory first if the user
	 * has none. Returns false when the name is null, the volume is refused or the user is not
	 * recognised.
	 */
	public boolean NASSetVolumeRestriction(String volName, String userName, long restriction)
	{
		if (null != volName) {
			NetwareVolume volObj = GetVolObject(volName);
			if (null != volObj) {

				// get user restriction information from the vol

				VolumeRestriction vr = NASGetVolumeRestriction(volObj, userName);

				if (null != vr) {

					// update user quota, rounded up to whole 4K blocks

					int mod_type = 2;

					// Bytes are rounded up to whole 4096-byte blocks. For 10000 bytes, 10000/4096
					// = 2 with remainder 1808, so 3 blocks are stored; 8192 bytes stays at 2
					// blocks.
					if (restriction < 4398046507008L) {
						long blocks = restriction / 0x1000;
						if (restriction % 0x1000 > 0) {
							blocks++;
						}
						vr.setRestriction((int)blocks);
					} else {
						// At or above the threshold the block count is left as it is and mode 3 is
						// passed to setVolumeRestriction instead of mode 2.
						mod_type = 3;
					}

					// put user restriction information back to the vol

					volObj.setVolumeRestriction(vr, mod_type);
					// true is reported once setVolumeRestriction returns; its result is not
					// inspected.
					return true;
				}
			}
		}
		return false;
	}

	public VolumeInformation NASGetVolumeInfo(String volName)
	{
		if (null != volName) {
			NetwareVolume volObj = GetVolObject(volName);
			if (volObj == null) {
				return null;
			} else {
				return volObj.getVolumeInformation();
			}
		} else {
			return null;
		}
	}

	/**
	 * Type 4 reports a fixed byte count when "a:/" is readable and -1 otherwise. Other volumes
	 * report the physical size, capped by the user's quota for sessions without app-config rights.
	 */
	public long NASGetVolumeTotalSize(String volName)
	{
		if (ParsedFilePath.NASGetVolumeType(volName) == 4) {
			try {
				File floppyTest = new File("a:/");
				if ((null != floppyTest)
						&&  floppyTest.canRead()) {
					return 1457664L;
				} else {
					return -1L;
				}
			} catch (Exception e) {
				DEBUG.snoop(e);
				return -1L;
			}
		} else {

			// if the user lacks global volume restrictions, use space from the restriction itself

			long restriction = NASGetVolumeRestriction(volName, session.getUsername());

			VolumeInformation volInfo = NASGetVolumeInfo(volName);

			if (null == volInfo) {
				return -1L;
			}

			// Each factor is widened to long before multiplying. For example 1,000,000 clusters ×
			// 8 sectors × 512 bytes = 4,096,000,000, which would overflow int but fits in long.
			long volTotalSize = (long)volInfo.getVolSizeInClusters()
														* (long)volInfo.getSectorsPerCluster()
														* (long)volInfo.getSectorSize()
													;

			// For a restricted user the result is the smaller of volume size and quota: a
			// 12288-byte quota on a large volume gives 12288. A -1 quota also wins the comparison,
			// so the result is -1.
			if (  !session.canSeeAppConfig()
					&& (restriction != 0x40000000000L) // unlimited
					) {
				return (volTotalSize < restriction) ? volTotalSize :  restriction;
			} else {
				return volTotalSize;
			}
		}
	}

	/**
	 * Free space in bytes, or -1 on failure. For type 4 it is the fixed size minus the size of
	 * everything on the disk; otherwise it is either the user's remaining quota or the volume's
	 * free clusters.
	 */
	public long NASGetVolumeFreeSize(String volName)
	{
		long restriction;
		VolumeInformation volInfo;

		if (ParsedFilePath.NASGetVolumeType(volName) == 4) {
			long totalSize = NASGetVolumeTotalSize(volName);
			if (totalSize >= 0L) {
				try {
					// Iterative depth-first walk of "a:/" using a stack of path strings. Every
					// entry's length is subtracted, directories included. Entries that cannot be
					// read are only logged, and an exception keeps the partly reduced total.
					Stack fileStack = new Stack();
					File tmpFile;
					String curFile;
					fileStack.push("a:/");
					while (!fileStack.isEmpty()) {
						curFile = (String)fileStack.pop();
						tmpFile = new File(curFile);
						if ((null != tmpFile) && tmpFile.canRead()) {
							totalSize -= tmpFile.length();
							String[] tmpFileList;
							tmpFileList = tmpFile.list();
							if (null != tmpFileList) {
								if (!curFile.endsWith("\\")) {
									// Adds a separator before child names when the popped path
									// lacks one, so children of "a:/" become "a:/\name".
									curFile += "\\";
								}
								for (int ii = 0; ii < tmpFileList.length; ii++) {
									fileStack.push(curFile + tmpFileList[ii]);
								}
							}
						} else {
							DEBUG.snoop("Does not exist: " + curFile);
						}
					}
				} catch (Exception e) {
					DEBUG.snoop(e);
				}
			}
			return totalSize;
		} else {
			restriction = NASGetVolumeRestriction(volName, session.getUsername());
			if (  !session.canSeeAppConfig()
					&& (restriction != 0x40000000000L) // unlimited
					) {
				// A restricted user sees capped total minus usage: with a 12288-byte quota and
				// 4096 bytes in use, the result is 8192.
				return (NASGetVolumeTotalSize(volName) - NASGetVolumeRestrictionUsage(volName, session.getUsername()));
			} else {
				volInfo = NASGetVolumeInfo(volName);
				if (null == volInfo) {
					return -1L;
				} else {
					// Unrestricted or app-config sessions get the physical free space, as free
					// clusters × sectors per cluster × sector size, all widened to long.
					return (long)volInfo.getFreeClusters()
												* (long)volInfo.getSectorsPerCluster()
												* (long)volInfo.getSectorSize()
											;
				}
			}
		}
	}

	/**
	 * A restricted user's used size is simply the quota usage. Everyone else gets total minus free
	 * minus purgeable: 1000 − 300 − 100 = 600. Purgeable space therefore counts neither as free
	 * nor as used, and any -1 component makes the result -1.
	 */
	public long NASGetVolumeUsedSize(String volName)
	{
		long restriction;
		long volTotalSize;
		long volFreeSize;
		long volPurgeableSize;

		// if the user lacks global volume restrictions, use space from the restriction itself

		restriction = NASGetVolumeRestriction(volName, session.getUsername());
		if (  !session.canSeeAppConfig()
				&& (restriction != 0x40000000000L) // unlimited
				) {
			return NASGetVolumeRestrictionUsage(volName, session.getUsername());
		} else {
			volTotalSize = NASGetVolumeTotalSize(volName);
			if (volTotalSize >= 0) {
				volFreeSize = NASGetVolumeFreeSize(volName);
				if (volFreeSize >= 0) {
					volPurgeableSize = NASGetVolumePurgeableSize(volName);
					if (volPurgeableSize >= 0) {
						return volTotalSize - volFreeSize - volPurgeableSize;
					} else {
						return -1L;
					}
				} else {
					return -1L;
				}
			} else {
				return -1L;
			}
		}
	}

	/**
	 * Type 4 has no purgeable space: it returns 0 while the drive is readable and -1 otherwise.
	 * Other volumes multiply purgeable blocks by sectors per block and sector size, which are
	 * block units rather than the cluster units used for total and free size.
	 */
	public long NASGetVolumePurgeableSize(String volName)
	{
		if (ParsedFilePath.NASGetVolumeType(volName) == 4) {
			return (NASGetVolumeTotalSize(volName) >= 0L) ? 0L : -1L;
		} else {
			VolumeInformation volInfo = NASGetVolumeInfo(volName);
			if (null == volInfo) {
				return -1L;
			} else {
				return (long)volInfo.getPurgeableBlocks()
											* (long)volInfo.getSectorsPerBlock()
											* (long)volInfo.getSectorSize()
										;
			}
		}
	}

//---misc utilities--------------------------------------------------------------------------------

	public long NASGetFileSize(String fileName)
	{
		// Returns the size in bytes, or -1 when the file is unreadable, the volume is refused or
		// the lookup fails. Type 4 paths use java.io.File on the actual path.
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		if (parsedFileName.getVolumeType() == 4) {
			File tmpFile = new File(parsedFileName.getFullPathActual());
			if ((null != tmpFile) && tmpFile.canRead()) {
				return tmpFile.length();
			} else {
				return -1L;
			}
		} else {
			DirContext fileDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (fileDirCtx == null) {
				return -1L;
			}
			try {
				// The path is looked up relative to the volume context; the replace swaps a
				// backslash for a backslash, so the path goes to lookup exactly as parsed.
				NetwareFile netwareFile = (NetwareFile)fileDirCtx.lookup(parsedFileName.getPath().replace("\\".charAt(0), "\\".charAt(0)));
				return netwareFile.length();
			} catch (Exception e) {
				DEBUG.snoop(e);
			}
			return -1L;
		}
	}

	/**
	 * Collects dates, size, creator, modifier, attribute bits and inherited rights mask into one
	 * NASFileAttributes. Any failure, or an unreadable type 4 file, returns null.
	 */
	public NASFileAttributes NASGetFileAttributes(String fileName)
	{
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		Date	creation_time = null;
		Date	archive_time = null;
		Date	modification_time = null;
		Date	access_time = null;
		int		atts = 0;
		int		irm = 0;
		long	size = 0L;
		String	creator = "";
		String	modifier = "";
		if (parsedFileName.getVolumeType() == 4) {
			try {
				File tmpFile = new File(parsedFileName.getFullPathActual());
				if (!tmpFile.canRead()) {
					return null;
				}
				// Type 4 entries get a synthesized mask: bit 1 is always set because the file is
				// readable, and bit 2 is added when it is also writable.
				irm |= 1;
				// java.io.File exposes only a last-modified time, so all four dates are set from
				// it.
				creation_time = new Date(tmpFile.lastModified());
				archive_time = new Date(tmpFile.lastModified());
				modification_time = new Date(tmpFile.lastModified());
				access_time = new Date(tmpFile.lastModified());
				// Read-only (bit 1) is set only when the file is readable but not writable;
				// otherwise the write bit goes into the mask instead.
				if (tmpFile.canRead() && !tmpFile.canWrite()) {
					atts |= 1;
				} else {
					irm |= 2;
				}
				if (tmpFile.isDirectory()) {
					atts |= 0x10;
				}
				// These bits are added to every type 4 entry whatever the file is; they include
				// 0x10000, which NASGetAttributesString shows as "P".
				atts |= 0x8010000;
				size = tmpFile.length();
			} catch (Exception e) {
				DEBUG.snoop(e);
				return null;
			}
		} else {
			DirContext fileDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (fileDirCtx == null) {
				return null;
			}
			try {
				NetwareFile netwareFile = (NetwareFile)fileDirCtx.lookup(parsedFileName.getPath().replace("\\".charAt(0), "\\".charAt(0)));
				DirectoryEntryInformation netwareDei = netwareFile.getDirectoryEntryInformation();
				creation_time = buildDateObject(netwareDei.getCreationDate(), netwareDei.getCreationTime());
				archive_time = buildDateObject(netwareDei.getArchiveDate(), netwareDei.getArchiveTime());
				modification_time = buildDateObject(netwareDei.getModifyDate(), netwareDei.getModifyTime());
				// Only a last-access date is available, so time 0 is passed and the result falls
				// at midnight; a zero date then gives null.
				access_time = buildDateObject(netwareDei.getLastAccessDate(), 0);
				String tmp_creator = netwareDei.getCreator();
				String tmp_modifier = netwareDei.getModifier();
				atts = netwareDei.getAttributes();
				irm = netwareDei.getInheritedRightsMask();
				// An empty path means the volume root, whose size is reported as the volume's
				// total size rather than a data stream size.
				if (parsedFileName.getPath().length() == 0) {
					size = NASGetVolumeTotalSize(parsedFileName.getVolumeName());
				} else {
					size = netwareDei.getDataStreamSize();
				}
				// Creator and modifier come back as directory names and are translated to NAS
				// names before being stored.
				creator = NASUserManagement.translateObjectNameToNAS(tmp_creator);
				modifier = NASUserManagement.translateObjectNameToNAS(tmp_modifier);
			} catch (Exception e) {
				DEBUG.snoop(e);
				return null;
			}
		}
		return new NASFileAttributes(creation_time, modification_time, access_time, archive_time, size, creator, modifier, atts, irm);
	}

	/**
	 * Rebuilds a path using the names as they are stored on the volume, so letter case follows the
	 * server. Returns null for a refused volume or any missing component.
	 */
	public String NASGetRsyncFilename(String fileName)
	{
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		String rsyncFileName = null;
		if (parsedFileName.getVolumeType() == 4) {
			// Type 4 names are only upper-cased, not checked for existence.
			rsyncFileName = fileName.toUpperCase();
		} else {
			DirContext fileDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (fileDirCtx == null) {
				return null;
			}
			rsyncFileName = parsedFileName.getVolume();
			try {
				String fnb = parsedFileName.getPath();
				if (fnb.equals("")) {
					return parsedFileName.getFullPath();
				}
				// Each component is looked up relative to the previous one, and the context
				// descends into it. For example "DATA:\docs\a.txt" stored as "Docs" and "A.txt"
				// gives getVolume() + "\Docs\A.txt".
				StringTokenizer tokens = new StringTokenizer(fnb, "\\");
				NetwareFile netwareFile = null;
				DirectoryEntryInformation netwareDei = null;
				while (tokens.hasMoreTokens()) {
					netwareFile = (NetwareFile)fileDirCtx.lookup(tokens.nextToken());
					netwareDei = netwareFile.getDirectoryEntryInformation();
					rsyncFileName += "\\" + netwareDei.getEntryName();
					fileDirCtx = (DirContext)netwareFile;
				}
				// Bit 0x10 marks a directory, so directory results end with a backslash.
				// netwareDei is always set here because an empty path returned earlier.
				if ((netwareDei.getAttributes() & 0x10) != 0) {
					rsyncFileName += "\\";
				}
			} catch (Exception e) {
				DEBUG.snoop("File/Path not found: " + fileName);
				return null;
			}
		}
		return rsyncFileName;
	}

	/**
	 * Replaces the whole attribute word of an existing entry. Returns false for a refused volume
	 * or any lookup or write failure.
	 */
	public boolean NASSetFileAttributes(String fileName, int atts)
	{
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		DirContext fileDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
		if (fileDirCtx == null) {
			return false;
		}
		try {
			NetwareFile netwareFile = (NetwareFile)fileDirCtx.lookup(parsedFileName.getPath().replace("\\".charAt(0), "\\".charAt(0)));
			DirectoryEntryInformation netwareDei = netwareFile.getDirectoryEntryInformation();
			// Read-modify-write: the current entry information is fetched, only its attributes are
			// replaced, and it is written back with modify mask 2 and mode 2.
			netwareDei.setAttributes(atts);
			netwareDei.setModifyMask(2);
			netwareFile.setDirectoryEntryInformation(netwareDei, 2);
			return true;
		} catch (Exception e) {
			DEBUG.snoop(e);
			return false;
		}
	}

	/**
	 * Sets the inherited rights mask of a file or directory; returns false when the volume is
	 * refused or the write fails.
	 */
	public boolean NASSetFileRightsMask(String fileName, int irm)
	{
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		DirContext fileDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
		if (fileDirCtx == null) {
			return false;
		}
		// Bit 0x100 is always added, so a requested mask of 1 is stored as 257.
		// getObjectRightsMask ignores this bit when comparing with the default mask.
		irm |= 256;
		try {
			NetwareFile netwareFile = (NetwareFile)fileDirCtx.lookup(parsedFileName.getPath().replace("\\".charAt(0), "\\".charAt(0)));
			DirectoryEntryInformation netwareDei = netwareFile.getDirectoryEntryInformation();
			netwareDei.setInheritedRightsMask(irm);
			netwareDei.setModifyMask(4096);
			netwareFile.setDirectoryEntryInformation(netwareDei, 2);
			return true;
		} catch (Exception e) {
			DEBUG.snoop(e);
			return false;
		}
	}

//---enumeration-----------------------------------------------------------------------------------

	public Date buildDateObject(int date, int time)
	{
		// Both halves zero means no stored date, so null is returned rather than a calendar value.
		if (date == 0 && time == 0) {
			return null;
		} else {
			// DOS packed date and time
			return new GregorianCalendar(1980 + ((date & 65024) >> 9), ((date & 480) >> 5) - 1, date & 31, (time & 63488) >> 11, (time & 2016) >> 5, (time & 31) * 2).getTime();
		}
	}

	/**
	 * Counts both files and directories by building the full coded listing. It throws whatever
	 * NASEnumDirectoryEnCoded throws.
	 */
	public int NASEnumDirectoryCount(String filePath)
	throws Exception
	{
		int count = 0;
		SortVector vectorList = (SortVector)NASEnumDirectoryEnCoded(filePath, true);
		if (null != vectorList) {
			count = vectorList.size();
		}
		return count;
	}

	/**
	 * Returns up to count coded entries starting at index start of the full listing.
	 */
	public Vector NASEnumDirectoryRange(String filePath, int start, int count)
	throws Exception
	{
		Vector rangeList = new Vector();

		SortVector vectorList = (SortVector)NASEnumDirectoryEnCoded(filePath, true);
		if (null != vectorList) {
			int vlSize = vectorList.size();
			// A start beyond the size gives null, while a start equal to the size gives an empty
			// vector. With 10 entries, start 8 and count 5, count is cut to 2 and entries 8 and 9
			// are returned.
			if (start > vlSize) {
				return null;
			} else if ((start + count) > vlSize) {
				count = vlSize - start;
			}
			for (int ii = 0; ii < count; ii++) {
				rangeList.addElement(vectorList.elementAt(start + ii));
			}
			return rangeList;
		} else {
			return rangeList;
		}
	}

	/**
	 * Lists one directory as strings prefixed "D" for directories and "F" for files, adding each
	 * through SortVector.sortElement. When enumFiles is false only directories are listed. A
	 * refused volume throws NamingException.
	 */
	public Vector NASEnumDirectoryEnCoded(String filePath, boolean enumFiles)
	throws Exception
	{
		SortVector vectorList = new SortVector();
		NamingEnumeration enumeration = null;
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		if (parsedFileName.getVolumeType() == 4) {
			File tmpFile = null;
			String tmpFileList[] = null;
			File floppyDir = new File(parsedFileName.getFullPathActual());
			if (null != floppyDir) {
				try {
					tmpFileList = floppyDir.list();
				} catch (SecurityException se) {
					DEBUG.snoop(se);
					throw new Exception("Unable to get the file A list");
				}
				// Directories are always listed; plain files only when enumFiles is true. An entry
				// that is neither is dropped.
				for (int ii = 0; ii < tmpFileList.length; ii++) {
					tmpFile = new File(parsedFileName.getFullPathActual() + "\\" + tmpFileList[ii]);
					if (tmpFile.isDirectory()) {
						vectorList.sortElement("D" + tmpFileList[ii]);
					} else {
						if (tmpFile.isFile() && enumFiles) {
							vectorList.sortElement("F" + tmpFileList[ii]);
						}
					}
				}
			} else {
				throw new Exception("Unable to get the file A object");
			}
		} else {
			VolumeDirContext forEnum;
			forEnum = GetVolDirContext(parsedFileName.getVolumeName());
			if(forEnum == null) {
				throw new NamingException("EnumDirectory: Insufficient rights to view volume");
			}
			String rPath = parsedFileName.getPath().replace("\\".charAt(0), "\\".charAt(0));
			// The relative path is listed from the volume context, so an empty path lists the
			// volume root.
			enumeration = forEnum.list(rPath);
			if (null != enumeration) {
				// Sessions with app-config rights see hidden and system entries; everyone else
				// gets an attribute test on each entry.
				boolean showHidden = session.canSeeAppConfig();
				while (enumeration.hasMore()) {
					NameClassPair name_class_pair = (NameClassPair)enumeration.next();
					if (null != name_class_pair) {
						String fileName = name_class_pair.getName();
					// The class name decides the prefix: entries reported as FileDirContext become
					// "F", and any other class becomes "D".
					if(name_class_pair.getClassName().equals("com.novell.service.file.nw.naming.FileDirContext")) {
							if(enumFiles) {		// only do this if we're enuming files
								// hidden or system entries only for sessions that may see them
								if(showHidden
										|| ((((NetwareFile)(((PartialCompositeContext)forEnum).lookup(rPath + "\\" + fileName))).getDirectoryEntryInformation().getAttributes() & 6) == 0)
										) {
									vectorList.sortElement("F" + fileName);
								}
							}
						} else {
							// Directories get the same test as files. Each test is a second lookup
							// of rPath plus the name to read the attributes, where bits 2 (H) and
							// 4 (S) hide the entry; showHidden skips that lookup.
							if(  showHidden
								|| ((((NetwareFile)(((PartialCompositeContext)forEnum).lookup(rPath + "\\" + fileName))).getDirectoryEntryInformation().getAttributes() & 6) == 0)
								) {
								vectorList.sortElement("D" + fileName);
							}
						}
					}
				}
			}
		}
		return vectorList;
	}

	/**
	 * Produces a flat token stream: a header token ("V" volume, "D" directory or "F" file), then
	 * an optional "R[...]" mask token, then one "U" or "G" token per trustee. For example:
	 * "DDocs", "R[Rwecmfa]", "Uuser1[RWecmfas]".
	 */
	public Vector NASEnumDirectoryWithTrusteesEnCoded(String filePath)
	throws Exception
	{
		Vector vectorList = new Vector();
		NamingEnumeration	enumeration = null;
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		if (parsedFileName.getVolumeType() == 4) {
			// Type 4 paths have no trustees, so the plain coded listing is returned.
			return NASEnumDirectoryEnCoded(parsedFileName.getFullPathActual(), true);
		} else {
			String fnb = parsedFileName.getPath();
			VolumeDirContext enumCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (enumCtx == null) {
				throw new NamingException("EnumDirectory: Insufficient rights to view volume");
			}
			String rPath = fnb.replace("\\".charAt(0), "\\".charAt(0));
			// This lookup is outside the try block, so a missing path escapes as a NamingException
			// instead of giving a partial list.
			DirContext enumDir = (DirContext)enumCtx.lookup(rPath);
			try {
				if(fnb.length() == 0) {
					// add the volume name as a "directory"

					vectorList.addElement("V" + parsedFileName.getVolumeName());
					// The volume context itself is passed as the NetwareFile whose mask and
					// trustees describe the root.
					getObjectRightsMask(enumCtx, vectorList);
					getObjectTrustees(enumCtx, vectorList);
				}
				enumeration = (NamingEnumeration)enumCtx.list(rPath);
				if (null != enumeration) {
					// An empty directory lists its own mask and trustees, with no header token in
					// front of them.
					if(!enumeration.hasMoreElements()) {
						getObjectRightsMask((NetwareFile)enumDir, vectorList);
						getObjectTrustees((NetwareFile)enumDir, vectorList);
					}
					while (enumeration.hasMoreElements()) {
						NameClassPair name_class_pair = (NameClassPair)enumeration.next();
						if (null != name_class_pair) {
							// Each child is looked up again so that NetwareDirectory can be told
							// apart from files and its mask and trustees can be read.
							NetwareFile nwf = (NetwareFile)enumDir.lookup(name_class_pair.getName());
							if (nwf instanceof NetwareDirectory) {
								vectorList.addElement("D" + name_class_pair.getName());
							} else {
								vectorList.addElement("F" + name_class_pair.getName());
							}
							getObjectRightsMask(nwf, vectorList);
							getObjectTrustees(nwf, vectorList);
						}
					}
				}
			} catch (Exception e) {
				// Errors after the header are only logged; whatever tokens were collected so far
				// are returned.
				DEBUG.snoop(e);
			}
		}
		return vectorList;
	}

//---deleted item retrieval------------------------------------------------------------------------

	public Vector NASEnumDeletedFiles(String filePath)
	throws Exception
	{
		Hashtable	tempPurges = new Hashtable();
		ParsedFilePath enumPath = new ParsedFilePath(filePath);
		String fnb = enumPath.getPath();
		// Files are left out (enumFiles false), so the list starts with live directories only.
		Vector vectorList = NASEnumDirectoryEnCoded(enumPath.getFullPath(), false);
		int userRights = NASGetEffectiveRights(enumPath.getFullPath(), session.getUsername());
		if (userRights == -1) {
			throw new Exception();
		}
		// file scan right needed to list deleted items
		if ((userRights & 0x40) == 0) {
			return vectorList;
		}
		int seq = -1;
		DeletedFileValues dfv = new DeletedFileValues();
		// Sequence -1 starts the walk, and each returned sequence becomes the next call's starting
		// point; a non-zero status ends it. Strings get a trailing '\0' for the native side.
		while (NASApplianceJNI.enumDeletedFile(enumPath.getVolumeActualName() + '\0', fnb + '\0', seq, dfv) == 0) {
			seq = dfv.sequence;
			String	fileName;
			// A lowercase 'd' marks a deleted directory so it differs from the live "D" entries
			// already in the list.
			if ((dfv.attributes & 0x10) != 0) {
				fileName = 'd' + dfv.filename;
			} else {
				fileName = 'F' + dfv.filename;
			}
			// Deleted names are deduplicated case-insensitively with their prefix: "FReport.txt"
			// and "Freport.TXT" both map to "FREPORT.TXT", and only the first is added. Live
			// entries are not in the table, so they are never compared.
			String	tempName = fileName.toUpperCase();
			if (tempPurges.get(tempName) == null) {
				vectorList.addElement(fileName);
				tempPurges.put(tempName, "");
			}
		}
		return vectorList;
	}

	/**
	 * Collects every deleted version of one name in a directory as DeletedFile records. Returns an
	 * empty vector when rights are missing but null when nothing matched.
	 */
	public Vector NASGetDeletedItemInfo(String parentPath, String fileToScan, boolean scanDirectories)
	{
		SortVector vectorList = new SortVector();
		ParsedFilePath enumPath = new ParsedFilePath(parentPath);
		String fnb = enumPath.getPath();
		int userRights = NASGetEffectiveRights(enumPath.getFullPath(), session.getUsername());
		if (userRights == -1) {
			return vectorList;
		}
		if ((userRights & 0x40) == 0) {
			return vectorList;
		}
		int seq = -1;
		DeletedFileValues dfv = new DeletedFileValues();
		while (NASApplianceJNI.enumDeletedFile(
							enumPath.getVolumeActualName() + '\0',
							fnb + '\0',
							seq,
							dfv
							) == 0
				) {
			seq = dfv.sequence;
			// scanDirectories selects only deleted directories (bit 0x10 set); otherwise only
			// deleted files are considered.
			if((scanDirectories ? ((dfv.attributes & 0x10) != 0) : ((dfv.attributes & 0x10) == 0))) {
				// Names match case-insensitively, so several deleted versions of the same name can
				// all be returned, each with its own sequence.
				if (dfv.filename.equalsIgnoreCase(fileToScan)) {
					DeletedFile deletedInfo = new DeletedFile();
					// The upper 16 bits hold the DOS date and the lower bits the time;
					// buildDateObject masks each field, so the unused upper bits of the time
					// argument do not matter.
					deletedInfo.creationTime = buildDateObject(dfv.creationTime >> 16, dfv.creationTime);
					deletedInfo.modifiedTime = buildDateObject(dfv.modifiedTime >> 16, dfv.modifiedTime);
					deletedInfo.lastAccessedTime = buildDateObject(dfv.lastAccessedTime >> 16, 0);
					deletedInfo.archivedTime = buildDateObject(dfv.archivedTime >> 16, dfv.archivedTime);
					deletedInfo.deletedTime = buildDateObject(dfv.deletedTime >> 16, dfv.deletedTime);
					deletedInfo.size = dfv.size;
					deletedInfo.attributes = dfv.attributes;
					deletedInfo.inheritedRightsMask = dfv.inheritedRightsMask;

					// Deleted-entry names come in distinguished form and are reduced by
					// convertDSNameToSimple before translation to NAS names.
					deletedInfo.creator = NASUserManagement.translateObjectNameToNAS(convertDSNameToSimple(dfv.creator));
					deletedInfo.modifier = NASUserManagement.translateObjectNameToNAS(convertDSNameToSimple(dfv.modifier));
					deletedInfo.deletor = NASUserManagement.translateObjectNameToNAS(convertDSNameToSimple(dfv.deletor));

					// The sequence, volume number, directory handle and directory base are the
					// values the restore and purge calls need to address this entry.
					deletedInfo.sequence = dfv.sequence;
					deletedInfo.uniqueId = dfv.uniqueId;
					deletedInfo.flags = dfv.flags;
					deletedInfo.volNum = dfv.volNum;
					deletedInfo.dirHandle = dfv.dirHandle;
					deletedInfo.dirBase = dfv.dirBase;

					vectorList.sortElement(deletedInfo);
				}
			}
		}
		if (vectorList.size() == 0) {
			return null;
		} else {
			return vectorList;
		}
	}

	/**
	 * Restores the deleted entry with the given sequence under desiredTarget, or under a suffixed
	 * name if that name is taken. Returns 0 with the final name in resultTarget[0], -2 without
	 * create or modify rights, and -1 otherwise. resultTarget must have at least one element.
	 */
	public int NASRestoreDeletedItem(String parentWithFileName, String desiredTarget, String[] resultTarget, int sequence)
	{
		ParsedFilePath enumPath = new ParsedFilePath(parentWithFileName);
		String fnb = enumPath.getPath();
		int userRights = NASGetEffectiveRights(enumPath.getFullPath(), session.getUsername());
		if (userRights == -1) {
			return -1;
		}
		// create or modify right needed
		if (  (  (userRights & 8) == 0)
				&& (  (userRights & 0x80) == 0)
				) {
			return -2;
		}
		int	seq = -1;
		DeletedFileValues dfv = new DeletedFileValues();
		while (NASApplianceJNI.enumDeletedFile(
							enumPath.getVolumeActualName() + '\0',
							fnb + '\0',
							seq,
							dfv
							) == 0
				 ) {
			// seq advances only after a non-matching entry, because a match always leaves the
			// method through a return inside the retry loop.
			if (dfv.sequence == sequence) {
				int restoreStatus;
				String fileNameAttempt = desiredTarget;
				int attemptCount = 0;
				boolean smallName = false;

				// Restoring repeats until it succeeds or fails for a reason other than a name
				// clash.
				while (true) {
					restoreStatus = NASApplianceJNI.restoreDeletedFile(
									dfv.dirHandle, dfv.sequence, dfv.volNum, dfv.dirBase,
									fileNameAttempt + '\0'
									);
					if (restoreStatus == 0) {
						resultTarget[0] = fileNameAttempt;
						return 0;
					}
					// only a name clash is retried under another name
					if(restoreStatus != 35326) {
						return -1;
					}
					// On a clash the next name is desiredTarget + ".restoredN". "report.txt" is
					// tried as is, then "report.txt.restored0", then "report.txt.restored1", and
					// so on.
					String attemptAdd = ".restored" + attemptCount;

					int nameLength = attemptAdd.length() + desiredTarget.length();
					// Keeps the attempted name within 255 characters: a 250-character name plus
					// ".restored0" (10 characters) would be 260, so the base is cut to 245. The
					// cut name replaces desiredTarget for all later attempts.
					if(nameLength > 255) {
						desiredTarget = desiredTarget.substring(0, 255 - attemptAdd.length());
					}

					fileNameAttempt = (new StringBuffer(desiredTarget)).append(attemptAdd).toString();

					// Suffixes 0 to 256 are tried in order; after that every attempt uses a random
					// number in [0, 10000).
					if (smallName || attemptCount >= 256) {
						smallName = true;
						attemptCount = (int)(10000.0D * Math.random());
					} else {
						attemptCount++;
					}
				}
			}
			seq = dfv.sequence;
		}
		return -1;
	}

	/**
	 * Purges deleted entries named fileToPurge in a directory: all matching versions when
	 * purgeSequence is -1, otherwise just that sequence. Returns 0, -2 for missing rights, or -1
	 * when nothing matched or a purge fails.
	 */
	public int NASPurgeDeletedItem(String parentPath, String fileToPurge, int purgeSequence)
	{
		ParsedFilePath enumPath = new ParsedFilePath(parentPath);
		String fnb = enumPath.getPath();
		int userRights = NASGetEffectiveRights(enumPath.getFullPath(), session.getUsername());
		if (userRights == -1) {
			return -1;
		}
		// erase and modify rights needed
		if (  (  (userRights & 0x10) == 0)
				|| ((userRights & 0x80) == 0)
				) {
			return -2;
		}
		boolean targetFound = false;
		int seq = -1;
		DeletedFileValues dfv = new DeletedFileValues();
		while (NASApplianceJNI.enumDeletedFile(
							enumPath.getVolumeActualName() + '\0',
							fnb + '\0',
							seq,
							dfv
							) == 0
				) {
			if (dfv.filename.equalsIgnoreCase(fileToPurge)) {
				if (	(purgeSequence == -1)
						|| (dfv.sequence == purgeSequence)
						) {
					targetFound = true;
					// A failing purge stops at once with -1, even if earlier versions were already
					// purged.
					if (NASApplianceJNI.purgeDeletedFile(dfv.volNum, dfv.dirBase, dfv.sequence) != 0) {
						return -1;
					} else if (purgeSequence != -1) {
						return 0;
					}
				}
			}
			seq = dfv.sequence;
		}
		return targetFound ? 0 : -1;
	}

	/**
	 * Purges deleted entries throughout a tree. Directories where the session lacks erase or
	 * modify rights are not purged, but their subdirectories are still visited. Failures are only
	 * logged.
	 */
	public void NASPurgeAllDeletedItems(String parentPath)
	{
		Stack			enumStack = new Stack();
		ParsedFilePath	enumPathParser = new ParsedFilePath(parentPath);
		String			enumPathString = enumPathParser.getFullPath();
		enumStack.push(enumPathString);
		while (!enumStack.empty()) {
			enumPathParser = new ParsedFilePath((String)enumStack.pop());
			enumPathString = enumPathParser.getFullPath();
			int userRights = NASGetEffectiveRights(enumPathString, session.getUsername());
			if (userRights == -1) {
				// Unreadable rights skip the whole directory, including listing its
				// subdirectories, so that branch is not visited.
				continue;
			}
			int seq = -1;
			DeletedFileValues dfv = new DeletedFileValues();
			if (!enumPathString.endsWith("\\")) {
				// The trailing separator lets subdirectory names be appended directly when they
				// are pushed.
				enumPathString += "\\";
			}
			if (  ((userRights & 0x10) != 0)
					&& ((userRights & 0x80) != 0)
					) {
				while (NASApplianceJNI.enumDeletedFile(
									enumPathParser.getVolumeActualName() + '\0',
									enumPathParser.getPath() + '\0',
									seq,
									dfv
									) == 0
						) {
					NASApplianceJNI.purgeDeletedFile(dfv.volNum, dfv.dirBase, dfv.sequence);
					seq = dfv.sequence;
				}
			}
			try {
				Vector subdirList = NASEnumDirectoryEnCoded(enumPathString, false);
				for (int ii = subdirList.size(); ii > 0; ii--) {
					// The "D" prefix is stripped. Pushing in reverse order makes the first listed
					// subdirectory the first one popped.
					enumStack.push(enumPathString + ((String)subdirList.elementAt(ii - 1)).substring(1));
				}
			} catch (Exception e) {
				DEBUG.snoop(e);
			}
		}
	}

	/**
	 * Joins the values of a dotted typed name up to the component whose type ends in 'T'.
	 * "CN=user1.OU=dept.O=org.T=TREE" gives "user1.dept.org".
	 */
	public String convertDSNameToSimple(String netwareName)
	{
		String simpleName = "";
		int equals = netwareName.indexOf('=');
		while (  (equals != -1)
						&&  (netwareName.charAt(equals - 1) != 'T')
						) {
			int dot_at = netwareName.indexOf('.', equals);
			// A value with no following dot is dropped: "CN=a.O=b" gives just "a".
			if (dot_at == -1) {
				return simpleName;
			}
			if (!simpleName.equals("")) {
				simpleName += '.';
			}
			simpleName += netwareName.substring(equals + 1, dot_at);
			netwareName = netwareName.substring(dot_at + 1);
			equals = netwareName.indexOf('=');
		}
		return simpleName;
	}

//------------------------------------------------------------------------------------------------

	public void getObjectRightsMask(NetwareFile netwareFile, Vector vectorList)
	{
		int irm = netwareFile.getDirectoryEntryInformation().getInheritedRightsMask();
		// the full default mask is not listed
		if ((irm & 0xfb) != 251) {
			vectorList.addElement("R" + NASGetMaskString(irm));
		}
	}

	/**
	 * Returns the trustee tokens of one path. It is empty for type 4 volumes; a refused volume
	 * throws NamingException and a missing path lets the lookup exception escape.
	 */
	public Vector NASGetFileTrustees(String fileName)
	throws Exception
	{
		Vector vectorList = new Vector();
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		if (parsedFileName.getVolumeType() != 4) {
			String fnb = parsedFileName.getPath();
			DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (nwDirCtx == null) {
				throw new NamingException("NASGetObjectTrustees: Insufficient rights to view volume");
			}
			String rPath = fnb.replace("\\".charAt(0), "\\".charAt(0));
			DirContext nwDir = (DirContext)nwDirCtx.lookup(rPath);
			try {
				getObjectTrustees((NetwareFile)nwDir, vectorList);
			} catch (Exception e) {
				DEBUG.snoop(e);
			}
		}
		return vectorList;
	}

	/**
	 * Appends one token per trustee: "U" or "G", then the NAS name, then the bracketed rights. A
	 * user with rights 3 becomes "U" + name + "[RWecmfas]".
	 */
	public void getObjectTrustees(NetwareFile netwareFile, Vector vectorList)
	{
		TrusteeEnumerator tEnum = netwareFile.getTrusteeEnumerator();
		String trusteeName = null;
		String trusteeRights = null;
		String typeStr = null;
		while (tEnum.hasMoreElements()) {
			Trustee netwareTrustee = tEnum.next();
			trusteeName = netwareTrustee.getName();
			// Trustees with no name are logged and skipped rather than producing a nameless token.
			if ((null == trusteeName) || trusteeName.equals("")) {
				DEBUG.snoop("NASFileManagement: Invalid trustee object encountered");
				continue;
			}
			trusteeRights = NASGetRightsString(netwareTrustee.getRights());
			// Anything IsUser rejects is labelled "G", so every non-user trustee is shown as a
			// group.
			if (  session.nasUserManager.IsUser(
									NASUserManagement.GetObjectName(trusteeName),
									NASUserManagement.GetObjectContext(trusteeName, false)
									)
					) {
				typeStr = "U";
			} else {
				typeStr = "G";
			}
			vectorList.addElement(typeStr + NASUserManagement.translateObjectNameToNAS(trusteeName) + trusteeRights);
		}
	}

	/**
	 * Turns attribute bits into space-separated codes in a fixed order; 0x23 gives "RO H A" and 0
	 * gives "". trim removes the trailing space. getAttrValuesFromString reverses it.
	 */
	public static String NASGetAttributesString(int netwareAttributes)
	{
		StringBuffer netwareAttsSB = new StringBuffer();
		if ((netwareAttributes & 1) != 0) {
			netwareAttsSB.append("RO ");
		}
		if ((netwareAttributes & 2) != 0) {
			netwareAttsSB.append("H ");
		}
		if ((netwareAttributes & 4) != 0) {
			netwareAttsSB.append("S ");
		}
		if ((netwareAttributes & 0x40000) != 0) {
			netwareAttsSB.append("DI ");
		}
		if ((netwareAttributes & 0x20000) != 0) {
			netwareAttsSB.append("RI ");
		}
		if ((netwareAttributes & 0x20) != 0) {
			netwareAttsSB.append("A ");
		}
		if ((netwareAttributes & 0x10000) != 0) {
			netwareAttsSB.append("P ");
		}
		// shareable applies to files only
		if (	((netwareAttributes & 0x10) == 0)
				&&	(	(netwareAttributes & 0x80) != 0)
				) {
			netwareAttsSB.append("SH ");
		}
		return netwareAttsSB.toString().trim();
	}

	/**
	 * Formats rights as eight letters in the order R W E C M F A S, upper case when held and lower
	 * case when not; 3 gives "[RWecmfas]". -1, the failure value of the rights getters, gives a
	 * message string from BaseCommonMethods instead.
	 */
	public static String NASGetRightsString(int netwareRights)
	{
		if (netwareRights == -1) {
			return BaseCommonMethods.getString(400082);
		}
		return "[" +	((netwareRights & 1)		!= 0 ? 'R' : 'r') +
						((netwareRights & 2)		!= 0 ? 'W' : 'w') +
						((netwareRights & 0x10)		!= 0 ? 'E' : 'e') +
						((netwareRights & 8)		!= 0 ? 'C' : 'c') +
						((netwareRights & 0x80)		!= 0 ? 'M' : 'm') +
						((netwareRights & 0x40)		!= 0 ? 'F' : 'f') +
						((netwareRights & 0x20)		!= 0 ? 'A' : 'a') +
						((netwareRights & 0x100)	!= 0 ? 'S' : 's') +
						"]";
	}

	/**
	 * Same letters and order as NASGetRightsString but without S, so bit 0x100 never shows in a
	 * mask string.
	 */
	public static String NASGetMaskString(int netwareRightsMask)
	{
		return "[" + 	((netwareRightsMask & 1)		!= 0 ? 'R' : 'r') +
						((netwareRightsMask & 2)		!= 0 ? 'W' : 'w') +
						((netwareRightsMask & 0x10)		!= 0 ? 'E' : 'e') +
						((netwareRightsMask & 8)		!= 0 ? 'C' : 'c') +
						((netwareRightsMask & 0x80)		!= 0 ? 'M' : 'm') +
						((netwareRightsMask & 0x40)		!= 0 ? 'F' : 'f') +
						((netwareRightsMask & 0x20)		!= 0 ? 'A' : 'a') +
						"]";
	}

	/**
	 * Lists every path on a volume where the user holds an explicit trustee assignment, as "V",
	 * "D" or "F" tokens followed by the rights string. Failures end the listing and return what
	 * was collected.
	 */
	public Vector NASGetObjectTrusteeAssignments(String volumeName, String userName, String userContext)
	{
		String fullUserName = userName;
		if (!userContext.equals("")) {
			// An empty context leaves the bare user name; otherwise the name is joined to the
			// context with a dot.
			fullUserName += "." + userContext;
		}
		Vector vectorList = new Vector();
		DirContext nwDirCtx = GetVolDirContext(volumeName);
		if (nwDirCtx == null) {
			return vectorList;
		}
		NetwareVolume nwv = GetVolObject(volumeName);
		if (nwv == null) {
			return vectorList;
		}
		try {
			TrusteePathEnumerator tpEnum = nwv.getTrusteePathEnumerator();
			tpEnum.setUser(fullUserName);
			String tPath = null;
			while (tpEnum.hasMore()) {
				tPath = (String)tpEnum.next();
				// Enumerator paths use '/' and lack a colon: "DATA/docs" becomes "DATA\docs" and
				// then "DATA:\docs", while a bare "DATA" becomes "DATA:".
				tPath = tPath.replace("/".charAt(0), "\\".charAt(0));
				// turn "VOL\path" into "VOL:\path"
				int afterVolume = tPath.indexOf("\\");
				if (-1 == afterVolume) {
					afterVolume = tPath.length();
				}
				tPath = tPath.substring(0, afterVolume) + ":" + tPath.substring(afterVolume);

				ParsedFilePath parsedTPath = new ParsedFilePath(tPath);
				String fnb = parsedTPath.getPath();

				int userRights = NASGetAssignedRights(parsedTPath.getFullPath(), fullUserName);
				// Paths whose rights cannot be read are skipped rather than ending the listing.
				if (userRights == -1) {
					continue;
				}
				String trusteeRights = NASGetRightsString(userRights);
				// The object's class decides the token: volumes are shown as "VOL:\", and
				// directories and files by full path.
				NetwareFile nwf = (NetwareFile)nwDirCtx.lookup(fnb.replace("\\".charAt(0), "\\".charAt(0)));
				String typeStr = "";
				if (nwf instanceof NetwareVolume) {
					typeStr = "V";
					vectorList.addElement(typeStr + parsedTPath.getVolumeName() + ":" + "\\" +  " " + trusteeRights);
				} else if (nwf instanceof NetwareDirectory) {
					typeStr = "D";
					vectorList.addElement(typeStr + parsedTPath.getFullPath() +  " " + trusteeRights);
				} else {
					typeStr = "F";
					vectorList.addElement(typeStr + parsedTPath.getFullPath() + " " + trusteeRights);
				}
			}
		} catch (Exception e) {
			DEBUG.snoop(e);
		}
		return vectorList;
	}

	/**
	 * Calls setTrustee in mode 3 with a trustee built from the user's context name alone. Returns
	 * false for a refused volume or any failure.
	 */
	public boolean NASRemoveTrustee(String filePath, String userNASName)
	{
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		String fnb = parsedFileName.getPath();
		DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
		if (nwDirCtx == null) {
			return false;
		}
		String contextName = session.nasUserManager.translateNASNameToContext(userNASName);
		try {
			Trustee tempTrustee = new Trustee(contextName);
			((NetwareFile)nwDirCtx.lookup(fnb.replace("\\".charAt(0), "\\".charAt(0)))).setTrustee(tempTrustee, 3);
			return true;
		} catch (Exception e) {
			DEBUG.snoop(e);
			return false;
		}
	}

//---user trustee assignments----------------------------------------------------------------------

	public int NASGetEffectiveRights(String filePath, String userNASName)
	{
		int rights = -1;
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		String fnb = parsedFileName.getPath();
		DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
		if (nwDirCtx == null) {
			return -1;
		}
		String contextName = session.nasUserManager.translateNASNameToContext(userNASName);
		try {
			DirContext nwDir = (DirContext)nwDirCtx.lookup(fnb.replace("\\".charAt(0), "\\".charAt(0)));
			EffectiveRights effRights = ((NetwareFile)nwDir).getEffectiveRights();
			// The rights object is switched to the requested user only when it belongs to someone
			// else, compared case-insensitively.
			if (!effRights.getUser().equalsIgnoreCase(contextName)) {
				effRights.setUser(contextName);
			}
			rights = effRights.getRights();
		} catch (Exception e) {
			DEBUG.snoop(e);
			rights = -1;
		}
		return rights;
	}

	/**
	 * Returns the rights explicitly assigned to the user on this path, not inherited ones: -2 when
	 * the user is not a trustee there and -1 when the volume is refused or the lookup fails.
	 */
	public int NASGetAssignedRights(String filePath, String userNASName)
	{
		int trusteeRights = -2;
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		String fnb = parsedFileName.getPath();
		DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
		if (nwDirCtx == null) {
			return -1;
		}
		String contextName = session.nasUserManager.translateNASNameToContext(userNASName);
		try {
			DirContext nwDir = (DirContext)nwDirCtx.lookup(fnb.replace("\\".charAt(0), "\\".charAt(0)));
			TrusteeEnumerator tEnum = ((NetwareFile)nwDir).getTrusteeEnumerator();
			while (tEnum.hasMoreElements()) {
				Trustee netwareTrustee = tEnum.next();
				String trusteeName = netwareTrustee.getName();
				if (trusteeName.equalsIgnoreCase(contextName)) {
					trusteeRights = netwareTrustee.getRights();
					break;
				}
			}
		} catch (Exception e) {
			DEBUG.snoop(e);
			trusteeRights = -1;
		}
		return trusteeRights;
	}

	/**
	 * Sets a user's explicit rights on a path. Returns 0 when a new trustee was added, 1 when an
	 * existing one was replaced, and -1 on failure.
	 */
	public int NASSetAssignedRights(String filePath, String userNASName, int rights)
	{
		boolean foundTrustee = false;
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		String fnb = parsedFileName.getPath();
		DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
		if (nwDirCtx == null) {
			DEBUG.snoop("Failed to get a DirContext for: " + fnb);
			return -1;
		}
		String contextName = session.nasUserManager.translateNASNameToContext(userNASName);
		try {
			NetwareFile nwDir = (NetwareFile)nwDirCtx.lookup(fnb.replace("\\".charAt(0), "\\".charAt(0)));
			TrusteeEnumerator trustees = nwDir.getTrusteeEnumerator();
			// The scan has no break, so it always reads every trustee; only the flag matters.
			while (trustees.hasMoreElements()) {
				Trustee netwareTrustee = (Trustee)trustees.next();
				String trusteeName = netwareTrustee.getName();
				if (trusteeName.equalsIgnoreCase(contextName)) {
					foundTrustee = true;
				}
			}
			if (!foundTrustee) {
				// add new trustee and set to rights

				Trustee tempTrustee = null;
				tempTrustee = new Trustee(contextName, rights);
				// Mode 1 adds a new trustee; mode 2 below replaces the rights of an existing one
				// wholesale rather than merging them.
				nwDir.setTrustee(tempTrustee, 1);

				return 0;
			} else {
				// set existing trustee to new rights

				Trustee tempTrustee = null;
				tempTrustee = new Trustee(contextName, rights);
				nwDir.setTrustee(tempTrustee, 2);
				return 1;
			}
		} catch (Exception e) {
			DEBUG.snoop(e);
			return -1;
		}
	}

//---manipulation----------------------------------------------------------------------------------

	public int NASCreateDirectory(String filePath)
	{
		ParsedFilePath parsedFileName = new ParsedFilePath(filePath);
		String fnb = parsedFileName.getPath();
		if (parsedFileName.getVolumeType() == 4) {
			if (!session.canModifyAppConfig()) {
				return -1;
			}
			File floppyDir = null;
			try {
				floppyDir = new File(parsedFileName.getFullPathActual());
			} catch (NullPointerException e) {
				DEBUG.snoop(e);
				return -1;
			}
			if ((null == floppyDir) || floppyDir.canRead()) {
				return -1;
			}
			try {
				// The mkdirs result is not checked, so 0 is returned even if nothing was created.
				floppyDir.mkdirs();
			} catch (SecurityException e) {
				return -1;
			}
			return 0;
		} else {
			DirContext nwDirCtx;
			nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if(nwDirCtx == null) {
				return -1;
			}
			String rPath = fnb.replace("\\".charAt(0), "\\".charAt(0));
			try {
				// A successful lookup means the path exists, so nothing is created.
				nwDirCtx.lookup(rPath);
				return 1;
			} catch(NameNotFoundException nnfe) {
				try {
					// create each missing level of the path
					StringTokenizer stPath = new StringTokenizer(rPath, "\\");
					String part = "";
					while(stPath.hasMoreTokens()) {
						String nextTok = stPath.nextToken();
						if (part.length() > 0) {
							part += "\\";
						}
						part += nextTok;
						try {
							nwDirCtx.lookup(part);
						} catch(NameNotFoundException nnf) {
							BasicAttributes newDirAtts = new BasicAttributes();
							BasicAttribute dei = new BasicAttribute("Entry Information");
							DirectoryEntryInformation dirDei = new DirectoryEntryInformation();
							// Attribute 16 (0x10) is the directory bit tested elsewhere in this
							// class; it makes the new subcontext a directory.
							dirDei.setAttributes(16);
							dei.add(dirDei);
							newDirAtts.put(dei);
							nwDirCtx.createSubcontext(part, newDirAtts);
						}
					}
				} catch(Exception e) {
					DEBUG.snoop(e);
					return -1;
				}
				return 0;
			} catch(NamingException ne) {
				return -1;
			}
		}
	}

	/**
	 * Opens a stream that creates or writes the named file; the caller must close it. Type 4 needs
	 * the app-config modify permission and otherwise gives null; a refused volume throws
	 * NullPointerException.
	 */
	public OutputStream NASCreateFile(String fileName)
	throws IOException
	{
		OutputStream fileWriter = null;
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		if (parsedFileName.getVolumeType() == 4) {
			try {
				if (session.canModifyAppConfig()) {
					File floppyFile = new File(parsedFileName.getFullPathActual());
					fileWriter = new FileOutputStream(floppyFile);
				}
			} catch (Exception e) {
				DEBUG.snoop(e);
				fileWriter = null;
			}
		} else {
			DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (nwDirCtx == null) {
				throw new NullPointerException("Couldn't get volume context");
			}
			try {
				// The parent directory is looked up first, and NOutputStream then opens the file
				// name relative to it.
				Object nwDir = nwDirCtx.lookup(parsedFileName.getDir().replace("\\".charAt(0), "\\".charAt(0)));
				fileWriter = (OutputStream)new NOutputStream(parsedFileName.getFile(), (DataAccessable)nwDir);
			} catch (NamingException e) {
				DEBUG.snoop(e);
				fileWriter = null;
			}
		}
		return fileWriter;
	}

	/**
	 * Opens the named file for reading; the caller must close it. Type 4 reads also require
	 * canModifyAppConfig, and an unreadable file gives null; a refused volume throws
	 * NullPointerException.
	 */
	public InputStream NASReadFile(String fileName)
	throws IOException
	{
		InputStream fileReader = null;
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		if (parsedFileName.getVolumeType() == 4) {
			try { 
				File floppyFile = null;
				if (session.canModifyAppConfig()) {
					floppyFile = new File(parsedFileName.getFullPathActual());
					if (floppyFile.canRead()) {
						fileReader = new FileInputStream(floppyFile);
					}
				}
			} catch (Exception e) {
				DEBUG.snoop(e);
				fileReader = null;
			}
		} else {
			DirContext nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if (nwDirCtx == null) {
				throw new NullPointerException("Couldn't get volume context");
			}
			try {
				Object nwDir = nwDirCtx.lookup(parsedFileName.getDir().replace("\\".charAt(0), "\\".charAt(0)));
				fileReader = (InputStream)new NInputStream(parsedFileName.getFile(), (DataAccessable)nwDir);
			} catch (NamingException e) {
				DEBUG.snoop(e);
				fileReader = null;
			}
		}
		return fileReader;
	}

	/**
	 * Deletes a file or directory, and recursively its contents when recurse is set. Returns 0 on
	 * success and -1 on failure; on volumes it returns 1 when the item does not exist, but on type
	 * 4 a missing item gives -1. With skipAllErrors, failures are recorded and the walk continues.
	 */
	public int NASDeleteFile(String fileName, boolean recurse, boolean skipAllErrors)
	{
		boolean deleteFailed = false;
		ParsedFilePath parsedFileName = new ParsedFilePath(fileName);
		if (parsedFileName.getVolumeType() == 4) {
			if (!session.canModifyAppConfig()) {
				return -1;
			}
			File floppyItem = null;
			try {
				floppyItem = new File(parsedFileName.getFullPathActual());
			} catch (NullPointerException e) {
				DEBUG.snoop(e);
				return -1;
			}
			if ((null == floppyItem)  || !floppyItem.canRead()) {
				return -1;
			}
			// Type 4 contents are deleted depth-first by recursive calls. The first failure is
			// returned unless skipAllErrors is set.
			if (recurse && floppyItem.isDirectory()) {
				String[] secondaryDirs = floppyItem.list();
				if (null != secondaryDirs) {
					for (int ii = 0; ii < secondaryDirs.length; ii++) {
						int error_code = NASDeleteFile(parsedFileName.getFullPathActual() + "\\" + secondaryDirs[ii], recurse, skipAllErrors);
						if (error_code != 0) {
							if (!skipAllErrors) {
								return error_code;
							}
						}
					}
				}
			}
			try {
				// The directory itself is deleted last, which works only once its contents are
				// gone.
				return (floppyItem.delete() ? 0 : -1);
			} catch (SecurityException e) {
				DEBUG.snoop(e);
				return -1;
			}
		} else {
			DirContext nwDirCtx, nwDir, nwParentCtx;
			nwDirCtx = GetVolDirContext(parsedFileName.getVolumeName());
			if(nwDirCtx == null) {
				return -1;
			}

			String fileClass = null;
			String fnbWork = parsedFileName.getFile();
			String fnbPath = parsedFileName.getDir().replace("\\".charAt(0), "\\".charAt(0));
			try {
				// the item has to exist
				nwParentCtx = (DirContext)nwDirCtx.lookup(fnbPath);
				nwDir = (DirContext)nwParentCtx.lookup(fnbWork);
			} catch(Exception e) {
				return 1;
			}
			try {
				if(recurse) {
					// fileList is used as a stack through lastElement. For "x" holding file f and
					// empty directory d: listing "x" destroys f and pushes "x\d"; "x\d" is then
					// empty and destroyed; finally "x", now empty, is destroyed.
					Vector fileList = new Vector();
					fileList.addElement(fnbWork);
					String currentPath = null;
					while(!fileList.isEmpty()) {
						currentPath = (String)fileList.lastElement();
						NamingEnumeration fileEnum = nwParentCtx.list(currentPath);
						if((null != fileEnum) && fileEnum.hasMore()) {
							while(fileEnum.hasMore()) {
								NameClassPair nextElement = (NameClassPair)fileEnum.next();
								if((null != nextElement)) {
									String nextFileName = nextElement.getName();
									fileClass = nextElement.getClassName();
									// Entries reported as FileDirContext are destroyed at once;
									// any other class is pushed and emptied first.
									if(fileClass.equals("com.novell.service.file.nw.naming.FileDirContext")) {
										try {
											nwParentCtx.destroySubcontext(currentPath + "\\" + nextFileName);
										} catch (Exception e) {
											deleteFailed = true;
											if(!skipAllErrors) {
												throw e;
											} else {
												// give up on this directory and its parents
												int lastPos = -1;
												fileList.removeElement(currentPath);
												while((lastPos = currentPath.lastIndexOf("\\")) >= 0) {
													currentPath = currentPath.substring(0, lastPos);
													fileList.removeElement(currentPath);
												}
											}
										}
									} else {
										fileList.addElement(currentPath + "\\" + nextFileName);
									}
								}
							}
						} else {
							try {
								nwParentCtx.destroySubcontext(currentPath);
							} catch (Exception e) {
								deleteFailed = true;
								if (!skipAllErrors) {
									throw e;
								} else {
									int lastPos = -1;
									String testPath = currentPath;
									while ((lastPos = testPath.lastIndexOf("\\")) >= 0) {
										testPath = testPath.substring(0, lastPos);
										fileList.removeElement(testPath);
									}
								}
							}
							// The path leaves the stack even after a skipped failure, so a failed
							// directory is not listed again.
							fileList.removeElement(currentPath);
						}
					}
				} else {
					// Without recursion a single destroy is attempted, and a non-empty directory
					// ends in -1.
					nwParentCtx.destroySubcontext(fnbWork);
				}
			} catch(Exception e) {
				DEBUG.snoop("Failure deleting dir/file subcontext");
				return -1;
			}
			return deleteFailed ? -1 : 0;
		}
	}

	/**
	 * Renames within one volume. Type 4 needs canModifyAppConfig, an existing source and an absent
	 * target. Returns 0 or -1.
	 */
	public int NASRenameFile(String oldDirName, String newDirName)
	{
		ParsedFilePath fromParsedFileName = new ParsedFilePath(oldDirName);
		ParsedFilePath toParsedFileName = new ParsedFilePath(newDirName);
		if (fromParsedFileName.getVolumeType() == 4) {
			if (!session.canModifyAppConfig()) {
				return -1;
			}
			File fromFloppy = null,
					toFloppy = null;
			try {
				fromFloppy = new File(fromParsedFileName.getFullPathActual());
				toFloppy = new File(toParsedFileName.getFullPathActual());
			} catch (NullPointerException e) {
				DEBUG.snoop(e);
				return -1;
			}
			if (  fromFloppy.exists()
					&&  !toFloppy.exists()
					) {
				try {
					return (fromFloppy.renameTo(toFloppy) ? 0 : -1);
				} catch (SecurityException e) {
					DEBUG.snoop(e);
					return -1;
				}
			} else {
				return -1;
			}
		} else {
			DirContext nwDirCtx, nwParentCtx;
			nwDirCtx = GetVolDirContext(fromParsedFileName.getVolumeName());
			if(nwDirCtx == null) {
				return -1;
			}

			String fileNameFrom = fromParsedFileName.getFile();
			String fileNameTo = toParsedFileName.getFile();
			try {
				// Only the last component of the new name is used, and the rename happens in the
				// source's parent, so "DATA:\a\x.txt" to "DATA:\b\y.txt" yields "DATA:\a\y.txt".
				nwParentCtx = (DirContext)nwDirCtx.lookup(fromParsedFileName.getDir().replace("\\".charAt(0), "\\".charAt(0)));
				nwParentCtx.rename(fileNameFrom, fileNameTo);
			} catch(Exception e) {
				DEBUG.snoop(e);
				DEBUG.snoop("Failure renaming dir/file subcontext from '" + fromParsedFileName.getFile() + "' to '" + toParsedFileName.getFile() + "'");
				return -1;
			}
			return 0;
		}
	}

	public void NASCopyFileTemplate(String parentPath, String targetPath, String extension)
	{
		NASCopyFileTemplate(parentPath, targetPath, extension, false);
	}

	/**
	 * Copies the top-level files of parentPath whose extension matches into targetPath, using the
	 * safe copy when safe is set. Results of each copy are ignored, and enumeration failures are
	 * only logged.
	 */
	public void NASCopyFileTemplate(String parentPath, String targetPath, String extension, boolean safe)
	{
		Vector vectorList = null;
		try {
			DEBUG.snoop("Enumerating: " + parentPath);
			vectorList = NASEnumDirectoryEnCoded(parentPath, true);
			if(vectorList.size() > 0) {
				for(int ii = vectorList.size(); ii > 0; ii--) {
					String tempName = (String)vectorList.elementAt(ii-1);
					if(tempName.charAt(0) == 'F') {
						int extensionPos = tempName.lastIndexOf('.');
						// The suffix from the last dot is lower-cased and compared exactly, so
						// extension must be given in lower case with its dot: "FSetup.CFG" matches
						// ".cfg".
						if((-1 != extensionPos) && tempName.substring(extensionPos).toLowerCase().equals(extension)) {
							tempName = tempName.substring(1);
							DEBUG.snoop("Copying: " + tempName);
							if(safe) {
								NASSafeCopyFile(parentPath + "\\" + tempName, targetPath + "\\" + tempName);
							} else {
								NASCopyFile(parentPath + "\\" + tempName, targetPath + "\\" + tempName);
							}
						}
					}
				}
			}
		} catch(Exception e) {
			DEBUG.snoop(e);
		}
	}

	public void NASCopyFileAll(String parentPath, String targetPath)
	{
		NASCopyFileAll(parentPath, targetPath, false);
	}

	/**
	 * Copies every top-level file, skipping subdirectories; failures are handled as in
	 * NASCopyFileTemplate.
	 */
	public void NASCopyFileAll(String parentPath, String targetPath, boolean safe)
	{
		Vector vectorList = null;
		try {
			DEBUG.snoop("Enumerating: " + parentPath);
			vectorList = NASEnumDirectoryEnCoded(parentPath, true);
			if (vectorList.size() > 0) {
				for (int ii = vectorList.size(); ii > 0; ii--) {
					String tempName = (String)vectorList.elementAt(ii-1);
					if (tempName.charAt(0) == 'F') {
						tempName = tempName.substring(1);
						DEBUG.snoop("Copying: " + tempName);
						if (safe) {
							NASSafeCopyFile(parentPath + "\\" + tempName, targetPath + "\\" + tempName);
						} else {
							NASCopyFile(parentPath + "\\" + tempName, targetPath + "\\" + tempName);
						}
					}
				}
			}
		} catch(Exception e) {
			DEBUG.snoop(e);
		}
	}

	public void NASCopyFileTreeAll(String parentPath, String targetPath)
	{
		NASCopyFileTreeAll(parentPath, targetPath, false);
	}

	/**
	 * Copies a whole tree depth-first with a stack of source directories, creating each
	 * destination directory before copying its files.
	 */
	public void NASCopyFileTreeAll(String parentPath, String targetPath, boolean safe)
	{
		Vector vectorList = null;
		Stack toCopy = new Stack();
		new ParsedFilePath(parentPath);
		new ParsedFilePath(targetPath);
		try {
			toCopy.push(parentPath);
			while (!toCopy.empty()) {
				String	curPath = (String)toCopy.pop();
				// The destination swaps the parentPath prefix for targetPath: "DATA:\src\sub" with
				// parent "DATA:\src" and target "DATA:\dst" gives "DATA:\dst\sub". Pushed paths
				// always extend parentPath, so the substring is valid.
				String	copyToPath = targetPath + curPath.substring(parentPath.length());
				DEBUG.snoop("Creating destination dir: " + copyToPath);
				// The result is ignored; an existing directory returns 1 and copying goes on into
				// it.
				NASCreateDirectory(copyToPath);
				DEBUG.snoop("Enumerating: " + curPath);
				vectorList = NASEnumDirectoryEnCoded(curPath, true);
				if (vectorList.size() > 0) {
					for (int ii = vectorList.size(); ii > 0; ii--) {
						String tempName = (String)vectorList.elementAt(ii-1);
						if (tempName.charAt(0) == 'F') {
							tempName = tempName.substring(1);
							DEBUG.snoop("Copying: " + tempName + (safe ? " (SAFE)" : ""));
							if (safe) {
								NASSafeCopyFile(curPath + "\\" + tempName, copyToPath + "\\" + tempName);
							} else {
								NASCopyFile(curPath + "\\" + tempName, copyToPath + "\\" + tempName);
							}
						} else if (tempName.charAt(0) == 'D') {
							DEBUG.snoop("Pushing subdir: " + curPath + "\\" + tempName.substring(1));
							toCopy.push(curPath + "\\" + tempName.substring(1));
						}
					}
				}
			}
		} catch(Exception e) {
			DEBUG.snoop(e);
		}
	}

	/**
	 * Replaces an existing destination only after a successful copy: the old file is renamed to a
	 * backup, the copy runs, and the backup is then deleted, or renamed back if the copy failed.
	 * Returns NASCopyFile's code, or -1 from a failed rename.
	 */
	public int NASSafeCopyFile(String fromFileName, String toFileName)
	{
		String	origSuffix = "_ORIGINAL_";
		// nextInt can be negative, so names like "x.txt_ORIGINAL_-12345" are possible.
		String	backupFileName = toFileName + origSuffix + new Random().nextInt();
		int		retVal = 0;
		if (NASGetFileSize(toFileName) >= 0) {
			DEBUG.snoop(toFileName + " already exists -- rename to: " + backupFileName);
			retVal = NASRenameFile(toFileName, backupFileName);
			if (retVal >= 0) {
				DEBUG.snoop("Rename succeeded -- copy: " + fromFileName);
				retVal = NASCopyFile(fromFileName, toFileName);
				// NASCopyFile returns 1 on success and negative codes on failure, so a
				// non-negative value means the copy worked.
				if (retVal >= 0) {
					DEBUG.snoop("Copy succeeded -- delete the original file");
					if (NASDeleteFile(backupFileName, false, true) < 0) {
						DEBUG.snoop("Delete of original file failed");
					}
				} else {
					DEBUG.snoop("Copy failed -- rename original file back");
					NASRenameFile(backupFileName, toFileName);
				}
			}
		} else {
			DEBUG.snoop("Destination did not exist -- just do the copy");
			retVal = NASCopyFile(fromFileName, toFileName);
		}
		return retVal;
	}

	/**
	 * Streams one file to another across volume types, including URL sources and HTTP upload
	 * destinations. Returns 1 on success, or a negative code: -81 or -121 for an empty source or
	 * destination, -115 for types -1 or 0, -36 for missing rights, -120 for an absent or
	 * unsupported source, -80 or -83 for source or destination stream failures, and -122 for a
	 * copy failure.
	 */
	public int NASCopyFile(String fromFileName, String toFileName)
	{
		HttpURLConnection uploadConnection  = null;
		InputStream in = null;
		OutputStream out = null;
		int retVal = 1;
		String passwordTmp = null;

		if ((null == fromFileName) || (fromFileName.length() == 0)) {
			return -81;
		}
		else if ((null == toFileName) || (toFileName.length() == 0)) {
			return -121;
		}

		ParsedFilePath parsedFromFileName = new ParsedFilePath(fromFileName);
		ParsedFilePath parsedToFileName = new ParsedFilePath(toFileName);

		if (	(parsedFromFileName.getVolumeType() == -1)
				||	(parsedFromFileName.getVolumeType() == 0)
				) {
			return -115;
		} else if (	(parsedToFileName.getVolumeType() == -1)
							||	(parsedToFileName.getVolumeType() == 0)
							) {
			return -115;
		} else {
			try {
				switch (parsedFromFileName.getVolumeType()) {
					// Type 3 needs an admin session and then falls through to the shared volume
					// and type 4 handling.
					case 3:
						if (!session.isAdminSession()) {
							retVal = -36;
							return retVal;
						}
					case 1:
					case 2:
					case 4:
						// Existence is tested through the size lookup, where -1 means missing or
						// not reachable.
						if (-1 == NASGetFileSize(parsedFromFileName.getFullPath())) {
							DEBUG.snoop("Source file does not exist: " + parsedFromFileName.getFullPathActual());
							retVal = -120;
							throw new Exception();
						} else if (!hasReadRights(parsedFromFileName)) {
							DEBUG.snoop("No read rights to source file: " + parsedFromFileName.getFullPathActual());
							retVal = -36;
							throw new Exception();
						} else {
							try {
								in = NASReadFile(parsedFromFileName.getFullPath());
							} catch (FileNotFoundException nsfe) {
								DEBUG.snoop("Source file does not exist creating stream: " + parsedFromFileName.getFullPathActual());
								retVal = -120;
								throw new Exception();
							}
						}
						break;
					// Type 5 sources are opened as URLs; user-interaction prompts are turned off.
					case 5: {
						URL url = null;
						URLConnection urlc;
						try {
							url = new URL(parsedFromFileName.getFullPathActual());
						} catch (MalformedURLException mue1) {
							retVal = -80;
							throw new Exception();
						}
						try {
							urlc = url.openConnection();
							if (null != (passwordTmp = parsedFromFileName.getUserPassword())) {
								// The string from getUserPassword is Base64-encoded using the
								// platform default charset and sent as a Basic Authorization
								// header.
								String encodedAuthorization = java.util.Base64.getEncoder().encodeToString(passwordTmp.getBytes());
								urlc.setRequestProperty("Authorization", "Basic " + encodedAuthorization);
							}
							urlc.setAllowUserInteraction(false);
							in = urlc.getInputStream();
						} catch(IOException ioe1) {
							retVal = -80;
							throw new Exception();
						}
						break;
						}
					default:
						DEBUG.snoop("Unknown or unhandled volume type: " + parsedFromFileName.getVolumeType());
						retVal = -120;
						throw new Exception();
				}
			
				switch (parsedToFileName.getVolumeType()) {
					// A return here still runs the finally block, which closes the source stream
					// that is already open.
					case 3:
						if (!session.isAdminSession()) {
							retVal = -36;
							return retVal;
						}
					case 1:
					case 2:
					case 4:
						try {
							out = NASCreateFile(parsedToFileName.getFullPath());
						} catch (IOException ioe2) {
							DEBUG.snoop("Destination file IOException(stream): " + parsedToFileName.getFullPathActual());
							retVal = -83;
							throw new Exception();
						}
						break;
					case 5: {
						URL url = null;
						URLConnection urlc;
						try {
							url = new URL(parsedToFileName.getFullPathActual());
						} catch (MalformedURLException mue2) {
							retVal = -83;
							throw new Exception();
						}
						try {
							urlc = url.openConnection();
						} catch(IOException ioe3) {
							retVal = -83;
							throw new Exception();
						}
						// A destination URL must yield an HttpURLConnection, because the data is
						// sent as a POST body.
						if (!(urlc instanceof HttpURLConnection)) {
							retVal = -83;
							throw new Exception();
						}
						uploadConnection = (HttpURLConnection)urlc;
						uploadConnection.setDoOutput(true);
						uploadConnection.setAllowUserInteraction(true);
						uploadConnection.setUseCaches(false);	
						uploadConnection.setRequestMethod("POST");
						try {
							if (null != (passwordTmp = parsedToFileName.getUserPassword())) {
								String encodedAuthorization = java.util.Base64.getEncoder().encodeToString(passwordTmp.getBytes());
								uploadConnection.setRequestProperty("Authorization", "Basic " + encodedAuthorization);
							}
							out = urlc.getOutputStream();
						} catch(IOException ioe4) {
							retVal = -83;
							throw new Exception();
						}
						break;
						}
					default:
						DEBUG.snoop("Invalid or unhandled destination volume type: " + parsedToFileName.getVolumeType());
						retVal = -121;
						throw new Exception();
				}
					
				// StreamingJoint pumps everything from the source stream to the destination
				// stream; an IOException while pumping gives -122.
				StreamingJoint thePump = new StreamingJoint();
				thePump.setInputStream(in);
				thePump.setOutputStream(out);
				try {
					thePump.flow();
				} catch (IOException ioe5) {
					DEBUG.snoop("Copy error in streaming joint");
					retVal = -122;
					throw new Exception();
				}
				// Success is recorded only after flow() returns, and the bare exceptions thrown
				// above reach the catch with their codes already set.
				retVal = 1;
			} catch (Exception e) {
				DEBUG.snoop("Generic Exception: " + e.toString());
			} finally {
				// Cleanup closes the source, then the destination, then disconnects the upload,
				// whichever of them were opened.
				try {
					if (null != in) {
						in.close();
					}
					if (null != out) {
						out.close();
					}
					if (null != uploadConnection) {
						uploadConnection.disconnect();
					}
				} catch (IOException ioe6) {
					DEBUG.snoop("Exception during cleanup: " + ioe6.getMessage());
					DEBUG.snoop(ioe6);
				}
			}
			return retVal;
		}
	}

	/**
	 * True when the session may read the file. Type 4 uses the synthesized mask, whose bit 1 is
	 * set for any readable file; other volumes test the R bit of the effective rights.
	 */
	private boolean hasReadRights(ParsedFilePath parsedFileName)
	{
		if (parsedFileName.getVolumeType() == 4) {
			return (NASGetFileAttributes(parsedFileName.getFullPath()).inheritedRightsMask & 1) == 1;
		}
		int rights = NASGetEffectiveRights(parsedFileName.getFullPath(), session.getUsername());
		return (rights != -1) && ((rights & 1) != 0);
	}

	/**
	 * Inverse of NASGetAttributesString: "RO H A" gives 0x23, an empty string gives 0, and any
	 * unknown token makes the whole result -1. Tokens match case-insensitively, and "SH" sets 0x80
	 * without any directory check.
	 */
	public static int getAttrValuesFromString(String attrStr) 
	{
		attrStr = attrStr.trim();
		StringTokenizer attrTokens = new StringTokenizer(attrStr);
		int attrs = 0;
		while (attrTokens.hasMoreTokens()) {
			String nextToken = attrTokens.nextToken();
			if (nextToken.equalsIgnoreCase("RO")) {
				attrs |= 1;
			} else if (nextToken.equalsIgnoreCase("H")) {
				attrs |= 2;
			} else if (nextToken.equalsIgnoreCase("S")) {
				attrs |= 4;
			} else if (nextToken.equalsIgnoreCase("DI")) {
				attrs |= 0x40000;
			} else if (nextToken.equalsIgnoreCase("RI")) {
				attrs |= 0x20000;
			} else if (nextToken.equalsIgnoreCase("A")) {
				attrs |= 0x20;
			} else if (nextToken.equalsIgnoreCase("P")) {
				attrs |= 0x10000;
			} else if (nextToken.equalsIgnoreCase("SH")) {
				attrs |= 0x80;
			} else {
				// unknown attribute

				return -1;
			}
		}
		return attrs;
	}

	/**
	 * Accepts S (supervisor) as well as the seven mask letters.
	 */
	public static int getRightsValuesFromString(String rightsStr) 
	{
		return getValuesFromString(rightsStr, true);
	}

	/**
	 * Rejects S, as the mask string never contains it.
	 */
	public static int getMaskValuesFromString(String maskStr) 
	{
		return getValuesFromString(maskStr, false);
	}

	/**
	 * Each letter sets its bit whatever its case, so "rw" and "RW" both give 3, and "RW F" gives
	 * 1|2|0x40 = 67. Spaces are skipped, any other character such as '[' gives -1, and an empty
	 * string gives 0.
	 */
	private static int getValuesFromString(String str, boolean isRights) 
	{
		int values = 0;
		str = str.trim();
		char currentChar;
		for (int ii = 0; ii < str.length(); ii++) {
			currentChar = str.charAt(ii);
			if ((currentChar == 'R') || (currentChar == 'r')) {
				values |= 1;
			} else if ((currentChar == 'W') || (currentChar == 'w')) {
				values |= 2;
			} else if ((currentChar == 'C') || (currentChar == 'c')) {
				values |= 8;
			} else if ((currentChar == 'E') || (currentChar == 'e')) {
				values |= 0x10;
			} else if ((currentChar == 'A') || (currentChar == 'a')) {
				values |= 0x20;
			} else if ((currentChar == 'F') || (currentChar == 'f')) {
				values |= 0x40;
			} else if ((currentChar == 'M') || (currentChar == 'm')) {
				values |= 0x80;
			} else if (  (currentChar == 'S')
									|| (currentChar == 's')
									) {
				// supervisor exists only as a right, not in a mask
				if (isRights) {
					values |= 0x100;
				} else {
					return -1;
				}
			} else if (currentChar != ' ') {
				return -1;
			}
		}
		return values;
	}

}
