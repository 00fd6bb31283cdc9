package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

//
// This class is an ENTRY POINT extension to the EM framework.
// This entry point lists the SNMP Group objects (with their server lists)
// and the NCP Server objects found under the tree root.
//
public class SNMPOverview extends Task {

    private static NDSNamespace m_ndsNamespace = null;
    private static Properties m_errProps = new Properties();

    private Vector m_vSnmpGroupObjects = null;
    private Vector m_vNCPServerObjects = null;

    /**
     *
     * execute
     *
     * This is called by the EM Framework, to perform this task.
     *
     *
     * @param taskContext - used for information about the current task
     * @param resources - result strings populated by this task
     *
     * @return boolean variable where true is success and false is failure
     */
    public boolean execute(TaskContext taskContext, Properties resources) {
        boolean bRetVal = true;

        // Without the SNMP schema the task still reports success; it only sets snmpNoSchema to "1"
        // so the page can say the schema is missing.
        if (SNMPUtil.isSchemaInstalled(taskContext)) {
            bRetVal = findSNMPObjects(taskContext, resources);
        }
        else {
            resources.put("snmpNoSchema", "1");
        }

        return bRetVal;

    } //end of execute.

    /**
     *
     * findSNMPObjects
     *
     * This is used to find the SNMP Group and NCP Server objects
     *
     * @param taskContext - used for information about the current task
     * @param properties - used to pass in strings to be populated
     *
     * @return boolean variable where true is success and false is failure
     */
    private boolean findSNMPObjects(TaskContext taskContext, Properties properties) {

        boolean bRetVal = true;
        String errorStringId = null;
        Object[] args = { null, null, null, null };
        String msg = null;

        try {

            AuthenticationBroker authBroker = taskContext.getAuthenticationBroker();

            // The tree object comes from the authentication broker under the key "NDSNamespace";
            // its children are the objects listed below.
            ObjectEntry treeObj = (ObjectEntry)authBroker.getAPIObject("NDSNamespace");

            // running namespace
            NDSNamespace ndsNamespace = (NDSNamespace)treeObj.getNamespace();

            // filter by the objectClass where you want to find the SNMP Groups
            FilterResultModifier.Filter filter = null;

            //FilterItemGroup(object not rights or schema )
            FilterResultModifier.FilterItemGroup filterItemGroup = null;

            filterItemGroup = new FilterResultModifier.FilterItemGroup();

            // The two filter items are joined by OR, so an entry matches either class; the last
            // item takes a null connector.
            filterItemGroup.addFilterItem( "Object Class", "=", "snmpGroup", FilterResultModifier.OR );
            filterItemGroup.addFilterItem( "Object Class", "=", "NCP Server", null );

            filter = new FilterResultModifier.Filter();

            filter.addFilterItemGroupPair( filterItemGroup, null);

            // Restrict the children to NCP Server and snmpGroup objects
            ResultModifier myRM =
                      new ResultModifier( "Filter", 3,
                            0,
                            new ResultModifierFilterEntry("*", new String[]{"NCP Server","snmpGroup"}),
                            true /*filter*/);

            ObjectEntryEnumeration enumObjects = null;
            ObjectEntry oe = null;
            int i = 0;

            // Only direct children of the tree object are enumerated, so groups and servers deeper
            // in the tree are not listed.
            enumObjects = ndsNamespace.getChildren( treeObj, myRM );

            String itemKey = "snmpObjects";
            m_vSnmpGroupObjects = new Vector();
            m_vNCPServerObjects = new Vector();

            while( enumObjects.hasMoreElements() )
            {
                // ICIndex and strObjClass are built for each entry but never read; the keys
                // written use per-class counters, not i.
                String ICIndex = itemKey + "." + i;

                oe = enumObjects.next();

                String strObjDN = ndsNamespace.getUnrootedName(oe);
                String strObjClass = oe.getObjectType().getName();

                if(DirUtils.isOfType(oe.getObjectType(), "snmpGroup", true))
                {
                    // Groups are numbered by the vector size before the add, so keys run 0, 1, 2
                    // with no gaps. For example the second group gets snmpObjects.snmpGroup.1 and
                    // its members snmpObjects.snmpGroup.1.members.0 and onward.
                    properties.put(itemKey + "." + "snmpGroup." + m_vSnmpGroupObjects.size(), strObjDN);

                    Vector serverList = getNCPServerList(oe, taskContext, properties);
                    int n = 0;
                    if( serverList != null )
                    {
                       // List each member server of this group, then the member count
                       for(n=0; n<serverList.size(); n++)
                          properties.put(itemKey + "." + "snmpGroup." + m_vSnmpGroupObjects.size() + ".members." + new Integer(n).toString(), (String)serverList.elementAt(n));
                       // The member count is written after the members so that a page can loop
                       // from 0 to count-1.
                       properties.put(itemKey + "." + "snmpGroup." + m_vSnmpGroupObjects.size() + ".members.count", new Integer(serverList.size()).toString());
                    }
                    else
                    {
                       // getNCPServerList returns an empty vector rather than null when reading
                       // fails, so in practice this branch is not reached.
                       properties.put(itemKey + "." + "snmpGroup." + m_vSnmpGroupObjects.size() + ".members.count", "0");
                    }

                    // The group is added to the vector only after its keys are written, so the
                    // size used above is still this group's index.
                    m_vSnmpGroupObjects.addElement(oe);
                }
                else if( DirUtils.isOfType(oe.getObjectType(), "NCP Server", true))
                {
                    // Servers have their own counter, independent of groups. For example the first
                    // server and the first group both use index 0.
                    properties.put(itemKey + "." + "server." + m_vNCPServerObjects.size(), strObjDN);
                    m_vNCPServerObjects.addElement(oe);
                }

                i++;
            }

            // The totals are written only when the walk finishes; if an exception stops it, no
            // count keys are written and false is returned.
            properties.put(itemKey + "." + "servers.count", new Integer(m_vNCPServerObjects.size()).toString());
            properties.put(itemKey + "." + "snmpGroup.count", new Integer(m_vSnmpGroupObjects.size()).toString());

        } catch( SPIException e ) {
            // The error text is placed in args but never written to the result properties; the
            // caller only sees false.
            bRetVal = false;
            msg = e.toString();
            args[0] = msg;

        } catch( Exception e ) {
            bRetVal = false;
            msg = e.toString();
            args[0] = msg;
        }

        return( bRetVal );

    } //end of findSNMPObjects.

    /**
     *
     * getNCPServerList
     *
     * This method is used to get the NCP Servers for the SNMP Group
     *
     * @param lanOE - Object Entry of LAN Object
     * @param taskContext - Context for the EM Task
     * @param properties - The Hashmap for the OverView
     *
     * @return The list of member servers
     */
    private Vector getNCPServerList(ObjectEntry lanOE, TaskContext taskContext, Properties properties ) 
    {
       // Starting from an empty vector means any failure while reading returns an empty list,
       // never null.
       Vector serverList = new Vector();
       NDSNamespace ns = null;

       try
       {
          ns = (NDSNamespace)lanOE.getObjectType().getNamespace();
          NSObject nsObjLanArea = ((AdminNamespace)ns).getDetails(lanOE);

          // SNMPGroupMembers decides which attribute it reads; this method only passes in the
          // group details and the task context.
          SNMPGroupMembers members = new SNMPGroupMembers(nsObjLanArea, taskContext);
          serverList = members.readData();
       }
       catch (SPIException e) { }
       catch (Exception e) { }
       return serverList;
    
    } //end of getNCPServerList.

} //end of SNMPOverview.
