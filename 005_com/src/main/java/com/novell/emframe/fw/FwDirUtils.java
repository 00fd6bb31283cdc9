/*
 * Supplies framework directory helpers. init binds an instance to a DirAuthenticator: it fetches
 * the AdminNamespace object entry from that authenticator's broker, keeps the entry's namespace,
 * and then resets the schema cache. Static helpers pass resource-file lookups to GlobalRegistry.
 * They also keep one shared map from lower-cased image names to the real image file names in the
 * webapp, and store the user's access mode as a framework auth attribute. The remaining helpers
 * read the first type id from a folder criterion XML string and ask a namespace whether it
 * supports NVDS.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;

import org.jdom.Document;
import org.jdom.Element;

public class FwDirUtils extends DirUtils
{
    public FwDirUtils() {}

    @Override
    public void init(DirAuthenticator dirAuth)
    {
        m_dirAuth = dirAuth;
        
        AuthenticationBroker broker = m_dirAuth.getAuthenticationBroker();
        try
        {
            // The broker returns the protocol object registered as AdminNamespace. A broker
            // failure is only logged, and the next step still reads the namespace from treeOE.
            this.treeOE = (ObjectEntry)broker.getProtocolObject("AdminNamespace");
        }
        catch (AuthBrokerException e)
        {
            D.log(e);
        }
        m_ns = this.treeOE.getAdminNamespace();
        
        resetInternalSchemaCache();
    }

    public static String getObjectTypeResourceFile(String objectTypeName)
    {
        return GlobalRegistry.getObjectTypeResourceFile(objectTypeName);
    }
    
    public static String getAttributeResourceFile(String attributeName)
    {
        return GlobalRegistry.getAttributeResourceFile(attributeName);
    }

    //-------------------------------------------------------------------------
    //  Available Images
    //-------------------------------------------------------------------------
    static HashMap sm_hmAvailableImagePathsByImageName = new HashMap();
    
    /**
     * Keys are lower-cased file names, so imageName must be given in lower case to match, e.g.
     * "top.gif" rather than "Top.gif". An unknown name gives null.
     */
    public static String getAvailableImagePath(String imageName)
    {
        return (String)sm_hmAvailableImagePathsByImageName.get(imageName);
    }

    /**
     * Lists the dir image folder under webappHome and maps each file's lower-cased name to its
     * real name, e.g. "User.gif" is stored under "user.gif". If the folder is missing, list
     * returns null and only the two fixed entries below are added. Entries go into the shared
     * static map and are never removed, so a second call keeps the older entries.
     */
    public static void populateAvailableImages(File webappHome)
    {
        File imageHome = new File (webappHome,
                                   "/portal/modules/dev/images/dir");
        String[] images = imageHome.list();
        if (images != null)
        {
            for (int i = 0; i < images.length; i++)
            {
                sm_hmAvailableImagePathsByImageName.put(images[i].toLowerCase(),
                                                        images[i]);
            }
        }
        
        // Add some images that don't have equivalent file names
        sm_hmAvailableImagePathsByImageName.put("_partitions_.gif", "PartitionInHistory.gif");
        sm_hmAvailableImagePathsByImageName.put("_root_.gif", "Top.gif");
    }

    //-------------------------------------------------------------------------
    //  User Access Mode
    //-------------------------------------------------------------------------
    public static void updateAccessMode(TaskContext context)
    {
    	String accessMode = null;
    	
    	FwAttr.removeFwAuthAttr("Framework.Startup.RBSInstalled", context);
    	
		// Without RBS the mode is Unrestricted. With RBS, the role list decides between
		// CollectionOwner and Assigned.
		if (!FwUtils.isRBSEnabled(context))
		{
                    accessMode = "Unrestricted";
		}
		else
		{
                    DirRoleList roleList = RBSUtil.getDirRoleList(context);
                    if (roleList.isCollectionOwnerMode(context))
                    {
                        accessMode = "CollectionOwner";
                    }
                    else
                    {
                        accessMode = "Assigned";
                    }
		}

		// The chosen mode is stored as the User.Mode framework auth attribute on the
		// DirAuthenticator found for this context.
		FwAttr.setFwAuthAttribute("User.Mode",
                                          accessMode,
                                          DirAuthenticator.getDirAuth(context));
    }

    
    /**
     * Return the value of the first a:type attribute in a folder ASXMLCriterion 
     */
    public String getFirstTypeFromASXMLCriterion(String criterion,
                                                 TaskContext context)
    {
        // The element names looked for in the criterion XML come from FwResources localized
        // strings, not from fixed literals.
        String TYPES = eMFrameUtils.getLocalizedString("FwResources",
                                                       "AS.XML.types",
                                                       context);
        String ID    = eMFrameUtils.getLocalizedString("FwResources",
                                                       "AS.XML.id",
                                                       context);
        String ret = null;
        try
        {
            // A parse error, or a missing types child (which throws NullPointerException on type),
            // lands in the catch below, which logs it and leaves ret null. A missing id child
            // gives null from getChildTextTrim.
            Reader r = new StringReader(criterion);
            Document document =
                iManager.getSaxBuilder().build(r);
        
            Element root = document.getRootElement();
    
            Element type = root.getChild(TYPES);
            
            ret = type.getChildTextTrim(ID);
        }
        catch (Exception e)
        {
            D.log(e);
        }
        return ret;
    }

    
    /**
     * Returns true if the tree is enabled for NVDS
     * @param ns
     * @return Whether namespace says NVDS is supported
     */
    public static boolean isNVDS(AdminNamespace ns)
    {
        try 
        {
            // Any exception from the namespace is logged and treated as NVDS not supported.
            return ns.isSupported("NVDS");
        } 
        catch (Exception e)
        {
            D.log(e);
            return false;
        }
    }    
}
