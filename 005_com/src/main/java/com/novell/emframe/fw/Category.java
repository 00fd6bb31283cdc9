/*
 * Pairs a category id with its display name; the category list sorts these by display name,
 * ignoring case.
 */
package com.novell.emframe.fw;

class Category {

    private String m_catId;
    private String m_catDname;

    Category(String catId, String catDname) {
        m_catId = catId;
        m_catDname = catDname;
    }

    String getCatId() { return m_catId; }
    String getCatDname() { return m_catDname; }
}
