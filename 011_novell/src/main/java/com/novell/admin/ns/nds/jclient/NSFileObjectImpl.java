package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileTrustee;

/**
 * An implementation of a <a href=../NSFileObject.html>NSFileObject</a> used for performing file operations within a NCP file system.
*/
public class NSFileObjectImpl
	 implements NSFileObject
{
	////////////////////////////////////////////////
	/////////// Data Members ///////////////////////
	////////////////////////////////////////////////
	private String m_fullBackslashedName;
	private int m_type;
	private NSFileTrustee[] m_fileTrusteearr = null;
	private boolean m_junctionFile;

	////////////////////////////////////////////////
	/////////// Constructors ///////////////////////
	////////////////////////////////////////////////

	/**
	 * Constructor used by the NSNamespace implementations
	 *
	 * @param name The name of the NSFileObject. Can be either backslashed or forwardslashed. Case is preserved.
	 *
	 * @param type The Type of the NSFileObject.
	 *
	 * @see   NSFileObject
	 */
	public NSFileObjectImpl(String name, int type)
	{
		// The name is normalized and an unknown type falls back to 0, so the object is always
		// valid after construction.
		this.m_setName(name);
		this.m_setType(type);
	}

	////////////////////////////////////////////////
	/////////// Methods of NSFileObject ////////////
	////////////////////////////////////////////////

	/**
	 * Get's the name of the NSFileObject.
	 *
	 * @return The backslashed version of the name.
	 * @throws SPIException
	 * @see   NSFileObject#getNameBackslashed
	 * @see   NSFileObject#getNameForwardslashed
	 */
	 public String getName() throws SPIException
	 {
	 	return m_fullBackslashedName;
	 }

	/**
	 * Get's the backslashed version of name of the NSFileObject
	 *
	 * @return The backslashed version of name of the object
	 * @throws SPIException
	 * @see   NSFileObject#getName
	 */
	public String getNameBackslashed() throws SPIException
	{
		return m_fullBackslashedName;
	}

	/**
	 * Get's the forwardslashed version of the name of the NSFileObject.
	 *
	 * @return The forwardslashed version of the name of the object
	 * @throws SPIException
	 * @see   NSFileObject#getName
	 */
	public String getNameForwardslashed() throws SPIException
	{
		// The name is stored only in backslash form. The forward-slash form is produced on each
		// call.
		return m_fullBackslashedName.replace('\\','/');
	}

	/**
	 * Get's the backslashed version of the name of the object as two parts.
	 * Each part can be an empty string but will not be null.<br>
	 * If the object is in root of the file system the 0th part will be an
	 * empty string and the 1st part will have the base name of the object.
	 * <ul>
	 * <li> Eg: Backslashed name = vol1\test\foo.c <br>
	 * Results will be 0 -> vol1\test, 1->foo.c</li>
	 * <li> Eg: Backslashed name = vol1 <br>
	 * Results will be 0-> "", 1-> vol1.</li>
	 * </ul>
	 * @throws SPIException
	 * @see   NSFileObject#getNameBackslashed
	 */
	public String[] getDirNameBaseNameBackslashed() throws SPIException
	{
		return parseDirNameBaseName(m_fullBackslashedName,'\\');
	}

	/**
	 * Get's the forwardslashed version of the name of the object as two parts. If the object has no
	 * parent in the tree the 0th part will be an empty string and the 1st part will have the base name
	 * of the object. Each part can be an empty string but will not be null.<br>
	 * <ul>
	 * <li> Eg: Forwardslashed name = vol1/test/foo.c <br>
	 * Results will be 0 -> vol1/test , 1-> foo.c</li>
     * <li> Eg: Forwardslashed name = vol1 <br>
	 * Results will be 0 -> "", 1-> vol1</li>
     * .</ul>
     * @throws SPIException
     * @see   NSFileObject#getNameForwardslashed
	 */
	public String[] getDirNameBaseNameForwardslashed() throws SPIException
	{
		return parseDirNameBaseName(getNameForwardslashed(),'/');
	}

	/**
	 * Get's the type of the NSFileObject
	 *
	 * @return  The type of the NSFileObject
	 * @throws  SPIException
	 * @see   #setType
	 */
	public int getType() throws SPIException
	{
		return m_type;
	}

	/**
	 * Set's the type of the NSFileObject
	 *
	 * @param   type  The Type of the NSFileObject
	 * @throws  SPIException
	 * @see   NSFileObject#getType
	 */
	void setType(int type) throws SPIException
	{
		m_setType(type);
	}

	/**
	 * Get's the Trustees of the NSFileObject.
	 *
	 * @return  A reference to an array of
	 *          <a href=../NSFileTrustee.html>NSFileTrustees</a>.<br>
	 *          This will be empty array rather than null, if there are no trustees.
	 * @throws  SPIException
	 * @see   #setTrustees
	 */
	public NSFileTrustee[] getTrustees() throws SPIException
	{
		// The empty array is created once and then kept, so later calls return the same instance.
		if (m_fileTrusteearr == null) m_fileTrusteearr = new NSFileTrustee[0];
		return m_fileTrusteearr;
	}

	/**
	 * Used internally after the object is created and populated with the fields.
	 *
	 * @param   fileTrustees  Array of NSFileTrustee. Can be an empty array.
	 *
	 * @throws  SPIException
	 * @see   NSFileObject#getTrustees
	 */
	void setTrustees(NSFileTrustee[] fileTrustees) throws SPIException
	{
		// The array is stored as given without a copy, and null is turned into an empty array on
		// the next read.
		m_fileTrusteearr = fileTrustees;
	}

	/**
	 * Returns a boolean which identifies if the NSFileObject is a junction i.e Symbolic link
	 *
	 * @return if the file is junction file or not
	 * @see   #setJunctionFile
	 */
	public boolean isJunctionFile()
	{
		return m_junctionFile;
	}

	/**
	 * Used internally after the object is created and populated with the fields.
	 *
	 * @param   junctionFile  whether the file is a junction file.
	 * @see   NSFileObject#isJunctionFile
	 */
	void setJunctionFile(boolean junctionFile)
	{
		m_junctionFile = junctionFile;
	}
	////////////////////////////////////////////////
	/////////// Other Private Methods  /////////////
	////////////////////////////////////////////////

	/**
	 * Internally used by the constructor. Sets the name of the NSFileObject and normalizes it to make it
	 * slash free at begining and at end and backslashes in middle instead of forwardslashes.
	 */
	 private void m_setName(String inputName)
	 {
	 	if (inputName == null)
	 	{
	 		m_fullBackslashedName = "";
	 	}
		else
		{
			// Forward slashes become backslashes, then at most one leading and one trailing
			// backslash are removed. For example, "/vol1/a/" becomes "vol1\a".
			m_fullBackslashedName = inputName.replace('/','\\');
			int slen = m_fullBackslashedName.length();
			if (slen == 0)
			{
				m_fullBackslashedName = inputName;
			}
	 		else if (m_fullBackslashedName.charAt(slen-1) == '\\')
			{
				int startPos = 0;
		 		// A lone "\" becomes an empty string, because the start stays 0 and only the
		 		// trailing slash is cut.
		 		if (m_fullBackslashedName.charAt(0) == '\\' && slen > 1)
	     		{
		  			startPos=1;  // first character is a slash, so leave it out also
		  		}
		    	m_fullBackslashedName = m_fullBackslashedName.substring(startPos,slen-1);
	 		}
	 		else if(m_fullBackslashedName.charAt(0) == '\\')
	 		{
				m_fullBackslashedName = m_fullBackslashedName.substring(1); // starting at 1 omits starting slash
	 		}
		}
	}

	/**
	 * Sets the type of the object but validates it also.
	 */
	private void m_setType(int type)
	{
		// Only types 0 to 3 are kept. Any other value is stored as 0 without an error.
		switch(type)
		{
			case 0:
			case 1:
			case 2:
			case 3:
 				m_type = type;
 				break;
 			default: // invalid type falls back to 0
 				m_type = 0;
		}
	}

	private String[] parseDirNameBaseName(String nameToParse, char slashChar)
	{
		String[] retStrArr = new String[2];
		// The split happens at the last separator. With no separator the directory part is "", and
		// a trailing separator gives an empty base name.
		int lastSlash = nameToParse.lastIndexOf(slashChar);
		if (lastSlash >= 0)
		{
			retStrArr[0] = nameToParse.substring(0,lastSlash);
			retStrArr[1] = nameToParse.substring(lastSlash+1);
		}
		else
		{
			retStrArr[0] = "";
			retStrArr[1] = nameToParse;
		}
		return retStrArr;
	}

} /* class NSFileObjectImpl */
