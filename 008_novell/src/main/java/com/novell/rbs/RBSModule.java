package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a Role-Based Services module object.
 */
public class RBSModule extends RBSObject
{
/**
 * Constructs a RBSModule object based on an ObjectEntry object.
 *
 * @param	objectOE	The ObjectEntry object for this RBSModule object.
 */
	public RBSModule(ObjectEntry objectOE)
	{
		super(objectOE);
	}
	
/**
 * Constructs a RBSModule object based on an NSObject object.  This method
 * avoids having to call the Namespace.getDetails() method, but an ObjectEntry
 * object will not be directly available for use.
 *
 * @param	obj	The NSObject object for this RBSModule object.
 */
	public RBSModule(NSObject obj)
	{
		super(obj);
	}

/**
 * Returns the value of the rbsURL attribute of this RBS Module object.
 *
 * @return	The rbsURL attribute of this object.
 */
   public URL getURL()
		throws SPIException, MalformedURLException
	{
		verifyNSObject();

		// Verify its a valid rbsURL URL
		URL url = null;
		String str = null;

      // Only the first rbsURL value is used.
      Enumeration values = NSModel.getAttribute(oe, nsObj, RBSConstants.RBS_URL);
		if (values != null)
      {
         // If the attribute is present but has no values, str is null and the URL constructor
         // throws MalformedURLException.
         if (values.hasMoreElements())
         {
				byte[] bytes = ((HexValue)values.nextElement()).getValue();
				// Convert the byte[] into a String.
				str = new String(bytes);
         }

			// Convert this string into a URL
			url = new URL(str);
      }
		return url;
	}

/**
 * Sets the rbsURL attribute of this RBS Module object.
 *
 * @param     url		The value of this module's new URL.
 */
	public void setURL(URL url)
		throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();

		if (url == null) {
			NSModel.setValueComponents(oe, nsObj, RBSConstants.RBS_URL, null);
		} else {
			ValueComponent[] vc = new ValueComponent[1];
			String str = url.toString();

			// Stored as an octet string of the URL text, using the platform default charset.
			vc[0] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(str.getBytes());
			NSModel.setValueComponents(oe, nsObj, RBSConstants.RBS_URL, vc);
		}
	}

/** 
 * Returns the value of the rbsPath attribute of this RBS Module object.  The
 * value should be the relative directory path where the module is installed.
 *
 * @return	The rbsPath attribute of this object.
 */
   public ValueList[] getPath()
		throws SPIException
	{
		verifyNSObject();

		ValueList[] vl = null;

      Enumeration valueSet = NSModel.getAttribute(oe, nsObj, RBSConstants.RBS_PATH);
		// Returns null when the attribute is absent, but an array of every value when it is
		// present.
		if (valueSet != null)
      {
			Vector vect = new Vector(10);
         while(valueSet.hasMoreElements())  {
				vect.addElement((ValueList)valueSet.nextElement());
			}
			vl = new ValueList[vect.size()];
			vect.copyInto(vl);
      }
		return vl;
	}

/**
 * Sets the rbsPath attribute of this RBS Module object.  The value should be the
 * relative directory path where the module is installed.
 *
 * @param     valueList	The value of this module's new path information.
 */
	public void setPath(ValueList[] valueList)
		throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();
		NSModel.setValueComponents(oe, nsObj, RBSConstants.RBS_PATH, valueList);
	}

/**
 * Returns the value of the rbsType attribute of this RBS Module object.  The
 * string value stored can be any valid string value.
 *
 * @return	The RBS type attribute of this object.
 */
	public String getType()
		throws SPIException, NamespaceException
	{
		verifyNSObject();

		String[] values = NSModel.getStrings(oe, nsObj, RBSConstants.RBS_TYPE);
      // Only the first value is returned; a non-null array is taken to have at least one element.
      if (values != null)
      {
			return values[0];
		} else {
			return null;
		}
	}

/**
 * Sets the rbsType attribute of this RBS Module object.  The
 * string value stored can be any valid string value.
 *
 * @param		strType	The value of this module's new type attribute
 */
	public void setType(String strType)
		throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();
		// A null or empty string removes the attribute instead of storing an empty value.
		if (strType == null || strType.length() == 0) {
			NSModel.setStrings(oe, nsObj, RBSConstants.RBS_TYPE, null);
		} else {
			String values[] = new String[1];
			values[0] = strType;
			NSModel.setStrings(oe, nsObj, RBSConstants.RBS_TYPE, values);
		}
	}

/**
 * Get list of Role-Based Services tasks and books from this module. Children
 * that are not rbsTask (RBS_TASK) objects are returned as RBSBook objects.
 *
 * @return   RBSObject array of RBSTask and RBSBook object references
 */
   public RBSObject[] getTasks()
      throws SPIException
   {
		ObjectEntryEnumeration children = null;

		// Create the resultModifier
		ResultModifier rm = new ResultModifier("");

		// Add the appropriate filters to only get rbsTask and rbsBook objects
		// of this module.
		rm.addFilter(new ResultModifierFilterEntry("*", new String[] { RBSConstants.RBS_TASK, RBSConstants.RBS_BOOK }));

		// Get only tasks and books.
		children = ((AdminNamespace)ns).getChildren(getObjectEntry(), rm);

		Vector entries = new Vector(10);
		while(children.hasMoreElements()) {
         entries.addElement((ObjectEntry)children.nextElement());
      }
		
		if (entries.size() == 0)
			return null;

		RBSObject[] tasks = new RBSObject[entries.size()];
		for(int i = 0; i < entries.size(); i++) {
			ObjectEntry oe = (ObjectEntry)entries.elementAt(i);
			// Any child whose class is not rbsTask is wrapped as RBSBook; this relies on the
			// filter above only letting tasks and books through.
			if (oe.getObjectType().getName().equals(RBSConstants.RBS_TASK))
				tasks[i] = new RBSTask(oe);
			else
				tasks[i] = new RBSBook(oe);
		}
		
		return tasks;
   }
	
/**
 * Get list of Role-Based Services tasks and books filtered by interface type.
 * Children that are not rbsTask (RBS_TASK) objects are returned as RBSBook
 * objects.
 *
 * @param     types		A String array of interface types that represent the
 *								types of application access desired.  See the constants in
 *								the RBSConstants class for valid values.
 * @return   RBSObject array of RBSTask and RBSBook object references
 */
   public RBSObject[] getSpecifiedTasks(String[] types)
      throws SPIException
   {
		// By default return all iManager tasks.
		String[] theTypes = types;
		// A null types array means iManager tasks only.
		if (theTypes == null) {
			theTypes = new String[] { RBSConstants.TYPE_IMANAGER };
		}

		// Only get rbsTask and rbsBook objects of this module.
		ResultModifier rm = new ResultModifier("");
		rm.addFilter(new ResultModifierFilterEntry("*", new String[] { RBSConstants.RBS_TASK, RBSConstants.RBS_BOOK }));

		ObjectEntryEnumeration children = null;

		// Get only tasks and books.
		children = ((AdminNamespace)ns).getChildren(getObjectEntry(), rm);
		
		Vector entries = new Vector(10);
		while(children.hasMoreElements()) {
         ObjectEntry oe = (ObjectEntry)children.nextElement();
			// Matching is case-insensitive, and a child is added once even if several of the given
			// types match.
			String type = RBSUtil.getTypeFromParameters(oe);
			for (int j=0; j<theTypes.length; j++) {
				if (type.equalsIgnoreCase(theTypes[j])) {
					entries.addElement(oe);
					break;
				}
			}
		}
		
		// Returns null rather than an empty array when nothing matches.
		if (entries.size() == 0)
			return null;

		RBSObject[] tasks = new RBSObject[entries.size()];
		for(int i = 0; i < entries.size(); i++) {
			ObjectEntry oe = (ObjectEntry)entries.elementAt(i);
			if (oe.getObjectType().getName().equals(RBSConstants.RBS_TASK))
				tasks[i] = new RBSTask(oe);
			else
				tasks[i] = new RBSBook(oe);
		}

		return tasks;
   }
	
}
