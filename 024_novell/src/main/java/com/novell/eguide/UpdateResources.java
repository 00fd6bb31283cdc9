/*
 * Handles a command whose "Resources" parameter carries an XML document of Resource elements, each
 * with a Key and a Value child. Each pair becomes an "Attribute.<Key>.Label" entry, which
 * insertResources adds to every locale properties file that does not already have that key. The
 * steps run in order: base setup, reading the parameter, parsing it with JDOM, building the key
 * table, then writing the files. The response is rendered through the "list" transform.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * <code>UpdateResources</code> is the class that adds a new resource into
 * the system. It is similar to the add resource in the admin interface but
 * this is intended to do mutliple resources added at the same time.
 *
 */
public class UpdateResources extends BaseCommand
    implements ServletConstants
{
    // Hold param hashtable so we don't have to pass it everywhere.
    private Hashtable m_hParams = null;

    /**
     * Constructor for the class.
     */
    public UpdateResources() {
    }

    /**
     * Called by Java servlet engine to call the start of the class.
     *
     * @param dApi DirectoryGroup object that holds tree and current
     * user information.
     * @param hParams Hashtable holding command and control information
     * @param request HttpServletRequest reference to original request object.
     */
    public void execute(DirectoryGroup dApi,
                         Hashtable hParams,
                         HttpServletRequest request)
        throws Exception
    {
        // Stored before anything else so that the localized error lookup below can use the request
        // locale.
        m_hParams = hParams;

        // call the base execute which saves the params
        super.execute(dApi, hParams, request);

        // Returns null when the parameter is absent and "" when it is empty; both count as no
        // resources.
        String sId = getRequiredCommandValue(hParams, "Resources");
        if (sId == null || sId.equals("")) {
            // No resources were passed
            throw new Exception(m_servletUtil.getLocString(m_hParams,
                "NoResourcesSpecified.Label"));
        }

        // create a DOM parser
        SAXBuilder b = new SAXBuilder(false);
        // resolve external entities to nothing
        b.setEntityResolver(new EntityResolver() {
            // Every external entity resolves to empty input, so a DOCTYPE or entity reference in
            // the submitted text reads nothing from files or the network.
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // Malformed XML makes build throw, and the exception leaves execute before any file is
        // touched.
        org.jdom.Document doc =
            b.build(new StringReader(sId));

        Element rootElem = doc.getRootElement();
        // Only direct children named Resource are read. For example,
        // <Resources><Resource><Key>phone</Key><Value>Phone</Value></Resource></Resources> gives
        // "Attribute.phone.Label" = "Phone".
        Vector vResource = new Vector(rootElem.getChildren("Resource"));

        Enumeration e = vResource.elements();
        Element element;
        Hashtable hKeyVal = new Hashtable();

        while (e.hasMoreElements()) {
            element = (Element)e.nextElement();
            String sKey = "Attribute."+element.getChildTextTrim("Key")+
                ".Label";

            // Hashtable rejects null values, so a Resource with no Value child makes this put
            // throw. When a key appears twice, the later value wins.
            hKeyVal.put(sKey, element.getChildTextTrim("Value"));
        }

        // Now add the resources
        m_servletUtil.insertResources(hKeyVal);
    }

    /**
     * Returns the name of the file that transforms the response object
     * for the browser.
     *
     * @return Name of the file to use to process XSL transformation.
     */
    public String getFileName() {
        // Names the transform used to render the response.
        return("list");
    }
}
