package com.novell.imanage.uddiuseraccess.util;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.HashMap;

public class LanguageCode {

    /*Every language code is mapped to its corresponding value.
     e.g.: en =English*/
    static public HashMap htLangs=null;

    /*
     *  Singleton instance
     */
    static private LanguageCode sm_instance = null;

    /**
     *  log on stdout
     */
    public void log(String s)  {
		System.out.println(s);
    }
		
    /**
     *  Obtain the singleton instance, creating it on first use
     */
    static public LanguageCode getInstance(TaskContext context) {
	// The first caller's context fixes the localized names for every later caller.
	if (sm_instance == null) {
	    sm_instance = new LanguageCode(context);
	}
        return sm_instance;
    }

    private LanguageCode(TaskContext context) {
		
	htLangs = new HashMap();
	int iLangCount = 0;
		
	// Lang.lang.Count must parse as an int, or a NumberFormatException is thrown. Entries 0 to
	// Count-1 are read, and a repeated code keeps its last name.
	iLangCount = Integer.parseInt(
				      eMFrameUtils.getLocalizedString("UddiUAResources", "Lang.lang.Count", context));
		
	for (int index = 0; index < iLangCount; index++) {
	    String s1 = eMFrameUtils.getLocalizedString("UddiUAResources", "Lang.lang." + index, context); 
	    String s2 = eMFrameUtils.getLocalizedString("UddiUAResources", "Lang.lang_code." + index, context);
	    htLangs.put(s2, s1);
	}
    }

}
