/*
 * Picks the XSLT transformer factory by probing for Xalan on the class path and, when it is
 * absent, setting the JAXP system property to the JDK's built-in XSLTC factory.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;

public class FwAppUtils {

	public static final void setXSLTParser()
    {
       try { 
           // keep the default parser when Xalan is available
           FwAppUtils.class.getClassLoader().loadClass("org.apache.xalan.processor.TransformerFactoryImpl");
           D.log("Using the default XSLT Parser - org.apache.xalan.processor.TransformerFactoryImpl.");
       }
       catch (ClassNotFoundException e) {
           D.log("Overriding the default XSLT Parser. Using com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl.");
           // The property is JVM-wide and is read when a TransformerFactory is created, so this
           // must run before any factory lookup to take effect.
           System.setProperty("javax.xml.transform.TransformerFactory", "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");
       }
    }
}
