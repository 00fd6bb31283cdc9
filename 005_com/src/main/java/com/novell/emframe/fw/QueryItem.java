package com.novell.emframe.fw;

/**
 * This is cheaper than a backing bean; it is used to export a name/query pair
 * to the taglibs through the map get interface.
 */

class QueryItem extends MapHelper {

    // Name attribute
    private String name = null;
    // Query attribute
    private String query = null;

    /**
     * Constructor
     * @param name - String
     * @param query - String
     */
    public QueryItem(String name, String query) {
        this.name = name;
        this.query = query;
    }

    /**
     * Implement get interface - This will take the object as a string to determine which
     * attribute to return. Currently, we expect "name" or "query" to be the key passed in.
     * @param obj Object - the name of the attribute to return
     * @return Object - usually a String
     */
    public Object get(Object obj) {
        // Any key other than "name" or "query" yields null; a null key throws a
        // NullPointerException.
        if (obj.equals("name")) {
            return name;
        } else if (obj.equals("query")) {
            return query;
        } else {
            return null;
        }
    }
}
