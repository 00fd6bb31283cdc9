package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.UiHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Property page that lists the valued and unvalued attributes of the object
 * which are not handled elsewhere in the property book and have default
 * UI handlers.
 */
public class OtherPage extends DirPropertyBookPage 
{
 
  public void show(PropertyPageContext context)
    throws PageException
  {
    // The superclass show runs first; m_nsobj and m_propertyBook are used as fields afterwards.
    super.show(context);
    // obtain resultstrings
    Properties resultStrings = context.getResultStrings();
    // obtain the http request object
    HttpServletRequest request = context.getHttpServletRequest();
    // obtain lists of the attributes to edit
    getAttributesToEdit(context, resultStrings, request);
    // Valued and unvalued attributes go into separate result-string families (Attribute.* and
    // UnvaluedAttribute.*), each with its own count.
    getUnvaluedAttributesToEdit(context, resultStrings, request);
    // pass nsobject as request attribute for internal use (by edas)
    request.setAttribute( "NSOBJECT" , m_nsobj ); 
    return;
  }
  
  /**
   * Returns the sorted attribute names from the directory utilities.
   * @param {PropertyPageContext} context the property page context
   * @return a String array of the list of attribute names
   */
  public String[] getAttributesForEDAS(PropertyPageContext context)
  {
    return context.getDirUtils().getSortedAttrs();
  }
 
  /**
   * Get the list of object attributes that exist on the object, minus the ones
   * handled by the property book. Then just add ones that have
   * handlers defined for them for display.
   */
  public void getAttributesToEdit(PropertyPageContext context, Properties resultStrings,
  								  HttpServletRequest request)
  {
    String[] sAttrList = m_nsobj.getAttributes();
    String[] sHandledAttrList = m_propertyBook.getHandledAttributeNames();
	ArrayList attributeList = new ArrayList();
	
	for (int i = 0; i < sAttrList.length; i++)
	{
	  attributeList.add(sAttrList[i]);	
	}
	
	for (int i = 0; i < sHandledAttrList.length; i++)
	{
	  // ArrayList.remove takes out only the first equal entry, so a name appearing twice in
	  // sAttrList keeps one copy.
	  attributeList.remove(sHandledAttrList[i]);	
	}
	
	sAttrList = (String[])attributeList.toArray(new String[0]);
	// This natural-order sort is overridden by the case-insensitive sort on the next line; the
	// final order is case-insensitive, with ties kept in natural order because Arrays.sort on
	// objects is stable.
	Arrays.sort(sAttrList);
    Arrays.sort(sAttrList, 
      new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          return ((String) o1).compareToIgnoreCase((String) o2);
        }
        
        public boolean equals(Object o)
        {
          return (o == this);
        }
      });
	// count advances only for attributes that are written, so indexes stay contiguous even when
	// entries are skipped. Example: if attributes a, b and c are checked and b is skipped, a and c
	// become Attribute.0 and Attribute.1, and Attribute.count is 2.
	int count = 0;
	for (int i = 0 ; i < sAttrList.length ; i++)
    {
      // tempDir is not read again in this method.
      String tempDir = context.getWebappHome().getAbsolutePath()+
                "/portal/modules/temp/skins/default/devices/default/";
      String safeAttrName = context.getDirUtils().getSafeName(sAttrList[i]);
      try
      {
        UiHandler[] handlers = null;
        
        AttributeDefinition[] attributeDefs =
                new AttributeDefinition[1];
        String className = m_nsobj.getObjectEntry().getObjectType().getName();
        String[] superClasses = 
                context.getDirUtils().getSuperClasses(className);
        String client = context.getUserInfo().getHtmlDirectory();
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = 
            (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
        attributeDefs[0] = 
                ns.getAttributeDefinition(m_nsobj.getObjectEntry(), 
                sAttrList[i]);
        if (attributeDefs[0].isAberrant())
        {
          continue;
        }
        
        // Don't display these types
        if ( (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_OBJECT_ACL ||
             (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_TIME )
        {
          continue;
        }
        
        handlers = TemplateBuilder.getDefaultHandlers( 
                                    context,
                                    attributeDefs,
                                    client,
                                    className,
                                    superClasses,
                                    true );
        if (handlers == null || handlers.length <= 0)
        {
          continue;
        }
        // Put the attribute name in there for later...
        resultStrings.put("Attribute." + count + ".name", sAttrList[i]);
        resultStrings.put("Attribute." + count + ".safeName",
                          safeAttrName);
        count++;
      }
      catch (NamespaceException nse)
      {
        // A lookup failure skips only this attribute; the rest of the list is still processed.
        continue;
      }
      catch (SPIException spe)
      {
        continue;
      }
      catch (IOException ioe)
      {
        continue;
      }
    }
	// Attribute.count is written even when it is 0, so a page can loop on it without checking
	// whether it exists.
	resultStrings.put("Attribute.count", Integer.toString(count));

	request.setAttribute( "NSOBJECT" , m_nsobj ); 
  }
  
  /**
   * Get the list of object attributes that do not have values, minus the ones
   * handled by the property book. Only attributes with handlers defined for
   * them are added for display.
   */
  public void getUnvaluedAttributesToEdit(PropertyPageContext context, 
                                          Properties resultStrings,
  								                        HttpServletRequest request)
  {
    // Sorted case-insensitively like the valued attributes; the list must
    // not have duplicates in it.
    String[] sAttrList = m_nsobj.getUnvaluedAttributes();
    String[] sHandledAttrList = m_propertyBook.getHandledAttributeNames();
    ArrayList attributeList = new ArrayList();
	
    for (int i = 0; i < sAttrList.length; i++)
    {
      // This attribute list must not have duplicate objects in it
      if (!attributeList.contains(sAttrList[i]))
      {
        attributeList.add(sAttrList[i]);
      }	
    }
	
    for (int i = 0; i < sHandledAttrList.length; i++)
    {
      attributeList.remove(sHandledAttrList[i]);	
    }
	
    sAttrList = (String[]) attributeList.toArray(new String[0]);
    Arrays.sort(sAttrList, 
                new Comparator()
                {
                  public int compare(Object o1, Object o2)
                  {
                    return ((String) o1).compareToIgnoreCase((String) o2);
                  }
        
                  public boolean equals(Object o)
                  {
                    return (o == this);
                  }
                });
    int count = 0;
    for (int i = 0 ; i < sAttrList.length ; i++)
    {
      String safeAttrName = context.getDirUtils().getSafeName(sAttrList[i]);
      try
      {
        AttributeDefinition[] attributeDefs =
                new AttributeDefinition[1];
        String className = 
                  m_nsobj.getObjectEntry().getObjectType().getName();
        String[] superClasses = 
                context.getDirUtils().getSuperClasses(className);
        String client = context.getUserInfo().getHtmlDirectory();
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = 
          (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
        attributeDefs[0] = 
                ns.getAttributeDefinition(m_nsobj.getObjectEntry(),
                                          sAttrList[i]);
        if (attributeDefs[0].isAberrant())
        {
          continue;
        }
        
        // These syntaxes are never shown in the unvalued list, even when a default handler exists
        // for them.
        if ( (NDSSyntax)(attributeDefs[0].getSyntax()) == 
                NDSSyntax.SYN_BACK_LINK ||
             (NDSSyntax)(attributeDefs[0].getSyntax()) == 
                NDSSyntax.SYN_OBJECT_ACL ||
             (NDSSyntax)(attributeDefs[0].getSyntax()) == 
                NDSSyntax.SYN_HOLD ||
             (NDSSyntax)(attributeDefs[0].getSyntax()) == 
                NDSSyntax.SYN_TIME ||
             (NDSSyntax)(attributeDefs[0].getSyntax()) == 
                NDSSyntax.SYN_TIMESTAMP )
        {
          continue;
        }
        
        UiHandler[] handlers = 
                TemplateBuilder.getDefaultHandlers( 
                                      context, 
                                      attributeDefs,
                                      client,
                                      className,
                                      superClasses,
                                      true );
        if (handlers == null || handlers.length <= 0)
        {
          continue;
        }
        
        resultStrings.put("UnvaluedAttribute." + count + ".name",
                          sAttrList[i]);
        resultStrings.put("UnvaluedAttribute." + count + ".safeName",
                          safeAttrName);
        count++;
      }
      catch (NamespaceException nse)
      {
        continue;
      }
      catch (SPIException spe)
      {
        continue;
      }
      catch (IOException ioe)
      {
        continue;
      }
    }
    // Written even when 0, matching Attribute.count.
    resultStrings.put("UnvaluedAttribute.count", Integer.toString(count));
  }
  
}
