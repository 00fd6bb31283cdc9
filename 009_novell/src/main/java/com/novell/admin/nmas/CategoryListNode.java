package com.novell.admin.nmas;

/**
 *
 * <P>
 *
 * Properties used by CategoryListNode are as follows:
 * <ul>
 * <li>String m_name <p>
 * <li>int m_type <p>
 * </ul>
 */

public class CategoryListNode {
    private int m_type;

    private String m_name;

    /**
     * A default node has a null name, so equals and toString on it give null or fail until a name
     * is set.
     */
    protected CategoryListNode() {
        this.setName(null);
        this.setType(0);
    }

    CategoryListNode(String name, int type) {
        this.setName(name);
        this.setType(type);
    }

    /**
     * Nodes are equal when their names match and the type is ignored; hashCode is not overridden
     * to match.
     */
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof CategoryListNode)
            equal = this.getName().equals(((CategoryListNode) o).getName());

        return equal;
    }

    public String toString() {
        return getName();
    }

    /**
     * getType
     *
     * @return int
     */
    public final int getType() {
        return m_type;
    }

    /**
     * setType
     *
     * @param type
     */
    public final void setType(int type) {
        m_type = type;
    }

    /**
     * getName
     *
     * @return String
     */
    public final String getName() {
        return m_name;
    }

    /**
     * setName
     *
     * @param name
     */
    public final void setName(String name) {
        m_name = name;
    }
}
