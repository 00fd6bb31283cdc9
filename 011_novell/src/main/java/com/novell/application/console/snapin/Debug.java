package com.novell.application.console.snapin;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Debug printing class.	All methods can be called statically.
 * <p>
 * The difference between out() and devout() is that
 * out() is always printed while only the debug modules turned on
 * with setDebugModules() are printed by devout().
 */
public class Debug
{
	
	/**
	 * Pairs of short key and module name; the static block maps each name to its key.
	 */
	private static String[] modules = 
	{
		"su", "Startup",
		"rg", "Registry",
		"mp", "MPEC",
		"tb", "ToolBar",
		"cl", "SnapinClassLoader",
		"vw", "Views"
	};
		
	/** trace msg level */ public static final int ERROR = 1;
	/** trace msg level */ public static final int WARNING = 2;
	/** trace msg level */ public static final int INFO = 3;
        
	
	/**
	 * A compile-time constant, so code guarded by it is dropped while it is false.
	 */
	public static final boolean debug = false; 
	
	/**
	 * Bit flags; setMedia takes any OR of them.
	 */
	public static final int DOSBOX = 1;
	public static final int WINDOW = 2;
	public static final int FILE = 4;
	
	private static int media = DOSBOX;
	private static boolean traceOn = false;
	private static Hashtable timeTable = new Hashtable();
	private static String fileName = "trace.txt";
	private static PrintWriter printWriter;
	private static boolean stackTraceOn = true;
	static TraceWindow window;
	private static Hashtable debugModules = new Hashtable();
	private static Hashtable debugOn = new Hashtable();

	public static boolean isDebug()
	{
		return traceOn;
	}
	
	static
	{
		for(int i=0;i<modules.length;i+=2) {
			debugModules.put(modules[i+1],modules[i]);
		}

		// These two modules are on by default, though devout still prints nothing until trace is
		// on.
		setDebugModules("Startup;Views");
	}

	/**
	 * Gets whether trace is on.
	 */
	public static boolean getTrace()
	{
		return traceOn;
	}
	
	/**
	 * Turns tracing on or off and shows or hides the TraceWindow accordingly.
	 */
	public static void setTrace(boolean traceMode)
	{
		traceOn = traceMode;
		
		if ( window != null )
		{
			window.setVisible(traceMode);
		}
	}
	
	/**
	 * Turns on debug output for the named modules, separated by semicolons,
	 * e.g. setDebugModules("Startup;Views");
	 */
	public static void setDebugModules(String modules)
	{
		StringTokenizer tokenizer = new StringTokenizer(modules, ";");
		String token;
		while (tokenizer.hasMoreTokens()){
			token = tokenizer.nextToken();
			// A name missing from the table gives a null key, which makes Hashtable.put throw
			// NullPointerException.
			debugOn.put(debugModules.get(token)," ");
		}
		
	}
		
	/**
	 * Start time measurement here with the description to be printed
	 * when the other end (stopTime) is reached.
	 */
	public static void startTime( String key )
	{
		if ( traceOn )
		{
			timeTable.put( key, new Long( (new java.util.Date()).getTime() ) );
		}
	}
	
	/**
	 * End the time measurement and print the elapsed seconds.
	 */
	public static void stopTime( String key )
	{
		if ( traceOn )
		{
			long now = (new java.util.Date()).getTime();
			// Throws NullPointerException if startTime was not called for this key while trace was
			// on.
			long start = ((Long)timeTable.get( key )).longValue();
			long diff = now - start;
			out( "Time for " + key + " = " + (double)diff / 1000.0 );
		}
	}
	
	/**
	 * Closes a window (if open) and/or file (if open). Call this at the time of an app shutdown.
	 */
	public static void closeMedia()
	{
		if ( ( media & WINDOW ) == WINDOW && window != null )
		{
			window.dispose();
			window = null;
		}
		if ( ( media & FILE ) == FILE && printWriter != null )
		{
			printWriter.close();
			printWriter = null;
		}
	}
	
	/**
	 * Sets the file name for the FILE media.
	 */
	public static void setFileName( String string )
	{
		// The old file is deleted only if it is empty; a changed name always opens a new writer.
		if ( fileName.compareTo( string ) != 0 )
		{	// If the old file is empty, delete it.
			File file = new File( fileName );
			if ( file.length() == 0L )
			{
				if ( printWriter != null )
				{
					printWriter.flush();
					printWriter.close();
				}
				file.delete();
			}
			fileName = string;
			try
			{
				printWriter = new PrintWriter( new FileWriter( new File( fileName) ) );
			}
			catch ( IOException e )
			{
				System.err.println("IOException in Debug::setFileName() trying to open file " + fileName + " - " + e );
			}
		}
	}
	
	/**
	 * Sets where the messages will be sent.
	 */
	public static void setMedia( int mediaFlags )
	{
		// Stored before closeMedia, so closeMedia tests the new flags, and a window or file left
		// out of them stays open.
		media = mediaFlags;
		closeMedia();
		
		if ( ( media & WINDOW ) == WINDOW )
		{
			window = new TraceWindow();
			window.setVisible( true );
		}
		if ( ( media & FILE ) == FILE )
		{
			try
			{
				printWriter = new PrintWriter( new FileWriter( new File( fileName ) ) );
			}
			catch ( IOException e )
			{
				System.err.println("IOException in Debug::setMedia() trying to open file " + fileName + " - " + e );
			}
		}
	}
	
	public static void out( String message, ObjectEntry entry )
	{
		// The entry must not be null.
		out( message + ":" + entry.getName() );
	}
	
	public static void out( ObjectEntry[] entries )
	{
		for ( int i = 0; i < entries.length; i++ )
		{
			out( "", entries[ i ] );
		}
	}

	public static void reportSnapinError( Throwable e )
	{
		out( "Snapin error - " );
		e.printStackTrace();
	}
	
	public static void reportException( String message, Throwable e )
	{
		out( message );
		e.printStackTrace();
	}
	
	public static void devout( String module, String string )
	{
		if( traceOn && debugOn.containsKey(module) )
		{
			out( string );
		}
	}
	
	/**
	 * Same test as devout: prints only when trace is on and the module key has been enabled.
	 */
	public static void out( String module, String string )
	{
		if( traceOn && debugOn.containsKey(module) )
		{
			out( string );
		}
	}
	
	/**
	 * Takes as it's single argument a string and allows for
	 * you to chose the destination of the debug with the
	 * setMedia method (TraceWindow, File, Console);
	 */
	public static void out( String string )
	{
		{
			writeToMedia( string );
		}
	}

	/**
	 * Writes a string with the given log level to the
	 * destination chosen with the setMedia method.
	 */
	public static void out( String string, int logLevel )
	{
		// 6 instead of 7 accounts for one less wrapper frame between the caller and writeToMedia.
		writeToMedia( string, logLevel, 6 );
	}

	public static void out( int i )
	{
		{
			String string = String.valueOf( i );
			out( string );
		}
	}

	public static void out( float i )
	{
		{
			String string = String.valueOf( i );
			out( string );
		}
	}

	public static void out( long i )
	{
		{
			String string = String.valueOf( i );
			out( string );
		}
	}

	public static void out( String message, Object obj )
	{
		{
			writeToMedia( message );
			out( obj );
		}
	}

	public static void out( Object object )
	{
		{
			if ( object == null )
			{
				out( "null" );
			}
			else
			if ( object instanceof Vector )
			{
				out( ( (Vector)object ).elements() );
			}
			else
			if ( object instanceof Dictionary )
			{
				out( ( ( Dictionary )object ).elements() );
			}
			else
			if ( !object.getClass().isArray() )
			{
				out( object.toString() );
			}
		}
	}

	public static void out( Enumeration myenum )
	{
		{
			while( myenum.hasMoreElements() ) {
				out( myenum.nextElement() );
			}
		}
	}

	
	/**
	 * Turn on or off (default on) displaying of the
	 * stack trace for assertions.
	 */
	public static void setStackTrace( boolean b )
	{
		stackTraceOn = b;
	}

	/**
	 * When tracing is on and the condition is false, prints an assertion
	 * failure message and, if enabled, a stack trace to the current media.
	 */
	public static void n_assert( boolean condition, Object obj, String msg )
	{
		if ( traceOn )
		{
			if ( ! condition )
			{
				out("*************************************");
				out("ASSERTION FAILURE");
				if ( msg != null )
				{
					out("Note: " + msg);
				}
				if ( obj != null )
				{
					out("Class: " + obj.getClass().getName());
					out("Object: " + obj);
				}
				out("*************************************");
				if ( stackTraceOn )
				{
					try
					{
						if ( msg == null )
						{
							throw new Exception(); // used as throwable for stack trace printing
						}
						else
						{
							throw new Exception( msg );
						}
					}
					catch ( Exception e )
					{
						out( "Stack Trace..." );
						if ( ( media & DOSBOX ) == DOSBOX )
						{
							e.printStackTrace();
						}
						if ( ( media & WINDOW ) == WINDOW && window != null )
						{
							try
							{
								// The stack trace only prints to a writer, so it is staged in a
								// temporary file and read back as text for the window.
								File tmpFile = new File("tmp.txt");
								PrintWriter tmpWriter = new PrintWriter( new FileWriter( tmpFile ) );
								e.printStackTrace( tmpWriter );
								tmpWriter.flush();
								tmpWriter.close();
								FileReader reader = new FileReader( tmpFile );
								String buffer = "";
								for ( int c = reader.read(); c != -1; c = reader.read() )
								{
									buffer = buffer + (char)c;
								}
								reader.close();
								window.write( buffer );
								tmpFile.delete();
							}
							catch ( IOException ioE ) {}
						}
						if ( ( media & FILE ) == FILE && printWriter != null )
						{
							e.printStackTrace( printWriter );
							printWriter.flush();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Prints a stack trace is the condition is false.
	 */
	public static void n_assert( boolean condition )
	{
		n_assert( condition, null, null );
	}
	
	/**
	 * Prints a stack trace is the condition is false.
	 */
	public static void n_assert( boolean condition, String message )
	{
		n_assert( condition, null, message );
	}
	
	private static boolean firstWriteMedia = true;
	private static Object firstLockObject = new Object(); // used only one time to insure only one thread looks up the reflected method
	/**
	 * The method com.novell.emframe.dev.D.log(String, int, int), looked up
	 * through reflection so that this code still runs when the D class
	 * is not on the classpath.
	 */
	private static Method dout_ReflectedMethod = null;
	
	/**
	 * Writes to the desired debug output (console, file, TraceWindow, etc.)
	 */
	public static void writeToMedia( String string )
	{
		writeToMedia( string, INFO, 7 );
	}

	public static void writeToMedia( String string, int logLevel, int callSiteRewindCount )
	{
		// Double-checked: the unsynchronised test skips the lock after the first call, and the
		// inner test stops a second lookup.
		if (firstWriteMedia) // this will only execute once the first time writeToMedia is called
		{ // this code should only be used once guard it so it happens one time.
			synchronized (firstLockObject)
			{	// another thread may have already done the lookup
				if (firstWriteMedia)
				{
					try
					{
						Class iman_D = Class.forName("com.novell.emframe.dev.D");
						// string.getClass() is String, so the signature looked up is log(String,
						// int, int); a null string fails here and falls back to direct output.
						dout_ReflectedMethod = iman_D.getMethod("log", new Class[] {string.getClass(), int.class, int.class} );
					}
					catch ( Throwable te )
					{	// if the d class is not there then set the method to null and later we won`t use it
						dout_ReflectedMethod = null;  
					}
					firstWriteMedia = false;
				}
			}
		}
		
		if (dout_ReflectedMethod != null)
		{
			try
			{
				// Out-of-range levels become INFO before passing them to the reflected logger.
				if ((logLevel < 1) || (logLevel > 3))
				{
					logLevel = INFO;
				}
				dout_ReflectedMethod.invoke( null , new Object[] {string, new Integer(logLevel), new Integer(callSiteRewindCount)} );
			}
			catch ( Throwable te )
			{
				System.out.println("Error in Debug Output: " + te.toString());
				System.out.println(string);
			}
		}
		else if ( traceOn )	// write directly to the selected media
		{
			// Each enabled destination gets the message, so several flags give several copies.
			if ( ( media & DOSBOX ) == DOSBOX )
			{
				System.out.println( string );
			}
			if ( ( media & WINDOW ) == WINDOW && window != null )
			{
				window.setVisible( true );
				window.write( string );
			}
			if ( ( media & FILE ) == FILE && printWriter != null )
			{
				printWriter.println( string );
				printWriter.flush();
			}
		}
	}

}
