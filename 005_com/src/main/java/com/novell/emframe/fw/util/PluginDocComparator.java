package com.novell.emframe.fw.util;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.webaccess.common.I18NLocale;

import java.text.Collator;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;

public class PluginDocComparator implements Comparator
{
	/** Default order values are ORDER_DEFAULT or BASE_DEFAULT
	 *  dependent on plugin.id prefix is "base" or not **/
	public static final int ORDER_MIN     = 0;
	public static final int ORDER_MAX     = 1000;
	public static final int ORDER_DEFAULT = 500;
	public static final int BASE_DEFAULT = 300;

	Collator	 m_collator;
	boolean		 m_useOrder;
	MContext     m_context;

	// Global collators
	static Hashtable s_collators = new Hashtable();

	public PluginDocComparator(MContext context)
	{
		m_context = context;
		D.assrt(context != null, "Context cannot be null");
		init(m_context.getLocale());
	}

	public PluginDocComparator(Locale l)
	{
		// Create dummy context
		m_context = new RequestlessContext();
		((RequestlessContext)m_context).setLocale(l);
		init(l);
	}

	public void init(Locale l)
	{
		m_useOrder = true;

		// Reuse one collator per locale
		m_collator = (Collator)s_collators.get(l);
		if (m_collator == null)
		{
			m_collator = Collator.getInstance(l);
			s_collators.put(l, m_collator);
		}

		if (m_collator == null)
			m_collator = Collator.getInstance();
	}

	/**
	 * Class RequestlessContext is special case of FwTaskContext that
	 * we can't get a request for, yet need one to pass to I18NLocale initializer
	 */

	class RequestlessContext extends FwTaskContext
	{
		public void setLocale(Locale locale)
		{
			m_i18nLocale = new I18NLocale(locale);
		}

		public Locale getLocale()
		{
			return m_i18nLocale.getLocale();
		}
	}

	/**
	 * Compare two plugin doc elements.
	 * @return positive, zero, or negative if first should appear later in menu,
	 *  first or second in menu.
	 */
	public int compare(Object o1, Object o2)
	{
		int compare = 0;

		if (m_useOrder)
			// Order is plugin-doc@id.order, determines order to
			// appear in menus.  Plug-in ids starting with "base" get default 300, all others 500.
			compare = valueOf((Document)o1) - valueOf((Document)o2);

		if (compare == 0)
		{
			String name1 = "";
			String name2 = "";

			// Order is name
			try
			{
				name1 = eMFrameUtils.getDisplayName((Document)o1, m_context);
			}
			catch (Exception e)
			{
				D.log(e);
			}

			try
			{
				name2 = eMFrameUtils.getDisplayName((Document)o2, m_context);
			}
			catch (Exception e)
			{
				D.log(e);
			}

			compare = m_collator.compare(name1, name2);
		}

		return compare;
	}

	/**
	 * @return int ranking value as determined by
	 * value in @order element in plug-in doc, or
	 * one of two defaults.
	 */
	public final static int valueOf(Document doc)
	{
		int defaultNumber;

		try
		{
			Element root = doc.getRootElement();
			String id = root.getChildTextTrim("id");

			// Matches any id starting with "base", not only "base."; createRoleInfo checks for the
			// dot.
			if ((id != null) && id.startsWith("base"))
			{
				defaultNumber = BASE_DEFAULT;
			}
			else
			{
				defaultNumber = ORDER_DEFAULT;
			}

			return parseInt(root.getChildTextTrim("order"), defaultNumber);
		}
		catch (Exception e)
		{
			D.log(e);
			// An unreadable document gets ORDER_DEFAULT even if its id begins with "base".
			return ORDER_DEFAULT;
		}
	}

	/**
	 * parseInt safely and within ranges.
	 * @return the value clamped to ORDER_MIN..ORDER_MAX, or defaultNumber
	 *  if it is missing or not a number.
	 */
	public final static int parseInt(String s, int defaultNumber)
	{
		if (s == null)
			return defaultNumber;

		int i;
		try
		{
			i = Integer.parseInt(s);

			// Clamp into range
			i = Math.max(i, ORDER_MIN);
			i = Math.min(i, ORDER_MAX);
		}
		catch (Exception e)
		{
			i = defaultNumber;
		}

		return i;
	}
}
