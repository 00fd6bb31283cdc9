package com.novell.webaccess.common;

import com.novell.emframe.dev.MContext;

import java.io.Serializable;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This class holds information about a user
 */
public class UserInfo implements Serializable
{
  /* Hold user preferences */
  private Properties m_userProperties = null;
  private VectorTable m_vObjectList = null;
  private String m_sClientIP = null;

  /**
   * Read only by the constructor. Being transient, it is null in a deserialized instance, so
   * nothing after construction should rely on it.
   */
  private transient String m_sDefaultCount = "25";
  /**
   * Create an instance of this class.
   * @param request The http request
   */
  public UserInfo(HttpServletRequest request)
  {
	/* Create a properties object to hold properties */
	m_userProperties = new Properties();

	/* Put default properties */
	m_userProperties.put("User.count", m_sDefaultCount);

	// The request must be non-null; its address, user agent and "lang" parameter are read once
	// here.
	setClientIP(request.getRemoteAddr());
	/* Get user agent type (IE, Netscape, etc) */
	setBrowser(new Browser(request.getHeader("user-agent")));

	/* get user language */
	setLanguage(request.getParameter("lang"));

  }


  /**
   * Create an instance for a task context; the HTML directory is the context's device type.
   * @param context The task context
   */
  public UserInfo(MContext context)
  {
	m_userProperties = new Properties();
	if (context.getDeviceType() != null) {
	  setHtmlDirectory(context.getDeviceType());
	}
  }


  /**
   * Set the user's name.
   * @param name The user's name
   */
  public void setName(String name)
  {
    // Properties rejects a null key or value with NullPointerException. The same holds for every
    // put in this class.
    m_userProperties.put("User.id", name);
  }

  /**
   * Set the user's context.
   * This is their ldap search context.
   * @param context The user's context
   */
  public void setContext(String context)
  {
    m_userProperties.put("User.context", context);
  }

  /**
   * Set the user's IP address.
   * @param clientIP The ip address
   */
  public void setClientIP(String clientIP)
  {
    m_sClientIP = clientIP;
  }


  /**
   * Get the user's IP address.
   * @return The user's ip
   */
  public String getClientIP()
  {
    return m_sClientIP;
  }


  /**
   * Set the browser's information.
   * @param browser The browser of the request
   */
  private void setBrowser(Browser browser)
  {
    // Properties cannot hold null, so each browser attribute is stored only when it was found. An
    // absent attribute is left out rather than stored blank.
    String strValue = browser.getName();
    if (strValue != null) {
      m_userProperties.put("Browser.name", strValue);
    }

    strValue = browser.getMajorVersion();
    if (strValue != null) {
      m_userProperties.put("Browser.mjrVer", strValue);
    }

    strValue = browser.getMinorVersion();
    if (strValue != null) {
      m_userProperties.put("Browser.mnrVer", strValue);
    }

    strValue = browser.getOS();
    if (strValue != null) {
      m_userProperties.put("Browser.os", strValue);
    }

    strValue = browser.getIdString();
    if (strValue != null) {
      m_userProperties.put("Browser.id", strValue);
    }
  }

  /**
   * Set the user's language.
   * @param strLang The language identifier
   */
  public void setLanguage(String strLang)
  {
    // "en" is used only when the parameter is missing. An empty string is stored as given.
    if (strLang == null) {
      strLang = "en";
    }
    m_userProperties.put("User.lang", strLang);
  }

  /**
   * Set the user's "style".
   * This corresponds to a directory which contains the style files.
   * @param strStyle The user's style
   */
  public void setHtmlDirectory(String strStyle)
  {
    m_userProperties.put("User.interface", strStyle);
  }

  /**
   * Get the current "style".
   * @return The user's style
   */
  public String getHtmlDirectory()
  {
    return (String) m_userProperties.get("User.interface");
  }

  /**
   * Set the user's content type (HTML, CHTML)
   * @param contentType The content type
   */
  public void setContentType(String contentType)
  {
      m_userProperties.put("User.contentType", contentType);
  }

  /**
   * Get the current content type 
   * @return The user's content type
   */
  public String getContentType()
  {
    return (String) m_userProperties.get("User.contentType");
  }
  /**
   * Return the property table.
   * @return The property table
   */
  public Properties getProperties()
  {
    // Returns the live table, not a copy, so a caller's changes alter this user's properties.
    return m_userProperties;
  }

  /**
   * Set a property.
   * @param strName The property's name
   * @param strValue The property
   */
  public void setProperty(String strName, String strValue)
  {
    m_userProperties.put(strName, strValue);
  }

  /**
   * removes a property from the list
   */
  public void removeProperty(String name)
  {
    m_userProperties.remove(name);
  }

  /**
   * adds an object to the list with a key
   */
  public synchronized void putValue(String key, Object obj)
  {
	// The table is created on first put, so getValue returns null until something has been stored.
	if(m_vObjectList == null)
		m_vObjectList = new VectorTable(1, 1);

	// VectorTable appends without replacing. Putting a key twice keeps both entries, and getValue
	// returns the first.
	m_vObjectList.putValue(key, obj);
  }

  public synchronized Object getValue(String key)
  {
	if(m_vObjectList == null)
		return null;

	return m_vObjectList.getValue(key);
  }

}
