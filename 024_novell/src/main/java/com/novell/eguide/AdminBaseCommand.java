/*
 * Builds the XML model for administration pages, after first requiring an authenticated admin
 * user. execute runs the base and authentication checks through its superclass chain, then the
 * admin check, and only then adds the theme and help base URLs. Each addXML* helper writes one
 * Setting, Entry, Option, Link or button section by pairing openXMLSectionHeader with
 * closeXMLSectionHeader and adding key pairs in between. Callers must call these helpers in the
 * order the page expects, since each section is written as it is called. The path helpers build
 * URLs from AdminManager's resource and template roots and the user's HTML directory.
 */
package com.novell.eguide;

import com.novell.eguide.admin.AdminConstants;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class AdminBaseCommand extends AuthBaseCommand implements ServletConstants, AdminConstants
{
    public void execute(DirectoryGroup directorygroup, Hashtable hashtable, HttpServletRequest httpservletrequest)
        throws Exception
    {
        // This must run first: the superclass throws when the user is not authenticated, so the
        // admin check below only ever sees authenticated users.
        super.execute(directorygroup, hashtable, httpservletrequest);
        if(!isAdmin())
            throw new Exception(m_servletUtil.getLocString(hashtable, "NotAdminErrorLabel"));
        // getThemePathURL has no trailing slash, so one is added here; the help URL below gets one
        // the same way.
        addXMLKeyPair("AdminThemePath", (new StringBuffer()).append(getThemePathURL()).append("/").toString());
        addXMLKeyPair("AdminHelp", (new StringBuffer()).append(getHelpPathURL()).append("/").toString());
    }

    public void addXMLLabelSetting(String s, String s1, String s2)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "Label");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        closeXMLSectionHeader("Setting");
    }

    public void addXMLLinkSetting(String s, String s1, String s2, String s3)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "Link");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("LinkName", s2);
        addXMLKeyPair("Value", s3);
        closeXMLSectionHeader("Setting");
    }

    /**
     * The value is wrapped in CDATA so markup characters in it pass through the XML;
     * addXMLNonLocTextSetting writes the same section without the wrapper.
     */
    public void addXMLTextSetting(String s, String s1, String s2)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "text");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", (new StringBuffer()).append("<![CDATA[").append(s2).append("]]>").toString());
        closeXMLSectionHeader("Setting");
    }

    public void addXMLNonLocTextSetting(String s, String s1, String s2)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "text");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        closeXMLSectionHeader("Setting");
    }

    public void addXMLPasswordSetting(String s, String s1, String s2)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "password");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        closeXMLSectionHeader("Setting");
    }

    public void addXMLCheckboxSetting(String s, String s1, String s2)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "checkbox");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        closeXMLSectionHeader("Setting");
    }

    /**
     * Turns the flag into the literal strings "true" or "false", so a Value key is always written,
     * unlike addXMLSupportedEntry.
     */
    public void addXMLCheckboxSetting(String s, String s1, boolean flag)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "checkbox");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        if(flag)
            addXMLKeyPair("Value", "true");
        else
            addXMLKeyPair("Value", "false");
        closeXMLSectionHeader("Setting");
    }

    public void addXMLCheckboxEntry(String s, String s1)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "checkbox");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Value", s1);
        closeXMLSectionHeader("Entry");
    }

    /**
     * The Disabled key takes the boolean through another addXMLKeyPair overload, and the value is
     * written as given, with no CDATA wrapper.
     */
    public void addXMLCheckboxEntry(String s, boolean flag, String s1)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "checkbox");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Value", s1);
        addXMLKeyPair("Disabled", flag);
        closeXMLSectionHeader("Entry");
    }

    /**
     * Each Hashtable key becomes an option Label and its mapped value becomes the option Value,
     * the reverse of addXMLSuperOptionSetting. Options come out in Hashtable enumeration order,
     * not insertion order.
     */
    public void addXMLSuperOptionSettingRev(String s, String s1, String s2, Hashtable hashtable)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Name", s);
        addLocXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        addXMLKeyPair("Type", "SuperSelect");
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements();)
        {
            String s3 = (String)enumeration.nextElement();
            String s4 = (String)hashtable.get(s3);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Value", s4);
            addXMLKeyPair("Label", s3);
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    public void addXMLSuperOptionSetting(String s, String s1, String s2, Hashtable hashtable)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Name", s);
        addLocXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        addXMLKeyPair("Type", "SuperSelect");
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements();)
        {
            String s3 = (String)enumeration.nextElement();
            String s4 = (String)hashtable.get(s3);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Label", s4);
            // Here the value is the key, which is written through addLocXMLKeyPair, while the
            // mapped value becomes the label.
            addLocXMLKeyPair("Value", s3);
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    /**
     * Same layout as the Hashtable addXMLSuperOptionSetting, but the option Value key goes through
     * plain addXMLKeyPair. Only the setting Label uses addLocXMLKeyPair.
     */
    public void addNonLocXMLSuperOptionSetting(String s, String s1, String s2, Hashtable hashtable)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Name", s);
        addLocXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        addXMLKeyPair("Type", "SuperSelect");
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements();)
        {
            String s3 = (String)enumeration.nextElement();
            String s4 = (String)hashtable.get(s3);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Label", s4);
            addXMLKeyPair("Value", s3);
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    /**
     * Each vector string serves as both the label and the value of its option, and both are
     * wrapped in CDATA.
     */
    public void addXMLSuperOptionSetting(String s, String s1, String s2, Vector vector)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Name", s);
        addLocXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        addXMLKeyPair("Type", "SuperSelect");
        for(int i = 0; i < vector.size(); i++)
        {
            String s3 = (String)vector.elementAt(i);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Label", (new StringBuffer()).append("<![CDATA[").append(s3).append("]]>").toString());
            addXMLKeyPair("Value", (new StringBuffer()).append("<![CDATA[").append(s3).append("]]>").toString());
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    /**
     * Writes no Type key, and each option carries only a Label, with no Value.
     */
    public void addXMLOptionSetting(String s, String s1, String s2, Vector vector)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        for(int i = 0; i < vector.size(); i++)
        {
            String s3 = (String)vector.elementAt(i);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Label", s3);
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    public void addXMLOptionSettingLocalized(String s, String s1, String s2, Vector vector)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Type", "Localized");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        for(int i = 0; i < vector.size(); i++)
        {
            String s3 = (String)vector.elementAt(i);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Value", s3);
            // The label comes from a resource key built by prefixing the option: an option "cn" is
            // looked up as "Search.Criteria.cn" with the request parameters in m_hParams.
            addXMLKeyPair("Label", m_servletUtil.getLocString(m_hParams, (new StringBuffer()).append("Search.Criteria.").append(s3).toString()));
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    /**
     * Unlike the SuperSelect variants, the Hashtable key is the option Label and the mapped value
     * is the option Value.
     */
    public void addXMLOptionSetting(String s, String s1, String s2, Hashtable hashtable)
    {
        openXMLSectionHeader("Setting");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements();)
        {
            String s3 = (String)enumeration.nextElement();
            String s4 = (String)hashtable.get(s3);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Label", s3);
            addXMLKeyPair("Value", s4);
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Setting");
    }

    /**
     * Written as a combobox Entry in which each mapped value is the Label and each key the Value,
     * in Hashtable enumeration order.
     */
    public void addXMLOptionEntry(String s, String s1, String s2, Hashtable hashtable)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "combobox");
        addXMLKeyPair("Name", s);
        addLocXMLKeyPair("Label", s1);
        addXMLKeyPair("Value", s2);
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements();)
        {
            String s3 = (String)enumeration.nextElement();
            String s4 = (String)hashtable.get(s3);
            openXMLSectionHeader("Option");
            addXMLKeyPair("Label", s4);
            addXMLKeyPair("Value", s3);
            closeXMLSectionHeader("Option");
        }

        closeXMLSectionHeader("Entry");
    }

    public void addXMLLabelEntry(String s)
    {
        openXMLSectionHeader("Entry");
        addLocXMLKeyPair("Label", s);
        closeXMLSectionHeader("Entry");
    }

    public void addXMLNonLocLabelEntry(String s)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Label", s);
        closeXMLSectionHeader("Entry");
    }

    public void addXMLSupportedEntry(boolean flag)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "Supported");
        // When the flag is false, no Value key is written at all, so the Entry carries only its
        // Type.
        if(flag)
            addXMLKeyPair("Value", "true");
        closeXMLSectionHeader("Entry");
    }

    public void addXMLRadioEntry(String s, String s1, boolean flag)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "radio");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Value", s1);
        // Checked is written only for the selected radio; unselected ones simply leave the key
        // out.
        if(flag)
            addXMLKeyPair("Checked", "true");
        closeXMLSectionHeader("Entry");
    }

    /**
     * The two vectors are parallel: labels in the first and link values in the second, read by the
     * same index. So the second must be at least as long as the first, or elementAt throws. The
     * tab at index i gets Selected; for example, i = 1 marks the second tab, and an i outside the
     * range marks none.
     */
    public void addXMLTabMenu(Vector vector, Vector vector1, int i)
    {
        openXMLSectionHeader("TabMenu");
        for(int j = 0; j < vector.size(); j++)
        {
            openXMLSectionHeader("Link");
            addLocXMLKeyPair("Label", (String)vector.elementAt(j));
            addXMLKeyPair("Value", (String)vector1.elementAt(j));
            if(j == i)
                addXMLKeyPair("Selected", "true");
            closeXMLSectionHeader("Link");
        }

        closeXMLSectionHeader("TabMenu");
    }

    public void addXMLTextEntry(String s, String s1)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "text");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Value", (new StringBuffer()).append("<![CDATA[").append(s1).append("]]>").toString());
        closeXMLSectionHeader("Entry");
    }

    public void addXMLTextEntry(String s, boolean flag, String s1)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "text");
        addXMLKeyPair("Name", s);
        addXMLKeyPair("Value", s1);
        addXMLKeyPair("Disabled", flag);
        closeXMLSectionHeader("Entry");
    }

    public void addXMLActionEntry(String s, String s1)
    {
        openXMLSectionHeader("Entry");
        addLocXMLKeyPair("Label", s);
        addXMLKeyPair("Action", s1);
        closeXMLSectionHeader("Entry");
    }

    public void addXMLPopupWindowLinkEntry(String s, String s1)
    {
        openXMLSectionHeader("Entry");
        addXMLKeyPair("Type", "PopupWindowLink");
        addLocXMLKeyPair("Label", s);
        addXMLKeyPair("Action", s1);
        closeXMLSectionHeader("Entry");
    }

    public void addXMLSubmitButton(String s, String s1, String s2)
    {
        openXMLSectionHeader("SubmitButton");
        addLocXMLKeyPair("Button.Label", s);
        addXMLKeyPair("Button.Name", s2);
        addXMLKeyPair("Button.Action", s1);
        closeXMLSectionHeader("SubmitButton");
    }

    public void addXMLOtherButton(String s, String s1, String s2)
    {
        openXMLSectionHeader("OtherButton");
        addXMLKeyPair("Button.Label", s);
        addXMLKeyPair("Button.Name", s2);
        addXMLKeyPair("Button.Action", s1);
        closeXMLSectionHeader("OtherButton");
    }

    public void addXMLButtonLink(String s, String s1)
    {
        openXMLSectionHeader("ButtonLinkText");
        addXMLKeyPair("Button.Label", s);
        addXMLKeyPair("Button.Action", s1);
        closeXMLSectionHeader("ButtonLinkText");
    }

    /**
     * Builds four tabs, indices 0 search form, 1 list, 2 detail, 3 org chart. Each link names an
     * ordering command with Object.uid set to s, inside CDATA so the ampersand survives. The index
     * i passed by callers must follow this order.
     */
    public void addTabMenuForLayout(String s, int i)
    {
        Vector vector = new Vector();
        Vector vector1 = new Vector();
        vector.addElement("Admin.SearchForm.Label");
        vector.addElement("Admin.ListForm.Label");
        vector.addElement("Admin.DetailForm.Label");
        vector1.addElement((new StringBuffer()).append("<![CDATA[com.novell.eguide.admin.AdminAttrSearchOrdering&Object.uid=").append(s).append("]]>").toString());
        vector1.addElement((new StringBuffer()).append("<![CDATA[com.novell.eguide.admin.AdminListOrdering&Object.uid=").append(s).append("]]>").toString());
        vector1.addElement((new StringBuffer()).append("<![CDATA[com.novell.eguide.admin.AdminAttrOrdering&Object.uid=").append(s).append("]]>").toString());
        // The fourth label and link are added after the first three in each vector, so both
        // vectors stay aligned at index 3.
        vector.addElement("Admin.OrgchartFrom.Label");
        vector1.addElement((new StringBuffer()).append("<![CDATA[com.novell.eguide.admin.AdminOrgChartOrdering&Object.uid=").append(s).append("]]>").toString());
        addXMLTabMenu(vector, vector1, i);
    }

    /**
     * Two tabs: index 0 for providers and index 1 for certificates.
     */
    public void addTabMenuForSSLSetup(int i)
    {
        Vector vector = new Vector();
        Vector vector1 = new Vector();
        vector.addElement("Admin.SSLProviders.Label");
        vector1.addElement("<![CDATA[com.novell.eguide.admin.AdminSSLProviders]]>");
        vector.addElement("Admin.SSLCertificates.Label");
        vector1.addElement("<![CDATA[com.novell.eguide.admin.AdminSSLCertificates]]>");
        addXMLTabMenu(vector, vector1, i);
    }

    public String getTemplatePath(String s)
    {
        debug("Inside getTemplatePath() method");
        AdminManager adminmanager = AdminManager.getInstance();
        // Joins the template root, the render type, "adminutil", the user's HTML directory and s.
        // With template root "T", render type "R", directory "en" and s "page.xsl", the result is
        // "T/R/adminutil/en/page.xsl".
        String s1 = (new StringBuffer()).append(adminmanager.getTemplatePath()).append("/").append(adminmanager.getRenderType()).append("/").append("adminutil").append("/").append(getUserInfo().getHtmlDirectory()).append("/").append(s).toString();
        return s1;
    }

    /**
     * Returns the resource root followed by "/adminutil/" and the user's HTML directory, with no
     * trailing slash.
     */
    public String getThemePathURL()
    {
        debug("Inside getTemplatePath() method");
        AdminManager adminmanager = AdminManager.getInstance();
        String s = (new StringBuffer()).append(adminmanager.getResourcePath()).append("/").append("adminutil").append("/").append(getUserInfo().getHtmlDirectory()).toString();
        return s;
    }

    public String getHelpPathURL()
    {
        // getRelativeHelpPath is appended directly, with no separator put in between.
        return (new StringBuffer()).append(getThemePathURL()).append(getRelativeHelpPath()).toString();
    }

    public String getHelpDocURL(String s)
    {
        // Same base as getHelpPathURL, with "/" and the document name s added; s is appended as
        // given.
        return (new StringBuffer()).append(getThemePathURL()).append(getRelativeHelpPath()).append("/").append(s).toString();
    }
}
