package com.novell.eguide.ldap;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.dev.SMTPMessage;
import com.novell.eguide.handler.DataHandler;
import com.novell.eguide.handler.FileDataHandler;
import com.novell.eguide.rbsext.RBSAttribute;
import com.novell.eguide.rbsext.RBSExtAssociatedObject;
import com.novell.eguide.schema.AttributeExcludeFilter;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.security.Provider;
import java.security.Security;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPDN;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPModificationSet;
import netscape.ldap.LDAPResponseListener;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.factory.JSSESocketFactory;

/**
 * This class represents a directory entry of a DirectoryScheme
 */
public class Directory
{
    private String m_sName;  // unique Name for this scheme
    private String m_sHost;		// The HostName or IP of directory to edit
    private int m_port = 389;        // The port to connect on - normally 389
    private int m_securePort = 636;  // Secure port if connecting via SSL - normally 636
    private int m_version = 3;       // ldap version supported - normally 3
    private String m_sUid;			// the unique id of this directory
    private String m_sChangePasswordStatus;
    private String PASSWORD_GRACE_STAGE = "nds error: password expired (-223)";

    private boolean m_bActive = true;
    private boolean m_bEnableSSL = false;   // enable secure ldap
    // indicates wether this book is a member of the ldap group (memberOf) for authentication
    // this variable is an internal variable used to easily determine if this book should be searched
    private boolean m_bAuthenticationGroup = false;
    private boolean m_bSearch = true; // stop search if set false

    private int m_iAuthSearchSub = 2;

    // the default user to connect as
    private User m_user;
    private User m_userDefaultCredentials = null;
    // the search parameters - Object classes, attributes, filter clause and lastly
    // the search constraints class which stores all this information
    private SearchConstraints m_searchConstraints;

    private netscape.ldap.LDAPConnection m_ldap;
    private netscape.ldap.LDAPSearchResults m_res;

    private boolean m_bConnectionFailure = false;

    private java.util.Hashtable m_hDirectoryProp;  // Hashtable of the default AddressBook values
    private DirectoryScheme m_dirScheme = null;  // The DirectoryScheme used
    private ObjectScheme m_objScheme = null;     // The current object scheme in use
    private String m_sObjectSchemeName = "USER"; // The current object scheme type in use - defaults to USER
    private java.util.Vector m_vSearchObjects = null;
    private Hashtable m_hfailOverServers = null;

    private boolean m_bPasswordInGraceLogin = false;

    private AdminManager m_admin;

    private LogInfo m_log = null;

    private RBSExtAssociatedObject m_rbsao = null;

    /**
     *  Creates a Directory object with information about the LDAP server and default settings to be
     *  used to search, modify, etc.  If the hashtable (directoryProps) is null then default info
     *  is assumed
     *
     */
    public Directory(String uid, Hashtable directoryProps, DirectoryScheme dirScheme, LogInfo log)
    {
        m_log = log;
        m_admin = AdminManager.getInstance();

        m_hDirectoryProp = directoryProps;
        m_dirScheme = dirScheme;
        // The object scheme starts as "USER" and must exist in the directory scheme. A null
        // dirScheme makes this constructor throw.
        m_objScheme = m_dirScheme.getObjectScheme(m_sObjectSchemeName);
        m_sUid = uid;

        // now make sure there are values in the hashtable
        if (directoryProps == null)
        {
            // no directory properties, use the default search constraints
            m_searchConstraints = com.novell.eguide.ldap.ConstraintsFactory.getSearchConstraints();
        }
        else
        {
            setDirectoryValues();
        }

    } // end Directory()

    /**
    *  setDirectoryValues()
    *  Private method that sets the directory values from the directory properties.
    *  This method does not do any authentication or binding, ie: it merely initializes
    *  the values in memory
    *
    */
    private void setDirectoryValues()
    {
        // declarations
        String sValue = new String();

        // Create a new searchconstraints object
        m_searchConstraints = com.novell.eguide.ldap.ConstraintsFactory.getSearchConstraints();

        // initialize Name
        sValue = (String)m_hDirectoryProp.get("BookNameKey");
        if (sValue != null) m_sName = sValue;

        // initialize host / IP address
        sValue = (String)m_hDirectoryProp.get("BookServerKey");
        if (sValue != null)
            m_sHost = sValue;
        else
            debug("Error: No host value determined from directory");

        // Initialize Port value
        sValue = (String)m_hDirectoryProp.get("BookPortKey");
        // A non-numeric port, secure port, max entries, scope, time limit or batch size makes new
        // Integer throw NumberFormatException, which is not caught in this method.
        if (sValue != null) m_port = (new Integer(sValue)).intValue();

        // initialize the secure LDAP port value
        sValue = (String)m_hDirectoryProp.get("BookSecurePortKey");
        if (sValue != null) m_securePort = (new Integer(sValue)).intValue();

        // initialize the search base Value
        sValue = (String)m_hDirectoryProp.get("BookSearchBaseKey");
        if (sValue != null)  m_searchConstraints.setSearchBase(sValue);

        // initialize MaxResults Value
        sValue = (String)m_hDirectoryProp.get("BookMaxEntriesKey");
        if (sValue != null)	m_searchConstraints.setMaxResults((new Integer(sValue)).intValue());

        // initialize the Search Scope value
        sValue = (String)m_hDirectoryProp.get("BookSearchSubsKey");
        if (sValue != null)	m_searchConstraints.setSearchScope((new Integer(sValue)).intValue());

        // initialize the ACTIVE variable to search or not
        sValue = (String)m_hDirectoryProp.get("BookSearchActiveKey");
        if (sValue != null)
            if (sValue.equalsIgnoreCase("true"))
                setActive(true);  // if true, then this address book is active and is ok to be searched
            else
                setActive(false); // if false, then do not search this address book

        // see if SSL should be enabled
        sValue = (String)m_hDirectoryProp.get("BookEnableSSLKey");
        if (sValue != null)
            if (sValue.equalsIgnoreCase("true"))
                setEnableSSL(true); // SSL enabled
            else
                setEnableSSL(false);    // SSL disabled

        // see if this directory is a group member of a common authentication group
        sValue = (String)m_hDirectoryProp.get("BookAuthGroupKey");
        if (sValue != null)
            if (sValue.equalsIgnoreCase("true"))
                setAuthenticationGroupMember(true); // this server is a group for common authentication
            else
                setAuthenticationGroupMember(false);    // this server is not part of common authentication group

        // now setup the default user credentials
        sValue = (String)m_hDirectoryProp.get("BookUserNameKey");
        // With no BookUserNameKey the directory binds anonymously. A user name with no
        // BookPasswordKey keeps whatever password SimpleUser starts with.
        if (sValue == null)
        {
            // If no username credentials provided, then anonymous binding is assumed
            m_user = new com.novell.eguide.ldap.AnonymousUser();
        }
        else
        {
            // Setup a new simple user if a BookDN is found in the directory properties
            m_user = new com.novell.eguide.ldap.SimpleUser();
            m_user.setUserName(sValue);
            sValue = (String)m_hDirectoryProp.get("BookPasswordKey");
            if (sValue != null) m_user.setPassword(sValue);
        }

        // see if a time limit was passed in
        sValue = (String)m_hDirectoryProp.get("BookTimeLimitKey");
        // An empty string is treated like a missing value for the time limit, batch size, failover
        // list and authentication scope. The earlier numeric keys do not get this check.
        if (sValue != null && sValue.length() != 0)
            m_searchConstraints.setServerTimeLimit((new Integer(sValue)).intValue());

        // see if a batch size was passed in
        sValue = (String)m_hDirectoryProp.get("BookBatchSizeKey");
        if (sValue != null && sValue.length() != 0)
            m_searchConstraints.setBatchSize((new Integer(sValue)).intValue());

        // see if a referral value has been defined
        sValue = (String)m_hDirectoryProp.get("BookReferralKey");
        if (sValue != null)
        {
            if (sValue.equalsIgnoreCase("true"))
                m_searchConstraints.setReferrals(true);
            else
                m_searchConstraints.setReferrals(false);
        }

        // initialize the failover data
        sValue = (String)m_hDirectoryProp.get("BookFailoverKey");
        if (sValue != null && sValue.length() != 0)
            setFailoverData(sValue);

        // get the authentication scope property
        sValue = (String)m_hDirectoryProp.get("BookAuthSearchSubKey");
        if (sValue != null && sValue.length() != 0)
        {
            try {
                int nIntVal = (new Integer(sValue)).intValue();
                // Scope values outside SCOPE_BASE..SCOPE_SUB are ignored, so the default of 2
                // stays. Only a value that cannot be parsed forces SCOPE_SUB.
                if (nIntVal >= LDAPConnection.SCOPE_BASE &&
                    nIntVal <= LDAPConnection.SCOPE_SUB)
                    m_iAuthSearchSub = nIntVal;
            } catch (NumberFormatException e)
            {
                // assume subtree
                m_iAuthSearchSub = LDAPConnection.SCOPE_SUB;
            }
        }

    } // end setDirectoryValues

    /**
     *  Used to initialize failover servers
     */
    public void setFailoverData(String sValue)
    {
        // setup a StringTokenizer to parse out the comma separated sets of servers and ports
        if (m_hfailOverServers == null)
            m_hfailOverServers = new Hashtable();
        // Tokens are split on commas and trimmed, and empty tokens are skipped. Example: "h1:1000,
        // h2, h3:x" maps h1 to 1000, h2 to 389 and h3 to 389.
        StringTokenizer tok = new StringTokenizer(sValue, ",");
        while (tok.hasMoreTokens())
        {
            String sServerAndPort = tok.nextToken().trim();
            if (sServerAndPort.length() > 0)
            {
                // now split up servername and port number
                int nPos = sServerAndPort.indexOf(":");
                String sServer; Integer nPort;
                // A colon at position 0, as in ":1000", is not treated as a separator. The whole
                // token becomes the host name and port 389 is used.
                if (nPos > 0)
                {
                    sServer = sServerAndPort.substring(0, nPos);
                    try {
                        Integer nTempPort = new Integer(sServerAndPort.substring(nPos+1));
                        nPort = nTempPort;
                    } catch (Exception e)
                    {
                        // A port that cannot be parsed quietly falls back to 389; no error is
                        // reported.
                        nPort = new Integer(389);
                    }

                }
                else    // no port was specified, use default 389
                {
                    sServer = sServerAndPort;
                    nPort = new Integer(389);
                }
                // store these values in a hashtable
                m_hfailOverServers.put(sServer, nPort);
            } // end if sServerAndPort.length() > 0

        }

    } // end setFailoverData()

    public boolean hasFailoverServers()
    {
        if (m_hfailOverServers == null) return false;
        else if (m_hfailOverServers.size() <= 0) return false;
        else return true;
    }

    public Enumeration getFailoverServers()
    {
        // Returns null, not an empty enumeration, when no failover data was ever set.
        // connectToLDAP checks for this.
        if (m_hfailOverServers == null) return null;
        return m_hfailOverServers.keys();
    }

    public int getFailoverServerPort(String sHost)
    {
        // An unknown host makes the get return null, and unboxing it throws NullPointerException.
        // The same happens when no failover data exists. Pass only hosts taken from
        // getFailoverServers.
        return ((Integer)m_hfailOverServers.get(sHost)).intValue();
    }

    /** Gets the Name(unique Name) of this Directory. */
    public String getName()
    {
        return m_sName;
    }

    /** indicates wether this directory is a member of the authentication group for memberOf authentication */
    public boolean isAuthenticationGroupMember()
    {
        return m_bAuthenticationGroup;
    }

    /** indicates wether this directory is a member of the authentication group for memberOf authentication */
    public void setAuthenticationGroupMember(boolean bIsMember)
    {
        m_bAuthenticationGroup = bIsMember;
    }

    /** Sets the unique Name of this Directory. */
    public void setName(String newName)
    {
        m_sName = newName;
    }

    /** Gets the host Name or IP address of this Directory. */
    public String getHost()
    {
        return m_sHost;
    }

    /** Sets the host Name or IP address of this Directory. */
    public void setHost(String newHost)
    {
        m_sHost = newHost;
    }

    /** Gets the port of this Directory. */
    public int getPort()
    {
        return m_port;
    }

    /** Sets the port of this Directory. */
    public void setPort(int newPort)
    {
        m_port = newPort;
    }

    /** Gets the secure port of this Directory. */
    public int getSecurePort()
    {
        return m_securePort;
    }

    /** Sets the secure port of this Directory. */
    public void setSecurePort(int newPort)
    {
        m_securePort = newPort;
    }

    /** Gets the version of this Directory. */
    public int getVersion()
    {
        return m_version;
    }

    /** Sets the version of this Directory. */
    public void setVersion(int newVersion)
    {
        m_version = newVersion;
    }

    /** Gets the UID of this Directory. */
    public String getUID()
    {
        return m_sUid;
    }

    /** Sets the UID of this Directory. */
    public void setUID(String sUid)
    {
        m_sUid = sUid;
    }

    /** Gets the active status of this Directory. */
    public boolean getActive()
    {
        return m_bActive;
    }

    /** Indicates wether this directory should be searched or not. */
    public boolean getSearch()
    {
        return m_bSearch;
    }

    /** Sets the active status of this Directory. */
    public void setActive(boolean bNewActive)
    {
        m_bActive = bNewActive;
    }

    /** Enables SSL on a directory. */
    public void setEnableSSL(boolean bEnable)
    {
        m_bEnableSSL = bEnable;
    }

    /** indicates if an SSL connection should be made or not. */
    public boolean isSSLEnabled()
    {
        return m_bEnableSSL;
    }

    /** Gets the user object of this Directory. */
    public User getUser()
    {
        // Never returns null: a missing user is replaced by an AnonymousUser, which is kept.
        if (m_user == null)
            m_user = new AnonymousUser();

        return m_user;
    }

    /** Sets a new User for this Directory.  The first User is kept as the default credentials. */
    public void setUser(User newUser)
    {
        // do this in case we make a search based on the user having sufficient rights
        // but we would like to rebind as the default user
        if (m_userDefaultCredentials == null) m_userDefaultCredentials = m_user;

        m_user = newUser;
    }

    /** resets the credentials to the original default credentials */
    public void resetCredentials()
    {
        m_user = m_userDefaultCredentials;
    }

    /**
     *  Stores a searchcontraints object specific to this directory
     */
    public void setSearchConstraints(SearchConstraints sc)
    {
        m_searchConstraints = sc;
    }

    /**
     *  get the SearchConstraints object used in this directory
     */
    public SearchConstraints getSearchConstraints()
    {
        return m_searchConstraints;
    }

    /**
     *	Returns the AttributeScheme with the matching key in the current ObjectScheme, or null
     *  if it is not visible
     */
    public AttributeScheme getAttrScheme(String sName)
    {
        // Invisible attributes are treated as unmapped, so filters, attribute lists and searches
        // skip them.
        AttributeScheme attr = m_objScheme.getAttributeSchemeByKey(sName);
        // now check if this scheme is enabled before returning
        if (attr == null)
            return attr;
        else if (attr.isVisible())
        {
            debug("Attr is enabled.");
            return attr;
        }
        else
        {
            debug("Attr is not enabled.");
            return null;
        }
    } // end getAttrScheme()

    /**
     *  Gets the current ObjectScheme used by this Directory
     */
    public ObjectScheme getObjectScheme()
    {
        return m_objScheme;
    }

    /**
     *  This method is the key parameter used in setting up directory searches since it
     *  determines which attributes and object classes are searched.  Depending on which search
     *  scheme used this method determines both which attributes and object classes are included
     *  in the SearchConstraints values.
     */
    public boolean setObjectScheme(String sObjectScheme)
    {
        ObjectScheme objScheme = m_dirScheme.getObjectScheme(sObjectScheme);
        // An unknown object type turns searching off for this directory instead of keeping the
        // previous scheme.
        if (objScheme == null) //couldnt find that object type in the dirscheme
        {
            m_bSearch = false;
            return false;
        }
        else
        {
            m_objScheme = objScheme;
            m_sObjectSchemeName = sObjectScheme;
            m_bSearch = true;
            return true;
        }
    } // end setObjectScheme()

    /**
     *  Used to precisely determine what type of Object to search for.
     */
    public String getObjectSchemeName()
    {
        return m_sObjectSchemeName;
    } // end getObjectSchemeName()

    /**
    *  Sets the filter to be used by the internal SearchConstraints object based on a hashtable
    *  of search parameters.  The exclude filters of the directory scheme are ignored.
    *  False is returned if no filter could be built.
    */
    public boolean setFilter(Hashtable crit)
    {
        return setFilter(crit, true);
    }

    /**
     *	The setFilter() method sets the filter to be used automatically by the internal SearchConstraints object
     *  variable based on a hashtable of search parameters passed in.  False is returned if no search
     *  objects or no filter could be determined.  True is returned only if the method does it's job.
     *
     *  @param crit the Hashtable object containing the search parameters passed in.  The hashtable is in the
     *         general form:<br>
     *             attr<i>[nNumber]</i>=<i>[sSchemeName]</i><br>
     *             crit<i>[nNumber]</i>=<i>[co,sw,ew,eq,nco,nsw,new,neq]</i><br>
     *             val<i>[nNumber]</i>=<i>[sValue]</i><br>
     *             aoval<i>[nNumber]</i>=<i>[and,or,end]</i>
     *  @param ignoreExcludeFilters true to leave out the exclude filters of the directory scheme
     */
    public boolean setFilter(Hashtable crit, boolean ignoreExcludeFilters)
    {
        String[] arrClass = getSearchObjects();
        // A null class list or filter turns searching off. The caller learns this from the false
        // return and from getSearch.
        if (arrClass == null)
        {
            m_bSearch = false;
            return false;
        }
        String sFilter;
        sFilter = getSearchFilter(crit, arrClass, ignoreExcludeFilters);

        if (sFilter == null)
        {
            m_bSearch = false;
            return false;
        }

        m_searchConstraints.setFilter(sFilter);
        return true;	// if we made it this far then it went all right

    } // end setFilter()

    /**
     *  Returns the search objects in a string array
     */
    private String[] getSearchObjects()
    {
        return m_dirScheme.getObjectScheme(m_sObjectSchemeName).getClassNames();

    }

    /** this should only set the attributes it actually compiled */
    public void setAttributes(String[] sAttributes)
    {
        String[] sTemp = sAttributes;
        AttributeScheme temp;
        Vector tempV = new Vector();
        for (int i = 0; i < sTemp.length; i++)
        {
            // Unmapped or invisible keys are skipped, and the real attribute names are stored. If
            // none map, the attribute list is set to null.
            temp = getAttrScheme(sTemp[i]);
            if (temp == null)
                debug("This attribute is not mapped " + sTemp[i]);
            else
                tempV.addElement(temp.getAttrName());	// put in the default real attribute

        }
        String[] aTemp;
        if (tempV.size() != 0)
        {
            aTemp = new String[tempV.size()];
            for(int g = 0; g < tempV.size(); g++)
            {
                aTemp[g] = (String)tempV.elementAt(g);
            }
        }
        else
        {
            aTemp = null;
        }
        m_searchConstraints.setAttributes(aTemp);
    }

    /**
     *  Returns the correct filter String portion.
     */
    private String createFilter(String a, String k, String v)
    {
        // Only the value is escaped. The attribute name k comes from the attribute scheme and is
        // inserted as it stands.
        a = escapeFilterValue(a);
        String ret = new String();
        // An empty value with "co", "eq" or "nco" becomes a presence test, for example "(cn=*)" or
        // "(!(cn=*))". With "sw", "ew", "nsw", "new" and "neq" an empty value is kept. For
        // example, "sw" gives "(cn=*)" and "neq" gives "(!(cn=))". An unknown comparison code
        // returns the empty string, which is still added to the filter list.
        if (v.equals("co"))
        {
            if (a.equals(""))
                ret = "(" + k + "=*)";
            else
                ret = "(" + k + "=*" + a + "*)";
        }
        else if (v.equals("sw"))
            ret = "(" + k + "=" + a + "*)";
        else if (v.equals("ew"))
            ret = "(" + k + "=*" + a + ")";
        else if (v.equals("eq"))
        {
            if (a.equals(""))
                ret = "(" + k + "=*)";
            else
                ret = "(" + k + "=" + a + ")";
        }
        else if (v.equals("nco"))
        {
            if (a.equals(""))
                ret = "(!(" + k + "=*))";
            else
                ret = "(!(" + k + "=*" + a + "*))";
        }
        else if (v.equals("nsw"))
            ret = "(!(" + k + "=" + a +"*))";
        else if (v.equals("new"))
            ret = "(!(" + k + "=*" + a + "))";
        else if (v.equals("neq"))
            ret = "(!(" + k + "=" + a + "))";
        return ret;
    }

    /**
     *  Escapes the characters of a value that would change the structure of a search filter.
     *  Wildcards are kept.
     */
    private String escapeFilterValue(String sValue)
    {
        // A null value is returned as null, so createFilter would then fail on a.equals.
        if (sValue == null) return null;
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < sValue.length(); i++)
        {
            char c = sValue.charAt(i);
            // Backslash is escaped first as part of the same single pass, so the escapes added for
            // other characters are never escaped again. Example: "a(b\c" becomes "a\28b\5cc". The
            // '*' character is kept, so callers can still pass wildcards.
            if (c == '\\') buff.append("\\5c");
            else if (c == '(') buff.append("\\28");
            else if (c == ')') buff.append("\\29");
            else if (c == '\0') buff.append("\\00");
            else buff.append(c);
        }
        return buff.toString();
    }

    /**
     *  Returns the search filter
     */
    public String getSearchFilter(Hashtable crit, String[] arrClass, boolean ignoreExcludeFilters)
    {
        // Criteria are read as numbered groups, starting at 1: val1/crit1/attr1/aoval1, then val2
        // and so on. Reading stops when an aoval is missing or equal to "end". A missing group
        // number stops the scan, so numbers must be consecutive.
        boolean bMoreQuestions = true;
        Vector filters = new Vector();
        Vector opers = new Vector();
        int qNumber = 0;
        Integer qIndex = new Integer(qNumber);
        String scheName = new String();
        String sFilter = new String();
        String sVal = null;
        String sCrit = null;
        String sAoval = "and";
        try
        {
            do
            {
                qNumber += 1;
                try
                {
                    sVal = getCommandValue(crit, "val" + Integer.toString(qNumber)); // get the given Name
                    // getCommandValue returns "" for a missing key and null only when the value
                    // cannot be read as a String[] or the array is empty. So "*" is used here only
                    // in that second case.
                    if (sVal == null) sVal = "*";
                }
                catch (NullPointerException npe)	// failed on the Name so we do * for any/all
                {
                    sVal = "*";
                }
                sCrit = getCommandValue(crit, "crit" + Integer.toString(qNumber)); // get the criteria used
                // A missing key comes back from getCommandValue as "", not null. This check
                // therefore fires only when the stored value is unreadable.
                if (sCrit == null) throw new Exception("Required parameter not passed: crit" + qNumber);
                scheName = getCommandValue(crit, "attr" + Integer.toString(qNumber)); // get the attribute key used
                if (scheName == null) throw new Exception("Required parameter not passed: attr" + qNumber);

                // "ALL" is matched after trimming and without regard to case.
                if (!scheName.trim().equalsIgnoreCase("ALL"))
                {
                    AttributeScheme sche = getAttrScheme(scheName);
                    // An unmapped or invisible attribute adds no filter, but its aoval is still
                    // read. A later operator can then pair with a different filter than the one it
                    // was written next to.
                    if (sche == null)
                    {
                        debug("Error:  Attribute " + scheName + " is not mapped in the AttrMap.prop file");
                    }
                    else
                    {
                        filters.addElement(createFilter(sVal, sche.getAttrName(), sCrit));
                    }
                    String sStr = "aoval" + Integer.toString(qNumber);
                    if (crit.containsKey(sStr))
                    {
                        sAoval = getCommandValue(crit, sStr);
                        if (sAoval.equalsIgnoreCase("end"))
                            bMoreQuestions = false;
                        else
                        {
                            opers.addElement(sAoval);
                            bMoreQuestions = true;  // we can stay true since no change was made here
                        }
                    }
                    else
                    {
                        bMoreQuestions = false;
                    }
                }
                else
                {
                    // we need to create a filter that searches on all attributes
                    debug("Found Attribute.ALL. Searching all attributes.");
                    // The ALL branch replaces every filter gathered so far, drops the operator
                    // list, and ends the loop. Earlier criteria are discarded and the
                    // per-attribute filters are ORed.
                    filters = allAttributesContaining(sVal, sCrit);
                    opers = null;   // not used in this case
                    break;  // the filter is complete
                }
            }
            while (bMoreQuestions);
        }
        catch (Exception e)
        {
            debug("The values passed to the servlet do not match the servlet's criteria. Error" + e.getMessage());
            // Any exception while reading the criteria, including the required-parameter
            // exceptions above, makes the whole filter null. setFilter then turns searching off.
            return null;
        }

        try
        {
            // before we continue with this filter, detect if there are any exclude filters
            // that need to be added - if there are then add them to the filters vector and
            // add 'and' to the boolean filter combiner
            if (ignoreExcludeFilters == false)
            {
                // Exclude filters are added only when the caller asks for them. Each one is
                // appended to the filter list together with an "and" operator, so it is joined to
                // the user criteria by AND when the operators are nested below. Any exception
                // here, including a directory scheme that cannot be found for this UID, is logged
                // and the filter is finished without the exclude filters.
                AttributeExcludeFilter[] filterDefs = Schemer.getInstance().getDirectoryScheme(getUID()).getExcludeFilters();
                if (filterDefs != null)
                {
                    if (opers == null)
                    {
                        opers = new Vector();
                        for (int o = 1; o < filters.size(); o++)
                            opers.addElement("or");
                    }
                    for (int i = 0; i < filterDefs.length; i++)
                    {
                        // add the filter to the list of filters
                        debug("Registering directory search filter: " + filterDefs[i]);
                        filters.addElement(filterDefs[i].getSearchFilter());
                        // add a boolean 'and' to the list of filter criteria
                        if (i < filterDefs.length)
                            opers.addElement("and");
                    }
                }
            }
        }
        catch (Exception e)
        {
            // this means that we couldn't find an exclude filter for this directory
            // just ignore the exception and keep going and finish the filter
            debug("Exception caught during filter detection: " + e.toString());
        }

        try {
            // if there are no filters then return null
            if (filters.size() == 0) return null;

            if (filters.size() > 1)		// more than one attribute qualifier defined
            {
                // With no operators, as after the ALL branch, every filter is ORed together.
                // Example: "(|(cn=*x*)(mail=*x*))".
                if (opers == null || opers.size() == 0)
                {
                    sFilter = "(|";
                    for (int m = 0; m < filters.size(); m++)
                        sFilter += filters.elementAt(m);
                    sFilter += ")";
                }
                else
                {
                    String tTemp = new String("");
                    int nCount = filters.size();
                    // The filters are nested from the last one back to the first, so the operator
                    // between filter n-1 and filter n wraps everything that comes before it.
                    // Example: filters A, B, C with operators [and, or] build "(|C(&BA" in this
                    // loop. The closing loop below then adds nCount-1 = 2 parentheses, which gives
                    // "(|C(&BA))".
                    for (int n = nCount-1; n >= 0; n--)
                    {
                        if (n > 0)
                        {
                            if (((String)opers.elementAt(n-1)).equalsIgnoreCase("and"))
                                tTemp += "(&" + filters.elementAt(n);
                            else
                                tTemp += "(|" + filters.elementAt(n);
                        }
                        else
                            tTemp += filters.elementAt(n);
                    }
                    // One closing parenthesis for each operator opened above, which is nCount-1 in
                    // all. With 3 filters this adds "))".
                    for (int l = nCount; l > 1; l--)
                    {
                        tTemp += ")";
                    }
                    sFilter = tTemp;
                }
            }
            else	// only one filter value defined
                sFilter = sFilter + filters.elementAt(0);

            String objClass = "";

            // Create the ObjectClass filter portion
            if (arrClass != null && arrClass.length != 0)    // if no object scheme defined, assume all object classes
            {
                for (int i = 0; i < arrClass.length; i++)
                {
                    objClass += "(objectclass=" + arrClass[i] + ")";
                }
            }
            else
                objClass = "(objectclass=*)";

            // create the filter objects
            objClass = "(|" + objClass + ")";
            // The criteria are always ANDed with an OR of the object classes. Example: filter F
            // and classes {person, user} give "(&F(|(objectclass=person)(objectclass=user)))".
            // With no classes the object class part is "(|(objectclass=*))".
            sFilter = "(&" + sFilter + objClass + ")";

            debug("Search filter: " + sFilter);
            return sFilter;
        }
        catch (Exception e)
        {
            debug("The values passed to the servlet do not match the servlet's criteria. Error" + e);
            return null;
        }
    }

    private Vector allAttributesContaining(String sVal, String sCompare)
    {
        String[] attributeKeys;
        attributeKeys = AdminManager.getInstance().getSearchAttributes(m_sObjectSchemeName);
        String sTemp = sVal;
        if (sTemp == null) sTemp = "*";
        Vector theFilters = new Vector();
        for (int g = 0; g < attributeKeys.length; g++)
        {
            // "ALL" itself is skipped. Search attributes that are unmapped or invisible add no
            // filter.
            if (!attributeKeys[g].equals("ALL"))
            {
                AttributeScheme sche = getAttrScheme(attributeKeys[g]);
                if (sche == null)
                    continue;
                else
                {
                    theFilters.addElement(createFilter(sVal, sche.getAttrName(), sCompare));
                }
            }
        }
        return theFilters;
    }

    /**
    *	Checks to make sure the class is connected and returns the LDAPConnection.<br>
    *   <br><b>Note:</b> Once the LDAPConnection variable is used, surround in try-catch block
    *   and close when done useing.  Otherwise it is an open connection utilizing resources
    *   and not cleared.
    *
    */
    public LDAPConnection getConnection()
    {
        attach();

        return m_ldap;
    }

    /**
     *  Binds to the default LDAP directory with default user settings.
     *
     *	@return boolean <b>true</b> - if connection is a success<br><b>false</b> - if the connection is
     * 			a failure
     */
    public boolean attach()
    {
        return attach(getUser());
    } // end attach()

    /**
     *	Binds to a directory under the 'User' credentials given.
     *
     *	@param user Any user object.
     *  @return boolean <b>true</b> - if connection is a success<br><b>false</b> - if the connection is
     * 			a failure
     */
    public boolean attach(User user)
    {
        LDAPResponseListener response = null;

        // Setup a connection....
        try {
            connectToLDAP();
        }catch (LDAPException e) {
            debug("Connecting Exception: " + e.toString() );
            return false;
        }
        // do a bind to the directory.
        try
        {
            // The first bind attempt uses LDAP version 3. If that throws, the bind is retried with
            // version 2, and only a failure of both marks the connection as failed.
            response = m_ldap.authenticate(3, user.getUserName(), user.getPassword(), response);
            evaluatePassword(response);
        }
        catch (LDAPException e)
        {
            // try a bind with v2
            try {
                response = m_ldap.authenticate(2, user.getUserName(), user.getPassword(), (LDAPResponseListener)null);
                evaluatePassword(response);
            } catch (LDAPException e2) {
                // throw authentication exception
                debug("Authentication exception: " + e.toString());
                // This flag is cleared again by the next successful bind. Until then,
                // search, searchWait and read return null for this instance.
                m_bConnectionFailure =  true;
                return false;
            }
        }

        m_bConnectionFailure = false;

        // we need to check if this connection is actually an authenticated connection
        if (m_ldap.isAuthenticated())
        {
            return true;
        }
        else
            return false;
    } // end attach()

    /**
     *  Connects to the LDAP and fails over if need be
     */
    private void connectToLDAP()
        throws LDAPException
    {
        boolean bFailoverEnabled = false;
        String sFailOverServer = null;
        int nFailOverPort = 0;

        // Setup a connection....
        if (isSSLEnabled())
        {
            debug("******* SSL is Enabled *********");
            // The existing connection object is reused across calls and is created only when
            // m_ldap is null. detach resets it to null, so the SSL setting is applied only when a
            // new connection is created.
            if (m_ldap == null)
            {
                debug("**  Setting up new SSL LDAPConnection.  **");
                m_ldap = new LDAPConnection(new JSSESocketFactory(null));
            }
        }
        else
        {
            if (m_ldap == null) {
                m_ldap = new LDAPConnection();
                debug("** Connection successful **");
            }
        }

        try {
            // try connecting as usual first and if an exception is thrown, first check for failover servers
            if (isSSLEnabled())
            {
                m_ldap.connect(getHost(), getSecurePort());
                debug("** SSL Connection Successful **");
            }
            else
                m_ldap.connect(getHost(), getPort());
        }catch (LDAPException e)
        {
            // first see if there are failover servers
            Enumeration servers = getFailoverServers();

            // Failover servers are tried only after the primary host fails. They always use their
            // own configured port, even when SSL is enabled, and the first one that connects is
            // used.
            while (servers != null && servers.hasMoreElements())
            {
                debug("Trying connection to failover server.");
                sFailOverServer = (String)servers.nextElement();
                nFailOverPort = getFailoverServerPort(sFailOverServer);
                try
                {
                    m_ldap.connect(sFailOverServer, nFailOverPort);
                    // if we make it this far - we are ok
                    bFailoverEnabled = true;
                    break;
                }catch (LDAPException e1) {
                    // just ignore the exception and move on
                    bFailoverEnabled = false;
                }
            }
            // if the bFailoverEnabled is false, then just throw the exception back to the user
            if (bFailoverEnabled == false) throw e;
        }

        if (bFailoverEnabled)
        {
            debug("Using failover server: " + sFailOverServer + ":" + nFailOverPort);
        }

    } // end connectToLDAP()

    /**
     *  utility method to check for password grace login
     */
    private void evaluatePassword(LDAPResponseListener response)
        throws LDAPException
    {
        // wait for the response, checking every 1/10 second
        while (!response.isResponseReceived())
        {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {}
        }
        String sResponse = response.getResponse().getErrorMessage();
        if (sResponse == null)
            return;
        // The message is lowercased before the search, so PASSWORD_GRACE_STAGE must stay all
        // lowercase to match.
        sResponse = sResponse.toLowerCase();

        // now see if the password is grace login stage
        if (sResponse.indexOf(PASSWORD_GRACE_STAGE) != -1)
        {
            debug("Password expiration detected from client.");
            // Only set here and cleared by a successful password change. A later normal bind does
            // not clear it.
            m_bPasswordInGraceLogin = true;
        }

    } // end evaluatePassword()

    /** True if the current user has a password in grace login mode. */
    public boolean isPasswordInGrace()
    {
        return m_bPasswordInGraceLogin;
    } // end isPasswordInGrace()

    /** If the password change command fails, this method will return error information. */
    public String getChangePasswordStatus()
    {
        return m_sChangePasswordStatus;
    } // end getChangePasswordStatus()

    public void addAttrString(String userDN, String sCompare, String sValue)
        throws netscape.ldap.LDAPException
    {
        String sFailedAttrs = new String();	// stores which attributes didnt get updated
        try {

            // get the attribute scheme for this reference
            AttributeScheme attr = m_objScheme.getAttributeSchemeByKey(sCompare);

            // An unmapped key returns quietly: nothing is written and no exception is thrown.
            if (attr == null)
            {
                debug("Could not find the AttributeScheme for: " +sCompare);
                return;
            }

            String sAttr = attr.getAttrName();

            if (attach() == false)
                throw new LDAPException("Could not attach to directory!");

            // now we need to create the new attribute object and then an LDAPModificationSet
            LDAPModificationSet mods = new LDAPModificationSet();
            LDAPAttribute currentEntryAttr = new LDAPAttribute(sAttr, sValue);

            // ADD appends a value to the attribute; existing values stay.
            mods.add(LDAPModification.ADD, currentEntryAttr);
            m_ldap.modify(userDN, mods);
        }
        catch (netscape.ldap.LDAPException e) {
            debug(e.toString());
            sFailedAttrs = sCompare;
        }

        // clean that puppy up
        detach();

        if (sFailedAttrs.length() > 0)
        {
            // The exception message is the attribute key, not the LDAP error text, which only goes
            // to the debug log.
            throw new LDAPException(sFailedAttrs);
        }

    } // end addAttrString()

    /**
     *  Updates the editable attributes of an entry in a directory
     *
     *	@param userDN the DN of the entry to update
     *	@param params the request parameters, keyed by the attribute keys of the ObjectScheme
     *
     *  @throws netscape.ldap.LDAPException if an LDAP error has occurred
     *  @throws Exception if a generic error has occurred.
     *
     */
    public void updateAttributes(String userDN, Hashtable params)
        throws netscape.ldap.LDAPException, Exception
    {
        if (attach() == false)
            throw new LDAPException("Could not attach to directory!");

        Vector attrCache = new Vector();

        String sFailedAttrs = new String();	// stores which attributes didnt get updated

        // the next 2 variables help in sending the updates to the user where attributes were updated
        String sMailText = new String();
        String sTempText = null;    // used to track the text value
        boolean bSendMail = false;  // set to true if an email is sent from this attribute

        AttributeScheme[] tempAttrs = null;
        // With RBS, the editable attributes come from the RBS rights for the entry's scopes, from
        // getScopes, and from whether the entry is the current user. RBS keys that are not in the
        // current object scheme are dropped.
        if (useRBS())
        {
            boolean isSelf = isSelf(userDN);
            String[] scopes;

                scopes = getScopes(userDN);

            RBSAttribute[] attrs = getRBS().getEditableAttributes(scopes, m_objScheme.getKeyName(), isSelf);
            // create a new vector since we don't know how many attrs to create
            Vector tempVec = new Vector();
            for (int i = 0; i < attrs.length; i++)
            {
                AttributeScheme temp = m_objScheme.getAttributeSchemeByKey(attrs[i].getKeyName());
                if (temp != null)
                    tempVec.add(temp );
            }
            tempAttrs = new AttributeScheme[tempVec.size()];
            tempVec.copyInto(tempAttrs);
            tempVec = null; // not needed anymore let gc reclaim the memory of this allocated structure

        }
        else
        {
            tempAttrs = m_objScheme.getEditAttributes();
        }
        AttributeScheme[] attrs = tempAttrs;
        // The entry is read once before the loop. Every handler receives this same snapshot, not
        // the state after earlier updates.
        LDAPEntry currentEntry = m_ldap.read(userDN);

        // now loop through and make the updates to the appropriate AttrUiHandler
        for (int i = 0; i < attrs.length; i++)
        {
            // now get to the substance of the method - try to setString() with the DataHandlers
            // setString() should throw an exception if an error occurs and return true on success
            // see if the attribute from the array is listed in the parameters to this method.
            // the 'key' from the object scheme is used here because it exists in the attributemap
            // servlet parameters whether it is compound or single valued.  In certain snap-in
            // handlers it will be up to the handler to look for it's distinct parameters to pull out.

            DataHandler handler;
                String sTemp2 = attrs[i].getUIHandler();
                // If Default handler is listed we default to the default data handler.
                // If not we check in the registry for an instance of the DataHandler to use.
                if (sTemp2.equals("default"))
                { handler = (DataHandler)getInstance("com.novell.eguide.handler.DefaultDataHandler"); }
                else {
                    String sClassName = GlobalRegistry.getClassNameForPluginDocument(sTemp2);
                    if (sClassName != null)
                        handler = (DataHandler)getInstance(sClassName);
                    else    // default to the default handler
                        handler = (DataHandler)getInstance("com.novell.eguide.handler.DefaultDataHandler");
                }

                // initialize the generic parameters variable
                // this is for the data handlers to have access to other 'non-array' type attribute values
                handler.init(m_log, params);

                debug("Array attriute: " + attrs[i].getKeyName());

                // see if the attribute was passed in the URL
                // compound key values like jpegphoto are passed with a '.name' suffix
                if (params.containsKey(attrs[i].getKeyName()) ||
                    params.containsKey(attrs[i].getKeyName() + ".name" ))
                {
                    debug("Attribute was passed on URL for edit: " + attrs[i].getKeyName());
                    // try to get the attribute now that we know this dataHandler has it in it's params
                    String s = attrs[i].getAttrName();
                    if (s == null)
                    {
                        debug("Attribute not represented in attrmap. Continuing: " + attrs[i].getKeyName());
                    }
                    else
                    {
                        try {
                            // set this to be the text of the email message in case one is to be sent
                            sTempText = "The '" + s + "' attribute of entry " + userDN +
                                        " was modified by " + getUser().getUserName();
                            boolean bLoggedOnce = false;    // set to false on default to be later set true

                            // check to see if this handler is the file data handler - needs additional parameters
                            if (handler instanceof FileDataHandler)
                            {
                                debug("FileDataHandler loaded");
                                // FileDataHandler receives the whole parameter table and the
                                // directory UID instead of a single value.
                                boolean bSent = ((FileDataHandler)handler).setString(m_ldap, currentEntry, attrs[i], getUID(), params);
                                if (bSent)
                                {
                                    // add the mail text to the mail variable
                                    if (attrs[i].isEmailNotify())
                                    {
                                        bSendMail = true;   // set to true since true value in variable
                                        sMailText += "\n" + sTempText;
                                        debug("Mail Report registered: " + sTempText);
                                    }

                                    if (attrs[i].logUpdate())
                                        m_log.logInfo(sTempText, "Update", "Modification");
                                }
                            }
                            else
                            {
                                // the AttributeKey names are used so that associated data handlers
                                // can parse out values from the param list themselves
                                String sValue = getCommandValue(params, attrs[i].getKeyName());
                                bLoggedOnce = handler.setString(m_ldap, currentEntry, attrs[i], sValue);
                                if (bLoggedOnce == true)
                                {
                                    if (attrs[i].isEmailNotify())
                                    {
                                        bSendMail = true;   // set to true since true value in variable
                                        sMailText += "\n" + sTempText;
                                    }
                                    if (attrs[i].logUpdate())
                                    {
                                        m_log.logInfo(sTempText, "Update", "Modification");
                                    }

                                }

                            }
                        } // inner try statement
                        catch (netscape.ldap.LDAPException e)
                        {
                            debug(e.toString());
                            // LDAP failures are collected as attribute names and the loop
                            // continues. They are reported together at the end as one
                            // LDAPException, after the connection has been closed and any mail
                            // sent.
                            sFailedAttrs += s + ",";
                        }
                        catch (Exception f2)
                        {
                            // Any other exception stops the loop at once, and its message is
                            // prefixed with the attribute name.
                            throw new Exception(s + "   " + f2.getMessage());
                        }

                    }

                }
                else
                {
                    debug("Attribute did not get passed from browser: " + attrs[i].getKeyName());
                    // don't throw exception, just continue processing attributes
                }

        } // end for loop

        // clean that puppy up
        detach();

        // check to see if an email should be sent
        if ((sMailText.length() > 0) && (bSendMail == true))
        {
            try {
                String sTemp5 = new Date().toString() + "\n" + sMailText;
                new SMTPMessage(sTemp5);
            }
            catch (Exception e)
            {
                debug("Error sending email attribute change notification. Check Mail Configuration.");
            }
        }

        if (sFailedAttrs.length() > 0)
        {
            // need to trim the trailing comma
            if (sFailedAttrs.endsWith(","))
                sFailedAttrs = sFailedAttrs.substring(0, sFailedAttrs.length()-1);
            throw new LDAPException(sFailedAttrs);
        }
    } // end updateAttributes()

    /**
     *	This method is used to determine if the given object is the user of this directory or not.
     *  The object DN is the unique string generated by the directory server to define the exact
     *  position of the object within the tree.<br>
     *  If true this indicates the current user is updating his/her own identity in the directory.
     *
     *  @param objDN the fully qualified Name of the object as returned by a search
     */
    private boolean isSelf(String objDN)
    {
        String currentUser = getUser().getUserName();
        if (currentUser != null)
        {
            // The DN and the user name are compared as plain strings, ignoring case. DNs that
            // differ only in spacing or form are not treated as the same entry.
            if (objDN.equalsIgnoreCase(currentUser))
            {
                return true;
            }
        }
        return false;
    } // end isSelf()

    /**
     *  changeMyPassword()
     *	Used to change the password of the user of this directory.
     *
     *	@param newPassword The new password to set as the current password
     *	@param oldPassword The original password value to remove
     *
     *  @return boolean <b>true</b> if the operation succeeds
     */
    public boolean changeMyPassword(String newPassword, String oldPassword)
    {
        // Changes the password of the bound user's own entry and updates the stored credentials.
        return changeMyPassword(newPassword, oldPassword, m_user.getUserName(), true);
    }  // end changeMyPassword(String, String);

    /**
     *  This method provides a way to change someone elses password other than the logged in user.<br>
     *  This provides a way for administrators to change others passwords without needing to have the oldPassword
     *  value.  Make sure the proxy user has sufficient privileges to change other's passwords.
     */
    public boolean changePassword(String sNewPassword, String sObjName, boolean bUpdateUserObject)
    {
        // Declarations
        String _strEntryDN = null;
        LDAPResponseListener responseListener = null;
        LDAPModificationSet mods = null;
        LDAPAttribute currentEntryAttr = null;

        mods = new LDAPModificationSet();
        // The password is replaced without the old value, so the bound user must have rights to
        // replace the password of sObjName.
        currentEntryAttr = new LDAPAttribute("userPassword");
        currentEntryAttr.addValue(sNewPassword);
        mods.add(LDAPModification.REPLACE, currentEntryAttr);

        try {
            responseListener = m_ldap.modify(sObjName, mods, responseListener);

            // Get the response and check the error code, checking every
            // 1/10 second until a response is received.
            while (!responseListener.isResponseReceived())
            {
                try
                { Thread.sleep(100); }
                catch (InterruptedException ie)
                { break; }
            }
            m_sChangePasswordStatus = responseListener.getResponse().getErrorMessage();
            debug("LDAPResponseListener response: " + m_sChangePasswordStatus);

            // Only a non-empty error message counts as failure; null and "" both mean success.
            if ((m_sChangePasswordStatus != null) && (m_sChangePasswordStatus.equals("") == false))
            {
                debug("Error changing password: " + m_sChangePasswordStatus);
                return false;
            } else {
                debug("Success registered with password change.");
            }

            // set the internal boolean to indicate we are no longer in grace stage of login
            m_bPasswordInGraceLogin = false;

            // only update this user object if it was our logged in user who changed password
            if (bUpdateUserObject)
                m_user.setPassword(sNewPassword);

        }
        catch (LDAPException e) {
            // Known result codes are mapped to short messages for getChangePasswordStatus. Every
            // other code is reported with its number.
            if (e.getLDAPResultCode() == LDAPException.NO_SUCH_OBJECT)
                m_sChangePasswordStatus = "Error: No such entry";
            else if (e.getLDAPResultCode() == LDAPException.INSUFFICIENT_ACCESS_RIGHTS)
                m_sChangePasswordStatus = "Error: Insufficient rights";
            else if (e.getLDAPResultCode() == LDAPException.ATTRIBUTE_OR_VALUE_EXISTS)
                m_sChangePasswordStatus = "Error: Attribute or value exists";
            else
                m_sChangePasswordStatus = "Error (" + e.getLDAPResultCode() + "): " + "Login Failed LDAP Support";

            debug("Change Password Error: " + m_sChangePasswordStatus);
            return false;
        }
        // success
        return true;
    } // end changePassword(String, String, boolean)

    /**
     *  Used to change the currently logged in user's password.  Be sure to 'set' the name of the
     *	user to be updated.  Else the change password method will not work.
     */
    public boolean changeMyPassword(String newPassword, String oldPassword, String sObjName, boolean bUpdateUserObject)
    {
        // Declarations
        String _strEntryDN = null;
        LDAPResponseListener responseListener = null;
        LDAPModificationSet mods = null;
        LDAPAttribute currentEntryAttr = null;

        mods = new LDAPModificationSet();
        currentEntryAttr = new LDAPAttribute("userPassword");
        currentEntryAttr.addValue(oldPassword);
        // The old value is deleted and the new value added in one modification. The server accepts
        // the change only if the old password matches, which lets users change their own password
        // without replace rights.
        mods.add(LDAPModification.DELETE, currentEntryAttr);
        currentEntryAttr = new LDAPAttribute("userPassword");
        currentEntryAttr.addValue(newPassword);
        mods.add(LDAPModification.ADD, currentEntryAttr);

        try {
            responseListener = m_ldap.modify(sObjName, mods, responseListener);

            // Get the response and check the error code, checking every
            // 1/10 second until a response is received.
            while (!responseListener.isResponseReceived())
            {
                try
                { Thread.sleep(100); }
                catch (InterruptedException ie)
                { break; }
            }
            m_sChangePasswordStatus = responseListener.getResponse().getErrorMessage();
            debug("LDAPResponseListener response: " + m_sChangePasswordStatus);

            if ((m_sChangePasswordStatus != null) && (m_sChangePasswordStatus.equals("") == false))
            {
                debug("Error changing password: " + m_sChangePasswordStatus);
                return false;
            } else {
                debug("Success registered with password change.");
            }
            // set the internal boolean to indicate we are no longer in grace stage of login
            m_bPasswordInGraceLogin = false;

            // only update this user object if it was our logged in user who changed password
            if (bUpdateUserObject)
                m_user.setPassword(newPassword);
        }
        catch (LDAPException e) {
            if (e.getLDAPResultCode() == LDAPException.NO_SUCH_OBJECT)
                m_sChangePasswordStatus = "Error: No such entry";
            else if (e.getLDAPResultCode() == LDAPException.INSUFFICIENT_ACCESS_RIGHTS)
                m_sChangePasswordStatus = "Error: Insufficient rights";
            else if (e.getLDAPResultCode() == LDAPException.ATTRIBUTE_OR_VALUE_EXISTS)
                m_sChangePasswordStatus = "Error: Attribute or value exists";
            else
                m_sChangePasswordStatus = "Error (" + e.getLDAPResultCode() + "): " + "Login Failed LDAP Support";

            debug("Change Password Error: " + m_sChangePasswordStatus);
            return false;
        }
        // success
        return true;
    } // end changeMyPassword()

    /**
     *  This method is used for disconnecting from the directory.
     *  The LDAPConnection is disconnected and the variable <b>m_ldap</b> is set to null,
     *  also when the disconnect fails.
     *
     *  @return boolean <b>true</b> - if disconnect is a success<br><b>false</b> - if the disconnect fails
     */
    public boolean detach()
    {
        // Safe to call repeatedly: with no connection it returns true.
        if (m_ldap == null) return true;

        try {
            //ends the connection with the server
            m_ldap.disconnect();
        }
        catch (LDAPException e)
        {
            debug("detach() exception: " + e.toString());
            // The reference is dropped even when disconnect fails, so the next connect always
            // builds a new connection object.
            m_ldap = null;	// close connection data
            return false;
        }
        m_ldap = null;	// close connection data
        return true;

    } // end detach()

    /**
     *  Re-establishes a connection as another user
     *
     *  @return boolean returns true if the bind succeeded
     */
    public boolean reattach(User user)
    {
        // If disconnecting fails, no new bind is attempted and the old connection is already
        // dropped.
        if (detach() == false)
            return false;

        return attach(user);
    } // end reattach()

    public boolean abandon()
    {
        try {
            debug("Existing results, abandon: " + m_res);
            // Any pending results are always cleared, even when the abandon call fails.
            m_ldap.abandon(m_res);
            m_res = null;
            return true;
        }
        catch (netscape.ldap.LDAPException e)
        {
            debug("Exception abandon(): " + e);
            m_res = null;

            return false;
        }
    } // end abandon()

    /**
    *	do a new search on this directory when an old SearchConstraints object is available
    */
    public LDAPSearchResults search()
    {
        // Only an unconnected or missing connection triggers a new bind. An existing connection is
        // reused under whatever user it was bound as.
        if ((m_ldap == null) || (m_ldap.isConnected() == false))
            attach();

        if (getConnectionFailure() == true)
            return null;    // return null if connection failed

        // A previous result set is abandoned before the new search, so only one set of results is
        // open at a time.
        if (m_res != null) abandon();
        try {
            debug("do new search: " + toXML());
            debug(getUID() + ": Before Search!");
            // The search uses the current SearchConstraints. setFilter, setAttributes and
            // setObjectScheme must be called first to shape it.
            m_res = m_ldap.search(
                    getSearchConstraints().getSearchBase(),
                    getSearchConstraints().getSearchScope(),
                    getSearchConstraints().getFilter(),
                    getSearchConstraints().getAttributes(),
                    false,
                    getSearchConstraints().getLDAPSearchConstraints());
            debug(getUID() + ": After Search!");

            return m_res;
        } catch (netscape.ldap.LDAPException e)
        {
            debug("Exception search(): " + e.toString());
        }
        return null;
    } // end search()


    /**
     *  executes a search below the proxy authentication search base using the authentication
     *  search scope.  Afterwards the connection option 20 is set to the given value.
     *
     *  @return LDAPSearchResults object if search succeeds else null.
     */
    public LDAPSearchResults searchWait(int millis)
    {
        // get the current search scope so that we can restore it
        int nScope = getSearchConstraints().getSearchScope();
        // The scope is read before anything else so it can be restored on both the success and
        // failure paths.
        int nDefTime = 0;

        if ((m_ldap == null) || (m_ldap.isConnected() == false))
            attach();

        if (getConnectionFailure() == true)
            return null;    // return null if connection failed

        if (m_res != null) abandon();

        // set the search scope for this search to the authentication search scope
        getSearchConstraints().setSearchScope(m_iAuthSearchSub);

        try {

            int i = 0;
            Integer timeVal = new Integer(i);
            // Option 20 is set to 0 for the search itself and to the caller's millis value
            // afterwards. On the exception path it is not reset to millis.
            m_ldap.setOption(20, timeVal);

            debug("do new search: " + toXML());
            // Searches below the proxy authentication search base from AdminManager, not the
            // directory's own search base.
            m_res = m_ldap.search(
                    AdminManager.getInstance().getProxyAuthenticationSearchBase(),
                    getSearchConstraints().getSearchScope(),
                    getSearchConstraints().getFilter(),
                    getSearchConstraints().getAttributes(),
                    false,
                    getSearchConstraints().getLDAPSearchConstraints());
            // be sure to restore the original search scope
            getSearchConstraints().setSearchScope(nScope);

            // set the option to the value passed in
            m_ldap.setOption(20, new Integer(millis));

            return m_res;
        } catch (netscape.ldap.LDAPException e)
        {
            debug("Exception caught in searchWait(): " + e.toString());

            // set the search scope back to what it was ( in case the search failed )
            getSearchConstraints().setSearchScope(nScope);

            return null;
        }
    }

    /**
     *  reads an LDAPEntry object for the specified DN
     *	@return LDAPEntry object if read succeeds<br> null if read fails
     */
    public LDAPEntry read(String strDN)
    {
        debug("Start LDAPEntry read: " + strDN);

        // Unlike search, this checks whether the connection is authenticated, so a connected but
        // unbound connection is bound again first.
        if ((m_ldap == null) || (m_ldap.isAuthenticated() == false))
        {
            debug("attaching to LDAP server");
            attach();
            debug("attached to LDAP server");
        }


        if (getConnectionFailure() == true)
        {
            debug("Connection Failure");
            return null;    // return null if connection failed
        }

        try {
            debug("reading LDAP for DN: " + strDN);
            LDAPEntry entry = m_ldap.read(strDN);

            // The connection is closed after every read, whether it succeeds or fails. Callers do
            // not need to detach.
            detach();

            return entry;

        } catch(netscape.ldap.LDAPException e)
        {
            debug("Read LDAP exception: " + e);

        }

        detach();

        return null;
    } // end read()

    /**
     *  Returns true if the connection object flagged the ConnectionFailure
     */
    public boolean getConnectionFailure()
    {
        return m_bConnectionFailure;
    }

    /**
     *  Sets the RBSExtAssociatedObject to this class - this is used to provide RBS enhanced
     *  feature set to this object.
     */
    public void setRBS(RBSExtAssociatedObject rbsao)
    {
        m_rbsao = rbsao;
    }

    /**
     *  Returns true if a RBSExtAssociatedObject was set against this instance
     */
    public boolean useRBS()
    {
        if (m_rbsao == null) return false;

        return m_rbsao.useRBS();
    }

    /**
     *  Returns RBS object if one is associated with this instance
     */
    public RBSExtAssociatedObject getRBS()
    {
        return m_rbsao;
    }

    /**
     *  getScopes returns the scope parts of a DN, from the parent container up to the top
     *  of the tree, which is represented by an empty string
     */
    public String[] getScopes(String objDN)
    {
        // declarations
        Vector scopes = new Vector();
        StringBuffer buff;
        String[] _rdns = null;

        // explodeDN is called with true, so it returns RDN values without their attribute types.
        // Each value is then located by text search in the remaining DN. Example: "cn=a,ou=b,o=c"
        // gives values a, b, c. The loop adds "ou=b,o=c", then "o=c". The last value "c" has
        // nothing after it, so it adds nothing. The final result is {"ou=b,o=c", "o=c", ""}.
        _rdns = LDAPDN.explodeDN(objDN, true);

        String tempDN = objDN;

        for(int i=0; i < _rdns.length; i++) {
            debug("RDN : " + _rdns[i]);
            buff = new StringBuffer(32);
            if (tempDN.indexOf(_rdns[i]) != -1)
            {
                // indexOf finds the first occurrence of the value anywhere in the remaining text,
                // which can be inside an attribute type or another value. The position found
                // decides which suffix becomes the next scope.
                tempDN = tempDN.substring(tempDN.indexOf(_rdns[i]));	// move the string forward
                // A suffix is added only when text remains after the value and its comma. The last
                // RDN, the top container, therefore produces no entry of its own.
                if (_rdns[i].length()+1 < tempDN.length())	// why +1 -> jump past the comma!
                {
                    tempDN = tempDN.substring(_rdns[i].length()+1);		// jump past the comma
                    buff.append(tempDN.trim());	// build the scopename
                    debug("Scope : " + buff.toString());
                    scopes.add(buff.toString());
                }
            }
        }
        // The empty string always ends the array and stands for the top of the tree. The array is
        // never empty.
        scopes.add("");	// add an empty entry for the upper(top) layer of the tree
        String[] _scopes = new String[scopes.size()];
        scopes.copyInto(_scopes);	// dump the rdn's into the scopes string array

        return _scopes;	// hand back the string array

    } // end getScopes()

    /**
     *	Returns an xml representation of this Directory Node
     */
    public String toXML()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("<directory>").append(Util.nl);
        buff.append("<name>").append(getName()).append("</name>").append(Util.nl);
        buff.append("<host>").append(getHost()).append("</host>").append(Util.nl);
        buff.append("<port>").append(getPort()).append("</port>").append(Util.nl);
        buff.append("<version>").append(getVersion()).append("</version>").append(Util.nl);
        buff.append("<uid>").append(getUID()).append("</uid>").append(Util.nl);
        buff.append("<active>").append(getActive()).append("</active>").append(Util.nl);
        buff.append(getSearchConstraints().toXML());
        buff.append(getUser().toXML());
        buff.append("</directory>").append(Util.nl);

        return buff.toString();
    }

    /**
     *  Utility method used to get values from a hashtable
     */
    private String getCommandValue(Hashtable table, String key)
    {
        try {
            String[] sValues = (String[])table.get(key);
            // A missing key gives "", not null. Multiple values are joined with commas, so
            // {"x","y"} gives "x,y". An empty array, or a value that is not a String[], gives null
            // through the catch.
            if (sValues == null) return "";
            int m = sValues.length;
            if (m > 1)	// join multiple values into a comma separated String
            {
                StringBuffer buff = new StringBuffer();
                for(int n = 0; n < sValues.length; n++)
                {
                    buff.append(sValues[n]);
                    if (n < sValues.length-1)
                    {
                        buff.append(",");
                    }
                }
                return buff.toString();
            }
            else
            {
                return sValues[0];
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     *  gets the JNDI information and returns a DirContext object, see getUser() to set the user
     *  information
     */
    public DirContext getInitialDirContext()
    {
        Properties env = new Properties();
        // enable SSL
        try {
            // Adding the provider by name is best effort; any failure, including a missing class,
            // is ignored.
            Security.addProvider((Provider)Class.forName("com.sun.net.ssl.internal.ssl.Provider").newInstance());
        } catch (Throwable e) {
            // do nothing
        }
        // end SSL setup

        // do the JNDI lookup
        env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");

        if (isSSLEnabled())
        {
            debug("******* SSL is Enabled *********");
            env.put(Context.SECURITY_PROTOCOL, "ssl");
            // With SSL the secure port is used and the URL keeps the ldap scheme; SSL is chosen
            // through SECURITY_PROTOCOL.
            env.put(Context.PROVIDER_URL, "ldap://" + getHost() + ":" + getSecurePort());
        }
        else
        {
            env.put(Context.PROVIDER_URL, "ldap://" + getHost() + ":" + getPort());
        }
        env.put(Context.SECURITY_PRINCIPAL, getUser().getUserName());
        env.put(Context.SECURITY_CREDENTIALS, getUser().getPassword());

        InitialDirContext ctx = null;

        try {
            ctx = new InitialDirContext(env);
            debug("** Connection successful **");
            return ctx;
        } catch (NamingException e) {
            e.printStackTrace();
        }
        // A failed JNDI connection is printed and returns null, so callers must check the result.
        return null;
    } // end getInitialDirContext()

    public String toString()
    {
        return this.getClass().getName() + ": [Name: " + getName() + "; Host: " + getHost() + "]";
    }

    /**
     *  This method conditionally prints messages to the logfile
     */
    public void debug(String message)
    {
        // Messages are written only in debug mode, and a LogInfo must have been supplied whenever
        // debug is on.
        if (m_admin.isDebug())
        {
            m_log.logDebug(message, "Directory", "");
        }
    }

    private Object getInstance(String sClassName)
    {
        try {
            return (Class.forName(sClassName).newInstance());
        }
        catch (ClassNotFoundException e)
        {
            debug("ClassNotFoundException:" + sClassName);
        }
        catch (InstantiationException e)
        {
            debug("InstantiationException:" + sClassName);
        }
        catch (IllegalAccessException e)
        {
            debug("IllegalAccessException:" + sClassName);
        }
        // Any load or instantiation failure is logged and returns null.
        return null;

    }
} //end Directory.java
