/*
 * Turns the plugin-params part of an XML tree into its own JDOM tree. In the compressed form, the
 * compressed-data attribute is decoded through Base64.decodeToObject into an XML string and parsed
 * again. In the plain form, the plugin-params element is serialized through FwUtils.getDocStr and
 * parsed again. Every parse uses a non-validating SAXBuilder with external entities switched off
 * first. Only the compressed path of the Document overload installs iManagerJDOMFactory, so only
 * there are fw and iManager namespaces stripped from the result.
 */
package com.novell.emframe.fw.util;

import com.novell.emframe.fw.FwUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class StudioUtils {

    public static Document unCompressPluginParams(Document doc)
        throws JDOMException, IOException {
        // If the root has neither a plugin-params-compressed child nor a plugin-params child,
        // getChild returns null in the else branch and the clone call throws NullPointerException.
        Element root = doc.getRootElement();
        Document realDoc = null;
        SAXBuilder saxBuilder = null;

        if (root.getChild("plugin-params-compressed") != null) {
            Element element = root
                    .getChild("plugin-params-compressed");
            FwUtils.getDocStr(new Document((Element)element.clone()));

            // Features are set before the factory and before build, so they take effect on this
            // parse.
            saxBuilder = new SAXBuilder(false);
            disableExternalEntities(saxBuilder);
            saxBuilder.setFactory(iManagerJDOMFactory.getInstance());
            element.getAttributeValue("compressed-data");
            // The decoded object must be a String, or the cast throws ClassCastException.
            String decodedXML = (String) Base64.decodeToObject(element
                    .getAttributeValue("compressed-data"));
            // Here the string is turned into bytes as UTF-8.
            realDoc = saxBuilder.build(new ByteArrayInputStream(decodedXML
                    .getBytes("UTF-8")));
		
        }
        else  {
            String pluginParams = FwUtils.getDocStr(new Document((Element)root.getChild("plugin-params").clone()));	    
            saxBuilder = new SAXBuilder(false);
            disableExternalEntities(saxBuilder);
            // Here getBytes uses the platform default charset.
            realDoc = saxBuilder.build(new ByteArrayInputStream(pluginParams.getBytes()));
        }	
        return realDoc;
    }

    /**
     * The test runs the other way round from the Document overload. A plugin-params child means
     * the plain form. Without one, the element itself is taken to carry the compressed-data
     * attribute.
     */
    public static Element unCompressPluginParams(Element element)
            throws JDOMException, IOException {

        SAXBuilder saxBuilder = null;    
        Document realDoc = null;
	
        if (element.getChild("plugin-params") != null) {
            String pluginParams = FwUtils.getDocStr(new Document((Element)element.getChild("plugin-params").clone()));	    
		
            // No custom factory is set here, so element namespaces are kept as parsed.
            saxBuilder = new SAXBuilder(false);
            disableExternalEntities(saxBuilder);
            realDoc = saxBuilder.build(new ByteArrayInputStream(pluginParams.getBytes()));
            return realDoc.getRootElement();
        }
	else {
            FwUtils.getDocStr(new Document((Element)element.clone()));
		
            saxBuilder = new SAXBuilder(false);
            disableExternalEntities(saxBuilder);
            saxBuilder.setFactory(iManagerJDOMFactory.getInstance());
            element.getAttributeValue("compressed-data");
            String decodedXML = (String) Base64.decodeToObject(element
                    .getAttributeValue("compressed-data"));
            // Unlike the Document overload, the decoded text is turned into bytes with the default
            // charset.
            realDoc = saxBuilder.build(new ByteArrayInputStream(decodedXML
                    .getBytes()));
            return realDoc.getRootElement();
	    
	}
    }

    // Keeps the parser from resolving external entities
    private static void disableExternalEntities(SAXBuilder builder) {
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
}
