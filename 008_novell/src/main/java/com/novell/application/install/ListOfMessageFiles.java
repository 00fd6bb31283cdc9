package com.novell.application.install;

import java.io.File;

public class ListOfMessageFiles
{
	/**
	 * Number of filled entries in aMFO. It is 0, and aMFO stays null, when the path is not a
	 * readable directory or no file matches.
	 */
	public int length;
	public MessageFileInfoObject aMFO[];

	public ListOfMessageFiles ()
	{
		this(".", "NISPMsg");
	}

	public ListOfMessageFiles (String directory)
	{
		this(directory, "NISPMsg");
	}

	public ListOfMessageFiles (String pathName, String defaultName)
	{
		File msgFilePath;
		File msgFile;
		String[] fileList;
		int msgFileCount = 0;
		int msgFileIdx = 0;
		int fileListSize = 0;
		StringBuffer fullFileName;
		int timeLocation = 0;
		int endTcp = 0;
		int index = 0, increment = 0;
		int tempEndScan = 0;

		// initialize length to be zero.
		length = 0;
		
		String baseName = null;
		String tempString = null;

		msgFilePath = new File(pathName);
		if (msgFilePath.isDirectory() && msgFilePath.exists()
				&& msgFilePath.canRead())
		{
			// Obtain the number of message files in the directory.
			fileList = msgFilePath.list();
			fileListSize = msgFileCount = fileList.length;

			// Create a StringBuffer to get the full File Name
			fullFileName = new StringBuffer(pathName);
			if (!pathName.endsWith(System.getProperty("file.separator")))
				fullFileName.append(System.getProperty("file.separator"));

			// Count the matching message files; non-file and non-matching
			// base name elements are left out.
			for (index = 0; index < fileListSize; index++)
			{
				msgFile = new File(fullFileName + fileList[index]);
				if (!msgFile.isFile())
				{
					msgFileCount--;
					msgFile = null;
					continue;
				}	// end if

				// Strip out Actual File Name
				tempString = msgFile.getName();

				// The base name is the part before the first underscore: NISPMsg_fr_CA.properties
				// gives NISPMsg. A name without an underscore keeps its extension, so
				// NISPMsg.properties does not match.
				if ((timeLocation = tempString.indexOf("_")) > 0)
				{
					// Strip out the locale suffix
					tempString = tempString.substring(0, timeLocation);
				}	// end if
				// Matching names are compacted to the front of fileList; msgFileIdx never passes
				// index, so no unread entry is overwritten.
				if (tempString.length() != defaultName.length()
						|| !tempString.equals(defaultName))
					msgFileCount--;

				else
				{
					// Reuse fileList to become temporary storage.
					fileList[msgFileIdx++] = fileList[index];
				}	// end else
				msgFile = null;
				tempString = null;
			}	// end for

			// There weren't any files.
			if (msgFileCount <= 0)
			{
				msgFile = null;
				tempString = null;
				fileList = null;
				return ;
			}	// end if

			// If there is one or more file they must all be of the correct type.
			aMFO = new MessageFileInfoObject[msgFileCount];

			// This section specifies which locale files exist which are based
			// upon the LCTable.
			for (index = 0; index < msgFileCount; index++)
			{
				MessageFileInfoObject tempMFIO = new MessageFileInfoObject();

				// Set the File Name Information
				tempMFIO.setFileName(fileList[index]);

				// Place the MessageFileInfoObject into the array
				aMFO[index] = tempMFIO;

				// Always set EndTCP
				endTcp = 0;
				timeLocation = 0;

				// Parse the language and country codes after the base name.
				if ((timeLocation = fileList[index].indexOf("_")) > 0)
				{
					endTcp = fileList[index].indexOf(".");

					// Create baseName
					if (endTcp <= 0)
						endTcp = fileList[index].length();
					// The text between the first underscore and the first dot: fr_CA from
					// NISPMsg_fr_CA.properties.
					baseName = fileList[index].substring((timeLocation + 1),
							endTcp);

					// Start at beginning of baseName string
					timeLocation = 0;
					// Now look for the underscore...it defaults to the end of the string

					endTcp = baseName.indexOf("_");

					// The language code runs up to the next underscore or the end: "fr".
					if (endTcp <= timeLocation)
						endTcp = baseName.length();
					if (endTcp > timeLocation)
						tempMFIO.setLanguageCode(baseName.substring(
								timeLocation, endTcp));
					timeLocation = endTcp + 1;

					// The location of the last underscore
					endTcp = baseName.lastIndexOf("_");
					// The country code runs between the first and the last underscore, or to the
					// end: fr_CA gives CA, and fr_CA_X also gives CA.
					if (endTcp <= timeLocation)
						endTcp = baseName.length();
					if (endTcp > timeLocation)
						tempMFIO.setCountryCode(baseName.substring(timeLocation,
								endTcp));
				}	// end if

				// Set the Language Name based on LCTable
				Object[] [] LCT = LanguageAndCountryCodes.LCTable;
				for (int i = 0; i < LCT.length; i++)
				{
					String languageCode = (String)LCT[i][0];
					// The language name comes from the first row with this code; the country is
					// searched only in the rows that follow it with the same language.
					if (languageCode.equals(tempMFIO.sLanguageCode))
					{
						tempMFIO.setLanguageName((String)LCT[i][2]);
						for (int j = i; (j < LCT.length)
								&& (LCT[j][0].equals(tempMFIO.getLanguageCode()));	j++)
							if (LCT[j][1].equals(tempMFIO.getCountryCode()))
								{
									tempMFIO.setCountryName((String)LCT[j][3]);
									break;
								}	// end for
						break;	// end for
					}	// end if
				}	// end for

			}	// end for
			// Set this variable for length
			length = msgFileCount;
			baseName = null;
			fullFileName = null;
			msgFile = null;
			msgFilePath = null;

		}	// end if


	}	// end ListOfMessageFiles
}	// end ListOfMessageFiles
