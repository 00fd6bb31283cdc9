package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.debug.Debug;

import java.util.HashMap;

/**
 * RightsCache is a special type of map that is used to cache the effective rights
 * for various attribute names.
 * This differs from typical map objects as all attributes do not need to exist in
 * the cache when the helper is created. Each item is added to the cache when its
 * effective rights are requested.
 */
public class RightsCache extends MapHelper {

    ObjectEntry m_targetOE = null;
    ObjectEntry m_trusteeOE = null;
    HashMap m_rightsCache = new HashMap();
    NDSNamespace m_namespace = null;
    SchemaDefinition m_schema = null;
    DirUtils m_dirUtils = null;

    RightsCache() {
        // do nothing, default constructor
    }

    /**
     * Creates a new instance of RightsCache
     */
    public RightsCache(ObjectEntry targetOE, ObjectEntry trusteeOE, TaskContext context) throws SPIException {
        m_targetOE = targetOE;
        m_trusteeOE = trusteeOE;
        m_namespace = (NDSNamespace)m_targetOE.getNamespace();
        m_schema = m_namespace.getSchemaDefinition(m_targetOE);
        m_dirUtils = context.getDirUtils();
    }

    /**
     * Returns a rights bean for the named attribute. If it exists in the
     * cache it is returned directly, otherwise it is retrieved from the directory and then cached locally.
     * @param object The attribute name in LDAP format ("cn", "telephoneNumber", etc)
     * @return RightsBean representing the rights of this user for this attribute.
     */
    public Object get(Object object) {
        // Names are translated to their LDAP form before use as the cache key, so different
        // spellings of one attribute share a single entry.
        String attribute = m_dirUtils.getRealName((String)object);  // first translate attribute to LDAP format
        Object value = m_rightsCache.get(attribute);
        if(null == value) {
            // not in cache
            try {
                AttributeDefinition attrDef = m_schema.getAttributeDefinition(attribute);
                // Read-only attributes are answered with RightsBean(true, false) without any
                // directory call.
                if(attrDef.isReadOnly()) {
                    // always return read only rights if attribute is read only
                    value = new RightsBean(true, false);
                } else {
                    // do directory lookup
                    value = new RightsBean(m_namespace.getPropertyEffectiveRights(m_targetOE, m_trusteeOE, attribute));
                }
            }
            catch(Exception e) {
                // A failed lookup returns null and is not cached, so the next request for that
                // attribute queries the directory again.
                Debug.log("RightsCache", "Attribute does not exist: " + attribute);
                Debug.log("RightsCache", e);
                return null;
            }
            // Only successful results are stored, one per translated attribute name, for this
            // target and trustee pair.
            m_rightsCache.put(attribute, value);
        }
        return value;   // return the correct rights
    }

}
