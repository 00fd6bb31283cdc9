/*
 * Portlet that turns the SERVICE section of its task document into XML describing a web link the
 * user can launch. getData loads and caches the task document and writes the product name, info
 * link and icon. It then writes the link's description, request type, form method, login URL and
 * form parameters, replacing %name% macros with server and signed-in user values. The
 * ServerAddress read from the WebLink element is kept in serverAddress so that later macro lookups
 * for server names resolve to it. getStylesheetAndResourceSets names the stylesheets that render
 * this XML.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

public class NetWareServiceLauncher extends BaseGadgetInstance
{
    private static final long   serialVersionUID = 1L;
    private static final String ROOT_CLASS_TAG   = "com.novell.emframe.fw.NetWareServiceLauncher";
    private static final String DT               = "NetWareServiceLauncher";
    /**
     * Task document, loaded on the first getData call and reused afterwards.
     */
    private Document doc = null;
    /**
     * Set from WebLink/ServerAddress on each getData call; getMacroTrans returns it for
     * server-name macros, so it must be read before any macro is parsed.
     */
    private String serverAddress = null;
    
    
      

    /**
     * getData
     * Get all data needed for this portlet here and write it as XML to the output
     */
    public void getData(HttpServletRequest req, BufferedWriter out,
                        org.w3c.dom.Document domTree)
                                throws GadgetInstanceException
    {

        // Get the MContext for this task here.
        if (doc == null)
        {
        	// The context and the gadget instance ID together select which task document is
        	// loaded.
        	MContext m_context = FwUtils.getMContext(req);

        	// here we get the task document for the task associated with this portlet.
        	String taskId = getGadgetInstanceID();
        	doc = FwUtils.getTaskDocument(m_context, taskId);
        }
        
        try {
            // The root tag is written even when no document was found, giving an empty element.
            XmlUtils.writeStartTag(ROOT_CLASS_TAG, out);
            
            if (doc != null) {
                // Expects rbs-xml-info/SERVICE under the root; ProductInfo and WebLink are each
                // optional.
                Element baseEl = doc.getRootElement().getChild("rbs-xml-info").getChild("SERVICE");
                Element taskEl = baseEl.getChild("ProductInfo");
                if (taskEl != null)
                {
                    XmlUtils.writeCDataTag("ProductName", taskEl.getChildText("Name"), out);
                    XmlUtils.writeCDataTag("serviceInfoLink", taskEl.getChildText("InformationLink"), out);
                    XmlUtils.writeCDataTag("serviceIcon", taskEl.getChildText("Icon"), out);
                }

                taskEl = null;
                taskEl = baseEl.getChild("WebLink");
                if (taskEl != null) {
                    String method;
                    XmlUtils.writeCDataTag("wlUrlDesc", taskEl.getChildText("URLDescriptor"), out);
                    
                    String isBasicAuth = taskEl.getChildText("RequestType");
                    XmlUtils.writeTag("RequestType", isBasicAuth, out);
                    
                    // get server address for later
                    serverAddress = taskEl.getChildText("ServerAddress");
                    
                    String URLStr = taskEl.getChildText("URL");
                    String loginUrl = null;
                    if (URLStr != null && URLStr.substring(0,1).equalsIgnoreCase("/"))
                    {
                        URLStr = "https://%*serverip%:2200"+URLStr;                        
                    }
                    
                    // if basic authentication, add user name and password to URL
                    if (isBasicAuth != null && (isBasicAuth.equalsIgnoreCase("true") || isBasicAuth.equalsIgnoreCase("1")))
                    {
                        int slashPos = URLStr.indexOf("//");
                        if (slashPos > 0)
                            loginUrl = parseMacros(URLStr.substring(0,slashPos + 2), req) + encodeUserInfo("portaluser", req) + ":" + encodeUserInfo("portalpass", req) + "@" + parseMacros(URLStr.substring(slashPos + 2), req);
                    }
                    
                    method = taskEl.getChildText("Method");
                    // A missing Method, or the value 1, gives post; any other value gives get.
                    if (method != null && !method.equalsIgnoreCase("1"))
                        XmlUtils.writeTag("formMethod", "get", out);
                    else		// 1 = POST
                        XmlUtils.writeTag("formMethod", "post", out);
                    
                    XmlUtils.writeCDataTag("wlLoginUrl", loginUrl != null ? loginUrl : parseMacros(URLStr, req), out);

                    Element FormParamsEl = taskEl.getChild("FormParams");
                    if (FormParamsEl != null && FormParamsEl.getChildren() != null && FormParamsEl.getChildren().size() > 0) {
                        XmlUtils.writeStartTag("FormParams", out);
                        List paramEls = FormParamsEl.getChildren();
                        // Parameters are written in reverse document order, last child first.
                        for (int i = paramEls.size(); i > 0; i--)
                        {
                            Element paramEl = (Element) paramEls.get(i - 1);
                            XmlUtils.writeStartTag("Param", out);
                            XmlUtils.writeTag("Name", paramEl.getChildText("Name"), out);
                            // Each value is macro-expanded, so a Value of %treename% carries the
                            // user's tree name.
                            XmlUtils.writeTag("Value", (parseMacros(paramEl.getChildText("Value"), req)), out);
                            XmlUtils.writeEndTag("Param", out);
                        }
                        XmlUtils.writeEndTag("FormParams", out);
                    }
                    
                    // CustomFormParams is expanded as one string and written as CDATA only when it
                    // is non-empty.
                    String CustomFormParams = taskEl.getChildText("CustomFormParams");
                    if (CustomFormParams != null && CustomFormParams.length() != 0)
                        XmlUtils.writeCDataTag("CustomFormParams", (parseMacros(CustomFormParams, req)), out);
                }
            }
            XmlUtils.writeEndTag(ROOT_CLASS_TAG, out);
        }
        catch (IOException e)
        {
            D.log(e);
        }
        return;
    }

    /**
     * getStylesheetAndResourceSets
     * Specify the stylesheet and resource sets needed for this portlet here.
     * Add them to the provided Maps that are passed in.
     */
    public void getStylesheetAndResourceSets(HttpServletRequest req, 
                                             StylesheetSetMap ssMap,
                                             ResourceSetMap rsMap)
    {
        // xsl's
        StylesheetSet ssSet = new StylesheetSet("fw");
        // Both stylesheet names are built from DT and registered under the fw set.
        ssSet.add(DT+".xsl");
        ssSet.add(DT+"_lang.xsl");
        ssMap.put(ssSet);


        return;
    }

    
    /*********** Internal methods ***********************/
    
    private String parseMacros(String macroString, HttpServletRequest req) {
        // Replaces each %name% pair with getMacroTrans's value, or with the bare name if there is
        // none; for example, "a%treename%b" with tree T gives "aTb". A lone % with no closing
        // partner is removed, so "50%" becomes "50".
        int index;
        String result = macroString;

        index = result.indexOf("%");
        while (index > -1)
        {
            if (index > -1)
            {
                int endIndex = result.indexOf("%", (index + 1));
                if (endIndex > -1)
                {
                    String sMacroValue = result.substring((index + 1), endIndex);
                    String newValue = getMacroTrans(sMacroValue, req);
                    if (newValue == null)
                        newValue = sMacroValue;
                    if (endIndex < (result.length()))
                        result = result.substring(0, index) + newValue + result.substring(++endIndex);
                    else
                        result = result.substring(0, index) + newValue;
                    // Scanning resumes after the inserted text, so a value that itself contains %
                    // is not expanded again.
                    index += newValue.length();
                }
                else
                    result = result.substring(0, index) + result.substring(++index);
            }
            index = result.indexOf("%", index);
        }
        return (result);
    }

    /**
     * Looks up a macro the same way parseMacros does, then URL-encodes it in UTF-8 so that
     * characters such as : or @ cannot break the user:password@ part of the URL.
     */
    private String encodeUserInfo(String macroValue, HttpServletRequest req) throws IOException
    {
        String value = getMacroTrans(macroValue, req);
        if (value == null)
            value = macroValue;
        // URLEncoder writes spaces as +, which only form data reads as a space; %20 keeps them as
        // spaces in a URL.
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
    
    /**
     * Returns null for unknown names or when the broker throws, which lets callers fall back to
     * the name itself.
     */
    private String getMacroTrans(String macroValue, HttpServletRequest req)
    {
        String result = null;
        
        // A leading * is ignored, so %*serverip% and %serverIP% resolve alike.
        if (macroValue.indexOf("*") == 0)
            macroValue = macroValue.substring(1);
        
        // Server-name macros need no broker; without a ServerAddress they resolve to their own
        // name.
        if (macroValue.equalsIgnoreCase("serverdns") || macroValue.equalsIgnoreCase("serverIP") || macroValue.equalsIgnoreCase("reqservername"))
        {
            // should be the address of the server
            if (serverAddress != null)
                result = serverAddress;
            else
                result = macroValue;
        }
        else
        {
            // Every other macro fetches the broker from the request's DirAuthenticator, even when
            // the name matches none of the cases below.
            AuthenticationBroker ab = DirAuthenticator.getDirAuth(req).getAuthenticationBroker();
            if (macroValue.equalsIgnoreCase("treename"))
                    result = ab.getAuthTreeName();
              else if (macroValue.equalsIgnoreCase("portaluser"))
              {
                  try {
                    result = DirUtils.getLeftMostName(ab.getAuthLdapName());
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
              else if (macroValue.equalsIgnoreCase("portalpass"))
                  result = ab.getAuthPIdentity();
              else if (macroValue.equalsIgnoreCase("userdn"))
              {
                  try {
                    result = ab.getAuthLdapName();
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
              else if (macroValue.equalsIgnoreCase("fullndsuserdn"))
              {
                  try {
                    result = ab.getAuthNdapName();
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
              else if (macroValue.equalsIgnoreCase("ndsuserdn"))
              {
                  try {
                    result = usernameLdaptoNdap(ab.getAuthLdapName());
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
              else if (macroValue.equalsIgnoreCase("ldapuserdn"))
              {
                  try {
                    result = ab.getAuthLdapName();
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
              else if (macroValue.equalsIgnoreCase("ldapctx"))
              {
                  try {
                    String fullName = ab.getAuthLdapName();
                    // Drops the first RDN: "cn=joe,ou=sales,o=acme" gives "ou=sales,o=acme".
                    result = fullName.substring(fullName.indexOf(",") + 1);
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
              else if (macroValue.equalsIgnoreCase("ndsctx"))
              {
                  try {
                    String fullName = ab.getAuthLdapName();
                    result = fullName.substring(fullName.indexOf(",") + 1);
                    // Same context as ldapctx, with commas turned into dots: "ou=sales.o=acme".
                    result = result.replaceAll(",", ".");
                } catch (AuthBrokerException e) {
                    D.log(e);
                }
              }
        }
        
               
        return (result);
    }
    
    /**
     * Turns an LDAP DN into a dotted typeless form by removing each attribute-type prefix and
     * replacing unescaped commas with dots, so "cn=joe,ou=sales,o=acme" gives "joe.sales.acme".
     * Commas preceded by a backslash are kept as they are.
     */
    private String usernameLdaptoNdap(String usernameContext)
    {
        StringBuffer strBuff = new StringBuffer(usernameContext);
        int begPos = 0;
        int endPos = strBuff.length();
        int equalPos = 0;

        try
        {
            // strip off up to and including the first '=' from the context
            equalPos = strBuff.indexOf("=", begPos);
            // The first prefix is cut only when = is past position 0; endPos then becomes the new
            // length, which is 22 becoming 19 in the example.
            if (equalPos > 0)
            {
                strBuff.delete(begPos, equalPos+1);
                equalPos = (endPos - (equalPos + 1 - begPos));
                strBuff.setLength(equalPos);
                endPos = strBuff.length();
            }


            // need to strip off up to and including each '=' from the context
            // until we get to the base
            for(;begPos < endPos;begPos++)
            {
                // skip over escaped commas "\,"     
                if (strBuff.charAt(begPos) == ',')
                {
                    // check for escaped comma
                    if (begPos > 0 && strBuff.charAt(begPos-1) != '\\')
                    {
                        // At the comma after joe, "ou=" is deleted from just after the new dot up
                        // to and including its =, and endPos shrinks by the removed count, from 19
                        // to 16.
                        strBuff.setCharAt(begPos, '.');
                        equalPos = strBuff.indexOf("=", begPos);
                        if (equalPos > 0)
                        {
                            strBuff.delete(begPos+1, equalPos+1);
                            strBuff.setLength(endPos - ((equalPos-begPos)));
                            endPos = strBuff.length();
                        }
                    }
                }
            } 

            usernameContext = strBuff.toString();
        }
        catch(Exception e)
        {
            // fall back to the unconverted name
        }
        
        // On any exception the input is returned unchanged.
        return usernameContext;
        
    }
}
