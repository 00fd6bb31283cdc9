package com.novell.emframe.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.Task;
import com.novell.nps.WebappUtil;

import java.io.File;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

/**
 * The framework's registry, read from the web application's module plug-in files, holds each task and page
 * of the directory, security and storage modules under its id and role, and its class is a task or page.
 */
public class TaskPluginRegistrationTest {

    @Test
    public void theModulesTasksAreFoundInTheirRolesAndTheirClassesLoad() throws Exception {
        WebappUtil.init((javax.servlet.http.HttpServlet) null); // a container run before this one left its servlet
        WebappUtil.init(new File("src/main/webapp").getAbsolutePath());
        Registry.refreshGlobalRegistry();
        Registry reg = Registry.getRegistry("Global");
        String[] modules = {"IndexManager", "PKI", "UDDI", "DSMerge", "DSRepair", "EA", "ldap", "RWiz", "base", "netstorage", "wanman"};
        int tasks = 0;
        for (int m = 0; m < modules.length; m++) {
            File[] xml = new File("src/main/webapp/portal/modules/" + modules[m] + "/plugins").listFiles();
            assertNotNull(modules[m], xml);
            for (int f = 0; f < xml.length; f++) {
                Iterator it = Registry.parseXMLFile(xml[f]).getRootElement().getChildren().iterator();
                while (it.hasNext()) {
                    Element el = (Element) it.next();
                    String id = el.getChildTextTrim("id");
                    String cls = el.getChildTextTrim("class-name");
                    if (cls == null)
                        continue;
                    Document doc = reg.getPluginDocument(id);
                    assertNotNull(id + " is not registered", doc);
                    assertEquals(cls, doc.getRootElement().getChildTextTrim("class-name"));
                    Class c = Class.forName(cls);
                    if (el.getName().equals("task")) {
                        // a task registered as a gadget is a gadget instance (DGExtendTask)
                        assertTrue(cls, "true".equals(el.getChildTextTrim("register-gadget"))
                                ? com.novell.nps.gadgetManager.BaseGadgetInstance.class.isAssignableFrom(c)
                                : Task.class.isAssignableFrom(c) || com.novell.emframe.dev.MTask.class.isAssignableFrom(c));
                        String role = el.getChildTextTrim("role-assignment"); // helper tasks (dialogs) have none
                        if (role != null)
                            assertTrue(id + " is not in its role", reg.getTasksInRole(role).contains(doc));
                        tasks++;
                    } else if (el.getName().equals("page")) {
                        assertTrue(cls, PropertyBookPage.class.isAssignableFrom(c));
                    }
                }
            }
        }
        assertTrue(tasks > 40);
    }
}
