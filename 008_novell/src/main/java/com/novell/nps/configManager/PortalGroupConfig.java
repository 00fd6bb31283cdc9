package com.novell.nps.configManager;

import com.novell.nps.authentication.LoginException;
import com.novell.nps.authentication.LogoutException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.debug.Debug;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Configuration of a portal group (user group) object in the directory.
 * This class contains methods to read all config info for this object.
 *
 */
public class PortalGroupConfig implements Cloneable, Serializable
{
    /** Debug trace identifying string */
    private static final String DT = "PortalGroupConfig";

    /** Configuration item "Categories" */
    public static final String CATEGORIES_SETTING = "Categories";

    /** configuration item "PortalGroupCategories" */
    public static final String PORTAL_GROUP_CATEGORIES = "PortalGroupCategories";

    /** Constat "ldap://" */
    private static final String LDAP_PREFIX    = "ldap://";
    private static final String BINDNAME       = "bindname";
    private static final String BINDNAME_REQ   = "!" + BINDNAME;
    private static final String PASSWORD       = "x-bindpassword";
    private static final String PASSWORD_REQ   = "!" + PASSWORD;
    private static final String USE_SSL        = "x-usessl";
    private static final String USE_SSL_REQ    = "!" + USE_SSL;

    private static final String NULL_FILTER_STRING
           = "ConfigManager.PortalGroupConfig.NullFilterString";

    /**
     *          Fully Distinguished name of object as X500
     **/
    private String m_sFDN = null;

    /**
     * Unique Identifier for this object
     */
    private String m_sGUID = null;

   /**
    * Complete LDAP query string: ldap://HostUrl/???filter?bindname=HostUserDN,x-bindpassword=HostPassword[,x-usessl=true]
    * <pre>
    *  i.e: ldap://ldap.example:389/???(objectclass=*)?bindname=xxx,x-bindpassword=xxx
    * </pre>
    */
   private String m_sQueryString = null;

   /**
    * Filter expression portion of query string.
    * <pre>
    *  i.e: (cn=a*)
    * </pre>
    */
   private String m_sFilterString = "";

  /**
   * Host portion of query string.
   * <pre>
   *  i.e: ldap.example:389
   * </pre>
   */
  private String m_sHostName = null;

  /**
   * DN of user to authenticate for query portion of query string.
   * <pre>
   *  i.e: cn=user,o=example
   * </pre>
   */
  private String m_sHostUserName = null;

  /**
   * Password portion of query string.
   * <pre>
   *  i.e: secret
   * </pre>
   */
  private String m_sHostPassword = null;

 /**
  * Use SSL portion of query string.
  * <pre>
  *  i.e: true
  * </pre>
  */
  private boolean m_bUseSSL = false;

  /**
   * LDAP Path (Cannonical DN) to the portal object
   */
  private Vector m_vPortalDNs = null;

  /**
   * List of GUIDs of roles returned from search; only used on authentication
   */
  private Vector m_vGUIDList = null;

  /**
   * Inheritance schemes calculated from user's associated user groups
   */
  private Hashtable m_htInheritances = null;

  /**
   * Full, user-specific unfiltered inheritance scheme
   */
  private Inheritance m_fullInheritance = null;

  /**
   * Config settings for this object
   **/
  private ConfigSettings m_settings  = null;

  /** Cached Records of config settings for this object */
  private Vector m_vCachedRecords = null;

  /**
   * GUID of the portal that this portal group is located in.
   */
  private String m_sPortalGUID = null;

  /** Cache of Portal Group ConfigSettings categories */
  private Hashtable m_htCategoryList = null;

  /**
   * Constructs a <code>PortalGroupConfig</code> object.
   */
  public PortalGroupConfig ()
  {
    // empty constructor
  }

  /**
   * Constructs a <code>PortalGroupConfig</code> object using a
   * <code>PortalConnection</code> and the given parameters.
   *
   * @param pc               Represents the active connection to the directory
   * @param sGroupDN         DN of the User Group in the directory
   * @param sPortalGUID      GUID to the current portal
   *
   * @throws  PortalDirectoryException  Thrown when a errors occur when
   *                         reading data from the directory.
   */
  public PortalGroupConfig (PortalConnection pc, String sGroupDN,
                            String sPortalGUID) throws PortalDirectoryException
  {
    // Attributes are requested by name with a numeric type code; results come back in the same
    // PortalObjectAttribute objects, with null data when an attribute is absent.
    PortalObjectAttribute poa = null;
    Vector vPOA = new Vector();

    poa = new PortalObjectAttribute("bhObjectGUID", 3, null);
    vPOA.add(poa);
    poa = new PortalObjectAttribute("bhGroupList", 2, null);
    vPOA.add(poa);
    poa = new PortalObjectAttribute("bhQueryString", 1, null);
    vPOA.add(poa);
    poa = new PortalObjectAttribute("bhGUIDList", 2, null);
    vPOA.add(poa);
    poa = new PortalObjectAttribute("bhConfig", 4, null);
    vPOA.add(poa);

    pc.readAttributes(sGroupDN, vPOA);

    String sAttr = null;
    Vector vData = null;
    for(int i = 0; i < vPOA.size(); i++)
    {
      poa   = (PortalObjectAttribute)vPOA.elementAt(i);
      vData = poa.getData();

      if (vData != null)
      {
        sAttr = poa.getName();
        if (sAttr.equalsIgnoreCase("bhObjectGUID"))
        {
          if (vData.size() > 0)
          {
            // The GUID attribute is read as raw bytes and turned into a String with the platform
            // default charset, matching getBytes() in createObject.
            m_sGUID = new String((byte[])vData.elementAt(0));
          }
        }
        else if (sAttr.equalsIgnoreCase("bhGroupList"))
        {
          // The Vector returned by the directory read is kept as is, not copied, so later changes
          // to it show through getPortalDNs().
          m_vPortalDNs = vData;
        }
        else if (sAttr.equalsIgnoreCase("bhQueryString"))
        {
          if (vData.size() > 0)
          {
            m_sQueryString = (String)vData.elementAt(0);
          }
        }
        else if (sAttr.equalsIgnoreCase("bhGUIDList"))
        {
          if (vData.size() > 0)
          {
            // An empty bhGUIDList leaves m_vGUIDList null rather than an empty Vector.
            m_vGUIDList = vData;
          }
        }
        else if (sAttr.equalsIgnoreCase("bhConfig"))
        {
          m_vCachedRecords = vData;
        }
      }
    }

    m_sPortalGUID = sPortalGUID;

    // Only records of type 0 become the group's ConfigSettings; when several type 0 records exist,
    // the last one in the list wins.
    if ((m_vCachedRecords != null) && (m_vCachedRecords.size() != 0))
    {
      ObjectConfig oc = new ObjectConfig(m_sPortalGUID, m_sFDN,
                                         "bhConfig");
      oc.read(m_vCachedRecords);
      Vector recs = oc.getRecords();

      if (recs != null && !recs.isEmpty())
      {
        Enumeration e = recs.elements();
        while (e.hasMoreElements())
        {
          ObjectConfigRecord ocr = (ObjectConfigRecord)e.nextElement();
          if (ocr.getType() == 0)
          {
            ConfigSettings tempSettings = null;
            tempSettings = new ConfigSettings(ocr);
            tempSettings.readSettings();
            m_settings = tempSettings;
          }
        }
      }
    }

    // Resets host, user, password and SSL and derives them from the stored query string, so every
    // field parsed from it reflects bhQueryString and not earlier state.
    parseQueryString();
    // The FDN is assigned only after the bhConfig records are read, so the ObjectConfig built
    // above still sees a null FDN; moving this line up changes what ObjectConfig receives.
    m_sFDN = sGroupDN;
  }

  public Inheritance readConfig(PortalConnection pc)
                throws PortalDirectoryException
  {
    return readConfig(pc, null);
  }

  /**
   * Reads the configuration info for the current <code>PortalGroupConfig</code>
   * object into a <code>Inheritence</code> object via the specified
   * <code>PortalConnection</code> object.
   *
   * @param pc Represents the
   * 						 active connection to the directory
   *
   * @return the <code>Inheritance</code> object that best represents the
   * configuration data for this <code>PortalGroupConfig</code>
   *
   * @throws PortalDirectoryException  Thrown when a error occurs when reading
   *                                   data from the directory.
   */
  public Inheritance readConfig(PortalConnection pc, String sUserFilterString)
                throws PortalDirectoryException
  {
    // Without an FDN there is no directory object to read schemes from, so null is returned and
    // getInheritance builds an empty Inheritance instead.
    if (m_sFDN == null)
      return null;

    if (m_htInheritances == null)
      m_htInheritances = new Hashtable();

     /*
      What we are gathering is the config objects of this portal group.
     */

     // using this method to get ALL the schemes for this object
     m_fullInheritance = new Inheritance();
     m_fullInheritance.setBaseDirectoryObject(m_sFDN);
     m_fullInheritance.readAll(pc, m_sPortalGUID, true, false, true);

     Inheritance filteredInheritance = new Inheritance();
     filteredInheritance.setBaseDirectoryObject(m_sFDN);

     Vector vOS = m_fullInheritance.getObjectSchemes();
     if (vOS != null && vOS.size() != 0)
     {
        filteredInheritance.addObjectSchemes(null, vOS, sUserFilterString);
     }

     Vector vBS = m_fullInheritance.getBrandingAreaSchemes();
     if (vBS != null && vBS.size() != 0)
     {
        filteredInheritance.addBrandingAreaSchemes(vBS, sUserFilterString);
     }

     filteredInheritance.addPortalSchemes(null, pc, sUserFilterString);

     // Null and empty filters share one cache key, a resource key name that is unlikely to collide
     // with a real filter string.
     if (sUserFilterString != null && sUserFilterString.length() != 0)
     {
        m_htInheritances.put(sUserFilterString, filteredInheritance);
     }
     else
     {
        m_htInheritances.put(NULL_FILTER_STRING, filteredInheritance);
     }

    return filteredInheritance;
  }

  public Inheritance getInheritance(PortalConnection pc)
                throws PortalDirectoryException
  {
    return getInheritance(pc, null);
  }

  public Inheritance getInheritance(PortalConnection pc, String sUserFilterString)
                throws PortalDirectoryException
  {
    Inheritance inherit = null;

    if (m_htInheritances == null)
      m_htInheritances = new Hashtable();

    // Lookup uses the same keying as readConfig: an empty filter maps to NULL_FILTER_STRING.
    if (sUserFilterString != null && sUserFilterString.length() != 0)
    {
      inherit = (Inheritance)m_htInheritances.get(sUserFilterString);
    }
    else
    {
      inherit = (Inheritance)m_htInheritances.get(NULL_FILTER_STRING);
    }

    // A cache miss reads from the directory, which also stores the result in the cache for the
    // next call.
    if (inherit == null)
    {
      inherit = readConfig(pc, sUserFilterString);
    }

    // Only reached when readConfig returned null because no FDN is set; a fresh empty Inheritance
    // is returned, not cached.
    if (inherit == null)
    {
      inherit = new Inheritance();
      inherit.setBaseDirectoryObject(m_sFDN);
      return inherit;
    }

    // Callers get a copy so they cannot alter the cached Inheritance shared by later calls.
    return inherit.copy();
  }

  /**
   * Returns the GUID of the Portal Object this <code>PortalGroupConfig</code>
   * is stored in.
   *
   * @return the GUID of the Portal Object this <code>PortalGroupConfig</code>
   * is stored in.
   */
  public String getPortalGUID()
  {
    return(m_sPortalGUID);
  }

  /**
   * Sets the GUID of the Portal Object this PortalGroupConfig is stored in.
   *
   * @param sPortalGUID  String representing the GUID of the portal
   */
  public void setPortalGUID(String sPortalGUID)
  {
    m_sPortalGUID = sPortalGUID;
  }

  /**
   * Returns the query string for this <code>PortalGroupConfig</code> object
   *
   * @return the query string for this <code>PortalGroupConfig</code> object
   */
  public String getQueryString()
  {
    return(m_sQueryString);
  }

  /**
   * Sets the query string for this <code>PortalGroupConfig</code> object
   *
   * @param  sQueryString String representing the new query string
   */
  public void setQueryString(String sQueryString)
  {
    m_sQueryString = sQueryString;
  }

  /**
   * Returns the filter string from this PortalGroupConfig object's query string
   *
   * @return the filter string from this PortalGroupConfig object's query string
   */
  public String getFilterString()
  {
    return(m_sFilterString);
  }

   /**
    * Sets  the filter portion of the query string.
    *
    * @param sStr    Represents the filter string in query syntax
    */
   public void setFilterString(String sStr)
   {
      // Null is stored as "" so buildQueryString and testMembership can call length() on the
      // filter without a null check.
      if (sStr == null)
      {
         sStr = "";
      }
      m_sFilterString = sStr;
   }

   /**
    * Returns the host portion from this PortalGroupConfig object's query string
    *
    * @return the host portion from this PortalGroupConfig object's query string
    */
   public String getHostName()
   {
      return(m_sHostName);
   }

   /**
    * Sets the host portion of the query string.
    *
    * @param sStr   Represents the distinguished name of the host.
    */
   public void setHostName(String sStr)
   {
      m_sHostName = sStr;
   }

   /**
    * Returns the user name portion from this PortalGroupConfig object's query string
    *
    * @return the user name portion from this PortalGroupConfig object's query string
    */
   public String getHostUserName()
   {
      return(m_sHostUserName);
   }

   /**
    * Sets the user name portion of the query string.
    *
    * @param sStr   Represents the distinguished name of the user for
    *               authentication to the host.
    */
   public void setHostUserName(String sStr)
   {
      m_sHostUserName = sStr;
   }

   /**
    * Returns the password portion from this PortalGroupConfig object's query string
    *
    * @return the password portion from this PortalGroupConfig object's query string
    */
   public String getHostPassword()
   {
      return(m_sHostPassword);
   }

   /**
    * Sets the password portion of the query string.
    *
    * @param sStr   Represents the password of the user for authentication to
    *               the host.
    */
   public void setHostPassword(String sStr)
   {
      m_sHostPassword = sStr;
   }

   /**
    * Returns the ssl portion from this PortalGroupConfig object's query string
    *
    * @return the ssl portion from this PortalGroupConfig object's query string
    */
   public boolean getUseSSL()
   {
      return(m_bUseSSL);
   }

   /**
    * Sets the ssl portion of the query string.
    *
    * @param bUseSSL   true if SSL is to be used to
    *                  communicate with the host.
    */
   public void setUseSSL(boolean bUseSSL)
   {
      m_bUseSSL = bUseSSL;
   }

   /**
    * Returns the fully distinguished name of the object in the directory
    *
    * @return the fully distinguished name of the object in the directory
    */
   public String getFDN()
   {
      return(m_sFDN);
   }

   /**
    * Sets the fully distinguished name of the object in the directory
    *
    * @param sDN String representing the fully distinguished name
    */
   public void setFDN(String sDN)
   {
      m_sFDN = sDN;
   }

   /**
    * Returns a list of any portals this PortalGroup belongs to.
    *
    * @return the PortalDNs this PortalGroup belongs to.
    */
   public Vector getPortalDNs()
   {
      return(m_vPortalDNs);
   }

   /**
    * Sets the portals this PortalGroup belongs to.
    *
    * @param  vPortalDNs	Represents the collection of the PortalDNs
    */
   public void setPortalDNs(Vector vPortalDNs)
   {
      m_vPortalDNs = vPortalDNs;
   }

   /**
    * Returns GUID of the PortalObject in the directory
    *
    * @return GUID of the PortalObject in the directory
    */
   public String getGUID()
   {
      return(m_sGUID);
   }

   /**
    * Sets the GUID of the PortalObject in the directory
    *
    * @param sGUID GUID of the PortalObject in the directory
    */
   public void setGUID(String sGUID)
   {
      m_sGUID = sGUID;
   }

   /**
    * Returns a list of any groups this PortalGroup belongs to.
    *
    * @return the GUIDs of any Portal Groups this PortalGroup belongs to.
    */
   public Vector getGUIDList()
   {
      return(m_vGUIDList);
   }

   /**
    * Sets the groups this PortalGroup belongs to.
    *
    * @param vGUIDList The names of the PortalGroups this PortalGroup
    *                  belongs to.
    */
   public void setGUIDList(Vector vGUIDList)
   {
      m_vGUIDList = vGUIDList;
   }

   /**
    * Returns the categories configured for this Portal Group
    *
    * @return the categories configured for this Portal Group
    */
   public Vector getCategoryList()
   {
      // Always returns a Vector, empty when there are no settings or no Categories setting, never
      // null.
      Vector vRet = new Vector();

      if (m_settings != null)
      {
        String[] saList = m_settings.getSetting(CATEGORIES_SETTING);

        if (saList != null)
        {
          for (int i=0; i<saList.length; i++)
          {
            vRet.add(saList[i]);
          }

          return(vRet);
        }
      }

      return(vRet);
   }

   /**
    * Determines if all the categories in the vector are categories of the PortalGroup.
    *
    * @return true if the PortalGroup is in the same category as vCategories.
  	* 		   If vCategories is null then true is returned.
    */
   public boolean isCategoryMatch(Vector vCategories)
   {
   	// The category table is built once from the settings on first use; later changes to the
   	// Categories setting are not seen until m_htCategoryList is reset.
   	boolean bRet = false;

      if (m_htCategoryList == null)
      {
         String sTemp = null;
         Hashtable htCategoryList = new Hashtable();
         String[] saList = null;

         if (m_settings != null)
            saList = m_settings.getSetting(CATEGORIES_SETTING);

         if (saList != null)
         {
            for (int i=0; i<saList.length; i++)
            {
               sTemp = saList[i];
               htCategoryList.put(sTemp, sTemp);
            }
         }

         m_htCategoryList = htCategoryList;
      }

      // A null request matches any group; an empty request matches only groups with no categories;
      // otherwise every requested category must be present, and a group with no categories matches
      // nothing.
      if (vCategories == null)
		{
   	   bRet = true;
		}
		else if (vCategories.size() == 0)
		{
	      if (m_htCategoryList == null || m_htCategoryList.size() == 0)
		   {
		      bRet = true;
			}
		}
		else
		{
   	   if (m_htCategoryList != null && m_htCategoryList.size() > 0)
		   {
            bRet = true;
   	      for (int i=0; i<vCategories.size(); i++)
   	      {
   		      if (m_htCategoryList.get((String)vCategories.elementAt(i)) == null)
   		      {
   			      bRet = false;
   			      break;
   		      }
   	      }
		   }
		}

      return bRet;
   }

  /**
   * Builds the query string from the various
   * <code>PortalGroupConfig</code>  components that were specified in the
   * user group creation dialog:
   *
   * ldap://[1..n]/[]?[]?[]?(objectclass=*)?bindname=username,x-bindpassword=password[,x-usessl=true]
   * <p><pre>
   * ldap://  	 Represents the parsing rule for this configuration string.
   * [1..n]  	 Represents the host
   * [EMPTY]	 Represents the distinguished name of the object.
   * [EMPTY] Represents the scope of the search.
   * [EMPTY]   Represents the order of field names in the response.
   * (objectclass=*)
   *         		 Represents the filter that the group is based on
   * username      Represents the user authenticating to the host
   * password      Represents the password for the user authenticating to the host
   * Use ssl       Represents whether SSL is to be used to communicate with the
   *               host
   * </pre>
   */
  public void buildQueryString()
  {
     if (m_sHostName != null && m_sHostName.length() > 0)
     {
        StringBuffer sb = new StringBuffer();

        if (m_sHostUserName != null && m_sHostUserName.length() > 0 &&
            m_sHostPassword != null && m_sHostPassword.length() > 0)
        {
           sb.append(LDAP_PREFIX);
           sb.append(m_sHostName);
           sb.append("/???");
           // Filter, user and password are URL-encoded so commas, question marks and equals signs
           // inside them cannot break the '?' and ',' separators that parseQueryString splits on.
           sb.append(URLEncoder.encode(m_sFilterString));
           sb.append("?");
           sb.append(BINDNAME);
           sb.append("=");
           sb.append(URLEncoder.encode(m_sHostUserName));
           sb.append(",");
           sb.append(PASSWORD);
           sb.append("=");
           sb.append(URLEncoder.encode(m_sHostPassword));
           // SSL is only recorded when credentials are present; the no-credential form never
           // carries x-usessl.
           if (m_bUseSSL)
           {
              sb.append(",");
              sb.append(USE_SSL);
              sb.append("=true");
           }
           m_sQueryString = sb.toString();
        }
        else
        {
           sb.append(LDAP_PREFIX);
           sb.append(m_sHostName);
           sb.append("/???");
           sb.append(URLEncoder.encode(m_sFilterString));
           m_sQueryString = sb.toString();
        }
     }
     else
     {
        m_sQueryString = m_sFilterString;
     }
  }

  /**
   * Parses the query string for this <code>PortalGroupConfig</code> and
   * populates m_sHostName, m_sFilterString, m_sHostUserName, m_sHostPassword
   * and m_bUseSSL
   */
   public void parseQueryString()
   {
     // All derived fields are cleared first so a query string without credentials or SSL does not
     // keep values from a previous parse.
     m_sHostName     = null;
     m_sHostUserName = null;
     m_sHostPassword = null;
     m_bUseSSL       = false;

     if (m_sQueryString == null || m_sQueryString.length() == 0)
     {
        m_sFilterString = "";
        return;
     }

     if (!m_sQueryString.startsWith(LDAP_PREFIX))
     {
        m_sFilterString = m_sQueryString;
        return;
     }

     String sTemp = null;
     int index1   = LDAP_PREFIX.length();
     int index2   = m_sQueryString.indexOf('/', index1);
     // A prefixed string with no '/' after the host leaves the filter unchanged from before and
     // the host null.
     if (index2 == -1)
        return;

     String sHost = m_sQueryString.substring(index1, index2);
     if (sHost != null && sHost.length() > 0)
     {
        m_sHostName = sHost;
     }

     index1     = index2+1;
     index2     = m_sQueryString.indexOf('?', index1);
     if (index2 == -1)
        return;
     // DN, scope and attribute names are split off only to step past them; their values are not
     // stored. Any missing '?' ends the parse with the filter unchanged.
     String sDN = m_sQueryString.substring(index1, index2);

     index1  = index2+1;
     index2  = m_sQueryString.indexOf('?', index1);
     if (index2 == -1)
        return;
     String sScope = m_sQueryString.substring(index1, index2);

     index1  = index2+1;
     index2  = m_sQueryString.indexOf('?', index1);
     if (index2 == -1)
        return;
     String sNames = m_sQueryString.substring(index1, index2);

     index1   = index2+1;
     index2   = m_sQueryString.indexOf('?', index1);
     // The filter is the fifth component; anything after a further '?' is the extension list.
     if (index2 == -1)
        sTemp = m_sQueryString.substring(index1);
     else
        sTemp = m_sQueryString.substring(index1, index2);

     try
     {
        // A filter that fails to decode is kept in its encoded form rather than failing the parse.
        m_sFilterString = URLDecoder.decode(sTemp);
     }
     catch(Exception e)
     {
        m_sFilterString = sTemp;
     }

     if (index2 != -1)
     {
        String sExt   = null;
        String sName  = null;

        // Extensions are comma separated name=value pairs; names may carry a leading '!' marking
        // them critical, and both forms are accepted. Unknown names and tokens without '=' are
        // ignored.
        StringTokenizer st = new StringTokenizer(m_sQueryString.substring(index2+1), ",");
        while(st.hasMoreTokens())
        {
           sExt  = st.nextToken();
           index1 = sExt.indexOf('=');
           if (index1 != -1)
           {
              sName = sExt.substring(0, index1);
              if (sName.equalsIgnoreCase(BINDNAME) ||
                  sName.equalsIgnoreCase(BINDNAME_REQ))
              {
                 sTemp = sExt.substring(index1+1);
                 try
                 {
                    m_sHostUserName = URLDecoder.decode(sTemp);
                 }
                 catch(Exception e)
                 {
                    m_sHostUserName = sTemp;
                 }
              }
              else if (sName.equalsIgnoreCase(PASSWORD) ||
                       sName.equalsIgnoreCase(PASSWORD_REQ))
              {
                 sTemp = sExt.substring(index1+1);
                 try
                 {
                    m_sHostPassword = URLDecoder.decode(sTemp);
                 }
                 catch(Exception e)
                 {
                    m_sHostPassword = sTemp;
                 }
              }
              else if (sName.equalsIgnoreCase(USE_SSL) ||
                       sName.equalsIgnoreCase(USE_SSL_REQ))
              {
                 String sUse  = null;
                 sTemp = sExt.substring(index1+1);
                 try
                 {
                    sUse = URLDecoder.decode(sTemp);
                    // Only the value "true", in any case, turns SSL on; any other value, or a
                    // decode failure, leaves it off.
                    if (sUse.equalsIgnoreCase("true"))
                    {
                       m_bUseSSL = true;
                    }
                 }
                 catch(Exception e)
                 {
                 }
              }
           }
        }
     }
  }

  /**
   * Gets the stored name of the object.  If not set, returns the
   * object's DN.
   *
   * @return name of the group
   *
   */
   public String getName()
   {
      String sName = null;
      if (m_settings != null)
      {
         sName = m_settings.getSingleSetting("Name");
      }
      // Falls back to the DN derived from the FDN when no non-empty Name setting exists.
      if (sName == null || sName.length() == 0)
      {
         // get the DN from the FDN
         sName = AdminAPI.getDNFromFDN(m_sFDN);
      }

      return(sName);
   }

   /**
   * Sets the stored name of the object.
   *
   * @param sName name of the group
   *
   */
   public void setName(String sName)
   {
      // Settings are created on demand so a name or description can be set before any config was
      // read.
      if (m_settings == null)
      {
         m_settings = new ConfigSettings();
      }
      m_settings.setSetting("Name", sName);
   }

   /**
    * Gets the stored description of the object.
    *
    * @return description of the seeker group
    *
    */
   public String getDescription()
   {
      String sDescription = null;
      if (m_settings != null)
      {
         sDescription = m_settings.getSingleSetting(
            "Description");
      }
      return(sDescription);
   }

   /**
    * Sets the stored description of the object.
    *
    * @param sDescription description of the seeker group
    *
    */
   public void setDescription(String sDescription)
   {
      if (m_settings == null)
      {
         m_settings = new ConfigSettings();
      }
      m_settings.setSetting("Description", sDescription);
   }

  /**
   * Writes the query string components to the directory
   * using the specified <code>PortalConnection</code> object.
   *
   * @param pc Represents the active connection to the directory
   *
   * @throws PortalDirectoryException Thrown when a errors occur when writing data
   * to the directory
   */
  public void writeParameters(PortalConnection pc) throws PortalDirectoryException
  {
     // The query string is rebuilt from the current fields first, so edits made through the
     // setters are what get written.
     buildQueryString();

     pc.writeStringAttribute(m_sFDN, "bhQueryString",
                             m_sQueryString);

     // The stored portal links are compared with m_vPortalDNs: links present only in the directory
     // are removed and those present only locally are added, leaving common ones untouched.
     // m_vPortalDNs must not be null here.
     Vector vCurrentPortalDNs = pc.readMultiStringAttribute(m_sFDN, "bhGroupList");

     // A clone is consumed while matching so the object's own list is left unchanged.
     Vector      vPortalDNs = (Vector)m_vPortalDNs.clone();
     Vector      vDel       = new Vector();
     Enumeration en         = vCurrentPortalDNs.elements();
     String      sDN        = null;
     String      sFoundDN   = null;

     while(en.hasMoreElements())
     {
        sDN        = (String)en.nextElement();
        sFoundDN   = PortalConnection.containsString(vPortalDNs, sDN);
        if (sFoundDN != null)
        {
           vPortalDNs.remove(sFoundDN);
        }
        else
        {
           vDel.add(sDN);
        }
     }

     en = vDel.elements();
     while(en.hasMoreElements())
     {
        sDN = (String)en.nextElement();
        pc.unlinkObjects(sDN, "bhGroupList", m_sFDN,
                         "bhGroupList");
     }
     en = vPortalDNs.elements();
     while(en.hasMoreElements())
     {
        sDN = (String)en.nextElement();
        pc.linkObjects(sDN, "bhGroupList", m_sFDN,
                       "bhGroupList", true);
     }
  }

  /**
   * Writes the GUID list components to the directory
   * using the specified <code>PortalConnection</code> object.
   *
   * @param pc Represents the active connection to the directory
   *
   * @throws PortalDirectoryException Thrown when a errors occur when writing data
   * to the directory
   */
  public void writeGUIDList(PortalConnection pc) throws PortalDirectoryException
  {
    Vector vGUIDList = null;

     // A null list writes an empty attribute value set.
     if (m_vGUIDList == null)
     {
        vGUIDList = new Vector();
     }
     else
     {
        vGUIDList = m_vGUIDList;
     }

     String[] saGUIDList = new String[vGUIDList.size()];

     vGUIDList.toArray(saGUIDList);

     pc.writeMultiStringAttribute(m_sFDN, "bhGUIDList",
                                  saGUIDList, true);
  }

  /**
   * Writes the capability to the user group to read the filter expression
   * attributes of this <code>PortalGroupConfig</code> for each of the portal
   * containers.  This is done so that this capability is inherited by every
   * object in the portal container.  This allows a group on-the-fly to be
   * completely evaluated.
   *
   * @param pc Represents the active connection to the directory
   *
   * @param sPortalDN     Represents the portal to add the portal user group
   *
   * @param vPortalContainers Represents a collection of containers in the
   * LDAP tree to grant access to
   *
   * @throws PortalDirectoryException Thrown when a errors occur when writing data
   * to the directory
   */
   public void grantFilterStringRights(PortalConnection pc, String sPortalDN,
                                    Vector vPortalContainers)
                         throws PortalDirectoryException
   {
      // Nothing is granted without both a portal DN and containers.
      if (vPortalContainers == null || sPortalDN == null)
         return;

      Vector vNewAttrs = getGroupFilterAttrList();
      if (vNewAttrs == null)
         return;

      // The filter attribute "name" is granted as "cn".
      Object obj = PortalConnection.containsString(vNewAttrs, "name");
      if (obj != null)
      {
         vNewAttrs.remove(obj);
         vNewAttrs.add("cn");
      }

      String sAttr = null;
      String sCont = null;
      for(int i=0; i < vNewAttrs.size(); i++)
      {
         sAttr = (String)vNewAttrs.elementAt(i);
         for(int j=0; j < vPortalContainers.size(); j++)
         {
            sCont = (String)vPortalContainers.elementAt(j);
            // Each filter attribute is granted on every container, so the number of calls is
            // attributes times containers.
            pc.addTrustee(sCont, sPortalDN, sAttr, 2, true, false);
         }
      }
   }

  /**
   * Returns the <code>ConfigSettings</code> for this Portal Group
   *
   * @return the <code>ConfigSettings</code> for this Portal Group
   */
  public ConfigSettings getConfigSettings()
  {
     return(m_settings);
  }

  /**
   * Used to set the <code>ConfigSettings</code> for this Group
   *
   * @param settings given <code>ConfigSettings</code>
   */
  public void setConfigSettings(ConfigSettings settings)
  {
     m_settings = settings;
  }


  public void writeConfigSettings(PortalConnection pc)
                             throws PortalDirectoryException
  {
     // Without settings nothing is written; the record is stored as type 0, the type the
     // constructor reads back as the group settings.
     if (m_settings == null)
       return;

     ObjectConfigRecord ocr = new ObjectConfigRecord(m_settings);
     ocr.setGadgetID(0);
     ocr.setObjectGUID(m_sGUID);
     ocr.setPCO(m_sPortalGUID);
     ocr.setSchemeID(0);
     ocr.setType(0);
     ocr.convertDOMtoXML();

     // The ObjectConfig is keyed by the group GUID here, while the constructor builds it with the
     // portal GUID.
     ObjectConfig oc = new ObjectConfig(m_sGUID, m_sFDN,
                                        "bhConfig");
     oc.writeRecord(pc, ocr);
  }


  /**
   * Returns the directory object corresponding to the
   * <code>PortalGroupConfig</code> object
   *
   * @return The name of the class the portal group class
   */
  public static String getDirectoryClass()
  {
     return "bhPortalGroup";
  }

  /**
   * Creates a <code>PortalGroupConfig</code> object in the LDAP tree using
   * properties that are set for the current <code>PortalGroupConfig</code>
   * object.
   *
   * @param pc Represents the active connection to the directory
   *
   * @param sObjectDN	Represents the object DN for the group
   *
   * @param sPortalDN	Represents the portal to link the group to, or null
   *
   * @throws PortalDirectoryException Thrown when a errors occur when writing
   * data to the directory
   */
  public void createObject(PortalConnection pc, String sObjectDN, String sPortalDN)
                       throws PortalDirectoryException
  {
    PortalObjectAttribute poa = null;
    Vector vTemp = null;
    byte[] baTemp = null;
    Vector vAttrs = new Vector();

    // A GUID is generated only when none is set, so recreating an object with a known GUID keeps
    // it.
    if (m_sGUID == null)
        m_sGUID = new GUID().toString();

    baTemp = m_sGUID.getBytes();
    vTemp = new Vector();
    vTemp.add(baTemp);
    poa = new PortalObjectAttribute("bhObjectGUID", 3, vTemp);
    vAttrs.add(poa);

    String sTemp = null;
    String sChild = null;
    // The cn is the value of the first RDN. Example: "cn=Sales,o=example" gives "Sales"; a DN with
    // no ',' or '=' is used whole.
    int iIndex = sObjectDN.indexOf(',');
    if (iIndex != -1)
       sChild = sObjectDN.substring(0, iIndex);
    else
       sChild = sObjectDN;

    iIndex = sChild.indexOf('=');
    if (iIndex != -1)
       sTemp = sChild.substring(iIndex+1);
    else
       sTemp = sChild;

    vTemp = new Vector();
    vTemp.add(sTemp);
    poa = new PortalObjectAttribute("cn", 1, vTemp);
    vAttrs.add(poa);

    if (m_vGUIDList != null && m_vGUIDList.size() > 0)
    {
       poa = new PortalObjectAttribute("bhGUIDList", 2, m_vGUIDList);
       vAttrs.add(poa);
    }

    // The query string is built from current fields and written at creation; without a host it
    // equals the filter, which may be "".
    buildQueryString();
    if (m_sQueryString != null)
    {
       vTemp = new Vector();
       vTemp.add(m_sQueryString);
       poa = new PortalObjectAttribute("bhQueryString", 1, vTemp);
       vAttrs.add(poa);
    }

    // The FDN is set only after the directory object exists, and the portal link and settings are
    // written after it, since both need the object present.
    pc.createObject(sObjectDN, "bhPortalGroup", vAttrs);

    m_sFDN = sObjectDN;

    if (sPortalDN != null)
    {
       pc.linkObjects(sPortalDN, "bhGroupList",
                      sObjectDN, "bhGroupList", true);
    }

    writeConfigSettings(pc);
  }

  /**
   * Tests this Group for membership of a given selected object.
   *
   * @param pc Represents the active connection to the directory
   * @param sObjectDN DN of the object to test
   * @return true if the selected object is a member of the given group
   *         else false
   */
  public boolean testMembership(PortalConnection pc, String sObjectDN)
  {
    boolean           bMember = false;
    PortalConnection  pcAlt   = null;
    boolean           bUseAlt = false;

    // A group with no filter has no members.
    if (m_sFilterString == null || m_sFilterString.length() == 0)
    {
      return(false);
    }

    // With a host set, membership is evaluated on that directory using the stored credentials; a
    // login failure means no membership rather than an error.
    if (m_sHostName != null && m_sHostName.length() > 0)
    {
      if (Debug.isLoggable(3))
        Debug.log(DT, 3, "Portal group alternate authentication:");
      StringBuffer sb = new StringBuffer();
      sb.append("  Host: [");
      sb.append(m_sHostName);
      sb.append("]  User: [");
      sb.append(m_sHostUserName);
      sb.append("]  SSL: [");
      sb.append(m_bUseSSL);
      sb.append("]");
      if (Debug.isLoggable(3))
        Debug.log(DT, 3, sb.toString());

      pcAlt = new PortalConnection(m_sHostName, m_sHostUserName, m_sHostPassword, m_bUseSSL);
      try
      {
        pcAlt.login();
        if (Debug.isLoggable(3))
          Debug.log(DT, 3, "  Done!");
        bUseAlt = true;
      }
      catch(LoginException e)
      {
        if (Debug.isLoggable(1))
          Debug.log(DT, 1, "Unable to authenticate to remote Directory: "+m_sHostName);
        pcAlt = null;
      }
    }
    else
    {
      pcAlt   = pc;
      bUseAlt = false;
    }

    if (pcAlt != null)
    {
      try
      {
         // Search errors count as non-membership. Any match of the filter under the object DN
         // makes it a member.
         Vector vDNs = pcAlt.searchDirectory(sObjectDN, m_sFilterString, 0);
         if (vDNs != null && vDNs.size() != 0)
         {
           bMember = true;
         }
      }
      catch(PortalDirectoryException ex)
      {
      }

      // Only a connection opened here is logged out; the caller's connection is left open.
      if (bUseAlt)
      {
         try
         {
            pcAlt.logout();
         }
         catch(LogoutException e)
         {
         }
         pcAlt = null;
      }
    }

    return(bMember);
  }

   /**
    * Gets a list of attributes referred to in the filter string.
    *
    * @return A list of attribute names
    */
   public Vector getGroupFilterAttrList()
   {
      return getGroupFilterAttrList(m_sFilterString);
   }

   /**
    * Gets a list of attributes referred to in the filter string.
    *
    * @param  sFilter  The filter string
    *
    * @return A list of attribute names
    */
   public static Vector getGroupFilterAttrList(String sFilter)
   {
      Vector vAttrs = new Vector();
      // An empty filter yields an empty list. A parse error also returns whatever attributes were
      // found before the error, without reporting it.
      if (sFilter.length() == 0)
      {
         return vAttrs;
      }

      // A dummy root node holds the parsed tree; its first child is the top filter node.
      GroupFilterNode fn = new GroupFilterNode(GroupFilterNode.COMPARE_ITEM, null);

      try
      {
         buildFilterNode(fn, sFilter, 0);
         buildFilterAttrList(fn.m_nodes[0], vAttrs);
      }
      catch(ParseFilterException pfe)
      {
      }

      return vAttrs;
   }

   /**
    * Builds a <code>GroupFilterNode</code> tree from the given string
    *
    * @param currentNode parent node the parsed node is added to.
    * @param sFilter the filter string.
    * @param iCur index in the filter string to start parsing at.
    * @throws ParseFilterException if error occured parsing the filter.
    * @return the index just past the closing parenthesis of the parsed node.
    */
   public static int buildFilterNode(GroupFilterNode currentNode, String sFilter, int iCur)
   throws ParseFilterException
   {
     // Parses one parenthesised filter starting at iCur, appends it as a child of currentNode and
     // returns the index just after its ')'. Example: "(&(a=1)(b=2))" from 0 returns 13.
     int cur = iCur;
     GroupFilterNode newNode = null;

     cur = skipWhiteSpace(sFilter, cur);

     if (sFilter.charAt(cur) != '(')
     {
        ResourceBundle res = ConfigManager.getResourceBundle();
        throw new ParseFilterException(res.getString("Expected_(_"), cur);
     }

     cur++;   // Move past the open parenthesis

     cur = skipWhiteSpace(sFilter, cur);
     int firstChar = sFilter.charAt(cur);

     if (firstChar == '&' || firstChar == '|' || firstChar == '!')
     {    // Handle the & | and ! cases
       if (firstChar == '&')
       {
         newNode = new GroupFilterNode(GroupFilterNode.COMPARE_AND, currentNode);
       }
       else if (firstChar == '|')
       {
         newNode = new GroupFilterNode(GroupFilterNode.COMPARE_OR, currentNode);
       }
       else
       {
         newNode = new GroupFilterNode(GroupFilterNode.COMPARE_NOT, currentNode);
       }
       newNode.m_parent = currentNode;

       // Children are kept in an array grown by one on each add, preserving order.
       if (currentNode.m_nodes == null)
       {
         currentNode.m_nodes = new GroupFilterNode[1];
         currentNode.m_nodes[0] = newNode;
       }
       else
       {
         int oldLen = currentNode.m_nodes.length;
         GroupFilterNode[] newNodes = new GroupFilterNode[oldLen +1];
         System.arraycopy(currentNode.m_nodes, 0, newNodes, 0, oldLen);
         currentNode.m_nodes = newNodes;
         currentNode.m_nodes[oldLen] = newNode;
       }

       cur++;

       cur = skipWhiteSpace(sFilter, cur);
       if (sFilter.charAt(cur) != '(')
       {
         ResourceBundle res = ConfigManager.getResourceBundle();
         throw new ParseFilterException(res.getString("Expected_(_"), cur);
       }

       int elements = 0;
       // Operands are read while the next non-blank character is '('; a NOT with more than one
       // operand is rejected.
       while (sFilter.charAt(cur) == '(')
       {
         elements++;
         if (elements > 1)
         {
           if (newNode.m_compareType.equals(GroupFilterNode.COMPARE_NOT))
           {
             ResourceBundle res = ConfigManager.getResourceBundle();
             throw new ParseFilterException(res.getString("NOT_operator_can_only"), cur);
           }
         }

         cur = buildFilterNode(newNode, sFilter, cur);
         cur = skipWhiteSpace(sFilter, cur);
       }
     }
     else
     {  // We have reached a filter
       newNode = new GroupFilterNode(GroupFilterNode.COMPARE_ITEM, currentNode);

       newNode.m_parent = currentNode;

       if (currentNode.m_nodes == null)
       {
         currentNode.m_nodes = new GroupFilterNode[1];
         currentNode.m_nodes[0] = newNode;
       }
       else
       {
         int oldLen = currentNode.m_nodes.length;
         GroupFilterNode[] newNodes = new GroupFilterNode[oldLen +1];
         System.arraycopy(currentNode.m_nodes, 0, newNodes, 0, oldLen);
         currentNode.m_nodes = newNodes;
         currentNode.m_nodes[oldLen] = newNode;
       }

       // A simple item runs to the first ')', so an item value cannot contain ')'.
       int end = sFilter.indexOf(')', cur);
       if (end == -1)
       {
         ResourceBundle res = ConfigManager.getResourceBundle();
         throw new ParseFilterException(res.getString("Expected_a_closing_)_"), cur);
       }

       newNode.m_item = sFilter.substring(cur, end);

       cur = end;
     }

     // For an operator node, cur already sits at its closing ')' after the operand loop.
     if (sFilter.charAt(cur) != ')')
     {
       ResourceBundle res = ConfigManager.getResourceBundle();
       throw new ParseFilterException(res.getString("Expected_a_closing_)_"), cur);
     }

     cur++;
     return cur;
   }

   private static void buildFilterAttrList(GroupFilterNode currentNode, Vector vAttrs)
   {
     String sItem = currentNode.m_item;

     // Operator nodes are walked recursively; only item nodes contribute attribute names.
     if (!currentNode.m_compareType.equals(GroupFilterNode.COMPARE_ITEM))
     {
       for (int i=0; i < currentNode.m_nodes.length; i++)
       {
         buildFilterAttrList(currentNode.m_nodes[i], vAttrs);
       }

       return;
     }

     int ic;
     // The attribute name ends at the first of '~', '<', '>' or '=' found in that order of
     // checking; names are trimmed and added once each, in first-seen order.
     if ((sItem != null) &&
        (((ic = sItem.indexOf('~')) != -1) ||
        ((ic = sItem.indexOf('<')) != -1) ||
        ((ic = sItem.indexOf('>')) != -1) ||
        ((ic = sItem.indexOf('=')) != -1)))
     {
       String sAttr = sItem.substring(0, ic);
       sAttr = sAttr.trim();
       if (!vAttrs.contains(sAttr))
       {
         vAttrs.add(sAttr);
       }
     }
   }

   /**
    * Scans the given string and increments an internal counter
    * to the first non-white space character.
    *
    * @return the address to the first non-white space character.
    * @param sCur current string to parse.
    * @param iCur index to start scanning at.
    * @throws ParseFilterException if error occured parsing the filter.
    */
   private static int skipWhiteSpace(String sCur, int iCur)
   throws ParseFilterException
   {
     String sWhiteSpace = " \n\r\t";

     int iNonWhite = iCur;
     while(sCur.length() > iNonWhite)
     {
       int curChar = sCur.charAt(iNonWhite);
       if (sWhiteSpace.indexOf(curChar) == -1)
         return iNonWhite;
       iNonWhite++;
     }

     // Running off the end of the string is a parse error, since every call expects more filter
     // text.
     ResourceBundle resBundle = ConfigManager.getResourceBundle();
     throw new ParseFilterException(resBundle.getString("Expected_more_data"), iCur);
   }

   /**
    * Clears the inheritance cache for this object. This forces the config
    * to get re-evaluated based on any new conditions.
    */
   public void clearInheritances()
   {
      // A new table is used rather than clearing, so copies made with copy() that share the old
      // table are unaffected.
      m_htInheritances = new Hashtable();
   }

   /**
    * Used to set a cached Inheritances Hashtable
    *
    * @param htInheritances given Hashtable of inheritances
    */
   public void setInheritances(Hashtable htInheritances)
   {
      m_htInheritances = htInheritances;
   }

   /**
    * Used to set the full unfiltered inheritance for the current
    * user override scheme configuration
    *
    * @param fullInheritance the full unfiltered inheritance for the current
    * user override scheme configuration
    */
   public void setFullInheritance(Inheritance fullInheritance)
   {
      m_fullInheritance = fullInheritance;
   }

   /**
    * Creates an exact copy of this <code>PortalGroupConfig</code> object.
    *
    * @return the <code>PortalGroupConfig</code> object created based on the
    * attributes of this object
    */
   public PortalGroupConfig copy()
   {
      // Portal DNs and the inheritance table are shallow clones; the full inheritance and settings
      // use their own copy methods. The GUID list is cloned; the category cache is not copied.
      PortalGroupConfig newPortalGroupConfig = new PortalGroupConfig();
      newPortalGroupConfig.setFDN(m_sFDN);
      newPortalGroupConfig.setGUID(m_sGUID);
      newPortalGroupConfig.setQueryString(m_sQueryString);
      newPortalGroupConfig.setFilterString(m_sFilterString);
      newPortalGroupConfig.setHostName(m_sHostName);
      newPortalGroupConfig.setHostUserName(m_sHostUserName);
      newPortalGroupConfig.setHostPassword(m_sHostPassword);
      newPortalGroupConfig.setUseSSL(m_bUseSSL);
      newPortalGroupConfig.setPortalGUID(m_sPortalGUID);
      if (m_vPortalDNs != null)
      {
         newPortalGroupConfig.setPortalDNs((Vector)m_vPortalDNs.clone());
      }
      if (m_vGUIDList != null)
      {
         newPortalGroupConfig.setGUIDList((Vector)m_vGUIDList.clone());
      }
      if(m_htInheritances != null)
      {
         newPortalGroupConfig.setInheritances((Hashtable)m_htInheritances.clone());
      }
      if(m_fullInheritance != null)
      {
         newPortalGroupConfig.setFullInheritance(m_fullInheritance.copy());
      }
      if (m_settings != null)
      {
         newPortalGroupConfig.setConfigSettings((ConfigSettings)m_settings.copy());
      }

      return newPortalGroupConfig;
   }

  /**
   * Creates an exact copy of this <code>PortalGroupConfig</code> object.
   *
   * @return the <code>PortalGroupConfig</code> object created based on the
   * attributes of this object
   */
  protected Object clone() throws CloneNotSupportedException
  {
    // Delegates to copy(), so this never calls Object.clone().
    return copy();
  }

}
