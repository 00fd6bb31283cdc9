package com.novell.admin.dsrepair;

import com.novell.emframe.dev.TaskContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * A class that provides functionality for managing download files.
 */
public class DSRepairDownloadFileInfo 
{
	/**
	 * Stores the parts as given. The path getters return "" until both a directory and a base are
	 * present.
	 */
	public DSRepairDownloadFileInfo(	String dlFileBase, 
						String dlFileExtension, 
						String dlFilePath_Full, 
						String dlFilePath_Relative )
	{
		initializeDataMembers( dlFileBase, dlFileExtension, dlFilePath_Full, dlFilePath_Relative );
	}
	
	//------------------------------------------------------------------------------------------------------------------//
	// Static functions
	//------------------------------------------------------------------------------------------------------------------//
	/**
	 * Build download info.
	 *
	 * @param context			  - the task context.
	 * @param HttpServletRequest	          - the request.
	 * @param info		          - the information.
	 * @param outputFile 			  - the output file.
	 * @param fileType 		  - the file type.
	 * @param Body 		  - the bytes to write to the download file.
	 *
	 * @return the download info object.
	 */
	public static DSRepairDownloadFileInfo buildDownloadInfo(
								TaskContext context,
								HttpServletRequest HttpServletRequest,
								java.util.Properties info,
								String outputFile,
								String fileType,
								byte[] Body 	) throws IOException
	{
		// Picks the directory and a file name not yet in use. This creates directories on disk but
		// not the file itself.
		DSRepairDownloadFileInfo.DLFileInfo fileInfo = new DSRepairDownloadFileInfo.DLFileInfo( context, HttpServletRequest, info, outputFile, fileType );
		
		// The body is written before the info object is built, so the listed path always names a
		// file that has been written.
		FileOutputStream outputFileArray = new FileOutputStream( fileInfo.m_file );
		
		outputFileArray.write( Body );
		outputFileArray.close();
		
		DSRepairDownloadFileInfo downloadFileInfo = null;	
		
		downloadFileInfo = new DSRepairDownloadFileInfo( fileInfo.m_dlFileBase, fileInfo.m_dlFileExtension, fileInfo.m_dlFilePath_Full, fileInfo.m_dlFilePath_Relative );
		
		// Store it in the downloadable files.	
		String sDLPath = downloadFileInfo.getDownloadPath_Relative().replace( File.separatorChar, '/' );
		
		// Get the session cache.
		Hashtable sessionCache = context.getSessionCache();
		
		// Get the downloadable files.
		Vector vDLFiles = (Vector) sessionCache.get("dev.DownloadableFiles");
		
		// The "dev.DownloadableFiles" Vector must already be in the session cache, otherwise this
		// call throws a NullPointerException.
		vDLFiles.addElement( sDLPath );
		
		return downloadFileInfo;
	}	
	
	/**
	 * Delete the download file.
	 */
	public void deleteDLFile()
	{
		final String sDLFilePath = getDownloadPath_Full();
		
		if( DSRepairUtil.hasString( sDLFilePath ) )
		{
			File file = new File( sDLFilePath );
			
			// Only regular files are deleted. A directory with the same name is left in place, but
			// the members are still cleared.
			if( file.isFile() && file.exists() ) 
			{
				boolean bSuccess = file.delete();
				file = null;
			}
			
			// The members are cleared only when a full path was set. After that, both path getters
			// return "".
			initializeDataMembers( null, null, null, null );
		}
	}
	
	/**
	 * Returns the full path to the download file, including the file name.
	 *
	 * @return the full path to the download file, or an empty string if not set.
	 */
	public String getDownloadPath_Full()
	{
		String sDLPath = "";
		
		if( 	DSRepairUtil.hasString( m_dlFilePath_Full) &&
			DSRepairUtil.hasString( m_dlFileBase ) )
		{
			// Returns "" unless both the directory and the base are set. The base already carries
			// the extension.
			sDLPath = m_dlFilePath_Full + File.separator + m_dlFileBase;
		}
		
		return sDLPath;
	}
	
	/**
	 * Returns the relative path to the download file, including the file name.
	 *
	 * @return the relative path to the download file, or an empty string if not set.
	 */
	public String getDownloadPath_Relative()
	{
		String sDLPath = "";
		
		if( 	DSRepairUtil.hasString( m_dlFilePath_Relative) &&
			DSRepairUtil.hasString( m_dlFileBase ) )
		{
			// Uses the platform separator. buildDownloadInfo changes it to '/' for the session
			// list.
			sDLPath = m_dlFilePath_Relative + File.separator + m_dlFileBase;
		}
		
		return sDLPath;
	}	

	//------------------------------------------------------------------------------------------------------------------//
	// Private functions
	//------------------------------------------------------------------------------------------------------------------//	
	/**
	 * Get the session cache.
	 *
	 * @param context			  - the task context.
	 *
	 * @return the session cache.
	 */
	private static Hashtable getSessionCache( TaskContext context )
	{
		// The cache is static. The first non-null result is kept and returned for every later
		// call, whatever context is passed.
		if( 	null != m_sessionCache )
		{
			return m_sessionCache;
		}
		
		// Without a cached value and without a context, there is nothing to look up, so null is
		// returned.
		if( null == context )
		{
			return null;
		}
		
		m_sessionCache = context.getSessionCache();
		
		return m_sessionCache;
	}
	
	/**
	 * Initialize the data members.
	 *
	 * @param dlFileBase - the download file base name.
	 * @param dlFileExtension - the download file extension.
	 * @param dlFilePath_Full - the full download directory path.
	 * @param dlFilePath_Relative - the relative download directory path.
	 */
	private void initializeDataMembers( String dlFileBase, String dlFileExtension, String dlFilePath_Full, String dlFilePath_Relative )
	{
		m_dlFileBase = dlFileBase;
	
		m_dlFileExtension = dlFileExtension;
	
		m_dlFilePath_Full = dlFilePath_Full;
	
		m_dlFilePath_Relative = dlFilePath_Relative;
	}
	
	
	//------------------------------------------------------------------------------------------------------------------//
	// Private class
	//------------------------------------------------------------------------------------------------------------------//	
	/**
	 * A private class that holds the download file info.
	 */
	private static class DLFileInfo
	{
		/**
		 * Sets up the download location under the webapp's WEB-INF directory and chooses a file
		 * name that is not taken. It does not write the file.
		 */
		public DLFileInfo(	TaskContext context,
					HttpServletRequest HttpServletRequest,
					Properties info,
					String outputFile,
					String fileType 	)
		{
			// Build a download path based on the Servlet location.
			String sDLPath = context.getWebappHome().getAbsolutePath() + File.separator + RELATIVE_PATH_DIR + File.separator;
			
			// Get a usable download directory.
			File  	downloadDir = null;			
			
			int iCount = 1;			
			
			// Select the download directory.
			downloadDir = new File( sDLPath + "temp" );
			
			// Skip names that exist but are not directories.
			while( 	downloadDir.exists() &&
				false == downloadDir.isDirectory() )
			{
				String sAppend = "temp" + new Integer(iCount).toString();
				
				downloadDir = new File( sDLPath + sAppend );				
				
				iCount++;
			}
			
			// The directory is created only when the chosen name does not exist yet. An existing
			// directory is reused as is.
			if(false == downloadDir.isDirectory())
			{
				// Make the directory.
				boolean bSuccess = downloadDir.mkdirs();		
			}
			
			// Store the download file name.
			m_dlFile = outputFile;
			
			// Store the download file extension.
			m_dlFileExtension = fileType;
			
			// And, store the download path.
			m_dlFilePath_Full = downloadDir.getAbsolutePath();
			
			// And, relative path.
			m_dlFilePath_Relative = m_dlFilePath_Full.substring( m_dlFilePath_Full.indexOf( RELATIVE_PATH_DIR ) );
			
			// Build a unique download file base.
			String sFileBase = "";
			int iAppend = 0;
			
			do
			{
				m_dlFileBase = m_dlFile + sFileBase;
				
				// Builds the candidate name as base + "." + extension, such as "report.txt" for
				// outputFile "report" and fileType "txt".
				m_file = new File( m_dlFilePath_Full + File.separator + m_dlFileBase + "." + m_dlFileExtension );
					
				// Append "~n" until the name is not taken.
				while( 	m_file.exists() ||
					m_file.isDirectory() )
				{
					iAppend++;
					
					sFileBase = "~" + String.valueOf( iAppend );
					
					m_dlFileBase = m_dlFile + sFileBase;
				
					m_file = new File( m_dlFilePath_Full + File.separator + m_dlFileBase + "." + m_dlFileExtension );
				}	
				
				System.out.println( m_dlFileBase );
				//
				// Append the file extension to the base.
				//
				m_dlFileBase = m_dlFileBase + "." + m_dlFileExtension;
				
			} while( false );
		}
		
		//------------------------------------------------------------------------------------------------------------------//
		// Public class data members.
		//------------------------------------------------------------------------------------------------------------------//	
		public File	m_file;
	
		public String  	m_dlFile,
				m_dlFileBase,
				m_dlFileExtension,
				m_dlFilePath_Full,
				m_dlFilePath_Relative;
	}

	//------------------------------------------------------------------------------------------------------------------//
	// Public class data members.
	//------------------------------------------------------------------------------------------------------------------//	
	public String  	m_dlFileBase,
			
			m_dlFileExtension,
		
			m_dlFilePath_Full,

			m_dlFilePath_Relative;
			
	//------------------------------------------------------------------------------------------------------------------//
	// Private class data members.
	//------------------------------------------------------------------------------------------------------------------//	
	
	private static final String RELATIVE_PATH_DIR = "WEB-INF";			
	
	private static Hashtable m_sessionCache = null;	
	
}
