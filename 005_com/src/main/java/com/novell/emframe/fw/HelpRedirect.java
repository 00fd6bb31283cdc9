package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Based on a few parameters figures out the help file to redirect the user to.
 */
public class HelpRedirect extends Task
{
	private static final long serialVersionUID = 1L;
	
	public boolean execute(TaskContext context, Properties data)
	{
		// request parameters
		HttpServletRequest request = context.getRequest();
		HttpSession session = request.getSession();
		String module = request.getParameter("module");
        String pg = request.getParameter("page");

        String type = request.getParameter("type");
        if (type == null) {
            type = "help";
        }

		String lang = (String)session.getAttribute("ClientLocale");

		// Throws a NullPointerException when the session has no ClientLocale. Error pages for
		// English are kept under "en_us".
		if (type.equals("errors") && lang.equals("en")) {
			lang = lang + "_us";
		}

        // default to user's locale
		String path = getHelpPath(module, lang, type);

        // remove the anchor from the page name
        String file = pg;
        String anchor = "";
        // An anchor at index 0 is not split off, so "#top" stays the page name. A missing page
        // parameter throws here.
        int anchorIndex = pg.indexOf('#');
        if (anchorIndex > 0) {
            anchor = file.substring(anchorIndex);
            pg = file.substring(0, anchorIndex);
            file = file.substring(0, anchorIndex);
        }

		String url = null; // this holds the url for redirect help page returns.
        // The requested page must lie within the help modules folder.
        if (!isInsideHelpBase(getHelpPath(module, lang, type) + pg)
            || !isInsideHelpBase(getHelpPath(module, "en", type) + pg)) {
            url = request.getContextPath() + getHelpPath("base", "en", "help") + "helpnotfound.html";
        }

        // Pull the file into its parts.
        int lastSlash = pg.lastIndexOf("/");
        if (lastSlash != -1) {
            String dirPartOfPage = pg.substring(0, lastSlash+1);
            path += dirPartOfPage;
            file = pg.substring(lastSlash+1);
        }

        // See if any files in this directory start with the page name.
        File dir = new File(eMFrameUtils.getRealPath(path));
        // Listing is skipped once a redirect URL has been chosen.
        String[] files = (url == null) ? dir.list() : null;
        boolean found = false;
        if (files != null) {
            for (int i=0; i<files.length; i++) {
                // A prefix match is enough: "intro" matches "intro.html".
                if (files[i].startsWith(file)) {
                    found = true;
                    break;
                }
            }
        }

        // If nothing is found try looking in English
        if (!found && url == null) {
            lang = "en";
            File enHelpFile = new File(eMFrameUtils.getRealPath(getHelpPath(module, lang, type) + pg));
            if (!enHelpFile.exists()) {
                // respond with an error that help was not found.
                url = request.getContextPath() + getHelpPath("base", "en", "help") + "helpnotfound.html";
            }
        }

        if (url == null) {
            // construct the URL with the anchor that was sent in the request
            url = request.getContextPath()+ getHelpPath(module,lang, type)+pg+anchor;
        }

		data.setProperty("GoUrl.RedirectUrl", url);
		return true;
	}

	/**
	 * Compares canonical paths so that ".." segments and links cannot leave the base. The
	 * separator suffix stops "/modulesX" from matching "/modules".
	 */
	private static boolean isInsideHelpBase(String path)
	{
        String base = eMFrameUtils.getRealPath("/portal/modules/");
        String real = eMFrameUtils.getRealPath(path);
        if (base == null || real == null) {
            return false;
        }
        try {
            String baseCanon = new File(base).getCanonicalPath();
            String realCanon = new File(real).getCanonicalPath();
            return realCanon.equals(baseCanon)
                || realCanon.startsWith(baseCanon.endsWith(File.separator) ? baseCanon : baseCanon + File.separator);
        } catch (IOException e) {
            return false;
        }
	}

	private String getHelpPath(String module, String lang, String type)
	{
        StringBuffer sb = new StringBuffer();
        // construct the file path for searching a server directory
        sb.append("/portal/modules/").append(module).append("/").append(type).append("/").append(lang).append("/");
        return sb.toString();
	}
}
