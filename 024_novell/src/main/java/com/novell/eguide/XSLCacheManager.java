/*
 * Compiles and caches XSLT Templates, one per stylesheet and language. For a base path such as
 * "/x/list", buildFile writes a wrapper "/x/list_lang_de.xsl" that includes the language resource
 * stylesheet, or the default one, plus "list.xsl". Xalan compiles the wrapper, and the result is
 * cached under the wrapper's path. getXSL checks the cache under that same path, then under the
 * plain ".xsl" path, and loads from disk on a miss. XSL debug mode skips the cache lookup, so
 * every request compiles again.
 */
package com.novell.eguide;

import com.novell.webaccess.common.I18NLocale;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.xalan.processor.TransformerFactoryImpl;

/*
 * <code>XSLCacheManager</code> manages caching and loading of the XSL stylesheets
 * used to process final output of the eGuide servlet before it is handed back
 * to the web browser
 */
public class XSLCacheManager
{
    /**
     * Keys are file paths; values are compiled Templates.
     */
    private Hashtable m_hXSLFiles = null;
    /**
     * Created lazily with no synchronization; the log passed to the first caller is kept.
     */
    private static XSLCacheManager singleton = null;
    private LogInfo m_log = null;
    private TransformerFactory m_tFactory = null;

    /**
     * Method that is used to get the instance of the singleton object.
     *
     * @return XSLCacheManager Returns the reference to this object.
     */
    public static XSLCacheManager getInstance(LogInfo log) {
        if (singleton == null)
            singleton = new XSLCacheManager(log);

        return singleton;
    }

    /**
     * Private constructor taking the log object
     */
    private XSLCacheManager(LogInfo log) {
        m_log = log;
        m_hXSLFiles = new Hashtable();
        // The Xalan factory is created directly, so the JAXP factory lookup is not consulted.
        m_tFactory = new TransformerFactoryImpl();
    }

    /**
     * This gets the Templates object from the cache
     *
     * @param iLocale i18nLocale object
     * @param sXSLDir directory in which the xsl files are located
     */
    public Templates getXSL(I18NLocale iLocale, String sXSLDir) {

        Templates tRet = null;

        try {
            if (AdminManager.getInstance().isXSLDebug()) {
                debug("Re-loading XSL doc from filesystem for debug");
            }
            else {
                // The key matches the path buildFile returns: sXSLDir "/x/list" with language "de"
                // gives "/x/list_lang_de.xsl".
                String sLang = iLocale.getLocale().getLanguage();
                String sLoc = sXSLDir + "_lang" + "_" + sLang + ".xsl";
                tRet = (Templates)m_hXSLFiles.get(sLoc);

                // fall back to default language
                if(tRet == null) {
                    // Admin stylesheets are cached under their plain ".xsl" path, because
                    // buildFile returns that path for them.
                    tRet = (Templates)m_hXSLFiles.get(sXSLDir + ".xsl");
                }
            }
            // If not cached, load the XSL doc from the filesystem
            if (tRet == null) {
                // Reached on a cache miss, and always in XSL debug mode.
                tRet = loadXSL(iLocale, sXSLDir);
            }
        }
        catch (Exception ex) {
            // Any failure returns null, which callers must handle.
            m_log.logError("Unable to Find or load XSL file", "XSLCacheManager", "");
            return null;
        }
        return tRet;

    }

    /**
     * This loads and caches the XSL template
     *
     * @param iLocale i18nLocale object
     * @param sXSLDir directory in which the xsl files are located
     */
    public Templates loadXSL(I18NLocale iLocale, String sXSLDir)
    throws Exception {

        try {
            Templates tRet = null;
            StreamSource sTmpXSL = null;
            // Null means the base stylesheet is missing. No source is built, and null is returned
            // without caching.
            String fName = buildFile(iLocale, sXSLDir);

            if (fName != null) {

                File f = new File(fName);
                sTmpXSL = new StreamSource(f);
            }

            if (sTmpXSL != null) {
                // Relative includes resolve against the wrapper's location, which is the base
                // stylesheet's directory, because the wrapper path is sXSLDir plus a suffix.
                tRet = m_tFactory.newTemplates(sTmpXSL);
            }

            // return without caching if no template was created
            if (tRet == null) {
                return tRet;
            }

            debug("Caching the XSL template.");
            // Templates are cached even in debug mode, but getXSL does not read the cache then.
            cacheXSL(fName, tRet);
            return tRet;
        } catch (Exception e) {
            // Errors are logged and turned into null instead of being thrown.
            m_log.logError(e.toString(), "XSLCacheManager", "");
        }
        return null;
    }

    private String buildFile(I18NLocale iLocale, String sXSLDir)
    throws Exception {

        Locale locLocale = iLocale.getLocale();

        // create the main file object
        File mainFile = new File(sXSLDir+".xsl");

        // if it does not exist, return
        if (!mainFile.exists()) {
            // A missing base stylesheet returns null, which tells loadXSL to skip compiling.
            return null;
        }

        // if it's the admin xsl file, return the default version
        if (mainFile.getName().startsWith("admin")) {
            // Stylesheets whose names start with "admin" are compiled directly, with no language
            // wrapper.
            return sXSLDir+".xsl";
        }

        // get language and the language specific resources filename
        String lang = locLocale.getLanguage();
        String baseDir = mainFile.getParent();
        // Language "de" looks for "eGuideResources_de.xsl" beside the base file. If it is missing,
        // the default resources stylesheet is tried, and if neither exists only the base
        // stylesheet is included.
        String langFileName = "eGuideResources_" + lang + ".xsl";
        String fullPath = baseDir+File.separatorChar+langFileName;

        // start building eGuide xsl
        StringBuffer xsl = new StringBuffer(100);
        xsl.append("<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/" +
            "Transform\" version=\"1.0\">"+System.getProperty("line.separator"));

        // include language specific xsl file
        File langFile = new File(fullPath);
        if (!(langFile.exists())){
            // try to include base eGuideResources.xsl file as a fallback
            String baseTarget = "eGuideResources.xsl";
            fullPath = baseDir+File.separatorChar+baseTarget;
            File baseLangFile = new File(fullPath);
            if (baseLangFile.exists()) {
                xsl.append("<xsl:include href=\"./"+baseTarget+"\"/>")
                .append(System.getProperty("line.separator"));
            }
        } else {
            xsl.append("<xsl:include href=\"./"+langFileName+"\"/>")
            .append(System.getProperty("line.separator"));
        }

        // include sXSLDir file
        xsl.append("<xsl:include href=\"./"+mainFile.getName()+"\"/>")
        .append(System.getProperty("line.separator"));

        // finish it up
        xsl.append("</xsl:stylesheet>");

        // create a new file (for cache storage)
        langFileName = sXSLDir + "_lang" + "_" + lang + ".xsl";
        // The wrapper is written beside the base stylesheet, named by the same rule getXSL uses
        // for its cache key.
        langFile = new File(langFileName);
        // createNewFile returns false when the file already exists; the old copy is then deleted
        // and recreated empty before the write.
        if (!langFile.createNewFile())
        {
            langFile.delete();
            langFile.createNewFile();
        }

        // write contents of xsl object to destination file
        FileWriter fw = new FileWriter(langFile);
        if (null != fw)
        {
            // The wrapper must be fully written before newTemplates reads it, which is why the
            // writer is flushed here.
            fw.write(xsl.toString());
            fw.flush();
        }

        // The wrapper path is returned; it becomes the file to compile and the cache key.
        return langFileName;
    }

    /**
     * This will clear the template cache.
     *
     */
    public void clearTemplatesCache() {
        // Clear out the entire hashtable of XSL Templates objects
        m_hXSLFiles = new Hashtable();
    }


    /**
     * Caches the Templates object.
     *
     * @param key the key to associate with the cached node
     * @param tTemplate Templates object to add to our cache
     */
    private void cacheXSL(String key, Templates tTemplate) {
        // A template for the same path replaces the earlier one.
        m_hXSLFiles.put(key, tTemplate);
    }

    /**
     * This method logs the passed in string to the log file.  If the
     * debug flag is set.
     *
     * @param sData The String of data to debug log
     */
    private void debug(String sData) {
        if (!AdminManager.getInstance().isDebug())
           return;

        // Written only while AdminManager reports debug mode.
        m_log.logDebug(sData, "XSLCacheManager", "");
    }
}
