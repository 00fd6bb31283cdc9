/*
 * Wraps class loading, bean instantiation and look-and-feel selection so that a name failing with
 * ClassNotFoundException gets a second try under a replacement name. Each wrapper first calls the
 * standard library method with the name as given. On that failure it rotates the name, looks the
 * result up in the static table filled once by the static initializer, and retries with the mapped
 * name. If the lookup yields null, it rethrows the original exception. The socket factories load
 * their provider classes through forName.
 */
package com.novell.service.security.net;

import java.beans.AppletInitializer;
import java.beans.Beans;
import java.beans.beancontext.BeanContext;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ReflectiveLoader
{
  // Maps rotated class names to the names of their replacement classes
  private static Hashtable classTable;

  /**
   * Runs once when the class loads, before any wrapper can read classTable; the field is assigned
   * only after every entry is in place.
   */
  static
  {
    Hashtable<String, String> table = new Hashtable<String, String>();

    table.put("", "com.novell.service.security.net.ssl.h");
    table.put("", "com.novell.service.security.net.ssl.m");
    table.put("", "com.novell.service.security.net.ssl.n");
    table.put("", "com.novell.service.security.net.ssl.f");
    table.put("", "com.novell.service.security.net.ssl.s");
    table.put("", "com.novell.service.security.net.ssl.c");
    table.put("", "com.novell.service.security.net.ssl.i");
    table.put("", "com.novell.service.security.net.ssl.g");
    table.put("", "com.novell.service.security.net.ssl.b");
    table.put("", "com.novell.service.security.net.ssl.o");
    table.put("", "com.novell.service.security.net.ssl.k");
    table.put("", "com.novell.service.security.net.ssl.q");
    table.put("", "com.novell.service.security.net.ssl.e");
    table.put("", "com.novell.service.security.net.ssl.j");
    table.put("", "com.novell.service.security.net.ssl.l");
    table.put("", "com.novell.service.security.net.ssl.r");
    table.put("", "com.novell.service.security.net.ssl.d");
    table.put("", "com.novell.service.security.net.ssl.a");
    table.put("", "com.novell.service.security.net.ssl.p");

    classTable = table;
}

public static void setLookAndFeel(String lookAndFeel)
  throws UnsupportedLookAndFeelException,
			 IllegalAccessException,
			 InstantiationException,
			 ClassNotFoundException 
  {

	try {
		UIManager.setLookAndFeel(lookAndFeel);
	} catch (ClassNotFoundException cnfe) {

		// The raw Hashtable field returns Object, hence the cast; a null result means no
		// replacement is known.
		String otherClassName = (String)classTable.get(rotate(lookAndFeel));
		if (otherClassName != null) {
			// If this retry also fails, its exception propagates instead of cnfe.
			UIManager.setLookAndFeel(otherClassName);
		} else {
			throw cnfe;
		}
	}
  }

  // Shifts each 7-bit ASCII character above 11 by 11, modulo 128
  private static final String rotate(String source) {
	  // Works on the array copy from toCharArray, so the caller's string is untouched; (c | 127)
	  // == 127 holds only for c in 0..127. Example: 'A' (65) becomes 76, 'L'; 'x' (120) gives 131
	  // & 127 = 3; chars 0..11 and non-ASCII chars are kept.
	  char[] hunk = source.toCharArray();
	  
	  for (int i = hunk.length-1; i >= 0; i--) {
		  char c = hunk[i];
		  if (c > 11 && (c | 127) == 127)
			  hunk[i] = (char)((c + 11) & 127);
	  }
	  
	  return new String(hunk);
  }
	 /**
	  * Each instantiate overload mirrors a Beans.instantiate overload; only ClassNotFoundException
	  * triggers the fallback, while an IOException from the first attempt propagates directly.
	  */
	 public static Object instantiate(ClassLoader cl, String beanName, BeanContext beanContext, AppletInitializer initializer)
     throws ClassNotFoundException, IOException {

      try {
          return Beans.instantiate(cl, beanName, beanContext, initializer);
      } catch (ClassNotFoundException e) {
    	  String otherClassName = (String)classTable.get(rotate(beanName));
    	  if (otherClassName != null) {

    		  // The retry uses the same loader, context and initializer as the first attempt.
    		  return Beans.instantiate(cl, otherClassName, beanContext, initializer);
    	  } else {
    		  throw e;
    	  }
      }
}

  public static Object instantiate(ClassLoader cl, String beanName, BeanContext beanContext)
     throws ClassNotFoundException, IOException {

      try {
          return Beans.instantiate(cl, beanName, beanContext);
      } catch (ClassNotFoundException e) {
    	  String otherClassName = (String)classTable.get(rotate(beanName));
    	  if (otherClassName != null) {

    		  return Beans.instantiate(cl, otherClassName, beanContext);
    	  } else {
    		  throw e;
    	  }
      }
  }

public static Object instantiate(ClassLoader cl, String beanName)
     throws ClassNotFoundException, IOException {

      try {
          return Beans.instantiate(cl, beanName);
      } catch (ClassNotFoundException e) {
    	  String otherClassName = (String)classTable.get(rotate(beanName));
    	  if (otherClassName != null) {

    		  return Beans.instantiate(cl, otherClassName);
    	  } else {
    		  throw e;
    	  }
      }
  }

/**
 * The init flag and loader are reused unchanged for the retry.
 */
public static Class forName(String className, boolean init, ClassLoader cl)
    throws ClassNotFoundException {

    try {
        return Class.forName(className, init, cl);
    } catch (ClassNotFoundException e) {

    	  String otherClassName = (String)classTable.get(rotate(className));
    	  if (otherClassName != null) {
    		  return Class.forName(otherClassName, init, cl);

    	  } else {
    		  throw e;
    	  }
    }
}

/**
 * Class.forName(String) resolves through the loader that defined ReflectiveLoader, not the
 * caller's loader.
 */
public static Class forName(String className)
    throws ClassNotFoundException {

    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {

    	  String otherClassName = (String)classTable.get(rotate(className));
    	  if (otherClassName != null) {
    		  return Class.forName(otherClassName);

    	  } else {
    		  throw e;
    	  }
    }
  }
}
