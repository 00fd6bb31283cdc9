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

public class OSNISwitch
implements Runnable
{
  // unJar return codes

  private static final int    OKAY                      =  0;
  private static final int    INVALID_PARAMETER         = -1;
  private static final int    COULD_NOT_OPEN_JAR_FILE   = -2;
  private static final int    COULD_NOT_GET_ZIP_INPUT_STREAM = -3;
  private static final int    COULD_NOT_GET_OUTPUT_STREAM = -4;
  private static final int    COULD_NOT_CLOSE_OUTPUT_STREAM = -5;
  private static final int    IO_ERROR_WHILE_COPYING_FILE = -6;

  // compareDates return codes
  public static final int    BEFORE                       = -1;
  public static final int    AFTER                        = 1;
  public static final int    SAME                         = 0;

  // fileMap array constants
  private static final int    FILE_NAME                    = 0;
  private static final int    FILE_PATH                    = 1;

  // attributesToSet array constants
  private static final int    USER_CONFIGURABLE            = 0;
  private static final int    DELETEABLE                   = 1;
  private static final int    MODIFIED                     = 2;
  private static final int    READABLE                     = 3;
  private static final int    WRITEABLE                    = 4;
  private static final int    SHAREABLE                    = 5;
  private static final int    SUBDIRECTORY                 = 6;

  volatile Process proc;
  Object pleaseWait = null;
  NativeMethods nm = null;
  boolean copyAll = false;
  boolean configOnly = false;
  String rspFileName =  "product.ni";  // Will contain the file name passed as /Template=filename.
  String excludeList = null;

  // Cached Class objects used for the reflective lookups.

  static Class stringClass;
  static Class jFrameClass;
  static Class bitSetClass;

  public OSNISwitch( String[] args )
    {
        processCmdParams(args);

        nm = new  NativeMethods();
    }

  void parseArgsString( String theStr, Vector outArgs )
    {
        int indexOfOpenQuote = -1;
        int indexOfOpenSQuote = -1;
        int indexOfOpenDQuote = -1;
        char quoteChar;

        // Skip leading spaces, if any

        String str = theStr.trim();

        // See if we have a single or double quote

        indexOfOpenSQuote = str.indexOf( '\'' );
        indexOfOpenDQuote = str.indexOf( '\"' );
        if ((indexOfOpenDQuote == -1) || ((indexOfOpenSQuote != -1) && (indexOfOpenSQuote < indexOfOpenDQuote)))
        {
            indexOfOpenQuote = indexOfOpenSQuote;
            quoteChar        = '\'';
        } else {
            indexOfOpenQuote = indexOfOpenDQuote;
            quoteChar        = '\"';
        }

        if (indexOfOpenQuote == -1 )
        {
            StringTokenizer  tokens = new StringTokenizer( str, " " );
        	while ( tokens.hasMoreTokens() )
            {
    	        outArgs.addElement( tokens.nextToken() );
            }
        } else if ( indexOfOpenQuote == 0 ) {

            // Find the closing quote, this will be the next quote char.

            int indexOfClosingQuote = -1;
            String restOfStr;

            // we've got a quoted string at the beginning of the str,
            // find it and parse it
            indexOfClosingQuote = str.indexOf( quoteChar, 1 );
            if ( indexOfClosingQuote == -1 )
            {
                // no closing quote, the quoted string runs to the end
                indexOfClosingQuote = str.length();
                str = str + quoteChar;
            }

            // extract the quoted string (excluding the quote chars)
            String quotedStr =  str.substring( 1, indexOfClosingQuote );

            // extract the remainder of the string
            restOfStr  = str.substring( indexOfClosingQuote+1, str.length() );

            // parse the quoted string as a token
            outArgs.addElement( quotedStr );

            // parse the remainder of the string
            parseArgsString( restOfStr, outArgs );

        } else {
            String subStr1 = str.substring( 0, indexOfOpenQuote );
            String subStr2 = str.substring( indexOfOpenQuote, str.length() );
            parseArgsString( subStr1, outArgs );
            parseArgsString( subStr2, outArgs );
        }
    }

  String[] parseArgs( String theStr )
    {
        if ( theStr == null )
        {
            return new String[0];
        }

        String str = theStr.trim();
        Vector args = new Vector();

        // parse the string into args
        parseArgsString( str, args );

        // convert the vector to an array of strings
        String[] argsArray = new String[args.size()];
        for(int i = 0; i < argsArray.length; i ++)
        {
            argsArray[i] = (String) args.elementAt(i);
        }
        return argsArray;
    }

  public void run( )
    {
        try {
            InputStream  in    = null;
            InputStream  err   = null;
            in =  proc.getInputStream( );
            err = proc.getErrorStream( );

            // Read from the stdout and stderr streams.
            while ( true )
            {
                boolean done = ( proc == null );
                int numAvail = in.available( );
                int numErr   = err.available( );

                // if both streams are empty then stop once the process has ended,
                // otherwise take a nap and let other threads do their thing
                if ( (numAvail == 0) && (numErr == 0))
                {
                    if ( done )
                        break;
                    Thread.sleep( 100 );
                } else {
                    int ii;

                    // write stuff from in stream to System.out
                    for ( ii = 0; ii < numAvail; ii++ )
                    {
                        System.out.write( in.read( ) );
                    }

                    // write stuff from err stream to System.out
                    for ( ii = 0; ii < numErr; ii++ )
                    {
                        System.out.write( err.read( ) );
                    }
                }
            }

        } catch( Exception ioe )
        {
            // ignore for now.
        }
    }

  // Pumps the output of the running process to System.out
  // and waits for the process to terminate.

  public void waitForExecToComplete( )
    {
        Thread  t = new Thread( this );
        t.start( );

        // Wait for the process to end
        try { proc.waitFor(); } catch( Exception e )  {  }

        proc = null;
        try { t.join(); } catch( InterruptedException e )  {  }
    }

  public void dumpArgs( String args[] )
    {
        System.out.println( "Args:" );
        for( int i = 0; i < args.length; i++ )
        {
            System.out.println( "\t" + args[i] );
        }
    }

  void doProductInstallOrRemove()
  {
    // If config only is true, simply create the dosetup.ncf and return.
    if (configOnly == true)
    {
        doConfigOnly();
        return;
    }

    // Setup driver auto launch at boot time
    try
    {
        Object driver = constructObjectWithNoArgs( "Driver" );
        callMethodWithOneArg( driver, "setStartType", new Integer(1), int.class );
        System.out.println("Made it to the debug file.");
    }
    catch( Exception e )
    {
        // Could not get the driver working
        System.out.println( "Unable to instantiate the driver" );
        printStackTrace( e );
    }

    // Determine product.jar locations and determine if running
    // install or remove.
    String setupPath = "sys:\\ni";
    Object rf          = null;
    boolean install = true;
    boolean error   = false;
    String productInfo = null;
    String args[];
    StringTokenizer tokenizer;

    // classpath  ex: sys:\java\lib\classes.zip;sys:\java\classes;ni.remove: ProdName SessionLocation ProdLocationIndex ProductID
    String cp = System.getProperty("java.class.path");

    if (cp != null)
    {
      tokenizer = new StringTokenizer(  cp,  ";"  );
      while (tokenizer.hasMoreTokens())
      {
        String token = tokenizer.nextToken();
        if (token.startsWith("ni.remove:"))
        {
          install     = false;

          // path is ni.remove:  key path  ex:[ProdName SessionLocation ProdLocationIndex ProductID]
          productInfo = token.substring( 11, token.length()-1 );
          // if the value is blank then we have no product origin.
          if ( productInfo.equals( "" ))
          {
              productInfo = null;
          }

          break;
        } else if ( token.startsWith( "ni.setup:" )) {

          install     = true;

          // path is ni.setup: key path  ex:[ ]
          productInfo = token.substring( 10, token.length()-1 );
          // if the value is blank then we have no product origin.
          if ( productInfo.equals( "" ))
          {
            productInfo = null;
          }

          break;
        }
      }
    }

    // Parse out the productInfo into an args array
    args = parseArgs( productInfo );

    String   subdirectory  = null;

    // put up loader box
    displayPleaseWait( install );

    // Remaining code in try block
    try
    {
    	if (install)
    	{
    		rf = openRF( "sys:/ni/data/" + rspFileName, false);
    		subdirectory = getRFString( rf, "Initialization", "NISubdirectory" );
    		if( subdirectory == null )
    		{
    			subdirectory = "update";
    		}

    		setupPath = setupPath + "\\" + subdirectory;

    		// do not process any PDB files that are part of this product
    		//
    		deletePDBFiles(setupPath + "\\data\\products");
    		deletePDBFiles(setupPath + "\\data\\server");

            File   production = null;

    		// Extract product.jar when a product location was passed in.
    		if ( args.length > 0 )
    		{
    		    production = new File( sys("sys:\\product.jar"));
    		    if (production.exists())
    		    {
    		        proc = Runtime.getRuntime().exec( "jar -J-envCWD=\\ -xf " + "sys:\\product.jar");
    		        waitForExecToComplete();
    		        production.delete(); // We must delete this jar file after extraction.
    		    }
    		}

    		// Unpack niship.jar onto sys:
    		production = new File( sys("sys:\\niship.jar"));
    		if (production.exists())
    		{
    		    unJar( sys("sys:\\niship.jar"), sys("sys:") );
    		    production.delete(); // We must delete this jar file after extraction.
    		}


    			String   sessionLocation  = "";

                   if ( args.length > 0 )
    			{
                       sessionLocation = args[0];
                       putRFString( rf, "Initialization", "Install Full Path", sessionLocation );
                       putRFString( rf, "Initialization", "Install Zip Path", sessionLocation );
    			}
    			else
    			{
                       sessionLocation = getRFString( rf, "Initialization", "Install Zip Path" );
                       if (sessionLocation == null)
                       {
                         sessionLocation = getRFString( rf, "Initialization", "Install Full Path" );
    				}
    			}

                excludeList = getRFString( rf, "Initialization", "Jar Exclude List" );
                if (excludeList != null)
                {
                  excludeList = excludeList.toUpperCase();
                  System.out.println("Jar exclude list = " + excludeList);
              }

              // Create a proxy for accessing files
              Object sessionFileLoc = constructObjectWithOneArg( "FileLocation", sys(sessionLocation), stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
              // Initialize the file location type
              callMethodWithNoArgs( sessionFileLoc, "initialize" );
              // Validate the proxied file location
              callMethodWithTwoArgs( sessionFileLoc, "validate", new Boolean(false), new Boolean(false), boolean.class, boolean.class );

              String path = (String) callMethodWithNoArgs( sessionFileLoc, "getPath" );
              System.out.println( "NI Src = " + path );

              // Clear the source drive type and save the response file.
              putRFString( rf, "Initialization", "Source Drive Type", null);
              saveRF(rf);

              // Unzip the product files from the local path of the install
              // location and from c:\nwupdate.
              String localPath = (String) callMethodWithNoArgs( sessionFileLoc, "getLocalPath" );
              searchForZips( localPath + "/install/zip", setupPath );
              searchForZips( "c:\\nwupdate\\install\\zip", setupPath, false );
      }
			else
			{
        if ( args.length < 3 )
        {
              error = true;
        }
        else
        {
          rf = openRF( "sys:\\ni\\data\\remove.rsp", true );
          putRFString( rf, "Initialization", "InstallationMode", "Uninstall" );
          putRFString( rf, "Initialization", "Action", "Remove" );
          putRFString( rf, "Initialization", "NISubdirectory", args[0] );
          putRFString( rf, "Initialization", "Product", args[1] );
          putRFString( rf, "Initialization", "ProductID", args[2] );

          // Session selected during install
          if ( args.length > 3 )
          {
              putRFString( rf, "Initialization", "ProductLocation", args[3] );
              if ( args.length > 4 )
                  putRFString( rf, "Initialization", "ProductLocationSession", args[4] );
          }

          putRFString( rf, "Selected Nodes", args[1], "ALL" );

          saveRF(rf);
        }
            	if (args[0] != null && !args[0].equals(""))
              {
			          setupPath = setupPath + "\\" + args[0];
              }
		    }

        if (error == false)
        {
            // Write the launch script and run it
            createScript( install, setupPath, args );

            if ( install )
                Runtime.getRuntime().exec( "dosetup.ncf" );
            else
                Runtime.getRuntime().exec( "doremove.ncf" );
        }
    }
    catch (Throwable e)
    {
      printStackTrace(e);
      error = true;
    }

    removePleaseWait();

    if ( error )
    {
        if ( install )
            System.out.println("The product could not be installed due to an initialization error.");
        else
            System.out.println("The product could not be removed due to an initialization error.");
    }

  }
  
  private void doConfigOnly()
  {
    // Declare the variables here.
    String   setupPath = "sys:\\ni";
    String subdirectory;
    Object rf          = null;

    try
    {
    		rf = openRF( "sys:/ni/data/" + rspFileName, false);
    		subdirectory = getRFString( rf, "Initialization", "NISubdirectory" );
    		if( subdirectory != null )
    		{
    			setupPath = setupPath + "\\" + subdirectory;
    		}

        excludeList = getRFString( rf, "Initialization", "Jar Exclude List" );
        if (excludeList != null)
        {
         excludeList = excludeList.toUpperCase();
         System.out.println("Jar exclude list = " + excludeList);
        }

        // Since config only is true, write sys:\system\dosetup.ncf
        createScript(true, setupPath, null );
    }
    catch (Exception e)
    {
      // Generic Catch statement here, simply bomb out.
      return;
    }
  }

    public void searchForZips(String getCopy, String putCopy) throws Exception
    {
      searchForZips(getCopy, putCopy, true);
    }

    public void searchForZips( String getCopy, String putCopy, boolean doCheck ) throws Exception
    {
      System.out.println("SearchForZips search " + getCopy + " copy to " + putCopy);

        Object fl = null;
        String fileName;
        Enumeration e = null;

	  try
	  {
          // Create a proxy FileLocation object that encapsulates
          // some configuration of the environment and how files
          // should be accessed.
          fl = constructObjectWithOneArg( "FileLocation", sys(getCopy), stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
          // List the files at the location
          e = (Enumeration)callMethodWithNoArgs( fl, "list" );
          System.out.println("Searching for zips in " + getCopy);
	  }
	  catch (Exception ex)
    	  {
		  printStackTrace(ex);
	  }
        try
        {
            // Check whether we have something to iterate
            if(e != null && fl != null)
            {
                while(e.hasMoreElements())
                {
                    fileName = (String)e.nextElement();
                    if ( fileName.toUpperCase().endsWith(".ZIP") )
                    {
                        System.out.println("Found a zip " + fileName );
                        if ( unJar( fileName, putCopy, fl, doCheck ) == IO_ERROR_WHILE_COPYING_FILE )
                            throw new IOException( "Unable to unzip " + fileName );
                    }
                }
            }
        }
          catch (Exception ex)
        {
            printStackTrace(ex);
          constructObjectWithThreeArgs( "util.MessageBox", null, "Fatal Error", "Unable to unzip the required files from " + getCopy + ".  Error was " + ex.getMessage(), jFrameClass == null ? jFrameClass = classForName("javax.swing.JFrame") : jFrameClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
            throw ex;
        }
  }

  // Deletes the .pdb files found in the given directory.
  public void deletePDBFiles(String deleteDir)
  {
     Object   fLocation 		   = null;
     String   fileName         = null;
     Enumeration e                = null;
     Object   nativeRoutines = null;

     try
     {
          fLocation = constructObjectWithOneArg( "FileLocation", sys(deleteDir), stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
          e = (Enumeration)callMethodWithNoArgs( fLocation, "list" );
          System.out.println("Searching for pdb files to delete in " + deleteDir);
          while(e.hasMoreElements())
          {
            fileName = (String)e.nextElement();
            if ( fileName.toUpperCase().endsWith(".PDB") )
            {
                File fDelete = new File( sys(deleteDir + "\\" + fileName) );
                if ( fDelete.exists() )
                {
                    // remove attributes so we can delete file
                    //
                    BitSet at2Set = new BitSet();
                    at2Set.set( DELETEABLE);
                    at2Set.set( MODIFIED);
                    at2Set.set( READABLE);
                    at2Set.set( WRITEABLE);
                    nativeRoutines = constructObjectWithNoArgs( "NINativeRoutines" );
                    callMethodWithTwoArgs( nativeRoutines, "setStreamAttributes", sys(deleteDir + "\\" + fileName), at2Set, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, bitSetClass == null ? bitSetClass = classForName("java.util.BitSet") : bitSetClass );

                    // delete the file
                    boolean fDeleted = fDelete.delete( );
                    System.out.println("Found a pdb to delete " + fileName + " success="+fDeleted );
                }
            }
          }

     }
     catch (Exception e1)
     {
         printStackTrace( e1 );
     }
  }


  public boolean createScript( boolean install, String setupPath, String args[] )  throws IOException
  {
      FileWriter       writer;
      PrintWriter      out;
      Object            rf = null;

      if ( install )
      {
        writer = new FileWriter( sys("sys:\\system\\dosetup.ncf") );
      } else {
    	writer = new FileWriter( sys("sys:\\system\\doremove.ncf") );
      }

      out = new PrintWriter( writer );
      out.println( "; This is a computer-generated file, do not edit" );
      out.println( ";" );

      Vector temp2 = null;

      try
      {
          rf = openRF(setupPath + "\\bin\\install.cfg", false);
      }
      catch ( Exception e )
      {
          System.out.println("could not open config file");
      }

      if ( rf != null )
      {
           try
          {
              temp2 = (Vector) callMethodWithTwoArgs( rf, "getKeyList", new String("NETWARE_DELETE"), null, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );

              if ( temp2 != null )
              {
                  for (int ii = 0; ii < temp2.size(); ii++)
                  {
                      System.out.println("deleting " + ((String)temp2.elementAt(ii) ));

                      File delFile = null;
                      delFile = new File( sys(((String)temp2.elementAt(ii))) );
                      if (delFile.exists())
                          delFile.delete();
                  }
              }

              temp2 = (Vector) callMethodWithTwoArgs( rf, "getKeyList", new String("NETWARE_PATH"), null, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );

              if ( temp2 != null )
              {
                  for (int ii = 0; ii < temp2.size(); ii++)
                  {
                      System.out.println("adding to search " + ((String)temp2.elementAt(ii) ));
                      out.println("search add " + ((String)temp2.elementAt(ii) ));
                  }
                  out.println("search add " + setupPath + "\\bin" );
                  out.println("search add " + setupPath + "\\poet\\nlm" );
                  out.println("envset NIPATH=");
              } else {
                  setupPath(out, setupPath);
              }
          } catch ( Exception e ) {
              printStackTrace( e );
              return  false;
          }
      } else {
          setupPath(out, setupPath);
      }

      // Add every jar or zip in the lib directory to NIPATH
      try
      {
            Object    fLocation2          = null;
      	    String   SubdirName         = setupPath + "\\lib";
      	    String   fileName2          = null;

                fLocation2 = constructObjectWithOneArg( "FileLocation", sys(SubdirName), stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
                Enumeration f = (Enumeration)callMethodWithNoArgs( fLocation2, "list" );

                // Check whether we have something to iterate
                while(f.hasMoreElements())
                {
                    fileName2 = (String)f.nextElement();
                    if( isValidJarOrZip( fileName2.toUpperCase() ) )
                    {
                        out.println( "envset NIPATH=$NIPATH;" + setupPath + "\\lib\\" + fileName2 );
                    }
      		     }

       } catch (Exception e) {
              printStackTrace( e );
              return  false;
       }


       if ( rf != null )
       {
            try
            {
                temp2 = (Vector) callMethodWithTwoArgs( rf, "getKeyList", new String("NETWARE_CLASSPATH"), null, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
                if ( temp2 != null )
                {
                    for (int ii = 0; ii < temp2.size(); ii++)
                    {
                        System.out.println("adding to search " + ((String)temp2.elementAt(ii) ));
                        out.println("envset NIPATH=$NIPATH;" + ((String)temp2.elementAt(ii) ));
                    }
                }
                else
                {
                    setupPath2(out);
                }
            } catch ( Exception e ) {
                printStackTrace( e );
                return  false;
            }
      }
      else
      {
          setupPath2(out);
      }

      setupPath = new String( setupPath + "\\bin"  );

      if ( install )
    {
          out.println( "load NIDelay 10000 " + "\"java=java -neh -mx256M -ss192K -mp0 -envCWD=" + setupPath + " -classpath $nipath com.novell.application.install.Setup /template=" + rspFileName + " /nisetup /OUTPUT_TO_FILE " +  "\"" );
    } else {
        out.println( "java -neh -mx256M -ss192K -mp0 -envCWD=" + setupPath + " -classpath $nipath com.novell.application.install.Setup /OUTPUT_TO_FILE /template=remove.rsp /REMOVE " );

    }
      System.out.println("return from creating script");
      out.flush();
      out.close();

      return true;
  }

  private void setupPath(PrintWriter out, String setupPath)
  {
        out.println( "search add sys:\\java\\bin" );
        out.println( "search add sys:\\java\\nwgfx\\bin" );
        out.println( "search add sys:\\java\\nwgfx" );
        out.println( "search add sys:\\java\\njclv2\\bin" );
        out.println( "search add " + setupPath + "\\bin" );
        out.println( "search add " + setupPath + "\\poet\\nlm" );
        out.println( "envset NIPATH=" + setupPath + "\\lib" );
        out.println( "envset NIPATH=$NIPATH;" + setupPath + "\\poet\\lib" );
        out.println( "envset NIPATH=$NIPATH;" + setupPath + "\\poet\\lib\\poetclasses.zip" );
        out.println( "envset NIPATH=$NIPATH;" + setupPath + "\\data" );
        out.println( "envset NIPATH=$NIPATH;" + setupPath + "\\help" );

  }

  private void setupPath2(PrintWriter out)
  {
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\lib\\classes.zip" );
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\classes" );
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\njclv2\\lib\\njclv2.jar" );
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\lib\\njcl.jar" );
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\lib\\jndi.jar" );
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\lib\\swing.jar" );
        out.println( "envset NIPATH=$NIPATH;sys:\\java\\lib\\jclient.jar" );

  }


  public boolean isValidJarOrZip( String fileName )
  {
	if ( fileName.endsWith( "NISETUP.JAR" ) )
		return false;

	if ( fileName.endsWith( "NITOOLS.JAR" ) )
		return false;

    if( (excludeList != null) && (excludeList.indexOf(fileName) != -1) )
    {
      System.out.println( "Excluded from classpath: " + fileName );
      return false;
    }

    String strExtensions[] = { ".ZIP", ".JAR" };
    for (int ii=0; ii < strExtensions.length; ii++)
      if( fileName.endsWith(strExtensions[ii]) )
        return true;

    return false;

  }

    public void displayPleaseWait(boolean install)
  {
	try {
                Object driver = constructObjectWithNoArgs( "PropertiesMsgFile" );
	             String pleasewaitkey = "Please Wait";
	             String waitingkey = "Please Wait";
		      String driverWaitMessage = "Driver.Wait";
		      String driverStartStopMessage = "Progress.Copying";
		      String pleasewaitstr = (String)callMethodWithOneArg( driver, "getMessage", driverWaitMessage, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
		      if (!pleasewaitstr.equals(driverWaitMessage))
		            pleasewaitkey = pleasewaitstr;

		     if (install)
                        {
			      	String waitingstr = (String)callMethodWithOneArg( driver, "getMessage", driverStartStopMessage, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
			      	if (!waitingstr.equals(driverStartStopMessage))
                                    waitingkey = waitingstr;
			}
                        else
                        {
		      		waitingkey = pleasewaitkey;
			}

                        pleaseWait = constructObjectWithTwoArgs( "PleaseWaitBox", pleasewaitkey, waitingkey, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
	}
	catch (Exception e1) {
          pleaseWait = null;
	}
  }

    public void removePleaseWait()
  {
    try
    {
        if ( pleaseWait != null )
          callMethodWithNoArgs( pleaseWait, "dispose" );
    }
    catch( Exception e ) { }
  }



  // ================== Generic Helper routines for easy parsing =======

  Object openRF(String filename, boolean readOnly) throws Exception
  {
            Object fil = null;
            System.out.println("Trying to open " + filename);
            fil = constructObjectWithOneArg( "ResponseFile", sys(filename), stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
            callMethodWithTwoArgs( fil, "initialize", new Boolean(readOnly), new Boolean(false), boolean.class, boolean.class );
            return fil;
  }


    Object saveRF(Object rf) throws Exception
  {
    return callMethodWithThreeArgs( rf, "putString", null, null, null, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
  }

  String getRFString( Object rf, String sKey, String vKey) throws Exception
  {
    return (String) callMethodWithTwoArgs( rf, "getString", sKey, vKey, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
  }

  void putRFString( Object rf, String sKey, String vKey, String value) throws Exception
  {
    callMethodWithThreeArgs( rf, "putString", sKey, vKey, value, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
  }

  Class getClass( String theClass ) throws Exception
  {
    Class clazz = null;
    try
    {
        clazz = Class.forName( "com.novell.application.install.util." + theClass );
    }
    catch( Exception e )
    {
        clazz = Class.forName( "com.novell.application.install." + theClass );
    }

    return clazz;
  }


    Object constructObjectWithNoArgs( String theClass ) throws Exception
    {
        return getClass( theClass ).newInstance( );
    }

    Object constructObjectWithOneArg( String theClass, Object arg1, Class argType1 ) throws Exception
    {
        Class myParms[]              = new Class[1];
        myParms[0]                            = argType1;
        Class theClassObject = getClass( theClass );
        Constructor o = theClassObject.getConstructor( myParms );
        Object args[]                     = new Object[1];
        args[0]                                   = arg1;
        return o.newInstance( args );
    }

    Object constructObjectWithTwoArgs( String theClass, Object arg1, Object arg2, Class argType1, Class argType2 ) throws Exception
    {
        Class myParms[]              = new Class[2];
        myParms[0]                            = argType1;
        myParms[1]                            = argType2;
        Class theClassObject = getClass( theClass );
        Constructor o = theClassObject.getConstructor( myParms );
        Object args[]                     = new Object[2];
        args[0]                                   = arg1;
        args[1]                                   = arg2;
        return o.newInstance( args );
    }

    Object constructObjectWithThreeArgs( String theClass, Object arg1, Object arg2, Object arg3, Class argType1, Class argType2, Class argType3 ) throws Exception
    {
        Class myParms[]              = new Class[3];
        myParms[0]                            = argType1;
        myParms[1]                            = argType2;
        myParms[2]                            = argType3;
        Class theClassObject = getClass( theClass );
        Constructor o = theClassObject.getConstructor( myParms );
        Object args[]                     = new Object[3];
        args[0]                                   = arg1;
        args[1]                                   = arg2;
        args[2]                                   = arg3;
        return o.newInstance( args );
    }

    Object callMethodWithNoArgs( Object theObject, String theMethod ) throws Exception
    {
        Class  myclass            = theObject.getClass();
        Class[] args                = {};
        Method m                  = myclass.getDeclaredMethod( theMethod, args );
        return m.invoke( theObject );
    }

    Object callMethodWithOneArg( Object theObject, String theMethod, Object arg1, Class argType1 ) throws Exception
    {
        Class myParms[]              = new Class[1];
        myParms[0]                            = argType1;
        Method    m               = theObject.getClass().getMethod(theMethod, myParms );
        Object args[]                     = new Object[1];
        args[0]                                   = arg1;
        return m.invoke( theObject, args );
    }

    Object callMethodWithTwoArgs( Object theObject, String theMethod, Object arg1, Object arg2, Class argType1, Class argType2 ) throws Exception
    {
        Class myParms[]              = new Class[2];
        myParms[0]                            = argType1;
        myParms[1]                            = argType2;
        Method    m               = theObject.getClass().getMethod(theMethod, myParms );
        Object args[]                     = new Object[2];
        args[0]                                   = arg1;
        args[1]                                   = arg2;
        return m.invoke( theObject, args );
    }

    Object callMethodWithThreeArgs( Object theObject, String theMethod, Object arg1, Object arg2, Object arg3, Class argType1, Class argType2, Class argType3 ) throws Exception
    {
        Class myParms[]              = new Class[3];
        myParms[0]                            = argType1;
        myParms[1]                            = argType2;
        myParms[2]                            = argType3;
        Method    m               = theObject.getClass().getMethod( theMethod, myParms );
        Object args[]                     = new Object[3];
        args[0]                                   = arg1;
        args[1]                                   = arg2;
        args[2]                                   = arg3;
        return m.invoke( theObject, args );
    }


    void printStackTrace( Throwable e )
  {
    if ( e instanceof InvocationTargetException )
    {
    	( ( InvocationTargetException )e ).getTargetException().printStackTrace();
    } else {
        e.printStackTrace();
    }

  }


  //============= Methods for perform zip functionality =============

  // Returns one of the codes listed at the top of the class.
  public int unJar(String jarFileName, String baseDir)
  {
    return unJar( jarFileName, baseDir, null, true );
  }

  public int unJar(String jarFileName, String baseDir, boolean doCheck)
  {
    return unJar( jarFileName, baseDir, null, doCheck );
  }

  public int unJar(String jarFileName, String baseDir, Object fl, boolean temp )
  {
    InputStream    inputStream = null;
    String              dirPath                           = null;
    ZipEntry         ze                                  = null;
    String              dirAndFileName[]       = null;
    long                fileLength                    = 0;
    Date                fDateTime                  = null;
    ZipInputStream     zInStream                   = null;
    BitSet          setAttr2Set                  = null;

    // check for NULL values for parms
    if ( isEmpty(jarFileName) || isEmpty(baseDir) )
        return INVALID_PARAMETER;

    setAttr2Set = new BitSet();
    // Make files Writeable and MODIFIED!
    setAttr2Set.set( READABLE );
    setAttr2Set.set( WRITEABLE );
    setAttr2Set.set( DELETEABLE );
    setAttr2Set.set( MODIFIED );

    try
    {
      if ( fl == null )
          inputStream =      getInputStream(jarFileName);
      else
          inputStream = (InputStream)callMethodWithOneArg( fl, "getInputStream", jarFileName, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
      // Ensure that there is an open input stream BEFORE
      // calling the constructor that will wrap it.
      // Otherwise the constructor will throw a null pointer
      // exception, and we would be unable to determine whether
      // the file was invalid or the constructor was called with
      // a null stream.
      if ( inputStream == null )
      {
          System.out.println("OSNISwitch.unJar:Unable to open the jar file: " + jarFileName );
      	return COULD_NOT_OPEN_JAR_FILE;
      }
      zInStream = new ZipInputStream(inputStream);
      if ( zInStream == null )
      {
		System.out.println("OSNISwitch.unJar:Unable to open a zipInputStream for file: " + jarFileName );
        return COULD_NOT_GET_ZIP_INPUT_STREAM;
      }
      boolean doCheck = temp;
	if (doCheck)
	    doCheck = versionCheck();
      String entryName = "";
      ze = zInStream.getNextEntry();
      while ((ze != null))
      {
        entryName = ze.getName();
        if (entryName == null)
            entryName = "";
        boolean isADirectory =  ze.isDirectory();

		// split the directory path from the file name
		dirAndFileName = getPathAndFileName( entryName, isADirectory );
		if (dirAndFileName == null)
		{
			dirAndFileName = new String[2];
			dirAndFileName[ FILE_NAME ] = "";
		 	dirAndFileName[ FILE_PATH ] = "";
		}
		fDateTime = null;

		if (!( baseDir.endsWith( "\\" ) || baseDir.endsWith( "/" ) ))
		{
	  	    dirPath =  baseDir+"\\"+dirAndFileName[ FILE_PATH ];
		}else{
	  	    dirPath =  baseDir+dirAndFileName[ FILE_PATH ];
		}
		if ( !isWithinDirectory( baseDir, dirPath ) )
		{
			System.out.println("OSNISwitch.unJar:Skipping entry outside of " + baseDir + ": " + entryName );
			ze = zInStream.getNextEntry();
			continue;
		}
		// create the subdirectories if they do not already exist
		createDirectories( dirPath );

        // all done if we just wanted to create directories
        if (isADirectory)
        {
            ze = zInStream.getNextEntry();
            continue;
        }

    	fileLength = ze.getSize();
	    long dateTime = ze.getTime();

        fDateTime = new Date( dateTime );
		String fName = dirPath +"\\"+ dirAndFileName[FILE_NAME] ;
		if ( !isWithinDirectory( baseDir, fName ) )
		{
			System.out.println("OSNISwitch.unJar:Skipping entry outside of " + baseDir + ": " + entryName );
			ze = zInStream.getNextEntry();
			continue;
		}
		int    copyReturnCode = copy( zInStream, fName, fileLength, fDateTime, setAttr2Set, doCheck);
		if ( copyReturnCode != OKAY )
        {
            System.out.println("OSNISwitch.unjar:Unable to copy: " + fName);
        }
        ze = zInStream.getNextEntry();
      }
      zInStream.close();
      return OKAY;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return IO_ERROR_WHILE_COPYING_FILE;
  }


  // Returns true if pathName resolves to baseDir itself or to a location below it.
  private boolean isWithinDirectory( String baseDir, String pathName ) throws IOException
  {
    String base = new File( sys(baseDir) ).getCanonicalPath();
    String target = new File( sys(pathName) ).getCanonicalPath();
    if ( target.equals( base ) )
        return true;
    if ( !base.endsWith( File.separator ) )
        base = base + File.separator;
    return target.startsWith( base );
  }


  private void delay( long numMilli )
  {
    try  { Thread.sleep( numMilli );  } catch( InterruptedException ie2) { ; }
  }


    private OutputStream setFileAttributesToNormalAndGetStream( String fileName )
  {
    // Make files Writeable and MODIFIED!
    BitSet setAttr2Set = new BitSet();
    setAttr2Set.set( READABLE );
    setAttr2Set.set( WRITEABLE );
    setAttr2Set.set( DELETEABLE );
    setAttr2Set.set( MODIFIED );
    nm.setStreamAttributes( sys(fileName), setAttr2Set );
    return  getOutStream( fileName );
  }

  private OutputStream getOutputStream( String fileName )
  {
  	int		  retryCount = 6;
  	OutputStream fileOutputStream = null;

  	for (int ii = 0; ii < retryCount; ii++)
  	{
        fileOutputStream =  getOutStream( fileName );
        if (fileOutputStream != null)
            break;
        else
        {
            fileOutputStream = setFileAttributesToNormalAndGetStream( fileName );
            if (fileOutputStream != null)
                break;
        }

        // give up after the last attempt, otherwise wait and try again
        if ( ii > 4 )
        {
    		System.out.println("OSNISwitch.getOutputStream:Could not get an output stream for file: " + fileName );
            return null;
        }
        delay( 5000 );
    }

    return fileOutputStream;
  }


  private int copy( ZipInputStream zipStream, String fileName, long fileLength, Date fileDateTime, BitSet attributesToSet, boolean doCheck )
    {
    int               returnCode                  = OKAY;
    OutputStream  fileOutputStream  = null;
    byte               buffer[]                          = null;
    int                btsch                                = 0;

	boolean unconditionalCopy = false;

	if ( doCheck )
	{
		unconditionalCopy = unconditionalCopyFile(fileName);
	}else{
		unconditionalCopy = true;
	}


	// copyAll forces every file to be copied
	if ( copyAll )
	{
		unconditionalCopy = true;
	}

	if (!unconditionalCopy)
	{
		Date existingDateTime = nm.getDateAndTime( sys(fileName) );
		// skip the copy if the existing file is newer than the jar entry
		// existingDateTime == null could indicate there is a ghost file.
		if (fileDateTime != null && existingDateTime != null )
		{
			int   compareReturnCode = compareDates(  existingDateTime, fileDateTime );
            		if (compareReturnCode == AFTER)
            		{
				System.out.println("OSNISwitch.copy:Skipping copy of file " + fileName + " because existing file date was newer.");
				return OKAY;
			}
		}
	}

    buffer = new byte[4096];
    fileOutputStream = getOutputStream( fileName );

    if (fileOutputStream == null)
	{
        return COULD_NOT_GET_OUTPUT_STREAM;
	}

    try
    {
    	// is the file size zero? if so skip it.
    	if (fileLength != 0)
    	{
			while (!(btsch == -1))
			{
				btsch = zipStream.read(buffer);
				if (!(btsch == -1))
				{
					try
                    {
						fileOutputStream.write(buffer, 0, btsch);
                    } catch (Exception e) {
                        int count = 0;
                        while (count < 5)
                        {
                            try
                            {
                                delay( 2000 );
                                fileOutputStream.write(buffer, 0, btsch);
                                break;
                            }
                            catch ( Exception inner )
                            {
                                if ( count >= 4 )
                                {
                                    throw new Exception( "Could not Write." );
                                }
                            }
                            count++;
                        }
                    }
				}
			}
        }

    }
    catch (Exception e)
    {
    	e.printStackTrace();
    	returnCode = IO_ERROR_WHILE_COPYING_FILE;
    }
    finally
    {
	    try
	    {
			fileOutputStream.close();
            if (returnCode == OKAY)
            {
                // Attributes and date are set in setFileMetaData.
                setFileMetaData( fileName, fileDateTime, attributesToSet );
            }
	    }
        catch (Exception e)
        {
            returnCode = COULD_NOT_CLOSE_OUTPUT_STREAM;
        }
	}

    return returnCode;
}

    // setFileMetaData - sets the date/time and the attributes of a file.

    private void setFileMetaData( String fileName, Date newFileDateTime, BitSet newAttributes )
    {
        // CHECK INPUTS FOR NULL CONDITIONS
        if ( isEmpty( fileName ) )
            return;
        if ( newFileDateTime == null )
            newFileDateTime = new Date();
        if ( newAttributes == null )
        {
            newAttributes = new BitSet();
            // Make files Readable and Writeable.
            newAttributes.set( READABLE );
            newAttributes.set( WRITEABLE );
            newAttributes.set( DELETEABLE );
            // Make them modified
            newAttributes.set( MODIFIED );
        }

	   nm.setDateAndTime( sys(fileName), newFileDateTime );	// Update the time and date.
       nm.setStreamAttributes( sys(fileName), newAttributes );    // Write out the attributes.

        return;
    }


  private boolean isEmpty( String str )
    {
        if( str == null || str.equals("") )
        {
            return true;
        }
        return false;
    }


  private InputStream getInputStream( String fileName )
    {
		try
        {
		    FileInputStream inputStream;
            File jar = new File( sys(fileName) );

            if ( jar.exists() )
            {
                inputStream = new FileInputStream( jar );
            } else {
                inputStream = null;
            }

            return inputStream;

		} catch ( Exception ex ) {
			ex.printStackTrace();
			return null;
		}
    }

    private OutputStream getOutStream( String pathAndFileName )
    {
 		FileOutputStream outputStream;
        try
    	{
			outputStream = new FileOutputStream( sys(pathAndFileName) );
		}
		catch ( Exception ex )
		{
			outputStream = null;
		}
		return outputStream;
    }

    private boolean createDirectories( String pathName )
    {
        boolean b = false;
        File f = new File( sys(pathName) );
        b = f.mkdirs();
        return b;
    }


    private String[] getPathAndFileName( String  pathAndFileName, boolean isADirectory )
    {

        String strArray[]   = new String[2];
        String str               = null;

        if ( pathAndFileName == null || pathAndFileName.equals("") )
        {
            strArray[FILE_NAME] = "";
            strArray[FILE_PATH] = "";

            return strArray;
        }

        str = new String( pathAndFileName ).replace('\\','/');

        try
        {
            if ( isADirectory )
            {
                strArray[FILE_NAME] = "";
                // get rid of the trailing slash
                if ( str.endsWith( "/" ) )
                    strArray[FILE_PATH] = pathAndFileName.substring( 0, pathAndFileName.length() - 1 );
                else
                    strArray[FILE_PATH] = pathAndFileName;
            } else {
                // split the filename from the directory
                int i = str.lastIndexOf( '/' );
                if (i > 0)
                {
                    strArray[FILE_NAME] = pathAndFileName.substring( i + 1 );
                    strArray[FILE_PATH] = pathAndFileName.substring( 0, i );
                } else {
                    strArray[FILE_NAME] = str;
                    strArray[FILE_PATH] = "";
                }
            }
        }
        catch ( StringIndexOutOfBoundsException ex )
        {
            return null;

        }

        return strArray;
    }

  // compareDates compares file dates to the nearest minute
    private int compareDates(  Date firstDate, Date secondDate )
    {
        long firstTime = firstDate.getTime();
        long secondTime = secondDate.getTime();
        firstTime = firstTime / (60 * 1000);
        secondTime = secondTime / (60 * 1000);
        long difference = firstTime - secondTime;
        int  returnCode;
        if ( difference > 0 )
        {
             returnCode = OSNISwitch.AFTER;  // after
        } else if (difference < 0) {
             returnCode = OSNISwitch.BEFORE;  // before
        } else {
             returnCode = OSNISwitch.SAME;  // same time
        }
        return returnCode;
    }



    private boolean unconditionalCopyFile( String fileName )
    {
		if ( fileName == null || fileName.equals("") )
			return true;

		if (fileName.toUpperCase().endsWith(".DB"))
			return true;

		return false;
	}



	private boolean versionCheck()
	{
		if ((new File(sys("sys:system\\nidelay.nlm"))).exists())
			return true;
		return false;
	}


	public void processCmdParams( String args[] )
	{
		System.out.println("in processCmdParams");

		if (args == null)
			return;

		String keyword, tokenValue;

		for (int ii = 0; ii < args.length; ii++)
		{
            StringTokenizer tokens =  new StringTokenizer( args[ii], " =" );
            keyword =  tokens.nextToken( ).toUpperCase( ).trim( );
			System.out.println("keyword = '" + keyword + "'");

			if ( keyword.equals("/TEMPLATE") )
			{
				tokenValue = "";
    	    	if (tokens.hasMoreTokens())
                	tokenValue =  tokens.nextToken( );
                if (!(tokenValue.equals("")))
					rspFileName = tokenValue;
			}
			// Debug Parameter.
			else if ( keyword.equals("-UNCONDITIONALCOPY") )
			{
				copyAll = true;
			}
			else if ( keyword.equals( "/CONFIGONLY" ) )
			{
				System.out.println("We have found our config only parameter.");
				configOnly = true;
			}
		}

        System.out.println("returning from processCmdParams");
	}


  public static void main( String[] args )
    {
        OSNISwitch oSwitch = new OSNISwitch( args );
        oSwitch.doProductInstallOrRemove();

	    System.exit(0);
  }

    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Off the server, the "sys:" volume is the folder named by the setting ni.sys (as NISwitch maps it).
    static String sys(String path)
    {
        return NISwitch.sys(path);
    }
}
