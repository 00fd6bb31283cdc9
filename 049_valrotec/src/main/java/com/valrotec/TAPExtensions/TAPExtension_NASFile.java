/*
 * Implements the dir, recover, purge, mkdir, erase, copy and rename file commands against the file
 * manager of the caller's session. invoke works in fixed stages: help handling, a session check,
 * per-command argument-count limits, option and path extraction, and ParsedFilePath checks on
 * source and target. The operation itself runs last, and each stage returns an error collection as
 * soon as a rule fails. parse splits raw argument text into TAPNamedValue parameters, keeping
 * double-quoted text together, and dispatches again through the engine. formatDirOutput turns a
 * listing vector into console text for non-browser callers.
 */
package com.valrotec.TAPExtensions;

import com.valrotec.client.ApplianceTime;
import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.DeletedFile;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.AppClientSession;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.NASFileManagement;
import com.valrotec.server.TAPCommandExtensionBase;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;
import java.util.Vector;

public class TAPExtension_NASFile extends TAPCommandExtensionBase implements BaseConstants {

	private static final int DIR_CMD_IDX      = 1;
	private static final int RECOVER_CMD_IDX  = 2;
	private static final int PURGE_CMD_IDX    = 3;
	private static final int MKDIR_CMD_IDX    = 4;
	private static final int DELETE_CMD_IDX   = 5;
	private static final int COPY_CMD_IDX     = 6;
	private static final int RENAME_CMD_IDX   = 7;

	public TAPExtension_NASFile() {
		super();
	}

	public void loadCommandExtension() {
	}

    protected Object[] initCommandNames() {
		return new ExtensionPublishedEntry[] {
    		new ExtensionPublishedEntry(DIR_CMD_IDX, "dir", 4194307),
    		new ExtensionPublishedEntry(RECOVER_CMD_IDX, "recover", 2097155),
    		new ExtensionPublishedEntry(PURGE_CMD_IDX, "purge", 2097155),
    		new ExtensionPublishedEntry(MKDIR_CMD_IDX, "mkdir", 2097155),
    		new ExtensionPublishedEntry(DELETE_CMD_IDX, "erase", 2097155),
    		new ExtensionPublishedEntry(COPY_CMD_IDX, "copy", 2097155),
    		new ExtensionPublishedEntry(RENAME_CMD_IDX, "rename", 2097155)
		};
    }

    public TAPReturnValue[] invoke(int cmdIndex, TAPNamedValue[] params, Context ctx) {

		AppClientSession session = null;
		int nReturn;
		boolean fShowTrustees = false;
		boolean fDeleted = false;
		boolean fDeletedFiles = false;
		boolean fDeletedDirs = false;
		boolean fSilent = false;
		boolean fInteractive = false;
		// -2 means no index argument was given, -1 means the word all, and any value from 0 up is
		// an explicit deleted-item index; recover and purge branch on these.
		int nDeletedIndex = -2;
		int nParamsCount = 0;
		Object thing = null;
		Vector items = null;
		ParsedFilePath fpTarget = null;
		ParsedFilePath fpSource = null;
		String sSourceFile = null;
		String sTargetFile = null;
		NASFileManagement filemgr = null;

		String cmd = (String)ctx.get("_Context_Command");
		try {
			m_Help.handleHelp(cmd, "", null, ctx, null);
		}
		catch (HelpRequestException e) {
			ctx.helpRequest(null);
		}

		// The file manager and the canModifyAppConfig permission both come from the session, so
		// without one the command fails with -114 before any argument is read.
		session = AppClientSessionManager.getSession(ctx.getSID());
		if (null == session) {
			DEBUG.snoop("File command execution refused, no active user session.");
			return ctx.getReturnValueCollection(-114);
		}
		filemgr = session.getFileManager();

		//
		// Switch through the command index to filter out the bad syntax
		// commands:
        int nMaxArgCount = 0;
		// Limits are checked before any parsing; a command index not listed here keeps both limits
		// at zero and so accepts no parameters.
		int nMinArgCount = 0;
		switch (cmdIndex) {

		// Input:  dir <path> [-t] [-d] [-df] [-dd]
		case DIR_CMD_IDX:
			nMinArgCount = 0;
			nMaxArgCount = 2;
			break;

		// Input: recover <path> all | <index>
		case RECOVER_CMD_IDX:
		// Input: copy <from> <to>
		case COPY_CMD_IDX:
		// Input: rename <from> <to>
		case RENAME_CMD_IDX:
			nMinArgCount = 2;
			nMaxArgCount = 2;
			break;

		// Input: purge <path> [all| <index>]
		case PURGE_CMD_IDX:
			nMinArgCount = 1;
			nMaxArgCount = 2;
			break;

		// Input: mkdir <path>
		case MKDIR_CMD_IDX:
			nMinArgCount = 1;
			nMaxArgCount = 1;
			break;

		// Input: erase <path> [-s] [-i]
		case DELETE_CMD_IDX:
			nMinArgCount = 1;
			nMaxArgCount = 3;
			break;

		default:
			break;
		}

		//
		// Get the parameter count:
		if (null != params)
			nParamsCount = params.length;

		//
		// Check to see if the bad syntax is there:
		if (nParamsCount > nMaxArgCount)
			return ctx.getReturnValueCollection(-5);
		// Too many arguments gives -5 and too few gives -6; for example copy with one path has 1 <
		// 2 and returns -6.
		if (nParamsCount < nMinArgCount)
			return ctx.getReturnValueCollection(-6);

		//
		// Now, gather the specific values from the parameters passed in.
		switch (cmdIndex) {
		//
		// Input: dir <path> [-t] [-d] [-df] [-dd]
		case DIR_CMD_IDX:
			if (null != params)
				for (int i=0; i < params.length; i++) {
					String sArg = params[i].getName();
					if (sArg.startsWith("-")) {
						// Only one option is allowed: once -t, -d, -df or -dd is set, any further
						// option, even a repeat, is rejected with -124. An unrecognised option
						// that comes first sets nothing and is passed over.
						if (fShowTrustees || fDeleted || fDeletedFiles || fDeletedDirs)
							return ctx.getReturnValueCollection(-124, sArg);
						if (sArg.equalsIgnoreCase("-t"))
							fShowTrustees = true;
						else
						if (sArg.equalsIgnoreCase("-d"))
							fDeleted = true;
						else
						if (sArg.equalsIgnoreCase("-df"))
							fDeletedFiles = true;
						else
						if (sArg.equalsIgnoreCase("-dd"))
							fDeletedDirs = true;
					}
					else {
						// A second non-option argument is rejected with -5, since dir lists a
						// single path.
						if (null != sSourceFile)
							return ctx.getReturnValueCollection(-5);
						sSourceFile = params[i].getName(true);
					}
				}
			// With no path argument the listing defaults to the root path.
			if (null == sSourceFile)
				sSourceFile = "\\";
		    break;

		// Input: recover <path> all | <index>
		case RECOVER_CMD_IDX:
		// Input: purge <path> [all| <index>]
		case PURGE_CMD_IDX:
			sSourceFile = params[0].getName(true);
			if (params.length > 1) {
				// The literal all, matched case-sensitively, maps to -1; otherwise the index is
				// parsed from getAttributeName rather than getName.
				if (params[1].getName().equals("all")) {
					nDeletedIndex = -1;
				}
				else
					nDeletedIndex = Integer.parseInt(params[1].getAttributeName());
			}
			break;

		// Input: mkdir <path>
		case MKDIR_CMD_IDX:
			sSourceFile = params[0].getName(true);
			break;

		// Input: erase <path> [-s] [-i]
		case DELETE_CMD_IDX:
			if (null != params)
				for (int i=0; i < params.length; i++) {
					String sArg = params[i].getName();
					// Unlike dir, erase accepts -s and -i together and rejects any other option
					// with -124.
					if (sArg.startsWith("-")) {
						if (sArg.equalsIgnoreCase("-s"))
							fSilent = true;
						else
						if (sArg.equalsIgnoreCase("-i"))
							fInteractive = true;
						else
							return ctx.getReturnValueCollection(-124, sArg);
					}
					else {
						if (null != sSourceFile)
							return ctx.getReturnValueCollection(-5);
						sSourceFile = params[i].getName(true);
					}
				}
			break;

		// Input: copy\rename <from> <to>
		case COPY_CMD_IDX:
		case RENAME_CMD_IDX:
			sSourceFile = params[0].getName(true);
			sTargetFile = params[1].getName(true);
			break;

		default:
			break;
		}

		//
		// Create the file paths and then safe check to make sure they are valid:
		fpSource = new ParsedFilePath(sSourceFile);
		// A source whose volume type is -1 is rejected with -115 naming the volume, and an actual
		// path longer than 255 characters gives -92; the copy and rename target gets the same
		// checks below.
		if (fpSource.getVolumeType() == -1)
			return ctx.getReturnValueCollection(-115, fpSource.getVolume());
		if (fpSource.getFullPathActual().length() > 255)
			return ctx.getReturnValueCollection(-92);

		//
		// The following is done for copy and rename:
		if (null != sTargetFile) {
			fpTarget = new ParsedFilePath(sTargetFile);
			if (fpTarget.getVolumeType() == -1)
				return ctx.getReturnValueCollection(-115, fpTarget.getVolume());
			if (fpTarget.getFullPathActual().length() > 255)
				return ctx.getReturnValueCollection(-92);
		}

		//
		// Do the operation...
		switch (cmdIndex) {
		//
		// Input: dir <path> [-t] [-d] [-df] [-dd]
		case DIR_CMD_IDX:
			// Volume type 3 cannot be listed; the same -36 code also covers any exception from the
			// file manager.
			if (fpSource.getVolumeType() == 3)
			    return ctx.getReturnValueCollection(-36);
			try {
				// Parsing allows only one flag, so the first true one picks the enumeration. -df
				// and -dd share one call whose last argument is true only for -dd, and an empty
				// result is turned into -36 by throwing into the catch.
				if (fShowTrustees)
					items = filemgr.NASEnumDirectoryWithTrusteesEnCoded(fpSource.getFullPath());
				else
				if (fDeleted)
					items = filemgr.NASEnumDeletedFiles(fpSource.getFullPath());
				else
				if (fDeletedFiles || fDeletedDirs) {
					items = filemgr.NASGetDeletedItemInfo(fpSource.getFullDir(),
																		  fpSource.getFile(),
																          !fDeletedFiles);
					if (0 == items.size())
						throw new Exception();
				}
				else
					items = filemgr.NASEnumDirectoryEnCoded(fpSource.getFullPath(), true);
			}
			catch (Exception e) {
				return ctx.getReturnValueCollection(-36);
			}

			// Browser callers get the raw item vector; console callers get the full path on one
			// line followed by formatDirOutput's text.
			return ctx.getReturnValueCollection(
				1,
				ctx.isBrowserContext()
					?
					items
					:
					fpSource.getFullPath() + '\n' + formatDirOutput(items),
				"dir",
				false);

		//
		// Input: recover <path> all | <index>
		case RECOVER_CMD_IDX:
			// Volume type 4 is refused for recover and purge whatever the permissions, while
			// mkdir, erase, copy and rename allow it when canModifyAppConfig is true.
			if (fpSource.getVolumeType() == 4)
				return ctx.getReturnValueCollection(-36);
			// Recover needs an explicit index: all (-1) gives -6. A result of 0 reports the
			// restored name from rgsNewFileName[0], -1 gives -33 with the file name, and any other
			// code falls through to -36.
			if (nDeletedIndex >= 0) {
				String[] rgsNewFileName = new String[1];
				nReturn = filemgr.NASRestoreDeletedItem(fpSource.getFullDir(), fpSource.getFile(), rgsNewFileName, nDeletedIndex);
				if (0 == nReturn) {
					if (ctx.isBrowserContext())
						return ctx.getReturnValueCollection(1, rgsNewFileName[0], null, false);
					else
						return ctx.getReturnValueCollection(
								1,
								PropertyManager.replaceParameters(
									BaseCommonMethods.getString(400068),
									rgsNewFileName[0]));
				}
				else
				if (-1 == nReturn)
					return ctx.getReturnValueCollection(-33, fpSource.getFile());
			}
			else
				return ctx.getReturnValueCollection(-6);
			return ctx.getReturnValueCollection(-36);

		//
		// Input: purge <path> [all| <index>]
		case PURGE_CMD_IDX:
			if (fpSource.getVolumeType() == 4)
				return ctx.getReturnValueCollection(-36);
			// With no index argument (-2), everything deleted under an existing path is purged and
			// nReturn stays 0, so success is reported once the path exists; a missing path gives
			// -81. all (-1) and explicit indexes go through NASPurgeDeletedItem instead.
			nReturn = 0;
			if (-2 == nDeletedIndex)
				if (new File(fpSource.getFullPathActual()).exists()) {
					filemgr.NASPurgeAllDeletedItems(fpSource.getFullPath());
				}
				else
					return ctx.getReturnValueCollection(-81, fpSource.getFile());
			else
				nReturn = filemgr.NASPurgeDeletedItem(fpSource.getFullDir(), fpSource.getFile(), nDeletedIndex);

			if (0 == nReturn) {
				if (ctx.isBrowserContext())
					return ctx.getReturnValueCollection(1);
				else
					return ctx.getReturnValueCollection(1,
							BaseCommonMethods.getString(400069));
			}
			else
				return ctx.getReturnValueCollection(-33, fpSource.getFile());

		//
		// Input: mkdir <path>
		case MKDIR_CMD_IDX:
			nReturn = 0;
			// mkdir refuses volume type 3 outright, and type 4 unless the session may modify the
			// application configuration; a result of 0 is success, -1 becomes -117 with the path,
			// and anything else -36.
			if (fpSource.getVolumeType() == 3 ||
				(fpSource.getVolumeType() == 4 && !session.canModifyAppConfig()))
			    return ctx.getReturnValueCollection(-36);

			nReturn = filemgr.NASCreateDirectory(fpSource.getFullPath());
			if (0 == nReturn)
			    return ctx.getReturnValueCollection(1);
			else
			if (-1 == nReturn)
			    return ctx.getReturnValueCollection(-117, fpSource.getFullPath());
			else
			    return ctx.getReturnValueCollection(-36);

		//
		// Input: erase <path> [-s] [-i]
		case DELETE_CMD_IDX:
			nReturn = 0;
			// Same volume rule as mkdir; a -1 result from the delete becomes -118 with the path.
			if (fpSource.getVolumeType() == 3 ||
				(fpSource.getVolumeType() == 4 && !session.canModifyAppConfig()))
			    return ctx.getReturnValueCollection(-36);

			nReturn = filemgr.NASDeleteFile(fpSource.getFullPath(), fSilent, fInteractive);
			if (0 == nReturn)
			    return ctx.getReturnValueCollection(1);
			else
			if (-1 == nReturn)
			    return ctx.getReturnValueCollection(-118, fpSource.getFullPath());
			else
			    return ctx.getReturnValueCollection(-36);

		//
		// Input: copy <from> <to>
		case COPY_CMD_IDX:
			// For copy the volume rule is applied to the target, not the source.
			if (fpTarget.getVolumeType() == 3 ||
				(fpTarget.getVolumeType() == 4 && !session.canModifyAppConfig()))
			    return ctx.getReturnValueCollection(-36);

			nReturn = filemgr.NASCopyFile(fpSource.getFullPath(), fpTarget.getFullPath());
			// Copy results are passed on as the error itself, tagged with the path they concern:
			// -80 and -120 with the source, and -83, -121 and -122 with the target. Any other code
			// is collected as success or error according to TAPReturnValue.isSuccess.
			if (nReturn == -80 ||
				nReturn == -120)
			    ctx.collectReturnValueError(nReturn, fpSource.getFullPath());
			else
			if (nReturn == -83 ||
				nReturn == -121 ||
				nReturn == -122)
			    ctx.collectReturnValueError(nReturn, fpTarget.getFullPath());
			else
			if (TAPReturnValue.isSuccess(nReturn))
			    ctx.collectReturnValue(nReturn);
			else
			    ctx.collectReturnValueError(nReturn);
			return ctx.getReturnValueCollection();

		//
		// Input: rename <from> <to>
		case RENAME_CMD_IDX:
			nReturn = 0;
			// Rename checks only the source volume; a -1 result becomes -125 with the source path.
			if (fpSource.getVolumeType() == 3 ||
				(fpSource.getVolumeType() == 4 && !session.canModifyAppConfig()))
			    return ctx.getReturnValueCollection(-36);

			nReturn = filemgr.NASRenameFile(fpSource.getFullPath(), fpTarget.getFullPath());
			if (0 == nReturn)
			    return ctx.getReturnValueCollection(1);
			else
			if (-1 == nReturn)
			    return ctx.getReturnValueCollection(-125, fpSource.getFullPath());
			else
			    return ctx.getReturnValueCollection(-36);

		default:
		    break;
		}

		// Reached only for a command index that none of the cases above handle.
		return ctx.getReturnValueCollection(-123);
	}

	/**
	 * Each String item begins with a one-character type code that picks a localised prefix, and
	 * the rest of the string follows, ending the line. For example an item starting with R prints
	 * the rights label, a colon and then the text. F and E print the text with no prefix, and
	 * unknown codes are logged but still printed. DeletedFile items become one line from resource
	 * 400076 with their sequence, formatted deletion time and formatted size. Other object types
	 * are skipped.
	 */
	public String formatDirOutput(Vector items) {
		StringBuffer buff = new StringBuffer();
		ApplianceTime timeObj = new ApplianceTime();
		DateFormat df = timeObj.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		NumberFormat nf = NumberFormat.getInstance();
		String line = null;

		String sTr  = BaseCommonMethods.getString(400070);
		String sDir   = BaseCommonMethods.getString(400071);
		String sUser  = BaseCommonMethods.getString(400072);
		String sRights  = BaseCommonMethods.getString(400073);
		String sGroup   = BaseCommonMethods.getString(400074);
		String sU   = BaseCommonMethods.getString(400075);

		for (int i=0; i < items.size(); i++) {
			Object obj = items.elementAt(i);

			if (obj instanceof String) {
				line = (String)obj;
				switch (line.charAt(0)) {
				case 'F':
				case 'E':
					break;
				case 'V':
					buff.append(sTr + " ");
					break;
				case 'D':
					buff.append(sDir + " ");
					break;
				case 'd':
					buff.append(sUser + " ");
					break;
				case 'R':
					buff.append(" " + sRights + ":" + " ");
					break;
				case 'G':
					buff.append(" " + sGroup + ":" + " ");
					break;
				case 'U':
					buff.append(" " + sU + ":" + " ");
					break;
				default:
					DEBUG.snoop("TAPExtension_NASFile: Unknown dir trustee listing type");
					break;
				}
				buff.append(line.substring(1) + '\n');
			}
			else if (obj instanceof DeletedFile) {
				DeletedFile dfile = (DeletedFile)obj;
				line = BaseCommonMethods.getString(400076);
				line = BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(
								line,
								Integer.toString(dfile.sequence),
								df.format(dfile.deletedTime),
								nf.format(dfile.size)));
				buff.append(line + '\n');
			}
		}

		return buff.toString();
	}

	public TAPReturnValue[] parse(int commandIndex, int lastGoodCommand, String command, String argStr, Context ctx) {
		Vector parms = new Vector();
		int nSurface = 0;
		TAPNamedValue[] params = null;
		String parm = null;
		String parm_val = null;
		// Spaces and double quotes are kept as tokens. The opening quote resets parm_val to empty,
		// every token up to the closing quote (spaces included) is appended, and the closing quote
		// emits the buffer as one parameter. For example copy "My Docs\a.txt" b.txt yields My
		// Docs\a.txt and b.txt. Text after an unmatched opening quote is never emitted.
		StringTokenizer st = new StringTokenizer(argStr.trim(), " \"", true);
		while(st.hasMoreTokens())
		{
			parm = st.nextToken();
			if (parm.equals("\""))
			{
				if (nSurface != 0)
					parms.addElement(new TAPNamedValue(parm_val, null, 1, 16));
				else
					parm_val = "";
				nSurface = nSurface == 0 ? 1 : 0;
			}
			else
			if (nSurface != 0)
				parm_val = new StringBuffer(String.valueOf(parm_val)).append(parm).toString();
			else
			if (parm.equals(" "))
				continue;
			else
				parms.addElement(new TAPNamedValue(parm, null, 1, 16));
		}
		// With no tokens params stays null, which invoke treats as zero parameters.
		if (parms.size() > 0)
		{
			params = new TAPNamedValue[parms.size()];
			parms.copyInto(params);
		}
		return getATE().invoke(command, params, ctx);
	}

}
