package com.novell.admin.rwiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.DListIterator;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;

import java.text.Collator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that serves the edit-filter dialog pages: it answers the class-list and attribute-list
 * requests by filling the Properties with indexed keys and choosing the next page to merge.
 */
public class RWizEditFilterDlg extends Task
{
	/**
	 * Cached per class, indexed by the class's position in m_listOfClasses, so the array is only
	 * valid while that sorted list stays unchanged. These caches are static and shared by every
	 * instance and request.
	 */
	private static DList[] m_listOfAttributes = null;
	private static DList m_listOfClasses = null;
	private static DList m_listOfAttributesFromAllClasses = null;
	/**
	 * Every list here is sorted with this collator and searched with it in findNameInDList.
	 * Changing its strength would break the binary search on lists that are already sorted.
	 */
	private static Collator m_collator = Collator.getInstance();
	private static LessCollator m_lessCollator = new LessCollator(m_collator);

	private AuthenticationBroker m_broker = null;
	private NDSNamespace m_ndsNamespace;
	private String m_treeName;
	private ObjectEntry m_rootOE;
	private ObjectEntry m_userOE;
	private NDSSchemaDefinition m_attrSchemaDef = null;
	private NDSSchemaDefinition m_schemaDef;

//-------------------------------------------------------------------------------
	public RWizEditFilterDlg()
	{
		// IDENTICAL strength makes names that differ only in case or accents compare as different.
		// Because the collator is static, every new instance sets it again.
		m_collator.setStrength( Collator.IDENTICAL );
	}

//-------------------------------------------------------------------------------
	public boolean execute(TaskContext context, Properties parameters)
	{
		String msgSuffix = null;
		HttpServletRequest request = context.getHttpServletRequest();
		boolean rc = false;

		try
		{
			// The broker, tree and identity are looked up only on the first call; later calls
			// reuse them. If a lookup returns null, later calls repeat these steps.
			if( m_broker == null || m_rootOE == null )
			{
				m_broker = context.getAuthenticationBroker();
				String sNDSContext = "NDSNamespace";

				ObjectEntry oeSelectedNDSObject = (ObjectEntry)m_broker.getAPIObject(sNDSContext);

				if( oeSelectedNDSObject == null )
				{
					return( false );
				}

				m_treeName = oeSelectedNDSObject.getName();
				m_ndsNamespace = (NDSNamespace)oeSelectedNDSObject.getNamespace();
				m_userOE = m_ndsNamespace.getAuthenticatedIdentity(oeSelectedNDSObject);

				if( m_userOE == null )
				{
					return( false );
				}
				m_rootOE = m_userOE.getRoot();

			}
		}
		catch( SPIException e )
		{
			msgSuffix = e.toString();

			Object[] args = {null, null};
			args[0] = msgSuffix;
			RWizUtil.setErrorMsg( parameters, "RWiz.Java.ERR_TITLE_INITIALIZING_PLUGIN",
				"RWiz.Java.ERR_EXCEPTION", args, context);
			return( false );
		}

		// With no known RWiz.action the method returns false and sets no merge page.
		String nextPage = request.getParameter("RWiz.action");
		if (nextPage != null)
		{
			if (nextPage.equalsIgnoreCase("EditFilterDlg"))
			{
				rc = handleEditFilterDlgAction(context, parameters);
			}
			else if (nextPage.equalsIgnoreCase("DoNothing"))
			{
				rc = true;
				if (request.getParameter("merge") == null)
				{
					// The empty page is used only when the request names no page of its own.
					setMergeFile(context, "RWiz.RWizEmpty");
				}
			}
			else if (nextPage.equalsIgnoreCase("Test"))
			{
				rc = true;
				setMergeFile(context, "xxx");
			}
			else
			{
				System.out.println("Unknown RWiz.action: " + nextPage);
			}
		}
		else
		{
			System.out.println("RWiz.action is null.");
		}

		return rc;
	}

//-------------------------------------------------------------------------------
	private void addAttributeToList(String strTitle, DList listOfAttributes)
	{
		// Each insert resorts the whole list, so the binary search in findNameInDList stays valid
		// while a class tree is being walked. Duplicate names from superclasses are added only
		// once.
		if (findNameInDList(strTitle, listOfAttributes) < 0)
		{
			//strTitle is not in the list, so add it
			listOfAttributes.add(strTitle);

			Sorting.sort(listOfAttributes, m_lessCollator);
		}
	}

//-------------------------------------------------------------------------------
	/*
	 * Returns the index of the 'strTitle' in 'list' if 'strTitle' is found in 'list', otherwise return -1.
	 */
	static int findNameInDList(String strTitle, DList list)
	{
		int rc = -1;
		if (strTitle == null || list == null)
		{
			return -1;
		}

		if (list.size() == 0)
		{
			//empty list
			return -1;
		}

		int m;
		boolean bDone = false;
		int nStart = 0;
		int nEnd = list.size() - 1;
		Collator collator = getCollator();
		//binary search over the sorted list
		while (!bDone)
		{
			// When the range has shrunk to one element or less, the last probe is at nEnd. nEnd
			// can be -1 here, and the bounds check below ends the search.
			if (nStart >= nEnd)
			{
				m = nEnd;
				bDone = true;
			}
			else
			{
				// For example, with 5 elements the first probe is at index 2, and if the name
				// sorts after that, the next range is 3..4.
				m = ( nStart + nEnd) / 2;
			}

			if (m < 0 || m >= list.size())
			{
				bDone = true;
				continue;
			}

			int compareRC = collator.compare(strTitle, (String)list.at(m));
			if (compareRC == 0)
			{
				//found the class
				rc = m;
				bDone = true;
			}
			else if (compareRC < 0)
			{
				nEnd = m - 1;
			}
			else if (compareRC > 0)
			{
				nStart = m + 1;
			}
		}

		return rc;
	}

//-------------------------------------------------------------------------------
	/*
	 * Returns the index of the 'strClassName' in m_listOfClasses if 'strClassName' matches one of the class names, otherwise -1.
	 */
	private int findClassName( String strClassName )
	{
		int rc = -1;

		return findNameInDList(strClassName, m_listOfClasses);
	}

//-------------------------------------------------------------------------------
	public static Collator getCollator()
	{
		return m_collator;
	}

//-------------------------------------------------------------------------------
	private DList getListOfAttributes(String strClassName, Properties parameters, TaskContext context)
	{
		Object[] args = {null, null, null};
		String msgSuffix = null;
		DList listOfAttributes = null;
		int c = 0;

		if (strClassName == null || strClassName.length() == 0)
		{
			RWizUtil.setErrorMsg(parameters,
				"RWiz.Java.ERR_TITLE_READ_LIST_OF_ATTRIBUTES",
				"RWiz.Java.ERR_EMPTY_CLASS_NAME", context);
			return null;
		}

		//read list of classes from EDir if they have not been read yet
		if (readListOfClassesFromNDS(parameters, context) == false)
		{
			return null;
		}

		// "*" uses its own cache, filled with every attribute in the schema rather than those of
		// one class.
		if (strClassName.equals("*"))
		{
			if (m_listOfAttributesFromAllClasses == null)
			{
				m_listOfAttributesFromAllClasses = readListOfAttributesFromNDS(strClassName, parameters);
			}
			return m_listOfAttributesFromAllClasses;
		}

		int classIndex = findClassName(strClassName);
		if (classIndex < 0)
		{
			args[0] = strClassName;
			RWizUtil.setErrorMsg(parameters,
				"RWiz.Java.ERR_TITLE_READ_LIST_OF_ATTRIBUTES",
				"RWiz.Java.ERR_UNKNOWN_CLASS_NAME", args, context);
			return null;
		}

		if (m_listOfAttributes == null)
		{
			//Attribute List grid has not been initialized, so initialize it here
			m_listOfAttributes = new DList[ m_listOfClasses.size() ];
		}

		//see if attributes for this class has been read before
		listOfAttributes = m_listOfAttributes[classIndex];
		if (listOfAttributes != null)
		{
			//attributes for this class has been read before
			return listOfAttributes;
		}

		//need to read attribute list which has not been read before
		listOfAttributes = readListOfAttributesFromNDS(strClassName, parameters);
		// A null result is not cached, so the next request tries the read again.
		if (listOfAttributes != null)
		{
			m_listOfAttributes[classIndex] = listOfAttributes;
		}
		return listOfAttributes;
	}

//-------------------------------------------------------------------------------
	private boolean getListOfClasses(Properties parameters, TaskContext context)
	{
		boolean success = true;
		Object[] args = {null, null};
		String key = null;
		String strClassName = null;
		int nNumClasses = 0;
		int c = 0;
		int nTotal = 0;

		if (success && m_listOfClasses == null)
		{
			success = readListOfClassesFromNDS(parameters, context);
		}

		//Put all class names into the parameters.
		if (success)
		{
			c = 0;

			//Add the first item in the class list, "*", so user can select all classes.
			//the list of classes must have the "*" element in it.
			args[0] = Integer.toString(c);
			// Index 0 is always "*", so the class names take indices 1..n and NumClasses is n+1.
			key = RWizStrings.formatString("DirXML.ClassList.Class.{0}", args);
			strClassName = "*";
			parameters.put(key, strClassName);
			c++;

			nNumClasses = m_listOfClasses.size();
			nTotal = nNumClasses + 1;
			parameters.put("DirXML.ClassList.NumClasses", Integer.toString(nTotal));
			for (int m=0; m<nNumClasses; m++)
			{
				//cycle thru list of classes and put them in the hash
				args[0] = Integer.toString(c);
				key = RWizStrings.formatString("DirXML.ClassList.Class.{0}", args);
				strClassName = (String)m_listOfClasses.at(m);
				parameters.put(key, strClassName);
				c++;
			}

		}
		return (success);
	}

//-------------------------------------------------------------------------------
	private boolean handleEditFilterDlgAction(TaskContext context, Properties parameters)
	{
		boolean bSuccess = false;
		HttpServletRequest request = context.getHttpServletRequest();

		String nextPage = request.getParameter("merge");
		String nextCommand = request.getParameter("RWiz.command");

		// This throws if RWiz.command is missing, because nextCommand is not checked for null.
		if (nextCommand.equalsIgnoreCase("InvokeDlg"))
		{
			if (nextPage == null)
			{
				nextPage = "RWiz.RWizEditFilterDlg";
			}

			String selectedClass = request.getParameter("DirXML_Hidden_Selected_Class");
			if (selectedClass == null || selectedClass.length() == 0)
			{
				if (m_listOfClasses == null)
				{
					if (readListOfClassesFromNDS(parameters, context) == false)
					{
						return false;
					}
				}
				// The first class in sorted order becomes the default selection when the client
				// sends none.
				parameters.put("DirXML_Hidden_Selected_Class", (String)m_listOfClasses.at(0));
			}
			bSuccess = true;
		}
		else if (nextCommand.equalsIgnoreCase("GetListOfClasses"))
		{
			if (nextPage == null)
			{
				nextPage = "DirXML.DirXMLClassList";
			}
			bSuccess = getListOfClasses(parameters, context);
		}
		else if (nextCommand.equalsIgnoreCase("GetListOfAttributes"))
		{
			if (nextPage == null)
			{
				nextPage = "DirXML.DirXMLAttributeList";
			}

			//get selected attributes from client
			boolean bValidateSelectedAttributes = true;
			String selectedClass = request.getParameter("DirXML_Hidden_Selected_Class");
			String fromAllClasses = request.getParameter("DirXML_Hidden_From_All_Classes");
			if (fromAllClasses != null && fromAllClasses.equalsIgnoreCase("true"))
			{
				selectedClass = "*";
				bValidateSelectedAttributes = false;
			}
			else
			{
				fromAllClasses = "false";
			}

			// Without a class name this call throws, because selectedClass is used before any null
			// check.
			if (selectedClass.equalsIgnoreCase("*"))
			{
				bValidateSelectedAttributes = false;
			}

			DList list = getListOfAttributes(selectedClass, parameters, context);
			if (bValidateSelectedAttributes == true && list!=null)
			{
				//check to make sure selected attributes are in the list. If the attribute is not in the attribute list, re-read
				//the list of all available attributes and set a flag so the UI can tell the user that the selected class has been changed.
				//The selected attributes are encoded as "<count>." followed by "<length>.<name>." for each attribute.
				int nPos = 0;
				String separator = ".";
				String selectedAttributeList = request.getParameter("DirXML_Hidden_Selected_Attributes");
				int pos = selectedAttributeList.indexOf(separator, nPos);
				if (pos > nPos)
				{
					// Format example: "2.2.cn.7.surname." holds a count of 2, then "cn" and
					// "surname". Each name is read by its length, so it may itself contain dots.
					int nNumAttributes = 0 + Integer.parseInt(selectedAttributeList.substring(nPos, pos));
					nPos = pos + separator.length();
					boolean bValid = true;
					// The check stops at the first "*", the first unknown name, or the first entry
					// that cannot be parsed.
					for (int c=0; c<nNumAttributes && bValid == true; c++)
					{
						pos = selectedAttributeList.indexOf(separator, nPos);
						if (pos > nPos)
						{
							int nLength = Integer.parseInt(selectedAttributeList.substring(nPos, pos));
							int nAttrStart = pos + separator.length();
							int nAttrEnd = nAttrStart + nLength;
							String selectedAttribute = selectedAttributeList.substring(nAttrStart, nAttrEnd);
							nPos = nAttrEnd + separator.length();
							if (selectedAttribute.equals("*"))
							{
								//allow user to select any attributes regardless of classes
								bValid = false;
							}
							else if (findNameInDList(selectedAttribute, list) < 0)
							{
								//Attribute is not one of the attributes, so we assume user has changed the class.
								//re-read the attribute list, and set a flag so the UI know the listbox has been changed so the screen can be repainted.

								bValid = false;
								// An unknown attribute makes the list switch to every attribute in
								// the schema, and the flag tells the page to redraw it.
								list = getListOfAttributes("*", parameters, context);
								fromAllClasses = "true";
							}
						}
						else
						{
							bValid = false;
						}
					}
				}	//if (pos > nPos)
			}	//if (bValidateSelectedAttributes == true)
			if (list != null)
			{
				//success
				int c = 0;

				{
					// The names are written as DirXML.AList.A.0.Name, DirXML.AList.A.1.Name and so
					// on, followed by the count.
					for (DListIterator iter = list.begin(); !iter.equals(list.end()); iter.advance())
					{
						String  key;
						Object[] args1 = {null};
						String strAttrName = (String)iter.get();

						args1[0] = Integer.toString(c);
						key = RWizStrings.formatString("DirXML.AList.A.{0}.Name", args1);
						parameters.put(key, strAttrName);
						c++;

					}
					//Set the total number of attributes processed
					parameters.put("DirXML.AList.NumAttributes", Integer.toString(c));
				}
				parameters.put("DirXML_Hidden_From_All_Classes", fromAllClasses);
				bSuccess = true;
			}
		}
		else if (nextCommand.equalsIgnoreCase("GetButtonFrame"))
		{
			bSuccess = true;
		}
		else if (nextCommand.equalsIgnoreCase("SubmitChanges"))
		{
			bSuccess = true;
		}
		if (bSuccess == true)
		{
			// Commands that fail, or that are not known, leave the merge page unchanged.
			setMergeFile(context, nextPage);
		}

		return (bSuccess);
	}

/*=========================================================================
 |    Method Name:   readListOfAttributesFromNDS
 |
 |    Description:	Recursion method to read all the attributes from the class schema and
 |					all it's parent schemas.
 |
 |    Returns:      none
 *=======================================================================*/
	private void readListOfAttributesFromNDS(NDSClassDefinition ndsClassDef, NDSSchemaDefinition attrNDS,
		DList listOfAttributes, Properties parameters) throws NamespaceException
	{
		// Add all the attributes from all the superclasses.
		String parentClasses[] = ndsClassDef.getSuperClasses();
		NDSClassDefinition parentClassDef;
		String parentClass;

		// Superclasses are walked first, depth first. Because addAttributeToList skips duplicates,
		// an attribute inherited along more than one path is listed once.
		for (int c = 0; c < parentClasses.length; c++)
		{
			// read class schema
			parentClass = parentClasses[c];
			parentClassDef = attrNDS.getUnexpandedClassDefinition(parentClass);

			readListOfAttributesFromNDS(parentClassDef, attrNDS, listOfAttributes, parameters);
		}
		//
		// Add all the attributes of this class.
		AttributeDefinition[] mandatoryAttributes = ndsClassDef.getMandatoryAttributes();
		AttributeDefinition[] optionalAttributes;
		String attrName;

		for (int y= 0; y < mandatoryAttributes.length; y++)
		{
			attrName = mandatoryAttributes[y].getName();
			addAttributeToList(attrName, listOfAttributes);
		}

		optionalAttributes = ndsClassDef.getOptionalAttributes();

		for (int y= 0; y < optionalAttributes.length; y++)
		{
			attrName = optionalAttributes[y].getName();
			addAttributeToList(attrName, listOfAttributes);
		}
	}
/*=========================================================================
 |    Method Name:   readListOfAttributesFromNDS
 |
 |    Description:   read the attributes of strCName, or all attributes of the schema if strCName is "*",
 |						into a sorted list.
 |
 |    Parameters:	strCName is a class name.
 |
 |    Returns:      the list of attributes.
 *=======================================================================*/
	private DList readListOfAttributesFromNDS(String strCName, Properties parameters)
	{
		AdminNamespace ns;
		DList listOfAttributes = null;
		try
		{
			// If the schema read fails, null is returned, so no partial list is cached.
			ns = (AdminNamespace)m_rootOE.getNamespace();
			listOfAttributes = new DList();
			if (strCName.equals("*"))
			{
				AttributeDefinition[] attrDefs = ns.getSchemaDefinition(m_rootOE).getAttributeDefinitions();
				for (int c = 0; c < attrDefs.length; c++)
				{
					listOfAttributes.add(attrDefs[c].getName());
				}
				Sorting.sort(listOfAttributes, m_lessCollator);
				return listOfAttributes;
			}

			NDSSchemaDefinition attrNDS = (NDSSchemaDefinition)ns.getSchemaDefinition(m_rootOE);

			// The class definition is taken from m_ndsNamespace, while superclasses are resolved
			// through the schema of m_rootOE's namespace.
			readListOfAttributesFromNDS(((NDSSchemaDefinition)m_ndsNamespace.getSchemaDefinition(m_rootOE)).getUnexpandedClassDefinition(strCName), attrNDS, listOfAttributes, parameters);
		}
		catch (NamespaceException e){ listOfAttributes = null; }
		catch (SPIException e) { listOfAttributes = null; }

		return listOfAttributes;

	}

//-------------------------------------------------------------------------------
	/*
	 * Initialize the list of classes with the classes defined in the NDS schema.
	 * If the list of classes has already bee read, do nothing.
	 */
	private boolean readListOfClassesFromNDS(Properties parameters, TaskContext context)
	{
		Object[] args = {null, null, null};
		String msgSuffix = null;

		if (m_listOfClasses != null)
		{
			//list of classes has already been read, so there is nothing for us to do
			return true;
		}
		try
		{
			AdminNamespace ns = (AdminNamespace)m_rootOE.getNamespace();
			NDSSchemaDefinition schemaDef = (NDSSchemaDefinition)ns.getSchemaDefinition(m_rootOE);
			ClassDefinition[] classDefs = schemaDef.getClassDefinitions();
			String strName;
			// The list is assigned before it is filled, so a failure partway through leaves a
			// partial list cached. Later calls then return true without reading it again.
			m_listOfClasses = new DList();
			for (int c = 0; c < classDefs.length; c++)
			{
				strName = classDefs[c].getName();

				m_listOfClasses.add(strName);
			}
			Sorting.sort(m_listOfClasses, m_lessCollator);
			return true;
		}
		catch( SPIException e )
		{
			msgSuffix = e.toString();
			args[0] = msgSuffix;
			RWizUtil.setErrorMsg( parameters, "RWiz.Java.ERR_TITLE_READ_LIST_OF_CLASSES",
				"RWiz.Java.ERR_EXCEPTION", args, context);
			return( false );
		}
	}

//-------------------------------------------------------------------------------
	private void setMergeFile(TaskContext context, String strNextPageName)
	{
		HttpServletRequest request = context.getHttpServletRequest();
		// Later steps read the page to render from the "merge" parameter that this sets.
		((com.novell.webaccess.common.I18NServletRequest) request).setParameter("merge", strNextPageName);
	}

}
