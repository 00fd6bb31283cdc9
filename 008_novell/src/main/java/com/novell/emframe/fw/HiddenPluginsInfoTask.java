/*
 * Reports the plugins that were hidden for this session, which the session cache holds as a list
 * under "fw.HiddenTasks", as numbered "Task.N.*" result strings. For each entry it writes the id,
 * role, display name and a readable error reason. When the plugin names a collection, it also
 * writes whether the logged-in user owns that collection. execute calls getUsersCollection first,
 * unless the session is disconnected. That call stores the tree, namespace and user in the fields
 * and returns the user's owned collections, which the loop then compares against each plugin's
 * collection.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;

import java.util.ArrayList;
import java.util.Properties;

import org.jdom.Document;

/**
 * The task handler for the Hidden Plugins Info task
 */
public class HiddenPluginsInfoTask extends Task {
    /**
     * Set only by getUsersCollection and read in the execute loop; it is reached there only when
     * usersCollection is non-null, which requires that call to have run.
     */
    NDSNamespace ns = null;
    ObjectEntry treeOE = null;
    ObjectEntry userOE = null;


    public HiddenPluginsInfoTask() {
    }

    public boolean execute( TaskContext context, Properties resultStrings) { 
        // Stays null when disconnected or when the lookup fails, so every entry with a collection
        // then reports update as "false".
        RBSCollection[] usersCollection = null;
        
        if (!context.isDisconnected())
            usersCollection = getUsersCollection(context);    

        // A missing cache entry is treated as an empty list, giving a result of Task.count "0".
        ArrayList array = (ArrayList) context.getSessionCache().get("fw.HiddenTasks");
        String update = "false";
        if (array == null) {
            array = new ArrayList();
        }
        // Kept apart from i so indices stay contiguous: if the second of three entries throws, the
        // others are written as Task.0 and Task.1 and the count is 2.
        int count = 0;
        for (int i = 0; i < array.size(); i++) {
            try {
                HiddenPluginsInfo hti = (HiddenPluginsInfo) array.get(i);
                Document doc = hti.getDoc();
                String displayName = eMFrameUtils.getDisplayName(doc, context);
                String id = doc.getRootElement().getChildTextTrim("id");
                String collection = doc.getRootElement().getChildTextTrim("collection");
                String error = getReason(hti);
                resultStrings.put("Task." + count + ".id", id);
                if (collection != null) {
                    // Reset for each entry because the variable outlives the loop iterations.
                    update = "false";
                    if (usersCollection != null) {
                        for (int x = 0; x < usersCollection.length; x++) {
                            ObjectEntry oe = usersCollection[x].getObjectEntry();
                            // Owned collections are matched by their unrooted name, ignoring case,
                            // against the collection text from the plugin document.
                            String name = ns.getUnrootedName(oe);
                            if (collection.equalsIgnoreCase(name)) {
                                update = "true";
                                break;
                            }
                        }
                    }
                    resultStrings.put("Task." + count + ".update", update);
                    resultStrings.put("Task." + count + ".collection", collection);
                }
                resultStrings.put("Task." + count + ".role", hti.getRoleName());
                resultStrings.put("Task." + count + ".name", displayName);
                resultStrings.put("Task." + count + ".error", error);
                count++;
            }
            catch (Exception e) {
                D.out(e);
            }
        }
        resultStrings.put("Task.count", Integer.toString(count));
        return true;           
    }
    
    /**
     * Uses the PluginException body when there is one and the localized message otherwise. It then
     * prefixes class-loading errors, e.g. a NoClassDefFoundError with message "a/B" gives
     * "NoClassDefFoundError - a/B". The prefix is added before the null check, so only an
     * unprefixed null message becomes "".
     */
    private String getReason(HiddenPluginsInfo hti) {
        String error = null;
        if (hti.getError() instanceof PluginException) {
            error = ((PluginException) hti.getError()).getBody();
        }
        else {
            error = hti.getError().getLocalizedMessage();
        }
        
        if (hti.getError() instanceof ClassNotFoundException) {
            error = "ClassNotFoundException - " + error;
        }
        else if (hti.getError() instanceof NoClassDefFoundError) {
            error = "NoClassDefFoundError - " + error;
        }
        if (error == null) {
            error = "";
        }
        return error;
    }
    
    /**
     * Besides returning the collections owned by the authenticated user, it fills treeOE, ns and
     * userOE as a side effect. An SPIException is logged and gives null.
     */
    private RBSCollection[] getUsersCollection(TaskContext context) {    
        RBSCollection[] rbsCollection = null;
        try {
            AuthenticationBroker broker = context.getAuthenticationBroker();
            treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
            ns = (NDSNamespace) treeOE.getNamespace();                                
                
            userOE = ns.getAuthenticatedIdentity(treeOE);
            RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(userOE);
            rbsCollection = rbsAssociatedObject.getOwnedCollections2();
        }
        catch (SPIException spie) {
            D.out(spie);
        }
        return rbsCollection;
    }    
}
