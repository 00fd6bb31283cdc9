/*
 * Holds one special field's data as plain strings: name, safe name, image and its alt text, a
 * required value, plus arrays of control names, ids and XML.
 */
package com.novell.emframe.fw;

class SpecialField {
    String name = null;
    String safeName = null;
    String image = null;
    String imageAlt = null;
    String required = null;
    String[] controlNames = null;
    String[] controlIds = null;
    String[] controlXmls = null;
    
    
    /**
     * Stores each argument as given, with no checks, so any null argument leaves its field null.
     */
    public SpecialField(String name, String safeName, String image, 
        String imageAlt, String required, String[] controlNames, 
        String[] controlIds, String[] controlXmls)
    {
        this.name = name;
        this.safeName = safeName;
        this.image = image;
        this.imageAlt = imageAlt;
        this.required = required;
        this.controlNames = controlNames;
        this.controlIds = controlIds;
        this.controlXmls = controlXmls;      
    }

}
