/*
 * Static helpers that keep the NFS gadget's page state in the HTTP session under the fixed keys
 * below: current directory, selected export path, last action, originating gadget, an unsaved
 * export entry and the server name. Request parameter names are looked up through Utils.getXMLTag.
 * Cleared string values are stored as empty strings rather than removed, so a getter may see
 * either "" or null. getCWD and getServerName normalise this; the other getters return the stored
 * value as it is.
 */
package com.novell.nps.gadgets.NFS;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * All NFS Gadget session data stored here.
 */

public class NFSSession {

    // session data storage constants

    public static final String nfsCWD = "nfs.CWD";

    public static final String nfsSelectedPathName = "nfs.SelectedPathName";

    public static final String nfsLastAction = "nfs.LastAction";

    public static final String nfsFromGadget = "nfs.FromGadget";

    public static final String nfsExportEntry = "nfs.nfsExportEntry";

    public static final String nfsServerName = "nfs.ServerName";

    public static void clearSelectedPathName(HttpServletRequest request) {
        request.getSession().setAttribute(nfsSelectedPathName, "");
    }

    public static String getSelectedPathName(HttpServletRequest request) {
        return (String) request.getSession().getAttribute(nfsSelectedPathName);
    }

    public static void setSelectedPathName(HttpServletRequest request) {
        String tmpString = request.getParameter(Utils
                .getXMLTag("TAG_SelectedExportOption"));
        // A missing parameter is stored as "", so later reads see an empty selection rather than
        // null.
        if (null == tmpString) {
            tmpString = "";
        }
        request.getSession().setAttribute(nfsSelectedPathName, tmpString);
    }

    public static void setSelectedPathName(HttpServletRequest request,
            String pathName) {
        if (null == pathName) {
            pathName = "";
        }
        request.getSession().setAttribute(nfsSelectedPathName, pathName);
    }

    public static String getFromGadget(HttpServletRequest request) {
        return (String) request.getSession().getAttribute(nfsFromGadget);
    }

    public static void setFromGadget(HttpServletRequest request) {
        String tmpString = request.getParameter(Utils
                .getXMLTag("TAG_NFSFROMGADGET"));
        if (null == tmpString) {
            // Without the parameter, the value of the "TAG_NOFROM" tag is stored instead.
            tmpString = Utils.getXMLTag("TAG_NOFROM");
        }
        request.getSession().setAttribute(nfsFromGadget, tmpString);
    }

    public static void clearLastAction(HttpServletRequest request) {
        request.getSession().setAttribute(nfsLastAction, "");
    }

    public static String getLastAction(HttpServletRequest request) {
        return (String) request.getSession().getAttribute(nfsLastAction);
    }

    public static void setLastAction(HttpServletRequest request, String action) {
        if (null == action) {
            action = "";
        }
        request.getSession().setAttribute(nfsLastAction, action);
    }

    /*** Unsaved exportEntry ***/

    public static ExportedPath getUnSavedExportEntry(HttpServletRequest request) {
        ExportedPath aUnSavedExportEntry;
        aUnSavedExportEntry = (ExportedPath) request.getSession()
                .getAttribute(nfsExportEntry);
        if (null == aUnSavedExportEntry) {
            // Never returns null: when nothing is stored, a new ExportedPath is returned but not
            // saved in the session.
            return new ExportedPath();
        }
        return aUnSavedExportEntry;
    }

    public static void setUnSavedExportEntry(HttpServletRequest request,
            ExportedPath exportEntry) {
        // stores a copy of the unsaved export information in the session
        HttpSession session = request.getSession();
        // The copy is taken before clearing, so exportEntry may itself be the object currently
        // stored.
        ExportedPath aUnSavedExportEntry = new ExportedPath(exportEntry);
        clearUnSavedExportEntry(request);
        session.setAttribute(nfsExportEntry, aUnSavedExportEntry);
    }

    public static void clearUnSavedExportEntry(HttpServletRequest request) {
        ExportedPath aUnSavedExportEntry;
        // This lookup never returns null, so the attribute always ends up removed rather than left
        // as "".
        aUnSavedExportEntry = getUnSavedExportEntry(request);
        HttpSession session = request.getSession();
        session.setAttribute(nfsExportEntry, "");
        if (null != aUnSavedExportEntry) {
            session.removeAttribute(nfsExportEntry);
            aUnSavedExportEntry = null;
        }
    }

    /****
     * Methods for Current Working Directory (that is the most recently navigated to ...
     * *************/
    public static void clearCWD(HttpServletRequest request) {
        request.getSession().setAttribute(nfsCWD, "");
    }

    public static String getCWD(HttpServletRequest request) {
        String temp = (String) request.getSession().getAttribute(nfsCWD);
        if (null == temp) {
            temp = "";
        }
        return temp;
    }

    public static void setCWD(HttpServletRequest request) {
        String currentPath = getCWD(request);
        String newDir = request.getParameter(Utils.getXMLTag("TAG_CWD"));
        String newPath;
        if (null == newDir) {
            newDir = "";
        }

        // Appends the requested subdirectory with "/", e.g. current "VOL1/home" and parameter
        // "user" give "VOL1/home/user"; with no current directory the parameter is used alone.
        if ((null != currentPath) && !(currentPath.equals(""))) {
            newPath = currentPath + "/" + newDir;

        } else {
            newPath = newDir;
        }
        request.getSession().setAttribute(nfsCWD, newPath);

    }

    public static void setCWD(HttpServletRequest request, String path) {
        HttpSession session = request.getSession();
        int colon = path.indexOf(":\\");

        if (colon != -1) {
            path = path.substring(0, colon) + path.substring(colon + 1);
        }

        colon = path.indexOf(":");
        if (colon != -1) {
            path = path.substring(0, colon);
        }

        path = path.replace('\\', '/');
        session.setAttribute(nfsCWD, path);
    }

    /*****
     * Methods for the server name kept in the session.
     * ***********/

    public static void clearServerName(HttpServletRequest request) {
        request.getSession().setAttribute(nfsServerName, "");
    }

    public static String getServerName(HttpServletRequest request) {
        // Returns null for a missing request or session and also when the stored name is "", so
        // callers need test only for null.
        if (null == request) {
            return null;
        }
        HttpSession temp = request.getSession();
        if (null == temp) {
            return null;
        }
        String serverName = (String) temp.getAttribute(nfsServerName);
        if ((null != serverName) && (serverName.equals(""))) {
            serverName = null;
        }
        return serverName;
    }

    public static void setServerName(String serverName,
            HttpServletRequest request) {
        request.getSession().setAttribute(nfsServerName, serverName);
    }

    /*******************************************************************************
     * Clears the working directory, last action, selected path and unsaved
     * export entry from the session.
     ******************************************************************************/
    
    public static void clearAll(HttpServletRequest request) {
    	 HttpSession temp = request.getSession();
  
         // The server name and the originating gadget are left in the session.
         clearCWD(request);
         clearLastAction(request);
         clearSelectedPathName(request);
         clearUnSavedExportEntry(request);         
    }
}
