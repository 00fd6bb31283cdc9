package com.novell.application.install.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.Vector;

public class ConfigFile extends ConfigFileEditor
{
	/**
	 * This is a one-shot class name for the next new instance: internalOpen clears it after each
	 * reuse or successful creation, so set it right before the open it is meant for.
	 */
	private static String thisClassName = null;

	protected ConfigFile(String path, String file)
		throws InstallException
	{
		super();

		CFInit(path, file);

		printDebug("ConfigFile",
						"new config file " + file + ", path " + path);
	}

	private void CFInit(String path, String file)
		throws InstallException
	{
		BufferedReader inFp = null;
		InputStream inProxy = null;
		String pathname;
		char pathseparator;
		String pathstring = "\\";
		InputStream is=null;
		configPath = path;
		configFileName = file;
		if (lineVec == null)
			lineVec = new Vector(15, 5);

		FileLocation fl=null;
		boolean remote = false;


		if(path.startsWith("netware://"))
		{
			remote = true;
			AuthenticationSession session = new AuthenticationSession();
			session.setLoginDescription(myGetMessage("RemoteNLMProxy.srcDescription", path));
	  		session.setServerName(getServerNameFromPath(path));
	  		session.setDomainType(1);
	  		session.setPromptFlag(false);

			LoginPrompter loginPrompter = new LoginPrompter(session);
			DiskPrompter diskPrompter = new DiskPrompter();

			fl = new FileLocation(path,loginPrompter,diskPrompter);
			fl.setPath(path);

			try
			{
				// A validation failure becomes an InstallException, which inside internalOpen
				// reaches the reflective newInstance and so ends as a null return.
				fl.validate(false, false);
			}
			catch (Exception e)
			{
				System.out.println("ConfigFile.CFInit: We were unable to validate remote location: " + path);
				throw new InstallException("ConfigFile.CFInit:" + "Could not validate the path: " + path);
			}

			try{
					  is = fl.getInputStream(file);
			  }catch(Exception e){
					  is = null;
			  }

		}
		if(remote)
		{
			try
			{
				pathseparator = fl.getPathSeparator();
				Character x = new Character(pathseparator);
				pathstring = x.toString();
			}catch(InstallException e)
			{
			}
		}
		else
		{
			pathstring = System.getProperty("file.separator");
		}

		// The separator is added only when neither side has one: c:\nwserver and autoexec.ncf join
		// to c:\nwserver\autoexec.ncf.
		if ( ! path.endsWith(pathstring) && ! file.startsWith(pathstring) )
			pathname = path + pathstring + file;
		else pathname = path + file;
		// Only local paths pass through removeEscapeSequences, because the remote stream was
		// already opened by file name.
		if(remote == false)
		pathname = removeEscapeSequences(pathname,pathstring);

		try
		{
			InputStream fis = null;
			if(remote == true){
			  	fis = is;
			}else
			 	 fis = new FileInputStream(pathname);
			if (fis != null)
				inFp = new BufferedReader ( new InputStreamReader(fis));
			if (inFp != null)
			{
				String tmpString;
				if (orgVec == null)
					orgVec = new Vector(5, 5);
				while ( (tmpString = inFp.readLine()) != null )
					orgVec.addElement(tmpString);

				inFp.close();
			}
		}
		catch  ( FileNotFoundException e )
		{
		}
		catch  ( IOException e )
		{
		}
	}

	public static void setClassName(String className)
	{
		thisClassName = className;
	}

	/**
	 * Only the first opener, with useCount 1, copies the original lines into the working lines,
	 * and later openers share the existing edits; a null from internalOpen is returned as is.
	 */
	public static ConfigFile open(String remoteAddr, String path, String filename, boolean disableBackupJunk)
		throws InstallException
	{
		ConfigFile cf = null;
		cf=internalOpen(remoteAddr,path,filename);
		if(cf != null)
		{
			if (!disableBackupJunk)
			    if(cf.useCount == 1)
			        cf.copyOriginalToNew();
		}
		return(cf);

	}

	public static ConfigFile open(String path, String file, boolean disableBackupJunk)
		throws InstallException
	{
		return(open(null, path, file, disableBackupJunk));
	}

	public static com.novell.application.install.util.ConfigFile open(String remoteAddr, String path, String filename)
		throws InstallException
	{
		 return open(remoteAddr,path,filename,false);
	}

	public static com.novell.application.install.util.ConfigFile open(String path, String filename)
		throws InstallException
	{
		return open(null, path, filename, false);
	}

	static Class stringClass;
	protected static com.novell.application.install.util.ConfigFile internalOpen(String remoteAddr,
					 String path, String filename)
		throws InstallException
	{
		if(path == null){
			throw new InstallParameterException("Path parameter is NULL!");
		}

		if( filename == null){
			throw new InstallParameterException("File name parameter is NULL!");
		}

		String fullpath=null;
		if((remoteAddr != null) && !(remoteAddr.equals("")) ){
			fullpath = buildRemotePath(remoteAddr, path);
		}else{
		  fullpath = path;
		}

		ConfigFile cf = null;
		if (CFList == null)
			CFList = new Vector(5, 3);

		// This is a linear search where a match needs doPathsMatch on the directory and a
		// case-insensitive file name, so AUTOEXEC.NCF and autoexec.ncf in one directory share an
		// instance.
		for (int i=0, count = CFList.size(); i < count;  i++)
		{
			cf = (ConfigFile)CFList.elementAt(i);
			// don't assume same setup of config files in different directories
			if ( cf.doPathsMatch(fullpath, cf.configPath) &&
				filename.equalsIgnoreCase(cf.configFileName) )
			{
   			 	cf.useCount++;
				if (thisClassName != null)
					thisClassName = null;
				printDebug("internalOpen", "Reusing file " + cf.configFileName + ", path " +
						cf.configPath + ", useCount " + cf.useCount);
				return cf;
			}
  	   }

		try
		{
			if (thisClassName == null)
				thisClassName = "com.novell.application.install.util.ConfigFile";

			Object initArgs[] = new Object[2];
			Class[] argTypes = new Class[2];
			argTypes[0] = stringClass == null ? (stringClass = classForName("java.lang.String")):stringClass;
			argTypes[1] = stringClass == null ? (stringClass = classForName("java.lang.String")):stringClass;
			if(remoteAddr == null){
				initArgs[0] = fullpath;
			}else{
				initArgs[0] = fullpath;
			}
		    initArgs[1] = filename;

			Class innerClass = Class.forName(thisClassName);
			// getDeclaredConstructor finds the protected two-String constructor, and newInstance
			// wraps any InstallException from CFInit, which the catch below turns into a null
			// return.
			Constructor c = innerClass.getDeclaredConstructor (argTypes);
			cf = (ConfigFile)c.newInstance (initArgs);

			CFList.addElement(cf);
   			cf.useCount = 1;

			if (thisClassName != null)
				thisClassName = null;

			printDebug("internalOpen", "Opened file " + cf.configFileName + ", path " +
						cf.configPath + ", useCount " + cf.useCount);
			return cf;
		}
		catch (Exception e)
		{
			System.out.println("ConfigFile.open:Exception: " + e);
		}
		return null;
   }

	/**
	 * BEGIN inserts at 0, END after the last line, and MIDDLE at half the count rounded down, so 7
	 * lines give index 3; any other string, compared case-sensitively, inserts nothing and returns
	 * -1.
	 */
	public int insertLine(String text, String position)
	{
		int posnInt = -1;

		if (position.equals("BEGIN"))
			posnInt = insertLine(text, 0, true);
		if (position.equals("END"))
			posnInt = insertLine(text, lineVec.size(), true);
		if (position.equals("MIDDLE"))
			posnInt = insertLine(text, (lineVec.size() >> 1), true);

		return (posnInt);
	}

	/**
	 * Copies each original line, as a new String, to the same index in the working lines, and does
	 * nothing while orgVec is null.
	 */
	private void copyOriginalToNew()
	{
		int i = 0;
		while ((orgVec != null) && (i < orgVec.size()))
		{
			insertLine(new String(readLineOriginal(i)), i, false);
			i++;
		}
	}

	public int getOriginalLineCount()
	{
   		return orgVec.size();
	}

	public int getLineCount()
	{
   		return lineVec.size();
	}


	public static void main(String args[])
	{
		try
		{
			ConfigFile.setClassName("com.novell.application.install.util.ConfigFile");

			ConfigFileEditor cf = ConfigFile.open("c:\\nwserver", "autoexec.ncf");

			System.out.println("Line 1 is: " + cf.readLineOriginal(1));
		}
		catch (InstallException ie)
		{
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that the catch
	 * of Exception in internalOpen does not catch.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
