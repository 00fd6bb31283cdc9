package com.novell.admin.rwiz;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.xml.dom.DocumentFactory;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Page that takes care of displaying and
 * saving a filter on an NCP Server object, DirXML-Publisher
 * object, or a DirXML-Subscriber object.
 *
 */
public class RWizFilterPage extends DirPropertyBookPage
{
	private static final int PUBLISHER_OBJECT  = 1;
	private static final int SUBSCRIBER_OBJECT = 2;
	private static final int SERVER_OBJECT     = 3;
	private static final int INVALID_OBJECT    = 4;

	/**
	 *	Reference to the authentication broker of the task context.
	 */
	private AuthenticationBroker	m_broker = null;

	/**
	 * Set by filterCopied(). It makes the next show() read the filter again and keeps save() and
	 * apply() from overwriting it in the meantime.
	 */
	private boolean	m_copyFilterUpdated;
	/**
	 * 	The namespace of the ndsNamespace APIObject.
	 */
	private NDSNamespace m_ndsNamespace;

	/**
	 * The NSObject of the primary target.
	 */
	private NSObject m_nso;

	/**
	 * The name of the tree.
	 */
	private String m_treeName;

	/**
	 *	Contains the root ObjectEntry of the authenticated user.
	 */
	private ObjectEntry m_rootOE;

	/**
	 *	Contains the ObjectEntry of the user authenticated
	 *	to the eDirectory tree.
	 */
	private ObjectEntry m_userOE;

    /**
	 * The unrooted DN of the primary target.
	 */
	private String m_objectDN = null;

	/**
	 * A String representing the filter on the object.
	 */
	private String m_filterData = null;

	/**
	 * The number of allow-class tags in the filter.
	 */
	private String m_numClassesInFilter = null;

	/**
	 * The name of the  class of the NSO passed in.
	 */
	private String m_objectClassName = null;

	/**
	 * True if we enable local login on the Server Object
	 */
	private boolean m_enableLocalLogin = false;

	/**
	 * Saves the filter on an eDirectory object. Only NCP Server
	 * objects are saved here.
	 *
	 *
	 */
	public void apply( TaskContext context, Properties requestInfo )
		throws com.novell.emframe.dev.PageException
	{
		// NCP Server filters are written only on apply, while publisher and subscriber filters are
		// written during save. This needs show() to have set m_objectClassName first, or this line
		// throws NullPointerException.
		if (!m_copyFilterUpdated && m_objectClassName.equalsIgnoreCase("NCP Server"))
 		{
	   		apply_Impl(context, requestInfo);
		}
	}
	private void apply_Impl(TaskContext context, Properties requestInfo)
		throws com.novell.emframe.dev.PageException
	{
        String errorMessage			= null;
		try
		{
			int numClasses = 0;

			// A missing or empty count means zero classes, and then nothing from filterData is
			// parsed.
			if(RWizUtil.hasString(m_numClassesInFilter))
			{
				numClasses = Integer.parseInt(m_numClassesInFilter);
			}

        	//save the new filter on an NDS object
     		writeFilterToNDS( numClasses,
					 	      m_filterData,
					 	      m_enableLocalLogin,
					 	  	  m_objectDN,
							  m_nso,
							  m_treeName,
     					  	  m_ndsNamespace,
			     	  	  	  context);
		}
		catch(Exception e)
		{
			errorMessage = e.toString();
		}
		finally
		{
			// Any exception is reduced to its toString() text and raised again as a PageException,
			// so callers see only PageException.
			if ( RWizUtil.hasString( errorMessage ) )
			{
                Object params[] = new Object[]{ errorMessage, null };

                String headerLine = RWizStrings.getString( "RWiz.Java.ERR_SAVE_FILTER_HEADER", context );

                String details = RWizStrings.getFormattedString( "RWiz.Java.ERR_SAVE_FILTER_DETAILS", params, context );


				throw new PageException( headerLine, details );
			}
		}
	}
 	/**
 	   Reads the filter values from the request. Objects other than
 	   NCP Server are saved right away; NCP Server objects are saved in apply().
 	*/
 	public void save( TaskContext context, Properties requestInfo )
 		throws com.novell.emframe.dev.PageException
 	{
 		// After a copy, save skips reading the request, so the copied filter is not overwritten
 		// before show() reads it again.
 		if (!m_copyFilterUpdated)
 		{
 			HttpServletRequest httpReq = context.getHttpServletRequest();

			m_numClassesInFilter = httpReq.getParameter( "DirXML_Hidden_Filter_NumClasses" );

			m_filterData = httpReq.getParameter( "DirXML_Hidden_Filter_Data" );

			if(m_objectClassName.equalsIgnoreCase("NCP Server"))
			{
				m_enableLocalLogin = false;
				String enableLocalLogin = httpReq.getParameter("DirXML.EnableLocalLogin");
				// Any value other than "true", in any case, leaves local login off. It is reset
				// first, so an unchecked box clears it.
				if(null != enableLocalLogin && enableLocalLogin.equalsIgnoreCase( "true" ))
				{
					m_enableLocalLogin = true;
				}
			}

	        if (!m_objectClassName.equalsIgnoreCase("NCP Server"))
	       	{
	    			apply_Impl(context, requestInfo);
			}

 		}
 	}
	/**
	 * This is where all the work of reading the filter on an eDirectory
	 * object takes place. Reading the filter is performed as follows:
	 * 1. Read the filter for the primary target objects
	 * 2. Parse the filter data into a DOM tree
	 * 3. Convert the DOM tree into a string to be displayed on the page.
	 * 4. Add the filter info to requestInfo.
	 */
	public void show( TaskContext context, Properties requestInfo )
		throws com.novell.emframe.dev.PageException
	{
        String errorMessage			= null;

		try
		{
			// Populate the fields in this class if necessary
			if( (null == m_filterData) || (m_copyFilterUpdated) )
			{
				// The flag is cleared before the reads, so a failed read is not retried
				// automatically on the next show.
				m_copyFilterUpdated = false;

				//	Get the primary target for this wizard.
				m_nso = getDirPropertyBook().getPrimaryTarget();

				//get the object entry for the primary target
				ObjectEntry oe = m_nso.getObjectEntry();

				//get the object DN of the primary target
				NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
				String objectDN = ns.getUnrootedName(oe);
				m_objectDN = objectDN;

				//get the class name of the primary target
				m_objectClassName = oe.getObjectType().getName();
				requestInfo.put( "DirXML.Object.Type", m_objectClassName );

				// See if this is an NCP Server and does the DS support
				// filtered replicas
				if (m_objectClassName.equalsIgnoreCase("NCP Server") &&
					!RWizUtil.doesServerSupportFilteredReplicas(oe))
				{
					errorMessage = RWizStrings.getString( "RWiz.Java.ERR_DS_DOES_NOT_SUPPORT_FILTERED_REPLICAS", context );
					// the error is reported in the finally block
					return;
				}
				else
				{
					// The broker, the namespace, the tree name and the user entry are looked up
					// once per page instance and then reused.
					if(null == m_broker)
					{
						//get a reference to the authentication broker.
						m_broker = context.getAuthenticationBroker();

						//get the ndsNamespace APIObject
						ObjectEntry ndsOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");

						if(null == ndsOE)
						{
							String errMsg = RWizStrings.getString("RWiz.Java.ERR_CANT_GET_NAMESPACE", context);
							throw new RWizException( errMsg, context );
						}

						m_treeName = ndsOE.getName();
						m_ndsNamespace = (NDSNamespace)ndsOE.getNamespace();

						//get the ObjectEntry of the user that is logged in to eDirectory
 						m_userOE = m_ndsNamespace.getAuthenticatedIdentity(ndsOE);

						if(null == m_userOE)
						{
							String errMsg = RWizStrings.getString("RWiz.Java.ERR_CANT_GET_USER_OE", context);
							throw new RWizException( errMsg, context );
						}

						m_rootOE = m_userOE.getRoot();
				    }

					//	Read the filter and populate the class level variables
					if ( RWizUtil.hasString( objectDN ) )
					{
						readFilterFromNDS( objectDN, requestInfo, context );
					}
				}
			}

			//	Add the current filter info, also when the filter was not read again.
			addFilterInfoToRequestProperties(requestInfo);
		}
		catch(Exception e)
		{
			//catch any exceptions while show is executing
			errorMessage = e.toString();
		}
		finally
		{
			if ( RWizUtil.hasString( errorMessage ) )
			{
                Object params[] = new Object[]{ errorMessage, null };

                String headerLine = RWizStrings.getString( "RWiz.Java.ERR_READ_FILTER_HEADER", context );

                String details = RWizStrings.getFormattedString( "RWiz.Java.ERR_READ_FILTER_DETAILS", params, context );


				throw new PageException( headerLine, details );
			}
		}
	}

	/**
	 *	Marks that the filter has been copied to this page, so
	 *	that it is read again on the next show.
	 *
	 */
	public void filterCopied()
	{
		m_copyFilterUpdated = true;
	}

	/**
	 *	Adds the filter values of this page to the request properties.
	 */
	private void addFilterInfoToRequestProperties(Properties requestInfo)
	{
		// Properties is a Hashtable, so put throws NullPointerException if m_numClassesInFilter or
		// m_objectClassName is null. Both are set before this call on every show path that reaches
		// it.
		requestInfo.put( "DirXML.Filter.NumClasses", m_numClassesInFilter );
		requestInfo.put( "DirXML.Object.Type", m_objectClassName );
		if(null != m_filterData)
		{
			requestInfo.put( "DirXML.Filter.Data", m_filterData );
		}

		if(m_objectClassName.equalsIgnoreCase("NCP Server"))
		{
			requestInfo.put( "DirXML.EnableLocalLogin", new Boolean(m_enableLocalLogin).toString() );
		}
	}

	/** Converts a document representing a filter
	 *  into a string representing the filter.
	 *  @param domDoc The filter document.
	 *  @param context The context of the task.
	 *  @return The string representing the filter.
	 */
	private String convertFilterToString(Document domDoc, TaskContext context)
	{
		String result = "";

		if(null != domDoc)
		{
			NodeList allowClasses = domDoc.getElementsByTagName("allow-class");
			if(null != allowClasses)
			{
				int numClasses = allowClasses.getLength();

				for(int i = 0; i < numClasses; i++)
				{
					Element allowClass = (Element)allowClasses.item(i);

					String tag = allowClass.getAttribute("class-name");
					// Page string format: each name is written as its length, a dot, the name and
					// a dot; after a class name comes its attribute count. Example: class "User"
					// with attributes "CN" and "Surname" gives "4.User.2.2.CN.7.Surname.".
					result += Integer.toString(tag.length());
					result += ".";
					result += tag;
					result += ".";

					int numAttrs = 0;
					NodeList allowAttrs = allowClass.getElementsByTagName("allow-attr");
					if(null != allowAttrs)
					{
						numAttrs = allowAttrs.getLength();
					}

					result += Integer.toString(numAttrs);
					result += ".";

					for(int j = 0; j < numAttrs; j++)
					{
						Element allowAttr = (Element)allowAttrs.item(j);

						String attrName = allowAttr.getAttribute("attr-name");
						result += Integer.toString(attrName.length());
						result += ".";
						result += attrName;
						result += ".";
					}
				}//end for(int i = 0; i < numClasses; i++)
			}
		}
		return result;
	}

 	/** Converts a String array representing a filter
	 *  into an XML Document. Each class is stored as its class
	 *  name, followed by its attribute names, followed by a zero
	 *  length entry. A second zero length entry in a row ends
	 *  the filter.
	 *
	 *  @param filterData The String array representing the filter.
	 *  @param context The TaskContext.
	 *  @return the XML Document of the filter.
	 */
 	private Document convertFilterToXML(String[] filterData, TaskContext context)
 	{
 		Element classElmt = null;

 		boolean isZeroLengthElement = false;

 		boolean needsClassTag = true;

 		int numClasses = 0;

 		boolean isLastChar = false;

 		Document domDoc = DocumentFactory.newDocument();

 		Element rootElmt = domDoc.createElement("driver-filter");

 		domDoc.appendChild(rootElmt);

		// The number of tags on a class
		int numTags = 0;

		// Position in the filterData array where parsing filter strings
		int pos = 0;

 		if( (null == filterData) || (0 == filterData.length) )
 		{
 			//filter data is null or empty, so we return an
 			//empty driver-filter element
 			return domDoc;
 		}

		// Loop through the filterData and build the DOM tree.
		// Loop ends when we find two elements in a row that have zero length.
		while (!isLastChar)
 		{
			// Get the text from the array.
			String text = filterData[pos];

			// See if the text has zero length.
 			if( '\0' != text.charAt(0) )
 			{
 				//This String is not zero length

	 			if(needsClassTag)
	 			{
		 			//We need a class by definition of the filter, signal the line
		 			//	above so that we aren't looking for zero length elements.
		 			isZeroLengthElement = false;

		 			//The current text represents a class
		 			String line = text;

		 			//	A class tag is not zero length so we must have another
		 			//additional class element.  Incrementing numClasses.
		 			numClasses++;

		 			//	We are going to create an element for the class.
		 			classElmt = domDoc.createElement("allow-class");

		 			//	Set the classname attribute of the classElmt
		 			classElmt.setAttribute("class-name",line);

		 			//	Append the class element onto the domDoc
		 			rootElmt.appendChild(classElmt);

		 			//	We no longer need a class but instead the next string entry
		 			//	should be attr tags.
		 			needsClassTag = false;

		 			//	No tags have yet been parsed.
		 			numTags = 0;
	 			}
	 			else//if(needsClassTag)
	 			{
		 			//We don't need a class so therefore we need attr tags
		 			//	until we find a zero length string.
		 			isZeroLengthElement = false;
					// Attributes are appended to the most recent class. An array whose first entry
					// is empty, followed by an attribute, still sets needsClassTag, so classElmt
					// is never null here.
					Element newElmt = domDoc.createElement("allow-attr");
					newElmt.setAttribute("attr-name",text);
					classElmt.appendChild(newElmt);
					numTags++;
	 			}
				// Increment by 1 to point to the next string to parse.
				pos++;
 			}// if( 0x0 != text.charAt(0) )
 			else	//	zero length string
 			{
 				// This String is zero length
				if(isZeroLengthElement)
	 			{
		 			// We already found a zero length, this is the second one
		 			// in a row so we are done,
		 			isLastChar = true;
	 			}
	 			else //if (!isZeroLengthElement)
	 			{
		 			// This is the first time we found a zero length so we need
		 			// a class on the next one.  Signaling that the next
		 			//string in the array should be a class
		 			needsClassTag = true;
		 			// Signal that this is the first time we got a zero length
		 			isZeroLengthElement = true;
		 			numTags = 0;

					// Increment by 1 to point to the next string to parse.
					pos++;
				}

 			}//	else	//	zero length string
		}

 		return domDoc;
 	}

 	private int getNumClassesInFilter(Document filterDoc)
 	{
 		int numClasses = 0;

 		if(null != filterDoc)
 		{
			NodeList allowClasses = filterDoc.getElementsByTagName("allow-class");
			if(null != allowClasses)
			{
				numClasses = allowClasses.getLength();
			}
 		}

 		return numClasses;
	}

	/**
	 * 	Checks to see if enable local login is in fact set
	 */
	private boolean isEnableLocalLoginInFilter( Document filterDoc )
	{
		boolean result = false;


 		if(null != filterDoc)
 		{
 			Element rootElement = filterDoc.getDocumentElement();
 			// This uses the first "*" class found. If there is none, allowClass is null and the
 			// result depends on what RWizUtil.findElement does with a null parent.
 			Element allowClass = RWizUtil.findElement(rootElement, "allow-class", "class-name", "*");

			Element allowLoginProps = RWizUtil.findElement(allowClass, "allow-attr", "attr-name", "ndsLoginProperties");
			if(null != allowLoginProps)
			{
				Element allowCntrProps =  RWizUtil.findElement(allowClass, "allow-attr", "attr-name", "ndsContainerLoginProperties");
				if(null != allowCntrProps)
				{
					// Both ndsLoginProperties and ndsContainerLoginProperties must be present. One
					// of them alone leaves local login off and stays in the shown filter as an
					// ordinary attribute.
					result = true;
				}
			}
 		}

 		return result;
	}

	/** Reads the filter on an NDS object and populates the
	 *  filter fields of this class.
	 *
	 *  @param objectDN The DN of the object we are going to get the filter from.
	 *  @param requestInfo The requestInfo used to pass information back to the caller
	 *         of the show() method of this class.
	 *  @param context The context of the task.
	 *  @throws RWizException if the method fails.
	 * @throws IOException
	 * @throws SPIException
	 */
	private void readFilterFromNDS( String objectDN, Properties requestInfo, TaskContext context )
	throws SPIException, RWizException, IOException
	{
		// Defaults are reset first, so that when no filter is set (readFilter returns null) the
		// page shows zero classes and no data, not values left over from an earlier read.
		m_enableLocalLogin = false;
		m_numClassesInFilter = "0";
	    m_filterData = null;
		String[] filterData = readFilter( objectDN, m_ndsNamespace, m_treeName, requestInfo, context );

		if(null != filterData)
		{
			//convert the filterData from a String array to XML for internal processsing.
			Document filterDoc = convertFilterToXML(filterData,context);

			if(m_objectClassName.equalsIgnoreCase("NCP Server"))
			{
				// The login properties are stripped before the filter is shown and are added back
				// by writeFilterToNDS when m_enableLocalLogin is set. This keeps them out of the
				// editable list.
				if(isEnableLocalLoginInFilter(filterDoc))
				{
					m_enableLocalLogin = true;
					removeEnableLocalLoginFromFilter(filterDoc);
				}
			}

			m_numClassesInFilter = Integer.toString(getNumClassesInFilter(filterDoc));

			//convert the filter xml to a String
			m_filterData = convertFilterToString(filterDoc, context);
		}
	}

	/**
	 * 	Removes Enable Local Login attributes from the filter data
	 * @param filterDoc The xml representation of the filter
	 * @return false
	 */
	private boolean removeEnableLocalLoginFromFilter( Document filterDoc )
	{
		boolean filterModifed = false;

		if(null != filterDoc)
		{
			Element rootElement = filterDoc.getDocumentElement();
			Element allowClass = RWizUtil.findElement(rootElement, "allow-class", "class-name", "*");


			Element allowLoginProps = RWizUtil.findElement(allowClass, "allow-attr", "attr-name", "ndsLoginProperties");
			if(null != allowLoginProps)
			{
				// This is reached only after isEnableLocalLoginInFilter returned true, so the "*"
				// class exists here.
				allowClass.removeChild(allowLoginProps);
				Element allowCntrProps =  RWizUtil.findElement(allowClass, "allow-attr", "attr-name", "ndsContainerLoginProperties");
				if(null != allowCntrProps)
				{
					allowClass.removeChild(allowCntrProps);
				}
			}

			// Check to see if all the allow-class attributes have been
			// removed ( We removed ndsLoginProperties and ndsContainerLoginProperties
			// above.  If they were the only ones left then we remove the class
			// too )
			NodeList allowAttrs = allowClass.getElementsByTagName("allow-attr");

			// A "*" class that held only the login properties is dropped, so it is not shown as an
			// empty class. writeFilterToNDS creates it again on save.
			if( (null == allowAttrs) || (allowAttrs.getLength() == 0) )
			{
				// There are no allow attrs under the allow class so we
				// need to remove the allow class
				rootElement.removeChild(allowClass);
			}
		}
		return filterModifed;
	}

	/** Writes a filter from a String to an NDS object.
	 *  Publisher and subscriber filters are written with
	 *  RWizDSUtil.setPubSubFilter(), server filters with
	 *  DirXMLJNI.SetReplicationFilter().
	 *
	 *  @param numClasses The number of allow-classes in the filter data.
	 *  @param filterData The values of the filter tags represented by a String.
	 *  @param enableLocalLogin true to merge the enable local login attributes in to the filter
	 *  @param objectDN The DN of the object we are going to set the filter on.
	 *  @param nso The NSObject of the object we are going to set the filter on.
	 *  @param treeName The tree we are going to use to set the filter.
	 *  @param ndsNamespace The NDS namespace.
	 *  @param context The context of the task.
	 *  @throws RWizException if the method fails.
	 */
	private void writeFilterToNDS( int numClasses, String filterData, boolean enableLocalLogin,
							  String objectDN, NSObject nso,
							  String treeName, NDSNamespace ndsNamespace, TaskContext context)
	throws RWizException, ComponentCreationException, SnapinVetoException, SPIException, IOException, NamespaceException
	{
		String[] filterEntries = null;

		//	Verify that the object DN is valid.
		if( (null != objectDN) && (objectDN.length() > 0) )
		{
			//-----------------------------------------------------------
			//	Build up the filter string array
			//-----------------------------------------------------------
			// The number of tags on a class
			int numTags = 0;

			// Position in the filterData string where parsing filter strings
			int pos = 0;

			String delim = ".";
			boolean isLastElement = false;
			boolean addLoginPropTags = false;

			//
			// This is the list of class names and attribute names the filter is built from.
			//
			Vector colFilterData = new Vector();

			String text = null;

			//
			// For each allow class tag in the filter
			//
			// Build up all fields within the allow class
			//
			for (int i = 0; i < numClasses && !isLastElement && filterData != null; i++)
			{
				int startPos;
				int delimLength = delim.length();
				int length;

				// See if there is the closing delimiter after the classname
				startPos = filterData.indexOf(delim, pos);
				// The length prefix must hold at least one digit before the dot. A missing dot or
				// an empty prefix marks the string as malformed, and the method then throws after
				// the loop.
				if (startPos > pos)	{
					// Are there is closing delimiter after the classname length
					length = Integer.parseInt(filterData.substring(pos, startPos));
					startPos += delimLength;

					// New position is the start of the classname
					pos = startPos;

					// New position is the end of the class name
					pos += length;

					// Grab the classname from the array
					text = filterData.substring(startPos, pos);

					//
					// Add the classname to the new array
					//
					colFilterData.add(text);

					//
					// If enable local login is set, add the login properties
					// to the "*" class once
					//
					if (enableLocalLogin && !addLoginPropTags && text.equals("*"))
					{
						colFilterData.add("ndsLoginProperties");
						colFilterData.add("ndsContainerLoginProperties");
						// Set that we have seen "*" since we only want to add these once.
						addLoginPropTags = true;
					}

					// Now move to the start of the the attribute entries
					pos += delimLength;

					// Now see if the file specifys any attributes
					startPos = filterData.indexOf(delim, pos);

					// There is an attribute
					if (startPos > pos)
					{
						length = Integer.parseInt(filterData.substring(pos, startPos));
						pos = startPos + delimLength;
						numTags = length;
					}
					else {isLastElement = true; continue;}

					// Now parse for each attribute defined for current class (if any)
					for (int j = 0; j < numTags && !isLastElement; j++)
					{
						// See if there is a leading delimiter before the attribute name length
						startPos = filterData.indexOf(delim, pos);
						if (startPos > pos)	{
							// Parse the attribute length
							length = Integer.parseInt(filterData.substring(pos, startPos));

							// New starting position
							pos = startPos + delimLength;

							// New ending position
							int endPos = pos + length;

							// Add the attribute name for the current class
							colFilterData.add(filterData.substring(pos, endPos));

							// Position pointer at the begining of the next attribute
							pos = endPos + delimLength;
						}
						else {isLastElement = true; continue;}
					}
					// After finsihing all the attributes which is none we add a zero length string
					// to indicate a class has ended
					colFilterData.add("");
				}
				else
					{isLastElement = true;}
			}
			// A malformed string throws before anything is written, so a half-parsed filter never
			// reaches the directory.
			if (isLastElement)
			{
				//
				// Generate an exception since the input string was not formatted correctly
				//
				String errMsg = RWizStrings.getString("RWiz.Java.ERR_FILTER_STRING_NOT_FORMATED_CORRECTLY", context);
				throw new RWizException(errMsg, context);
			}

			//
			// If enable local login is set but there was no "*" class,
			// add one with the login properties
			//
			if (enableLocalLogin && !addLoginPropTags)
			{
				colFilterData.add("*");
				colFilterData.add("ndsLoginProperties");
				colFilterData.add("ndsContainerLoginProperties");
				// End the class
				colFilterData.add("");
			}
			// The filter must end with "."
			colFilterData.add("");

			//
			// Create the filter string from the Vector
			//
			filterEntries = new String[colFilterData.size()];

			for (int i = 0; i < colFilterData.size(); i++)
			{
				// Add the extracted filter fields
				filterEntries[i] = (String) colFilterData.get(i);
			}

			//----------------------------------------------------------------------------
			// Write the filter Data
			//----------------------------------------------------------------------------

			ObjectEntry oe = ndsNamespace.getObjectEntry(objectDN);

			// get the class name of the primary target
			String objClassName = oe.getObjectType().getName();

			// The class of the target object decides the write path. Any class other than
			// publisher, subscriber or NCP Server is refused before anything is written.
			int nsoType = INVALID_OBJECT;

			if (objClassName.equalsIgnoreCase("DirXML-Publisher"))
			{
				nsoType = PUBLISHER_OBJECT;
			}
			else if (objClassName.equalsIgnoreCase("DirXML-Subscriber"))
			{
				nsoType = SUBSCRIBER_OBJECT;
			}
			else if (objClassName.equalsIgnoreCase("NCP Server"))
			{
				nsoType = SERVER_OBJECT;
			}
			else
			{
				String errMsg = RWizStrings.getString("RWiz.Java.ERR_SAVE_FILTER_UNKNOWN_OBJECT", context);
				throw new RWizException(errMsg, context);
			}
			String unRootedDN = ndsNamespace.getUnrootedName(oe);
			String treeDN = RWizUtil.getContext(oe);

			if( (PUBLISHER_OBJECT == nsoType) ||
				(SUBSCRIBER_OBJECT == nsoType))
			{
  				RWizDSUtil.setPubSubFilter( ndsNamespace, nso, filterEntries );
			}
			else if(SERVER_OBJECT == nsoType)
			{
    			//
    			//	Call the Java Interface to SetReplicationFilter
    			//
    			DirXMLJNI dirXMLJNI = new DirXMLJNI(treeName, treeDN, unRootedDN, ndsNamespace);
    			dirXMLJNI.SetReplicationFilter(filterEntries);
			}
		}
		else
		{
			String errMsg = RWizStrings.getString("RWiz.Java.ERR_EMPTY_OBJECT_DN", context);
			throw new RWizException(errMsg, context);
		}
	}

	private String[] readFilter(String objectDN, NDSNamespace ndsNamespace,
						 String treeName, Properties requestInfo, TaskContext context )
	throws RWizException, IOException, SPIException
	{
		String[] filterData = null;

		ObjectEntry oe = ndsNamespace.getObjectEntry(objectDN);

		// get the class name of the primary target
		String objClassName = oe.getObjectType().getName();

		int nsoType = INVALID_OBJECT;

		if (objClassName.equalsIgnoreCase("DirXML-Publisher"))
		{
			nsoType = PUBLISHER_OBJECT;
		}
		else if (objClassName.equalsIgnoreCase("DirXML-Subscriber"))
		{
			nsoType = SUBSCRIBER_OBJECT;
		}
		else if (objClassName.equalsIgnoreCase("NCP Server"))
		{
			nsoType = SERVER_OBJECT;
		}
		else
		{
			String errMsg = RWizStrings.getString("RWiz.Java.ERR_READ_FILTER_UNKNOWN_OBJECT", context);
			throw new RWizException(errMsg, context);
		}

		String unRootedDN = ndsNamespace.getUnrootedName(oe);
		String treeDN = RWizUtil.getContext(oe);

		try
		{
			if( (PUBLISHER_OBJECT == nsoType) ||
				(SUBSCRIBER_OBJECT == nsoType))
			{
				filterData = RWizDSUtil.getPubSubFilter(m_nso);
			}
			else if(SERVER_OBJECT == nsoType)
			{
    			//
    			//	Call the Java Interface to GetReplicationFilter
    			//
    			DirXMLJNI dirXMLJNI = new DirXMLJNI(treeName, treeDN, unRootedDN, ndsNamespace);
    			filterData = dirXMLJNI.GetReplicationFilter();
			}
		}
		catch(UniqueSPIException spie)
		{
			//	Error -602 means no filter is set on the object.
			//	This is okay, all other exceptions are rethrown.
			if(spie.getErrorCode() == -602)
			{
				//	Eat the exception, there is no filter set on the object
			}
			else
			{
				throw(spie);
			}
		}

		return filterData;
	}
}
