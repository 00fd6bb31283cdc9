/*
 * JDOM factory that the compressed branch of StudioUtils installs so parsed plugin parameters lose
 * their namespace. Elements in the iManager XML URI, or with the fw prefix when given a Namespace
 * object, are built without a namespace. Only the Namespace form keeps the namespace on plugins
 * and install. One shared instance comes from getInstance.
 */
package com.novell.emframe.fw.util;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.DefaultJDOMFactory;

public  class iManagerJDOMFactory extends DefaultJDOMFactory
    {
    static iManagerJDOMFactory singleton = new iManagerJDOMFactory();
    
    public static iManagerJDOMFactory getInstance()
        {
        return singleton;
        }
        
    //To strip namespace from fw:... like elements
    public Element element(java.lang.String s, Namespace namespace)
    {
        // For example, fw:page becomes plain page, while fw:plugins keeps its namespace.
        if (!(s.equals("plugins") || s.equals("install")) && namespace.getPrefix().equals("fw")){
            return super.element(s);
        }
        if (!(s.equals("plugins") || s.equals("install")) && namespace.getURI().equals("http://www.novell.com/iManager/XML")){
            return super.element(s);
        }
        else {
            return super.element(s, namespace);
        }
    }
    /**
     * The string forms strip by URI only and make no exception for plugins or install.
     */
    public Element element(java.lang.String s, java.lang.String uri)
    {
        if (!(uri.equals("http://www.novell.com/iManager/XML"))){
            return super.element(s, uri);
        }
        else {
            return super.element(s);
        }
    }
    public Element element(java.lang.String s, java.lang.String prefix, java.lang.String uri)
    {
        if (!(uri.equals("http://www.novell.com/iManager/XML"))){
            return super.element(s, prefix, uri);
        }
        else {
            return super.element(s);
        }
    }
}
