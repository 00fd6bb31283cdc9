/*
 * Wraps a directory object entry so a browser view can render it as JDOM XML: getRecordElement
 * builds an "object-entry" record for a listing row and getBreadCrumbElement builds a
 * "bread-crumb" link. The level set through setLevel changes how the entry is presented, so it
 * must be set before either element is built. A parent-level entry shows as ".." with the
 * "uplevel.gif" icon and a localized "up one level" type name, and a current-level entry shows a
 * localized "current level" label. Boolean facts are returned as the strings "true" or "false"
 * because they go straight into XML attributes.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;

import org.jdom.Element;

public class ObjectEntryNode
{

    /**
     * the value representing level of nothing
     */
    public static final int ENTRY_LEVEL_NODE = 0;

    /**
     * the value representing "current level"
     */
    public static final int ENTRY_LEVEL_CURRENT = 1;

    /**
     * the value representing "parent level"
     */
    public static final int ENTRY_LEVEL_PARENT = 2;

    /**
     * the object entry this instance is encapsulating
     */
    protected ObjectEntry m_oe;
    /**
     * Supplies the locale for the localized labels in getName and in the parent-level type name.
     */
    protected MContext m_context;

    /**
     * stores the level of this ObjectEntry (either nothing, current or parent)
     */
    protected int m_level =  ENTRY_LEVEL_NODE;

    /**
     * The level starts at ENTRY_LEVEL_NODE, so an entry shows its own name until setLevel is
     * called.
     */
    public ObjectEntryNode(ObjectEntry oe, MContext context)
    {
        m_oe = oe;
        m_context = context;
    }

    public ObjectEntry getObjectEntry()
    {
        return m_oe;
    }

    public String getFullName()
    {
        return m_oe.getFullName();
    }

    public String getDN()
    {
        String dn = null;

        // A "Top" (root) entry uses its plain name; every other type asks its namespace for the
        // unrooted name.
        if (m_oe.getObjectType().getName().equals("Top"))
            dn = m_oe.getName();
        else
            dn = m_oe.getAdminNamespace().getUnrootedName(m_oe);

        return dn;
    }

    /**
     * return the ObjectEntry name we are wrapping.
     * <B>added support for transparent returning of 'current level' and 'parent level' nodes</B>
     * @return oe.getName
     */
    public String getName()
    {
        String name = m_oe.getName();

        // The parent check comes first, so the label depends only on the exact level value.
        if (m_level == ENTRY_LEVEL_PARENT)
            name = "..";
        else if (m_level == ENTRY_LEVEL_CURRENT)
            name = eMFrameUtils.getLocalizedString("FwResources", "OV.Browser.CurrentLevel", m_context.getLocale());

        return name;
    }

    /**
     * Every attribute is a string; a container that is neither parent nor current also gets a
     * subordinate count, and the element text is the display name from getName.
     */
    public Element getRecordElement()
    {
        Element element = new Element("object-entry");
        element.setAttribute("display-name", getObjectTypeDisplayName(m_context));
        element.setAttribute("icon-name", getObjectTypeIconName(m_context));
        element.setAttribute("is-container", isContainer());
        element.setAttribute("is-partition", isPartition());
        element.setAttribute("is-alias", isAlias());
        element.setAttribute("is-junction", isJunctionFile());
        element.setAttribute("object-type", getObjectTypeName());
        element.setAttribute("object-dn", getDN());
        element.setAttribute("is-current", isCurrent());
        element.setAttribute("is-parent", isParent());

        // for containers that are neither the parent nor the current level, also add subordinate count attribute
        if (m_oe.getObjectType().isContainer() && isParent().equalsIgnoreCase("false") && isCurrent().equalsIgnoreCase("false"))
        {
            // A count of zero or less adds no attribute, so empty containers carry no
            // "subordinate-count".
            int count = m_oe.getSubordinateCount();
            if (count > 0)
            {
                // For example, a container with 5 subordinates gets subordinate-count="5".
                element.setAttribute("subordinate-count", (new Long(count)).toString());
            }
        }

        element.setText(getName());

        return element;
    }

    public ObjectType getObjectType()
    {
        return m_oe.getObjectType();
    }

    public String getObjectTypeName()
    {
        return getObjectType().getName();
    }

    /**
     * For a parent-level entry the label uses the stored context's locale; otherwise the passed
     * context's DirUtils resolves the type's display name.
     */
    public String getObjectTypeDisplayName(MContext context)
    {
        String oeTypeDisplayName = null;

        if (isParent().equalsIgnoreCase("true"))
             oeTypeDisplayName = eMFrameUtils.getLocalizedString("FwResources", "OV.Browser.UpOneLevel.alt", m_context.getLocale());
        else
            oeTypeDisplayName = context.getDirUtils().getObjectTypeDisplayName(getObjectTypeName(), context);

        return oeTypeDisplayName;
    }

    public String getObjectTypeIconName(MContext context)
    {
        String oeIconName = null;

        // use hardcoded icon for 'up one level' nodes
        if (isParent().equalsIgnoreCase("true"))
            oeIconName = "uplevel.gif";
        else
            oeIconName = context.getDirUtils().getObjectEntryImageName(m_oe);

        return oeIconName;
    }

    /**
     * isContainer, isPartition, isAlias and isJunctionFile return "true" or "false" from the
     * entry's type or flags.
     */
    public String isContainer()
    {
        String isContainer = "false";

        if (m_oe.getObjectType().isContainer())
            isContainer = "true";

        return isContainer;
    }

    public String isPartition()
    {
        String isPartition = "false";

        if (ObjectFlags.isPartition(m_oe.getObjectFlags()))
            isPartition = "true";

        return isPartition;
    }

    public String isAlias()
    {
        String isAlias = "false";

        if (ObjectFlags.isAlias(m_oe.getObjectFlags()))
            isAlias = "true";

        return isAlias;
    }

    public String isJunctionFile()
    {
        String isJunctionFile = "false";

        if (ObjectFlags.isJunctionFile(m_oe.getObjectFlags()))
            isJunctionFile = "true";

        return isJunctionFile;
    }

    /**
     * The display name follows the level, just as getName does.
     */
    public Element getBreadCrumbElement()
    {
        Element element = new Element("bread-crumb");
        element.setAttribute("display-name", getName());
        if (m_oe.getObjectType().getName().equals("Top"))  // the root has no DN; use an empty one
            element.setAttribute("object-dn", "");
        else
            element.setAttribute("object-dn", getDN());

        return element;
    }

    /**
     * sets this ObjectEntry's current level. (either nothing/current/parent)
     *
     * @param level the level (nothing/current/parent)
     */
    public void setLevel(int level)
    {
        m_level = level;
    }

    /**
     * returns this ObjectEntry's current level. (either nothing/current/parent)
     *
     */
    public int getLevel()
    {
        return m_level;
    }

    public String isParent()
    {
        String isParent = "false";

        int level = getLevel();   // nothing/current/parent
        // The level is tested as a bit mask, so 2 gives 2 & 2 = 2 ("true"), 1 gives 1 & 2 = 0
        // ("false"), and 3 would count as both parent and current.
        level &= ENTRY_LEVEL_PARENT;
        if (level == ENTRY_LEVEL_PARENT)
            isParent = "true";

        return isParent;
    }

    public String isCurrent()
    {
        String isCurrent = "false";

        int level = getLevel();   // nothing/current/parent
        // Similarly, 1 & 1 = 1 gives "true" and 2 & 1 = 0 gives "false".
        level &= ENTRY_LEVEL_CURRENT;
        if (level == ENTRY_LEVEL_CURRENT)
            isCurrent = "true";

        return isCurrent;
    }
}
