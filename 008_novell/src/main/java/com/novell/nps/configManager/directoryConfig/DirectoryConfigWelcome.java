/*
 * Builds the XML page data for the Welcome step of the directory configuration wizard, which an
 * XSL stylesheet renders. getData reads request parameters and picks one of three replies: the
 * current settings listing, an empty reply when NEXT is submitted, or the default welcome
 * document. The default document carries the portal version and, when the properties file is on
 * the class path, an empty CONFIG_EXISTS marker. The settings listing pairs the resource set
 * folder with every entry of that properties file except the system password. doConfig,
 * getProgress and reset do no work for this step.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.debug.Debug;
import com.novell.nps.resourceSet.ResourceSetClassLoader;
import com.novell.nps.utils.Log;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides the implementation to check and generate the data of the
 * Welcome section of the Directory Config Wizard
 */

public class DirectoryConfigWelcome implements DirectoryConfigInterface {

    /**
     * Serves both as the action name this step answers to and as the root element of every
     * document it builds.
     */
    static final String ACTION = "Welcome";
    private static final String PARAMETER_VERSION = "PARAMETER_VERSION";
    
    private static final String SUBMIT_NEXT = "NEXT";
    private static final String XSL_FILE = "/portal/services/com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard/skins/default/devices/default/DirectoryConfigWelcome.xsl";

    private static final String PROPERTIES_FILE = "/WEB-INF/PortalServlet.properties";
    private static final String CONFIG_EXISTS = "CONFIG_EXISTS";
    
    private static final String CURRENT_CONFIGURATION = "CURRENT_CONFIGURATION";
    private static final String CONFIG = "CONFIG";
    private static final String RESOURCE_SET_LOCATION = "ResourceSet.Path";

    private static final String DT = "DirectoryConfigWelcome";

    /*
     * (non-Javadoc)
     * 
     * @see com.novell.nps.configManager.directoryConfig.DirectoryConfigInterface#getActionNames()
     */
    public String[] getActionNames() {
        // This step handles only the single Welcome action.
        String[] saRet = { ACTION };
        return saRet;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.novell.nps.configManager.directoryConfig.DirectoryConfigInterface#getData(javax.servlet.http.HttpServletRequest,
     *      java.util.Hashtable)
     */
    public String getData(HttpServletRequest request, Hashtable htParameters) {
        // Stays null when there is no request, so a null request yields a null reply.
        String sRet = null;
        if (null != request) {
            /* turn on debugging if requested */
            String sOut = request.getParameter("DEBUG_OUT");
            if (null != sOut) {
                // A failure to set the log output is swallowed, so a bad DEBUG_OUT value never
                // blocks the page.
                try {
                    Log.setOutput(sOut);
                } catch (Exception e) {
                    /* ignore */
                }
            }

            String sLevel = request.getParameter("DEBUG");
            if (null != sLevel) {
                Log.setLevel(sLevel);
            }

            // CURRENT_CONFIGURATION is checked first, so a request carrying both it and NEXT gets
            // the settings listing, not the empty reply.
            if (null != request.getParameter(CURRENT_CONFIGURATION)) {
                sRet = getConfigurationXML();
            } else if (null != request.getParameter(SUBMIT_NEXT)) {
                /* empty string */
                sRet = "";
            } else {
                // With neither parameter present, the reply is the welcome document, e.g.
                // <Welcome><PARAMETER_VERSION>version</PARAMETER_VERSION><CONFIG_EXISTS/></Welcome>
                // after the XML and stylesheet headers.
                sRet = getXML();
            }
        }
        return (sRet);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.novell.nps.configManager.directoryConfig.DirectoryConfigInterface#doConfig(java.util.Hashtable)
     */
    public SummaryItem doConfig(Hashtable htParameters) {
        // The Welcome step changes no settings, so it reports no summary item.
        return (null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.novell.nps.configManager.directoryConfig.DirectoryConfigInterface#getProgress()
     */
    public String getProgress() {
        return (null);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.novell.nps.configManager.directoryConfig.DirectoryConfigInterface#reset(java.util.Hashtable)
     */
    public void reset(Hashtable htParameters) {
    }

    /**
     * The root element is left open here so the optional CONFIG_EXISTS marker can be added before
     * it is closed.
     */
    private String getXML() {
        String sXML =
            new StringBuffer().append("<" + "?xml version=\"1.0\"?" + ">").
            append("<" + "?xml-stylesheet type=\"text/xsl\" href=\"")
            .append(XSL_FILE)
            .append(
                "\"" + "?" + ">")
                .append("<" + ACTION + ">").
                append("<"
                    + PARAMETER_VERSION
                    + ">")
                    .append(NPSVersion.getPortalVersion().toString())
                    .append("</")
                    .append(PARAMETER_VERSION)
                    .append(">")
                    .toString();
        
        // Flag that a configuration of System settings exists already
        if (null != this.getClass().getClassLoader().getResource(PROPERTIES_FILE))
        {
            // The marker is added only when the class loader finds the properties resource; a
            // fresh install gets the document without it.
            sXML = new StringBuffer().append(sXML).
                append("<" + CONFIG_EXISTS + "/>").toString();
        }
        
        sXML = new StringBuffer().append(sXML).
            append("</" + ACTION + ">").toString();

        return (sXML);
    }
    
    private String getConfigurationXML()
    {
        // Opens both the root and CONFIG elements; every SETTING is appended inside CONFIG, and
        // both are closed at the end.
        String sXML =
            new StringBuffer().append("<" + "?xml version=\"1.0\"?" + ">").append(
                "<" + "?xml-stylesheet type=\"text/xsl\" href=\"").
                append(XSL_FILE)
                .append("\"" + "?" + ">").append("<" + ACTION + ">")
                .append("<" + CONFIG + ">").toString();
        
        // The resource set folder always comes first, even when the properties file cannot be
        // read.
        sXML = new StringBuffer().append(sXML).
            append("<SETTING><NAME>").append(RESOURCE_SET_LOCATION).append("</NAME>")
            .append("<VALUE>").append(ResourceSetClassLoader.getClassLoader().getResourceSetFolder()).append("</VALUE>")
            .append("</SETTING>").toString();
        
        Properties properties = new Properties();
        try
        {
            // When the resource is absent, getResource gives null and this line throws; the catch
            // below logs it and the listing holds only the resource set entry.
            InputStream inputStream = this.getClass().getClassLoader().getResource(PROPERTIES_FILE).openStream();
            properties.load(inputStream);
            inputStream.close();
        } catch (Exception e)
        {
            Log.log(DT, Debug.LOG_HIGH, "Couldn't load " + PROPERTIES_FILE);
        }

        // List every setting except the system password
        Enumeration enumeration = properties.keys();
        // Keys come back in the Properties table's own order, so the SETTING order is not stable
        // between runs.
        while (enumeration.hasMoreElements())
        {
            String sKey = enumeration.nextElement().toString();
            // The match ignores case, so "system.password" is left out as well.
            if (!"System.Password".equalsIgnoreCase(sKey))
            {
                String sValue = properties.getProperty(sKey);
                sXML = new StringBuffer().append(sXML).
                    append("<SETTING><NAME>").append(sKey).append("</NAME>")
                    .append("<VALUE>").append(sValue).append("</VALUE>")
                    .append("</SETTING>").toString();
            }
        }
        
        sXML = new StringBuffer().append(sXML).
            append("</" + CONFIG + ">").
            append("</" + ACTION + ">").toString();
        
        return sXML;
    }

}
