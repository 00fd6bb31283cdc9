package com.novell.ark;

import com.novell.service.jncp.NDSException;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** This class represents a job being executed by Ark Manager
  * 
  */

abstract class ArkManagerJob
{
	String epochInProcess = "";
	String activeEpoch = "";
	String srcServer = "";
	String srcVolume = "";
	String srcServerContext = "";
	String srcCIFSServerName = "";
	String name = "";
	int snapType = SNAP_TYPE_UNKNOWN;
	int[] srcIPAddress;

	private int state;
	private boolean copyAll = false;

	Object syncState = new Object();

	FileFilter filter = null;
	boolean overrideDefault = false;
	boolean metaDataCopied;
	boolean needToStop = false;
	boolean deletePolicyShutdown = false;

	Exception holdException;

	String lastStartTime = "00000000000000";
	Date currentStartTime;
	Date nextStartTime;
	String nameDirBase;			// path to Ark's N directory
	String baseDir;				// destination directory for ark data and the working directory
	String processingCurrentDir;
	String curSetMetaDataFile;
	int nameDirBaseLen;			// saved length of nameDirBase
	int sequence;
	RemoteContext remoteContext;
	RemoteFile eflFile;
	
	XMLHandlerForEFL xmlHandlerForEFL;
	XMLHandlerForFile xmlHandlerForFiles;

	boolean snappingVolume;
	boolean startNow;
	
	/** Factory class for making parsers
	  */
	
	SAXParserFactory factory;
	
	/** XML that has been returned but not processed yet. This string may
	  * contain multiple entries for EFL.
	  */
	  
	String remainingXML;
	
	/** If true, the next read is the first part of the EFL reply.
	  */
	  
	boolean startEFL;
	
	RemoteFile remoteFileAdmin;
	RandomAccessFile localFileAdmin;

	int arkNumCopied;
	int arkNumDeleted;
	int arkNumRenamed;
	int arkNumWarnings;

	static final int FILTER_TYPE_EXTENSION = 1;
	static final int FILTER_TYPE_PATTERN = 2;
	static final int FILTER_TYPE_PATH = 3;

	/** Delete policy fields
	  */
	boolean deletePolicyIsRunning = false;
	String deletePolicyTime;
	int maxKeepVersions = 0;
	int maxKeepTime = 0;			// max time that versions should be kept
	int maxKeepTimeUnit;
	String oldestKeepTime;
	Thread deleteThread = null;
	int deletePolicyTimeUnit;
	int deletePolicyInterval = 86400;  	// 1 day in seconds
	boolean keepCurrentCopy = true;

	/** bit values for the return value of getNameDirStatus() */
	static final int NAMEDIR_LOGICAL_EMPTY  = 0x1;
	static final int NAMEDIR_PHYSICAL_EMPTY = 0x2;
	static final int NAMEDIR_CURRENT        = 0x4;
	static final int NAMEDIR_HISTORY        = 0x8;
	static final int NAMEDIR_OTHER          = 0x10;
	static final int NAMEDIR_DIRECTORY      = 0x20;

	/** values for snapType */
	static final int SNAP_TYPE_UNKNOWN = 0;
	static final int SNAP_TYPE_FULL = 1;
	static final int SNAP_TYPE_NONE = 2;

	/** values for state */
	static final int STATE_STOPPED = 0;
	static final int STATE_SCHEDULED = 1;
	static final int STATE_RUNNING = 2;

	/** actions */
	static final int ACTION_NONE = 0;
	static final int ACTION_CREATE = 1;
	static final int ACTION_DELETE = 2;
	static final int ACTION_MODIFY_DATA = 3;
	static final int ACTION_MODIFY_METADATA = 4;
	static final int ACTION_RENAME = 5;
	static final int ACTION_UNDELETE = 6;

	static final String SNAP_FILE_NAME = "snapped.ark";
	static final String SHUTDOWN_MESSAGE = "!SHUTDOWN!";
	static final String ARCHIVE_CFG_FILE_NAME = "/sys/etc/archive.cfg";

	static final SimpleDateFormat specialRenameDateFormat =
        new SimpleDateFormat("!_yyMMddHHmmss"); 	// indicates Ark's date format for renamed files
	static final String SPECIAL_RENAME_CHARS = "_!_";	// indicates Ark's renamed files

	ArkManagerJob()
	{
		synchronized(syncState)
		{
			state = STATE_STOPPED;
		}

		epochInProcess = "";
		activeEpoch = "";

		factory = SAXParserFactory.newInstance();
		factory.setValidating(false);

		/** Don't resolve external entities in the replies.
		  */
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
			// the parser doesn't support these features
		}

		/** Setup the EFL handler.
		  */
		xmlHandlerForEFL = new XMLHandlerForEFL();
		
		/** Setup the file XML handler
		  */
		xmlHandlerForFiles = new XMLHandlerForFile();
	}
	
	abstract void setNextStartTime();
	abstract ArkManagerJob createCopy();
	abstract public String toString();

	public String getSrcServer()
	{
		return srcServer;
	}

	public String getSrcVolume()
	{
		return srcVolume;
	}

	public int getState()
	{
		return state;
	}

	public String getName()
	{
		return name;
	}

	public String getLastStartTime()
	{
		return lastStartTime;
	}

	public String getNextStartTime()
	{
		return ArkManager.generalDateFormat.format(nextStartTime);
	}
	/** Makes a job eligible to run. Jobs that are running don't change their state.
	  */
	
	void setStateScheduled()
	{
		synchronized(syncState)
		{
			if (state == STATE_STOPPED)
			{
				state = STATE_SCHEDULED;
			}
		}
	}

	void setCopyAll(boolean copyAllSet)
	{
		copyAll = copyAllSet;
	}

	public String makeString()
	{
		StringBuffer sbuf = new StringBuffer("\n***************** JOB *****************************\n");
		sbuf.append("Name: " + name + "\n");
		sbuf.append("Source Server Context: " + srcServerContext + "\n");
		sbuf.append("Source Server: " + srcServer + "\n");
		sbuf.append("Source Volume: " + srcVolume + "\n");
		if (srcIPAddress != null)
		{
			sbuf.append("Source IP Address: " + srcIPAddress[0] + "." + srcIPAddress[1] + "." + 
				srcIPAddress[2] + "." + srcIPAddress[3] + "\n");
		}
		sbuf.append("Source CIFS Server Name: " + srcCIFSServerName+ "\n");
		if (filter != null)
		{
			sbuf.append("Source filters:\n" + filter);
		}

		// output delete policy it if set
		if (maxKeepVersions != 0 || maxKeepTime != 0)
		{
			sbuf.append("delete policy:\n");
			if (maxKeepVersions != 0)
			{
				sbuf.append ("  maxKeepVersions: " + maxKeepVersions + "\n");
			}

			if (maxKeepTime != 0)
			{
				sbuf.append ("  maxKeepTime (seconds): " + maxKeepTime + "\n");
			}
		}

		sbuf.append("Processing epoch: " + epochInProcess + "\n");
		sbuf.append("Active Epoch: " + activeEpoch + "\n");
		return sbuf.toString();
	}

	void initIPAddress()
	{
		ArkDirectoryService dc = ArkDirectoryService.newDirectoryContext(ArkManager.tree);

		if (dc != null)
		{
			srcIPAddress = dc.getServerIPAddress(srcServer + "." + srcServerContext);
			dc.close();
		}
		else
		{
			print(4,"Error getting directory context for tree: " + ArkManager.tree);
		}
	}

	void initCIFSServerName()
	{
		byte[] bytes = new String("<virtualIO><datastream name=\"command\"/></virtualIO><nssRequest><cifs><getServerConfiguration/></cifs></nssRequest>").getBytes();

		RemoteFile manageVolumeFile = null;
		String s;
		byte[] tmpb = new byte[4096];
		int i;
		RemoteContext tempRemoteContext;

		try
		{
			tempRemoteContext = RemoteContext.authenticate(ArkManager.tree, ArkManager.user, ArkManager.password);
		}
		catch(Exception e)
		{
			print(4,"Error authenticating connection\n");
			e.printStackTrace();
			return;
		}

		// A temporary connection is used and always released before returning.
		manageVolumeFile = RemoteFile.randomOpen(tempRemoteContext, srcServer + "." + srcServerContext, "/_admin/Manage_NSS/manage.cmd", false);

		if (manageVolumeFile == null)
		{
			tempRemoteContext.unauthenticate();
			return;
		}

		try
		{
			/** Put the request in the remote file and read the reply.
			  */
			manageVolumeFile.write(bytes);
			manageVolumeFile.setPosition(0);
			manageVolumeFile.read(tmpb);
			s = new String(tmpb, "UTF8");
			i = s.indexOf("<cifsServerName>");
			if (i >= 0)
			{
				// Skips the 16 characters of "<cifsServerName>" so the substring starts at the
				// name itself. Only one 4096-byte read is made, so a reply whose closing tag lies
				// past that point makes the inner indexOf return -1 and substring throw.
				i += 16;
				srcCIFSServerName = s.substring(i, s.indexOf("</cifsServerName>", i));
			}
		}
		catch (IOException e)
		{
		}
		finally
		{
			/** Close the file.
			  */
			manageVolumeFile.close();
		}

		tempRemoteContext.unauthenticate();
	}
	void print(String msg)
	{
		print(1, msg);
	}

	void print(int level, String msg)
	{
		ArkManager.writeLogMsg(name, level, msg);
	}
	/** Check the filter to see if the file should be processed.
	  * 
	  */

	boolean checkFilter(String name)
	{
		/** Filter out our special history files.
		  */
		
		String lowerName = name.substring(name.lastIndexOf(File.separator) + 1);

		if ((lowerName.compareToIgnoreCase("ark_!0dir_history0!_.ark") == 0) ||
			(lowerName.compareToIgnoreCase("ark_!0file_history0!_.ark") == 0) ||
			(lowerName.compareToIgnoreCase("ark_!0metadata0!_.ark") == 0))
		{
			return false;
		}

        if (filter == null)
		{
			return true;
		}

        return filter.isOKToProcess(name);
	}
	/** Copies the fields of this job to another job.
	  */
	
	void copy(ArkManagerJob to)
	{
		to.name = name;
		to.snapType = snapType;
		to.srcServerContext = srcServerContext;
		to.srcServer = srcServer;
		to.srcVolume = srcVolume;
		to.filter = filter;
		to.overrideDefault = overrideDefault;
		to.epochInProcess = epochInProcess;
		to.activeEpoch = activeEpoch;
		to.startNow = startNow;

		// delete policy
		to.maxKeepTime = this.maxKeepTime;
		to.maxKeepTimeUnit = this.maxKeepTimeUnit;
		to.maxKeepVersions = this.maxKeepVersions;
		to.deletePolicyInterval = this.deletePolicyInterval;
		to.deletePolicyTimeUnit = this.deletePolicyTimeUnit;
		to.keepCurrentCopy = this.keepCurrentCopy;
	}
	/** Initializes several paths for the class.
	  */
	
	void init()
	{
		/** Cache the paths
		  */
		
		baseDir = ArkManager.archivePath + File.separator + srcServer + File.separator + srcVolume;
		nameDirBase = baseDir + File.separator + "N";
		nameDirBaseLen = nameDirBase.length();
        specialRenameDateFormat.setLenient(false);
	}
	
	/** Stops the current job.
	  */

    void stopJob()
    {
		print("Stopping job");
		synchronized(syncState)
		{
			switch (state)
			{
				case STATE_STOPPED:
					// we were stopped
					break;

				case STATE_SCHEDULED:
					// not running, but we were started; just change the state
					state = STATE_STOPPED;
					break;

				case STATE_RUNNING:
					/** The job is running. Tell it to stop itself.
					  */

					needToStop = true;
					break;
				default:
			}
		}
    }

	void shutdownJob()
	{
		/** Stop the job, and wake up the delete policy thread if it
		  * isn't in the middle of a pass.
		  */

		stopJob();

		if (deleteThread != null)
		{
			// The flag is set under the same lock that deletePolicyRun uses for its busy flag, so
			// an interrupt only lands while the thread is sleeping.
			synchronized(deleteThread)
			{
				deletePolicyShutdown = true;
				if (!deletePolicyIsRunning)
				{
					deleteThread.interrupt();
				}
			}
		}
	}
	
	
	/** Schedules a stopped job by calculating its next start time
	  */
	
	void scheduleStoppedJob()
	{
		synchronized(syncState)
		{
			if (state == STATE_STOPPED)
			{
	            // only set the start time on a stopped job. otherwise, it should already have a time.
				setNextStartTime();
			}
		}
	}
	
	boolean startTime()
	{
		if (state != STATE_SCHEDULED)
		{
			return false;
		}

		/** If there is an epoch in progress or we are set to start now,
		  * we must start now.
		  */
		
		if ((startNow == true) || (!epochInProcess.equals("")))
		{
			return true;
		}

		/** If we don't have a valid start time, we can't start.
		  */
		  
		if (nextStartTime == null)
		{
			return false;
		}

		/** If it's time to start, start.
		  */
		
		return (nextStartTime.compareTo(new Date()) <= 0);
	}
	
	/**
	 * syncState is the lock that matters here, because every other state change uses it. The
	 * check-and-set stops two threads running the same job at once.
	 */
	private synchronized boolean setJobStateToRunning()
	{
		synchronized(syncState)
		{
			if (state == STATE_RUNNING)
			{
				return false;
			}

			state = STATE_RUNNING;
			return true;
		}
	}
	/** Starts the job in another thread.
	  * 
	  * Throws an exception if the job doesn't start.
	  */
	  
	void startJobThread(final ArkManagerJobs jobs) throws Exception
	{
		// If the job is already running, nothing starts and no error is raised.
		if (setJobStateToRunning() == false)
		{
			return;
		}

        holdException = null;

		try
		{
			new Thread(new Runnable() {
				public void run() { start(jobs); }
			}).start();
		}
		
		/** If we get an exception, we'll let the caller know.
		  */
		  
		catch (Exception e)
		{
			throw e;
		}
	}
	
	void start(ArkManagerJobs jobs)
	{
		try
		{
			/** If we've got a shutdown pending, don't start.
			  */

			if (ArkManager.shuttingDown())
			{
				return;
			}

			print("-----  Starting job " + name + "  -----");
			
			/** Set a flag indicating an instance of this job is running.
			  */

			ArkManager.jobs.jobStarted();

			sequence = 0;
			needToStop = false;
			snappingVolume = false;
			startNow = false;

			currentStartTime = new Date();
			lastStartTime = ArkManager.generalDateFormat.format(currentStartTime);

			processingCurrentDir = baseDir + File.separator + "processingCurrent";

			eflFile = null;
			remoteFileAdmin = null;
			localFileAdmin = null;
			remoteContext = null;

			try
			{
				remoteContext = RemoteContext.authenticate(ArkManager.tree, ArkManager.user, ArkManager.password);
			}
			catch(Exception e)
			{
				print(4, "Error authenticating connection\n");
				e.printStackTrace();
				return;
			}

			if (updateSourceConfig() == false)
			{
				print(2,"Unable to access files on the source server.  Job exiting.");
				remoteContext.unauthenticate();
				return;
			}

			/** Open the EFL file
			  */
			  
			eflFile = RemoteFile.randomOpen(remoteContext, srcServer + "." + srcServerContext,"/_admin/Manage_NSS/Volume/" + srcVolume + "/FileEvents.xml", false);
			if (eflFile == null)
			{
				print(4,"Error opening remote EFL admin file.  Job exiting.");
				remoteContext.unauthenticate();
				return;
			}

			remoteFileAdmin = RemoteFile.randomOpen(remoteContext, srcServer + "." + srcServerContext,"/_admin/Manage_NSS/files.cmd", false);
			if (remoteFileAdmin == null)
			{
				eflFile.close();
				print(4,"Error opening remote file system admin file.  Job exiting.");
				remoteContext.unauthenticate();
				return;
			}

			localFileAdmin = ArkManager.openLocalManagementFile("/Manage_NSS/files.cmd");
			if (localFileAdmin == null)
			{
				eflFile.close();
				remoteFileAdmin.close();
				print(4,"Error opening local file system admin file.  Job exiting.");
				remoteContext.unauthenticate();
				return;
			}

			boolean canContinue = true;

			/** If the snap type is none, just process the events
			  */

			if (snapType != SNAP_TYPE_NONE)
			{
				/** Check whether a full copy is needed: a full copy was
				  * interrupted (processingCurrent exists), no full copy has
				  * finished yet (snapped.ark is missing), a full copy was
				  * requested, or the epochs are no longer valid.
				  */

				try
				{
					snappingVolume = isSnapOutOfSync(jobs);
				}
				catch (NDSException ne)
				{
					// If the volume status can't be checked, the run stops without touching any
					// epochs.
					print(2, "Unable to check status on the source volume (" + srcVolume + "). Job exiting.");
					canContinue = false;
				}
			}

			if (canContinue == true)
			{
				arkNumCopied = 0;
				arkNumDeleted = 0;
				arkNumWarnings = 0;

				/** If we are processing an EFL, there should be an epoch. Otherwise,
				  * we need to get a new one.
				  */

				if (epochInProcess.equals(""))
				{
					/** The active epoch becomes the epoch to process, and a new
					  * active epoch is started.
					  */

					epochInProcess = activeEpoch;
					activeEpoch = startNewEpoch();
					if (activeEpoch.equals(""))
					{
						print(4,"Unable to get a new Epoch.  Job exiting.");
						canContinue = false;
					}
					else
					{
						/** Make sure to save that at this point we have an epoch
						  * in process. That way if Ark shut down in the middle
						  * of the copies, when it restarted it would know that
						  * an epoch was being processed.
						  */

						jobs.writeStateFile();
					}
				}
			}

			if (canContinue == true)
			{
				if (snappingVolume == true)
				{
					if (syncTheSnap() == false)
					{
						jobs.writeStateFile();
					}
					else
					{
						/** Remove the processed epoch.
						  */

						removeEpochFromEFL(epochInProcess);
						epochInProcess = "";
						jobs.writeStateFile();
					}
				}
				else
				{
					/** Not starting a new snap, so we just process events
					  * in the ready to be processed epoch (there should be one).
					  */
					
					if (parseAdminFileForEvents() == false)
					{
						jobs.writeStateFile();
					}
					else
					{
						/** Remove the processed epoch.
						  */

						removeEpochFromEFL(epochInProcess);
						epochInProcess = "";
						jobs.writeStateFile();
					}
				}
			}

			/** Close our connection to the EFL
			  */

			eflFile.close();
			remoteFileAdmin.close();
            closeLocalManagementFile(localFileAdmin);

			remoteContext.unauthenticate();
		}	// end try
		catch (Throwable t)
		{
            print(4, "Exiting the job with exception: " + t);
            t.printStackTrace();

			if (eflFile != null)
			{
				eflFile.close();
			}
			if (remoteFileAdmin != null)
			{
				remoteFileAdmin.close();
			}
			if (localFileAdmin != null)
			{
				closeLocalManagementFile(localFileAdmin);
			}
			if (remoteContext != null)
			{
				remoteContext.unauthenticate();
			}
		}
		finally
		{
			ArkManager.jobs.jobStopped();
			print("-----  Completed job " + name + "  -----");
			
			/** We're done. If the job was stopped, then its state will be
			  * set to stopped. Otherwise, its state will be moved to scheduled.
			  */

			synchronized(syncState)
			{
				// This is always left STOPPED or SCHEDULED, even after an exception, so the job
				// can run again.
				state = (needToStop == true) ? STATE_STOPPED : STATE_SCHEDULED;
			}

			/** Reset fields for next run.
			  */

			copyAll = false;
		}
	}
	private boolean updateSourceConfig()
	{
		ArrayList entriesList = new ArrayList();

		// The constant string is interned, so every job in this JVM shares this lock while it
		// rewrites the file.
		synchronized(ARCHIVE_CFG_FILE_NAME)
		{
			/** first, read the entries in the file into a list
			  */

			RemoteFile rf = RemoteFile.inputOpen(remoteContext, srcServer + "." + srcServerContext, ARCHIVE_CFG_FILE_NAME, true);
			if (rf == null)
			{
				print(2,"unable to open " + srcServer + " for reading");
				return false;
			}

			try
			{
				/** read in the file
				  */

				byte[] bytebuf = new byte[1];
				byte[] volume = new byte[64];
				byte[] server = new byte[64];
				byte[] ipAddress = new byte[15];
				byte[] timeStamp = new byte[14];
				byte[] cifsServer = new byte[64];
				int numRead;

				// Each record starts with '!' and is followed by fixed fields of 64, 64, 15, 14
				// and 64 bytes. Bytes outside a record are skipped one at a time.
				while ((numRead = rf.read(bytebuf)) != -1)
				{
					if (bytebuf[0] == '!')
					{
						rf.read(volume);
						rf.read(server);
						rf.read(ipAddress);
						rf.read(timeStamp);
						rf.read(cifsServer);

						sourceConfigEntry e = new sourceConfigEntry();
						e.volume = new String(volume).trim();
						e.server = new String(server).trim();
						e.ipAddress = new String(ipAddress).trim();
						e.time = new String(timeStamp).trim();
						e.cifsServer = new String(cifsServer).trim();
						entriesList.add(e);
					}
				}
			}
			catch (IOException e)
			{
				print(4, "Error reading in the configuration file on the source server");
				return false;
			}
			finally
			{
				rf.close();
			}

			/** parse out the entry we need to check to make sure it's in the file.
			  */

			sourceConfigEntry entry = new sourceConfigEntry();
			entry.volume = srcVolume;
			entry.server = ArkManager.arkServer;
			entry.ipAddress = ArkManager.arkIpAddress;
			entry.time = ArkManager.generalDateFormat.format(new Date());
			entry.cifsServer = ArkManager.arkCifsServer;

			int s = entriesList.size();

			for (int i = 0; i < s; i++)
			{
				/** skip the entries that don't match our volume
				  */

				if (!((sourceConfigEntry)entriesList.get(i)).isSameVolume(srcVolume))
				{
					continue;
				}

				/** We found another entry with our volume. If this entry matches the one we need
				  * to add, then the file is OK.
				  */

				if (((sourceConfigEntry)entriesList.get(i)).isSameEntry(entry))
				{
					return true;
				}

				/** We found an old entry with a different server, IP address or CIFS server name.
				  * remove it and add our entry to the top of the list.
				  */

				entriesList.remove(i);
				// Only the first entry for this volume is replaced. The new entry is put at the
				// top.
				break;
			}

			/** Add the entry. If we got this far, the entries in the file are good.
			  * We must save the file with our new entry at the top.
			  */

			entriesList.add(0, entry);

			rf = RemoteFile.outputOpen(remoteContext, srcServer + "." + srcServerContext, ARCHIVE_CFG_FILE_NAME, true);
			if (rf == null)
			{
				print(4, "Error opening " + srcServer + " for writing");
				return false;
			}

			try
			{
				int s2 = entriesList.size();

				for (int i = 0; i < s2; i++)
				{
					sourceConfigEntry e = (sourceConfigEntry)entriesList.get(i);

					rf.write('!');

					byte[] b = e.volume.getBytes("UTF8");
					rf.write(b);
					// The fields are padded to their fixed width with spaces. A value longer than
					// the width is not truncated, which would shift the records that follow.
					writeBlanks(rf, 64 - b.length);

					b = e.server.getBytes("UTF8");
					rf.write(b);
					writeBlanks(rf, 64 - b.length);

					rf.write(e.ipAddress.getBytes());
					writeBlanks(rf, 15 - e.ipAddress.length());

					rf.write(e.time.getBytes());
					writeBlanks(rf, 14 - e.time.length());

					b = e.cifsServer.getBytes("UTF8");
					rf.write(b);
					writeBlanks(rf, 64 - b.length);
				}

			}
			catch (IOException e)
			{
				print(4, "Error writing out the configuration file on the source server");		
				return false;
			}
			finally
			{
				rf.close();
			}

			return true;	// we wrote it, so we're done

		}	// end synchronized
	}
	private static void writeBlanks(RemoteFile rf, int i) throws IOException
	{
		for (int j = 0; j < i; j++)
		{
			rf.write(' ');
		}
	}
	/** Closes a local management file.
	  */
	
	private void closeLocalManagementFile(RandomAccessFile localFileAdmin)
	{
		try
		{
			localFileAdmin.close();
		}
		catch (IOException e)
		{
			print(2, "Error closing a management file:" + e.getMessage());
		}
	}
	private StringBuffer readAdminResponse()
	{
		byte[] bytes = new byte[4096];
		int numread;
		StringBuffer xml = new StringBuffer("");

		try
		{
			eflFile.setPosition(0);
		}
		catch (IOException e)
		{
			print(2, "Error setting position in the EFL admin file:" + e.getMessage());
			return new StringBuffer("");
		}

		while (true)
		{
			try
			{
				if ((numread = eflFile.read(bytes)) <= 0)
				{
					break;
				}
			}
			catch (IOException e)
			{
				if (e instanceof EOFException)
				{
					break;
				}
				else
				{
					print(2, "Error reading a response from EFL:" + e.getMessage()); 
					return null;
				}
			}

			xml.append(new String(bytes,0,numread));
		}

		return xml;
	}

	/** Sends a ping request to verify that the epoch is OK.
	  *
	  * Returns true if the epoch is OK. False if not.
	  */

	private boolean pingEpoch(String epochToUse)
	{
		byte[] bytes;

		/** Need to send XML to ping the epoch.
		  */
		bytes = ("<nssRequest><fileEventList><pingEpoch epochNumber=\"" + epochToUse + "\"/></fileEventList></nssRequest>").getBytes();

		/** Send this packet to the EFL admin file.
		  */

		try
		{
			eflFile.setPosition(0);
			eflFile.write(bytes);
		}
		catch (IOException e)
		{
			print(2, "Error sending ping request to EFL admin file:" + e.getMessage()); 
			return false;
		}

		/** A response comes back, so figure out what it is.
		  */

		StringBuffer sbuf = readAdminResponse();
		if (sbuf == null)
		{
			print(2, "Error pinging epoch " + epochInProcess); 
			return false;
		}

		/** Find the result value. Any value other than 0 means we got an error.
		  */
		
		int i = sbuf.indexOf("result value=\"") + 14;
		int result = Integer.parseInt(sbuf.substring(i, sbuf.indexOf("\"", i)));

		/** If the epoch was valid, the return code would be 0. If it was messed up,
		  * we'd get an error.
		  */
		  
		if (result != 0)
		{
			return false;
		}
		
		return true;
	}

	private String startNewEpoch()
	{
		byte[] bytes;

		String epochToUse = "";

        if (activeEpoch.equals(""))
        {
            bytes = "<nssRequest><fileEventList><startEventEpoch/></fileEventList></nssRequest>".getBytes();
        }
        else
        {
            bytes = ("<nssRequest><fileEventList><changeEventEpoch epochNumber=\"" + activeEpoch + "\"/></fileEventList></nssRequest>").getBytes();
        }

		/** Send this packet to the EFL admin file.
		  */
		
		try
		{
			eflFile.setPosition(0);
			eflFile.write(bytes);
		}
		catch (IOException e)
		{
			print(2, "Error sending request to EFL admin file:" + e.getMessage()); 
			return epochToUse;
		}

		/** A response comes back, so figure out what it is.
		  */
		  
		StringBuffer sbuf = readAdminResponse();
		if (sbuf == null)
		{
			return epochToUse;
		}

		/** Find the result value. Any value other than 0 means we got an error.
		  */
		
		int i = sbuf.indexOf("result value=\"") + 14;
		int result = Integer.parseInt(sbuf.substring(i, sbuf.indexOf("\"", i)));

		/** If the result wasn't OK, warn the user.
		  */
		  
		if (result != 0)
		{
			print(2, "Error " + result + " getting new epoch"); 
			return epochToUse;
		}

		/** Find the new epoch number--it should be there if result is 0.
		  */
		i = sbuf.indexOf("newEpoch value=\"") + 16;
		epochToUse = sbuf.substring(i, sbuf.indexOf("\"", i));
		return epochToUse;
	}

	private void removeFromEFL(long id1, long id2, long id3)
	{
		byte[] bytes;

		/** Need to send XML to remove an entry.
		  */
		bytes = ("<nssRequest><fileEventList><removeEntry epochNumber=\"" + epochInProcess + "\"" + " id1=\"" + id1 + "\" id2=\"" + id2 + "\" id3=\"" + id3 + "\"/></fileEventList></nssRequest>").getBytes();

		/** Send this packet to the EFL admin file.
		  */

		try
		{
			eflFile.setPosition(0);
			eflFile.write(bytes);
		}
		catch (IOException e)
		{
			print(2, "Error sending request to EFL admin file:" + e.getMessage()); 
			return;
		}

		/** A response comes back, so figure out what it is.
		  */

		StringBuffer sbuf = readAdminResponse();
		if (sbuf == null)
		{
			print(2, "Error removing zid " + id1); 
			return;
		}

		/** Find the result value. Any value other than 0 means we got an error.
		  */
		
		int i = sbuf.indexOf("result value=\"") + 14;
		int result = Integer.parseInt(sbuf.substring(i, sbuf.indexOf("\"", i)));

		/** A non-zero result means the entry wasn't removed.
		  */
		  
		if (result != 0)
		{
			print(2, "Error " + result + " removing zid from EFL");
			return;
		}

		return;
	}

	private void removeEpochFromEFL(String epochToRemove)
	{
		byte[] bytes;

		/** Need to send XML to remove an epoch
		  */
		
		bytes = ("<nssRequest><fileEventList><removeEventEpoch epochNumber=\"" + epochToRemove + "\"/></fileEventList></nssRequest>").getBytes();

		// The request is built before this check, but an empty epoch is never sent.
		if (epochToRemove.equals(""))
		{
			return;
		}

		/** Send this packet to the EFL admin file.
		  */

		try
		{
			eflFile.setPosition(0);
			eflFile.write(bytes);
		}
		catch (IOException e)
		{
			print(2, "Error sending request to EFL admin file:" + e.getMessage()); 
			return;
		}

		/** A response comes back, so figure out what it is.
		  */

		StringBuffer sbuf = readAdminResponse();
		if (sbuf == null)
		{
			print(2, "Error removing epoch " + epochInProcess); 
			return;
		}

		/** Find the result value. Any value other than 0 means we got an error.
		  */
		
		int i = sbuf.indexOf("result value=\"") + 14;
		int result = Integer.parseInt(sbuf.substring(i, sbuf.indexOf("\"", i)));

		/** A non-zero result means the epoch wasn't removed.
		  */
		  
		if (result != 0)
		{
			print(2, "Error " + result + " removing epoch from EFL");
			return;
		}

		return;
	}
	private String getPartialXMLToParse()
	{
		byte[] bytes = new byte[16384];
		int numread;
		// Each chunk is wrapped in a synthetic <x> root so the SAX parser sees one well-formed
		// document per call. Text after the last closing tag is carried in remainingXML and put in
		// front of the next chunk.
		StringBuffer xml = new StringBuffer("<x>");
		
		try
		{
			eflFile.setPosition(0);
		}
		catch (IOException e)
		{
			print(2, "Error setting position in the admin file: " + e.getMessage());
			return null;
		}

		try
		{
			numread = eflFile.read(bytes);
		}
		catch (Exception e)
		{
			if (e instanceof EOFException)
				return null;
			else
			{
				print(2, "Error reading the admin file: " + e.getMessage());
				return null;
			}
		}

		/** If we got a negative number of bytes, it must be an error. If we
		  * got a 0 read, we're done too.
		  */

		if (numread <= 0)
		{
			return null;
		}
		
		String s;

		try
		{
			s = new String(bytes, 0, numread, "UTF8");
		}
		catch (Exception e)
		{
			print(2, "Data is in malformed UTF8 format: " + e.getMessage());
			return null;
		}

		/** Strip off any characters until we get either a response or file
		  * tag.
		  */

		int start;
		boolean parsingFile = true;

		if (startEFL == true)
		{
			/** We are starting. Look for file. If not found, look for first
			  * reply. It is an error to find neither of these.
			  */
			 
			start = s.indexOf("<file>");
			if (start == -1)
			{
				parsingFile = false;
				start = s.indexOf("<result");
			}

			assert (start != -1) : "No <file> or <result> tag in EFL reply";  
			
			/** We've started. Don't do this ever again.
			  */
			
			startEFL = false;
		}
		else
		{
			/** We are using the results left over from the last call to
			  * eflFile.read.
			  */
			
			xml.append(remainingXML);
			start = 0;
		}

		/** Look for the closing tag corresponding to the tag we found.
		  */

		int end;

		if (parsingFile == true)
		{
			// The offset 7 is the length of "</file>". If no closing tag is present,
			// lastIndexOf gives -1 and end becomes 6.
			end = s.lastIndexOf("</file>") + 7;
		}
		else
		{
			// The offset 9 is the length of "</result>". If the tag is absent, end becomes 8.
			end = s.lastIndexOf("</result>") + 9;
		}

		/** Look for the end of the reply near the end of what we read.
		  */

		int off = (numread > 30) ? (numread - 30) : numread;
		int possibleEnd = s.substring(off).lastIndexOf("</nssReply");

		if (possibleEnd == -1)
		{
			/** We didn't find "</nssReply" near the end, so more data
			  * follows. Copy up to the last closing tag.
			  */
			
			xml.append(s.substring(start, end));

			/** Keep the rest for the next call.
			  */

			remainingXML = s.substring(end);
		}
		else
		{
			/** We need to copy just up to the last </result> tag.
			  */

			xml.append(s.substring(start, s.lastIndexOf("</result>") + 9));
		}

		xml.append("</x>");

		return xml.toString();
	}

	/** Parses the admin file for a full copy. Return true if the job was completed;
	  * otherwise, it should exit.
	  * 
	  */
	
	private boolean parseAdminFileDuringSync()
	{
		final byte[] bytes = "<nssRequest><fileEventList><listAllFiles/></fileEventList></nssRequest>".getBytes();

		/** Start a new reply with nothing left over.
		  */
		  
		remainingXML = null;
		startEFL = true;
		
		try
		{
			eflFile.setPosition(0);
			eflFile.write(bytes);
		}
		catch (IOException e)
		{
			/** Print a warning. But go ahead and let it read
			  * in the xml at the admin file. This will generate 
			  * more exceptions that we'll handle.
			  */
			
			print(2, "Error sending EFL request to admin file: " + e.getMessage());
		}

		try
		{
			XMLReader parser = factory.newSAXParser().getXMLReader();
			parser.setContentHandler(xmlHandlerForEFL);
			parser.setErrorHandler(new ArkExceptionHandler(name));

			/** We might have to call the parser more than once for the
			  * sync using listAllFiles.
			  */

			while (true)
			{
				String xmlToParse = getPartialXMLToParse();

				/** Check for stopping condition.
				  */

				if (xmlToParse == null)
				{
					break;
				}

				parser.parse(new InputSource(new StringReader(xmlToParse)));
			}

		}
        catch (ParserConfigurationException e)
        {
			print(2, "Error getting saxParser object" + e.getMessage());
			return false;
        }
		catch (SAXException e)
		{
			if (e instanceof ArkXMLParseExitException)
			{
				/** If we're shuting down, leave the state as is. Otherwise
				  * it gets stuck.
				  */
				
				return false;
			}
			else
			{
				print(2, "Error reading the EFL results: " + e);

				if (e instanceof SAXParseException)
				{
					print(2, "line #" + ((SAXParseException)e).getLineNumber());
				}
				e.printStackTrace();
				return false;
			}
		}
		catch (IOException e)
		{
			print(2, "Error reading the EFL results: " + e);
			e.printStackTrace();
			return false;
		}
		catch (Throwable e)
		{
			print(4, "Unexpected error processing EFL results: " + e);
			e.printStackTrace();
			return false;
		}
           
		return true;
	}

	/** Parses the admin file for a incremental copy. Return true if the job was completed;
	  * otherwise, it should exit.
	  * 
	  */
	
	private boolean parseAdminFileForEvents()
	{
		byte[] bytes = ("<nssRequest><fileEventList><listFileEvents epochNumber=\"" + epochInProcess + "\"/></fileEventList></nssRequest>").getBytes();

		// The reply goes to a temporary file because event lists can be large. If the request
		// failed, the path is empty and FileInputStream fails into the IOException path.
		String xmlToParse = getXMLToParse(eflFile, bytes, false);

		try
		{
			try
			{
				XMLReader parser = factory.newSAXParser().getXMLReader();
				parser.setContentHandler(xmlHandlerForEFL);
				parser.setErrorHandler(new ArkExceptionHandler(name));

				parser.parse(new InputSource(new FileInputStream(xmlToParse)));
			}

			catch (ParserConfigurationException e)
			{
				print(2, "Error getting saxParser object" + e.getMessage());
				return false;
			}
			catch (SAXException e)
			{
				if (e instanceof ArkXMLParseExitException)
				{
					/** If we're shuting down, leave the state as is. Otherwise
					  * it gets stuck.
					  */
					
					return false;
				}
				else
				{
					print(2, "Error reading the EFL results: " + e.getMessage());

					if (e instanceof SAXParseException)
					{
						print(2, "line #" + ((SAXParseException)e).getLineNumber());
					}
					e.printStackTrace();
					return false;
				}
			}
			catch (IOException e)
			{
				print(2, "Error reading the EFL results: " + e.getMessage());
				e.printStackTrace();
				return false;
			}
		}
		finally
		{
			/** Remove the temp file with the saved XML.
			  */

			File toDelete = new File(xmlToParse);

			try
			{
				if (toDelete.delete() == false)
				{
					print(2, "Unable to remove Ark's EFL temp file");
				}
			}
			catch (SecurityException e)
			{
				print(2, "Security problem removing Ark's EFL temp file: " + e.getMessage());
			}
			
		}
           
		return true;
	}

	/** Reads the XML at the administration file of the remote context, saves
	  * the xml in a temp file on the local volume, and returns the name of the
	  * temp file.
	  */
	
	private String getXMLToParse(RemoteFile fileRequested, byte[] request, boolean writeVirtualIOPacket)
	{
		byte[] bytes = new byte[4096];
		int numread;

		String xml = "";
		
		/** Open a temp file for the reply. It is deleted on exit.
		  */

		FileOutputStream tempstream;

		File tempfile;
		
		try
		{
			tempfile = File.createTempFile("ARK_", ".XML", new File(baseDir));	
			tempfile.deleteOnExit();

			tempstream = new FileOutputStream(tempfile);
		}
		catch (IOException e)
		{
			print(2, "Error opening the temporary file: " + e.getMessage());
			return xml;
		}
		
		/** Send the request packet to the remote file.
		  */

		try
		{
			if (writeVirtualIOPacket == true)
			{
				fileRequested.setPosition(0);
				fileRequested.write("<virtualIO><datastream name=\"command\"/></virtualIO>".getBytes());
			}

			fileRequested.setPosition(0);
			fileRequested.write(request);
		}
		catch (IOException e)
		{
			print(2, "Error sending request to admin file: " + e.getMessage()); 
		}

		/** A response comes back, so read in the xml in the reply. We write
		  * it to the temp file that we're needing to parse.
		  */

		try
		{
			fileRequested.setPosition(0);
		}
		catch (IOException e)
		{
			print(2, "Error setting position in the admin file: " + e.getMessage());
		}
		
		while (true)
		{
			try
			{
				if ((numread = fileRequested.read(bytes)) <= 0)
				{
					break;
				}
				tempstream.write(bytes, 0, numread);
			}
			catch (Exception e)
			{
				if (e instanceof EOFException)
				{
					break;
				}
				else
				{
					print(2, "Error reading the admin file: " + e.getMessage());
					return xml;
				}
			}
		}

		xml = tempfile.getPath();
		
		try
		{
			tempstream.close();
		}
		catch (IOException e)
		{
			print(2, "Error closing the temporary file: " + e.getMessage());
		}

		return xml;
	}

	/** Parses the admin file for file data. Returns true if the setup was
	  * successful. False means something went wrong.
	  */
	
	private boolean parseAdminFileForFile(byte[] bytes)
	{
		/** Read the XML data at the admin file, and save this data
		  * in a temp file on the local volume.
		  */

		String tempfileName = getXMLToParse(remoteFileAdmin, bytes, true);
        
		try
		{
			try
			{
				XMLReader parser = factory.newSAXParser().getXMLReader();
				parser.setContentHandler(xmlHandlerForFiles);
				parser.setErrorHandler(new ArkExceptionHandler(name));
				parser.parse(new InputSource(new FileInputStream(tempfileName)));
			}
			catch (ParserConfigurationException e)
			{
				print(2, "Error getting saxParser object" + e.getMessage());
				return false;
			}
			catch (SAXException e)
			{
				if (e instanceof ArkXMLParseExitException)
				{
					/** If we're shuting down, leave the state as is. Otherwise
					  * it gets stuck.
					  */
					
					return false;
				}
				else
				{
					print(2, "Error reading the EFL results: " + e);

					if (e instanceof SAXParseException)
					{
						print(2, "line #" + ((SAXParseException)e).getLineNumber());
					}
					e.printStackTrace();
					return false;
				}
			}
			catch (IOException e)
			{
				print(2, "Error reading the EFL results: " + e);
				e.printStackTrace();
				return false;
			}
			catch (Throwable e)
			{
				print(4, "Unexpected error processing EFL results: " + e);
				e.printStackTrace();
				return false;
			}
		}
		finally
		{

			/** Remove the temp file with the saved XML.
			  */

			File toDelete = new File(tempfileName);

			try
			{
				if (toDelete.delete() == false)
				{
					print(2, "Unable to remove Ark's EFL temp file");
				}
			}
			catch (SecurityException e)
			{
				print(2, "Security problem removing Ark's EFL temp file: " + e.getMessage());
			}
			
		}

		return true;
	}

	/** Copies the remote file object to the output stream. Throws an 
	  * exception if reading or writing fails.
	  */
	
	private void copyRemoteContent(RemoteFile remoteFile, FileOutputStream fis) throws Exception
	{
		byte[] b = new byte[65536];
		// The starting value only needs to be positive so the loop runs at least once. A read
		// returning 0 ends the loop after an empty write, and -1 ends it with no write.
		int total = 999;

		while (total > 0)
		{
			try
			{
				/** A 0 or negative return ends the loop.
				  */
				  
				total = remoteFile.read(b);

				/** If we have any data, write it out to the file
				  */

				if (total != -1)
				{
					fis.write(b, 0, total);
				}
			}
			catch (Exception e)
			{
				throw e;
			}
		}

		return;
	}
        
        /**
	  * Copies a file, or a directory's metadata, from the remote server to the local volume.
	  */

	private void copyRemoteFile(String srcPath, String lclPath, boolean isDir, boolean copyContent) throws ArkException
	{
		FileOutputStream fis;

		String srcPathSlash = srcPath.replace(File.separatorChar, '/');

		RemoteFile inputFile = null;
		boolean copyFailed = false;

		/** Copy the data if needed. If this is a directory or contentless file,
		  * we don't get the content.
		  */

		if ((isDir == false) && (copyContent == true))
		{
			inputFile = RemoteFile.inputOpen(remoteContext, srcServer + "." + srcServerContext , "/" + srcVolume + srcPathSlash, false);
			if (inputFile == null)
			{
				ArkException ae = new ArkException(8054);
				throw ae;
			}
		}

		try
		{
			if (!isDir)
			{
				/** Copy the content of the file. Copy to the "c" file.
				  * Get the extension of the file--if there is one, we
				  * use the same extension for "c".
				  */

				String versionDir = nameDirBase + lclPath + File.separator + lastStartTime;

				String ext;
				int i = lclPath.lastIndexOf(".");
				if (i < 0)
				{
					ext = null;
				}
				else
				{
					ext = lclPath.substring(i + 1);
				}
				
				File newVersionDir = new File(versionDir);
				newVersionDir.mkdir();

				/** Copy the data if needed.
				  */

				if (copyContent == true)
				{
					String tempPath = versionDir + File.separator + "c";
					if (ext != null)
					{
						tempPath = tempPath + "." + ext;
					}
					
					fis = new FileOutputStream(tempPath);
					copyRemoteContent(inputFile, fis);
					fis.close();
				}
				
				/** Copy the metadata if not already copied
				  */

				if (metaDataCopied == false)
				{
					getMetaDataInfo(srcPath, lclPath, nameDirBase);
				}

				copyMetaDataToVersion(lclPath, versionDir);
			}
			else	// it's a directory, so copy the metadata
			{
				if (metaDataCopied == false)
				{
                    if (snappingVolume == false)
                    {
					    print("Copy directory metadata: " + lclPath);
                    }

					getMetaDataInfo(srcPath, lclPath, nameDirBase);
				}
			}

			arkNumCopied++;

		}
		catch (Exception e)
		{
			print(2, "Error copying file " + lclPath + ": " + e);
			copyFailed = true;
		}

		/** Close the input stream if it was opened. Catch an exception if
		  * it wasn't open.
		  */

		try
		{
			// When content was requested for a directory, inputFile is null. The exception that
			// follows is swallowed here.
			if (copyContent == true)
			{
				inputFile.close();
			}
		}
		catch (Exception e)
		{
		}

		if (copyFailed == true)
		{
			throw new ArkException(8054);
		}

		return;
	}

	/** Copies a file based on a response to listAllFiles or listFileEvents. The action
	  * is one of the defined ACTION values.
	  */


	private void copyFile(int action, String localFilePath, String srcFilePath, String modifiedTime, long fileSize, boolean isDir)
	{
        if (srcFilePath == null)
        {
            srcFilePath = localFilePath;
        }

		String nameDirFilePath = nameDirBase + localFilePath;
		
      	/** Determine if it's ok not to do the copy.
      	  */
      	  
       	File nameDirFile = new File(nameDirFilePath);
		if (!nameDirFile.exists())
		{
            action = ACTION_CREATE;
		}
        else
        {
            /* Get the flag for the case where an earlier file of the same name
             * was deleted, then a new file/dir was created with the same name.
             */

            if (action == ACTION_CREATE)
            {
		        // If a directory is replacing a file, or a file is replacing a directory, the old
		        // name directory is moved aside under a special rename first, so the histories
		        // stay separate.
		        if (((isDir && (!ArkFileHistoryManager.isReallyThere(nameDirFile.getPath(), false) || (new File(nameDirFilePath + File.separator + "ark_!0file_history0!_.ark")).exists())) ||
                     (!isDir && (new File(nameDirFilePath + File.separator + "ark_!0dir_history0!_.ark")).exists())))
                {
                    String newName = specialRenameFile(localFilePath);

                    /** Recreate the name directory, and enter its history
                      */

					nameDirFile.mkdir();
					ArkFileHistoryManager.addRenameEntry(nameDirFilePath, !isDir, lastStartTime, newName, null, true, sequence++);
                }
                else
                {
                    /** Search the files and directories in this name directory
                      * for a rename entry with the same name and time
                      */

                    HistoryEntry[] entries = new HistoryEntry[2];
                    int count = ArkFileHistoryManager.findChangedEntry(nameDirFilePath, null, null, isDir, entries);

                    assert (count <= 2);

                    // Two changed entries at the same name and time mean a directory of that name
                    // was already recorded, so the older one is moved aside.
                    if (count == 2)
                    {
                        /** A dir with the same name at the same time exists.
                          */

                        assert(entries[0].type == 'T');

                        String newName = specialRenameFile(localFilePath);

                        /** Recreate the name directory, and enter its history
                          */

					    nameDirFile.mkdir();
					    ArkFileHistoryManager.addRenameEntry(nameDirFilePath, !isDir, lastStartTime, newName, null, true, sequence++);
                    }
                }
            }
        }

        if (((isDir == false) || (snappingVolume == true)) && (action != ACTION_MODIFY_METADATA))
        {
            /** Skip the copy if the size and timestamp haven't changed.
              */

        	ArkMetaData amd = new ArkMetaData(nameDirFilePath, false);
		
		    // Unchanged size and time, with the current version present, means the copy is
		    // skipped. During a full copy this also skips directories.
		    if (modifiedTime.equals(amd.modifiedTime) &&
			    (fileSize == amd.fileSize) &&
                    ArkFileHistoryManager.isReallyThere(nameDirFile.getPath(), true))
		    {
			    return;
		    }
		
        }

		/** Create any missing parent directories. Ark creates directories
		  * only when files are backed up. If only the metadata for a directory
		  * changed in the EFL, the parent dirs might not be present. So both
		  * type of files just create any of the the dirs they need.
		  */

		createCurrentDirs(localFilePath, isDir);

		try
		{
            if ((action != ACTION_MODIFY_METADATA) && (!isDir || !snappingVolume))
            {
			    if (isDir)
			    {
				    print("Creating directory: " + localFilePath);
			    }
			    else
			    {
				    print("Copying: " + localFilePath);
			    }
            }

			// Metadata-only events copy no content. The stream is opened only for non-directory
			// content copies.
			copyRemoteFile(srcFilePath, localFilePath, isDir, (action == ACTION_MODIFY_METADATA) ? false : true);

            if (isDir == false)
            {
                if (action == ACTION_MODIFY_METADATA)
                {
		            ArkFileHistoryManager.addModifiedMetaDataEntry(nameDirFilePath, true, lastStartTime, localFilePath, sequence++);
                }
                else
                {
    		        ArkFileHistoryManager.addModifiedEntry(nameDirFilePath, true, lastStartTime, localFilePath, sequence++);
                }
            }
		}
		catch (ArkException e)
		{
			print(2, "Error copying remote file " + localFilePath + ": " + e);
		}

		return;
	}

	/** Delete a file based on a response to listFileEvents.
	  */


	private void deleteFile(String localFilePath, boolean isDir)
	{
		if (isDir)
		{
			print("Removing directory: " + localFilePath);
		}
		else
		{
			print("Deleting: " + localFilePath);
		}

		/** Add a deleted entry
		  */

		arkNumDeleted++;
		// Deletes only add history. Versions on disk are removed later by the delete policy.
		ArkFileHistoryManager.addDeletedEntry(nameDirBase + localFilePath, !isDir, lastStartTime, localFilePath, sequence++);
	}

	/** Recursively delete a file or directory and all its subdirectories.
	  */
	  
	private void deleteFileOrDir(File filesToDelete)
	{
		if (filesToDelete.isDirectory())
		{
			File[] children = filesToDelete.listFiles();

			for (int i = 0; i < children.length; i++)
			{
				deleteFileOrDir(children[i]);
			}
		}

		if (filesToDelete.delete() == false)
		{
			print(2, "Unable to delete file: " + filesToDelete.getPath());
		}
		
	}

	/** Gives this name the next "special rename"
	  */

	private String specialRenameFile(String localFilePath)
	{
		String otherDir = baseDir + File.separator + "N" + localFilePath;
		File otherFile = new File(otherDir);
		String specialDir = null;

		if (otherFile.exists())
		{
			boolean isTrueDir = nameDirIsDirectory(otherDir);

			// lastStartTime is a 14-digit timestamp string, not milliseconds. Dropping the first
			// two digits gives a yyMMddHHmmss-style suffix; for example, "20240101120000" gives
			// "_!_240101120000".
			long lastTimeInMillis = Long.parseLong(lastStartTime);
			specialDir = otherDir + SPECIAL_RENAME_CHARS + Long.toString(lastTimeInMillis).substring(2);
			File specialDirFile = new File(specialDir);

			// Bumping the number until the name is free keeps one special rename from overwriting
			// another made in the same start second.
			while (specialDirFile.exists())
			{
				lastTimeInMillis++;
				specialDir = otherDir + SPECIAL_RENAME_CHARS + Long.toString(lastTimeInMillis).substring(2);
				specialDirFile = new File(specialDir);
			}

			String specialFilePath = specialDir.substring(nameDirBase.length());

			/** Rename the dir, and enter its history
			  */

			renameFile(localFilePath, specialFilePath, isTrueDir, true);

			return specialFilePath;
		}

		return null;
	}
		
	/** Renames a file based on a response to listAllFiles or listFileEvents.
	  */


	private void renameFile(String oldLocalFilePath, String newLocalFilePath, boolean isDir, boolean specialRename)
	{
		String oldPath = nameDirBase + oldLocalFilePath;
		String newPath = nameDirBase + newLocalFilePath;

        String specialName = null;

		if (isDir)
		{
			print("Renaming directory: " + oldLocalFilePath + " to " + newLocalFilePath);
		}
		else
		{
			print("Renaming file: " + oldLocalFilePath + " to " + newLocalFilePath);
		}
		arkNumRenamed++;

		/** If there is already a file with this name, rename that name to special new name. Generate the special
		  * new name by following it with "_!_" and adding the lastStartTime number to that.
		  */

        specialName = specialRenameFile(newLocalFilePath);

		/** Now that we've taken care of the old file with the new name, create the new file
		  */

		File oldFile = new File(oldPath);

		// If the rename fails, no history is recorded and the event is dropped. The message goes
		// to the console, not the job log.
		if (oldFile.renameTo(new File(newPath)) == false)
		{
			System.out.println("Unable to rename the file/dir in name dir.  Continuing...");
			return;
		}

		/** Record the rename entry in both the old and new directories.
		  */

		ArkFileHistoryManager.addRenameEntry(newPath, !isDir, lastStartTime, specialName, oldLocalFilePath, true, sequence);

        if (specialRename == true)
		{
			// make sure the parent of the old name directory still exists
			oldFile.getParentFile().mkdirs();
		}
		else
		{
			new File(oldPath).mkdirs();
			ArkFileHistoryManager.addRenameEntry(oldPath, !isDir, lastStartTime, newLocalFilePath, oldLocalFilePath, false, sequence++);
		}
	}

    /** Returns the original name from a possibly "special renamed" name from Ark
      */

	public static String getOriginalName(String currentName)
	{
		// "_" followed by the date pattern, which starts with "!_"
		int lengthWithRename = specialRenameDateFormat.toPattern().length() + 1;

		// too short to be a special rename
		if (currentName.length() <= lengthWithRename)
		{
			return currentName;
		}

		// the special rename chars aren't where they would be
		if (currentName.lastIndexOf(SPECIAL_RENAME_CHARS) != (currentName.length() - lengthWithRename))
		{
			return currentName;
		}

		// Parsing starts one character in, at the "!" of the pattern, because the leading "_" is
		// not part of the date format. Lenient parsing is turned off in init(), so dates out of
		// range are rejected.
		ParsePosition position = new ParsePosition(currentName.length() - lengthWithRename + 1);
		Date d = specialRenameDateFormat.parse(currentName, position);

		// unable to parse the date; just return the current name as is
		if (d == null)
		{
			return currentName;
		}

		// a special rename! go with it.
		return currentName.substring(0, currentName.length() - lengthWithRename);
	}

	/** Returns what the full path of a name at the destination would be if each part
	  * of the path didn't have "special renames". The input name should be the full
	  * path.
	  */

	public static String getOriginalNameFullPath(String path)
	{
		StringBuffer newPath = new StringBuffer();
        boolean done = false;

		int end;
		int start;

		// The path must start with a separator (see the assert). Each component between separators
		// is mapped through getOriginalName.
		start = 1;		// skip initial separator

		assert ((path.length() > 0) && (path.substring(0, 1).equals(File.separator)));

		while (!done)
		{
			end = path.indexOf(File.separatorChar, start);
			if (end == -1)
			{
				end = path.length();
                done = true;
			}

			String nameComponent = path.substring(start, end);
			start = end + 1;		// step over the dir separator

			String oldName = getOriginalName(nameComponent);
			newPath.append(File.separator + oldName);
		}

		return newPath.toString();
	}

	/** Returns the current name of the entry at entryPath. entryPath should be
	  * the relative path to the file from the root of the volume (destination
	  * side). It shouldn't include the N directory.
      *
      * The flag includeEntryPath is used as the directory flag for the last
      * component of entryPath.
      *
      * The parameter dirTime is used for the last component of entryPath.
      *
      * throws exception if an internal error occurs
      *
	  */

	public static String findCurrentName(String nameDirBase, String entryPath, String dirTime, String endTime, String sequence,
        boolean includeEntryPath) throws ArkException
	{
		StringBuffer newPath = new StringBuffer();
		StringBuffer tempPath = new StringBuffer(nameDirBase);

		boolean done = false;
		boolean isDir = false;
        int nameDirBaseLen = nameDirBase.length();

		int end;
		int start;

		start = 1;		// skip initial separator

		assert ((entryPath.length() > 0) && (entryPath.substring(0, 1).equals(File.separator))) : entryPath;

		while (!done)
		{
            isDir = true;

			end = entryPath.indexOf(File.separatorChar, start);
			if (end == -1)
			{
				if (includeEntryPath)
				{
                    isDir = true;
				}
				else
				{
                    isDir = false;
				}

                end = entryPath.length();
                done = true;
            }

			String nameComponent = entryPath.substring(start, end);

            start = end + 1;		// step over the dir separator

            tempPath.append(File.separator + nameComponent);

			// get the rename path between this path and tempPath

            String cur = tempPath.substring(nameDirBaseLen);

			// The directory time is used only for the last component. Parent components are looked
			// up with a null time.
			HistoryEntry he = ArkFileHistoryManager.getNewDirNameByTime(tempPath.toString(),
				done ? dirTime : null, endTime, sequence, isDir, nameDirBaseLen);

			// there is no rename for this component; just copy it
			if (he == null)
			{
                // put back the path separator and add this component
                newPath.append(File.separator + nameComponent);
			}
			// there was a rename, but it didn't occur in this level
            else if (cur.equals(he.name) == true)
            {
                // put back the path separator and add this component
                newPath.append(File.separator + nameComponent);
            }
            else
            {
	
                // there was a rename for part or all the rest of the path

					// go to the current name, get the name for the rest of the path
					String newName = he.name;

					// get the new path up to last valid node in old tree
					newPath = new StringBuffer(newName);

					// change to that new path
					tempPath = new StringBuffer(nameDirBase + newName);
			}

		}

		String s = newPath.toString();
		return s;	
	}

    /** This function returns the path of the entry at entryPath with the parents names
      * replaced with their current name, along with the new name
      *
      */

	private String getNameWithCurrentParent(String entryName, String entryTime, String sequence) throws ArkException
	{
        // get the name of the parent (with its own path correct).
        int len = entryName.lastIndexOf(File.separator);
        assert(len != -1) : entryName;

        // An entry directly under the root (len 0) has no parent to resolve, so it is returned
        // unchanged.
        if (len > 0)
        {
            String parentName = null;

            parentName = ArkManagerJob.findCurrentName(nameDirBase, entryName.substring(0, len), null,
                entryTime, sequence, true);

            assert(parentName != null);

            // replace the first part of the entry with the parent name
			// we get back
            entryName = parentName + entryName.substring(len);
        }

        return entryName;
	}

	/** Determines if the snapshot is out of sync. The possibilities are
	  * 
	  *  1. The job was unable to completely initialize the snap from the 
	  *     EFL
	  *  2. The EFL no longer has a record of the events that have occurred.
	  * 
	  * If out of sync, returns true, meaning a full copy is needed.
	  */
	
	private boolean isSnapOutOfSync(ArkManagerJobs jobs)
	{
		boolean isOutOfSync = false;

		/** Make sure the base directory exists.
		  */

		File baseDirectory = new File(baseDir);
		if (baseDirectory.exists() == false)
		{
			baseDirectory.mkdirs();
		}

		if (epochInProcess.equals("") == false)
		{
			if (pingEpoch(epochInProcess) == false)
			{
				print(1, "Need to resync. The epoch in process is not valid.");
				isOutOfSync = true;
				epochInProcess = "";
			}
		}

		// The active epoch is always pinged, even when it is empty. A failed ping clears both
		// epochs, because events can't be tracked past an invalid active epoch.
		if (pingEpoch(activeEpoch) == false)
		{
			print(1, "Need to resync. The active epoch is not valid.");
			isOutOfSync = true;
			activeEpoch = "";
			removeEpochFromEFL(epochInProcess);
			epochInProcess = "";
		}

		File processingCurrent = new File(processingCurrentDir);
		File snappedFile = new File(baseDir + File.separator + ArkManagerJob.SNAP_FILE_NAME);

		/** If the processingCurrent file exists, a full snap must have
		  * started but was interrupted. Or we are suppose to copy this
		  * snap all over again.
		  */

		if ((copyAll == true) || (isOutOfSync == true) || (processingCurrent.exists() == true) ||
			(snappedFile.exists() == false))
		{
			/** Make sure no lingering epochs are in the admin file. Clean them out
			  * so that by re-creating them new snaps will take their place.
			  */

			if (epochInProcess.equals("") == false)
			{
				removeEpochFromEFL(epochInProcess);
				epochInProcess = "";
			}

			if (activeEpoch.equals("") == false)
			{
				removeEpochFromEFL(activeEpoch);
				activeEpoch = "";
			}

			jobs.writeStateFile();

			if (copyAll == false)
			{
				print(1, "Need to resync. The previous sync did not complete.");
			}
			isOutOfSync = true;
		}


		return isOutOfSync;
	}

		
	/** Does a full copy of the volume. Returns true if the copy finished.
	  */
	
	private boolean syncTheSnap()
	{
		File processingFile;
		File snapFile;

		/** Create the file for this volume processing. It is removed at the end
		  * of the sync for this volume. If it still exists, then something
		  * went wrong with processing during last run.
		  */

		try
		{
			// This marker file is written before copying starts and deleted only after success. If
			// a run is interrupted, the file remains and isSnapOutOfSync forces a resync on the
			// next start.
			processingFile = new File(processingCurrentDir);
			FileOutputStream fos10 = new FileOutputStream(processingFile);
			fos10.write(lastStartTime.getBytes());
			fos10.close();

			snapFile = new File(baseDir + File.separator + SNAP_FILE_NAME);
			if (snapFile.exists() == true)
			{
				// snapped.ark is removed for the whole copy and recreated only on success, so its
				// presence means a full copy has finished.
				snapFile.delete();
			}
		}
		catch (IOException e)
		{
			print(2, "Unable to create the \"processing\" file");
			e.printStackTrace();
			return false;
		}

		print("Starting a full copy");

		if (parseAdminFileDuringSync() == true)
		{
			/** Full copy completed successfully.
			  */
			
			processingFile.delete();

			try
			{
				snapFile.createNewFile();
				print("Full copy finished");
			}
			catch (IOException e)
			{
				print(4, "Unable to create initial snap file: " + snapFile.getPath());
				e.printStackTrace();
			}
			return true;
		}
		else if (needToStop == true)
		{
			// This is set without holding syncState. start() then sets the state again from
			// needToStop when it finishes.
			state = STATE_STOPPED;
		}

		print("Full copy ended early");
		return false;
	}

	private void createCurrentDirs(String localFilePath, boolean isDir)
	{
        Stack currentDirs = new Stack();
        boolean first = true;
        boolean firstPushed = false;

        // starting here and going up to the root, save all name directories
        // that aren't really there yet

        File file = new File(nameDirBase + localFilePath);

        // The loop walks up from the target toward the root. It collects name directories that are
        // missing or not "really there" and stops at the first one that is.
        while (true)
        {
            if (file.exists())
            {
                // the name directory of an existing file is skipped
                if (!isDir && first)
                {
                    file = file.getParentFile();
                    first = false;
                    continue;
                }

                if (ArkFileHistoryManager.isReallyThere(file.getPath(), false))
                {
                    break;
                }
            }

            currentDirs.push(file);		

			file = file.getParentFile();

            /** Remember whether the first name directory was saved.
              */
              
            if (first == true)
            {
                firstPushed = true;
            }
            first = false;
        }

		// Directories are popped root-first, so each parent exists before its child gets its
		// metadata.
		while (currentDirs.empty() != true)
		{
			File dirToUse = (File)currentDirs.pop();
			String dirToUsePath = dirToUse.getPath();
			String stringToUse = dirToUsePath.substring(nameDirBase.length());

			/** If this is the first name directory that was saved, use
			  * localFilePath as the source path.
			  */

			String srcToUse = (firstPushed && currentDirs.empty()) ? localFilePath : stringToUse;

			if (dirToUse.exists() == true)
			{
				ArkFileHistoryManager.markDirCreated(dirToUsePath, stringToUse, lastStartTime, sequence++);

				// check the metadata; if there isn't any, copy our new info to the "current" version
				File metaData = new File(dirToUsePath + File.separator + "ark_!0metadata0!_.ark");
				if (metaData.exists() == false)
				{
					getMetaDataInfo(srcToUse, stringToUse, nameDirBase);
					metaDataCopied = true;
				}
			}
			else
			{
				/** Create this dir and copy its metadata.
				  */

				dirToUse.mkdir();					

				getMetaDataInfo(srcToUse, stringToUse, nameDirBase);
				metaDataCopied = true;
			}
		}

	}
	private void copyMetaDataToVersion(String localVersionFile, String localVersionDir)
	{
		/** Copy the metadata file ark_!0metadata0!_.ark to a file
		  * called "m" in the lastStartTime dir
		  */

		String metaDataSrc = nameDirBase + localVersionFile + File.separator + "ark_!0metadata0!_.ark";
		String metaDataDest = localVersionDir + File.separator + "m";
		File dest = new File(metaDataDest);

		/** We're writing to a brand new version directory.
		  */

		assert(!dest.exists());
		FileInputStream fis;
		FileOutputStream fos;

		try
		{
			dest.createNewFile();
		}
		catch (IOException e)
		{
			print(2, "Copying metadata to version: Unable to create version metadata file. " + e);
			e.printStackTrace();
			return;
		}

		try
		{
			fis = new FileInputStream(metaDataSrc);
		}
		catch (FileNotFoundException e)
		{
			print(2, "Copying metadata to version: Unable to open source metadata file. " + e);
			e.printStackTrace();
			return;
		}

		try
		{
			fos = new FileOutputStream(dest);
		}
		catch (IOException e)
		{
			print(2, "Copying metadata to version: Unable to open version metadata file. " + e);
			e.printStackTrace();
			try
			{
				fis.close();
			}
			catch (IOException e2)
			{
			}

			return;
		}

		byte[] b = new byte[65536];
		
		int numread;
		
		try
		{
			while ((numread = fis.read(b)) != -1)
			{
				fos.write(b, 0, numread);
			}
		}
		catch (IOException e)
		{
			print(2, "Copying metadata to version: Unable to copy metadata file. " + e);
		}
		
		try
		{
			fis.close();
			fos.close();
		}
		catch (IOException e)
		{
		}
	}
	/** Gets the metadata info for the source path of this file or directory.
	  * The info is written for dir + localFilePath.
	  */
	
	private void getMetaDataInfo(String srcPath, String localFilePath, String dir)
	{
		byte[] bytes;

        // setMetaDataInfo and addRightsToFile read this field, called back through the file XML
        // handler. It must be set before parseAdminFileForFile is called.
        curSetMetaDataFile = dir + localFilePath;

		try
		{
			/** Create the XML command string
			  */
             
			bytes = ("<fileRequest>" + 
                    "<fileInfo>" +
                     "<getFileInfo>" +
                      "<fileName>" + this.srcVolume + ":" + ArkParseArchiveXML.escapeXML(srcPath) + "</fileName>" +
                       "<typeOfInfo><rightsInfo/><standardInfo/><visibilityInfo/><timeInfo/><idInfo/></typeOfInfo>" +
                      "</getFileInfo>" +
                     "</fileInfo>" +
                    "</fileRequest>").getBytes("UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			print(4, "Unable to get metadata because UTF8 encoding not supported");
			return;
		}
							  
		parseAdminFileForFile(bytes);
					
	}

	/** Writes the information about the file or the directory
	  * to a file.
	  */
	
	private void setMetaDataInfo(ArkMetaData amd)
	{
		FileOutputStream fos = null; 
		StringBuffer info = new StringBuffer();
		File outputFile = new File(curSetMetaDataFile);
		
		try
		{
			/** If we were given a directory, we create the metadata file in that directory
			  */

			if (outputFile.isDirectory() == true)
			{
				outputFile = new File(curSetMetaDataFile + File.separator + "ark_!0metadata0!_.ark");
				if (outputFile.exists() == false)
				{
					outputFile.createNewFile();
				}
			}

			fos = new FileOutputStream(outputFile);
			info.append("modified time:" + amd.modifiedTime + "\n");
			info.append("created time:" + amd.createdTime + "\n");
			info.append("file size:" + amd.fileSize + "\n");
			info.append("creator:" + amd.creatorID + " " + "name:" + amd.creatorName + "\n");
			info.append("modifier:" + amd.modifierID + " " + "name:" + amd.modifierName + "\n");
			info.append("attributes:"+ amd.attributes + "\n");

			/** Write out the trustees
			  */
			  
			for (int i = 0; i < amd.trustees.size(); i++)
			{
				ArkTrustee trustee = (ArkTrustee)amd.trustees.get(i);
				info.append("trustee:" + trustee.getID() + " " + "rights:" + "0x" + Integer.toHexString(trustee.getRights()) + " " +
					"name:" + trustee.getName() + "\n");
			}

			info.append("IRF:0x" + Integer.toHexString(amd.inheritedRightsFilter) + "\n");

			/** Write out the visibility list.
			  */
			  
			for (int i = 0; i < amd.visibilityList.size(); i++)
			{
				String s = (String)amd.visibilityList.get(i);
				info.append("visibility entry:" + s + "\n");
			}

			  
			fos.write(info.toString().getBytes("UTF8"));
		}
		catch(IOException e)
		{
			print(4, "Error write the rights info to " + outputFile.getPath());
			e.printStackTrace();
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		/** Add the rights now that the file has been created. The filename
		  * used is the one in this.curSetMetaDataFile.
		  */
		  
		addRightsToFile(amd.trustees, amd.inheritedRightsFilter);
	
	}

	private void addRightsToFile(ArrayList trustees, int inheritedRightsFilter)
	{
		RandomAccessFile ramout = null;
		byte[] recv = new byte[256];

		/** If there are no trustees and the IRF allows read and file scan,
		  * there is nothing to set.
		  */
		  
		if ((trustees.size() == 0) &&
			((inheritedRightsFilter & 0x1) != 0) &&
			((inheritedRightsFilter & 0x40) != 0))
		{
			return;
		}

		try
		{
			ramout = new RandomAccessFile(new File("_admin:" + File.separator + "/Manage_NSS/files.cmd"), "rw");

			/** Add the trustees, then set the inherited rights filter.
			  */

			for (int i = 0; i < trustees.size(); i++)
			{
				ArkTrustee trustee = (ArkTrustee)trustees.get(i);
				int rights = trustee.getRights();
				String rightsSet = "";

				if ((rights & 0x1) != 0)
				{
					rightsSet = "<read/>";
				}
				if ((rights & 0x40) != 0)
				{
					rightsSet = rightsSet + "<fileScan/>";
				}

				/** Only add trustees that have read or file scan rights.
				  */

				if (rightsSet.equals("") == false)
				{
					ramout.seek(0);
					ramout.write(("<virtualIO><datastream name=\"command\"/></virtualIO>" +
						"<fileRequest><trustees><addTrustee><name>" + trustee.getName() + "</name>" +
						"<rights>" + rightsSet + "</rights>" +
						"<fileName>" + ArkParseArchiveXML.escapeXML(curSetMetaDataFile) + "</fileName>" +
						"</addTrustee></trustees></fileRequest>").getBytes("UTF8"));

					ramout.seek(0);
					// Each command is written at offset 0 and the reply is read back from offset
					// 0. Success is judged only by the text "success" appearing in the first 256
					// bytes.
					if (ramout.read(recv) < 0 || (new String(recv)).indexOf("success") == -1)
					{
						print(2, "Unable to add a trustee to a version");
					}
				}
			}

			String rightsSet = "";

			if ((inheritedRightsFilter & 0x1) != 0)
			{
				rightsSet = "<read/>";
			}
			if ((inheritedRightsFilter & 0x40) != 0)
			{
				rightsSet = rightsSet + "<fileScan/>";
			}

			ramout.seek(0);
			ramout.write(("<virtualIO><datastream name=\"command\"/></virtualIO>" +
				"<fileRequest><trustees><modifyInheritedRightsFilter><inheritedRightsFilter>" +
				rightsSet + "</inheritedRightsFilter>" +
				"<fileName>" + ArkParseArchiveXML.escapeXML(curSetMetaDataFile) + "</fileName>" +
				"</modifyInheritedRightsFilter></trustees></fileRequest>").getBytes("UTF8"));

			ramout.seek(0);
			if (ramout.read(recv) < 0 || (new String(recv)).indexOf("success") == -1)
			{
				print(2, "Unable to set the inherited rights filter on a version");
			}
		}
		catch (Exception e)
		{
			print(2, "Unable to add a trustee or IRF to a version because of exception: " + e);
		}
		finally
		{
			if (ramout != null)
			{
				try
				{
					ramout.close();
				}
				catch (IOException e)
				{
				}
			}
		}

	}
	
	/** Formats a time string. The string is returned unchanged.
	  */
	
	String formatTime(String s)
	{
		  return s;
	}

	private void processFile(int action, String localFilePath, String newLocalFilePath, String srcFilePath, boolean isDir, String modifiedTime, long fileSize, long id1, long id2, long id3)
	{
		// This is reset for each event. createCurrentDirs sets it when it has already fetched the
		// metadata, so copyRemoteFile doesn't fetch it twice.
		metaDataCopied = false;

		/** Entries whose paths would lead outside the N directory are skipped.
		  */

		if (!isInsideNameDir(localFilePath) ||
			((action == ACTION_RENAME) && !isInsideNameDir(newLocalFilePath)))
		{
			print(2, "Skipping entry with a path outside the archive: " + localFilePath);

			// During a full copy, events come from listAllFiles and there are no EFL entries to
			// remove.
			if (snappingVolume == false)
			{
				removeFromEFL(id1, id2, id3);
			}
			return;
		}

		/** Determine if this file passes the filter or not if it isn't a
		  * rename.
		  */
		  
		boolean okToDo =  checkFilter(localFilePath);
		boolean okToDoNewName = (action == ACTION_RENAME) ? checkFilter(newLocalFilePath) : true;

		/** If all we have is a MODIFY_METADATA, that means this file/dir wasn't copied,
		  * but a separate file had its metadata updated. This info has to be written to 
		  * this file, however.
		  */
		
		if (action == ACTION_MODIFY_METADATA)
		{
			String localFile = nameDirBase + localFilePath;
		
			/** okToDo == true means that the entry passes the filter and is
			  * handled like any other file. okToDo == false means that just the
			  * directory metadata needs to be synched in the N dir.
			  */
			
			if (okToDo == true)
			{
				copyFile(action, localFilePath, srcFilePath, modifiedTime, fileSize, isDir);
			}
			else
			{
				/** We don't want to create any file if the N dir doesn't exist.
				  */
			
				if ((isDir == true) && ((new File(localFile)).exists() == true))
				{
					copyFile(action, localFilePath, srcFilePath, modifiedTime, fileSize, isDir);
				}
			}
		}

		/** For all other actions, we ignore them if they don't make it through the
		  * filter.
		  */

		else if ((okToDo == true) || ((action == ACTION_RENAME) && (okToDoNewName == true)))
		{
			/** There must be only 1 process/thread looking at this path at any moment.
			  * Create files and directories while synchronized on the baseDir field.
			  */
			
			synchronized (baseDir)
			{
				switch (action)
				{
					case ACTION_CREATE:
					case ACTION_MODIFY_DATA:
						copyFile(action, localFilePath, srcFilePath, modifiedTime, fileSize, isDir);
						break;

					case ACTION_DELETE:
						deleteFile(localFilePath, isDir);

						break;

					case ACTION_RENAME:
						/** If this was moved from outside the filter to within it,
						  * then we're just creating.
						  */
						if ((okToDo == false) && (okToDoNewName == true))
						{
							copyFile(ACTION_CREATE, newLocalFilePath, srcFilePath, modifiedTime, fileSize, isDir);
						}

						/** If this was moved from within the filter to outside it, then
						  * we're just deleting.
						  */
						else if ((okToDo == true) && (okToDoNewName == false))
						{
							deleteFile(localFilePath, isDir);
						}
						else
						{
							renameFile(localFilePath, newLocalFilePath, isDir, false);
						}
						break;
				}
			}
		}

		/** Tell the admin file to remove this record
		  */

		if (snappingVolume == false)
		{
			removeFromEFL(id1, id2, id3);
		}
	}

	/** Returns true if the local path stays inside the N directory.
	  */

	private boolean isInsideNameDir(String localPath)
	{
		if (localPath == null)
		{
			// A null path, such as a missing newName, counts as inside.
			return true;
		}

		try
		{
			String base = new File(nameDirBase).getCanonicalPath();
			String target = new File(nameDirBase + localPath).getCanonicalPath();
			// Both sides are made canonical so that ".." segments and links are resolved. The
			// trailing separator stops "N2" from matching the base "N".
			String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(basePrefix);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Removes the rename-to entry that matches a removed rename-from entry. The
	  * names already followed are in names, so that a rename cycle isn't followed
	  * twice. Returns true if the entry was found and removed.
	  */

	private boolean removeRenameToEntries(HistoryEntry entry, String entryTime, String sequence, boolean isDir, String matchPath, String[] names)
	{
		ArrayList renameToEntries = new ArrayList();
		// The extra last slot holds the next name followed. The array grows by one per level of
		// recursion, which stops rename cycles.
		String[] newNames = new String[names.length + 1];
		String entryPath;

		try
		{
			entryPath = getNameWithCurrentParent(entry.name, entry.date, entry.sequence);
		}
		catch (ArkException e)
		{
			print(8, e.getMessage());
			return false;
		}

		boolean found = ArkFileHistoryManager.getRenameToEntries(nameDirBase + entryPath, entryTime, sequence, isDir,
			matchPath, renameToEntries);

		if (found == false)
		{
			/** Follow the other rename-to entries that we haven't seen yet.
			  */

			System.arraycopy(names, 0, newNames, 0, names.length);

			for (int i = 0; i < renameToEntries.size(); i++)
			{
				HistoryEntry next = (HistoryEntry)renameToEntries.get(i);
				boolean seen = false;

				for (int j = 0; j < names.length; j++)
				{
					if (names[j].equals(next.name))
					{
						seen = true;
						break;
					}
				}

				if (seen == false)
				{
					newNames[newNames.length - 1] = next.name;
					found = removeRenameToEntries(next, entryTime, sequence, isDir, matchPath, newNames);
					if (found == true)
					{
						return found;
					}
				}
			}

			return found;
		}

		assert (renameToEntries.size() == 1);

		HistoryEntry removed = (HistoryEntry)renameToEntries.get(0);
		print(8, "removed 'T': " + removed.toString() + " from " + nameDirBase + entryPath);
		removeRenameFromEntries(baseDir + File.separator + "N" + entryPath);

		return found;
	}

	/** Returns the path to match a rename-from entry against. If useCurrentName is
	  * set and the last part of path is a special rename, the special name is used.
	  */

	String getMatchPath(String path, HistoryEntry entry, boolean useCurrentName)
	{
		String matchPath = entry.name;

		assert (entry.type == 'F');

		if (useCurrentName)
		{
			String lastName = path.substring(path.lastIndexOf(File.separatorChar) + 1);

			if (!lastName.equals(getOriginalName(lastName)))
			{
				int len = entry.name.lastIndexOf(File.separatorChar);

				assert (entry.name.substring(len + 1).equals(getOriginalName(lastName))) :
					"entry name: " + entry.name + " path: " + lastName;

				matchPath = entry.name.substring(0, len + 1) + lastName;
			}
		}

		return matchPath;
	}

	/** Removes the rename-from entries of a name directory, along with the
	  * matching rename-to entries.
	  */

	private void removeRenameFromEntries(String path)
	{
		int nameDirStatus = getNameDirStatus(new File(path));
		boolean isDir = ((nameDirStatus & NAMEDIR_DIRECTORY) != 0);

		// A current directory that still has real children keeps its rename-from entries.
		if (((nameDirStatus & NAMEDIR_CURRENT) != 0) && isDir && ((nameDirStatus & NAMEDIR_LOGICAL_EMPTY) == 0))
		{
			return;
		}

		ArrayList rents = ArkFileHistoryManager.removeRenameFromEntries(path, isDir, null, null);
		String[] names = new String[1];

		for (int i = 0; i < rents.size(); i++)
		{
			boolean useCurrentName = false;

			// Only the newest removed entry (the last in the list) may use the current special
			// name, and only when the name directory is not physically present.
			if ((i == rents.size() - 1) && !ArkFileHistoryManager.isPhysicallyThere(path, isDir))
			{
				useCurrentName = true;
			}

			HistoryEntry he = (HistoryEntry)rents.get(i);

			assert (he.type == 'F') : he;

			print(8, "removed 'F': " + he + " from " + path);
			names[0] = he.name;
			removeRenameToEntries(he, he.date, he.sequence, isDir, getMatchPath(path, he, useCurrentName), names);
		}
	}

	class sourceConfigEntry
	{
		String volume;
		String server;
		String ipAddress;
		String time;
		String cifsServer;

		boolean isSameVolume(String vname)
		{
			return volume.compareToIgnoreCase(vname) == 0;
		}

		boolean isSameEntry(sourceConfigEntry se)
		{
			return ipAddress.compareToIgnoreCase(se.ipAddress) == 0 &&
				server.compareToIgnoreCase(se.server) == 0 &&
				cifsServer.compareToIgnoreCase(se.cifsServer) == 0;
		}
	}

	/** Determines whether this name dir is a directory or not, by looking for
	  * a file history.
	  */
	  	  
	public static boolean nameDirIsDirectory(String path)
	{
		File file = new File(path);
		if (file.isFile())
		{
			path = file.getParent();
		}
		File history = new File(path + File.separator + "ark_!0file_history0!_.ark");
		if (history.exists())
		{
			return false;
		}
	
		return true;
	}
		
	/** Returns the NAMEDIR_ bits that describe a name directory.
	  */

	static int getNameDirStatus(File dir)
	{
		String[] files = dir.list();
		boolean gotMetaData = false;
		boolean gotHistory = false;
		int status;
		String file;

		if ((files == null) || (files.length == 0))
		{
			return NAMEDIR_PHYSICAL_EMPTY;
		}

		// The status starts as an empty history directory, and each file found clears or sets
		// bits. An unlisted or empty directory is only PHYSICAL_EMPTY.
		status = NAMEDIR_LOGICAL_EMPTY |	// start as an empty history directory
				NAMEDIR_HISTORY |
				NAMEDIR_DIRECTORY;

		for (int i=0; i<files.length; i++)
		{
			file = files[i];
			if (file.equals("ark_!0metadata0!_.ark"))
			{
				/** A metadata file makes this a current version.
				  */

				status = (status & ~NAMEDIR_HISTORY) | NAMEDIR_CURRENT;
				gotMetaData = true;
			}
			else
			{
				if (file.equals("ark_!0file_history0!_.ark"))
				{
					// A file-history file marks this as a file name directory, not a directory.
					status = status & ~(NAMEDIR_DIRECTORY);
					gotHistory = true;
				}
				else if (file.equals("ark_!0dir_history0!_.ark"))
				{
					gotHistory = true;
				}
				else
				{
					status = status & ~(NAMEDIR_LOGICAL_EMPTY);
				}

				status = status | NAMEDIR_OTHER;
			}
			
			if ((gotHistory == true) &&
				(gotMetaData == true))
			{
				// Having both special files by the second entry, with more files present, means
				// there are real children. The loop stops early because the remaining files can't
				// change the result.
				if ((i == 1) && (files.length > 2))
				{
					status = status & ~(NAMEDIR_LOGICAL_EMPTY);
				}
				
				break;
			}
		}

		return status;
		
	}
	
			
    /** time is replaced with the oldest entry of the subdirectories if that entry is older.
      * Returns false if a subdirectory isn't a directory name dir.
      */

	private boolean getOldestToTimeFromSubdirs(String dir, HistoryEntry time)
    {
		File[] subDirs = new File(dir).listFiles();

		for (int i = 0; i < subDirs.length; i++)
		{
			if (subDirs[i].isDirectory())
			{
				if (!getOldestToTimeFromSubdirs(subDirs[i].getPath(), time))
				{
					return false;
				}

				if (!nameDirIsDirectory(subDirs[i].getPath()))
				{
					return false;
				}

				HistoryEntry he = ArkFileHistoryManager.getOldestEntry(subDirs[i].getPath(), true);

				if ((he != null) && (he.compareTime(time) < 0))
				{
					time.copyEntry(he);
				}
			}
		}

		return true;
	}

	/** Returns true if this is a version with contents and metadata associated with it.
	  */

	private boolean isLogicalFile(File version, File[] files)
	{
		/** If the name of this is not a date, return false.
		  */

		String versionName = version.getName();
		// A version directory must be named with a date string of exactly ArkManager.DATE_LEN
		// characters.
		if (versionName.length() != ArkManager.DATE_LEN)
		{
			return false;
		}

		/** If there aren't exactly two files beneath this, return false.
		  */

		if (files.length != 2)
		{
			return false;
		}

		/** If the version isn't a date, return false.
		  */

		Date d;

		try
		{
			d = ArkManager.generalDateFormat.parse(versionName);
		}
		catch (ParseException e)
		{
			return false;
		}
		
		if (d == null)
		{
			return false;
		}

		/** If the two files beneath it are not "c" and "m", return false.
		  */

		String filePath = files[0].getName();
		int suffix = filePath.lastIndexOf(".");
		String s1 = ((suffix < 0) ? filePath : filePath.substring(0, suffix));
		filePath = files[1].getName();
		suffix = filePath.lastIndexOf(".");
		String s2 = ((suffix < 0) ? filePath : filePath.substring(0, suffix));
		
		// The two entries must be "m" and "c" after any extension is stripped. The content file
		// keeps the source's extension, for example "c.doc".
		if ((!s1.equals("m") && !s2.equals("m")) ||
			(!s1.equals("c") && !s2.equals("c")))
		{
			return false;
		}

		return true;
	}
	
	private boolean deleteExtraSnapVersions(String path, boolean firstPass)
	{
        File dir = new File(path);
		boolean modifiedOne = false;

		if ((dir.exists() == false) || (dir.isDirectory() == false))
		{
			return modifiedOne;
		}

		/** Before recursing, check to see if we've been stopped.
		  */

		if (deletePolicyShutdown == true)
		{
			return modifiedOne;
		}

		/** First recurse, then look for the deletable content.
		  */

		File[] subdirs = dir.listFiles();

		/** Exit if we're a logical file
		  */
		  
		if (isLogicalFile(dir, subdirs) == true)
		{
			return modifiedOne;
		}

		for (int i = 0; i < subdirs.length; i++)
		{
			if (subdirs[i].isDirectory())
			{
				if (deleteExtraSnapVersions(subdirs[i].getPath(), firstPass) == true)
				{
					modifiedOne = true;
				}
			}
		}

		/** Check to see if we've been stopped.
		  */

		if (deletePolicyShutdown == true)
		{
			return false;
		}

		/** Now on the way up the tree, look at the name directories, clean up what is left.
		  */

		if (path.length() == nameDirBaseLen)	// can't delete the "N" directory
		{
			return modifiedOne;
		}
		
		/** Only 1 process/thread can be looking at this path at any moment.
		  */
		  
		synchronized (baseDir)
		{
			int nameDirStatus = getNameDirStatus(dir);
			boolean isDir = ((nameDirStatus & NAMEDIR_DIRECTORY) != 0);

			// history name directories are left alone
			if ((nameDirStatus & NAMEDIR_HISTORY) != 0)
			{
				assert((nameDirStatus & NAMEDIR_LOGICAL_EMPTY) != 0) : dir.getPath();
				return modifiedOne;
			}

			// After the first pass, a non-empty file name directory is skipped. Later passes only
			// sweep up directories emptied by earlier passes.
			if ((firstPass == false) && (isDir == false) && ((nameDirStatus & NAMEDIR_PHYSICAL_EMPTY) == 0))
			{
				return modifiedOne;
			}

			if (((nameDirStatus & NAMEDIR_PHYSICAL_EMPTY) == 0) && ((nameDirStatus & NAMEDIR_OTHER) != 0))
			{
				ArrayList rents = null;

				if ((isDir == true) && ((nameDirStatus & NAMEDIR_LOGICAL_EMPTY) == 0))
				{
					if (isDir == true)
					{
						assert(isDir == true);

						HistoryEntry he = ArkFileHistoryManager.getOldestEntry(path, true);
						if ((he != null) && (he.type == 'F'))
						{
							HistoryEntry time = new HistoryEntry(he);
							// Rename-from entries are trimmed only up to the oldest entry found
							// among the subdirectories, so history still needed beneath them is
							// kept.
							if (getOldestToTimeFromSubdirs(path, time) == true)
							{
								rents = ArkFileHistoryManager.removeRenameFromEntries(path, isDir, time.date, time.sequence);
							}
						}
					}
				}
				else
				{
					// get the delete version entries
					rents = ArkFileHistoryManager.removeObsoleteHistoryEntries(path, isDir,
						maxKeepVersions, deletePolicyTime, oldestKeepTime, keepCurrentCopy);
				}

				if ((rents == null) || (rents.size() == 0))
				{
					return modifiedOne;
				}

				modifiedOne = true;
				print(8, "Removed " + rents.size() + " entries from " + path + ":");

				for (int z=0; z<rents.size(); z++)
				{
					HistoryEntry he = (HistoryEntry)rents.get(z);
					print(8, "Removed:" + he);

					switch (he.type)
					{
						case 'A':
						case 'D':
							break;

						case 'F':
						{
							/** A rename-from entry was removed, so the matching
							  * rename-to entry has to be removed too.
							  */

							String[] names = new String[1];
							boolean useCurrentName = false;

							if ((z == rents.size() - 1) && !ArkFileHistoryManager.isPhysicallyThere(path, isDir))
							{
								useCurrentName = true;
							}

							names[0] = he.name;

							if (!removeRenameToEntries(he, he.date, he.sequence, isDir,
								getMatchPath(path, he, useCurrentName), names))
							{
								print(8, "Failed to remove 'T' link of: " + he);
							}
							break;
						}

						case 'M':
							if (!isDir)
							{
								// remove the version directory
								File versionDir = new File(path + File.separator + he.date);
								print(8, "Deleting (N): " + versionDir.getPath());
								assert(versionDir.isDirectory()) : "Found a version name that was not a directory";
								deleteFileOrDir(versionDir);
							}
							break;

						case 'T':
						case 'X':
							assert(false) : "shouldn't be here";
							break;

						default:
							assert(false) : "invalid entry type found";
							break;
					}
				}

				// The status is read again so the emptiness checks below see the effect of the
				// removals.
				nameDirStatus = getNameDirStatus(dir);
			}

			if ((nameDirStatus & NAMEDIR_PHYSICAL_EMPTY) != 0)
			{
				print(8, "Deleting (N): " + dir.getPath());
				dir.delete();
				modifiedOne = true;
			}
			else if ((nameDirStatus & NAMEDIR_OTHER) == 0)
			{
				// delete the metadata file
				File nameDirFile = new File(path + File.separator + "ark_!0metadata0!_.ark");
				nameDirFile.delete();

				// delete the name dir
				print(8, "Deleting (N): " + dir.getPath());
				dir.delete();
				modifiedOne = true;
			}

			return modifiedOne;
		}
	}

	private void deletePolicyRun()
	{
		Date startTime = new Date();
		deletePolicyTime = ArkManager.generalDateFormat.format(startTime);

		while (deletePolicyShutdown == false)
		{
			// The busy flag is set under the thread's lock so that shutdownJob's interrupt can't
			// land in the middle of a pass.
			synchronized (deleteThread)
			{
				deletePolicyIsRunning = true;
			}

			/** At the beginning of the loop, if a shutdown was waiting, exit the loop.
			  */
			  
			if (deletePolicyShutdown == true)
			{
				break;
			}
			
			print("Delete policy is started");

			startTime = new Date();
			deletePolicyTime = ArkManager.generalDateFormat.format(startTime);

			if (maxKeepTime != 0)
			{
				/* Get the time of the oldest entry that the user wants to keep.
				*/

				oldestKeepTime = ArkManager.generalDateFormat.format(new Date(startTime.getTime() - maxKeepTime * 1000L));
			}
			else
			{
				oldestKeepTime = null;
			}
			
	        String nameDir = baseDir + File.separator + "N";

			boolean firstPass = true;
			
			// Passes repeat while any pass changed something, because removing children can leave
			// parents newly empty.
			while (deleteExtraSnapVersions(nameDir, firstPass) == true)
			{
				firstPass = false;
				
				/** Between passes, see if we have to stop.
				  */
				  
				if (deletePolicyShutdown == true)
				{
					break;
				}
			}

			/** After the loop, if a shutdown was waiting, exit the loop.
			  */
			  
			if (deletePolicyShutdown == true)
			{
				break;
			}

           	print("Delete policy is finished");

			synchronized (deleteThread)
			{
				if (deletePolicyShutdown == true)
				{
					break;
				}
				
				/** At the end of the loop, let anyone who needs to know
				  * that the delete policy is not running, and sleep till the next
				  * run.
				  */
				  
				deletePolicyIsRunning = false;
			}

			try
			{
				// shutdownJob interrupts this sleep, and the loop then sees deletePolicyShutdown.
				// The product is computed as an int, so intervals over about 24.8 days overflow.
				Thread.sleep(deletePolicyInterval * 1000);
			}
			catch (Exception e)
			{
				print("Delete policy exception: " + e.getMessage());
			}
		}

		/** Notify the jobs entry that this delete policy is no longer running.
		  */
		  
		print("Delete policy shutdown");
		ArkManager.jobs.jobDeletePolicyStopped();
	}

	/** Start the delete policy thread
	  */
	  
	void startDeletePolicy()
	{
		if ((maxKeepVersions != 0) || (maxKeepTime != 0))
		{
			ArkManager.jobs.jobDeletePolicyStarted();

			try
			{
				deleteThread = new Thread(
					new Runnable() {
						public void run() { deletePolicyRun(); }
					},
					"ArkManager delete thread for job: " + name);

				deleteThread.start();
			}

			catch (Exception e)
			{
				/** Let ArkManagerJobs know the delete policy failed to start.
				  */
				  
				ArkManager.jobs.jobDeletePolicyStopped();
				print("Failed to start delete policy thread: " + e.getMessage());
			}
		}
	}

	class FilterEntry
	{
		boolean isInclude;
		int type;
		String filter;

		FilterEntry(boolean isInclude, int type, String theFilter)
		{
			this.isInclude = isInclude;
			this.type = type;
			this.filter = theFilter;
		}

		boolean checkEntryForMatch(String path)
		{
			switch (type)
			{
				case FILTER_TYPE_EXTENSION:
					return matchExtension(path);

				case FILTER_TYPE_PATH:
					return matchPath(path);

				case FILTER_TYPE_PATTERN:
					return matchPattern(path);
			}
			
			return true;
		}

		boolean matchExtension(String path)
		{
			String s;
			int i;
			if ((i = path.lastIndexOf('.')) != -1)
			{
				s = path.substring(i);
			}
			else
			{
				// A name without an extension matches only the filter ".".
				s = new String(".");
			}
			
			return s.equalsIgnoreCase(filter);
		}

		boolean matchPattern(String path)
		{
			// The pattern is a Java regular expression and must match the whole path.
			return path.matches(filter);
		}
		
		boolean matchPath(String path)
		{
			int pathLen = path.length();
			int filterLen = filter.length();

			/** path is shorted than dir, so it definitely doesn't match
			  */

			if (pathLen < filterLen)
			{
				return false;
			}

			/** If the path is longer than the dir, then it still might match
			  * if the next character is a separator.
			  */
			  
			if (pathLen > filterLen)
			{
				// The prefix matches only on whole components: for a filter "/a", "/abc" is
				// rejected but "/a/b" is accepted.
				if (path.charAt(filterLen) != File.separatorChar)
				{
					return false;
				}
			}

			// The path comparison ignores case.
			return path.regionMatches(true, 0, filter, 0, filterLen);
		}
	}

	/** Filter class
	  * 
	  * Note there are not multiple filter's, but rather, a set of include's and
	  * exclude's that equal the entire filter for that class. So the "this"
	  * version of these classes is the set of include/exclude entries equal to
	  * one "filter".
	  */
	  
	class FileFilter
	{
		ArrayList filter;

		FileFilter()
		{
			filter = new ArrayList();
		}
		
		FileFilter(FileFilter from)
		{
			/** If we are overriding the default filter rules, then we just leave
			  * this list empty, indicating that anything is to be processed.
			  */
			  
			if (ArkManagerJob.this.overrideDefault == true)
			{
				return;
			}

			/** fill in the contents of the filter with the contents of "from"
			  */
			  
			filter = new ArrayList();
			filter.addAll(from.filter);
		}

		void addEntry(boolean isInclude, int type, String pattern)
		{
			FilterEntry fe = new FilterEntry(isInclude, type, pattern);
			filter.add(fe);
		}

		/** Adds the entries of another filter to the top of the list of filters.
		  */
		  
		void insertEntries(FileFilter otherEntries)
		{
			/** If we are overriding the default filter rules, the default
			  * entries aren't added.
			  */
			  
			if (ArkManagerJob.this.overrideDefault == true)
			{
				return;
			}

			/** Put the default filters before any other filters.
			  */
			  
			filter.addAll(0, otherEntries.filter);
		}

		boolean isOKToProcess(String path)
		{
			/** We always want to process by default.
			  */

			boolean value = true;

			if (filter == null)
			{
				return value;
			}

			/** Looks at each filter. If that filter indicates that the file should be
			  * processed or not processed, we change value accordingly.
			  */

			for (int i = 0; i < filter.size(); i++)
			{
				// The last matching entry wins. Defaults are inserted at the front so that
				// job-specific entries can override them.
				FilterEntry entry = (FilterEntry)filter.get(i);
				if (entry.checkEntryForMatch(path) == true)
				{
					value = entry.isInclude;
				}
			}

			return value;
		}
		
		String makeXMLElements() throws Exception
		{
			StringBuffer xml = new StringBuffer();
			
			/** Output each entry in XML.
			  */
			  
			for (int i = 0; i < filter.size(); i++)
			{
				FilterEntry entry = (FilterEntry)filter.get(i);

				xml.append(entry.isInclude ? "<include>" : "<exclude>");

				switch (entry.type)
				{
					case FILTER_TYPE_EXTENSION:
						xml.append("<extension>");
						break;

					case FILTER_TYPE_PATTERN:
						xml.append("<pattern>");
						break;

					case FILTER_TYPE_PATH:
						xml.append("<path>");
						break;
				}

				xml.append(entry.filter);

				switch (entry.type)
				{
					case FILTER_TYPE_EXTENSION:
						xml.append("</extension>");
						break;

					case FILTER_TYPE_PATTERN:
						xml.append("</pattern>");
						break;

					case FILTER_TYPE_PATH:
						xml.append("</path>");
						break;
				}

				xml.append(entry.isInclude ? "</include>" : "</exclude>");
				xml.append("\n");
            }

			return xml.toString();
		}

		public String toString()
		{
			StringBuffer s = new StringBuffer();

			for (int i = 0; i < filter.size(); i++)
			{
				FilterEntry entry = (FilterEntry)filter.get(i);
				s.append("    " + (entry.isInclude ? "include" : "exclude") + "(");

				switch (entry.type)
				{
					case FILTER_TYPE_EXTENSION:
						s.append("extension");
						break;

					case FILTER_TYPE_PATTERN:
						s.append("pattern");
						break;

					case FILTER_TYPE_PATH:
						s.append("path");
						break;
				}

				s.append("): " + entry.filter + "\n");
			}

			return s.toString();
		}
	}
		
	/** XML parser classes for the results to the EFL and 
      * results of listAllFiles
      */

	/** Parses the XML files returned for the EFL and directs it to the appropriate actions.
	  */
	  
	class XMLHandlerForEFL extends DefaultHandler
	{
		Locator locator;

		Stack contents = new Stack();	// content for elements, including end elements

		boolean result;
		boolean file;
		boolean directory;
		int action;
		String name;
		String newName;
		String realName;
		String modifiedTime;
		long fileSize;
		long id1;
		long id2;
		long id3;

		public void setDocumentLocator(Locator locator)
		{
			this.locator = locator;
		}
	
		public void startDocument() throws SAXException
		{
			file = false;
			directory = false;		
		}
	
		public void characters(char[] buf,
									  int offset,
									  int len) throws SAXException
		{
			String str = new String(buf, offset, len);
			// Each element pushes an empty string in startElement, and character chunks are
			// appended to the top of the stack. The parser may split text across several calls.
			contents.push(((String)contents.pop()) + str);
		}

		public void startElement(String name,
		                         String local,
								 String qname,
								 Attributes attributes) throws SAXException
		{
			try
			{
				contents.push(new String());

				/** Ignore elements until we encounter something that we can check for.
				  */
				  
				if (file == true)
				{
					if (qname.compareTo("directory") == 0)
					{
						directory = true;
					}
				}
				else if (qname.compareTo("file") == 0)
				{
					file = true;
					action = ACTION_CREATE;
					newName = null;
					realName = null;
					fileSize = 0;
				}
				else if (qname.compareTo("result") == 0)
				{
					/** If the result is abnormal, throw an error.
					  */
					  
					String s = attributes.getValue("value");
					if (s == null)
					{
						ArkXMLParseException ape = new ArkXMLParseException("Missing \"value\" attribute in <result>", locator);
						throw ape;
					}

					int result = Integer.parseInt(s);
					if (result != 0)
					{
						ArkXMLParseException ape = new ArkXMLParseException("Error " + result + " from EFL", locator);
						throw ape;
					}
				}
			}
			catch (Throwable t)
			{
				// A shutdown exception is swallowed here, while every other error is wrapped as a
				// SAXException.
				if ((t instanceof ArkXMLParseExitException) == false)
				{
					t.printStackTrace();
					SAXException e = new SAXException(new Exception(t));
					throw e;
				}
			}
		}

		public void endElement(java.lang.String name,
							   java.lang.String local,
							   java.lang.String qname) throws SAXException
		{
			try
			{
				String strCont = (String)contents.pop();

				/** We must have hit the end of a file tag.
				  */
				  
				if (qname.compareTo("file") == 0)
				{
					processFile(action, this.name, newName, realName, directory, modifiedTime, fileSize, id1, id2, id3);
					file = false;
					directory = false;

					/** Stop parsing if the job needs to stop.
					  */

					if (needToStop == true)
					{
						/** Remove all elements.
						  */
					  
						while (contents.empty() != true)
						{
							contents.pop();
						}
					  
						ArkXMLParseExitException aee = new ArkXMLParseExitException(ArkManagerJob.SHUTDOWN_MESSAGE, locator);
						throw aee;
					}
				}

				/** We must have hit information about a file. Set the action.
				  */
				  
				else if (qname.compareTo("action") == 0)
				{
					// These codes must match the ACTION_ constants above.
					this.action = Integer.parseInt(strCont);
				}

				/** We must have gotten the lclPath.
				  */
				  
				else if (qname.compareTo("name") == 0)
				{
					this.name = new String(strCont);
				}

				/** Get the new name of a rename.
				  */
				  
				else if (qname.compareTo("newName") == 0)
				{
					this.newName = new String(strCont);
				}

				/** Save the real name of the file if we got it.
				  */
				  
				else if (qname.compareTo("realName") == 0)
				{
					this.realName = new String(strCont);
				}

				else if (qname.compareTo("modifiedTime") == 0)
				{
					this.modifiedTime = formatTime(strCont);
				}

				else if (qname.compareTo("size") == 0)
				{
					this.fileSize = Long.parseLong(strCont);
				}

				/** Get the ID's.
				  */

				else if (qname.compareTo("id1") == 0)
				{
					this.id1 = Long.parseLong(strCont);
				}
				else if (qname.compareTo("id2") == 0)
				{
					this.id2 = Long.parseLong(strCont);
				}
				else if (qname.compareTo("id3") == 0)
				{
					this.id3 = Long.parseLong(strCont);
				}
			}
			catch (Throwable t)
			{
				/** If we've hit a stop exception, pass it on to stop the parsing.
				  * Anything else is reported as a parse error.
				  */
				  
				if (t instanceof ArkXMLParseExitException)
				{
					throw (ArkXMLParseExitException)t;
				}
				else
				{
					t.printStackTrace();
					SAXException e = new SAXException(new Exception(t));
					throw e;
				}
			}
		}

		public void endDocument() throws SAXException
		{
			if (contents.empty() != true)
			{
				print(2, "Content stack was not empty at end of document");
				
				/** Unwind.
				  */
				  
				while (contents.empty() != true)
				{
					print("Skipping contents: " + (String)contents.pop());
				}
			}
		}
	}

	/** Parses the XML files returned for the file requests and directs it to the appropriate actions.
	  */
	  
	class XMLHandlerForFile extends DefaultHandler
	{
		Locator locator;

		Stack contents = new Stack();	// content for elements, including end elements

		boolean fileReply;
		boolean trusteeList;
		boolean inheritedRightsFilter;
		boolean effectiveRights;
		boolean fileInfo;
		boolean getFileInfo;
		boolean standardInfo;
		boolean rightsInfo;
		boolean idInfo;
		boolean creator;
		boolean modifier;
		boolean trusteeInfo;
		boolean visibilityInfo;
		boolean trustee;
		boolean rights;
		boolean guid;
		boolean timeInfo;
		boolean modifiedTime;
		boolean createdTime;
		boolean attributes;

		ArkMetaData metaData;
		int trusteeRights;
		ArkTrustee trusteeEntry;

		public void setDocumentLocator(Locator locator)
		{
			this.locator = locator;
		}
	
		public void startDocument() throws SAXException
		{
			fileReply = false;
			trusteeList = false;
			inheritedRightsFilter = false;
			effectiveRights = false;
			fileInfo = false;
			getFileInfo = false;
			standardInfo = false;
			rightsInfo = false;
			idInfo = false;
			modifier = false; creator = false;
			trusteeInfo = false;
			visibilityInfo = false;
			timeInfo = false;
			modifiedTime = false; createdTime = false;
			trustee = false; rights = false; guid = false;
			attributes = false;
		}
	
		public void characters(char[] buf,
									  int offset,
									  int len) throws SAXException
		{
			String str = new String(buf, offset, len);
			contents.push(((String)contents.pop()) + str);
		}

		public void startElement(String name,
		                         String local,
								 String qname,
								 Attributes attributes) throws SAXException
		{
			contents.push(new String());

			/** Track where we are in the reply.
			  */

			if (fileReply == true)
			{
				if (fileInfo == true)
				{
					if (getFileInfo == true)
					{
						if (rightsInfo == true)
						{
							if (trusteeList == true)
							{
								if (trusteeInfo == true)
								{
									if ((trustee == false) &&
										(guid == false) &&
										(rights == false))
									{
										if (qname.compareTo("trustee") == 0)
										{
											trustee = true;
										}
										else if (qname.compareTo("id") == 0)
										{
											guid = true;
										}
										else if (qname.compareTo("rights") == 0)
										{
											trusteeRights = 0;
											rights = true;
										}
									}
								}
								else if (qname.compareTo("trusteeInfo") == 0)
								{
									trusteeInfo = true;
									trusteeEntry = new ArkTrustee();
								}
							}
							else if ((inheritedRightsFilter == false) && (effectiveRights == false))
							{
								if (qname.compareTo("trusteeList") == 0)
								{
									trusteeList = true;
								}
								else if (qname.compareTo("inheritedRightsFilter") == 0)
								{
									inheritedRightsFilter = true;
								}
								else if (qname.compareTo("effectiveRights") == 0)
								{
									effectiveRights = true;
								}
							}
						}
						else if (standardInfo == true)
						{
							if (qname.equals("attributes"))
							{
								this.attributes = true;
							}
						}
						else if (timeInfo == true)
						{
							if (qname.equals("modifiedTime"))
							{
								modifiedTime = true;
							}
							else if (qname.equals("createdTime"))
							{
								createdTime = true;
							}
						}
						else if (idInfo == true)
						{
							if (qname.equals("creator"))
							{
								creator = true;
							}
							else if (qname.equals("modifier"))
							{
								modifier = true;
							}
						}
						else
						{
							if (qname.equals("standardInfo"))
							{
								standardInfo = true;
							}
							// This is "if", not "else if", so standardInfo and rightsInfo can both
							// be set by one element name check.
							if (qname.equals("rightsInfo"))
							{
								rightsInfo = true;
							}
							else if (qname.equals("visibilityInfo"))
							{
								visibilityInfo = true;
							}
							else if (qname.equals("timeInfo"))
							{
								timeInfo = true;
							}
							else if (qname.equals("idInfo"))
							{
								idInfo = true;
							}
						}
					}
					else if (qname.compareTo("getFileInfo") == 0)
					{
						getFileInfo = true;
						metaData = new ArkMetaData();
					}
				}
				else if (qname.compareTo("fileInfo") == 0)
				{
					fileInfo = true;
				}
			}
			else if (qname.compareTo("fileReply") == 0)
			{
				fileReply = true;
			}
			else
			{
				String s = "Unexpected <" + qname + "> opening tag";
				ArkXMLParseException ape = new ArkXMLParseException(s, locator);
				throw ape;
			}

		}

		public void endElement(java.lang.String name,
							   java.lang.String local,
							   java.lang.String qname) throws SAXException
		{
			String strCont = (String)contents.pop();

			/** End of the reply.
			  */
			  
			if (qname.compareTo("fileReply") == 0)
			{
				fileReply = false;
			}

			else if (qname.equals("logicalEOF"))
			{
				// This runs even outside standardInfo; metaData must already exist from
				// getFileInfo.
				metaData.fileSize = Long.parseLong(strCont);
			}

			if (standardInfo == true)
			{
				if (attributes == true)
				{
					if (qname.equals("attributes"))
					{
						attributes = false;
					}
					else if (qname.equals("readOnly"))
					{
						metaData.attributes |= 1L;
					}
				}
				else if (qname.equals("standardInfo"))
				{
					standardInfo = false;
				}
			}

			if (timeInfo == true)
			{
				if (qname.equals("timeInfo"))
				{
					timeInfo = false;
				}
				else if (qname.equals("modifiedTime"))
				{
					modifiedTime = false;
				}
				else if (qname.equals("createdTime"))
				{
					createdTime = false;
				}
				else if ((modifiedTime == true) && (qname.equals("string")))
				{
					metaData.modifiedTime = formatTime(strCont);
				}
				else if ((createdTime == true) && (qname.equals("string")))
				{
					metaData.createdTime = formatTime(strCont);
				}
			}
			else if (qname.equals("fileInfo"))
			{
				fileInfo = false;
			}
			else if (qname.equals("getFileInfo"))
			{
				getFileInfo = false;
				// Metadata is written when each getFileInfo closes, using the target held in
				// curSetMetaDataFile.
				setMetaDataInfo(metaData);
			}
			else if (idInfo == true)
			{
				if (qname.equals("idInfo"))
				{
					idInfo = false;
				}
				else if (creator == true)
				{
					if (qname.equals("creator"))
					{
						creator = false;
					}
					else if (qname.equals("name"))
					{
						metaData.creatorName = strCont;
					}
					else if (qname.equals("id"))
					{
						metaData.creatorID = strCont;
					}
				}
				else if (modifier == true)
				{
					if (qname.equals("modifier"))
					{
						modifier = false;
					}
					else if (qname.equals("name"))
					{
						metaData.modifierName = strCont;
					}
					else if (qname.equals("id"))
					{
						metaData.modifierID = strCont;
					}
				}
			}
			else if (qname.equals("visibilityInfo"))
			{
				visibilityInfo = false;
			}
			else if (visibilityInfo == true)
			{
				if (qname.equals("id"))
				{
					metaData.visibilityList.add(strCont);
				}
			}

			/** Handle the trustees and the inherited rights filter.
			  */

			else if (qname.equals("rightsInfo"))
			{
				rightsInfo = false;
			}
			else if (qname.equals("trusteeList"))
			{
				trusteeList = false;
			}
			else if (trusteeInfo == true)
			{
				if (qname.equals("trusteeInfo"))
				{
					metaData.trustees.add(trusteeEntry);
					trusteeInfo = false;
				}
				else if (qname.equals("trustee"))
				{
					trusteeEntry.setName(strCont);
					trustee = false;
				}
				else if (qname.equals("id"))
				{
					trusteeEntry.setID(strCont);
					guid = false;
				}
				else if (qname.equals("rights"))
				{
					trusteeEntry.setRights(trusteeRights);
					rights = false;
				}
				else
				{
					// Any other element inside a trustee entry is treated as a rights tag and
					// merged into the rights bits.
					trusteeRights = ArkMetaData.checkRightsTags(qname, trusteeRights);
				}
			}
			else if (inheritedRightsFilter == true)
			{
				if (qname.equals("inheritedRightsFilter"))
				{
					inheritedRightsFilter = false;
				}
				else
				{
					metaData.inheritedRightsFilter = ArkMetaData.checkRightsTags(qname, metaData.inheritedRightsFilter);
				}
			}

			/** Ignore all data below the effective rights.
			  */
			  
			else if (qname.equals("effectiveRights"))
			{
				effectiveRights = false;
			}
		}

		public void endDocument() throws SAXException
		{
			assert (contents.empty() == true);
			if (contents.empty() != true)
			{
				print(2, "Content stack was not empty at end of document");
				
				/** Unwind.
				  */
				  
				while (contents.empty() != true)
				{
					contents.pop();
				}
			}
		}
	}
}
