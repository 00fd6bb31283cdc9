/*
 * Property book page that fills the standard page data through the superclass, then adds the
 * object's class name as the "pluginType" result string.
 */
package com.novell.emframe.base;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class ModifyPlugin_Information extends DirPropertyBookPage
{
    public void show (TaskContext context, Properties resultStrings) throws PageException
    {
        super.show ( context, resultStrings );

        // Get and return the plugin type
        String strType = m_nsobj.getObjectEntry().getObjectType().getName();
        if ( strType != null )
            resultStrings.put ("pluginType", strType);
    }
}
