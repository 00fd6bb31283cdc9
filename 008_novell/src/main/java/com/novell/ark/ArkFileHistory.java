/*
 * Records the change history of one file or directory as text lines in a history file beside it,
 * loads the lines into a list when constructed, and rewrites the whole file after each change. The
 * list runs newest first, because addEntry inserts at index 0 and writeEntries writes in list
 * order. The queries therefore walk from index 0 toward older entries and stop at a date and
 * sequence cutoff. Dates and sequences are compared with String.compareTo, so they order correctly
 * only when the date format sorts as text; sequences are padded to ten digits for the same reason.
 */
package com.novell.ark;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;

class ArkFileHistory
{
	int		   useCount;
	String             path;
	String             historyFileName;
	/**
	 * True when the history file existed at load time or has been written since. The queries treat
	 * false as having no history at all.
	 */
	boolean            fileFound;
	/**
	 * Holds HistoryEntry objects, with index 0 the newest.
	 */
	ArrayList          history = new ArrayList();
	/**
	 * Cursor for getNextModifiedEntry; it keeps its place between calls until initSearch resets
	 * it.
	 */
	int                  searchIndex;

	/**
	 * Dirty flag: writeEntries does nothing unless it is set.
	 */
	boolean            changed;

	/**
	 * Picks the file-history name for a directory path. removeObsoleteHistoryEntries also counts M
	 * entries only when this is true, so for a non-parent it finds nothing to keep.
	 */
	boolean            isParent;

	static final String HISTORY_FILE_NAME  = "ark_!0file_history0!_.ark";
	static final String HISTORY_DIR_NAME   = "ark_!0dir_history0!_.ark";

	static final char   FILE_STATE_MODIFIED                  = 'M';
	static final char   FILE_STATE_MODIFIED_METADATA         = 'A';
	static final char   FILE_STATE_DELETED                   = 'D';
	static final char   FILE_STATE_RENAMED_FROM              = 'F';
	static final char   FILE_STATE_RENAMED_OLDNAME           = 'Z';
	static final char   FILE_STATE_RENAMED_TO                = 'T';
	static final char   FILE_STATE_SPECIAL_RENAMED_TO        = 'X';

	/**
	 * Ten-digit zero padding makes sequence strings compare like numbers, for example 42 becomes
	 * 0000000042 and sorts before 0000000100.
	 */
	static final String sequencePattern = "0000000000";
	static DecimalFormat decimalFormat = new DecimalFormat(sequencePattern);;

    static Class arkFileHistoryClass;

	ArkFileHistory( String path, boolean isParent )
	{
		this.isParent     = isParent;

		this.path = path;
	    File f = new File( path );

		// A regular file shares the history file of its parent directory. For anything else,
		// including a path that does not exist, the name depends on isParent.
		if (f.isFile())
		{
			String dirPath = f.getParent();
			historyFileName = dirPath + File.separator + HISTORY_FILE_NAME;
		}
		else if (isParent)
		{
			historyFileName = path + File.separator + HISTORY_FILE_NAME;
		}
		else
		{
			historyFileName = path + File.separator + HISTORY_DIR_NAME;
		}

		f = new File( historyFileName );
		fileFound = f.exists();

		// Entries are loaded only here; afterwards addEntry and the removal methods update the
		// list and the file together.
		readEntries();
		useCount = 0;
	}

	private void readEntries()
	{
		if (!fileFound)
		{
			return;
		}

		FileInputStream stream = null;

		try
		{
			stream = new FileInputStream( historyFileName );

			boolean firstReadOfFile = true;
			String entry;

			int startIndex;
			int endIndex;

			startIndex = 1;
			// Each line holds one type character, then a date as long as ArkManager's date
			// pattern, then a ten-digit sequence, then an optional name. With a 14-character
			// pattern, the date is characters 1-14, the sequence 15-24, and the name starts at 25.
			endIndex   = startIndex + ArkManager.generalDateFormat.toPattern().length();
			int seqEnd = endIndex + sequencePattern.length();

			ByteBuffer buffer = ByteBuffer.wrap(new byte[4096]);

			while (true)
			{
				// The same channel and 4 KB buffer are passed on every call, and firstReadOfFile
				// is true only for the first.
				entry = ArkManager.readUTF8LineForward( stream.getChannel(), buffer, firstReadOfFile );

				firstReadOfFile = false;

				if (entry == null)
				{
					break;  // from the while
				}

				// A line too short to hold the type, date and sequence ends the load, and the
				// entries already read are kept.
				if (entry.length() < seqEnd)
				{
					stream.close();

					return;
				}

				HistoryEntry historyEntry = new HistoryEntry();

				historyEntry.type = entry.charAt(0);

				if (historyEntry.type != FILE_STATE_MODIFIED &&
					historyEntry.type != FILE_STATE_MODIFIED_METADATA &&
					historyEntry.type != FILE_STATE_DELETED &&
					historyEntry.type != FILE_STATE_RENAMED_TO &&
					historyEntry.type != FILE_STATE_RENAMED_OLDNAME &&
					historyEntry.type != FILE_STATE_SPECIAL_RENAMED_TO &&
					historyEntry.type != FILE_STATE_RENAMED_FROM
					)
				{
					// An unknown type character also ends the load after logging, and earlier
					// entries are kept.
					ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
									   new StringBuffer().append("Bad history entry type found for ")
									   .append(path).toString());

					stream.close();

					break;
				}

				historyEntry.date = entry.substring(startIndex, endIndex);
				historyEntry.sequence = entry.substring(endIndex, seqEnd);

				// A line that ends right after the sequence gets an empty name.
				historyEntry.name = (entry.length() > seqEnd) ? entry.substring(seqEnd) : "";

				history.add(historyEntry);
			}
		}
		catch (IOException e)
		{
			// If an error occurs, start a fresh history
			fileFound = false;
			history.clear();
			ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
			   new StringBuffer().append("Unable to read history file for ")
							     .append(path).append(". Reason=").append(e).toString());
		}
		finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	private void writeEntries()
	{
		if (!changed)
		{ // avoids unnecessary writes
			return;
		}
		changed = false;

		if (history.size() == 0)
		{ // if the history is empty delete the file
			new File(historyFileName).delete();
			fileFound = false;
			return;
		}

		BufferedOutputStream stream;

		try
		{
			// FileOutputStream truncates the old file, so the whole list is rewritten each time,
			// newest line first.
			stream = new BufferedOutputStream(new FileOutputStream( historyFileName ));
		}
		catch (IOException err)
		{
			ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
				   "Problem opening the history file " + historyFileName +
				   ". " + err);

			return;
		}

		fileFound = true;

		for (int i = 0; i < history.size(); i++)
		{
			try
			{
				// Each entry becomes one UTF-8 line ended by a newline.
				stream.write(new StringBuffer().append(history.get(i).toString())
					.append("\n").toString().getBytes("UTF8"));
			}
			catch (IOException err)
			{ // log the error and remove the partially written history file
				ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
					   "Problem writing the history file " + historyFileName +
					   ". " + err);
				try
				{
					stream.close();
				}
				catch (IOException e)
				{
				}

				// The in-memory list is kept while the file and fileFound are cleared, so the
				// queries then report no history.
				new File(historyFileName).delete();
				fileFound = false;

				return;
			}
		}

		try
		{
			stream.close();
		}
		catch (IOException err)
		{ // if there an error closing, just continue
		}
	}

	synchronized boolean isPhysicallyThere()
	{
		if (fileFound)
		{ // history file physically exists
			return true;
		}

		return false;
	}

	// returns true if there is no history or the newest history entry
	// is a modified or renamed-from entry
	synchronized boolean isReallyThere()
	{
		if (!fileFound || history.size() == 0)
		{
			return true;
		}
		else
		{
			// Index 0 holds the newest entry, so a newest entry of any type other than M or F,
			// such as D or T, gives false.
			char oldestEntryType = ((HistoryEntry)history.get( 0 )).type;

			if( oldestEntryType == FILE_STATE_MODIFIED ||
			    oldestEntryType == FILE_STATE_RENAMED_FROM  )
			{
				return true;
			}

			return false;
		}
	}

	synchronized void markDirCreated(String parentDirId, String date, int sequence)
	{
		if (!fileFound)
		{ // dir does not exist or there is no history of its existance
			return;
		}

		// Stored as an M entry named by parentDirId with no use count, and only when a history
		// file already exists.
		addEntry(date, parentDirId, null, FILE_STATE_MODIFIED, sequence);
	}

	synchronized int findChangedEntry( String oldestDate, String sequence, HistoryEntry[] entryPtr )
	{
		if (!fileFound)
		{
			return 0;
		}

		// entryPtr needs room for two entries. Entries newer than the cutoff (later date, or same
		// date with an equal or higher sequence) are skipped, and a null oldestDate skips none.
		// Among the rest, each T or D overwrites entryPtr and the count, so the oldest such entry
		// before the first M or A decides the result: 2 for a rename with its old-name entry, 1
		// for a deletion, 0 for neither.
		int historyChangeIndex = 0;
		HistoryEntry curEntry = null;

		int historySize = history.size();

		for (int hi = 0; hi < historySize; hi++)
		{
			curEntry = (HistoryEntry)history.get( hi );

			if (oldestDate != null)
			{
				if (curEntry.date.compareTo( oldestDate ) > 0)
				{
					continue;
				}
				else if (curEntry.date.equals( oldestDate ))
				{
					if (curEntry.sequence.compareTo( sequence ) >= 0)
					{
						continue;
					}
				}
			}

			if (curEntry.type == FILE_STATE_RENAMED_TO )
			{

				// addEntry stores each rename-to entry directly above the old-name entry it
				// creates, so hi+1 holds that old name.
				assert hi+1 <= history.size()-1;

				assert ((HistoryEntry)history.get( hi+1 )).type == FILE_STATE_RENAMED_OLDNAME;

				entryPtr[0] = (HistoryEntry)history.get( hi );
				entryPtr[1] = (HistoryEntry)history.get( hi+1 );
				historyChangeIndex = 2;
			}
			else if (curEntry.type == FILE_STATE_DELETED )
			{
				entryPtr[0] = (HistoryEntry)history.get( hi );

				historyChangeIndex = 1;
			}
			else if ((curEntry.type == FILE_STATE_MODIFIED) ||
					   curEntry.type == FILE_STATE_MODIFIED_METADATA)
			{ // any one of these file operations means that any following file operations in history are from a previous incarnation of the file

				return historyChangeIndex;
			}
		}

		return historyChangeIndex;
	}

	synchronized HistoryEntry getOldestEntry()
	{
		if (!fileFound)
		{
			return null;
		}

		// The last element is the oldest, since new entries go in at index 0.
		return (HistoryEntry)history.get( history.size()-1 );
	}

	synchronized int getNewDirNameByTime(String originDir, int newLen, String oldestDate,
							String sequence, HistoryEntry[] entryList)
	{
		if (!fileFound)
		{
			return 0;
		}

		// set up for a local rename or simple create file
		HistoryEntry curEntry = null;
		HistoryEntry curRenameFromEntry = null;
		HistoryEntry renameOldToEntry = null;
		HistoryEntry firstUseOfOldNameEntry = null;
		int historyChangeIndex = 0;

		int history_size = history.size();

		// Walks from newest down to the cutoff, and unlike findChangedEntry it keeps an entry
		// whose sequence equals the given one. Later matches overwrite earlier ones, so each
		// variable ends up holding the oldest matching entry in range.
		for (int hi = 0; hi < history_size; hi++)
		{
			curEntry = (HistoryEntry)history.get( hi );

			if (curEntry.date.compareTo( oldestDate ) >= 0)
			{
				if (curEntry.date.equals( oldestDate ))
				{
					if (curEntry.sequence.compareTo( sequence ) < 0)
					{
						break;
					}
				}
			}
			else
			{ // no change since oldestDate
				break;  // from the for
			}

			if (curEntry.type == FILE_STATE_RENAMED_FROM)
			{
				// A null originDir accepts a rename-from entry of any name.
				if (originDir == null || curEntry.name.equals( originDir ))
				{
					curRenameFromEntry = curEntry;
				}
			}
			else if (curEntry.type == FILE_STATE_RENAMED_TO)
			{

				assert hi+1 <= history.size()-1;

				assert ((HistoryEntry)history.get( hi+1 )).type == FILE_STATE_RENAMED_OLDNAME;

				renameOldToEntry = curEntry;
				firstUseOfOldNameEntry = (HistoryEntry)history.get( hi+1 );
			}
			else if (curEntry.type == FILE_STATE_SPECIAL_RENAMED_TO)
			{
				String curEntryBaseName = ArkManagerJob.getOriginalName( curEntry.name );

				// Compares base names with the part of path after its first newLen characters. A
				// match drops any old-name entry, because X entries are stored without one.
				String testDirName = ArkManagerJob.getOriginalName( path.substring( newLen ) );

				if (testDirName.equals( curEntryBaseName ))
				{
					firstUseOfOldNameEntry = null;
					renameOldToEntry = curEntry;
				}
			}
		}

		// The rename-to is reported only when there is no rename-from, or when the rename-from is
		// no older than it. entryList[0] gets the rename-to, and entryList[1] gets its old-name
		// entry when one exists. For example, an F at sequence 0000000009 and a T at 0000000007 on
		// the same date return 2.
		if ((curRenameFromEntry == null && renameOldToEntry != null) ||
			(curRenameFromEntry != null && renameOldToEntry != null &&
				((curRenameFromEntry.date.compareTo( renameOldToEntry.date ) > 0) ||
				((curRenameFromEntry.date.equals( renameOldToEntry.date )) &&
				 curRenameFromEntry.sequence.compareTo( renameOldToEntry.sequence ) >= 0))))
		{
			if (firstUseOfOldNameEntry != null)
			{
				historyChangeIndex = 2;
				entryList[1] = firstUseOfOldNameEntry;
			}
			else
			{
				historyChangeIndex = 1;
			}

			entryList[0] = renameOldToEntry;
		}

		return historyChangeIndex;
	}

	synchronized String getDirNameByTime( String oldestDate, String sequence )
	{
		if (!fileFound)
		{
			return null;
		}

		HistoryEntry curEntry = null;
		String dirName = null;

		for (int hi = 0; hi < history.size(); hi++)
		{
			curEntry = (HistoryEntry)history.get( hi );

			// Stops at the first entry below the cutoff. It returns the name of the oldest
			// rename-from entry at or above the cutoff, or null when there is none.
			if (curEntry.date.equals( oldestDate ))
			{
				if (curEntry.sequence.compareTo( sequence ) < 0)
				{
					break;
				}
			}

			if (curEntry.date.compareTo( oldestDate ) < 0)
			{ // no change since oldestDate
				break;
			}

			if (curEntry.type == FILE_STATE_RENAMED_FROM )
			{
				dirName = curEntry.name;
			}
		}

		return dirName;
	}

	synchronized String getFileNameByTime( String oldestDate, String sequence )
	{
		if (!fileFound)
		{
			return null;
		}

		HistoryEntry curEntry = null;
		String fileName = null;

		for (int hi = 0; hi < history.size(); hi++)
		{
			curEntry = (HistoryEntry)history.get( hi );

			if (curEntry.date.equals( oldestDate ))
			{
				if (curEntry.sequence.compareTo( sequence ) < 0)
				{
					break;
				}
			}

			if (curEntry.date.compareTo( oldestDate ) < 0)
			{ // no change since oldestDate
				break;
			}

			// Every in-range type except T and X updates the name. So a Z line yields the use
			// count stored with it, and a D line yields the empty name that addEntry gives
			// deletions.
			if (curEntry.type != FILE_STATE_RENAMED_TO &&
				curEntry.type != FILE_STATE_SPECIAL_RENAMED_TO)
			{
				fileName = curEntry.name;
			}
		}

		return fileName;
	}

	synchronized void initSearch()
	{
		searchIndex = 0;
	}

	synchronized HistoryEntry getNextModifiedEntry()
	{
		HistoryEntry curEntry = null;

		if (!fileFound)
		{
			return null;
		}

		int historySize = history.size();

		// Returns M entries one per call, from newest to oldest, then null. The cursor is already
		// past the entry it returns.
		while (searchIndex < historySize)
		{
			curEntry = (HistoryEntry)history.get( searchIndex );

			if (curEntry.type == FILE_STATE_MODIFIED )
			{
				searchIndex++;
				return curEntry;
			}

			searchIndex++;
		}

		return null;
	}

	HistoryEntry getSpecialRenameToEntry()
	{
		HistoryEntry curEntry = null;

		if (!fileFound)
		{
			return null;
		}

		int historySize = history.size();

		// Returns the newest X entry, or null.
		for (int hi = 0; hi < historySize; hi++)
		{
			curEntry = (HistoryEntry)history.get( hi );

			if (curEntry.type == FILE_STATE_SPECIAL_RENAMED_TO )
			{
				return curEntry;
			}
		}

		return null;
	}

	synchronized void addEntry(String date, String shortFileName, String useCount, char type, int sequence)
	{
		// Formats the sequence to ten digits, for example 7 becomes 0000000007.
		String sequenceStr = decimalFormat.format( sequence );

		HistoryEntry newEntry;

		switch (type)
		{
			case FILE_STATE_DELETED:
				newEntry = new HistoryEntry( type, date, sequenceStr, "" );
				break;
			case FILE_STATE_RENAMED_TO:
				// A rename is stored as two entries. The Z entry carrying useCount goes in first,
				// then the fall-through puts the T entry with the new name above it. For
				// addEntry(d, "a.txt", "3", 'T', 7), the list then starts with T named a.txt and Z
				// named 3, both with sequence 0000000007.
				HistoryEntry firstEntry = new HistoryEntry( FILE_STATE_RENAMED_OLDNAME, date, sequenceStr, useCount );
				history.add( 0, firstEntry );
				// and fall through to the following cases
			case FILE_STATE_RENAMED_FROM:
			case FILE_STATE_MODIFIED:
			case FILE_STATE_MODIFIED_METADATA:
			case FILE_STATE_SPECIAL_RENAMED_TO:
				newEntry = new HistoryEntry( type, date, sequenceStr, shortFileName );
				break;
			// Unknown types are logged and dropped without touching the list or the file.
			default:
				ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
					new StringBuffer().append("Try to add a bad history entry type: ").append(type)
					.append("for ").append(path).toString());
				return;
		}


		history.add( 0, newEntry );
		changed = true;

		// writeEntries does not check fileFound, so this is where a new history file gets created.
		writeEntries(); // write changes now
	}

	synchronized boolean pathDeleted()
	{
        HistoryEntry curEntry = null;

		if (!fileFound)
		{
			return false;
		}

		int historySize = history.size();

		// True when a D entry comes before any M or A entry, going from newest to oldest; rename
		// entries in between are passed over.
		for (int hi = 0; hi < historySize; hi++)
		{
			curEntry = (HistoryEntry)history.get( hi );

			if (curEntry.type == FILE_STATE_DELETED)
			{
				return true;
			}

			if ((curEntry.type == FILE_STATE_MODIFIED ) ||
				 (curEntry.type == FILE_STATE_MODIFIED_METADATA ) )
			{
				return false;
			}
		}

		return false;
	}

	synchronized void removeObsoleteHistoryEntries(int keepCount, String fileOrDirDateA,
				                                   String oldestDate, boolean removeAllIfDeleted,
												   ArrayList deletedHistoryEntryList)
	{
		if (!fileFound)
		{
			return; // no history file to clean up
		}

		if (keepCount == 0 && oldestDate == null)
		{
			return; // does not remove anything
		}

		// deleteIndex marks the last entry to keep, and historySize becomes the number kept from
		// the front. Every entry from historySize to the end is then a removal candidate.
		int deleteIndex = -1;
		int curHistoryEntry = 0;
		int historyEntryCount = 0;
		int historySize = history.size();

		if (oldestDate != null)
		{ // find the index of the first entry to remove
			// With removeAllIfDeleted on a path that is not deleted, the first M entry is kept
			// even when it is older than oldestDate.
			int saveLatest = ( removeAllIfDeleted && !pathDeleted()) ? 1 : 0;
			for (curHistoryEntry = 0; curHistoryEntry < historySize; curHistoryEntry++)
			{
				HistoryEntry historyEntry = (HistoryEntry)history.get( curHistoryEntry );

				if (historyEntry.type == ArkFileHistory.FILE_STATE_MODIFIED)
				{
					if (isParent)
					{
						// Take the history M d5, D d4, M d3, M d1 with oldestDate d2. deleteIndex
						// reaches 2 at M d3, then M d1 sets historySize to 3, so only M d1 is a
						// candidate.
						if ((historyEntry.date.compareTo( oldestDate ) < 0) && saveLatest == 0)
						{
							historySize = deleteIndex + 1;
							break; // for loop
						}

						saveLatest = 0;
						deleteIndex = curHistoryEntry;
					}
				}
			}
		}

		if (keepCount != 0)
		{ // find the index of the first entry to remove
			// This pass overrides the date pass but scans only the front that pass kept, and it
			// counts only M entries dated no later than fileOrDirDateA. With keepCount 2 and such
			// entries at 0, 1 and 3, the third one sets historySize to 2, so index 2 onward become
			// candidates.
			deleteIndex = -1;

			for (curHistoryEntry = 0; curHistoryEntry < historySize; curHistoryEntry++)
			{
				HistoryEntry historyEntry = (HistoryEntry)history.get( curHistoryEntry );

				if (historyEntry.type == ArkFileHistory.FILE_STATE_MODIFIED && isParent &&
					historyEntry.date.compareTo( fileOrDirDateA ) <= 0)
				{
					if ((++historyEntryCount) > keepCount)
					{
						historySize = deleteIndex + 1;
						break; // for loop
					}

					deleteIndex = curHistoryEntry;
				}
			}
		}

		if (deleteIndex == -1)
		{ // user wants no versions of the file in the local server
			// Also reached whenever isParent is false, since neither pass then records an index.
			historySize = 0;
		}

		boolean fileDeletedHistoryFound = false;

		int rhi;

		// Walks from the oldest entry toward historySize, removing from the end so lower indexes
		// stay valid. Rename-to, special rename-to and old-name entries are never removed here,
		// and once one of them has been passed, newer rename-from entries are left too.
		for (rhi = history.size() - 1; rhi >= historySize; rhi--)
		{ // for each node that isn't in use...

			HistoryEntry historyEntry = (HistoryEntry)history.get( rhi );

			if (historyEntry.type == ArkFileHistory.FILE_STATE_SPECIAL_RENAMED_TO ||
			    historyEntry.type == ArkFileHistory.FILE_STATE_RENAMED_TO ||
				historyEntry.type == ArkFileHistory.FILE_STATE_RENAMED_OLDNAME)
			{
				fileDeletedHistoryFound = true;
			}
			else if ((historyEntry.type != ArkFileHistory.FILE_STATE_RENAMED_FROM) || !fileDeletedHistoryFound)
			{ // keep rename-from entries once a newer rename entry has been seen
				// Removed entries are handed back through deletedHistoryEntryList, oldest first.
				deletedHistoryEntryList.add( history.remove( rhi ) );
			}
		}

		if (deletedHistoryEntryList.size() > 0)
		{
			changed = true;

			writeEntries(); // write changes now
		}
	}

	synchronized boolean getRenameToEntries(String fileOrDirDateA, String fileOrDirTimeA,
								 String useCount, ArrayList history_entry_to_erase)
	{
		HistoryEntry curEntry = null;

		assert fileFound && history.size() > 0;

		if (!fileFound)
		{
			return false;
		}

		if ( history.size() <= 0)
		{
			return false;
		}

		int historySize = history.size();
		// Scans newest first and gives up at the first entry older than the given date and
		// sequence. A T or X entry whose date, sequence and use count all match is removed and
		// returned alone in the list. Other rename entries are added at the front, so on a false
		// return the list holds them oldest first.
		for (int hi = 0; hi < historySize; hi++)
		{ // A rename, was there a rename at that point in time
		  // from name in history entry (ie. is not ours)

			curEntry = (HistoryEntry)history.get( hi );

			if (curEntry.date.compareTo( fileOrDirDateA ) < 0 ||
				(curEntry.date.equals( fileOrDirDateA ) &&
				 curEntry.sequence.compareTo( fileOrDirTimeA ) < 0))
			{ // no change since fileOrDirDateA
				return false;
			}

			if (curEntry.type == FILE_STATE_RENAMED_TO ||
					   curEntry.type == FILE_STATE_SPECIAL_RENAMED_TO )
			{

				// this is complicated since we need the last rename entry
				// for history use and any other entry for slots.
				// make a list with the history entry as the first
				// special skip the oldname entry

				String oldUseCount;

				if (curEntry.type == FILE_STATE_RENAMED_TO )
				{
					assert hi+1 <= history.size()-1;
					assert ((HistoryEntry)history.get( hi+1 )).type == FILE_STATE_RENAMED_OLDNAME;

					// For a T entry, the use count is the name of the Z entry stored just below
					// it; an X entry holds it in its own name.
					oldUseCount = ((HistoryEntry)history.get( hi+1 )).name;
				}
				else
				{
					oldUseCount = curEntry.name;
				}

				if (curEntry.date.equals( fileOrDirDateA ) &&
					curEntry.sequence.equals( fileOrDirTimeA ) &&
					useCount.equals( oldUseCount ))
				{
					history_entry_to_erase.clear();
					history_entry_to_erase.add( curEntry ); // erase from local history

					if (curEntry.type == FILE_STATE_RENAMED_TO )
					{
						// The Z entry at hi+1 is removed before hi, since removing hi first would
						// shift it into hi.
						history.remove( hi + 1 ); // oldname entry
					}

					history.remove( hi ); // this entry

					changed = true;
					writeEntries(); // write changes now

					return true;
				}
				else
				{
					// place it as the first entry in the list
					history_entry_to_erase.add( 0, curEntry );
				}
			}
		}

		return false;
	}

	synchronized void removeRenameFromEntries(ArrayList renameFromHistoryList,
											  String fileOrDirDateA, String fileOrDirTimeA)
	{
		HistoryEntry curEntry = null;

		if (!fileFound)
		{
			return;
		}

		// Walks from the oldest end and takes only the unbroken run of rename-from entries there.
		// It stops at the first other type or, when a date is given, at the first entry newer than
		// that date and sequence. Taken entries are appended oldest first.
		for (int hi = history.size() - 1; hi >= 0; hi--)
		{ // clean up history items that we are deleting in the trash files

			curEntry = (HistoryEntry)history.get( hi );

			if (fileOrDirDateA != null)
			{
				if (curEntry.date.compareTo( fileOrDirDateA ) > 0 ||
					(curEntry.date.equals( fileOrDirDateA ) &&
					curEntry.sequence.compareTo( fileOrDirTimeA ) > 0))
				{
					break;
				}
			}

			if (curEntry.type != FILE_STATE_RENAMED_FROM )
			{
				break;
			}

			renameFromHistoryList.add( history.remove( hi ) );
			changed = true;
		}

		// This only writes when something was taken, because writeEntries checks changed.
		writeEntries(); // write changes now
	}

	static Class classForName(String name)
	{
		try
		{
			// The checked exception from Class.forName is rethrown as NoClassDefFoundError, an
			// unchecked Error, so callers need no catch.
			return Class.forName( name );
		}
		catch (ClassNotFoundException err)
		{
			throw new NoClassDefFoundError( err.getMessage() );
		}
	}
}
