package com.novell.application.iManager.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This custom class loader will load classes that are found within an
 * NPM file. This class will be used by products that support Novell Portal
 * Services functions that support NPM files.
 * 
 */
public class NPSClassLoader extends ClassLoader {

	/**
	 * This constant is used in conjunction with the requested class name
	 * to find that name as a class file in one of the Resource jar files.
	 */
	private static final String CLASS_EXTENSION = ".class";
	
	/**
	 * This constant is used to prepend output cached for debugging.
	 */
	private static final String DT = "NPSClassLoader";

	/**
	 * The directories and jar/zip files searched for classes, in order.
	 */
	private Vector m_vPaths = new Vector();
	
	/**
	 * This ctor is used to create an NPSClassLoader object.
	 * If using Runtime classes, specify the classpath path elements.
	 * 
	 * @param parentLoader the standard Class Loader construction value.
	 */
    public NPSClassLoader(String pathString, ClassLoader parentLoader) {
        super(parentLoader); // The parent loader (e.g. this.getClass().getClassLoader())
        
        addPaths(pathString);
    }
    
    /**
	 * This ctor is used to create an NPSClassLoader object.
	 * If using Runtime classes, use this ctor.
	 * 
	 * @param parentLoader the standard Class Loader construction value.
	 */
    public NPSClassLoader(String[] pathArray, ClassLoader parentLoader) {
        super(parentLoader); // The parent loader (e.g. this.getClass().getClassLoader())
        
        addPaths(pathArray);
    }
    
    
    /**
	 * This ctor is used to create an NPSClassLoader object.
	 * If using Runtime classes, specify the classpath path elements.
	 * 
	 * @param parentLoader the standard Class Loader construction value.
	 */
    public NPSClassLoader(Vector pathVector, ClassLoader parentLoader) {
        super(parentLoader); // The parent loader (e.g. this.getClass().getClassLoader())
        
        addPaths(pathVector);
    }
    
    
    /**
	 * This ctor is used to create an NPSClassLoader object.
	 * If using Runtime classes, specify the classpath path elements.
	 * 
	 * @param parentLoader the standard Class Loader construction value.
	 */
    public NPSClassLoader(Enumeration pathVector, ClassLoader parentLoader) {
        super(parentLoader); // The parent loader (e.g. this.getClass().getClassLoader())
        
        addPaths(pathVector);
    }
        
    /**
     * For the ClassLoader to find a class in this proprietary environment,
     * the findClass method needs to be overridden.
     */
    protected Class findClass(String className) throws ClassNotFoundException {
    	// This local is never read; the bytes come from findClassInPath.
    	byte[] bClass = null;
    	Class clazz = findClassInPath(className);
    	
    	if (null == clazz) {
    		System.out.println( "----- NPSClassLoader Failed to Load: " 
    					+ className);
    		
    		// The exception carries no message; the class name is only printed to the console
    		// above.
    		throw new ClassNotFoundException();
    	}
    	
        return clazz;
    }
    
	
    /**
	 * This function will add the given path elements to the search paths.
	 * 
	 * @param pathString a String containing a list of path elements 
	 * that may be PathSeparator delimited to indicate multiple paths,
	 * and that may contain jar paths in this list.
	 */
	public void addPaths(String pathString){
		addParsedPaths(pathString);
	}
    
	/**
	 * This function will add the given path elements to the search paths.
	 * 
	 * @param pathArray Strings each containing a list of path elements 
	 * that may be PathSeparator delimited to indicate multiple paths,
	 * and that may contain jar paths in this list.
	 */
	public void addPaths(String[] pathArray){
		for (int iCurr = 0; iCurr < pathArray.length; iCurr++) {
			addParsedPaths(pathArray[iCurr]);
		}
	}
    
    
    /**
	 * This function will put the given vector of path elements 
	 * into the m_vPaths so that jars and directories of Class files
	 * can be searched.
	 * 
	 * @param pathVector a Vector containing a list of path elements that may be
	 * PathSeparator delimited to indicate multiple paths.
	 */
	public void addPaths(Vector pathVector){
		addPaths(pathVector.elements());
	}
    
	/**
	 * This function will put the given enumeration of path elements 
	 * into the m_vPaths so that jars and directories of Class files
	 * can be searched.
	 * 
	 * @param pathEnum an Enumeration of path elements that may be
	 * PathSeparator delimited to indicate multiple paths.
	 */
	public void addPaths(Enumeration pathEnum){
		while (pathEnum.hasMoreElements()) {
			addParsedPaths(pathEnum.nextElement().toString());
		}
	}

	/**
	 * This function will add the path separator delimited paths from the
	 * given String.
	 * 
	 * @param pathString a String that may be PathSeparator delimited to 
	 * indicate multiple paths.
	 */
	void addParsedPaths(String pathString){

		char pathSep = File.pathSeparatorChar;
		
		int iBegin = 0;
		int iEnd = pathString.indexOf(pathSep, iBegin);

		// A separator at index 0 yields an empty leading entry that addPath drops.
		while (0 <= iEnd && pathString.length() > iBegin) {
			addPath(pathString.substring(iBegin, iEnd));

			// Without stepping past the separator, indexOf would find the same character again and
			// the loop would never end.
			iBegin = (iEnd + 1);// Increment past the separator character.

			iEnd = pathString.indexOf(pathSep, iBegin);
		}//End while (0 <= iEnd)

		// Adds the text after the last separator, or the whole string when there is none; for
		// "a:b" on a system whose separator is ':' this adds "b" after the loop added "a".
		addPath(pathString.substring(iBegin));
		
	}

	public void addPath(String path){
		// Blank and whitespace-only elements, such as the empty piece between two adjacent
		// separators, are dropped, so m_vPaths holds only trimmed, non-empty entries.
		if (0 < path.trim().length()) {
			m_vPaths.addElement(path.trim());
		}
	}

	/**
	 * This function will locate the given class name in the search paths
	 * and then load it just as a Class Loader would.
	 * 
	 * @see ClassLoader#defineClass(String, byte[], int, int)
	 */
    protected Class findClassInPath(String className) {

        Class clazz = null;
        byte[] bytes = null;

        Enumeration e = m_vPaths.elements();

        // Only warns; with no paths the loop below is skipped and null is returned, which
        // findClass turns into ClassNotFoundException.
        if (!e.hasMoreElements()){
        	System.out.println( "No Paths spcified for NPSClassLoader to use!");
        }
        
        // Do this for each path
        while (e.hasMoreElements()) {
        	File file = new File(e.nextElement().toString());
        	bytes = null;

        	// Missing entries are skipped, so a path that does not exist yet is not an error and
        	// the next path is tried.
        	if (!file.exists()) {
        		continue;
        	}

			if (file.isDirectory()) {
				// Directory entries use the platform separator, so "a.b.C" becomes a/b/C.class
				// under that directory.
				File class_file = new File(file.getAbsolutePath(), className.replace('.', File.separatorChar)
						+ CLASS_EXTENSION);
				if (class_file.exists()) {
					try {
						InputStream is = null;
						int iNum = 0;
						int iOffset = 0;

						is = new FileInputStream(class_file);
						try {
						// The array size comes from available(), and the loop copies every byte
						// read into it, so a stream that reports fewer bytes than it delivers
						// overflows the array and the exception is swallowed below.
						bytes = new byte[is.available()];

						// Read the mysterious contents of the stream and store
						// the byte data.
						byte[] buf = new byte[1024];

						while (-1 != (iNum = is.read(buf))) {
							System.arraycopy(buf, 0, bytes, iOffset, iNum);
							iOffset += iNum;
						}
						} finally {
							is.close();
						}
					} catch (Exception ex) {
					}
				}
			}//end if (file.isDirectory())
			else {
				try {
					ZipFile zipFile = new ZipFile(file);
					// Zip entry names always use '/', whatever the platform separator is.
					ZipEntry entry = zipFile.getEntry(className.replace('.', '/') + CLASS_EXTENSION);
					if (null != entry) {
						int iNum = 0;
						int iOffset = 0;

						InputStream is = zipFile.getInputStream(entry);
						bytes = new byte[is.available()];

						// Read the mysterious contents of the stream and store
						// the byte data.
						byte[] buf = new byte[1024];

						while (-1 != (iNum = is.read(buf))) {
							System.arraycopy(buf, 0, bytes, iOffset, iNum);
							iOffset += iNum;
						}
					}
					// Reached only when no exception was thrown; any failure above skips the close
					// and falls to the empty catch, leaving bytes null or partly filled.
					zipFile.close();
				} 
				catch (Exception ex) {
				}
			} // end else (jar or zip file)

			// The first path that yields bytes wins; the search stops there, so path order decides
			// which copy of a class is defined.
			if (null != bytes) {
				// Process the data and create a Class object.
				clazz = defineClass(null, bytes, 0, bytes.length);

				// A null name lets defineClass take the name from the class bytes rather than
				// checking it against className.
				resolveClass(clazz);
				break;
			}
        }

        return clazz;
    }

}
