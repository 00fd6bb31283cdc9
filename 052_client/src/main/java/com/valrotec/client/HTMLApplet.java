/*
 * Serves as a base applet that builds a widget implementation from a parameter string and
 * registers itself with a framework applet on the same page. initialize splits the string on
 * semicolons into name=value pairs, turns font and colour values into objects, and stores
 * everything in a private table under lower-cased names. getParameter and getTAPParameter read
 * that table first and fall back to the applet tag. The implementation object is created by
 * reflection from the class parameter or from a fixed type-to-class map, sized to the applet and
 * kept in the same table, where getImpl finds it. uninitialize empties the table, so a later
 * initialize builds a fresh instance.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Most methods that read or change the parameter table are synchronized on the applet instance, so
 * a lookup cannot run while initialize or uninitialize is part way through.
 */
public class HTMLApplet
    extends Applet
    implements BaseConstants
{
    /**
     * Interface categories; initialize sets m_iType to one of these according to which widget
     * interface the created implementation implements.
     */
    public static final int TYPE_INTERFACE_UNKNOWN             = 0;
    public static final int TYPE_INTERFACE_SIMPLE              = 1;
    public static final int TYPE_INTERFACE_LIST                = 2;
    public static final int TYPE_INTERFACE_TABLE               = 3;
    public static final int TYPE_INTERFACE_TREE                = 4;

    /**
     * Implementation type codes passed to initialize; getImplementationFromType maps codes 1
     * through 25 to class names and 0 to none.
     */
    public static final int TYPE_IMPL_UNKNOWN                  = 0;

    //
    // Non-visual Widgets
    //
    public static final int TYPE_IMPL_ADDRESSFIELD             = 1;
    public static final int TYPE_IMPL_CALENDAR                 = 2;
    public static final int TYPE_IMPL_CHECKBOX                 = 3;
    public static final int TYPE_IMPL_LABELFIELD               = 4;
    public static final int TYPE_IMPL_MASKFIELD                = 5;
    public static final int TYPE_IMPL_NUMBER                   = 6;
    public static final int TYPE_IMPL_PORT                     = 7;
    public static final int TYPE_IMPL_TEXTAREA                 = 8;
    public static final int TYPE_IMPL_TEXTFIELD                = 9;
    public static final int TYPE_IMPL_TIME                     = 10;
    public static final int TYPE_IMPL_TIMECOUNTER              = 11;
    public static final int TYPE_IMPL_TIMEZONE                 = 12;
    public static final int TYPE_IMPL_CHOICE                   = 13;
    public static final int TYPE_IMPL_TABLE                    = 14;
    public static final int TYPE_IMPL_ADAPTERTREE              = 15;
    public static final int TYPE_IMPL_FILETREE                 = 16;
    public static final int TYPE_IMPL_STATICTABLE              = 17;
    public static final int TYPE_IMPL_BARCHART                 = 18;
    public static final int TYPE_IMPL_GRAPH                    = 19;
    public static final int TYPE_IMPL_LIST                     = 20;
    public static final int TYPE_IMPL_PIECHART                 = 21;
    public static final int TYPE_IMPL_HEALTHTREE               = 22;
    public static final int TYPE_IMPL_VOLUMEUSER               = 23;
    public static final int TYPE_IMPL_PROGRESS                 = 24;
    public static final int TYPE_IMPL_BANDWIDTH_RESTRICTION    = 25;

    /**
     * One past the highest implementation code; it has no class in the map, so
     * getImplementationFromType returns null for it.
     */
    public static final int LAST_IMPL                          = 26;

    /**
     * Parameter names; getParameter lower-cases whatever it is given, so these mixed-case names
     * still match the lower-cased keys that initialize stores.
     */
    protected static final String NAME              =
        "ApplianceApplet_Name";
    protected static final String CLASS             =
        "ApplianceApplet_Class";
    /**
     * Already lower case because it is used as a key directly on the table, bypassing
     * getParameter. It holds the created implementation object; if the parameter string itself
     * supplies this name, its string value fills the slot and no implementation is created.
     */
    protected static final String CLASS_IMPL        =
        "applianceapplet_class_impl";
    protected static final String LABEL             =
        "ApplianceApplet_Label";
    protected static final String VALUE             =
        "ApplianceApplet_Value";
    /**
     * Values under this name and under BACKCOLOR are converted by TAPValue.getColor instead of
     * being stored as text.
     */
    protected static final String COLOR             =
        "applianceapplet_color";
    protected static final String BACKCOLOR         =
        "applianceapplet_backgroundcolor";
    /**
     * Value format is a face list, a style list and a size separated by commas, for example
     * Arial|Helvetica,bold+italic,14; parseFont reads it.
     */
    protected static final String FONT              =
        "applianceapplet_font";
    protected static final String COLOR_SEPARATOR   = ",";
    protected static final String FONT_FACE_SEPARATOR = "|";
    protected static final String FONT_SEPARATOR   = ",";
    protected static final String FONT_STYLE_SEPARATOR   = "+";
    protected static final String FONT_ITALIC      = "italic";
    protected static final String FONT_PLAIN       = "plain";
    protected static final String FONT_BOLD        = "bold";
    /**
     * Separates the name=value pairs in the string given to initialize.
     */
    protected static final String PARAM_SEPARATOR   = ";";
    protected static final String VALUE_SEPARATOR   = ",";
    protected static final String POLLING_COMMANDS =
        "applianceapplet_polling_commands";

    //
    // Used by derived classes
    //
    public static final int BORDER_STYLE_NONE       = 0;
    public static final int BORDER_STYLE_RAISED     = 1;
    public static final int BORDER_STYLE_RECESSED   = 2;

    /**
     * Positions of the comma-separated fields in a font value; parseFont uses them as its switch
     * cases.
     */
    public static final int FONT_FACE               = 0;
    public static final int FONT_STYLE              = 1;
    public static final int FONT_SIZE               = 2;

    protected static final String APPLET_HTML_NAME = "NAME";

    /**
     * Framework applet this one registers with; set directly through setFramework or found lazily
     * by getFramework.
     */
    protected Framework m_Framework;

    /**
     * Maps lower-cased parameter names to strings, Font or Color objects, plus the implementation
     * object under CLASS_IMPL.
     */
    private Hashtable m_htParams;

    /**
     * True only after initialize has created an implementation instance; cleared when creation
     * fails and by uninitialize.
     */
    private boolean m_bInitialized;

    /**
     * the type of interface
     */
    protected int m_iType;

    public HTMLApplet()
    {
        m_Framework    = null;
        m_bInitialized = false;
        m_htParams     = new Hashtable();
        m_iType        = TYPE_INTERFACE_UNKNOWN;

        // With no layout manager, components in the applet keep whatever size and position they
        // are given.
        setLayout(null);
    }

    public void setFramework(Framework objFramework)
    {
        m_Framework = objFramework;
    }

    public Framework getFramework()
    {
        // The sibling applet named HTMLFramework is looked up only while no framework is known. A
        // miss is not cached, so the lookup is repeated on every call until it succeeds.
        if ((null == m_Framework))
        {
            AppletContext objContext = getAppletContext();
            Applet appFramework =
                objContext.getApplet("HTMLFramework");
            // A found applet of another class is ignored, and the method then returns null.
            if ((null != appFramework) && (appFramework instanceof Framework))
            {
                m_Framework = (Framework)appFramework;
            }
        }

        return m_Framework;
    }

    public synchronized HTMLWidgetContainer getWidget(String sName)
    {
        // Stays null when no framework can be found; otherwise the framework's own widget lookup
        // supplies the result.
        HTMLWidgetContainer objResult = null;

        if (null != getFramework())
        {
            objResult = m_Framework.getWidget(sName);
        }

        return objResult;
    }

    public synchronized Enumeration getWidgets()
    {
        Enumeration objResult = null;

        if (null != getFramework())
        {
            objResult = m_Framework.getWidgets();
        }

        return objResult;
    }

    /**
     * Returns its argument so a caller can set and test the flag in one expression.
     */
    protected boolean setInitialized(boolean bInitialized)
    {
        m_bInitialized = bInitialized;
        return bInitialized;
    }

    public synchronized boolean isInitialized()
    {
        return m_bInitialized;
    }

    public synchronized String getParameter(String sName)
    {
        sName = sName.toLowerCase();
        String sResult = null;

        if (null != m_htParams)
        {
            sResult = (String)m_htParams.get(sName);
        }

        // A value stored by initialize takes precedence over a same-named applet tag parameter;
        // the tag is consulted only when the table has no entry.
        if (null == sResult)
        {
            sResult = super.getParameter(sName);
        }

        return sResult;
    }

    public synchronized TAPValue getTAPParameter(String sName)
    {
        sName = sName.toLowerCase();
        Object objResult = null;

        if (null != m_htParams)
        {
            objResult = m_htParams.get(sName);
        }

        if (null == objResult)
        {
            objResult = (Object)super.getParameter(sName);
        }

        // Always returns a new wrapper, even when neither source has the name, in which case it
        // wraps null. Unlike getParameter, it passes Font, Color or implementation objects through
        // without a String cast.
        return new TAPValue(objResult);
    }

    private String getImplementationFromType(int iType)
    {
        String sResult = null;

        switch(iType)
        {
            case TYPE_IMPL_ADDRESSFIELD:
            {
                sResult = "com.valrotec.client.NAIPAddressField";
            }
            break;

            case TYPE_IMPL_CALENDAR:
            {
                sResult = "com.valrotec.client.NACalendarField";
            }
            break;

            case TYPE_IMPL_CHECKBOX:
            {
                sResult = "com.valrotec.client.NACheckbox";
            }
            break;

            case TYPE_IMPL_LABELFIELD:
            {
                sResult = "com.valrotec.client.NALabel";
            }
            break;

            case TYPE_IMPL_MASKFIELD:
            {
                sResult = "com.valrotec.client.NAIPMaskField";
            }
            break;

            case TYPE_IMPL_NUMBER:
            {
                sResult = "com.valrotec.client.NANumberField";
            }
            break;

            case TYPE_IMPL_PORT:
            {
                sResult = "com.valrotec.client.NAIPPortField";
            }
            break;

            case TYPE_IMPL_TEXTAREA:
            {
                sResult = "com.valrotec.client.NATextArea";
            }
            break;

            case TYPE_IMPL_TEXTFIELD:
            {
                sResult = "com.valrotec.client.NATextField";
            }
            break;

            // TIME and TIMECOUNTER share one implementation class, NATimeField.
            case TYPE_IMPL_TIME:
            case TYPE_IMPL_TIMECOUNTER:
            {
                sResult = "com.valrotec.client.NATimeField";
            }
            break;

            case TYPE_IMPL_TIMEZONE:
            {
                sResult = "com.valrotec.client.NATimeZone";
            }
            break;

            case TYPE_IMPL_CHOICE:
            {
                sResult = "com.valrotec.client.NAChoice";
            }
            break;

            case TYPE_IMPL_TABLE:
            {
                sResult = "com.valrotec.client.NATable";
            }
            break;

            case TYPE_IMPL_ADAPTERTREE:
            {
                sResult = "com.valrotec.client.NAAdapterTree";
            }
            break;

            case TYPE_IMPL_FILETREE:
            {
                sResult = "com.valrotec.client.NAVolumeTree";
            }
            break;

            case TYPE_IMPL_STATICTABLE:
            {
                sResult = "com.valrotec.client.NAStaticTable";
            }
            break;

            case TYPE_IMPL_BARCHART:
            {
                sResult = "com.valrotec.client.NABarChart";
            }
            break;

            case TYPE_IMPL_GRAPH:
            {
                sResult = "com.valrotec.client.NAGraph";
            }
            break;

            case TYPE_IMPL_LIST:
            {
                sResult = "com.valrotec.client.NAList";
            }
            break;

            case TYPE_IMPL_PIECHART:
            {
                sResult = "com.valrotec.client.NAPieChart";
            }
            break;

            case TYPE_IMPL_HEALTHTREE:
            {
                sResult = "com.valrotec.client.NAHealthTree";
            }
            break;

            case TYPE_IMPL_VOLUMEUSER:
            {
                sResult = "com.valrotec.client.NAVolumeUserTree";
            }
            break;

            // The progress type has its own implementation class.
            case TYPE_IMPL_PROGRESS:
            {
                sResult = "com.valrotec.client.NAProgress";
            }
            break;

            case TYPE_IMPL_BANDWIDTH_RESTRICTION:
            {
                sResult = "com.valrotec.client.NABandwidthRestriction";
            }
            break;

            // Codes with no case, such as 0 or LAST_IMPL, end here and return null, which
            // initialize treats as no implementation unless the class parameter names one.
            default:
            {
            }
        }

        return sResult;
    }

    public synchronized int initialize(int iType,
                                       String sParameters)
    {
        if (null != sParameters)
        {
            // Example: a=1;b = x=y;c gives a=1 and b=x=y, since only the first = splits a pair and
            // both sides are trimmed; c has no = and is only logged. Empty tokens between
            // semicolons are skipped by the tokenizer.
            sParameters = PARAM_SEPARATOR + sParameters;
            StringTokenizer stParams =
                new StringTokenizer(sParameters,
                                    PARAM_SEPARATOR);
            while (null != stParams && stParams.hasMoreTokens())
            {
                String sPair = stParams.nextToken();
                if (0 < sPair.length())
                {
                    int iEqualIndex = sPair.indexOf("=");
                    if (-1 != iEqualIndex)
                    {
                        String sName = sPair.substring(0, iEqualIndex);
                        String sValue = sPair.substring(iEqualIndex + 1);
                        sName = sName.trim();
                        sValue = sValue.trim();

                        // Names are lower-cased so that getParameter, which lower-cases too, finds
                        // them whatever case the string used. A name repeated later in the string
                        // overwrites the earlier value.
                        sName = sName.toLowerCase();
                        processParam(sName, sValue);
                    }
                    else
                    {
                        DEBUG.snoop("Malformed param: " + sPair);
                    }
                }
            }
        }

        //
        // Check for parameter for the implementation and, if none is found,
        // construct it.
        //

        Object objTest =
            m_htParams.get(CLASS_IMPL);
        // An implementation already in the table, left by an earlier initialize without
        // uninitialize, is reused and only resized; otherwise a new one is built.
        if (null == objTest)
        {
            // The class parameter can come from the parameter string or from the applet tag, and
            // it overrides iType.
            String sClassName =
                getParameter(CLASS);
            if (null == sClassName)
            {
                sClassName = getImplementationFromType(iType);
            }

            // Through initialize(String) the type is 0, which maps to no class, so there the class
            // parameter is required or this exception is thrown.
            if (null == sClassName)
            {
                throw new IllegalStateException("No implementation specified " +
                                                "for " +
                                                getClass().getName());
            }

            try
            {
                try
                {
                    // The class needs a public no-argument constructor. Loading or construction
                    // failures are caught below and logged, and they leave the applet
                    // uninitialized with no implementation stored.
                    objTest =
                        Class.forName(sClassName).newInstance();
                    if (null != objTest)
                    {
                        m_htParams.put(CLASS_IMPL, objTest);

                        // Sizes the implementation to the applet's current size; an implementation
                        // that is not a Component is stored but not sized.
                        if (objTest instanceof Component)
                        {
                            Component cmpComponent = (Component)objTest;
                            Dimension dimInit = getSize();
                            cmpComponent.setSize(dimInit);
                        }

                        setInitialized(true);
                        // Checks run from table to simple, so an implementation that implements
                        // several of these interfaces is classed by the first match.
                        if (objTest instanceof WidgetTable)
                        {
                            m_iType = TYPE_INTERFACE_TABLE;
                        }
                        else if (objTest instanceof WidgetTree)
                        {
                            m_iType = TYPE_INTERFACE_TREE;
                        }
                        else if (objTest instanceof WidgetList)
                        {
                            m_iType = TYPE_INTERFACE_LIST;
                        }
                        else if (objTest instanceof WidgetSimple)
                        {
                            m_iType = TYPE_INTERFACE_SIMPLE;
                        }
                        else
                        {
                            m_iType = TYPE_INTERFACE_UNKNOWN;
                        }
                    }
                }

                catch(Exception e)
                {
                    DEBUG.snoop(e);
                    setInitialized(false);
                }
            }

            catch(Throwable t)
            {
                // Errors that the inner Exception handler does not catch are passed on unchanged.
                throw t;
            }
        }
        else if (objTest instanceof Component)
        {
            Component cmpComponent = (Component)objTest;
            Dimension dimInit = getSize();
            cmpComponent.setSize(dimInit);
        }

        // Registration runs on every path that reaches here, including a failed construction, and
        // the method returns the same code 200001 in each case.
        getFramework().addApplet(this);
        return 200001;
    }

    public synchronized int initialize(String sParameters)
    {
        // Uses type 0, so the implementation class must come from the class parameter.
        return initialize(TYPE_IMPL_UNKNOWN, sParameters);
    }

    public synchronized int canUninitialize()
    {
        return 200001;
    }

    public synchronized int uninitialize(int iState)
    {
        // iState is not read; clearing the table drops the implementation and every parsed
        // parameter, so the next initialize parses again and builds a new instance.
        m_htParams.clear();

        setInitialized(false);
        return 200001;
    }

    private void processParam(String sName, String sValue)
    {
        // Font and colour values are converted here. When a conversion returns null nothing is
        // stored, so getParameter for that name then falls back to the applet tag.
        Object objValue = null;

        //
        // Interpret values.
        //
         if (sName.equals(FONT))
        {
            objValue = parseFont(sValue);
        }
        else if (sName.equals(COLOR) ||
                 sName.equals(BACKCOLOR))
        {
            objValue = TAPValue.getColor(sValue, null);
        }
        else
        {
            objValue = (Object)sValue;
        }

        //
        // Place the value in the map.
        //

        if (null != objValue)
        {
            m_htParams.put(sName, objValue);
        }
    }

    /**
     * This method will parse the font description
     */
    public Font parseFont(String sFont)
    {
        Font fResult = null;

        if (null != sFont)
        {
            // Defaults are plain style and size 12. The face has no default until the face field
            // is read, so a value with no fields yields a font built with a null face name.
            int iFontStyle               = 0;
            int iFontSize                =
                12;
            String sFontFace              = null;

            StringTokenizer stTokenizer =
                new StringTokenizer(sFont, FONT_SEPARATOR, false);

        String[]sFontList = Toolkit.getDefaultToolkit().getFontList();
        String sCurrentFace = "";
        String sSubField ="";

        // Field 0 is the face list, 1 the style list and 2 the size; fields past the third are
        // ignored. Example: Arial|Helvetica, bold+italic, 14 gives the first installed face of the
        // two, Font.BOLD|Font.ITALIC and size 14.
        int iNumFields = stTokenizer.countTokens();
        for (int i = 0; i < iNumFields; i++)
            {
            sSubField =  stTokenizer.nextToken();
            switch(i)
                {
                    case FONT_SIZE:
                    {
                        // A size that is not an integer throws NumberFormatException, which is
                        // caught neither here nor in initialize.
                        iFontSize= Integer.parseInt(sSubField.trim());
                    }
                    break;

                    case FONT_STYLE:
                    {
                        //
                        // This is not order dependent in the applet tag,
                        // so straight bools aren't good enough.
                        //

                        StringTokenizer st2 =   new StringTokenizer(sSubField,
                                                    FONT_STYLE_SEPARATOR,
                                                    false);

                        while  (st2 .hasMoreElements())
                        {
                            sCurrentFace = st2 .nextToken().trim();

                            if (FONT_ITALIC.equalsIgnoreCase(sCurrentFace))
                            {
                                iFontStyle |= Font.ITALIC;
                            }
                            else if (FONT_BOLD.equalsIgnoreCase(sCurrentFace))
                            {
                                iFontStyle |= Font.BOLD;
                            }
                            else if (FONT_PLAIN.equalsIgnoreCase(sCurrentFace))
                            {
                                // Font.PLAIN is 0, so plain adds nothing: plain+bold is still
                                // bold. Unrecognised style words are ignored.
                                iFontStyle |= Font.PLAIN;
                            }

                        }// nested while
                    }
                    break;

                    case FONT_FACE:
                    {
                        // first field in font string

                        StringTokenizer st2 =   new StringTokenizer(sSubField,
                                                    FONT_FACE_SEPARATOR,
                                                    false);
                        boolean bFound = false;

                        // Faces are tried left to right, and the first one found among the
                        // installed font names wins; matching ignores case.
                        while  (! bFound && st2 .hasMoreElements())
                        {
                            sCurrentFace = st2 .nextToken().trim();

                            //
                            // Check the parameter against the installed
                            // fonts so that a non-existent font is not
                            // passed on.
                            //
                            for (int j = 0; j < sFontList.length; j++)
                            {
                                if (sCurrentFace.equalsIgnoreCase (sFontList[j]) )
                                {
                                    // Grab the "case" of the font name also.
                                    sFontFace = sFontList[j];
                                    bFound = true;
                                    break;
                                }
                            }
                        }// nested while

                        if (! bFound)     // check to see if anything found
                        {  // If nothing found use the default font.
                            // Used when none of the listed faces is installed.
                            sFontFace = "Dialog";
                        }
                    }
                    break;

                    default:
                    {

                    }
                }//switch
            }// for

            fResult = new Font(sFontFace, iFontStyle, iFontSize );
        }

        return fResult;
    }

    /**
     * Returns the HTML Name for this applet (string)
     * This is the name we used to identify our hidden
     * parameter fields. (used by applets & framework)
     */
    public String getHTMLName()
        {
        String sResult= null;
        if (null != m_htParams)
            {
            // Tries the NAME parameter (ApplianceApplet_Name) first, then getApplianceName, which
            // tries the parameter called name and finally the component name.
            sResult = getParameter(NAME);
            if (null == sResult)
                {
                sResult = getApplianceName();
                }
            }
        return sResult;
        }

    public String getApplianceName()
    {
        String sResult = null;
        if (null != m_htParams)
        {
            sResult = getParameter(APPLET_HTML_NAME);
            if (null == sResult)
            {
                // The AWT component name is the last resort when neither parameter is set.
                sResult = super.getName();
            }
        }

        return sResult;
    }

    protected synchronized Object getImpl()
    {
        // Null before a successful initialize and after uninitialize.
        return m_htParams.get(CLASS_IMPL);
    }

}
