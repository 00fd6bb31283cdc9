package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

/**
 * Represents a Role-Based Services external scope object.
 */
public class RBSExternalScope extends RBSObject
{

/**
 * Constructs a RBSExternalScope object based on an ObjectEntry object.
 *
 * @param	objectOE	The ObjectEntry object for this RBSExternalScope object.
 */
	public RBSExternalScope(ObjectEntry objectOE)
	{
		super(objectOE);
	}
	
/**
 * Constructs a RBSExternalScope object based on an NSObject object.  This method
 * avoids having to call the Namespace.getDetails() method, but an ObjectEntry
 * object will not be directly available for use.
 *
 * @param	obj	The NSObject object for this RBSExternalScope object.
 */
	public RBSExternalScope(NSObject obj)
	{
		super(obj);
	}

/**
 * Returns the value of the rbsURL attribute of this RBS ExternalScope object.
 *
 * @return	The rbsURL attribute of this object.
 */
   public URL getURL()
		throws SPIException, MalformedURLException
	{
		verifyNSObject();

		// Verify its a valid rbsURL
		URL url = null;

      // Only the first value is read; any further values are ignored.
      Enumeration values = NSModel.getAttribute(oe, nsObj, RBSConstants.RBS_URL);
		if (values != null)
      {
			String str = null;

         // With an attribute present but no values, str stays null and new URL(null) throws
         // MalformedURLException.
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
 * Sets the rbsURL attribute of this RBS ExternalScope object.
 *
 * @param     url			The value of this object's new URL.
 */
	public void setURL(URL url)
		throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		// Passing null clears the attribute. Unlike RBSModule.setURL, this method does not call
		// verifyNSObject() first.
		if (url == null) {
			NSModel.setValueComponents(oe, nsObj, RBSConstants.RBS_URL, null);
		} else {
			ValueComponent[] vc = new ValueComponent[1];
			String str = url.toString();

			// The URL is stored as an octet string of its text bytes in the platform default
			// charset.
			vc[0] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(str.getBytes());
			NSModel.setValueComponents(oe, nsObj, RBSConstants.RBS_URL, vc);
		}
	}
}
