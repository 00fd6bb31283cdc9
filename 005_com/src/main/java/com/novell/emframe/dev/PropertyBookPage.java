package com.novell.emframe.dev;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This is the base class that you want to inherit from if you are to make
 * a new properties page.  If your research has brought you here already then you probably already know
 * about how a propertybook plugin works and how it is different from a property book page, but just in
 * case here is the really short version.  PropertyBooks define the pages and groupings of pages that
 * you see when you go to the properties of an object in iManager.  PropertyBooks are specified in the
 * <i>init</i> method from the parent class plugin and its implementation details are (for the most part)irrelevant.
 * What is important to know is that the page of a property book plugin (of which you are creating an instance
 * of if you are creating a property book page) is always paired up with a "page" tag in the configuration.xml
 * file for the propertybook.  These page tags in the propertybook configuration.xml file will point
 * to PropertyBookPages which must inherit from this class.
 *
 * All eMFrame property book pages should inherit from this class and
 * extend its behavior.  Review some of the methods implemented in this class to
 * get a sense of how they should be used.
 *
 * Please be aware that this class inherits from Plugin, and therefore if you
 * create a properties page as well as implement a task plugin this page should
 * ONLY be paired up with a propertypage container and therefore never used as
 * a task.
 */

public abstract class PropertyBookPage extends Plugin
{
    /** Reference to the parent propertybook nodePlugin */
    public PropertyBook m_propertyBook = null;

    /** variable that tracks if there has been any changes on the current page */
    public boolean m_IsDirty = false;

    /** Reference to the chapter object*/
    protected Chapter m_chapter = null;

    /** Parameters for this property book page*/
    protected Properties m_parameters = null;

    /** Reference to the help file name.*/
    protected String m_helpfile = null; //$NON-NLS-1$

    /** Reference to the page description document node */
    protected Document m_pageDoc = null;

    /** Display name of this page*/
    protected String m_displayName = null;

    /** Template name*/
    protected String m_template = null;

    /** Page id*/
    protected String m_id = null;

    /** 
     * Denotes that the updates from this page will be performed in XML 
     */
    public boolean m_isXML = false;

    /** List of attributes this page handles (applies to extended object attribute management) */
    protected String [] m_handledAttributeNames = null;

    /** List of delayed attributes this page handles*/
    protected String [] m_delayedAttributes = null;

    /** Object that allows setting values in the JSP to drive updates through NAB during XML Update collection*/
    protected Properties m_JSPDataObject = null;

    /**
     * Base page inititiallization method - takes care of setting up all the data associated with this eMPlugin
     * from the page descriptor document.
     */
    public void init( PluginContext moduleContext, Document pageDoc )
    {
        /* Grab the reference to the document node */
        Element docPagePlugin = pageDoc.getRootElement();

        /* Store the helpfile descriptor as an object member */
        m_helpfile = docPagePlugin.getChildTextTrim( "help-file" ); //$NON-NLS-1$

        /* Load the chapter */
        Element chapter = docPagePlugin.getChild( "chapter" ); //$NON-NLS-1$
        // A chapter element without a non-empty id is ignored, so m_chapter stays null.
        if ( chapter != null )
        {
            String id = chapter.getChildTextTrim( "id" ); //$NON-NLS-1$
            String key = chapter.getChildTextTrim( "display-name-key" ); //$NON-NLS-1$
            String resourceBundle = chapter.getChildTextTrim( "resource-properties-file" ); //$NON-NLS-1$
            if ( ( id != null ) && ( id.length() > 0 ) )
            {
                // resourceBundle and key may be null when their child elements are absent; they
                // are passed through as they are.
                m_chapter = Chapter.createChapter( id, resourceBundle, key );
            }
        }

        // Each handled-attribute-name element adds one entry, trimmed, in document order. No
        // elements give an empty array, not null.
        List attributesList = docPagePlugin.getChildren( "handled-attribute-name" ); //$NON-NLS-1$
        ArrayList attributeNames = new ArrayList();

        Iterator attributesIterator = attributesList.iterator();
        while ( attributesIterator.hasNext() )
        {
            Element child = (Element)attributesIterator.next();
            attributeNames.add( child.getTextTrim() );
        }

        // Delayed attributes follow the same rule as handled attributes: one trimmed entry per
        // delayed-attributes element, in document order.
        List delayAttributesList = new ArrayList();
        List delayTagList = docPagePlugin.getChildren( "delayed-attributes" );
        Iterator daListIterator = delayTagList.iterator();
        while ( daListIterator.hasNext() )
        {
            Element delayedAtt = (Element)daListIterator.next();
            delayAttributesList.add( delayedAtt.getTextTrim() );
        }
        // After init both arrays are non-null. Before init the getters return null.
        this.m_delayedAttributes = (String [])delayAttributesList
            .toArray( new String [delayAttributesList.size()] );

        /* create the array */
        this.m_handledAttributeNames = (String [])attributeNames
            .toArray( new String [attributeNames.size()] );

        /* Store a reference to the page from XML */
        m_pageDoc = pageDoc;

        /* Load the displayname */
        m_displayName = eMFrameUtils.getDisplayName( docPagePlugin, moduleContext );

        /* Grab the template file */
        this.m_template = docPagePlugin.getChildTextTrim( "merge-template" ); //$NON-NLS-1$

        /* Grab the id of the page (default to class name if not explicit) */
        this.m_id = docPagePlugin.getChildTextTrim( "id" ); //$NON-NLS-1$

        /** signal XML update collection */
        this.m_isXML = ( docPagePlugin.getChild( "xml" ) != null );

    }

    /** Accessors for the chapter **/
    public Chapter getChapter()
    {
        return m_chapter;
    }

    /**
     * @param chapter The chapter to set.
     */
    public void setChapter( Chapter chapter )
    {
        this.m_chapter = chapter;
    }

    /**
     * @return Returns the helpfile.
     */
    public String getHelpFilename()
    {
        return m_helpfile;
    }

    /*
     * This method should be implemented by any property page and is used for
     * retrieve the Optional Name of the Task which can be used for
     * Breadcrumbs and Frame Persistence
     */
    public String getName( TaskContext context )
    {
        return ( m_displayName );
    }

    /**
     * This is our name for the template that will be associated with this moduleInstance.
     */
    public String getTemplate()
    {
        return m_template;
    }

    /**
     * Returns the page ID - if no explicit id is set in the descriptor file we use the class name
     * as the id
     */
    public String getId()
    {
        // m_id is null when the descriptor has no id element. getChildTextTrim returns null for a
        // missing child, so only an absent tag falls back to the class name. An empty id tag
        // yields an empty string.
        if ( m_id != null )
        {
            return m_id;
        }

        // Otherwise use the classname so we have a decent unique key
        return this.getClass().getName();
    }

    /**
     * Populate the TaskContext with data that will be associated with this moduleInstance.
     * NOTE: this method is promoted only for backward binary compatibility
     */
    public void show( PropertyPageContext propCtx ) throws PageException
    {
        // Forwards to the two-argument show with the context's result strings as the data object,
        // so subclasses only need to override that overload.
        show( propCtx, propCtx.getResultStrings() );
    }

    /**
     * Populate the TaskContext with data that will be associated with this moduleInstance.
     *
     * @param propCtx The generic TaskContext information to display (for now includes the
     * base templateModel that is used for all pages).
     * @param dataObj The previously gathered attributes that are associated
     * with this moduleInstance and this TaskContext.
     */

    public void show( TaskContext propCtx, Properties dataObj ) throws PageException
    {
        // Default does nothing; subclasses override it to fill in the page.
        ;
    }

    /*
     * This should be called before on a click with the 'next page' type of navigation, the idea
     * of this is so the state can be saved so that if the control selection container is
     * currently on the properties tab - when the user clicks on another element in the 
     * triple pane tree any data entered on the screen for this page will be remembered.
     */
    /**
     * NOTE: this method is promoted only for backward binary compatibility
     */
    public void cache( PropertyPageContext propCtx ) throws PageException
    {
        // Caching is the same as save into the result strings. Nothing is applied to the object
        // until apply.
        save( propCtx, propCtx.getResultStrings() );
    }

    /**
     * This method will save the values of the current page into the properties instance
     * passed through the context parameter.
     * This data will be passed to every page of the tree but will only be applied to the
     * object on OK.
     *
     * @param propCtx The generic TaskContext information.
     * @param dataObj The attributes that can store attributes for all the
     * pages in the tree.
     *
     * @exception PageException when there is validation or processing issues.
     */
    public void save( TaskContext propCtx, Properties dataObj ) throws PageException
    {
        return;
    }

    /**
     * Commit the data gathered from this PropertyBookPage nodePlugin.
     *
     * NOTE: this method is promoted only for backward binary compatibility
     *
     * @param propCtx Reference to the current PageContext.
     */
    public void commit( PropertyPageContext propCtx ) throws PageException
    {
        /* Just call apply */
        apply( propCtx, propCtx.getResultStrings() );
    }

    /**
     * This method is used to apply all data that has been gathered on the previous pages
     * with this page.
     *
     * @param context The generic TaskContext information.
     * @param dataObj The attributes that can store attributes for all the
     * pages in the tree.
     *
     * @exception PageException when there is validation or processing issues.
     */
    public void apply( TaskContext context, Properties dataObj ) throws PageException
    {
        return;
    }

    /**
     * This method is used to validate that the data will apply without problems on the current (last) page.
     *
     * @param context The generic TaskContext information.
     * @param dataObj The attributes that can store attributes for all the
     *                pages in the tree.
     *
     * @exception PageException when there is validation or processing issues.
     */
    public void canCommit( TaskContext context, Properties dataObj ) throws PageException
    {
        return;
    }

    /**
     * This method is used to validate that the data will apply without problems on the current (last) page.
     * Here we simply call the method that takes a context.
     *
     * NOTE: this method is promoted only for backward binary compatibility
     *
     * @param propCtx The generic TaskContext information.
     *
     * @exception PageException when there is validation or processing issues.
     */
    public void canCommit( PropertyPageContext propCtx ) throws PageException
    {
        // Same forwarding pattern as show and cache. Override the two-argument overload instead.
        canCommit( propCtx, propCtx.getResultStrings() );
    }

    /**
     * This method is used to release all of the resources currently held by this moduleInstance
     * or this moduleInstance itself.
     */
    public void release()
    {
        return;
    }

    /**
     * @return Returns the list of attributes this page handles
     */
    public String [] getHandledAttributeNames()
    {
        // Returns the internal array, so a caller that changes it changes this page's list.
        return m_handledAttributeNames;
    }

    /**
     * Throws if the device type of the session is not among the device types the
     * plugin supports (browser, mozilla and default when none are listed).
     */
    public static void shouldRun( HttpServletRequest request, String vers ) throws Exception
    {

        Document docPlugin = GlobalRegistry.getPluginDocument( vers );
        Element root = docPlugin.getRootElement();
        List typeList = root.getChildren( "supported-device-type" ); //$NON-NLS-1$
        ArrayList types = new ArrayList();
        // When no supported-device-type is listed, the plugin accepts browser, mozilla and
        // default.
        if ( ( ( typeList == null ) || ( typeList.size() == 0 ) ) )
        {
            types.add( "browser" ); //$NON-NLS-1$
            types.add( "mozilla" ); //$NON-NLS-1$
            types.add( "default" ); //$NON-NLS-1$
        }
        else
        {
            Iterator typeListIterator = typeList.iterator();
            while ( typeListIterator.hasNext() )
            {
                Element child = (Element)typeListIterator.next();
                types.add( child.getTextTrim() );
            }
        }
      // A session with no device type attribute yields null. A null type is not in the list, so
      // the method throws.
      String deviceType = (String) request.getSession().getAttribute( SessionAttrs.DEVICE_TYPE );
      // Signals "not supported" by throwing rather than returning false, so callers must catch it.
      if ( ! types.contains( deviceType ) )
        {
            throw new Exception( "Device not supported" ); //$NON-NLS-1$
        }
    }

    /**
     * @return Returns the list of attributes that need to be delayed during apply
     */
    public String [] getDelayedAttributes()
    {
        return m_delayedAttributes;
    }

}
