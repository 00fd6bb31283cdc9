package com.novell.admin.dsrepair;

import com.novell.emframe.dev.TaskContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/*****************************************************************************
 ****************************************************************************
 ****************************************************************************
 ** IMPORTANT:  this thing builds stuff under WEB-INF.
 ****************************************************************************
 ****************************************************************************
 *****************************************************************************/
/**
 * CONCEPT:  The downloadable file info contains all the data pertinent
 * to a specific instance of a file under the download directory.  If the
 * inferred file exists on the server, then its existance implies that it
 * can be downloaded.
 *
 * [PRIVATE INTERFACE]
 */
public class DSRepairDownloadFileInfo
	{
	public String m_dlFileBase;
	public String m_dlFileExtension;
	public String	m_dlFilePath_Full;
	public String m_dlFilePath_Relative;

	private final static String RELATIVE_PATH_DIR = "WEB-INF";

	private static Hashtable m_sessionCache;

	/**
	 * The caller assumes ALL responsibility for these values being valid.
	 */
	public DSRepairDownloadFileInfo
		(
		String dlFileBase,
		String dlFileExtension,
		String dlFilePath_Full,
		String dlFilePath_Relative
		)
		{
		initializeDataMembers(dlFileBase, dlFileExtension, dlFilePath_Full, dlFilePath_Relative);
		}

	public static DSRepairDownloadFileInfo buildDownloadInfo
		(
		TaskContext taskContext,
		HttpServletRequest request,
		Properties requestProperties,
		String fileInfo,
		String extension,
		byte[] fileContents
		)
		throws IOException
		{
		// Picks a file name under WEB-INF/temp (or tempN) that does not exist yet, so the write
		// below never overwrites an earlier download.
		DLFileInfo dlFileInfo = new DLFileInfo(taskContext, request, requestProperties, fileInfo, extension);

		// The stream is not closed if write throws, and the empty file stays behind under the
		// chosen name.
		FileOutputStream fos = new FileOutputStream(dlFileInfo.m_file);
		fos.write(fileContents);
		fos.close();

		DSRepairDownloadFileInfo dsRepairDownloadFileInfo =
			new DSRepairDownloadFileInfo
			(
			dlFileInfo.m_dlFileBase,
			dlFileInfo.m_dlFileExtension,
			dlFileInfo.m_dlFilePath_Full,
			dlFileInfo.m_dlFilePath_Relative
			);

		String downloadPathFromBase = dsRepairDownloadFileInfo.getDownloadPath_Relative();
		// The path is registered with '/' separators whatever the platform, e.g.
		// "WEB-INF\temp\log.txt" becomes "WEB-INF/temp/log.txt".
		downloadPathFromBase = downloadPathFromBase.replace(File.separatorChar, '/');

		// Requires the session cache to already hold a Vector under "dev.DownloadableFiles"; if it
		// does not, this throws.
		Vector dlFiles = (Vector) taskContext.getSessionCache().get("dev.DownloadableFiles");
		dlFiles.addElement(downloadPathFromBase);

		return dsRepairDownloadFileInfo;
		}

	public void deleteDLFile()
		{
		String fullPath = getDownloadPath_Full();
		if (DSRepairUtil.hasString(fullPath))
			{
			File deleteFile = new File(fullPath);
			// Only a plain file is removed; a directory at the same path is left alone.
			if (deleteFile.isFile()
				&& deleteFile.exists())
				{
				deleteFile.delete();
				deleteFile = null;
				}

			// make sure contents are cleared in case they are used in error
			// and to prevent accidental retention of sensitive data:
			initializeDataMembers(null, null, null, null);
			}
		}

	/**
	 * Will return "" if the download path is invalid or not file name is present.
	 */
	public String getDownloadPath_Full()
		{
		String dlfPath_Full;

		if
			(
			(DSRepairUtil.hasString(m_dlFilePath_Full))
			&&
			(DSRepairUtil.hasString(m_dlFileBase))
			)
			{
			// m_dlFileBase already carries the extension when built by buildDownloadInfo, so this
			// is the complete file path.
			dlfPath_Full = m_dlFilePath_Full + File.separator + m_dlFileBase;
			}
		else
			{
			dlfPath_Full = "";
			}

		return dlfPath_Full;
		}

	/**
	 * Will return "" if the download path is invalid or not file name is present.
	 */
	public String getDownloadPath_Relative()
		{
		String dlfPath_Relative;

		if
			(
			(DSRepairUtil.hasString(m_dlFilePath_Relative))
			&&
			(DSRepairUtil.hasString(m_dlFileBase))
			)
			{
			dlfPath_Relative = m_dlFilePath_Relative + File.separator + m_dlFileBase;
			}
		else
			{
			dlfPath_Relative = "";
			}

		return dlfPath_Relative;
		}

	/**
	 * Caches the first non-null session table statically, so later calls return it even for a
	 * different task context.
	 */
	static private Hashtable getSessionCache(TaskContext taskContext)
		{
		if (null != m_sessionCache)
			{
			return m_sessionCache;
			}
		else if (null == taskContext)
			{
			return null;
			}

		m_sessionCache = taskContext.getSessionCache();
		return m_sessionCache;
		}

	private void initializeDataMembers
		(
		String dlFileBase,
		String dlFileExtension,
		String dlFilePath_Full,
		String dlFilePath_Relative
		)
		{
		m_dlFileBase = dlFileBase;
		m_dlFileExtension = dlFileExtension;
		m_dlFilePath_Full = dlFilePath_Full;
		m_dlFilePath_Relative = dlFilePath_Relative;
		}

	private static class DLFileInfo
		{
		public File m_file; // result of inference.

		public String m_dlFile; // dl base.
		public String m_dlFileBase;
		public String m_dlFileExtension;
		public String	m_dlFilePath_Full;
		public String m_dlFilePath_Relative;

		public DLFileInfo
			(
			TaskContext taskContext,
			HttpServletRequest request,
			Properties requestProperties,
			String fileInfo,
			String extension
			)
			{
			String absoluteDLPath =
				taskContext.getWebappHome().getAbsolutePath()
				+
				File.separator
				+
				RELATIVE_PATH_DIR
				+
				File.separator;

			// make sure we have a directory to hold the temp files.
			String absoluteDLPath_Temp = absoluteDLPath + "temp";

			// If we have a file already called "temp" we need to syntheize a
			// new name.  This is one way to get to the directory for downloadable
			// files.
			File tempDir = new File(absoluteDLPath_Temp);
			int tempDirCount = 1;
			// Skips any plain file named temp, temp1, temp2... until a name is free or names a
			// directory.
			while (tempDir.exists() && !tempDir.isDirectory())
				{
				String mangledTempDirName = "temp" + new Integer(tempDirCount).toString();
				tempDir = new File(absoluteDLPath + mangledTempDirName);
				++tempDirCount;
				}

			if (!tempDir.isDirectory())
				{ // we didn't have a folder called "temp".  Make one.
				tempDir.mkdirs();
				}

			m_dlFile = fileInfo;
			m_dlFileExtension = extension;

			m_dlFilePath_Full = tempDir.getAbsolutePath();
			// The relative path starts at the first "WEB-INF" in the absolute path, so a parent
			// folder with that text in its name would shift it.
			int indexOfWEBINF = m_dlFilePath_Full.indexOf(RELATIVE_PATH_DIR);
			m_dlFilePath_Relative = m_dlFilePath_Full.substring(indexOfWEBINF);

			String incrementor = "";
			int loopBreaker = 0;
			do
				{
				// Candidates run "name.ext", "name~1.ext", "name~2.ext"... until one is unused.
				m_dlFileBase = m_dlFile + incrementor;
				m_file = new File(m_dlFilePath_Full + File.separator + m_dlFileBase + "." + m_dlFileExtension);
				++loopBreaker;
				incrementor = "~" + String.valueOf(loopBreaker);
				}
			while (m_file.exists() || m_file.isDirectory());
			// From here on m_dlFileBase includes the extension, e.g. "report~1.txt".
			m_dlFileBase += "." + m_dlFileExtension;
			}
		}
	}
