/*
 * Reads a user template object named in the request and returns its home directory and several
 * descriptive attributes to the page. execute resolves the template through the broker's NDS
 * namespace and stores it, with the namespace, in fields. It turns the first Home Directory value
 * into a volume and a fixed path, then calls loadMultiAttributeToResults once per attribute. That
 * helper relies on execute having set templateOE and namespace first.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CreateObjectUtils;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task for getting the Home Directory for a User Template.
 * Then return information in resultStrings about the Home Directory and Volume of the User Template.
 */
public class GetTemplateHomeDirectoryTask extends Task {
    
    HttpServletRequest req;
    TaskContext context;
    Properties m_resultStrings;

    private ObjectEntry templateOE;
    private NDSNamespace namespace;

    public boolean execute(TaskContext context, Properties resultStrings) {
	this.context = context;
	m_resultStrings = resultStrings;
	req = context.getHttpServletRequest();

	// HomeDirectoryTemplateObject holds the template's name, resolved here without a base entry.
	String templateStr = req.getParameter("HomeDirectoryTemplateObject");
	try {
	     AuthenticationBroker broker = context.getAuthenticationBroker();
	     ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
	     namespace = (NDSNamespace) treeOE.getNamespace();
	     templateOE = namespace.getObjectEntry(templateStr);
	     // getAttributes returns one slot per requested name, so index 0 is Home Directory. Only
	     // its first value is read, through a PathFacade giving volume and path.
	     ObjectAttribute[] homeDirAttr = namespace.getAttributes(templateOE, new String[] { "Home Directory" });
	     if (homeDirAttr[0] != null)
	     {
		  Enumeration valueSet = homeDirAttr[0].getValueComponents();
		  if (valueSet.hasMoreElements())
		  {
		       PathFacade pathFacade = (PathFacade) ((ValueList) valueSet.nextElement()).createFacade();
		       String ndsVolName = pathFacade.getVolume();
		       String pathName = pathFacade.getPath();
		       String path = CreateObjectUtils.fixPath(pathName);
		       m_resultStrings.put("HomeDirVolume", ndsVolName);
		       m_resultStrings.put("HomeDirPath", path);
		  }
	     }

            // Each call adds one packed result key only if the attribute has values. A failure in
            // one attribute is logged and does not stop the others.
            loadMultiAttributeToResults("TemplateDescription", "Description"); 
            loadMultiAttributeToResults("TemplateTitle", "Title");
            loadMultiAttributeToResults("TemplateLocation", "L");
            loadMultiAttributeToResults("TemplateDepartment", "OU");
            loadMultiAttributeToResults("TemplateTelephone", "Telephone Number");
            loadMultiAttributeToResults("TemplateFaxNumber", "Facsimile Telephone Number");
            loadMultiAttributeToResults("TemplateEmailAddress", "Internet EMail Address");
	}
	catch ( Throwable t )
	{
	    // Any Throwable, including a failed template lookup, puts the message through
	    // eMFrameUtils.toScript under HomeDirError and returns false. Keys already written stay in
	    // resultStrings.
	    resultStrings.put("HomeDirError",eMFrameUtils.toScript(t.getLocalizedMessage()));
	    D.log(t);
	    return false;
	}
	return true;
    }

    /** Retrieves the values of a multi-valued attribute from the directory
     *  and packs them into the results keyed on paramName.
     */
    private void loadMultiAttributeToResults(String paramName, String attributeName) {
        try {

          ObjectAttribute[] objectAttr = namespace.getAttributes(templateOE, new String[] { attributeName });
          if (objectAttr[0] == null) {
              return;
          }
          Enumeration objectAttrEnum = objectAttr[0].getValueComponents();
          // The array is sized from getComponentCount and filled in enumeration order. For
          // example, two telephone numbers give a two-element array, packed into one string for
          // TemplateTelephone.
          String[] objectAttrString = new String[objectAttr[0].getComponentCount()];
          if (objectAttrEnum.hasMoreElements()) {
              int x = 0;
              while (objectAttrEnum.hasMoreElements()) {
                  objectAttrString[x] = objectAttrEnum.nextElement().toString();
                  x++;                   
              }
              m_resultStrings.put(paramName, eMFrameUtils.pack(objectAttrString, context));
          }
        }
        catch (SPIException e) {
          // SPI and namespace errors are only logged, so the key is simply left unset.
          D.log(e);
        }
        catch (NamespaceException e) {
          D.log(e);
        }
    }
}
