/*
 * Keeps a static table of FTP server instances, each value a Vector of status ("running" or
 * "stopped"), config path, host IP, port and a 1-based order number held as a String.
 * readPersistantInstFile checks the startup file on the remote server, has alignFileContents
 * normalise and rewrite it, and parses the instance paths from that text. It then starts each
 * enabled instance that is not already running, merges in what getRunningInstances reports, and
 * writes the file back through updateNCFFile. writeInstanceFile and removeInstance rewrite the
 * file from the table in the same "nwftpd -c vol:/path" form. The constructor must run first,
 * since it sets the shared resource bundle and replaces the static table for every InstHandler.
 */
package com.novell.nps.gadgets.ftp;

import com.novell.admin.nfsftp.RemoteVirtualIO.RemoteFileAccess;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.DataFormatException;

public class InstHandler
{
	/** The instance list, keyed by upper-cased configuration path */
	public static Hashtable htInstList;
	/**
	 * Static and replaced by each constructor; its "DefaultFirstNCFLineString" entry is the header
	 * line that every rewrite puts first and every parse skips.
	 */
	private static ResourceBundle ResBundle;
	/**
	 * Supplies the session and server name for each RemoteFileAccess and the rnp object whose doOp
	 * starts and lists instances.
	 */
	public FTP objFtp;
	/** The path to the instance file and default file are set. */
	public String szFilePath = "sys/system/FTPStart.ncf";
	/**
	 * Becomes the only instance, and the only line after the header, when the startup file is
	 * absent or noFTPStartFile is true.
	 */
	public String szDefaultInstPath = "sys/etc/ftpserv.cfg";

	public InstHandler(FTP objFtp, ResourceBundle reBundle)
	{
		this.objFtp = objFtp;
		ResBundle   = reBundle;
		// Replacing the static table here empties the list seen by all earlier InstHandler objects
		// too.
		htInstList = new Hashtable();
	}

	/** A Function to read the instance list file and populate the instance list */
	public void readPersistantInstFile(ConfigParams cfgParams, boolean noFTPStartFile) throws DataFormatException, IOException, Exception
	{
		// Gathers each path as "vol/path" with the colon removed; a disabled line keeps a leading
		// "#", e.g. "#sys/etc/ftpserv.cfg".
		Vector vInstList                        = new Vector();
		Vector permInstList                     = new Vector();
		Vector currentInstList                  = new Vector();
		Hashtable runningInstances              = new Hashtable();
		Vector v                                = new Vector();
		RemoteFileAccess DistFile = null;
		int index                             =0;
		Vector tmpDistFileLine                  = new Vector();
		String szLine                           = "";
		String instancePathRead;

		try
		{
			// Whatever path the try block takes, the finally block closes this handle if it is
			// still open.
			DistFile = new RemoteFileAccess(this.objFtp.managess, this.objFtp.m_OSServerName,szFilePath, 3);
			// If the File exist and noFTPStartFile == false
			if((DistFile.exists()) && (noFTPStartFile == false))
			{
				DistFile.open();
				long l = DistFile.length();
				int nLenFile = (int)l;

				// Checks to see that some data was actually read in
				if(nLenFile != 0)
				{
					byte abyte0[] = new byte[nLenFile];
					DistFile.read(abyte0);
					DistFile.close();
					DistFile = null;

					szLine = new String(abyte0);
					StringTokenizer tokenizer = new StringTokenizer(szLine, "\n\r");

					//----------------------------------------------
					//--- Default first line checking start
					//----------------------------------------------					
					instancePathRead = tokenizer.nextToken();

					// StringTokenizer yields no empty tokens, so a file of only CR/LF characters
					// fails at the nextToken above with NoSuchElementException, which the generic
					// catch prints and rethrows.
					if( instancePathRead.equals("") || (instancePathRead == null))
					{
						throw new DataFormatException();
					}

					// The header is skipped only when more lines follow; otherwise the first line
					// itself goes through the check below.
					if (instancePathRead.equals(ResBundle.getString("DefaultFirstNCFLineString")) && tokenizer.hasMoreTokens())
					{
						instancePathRead = tokenizer.nextToken();
					}
					//----------------------------------------------
					//--- Default first line checking end
					//----------------------------------------------

					//----------------------------------------------
					//--- File contents checking start
					//----------------------------------------------
					while(tokenizer.hasMoreTokens())
					{
						// Each pass tests the current line and then reads the next, so with lines
						// A and B after the header only A is tested here.
						instancePathRead     = instancePathRead.toUpperCase();

						// The test runs on upper-cased text, so "nwftpd -c" and "#nwftpd -c" pass,
						// while "# nwftpd" fails because of its space.
						if( !(instancePathRead.startsWith("NWFTPD -C")) && !(instancePathRead.startsWith("#NWFTPD -C")) )
						{ 
							throw new DataFormatException();
						}

						instancePathRead = tokenizer.nextToken();
					}
					//----------------------------------------------
					//--- File contents checking end
					//----------------------------------------------

					szLine = alignFileContents(szFilePath,abyte0);

					// Parses the aligned text that alignFileContents also wrote back, not the raw
					// bytes, so lines it dropped or rebuilt are what count from here on.
					tokenizer = new StringTokenizer(szLine, "\n\r");

					// The aligned text always begins with the header line, which is why the first
					// token is thrown away.
					if(tokenizer.hasMoreTokens())
					{
						instancePathRead = tokenizer.nextToken();// eleminating first line
					}

					while(tokenizer.hasMoreTokens())
					{
						instancePathRead = tokenizer.nextToken();
						// Aligned lines end in "\r\n\r", which the tokenizer treats as separators,
						// so only one-character leftovers can reach this skip.
						if( instancePathRead.equals("") || (instancePathRead == null) || (instancePathRead.length() <= 1))
						{
							continue;
						}

						instancePathRead = instancePathRead.trim();
						String strTemp = instancePathRead.toUpperCase();
						if( strTemp.indexOf("NWFTPD") != -1)
						{
							// keep the path after "-c", with the leading "#" of a disabled line
							if(instancePathRead.startsWith("#"))
							{
								// For "#nwftpd -c sys:/etc/a.cfg" the upper-cased "-C" sits at
								// index 8, and 8+3 = 11 starts the path, giving "#sys:/etc/a.cfg".
								instancePathRead = "#"+instancePathRead.substring(strTemp.indexOf("-C") + 3);
							}
							else
							{
								instancePathRead = instancePathRead.substring(strTemp.indexOf("-C") + 3);
							}

							// Every aligned line holds a ':' after "-c", so removing the first
							// colon turns "sys:/etc/a.cfg" into "sys/etc/a.cfg".
							String Volume = instancePathRead.substring(0, instancePathRead.indexOf(":"));
							String Rest   = instancePathRead.substring(instancePathRead.indexOf(":") + 1);
							instancePathRead = Volume + Rest;
							instancePathRead = instancePathRead.trim();
							vInstList.add(instancePathRead);
						}
						else
						{
							// One aligned line without NWFTPD aborts the whole read before any
							// instance is started.
							throw new DataFormatException();
						}
					}
				}
				else
				{
					// An empty file adds no instances here; only the running ones merged later end
					// up in the table.
					DistFile.close();
					DistFile = null;
				}
			}
			else
			{
				// The file is truncated and written fresh, and the default config becomes the only
				// listed instance.
				DistFile.open();

				String experFirstLine  =  ResBundle.getString("DefaultFirstNCFLineString");
				String firstLine     = "nwftpd -c "+szDefaultInstPath;
				DistFile.setPosition( 0 );
				DistFile.setLength(0);
				DistFile.write(experFirstLine.getBytes());
				DistFile.write(firstLine.getBytes());				
				DistFile.close();
				DistFile = null;
				vInstList.add(szDefaultInstPath);
				index = 1;
			}
		}
		catch(DataFormatException dfe)
		{
			// A DataFormatException passes to the caller without a printed trace, unlike the other
			// exceptions.
			throw dfe;
		}
		catch(IOException e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		catch(Exception e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		finally
		{
			try
			{
				if(DistFile != null)
				{
					DistFile.close();
					DistFile = null;
				}
			}
			catch(IOException e)
			{
				FTPDebug.printExceptionStackTrace(e);
			}
		}
		try
		{
			// Keys are upper-cased "VOL:\PATH" strings, so each list path is put into that form
			// before it is looked up.
			runningInstances = getRunningInstances();
			String s1 ="";  
			for(int i =0; i < vInstList.size(); i++)
			{
				v                = new Vector();
				s1               = (String)vInstList.elementAt(i);
				s1               = s1.trim();

				if(s1.startsWith("#"))
				{
					// The '#' is stripped before buildCache, so the parameters come from the
					// config path itself.
					cfgParams.buildCache(s1.substring(s1.indexOf("#") + 1));
					
					String hostIPAddr = (String)cfgParams.getParam("HOST_IP_ADDR");
					String ftpPort       = (String)cfgParams.getParam("FTP_PORT");

					Vector tempVec = new Vector();
					tempVec.add("stopped");
					tempVec.add((s1.substring(s1.indexOf("#") + 1)));
					tempVec.add(hostIPAddr);
					tempVec.add(ftpPort);
					// The fifth element is the line's 1-based position in vInstList, e.g. "1" for
					// the first path.
					tempVec.add(new Integer(i+1).toString());

					String tempStr = (s1.substring(s1.indexOf("#") + 1)).replace('/','\\');					
                    // Example: "sys/etc/a.cfg" becomes "sys\etc\a.cfg" and then "sys:\etc\a.cfg",
                    // matching a running-table key once upper-cased.
                    tempStr = tempStr.substring(0,tempStr.indexOf('\\')) + ":" +  tempStr.substring(tempStr.indexOf('\\'));
					if(!(runningInstances.containsKey(tempStr.toUpperCase())))
					{
						// A disabled, non-running line is stored under its '#' key, e.g.
						// "#SYS/ETC/A.CFG".
						htInstList.put(s1.toUpperCase(),tempVec);//adding stopped instances
					}
					else
					{
						// A disabled line whose config is running anyway is stored as running
						// under the key without '#'.
						String tempStr1 = (s1.substring(s1.indexOf("#") + 1));

						if(htInstList.containsKey(tempStr1.toUpperCase()))
						{
							htInstList.remove(tempStr1.toUpperCase());
						}

						tempStr1 = (s1.substring(s1.indexOf("#") + 1)); 
						Vector vTempVec = new Vector();
						vTempVec.add(0,"running");
						vTempVec.add(1,tempStr1);						
						vTempVec.add(2,hostIPAddr);						
						vTempVec.add(3,ftpPort);						
						vTempVec.add(4,new Integer(i+1).toString());						
						htInstList.put(tempStr1.toUpperCase(),vTempVec);
					}
				}
				else
				{
					// Same conversion as for disabled lines: "sys/etc/a.cfg" gives
					// "sys:\etc\a.cfg", which doOp gets as the -c argument.
					String szTemp = s1.replace('/','\\');
					String instPath = szTemp.substring(0,szTemp.indexOf('\\')) + ":" + szTemp.substring(szTemp.indexOf('\\'));

					if(!(runningInstances.containsKey(instPath.toUpperCase())))
					{
						// load an FTP server instance for this configuration
						String status = this.objFtp.rnp.doOp(4100,"nwftpd.nlm -c "+instPath);

						// doOp reports the start as a String, and only "true" in any letter case
						// counts as success.
						if(status.equalsIgnoreCase("true"))
						{
							// runningInstances is read again after the start, so this check can
							// see the new instance.
							Thread.sleep(500);
							runningInstances = getRunningInstances();
							if(runningInstances.containsKey(instPath.toUpperCase()))
							{
								v.add(0, "running");								  
								v.add(s1);
								v.add("");
								v.add("");
								v.add(new Integer(i+1).toString());
							}
							else
							{
								// Started but not yet listed after the pause: the entry is stopped
								// and gets its host IP and port from the config.
								v.add(0, "stopped");								
								cfgParams.buildCache(s1);
								String hostIPAddr = (String)cfgParams.getParam("HOST_IP_ADDR");
								String ftpPort       = (String)cfgParams.getParam("FTP_PORT");
								
								v.add(s1);
								v.add(hostIPAddr);
								v.add(ftpPort);									
								v.add(new Integer(i+1).toString());
							}
						}
						else // could not be started
						{
							v.add(0, "stopped"); 
							cfgParams.buildCache(s1);
							String hostIPAddr = (String)cfgParams.getParam("HOST_IP_ADDR");
							String ftpPort       = (String)cfgParams.getParam("FTP_PORT");
							
							v.add(s1);
							v.add(hostIPAddr);
							v.add(ftpPort);							
							v.add(new Integer(i+1).toString());	
						}
					}
					else//Already running before Startup itself. So put as running.
					{
						v = new Vector();
						v.add("running");
						v.add(s1);// no host ip, and ftp port.
						v.add("");
						v.add("");
						v.add(new Integer(i+1).toString());
					}					
					Vector vtempContents = (Vector)runningInstances.get(instPath.toUpperCase());

					if((v.elementAt(2) == null) && (v.elementAt(3) == null) && (vtempContents != null) && (vtempContents.size() == 3))
					{
						v.add(2,vtempContents.elementAt(1));
						v.add(3,vtempContents.elementAt(2));
					}

					s1 = s1.trim();
					// Enabled lines are keyed by the upper-cased path without '#', e.g.
					// "SYS/ETC/A.CFG".
					htInstList.put(s1.toUpperCase(),v);// adding instances
				}
			}
			// Second pass: every reported running instance ends up in the table as "running",
			// whether or not the file listed it.
			Enumeration iter = runningInstances.keys();
			// Counting on from the table size puts unlisted running instances after the file's
			// lines; with two entries the first newcomer gets "3".
			int iCountLarge = htInstList.size();
			while(iter.hasMoreElements()) 
			{
				String instPath = ((String)iter.nextElement()).trim();
				Vector vVec = (Vector)runningInstances.get(instPath);

				// A reported "sys:\etc\a.cfg" becomes "sys:/etc/a.cfg" and then "sys/etc/a.cfg",
				// giving keys "#SYS/ETC/A.CFG" and "SYS/ETC/A.CFG".
				String instPathStr = ((String)vVec.elementAt(0)).replace('\\','/');

				instPath = instPathStr.substring(0,instPathStr.indexOf(":")) + instPathStr.substring(instPathStr.indexOf(":")+1);

				String temp1 = "#"+instPath;
				String temp2 = instPath;

				temp1 = temp1.trim(); 
				temp1 = temp1.toUpperCase();

				temp2 = temp2.toUpperCase();

				Vector vNewVec = new Vector();
					vNewVec.add(0,"running");
					vNewVec.add(1,instPath);
					vNewVec.add(vVec.elementAt(1));
					vNewVec.add(vVec.elementAt(2));
				// A '#' entry for a running config is replaced by an unprefixed running entry that
				// keeps the old order number.
				if(htInstList.containsKey(temp1))
				{	
					 vNewVec.add(4,(String)((Vector)htInstList.get(temp1)).elementAt(4));
					 htInstList.remove(temp1);
					 htInstList.put(temp2,vNewVec);
				}
				else if(htInstList.containsKey(temp2))
				{
					vNewVec.add(4,(String)((Vector)htInstList.get(temp2)).elementAt(4));
					 htInstList.remove(temp2);
					 htInstList.put(temp2,vNewVec);
				}
				else
				{
					iCountLarge++;
					vNewVec.add(4,new Integer(iCountLarge).toString());
					htInstList.put(temp2,vNewVec);
				}
			}
			// Writing the merged table back makes the file's '#' marks follow which instances are
			// now running.
			updateNCFFile();
		}
		catch(IOException e)
		{ 
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		catch(Exception e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
	}

	//----------------------------------------------------------------------------------
	// Auto corrects the lines of the FTPStart.ncf file into the form
	// "nwftpd -c vol:/path" and rewrites the file with the corrected lines.
	public String alignFileContents(String szFilePath, byte[] abyte0) throws IOException, Exception
	{
		String szHashChar = "";
		String szExtraDecodedString = "";
		String tempStr = "";
		String szExtraEncodedString = "";
		RemoteFileAccess DistFile = null;
		String szWriteLine = "";
		String szInstancePathRead="";
		String szTempGetString = "";
		boolean IfForTransferPath = false;
		int itempIndxForChkChar = 0;		
		String szHash = "#";

		// The first three space- or tab-separated tokens are matched against these in turn; a path
		// token such as "sys:/etc/a.cfg" is a mismatch at the third slot.
		String szStrAllowEquality[]  = {"NWFTPD", "-C",":/"}, strEquality;
		strEquality = new String(abyte0);
		StringTokenizer tokenizer = new StringTokenizer(strEquality, "\n\r");

		// When the first line is the header, nextToken has used it up; otherwise a new tokenizer
		// starts over so that line is kept.
		if(tokenizer.hasMoreTokens() && !tokenizer.nextToken().equals(ResBundle.getString("DefaultFirstNCFLineString")))
		{
			tokenizer = new StringTokenizer(strEquality, "\n\r");// first line is not the header, keep it
		}
		
		while(tokenizer.hasMoreTokens())
		{
			tempStr = tokenizer.nextToken();
			
			if( tempStr.equals("") || (tempStr == null) || (tempStr.length() <= 1))
			{
				continue;
			}
			
			szWriteLine = "";
			szTempGetString = "";
			
			tempStr = tempStr.trim(); 
			// Backslashes become slashes, so "sys:\etc\a.cfg" is handled like "sys:/etc/a.cfg".
			tempStr = tempStr.replace('\\','/');
			szHashChar = "";

			if(tempStr.startsWith(szHash))
			{
				// A '#' line is kept only if NWFTPD follows the '#'; any other comment line is
				// left out of the rewritten file.
				if((tempStr.substring(tempStr.indexOf(szHash)+1)).toUpperCase().trim().toUpperCase().startsWith("NWFTPD"))
				{
					szHashChar = szHash;	
					String szTemp = tempStr.substring(tempStr.indexOf(szHash)+1);

					szInstancePathRead = new String(szTemp);
				}
				else
				{
					continue;
				}
			}
			else
			{
				szInstancePathRead = tempStr;
			}

			StringTokenizer tokenizerLine = new StringTokenizer(szInstancePathRead, " \t");
			
			itempIndxForChkChar = 0;
			
			// counts the leading tokens that match "NWFTPD", "-C", ":/"
			while(tokenizerLine.hasMoreTokens())
			{
				szInstancePathRead = tokenizerLine.nextToken();
				
				// The counter is raised before each comparison, so it ends at the first mismatch
				// or at the token count: "nwftpd -c sys:/etc/a.cfg" gives 3 with the path token
				// held, "nwftpd" alone or a first token other than NWFTPD gives 1, and "nwftpd x"
				// gives 2.
				if(!(szInstancePathRead.toUpperCase().equals(szStrAllowEquality[itempIndxForChkChar++])))
				{
					break;
				}
			}

			switch(itempIndxForChkChar)
			{
				// Cases 0 and 2 write nothing, so such lines drop out of the file.
				case 0:
					break;
				case 1:
					// Case 1 stands in the default config path and keeps any '#'.
					szInstancePathRead = szHashChar+"nwftpd"+" "+"-c "+"sys:/etc/ftpserv.cfg";
					szWriteLine = szInstancePathRead+"\r\n\r";
					szExtraEncodedString = szExtraEncodedString+szWriteLine;
					break;
				case 2:
					break;
				case 3:
					IfForTransferPath   = false;
					szTempGetString = szInstancePathRead;
					int iLastIndex = szTempGetString.indexOf(":");
					if(iLastIndex != -1)
					{
						// Example: "sys:etc/a.cfg" and "sys:/etc/a.cfg" both become "nwftpd -c
						// sys:/etc/a.cfg", the second by skipping two characters after the colon.
						szInstancePathRead = szHashChar+"nwftpd"+" "+"-c "+(szTempGetString.substring(0,szTempGetString.indexOf(":")))+":/";
						if(szTempGetString.indexOf(":/") != -1) 
						{
							IfForTransferPath = true;
						}

						if(IfForTransferPath)
						{
							szInstancePathRead = szInstancePathRead+szTempGetString.substring((szTempGetString.indexOf(":")+2));
						}
						else
						{
							szInstancePathRead = szInstancePathRead+szTempGetString.substring((szTempGetString.indexOf(":")+1));	
						}
						szWriteLine = szInstancePathRead+"\r\n\r";
						szExtraEncodedString = szExtraEncodedString+szWriteLine;
					}
					else
					{
						// A bare name such as "a.cfg" is placed under sys:/etc/, giving "nwftpd -c
						// sys:/etc/a.cfg".
						szInstancePathRead = szHashChar+"nwftpd"+" "+"-c "+"sys:/etc/"+szTempGetString;
						szWriteLine = szInstancePathRead+"\r\n\r";
						szExtraEncodedString = szExtraEncodedString+szWriteLine;
					}
					break;
				default:
					break;
			} // end of switch

		}
		try
		{
			// The whole file is truncated and replaced by the header plus the rebuilt lines, which
			// is also the returned text.
			DistFile = new RemoteFileAccess(this.objFtp.managess, this.objFtp.m_OSServerName,szFilePath, 2);
			DistFile.open();
			DistFile.setPosition( 0 );
			DistFile.setLength(0);
			String szWriteLineStr = ResBundle.getString("DefaultFirstNCFLineString")+"\r\n";
			szExtraDecodedString = szWriteLineStr+szExtraEncodedString;            
			DistFile.write(szExtraDecodedString.getBytes());
		}
		catch (IOException e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		catch (Exception e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		finally
		{
			try
			{
				if(DistFile != null)
				{
					DistFile.close();
					DistFile = null;
				}
			}
			catch (IOException e)
			{
				FTPDebug.printExceptionStackTrace(e);
			}
		}
		return szExtraDecodedString;
	}

	public void updateNCFFile() throws IOException
	{
		RemoteFileAccess DistFile = null;
		Vector vInstInfo          = new Vector();
		try
		{
			DistFile = new RemoteFileAccess(this.objFtp.managess, this.objFtp.m_OSServerName,szFilePath, 2);
			DistFile.open();
			DistFile.setPosition( 0 );
			DistFile.setLength(0);
			// Hashtable key order is unspecified, so lines are written in no set order, not by the
			// stored order numbers.
			Enumeration enuK = htInstList.keys();
			String szWriteLineStr = ResBundle.getString("DefaultFirstNCFLineString")+"\r\n";
			DistFile.write(szWriteLineStr.getBytes());

			while(enuK.hasMoreElements())
			{
				String szLine = (String)enuK.nextElement();
				szLine = szLine.trim(); 
				vInstInfo = (Vector)htInstList.get(szLine);
				// Element 1 holds "vol/path", sometimes with a leading '#', and must contain a
				// '/', or the substring calls below throw.
				String instPath = (String)vInstInfo.elementAt(1);

				// Example: "#sys/etc/a.cfg", or any stopped entry, is written as "#nwftpd -c
				// sys:/etc/a.cfg"; a running "sys/etc/a.cfg" is written without the '#'.
				if(instPath.startsWith("#") || ((String)vInstInfo.elementAt(0)).equalsIgnoreCase("stopped"))
				{
					szWriteLineStr = "#nwftpd -c "+ (instPath.substring(instPath.indexOf("#")+1,instPath.indexOf("/")))+":/"+(instPath.substring(instPath.indexOf("/")+1))+"\r\n";
				}
				else
				{
					szWriteLineStr = "nwftpd -c "+ (instPath.substring(0,instPath.indexOf("/")))+":/"+(instPath.substring(instPath.indexOf("/")+1))+"\r\n";
				}
                DistFile.write(szWriteLineStr.getBytes());
			}
		}
		catch (IOException e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		finally
		{
			try
			{
				if(DistFile != null)
				{
					DistFile.close();
					DistFile = null;
				}
			}
			catch (IOException e)
			{
				FTPDebug.printExceptionStackTrace(e);
			}
		}
	}

	//----------------------------------------------------------------------------------
	// Returns the running instances keyed by upper-cased configuration path,
	// each with its path, host IP and ftp port
	public Hashtable getRunningInstances() throws NoSuchElementException,IOException
	{
		String szValue = "";
		Hashtable decodedVals = new Hashtable();
		String Value = "";
		Vector v = new Vector();

		try
		{
			// query the running FTP server instances
			String strTmp = this.objFtp.rnp.doOp(16387);
			// Records are split on ';', and each one holds "path,ip" with an optional ",port".
			StringTokenizer tokenizer = new StringTokenizer(strTmp, ";");

			while(tokenizer.hasMoreTokens())
			{
				v = new Vector();
				Value = tokenizer.nextToken();
				Value = Value.trim();
				StringTokenizer tokenizerValue = new StringTokenizer(Value, ",");

				if(tokenizerValue.hasMoreTokens())
				{
					szValue = tokenizerValue.nextToken();
					szValue = szValue.trim();
					if(szValue.startsWith(";"))
					{
						szValue = szValue.substring(szValue.indexOf(";")+1);
					}
                    
					// A record that has a path but no comma makes nextToken throw
					// NoSuchElementException, which is printed and rethrown, so the whole query
					// fails.
					v.add(tokenizerValue.nextToken().trim());//host IP
					if(tokenizerValue.hasMoreTokens())
					{
						v.add(tokenizerValue.nextToken().trim());//ftp port
					}
					else
					{
						v.add("");//ftp port
					}
				}
				else
				{
					v.add("");
					v.add("");
				}

				if (szValue.equals(""))
				{
					continue;
				}
				// Putting the path in front gives each value the layout [path, ip, port], keyed by
				// the upper-cased path, e.g. "SYS:\ETC\A.CFG".
				v.add(0, szValue);
				decodedVals.put(szValue.toUpperCase(),v);
			}

			return decodedVals;
		}
		catch (NoSuchElementException  e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		catch(IOException e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
	}

	//----------------------------------------------------------------------------------
	// Rewrites the instance file from the instance list.
	public void writeInstanceFile() throws IOException
	{
		RemoteFileAccess DistFile = null;
		Vector vInstInfo          = new Vector();
		try
		{
			DistFile = new RemoteFileAccess(this.objFtp.managess, this.objFtp.m_OSServerName,szFilePath, 2);
			DistFile.open();
			DistFile.setPosition( 0 );
			DistFile.setLength(0);
			String strLine = null;
			String szWriteLineStr = ResBundle.getString("DefaultFirstNCFLineString")+"\r\n";
			DistFile.write(szWriteLineStr.getBytes());

			Enumeration enuK = htInstList.keys();

			while(enuK.hasMoreElements())
			{
				strLine = (String)enuK.nextElement();
				strLine = strLine.trim();
				vInstInfo = (Vector)htInstList.get(strLine);
				String szTempPathRead = (String)vInstInfo.elementAt(1);
				szWriteLineStr = "";

				// Unlike updateNCFFile, the '#' test here looks at the table key, not at element
				// 1; a stopped status also comments the line.
				if(strLine.startsWith("#") || ((String)vInstInfo.elementAt(0)).equalsIgnoreCase("stopped"))
				{
					szWriteLineStr = "#nwftpd -c "+ (szTempPathRead.substring(szTempPathRead.indexOf("#")+1,szTempPathRead.indexOf("/")))+":/"+(szTempPathRead.substring(szTempPathRead.indexOf("/")+1))+"\r\n";

				}
				else
				{
					szWriteLineStr = "nwftpd -c "+ (szTempPathRead.substring(0,szTempPathRead.indexOf("/")))+":/"+(szTempPathRead.substring(szTempPathRead.indexOf("/")+1))+"\r\n";
				}
				DistFile.write(szWriteLineStr.getBytes());
			}
		}
		catch (IOException e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		finally
		{
			try
			{
				if(DistFile != null)
				{
					DistFile.close();
					DistFile = null;
				}
			}
			catch (IOException e)
			{
				FTPDebug.printExceptionStackTrace(e);
			}
		}
	}

	//----------------------------------------------------------------------------------
	// Rewrites the instance file from the instance list.
	public void removeInstance() throws IOException
	{
		RemoteFileAccess DistFile = null;
		Vector vInstInfo          = new Vector();
		try
		{
			// Nothing is taken out here: the file comes to match whatever htInstList holds, so an
			// instance leaves the file only once its entry is gone from the table.
			DistFile = new RemoteFileAccess(this.objFtp.managess, this.objFtp.m_OSServerName,szFilePath, 2);
			DistFile.open();
			DistFile.setPosition( 0 );
			DistFile.setLength(0);
			String szTempPathRead = "";
			String strLine = null;
			String szWriteLineStr = ResBundle.getString("DefaultFirstNCFLineString")+"\r\n";
			DistFile.write(szWriteLineStr.getBytes());
			Enumeration enuK = htInstList.keys();

			while(enuK.hasMoreElements())
			{    
				strLine = (String)enuK.nextElement();
				strLine = strLine.trim();
				strLine = strLine.trim(); 
				// right side value is value vector
				vInstInfo = (Vector)htInstList.get(strLine);
				szTempPathRead = (String)vInstInfo.elementAt(1);
				szWriteLineStr = "";

				// The key or a "stopped" status chooses between the commented and the plain line,
				// as in writeInstanceFile.
				if(strLine.startsWith("#") || ((String)vInstInfo.elementAt(0)).equalsIgnoreCase("stopped"))
				{
					szWriteLineStr = "#nwftpd -c "+ (szTempPathRead.substring(szTempPathRead.indexOf("#")+1,szTempPathRead.indexOf("/")))+":/"+(szTempPathRead.substring(szTempPathRead.indexOf("/")+1))+"\r\n";
                }
				else
				{
					szWriteLineStr = "nwftpd -c "+ (szTempPathRead.substring(0,szTempPathRead.indexOf("/")))+":/"+(szTempPathRead.substring(szTempPathRead.indexOf("/")+1))+"\r\n";
				}
				DistFile.write(szWriteLineStr.getBytes());
			}
		}
		catch (IOException e)
		{
			FTPDebug.printExceptionStackTrace(e);
			throw e;
		}
		finally
		{
			try
			{
				if(DistFile != null)
				{
					DistFile.close();
					DistFile = null;
				}
			}
			catch (IOException e)
			{
				FTPDebug.printExceptionStackTrace(e);
			}
		}
	}
}
