/*
 * Turns a module descriptor XML document into one ModuleClassObject that holds the module's own
 * settings plus the role, task, book and book add-on objects built from the root's top-level
 * elements. One readFile overload takes a parsed JDOM Document; another parses a file path itself
 * with validation and external entities off. Both hand the root element to installElementData,
 * which installs every role first and then sends the other top-level children, in document order,
 * each to its own builder. Module children set fields directly on the shared moduleClassObject.
 * The role, task, book and add-on builders each fill a fresh object and add it there, and books
 * and add-ons also read it back to check known roles and pages.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.rbs.RBSRights;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class XMLFileReader 
{

	/**
	 * Created once per reader and never replaced, so every readFile call on the same reader
	 * returns this same instance and calls its set and add methods again; a separate reader is
	 * needed to get a separate result.
	 */
	private ModuleClassObject moduleClassObject = new ModuleClassObject();

	/**
	 * Stays null under the no-argument constructor. It is passed unchanged into every
	 * TaskClassObject, BookClassObject, BookAddOnClassObject and PageClassObject built here, while
	 * RoleClassObject is built without it.
	 */
	private com.novell.admin.ns.AdminNamespace m_ns = null;

	public XMLFileReader()
	{
	}

	/**
	 * For callers that install into a tree: the namespace is handed to the task, book and page
	 * objects read; the auth context name given to readFile does not change what is read.
	 */
	public XMLFileReader(com.novell.admin.ns.AdminNamespace ns)
	{
		m_ns = ns;
	}

	/**
	 * Delegates straight to readFile(Document), so the result is the same shared
	 * moduleClassObject.
	 */
	public ModuleClassObject readFile(Document doc, String authName) throws JDOMException
	{
		return readFile(doc);
	}

	/**
	 * Delegates to readFile(String), so parse and I/O failures surface as the JDOMException or
	 * IOException declared here.
	 */
	public ModuleClassObject readFile(String fileName, String authName) throws JDOMException, IOException
	{
		return readFile(fileName);
	}

	public ModuleClassObject readFile(Document doc) throws JDOMException
	{
		Element rootElement = doc.getRootElement();
		
		// Only the root's direct children are dispatched; anything nested deeper is reached solely
		// through the builder that handles its parent.
		installElementData(rootElement);
		
		return moduleClassObject;
	}

	/**
	 * The path is resolved by java.io.File, so a relative name is taken against the process
	 * working directory.
	 */
	public ModuleClassObject readFile(String fileName) throws JDOMException, IOException
	{
		//Create a new SAXBuilder, turn off the validation
		SAXBuilder saxBuilder = new SAXBuilder(false);

		//Do not resolve external entities
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Both features must be set before build for them to apply; with them off, external entity
		// references are not fetched into the parsed document.
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		//Create a File Object for the given file name
		File theFile=new File(fileName);

		//Build the Document by calling the build() method
		//on the SAXBuilder Object.
		Document jdomDocumemt=saxBuilder.build(theFile);

		//Get the root element of the XML Document
		Element rootElement=jdomDocumemt.getRootElement();
		
		// From here on the file path and the Document path behave identically.
		installElementData(rootElement);
		
		return moduleClassObject;
	}

	/**
	 * Parse the root elements of the XML documents assigning the data from them
	 * to their respective Java Class
	 * 
	 * @param rootElement The target root to be parsed
	 */
	private void installElementData(Element rootElement)
	{
		//Read the roles first so that books can look them up by role-assignment
		List roleChildren = rootElement.getChildren("role");
		// Because this pass runs before any book is built, a book's role-assignment can name a
		// role declared further down the same file.
		if ( roleChildren != null )
		{
			for ( int i=0; i < roleChildren.size(); i++ )
			{
				Element currentElement = (Element) roleChildren.get(i);
				// A role with no child elements, or with a non-ds child, is never installed, so a
				// later book role-assignment naming it is dropped by the getRole check.
				if ( !currentElement.getChildren().isEmpty() && ( currentElement.getChild("non-ds") == null ))
					roleElementData(currentElement);
			}
		}
			
		List rootChildren = rootElement.getChildren();		
		// Unrecognised element names fall through every branch and are ignored, so a root holding
		// none of the known names returns moduleClassObject unchanged.
		for ( int i=0; i < rootChildren.size(); i++ )
		{
			Element currentElement = (Element) rootChildren.get(i);
			if ( currentElement.getName().equals("module") )
			{
				// Modules share the roles' filter of no empty element and no non-ds child; tasks,
				// books and add-ons below are filtered only on having child elements.
				if ( !currentElement.getChildren().isEmpty() && ( currentElement.getChild("non-ds") == null ))
					moduleElementData(currentElement);
			}
			else if ( currentElement.getName().equals("role") )
			{
				//already handled above, so skip
			}
			else if ( currentElement.getName().equals("task") )
			{
				if ( !currentElement.getChildren().isEmpty() )
					taskElementData(currentElement);
			}
			else if ( currentElement.getName().equals("url-task") )
			{
				// url-task shares taskElementData with task; what sets it apart is only which
				// children it carries, for example a url child that becomes a url: class path.
				if ( !currentElement.getChildren().isEmpty() )
					taskElementData(currentElement);			
			}			
			else if ( currentElement.getName().equals("book") )
			{
				if ( !currentElement.getChildren().isEmpty() )
					bookElementData(currentElement);			
			}
			else if ( currentElement.getName().equals("book-addon") )
			{
				if ( !currentElement.getChildren().isEmpty() )
					bookAddOnElementData(currentElement);			
			}
			
		}
			
	}
	
	/**
	 * The elements in the "module" tag to a ModuleClassObject
	 * 
	 * @param moduleElement The target module to be parsed
	 */
	private void moduleElementData(Element moduleElement)
	{
		//Get the various elements that are part of a module.  
		List moduleChildren = moduleElement.getChildren();
		// Each recognised child calls a setter on moduleClassObject itself, in child order, so
		// several module elements or repeated children lead to repeated setter calls.
		for ( int i=0; i < moduleChildren.size(); i++ )
		{
			Element currentElement = (Element) moduleChildren.get(i);
			if ( currentElement.getName().equals("id") )
				moduleClassObject.setModuleName(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("version") )
			{
				moduleClassObject.setVersion(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("resource-properties-file") )
			{
				String defaultRB = currentElement.getTextTrim();		
				
				moduleClassObject.setResourceBundle(defaultRB);
			}
			else if ( currentElement.getName().equals("description") )
				moduleClassObject.setDescData(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("rbs-xml-info") )
			{
				List children = currentElement.getChildren();
				// Only the first child element of rbs-xml-info is kept. One with no child element
				// makes get(0) throw IndexOutOfBoundsException, which aborts the whole read.
				Element element = (Element)children.get(0);
				// JDOM's clone returns a copy with no parent, so it can be stored and later
				// attached elsewhere without conflicting with its place in the source document.
				moduleClassObject.setRBSXMLInfo((Element)element.clone());					
			}
		}
	}


	/**
	 * Set Role element data to a RoleClassObject added to a ModuleClassObject
	 * 
	 * @param roleElement The target element to be parsed
	 */
	private void roleElementData(Element roleElement)
	{
		//Get the various elements that are part of a role.  
		List roleChildren = roleElement.getChildren();

		// Built without the namespace, unlike the task, book and page objects.
		RoleClassObject roleClassObject = new RoleClassObject();
		
		for ( int i=0; i < roleChildren.size(); i++ )
		{
			Element currentElement = (Element) roleChildren.get(i);
			if ( currentElement.getName().equals("id") )
				roleClassObject.setName(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("version") )
				roleClassObject.setVersion(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("order") )
			{
				roleClassObject.setOrder(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("display-name-key") )
				roleClassObject.setDisplayNameKey(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("description") )
			{
				roleClassObject.setDescData(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("description-key") )
			{
				roleClassObject.setDescKeyData(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("resource-properties-file") )
			{
				String defaultRB = currentElement.getTextTrim();		
				
				roleClassObject.setResourceBundle(defaultRB);
			}
			else if (currentElement.getName().equals("url-param") )
			{
				if ( !currentElement.getChildren().isEmpty() )
				{
					List urlParamsChildren = currentElement.getChildren();
					// Exactly two child elements are required, whatever their names, taken in
					// order as name then value. For example, children with texts k and v add
					// "k=v;"; any other count adds nothing and raises no error.
					if (urlParamsChildren.size() == 2)
					{	
						String[] strE = new String[2];
						for (int j=0; j < urlParamsChildren.size();  j++)
						{
							Element urlParmsElement = (Element) urlParamsChildren.get(j);	
							
							strE[j] = urlParmsElement.getTextTrim();
						}
						roleClassObject.addMiscData(strE[0] + "=" + strE[1] + ";");
					}
				}
			}
			else if ( currentElement.getName().equals("rbs-xml-info") )
			{
				List children = currentElement.getChildren();
				Element element = (Element)children.get(0);
				
				roleClassObject.setRBSXMLInfo((Element)element.clone());							
			}
		}
		// Added even when no id child was present, since nothing here checks that a name was set.
		moduleClassObject.addRole(roleClassObject);
	}
	
	/**
	 * Set Task element data to a TaskClassObject added to a ModuleClassObject
	 * 
	 * @param taskElement The target element to be parsed
	 */
	private void taskElementData(Element taskElement)
	{
		//Get the various elements that are part of a task.  
		List taskChildren = taskElement.getChildren();
		
		// One TaskClassObject per task or url-task element, filled from its children in document
		// order.
		TaskClassObject taskClassObject = new TaskClassObject(m_ns);
		for ( int i=0; i < taskChildren.size(); i++ )
		{
			Element currentElement = (Element) taskChildren.get(i);
			if ( currentElement.getName().equals("id") )
			{
				taskClassObject.setName(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("type") )
			{
				taskClassObject.setType(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("version") )
				taskClassObject.setVersion(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("order") )
			{
				taskClassObject.setOrder(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("required-version") )
				taskClassObject.setRequiredVersion(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("class-name") )
				taskClassObject.setClassPath(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("url") )
			{
				String url = currentElement.getTextTrim();		
				
				// For example, a url child with text task.do gives the class path "url:task.do".
				// If class-name also appears, setClassPath is called twice, in child order.
				taskClassObject.setClassPath("url:" + url);
			}
			else if ( currentElement.getName().equals("merge-template") )
				taskClassObject.setMergeTemplateName(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("error-template") )
				taskClassObject.setErrorTemplateName(currentElement.getTextTrim());
			else if (currentElement.getName().equals("url-param") )
			{
				if ( !currentElement.getChildren().isEmpty() )
				{
					List urlParamsChildren = currentElement.getChildren();
					if (urlParamsChildren.size() == 2)
					{	
						String[] strE = new String[2];
						for (int j=0; j < urlParamsChildren.size();  j++)
						{
							Element urlParmsElement = (Element) urlParamsChildren.get(j);	
							
							strE[j] = urlParmsElement.getTextTrim();
						}
						// Same two-child name=value rule as for roles.
						taskClassObject.addMiscData(strE[0] + "=" + strE[1] + ";");
					}
				}
			}
			else if ( currentElement.getName().equals("description") )
			{
				taskClassObject.setDescData(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("description-key") )
			{
				taskClassObject.setDescKeyData(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("resource-properties-file") )
			{
				String defaultRB = currentElement.getTextTrim();		
				taskClassObject.setResourceBundle(defaultRB);
			}
			else if ( currentElement.getName().equals("display-name-key") )
				taskClassObject.setDisplayNameKey(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("role-assignment") )
			{
				// Unlike books, a task records its role-assignment text without checking
				// moduleClassObject for a matching role.
				taskClassObject.addRole(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("rights-assignment") )
			{
				if ( !currentElement.getChildren().isEmpty() )
				{
					List raChildren = currentElement.getChildren();
					String attrName = null;
					// privilege and flag texts go into one list in child order and are not told
					// apart afterwards. If several attribute-name children appear, only the last
					// one is used.
					Vector privStrings = new Vector();
					for ( int j=0; j < raChildren.size(); j++ )
					{
						Element raElement = (Element) raChildren.get(j);
						if ( raElement.getName().equals("attribute-name") )
							attrName = raElement.getTextTrim();						
						if ( raElement.getName().equals("privilege") )
							privStrings.add(raElement.getTextTrim());
						if ( raElement.getName().equals("flag") )
							privStrings.add(raElement.getTextTrim());
					}
					
					// The mask is built only on the [Entry Rights] path; on the other path it
					// stays 0, so the check after the branch adds nothing.
					long entryRights = 0;
					// attrName is null when no attribute-name child exists, and calling equals on
					// it then throws NullPointerException. The match is exact and case-sensitive.
					if ( attrName.equals("[Entry Rights]") )
					{
						// Each known privilege adds an attribute name and ORs bits into the mask,
						// and unknown strings are skipped. Browse, Create, Delete and Rename all
						// set bit 0. Worked example: Create then Rename gives 3 | 9 = 0xB, and
						// adding Supervisor gives 0xB | 0x10 = 0x1B. A repeated privilege leaves
						// the mask unchanged but calls addAttribute again.
						for (int k=0; k < privStrings.size(); k++)
						{
							String str = (String)privStrings.elementAt(k);
							if (str.equals("Supervisor"))
							{							
								taskClassObject.addAttribute("[Supervisor Object]");
								entryRights |= 0x10L;	
							}
							if (str.equals("Create"))
							{							
								taskClassObject.addAttribute("[Create Object]");
								entryRights |= 3L;	
							}
							if (str.equals("Delete"))
							{							
								taskClassObject.addAttribute("[Delete Object]");								
								entryRights |= 5L;	
							}
							if (str.equals("Rename"))
							{
								taskClassObject.addAttribute("[Rename Object]");
								entryRights |= 9L;										
							}
							if (str.equals("Self"))
							{
								taskClassObject.addAttribute("Self");
								// This constant sets bit 31 and every bit above it, so the long is
								// negative. The nonzero test below still adds the [Entry Rights]
								// object, together with any low bits other privileges set.
								entryRights |= 0xffffffff80000000L;																													
							}
							if (str.equals("Browse"))
							{
								taskClassObject.addAttribute("[Browse Object]");
								entryRights |= 1L;							
							}
						}
					}
					else
					{	
						// For any other attribute, its name is added as given, and the privilege
						// and flag strings go into a string-array RBSRights with an empty first
						// argument.
						String[] strings = new String[privStrings.size()];
						privStrings.copyInto(strings);
						taskClassObject.addAttribute(attrName);
						RBSRights rights = new RBSRights("",attrName,strings);
						taskClassObject.addRightsAssignment(rights);
					}
					
					// The mask is added only when it is nonzero. An empty privilege list
					// leaves it at zero, and then no object is added.
					if (entryRights != 0)
					{
						RBSRights rights = new RBSRights("","[Entry Rights]",entryRights);
						taskClassObject.addRightsAssignment(rights);
					}
				}
			}
			else if ( currentElement.getName().equals("rbs-xml-info") )
			{
				List children = currentElement.getChildren();
				// Same first-child clone as for the module; an empty rbs-xml-info throws here too.
				Element element = (Element)children.get(0);
				
				taskClassObject.setRBSXMLInfo((Element)element.clone());							
			}
			else if ( currentElement.getName().equals("secondary-rights") )
			{
				// The whole secondary-rights element, children included, is cloned and stored
				// rather than parsed here.
				Element cloneElement = (Element)currentElement.clone();
				taskClassObject.setSecondaryRightsElement(cloneElement);
			}
			else if ( currentElement.getName().equals("SupportsTableData") )
			{
				// Only the exact trimmed text "true" selects frame type td; any other text leaves
				// the frame type untouched. A frame-type child also calls setFrameType, so when
				// both are present the later one in child order is applied last.
				if (currentElement.getTextTrim().equals("true"))
				{
					taskClassObject.setFrameType("td");
				}										
			}
			else if ( currentElement.getName().equals("frame-type") )
			{
				taskClassObject.setFrameType(currentElement.getTextTrim());	
			}
			else if ( currentElement.getName().equals("gadget-assignable") )
			{
				taskClassObject.setGadgetAssignable(currentElement.getTextTrim());	
			}
			else if ( currentElement.getName().equals("leaf-object-support") )
			{
				taskClassObject.setLeafObjectSupport(currentElement.getTextTrim());	
			}
			else if ( currentElement.getName().equals("object-type-name") )
			{
				taskClassObject.addValidObjectType(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("supported-device-type") )
			{
				taskClassObject.addSupportedDeviceType(currentElement.getTextTrim());
			}
		}
		moduleClassObject.addTask(taskClassObject);
	}
	
	/**
	 * Set Book element data to a BookClassObject added to a ModuleClassObject
	 * 
	 * @param bookElement The target element to be parsed
	 */
	private void bookElementData(Element bookElement)
	{
		//Get the various elements that are part of a book.  
		List bookChildren = bookElement.getChildren();
		
		// One BookClassObject per book element. The lookups below depend on roles and pages
		// already held by moduleClassObject.
		BookClassObject bookClassObject = new BookClassObject(m_ns);
		for ( int i=0; i < bookChildren.size(); i++ )
		{
			Element currentElement = (Element) bookChildren.get(i);
			if ( currentElement.getName().equals("id") )
			{
				bookClassObject.setName(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("resource-properties-file") )
			{
				String defaultRB = currentElement.getTextTrim();		
				bookClassObject.setResourceBundle(defaultRB);
			}
			else if ( currentElement.getName().equals("class-name") )
			{
				String className = currentElement.getTextTrim();
				bookClassObject.setClassPath(className);
			}								
			else if ( currentElement.getName().equals("version") )
			{
				String version = currentElement.getTextTrim();
				bookClassObject.setVersion(version);
			}
			else if ( currentElement.getName().equals("required-version") )
			{
				String requiredVersion = currentElement.getTextTrim();
				bookClassObject.setRequiredVersion(requiredVersion);
			}
			else if ( currentElement.getName().equals("order") )
			{
				bookClassObject.setOrder(currentElement.getTextTrim());
			}
			else if (currentElement.getName().equals("url-param") )
			{
				if ( !currentElement.getChildren().isEmpty() )
				{
					List urlParamsChildren = currentElement.getChildren();
					if (urlParamsChildren.size() == 2)
					{	
						String[] strE = new String[2];
						for (int j=0; j < urlParamsChildren.size();  j++)
						{
							Element urlParmsElement = (Element) urlParamsChildren.get(j);	
							
							strE[j] = urlParmsElement.getTextTrim();
						}
						bookClassObject.addMiscData(strE[0] + "=" + strE[1] + ";");
					}
				}
			}
			else if ( currentElement.getName().equals("description") )
				bookClassObject.setDescData(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("description-key") )
				bookClassObject.setDescKeyData(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("display-name-key") )
				bookClassObject.setDisplayNameKey(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("object-type-name") )
			{
				// A book registers each object type twice, as an object class type and as a valid
				// type, while a book add-on records only the former.
				bookClassObject.addObjectClassType(currentElement.getTextTrim());									
				bookClassObject.addValidObjectType(currentElement.getTextTrim());									

			}
			else if ( currentElement.getName().equals("supported-device-type") )
			{
				bookClassObject.addSupportedDeviceType(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("leaf-object-support") )
				bookClassObject.setLeafObjectSupport(currentElement.getTextTrim());
			else if ( currentElement.getName().equals("page-assignment") )
			{
				// The page name is always added to the book first. A module-level PageClassObject
				// is then created only when getPageList does not already contain that exact
				// trimmed name.
				bookClassObject.addPage(currentElement.getTextTrim());

				
				String[] pages = moduleClassObject.getPageList();
				boolean found = false;
				
				// A null page list is treated as empty, so a new page object is created.
				if (pages != null)
				{
					for (int j=0; j < pages.length; j++)
					{
						if (pages[j].equals(currentElement.getTextTrim()))
						{
							found = true;
							break;
						}
					}
				}
				
				if (!found)
				{
					PageClassObject pageClassObject = new PageClassObject(m_ns);
					pageClassObject.setName(currentElement.getTextTrim());
					moduleClassObject.addPage(pageClassObject);
				}

			}
			else if ( currentElement.getName().equals("role-assignment") )
			{
				// Since every installed role was added in the first pass, this lookup sees all of
				// this document's roles, wherever they appear in the file. A name with no
				// installed role is dropped silently and not added to the book.
				RoleClassObject rClassObj = moduleClassObject.getRole(currentElement.getTextTrim());
				if ( rClassObj != null )
				{
					bookClassObject.addRole(currentElement.getTextTrim()); 
				}
			}
			else if ( currentElement.getName().equals("rbs-xml-info") )
			{
				List children = currentElement.getChildren();
				Element element = (Element)children.get(0);
				
				// Same first-child clone as for the module and tasks.
				bookClassObject.setRBSXMLInfo((Element)element.clone());							
			}
			else if ( currentElement.getName().equals("rights-assignment") )
			{
				if ( !currentElement.getChildren().isEmpty() )
				{
					List raChildren = currentElement.getChildren();
					String attrName = null;
					// privilege and flag texts are merged into one list, exactly as in the task
					// builder.
					Vector privStrings = new Vector();
					for ( int j=0; j < raChildren.size(); j++ )
					{
						Element raElement = (Element) raChildren.get(j);
						if ( raElement.getName().equals("attribute-name") )
							attrName = raElement.getTextTrim();						
						if ( raElement.getName().equals("privilege") )
							privStrings.add(raElement.getTextTrim());
						if ( raElement.getName().equals("flag") )
							privStrings.add(raElement.getTextTrim());
					}
					
					long entryRights = 0;
					// The [Entry Rights] handling here matches the task version: it throws on a
					// missing attribute-name, Create, Delete and Rename imply Browse, and Self
					// makes the mask negative but nonzero, so the test below passes.
					if ( attrName.equals("[Entry Rights]") )
					{
						for (int k=0; k < privStrings.size(); k++)
						{
							String str = (String)privStrings.elementAt(k);
							if (str.equals("Supervisor"))
							{							
								bookClassObject.addAttribute("[Supervisor Object]");
								entryRights |= 0x10L;	
							}
							if (str.equals("Create"))
							{							
								bookClassObject.addAttribute("[Create Object]");
								entryRights |= 3L;	
							}
							if (str.equals("Delete"))
							{							
								bookClassObject.addAttribute("[Delete Object]");								
								entryRights |= 5L;	
							}
							if (str.equals("Rename"))
							{
								bookClassObject.addAttribute("[Rename Object]");
								entryRights |= 9L;										
							}
							if (str.equals("Self"))
							{
								bookClassObject.addAttribute("Self");
								// This constant makes the mask negative, as in the task version.
								entryRights |= 0xffffffff80000000L;																													
							}
							if (str.equals("Browse"))
							{
								bookClassObject.addAttribute("[Browse Object]");
								entryRights |= 1L;							
							}
						}
					}
					else
					{	
						String[] strings = new String[privStrings.size()];
						privStrings.copyInto(strings);
						bookClassObject.addAttribute(attrName);
						RBSRights rights = new RBSRights("",attrName,strings);
						// Non-entry attributes are recorded the same way as for tasks, with the
						// raw privilege strings.
						bookClassObject.addRightsAssignment(rights);
					}
					
					if (entryRights != 0)
					{
						RBSRights rights = new RBSRights("","[Entry Rights]",entryRights);
						bookClassObject.addRightsAssignment(rights);
					}
				}
			}
		}
		moduleClassObject.addBook(bookClassObject);
	}
	
	/**
	 * Set Book Add On element data to a BookAddOnClassObject added to a ModuleClassObject
	 * 
	 * @param bookAddOnElement The target root to be parsed
	 */
	private void bookAddOnElementData(Element bookAddOnElement)
	{
		//Get the various elements that are part of a book add-on.  
		List bookAddOnChildren = bookAddOnElement.getChildren();
		
		// An add-on object is built from only three kinds of child, and every other child name is
		// ignored.
		BookAddOnClassObject bookAddOnClassObject = new BookAddOnClassObject(m_ns);
		for ( int i=0; i < bookAddOnChildren.size(); i++ )
		{
			Element currentElement = (Element) bookAddOnChildren.get(i);
			if ( currentElement.getName().equals("book-id") )
			{
				// The add-on's name comes from book-id rather than from id.
				bookAddOnClassObject.setName(currentElement.getTextTrim());
			}
			else if ( currentElement.getName().equals("object-type-name") )
			{
				bookAddOnClassObject.addObjectClassType(currentElement.getTextTrim());									
			}
			else if ( currentElement.getName().equals("page-assignment") )
			{
				// Page handling matches bookElementData: any name not yet in the module's page
				// list gets a new PageClassObject built with m_ns.
				bookAddOnClassObject.addPage(currentElement.getTextTrim());

				
				String[] pages = moduleClassObject.getPageList();
				boolean found = false;
				
				if (pages != null)
				{
					for (int j=0; j < pages.length; j++)
					{
						if (pages[j].equals(currentElement.getTextTrim()))
						{
							found = true;
							break;
						}
					}
				}
				
				if (!found)
				{
					PageClassObject pageClassObject = new PageClassObject(m_ns);
					pageClassObject.setName(currentElement.getTextTrim());
					moduleClassObject.addPage(pageClassObject);
				}

			}
		}
		// Added with addAddOnBook even when no book-id child set a name.
		moduleClassObject.addAddOnBook(bookAddOnClassObject);
	}
}
