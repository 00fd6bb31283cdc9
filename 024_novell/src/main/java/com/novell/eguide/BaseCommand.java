/*
 * Builds the XML text handed on for one servlet command request. execute stores the request
 * parameters, directory group and servlet client in fields. It then starts a string buffer with
 * two fixed outer elements and the user context, and adds the servlet URL, plus the theme path,
 * language, template colours and browser details when user info is present. Callers then append
 * further sections through the XML helpers, such as counters, search forms and the signed-in
 * user's directory details. These read settings from the AdminManager singleton and entries
 * through the directory group. getXMLData closes the outer elements and returns the text, so
 * execute must come first and getXMLData last.
 */
package com.novell.eguide;

import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.Schemer;
import com.novell.webaccess.common.UserInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPEntry;

import org.jdom.Document;
import org.jdom.Element;

public class BaseCommand extends LicenseBaseCommand implements ServletConstants {
    /**
     * Directory group of the current servlet client; getInfoForDN and isAuthenticationGroupMember
     * read through it.
     */
    protected DirectoryGroup    m_directoryGroup;
    /**
     * Request parameters from the last execute call, used for locale lookups and for request
     * values such as Search.rows.
     */
    protected Hashtable         m_hParams;
    protected AdminManager      m_admin;
    /**
     * Output buffer, created fresh by wrapXMLHeader on each execute; it is null until execute
     * runs, so every XML helper depends on execute having been called.
     */
    private StringBuffer        m_sb;
    private String              m_sUserContext;
    private ServletClient       m_servletClient;
    /**
     * Taken from the UserInfo request parameter; it may be null, and the theme, template and help
     * path methods dereference it without a check.
     */
    private UserInfo            m_userInfo;

    public void execute(DirectoryGroup directoryGroup, Hashtable hParams, HttpServletRequest req)
            throws Exception
    {
        // The inherited setup runs first, before any field here is set or any XML is written.
        super.execute(hParams);

        // Each execute counts one hit on the shared AdminManager, whatever the command does next.
        m_admin = AdminManager.getInstance();
        m_admin.incDailyHitCount();
        m_directoryGroup =  directoryGroup;  // directory group for current servlet client
        // The user context must be read before wrapXMLHeader, because the header writes it as the
        // first element.
        m_sUserContext  = getCommandValue( hParams, "User.context" );
        m_servletClient = (ServletClient)hParams.get("ServletClient");
        // Creates m_sb; no addXMLKeyPair call may come before this line, or it would fail on a
        // null buffer.
        wrapXMLHeader();
        m_hParams = hParams;
        // The request URL is escaped because it comes from the request and could contain
        // characters such as & that would break the XML.
        addXMLKeyPair("ServletURL", escapeXMLText(HttpUtils.getRequestURL(req).toString()));

        //get the user info if we have it
        m_userInfo = (UserInfo)hParams.get("UserInfo");
        // Theme, language, colour and browser elements are written only when the request carried
        // user info; otherwise the XML holds just the user context and servlet URL.
        if (m_userInfo != null) 
        {
            // Set the path to the theme, so the JSP can get to any resources
            String themePathURL = AdminManager.getInstance().getResourcePath() + "/" + 
                            AdminManager.getInstance().getThemeName() + "/" + 
                            m_userInfo.getHtmlDirectory() + "/";
            addXMLKeyPair( "ThemePath", themePathURL );
            
            // distribute locale to jsp layer
            addXMLKeyPair( "language", ServletUtil.getLocale(m_hParams).getLanguage() );
            
            String templatePath = m_userInfo.getHtmlDirectory();
            // The colour XML is skipped for the wml directory and for a null directory name.
            if ( (templatePath != null) && !(templatePath.equals("wml")) )
            {
                // The colour XML is cached on AdminManager after the first read, so later requests
                // reuse it instead of opening the file again.
                String content = m_admin.getColorXML();
                if (content == null)
                {
                    // A missing colours file makes the FileInputStream constructor throw, and the
                    // exception leaves execute uncaught.
                    FileInputStream fis = new FileInputStream(getTemplateColorsPath(m_admin.getTemplateColors()));
                    // addXMLFileData both appends the file lines to m_sb and returns them, so this
                    // path writes the colours just as the cached branch does; a null result (read
                    // error) is not cached, so the next request tries the file again.
                    content = addXMLFileData(fis);                 
                    if(content != null)
                        m_admin.setColorXML(content);
                }   
                else
                {
                    m_sb.append(content);
                }
            }
            
            // distribute browser info to jsp layer
            Properties bp = m_userInfo.getProperties();
            openXMLSectionHeader("Browser");
            addXMLKeyPair("Name", escapeXMLText(bp.getProperty("Browser.name")));
            // The version is built as major.minor; for example, properties 5 and 1 give 5.1, and a
            // missing property shows as the text null.
            addXMLKeyPair("Version", escapeXMLText(bp.getProperty("Browser.mjrVer") + "." + bp.getProperty("Browser.mnrVer")));
            addXMLKeyPair("OS", escapeXMLText(bp.getProperty("Browser.os")));
            addXMLKeyPair("ID", escapeXMLText(bp.getProperty("Browser.id")));
            closeXMLSectionHeader("Browser");
        }        
    }

    /**
     * Appends the daily usage counters. Yesterday's six counters are included only when the hit
     * count is not the text -1, which marks them as not available; today's six counters are always
     * written.
     */
    public void getCounters() {
        // Get the yesterday daily hit count if it is available.
        if (!m_admin.getYesterdayDailyHitCount().equals("-1")) {
            addXMLKeyPair("YesterdayDailyHitCount", m_admin.getYesterdayDailyHitCount());
            addXMLKeyPair("YesterdayDailyListReadCount", m_admin.getYesterdayDailyListReadCount());
            addXMLKeyPair("YesterdayDailyDetailReadCount", m_admin.getYesterdayDailyDetailReadCount());
            addXMLKeyPair("YesterdayDailyOrgChartReadCount", m_admin.getYesterdayDailyOrgChartReadCount());
            addXMLKeyPair("YesterdayDailyEditCount", m_admin.getYesterdayDailyEditCount());
            addXMLKeyPair("YesterdayDailySessionCount", m_admin.getYesterdayDailySessionCount());
        }            
        
        addXMLKeyPair("DailyHitCount", m_admin.getDailyHitCount());
        addXMLKeyPair("DailyListReadCount", m_admin.getDailyListReadCount());
        addXMLKeyPair("DailyDetailReadCount", m_admin.getDailyDetailReadCount());
        addXMLKeyPair("DailyOrgChartReadCount", m_admin.getDailyOrgChartReadCount());
        addXMLKeyPair("DailyEditCount", m_admin.getDailyEditCount());
        addXMLKeyPair("DailySessionCount", m_admin.getDailySessionCount());
    }

    public UserInfo getUserInfo() {
        return m_userInfo;
    }

    /**
     * Returns the lower-cased simple class name; for example, a class a.b.FooCommand gives
     * foocommand, and a name without a dot is returned whole.
     */
    public String getFileName(){
        String string = this.getClass().getName().toLowerCase();
        if(string.indexOf(".") != -1)
            string = string.substring(string.lastIndexOf(".") +1,string.length());
        return string;
    }
    
    public String getTemplatePath(String templates) {
        debug("Inside getTemplatePath() method");
        AdminManager manager = AdminManager.getInstance();
        String templatepath = null;
        // The path is the template root, render type, theme name, the user's HTML directory and
        // the given file, joined with slashes.
        templatepath = manager.getTemplatePath() + "/" + manager.getRenderType() + "/" + manager.getThemeName() + "/" + m_userInfo.getHtmlDirectory() + "/" + templates;

        debug("Constructed path to template: " + templatepath);
        return templatepath;
    }
    
    public String getThemePathURL()
    {
        debug("Inside getThemePathURL() method");
        AdminManager manager = AdminManager.getInstance();
        // Unlike the ThemePath element written in execute, this URL has no trailing slash, so
        // getRelativeHelpPath starts with a slash.
        String themePathURL = manager.getResourcePath() + "/" + manager.getThemeName() + "/" + m_userInfo.getHtmlDirectory();
        return themePathURL;
    }

    public String getHelpPathURL()
    {
        return getThemePathURL() + getRelativeHelpPath();
    }

    /**
     * For example, a theme URL R/T/html, language en and name index.html give
     * R/T/html/help/en/index.html.
     */
    public String getHelpDocURL( String helpDocName )
    {
        return getHelpPathURL() + "/" + helpDocName;
    }
    
    public String getRelativeHelpPath()
    {
        return "/help/" + ServletUtil.getLocale( m_hParams ).getLanguage(); 
    }

    /**
     * A client without an RBS object is treated as not using it, so this returns false instead of
     * failing.
     */
    public boolean useRBS() {
        if(m_servletClient.getRBS() == null)
            return false;
        return m_servletClient.getRBS().useRBS();
    }
    
    public boolean checkRBSScope() {
        return true;
    }

    /**
     * Builds the same path shape as getTemplatePath; execute passes the colours file name from
     * AdminManager here.
     */
    public String getTemplateColorsPath(String templates) {
        debug("Inside getTemplateColorsPath() method");
        AdminManager manager = AdminManager.getInstance();
        String templatepath = null;
        templatepath = manager.getTemplatePath() + "/" + manager.getRenderType() + "/" + manager.getThemeName() + "/" + m_userInfo.getHtmlDirectory() + "/" + templates;
        debug("Constructed path to template: " + templatepath);
        return templatepath;
    }

    //Public methods
    public String getXMLData(){
        // Each call appends the closing tags again, so this is meant to be called once, after all
        // content has been added.
        wrapXMLTrailer();
        return m_sb.toString();
    }

    public DirectoryGroup getDirectoryGroup() {
        return m_directoryGroup;
    }
    //Helper XML methods start here.

    public void addXMLKeyPair( String key, String value ) {
        // Key and value are written unchanged, so any value that may hold <, > or & must go
        // through escapeXMLText first; a null value is written as the text null.
        m_sb.append( "<" + key + ">" + value + "</" + key + ">" + ServletUtil.nl );
    }

    /**
     * This escapes the five XML special characters so that request- or directory-supplied text
     * cannot break the element structure. For example, a&b<c becomes a&amp;b&lt;c. A null input
     * returns null, which addXMLKeyPair then writes as the text "null".
     */
    public static String escapeXMLText( String value ) {
        if (value == null) {
            return null;
        }
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<':  out.append("&lt;");   break;
                case '>':  out.append("&gt;");   break;
                case '&':  out.append("&amp;");  break;
                case '"':  out.append("&quot;"); break;
                case '\'': out.append("&#39;");  break;
                default:   out.append(c);
            }
        }
        return out.toString();
    }

    // this addXMLCDATAKeyPair() handles CDATA section embedded into the regular XML file.
    private void addXMLCDATAKeyPair( String key, String value ) {
        m_sb.append( "<" + key + ">" + "<![CDATA[" + value + "]]>" + "</" + key + ">" + ServletUtil.nl );
    }

    /**
     * Reads the stream line by line with the platform default charset, ending each line with
     * ServletUtil.nl. It appends each line to m_sb as it goes and also returns the whole text. On
     * an IOException it logs and returns null, but lines already appended stay in the buffer.
     */
    public String addXMLFileData( FileInputStream fis ){
        String content = "";

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while( (line = br.readLine()) != null )
            {
                content += line + ServletUtil.nl;
                m_sb.append( line + ServletUtil.nl );
            }
            br.close();
        }
        catch (IOException ex) {
            m_log.logError("Error: " + ex, "BaseCommand", "addXMLFileData");
            return null;
        }
        return content;
    }

    
    /**
     * Writes true or false as the element text.
     */
    public void addXMLKeyPair( String key, boolean value){
        if(value) {
            m_sb.append( "<" + key + ">" + "true" + "</" + key + ">" + ServletUtil.nl );
        }
        else if(!value) {
            m_sb.append( "<" + key + ">" + "false" + "</" + key + ">" + ServletUtil.nl );
        }
        else {
            m_sb.append( "<" + key + ">" + "</" + key + ">" + ServletUtil.nl );
        }
    }

    /**
     * The element text is the localized string whose resource key is the element name itself.
     */
    public void addLocXMLKeyPair( String key ) {
        m_sb.append( "<" + key + ">" + 
                     ServletUtil.getLocString(m_hParams, key) +
                     "</" + key + ">" + ServletUtil.nl );
    }

    /**
     * The element is named key, but its text is the localized string for keySuffix; for example,
     * label with Search.AndOrVal.And gives a localized label element.
     */
    public void addLocXMLKeyPair( String key, String keySuffix ) {
        m_sb.append( "<" + key + ">" + 
                     ServletUtil.getLocString(m_hParams, keySuffix) + 
                     "</" + key + ">" + ServletUtil.nl );   
    }

    /**
     * Writes the localized true or false label instead of the literal words.
     */
    public void addLocXMLKeyPair( String key, boolean value){
        if(value) {
            m_sb.append( "<" + key + ">" + 
                         ServletUtil.getLocString(m_hParams, "Admin.True.Label") + 
                         "</" + key + ">" + ServletUtil.nl );            
        }
        else if(!value) {
            m_sb.append( "<" + key + ">" + 
                         ServletUtil.getLocString(m_hParams, "Admin.False.Label") + 
                         "</" + key + ">" + ServletUtil.nl );
        }
        else {
            m_sb.append( "<" + key + ">" + "</" + key + ">" + ServletUtil.nl );            
        }
    }

    /**
     * The value is inserted raw on its own line, so it must already be well-formed XML.
     */
    public void addXMLSection( String key, String value ) {
        m_sb.append( "<" + key + ">" + ServletUtil.nl +
                     value + "</" + key + ">" + ServletUtil.nl );
    }
    
    public void addXMLString( String str ){
        m_sb.append( str + ServletUtil.nl );
    }
    
    public void openXMLSectionHeader( String key ) {
            m_sb.append( "<" + key + ">" + ServletUtil.nl );
    }
    
    public void closeXMLSectionHeader( String key ) {
            m_sb.append( "</" + key + ">" + ServletUtil.nl );
    }

    private void wrapXMLHeader() {
        m_sb = new StringBuffer();
        m_sb.append( "<Novell>" );
        m_sb.append( ServletUtil.nl );
        m_sb.append( "<eGuide>" );
        m_sb.append( ServletUtil.nl );
        // The context is escaped here because it comes from the request parameters.
        addXMLKeyPair( "User.context", escapeXMLText(m_sUserContext) );
    }

    private void wrapXMLTrailer() {
        m_sb.append("</eGuide>" );
        m_sb.append( ServletUtil.nl );
        m_sb.append("</Novell>" );
    }
    
    //Helper XML methods end here.

    // Wrapper methods to ServletClient
    
    public boolean isManager() {
        return m_servletClient.isManager();
    }
    
    public void setIsManager( boolean f ) {
        m_servletClient.setIsManager( f );
    }

    public boolean getStatus() {
        return true;
    }

    public boolean isAuthenticated() {
        return m_servletClient.isAuthenticated();
    }

    public boolean isAdminEditUser() {
        return m_servletClient.isAdminEditUser();
    }

    public void refreshDirectoryGroup() {
        m_servletClient.refreshDirectoryGroup();
    }
    
    public void toggleAutoEdit( boolean isAutoEdit ) {
        m_servletClient.toggleAutoEdit( isAutoEdit );
    }
        
    public boolean isAdmin() {
        return m_servletClient.isAdmin();
    }

    public boolean isAutoEdit() {
        return m_servletClient.isAutoEdit();
    }
    
    public String getMyDN() {
        return m_servletClient.getMyDN();
    }

    public String getMyCN() {
        return m_servletClient.getMyCN();
    }

    public String getAuthDirectoryName() {
        return m_servletClient.getAuthDirectoryName();
    }
    
    public Directory getAuthDirectory() {
        return m_servletClient.getAuthDirectory();
    }
    
    public boolean isAuthenticationGroupMember( String sGroupName ) {
        return m_directoryGroup.isAuthenticationGroupMember(sGroupName);
    }
        
    public void addDetailLinks( boolean bDir ) {
        addXMLKeyPair("ShowModifyLink", bDir);
    }

    public void addOrgChartLinks( boolean bDir ) {
        addXMLKeyPair("ShowModifyLink", bDir);
    }

    public void addDetailTabMenu( Hashtable hParams ) throws Exception {
        checkOrgChart(hParams);
    }

    /**
     * Adds the org chart flag and attribute list for the object type named in the request. If no
     * uid is given, USER is used. When the chart is enabled but no attributes are configured, it
     * throws with a localized message after the flag element has already been appended.
     */
    public void checkOrgChart(Hashtable hParams) throws Exception {
        String uid = getRequiredCommandValue(hParams, "Object.uid");
        if (uid == null) {
            uid = "USER";
        }

        if (m_admin.isOrgChartEnabled(uid)) {
            addXMLKeyPair( "ShowOrgizationalChart", "true" );

            String[] orgchartAttributes = m_admin.getOrgChartAttributes(uid);
            if (orgchartAttributes == null) {
                throw new Exception(ServletUtil.getLocString(m_hParams, "NoOrgChartAttrs.Label"));
            }
            debug( "OrgChart Search attributes are defined." );
            openXMLSectionHeader("Search.Attributes");
            for (int attrIdx=0; attrIdx < orgchartAttributes.length; ++attrIdx) {
                addXMLKeyPair( "attribute", orgchartAttributes[attrIdx] );
            }
            closeXMLSectionHeader("Search.Attributes");
        }
    }
    
    public Hashtable getSessionCache() {
        return m_servletClient.getSessionCache();
    }

    public void setSessionCache(Hashtable value) {
        m_servletClient.setSessionCache(value);
    }

    public void clearSessionCache() {
        m_servletClient.clearSessionCache(); 
    }
    
    public void refreshAdminRoles() {
        m_servletClient.refreshAdminRoles();
    }

    /**
     * Reads the entry for sDN and returns a display element with one CDATA child per
     * Display-Attributes key of the MSVDN plugin document that has a scheme and a value on the
     * entry. Keys without an attribute scheme or without a value are skipped, and only the first
     * value of each attribute is used. It returns an empty string when the entry is null or any
     * step throws, and also when the plugin lists no display attributes.
     */
    public String getInfoForDN( String sAuthDirName, String sDN )
    {
        try {
            StringBuffer sb = new StringBuffer(32);

            debug("Getting the directory to read from.");
            Directory dir = m_directoryGroup.getDirectory(sAuthDirName);
            // The object scheme is set to USER so that the attribute keys below resolve against
            // the user scheme.
            dir.setObjectScheme("USER");
            
            debug( "Get the plugin Document." );
            Document pluginDoc = GlobalRegistry.getPluginDocument( "MSVDN" );
            
            debug( "Get the Display attributes in the plugin." );
            List l = pluginDoc.getRootElement().getChildren("Display-Attributes");
            
            debug( "Get the LDAP entry." );
            LDAPEntry entry = dir.read(sDN);
            if( entry != null ) {    
                // Reading the entry also updates the client's manager flag as a side effect,
                // before any display data is built.
                setIsManager( dir, entry ); // dynamic mgr role check
                
                if ( l.size() > 0 ) {
                    sb.append("<display>").append(Util.nl);
                    debug( "Looping through the attributes." );
                    for (int i = 0; i < l.size(); i++) {
                        Element elem = (Element)l.get(i);
                        String sKey = elem.getText();
                        AttributeScheme as = dir.getObjectScheme().getAttributeSchemeByKey(sKey);
                        if (as == null) {
                            debug("Could not find the attribute Scheme for: "+sKey);
                            continue;
                        }
                        LDAPAttribute attr = entry.getAttributeSet().getAttribute(as.getAttrName());
                        if(attr != null) {
                            String[] values = attr.getStringValueArray();
                            // Any ]]> inside the value is split across two CDATA sections so it
                            // cannot end the section early; for example, a]]>b becomes
                            // <![CDATA[a]]]]><![CDATA[>b]]>, which parses back to a]]>b.
                            sb.append("<").append(sKey).append(">")
                              .append("<![CDATA[").append( values[0].replaceAll("\\]\\]>", "]]]]><![CDATA[>") ).append("]]>")
                              .append("</").append(sKey).append(">").append(Util.nl);
                        }
                    }
                    sb.append("</display>").append(Util.nl);
                }
                return sb.toString();
            }
        }
        catch( Exception e) {
            debug("Caught an exception in eGuideHeader, getInfoForDN :"+e.toString());
        }
        return new String("");
    }

    /**
     * Sets the client's manager flag to true only when the scheme has an ismanager attribute, the
     * entry has it, and its first value equals true ignoring case (TRUE counts). A missing scheme,
     * missing attribute, other value or any exception sets it to false.
     */
    private void setIsManager( Directory dir, LDAPEntry entry ) {
        try {
            AttributeScheme ms = dir.getObjectScheme().getAttributeSchemeByName("ismanager");
            if (ms != null) {
                LDAPAttribute attr = entry.getAttributeSet().getAttribute(ms.getAttrName());
                if(attr != null) {
                    String[] str = attr.getStringValueArray();
                    if (str.length > 0 && str[0] != null && str[0].equalsIgnoreCase("true")) {
                        debug("Set isManager flag to true.");
                        setIsManager( true );
                        return;
                    }
                }
            }
        }
        catch (Exception e) {
            debug("Problem testing and setting the Manager flag, setting ISMANAGER to false.");
        }

        debug("Set the isManager flag to false.");
        setIsManager( false );
    }

    public void setListAttributes( String sUIDValue ) throws Exception {
        
        addXMLKeyPair("Search.Display.Attributes", 
                      m_admin.getListAttributesString( sUIDValue ));
        addXMLKeyPair("Search.PrimarySortKey", 
                      m_admin.getSearchPrimarySortKey( sUIDValue ));
        addXMLKeyPair("Search.SecondarySortKey", 
                      m_admin.getSearchSecondarySortKey( sUIDValue ));
    }

    public void setSearchAttributes( String sUIDValue ) throws Exception {
        
        // Throws with a localized message when no search attributes are configured for this object
        // type, before any section is opened.
        String[] searchAttributes = m_admin.getSearchAttributes( sUIDValue );
        if( searchAttributes == null ){
            throw new Exception(ServletUtil.getLocString(m_hParams, "NoSearchAttrs.Label"));
        }
        debug( "Search attributes are defined." );
        openXMLSectionHeader("Search.Attributes");
        int order = 0;
        for( int idx=0; idx < searchAttributes.length; ++idx ){
            // the order entry counts from 1, not 0
            ++order;            
            openXMLSectionHeader("attribute");                
            // order always equals idx plus one; for example, the third attribute gets order 3.
            addXMLKeyPair( "order", "" + order );
            addLocXMLKeyPair("label", 
                             "Attribute." + searchAttributes[idx] + ".Label" );
            addXMLKeyPair( "name", searchAttributes[idx] );
            closeXMLSectionHeader("attribute");
        }
        
        closeXMLSectionHeader("Search.Attributes");
    }
    
    public void setSearchCrit() throws Exception {
    
        // With no criteria configured it throws before opening the section. Otherwise each
        // criterion gets its display order from AdminManager, a localized label and its name.
        String[] criteria = m_admin.getSearchCriteria();
        if( criteria == null ) {
            throw new Exception(ServletUtil.getLocString(m_hParams, "NoSearchCriteria.Label"));
        }
    
        openXMLSectionHeader("Search.Criteria");
        for( int idx=0; idx< criteria.length; ++idx ) {	
            openXMLSectionHeader("criteria");
            addXMLKeyPair( "order", 
                           m_admin.getSearchCriteriaDisplayOrder( criteria[idx] ).toString() );
            String labelKey = "Search.Criteria." + criteria[idx];
            addLocXMLKeyPair("label", labelKey); 
            addXMLKeyPair("name", criteria[idx]);
            closeXMLSectionHeader("criteria");
        }
        closeXMLSectionHeader("Search.Criteria");
    }

    public void setAdvancedSearchInfo() throws Exception {
        // add the AND/OR/END choices and search row counts to XML
        openXMLSectionHeader("Search.AndOr");
        openXMLSectionHeader("AndOr");
        addLocXMLKeyPair("label", "Search.AndOrVal.And");  
        addXMLKeyPair("name", "AND" );
        closeXMLSectionHeader("AndOr");    
        openXMLSectionHeader("AndOr");
        addLocXMLKeyPair("label", "Search.AndOrVal.Or");  
        addXMLKeyPair("name", "OR" );
        closeXMLSectionHeader("AndOr");    
        openXMLSectionHeader("AndOr");
        addLocXMLKeyPair("label", "Search.AndOrVal.End");  
        addXMLKeyPair("name", "END" );
        closeXMLSectionHeader("AndOr");    
        closeXMLSectionHeader("Search.AndOr");

        String defaultSearchRows = m_admin.getDefaultSearchRows();
        addXMLKeyPair("Search.DefaultRows", defaultSearchRows);
        addXMLKeyPair("Search.AdvancedRows", m_admin.getAdvancedSearchRows());
        // A Search.rows request value replaces the configured default only in the Search.rows
        // element; for example, default 3 and request 5 give Search.rows 5 while
        // Search.DefaultRows stays 3.
        String searchRows = getRequiredCommandValue(m_hParams, "Search.rows");
        if(searchRows != null)
            defaultSearchRows = searchRows;
        // Escaped because the value may come from the request.
        addXMLKeyPair("Search.rows", escapeXMLText(defaultSearchRows));
    }

    /**
     * Writes nothing beyond HomeURL for an unauthenticated client. The eGuideAdmin and
     * AllowSelfEdit elements appear only when true and are omitted otherwise.
     */
    public void setUserInfo(Hashtable hParams) throws Exception {
        addXMLKeyPair("HomeURL", m_admin.getHomeLink());
        
        // are we authenticated?
        if (isAuthenticated()) {
            if(isAdmin()) {
                addXMLKeyPair("eGuideAdmin", "true");
            }
            String uid = getAuthDirectoryName();
            String dn = getMyDN();
            addXMLCDATAKeyPair("uid", uid);
            // The DN is written twice: URL-encoded for use in links, and raw for display.
            addXMLCDATAKeyPair("dn", Util.urlEncode(dn));
            addXMLCDATAKeyPair("display-dn", dn );
        
            AdminManager admin = AdminManager.getInstance();
            
            if(admin.isSelfAdmin()) {
                addXMLKeyPair("AllowSelfEdit", "true");
            }

            // The UserID section, and with it getInfoForDN's directory read and manager-flag
            // update, happens only when a CN is known.
            if(getMyCN() != null) {
                openXMLSectionHeader("UserID");
                openXMLSectionHeader("value");
                addXMLKeyPair("CN", escapeXMLText(getMyCN()));
                addXMLString( getInfoForDN( uid, dn ) );
                closeXMLSectionHeader("value");
                closeXMLSectionHeader("UserID");
            }
        } // end of check to see if we are authenticated
    }
    
    public void setSearchObjectScheme( Hashtable hParams, String sUIDValue ) throws Exception 
    {
        // Every search object type from the Schemer singleton is listed with a localized label,
        // along with the escaped requested uid.
        String[] objectnames = Schemer.getInstance().getAllSearchObjectNames();
        
        openXMLSectionHeader( "Search.ObjectTypes" );
        addXMLKeyPair( "Object.uid", escapeXMLText(sUIDValue) );
        for( int idx=0; idx< objectnames.length; ++idx ) {	
            openXMLSectionHeader( "objectType" );
            addLocXMLKeyPair( "label", "Object." + 
                                                   objectnames[idx] + ".Label" ); 
            addXMLKeyPair( "name", objectnames[idx] );
            closeXMLSectionHeader( "objectType" );
        }
        closeXMLSectionHeader( "Search.ObjectTypes" );
    }

    /**
     * Appends the whole search form data in a fixed order. Any step that throws stops the rest,
     * leaving the sections before it in the buffer.
     */
    public void setSearchContent( Hashtable hParams, String sUIDValue ) throws Exception 
    {
        setSearchObjectScheme( hParams, sUIDValue );
        setSearchAttributes( sUIDValue );
        setSearchCrit();
        setAdvancedSearchInfo();
        setListAttributes( sUIDValue );
    }
    
    public void checkForSearchContent( Hashtable hParams, String sUIDValue ) throws Exception 
    {
        // Only whether the parameter is present matters; its value is ignored. The same holds for
        // getCounters and getUserInfo below.
        String getSearchContent = getRequiredCommandValue(hParams, "getSearchContent");
        if( getSearchContent != null ) {
            setSearchContent( hParams, sUIDValue );
        }  
    }
    
    public void checkForCounter(Hashtable hParams) throws Exception {
        String getCounters = getRequiredCommandValue(hParams, "getCounters");
        if (getCounters != null) {
            getCounters();
        }  
    }
    
    public void checkForUserInfo(Hashtable hParams) throws Exception {
        String getUserInfo = getRequiredCommandValue(hParams, "getUserInfo");        
        if (getUserInfo != null) {
               setUserInfo(hParams);
        }  
    }
    
}
