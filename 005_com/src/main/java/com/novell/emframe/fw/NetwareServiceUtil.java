/*
 * Reads a product information XML file from disk and turns each admin web link in it into a JDOM
 * SERVICE element appended to the caller's vector. parseServiceDocument parses the file with a
 * validating, namespace-aware DOM parser and reads the product-level Name, Icon and
 * InformationLink. For every WebLink of type 1 it localizes the URLDescriptor through a resource
 * bundle stored beside the file, and copies the first Login's URL and authentication settings.
 * Every text lookup goes through getElementValue, which searches by tag name at any depth.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;

import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NetwareServiceUtil {

	private static final String WEBLINKTYPE_USER = "0";
	private static final String WEBLINKTYPE_ADMIN = "1";
	private static final String DT = "CreateServerAdminTask";

	/**
	 * webLinkElements receives one org.jdom.Element per admin WebLink that has a Login, or nothing
	 * at all; context is used only for its locale when localizing the descriptor.
	 */
	public static void parseServiceDocument(String theFilePath, Vector webLinkElements, TaskContext context) {
        
		// looking for the following document structure
		//<ProductInformation>
		//	<Name></Name>
		//	<Icon></Icon>
		//	<InformationLink></InformationLink>
		//	<WebLink WebLinkType="1">
		//		<URLDescriptor></URLDescriptor>
		//		<Login>
		//			<URL></URL>
		//			<AuthenticationInfo>
		//				<FormParams>
		//					<Param>
		//						<Name></Name>
		//						<Value></Value>
		//					</Param>
		//				</FormParams>
		//				<Method></Method>
		//				<RequestType></RequestType>
		//			</AuthenticationInfo>
		//		</Login>
		//	</WebLink>
		//</ProductInformation>
		//			
		
		DocumentBuilderFactory docFactory = null;
    	docFactory = DocumentBuilderFactory.newInstance();
    	docFactory.setNamespaceAware(true);
    	docFactory.setValidating(true);
    	File fxmlFile = new File(theFilePath);
    	Document doc = null;
    	try {
			// Each of the three exceptions is only logged, so doc stays null and the method
			// returns without adding anything to the vector.
			doc = docFactory.newDocumentBuilder().parse(fxmlFile);
		}
    	catch (SAXException e) {
    		D.log(e);
		}
		catch (IOException e) {
			D.log(e);
		} 
		catch (ParserConfigurationException e) {
			D.log(e);
		}
    	
        Element  el = null;
        if(doc != null)
        	el = doc.getDocumentElement();

        // The root name is compared ignoring case, so a lower-case productinformation root is also
        // accepted; any other root adds nothing.
        if (el != null && el.getNodeName().equalsIgnoreCase("ProductInformation"))
		{        	
        	String productName = null;
    		String icon = null;
    		String infoLink = null;
    		String wlType = null;
    		// These lookups search every descendant of the root, so each takes the first matching
    		// element in document order, even one nested inside a WebLink or Param.
    		productName = getElementValue(el, "Name", null);
    		// The default images/web.gif applies only when an Icon element exists but is empty;
    		// with no Icon element at all, icon is null.
    		icon = getElementValue(el,"Icon", "images/web.gif");
    		infoLink = getElementValue(el, "InformationLink", null);
    		
			// spin through all the WebLink Elements nested and only
			// get the Admin url links.
			NodeList webLinkIter = el.getElementsByTagName("WebLink");
			for (int j = 0; j < webLinkIter.getLength(); j++)
			{
				wlType = null;
				Element webLinkElement = (Element) webLinkIter.item(j);
				// WebLinkType is read from the attribute; when the attribute is absent it is
				// looked up as a child element, and a WebLink with neither is not an admin link.
				wlType = webLinkElement.getAttribute("WebLinkType");
				if (wlType.length() == 0)
					wlType = getElementValue(webLinkElement, "WebLinkType", WEBLINKTYPE_USER);
				if(WEBLINKTYPE_ADMIN.equalsIgnoreCase(wlType) )
				{
					// Found a wlType=1 element.
					// Get the URLDescriptor value
					String URLDescriptor = null;
					String unlocURLDescriptor = null;
					String theURL = null;
					unlocURLDescriptor = getElementValue(webLinkElement, "URLDescriptor", null);
					// localize URLDescriptor
					try {
						// The bundle base name is the file path cut before its first ".xml", with
						// backslashes turned into slashes, so C:\svc\nw.xml becomes C:/svc/nw.
						String temp=theFilePath.substring(0, theFilePath.indexOf(".xml"));
						temp=temp.replace('\\','/');
						FileSystemResourceBundle res=FileSystemResourceBundle.getFileSystemResourceBundle(temp, context.getLocale());
						// Bundle keys use underscores for spaces, so the descriptor Server Admin
						// is looked up as Server_Admin; a missing key falls back to the
						// unlocalized text.
						URLDescriptor=res.getProperty(unlocURLDescriptor.replace(' ','_'));
						if (URLDescriptor==null)
							URLDescriptor=unlocURLDescriptor;
					} catch (MissingResourceException e) {
						URLDescriptor=unlocURLDescriptor;
					} catch (NullPointerException e) {
						URLDescriptor=unlocURLDescriptor;
					}

					// spin through the Login elements and get the URL
					NodeList loginList = webLinkElement.getElementsByTagName("Login");
					Element loginEl = null;
					// Only the first Login is used, and a WebLink without one produces no SERVICE
					// element.
					if (loginList.getLength() > 0)
					{
						// get the first one
						loginEl = (Element) loginList.item(0);
						theURL = getElementValue(loginEl, "URL", null);					

						// We have a WebLinkType = 1 and we have the URLDescriptor and the URL.
						org.jdom.Element newServiceEl = null;
						// SERVICE holds ProductInfo (Name, Icon, InformationLink) and WebLink
						// (URLDescriptor, URL, FormParams, RequestType, Method); the product
						// values repeat in every SERVICE built from this file.
						newServiceEl = new org.jdom.Element("SERVICE");
						org.jdom.Element ProdInfoEl= new org.jdom.Element("ProductInfo");
						newServiceEl.addContent(ProdInfoEl);
						org.jdom.Element tempEl = null;
						tempEl = new org.jdom.Element("Name");
						tempEl.addContent(productName);
						ProdInfoEl.addContent(tempEl);
						tempEl = new org.jdom.Element("Icon");
						tempEl.addContent(icon);
						ProdInfoEl.addContent(tempEl);
						tempEl = new org.jdom.Element("InformationLink");
						tempEl.addContent(infoLink);
						ProdInfoEl.addContent(tempEl);
						
						org.jdom.Element webLinkEl = new org.jdom.Element("WebLink");
						newServiceEl.addContent(webLinkEl);
						tempEl = new org.jdom.Element("URLDescriptor");
						tempEl.addContent(URLDescriptor);
						webLinkEl.addContent(tempEl);
						tempEl = new org.jdom.Element("URL");
						tempEl.addContent(theURL);
						webLinkEl.addContent(tempEl);
						
						org.jdom.Element formParamsEl = new org.jdom.Element("FormParams");
						webLinkEl.addContent(formParamsEl);
						org.jdom.Element tempParamEl = null;
						org.jdom.Element tempNameEl = null;
						org.jdom.Element tempValueEl = null;
						
						NodeList authInfoList = loginEl.getElementsByTagName("AuthenticationInfo");
						if (authInfoList.getLength() > 0)
						{
							Element AuthInfoEl = (Element) authInfoList.item(0);

							org.jdom.Element RequestType = new org.jdom.Element("RequestType");
							// RequestType and Method fall back to 1 only when the element is
							// present but empty.
							RequestType.addContent(getElementValue(AuthInfoEl, "RequestType", "1"));
							webLinkEl.addContent(RequestType);
							org.jdom.Element MethodType = new org.jdom.Element("Method");
							MethodType.addContent(getElementValue(AuthInfoEl, "Method", "1"));
							webLinkEl.addContent(MethodType);
							
							// Only the Params under the first FormParams are copied, in document
							// order, each as a Name/Value pair.
							NodeList formParamsList = AuthInfoEl.getElementsByTagName("FormParams");
							if (formParamsList.getLength() > 0)
							{
								Element formPEl = (Element) formParamsList.item(0);
								NodeList paramList = formPEl.getElementsByTagName("Param");
								for (int k = 0; k < paramList.getLength(); k++)
								{
									Element paramElement = (Element) paramList.item(k);
									String NameOfParam = getElementValue(paramElement, "Name", null);
									String ValueOfParam = getElementValue(paramElement, "Value", null);

									tempParamEl = new org.jdom.Element("Param");
									tempNameEl = new org.jdom.Element("Name");
									tempValueEl = new org.jdom.Element("Value");
									tempNameEl.addContent(NameOfParam);
									tempValueEl.addContent(ValueOfParam);
									tempParamEl.addContent(tempNameEl);
									tempParamEl.addContent(tempValueEl);
									formParamsEl.addContent(tempParamEl);
								}									
							}
							
						}
						else
						{
							// Without AuthenticationInfo the link gets Method 0 and no RequestType
							// element.
							org.jdom.Element MethodType = new org.jdom.Element("Method");
							MethodType.addContent("0");
							webLinkEl.addContent(MethodType);
						}
						webLinkElements.add(newServiceEl);
					}
				}
			}
		}
	}

	/**
	 * Returns the node value of the first child of the first descendant named elementName. With no
	 * such descendant it returns null whatever DefaultValue is; DefaultValue applies only when the
	 * element exists but has no child. If that first child is an element rather than text, the DOM
	 * gives null.
	 */
	private static String getElementValue(Element parent, String elementName, String DefaultValue)
	{
		NodeList cList = null;
		Node nameNode = null;
		Node valueNode = null;
		String result = null;

		cList = parent.getElementsByTagName(elementName);
		nameNode = cList.item(0);
		if (nameNode != null)
		{
			valueNode = nameNode.getFirstChild();
			if (valueNode != null)
				result = valueNode.getNodeValue();
			else
				result = DefaultValue;
		}
		return result;
	}

}
