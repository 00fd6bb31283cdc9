package com.valrotec.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Framework extends HTMLApplet implements BaseConstants
{
    // all the names of events that we support
    public final static String FOCUS_FORWARD = "Focus_Forward";
    public final static String FOCUS_BACK = "Focus_Back";
    public final static String FOCUS_SET = "Focus_Set";
    public final static String SELECTION_CHANGE = "Selection_Change";
    public final static String APPLIANCE_REQUEST = "Appliance_XML_Request";
    public final static String TRANSPORT_INVOKE = "TransportInvoke";
    public final static String HEALTH_INTERVAL = "ChangeHealthInterval";
    public final static String WIDGET_PASTE = "WidgetPaste";
    public final static String WIDGET_COPY = "WidgetCopy";
    public final static String FRAMEWORK_INIT = "FrameworkInitialized";

    public final static String ALERT_MSG = "Alert_Msg";
    public final static String PRINT_VIEW = "showPrintView";

    private final static int DEFAULT_TRANSMISSION_INTERVAL = 60000;

    // applet parameter names
    private final static String IPADDRESS_PARAM_NAME = "Appliance_IPAddressList";
    private final static String IPADDRESS_PARAM_SEPARATOR = ";";
    private final static String RESETLEVEL_PARAM_NAME = "Appliance_ResetLevel";

    private static final int SLEEPTIME = 100;  // 1/10th of a second timer sleep time
    
    private static final String[] EMPTY_ADDRESS_LIST = { "" };

    // for initialization parameters that can be passed in to speed-up the UI startup
    private final static String INITCACHE_PARAM_NAME = "Appliance_InitCache";

    // this is a table of error codes we will ignore so that the framework
    // won't throw an exception to the user
    private static final int []ignore_errortable = { -84 };

	private Frame m_frame = null;
    private SettingCache m_cache = null;
    private TransportLayerClient m_transport = null;
    private String [] m_rgsIPAddressList = EMPTY_ADDRESS_LIST;
	private Hashtable m_htApplets = null;
	private Vector m_vWidgets = null;
	private HTMLPanel m_panel = null;
    private boolean m_bInputEnabled = true;

	private static final int LOCK = 1;
    private static final int UNLOCK = 2;
    private static final int COMMAND = 3;

    // this is the minimum transaction count that we require before a close message
    // is issued from the applet
    private static final long USE_COUNT_SHUTDOWN = 250;
    private long m_useCount = 0;

    private String m_hostIPAddress;

    // this is a cache for reflection created at init time
    private Class m_StringTYPE = null;

    private Hashtable m_Listeners = null;
    private Hashtable m_InitializedListeners = null;

    private Color m_colorBackground = null;
    private boolean m_bInInvokeImmediate = false;

    // we maintain a list of timer events that can occur;
    // a timer thread goes through this list and fires
    // callback style timer messages.
    private SortVector m_svTimerCallbacks = null;
    Thread m_threadTimer = null;
    private TimerThread m_timerThread = null;
    int m_healthStatus = 0;
    private boolean m_isInitialized = false;
    int m_serverState = 0;

    private HTMLFrameworkEventMessage m_femCurrent = null;
    private Vector m_vfemQueue = null;

    public Framework()
    {
        super();
        m_vfemQueue = new Vector();
    }

    /**
     * init runs under the instance lock. It seeds the cache from recorded responses, wires every
     * HTMLApplet to this framework and starts the timer. Any failure is logged and leaves
     * m_isInitialized false.
     */
    public synchronized void init()
	{
        super.init();

        // performance tuning to ensure we have enough memory available when we start
        System.gc();

        // types cache created for reflection speedup
        try
        {
            m_StringTYPE = Class.forName("java.lang.String");
        }
        catch (ClassNotFoundException e)
        {
            // leave the cache empty
        }

        try
        {
            String rgsRecordings = null;

            // check to see if the framework should be seeded with recordings
            rgsRecordings = getParameter(INITCACHE_PARAM_NAME);

            // Recorded responses are parsed up front, so the first reads are answered from the
            // cache rather than the network.
            if (null != rgsRecordings)
            {
                // seed the result set with recorded responses so we can speed up the UI initialization process
                SettingCache cache = getSettingCache();

                XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();
                xsp.parse(rgsRecordings);

                // we need to inject these recorded responses into the setting cache
                cache.populateCache(xsp.getParamList());
            }

            URL url = getCodeBase();
            m_hostIPAddress = (null == url) ? null : url.getHost();

            Vector addresses = new Vector();
            String sAddresses = getParameter(IPADDRESS_PARAM_NAME);
            if (null != sAddresses)
            {
                // Empty entries between ';' separators are dropped. With no usable entries the
                // list falls back to EMPTY_ADDRESS_LIST, a single empty entry, never null.
                StringTokenizer st = new StringTokenizer(sAddresses, IPADDRESS_PARAM_SEPARATOR);
                while (st.hasMoreTokens())
                {
                    addresses.addElement(st.nextToken());
                }
            }

            if (!addresses.isEmpty())
            {
                String[] rgsAddresses = new String[addresses.size()];
                addresses.copyInto(rgsAddresses);
                setIPAddressList(rgsAddresses);
            }
            else
            {
                setIPAddressList(null);
            }

            m_htApplets = new Hashtable();
            m_vWidgets = new Vector();

            // this is so _we_ know about all possible applets
            Enumeration enumeration = getAppletContext().getApplets();
            while (enumeration.hasMoreElements())
            {
                Applet applet = (Applet)enumeration.nextElement();
                if (applet instanceof HTMLApplet)
                {
                    ((HTMLApplet)applet).setFramework(this);
                    // The first HTMLPanel found is used; any later panels are ignored.
                    if (null == m_panel && applet instanceof HTMLPanel)
                    {
                        m_panel = (HTMLPanel)applet;
                    }
                }
            }

            // if we couldn't find a panel at init time, then the user might
            // have a JPanel window and a Panel applet that they instantiated
            // via the JavaScript API.
            if (null != m_panel)
            {
                // this is a frame we will use for dialog boxes and other alerts
                m_frame = getFrame(m_panel);

                enumeration = getAppletContext().getApplets();
                while (enumeration.hasMoreElements())
                {
                    Applet applet = (Applet)enumeration.nextElement();
                    if (applet instanceof HTMLWidgetContainer)
                    {
                        ((HTMLWidgetContainer)applet).setPanel(m_panel);
                    }
                }
            }

            m_Listeners = new Hashtable();
            m_InitializedListeners = new Hashtable();

            m_svTimerCallbacks = new SortVector();
            m_timerThread = new TimerThread();

            // announce our initialization to anyone who might have been listening
            messagePost(FRAMEWORK_INIT);

            m_isInitialized = true;
        }
        catch (Exception e) {
            DEBUG.snoop(e);
        }

        // encourage the JVM to give up the memory used while initializing
        System.gc();
    }

    public void destroy()
    {
        // stop() only sets a flag, so the thread ends within one sleep interval rather than at
        // once.
        if (null != m_timerThread)
        	m_timerThread.stop();
    }

    public static Frame getFrame(Applet applet)
    {
        Frame frame = null;

        // determine our containing Frame object
        Component c = applet;
        // This walks up the parent chain to the nearest Frame. It returns null, with a log entry,
        // when there is none.
        while (null != c)
        {
            if (c instanceof Frame)
            {
                frame = (Frame)c;
                break;
            }
            c = c.getParent();
        }

        if (null == frame)
        {
            DEBUG.snoop("We don't have a frame within the browser (this should not happen!)",
                        1);
        }

        return frame;
    }

    public HTMLPanel getPanel()
    {
        if (null == m_panel)
        {
            // look up the panel applet by name, in case it was created after init
            Applet applet = getAppletContext().getApplet("Jpanel1");
            // The panel is looked up lazily by its applet name, for panels created after init.
            if (null != applet && applet instanceof HTMLPanel)
                m_panel = (HTMLPanel)applet;
        }
        return m_panel;
    }

    public Frame getFrame()
    {
        if (null == m_frame)
        {
            // make sure we found the panel applet first before doing anything
            if (null == getPanel())
            {
                // Dialogs need a Frame owner, so a missing panel is an error rather than a null
                // return.
                throw new IllegalStateException("No PANEL applet found!");
            }

            m_frame = getFrame(m_panel);
        }
        return m_frame;
    }

    /**
     * This method displays a multi-action dialog box
     *
     * @param sTitle title string displayed in popup box.
     * @param sDescription text description presented in popup box.
     * @param command a TAPNamedValue array of arrays object including
     *        invocation data, text string button display response data to user,
     *        button tip description and string button display response data to
     *        user.
     *
     * @return a TAPNamedValue array of arrays object including the users
     *        selected choices
     *
     * @see TAPNamedValue
     */
    public TAPNamedValue[][] displayActionDialog(String sTitle, String sDescription, TAPNamedValue[][] command)
    {
        ActionDialog ad = new ActionDialog(this, sTitle, sDescription,
                                           BaseCommonMethods.getString(400007), command);
        ad.show();
        return ad.getActions();
    }

    /**
     * This method displays a Yes/No dialog box
     *
     * @param sTitle title string displayed in popup box.
     * @param sDescription text description presented in popup box.
     * @return true for Yes response, false for No response
     */

    public boolean displayYesNoDialog(String sTitle, String sDescription)
    {
        YesNoDialog ynd = new YesNoDialog(this, sTitle, sDescription,
                                          BaseCommonMethods.getString(400008), BaseCommonMethods.getString(400009),
                                          null);
        ynd.show();
        // rc == 1 means Yes; anything else, including closing the dialog, counts as No.
        return ynd.rc == 1;

    }

    /**
     * This method calculates the centered location for a new window within
     * the frame containing the given applet.
     *
     * @param applet applet whose containing frame is used.
     * @param dimension size of the new window.
     * @return point in pixels where you should position your window
     *
     */
    public static Point centerDialog(Applet applet, Dimension dimension)
    {
        int iWidth = 0;
        int iHeight = 0;

        try
        {
            Frame frame = getFrame(applet);

            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension dSize = toolkit.getScreenSize();

            // figure out our parent location
            Point ptLocation = frame.getLocationOnScreen();
            Dimension dParentSize = frame.getSize();

            // figure out our centered location factoring in our parent
            iWidth = ptLocation.x + (dParentSize.width - dimension.width) / 2;
            iHeight = ptLocation.y + (dParentSize.height - dimension.height) / 2;

            // make sure that we don't go off the screen to the bottom or right
            if (iWidth + dimension.width > dSize.width)
                iWidth = dSize.width - dimension.width;
            if (iHeight + dimension.height > dSize.height)
                iHeight = dSize.height - dimension.height;

            // make sure that we don't go off the screen to the top or left
            if (iWidth < 0)
                iWidth = 0;
            if (iHeight < 0)
                iHeight = 0;
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }

        return new Point(iWidth, iHeight);
    }

    public Point centerDialog(Dimension dimension)
    {
        return centerDialog(this, dimension);
    }

    public void registerListener(String s)
    {
		// find the ,
		int i = s.indexOf(',');
		// The input is "key,className", for example "dns,com.x.Listener". Input without a comma is
		// ignored. Duplicate names are kept and would be created twice.
		if (-1 == i)
		{
			return;
		}

		// get the key -before the ,
		String sKey = s.substring(0, i).trim();

		// get the event name -after the ,
		s = s.substring(i + 1).trim();

		// see if we have a vector holding event names for a key, if not, add one!
        Vector vectorListeners = (Vector)m_Listeners.get(sKey);

		if (null == vectorListeners)
		{
			vectorListeners = new Vector();
			m_Listeners.put(sKey, vectorListeners);
		}

		// add this listener to the vector
		vectorListeners.addElement(s);
    }

    public boolean issueEvent(String sKey, SettingChangeEvent event)
    {
        try
        {
            Vector vectorListeners = (Vector)m_Listeners.get(sKey);
            Vector vectorInitialized = (Vector)m_InitializedListeners.get(sKey);
            if (null != vectorListeners)
            {
                if (null == vectorInitialized)
                {
                    vectorInitialized = new Vector();
                    m_InitializedListeners.put(sKey, vectorInitialized);
                }

                // instantiate all of the registered listeners
                for (int j = 0; j < vectorListeners.size(); j++)
                {
                    String s = (String)vectorListeners.elementAt(j);

                    try
                    {
                        // The class is loaded through this applet's loader without initialization,
                        // and it is created only if it implements VetoableSettingChangeListener. A
                        // class that fails to load or construct is logged and skipped.
                        Class clsListener = Class.forName(s, false, getClass().getClassLoader());
                        if (VetoableSettingChangeListener.class.isAssignableFrom(clsListener))
                        {
                            Object val = clsListener.newInstance();
                            if (null != val)
                            {
                                vectorInitialized.addElement(val);
                            }
                        }
                        else
                        {
                            DEBUG.snoop(new StringBuffer().append("Not a setting change listener: ").append(s).toString());
                        }
                    }
                    catch (Exception e)
                    {
                        DEBUG.snoop(e);
                    }

                    // just clear this listener list
                    m_Listeners.remove(sKey);
                }
            }

            if (null != vectorInitialized && 0 != vectorInitialized.size())
            {
                // alert everyone that a change is underway in the framework
                // and that they should consider wrapping up!

                int i, s;
                Vector vectorReasons = new Vector();

                // try to see if anyone is in the middle of an edit or thread
                // of some sort that prevents us from going deeper.
                if (event instanceof VetoableSettingChangeEvent)
                {
                    for (i = 0; i < vectorInitialized.size(); i++)
                    {
                        VetoableSettingChangeListener listener;
                        listener = (VetoableSettingChangeListener)vectorInitialized.elementAt(i);

                        if (listener.vetoPrompt(
                                this, (VetoableSettingChangeEvent)event))
                        {
                            // this appliance doesn't want the setting change
                            // to continue
                            TAPReturnValue[] values =
                                listener.getVetoDescription(
                                    this,
                                    (VetoableSettingChangeEvent)event);
                            if (null != values)
                            {
                                // add them to our group of reasons
                                for (s = 0; s < values.length; s++)
                                {
                                    vectorReasons.addElement(
                                        values[s].getStringValue());
                                }
                            }
                        }
                    }

                    // see if anyone voted
                    if (!vectorReasons.isEmpty())
                    {
                        // show the reasons back to the user
                        // and cancel if they wanted to continue with the change
                        StringBuffer sbReasons = new StringBuffer();

                        // build the string buffer with all of the reasons
                        for (i = 0; i < vectorReasons.size(); i++)
                        {
                            sbReasons.append((String)vectorReasons.elementAt(i));
                            sbReasons.append("\n");
                        }

                        // prompt the user with a Yes/No response
                        if (!displayYesNoDialog(BaseCommonMethods.getString(400001),
                                PropertyManager.replaceParameters(BaseCommonMethods.getString(400010),
                                                sbReasons.toString())))
                        {
                            // user doesn't want to continue, so this request
                            // must be stopped
                            return true; // we're done here
                        }
                    }

                    // the change was not vetoed
                    return false;
                }
                else
                {
                    for (i = 0; i < vectorInitialized.size(); i++)
                    {
                        VetoableSettingChangeListener listener;
                        listener = (VetoableSettingChangeListener)vectorInitialized.elementAt(i);

                        listener.settingChanged(this, event);
                    }
                }

                // check for remnants from the earlier change after events are
                // issued... prompt the user for actions/responses
                TAPNamedValue[][] rgvectorRemnants = new TAPNamedValue[vectorInitialized.size()][];
                boolean bPromptUser = false;
                for (i = 0; i < vectorInitialized.size(); i++)
                {
                    // ask each listener for the remaining actions after the
                    // events are issued
                    rgvectorRemnants[i] =
                        ((VetoableSettingChangeListener)vectorInitialized.elementAt(i))
                            .getActionDescription(this, event);

                    if (null != rgvectorRemnants[i])
                    {
                        // ask the listener if this action warrants asking the
                        // user or whether we should just do it.
                        if (((VetoableSettingChangeListener)vectorInitialized.elementAt(i))
                            .actionPrompt(this, event))
                        {
                            bPromptUser = true;
                        }
                        else
                        {
                            // this just does the remnant without asking
                            // the user, so clear it out, once it's done
                            ((VetoableSettingChangeListener)vectorInitialized.elementAt(i))
                               .doAction(this, event, rgvectorRemnants[i]);

                            rgvectorRemnants[i] = null;
                        }
                    }
                }

                // now we have an array of array of response options...
                // prompt for entries which are !null
                if (bPromptUser)
                {
                    TAPNamedValue[][] rgvectorActions =
						displayActionDialog(BaseCommonMethods.getString(400012),
											BaseCommonMethods.getString(400011),
											rgvectorRemnants);

                    // now spin through and ask them to do their actions
                    for (i = 0; i < rgvectorActions.length; i++)
                    {
                        if (null != rgvectorActions[i])
                        {
                            ((VetoableSettingChangeListener)vectorInitialized.elementAt(i))
                             .doAction(this, event, rgvectorActions[i]);
                        }
                    }
                }

                // we did not veto the change!
                return false;
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        // we didn't do anything (or someone threw
        // an exception from working on the event with the listeners)
        // so it didn't veto our message!
        return false;
    }

    /**
    * This method gets the temporary value of a setting from the cache.
    *
    * @param sSetting                       setting name primary object required
    *
    * @return                               TAPReturnValue array of values
    */

    public TAPReturnValue[] getTemporary(String sSetting)
    {
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            return cache.getTemporary(sSetting);
        }
        // Without a cache the result is a single entry built from status -1.
        TAPReturnValue vreturn[] = new TAPReturnValue[1];

        vreturn[0] = new TAPReturnValue(-1);
        return vreturn;
    }

    /**
    * This method creates a temporary setting with a value. This data is added
    * to the cache temporarily so that other callers can see this data as one
    * would see data stored to the Appliance.
    *
    * @param objSettingCA       setting to add to cache TAPNamedValue object required
    */

    public void setTemporary(TAPNamedValue objSettingCA)
    {
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            cache.setTemporary(objSettingCA);
        }
    }

    /**
    * This method gets the value of a single setting from the cache. It can
    * hand you back multiple return values even though you have called for a
    * single setting.
    *
    * @param sSetting                       setting name primary object
    *
    * @return                               TAPReturnValue array of values
    */
    public TAPReturnValue[] get(String sSetting)
    {
        return get(new TAPNamedValue(sSetting));
    }

    public TAPReturnValue[] get(TAPNamedValue objSettingCA)
    {
        TAPReturnValue vreturn[][];
        vreturn = get(new TAPNamedValue[]{ objSettingCA });
        // Only the first row of the result is returned; the cache may return several values for
        // one setting.
        return vreturn[0];
    }

    /**
    * This method gets the value of settings from the cache. It can hand you
    * back multiple return values even though you have called for a single
    * setting.
    *
    * @param rgsettings             setting names, primary object required
    * @return                       TAPReturnValue 2D array of values
    */

    public TAPReturnValue[][] get(TAPNamedValue[] rgsettings)
    {
        TAPReturnValue vreturn[][];
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            vreturn = cache.get(rgsettings);
            // settings the cache does not hold yet are read from the appliance (the server of
            // the code base) and kept in the cache
            for (int i = 0; i < vreturn.length; i++)
            {
                if (null == vreturn[i] || null == vreturn[i][0])
                {
                    try
                    {
                        if (null == m_transport)
                            m_transport = new TransportLayerClient(this);
                        cache.populateCache(m_transport.invoke("get", new TAPNamedValue[]{ rgsettings[i] }));
                        vreturn[i] = cache.get(new TAPNamedValue[]{ rgsettings[i] })[0];
                    }
                    catch (Exception e)
                    {
                        DEBUG.snoop(e);
                    }
                    if (null == vreturn[i] || null == vreturn[i][0])
                        vreturn[i] = new TAPReturnValue[]{ new TAPReturnValue(-1) };
                }
            }
        }
        else
        {
            // unable to initialize cache, so we cannot do anything
            vreturn = new TAPReturnValue[1][1];
            vreturn[0][0] = new TAPReturnValue(-1);
        }
        return vreturn;
    }

    /**
    * This method gets the creation time of a setting
    *
    * @param sSetting                        setting name, primary object required
    * @return long time value, 0x0 for error
    */

    public long getSettingTime(String sSetting)
    {
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            return cache.getSettingCreationTime(sSetting);
        }
        return 0;
    }

    /**
    * This method gets the vector listener list for a setting
    *
    * @param sSetting                        setting name, primary object required
    * @return Vector listener list of names, empty vector for error
    */

    public Vector getSettingListenerVector(String sSetting)
    {
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            return cache.getSettingListenerVector(sSetting);
        }
        return new Vector();
    }

    /**
    * This method sets the value of a setting.
    *
    * @param objSettingCA           setting name, primary object required
    *
    * @return                       TAPReturnValue status result value
    */

    public TAPReturnValue set(TAPNamedValue objSettingCA)
    {
        TAPReturnValue vreturn[];
        vreturn = set(new TAPNamedValue[]{ objSettingCA });
        return vreturn[0];
    }

    /**
    * This method sets the values of settings.
    *
    * @param rgsettings           setting name, primary object required
    *
    * @return                       TAPReturnValue status result value
    */

    public TAPReturnValue[] set(TAPNamedValue[] rgsettings)
    {
        TAPReturnValue vreturn[];
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            vreturn = cache.set(rgsettings);
        }
        else
        {
            // unable to initialize cache, so we cannot do anything
            vreturn = new TAPReturnValue[1];
            vreturn[0] = new TAPReturnValue(-1);
        }
        return vreturn;
    }

    /**
    * This method clears a setting.
    *
    * @param sSetting               setting name, primary object required
    *
    * @return                       TAPReturnValue status result value
    */

    public TAPReturnValue clear(String sSetting)
    {
        return clear(new TAPNamedValue(sSetting));
    }

    public TAPReturnValue clear(TAPNamedValue objSettingCA)
    {
        TAPReturnValue vreturn[];
        vreturn = clear(new TAPNamedValue[]{ objSettingCA });
        return vreturn[0];
    }

    public TAPReturnValue[] clear(TAPNamedValue[] rgsettings)
    {
        TAPReturnValue vreturn[];
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            vreturn = cache.clear(rgsettings);
        }
        else
        {
            // unable to initialize cache, so we cannot do anything
            vreturn = new TAPReturnValue[1];
            vreturn[0] = new TAPReturnValue(-1);
        }
        return vreturn;
    }

    /**
    * This method removes a field value from a setting.
    *
    * @param objSettingCA           name/field/value
    *
    * @return                       TAPReturnValue status result
    */

    public TAPReturnValue remove(TAPNamedValue objSettingCA)
    {
        TAPReturnValue vreturn[];
        vreturn = remove(new TAPNamedValue[]{ objSettingCA });
        return vreturn[0];
    }

    public TAPReturnValue[] remove(TAPNamedValue[] rgsettings)
    {
        TAPReturnValue vreturn[];
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            vreturn = cache.remove(rgsettings);
        }
        else
        {
            // unable to initialize cache, so we cannot do anything
            vreturn = new TAPReturnValue[1];
            vreturn[0] = new TAPReturnValue(-1);
        }
        return vreturn;
    }

    /**
    * This method adds a field value to a setting.
    *
    * @param objSettingCA           name/field/value
    *
    * @return                       TAPReturnValue status result
    */

    public TAPReturnValue add(TAPNamedValue objSettingCA)
    {
        TAPReturnValue vreturn[];
        vreturn = add(new TAPNamedValue[]{ objSettingCA });
        return vreturn[0];
    }

    public TAPReturnValue[] add(TAPNamedValue[] rgsettings)
    {
        TAPReturnValue vreturn[];
        SettingCache cache = getSettingCache();
        if (null != cache)
        {
            vreturn = cache.add(rgsettings);
        }
        else
        {
            // unable to initialize cache, so we cannot do anything
            vreturn = new TAPReturnValue[1];
            vreturn[0] = new TAPReturnValue(-1);
        }
        return vreturn;
    }

//------------------------------------------------------------------------------
    // these collectors help us scan the frameset
    // called by the individual HTMLApplet instances so we can keep track of
    // all of the elements within the framework

	public int addApplet(HTMLApplet applet)
	{
		// The returned index is the widget count before the add. It is a valid widget index only
		// for containers; other applets get the index the next container will take.
		int iReturn = m_vWidgets.size();

        // Applets are keyed by HTML name, so a second applet with the same name replaces the first
        // one in the name table.
        m_htApplets.put(applet.getHTMLName(), applet);
		if (applet instanceof HTMLWidgetContainer)
			m_vWidgets.addElement(applet);

		return iReturn;
	}

    public String getWidgetName(String sName)
    {
        String sReturn = null;
        HTMLApplet applet = (HTMLApplet)m_htApplets.get(sName);

        if (null != applet)
            sReturn = applet.getParameter("NAME");

        return sReturn;
    }

    public HTMLApplet getApplet(String sName)
	{
	   return (HTMLApplet)m_htApplets.get(sName);
	}

    public HTMLWidgetContainer getWidget(int iNumber)
	{
        HTMLWidgetContainer hWidget = null;
        if (iNumber >= 0 && iNumber < m_vWidgets.size())
        {
            Object o = m_vWidgets.elementAt(iNumber);
            if (o instanceof HTMLWidgetContainer)
                hWidget = (HTMLWidgetContainer)o;
		}
        return hWidget;
	}

	public HTMLWidgetContainer getWidget(String sName)
	{
        HTMLWidgetContainer hWidget = null;
        Object o = m_htApplets.get(sName);
        if (o instanceof HTMLWidgetContainer)
            hWidget = (HTMLWidgetContainer)o;
        return hWidget;
	}

    public Enumeration getApplets()
    {
        return m_htApplets.elements();
    }

    public Enumeration getWidgets()
    {
        return m_vWidgets.elements();
    }

    // direct access to the widget list, for callers that need to walk it
    // more than once
    public Vector getWidgetsVector()
    {
        // This returns the live vector, not a copy, so callers must not change it.
        return m_vWidgets;
    }

	public void clearWidgetList()
	{
		m_htApplets.clear();
		m_vWidgets.removeAllElements();
	}

//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
    // lazily creates the setting cache
    private SettingCache getSettingCache()
    {
        try
        {
            // The cache is created on first use. When construction fails, m_cache stays null,
            // every caller takes its -1 or null fallback, and the next call tries again.
            if (null == m_cache)
            {
                m_cache = new SettingCache(this);
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return m_cache;
    }

    public synchronized String[] getIPAddressList()
    {
        return m_rgsIPAddressList;
    }

    public synchronized void setIPAddressList(String[] rgsAddresses)
    {
        if (null != rgsAddresses)
        {
            m_rgsIPAddressList = rgsAddresses;
        }
        else
        {
            m_rgsIPAddressList = EMPTY_ADDRESS_LIST;
        }
    }

    public synchronized String getTransactions()
    {
        try
        {
            // This reads m_cache directly, so it does not create the cache as a side effect.
            SettingCache cache = m_cache;
            if (null != cache)
            {
                return cache.getTransactionList();
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return null;
    }

    public synchronized String getXMLTransactions()
    {
        try
        {
            SettingCache cache = getSettingCache();
            if (null != cache)
            {
                return cache.getXMLTransactionList();
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return null;
    }

    public synchronized boolean addXMLTransaction(String sCommand, TAPNamedValue arg)
    {
        try
        {
            SettingCache cache = getSettingCache();
            if (null != cache)
            {
                cache.addTransaction(sCommand, arg);
                return true;
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return false;
    }

    public synchronized boolean addXMLTransaction(String sCommand, TAPNamedValue [] rgargs)
    {
        try
        {
            SettingCache cache = getSettingCache();
            if (null != cache)
            {
                cache.addTransaction(sCommand, rgargs);
                return true;
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return false;
    }

    public synchronized boolean clearXMLTransactions()
    {
        try
        {
            SettingCache cache = getSettingCache();
            if (null != cache)
            {
                cache.cancel();
                return true;
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return false;
    }

    public synchronized boolean hasXMLTransactions()
    {
        try
        {
            SettingCache cache = getSettingCache();
            if (null != cache)
            {
                return cache.isDirty();
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return false;
    }

    /**
    * Sets up the XML SOAP Header, the list of commands, and the XML SOAP
    * Closing. The sTransactionID field is the identification key for that
    * set of transactions.
    *
    * @param sTransactionID                 id assigned to this sequence
    * @param sCommands                      the formatted command for this message
    *
    * @return                               the complete XML request
    */
    public synchronized String buildXMLRequest(String sTransactionID, String sCommands)
    {
        return (new StringBuffer(buildXMLRequestHeader(sTransactionID)))
               .append(buildXMLRequestCommand(sCommands))
               .append(buildXMLRequestTail())
               .toString();
    }

    public synchronized String buildXMLRequestHeader(String sTransactionID)
    {
        StringBuffer sbString = new StringBuffer();

        XMLApplianceSOAPParser.renderSOAPHeader(sbString, sTransactionID);
        return sbString.toString();
    }

    /**
    * take the text of a command, and render as XML format SOAP body
    *
    * @param sCommands                      the command and its arguments,
    *                                       separated by a space
    *
    * @return                               the rendered SOAP body
    */
    public synchronized String buildXMLRequestCommand(String sCommands)
    {
        StringBuffer sbString = new StringBuffer();
        TAPNamedValue []rgargs;
        String sCommand = null;
        String sArgument = null;

        // we need to split-up the command into it's individual parts
        int iCommand = sCommands.indexOf(' ');

        // The first space splits the command from its argument text. Without a space the whole
        // string is the command and the argument is null.
        if (-1 == iCommand)
        {
            sCommand = sCommands;
            sArgument = null;
        }
        else
        {
            sCommand = sCommands.substring( 0 , iCommand ).trim();
            sArgument = sCommands.substring( iCommand + 1 ).trim();
        }

        // we need to turn the <sArgument> into a TAPNamedValue array
        rgargs = TAPNamedValue.constructTNVArgs(sArgument);

        XMLApplianceSOAPParser.renderSOAPBody(sbString, sCommand, rgargs);
        return sbString.toString();
    }

    public synchronized String buildXMLRequestTail()
    {
        StringBuffer sbString = new StringBuffer();

        XMLApplianceSOAPParser.renderSOAPTail(sbString);
        return sbString.toString();
    }

    public synchronized String renderWithEscapes(String sData)
    {
        return XMLApplianceSOAPParser.renderWithEscapes(sData);
    }

    public synchronized String reconstituteEscapes(String sData)
    {
        return XMLApplianceSOAPParser.reconstituteEscapes(sData);
    }

    public synchronized boolean isCacheDirty()
    {
        SettingCache cache = m_cache;
        if (null != cache)
        {
            return cache.isDirty();
        }
        return false;
    }

    public synchronized boolean isSupervisor()
    {
        try
        {
            TAPReturnValue vRights[] = get("login rights");
            if ((vRights[0].isSuccess()))
            {
                // Bit 0x04 of "login rights" marks a supervisor.
                return (vRights[0].getintValue() & 0x04) == 0x04;
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return false;
    }

    public synchronized boolean isWizard()
    {
        try
        {
            get("admin");
            TAPReturnValue vWizard[] = get("admin http wizard");
            if ((vWizard[0].isSuccess()))
            {
                return (vWizard[0].getbooleanValue(true));
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return false;
    }

    public synchronized void setWizard(String sValue)
    {
        setHTML("admin http wizard", sValue);
    }

    public synchronized String getUsername()
    {
        try
        {
            TAPReturnValue vSettings[] = get("login user");
            if ((vSettings[0].isSuccess()))
            {
                return vSettings[0].getStringValue();
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return null;
    }

    // look up a localized string by its message id
    public synchronized String getString(int msgID)
    {
        return BaseCommonMethods.getString(msgID);
    }

    // translate the appliance extension message id into a String
    public String getApplianceExtension()
    {
        return BaseCommonMethods.getString(400137);
    }

    public synchronized int getHealthValue()
    {
        return m_healthStatus;
    }

    public synchronized int getServerStateValue()
    {
        return m_serverState;
    }

    public synchronized void setInputEnabledState(boolean bState)
    {
        m_bInputEnabled = bState;
    }

    public synchronized boolean getInputEnabledState()
    {
        return m_bInputEnabled;
    }

    public synchronized boolean setHealthXML(String sResponse)
    {
        // figure out if we need to jump from what we were in before and what
        // we have moved to...
        boolean bFiredEvent = false;
        try
        {
            // parse the returned data from the network
            XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();

            xsp.parse(sResponse);
            TAPNamedValue [][]rgArgList = xsp.getParamList();

            // store the returned state for the response
            m_serverState = xsp.getServerState();

            // skip a bad transaction / invalid XML passed in
            if (null != rgArgList &&
                0 < rgArgList.length &&
                0 < rgArgList[0].length)
            {
                // When the first transaction fails, debug settings are left as they are, but the
                // cache is still populated with the whole response.
                if (rgArgList[0][0].isSuccess())
                {
                    // only process the transactions if the first one succeeded
                    Hashtable hashDebug = new Hashtable();
                    Hashtable hashDebugEx = new Hashtable();

                    for (int i = 0; i < rgArgList.length; i++)
                    {
                        // transactions are tracked as rows, and the individual
                        // parameters of those transactions as fields in those
                        // transactions
                        for (int j = 0; j < rgArgList[i].length; j++)
                        {
                            Object oValue = rgArgList[i][j].getValue();
                            String sName = rgArgList[i][j].getName();

                            if (oValue instanceof HealthValue)
                            { // health status
                                // Only a HealthValue in column 0 is read, and the rest of that row
                                // is skipped. A status change posts a unique "status" message, so
                                // repeated changes replace one queued entry rather than piling up.
                                if (j == 0)
                                {
                                    // all we care about in here is the transaction
                                    // status code which we must find before we
                                    // continue
                                    int iHealthStatus = ((HealthValue)oValue).getStatus();
                                    if (iHealthStatus != m_healthStatus)
                                    {
                                        m_healthStatus = iHealthStatus;

                                        // post a unique message for the status, so
                                        // that we can change our content if we loose
                                        // the connection and then get it back
                                        messagePostUnique("status", Integer.toString(m_healthStatus));

                                        DEBUG.snoop(new StringBuffer().append("Changed health: ").append(oValue).toString());
                                        bFiredEvent = true;
                                    }
                                    break; // nothing more to do with this transaction
                                }
                            }
                            else if (sName.equals("debug log"))
                            { // debug logging
                                boolean bOldLogging = DEBUG.getLogging();
                                boolean bNewLogging = rgArgList[i][j].getbooleanValue(false);

                                if (bNewLogging != bOldLogging)
                                {
                                    DEBUG.setLogging(bNewLogging);
                                    DEBUG.snoop(new StringBuffer().append("Changed debug logging: ").append(oValue).toString());
                                }
                            }
                            else if (sName.equals("debug level"))
                            { // debug level
                                int iOldLevel = DEBUG.getLevel();
                                // These defaults (level 6, style 1) apply when the value cannot be
                                // read as an int.
                                int iNewLevel = rgArgList[i][j].getintValue(6);

                                if (iOldLevel != iNewLevel)
                                {
                                    DEBUG.setLevel(iNewLevel);
                                    DEBUG.snoop(new StringBuffer().append("Changed debug level: ").append(oValue).toString());
                                }
                            }
                            else if (sName.equals("debug style"))
                            { // debug style
                                int iOldStyle = DEBUG.getStyle();
                                int iNewStyle = rgArgList[i][j].getintValue(1);

                                if (iNewStyle != iOldStyle)
                                {
                                    DEBUG.setStyle(iNewStyle);
                                    DEBUG.snoop(new StringBuffer().append("Changed debug style: ").append(oValue).toString());
                                }
                            }
                            else if (sName.equals("debug module name"))
                            {
                                DebugModule module = (DebugModule)oValue;

                                // stick all the modules into the hashtable to start with
                                // so that we can go back and compare those in there now with
                                // what we need to set/change in DEBUG
                                hashDebug.put(module.getModuleName().toLowerCase(), module);
                            }
                            else if (sName.equals("debug exception name"))
                            {
                                DebugModule module = (DebugModule)oValue;

                                // stick all the modules into the hashtable to start with
                                // so that we can go back and compare those in there now with
                                // what we need to set/change in DEBUG
                                hashDebugEx.put(module.getModuleName().toLowerCase(), module);
                            }
                        }
                    }

                    // go do these after all of the "health stat" transactions are done
                    if (!hashDebug.isEmpty())
                    {
                        DebugModule module;
                        Enumeration enumeration;

                        enumeration = hashDebug.elements();
                        while (enumeration.hasMoreElements())
                        {
                            // go see if this module is there and set/matches that configuration
                            module = (DebugModule)enumeration.nextElement();
                            DebugModule oldModule = DEBUG.getModule(module.getModuleName());

                            if (!module.equals(oldModule))
                            {
                                // set module / replace module with new settings
                                DEBUG.setModule(module);
                                if (null != oldModule)
                                {
                                    DEBUG.snoop(new StringBuffer().append("Debug module changed: ").append(module).toString());
                                }
                                else
                                {
                                    DEBUG.snoop(new StringBuffer().append("Debug module added: ").append(module).toString());
                                }
                            }
                        }

                        // This walks DEBUG's modules while removing from them. Whether that is
                        // allowed depends on what DEBUG.getModules returns.
                        enumeration = DEBUG.getModules();
                        while (enumeration.hasMoreElements())
                        {
                            module = (DebugModule)enumeration.nextElement();

                            if (null == (DebugModule)hashDebug.get(module.getModuleName().toLowerCase()))
                            {
                                DEBUG.removeModule(module.getModuleName());
                                DEBUG.snoop(new StringBuffer().append("Debug module removed: ").append(module).toString());
                            }
                        }
                    }
                    else
                    {
                        // clear all of the modules if we had none that were passed back
                        DEBUG.clearModules();
                    }
                    hashDebug.clear();

                    if (!hashDebugEx.isEmpty())
                    {
                        DebugModule module;
                        Enumeration enumeration;

                        enumeration = hashDebugEx.elements();
                        while (enumeration.hasMoreElements())
                        {
                            // go see if this module is there and set/matches that configuration
                            module = (DebugModule)enumeration.nextElement();
                            DebugModule oldModule = DEBUG.getException(module.getModuleName());

                            if (!module.equals(oldModule))
                            {
                                // set exception / replace exception with new settings
                                DEBUG.setException(module);
                                if (null != oldModule)
                                {
                                    DEBUG.snoop(new StringBuffer().append("Debug exception changed: ").append(module).toString());
                                }
                                else
                                {
                                    DEBUG.snoop(new StringBuffer().append("Debug exception added: ").append(module).toString());
                                }
                            }
                        }

                        enumeration = DEBUG.getExceptions();
                        while (enumeration.hasMoreElements())
                        {
                            module = (DebugModule)enumeration.nextElement();

                            if (null == (DebugModule)hashDebugEx.get(module.getModuleName().toLowerCase()))
                            {
                                DEBUG.removeException(module.getModuleName());
                                DEBUG.snoop(new StringBuffer().append("Debug exception removed: ").append(module).toString());
                            }
                        }
                    }
                    else
                    {
                        // clear all of the modules if we had none that were passed back
                        DEBUG.clearExceptions();
                    }
                    hashDebugEx.clear();
                }

                SettingCache cache = getSettingCache();
                if (null != cache)
                {
                    // store the keyword mappings and setting creation times
                    cache.populateCache(rgArgList);
                }
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }

        // lets collect up the garbage we made parsing the object
        System.gc();

        return bFiredEvent;
    }

    public synchronized String getHTML(String sFields)
    {
        String sSetting = null;
        try
        {
            TAPReturnValue vSettings[] = null;
            SettingCache cache = getSettingCache();
            if (null == cache)
            {
                return null;
            }
            vSettings = cache.get(sFields);

            if ((vSettings[0].isSuccess()))
            {
                sSetting = vSettings[0].getStringValue();
                // Multiple values are joined with commas; a failed first value gives null.
                for(int i = 1; i < vSettings.length; i++)
                {
                    sSetting = (new StringBuffer()).append(sSetting).append(",").append(vSettings[i].getStringValue()).toString();
                }
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return sSetting;
    }

    public synchronized int setHTML(String sFieldName, String sValue)
    {
        int iReturn = 0;
        try
        {
            TAPReturnValue vSettings = null;
            SettingCache cache = getSettingCache();
            if (null == cache)
            {
                return iReturn;
            }

            vSettings = cache.set(new TAPNamedValue(sFieldName, sValue));

            // 0 is returned when there is no cache or the call throws.
            iReturn = vSettings.getStatus();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return iReturn;
    }

    public synchronized int addHTML(String sFieldName, String sValue)
    {
        int iReturn = 0;
        try
        {
            TAPReturnValue vSettings = null;
            SettingCache cache = getSettingCache();
            if (null == cache)
            {
                return iReturn;
            }

            vSettings = cache.add(new TAPNamedValue(sFieldName, sValue));

            iReturn = vSettings.getStatus();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return iReturn;
    }

    public synchronized int removeHTML(String sFieldName, String sValue)
    {
        int iReturn = 0;
        try
        {
            TAPReturnValue vSettings = null;
            SettingCache cache = getSettingCache();
            if (null == cache)
            {
                return iReturn;
            }

            vSettings = cache.remove(new TAPNamedValue(sFieldName, sValue));

            iReturn = vSettings.getStatus();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return iReturn;
    }

    public synchronized int clearHTML(String sFieldName, String sValue)
    {
        int iReturn = 0;
        try
        {
            TAPReturnValue vSettings = null;
            SettingCache cache = getSettingCache();
            if (null == cache)
            {
                return iReturn;
            }

            // only the field name is used; the value is ignored
            vSettings = cache.clear(sFieldName);

            iReturn = vSettings.getStatus();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return iReturn;
    }

    // 1st arg is the the applet id of the target applet
    // 2nd arg is the method which we wish to invoke
    // 3rd arg argument is a string of comma separated arguments (optionally)
    public synchronized String callAppletJS(String sApplet, String sMethod, String sArgs)
    {
        return callApplet(sApplet, sMethod, sArgs, ",");
    }

    public synchronized String callApplet(String sApplet, String sMethod, String sArgs)
    {
        return callApplet(sApplet, sMethod, sArgs, ",");
    }

    public synchronized String callApplet(String sApplet, String sMethod, String sArgs, String sSeparator)
    {
        try
        {
            String[] rgsArgs;
            // The split rules are: a null argument string gives no arguments; an empty string with
            // a non-empty separator gives no arguments; an empty separator passes the whole string
            // as one argument. Because && binds tighter than ||, an empty string with an empty
            // separator becomes a single "" argument.
            if (null == sArgs || 0 == sSeparator.length() || 0 == sArgs.length())
            {
                if (null == sArgs || 0 == sArgs.length() && 0 < sSeparator.length())
                {
                    rgsArgs = new String[0];
                }
                else
                {
                    rgsArgs = new String[1];
                    rgsArgs[0] = sArgs;
                }
            }
            else
            {
                // StringTokenizer skips empty tokens, so "a,,b" gives 2 arguments, not 3, and only
                // methods with that arity can match.
                StringTokenizer st = new StringTokenizer(sArgs, sSeparator);
                rgsArgs = new String[st.countTokens()];
                for (int i = 0; i < rgsArgs.length; i++)
                {
                    rgsArgs[i] = st.nextToken();
                }
            }
            return callAppletInternal(sApplet, sMethod, rgsArgs);
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return null;
    }

    // fixed three argument variant
    public synchronized String callApplet(String sApplet, String sMethod, String sArg0, String sArg1, String sArg2)
    {
        try
        {
            String[] rgsArgs = new String[3];

            rgsArgs[0] = sArg0;
            rgsArgs[1] = sArg1;
            rgsArgs[2] = sArg2;

            return callAppletInternal(sApplet, sMethod, rgsArgs);
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return null;
    }

    private String callAppletInternal(String sApplet, String sMethod, String[] rgsArgs)
    {
        try
        {
            HTMLApplet hAppliance = getApplet(sApplet);
            if (null == hAppliance)
            {
                DEBUG.snoop(new StringBuffer().append("Applet not found: ").append(sApplet).toString());
                return null;
            }

            try
            {
                // The applet is searched first; its getImpl() object is tried only when the applet
                // has no matching method.
                return findMethod(sApplet, hAppliance, sMethod, rgsArgs);
            }
            catch (NoSuchMethodException e)
            {
                // the applet itself doesn't have the method, so see if
                // getImpl() returns an object that can match the method name
                // and parameters.
                if (hAppliance instanceof HTMLApplet)
                {
                    Object oImpl = hAppliance.getImpl();
                    if (null != oImpl)
                    {
                        try
                        {
                            return findMethod(sApplet, oImpl, sMethod, rgsArgs);
                        }
                        catch (NoSuchMethodException eNested) { }
                    }
                }

                DEBUG.snoop(new StringBuffer().append("Method not found on ").append(sApplet).append(": ").append(sMethod).toString());
            }
        }
        catch (Throwable e)
        {
            // Exceptions thrown by the invoked method arrive here unwrapped; only their message is
            // logged, and the result is null.
            DEBUG.snoop(e.getMessage());
        }
        return null;
    }

    private String findMethod(String sApplet, Object oTarget, String sMethod, String[] rgsArgs) throws NoSuchMethodException, IllegalAccessException, Throwable
    {
        Method rgMethods[] = oTarget.getClass().getMethods();

        // This matches by name and argument count only. Overloads are tried in getMethods() order,
        // and the first one whose parameters are all boolean, int or String wins.
        for (int i = 0; i < rgMethods.length; i++)
        {
            // scan all methods on this class until we do a reflection match
            if (sMethod.equals(rgMethods[i].getName()))
            {
                Class clsArgs[] = rgMethods[i].getParameterTypes();

                if (rgsArgs.length == clsArgs.length)
                {
                    Object oArgs[] = new Object[rgsArgs.length];

                    // copy the string arguments into the Object arguments
                    // and reflect them along the way
                    int j;
                    for (j = 0; j < clsArgs.length; j++)
                    {
                        if (null == rgsArgs[j])
                        {
                            // they handed back a null object there
                            oArgs[j] = null;
                        }
                        else
                        {
                            // Unparseable text becomes false for boolean parameters and -1 for int
                            // parameters, so bad input never raises a conversion error.
                            if (clsArgs[j].equals(Boolean.TYPE))
                            {
                                oArgs[j] = new Boolean(TAPValue.getboolean(rgsArgs[j], false));
                            }
                            else if (clsArgs[j].equals(Integer.TYPE))
                            {
                                oArgs[j] = new Integer(TAPValue.getint(rgsArgs[j], -1));
                            }
                            else if (clsArgs[j].equals(m_StringTYPE))
                            {
                                oArgs[j] = rgsArgs[j];
                            }
                            else
                            {
                                DEBUG.snoop(new StringBuffer().append("Invalid parameter type for ")
                                            .append(sMethod).append(" on applet ").append(sApplet).append(": ")
                                            .append(clsArgs[j].getName()).toString());
                                break;
                            }
                        }
                    }

                    // A break out of conversion leaves j short of the count, so this overload is
                    // skipped and the next one is tried.
                    if (j < clsArgs.length)
                    {
                        // we broke out of the translation from string to object array
                        continue;
                    }

                    // invoke the method on the applet and use whatever they returned
                    // as the value - this is turned back into a String
                    try
                    {
                        return TAPValue.getString(
                                rgMethods[i].invoke(oTarget, oArgs));
                    }
                    catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }
            }
        }

        // the actual method not found on this class
        throw new NoSuchMethodException();
    }

    public Color getBackgroundColor()
    {
        if (null == m_colorBackground)
        {
            m_colorBackground = TAPValue.getColor(getParameter("applianceapplet_backgroundcolor"), null);
        }

        return m_colorBackground;
    }

    public int messageFind(String sParm)
    {
        return messageFind(sParm, 0);
    }

    public int messageFind(String sParm, int iIndex)
    {
        int iRet = -1;
        try
        {
            HTMLFrameworkEventMessage fem = new HTMLFrameworkEventMessage(sParm, null);
            iRet = messageFind(fem, iIndex);
        }
        catch (IllegalArgumentException e)
        {
            DEBUG.snoop(new StringBuffer().append("messageFind(String, int): ").append(sParm).append(", Index: ").append(iIndex).toString());
        }
        return iRet;
    }

    public String messageNext(String sCriteria)
    {
        String sRet = null;

        // Find and remove happen under one lock, so another thread cannot take the same message in
        // between.
        synchronized (m_vfemQueue)
        {
            // go find the message by name
            int iIndex = messageFind(sCriteria);
            if (-1 == iIndex)
            {
                // we couldn't find the message of interest
                m_femCurrent = null;
            }
            else
            {
                m_femCurrent = (HTMLFrameworkEventMessage)m_vfemQueue.elementAt(iIndex);
                m_vfemQueue.removeElementAt(iIndex);

                sRet = messageGetCurrentName();
            }
        }

        return sRet;
    }

    public String messageNextJS()
    {
        return messageNext();
    }

    public String messageNext()
    {
        String sRet = null;

        synchronized (m_vfemQueue)
        {
            try
            {
                // firstElement throws on an empty queue; that case becomes "no current message",
                // and the method returns null.
                m_femCurrent = (HTMLFrameworkEventMessage)m_vfemQueue.firstElement();
                m_vfemQueue.removeElementAt(0);
            }
            catch (NoSuchElementException ea)
            { // the queue is empty
                m_femCurrent = null;
            }

            sRet = messageGetCurrentName();
        }

        return sRet;
    }

    public String messageGetCurrentData()
    {
        Object oData = messageGetCurrentRawData();
        return (null == oData) ? null : oData.toString();
    }

    public String messageGetCurrentName()
    {
        synchronized (m_vfemQueue)
        {
            return (null == m_femCurrent) ? null : m_femCurrent.m_sName;
        }
    }

    public Object messageGetCurrentRawData()
    {
        synchronized (m_vfemQueue)
        {
            return (null == m_femCurrent) ? null : m_femCurrent.m_oData;
        }
    }

    public long messageGetCurrentTime()
    {
        synchronized (m_vfemQueue)
        {
            return (null == m_femCurrent) ? 0 : m_femCurrent.m_time;
        }
    }

    public void messagePost(String sName)
    {
        messagePost(sName, null);
    }

    public void messagePost(String sName, Object oData)
    {
        synchronized (m_vfemQueue)
        {
            try
            {
                HTMLFrameworkEventMessage fem = new HTMLFrameworkEventMessage(sName, oData);
                m_vfemQueue.addElement(fem);
            }
            catch (IllegalArgumentException e)
            {
                DEBUG.snoop(new StringBuffer().append("messagePost(String, Object): ").append(sName).append(", Data: ").append(oData).toString());
            }
        }
    }

    public void messagePostUnique(String sName)
    {
        messagePostUnique(sName, null);
    }

    public void messagePostUnique(String sName, Object oData)
    {
        // this method will post a unique message, but if the message already
        // exists in the current queue (considering the queue to be FIFO)
        // then we will replace the existing message so that we always
        // have a single instance of the message, with the last data associated
        // with it
        synchronized (m_vfemQueue)
        {
            try
            {
                HTMLFrameworkEventMessage fem = new HTMLFrameworkEventMessage(sName, oData);

                // Matching is by name only (see equals), so the earliest queued message with this
                // name is replaced in place. It keeps its queue position, but its data and time
                // come from the new message.
                int iIndex = messageFind(fem, 0);

                if (-1 == iIndex)
                {
                    // because we didn't find a message, simply add this one
                    // at the end of the list
                    m_vfemQueue.addElement(fem);
                }
                else
                {
                    // change the element data
                    m_vfemQueue.setElementAt(fem, iIndex);
                }
            }
            catch (IllegalArgumentException e)
            {
                DEBUG.snoop(new StringBuffer().append("messagePostUnique(String, Object): ").append(sName).append(", Data: ").append(oData).toString());
            }
        }
    }

    public void messageRemove(String sParm)
    {
        synchronized (m_vfemQueue)
        {
            int iIndex = messageFind(sParm);
            if (-1 != iIndex)
            {
                messageRemove(iIndex);
            }
        }
    }

    public void messageRemove(int iIndex)
    {
        synchronized (m_vfemQueue)
        {
            try
            {
                m_vfemQueue.removeElementAt(iIndex);
            }
            catch (ArrayIndexOutOfBoundsException e) { }
        }
    }

    private int messageFind(HTMLFrameworkEventMessage fem, int iIndex)
    {
        int iRet = -1;
        try
        {
            // indexOf throws when iIndex is out of range; that is reported as not found.
            iRet = m_vfemQueue.indexOf(fem, iIndex);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            iRet = -1;
        }
        return iRet;
    }

    class HTMLFrameworkEventMessage
    {
        String m_sName;
        Object m_oData;
        long m_time;

        public HTMLFrameworkEventMessage(String sName, Object oObject)
        {
            // A null name is rejected because equals calls m_sName.equals.
            if (null == sName)
            {
                throw new IllegalArgumentException();
            }

            m_sName = sName;
            m_oData = oObject;
            m_time = System.currentTimeMillis();
        }

        /**
         * equals is overridden without hashCode, so these messages should only be searched by list
         * order, not used as hash keys.
         */
        public boolean equals(Object oObject)
        {
            // we don't use m_oData in this equivalence at all because we rather
            // do the search using some index of our choosing if data is important
            if (!(oObject instanceof HTMLFrameworkEventMessage))
            {
                return false;
            }

            // Only the name takes part in equality, so queue lookups ignore the data.
            return m_sName.equals(((HTMLFrameworkEventMessage)oObject).m_sName);
        }

        public String toString()
        {
            // toString is only for logging; it formats the creation time in the medium date and
            // time style.
            ApplianceTime at = new ApplianceTime();
            int style = DateFormat.MEDIUM;

            DateFormat df = at.getDateTimeInstance(style, style);

            return new StringBuffer("Message Name: ").append(m_sName)
                   .append(", Data: ").append(m_oData)
                   .append(", Time: ").append(df.format(new Date(m_time)))
                   .toString();
        }
    }

    public void registerTimerCallback(callbackTimerBase callback)
    {
        // add the callback object to the timer queue
        synchronized (m_svTimerCallbacks)
        {
            // A callback that is already registered is left alone, so registering twice neither
            // duplicates it nor resets its schedule.
            if (null == m_svTimerCallbacks.findElement(callback))
            {
                // lock this callback while it is registered
                callback.lock(true);

                // because it wasn't already in this list
                // gives us a starting time offset which we can use
                callback.resetTimeToFire(1L);

                m_svTimerCallbacks.sortElement(callback);
            }
        }
    }

    public void unregisterTimerCallback(callbackTimerBase callback)
    {
        // Only a callback that was actually in the list gets unlocked, so unregistering an unknown
        // callback leaves its lock as it was.
        synchronized (m_svTimerCallbacks)
        {
            if (m_svTimerCallbacks.removeElement(callback))
            {
                // because it was in this list, we need to clear the lock on this object
                callback.lock(false);
            }
        }
    }

    public void checkTimerCallbackList()
    {
        // check to see if any someone asked for events
        if (m_svTimerCallbacks.isEmpty())
        {
            return;
        }

        synchronized (m_svTimerCallbacks)
        {
            // the list may have been emptied before we took the lock
            if (m_svTimerCallbacks.isEmpty())
            {
                return;
            }

            // make a shared clock since everyone is fired off real close to each other
            long lTimeNow = (new Date()).getTime();
            callbackTimerBase aobjTest = null;
            callbackTimerBase aobj = null;
            int iResets = 1;
            boolean bResets = false;

            // see if anyone is ready to fire
            while (((aobj = (callbackTimerBase)m_svTimerCallbacks.elementAt(0)).isTimeToFire(lTimeNow)))
            {
                // pull the first one off the list and add them back into the
                // list with a new time
                if (aobjTest != aobj)
                {
                    // next object, reset the counter goal
                    aobjTest = aobj;
                    iResets = aobjTest.getResetCount();
                    bResets = (0 == iResets);
                }
                else if (bResets)
                {
                    // we are already in "resetting" mode, and the remaining
                    // count has run out, so now it's time to quit
                    if (0 >= --iResets)
                    {
                        // remove this element
                        m_svTimerCallbacks.removeElementAt(0);

                        // clear the lock on this object
                        aobj.lock(false);
                        break;
                    }
                }
                else if (0 >= --iResets)
                {
                    // lets step into resetting mode
                    bResets = true;
                    iResets = aobjTest.getResetCount();
                }

                // The head must be removed before firing and re-sorted after resetTimeToFire,
                // because sortElement places entries by their fire time.
                m_svTimerCallbacks.removeElementAt(0);

                // fire off the event to them
                aobj.fireCallback();

                // add them back into the list in-line
                // the sortElement requires the time to be properly set before it
                // can sort the objects
                aobj.resetTimeToFire(1L, bResets);
                m_svTimerCallbacks.sortElement(aobj);
            }
        }
    }

    class TimerThread implements Runnable
    {
        // scan the table on events
        private boolean bStop = false;

        public TimerThread()
        {
            // setup the framework timer thread
            m_threadTimer = new Thread(this, "HTMLFramework Timer ");
            // A daemon thread does not keep the JVM alive after the applet page is gone.
            m_threadTimer.setDaemon(true);
            m_threadTimer.start();
        }

        public void stop()
        {
            bStop = true;
        }

        public void run()
        {
            // bStop is set from another thread and is not volatile, so the loop may run for a few
            // more ticks after stop().
            while (!bStop)
            {
                checkTimerCallbackList();

                // timer sleep time
                try
                {
                    // The 100 ms sleep (SLEEPTIME) limits how precisely a callback can fire.
                    Thread.sleep(SLEEPTIME);
                }
                catch (InterruptedException ex) { }
            }
        }
    }

    public int injectXMLResponse(String sResponse)
    {
        try
        {
            // parse the returned data from the network
            XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();

            xsp.parse(sResponse);
            TAPNamedValue [][]rgArgList = xsp.getParamList();

            // store the returned state for the response
            m_serverState = xsp.getServerState();

            SettingCache cache = getSettingCache();
            if (null != cache)
            {
                // store the keyword mappings and setting creation times
                cache.populateCache(rgArgList);
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return 0;
    }

    public int getXMLResponseStatus(String sResponse)
    {
        try
        {
            // parse the returned data from the network
            XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();

            xsp.parse(sResponse);
            TAPNamedValue [][]rgArgList = xsp.getParamList();

            // store the returned state for the response
            m_serverState = xsp.getServerState();

            // Callers must send a response with at least one transaction. An empty list throws, is
            // logged, and returns 0.
            return rgArgList[0][0].getStatus();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return 0;
    }

    public void setHealthStatus(int iHealth)
    {
        m_healthStatus = iHealth;
    }

    public String testXMLResponseForError(String sResponse)
    {
        try
        {
            // parse the returned data from the network
            XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();

            xsp.parse(sResponse);
            TAPNamedValue [][]rgArgList = xsp.getParamList();

            // store the returned state for the response
            m_serverState = xsp.getServerState();

            return rgArgList[0][0].getStringValue();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
        return "";
    }

    // run the table of values to see if we should ignore this error
    private boolean ignoreError(int status)
    {
      boolean status_found = false;
      // The loop stops at the first match. The table currently holds one code.
      for (int i = 0; false == status_found && i < ignore_errortable.length; i++)
      {
              if (ignore_errortable[i] == status)
              {
              status_found = true;
              }
      }
      return status_found;
    }

    // returns -1 if there was no commands that had errors otherwise returns
    // the transaction number that had the first error.
    public int testXMLResponseForCommandError(String sResponse)
    {
        try
        {
            // parse the returned data from the network
            XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();

            xsp.parse(sResponse);
            TAPNamedValue [][]rgArgList = xsp.getParamList();

            // store the returned state for the response
            m_serverState = xsp.getServerState();

            // Look through each command to see if they cmd suceeded.
            for (int iCommand = 0; iCommand < rgArgList.length; iCommand++)
            {
                // Column 0 of each row carries that command's status. The first failing command
                // whose code is not in the ignore table is the one reported.
                if (rgArgList[iCommand][0].isFailure())
                {
                    // Only check commands that don't have ignored errors.
                    if (!ignoreError(rgArgList[iCommand][0].getStatus()))
                    {
                        return iCommand; // return the index of the failed command
                    }
                }
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
            return 0;
        }
        return -1;
    }

    // return the list of errors for the failed commands so they can be shown to
    // the end user
    public String getXMLResponseErrorList(String sResponse)
    {
        String sErrors = "";

        try
        {
            XMLApplianceSOAPParser xsp = new XMLApplianceSOAPParser();
            xsp.parse(sResponse);
            TAPNamedValue [][]rgArgList = xsp.getParamList();

            // collect the TAP errors to hand back to the caller.
           for (int iCommand = 0; iCommand < rgArgList.length; iCommand++)
            {
                if (rgArgList[iCommand][0].isFailure())
                {
                    // Errors are joined with ';'. The trailing separator is trimmed below, so
                    // "a;b;" becomes "a;b", and no failures give "".
                    sErrors +=  rgArgList[iCommand][0].getStringValue("Server threw an error");
                    sErrors += ";"; // split each error by a semicolon
                }
            }
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }

        // If the last character is a ";" character then remove it.
        if( 0 < sErrors.length())
        {
            StringBuffer sbErrors = new StringBuffer(sErrors);
            sbErrors.setLength(sErrors.length() - 1);
            sErrors = sbErrors.toString();
        }

        return sErrors;
    }

    public String getJVMversion()
    {
        String ver = "System Error";
        try
        {
            // getProperty can throw under a security manager; "System Error" is then returned.
            // "unknown" means the property is simply not set.
            ver = System.getProperty("java.version", "unknown");
        }
        catch (Exception noVer)
        {
        }

        return ver;
    }

    public String getJVMvendor()
    {
        String vendor = "System Error";
        try
        {
            vendor = System.getProperty("java.vendor", "unknown");
        }
        catch (Exception noVendor)
        {
        }

        return vendor;
    }
}
