package com.valrotec.client;

import java.util.EventObject;

/**
 * This class represents an event that is fired off
 * by the setting cache after a setting change has
 * has occurred.
 */
public class SettingChangeEvent extends EventObject 
{

    /** 
     * The command is the name of the command that just occurred that
     * caused the event to be fired. 
     */
    protected String command;

    /** The name of the target setting that has changed */
    protected String   name;
    
    /** This is the value that the target setting had BEFORE the change */
    protected TAPReturnValue[]   oldSetting;
    
    /** This is the value that the target setting has AFTER the change */
    protected TAPReturnValue[]   newSetting;
    
    /** This is the Framework context that the event was issued in */
    protected Object oContext;
    
    /**
     * Constructor for the class
     * 
     * @param source This is the target object that is generating the event.
     * @param command This is the name of the command that just occurred when we fired the event.
     * @param name This is the name of the target setting that has changed.
     * @param oldSetting This is the value that the target setting had BEFORE the change.
     * @param newSetting This is the value that the target setting had AFTER the change.
     * @param oContext This is the Framework context that the event was issued in.
     */
    public SettingChangeEvent(Object source, 
                              String command,
                              String name, 
                              TAPReturnValue[] oldSetting,
                              TAPReturnValue[] newSetting,
                              Object oContext) 
    {
        super(source);
        this.command = command;
        this.name = name;
        this.oldSetting = oldSetting;
        this.newSetting = newSetting;
        this.oContext = oContext;
    }

    /**
     * Constructor for the class
     * 
     * @param source This is the target object that is generating the event.
     * @param command This is the name of the command that just occurred when we fired the event.
     * @param name This is the name of the target setting that has changed.
     * @param oldSetting This is the value that the target setting had BEFORE the change.
     * @param newSetting This is the value that the target setting had AFTER the change.
     */
    public SettingChangeEvent(Object source, 
                              String command,
                              String name, 
                              TAPReturnValue[] oldSetting,
                              TAPReturnValue[] newSetting) 
    {
        super(source);
        this.command = command;
        this.name = name;
        this.oldSetting = oldSetting;
        this.newSetting = newSetting;
        this.oContext = null;
    }

    /** Returns the context that the event was fired in */
    public Object getContext()
    {
        return oContext;
    }
    
    /**
     * Accessor to get the command that made the setting become dirty.
     * 
     * @return The command that made the setting become dirty.
     */
    public String getCommand()
    {
        return command;
    }
    
    /**
     * Accessor for the name of the setting that has been changed.
     * 
     * @return The name of the setting that has been changed.
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Accessor for the old value (that being replaced) of the source setting.
     *  
     * @return The old value (that being replaced) of the source setting.
     */
    public TAPReturnValue[] getOldSetting()
    {
        return oldSetting;
    }

    /**
     * Accessor for the new value that is replacing the old value 
     * of the source setting.
     *
     * @return The new value that is replacing the old value 
     * of the source setting.
     */
    public TAPReturnValue[] getNewSetting()
    {
        return newSetting;
    }
    
    /**
     * Method to return a string representation of this object
     */
    public String toString()
    {
        return "SettingChangeEvent - " 
            + "command = " + command 
            + " name = " + name 
            + " value changed from " 
            + oldSetting 
            + " to " 
            + newSetting;
    }
}
