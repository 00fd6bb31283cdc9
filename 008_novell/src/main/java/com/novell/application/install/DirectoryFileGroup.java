package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Represents a directory to be installed on a target.
 *
 */
public class DirectoryFileGroup extends FileGroup implements Serializable
{
	/**
	 * Every transient field is per-copy state that is set again by each copy method.
	 */
	static final long serialVersionUID = 5250436715236763816l;

	private transient InstallStatus statusBar;
	private transient char sourceSep;
	private transient char destSep;
	private transient BitSet fileAttributes;
	private transient int attribLoc;
	private transient String stringSourceSep;
	private transient FileLocation sfl;
	private transient FileLocation dfl;
	private transient String ilsSrcPath = null;
	private transient String ilsDstPath = null;
	private transient CopyEngine copyEngine;
	private transient RetryPrompter retryPrompter;

	private transient boolean firstTime = false;


	/**
	 * Creates a directory file group.
	 */
	public DirectoryFileGroup()
	{
		this.setArchiveType(2);
	}	// DirectoryFileGroup

	/**
	 * Adds this directory group for the given location proxy and copies the files of
	 * the source directory tree to the destination.  A speed copy on the server is
	 * tried first when it is enabled; if it fails, the files are copied here.
	 * @param instLocation Specifies the destination location for the node to be added.
	 * @return 0 when the copy is done or was skipped, 1 when the copy was aborted.
	 */
	public int nodeAddCustom(InstallLocationProxy instLocation)
			throws com.novell.application.install.util.InstallException
	{
		// initialize is called before any copy state is set.
		initialize();
		int retCode;
		int errorRet = 0;
		InstallLocationProxy sourceProx = getSourceLocation(true);

		// see if the source has been reset prior to our call to nodeAddCustom

		if( !sourceProx.source() )
		{
			// it wasn't reset so we set it to source

			sourceProx.unSetDestination();
			sourceProx.setSource();
		}

		// Standard stuff- always call the parent

		retCode = super.nodeAddCustom(instLocation);

		// The files are copied only when the parent call returned 1; that value is also handed to
		// the copy engine for every file.
		if (retCode == 1)
		{
			// do this stuff if the super call was OK

			sfl = sourceProx.getFileLocation();
			dfl = instLocation.getFileLocation();

			// Detect a directory tree being copied on top of itself.

			if( sfl != null && dfl != null && pathsAreSame(sfl.getPath(),dfl.getPath()))
				return( 0 );

			statusBar = Driver.getInstance().getStatus();
			retryPrompter = Driver.getRetryPrompter();
			String statMsg;
			int retry;
			boolean attNeedsReset = false;

			// set "fileAttributes" to the BitSet representing the files attributes for ALL files
			// to be copied.

			fileAttributes = new BitSet();

			attribLoc = getAttributeLocation();
			// attribLoc 2 takes one attribute set from the install location and 1 takes the
			// group's file flags; any other value leaves the attributes to each source file.
			if (attribLoc == 2)
			{
				// get attributes from install location proxy

				fileAttributes = instLocation.getFileAttributes();
				attNeedsReset = true;
			}
			else
			if (attribLoc == 1)
			{
				// get attributes from the file flags of this group

				fileAttributes = this.getFileFlags();
				attNeedsReset = true;
			}

			// If speed copy is enabled, then let the server perform the actual
			// copy.  If, for some reason, speed copy fails, fall through to the
			// rest of the code to finish the copy.

			if( errorMode == false &&
				Util.evaluateSpeedCopy(getUseSpeedCopy(),sfl,dfl) )
			{
				int speedCopyRet;
				FileLocation fl = Util.buildNJCLServerToServerSourcePath(sfl);

				System.out.println("DirectoryFileGroup.nodeAddCustom:The speedcopy condition has been met.");

				speedCopyRet = nodeAddCustomSpeedCopy( fl, dfl, attNeedsReset, fileAttributes,
													   statusBar, instLocation );

				// Only 0 (done) and 1 (cancelled) from the speed copy end the method; any other
				// code falls back to copying the files here.
				if( speedCopyRet == 0 ||
					speedCopyRet == 1 )
					return( speedCopyRet );
				else
				{
					// Display a message box indicating that the system is going to fall
					// through to normal copy.

					Util.displayMessageBox(myGetMessage("FileGroup.CopyFallback"));
					// errorMode stays true for this group, so later calls skip the speed copy, and
					// DoFastCopy is set to "0" for the rest of the install.
					errorMode = true;

					// We could not speed copy.  Turn fast copy off for the
					// rest of the install.

					System.out.println("DirectoryFileGroup.nodeAddCustom:We are falling through to normal copy after speed copy error.");
					CpData.setData("DoFastCopy","0");
				}
			}

			state = 0;
			copyEngineState = 0;
			copyEngine = new CopyEngine();

			// get the separator chars for the path
			sourceSep = sfl.getPathSeparator();
			destSep   = dfl.getPathSeparator();

			stringSourceSep = new Character(sourceSep).toString();
			setSeparatorChar( sourceSep );

			do
			{
				copyEngine.setDataCnt(0);

				// reset the file list before each call to copyFiles since the
				// user may have had to correct an error and retry

				setFileList( null );

				// open the file list zip stream so we can cumulatively add files to it for
				// later transforming into the file-list element in the install package.

				openFileListZipStream(2);

				// Save this source location path so we can reset it if copyFiles
				// fails.

				String savedSrcPath = sfl.getPath();

				// copyFiles returns 0 when the copy succeeded,
				//                   1 when the copy was aborted,
				//                   3 when the user cancelled at the retry prompt,
				//                   4 when the copy is to be retried

				firstTime = true;
				// firstTime is set just around the top-level call so that only a failure to list
				// the root source directory is forgiven; it is cleared again so later retries
				// start from the same rule.
				errorRet = copyFiles("", retCode);
				firstTime = false;

				// close the fileList zipstream, for a succesfull install to this target.

				closeFileListZipStream();

				// reset the source location path

				sfl.setPath( savedSrcPath );

				// A cancel at the retry prompt (3) is turned into 0 but skips setFileListInIP, so
				// only a full copy records the file list.
				if( errorRet == 0 ||
					errorRet == 3 )
				{
					// This is a successful return

					if (errorRet == 0)
					{
						// Now we have copied without error. Since this is a file group,
						// we have to set the file list in the install location.

						this.setFileListInIP(instLocation.getIPLocation());
					}
					else
						errorRet = 0;

					break;
				}
				else
				if( errorRet == 4 )
				{
					// The data count was zeroed at the start of this attempt (173), so only the
					// progress counted by the failed attempt is subtracted from the status bar.
					int dataCnt = copyEngine.getDataCnt();

					// Take back the progress counted for the failed attempt.

					if( dataCnt != 0 && statusBar != null )
						statusBar.incrementStatus(0 - dataCnt);

					// The state values are the ones set by copyFiles.

					do
					{
						statMsg = "";

						try
						{
							// States 1, 2, 4 and 5 are source failures, 3 is a destination
							// failure, 7 depends on the copy engine state, and any other state
							// revalidates both locations. This inner loop repeats until the
							// validation succeeds or the user cancels or exits; any other prompt
							// answer tries the validation again.
							if( state == 2 ||
								state == 1 ||
								state == 5 ||
								state == 4 )
							{
								sfl.reset(new BitSet());
								// The message is built before validate so that, if validate
								// throws, statMsg names the location that failed. Where both
								// locations are validated, the destination message stands only if
								// the destination validate throws.
								statMsg = myGetMessage("FileGroup.SourceMediaBad",sfl.getPath());
								sfl.validate(true,false);
							}
							else
							if( state == 3 )
							{
								dfl.reset(new BitSet());
								statMsg = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
								dfl.validate(true,true);
							}
							else
							if( state == 7 )
							{
								if( copyEngineState == 4 ||
									copyEngineState == 5 ||
									copyEngineState == 2 )
								{
									dfl.reset(new BitSet());
									statMsg = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
									dfl.validate(true,true);
								}
								else
								if( copyEngineState == 3 )
								{
									sfl.reset(new BitSet());
									statMsg = myGetMessage("FileGroup.SourceMediaBad",sfl.getPath());
									sfl.validate(true,false);
								}
								else
								{
									dfl.reset(new BitSet());
									statMsg = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
									dfl.validate(true,true);

									sfl.reset(new BitSet());
									statMsg = myGetMessage("FileGroup.SourceMediaBad",sfl.getPath());
									sfl.validate(true,false);
								}
							}
							else
							{
								dfl.reset(new BitSet());
								statMsg = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
								dfl.validate(true,true);

								sfl.reset(new BitSet());
								statMsg = myGetMessage("FileGroup.SourceMediaBad",sfl.getPath());
								sfl.validate(true,false);
							}

							break;
						}
						catch(Exception e)
						{
							// Running out of disk space on the destination replaces whatever
							// message was chosen above.
							if( outOfDiskSpace(dfl) )
								statMsg = myGetMessage("FileGroup.OutOfDiskSpaceError",dfl.getPath());

							if( (retry = retryPrompter.prompt(statMsg + " " + myGetMessage("FileGroup.RetryPrompt"))) == 3 )
							{
								// The user cancelled, so the file list is dropped.

								setFileList( null );

								// A cancel here ends the node with 0, the same as a finished copy,
								// but no file list is set in the install location.
								return( 0 );
							}
							else
							if( retry == 1 )
							{
								// The install is exited, so the file list is dropped.

								setFileList( null );

								// Exiting the install drops the file list and returns 1, which the
								// caller treats as an abort.
								return( 1 );
							}
						}
					}while( true );
				}
				else
				{
					// In this case we got back a non-retry return
					// value. Simply return it.

					break;
				}
			}while( true );

			// The following call specifying null
			// indicates to setFileList that we are done with the file
			// list.

			setFileList( null );
		}	// if (retCode == 1)

		return( errorRet );

	}	// nodeAddCustom

	/**
	 * Recursively copies the files of the current source directory to the
	 * current destination directory.
	 *
	 */
	private int copyFiles(String sfn, int retCode)
	{

		boolean isDirectory;
		InputStream is;
		StreamMetaData streamMetaData;
		int ret;
		Date streamDateAndTime = null;
		long streamSize = 0;

		String curSrcPath = sfl.getPath();
		String destPath = dfl.getPath();
		String fileName= null;
		String overWriteFileName;
		Enumeration fileList;
		int errorRet=0;
		String szSourceSep = stringSourceSep;

		// At the top level the relative name gets no leading separator, so "" + "" + "bin" gives
		// "bin" and the next level gives "bin\lib" with a backslash source separator.
		if (sfn.equals(""))
			szSourceSep = "";

		try
		{
			state = 1;		// listing the source directory
			fileList = sfl.list();
			// Clearing firstTime only after sfl.list() succeeds means an exception before the
			// top-level listing returns 0 at 460, so a source directory that does not exist counts
			// as a completed copy. Nested calls always see firstTime already false, so their
			// failures go to the retry prompt.
			firstTime= false;

			while (fileList.hasMoreElements())
			{
				fileName = (String)fileList.nextElement();
				state = 2;		// checking a source entry

				// process each file that is in a particular directory
				isDirectory = sfl.isContainer(fileName);

				if (isDirectory)
				{
					if( excludeDirectory( curSrcPath + sourceSep + fileName ) )
						continue;

					dfl.setPath(destPath + destSep + fileName);

					sfl.setPath(curSrcPath + sourceSep + fileName);


					state = 3;		// creating the destination directory
					dfl.validate(false,true);
					// The recursive call changes the shared sfl and dfl paths; they are restored
					// on the next two lines before the next entry is listed, and before an error
					// code is passed up.
					errorRet = copyFiles(sfn + szSourceSep + fileName, retCode);
					sfl.setPath(curSrcPath);
					dfl.setPath(destPath);
					if (errorRet != 0)
						return (errorRet);

				}
				else
				{
					is = null;
					streamMetaData = null;
					overWriteFileName = "0";
					// The overwrite flag is "1" only when the file already exists at the
					// destination and the install mode is not 3.
					if (dfl.fileExists(fileName) && ToolKit.getDefaultToolKit().getInstallMode() != 3)
						overWriteFileName = "1";

					// The file is added to the file list before its stream is opened, so a file
					// that fails later is still listed; the list is cleared at the start of each
					// attempt (177) so a retry does not list it twice.
					this.addFileToStringFileList(destPath + destSep + fileName, overWriteFileName);

					state = 4;		// opening the source file
					is = sfl.getInputStream(fileName);
					if (is == null)
					{
						state = 5;		// the source file could not be opened
						throw (new InstallException(myGetMessage("FileGroup.StreamOpenError", fileName)));
					}

					streamMetaData = sfl.getStreamMetaData(fileName);
					if (streamMetaData != null)
					{
						// Only when no fixed attribute set was chosen (attribLoc 2 or 1) does each
						// file take the attributes of its source stream; otherwise the same BitSet
						// is used for every file.
						if (attribLoc != 2 && attribLoc != 1)
							fileAttributes = streamMetaData.getStreamAttributes();

						streamDateAndTime = streamMetaData.getStreamDateAndTime();
						streamSize = streamMetaData.getStreamSize();
					}

					state = 6;		// copying the file
					copyEngineState = 0;

					ret = copyEngine.copy(sfl, dfl, is, fileName, streamSize, statusBar, streamDateAndTime, fileAttributes, this, retCode);

					// Close the input stream if we got a valid one

					try { is.close(); }
					catch( Exception e ) {}

					if (ret != 0)
					{
						if (ret == 1)
						{
							// A return of 1 from the copy engine is an abort and is passed
							// straight up without going through the retry prompt.
							return (ret);
						}
						else
						{
							// state 7 tells the catch block to read the copy engine's own state to
							// pick the message, and tells the caller which location to revalidate.
							state = 7;		// the copy engine reported an error
							throw (new InstallException(myGetMessage("FileGroup.CopyEngineError")));
						}
					}
				}
			}	// end while()
			return (0);
		}
		catch(Exception e)
		{
			// The catch block turns any failure into a prompt answer: 3 when the user cancels, 1
			// when the install is exited, and 4 for every other answer, which the caller treats as
			// retry.
			if( firstTime )
			{
				// We get here when the user sends us a non-existant source.  This is
				// OK.

				return( 0 );
			}
			String statMsg = null;

			// Print a message and a stack trace in case we need to debug.
			System.out.println("Name of this directoryFileGroup is "+getName());
			System.out.println("The source path is "+sfl.getLocalPath());

			e.printStackTrace();

			switch(state)
			{
				case 2:
					statMsg = myGetMessage("FileGroup.SourceMediaBad",curSrcPath);
					break;

				case 1:
					statMsg = myGetMessage("FileGroup.SourceMediaBad",curSrcPath);
					break;

				case 3:
					statMsg = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
					break;

				case 5:
					statMsg = myGetMessage("FileGroup.InputStreamBad", fileName, sfl.getPath());
					break;

				case 4:
					statMsg = myGetMessage("FileGroup.InputStreamBad", fileName, sfl.getPath());
					break;

				case 6:
					statMsg = myGetMessage("FileGroup.CopyFileError", fileName);
					break;

				case 7:
					copyEngineState = copyEngine.getState();	// This holds the value of the internal state of copy engine

					if (copyEngineState == 1)
						statMsg = myGetMessage("FileGroup.InvalidParameter", fileName);
					else
					if (copyEngineState == 2)
						statMsg = myGetMessage("FileGroup.DestFileOpenError", getPathInfo(fileName,dfl));
					else
					if (copyEngineState == 3)
						statMsg = myGetMessage("FileGroup.SrcFileReadError", getPathInfo(fileName,sfl));
					else
					if (copyEngineState == 4)
						statMsg = myGetMessage("FileGroup.DestFileWriteError", getPathInfo(fileName,dfl));
					else
					if (copyEngineState == 5)
						statMsg = myGetMessage("FileGroup.DestFileCloseError", getPathInfo(fileName,dfl));
					else
						statMsg = myGetMessage("FileGroup.FileCopyError", fileName);
					break;

				default:
					statMsg = myGetMessage("FileGroup.IoError", fileName);
					break;
			}

			if( outOfDiskSpace(dfl) )
				statMsg = myGetMessage("FileGroup.OutOfDiskSpaceError",dfl.getPath());

			ret = retryPrompter.prompt(statMsg + " " + myGetMessage("FileGroup.RetryPrompt"));

			if( ret == 3 )
				return( 3 );

			else
			if( ret == 1 )
				return( 1 );

			else
				return( 4 );
		}

	}	// copyFiles

	/**
	 * Builds the full path of a file in a location, for use in error messages.
	 */
	private String getPathInfo(String name, FileLocation sfl)
	{

		// Without a location, an implementation path or a name there is nothing to join, so the
		// name is returned as it is, null included.
		if (sfl == null)
			return (name);

		if (sfl.getImplPath() == null || sfl.getImplPath().equals(""))
			return (name);

		if ( name == null || name.equals(""))
			return (name);

		String ret = null;
		String path = sfl.getImplPath();
		// Paths of a "netware:" location are turned into server\volume: form before the name is
		// added; other paths get a backslash unless they already end in a separator. For example
		// "C:/data" and "a.txt" give "C:/data\a.txt", and "C:/data/" gives "C:/data/a.txt".
		if (sfl.getPath().startsWith("netware:"))
		{
			path = convertJNDIPathToNetWarePath(path);
			ret =  path + "\\" + name;
		}
		else
		{
			if ( !((path.endsWith("\\") == true) || (path.endsWith("/") == true)) )
			{
				ret = path + "\\" + name;
			}
			else
			{
				ret = path + name;
			}
		}
		return ret;

	} // getPathInfo

	private String convertJNDIPathToNetWarePath(String inPath)
	{
		StringTokenizer src = null;
		String out = inPath;
		src = new StringTokenizer(inPath, "/");

		// Example: "Servers/SRV1/FileSystem/SYS/apps" gives "SRV1\SYS:\apps", and "Trees/T/x/y"
		// gives "T\x\y". A path with any other start is returned unchanged, and a path that runs
		// out of tokens returns what was built so far.
		if (inPath.startsWith("Servers"))
		{
			// toss Servers
			if ( src.hasMoreTokens() == false )
				return out;
			src.nextToken();

			if ( src.hasMoreTokens() == false )
				return out;
			out = src.nextToken();

			if ( src.hasMoreTokens() == false )
				return out;
			src.nextToken();

			if ( src.hasMoreTokens() == false )
				return out;
			out = out + "\\" + src.nextToken()+":";

			while ( src.hasMoreTokens() )
			{
				out = out + "\\" + src.nextToken();
			}
		}
		else
		if (inPath.startsWith("Trees"))
		{
			// toss Trees
			if ( src.hasMoreTokens() == false )
				return out;
			src.nextToken();

			if ( src.hasMoreTokens() == false )
				return out;
			out = src.nextToken();

			while ( src.hasMoreTokens() )
			{
				out = out + "\\" + src.nextToken();
			}
		}
		return out;
	}	// convertJNDIPathToNetWarePath

	/**
	 * Only the default fields are read back; every transient field starts as null, zero or false
	 * and is set again by the copy methods.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException, ProfileException
	{
		stream.defaultReadObject();
	}

	private int nodeAddCustomSpeedCopy( FileLocation sfl, FileLocation dfl,
										boolean attNeedsReset, BitSet attribs,
										InstallStatus statusBar, InstallLocationProxy ilp  )
							throws InstallException
	{
		// This form runs a plain server copy: overwrite option -1, no subdirectory flag or exclude
		// filter, and no ILS paths or server name.
		return( nodeAddCustomSpeedCopy(sfl, dfl, attNeedsReset, attribs,
										statusBar, ilp,
										-1, null, null,
										null, null, false,
										false, null ) );
	}

	/**
	 * Copies the directory tree with a speed copy run on the destination server
	 * and polls the server until the copy is done.
	 * @return 0 on success, 1 when the user cancelled, 4 when the speed copy failed.
	 */
	private int nodeAddCustomSpeedCopy( FileLocation sfl, FileLocation dfl,
										boolean attNeedsReset, BitSet attribs,
										InstallStatus statusBar, InstallLocationProxy ilp,
										int overwriteOption, String subdirFlag, String excludeFilter,
										String ilsSrcPath, String ilsDstPath, boolean sourceIls,
										boolean destIls, String serverName )
							throws InstallException
	{
		byte[] datastr;
		RemoteResponse resp;
		int copyRet = 4;
		String destServerName = null;
		String srcServerName = null;

		System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Entered nodeAddCustomSpeedCopy.");

		// To do a speed copy, we need a source and a destination.

		if( (sfl == null && ilsSrcPath == null) ||
			(dfl == null && ilsDstPath == null) )
		{
			System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Invalid source or destination path.");
			return( 4 );
		}

		if( dfl != null )
			destServerName = dfl.getServerName();

		// To do a speed copy, we need a destination server name.
		// In most cases we are going to pass a netware path.  In
		// the case of an ILS file speed copy, we may not.  So we
		// allow it to be passed in.

		if( destServerName == null || destServerName.equals("") )
		{
			// A name passed in is used only when the destination location gives none, which is the
			// case for some ILS copies.
			if( serverName != null &&
				!serverName.equals("") )
				destServerName = serverName;

			else
			{
				System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Could not get destination server name.");
				return( 4 );
			}
		}

		// Get the source server name.

		if( sfl != null )
			srcServerName = sfl.getServerName();

		// If the source is from install server tree, then
		// getServerName will return null.  For this case,
		// use the same server as the dst server name.

		if( srcServerName == null ||
			srcServerName.equals("") )
		{
			// An ILS source has no server name of its own, so the destination server is used; any
			// other source without a server name gives 4.
			if( sourceIls )
				srcServerName = destServerName;

			else
			{
				System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Could not get source server name.");
				return( 4 );
			}
		}

		// Package up data

		datastr = gatherDataForSpeedCopy(	sfl, dfl, attNeedsReset, attribs,
											srcServerName, destServerName,
											overwriteOption, subdirFlag, excludeFilter,
											ilsSrcPath, ilsDstPath, sourceIls,
											destIls, false, null, null, false );

		if( datastr == null )
		{
			System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Could not get data for speed copy.");
			return( 4 );
		}

		try
		{
			// Start the copy on the destination server.

			if( rp == null )
			{
				rp = new RemoteNLMProxy(destServerName, "nisp2","nisp2", null);
			}

			resp = rp.sendCommand(41, datastr, 0x00);

		}
		catch(Exception ex)
		{
				try
				{
					rp = new RemoteNLMProxy(destServerName, "nisp2","nisp2", null);
					resp = rp.sendCommand(41, datastr, 0x00);
				}
				catch(Exception exep)
				{
					exep.printStackTrace();
					System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy: Exception from send command after retry: " + exep);
					return( 4 );
				}
			}

		// Make sure we get back a 0 sys code and a 0 provider code.

		if( resp.sysCode != 0 ||
			resp.providerCode != 0 )
		{
			System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP):System return code is: " + resp.sysCode);
			System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP):User return code is: " + resp.providerCode);

			return( 4 );
		}

		// If we are going to an implied list then open a file list zipstream

		if( ilp != null )
			openFileListZipStream(2);

		// Zeroed here so that the rollback at the end subtracts only what this poll loop counted.
		totalByteCount = 0;

		// Poll the remote copy until it is done, fails or the user cancels.

		do
		{
			// On cancel the server is asked to stop; any failure of that request is ignored, and 1
			// is returned so the caller does not fall back to a local copy.
			if( getCancelStatus(statusBar) == 2 )
			{
				System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Cancel button hit.");

				// Cancel the remote copy

				statusUpdate( statusBar, myGetMessage("FileGroup.CancelRemoteCopy") );

				try
				{
					resp = rp.sendCommand(4, null, 0x00);
				}
				catch(Exception excp ) {}

				copyRet = 1;
				break;
			}

			try
			{
				resp = rp.sendCommand(1, null, 0xFF00 );
			}
			catch(Exception ex)
			{
				System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS:Exception from send command: " + ex);
				ex.printStackTrace();
				copyRet = 4;
				break;
			}

			// Make sure we get back a 0 sys code.

			if( resp.sysCode != 0 )
			{
				System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):System return code is: " + resp.sysCode);
				copyRet = 4;
				break;
			}

			if( resp.providerCode == 13 )
			{
				// Show the files reported so far.

				displayFiles( resp.response, statusBar, dfl );
			}
			else
			if( resp.providerCode == 15 )
			{
				// The copy is done.  Show the last files reported.

				displayFiles( resp.response, statusBar, false, dfl );
				copyRet = 0;
				break;
			}
			else
			if( resp.providerCode == 12 )
			{
				statusUpdate( statusBar, myGetMessage("FileGroup.PrepareForDFG") );
			}
			else
			if( resp.providerCode == 11 )
			{
				statusUpdate( statusBar, myGetMessage("FileGroup.RequestCopyStatus") );
			}
			else
			if( resp.providerCode != 0 ) // get_status response may come back with a 0 response code
			{
				if( resp.providerCode == 14 )
				{
					System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copy returned error.");
					copyRet = 4;
					break;
				}
				else
				if( resp.providerCode != 10 )
				{
					 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Unknown state returned: " + resp.sysCode);
					copyRet = 4;
					break;
				}

				// A file conflict has been reported.  Ask the user and send
				// the answer back to the server.

				int errRet = handleFileConflict( resp.response );

				// The answer is sent even when the user cancelled the conflict (errRet 1) so the
				// server gets its reply before the copy is ended with 4.
				byte[] dat = setDataForConflictAnswer( errRet, CopyEngine.overwrite );

				try
				{
					resp = rp.sendCommand(5,dat,0);
				}
				catch(Exception ex)
				{
					System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):SendCommand exception: " + ex);
					copyRet = 4;
					break;
				}

				if( errRet == 1 )
				{
					System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):Cancel from conflict manager.");
					copyRet = 4;
					break;
				}
			}

			// Put this thread to sleep for 50 milliseconds

			Util.delay(50);

		}while(true);

		// The file list stream is opened and closed only for an install location; for script
		// copies (ilp null) no file list is recorded here.
		if( ilp != null )
			closeFileListZipStream();

		if( copyRet == 0 )
		{
			// If we did the copy we need to set the implied list
			if( ilp != null )
				setFileListInIP( ilp.getIPLocation() );
		}


		// The file list is dropped on every outcome, after it was set in the install location on
		// success.
		setFileList(null);

		// if we get here and the return code is failure then clean up status
		if( copyRet == 4 &&
			totalByteCount != 0 &&
			statusBar != null )
		{
			statusBar.incrementStatus( 0 - totalByteCount );

			// Make sure that there is no active cancel status

			statusBar.resetCancelStatus();
		}

		return( copyRet );

	}	// nodeAddCustomSpeedCopy

	/**
	 * "1" gives bits 1, 2 and 3; null, empty or any other value gives bits 1, 2, 3 and 4, the same
	 * set used when attribFlag is "0".
	 */
	private BitSet getAttributes(String attribList)
	{
		BitSet attribs = new BitSet();

		if (attribList == null || attribList.equals(""))
		{
			attribs.set(3);
			attribs.set(4);
			attribs.set(1);
			attribs.set(2);
			return (attribs);
		}

		if (attribList.equals("1"))
		{
			attribs.set(3);
			attribs.set(1);
			attribs.set(2);
			return (attribs);
		}

		attribs.set(3);
		attribs.set(4);
		attribs.set(1);
		attribs.set(2);
		return (attribs);
	}

	/**
	 * Tells whether two paths name the same directory, ignoring case and the kind
	 * of separators.  Used to detect a directory tree being copied on top of itself.
	 *
	 */
	private boolean pathsAreSame( String left, String right )
	{
		// A null or empty path never matches, so a copy goes ahead when either path is unknown.
		if( (left == null || left.equals("")) ||
			(right == null || right.equals("")) )
			return( false );

		try
		{
			StringTokenizer szSrc = new StringTokenizer(left, "/:\\");
			StringTokenizer szDest = new StringTokenizer(right, "/:\\");

			// Get how many tokens we are supposed to want to compare

			int tokenCnt = szSrc.countTokens();

			// If the counts do not match then no need to go further

			if( tokenCnt != szDest.countTokens() )
				return( false );

			// Go through each token to see if they are the same.

			for( int i = 0; i < tokenCnt; i++ )
			{
				if( !(szSrc.nextToken()).equalsIgnoreCase(szDest.nextToken()) )
					return( false );
			}
		}
		catch( Exception excp )
		{
			return( false );
		}

		// When we get here, then we have a copy of a tree being copied
		// on top of itself.

		System.out.println("DirectoryFileGroup.pathsAreSame:Detected a directory tree being copied on top of itself: " + left );

		return( true );
	}

	/**
	 * Used to copy directory trees as dictated by scripts.  A speed copy is tried
	 * first when it is enabled; if it fails, the files are copied here.
	 * @param sfl - The source location.
	 * @param dfl - The destination location.
	 * @param overwriteOption - Overwrite option for existing files.
	 * @param subdirFlag - '0' if sub-directories are not to be copied.
	 * @param excludeFilter - The pattern to exclude.
	 * @param attribFlag - '1' uses the attributes of each source file, '0' uses a
	 *	default set of attributes, any other value uses attribList.
	 * @param attribList - Attribute list used when attribFlag is neither '0' nor '1'.
	 * @param statusBar - the status object that shows the progress of the install.
	 * @param ilsSrcPath - The ILS source path.
	 * @param ilsDstPath - The ILS destination path.
	 * @param sourceIls - true if the source is an ILS.
	 * @param destIls - true if the destination is an ILS.
	 * @param serverName - Server name.
	 * @param dos - Used for access to the ILS paths.
	 * @return 0 when the copy is done or the user cancelled, 1 to exit the install,
	 *	otherwise the error code of the copy.
	 **/
	public int scriptFileGroupCopy(  FileLocation sfl,
								    FileLocation dfl,
								    int overwriteOption,
								    String subdirFlag,
								    String excludeFilter,
								    String attribFlag,
								    String attribList,
									InstallStatus statusBar,
									String ilsSrcPath,
									String ilsDstPath,
									boolean sourceIls,
									boolean destIls,
									String serverName,
									NetWareDos dos )
				throws InstallException
	{
		initialize();

		boolean subDirMustBeProcessed;
		String statMsg;
		int retry;
		boolean attNeedsReset = false;

		subDirMustBeProcessed = true;

		// subdirFlag and attribFlag are compared with equals, so both must be non-null.
		if( subdirFlag.equals("0") )
			subDirMustBeProcessed = false;

		this.sfl = sfl;
		this.dfl = dfl;

		// If the source and destination paths are the same then just return normal.

		if(  (this.sfl != null        &&
			  this.dfl != null        &&
			  pathsAreSame(this.sfl.getPath(),this.dfl.getPath()) == true ) )
		{
			return( 0 );
		}

		// Two ILS paths that match ignoring case are treated as a copy onto itself and return 0
		// with nothing copied.
		if( sourceIls && destIls )
		{
			if( ilsSrcPath != null &&
			    ilsDstPath != null &&
				ilsSrcPath.equalsIgnoreCase(ilsDstPath) )
			{
				return( 0 );
			}
		}

		this.statusBar = statusBar;
		retryPrompter = Driver.getRetryPrompter();

		// set "fileAttributes" to the BitSet representing the files attributes for ALL files
		// to be copied.

		fileAttributes = new BitSet();

		int errorRet;
		int retCodeLocation = 0;

		// set the attribute values as prescribed

		if( attribFlag.equals("1") )
			attribLoc = 0;
		else
		if( attribFlag.equals("0") )
		{
			fileAttributes.set(3);
			fileAttributes.set(4);
			fileAttributes.set(1);
			fileAttributes.set(2);
			attribLoc = 1;
			attNeedsReset = true;
		}
		else
		{
			// attribList is used only when attribFlag is neither "0" nor "1".
			fileAttributes = getAttributes( attribList );
			attribLoc = 1;
			attNeedsReset = true;
		}

		// Check speed copy condition and return if it passes.

		if( errorMode == false &&
			Util.evaluateSpeedCopy(getUseSpeedCopy(),this.sfl,this.dfl,sourceIls,destIls) )
		{
			int speedCopyRet;

			System.out.println("DirectoryFileGroup.scriptFileGroupCopy:The speedcopy condition has been met.");

			speedCopyRet = nodeAddCustomSpeedCopy( Util.buildNJCLServerToServerSourcePath(this.sfl),
													this.dfl, attNeedsReset, fileAttributes,
													this.statusBar, null, overwriteOption, subdirFlag,
													excludeFilter, ilsSrcPath, ilsDstPath, sourceIls,
													destIls, serverName );

			if( speedCopyRet == 0 ||
				speedCopyRet == 1 )
				return( speedCopyRet );

			else
			{
				errorMode = true;

				Util.displayMessageBox(myGetMessage("FileGroup.CopyFallback"));
				System.out.println("DirectoryFileGroup.scriptFileGroupCopy:We are falling through to normal copy after speed copy error.");
				CpData.setData("DoFastCopy","0");
			}
		}

		state = 0;
		copyEngineState = 0;
		copyEngine = new CopyEngine();

		// get the separator chars for the path

		if( sourceIls )
			this.sourceSep = '\\';
		else
		 	this.sourceSep = this.sfl.getPathSeparator();

		if( destIls )
		 	this.destSep = '\\';
		else
			this.destSep = this.dfl.getPathSeparator();

		stringSourceSep = new Character(sourceSep).toString();

		// Set the overwrite setting in the copy engine

		setOverwriteOption( overwriteOption );
		setSeparatorChar( sourceSep );

		do
		{
			copyEngine.setDataCnt(0);

			// Save this source location path so we can reset it if copyFiles
			// fails.

			String savedSrcPath = null;

			// Only a non-ILS source keeps its path in sfl; ILS paths live in the fields set on the
			// next lines, and setting them again on every attempt puts back values left by a
			// failed recursive call.
			if( !sourceIls )
				savedSrcPath = this.sfl.getPath();

			// set the source and dest ILS paths

			if( sourceIls )
				this.ilsSrcPath = ilsSrcPath;

			if( destIls )
				this.ilsDstPath = ilsDstPath;

			// ilsCopyFiles returns 0 when the copy succeeded,
			//                      1 when the copy was aborted,
			//                      3 when the user cancelled at the retry prompt,
			//                      4 when the copy is to be retried

			errorRet = ilsCopyFiles("", subDirMustBeProcessed, excludeFilter,
									sourceIls, destIls, dos );

			// reset the source location path

			if( !sourceIls )
				this.sfl.setPath( savedSrcPath );

			// Both 0 and a cancel at the prompt (3) end the loop with 0.
			if( errorRet == 0 ||
				errorRet == 3 )
			{
				// This is a successful return

				if( errorRet == 0 )
				{
					// get this result

					retCodeLocation = errorRet;
				}

				break;
			}
			else
			if( errorRet == 4 )
			{
				// Revalidate the connection to the server before retrying.

				if( destIls || sourceIls )
				{
					try
					{
						// Before a retry with an ILS path the sys volume of the given server is
						// validated again; any failure is ignored and the retry goes ahead.
						new FileLocation("netware://Servers/" + serverName + "/FileSystem/sys").validate(true,false);
					}
					catch( Exception excp ) {}
				}

				int dataCnt = copyEngine.getDataCnt();

				// Take back the progress counted for the failed attempt.

				if( dataCnt != 0 && statusBar != null )
					this.statusBar.incrementStatus(0 - dataCnt);

				// The paths shown in the error messages.

				String curDstPath = null;
				String curSrcPath = null;

				// These paths are only used for the messages; with ILS paths nothing is
				// revalidated on that side.
				if( destIls )
					curDstPath = ilsDstPath;

				else
					curDstPath = dfl.getPath();

				if( sourceIls )
					curSrcPath = ilsSrcPath;

				else
					curSrcPath = sfl.getPath();

				// The state values are the ones set by ilsCopyFiles.

				do
				{
					statMsg = "";

					try
					{
						if( state == 2 ||
							state == 1 ||
							state == 5 ||
							state == 4 )
						{
							statMsg = myGetMessage("FileGroup.SourceMediaBad",curSrcPath);

							if( !sourceIls )
							{
								this.sfl.reset(new BitSet());
								this.sfl.validate(true,false);
							}
						}
						else
						if( state == 3 )
						{
							statMsg = myGetMessage("FileGroup.DestinationMediaBad", curDstPath);

							if( !destIls )
							{
								dfl.reset(new BitSet());
								dfl.validate(true,true);
							}
						}
						else
						if( state == 7 )
						{
							if( copyEngineState == 4 ||
								copyEngineState == 5 ||
								copyEngineState == 2 )
							{
								statMsg = myGetMessage("FileGroup.DestinationMediaBad", curDstPath);

								if( !destIls )
								{
									dfl.reset(new BitSet());
									dfl.validate(true,true);
								}
							}
							else
							if( copyEngineState == 3 )
							{
								statMsg = myGetMessage("FileGroup.SourceMediaBad",curSrcPath);

								if( !sourceIls )
								{
									sfl.reset(new BitSet());
									sfl.validate(true,false);
								}
							}
							else
							{
								statMsg = myGetMessage("FileGroup.DestinationMediaBad", curDstPath);

								if( !destIls )
								{
									dfl.reset(new BitSet());
									dfl.validate(true,true);
								}

								if( !sourceIls )
								{
									sfl.reset(new BitSet());
									sfl.validate(true,false);
								}
							}
						}
						else
						{
							statMsg = myGetMessage("FileGroup.DestinationMediaBad", curDstPath);

							if( !destIls )
							{
								dfl.reset(new BitSet());
								dfl.validate(true,true);
							}

							if( !sourceIls )
							{
								sfl.reset(new BitSet());
								sfl.validate(true,false);
							}
						}

						break;
					}
					catch(Exception e)
					{
						if( !destIls )
						{
							if( outOfDiskSpace(dfl) )
								statMsg = myGetMessage("FileGroup.OutOfDiskSpaceError",curDstPath);
						}

						// A cancel here returns 0 as a finished copy and an exit returns 1; other
						// answers try the validation again.
						if( (retry = retryPrompter.prompt(statMsg + " " + myGetMessage("FileGroup.RetryPrompt"))) == 3 )
							return( 0 );

						else
						if( retry == 1 )
							return( 1 );
					}
				}while( true );
			}
			else
			{
				// When we get here we return the specific error code
				// returned from ilsCopyFiles

				retCodeLocation = errorRet;
				break;
			}
		}while( true );

		return( retCodeLocation );

	}	// scriptFileGroupCopy

	/**
	 * Used by scriptFileGroupCopy as a recursive file copy
	 * function.  This function is almost identical to copyFiles() with the exceptions
	 * that this function can deal with source and destination (ILS directories).
	 *
	 */
	private int ilsCopyFiles(String relSrcPath, boolean subDirMustBeProcessed,
							 String excludeFilter,
							 boolean sourceIls, boolean destIls,
							 NetWareDos dos )
	{
		boolean isDirectory;
		InputStream is;
		StreamMetaData streamMetaData;

		Date streamDateAndTime = null;
		long streamSize = 0;

		String curSrcPath = null;
		String destPath = null;

		if( !sourceIls )
			curSrcPath = sfl.getPath();
		else
			curSrcPath = ilsSrcPath;

		if( !destIls )
			destPath = dfl.getPath();
		else
			destPath = ilsDstPath;

		String fileName = null;
		Enumeration fileList;
		int errorRet=0;
		String szSourceSep = stringSourceSep;

		if (relSrcPath.equals(""))
			szSourceSep = "";

		try
		{
			state = 1;		// listing the source directory

			if( !sourceIls )
				fileList = sfl.list();
			else
				fileList = dos.remoteDOSList(ilsSrcPath);

			while (fileList.hasMoreElements() )
			{
				fileName = (String)fileList.nextElement();

				state = 2;		// checking a source entry

				// process each file that is in a particular directory
				if( !sourceIls )
					isDirectory = this.sfl.isContainer(fileName);
				else
					isDirectory = dos.remoteDOSIsContainer(curSrcPath+"\\"+fileName);

				if (isDirectory)
				{
					// When subdirectories are not to be processed, a directory entry is skipped
					// entirely and nothing is created for it.
					if( subDirMustBeProcessed )
					{
						// Create the directory at the destination and copy
						// its contents.

						if( !destIls )
							dfl.setPath(destPath + destSep + fileName);
						else
							ilsDstPath = destPath + "\\"+fileName;

						// The shared source and destination paths are extended for the recursive
						// call and set back afterwards, the same as in copyFiles.
						if( !sourceIls )
							this.sfl.setPath(curSrcPath + sourceSep + fileName);
						else
							ilsSrcPath = curSrcPath + "\\" + fileName;

						state = 3;		// creating the destination directory
						if( !destIls )
							dfl.validate(true,true);
						else
							dos.remoteDOScreateDir(ilsDstPath);

						errorRet = ilsCopyFiles( relSrcPath + szSourceSep + fileName, subDirMustBeProcessed,
												 excludeFilter, sourceIls, destIls, dos );

						if( !sourceIls )
							this.sfl.setPath(curSrcPath);
						else
							ilsSrcPath = curSrcPath;

						if( !destIls )
							this.dfl.setPath(destPath);
						else
							ilsDstPath = destPath;

						if (errorRet != 0)
							return( errorRet );
					}
					continue;
				}

				int ioRet = 0;
				is = null;

				state = 4;		// opening the source file

				if( !sourceIls )
				{
					is = this.sfl.getInputStream(fileName);
					if (is == null)
					{
						state = 5;		// the source file could not be opened

						throw (new InstallException( myGetMessage("FileGroup.StreamOpenError", fileName)));
					}
				}
				else
				if( (ioRet = dos.openRead(ilsSrcPath+"\\"+fileName)) != 0 )
				{
					state = 5;		// the source file could not be opened
					throw (new InstallException( myGetMessage("FileGroup.StreamOpenError", ilsSrcPath+"\\"+fileName)) );
				}

				if( !sourceIls )
				{
					streamMetaData = this.sfl.getStreamMetaData(fileName);

					if (streamMetaData != null)
					{
						if (attribLoc != 2 &&
							attribLoc != 1)
							fileAttributes = streamMetaData.getStreamAttributes();

						streamDateAndTime = streamMetaData.getStreamDateAndTime();
						streamSize = streamMetaData.getStreamSize();
					}
				}
				else
				{
					if (attribLoc != 2 &&
						attribLoc != 1)
						fileAttributes = dos.getStreamAttributes(ilsSrcPath+"\\"+fileName);

					streamDateAndTime = dos.getDateAndTime(ilsSrcPath+"\\"+fileName);
					streamSize = dos.getStreamSize(ilsSrcPath+"\\"+fileName);
				}

				state = 6;		// copying the file
				copyEngineState = 0;

				// The per-file copy always passes 1 where copyFiles passes the parent's return
				// code.
				if( !sourceIls && !destIls )
				{
					ioRet = copyEngine.copy(this.sfl, this.dfl,
										    is, fileName, streamSize,
										    statusBar, streamDateAndTime,
										    fileAttributes, this, 1 );
				}
				else
				{
					// Use the copy routine that can handle ILS source or
					// destination paths.

					ioRet = copyEngine.copy(this.sfl, this.dfl, is,
											fileName, streamSize,
											statusBar, streamDateAndTime, fileAttributes,
											this, 1, sourceIls, destIls, ilsSrcPath, ilsDstPath, dos );
				}

				if( !sourceIls )
				{
					// Close the input stream if we got a valid one

					try { is.close(); }
					catch( Exception e ) {}
				}
				else
					dos.close(false);

				if (ioRet != 0)
				{
					if (ioRet == 1)
						return (ioRet);

					else
					{
						state = 7;		// the copy engine reported an error
						throw (new InstallException( myGetMessage("FileGroup.CopyEngineError")));
					}
				}
			}	// end while()

			return (0);
		}
		catch(Exception e)
		{
			String statMsg = null;

			// Print a message and a stack trace in case we need to debug.

			System.out.println("Name of this directoryFileGroup is "+getName());
			e.printStackTrace();

			String curDstPath = null;
			String entireSrcPath = null;
			String entireDstPath = null;

			// The messages use the paths current at the failure, so a failure in a subdirectory
			// names that subdirectory.
			if( sourceIls )
			{
				curSrcPath = ilsSrcPath;
				entireSrcPath = ilsSrcPath+"\\"+fileName;
			}
			else
			{
				curSrcPath = sfl.getPath();
				entireSrcPath = getPathInfo(fileName,sfl);
			}

			if( destIls )
			{
				curDstPath = ilsDstPath;
				entireDstPath = ilsDstPath+"\\"+fileName;
			}
			else
			{
				curDstPath = dfl.getPath();
				entireDstPath = getPathInfo(fileName,dfl);
			}

			switch(state)
			{
				case 2:
					statMsg = myGetMessage("FileGroup.SourceMediaBad",curSrcPath);
					break;

				case 1:
					statMsg = myGetMessage("FileGroup.SourceMediaBad",curSrcPath);
					break;

				case 3:
					statMsg = myGetMessage("FileGroup.DestinationMediaBad", curDstPath);
					break;

				case 5:
					statMsg = myGetMessage("FileGroup.InputStreamBad", fileName, curSrcPath);
					break;

				case 4:
					statMsg = myGetMessage("FileGroup.InputStreamBad", fileName, curSrcPath);
					break;

				case 6:
					statMsg = myGetMessage("FileGroup.CopyFileError", fileName);
					break;

				case 7:
					copyEngineState = copyEngine.getState();	// This holds the value of the internal state of copy engine

					if (copyEngineState == 1)
						statMsg = myGetMessage("FileGroup.InvalidParameter", fileName);
					else
					if (copyEngineState == 2)
						statMsg = myGetMessage("FileGroup.DestFileOpenError", entireDstPath);
					else
					if (copyEngineState == 3)
						statMsg = myGetMessage("FileGroup.SrcFileReadError", entireSrcPath);
					else
					if (copyEngineState == 4)
						statMsg = myGetMessage("FileGroup.DestFileWriteError", entireDstPath);
					else
					if (copyEngineState == 5)
						statMsg = myGetMessage("FileGroup.DestFileCloseError", entireDstPath);
					else
						statMsg = myGetMessage("FileGroup.FileCopyError", fileName);
					break;

				default:
					statMsg = myGetMessage("FileGroup.IoError", fileName);
					break;
			}

			if( !destIls )
			{
				if( outOfDiskSpace(dfl) )
					statMsg = myGetMessage("FileGroup.OutOfDiskSpaceError",dfl.getPath());
			}

			int prompt = retryPrompter.prompt(statMsg + " " + myGetMessage("FileGroup.RetryPrompt"));

			if( prompt == 3 )
				return( 3 );
			else
			if( prompt == 1 )
				return( 1 );
		}

		// Reached after the prompt when the answer was neither 3 nor 1, so the caller retries.
		return( 4 );

	}	// ilsCopyFiles

	private String getServerName( String str )
	{
		String servName = null;

		StringTokenizer stkr = new StringTokenizer(str,"\\:/");

		if( stkr.countTokens() < 3 )
			return( servName );

		// Toss the protocol and the "Servers" part
		stkr.nextToken();
		stkr.nextToken();
		servName = stkr.nextToken();

		return( servName );
	}

	private boolean sameServer( String left, String right )
	{
		// Make sure we are dealing with netware protocols

		if( left.startsWith("netware://Servers/") == false ||
			right.startsWith("netware://Servers/") == false )
		{
			return( false );
		}

		// When we get here both paths are netware

		String leftServerName = getServerName(left);
		String rightServerName = getServerName(right);

		if( leftServerName == null ||
			rightServerName == null )
			return( false );

		if( leftServerName.equalsIgnoreCase(rightServerName) )
		{
			return( true );
		}

		// If the server names did not match then return false.

		return( false );
	}

	/**
	 * Used by scriptFileGroupCopy to do a 'speed' file copy on the server.
	 * @param sDir - The source location.
	 * @param dDir - The destination location.
	 * @param ilsSrcPath - The ILS source path.
	 * @param ilsDstPath - The ILS destination path.
	 * @param ilsSrcNetWarePath - The NetWare path of the source.
	 * @param ilsDstNetWarePath - The NetWare path of the destination.
	 * @param overwriteSysASL - Overwrite option for existing files.
	 * @param excludeFilter - The pattern to exclude.
	 * @param attribFlag - '1' uses the attributes of each source file, '0' uses a
	 *	default set of attributes, any other value uses attribList.
	 * @param attribList - Attribute list used when attribFlag is neither '0' nor '1'.
	 * @param sourceIls - true if the source is an ILS.
	 * @param destIls - true if the destination is an ILS.
	 * @param serverName - Server name.
	 * @param includeSubdirs - Include subdirs in copy.
	 * @param statusBar - the status object that shows the progress of the install.
	 * @return 0 on success, 1 when the user cancelled, 4 on error.
	 **/
	public int ilsFileSpeedCopy	( FileLocation sDir, FileLocation dDir,
	 						      String ilsSrcPath, String ilsDstPath,
								  String ilsSrcNetWarePath, String ilsDstNetWarePath,
								  int overwriteSysASL, String excludeFilter,
								  String attribFlag, String attribList,
								  boolean sourceIls, boolean destIls,
								  String serverName, boolean includeSubdirs,
								  InstallStatus statusBar )
	{
		byte[] datastr;
		RemoteResponse resp;
		int copyRet = 4;
		String srcServerName = null;
		boolean addAttrib = false;

		this.statusBar = statusBar;

		// Every string argument must be non-null; a null one gives 4 before anything is sent.
		if( sDir == null ||
			dDir == null ||
			ilsSrcPath == null ||
			ilsDstPath == null ||
			ilsSrcNetWarePath == null ||
			ilsDstNetWarePath == null ||
			excludeFilter == null ||
			attribFlag == null ||
			attribList == null ||
			serverName == null )
			{
				System.out.println("DirectoryFileGroup.ilsFileSpeedCopy:Invalid parameter.");
				return( 4 );
			}

		// If the source is from install server tree or on the same server,
		// use the given server name as the source server name.

		if( sourceIls ||
		    sameServer( ilsSrcNetWarePath, ilsDstNetWarePath ) )
		{
			srcServerName = serverName;
		}

		else
		{
			// Get the source server name from the source location

			try
			{
				srcServerName = sDir.getServerName();
			}
			catch( Exception excp )
			{
				System.out.println("DirectoryFileGroup.ilsFileSpeedCopy:Exception getting source server name.");
				return( 4 );
			}

			if( srcServerName == null ||
				srcServerName.equals("") )
			{
				System.out.println("DirectoryFileGroup.ilsFileSpeedCopy:Could not get source server name.");
				return( 4 );
			}
		}

		// Pick the attributes to apply to the copied files.

		BitSet defaultAttribs = new BitSet();

		if( attribFlag.equals("1") )
		{
			addAttrib = false;
		}
		else
		if( attribFlag.equals("0") )
		{
			defaultAttribs.set(3);
			defaultAttribs.set(4);
			defaultAttribs.set(1);
			defaultAttribs.set(2);
			addAttrib = true;
		}
		else
		{
			defaultAttribs = getAttributes( attribList );
			addAttrib = true;
		}

		// The subdirectory choice is passed through includeSubdirs, so subdirFlag is given as "0"
		// here. Unlike the directory speed copy, no file list is opened or set.
		datastr = gatherDataForSpeedCopy(	sDir, dDir, addAttrib, defaultAttribs,
											srcServerName, serverName, overwriteSysASL, "0",
											excludeFilter, ilsSrcNetWarePath, ilsDstNetWarePath, sourceIls,
											destIls, true, ilsSrcPath, ilsDstPath,
											includeSubdirs );

		if( datastr == null )
		{
			System.out.println("DirectoryFileGroup.ilsFileSpeedCopy:Could not get data for speed copy.");
			return( 4 );
		}

		try
		{
			// Start the copy on the server.

			if( rp == null )
			{
				rp = new RemoteNLMProxy(serverName, "nisp2","nisp2", null);
			}

			// This command differs from the one used by nodeAddCustomSpeedCopy (41); the retry and
			// polling rules are the same.
			resp = rp.sendCommand(42, datastr, 0x00);
		}
		catch(Exception ex)
		{
				try
				{
					rp = new RemoteNLMProxy(serverName, "nisp2","nisp2", null);
					resp = rp.sendCommand(42, datastr, 0x00);
				}
				catch(Exception exep)
				{
					exep.printStackTrace();
					System.out.println("DirectoryFileGroup.ilsFileSpeedCopy:Exception from send command after retry: " + exep);
					return( 4 );
				}
		}

		// Make sure we get back a 0 sys code and a 0 provider code.

		if( resp.sysCode != 0 ||
			resp.providerCode != 0 )
		{
			System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(FAST_COPY_FILE):System return code is: " + resp.sysCode);
			System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(FAST_COPY_FILE):User return code is: " + resp.providerCode);

			return( 4 );
		}


		totalByteCount = 0;

		// Poll the remote copy until it is done, fails or the user cancels.

		do
		{
			if( getCancelStatus(this.statusBar) == 2 )
			{
				System.out.println("DirectoryFileGroup.ilsFileSpeedCopy:Cancel button hit.");

				// Cancel the remote copy

				statusUpdate( this.statusBar, myGetMessage("FileGroup.CancelRemoteCopy") );

				try
				{
					resp = rp.sendCommand(4, null, 0x00);
				}
				catch(Exception excp ) {}

				copyRet = 1;
				break;
			}

			try
			{
				resp = rp.sendCommand(1, null, 0xFF00 );
			}
			catch(Exception ex)
			{
				System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(GET_STATUS:Exception from send command: " + ex);
				ex.printStackTrace();
				copyRet = 4;
				break;
			}

			// Make sure we get back a 0 sys code.

			if( resp.sysCode != 0 )
			{
				System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(GET_STATUS):System return code is: " + resp.sysCode);
				copyRet = 4;
				break;
			}

			if( resp.providerCode == 13 )
			{
				// Show the files reported so far.

				displayFiles( resp.response, this.statusBar, dDir );
			}
			else
			if( resp.providerCode == 15 )
			{
				// The copy is done.  Show the last files reported.

				displayFiles( resp.response, this.statusBar, false, dDir );
				copyRet = 0;
				break;
			}
			else
			if( resp.providerCode == 12 )
			{
				statusUpdate( this.statusBar, myGetMessage("FileGroup.PrepareForDFG") );
			}
			else
			if( resp.providerCode == 11 )
			{
				statusUpdate( this.statusBar, myGetMessage("FileGroup.RequestCopyStatus") );
			}
			else
			if( resp.providerCode != 0 ) // get_status response may come back with a 0 response code
			{
				if( resp.providerCode == 14 )
				{
					System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(GET_STATUS):Copy returned error.");
					copyRet = 4;
					break;
				}
				else
				if( resp.providerCode != 10 )
				{
					 System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(GET_STATUS):Unknown state returned: " + resp.sysCode);
					copyRet = 4;
					break;
				}

				// A file conflict has been reported.  Ask the user and send
				// the answer back to the server.

				int errRet = handleFileConflict( resp.response );

				byte[] dat = setDataForConflictAnswer( errRet, CopyEngine.overwrite );

				try
				{
					resp = rp.sendCommand(5,dat,0);
				}
				catch(Exception ex)
				{
					System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(STATE_CONFLICT):SendCommand exception: " + ex);
					copyRet = 4;
					break;
				}

				if( errRet == 1 )
				{
					System.out.println("DirectoryFileGroup.ilsFileSpeedCopy(STATE_CONFLICT):Cancel from conflict manager.");
					copyRet = 4;
					break;
				}
			}

			// Put this thread to sleep for 50 milliseconds

			Util.delay(50);

		}while(true);

		// if we get here and the return code is failure then clean up status
		if( copyRet == 4 &&
			totalByteCount != 0 &&
			this.statusBar != null )
		{
			this.statusBar.incrementStatus( 0 - totalByteCount );

			// Make sure that there is no active cancel status

			this.statusBar.resetCancelStatus();
		}

		return( copyRet );

	}	// ilsFileSpeedCopy
}	// DirectoryFileGroup
