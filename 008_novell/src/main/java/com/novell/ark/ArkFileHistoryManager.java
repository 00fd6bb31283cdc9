package com.novell.ark;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class manages the access to instances of ArkFileHistory.  The manager
 * ensures that there is only one instance of ArkFileHistory per file in use,
 * counting the references to it.  The manager also provides wrapper
 * functions to operate on these ArkFileHistory instances.
 */

public class ArkFileHistoryManager {

	// a hash map to store references to all the current ArkFileHistory objects
	// in use by the system
	static HashMap historyFileHash = new HashMap(2);
	
	// Class object for this class
	static Class arkFileHistoryManagerClass;
	
	/**
	 * Get an instance of the ArkFileHistory class to operate on the entries
	 * of the given file.  This will retrieve a single item for this given
	 * file independent of the number of times it is called.  The reference
	 * count on this object will be incremented each time this function is
	 * called.
	 *
	 * @param fileName name of file to use
	 * @param fileFlag true if check for file, ie if desire a valid history
	 *                 file
	 * @return reference to file operation object, null if the file doesn't
	 *         exist
	 */

	static synchronized ArkFileHistory getHistoryInstance(String fileName,
	boolean fileFlag) {
	
		// if the file doesn't exist return null
		File thisFile = new File(fileName);
		// The file is checked on disk before the cache is consulted, so a file that has vanished
		// returns null even if an instance for it is still cached.
		if (!thisFile.exists()) {
			return null;
		}

		// find the referenced instance
		ArkFileHistory thisInstance = (ArkFileHistory)historyFileHash.get(
			fileName);
			
		// if it doesn't exist, create it and hash it
		if (thisInstance == null) {
		
			// Instances are keyed by the exact fileName string, so two spellings of one path get
			// separate instances. The flag is used only when the instance is created; later
			// callers get the cached instance whatever flag they pass.
			thisInstance = new ArkFileHistory(fileName, fileFlag);
			historyFileHash.put(fileName, thisInstance);
		}

		// increment the use count
		thisInstance.useCount++;
		
		// return the object
		return thisInstance;	
	}

	/**
	 * Remove the reference to the given history instance.  It will decrement
	 * the reference count on this history instance.
	 *
	 * @param thisInstance instance object being de-referenced
	 */

	static synchronized void removeHistoryInstance(
	ArkFileHistory thisInstance) {
	
		// decrement the use count for the given object
		thisInstance.useCount--;
		// The instance leaves the map only when the last reference is released. Every successful
		// getHistoryInstance must be matched by exactly one call here, or the entry is never
		// removed.
		if (thisInstance.useCount != 0) {
			return;
		}
		
		// remove this file from the history object hash
		historyFileHash.remove(thisInstance.path);
	}

	/**
	 * Add an entry to a created file
	 *
	 * Add a created entry to a file, recorded as a modified entry
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @param date history date
	 * @param timestamp timestamp associated with this entry
	 * @param baseline baseline timestamp
	 */

	static void addCreatedEntry(String fileName, boolean fileFlag,
	String date, String timestamp, int baseline) {
	
		// Created files are recorded with the same 'M' entry as modified ones.
		addModifiedEntry(fileName, fileFlag, date, timestamp, baseline);
	}

	/**
	 * Add an entry to a modified file
	 *
	 * Add a modified entry to a file
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @param date history date
	 * @param timestamp timestamp associated with this entry
	 * @param baseline baseline timestamp
	 */

	static void addModifiedEntry(String fileName, boolean fileFlag,
	String date, String timestamp, int baseline) {
	
		// get the history instance and add the entry to it
		ArkFileHistory thisInstance = getHistoryInstance(fileName, fileFlag);
		// Each wrapper takes a reference and releases it right after use, so the cache holds an
		// instance only while a call is running. A missing file makes the call do nothing.
		if (thisInstance != null) {
			thisInstance.addEntry(date, timestamp, null, 'M', baseline);
			removeHistoryInstance(thisInstance);
		}
	}
	
	/**
	 * Add an entry to specify the metadata is modified on a file
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @param date history date
	 * @param timestamp timestamp associated with this entry
	 * @param baseline baseline timestamp
	 */

	static void addModifiedMetaDataEntry(String fileName, boolean fileFlag,
	String date, String timestamp, int baseline) {
	
		// get the history instance and add the entry to it
		ArkFileHistory thisInstance = getHistoryInstance(fileName, fileFlag);
		if (thisInstance != null) {
			thisInstance.addEntry(date, timestamp, null, 'A', baseline);
			removeHistoryInstance(thisInstance);
		}
	}

	/**
	 * Add an entry to a deleted file
	 *
	 * Add a deleted entry to a file
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @param date history date
	 * @param timestamp timestamp associated with this entry
	 * @param baseline baseline timestamp
	 */

	static void addDeletedEntry(String fileName, boolean fileFlag,
	String date, String timestamp, int baseline) {
	
		// get the history instance and add the delete entry
		ArkFileHistory thisInstance = getHistoryInstance(fileName, fileFlag);
		if (thisInstance != null) {
			thisInstance.addEntry(date, timestamp, null, 'D', baseline);
			removeHistoryInstance(thisInstance);
		}
	}

	/**
	 * Add an entry to a renamed file
	 *
	 * Add a renamed entry to a file
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @param date history date
	 * @param timestamp rename to name, null if no rename to entry
	 * @param renameFrom rename from this name prior to rename, null if no
	 *                   rename
	 * @param underRenames true if the historyErasePoint is less than start
	 *                     time of this transaction
	 * @param baseline baseline timestamp
	 */

	static void addRenameEntry(String fileName, boolean fileFlag,
	String date, String timestamp, String renameFrom, boolean underRenames,
	int baseline) {
	
		// get the instance to operate on
		ArkFileHistory thisInstance = getHistoryInstance(fileName, fileFlag);
		// Which entries are written depends on timestamp, renameFrom and underRenames. Under
		// renames a target produces 'X' and a source produces 'F'. Otherwise only a 'T' entry
		// carrying renameFrom is written, and renameFrom with no timestamp writes nothing.
		if (thisInstance != null) {

			// if there is a rename to entry
			if (timestamp != null) {
			
				// if underRenames, add a special history entry to remember
				// the rename to for this entry
				if (underRenames) {
					thisInstance.addEntry(date, timestamp, null, 'X',
						baseline);
				}
				
				// otherwise add a rename to entry together with the rename
				// from name
				else {
					thisInstance.addEntry(date, timestamp, renameFrom, 'T',
						baseline);
				}
			}

			// if there is a rename from name and we are underRenames
			if (renameFrom != null && underRenames) {
			
				// add a rename from entry
				thisInstance.addEntry(date, renameFrom, null, 'F',
					baseline);
			}
			
			// remove the reference to the file operation object
			removeHistoryInstance(thisInstance);
		}
	}

	/**
	 * Determine if a history entry applies to a given physical instance
	 * of this file.
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @return true if physically there, false if there is no history */

	static boolean isPhysicallyThere(String fileName, boolean fileFlag) {

		// get the history manager instance
		ArkFileHistory thisInstance = getHistoryInstance(fileName, !fileFlag);
		// The history is fetched with the flag inverted. A missing file means "not physically
		// there".
		if (thisInstance == null) {
			return false;
		}

		// ask the history whether the file is physically there
		boolean ret = thisInstance.isPhysicallyThere();

		// remove our reference from the ArkFileHistory structure 
		removeHistoryInstance(thisInstance);
		
		// return return value
		return ret;
	}

	/**
	 * Determine if a history entry applies to a given logical instance
	 * of this file.
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file, meaning need a valid history
	 *                 file
	 * @return true if really there, true if there is no history */

	static boolean isReallyThere(String fileName, boolean fileFlag) {

		// get the history manager instance
		ArkFileHistory thisInstance = getHistoryInstance(fileName, fileFlag);
		// Unlike isPhysicallyThere, a missing file counts as really there.
		if (thisInstance == null) {
			return true;
		}

		// ask the history whether the file is really there
		boolean ret = thisInstance.isReallyThere();

		// remove our reference from the ArkFileHistory structure 
		removeHistoryInstance(thisInstance);
		
		// return return value
		return ret;
	}

	/**
	 * Add mkdir entry to dir history file
	 *
	 * Add a mkdir entry to a file
	 *
	 * @param fileName file to operate on
	 * @param date history date
	 * @param timestamp timestamp associated with this entry
	 * @param baseline baseline timestamp
	 */

	static void markDirCreated(String fileName, String date,
	String timestamp, int baseline) {
		
		// get the history manager instance
		ArkFileHistory thisInstance = getHistoryInstance(fileName, false);
		// Nothing is marked if the file does not exist.
		if (thisInstance != null) {
		
			// mark the directory creation date
			thisInstance.markDirCreated(date, timestamp, baseline);

			// remove our reference from the ArkFileHistory structure 
			removeHistoryInstance(thisInstance);
		}
	}

	/**
	 * Given a directory name, find a unique name under it when given a
	 * time.  The lookup is repeated on the translated name until no more
	 * entries are found.
	 *
	 * @param fileName parent file name to translate
	 * @param restOfPath rest of path attached to fileName being processed
	 * @param time time to use
	 * @param maxDelDate max delete date allowed
	 * @param isFile true if this is a file version
	 * @param curPos current position of component start in original file name
	 * @return object containing info on new name, null if none found
	 * @exception ArkException thrown if a loop is found in the translations
	 */

	static HistoryEntry getNewDirNameByTime(String fileName,
	String restOfPath, String time, String maxDelDate, boolean isFile,
	int curPos) throws ArkException {

		// the return value
		HistoryEntry retVal = null;

		// the rest of the name kept when the last entry is a rename to
		String renamedName = null;

		// scratch array filled by the history lookup
		HistoryEntry[] retObjs = new HistoryEntry[2];

		// an array list to track depth traversed for loop detection
		ArrayList traversedFiles = new ArrayList();

		// the full path to the original file
		String originalFullPath = fileName;

		// number of entries found by the last lookup
		int numFound;

		// loop while the history of the current name yields a translation
		do {
			// This is reset every pass so that a missing history instance, where nothing is found,
			// ends the loop.
			numFound = 0;

			// get the history manager instance
			ArkFileHistory thisInstance = getHistoryInstance(fileName, !isFile);
			// If the history found with the opposite flag reports no file, the reference is
			// released before retrying with isFile itself, so the use count stays balanced and the
			// cached entry can be dropped and rebuilt with the other flag.
			if (thisInstance != null && !thisInstance.fileFound) {
				removeHistoryInstance(thisInstance);
				thisInstance = getHistoryInstance(fileName, isFile);
			}
			if (thisInstance != null) {

				// get the name of the directory by time
				numFound = thisInstance.getNewDirNameByTime(restOfPath,
					curPos, time, maxDelDate, retObjs);
				// Each lookup that finds something moves fileName to the translated name, and the
				// loop runs again on it. It stops only when a lookup returns 0 or the history
				// instance is null.
				if (numFound != 0) {

					// check all files we've gone through for a loop
					for (int index = 0; index < traversedFiles.size();
					index++) {

						// if gone through this one
						if (retObjs[0].equals(traversedFiles.get(index))) {
							// A name already seen means the translations form a cycle. Without
							// this check the do/while would never end.
							throw new ArkException(8300,
								"Failed to find newDirName of " +
								originalFullPath);
						}
					}

					// add the next processed file to the traversed list
					traversedFiles.add(retObjs[0]);

					// get an object to return the result in
					retVal = new HistoryEntry(retObjs[0]);

					// for a rename to entry under renames remember the rest
					// of the current name
					if (retVal.type == 'X') {
						// For a rename-to entry under renames, the tail of the current name is
						// kept and later replaces retVal.name. For example, with fileName
						// "/a/b/old" and curPos 5, renamedName is "old". A later non-'X'
						// translation clears it again.
						renamedName = fileName.substring(curPos);
					} else {
						renamedName = null;
					}

					// build a new file name using the name found
					fileName = fileName.substring(0, curPos) +
						retObjs[0].name;

					// take the rest of path from the second entry if needed
					if (restOfPath == null && numFound == 2) {
						// The second entry supplies restOfPath only when the caller gave none.
						// Once it is set, later iterations keep it.
						restOfPath = retObjs[1].name;
					}
				}

				// remove our reference from the ArkFileHistory structure 
				removeHistoryInstance(thisInstance);
			}
		} while (numFound != 0);

		// use the remembered name for a rename to entry
		if (renamedName != null) {
			// renamedName is set only in the same iteration that sets retVal, so retVal is
			// non-null here. retVal is null only when the very first lookup found nothing.
			retVal.name = renamedName;
		}

		// return with the object containing info on the new name
		return retVal;
	}

	/**
	 * Translate a given file name to the name of a directory by time
	 *
	 * @param fileName file to lookup
	 * @param restOfPath rest of path attached to fileName being processed
	 * @param time time to use
	 * @return dir name at given time
	 */

	static String getDirNameByTime(String fileName, String restOfPath,
	String time) {

		String retVal = null;
		
		// get the history instance and lookup the name at time
		ArkFileHistory thisInstance = getHistoryInstance(fileName, false);
		if (thisInstance != null) {
			retVal = thisInstance.getDirNameByTime(restOfPath, time);
			removeHistoryInstance(thisInstance);
		}

		return retVal;
	}

	/**
	 * Translate a given file name to the name of a file by time
	 *
	 * @param fileName parent file name to translate
	 * @param restOfPath rest of path attached to fileName being processed
	 * @param time time to use
	 * @return full name, null if not found
	 */

	static String getFileNameByTime(String fileName, String restOfPath,
	String time) {

		String retVal = null;
		
		// get the history instance and lookup the name at time
		ArkFileHistory thisInstance = getHistoryInstance(fileName, true);
		if (thisInstance != null) {
			retVal = thisInstance.getFileNameByTime(restOfPath, time);
			removeHistoryInstance(thisInstance);
		}

		// return full name, null if not found
		return retVal;
	}

	/**
	 * Lookup the newest change to a given file name.  We fill up
	 * an array of ArkHistoryEntry objects with entries that are related
	 * to modifies or renames which affect the given file name
	 *
	 * @param oldFile complete old file name to find
	 * @param version optional version to search for
	 * @param delDate optional expected delete date
	 * @param includeToRenames include rename tos
	 * @param changedArray array to put changed objects into
	 * @return number of ArkHistoryEntry objects found as changed
	 */

	static int findChangedEntry(String oldFile, String version, String delDate,
	boolean includeToRenames, HistoryEntry[] changedArray) {
		
		// the number of changed entries found
		int retVal = 0;

		// get the history instance and lookup the change
		ArkFileHistory thisInstance = getHistoryInstance(
			oldFile, !includeToRenames);
		// The flag passed is the inverse of includeToRenames.
		if (thisInstance != null) {
			retVal = thisInstance.findChangedEntry(
				version, delDate, changedArray);
			removeHistoryInstance(thisInstance);
		}

		// return return value
		return retVal;
	}

	/**
	 * Get the oldest entry for a file
	 *
	 * Return the oldest history entry for this file, null if no history
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file
	 * @return oldest entry
	 */

	static HistoryEntry getOldestEntry(String fileName, boolean fileFlag) {
	
		// get the instance to operate on
		HistoryEntry retVal = null;
		ArkFileHistory thisInstance = getHistoryInstance(fileName, !fileFlag);
		if (thisInstance != null) {
		
			// get the oldest entry
			retVal = thisInstance.getOldestEntry();

			// garbage collect this pointer
			removeHistoryInstance(thisInstance);
		}

		// return
		return retVal;
	}

	/**
	 * Search for modified versions of a file
	 *
	 * This adds the modified versions of the file specified by key to the
	 * XML return value retObj
	 *
	 * @param key file to look under
	 * @param fromTime cutoff for earliest creation date
	 * @param toTime cutoff for latest creation date
	 * @param maxEntries max entries at which to stop
	 * @param startHereString start here variable for restarts
	 * @param retObj XML return value
	 * @return the special rename to entry of the file history
	 */

	static HistoryEntry searchModifiedEntry(String key, String fromTime,
	String toTime, int maxEntries, String startHereString,
	VirtResult retObj) {

		// null return object
		HistoryEntry retVal = null;

		// get the file history object
		ArkFileHistory thisInstance = getHistoryInstance(key, true);
		// No file means no history, so nothing is added to retObj and null is returned.
		if (thisInstance == null) {
			return retVal;
		}

		// process the startHereString
		boolean startedYet = (startHereString == null);
		int countEntries = 0;

		// initialize the file listing operation
		thisInstance.initSearch();

		// iterate through the modified entries
		for (;;) {

			// get the next entry, null if beyond the end
			HistoryEntry thisEntry = thisInstance.getNextModifiedEntry();
			if (thisEntry == null) {
				break;
			}

			// if not started yet, look for a started here item
			if (!startedYet) {

				// we must be restarting on this one
				String startHereFlag = thisEntry.toString();
				assert startHereString != null :
					"In get modified entry, startHere is null";
				// The entry that matches the restart marker is itself skipped, because continue
				// follows. Output resumes with the entry after the one emitted last time.
				if (startHereFlag.equals(startHereString)) {
				
					// mark it started
					startedYet = true;
				}
				
				// try again
				continue;
			}

			// if this item not in valid time range then skip it
			if ((fromTime != null &&
			thisEntry.date.compareTo(fromTime) < 0) ||
			(toTime != null && thisEntry.date.compareTo(toTime) > 0)) {
			
				// try again
				continue;
			}

			// otherwise get a meta object for the previous version
			String actualFile = key + File.separator +
			thisEntry.date;

			// get the archive meta file
			int dotPos = key.lastIndexOf(".");
			String ext;
			if (dotPos < 0) {
				ext = null;
			} else {
				ext = key.substring(dotPos + 1);
			}
			ArkMetaData thisChild = new ArkMetaData(actualFile,
				true);
			
			// get the list of files in the version
			File version = new File(actualFile);
			String[] listFiles = version.list(
					new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// Only names starting with "c" count as version content. File.list returns
					// names in no guaranteed order, so listFiles[0] is whichever match the
					// platform lists first.
					return (name.startsWith("c"));
				}
			});
			
			// if no files in version then skip it
			if (listFiles == null || listFiles.length == 0) {
				
				// try again
				continue;
			}

			// the file of this version
			actualFile += File.separator + listFiles[0];

			// add all the information
			retObj.addResultTag("fileVersion", false, true);
			retObj.addResultElement("name", thisEntry.name, false);
			retObj.addResultElement("date", thisEntry.date, false);
			retObj.addResultElement("size", Long.toString(
				thisChild.fileSize), false);
			retObj.addResultElement("modifyTime", thisChild.modifiedTime,
				false);
			retObj.addResultElement("modifier", thisChild.modifierName,
				false);

			retObj.addResultTag("archiveName", false, false);
			// Separators are turned into '/' so the reported name is the same on every platform.
			actualFile = actualFile.replace(File.separatorChar, '/');
			retObj.addResultElement("actualName", actualFile, false);
			retObj.addResultTag("archiveName", true, false);

			retObj.addResultTag("fileVersion", true, true);

			// count the entry added
			countEntries++;

			// if more entries than wanted then restart after this one
			if (countEntries >= maxEntries) {
				retObj.addResultElement("startHere",
					thisEntry.toString(), true);
				break;
			}
		}

		// get the special rename to entry
		retVal = thisInstance.getSpecialRenameToEntry();

		// remove reference to file object
		removeHistoryInstance(thisInstance);

		return retVal;
	}

	/**
	 * Remove Obsolete History Entries from the given file
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file
	 * @param historyErasePoint date to erase before
	 * @param date date to process
	 * @param timestamp expected timestamp
	 * @param mandatory true if timestamp expected
	 * @return list filled by the removal
	 */

	static ArrayList removeObsoleteHistoryEntries(String fileName,
	boolean fileFlag, int historyErasePoint, String date,
	String timestamp, boolean mandatory) {

		// a return array
		ArrayList retVal = new ArrayList();

		// get the instance to operate on
		ArkFileHistory thisInstance = getHistoryInstance(
			fileName, !fileFlag);
		if (thisInstance != null) {

			// remove the obsolete history entries
			thisInstance.removeObsoleteHistoryEntries(historyErasePoint,
				date, timestamp, mandatory, retVal);

			// garbage collect this pointer
			removeHistoryInstance(thisInstance);
		}

		// return the array
		return retVal;
	}

	/**
	 * Get rename to entries
	 *
	 * Get the modified rename to entries for a given file
	 *
	 * @param innerFile file to operate on
	 * @param date full date entry
	 * @param timestamp expected timestamp
	 * @param mandatory true if timestamp expected
	 * @param fileName file name passed to the history lookup
	 * @param renameToList the return array list containing the rename to
	 *                     entries
	 * @return true if this file should have a history below it
	 */

	static boolean getRenameToEntries(String innerFile,
	String date, String timestamp, boolean mandatory, String fileName,
	ArrayList renameToList) {
	
		// flag for indicating that this file may have a history below it
		boolean histBelow = false;

		// get the instance to operate on
		ArkFileHistory thisInstance = getHistoryInstance(
			innerFile, !mandatory);
		// If the file was not found, try with Mandatory
		if (thisInstance != null && !thisInstance.fileFound) {
			// This is the same fallback as in getNewDirNameByTime: release the reference, then
			// retry with the other flag.
			removeHistoryInstance(thisInstance);
			thisInstance = getHistoryInstance(innerFile, mandatory);
		}
		if (thisInstance != null) {

			// get the rename to entries
			histBelow = thisInstance.getRenameToEntries(date,
				timestamp, fileName, renameToList);

			// garbage collect this pointer
			removeHistoryInstance(thisInstance);
		}

		// return the flag, false if the history can't be retrieved
		return histBelow;
	}

	/**
	 * Remove rename from entries
	 *
	 * Remove the modified rename from entries from given file
	 *
	 * @param fileName file to operate on
	 * @param fileFlag true if check for file
	 * @param date full date entry
	 * @param timestamp expected timestamp
	 * @return list filled by the removal
	 */

	static ArrayList removeRenameFromEntries(String fileName,
	boolean fileFlag, String date, String timestamp) {

		// a return array
		ArrayList retVal = new ArrayList();

		// get the instance to operate on
		ArkFileHistory thisInstance = getHistoryInstance(
			fileName, !fileFlag);
		if (thisInstance != null) {

			// remove the rename from entries
			thisInstance.removeRenameFromEntries(retVal, date, timestamp);

			// garbage collect this pointer
			removeHistoryInstance(thisInstance);
		}

		// return the array
		return retVal;
	}



	/**
	 * Return a Class object for the class name passed in.
	 *
	 * @param n classname
	 * @return the class
	 */
	static Class classForName(String n) {
		try {
			// The checked ClassNotFoundException is turned into an error, so callers need no try
			// block. Only the message is kept.
			return Class.forName(n);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
