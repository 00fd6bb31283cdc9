/*
 * Gives the console a directory toolkit over one admin namespace and tree entry. It loads the
 * schema once into class, attribute, container and auxiliary-class caches, and derives from them
 * safe-name lookups, display names, images and sorted lists. It reads and writes attribute values
 * through attribute or syntax data handlers, including values shared across several target
 * objects. It turns search-filter XML into filter items, creates, moves and edits entries, and
 * reports rights and password-policy state. resetInternalSchemaCache fills m_schemaDef,
 * classArray, attrArray and the lookup maps, so it must run before the schema-based lookups, which
 * read those fields directly.
 */
package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.fw.AttributeNamer;
import com.novell.emframe.fw.FwDirUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Target;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.util.Loader;
import com.novell.security.nmas.mgmt.NMASLoginDataException;
import com.novell.security.nmas.mgmt.NMASSimplePwdMgr;

import java.beans.PropertyVetoException;
import java.io.Reader;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

public class DirUtils
{
  final char REPLACE_CHAR = '_';

  /**
   * Set by init; later supplies the locale for collation and messages and the authentication
   * broker for LDAP contexts and tree lookups.
   */
  protected DirAuthenticator m_dirAuth;
  /**
   * Namespace that every schema read goes through; getAdminNamespace exposes it statically through
   * a context's DirUtils.
   */
  protected AdminNamespace m_ns;

  /**
   * Tree entry the schema is read for; the password-policy queries also resolve policy names
   * relative to it.
   */
  protected ObjectEntry treeOE;
  /**
   * Null until resetInternalSchemaCache loads it; the container and selectable-type builders read
   * it without a null check.
   */
  SchemaDefinition m_schemaDef;
  /**
   * Locale-sorted copies of classArray and attrArray, built lazily by sortNames and cleared on
   * every schema reset.
   */
  String[] sortedClassArray = null;
  String[] sortedAttrArray = null;
  /**
   * Schema class and attribute names in schema order, with "[Anything]" and "[Nothing]" removed.
   */
  String[] classArray = null;
  String[] attrArray = null;
  /**
   * Maps each getSafeName result back to its schema name, filled by buildAttrNameTable.
   */
  Map realNamesMap;
  /**
   * Per-class caches of de-duplicated superclass and subclass name lists, replaced with empty maps
   * on each reset.
   */
  Map superClassMap;
  Map subClassMap;
  MappingObject ldapMappingObject;

  /**
   * Null until populateContainerTypes runs; also serves as the flag that containerTypesHash is
   * filled.
   */
  String[] containerTypes;

  //begin object selection	developement
  String[] m_saOSSelectableContainerTypes;
  /**
   * The selectable-type arrays and sets below are built once and resetInternalSchemaCache does not
   * clear them, so they keep the first schema they were built from.
   */
  HashSet m_hsOSSelectableContainerTypes;
  String[] m_saOSSelectableLeafTypes;
  HashSet m_hsOSSelectableLeafTypes;
  String[] m_saOSSelectableTypes;
  HashSet m_hsOSSelectableTypes;
  //end object selection development

  Hashtable containerTypesHash;
  /**
   * Names of auxiliary classes, rebuilt on each reset; isAuxClass looks names up here with exact
   * case.
   */
  HashSet m_hsAuxClassSet;

  /**
   * Display names in the same order as getSortedAttrs, not re-sorted by the translated text.
   */
  String[] sortedAttrDisplayNamesArray = null;
  /**
   * Memo of getSafeName results keyed by raw type name; never cleared, even by a schema reset.
   */
  Hashtable okTypeNames = new Hashtable();

	/**
	 * Bit tested in the password policy's configuration options by getUniversalPwdState.
	 */
	private static final int UP_FLAG_ON = 0x100;

  /**
   * Binds the helpers to the directory authenticator of the login; FwDirUtils also takes the tree
   * and its namespace from the authenticator's broker.
   */
  public void init(DirAuthenticator dirAuth)
  {
    m_dirAuth = dirAuth;
  }

  public static AdminNamespace getAdminNamespace(MContext context)
  {
    return context.getDirUtils().m_ns;
  }

  /**
   * Keeps only classes that are both containers and effective, in schema order. Example: a class
   * "Organization" is added to the array and stored in the hash under "organization".
   * containerTypesHash must already exist, which resetInternalSchemaCache ensures.
   */
  void populateContainerTypes()
  {
    Vector v = new Vector();

    ClassDefinition[] classes = m_schemaDef.getClassDefinitions();
    for(int i=0; i<classes.length; i++)
    {
      if((classes[i].isContainer()) && (classes[i].isEffective()))
      {
        String className = classes[i].getName();
        v.addElement(className);
        containerTypesHash.put(className.toLowerCase(), className);
      }
    }

    containerTypes = new String[v.size()];
    v.copyInto(containerTypes);
  }

  public String[] getContainerTypes()
  {
    // Lazy build: the first caller pays for the schema walk, later calls reuse the array.
    if(containerTypes==null)
      populateContainerTypes();

    return containerTypes;
  }

	//begin object selection	developement
	public String[] getSelectableContainerTypes()
	{
		return getSelectableContainerTypes( null );
	}

	/**
	 * The full sorted list is cached once; excludeTypes is applied per call by removeDups, so an
	 * exclusion never shrinks the cached array.
	 */
	public String[] getSelectableContainerTypes( HashSet excludeTypes )
	{
    if(m_saOSSelectableContainerTypes == null)
    {
		  Vector v = new Vector();

		  ClassDefinition[] classes = m_schemaDef.getClassDefinitions();
		  for(int i=0; i<classes.length; i++)
		  {
			  if((classes[i].isContainer()) && (classes[i].isEffective()))
			  {
				  String className = classes[i].getName();
				  // "Top" is dropped in any letter case; it is never offered as a selectable type.
				  if(!className.equalsIgnoreCase( "Top" ))
					  v.addElement(className);
			  }
		  }
			// Vector holds only Strings here, so natural String order applies, which is
			// case-sensitive and not locale-aware.
			Collections.sort( v );
			m_saOSSelectableContainerTypes = new String[v.size()];
			v.copyInto( m_saOSSelectableContainerTypes );

			m_hsOSSelectableContainerTypes = new HashSet( v );
    }

		return removeDups( m_hsOSSelectableContainerTypes, excludeTypes, m_saOSSelectableContainerTypes );
	}

	public String[] getSelectableLeafTypes()
	{
		return getSelectableLeafTypes( null );
	}

	/**
	 * Mirror of the container version for effective classes that are not containers.
	 */
	public String[] getSelectableLeafTypes( HashSet excludeTypes )
	{
    if(m_saOSSelectableLeafTypes == null)
    {
		  Vector v = new Vector();

		  ClassDefinition[] classes = m_schemaDef.getClassDefinitions();
		  for(int i=0; i<classes.length; i++)
		  {
			  if((!classes[i].isContainer()) && (classes[i].isEffective()))
			  {
				  String className = classes[i].getName();
				  if(!className.equalsIgnoreCase( "Top" ))
					  v.addElement(className);
			  }
		  }
			Collections.sort( v );
			m_saOSSelectableLeafTypes = new String[v.size()];
			v.copyInto( m_saOSSelectableLeafTypes );

			m_hsOSSelectableLeafTypes = new HashSet( v );
    }

		return removeDups( m_hsOSSelectableLeafTypes, excludeTypes, m_saOSSelectableLeafTypes );
	}

	public String[] getSelectableTypes()
	{
		return getSelectableTypes( null );
	}

	/**
	 * Every effective class except Top, containers and leaves together.
	 */
	public String[] getSelectableTypes( HashSet excludeTypes )
	{
    if(m_saOSSelectableTypes == null)
    {
		  Vector v = new Vector();

		  ClassDefinition[] classes = m_schemaDef.getClassDefinitions();
		  for(int i=0; i<classes.length; i++)
		  {
			  if(classes[i].isEffective())
			  {
				  String className = classes[i].getName();
				  if(!className.equalsIgnoreCase( "Top" ))
					  v.addElement(className);
			  }
		  }
			Collections.sort( v );
			m_saOSSelectableTypes = new String[v.size()];
			v.copyInto( m_saOSSelectableTypes );
			m_hsOSSelectableTypes = new HashSet( v );
    }

		return removeDups( m_hsOSSelectableTypes, excludeTypes, m_saOSSelectableTypes );
	}

	/**
	 * Returns origTypes itself when there is nothing to exclude or nothing was removed, and a new
	 * sorted array otherwise. Example: types {A,B,C} with exclusions {B,X} gives [A,C]; exclusions
	 * {X} change nothing and the cached array comes back, so callers must not alter what they
	 * receive.
	 */
	private String[] removeDups( HashSet hsTypes, HashSet hsDups, String[] origTypes )
	{
		String[] noDups = origTypes;
		if ((hsTypes != null) && (hsDups != null) && !hsDups.isEmpty())
		{
			// The cached set is cloned so removeAll cannot strip names from it for later callers.
			HashSet tmp = (HashSet)hsTypes.clone();
			boolean changed = tmp.removeAll( hsDups );
			if (changed)
			{
		  	Vector v = new Vector( tmp );
			Collections.sort( v );
			  noDups = new String[v.size()];
			  v.copyInto( noDups );
			}
		}

		return noDups;
	}

	//end object selection development

  public boolean isContainer(String objectType)
  {
    if(containerTypes==null)
      populateContainerTypes();

    return ((String)containerTypesHash.get(objectType.toLowerCase()))!=null;
  }

  /**
   * Lookup order: custom resources under "ObjectType." plus the safe name, then the type's own
   * resource file or FwResources, with the raw type name as the final default.
   */
  public String getObjectTypeDisplayName(String objectTypeName, MContext context)
  {
    String resourceFile = FwDirUtils.getObjectTypeResourceFile(objectTypeName);
	String okName = getSafeName( objectTypeName );
    String otn = "ObjectType."+okName;
    String translatedString = AttributeNamer.getCustomResourcesValue(otn, context);
    if(translatedString!=null)
      return translatedString;

    if(resourceFile==null)
      resourceFile = "FwResources";

    translatedString = eMFrameUtils.getLocalizedString(
      resourceFile,
      otn,
      objectTypeName,
      context);

    return translatedString;
  }

	/**
	 * Checks custom resources under "Attribute." plus the safe name first, then falls back to the
	 * framework lookup, which defaults to the attribute name itself.
	 */
	public String getAttributeDisplayName( String attributeName, MContext context )
	{
      String key = "Attribute."+getSafeName( attributeName );
      String translatedString = AttributeNamer.getCustomResourcesValue( key, context );
      if(translatedString!=null)
      return translatedString;
		return FwUtils.getAttributeDisplayName( attributeName, context.getLocale(), attributeName );
    }

  public String getObjectEntryImageName(ObjectEntry oe)
  {
    String typeName = oe.getObjectType().getName();
    return getObjectTypeImageName(typeName);
  }

  /**
   * Looks for the lower-cased "<safe name>.gif"; when missing, recurses into the first parent
   * type. The recursive call never returns null, since it ends in a found path or
   * "UnknownDSObject.gif", so the parent's result is always used once a non-Top parent exists.
   */
  public String getObjectTypeImageName(String typeName)
  {
	String imageName = getSafeName( typeName );
    imageName += ".gif";

    imageName = FwDirUtils.getAvailableImagePath(imageName.toLowerCase());
    if (imageName == null)
    {
      try
      {
        // This local tree entry, taken from the broker's "AdminNamespace" protocol object, hides
        // the field of the same name.
        ObjectEntry treeOE = (ObjectEntry)m_dirAuth.getAuthenticationBroker().getProtocolObject ("AdminNamespace");

        ObjectType objectType = m_ns.getObjectType( treeOE, typeName );
        if (objectType != null)
        {
          ObjectType[] parentTypes = objectType.getParentTypes();
          if ((parentTypes != null) && (parentTypes.length > 0))
          {
            String parentObjectClass = parentTypes[0].getName(); // the first parent is the "real" parent
            // Stopping at Top keeps the recursion from climbing past the schema root.
            if ((parentObjectClass != null) && (!parentObjectClass.equalsIgnoreCase("Top")))
            {
              String parentImage = getObjectTypeImageName(parentObjectClass);
              if (parentImage != null)
                return parentImage;
            }
          }
        }
      }
      catch (Exception e)
      {
        D.log(e);
      }

      imageName = "UnknownDSObject.gif";
    }

    return imageName;

  }

	/**
	 * Caches the framework's conversion per raw name, so each distinct name is converted once per
	 * instance; a null name trips the assertion and yields null.
	 */
	public String getSafeName( String typeName )
	{
		D.assrt( typeName != null, "typeName==null" );
		if( typeName == null )
			return null;

		String okName = (String)okTypeNames.get( typeName );
		if( okName != null )
			return okName;

		okName = FwUtils.getSafeName( typeName );
		okTypeNames.put( typeName, okName );

		return okName;
	}

  /**
   * Turns one attribute of an NSObject or MOOManager into a string through a data handler: the
   * attribute's own handler when registered, else the handler for its syntax. When the request
   * attribute "isRefresh" is "true", values are reread from the namespace for the request's
   * "targetObjects" entry instead of the cached object.
   */
  public static final String readAttributeXML(MContext context,Object theObj, String attrName) throws eDirAccessServiceException
  {
   boolean isRefreshing = false;
   if(context.getRequest().getAttribute("isRefresh")!=null)
	   isRefreshing = context.getRequest().getAttribute("isRefresh").equals("true")?true:false;
 // For plain objects, an attribute with no value returns "" before any handler is sought.
 if(!(theObj instanceof com.novell.admin.ns.MOOManager)){
	  ObjectAttribute oa=null;
	  if(!isRefreshing)
		  oa = ((NSObject) theObj).getAttribute(attrName);
	  else{
		  ObjectEntry treeOE = null;
	      try
	      {	    	  
	        treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject ("AdminNamespace");
	      }
	      catch(AuthBrokerException e)
	      {
	    	  e.printStackTrace();  
	      }
		AdminNamespace ns = (AdminNamespace)treeOE.getNamespace ();
		 try{
		 TargetObjects targetObjects = (TargetObjects)context.getRequest().getAttribute("targetObjects");
		 oa = ns.getAttribute(targetObjects.getObjectEntry(), attrName);
		 }
		 catch(SPIException e)
	     {
	    	  e.printStackTrace();  
	     }
		
	  }
	  
	    if (oa == null){             
	       return "";
	    }
	  }
   // The attribute-specific handler wins; the syntax handler is only looked up when none is
   // registered for this name.
   DataHandler theHandler = Loader.getAttributeHandler(attrName,true);
   if (theHandler == null)
   {
	   String syntaxName=  null;
      if(theObj instanceof com.novell.admin.ns.MOOManager)
      {
          ObjectOperation oo = ((MOOManager)theObj).getObjectOperation(attrName);

          // On refresh, or when the manager has no operation for this attribute, one is rebuilt
          // from the values all targets share and registered on the manager.
          if(oo==null||isRefreshing)
          {
	    	  TargetObjects targetObjs = (TargetObjects)context.getRequest().getAttribute("targetObjects");
	    	  oo = createObjectOperationforMOO(context,theObj, targetObjs,attrName);
	          
	    	  // No shared values, or no targets, means there is nothing common to display, so the
	    	  // result is "".
	    	  if(oo  == null){	  			   
		    	  return "";
		      }
	    	  ((MOOManager)theObj).addObjectOperation(oo);	    	  
	      }
         syntaxName=oo.getAttributeDefinition().getSyntax().getName();
      }
      else{
    		  ObjectAttribute oa=null;
    		  if(!isRefreshing){
    			  oa = ((NSObject) theObj).getAttribute(attrName);
    			  syntaxName=oa.getAttributeDefinition().getSyntax().getName();
    		  }
    		  else{
    				ObjectEntry treeOE = null;
    			      try
    			      {	    	  
    			        treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject ("AdminNamespace");
    			      }
    			      catch(AuthBrokerException e)
    			      {
    			    	  e.printStackTrace();  
    			      }
    				AdminNamespace ns = (AdminNamespace)treeOE.getNamespace ();
    				 try{
    				 TargetObjects targetObjects = (TargetObjects)context.getRequest().getAttribute("targetObjects");
    				 oa = ns.getAttribute(targetObjects.getObjectEntry(), attrName);
    				 syntaxName=oa.getAttributeDefinition().getSyntax().getName();
    				 }
    				 catch(SPIException e)
    			     {
    			    	  e.printStackTrace();  
    			     }    				
    		  }
      }
	  
      theHandler = Loader.getSyntaxHandler(syntaxName,true);
   }

   // Failing both lookups is an error rather than an empty string, so callers can tell a missing
   // handler from a missing value.
   if (theHandler != null)
     return theHandler.getString(theObj,attrName,context);
   else
   {
	 D.log("DataHandler for "+ attrName+" not found.");
     throw new eDirAccessServiceException("DefaultSyntaxHandler Missing","DataHandler is not available");

   }
  
}
  /**
   * Builds an ObjectOperation holding the values common to every target, sorted case-insensitively
   * by their text. Returns null when getCommonValues does, and any exception along the way is
   * printed and also turned into null.
   */
  private static ObjectOperation createObjectOperationforMOO(MContext context, Object theObj, TargetObjects targetObjs, String attrName)
  {
	ObjectEntry oe = null;
    ObjectAttribute objAttr = null;
    ObjectOperation objOp = null;
    try{    
    	if(theObj instanceof com.novell.admin.ns.MOOManager)
    		oe = ((MOOManager)theObj).getTreeObjectEntry();	
      AdminNamespace ns = oe.getAdminNamespace();
      AttributeDefinition ad = ns.getAttributeDefinition(oe, attrName);
      objAttr = new ObjectAttribute(ad);
      ArrayList finalValues = getCommonValues(context,theObj, targetObjs, attrName);
      if(finalValues==null)
    	  return null;
      Object [] obj = finalValues.toArray();
      // Sorting gives a stable value order for display. Example: components whose text is "b",
      // "A", "c" end up as "A", "b", "c".
      Arrays.sort( obj , new Comparator(){ 
          public int compare(Object s1, Object s2) { 
        	  return  s1.toString().compareToIgnoreCase(s2.toString());
          } });
      for(int i=0;i<obj.length;i++)
          objAttr.addComponent((ValueComponent)obj[i]);    
          objOp = new ObjectOperation(objAttr,5);        

    }
    catch(Exception e)
   {
    	e.printStackTrace();
    	return null ;
   }
    
    return objOp;
  }

  
  /**
   * Intersects the attribute's values across all targets, keeping the first target's order.
   * Example: values [a,b,c] and [b,c,d] give [b,c]. Returns null for no targets, for any target
   * lacking the attribute, or on any exception; matching uses the value components' equals.
   */
  public static ArrayList getCommonValues(MContext context, Object theObj, TargetObjects targetObjs, String attrName){
	  ObjectEntry oe = null;	  
	  ArrayList targetValues = new ArrayList();
	  ArrayList finalValues = new ArrayList();
	  if(targetObjs==null||targetObjs.getCount()==0)
		  return null ;
	  if(theObj instanceof com.novell.admin.ns.MOOManager)
		  oe = ((MOOManager)theObj).getTreeObjectEntry();     
	    try 
	    {
	      AdminNamespace ns =  oe.getAdminNamespace();
	      // The definition is fetched only for its side effect: an exception here, for instance
	      // for an attribute missing from the schema, ends in the null return.
	      ns.getAttributeDefinition(oe, attrName);
	      ObjectEntry []targets = targetObjs.getOEArray();
	      ObjectAttribute attrib = null;
	      for (int i = 0; i < targets.length; i++) 
	      {
	              // targetValues is reused for each target, so it is cleared before collecting
	              // that target's values.
	              targetValues.clear();	      
		      ObjectEntry objOe = targets[i];
		      attrib = ns.getAttribute(objOe, attrName);
		      if(attrib==null){
		    	  	finalValues.clear();  
		    	  	return null ;
		      }
		      Enumeration myenum = attrib.getValueComponents();
				while (myenum.hasMoreElements()) 
				{
	                         ValueComponent vc = (ValueComponent)myenum.nextElement();		
	                         targetValues.add(vc);
				}
					// The first target seeds the result; every later one can only narrow it
					// through retainAll.
					if(i==0)
						  finalValues.addAll(targetValues);
					else		
					  finalValues.retainAll(targetValues);
			}		      	
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null ;
		}
	    return finalValues ;
  }
  /**
   * Union of the attribute's values over all targets in first-seen order with duplicates dropped.
   * Example: [a,b] and [b,c] give [a,b,c]. Targets without the attribute are skipped; null comes
   * back for no targets or any exception.
   */
  public static ArrayList getAllValues(MContext context, Object theObj, TargetObjects targetObjs, String attrName){
	  ObjectEntry oe = null;
	  ArrayList finalValues = new ArrayList();
	  if(targetObjs==null||targetObjs.getCount()==0)
		  return null ;
	  if(theObj instanceof com.novell.admin.ns.MOOManager)
		  oe = ((MOOManager)theObj).getTreeObjectEntry();     
	    try 
	    {
	      AdminNamespace ns =  oe.getAdminNamespace();
	      ObjectEntry []targets = targetObjs.getOEArray();
	      ObjectAttribute attrib = null;
	      for (int i = 0; i < targets.length; i++) 
	      {
		      ObjectEntry objOe = targets[i];
		      attrib = ns.getAttribute(objOe, attrName);
		      if(attrib!=null){
		    	  	Enumeration myenum = attrib.getValueComponents();
		    	  	while (myenum.hasMoreElements()) 
		    	  	{
	                         ValueComponent vc = (ValueComponent)myenum.nextElement();
	                         if (!finalValues.contains(vc))		
	                        	 finalValues.add(vc);
					}
		      }
			}		      	
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null ;
		}
	    return finalValues ;
}
/**
 * Writes a string value through the same handler choice as readAttributeXML, but the syntax always
 * comes from the schema definition, looked up on the tree entry for a MOOManager and on the
 * object's own entry otherwise.
 */
public static void writeAttributeXML(MContext context, Object theObj, String attrName, String value) throws eDirAccessServiceException
{
  String syntaxName = null;
  ObjectEntry oe = null;
  if(theObj instanceof com.novell.admin.ns.MOOManager)
	  oe = ((MOOManager)theObj).getTreeObjectEntry();
  else
	  oe = ((NSObject) theObj).getObjectEntry();

  // Every failure of the schema lookup, whatever its type, is reported as the attribute being
  // missing from the schema.
  try 
  {
    AdminNamespace ns =  oe.getAdminNamespace();
    AttributeDefinition ad = ns.getAttributeDefinition(oe, attrName);
    syntaxName = ad.getSyntax().getName();
  }catch (SPIException e) 
  {
	  	throw new eDirAccessServiceException("eDir Access Service Error","Attribute "+attrName+" not found in the schema.");
  }catch (NamespaceException e) 
  {
	  	throw new eDirAccessServiceException("eDir Access Service Error","Attribute "+attrName+" not found in the schema.");
  }catch (Exception e) 
  {
	  	throw new eDirAccessServiceException("eDir Access Service Error","Attribute "+attrName+" not found in the schema.");
  }
  
  DataHandler theHandler = getHandler(attrName, syntaxName, true);
  
  if(theHandler == null)
  	throw new eDirAccessServiceException("eDir Access Service Error","Couldn't find a Attribute or Syntax handler for "+attrName);
  theHandler.setString(theObj, attrName, value, context);
}

  /**
   * The cache flag applies only to the attribute-handler lookup; the syntax-handler lookup always
   * caches.
   */
  private static DataHandler getHandler(String attrName, String syntaxName, boolean cache)
   {
   	DataHandler theHandler = Loader.getAttributeHandler(attrName, cache);
 	if (theHandler == null)
    	theHandler = Loader.getSyntaxHandler(syntaxName,true);
 	return theHandler;
   }
  /**
   * Asks the namespace's schema definition to refresh itself; it must be an NDSSchemaDefinition
   * for the cast to succeed. Failures are printed and swallowed, and the cached arrays here are
   * not rebuilt, so resetInternalSchemaCache is a separate step.
   */
  public void reReadSchema(ObjectEntry treeOE){
	  try 
	  {
	    ((NDSSchemaDefinition)m_ns.getSchemaDefinition(treeOE)).refreshSchema();
	  } 
	  catch (SPIException e) 
	  {
			e.printStackTrace();
	  }  
	  catch (PropertyVetoException e) {
			e.printStackTrace();
	  }	  
  }
  public void reinitialize() 
  {
	  resetInternalSchemaCache();
  }

  /**
   * Drops every schema-derived cache, reloads the schema for treeOE and rebuilds the class,
   * attribute and auxiliary lists, the safe-to-real name table and, for an NDS namespace, the LDAP
   * mapping object. The maps and hash are recreated before the schema read, so later lookups start
   * from empty caches.
   */
  public void resetInternalSchemaCache()
  {
    m_schemaDef = null;
    classArray = null;
    sortedClassArray = null;
    attrArray = null;
    sortedAttrArray = null;
    sortedAttrDisplayNamesArray = null;

    realNamesMap = new HashMap();
    superClassMap = new HashMap();
    subClassMap = new HashMap();
    ldapMappingObject = null;
    containerTypes = null;
    containerTypesHash = new Hashtable();
    m_hsAuxClassSet = new HashSet();

    try
    {
      m_schemaDef = m_ns.getSchemaDefinition(treeOE);
      
      ClassDefinition[] classes = m_schemaDef.getClassDefinitions();      
      ArrayList classList = new ArrayList();
      for(int j=0; j<classes.length; j++)
      {
				String cname = classes[j].getName();
				// These two names are excluded from classArray, so they never appear in sorted
				// lists, the name table or the mapping object.
				if((!cname.equals("[Anything]"))&&(!cname.equals("[Nothing]")))
				{
				  classList.add(cname);
				  // Auxiliary status is recorded here because isAuxClass consults only this set
				  // and not the schema.
				  if( classes[j].isAuxiliary() )
				  	m_hsAuxClassSet.add( cname );
				}
      }
      
      classArray = (String[])classList.toArray(new String[classList.size()]);
      AttributeDefinition[] attrs = m_schemaDef.getAttributeDefinitions();      
      ArrayList attrList = new ArrayList();
      for(int i=0; i<attrs.length; i++)
      {
		String aname = attrs[i].getName();
		if((!aname.equals("[Anything]"))&&(!aname.equals("[Nothing]")))
		{
	        attrList.add(aname);
		}
      }
      
      attrArray = (String[])attrList.toArray(new String[]{});
    }
    catch(SPIException e)
    {
      D.log(e);
    }
    // Runs after both arrays are loaded, since it maps the safe names of both.
    buildAttrNameTable();
    if(m_ns instanceof NDSNamespace)
      createMappingObject((NDSNamespace)m_ns, treeOE);
  }

  /**
   * Sorts a copy with a Collator for the authenticator's locale, so ordering follows that
   * language's rules instead of raw character codes; the input array is left as it was.
   */
  private String[] sortNames(String[] nameArray)
  {
    ArrayList list = new ArrayList(nameArray.length); 
    for(int i=0; i< nameArray.length; i++ )
      list.add(nameArray[i]);
    
    Locale locale = m_dirAuth.getLocale();
    Collator collator = Collator.getInstance(locale);
    Collections.sort(list, collator);
    
    return (String[])list.toArray(new String[list.size()]);
  }

  public String[] getSortedClasses()
  {
    if(sortedClassArray == null)
      sortedClassArray = sortNames(classArray);
    return sortedClassArray;
  }
  
  public String[] getSortedAttrs()
  {
    if(sortedAttrArray == null)
      sortedAttrArray = sortNames(attrArray);
    return sortedAttrArray;
  }
  
  /**
   * Cached after the first call, so the context passed first decides the language of every later
   * result until the next schema reset.
   */
  public String[] getSortedAttributeDisplayNames(MContext context)
  {
    if(sortedAttrDisplayNamesArray == null)
    {
      String[] names = getSortedAttrs();
      sortedAttrDisplayNamesArray = new String[names.length];
      for(int i=0; i<names.length; i++)
        sortedAttrDisplayNamesArray[i] = getAttributeDisplayName(names[i], context);        
    }
    return sortedAttrDisplayNamesArray;
  }

  /**
   * Returns the de-duplicated superclass names, caching the list per class. A class with no
   * superclasses yields null and is not cached, so the schema is asked again on each such call.
   */
  public String[] getSuperClasses( String strName )
			throws NamespaceException
  {
    String[] rval = null;

    if (superClassMap.containsKey(strName))
    {	// already have it, so use it again
      List list = (List)superClassMap.get(strName);
      rval = (String[])list.toArray(new String[]{});
    }
    else
    {	// haven't got it yet, so get it and save it
      ClassDefinition[] superClasses = m_schemaDef.getSuperClasses(strName);
      if(superClasses.length > 0)
      {
        List cleanClasses = FindDup(superClasses);
        superClassMap.put(strName, cleanClasses);
        rval = (String[])cleanClasses.toArray(new String[] {});
      }            
    }
    
    return(rval);
  }//end getSuperClasses(String)

  /**
   * Collects each named class and, recursively, all of its subclasses. Example: {A} where A has
   * subclass B and B has C gives [A,B,C]. Only the top-level names are checked with contains;
   * recursive results are appended whole, so a class reachable by two paths can appear twice.
   */
  public ArrayList getAllSubClasses(String strName[])
  {
		//all sub classes are the class itself and every subclass [recursively] of direct sub class
    ArrayList list = new ArrayList();
    for (int q = 0; q < strName.length; q++)
    {
      String s = strName[q];
      if( !list.contains( s ) )
        list.add( s );

      String [] names = getSubClasses(s);
      if( names != null )
      {
        for( int i = 0; i < names.length; i++)
        {
          String [] se = new String [] {names[i]};
          ArrayList rvlist = getAllSubClasses(se);
          list.addAll( rvlist );
        }		
      }
    }
    return(list);
  }//end getALLSubClasses(String)

	/**
	 * Same caching scheme as getSuperClasses: lists are stored per class, and a class without
	 * subclasses returns null each time without a cache entry.
	 */
	public String[] getSubClasses( String strName )
	{
		String[] rval = null;

    		if (subClassMap.containsKey(strName))
    		{	// already have it, so use it again
      			List l = (List)subClassMap.get(strName);
      			rval = (String[])l.toArray(new String[]{});
    		}
    		else
    		{	// haven't got it yet, so get it and save it
      			ClassDefinition[] subClasses = m_schemaDef.getSubClasses(strName);
      			if(subClasses.length > 0)
      			{
                        List cleanClasses = FindDup(subClasses);
        			subClassMap.put(strName, cleanClasses);
        			rval = (String[])cleanClasses.toArray(new String[] {});
    			}            
    		}
		
    	    return(rval);
	}//end getSubClasses(String)

  public String getRealName(String strSafeName)
  {
    // An exact match is tried first; the loop below only runs, and stops, while realName is still
    // null.
    String realName = (String)realNamesMap.get(strSafeName);
    // LDAP names ignore case: a page's "CN" is the LDAP schema's "cn".
    for (Iterator i = realNamesMap.keySet().iterator(); realName == null && strSafeName != null && i.hasNext(); )
    {
      String key = (String)i.next();
      if (key.equalsIgnoreCase(strSafeName))
        realName = (String)realNamesMap.get(key);
    }
    return realName;
  }

  public MappingObject getMappingObject()
  {
    return ldapMappingObject;
  }

  /**
   * Attributes are entered before classes, so when a class and an attribute share a safe name the
   * class's real name wins.
   */
  private void buildAttrNameTable()
  {
    for(int x=0; x<attrArray.length; x++)
    {
      String safeAttrName = getSafeName(attrArray[x]);
      realNamesMap.put(safeAttrName, attrArray[x]);
    }

    for(int z=0; z<classArray.length; z++)
    {
      String safeClassName = getSafeName(classArray[z]);
      realNamesMap.put(safeClassName, classArray[z]);
    }
  }

  /**
   * Keeps the last occurrence of each name, ordered by that last appearance. Example: [A,B,A]
   * becomes [A], then [A,B], then [B,A]. The array must not be empty because array[0] is read
   * unguarded; both callers check the length first.
   */
  private List FindDup(Object[] array)
  {
    List tempList = new LinkedList();
    tempList.add(array[0].toString());

    for(int i=1; i<array.length; i++)
    { //search cleanArray for array[i]
      tempList.remove(array[i].toString());
      tempList.add(array[i].toString());
    }
    return(tempList);
  }//end FindDup(Objects)

  /**
   * Reads the type ids listed inside the filter XML and applies the same XML once per type.
   * Element names come from FwResources strings, so the XML must use those exact names; any parse
   * or lookup failure is logged and leaves rm unchanged.
   */
  public void addASXMLFilterInfoToRM(
      FilterResultModifier rm, // Receives filter info to use with filtering
      String filterXML,        // String in XML format holding filter info
      MContext context)
  {
    String TYPES = eMFrameUtils.getLocalizedString("FwResources","AS.XML.types", context);
    String ID = eMFrameUtils.getLocalizedString("FwResources","AS.XML.id", context);

    try
    {
      Reader r = new StringReader(filterXML);
      // Instantiate JDOM class to hold search filter objects
      org.jdom.Document document = iManager.getSaxBuilder().build(r);

      org.jdom.Element root = document.getRootElement();
      // Parse out just object id
      org.jdom.Element type = root.getChild(TYPES);
      List typeNames = type.getChildren(ID) ;
      for (int i=0; i<typeNames.size(); i++)
      {
        String typeName = ((org.jdom.Element)(typeNames.get(i))).getTextTrim();
        addASXMLFilterInfoToRM(rm, typeName, filterXML, context) ;
      }

    }
    catch (Exception e)
    {
      D.log(e);
    }
  }
  /**
   * A null or empty type list falls back to the types named inside the XML itself.
   */
  public void addASXMLFilterInfoToRM(
      FilterResultModifier rm, // Receives filter info to use with filtering
      String[] typeNames,      // Namespace types of entries filter applies to.
      String filterXML,        // String in XML format holding filter info
      MContext context)
  {
    if((typeNames == null)||(typeNames.length < 1))
    { // no types selected by user, just use any type
      addASXMLFilterInfoToRM(rm, filterXML, context);
      return;
    }
    for(int i=0; i<typeNames.length; i++)
      addASXMLFilterInfoToRM(rm, typeNames[i], filterXML, context);
  }
  /**
   * Builds one filter for typeName: each group element becomes a FilterItemGroup of its rows with
   * operators translated by translateOp, and each auxiliary class id becomes a group testing
   * "Object Class". All groups are joined with "&" and the finished filter is added to rm.
   */
  public void addASXMLFilterInfoToRM(
      FilterResultModifier rm, // Receives filter info to use with filtering
      String typeName,        // Namespace type of entries filter applies to.
      String filterXML,        // String in XML format holding filter info
      MContext context)
  {
    String AUXTYPES = eMFrameUtils.getLocalizedString("FwResources","AS.XML.auxTypes", context);
    String ID = eMFrameUtils.getLocalizedString("FwResources","AS.XML.id", context);
    String GROUP = eMFrameUtils.getLocalizedString("FwResources","AS.XML.group", context);
    String GROUP_OP = eMFrameUtils.getLocalizedString("FwResources","AS.XML.grpLop", context);
    String ROW = eMFrameUtils.getLocalizedString("FwResources","AS.XML.row", context);
    String ROW_OP = eMFrameUtils.getLocalizedString("FwResources","AS.XML.rowLop", context);
    String ATTRIB = eMFrameUtils.getLocalizedString("FwResources","AS.XML.attrib", context);
    String OP = eMFrameUtils.getLocalizedString("FwResources","AS.XML.op", context);
    String VALUE = eMFrameUtils.getLocalizedString("FwResources","AS.XML.value", context);

    try
    {
      Reader r = new StringReader(filterXML);
      // Instantiate JDOM class to hold search filter objects
      org.jdom.Document document = iManager.getSaxBuilder().build(r);
      // The XML is parsed before this check, so malformed XML is still logged even when rm is
      // null.
      if (rm == null)
      {
        return;
      }
      // Filtering on an auxiliary class as the type needs the result modifier to include auxiliary
      // classes.
      if (isAuxClass(typeName))
        rm.setIncludeAuxClasses(true);
      org.jdom.Element root = document.getRootElement();
      FilterResultModifier.Filter filter = new FilterResultModifier.Filter(typeName);
      List rootChildren = root.getChildren(GROUP);
      Iterator rootIterator = rootChildren.iterator();
      SelectionCriterion selectionCriterion = new SelectionCriterion();
      java.util.List auxClassList = root.getChildren(AUXTYPES);
      Iterator auxIterator = auxClassList.iterator();      
      while (rootIterator.hasNext())
      {
        org.jdom.Element groupElement = (org.jdom.Element) rootIterator.next();
        Group group = new Group(groupElement.getChildTextTrim(GROUP_OP));
        List groupChildrenRows = groupElement.getChildren(ROW);
        Iterator groupIteratorRows = groupChildrenRows.iterator();
        while(groupIteratorRows.hasNext())
        {
          org.jdom.Element rowElement = (org.jdom.Element) groupIteratorRows.next();
          // The attribute, operator, value and row operator are read as trimmed text of the row's
          // children; translation happens later when the filter items are built.
          Row row = new Row(rowElement.getChildTextTrim(ATTRIB),
              rowElement.getChildTextTrim(OP),
              rowElement.getChildTextTrim(VALUE),
              rowElement.getChildTextTrim(ROW_OP));
          group.addRow(row);
        }
        selectionCriterion.addGroup(group);
      }
      FilterResultModifier.FilterItemGroup filterItem = null;
      for (int i = 0; i < selectionCriterion.getGroups().size(); i++)
      {
        Group group = (Group)selectionCriterion.getGroups().elementAt(i);
        filterItem = new FilterResultModifier.FilterItemGroup ();
        for (int j = 0; j < group.getRows().size(); j++)
        {
          Row row = (Row)group.getRows().elementAt(j);
          filterItem.addFilterItem(row.getAttribute(),
              translateOp(row.getOperation()),
              row.getValue(),
              translateOp(row.getRowOp()));
        }
        // Every group is paired with "&", regardless of the operator text stored in the Group.
        filter.addFilterItemGroupPair(filterItem, "&");
      }

      while (auxIterator.hasNext())
      {
        org.jdom.Element auxElement = (org.jdom.Element)auxIterator.next();
        java.util.List auxL = auxElement.getChildren(ID);
        Iterator auxClassIterator = auxL.iterator();
        while(auxClassIterator.hasNext())
        {
          org.jdom.Element auxClassEl  = (org.jdom.Element)auxClassIterator.next();
          String aux = auxClassEl.getText();
          filterItem = new FilterResultModifier.FilterItemGroup();
          // Each auxiliary id gets its own group; all but the last id under an aux element carry
          // "&" as row operator, and the last carries null.
          if (auxClassIterator.hasNext())
            filterItem.addFilterItem("Object Class", "=", aux.trim(), "&");
          else
            filterItem.addFilterItem("Object Class", "=", aux.trim(), null);
          filter.addFilterItemGroupPair(filterItem, "&");
        }
        
      }
      rm.addFilter(filter);
    }
    catch (Exception e)
    {
      D.log(e);
    }
  }
  /**
   * Ordered holder of the groups parsed from one filter XML.
   */
  private class SelectionCriterion
  {
    private Vector groups = new Vector();
    void addGroup(Group group)
    {
      this.groups.addElement(group);
    }
    Vector getGroups()
    {
      return this.groups;
    }
  }
  /**
   * One parenthesised set of rows with its operator text, rows kept in document order.
   */
  private class Group
  {
    private Vector rows;
    private String group_op;
    Group(String group_op)
    {
      this.group_op = group_op;
      this.rows = new Vector();
    }
    void addRow(Row row)
    {
      this.rows.addElement(row);
    }
    Vector getRows()
    {
      return this.rows;
    }
    String getOperator()
    {
      return this.group_op;
    }
  }
  /**
   * One condition from the XML: attribute, operator key, value and the row's joining operator.
   */
  private class Row
  {
    private String attribute;
    private String operation;
    private String value;
    private String row_op;
    Row(String attribute, String operation, String value, String row_op)
    {
      this.attribute = attribute;
      this.operation = operation;
      this.value = value;
      this.row_op = row_op;
    }
    String getAttribute()
    {
      return this.attribute;
    }
    String getOperation()
    {
      return this.operation;
    }
    String getValue()
    {
      return this.value;
    }
    String getRowOp()
    {
      return this.row_op;
    }
  }

  /**
   * Maps operator keys from the filter XML, plus "and" and "or", to filter symbols. Example:
   * "AS.Op.isBefore" and "AS.Op.isLessEqual" both give "<="; an unrecognised key gives "".
   */
  private static String translateOp(String op)
  {
    if(op.equals("AS.Op.isEqual") || (op.equals("AS.Op.is")))
      return "=";
    else if(op.equals("AS.Op.isNotEqual") || (op.equals("AS.Op.isNot")))
      return "!";
    else if(op.equals("AS.Op.isBefore") || (op.equals("AS.Op.isLessEqual")))
      return "<=";
    else if(op.equals("AS.Op.isAfter") || (op.equals("AS.Op.isGreaterEqual")))
      return ">=";
    else if(op.equals("AS.Op.isNear"))
      return "~=";
    else if(op.equals("and"))
      return "&";
    else if(op.equals("or"))
      return "|";
    else if(op.equals("AS.Op.isPresent"))
      return "=*";
    else if(op.equals("AS.Op.isNotPresent"))
      return "!*";

    return "";
  }
  //  =* is present
  //  !* is not present
  public static NSObject createUser(String className, ObjectEntry parentEntry, String userStr, String surname) throws NamespaceException, SPIException, SnapinVetoException
  {
    // Builds Surname, Object Class and CN values, creates the entry and object under parentEntry,
    // then sets a password through the namespace cast to AuthenticationNamespace, so the namespace
    // must implement that interface. Attribute names go through SchemaUtil.translateNDAPAttr so
    // they resolve in the parent's schema.
    AdminNamespace ns = parentEntry.getObjectType().getAdminNamespace();
    SchemaDefinition schema = ns.getSchemaDefinition(parentEntry);
    StringValue surNameVal = new StringValue(NDSSyntax.SYN_CI_STRING, surname);
    StringValue objClassVal = new StringValue(NDSSyntax.SYN_CLASS_NAME, className);
    StringValue cnVal = new StringValue(NDSSyntax.SYN_CI_STRING, userStr);

    ValueComponent surNameVals[] = new ValueComponent[1];
    ValueComponent objClassVals[] = new ValueComponent[1];
    ValueComponent cnVals[] = new ValueComponent[1];

    surNameVals[0] = surNameVal;
    objClassVals[0] = objClassVal;
    cnVals[0] = cnVal;

    ObjectAttribute surNameAttr = new ObjectAttribute(schema.getAttributeDefinition(SchemaUtil.translateNDAPAttr(parentEntry,
        "Surname")),
      surNameVals);

    ObjectAttribute objClassAttr = new ObjectAttribute(schema.getAttributeDefinition(SchemaUtil.translateNDAPAttr(parentEntry,
        "Object Class")),
      objClassVals);

    ObjectAttribute cnAttr = new ObjectAttribute(schema.getAttributeDefinition(SchemaUtil.translateNDAPAttr(parentEntry,
        "CN")),
      cnVals);


    Vector attrVec = new Vector();

    attrVec.addElement(surNameAttr);
    attrVec.addElement(objClassAttr);
    attrVec.addElement(cnAttr);

    ObjectEntry newObjEntry = null;

    // create the new User in the given container
    newObjEntry = ns.createObjectEntry(parentEntry, userStr, className);

    NSObject nsObject = ns.createNSObject(newObjEntry, attrVec);
    // The entry and NSObject only describe the new object; this call is what creates it in the
    // directory.
    ns.create(nsObject);

    AuthenticationNamespace nsAuth = (AuthenticationNamespace) ns;

    nsAuth.setPassword(newObjEntry, "");

    return nsObject;
  }

  /**
   * Like createUser but with only Object Class and one naming attribute; namingAttr is used as
   * given, while "Object Class" is translated for the parent's schema.
   */
  public static NSObject createObject(ObjectEntry parentEntry, String objectName, String className, String namingAttr) throws NamespaceException, SPIException, SnapinVetoException
  {
    AdminNamespace ns = parentEntry.getObjectType().getAdminNamespace();
    SchemaDefinition schema = ns.getSchemaDefinition(parentEntry);
    StringValue objClassVal = new StringValue(NDSSyntax.SYN_CLASS_NAME, className);
    StringValue cnVal = new StringValue(NDSSyntax.SYN_CI_STRING, objectName);

    ValueComponent objClassVals[] = new ValueComponent[1];
    ValueComponent cnVals[] = new ValueComponent[1];

    objClassVals[0] = objClassVal;
    cnVals[0] = cnVal;

    ObjectAttribute objClassAttr = new ObjectAttribute(schema.getAttributeDefinition(SchemaUtil.translateNDAPAttr(parentEntry,
        "Object Class")),
      objClassVals);

    ObjectAttribute cnAttr = new ObjectAttribute(schema.getAttributeDefinition(namingAttr),
      cnVals);


    Vector attrVec = new Vector();

    attrVec.addElement(objClassAttr);
    attrVec.addElement(cnAttr);

    ObjectEntry newObjEntry = null;

    // create the new object in the given container
    newObjEntry = ns.createObjectEntry(parentEntry, objectName, className);

    NSObject nsObject = ns.createNSObject(newObjEntry, attrVec);
    ns.create(nsObject);

    return nsObject;
  }


  /**
   * Writes attrVal[i] to attr[i] and then sends one update. Arrays of different lengths make the
   * method do nothing. Per pair: absent and non-empty adds the attribute, present and non-empty
   * replaces its first value, present and empty deletes it, absent and empty is skipped.
   */
  public static void attributeWriter(ObjectEntry oe, String[] attr, String[] attrVal)
      throws NamespaceException,
      SPIException,
      SnapinVetoException,
      ComponentCreationException
  {
    if(attr.length == attrVal.length)
    {
      AdminNamespace namespace = oe.getObjectType().getAdminNamespace();
      NSObject nsObj = namespace.getDetails(oe);
      int numAttrs = attr.length;

      for(int i=0; i< numAttrs; i++)
      {
        ObjectAttribute objAttr = nsObj.getAttribute(attr[i]);
        if ((objAttr == null) && (!attrVal[i].equals("")))
        {
          AttributeDefinition attrDef = namespace.getAttributeDefinition(oe, attr[i]);
          Syntax syntax = attrDef.getSyntax();

          // The value text is parsed by the attribute's syntax, so a string that syntax cannot
          // parse raises ComponentCreationException before any update is sent.
          ValueComponent val =  syntax.createValueComponent(attrVal[i]);
          objAttr = new ObjectAttribute(attrDef);
          objAttr.addComponent(val);
          nsObj.addAttribute(objAttr);
        }
        else if ((objAttr != null) && (!attrVal[i].equals("")))
        {
          Syntax syntax = objAttr.getAttributeDefinition().getSyntax();
          ValueComponent val = syntax.createValueComponent(attrVal[i]);
          // Only the first value is replaced; any further values of a multi-valued attribute
          // remain.
          ValueComponent oldValue = (ValueComponent)objAttr.getValueComponents().nextElement();
          objAttr.replaceComponent(oldValue, val);
        }
        else if ((objAttr != null) && (attrVal[i].equals("")))
        {
          nsObj.deleteAttribute(attr[i]);
        }
      }

     namespace.update(nsObj);
    }
  }

  /**
   * Returns one string per requested attribute: the text of its first value, or "" when the object
   * lacks it. Only the first value is read, so multi-valued attributes are truncated.
   */
  public static String[] attributeReader(ObjectEntry oe, String[] attr)
      throws SPIException
  {
    String[] attrStr = new String[attr.length];

    AdminNamespace namespace = oe.getObjectType().getAdminNamespace();
    NSObject nsObj = namespace.getDetails(oe);
    int numAttrs = attr.length;
    for (int i = 0; i < numAttrs; i++)
    {
      ObjectAttribute objAttr = nsObj.getAttribute(attr[i]);

      if(objAttr != null)
      {
        Enumeration values = objAttr.getValueComponents();
        attrStr[i] = values.nextElement().toString();
      }
      else
      {
        attrStr[i] = new String("");
      }
    }

    return attrStr;
  }

  /**
   * Returns false only for a container that is neither alias nor partition. When the destination's
   * class cannot hold the object, nothing is moved and the result is still true.
   */
  public static boolean MoveObject(ObjectEntry objectEntry, ObjectEntry destObjectEntry,boolean createAliasFlag) throws NamespaceException, SPIException, SnapinVetoException
  {
    ClassDefinition cd = null;
    long objFlags = 0;

    AdminNamespace adminns = destObjectEntry.getObjectType().getAdminNamespace();
    objFlags = objectEntry.getObjectFlags();
    cd = adminns.getClassDefinition(objectEntry, objectEntry.getObjectType().getName());

    if (cd.canBeContainedBy(destObjectEntry.getObjectType().getName()))
    {	// containers that are neither aliases nor partitions are not moved
        if ((objectEntry.getObjectType().isContainer()) && !( ObjectFlags.isAlias(objFlags) || ObjectFlags.isPartition(objFlags)) )
            return false;
        adminns.move(objectEntry, destObjectEntry);
    }

    return true;
  }

  /**
   * Compares the final dot-separated segment of a full name with the tree's name, ignoring case.
   * The text passed as \. is swapped for \# first so that those pairs do not split names. Example:
   * for "a.b.T" the compared text is ".T", for "a.b.T." it is ".T.", leading dot included in both.
   */
  public static boolean isObjectInThisTree(ObjectEntry oeTree,String objectFullName) {
	String strEncodedObject = eMFrameUtils.replaceSubString(objectFullName,"\\.","\\#");
	D.log("Checking:" + strEncodedObject);
	D.log("tree = " + oeTree.getName());
	int iLastDotIndex = strEncodedObject.lastIndexOf(".");
	if(strEncodedObject.endsWith("."))
	{
		iLastDotIndex = strEncodedObject.lastIndexOf(".",iLastDotIndex-1);
	}
	if (-1!=iLastDotIndex)
	{
		String strLastName = strEncodedObject.substring(iLastDotIndex);
		String strEncodedLastName = eMFrameUtils.replaceSubString(strLastName,"\\#","\\.");
		if (oeTree.getName().equalsIgnoreCase(strEncodedLastName)) {
			D.log("found");
			return true;
		}
		
	}
	D.log("lost");
	return false;
	  }
  public static String removeTreeFromFullName(ObjectEntry oeTree,String objectFullName) {
	    		  
	   // Only a name ending in this tree's segment is shortened; any other name comes back
	   // unchanged.
	   if (DirUtils.isObjectInThisTree(oeTree, objectFullName)){
		  return removeRightMostName(objectFullName);    		  
	  }
	  return objectFullName;
}
  
  /**
   * Example: "a.b.T." loses its trailing dot to become "a.b.T" and then "a.b"; a name with no
   * separator returns "".
   */
  public static String removeRightMostName(String objectName)
  {
      // Get rid of trailing period, if present.
      String strEncodedObject = eMFrameUtils.replaceSubString(objectName,"\\.","\\#");
	  if(strEncodedObject.endsWith("."))
	  {
		strEncodedObject = strEncodedObject.substring(0,strEncodedObject.length()-1);
	  }
      
      int iLastDotIndex = strEncodedObject.lastIndexOf(".");
      if (-1!=iLastDotIndex)
      {
        //strip off last name. Note the asymmetry here with getLeftMostName. In that
        // case, they leading "." is omitted in the passed and returned names!
        String strEncodedLastName = strEncodedObject.substring(0,iLastDotIndex);
        strEncodedLastName = eMFrameUtils.replaceSubString(strEncodedLastName,"\\#","\\.");
        return strEncodedLastName;
      }
      
      return "";
  }
  
    public static String getLeftMostName(String objectName) {
		return getLeftMostName( null, objectName );
	}

    /**
     * Uses "," as separator for an LDAP namespace and "." otherwise, and returns the text before
     * the first separator. Example: "cn=a,o=b" with an LDAP namespace gives "cn=a"; a name without
     * a separator is returned exactly as passed.
     */
    public static String getLeftMostName(AdminNamespace ns, String objectName) {
        String sSep = ".";
        
        if( ns != null )
            if( ns instanceof LDAPNamespace )
                    sSep = ",";
        
        String strEncodedObject = eMFrameUtils.replaceSubString(objectName,"\\" + sSep,"\\#");
        
        int iDotIndex = strEncodedObject.indexOf( sSep );
        if (-1!=iDotIndex) {
            String strEncodedLastName = strEncodedObject.substring(0, iDotIndex);
            strEncodedLastName = eMFrameUtils.replaceSubString(strEncodedLastName,"\\#","\\" + sSep);
            return strEncodedLastName;
        }
        else {
            return objectName;
        }
    }
    
    
  /**
   * True when the type's name equals strKnownType ignoring case. With bDerivedOK, parent types are
   * searched recursively, except that asking for Top returns false unless the type is Top itself.
   */
  public static boolean isOfType(ObjectType type, String strKnownType, boolean bDerivedOK)
  {
  	boolean bIsOfType = false;
	
	//check the object type
	if( type != null)	
	{
		String typeName = type.getName();
		if( (typeName != null) && (typeName.equalsIgnoreCase( strKnownType ) ))			
			return true;
			
		if(bDerivedOK)//go look at checking parental class-derived - note does NOT include auxiliary at this point
		{
			//of course we don't actually care that top is parent, etc
			if( !strKnownType.equalsIgnoreCase( "Top" ))
				return checkParentType( type, strKnownType);
		}
	}
    return bIsOfType;
  }
  
  /**
   * Null or empty names are never auxiliary; others match the set filled by the last schema reset,
   * with exact case.
   */
  public boolean isAuxClass( String typeName )
  {
  	boolean isAux = false;
	
  	if( ( typeName != null ) && ( typeName.length() >= 1 ) )
	{
		isAux = m_hsAuxClassSet.contains( typeName );
	}

  	return isAux;
  }
  
  /**
   * Reads the entry's "Object Class" values from the directory and matches auxClass ignoring case.
   * Any failure, including a value that is not a StringValue, is logged and reported as false.
   */
  public boolean isOfAuxClass(ObjectEntry oe, String auxClass)
  {
  	boolean bIsAux = false;
	try
	{
		AdminNamespace ns = oe.getObjectType().getAdminNamespace();
		ObjectAttribute oa = ns.getAttribute(oe, "Object Class");
		if (oa != null)
		{
			Enumeration valenum = oa.getValueComponents();
			while (valenum.hasMoreElements())
			{
				if (((StringValue)valenum.nextElement()).getValue().equalsIgnoreCase(auxClass))
				{
					bIsAux = true;
					break;
				}
			}
		}
	}
	catch(Exception e)
	{
		D.log( e );
	}
  	return bIsAux;
  }

  /**
   * Depth-first search through every parent of every level, so a match anywhere up the hierarchy
   * counts.
   */
  private static boolean checkParentType(ObjectType type, String strKnownType)
  {
	ObjectType[] parents = type.getParentTypes();
	if (parents != null)
	{
		for (int i = 0; i < parents.length; i++)
		{
			if (parents[i] != null)
			{
				String parentTypeName = parents[i].getName();
				if ((parentTypeName != null) && (parentTypeName.equalsIgnoreCase( strKnownType )))
				{
					return true;
				}
				else if (checkParentType(parents[i], strKnownType))
					return true;
			}
		}
	}

	return false;
  }

    /**
     * Returns -1 both when the enumeration cannot count and when counting fails, so callers cannot
     * tell the two apart.
     */
    public static int getCount(ObjectEntryEnumeration oee)
    {
        if(oee instanceof CountableObjectEntryEnumeration)
            try
            {
                return ((CountableObjectEntryEnumeration)oee).getCount();
            }
            catch(SnapinException ex)
            {   //do nothing
            }

        return -1;
    }

  /**
   * Builds the LDAP mapping object from the tree's default server entry and IP address. A missing
   * IP is logged and passed as null; any other failure is logged and leaves ldapMappingObject
   * null, as the reset set it.
   */
  private void createMappingObject(NDSNamespace ndsns, ObjectEntry treeOE)
  {
    try
    {
       String serverDN = ndsns.getDefaultServerDN(treeOE);
       String defaultServerIp;
       try
       {
          defaultServerIp = ndsns.getDefaultIpAddress(treeOE);
       }
       catch(SPIException ee)
       {
          defaultServerIp = null;
          D.log(ee);
       }
       ObjectEntry serverOE = ndsns.getObjectEntry(treeOE, serverDN);
       ldapMappingObject = new MappingObject(serverOE, defaultServerIp, classArray, attrArray);
    }
    catch(SPIException se)
    {
      D.log(se);
    }
    catch(NamespaceException ne)
    {
      D.log(ne);
    }
  }

  /**
   * Refills localizedTypes with display names for the entries of types; "*" stands for all types
   * and uses the "OS.All" label, and null or empty entries add nothing.
   */
  public void createSortedTypeArrays(
                    ArrayList types,
                    ArrayList localizedTypes,
                    MContext context
                    )
  {
		if( ( types != null ) &&  ( localizedTypes != null ) )
		{
			localizedTypes.clear();
	
			//now we need to get them translatated:
			for( int i = 0; i < types.size(); i++ )
			{
				String type = (String)types.get( i );
				if( (type != null) && (type.length() > 0) )
				{
					if( type.equals( "*" ) )
					{
						localizedTypes.add( eMFrameUtils.getLocalizedString( "FwResources", "OS.All", context ) );
					}
					else
					{
						localizedTypes.add( context.getDirUtils().getObjectTypeDisplayName( type, context ) );
					}
				}
			}
	
			// sort the translated names and keep the type names in the same order
			eMFrameUtils.sortKeyValues( localizedTypes, types, context );
		}
		else
		{
			D.assrt( false, "createSortedTypeArrays: types or localizedTypes is null" );		
		}
  }
  
    /**
     * Returns one code per attribute: "R" when the schema marks it read-only, "RW" with effective
     * read and write, "NONE" without read, and "R" for read without write. Example: a writable
     * attribute where the trustee has read only gives "R". Lookup failures are logged and rethrown
     * as PageException.
     */
    public static final String[] getRights(
		  ObjectEntry targetOE,
		  ObjectEntry trusteeOE,
		  String[] attrib) throws PageException 
    {

	    AdminNamespace ns = targetOE.getAdminNamespace();
	    String arRights[] = new String[attrib.length];
	    try 
	    {
            SchemaDefinition schema = ns.getSchemaDefinition(targetOE);

	        for(int index=0; index<attrib.length; index++) 
	        {
		      AttributeDefinition attrDef = schema.getAttributeDefinition(attrib[index]);
		      if(attrDef.isReadOnly()) 
              {
			   arRights[index] = "R";
		      } 
              else 
              {
                // Effective rights are asked for one attribute at a time, and only the first entry
                // of the returned array is used.
                Rights rights = ns.getPropertyEffectiveRights( targetOE, trusteeOE, new String[] {attrib[index]} )[0];
			    if(rights.hasReadRights() && rights.hasWriteRights()) 
                {
				    arRights[index] = "RW"; 
			    } 
                else if (!rights.hasReadRights()&&!attrDef.isReadOnly())
                {
                    arRights[index] = "NONE";
                }
                else
                {
                    arRights[index] = "R"; 
                }
		      }
	        }

	    } 
        catch (SPIException e) 
        {
		    D.log(e);
            throw new PageException(e);
	    }
		catch (NamespaceException ne)
		{
			D.log(ne);
			throw new PageException(ne);
		}

	    return arRights;
    }

	/**
	 * Sets a simple password over an LDAP context from the broker, which must be configured for
	 * LDAP over SSL. With doDelay, return code -601 is retried; other failures, or running out of
	 * retries, end in a PluginException.
	 */
	public void setSimplePassword(String treeName, String userName, String newPassword, boolean doDelay)
                                  throws PluginException
	{
		AuthenticationBroker broker = m_dirAuth.getAuthenticationBroker();
		boolean ssl = broker.getAuthUseLdapSSL();
		// Without SSL the method fails before any connection is opened.
		if (!ssl)
		{
			String errTitle = eMFrameUtils.getLocalizedString("BaseResources",
			"SimplePassErr.ErrorTitle", m_dirAuth.getLocale());
			String errMess = eMFrameUtils.getLocalizedString("BaseResources",
			"SimplePassErr.SSLNotConfigured", m_dirAuth.getLocale());
			throw new PluginException(errTitle, errMess, broker.getIdentity()[2]);
		}

		LdapContext ldapCtx = null;
		try
		{
			ldapCtx = (LdapContext) broker.getAPIObject("JndiLdap", null);
		}
		catch (AuthBrokerException abe)
		{
			String errTitle = eMFrameUtils.getLocalizedString("BaseResources",
			"SimplePassErr.ErrorTitle", m_dirAuth.getLocale());
			String errMess =
				eMFrameUtils.getLocalizedString("BaseResources",
						"SimplePassErr.GetLDAPContextFailed", m_dirAuth.getLocale())
						+ "\n" + abe.getLocalizedMessage();
			throw new PluginException(errTitle, errMess, broker.getIdentity()[2]);
		}

		try
		{		
			NMASSimplePwdMgr simplePassMgr = new NMASSimplePwdMgr(ldapCtx);
			boolean simplePasswordSet = false;
			// Counts waits: 60 sleeps of 500 ms allow up to 61 attempts and roughly 30 seconds of
			// waiting before the error is rethrown.
			int delayCnt = 0;
			while (!simplePasswordSet)
			{
				try
				{
					simplePassMgr.setSimplePwd(treeName, userName, newPassword);
					simplePasswordSet = true;
				}
				catch (NMASLoginDataException tmplde)
				{
					if (doDelay)
					{
						if (tmplde.getNmasRetCode() == -601)
						{	// retry after a short wait, up to 60 times
							if (delayCnt++ < 60)
							{
								try { Thread.sleep(500); }
								catch (Exception ignore) { }
							}
							else
							{
								simplePasswordSet = true;
								throw tmplde;
							}
						}
						else
						{
							simplePasswordSet = true;
							throw tmplde;
						}
					}
					else
					{
						simplePasswordSet = true;
						throw tmplde;
					}
				}
				
			}
		}
		
		catch (NMASLoginDataException lde)
		{
			// Login-data errors are converted through the tree's namespace into an SPIException
			// carrying the same return code, so the caller sees the directory's own error text.
			AdminNamespace adminns = treeOE.getAdminNamespace();
			SPIException spie = adminns.createSPIException(lde.getNmasRetCode());
			D.log("setSimplePassword::" + lde.getNmasRetCode());
			throw new PluginException(spie);
		}
		catch (Throwable te)
		{
			String errMess = null;
			String tmpStr = te.getLocalizedMessage();
			String errTitle = eMFrameUtils.getLocalizedString("BaseResources",
			"SimplePassErr.ErrorTitle", m_dirAuth.getLocale());
			if (null!=tmpStr)
			{
				errMess = eMFrameUtils.getLocalizedString("BaseResources",
							"SimplePassErr.SetPassFailed", m_dirAuth.getLocale()) + "\n" + tmpStr;
			} else {
				errMess = eMFrameUtils.getLocalizedString("BaseResources",
							"SimplePassErr.SetPassFailed", m_dirAuth.getLocale());
			}
				throw new PluginException(errTitle,errMess);

		}
		finally
		{
			// The context is closed whether the password was set or not; a close failure is
			// ignored.
			try
			{
				ldapCtx.close();
			}
			catch (NamingException e)
			{;}
			ldapCtx = null;
		}
	}

	/**
	 * Resolves containerStr to an entry and returns whether UP_FLAG_ON is set in its effective
	 * password policy's configuration options. Example: options 0x104 give true, 0x004 give false.
	 * A namespace that is not an NDSNamespace yields false without any query.
	 */
	public boolean getUniversalPwdState(String containerStr) throws PluginException
	{
		AdminNamespace ndsns = treeOE.getAdminNamespace();
		int tmpFlags = 0;
		ObjectEntry containerOE = null;

		try
		{
			containerOE = ndsns.getObjectEntry(containerStr);
		}
		catch (SPIException e){
			String errTitle = eMFrameUtils.getLocalizedString("BaseResources",
					"SimplePassErr.ErrorTitle", m_dirAuth.getLocale());
			String errMess = eMFrameUtils.getLocalizedString("BaseResources",
					"SimplePassErr.ObjectNotFound", m_dirAuth.getLocale())
					+ "  " + e.getLocalizedMessage();
			throw new PluginException(errTitle, errMess, containerStr);
                }
		try
		{
			if (ndsns instanceof NDSNamespace)
			{
				tmpFlags = queryUPFlag((NDSNamespace)ndsns, containerOE );
			}
		}
		catch (SPIException spe)
		{
			D.log(spe);
			String errTitle = eMFrameUtils.getLocalizedString("BaseResources",
					"SimplePassErr.ErrorTitle", m_dirAuth.getLocale());
			String errMess = null;
			// Code -601 from a UniqueSPIException gets the install-failure message; every other
			// failure gets the generic status message.
			if((spe instanceof UniqueSPIException) && (spe.getErrorCode() == -601))
				errMess = eMFrameUtils.getLocalizedString("BaseResources",
						"SimplePassErr.NMASInstallFailure", m_dirAuth.getLocale())+"\n"+spe.getLocalizedMessage();
			else
				errMess = eMFrameUtils.getLocalizedString("BaseResources",
						"SimplePassErr.UPStatusFailure", m_dirAuth.getLocale())+"\n"+spe.getLocalizedMessage();
						
			throw new PluginException(errTitle, errMess);
                }

		return (tmpFlags & UP_FLAG_ON)==UP_FLAG_ON;
	}

	/**
	 * Returns 0 for a null entry. The tree entry itself, matched by exact name, reads the
	 * tree-root policy; anything else starts the container-then-partition-then-root search.
	 */
	private int queryUPFlag(NDSNamespace ndsns, ObjectEntry targetOE) throws SPIException
	{
		int rVal = 0;

		if (null == targetOE)
			return rVal;

		try
		{
			String treeName = treeOE.getName();
			if(targetOE.getName().equals(treeName))
			{
				rVal = queryTreeRoot();
			}
			else
			{
				rVal = queryContainer(ndsns, targetOE);
			}
		}
		catch (SPIException spe)
		{
			D.log("queryUPFlag:: "+ spe);
			throw spe;
		}
		return rVal;
	}

	/**
	 * Follows "nspmPasswordPolicyDN" on the "Login Policy.Security" entry to a policy and returns
	 * the first value of its "nspmConfigurationOptions" as an int. Either attribute missing gives
	 * 0.
	 */
	private int queryTreeRoot() throws SPIException
	{
		int rVal = 0;
		
		try
		{
			AdminNamespace ndsns = treeOE.getAdminNamespace();

			ObjectEntry passwordPolicyOE = ndsns.getObjectEntry(treeOE, "Login Policy.Security");

			ObjectAttribute dnAttr = ndsns.getAttribute(passwordPolicyOE,
													"nspmPasswordPolicyDN");

			if (null != dnAttr)
			{
				String tmpName = ((StringValue)dnAttr.getValueComponents().
															nextElement()).getValue();

				ObjectEntry policyOE = ndsns.getObjectEntry(treeOE, tmpName);

				ObjectAttribute flagAttr = ndsns.getAttribute(policyOE, "nspmConfigurationOptions");
				if (null != flagAttr)
				{
					Long flags = ((LongValue)flagAttr.getValueComponents().
														nextElement()).getLongValue();
					rVal = flags.intValue();
				}
			}
		}
		catch (SPIException spe)
		{
			D.log("queryTreeRoot:: "+ spe);
			throw spe;
		}
		return rVal;
	}

	/**
	 * Uses the container's own policy link when present. Without one, the search moves to the
	 * partition root; with one whose policy lacks options, the result is 0 with no further
	 * fallback.
	 */
	private int queryContainer(NDSNamespace ndsns, ObjectEntry targetOE) throws SPIException
	{
		int rVal = 0;

		try
		{
			ObjectAttribute dnAttr = ndsns.getAttribute(targetOE, "nspmPasswordPolicyDN");
			if (null != dnAttr)
			{
				String tmpName = ((StringValue)dnAttr.getValueComponents().
															nextElement()).getValue();
				ObjectEntry policyOE = ndsns.getObjectEntry(treeOE, tmpName);

				ObjectAttribute flagAttr = ndsns.getAttribute(policyOE, "nspmConfigurationOptions");
				if (null != flagAttr)
				{
					rVal = ((LongValue)flagAttr.getValueComponents().nextElement()).getLongValue().intValue();
				}
			}
			else
			{
				rVal = queryPartition(ndsns, targetOE);
			}
		}
		catch (SPIException spe)
		{
			D.log("queryContainer:: "+ spe);
			throw spe;
		}
		return rVal;
	}

	/**
	 * Same lookup on the root entry of the partition holding targetOE, falling back to the
	 * tree-root policy when that root has no policy link.
	 */
	private int queryPartition(NDSNamespace ndsns, ObjectEntry targetOE) throws SPIException
	{
		int rVal = 0;

		try
		{
			PartitionService partitionService = ndsns.getPartitionService(targetOE);
			String partitionRootDN = partitionService.getPartitionRoot(targetOE);
			ObjectEntry partitionOE = ndsns.getObjectEntry(treeOE, partitionRootDN);

			ObjectAttribute dnAttr = ndsns.getAttribute(partitionOE, "nspmPasswordPolicyDN");

			if (null != dnAttr)
			{
				String tmpName = ((StringValue)dnAttr.getValueComponents().
															nextElement()).getValue();
				ObjectEntry policyOE = ndsns.getObjectEntry(treeOE, tmpName);

				ObjectAttribute flagAttr = ndsns.getAttribute(policyOE, "nspmConfigurationOptions");
				if (null != flagAttr)
				{
					rVal = ((LongValue)flagAttr.getValueComponents().
										nextElement()).getLongValue().intValue();
				}
			}
			else
			{
				rVal = queryTreeRoot();
			}
		}
		catch (SPIException spe)
		{
			D.log("queryPartition:: "+ spe);
			throw spe;
		}
		return rVal;
	}

	/**
	 * Delegates to Target for one object; this method adds nothing before or after that call.
	 */
	public static void updateAndSyncBackLinks(NSObject nsobj) throws PluginException
	{
		Target.singleSyncBackLinks(nsobj);
	
	}

	/**
	 * True only when the authenticator for this context reports its system as exactly "NVDS"; the
	 * comparison is case-sensitive.
	 */
	public static boolean isNVDS(MContext context) {
		return "NVDS".equals(DirAuthenticator.getDirAuth(context).getSystem());
	}
		
	/**
	 * Returns the "Id" setting from the request's credentials; throws when the request has not
	 * authenticated.
	 */
	public static String getUserCN(MContext context) throws AuthNotAuthenticatedException
	{
		return (String) DirAuthenticator.getDirAuth(context).getCredentials(context.getRequest()).getSetting("Id");
	}

	/**
	 * Returns the "UniqueHostName" setting of the request's connection profile, which is used here
	 * as the tree name.
	 */
	public static String getTree(MContext context)
	{
		return (String) DirAuthenticator.getDirAuth(context).getConnectionProfile(context.getRequest()).getSetting("UniqueHostName");
	}
	
}
