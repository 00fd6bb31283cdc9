package com.valrotec.client;

import java.applet.Applet;
import java.awt.Component;

/**
 * This interface describes the behavior of a widget that must be used by another class to access its
 * underlying Component.
 */
public interface ComponentWidget
{
    /**
     * Perform custom initialization and return the Component initialization success
     *
     * @return THe success of initializing this ComponentWidget
     */
    public boolean initializeComponentWidget( Applet applet );

    /**
     * Return the underlying Component
     *
     * @return The underlying Component
     */
     public Component getComponent();

    /**
     * Return the can be sized by layout flag
     */
    public boolean canBeSized();
}
