import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NISwitch implements Runnable {
    private  static final int OKAY 			= 0;
    private  static final int INVALID_PARAMETER 		= -1;
    private  static final int COULD_NOT_OPEN_JAR_FILE 	= -2;
    private  static final int COULD_NOT_GET_ZIP_INPUT_STREAM = -3;
    private  static final int COULD_NOT_GET_OUTPUT_STREAM    = -4;
    private  static final int COULD_NOT_CLOSE_OUTPUT_STREAM  = -5;
    private  static final int IO_ERROR_WHILE_COPYING_FILE    = -6;
    public static final int BEFORE = -1;
    public static final int AFTER  = 1;
    public static final int SAME   = 0;
    
    private static final int FILE_NAME 			= 0;
    private static final int FILE_PATH 			= 1;

    private static final int USER_CONFIGURABLE 	= 0;
    private static final int DELETEABLE 		= 1;
    private static final int MODIFIED 			= 2;
    private static final int READABLE 			= 3;
    private static final int WRITEABLE 			= 4;
    private static final int SHAREABLE 			= 5;
    private static final int SUBDIRECTORY 		= 6;

	volatile Process proc;
	Object pleaseWait = null;
    NativeMethods nm = null;
    boolean copyAll = false;
    boolean configOnly = false;
    String rspFileName="product.ni";
    String excludeList = null;

    public NISwitch(String[] args)
    {
        processCmdParams(args);
		nm = new NativeMethods();
    }

	// This function parses an argument string, and returns a vector with
	// each element being an individual parameter.  Quoted arguments are
	// gathered in to a single token minus the quotes.
	void parseArgsString(String argString, Vector result)
	{
		argString = argString.trim();
		int	quotePos;
		int	singleQuote = argString.indexOf('\'');
		int	doubleQuote = argString.indexOf('\"');
		int	quote;

		if ((doubleQuote != -1) && ((singleQuote == -1) || (singleQuote >= doubleQuote)))
		{
			quotePos = doubleQuote;
			quote = '\"';
		}
		else
		{
			quotePos = singleQuote;
			quote = '\'';
		}

		if (quotePos == -1)
		{
			StringTokenizer st = new StringTokenizer(argString, " ");

			while (st.hasMoreTokens())
			{
				result.addElement(st.nextToken());
			}
		}
		else if (quotePos == 0)
		{
			int endQuote = argString.indexOf(quote, 1);
			if (endQuote == -1)
			{
				// no closing quote, the quoted argument runs to the end
				endQuote = argString.length();
				argString = argString + (char)quote;
			}
			String a1 = argString.substring(1, endQuote);
			String la = argString.substring(endQuote+1, argString.length());

			result.addElement(a1);

			parseArgsString(la, result);
		}
		else
		{
			String la = argString.substring(0, quotePos);
			String ca = argString.substring(quotePos, argString.length());

			parseArgsString(la, result);
			parseArgsString(ca, result);
		}


	}

	// This function is used to take a String object that contains the arguments
	// to the java program, and create an string array based on that string.
	// It is useful for runtime re-construction of the argument list.
	String[] parseArgs(String args)
	{
		String[] returnValue = null;

		if (args == null)
		{
			returnValue = new String[0];
		}
		else
		{
			args = args.trim();

			Vector myArgs = new Vector();

			parseArgsString(args, myArgs);

			returnValue = new String[myArgs.size()];

			for (int i = 0; i < returnValue.length; i++)
			{
				returnValue[i] = (String)myArgs.elementAt(i);
			}
		}

		return returnValue;
	}

	 public void run()
	 {
		try
		{
			InputStream i = proc.getInputStream();
	        InputStream e = proc.getErrorStream();

			while (true)
			{
				boolean done = (proc == null);
				int av = i.available();
				int ea = e.available();

				if ((av == 0) && (ea == 0))
				{
					if (done)
						break;
					Thread.sleep(100);
					continue;
				}

				for( int x = 0; x < av; x++)
		        {
					int c = i.read();

		            System.out.write(c);
		        }

				for (int x = 0; x < ea; x++)
				{
					int c = e.read();

					System.out.write(c);
				}
			}
		}
		catch (Exception x) {}
	 }

	public void waitForExecToComplete()
	{
		Thread t = new Thread(this);

		t.start();

		try
		{
			proc.waitFor();
		} catch (Exception e) {}

		proc = null;

		try
		{
			t.join();
		} catch (InterruptedException e) {}
	}

	public void dumpArgs(String[] argv)
	{
		System.out.println("Args:");

		for (int i = 0; i < argv.length; i++)
		{
			System.out.println("\t" + argv[i]);
		}
	}

    // Installs or removes the product, depending on whether java.class.path
    // holds an ni.setup: or an ni.remove: entry.
    void doProductInstallOrRemove() {
        boolean install = true;
        String niArgs = null;
        String niArgArray[];
        String niRoot = "sys:\\ni";
        boolean failed=false;
        Object t=null;

        if (configOnly) {
            doConfigOnly();
            return;
        }

		// Instantiate the driver and set its start type.

		try
		{
			t = constructObjectWithNoArgs("Driver");

			callMethodWithOneArg(t, "setStartType", new Integer(1), int.class);
        } catch (Exception e) {
			System.out.println("Unable to instantiate the driver");
			printStackTrace(e);
		}

        // See if we are invoking NI in the install or the remove mode.
        String tokens=System.getProperty("java.class.path");

        if (tokens != null)
        {
			StringTokenizer st=new StringTokenizer(tokens, ";");

	        while (st.hasMoreTokens())
	        {
	            String token = st.nextToken();

	            if (token.startsWith("ni.remove:"))
	            {
	                install = false;
	                niArgs = token.substring(10+1, token.length()-1);
					if (niArgs.equals("")) niArgs = null;
	                break;
	            }
	            else
	            {
	                if (token.startsWith("ni.setup:"))
	                {
	                    niArgs = token.substring(9+1, token.length()-1);
						if (niArgs.equals("")) niArgs = null;
	                    break;
	                }
	            }
			}
		}


        System.out.println("niArgs = " + niArgs);

        niArgArray = parseArgs(niArgs);

		dumpArgs(niArgArray);

		displayPleaseWait(install);

        String s1=null;

        try {

			Object rspFile=null;

            // In install mode, locate the install source and unpack
            // the zip files found there.

            if (install)
            {
                rspFile = openRF("sys:/ni/data/" + rspFileName, false);
                String s=getRFString(rspFile, "Initialization", "NISubdirectory");

                if (s == null)
                    s = "update";

                niRoot = niRoot + "\\"+s;

                deletePDBFiles(niRoot + "\\data\\products");
                deletePDBFiles(niRoot + "\\data\\server");

                File af = new File(sys("sys:\\product.jar"));

                if (niArgArray.length > 0 && af.exists() == true)
                {
                    proc = Runtime.getRuntime().exec("jar -J-envCWD=\\ -xf sys:\\product.jar");

					waitForExecToComplete();

					//
					// This is used to prevent us from unzipping multiple times
					//

					af.delete();
				}

                File jf = new File(sys("sys:\\niship.jar"));

                if (jf.exists() == true)
                {
					unJar(sys("sys:\\niship.jar"), sys("sys:"));
					jf.delete();
				}

				if (niArgArray.length > 0)
				{
					s1 = niArgArray[0];
					putRFString(rspFile, "Initialization", "Install Full Path", s1);
					putRFString(rspFile, "Initialization", "Install Zip Path", s1);
				}
				else
				{
					// Without command line arguments, fall back to the paths
					// stored in the response file.
					s1 = getRFString(rspFile, "Initialization", "Install Zip Path");

					if (s1 == null)
						s1 = getRFString(rspFile, "Initialization", "Install Full Path");
				}

				excludeList = getRFString(rspFile, "Initialization", "Jar Exclude List");

				if (excludeList != null)
				{
					excludeList = excludeList.toUpperCase();
					System.out.println("Jar exclude list = " + excludeList);
				}

				Object filLocObj = constructObjectWithOneArg("FileLocation", sys(s1), Class.forName("java.lang.String"));

				callMethodWithNoArgs(filLocObj, "initialize");
				callMethodWithTwoArgs(filLocObj, "validate", new Boolean(false), new Boolean(false), boolean.class, boolean.class);

				String origPath = (String)callMethodWithNoArgs(filLocObj, "getPath");
				System.out.println("NI Src = " + origPath);

				putRFString(rspFile, "Initialization", "Source Drive Type", null);

				saveRF(rspFile);

				String mainPath = (String)callMethodWithNoArgs(filLocObj, "getLocalPath");
				searchForZips(mainPath+"/install/zip", niRoot);
				searchForZips("c:\\nwupdate\\install\\zip", niRoot, false);
			}
			else
			{
				// This is the remove case, extract remove info from the arg list

			    if (niArgArray.length< 3)
			    {
					failed = true;
			    }
			    else
			    {
			        rspFile=openRF("sys:\\ni\\data\\remove.rsp", true);

			        putRFString(rspFile, "Initialization", "InstallationMode", "Uninstall");
			        putRFString(rspFile, "Initialization", "Action", "Remove");

			        putRFString(rspFile, "Initialization", "NISubdirectory", niArgArray[0]);

	                putRFString(rspFile, "Initialization", "Product", niArgArray[1]);
	                putRFString(rspFile, "Initialization", "ProductID", niArgArray[2]);

			        if (niArgArray.length>3)
			        {
	                    putRFString(rspFile, "Initialization", "ProductLocation", niArgArray[3]);
	                    if (niArgArray.length>4)
	                        putRFString(rspFile, "Initialization", "ProductLocationSession", niArgArray[4]);
					}

	                putRFString(rspFile, "Selected Nodes", niArgArray[1], "ALL");

	                saveRF(rspFile);
				}

				// Reconstruct the NI root from the subdirectory argument.

				if ((niArgArray[0] != null) && !niArgArray[0].equals(""))
					niRoot = niRoot + "\\" + niArgArray[0];
		    }

			if (failed == false)
			{
				createScript(install, niRoot, niArgArray);

	            if (install)
    		        Runtime.getRuntime().exec("dosetup.ncf");
	            else
					Runtime.getRuntime().exec("doremove.ncf");
			}
        }
        catch (Throwable e) {
            printStackTrace(e);
            failed = true;
        }

		removePleaseWait();

        // If failure, exit with a console msg
        if (failed) {
            if (install)
				System.out.println("The product could not be installed due to an initialization error.");
            else
				System.out.println("The product could not be removed due to an initialization error.");
        }
    }

    private void doConfigOnly()
    {
        try {
            Object rspFile = openRF("sys:/ni/data/" + rspFileName, false);
            String niPath = "sys:\\ni";
            String s = getRFString(rspFile, "Initialization", "NISubdirectory");

            if (s != null)
                niPath = niPath + "\\"+s;

            excludeList = getRFString(rspFile, "Initialization", "Jar Exclude List");

            if (excludeList != null)
            {
                excludeList = excludeList.toUpperCase();
                System.out.println("Jar exclude list = " + excludeList);
            }

            createScript(true, niPath, null);

        } catch (Exception e) {}
    }

	public void searchForZips(String fldName, String destLoc) throws Exception
	{
		searchForZips(fldName, destLoc, true);
	}

	// Search for zip files in the given folder and unpack them to the
	// destination; doCopy enables the date check against existing files.
	public void searchForZips(String fldName, String destLoc, boolean doCopy) throws Exception
	{
		System.out.println("SearchForZips search " + fldName + " copy to " + destLoc);

		Enumeration fileList = null;
		Object fileLocObj = null;

		try {
			Class strCls = Class.forName("java.lang.String");

			fileLocObj = constructObjectWithOneArg("FileLocation", sys(fldName), strCls);
			fileList = (Enumeration)callMethodWithNoArgs(fileLocObj, "list");

			System.out.println("Searching for zips in " + fldName);
		} catch (Exception e) {
		    printStackTrace(e);
		}

		try
		{
			if ((fileList != null) && (fileLocObj != null))
			{
				while (fileList.hasMoreElements())
				{
					String file = (String)fileList.nextElement();

					if (file.toUpperCase().endsWith(".ZIP") == true)
					{
						System.out.println("Found a zip " + file);
						if (unJar(file, destLoc , fileLocObj, doCopy) == IO_ERROR_WHILE_COPYING_FILE)
							throw new IOException("Unable to unzip " + file);
					}
				}
			}
		}
		catch (Exception e)
		{
			printStackTrace(e);
			constructObjectWithThreeArgs("util.MessageBox", null, "Fatal Error", "Unable to unzip the required files from " + fldName + ".  Error was " + e.getMessage(), Class.forName("javax.swing.JFrame"), Class.forName("java.lang.String"), Class.forName("java.lang.String"));
			throw e;
		}
	}

	public void deletePDBFiles(String fldName)
	{
		try
		{
			Class strCls = Class.forName("java.lang.String");
			Object fileLocObj = constructObjectWithOneArg("FileLocation", sys(fldName), strCls);
			Enumeration fList = (Enumeration)callMethodWithNoArgs(fileLocObj, "list");

			System.out.println("Searching for pdb files to delete in " + fldName);

			while (fList.hasMoreElements())
			{
				String file = (String)fList.nextElement();

				if (file.toUpperCase().endsWith(".PDB") == true)
				{
					File fil = new File(sys(fldName+"\\"+file));

					if (fil.exists())
					{
	                    BitSet zattribs = new BitSet();

						zattribs.set(READABLE);
						zattribs.set(WRITEABLE);
						zattribs.set(MODIFIED);
						zattribs.set(DELETEABLE);

						Object routines = constructObjectWithNoArgs("NINativeRoutines");
						callMethodWithTwoArgs(routines, "setStreamAttributes", sys(fldName+"\\"+file), zattribs, Class.forName("java.lang.String"), Class.forName("java.util.BitSet"));

	   					boolean ok = fil.delete();

						System.out.println("Found a pdb to delete " + file + " success=" + ok);
					}
				}
			}
		}
		catch (Exception e)
		{
			printStackTrace(e);
		}
	}

// Writes sys:\system\dosetup.ncf or doremove.ncf, which sets up the search
// paths and the NIPATH classpath and then launches the setup program.

	public boolean createScript(boolean doInstall, String niRoot, String[] cmdLine)
        throws IOException
    {
        FileWriter w = null;

        if (doInstall == true)
            w = new FileWriter(sys("sys:\\system\\dosetup.ncf"));
        else
            w = new FileWriter(sys("sys:\\system\\doremove.ncf"));

        PrintWriter writer = new PrintWriter(w);

		writer.println("; This is a computer-generated file, do not edit");
		writer.println(";");

		Object config = null;

		try {
			config = openRF(niRoot + "\\bin\\install.cfg", false);
		} catch (Exception e){
			System.out.println("could not open config file");
		}

		if (config != null)
		{
			try
			{

				Vector keyValues = (Vector)callMethodWithTwoArgs(config, "getKeyList",  new String("NETWARE_DELETE"), null, Class.forName("java.lang.String"), Class.forName("java.lang.String"));

				if (keyValues != null)
					for(int i=0; i < keyValues.size(); i++)
					{
						System.out.println("deleting " +(String)keyValues.elementAt(i));
				    	File fil = new File(sys((String)keyValues.elementAt(i)));

	                    if (fil.exists() == true)
		                    fil.delete();
					}

				keyValues = (Vector)callMethodWithTwoArgs(config, "getKeyList", new String("NETWARE_PATH"), null, Class.forName("java.lang.String"), Class.forName("java.lang.String"));

				if (keyValues != null)
				{
					for (int i=0; i<keyValues.size();i++)
					{
						System.out.println("adding to search " + (String)keyValues.elementAt(i));
						writer.println("search add " + (String)keyValues.elementAt(i));
					}

					writer.println("search add " + niRoot + "\\bin");
					writer.println("search add " + niRoot + "\\poet\\nlm");
					writer.println("envset NIPATH=");
				}
				else 
				{
				    setupPath(writer, niRoot);
				}

			}catch(Exception err){
				printStackTrace(err);
				return false;
			}
		}
		else
		{
		    setupPath(writer, niRoot);
		}

        try
        {
			Class strCls = Class.forName("java.lang.String");

            Object fileLocObj = constructObjectWithOneArg("FileLocation", sys(niRoot + "\\lib"), strCls);
		    Enumeration fileList = (Enumeration)callMethodWithNoArgs(fileLocObj, "list");

            while(fileList.hasMoreElements())
            {
                String file =(String) fileList.nextElement();

                // if the file is a valid jar or zip, add it to NIPATH
                if (isValidJarOrZip(file.toUpperCase()))
                {
                    writer.println("envset NIPATH=$NIPATH;" +  niRoot + "\\lib\\" + file);
                }
            }
        } catch (Exception e) {
            printStackTrace(e);
		return false;}

		// Append to the envset NIPATH=
		if (config != null)
		{
			try
			{
				Vector keyValues = (Vector)callMethodWithTwoArgs(config, "getKeyList", new String("NETWARE_CLASSPATH"), null, Class.forName("java.lang.String"), Class.forName("java.lang.String"));

				if (keyValues != null)
					for(int i=0; i<keyValues.size();i++)
					{
						System.out.println("adding to search " + (String)keyValues.elementAt(i));
						writer.println("envset NIPATH=$NIPATH;"+(String)keyValues.elementAt(i));
					}
				else
				{
				    setupPath2(writer);
				}
			} catch(Exception err) {
				printStackTrace(err);
				return false;
			}
		}
		else
		{
		    setupPath2(writer);
		}

		String siPath = new String(niRoot+"\\bin");

        // Prepare cmd line to call setup or remove program
        if (doInstall == true)
			writer.println("load NIDelay 10000 \"java=java -neh -mx256M -ss192K -mp0 -envCWD="+siPath+" -classpath $nipath com.novell.application.install.Setup /template="+rspFileName+" /nisetup /OUTPUT_TO_FILE \"");
        else
        {
			writer.println("java -neh -mx256M -ss192K -mp0 -envCWD="+siPath+" -classpath $nipath com.novell.application.install.Setup /OUTPUT_TO_FILE /template=remove.rsp /REMOVE ");
		}
        System.out.println("return from creating script");

        writer.flush();
        writer.close();

        return true;
    }

    private void setupPath(PrintWriter writer, String niRoot)
    {
        writer.println("search add sys:\\java\\bin");
        writer.println("search add sys:\\java\\nwgfx\\bin");
        writer.println("search add sys:\\java\\nwgfx");
        writer.println("search add sys:\\java\\njclv2\\bin");
        writer.println("search add " + niRoot + "\\bin");
        writer.println("search add " + niRoot + "\\poet\\nlm");
        writer.println("envset NIPATH=" +  niRoot + "\\lib");
        writer.println("envset NIPATH=$NIPATH;" +  niRoot + "\\poet\\lib");
        writer.println("envset NIPATH=$NIPATH;" +  niRoot + "\\poet\\lib\\poetclasses.zip");
        writer.println("envset NIPATH=$NIPATH;" +  niRoot + "\\data");
        writer.println("envset NIPATH=$NIPATH;" +  niRoot + "\\help");
    }

    private void setupPath2(PrintWriter writer)
    {
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\lib\\classes.zip");
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\classes");
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\njclv2\\lib\\njclv2.jar");
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\lib\\njcl.jar");
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\lib\\jndi.jar");
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\lib\\swing.jar");
		writer.println("envset NIPATH=$NIPATH;sys:\\java\\lib\\jclient.jar");
    }

    public boolean isValidJarOrZip(String file)
    {
		if (file.endsWith("NISETUP.JAR")) return false;
		if (file.endsWith("NITOOLS.JAR")) return false;

		if ((excludeList != null) && (excludeList.indexOf(file) != -1))
		{
			System.out.println("Excluded from classpath: " + file);
			return false;
		}

        String fileType[] = { ".ZIP", ".JAR" };
        int nFileTypes = 2;

        for (int i = 0; i < nFileTypes; i++)
        {
             if (file.endsWith(fileType[i]))
              return true;
        }

        return false;
    }


	public void displayPleaseWait(boolean install)
	{
		try
		{
			Object pls = constructObjectWithNoArgs("PropertiesMsgFile");
			String wait = "Please Wait";
			String progress = "Please Wait";
			String name = "Driver.Wait";
			String progName = "Progress.Copying";
			String att = (String)callMethodWithOneArg(pls, "getMessage", name, Class.forName("java.lang.String"));

			if (!att.equals(name))
				wait = att;

			if (install)
			{
				att = (String)callMethodWithOneArg(pls, "getMessage", progName, Class.forName("java.lang.String"));

				if (!att.equals(progName))
					progress = att;
			}
			else
			{
				progress = wait;
			}

			pleaseWait = constructObjectWithTwoArgs("PleaseWaitBox", wait, progress, Class.forName("java.lang.String"), Class.forName("java.lang.String"));
            }
		catch (Exception e)
		{
			pleaseWait = null;
		}
    }

    public void removePleaseWait()
    {
        try {
            if (pleaseWait != null)
	            callMethodWithNoArgs(pleaseWait, "dispose");
	    }
	    catch (Exception e)
	    {

	    }
    }

    Object openRF(String file, boolean readOnly)
        throws Exception
    {
		System.out.println("Trying to open " + file);
        Object rf = constructObjectWithOneArg("ResponseFile", sys(file), Class.forName("java.lang.String"));
        callMethodWithTwoArgs(rf, "initialize", new Boolean(readOnly), new Boolean(false), boolean.class, boolean.class);

        return rf;
    }

    Object saveRF(Object rf)
        throws Exception
    {
        return callMethodWithThreeArgs(rf, "putString", null, null, null, Class.forName("java.lang.String"), Class.forName("java.lang.String"), Class.forName("java.lang.String"));
    }

    String getRFString(Object rf, String section, String key)
        throws Exception
    {
        return (String)callMethodWithTwoArgs(rf, "getString", section, key, Class.forName("java.lang.String"), Class.forName("java.lang.String"));
    }

    void putRFString(Object rf, String section, String key, String value)
        throws Exception
    {
        callMethodWithThreeArgs(rf, "putString", section, key, value, Class.forName("java.lang.String"), Class.forName("java.lang.String"), Class.forName("java.lang.String"));
    }

    Class getClass(String name)
        throws Exception
    {
        Class c = null;

        try {
            c= Class.forName("com.novell.application.install.util."+name);
        } catch (Exception e) {
            c= Class.forName("com.novell.application.install."+name);
        }

        return c;
    }

    Object constructObjectWithNoArgs(String className)
        throws Exception
    {
        Class cls = getClass(className);

        return cls.newInstance();
    }
    Object constructObjectWithOneArg(String className, Object param0, Class c)
        throws Exception
    {
        Class cls = getClass(className);

        Class []param1 = new Class[1];
        param1[0] = c;

        Constructor c1=cls.getConstructor(param1);

        Object[] init=new Object[1];
        init[0] = param0;

        return c1.newInstance(init);
    }

    Object constructObjectWithTwoArgs(String className, Object param0, Object param1, Class c, Class c1)
        throws Exception
    {
        Class cls=getClass(className);

        Class []param2=new Class[2];
        param2[0]=c;
        param2[1]=c1;

        Constructor c2=cls.getConstructor(param2);

        Object[] init=new Object[2];
        init[0]=param0;
        init[1]=param1;

        return c2.newInstance(init);
    }
    Object constructObjectWithThreeArgs(String className, Object param0, Object param1, Object param2, Class c, Class c1, Class c2)
        throws Exception
    {
        Class cls=getClass(className);

        Class []param3=new Class[3];
        param3[0]=c;
        param3[1]=c1;
        param3[2]=c2;

        Constructor c3=cls.getConstructor(param3);

        Object[] init=new Object[3];
        init[0]=param0;
        init[1]=param1;
        init[2]=param2;

        return c3.newInstance(init);
    }
    Object callMethodWithNoArgs(Object obj, String name)
        throws Exception
    {
        Class []param0=new Class[0];

        return obj.getClass().getDeclaredMethod(name,param0).invoke(obj);
    }
    Object callMethodWithOneArg(Object obj, String name, Object param0, Class c)
        throws Exception
    {
        Class []param1=new Class[1];
        param1[0]=c;

        Method m=obj.getClass().getMethod(name, param1);

        Object[] init=new Object[1];
        init[0]=param0;

        return m.invoke(obj,init);
    }

    Object callMethodWithTwoArgs(Object obj,String name, Object param0, Object param1, Class c, Class c1)
        throws Exception
    {
        Class []param2=new Class[2];
        param2[0]=c;
        param2[1]=c1;

        Method m=obj.getClass().getMethod(name, param2);

        Object[] init=new Object[2];
        init[0]=param0;
        init[1]=param1;

        return m.invoke(obj,init);
    }

    Object callMethodWithThreeArgs(Object obj,String name, Object param0, Object param1, Object param2,Class c, Class c1, Class c2)
        throws Exception
    {
        Class []param3=new Class[3];
        param3[0]=c;
        param3[1]=c1;
        param3[2]=c2;

        Method m=obj.getClass().getMethod(name, param3);

        Object[] init=new Object[3];
        init[0]=param0;
        init[1]=param1;
        init[2]=param2;

        return m.invoke(obj,init);
    }

    void printStackTrace(Throwable e)
    {
        if (e instanceof InvocationTargetException)
        {
            InvocationTargetException t=(InvocationTargetException)e;
            Throwable temp=t.getTargetException();

            temp.printStackTrace();
        }
        else
            e.printStackTrace();
    }

    public int unJar(String srcJarFileName, String destFileName)
    {
		return (unJar(srcJarFileName, destFileName, null, true));
    }

    public int unJar(String srcJarFileName, String destFileName, boolean doCopy)
    {
		return (unJar(srcJarFileName, destFileName, null, doCopy));
    }

    public int unJar(String srcJarFileName, String destFileName, Object fileLoc, boolean doCopy)
    {
        InputStream jarInStream = null;
        ZipInputStream zipInStream = null;
        ZipEntry entry = null;
        long zipEntrySize = 0;
        Date zipEntryTime = null;
        String[] fileInfo = null;
        int retStat = OKAY;

		BitSet zattribs = new BitSet();

		zattribs.set(READABLE);
		zattribs.set(WRITEABLE);
		zattribs.set(DELETEABLE);
		zattribs.set(MODIFIED);
        	if (isEmpty(srcJarFileName) || isEmpty(destFileName))
			return INVALID_PARAMETER;

        try
        {
			if (fileLoc == null)
				jarInStream = getInputStream(srcJarFileName);
			else
				jarInStream = (InputStream)callMethodWithOneArg(fileLoc, "getInputStream", srcJarFileName, Class.forName("java.lang.String"));

            if (jarInStream == null)
            {
			    System.out.println("NISwitch.unJar:Unable to open the jar file: " + srcJarFileName);

				return COULD_NOT_OPEN_JAR_FILE;
            }

			zipInStream = new ZipInputStream(jarInStream);
            if (zipInStream == null)
            {
			    System.out.println("NISwitch.unJar:Unable to open a zipInputStream for file: " + srcJarFileName);

			    return COULD_NOT_GET_ZIP_INPUT_STREAM;
            }

            if (doCopy == true)
				doCopy = versionCheck();

            String curDir = "";
			Date path_time = null;

            entry = zipInStream.getNextEntry();
            while (entry != null)
            {
                // Get information about the Zip Entry
                String entryName = entry.getName();

                if (entryName == null)
                    entryName = "";

                boolean isDirectory = entry.isDirectory();
                fileInfo = getPathAndFileName(entryName, isDirectory);
                String newFileName = "";

                // The string FILE_PATH of the fileInfo
                // directory has the directory the filename is
                // part of the zip
                if (fileInfo == null)
                {
                    fileInfo = new String[2];
                    fileInfo[FILE_NAME] = "";
                    fileInfo[FILE_PATH] = "";
                }

                newFileName = null;

                // build up the fully qulified path
                if (destFileName.endsWith("\\") || destFileName.endsWith("/"))
                {
                    newFileName = destFileName + fileInfo[FILE_PATH];
                }
                else
                {
                    newFileName = destFileName + "\\" + fileInfo[FILE_PATH];
                }

                if (!isInsideFolder(destFileName, newFileName))
                {
                    System.out.println("NISwitch.unJar:Skipping entry outside of " + destFileName + ": " + entryName);
                    entry = zipInStream.getNextEntry();
                    continue;
                }

                // do the directories exist?
                boolean successful = createDirectories(newFileName);

                if (isDirectory == true)
                {
                    /* If we are processing a directory
                       move on to the next entry in the zip file. */
					entry = zipInStream.getNextEntry();
                    continue;
                }

                zipEntrySize = entry.getSize();
                zipEntryTime = new Date(entry.getTime());
                newFileName = newFileName + "\\" + fileInfo[FILE_NAME];

                if (!isInsideFolder(destFileName, newFileName))
                {
                    System.out.println("NISwitch.unJar:Skipping entry outside of " + destFileName + ": " + entryName);
                    entry = zipInStream.getNextEntry();
                    continue;
                }

                int cpStat = copy(zipInStream, newFileName, zipEntrySize, zipEntryTime, zattribs, doCopy);

                if (cpStat != OKAY)
                {
	                System.out.println("NISwitch.unjar:Unable to copy: " + newFileName);
                }

				entry = zipInStream.getNextEntry();
            }

    		zipInStream.close();
        }
        catch (Exception e)
		{
			e.printStackTrace();
			retStat = IO_ERROR_WHILE_COPYING_FILE;
		}
        return retStat;
    }

	// Returns true if path resolves to baseFolder or to a location below it.
	private boolean isInsideFolder(String baseFolder, String path)
	{
		try
		{
			String base = new File(sys(baseFolder)).getCanonicalPath();
			String target = new File(sys(path)).getCanonicalPath();

			if (target.equals(base))
				return true;

			if (!base.endsWith(File.separator))
				base = base + File.separator;

			return target.startsWith(base);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	// Delay for the given number of milliseconds.
	private void delay(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{

		}
	}

	// This function sets the file attributes and gets the streams
	private OutputStream setFileAttributesToNormalAndGetStream(String destFileName)
	{
		BitSet zattribs = new BitSet();

		zattribs.set(READABLE);
		zattribs.set(WRITEABLE);
		zattribs.set(DELETEABLE);
		zattribs.set(MODIFIED);

		nm.setStreamAttributes(sys(destFileName), zattribs);

		return getOutStream(destFileName);
	}

	// This function retries a few times to get the output stream.
	private OutputStream getOutputStream(String destFileName)
	{

		OutputStream outStream = null;

		int tryCount = 0;

		while(tryCount < 6)
		{
			outStream = getOutStream(destFileName);

			if (outStream != null)
				break;

			outStream = setFileAttributesToNormalAndGetStream(destFileName);

			if (outStream != null)
				break;

			if (tryCount > 4)
			{
				System.out.println("NISwitch.getOutputStream:Could not get an output stream for file: " + destFileName);
				return null;
			}

			delay(5*1000);

			tryCount++;
		}

		return outStream;
	}

	/**
	This private copy method does much more work than a simple copy.  It
	also does some of the file validation such as checking to see if the
	file exists and if its more current.  It creates the output stream and
	finaly it does the copy and closes the file.
	*/
	private int copy(ZipInputStream jarInStream, String destFileName, long size, Date srcTime, BitSet attribs, boolean doVersionCheck)
	{
		int bytesRead = 0;
		boolean doCopy = true;
		OutputStream outStream = null;

		if (doVersionCheck == true)
			doCopy = unconditionalCopyFile(destFileName);

		if (copyAll == true)
			doCopy = true;

        	if (doCopy == false)
        	{
            	// See if the file exists and is newer
				Date date_and_time = nm.getDateAndTime( sys(destFileName) );

				if ((srcTime != null) && (date_and_time != null))
				{
					if (compareDates(date_and_time, srcTime) == AFTER)
					{
						System.out.println("NISwitch.copy:Skipping copy of file " + destFileName + " because existing file date was newer.");
						return OKAY;
					}

				}
			}

	    	byte buff[] = new byte[4096];
	    	outStream = getOutputStream(destFileName);

	    	if (outStream == null)
	    		return COULD_NOT_GET_OUTPUT_STREAM;

			int returnStatus = OKAY;

			try
			{
				if (size != 0)
				{
					bytesRead = 0;

					while (bytesRead != -1)
					{
						bytesRead = jarInStream.read(buff);

						if (bytesRead != -1)
						{
							try
							{
								outStream.write(buff, 0, bytesRead);
							}
							catch (Exception e)
							{
								int retryCount = 0;

								while(retryCount < 5)
								{
									try
									{
										delay(2000);
										outStream.write(buff, 0, bytesRead);
										break;
									}
									catch (Exception se)
									{
										if (retryCount < 4)
											retryCount++;
										else
											throw new Exception("Could not Write.");
									}
								}
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
		        	returnStatus = IO_ERROR_WHILE_COPYING_FILE;
			}
			finally
			{
				try
				{
					outStream.close();

					if (returnStatus == OKAY)
						setFileMetaData(destFileName, srcTime, attribs);
				}
				catch (Exception e)
				{
	                		returnStatus = COULD_NOT_CLOSE_OUTPUT_STREAM;
				}
			}
			return returnStatus;
	}

	private void setFileMetaData(String filePath, Date time, BitSet attribs)
	{
	        if (isEmpty(filePath))
		        return;

		if (time == null)
		        time = new Date();

		nm.setDateAndTime(sys(filePath), time);

		if (attribs == null)
		{
			attribs = new BitSet();
			attribs.set(READABLE);
			attribs.set(WRITEABLE);
			attribs.set(DELETEABLE);
			attribs.set(MODIFIED);
		}

		nm.setStreamAttributes(sys(filePath), attribs);

		return;
	}

	private boolean isEmpty(String value)
	{
	        if ((value == null) || value.equals(""))
		        return true;
	        else
		        return false;
	}

    private InputStream getInputStream(String file)
    {
        try
        {
            File fil = new File(sys(file));

	        if (fil.exists())
			return new FileInputStream(sys(file));
	    else
			return null;
		}
	    catch (Exception e)
		{
			e.printStackTrace();
		}
    	return null;
    }

    private OutputStream getOutStream(String outputFile)
    {
	try
        {
            return new FileOutputStream(sys(outputFile));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private boolean createDirectories(String s)
    {
        File f = new File(sys(s));
        return f.mkdirs();
    }

    private String[] getPathAndFileName(String name, boolean isDirectory)
    {
        String fileName = "";
        String path = "";
        String fields[] = new String[2];

        if ((name !=null) && (!name.equals("")))
        {
            String slashA = new String(name);
            fileName = name;
            path = name;

            // convert all slashes to be /
            slashA = slashA.replace('\\', '/');

            try
            {
                if (isDirectory)
                {
                    fields[0] ="";

                    if (slashA.endsWith("/"))
                        fields[1] =fileName.substring(0, fileName.length()-1);
                    else
                        fields[1] =fileName;

                    return fields;
                }

                int index = slashA.lastIndexOf('/');

                if (index>0)
                {
                    fileName  = name.substring(index+1);
                    path = name.substring(0, index);
                }
                else
                {
                    fileName  = slashA;
                    path = "";
                }
            }
            catch (StringIndexOutOfBoundsException e)
            {
                return null;
            }

            fields[FILE_NAME] = fileName;
            fields[FILE_PATH] = path;
        }
        else
        {
            fields[FILE_NAME] ="";
            fields[FILE_PATH] = "";
        }

        return fields;
    }

    private int compareDates(Date d1, Date d2)
    {
        int returnCode = AFTER;
        long t1 = d1.getTime();
        long t2 = d2.getTime();

        t1 = t1/60000;
        t2 = t2/60000;

        long t = t1-t2;

        if (t > 0)
	        returnCode = AFTER;
        else
        {
			if (t < 0)
				returnCode = BEFORE;
			else
				returnCode = SAME;
        }

        return returnCode;
    }


    private boolean unconditionalCopyFile(String fileName)
    {
        boolean retCode = true;
        if ((fileName !=null) && (!fileName.equals("")))
        {

            fileName = fileName.toUpperCase();

            // add more file extensions here if they qualify
            if ((fileName.endsWith(".DB")))
            {
                retCode = true;
            }
			else
			{
			    retCode = false;
			}
        }

        return retCode;
    }

    private boolean versionCheck()
    {
    	boolean retCode = false;
    	File f = new File(sys("sys:system\\nidelay.nlm"));
    	if (f.exists())
    		retCode = true;

    	return retCode;
    }

    public void processCmdParams(String[] cmdParams)
    {
    	System.out.println("in processCmdParams");
        if (cmdParams ==null)
            return;

        for (int i=0;i<cmdParams.length; i++)
        {
            StringTokenizer st=new StringTokenizer(cmdParams[i]," =");
            String keyword = st.nextToken();
			keyword = keyword.toUpperCase().trim();
			System.out.println("keyword = '"+keyword+"'");
            String value ="";

		    if (keyword.equals("/TEMPLATE"))
			{
			    if (st.hasMoreTokens())
					value = st.nextToken();

				if (!value.equals(""))
				{
						rspFileName = value;
				}
            } //parm = Unconditional Copy
			else if (keyword.equals("-UNCONDITIONALCOPY"))
		    {
			copyAll = true;
		    }
		    // parm configonly
		    else if (keyword.equals("/CONFIGONLY"))
		    {
			System.out.println("We have found our config only parameter.");

			configOnly = true;
		    }
        }

        System.out.println("returning from processCmdParams");
    }

	public static void main(String[] argv)
	{
      new NISwitch(argv).doProductInstallOrRemove();
      System.exit(0);
	}


    // Off the server, the "sys:" volume is the folder named by the setting ni.sys, and paths
    // take "/" for "\\".
    static String sys(String path)
    {
        String vol = System.getProperty("ni.sys");
        if (vol == null || path == null)
            return path;
        if (path.regionMatches(true, 0, "sys:", 0, 4))
            path = vol + "/" + path.substring(4);
        return path.replace('\\', '/');
    }
}
