package com.novell.application.adminsrv;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

/*
The LogSettings class contains methods for reading and writing the location
where Admin Server log files and error files are stored.
 */
public class LogSettings extends Object 
{
    // Location and name of the adminserv.conf file.
    private static String adminServConfFileAbsPath = 
        "sys:\\adminsrv\\conf\\adminserv.conf";

    // Location and name of temporary files used for reading and writing.
    private static String tempConfFileAbsPath = 
        "sys:\\adminsrv\\conf\\tempfile.conf";

    /*
    This is the constructor for the LogSettings class.
     */
    public LogSettings()
    {
    	super();
    }

    /*
     This method gets the location of the access log and error log.
     */
    public static String getLogPath(int logType)
    {
        // Initialize path to "No path specified".   This String will be returned
        // if the access log and error log paths are not set.
        String path = "No path specified";

        // The logType parameter can be either access or error.  Set the 
        // keyword to "CustomLog" or "ErrorLog" depending on which  
        // is wanted.  
        String logKeywordString = "";
        if(logType == 1)
            logKeywordString = "CustomLog";
        else if(logType == 2)
            logKeywordString = "ErrorLog";
        else
        {
            // If a value other than access or error is passed, return
            // -1.  This indicates an error.
            System.out.println("getLogPath():  invalid logType."
                + "  Must set either access(1) or error(2) logs.");
            // Returning the string "-1" rather than null lets callers compare results without a
            // null check; "-1" is also the value used when the file cannot be opened.
            return("-1");
        }
            try
        {
            // Open the adminserv.conf file for reading.
            RandomAccessFile infile = new RandomAccessFile(
                adminServConfFileAbsPath, "r");

            // Get the first line of the file.
            String line = infile.readLine();

            // While there are more lines in the file...
            while(line != null)
            {
                // Check to see if line contains the beginning of the Admin
                // Server configuration.
                if(line.trim().indexOf(
                    "NetWare Web Manager config starts")!= -1)
                {
                	          	
                	// get next line
                    line = infile.readLine();
                    
                    // while there are more lines for the Admin Server config...
                    while(line != null)
                    {
                        // trim the line
                        line = line.trim();

                        // check to see if line contains log information
                        if(line.indexOf(logKeywordString) != -1)
                        {
                        	// If the first character is a '#' in the line
                        	// the then the loging feature is not turn on yet.
                            if(line.charAt(0) == '#')
                            {
                            // A commented-out keyword line means logging is off, and that is
                            // reported as an empty path. setLogPath treats an empty path as
                            // "Logging-Off".
                            String s = "";
                            path = s;
                            }

                        	// Else the access log is on.  
                        	// strip out the path from the rest of the line.
                            else
                            {
                        	// adjust the index to leave out the keyword
                        	String s = line.substring(
                                        logKeywordString.length()).trim();
                            // If a space follows the path, keep only the
                            // part before the space.
                                if (s.indexOf(' ') != -1)
                                {
                                // Only the first space-delimited token after the keyword is
                                // returned. For example, "CustomLog logs/access.log common" gives
                                // "logs/access.log", so a path that contains spaces is cut short.
                                path = s.substring(0,s.indexOf(' '));
                                }
                                else     
                                path = s;
                        }

                            // Stop looking for the log as soon as it is found.
                            break;
                        }

                        // Get further lines of file while looking for the
                            // access log.
                        line = infile.readLine();
                    } // End while there are more lines for Admin Server 
                      // config.

                    // close file
                    infile.close();

                    // exit method
                    return (path);
                }

                // Get further lines of file until beginning of Admin Server 
                // config found.
                line = infile.readLine();
            }   // End while the are more lines in the file.

            // Close the file when finished reading.
            infile.close();
        }   // End try

        catch(IOException e)
        {
            // A read error is reported as "-1", the same value as an invalid logType, so a caller
            // cannot tell the two cases apart.
            System.out.println("getLogPath():Could not open file "
                + adminServConfFileAbsPath);
            path = "-1";
        }

        // If the start marker is never found, the initial "No path specified" text is returned
        // unchanged.
        return(path);
    }


    /*
    This method sets the location of the access log and error log.
     */
    public static boolean setLogPath(int logType, String logPath)
    {
        // Holds the new path and the current path.
        String path = "";
        // The current path is read before any change so the matching line can be rewritten by
        // substring replacement. Writing the file first would lose the old text that must be
        // located.
        String currentPath = "";

        // Initialize the log string and set the current path
        // to either the access log path or error log path
        // depending on which is wanted.
        String logKeywordString = "";
        if(logType == 1)
    	{
            logKeywordString = "CustomLog";
            currentPath = getLogPath(1);
    	}
        else if(logType == 2)
    	{
            logKeywordString = "ErrorLog";
            currentPath = getLogPath(2);
    	}
        else
    	{
            // If a value other than access or error is passed, return
    	    // false.  This indicates an error.
            System.out.println("setLogPath():  invalid logType."
                + "  Must set either access(1) or error(2) logs.");
            return(false);
    	}

            // trim the new path and current path, just in case
        path = logPath.trim();
        // The paths are compared case-insensitively, so a change of case alone does not rewrite
        // the file.
        currentPath = currentPath.trim();

            // if the new path is not the same as the current path...
        if(!currentPath.equalsIgnoreCase(path))
    	{
            // turn logging on or off.
            boolean loggingOn = ((path.length() == 0) ? false : true);

            // Now that the action is interpreted, describe the action using a String
            if(path.length() == 0) path = "Logging-Off";
            // Both empty values are turned into the same marker text, and that text is then
            // searched for in the config line. If a line does not contain "Logging-Off", the
            // first token after the keyword is replaced instead.
            if(currentPath.length() == 0) currentPath = "Logging-Off";

            try
            {
                // Open adminserv.conf for reading.
                RandomAccessFile infile = new RandomAccessFile(
                    adminServConfFileAbsPath, "r");

                // Create a temporary file that mirrors adminserv.conf.
                // This is the file where the changes will be made.
                // It will be renamed later in the method
                // so that it replaces adminserv.conf.
                RandomAccessFile outfile = new RandomAccessFile(
                    tempConfFileAbsPath, "rw");

                // Get the first line of adminserv.conf
                String line = infile.readLine();

           	// Until the line that begins the Admin Server config section is found
            	// write each line from adminserv.conf to the temporary file.

                while(line != null)
                {
                    // check to see if line contains the beginning of the Admin
                    // Server configuration.
                    if(line.indexOf("NetWare Web Manager config starts")
                        != -1)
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
                            if(line.indexOf(
                                "NetWare Web Manager config ends") != -1)
                            {
                                // Write this line to the new file, then break out of the
                                // Admin Server config while loop.
                                outfile.writeBytes(line + '\r' + '\n');
                                // The end-marker line is written and the inner loop stops. The
                                // outer loop then copies the rest of the file unchanged.
                                break;
                            }

                            // check to see if the line contains the access log or error log
                            if(line.indexOf(logKeywordString) != -1)
                            {
                            		// determine if logging need to be turned on or off.
                            		if (loggingOn == false)   // logging off
                            		{
                            		   // Turning logging off prefixes "#" even if the line already
                            		   // starts with one. The replacement step below then runs on
                            		   // the prefixed line.
                            		   line = "#" + line; 	   // turn off the log
  
                            		}
                            		else if(line.charAt(0) == '#')	    // logging is on
                            		{	
                            		   // Only one leading "#" is removed, so a line that was
                            		   // commented more than once stays commented.
                            		   line = line.substring(1);	    // turn on the log
                            		}
   
                            		// create the new line in the configuration file
                                int keyEnd = line.indexOf(logKeywordString) + logKeywordString.length();
                                int pathStart = line.indexOf(currentPath);
                                if(pathStart == -1)
                                {
                                    // No marker text on the line: replace the first token after the keyword.
                                    String rest = line.substring(keyEnd).trim();
                                    currentPath = (rest.indexOf(' ') != -1) ? rest.substring(0, rest.indexOf(' ')) : rest;
                                    line = line.substring(0, keyEnd) + " " + rest;
                                    pathStart = keyEnd + 1;
                                }
                                String newPath =
                            		line.substring(0, pathStart).concat(
                       			path + line.substring(pathStart
                                + currentPath.length()));
                                // Write newPath to the temporary file.
                                outfile.writeBytes(newPath + '\r' + '\n');

                                // Break from this while loop, which was looking for the 
                            	// log keyword; only the first matching line is changed.
                                break;
                            }

                            // Write the line to the temporary file.
                            outfile.writeBytes(line + '\r' + '\n');


                            // Get the next line in the file.
                            line = infile.readLine();

                        }   // end while there are more lines in the Admin Server config


                    }   // end if before Admin Server config begins
                    else  // write the line to the temporary file.
                    {
                        // Lines outside the config section are copied as-is, with CRLF endings.
                        // readLine strips any original line terminator, so every output line ends
                        // in CRLF.
                        outfile.writeBytes(line + '\r' + '\n');
                    }
                    // Get the next line in the file.
                	line = infile.readLine();


                }   // End while the are more lines in the file.


                    // Close the file when finished reading and writing.
                outfile.close();
                infile.close();

            } // end Try to read and write to the files

            catch(IOException e)
            {
                System.out.println("setLogPath():Could not open file "
                    + adminServConfFileAbsPath);
                return(false);
            }

            // Change the temporary config file so that it has
            // the same name as adminserv.conf.
            File previousFile = new File(adminServConfFileAbsPath);
            try { Files.move(new File(tempConfFileAbsPath).toPath(), previousFile.toPath(), StandardCopyOption.REPLACE_EXISTING); }
            catch(IOException e) { return(false); }


        } // end if the new path is not the same as the current path...

        // True is also returned when the new path equals the current one and nothing was written.
        return(true);
    } // end public boolean setLogPath(int logType, String logPath)

        // Overrides the file paths with the values found in the map.
        public void setPaths(HashMap forTestOnly)
        {
            // These setters assign static fields, so a change made through any instance affects
            // every later static call to getLogPath and setLogPath.
            String temp = (String)forTestOnly.get("AppConfXmlFile");
            if(temp != null)
            adminServConfFileAbsPath = temp;
            temp = (String)forTestOnly.get("TempConfFile");
            if(temp != null)
            tempConfFileAbsPath = temp;
        }

        /**
         * A null path is ignored and the previous location is kept.
         */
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

        
} // end public Class LogSettings
