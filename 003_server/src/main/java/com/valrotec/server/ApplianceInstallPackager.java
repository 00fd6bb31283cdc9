/*
 * Builds a signed appliance install package from an INI-style listing whose Header section
 * describes the package and whose other sections each name one file. main turns the listing into
 * ApplianceInstallFileInstance objects and registers them with an ApplianceInstallPackageManager.
 * It writes a publish descriptor, then copies each file's bytes into the package archive. It then
 * signs the package into a separate envelope archive and finally re-reads every package entry to
 * check that it decompresses. Everything runs in one static call and reports problems through
 * DEBUG.snoop instead of exceptions or exit codes.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceInstallPackage_Client;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.TAPValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ApplianceInstallPackager
implements BaseServerConstants
{
	/**
	 * Suffixes added to one base name: the listing that is read, the publish descriptor, the
	 * package archive, the signature, and the envelope that carries the signature.
	 */
	public static final String			AIP_EXTENSION_LISTING				= ".opl";
	public static final String			AIP_EXTENSION_PUBLISH				= ".owp";
	public static final String			AIP_EXTENSION_PACKAGE				= ".owu";
	public static final String			AIP_EXTENSION_VERIFICATION			= ".sig";
	public static final String			AIP_EXTENSION_ENVELOPE				= ".owe";

	public static final String			AIPGR_ARG_HELP						= "File to process: ";

	/**
	 * Printed after AIPGR_ARG_HELP and the base name whenever the Header section, Reference or
	 * Name is missing or fails its character check.
	 */
	public static final String			AIPGR_HEADER_HELP					=
		"\r\nPackage header section is not defined (see following example):\r\n"
		+		"\t\t[Header]\r\n"
		+		"\t\tReference=<Package Reference> (System Name, [ only: A-Z 0-9 a-z - _ ])\r\n"	+				"\t\tName=<Package Name> (Language dependent)\r\n"
		+		"\t\tLocation=<File Name>\r\n"
		+		"\t\tVersion=<Package Version>[-datenumber]\r\n"
		+		"\t\tComment=<Comment>\r\n"
		+		"\t\tCode=<Java packageless class file for custom code>"
		;

	public static final String			AIPGR_FILE_HELP						=
		"\r\nPackage file section is not defined correctly (see following example):\r\n"
		+		"\t\t[FileName,ZipFilePath]\r\n"
		+		"\t\tVersion=<Package Version>[-datenumber]\r\n"
		+		"\t\tDelete=yes|no"
		;

	/**
	 * Section and key names read from the listing; every section other than Header becomes one
	 * file entry, and its section name is passed as that entry's reference.
	 */
	public static final String			AIPGR_HEADER_SECTION				= "Header";
	public static final String			AIPGR_VALUE_REFERENCE				= "Reference";
	public static final String			AIPGR_VALUE_NAME					= "Name";
	public static final String			AIPGR_VALUE_VERSION					= "Version";
	public static final String			AIPGR_VALUE_COMMENT					= "Comment";
	public static final String			AIPGR_VALUE_LOCATION				= "Location";
	public static final String			AIPGR_VALUE_DELETE					= "Delete";
	public static final String			AIPGR_VALUE_HIDDEN					= "Hidden";
	public static final String			AIPGR_VALUE_TYPE					= "Type";
	public static final String			AIPGR_VALUE_CODE					= "Code";
	public static final String			AIPGR_VALUE_ALTERNATE				= "Alternate";


	public static void main(
			String[]					p_argv)
	{
		// Any argument count other than one only prints usage and returns.
		if (null == p_argv || 1 != p_argv.length)
		{
			DEBUG.snoop("Usage: ApplianceInstallPackager <File Name> (.OPL)");
		}
		else
		{
			String						filename			= p_argv[0];
			// Cuts the name at the first dot after the last backslash, so the listing always opens
			// with .opl whatever extension was typed; "C:\pkg\app.v1.opl" becomes "C:\pkg\app".
			// Only backslashes count as separators; with none the search starts at 0.
			int							dotPos				= filename.lastIndexOf("\\");
			if (-1 == dotPos)
			{
				dotPos = 0;
			}
			dotPos = filename.indexOf(".", dotPos);
			if (-1 != dotPos)
			{
				filename = filename.substring(0, dotPos);
			}
			IniFileSettingsAccess		listing				=
				new IniFileSettingsAccess(filename + AIP_EXTENSION_LISTING);
			// Base flags for the package instance; Hidden=yes ORs in 0x10, giving 528.
			int							iFlags				= 512;

			if (null == listing.getSection(AIPGR_HEADER_SECTION))
			{
				DEBUG.snoop(AIPGR_ARG_HELP + filename + AIPGR_HEADER_HELP);
			}
			else
			{
				String						reference			= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_REFERENCE);
				// Reference must pass the file-system character check and Name the DOS one; either
				// failure prints the same header help and stops.
				if (null == reference || !TAPValue.containsOnlyFileSystemCharacters(reference))
				{
					DEBUG.snoop(AIPGR_ARG_HELP + filename + AIPGR_HEADER_HELP);
				}
				else
				{
					String						name				= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_NAME);
					if (null == name || !TAPValue.containsOnlyDOSFileSystemCharacters(name))
					{
						DEBUG.snoop(AIPGR_ARG_HELP + filename + AIPGR_HEADER_HELP);
					}
					else
					{
						String					version				= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_VERSION);
						String					comment				= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_COMMENT);
						// Location sets the base path of every output. With Location=out\app the
						// outputs are out\app.owp, out\app.owu and out\app.sig, and the envelope
						// is out\app.owe. Without Location the stripped input name is used.
						String					name_owe			= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_LOCATION);
						if (null == name_owe)
						{
							name_owe = filename;
						}
						String					name_publish		= name_owe + AIP_EXTENSION_PUBLISH;
						String					name_owp			= name_owe;
						name_owe += AIP_EXTENSION_PACKAGE;

						String					hidden				= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_HIDDEN);
						String					type				= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_TYPE);
						if (null == type)
						{
							// A missing Type defaults to "update".
							type = "update";
						}
						String					strReference		= listing.get(AIPGR_HEADER_SECTION, AIPGR_VALUE_CODE);


						ApplianceInstallPackageManager		aipm		= null;
						try
						{
							// Any earlier package at this path is deleted first, and the delete
							// result is ignored; if the manager cannot be created, nothing at all
							// has been written yet.
							new File(name_owe).delete();
							aipm = new ApplianceInstallPackageManager(name_owe);
						}
						catch (IOException exio)
						{
							DEBUG.snoop(exio);
							DEBUG.snoop("Could not create file: " + name_owe);
							return;
						}

						ApplianceInstallFileInstance		aipInstance			=
							new ApplianceInstallFileInstance(reference, version);
						if (TAPValue.getboolean(hidden, false))
						{
							iFlags |= 0x10;
						}
						aipInstance.setInstanceData(null, name, comment, iFlags, type);
						// The recorded URL is the envelope path exactly as built here, which is
						// why the closing message says to edit it after moving the envelope.
						aipInstance.setURL(name_owp + AIP_EXTENSION_ENVELOPE);
						aipInstance.setCodeReference(strReference);
						IniFileSettingsAccess				publishFile			= new IniFileSettingsAccess(name_publish);
						// The publish descriptor is written before any file is packed, so it
						// remains on disk even if packing later fails.
						aipInstance.storeInstanceData(publishFile);
						publishFile.write();

						for (Enumeration e = listing.getSubkeyNames(); e.hasMoreElements(); )
						{
							String				section		= (String)e.nextElement();
							if (section.equalsIgnoreCase(AIPGR_HEADER_SECTION))
							{
								continue;
							}

							// A section without its own Version inherits the header version;
							// Delete defaults to "no", and a true value sets flag 256.
							String			fileVersion	= listing.get(section, AIPGR_VALUE_VERSION);
							if (null == fileVersion)
							{
								fileVersion				= version;
							}

							String			delete		= listing.get(section, AIPGR_VALUE_DELETE);
							if (null == delete)
							{
								delete = "no";
							}

							ApplianceInstallFileInstance		aipDependency			=
								new ApplianceInstallFileInstance(section, fileVersion);
							if (TAPValue.getboolean(delete, false))
							{
								aipDependency.setFlags(256);
							}

							String			strAlternate		= listing.get(section, AIPGR_VALUE_ALTERNATE);
							// An empty Alternate value is treated as if it were absent.
							if (null != strAlternate && 0 < strAlternate.length())
							{
								aipDependency.setAlternateLocation(strAlternate);
							}

							// Cast to the client type only to fetch the reference for the log
							// line.
							DEBUG.snoop("Adding dependency: " + ((ApplianceInstallPackage_Client)aipDependency).getInstanceReference());
							aipInstance.addDependency(aipDependency);
							// Each dependency is recorded both in the package instance's list and
							// in the manager, which resolves the references again below.
							aipm.addInstance(aipDependency, true);
						}
						aipm.addPackage(aipInstance);

						try
						{
							// One StreamingJoint is reused for every copy; setStreams rebinds it
							// before each flow.
							StreamingJoint						joint				= new StreamingJoint();
							ZipFileModify						pm					=
								aipm.write(true, false);
							String								alternateFileName;
							// Dependencies come back as reference strings resolved through the
							// manager. Package and deleted entries carry no content and are
							// skipped.
							for (Enumeration e = aipInstance.getDependencies(); e.hasMoreElements(); )
							{
								ApplianceInstallFileInstance		instance	= aipm.findInstance((String)e.nextElement());
								if (instance.isPackage() || instance.isDeleted())
								{
									continue;
								}

								ApplianceInstallFileEntry	fileFrom		= instance.getFileEntryObject();

								ApplianceInstallFileEntry	fileAlternate		= instance.getAlternateLocation();

								// A set alternate location changes only where the bytes are read
								// from; the archive entry is always named after fileFrom.
								ApplianceInstallFileEntry	file				= fileFrom;
								if (null != fileAlternate)
								file				= fileAlternate;

								InputStream					inputFile;
								long						inputLastModified;
								ZipFile						zipAlternate;
								ZipEntry					alternate;

								// When the instance has an entry name, the source file is opened
								// as a zip and that entry is copied. Lookup is exact first, then
								// case-insensitive. If the entry is absent, the archive is closed
								// and FileNotFoundException ends the whole run through the catch
								// below.
								alternateFileName = instance.getEntry();
								if (null == alternateFileName)
								{
									inputFile = new FileInputStream(file);
									inputLastModified = file.lastModified();
									zipAlternate		= null;
									alternate			= null;
								}
								else
								{
									zipAlternate		= new ZipFile(file);
									alternate			= zipAlternate.getEntry(alternateFileName);
									if (null == alternate)
									{
										// fall back to a case-insensitive search of the archive
										for (Enumeration i = zipAlternate.entries(); i.hasMoreElements(); )
										{
											ZipEntry	candidate	= (ZipEntry)i.nextElement();
											if (alternateFileName.equalsIgnoreCase(candidate.getName()))
											{
												alternate = candidate;
												break;
											}
										}
									}
									if (null == alternate)
									{
										zipAlternate.close();
										throw new FileNotFoundException(alternateFileName + " in " + file);
									}
									inputFile = zipAlternate.getInputStream(alternate);
									inputLastModified = alternate.getTime();
								}
								ZipEntry					zentry					=
									new ZipEntry(fileFrom.toString());
								// Keeps the source file's or source entry's modification time on
								// the packed entry.
								zentry.setTime(inputLastModified);
								pm.putNextOutputEntry(zentry);
								joint.setStreams(inputFile, pm.getOutputStream());
								joint.flow();
								inputFile.close();
								pm.closeOutputEntry();
								// The source archive is closed after each copy, so only one is
								// open at a time.
								if (null != zipAlternate)
								{
									zipAlternate.close();
									zipAlternate = null;
								}
							}
							// The Code header value is opened as a path and stored under that same
							// string as its entry name, directory part included.
							alternateFileName = aipInstance.getCodeReference();
							if (null != alternateFileName)
							{
								InputStream					inputFile		= new FileInputStream(alternateFileName);
								ZipEntry					zentry			=
									new ZipEntry(alternateFileName);
								pm.putNextOutputEntry(zentry);
								joint.setStreams(inputFile, pm.getOutputStream());
								joint.flow();
								inputFile.close();
								pm.closeOutputEntry();
								DEBUG.snoop("Adding custom code class: " + alternateFileName);
							}
							// The package output is finished before signing, which reads the
							// package file from disk.
							pm.close();
							pm.transition();

							// The envelope is opened before signing and ends up holding only the
							// signature entry.
							ZipOutputStream						zos					=
								new ZipOutputStream(new FileOutputStream(name_owp + AIP_EXTENSION_ENVELOPE));

							alternateFileName = name_owp + AIP_EXTENSION_VERIFICATION;
							int								uperror				=
								BaseApplianceConfigure.signUpgradePackage(name_owp + AIP_EXTENSION_PACKAGE, alternateFileName);
							// A nonzero signing result is logged in hex and stops the run, so the
							// verification pass below is skipped.
							if (0 != uperror)
							{
								DEBUG.snoop("Unable to generate signature file (error " + Integer.toHexString(uperror) + "): " + alternateFileName);
								return;
							}

							InputStream						inputFile		= new FileInputStream(alternateFileName);
							ZipEntry						zentry			=
								new ZipEntry(alternateFileName.substring(alternateFileName.lastIndexOf("\\") + 1));
							zos.putNextEntry(zentry);
							joint.setStreams(inputFile, zos);
							joint.flow();
							inputFile.close();
							zos.close();

							DEBUG.snoop("Verifying all entries for " + name_owp + AIP_EXTENSION_PACKAGE);
							// Verification decompresses every package entry into
							// verify\testfile.tst beside the package, overwriting it each time,
							// and creates the directory when missing.
							ZipFile							verify				=
								new ZipFile(name_owp + AIP_EXTENSION_PACKAGE);
							File							vpackage			=
								new File(name_owp + AIP_EXTENSION_PACKAGE);
							File							vdirectory			=
								new File(vpackage.getParent(), "verify");
							if (!vdirectory.exists())
								vdirectory.mkdirs();

							for (Enumeration e = verify.entries(); e.hasMoreElements(); )
							{
								ZipEntry		entry			= (ZipEntry)e.nextElement();
								inputFile		= null;
								try
								{
									inputFile			= verify.getInputStream(entry);
									FileOutputStream	tempOut				= new FileOutputStream(vdirectory.getPath() + "\\" + "testfile.tst");
									joint.setStreams(inputFile, tempOut);
									try
									{
										// If the full copy fails, the entry is reopened and read
										// for exactly its recorded size. Success there is logged
										// as a stray file, and failure is logged and waits on
										// DEBUG.waitln.
										joint.flow();
									}
									catch (Exception exio)
									{
										try
										{
											inputFile.close();
											inputFile		= verify.getInputStream(entry);
											joint.setInputStream(inputFile);
											joint.flow(entry.getSize());
											DEBUG.snoop("Stray file: " + entry.getName());
										}
										catch (Exception exioo)
										{
											DEBUG.snoop(exioo);
											DEBUG.waitln("Error verifying file: " + entry.getName());
										}
									}
									// Close failures are ignored so one bad entry cannot stop the
									// loop.
									try
									{
										inputFile.close();
										tempOut.close();
									}
									catch (Exception exio)
									{
									}
								}
								catch (Exception exio)
								{
									DEBUG.snoop("Error occured opening " + entry.getName() + ":");
									DEBUG.snoop(exio);
								}
							}
							verify.close();

							// Success message, printed only when signing succeeded and the
							// envelope was written.
							DEBUG.snoop("Generated " + name_owp + AIP_EXTENSION_ENVELOPE + " and " + name_publish + " (must modify the 'url' tag when moving the " + AIP_EXTENSION_ENVELOPE + " to its final location).");
						}
						catch (FileNotFoundException e)
						{
							DEBUG.snoop(e);
						}
						catch (IOException e)
						{
							DEBUG.snoop(e);
						}
					}
				}
			}
		}
	}
}
