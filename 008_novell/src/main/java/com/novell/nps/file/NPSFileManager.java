/*
 * Decides which backend and base directory serve a file request. Gadget requests map to the
 * community GUID for community schemes, or to the user's bhObjectGuid otherwise. All store
 * requests end in getNPSCmFileBase, which builds an SMB resource when CommunityStore credentials
 * carry a usable password, a local resource under a configured base when they do not, and a
 * directory under WEB-INF as the last resort. Requests that carry explicit credentials go through
 * getFileResource instead.
 */
package com.novell.nps.file;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.configManager.CmConfigManager;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.ServletContext;

public class NPSFileManager
{
    static final String DT = "NPSFileManager";

    /**
     * A community scheme resolves to that community's store. Any other scheme needs a directory
     * lookup and returns null if reading the attribute fails.
     */
    public static NPSFileResource getNPSFileResource(GadgetInstance gadget, String path)
    {
        // A community scheme uses the community's store,
        // otherwise the personal directory for the user in question is used.

        if (gadget.getGadgetAssignment().getScheme().isCommunity())
        {
            Scheme scheme = gadget.getGadgetAssignment().getScheme();
            String sCmGUID = scheme.getCommunityGUID();
            CmConfigManager cmConfigMgr = ConfigManager.getCommunity(sCmGUID);
            ConfigData settings = cmConfigMgr.getSettings();
            return getNPSCmFileBase(settings, sCmGUID, path);
        }
        else {
          PortalConnection pc = AuthenticationManager.getConnection(gadget.getSession());
          try {
            // The user's GUID takes the place of the community GUID, so each user gets a separate
            // subdirectory of the same store.
            String sUserGUID = pc.readStringAttribute(pc.getUsername(), "bhObjectGuid");
            return getNPSCmFileBase(null, sUserGUID, path);
          }
          catch (PortalDirectoryException e)
          {
            Debug.log(DT, e);
            return null;
          }
        }
    }


    public static NPSFileResource getNPSFileResource (String sCmGUID, ConfigData settings, String path)
    {
       return getNPSCmFileBase(settings, sCmGUID, path);
    }


    public static NPSFileResource getNPSFileResource(String username, String password, String path, String childPath)
    {
        return (getFileResource(username, password, path, childPath));
    }


    public static NPSFileResource getNPSFileResource(String username, String password, String path)
    {
        return (getFileResource(username, password, path, null));
    }


    private static NPSFileResource getFileResource(String username,
                                                   String password,
                                                   String path,
                                                   String childPath)
    {
        // A local file resource has a null or empty username
        if (username == null || username.length()==0)
        {
            return (new LocalFileResource(path, null, false));
        }

        StringBuffer url = new StringBuffer("smb://");
        url.append(username);
        if (password != null)
        {
            url.append(":");
            url.append(password);
        }
        String tempPath = null;
        if (path.startsWith("//"))
            tempPath = path.substring(2, path.length());
        else if (path.startsWith("smb://"))
            tempPath = path.substring(6, path.length());
        else
            tempPath = path;
        url.append("@");
        url.append(tempPath);

        return (new CIFSFileResource(url.toString(), null, false));

    }


    public static NPSFileResource getNPSFileResource(GadgetInstance gadget)
    {
        return null;
    }


    /***************************************************************************
    **
    ** getNPSCmFileBase()
    **
    ** Return a file resource for the base directory of the Community.  This
    ** base directory could be a user's personal file store.
    ***************************************************************************/

    public static NPSFileResource getNPSCmFileBase (
                          ConfigData settings,
                          String communityGUID,
                          String path)
    {
       /* The SMB share is used when community store credentials are available.
          Otherwise a local store is used.
       */

       StringBuffer url = new StringBuffer("smb://");
       String communityUsername = null;
       String communityPassword = null;
       try
       {
           // If reading the credentials throws SSException or PortalDirectoryException, both
           // values stay null, which sends the request to a local store below.
           Object creds = ConfigManager.getCredentials("CommunityStore",
                                                       "secret",
                                                       ConfigManager.getPortalSetting("System.Password"));
           communityUsername = ((BasicCredentials)creds).getUserName();
           communityPassword = ((BasicCredentials)creds).getPassword();
       }
       catch (SSException ssex)
       {
       }
       catch (PortalDirectoryException pdex)
       {
       }

       // A per-community "Community Store" setting overrides the portal-wide one, which also
       // serves as its default.
       String baseURL = ConfigManager.getPortalSetting("Community Store");
       if (settings != null) {
          baseURL = settings.getSingleSetting("Community Store", ConfigManager.getPortalSetting("Community Store"));
       }

       // A password of zero or one character is treated as having no credentials, which selects a
       // local store.
       if (null != communityPassword && communityPassword.length()> 1)
       {
           if (null == baseURL)
           {
                try {
                       // Falls back to this host's address and a fixed share path; if the lookup
                       // fails, the two messages are logged and baseURL stays null.
                       baseURL = InetAddress.getLocalHost().getHostAddress() + "/c$/communityStore";
                     }
                catch (UnknownHostException e)
                     {
                        Debug.log(DT, 1, "The CommunityStore must be configured!  Please see documentation.");
                        Debug.log(DT, 1, "The default CommunityStore setting could not be used because of a rights problem. Please see documentation.");
                     }
           }

           url.append(communityUsername);
           url.append(":");
           url.append(communityPassword);
           url.append("@");
           url.append(baseURL);
           if (null != communityGUID)
           {
               url.append("/");
               url.append(communityGUID);
           }

           return (new CIFSFileResource(url.toString(), path, true));
       }
       else if (baseURL != null)
       {
          // The configured base is treated as a local directory path here, with the GUID as a
          // subdirectory created through mkdirs.
          if (null != communityGUID)
          {
              return (new LocalFileResource(baseURL + "/" + communityGUID, path, true));
          }
          else
          {
              return (new LocalFileResource(baseURL, path, true));
          }
       }
       else //fall back to local directory referred by Servlet Context
       {
            // Outside a web application, with no servlet context, the base becomes the bare GUID
            // (relative to the working directory) or the filesystem root "/".
            ServletContext sc = WebappUtil.getStaticServletContext();
            String basePath = null;
            if (null != communityGUID)
            {
                if (sc != null) {
                      basePath = WebappUtil.getRealPath("/WEB-INF") + "/communityStore/" + communityGUID;
                    } else {
                         basePath = communityGUID;
                    }
            }
            else
            {
                if (sc != null) {
                      basePath = WebappUtil.getRealPath("/WEB-INF") + "/communityStore";
                    } else {
                         basePath = "/";
                    }
            }
            return (new LocalFileResource(basePath, path, true));
       }

    }

}
