/*
 * Carries an authentication broker, a management service set and a protocol id to listeners; the
 * getters return exactly what the constructor received.
 */
package com.novell.emframe.dev;

import java.util.EventObject;

public class AuthBrokerEvent extends EventObject {

    // Note: EventObject.source is te AuthenticationBroker object

    protected AuthenticationBroker m_authBroker = null;
    protected ManagementServiceSet m_manageSS = null;
    protected String m_protocolId = null;

    public AuthBrokerEvent(
       AuthenticationBroker authBroker,
       ManagementServiceSet manageSS,
       String protocolId) {

        // The broker also becomes the event source, and EventObject rejects a null source with
        // IllegalArgumentException, so authBroker must be non-null.
        super(authBroker);
        m_authBroker = authBroker;
        m_manageSS = manageSS;
        m_protocolId = protocolId;
    }

    public AuthenticationBroker getAuthBroker() {
        return m_authBroker;
    }

    public ManagementServiceSet getManagementServiceSet() {
        return m_manageSS;
    }

    public String getProtocolId() {
        return m_protocolId;
    }
}
