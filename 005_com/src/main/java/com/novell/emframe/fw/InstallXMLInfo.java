/*
 * Holds the install details for one module: its names, its version, an upgrade flag, a JDOM
 * `Document` and an ordered list of files. The constructors and the `setFile` overloads only ever
 * append to or insert into that list. `getFiles` and `getFilePaths` return null rather than an
 * empty array when the list is empty. `copy` rebuilds an instance from the current fields through
 * the array constructor.
 */
package com.novell.emframe.fw;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

import org.jdom.Document;

	public class InstallXMLInfo implements Serializable
		{
			private static final long serialVersionUID = 1L;
			
			private String moduleName;
			private String displayName;
			private String version;
			/**
			 * Holds `File` objects in insertion order; no method here removes entries.
			 */
			private Vector fileVector;
			private boolean isUpgrade;
			private Document document;
			
			public InstallXMLInfo()
			{
				// Starts with empty strings rather than null, so the getters return "" until a
				// setter runs.
				moduleName = new String();
				displayName = new String();
				version = new String();
				fileVector = new Vector();
				isUpgrade = false;
				document = null;
			}
			
			public InstallXMLInfo( String module, String display, String ver, File file )
			{
				moduleName = module;
				displayName = display;
				version = ver;
				fileVector = new Vector();
				isUpgrade = false;
				document = null;

				// A null file leaves the list empty instead of storing a null entry.
				if ( file != null )
					fileVector.add( file );
			}
			
			public InstallXMLInfo( String module, String display, String ver, File[] files, Document doc )
			{
				moduleName = module;
				displayName = display;
				version = ver;
				fileVector = new Vector();
				isUpgrade = false;
				document = doc;
				
				// A null array adds nothing. Elements inside the array are added without a null
				// check, unlike the single-file setters.
				if ( files != null )
				{
					for ( int i = 0; i < files.length; i++ )
					{
						fileVector.add( files[i] );
					}
				}
			}
			
			public void setModuleName(String module)
			{
				moduleName = module;
				return;
			}
			
			public String getModuleName()
			{
				return moduleName;
			}
			
			public void setDisplayName(String display)
			{
				displayName = display;
				return;
			}
			
			public String getDisplayName()
			{
				return displayName;
			}
			
			public void setVersion(String ver)
			{
				version = ver;
				return;
			}
			
			public String getVersion()
			{
				return version;
			}
			
			public void setFile(File file)
			{
				if ( file != null )
					fileVector.add( file );
				return;					
			}
			
			public void setFile( int index, File file )
			{
				// `Vector.add(int, Object)` shifts later entries up and throws
				// `ArrayIndexOutOfBoundsException` when the index is negative or above the current
				// size.
				if ( file != null )
					fileVector.add( index, file );
				return;					
			}
			
			public void setFile(File[] files)
			{
				if ( files != null )
				{
					for ( int i = 0; i < files.length; i++ )
					{
						fileVector.add( files[i] );
					}						
				}
				return;
			}
			
			public File[] getFiles()
			{
				// With no files this stays null, so callers must check for null, for example after
				// the no-arg constructor.
				File[] file = null;
				if ( fileVector.size() > 0 )
				{
					file = new File[fileVector.size()];
					fileVector.copyInto(file);
				}
				return file;
			}
			
			public String[] getFilePaths()
			{
				String[] filePaths = null;
				if (fileVector.size() > 0)
				{
					filePaths = new String[fileVector.size()];
					for (int i = 0; i < fileVector.size(); i++)
					{
						filePaths[i] = ((File)fileVector.elementAt(i)).getAbsolutePath();
					}
				}
				return filePaths;
			}
			
			public int getNumberOfFiles()
			{
				return fileVector.size();
			}
			
			public void setIsUpgrade( boolean upgrade )
			{
				isUpgrade = upgrade;
				return;
			}
			
			public boolean getIsUpgrade()
			{
				return isUpgrade;
			}
			
			public InstallXMLInfo copy()
			{
				InstallXMLInfo installInfo;
				// The copy gets its own file list but shares the same `File` and `Document`
				// objects. An empty list gives null from `getFiles`, which the constructor turns
				// back into an empty list.
				installInfo = new InstallXMLInfo( moduleName, displayName, version, getFiles(), document );
				return installInfo;
			}
			
			public void setDocument( Document doc )
			{
				document = doc;
				return;
			}
			
			public Document getDocument()
			{
				return document;
			}
	}
