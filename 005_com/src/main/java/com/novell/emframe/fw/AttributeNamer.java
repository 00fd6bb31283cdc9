/*
 * Edits custom display names for directory attributes and object classes. The names are kept in a
 * language-neutral CustomResources.properties and in one CustomResources_<lang>.properties per
 * available language, in the custom directory under the modules path. execute loads all these
 * files into propertyObject on first use and then dispatches on the nextState request parameter.
 * The initial state puts the sorted names and the customized subsets into the request; showEditDlg
 * copies one name's current values into request attributes; setDisplayName edits the in-memory
 * Properties; write saves every file. Edits reach disk only through a later write request, while
 * getCustomResourcesValue builds a merged per-locale view that is cached in the session.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class AttributeNamer extends MTask {
    /**
     * Fixed when the class is loaded; the set of files read, edited and written is this list plus
     * the language-neutral file.
     */
    private static final String[] langs = FwUtils.getAvailableLanguages();
    /**
     * Maps "default" to the language-neutral Properties and each entry of langs to that language's
     * Properties. It stays on this instance after the first execute, so edits accumulate across
     * requests until they are written.
     */
    private Hashtable propertyObject = null; 
    /**
     * Set by writePropertiesFile when any file fails, and reset by the write branch before each
     * save, so it reports only that save.
     */
    private boolean writeFailed = false;
    
    public void execute(MContext context) {
        if (propertyObject == null)
            propertyObject = readAllFiles(context);
        
        HttpServletRequest req = context.getRequest();
        String nextState = req.getParameter("nextState");   

        if (nextState == null || nextState.equals("initialState")) {
            doInitialState(context);

        } else if (nextState.equals("write")) {
            // write out the properties object
            writeFailed = false;
            writeOutAllFiles(context);
            if (writeFailed) {
                eMFrameUtils.setMessage("error","System Error","The changes could not be saved.",context);
            } else {
                String title = eMFrameUtils.getLocalizedString("FwResources","Success",context);
                String body = eMFrameUtils.getLocalizedString("FwResources","ChangesSaved",context);
                eMFrameUtils.setMessage("success",title,body,context);
            }
            setUIPage("dev/GenConf.jsp");

        } else if (nextState.equals("setDisplayName")) {
            // from the dialog
            String type = req.getParameter("type");
            // The type parameter is required: "attribute" selects the Attribute. prefix and any
            // other value selects ObjectType. For example, an attribute named cn is keyed as
            // "Attribute." plus FwUtils.getSafeName("cn").
            String prefix = type.equals("attribute") ? "Attribute." : "ObjectType.";
            String attributeName = req.getParameter("attributeName");
            String key = prefix + FwUtils.getSafeName(attributeName);
            
            // get the default name first
            String defaultDisplayName = req.getParameter("default");
            Properties defaultProperties = (Properties) propertyObject.get("default");
            // An empty or all-blank value removes the key instead of storing blanks, so the name
            // is then no longer customized in that file.
            if (defaultDisplayName == null || defaultDisplayName.trim().equals("")) {
                defaultProperties.remove(key);
            } else {
                defaultProperties.setProperty(key,defaultDisplayName);
            }
            
            // One request parameter per language code carries that language's name. readAllFiles
            // stored a Properties for every code, so the lookup below is never null.
            for (int i=0;i<langs.length;i++) {
                String xlang = langs[i];
                String displayName = req.getParameter(xlang);
                Properties properties = (Properties) propertyObject.get(langs[i]);
                if (displayName == null || displayName.trim().equals("")) {
                    properties.remove(key);
                } else {
                    properties.put(key,displayName);
                }
            }
            // The changes so far exist only in memory; nothing is saved until a request arrives
            // with nextState=write.
            setUIPage("fw/Close.jsp");
            
        } else if (nextState.equals("showEditDlg")) {
            String type = req.getParameter("type");
            String prefix = type.equals("attribute") ? "Attribute." : "ObjectType.";
            String attributeName = req.getParameter("attributeName");
            outputValues(req,prefix,attributeName);
            setUIPage("fw/AttributeNamer_addValueDlg.jsp");
            
        } else {
            eMFrameUtils.setMessage("error","System Error","Invalid state.",context);
        }
    }
    
    private void doInitialState(MContext context) {      
        // add directory attributes
        DirUtils dirUtils = context.getDirUtils();
        // Both arrays go into the request for listing, and they are also scanned to find which
        // names already have a custom display name.
        String[] attrs = dirUtils.getSortedAttrs();
        String[] classes = dirUtils.getSortedClasses();
        context.getRequest().setAttribute("attributes",attrs);                 
        context.getRequest().setAttribute("classes",classes);     
        
        // create the names of the already customized attributes and object types.
        // this is used for the quick display
        String[] customizedAttributes = findCustomizedDisplays("attribute",attrs);
        // Any type other than "attribute" selects the ObjectType. prefix, so "objects" reads the
        // object class keys.
        String[] customizedClasses = findCustomizedDisplays("objects",classes);
        context.getRequest().setAttribute("customizedAttributes",customizedAttributes);
        context.getRequest().setAttribute("customizedClasses",customizedClasses);
    }
    
    /**
     * Rebuilt from disk on every call. The language-neutral file becomes the defaults of a new
     * Properties, and the entries of the file for ClientLocale are copied on top. getProperty
     * therefore returns the language value first and falls back to the neutral one. The result
     * replaces the session's CustomResources attribute.
     */
    private static final Properties getCustomResources(MContext context) {
        Properties customResources = null;

        customResources = (Properties) context.getSession().getAttribute("CustomResources");
        
        String lang = (String) context.getRequest().getSession().getAttribute("ClientLocale");

        // Read in the language specific custom resources
        StringBuffer sb = new StringBuffer();
        sb.append("/custom/CustomResources_");
        sb.append(lang);
        sb.append(".properties");
        Properties langCustomResources = readPropertiesFile(context,sb.toString());

        // Read in the language neutral (default) custom resources
        Properties defaultCustomResources = readPropertiesFile(context,"/custom/CustomResources.properties");

        // merge the two properties into one
        if (defaultCustomResources != null) {
            // Entries held as defaults are seen only by getProperty, not by get or keySet.
            customResources = new Properties(defaultCustomResources);
        } else {
            customResources = new Properties();
        }

        if (langCustomResources != null) {
            customResources.putAll(langCustomResources);
        }

        context.getSession().setAttribute("CustomResources",customResources);

        return(customResources);
    }
    
    /**
     * Returns null when the key is in neither the client-locale file nor the neutral file.
     */
    public static final String getCustomResourcesValue (String key, MContext context) {
        Properties p = getCustomResources(context);
        
        return(p.getProperty(key));
    }

    /**
     * A null from readPropertiesFile becomes an empty Properties, so "default" and each language
     * always map to an object. Edits go into it, and write stores it, creating the file at that
     * point.
     */
    private Hashtable readAllFiles(MContext context) {
        Hashtable hashtable = new Hashtable();
        Properties properites = readPropertiesFile(context,"/custom/CustomResources.properties");
        if (properites == null)
            properites = new Properties();
        hashtable.put("default",properites);
        
        for (int i=0;i<langs.length;i++) {
            properites = readPropertiesFile(context,"/custom/CustomResources_"+langs[i]+".properties");
            if (properites == null)
                properites = new Properties();
            hashtable.put(langs[i],properites);
        }
        return(hashtable);
    }
    
    private void writeOutAllFiles(MContext context) {
        // clear the cached custom resources from the session
        context.getSession().removeAttribute("CustomResources");
        
        File directory = new File(iManager.getAbsModulesPath()+"/custom");
        // Created when missing so that FileOutputStream can create the files inside it.
        if (!directory.exists())
            directory.mkdirs();
        
        // properties object is a hashtable of properties files (language neutral and one for each language they support)
        Properties properties = (Properties) propertyObject.get("default");
        writePropertiesFile(properties,"/custom/CustomResources.properties",context);
        
        for (int i=0;i<langs.length;i++) {
            properties = (Properties) propertyObject.get(langs[i]);
            writePropertiesFile(properties,"/custom/CustomResources_"+langs[i]+".properties",context);
        }
    }
    
    private void writePropertiesFile(Properties properites,String path,MContext context) {
        try {            
            // If a write fails it is logged and the remaining files are still written; the
            // failure is recorded so the user is told the save did not complete.
            OutputStream out = new BufferedOutputStream(new FileOutputStream(iManager.getAbsModulesPath()+path));
            // store rewrites the whole file from the Properties, with no caller comment, and
            // escapes characters as the properties format requires.
            properites.store(out,null);
            out.close();
        } catch (FileNotFoundException e) { D.log(e); writeFailed = true;
        } catch (IOException e) { D.log(e); writeFailed = true; }
    }
    
    /**
     * Returns, in input order, each name that has a display name under prefix plus its safe name,
     * either in the neutral file or in any language file. A name customized only in one language
     * file is still listed once.
     */
    private String[] findCustomizedDisplays(String type,String[] objects) {
        ArrayList list = new ArrayList();
        String prefix = type.equals("attribute") ? "Attribute." : "ObjectType.";
        
        for (int x=0;x<objects.length;x++) {
            // first check default
            Properties properties = (Properties) propertyObject.get("default");
            String displayName = properties.getProperty(prefix+FwUtils.getSafeName(objects[x]));
            if (displayName == null) {
                // then check each language
                for (int y=0;y<langs.length;y++) {
                    properties = (Properties) propertyObject.get(langs[y]);
                    displayName = properties.getProperty(prefix+FwUtils.getSafeName(objects[x]));
                    if (displayName != null) {
                        // we've found one we can quit and go to next
                        list.add(objects[x]);
                        break;
                    }
                }
            } else {
                list.add(objects[x]);
            }            
        }
        
        // convert the arraylist to a string array
        String[] rv = new String[list.size()];
        Iterator itr = list.iterator();
        for (int i=0;i<list.size();i++) {
            rv[i] = (String) itr.next();
        }
        
        return(rv);
    }

    /**
     * Sets request attributes for the edit dialog. defaultDisplayName and <lang>DisplayName are
     * set only where a custom value exists. defaultFromFw and <lang>FromFw come from
     * FwUtils.getAttributeDisplayName, for the root locale and for each language.
     */
    private void outputValues(HttpServletRequest req,String prefix,String attributeName) {
        outputValuesImpl((Properties)propertyObject.get("default"),prefix,attributeName,req,"default");
        // new Locale("") is the root locale, used here for the language-neutral column.
        String attributeDisplayName = FwUtils.getAttributeDisplayName(attributeName,new Locale(""),attributeName);
        req.setAttribute("defaultFromFw",attributeDisplayName);
        
        for (int i=0;i<langs.length;i++) {
            Properties properties = (Properties) propertyObject.get(langs[i]);
            outputValuesImpl(properties,prefix,attributeName,req,langs[i]);
            attributeDisplayName = FwUtils.getAttributeDisplayName(attributeName,FwUtils.instantiateLocale(langs[i]),attributeName);
            req.setAttribute(langs[i]+"FromFw",attributeDisplayName);
        }
    }

    private void outputValuesImpl(Properties properties,String prefix,String attributeName,HttpServletRequest req, String lang) {
        if (properties != null) {
            String displayName = properties.getProperty(prefix+FwUtils.getSafeName(attributeName));
            if (displayName != null) {
            	req.setAttribute(lang+"DisplayName",displayName);
            }
            
        }                
    }
    
    //-----------------------------------------------------------------------
    /**
     * reads in the properties file for the resource bundle named
     * described by the resourceFilename parameter
     *
     * @param resourceFilename the resource filename,
     *        relative to the modules directory
     * @return instance of Properties file with the strings
     *         loaded into it, or null if the file does not exist
     */

    private static Properties readPropertiesFile(MContext context, String resourceFilename)
    {
        // Null is also returned when the stream cannot be opened for a reason other than a missing
        // file. A failure during load returns the partly filled Properties.
        Properties customResources = null;

        try
        {
            StringBuffer sb = new StringBuffer();
            sb.append(iManager.getAbsModulesPath());
            sb.append(resourceFilename);

            InputStream in = new BufferedInputStream(new FileInputStream(sb.toString()));
            customResources = new Properties();
            customResources.load(in);
            in.close();
        }
        catch (FileNotFoundException fnfe)
        {
            // Doesn't need to exist.
            return(null);
        }

        catch (Throwable e)
        {
            D.log(e);
        }

        return(customResources);
    }
    //-----------------------------------------------------------------------
}
