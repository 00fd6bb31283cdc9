package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import java.io.Serializable;
import java.io.StringReader;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * The purpose of this class is to define details common to all object types in 
 * the RBS system (task, role, book, scope, collection).
 */
public class RBSObject implements Serializable
{

	private RBSObject()
	{
	}
	
	/** Constructor. 
	 * 	@param entry the objectEntry corresponding to the target
	*/
	public RBSObject(DirContext entry)
	{
		try
		{
			oe = entry;
			// Value 0 of objectclass is taken as the class. If lookup fails the exception is
			// swallowed and objectClassName stays null, which later equalsIgnoreCase calls will
			// fail on.
			objectClassName = (String)oe.getAttributes("").get("objectclass").get(0);
			// Caches all attributes once; later getters read this cache and do not see directory
			// changes.
			nsObj = entry.getAttributes("");
		}
		catch(NamingException ne)
		{
		}
	}

	public void setNSObject(Attributes newObj)
		{ nsObj = newObj; }

	public void verifyNSObject()
		throws NamingException
	{ 
		// Refetches the attributes only when nothing is cached, for example after
		// setNSObject(null).
		if ( nsObj == null )
		{ nsObj = oe.getAttributes(""); }
	}
	
	/**
	 * The method getObjectEntry returns the underlying objectEntry of this 
	 * object in the eDirectory namespace.
	 * 
	 * @return DirContext the underlying objectEntry
	 */
	public DirContext getObjectEntry() { return oe; }

	/**
	 * The method getDescription will return the description/display name of the
	 * object.
	 * 
	 * @return String the description
	 */
	public String getDescription()
		throws NamingException
	{
		verifyNSObject();
		
		String[] values = NSModel.getStrings(oe, nsObj, DESCRIPTION);

		if ( values != null )
		{ return values[0]; }
		else
			return null;
	}
	
	/**
	 * The method getrbsXMLInfo will return the xml string of the object from the 
	 * eDirectory namespace.
	 * 
	 * @return Document the corresponding rbsXMLInfo
	 */
	public Document getrbsXMLInfo()
		throws NamingException, JDOMException
	{
		verifyNSObject();
		
		Document doc = null;

		String[] values = NSModel.getStrings(oe, nsObj, RBSConstants.RBS_XML_INFO);
		if(values != null)
		{
			SAXBuilder saxBuilder = new SAXBuilder(false);
			// do not resolve external entities or DTDs
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Parses only the first value; the features above must be set before build so that no
			// external entity or DTD is fetched.
			try {
				doc = saxBuilder.build(new StringReader(values[0]));
			} catch (java.io.IOException e) { // JDOM 1.1 declares it; a string reader does not throw it
				throw new JDOMException(e.getMessage(), e);
			}
		}
		return doc;
	}
	
	protected DirContext oe;
	protected Attributes nsObj; 
	protected String objectClassName = null;

}
