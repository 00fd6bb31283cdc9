package com.novell.emframe.base;

/**
 * This is a plain holder with public mutable fields; the constructor copies the arguments as
 * given.
 */
class AssociationObject {
    /**
    * constructor
    * <p>
    * used to store role - scope pair
    *
    */
    public AssociationObject(String strRole, String strScope, boolean inherit) {
        m_strRole = strRole;
        m_strScope = strScope;
        m_inherit = inherit;
    }

    // m_strRole holds AccessControlRole
    public String m_strRole;

    // m_strScope holds AccessControlScope
    public String m_strScope;

    // whether this role/scope pair is inherited
    public boolean m_inherit;
}
