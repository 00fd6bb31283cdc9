package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.iManager;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeValueException;
import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Property page that edits the memberQueryURL filters of a dynamic group. Filters are kept in the
 * property book cache as a Hashtable keyed "QUERY1", "QUERY2" and so on, and are written to the
 * directory only on commit.
 */
public final class DGFilterPage extends DirPropertyBookPage
{

  public static final String JSP_BASEDN = "basednControl";
  public static final String JSP_SCOPE = "scopeControl";
  public static final String JSP_XCHAIN = "xchainControl";
  public static final String JSP_XSPARSE = "xsparseControl";
  public static final String JSP_FILTER = "filterControl";
  public static final String JSP_VALUES = "allValuesControl";
  public static final String JSP_ASRET_HIDDEN = "asRetHiddenField";
  public static final String JSP_AS_HIDDEN = "asHiddenField";
  public static final String JSP_ACTION_FIELD = "hiddenActionField";
  public static final String JSP_USE_DYNAMIC_SETTINGS = "useDynamicSettings";
  public static final String JSP_BASE_DN_PARAM = "basednParam";
  public static final String JSP_SCOPE_PARAM = "scopeParam";
  public static final String JSP_XCHAIN_PARAM = "xchainParam";
  public static final String JSP_XSPARSE_PARAM = "xsparseParam";
  public static final String JSP_FILTER_PARAM = "filterParam";
  public static final String JSP_FILTER_XML_PARAM = "filterParamXML";
  public static final String JSP_VALUES_PARAM = "valuesParam";
  public static final String JSP_SELECT_PARAM = "selectParam";
  public static final String JSP_HAS_ROLE_PARAM = "hasRoleAssignmentsParam";
  
  public static final String CACHE_SELECTED_VALUE_KEY = "SELECTED_VALUE";
  public static final String CACHE_BASEDN_KEY = "BASEDN";
  public static final String CACHE_SCOPE_KEY = "SCOPE";
  public static final String CACHE_XCHAIN_KEY = "XCHAIN";
  public static final String CACHE_XSPARSE_KEY = "XSPARSE";
  public static final String CACHE_FILTER_KEY = "FILTER";
  public static final String CACHE_FILTER_XML_KEY = "FILTER_XML";
  public static final String CACHE_VALUES_KEY = "QUERIES";
  public static final String CACHE_VALUE_KEY = "QUERY";
  public static final String CACHE_VALUE_1_KEY = "QUERY1";
  public static final String CACHE_HAS_ROLE_KEY = "HASROLE";
  
  public static final String HASHTABLE_BASEDN_KEY = "basedn";
  public static final String HASHTABLE_SCOPE_KEY = "scope";
  public static final String HASHTABLE_XCHAIN_KEY = "xchain";
  public static final String HASHTABLE_XSPARSE_KEY = "xsparse";
  public static final String HASHTABLE_FILTER_KEY = "filter";
  
  public static final String ACTION_MODIFY = "modify";
  public static final String ACTION_ADD = "add";
  public static final String ACTION_REMOVE = "remove";
  public static final String ACTION_REFRESH = "refresh";
  
  public static final String BASE_SCOPE_WIRE_FORM = "base";
  public static final String ONE_SCOPE_WIRE_FORM = "one";
  public static final String SUB_SCOPE_WIRE_FORM = "sub";
  
  public static final String X_CHAIN_WIRE_FORM = "x-chain";
  public static final String X_SPARSE_WIRE_FORM = "x-sparse";
  
  /**
   * Servers reporting a DS revision below this value skip the base DN container check in
   * validateBaseDN.
   */
  public static final int GOOD_DS_VERSION = 1055130;
  
  public static final String OP_EQ = "AS.Op.isEqual";
  public static final String OP_NEQ = "AS.Op.isNotEqual";
  public static final String OP_IA = "AS.Op.isAfter";
  public static final String OP_IB = "AS.Op.isBefore";
  public static final String OP_NEAR = "AS.Op.isNear";
  public static final String OP_IL = "AS.Op.isLessEqual";
  public static final String OP_IG = "AS.Op.isGreaterEqual";
  public static final String OP_I = "AS.Op.is";
  public static final String OP_IN = "AS.Op.isNot";
  public static final String OP_IP = "AS.Op.isPresent";
  public static final String OP_INP = "AS.Op.isNotPresent";
  public static final String OP_AND = "and";
  public static final String OP_OR = "or";
  
  /**
   * These hold the same strings as OP_IP and OP_INP, so translateOp matches either name.
   */
  public static final String AS_OP_IP = "AS.Op.isPresent";
  public static final String AS_OP_INP = "AS.Op.isNotPresent";
  
  ResourceBundle m_res = null;
  DirUtils m_dirUtils = null;

  int m_dsRevision = 0; // version number of the DS, obtained from the default server

  public DGFilterPage()
  {
    super();
  }

  /*
   * show()
   * 
   * This is the base class method overridden and called by the PropertyBook to
   * allow the page a chance to modify the current PropertyPageContext object
   * prior to being shown.
   */
  @Override
  public void show(PropertyPageContext context) throws PageException
  {
    // The DS revision is read on every show, before any cache() call can reach validateBaseDN,
    // which depends on it.
    m_dirUtils = context.getDirUtils();
    // get the DS revision of the default server
    m_dsRevision = getNCPServerDSRevision(context);
    if (null == m_res)
    {
      m_res = ResourceBundle.getBundle("BaseResources", context.getLocale());
    }
    outputDynamicMembers(context, getDirPropertyBook());
  }

  /**
   * Reads from the directory when "firstMembersLoad" is absent or "true", then sets it to "false"
   * so later requests use the cache. Setting it back to "true" forces a fresh directory read.
   */
  private static void outputDynamicMembers(PropertyPageContext context, DirPropertyBook dirPropertyBook)
  {
    boolean bIsDynamic;

    // A missing flag counts as a first load, so a new page always reads from the directory.
    if (dirPropertyBook.getCache().get("firstMembersLoad") != null
        && !dirPropertyBook.getCache().get("firstMembersLoad").equals("true"))
    {
      bIsDynamic = readFromCache(context, dirPropertyBook);
    } else
    {
      // Read from cache if the first load is set to false
      // Read from DS and store in cache if first load is
      // set to true
      bIsDynamic = readFromDS(context, dirPropertyBook);
      dirPropertyBook.getCache().put("firstMembersLoad", "false");
    }

    DGMembersPage.outputDynamicMembers(context, dirPropertyBook, bIsDynamic, NGUtilities.isGroupNested(dirPropertyBook, context), true);
  }

  /**
   * Returns the dynamic state after applying the "useDynamicSettings" request parameter. If the
   * parameter is absent, the current setting is kept. Any value other than "true", ignoring case,
   * means static. Group changes happen only when the state actually flips.
   */
  private boolean checkDynamicSetting(PropertyPageContext context, boolean bCurrentDynamicSetting)
  {
    Boolean bDynamicState;

    HttpServletRequest req = context.getRequest();
    String dynamicValue;
    if ((dynamicValue = req.getParameter(JSP_USE_DYNAMIC_SETTINGS)) == null)
    {
      return bCurrentDynamicSetting;
    }

    if (dynamicValue.equalsIgnoreCase("true"))
    {
      bDynamicState = new Boolean(true);
    } else
    {
      bDynamicState = new Boolean(false);
    }

    NSObject nsObject = getDirPropertyBook().getNSObject();
    DirPropertyBook propertyBook = getDirPropertyBook();

    if (bCurrentDynamicSetting != bDynamicState.booleanValue())
    {
      // The user has switched between static and dynamic membership
      DGUtilities.setGroupDynamic(context, propertyBook, bDynamicState);

      // Switching to static forces the next outputDynamicMembers call to reload from the
      // directory.
      if (!bDynamicState)
      {
        propertyBook.getCache().put("firstMembersLoad", "true");
      }

      // update what we are tracking as the current state
      bCurrentDynamicSetting = bDynamicState.booleanValue();

      if (!bCurrentDynamicSetting)
      {
        // The user must have switched from dynamic to static. The membership should be cleared.
        // The member lists needs also to be cleared in the cache for the membership page because
        // it needs to refetch these members from the eDirectory if it is toggled back to dynamic.

        // Clear the cached member list
        DGMembersPage.resetMemberList(getDirPropertyBook(), context);

        // Clear the remove static backlinks flag in the cache.
        DGMembersPage.clearRemoveStaticBacklinks(context, nsObject, getDirPropertyBook());
      } else
      {
        // The user must have switched from static to dynamic. The backlink removal flag must be
        // set in the cache so we can check it during the commit.
        DGMembersPage.setRemoveStaticBacklinks(context, nsObject, getDirPropertyBook());
      }
    }

    return bCurrentDynamicSetting;
  }

  /**
   * The dynamic toggle is applied before writeToCache, so a group that was just switched to static
   * does not cache filter edits.
   */
  public void cache(PropertyPageContext context) throws PageException
  {
    boolean bIsDynamic = DGUtilities.isGroupDynamic(getDirPropertyBook(), getDirPropertyBook().getNSObject(), context);

    bIsDynamic = checkDynamicSetting(context, bIsDynamic);

    // Get the latest information for the master filter and cache
    // it for later use as new filters are added or removed.
    DGUtilities dgUtilities = new DGUtilities();
    writeToCache(context, getDirPropertyBook(), dgUtilities, m_res, bIsDynamic);

    outputDynamicMembers(context, getDirPropertyBook());
  }

  /**
   * The dynamic state is re-evaluated here as well, so a toggle submitted with the commit decides
   * whether the filters are written.
   */
  public void commit(PropertyPageContext context) throws PageException
  {
    boolean bIsDynamic = DGUtilities.isGroupDynamic(getDirPropertyBook(), getDirPropertyBook().getNSObject(), context);

    bIsDynamic = checkDynamicSetting(context, bIsDynamic);

    // Take all of the filters stored in the page cache,
    // package them and push them to the directory.
    writeToDS(context, bIsDynamic);
  }

  private static boolean outputCommonSettings(PropertyPageContext context, DirPropertyBook dirPropertyBook)
  {
    // Call the base class to handle output for the and/or contraints
    return DGUtilities.outputCommonSettings(dirPropertyBook, context);
  }

  // Comparator used for sorting queries based upon their
  // first read position.
  @SuppressWarnings({"unchecked", "rawtypes"})
  static final Comparator queryCmp = new Comparator()
  {
    public int compare(Object o1, Object o2)
    {
      String s1 = (String) o1;
      String s2 = (String) o2;

      // Get rid of "QUERY" from the beginning of the string
      String sub1 = s1.substring(5);
      String sub2 = s2.substring(5);

      Integer val1 = new Integer(sub1);
      Integer val2 = new Integer(sub2);

      return val1.intValue() - val2.intValue();
    }
  };

  /**
   * Rebuilds the page output from the cache without touching the directory. Only the dynamic
   * branch sets the select parameter. The other branch runs whenever a base DN is cached, and it
   * lists the keys without choosing one.
   */
  private static boolean readFromCache(PropertyPageContext context, DirPropertyBook dirPropertyBook)
  {
    Enumeration e;
    Properties results = context.getResultStrings();
    boolean bIsDynamic = DGFilterPage.outputCommonSettings(context, dirPropertyBook);
    NGUtilities.outputCommonSettings(dirPropertyBook, context);

    String svalue = (String) dirPropertyBook.getCache().get(CACHE_SELECTED_VALUE_KEY);

    // Clear out these pieces so we don't get leakage on add/remove
    results.put(JSP_BASE_DN_PARAM, "");
    // These are blanked before the branches below, so a path that sets nothing does not show
    // values left over from an earlier add or remove.
    results.put(JSP_SCOPE_PARAM, "");
    results.put(JSP_XCHAIN_PARAM, "");
    results.put(JSP_XSPARSE_PARAM, "");
    results.put(JSP_FILTER_PARAM, "");
    results.put(JSP_FILTER_XML_PARAM, "");
    
    if (bIsDynamic && svalue != null)
    {
      try
      {
        String baseDN = eMFrameUtils.urlEncode((String) dirPropertyBook.getCache().get(CACHE_BASEDN_KEY), context);
        String filter = eMFrameUtils.urlEncode((String) dirPropertyBook.getCache().get(CACHE_FILTER_KEY), context);

        results.put(JSP_BASE_DN_PARAM, baseDN);
        results.put(JSP_SCOPE_PARAM, dirPropertyBook.getCache().get(CACHE_SCOPE_KEY));
        results.put(JSP_XCHAIN_PARAM, dirPropertyBook.getCache().get(CACHE_XCHAIN_KEY));
        results.put(JSP_XSPARSE_PARAM, dirPropertyBook.getCache().get(CACHE_XSPARSE_KEY));
        results.put(JSP_FILTER_PARAM, filter);
        results.put(JSP_FILTER_XML_PARAM, dirPropertyBook.getCache().get(CACHE_FILTER_XML_KEY));
        results.put(JSP_HAS_ROLE_PARAM, dirPropertyBook.getCache().get(CACHE_HAS_ROLE_KEY));

        // If no values table is cached, this throws. The exception is caught and logged below, so
        // the page still renders with blank fields.
        Hashtable values = (Hashtable) dirPropertyBook.getCache().get(CACHE_VALUES_KEY);

        // Order the array list of filter keys (by their numeric suffix)
        e = values.keys();
        ArrayList keys = new ArrayList();
        while (e.hasMoreElements())
        {
          keys.add(e.nextElement().toString());
        }

        // Sort the keys
        Collections.sort(keys, queryCmp);

        results.put(JSP_VALUES_PARAM, keys);
        results.put(JSP_SELECT_PARAM, svalue);
      } catch (Exception e2)
      {
        D.log(e2);
      }
    }
    else if (dirPropertyBook.getCache().get(CACHE_BASEDN_KEY) != null)
    {
      try
      {
        String baseDN = eMFrameUtils.urlEncode((String) dirPropertyBook.getCache().get(CACHE_BASEDN_KEY), context);
        String filter = eMFrameUtils.urlEncode((String) dirPropertyBook.getCache().get(CACHE_FILTER_KEY), context);

        results.put(JSP_BASE_DN_PARAM, baseDN);
        results.put(JSP_SCOPE_PARAM, dirPropertyBook.getCache().get(CACHE_SCOPE_KEY));
        results.put(JSP_XCHAIN_PARAM, dirPropertyBook.getCache().get(CACHE_XCHAIN_KEY));
        results.put(JSP_XSPARSE_PARAM, dirPropertyBook.getCache().get(CACHE_XSPARSE_KEY));
        results.put(JSP_FILTER_PARAM, filter);
        results.put(JSP_FILTER_XML_PARAM, dirPropertyBook.getCache().get(CACHE_FILTER_XML_KEY));
        results.put(JSP_HAS_ROLE_PARAM, dirPropertyBook.getCache().get(CACHE_HAS_ROLE_KEY));

        Hashtable values = (Hashtable) dirPropertyBook.getCache().get(CACHE_VALUES_KEY);

        // Order the array list of filter keys (by their numeric suffix)
        e = values.keys();
        ArrayList keys = new ArrayList();
        while (e.hasMoreElements())
        {
          keys.add(e.nextElement().toString());
        }

        // Sort the keys
        Collections.sort(keys, queryCmp);

        results.put(JSP_VALUES_PARAM, keys);
      } catch (Exception e1)
      {
        D.log(e1);
      }
    }
    return bIsDynamic;
  }

  /**
   * First-load path. It reads every memberQueryURL value, numbers them QUERY1..n, selects QUERY1,
   * and caches both the table and the selected filter's parts. With no values, it creates one
   * blank base-scope filter so the page always has a row.
   */
  private static boolean readFromDS(PropertyPageContext context, DirPropertyBook dirPropertyBook)
  {
    Properties results;
    Enumeration ldap;
    ArrayList keys;
    Hashtable ht;
    Hashtable values;
    Vector tempValues;
    String baseDN, filter, key, ldapString, strXML;
    boolean bIsDynamic = DGFilterPage.outputCommonSettings(context, dirPropertyBook);
    NGUtilities.outputCommonSettings(dirPropertyBook, context);

    results = context.getResultStrings();

    // Determine if the group has role assignments or not and output the message accordingly. 
    Boolean bHasRoleAssignments = new Boolean(hasRoleAssignments(dirPropertyBook));

    // Scan the directory for filters and store them in the
    // master filter list if this is our first load
    ldap = ldapRead(context, dirPropertyBook, bIsDynamic);
    int count = 1;
    ldapString = "";
    keys = new ArrayList();
    values = new Hashtable();
    tempValues = new Vector();

    // Do we have Filter Queries to pull from the directory?
    if (ldap.hasMoreElements())
    {
      // Yes, suck them into the Enumeration and
      // from there into the Master Filter Keys array
      int num = 1;
      while (ldap.hasMoreElements())
      {
        // This counter is never read. Only count determines the key numbers.
        num++;
        tempValues.add(ldap.nextElement());
      }

      // The directory values are walked from last to first, so the last value returned becomes
      // QUERY1 and is the one selected.
      for (int i = tempValues.size() - 1; i > -1; i--)
      {
        Object obj = tempValues.get(i);
        key = CACHE_VALUE_KEY;
        key = key.concat(String.valueOf(count));

        // The first entry should be the
        // selected entry.
        if (count == 1)
        {
          ldapString = obj.toString();
          dirPropertyBook.getCache().put(CACHE_SELECTED_VALUE_KEY, key);
        }

        values.put(key, obj.toString());
        keys.add(key);
        count++;
      }
    } else
    {
      // We need to construct a null filter
      count = 1;
      key = CACHE_VALUE_KEY;
      key = key.concat(String.valueOf(count));
      keys.add(key);

      // Sort the array list so that the first read filter displays first.
      Collections.sort(keys, queryCmp);

      // Construct a blank row with base scope
      ldapString = constructMemberQueryURL(context, dirPropertyBook, "", BASE_SCOPE_WIRE_FORM, "", "");
      values.put(key, ldapString);
      dirPropertyBook.getCache().put(CACHE_SELECTED_VALUE_KEY, key);
    }

    // Store the table and the keys
    dirPropertyBook.getCache().put(CACHE_VALUES_KEY, values);
    context.getResultStrings().put(JSP_VALUES_PARAM, keys);
    // URL decoding is requested because values read from the directory may hold %-encoded and
    // backslash-escaped text.
    ht = extractMemberQueryURL(ldapString, context, dirPropertyBook, true);

    // Go grab the XML equivalent for this value from iManager's
    // translation utilities.
    try
    {
      DGUtilities dgUtilities = new DGUtilities();
      // If the filter cannot be converted to the XML builder form, the XML is left empty and the
      // text filter is still shown.
      strXML = dgUtilities.convert2254StringToXML((String) ht.get(HASHTABLE_FILTER_KEY), context, DGUtilities.getMappingObject(dirPropertyBook, context));
    } catch (Exception e2)
    {
      strXML = "";
    }

    baseDN = eMFrameUtils.urlEncode((String) ht.get(HASHTABLE_BASEDN_KEY), context);
    filter = eMFrameUtils.urlEncode((String) ht.get(HASHTABLE_FILTER_KEY), context);

    results.put(JSP_BASE_DN_PARAM, baseDN);
    results.put(JSP_SCOPE_PARAM, ht.get(HASHTABLE_SCOPE_KEY));
    results.put(JSP_XCHAIN_PARAM, ht.get(HASHTABLE_XCHAIN_KEY));
    results.put(JSP_XSPARSE_PARAM, ht.get(HASHTABLE_XSPARSE_KEY));
    results.put(JSP_FILTER_PARAM, filter);
    results.put(JSP_FILTER_XML_PARAM, strXML);
    results.put(JSP_HAS_ROLE_PARAM, bHasRoleAssignments.toString());

    dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, ht.get(HASHTABLE_BASEDN_KEY));
    dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, ht.get(HASHTABLE_SCOPE_KEY));
    dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, ht.get(HASHTABLE_XCHAIN_KEY));
    dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, ht.get(HASHTABLE_XSPARSE_KEY));
    dirPropertyBook.getCache().put(CACHE_FILTER_KEY, ht.get(HASHTABLE_FILTER_KEY));
    dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);
    dirPropertyBook.getCache().put(CACHE_HAS_ROLE_KEY, bHasRoleAssignments.toString());
    D.log(strXML);
    return bIsDynamic;
  }

  /**
   * Returns true only when at least one direct role association exists. Any failure while reading
   * the associations counts as false.
   */
  private static boolean hasRoleAssignments(DirPropertyBook dirPropertyBook)
  {
    try
    {
      RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(dirPropertyBook.getNSObject().getObjectEntry());
      RBSAssociation[] rbsAssociations = rbsAssociatedObject.getDirectRoleAssociations2();

      if (null != rbsAssociations && rbsAssociations.length > 0)
        return true;
      else
        return false;
    } catch (Exception e)
    {
      D.log("Could not read the RBSAssociationObject!");
      D.log(e);
      return false;
    }
  }

  /**
   * Returns the group's memberQueryURL values. It returns an empty enumeration for static groups,
   * when the LDAP context or mapper is missing, when the attribute is absent, or on any error, so
   * callers never get null.
   */
  @SuppressWarnings("unchecked")
  private static Enumeration ldapRead(PropertyPageContext context, DirPropertyBook dirPropertyBook, boolean bIsDynamic)
  {
    Vector v = new Vector();

    if (bIsDynamic)
    {
      try
      {
        DirContext ldapCtx = DGUtilities.getLDAPContext(dirPropertyBook, context);
        MappingObject mapper = DGUtilities.getMappingObject(dirPropertyBook, context);

        if (ldapCtx != null && mapper != null)
        {
          // The DirContext and MappingObject must be valid
          Attributes attrs = ldapCtx.getAttributes(mapper.NDSNameToLDAPName(dirPropertyBook.getNSObject().getObjectEntry()));

          Attribute memberQueryURL;
          if ((memberQueryURL = attrs.get("memberQueryURL")) != null)
          {
            return memberQueryURL.getAll();
          }
        }
      } catch (Exception nse)
      {
        D.log(nse);
      }
    }
    return v.elements();
  }

  /**
   * Throws PageException if baseDN does not name a container. "[root]" (any case) is always
   * accepted. The check is also skipped when the DS revision is below GOOD_DS_VERSION, and that
   * includes -1, which getNCPServerDSRevision returns when the revision cannot be read.
   */
  private void validateBaseDN(PropertyPageContext context, String baseDN) throws PageException
  {
    // If [Root] or an older DS revision just continue
    if (baseDN.equalsIgnoreCase("[root]") || m_dsRevision < GOOD_DS_VERSION)
    {
      return;
    }

    // Ensure that this DN is a valid container
    AuthenticationBroker broker = context.getAuthenticationBroker();
    ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
    NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
    NSObject nsObj = null;

    try
    {
      nsObj = ns.getDetails(ns.getObjectEntry(treeOE, baseDN));
    } catch (SPIException e)
    {
      throw new PageException(e);
    }

    // A lookup failure is turned into a PageException above, so nsObj is set here.
    if (!m_dirUtils.isContainer(nsObj.getObjectEntry().getObjectType().getName()))
    {
      String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
      String pattern = eMFrameUtils.getLocalizedString("BaseResources", "Common.NotAContainer", context);
      String body = eMFrameUtils.formatMessage(pattern, new String[] {baseDN});

      throw new PageException(header, body);
    }
  }

  /**
   * Applies one page action to the cached filter table. The action comes from "hiddenActionField"
   * and is one of modify, add, remove or refresh. Any other value means the user picked another
   * row. Nothing is cached for static groups. Every branch removes "DYNAMIC_MEMBERS" so the
   * members page recomputes them.
   */
  private void writeToCache(PropertyPageContext context, DirPropertyBook dirPropertyBook, DGUtilities dgUtilities, ResourceBundle resBundle, boolean bIsDynamic) throws PageException
  {
    if (bIsDynamic)
    {
      HttpServletRequest req = context.getRequest();
      // The action field must be present. A missing parameter throws NullPointerException here.
      if (req.getParameter(JSP_ACTION_FIELD).equals(ACTION_MODIFY))
      {
        String baseDN = eMFrameUtils.urlDecode(req.getParameter(JSP_BASEDN), context);
        validateBaseDN(context, baseDN);

        String strXML = eMFrameUtils.urlDecode(req.getParameter(JSP_AS_HIDDEN), context);
        // The filter text comes from the XML builder field, not from the raw filter field. If the
        // conversion fails, the filter shown in the form is kept.
        String s = convertXMLTo2254String(strXML, context);
        if (s == null)
          s = req.getParameter(JSP_FILTER);
        dirPropertyBook.getCache().put(CACHE_FILTER_KEY, s);
        dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);

        // Store the current values
        dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, baseDN);
        dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, convertScope(req.getParameter(JSP_SCOPE), resBundle));
        dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, convertXChain(req.getParameter(JSP_XCHAIN), resBundle));
        dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, convertXSparse(req.getParameter(JSP_XSPARSE), resBundle));
        dirPropertyBook.getCache().remove("DYNAMIC_MEMBERS");
        D.log("Action:Modify - cached values from page");
      } else if (req.getParameter(JSP_ACTION_FIELD).equals(ACTION_ADD))
      {
        Hashtable values = (Hashtable) dirPropertyBook.getCache().get(CACHE_VALUES_KEY);

        if (values == null)
          values = new Hashtable();

        // Appends the currently selected value
        // before adding a new row
        if (dirPropertyBook.getCache().get(CACHE_SELECTED_VALUE_KEY) != null)
        {
          String baseDN = eMFrameUtils.urlDecode(req.getParameter(JSP_BASEDN), context);
          validateBaseDN(context, baseDN);

          String checkingchain = convertXChain(req.getParameter(JSP_XCHAIN), resBundle);
          // Chaining takes precedence. The sparse form is used only when no chain value was
          // chosen.
          if(checkingchain == "") checkingchain = convertXSparse(req.getParameter(JSP_XSPARSE), resBundle);

          values.put(dirPropertyBook.getCache().get(CACHE_SELECTED_VALUE_KEY), constructMemberQueryURL(context, dirPropertyBook, baseDN,
                  convertScope(req.getParameter(JSP_SCOPE), resBundle),
                  checkingchain, req.getParameter(JSP_FILTER)));
        }

        // Store the new value
        int newSize = 1;
        String key = CACHE_VALUE_KEY;
        newSize += values.size();
        key = key.concat(String.valueOf(newSize));
        String value = constructMemberQueryURL(context, dirPropertyBook, "", BASE_SCOPE_WIRE_FORM, "", "");
        values.put(key, value);
        dirPropertyBook.getCache().put(CACHE_VALUES_KEY, values);
        dirPropertyBook.getCache().put(CACHE_SELECTED_VALUE_KEY, key);
        Hashtable ht = extractMemberQueryURL((String) values.get(key), context, dirPropertyBook, true);

        // Process the XML
        String strXML;
        try
        {
          strXML = dgUtilities.convert2254StringToXML((String) ht.get(HASHTABLE_FILTER_KEY), context, DGUtilities.getMappingObject(dirPropertyBook, context));
        } catch (Exception e)
        {
          strXML = "";
        }

        dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, ht.get(HASHTABLE_BASEDN_KEY));
        dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, ht.get(HASHTABLE_SCOPE_KEY));
        dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, ht.get(HASHTABLE_XCHAIN_KEY));
        dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, ht.get(HASHTABLE_XSPARSE_KEY));
        dirPropertyBook.getCache().put(CACHE_FILTER_KEY, ht.get(HASHTABLE_FILTER_KEY));
        dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);
        dirPropertyBook.getCache().remove("DYNAMIC_MEMBERS");

        D.log("Action:Add - cached values from page");
      } else if (req.getParameter(JSP_ACTION_FIELD).equals(ACTION_REMOVE))
      {
        // After a removal, the remaining keys are renumbered in sorted order so they stay
        // contiguous from QUERY1. For example, removing QUERY2 from QUERY1..QUERY3 turns the old
        // QUERY3 into QUERY2. QUERY1 is then selected.
        Hashtable values = (Hashtable) dirPropertyBook.getCache().get(CACHE_VALUES_KEY);
        String selectedKey = req.getParameter(JSP_VALUES);

        // Remove the key/pair from the hashtable
        values.remove(selectedKey);

        // Remove the key and resort the array so that
        // it will appear in the correct order in the select box.
        // This also requires us to resort the values
        Enumeration e = values.keys();
        ArrayList keys = new ArrayList();
        int count = 1;
        while (e.hasMoreElements())
        {
          keys.add(e.nextElement().toString());
        }

        // Sort the keys
        Collections.sort(keys, queryCmp);

        Hashtable values2 = new Hashtable();
        for (int i = 0; i < keys.size(); i++)
        {
          String key = CACHE_VALUE_KEY;
          key = key.concat(String.valueOf(count));
          values2.put(key, values.get(keys.get(i)).toString());
          count++;
        }

        // With no rows left, construct a blank row with base scope so the page always has one
        if (values2.isEmpty())
        {
          values2.put(CACHE_VALUE_1_KEY, constructMemberQueryURL(context, dirPropertyBook, "", BASE_SCOPE_WIRE_FORM, "", ""));
        }

        dirPropertyBook.getCache().put(CACHE_VALUES_KEY, values2);
        dirPropertyBook.getCache().put(CACHE_SELECTED_VALUE_KEY, CACHE_VALUE_1_KEY);

        boolean urlDecode = false;

        // Does the new value have UTF-8 attributes in it?
        if (((String) values2.get(CACHE_VALUE_1_KEY)).indexOf('%') > -1)
        {
          urlDecode = true;
        }

        Hashtable ht = extractMemberQueryURL((String) values2.get(CACHE_VALUE_1_KEY), context, dirPropertyBook, urlDecode);

        // Process the XML
        String strXML;
        try
        {
          strXML = dgUtilities.convert2254StringToXML((String) ht.get(HASHTABLE_FILTER_KEY), context, DGUtilities.getMappingObject(dirPropertyBook, context));
        } catch (Exception e1)
        {
          strXML = "";
        }

        dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, ht.get(HASHTABLE_BASEDN_KEY));
        dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, ht.get(HASHTABLE_SCOPE_KEY));
        dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, ht.get(HASHTABLE_XCHAIN_KEY));
        dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, ht.get(HASHTABLE_XSPARSE_KEY));
        dirPropertyBook.getCache().put(CACHE_FILTER_KEY, ht.get(HASHTABLE_FILTER_KEY));
        dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);
        dirPropertyBook.getCache().remove("DYNAMIC_MEMBERS");

        D.log("Action:Remove - cached values from page");
      } else if (req.getParameter(JSP_ACTION_FIELD).equals(ACTION_REFRESH))
      {
        Hashtable values = (Hashtable) dirPropertyBook.getCache().get(CACHE_VALUES_KEY);
        String baseDN = eMFrameUtils.urlDecode(req.getParameter(JSP_BASEDN), context);
        String checkingchain = convertXChain(req.getParameter(JSP_XCHAIN), resBundle);
        if(checkingchain == "") checkingchain = convertXSparse(req.getParameter(JSP_XSPARSE), resBundle);

        // When we refresh make sure we store off any
        // changes to the current filter before you use them
        values.put(dirPropertyBook.getCache().get(CACHE_SELECTED_VALUE_KEY), constructMemberQueryURL(context, dirPropertyBook, baseDN,
                convertScope(req.getParameter(JSP_SCOPE), resBundle),
                checkingchain, req.getParameter(JSP_FILTER)));

        // Now selected the new key and populate
        // the display with the new value
        String selectedKey = req.getParameter(JSP_VALUES);
        // selectedKey must exist in the table. Otherwise ldapString is null and the '%' check
        // throws.
        String ldapString = (String) values.get(selectedKey);

        boolean urlDecode = false;

        // Does the new value have UTF-8 attributes in it?
        if (ldapString.indexOf('%') > -1)
        {
          urlDecode = true;
        }

        Hashtable ht = extractMemberQueryURL((String) values.get(selectedKey), context, dirPropertyBook, urlDecode);

        // Process the XML
        String strXML;
        try
        {
          strXML = dgUtilities.convert2254StringToXML((String) ht.get(HASHTABLE_FILTER_KEY), context, DGUtilities.getMappingObject(dirPropertyBook, context));
        } catch (Exception e)
        {
          strXML = "";
        }

        // Store all of the current settings
        dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, ht.get(HASHTABLE_BASEDN_KEY));
        dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, ht.get(HASHTABLE_SCOPE_KEY));
        dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, ht.get(HASHTABLE_XCHAIN_KEY));
        dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, ht.get(HASHTABLE_XSPARSE_KEY));
        dirPropertyBook.getCache().put(CACHE_FILTER_KEY, ht.get(HASHTABLE_FILTER_KEY));
        dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);

        dirPropertyBook.getCache().put(CACHE_VALUES_KEY, values);
        dirPropertyBook.getCache().put(CACHE_SELECTED_VALUE_KEY, selectedKey);
        dirPropertyBook.getCache().remove("DYNAMIC_MEMBERS");

        D.log("Action:Refresh - cached values from page");
      } else
      {
        // Clicking on another value results in storing
        // off the first selected entry or the
        // default entry should that have been blank (ie: first open
        // of group page)

        Hashtable values = (Hashtable) dirPropertyBook.getCache().get(CACHE_VALUES_KEY);
        String selectedKey = req.getParameter(JSP_VALUES);

        Hashtable ht;
        // A null row selection means the page was shown without a list (group create), so the
        // value is stored under QUERY1.
        if (selectedKey != null)
        {
          // Store if there was an original value to store
          String baseDN = eMFrameUtils.urlDecode(req.getParameter(JSP_BASEDN), context);
          String filter = eMFrameUtils.urlDecode(req.getParameter(JSP_AS_HIDDEN), context);
          D.log("filter is " + filter);
          validateBaseDN(context, baseDN);

          String checkingchain = convertXChain(req.getParameter(JSP_XCHAIN), resBundle);
          if(checkingchain == "") checkingchain = convertXSparse(req.getParameter(JSP_XSPARSE), resBundle);

          values.put(selectedKey, constructMemberQueryURL(context, dirPropertyBook, baseDN,
                  convertScope(req.getParameter(JSP_SCOPE), resBundle),
                  checkingchain, filter));

          // No URL decoding here, because the value was just built from decoded request
          // parameters.
          ht = extractMemberQueryURL((String) values.get(selectedKey), context, dirPropertyBook, false);

          // Process the XML
          String strXML;
          try
          {
            strXML = dgUtilities.convert2254StringToXML((String) ht.get(HASHTABLE_FILTER_KEY), context, DGUtilities.getMappingObject(dirPropertyBook, context));
          } catch (Exception e)
          {
            strXML = "";
          }
          D.log("filter is now: " + (String) ht.get(HASHTABLE_FILTER_KEY));
          
          // The XML above was built from the unescaped filter. Only the cached text filter
          // receives HTML escaping.
          String str = (String)ht.get(HASHTABLE_FILTER_KEY);
          String sanitizedString = sanitizeString(str);
          
          ht.put(HASHTABLE_FILTER_KEY, sanitizedString);

          dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, ht.get(HASHTABLE_BASEDN_KEY));
          dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, ht.get(HASHTABLE_SCOPE_KEY));
          dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, ht.get(HASHTABLE_XCHAIN_KEY));
          dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, ht.get(HASHTABLE_XSPARSE_KEY));
          dirPropertyBook.getCache().put(CACHE_FILTER_KEY, ht.get(HASHTABLE_FILTER_KEY));
          dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);
          dirPropertyBook.getCache().put(CACHE_VALUES_KEY, values);
        } else
        {
          // Store the original value since it seems to be 'blank' (from group create)
          String baseDN = eMFrameUtils.urlDecode(req.getParameter(JSP_BASEDN), context);
          String filter = eMFrameUtils.urlDecode(req.getParameter(JSP_AS_HIDDEN), context);
          D.log("filter is " + filter);

          // Make sure we always save off the first one
          // under the first query key
          selectedKey = CACHE_VALUE_1_KEY;

          String checkingchain = convertXChain(req.getParameter(JSP_XCHAIN), resBundle);
          if(checkingchain == "") checkingchain = convertXSparse(req.getParameter(JSP_XSPARSE), resBundle);
          
          values.put(selectedKey, constructMemberQueryURL(context, dirPropertyBook, baseDN,
                  convertScope(req.getParameter(JSP_SCOPE), resBundle),
                  checkingchain, filter));

          ht = extractMemberQueryURL((String) values.get(selectedKey), context, dirPropertyBook, true);

          // Process the XML
          String strXML;
          try
          {
            strXML = dgUtilities.convert2254StringToXML((String) ht.get(HASHTABLE_FILTER_KEY), context, DGUtilities.getMappingObject(dirPropertyBook, context));
          } catch (Exception e)
          {
            strXML = "";
          }
          
          // Escape the filter against cross-site scripting
          D.log("filter is now: " + (String) ht.get(HASHTABLE_FILTER_KEY));
          
          String str = (String)ht.get(HASHTABLE_FILTER_KEY);
          String sanitizedString = sanitizeString(str);
          
          ht.put(HASHTABLE_FILTER_KEY, sanitizedString);
          
          dirPropertyBook.getCache().put(CACHE_BASEDN_KEY, ht.get(HASHTABLE_BASEDN_KEY));
          dirPropertyBook.getCache().put(CACHE_SCOPE_KEY, ht.get(HASHTABLE_SCOPE_KEY));
          dirPropertyBook.getCache().put(CACHE_XCHAIN_KEY, ht.get(HASHTABLE_XCHAIN_KEY));
          dirPropertyBook.getCache().put(CACHE_XSPARSE_KEY, ht.get(HASHTABLE_XSPARSE_KEY));
          dirPropertyBook.getCache().put(CACHE_FILTER_KEY, ht.get(HASHTABLE_FILTER_KEY));
          dirPropertyBook.getCache().put(CACHE_FILTER_XML_KEY, strXML);
          dirPropertyBook.getCache().put(CACHE_VALUES_KEY, values);
          dirPropertyBook.getCache().put(CACHE_SELECTED_VALUE_KEY, selectedKey);
        }

        dirPropertyBook.getCache().remove("DYNAMIC_MEMBERS");
      }
    }
  }

  /**
   * Rebuilds every cached filter into its URL form and replaces the group's memberQueryURL values.
   * The values come out in Hashtable order, not in QUERYn order. Each value is parsed and rebuilt
   * so the base DN is converted from NDS to LDAP form.
   */
  private void writeToDS(PropertyPageContext context, boolean bIsDynamic) throws PageException
  {
    if (bIsDynamic)
    {
      Hashtable values = (Hashtable) getDirPropertyBook().getCache().get(CACHE_VALUES_KEY);

      String[] array = new String[values.size()];
      Hashtable ht;
      Enumeration e = values.elements();
      String xchain;
      int count = 0;

      while (e.hasMoreElements())
      {
        ht = extractMemberQueryURL(e.nextElement().toString(), context, getDirPropertyBook(), false);

        xchain = (String) ht.get(HASHTABLE_XCHAIN_KEY);

        // The parser stores the same trailing token under both the xchain and xsparse keys, so
        // this fallback only matters when the chain value is empty.
        if(xchain == "") xchain = (String) ht.get(HASHTABLE_XSPARSE_KEY);
        
        array[count] = constructMemberQueryURL(context, getDirPropertyBook(), (String) ht.get(HASHTABLE_BASEDN_KEY),
                (String) ht.get(HASHTABLE_SCOPE_KEY), xchain, (String) ht.get(HASHTABLE_FILTER_KEY));
        count++;
      }

      // Write out the Master Filter Value List to the directory
      ldapWrite(array, context);
    }
  }

  /**
   * Replaces all memberQueryURL values in one modify. A value left out of the array is deleted
   * from the directory. If the mapper or LDAP context is missing, nothing is written and no error
   * is raised.
   */
  private void ldapWrite(String[] memberQueryURLValues, PropertyPageContext context) throws PageException
  {
    BasicAttributes bas = new BasicAttributes();

    MappingObject mapper = DGUtilities.getMappingObject(getDirPropertyBook(), context);
    DirContext ldapCtx = DGUtilities.getLDAPContext(getDirPropertyBook(), context);

    if (ldapCtx != null && mapper != null)
    {
      try
      {
        // If the array is empty, REPLACE with no values removes the attribute entirely.
        BasicAttribute ba = new BasicAttribute("memberQueryURL");

        for (int i = 0; i < memberQueryURLValues.length; i++)
        {
          ba.add(memberQueryURLValues[i]);
        }

        bas.put(ba);
        ldapCtx.modifyAttributes(mapper.NDSNameToLDAPName(getDirPropertyBook().getNSObject().getObjectEntry()), DirContext.REPLACE_ATTRIBUTE, bas);
      } catch (InvalidAttributeValueException iave)
      {
        String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
        String body = eMFrameUtils.getLocalizedString("BaseResources", "DynamicGroup.InvalidFilterSyntax", context);

        throw new PageException(header, body);
      } catch (InvalidNameException ine)
      {
        String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
        String body = eMFrameUtils.getLocalizedString("BaseResources", "DynamicGroup.InvalidFilterSyntax", context);

        throw new PageException(header, body);
      } catch (NamingException nse)
      {
        String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.Error", context);
        String body = eMFrameUtils.getLocalizedString("BaseResources", "DynamicGroup.LdapIsNullTitle", context);

        throw new PageException(header, body);
      } catch (Exception e)
      {
        D.log(e);
        eMFrameUtils.setErrorMessage(e, context);
        throw new PageException(e);
      }
    }
  }

  /**
   * Splits a string on the delimiter. StringTokenizer skips empty tokens, so "?sub?(cn=a)" gives
   * ["sub", "(cn=a)"] and "??" gives an empty array.
   */
  private static String[] createUnencodedArray(String concatString, String delimiter)
  {
    StringTokenizer tokenIzer = new StringTokenizer(concatString, delimiter, false);
    String[] stringArray = new String[tokenIzer.countTokens()];
    String s;
    int tokenCount = 0;

    while (tokenIzer.hasMoreTokens())
    {
      s = tokenIzer.nextToken();
      stringArray[tokenCount] = s;
      tokenCount++;
    }
    return stringArray;
  }

  /**
   * Builds a URL out of a base DN, a scope, and a filter. Used to populate the memberQueryURL
   * attribute for dynamic groups.
   * 
   * @param context the current request context
   * @param basedn the base DN in NDS form
   * @param scope the scope in "wire format"
   * @param filter the filter in RFC 2254 format
   * @return String an LDAP URL String representing the filter
   */
  private static String constructMemberQueryURL(PropertyPageContext context, DirPropertyBook dirPropertyBook, String basedn, String scope, String xchain_xsparse, String filter)
  {
    AuthenticationBroker broker = context.getAuthenticationBroker();
    MappingObject mapper = DGUtilities.getMappingObject(dirPropertyBook, context);
    ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
    NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

    String memberQueryURL = "ldap:///";
    String basedn_ldap = "";

    try
    {
      // An empty base DN, or the tree name itself, produces an empty LDAP base, which means the
      // root. If the name mapping fails, the error is logged and the root is used.
      if (!basedn.equals("") && !basedn.equals(treeOE.getName()))
        basedn_ldap = mapper.NDSNameToLDAPName(ns.getObjectEntry(treeOE, basedn));
    } catch (Exception e)
    {
      D.log(e);
    }
    memberQueryURL += basedn_ldap + "??";
    memberQueryURL += scope + "?";
    memberQueryURL += filter;

    if (xchain_xsparse != null && xchain_xsparse != "")
    {
      memberQueryURL += "?" + xchain_xsparse;
    }

    if (memberQueryURL.endsWith("?"))
    {
      memberQueryURL = memberQueryURL.substring(0, memberQueryURL.length() - 1);
    }

    return memberQueryURL;
  }

  /**
   * Returns the value of one hex digit in either case, or -1 for any other character. For example,
   * 'c' gives 12.
   */
  private static int hex2int(char c)
  {
    return ((c >= '0') && (c <= '9') ? c - '0' : (c >= 'A') && (c <= 'F') ? c - 'A' + 10 : (c >= 'a') && (c <= 'f') ? c
        - 'a' + 10 :
        -1);
  }

  /*
   * Unescapes an RFC 2253 style string: each backslash followed by two hex digits becomes one
   * octet. Unescaped characters outside the accepted ranges are dropped; parentheses and '*'
   * are only accepted when the string is a filter.
   */
  private static byte[] unescapeString(String string, boolean bStringIsFilter)
  {
    // The output can never be longer than the input, because each input character produces at most
    // one octet.
    byte[] octets = new byte[string.length()];

    // true if the previous character was a backslash
    boolean escape = false;

    // true if we are the first character after a backslash
    boolean escStart = false;

    char ch;

    int length = string.length();

    char temp = 0;
    int iOctets = 0;

    for (int iString = 0; iString < length; iString++)
    {
      ch = string.charAt(iString);
      if (escape)
      {
        int ival;

        // check if is a hex char, otherwise write the string out
        if ((ival = hex2int(ch)) < 0)
        {
          // only write the character out if it directly follows the backslash
          if (escStart)
          {
            escape = false;
            escStart = false;
            octets[iOctets++] = (byte) ch;
          }
        } else if (escStart)
        {
          // The first hex digit is the high nibble. For example, "\4A" gives 0x40 | 0xA = 0x4A.
          temp = (char) (ival << 4);
          escStart = false;
        } else
        // first hex digit was valid, this is valid, so combine it
        {
          temp |= (char) ival;
          octets[iOctets++] = (byte) temp;
          escape = false;
          escStart = false;
        }
      } // !escape
      else
      // escape is false
      {
        // if we are at the start of an escape sequence
        if (ch == '\\')
        {
          escape = true;
          escStart = true;
        } else
        // we are not the beginning of an escape sequence, so we are
        // valid if we are trailChar, lead char, or UTFMB
        {
          // Casting to byte keeps only the low 8 bits. Code 0, codes 40-42 ('(', ')', '*') outside
          // filters, code 92 (a lone backslash) and characters that cast to negative bytes are all
          // dropped. Multi-byte UTF-8 text therefore has to arrive as \XX escapes.
          byte b = (byte) ch;
          if ((b >= 1 && b <= 39) ||
              (b >= 43 && b <= 91) || // 5B
                  (bStringIsFilter && (b >= 40 && b <= 42)) || // filter behavior
              (b >= 93 && b <= 127))
          {
            octets[iOctets++] = (byte) ch;
            escape = false;
          }
        }
      }
    } // end of for loop

    byte toReturn[] = new byte[iOctets];
    System.arraycopy(octets, 0, toReturn, 0, iOctets);
    octets = null;
    return toReturn;
  }

  /**
   * Returns the default server's "DS Revision" as an int, or -1 if the server or attribute cannot
   * be read through the namespace.
   */
  public static int getNCPServerDSRevision(PropertyPageContext context)
  {
    NDSObjectAttribute dsRevisionAttr = null;

    try
    {
      AuthenticationBroker broker = context.getAuthenticationBroker();
      ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
      NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
      NSObject serverNSobj;

      // Get the name of the default server
      String serverDN = ns.getDefaultServerDN(treeOE);

      // Get the NSObject for the default server
      serverNSobj = ns.getDetails(ns.getObjectEntry(treeOE, serverDN));

      dsRevisionAttr = (NDSObjectAttribute) (Object) serverNSobj.getAttribute("DS Revision");
    } catch (SPIException e)
    {
      // There was an error somewhere
      return -1;
    }

    return dsRevisionAttr == null ? -1 : new Integer(dsRevisionAttr.toString()).intValue();
  }

  /**
   * Extracts apart a memberQueryURL according to RFC 2255. Example: extractMemberQueryURL
   * ("ldap:///o=company??sub?(objectClass=*)") == [base, scope, filter]
   * 
   * @param ldapString a Stringed URL for the memberQueryURL attribute
   * @param context the current request context
   * @return Hashtable a Hashtable representing the filter
   */
  private static Hashtable extractMemberQueryURL(String ldapString, PropertyPageContext context, DirPropertyBook dirPropertyBook, boolean bUrlDecode)
  {
    String baseDN = "";
    String scope = "";
    String filter = "";
    String xchain_xsparse = "";
    Hashtable ht = new Hashtable();

    D.log("extracting member query info from: " + ldapString);
    if (ldapString.indexOf("///") != -1 && ldapString.indexOf("??") != -1)
    {
      // first group is basedn (index 0), second group is scope (index 1),
      // third group is filter (index 2),
      baseDN = ldapString.substring(ldapString.indexOf("///") + 3, ldapString.indexOf("??"));
      if (bUrlDecode)
      {
        try
        {
          baseDN = eMFrameUtils.urlDecode(baseDN, context);
          try
          {
            // If the UTF-8 conversion fails, the exception is swallowed and the URL-decoded base
            // DN is kept.
            baseDN = new String(unescapeString(baseDN, false), "UTF-8");
          } catch (Exception e2)
          {
          }
        } catch (Exception e3)
        {
        }
      }
      D.log("   basedn: " + baseDN);
      // Starting one character after "??" keeps a leading '?', which the tokenizer then skips. For
      // example, "??sub?(cn=a)" leaves "?sub?(cn=a)", which gives the tokens ["sub", "(cn=a)"]. A
      // '?' inside the filter would split it into further tokens.
      String remains = ldapString.substring(ldapString.indexOf("??") + 1, ldapString.length());
      String[] tokens = createUnencodedArray(remains, "?");
      if (tokens.length >= 1)
      {
        scope = tokens[0]; // index 0
        D.log("   scope: " + scope);
        if (tokens.length >= 2)
        {
          try
          {
            if (bUrlDecode)
            {
              D.log("tokens[ 1 ] is " + tokens[1]);
              filter = eMFrameUtils.urlDecode(tokens[1], context);
              D.log("after urlDecode is " + filter);
              D.log("after unescapeString is " + unescapeString(filter, true));
              filter = new String(unescapeString(filter, true), "UTF-8");
              D.log("after conversion to UTF-8 is " + filter);
            } else
            {
              filter = tokens[1]; // index 1
            }
          } catch (Exception e)
          {
            filter = tokens[1];
          }
          D.log("   filter: " + filter);
          if (tokens.length > 2)
          {
            xchain_xsparse = tokens[2];
            D.log("  Is xchain or xsparse: " + xchain_xsparse);
          }
        }
      }
    }

    if (baseDN.length() > 0)
    {

      MappingObject mapper = DGUtilities.getMappingObject(dirPropertyBook, context);

      baseDN = mapper.LDAPNameToNDSName(baseDN, false, false);
      D.log("baseDN converted to: " + baseDN);

      // LDAPNameToNDSName may have an added period so remove the period
      if (baseDN.startsWith("."))
      {
        baseDN = baseDN.substring(1, baseDN.length());
        D.log("baseDN converted to: " + baseDN);
      }
    } else
    {
      AuthenticationBroker broker = context.getAuthenticationBroker();
      ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
      baseDN = treeOE.getName();
      D.log("baseDN set to: " + baseDN);
    }

    ht.put(HASHTABLE_BASEDN_KEY, baseDN);
    ht.put(HASHTABLE_SCOPE_KEY, scope);
    ht.put(HASHTABLE_XCHAIN_KEY, xchain_xsparse);
    ht.put(HASHTABLE_XSPARSE_KEY, xchain_xsparse);
    if (filter.equals(""))
    {
      filter = "(&(objectClass=*))";
    }
    ht.put(HASHTABLE_FILTER_KEY, filter);
    return ht;
  }

  /**
   * Converts the XML input to an RFC 2254 filter string.
   * 
   * @param filterXML a Stringed XML representation of the filter
   * @param context the current request context
   * @return String the filter string, an empty string for no XML, or null on failure
   */
  private String convertXMLTo2254String(String filterXML, PropertyPageContext context)
  {
    SelectionCriterion selectionCriterion = new SelectionCriterion();

    if (filterXML == null || filterXML.equals(""))
      return "";

    D.log("get2254String converting xml: " + filterXML);
    try
    {
      Reader r = new StringReader(filterXML);
      Document document = iManager.getSaxBuilder().build(r);

      FilterResultModifier.Filter filter = new FilterResultModifier.Filter();

      Element root = document.getRootElement();
      List rootChildren = root.getChildren("group");

      // iterate the groups
      Iterator rootIterator = rootChildren.iterator();
      while (rootIterator.hasNext())
      {
        Element groupElement = (Element) rootIterator.next();
        Group group = new Group(groupElement.getChildTextTrim("group-op"));

        List groupChildrenRows = groupElement.getChildren("row");

        // iterate the rows
        Iterator groupIteratorRows = groupChildrenRows.iterator();
        while (groupIteratorRows.hasNext())
        {
          Element rowElement = (Element) groupIteratorRows.next();
          Row row = new Row(rowElement.getChildTextTrim("attribute"), rowElement.getChildTextTrim("operation"), rowElement.getChildTextTrim("value"), rowElement.getChildTextTrim("row-op"));
          group.addRow(row);
        }
        selectionCriterion.addGroup(group);
      }

      // build Filter obj from selectionCriterion obj
      // iterate the groups in the selectionCriterion
      for (int i = 0; i < selectionCriterion.getGroups().size(); i++)
      {
        Group group = (Group) selectionCriterion.getGroups().elementAt(i);

        // copy current group to FilterItemGroup
        // iterate the rows in the group
        FilterResultModifier.FilterItemGroup filterItem = new FilterResultModifier.FilterItemGroup();

        for (int j = 0; j < group.getRows().size(); j++)
        {
          Row row = (Row) group.getRows().elementAt(j);
          filterItem.addFilterItem(row.getAttribute(), translateOp(row.getOperation()), row.getCriteria(), translateOp(row.getRowOp()));
        }
        if (i + 1 != selectionCriterion.getGroups().size())
          filter.addFilterItemGroupPair(filterItem, translateOp(group.getOperator()));
        else
          filter.addFilterItemGroupPair(filterItem, null);
      }

      NDSFilterResultModifier modifier = new NDSFilterResultModifier("", filter, false);
      String result = modifier.getFilterString(DirUtils.getAdminNamespace(context));
      return result;
    } catch (Exception e)
    {
      D.log(e);
    }
    return null;
  }

  /**
   * Maps builder operator names to filter operator symbols. Any unknown name, including an empty
   * one, maps to "". A null op throws NullPointerException.
   */
  private String translateOp(String op)
  {
    if (op.equals(OP_EQ) || op.equals(OP_I))
      return "=";
    if (op.equals(OP_NEQ) || op.equals(OP_IN))
      return "!";
    if (op.equals(OP_IB) || op.equals(OP_IL))
      return "<=";
    if (op.equals(OP_IA) || op.equals(OP_IG))
      return ">=";
    if (op.equals(OP_NEAR))
      return "~=";
    if (op.equals(OP_IP))
      return "=*";
    if (op.equals(AS_OP_INP))
      return "!*";
    if (op.equals(OP_AND))
      return "&";
    if (op.equals(OP_OR))
      return "|";
    return "";
  }

  private class SelectionCriterion
  {
    private Vector groups = new Vector();

    SelectionCriterion()
    {
    }

    void addGroup(Group group)
    {
      groups.addElement(group);
    }

    Vector getGroups()
    {
      return groups;
    }

  }

  private class Group
  {
    private Vector rows;
    private String group_op; // and or

    Group(String group_op)
    {
      this.group_op = group_op;
      rows = new Vector();
    }

    void addRow(Row row)
    {
      rows.addElement(row);
    }

    Vector getRows()
    {
      return rows;
    }

    String getOperator()
    {
      return group_op;
    }

  }

  private class Row
  {
    private String attribute;

    private String operation;

    private String criteria;

    private String row_op;

    Row(String attribute, String operation, String criteria, String row_op)
    {
      this.attribute = attribute;
      this.operation = operation;
      this.criteria = criteria;
      this.row_op = row_op;
    }

    String getAttribute()
    {
      return attribute;
    }

    String getOperation()
    {
      return operation;
    }

    String getCriteria()
    {
      return criteria;
    }

    String getRowOp()
    {
      return row_op;
    }

  }

  /**
   * Maps a Scope String into a simple string representation
   * 
   * @param humanReadableName a scope String to map to a www format
   * @param resBundle a ResourceBundle object
   * @return A mapping of base, one, sub
   */
  private static String convertScope(String humanReadableName, ResourceBundle resBundle)
  {
    String wireName = DGFilterPage.BASE_SCOPE_WIRE_FORM;

    if (humanReadableName != null)
    {
      if (humanReadableName.equalsIgnoreCase(resBundle.getString("DynamicGroup.FilterScopeSub")))
        wireName = DGFilterPage.SUB_SCOPE_WIRE_FORM;
      else if (humanReadableName.equalsIgnoreCase(resBundle.getString("DynamicGroup.FilterScopeOne")))
        wireName = DGFilterPage.ONE_SCOPE_WIRE_FORM;
    }
    return wireName;
  }

  /**
   * Returns "x-chain" only for the localized chain label, and "" otherwise.
   */
  private static String convertXChain(String humanReadableName, ResourceBundle resBundle)
  {
    String wireName = "";

    if (humanReadableName != null)
    {
      if (humanReadableName.equalsIgnoreCase(resBundle.getString("DynamicGroup.FilterXChainSet")))
        wireName = DGFilterPage.X_CHAIN_WIRE_FORM;
    }
    return wireName;
  }

  /**
   * This matches the same "FilterXChainSet" label as convertXChain, so whenever convertXChain
   * returns "" this also returns "".
   */
  private static String convertXSparse(String humanReadableName, ResourceBundle resBundle)
  {
    String wireName = "";

    if (humanReadableName != null)
    {
      if (humanReadableName.equalsIgnoreCase(resBundle.getString("DynamicGroup.FilterXChainSet")))
        wireName = DGFilterPage.X_SPARSE_WIRE_FORM;
    }
    return wireName;
  }

	/**
	 * Escapes characters that could be used for cross-site scripting.
	 * 
	 * @param input the string to escape
	 * @return the escaped string, or an empty string for null or empty input
	 */
	private String sanitizeString(String input)
	{
		if(input == null ||  input.equals(""))
			return "";
		
		int len = input.length();
		StringBuffer sb = new StringBuffer(len);
		for(int idx = 0 ; idx < len ; idx++ )
		{
			char ch = input.charAt(idx);
			switch( ch )
			{
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&apos;");
					break;
				case '\u001b':
					sb.append("&#27;");
					break;
				default:
					sb.append(ch);
			}
		}
		
		return sb.toString();
	}
	
}
