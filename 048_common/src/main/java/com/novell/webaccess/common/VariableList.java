package com.novell.webaccess.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Table of variables
 */
public class VariableList
{
  Hashtable m_locals = new Hashtable();

  Hashtable m_globals = new Hashtable();

  Properties m_propUser = null;

  Properties m_propProvider = null;

  Properties m_cfgProperties = null;

  ServletRequest m_request = null;

  /**
   * Constructor
   * @param propUser Global user properties
   * @param propProvider Providers's properties
   * @param request The servlet request
   * @param cfgProperties WebAccess properties
   */
  public VariableList(Properties propUser, Properties propProvider,
                      ServletRequest request, Properties cfgProperties)
  {
    m_propUser = propUser;
    m_propProvider = propProvider;
    m_request = request;
    m_cfgProperties = cfgProperties;
  }

  /**
   * Constructor
   */
  public VariableList()
  {
    // Leaves the request and every property table null. get() reads provider and configuration
    // properties without a null check, so only names already put in locals resolve.
    super();
  }

  /**
   * constructor for cloning
   * @param propUser
   * @param propProvider
   * @param request
   * @param cfgProperties
   * @param locals
   */
  VariableList(Properties propUser, Properties propProvider,
               ServletRequest request, Properties cfgProperties,
               Hashtable locals)
  {
    // The locals table is used as given, not copied, so puts through either list are seen by both.
    m_request = request;
    m_locals = locals;
    m_propUser = propUser;
    m_propProvider = propProvider;
    m_cfgProperties = cfgProperties;
  } // cloning constructor

  /**
   * Throws ClassCastException when the request is not an HttpServletRequest.
   */
  public String getHeader(String strName)
  {
    return ((HttpServletRequest) m_request).getHeader(strName);
  }
	

  /**
   * Get a variable from the list
   * @param key The name of the variable to get
   * @return The value of the variable, null if not set
   */
  public synchronized Variable get(Object key)
  {
    // Lookup order is locals, provider (name, then name.x), configuration, request parameter
    // (name, then name.x), header, and finally user properties. The first non-null value wins.
    Object obj = m_locals.get(key);
    if (obj != null) {
      return (Variable)obj;
    }

    // Any name not found in locals must be a String.
    String strName = (String) key;
    String strValue;
    strValue = m_propProvider.getProperty(strName);
    if (strValue != null) {
      // Each hit wraps the value in a new Variable. Changing it does not alter the source, so use
      // put() to override a value locally.
      return new Variable(strValue);
    }

    strValue = m_propProvider.getProperty(strName + ".x");
    if (strValue != null) {
      return new Variable(strValue);
    }

    strValue = m_cfgProperties.getProperty(strName);
    if (strValue != null) {
      return new Variable(strValue);
    }

    if (m_request != null) {
      strValue = m_request.getParameter(strName);
      if (strValue != null) {
        return new Variable(strValue);
      }

      // image inputs submit their value under name.x
      strValue = m_request.getParameter(strName + ".x");
      if (strValue != null) {
        return new Variable(strValue);
      }
    }
    
    if (m_request != null) {
        try {
            // Only HTTP requests have headers; other request types fall through to user
            // properties.
            strValue = ((HttpServletRequest) m_request).getHeader(strName);
            if (strValue != null) {
                return new Variable(strValue);
            }
        }
        catch (ClassCastException e) {
            // ignore
        }
    }

    // User/global values come last, so any same-named local, provider, configuration, parameter or
    // header value hides them.
    if (m_propUser != null) {
      strValue = m_propUser.getProperty(strName);
      if (strValue != null) {
        return new Variable(strValue);
      }
    }

    return null;
  }

  /**
   * Put a variable in the list
   * @param strName The name of the variable
   * @param variable The value of the variable to put. This value should be
   * initialized to the correct type before calling this function
   */
  public synchronized void put(Object strName, Variable variable)
  {
    // Hashtable rejects a null name or variable with NullPointerException.
    m_locals.put(strName, variable);
  }
  /**
   * Put a variable in the user/global properties
   * @param strName The name of the variable
   * @param variable The value of the variable to put. This value should be
   * initialized to the correct type before calling this function
   */
  public synchronized void putGlobal(Object strName, Variable variable)
  {
    // Only the string form is kept. The user properties must have been supplied, and the value
    // must be non-null.
    m_propUser.put(strName, variable.getStringValue());
  }

  /**
   * Dump all variables, sorted by name, grouped by source
   * @return The variables as text
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(500);
    String strName = null;
    Variable val = null;
    Vector v = new Vector(100, 20);

    Enumeration enumeration = m_locals.keys();
    sb.append("\n============ Local variables ============\n");

    while (enumeration.hasMoreElements()) {
      v.addElement((String) enumeration.nextElement());
    }
    sortStringVector(v);

    enumeration = v.elements();
    while (enumeration.hasMoreElements()) {
      strName = (String) enumeration.nextElement();
      val = get(strName);
      // get() checks locals first, so every name listed here resolves to its local value.
      sb.append(strName + "=" + val.getStringValue() + "\n");
    }
    v.removeAllElements();

    if (m_propProvider != null) {
      enumeration = m_propProvider.propertyNames();
      sb.append("\n\n======= Provider variables =======\n");

      while (enumeration.hasMoreElements()) {
        v.addElement((String) enumeration.nextElement());
      }
      sortStringVector(v);

      enumeration = v.elements();
      while (enumeration.hasMoreElements()) {
        strName = (String) enumeration.nextElement();
        sb.append(strName + "=" + m_propProvider.getProperty(strName) + "\n");
      }
      v.removeAllElements();
    }

    if (m_cfgProperties != null) {
      enumeration = m_cfgProperties.propertyNames();
      sb.append("\n\n======= Configuration variables =======\n");

      while (enumeration.hasMoreElements()) {
        strName = (String) enumeration.nextElement();
        // Names containing any of these spellings are left out, so their values do not appear in
        // the dump.
        if ((strName.indexOf("password") == -1) &&
            (strName.indexOf("Password") == -1) &&
            (strName.indexOf("PASSWORD") == -1) &&
            (strName.indexOf("PWD") == -1) &&
            (strName.indexOf("Pwd") == -1) &&
            (strName.indexOf("pwd") == -1)) {
          v.addElement(strName);
        }
      }
      sortStringVector(v);

      enumeration = v.elements();
      while (enumeration.hasMoreElements()) {
        strName = (String) enumeration.nextElement();
        sb.append(strName + "=" + m_cfgProperties.getProperty(strName) + "\n");
      }
      v.removeAllElements();
    }

    if (m_request != null) {
      enumeration = m_request.getParameterNames();
      sb.append("\n======== HTTP request parameters ========\n");

      while (enumeration.hasMoreElements()) {
        v.addElement((String) enumeration.nextElement());
      }
      sortStringVector(v);

      enumeration = v.elements();
      while (enumeration.hasMoreElements()) {
        strName = (String) enumeration.nextElement();
        sb.append(strName + "=" + m_request.getParameter(strName) + "\n");
      }
      v.removeAllElements();
      
      // Headers are listed only for HTTP requests; other request types skip this section.
      try {
          HttpServletRequest r = (HttpServletRequest) m_request;
          enumeration = r.getHeaderNames();
          sb.append("\n======== HTTP request headers ========\n");
    
          while (enumeration.hasMoreElements()) {
            v.addElement((String) enumeration.nextElement());
          }
          sortStringVector(v);
    
          enumeration = v.elements();
          while (enumeration.hasMoreElements()) {
            strName = (String) enumeration.nextElement();
            sb.append(strName + "=" + r.getHeader(strName) + "\n");
          }
          v.removeAllElements();
      } catch (ClassCastException e) {
          // ignore
      }
    }

    if (m_propUser != null) {
      enumeration = m_propUser.propertyNames();
      sb.append("\n\n======= User/Global variables =======\n");

      while (enumeration.hasMoreElements()) {
        v.addElement((String) enumeration.nextElement());
      }
      sortStringVector(v);

      enumeration = v.elements();
      while (enumeration.hasMoreElements()) {
        strName = (String) enumeration.nextElement();
        sb.append(strName + "=" + m_propUser.getProperty(strName) + "\n");
      }
      v.removeAllElements();
    }
    return new String(sb);
  } // toString

  /**
   * Sort a vector of Strings.  This function sorts a vector of strings
   * using the built-in String.compareTo method.  The vector passed
   * in must contains only String objects
   * @param v The vector to sort.
   */
  public static void sortStringVector(Vector v)
  {
    // A bubble sort: passes repeat until one completes with no swap, which costs up to n*n
    // comparisons. An empty or one-element vector returns after a single pass. A null element
    // throws NullPointerException.
    String str1 = null;
    String str2 = null;
    boolean bDone;
    int size = v.size();

    /* Loop until all vector elements are sorted */
    do {
      bDone = true;

      for (int i = 0; i < (size - 1); ++i) {
        str1 = (String) v.elementAt(i);
        str2 = (String) v.elementAt(i + 1);
        if (str1.compareTo(str2) > 0) {
          v.setElementAt(str2, i);
          v.setElementAt(str1, i + 1);

          /* Notify the do-while loop that something was swapped */
          bDone = false;
        }
      }
    } while (bDone == false);
  }

  /**
   * Clone this variable list.
   * This returns a new VariableList. All the underlying objects, including
   * m_locals, are shallow copied into the new object.
   * @return The new object.
   * @see java.lang.Object#clone()
   */
  public Object clone()
  {
    // The cast copies nothing. The clone shares this list's locals table, request and property
    // tables.
    return new VariableList(m_propUser, m_propProvider, m_request,
                            m_cfgProperties, m_locals);
  }

} // VariableList
