/*
 * Event recording which user used which gadget assignment, and with what action. The values are
 * fixed at construction and only read afterwards, and the no-argument form leaves all three null.
 * GadgetHitSchemeEvent has the same fields, so listeners tell the two apart by class.
 */
package com.novell.nps.event;

import com.novell.nps.configManager.GadgetAssignment;

/**
 * Posted when a user hits a gadget with an action.
 */
public class GadgetHitGadgetEvent extends DefaultPortalEventImpl
{
    protected String userName;
    protected GadgetAssignment assignment;
    protected String action;

    public GadgetHitGadgetEvent()
    {
    }

    public GadgetHitGadgetEvent(String userName, GadgetAssignment assignment, String action)
    {
        this.userName = userName;
        this.assignment = assignment;
        this.action = action;
    }

    public String getUserName()
    {
        return userName;
    }

    public GadgetAssignment getAssignment()
    {
        return assignment;
    }

    public String getAction()
    {
        return action;
    }
}
