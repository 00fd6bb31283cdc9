package com.novell.application.install.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Class ResponseFile represents a response file and exposes methods
 * to read and write key and section data.
 */

public class ResponseFile {

protected Vector lineVec;
private boolean firstInitialized;
private boolean readOnly;
private boolean newFlag;

private String  fileName;
private FileLocation sourceFile;

private String lineDelimeter;
// input is non-null when reading and output is non-null when writing 
private BufferedReader input;		
private DataOutputStream output;
private boolean dirtyFlag;

private String sectionEntry;
private Vector entryVec;
private int entryIndex;
/**
 * Sentinel for "include list not started"; see getResponseFile.
 */
private int rspFileIndex = -100;
PropertiesMsgFile msgFile = null;

    /**
    * To return a copy of a given ResponseFile object.
    *
    * @param rsp (ResponseFile).
    */
    public ResponseFile( ResponseFile rsp) {
	// Copies only the file name. The new object is uninitialized and has none of the loaded lines
	// or flags.
	this(rsp.fileName);
    }

    /**
    * To construct a ResponseFile object.
    * Before any read or write with a ResponseFile obeject, you must call the
    * method initialize( boolean newFlag, boolean readonly)
    * first. If it throws an exception, you cannot invoke any read & write
    * call with the object.
    *
    * @param: name (String) pathname to the response file
	*           (an absolute path should be specified)
    */
	public ResponseFile( String name) {
		System.out.println( "Response file: "+name);
		lineVec = new Vector(0, 1);
		fileName = new String(name);
		sourceFile = new FileLocation(fileName);

		// The object default is to allow read-only and not dirty.
		firstInitialized = false;
		readOnly = true;
		dirtyFlag = false;
		// Get a line delimeter for current platform.
		lineDelimeter = System.getProperty("line.separator");
		input = null;
		output = null;
		sectionEntry = null;
		entryVec = null;
		entryIndex = 0;
	}

	/**
	* To initialize a ResponseFile object.
	* This method will read in all the response file into memory.
	* Before any read or write with a ResponseFile obeject, you must
	* call this method first. If it throws an exception, you cannot invoke
	* any read & write call with the object.
	*
	* @param newFlag (boolean) true if a new response file will be generated,
	* 	false if an existing response file is used (updated or read-only).
	* @param readOnly (boolean) true if this session will read only,
	* 	false if this session will update the response file.
	* @throws IOException I/O Error.
	 * @throws IllegalArgumentException Illegal argument.
	*/
	public void initialize( boolean newFlag, boolean readOnly)
					 throws IOException, IllegalArgumentException {
		initialize(newFlag, readOnly, false, null);
	}
	
	/**
	* To initialize a ResponseFile object.
	* This method will read in all the response file into memory and
	* merge any include files.
	*
	* Before any read or write with a ResponseFile obeject, you must
	* call this method first. If it throws an exception, you cannot invoke
	* any read & write call with the object.
	*
	* @param newFlag (boolean) true if a new response file will be generated,
	* 	false if an existing response file is used (updated or read-only).
	* @param readOnly (boolean) true if this session will read only,
	* 	false if this session will update the response file.
	* @throws IOException I/O Error.
	 * @throws IllegalArgumentException Illegal argument.
	*/
	public void initialize( boolean newFlag, boolean readOnly, boolean merge)
					 throws IOException, IllegalArgumentException {
		initialize(newFlag, readOnly, merge, null);
	}
	
	/**
	 * To initialize a ResponseFile object.
	 * This method will read in all the response file into memory and
	 * merge any include files. If an include file cannot be opened as given,
	 * it is looked up under the 'Install Full Path' setting in the base
	 * response file, or under 'defaultPath' if that setting is missing.
	 *
	 * @param newFlag (boolean) true if a new response file will be generated,
	 * 	false if an existing response file is used (updated or read-only).
	 * @param readOnly (boolean) true if this session will read only,
	 * 	false if this session will update the response file.
	 * @throws IOException I/O Error.
	 * @throws IllegalArgumentException Illegal argument.
	*/
	public void initialize( boolean newFlag, boolean readOnly, boolean merge, String defaultPath)
					 throws IOException, IllegalArgumentException {
		boolean fileExists = false;
		int line = 0;
		boolean success = true;
		boolean readExisting = false;
		try {
			// Existence check failures are treated as "file does not exist". The precondition
			// checks below then decide whether that is an error.
			boolean result = sourceFile.validate(false, false);
			System.out.println("ResponseFile.validate:returned "+result);
			fileExists = sourceFile.fileExists();
		}
		catch( InstallException io) {
			fileExists = false;
		}

		readExisting = fileExists;
		
		msgFile = new ToolKit().getMsgFile();
		
		// New response file cannot be read only.
		if( newFlag && readOnly)
		{
			String errorMessage;
			if (msgFile != null)
				errorMessage = msgFile.getMessage("ResponseFileError.NewAndReadOnly");
			else
				errorMessage = "A new response file cannot be read only.";
			throw (new IllegalArgumentException(errorMessage));
		}
			
		// One ResponseFile object can be initialized only once.
		if( firstInitialized) {
			String errorMessage;
			if (msgFile != null)
				errorMessage = msgFile.getMessage("ResponseFileError.MultipleInitializations");
			else
				errorMessage = "A response file cannot be initialized more than once.";
			throw (new IllegalArgumentException(errorMessage));
		}

		// Read-only response file must exist.
		if( readOnly && !fileExists) {
			String errorMessage;
			if (msgFile != null)
				errorMessage = msgFile.getMessage("ResponseFileError.FileDoesNotExist");
			else
				errorMessage = "A response file must exist to be read only.";
			throw (new IllegalArgumentException(errorMessage));
		}

		// If we are not creating a new response file, then make sure
		// we don't have any directory using the same name of the response
		// file
		if( !newFlag) {
			boolean isFile = false;

			try {
				isFile = sourceFile.isFile();
			}
			catch( InstallException io) {
			}
			if( fileExists && !isFile) {
				String errorMessage;
				if (msgFile != null)
					errorMessage = msgFile.getMessage("ResponseFileError.FileCanNotBeDirectory");
				else
					errorMessage = "The new response file requested already exists as a directory.";
				throw (new IllegalArgumentException(errorMessage));
			}
		}

		
		// If any new response file that already exists (and identifies a file)
		// content will be discarded when we write. 
		if( newFlag && fileExists) {
			readExisting = false;
		}

		// An existing response file used for update has to be writable.
        if( !readOnly && fileExists) {
			boolean writable = false;
			try {
				// Slot 4 of the stream attributes is taken here as the writable flag. A failed
				// query counts as not writable.
				writable = sourceFile.getStreamAttributes().get(4);
			}
			catch (InstallException e) {
			}
			if( !writable ) {
				String errorMessage;
				if (msgFile != null)
					errorMessage = msgFile.getMessage("ResponseFileError.FileNotWriteable");
				else
					errorMessage = "The response file is not writable.";
				throw (new IOException( errorMessage));
			}
		}			

        // For a new response file, create the parent directories or
        // delete whatever exists under the same name.
		if( newFlag) {
			// If the response file does not exist, make its parent
			// directories.
			if( !fileExists)  {
				if (makeParentDirs() == null) {
					String errorMessage;
					if (msgFile != null)
						errorMessage = msgFile.getMessage("ResponseFileError.InvalidPath");
					else
						errorMessage = "The response file pathname is invalid or user has no access right to the directory.";
					throw (new IOException(errorMessage));
				}
			}

			try {
				if (fileExists) {
					// Deleting an existing file with the same name happens during initialize,
					// before anything has been written.
					sourceFile.delete();
				}
			}
			catch( InstallException ie) {
				ie.printStackTrace();
				String errorMessage;
				if (msgFile != null)
					errorMessage = msgFile.getMessage("ResponseFileError.InvalidPath");
				else
					errorMessage = "The response file pathname is invalid or user has no access right to the directory.";
				throw( new IOException( errorMessage));
			}
		}//if( newFlag)

        // Read in the whole file.
		if( readExisting) {
			try {
				InputStream inputStream = sourceFile.getInputStream();
				this.input = new BufferedReader( new InputStreamReader( inputStream));
				success = readWholeFile();
			}
			catch (InstallException e) {
				String errorMessage;
				if (msgFile != null)
					errorMessage = msgFile.getMessage("ResponseFileError.FileNotReadable");
				else
					errorMessage = "The response file is not readable.";
				int errorCode = 0;
				throw new IOException(errorMessage);
			}

			// Close the file.
			if( success) {
				try {
					input.close();
					System.out.println("ResponseFile.initialize:Calling mergeIncludeFiles");
				}
				catch(IOException e2) {
					e2.printStackTrace();
					success = false;//will throw an exception below
				}
			}
		}//if( readExisting)

		if( !success) {
			String errorMessage;
			if (msgFile != null)
				errorMessage = msgFile.getMessage("ResponseFileError.IOError");
			else
				errorMessage = "Cannot read the response file, an I/O error occurred.";
			throw( new IOException( errorMessage ));
		}


		// Otherwise, successful response file operation
		this.readOnly = readOnly;
		firstInitialized = true;
		this.newFlag = newFlag;
		// Include files are merged only in update sessions, because merging rewrites this file.
		if (readOnly == false && merge == true) {
			mergeIncludeFiles(defaultPath);
		}

	}//initialize

	/**************************************************************************
    * Read Section/Key values
	* Methods for reading values from a specified section
    *
    **************************************************************************/

    /**
    * Read out a string value of the specified key name under the specified
    * section.
    *
    * @params: Section (String)
	* @params: KeyName (String)
	* @params: Default (String)
	* @params: DestBuffer (char [])
    * @return: (int).
	* @remark: You can always call this method after a successful Initialize.
    *          If you specify a section name and specify a null as
	*          the key name, the destination buffer will be filled with
	*          all the key names under the section when you return from
	*          this call. These key names are separated by a null, and
	*          the whole key names will be ended with double null characters.
	*
	* @remark: The return value represents the number of characters copied
	*          to the destination.
    */
    public int getString( String section, String key,
                          String defaultStr, char [] buffer )
    {
		String data = "";
		int keyIndex = 0;
		int index = 0;
		boolean useDefault = false;
		boolean keyListOnly = false;
		String name = "";

		if( !firstInitialized) {
			return( 0 ); // The object is not initialized.
		}

		int destLength = buffer.length;
		if( destLength <= 1) {
			return( 0 ); // Invalid destination buffer.
		}

		// Find the section.
		if( section == null) {
			useDefault = true;
		} else {
			index = getSectionIndex( section);
			if( index < 0) {
				useDefault = true;
			} else {
				// Get the number of lines under the section
				keyIndex = getNextSectionIndex( index);
				if( keyIndex < 0) {
					keyIndex = lineVec.size();
				}

				// Get the specified key in the section.
				index++;
				if( key != null) {
					boolean success = false;
					name = key.trim();
					String keyLine = "";

					while( index < keyIndex && !success) {
						keyLine =
							((ResponseFileLine)lineVec.
							 elementAt(index)).line;
						success = searchKeyName( name, keyLine);
						if( !success) {
							index++;
						}
					}

					// If key name not found.
					if( !success) {
						useDefault = true;
					}
					else {	// The key found.
						data = getKeyValueString( keyLine);
						// Enclosing quotes are stripped only here and in the two-argument
						// getString. getInt parses the raw value, so a quoted number falls back to
						// digit extraction and yields 0.
						data = trimKeyValueString( data);
					}
				}
				else {	// Want the entire key list
					keyListOnly = true;
				}
			}
		}

		int success = 0;
		if( keyListOnly == false) {
			// No section found or the specified key name cannot be found.
			if( useDefault) {
				if( defaultStr != null) {
					data = defaultStr;
				}
				else {
					data = "";
				}
			}

			// Tailor the string if the destination buffer is not large enough.
			int remainder = destLength - 1;
			int size = data.length();
			// Copies at most destLength-1 characters so that the terminating 0 always fits.
			// Example: buffer length 5 with "abcdefg" copies "abcd" and returns 4.
			if( remainder >= size) {
				remainder = size;
			}

			// Copy string to the destination buffer.
			if( remainder > 0) {
				for( int i= 0; i< remainder; i++) {
					buffer[i] = data.charAt(i);
				}
				buffer[remainder] = 0;		/* null-terminated */
				success = remainder;
			}
		} else {	// Want the entire key list
			success = copyAllKeys( index, keyIndex, buffer);
		}
		return( success);
	}//getString

    /**
    * Read out a string value of the specified key name under the specified
    * section.
    *
    * @params: Section (String)
	* @params: KeyName (String)
    * @return: (String) null if not initialized or not found
    */
	public String getString( String section, String key) {
		String data = "";
		int keyIndex = 0;
		int index = 0;
		String name = "";

		if( !firstInitialized) {
			return( null );		// The object is not initialized.
		}
		if (section == null || key == null) {
			return null;
		}
		// Find the section.
		index = getSectionIndex( section);
		if( index < 0) {
			return( null );
		} else {
			// Get the number of lines under the section
			keyIndex = getNextSectionIndex( index);
			if( keyIndex < 0) {
				keyIndex = lineVec.size();
			}

			// Get the specified key in the section.
			index++;
			boolean success = false;
			name = key.trim();
			String keyLine = "";

			while( index < keyIndex && !success) {
				keyLine =
					((ResponseFileLine)lineVec.
						elementAt(index)).line;
				success = searchKeyName( name, keyLine);
				if( !success) {
					index++;
				}
			}

			// If key name not found.
			if( !success) {
				data = null;
			}
			else {	// The key found.
				data = getKeyValueString( keyLine);
				data = trimKeyValueString( data);
			}
		}
		return data;
	}//getString

	/**
    * Read out an integer value of the specified key name under the
	* specified section.
    *
    * @params: Section (String)
	* @params: KeyName (String)
	* @params: Default (int)
    * @return: (int)
    */
    public int getInt( String section, String key, int defaultValue )
    {
		String data = "";
		int index = 0;
		boolean success = false;
		boolean useDefault = false;

		// Not initialized or invalid parameter(s)
		if( !firstInitialized) {
			// An uninitialized object returns 0, not defaultValue.
			return( 0 ); // The object is not initialized.
		}
		if( section == null || key == null) {
			return( defaultValue );
		}

		// Find the section.
		index = getSectionIndex( section);
		if( index < 0) {
			useDefault = true;
		}
		else {
			// Get the number of lines under the section
			int keyIndex = getNextSectionIndex( index);
			if( keyIndex < 0) {
				keyIndex = lineVec.size();
			}

			index++;
			String name = key.trim();
            String keyLine = "";
			// Get the specified key in the section.
			while( index < keyIndex && !success) {
				keyLine =
					((ResponseFileLine)lineVec.
						elementAt(index)).line;
				success = searchKeyName( name, keyLine);
				if( !success) {
					index++;
				}
			}
			if( success) {
				data = getKeyValueString( keyLine);
			}
			else {
				useDefault = true;
			}
		}

		// Convert the specified key value to integer.
		int valueInt = 0;

		// Default value if no specified key name or not found.
		if( useDefault)
		{
			valueInt = defaultValue;
		}
		else {
			try {
				valueInt = Integer.parseInt( data);
			}
			catch (NumberFormatException nfx) {
				// Try to see if we can get an integer from the value
				String digitStr = getDigitString( data);
				// A value such as "12px" falls back to its leading digits (12). Anything with no
				// leading digits, or still out of int range, becomes 0, not the default.
				if( digitStr.length() != 0) {
					try {
						valueInt = Integer.parseInt( digitStr);
					}
					catch (NumberFormatException numFmt) {
						valueInt = 0;
					}
				}
				else {
					valueInt = 0;
				}
			}
		}
		return( valueInt);
	}//getInt

	/**************************************************************************
    * Write Section/Key values
	* Methods for writing values to a specified section
    *
    **************************************************************************/

    /**
    * Write the value of the specified key name and value.
	* If the section cannot be found, it will create a new section with
	* the key name/entry.
	* You can always call this method with a specified section name and a
	* null key name, and the whole section will be deleted.
	* You can also call this method with three null input parameters.
	* If that occurs, it will write out the whole response file.
	*
    * @params: Section (String)
    * @params: KeyName (String)
    * @params: KeyValue (String) null removes the key
	* @return: true success
	*          false failure
	* @remark: You can always call this method after a successful Initialize.
    */
	public boolean putString( String section, String key, String value) {
		String key_line = "";
		if( readOnly) {
			return( false );		// In read-only session, no write allowed.
		}
		// Write out the whole response file.
			if( section == null && key == null && value == null 	) {
			try {
				return (writeWholeFile());
			}
			catch( IOException ioe) {
				ioe.printStackTrace();
				return( false);
			}
		}

	    // No valid section name.
		if( section == null) {
			return( false );
		}

		// From hereon, something to alter the data structure.
		dirtyFlag = true;
		int index = getSectionIndex( section);

		// Create a new section with the key/value.
		if( index < 0) {
			if( key == null) {
				return( false );	// No valid key name.
			}
			key_line = "[" + section + "]";
			ResponseFileLine line_ele = new ResponseFileLine( key_line, true);
			lineVec.addElement( line_ele);		// section entry

			key_line = key + "=" + value;
			line_ele = new ResponseFileLine( key_line, false);
			lineVec.addElement( line_ele);		// value entry
		}
		else {	// Section found.
			int endIndex = getNextSectionIndex( index);
			if( endIndex < 0) {
				// endIndex is inclusive here, the last line belonging to the section. This differs
				// from the getters, which use an exclusive bound.
				endIndex = (lineVec.size() - 1);
			} else {
				// endIndex represents the line of index of
				// the next section; we need to return one line
				// index before to hit the last line of this section.
				endIndex--;
			}

			// Delete the whole section.
			if( key == null) {
				// Removes at the fixed position index on each pass, because every removal shifts
				// the following lines up. The count endIndex-index+1 covers the header plus all
				// its lines.
				for( int i= index; i<= endIndex; i++) {
					lineVec.removeElementAt( index);
				}
				return( true );
			}

			// Otherwise, delete or alter key/value pair.
			boolean success = false;
			index++;		// From first line after section entry.
			// Matching is on the raw key argument. Case and surrounding blanks are ignored inside
			// searchKeyName.
			while( !success && index <= endIndex) {
				key_line = ((ResponseFileLine) lineVec.elementAt( index)).line;
				success = searchKeyName( key, key_line);
				if( !success) {
					index++;
				}
			}

			// Write the a new key value wether it is found or not.
			if( value != null) {
				key_line = key + "=" + value;
			}
			ResponseFileLine line_ele = new ResponseFileLine( key_line, false);

			// The key name found;
			if( success) {
				if( value != null) {
					lineVec.setElementAt( line_ele, index);
				} else {
					lineVec.removeElementAt( index);
				}
			}
			else {	// Need to create a new key/value pair.
				if( value != null) {
					// The new key goes right after the section's last line, or at the end of the
					// vector when this is the last section.
					if( endIndex == (lineVec.size() - 1)) {
						lineVec.addElement( line_ele);
					} else {
						lineVec.insertElementAt( line_ele, endIndex + 1);
					}
				}
			}
		}
		return( true );
	}//putString

	/**************************************************************************
    * Internal methods
    *
    **************************************************************************/

	// This method is used internally to copy all the key names of the
    // specified section into the dest buffer. Each key name is
    // NULL-terminated, and the whole section key names will be NULL-terminated
    // as well.
    private int copyAllKeys( int startIndex, int endIndex, char [] dest) {
		ResponseFileLine mem;
		String key_line = "";
		String keyName = "";
		int remainder = 0;
		int copyCount = 0;
		int destLength = dest.length;
		// Too small to hold even the double terminator, so nothing is written and 0 is returned.
		if( destLength <= 2) {
			return( copyCount );
		}

		for( int i= startIndex; i< endIndex; i++) {
			mem = ((ResponseFileLine) lineVec.elementAt( i));
			key_line = mem.line;
			keyName = getKeyName( key_line);
			if( keyName != null) {
				int size = keyName.length();
				// No overflow for this key name.
				if( (copyCount + size) < (destLength - 2 - 1) ) {
					for( int j= 0; j< size; j++) {
						dest[copyCount + j] = keyName.charAt( j);
					}
					copyCount += size;
					dest[copyCount] = 0;	// Insert NULL after each key name.
					copyCount++;		// advancing 1 to compensate NULL.
				}
				else {
					// Overflow case: the key is cut to fit, leaving room for the two final
					// terminators. The terminator after it is written only if a slot is still free
					// before them. Later keys are then dropped.
					remainder = destLength - 2 - copyCount;
					if( remainder > size) {
						remainder = size;
					}
					for( int j=0; j< remainder; j++) {
						dest[copyCount + j] = keyName.charAt( j);
					}
					copyCount += remainder;
					if( copyCount < (destLength - 2) ) {
						dest[copyCount] = 0;	// Insert NULL after the key name.
						copyCount++;			// advancing 1 to compensate NULL.
					}
					break;
				}
			}//if( keyName != null)
		}//for( int i..

		// pad double null (end of entire key list)
		dest[copyCount] = 0;
		dest[copyCount + 1] = 0;
		return( copyCount );
	}//copyAllKeys()

	// This method is used internally to obtain the corresponding int digit
	// string of a key value. It will be used for getInt.
	private String getDigitString( String entry) {
		String dest = "";

		String workStr = entry.trim();
		int i = 0;
		boolean signed = false;
		int index = -1;
		int entryLen = workStr.length();
		char ch;
		if( entryLen > 0) {
			ch = workStr.charAt( 0);
			if( ch == '+' || ch == '-') {
				i++;
				index++;
				signed = true;
			}
			for( ; i< entryLen; i++) {
				ch = workStr.charAt( i);
				if( ch >= '0' && ch <= '9') {
					index++;
				}
				else {
					break;
				}
			}
			// No digit string exists if the is STRING after a '+'/'-'
			// E.g., +STRING.
			// Or, no digit string exists.
			if( (signed && index == 0) || index < 0) {
				return( dest );
			}
			else {
				// Keeps an optional leading sign plus the run of digits. Example: "-42abc" gives
				// "-42", while "+x" and "abc" give "". index counts the sign too, so index+1 is
				// the prefix length.
				dest = workStr.substring( 0, index+1);
			}
		}
		else {	// The workString is an empty entry
			dest = workStr;
		}
		return( dest );
	}

	/**************************************************************************
	* Key Name related methods
	*
	**************************************************************************/

	// This method is used internally to return the key name of the
	// specified key line.
	private String getKeyName( String key_line) {
		String keyName = "";
		int equalSign = 0;

		String keyLine = key_line.trim();
		equalSign = keyLine.indexOf( "=");
		// Lines without '=' are not key lines and give null. A line starting with '=' gives an
		// empty key name.
		if( equalSign < 0) {
			return( null );
		}
		else if( equalSign != 0) {
			// Get the key name up to c_equalSign of the key_line.
			keyName = keyLine.substring( 0, equalSign).trim();
		}
		return( keyName );
	}

	// This method is used internally to search the specified key name
	// in the specified key line. It will be used for getString
	// and getInt.
	private boolean searchKeyName( String name, String key_line) {
		String keyName = "";
		boolean success = false;
		// Comparison is case-insensitive and also ignores anything cleanUpString removes. The
		// search key is upper-cased before cleanUpString, so both sides are compared after the
		// same treatment.
		String searchKey = name.toUpperCase().trim();

		keyName = getKeyName( key_line);
		if( keyName != null) {
			keyName = keyName.toUpperCase();
			keyName = cleanUpString(keyName);
			searchKey = cleanUpString(searchKey);
			// Key name match found?
			int result = searchKey.compareTo( keyName);
			if( result == 0) {
				success = true;
			}
		}
		else {
			success = false;
		}
		return( success );
	}

	/**************************************************************************
	* Key Value related methods
	*
	**************************************************************************/

	// This method is used internally to return the key value of the
	// specified key line.
	// Note: The key value trailing the equal sign will be stripped
	// 		out but NOT removing any quotation mark.
	private String getKeyValueString( String key_line)
	{
		String value = "";
		int equalSign = 0;

		equalSign = key_line.indexOf( "=");
		if( equalSign < 0) {
			return( null );
		}
		else if( equalSign == (key_line.length() - 1)) {
			value = "";
		}
		else {
			// Only the first '=' splits the line, so later '=' characters stay in the value.
			value = key_line.substring( equalSign + 1);
			value = value.trim();
		}
		value = value.trim();
		return( value );
	}

	// Takes a key entry and removes any enclosing quotes.
	// Takes a trimString and returns a trim'd string.
	private String trimKeyValueString( String entryString)
	{
		if (entryString == null) {
			return (null);
		}

		int index1 = 0;
		int index2 = 0;
		String trimString = entryString.trim();
		int len = trimString.length();

		if( len >= 2) {
			// Only a matching pair of quotes of the same kind is removed. Inner quotes and an
			// unmatched quote are kept.
			index1 = trimString.charAt( 0);
			index2 = trimString.charAt( len - 1);
			if( index1 == '"' && index2 == '"' ||
				index1 == '\'' && index2 == '\'') {
				if( len == 2) {
					trimString = "";
				}
				else {
					trimString = trimString.substring( 1, len - 1);
				}
			}
		}
		return( trimString );
	}

	/**************************************************************************
	* File related methods
	*
	**************************************************************************/

	// Read the whole response file into vector of ResponseFileLine,
	// skipping blank lines.
	// Return: false: Error
	//          true: Successful.
	private boolean readWholeFile() throws IOException
	{
		String line = "";
		boolean is_sectionLine;
		ResponseFileLine lineEle;

		// Read the whole file.
		line = input.readLine();
		while (line != null)
		{
			// Blank lines are dropped, so the stored line indices count only non-blank lines.
			// writeWholeFile puts blank lines back before each section.
			if( line.trim().equals("")) {
				line = input.readLine();
				continue;
			}
			is_sectionLine = isLineOfSection( line);
			lineEle = new ResponseFileLine( line, is_sectionLine);
			lineVec.addElement( lineEle);
			line = input.readLine();
		}
		return( true );
	}

	// Write back the whole response file from vector of ResponseFileLine
	// if it has been changed. A blank line is put before each section.
	// Return: false: Error
	//          true: Successful.
	private boolean writeWholeFile()
		throws IOException
	{
		ResponseFileLine mem;
		boolean success = true;

		if( dirtyFlag) {
			int length = lineVec.size();

			// Delete the file.
			try {
				// The old file is deleted before it is reopened for writing. If opening fails
				// after that, the on-disk copy is gone and only the memory copy remains.
				sourceFile.delete();
			}
			catch( InstallException se) {
	}

			// Open the file.
			output = createOutput( sourceFile);
			if( output == null) {
				String errorMessage;
				if (msgFile != null)
				{
					Object[] args = new Object[1];
					args[0] = sourceFile.getPath();
						errorMessage = msgFile.getMessage("ResponseFileError.CantWriteFile", args);
				}
				else
					errorMessage = "Cannot open file " + (sourceFile.getPath()) + " for writing.";
				throw new IllegalArgumentException( errorMessage);
			}

			for( int i= 0; i< length; i++) {
				mem = (ResponseFileLine) lineVec.elementAt( i);
				String key_line = mem.line;
				key_line = key_line +lineDelimeter;	// Add new line

				// One blank line is written before each line that starts with '['. This includes
				// comment-free headers and matches what readWholeFile dropped.
				if ( i+1 < lineVec.size() ) {
					mem = (ResponseFileLine) lineVec.elementAt( i + 1);	// next line	
					String nextLinesection =mem.line.trim();
					if( nextLinesection.startsWith("[")) {
						key_line = key_line +lineDelimeter;	// Add new line		
					}
				}
				int key_length = key_line.length();
				// Encodes with the platform default charset, the same one InputStreamReader uses
				// when reading.
				byte [] outKey = key_line.getBytes();
				output.write( outKey, 0, outKey.length);
			}

			// Close the file.
			output.close();
			dirtyFlag = false;
		}
		return( success );
	}

    /**************************************************************************
    * Section related methods
    *
    **************************************************************************/

	// This method is used internally to return the line index of the
    // specified section name. If it is found, the return value is
    // 0 or greater; otherwise the return value is negative.
    protected int getSectionIndex( String sectionName)
{
		boolean success = false;
		int line = 0;
		int index = -1;
		int lineNum = lineVec.size();
		String section_line = "";
		String section_name = sectionName.trim().toUpperCase();
		int startPos = 0;
		int endPos = 0;

		// Loop the section name until EOF or section found.
		for( line =0; success != true && line < lineNum; line++) {
			if( isLineOfSection( line) == true) {
				section_line = ((ResponseFileLine) lineVec.
							elementAt( line)).line;
				section_line = section_line.trim().toUpperCase();
				startPos = section_line.indexOf( "[");
				endPos = section_line.indexOf( "]");
				// The section name is empty entry.
				String searchStr = "";
				// "[]" names the empty section. Names are matched upper-cased, trimmed and passed
				// through cleanUpString, so "[ novell:abc:x ]" matches "ABC".
				if( endPos == (startPos + 1)) {
					searchStr = "";
				}
				else {
					searchStr = section_line.substring( startPos + 1,
																							endPos).trim();
				}
				searchStr = cleanUpString(searchStr);	
				section_name = cleanUpString(section_name);	
				if( section_name.compareTo( searchStr) == 0) {
					success = true;
					index = line;	// Line number to return.
				}
			}
		}
		return( index);
	}

	public String cleanUpString( String inString ) {

			String outString = inString;
			int index = -1;
			// Take out NOVELL: and anything from the next ":"
			if( inString.startsWith("NOVELL:")){
				outString = inString.substring(7);
				index = outString.indexOf(":");
				if( index != -1 )	{
					outString = outString.substring( 0, index );
				}
			}
			return(outString);
		}

	// This method is used internally to return the line index of the
	// next section after startIndex, or -1 if there is none.
	private int getNextSectionIndex( int startIndex) {
		boolean success = false;
		int line = startIndex + 1;
		int index = -1;
		int lineNum = lineVec.size();

		// Loop the section name until EOF or section found.
		for( line = startIndex + 1; success != true && line >= 0 && line < lineNum; line++) {
			success = isLineOfSection( line);
			if( success == true) {
				index = line;		// Next section line number.
			}
		}

		return( index);
	}

    /**************************************************************************
    * Comparison/equivalence related methods
    *
    **************************************************************************/
    private boolean isLineOfSection( int index) {
		boolean is_section = false;
		if( !isEndOfFile( index)) {
			is_section = ((ResponseFileLine) lineVec.elementAt(index)).sectionFlag;
		}
		return is_section;
	}

	private boolean isLineOfSection( String line)
	{
		String section_line = line.trim();
		int line_len = section_line.length();
		int i = 0;
		char section_ch;
		boolean is_section = false;

		// A section line starts with '[' and has a ']' later on. Text after the ']' is ignored.
		// Section-ness is decided once, at read time or when a line is created.
		if( line_len >= 2 && section_line.charAt( 0) == '[') {
			is_section = true;
		}
		if( is_section) {
			boolean done = false;
			is_section = false;

			for( i= 1; !done && i < line_len; i++) {
				section_ch = section_line.charAt( i);
				if( section_ch == '\n' || section_ch == '\r') {
					done = true;
				}
				else if( section_ch == ']') {
					is_section = true;
					done = true;
				}
			}
		}
		return( is_section );
	}

	private boolean isEndOfFile( int index) {
		if( index >= 0 && index < lineVec.size()) {
			return( false );
		} else {
			return( true );
		}
	}


    /**************************************************************************
    * Miscellaneous related methods
    *
    **************************************************************************/

	// To create any parent directories which do not exist for the response
	// file.
	// Return: ptr_name (null: fail)
	//         ptr_name (non-null)
	private String makeParentDirs()
	{
		try {
			FileLocation fl = new FileLocation( sourceFile.getPath());
			fl.removeLastElement(); // To exclude the file name
            fl.createAllDirectories();
			return fl.getPath();
		}
		catch (InstallException e) {
			e.printStackTrace();
			return null;
		}
	}

	// Open an output stream on the given file location.
	// Return: null on failure.
	private DataOutputStream createOutput( FileLocation fl)
	{
		if( fl == null) {
			return( null );
		}
		OutputStream outputStream;
		try {
			outputStream = fl.getOutputStream();
		}
		catch (InstallException e) {
			outputStream = null;
		}
		if( outputStream != null) {
			return( new DataOutputStream( outputStream));
		}
		return( null );
	}

	/**************************************************************************
	* Entry enumeration methods
	*
	**************************************************************************/

	/**
	 * Get the first key name of the specified section and start an
	 * enumeration over the key names of that section.
	 *
	 * @param sectionEntry section to enumerate
	 * @return first key name, or null if there is none
	 */
	public String getFirstEntry( String sectionEntry) {
		// Starting a new enumeration always drops the previous one, even when the call then
		// returns null.
		if( entryVec != null) {
			freeEntry();
		}
		if( sectionEntry == null) {
			return( null );
		}
		if( !firstInitialized) {
			return( null );		// The object is not initialized.
		}
		int index = getSectionIndex( sectionEntry);
		if( index < 0) {
			return( null );
		}
		int endIndex = getNextSectionIndex( index);
		if( endIndex < 0) {
			endIndex = lineVec.size();
		}
		entryVec = new Vector( 0, 1);
		for( int i= index + 1; i< endIndex; i++) {
			String keyName = getKeyName( ((ResponseFileLine) lineVec.elementAt( i)).line);
			if( keyName != null) {
				entryVec.addElement( keyName);
			}
		}
		String entry;
		if( entryVec.size() > 0) {
			this.sectionEntry = sectionEntry;
			entry = (String) entryVec.elementAt( 0);
			entryIndex = 0;
		} else {
			// A section with no key lines leaves no enumeration active, so getNextEntry returns
			// null.
			entryVec = null;
			entry = null;
		}
		return( entry );
	}

	/**
	 * Get the next key name of the enumeration started by getFirstEntry.
	 *
	 * @return next key name, or null if there is none
	 */
	public String getNextEntry() {
		if( entryVec == null) {
			return( null );
		}
		if( sectionEntry == null) {
			return( null );
		}
		if( entryVec.size() == 0) {
			return( null );
		}
		if( entryIndex + 1 >= entryVec.size()) {
			return( null );
		}
		String entry = (String) entryVec.elementAt( entryIndex + 1);
		entryIndex++;
		return( entry );
	}

	/**
	 * End the current key name enumeration.
	 */
	public void freeEntry() {
		entryIndex = 0;
		entryVec = null;
		sectionEntry = null;
	}

	/**************************************************************************
	* Section and KeyName Delete methods
	*
	**************************************************************************/

	/**
	 * <b> deleteSection</b>
	 * Zero or more keyname/value pairs are deleted from a section in the
	 * response file.
	 *
	 * @param section - the section where a key to be deleted is located.
	 * @param headerflag - flag to indicate whether or not to include the stanza
	 * header. If flag is false and  all keys in the section are deleted, the
	 * result is an empty stanza.
	 * If flag is true the entire stanza is removed.
	 * @return false in a read-only session, true otherwise
	 */
	public boolean deleteSection( String section, boolean headerflag) {
		if( readOnly) {
			return( false );		// In read-only session, no write allowed.
		}
		if( section == null ) {
			return( true );	// No section name, nothing to delete.
		}
		int index = getSectionIndex( section);
		if(index < 0) {
			return( true );	// section doesn't exist
		}
		int endIndex = getNextSectionIndex( index);
		if( endIndex < 0) {
			endIndex = ( lineVec.size() - 1);
		} else {
			endIndex--;
		}
		// Delete section based on headerflag.
		int offset = 0;
		if (headerflag == false ) { offset = 1; }
		// The loop only counts. Each pass removes at index+offset, because later lines shift up.
		// With offset 1 the header stays and the section is left empty.
		for( int i= index+ offset; i<= endIndex; i++) {
			lineVec.removeElementAt( index + offset);
			dirtyFlag = true;
		}
		return( true );
	}

	/**************************************************************************
	* Comment related methods
	*
	**************************************************************************/
	/**
	 *  <b> putComment</b>
	 *  The comment character is semicolon (;) as the first character
	 * on the line. Section names, keys, and values can have comments placed
	 * before or after the key/value instance.
	 *
	 * @param section section of the comment
	 * @param key  key of the comment, or null for the section header;
	 * cannot currently be a wildcard
	 * @param comment comment text, lines separated by '\n'
	 * @param afterFlag true to put the comment after the line, false before it
	 * @return true if the comment was added
	 */
	public boolean putComment( String section, String key, String comment, boolean afterFlag) {
		if( readOnly) {
			return( false );		// In read-only session, no write allowed.
		}
		if( section == null) {
			return( false );	// No valid section name.
		}
		String key_line = "";
		int index = getSectionIndex( section);	// get the header index
		if( index < 0 ) {
			return( false );	// section doesn't exist.
		}
		int keyIndex = -1;
		if ( key == null ) {
			keyIndex = index;
		} else {
			 // don't support wildcard
			keyIndex = -1;
			int endIndex = getNextSectionIndex( index);
			if( endIndex < 0) {
				endIndex = (lineVec.size() - 1);
			} else {
				// endIndex represents the line of index of
				// the next section; we need to return one line
				// index before to hit the last line of this section.
				endIndex--;
			}
			// Look for the key, starting after the section entry.
			boolean success = false;
			int i = index +1;		// From first line after section entry.
			while( !success && i <= endIndex) {
				key_line = ((ResponseFileLine) lineVec.elementAt( i)).line;
				success = searchKeyName( key, key_line);
				if( !success) {
					i++;
				} else {
					keyIndex = i; // key_line found.
				}
			}
		}// else not section header
		// valid key or header
		if (keyIndex < 0) {
			return( false ); //  key not found.
		}
		boolean addToEndOfVector = false;
		dirtyFlag = true;
		// With afterFlag the comment goes below the target line. Past the last line of the vector
		// it must be appended, because insertElementAt would be out of range.
		if (afterFlag == true) {
			keyIndex++;
			if ( keyIndex == lineVec.size() ) { addToEndOfVector = true; }
        }
		// Construct a Vector of comments to be inserted/added into the Response File
		Vector v = constructCommentVector(comment);
		int commentSize = v.size();
		if (addToEndOfVector) {
			for ( int i = 0; i < commentSize; i++ ) {
				lineVec.addElement(v.elementAt(i));
			}
		    return( true);
        } else {
			for( int i= 0; i< commentSize; i++) {
				// Inserting the last comment line first at the same position leaves the lines in
				// their original order above the previous occupant of keyIndex.
				lineVec.insertElementAt( (ResponseFileLine) v.elementAt( commentSize - 1 - i), keyIndex);
			}
			return(true);
       }
	}
	/**
	 * Helper function to convert a String into a Vector of ResponseFileLines.
	 * Each ResponseFileLine is a line in the comment and marked as a non-section header.
	 *
	 * @param comment - A comment String
	 * @return Vector containing ResponseFileLines
	 */
	private Vector constructCommentVector(String comment) {
		// Build a vector from the comment: This is a list of ResponseFileLines.
		boolean endOfComment = false;
		char[] commentCharacter = { ';' }; // Comment character is a semi-colon
        Vector v = new Vector(0 , 1 );
        int length = 0;
		String line = "";
		// no comment to add, just put character at end.
		if (comment == null || comment.length() == 0) {
			// A null or empty comment still inserts one line holding only ';'.
			String s = new String(commentCharacter);
			ResponseFileLine lineElement = new ResponseFileLine( s, false );
			v.addElement(lineElement);
			// and quit.
			return(v);
        }
        // construct lines split at '\n', other control characters become " "
        length = comment.length();
		line = "";
		for( int i = 0; i < length; i++) {
			char ch = comment.charAt(i);
            if (ch == '\n'){
				endOfComment = true;
			} else {
				// Control characters, including '\r', become spaces so that one comment line
				// cannot split into several file lines.
				if ( ch < 32 ) { ch = 32; }  // replace control characters with space
				line=line+ch;

            	// The last character closes the final line. A comment ending in '\n' therefore
            	// adds no trailing empty line.
            	if ((i+1) == length ) {
					endOfComment = true;
				}
			}
			if ( endOfComment ) {
				// An empty line, for example from "a\n\nb", becomes a lone ';'. A line that
				// already starts with ';' does not get a second one.
				if(line.length()==0 ) { line=line+commentCharacter[0]; }
				if (line.charAt(0) != commentCharacter[0]) {
					line = commentCharacter[0] + line;  // prepend semicolon
                }
				ResponseFileLine lineElement = new ResponseFileLine( line, false );
				v.addElement(lineElement);
				// reset
				endOfComment = false;
				line = "";
			}
         }
         return(v);
	}
    /**************************************************************************
	* Key List related methods
	*
	**************************************************************************/
	/**
	 * Prefix search
	 *
	 * Compares wildString with the beginning of str.
     *
	 * @param wildString     String to search with
	 * @param str            String to be compared
	 * @param caseSensitive  true if case sensitive, false otherwise
	 * @return               true if str starts with wildString, false otherwise
	 */
	private boolean wildStringEqual(String wildString, String str, boolean caseSensitive) {
      String lookInString = "";

      // Do we have a valid searchString
      if (wildString == null) return false;
      // Do we have a valid lookInString
      if (str == null) return false;
      // The string to search for cannot be longer than the string to compare with.
      int wildLength = wildString.length();
      int strLength = str.length();
      if (wildLength > strLength ) return false;
      // Compare only the leading part of str.
      lookInString  = str.substring( 0, wildLength);

      if (caseSensitive) {
        return lookInString.equals(wildString);
      } else {
        // Case-insensitive prefix match. An empty prefix matches every name.
        return lookInString.toUpperCase().equals(wildString.toUpperCase());
      }
    }

    /**
	* Get List of Key names.
	* NULL is return if section is null or not found, or the response file is
	* not initialized.
	* Empty list is returned if section has no keys. (this is not the same as failure)
	* List is returned a Vector.
	* If key is given, only key names starting with it are returned.
	*/
    public Vector getKeyList( String section, String key ) {
		String key_line = "";
		String name = "";
		// verify parameters and status
		if( section == null) {
			return null;		// No valid section name.
		}
		if( !firstInitialized) {
			return null;		// The object is not initialized.
		}
		// Find the section.
		int index = 0;
		index = getSectionIndex( section);
		if( index < 0) {
			return null;
		} else {
			// Get the number of lines under the section
			int keyCount = getNextSectionIndex( index);
			if( keyCount < 0) 		{
				keyCount = lineVec.size();
			}
			// Starting from index line after section entry
			index++;
             	Vector vKeyList = new Vector( 0, 1);
			String keyName = null;
        	if (key !=null) {name = key.trim(); }
			// Get the size of the key list
			for( int i= index; i< keyCount; i++)
			{
				key_line = ((ResponseFileLine) lineVec.elementAt( i)).line;
				 keyName = getKeyName( key_line);
				if( keyName != null)
				{
					if( key != null) {
						boolean success = wildStringEqual(name, keyName, false);
						if( success) { vKeyList.addElement( keyName); }
					}			
					else { vKeyList.addElement( keyName); }// list all keys
				}
			}//for( int i..
			return ( vKeyList );
		}
	}
	/**************************************************************************
	* Get Section List
	*
	**************************************************************************/
	/**
	 * To return the section name at line i, or null if it is not a section header.
	 */
    private String getSectionString(int i) {
		String sectionName = null;
		if (i < 0 || i >= lineVec.size()) { return (sectionName); }
		ResponseFileLine line_ele = ((ResponseFileLine) lineVec.elementAt(i));
		if (line_ele.sectionFlag != true) {return sectionName;} // line is not a section header
		String section_line = line_ele.line;
		section_line = section_line.trim();
		int start = section_line.indexOf("[");
		int end = section_line.indexOf("]");
		if( end == (start + 1)) {
			sectionName = "";
		} else {
			sectionName = section_line.substring( start + 1, end).trim();
		}
		return sectionName;
	}
    /**
	 * To get Section List.
	 */
	public Vector getSectionList(  String section ) {
		int lineNum = lineVec.size();
		Vector vSectionList = new Vector( 0, 1);
		String sectionName = null;
        	boolean success = false;
		String name = null; // prefix to match
		if (section !=null) {name = section.trim(); }
		for( int count = 0; count < lineNum; count++) {	// repeat until EOF
			sectionName = getSectionString(count);
			if (sectionName != null ) {
					if (section !=null) {
						success = wildStringEqual(name, sectionName, false);
						if( success) { vSectionList.addElement( sectionName ); }
					} else { // get all sections
						 vSectionList.addElement( sectionName ); }
			}
		}
		if ( vSectionList.size() == 0 ) {
			// No matching sections gives null, not an empty Vector. Callers such as
			// mergeIncludeFiles must deal with that.
			return((Vector)null);
		}
		return( vSectionList );
	}
	/**
	 * Get name of response file.
	 * @return file name
	 */
	public String getName(){
		return(this.fileName);
	}
	/**
	 * Get description of the response file.
	 * @return description
	 */
	public String getDescription()	{
		ToolKit tk = ToolKit.getDefaultToolKit();
		String description = null;
		String errorDesc = null;
		int delimiter = 0;

		//Return the localized description, if found.
		String s1 = getString("Initialization","DescriptionID");
		if( s1 != null	)
		{
			delimiter = s1.indexOf( "::");
			if( delimiter  >  0) {
				String prop_file = s1.substring(0, delimiter);

				FileLocation msg_file = new FileLocation(this.fileName);
				try {
					msg_file.removeLastElement();
					msg_file.appendElement(prop_file);

					errorDesc = s1.substring(delimiter+2, s1.length() );

					// Tries "<name>.properties" next to the response file first, then
					// "<name>_<language>.properties".
					FileLocation message = new FileLocation( msg_file.getLocalPath() + ".properties");
					if( !message.fileExists() ) {
						// Look for lang specific property file name
						message = new FileLocation(msg_file.getLocalPath() +"_"+tk.getLocale().getLocale().getLanguage()+".properties");
						if( !message.fileExists() ) {
							throw new Exception();
						}
					}
					InputStream inputStream = message.getInputStream();
					BufferedReader isr = new BufferedReader( new InputStreamReader( inputStream ) );
					String value = isr.readLine();
					// Looks for the first line that begins with the message id. If the id is
					// missing, readLine returns null and the exception falls through to the plain
					// Description value.
					while ( ! value.startsWith( errorDesc ) ) {
						value = isr.readLine();
					}
					isr.close();
					inputStream.close();
					description = value.substring( value.indexOf('=')+1 );
				}
				catch( Exception e ) {
					description = null;}
			}
		}
		// An empty result, or one equal to the message id itself, also falls back to the plain
		// Description key.
		if (description == null || description.length() == 0 || description.equalsIgnoreCase( errorDesc)){
			description = getString("Initialization","Description"  );
		}
		return( description);
	}
	
	private void mergeIncludeFiles(String defaultPath) throws IOException{
		String path1 = getString("Initialization", "Include");

		if (path1 == null) {
			System.out.println("ResponseFile.mergeIncludeFiles:did not find include line");
			return;
		}
		// The Include key is removed before merging so that the rewritten base file no longer
		// refers to the include list.
		putString("Initialization", "Include", null);
		System.out.println("ResponseFile.mergeIncludeFiles:removing include line");
		Vector fileList = Util.createList(path1);
		ResponseFile rsp = getResponseFile(fileList, defaultPath);

		// Each include file is opened read-only and merged in turn. Later calls return earlier
		// list entries, so the first-listed file is merged last and its values win.
		while (rsp != null) {
			try {
				Vector v = rsp.getSectionList(null);

				for (int i = 0; i < v.size(); i++) {
					boolean deleteSection = false;
					String sectionName = (String)v.elementAt(i);
					int sectionIndex = rsp.getSectionIndex(sectionName);

					// Check for deleting whole section
					if(sectionIndex>0)
					{
						// Include-file convention: a line equal to the delete marker immediately
						// above a section header tells the merge to drop that whole section from
						// this file. sectionIndex must be above 0 so that the line before it
						// exists.
						String line = ((ResponseFileLine)rsp.lineVec.elementAt(sectionIndex-1)).line;
						if ( isDeleteString( line ) )
							deleteSection = true;
					}

					if (deleteSection == true)// Delete this whole section
						putString(sectionName, null, null);
					else {
						Vector keylist = rsp.getKeyList(sectionName, null);

						// Sections whose key names repeat (compared ignoring case) must be merged
						// line by line with addString. putString would collapse all duplicates
						// onto the first match.
						if (keyListUnique(keylist)) {
							mergeUniqueKeySection(rsp, sectionName);
						} else {
							mergeDuplicateKeySection(rsp, sectionName);
						}
					}	// Else
				}
			}
			catch (Exception e) {
				System.out.println("This error should not happen");
				e.printStackTrace();
			}
			rsp = getResponseFile(fileList, defaultPath);
		}//while

		// Writes the merged result once, after all include files. writeWholeFile writes only when
		// something set dirtyFlag.
		writeWholeFile();
	}//mergeIncludeFiles

	// Merge entries in section from rsp file to current rsp file,
	// This works when all keys are unique.
	// putString() creates the section or entry if it doesn't exist yet.
	private void mergeUniqueKeySection(ResponseFile rsp, String sectionName){
		String key;

		Vector keylist = rsp.getKeyList(sectionName, null);

		for (int i = 0; i < keylist.size(); i++) {
			key = (String)keylist.elementAt(i);
			// Key names taken from comment lines such as ";a=b" start with ';' and are skipped.
			if ( isComment( key ) ) 	continue;
			String keyValue = rsp.getString(sectionName, key);
			// Check for delete this key
			if ( isDeleteString( keyValue ) )		putString(sectionName, key, null);
			else		putString(sectionName, key, keyValue);
		}
	}

	private void mergeDuplicateKeySection(ResponseFile rsp, String sectionName){
		ResponseFileLine responsefileLine;
		Vector content = rsp.getSectionContent(sectionName);

		for(int i = 0; i < content.size(); i++) {
			responsefileLine = (ResponseFileLine) content.elementAt(i);
			String key = responsefileLine.line;
			// Filter out comment
			if ( isComment( key ) ) 			continue;
			String keyName = getKeyName(key);
			String value = getKeyValueString(key);
			// Check for delete this key
			if ( isDeleteString( value ) ) {
				putString(sectionName, keyName, null);
			} else {
				addString(sectionName, keyName, value);
			}
		}// end for
	}

	protected Vector getSectionContent(String sectionName) {
		/* returns vector that contains duplication strings under the section
		exclude the section header */
		ResponseFileLine responsefileLine;
        Vector v = new Vector(1, 1);

		int index = getSectionIndex(sectionName);
		if(index < 0)		return (Vector)null;

        // Get the number of lines under the section
		int start = index+1;
        int endIndex = getNextSectionIndex(index);
		// With no following section, endIndex is the vector size. The loop below starts at
		// endIndex-1, the last line.
		if(endIndex < 0)        endIndex = lineVec.size();

		/* firstKey are put at the end of section so we have to loop
		from the last key first */
		for (int i = endIndex-1; i >= start; i--) {
			responsefileLine = (ResponseFileLine) lineVec.elementAt(i);
			v.addElement(responsefileLine);
        }
        return v;
    }

    private boolean keyListUnique(Vector keyList){
		int num = keyList.size();
		boolean unique = true;
        for (int i=0; i< num; i++) {
            String aKey = (String)keyList.elementAt(i);
            for (int j=i+1; j< num; j++){
				String aValue = (String)keyList.elementAt(j);
                if (aKey.equalsIgnoreCase(aValue)) {
					unique = false;
				}//if aKey
			}//for j
        }//for i
		return  unique;
    }

	private boolean isComment( String key ) {
		if ( key.startsWith( ";" ) )	return true;
		return false;
	}

	private boolean isDeleteString (String string )	{
		if ( string.equals( ";@#DELETE" ))		return true;
		return false;
	}
	
	public boolean addString( String section, String key, String value  ) {
		String key_line = "";
		if( readOnly)    {
			return( false );		// In read-only session, no write allowed.
		}
		if( section == null || key == null) {
			return false;		// Must have section/key pair to set value.
		}
		// A null value is stored as an empty value, "key=". Unlike putString, this never deletes a
		// key.
		if (value == null) { value = ""; }
		// From hereon, something to alter the data structure.
		dirtyFlag = true;
		int index = getSectionIndex( section);

		// Section found; add key to top of list.
		if( index >= 0) {
			key_line =  key + "=" + value;
			ResponseFileLine line_ele = new ResponseFileLine( key_line, false);
			int keyIndex = index +1;
			// The new line always goes directly under the header, so the most recently added
			// duplicate comes first. Both the get methods and putString then find it before any
			// older line with the same key.
			lineVec.insertElementAt( line_ele, keyIndex);
			// Determine end of this section to find possible duplicate keys.
			int endIndex = getNextSectionIndex( index);
			if( endIndex < 0) {
				endIndex = (lineVec.size() - 1);
			} else {
				// endIndex represents the line of index of
				// the next section; we need to return one line
				// index before to hit the last line of this section.
				endIndex--;
			}
			// Look for duplicate key and its value and remove
			boolean success = false;
			keyIndex++;		// move index to next key
			while(  keyIndex <= endIndex) {
				key_line = ((ResponseFileLine) lineVec.elementAt( keyIndex)).line;
				success = searchKeyName( key, key_line);
				if ( success == true ) {
					String keyValue = getKeyValueString(key_line);
					// Only an older line with the same key and the same value (ignoring case) is
					// removed. Older lines with different values stay, which is how duplicate keys
					// build up.
					if ( value.equalsIgnoreCase( keyValue ) ) {
						// Remove duplicate key from vector
						lineVec.removeElementAt( keyIndex );
						// After a removal the next line has shifted into keyIndex. The keyIndex++
						// below then skips it, so two adjacent matching duplicates are not both
						// removed.
						endIndex--;	// We're deleting a key, so adjust count.
					}
				}
				keyIndex++;
			}

		} else {
			key_line = "[" + section + "]";
			ResponseFileLine line_ele = new ResponseFileLine( key_line, true);
			lineVec.addElement( line_ele);		// section entry

			key_line = key + "=" + value;
			line_ele = new ResponseFileLine( key_line, false);
			lineVec.addElement( line_ele);		// value entry
		}
		return true;
	}


	/**
	 * get the next available response file from the list.
	 * The list must include the possible locations of the response files.
	 * 
	 * @param fileList contains possible locations of the files
	 * @param defaultPath is the path to search if the files cannot be opened
	 * @return the next response file that could be initialized, or null
	 */
	private ResponseFile getResponseFile(Vector fileList, String defaultPath) {
		ResponseFile rsp = null;
		
		System.out.println("ResponseFile.getResponseFile:top");
		// -100 marks "not started". The include list is consumed from its last entry to its first
		// across successive calls, and the index is never reset. So a second merge on the same
		// object would return null at once.
		if (rspFileIndex == -100) {
			rspFileIndex = fileList.size()-1;
			System.out.println("ResponseFile.getResponseFile:initialized rspFileIndex="+rspFileIndex);
		}
		
    	if (rspFileIndex < 0) {
			System.out.println("ResponseFile.getResponseFile:list was empty");
    		return null;
    	}
    	
    	 while ( ( rsp == null) && (rspFileIndex >= 0 ) ) {
			System.out.println("ResponseFile.getResponseFile:trying file="+((String)fileList.elementAt( rspFileIndex )));
    		 rsp = new ResponseFile((String)fileList.elementAt( rspFileIndex ));
    		 try {
				System.out.println("ResponseFile.getResponseFile:initializing "+((String)fileList.elementAt( rspFileIndex )));
    			 rsp.initialize( false, true );
    		 } 
    		 catch (Exception e) {
    			 // try another path if one is provided
				 System.out.println("...First attempt failed, try default path");
   				 // The fallback directory is read from this base file's Initialization section.
   				 // defaultPath is used only when that key is missing or empty.
   				 String path1 = getString("Initialization", "Install Full Path");
    			 System.out.println("path = "+path1);
    			 if( (path1 == null) || (path1.equals("")) )
    				 path1 = defaultPath;
    			 System.out.println("path2 = "+path1);
    			 String resName = path1 + Util.getFileSeparator() + ((String)fileList.elementAt( rspFileIndex ));
    			 System.out.println("path3 = "+resName);
    			 rsp = new ResponseFile( resName );
    			 try {
					System.out.println("... second try with "+resName);
    			    rsp.initialize( false, true );
    			 }
    			 catch(Exception e2) {
    				e2.printStackTrace();
					System.out.println("...just didn't work");
    				rsp = null;
    			 }
    		 }
    		 // The index moves down whether or not this entry initialized. A failed path is never
    		 // retried, and the loop keeps going to the next candidate until one opens or the list
    		 // runs out.
    		 rspFileIndex =rspFileIndex -1;
    	 }
    	 
    	 return rsp;
    }

};//ResponseFile.class
