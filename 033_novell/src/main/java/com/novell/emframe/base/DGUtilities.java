package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.naming.directory.DirContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * This is class abstracts checking, toggling, and storing the dynamic group
 * flag on a dynamic group. It handles updating the flag in OLang and stores it.
 */
public final class DGUtilities
{

   /**
    * Returned as a key in an <code>Map</code> to provide a place to store
    * the dynamic group flag once found.
    */

   private static final String IS_DYNAMIC_KEY = "IS_DYNAMIC";

   /**
    * Returned as a key in an <code>Map</code> to provide a place to store
    * the flag that determines if the change dynamic checkbox is visible or not.
    */

   private static final String CAN_CHANGE_KEY = "CAN_CHANGE";

   /**
    * Returned as a key in an <code>Map</code> to provide a place to store
    * the LDAP context in order to update or read the dynamic group flag.
    */

   private static final String LDAP_CONTEXT_KEY = "LDAP_CONTEXT";

   /**
    * Returned as a key in an <code>Map</code> to provide a place to store
    * the mapping facility.
    */

   private static final String MAPPING_OBJECT_KEY = "MAPPING_OBJECT";

   // Object classes associated with Dynamic Groups
   /**
    * Group object class.
    */
   public static final String GROUP_CLASS="Group";
   /**
    * Dynamic Group object class.
    */
   public static final String DYNAMIC_GROUP_CLASS="dynamicGroup";
   /**
    * Dynamic Group auxiliary object class.
    */
   public static final String DYNAMIC_GROUP_AUX_CLASS="dynamicGroupAux";

   // Resource string identifiers
   /**
    * Title of the message displayed when the LDAP context cannot be obtained.
    */
   private static final String LDAP_IS_NULL_TITLE = "DynamicGroup.LdapIsNullTitle";
   /**
    * Contents of the message displayed when the LDAP context cannot be obtained.
    */
   private static final String LDAP_IS_NULL_MSG = "DynamicGroup.LdapIsNullMsg";

   // Keys for JSP properties passed to browser
   /**
    * Key to indicate whether group object is dynamic or not.
    */
   public static final String JSP_IS_DYNAMIC_PARAM = "IsDynamicParam";

   /**
    * Key to indicate whether the &quot;Can change to Dynamic&quot; checkbox is enabled or not.
    */
   public static final String JSP_CAN_CHANGE_DYNAMIC_PARAM = "CanChangeDynamicParam";

   /**
    * This is the default filter used when creating a regular group.
    * <p/>
    * it is inserted into the &quot;dest-dynamic-group-filter&quot; xml tag
    * and must be checked for in the keyString "view-dynamic-group" processing
    * in order to short-circuit the conversion resulting in a &quot;group-filter&quot; xml tag.
    */
   public static final String DEFAULT_GROUP_FILTER = "(&(objectClass=*))";

   /**
    * Get the status of the flag that indicates whether or not the group is dynamic from the object.
    *
    *@param nsObj - the NSNamespace object to query for the dynamic flag
    *@return true if the group flag is dynamic, false otherwise.
    */
   public static boolean isGroupObjectDynamic(NSObject nsObj, PropertyPageContext context)
   {
      boolean bFound = false;

      // get attribute object so we can list all in a loop
      ObjectAttribute oa = nsObj.getAttribute("Object Class");

      // ensure attribute found
      if (oa != null)
      {
         // get the values
         Enumeration myenum = oa.getValueComponents();

         // ensure values found
         if (myenum != null)
         {
            // loop through object class values
            while (myenum.hasMoreElements())
            {
               String value = myenum.nextElement().toString();
               // The object counts as dynamic if either the structural or the auxiliary dynamic
               // class is among its Object Class values. The comparison is exact and
               // case-sensitive.
               if (value.equals(DYNAMIC_GROUP_AUX_CLASS) || value.equals(DYNAMIC_GROUP_CLASS)){
                    bFound = true;
                    break;
               }

            }
         }

      }
      // false also when the object has no Object Class attribute or it has no values.
      return bFound;
   }

   /**
    * Get the status of the flag that indicates whether or not the group is dynamic.
    * <p/>
    * This method is poorly named. It looks at the value of the flag,
    * and if it hasn't already been retrieved, it calls the <code>isGroupObjectDynamic</code> method,
    * which will retrieve the flag, which is valuable in and of itself.
    *
    *@param propertyBook - the PropertyPage cache that is a place to store the flag
    *@param nsObj - the NSNamespace object to query for the dynamic flag
    *@return true if the group flag is dynamic, false otherwise.
    */
   public static boolean isGroupDynamic(DirPropertyBook propertyBook, NSObject nsObj, PropertyPageContext context)
   {
      // does the data block already contain the group data?
      Boolean bIsDynamic = (Boolean)propertyBook.getCache().get(IS_DYNAMIC_KEY);
      // Only the first call reads the object. Later calls return the cached value even if the
      // object class changes, unless setGroupDynamic updates the cache.
      if (bIsDynamic == null)
      {
          bIsDynamic=new Boolean(isGroupObjectDynamic(nsObj, context));
          propertyBook.getCache().put(IS_DYNAMIC_KEY, bIsDynamic);
      }
      D.log("querying dynamic group: "+ bIsDynamic.toString());
      return bIsDynamic.booleanValue();
   }

   /**
    * Set whether or not the group is dynamic.
    * <p/>
    * This method updates the base object in OLang, but does not save it.
    * It also sets the value of the flag in the supplied <code>Map</code>.
    *
    *@param propertyBook - the PropertyPage cache that is a place to store the flag
    *@param bState - the state of the dynamic setting, true if dynamic, false otherwise
    */
   public static void setGroupDynamic(PropertyPageContext context, DirPropertyBook propertyBook, Boolean bState)
   {
      D.log("setting dynamic group to " + bState.toString());
      // bState must be non-null; it is unboxed here and also logged above.
      if (bState.booleanValue())
      {
         // if group is not already there, add it
         addAuxClassToObject(context, propertyBook.getNSObject());
      }
      else
      {
         // if group is there, remove it
         removeAuxClassFromObject(context, propertyBook.getNSObject());
      }

      // set the property book value
      propertyBook.getCache().put(IS_DYNAMIC_KEY, bState);
   }

   /**
    * Add the aux class information to the object in OLang.
    */

   private static void addAuxClassToObject(PropertyPageContext context, NSObject nsObject)
   {
      try
      {
         AuthenticationBroker broker = context.getAuthenticationBroker();
         ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
         NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
         SchemaDefinition sd = ns.getSchemaDefinition(nsObject.getObjectEntry());
         ClassDefinition cd = sd.getClassDefinition(DYNAMIC_GROUP_AUX_CLASS);
         // Changes the in-memory object only; saving is up to the caller. If the aux class is not
         // in the schema, cd may be null or an exception is reported.
         nsObject.addAuxiliaryClassDefinition(cd, null);
      }
      catch (Exception e)
      {
         // Any failure is shown to the user and swallowed, so the caller cannot tell the add did
         // not happen.
         eMFrameUtils.setErrorMessage(e, context);
      }
   }

   /**
    * Remove the aux class information from the object in OLang.
    */

   private static void removeAuxClassFromObject(PropertyPageContext context, NSObject nsObject)
   {
      try
      {
         AuthenticationBroker broker = context.getAuthenticationBroker();
         ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
         NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
         SchemaDefinition sd = ns.getSchemaDefinition(nsObject.getObjectEntry());
         ClassDefinition cd = sd.getClassDefinition(DYNAMIC_GROUP_AUX_CLASS);
         nsObject.deleteAuxiliaryClassDefinition(cd);
      }
      catch (Exception e)
      {
         // As with the add, failures are reported and swallowed.
         eMFrameUtils.setErrorMessage(e, context);
      }
   }

   /**
    * Does this context's back end server support the dynamic group auxiliary object class (schema installed)?
    *
    *@param context - the Mlang orb that contains methods to get a root object
    *@return true if the schema is installed, false otherwise
    */

   public static boolean isDynamicGroupSchemaInstalled(MContext context)
   {
      boolean bSchemaInstalled = false;

      ObjectEntry oeRoot = null;
      try
      {
         AuthenticationBroker broker = context.getAuthenticationBroker();
         oeRoot = (ObjectEntry)broker.getAPIObject("NDSNamespace");
         NDSNamespace ns = (NDSNamespace)oeRoot.getNamespace();
         NDSSchemaDefinition schema = (NDSSchemaDefinition)ns.getSchemaDefinition(oeRoot);
         // Success is inferred from the lookup not throwing; the returned definition is not
         // checked. doesClassExist instead tests it for null.
         schema.getClassDefinition(DYNAMIC_GROUP_AUX_CLASS);
         bSchemaInstalled = true;
      }
      catch (SPIException e)
      {
         // bSchemaInstalled set to false in variable declaration above
      }
      catch (NamespaceException e)
      {
         // bSchemaInstalled set to false in variable declaration above
      }
      return bSchemaInstalled;
   }

   /**
    * Set the request attribute "CanChangeDynamicParam" to the value returned by the
    * <code>isDynamicGroupSchemaInstalled()</code> method. This determines the state of the "can change to Dynamic" checkbox.
    *
    *@param context - the Mlang orb that contains methods to get a root object.
    *@param req - the request that receives the attribute.
    */

   public static void outputCanChangeDynamicSetting(MContext context, I18NServletRequest req)
   {
      boolean bCanChange = isDynamicGroupSchemaInstalled(context);
      // The attribute is a "true"/"false" string, not a Boolean, because the JSP reads it as text.
      req.setAttribute(JSP_CAN_CHANGE_DYNAMIC_PARAM, new Boolean(bCanChange).toString());
   }

   /**
    * Set the <code>String</code> properties that contain the results of queries for common info.
    *
    *@param propertyBook - the PropertyPage cache that is a place to store the flags.
    *@param context - the Mlang orb that contains methods to get a root object and set the properties of the JSP.
    *@return true if the group flag is dynamic, false otherwise
    */

   public static boolean outputCommonSettings(DirPropertyBook propertyBook, PropertyPageContext context)
   {
      Properties properties = context.getResultStrings();

      // Set the javascript property "IsDynamicParam" to the value returned by the
      // isGroupDynamic() method.
      boolean bIsDynamic = isGroupDynamic(propertyBook, propertyBook.getNSObject(), context);
      // The "true"/"false" string feeds the page's IsDynamicParam, cached through isGroupDynamic.
      properties.put(JSP_IS_DYNAMIC_PARAM, new Boolean(bIsDynamic).toString());

      // Set javascript property to indicate whether the dynamic setting can be changed.
      properties.put(JSP_CAN_CHANGE_DYNAMIC_PARAM, new Boolean(canToggleDynamic(propertyBook, propertyBook.getNSObject(), context)).toString());
      return bIsDynamic;
   }

   /**
    * Does this class exist?
    *
    *@param context - the PropertyPageContext that contains methods to get a root object
    *@param nsObj - the NS object
    *@param strClassName - The class to look for
    *@return true is class is there
    */
   private static boolean doesClassExist(PropertyPageContext context, NSObject nsObj, String strClassName)
   {
      ClassDefinition cd = null;
      try
      {
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
        SchemaDefinition sd = namespace.getSchemaDefinition(nsObj.getObjectEntry());
        cd = sd.getClassDefinition(strClassName);
      }
      catch (Exception e)
      {
         // Leave cd right where it is. It'll make a good indicator.
        }
        // true only if the lookup returned a non-null definition without throwing. Any exception
        // counts as absent.
        return (cd != null);
   }

   /**
    * Is the schema in place to allow us to enable the Dynamic Group check box.
    *
    *@param context - the PropertyPageContext that contains methods to get a root object
    *@return true if the schema is installed, the object is a group or already has the
    * dynamic group auxiliary class, and that class exists for the object.
    */
   public static boolean canToggleDynamic(DirPropertyBook propertyBook, NSObject nsObj, PropertyPageContext context)
   {
      // Cached for the life of the property book, so a schema extended mid-session is not seen.
      Boolean bCanChange = (Boolean)propertyBook.getCache().get(CAN_CHANGE_KEY);
      if (bCanChange == null)
      {
         DirUtils dirUtils = context.getDirUtils();
         // Needs the schema, and the object being a Group or already carrying the aux class, and
         // the class resolvable from this object's schema. The && order skips the later lookups as
         // soon as one part is false.
         bCanChange = new Boolean(isDynamicGroupSchemaInstalled(context) &&
            (DirUtils.isOfType(nsObj.getObjectEntry().getObjectType(), GROUP_CLASS, false) ||
            dirUtils.isOfAuxClass(nsObj.getObjectEntry(), DYNAMIC_GROUP_AUX_CLASS)) &&
            doesClassExist(context, nsObj, DYNAMIC_GROUP_AUX_CLASS));
         propertyBook.getCache().put(CAN_CHANGE_KEY, bCanChange);
      }
      return bCanChange.booleanValue();
   }

   /**
    * Get the LDAP context object for use in API calls.
    * <p/>
    * It will also set this object as a value of the key "LDAP_CONTEXT" for the PropertyPage in use.
    * It will also set the mapping object value.
    *
    *@param propertyBook the PropertyPage cache in which to store
    * the LDAP context and mapping object.
    *@param context - the PropertyPageContext that contains methods to retrieve resources.
    *@return the DirContext for the server or null if error.
    */

   public static DirContext getLDAPContext(DirPropertyBook propertyBook, PropertyPageContext context)
   {
      DirContext ldapContext = (DirContext)propertyBook.getCache().get(LDAP_CONTEXT_KEY);

      // see if the context given is any good
      if (ldapContext == null)
      {
         AuthenticationBroker broker = context.getAuthenticationBroker();

         try
         {
            // get the LDAP context from the Mlang orb
            ldapContext = (DirContext)broker.getAPIObject("JndiLdap", (Properties)null);

            // note that in getting the LDAP context, we've also got the mapping object
            MappingObject mappingObject = context.getDirUtils().getMappingObject();
            propertyBook.getCache().put(LDAP_CONTEXT_KEY, ldapContext);
            propertyBook.getCache().put(MAPPING_OBJECT_KEY, mappingObject);

            // if we didn't get it, provide an error message
            if (ldapContext == null)
            {
               ResourceBundle res = ResourceBundle.getBundle("BaseResources", context.getLocale());
               String sTitle = res.getString(LDAP_IS_NULL_TITLE);
               String sMsg = res.getString(LDAP_IS_NULL_MSG);

               // provide a visual error message
               eMFrameUtils.setMessage("error", sTitle, sMsg, context);
            }
         }
         catch (Exception e)
         {
            D.log(e);
            // Only broker errors are shown to the user, with the exception text appended. Other
            // exceptions are just logged and null is returned.
            if (e instanceof AuthBrokerException)
            {
                ResourceBundle res = ResourceBundle.getBundle("BaseResources", context.getLocale());
                String sTitle = res.getString(LDAP_IS_NULL_TITLE);
                String sMsg = res.getString(LDAP_IS_NULL_MSG) + "\n\n" + e.getLocalizedMessage();
                eMFrameUtils.setMessage("error", sTitle, sMsg, context);
            }
         }

      }

      // return LDAP context
      return ldapContext;
   }

   /**
    * Get the mapping object stored in the property book. If null, write the LDAP context and record the mapping object.
    */

   public static MappingObject getMappingObject(DirPropertyBook propertyBook, PropertyPageContext context)
   {
      MappingObject mappingObject = (MappingObject)propertyBook.getCache().get(MAPPING_OBJECT_KEY);

      // we didn't get it on another trip to this page
      if (mappingObject == null)
      {
         // get the context and the value placed in the property book
         getLDAPContext(propertyBook, context);
         // Still null if getLDAPContext failed before storing the mapping object.
         mappingObject = (MappingObject)propertyBook.getCache().get(MAPPING_OBJECT_KEY);
      }
      return mappingObject;
   }

   /**
    * Convert an RFC 2254 filter string to its XML representation.
    *
    *@param filter2254 the filter string to convert.
    *@param context the context to use for error messages and localization.
    *@param mapper the attribute mapper.
    *@return the XML representation of the filter, or an empty string if no filter was given.
    *@throws Exception if the filter cannot be converted.
    */
   public String convert2254StringToXML(String filter2254, MContext context, MappingObject mapper) throws Exception
   {
      RfcFilter filter = new RfcFilter();
      if (filter2254 != null && !filter2254.equals(""))
      {
         // a plain match-all filter is converted in its default group form
         if (filter2254.equalsIgnoreCase("(objectClass=*)"))
         {
            filter2254 = DEFAULT_GROUP_FILTER;
         }
         D.log("convert2254StringToXML converting filter: " + filter2254);
         // RfcFilter is an inner class, so this method needs a DGUtilities instance even though
         // every other entry point is static.
         return filter.convert2254StringToXML(filter2254, mapper, context);
      }
      // Null or empty input yields an empty string, not the match-all XML.
      return "";
   }

   /**
    * This is a class that provides the main LDAP->Olang filter translation functionality.
    *
    */
   private class RfcFilter
   {

      /**
       * And filter.
       */
      public static final int AND = 0;
      /**
       * Or filter.
       */
      public static final int OR = 1;
      /**
       * Not filter.
       */
      public static final int NOT = 2;
      /**
       * Equality match filter.
       */
      public static final int EQUALITY_MATCH = 3;
      /**
       * Substring filter.
       */
      public static final int SUBSTRINGS = 4;
      /**
       * Greater than or equal filter.
       */
      public static final int GREATER_OR_EQUAL = 5;
      /**
       * Less than or equal filter.
       */
      public static final int LESS_OR_EQUAL = 6;
      /**
       * Present filter.
       */
      public static final int PRESENT = 7;
      /**
       * Approximate match filter.
       */
      public static final int APPROX_MATCH = 8;
      /**
       * Extensible match filter.
       */
      public static final int EXTENSIBLE_MATCH = 9;

      /**
       * Initial identifier.
       */
      public static final int INITIAL = 0;
      /**
       * Any identifier.
       */
      public static final int ANY = 1;
      /**
       * Final identifier.
       */
      public static final int FINAL = 2;

      /**
       * Created fresh by each parse call; null until then.
       */
      private FilterTokenizer ft;
      private String m_result;

      public RfcFilter(){
         m_result="";
      }

      /**
       * Process the filter string. If the user had comma separated groups within groups, this function will
       * remove the outer group and make the inner groups members of the group (similar to the way the string is read back from the server.)
       * E.g. &lt;group&gt;&lt;group&gt;&lt;row&gt;&lt;/group&gt;&lt;group&gt;&lt;row&gt;&lt;/group&gt;&lt;group-op&gt;And&lt;/group-op&gt;&lt;/group&gt;
       * becomes &lt;group&gt;&lt;row&gt;&lt;/group&gt;&lt;group&gt;&lt;row&gt;&lt;/group&gt;
       */

      private void checkNestedGroup(){

         try {
             SAXBuilder saxBuilder = new SAXBuilder(false);
             Reader r = new StringReader(m_result);
             Document document = saxBuilder.build(r);
             Element root = document.getRootElement();
             List rootChildren= root.getChildren("group");
             Iterator rootIterator = rootChildren.iterator();

             // Collapses only when the root holds exactly one top-level group. In that case its
             // direct child groups are lifted to the root. Rows of the outer group stay in a group
             // of their own, with the outer group-op, ahead of them. For example,
             // "(&(|(a=1)(b=2))(|(c=3)))" becomes two root groups, and "(&(a=1)(|(b=2)(c=3)))"
             // becomes a group for a=1 followed by a group for b=2 and c=3.
             if (rootChildren.size() ==1){
                 Element groupElement = (Element)rootIterator.next();
                 List groupChildren = groupElement.getChildren("group");
                 Iterator groupIterator = groupChildren.iterator();

                 // getChildren never yields null in JDOM, so the size test alone decides. A single
                 // group without nested groups is left as is.
                 if (groupChildren !=null && groupChildren.size()>0){
                     m_result = "<selection-criterion><types><id>*</id></types>";
                     if (!groupElement.getChildren("row").isEmpty()){
                         Element rowsElement = (Element)groupElement.clone();
                         rowsElement.removeChildren("group");
                         m_result = m_result.concat(new XMLOutputter().outputString(rowsElement));
                     }
                     while (groupIterator.hasNext()){
                         groupElement = (Element)groupIterator.next();
                         XMLOutputter outputter = new XMLOutputter();
                         m_result = m_result.concat(outputter.outputString(groupElement));
                     }
                     m_result = m_result.concat("</selection-criterion>");
                 }
             }
         } catch (JDOMException e) {
             // indicates a problem with our code - but we will just ingore it here and the filters will not be correctly represented.
         } catch (IOException e) {
             // indicates a problem with our code - but we will just ingore it here and the filters will not be correctly represented.
         }


      }

      /**
       * This function will change an LDAP filter string to an XML representation of the conversion to OLang
       * filters.
       * Handles nested groups by colapsing a group indirection.
       *@param filter the filter string to convert.
       *@param mapper the attribute mapper.
       *@param context the context to use for error message goodness and localization.
       *@return the XML representation of the filter.
       *@throws PluginException if an error occurs with the filter string.
       */
      public String convert2254StringToXML(String filter, MappingObject mapper, MContext context) throws PluginException{

          // The whole result is rebuilt on each call, so one RfcFilter may be reused, but not
          // concurrently, since m_result and ft are instance state.
          m_result = "<selection-criterion><types><id>*</id></types>";
          parse(filter, mapper, context);
          m_result = m_result.concat("</selection-criterion>");
          // Must run after the closing tag is appended, because it re-parses m_result as a
          // complete XML document.
          checkNestedGroup();
          return m_result;
      }

      /**
       * We prep the filter string by making sure it has a leading paren,
       * define the first token (the string that isn't between two parens) as an OR filter,
       * and call the tokenizer/parser.
       *@param filterExpr the filter string to convert.
       *@throws PluginException if a filter error is discovered.
       */
      private void parse(String filterExpr, MappingObject mapper, MContext context) throws PluginException{
          // If no filter expression, return (objectclass=*)
          if ((filterExpr == null) || (filterExpr.equals("")))
              filterExpr = new String("(objectclass=*)");
          // Filter encoding must start with left paren (RFC 2254, section 3)
          if (filterExpr.charAt(0) != '(')
              filterExpr= new StringBuffer().append("(").append(filterExpr).append(")").toString();
          ft = new FilterTokenizer(filterExpr);
          // The outermost filter is parsed as if inside an OR, so a lone top-level row gets row-op
          // "or".
          parseFilter("or", mapper, context);
      }

      /**
       * We get the left part of the expression, call the code that handles the rest
       * of the expression, get the right part, and return.
       *
       *@param strOp the operation that this filter belongs to.
       *@param mapper the attribute mapper.
       *@param context the context to use for error message goodness and localization.
       *@throws PluginException if a filter error is discovered.
       */private void parseFilter(String strOp, MappingObject mapper, MContext context)
       throws PluginException {
            ft.getLeftParen(context);
            parseFilterComp(strOp, mapper, context);
            ft.getRightParen(context);
        }

      /**
       * We just determine the operation type of the current filter, and
       * we either pass the operation type along to the proper filter subexpression
       * parser (if it is an AND, OR, or NOT) or we pass the operation along to
       * the proper code for handling filters of that type.
       *
       *@param strOp the operation that this filter belongs to.
       *@param mapper the attribute mapper.
       *@param context the context to use for error message goodness and localization.
       *@throws PluginException if a filter error is discovered.
       */
      private void parseFilterComp(String strOp, MappingObject mapper, MContext context)
            throws PluginException{
          int filterComp = ft.getOpOrAttr(context);
          int filterType = 0;
          String value="";
          String ndsAttr="";

          switch (filterComp) {
          case AND:
              parseFilterList("and", mapper, context);
              break;
          case OR:
              parseFilterList("or", mapper, context);
              break;
          case NOT:
              // NOT does not open a group. It parses the single sub-filter with strOp "not", which
              // only the equality branch turns into isNotEqual.
              parseFilter("not", mapper, context);
              break;
          default:
          filterType = ft.getFilterType(context);
          value = eMFrameUtils.xmlEncode(ft.getValue(context));
          // The attribute text is used as the raw LDAP name; mapper is not consulted anywhere in
          // this parser.
          ndsAttr= eMFrameUtils.xmlEncode(ft.getAttr());
          m_result = m_result.concat("<row>");
              switch (filterType) {
              case EQUALITY_MATCH:


                  // "(attr=*)" is RFC 2254 presence. It becomes isPresent with an empty value.
                  if (value.equals("*")) {

                      m_result = m_result.concat("<attribute>"+ndsAttr+"</attribute>");


                        m_result = m_result.concat("<operation>AS.Op.isPresent</operation>");
                        m_result = m_result.concat("<value></value>");


                  } else if (value.equals("!*")) {

                      m_result = m_result.concat("<attribute>"+ndsAttr+"</attribute>");


                        m_result = m_result.concat("<operation>AS.Op.isNotPresent</operation>");
                        m_result = m_result.concat("<value></value>");

                  } else if (value.indexOf('*') != -1) {

                      // substring filters are not converted
                      break;
                  } else {
                      m_result = m_result.concat("<attribute>"+ndsAttr+"</attribute>");
                      // Under NOT, an equality is inverted into isNotEqual, and the row-op written
                      // below becomes "and" instead of "not". For example, "(!(cn=x))" gives
                      // isNotEqual cn x with row-op and.
                      if (strOp.equals("not")){
                            m_result = m_result.concat("<operation>AS.Op.isNotEqual</operation>");


                          strOp = "and";
                      } else {
                            m_result = m_result.concat("<operation>AS.Op.isEqual</operation>");

                      }
                      m_result = m_result.concat("<value>"+value+"</value>");
                  }
                  break;
              // For >= and <=, a NOT parent is ignored and the row-op stays "not".
              case GREATER_OR_EQUAL:


                  m_result = m_result.concat("<attribute>"+ndsAttr+"</attribute>");


                  m_result = m_result.concat("<operation>AS.Op.isGreaterEqual</operation>");
                  m_result = m_result.concat("<value>"+value+"</value>");

                  break;
              case LESS_OR_EQUAL:


                  m_result = m_result.concat("<attribute>"+ndsAttr+"</attribute>");


                  m_result = m_result.concat("<operation>AS.Op.isLessEqual</operation>");
                  m_result = m_result.concat("<value>"+value+"</value>");

                  break;

               }
              m_result = m_result.concat("<row-op>"+strOp+"</row-op>");
              m_result = m_result.concat("</row>");
              break;
          }
      }

      /**
       * We handle filter lists. We get the operation, and, for each list, create a
       * group tag that contains the operation to use for this list.
       *@param strOp the operation that this list belongs to.
       *@param  mapper the attribute mapper.
       *@param context the context to use for error message goodness and localization.
       *@throws PluginException if a filter error is discovered.
       */
      private void parseFilterList(String strOp, MappingObject mapper, MContext context)
            throws PluginException {

          // Every &, | list becomes one <group> whose children carry the list's operator as
          // row-op, and the operator is repeated once as group-op after the children.
          m_result = m_result.concat("<group>");
          parseFilter(strOp, mapper, context);
          // Each further sibling must begin with '('. Any other character, including ')', ends the
          // list, and parseFilter then expects the closing paren of the enclosing filter.
          while (ft.peekChar(context) == '(') {
              parseFilter(strOp, mapper, context);

      	}
          m_result = m_result.concat("<group-op>"+strOp+"</group-op>");
          m_result = m_result.concat("</group>");
      }
  }
  /**
   * A convenience tokenizer class that handles the tokenization of the LDAP filter.
   * This functionality is encapsulated so we won't need to provide this functionality
   * in the conversion class(es). It tokenizes using the parentheses as separators.
   */
  class FilterTokenizer{
	  	private String filter;
		private String attr;
		private int i;
		private int len;

	  /**
	   * Constructor <code>FilterTokenizer(String filter)</code>.
	   *@param filter the parentheses-delineated LDAP filter
	   */
		public FilterTokenizer(String filter) {
		
			this.filter = filter;
		    i= 0;
		    len = filter.length();
		}

		/**
		 * Get the left parenthesis.
		 *@param context the localized resource manager of all that is good.
		 */
		public void getLeftParen(MContext context)
	     throws PluginException {
	     // Every guard in this tokenizer fires only when context is non-null. With a null context,
	     // the check is skipped and charAt either throws StringIndexOutOfBoundsException or a
	     // wrong character is silently consumed.
	     if (i >= len && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.UnexpectedEndOfFilter",context));
	     }
	     // The index is advanced even when the character is not '(', so a caller that catches the
	     // error and retries resumes one character further on.
	     if (filter.charAt(i++) != '(' && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.MissingLeftParen",context));
	     }
	   }

		/**
		 * Get the right parenthesis.
		 *@param context the localized resource manager of all that is good.
		 */
	   public void getRightParen(MContext context)
	     throws PluginException
	   {
	     if (i >= len && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.UnexpectedEndOfFilter",context));
	     }
	     if (filter.charAt(i++) != ')' && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.MissingRightParen",context));
	     }
	   }

	   /**
	    * Get the operation as either an And, Or, or Not; otherwise read the attribute name.
	    *@param context the localized resource manager of all that is good.
	    *@return the operation if it exists, -1 otherwise.
	    */
	   public int getOpOrAttr(MContext context)
	     throws PluginException
	   {
	     if (i >= len && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.UnexpectedEndOfFilter",context));

	     }
	     // Operators are recognised only when they sit directly after the left paren. "( &(...))"
	     // with a space is read as an attribute named "&(...".
	     if (filter.charAt(i) == '&') {
	       i++;
	       return RfcFilter.AND;
	     }
	     if (filter.charAt(i) == '|') {
	       i++;
	       return RfcFilter.OR;
	     }
	     if (filter.charAt(i) == '!') {
	       i++;
	       return RfcFilter.NOT;
	     }
	     String delims = "=~<>()";
	     StringBuffer sb = new StringBuffer();
	     // Reads the attribute name up to the first of = ~ < > ( ) or the two-character ":=". No
	     // end-of-string check is made inside the loop, so an attribute that runs to the end of
	     // the filter throws StringIndexOutOfBoundsException rather than a PluginException.
	     while ((delims.indexOf(filter.charAt(i)) == -1) && !filter.startsWith(":=", i)) {
	       sb.append(filter.charAt(i++));
	     }
	     attr = sb.toString().trim();
	     return -1;
	   }

	   /**
	    * Get the filter type as an Equality Match, a Greater Than or Equal, a Less Than or Equal, an Approximate Match, or an Extensible Match.
	    *@param context the localized resource manager of all that is good.
	    *@return EQUALITY_MATCH, GREATER_OR_EQUAL, LESS_OR_EQUAL, APPROX_MATCH, or EXTENSIBLE_MATCH, or 0 otherwise.
	    */
	   public int getFilterType(MContext context)
	     throws PluginException
	   {
	     if (i >= len && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.UnexpectedEndOfFilter",context));
	     }

	     if (filter.startsWith(">=", i)) {
	       i += 2;
	       return RfcFilter.GREATER_OR_EQUAL;
	     }
	     if (filter.startsWith("<=", i)) {
	       i += 2;
	       return RfcFilter.LESS_OR_EQUAL;
	     }
	     if (filter.startsWith("~=", i)) {
	       i += 2;
	       return RfcFilter.APPROX_MATCH;
	     }
	     if (filter.startsWith(":=", i)) {
	       i += 2;
	       return RfcFilter.EXTENSIBLE_MATCH;
	     }
	     if (filter.charAt(i) == '=') {
	       i++;
	       return RfcFilter.EQUALITY_MATCH;
	     }
	     // A 0 return is indistinguishable from RfcFilter.AND. parseFilterComp's inner switch has
	     // no case for 0, so an unknown operator still emits an empty <row> holding only a
	     // <row-op>.
	     return 0;
	   }

	   /**
	    * Get the value of a filter.
	    *@param context the localized resource manager of all that is good.
	    *@return the value of the filter as a string.
	    */
	   public String getValue(MContext context)
	     throws PluginException
	   {
	     if (i >= len && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.UnexpectedEndOfFilter",context));
	     }
	     StringBuffer sb = new StringBuffer();
	     // The value runs up to the next ')' or the end of the string. Escaped parens such as \29
	     // are kept literally and are not decoded here.
	     while ((i < len) && (filter.charAt(i) != ')')) {

	       sb.append(filter.charAt(i++));
	     }

	     // The value is trimmed, so "(cn= bob )" gives "bob". The value is escaped by the caller
	     // before it is inserted into XML.
	     return sb.toString().trim();
	   }

	   /**
	    * Get the filter's attribute.
	    *@return the attribute as a string.
	    */

	   public String getAttr()
	   {
	     return attr;
	   }

	   /**
	    * Get the current character of the filter without consuming it.
	    *@param context the localized resource manager of all that is good.
	    *@return the character as a char.
	    */
	   public char peekChar(MContext context)
	     throws PluginException
	   {
	     if (i >= len && context != null) {
	       throw new PluginException("",eMFrameUtils.getLocalizedString("BaseResources","DynamicGroupError.UnexpectedEndOfFilter",context));
	     }
	     // The character is not consumed. parseFilterList relies on this to decide whether another
	     // '(' sibling filter follows.
	     return filter.charAt(i);
	   }

	}

}
