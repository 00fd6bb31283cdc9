package com.novell.emframe.fw.studio;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.webaccess.common.I18NLocale;

import java.text.Collator;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

public class PluginDisplayNameComparator implements Comparator
{
    /***********************************************************
     ** Public Constants Declarations
     ***********************************************************/
    public static final int ORDER_MIN = 0;
    /**
     * ORDER_DEFAULT is (1000-0)/2 = 500.
     */
    public static final int ORDER_MAX = 1000;
    public static final int ORDER_DEFAULT = ((ORDER_MAX - ORDER_MIN) / 2);
    public static final int BASE_DEFAULT = 300;

    /***********************************************************
     ** Variables Declarations
     ***********************************************************/
    Collator m_collator;
    boolean m_useOrder;
    MContext m_context;

	/**
	 * Shared across instances and keyed by locale, because creating a Collator is expensive.
	 */
	static Hashtable s_collators = new Hashtable();
	
    /**
     * Context used without an HTTP request, where only a locale is needed.
     */
    class RequestlessContext extends FwTaskContext {
        public void setLocale(Locale l) {
            m_i18nLocale = new I18NLocale(l);
        }
        public Locale getLocale() {
            return m_i18nLocale.getLocale();
        }
    }

    /** Set up a comparator using the locale of the given context.
     */
    public PluginDisplayNameComparator(MContext context) {
        m_context = context;
        D.assrt(context != null, "Context cannot be null");
        init(m_context.getLocale());
    }

    /** Set up a comparator for a non-Web context using the given locale.
     */
    public PluginDisplayNameComparator(Locale l) {
        m_context = new RequestlessContext();
        ((RequestlessContext)m_context).setLocale(l);
        init(l);
    }

    /*
     * Initializes the comparator.
     */
    public void init(Locale l) {
        m_useOrder = true;

        // Hashtable rejects null keys, so a null locale throws here.
        m_collator = (Collator)s_collators.get(l);
        if (m_collator == null) {
        // the following operation is VERY EXPENSIVE!!!
			m_collator = Collator.getInstance(l);
			s_collators.put(l,m_collator);
		}

        // if the collator cannot be created for this locale, default to java
        if (m_collator == null)
            m_collator = Collator.getInstance();
    }

    /*
     * Compares two StudioPluginInfo objects based on their display names.
     */
    public int compare(Object element1, Object element2) 
    {
        int compare = 0;

        if (compare == 0) {
           String name1 = "";
           String name2 = "";

           try {
               name1 = ((StudioPluginInfo)element1).getDisplayName();
               name2 = ((StudioPluginInfo)element2).getDisplayName();
           } catch(Exception e) {
               D.log(e);
           }

           compare = m_collator.compare(name1, name2);
        }

        return compare;
   }

    /*
     * Parses 'arg' to an int clamped to ORDER_MIN..ORDER_MAX,
     * returning 'dflt' when it is null or not a number.
     */
    public static final int parseInt(String arg, int dflt) {

        if (arg == null) { return dflt; }

        try {
            int arg2 = Integer.parseInt(arg);
            arg2 = Math.max(arg2, ORDER_MIN);
            arg2 = Math.min(arg2, ORDER_MAX);
            return arg2;
        }
        catch (Exception e) { return dflt; }
    }
}
