/*
 * A plain value holder for one directory context in a tree view: its full, short, plain and type
 * names, its depth, and whether it is at the last level. getName/setName and
 * getContextName/setContextName read and write the same contextName field. An object built with
 * the no-argument constructor has null names, level -1 and lastLevel false until the setters are
 * called.
 */
package com.novell.application.configadmin;

public class JndiContextViewObject {
    private String contextName          = null;
    private String contextShortName     = null;
	private String contextPlainName		= null;
    private String contextTypeName      = null;
    private int level                   = -1;
    private boolean lastLevel           = false;

    public JndiContextViewObject() {}

    public JndiContextViewObject(String fullName,
								 String shortName,
                                 String plainName,								 
                                 String typeName,								 
                                 int level,
								 boolean lastLevel)
    {
        this.contextName = fullName;
		this.contextShortName = shortName;
		this.contextPlainName = plainName;
        this.contextTypeName = typeName;		
        this.level = level;
        this.lastLevel = lastLevel;
    }
	
    public String getName() { return this.contextName; }
    public void setName(String name) { this.contextName = name; }
	
    public String getContextName() { return this.contextName; }
    public void setContextName(String contextName) { this.contextName = contextName; }

    public String getShortName() { return this.contextShortName; }
    public void setShortName(String shortName) { this.contextShortName = shortName; }
	
    public String getPlainName() { return this.contextPlainName; }
    public void setPlainName(String plainName) { this.contextPlainName = plainName; }

    public String getTypeName() { return this.contextTypeName; }
    public void setTypeName(String typeName) { this.contextTypeName = typeName; }
	
    public int getLevel() { return this.level; }
    public void setLevel(int level) { this.level = level; }
	
    public boolean isLastLevel() { return this.lastLevel; }
    public void setLastLevel(boolean place) { this.lastLevel = place; }
}
