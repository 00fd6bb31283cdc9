package com.novell.beans.NWIDirEntries;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.PropertyResourceBundle;

	/**
	 * NWIDirEntries Bean Info.
	 */
public class NWIDirEntriesBeanInfo extends SimpleBeanInfo {
	/**
	 * Shared with NWIDirEntries through the same bundle name; a failed load leaves res null, and
	 * every descriptor method below then throws NullPointerException.
	 */
	static	PropertyResourceBundle res = null;
	static	String	rbName = "com.novell.beans.idirutil.NWIDirEntries";

   // Bean descriptor related classes.
	static Class NWIDirEntriesClass;
	static Class NWIDirEntriesListenerClass;

public NWIDirEntriesBeanInfo(){
try
{
	if ( LoadResourceBundle.getResourceBundleName() !=
			rbName ) {
		LoadResourceBundle.setResourceBundleName( rbName );
	}
   	res = LoadResourceBundle.getInstance(); 
} catch( NWBeanException e ) {
}
}

	/**
	 * Gets the bean's <code>PropertyDescriptor</code>s.
	 * 
	 * @return An array of PropertyDescriptors describing the editable
	 * properties supported by this bean.  May return null if the
	 * information should be obtained by automatic analysis.
	 * <p>
	 * If a property is indexed, then its entry in the result array will
	 * belong to the subclass IndexedPropertyDescriptor.
	 * A client of getPropertyDescriptors can use "instanceof" to check
	 * if a given PropertyDescriptor is an IndexedPropertyDescriptor.
	 */
public PropertyDescriptor[] getPropertyDescriptors() {
	try {
     		// Order matters: setBound is called by index below, so the six descriptors must stay
     		// in this order.
     		PropertyDescriptor pds[] = { 
			new PropertyDescriptor( res.getString( "FULLNAME" ), 
				( NWIDirEntriesClass == null ? 
					(NWIDirEntriesClass = 
		 				loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) : 
							NWIDirEntriesClass), "getFullName", "setFullName" ), 
		new PropertyDescriptor( res.getString( "PORT_NUMBER" ), 
				( NWIDirEntriesClass == null ?
					(NWIDirEntriesClass =
		 				loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) :
							NWIDirEntriesClass), "getPortNumber", "setPortNumber" ), 
		new PropertyDescriptor( res.getString( "VERSION" ), 
				( NWIDirEntriesClass == null ?
					(NWIDirEntriesClass =
		 				loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) :
							NWIDirEntriesClass), "getVersion", "setVersion" ), 
		new PropertyDescriptor( res.getString( "TIMELIMIT" ), 
				( NWIDirEntriesClass == null ?
					(NWIDirEntriesClass =
		 				loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) : 
							NWIDirEntriesClass), "getTimeLimit", "setTimeLimit"), 
		new PropertyDescriptor( res.getString( "MAXRESULTS" ), 
				( NWIDirEntriesClass == null ?
					(NWIDirEntriesClass =
		 				loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) : 
							NWIDirEntriesClass), "getMaxResults", "setMaxResults"), 
		new PropertyDescriptor( res.getString( "SSLFLAG" ), 
				( NWIDirEntriesClass == null ?
					(NWIDirEntriesClass =
		 				loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) : 
							NWIDirEntriesClass), "getSSLConnect", "setSSLConnect")
			};
		// None of these properties fire PropertyChange events.
		pds[ 0 ].setBound( false );
		pds[ 1 ].setBound( false );
		pds[ 2 ].setBound( false );
		pds[ 3 ].setBound( false );
		pds[ 4 ].setBound( false );
		pds[ 5 ].setBound( false );
          	return pds;
	} catch (IntrospectionException e) {
         	// Introspection errors mean a getter or setter name does not match the bean class, so
         	// they are rethrown as Error.
         	throw new Error(e.toString());
	}
}

	/**
	 * Gets the bean's <code>EventSetDescriptor</code>s.
	 * 
	 * @return  An array of EventSetDescriptors describing the kinds of 
	 * events fired by this bean.  May return null if the information
	 * should be obtained by automatic analysis.
	 */
public EventSetDescriptor[] getEventSetDescriptors(){
         	String[] eListenerMethodName =
             	{"entryAdded", "entryModified", "entryDeleted"};
  	EventSetDescriptor entryEvent = null;
          try {
		entryEvent = new EventSetDescriptor(
               		( NWIDirEntriesClass == null ? 
			(NWIDirEntriesClass = loadClass 
				("com.novell.beans.NWIDirEntries.NWIDirEntries")):
							NWIDirEntriesClass),
               		res.getString( "ENTRIES_EVENT" ),
			( NWIDirEntriesListenerClass == null ?
			(NWIDirEntriesListenerClass = loadClass 
				("com.novell.beans.NWIDirEntries.NWIDirEntriesListener")):
							NWIDirEntriesListenerClass),
               		eListenerMethodName,
               		"addNWIDirEntriesListener",
               		"removeNWIDirEntriesListener");
	} catch (IntrospectionException e) {
         	throw new Error(e.toString());
	}
    		EventSetDescriptor[] events = { entryEvent };
      	return( events );
}

	/**
	 * Gets the bean's <code>BeanDescriptor</code>s.
	 * 
	 * @return  BeanDescriptor describing the editable
	 * properties of this bean.  May return null if the
	 * information should be obtained by automatic analysis.
	 */
public BeanDescriptor getBeanDescriptor()
{
	BeanDescriptor beanDescriptor = new BeanDescriptor (
		( NWIDirEntriesClass == null ?
       		(NWIDirEntriesClass =
			loadClass ("com.novell.beans.NWIDirEntries.NWIDirEntries")) : 
							NWIDirEntriesClass) );
	beanDescriptor.setDisplayName( res.getString( "BEAN_NAME" ) );
	return( beanDescriptor );
}

	/**
	 * This method returns an image object that can be used to
	 * represent the bean in toolboxes, toolbars, etc.   Icon images
	 * will typically be GIFs, but may in future include other formats.
	 * 
	 * Beans aren't required to provide icons and may return null from
	 * this method.
	 * 
	 * There are four possible flavors of icons (16x16 color,
	 * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
	 * support a single icon we recommend supporting 16x16 color.
	 */
public java.awt.Image getIcon(int iconKind) 
{
	// Each icon kind has its own bundle key; an image that fails to load is reported on standard
	// output and returned as null.
	if (iconKind == BeanInfo.ICON_COLOR_16x16 ) {
          	Image img = loadImage( res.getString( "16_GIF" ) );
          	if ( img == null ) {
		      	System.out.println( res.getString( "INVALID_16_GIF" ) );
		}
          	return( img );
     	} else if (iconKind == BeanInfo.ICON_COLOR_32x32) {
          	Image img = loadImage( res.getString( "32_GIF" ) );
          	if ( img == null ) {
		      	System.out.println( res.getString( "INVALID_32_GIF" ) );
		}
          	return( img );
     	} else if (iconKind == BeanInfo.ICON_MONO_16x16) {
          	Image img = loadImage( res.getString( "16_MONO_GIF" ) );
          	if ( img == null ) {
		      	System.out.println( res.getString( "INVALID_16_MONO_GIF" ) );
		}
          	return( img );
     	} else if (iconKind == BeanInfo.ICON_MONO_32x32) {
          	Image img = loadImage( res.getString( "32_MONO_GIF" ) );
          	if ( img == null ) {
		      	System.out.println( res.getString( "INVALID_32_MONO_GIF" ) );
		}
          	return( img );
	}
	return null;
}

/**
 * Turns a missing class into NoClassDefFoundError, so callers need no checked-exception handling.
 */
static Class
loadClass (String s) {
	try {
		return Class.forName(s);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
