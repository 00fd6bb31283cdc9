/*
 * Builds the result strings for a schema class browser: it lists every schema class, and for a
 * chosen class it shows the OID, localized class flags, containment classes, immediate
 * superclasses and attributes. `execute` runs on every request. It fills the shared fields
 * (request, namespace, tree entry, sorted class list) and then dispatches on the `nextState`
 * parameter. The class-detail path must set `m_schemaDef` and `m_selectedClass` before
 * `getAttributes` runs, because `getAttributeInfos` reads both. `m_selectedClass` also stays on
 * the instance so the secondary-gadget callback can bring the same class back.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ldap.LDAPClassDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.ASNOne;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/*
	Show Class Information Task 
	Lists the schema classes and shows flags, containment classes,
	superclasses and attributes of the selected class.
*/
public class ShowClassInfoTask extends Task
{
	private HttpServletRequest			m_req = null;
	/**
	 * Kept from the most recent `execute` call, so error reporting and `getDirUtils` in helpers
	 * use the current request's context.
	 */
	private TaskContext					m_context = null;		
	/**
	 * Output table filled with keys such as `AvailableClassList.Element.i`, `ClassInfoCont.Count`
	 * and `attribs.i.name`, which the page reads.
	 */
	private Properties					m_resultStrings = null;
	private ObjectEntry 				m_treeOE = null;
	private AdminNamespace				m_ns = null;
	/**
	 * Assigned only in `getSelectedClass` and `getSuperClass`, so the attribute helpers depend on
	 * being called after one of them.
	 */
	private SchemaDefinition			m_schemaDef = null;
	private String[]					m_sortedSchemaClasses = null;
	private DirUtils 					m_dirUtils = null;	
	private Locale						m_locale = null;
	private Collator					m_localeCollator = null;
	/**
	 * Outlives a single request: `processSecondaryGadgetResults` copies it back into the request
	 * so the same class is shown again.
	 */
	private String						m_selectedClass = null;

	/**
	 * Construct a new instance of the Class Info Task
	 */
	public ShowClassInfoTask()
	{		
		super();
	}

	/**
	 * Runs the task for the requested state
	 */	
	public boolean execute(TaskContext context, Properties resultStrings)	
	{
		m_context = context;		
		m_resultStrings = resultStrings;		
		m_req = context.getHttpServletRequest();		
		AuthenticationBroker broker = context.getAuthenticationBroker();		
		try {
			// Without the namespace tree entry nothing else can run, so the task logs the error,
			// records it in the context and stops here.
			m_treeOE = (ObjectEntry)broker.getProtocolObject("AdminNamespace");
		} catch(Exception e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e, m_context);						
			return false;
		}
		m_ns = (AdminNamespace)m_treeOE.getNamespace();
		String nextState = m_req.getParameter("nextState");
		String selectedButton = m_req.getParameter("Task.SelectedButton");		
		m_locale = m_context.getBrowserLocale().getLocale();
		m_localeCollator = Collator.getInstance(m_locale);		
		m_dirUtils = m_context.getDirUtils();		
		// Reinitializing before `getSortedClasses` makes the class list reflect the schema as it
		// is now, including classes just added.
		m_dirUtils.reinitialize();
		m_sortedSchemaClasses = m_dirUtils.getSortedClasses();
		m_context.geteMFrameConfigProperties();								
		// The available class list is filled before any dispatch, so it is present in the result
		// table for every state.
		getSchemaClasses();
		if (nextState.equalsIgnoreCase("initialState")) {				
			return showInitialForm();
		}
		if (nextState.equalsIgnoreCase("getSelectedClass")) {
			// Class is selected from the available class list
			getSelectedClass(selectedButton);
			return true;
		}
		if (nextState.equalsIgnoreCase("getSuperClass")) {
			// SuperClass is selected from the available super class list
			getSuperClass(selectedButton);	
			return true;
		}		
		// Any other `nextState` value falls back to the plain form, which holds only the class
		// list already filled above.
		return showInitialForm();
	}
	
	private boolean showInitialForm(){
		return true;
	}

	/**
	 * Callback from secondary gadgets reporting their status.
	 * Returning from Add Attribute shows the selected class again.
	 *
	 * @param reqObj The current request
	 * @param secondaryGadgetInstance A reference to the secondary gadget's GadgetInstance object
	 * @param status The status reported by the secondary gadget
	 * @param results A context-specific gadget result object
	 */
	public void processSecondaryGadgetResults(HttpServletRequest reqObj, GadgetInstance secondaryGadgetInstance, String status, Object results)
	{	
		D.log("processSecondaryGadgetResults " + secondaryGadgetInstance.getGadgetInstanceID());
		// Only a return from the Add Attribute gadget is handled. The request is rewritten to look
		// like a `getSelectedClass` submission with `nextSelected`, so the next `execute` shows
		// the class that was selected before.
		if (secondaryGadgetInstance.getGadgetInstanceID().startsWith("base.AddAttribute")) {
			((I18NServletRequest)reqObj).setParameter("merge", "base.ShowClassInfo");			
			((I18NServletRequest)reqObj).setParameter("error", "dev.GenErr");
			((I18NServletRequest)reqObj).setParameter("nextState","getSelectedClass");						
			//restore the values
			((I18NServletRequest)reqObj).setParameter("SelectedClass",m_selectedClass);
			((I18NServletRequest)reqObj).setParameter("Task.SelectedButton", "nextSelected");		
		}
		return;
	}
	
	/**
	 * get the schema classes
	 *
	 */
	private void getSchemaClasses() {	
		// Fill in the results with the sorted schema classes
		m_resultStrings.put("AvailableClassList.Count", Integer.toString(m_sortedSchemaClasses.length));
		// Writes a `Count` entry followed by zero-based `Element` entries. For example, three
		// classes give `Count` "3" and `Element.0` through `Element.2`.
		for (int i=0;i<m_sortedSchemaClasses.length;i++) {
			m_resultStrings.put("AvailableClassList.Element." + i, m_sortedSchemaClasses[i]);
		}
	}

	
	/**
	 * get the selected schema class
	 *
	 */
	private void getSelectedClass(String selectedButton) {
		String[] flags = null;
		// Only the `nextSelected` button does anything; any other button leaves the table with
		// just the class list.
		if ( selectedButton.equalsIgnoreCase("nextSelected")) {
			Vector containmentList = new Vector();
			m_selectedClass = m_req.getParameter("SelectedClass");
			m_resultStrings.put("SelectedClass", m_selectedClass);
	    	try {
				// The schema definition is fetched fresh on each selection, and `getAttributes`
				// later reads the same `m_schemaDef`.
				m_schemaDef = m_ns.getSchemaDefinition(m_treeOE);
				ClassDefinition classDef = m_schemaDef.getRawClassDefinition(m_selectedClass);						
				if (null != classDef) {
					String strID = null;
					// NDS definitions carry the OID inside ASN.1 data that `ASNOne` parses, while
					// LDAP definitions expose it directly. The `(Object)` casts let the
					// `instanceof` test and cast on `LDAPClassDefinition` compile.
					if (classDef instanceof NDSClassDefinition) {
						ASNOne asn1 = new ASNOne(((NDSClassDefinition) classDef).getASN1Data());						
						strID =  asn1.getOid();	
					} else if ((Object) classDef instanceof LDAPClassDefinition) {
						strID =  ((LDAPClassDefinition) (Object) classDef).getOID();
					}				
					// `ASNID` is written only for a non-empty OID, so the page can test for the
					// key's presence.
					if ( (strID!= null) && (strID.length()> 0)  ) { 
						// put this string to the result table
						m_resultStrings.put("ASNID", strID);
					}					
					// Get the Class Flags
					if (classDef instanceof NDSClassDefinition) {
						flags = ((NDSClassDefinition)classDef).getClassFlags().getStrings();
					} else if ((Object) classDef instanceof LDAPClassDefinition) {
						flags = ((LDAPClassDefinition) (Object) classDef).getClassFlags().getStrings();						
					}			
					// put the localized flags in the table						
					if ( (flags !=null) && (flags.length > 0) ) {
						m_resultStrings.put("ClassInfoFlags.Count", Integer.toString(flags.length));
						for (int i=0;i< flags.length ; i++ ) {
							m_resultStrings.put("ClassInfoFlags.Element." + i, getLocalizedClassFlag(flags[i]));						
						}
					}
				}
				/* Fill the table with containment classes */
				ClassDefinition[] containment = m_schemaDef.getContainmentClasses(m_selectedClass);
				if ( (containment !=null) && (containment.length > 0) ) {						
					for (int i=0;i<containment.length;i++) {
						// put all the names into the vector
						containmentList.addElement(containment[i].getName());						
					}
					// remove duplicates and localize sorting 
					FindDupSort(containmentList);
					// The count is taken after duplicates are removed, so it matches the number of
					// `Element` entries written.
					m_resultStrings.put("ClassInfoCont.Count", Integer.toString(containmentList.size()));
					for (int i=0;i<containmentList.size();i++) {
						m_resultStrings.put("ClassInfoCont.Element." + i, containmentList.get(i));
						// Each containment class also gets an icon name from DirUtils, stored
						// under the same index with an `.image` suffix.
						m_resultStrings.put("ClassInfoCont.Element." + i + ".image", m_context.getDirUtils().getObjectTypeImageName((String) containmentList.get(i)));
					}
				}
									
				/* Fill the attrib info array */			
				getAttributes();
			} catch (NamespaceException nex) {
				D.log(nex);
				eMFrameUtils.setErrorMessage(nex, m_context);						
				// On failure the request's `merge` parameter is pointed at the general error page
				// instead of the class page.
				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");				
			} catch (SPIException spie) {
				D.log(spie);
				eMFrameUtils.setErrorMessage(spie, m_context);						
				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");				
			}
		}
	}


	/**
	 * get the superclass for the selected schema class
	 *
	 */
	private void getSuperClass(String selectedButton) {
		// Same button check as `getSelectedClass`; this path fills only the superclass keys.
		if ( selectedButton.equalsIgnoreCase("nextSelected")) {
			String schemaClass = m_req.getParameter("SelectedClass");
	    	try {
				m_schemaDef = m_ns.getSchemaDefinition(m_treeOE);					
				ClassDefinition cDef = (null != schemaClass) ? m_schemaDef.getRawClassDefinition(schemaClass) : null;
				// Only the immediate superclasses from the raw definition are listed. A missing class
				// name lists no superclasses; a class not in the schema raises NamespaceException.
				String [] immediateSuperClass = (null != cDef) ? cDef.getSuperClasses() : new String[0];
				if (immediateSuperClass.length > 0) {
					m_resultStrings.put("SuperCls.Count", Integer.toString(immediateSuperClass.length));
					for (int i=0;i< immediateSuperClass.length;i++) {
						m_resultStrings.put("SuperCls.Element." + i, immediateSuperClass[i]);
						// Icon names are stored alongside the class names under the same index, as
						// with the containment list.
						m_resultStrings.put("SuperCls.Element." + i +".image", m_context.getDirUtils().getObjectTypeImageName(immediateSuperClass[i]));
					}
				}			
			} catch (NamespaceException nex) {
				D.log(nex);
				eMFrameUtils.setErrorMessage(nex, m_context);						
				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");				
			} catch (SPIException spie) {
				D.log(spie);
				eMFrameUtils.setErrorMessage(spie, m_context);						
				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");				
			}
		}
	}


	/**
	 * gets the class attributes
	 *
	 */
	private boolean getAttributes() {	
		// Local variable despite its `m_` prefix; it holds the expanded definition so that
		// inherited superclasses are included.
		ClassDefinition m_classDefinition = null;		
		try {		
			AttributeInfo[] attributeInfos = getAttributeInfos();		
			int cnt = 0;
			m_classDefinition = m_schemaDef.getClassDefinition(m_selectedClass);
			String[] classes = m_classDefinition.getSuperClasses();

			Locale locale = m_context.getBrowserLocale().getLocale();
					
			// Builds the sort order for the comparator: the selected class is at index 0 and its
			// superclasses follow in the order the schema returns them. For example, with
			// superclasses {"Person","Top"} the array is {sel,"Person","Top"}.
			String[] allClasses = new String[classes.length + 1];
			for (int i = 0; i < classes.length; i++) 
				allClasses[i+1] = classes[i]; 
				
			allClasses[0] = m_selectedClass;
			
			// After sorting, attributes of the selected class come first, then each superclass's
			// attributes in turn, alphabetical within each group.
			Arrays.sort(attributeInfos, new AttributeComparator(locale, allClasses));			
			for (cnt = 0; cnt < attributeInfos.length; cnt++) {
				AttributeDefinition attr = attributeInfos[cnt].m_attributeDefinition;
				if (attributeInfos[cnt].m_mandatory)  {
					m_resultStrings.put("attribs." + cnt + ".mandatory", "true");					
				} else {
					m_resultStrings.put("attribs." + cnt + ".mandatory", "false");
				}
				if (attributeInfos[cnt].m_naming) {
					m_resultStrings.put("attribs." + cnt + ".naming", "true");					
				} else{
					m_resultStrings.put("attribs." + cnt + ".naming", "false");
				}
				// Each attribute index gets four keys: `mandatory`, `naming`, `name` and `image`.
				// The image is chosen by the class that defines the attribute, not by the
				// attribute itself.
				m_resultStrings.put("attribs." + cnt + ".name", attr.getName());
				m_resultStrings.put("attribs." + cnt + ".image", m_context.getDirUtils().getObjectTypeImageName(attributeInfos[cnt].m_className));
			}
			// After the loop `cnt` equals the number of attributes. The lowercase `count` key
			// differs from the other lists' `Count`.
			m_resultStrings.put("attribs.count", cnt+"");
			return true;
		} catch (Exception e) {
			D.log(e);
			eMFrameUtils.setMessage("error", "Class Information", e.getMessage(), m_context);
			return false;
		}
	}
		
	/**
	 * One row of the attribute table: the definition, the name of the class it was first found on,
	 * and whether it is naming or mandatory.
	 */
	class AttributeInfo {
		public AttributeDefinition m_attributeDefinition = null;
		public String m_className = null;
		public boolean m_naming = false;
		public boolean m_mandatory = false;
		
		public AttributeInfo(AttributeDefinition attributeDefinition, String className, boolean naming, boolean mandatory) {
			m_attributeDefinition = attributeDefinition;
			m_className = className;
			m_naming = naming;
			m_mandatory = mandatory;
		}
		
		/**
		 * Equality uses only the attribute name, so `list.contains` in `getAttributeInfosImpl`
		 * treats the same attribute from another class as a duplicate.
		 */
		public boolean equals(Object o) {
			if (o instanceof AttributeInfo) {				
				AttributeDefinition otherAD = ((AttributeInfo) o).m_attributeDefinition;
				return m_attributeDefinition.getName().equals( otherAD.getName());
			} else {
				return false;
			}
		}
	}

	class AttributeComparator implements Comparator {

		Collator m_collator = null;
		
		/**
		 * Maps a class name to its position in `classOrder`, stored as a decimal string and parsed
		 * back in `compare`.
		 */
		Hashtable m_hash = new Hashtable();
		
		public AttributeComparator(Locale locale, String[] classOrder) {
			m_collator = Collator.getInstance(locale);
			for (int i=0; i < classOrder.length; i++) {
				m_hash.put(classOrder[i], ""+i);
			}
		}
		
		/**
		 * Accepts `AttributeInfo` objects or plain strings. If either side has no class name, only
		 * the collator order of the names decides.
		 */
		public int compare(Object o1, Object o2) {
			String  value1= "";
			String  value2= "";
			String type1 = null;
			String type2 = null;
			if (o1 instanceof AttributeInfo) {							
				value1= ((AttributeInfo) o1).m_attributeDefinition.getName();
				type1 = ((AttributeInfo) o1).m_className;
			} else {
				D.assrt(o1 instanceof String, "Class Information: Invalid object to be compared");
				value1 =(String)o1; 
			}
			if (o2 instanceof AttributeInfo) {						
				value2= ((AttributeInfo) o2).m_attributeDefinition.getName();
				type2 = ((AttributeInfo) o2).m_className;				
			} else {
				D.assrt(o2 instanceof String, "PluginBuilder: Invalid object to be compared");
				value2 =(String)o2; 
			}
			
			if (type1 == null || type2 == null)
				return m_collator.compare(value1, value2);		
			
			// order by defining class first, then by name
			int order1 = Integer.parseInt((String)m_hash.get(type1));
			int order2 = Integer.parseInt((String)m_hash.get(type2));
			
			// Negative when `o1`'s class comes earlier. For example, an attribute from the
			// selected class (0) against one from "Top" (2) gives -2, so it sorts first.
			int tmp = order1-order2;
			
			if (tmp == 0)
				return m_collator.compare(value1, value2);		
			else
				return tmp;
		}
	}
	
	
	private AttributeInfo[] getAttributeInfos()
		throws NamespaceException	{	
		
		String[] superclasses;
		
		ArrayList list = new ArrayList();	
		ClassDefinition rawClassDef = m_schemaDef.getRawClassDefinition(m_selectedClass);
		ClassDefinition expandedClassDef = m_schemaDef.getClassDefinition(m_selectedClass);
	
		// The selected class is scanned before its superclasses, so an attribute it declares keeps
		// its own class name even if a superclass also lists it.
		getAttributeInfosImpl(rawClassDef, list);
		
		// The expanded definition supplies the whole inherited superclass chain. Each of those
		// classes is then read in its raw form so its attributes are tagged with that class.
		superclasses = expandedClassDef.getSuperClasses();
		
		for (int i = 0; i < superclasses.length; i++) {						
			ClassDefinition parent = m_schemaDef.getRawClassDefinition(superclasses[i]);
			getAttributeInfosImpl(parent, list);
		}
						
		if (list.size() > 0) {
			// set the naming attributes
			AttributeDefinition[] attributeDefinitions = m_schemaDef.getNamingAttributes(m_selectedClass);
			List namingList = Arrays.asList(attributeDefinitions);
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				AttributeInfo info = (AttributeInfo) iter.next();
				// Every row was created with `naming` false; this sets it from the schema's naming
				// attributes for the selected class.
				info.m_naming = namingList.contains(info.m_attributeDefinition);
			}
			return (AttributeInfo[])list.toArray(new AttributeInfo[list.size()]);
		} else {
			// With no attributes at all the result is null rather than an empty array.
			return null;
		}
	}

		/**
		 * Mandatory attributes are added before optional ones. An attribute listed as both keeps
		 * `mandatory` true, because the later optional copy is rejected as a duplicate by name.
		 */
		private void getAttributeInfosImpl(ClassDefinition rawClassDef, ArrayList list) {
		
		String className = rawClassDef.getName();
		AttributeDefinition[] ad = rawClassDef.getMandatoryAttributes();
		
		for (int j = 0; j < ad.length; j++) {
			AttributeInfo info = new AttributeInfo(ad[j], className, false, true);
			if (!list.contains(info)) {
				list.add(info);
			}
		}
		
		ad = rawClassDef.getOptionalAttributes();
		for (int j = 0; j < ad.length; j++) {
			AttributeInfo info = new AttributeInfo(ad[j], className, false, false);
			if (!list.contains(info)) {
				list.add(info);
			}
		}
	}

	/**
	 * The HashSet removes repeated names but loses their order, and the collator sort then
	 * restores a locale-aware order. For example, {"Org","Country","Org"} becomes
	 * {"Country","Org"}.
	 */
	private void FindDupSort(Vector v) {	
		Set s = new HashSet(v); 
		v.clear();			 
		v.addAll(0, s);		
		Collections.sort(v, m_localeCollator);		    
	}

	/**
	 * Six known flag names map to resource strings in `BaseResources`; any other flag is returned
	 * unchanged, so unknown flags still show in English.
	 */
	private String getLocalizedClassFlag(String input) {		
		if (input.equals("Container")) {
			return eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Cont",m_context);		
		} else if (input.equals("Effective")) {
			return eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Effective",m_context);		
		} else if (input.equals("Auxiliary")) {
			return eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Aux",m_context);		
		} else if (input.equals("Non-removable")) {
			return eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.NonRemovable",m_context);		
		} else if (input.equals("Ambiguous Containment")) {
			return eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.AmbiguousContainment",m_context);		
		} else if (input.equals("Ambiguous Naming")) {
			return eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.AmbiguousNaming",m_context);		
		} 
		return input;
	}
}
