/*
 * Property book page whose task setup rebuilds shared static state: a debug logger made from the
 * task state and an empty error property bag.
 */
package com.novell.snapins.wanman;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class WanmanPropertyPage extends DirPropertyBookPage
{
    public static Properties m_errProps = null;
    public static boolean m_bInited = false;
    public static Debug m_debug = null;
    public static int m_int;
    public static String FLAVOR_OF_THE_MONTH = "Task";   // Wizard or Task mode

    public WanmanPropertyPage()
    {

    }

    public boolean taskInit( TaskContext context, Properties taskState )
    {
		boolean bRet = true;

		// These fields are static, so each taskInit replaces them for every page instance.
		m_debug = new Debug("WanmanSnapin", taskState);
        m_errProps = new Properties();    // transient property bag

		return bRet;
    }

}
