/*
 * Handles one attribute edit for the "other" attributes page: it puts the attribute's display name
 * and safe name into the result strings and reads the target object named by the eDir$target
 * parameter. It then wraps any submitted XML value in an edas document and publishes the target's
 * rights as a request attribute. As a last step it creates a JSP template snippet for the
 * attribute in the temp module when none exists yet. Every return path yields true, so failures
 * show up only as missing result strings or a missing template.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.i18n.ResourceFileMap;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class OtherPageEditor extends Task
{
  public boolean execute( TaskContext context,
                          Properties resultStrings )
  {
    HttpServletRequest req = context.getHttpServletRequest();
    
    String eDirAttrName = req.getParameter("attrName");
    // The safe name serves three purposes: it names the template file, it is the required XML root
    // element name, and it is the key into the rights cache.
    String eDirSafeAttrName = context.getDirUtils().getSafeName(eDirAttrName);
    
    AuthenticationBroker broker = context.getAuthenticationBroker();
    ObjectEntry treeOE = 
        (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
    NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
    NSObject nsobj = null;
    
    // Store the display name of this attribute.
    String strTemplateName = "otherPage" + eDirSafeAttrName;
    // This key is the same safe name as eDirSafeAttrName with "DisplayName" appended, for example
    // "xDisplayName".
    String key = context.getDirUtils().getSafeName(eDirAttrName)+"DisplayName";

    resultStrings.put(key, context.getDirUtils().getAttributeDisplayName(eDirAttrName, context));
    resultStrings.put("safeAttrName", eDirSafeAttrName);
    
    try
    {
      String strAction = req.getParameter( "action" );
  
      String streDirTarget = req.getParameter("eDir$target");
      String strTargets[];
      // A value whose first and last characters are both 'P' is treated as a packed target list
      // and unpacked. Any other value, including null, becomes a one-element array. Only the first
      // element is used below.
      if ( streDirTarget != null && streDirTarget.length() > 0 &&
           ( (streDirTarget.charAt(0) == 'P') && (streDirTarget.charAt(streDirTarget.length()-1) == 'P') ) )
        strTargets = eMFrameUtils.unpack( streDirTarget, context );
      else
      {
        strTargets = new String[1];
        strTargets[0] = streDirTarget;
      }
      context.getHttpServletRequest().setParameter("eDirSearch", "*");
      
      TargetCollection targets = new TargetCollection();
      // The raw parameter is passed here, packed or not, rather than the unpacked strTargets
      // array.
      targets.addTargetDefinition( "target", streDirTarget, context );
      
      Target target = targets.getTarget( "target" );
      // All sorted attributes of the target are read into the result strings under the prefix
      // "target".
      target.read( "target", context, resultStrings, context.getDirUtils().getSortedAttrs(), false );
      
      // Now retrieve the details of the target object
      try
      {
        // If the lookup fails with SPIException, nsobj stays null, and the template step below
        // is skipped.
        ObjectEntry uoe = namespace.getObjectEntry( treeOE, strTargets[0] );
        // nsobj is filled in only when both the entry lookup and the details lookup succeed.
        nsobj = namespace.getDetails( uoe );
      }
      catch( SPIException be )
      {
        // ignored
      }
      
      // For a delete, the rights bean for this attribute is marked not writeable before the rights
      // map is published on the next step. This makes the change visible through the edasRights
      // attribute.
      if ( (strAction).equalsIgnoreCase( "delete" ) )
      {
        RightsCache rightesCache = (RightsCache)targets.getEdasRightsData().get( "target" );
        RightsBean rightsBean = (RightsBean)rightesCache.get( eDirSafeAttrName );
        rightsBean.writeable = false;
      }
      
      context.getRequest().setAttribute("edasRights", targets.getEdasRightsData());
      
      // The result wraps zero or one attribute value. For example, attrValue "<Foo>x</Foo>" with
      // safe name "Bar" gives "<edas><Bar>x</Bar></edas>". With no value, the result is
      // "<edas></edas>".
      String bigXml = "<edas>";
      String attrValue = req.getParameter("attrValue");
      if (attrValue != null && attrValue.length() > 0)
      {
        SAXBuilder saxBuilder = iManager.getSaxBuilder();
        // These three features turn off external general entities, external parameter entities and
        // external DTD loading, so the parser does not fetch outside content.
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        
        Document doc = null;
        
        try
        {
          doc = saxBuilder.build(new StringReader(attrValue));
          
          Element root = doc.getRootElement();
          
          // If the root already carries the safe name, the submitted string is appended unchanged.
          // Otherwise the renamed tree is rebuilt through parseElement.
          if ( !root.getName().equals( eDirSafeAttrName ) )
          {
            root.setName(eDirSafeAttrName);
            bigXml += parseElement(root, new String());
          }
          else
            bigXml += attrValue;
        }
        catch (Exception e)
        {
          // An error parsing the XML just ignores this attribute value.
        }
      }
      
      bigXml += "</edas>";    
      
      resultStrings.put("edas", bigXml);
    }
    catch (eDirAccessServiceException edas)
    {
    }
    
    // Build the template snippet with the default edas handler for the attribute
    try
    {
        // check that template snippet exists for attribute, if not, create it
        String tempDir = context.getWebappHome().getAbsolutePath()+
                         "/portal/modules/temp/skins/default/devices/default/";
        // The file path is tempDir plus "otherPage" plus the safe name plus ".jsp". An existing
        // file is reused as is, so a snippet is built only once per attribute. Nothing is built
        // when nsobj is null.
        File file = new File(tempDir + strTemplateName + ".jsp");
        if ( !file.exists() && nsobj != null )
        {
          // if no template snippet file exists, create it.
          UiHandler[] handlers = null;
            
          AttributeDefinition[] attributeDefs =
                    new AttributeDefinition[1];
          String className = nsobj.getObjectEntry().getObjectType().getName();
          String[] superClasses = 
                    context.getDirUtils().getSuperClasses(className);
          String client = context.getUserInfo().getHtmlDirectory();
          attributeDefs[0] = 
                    namespace.getAttributeDefinition(nsobj.getObjectEntry(), 
                    eDirAttrName);
          // Aberrant attributes and the five excluded syntaxes return early without a template,
          // just as OtherPage skips them when listing attributes.
          if (attributeDefs[0].isAberrant())
          {
            return true;
          }
            
          // Don't display these types
          if ( (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_BACK_LINK ||
               (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_OBJECT_ACL ||
               (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_HOLD ||
               (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_TIME ||
               (NDSSyntax)(attributeDefs[0].getSyntax()) == NDSSyntax.SYN_TIMESTAMP )
          {
            return true;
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
            return true;
          }
          
          // The snippet is generated from TemplateOther_skeleton.jsp using the default handlers
          // found above, and is written under the name checked on the file test.
          TemplateBuilder.createTemplate( context,
                                          handlers,
                                          "default",
                                          true,
                                          "TemplateOther_skeleton.jsp",
                                          null,
                                          true,
                                          strTemplateName + ".jsp" );
          
          // Refresh the resource file map of the temp module.
          ResourceFileMap fileMap = ResourceFileManager.getResourceFileMap("temp");
          try
          {
            // The temp module's file map is refreshed so that the newly written snippet can be
            // found. An IOException here is ignored.
            fileMap.refresh();
          }
          catch (IOException e){}
        }
    }
    catch (NamespaceException nse)
    {
    }
    catch (SPIException spe)
    {
    }
    catch (IOException ioe)
    {
    }
    
    return true;
  }
  
  /**
   * Serialises an element recursively as bare tags. An element with children emits only those
   * children, and a leaf emits its text. Attributes are never written, and neither is text in an
   * element that has children. For example, <a><b>1</b></a> yields "<a><b>1</b></a>".
   */
  private String parseElement(Element element, String bigXml)
  {
    List childList;
    
    childList = element.getChildren();
    
    bigXml += "<" +element.getName()+ ">";
    
    if (childList != null && !childList.isEmpty())
    {
      ListIterator it = childList.listIterator();
      
      while (it.hasNext())
      {
        // The accumulated string is threaded through each call, so children are appended in
        // document order.
        bigXml = parseElement((Element)it.next(), bigXml);
      }
    }
    else
    {
      bigXml += element.getText();
    }
    
    bigXml += "</" +element.getName()+ ">";

    return bigXml;
  }
  
}
