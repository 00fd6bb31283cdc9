/*
 * Caches a trustee's effective rights on the attributes of one target directory object, keyed by
 * attribute name. get turns the name into its real name through DirUtils, looks it up, and on a
 * miss calls readRights for that one name and looks again. readRights drops names already cached
 * and asks the namespace for the rest in one batch. It stores one RightsBean per name, and
 * attributes the schema marks read-only get a fixed RightsBean(true, false). A failed read is
 * logged and leaves the names uncached, so get then returns null.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.HashMap;

public class RightsCache extends MapHelper
{

    /**
     * Leaves every field null, so the fields must be assigned before get or readRights is called.
     */
    RightsCache() {}

    public RightsCache(ObjectEntry oe, ObjectEntry oeTrustee, TaskContext context)
        throws SPIException
    {
        m_targetOE = null;
        m_trusteeOE = null;
        m_rightsCache = null;
        m_namespace = null;
        m_schema = null;
        m_dirUtils = null;
        m_targetOE = oe;
        m_trusteeOE = oeTrustee;
        m_rightsCache = new HashMap();
        m_namespace = oe.getAdminNamespace();
        // The schema is looked up once from the target entry and reused for every attribute in
        // readRights.
        m_schema = m_namespace.getSchemaDefinition(oe);
        m_dirUtils = context.getDirUtils();
    }

    public Object get(Object obj)
    {
        // The same real name is used both as the cache key and as the name passed to readRights,
        // so the two lookups agree.
        obj = m_dirUtils.getRealName((String)obj);
        Object robj = m_rightsCache.get(obj);
        if(robj == null)
        {
            String astrNames[] = {
                (String)obj
            };
            readRights(astrNames);
            robj = m_rightsCache.get(obj);
        }
        return robj;
    }

    public void readRights(String names[])
    {
        int y = 0;
        int z = 0;
        ArrayList newNames = new ArrayList();
        for(y = 0; y < names.length; y++)
            if(m_rightsCache.get(names[y]) == null)
                newNames.add(names[y]);

        // Only uncached names are sent to the namespace, which keeps repeated batches from
        // re-reading rights.
        names = (String[])newNames.toArray(new String[newNames.size()]);
        try
        {
            // rights[z] is taken to belong to names[z]; the loop pairs the two arrays by position.
            Rights rights[] = m_namespace.getPropertyEffectiveRights(m_targetOE, m_trusteeOE, names);
            for(z = 0; rights != null && z < rights.length; z++)
            {
                AttributeDefinition attributeDefinition = m_schema.getAttributeDefinition(names[z]);
                // A read-only attribute records the values (true, false) whatever rights the
                // namespace returned for it.
                if(attributeDefinition.isReadOnly())
                    m_rightsCache.put(names[z], new RightsBean(true, false));
                else
                    m_rightsCache.put(names[z], new RightsBean(rights[z]));
            }

        }
        catch(Exception e)
        {
            D.log((new StringBuffer()).append("Attribute does not exist: ").append(names[z]).toString());
            D.log(e);
        }
    }

    ObjectEntry m_targetOE;
    ObjectEntry m_trusteeOE;
    HashMap m_rightsCache;
    AdminNamespace m_namespace;
    SchemaDefinition m_schema;
    DirUtils m_dirUtils;
}
