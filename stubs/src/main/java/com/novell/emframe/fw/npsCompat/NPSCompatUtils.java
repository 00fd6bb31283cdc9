// Stand-in (stubs/): helpers that join the framework to the portal services, a package that no
// part holds. Each hands on to the portal class that does the work.
package com.novell.emframe.fw.npsCompat;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;

import java.io.FileNotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class NPSCompatUtils
{
    /** The live task of the session with the given instance id, or null. */
    public static LegacyTask getLegacyTask(String taskId, HttpSession session)
    {
        GadgetInstance gi = GadgetManager.getExistingGadgetInstance(taskId, (PortalSession) session);
        return (gi instanceof LegacyTask) ? (LegacyTask) gi : null;
    }

    /** Real path of the modules directory. */
    public static String getModulesBasePath()
    {
        return ResourceFileManager.getModulesBasePath();
    }

    /** Localized path of "module/file" for the request's session and locale. */
    public static String getPath(HttpServletRequest req, String moduleAndFileName)
    {
        return ResourceFileManager.getModuleResourceFile(req, moduleAndFileName);
    }

    /** The text with the portal macros of the context's session filled in. */
    public static String parseMacroString(String text, TaskContext context)
    {
        return NPSMacroParser.parseMacroString(text, (PortalSession) context.getSession(), false);
    }

    /** Reloads the resource file map of the module. */
    public static void refreshResourceFileMap(String module) throws FileNotFoundException
    {
        ResourceFileManager.forceRefresh(module);
    }
}
