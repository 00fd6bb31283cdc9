package com.novell.emframe.dev;

import java.util.EventListener;

/**
 * This is an interface containing the callback methods expected to be used for
 * <code>AuthenticationBroker</code> events.
 */
public interface AuthBrokerListener extends EventListener {
    /**
     * Called when a login has happened.
     *
     * @param ev is an instance of the event used to pass the object to the listeners
     */
    public void loginEvent(AuthBrokerEvent ev);

    /**
     * This event should be fired for an API before it is logged out so that session
     * information can be cleaned up before the handle is stomped on.
     *
     * @param ev is an instance of the event used to pass items out to listeners and back
     */
    public void preLogoutEvent(AuthBrokerEvent ev);
}
