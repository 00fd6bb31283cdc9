package com.novell.nps.configManager;

import com.novell.emframe.fw.ConfigProperties;
import com.novell.nps.PortalServlet;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.util.XMLUtil;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The ConfigManager is the API that takes care of retrieving settings from various places in the
 * directory and the cache and assembling them together. The settings are retrieved based on
 * the inheritance, and the calling code shouldn't care where the settings come from.
 */
public class ConfigManager implements AuthenticationEventListener, Serializable
{   
	/**
	 * This hashmap stores sets of name-value pairs that are added to the portal properties.
	 */
	private static HashMap m_hmProps = new HashMap();

	/**
	 * The PCO represents the base cache containing all the settings and portal objects.
	 * This is shared across all users.
	 */
	private static PCO m_pco = null;

	/**
	 * this contains the portal connection
	 */
	private static PortalConnection m_portalConnection = null;

	/**
	 * Caches of built hierarchies, keyed by filter string plus categories. They are created lazily
	 * and are never cleared here, so a key keeps returning the tree built on its first request.
	 */
	private static Hashtable m_htTreeRoots = null;
	private static Hashtable m_htUserTreeRoots = null;
	/**
	 * Holds serialized XML strings rather than trees. The key does not include the session, so the
	 * XML cached for one session's macro-parsed names is returned for later sessions with the same
	 * filter and categories.
	 */
	private static Hashtable m_htUserTreeRootsXML = null;

	/**
	 * Read once from the directory and kept until a non-empty value is obtained. A failed read
	 * leaves it null so the next call retries.
	 */
	private static String m_sPortalTree = null;
	/**
	 * Null means not yet determined. It is set on first call to isDatastore and kept for the life
	 * of the class.
	 */
	private static Boolean m_bUsingDatastore = null;    

	/**
	 * Gets the complete page hierarchy.
	 * this will return the same hierarchy as the method below that
	 * takes a String parameter if that string is null.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompletePageHierarchy()
	{
		return getCompletePageHierarchy( null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages in the system that match the filter string.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompletePageHierarchy(String sFilterString)
	{
		return getCompletePageHierarchy( sFilterString, null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages in the system that match the filter string and categories.
	 * The built hierarchy is cached per filter string and categories.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompletePageHierarchy(String sFilterString, Vector vCategories)
	{
		// get all the pages from the pco
		Vector vPages = m_pco.getPageList(sFilterString);

		if(vPages == null || vPages.size() == 0)
			return null;

		// Lazy creation is not synchronized, so two first callers may each create a table and one
		// table's entries are lost.
		if(m_htTreeRoots == null)
			m_htTreeRoots = new Hashtable();

		DefaultMutableTreeNode tempRoot = null;
		StringBuffer sb = new StringBuffer(50);
		
		// The cache key joins the filter and each category with "::". A null or empty filter maps
		// to the same placeholder token, so both share one cache entry. For example, filter "abc"
		// with categories [x, y] gives "abc::x::y".
		if (sFilterString!=null && sFilterString.length()!=0)
			sb.append(sFilterString);
		else
			sb.append("ConfigManager.Inheritance.NullFilterString");
		
		// Null, empty and non-empty category vectors each get a distinct key suffix so they never
		// share a cached tree. Null uses the placeholder token, empty uses "0". A category
		// literally named "0" collides with the empty vector.
		if (vCategories == null)
		{
			sb.append("::");
			sb.append("ConfigManager.Inheritance.NullFilterString");
		}
		else if (vCategories.size() != 0)
		{
			for (int i =0; i < vCategories.size(); i++)
			{
				sb.append("::");
				sb.append((String)vCategories.elementAt(i));
			}
		}
		else
		{
			sb.append("::");
			sb.append("0");
		}

		String sHashString = sb.toString();
		
		// The page list is fetched before this lookup, so a cache hit still pays for getPageList.
		// An empty list returns null even when a tree is cached for the key.
		tempRoot = (DefaultMutableTreeNode)m_htTreeRoots.get(sHashString);

		if(tempRoot == null)
		{
			tempRoot = new DefaultMutableTreeNode();
			PageConfig tempPageConfig = null;

			Enumeration e = vPages.elements();
			while (e.hasMoreElements())
			{
				tempPageConfig = (PageConfig)e.nextElement();

				// Overlay pages are never placed in the hierarchy.
				if (!tempPageConfig.isPageOverlay())
				{
					if (tempPageConfig.isCategoryMatch(vCategories))
					{
						AdminAPI.addPageToHierarchy( tempRoot, tempPageConfig );
					}
				}
			}

			m_htTreeRoots.put(sHashString, tempRoot);
			return tempRoot;
		}
		else
		{
			return tempRoot;
		}
	}

	/**
	 * Gets the complete user page hierarchy as XML.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return String containing the XML of the page hierarchy.
	 */
	public static String getCompleteUserPageHierarchyXML(PortalSession session)
	{
		return getCompleteUserPageHierarchyXML(null, session);
	}

	/**
	 * Gets the complete user page hierarchy as XML.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return String containing the XML of the page hierarchy.
	 */
	public static String getCompleteUserPageHierarchyXML(String sFilterString, PortalSession session)
	{
		return getCompleteUserPageHierarchyXML(sFilterString, null, session); 
	}

	/**
	 * Gets the complete user page hierarchy as XML.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return String containing the XML of the page hierarchy.
	 */
	public static String getCompleteUserPageHierarchyXML(
		String sFilterString,
		Vector vCategories,
     PortalSession session)
	{
		String sXML = null;
 
		if(m_htUserTreeRootsXML == null)
			m_htUserTreeRootsXML = new Hashtable();

		StringBuffer sb = new StringBuffer(50);
		
		// Builds the same key format as the tree caches, so the XML cache and the tree cache stay
		// aligned per filter and categories.
		if (sFilterString!=null && sFilterString.length()!=0)
			sb.append(sFilterString);
		else
			sb.append("ConfigManager.Inheritance.NullFilterString");
		
		if (vCategories == null)
		{
			sb.append("::");
			sb.append("ConfigManager.Inheritance.NullFilterString");
		}
		else if (vCategories.size() != 0)
		{
			for (int i =0; i < vCategories.size(); i++)
			{
				sb.append("::");
				sb.append((String)vCategories.elementAt(i));
			}
		}
		else
		{
			sb.append("::");
			sb.append("0");
		}

		String sHashString = sb.toString();
		
		sXML = (String)m_htUserTreeRootsXML.get(sHashString);

		// On a miss, the user tree is built or fetched from its own cache, then serialized. The
		// null returns below leave nothing cached, so a later call tries again.
		if (sXML == null)
		{
			DefaultMutableTreeNode rootTree =
					getCompleteUserPageHierarchy(sFilterString, vCategories);
			if (rootTree == null)
			{
				return null;
			}
			Document domHierarchy = null;

			DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
			DocumentBuilder db=null;
			Element root=null;

			try
			{
				db= dbf.newDocumentBuilder();
				domHierarchy= db.newDocument();
				root = domHierarchy.createElement("PageHierarchy");
				domHierarchy.appendChild(root);
			}
			catch (ParserConfigurationException e)
			{
			    // A parser configuration failure yields null and nothing is stored, so every call
			    // retries the build.
			    if(Debug.isLoggable(3))
			    	Debug.log("ConfigManager", e);
			    return null;
			}			

			DefaultMutableTreeNode tempNode = null;

			// The root node itself carries no page, and only its children become top-level Page
			// elements.
			Enumeration eTopLevelNodes = rootTree.children();

			while (eTopLevelNodes.hasMoreElements())
			{
				tempNode = (DefaultMutableTreeNode)eTopLevelNodes.nextElement();

				addNodeToHierarchyXML(domHierarchy, root, tempNode, session);
			}

			sXML = XmlUtil.domToXML(domHierarchy, false, false);

			m_htUserTreeRootsXML.put(sHashString, sXML);
			return sXML;
		}
		else
		{
			return sXML;
		}
	}

	/**
	 * Recursively adds the specified treeNode, its child pages and its gadgets
	 * into the given XML hierarchy.
	 *
	 * @param domHierarchy the document containing the entire hierarchy
	 * @param parent the node to which the page element is appended
	 * @param treeNode the treeNode to add to the hierarchy
	 * @param session the user's session
	 */
	public static void addNodeToHierarchyXML(
		Document domHierarchy, 
		Node parent,
		DefaultMutableTreeNode treeNode,
		PortalSession session)
	{
		// if the node is null, return
		if (treeNode == null)
			return;

		PageConfig tempPageConfig = (PageConfig)treeNode.getUserObject();

		// if the pageconfig is null, return
		if (tempPageConfig == null)
			return;

		String sName = tempPageConfig.getName(session);
		// Falls back to the FDN when the localized name is missing or empty.
		if (sName==null || sName.length() == 0)
			sName = tempPageConfig.getFDN();

		if (sName != null)
		{
			// The name is escaped before macro parsing, so the "actualname" attribute holds the
			// escaped, unparsed text and "name" holds the parsed result.
			sName = XMLUtil.escape(sName);
		}

		// we will use the parsed version of the name (macros processed)
		String sDisplayName = NPSMacroParser.parseMacroString(sName, session, false);

		// no need to continue if we don't have a display name
		if (sDisplayName == null || sDisplayName.length() == 0)
			return;

		Scheme tempScheme = tempPageConfig.getScheme();

		Element newPage = domHierarchy.createElement("Page");
		newPage.setAttribute("name", sDisplayName);
		newPage.setAttribute("actualname", sName);
		newPage.setAttribute("id", tempScheme.getServiceName());
		newPage.setAttribute("uid", tempScheme.getUniqueID());
		newPage.setAttribute("priority", tempScheme.getPriority());
		if (tempScheme.isCommunity())
		{
			newPage.setAttribute("community", "y");
		}
		if (tempScheme.getUserAddedScheme())
		{
			newPage.setAttribute("useradded", "true");
		}

		parent.appendChild(newPage);
		
		DefaultMutableTreeNode childTreeNode = null;

		Enumeration eChildrenPages = treeNode.children();

		// Child pages are appended before gadgets, so within a Page element nested Page elements
		// come first, then Gadget elements.
		while (eChildrenPages.hasMoreElements())
		{
			childTreeNode = (DefaultMutableTreeNode)eChildrenPages.nextElement();

			addNodeToHierarchyXML(domHierarchy, newPage, childTreeNode, session);
		}

		Inheritance inheritance = tempPageConfig.getInheritance();
		if (inheritance == null)
			return;

		Vector gadgetAssignments = inheritance.getGadgetAssignments();
		if (gadgetAssignments == null)
			return;

    for (int i=0; i<gadgetAssignments.size(); i++)
    {
      GadgetAssignment gadgetAssignment =
          (GadgetAssignment) gadgetAssignments.get(i);
          
      // Gadget names are macro parsed but not escaped, unlike page names.
      String gadgetDisplayName = NPSMacroParser.parseMacroString(gadgetAssignment.getAssignmentName(), session, false); 
             
      Element gadgetElement = domHierarchy.createElement("Gadget");
      gadgetElement.setAttribute("id", gadgetAssignment.getServiceName());
      gadgetElement.setAttribute("uid", gadgetAssignment.getUniqueID());
      gadgetElement.setAttribute("name", gadgetDisplayName);
      newPage.appendChild(gadgetElement);
    }

		return;
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages which the user has access to.  This method will
	 * return the same thing as the method below which takes a
	 * filter string if that string is null.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompleteUserPageHierarchy()
	{
		return getCompleteUserPageHierarchy( null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompleteUserPageHierarchy( String sFilterString )
	{
		return getCompleteUserPageHierarchy( sFilterString, null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompleteUserPageHierarchy(
		String sFilterString,
		Vector vCategories )
	{
		//get all the pages from the pco
		Vector vPages = m_pco.getUserPageList(sFilterString);
		if(vPages == null || vPages.size() == 0)
			return null;

		if(m_htUserTreeRoots == null)
			m_htUserTreeRoots = new Hashtable();

		DefaultMutableTreeNode tempRoot = null;
		StringBuffer sb = new StringBuffer(50);
		
		if (sFilterString!=null && sFilterString.length()!=0)
			sb.append(sFilterString);
		else
			sb.append("ConfigManager.Inheritance.NullFilterString");
		
		if (vCategories == null)
		{
			sb.append("::");
			sb.append("ConfigManager.Inheritance.NullFilterString");
		}
		else if (vCategories.size() != 0)
		{
			for (int i =0; i < vCategories.size(); i++)
			{
				sb.append("::");
				sb.append((String)vCategories.elementAt(i));
			}
		}
		else
		{
			sb.append("::");
			sb.append("0");
		}

		String sHashString = sb.toString();
		
		tempRoot = (DefaultMutableTreeNode)m_htUserTreeRoots.get(sHashString);

		if(tempRoot == null)
		{
			tempRoot = new DefaultMutableTreeNode();
			PageConfig tempPageConfig = null;

			Enumeration e = vPages.elements();
			while (e.hasMoreElements())
			{
				tempPageConfig = (PageConfig)e.nextElement();

				if (!tempPageConfig.isPageOverlay())
				{
					if (tempPageConfig.isCategoryMatch(vCategories))
					{
						// Unlike the complete hierarchy, this also drops pages whose scheme says
						// they should not be shown.
						if(tempPageConfig.getScheme().showPageInHierarchy())
						{
							AdminAPI.addPageToHierarchy( tempRoot, tempPageConfig );
						}
					}
				}
			}

			m_htUserTreeRoots.put(sHashString, tempRoot);
			return tempRoot;
		}
		else
		{
			return tempRoot;
		}
	}

    /**
     * Gets the page hierarchy which the user has access to.
     * @param session the user's session object
     * @return DefaultMutableTreeNode containing the hierarchy of pages the user has access to.
     */
    public static DefaultMutableTreeNode getPageHierarchy(PortalSession session)
    {
	return getPageHierarchy(session, null);
    }

    /**
     * Gets the page hierarchy which the user has access to.
     * @param session the user's session object
     * @return DefaultMutableTreeNode containing the hierarchy of pages the user has access to.
     */
    public static DefaultMutableTreeNode getPageHierarchy(
		PortalSession session,
		String sFilterString)
    {
	return getPageHierarchy(session, sFilterString, null);
    }

	/**
     * Gets the page hierarchy which the user has access to.
     * @param session the user's session object
	 * @param sFilterString
	 * @param vCategories
     * @return DefaultMutableTreeNode containing the hierarchy of pages the user has access to.
     */
    public static DefaultMutableTreeNode getPageHierarchy(
		PortalSession session,
		String sFilterString,
		Vector vCategories)
    {
	  // if the user has admin access return the complete page hierarchy
	  if(AdminAPI.hasAdminAccess(session))
	  {
	    return getCompletePageHierarchy(sFilterString, vCategories);
	  }
	  //get all the pages the user has access to
	  Vector vPages = getPageList(session, sFilterString);
	  if(vPages == null || vPages.size() == 0)
	    return null;

	  DefaultMutableTreeNode tempRoot = null;

	  tempRoot = new DefaultMutableTreeNode();

	  PageConfig tempPageConfig = null;
	  Enumeration e = vPages.elements();

	  while (e.hasMoreElements())
	  {
	    tempPageConfig = (PageConfig)e.nextElement();

	    if (!tempPageConfig.isPageOverlay())
	    {
			if (tempPageConfig.isCategoryMatch(vCategories))
			{
				AdminAPI.addPageToHierarchy( tempRoot, tempPageConfig );
			}
	    }
	  }

	  return tempRoot;
    }

    /**
     * Gets the community page name from the config settings.
     * The name is macro parsed.
     * @return the community page name
     */
    public static String getCommunityPageName(PortalSession session)
    {
	String sTemp = ConfigManager.getSingleSettingDisplayValue("Community Page Name", session);

	// if the community page name has not been set, set it to blank
	if (sTemp == null || sTemp.length() == 0)
	    sTemp = "";

	sTemp = NPSMacroParser.parseMacroString(sTemp, session, false);

	return sTemp;
    }
    
    public static String getLanguageString(Locale thisLoc, String sLanguageCode)
    {
	    // An unknown code yields a Locale whose display language is the code itself or empty, as
	    // Locale defines.
	    Locale tempLoc = new Locale(sLanguageCode, "");
	    return tempLoc.getDisplayLanguage(thisLoc);
    }

    public static String getLanguageCode(Locale loc)
    {
	    if (loc == null)
	        return null;

	    String sLanguageCode = "";
	    String sLanguage = loc.getLanguage();

	    if (sLanguage != null)
	    {
	        String possibleLang = sLanguage;

	        // Trims languages longer than two letters to their first two. For example, "deu"
	        // becomes "de", which is kept only if that is a known ISO 639 code. Unknown codes
	        // return "", and only a null locale returns null.
	        if(sLanguage.length() > 2)
	          possibleLang = sLanguage.substring(0,2);

	        List allLanguages = Arrays.asList(Locale.getISOLanguages());
	        if(allLanguages.contains(possibleLang))
	        {
	            sLanguageCode = possibleLang;
	        }
	    }

	    return sLanguageCode;
    }

	//////////////////////////////////////////////////////////////////
	// register public services methods
	//////////////////////////////////////////////////////////////////
	/**
	 * Registers a public service with the PCO.
	 * @param tempGA the public service
	 */
	public static void registerPublicService(GadgetAssignment tempGA)
	{
		m_pco.registerPublicService(tempGA);
	}

  public static void registerPublicServices(HashMap hmServices)
  {
    m_pco.registerPublicServices(hmServices);
  }

	/**
	 * Returns whether or not the public service is registered.
	 * @param sServiceName the service name
	 * @return true if the service is registered
	 */
	public static boolean isPublicServiceRegistered(String sServiceName)
	{
		return m_pco.isPublicServiceRegistered(sServiceName);
	}

  /**
   * Clears one or more public services.
   * @param sKey the key of the services to clear
   */
  public static void clearRegisteredPublicServices(String sKey)
  {
    m_pco.clearRegisteredPublicServices(sKey);
  }

  /**
   * Clears a public service.
   * @param sServiceName the service name
   */
  public static void clearRegisteredPublicService(String sServiceName)
  {
    m_pco.clearRegisteredPublicService(sServiceName);
  }

    /**
   * Common method for re-registering all public services.
   * @param hmServices the services to be registered
   * @param sKey the key of the services to delete
   */
  public static void reregisterPublicServices(HashMap hmServices, String sKey)
  {
    m_pco.reregisterPublicServices(hmServices, sKey);
  }

public static void registerAuthenticatedPublicService(GadgetAssignment tempGA)
	{
		m_pco.registerAuthenticatedPublicService(tempGA);
	}

  public static void registerAuthenticatedPublicServices(HashMap hmServices)
  {
    m_pco.registerAuthenticatedPublicServices(hmServices);
  }

	/**
	 * Returns whether or not the authenticated public service is registered.
	 * @param sServiceName the service name
	 * @return true if the service is registered
	 */
	public static boolean isAuthenticatedPublicServiceRegistered(String sServiceName)
	{
		return m_pco.isAuthenticatedPublicServiceRegistered(sServiceName);
	}

  /**
   * Clears one or more authenticated public services.
   * @param sKey the key of the services to clear
   */
  public static void clearRegisteredAuthenticatedPublicServices(String sKey)
  {
    m_pco.clearRegisteredAuthenticatedPublicServices(sKey);
  }

  /**
   * Clears an authenticated public service.
   * @param sServiceName the service name
   */
  public static void clearRegisteredAuthenticatedPublicService(String sServiceName)
  {
    m_pco.clearRegisteredAuthenticatedPublicService(sServiceName);
  }

    /**
   * Common method for re-registering all authenticated public services.
   * @param hmServices the services to be registered
   * @param sKey the key of the services to delete
   */
  public static void reregisterAuthenticatedPublicServices(HashMap hmServices, String sKey)
  {
    m_pco.reregisterAuthenticatedPublicServices(hmServices, sKey);
  }

  //////////////////////////////////////////////////////////////////
  // private service registration
  //////////////////////////////////////////////////////////////////
  public static void registerPrivateService(
      PortalSession session,
      GadgetAssignment tempGA)
  {
    if (session==null || tempGA==null)
      return;

    // Private services live in the session under "PrivateServices", mapping service name to
    // assignment.
    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if (hmPrivateServices == null)
    {
      hmPrivateServices = new HashMap();
      session.setAttribute("PrivateServices", hmPrivateServices);
    }

    GadgetAssignment registeredGA = (GadgetAssignment)
        hmPrivateServices.get(tempGA.getServiceName());
    // A service name already registered is replaced only by a lower priority number. For example,
    // 3 replaces 5, while 5 does not replace 3, and an equal priority keeps the existing entry.
    if (registeredGA == null)
    {
      // The get above sits outside the lock, so the check and the put are not atomic between
      // concurrent requests.
      synchronized(hmPrivateServices)
      {
        hmPrivateServices.put(tempGA.getServiceName(), tempGA);
      }
    }
    else if (tempGA.getIntPriority() < registeredGA.getIntPriority())
    {
      synchronized(hmPrivateServices)
      {
        hmPrivateServices.put(tempGA.getServiceName(), tempGA);
      }
    }

    // Re-set so session stores that track attribute writes see the change. Cached inheritance is
    // dropped because it depends on the registered services.
    session.setAttribute("PrivateServices", hmPrivateServices);
    removeSavedInheritance(session);
  }


  public static void registerPrivateServices(PortalSession session,
      HashMap hmServices)
  {
    // A null session is not checked here. With a non-empty map it fails on getAttribute.
    if(hmServices == null || hmServices.size()==0)
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if(hmPrivateServices == null)
    {
      hmPrivateServices = new HashMap();
      session.setAttribute("PrivateServices", hmPrivateServices);
    }

    HashMap hmNewPrivateServices = null;
    synchronized(hmPrivateServices)
    {
      // Merging into a clone and then copying back keeps the same map instance in the session, so
      // other holders of the reference see the new contents. The lock keeps readers that
      // synchronize on it from seeing the cleared map.
      hmNewPrivateServices = (HashMap)hmPrivateServices.clone();
      m_pco.registerServices(hmNewPrivateServices, hmServices);
      hmPrivateServices.clear();
      hmPrivateServices.putAll(hmNewPrivateServices);
      session.setAttribute("PrivateServices", hmPrivateServices);
    }
    removeSavedInheritance(session);
  }

  /**
   * Returns whether or not the private service is registered.
   * @param sServiceName the name of the service
   * @return boolean true if the service is registered, false otherwise
   */
  public static boolean isPrivateServiceRegistered(
      PortalSession session,
      String sServiceName)
  {
    if (session==null || sServiceName==null )
      return false;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if ( hmPrivateServices == null )
      return false;

    GadgetAssignment registeredGA = (GadgetAssignment)hmPrivateServices.get(sServiceName);
		if(registeredGA != null)
    {
			return true;
    }
		else
    {
			return false;
    }
  }

  /**
   * Clears one or more private services.
   * @param session the user's session
   * @param sKey the key of the services to clear
   */
  public static void clearRegisteredPrivateServices(
      PortalSession session,
      String sKey)
  {
    if (session == null)
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if(hmPrivateServices == null)
      return;

    synchronized(hmPrivateServices)
    {
      m_pco.clearServices(hmPrivateServices, sKey);
    }
    removeSavedInheritance(session);
  }

  public void clearRegisteredPrivateService(
      PortalSession session,
      String sServiceName)
  {
    if (session == null)
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if (hmPrivateServices == null)
      return;

    if (sServiceName == null)
      return;

    synchronized(hmPrivateServices)
    {
      hmPrivateServices.remove(sServiceName);
    }
    removeSavedInheritance(session);
  }


  /**
   * Common method for re-registering all private services.
   * @param session the user's session
   * @param hmServices the services to be registered
   * @param sKey the key of the services to delete
   */
  public static void reregisterPrivateServices(
      PortalSession session,
      HashMap hmServices,
      String sKey)
  {
    if((session == null) || (hmServices == null))
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if(hmPrivateServices == null)
    {
      hmPrivateServices = new HashMap();
      session.setAttribute("PrivateServices", hmPrivateServices);
    }

    synchronized(hmPrivateServices)
    {
      // Clears by key, then registers on a copy, and swaps the contents in one locked step, so no
      // synchronized reader sees a partly re-registered set.
      HashMap hmExistingServices = (HashMap)hmPrivateServices.clone();
      m_pco.clearServices(hmExistingServices, sKey);
      m_pco.registerServices(hmExistingServices, hmServices);
      hmPrivateServices.clear();
      hmPrivateServices.putAll(hmExistingServices);
    }
    removeSavedInheritance(session);
  }

	/**
	 * This method returns the directory tree name of this portal,
	 * or null when disconnected or when it can't be read.
	 */
	public static String getPortalTree()
	{
    // In disconnected mode no directory read is attempted, and the cached value is ignored.
    if ( PortalServlet.isDisconnected())
    {
      return null;
    }

		if(m_sPortalTree == null || m_sPortalTree.length() == 0)
		{
			try
			{
				m_sPortalTree =
						m_portalConnection.readStringAttribute("", "directoryTreeName");
			}
			catch(PortalDirectoryException pde)
			{
        Debug.log("ConfigManager", pde);
				return null;
			}
		}
		return m_sPortalTree;
	}

	public static boolean isPortalTree(String sTreeName)
	{
		String sPortalTree = getPortalTree();
		// Two nulls count as a match. When only one side is null it is not a match. Names
		// otherwise compare case-insensitively.
		if(sTreeName == null && sPortalTree == null)
		{
			return true;
		}
		else if(sTreeName == null)
		{
			return false;
		}
		else if(sPortalTree == null)
		{
			return false;
		}
		else
		{
			return sTreeName.equalsIgnoreCase(sPortalTree);
		}
	}

    /**
     * Returns the commander config data of the scheme.
     * @param sUniqueID the uniqueID of the scheme
     * @param sCommanderUniqueID the unique ID of the commander
     * @return the ConfigData associated with the commander
     */
    public static ConfigData getCommanderConfig(String sUniqueID, String sCommanderUniqueID)
    {
	// do some error checking just in case the strings passed in are bad
	if (sUniqueID == null || sUniqueID.length() == 0 ||
	    sCommanderUniqueID == null || sCommanderUniqueID.length() == 0)
	    return null;

	String sGUID = getObjectGUID(sUniqueID);
	if (sGUID == null)
	    return null;

	SchemeConfig tempSchemeConfig =
	    (SchemeConfig)lookupPortalScheme(sGUID);

	if(tempSchemeConfig == null)
	    return null;

	return tempSchemeConfig.getCommanderConfig(sUniqueID, sCommanderUniqueID);
    }

    /**
     * Returns the object guid given the uniqueID and returns null
     * if it is unable to for some reason
     * @param sUniqueID the object's uniqueID
     * @return String the object's GUID
     */
    public static String getObjectGUID(String sUniqueID)
    {
	String sGUID = null;

	try
	{
	    // The GUID is the prefix before the first ':'. For example, "abc:123" gives "abc". When
	    // there is no ':', indexOf returns -1, substring throws, and null is returned. A null id
	    // throws NullPointerException, which is not caught.
	    sGUID = sUniqueID.substring(0, sUniqueID.indexOf(':'));
	}
	catch(StringIndexOutOfBoundsException sioobe)
	{
	    return null;
	}

	return sGUID;
    }    

    /**
     * Retrieves the standard portal properties.
     * This will work without a PCO.  The values are read from the
     * PCO config settings and the stored portal properties.
     * @return Properties file containing all of the portal settings.
     */
    public static Properties getPortalProperties()
    {

    // m_hmProps is added after the PCO settings, so on a duplicate key the stored portal property
    // wins.
    Properties allProps = new ConfigProperties();		
   if (m_pco != null)
   {
      ConfigSettings cs = m_pco.getConfigSettings();
      allProps.putAll(cs.getSettingsHashMap());
   }
		
   if (m_hmProps != null)
   {
      allProps.putAll(m_hmProps);
   }

  return allProps;
 }

  public static boolean isDatastore()
  {
    if(m_bUsingDatastore != null)
      return m_bUsingDatastore.booleanValue();

    // Defaults to datastore. A directory read error keeps that default and is cached permanently
    // like a real answer.
    boolean bRet = true;

    //if the "treeRoot" exists under the "directoryTreeName" then we are
    //running on the file system
    try
    {
      String sTree = m_portalConnection.readStringAttribute( "", "directoryTreeName" );
      if(sTree!=null && sTree.length()>0)
      {
        Vector vList = m_portalConnection.readMultiStringAttribute(
            "t="+sTree, "objectClass");
        if(vList!=null)
        {
          // A "treeRoot" object class on the tree entry means file-system storage.
          if(PortalConnection.containsString(vList, "treeRoot")!=null)
            bRet = false;  //"treeRoot" present means fs is being used
        }
      }
    }
    catch(PortalDirectoryException pde)
    {
      Debug.log("ConfigManager", pde);
    }

    m_bUsingDatastore = new Boolean(bRet);
    return bRet;
  }

  /**
   * This method will figure out if RBS is installed by looking for values in
   * the bhCollectionList attribute on the Portal Container Object.  If any
   * values are present, this method will assume RBS installed.
   * @return true if RBS is installed, false if it is not.
   */
  public static boolean isRBSInstalled()
  {
      try
      {
          // Any value in bhCollectionList is taken as RBS being installed. A read error is treated
          // as not installed.
          Vector vList = m_portalConnection.readMultiStringAttribute(getPCOFDN(),
              "bhCollectionList");
          
          if (vList == null || vList.size() == 0)
              return false;
          
          return true;
      }
      catch (PortalDirectoryException pde)
      {
          Debug.log("ConfigManager", 1, "Error reading the bhCollectionList attribute to see if RBS is installed.");
          Debug.log("ConfigManager", 1, "Most likely RBS is not installed.  Exception:");
          Debug.log("ConfigManager", pde);
      }
      
      return false;
  }

}
