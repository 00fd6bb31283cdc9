package com.novell.emframe.dev;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class represents the method calls that plug-in developers
 * can override to gain control of the property book pages.
 * show() is called before the page is viewed, cache() when the
 * page is left and commit() when the data entered is applied.
 */

public abstract class PropertyBookPage extends Plugin
{
    /**
     * Public and mutable. It is not set in this class.
     */
    public PropertyBook m_propertyBook = null;

    /**
     * Public flag that this class never reads or writes after it is initialised.
     */
    public boolean m_IsDirty = false;

    protected Chapter       m_chapter = null;
    protected Properties    m_parameters = null;
    protected String        m_helpfile = null;
    protected Document m_pageDoc = null;
    protected String m_displayName = null;
    protected String m_template = null;
    protected String m_id = null;
    public boolean m_isXML = false;
    protected String[] m_handledAttributeNames = null;
    protected Properties m_JSPDataObject = null;

    /**
     * From the super class Plugin, reads the page settings from the
     * plugin document.
     * <P>
     *
     *  @param context the plugin context
     *  @param doc the plugin document of this page
     */
    public void init( PluginContext context, Document doc )
    {
        Element root = doc.getRootElement();
        // getChildTextTrim returns null when the element is missing, so m_helpfile, m_template and
        // m_id can be null.
        m_helpfile = root.getChildTextTrim("help-file");
        Element chapter = root.getChild("chapter");
        if (chapter != null) {
            String chapterId = chapter.getChildTextTrim("id");
            String resourceKey = chapter.getChildTextTrim("display-name-key");
            String resourceBundle = chapter.getChildTextTrim("resource-properties-file");
            // A chapter without a non-empty id is ignored, and m_chapter stays null.
            if (chapterId != null && chapterId.length() > 0)
                m_chapter = Chapter.createChapter(chapterId, resourceBundle, resourceKey);
        }

        List list = root.getChildren("handled-attribute-name");
        ArrayList attributeNames = new ArrayList();

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Element element = (Element)iterator.next();
            attributeNames.add(element.getTextTrim());
        }
        // Never null. An empty array means no handled-attribute-name elements were present.
        m_handledAttributeNames = (String[]) attributeNames.toArray(new String[attributeNames.size()]);

        m_pageDoc = doc;

        m_displayName = eMFrameUtils.getDisplayName(root, context);
        m_template = root.getChildTextTrim("merge-template");
        m_id = root.getChildTextTrim("id");

        // Only the presence of an <xml> child matters, not its content.
        m_isXML = ( root.getChild("xml") != null );
    }

    public Chapter getChapter() { return m_chapter; }
    public void setChapter(Chapter chapter) { m_chapter = chapter; }
    public String getHelpFilename() { return m_helpfile; }



    /**
     * Returns the display name of this page.
     */
    public String getName(TaskContext context) { return m_displayName; }
    public String getTemplate() { return m_template; }
    public String getId() { return m_id; }
    public boolean isXML() { return m_isXML; }

    /**
     * Show the property book page.
     * <P>
     * @param context the context of this page.
     */
    public void show( PropertyPageContext context ) throws PageException
    {
        // Bridges the context-only form to the overridable form that takes resultStrings.
        show( context, context.getResultStrings() );
    }

    /* called by show( PropertyPageContext ) */
    public void show( TaskContext context, Properties resultStrings )
    throws PageException
    {
    }

    /**
     * cache this book page before user switches to next book page or
     * moves to the next task.
     * <P>
     * @param context the context of this page.
     */
    public void cache( PropertyPageContext context ) throws PageException
    {
        // cache delegates to save, and commit delegates to apply. Subclasses override save and
        // apply.
        save( context, context.getResultStrings() );
    }

    /* called by cache( PropertyPageContext ) */
    public void save( TaskContext context, Properties resultStrings )
    throws PageException
    {
    }

    /**
     * commit of the property book page.
     * <P>
     * @param context the context of this page.
     */
    public void commit( PropertyPageContext context ) throws PageException
    {
        apply( context, context.getResultStrings() );
    }

    /* called by commit( PropertyPageContext ) */
    public void apply( TaskContext context, Properties resultStrings )
    throws PageException
    {
    }

    public void canCommit( TaskContext context, Properties resultStrings )
    throws PageException
    {
    }

    /**
     * Releases the page. Does nothing by default.
     */
    public void release(){}

    /**
     * getHandledAttributeNames() returns the names of the attributes that this plugin
     * property book page handler handles.
     * <p>
     * @return String[] of attribute names
     */
    public String[] getHandledAttributeNames()
    {
        return m_handledAttributeNames;
    }

    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        // Throws NullPointerException if sServiceName is not registered.
        Document doc =  GlobalRegistry.getPluginDocument(sServiceName);

        List children = doc.getRootElement().getChildren("supported-device-type");


        ArrayList supportedDevices = new ArrayList();

        // With no supported-device-type entries, a page supports the devices "browser" and
        // "default".
        if (children == null || children.size() == 0)
        {
            supportedDevices.add("browser");
            supportedDevices.add("default");
        }
        else
        {
            Iterator iter = children.iterator();
            while (iter.hasNext())
            {
                Element element = (Element)iter.next();
                supportedDevices.add(element.getTextTrim());
            }
        }

        // A missing DeviceType session attribute gives null, which is never in the list, so the
        // method throws.
        String device = (String)req.getSession().getAttribute("DeviceType");

        if (supportedDevices.contains(device))
        {
            return;
        }

        throw new Exception("Device not supported");
    }

}
