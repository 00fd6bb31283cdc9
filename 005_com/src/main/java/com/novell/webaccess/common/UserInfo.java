package com.novell.webaccess.common;

import com.novell.emframe.dev.MContext;

public class UserInfo
{
    private String htmlDir;

    // the HTML directory is taken from the context's device type
    public UserInfo(MContext context)
    {
        // Stores the device type unchanged as the directory name; later context changes are not
        // picked up.
        this.htmlDir = context.getDeviceType();
    }

    
    public String getHtmlDirectory()
    {
        // Returns the device type captured at construction.
        return this.htmlDir;
    }
}
