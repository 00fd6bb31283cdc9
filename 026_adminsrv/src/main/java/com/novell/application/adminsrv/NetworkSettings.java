package com.novell.application.adminsrv;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

/*
The NetworkSettings class contains methods for reading and writing various
settings found adminserv.conf
 */
public class NetworkSettings extends Object 
{
	// Location and name of the adminserv.conf file.
	// This is a random access file.   The access is able to read from and write to 
	// the file.  These are the file attributes specified in the instantiation below.
	private String adminServConfFileAbsPath = "sys:\\adminsrv\\conf\\adminserv.conf";
	
	// Location and name of temporary files used for reading and writing.
	private String tempConfFileAbsPath = "sys:\\adminsrv\\conf\\tempfile.conf";


	// Location and name of the AAANW65.xml file.
	private String AAANW65XmlFileAbsPath = "sys:\\adminsrv\\XMLData\\AAANW65.xml";


	/**
	 * These fields are cached when the object is constructed. They are not re-read from disk
	 * unless a setter in this class updates them.
	 */
	String port;
	boolean security;
	String certificate;
	/**
	 * The constructor never fills ndsTree, so getNdsTree returns null until some other code
	 * assigns the field. findNdsTree does not store its result here.
	 */
	String ndsTree;

	/**
	* This is the constructor for the NetworkSettings class.
	* */
	public NetworkSettings()
	{
		// Each find method opens and scans the config file separately, so constructing this object
		// reads the file three times.
		super();
		port = findPort();
		security = findSecurity();
		certificate = findCurrentCertificate();
	}

	/**
	* This method gets the port number where the Admin Server is listening.
	* */
	public String getPort()
	{
		return(port);
	}

	/**
	* This method gets the security setting for Admin Server.
	* */
	public boolean getSecurity()
	{
		return(security);
	}

	/**
	* This method gets the Current Certificate Authority used by the Admin Server
	* */
	public String getCurrentCertificate()
	{
		return(certificate);
	}

	/**
	* This method gets the NDSTree that the Admin Server is tied to
	* */
	public String getNdsTree()
	{
		return(ndsTree);
	}

	/**
	* This method finds the Current Certificate Authority used by the Admin Server
	* */
	public String findCurrentCertificate()
    {
		// Initialize certificate to "failed".   This String will be returned
		// if the certificate cannot be found.
    	String certificate = "failed";

    	try
    	{
    		// Open the adminserv.conf file for reading.
    		RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

    		// Get the first line of the file.
    		String line = infile.readLine();

    		// While there are more lines in the file...
    		while(line != null)
    		{
    			// Check to see if line contains the beginning of the Admin
    			// Server configuration.
    			if(line.indexOf("NetWare Web Manager config starts") != -1)
    			{
    				// get next line
    				line = infile.readLine();

    				// while there are more lines for the Admin Server config...
    				while(line !=null)
    				{
    					// check to see if line contains the line where the certificate is set.
    					if(line.indexOf("SecureListen") != -1)
    					{
    						// The certificate name is the text between the first and last double
    						// quote on the first SecureListen line. If that line has no quotes,
    						// both indexes are -1 and substring(0, -1) throws.
    						certificate = line.substring(line.indexOf("\"")+1,
    						line.lastIndexOf("\"")).trim();

    						// break out of Config, because the Certificate Authority has been found
    						break;
    					}
    					// get next line
    					line = infile.readLine();

    				} // end of Config

    			} // end if Admin Server config

    			// Get further lines of file until beginning of Admin Server 
    			// config found.
    			line = infile.readLine();
    		} // end Config file

    		// close file
    		infile.close();

    	} // end try

    	catch(IOException e)
    	{
    		System.out.println("findCurrentCertificate:Could not open file "
    		+ adminServConfFileAbsPath);
    		certificate = "failed";
    	}

    	return(certificate);
    } // end findCurrentCertificate()

	/**
	* This method finds the NDSTree that the Admin Server is tied to
	* */
	public String findNdsTree()
    {
		// Initialize ndsTree to "failed".   This String will be returned if
		// there is no NDSTree.
    	String ndsTree = "failed";

    	// flag indicating that the NDSTree has been found
    	boolean foundNdsTree = false;

    	// The foundNdsTree flag ends the outer scan at the first AuthNDSTree match. Without it, a
    	// later config section could overwrite the value.
    	try
    	{
    		// Open the adminserv.conf file for reading.
    		RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

    		// Get the first line of the file.
    		String line = infile.readLine();

    		// While there are more lines in the file, look for Admin Server configuration
    		// and NDSTree.   Stop reading line content when the NDSTree is found.
    		while(line != null)
    		{
    			// Check to see if line contains the beginning of the Admin
    			// Server configuration.
    			if(line.indexOf("NetWare Web Manager config starts") != -1)
    			{
    				// get next line
    				line = infile.readLine();

    				//   while there are more lines for the Admin Server config...
    				// Stop looking when the NDSTree is found.
    				while(line !=null)
    				{
    					// check to see if line contains the line where the NDSTreee is set.
    					if(line.indexOf("AuthNDSTree") != -1)
    					{
    						// Get the tree by cutting off "AuthNDSTree" from the line
							// and trimming the rest.
    						ndsTree = line.substring(line.indexOf("AuthNDSTree")+11).trim();

    						// set the flag so the outer while loop is stopped
   							foundNdsTree = true;

    						// break out of this while Config loop, 
							// because the NDSTree has been found
    						break;
    					}

    					// Get further lines of file while looking for the NDSTreee
    					line = infile.readLine();
    				} // end while there are more lines in Admin Server config
    			} // end if Admin Server config found

					// If the flag indicates that the NDSTree is found,
					// then break out of the outer while loop, since no more
					// searching needs to be done.
    				if(foundNdsTree)
    				break;

    			// Get further lines of file until beginning of Admin Server 
    			// config found.
    			line = infile.readLine();
    		} // end Config file

    		// Close the file when finished reading.
    		infile.close();
    	} // end try

    	catch(IOException e)
    	{
    		System.out.println("findNdsTree():Could not open file "
    		+ adminServConfFileAbsPath);
    		// A read failure is reported as "-1", while not finding the tree gives "failed".
    		ndsTree = "-1";
    	}

    	return(ndsTree);
    } // end findNdsTree()

	/**
	* This method finds the port number where the Admin Server is listening
	* */
	public String findPort()
    {
		// Initialize port to "failed".   This String will be returned if
		// the port number cannot be found.
    	String port = "failed";

    	try
    	{   		
    		// Open the adminserv.conf file for reading.
    		RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

    		// Get the first line of the file.
    		String line = infile.readLine();

    		// While there are more lines in the file...
    		while(line != null)
    		{
    			// Check to see if line contains the beginning of the Admin
    			// Server configuration.
    			if(line.indexOf("NetWare Web Manager config starts") != -1)
    			{    				
    				// get next line
    				line = infile.readLine();

    				// while there are more lines for the Admin Server config...
    				while(line !=null)
    				{
    					// check to see if line contains the line where the port is set.
    					if(line.indexOf("<VirtualHost") != -1)
    					{
    						// get the port number between the ':' and the '>'.
    						port = line.substring(line.indexOf(':')+1,line.indexOf('>'));

    						// break out of Config, because the port is found
    						break;
    					} // end if port line found

    					// get next line
    					line = infile.readLine();

    				} // end of while for this Config

    			} // end if Admin  Server config found    			

    			// Search the next Configuration of the file.
    			// Get the first line of the next Admin Server Config.
    			line = infile.readLine();
    		} // end Config file

    		// Close the file when finished reading.
    		infile.close();

    	} // end try

    	catch(IOException e)
    	{
    		System.out.println("findPort():Could not open file "
    		+ adminServConfFileAbsPath);
    		port = "-1";
    	}

    	return(port);
    } // end findPort


	/**
	* This method finds whether the secure port (SecureListen) is turned on.
	* */
	public boolean findSecurity()
    {
		// Initialize to false.   This is returned if
		// the serurity is set to false
		boolean security = false;

    	// Unlike the other scans, this loop reads the next line only in the else branches. This
    	// keeps the start-marker line from being skipped twice.
    	try
    	{
    		// Open the adminserv.conf file for reading.
    		RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

    		// Get the first line of the file.
    		String line = infile.readLine();

    		// While there are more lines in the file...
    		while(line != null)
    		{
    			// Check to see if line contains the beginning of the Admin
    			// Server configuration.
    			if(line.indexOf("NetWare Web Manager config starts") != -1)
    			{
    				// get next line
    				line = infile.readLine();

    				// while there are more lines for the Admin Server config...
    				while(line !=null)
    				{
    					// check to see if line contains the line where the listen is set.
    					//  if a "#" comes before "SecureListen" then the line is
    					//  commented out.
    					if(line.indexOf("SecureListen") != -1)
    					{
    						// check to see if line is commented out
	    					if((line.indexOf("#") != -1) && (line.indexOf("#") <= (line.indexOf("SecureListen"))))
	       						// the line is commented out so the secure port is
	       						// not used by Admin Server
	       						break;
	       					else
	       					{
	        						// The line counts as active only if no "#" appears at or
	        						// before SecureListen. A "#" later on the line, such as a
	        						// trailing comment, does not disable it.
	        						security = true;
	
	        						// break out of Config, because the security is set to true
	        						break;
	       					}
       					} // end if SecureListen line found
       					else
       					{
       						// get next line
       						line = infile.readLine();
       					}
       				} // end while for this Config
    			} // end if Admin Server config found
    			else
    			{
    				// get next line
    				line = infile.readLine();
 				}
    					
    		} // end Config file

    		// Close the file when finished reading.
    		infile.close();

    	} // end try

    	catch(IOException e)
    	{
    		System.out.println("findSecurity:Could not open file "
    		+ adminServConfFileAbsPath);
    		security = false;
    	}

    	return(security);
    } // end findSecurity

	/**
	* This method sets the port where the Admin Server is listening.
	* */
	public boolean setPort(String newPort)
    {
		// Get the current Admin Server port.
		String oldPort = getPort();

		// If the new port is the same as the current port then
		// no work is needed.   Return true.
		if(newPort == oldPort)
			return(true);

		// The old port is compared by reference, so an equal port passed as a different String
		// object still causes a full rewrite.
		try
		{
			// Open adminserv.conf for reading.
			RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

			// Create a temporary file that mirrors adminserv.conf.
			// This is the file where the changes will be made.
			// It will be renamed later in the method
			// so that it replaces adminserv.conf.
			RandomAccessFile outfile = new RandomAccessFile(tempConfFileAbsPath, "rw");

			// Get the first line of adminserv.conf
			String line = infile.readLine();

			// Until the line that begins the Admin Server config section is found,
			// write each line from adminserv.conf to the temporary file.

			while(line != null)
			{
				// check to see if line contains the beginning of the Admin
				// Server configuration.
				if(line.indexOf("NetWare Web Manager config starts") != -1)
				{
					// Write the line to the temporary file.
					outfile.writeBytes(line + '\r' + '\n');

					// get next line
					line = infile.readLine();

					// while there are more lines for the Admin Server config...
					while(line != null)
					{
						// If the line indicates that the end of the Admin Server
						// config has been reached...
						if(line.indexOf("NetWare Web Manager config ends")	!= -1)
						{
							// Write this line to the new file, then break out of the
							// Admin Server config while loop. 
							outfile.writeBytes(line + '\r' + '\n');
							break;
						}

						// check to see if the line contains the old port value
						if((line.indexOf(oldPort) != -1))
						{
							// If a line containing the old port has a ':', the text right after
							// the first ':' is replaced by the new port. The length replaced is
							// the old port's length. For example, with old "2200", new "8008" and
							// "<VirtualHost *:2200>", the result is "<VirtualHost *:8008>".
							int index = line.indexOf(":");
							int index2 = line.indexOf("Listen");

							// The old port follows the ":" character, as in
							// the "VirtualHost" line.   Replace it with the new port.
							if(index != -1)
							{
								// This assumes the old port starts right after the first ':'. If
								// it does not, the characters after the colon are replaced by
								// position anyway.
								String portLine = line.substring(0,index+1).concat(
								newPort + line.substring(index + 1 + oldPort.length()));

								// Write portline to the temporary file.
								outfile.writeBytes(portLine + '\r' + '\n');
							}

							// otherwise replace the old port in a "Listen" line
							else if (index2 != -1)
							{
								// Lines without ':' but with "Listen" get their first occurrence
								// of the old port replaced in place.
								String portLine = line.substring(0,line.indexOf(oldPort)).concat(
								newPort + line.substring(line.indexOf(oldPort) + oldPort.length()));

								// Write portline to the temporary file.
								outfile.writeBytes(portLine + '\r' + '\n');
							}

							else
							{
								// Write the current line unchanged.
								outfile.writeBytes(line + '\r' + '\n');
							}

						}

						else
						{
							// Write the current line unchanged.
							outfile.writeBytes(line + '\r' + '\n');
						}


						// Get the next line in the file.
						line = infile.readLine();

					}   // end while there are more lines in the Admin Server config
				}   // end if before Admin Server config begins

				else  // write the line to the temporary file.
				{
					outfile.writeBytes(line + '\r' + '\n');
				}
				// Get the next line in the file.
				line = infile.readLine();
			}   // End while the are more lines in the file.

			// Close the file when finished reading and writing.
			outfile.close();
			infile.close();

		} // end try

		catch(IOException e)
		{
			System.out.println("setPort():Could not open file "
			+ adminServConfFileAbsPath);
			return(false);
		}

		// Change the temporary config file so that it has
		// the same name as adminserv.conf.
		File previousFile	 = new File(adminServConfFileAbsPath);
		// If the temp file cannot replace it, the config file is kept and false is returned.
		try { Files.move(new File(tempConfFileAbsPath).toPath(), previousFile.toPath(), StandardCopyOption.REPLACE_EXISTING); }
		catch(IOException e) { return(false); }

		// Set the port field of this NetworkSettings object so
		// it will be set for any further calls to getPort().
		port = newPort;

               // change the port in AAANW65.xml
		findAndReplace(AAANW65XmlFileAbsPath, oldPort, newPort);

		return(true);
	} // end public boolean setPort(String port)

	/**
	* This method sets the Current Certificate Authority used by the Admin Server.
	* */
	public boolean setCurrentCertificate(String newCertificate)
    {
		// Get the current certificate.
		String currentCertificate = getCurrentCertificate();

		// Only the text before the first '-' is kept, as in "SSL CertificateDNS - Default" giving
		// "SSL CertificateDNS".
		int index;
		// If there is a "-" character in the new certificate, get the certificate
		// name from the beginning of the string up until the character.
		if((index = newCertificate.indexOf('-')) != -1)
		newCertificate = newCertificate.substring(0,index).trim();

		// If the new certificate is the same as the current certificate,
		// then no work needs to be done.   Return true.
		if(currentCertificate == newCertificate)
			return(true);

		// The current and new certificate names are compared by reference, so equal text in
		// different String objects still goes through the rewrite.
		try
		{
			// Open adminserv.conf for reading.
			RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

			// Create a temporary file that mirrors adminserv.conf.
			// This is the file where the changes will be made.
			// It will be renamed later in the method
			// so that it replaces adminserv.conf.
			RandomAccessFile outfile = new RandomAccessFile(tempConfFileAbsPath, "rw");

			// Get the first line of adminserv.conf
			String line = infile.readLine();

			// Until the line that begins the Admin Server config section is found
			// write each line from adminserv.conf to the temporary file.
			while(line != null)
			{
				// check to see if line contains the beginning of the Admin
				// Server configuration.
				if(line.indexOf("NetWare Web Manager config starts") != -1)
				{
					// Write the line to the temporary file.
					outfile.writeBytes(line + '\r' + '\n');

					// get next line
					line = infile.readLine();

					// while there are more lines for the Admin Server config...
					while(line != null)
					{
						// If the line indicates that the end of the Admin Server
						// config has been reached...
						if(line.indexOf("NetWare Web Manager config ends") != -1)
						{
							// Write this line to the new file, then break out of the
							// Admin Server config while loop.
							outfile.writeBytes(line + '\r' + '\n');
							// Once the SecureListen line is rewritten, the inner loop stops. The
							// end marker is then copied by the outer loop as an ordinary line.
							break;
						}

						// check to see if line contains the line with the certificate
						if(line.indexOf("SecureListen") != -1)
						{
							// Everything from the old certificate name onward is replaced by the
							// new name and a closing quote, so any text after the closing quote is
							// dropped. If the old name is not on the line, indexOf returns -1 and
							// substring throws outside the IOException handler.
							String certificateLine =
								line.substring(0,line.indexOf(currentCertificate))
								.concat(newCertificate + "\"");

							// Write certificateLine to the temporary file.
							outfile.writeBytes(certificateLine + '\r' + '\n');

							// - break out of this Config, because this is the only
							//   line in a Config section that needs to be changed.
							break;
						}

						// Write the current line unchanged.
						outfile.writeBytes(line + '\r' + '\n');


						// Get the next line in the file.
						line = infile.readLine();

					}   // end while there are more lines in the Admin Server config
				}   // end if before Admin Server config begins

				else  // write the line to the temporary file.
				{
					outfile.writeBytes(line + '\r' + '\n');
				}
				// Get the next line in the file.
				line = infile.readLine();

			}   // End while the are more lines in the file.

			// Close the file when finished reading and writing.
			outfile.close();
			infile.close();

		} // end try

		catch(IOException e)
		{
			System.out.println("setCertificate():Could not open file "
					+ adminServConfFileAbsPath);
			return(false);
		}

		// Change the temporary config file so that it has
		// the same name as adminserv.conf.
		File previousFile = new File(adminServConfFileAbsPath);
		try { Files.move(new File(tempConfFileAbsPath).toPath(), previousFile.toPath(), StandardCopyOption.REPLACE_EXISTING); }
		catch(IOException e) { return(false); }

		// set the certificate field so it can be retreived later
		certificate = newCertificate;

		return(true);
	} // end setCurrentCertificate

	/**
	* This method sets the security for Admin Server.  Security can be either on or off.
	* */
	public boolean setSecurity(boolean newSecurity)
    {
		// Get the current security setting.
		boolean oldSecurity = getSecurity();

		// get the current port.
		String port = getPort();

		// If the new security is the same as the current security,
		// then no work needs to be done.   Return true.
		if(oldSecurity == newSecurity)
			return(true);

		// This toggle assumes the file matches the cached security value. The SecureListen line
		// loses its first character when security is turned on, and the insecure Listen line loses
		// its first character when it is turned off.
		try
		{
			// Open adminserv.conf for reading.
			RandomAccessFile infile = new RandomAccessFile(adminServConfFileAbsPath, "r");

			// Create a temporary file that mirrors adminserv.conf.
			// This is the file where the changes will be made.
			// It will be renamed later in the method
			// so that it replaces adminserv.conf.
			RandomAccessFile outfile = new RandomAccessFile(tempConfFileAbsPath, "rw");

			// Get the first line of adminserv.conf
			String line = infile.readLine();

			// Until the line that begins the Admin Server config section is found
			// write each line from adminserv.conf to the temporary file.
			while(line != null)
			{
				// check to see if line contains the beginning of the Admin
				// Server configuration.
				if(line.indexOf("NetWare Web Manager config starts") != -1)
				{
					// Write the line to the temporary file.
					outfile.writeBytes(line + '\r' + '\n');

					// get next line
					line = infile.readLine();

					// while there are more lines for the Admin Server config...
					while(line != null)
					{
						// If the line indicates that the end of the Admin Server
						// config has been reached...
						if(line.indexOf("NetWare Web Manager config ends")
							 != -1)
						{
							// Write this line to the new file, then break out of the
							// Admin Server config while loop.
							outfile.writeBytes(line + '\r' + '\n');
							break;
						}

						// check to see if line contains the line where the listen is set.
						if(line.indexOf("SecureListen") != -1)
						{
							// _ If security is turned on, drop the first
							//   character (the "#") of the SecureListen line so
							//   the secure port is used by Admin Server.
							if(newSecurity == true)
							{
								// The first character is removed whether or not it is "#", so
								// calling this against a file that is out of sync with the cache
								// damages the directive.
								outfile.writeBytes(line.substring(1) + '\r' + '\n');
							}

							// _ If security is turned off, put a "#" character
							//   at the beginning of the SecureListen line so the
							//   secure port is not used by Admin Server.
							else
							{
								outfile.writeBytes("#" + line + '\r' + '\n');
							}

						}

						// check to see if line contains the line where the
						//   insecure port is set.
						else if((line.indexOf("Listen") != -1)	&& (line.indexOf(port) != -1))
						{
							// _ If security is turned on, put a "#" character at
							//   the beginning of the Listen line so the insecure
							//   port is not used by Admin Server.
							if(newSecurity == true)
							{
								// The SecureListen branch is tested first, so a line containing
								// both keywords is only handled as SecureListen.
								outfile.writeBytes("#" + line + '\r' + '\n');
							}

							// _ If security is turned off, drop the first
							//   character (the "#") of the Listen line so the
							//   insecure port is used by Admin Server.
							else
							{
								outfile.writeBytes(line.substring(1) + '\r' + '\n');
							}

						}
						else
						{
							// Write the current line unchanged.
							outfile.writeBytes(line + '\r' + '\n');
						}

						// Get the next line in the file.
						line = infile.readLine();
					}   // end while there are more lines in the Admin Server config
				}   // end if before Admin Server config begins
				else  // write the line to the temporary file.
				{
					outfile.writeBytes(line + '\r' + '\n');
				}
				// Get the next line in the file.
				line = infile.readLine();
			}   // End while the are more lines in the file.

			// Close the file when finished reading and writing.
			outfile.close();
			infile.close();

		} // end try

		catch(IOException e)
		{
			System.out.println("setSecurity():Could not open file "
					+ adminServConfFileAbsPath);
			return(false);
		}

		// Change the temporary config file so that it has
		// the same name as adminserv.conf.
		File previousFile = new File(adminServConfFileAbsPath);
		try { Files.move(new File(tempConfFileAbsPath).toPath(), previousFile.toPath(), StandardCopyOption.REPLACE_EXISTING); }
		catch(IOException e) { return(false); }

		// Since the Admin Server setting has changed but a new
		// Admin Server has not been started,  the NetworkSettings
		// security field needs to be updated.
		security = newSecurity;


		return(true);
	} // end setSecurity


	/**
	* This method replaces the first occurrence of searchString in each line
	* of the given file with replaceString.
	* */

	 public boolean findAndReplace(String fileName, String searchString, String replaceString)
	 {
         // Open the old file for reading.
         try{
            // The temporary file is the target name plus "_temp" in the same directory, so the
            // rename below stays on the same volume.
            RandomAccessFile oldFile = new RandomAccessFile(fileName, "r");

            // Create a temporary file that mirrors the old file.
            // This is the file where the changes will be made.
            // It will be renamed later in the method
	    String tempFileName = fileName + "_temp";

            // so that it replaces old file.
            RandomAccessFile newFile = new RandomAccessFile(tempFileName, "rw");


            // Set a string to hold the original line before the changes.
            String oldLine = "";

	    int indexOf;

                // Until the end of the file is reached, read line by line
                // and compare each line with the search string.   When a
                // change needs to be made, make it and send it to the temp file.
                while(oldLine != null)
                {
                    oldLine = oldFile.readLine();


                    if(oldLine == null)
                    {
                        break;  // end of file reached.
                    }
                    else
                    {
                            // Only the first match on each line is replaced. An empty searchString
                            // matches at index 0, so replaceString is prefixed to every line.
                            indexOf = oldLine.indexOf(searchString);

                             // If the line contains the search string, replace it.
                            if ((indexOf != -1))
                            {
                              String newLine = oldLine.substring(0, indexOf) +
                                replaceString + oldLine.substring(indexOf +
                                    searchString.length());
                                 // Write newLine to the temporary file.
                                newFile.writeBytes(newLine + '\r' + '\n');
                            }
                    // Otherwise write the old line to the temporary file.
                            else
                            {
                                newFile.writeBytes(oldLine + '\r' + '\n');
                            }
                    }// end else

            } // end while


            // Close the file when finished reading and writing.
            newFile.close();
            oldFile.close();
    } // end try

        catch(IOException e)
        {
            System.out.println("findAndReplace():Could not open file " +
                fileName);
            return(false);
        }

        // Replace the old file with the temporary file.
        File deleteFile = new File (fileName);
        try { Files.move(new File(fileName + "_temp").toPath(), deleteFile.toPath(), StandardCopyOption.REPLACE_EXISTING); }
        catch(IOException e) { return(false); }

        return (true) ;
    }

        // Overrides the file paths with the values found in the map.
        public void setPaths(HashMap forTestOnly)
        {
            // The same "AppConfXmlFile" key sets the adminserv.conf path, as in LogSettings. These
            // fields belong to this instance, so unlike LogSettings they do not affect other
            // objects.
            String temp = (String)forTestOnly.get("AppConfXmlFile");
            if(temp != null)
            adminServConfFileAbsPath = temp;
            temp = (String)forTestOnly.get("TempConfFile");
            if(temp != null)
            tempConfFileAbsPath = temp;
            temp = (String)forTestOnly.get("AAANW65XmlFile");
            if(temp != null)
                AAANW65XmlFileAbsPath = temp;
        }

        public void setAdminServConfFilePath(String confFilePath)
        {
            if(confFilePath != null)
            adminServConfFileAbsPath = confFilePath;
        }

        public void setTempConfFilePath(String tempConfFilePath)
        {
            if(tempConfFilePath != null)
            tempConfFileAbsPath = tempConfFilePath;
        }

        public void setAAANW65XmlPath(String configFileName)
        {
            if(configFileName != null)
                AAANW65XmlFileAbsPath = configFileName;
        }


} // end public Class NetworkSettings
