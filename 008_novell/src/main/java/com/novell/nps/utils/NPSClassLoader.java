/*
 * A class loader that, once parent delegation fails, searches its own list of directories and jar
 * or zip archives for class files and defines the first match. Path lists arrive through the
 * constructors or addPaths, are split on the platform path separator by addParsedPaths, and are
 * stored trimmed by addPath. findClass delegates to findClassInPath, which reads class bytes from
 * each path in turn; findClass logs a miss and turns it into ClassNotFoundException.
 */
package com.novell.nps.utils;

import com.novell.nps.debug.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NPSClassLoader extends ClassLoader
{
	private static final String CLASS_EXTENSION = ".class" ;

	private static final String DT = "NPSClassLoader" ;

	/**
	 * Trimmed, non-empty path strings in the order they were added; duplicates are kept, and the
	 * order decides which copy of a class wins.
	 */
	private Vector m_vPaths = new Vector();

	public NPSClassLoader( String sPath, ClassLoader classloader )
	{
        super( classloader ) ;
		this.addPaths( sPath ) ;
	}

	public NPSClassLoader( String[] saPaths, ClassLoader classloader )
	{
        super( classloader ) ;
		this.addPaths( saPaths ) ;
	}

	public NPSClassLoader( Vector vPaths, ClassLoader classloader )
	{
        super( classloader ) ;
		this.addPaths( vPaths ) ;
	}

	public NPSClassLoader( Enumeration ePaths, ClassLoader classloader )
	{
        super( classloader ) ;
		this.addPaths( ePaths ) ;
	}

	/**
	 * ClassLoader.loadClass calls this only after the parent loader has failed to find the class.
	 */
	protected Class findClass( String sClassName ) throws ClassNotFoundException
	{
		Class classRet = null;

		classRet = this.findClassInPath( sClassName ) ;
		if( null == classRet )
		{
			Debug.log( DT, Log.LOG_HIGH, "----- NPSClassLoader Failed to Load: " + sClassName ) ;
			throw new ClassNotFoundException() ;
		}

		return classRet;
	}
	
	

	/**
	 * One string may hold several paths joined by the platform path separator.
	 */
	public void addPaths( String sPaths )
	{
		this.addParsedPaths( sPaths ) ;
	}

	public void addPaths( String[] saPaths )
	{
		for( int i = 0; i < saPaths.length; i++ )
		{
			this.addParsedPaths( saPaths[ i ] ) ;
		}
	}

	public void addPaths( Vector vPaths )
	{
		this.addPaths( vPaths.elements() ) ;
	}

	/**
	 * Each element is converted with toString, so any object whose text is a path list is
	 * accepted.
	 */
	public void addPaths( Enumeration ePaths )
	{
		while( ePaths.hasMoreElements() )
		{
			this.addParsedPaths( ePaths.nextElement().toString() ) ;
		}
	}
	
	// Splits a list of paths on the platform path separator
	void addParsedPaths( String sPaths )
    {
        int iBegin = 0 ; 
        int iEnd = sPaths.indexOf( File.pathSeparatorChar, iBegin ) ;
        
        // For "a:b::c" with ':' as separator this adds "a", "b", an empty entry that addPath
        // drops, and "c". A separator at index 0 yields an empty leading entry that addPath
        // drops.
        while( 0 <= iEnd && sPaths.length() > iBegin )
        {
            addPath( sPaths.substring( iBegin, iEnd ) ) ;
            iBegin = iEnd + 1 ;
            iEnd = sPaths.indexOf( File.pathSeparatorChar, iBegin ) ;
        }
        
        addPath( sPaths.substring( iBegin ) ) ;
    }

	public void addPath( String sPath )
	{
		// Whitespace-only entries are dropped and others are stored trimmed, so " lib " becomes
		// "lib".
		if( 0 < sPath.trim().length() )
		{
			m_vPaths.addElement( sPath.trim() ) ;
		}
	}

	protected Class findClassInPath( String sClassName )
	{
		Class classResult = null ;

		Enumeration ePaths = m_vPaths.elements() ;
		if( !ePaths.hasMoreElements() )
		{
			Debug.log( DT, Log.LOG_HIGH, "No Paths spcified for NPSClassLoader to use!" ) ;
		}
		while( ePaths.hasMoreElements() )
		{
			File fPath = new File( ePaths.nextElement().toString() ) ;
			// Paths that do not exist are skipped without logging, so the list may name optional
			// locations.
			if( !fPath.exists() )
			{
				continue ;
			}
			
			byte[] baResult = null ;
			InputStream inputStreamClass ;
			byte[] baBuff ;
			int iPos ;
			int read ;
			
			if( fPath.isDirectory() )
			{
				
				// For class a.b.C under directory /d this looks for /d/a/b/C.class, using the
				// platform separator.
				File fClass = new File( fPath.getAbsolutePath(), sClassName.replace( '.', File.separatorChar ) + CLASS_EXTENSION ) ;
				
				if( fClass.exists() )
				{
					try
					{
						inputStreamClass = new FileInputStream( fClass ) ;
						baResult = new byte[ inputStreamClass.available() ] ;
						baBuff = new byte[ 1024 ] ;
						iPos = 0 ;
	
						while( -1 != ( read = inputStreamClass.read( baBuff ) ) )
						{
							System.arraycopy( baBuff, 0, baResult, iPos, read ) ;
							iPos += read ;
						}
						inputStreamClass.close() ;
					}
					// An unreadable class file is skipped; the next path is tried
					catch( Exception eIgnore )  { ; }
				}
			}
			else
			{
				// Anything that is not a directory is treated as a jar or zip archive
				try
				{
					ZipFile zfJar = new ZipFile( fPath ) ;
					// Archive entry names use '/' on every platform, so a.b.C is looked up as
					// a/b/C.class.
					ZipEntry zeClass = zfJar.getEntry( sClassName.replace( '.', '/' ) + CLASS_EXTENSION ) ;
					
					if( null != zeClass )
					{
						inputStreamClass = zfJar.getInputStream( zeClass ) ;
						baResult = new byte[ inputStreamClass.available() ] ;
						baBuff = new byte[ 1024 ] ;
						iPos = 0 ;
						
						while( -1 != ( read = inputStreamClass.read( baBuff ) ) )
						{
							System.arraycopy( baBuff, 0, baResult, iPos, read ) ;
							iPos += read ;
						}
					}
					
					
					zfJar.close() ;
					
				}
				// An unreadable archive is skipped; the next path is tried
				catch( Exception eIgnore )  { ; }
				
			}
			
			
			
			if( null != baResult )
			{
				// Passing null as the name lets defineClass take it from the class bytes; the
				// first path that yields bytes ends the search.
				classResult = this.defineClass( null, baResult, 0, baResult.length ) ;
				this.resolveClass( classResult ) ;
				break ;
			}
		}

		return classResult ;
	}

}
