package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.fw.FwUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * The objects a task operates on.
 * [br]
 * The targets are given either as an XML query (container, sub-container search,
 * selection criterion, subclasses and object type filters), which is turned into
 * a search enumeration, or as a packed list of object names, which are looked up
 * one by one.
 * [ul]
 * [li] no target - the packed list is empty
 * [li] 1 target - the packed list holds a single name
 * [li] n targets - the packed list holds several names; the first 10 are added to the history
 * [li] query - the XML query is run against the selected container
 * </ul>
 */
public class TargetObjects {

	private int m_count = -1;
	private boolean m_multiple;
	private ObjectEntry m_oe;
	private ObjectEntryEnumeration m_oee;
	private String m_queryString = null;
	private int m_countReliability = 5;
	private Locale m_locale = null;
	private ArrayList m_errors = new ArrayList();
	private ArrayList m_badObjectNames = new ArrayList();
	private ObjectEntry[] m_objectEntryArray=null;
	
	////
	// Public statics 
	////

	/** 
	* Create TargetObjects from the request parameter <code>TC_</code> followed by the given id.
	* @param id suffix of the request parameter that holds the packed targets.
	*/
	public static TargetObjects createInstance(String id, TaskContext context) throws PluginException, com.novell.admin.common.exceptions.SPIException {

		// The request parameter name is "TC_" followed by the id, so an id of "7" reads parameter
		// "TC_7".
		final String paramName = "TC_" + id;
		return new TargetObjects(context.getRequest().getParameter(paramName), context);
	}

	////
	// Public methods
	////

	/** 
	* The pack argument can be one of two values:
	* [ul]
	* <li> An XML document with the following structure:
	* 	[ul]
	* [li] the value of the <code>&lt;container&gt;</code> element is the container to search, or <code>[root]</code> or empty for the tree
	* [li] the value of the <code>&lt;sub-container-search&gt;</code> is the string <code>"true"</code> or <code>"false"</code>
	* [li] the <code>&lt;selection-criterion&gt;</code> element holds the advanced selection criterion
	* [li] the value of the <code>&lt;subclasses&gt;</code> is the string <code>"true"</code> or <code>"false"</code>
	* [li] each <code>&lt;objectTypeFilter&gt;</code> element names an object type to include
	* 	</ul>
	* <li> A packed list of object names.
	* </ul>
 	* 
 	* @param pack the packed targets; must not be null.
	 * @throws SPIException 
	 * @throws PluginException if the pack can't be parsed or no objects are found
	*/

	public TargetObjects(String pack, TaskContext context) throws SPIException, PluginException {
		// The pack is kept so that reset() can run init again with the same input.
		m_queryString = pack;
		m_locale = context.getLocale();
		try {
			init(context);
		} catch (JDOMException e) {
			throw new PluginException(e);
		} catch (IOException e) {
			throw new PluginException(e);
		}
		// The no-objects error is raised only when the count is exactly 0 and known for certain. A
		// query with an approximate or unknown count passes, and so does a lone name that failed
		// lookup, because that leaves the count at its prior value (-1 on first use). Callers must
		// check getErrors() and getBadObjectNames() for failed lookups.
		if ((m_count == 0) && (m_countReliability == 1)) {
			String header = eMFrameUtils.getLocalizedString("FwResources", "TargetObjects.noObjectsFound", context);
			String body = eMFrameUtils.getLocalizedString("FwResources", "TargetObjects.noObjectsFoundDetails", context);
			throw new PluginException(header, body);
		}
	}

	/**
	 * Failures during reset are only logged. The object keeps whatever state init had reached
	 * before the failure.
	 */
	public void reset(TaskContext context) throws SPIException, JDOMException {
		try {
			init(context);
		} catch (Exception e) {
			D.log(e);
		}
	}

	private void init(TaskContext context) 
		throws JDOMException, PluginException, IOException {
		D.assrt(m_queryString != null, "DirUtils.unpackDNs - null is not a valid value for the pack");
		
        String pack = m_queryString;
		// A leading '<' is the only test for the XML query form. Anything else, including an empty
		// pack, is treated as a packed list of names.
		if ((pack.length() > 0) && (pack.charAt(0) == '<')) {
    		// ---------------------------------------------------------------------------------
    		// construct a result modifier 
    		// ---------------------------------------------------------------------------------
			
			SAXBuilder builder = new SAXBuilder();
			// the pack comes from the request, so external entities are not resolved
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLOutputter outputter = new XMLOutputter(); 
			InputStream istream = new ByteArrayInputStream(pack.getBytes("UTF-8"));
			Document doc = builder.build(istream);
			Element root = doc.getRootElement();
			String strContainer = root.getChildTextTrim("container");
			
		    String subContainerSearch = (root.getChildTextTrim("sub-container-search"));
		    // Only the exact text "true" turns this on. A missing element, "TRUE" or "yes" all
		    // give false.
		    boolean bSearchSubContainer = subContainerSearch != null && subContainerSearch.equals("true");

		    Element selectionCriterion = root.getChild("selection-criterion");
		   
		    String subClasses = (root.getChildTextTrim("subclasses"));
		    boolean bSubClasses = subClasses != null && subClasses.equals("true");
		   

		    String strFilter = null;
	    	if (selectionCriterion != null) {
	    		strFilter = outputter.outputString(selectionCriterion);
	    	}
	    	
	    	ArrayList typesList = new ArrayList();
	    	for (Iterator iter = root.getChildren("objectTypeFilter").iterator(); iter.hasNext();) {
    			Element element = (Element)iter.next();
    			typesList.add(element.getTextTrim());
    		}
			String[] objectTypeNames = (String[]) typesList.toArray(new String[typesList.size()]);
			
			FilterResultModifier rm = 
    			new FilterResultModifier("PreviewObjectFilter", 0, null, 
    					          bSearchSubContainer, bSubClasses);
			
			// Add Advanced selections to RM
			if (strFilter != null && strFilter.length() > 0) {
				context.getDirUtils().addASXMLFilterInfoToRM(rm, strFilter, context);
			}
			else if (objectTypeNames != null && objectTypeNames.length > 0 && !objectTypeNames[0].equals("*")) {
				rm.addFilter( new ResultModifierFilterEntry(null, objectTypeNames) );
				
				// One auxiliary class among the names is enough to include auxiliary classes for
				// the whole search.
				for (int k = 0; k < objectTypeNames.length; k++) {
					if (context.getDirUtils().isAuxClass(objectTypeNames[k]))
						rm.setIncludeAuxClasses(true);
				}
				
			}
						
			ObjectEntryEnumeration myenum = null;
			try {
				// get root container or just ordinary container object entry
				
				AuthenticationBroker broker = context.getAuthenticationBroker();
				ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
				AdminNamespace ns = treeOE.getAdminNamespace();
				ObjectEntry container = null;
				// "[root]" in any case, or an empty value, searches from the tree object itself.
				// Any other value is looked up as a container name.
				if (strContainer.equalsIgnoreCase("[root]")
		                || strContainer.equalsIgnoreCase("")){
					  	container = treeOE;
				}else{	
					container = ns.getObjectEntry(strContainer);
				}
				// The container is added to the history before the search runs, so it is recorded
				// even if getChildren fails.
				context.addToHistory(container);
				
				D.log("search container = " + container.getName());
				
				dumpRM(rm);
				
				// List all Network Objects in Specified container
				myenum = ns.getChildren(container, rm);
			
			} catch ( SPIException e ) {
				//Display error message indicating 
				//that the selected container is invalid 
				// for advanced selection
				D.log(e);
				final String title = eMFrameUtils.getLocalizedString("FwResources", "TC.invalidAdvancedSelection", context);
				final String body = eMFrameUtils.getLocalizedString("FwResources", "FwConsts.RES_COMMON_CONTAINERNOTFOUND", context) + " " + strContainer;
				throw new PluginException(title, body);
			}
			
			// The count and its reliability come from the enumeration, and a search may report
			// them as approximate or truncated.
			initImpl(myenum); // prepare to read the enumeration
			return;
		}
		
		// An empty or null unpack result means no targets. The count becomes 0 with reliability 1,
		// which makes the constructor throw.
		final String[] objectNames = eMFrameUtils.unpack(pack, context);
		if (objectNames == null || objectNames.length == 0) {
			initImpl();
			return;
		}
		
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
		AdminNamespace ns = treeOE.getAdminNamespace();

		if (objectNames.length == 1)
		{
			ObjectEntry oe = null;
			try {
				// If the lookup fails, no initImpl runs, so the earlier count, enumeration and
				// entry stay as they were.
				oe = ns.getObjectEntry(objectNames[0]);
				context.addToHistory(oe);
				initImpl(oe);
			} catch ( SPIException e ) {
				D.log(e);
				m_badObjectNames.add(objectNames[0]);
				m_errors.add(e);
			}
					
			return;
		}
		ArrayList validObjects = new ArrayList();
		for ( int i = 0; i < objectNames.length; i++ ) {
			try {
				final ObjectEntry objectEntry = ns.getObjectEntry( objectNames[i] );
				validObjects.add(objectEntry);
				// Only names at indexes 0 to 9 go into the history, even if they failed. With 25
				// names, at most the first 10 valid ones are added.
				if (i < 10) {
					context.addToHistory(objectEntry);
				}
				
			} catch ( SPIException e ) {
				D.log(e);
				m_badObjectNames.add(objectNames[i]);
                m_errors.add(e);
			}
		}

		// Names that fail are left out, so with 5 names and 2 failures the count is 3.
		ObjectEntry[] objectEntries 
		= (ObjectEntry[]) validObjects.toArray(new ObjectEntry[validObjects.size()]);
		
		initImpl(objectEntries);
	}
	
	private void initImpl() {
		m_multiple = false;
		m_oe = null;
		m_oee = null;
		m_count = 0;
		m_countReliability = 1;
    }

    private void initImpl(ObjectEntry oe) {
        m_multiple = false;
        m_oe = oe;
        m_oee = new DefaultObjectEntryEnumeration(oe);
        m_count = 1;
        m_countReliability = 1;
    }
	
	/**
	 * m_objectEntryArray is set only here, and isQuery() and getCommonObjectClasses() depend on it
	 * being non-null for the list form.
	 */
	private void initImpl(ObjectEntry[] oea) {
		m_oee = new DefaultObjectEntryEnumeration(oea);
		m_oe = null;
		m_multiple = true;
		m_count = oea.length;
		m_countReliability = 1;
		m_objectEntryArray = oea;
	}
	
	private void initImpl(ObjectEntryEnumeration oee) {
		
		D.assrt(oee instanceof CountableObjectEntryEnumeration, 
			"All ObjectEntryEnumerations (JCLIENT) should implement CountableObjectEntryEnumeration");

		CountableObjectEntryEnumeration countable = (CountableObjectEntryEnumeration) oee;
		
		m_multiple = true;
		m_oee = oee;
		m_oe = null;
		try {
			m_count = countable.getCount();
			m_countReliability = countable.getCountReliability();
		} catch (SnapinException e) {	
			// not expected; the count is marked as unknown
			D.assrt(false, "Exception thrown in m_count");
			// -1 with reliability 5 is the same unknown-count state the fields start with.
			m_count = -1;
			m_countReliability = 5;
		}
		
	}
		
	public Exception[] getErrors() {
		return (Exception[]) m_errors.toArray(new Exception[m_errors.size()]);
	}

	public String[] getBadObjectNames() {
		return (String[]) m_badObjectNames.toArray(new String[m_badObjectNames.size()]);
	}
	
	/** 
	 * returns count of objects targetted.  Count reliability can also be determined
	 * via method <code>TargetObjects.getCountReliablityMessage()</code> for streaming case.
	 */
	public int getCount() {
		return m_count;	
	}

	/** 
	* returns the reliability of the count returned by <code>getCount()</code>.
	*/
	public int getCountReliability() {
		return m_countReliability;	
	}
	
	public boolean isMultiple() {
		return m_multiple;	
	}

	/** 
	* returned object will enumerate ObjectEntry objects (ObjectEntry[] can be retrieved
	* via enumerating over this).
	*/
	public ObjectEntryEnumeration getObjectEntryEnumeration() {
		return m_oee;
	}

	public ObjectEntry getObjectEntry() {
		return m_oe;
	}

	public String getCountReliablityMessage() {
		// The enumeration is cast to the countable type. The reliability is read from the
		// enumeration itself, not from m_countReliability.
		final int countReliability = ((CountableObjectEntryEnumeration)m_oee).getCountReliability();
		String message = null;
		// Reliability 2 maps to approximate and 3 or 4 to truncated. Every other value returns
		// null, meaning no message.
		switch(countReliability) {
        	case 2:
        		message = eMFrameUtils.getLocalizedString("FwResources", "General.countApproximate", m_locale);
        	break;
        	case 3:
        	case 4:
        		message = eMFrameUtils.getLocalizedString("FwResources", "General.countTruncated", m_locale);
        		break;
		}
		
		return message;
	}

	boolean isQuery() {
		return m_objectEntryArray == null;
	}
	
	public ObjectEntry[] getOEArray() {
		return m_objectEntryArray;
	}

	/**
	 * Only the list form is supported; a query enumeration cannot be walked twice, so it throws
	 * instead.
	 */
	String[] getCommonObjectClasses(TaskContext context) 
		throws UnsupportedOperationException, SPIException {
		if (m_objectEntryArray == null) {
			throw new UnsupportedOperationException();
		}
		DirUtils dirUtils = context.getDirUtils();
		ObjectEntry treeOE = null;
		try {
			treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
		} catch (AuthBrokerException e) {
			D.log(e);
		}
		AdminNamespace ns = treeOE.getAdminNamespace();
		
		NSObject firstNSObject = null;

		// The first object's classes seed the result in their order. Each later object removes the
		// classes it lacks, so the result keeps the first object's ordering. For example, [Top,
		// Person, User] with a second object lacking Person gives [Top, User].
		firstNSObject = ns.getDetails(m_objectEntryArray[0]);		
		
		ArrayList classNames = FwUtils.getAllClassesInOrder(firstNSObject);
		
		for (int i = 1; i < m_objectEntryArray.length; i++) {
			ObjectType objectType = m_objectEntryArray[i].getObjectType();
			
			for (Iterator iter = classNames.iterator(); iter.hasNext();) {
				String className = (String) iter.next();
				// Ordinary classes are checked against the object type, including subclasses.
				// Auxiliary classes have to be checked on the entry itself, since they are not
				// part of the type.
				if ( !dirUtils.isAuxClass(className)) {
					if ( !DirUtils.isOfType(objectType, className, true) )
						iter.remove();
				} else {
					if ( !dirUtils.isOfAuxClass(m_objectEntryArray[i], className) )
						iter.remove();
				}
			}
		}

		return (String[]) classNames.toArray(new String[classNames.size()]);
	}
	
	/**
	 * Fully describe all the filters and other objects in the ResultModifier
	 * to the debug log.
	 *
	 */
	private void dumpRM(ResultModifier rm) {
		
		// The whole dump is skipped when debug is off, so none of the getters below are called.
		if (!D.isDebugEnabled()) return;
		
		if (rm == null) return;
		
		//RM May be a FRM
		// Use common interfaces
		D.log(rm.getDescriptiveName());
		
		D.log("      RM subcontainer search = " + rm.isSubContainerSearch());
		D.log("      RM matchAdvCrit = " + rm.getSimpleAndOpAdvanced());
		D.log("      RM showGlue = " + rm.getShowGlue());
		
		ResultModifierFilterEntry[] rmfe = rm.getFilters();
		if (rmfe != null && rmfe.length > 0) {
			for (int i=0; i < rmfe.length; i++) {
				D.log("      RM FilterEntry[" + i + "]" );
				D.log("         nameFilter = <" + rmfe[i].getNameFilter() + ">");
				String[] tf = rmfe[i].getTypeFilter();
				if (tf != null && tf.length > 0) {
					for (int j=0; j < tf.length; j++)
						D.log("         typeFilter[" +j +"] = " + tf[j]);
				}
			}
		}
		
		//Filters only available on a FilterResultModifier
		if (rm instanceof FilterResultModifier) {
			FilterResultModifier.Filter[] rmfa = ((FilterResultModifier)rm).getFRMFilters();
			if (rmfa != null && rmfa.length > 0) {
				for (int i=0; i < rmfa.length; i++) {
					FilterResultModifier.Filter f = rmfa[i];
					D.log("      FRM Filter[" + i + "] type = " + f.getFilterTypeName());
					FilterResultModifier.Filter.FilterItemGroupPair[] figp = f.getFilterItemGroupPairs();
					if (figp != null && figp.length > 0) {
						for (int g=0; g < figp.length; g++ ) {
							D.log("         FRM FilterGroup[" + g + "]  <" + figp[g].getLogicalFilter() + ">");
							FilterResultModifier.FilterItemGroup fig = figp[g].getFilterItemGroup();
							if (fig != null) {
								FilterResultModifier.FilterItemGroup.FilterItem[] fi = fig.getFilterItems();
								if (fi != null && fi.length > 0) {
									for (int r=0; r < fi.length; r++) {
										
										final String crit =
											fi[r].getAttributeName() + 
											" " +
											fi[r].getCompareFilter() + 
											" " +
											fi[r].getAttributeValue() +
											"  <" +
											fi[r].getLogicalFilter() + ">";
																			
													
										D.log("            FRM criterion[" + r + "] => " + crit);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
}
