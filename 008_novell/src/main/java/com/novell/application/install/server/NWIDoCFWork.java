package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.BitSet;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

public class NWIDoCFWork implements Observer 
{
	boolean upgrade;
	InstallLog log;
	NWIInstallNode fsinst;
	static final int line = 0;
	PropertiesMsgFile mf;
	ConfigFile ancf;
	ConfigFile sncf;



	public NWIDoCFWork (NWIInstallNode fs, boolean upg, String bootpath) 
	{
		int[] tokenCount = new int[1];

		String path = "sys:";	
		fsinst = fs;
		upgrade = upg;
		InstallLocale displayLocale = new InstallLocale();
		mf =  new PropertiesMsgFile(displayLocale,"server", null);
		log = Driver.getInstance().getLogFile();


		try
		{
			 
		       path = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(line).getPath();
		       if (upgrade)
       		       {
        			ancf = ConfigFile.open(path + "/system", "autoexec.ncf");
       	 		}
			else
			{
        			sncf = ConfigFile.open(bootpath,"startup.ncf");
        			ancf = ConfigFile.open(path + "/system", "autoexec.ncf");;
				((ConfigFileEditor)ancf).clearCFBuffer();
			}
		}

		catch(InstallException e)
		{
		    System.out.println("InstallException in NWIDoCFWork:" + e);
		    e.printStackTrace();
		    return;
		}
		if ( fsinst != null)
		{
		fsinst.ancf = ancf;
		fsinst.sncf = sncf;
		}
		ResponseFile rf = Driver.getInstance().getResponseFile();

	  	if(upgrade) 
	  	{
		  	
		  	String args[] = null; 
	  	  	
			/*
		   	 * Here, we will remark out pmload statements.
		   	 */
	
		    	int result;
		    	args = new String[1];
		    	args[0]="pmload";
			   
		      	// Only the first uncommented pmload match is remarked; a second pmload line is
		      	// left as it is.
		      	if (( result  = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		      	{
		      		String s = ((ConfigFileEditor)ancf).readLine(result);
				((ConfigFileEditor)ancf).insertLine(mf.getMessage("NWIDoCFWork.remarkLine"),result);
				((ConfigFileEditor)ancf).writeLine("REM "+s,result+1);
		      	}	     
		      
	
	    		/*
			 * Here, we will examine the autoexec.ncf file for lines containing 'load'
			 * If the string 'load' is found and the NLM is listed in the fixlist
			 * file, the line is remarked out.
			 */
		
	    		int pos = 0;
	    		String s;
	   		args = null;
	    		args = new String[1];
	    		args[0]="load";
	    		// Searching again from result + 1 steps past the line just handled. Where a remark
	    		// is inserted at result, the original line moves to result + 1, so the next search
	    		// begins at that same REM line.
	    		while ( (result  = ((ConfigFileEditor)ancf).search(args, pos, true)) != -1)
	    		{
				String token = null;
				/* First, we read the line into a string, and break the string into
				 * whitespace-delimited tokens. The second token (or the first, if
				 * there is only one) is taken as the NLM name.
				 */
			  	s = ((ConfigFileEditor)ancf).readLine(result);
				// In "LOAD FOO.NLM" the name token is "FOO.NLM"; a line holding the single token
				// "FOO" uses that token as the name.
				StringTokenizer strtok = new StringTokenizer(s);
		    		if((strtok.hasMoreTokens()))
			      	{
		 			token = strtok.nextToken();
					if((strtok.hasMoreTokens()))  
					{
						token = strtok.nextToken();
					}
				}

				if ( token != null)
				{
					try
					{
						// The fixlist file is reopened for every load line. A missing or
						// unreadable file is logged and that line is left unremarked.
						BufferedReader istream = new BufferedReader(new FileReader(path + "/ni/data/fixlist"));
						String slist;
			
						while((slist = istream.readLine()) != null) 
						{
							slist = slist.trim();
							// A fixlist entry of the same length must match the whole token,
							// ignoring case, so "foo" does not match "FOOBAR".
							if (token.length() == slist.length())
							{
								if (token.regionMatches(true,0, slist, 0, token.length()))
								{
									((ConfigFileEditor)ancf).insertLine(mf.getMessage("NWIDoCFWork.remarkLine"),result);
									((ConfigFileEditor)ancf).writeLine("REM "+s,result+1);
									break;
								}
							}
					
							else if (slist.length() > token.length())
							{
								if (token.regionMatches(true,0, slist, 0,token.length()))
								{
									// A longer fixlist entry counts only if the token is followed
									// by a dot, so token "FOO" matches entry "foo.nlm" but not
									// "foobar". The charAt index is always in range because this
									// branch runs only when the entry is longer than the token.
									char ch = slist.charAt(token.length());
									// On a match the line is rewritten in place and the remark
									// goes above it, so the ending order matches the equal-length
									// branch: remark at result, REM line at result + 1.
									if  ( ch != '.') continue;
									((ConfigFileEditor)ancf).writeLine("REM "+s,result);
									((ConfigFileEditor)ancf).insertLine(mf.getMessage("NWIDoCFWork.remarkLine"),result);
									break;
								}
							}
						}
						istream.close();
					}
					catch (FileNotFoundException e)
					{
						log.writeLogFile(this,1,1, mf.getMessage("NWIDoCFWork.fixlisterror")
											+ " " + e.toString());
					}
				
					catch (IOException e)
					{
						log.writeLogFile(this,1,1, mf.getMessage("NWIDoCFWork.fixlisterror") 
											+ " " + e.toString());
					}
	
					catch (StringIndexOutOfBoundsException e)
					{
						log.writeLogFile(this,1,1, mf.getMessage("NWIDoCFWork.fixlisterror") 
											+ " " + e.toString());
					}
				}
			
				pos = result + 1;
		    	} 


			/* 
			 * Now I'll add 'mount all' to the upgraded autoexec.ncf in case it wasn't there before.
			 */

	    		args = null;
	    		args = new String[2];
	    		args[0]="mount";
	    		args[1]="all";
	    		// The search is told to ignore comment lines, so a remarked MOUNT ALL does not
	    		// count and a live one is still appended.
	    		if (( result  = ((ConfigFileEditor)ancf).search(args, line,true)) == -1)
	    		{
		  		/* add it */
				ancf.insertLine("MOUNT ALL","END");
			} 
		
				/*
		     		 * Here, we need to remove NLMs found in the delist file.
		     		 * If we cannot delete an NLM, we will log an error.
		     		 */

			try
			{
				BufferedReader istream = new BufferedReader(new FileReader(path + "/ni/data/delist"));
				String slist;
				NINativeRoutines nativ = new NINativeRoutines();
				BitSet newAttrs = new BitSet();
				// Before each delist file is deleted, these attribute bits are set on it through
				// the native routine. The delete only happens when the file exists; a failed
				// delete is logged with its path and the rest of the list still runs.
				newAttrs.set(3);
				newAttrs.set(4);
				newAttrs.set(1);
				newAttrs.set(2);
				args = null;
				args = new String[1];
			
				while ( (slist = istream.readLine()) != null) 
				{
					slist = slist.trim();
					File f = new File(slist);
			
					if(f.exists())
					{
						nativ.setStreamAttributes(slist, newAttrs);
						if (!f.delete())
						{
							args[0] = f.getPath();
							log.writeLogFile(this,1, 1,
									mf.getMessage("NWIDoCFWork.delfilerror",args)); 
						}		
					}

				}
				istream.close();
			}
			catch (FileNotFoundException e)
			{
				log.writeLogFile(this,1,1, mf.getMessage("NWIDoCFWork.delisterror")
									+ " " + e.toString());
			}
			
			catch (IOException e)
			{
				log.writeLogFile(this,1,1, mf.getMessage("NWIDoCFWork.delisterror") 
									+ " " + e.toString());
			}
	
			catch (StringIndexOutOfBoundsException e)
			{
				log.writeLogFile(this,1,1, mf.getMessage("NWIDoCFWork.delisterror") 
									+ " " + e.toString());
			}
	  	} 
	  	else 
	  	{
	    	/*
		 * Here, we add mount all to the end of the new (unupgraded)
		 * autoexec.ncf; it's easier than parsing first.
		 */
			
			ancf.insertLine("MOUNT ALL", "END");
			// A blank line follows MOUNT ALL so that lines appended later from the response file
			// are set off from it.
			ancf.insertLine("","END");
		}


	/* Now we process any 'Append to Autoexec.ncf' substitutions in the rf file */
		
		if (rf != null)
		{
				String line;
				int result;

			// The entries are read as "Line 1", "Line 2" and so on, and reading stops at the first
			// missing number, so a gap ends the list. The P-NWI section is handled before the NWI
			// section, so its lines end up earlier in the file.
			for (int i = 1; (line = rf.getString("P-NWI:Append To Autoexec.ncf", "Line " + i)) != null; ++i)
			{	
	
				 result = ((ConfigFileEditor)ancf).search(line, 0);
				 if (result != -1)
				 {
					// Only the first uncommented copy of a line is deleted before the line is
					// re-added at the end. This moves the line rather than duplicating it, and
					// commented copies stay in place.
					do
					{
						if (!((ConfigFileEditor)ancf).isCommentLine(result))
							break;

						result = ((ConfigFileEditor)ancf).search(line, result+1);
					} while(result != -1);
				 }

				if (result != -1)
					((ConfigFileEditor)ancf).deleteLine(result);
													// delete the line
				ancf.insertLine(line, "END");		// and add it to the end of the file
				
			}

			for (int i = 1; (line = rf.getString("NWI:Append To Autoexec.ncf", "Line " + i)) != null; ++i)
			{	
	
				 result = ((ConfigFileEditor)ancf).search(line, 0);
				 if (result != -1)
				 {
					do
					{
						if (!((ConfigFileEditor)ancf).isCommentLine(result))
							break;

						result = ((ConfigFileEditor)ancf).search(line, result+1);
					} while(result != -1);
				 }

				if (result != -1)
					((ConfigFileEditor)ancf).deleteLine(result);
													// delete the line
				ancf.insertLine(line, "END");		// and add it to the end of the file
			}

			if ((line=rf.getString("NWI:HotPlug System", "Driver File")) != null)
			{
				// The driver file value only switches this step on; the text searched for is
				// always "odineb".
				line = "odineb";
				result = ((ConfigFileEditor)ancf).search(line, 0);
				if (result != -1)
				{
					do
					{
						if (!((ConfigFileEditor)ancf).isCommentLine(result))
							break;
	
						result = ((ConfigFileEditor)ancf).search(line, result+1);
					}while (result != -1);
				}

				if (result == -1)
				{
					// LOAD ODINEB.NLM goes at the server ID line, which pushes that line down one.
					// With no server ID line it goes at the file server name insertion point.
					result = getServerIDLine(ancf, tokenCount);
					
					if (result == -1)
					{
						result = getFSNameInsertionLine(ancf);
						((ConfigFileEditor)ancf).insertLine("LOAD ODINEB.NLM",result);
					}
					else
					{
						((ConfigFileEditor)ancf).insertLine("LOAD ODINEB.NLM",result);
					}
				
				}	
	
			}
			
		}


	  	/*
	   	 * Autoexec modifications done, ready to close files.
	   	 */

		if ( fsinst == null )
		{
		((ConfigFileEditor)ancf).close();
		}
	
	}




	/**
	 * This returns the line index at which FILE SERVER NAME should be inserted. A new autoexec
	 * gets it at line 0. An upgrade tries these in turn: below bindery context, below the default
	 * time server type, at the first live initsys, at serverid, at ipx internal net, at the first
	 * live load, and finally line 0.
	 */
	private int getFSNameInsertionLine(ConfigFile ancf)
	{
		/* Find line to place "File Server Name" in autoexec; a new autoexec gets it at the top */
		if ( upgrade == false)
		{
		      return (line);   //0
		}

	
		/*
		 * First, find "set bindery context" line.
		 * We insert below this line.
		 */
		/* Look for bindery context in the autoexec */
		String[] args = null;
		int result;
		args = new String[3];
		args[0]="set";
		args[1]="bindery";
		args[2]="context";
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
			return result +1;
		}
	
		/*
		  * Now, look for default time server.
		  * We insert below this line.
		  */
		/* Look for default time server line in the autoexec.ncf */
		args = null;
		args = new String[5];
		args[0]="set";
		args[1]="default";
		args[2]="time";
		args[3]="server";
		args[4]="type";
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
			return result +1;
		}
	
		/*
		 * If there is no time server type set, then insert at the first
		 * uncommented "initsys" statement:
		 */
		
		if ((result = ((ConfigFileEditor)ancf).search("initsys", line)) != -1)
		{
			do
			{
	    			if (!((ConfigFileEditor)ancf).isCommentLine(result))
	    			{
					 return result;
	    			}
	    			result = ((ConfigFileEditor)ancf).search("initsys", result+1);
			} while (result != -1);
		}
	
	
		/*
		 * Now, insert the line at the SERVERID statement
		 */
	
	    	/* look for "serverid" */
		
		args = null;
   		args = new String[1];
   		args[0]="serverid";
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
    			return result;
		}
	
		args = null;
   		args = new String[3];
   		args[0]="ipx";
		args[1]="internal";
		args[2]="net";
	
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
	    		return result;
		}
	
		/*
		 * Falling through, we'll put it at the first uncommented 'load'...
		 */
	
		if ((result = ((ConfigFileEditor)ancf).search("load", line)) != -1)
		{
			do
			{
	 			if (!((ConfigFileEditor)ancf).isCommentLine(result))
	    			{
					return result;
	    			}
	    			result = ((ConfigFileEditor)ancf).search("load", result+1);
				}while (result != -1);
		}
	
		/*
		 * Otherwise we start at the first line.
		 */
	
	    	return line;

	}

	/**
	 * This returns the token after the serverid or ipx internal net keywords, for example "ABC123"
	 * from "IPX INTERNAL NET ABC123". It returns null when no such line exists or the line is too
	 * short.
	 */
	public static String getIpxnum(ConfigFile myncf) 
	{
		int[] tokenCount = new int[1];
		int result;
		if ((result = getServerIDLine(myncf, tokenCount)) == -1 )
		{
	 		return null;
		}
		StringTokenizer strtok = new StringTokenizer(((ConfigFileEditor)myncf).readLine(result));
		for (int j = 0; j < tokenCount[0]; j++)
		{
	    		if (!strtok.hasMoreTokens())
		    		return null;
			else
		    		strtok.nextToken();
		}
		if (strtok.hasMoreTokens())
	    		return strtok.nextToken();
		else
	    		return null;

	}
  
	
	/**
	 * tokenCount[0] receives the number of keyword tokens on the matched line: 1 for serverid and
	 * 3 for ipx internal net. It is set only when the array is non-null and not empty.
	 */
	protected static int getServerIDLine(ConfigFile ancf, int[] tokenCount)
	{
		int result;
		String[] args = null;
	
		args = new String[1];
		args[0]="serverid";
		if ( (result = ((ConfigFileEditor)ancf).search(args, line, true)) != -1)
		{
			if (tokenCount !=null && tokenCount.length > 0)
		    	{
				tokenCount[0] = 1;
			}
			return result;
		}
	
		args = null;
		args = new String[3];
		args[0]="ipx";
		args[1]="internal";
		args[2]="net";
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
			if (tokenCount !=null && tokenCount.length > 0)
		    	{
				tokenCount[0] = 3;
			}
			return result;
		}
	
		return -1;
	}


	/**
	 * This gives the first of serverid, ipx internal net or file server name. When none is found
	 * it gives line 0, never -1.
	 */
	protected static int getServerIDOrNameLine(ConfigFile ancf)
	{
		int result;
		String[] args = null;
	
		args = new String[1];
		args[0]="serverid";
		if ( (result = ((ConfigFileEditor)ancf).search(args, line, true)) != -1)
		{
	    		return result;
		}
	
		args = null;
		args = new String[3];
		args[0]="ipx";
		args[1]="internal";
		args[2]="net";
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
	    		return result;
		}
		
		args = null;
		args = new String[3];
		args[0]="file";
		args[1]="server";
		args[2]="name";
		if ((result = ((ConfigFileEditor)ancf).search(args, line,true)) != -1)
		{
	    		return result;
		}
	
		return NWIDoCFWork.line;
	}


	/**
	 * Without an install node this returns "UNKNOWN". It returns null when there is no name line
	 * or no token after the three keywords.
	 */
	public String getServername() 
	{
		String[] args = null;
		int result;
		if ( fsinst == null )
		{
			return("UNKNOWN");
		}
		
		args = new String[3];
		args[0]= "file";
		args[1]= "server";
		args[2]= "name";
		if ( (result = ((ConfigFileEditor)fsinst.ancf).search(args, line, true)) == -1)
		{
	 		return null;
		}
	
		StringTokenizer strtok = new StringTokenizer(((ConfigFileEditor)fsinst.ancf).readLine(result));
	
		for (int j = 0; j < args.length; j++) 
		{
	    	if (!strtok.hasMoreTokens())
			{
	    		return null;
			}
	    	else
			{
				strtok.nextToken();
			}
		} 
		if (strtok.hasMoreTokens())
	    	return strtok.nextToken(); 	
		else
	    	return null;
	}

	
	/**
	 * Both the serverid line and the ipx internal net line are removed if present. The second
	 * search runs on the file after the first deletion.
	 */
	protected static void removeServerIDLine(ConfigFile ancf)
	{
		int result;
		String[] args = null;
		args = new String[1];
		args[ 0 ] = "serverid";
		if ((result = ((ConfigFileEditor)ancf).search(args, line, true)) != -1)
		{
	    	((ConfigFileEditor)ancf).deleteLine(result);
		}
		args = null;
		args = new String[3];
		args[ 0 ] = "ipx";
		args[ 1 ] = "internal";
		args[ 2 ] = "net";
		if ((result = ((ConfigFileEditor)ancf).search(args, line, true)) != -1)
		{
			((ConfigFileEditor)ancf).deleteLine(result);
		}
	
	}




	/**
	 * Either form of server ID line is overwritten in place as a SERVERID statement. Otherwise the
	 * line is inserted after the file server name, or else at the beginning.
	 */
	public static void setIpxnum(String num , ConfigFile myncf) 
	{
		int result;
		String [] args = null;
		args = new String[1];
		args[ 0 ] = "serverid";
		if ((result = ((ConfigFileEditor)myncf).search(args, line, true)) != -1)
		{
	    		((ConfigFileEditor)myncf).writeLine("SERVERID "+num, result);
	    		return;
		}
	
		args = null;
		args = new String[3];
		args[ 0 ] = "ipx";
		args[ 1 ] = "internal";
		args[ 2 ] = "net";
		if ((result = ((ConfigFileEditor)myncf).search(args, line, true)) != -1)
		{
			((ConfigFileEditor)myncf).writeLine("SERVERID "+num,result);
	    	return;
		}
		
		args = null;
		args = new String[3];
		args[0]= "file";
		args[1]= "server";
		args[2]= "name";
		if ((result = ((ConfigFileEditor)myncf).search(args, line, true)) != -1)
		{
	    		((ConfigFileEditor)myncf).insertLine("SERVERID " + num , result +1);
	    		return;
		}
	
		/* 
		 *  If all else fails, we just put it at the beginning of the autoexec.
		 */
		myncf.insertLine("SERVERID " + num, "BEGIN");
		return;
	}


	/*
	 * An existing name line is overwritten; otherwise the line is inserted.
	 */
	public void setServername(String name) 
	{
		int result;
		String[] args = null;
		args = new String[3];
		args[0]="file";
		args[1]="server";
		args[2]="name";
		if (fsinst == null)
		{
			return;
		}	
	
		if ((result = ((ConfigFileEditor)fsinst.ancf).search(args, line, true)) != -1)
		{
	    		((ConfigFileEditor)fsinst.ancf).writeLine("FILE SERVER NAME " + name, result);
	    		return;
		}
	
		/*
		 * The name statement is not in the file; choose an insertion
		 * line:
		 */
	
		result = getFSNameInsertionLine(fsinst.ancf);
		/*
		 * Add the server name warning lines around the new statement:
		 */
		String tempString;
		// The warning1 line goes above the name, and warning1, warning2 and so on follow below it.
		// The loop stops at the first key that getMessage returns unchanged, which is taken as the
		// key having no message.
		int i = 1;
	
		((ConfigFileEditor)fsinst.ancf).insertLine(mf.getMessage("NWIInstallNode.servernamewarning1"), result++);
		((ConfigFileEditor)fsinst.ancf).insertLine("FILE SERVER NAME " + name,result);
	
		while(true)
		{
			if ((tempString=mf.getMessage("NWIInstallNode.servernamewarning"+i)).equals("NWIInstallNode.servernamewarning"+i))
			{
				break;
			}
			((ConfigFileEditor)fsinst.ancf).insertLine(tempString, result+ i++ );
		}
	}
	
	/**
	 * Observer callback; this class needs no notifications.
	 */
	public void update (Observable od, Object arg)
	{
	//don't care
	}

}
