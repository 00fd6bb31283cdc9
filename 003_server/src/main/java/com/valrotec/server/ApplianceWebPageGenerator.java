package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.SortVector;
import com.valrotec.client.XMLPositionState;
import com.valrotec.client.XMLTagLevel;
import com.valrotec.client.XMLTransport;
import com.valrotec.client.interfaceXMLParserCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *	This class is primarily used to help GENERATE web pages that are used in
 *	screens in the web-based UI, it can also function as a simple web page
 *	transformation class but with pretty limited capability (no tag data
 *	extraction, only variable usage).
 */
public class ApplianceWebPageGenerator implements BaseServerConstants
{
	/**
	 *	The default directory to use for finding the extensions (or zip file
	 *	directories). Each ZIP or JAR file that is placed in this directory
	 *	will be read and used.
	 */
	public static final String DEFAULT_EXTENSION_DIR=
		"sys:/etc/applianc/web";

	/**
	 *	Default target directory for the unpacked web pages.
	 */
	public static final String DEFAULT_TARGET_DIR=
		"sys:/admin";

	/**
	 *	The name of the INI style entry inside each ZIP file that describes
	 *	the web modules in it. It is not extracted with the web pages.
	 */
	public static final String INFO_DIRECTORY_NAME="`directory";

	/**
	 *	The 'id' a user specifies for a tag that will be cached.
	 */
	public static final String TAG_ID="id";

	/**
	 *	The 'value' a user specifies for a '<set>' tag command.
	 */
	public static final String TAG_VALUE="value";

	/**
	 *	If the user generates a tag without an id we'll still want to use
	 *	it, so we'll add it as a temporary reference id and load that up,
	 *	so we don't lose the parsed tag data.
	 */
	public static final String TEMP_ID="__TEMP_ID";

	/**
	 *	The TAG indicating that this is a "get" command. Only the value of
	 *	the referenced 'id' is written out, the element data of the tag is
	 *	not copied.
	 */
	public static final String TAG_DATA_GET="get.";

	/**
	 *	The TAG indicating that this is a "set" command which assigns the
	 *	'value' attribute to the reference given by 'id'.
	 */
	public static final String TAG_DATA_SET="set.";

	/**
	 *	Marker value for a missing integer.
	 */
	public static final int NO_INTEGER_VALUE=0x80000000;

	/**
	 *	The character that separates a reference name from its element.
	 */
	public static final char ATTRIBUTE_CHAR='.';

	/**
	 *	The character we use to indicate the START of an index in a
	 *	vector/array.
	 */
	public static final char ATTRIBUTE_ARRAY='[';

	/**
	 *	The character we use to indicate the END of an index in a
	 *	vector/array.
	 */
	public static final char ATTRIBUTE_ARRAY_END=']';

	/**
	 *	These are the variables that are loaded from the zip files that
	 *	were found in the extension directory.
	 */
	Hashtable m_ht;

	public ApplianceWebPageGenerator()
	{
		// Every instance loads its variable table from the extension directory at construction, so
		// creating one reads every archive in that directory.
		initialize(DEFAULT_EXTENSION_DIR);
	}

	/**
	 *	Constructor in the event that you don't want to read the default
	 *	common data. Passing null uses the default directory.
	 */
	public ApplianceWebPageGenerator
		(
		String defaultPath
		)
	{
		// A null path falls back to the default directory inside initialize.
		initialize(defaultPath);
	}

	/**
	 *	This is a simple way to write boiler plate debugging code when you
	 *	debug some sort of code that uses this class.
	 */
	public static boolean debugInfo()
	{
		// Only whether the setting exists is checked; any value, even "false", turns debug output
		// on.
		if (null!=ServerApplication.getGlobalSettingsValue
			("WebPageProcessing"))
		{
			return(true);
		}
		return(false);
	}

	/**
	 *	Loads the directory sections of every zip/jar file in the given
	 *	directory into the variable table.
	 */
	private void initialize
		(
		String specifiedPath
		)
	{
		// The table is created before any file work, so it is never null, even when the directory
		// is missing or unreadable.
		m_ht=new Hashtable();

		/**
		 *	What directory to use?
		 */
		if (null==specifiedPath)
		{
			specifiedPath=DEFAULT_EXTENSION_DIR;
		}

		/**
		 *	Now read in all the files from the directory and for each
		 *	one you can read load the file within it.
		 */
		java.util.zip.ZipFile zf=null;
		IniFileSettingsAccess iniFile=null;
		java.io.InputStream is=null;
		try
		{
			/**
			 *	Check to see if the directory exists.
			 */
			File fDir=new File(specifiedPath);
			if (!fDir.exists())
			{
				// A missing extension directory is created and then listed; it is empty, so the
				// table stays empty.
				fDir.mkdirs();
			}

			/**
			 *	Activate the zip file loading class.
			 */
			File f=new File(specifiedPath);
			String[] sAry=f.list();
			// list() gives null when the path cannot be listed; the table then stays empty and no
			// error is logged.
			if (null==sAry) { return; }
			for (int j=0;j<sAry.length;j+=1)
			{
				// Only names whose last extension is .zip or .jar, in any case, are opened;
				// "pages.ZIP" qualifies, "pages.zip.bak" does not.
				int zipPos=sAry[j].lastIndexOf('.');
				if ((-1!=zipPos)&&((sAry[j].substring(zipPos)
					.equalsIgnoreCase(".zip"))||(sAry[j].substring(zipPos)
					.equalsIgnoreCase(".jar"))))
				{
					File fTargetFile=new File(f,sAry[j]);
					try
					{
						if (debugInfo())
						{
							DEBUG.snoop("Opening ZIP: "+f.getPath()+"\\"+sAry[j]);
						}
						zf=new java.util.zip.ZipFile(fTargetFile);
						// Archives without the directory entry add nothing to the table but are
						// still closed in the finally block.
						ZipEntry ze=zf.getEntry(INFO_DIRECTORY_NAME);
						if (null!=ze)
						{
							/**
							 *	Once we have the entry we can open the
							 *	INI file and enumerate all the sections
							 *	that we'll want to load.
							 */
							try
							{
								is=zf.getInputStream(ze);
								// iniFile is never reset between archives, so if this read fails,
								// the sections parsed from an earlier archive are added again.
								iniFile=new IniFileSettingsAccess(null,is);
							}
							catch (Exception e)
							{
								if (debugInfo())
								{
									DEBUG.snoop("Problem reading directory: "+e);
								}
							}
							finally
							{
								if (null!=is)
								{
									// The stream is closed before the sections are read;
									// IniFileSettingsAccess is expected to have consumed it while
									// being built.
									is.close();
									is=null;
								}
							}
							if (null!=iniFile)
							{
								/**
								 *	We got the .INI file so fill in the
								 *	RAW values into the internal structures
								 *	so we'll be able to use them through
								 *	the use of compositing tag scripts.
								 */
								java.util.Enumeration eList=
									iniFile.getSubkeyNames();
								// Each section name maps to a SortVector with one entry per
								// archive that defines it, in directory-listing order; the same
								// name in two archives gives a vector of size 2 rather than an
								// overwrite.
								while (eList.hasMoreElements())
								{
									String sData=(String)eList.nextElement();
									SortVector vData=(SortVector)m_ht.get(sData);
									if (null==vData)
									{
										vData=new SortVector();
										m_ht.put(sData,vData);
									}
									vData.addElement(iniFile.getSection(sData));
								}
							}
						}
					}
					catch (Exception e)
					{
						// A failure in one archive is logged and skipped, so the remaining
						// archives are still loaded.
						if (debugInfo())
						{
							DEBUG.snoop("Problem processing file: "+e);
						}
					}
					finally
					{
						if (null!=zf)
						{
							// The ZipFile is closed and cleared for every archive, so the handle
							// from one archive does not carry into the next pass.
							try { zf.close(); } catch(IOException ioe) {}
							zf=null;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			if (debugInfo())
			{
				DEBUG.snoop("General problem: "+e);
			}
		}
	}

	/**
	 *	The reference name may have the full reference name, but will return
	 *	for the reference, the top level hash table/vector to use.
	 */
	public static String getReferenceName
		(
		String referenceName
		)
	{
		// Everything from the first '.' on is cut first, so an index after the element is ignored;
		// "users[2].name" gives "users", and "a.b[1]" gives "a".
		int pos=referenceName.indexOf(ATTRIBUTE_CHAR);
		if (-1!=pos)
		{
			referenceName=referenceName.substring(0,pos);
		}
		int pos1=referenceName.indexOf(ATTRIBUTE_ARRAY);
		if (-1!=pos1)
		{
			referenceName=referenceName.substring(0,pos1);
		}
		// A reference starting with '.' or '[' gives an empty name, which is returned as null so
		// callers use the "." slot instead.
		if ((null!=referenceName)&&(0==referenceName.length()))
		{
			referenceName=null;
		}
		return(referenceName);
	}

	/**
	 *	The reference name may have the full reference name, but will return
	 *	for the reference, the array index of the object. The result will
	 *	be -1 if it's not there, otherwise the index.
	 */
	public static int getReferenceArrayIndex
		(
		String referenceName
		)
	{
		// As in getReferenceName, only the part before the first '.' is searched for an index;
		// "users[2].name" gives 2.
		int pos=referenceName.indexOf(ATTRIBUTE_CHAR);
		if (-1!=pos)
		{
			referenceName=referenceName.substring(0,pos);
		}
		int pos1=referenceName.indexOf(ATTRIBUTE_ARRAY);
		if (-1==pos1)
		{
			return(-1);
		}

		/**
		 *	Extract what's between the array mark symbols.
		 */
		int pos2=referenceName.indexOf(ATTRIBUTE_ARRAY_END,pos1);
		if (-1==pos2)
		{
			DEBUG.snoop("Invalid array syntax: "+referenceName);
			return(-1);
		}
		String refIndex=referenceName.substring(pos1+1,pos2);
		int result=-1;
		try
		{
			// Whitespace inside the brackets fails parseInt, so "a[ 1 ]" logs an error and gives
			// -1, the same as no index.
			result=Integer.parseInt(refIndex);
		}
		catch (NumberFormatException nfe)
		{
			DEBUG.snoop("Invalid number format for index: "+refIndex);
			return(-1);
		}
		// -1 means "no index", so a negative index in the text is rejected and not passed on.
		if (0>result)
		{
			DEBUG.snoop("Index cannot be less than ZERO: "+result);
			return(-1);
		}
		return(result);
	}

	/**
	 *	The reference name may have the full reference name, but will return
	 *	for the reference, the element inside of it, which is everything after
	 *	the first '.'. The reference data is NOT syntax checked.
	 */
	public static String getReferenceElement
		(
		String referenceName
		)
	{
		// Only the first '.' splits name and element; "a.b.c" gives "b.c", which callers resolve
		// again one level deeper.
		int pos=referenceName.indexOf(ATTRIBUTE_CHAR);
		if (-1==pos)
		{
			return(null);
		}

		/**
		 *	If the element information is empty then it's not going to work
		 *	for that reference. Otherwise we return what's after the first '.'
		 *	in the reference name.
		 */
		if (pos==referenceName.length()-1)
		{
			DEBUG.snoop("Element for this reference cannot be EMPTY: "+
				referenceName);
			return(null);
		}
		return(referenceName.substring(pos+1));
	}

	/**
	 *	This will return the VALUE of the reference specified.
	 */
	public Object getValue
		(
		String referenceName
		)
	{
		// Starts the lookup at the table loaded from the archives, which also holds values set by
		// page tags.
		return(getValue(m_ht,referenceName));
	}

	/**
	 *	This will return the VALUE of the reference specified. This set of
	 *	data assumes an attribute path that starts at the hash table
	 *	specified and no place else.
	 */
	public static Object getValue
		(
		Hashtable ht,
		String referenceName
		)
	{
		/**
		 *	Extract all the data elements we'll need first. We extract the
		 *	top level name, part of the name, array index and any reference
		 *	to an element data that would come after it.
		 */
		String refName=getReferenceName(referenceName);
		// The three parts are taken from the same string; for "list[0].title" they are "list", 0
		// and "title".
		int refPos=getReferenceArrayIndex(referenceName);
		String refElement=getReferenceElement(referenceName);

		/**
		 *	If there is no reference name, then we can expect the hash table
		 *	to have an element inside of it stored under "." and within that
		 *	element is a Hash table that we must index.
		 */
		if (null==refName)
		{
			/**
			 *	If there is an array reference with the empty node then it
			 *	is invalid and won't work.
			 */
			if ((-1!=refPos)||(null==refElement))
			{
				return(null);
			}
			// A reference such as ".name" is looked up inside the table stored under the key ".",
			// which setValue creates for such references.
			Object oEmpty=ht.get(ATTRIBUTE_CHAR+"");
			if (!(oEmpty instanceof Hashtable))
			{
				return(null);
			}

			/**
			 *	Index the reference inside of that hash table then we can
			 *	proceed to return the result.
			 */
			return(getValue((Hashtable)oEmpty,refElement));
		}

		/**
		 *	If there is something there then we must be able to determine
		 *	what it is that we're looking for inside of it.
		 */
		Object o=ht.get(refName);

		/**
		 *	If no element or array index was specified then the object
		 *	itself is the value.
		 */
		if ((-1==refPos)&&(null==refElement))
		{
			// A plain name returns whatever is stored, which may be null, a string, a tag, a table
			// or a vector.
			return(o);
		}

		/**
		 *	If we have something specified then we should expect it to have
		 *	a value of course.
		 */
		if (o instanceof SortVector)
		{
			SortVector vAry=(SortVector)o;

			/**
			 *	Index through the vector array now. If we have a length
			 *	reference on the array (parent) then we return the length
			 *	of the vector references. Otherwise we return the vector.
			 */
			if (-1==refPos)
			{
				if (null!=refElement)
				{
					// "_length" is compared case-insensitively; for a name loaded from three
					// archives, "name._length" gives 3.
					if (refElement.equalsIgnoreCase("_length"))
					{
						return(new Integer(vAry.size()));
					}
				}
				else
				{
					return(null);
				}

				/**
				 *	Return the vector we've got.
				 */
				return(vAry);
			}

			/**
			 *	Determine if we have an element inside the array we want.
			 */
			if (refPos>=vAry.size())
			{
				// An index at or beyond the end gives null; no slot is created on read.
				return(null);
			}

			/**
			 *	Was there an element also specified with this? If not, we
			 *	simply return the object. Otherwise we push the index into
			 *	the object and return the value of what's below it.
			 */
			Object o2=vAry.elementAt(refPos);
			if (null==refElement)
			{
				return(o2);
			}
			if (o2 instanceof Hashtable)
			{
				// Vector slots that hold tables, such as the INI sections loaded at start, are
				// resolved recursively; "name[1].key" reads "key" from the second archive's
				// section.
				return(getValue((Hashtable)o2,refElement));
			}

			/**
			 *	If we have a non-hashtable object type, well then we have
			 *	no reference to follow.
			 */
			return(null);
		}

		/**
		 *	If the next object is a hash table, then push the index
		 *	into the value of that hash table. Otherwise we got
		 *	bogus syntax entered into the control script.
		 */
		if (o instanceof Hashtable)
		{
			if (-1!=refPos)
			{
				// A table cannot be indexed, so "name[0]" on a table gives null.
				return(null);
			}
			if (null==refElement)
			{
				return(o);
			}
			return(getValue((Hashtable)o,refElement));
		}

		/**
		 *	Unsupported reference.
		 */
		return(null);
	}

	/**
	 *	This allows you to change data in a hash table at the top level area.
	 *	This will check and change, if possible, the data from the object
	 *	residing in the structure. This will mainly do it for the <dim> and
	 *	<variable> stuff in scripts so we can keep data residing in the dims
	 *	and not observe the data through the dim's variable list alone.
	 */
	public boolean setValue
		(
		String referenceName,
		Object referenceObject
		)
	{
		// Writes go into the same table that getValue reads, so a value set by a page tag is
		// visible to later tags.
		return(setValue(m_ht,referenceName,referenceObject));
	}

	/**
	 *	This allows you to change data in a hash table at the top level area.
	 *	This will check and change, if possible, the data from the object
	 *	residing in the structure. This will mainly do it for the <dim> and
	 *	<variable> stuff in scripts so we can keep data residing in the dims
	 *	and not observe the data through the dim's variable list alone. This
	 *	set of data assumes an attribute path that starts at the hash table
	 *	specified and no place else.
	 */
	public static boolean setValue
		(
		Hashtable ht,
		String referenceName,
		Object referenceObject
		)
	{
		/**
		 *	Extract all the data elements we'll need first. We extract the
		 *	top level name, part of the name, array index and any reference
		 *	to an element data that would come after it.
		 */
		String refName=getReferenceName(referenceName);
		int refPos=getReferenceArrayIndex(referenceName);
		String refElement=getReferenceElement(referenceName);

		/**
		 *	If the reference name is empty then we can expect that we MAY
		 *	have an element that is looking for an EMPTY name, so we create
		 *	it and continue processing. Otherwise we can't set the data.
		 */
		if (null==refName)
		{
			// A name-less reference needs an element and no index; ".[0]" and "." return false.
			if ((-1!=refPos)||(null==refElement))
			{
				return(false);
			}

			/**
			 *	We have an element reference with an empty name.
			 */
			Hashtable htEmpty=(Hashtable)ht.get(ATTRIBUTE_CHAR+"");
			if (null==htEmpty)
			{
				htEmpty=new Hashtable();
				// The "." key is the same value as ATTRIBUTE_CHAR+"", so getValue finds this
				// table.
				ht.put(".",htEmpty);
			}
			return(setValue(htEmpty,refElement,referenceObject));
		}

		/**
		 *	See if the object is already in the hash table.
		 */
		Object o=ht.get(refName);

		/**
		 *	If we have just the hash table name then we want to replace the
		 *	object on the data table located at that node. We CANNOT return
		 *	if the object is not already there, because we must add it or
		 *	we can't use it later.
		 */
		if ((-1==refPos)&&(null==refElement))
		{
			/**
			 *	If the object was already there, we need to check to make sure
			 *	that the object is fully compatible with what we already have
			 *	stored there.
			 */
			if (o instanceof Hashtable)
			{
				// An existing table or vector is replaced only by a value of the same kind; other
				// stored values, including strings, may be replaced by anything.
				if (!(referenceObject instanceof Hashtable)) { return(false); }
			}
			else if (o instanceof SortVector)
			{
				if (!(referenceObject instanceof SortVector))
				{
					return(false);
				}
			}
			ht.put(refName,referenceObject);
			return(true);
		}

		/**
		 *	We have a reference to an ARRAY index or to a VECTOR of info
		 *	or both or just a reference into an array or just an element
		 *	generated under a standard hash table object.
		 */
		if (-1!=refPos)
		{
			/**
			 *	If there's no object here then we have to construct a vector
			 *	and add the object that we find inside it.
			 */
			SortVector vAry=null;
			// The first indexed write to a new name creates its vector, so "list[2]" on a fresh
			// name builds the vector from empty.
			if (null==o)
			{
				vAry=new SortVector();
				ht.put(refName,vAry);
			}
			else
			{
				if (!(o instanceof SortVector))
				{
					return(false);
				}
				vAry=(SortVector)o;
			}

			/**
			 *	Now for the array index we have to make sure we fill in the
			 *	room with dummy objects so the array is correctly contained.
			 */
			if (null!=refElement)
			{
				/**
				 *	In this case the element is inside the object that occupies
				 *	a slot, so we fill the missing slots with empty tables first.
				 */
				for (int j=vAry.size();j<refPos;j+=1)
				{
					vAry.addElement(new Hashtable());
				}

				/**
				 *	Within the specified slot create the index of data
				 *	for the reference name we want.
				 */
				Hashtable htEmpty=new Hashtable();
				if (refPos<vAry.size())
				{
					if (!(vAry.elementAt(refPos) instanceof Hashtable))
					{
						return(false);
					}
					htEmpty=(Hashtable)vAry.elementAt(refPos);
				}
				else
				{
					vAry.addElement(htEmpty);
				}
				return(setValue(htEmpty,refElement,referenceObject));
			}

			/**
			 *	The direct data would be stored in the array.
			 */
			if (refPos<vAry.size())
			{
				vAry.setElementAt(referenceObject,refPos);
				return(true);
			}
			if (referenceObject instanceof Hashtable)
			{
				// Padding matches the stored kind: tables before a table, empty strings before
				// anything else, so "list[1]"="v" on an empty vector gives ["", "v"].
				for (int j=vAry.size();j<refPos;j+=1)
				{
					vAry.addElement(new Hashtable());
				}
				vAry.addElement(referenceObject);
				return(true);
			}
			else
			{
				for (int j=vAry.size();j<refPos;j+=1)
				{
					vAry.addElement("");
				}
				vAry.addElement(referenceObject);
				return(true);
			}
		}

		/**
		 *	If there is no object then add one. If there is one present, then
		 *	index the object with the reference name. If the object is not a
		 *	HASH TABLE then the value cannot be set.
		 */
		if (null==o)
		{
			// A missing parent becomes a new table, so "a.b.c" creates the tables a and b on the
			// way down.
			Hashtable htEmpty=new Hashtable();
			ht.put(refName,htEmpty);
			return(setValue(htEmpty,refElement,referenceObject));
		}
		else
		{
			if (o instanceof Hashtable)
			{
				return(setValue((Hashtable)o,refElement,referenceObject));
			}
			// A string or vector already stored under the name cannot take an element, and the
			// write is refused.
			return(false);
		}
	}

	/**
	 *	This scans the given file and replaces the tags in it, returning
	 *	the resulting page text.
	 */
	public String renderWebPageFromFile
		(
		String targetFilename
		)
	{
		/**
		 *	Scan the file as the data file.
		 */
		DarciTagHandler dth=new DarciTagHandler();
		// The scanner is given an empty source and this file, and the handler fills in each tag as
		// it is found.
		TAPTextFileScanner ttfs=new TAPTextFileScanner("",targetFilename,
			null,dth);
		// The output is taken from the scanner after generate, so this call renders the whole page
		// before returning.
		ttfs.generate(false);
		return(ttfs.getTargetData());
	}

	/**
	 *	This is the handler we use to build the replacement text for the
	 *	tags that are in the TEXT document we read in. This handler will
	 *	replace content that was loaded in the constructor (or previously
	 *	requested tags).
	 */
	class DarciTagHandler extends TAPTagHandlerBase implements
		interfaceXMLParserCallback
	{
		/**
		 *	Our XMLTransport used to parse the tag.
		 */
		XMLTransport m_xt;

		/**
		 *	Output buffer for the replacement text.
		 */
		StringBuffer m_sb;

		/**
		 * One handler serves a whole page, so its buffer must be emptied after each tag to keep
		 * replacement text from mixing.
		 */
		public DarciTagHandler()
		{
			m_xt=new XMLTransport();
			m_sb=new StringBuffer();
		}

		/**
		 *	Query the value of a TAG.
		 */
		public void queryTagValue
			(
			String tagValue,
			TAPTextFileScanner target
			)
		{
			// The tag body is wrapped as a self-closing element so the parser sees exactly one tag
			// for it.
			XMLTransport.parse("<"+tagValue+"/>",this);
			target.addTagData(m_sb.toString());
			// Reset after each tag; otherwise text from one tag would be repeated in the next.
			m_sb.setLength(0);
		}

		/**
		 *	When this method is called by the XML parser then we get the
		 *	appropriate type of data and can adjust the state of the
		 *	parser as it walks through the file.
		 */
		public void XMLParserEvent
			(
			XMLTagLevel xTag,
			int transitionType,
			XMLPositionState pState
			)
		{
			// Only transition types 3 and 4 are handled; 3 is ignored, and all other types fall
			// through without action.
			switch (transitionType)
			{
				case 3:
				{
					return;
				}

				case 4:
				{
					String sName=xTag.getName();

					/**
					 *	If this is a "get" tag then we want to read the value
					 *	the user requested in it.
					 */
					if (sName.equalsIgnoreCase(TAG_DATA_GET))
					{
						String sAttrib=xTag.getAttribute(TAG_ID);
						if (null!=sAttrib)
						{
							// The id is lowercased and trimmed, so "User.Name" and "user.name "
							// refer to the same value.
							Object oValue=ApplianceWebPageGenerator.this.getValue
								(sAttrib.toLowerCase().trim());
							// A missing value is appended as the text "null" by
							// StringBuffer.append.
							m_sb.append(oValue);
						}
					}

					/**
					 *	If this is a "set" tag then we want to store the value
					 *	the user specified in it.
					 */
					else if (sName.equalsIgnoreCase(TAG_DATA_SET))
					{
						String sAttribId=xTag.getAttribute(TAG_ID);
						if (null!=sAttribId)
						{
							String sAttribValue=xTag.getAttribute(TAG_VALUE);
							// The value is stored as the raw attribute string, and a missing value
							// attribute stores null.
							ApplianceWebPageGenerator.this.setValue(sAttribId.toLowerCase().trim(),sAttribValue);
						}
					}

					/**
					 *	MUST BE A STANDARD TAG THAT WE SHOULD BE USING to store
					 *	a value or use in future operations.
					 */
					else
					{
						/**
						 *	Get the tag 'ID'. If we don't get one, we just assign
						 *	a dummy temp id to it.
						 */
						String sKey=xTag.getAttribute(TAG_ID);
						if ((null==sKey)||(0==sKey.length()))
						{
							// All tags without an id share TEMP_ID, so each one replaces the last
							// one stored there.
							sKey=TEMP_ID;
						}

						/**
						 *	Store this tag into the page variable reference
						 *	table.
						 */
						ApplianceWebPageGenerator.this.setValue(sKey.toLowerCase().trim(),xTag);
						// The tag name is scanned for embedded darci tags, and their output is
						// added to the same buffer.
						processReferences(xTag.getName());
					}
					return;
				}
			}
		}

		/**
		 *	This process text and looks for tags we know, if we don't recognize
		 *	the tag we leave it alone and if we do, we process it.
		 */
		public void processReferences
			(
			String sSource
			)
		{
			int iWorkingPos=0;
			int iConstraintLength=0x0;
			while (true)
			{
				int iTagStartPos=sSource.indexOf("<darci:",iWorkingPos);
				if (-1==iTagStartPos)
				{
					break;
				}
				// The start moves past the 7 characters of "<darci:", so a tag at 0 begins its
				// body at 7.
				iTagStartPos+="<darci:".length();

				/**
				 *	Now look for an ending that matches.
				 */
				iConstraintLength=
					sSource.indexOf("/>",iTagStartPos);
				// A tag with no "/>" ends the scan, and the text after it is not copied out.
				if (-1==iConstraintLength)
				{
					/**
					 *	Error in the user text file.
					 */
					DEBUG.snoop
						(
						"Error in web page scanner, ending of tag not found for '"+
						sSource.substring(iTagStartPos)+"'"
						);
					return;
				}

				/**
				 *	Get the tag data right. Get only what we're interested in.
				 */
				String sTagToCheck=sSource.substring(iTagStartPos,
					iConstraintLength).trim().toLowerCase();
				// Text before the tag is copied as is; only the tag itself is replaced.
				m_sb.append(sSource.substring
					(iWorkingPos,iTagStartPos-"<darci:".length()));
				XMLTransport.parse("<"+sTagToCheck+"/>",this);

				/**
				 *	Set the new work position to what's after the replacement value.
				 */
				iWorkingPos=iConstraintLength+"/>".length();
			}

			/**
			 *	Pass in whatever is left. We'll need it and append it to the data.
			 */
			m_sb.append(sSource.substring(iWorkingPos));
		}
	}

	/**
	 *	This will extract the web pages from the default directory and place
	 *	them in the default 'admin' directory.
	 */
	public static boolean extractWebPages()
	{
		// Uses the same extension directory that the no-argument constructor reads.
		return(extractWebPages(DEFAULT_EXTENSION_DIR,DEFAULT_TARGET_DIR));
	}

	/**
	 *	This can be used to extract the web pages into another directory.
	 */
	public static boolean extractWebPages
		(
		String srcDirectory,
		String dstDirectory
		)
	{
		try
		{
			// (1) Open each zip/jar file in the source directory
			// (2) Read each of the entries in it
			// (3) Store each of the entries into the target directory

			/**
			 *	What directory to use?
			 */
			if (null==srcDirectory)
			{
				srcDirectory=DEFAULT_EXTENSION_DIR;
			}
			if (null==dstDirectory)
			{
				dstDirectory=DEFAULT_TARGET_DIR;
			}

			/**
			 *	The target directory must end with a backslash.
			 */
			if (!dstDirectory.endsWith("\\"))
			{
				dstDirectory=dstDirectory+"\\";
			}

			/**
			 *	Now read in all the files from the directory and for each
			 *	one you can read load the file within it.
			 */
			java.util.zip.ZipFile zf=null;
			StreamingJoint sJoint=new StreamingJoint();
			OutputStream os=null;
			java.io.InputStream is=null;
			try
			{
				/**
				 *	Check to see if the output directory exists.
				 */
				File fDirTarget=new File(dstDirectory);
				if (!fDirTarget.exists())
				{
					fDirTarget.mkdirs();
				}

				/**
				 *	Check to see if the input directory exists.
				 */
				File fDirSrc=new File(srcDirectory);
				if (!fDirSrc.exists())
				{
					fDirSrc.mkdirs();
					if (debugInfo())
					{
						DEBUG.snoop("Created extension area (thus NO extensions): "+srcDirectory);
					}
					// A missing source directory counts as success, because there is nothing to
					// extract.
					return(true);
				}

				/**
				 *	Activate the zip file loading class.
				 */
				File f=new File(srcDirectory);
				String[] sAry=f.list();
				// A directory that cannot be listed counts as failure, unlike in initialize.
				if (null==sAry) { return(false); }
				for (int j=0;j<sAry.length;j+=1)
				{
					int zipPos=sAry[j].lastIndexOf('.');
					if ((-1!=zipPos)&&((sAry[j].substring(zipPos)
						.equalsIgnoreCase(".zip"))||(sAry[j].substring(zipPos)
						.equalsIgnoreCase(".jar"))))
					{
						File fTargetFile=new File(f,sAry[j]);
						try
						{
							if (debugInfo())
							{
								DEBUG.snoop("Opening ZIP: "+f.getPath()+"\\"+sAry[j]);
							}
							zf=new java.util.zip.ZipFile(fTargetFile);
							Enumeration eZipAddonsList=zf.entries();
							while (eZipAddonsList.hasMoreElements())
							{
								/**
								 *	Get the entry for the target path and determine if we
								 *	should copy the file or not. We check the size and the
								 *	modified date of the zip entry to determine if we should
								 *	extract or not.
								 */
								ZipEntry ze=(ZipEntry)eZipAddonsList.nextElement();

								/**
								 *	Filter the name for local processing.
								 */
								String sLocalizeFileName=ze.getName().toLowerCase()
									.replace("/".charAt(0),"\\".charAt(0));

								/**
								 *	Do not process the information about the directory.
								 */
								if (sLocalizeFileName.endsWith(INFO_DIRECTORY_NAME))
								{
									continue;
								}

								/**
								 *	Never write outside the target directory.
								 */
								if (("\\"+sLocalizeFileName+"\\").indexOf("\\..\\")!=-1)
								{
									continue;
								}

								if (debugInfo())
								{
									DEBUG.snoop("Preparing to check file: "+sLocalizeFileName);
								}
								try
								{
									File fTargetExtractFile=new File(dstDirectory+sLocalizeFileName);
									File fTargetDir2=new File(fTargetExtractFile.getParent());
									if (!fTargetDir2.exists())
									{
										fTargetDir2.mkdirs();
									}
									// A file is rewritten only when its size or modified time
									// differs from the entry; a missing file has length 0, so it
									// is copied unless the entry is empty with a matching time.
									if ((fTargetExtractFile.length()!=ze.getSize())||
										(fTargetExtractFile.lastModified()!=ze.getTime()))
									{
										/**
										 *	Copy the file to this location and save it.
										 */
										try
										{
											is=zf.getInputStream(ze);
											os=new FileOutputStream(dstDirectory+sLocalizeFileName);
											sJoint.setStreams(is,os);
											// Copies exactly the entry's uncompressed size from
											// the archive stream to the file.
											sJoint.flow(ze.getSize());
											if (debugInfo())
											{
												DEBUG.snoop("File copied: "+dstDirectory+sLocalizeFileName);
											}
										}
										catch (Exception e)
										{
											if (debugInfo())
											{
												DEBUG.snoop("Problem copying file: "+e);
											}
										}
										finally
										{
											try
											{
												// Both streams are closed and cleared for each
												// entry, so no handle carries over to the next
												// entry.
												if (null!=is)
												{
													is.close();
													is=null;
												}
												if (null!=os)
												{
													os.close();
													os=null;
												}
											}
											catch (Exception e)
											{
											}
										}
									}
								}
								catch (Exception e)
								{
									if (debugInfo())
									{
										DEBUG.snoop("Problem processing file: "+e);
									}
								}
							}
						}
						catch (Exception e)
						{
							if (debugInfo())
							{
								DEBUG.snoop("Problem processing file: "+e);
							}
						}
						finally
						{
							if (null!=zf)
							{
								try { zf.close(); } catch(IOException ioe) {}
								zf=null;
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				if (debugInfo())
				{
					DEBUG.snoop("General problem: "+e);
				}
				// Only a failure outside the per-archive handling returns false; failures inside
				// an archive still end in true.
				return(false);
			}
			return(true);
		}
		catch (Exception e)
		{
			if (debugInfo())
			{
				DEBUG.snoop("General problem: "+e);
			}
		}
		return(false);
	}
}
