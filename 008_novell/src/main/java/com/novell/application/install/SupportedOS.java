/*
 * An install module holding a single "OS" attribute, which lists the operating systems a parent
 * product supports, separated by commas. The attribute metadata is appended after the superclass
 * attributes, so index-based lookups continue the parent's numbering. feValidateSelection uses
 * invalidOS to compare the running system's name and version against that list. On a mismatch it
 * shows an error box, then deselects and locks the parent.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

import javax.swing.JFrame;

public class SupportedOS extends InstallModule implements Serializable {
    
	static final long serialVersionUID = 3704653891800924104L;
	String validOS = null;
    /**
     * Shared by all instances and created lazily on the first metadata request.
     */
    private static ClassInfo[] attributeList = null;
    private transient boolean initialized = false;
    private transient PropertiesMsgFile mf;
    
    private static void checkAndInitAttributeList()
    	throws ClassNotFoundException { 	
	    if (attributeList == null) {                  
	        attributeList = new ClassInfo[1];
	        
	    	attributeList[0] = new ClassInfo("OS", Class.forName("java.lang.String"), null, null);
	    }
    }
    
    public int getAttrCount() throws ClassNotFoundException {          
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * Indexes below the superclass count go to the superclass, and the next index is "OS". For
     * example, if the superclass has 5 attributes, index 5 returns "OS" and index 6 returns null.
     */
    public ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException { 
        checkAndInitAttributeList();

        int cnt = super.getAttrCount();

        if (i < cnt)
            return super.getAttrItem(i);
        if (i < cnt + attributeList.length) {
            return attributeList[i-cnt];
        }
        return null;
    }
           
    public ClassInfoProxy getAttrItem(String s) throws ClassNotFoundException {
        checkAndInitAttributeList();
        for (int i = 0; i < attributeList.length; i++ ) {
            ClassInfo attr = attributeList[i];
            if (attr.getName().equals(s)) 
                return attr;
        }

        return super.getAttrItem(s);
    }
    
    /**
     * @param    name    Attribute name
     * @param    value    Attribute value
     */
    public void setAttribute(String name, Object value) {
        if ( name.equals("OS") )
            validOS = (String)value;
        else
            super.setAttribute(name, value);
    }
    
    /**
     * @param    name    Attribute name
     * @return    attribute
     */
    public Object getAttribute(String name) {
        if (name.equals("OS")) {
            return validOS;
        }
        else
            return super.getAttribute(name);
    }

    /**
     * Returns true, after showing an error box, when no listed name occurs inside "name version"
     * of the current system. This also upper-cases and trims validOS in place. For example, "linux
     * 2.4, solaris" becomes the tokens "LINUX 2.4" and "SOLARIS", and a system string of "LINUX
     * 2.4.20" matches the first one.
     */
    public boolean invalidOS() {

        String message = null;
        StringTokenizer st;
        boolean OSFound = false;
        JFrame parent = ToolKit.getDefaultToolKit().getCurrentFrame();
        String token = ",";
        String errorTitle;

        int  lastNdx = 0;

        if (validOS == null)
            return false;
        else
            validOS = validOS.trim().toUpperCase();
      
        String os = Util.getOSName() + " " + Util.getOSVersion();
        os = os.toUpperCase();
        st = new StringTokenizer(validOS, token);

        initMf();
        
        Object args[] = new Object[3];
        args[0] = getParent(0).getName();
        args[1] = Util.getOSName();
        args[2] = validOS;
        
        message = mf.getMessage("SupportedOS.WrongOSVersion", args);

        while (st.hasMoreTokens()) {
            String name = st.nextToken().trim();
            if (os.indexOf(name) != -1)
                OSFound = true;
        }

        if (!OSFound) {
            errorTitle = mf.getMessage("SupportedOS.ErrorTitle", args);
            
            new MessageBox(parent,
                           errorTitle,
                           message);

            return true;
            
        }
        return false;
    }

    /**
     * mf is transient, so it is null after deserialization. It is fetched from the driver on first
     * use.
     */
    private void initMf() {
        if (mf == null) {
            mf = Driver.getInstance().getMsgFile();
        }
    }

    // return true  - If the OS is one of the supported ones
    // return false - If the OS is not supported; the parent is then deselected
    
    public boolean feValidateSelection() {
    	
    	// This module is always forced to selected and unchangeable before the check runs.
    	setSelected(true);
    	setChangeable(false);
    	
    	if (invalidOS()) {
    		getParent(0).setSelected(false);
    		getParent(0).setChangeable(false);
    		return false;
    	}
    	   		
    	return true;
    }
    
    public boolean dbValidate(InstallLog log) {
    	
 
    	boolean ret = super.dbValidate(log);
    	System.out.println("\n*******Db Validate");
    	
    	if (!ret)
    		return ret;
    	
    	// A null or empty OS list fails validation and is logged.
    	if (validOS == null || validOS.equals("")) {
    		log.writeLogFile(this, 1, 1, 3,
    		"valid OS was not properly initialized");
    		
    		return false;
    	}
    	
    	return true;
    }
    
	private void readObject(ObjectInputStream in) 
	    throws IOException, ClassNotFoundException, ProfileException {
	    
		in.defaultReadObject();
    }
}
