package com.novell.eguide.schema;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.XMLUtil;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.Util;
import com.novell.ldap.LDAPObjectClassSchema;
import com.novell.ldap.LDAPSchema;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Models the Object definition for the provider. It creates a hashtable of
 * objectclasses, holding the attributes in that class. It also creates a
 * master hashtable of AttributeSchemes everyone that is needed to define
 * the object.
 */
public class ObjectScheme extends XMLUtil
{
	private Hashtable m_hAttributeSchemes = null;
	private Hashtable m_hClassAttributes = null;
	private String m_sDirectoryID = null;
	private String m_sKeyName = null;
	private boolean m_bSearchable = true;
	private LogInfo m_log = null;

	/**
	 * Constructor for building a new ObjectScheme
	 *
	 * @param keyName - Unique name, unique within the parent provider
	 * @param ClassArray - String array of class/types to include in object
	 * @param directoryID - Unique guid for the parent directory object
	 * @param dirSchema - Schema of the directory
	 * @param profile - if true this is the authentication server so we
	 * 					create a profile object scheme.
	 * @param log - LogInfo reference.
	 */
	public ObjectScheme(String keyName,
						String[] ClassArray,
						String directoryID,
						LDAPSchema dirSchema,
						boolean profile,
						LogInfo log)
		throws Exception
	{
		m_log = log;

		debug("Inside ObjectScheme() constructor");

		m_hAttributeSchemes = new Hashtable();
		m_hClassAttributes = new Hashtable();

		m_sDirectoryID = directoryID;
		m_sKeyName = keyName;
		buildObjectScheme(ClassArray, dirSchema, profile);
	}

	/**
	 * Constructor for use when building from the startup.xml doc.
	 *
	 * @param log - LogInfo reference.
	 * @param rootElement - ObjectScheme XML document element
	 */
	public ObjectScheme(LogInfo log, Element rootElement)
		throws Exception
	{
		Element objElem = null;

		m_log = log;

		debug("Inside ObjectScheme() constructor");

		m_hAttributeSchemes = new Hashtable();
		m_hClassAttributes = new Hashtable();

		objElem = rootElement;

		// The element name is compared without regard to case; any other root element makes
		// construction fail.
		if ( objElem.getName().equalsIgnoreCase("ObjectScheme") ) {

			// KeyName
			m_sKeyName = objElem.getChildTextTrim("KeyName");

			// Directory.uid
			m_sDirectoryID = objElem.getChildTextTrim("Directory.uid");

			// Class Arrays
			List cList = objElem.getChildren("Class");

			for (int i=0 ; i < cList.size() ; i++)
			{
				Element cElem = (Element)cList.get(i);
				String cValue = cElem.getChildTextTrim("Value");

				Hashtable hAttributes = new Hashtable();

				List aList = cElem.getChildren("Attribute");

				for (int j=0 ; j<aList.size() ; j++)
				{
					// Attribute names are stored as read from the XML, trimmed but not
					// lower-cased.
					hAttributes.put(((Element)aList.get(j)).getTextTrim(), "true");
				}

				m_hClassAttributes.put(cValue, hAttributes);
			}

			AttributeSchemaTableEntry attr = null;
			AttributeSchemaTable attrTable = null;

			String attrName = null;
			AttributeScheme as = null;

			attrTable = AttributeSchemaReader.getInstance(log).getAttributeSchemaTable(m_sDirectoryID);

			List attrList = objElem.getChildren("AttributeScheme");
			Element attrElem = null;

			for ( int i=0 ; i<attrList.size() ; i++ ) {

				attrElem = (Element)attrList.get(i);

				attrName = attrElem.getChildTextTrim("Name");

				attr =
					attrTable.getAttributeSchemaTableEntry(attrName);

				// An attribute missing from the schema table is skipped, so the object can hold
				// fewer schemes than the XML lists.
				if ( attr == null ) {
					debug("Warning: Attribute not located in schema table: " + attrName);
					continue;
				}

				as = new AttributeScheme(attr, log, attrElem);

				m_hAttributeSchemes.put(attrName, as);

			}// for


		}
		else {
			throw new Exception("ObjectScheme element was not found in the startup document.");
		}

	}// Constructor

	/**
	 * Build the object scheme based on the passed in class array
	 *
	 * @param ClassArray - String[] of object class names
	 * @param dirSchema - Schema of the directory
	 * @param profile - if true this is the authentication server so we
	 * 					seed a profile object scheme.
	 */
	private void buildObjectScheme(String[] ClassArray,
									LDAPSchema dirSchema,
									boolean profile)
		throws Exception
	{
		debug("Inside buildObjectScheme() method");

		try {
			// Classes are added in array order; an attribute shared by several classes is
			// recorded under every class that lists it.
			for ( int i=0 ; i<ClassArray.length ; i++ ) {

				addClassAttributes(ClassArray[i], dirSchema);
			}
		}
		catch (Exception e) {
			throw e;
		}

		// The rest of this method only involves building the profile scheme,
		// so if we passed a false profile value, we can get out now.
		//
		if ( profile == false ) {

			return;
		}

		// Now lets seed the PROFILE scheme...
		//
		try {
			String AuthServer = AdminManager.getInstance().getAuthenticationServerName();
			// Throws NullPointerException if the authentication server has no directory scheme,
			// because getDirectoryScheme's result is used without a check.
			ObjectScheme oProfileScheme =
				Schemer.getInstance().getDirectoryScheme(AuthServer).
					getObjectScheme("USER");

			if ( oProfileScheme == null ) {

				debug("Warning: USER ObjectScheme not found with AuthServer: " + AuthServer);
			}
			else {

				// Only settings of attributes present in both schemes are copied; searchable is
				// copied only together with visible, and attributes that are not visible are left
				// untouched.
				AttributeScheme[] asOrig = oProfileScheme.getAttributeSchemes();

				for ( int i=0 ; i<asOrig.length; i++ ) {

					// Add these to the profile scheme
					if ( m_hAttributeSchemes.containsKey(asOrig[i].getAttrName()) == true ) {

						AttributeScheme asNew = (AttributeScheme)m_hAttributeSchemes.get(asOrig[i].getAttrName());

						if ( asNew == null ) {
							debug("Warning: AttributeScheme identified but not returned: " + asOrig[i].getAttrName());
							continue;
						}

						// Copy the visible attribute
						//
						if ( asOrig[i].isVisible() == true ) {
							debug("Copying Visible criteria for attribute: " + asOrig[i].getAttrName());
							asNew.setVisible(true);
							asNew.setKeyName(asOrig[i].getKeyName());
							asNew.setOrderValue(asOrig[i].getOrderValue());
							asNew.setColumnOrderValue(asOrig[i].getColumnOrderValue());
							debug("Copying Keyname criteria for attribute: " + asOrig[i].getAttrName());

							if ( asOrig[i].isSearchable() == true ) {
								debug("Copying Searchable criteria for attribute: " + asOrig[i].getAttrName());
								asNew.setSearchable(true);
							}
						}

					}// if contains
				}// for

			}// else

		}
		catch(Exception e) {

			throw e;
		}

	}// buildObjectScheme

	/**
	 * Adds the attributes of a single objectclass to the schema objects.
	 * NOTE: This is a stripped down version of the primary buildObjectScheme() method.
	 */
	public synchronized void addClassToScheme(String className, LDAPSchema dirSchema)
		throws Exception
	{
		debug("Inside addClassToScheme() method: " + className);
		try {
			addClassAttributes(className, dirSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Adds the attributes of several objectclasses to the schema objects.
	 * NOTE: This is a stripped down version of the primary buildObjectScheme() method.
	 */
	public synchronized void addClassesToScheme(String[] classNames, LDAPSchema dirSchema)
		throws Exception
	{
		debug("Inside addClassesToScheme() method");
		try {
			for ( int i=0 ; i<classNames.length ; i++ ) {
				debug("Adding Class to scheme: " + classNames[i]);
				addClassToScheme(classNames[i], dirSchema);
			}// for i
		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Remove a class from the scheme. This entails removing the attributes
	 * within that class and the class itself from the internal tables. Also
	 * note that objclass attributes can be shared between multiple objectclasses
	 * so we will identify these when only removing the class instance.
	 */
	public synchronized void removeClassFromScheme(String className, LDAPSchema dirSchema)
	{
		debug("Inside removeClassFromScheme() method: " + className);

		Hashtable newAttributes = new Hashtable();

		String key = null;

		// Throws NullPointerException if className was never added, because get() returns null for
		// an unknown class.
		Hashtable removeAttributes = (Hashtable)m_hClassAttributes.get(className);

		Enumeration eKeys = removeAttributes.keys();

		while ( eKeys.hasMoreElements() ) {

			key = (String)eKeys.nextElement();

			// For each attribute of the class being removed, scan every other class; any attribute
			// also listed elsewhere is kept. The cost is attributes times classes.
			Enumeration eClassnames = m_hClassAttributes.keys();

			String cName = null;

			while ( eClassnames.hasMoreElements() ) {

				cName = (String)eClassnames.nextElement();

				if ( cName.equals(className) == true ) {
					continue;
				}

				if ( ((Hashtable)m_hClassAttributes.get(cName)).containsKey(key) == true ) {

					debug("Attribute identified as shared: " + className + ": " + key);

					newAttributes.put(key, "true");
				}
			}// while
		}// while

		// Now iterate through the remnants and remove these from the core scheme.
		//
		eKeys = removeAttributes.keys();

		// Only attributes not found in another class are removed from the master table, so a
		// shared attribute scheme survives the removal of one of its classes.
		while ( eKeys.hasMoreElements() ) {

			key = (String)eKeys.nextElement();

			if ( newAttributes.containsKey(key) == false ) {

				debug(className + ": Removing associated attribute scheme: " + key);

				// Remove it from the core scheme.
				m_hAttributeSchemes.remove(key);
			}
		}

		// Cleanup...
		m_hClassAttributes.remove(className);

	}// removeClassFromScheme

	/**
	 * Return a list of class names in this object scheme
	 */
	public String[] getClassNames()
	{
		debug("Inside getClassNames() method");
		int i=0;
		// The array is sized from the table before the enumeration runs, so both assume the table
		// does not change meanwhile; the methods that change it are synchronized but this one is
		// not.
		String[] classNames = new String[m_hClassAttributes.size()];

		Enumeration eClassNames = m_hClassAttributes.keys();

		while ( eClassNames.hasMoreElements() ) {

			classNames[i] = ((String)eClassNames.nextElement());

// The index is advanced inside the debug call, so this line must run on every pass even when debug
// output is off.
debug("Indexed class name: " + classNames[i++]);
		}

		return classNames;

	}// getClassNames

	/**
	 * Adds objectclass attributes to the schema objects
	 *
	 * @param className - name of the objectclass to be added or enhanced
	 * @param dirSchema - LDAPSchema reference
	 */
	private synchronized void addClassAttributes(String className, LDAPSchema dirSchema)
		throws Exception
	{
		debug("Inside addClassAttributes() method: " + className);

		// A class already present is skipped entirely, so adding it again never rebuilds its
		// schemes or overwrites settings copied from the profile scheme.
		if ( m_hClassAttributes.containsKey(className) == true ) {

			debug("Class already exists in ObjectScheme. Ignoring: " + className);

			return;
		}

		// Attributes already in m_hAttributeSchemes keep their existing scheme but are still
		// recorded in this class's table, so removeClassFromScheme keeps a shared attribute
		// scheme while another class still lists it.
		AttributeScheme as = null;
		AttributeSchemaTableEntry attr = null;
		AttributeSchemaTable attrTable = null;

		attrTable = AttributeSchemaReader.getInstance(m_log).getAttributeSchemaTable(m_sDirectoryID);

		debug("Reading attributes for object: " + className);

		LDAPObjectClassSchema oc = dirSchema.getObjectClassSchema(className);

		// An unknown class returns without registering the class name, so getClassNames() will not
		// list it.
		if (oc == null) {

			debug("Could not find the Class Schema.");

			return;
		}

		Hashtable temp = new Hashtable();
		Hashtable shared = new Hashtable();

		try {

			String[] reqStr = oc.getRequiredAttributes();
			String[] optStr = oc.getOptionalAttributes();

			// When both arrays are null the method also returns before registering the class.
			if (reqStr == null && optStr == null) {

				debug("Both arrays are null returning.");

				return;
			}

			if ( reqStr != null ) {
				for ( int i=0 ; i<reqStr.length; i++ ) {

					// Attribute names are lower-cased before use as keys, which is why
					// getAttributeSchemeByName lower-cases its argument. Only attributes not yet
					// in the master table are queued, so existing schemes keep their settings.
					String requiredAttr = (reqStr[i]).toLowerCase();

					if ( m_hAttributeSchemes.containsKey(requiredAttr) == false ) {

						temp.put(requiredAttr, "true");
					}
					else {

						shared.put(requiredAttr, "true");
					}
				}
			}

			if ( optStr != null ) {
				for ( int i=0; i<optStr.length; i++ ) {

					String optionalAttr = (optStr[i]).toLowerCase();

					if ( m_hAttributeSchemes.containsKey(optionalAttr) == false ) {

						temp.put(optionalAttr, "true");
					}
					else {

						shared.put(optionalAttr, "true");
					}
				}
			}

		}
		catch (Exception e) {

			// Any failure while reading the class definition is logged and swallowed, and the
			// class is left unregistered.
			debug("Caught exception in addObjectClass" + e.toString());

			return;
		}

		debug("Starting to build and cache attributescheme entries.");
		String attrName = null;

		Enumeration eAttrKeys = temp.keys();
		Hashtable classAttr = new Hashtable();

		while ( eAttrKeys.hasMoreElements() ) {

			attrName = (String)eAttrKeys.nextElement();

			attr = attrTable.getAttributeSchemaTableEntry(attrName);

			// Attributes missing from the directory's schema table get no scheme and are not
			// recorded under the class.
			if ( attr == null ) {
				debug("Warning: Attribute not located in schema table: " + attrName);
				continue;
			}

			as = new AttributeScheme(attr, m_log);
			setUIHandler(as);

			m_hAttributeSchemes.put(attrName, as);

			classAttr.put(attrName, "true");

		}// while eAttrKeys.hasMoreElements()

		// Now add the class into the class/attribute registry.
		classAttr.putAll(shared);
		m_hClassAttributes.put(className, classAttr);

		debug("End of add ClassAttributes");

	}// addClassAttributes

	/**
	 * Handle setting the default uiHandler. <p>We look it up and
	 * then set basically.</p>
	 */
	public void setUIHandler(AttributeScheme as)
	{
		try {
			// "default" is kept when the registry returns no documents; if the lookup throws, no
			// handler is set at all.
			String uiHandlerId = "default";
			Document[] ui = null;

			// (String,String,String,String,boolean,boolean,String)
			ui = GlobalRegistry.getUiHandlerDocs(
				as.getSyntaxDescription(), // type
				as.getKeyName(), 		// id
				m_sKeyName, 		// category
				null, 					// details
				as.isMultiValue(), 		// isMv
				false,					// isRes
				"browser");				// device

			if ( ui != null && ui.length > 0 ) {

				// Only the first matching document is used.
				uiHandlerId = ( ui[0].getRootElement().getChildTextTrim("id") );
			}

			as.setUIHandler(uiHandlerId);
		}
		catch (Exception e) {
			debug("Caught an exception setting the default UIHandler for ATTR: " + as.getKeyName());
		}

	}// setUIHandler

	/**
	 * Called to update the schema object with new attributes, if applicable.
	 * Visible attribute schemes no longer present in any class are removed.
	 *
	 * @param dirSchema
	 */
	public void refreshClassAttributes(LDAPSchema dirSchema)
		throws Exception
	{
		debug("Inside refreshClassAttributes() method");

		String attrName = null;
		// htAttrs collects every attribute name of every current class; it is used afterwards to
		// decide which visible schemes are obsolete.
		Enumeration eAttrKeys = null;

		Hashtable htAttrs = new Hashtable();

		AttributeScheme as = null;
		AttributeSchemaTableEntry attr = null;
		AttributeSchemaTable attrTable = null;
		LDAPObjectClassSchema oc = null;

		attrTable = AttributeSchemaReader.getInstance(m_log).getAttributeSchemaTable(m_sDirectoryID);

		String[] classNames = getClassNames();

		for ( int i=0 ; i<classNames.length ; i++ ) {

			// Throws NullPointerException if a class in the scheme no longer exists in dirSchema.
			oc = dirSchema.getObjectClassSchema(classNames[i]);

			Hashtable temp = new Hashtable();

			String[] reqStr = oc.getRequiredAttributes();
			String[] optStr = oc.getOptionalAttributes();

			// This return ends the whole refresh, not only this class, so the later classes and
			// the obsolete-scheme cleanup are skipped.
			if ( reqStr == null && optStr == null ) {
				return;
			}

			if ( reqStr != null ) {
				for ( int j=0 ; j<reqStr.length; j++ ) {

					String requiredAttr = (reqStr[j]).toLowerCase();
					htAttrs.put(requiredAttr, "true");

					if ( m_hAttributeSchemes.containsKey(requiredAttr) == false ) {

						temp.put(requiredAttr, "true");
					}
				}
			}

			if ( optStr != null ) {
				for ( int j=0 ; j<optStr.length; j++ ) {

					String optionalAttr = (optStr[j]).toLowerCase();
					htAttrs.put(optionalAttr, "true");

					if ( m_hAttributeSchemes.containsKey(optionalAttr) == false ) {

						temp.put(optionalAttr, "true");
					}
				}
			}

			eAttrKeys = temp.keys();

			Hashtable classAttrs = new Hashtable();

			while ( eAttrKeys.hasMoreElements() ) {

				attrName = (String)eAttrKeys.nextElement();

				attr = attrTable.getAttributeSchemaTableEntry(attrName);

				if ( attr == null ) {

					debug("Warning: Attribute not located in schema table: " + attrName);

					continue;
				}

				as = new AttributeScheme(attr, m_log);
				setUIHandler(as);

				m_hAttributeSchemes.put(attrName, as);

				classAttrs.put(attrName, "true");

			}// while eAttrKeys.hasMoreElements()

			// Now add or update this into the class/attribute registry.
			Hashtable currentAttrs = (Hashtable)m_hClassAttributes.get(classNames[i]);

			eAttrKeys = classAttrs.keys();

			while ( eAttrKeys.hasMoreElements() ) {

				attrName = (String)eAttrKeys.nextElement();

				if ( currentAttrs.containsKey(attrName) == false ) {

					debug( classNames[i] + ": Adding newly detected attribute: " + attrName);

					currentAttrs.put(attrName, "true");
				}
			}// while

		}// for

		// Now we cleanup any obsolete attribute schemes.
		AttributeScheme[] oasVisibles = getVisibleAttributes();

		// getVisibleAttributes() returns null when nothing is visible
		if ( oasVisibles == null ) {
			return;
		}

		// Only visible schemes are checked; a scheme that is not visible stays even when no class
		// lists it.
		for ( int i=0 ; i<oasVisibles.length ; i++ ) {

			attrName = oasVisibles[i].getAttrName();

			if ( htAttrs.containsKey(attrName) == false ) {

				debug("Removing Obsolete AttributeScheme: " + attrName);

				// This is obsolete.
				// Delete it...
				m_hAttributeSchemes.remove(attrName);

			}
		}

	}// refreshClassAttributes

	/**
	 * Return status
	 */
	public boolean isSearchable()
	{
		return m_bSearchable;
	}

	/**
	 * Allow this object scheme to indicate if it is searchable
	 *
	 * @param value - indicates searchability of this objectscheme
	 */
	public void setSearchable(boolean value)
	{
		m_bSearchable = value;
	}

	/**
	 * Returns a list of all attribute schemes as an array
	 */
	public AttributeScheme[] getAttributeSchemes()
	{
		Enumeration eAttrs = m_hAttributeSchemes.elements();

		Vector v = new Vector();

		AttributeScheme as = null;
		AttributeScheme[] aas = null;

		while ( eAttrs.hasMoreElements() == true ) {

			as = (AttributeScheme)eAttrs.nextElement();

			// Schemes with the "Tagged String" syntax and the loginAllowedTimeMap attribute are
			// left out, so this list can be shorter than the table.
			if ( as.getSyntaxDescription().equals("Tagged String") ) {
				continue;
			}
			// Needs a better check then this..
			if ( as.getAttrName().equalsIgnoreCase("loginAllowedTimeMap") ) {
				continue;
			}

			v.addElement(as);

		}// while

		aas = new AttributeScheme[v.size()];

		v.copyInto(aas);

		return aas;

	}// getAttributeSchemes


	/**
	 * Returns a list of visible attribute schemes as an array
	 */
	public AttributeScheme[] getVisibleAttributes()
	{
		Enumeration eAttrs = m_hAttributeSchemes.elements();

		Vector v = new Vector();

		AttributeScheme as = null;
		AttributeScheme[] aas = null;

		while ( eAttrs.hasMoreElements() == true ) {

			as = (AttributeScheme)eAttrs.nextElement();

			if ( as.isVisible() == true ) {

				v.addElement(as);
			}

		}// while

		// An empty result is returned as null, not as an empty array, and callers must check for
		// it. getEditAttributes and getSearchAttributes do the same.
		if ( v.size() == 0 ) {

			debug("Error: No attributes defined as visible. Returning null.");

			return null;

		}

		aas = new AttributeScheme[v.size()];

		v.copyInto(aas);

		return aas;

	}// getVisibleAttributes

	/**
	 * Returns a list of editable attribute schemes
	 */
	public AttributeScheme[] getEditAttributes()
	{
		Enumeration eAttrs = m_hAttributeSchemes.elements();

		Vector v = new Vector();

		AttributeScheme as = null;
		AttributeScheme[] aas = null;

		while ( eAttrs.hasMoreElements() == true ) {

			as = (AttributeScheme)eAttrs.nextElement();

			if ( as.isEditable() == true ) {

				v.addElement(as);
			}

		}// while

		if ( v.size() == 0 ) {

			debug("Error: No attributes defined as editable. Returning null.");

			return null;

		}

		aas = new AttributeScheme[v.size()];

		v.copyInto(aas);

		return aas;

	}// getEditAttributes

	/**
	 * Retrieve an individual Attribute scheme, based on its KeyName
	 *
	 * @param keyName - the keyname of the requested attribute
	 */
	public AttributeScheme getAttributeSchemeByKey(String keyName)
	{
		AttributeScheme as = null;
		String attrName = null;

		if (( m_hAttributeSchemes == null ) ||
			( m_hAttributeSchemes.size() == 0 )) {

			debug("Warning: no attributes defined in this scheme");

			return null;
		}


		Enumeration eAttrSchemes = m_hAttributeSchemes.keys();

		while ( eAttrSchemes.hasMoreElements() == true ) {

			attrName = (String)eAttrSchemes.nextElement();

			as = (AttributeScheme)m_hAttributeSchemes.get(attrName);

			if (as == null) {

				debug("AttributeScheme not located in ObjectScheme: " + getKeyName());

				continue;
			}

			// This is a linear scan, and the first match in hashtable order wins if two schemes
			// share a key name.
			if ( as.getKeyName().equals(keyName) == true ) {

				return as;
			}

		}// while

		debug("Warning: specified attribute key did not exist: " + keyName);

		return null;

	}// getAttributeSchemeByKey

	/**
	 * Retrieve an individual Attribute scheme, based on its Attribute name.
	 * The name is lower-cased before the lookup.
	 *
	 * @param attrName - the name of the requested attribute
	 */
	public AttributeScheme getAttributeSchemeByName(String attrName)
	{
		// Throws NullPointerException when attrName is null.
		AttributeScheme as =
			(AttributeScheme)m_hAttributeSchemes.get(attrName.toLowerCase());

		if ( as == null ) {

			debug("Error: Requested attribute does not exist: " + attrName);

			return null;
		}

		return as;

	}

	/**
	 * Returns a list of all searchable attribute schemes as an array
	 */
	public AttributeScheme[] getSearchAttributes()
	{
		Enumeration eAttrs = m_hAttributeSchemes.elements();

		Vector v = new Vector();

		AttributeScheme as = null;
		AttributeScheme[] aas = null;

		while ( eAttrs.hasMoreElements() == true ) {

			as = (AttributeScheme)eAttrs.nextElement();

			if ( as.isSearchable() == true ) {

				v.addElement(as);
			}

		}// while

		if ( v.size() == 0 ) {

			debug("Error: No attributes defined as searchable. Returning null.");

			return null;

		}

		aas = new AttributeScheme[v.size()];

		v.copyInto(aas);

		return aas;

	}// getSearchAttributes

	/**
	 * Return the search scheme for this ObjectScheme as XML; currently always empty.
	 */
	public String getSearchAttributesToXML()
	{
		debug("Inside getSearchAttributesToXML() method");

		return "";

	}// getSearchAttributesToXML

	/**
	 * Return the KeyName of this object
	 */
	public String getKeyName()
	{
		return m_sKeyName;
	}

	/**
	 * Return the visible schemes for this ObjectScheme as XML; currently always empty.
	 */
	public String getVisibleAttributesToXML()
	{
		debug("Inside getVisibleAttributesToXML() method");

		return "";

	}// getVisibleAttributesToXML

	/**
	 * Return this object, in XML
	 */
	public String toXML()
	{
		StringBuffer sb = new StringBuffer(1000);
		// Values are appended without XML escaping, so names containing markup characters give
		// malformed output.
		sb.append(" <ObjectScheme>").append(Util.nl);
		sb.append("    <KeyName>").append( m_sKeyName ).append("</KeyName>").append(Util.nl);
		sb.append("    <Directory.uid>").append( m_sDirectoryID ).append("</Directory.uid>").append(Util.nl);

		Enumeration eClasses = m_hClassAttributes.keys();

		while ( eClasses.hasMoreElements() ) {

			String classValue = (String)eClasses.nextElement();

			Hashtable classAttrs = (Hashtable)m_hClassAttributes.get(classValue);

			sb.append("    <Class>").append(Util.nl);
			sb.append("       <Value>").append(classValue).append("</Value>").append(Util.nl);

			Enumeration eAttr = classAttrs.keys();

			while ( eAttr.hasMoreElements() ) {

				String attrValue = (String)eAttr.nextElement();

				sb.append("       <Attribute>").append(attrValue).append("</Attribute>").append(Util.nl);
			}

			sb.append("    </Class>").append(Util.nl);

		}// while

		Enumeration eAttrs = m_hAttributeSchemes.elements();

		while ( eAttrs.hasMoreElements() == true ) {

			// Each attribute scheme writes its own XML; the ObjectScheme(LogInfo, Element)
			// constructor reads back these Class, Value and Attribute elements.
			sb.append( ((AttributeScheme)eAttrs.nextElement()).toXML() );

		}// while

		sb.append(" </ObjectScheme>").append(Util.nl);

		return sb.toString();

	}// toXML

	/**
	 * Debug output
	 */
	private void debug(String s)
	{
		// Debug output goes through the log only when AdminManager debug mode is on.
		if ( AdminManager.getInstance().isDebug() ) {

			m_log.logDebug(s, "ObjectScheme", "");
		}

	}// debug

}
